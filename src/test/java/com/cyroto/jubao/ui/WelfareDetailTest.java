/*
 * Walks welfare details the way a user reaches them: from the home screen's welfare tab into an
 * ongoing or ended detail, then through sign-in, the sign-up form, sharing, the fans lists and the
 * ended detail's resources. open builds the home screen once per test and keeps it in the home
 * field, and switches its list to ended rows through the filter popup when asked. confirm presses
 * the confirm button of the dialog a submit raises. In the first test the sign-up must come before
 * the detail is reopened, because only then does its button lead to the fans list.
 */
package com.cyroto.jubao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;

import com.cyroto.jubao.AppTestCase;
import com.cyroto.jubao.R;
import com.cyroto.jubao.data.to.ArticleItemTO;
import com.cyroto.jubao.data.to.FansWinnerItemTO;
import com.cyroto.jubao.ui.widget.ConfirmDialogView;
import com.cyroto.playsbox.widget.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Welfare details opened from Home's welfare tab: the ongoing one with its sign-up and fans list,
 * and the ended one with its resources.
 */
public class WelfareDetailTest extends AppTestCase {

	/**
	 * Built by the first open call of a test and reused for the rest of it; JUnit makes a new
	 * instance for each test method, so each test starts from a fresh home screen.
	 */
	private HomeActivity home;

