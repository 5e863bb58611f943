/*
 * Holds the thumbnail and title views of a VideoGridAdapter cell, kept as its tag.
 */
package com.cyroto.jubao.adapter;

import android.widget.TextView;

import com.cyroto.jubao.ui.widget.TvGridImageView;

/**
 * VideoGridAdapter的ViewHolder
 */
final class VideoGridViewHolder {
  TvGridImageView icon;
  TextView        title;
}
