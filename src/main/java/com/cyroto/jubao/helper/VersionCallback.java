/*
 * Handles the latest-version reply for VersionManager. A status-0 reply's version and url are
 * stored on the owner, then a TaskRunnable wrapping onDone is posted one second later. The same
 * delayed post happens when the network is disabled or the request fails.
 */
package com.cyroto.jubao.helper;

import android.os.Handler;

import com.cyroto.playsbox.callback.NetWorkSuccessCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class VersionCallback implements NetWorkSuccessCallback {
	final VersionManager owner;
	private final Runnable onDone;

	VersionCallback(VersionManager versionManager, Runnable onDone) {
		this.owner = versionManager;
		this.onDone = onDone;
	}
	@Override
	public final void onNetWorkDisabled() {
		new Handler().postDelayed(new TaskRunnable(this.owner, onDone), 1000L);
	}
	@Override
	public final void onNetWorkFailure(Throwable throwable, String errorMessage) {
		new Handler().postDelayed(new TaskRunnable(this.owner, onDone), 1000L);
	}
	@Override
	public final void onNetWorkStart() {
	}
	@Override
	public final void onNetWorkSuccess(JSONObject json, String[] hasNewDataType) {
		try {
			// A non-zero status posts nothing, and a missing data object raises JSONException,
			// which is printed and likewise posts nothing.
			if (json.optInt("status") == 0) {
				JSONObject data = json.getJSONObject("data");
				owner.latestVersion = data.optString("version");
				owner.downloadUrl = data.optString("url");
				new Handler().postDelayed(new TaskRunnable(this.owner, onDone), 1000L);
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
