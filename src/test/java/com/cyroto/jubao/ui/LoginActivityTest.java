/*
 * Drives LoginActivity through Robolectric against a local BackendServer and checks each sign-in
 * path by the toast it leaves, the user LoginManager then holds, and the activity started next.
 * The helpers open the screen with the agreement box set, fill and submit the mobile form, and
 * step through the SMS dialog into PerfectActivity. Tests stop the shared `backend` field to cut
 * the network and reassign it from BackendServer.start before going on. The reply helper builds
 * sign-in callbacks by reflection so raw JSON can be fed to them without a server.
 */
package com.cyroto.jubao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cyroto.jubao.AppTestCase;
import com.cyroto.jubao.R;
import com.cyroto.jubao.auth.WeixinAuthStore;
import com.cyroto.jubao.constant.UrlConstants;
import com.cyroto.jubao.data.to.UserItemTO;
import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.jubao.ui.base.BaseActivity;
import com.cyroto.playsbox.callback.NetWorkSuccessCallback;

import backend.BackendServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;

/**
 * Sign-in by mobile and password, Weibo, QQ and WeChat, the agreement page, registration by SMS
 * code and password reset.
 */
public class LoginActivityTest extends AppTestCase {

	@Test
	public void mobileSignInChecksTheFormThenTheServer() {
		// The agreement box is left unchecked, so the first well-formed submission is stopped by
		// the agreement toast before any field check runs.
		LoginActivity login = open(false);
		mobile(login, "13800000000", "123456");
		toast(R.string.person_login_protocol_ok_str);
		((CheckBox) login.findViewById(R.id.login_protocol_submit)).setChecked(true);
		// With the box checked, a ten-digit number fails the mobile check and an empty password
		// fails the password check, all before anything reaches the server.
		mobile(login, "1380000000", "123456");
		toast(R.string.person_login_input_correct_mobile);
		mobile(login, "13800000000", "");
		toast(R.string.person_login_input_pwd);
		// A well-formed but wrong password does reach the server, and its error message becomes
		// the toast.
		mobile(login, "13800000000", "654321");
		toast("手机号或密码错误");
		// With the server stopped the request fails with the network error toast, and nobody is
		// left signed in.
		backend.stop();
		mobile(login, "13800000000", "123456");
		toast(R.string.net_error);
		assertFalse(LoginManager.getInstance().isLoggedIn());

		// BackendServer.start returns a new server, so the field is reassigned; the same
		// LoginActivity is reused for the retry.
		backend = BackendServer.start();
		mobile(login, "13800000000", "123456");
		// Success finishes LoginActivity, and the signed-in user carries uid 10001 and the typed
		// number.
		waitFor(login::isFinishing);
		assertEquals("10001", user().uid);
		assertEquals("13800000000", user().mobile);
	}

	@Test
	public void weiboQqAndWechatSignInRegisterTheAccount() {
		// Each third-party button registers an account named by the provider. The logout after
		// each one keeps the next isLoggedIn wait from passing at once.
		open(true).findViewById(R.id.login_sina).performClick();
		waitFor(() -> LoginManager.getInstance().isLoggedIn());
		assertEquals("微博用户1000001", user().unickname);
		assertEquals(HomeActivity.class, next().getClass());
		LoginManager.getInstance().logout();

		open(true).findViewById(R.id.login_qq).performClick();
		waitFor(() -> LoginManager.getInstance().isLoggedIn());
		assertEquals("QQ用户", user().unickname);
		LoginManager.getInstance().logout();

		LoginActivity login = open(true);
		// Without WeChat installed the button only shows a toast. After installWechat the click
		// starts another activity, which is already finishing when checked, and the sign-in then
		// completes.
		login.findViewById(R.id.login_wein).performClick();
		toast(R.string.person_login_for_msn_weixin_no_app);
		installWechat();
		login.findViewById(R.id.login_wein).performClick();
		assertTrue(next().isFinishing());
		waitFor(() -> LoginManager.getInstance().isLoggedIn());
		assertEquals("微信用户", user().unickname);
	}

