/*
 * Routes the on-screen back control to the activity's own back handling, so it behaves like the
 * system back key.
 */
package com.cyroto.jubao.ui;

import android.view.View;

final class RegistrationBackListener implements View.OnClickListener {

	final RegistrationActivity activity;

	RegistrationBackListener(RegistrationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
