/*
 * Handles the reply to the check_user_exist request that LoginManager.checkUserExist sends. The
 * activity's progress helper is shown when the request starts and dismissed on every outcome.
 * Network problems are reported through MessageHelper with the manager's context, and the given
 * Runnable runs only when the reply's status is 0.
 */
package com.cyroto.jubao.helper;

import com.cyroto.jubao.R;
import com.cyroto.jubao.ui.base.BaseActivity;
import com.cyroto.jubao.ui.widget.ToastUtil;

import org.json.JSONObject;

import com.cyroto.playsbox.callback.NetWorkSuccessCallback;

final class CheckUserExistCallback implements NetWorkSuccessCallback {
    final LoginManager loginManager;
	private final BaseActivity activity;
	private final Runnable successCallback;

    CheckUserExistCallback(LoginManager loginManager, BaseActivity activity,
                           Runnable successCallback) {
        this.loginManager = loginManager;
    	this.activity = activity;
        this.successCallback = successCallback;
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
            // optInt gives 0 when status is missing or not a number, so such a reply also runs
            // successCallback. optString gives an empty string for a missing error_msg.
            int status = data.optInt("status");
            String errorString = data.optString("error_msg");

            if (status == 0) {
                // This runs inside the try, so an exception thrown by the callback is printed and
                // swallowed here.
                successCallback.run();
            } else if (status == 1){
                MessageHelper.getInstance();
                ToastUtil.show(activity, errorString);
            }else {
                MessageHelper.getInstance();
                ToastUtil.show(activity, activity.getResources().getString(R.string.net_back_data_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
