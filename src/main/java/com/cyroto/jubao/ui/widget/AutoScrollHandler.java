package com.cyroto.jubao.ui.widget;

import android.os.Handler;
import android.os.Message;

/**
 * @Function 图片滚动处理
 */
final class AutoScrollHandler extends Handler {
	/**
	 * Reads the gallery's scrollHandler and scrollPaused fields directly.
	 */
	final BannerGallery gallery;

	AutoScrollHandler(BannerGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Re-arms the next tick first, so the 4000 ms loop keeps running even while a touch
			// pauses scrolling.
			this.gallery.scrollHandler.sendEmptyMessageDelayed(1, 4000);
			// A touch sets scrollPaused, so the tick is skipped and no advance
			// happens.
			if (!this.gallery.scrollPaused)
				this.gallery.scrollToNext();
			break;
		}
	}
}
