/*
 * Back button handler that runs the lottery activity's onBackPressed on any click, as the system
 * back key does.
 */
package com.cyroto.jubao.ui;

import android.view.View;

final class LotteryBackClickListener implements View.OnClickListener {

	final LotteryActivity activity;

	LotteryBackClickListener(LotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}
}
