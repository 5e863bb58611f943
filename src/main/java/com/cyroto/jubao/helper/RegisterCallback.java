/*
 * Handles the reply to LoginManager.register, which receives "sina" or "qq", for example, from the
 * profile handlers. On status 0 with user data, it picks the next screen from
 * LoginManager.intentFlag, saves the user through the singleton and closes the activity. Other
 * statuses show the server message or a generic failure toast, and a null parse shows nothing once
 * the helper is dismissed.
 */
package com.cyroto.jubao.helper;

import android.app.Activity;
import android.content.Intent;

import com.cyroto.jubao.R;
import com.cyroto.jubao.data.to.UserItemTO;
import com.cyroto.jubao.data.to.UserTO;
import com.cyroto.jubao.ui.HomeActivity;
import com.cyroto.jubao.ui.base.BaseActivity;
import com.cyroto.jubao.ui.widget.ToastUtil;
import com.cyroto.playsbox.callback.NetWorkSuccessCallback;
import com.cyroto.playsbox.json.JsonParser;

import org.json.JSONObject;

final class RegisterCallback implements NetWorkSuccessCallback {
    final LoginManager loginManager;
	private final String thirdPartyType;
	private final BaseActivity activity;

    RegisterCallback(LoginManager loginManager, String thirdPartyType, BaseActivity activity) {
        this.loginManager = loginManager;
    	this.thirdPartyType = thirdPartyType;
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
        // For the "weixin" type no progress helper is shown here, though the other callbacks still
        // dismiss it.
        if(!thirdPartyType.equals("weixin")){
        	activity.getHelper().show();
        }
    }

    @Override
    public final void onNetWorkSuccess(JSONObject data, String[] hasNewDataType) {
        // Set before parsing, so it is true even when registration fails.
        loginManager.loggedIn = true;
        activity.getHelper().dismiss();
        // Parse json
        JsonParser.getInstance();
        UserTO user = JsonParser.fromJson(data.toString(), UserTO.class);
        if (user != null) {
        	if (user.getStatus()==0) {
        	    // login success
        		MessageHelper.getInstance();
        		ToastUtil.show(activity, activity.getResources().getString(R.string.login_succ_text));
				// call save user info
				UserItemTO userData = user.getData();
				if (userData != null) {
					// An empty intentFlag opens HomeActivity before this activity finishes.
					if (StringUtils.isEmpty(loginManager.intentFlag)) {
						Intent intentHome = new Intent(activity, HomeActivity.class);
						activity.startActivity(intentHome);
					}
					String fromFlag = loginManager.intentFlag;
					// The flag is read once and cleared before saving, so a later registration
					// starts with an empty flag unless a caller sets it again.
					loginManager.intentFlag = null;
					LoginManager.getInstance().saveUser(userData);
					// Only "INTENT_FROM_WELFAREINFO_FLAG_KEY" sets RESULT_OK before finishing. Any
					// other non-empty flag finishes without a result and without opening
					// HomeActivity.
					if (StringUtils.isNotEmpty(fromFlag)&& fromFlag.equals("INTENT_FROM_WELFAREINFO_FLAG_KEY")) {
						Intent intent = new Intent();
						activity.setResult(Activity.RESULT_OK, intent);
					}
					activity.finish();
				}
			}else{
				String msg = user.getError_msg();
				if (StringUtils.isEmpty(msg)) {
					msg=activity.getResources().getString(R.string.login_failed_text);
				}
				MessageHelper.getInstance();
				ToastUtil.show(activity, msg);
			}
		}
    }
}
