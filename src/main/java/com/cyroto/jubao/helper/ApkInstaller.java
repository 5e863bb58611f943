/*
 * Checks whether a package is installed and starts the system installer for a downloaded package
 * file.
 */
package com.cyroto.jubao.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.cyroto.playsbox.application.BaseApp;

import java.io.File;

public final class ApkInstaller {

	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			// Flags 0 asks for no extra info; only the lookup's success matters.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			// The exception is the not-installed answer.
			return false;
		}
	}

	/**
	 * Hands the downloaded package to the system installer.
	 */
	public static void install(File apkFile) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		// The flag lets the installer start in its own task, which a start from a non-Activity
		// context requires.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		BaseApp.getInstance().startActivity(intent);
	}
}
