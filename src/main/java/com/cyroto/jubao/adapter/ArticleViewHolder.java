/*
 * Holds the child views of one ArticleAdapter row, kept as the row's tag so recycled rows skip the
 * lookups; visibleIcon stays null in the custom layout.
 */
package com.cyroto.jubao.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.jubao.ui.widget.CustomImageLayout;

/**
 * ArticleAdapter的ViewHolder
 */
final class ArticleViewHolder {
  CustomImageLayout icon;
  CustomImageLayout visibleIcon;
  LinearLayout      titleLayout;
  TextView          title;
  TextView          prompt;
  TextView          from;
  ImageView         commentIcon;
  TextView          commentCount;
  TextView          date;
}
