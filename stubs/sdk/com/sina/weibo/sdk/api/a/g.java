package com.sina.weibo.sdk.api.a;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.WeiboAuthListener;

// Stand-in for the Weibo SDK's share API (obfuscated name g): a() registers the app, the
// four-argument a(...) shares and a(Intent, f) reads the reply. A share succeeds at once: the
// reply comes back to the sharing activity as a new intent, as Weibo's would.
public class g {
	private static final String EXTRA_RESULT = "weibo_share_result";

	g() {
	}

	public void a() {
	}

	public void a(Activity activity, j request, String token, WeiboAuthListener listener) {
		Intent reply = new Intent(activity, activity.getClass());
		reply.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		reply.putExtra(EXTRA_RESULT, 0);
		activity.startActivity(reply);
	}

	/** Hands the handler the reply carried by the intent; other intents are ignored. */
	public void a(Intent intent, f handler) {
		if (intent.hasExtra(EXTRA_RESULT)) {
			c response = new c();
			response.b = intent.getIntExtra(EXTRA_RESULT, 0);
			handler.a(response);
		}
	}
}
