/*
 * Tracks the request that saves edited personal info. The activity's progress helper is shown on
 * start and dismissed on every outcome. Being offline or a failed request shows error messages,
 * and a reply is judged by its status field.
 */
package com.cyroto.jubao.ui;

import com.cyroto.jubao.R;
import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.ui.widget.ToastUtil;
import com.cyroto.playsbox.callback.NetWorkSuccessCallback;

import org.json.JSONObject;

final class PersonalInfoNetworkCallback implements NetWorkSuccessCallback {

	final PersonalInfoActivity activity;

	PersonalInfoNetworkCallback(PersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onNetWorkDisabled() {
		activity.getHelper().dismiss();
		MessageHelper.getInstance().showNetError(
				activity);
	}

	@Override
	public final void onNetWorkFailure(Throwable error, String content) {
		activity.getHelper().dismiss();
		MessageHelper.getInstance().showBackDataFailed(
				activity);
	}

	@Override
	public final void onNetWorkStart() {
		activity.getHelper().show();
	}

	@Override
	public final void onNetWorkSuccess(JSONObject object, String[] params) {
		activity.getHelper().dismiss();
		int status = object.optInt("status");
		String error_msg = object.optString("error_msg");
		// optInt gives 0 when status is absent, so such a reply also counts as success; any other
		// value shows the server's error_msg.
		if (status == 0) {
			PersonalInfoActivity.hideSoftInput(activity);
			// The edited mobile, gender and nickname are copied into the shared current user
			// before saveUser, so the saved copy holds them.
			LoginManager.getInstance().currentUser.mobile = activity.userInfo.mobile;
			LoginManager.getInstance().currentUser.uiconurl = LoginManager.getInstance().currentUser.uiconurl;
			LoginManager.getInstance().currentUser.gender = activity.userInfo.gender;
			LoginManager.getInstance().currentUser.unickname = activity.userInfo.unickname;
			LoginManager.getInstance().saveUser(LoginManager.getInstance().currentUser);
			MessageHelper.getInstance();
			ToastUtil.show(activity,
					activity.getResources()
							.getString(R.string.person_info_md_success));
		} else {
			MessageHelper.getInstance();
			ToastUtil.show(activity, error_msg);
		}
	}
}
