/*
 * Drives the login screen. createContentView binds the views and routes every click through one
 * shared listener into handleViewClick, which gates each action on the protocol checkbox. Mobile
 * login checks the inputs and hands an account string to LoginManager. Weibo, QQ and WeChat each
 * reuse a stored, unexpired token to fetch the user's info, or else start that platform's
 * authorisation. loginType records the chosen platform so that onActivityResult can pass Weibo's
 * result back to its SSO handler.
 */
package com.cyroto.jubao.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.smssdk.SMSSDK;
import cn.smssdk.gui.CountryPage;
import cn.smssdk.gui.RegisterPage;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.R;
import com.cyroto.jubao.auth.QqAuthStore;
import com.cyroto.jubao.auth.WeiboAuthStore;
import com.cyroto.jubao.auth.WeixinAuthStore;
import com.cyroto.jubao.constant.UrlConstants;
import com.cyroto.jubao.data.to.QQAuth2AccessTO;
import com.cyroto.jubao.data.to.WeinXinAuth2AccessTO;
import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.helper.ApkInstaller;
import com.cyroto.jubao.helper.StringUtils;
import com.cyroto.jubao.ui.base.BaseActivity;
import com.cyroto.jubao.ui.widget.ToastUtil;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;

import java.util.HashMap;

/**
 * Login screen for mobile/password and Weibo, QQ and WeChat login; every action but the protocol
 * link is blocked until the protocol box is checked.
 */
public class LoginActivity extends BaseActivity {
	/**
	 * 0 until a social button is clicked, then 1 for Weibo, 2 for QQ and 3 for WeChat, matching
	 * the type passed to fetchOpenUserInfo.
	 */
	int loginType = 0;
	Context context;
	TextView countryText;
	private RelativeLayout countryLayout;
	TextView codeText;
	EditText mobileInput;
	EditText pwdInput;
	private TextView findPwdText;
	private Button mobileLoginButton;
	private Button sinaButton;
	private Button qqButton;
	private Button weixinButton;
	CheckBox protocolCheckBox;
	private TextView protocolPrompt;
	HashMap<String, String> countryRules;
	String countryId;
	/**
	 * Calling code placed in the "(+code)" account prefix; it stays "86" unless it is reassigned.
	 */
	String countryCode = "86";
	private View contentView;

	@Override
	protected final View createContentView() {
		this.context = this;
		// Stored on the shared LoginManager rather than on this activity, which is why onDestroy
		// must set it back to null.
		LoginManager.getInstance().intentFlag = getIntent().getStringExtra("INTENT_JUMP_FROM_ACTIVITY_FLAG_KEY");
		PlaysBoxApp.getInstance().setCurrentActivity(this);
		getNavigationBar().setTitle(context.getResources().getString(R.string.person_login_btn));
		getNavigationBar().setLeftButtonClickListener(new LoginBackClickListener(this));
		getNavigationBar().setRightButtonText(context.getResources().getString(R.string.person_register));
		getNavigationBar().setRightButtonClickListener(new LoginActionClickListener(this));

		contentView = View.inflate(this, R.layout.activity_login_layout, null);
		countryText = (TextView) contentView.findViewById(R.id.login_mobile_country);
		countryLayout = (RelativeLayout) contentView.findViewById(R.id.login_mobile_country_layout);
		codeText = (TextView) contentView.findViewById(R.id.login_mobile_code);
		mobileInput = (EditText) contentView.findViewById(R.id.login_mobile_num);
		pwdInput = (EditText) contentView.findViewById(R.id.login_mobile_pwd);
		mobileLoginButton = (Button) contentView.findViewById(R.id.login_mobile);
		findPwdText = (TextView) contentView.findViewById(R.id.login_find_pwd);
		sinaButton = (Button) contentView.findViewById(R.id.login_sina);
		qqButton = (Button) contentView.findViewById(R.id.login_qq);
		weixinButton = (Button) contentView.findViewById(R.id.login_wein);
		protocolCheckBox = (CheckBox) contentView.findViewById(R.id.login_protocol_submit);
		protocolPrompt = (TextView) contentView.findViewById(R.id.login_protocol_submit_prompt);
		
		// One listener instance serves all seven views; handleViewClick tells them apart by view
		// id.
		protocolPrompt.setOnClickListener(clickListener);
		countryLayout.setOnClickListener(clickListener);
		mobileLoginButton.setOnClickListener(clickListener);
		sinaButton.setOnClickListener(clickListener);
		qqButton.setOnClickListener(clickListener);
		weixinButton.setOnClickListener(clickListener);
		findPwdText.setOnClickListener(clickListener);
		
		return contentView;
	}
	
