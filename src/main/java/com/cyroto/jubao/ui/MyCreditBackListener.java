/*
 * Back button handler that calls the credit activity's onBackPressed on any click, like the system
 * back key.
 */
package com.cyroto.jubao.ui;

import android.view.View;

final class MyCreditBackListener implements View.OnClickListener {

	final MyCreditActivity activity;

	MyCreditBackListener(MyCreditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}
}
