/*
 * Holds the rank, avatar, name, score and badge views of a RankAdapter row, stored as the row's
 * tag.
 */
package com.cyroto.jubao.adapter;

import android.widget.TextView;

import com.cyroto.jubao.ui.widget.CustomImageLayout;
import com.cyroto.jubao.ui.widget.UserInfoImageView;
import com.cyroto.jubao.ui.widget.UserLevelTextView;

final class RankViewHolder {
  UserLevelTextView level;
  CustomImageLayout headIcon;
  TextView          name;
  TextView          score;
  UserInfoImageView infoIcon;
}
