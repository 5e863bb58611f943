/*
 * Displays a loaded bitmap by setting it straight onto the ImageView captured at construction,
 * with no animation; it ignores the ImageAware and load source that the loader passes in.
 */
package com.cyroto.playsbox.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

final class ImageViewDisplayer implements BitmapDisplayer {

	ImageViewDisplayer(ImageHelper owner, ImageView imageView) {
		this.owner = owner;
		this.imageView = imageView;
	}

	final ImageHelper owner;
	private final ImageView imageView;

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
		imageView.setImageBitmap(bitmap);
	}
}
