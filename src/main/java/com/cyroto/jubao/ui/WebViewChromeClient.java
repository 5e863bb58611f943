/*
 * Once the page reports 100 percent progress, dismisses the host activity's loading helper, then
 * passes every update on to the base client.
 */
package com.cyroto.jubao.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebViewChromeClient extends WebChromeClient {
	final WebViewActivity activity;
	
	private WebViewChromeClient(WebViewActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored and only forwards to the private constructor.
	 */
	WebViewChromeClient(WebViewActivity activity, byte b) {
		this(activity);
	}
	
    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
    	if (newProgress == 100) {
			this.activity.hostActivity.getHelper().dismiss();
		}
    	super.onProgressChanged(view, newProgress);
    }
}
