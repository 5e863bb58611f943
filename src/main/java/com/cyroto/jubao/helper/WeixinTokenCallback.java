/*
 * Handles the reply to LoginManager.fetchWeixinAccessToken. It parses the token, writes it to the
 * "com_weixin_sdk_android" preferences, and then starts the user-info step through
 * fetchOpenUserInfo with type 3. Unlike the other login callbacks, it never shows or dismisses the
 * activity's progress helper.
 */
package com.cyroto.jubao.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyroto.jubao.R;
import com.cyroto.jubao.data.to.WeinXinAuth2AccessTO;
import com.cyroto.jubao.ui.base.BaseActivity;
import com.cyroto.jubao.ui.widget.ToastUtil;
import com.cyroto.playsbox.callback.NetWorkSuccessCallback;
import com.cyroto.playsbox.json.JsonParser;

import org.json.JSONObject;

final class WeixinTokenCallback implements NetWorkSuccessCallback {
    final LoginManager loginManager;
    private final BaseActivity activity;

    WeixinTokenCallback(LoginManager loginManager, BaseActivity activity) {
        this.loginManager = loginManager;
        this.activity = activity;
    }

    @Override
    public final void onNetWorkDisabled() {
        MessageHelper.getInstance();
        MessageHelper.showNetError(loginManager.context);
    }

    @Override
    public final void onNetWorkFailure(Throwable error, String message) {
        MessageHelper.getInstance();
        MessageHelper.showBackDataFailed(loginManager.context);
    }

    @Override
    public final void onNetWorkStart() {

    }

    @Override
    public final void onNetWorkSuccess(JSONObject data, String[] hasNewDataType) {
        // Parse json
        JsonParser.getInstance();
        WeinXinAuth2AccessTO weixinTO = JsonParser.fromJson(data.toString(), WeinXinAuth2AccessTO.class);
        Context c = loginManager.context;
        // Nothing is stored when the manager has no context, yet the user-info request below is
        // still made whenever an openid was parsed.
        if (c != null) {
            if (weixinTO != null) {
                // token information
                SharedPreferences preferences = c.getSharedPreferences("com_weixin_sdk_android",
                        Context.MODE_APPEND);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("openid", weixinTO.getOpenid());
                editor.putString("scope", weixinTO.getScope());
                editor.putString("access_token", weixinTO.getAccess_token());
                editor.putString("refresh_token", weixinTO.getRefresh_token());
                // expires_in is turned from seconds into an absolute time in milliseconds: a value
                // of 7200 at current time T becomes T + 7,200,000.
                editor.putLong("expires_in", System.currentTimeMillis() + weixinTO.getExpires_in() * 1000L);
                editor.commit();
            }
        }
        // get user info from weixin
        if (weixinTO != null && StringUtils.isNotEmpty(weixinTO.openid)) {
            // The preferences are committed before this call, which for type 3 reloads the token
            // through WeixinAuthStore rather than using a field. Without a parsed openid, the
            // login-failed toast below ends the flow.
            loginManager.fetchOpenUserInfo(activity, 3, true);
        }else{
        	MessageHelper.getInstance();
        	ToastUtil.show(activity, activity.getResources().getString(R.string.login_failed_text));
        }
    }
}
