/*
 * Sends a click on the video web screen's back view to the activity's onBackPressed, so it acts
 * like pressing back.
 */
package com.cyroto.jubao.ui;

import android.view.View;

final class WelfarendVideoWebBackListener implements View.OnClickListener {
	final WelfarendVideoWebActivity activity;
	
	WelfarendVideoWebBackListener(WelfarendVideoWebActivity activity){
		this.activity = activity;
	}
	
	@Override
    public final void onClick(View v) {
		this.activity.onBackPressed();
    }
}
