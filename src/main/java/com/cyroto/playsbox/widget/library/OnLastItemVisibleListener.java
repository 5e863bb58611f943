package com.cyroto.playsbox.widget.library;

/**
 * Called when the last item of the list becomes visible.
 */
public interface OnLastItemVisibleListener {

	/**
	 * Called once each time the last item comes into view, not on every scroll while it stays
	 * visible.
	 */
	void onLastItemVisible();
}
