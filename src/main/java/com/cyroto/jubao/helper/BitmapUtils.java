package com.cyroto.jubao.helper;

import android.graphics.Bitmap;

public final class BitmapUtils {

	private static final int THUMB_SIZE = 120;

	/**
	 * A share thumbnail at most 120 pixels on its longer side, which stays under the 32 KB that a
	 * WeChat thumbnail may hold.
	 */
	public static Bitmap scaleBitmap(Bitmap source) {
		// Capped at 1 so small images are never enlarged; e.g. 480x240 gives 0.25, so 120x60.
		float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(source.getWidth(), source.getHeight()));
		// The max with 1 keeps a very thin image from rounding to size 0, which createScaledBitmap
		// rejects.
		return Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)),
				Math.max(1, Math.round(source.getHeight() * scale)), true);
	}
}
