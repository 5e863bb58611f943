package com.sina.weibo.sdk.api.a;

// Stand-in for the Weibo SDK's share response (obfuscated name c): b is the result code, 0 ok,
// 1 cancelled, 2 failed.
public class c {
	public int b;
}
