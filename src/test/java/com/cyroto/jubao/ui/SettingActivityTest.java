/*
 * Drives SettingActivity and the screens it opens: the about WebViewActivity, FeedbackActivity,
 * and the personal tab of HomeActivity. Results are checked through toasts, the image loader's
 * disk cache, started activities and LoginManager. The feedback form is checked one field at a
 * time, in the order content, email, mobile, before a send reaches the server. Stopping and
 * restarting the server gives the network error and success paths.
 */
package com.cyroto.jubao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TabHost;

import com.cyroto.jubao.AppTestCase;
import com.cyroto.jubao.R;
import com.cyroto.jubao.constant.UrlConstants;
import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.playsbox.application.BaseApp;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import backend.BackendServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;

/**
 * Settings: clear cache, the about page, the feedback form and sign-out.
 */
public class SettingActivityTest extends AppTestCase {

	@Test
	public void clearCacheEmptiesTheImageCacheAndAboutOpens() throws Exception {
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// With nothing in the cache, the button only prompts that there are no images.
		setting.findViewById(R.id.setting_delete_file_btn).performClick();
		toast(setting.getString(R.string.prompt_no_img));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String image = "http://static.app-site.example/img/user/10001.jpg";
		DiskCache cache = BaseApp.getInstance().imageLoader.getDiskCache();
		// One three-byte entry is saved under the image URL; findInCache confirms it is there
		// before the clear.
		cache.save(image, new ByteArrayInputStream(new byte[] { 1, 2, 3 }), null);
		assertNotNull(DiskCacheUtils.findInCache(image, cache));
		setting.findViewById(R.id.setting_delete_file_btn).performClick();
		toast(setting.getString(R.string.prompt_delete_img_success));
		assertNull(DiskCacheUtils.findInCache(image, cache));

		setting.findViewById(R.id.setting_about_btn).performClick();
		WebViewActivity about = next();
		assertEquals(setting.getString(R.string.about), text(about, R.id.navigationbar_title_tv));
		// The about page loads UrlConstants.aboutUsUrl into its WebView, read through the shadow's
		// last loaded URL.
		assertEquals(UrlConstants.aboutUsUrl, shadowOf((WebView) about.findViewById(R.id.webview_id)).getLastLoadedUrl());
	}

	@Test
	public void feedbackIsCheckedThenSent() {
		signIn();
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		setting.findViewById(R.id.setting_feedback_btn).performClick();
		FeedbackActivity feedback = next();
		// The email and phone start filled from the signed-in user.
		assertEquals("xiaoming@example.com", text(feedback, R.id.feed_back_emails));
		assertEquals("13800000000", text(feedback, R.id.feed_back_phones));
		// Content of spaces only counts as empty, so the content prompt shows even though the
		// contact details are valid.
		send(feedback, "   ", "xiaoming@example.com", "13800000000");
		toast(feedback.getString(R.string.person_setting_feedback_input_content));
		// An email with no domain fails; the content is valid here, so the email prompt is the one
		// shown.
		send(feedback, "多一些综艺", "xiaoming@", "13800000000");
		toast(feedback.getString(R.string.person_login_input_correct_email));
		// A seven-digit phone number fails the mobile check.
		send(feedback, "多一些综艺", "xm@example.com", "1380000");
		toast(feedback.getString(R.string.person_login_input_correct_mobile));
		((EditText) feedback.findViewById(R.id.feed_back_qq)).setText("12345678");
		backend.stop();
		// With every field valid but the server stopped, the send ends in the network error toast.
		send(feedback, "多一些综艺", "xm@example.com", "13800000000");
		toast(feedback.getString(R.string.net_error));
		backend = BackendServer.start();
		send(feedback, "多一些综艺", "xm@example.com", "13800000000");
		// The reply comes asynchronously, and the form finishes on success.
		waitFor(feedback::isFinishing);
		toast(feedback.getString(R.string.submit_succes));

		// The contact details typed are kept for the next time.
		setting.findViewById(R.id.setting_feedback_btn).performClick();
		FeedbackActivity again = next();
		assertEquals("xm@example.com", text(again, R.id.feed_back_emails));
		assertEquals("12345678", text(again, R.id.feed_back_qq));
	}

	@Test
	public void signOutLeavesThePersonalTabSignedOut() {
		// While signed out, the sign-out button is hidden.
		assertEquals(View.GONE, Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.setting_signout_btn).getVisibility());
		signIn();
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity home = controller.get();
		((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(4);
		// The name view exists only once the tab's content is built, so it is checked for null
		// before its text.
		waitFor(() -> home.findViewById(R.id.person_person_name) != null && text(home, R.id.person_person_name).equals("小明"));
		home.findViewById(R.id.person_setting_btn).performClick();
		SettingActivity setting = next();
		setting.findViewById(R.id.setting_signout_btn).performClick();
		waitFor(setting::isFinishing);
		assertFalse(LoginManager.getInstance().isLoggedIn());
		// The personal tab is checked after a pause and resume of the home screen, as happens when
		// the settings screen closes over it.
		controller.pause().resume();
		waitFor(() -> text(home, R.id.person_person_name).equals(home.getString(R.string.person_not_login)));
	}

	/**
	 * Sets content, email and phone, leaves every other field as it is, then taps send.
	 */
	private static void send(FeedbackActivity feedback, String content, String email, String phone) {
		((EditText) feedback.findViewById(R.id.feed_back_content)).setText(content);
		((EditText) feedback.findViewById(R.id.feed_back_emails)).setText(email);
		((EditText) feedback.findViewById(R.id.feed_back_phones)).setText(phone);
		feedback.findViewById(R.id.feed_back_btn).performClick();
	}
}
