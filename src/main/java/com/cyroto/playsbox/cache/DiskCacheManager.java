/*
 * Builds a cache path on external storage and, when the single instance is first created, trims
 * old ".cache" files from it. The trim deletes the oldest files when cached data tops 10 MB or
 * free space falls below 10 MB. getInstance creates the instance lazily, so trimming happens only
 * on the first call. getCacheDir and getStoragePath return paths under the external storage root,
 * or an empty string when storage is not mounted.
 */
package com.cyroto.playsbox.cache;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.Arrays;

/**
 * sd卡缓存管理
 *
 */
public final class DiskCacheManager {

	/**
	 * instance
	 */
	public static DiskCacheManager instance;

	private DiskCacheManager() {
		StringBuilder cacheDirBuilder = new StringBuilder();
		cacheDirBuilder.append(getStoragePath());
		cacheDirBuilder.append("/cyroto_cache");

		StringBuilder cachePathBuilder = new StringBuilder();
		cachePathBuilder.append(cacheDirBuilder.toString());
		cachePathBuilder.append("/cyroto_cache");

		trimCache(cachePathBuilder.toString());
	}

	/**
	 * 获取缓存管理器实例
	 * 
	 * @return 缓存管理器实例
	 */
	public static DiskCacheManager getInstance() {
		// Created on first call only, so the constructor's trim runs once per process.
		if (instance == null) {
			instance = new DiskCacheManager();
		}
		return instance;
	}

	/**
	 * 维护缓存数据
	 * 
	 * @param cachePath
	 */
	private boolean trimCache(String cachePath) {
		// Looks in the directory built by the constructor, whose name repeats "/cyroto_cache"
		// twice. A missing or unreadable directory counts as nothing to trim and returns true.
		File[] files = new File(cachePath).listFiles();
		if (files == null) {
			return true;
		} else {
			// When storage is not mounted, this returns false before any file is counted or
			// deleted.
			String sdState = Environment.getExternalStorageState();
			if (!sdState.equals(Environment.MEDIA_MOUNTED)) {
				return false;
			}

			int cacheDataSize = 0;

			for (int i = 0; i < files.length; i++) {
				File currentDatFile = files[i];
				String currentName = currentDatFile.getName();
				if (currentName.contains(".cache")) {
					cacheDataSize += currentDatFile.length();
				}
			}

			// Trims when ".cache" files add up to more than 10 MB, or when less than 10 MB of
			// storage is free.
			if ((cacheDataSize > 10 * 1024 * 1024)
					|| (10 > getAvailableMegabytes())) {
				// Counts every file, not just ".cache" ones, so 10 files give (int)(4.0 + 1) = 5
				// candidates. Non-cache files among those oldest five are skipped, so fewer may be
				// deleted.
				int rubbishNum = (int) (0.4d * files.length + 1);
				// Sorts oldest first, so the loop below removes the least recently modified files.
				Arrays.sort(files, new LastModifiedComparator());

				for (int j = 0; j < rubbishNum && j < files.length; j++) {
					File rubbishFile = files[j];
					String rubbishName = rubbishFile.getName();

					if (rubbishName.contains(".cache")) {
						rubbishFile.delete();
					}
				}
			}
			// Re-measures after any deletions. Exactly 10 MB free still returns false.
			if (getAvailableMegabytes() > 10) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * The image cache directory, or an empty string when external storage is not mounted.
	 */
	public String getCacheDir() {
		String storagePath = getStoragePath();
		// Appends the folder name once, unlike the doubled path that the constructor trims.
		return storagePath.length() == 0 ? "" : storagePath + "/cyroto_cache";
	}

	/**
	 * Returns the external storage root when it is mounted, and "" otherwise.
	 */
	public static String getStoragePath() {
		String storagePath = "";

		File sdDir = null;
		String sdState = Environment.getExternalStorageState();
		if (sdState.equals(Environment.MEDIA_MOUNTED)) {
			sdDir = Environment.getExternalStorageDirectory();
		}
		if (sdDir != null) {
			storagePath = sdDir.toString();
		}
		return storagePath;
	}

	/**
	 * 
	 * 剩余容量
	 * 
	 * @return MB
	 */
	private static int getAvailableMegabytes() {

		File path = Environment.getExternalStorageDirectory();
		StatFs stat = new StatFs(path.getPath());

		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		// Free bytes divided by 1,048,576, truncated. For example, 2,000 blocks of 4,096 bytes is
		// 8,192,000 bytes, which is 7.8, so it returns 7.
		return (int) (availableBlocks * blockSize / (double) (1024 * 1024));
	}

}
