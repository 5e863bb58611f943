package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

// Stand-in for the Weibo SDK's image share object; b(Bitmap) sets the image, under the name the
// code calls it by. The stand-in sends nothing, so the image is not kept.
public class ImageObject {

	public void b(Bitmap bitmap) {
	}
}
