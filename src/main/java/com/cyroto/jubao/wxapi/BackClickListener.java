/*
 * Forwards a click to the activity's onBackPressed, so a button behaves like the system Back key.
 */
package com.cyroto.jubao.wxapi;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

	final WXEntryActivity activity;

	BackClickListener(WXEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
	
}
