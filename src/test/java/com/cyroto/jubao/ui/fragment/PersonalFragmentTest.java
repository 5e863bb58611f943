/*
 * Exercises the personal tab of the home screen against the test server: the signed-in summary,
 * the once-a-day check-in with its network failure and refusals, and the entries that open other
 * screens when signed out and signed in. tab builds the home screen and switches to tab 4. open
 * clicks an entry and checks the screen it starts by class and navigation-bar title. signIn comes
 * before tab for a signed-in summary; a sign-in made after the tab is open shows only after a
 * pause and resume.
 */
package com.cyroto.jubao.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TabHost;

import com.cyroto.jubao.AppTestCase;
import com.cyroto.jubao.R;
import com.cyroto.jubao.constant.UrlConstants;
import com.cyroto.jubao.data.api.ApiUrls;
import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.jubao.ui.HomeActivity;
import com.cyroto.jubao.ui.LoginActivity;
import com.cyroto.jubao.ui.MyCommentListActivity;
import com.cyroto.jubao.ui.MyCreditActivity;
import com.cyroto.jubao.ui.MyPrizeListActivity;
import com.cyroto.jubao.ui.MyWalletActivity;
import com.cyroto.jubao.ui.PersonalInfoActivity;
import com.cyroto.jubao.ui.SettingActivity;
import com.cyroto.jubao.ui.WebViewActivity;

import backend.BackendServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.URL;
import java.time.LocalDate;

/**
 * The personal tab: the signed-in summary, the daily check-in and the entries it opens.
 */
public class PersonalFragmentTest extends AppTestCase {

	@Test
	public void signedInSummaryThenDailyCheckin() {
		signIn();
		HomeActivity home = tab().get();
		// Once the level prompt is there, the user summary has come back from the server.
		waitFor(() -> text(home, R.id.person_score_prompt).equals("离升到3级还差30分"));
		assertEquals("小明", text(home, R.id.person_person_name));
		assertEquals("120分", text(home, R.id.person_score));
		// The state of today's check-in, which the tab asks for as it opens, comes back before the tap.
		waitForReplies();
		home.findViewById(R.id.person_sign_btn).performClick();
		// A check-in adds 5 to the 120 points, hides the button and shows the counters in its
		// place.
		waitFor(() -> text(home, R.id.person_score).equals("125分"));
		assertEquals(View.GONE, home.findViewById(R.id.person_sign_btn).getVisibility());
		assertEquals("共签到5天", text(home, R.id.person_sign_layout_content1));
		// Today and the three days before it, as far as they fall in this month.
		int row = Math.min(4, LocalDate.now().getDayOfMonth());
		assertEquals("本月1日起连续签到" + row + "天", text(home, R.id.person_sign_layout_content2));
	}

	@Test
	public void checkinIsOnceADayAndNeedsTheServer() throws Exception {
		signIn();
		HomeActivity home = tab().get();
		waitFor(() -> text(home, R.id.person_score_prompt).equals("离升到3级还差30分"));
		// With the server down, the click only shows the network-error toast; a new server is then
		// started for the rest of the test.
		backend.stop();
		home.findViewById(R.id.person_sign_btn).performClick();
		toast(home.getString(R.string.net_error));
		backend = BackendServer.start();

		// Checked in on another device meanwhile: the server refuses a second one today.
		new URL(ApiUrls.apiUrl + "/jubao_checkin/user_checkin?uid=10001").openStream().close();
		home.findViewById(R.id.person_sign_btn).performClick();
		toast("今天已经签到过了");
		assertEquals(-1, LoginManager.getInstance().currentUser.checkin_today_status);
		// A refusal whose data is an empty list, as a PHP server writes an empty map, shows its message too.
		PersonalFragment personal = (PersonalFragment) home.getSupportFragmentManager().findFragmentByTag("PersonalFragment");
		// Hands the callback a reply directly instead of through the network, with null as its
		// second argument.
		new CheckinCallback(personal).onNetWorkSuccess(new JSONObject("{\"status\":-1,\"error_msg\":\"签到失败\",\"data\":[]}"), null);
		toast("签到失败");

		// Signed in again, the tab asks for today's state and shows the counters instead of the button.
		LoginManager.getInstance().logout();
		signIn();
		HomeActivity again = tab().get();
		waitFor(() -> again.findViewById(R.id.person_sign_layout).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, again.findViewById(R.id.person_sign_btn).getVisibility());
		assertEquals("共签到5天", text(again, R.id.person_sign_layout_content1));
	}

