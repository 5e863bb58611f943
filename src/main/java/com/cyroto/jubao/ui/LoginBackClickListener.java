/*
 * Back button handler: any click runs the login activity's onBackPressed, the same path as the
 * system back key.
 */
package com.cyroto.jubao.ui;

import android.view.View;

final class LoginBackClickListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginBackClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.onBackPressed();
	}
}
