/*
 * Caches display metrics in static fields and converts sizes between dip, pixels and a portrait
 * reference layout. The fields start at -1, and initMetrics fills them lazily the first time a
 * getter or scaler finds its cached value not positive.
 */
package com.cyroto.jubao.helper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;

import com.cyroto.jubao.R;

public final class ScreenUtil {
	public static int screenWidth = -1;
	public static int screenHeight = -1;
	private static float density = -1.0F;
	private static float widthScale = -1.0F;
	private static float heightScale = -1.0F;

	public static float getDensity(Context context) {
		if (density > 0.0F) {
			return density;
		}
		initMetrics(context);
		return density;
	}
	/**
	 * Returns {width, height} of the mask drawable, or {0, 0} when resources is null; the decoded
	 * bitmap is recycled after its size is read.
	 */
	public static int[] getMaskCanvasSize(Resources resources) {
		int[] size = new int[2];
		if (resources != null) {
			Bitmap canvas = BitmapFactory.decodeResource(resources, R.drawable.guaguale_mask_canvas);
			BitmapDrawable maskCanvasDrawable = new BitmapDrawable(resources, canvas);
			size[0] = maskCanvasDrawable.getIntrinsicWidth();
			size[1] = maskCanvasDrawable.getIntrinsicHeight();
			canvas.recycle();
		}
		return size;
	}
	public static int dipToPx(Context context, int dip) {
		// Adding 0.5 before truncation rounds to nearest: 3 dip at density 1.5 gives 4.5 + 0.5 = 5
		// px.
		return (int) (dip * getDensity(context) + 0.5F);
	}

	public static float getWidthScale(Context context) {
		if (widthScale > 0.0F) {
			return widthScale;
		}
		initMetrics(context);
		return widthScale;
	}
	// scales are relative to a 480x800 portrait reference screen
	private static void initMetrics(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		// Swapping forces portrait order, so a 1280x720 landscape report becomes width 720 and
		// height 1280, giving widthScale 1.5 and heightScale 1.6.
		if (screenWidth > screenHeight) {
			int tmp = screenWidth;
			screenWidth = screenHeight;
			screenHeight = tmp;
		}
		density = metrics.density;
		widthScale = screenWidth / 480.0F;
		heightScale = screenHeight / 800.0F;
	}
	public static int scaleHeight(Context context, int height) {
		float value = height;
		float scale;
		if (heightScale > 0.0F) {
			scale = heightScale;
		} else {
			initMetrics(context);
			scale = heightScale;
		}
		// The cast truncates: 101 at scale 1.6 is 161.6, returned as 161.
		return (int) (scale * value);
	}
	public static int scaleWidth(Context context, int width) {
		return (int) (width * getWidthScale(context));
	}
}
