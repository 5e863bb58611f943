/*
 * Base listener for QQ login callbacks. On completion it parses the response into LoginManager's
 * QQ access token. If LoginManager's qqAuth reports a valid session, it saves the openid, token
 * and expiry to shared preferences, shows a success toast and calls onLoginSuccess. Errors and
 * cancels only show toasts; subclasses override onLoginSuccess for the next step.
 */
package com.cyroto.jubao.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyroto.jubao.R;
import com.cyroto.jubao.data.to.QQAuth2AccessTO;
import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.ui.widget.ToastUtil;
import com.cyroto.playsbox.json.JsonParser;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqLoginListener implements IUiListener {

	final LoginActivity activity;

	QqLoginListener(LoginActivity activity) {
		this.activity = activity;
	}

	/**
	 * Empty by default, so a plain instance stops after the toast; it runs only after a valid
	 * session.
	 */
	protected void onLoginSuccess() {
	}

	@Override
	public final void onComplete(Object response) {
		LoginManager.getInstance().qqAccessToken = JsonParser.getInstance()
				.fromJson(response.toString(), QQAuth2AccessTO.class);
		// Validity is read from qqAuth, not from the token just parsed, and a token is stored only
		// when that session is valid.
		if (LoginManager.getInstance().qqAuth != null
				&& LoginManager.getInstance().qqAuth.isSessionValid()) {
			// Persist the QQ token for later sessions
			Context context = activity;
			QQAuth2AccessTO token = LoginManager.getInstance().qqAccessToken;
			if (context != null && token != null) {
				SharedPreferences.Editor editor = context.getSharedPreferences(
						"com_qq_sdk_android", 32768).edit();
				editor.putString("openid", token.getOpenid());
				editor.putString("access_token", token.getAccess_token());
				// QQ gives expires_in in seconds from now; the expiry is kept in ms.
				editor.putLong("expires_in", System.currentTimeMillis() + token.getExpires_in() * 1000L);
				editor.commit();
			}
			MessageHelper.getInstance();
			ToastUtil.show(activity, activity.context.getResources().getString(
					R.string.person_login_success));

			onLoginSuccess();
		}
	}

	@Override
	public final void onError(UiError e) {
		MessageHelper.getInstance();
		// The SDK's errorDetail is appended after the authorization error text.
		ToastUtil.show(activity.context,
				activity.context.getResources().getString(
						R.string.person_authorization_error) + e.errorDetail);
	}

	@Override
	public final void onCancel() {
		MessageHelper.getInstance();
		ToastUtil.show(activity.context,
				activity.context.getResources().getString(
						R.string.person_authorization_cannel));
	}
}
