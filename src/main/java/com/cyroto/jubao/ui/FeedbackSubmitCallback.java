/*
 * Handles the server's reply to a feedback submission from FeedbackActivity. The activity's
 * progress helper is shown when the request starts and dismissed in each other callback, and a
 * missing network or a failed request shows the matching MessageHelper error. On status 0 it shows
 * a success toast, saves the activity's userInfo through LoginManager and finishes the activity.
 * Any other status shows the server's error_msg.
 */
package com.cyroto.jubao.ui;

import com.cyroto.jubao.R;
import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.ui.widget.ToastUtil;

import org.json.JSONObject;

final class FeedbackSubmitCallback implements com.cyroto.playsbox.callback.NetWorkSuccessCallback {

    final FeedbackActivity activity;

    FeedbackSubmitCallback(FeedbackActivity feedbackActivity) {
        activity = feedbackActivity;
    }

    @Override
    public final void onNetWorkDisabled() {
        activity.getHelper().dismiss();
        MessageHelper.getInstance();
        MessageHelper.showNetError(activity.context);
    }

    @Override
    public final void onNetWorkFailure(Throwable exception, String message) {
        activity.getHelper().dismiss();
        MessageHelper.getInstance();
        MessageHelper.showBackDataFailed(activity.context);
    }

    @Override
    public final void onNetWorkStart() {
        activity.getHelper().show();
    }

    @Override
    public final void onNetWorkSuccess(JSONObject root, String[] headers) {
        activity.getHelper().dismiss();
        try {
            if (root.optInt("status") == 0) {
                MessageHelper.getInstance();
                ToastUtil.show(activity.context, activity.context.getResources().getString(R.string.submit_succes));
                // The user info is saved only after the server accepts the feedback, and before
                // the screen closes.
                LoginManager.getInstance().saveUserToPrefs(activity.userInfo);
                activity.finish();
            } else {
                String msg = root.optString("error_msg");
                MessageHelper.getInstance();
                ToastUtil.show(activity.context, msg);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
