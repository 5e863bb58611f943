/*
 * Handles SMS verification results from SMSSDK; results other than complete are ignored. On
 * completion it reads country, phone and current code from the result map, stores the code on the
 * login activity and submits the info to SMSSDK. It then opens PerfectActivity with this handler's
 * type and a formatted account.
 */
package com.cyroto.jubao.ui;

import android.content.Intent;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import java.util.HashMap;

final class LoginSmsEventHandler extends EventHandler {

	final LoginActivity activity;

	final private int type;

	LoginSmsEventHandler(LoginActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public final void afterEvent(int event, int result, Object data) {
		if (result == SMSSDK.RESULT_COMPLETE) {
			@SuppressWarnings("unchecked")
			HashMap<String, Object> phoneMap = (HashMap<String, Object>) data;
			String country = (String) phoneMap.get("country");
			String mobile = (String) phoneMap.get("phone");
			String code = (String) phoneMap.get("currentCode");
			activity.countryCode = code;
			SMSSDK.submitUserInfo(null, null, null, country, mobile);
			// For code 86 and mobile 123 the account reads (+86)123.
			String account = "(+" + activity.countryCode + ")" + mobile;
			Intent intent = new Intent(activity.context, PerfectActivity.class);
			intent.putExtra("INTENT_PERFECTACTIVITY_TYPE", type);
			intent.putExtra("INTENT_PERFECTACTIVITY_MOBILE", account);
			activity.startActivity(intent);
			// Only type 0 finishes the login screen; other types leave it under PerfectActivity.
			if (type == 0) {
				activity.finish();
			}
		}
	}
}