	@Test
	public void storedTokensOutliveAnInterruptedSignIn() {
		// The first QQ attempt fails on the network. The second, with the server back, must
		// succeed from the token the first attempt stored.
		backend.stop();
		LoginActivity login = open(true);
		login.findViewById(R.id.login_qq).performClick();
		toast(R.string.net_error);
		backend = BackendServer.start();
		// Clearing the network-error toast makes the count below cover only the retry.
		ShadowToast.reset();
		login.findViewById(R.id.login_qq).performClick();
		waitFor(() -> LoginManager.getInstance().isLoggedIn());
		// The stored QQ token was used: only the app's sign-in toast, none from QQ's own sign-in.
		assertEquals(1, ShadowToast.shownToastCount());
		LoginManager.getInstance().logout();

		installWechat();
		open(true).findViewById(R.id.login_wein).performClick();
		next();
		waitFor(() -> LoginManager.getInstance().isLoggedIn());
		// The stored expiry is compared with the current time, so it is an absolute moment in
		// milliseconds. Its distance from now must fall between 7000 and 7200 seconds, which
		// allows a 7200-second lifetime less the time the test takes. `login` serves here only as
		// a Context.
		long expiry = WeixinAuthStore.loadWeixinToken(login).getExpires_in() - System.currentTimeMillis();
		assertTrue(expiry > 7000 * 1000L && expiry <= 7200 * 1000L);
	}

	@Test
	public void signInRepliesThatDoNotParseShowTheFailure() throws Exception {
		LoginActivity login = open(true);
		// An error reply whose data is an empty list, as a PHP server writes an empty map.
		reply("MobileLoginCallback", login, "{\"status\":1,\"error_msg\":\"\",\"data\":[]}");
		toast(R.string.login_failed_text);
		// Without the reset, the toast check below could be met by the first failure's toast.
		ShadowToast.reset();
		// An empty expires_in cannot be read as a number, so the WeChat token callback must report
		// the failure too.
		reply("WeixinTokenCallback", login, "{\"openid\":\"wx1\",\"expires_in\":\"\"}");
		toast(R.string.login_failed_text);
	}

	@Test
	public void agreementOpensInTheWebPage() {
		open(true).findViewById(R.id.login_protocol_submit_prompt).performClick();
		WebViewActivity page = next();
		assertEquals(page.getString(R.string.person_login_protocol_title), title(page));
		// The shadow WebView records the last URL it loaded, which must be the agreement address.
		assertEquals(UrlConstants.agreementUrl, shadowOf((WebView) page.findViewById(R.id.webview_id)).getLastLoadedUrl());
	}

	@Test
	public void registrationBySmsCode() {
		LoginActivity login = open(false);
		// The right navigation button opens the SMS dialog. Confirming it with no number shows the
		// mobile prompt, so the button is clicked again for a fresh dialog.
		login.findViewById(R.id.navigationbar_right_btn_layout).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		toast("请输入手机号");
		login.findViewById(R.id.navigationbar_right_btn_layout).performClick();
		PerfectActivity perfect = verifyPhone("13700000000");
		// The same PerfectActivity serves registration and password reset; its title shows which
		// mode it opened in.
		assertEquals(perfect.getString(R.string.person_perfect_info), title(perfect));
		// The password checks come in order: empty, five characters (too short), then two entries
		// that differ.
		fill(perfect, "", "", "新人");
		toast(R.string.person_login_input_pwd);
		fill(perfect, "12345", "12345", "新人");
		toast(R.string.person_login_input_correct_pwd);
		fill(perfect, "123456", "123457", "新人");
		toast(R.string.person_login_input_pwd_diff);
		fill(perfect, "123456", "123456", "新人");
		// A valid form finishes PerfectActivity, signs in under the typed nickname, and opens
		// HomeActivity.
		waitFor(perfect::isFinishing);
		assertEquals("新人", user().unickname);
		assertEquals("13700000000", user().mobile);
		assertEquals(HomeActivity.class, next().getClass());

		// After logout the same number passes SMS verification again, but the server refuses the
		// registration on submit.
		LoginManager.getInstance().logout();
		open(false).findViewById(R.id.navigationbar_right_btn_layout).performClick();
		fill(verifyPhone("13700000000"), "123456", "123456", "又一个");
		toast("该手机号已经注册");
	}

