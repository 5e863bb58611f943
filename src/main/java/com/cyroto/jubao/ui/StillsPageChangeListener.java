/*
 * Keeps the position label and the current image URL in step with the pager. The scroll callbacks
 * are left empty.
 */
package com.cyroto.jubao.ui;

import android.support.v4.view.ViewPager;

final class StillsPageChangeListener implements ViewPager.OnPageChangeListener {

	final StillsAtlasActivity activity;
	
	StillsPageChangeListener(StillsAtlasActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageSelected(int position) {
		// Pager positions start at 0, so the label shows position + 1; page 0 reads "1".
		activity.indexView.setText(String.valueOf(position + 1));
        // The selected page's URL is stored on the activity, where the save and share listeners
        // read it.
        activity.url = activity.images.get(position).image_pic;
	}
	
}
