/*
 * Shows long toasts for network errors, failed or bad replies and the load-more hint, each reading
 * its text from string resources through the given context.
 */
package com.cyroto.jubao.helper;

import android.content.Context;

import com.cyroto.jubao.R;
import com.cyroto.jubao.ui.widget.ToastUtil;

public final class MessageHelper {
	private static MessageHelper instance = null;

	private MessageHelper() {
	}

	/**
	 * Lazily creates one shared instance; the show methods are static and use no instance state,
	 * so calling this first has no effect on them.
	 */
	public static synchronized MessageHelper getInstance() {
		if (instance == null)
			instance = new MessageHelper();
		return instance;
	}

	public static void showBackDataError(Context context) {
		ToastUtil.showLong(context, context.getResources().getString(R.string.net_back_data_error));
	}
	public static void showBackDataFailed(Context context) {
		ToastUtil.showLong(context, context.getResources().getString(R.string.net_back_data_faile));
	}
	public static void showLoadMoreHint(Context context) {
		ToastUtil.showLong(context, context.getResources().getString(R.string.pull_to_refresh_more_data));
	}
	public static void showNetError(Context context) {
		ToastUtil.showLong(context, context.getResources().getString(R.string.net_error));
	}
}
