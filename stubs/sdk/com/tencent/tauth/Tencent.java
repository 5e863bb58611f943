package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

// Stand-in for the QQ SDK's Tencent, also under the names the code calls: static a(appId, context)
// creates it, a() signs out, a(activity, params, listener) shares. Sign-in completes at once for a
// stand-in account; a share reports success.
public class Tencent {
	static final String OPEN_ID = "qq-1000001";
	static final String ACCESS_TOKEN = "qq-token-1000001";

	/** Session expiry in ms; 0 when signed out. */
	private long expiresTime;

	public static Tencent a(String appId, Context context) {
		return new Tencent();
	}

	/** Hands the listener the stand-in account's token as JSON; expires_in is in seconds from now. */
	public void login(Activity activity, String scope, IUiListener listener) {
		long expiresIn = 90L * 24 * 3600;
		expiresTime = System.currentTimeMillis() + expiresIn * 1000;
		Map<String, Object> token = new HashMap<String, Object>();
		token.put("openid", OPEN_ID);
		token.put("access_token", ACCESS_TOKEN);
		token.put("expires_in", expiresIn);
		listener.onComplete(new JSONObject(token));
	}

	public boolean isSessionValid() {
		return expiresTime > System.currentTimeMillis();
	}

	public void a() {
		expiresTime = 0L;
	}

	public void a(Activity activity, Bundle params, IUiListener listener) {
		listener.onComplete(new JSONObject());
	}
}
