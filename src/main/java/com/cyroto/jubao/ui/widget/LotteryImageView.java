/*
 * Lays out a vertical card 430 units wide with five children in order. First comes a violet title
 * from a string resource, then a square image. White name and info blocks follow in grey text, and
 * a violet list header comes last. Afterwards callers change only the image, through getImageView,
 * and the prize texts, through setPrizeInfo. Text sizes come from design sizes times the width
 * scale divided by density, so they track screen width.
 */
package com.cyroto.jubao.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.jubao.R;
import com.cyroto.jubao.helper.ScreenUtil;

public class LotteryImageView extends LinearLayout {
	private TextView titleView;
	private TextView prizeNameView;
	private TextView prizeInfoView;
	private TextView listTitleView;

	private ImageView imageView;

	private LayoutParams imageParams;
	private LayoutParams titleParams;
	private LayoutParams prizeNameParams;
	private LayoutParams prizeInfoParams;
	private LayoutParams listTitleParams;

	private Context context;

	public LotteryImageView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public LotteryImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		// A fixed width with wrap-content height lets the card grow with its text.
		this.setLayoutParams(new LayoutParams(ScreenUtil.scaleWidth(context, 430),
				LayoutParams.WRAP_CONTENT));
		this.setOrientation(LinearLayout.VERTICAL);

		titleParams = new LayoutParams(ScreenUtil.scaleWidth(context, 430), LayoutParams.WRAP_CONTENT);
		titleView = new TextView(context);
		titleView.setGravity(Gravity.LEFT);
		// setGravity replaces the LEFT set just before, so the effective gravity is
		// CENTER_VERTICAL alone; the same pair repeats for each text view below.
		titleView.setGravity(Gravity.CENTER_VERTICAL);
		// Vertical padding is scaled with scaleWidth, like the image height, so all vertical sizes
		// follow the screen width.
		titleView.setPadding(0, ScreenUtil.scaleWidth(context, 4), 0, ScreenUtil.scaleWidth(context, 4));
		titleView.setTextSize(20.0F * ScreenUtil.getWidthScale(context) / ScreenUtil.getDensity(context));
		titleView.setTextColor(context.getResources().getColor(R.color.font_color_violet));
		titleView.setText(context.getResources().getString(R.string.lottery_info));
		titleView.setLayoutParams(titleParams);
		this.addView(titleView);

		// Both sides use scaleWidth, so the image stays square on any screen.
		imageParams = new LayoutParams(ScreenUtil.scaleWidth(context, 430),
				ScreenUtil.scaleWidth(context, 430));
		imageView = new ImageView(context);
		imageView.setFadingEdgeLength(0);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setLayoutParams(imageParams);
		this.addView(imageView);

		prizeNameParams = new LayoutParams(ScreenUtil.scaleWidth(context, 430), LayoutParams.WRAP_CONTENT);
		prizeNameView = new TextView(context);
		prizeNameView.setGravity(Gravity.LEFT);
		prizeNameView.setGravity(Gravity.CENTER_VERTICAL);
		// Padding of 16 units on every side is used here, while the info block below has no top
		// padding, so the two white blocks join into one panel.
		prizeNameView.setPadding(ScreenUtil.scaleWidth(context, 16), ScreenUtil.scaleWidth(context, 16),
				ScreenUtil.scaleWidth(context, 16), ScreenUtil.scaleWidth(context, 16));
		prizeNameView.setTextSize(20.0F * ScreenUtil.getWidthScale(context) / ScreenUtil.getDensity(context));
		prizeNameView.setTextColor(context.getResources().getColor(R.color.font_color_gry));
		prizeNameView.setLayoutParams(prizeNameParams);
		prizeNameView.setBackgroundColor(context.getResources().getColor(R.color.white));
		this.addView(prizeNameView);

		prizeInfoParams = new LayoutParams(ScreenUtil.scaleWidth(context, 430), LayoutParams.WRAP_CONTENT);
		prizeInfoView = new TextView(context);
		prizeInfoView.setGravity(Gravity.LEFT);
		prizeInfoView.setGravity(Gravity.CENTER_VERTICAL);
		prizeInfoView.setPadding(ScreenUtil.scaleWidth(context, 16), 0, ScreenUtil.scaleWidth(context, 16),
				ScreenUtil.scaleWidth(context, 16));
		// The info text is 16 design units, smaller than the 20 used by the other texts.
		prizeInfoView.setTextSize(16.0F * ScreenUtil.getWidthScale(context) / ScreenUtil.getDensity(context));
		prizeInfoView.setTextColor(context.getResources().getColor(R.color.font_color_gry));
		prizeInfoView.setLayoutParams(prizeInfoParams);
		prizeInfoView.setBackgroundColor(context.getResources().getColor(R.color.white));
		this.addView(prizeInfoView);

		listTitleParams = new LayoutParams(ScreenUtil.scaleWidth(context, 430), LayoutParams.WRAP_CONTENT);
		listTitleView = new TextView(context);
		listTitleView.setGravity(Gravity.LEFT);
		listTitleView.setGravity(Gravity.CENTER_VERTICAL);
		listTitleView.setPadding(0, ScreenUtil.scaleWidth(context, 8), 0, ScreenUtil.scaleWidth(context, 8));
		listTitleView.setTextSize(20.0F * ScreenUtil.getWidthScale(context) / ScreenUtil.getDensity(context));

		listTitleView.setTextColor(context.getResources().getColor(R.color.font_color_violet));
		listTitleView.setText(context.getResources().getString(R.string.prize_win_list));
		listTitleView.setLayoutParams(listTitleParams);
		this.addView(listTitleView);
	}

	public final ImageView getImageView() {
		return imageView;
	}

	/**
	 * Sets both the prize name and info texts in one call; each replaces whatever text was shown
	 * before.
	 */
	public final void setPrizeInfo(String prizeName, String prizeInfo) {
		prizeNameView.setText(prizeName);
		prizeInfoView.setText(prizeInfo);
	}
}
