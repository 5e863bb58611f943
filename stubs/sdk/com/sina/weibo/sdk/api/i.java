package com.sina.weibo.sdk.api;

// Stand-in for the Weibo SDK's share message (obfuscated name i): a text, b image, c web page.
public class i {
	public TextObject a;
	public ImageObject b;
	public WebpageObject c;
}
