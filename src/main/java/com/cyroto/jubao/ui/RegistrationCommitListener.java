/*
 * Dismisses the primary dialog first, then calls the activity's submitRegistration, so the confirm
 * dialog is closed before the submission runs.
 */
package com.cyroto.jubao.ui;

import android.view.View;

import com.cyroto.jubao.helper.DialogManager;

final class RegistrationCommitListener implements View.OnClickListener {
	
	final RegistrationActivity activity;
	
	RegistrationCommitListener(RegistrationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		DialogManager.dismissPrimary();
		RegistrationActivity.submitRegistration(activity);
	}

}
