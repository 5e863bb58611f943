/*
 * Holds the widgets of one resource row so ResourceListAdapter looks them up only once.
 */
package com.cyroto.jubao.adapter;

import android.widget.TextView;

import com.cyroto.jubao.ui.widget.CustomImageLayout;

final class ResourceViewHolder {
	CustomImageLayout icon, videoIcon;
	TextView title, prompt;
}
