package com.cyroto.jubao.ui;

import android.view.View;

/**
 * Confirm control; the work lives in the activity accessor.
 */
final class RegistrationConfirmListener implements View.OnClickListener {
	
	final RegistrationActivity activity;
	
	RegistrationConfirmListener(RegistrationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		RegistrationActivity.checkAndConfirm(activity);
	}

}
