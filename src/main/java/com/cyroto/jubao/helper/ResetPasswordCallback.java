/*
 * Handles the reply to LoginManager.resetPassword. The progress helper shows on start and is
 * dismissed on every outcome. Status 0 closes the activity, and any other status shows the
 * server's error_msg or, when that is empty, the person_login_reps_failr text.
 */
package com.cyroto.jubao.helper;

import com.cyroto.jubao.R;
import com.cyroto.jubao.ui.base.BaseActivity;
import com.cyroto.jubao.ui.widget.ToastUtil;
import com.cyroto.playsbox.callback.NetWorkSuccessCallback;

import org.json.JSONObject;

final class ResetPasswordCallback implements NetWorkSuccessCallback {
    final LoginManager loginManager;
	private final BaseActivity activity;

    ResetPasswordCallback(LoginManager loginManager, BaseActivity activity) {
        this.loginManager = loginManager;
    	this.activity = activity;
    }

    @Override
    public final void onNetWorkDisabled() {
        MessageHelper.getInstance();
        MessageHelper.showNetError(loginManager.context);
        activity.getHelper().dismiss();
    }

    @Override
    public final void onNetWorkFailure(Throwable error, String message) {
        activity.getHelper().dismiss();
        MessageHelper.getInstance();
        MessageHelper.showBackDataFailed(loginManager.context);
    }

    @Override
    public final void onNetWorkStart() {
        activity.getHelper().show();
    }

    @Override
    public final void onNetWorkSuccess(JSONObject data, String[] hasNewDataType) {
        activity.getHelper().dismiss();

        try {
            // optInt yields 0 for a missing or non-numeric status, so such a reply is treated as
            // success and finishes the activity.
            int status = data.optInt("status");
            String errorString = data.optString("error_msg");

            if (status == 0) {
                // success
                activity.finish();
            } else {
            	String msg = errorString;
				// optString returns an empty string for a missing error_msg, which is what makes
				// this fallback apply.
				if (StringUtils.isEmpty(msg)) {
					msg = activity.getResources().getString(R.string.person_login_reps_failr);
				}
            	MessageHelper.getInstance();
				ToastUtil.show(activity, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
