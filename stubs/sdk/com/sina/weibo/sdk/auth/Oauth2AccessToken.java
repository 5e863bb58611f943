package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

// Stand-in for the Weibo SDK's Oauth2AccessToken. a(String)/b() set and get the uid, b(String)
// sets the token and a(long) the expiry time in ms, under the names the code calls them by.
public class Oauth2AccessToken {
	private String uid = "";
	private String token = "";
	private long expiresTime;

	/** Reads uid, access_token and expires_in (seconds from now) as SsoHandler gives them. */
	public static Oauth2AccessToken parseAccessToken(Bundle values) {
		Oauth2AccessToken accessToken = new Oauth2AccessToken();
		accessToken.a(values.getString("uid"));
		accessToken.b(values.getString("access_token"));
		accessToken.a(System.currentTimeMillis() + Long.parseLong(values.getString("expires_in")) * 1000L);
		return accessToken;
	}

	public void a(String uid) {
		this.uid = uid;
	}

	public void b(String token) {
		this.token = token;
	}

	public void a(long expiresTime) {
		this.expiresTime = expiresTime;
	}

	public String b() {
		return uid;
	}

	public String getToken() {
		return token;
	}

	public long getExpiresTime() {
		return expiresTime;
	}

	public boolean isSessionValid() {
		return !TextUtils.isEmpty(token) && expiresTime > System.currentTimeMillis();
	}
}
