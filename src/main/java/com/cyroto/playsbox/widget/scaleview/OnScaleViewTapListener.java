package com.cyroto.playsbox.widget.scaleview;

/**
 * Told of a single tap on a ScaleImageView.
 */
public interface OnScaleViewTapListener {

	/**
	 * Called once per confirmed single tap, never for the taps of a double tap.
	 */
	void toggleToolbar();
}
