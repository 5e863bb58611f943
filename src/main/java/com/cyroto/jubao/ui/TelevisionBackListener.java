/*
 * Sends a click on the show screen's back view to the activity's onBackPressed, so it acts like
 * pressing back.
 */
package com.cyroto.jubao.ui;

import android.view.View;

final class TelevisionBackListener implements View.OnClickListener {
	final TelevisionActivity activity;
	
	TelevisionBackListener(TelevisionActivity activity){
		this.activity = activity;
	}
	
	@Override
    public final void onClick(View view) {
		activity.onBackPressed();
    }
}
