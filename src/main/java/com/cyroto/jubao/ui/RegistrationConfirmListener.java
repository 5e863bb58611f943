package com.cyroto.jubao.ui;

import android.view.View;

/**
 * Submit button; the activity checks the form and asks for confirmation.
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
