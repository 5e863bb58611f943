/*
 * Holds the single image view of a BannerAdapter row, kept as its tag.
 */
package com.cyroto.jubao.adapter;

import com.cyroto.jubao.ui.widget.CustomImageLayout;

/**
 * BannerAdapter的ViewHolder
 */
final class BannerViewHolder {
  CustomImageLayout icon;
}
