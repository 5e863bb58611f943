package com.cyroto.jubao.ui.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * @Function处理手机轮播图我停止
 */
final class GalleryTouchListener implements View.OnTouchListener {
	final BannerGallery gallery;
	private final Runnable resumeTask = new ResumeScrollTask(this);

	GalleryTouchListener(BannerGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Setting the flag pauses the auto-advance in AutoScrollHandler until ResumeScrollTask
			// clears it; a resume still pending from an earlier touch is dropped.
			gallery.scrollHandler.removeCallbacks(resumeTask);
			gallery.scrollPaused = true;
			break;
		case MotionEvent.ACTION_UP:
			gallery.scrollHandler.postDelayed(resumeTask, 4000L);
			break;
		default:
			break;
		}
		// Returning false leaves the event for the gallery's own scrolling.
		return false;
	}
}
