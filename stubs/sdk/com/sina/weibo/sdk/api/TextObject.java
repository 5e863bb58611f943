package com.sina.weibo.sdk.api;

// Stand-in for the Weibo SDK's text share object; g is the text, under the name the code uses.
public class TextObject {
	public String g;
}
