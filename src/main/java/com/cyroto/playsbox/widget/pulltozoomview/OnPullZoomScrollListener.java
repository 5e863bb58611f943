package com.cyroto.playsbox.widget.pulltozoomview;

/**
 * Told the first visible position of a PullToZoomListViewEx whenever it scrolls.
 */
public interface OnPullZoomScrollListener {

	/**
	 * The position counts header rows, so 0 is always the zoom row.
	 */
	void onScrollChanged(int firstVisiblePosition);
}
