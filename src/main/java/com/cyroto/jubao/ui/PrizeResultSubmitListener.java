package com.cyroto.jubao.ui;

import android.view.View;

/**
 * Submit button; the activity checks the form and asks for confirmation.
 */
final class PrizeResultSubmitListener implements View.OnClickListener {

	final PrizeResultActivity activity;
	
	PrizeResultSubmitListener(PrizeResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// The static helper takes the activity, so this listener holds no logic of its own.
		PrizeResultActivity.validateAndConfirm(activity);
	}

}
