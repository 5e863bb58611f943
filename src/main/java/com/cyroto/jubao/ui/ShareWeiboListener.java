/*
 * Handles the Weibo authorization result for sharing. Completion parses and stores the access
 * token, reports the share and toasts success. Cancel toasts a cancel message, and SDK exceptions
 * are ignored.
 */
package com.cyroto.jubao.ui;

import android.os.Bundle;

import com.cyroto.jubao.R;
import com.cyroto.jubao.auth.WeiboAuthStore;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.helper.ShareHelper;
import com.cyroto.jubao.ui.widget.ToastUtil;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

final class ShareWeiboListener implements WeiboAuthListener {

	final ShareActivity activity;

	ShareWeiboListener(ShareActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel() {
        MessageHelper.getInstance();
        ToastUtil.show(activity.context,
                activity.context.getResources()
                .getString(R.string.share_cancel));
	}

	@Override
	public void onComplete(Bundle values) {
        // The token is built from the returned bundle and saved with the application context
        // rather than the activity. This happens before the share is reported.
        Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
        WeiboAuthStore.saveWeiboToken(activity.getApplicationContext(), token);
        ShareHelper.getInstance().reportShare();
        MessageHelper.getInstance();
        ToastUtil.show(activity.context,
                activity.context.getResources()
                .getString(R.string.share_success));
	}

	@Override
	public void onWeiboException(WeiboException exception) {}
	
}
