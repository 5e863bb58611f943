/*
 * Checks for an app update and refreshes the user's check-in status against the server.
 * checkUpdate fetches the latest version when none is stored yet, and once one is stored compares
 * it with the installed version code. Replies arrive through VersionCallback and CheckinCallback,
 * which write back into this singleton and LoginManager.
 */
package com.cyroto.jubao.helper;

import android.content.Context;

import com.cyroto.jubao.R;
import com.cyroto.jubao.data.api.ApiUrls;
import com.cyroto.jubao.data.to.UserItemTO;
import com.cyroto.jubao.request.HttpRequest;
import android.net.Uri;
import com.cyroto.jubao.ui.widget.ConfirmDialogView;
import com.cyroto.playsbox.application.BaseApp;

public final class VersionManager {
	private static VersionManager instance = null;
	private boolean checked;
	public String downloadUrl;
	public String latestVersion;

	private VersionManager() {
	}
	
	public static synchronized VersionManager getInstance() {
		if (instance == null)
			instance = new VersionManager();
		return instance;
	}

	public final void checkUpdate(Context context, Runnable onDone) {
		if (StringUtils.isEmpty(latestVersion)) {
			// checked stops a second fetch: a call made while the version is still empty after a
			// fetch was started just runs onDone.
			if (!checked) {
				fetchLatestVersion(new CheckUpdateRunnable(this, context, onDone));
				checked = true;
			}
			else if (onDone != null)
				onDone.run();
		}
		else if (Integer.valueOf(latestVersion).intValue() > BaseApp.versionCode) {
			// Reached when the stored version, parsed as a decimal integer, exceeds
			// BaseApp.versionCode, e.g. "12" over 10; onDone is not run on this path, and a
			// non-numeric string makes Integer.valueOf throw NumberFormatException.
			ConfirmDialogView updateDialog = new ConfirmDialogView(context);
			updateDialog.getMessageView().setText(context.getResources().getString(R.string.download_prompt));
			DialogManager.showContentDialog(updateDialog);
			updateDialog.setConfirmClickListener(new DownloadClickListener(this, context));
			return;
		}
		else if (onDone != null)
			onDone.run();
		return;
	}
	public final void checkCheckin(Runnable onDone) {
		UserItemTO user = LoginManager.getInstance().currentUser;
		// The request is sent only when a current user exists with a non-empty uid.
		if (user != null)
			if (user == null || !StringUtils.isEmpty(user.uid)) {
				String uid = LoginManager.getInstance().currentUser.uid;
				Uri.Builder builder = ApiUrls.apiUrl.buildUpon();
				builder.appendPath("jubao_checkin");
				builder.appendPath("get_past_checkin_status");
				if (StringUtils.isNotEmpty(uid)) {
					builder.appendQueryParameter("uid", uid);
				}
				Uri uri = builder.build();
				new HttpRequest(uri).get(new CheckinCallback(this, onDone));
			}
	}
	public final void fetchLatestVersion(Runnable onDone) {
		Uri.Builder builder = ApiUrls.apiUrl.buildUpon();
		builder.appendPath("jubao_app");
		builder.appendPath("get_latest_version");
		builder.appendQueryParameter("device", "android");
		Uri uri = builder.build();
		new HttpRequest(uri).get(new VersionCallback(this, onDone));
	}
}
