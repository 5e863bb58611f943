/*
 * Caches the avatar, badge, name and credit widgets of one winner row for WinnerListAdapter.
 */
package com.cyroto.jubao.adapter;

import android.widget.TextView;

import com.cyroto.jubao.ui.widget.CustomImageLayout;
import com.cyroto.jubao.ui.widget.UserInfoImageView;

final class WinnerViewHolder {

	CustomImageLayout icon;
	UserInfoImageView infoIcon;
	TextView title, score;

}
