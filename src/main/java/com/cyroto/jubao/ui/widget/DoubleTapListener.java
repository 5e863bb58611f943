/*
 * Counts presses on the navigation bar title and calls the widget's titleListener when two presses
 * land within 2000 ms. The counter and both timestamps live on the widget and are reset to zero
 * after every second press, whether or not the listener fired.
 */
package com.cyroto.jubao.ui.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * @Function标题双击
 */
final class DoubleTapListener implements View.OnTouchListener {
	final NavigationBarWidget widget;

	DoubleTapListener(NavigationBarWidget widget) {
		this.widget = widget;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			widget.tapCount += 1;
			if (widget.tapCount == 1) {
				widget.firstTapTime = (int) System.currentTimeMillis();
			} else if (widget.tapCount == 2) {
				widget.secondTapTime = (int) System.currentTimeMillis();
				if ((widget.secondTapTime - widget.firstTapTime < 2000)
						&& (widget.titleListener != null))
					widget.titleListener.onDoubleTap();
				widget.tapCount = 0;
				widget.secondTapTime = 0;
				widget.firstTapTime = 0;
			}
		}
		return true;

	}
}