	@Override
	protected final View loadData() {
		PlaysBoxApp.getInstance().setCurrentActivity(this);
		return null;
	}
	
	/**
	 * Created at field initialisation with this activity, before createContentView attaches it to
	 * the views.
	 */
	private View.OnClickListener clickListener = new LoginViewClickListener(this);

	// Handles the clicks of all login views; the protocol must be accepted first, except to read it
	static void handleViewClick(LoginActivity activity, View view) {
		// The protocol check runs before the switch; only the protocol link opens before the box
		// is checked, so that the protocol can be read first.
		if (!activity.protocolCheckBox.isChecked() && view.getId() != R.id.login_protocol_submit_prompt) {
			MessageHelper.getInstance();
			ToastUtil.show(activity.context, activity.context.getResources().getString(R.string.person_login_protocol_ok_str));
		} else {
			switch (view.getId()) {
			case R.id.login_mobile_country_layout: {
				activity.countryId = "42";
				CountryPage countryPage = new CountryPage();
				countryPage.setCountryId(activity.countryId);
				countryPage.setCountryRuls(activity.countryRules);
				countryPage.setCallback(new LoginCountryCallback(activity));
				countryPage.showForResult(activity.context, null, null);
				break;
			}
			case R.id.login_mobile: {
				String mobile = activity.mobileInput.getText().toString();
				if (StringUtils.isEmpty(mobile)) {
					MessageHelper.getInstance();
					ToastUtil.show(activity.context, activity.context.getResources().getString(R.string.person_login_input_mobile));
					break;
				}
				// Counts characters, not digits, and sets only a minimum: 10 characters are
				// rejected, while 11 or more pass.
				if (mobile.length() < 11) {
					MessageHelper.getInstance();
					ToastUtil.show(activity.context, activity.context.getResources().getString(R.string.person_login_input_correct_mobile));
					break;
				}
				String pwd = activity.pwdInput.getText().toString();
				if (StringUtils.isEmpty(pwd)) {
					MessageHelper.getInstance();
					ToastUtil.show(activity.context, activity.context.getResources().getString(R.string.person_login_input_pwd));
					break;
				}
				// For code "86" and mobile "12345678901" the account becomes "(+86)12345678901".
				String account = "(+" + activity.countryCode + ")" + mobile;
				LoginManager.getInstance().mobileLogin(activity, account, pwd);
				break;
			}
			case R.id.login_find_pwd:
				// Type 1 opens the register page from the find-password link, while showRegister
				// uses type 0.
				activity.showRegisterPage(1);
				break;
			case R.id.login_sina: {
				// loginType is set before authorising so that onActivityResult routes the result
				// to Weibo's handler.
				activity.loginType = 1;
				Oauth2AccessToken token = WeiboAuthStore.loadWeiboToken(activity);
				// A stored token is reused only if it exists, its expiry time is still after now
				// and its token string is non-empty. Otherwise a new SSO handler is stored on
				// LoginManager, where onActivityResult can reach it.
				if (token == null || token.getExpiresTime() - System.currentTimeMillis() <= 0L || StringUtils.isEmpty(token.getToken())) {
					LoginManager.getInstance().weiboAuth = new SsoHandler(activity, LoginManager.getInstance().weiboSsoHandler);
					LoginManager.getInstance().weiboAuth.authorize(new LoginWeiboAuthListener(activity));
					break;
				}
				LoginManager.getInstance().fetchOpenUserInfo(activity, 1, true);
				break;
			}
			case R.id.login_qq: {
				activity.loginType = 2;
				QQAuth2AccessTO qqToken = QqAuthStore.loadQqToken(activity);
				// Same reuse rule as Weibo, using getExpires_in as the expiry instant and checking
				// the access token string.
				if (qqToken == null || qqToken.getExpires_in() - System.currentTimeMillis() <= 0L
						|| StringUtils.isEmpty(qqToken.getAccess_token())) {
					LoginQqAuthCompleteListener qqListener = new LoginQqAuthCompleteListener(activity, activity);
					LoginManager.getInstance().qqAuth.login(activity, "all", qqListener);
					break;
				}
				LoginManager.getInstance().fetchOpenUserInfo(activity, 2, true);
				break;
			}
			case R.id.login_wein: {
				activity.loginType = 3;
				// WeChat needs its app installed; without it, only a toast is shown and no request
				// is sent.
				if (!ApkInstaller.isAppInstalled(activity.context, "com.tencent.mm")) {
					MessageHelper.getInstance();
					ToastUtil.show(activity.context, activity.context.getResources().getString(R.string.person_login_for_msn_weixin_no_app));
					break;
				}
				WeinXinAuth2AccessTO weixinToken = WeixinAuthStore.loadWeixinToken(activity);
				if (weixinToken == null || weixinToken.getExpires_in() - System.currentTimeMillis() <= 0L
						|| StringUtils.isEmpty(weixinToken.getOpenid())) {
					// With no usable token, an auth request with scope snsapi_userinfo is sent
					// through LoginManager's wxApi. Its result does not come through
					// onActivityResult, where loginType 3 falls to default.
					SendAuth.Req req = new SendAuth.Req();
					req.scope = "snsapi_userinfo";
					req.state = "wechat_sdk_demo";
					LoginManager.getInstance().wxApi.sendReq(req);
					break;
				}
				LoginManager.getInstance().fetchOpenUserInfo(activity, 3, true);
				break;
			}
			case R.id.login_protocol_submit_prompt: {
				// Opens the agreement in WebViewActivity with its title and URL; this is the only
				// case reachable while the box is unchecked.
				Intent intent = new Intent(activity.context, WebViewActivity.class);
				intent.putExtra("INTENT_TITLE", activity.context.getResources().getString(R.string.person_login_protocol_title));
				intent.putExtra("INTENT_URL", UrlConstants.agreementUrl);
				activity.context.startActivity(intent);
				break;
			}
			default:
				break;
			}
		}
	}

	static void showRegister(LoginActivity activity) {
		activity.showRegisterPage(0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only Weibo's result is forwarded here; every other loginType ends with no action.
		switch (loginType) {
		case 1:
			if (LoginManager.getInstance().weiboAuth != null) {
				LoginManager.getInstance().weiboAuth.authorizeCallBack(requestCode, resultCode, data);
			}
			break;
		case 2:
			if (LoginManager.getInstance().qqAuth != null) {
				Tencent tencent = LoginManager.getInstance().qqAuth;
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		// Every SMS SDK event handler is removed and the shared intentFlag is cleared before the
		// base class tears the activity down.
		SMSSDK.unregisterAllEventHandler();
		LoginManager.getInstance().intentFlag = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SMSSDK.getNewFriendsCount();
	}

	final void showRegisterPage(int type) {
		// type is 0 from showRegister and 1 from the find-password link. It is passed only to the
		// SMS event handler, while the user-exists callback is the same for both.
		RegisterPage registerPage = new RegisterPage();
		registerPage.setCheckUserExisCallback(new LoginUserCheckCallback(this));
		registerPage.setRegisterCallback(new LoginSmsEventHandler(this, type));
		registerPage.show(this);
	}
}
