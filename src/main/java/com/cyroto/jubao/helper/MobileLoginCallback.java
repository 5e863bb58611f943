/*
 * Handles the reply to LoginManager.mobileLogin. The progress helper is shown on start and
 * dismissed on every outcome, and the JSON reply is parsed into a UserTO whose status decides the
 * path. Status 0 shows the success toast and, when data is non-null, saves the user through the
 * singleton and closes the activity; every other reply shows an error toast.
 */
package com.cyroto.jubao.helper;

import com.cyroto.jubao.R;
import com.cyroto.jubao.data.to.UserItemTO;
import com.cyroto.jubao.data.to.UserTO;
import com.cyroto.jubao.ui.base.BaseActivity;
import com.cyroto.jubao.ui.widget.ToastUtil;
import com.cyroto.playsbox.callback.NetWorkSuccessCallback;
import com.cyroto.playsbox.json.JsonParser;

import org.json.JSONObject;

final class MobileLoginCallback implements NetWorkSuccessCallback {
    final LoginManager loginManager;
	private final BaseActivity activity;

    MobileLoginCallback(LoginManager loginManager, BaseActivity activity) {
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
        // Set before the reply is parsed, so it is true even when the login below fails.
        loginManager.loggedIn = true;
        // Parse object
        JsonParser.getInstance();
        UserTO user = JsonParser.fromJson(data.toString(), UserTO.class);
        // A null parse shows the generic failure text, while status -1 shows the server's
        // error_msg unchanged, with no fallback text.
        if(user == null || user.getStatus()==-1){
        	 MessageHelper.getInstance();
        	ToastUtil.show(loginManager.context, user == null ? activity.getResources().getString(R.string.login_failed_text) : user.getError_msg());
        }else{
        	  if (user != null) {
        		  if (user.getStatus()==0) {
        			  MessageHelper.getInstance();
					  // 登录成功
        			  ToastUtil.show(activity, activity.getResources().getString(R.string.login_succ_text));
        			  // call save user info
        			  UserItemTO userData = user.getData();
        			  // The success toast has already been shown; when data is null the user is
        			  // not saved and the activity stays open.
        			  if(userData !=null){
        				  LoginManager.getInstance().saveUser(userData);
        				  activity.finish();
        			  }
        		  }else{
        			  String msg = user.getError_msg();
        			  // For statuses other than 0 and -1, for example 2 with an empty error_msg,
        			  // the generic failure text is shown instead.
        			  if (StringUtils.isEmpty(msg)) {
						  msg = activity.getResources().getString(R.string.login_failed_text);
					  }
        			  MessageHelper.getInstance();
        			  ToastUtil.show(activity, msg);
        		  }
            }
        }
        
    }
}
