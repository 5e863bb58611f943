/*
 * Singleton that opens the share screen and reports a share to the server. startShare packs the
 * share fields into Intent extras; setResId stores the resource id that reportShare later sends,
 * and the shared flag is only stored and read back here.
 */
package com.cyroto.jubao.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyroto.jubao.R;
import com.cyroto.jubao.data.api.ApiUrls;
import com.cyroto.jubao.request.HttpRequest;
import android.net.Uri;
import com.cyroto.jubao.ui.ShareActivity;

public final class ShareHelper {
	private static ShareHelper self = null;
	private boolean shared;
	private String resId;

	private ShareHelper() {
	}

	public static synchronized ShareHelper getInstance() {
		if (self == null)
			self = new ShareHelper();
		return self;
	}
	public static void startShare(Context context, String id, String title, String content, String iconUrl) {
		Intent intent = new Intent(context, ShareActivity.class);
		intent.putExtra("INTENT_SHARE_ID", id);
		intent.putExtra("INTENT_SHARE_TITLE", title);
		intent.putExtra("INTENT_SHARE_ICONURL", iconUrl);
		intent.putExtra("INTENT_SHARE_CONTENT", content);
		intent.putExtra("INTENT_SHARE_FLAG", true);
		intent.putExtra("INTENT_SHARE_FROM", context.getResources().getString(R.string.cancel_str));
		// context must be an Activity, because the transition is set by casting it after the
		// screen starts.
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.activity_open, 0);
	}

	public final void setResId(String id) {
		this.resId = id;
	}
	public final boolean isShared() {
		return this.shared;
	}
	public final void setShared(boolean flag) {
		this.shared = flag;
	}
	public final void reportShare() {
		// Nothing is sent when no user is logged in.
		if (LoginManager.getInstance().isLoggedIn()) {
			String uid = LoginManager.getInstance().currentUser.uid;
			// resId stays null if setResId was never called, in which case the res_id parameter is
			// left out.
			String resId = ShareHelper.getInstance().resId;
			Uri.Builder builder = ApiUrls.apiUrl.buildUpon();
			builder.appendPath("jubao_user");
			builder.appendPath("user_action");
			if (StringUtils.isNotEmpty(uid)) 
				builder.appendQueryParameter("uid", uid);
			// Only uid and res_id can be omitted; the constant action strings are never empty, so
			// action_type and action_param are always appended.
			if (StringUtils.isNotEmpty("share")) 
				builder.appendQueryParameter("action_type", "share");
			if (StringUtils.isNotEmpty(resId)) 
				builder.appendQueryParameter("res_id", resId);
			if (StringUtils.isNotEmpty("weixin")) 
				builder.appendQueryParameter("action_param", "weixin");
			
			Uri uri = builder.build();
			new HttpRequest(uri).get(new NoOpCallback(this));
		}
	}
}
