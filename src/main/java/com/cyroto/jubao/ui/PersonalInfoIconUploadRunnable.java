/*
 * Prepares the icon upload. It sets the activity's iconPath to user_icon.jpg under the disk cache
 * storage path and adds the current user's uid as a query parameter to the icon upload URL. It
 * then passes the finished URL string to PersonalInfoActivity.uploadIcon.
 */
package com.cyroto.jubao.ui;

import com.cyroto.jubao.data.api.ApiUrls;
import com.cyroto.playsbox.cache.DiskCacheManager;
import com.cyroto.jubao.helper.LoginManager;
import android.net.Uri;

import java.io.File;

final class PersonalInfoIconUploadRunnable implements Runnable {

	final PersonalInfoActivity activity;

	PersonalInfoIconUploadRunnable(PersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		String sdcard = DiskCacheManager.getStoragePath();
		File iconFile = new File(sdcard, "user_icon.jpg");
		activity.iconPath = iconFile.getAbsolutePath();
		// Needs LoginManager's currentUser to be set, since its uid is read directly.
		String uid = LoginManager.getInstance().currentUser.uid;
		Uri.Builder requestBuilder = ApiUrls.iconUploadUrl.buildUpon();
		requestBuilder.appendQueryParameter("uid", uid);
		PersonalInfoActivity.uploadIcon(
				activity, requestBuilder.build().toString());
	}
}
