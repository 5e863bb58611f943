/*
 * Holds the widgets of one welfare row, including the frame and panel whose layout
 * WelfareListAdapter sets once when the row is inflated.
 */
package com.cyroto.jubao.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.jubao.ui.widget.DisplayImageView;

final class WelfareViewHolder {

	DisplayImageView icon;
	LinearLayout layout;
	FrameLayout frameLayout;
	TextView title, prompt;
	ImageView prizeIcon;

}
