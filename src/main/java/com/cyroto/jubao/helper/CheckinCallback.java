/*
 * Refreshes the logged-in user's check-in counters from a server reply and saves them. A parsed
 * reply with status 0 and data has three check-in fields copied onto LoginManager's current user;
 * the user is then saved and onDone runs. Any other reply sets today's status to -1 and skips
 * onDone.
 */
package com.cyroto.jubao.helper;

import com.cyroto.jubao.data.to.UserTO;

import com.cyroto.playsbox.json.JsonParser;
import com.cyroto.playsbox.callback.NetWorkSuccessCallback;

import org.json.JSONObject;

final class CheckinCallback implements NetWorkSuccessCallback {
	private final Runnable onDone;
	final VersionManager owner;

	CheckinCallback(VersionManager versionManager, Runnable onDone) {
		this.owner = versionManager;
		this.onDone = onDone;
	}
	@Override
	public final void onNetWorkDisabled() {
	}
	@Override
	public final void onNetWorkFailure(Throwable throwable, String errorMessage) {
	}
	@Override
	public final void onNetWorkStart() {
	}
	@Override
	public final void onNetWorkSuccess(JSONObject json, String[] hasNewDataType) {
		JsonParser.getInstance();
		UserTO userData = JsonParser.fromJson(json.toString(), UserTO.class);
		// A null parse result, a non-zero status or missing data all fall through to the -1
		// branch.
		if (userData != null && userData.getStatus() == 0 && userData.getData() != null) {
			LoginManager.getInstance().currentUser.checkin_today_status = userData.getData().checkin_today_status;
			LoginManager.getInstance().currentUser.total_checkin_days = userData.getData().total_checkin_days;
			LoginManager.getInstance().currentUser.consecutive_checkin_days_curr_month = userData.getData().consecutive_checkin_days_curr_month;
			LoginManager.getInstance().saveUser(LoginManager.getInstance().currentUser);
			if (onDone != null) {
				onDone.run();
			}
		}
		else
			LoginManager.getInstance().currentUser.checkin_today_status = -1;
	}
}
