/*
 * Starts the web page screen with a title and an address in its intent, then calls the page's
 * chrome and view clients by hand to check the loading dialog and the error view. The dialog shown
 * while loading closes once progress reaches 100. A load error makes the error layout visible and
 * shows the network-error toast.
 */
package com.cyroto.jubao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyroto.jubao.AppTestCase;
import com.cyroto.jubao.R;
import com.cyroto.jubao.constant.UrlConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The in-app web page: its title, the page, the loading indicator and the error view.
 */
public class WebViewActivityTest extends AppTestCase {

	@Test
	public void pageLoadsUnderItsTitleAndShowsTheErrorView() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
		intent.putExtra("INTENT_TITLE", "我的等级");
		intent.putExtra("INTENT_URL", UrlConstants.levelUrl);
		// setup() runs the activity through create, start and resume, so the title is set and the
		// page load has begun before any check.
		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		WebView web = (WebView) page.findViewById(R.id.webview_id);
		assertEquals("我的等级", ((TextView) page.findViewById(R.id.navigationbar_title_tv)).getText().toString());
		assertEquals(UrlConstants.levelUrl, shadowOf(web).getLastLoadedUrl());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Progress goes straight to the chrome client the activity installed, and 100 is the value
		// that closes the dialog.
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		ViewGroup errors = (ViewGroup) page.findViewById(R.id.layout_id);
		assertEquals(View.GONE, errors.getVisibility());
		// The view client's error callback shows the error layout, which stays gone until an error
		// arrives and then holds a single child.
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", UrlConstants.levelUrl);
		assertEquals(View.VISIBLE, errors.getVisibility());
		assertEquals(1, errors.getChildCount());
		assertEquals(page.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
	}
}
