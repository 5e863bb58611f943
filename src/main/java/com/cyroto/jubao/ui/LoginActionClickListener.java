/*
 * Click handler that passes only the held activity to LoginActivity's static showRegister and
 * ignores the clicked view.
 */
package com.cyroto.jubao.ui;

import android.view.View;

final class LoginActionClickListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginActionClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		LoginActivity.showRegister(activity);
	}
}
