/*
 * Submit handler that passes each click to PerfectActivity's static submit with the held activity;
 * the view is ignored.
 */
package com.cyroto.jubao.ui;

import android.view.View;

final class PerfectSubmitClickListener implements View.OnClickListener {

	final PerfectActivity activity;

	PerfectSubmitClickListener(PerfectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		PerfectActivity.submit(activity);
	}
}
