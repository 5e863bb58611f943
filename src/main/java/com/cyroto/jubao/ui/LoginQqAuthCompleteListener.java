/*
 * QQ login listener whose success hook asks LoginManager to fetch the open user info for
 * loginActivity, with 2 and false. The first constructor argument goes to the base class, which
 * uses it for toasts.
 */
package com.cyroto.jubao.ui;

import com.cyroto.jubao.helper.LoginManager;

final class LoginQqAuthCompleteListener extends QqLoginListener {

	final LoginActivity loginActivity;

	LoginQqAuthCompleteListener(LoginActivity activity, LoginActivity loginActivity) {
		super(activity);
		this.loginActivity = loginActivity;
	}

	@Override
	protected final void onLoginSuccess() {
		LoginManager.getInstance().fetchOpenUserInfo(loginActivity,
				2, false);
	}
}
