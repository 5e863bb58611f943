package com.sina.weibo.sdk.api.a;

import android.content.Context;

// Stand-in for the Weibo SDK's share API factory (obfuscated name p).
public class p {

	public static g a(Context context, String appKey) {
		return new g();
	}
}
