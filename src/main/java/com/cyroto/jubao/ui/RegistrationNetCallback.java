/*
 * Drives the registration request's progress indicator and handles the reply. The activity's
 * helper is shown on start and dismissed on every outcome. On status 0 the user is saved, sharing
 * opens and the activity finishes; otherwise the server's error message is toasted.
 */
package com.cyroto.jubao.ui;

import com.cyroto.jubao.R;
import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.ui.widget.ToastUtil;
import com.cyroto.playsbox.callback.NetWorkSuccessCallback;

import org.json.JSONObject;

final class RegistrationNetCallback implements NetWorkSuccessCallback {

	final RegistrationActivity activity;
	
	RegistrationNetCallback(RegistrationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onNetWorkStart() {
		activity.getHelper().show();
	}

	@Override
	public final void onNetWorkSuccess(JSONObject jsonobject, String[] req) {
		// The indicator is dismissed before the reply is parsed, so it closes even if parsing
		// throws.
		activity.getHelper().dismiss();
        try {
            // A missing status reads as 0 under optInt's default, which takes the success branch.
            int statusCode = jsonobject.optInt("status");
            String errorInfo = jsonobject.optString("error_msg");

            if (statusCode == 0) {
                MessageHelper.getInstance();
                ToastUtil.show(activity.context, activity.contentEditText.getResources().getString(R.string.submit_succes));
                
                // The user is saved before the share screen opens and this one closes.
                LoginManager.getInstance().saveUserToPrefs(activity.user);
                RegistrationActivity.openShare(activity);
                activity.finish();
            } else {
                MessageHelper.getInstance();
                ToastUtil.show(activity.context, errorInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	@Override
	public final void onNetWorkFailure(Throwable error, String content) {
		MessageHelper.getInstance().showBackDataFailed(activity.context);
		// The failure path and the disabled-network path both dismiss the indicator; they differ
		// only in which helper message is shown and in the order of the two calls.
		activity.getHelper().dismiss();
	}

	@Override
	public final void onNetWorkDisabled() {
		activity.getHelper().dismiss();
		MessageHelper.getInstance().showNetError(activity.context);
	}
	
}
