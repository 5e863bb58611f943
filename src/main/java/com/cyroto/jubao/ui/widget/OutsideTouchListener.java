/*
 * Dismisses the BottomMenuPopupWindow when a touch is released above its menu layout. The root
 * view fills the window, so a y smaller than the layout's top lies in the dimmed area; every touch
 * is consumed.
 */
package com.cyroto.jubao.ui.widget;

import android.view.MotionEvent;
import android.view.View;

import com.cyroto.jubao.R;

final class OutsideTouchListener implements View.OnTouchListener {
	final BottomMenuPopupWindow popup;

	OutsideTouchListener(BottomMenuPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {

		int popLayoutTop = popup.rootView.findViewById(R.id.pop_layout)
				.getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP && y < popLayoutTop) {
			popup.dismiss();
		}
		return true;
	}
}
