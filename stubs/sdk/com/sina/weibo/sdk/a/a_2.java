package com.sina.weibo.sdk.a;

import android.content.Context;

// Stand-in for the Weibo SDK's auth info (app key, redirect URL, scope), kept under the name the
// code calls it by; the stand-in sign-in needs none of it.
public class a_2 {

	public a_2(Context context, String appKey, String redirectUrl, String scope) {
	}
}
