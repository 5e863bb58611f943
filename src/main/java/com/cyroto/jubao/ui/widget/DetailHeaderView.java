/*
 * Builds a black, vertically stacked panel of one fixed width: a header row holding a pink title,
 * a one-pixel pink divider, then a content row holding white body text. Every size comes from the
 * screen width and ScreenUtil scaling, and all of it is computed once in the constructor. Callers
 * fill the panel by setting text on the views returned by getTitleView and getContentText.
 */
package com.cyroto.jubao.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.R;
import com.cyroto.jubao.helper.ScreenUtil;

public final class DetailHeaderView extends LinearLayout {
	private Context context;
	private int width;

	private LinearLayout headerRow;
	private LinearLayout.LayoutParams headerParams;

	private TextView titleView;
	private LinearLayout.LayoutParams titleParams;

	private TextView divider;
	private LinearLayout.LayoutParams dividerParams;

	private LinearLayout contentRow;
	private LinearLayout.LayoutParams contentParams;

	private TextView contentText;
	private LinearLayout.LayoutParams textParams;

	public DetailHeaderView(Context context) {
		super(context);

		this.context = context;
		// Panel width is the screen width less 80 scaled units, and every child width below
		// derives from it, so changing this value resizes them all.
		width = PlaysBoxApp.screenWidth
				- ScreenUtil.scaleWidth(context, 80);

		setLayoutParams(new LayoutParams(width,
				LayoutParams.WRAP_CONTENT));
		setBackgroundColor(this.context.getResources().getColor(
				R.color.black));
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);

		// The header row takes the full panel width; the title takes it less its 20-unit margins on
		// each side, so it ends at the row's right edge.
		headerParams = new LinearLayout.LayoutParams(width,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		headerRow = new LinearLayout(this.context);
		headerRow.setLayoutParams(headerParams);
		headerRow.setGravity(Gravity.CENTER_VERTICAL);
		addView(headerRow);

		titleParams = new LinearLayout.LayoutParams(width - ScreenUtil.scaleWidth(this.context, 40),
				LinearLayout.LayoutParams.WRAP_CONTENT);
		titleParams.setMargins(
				ScreenUtil.scaleWidth(this.context, 20),
				ScreenUtil.scaleWidth(this.context, 20),
				ScreenUtil.scaleWidth(this.context, 20),
				ScreenUtil.scaleWidth(this.context, 20));
		titleView = new TextView(this.context);
		titleView.setTextColor(this.context.getResources().getColor(
				R.color.font_color_pink));
		titleView.setGravity(Gravity.CENTER_VERTICAL);
		// setTextSize(float) reads scaled pixels, so dividing by density turns the scaled size
		// back toward pixels: with width scale 1.5 and density 2, 22 × 1.5 / 2 = 16.5 sp, about 33
		// px at the default font scale.
		titleView.setTextSize(22.0F
				* ScreenUtil.getWidthScale(this.context)
				/ ScreenUtil.getDensity(this.context));
		titleView.setLayoutParams(titleParams);
		headerRow.addView(titleView);

		// Layout params are in pixels, so this is a one-pixel-high bar spanning the full panel
		// width; the TextView only supplies the background colour.
		dividerParams = new LinearLayout.LayoutParams(width,
				1);
		divider = new TextView(this.context);
		divider.setBackgroundColor(this.context.getResources().getColor(
				R.color.pink_bg));
		divider.setGravity(Gravity.CENTER_VERTICAL);
		divider.setLayoutParams(dividerParams);
		addView(divider);

		contentParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The content row fills the panel but keeps 20 scaled units of margin on every side, and
		// the top and bottom margins also use the width scale.
		contentParams.setMargins(
				ScreenUtil.scaleWidth(this.context, 20),
				ScreenUtil.scaleWidth(this.context, 20),
				ScreenUtil.scaleWidth(this.context, 20),
				ScreenUtil.scaleWidth(this.context, 20));
		contentRow = new LinearLayout(this.context);
		contentRow.setOrientation(LinearLayout.HORIZONTAL);
		contentRow.setGravity(Gravity.CENTER);
		contentRow.setLayoutParams(contentParams);
		addView(contentRow);

		textParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		contentText = new TextView(this.context);
		contentText.setTextColor(this.context.getResources().getColor(
				R.color.font_color_write));
		// Body text uses the same width-scaled formula as the title, with base 20, so the two
		// sizes keep a 20 to 22 ratio on every screen.
		contentText.setTextSize(20.0F
				* ScreenUtil.getWidthScale(this.context)
				/ ScreenUtil.getDensity(this.context));
		contentText.setLayoutParams(textParams);
		contentRow.addView(contentText);
	}

	public final TextView getTitleView() {
		return titleView;
	}

	public final TextView getContentText() {
		return contentText;
	}
}
