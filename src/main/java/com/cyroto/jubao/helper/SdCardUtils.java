package com.cyroto.jubao.helper;

import android.os.Environment;

public final class SdCardUtils {

	private static boolean mounted;

	/**
	 * Reads the storage state once; isSdCardMounted answers from it.
	 */
	public static void init() {
		mounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * Stays false until init runs, and does not follow later mount changes.
	 */
	public static boolean isSdCardMounted() {
		return mounted;
	}
}
