package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

// Stand-in for the Weibo SDK's web page share object, under the names the code uses: a url, c id,
// d title, e description, g default text; a(Bitmap) sets the thumbnail, which the stand-in does
// not keep as it sends nothing.
public class WebpageObject {
	public String a;
	public String c;
	public String d;
	public String e;
	public String g;

	public void a(Bitmap thumb) {
	}
}
