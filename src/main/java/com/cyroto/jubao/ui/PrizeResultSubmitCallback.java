/*
 * Handles the server reply to a prize info submission. Status 0 shows a success toast, saves the
 * activity's user info to preferences and opens sharing. Any other status toasts the server's
 * error_msg.
 */
package com.cyroto.jubao.ui;

import com.cyroto.jubao.R;
import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.ui.widget.ToastUtil;
import com.cyroto.playsbox.callback.NetWorkSuccessCallback;

import org.json.JSONObject;

final class PrizeResultSubmitCallback implements NetWorkSuccessCallback {

	final PrizeResultActivity activity;
	
	PrizeResultSubmitCallback(PrizeResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onNetWorkStart() {}

	@Override
	public void onNetWorkSuccess(JSONObject jsonObject, String[] req) {
		try {
            // optInt returns 0 when status is absent, so a reply without that field takes the
            // success branch.
            if(jsonObject.optInt("status") == 0){
            	MessageHelper.getInstance();
            	ToastUtil.show(activity.context,activity.getResources().getString(R.string.submit_succes));
                LoginManager.getInstance().saveUserToPrefs(activity.userInfo);
                PrizeResultActivity.share(activity);
            }
            else{
                String errorInfo = jsonObject.optString("error_msg");
                MessageHelper.getInstance();
                ToastUtil.show(activity.context, errorInfo);
            }
        }
        catch (Exception e){
            // Any exception while handling the reply is only printed; no message is shown to the
            // user.
            e.printStackTrace();
        }
	}

	@Override
	public void onNetWorkFailure(Throwable error, String content) {
		// A network failure and a disabled network each show a helper message only; no user data
		// is saved on these paths.
		MessageHelper.getInstance().showBackDataFailed(activity.context);
	}

	@Override
	public void onNetWorkDisabled() {
		MessageHelper.getInstance().showNetError(activity.context);
	}

}
