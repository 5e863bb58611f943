package com.cyroto.playsbox.listview;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A ListView whose scrolling can be locked, e.g. while a finger draws on one of its rows.
 */
public class CustomListView extends ListView {

	private boolean scrollLocked;

	public CustomListView(Context context) {
		super(context);
	}

	/**
	 * While locked the list neither scrolls nor intercepts, and keeps its parents from
	 * intercepting.
	 */
	public void setScrollLocked(boolean locked) {
		scrollLocked = locked;
		if (locked && getParent() != null) {
			// This lasts for the current gesture only, since the parent clears it on the next
			// down; dispatchTouchEvent requests it again then.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (scrollLocked && event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// While locked the list never takes the gesture from its rows.
		return !scrollLocked && super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While locked the list consumes no touch itself, so it cannot scroll or fling.
		return !scrollLocked && super.onTouchEvent(event);
	}
}
