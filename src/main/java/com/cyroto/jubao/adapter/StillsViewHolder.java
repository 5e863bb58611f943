/*
 * Holds the image view of a StillsAdapter cell, kept as its tag.
 */
package com.cyroto.jubao.adapter;

import com.cyroto.jubao.ui.widget.ImgsrImageView;

final class StillsViewHolder {
  ImgsrImageView icon;
}
