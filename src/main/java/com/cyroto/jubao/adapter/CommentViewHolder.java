package com.cyroto.jubao.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import com.cyroto.jubao.ui.widget.CustomImageLayout;
import com.cyroto.jubao.ui.widget.UserInfoImageView;

/**
 * CommentAdapter的ViewHolder
 */
final class CommentViewHolder {
	/**
	 * Avatar of the commenter.
	 */
	CustomImageLayout icon;
	TextView name;
	UserInfoImageView infoIcon;
	TextView content;
	TextView time;
	/**
	 * Like toggle, tagged with the bound CommentItemTO.
	 */
	CheckBox zanBox;
}
