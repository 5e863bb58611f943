package com.cyroto.playsbox.widget.pulltozoomview;

/**
 * Told the scroll state (AbsListView.OnScrollListener.SCROLL_STATE_*) of a PullToZoomListViewEx.
 */
public interface OnPullZoomScrollStateListener {

	/**
	 * Passed through unchanged from the inner ListView's own scroll listener.
	 */
	void onScrollStateChanged(int scrollState);
}
