package com.cyroto.jubao.ui;

import com.cyroto.jubao.helper.LoginManager;

/**
 * On QQ login success, fetches the open-platform user info, using source 2.
 */
final class LoginQqAuthCompleteListener extends QqLoginListener {

	final LoginActivity activity2;

	/**
	 * The first activity goes to the base listener for toasts and the token; the second is used
	 * for the fetch.
	 */
	LoginQqAuthCompleteListener(LoginActivity activity, LoginActivity activity2) {
		super(activity);
		this.activity2 = activity2;
	}

	@Override
	protected final void onLoginSuccess() {
		LoginManager.getInstance().fetchOpenUserInfo(activity2,
				2, false);
	}
}