	@Test
	public void ongoingDetailSignsInSignsUpSharesAndShowsTheFansList() {
		WelfareingActivity detail = open(false, 4);
		waitFor(() -> texts(detail).contains("报名后工作人员将电话联系确认，名额有限。"));
		assertTrue(texts(detail).containsAll(Arrays.asList("《星夜》首映发布会名额", "剧名：《星夜》首映发布会名额", "程野 许知夏 ", "我要报名")));
		ListView comments = ((PullToRefreshListView) detail.findViewById(R.id.comment_list)).getRefreshableView();
		waitFor(() -> comments.getCount() == 3);

		// Signed out, the button asks for sign-in first and reloads the detail when it returns.
		detail.findViewById(R.id.fuli_info_registration).performClick();
		// The detail starts the login screen for a result, so that result must be handed back
		// through receiveResult below before the detail reloads as signed in.
		Intent forLogin = shadowOf(detail).getNextStartedActivityForResult().intent;
		assertEquals(LoginActivity.class.getName(), forLogin.getComponent().getClassName());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, forLogin).setup().get();
		((EditText) login.findViewById(R.id.login_mobile_num)).setText("13800000000");
		((EditText) login.findViewById(R.id.login_mobile_pwd)).setText("123456");
		((CheckBox) login.findViewById(R.id.login_protocol_submit)).setChecked(true);
		login.findViewById(R.id.login_mobile).performClick();
		waitFor(login::isFinishing);
		shadowOf(detail).receiveResult(forLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		// Empties the queue of started activities so the next() that follows gets the form the
		// second click starts, not anything queued during login.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

		detail.findViewById(R.id.fuli_info_registration).performClick();
		RegistrationActivity form = next();
		// The form comes filled in from the account signed in above.
		assertEquals("xiaoming@example.com", text(form, R.id.registration_emails));
		assertEquals("13800000000", text(form, R.id.registration_phones));
		((EditText) form.findViewById(R.id.registration_content)).setText("想去首映");
		form.findViewById(R.id.registration_btn).performClick();
		// Submitting only raises a confirm dialog; the request goes out once that dialog is
		// confirmed.
		confirm();
		waitFor(form::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		ShareActivity share = next();
		assertEquals("3101", share.getIntent().getStringExtra("INTENT_SHARE_ID"));
		assertTrue(texts(share).contains("《星夜》首映发布会名额报名"));

		// Signed up, the detail's button opens the fans list, which stays empty until the chosen
		// fans are out, as they are for the ended meeting.
		WelfareingActivity again = open(false, 4);
		waitFor(() -> texts(again).contains("粉丝列表"));
		again.findViewById(R.id.fuli_info_registration).performClick();
		FansListActivity fans = next();

		WelfarendActivity ended = open(true, 5);
		waitFor(() -> texts(ended).contains("粉丝列表"));
		ended.findViewById(R.id.fuli_info_registration).performClick();
		FansListActivity chosen = next();
		waitFor(() -> list(chosen).getCount() == 4);
		assertTrue(texts(chosen).get(3).startsWith("恭喜以下粉丝获得参加《星夜》影迷见面会"));
		assertEquals("阿花", ((FansWinnerItemTO) list(chosen).getItemAtPosition(3)).user_nickname);
		// The ongoing welfare's fans list has an empty title and, once loaded, the prompt string
		// in place of names.
		assertEquals("", text(fans, R.id.fans_title));
		waitFor(() -> texts(fans).contains(fans.getString(R.string.fuli_fans_list_prompt)));
	}

	@Test
	public void signUpFormRefusesMissingOrBadFieldsAndKeepsThemWhenTheServerIsDown() {
		signIn();
		WelfareingActivity detail = open(false, 4);
		waitFor(() -> texts(detail).contains("我要报名"));
		detail.findViewById(R.id.fuli_info_registration).performClick();
		RegistrationActivity form = next();
		// Each case holds content, email, phone and the toast expected for them. The first content
		// is blanks only and counts as missing, the fourth email has nothing after the at sign,
		// and the last phone has seven digits.
		String[][] cases = {
				{ "  ", "xiaoming@example.com", "13800000000", "请输入内容" },
				{ "想去", "", "13800000000", "请输入邮箱" },
				{ "想去", "xiaoming@example.com", "", "请输入手机号" },
				{ "想去", "xiaoming@", "13800000000", "请输入正确的邮箱" },
				{ "想去", "xiaoming@example.com", "1380000", "请输入正确的手机号" } };
		for (String[] c : cases) {
			// Resetting the dialog record makes the null check below mean that this very case
			// raised no confirm dialog.
			ShadowDialog.reset();
			((EditText) form.findViewById(R.id.registration_content)).setText(c[0]);
			((EditText) form.findViewById(R.id.registration_emails)).setText(c[1]);
			((EditText) form.findViewById(R.id.registration_phones)).setText(c[2]);
			form.findViewById(R.id.registration_btn).performClick();
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
			assertNull(ShadowDialog.getLatestDialog());
		}
		((EditText) form.findViewById(R.id.registration_phones)).setText("13800000000");
		form.findViewById(R.id.registration_btn).performClick();
		// The server is stopped after the dialog is up but before it is confirmed, so only the
		// submission itself fails.
		backend.stop();
		confirm();
		toast("网络不可用，请检查网络");
		// A failed submission leaves the form open with what was typed, ready for another try.
		assertFalse(form.isFinishing());
		assertEquals("想去", text(form, R.id.registration_content));
	}

	@Test
	public void endedDetailShowsItsAtlasAndOpensVideoAndArticleResources() {
		WelfarendActivity ended = open(true, 4);
		ListView resources = list(ended);
		waitFor(() -> resources.getCount() == 4);
		assertTrue(texts(ended).containsAll(Arrays.asList("《长街》探班福利", "十位粉丝走进《长街》片场。", "探班现场", "更多", "精彩视频")));
		assertFalse(texts(ended).contains("我要报名"));

		// The more link opens the whole atlas under the welfare's resource id, and the second
		// thumbnail opens the stills viewer at index 1, the thumbnail's zero-based place.
		ended.findViewById(R.id.atlas_more_resource).performClick();
		Intent atlas = started();
		assertEquals(TelevisionAtlasActivity.class.getName(), atlas.getComponent().getClassName());
		assertEquals("4101", atlas.getStringExtra("INTENT_ID"));
		ended.findViewById(R.id.atlas_icon2).performClick();
		Intent still = started();
		assertEquals(StillsAtlasActivity.class.getName(), still.getComponent().getClassName());
		assertEquals(1, still.getIntExtra("INTENT_INDEX", -1));

		// Row 2 is a video resource that plays in the video web screen, and row 3 is an article
		// that opens in the gossip article screen.
		resources.performItemClick(null, 2, 0);
		WelfarendVideoWebActivity video = next();
		assertTrue(texts(video).contains("探班视频"));
		assertEquals("http://video.app-site.example/play/4102.html", shadowOf((WebView) video.findViewById(R.id.videoplayer_webview_id)).getLastLoadedUrl());

		resources.performItemClick(null, 3, 0);
		GossipInfoActivity article = next();
		assertEquals("1013", ((ArticleItemTO) article.getIntent().getSerializableExtra("INTENT_GOSSIP_KEY")).article_id);
		waitFor(() -> article.infoView != null);
		assertTrue(shadowOf(article.infoView.getWebView()).getLastLoadDataWithBaseURL().data.contains("林小雨片场受伤，工作室发声明"));
	}

	/** Opens a row of the welfare tab's ongoing or ended list. */
	@SuppressWarnings("unchecked")
	private <T extends Activity> T open(boolean ended, int position) {
		// The first call builds the home screen, moves to tab 1, waits for the banner gallery, and
		// then waits for the five ongoing rows.
		if (home == null) {
			home = Robolectric.buildActivity(HomeActivity.class).setup().get();
			((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(1);
			waitFor(() -> home.findViewById(R.id.home_interest_view_image_ad_gallery) != null);
			// A finger resting on the banner keeps it from turning on its own.
			ViewGroup gallery = (ViewGroup) home.findViewById(R.id.home_interest_view_image_ad_gallery);
			gallery.getChildAt(0).dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1, 1));
			waitFor(() -> list(home).getCount() == 5);
			// The ended list is reached through the filter popup's second button and holds six
			// rows.
			if (ended) {
				home.findViewById(R.id.navigationbar_right_btn_layout).performClick();
				shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_select2).performClick();
				waitFor(() -> list(home).getCount() == 6);
			}
		} else if (ended && list(home).getCount() == 5) {
			home.findViewById(R.id.navigationbar_right_btn_layout).performClick();
			shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_select2).performClick();
			waitFor(() -> list(home).getCount() == 6);
		}
		list(home).performItemClick(null, position, 0);
		// next() returns the activity the row click started, so the type the caller expects must
		// match the screen that row opens.
		return (T) next();
	}

	/**
	 * Needs a dialog raised by the last submit; finds the ConfirmDialogView inside that dialog's
	 * window and clicks its confirm button.
	 */
	private static void confirm() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		find(dialog.getWindow().getDecorView(), ConfirmDialogView.class).getConfirmButton().performClick();
	}
}
