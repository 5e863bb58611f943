package com.cyroto.jubao.ui;

import android.view.View;

/**
 * Reload control; the work lives in the activity accessor.
 */
final class PrizeResultSubmitListener implements View.OnClickListener {

	final PrizeResultActivity activity;
	
	PrizeResultSubmitListener(PrizeResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		PrizeResultActivity.validateAndConfirm(activity);
	}

}
