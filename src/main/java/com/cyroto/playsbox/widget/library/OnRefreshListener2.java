package com.cyroto.playsbox.widget.library;

/**
 * Refresh listener: onPullDownToRefresh() when a pull from the start is released,
 * onPullUpToRefresh() for a pull from the end.
 */
public interface OnRefreshListener2<T> {

	/**
	 * The wrapper stays refreshing until onRefreshComplete() is called.
	 */
	void onPullDownToRefresh();

	void onPullUpToRefresh();
}
