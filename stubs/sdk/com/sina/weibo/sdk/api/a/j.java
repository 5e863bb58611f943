package com.sina.weibo.sdk.api.a;

import com.sina.weibo.sdk.api.i;

// Stand-in for the Weibo SDK's share request (obfuscated name j): a transaction, c message.
public class j {
	public String a;
	public i c;
}
