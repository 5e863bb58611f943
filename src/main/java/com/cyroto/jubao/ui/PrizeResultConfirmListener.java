/*
 * Dismisses the primary dialog before asking the activity to submit the prize information, so the
 * dialog is closed by the time submitPrizeInfo runs.
 */
package com.cyroto.jubao.ui;

import android.view.View;

import com.cyroto.jubao.helper.DialogManager;

final class PrizeResultConfirmListener implements View.OnClickListener {

	final PrizeResultActivity activity;
	
	PrizeResultConfirmListener(PrizeResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		DialogManager.dismissPrimary();
		PrizeResultActivity.submitPrizeInfo(activity);
	}
	
}