	@Test
	public void signedOutEntriesLeadToSignInAndBack() {
		ActivityController<HomeActivity> controller = tab();
		HomeActivity home = controller.get();
		assertEquals(home.getString(R.string.person_not_login), text(home, R.id.person_person_name));
		assertEquals(View.GONE, home.findViewById(R.id.person_sign_btn).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.person_sign_layout).getVisibility());
		open(home, R.id.person_prize_btn, MyPrizeListActivity.class, R.string.person_prize);
		open(home, R.id.person_tucao_btn, MyCommentListActivity.class, R.string.person_tucao);
		WebViewActivity level = open(home, R.id.person_leve_btn, WebViewActivity.class, R.string.person_level);
		assertEquals(UrlConstants.levelUrl, shadowOf((WebView) level.findViewById(R.id.webview_id)).getLastLoadedUrl());
		open(home, R.id.person_setting_btn, SettingActivity.class, R.string.person_setting);
		// Credit and wallet get no title check here; each is opened with a flag naming the
		// personal tab as where it came from.
		for (int id : new int[] { R.id.person_credit_btn, R.id.person_money_btn }) {
			home.findViewById(id).performClick();
			assertEquals("INTENT_FROM_PERSON_FLAG_KEY", next().getIntent().getStringExtra("INTENT_JUMP_FROM_ACTIVITY_FLAG_KEY"));
		}
		home.findViewById(R.id.person_layout).performClick();
		assertEquals(LoginActivity.class, next().getClass());

		signIn();
		// Pausing and resuming makes the tab read the new sign-in and show the summary, with the
		// button, because today's check-in is not done yet.
		controller.pause().resume();
		waitFor(() -> text(home, R.id.person_score).equals("120分"));
		assertEquals("小明", text(home, R.id.person_person_name));
		assertEquals(View.VISIBLE, home.findViewById(R.id.person_sign_btn).getVisibility());
	}

	@Test
	public void signedInEntriesShowCreditWalletAndProfile() {
		signIn();
		HomeActivity home = tab().get();
		// The account's money is loaded by the tab, and waiting for it makes sure the wallet and
		// its detail screen have the amount to show.
		waitFor(() -> "1.50".equals(LoginManager.getInstance().currentUser.user_money));
		MyCreditActivity credit = open(home, R.id.person_credit_btn, MyCreditActivity.class, R.string.person_credit);
		assertEquals("120分", text(credit, R.id.my_credit_prompt_content));
		MyWalletActivity wallet = open(home, R.id.person_money_btn, MyWalletActivity.class, R.string.person_wallet);
		wallet.findViewById(R.id.wallet_dibs_btn).performClick();
		assertEquals("\uffe51.50元", text(next(), R.id.my_wallet_dibs_content));
		open(home, R.id.person_layout, PersonalInfoActivity.class, R.string.person_info);
	}

	private static ActivityController<HomeActivity> tab() {
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		((TabHost) controller.get().findViewById(android.R.id.tabhost)).setCurrentTab(4);
		// The score view exists only once the personal tab's fragment has built its view.
		waitFor(() -> controller.get().findViewById(R.id.person_score) != null);
		return controller;
	}

	/**
	 * Clicks the entry, then checks that the started screen has the given class and that its
	 * navigation-bar title is the given string resource.
	 */
	private static <T extends Activity> T open(HomeActivity home, int entry, Class<T> screen, int title) {
		home.findViewById(entry).performClick();
		T activity = next();
		assertEquals(screen, activity.getClass());
		assertEquals(home.getString(title), text(activity, R.id.navigationbar_title_tv));
		return activity;
	}
}
