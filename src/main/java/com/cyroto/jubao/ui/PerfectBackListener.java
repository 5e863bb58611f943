/*
 * Back button handler that runs PerfectActivity's onBackPressed on any click.
 */
package com.cyroto.jubao.ui;

import android.view.View;

final class PerfectBackListener implements View.OnClickListener {

	final PerfectActivity activity;

	PerfectBackListener(PerfectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}
}
