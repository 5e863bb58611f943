/*
 * Gallery that pages one item per swipe. onFling turns the swipe direction into a left or right
 * DPAD key step instead of a free fling, and onTouchEvent also steps on release when the
 * horizontal drag passes 20 pixels. onInterceptTouchEvent keeps a copy of the down event and
 * forwards it to onTouchEvent. It then claims the gesture once movement passes 3 pixels on either
 * axis, so a drag that starts on a child still reaches the paging logic.
 */
package com.cyroto.jubao.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * @Function 广告图滚动
 */
public final class BannerGallery2 extends Gallery {
	private MotionEvent downEvent;
	float touchDownX;

	public BannerGallery2(Context context) {
		super(context);
		setSoundEffectsEnabled(false);
	}

	@Override
	public final boolean onFling(MotionEvent startEvent, MotionEvent endEvent,
			float velocityX, float velocityY) {
		// A swipe whose end x is greater than its start x moves to the previous item; any other
		// swipe, equal x included, moves to the next.
		if (endEvent.getX() > startEvent.getX()) {
			super.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
		} else {
			super.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
		}

		return false;
	}

	@SuppressLint("Recycle")
	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		boolean onInterceptResult = super
				.onInterceptTouchEvent(event);
		// ACTION_DOWN is also fed to onTouchEvent so touchDownX is set even when a
		// child takes the gesture.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downEvent = MotionEvent.obtain(event);
			super.onTouchEvent(event);
		} else if ((event.getAction() == MotionEvent.ACTION_MOVE)
				&& ((Math.abs(event.getX() - downEvent.getX()) > 3.0F) || (Math
						.abs(event.getY() - downEvent.getY()) > 3.0F))) {
			onInterceptResult = true;
		}
		return onInterceptResult;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchDownX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			// Example: down at x 100 and up at x 70 gives -30, which is below -20, so the next
			// item is selected; a drag of 20 pixels or less either way changes nothing here.
			float deltaX = event.getX() - touchDownX;
			if (deltaX < -20.0F) {
				onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
			} else if (deltaX > 20.0F) {
				onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public final void setSelection(int position) {
		super.setSelection(position);
	}

}
