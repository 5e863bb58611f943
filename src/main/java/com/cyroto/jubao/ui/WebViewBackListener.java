/*
 * Sends a click on the web screen's back view to the activity's onBackPressed, so it acts like
 * pressing back.
 */
package com.cyroto.jubao.ui;

import android.view.View;

final class WebViewBackListener implements View.OnClickListener {
	final WebViewActivity activity;
	
	WebViewBackListener(WebViewActivity activity){
		this.activity = activity;
	}
	
	@Override
    public final void onClick(View v) {
		this.activity.onBackPressed();
    }
}
