/*
 * Supplies one pager page per entry of activity.images. Each page is a centered zoomable image
 * loaded from the entry's URL, with a fallback drawable, and carries tap and long-click listeners.
 */
package com.cyroto.jubao.ui;

import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyroto.jubao.R;
import com.cyroto.playsbox.network.loader.ImageLoader2;
import com.cyroto.playsbox.widget.scaleview.ScaleImageView;

final class StillsPagerAdapter extends PagerAdapter {

	final StillsAtlasActivity activity;

	StillsPagerAdapter(StillsAtlasActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public final int getCount() {
		// A null list counts as zero pages, so the pager stays empty until images arrive.
		return activity.images == null ? 0 : activity.images.size();
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		ScaleImageView imageView = new ScaleImageView(
				container.getContext());
		imageView
				.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT));
		LinearLayout ll = new LinearLayout(activity);
		ll.setGravity(Gravity.CENTER);
		ll.addView(imageView);
		// The wrapping layout, not the image view, is added to the container and returned. This
		// matches the identity test in isViewFromObject and the cast in destroyItem.
		container.addView(ll, LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);

		ImageLoader2.displayImage(
				activity.images.get(position).image_pic, imageView,
				R.drawable.stills_atlas_404_bg);

		imageView.setOnTapListener(new StillsAtlasTapListener(this));
		imageView.setOnLongClickListener(new StillsAtlasLongClickListener(
				this));
		return ll;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
}
