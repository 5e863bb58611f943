/*
 * On a web load error, replaces the activity's web container content with the pull-to-refresh
 * error layout, makes the container visible and shows the network error message.
 */
package com.cyroto.jubao.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyroto.jubao.R;
import com.cyroto.jubao.helper.MessageHelper;

final class WebViewErrorClient extends WebViewClient {
	final WebViewActivity activity;
	
	private WebViewErrorClient(WebViewActivity activity){
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored and only forwards to the private constructor.
	 */
	WebViewErrorClient(WebViewActivity activity, byte b) {
		this(activity);
	}
	
	@Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl){
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Each error replaces the container's error view, so repeated failures show only one.
        View errorView = View.inflate(this.activity, R.layout.widget_pull_to_refresh_error_layout, null);
        this.activity.webContainer.removeAllViews();
        this.activity.webContainer.addView(errorView);
        // The container is made visible so that the error view shows even if the container was
        // hidden before.
        this.activity.webContainer.setVisibility(View.VISIBLE);
        MessageHelper.getInstance();
        MessageHelper.showNetError(activity);
    }
}
