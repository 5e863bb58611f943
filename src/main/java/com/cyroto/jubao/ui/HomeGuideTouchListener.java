/*
 * Hides the home guide overlay on touch and stores true under the guide flag key in preferences.
 * Returning false leaves the event unconsumed, so the view's normal touch handling still runs.
 */
package com.cyroto.jubao.ui;

import android.view.MotionEvent;
import android.view.View;

import com.cyroto.jubao.helper.PreferenceHelper;

final class HomeGuideTouchListener implements View.OnTouchListener {

	final HomeActivity activity;

	HomeGuideTouchListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		activity.guideView.setVisibility(View.GONE);
		PreferenceHelper.getInstance(activity).putBoolean("SHOW_GUIDEE_FLAG2130837558", true);
		return false;
	}
}
