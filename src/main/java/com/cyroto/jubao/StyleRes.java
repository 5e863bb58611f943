/*
 * Groups attribute resource IDs into arrays for reading styled attributes, where the position of
 * each ID is the index its value is read back at.
 */
package com.cyroto.jubao;

public final class StyleRes {
	/**
	 * For example, a value read against this array has textOn at index 0 and trackOffResourceId at
	 * index 8.
	 */
	public static final int attrsGroupA[] = {
			R.attr.textOn, R.attr.textOff, R.attr.backgroundOn,
			R.attr.backgroundOff, R.attr.thumb, R.attr.trackOn, R.attr.trackOff,
			R.attr.trackOnResourceId, R.attr.trackOffResourceId
	};
	public static final int attrsGroupB[] = {
			R.attr.color_bg_line, R.attr.sub_title_name, R.attr.color_sub_title_name,
			R.attr.color_title_top, R.attr.color_title_bottom
	};
	public static final int attrsGroupC[] = {
		R.attr.tagText
	};
	/**
	 * Unlike the other groups, these nineteen IDs are literal integers rather than R references,
	 * so they don't follow regenerated resource IDs.
	 */
	public static final int attrsGroupD[] = {
			2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974,
			2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981,
			2130771982, 2130771983, 2130771984, 2130771985, 2130771986
	};
	public static final int attrsGroupE[] = {
			R.attr.poiMarkerPressed, R.attr.poiMarkerSelected
	};
	public static final int attrsGroupF[] = {
			R.attr.SearchBoxSearchButtonText, R.attr.SearchBoxHintText,
			R.attr.SearchBoxHintTextSize
	};
	public static final int attrsGroupG[] = {
			R.attr.textBackground, R.attr.textBackground2, R.attr.textColor1,
			R.attr.textColor2
	};
	public static final int attrsGroupH[] = {
		R.attr.alertTextColor
	};

	/**
	 * CustomImageLayout's attributes: image, square, animated, width, height.
	 */
	public static final int CustomImageLayout[] = R.styleable.CustomImageLayout;
}
