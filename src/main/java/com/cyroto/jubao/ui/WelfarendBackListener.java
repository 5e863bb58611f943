/*
 * Sends a click on this activity screen's back view to onBackPressed, so it acts like pressing
 * back.
 */
package com.cyroto.jubao.ui;

import android.view.View;

final class WelfarendBackListener implements View.OnClickListener {
	final WelfarendActivity activity;
	
	WelfarendBackListener(WelfarendActivity activity){
		this.activity = activity;
	}
	
	@Override
    public final void onClick(View view) {
		activity.onBackPressed();
    }
}
