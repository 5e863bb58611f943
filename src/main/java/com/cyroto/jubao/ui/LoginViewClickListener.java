/*
 * Hands each click, with the clicked view and the held activity, to LoginActivity's static
 * handleViewClick.
 */
package com.cyroto.jubao.ui;

import android.view.View;

final class LoginViewClickListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginViewClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		LoginActivity.handleViewClick(activity, view);
	}
}
