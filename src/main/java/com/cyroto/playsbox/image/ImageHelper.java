/*
 * Loads images from URLs into ImageViews through the shared image loader set up in BaseApp, so
 * BaseApp.onCreate must have run first. The single instance comes from InstanceHolder, and each
 * displayImage call builds fresh options with a displayer bound to that one view.
 */
package com.cyroto.playsbox.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.cyroto.playsbox.application.BaseApp;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public final class ImageHelper {

	public static final ImageHelper getInstance() {
		return InstanceHolder.instance;
	}

	public static void setImageFromResource(Context context, ImageView imageView, int id) {
		imageView.setImageDrawable(context.getResources().getDrawable(id));
	}

	ImageHelper() {
	}

	/**
	 * The drawable given is shown while loading. Images are cached in memory and
	 * on disc and decoded as RGB_565 to halve memory per pixel.
	 */
	public final void displayImage(ImageView imageView, String url, Drawable loadingDrawable) {
		// A new displayer per call ties the loaded bitmap to this exact view.
		final ImageViewDisplayer imageViewDisplayer = new ImageViewDisplayer(this, imageView);

		final DisplayImageOptions options =
				new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisc(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.displayer(imageViewDisplayer)
			.showImageOnLoading(loadingDrawable)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();

		BaseApp.getInstance().imageLoader.displayImage(url, imageView, options);
	}
}
