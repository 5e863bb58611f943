package com.tencent.mm.sdk.b;

import android.util.Log;

// Stand-in for the WeChat SDK's log helper (obfuscated name a): a(tag, message) logs an error.
public class a {

	public static void a(String tag, String message) {
		Log.e(tag, message);
	}
}
