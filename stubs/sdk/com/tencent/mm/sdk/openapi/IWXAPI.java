package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

// Stand-in for the WeChat SDK's IWXAPI. Each request succeeds at once: as WeChat would, it starts
// the app's wxapi.WXEntryActivity, whose intent handleIntent turns into the response.
public class IWXAPI {
	static final String CODE = "wx-code-1000001";
	private static final String EXTRA_ERR_CODE = "wxapi_err_code";
	private static final String EXTRA_CODE = "wxapi_code";

	private final Context context;

	IWXAPI(Context context) {
		this.context = context;
	}

	/**
	 * This returns nothing, unlike the SDK's registerApp, which returns whether registration
	 * succeeded.
	 */
	public void registerApp(String appId) {
	}

	/** Sign-in: the response carries the stand-in account's code. */
	public void sendReq(SendAuth.Req req) {
		reply(new Intent().putExtra(EXTRA_CODE, CODE));
	}

	public void sendReq(SendMessageToWX.Req req) {
		reply(new Intent());
	}

	private void reply(Intent intent) {
		intent.setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
		context.startActivity(intent);
	}

	/** Hands the handler the response carried by the intent; other intents are ignored. */
	public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
		if (!intent.hasExtra(EXTRA_ERR_CODE)) {
			return;
		}
		BaseResp resp = new BaseResp();
		if (intent.hasExtra(EXTRA_CODE)) {
			SendAuth.Resp authResp = new SendAuth.Resp();
			authResp.code = intent.getStringExtra(EXTRA_CODE);
			resp = authResp;
		}
		resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
		handler.onResp(resp);
	}
}
