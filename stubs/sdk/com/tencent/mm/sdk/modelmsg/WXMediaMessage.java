package com.tencent.mm.sdk.modelmsg;

// Stand-in for the WeChat SDK's WXMediaMessage; the stand-in sends nothing, so the page is not
// kept.
public class WXMediaMessage {
	public String title;
	public String description;
	public byte[] thumbData;

	public WXMediaMessage(WXWebpageObject webpage) {
	}
}
