package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.a.a_2;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

// Stand-in for the Weibo SDK's SsoHandler: sign-in completes at once for a stand-in account.
public class SsoHandler {
	static final String UID = "1000001";
	static final String ACCESS_TOKEN = "weibo-token-1000001";

	public SsoHandler(Activity activity, a_2 authInfo) {
	}

	/** Hands the listener the stand-in account's token, valid for 90 days. */
	public void authorize(WeiboAuthListener listener) {
		Bundle values = new Bundle();
		values.putString("uid", UID);
		values.putString("access_token", ACCESS_TOKEN);
		values.putString("expires_in", String.valueOf(90L * 24 * 3600));
		listener.onComplete(values);
	}

	/** Nothing comes back through onActivityResult: authorize has already answered. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
