/*
 * Receives WeChat SDK responses for both login authorization and sharing, shows a toast for each
 * result and then closes itself. createContentView hands the launching intent to the SDK with this
 * activity as handler, and that is what routes the result into onResp. A flag in ShareHelper tells
 * a share response apart from a login one. A successful login stores the returned code in
 * LoginManager and starts the access-token request.
 */
package com.cyroto.jubao.wxapi;

import android.content.Context;
import android.view.View;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.R;
import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.helper.ShareHelper;
import com.cyroto.jubao.ui.base.BaseActivity;
import com.cyroto.jubao.ui.widget.ToastUtil;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	private Context activity;
	private View rootView;

	@Override
	protected final View createContentView() {
		activity = this;
		LoginManager.getInstance().wxApi.handleIntent( getIntent(), this);
		PlaysBoxApp.getInstance().addActivity(this);

		getNavigationBar().setTitle(
				activity.getResources().getString(R.string.person_login_for_msn_weixin_authorization));
		getNavigationBar().setLeftButtonClickListener(new BackClickListener(this));

		rootView = View.inflate(this, R.layout.activity_weixin_layout, null);

		return rootView;
	}

	@Override
	protected final View loadData() {
		PlaysBoxApp.getInstance().addActivity(this);
		return null;
	}
	
	@Override
	public final void onResp(BaseResp resp) {
		//相应微信认证
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			MessageHelper.getInstance();
			ToastUtil.show(activity,
					activity.getResources().getString(R.string.person_authorization_error));
			finish();
			break;
		case BaseResp.ErrCode.ERR_OK:
			// The share flag is cleared before reporting so that the next successful response is
			// treated as a login rather than another share.
			if (ShareHelper.getInstance().isShared()) {
				MessageHelper.getInstance();
				ToastUtil.show(activity,
						activity.getResources().getString(R.string.share_success));
				ShareHelper.getInstance().setShared(false);
				ShareHelper.getInstance().reportShare();
			} else {
				// Any successful response received outside a share must be a SendAuth.Resp, or
				// this cast throws ClassCastException.
				SendAuth.Resp weixinResp = (SendAuth.Resp)resp;
				LoginManager.getInstance().weixinCode = weixinResp.code.toString();
				LoginManager.getInstance().fetchWeixinAccessToken(this);
			}
			finish();
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			String message = activity.getResources().getString(R.string.weibosdk_demo_toast_auth_canceled);
			if (ShareHelper.getInstance().isShared()) {
				message = activity.getResources().getString(R.string.share_cancel);
				ShareHelper.getInstance().setShared(false);
			}
			MessageHelper.getInstance();
			ToastUtil.show(activity, message);
			finish();
			break;
		// Any other code leaves the activity open and shows no message.
		default:
			break;
		}
	}
}
