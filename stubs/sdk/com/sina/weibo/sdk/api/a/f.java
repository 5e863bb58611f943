package com.sina.weibo.sdk.api.a;

// Stand-in for the Weibo SDK's share response handler (obfuscated name f).
public interface f {

	void a(c response);
}
