package com.cyroto.jubao.ui.widget;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * @Function处理手机轮播图我停止
 */
final class GalleryTouchListener implements View.OnTouchListener {
	final BannerGallery gallery;

	GalleryTouchListener(BannerGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Setting the flag pauses the auto-advance in AutoScrollHandler until ResumeScrollTask
			// clears it.
			gallery.autoScrolling = true;
			break;
		case MotionEvent.ACTION_UP:
			// Each ACTION_UP posts its own resume, so a later touch can be cut short by an earlier
			// pending task.
			new Handler().postDelayed(new ResumeScrollTask(this), 4000L);
			break;
		default:
			break;
		}
		// Returning false leaves the event for the gallery's own scrolling.
		return false;
	}
}
