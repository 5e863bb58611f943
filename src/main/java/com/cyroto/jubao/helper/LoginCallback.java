package com.cyroto.jubao.helper;

import com.cyroto.jubao.R;
import com.cyroto.jubao.data.to.WeiXinUserInfoTO;
import com.cyroto.jubao.ui.base.BaseActivity;
import com.cyroto.jubao.ui.widget.ToastUtil;

import com.cyroto.playsbox.json.JsonParser;
import com.cyroto.playsbox.callback.NetWorkSuccessCallback;

import org.json.JSONObject;

/**
 * Handles the result of one login-related request; loginType picks the branch: the Weibo (1), QQ
 * (2) or WeChat (3) user info, each followed by registration.
 */
final class LoginCallback implements NetWorkSuccessCallback {
	private final int loginType;
	private final BaseActivity activity;
	final LoginManager owner;

	LoginCallback(LoginManager loginManager, int loginType, BaseActivity activity) {
		this.owner = loginManager;
		this.loginType = loginType;
		this.activity = activity;
	}

	@Override
	public final void onNetWorkDisabled() {
		MessageHelper.getInstance();
		MessageHelper.showNetError(owner.context);
		this.activity.getHelper().dismiss();
	}
	@Override
	public final void onNetWorkFailure(Throwable throwable, String errorMessage) {
		this.activity.getHelper().dismiss();
		MessageHelper.getInstance();
		MessageHelper.showBackDataFailed(owner.context);
	}
	@Override
	public final void onNetWorkStart() {
		// the WeChat user info request (type 3) runs without a loading indicator
		if (this.loginType != 3)
			this.activity.getHelper().show();
	}
	@Override
	public final void onNetWorkSuccess(JSONObject json, String[] hasNewDataType) {
		// The indicator is hidden for every type, including 3, which never showed one.
		this.activity.getHelper().dismiss();
		if (this.loginType == 1)
			LoginManager.handleWeiboUserInfo(owner, this.activity, json);
		else if (this.loginType == 2)
			LoginManager.handleQqUserInfo(owner, this.activity, json);
		else if (this.loginType == 3) {
			BaseActivity activity = this.activity;
			JsonParser.getInstance();
			WeiXinUserInfoTO userInfo = JsonParser.fromJson(json.toString(), WeiXinUserInfoTO.class);
			// Registration needs both the stored WeChat access token (for the openid) and a
			// unionid; missing either, or a reply that does not parse, ends the flow with a
			// failure toast.
			if ((owner.getInstance().wxAccessToken == null) || (userInfo == null) || (userInfo.unionid == null)) {
				MessageHelper.getInstance();
				ToastUtil.show(activity, activity.getResources().getString(R.string.login_failed_text));
			}
			else
				owner.getInstance().register(activity, "weixin", owner.getInstance().wxAccessToken.getOpenid(), userInfo.nickname, userInfo.headimgurl, null, null, userInfo.sex);
		}
	}
}