	@Test
	public void passwordResetThenSignInWithTheNewOne() {
		LoginActivity login = open(true);
		login.findViewById(R.id.login_find_pwd).performClick();
		PerfectActivity perfect = verifyPhone("13800000000");
		assertEquals(perfect.getString(R.string.person_reset_pw), title(perfect));
		// The nickname stays empty, which the reset form accepts.
		fill(perfect, "abcdef", "abcdef", "");
		waitFor(perfect::isFinishing);
		// LoginActivity stays open after the reset, so the old password is refused there and the
		// new one signs in.
		assertFalse(login.isFinishing());
		mobile(login, "13800000000", "123456");
		toast("手机号或密码错误");
		mobile(login, "13800000000", "abcdef");
		waitFor(() -> LoginManager.getInstance().isLoggedIn());
	}

	private static LoginActivity open(boolean agreed) {
		// setup runs the activity through create, start and resume, so its views exist when the
		// box is set.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((CheckBox) login.findViewById(R.id.login_protocol_submit)).setChecked(agreed);
		return login;
	}

	private static void mobile(LoginActivity login, String mobile, String pwd) {
		((EditText) login.findViewById(R.id.login_mobile_num)).setText(mobile);
		((EditText) login.findViewById(R.id.login_mobile_pwd)).setText(pwd);
		// Nothing is awaited here; callers check a toast or wait for the outcome themselves.
		login.findViewById(R.id.login_mobile).performClick();
	}

	/** Types the number into the SMS page, which checks it with the server and reports it verified. */
	private static PerfectActivity verifyPhone(String phone) {
		// The SMS page is the latest AlertDialog, and its custom view is the number field.
		AlertDialog page = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(page).getView()).setText(phone);
		page.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Verification goes through the server asynchronously, so the test waits until an activity
		// start is queued before next() takes it.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return next();
	}

	private static void fill(PerfectActivity perfect, String pwd, String again, String nick) {
		((EditText) perfect.findViewById(R.id.register_setpwd)).setText(pwd);
		((EditText) perfect.findViewById(R.id.register_setpwd_agin)).setText(again);
		((EditText) perfect.findViewById(R.id.register_set_name)).setText(nick);
		perfect.findViewById(R.id.navigationbar_right_btn_layout).performClick();
	}

	/** Hands the reply to the sign-in step's callback as the network layer does. */
	private static void reply(String callback, LoginActivity login, String json) throws Exception {
		// The callback class is found by name in the helper package. Its declared constructor
		// takes the LoginManager and the activity it reports to.
		Constructor<?> constructor = Class.forName("com.cyroto.jubao.helper." + callback)
				.getDeclaredConstructor(LoginManager.class, BaseActivity.class);
		// setAccessible lets the test call the constructor whatever its access level.
		constructor.setAccessible(true);
		((NetWorkSuccessCallback) constructor.newInstance(LoginManager.getInstance(), login)).onNetWorkSuccess(new JSONObject(json), null);
	}

	private static UserItemTO user() {
		// The assertions read fields of LoginManager's current user directly.
		return LoginManager.getInstance().currentUser;
	}

	private static String title(BaseActivity activity) {
		return ((TextView) activity.findViewById(R.id.navigationbar_title_tv)).getText().toString();
	}

	private static void toast(int id) {
		// The resource is resolved so that toast checks compare text.
		toast(RuntimeEnvironment.getApplication().getString(id));
	}
}
