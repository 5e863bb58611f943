/*
 * Handles the Weibo SDK authorization result for login. The returned bundle is parsed into an
 * access token kept on LoginManager. A valid session saves the token and fetches the open user
 * info with 1 and false. An invalid token, a cancel or an SDK exception each show a toast instead.
 */
package com.cyroto.jubao.ui;

import android.os.Bundle;

import com.cyroto.jubao.R;
import com.cyroto.jubao.auth.WeiboAuthStore;
import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.ui.widget.ToastUtil;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

final class LoginWeiboAuthListener implements WeiboAuthListener {

	final LoginActivity activity;

	LoginWeiboAuthListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete(Bundle values) {
		// The parsed token replaces any earlier one on the shared LoginManager, even when it then
		// proves invalid.
		LoginManager.getInstance().weiboToken = Oauth2AccessToken.parseAccessToken(values);
		if (LoginManager.getInstance().weiboToken.isSessionValid()) {
			// The token is persisted only when its session is valid.
			WeiboAuthStore.saveWeiboToken(activity, LoginManager.getInstance().weiboToken);
			LoginManager.getInstance().fetchOpenUserInfo(
					activity, 1, false);
		} else {
			String message = activity
					.getString(R.string.weibosdk_demo_toast_auth_failed);
			MessageHelper.getInstance();
			ToastUtil.show(activity.context, message);
		}
	}

	@Override
	public final void onCancel() {
		MessageHelper.getInstance();
		ToastUtil.show(activity.context,
				activity.context.getResources().getString(
						R.string.weibosdk_demo_toast_auth_canceled));
	}

	@Override
	public final void onWeiboException(WeiboException e) {
		MessageHelper.getInstance();
		// The exception's own message is appended directly after the error text.
		ToastUtil.show(activity.context,
				activity.context.getResources().getString(
						R.string.person_authorization_error)
						+ e.getMessage());
	}
}
