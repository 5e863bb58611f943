/*
 * Holds the avatar, badge and name views of a FansAdapter row, kept as the row's tag.
 */
package com.cyroto.jubao.adapter;

import android.widget.TextView;

import com.cyroto.jubao.ui.widget.CustomImageLayout;
import com.cyroto.jubao.ui.widget.UserInfoImageView;

/**
 * FansAdapter的ViewHolder
 */
final class FansViewHolder {
  CustomImageLayout icon;
  UserInfoImageView infoIcon;
  TextView          name;
}
