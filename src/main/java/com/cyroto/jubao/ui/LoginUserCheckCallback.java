/*
 * Bridges the SMS register page's user-exists check to LoginManager.checkUserExist. It passes the
 * activity, the page's runnable and the given id under the type "mobile".
 */
package com.cyroto.jubao.ui;

import cn.smssdk.gui.RegisterPage;

import com.cyroto.jubao.helper.LoginManager;

final class LoginUserCheckCallback implements RegisterPage.CheckUserExisCallback {

	final LoginActivity activity;

	LoginUserCheckCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void dataBackListener(Runnable runnable, String user_id) {
		LoginManager.getInstance().checkUserExist(activity, runnable,
				"mobile", user_id);
	}
}
