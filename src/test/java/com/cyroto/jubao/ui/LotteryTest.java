/*
 * Drives the lottery through Robolectric, from HomeActivity's welfare tab into LotteryActivity,
 * against BackendServer. Before each draw the server is restarted with a backend.seed property:
 * tests that expect a win use 5000, and tests that expect a loss use 0. Helpers send accelerometer
 * events and finger strokes over the scratch card, advance the main looper, and read each view's
 * private SoundPool fields by reflection to learn which sounds played. The `home` field holds one
 * HomeActivity per test so every open reuses its loaded list. The daily limit shows up as
 * PreferenceHelper keys that tests remove or read.
 */
package com.cyroto.jubao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabHost;

import com.cyroto.jubao.AppTestCase;
import com.cyroto.jubao.R;
import com.cyroto.jubao.data.to.WinnerItemUserlistTO;
import com.cyroto.jubao.helper.PreferenceHelper;
import com.cyroto.jubao.ui.widget.ConfirmDialogView;

import com.android.volley.RequestQueue;

import backend.BackendServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * The lottery opened from Home's welfare tab: scratch card and shake, the server's draw, the daily
 * limit, and the prize claim form.
 */
public class LotteryTest extends AppTestCase {

	/**
	 * Created lazily by open and kept for the rest of the test; JUnit makes a new test instance
	 * per test method, so each test starts without it.
	 */
	private HomeActivity home;

	@Before
	public void freshState() throws Exception {
		// Registers an accelerometer with the shadow SensorManager, so getDefaultSensor finds one
		// for the shake view and for shake().
		shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	@Test
	public void scratchPastHalfRevealsTheWinAndTheClaimIsSubmittedThenShared() {
		reseed(5000);
		signIn();
		LotteryActivity lottery = open(3);
		// The prize description comes from the server, so the test waits for it before checking
		// the static texts.
		waitFor(() -> texts(lottery).contains("《长街》纪念T恤，中奖后填写收货信息领取"));
		assertTrue(texts(lottery).containsAll(Arrays.asList("刮刮乐赢《长街》周边", "奖品信息", "《长街》纪念T恤")));
		View card = lottery.findViewById(R.id.eraseView);
		// The card takes the mask's width, and its height plus a margin above and below.
		assertEquals(300, card.getWidth());
		assertTrue(card.getHeight() > 180 && card.getHeight() < 230);
		ImageView result = (ImageView) lottery.findViewById(R.id.eraseView_result);
		// The result image is set once the draw answers; with this seed it is the win picture.
		waitFor(() -> result.getDrawable() != null);
		assertEquals(R.drawable.guaguale_win_awards, shadowOf(result.getDrawable()).getCreatedFromResId());

		// Stroking 50 of the 100 cells leaves the card unsettled, while 51 passes half and reveals
		// the win. idle(1) runs whatever the reveal schedules.
		scratch(card, 50);
		idle(1);
		assertFalse(lottery.isFinishing());
		scratch(card, 51);
		idle(1);
		assertTrue(lottery.isFinishing());
		assertTrue(played(lottery.scratchView, "mWinSoundPool", R.raw.zhong));
		PrizeResultActivity claim = next();
		// The prompt joins the draw's odds and the prize name. The email and phone below are
		// prefilled from the signed-in account.
		assertEquals("中奖概率仅有0.4，恭喜您！\n您获得了《长街》纪念T恤，请填写领奖信息", text(claim, R.id.prize_ood_propmt));
		assertEquals("xiaoming@example.com", text(claim, R.id.prize_emails));
		assertEquals("13800000000", text(claim, R.id.prize_phone));
		((EditText) claim.findViewById(R.id.prize_name)).setText("王小明");
		((EditText) claim.findViewById(R.id.prize_address)).setText("北京市海淀区某路2号");
		claim.findViewById(R.id.prize_sumbit_btn).performClick();
		// Submitting asks for confirmation first; only after it is accepted is the form sent.
		confirm(true);
		waitFor(claim::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		// After the claim, ShareActivity receives a share id and a text built from the prize and
		// odds.
		ShareActivity share = next();
		assertEquals("3002", share.getIntent().getStringExtra("INTENT_SHARE_ID"));
		assertEquals("我在追剧寻宝抽中了《长街》纪念T恤，中奖概率仅有0.4，快来试试手气！", share.getIntent().getStringExtra("INTENT_SHARE_CONTENT"));
	}

	@Test
	public void shakePastTheThresholdDrawsOnceWithSoundAndVibrationAndLoses() {
		reseed(0);
		signIn();
		LotteryActivity lottery = open(2);
		// The test waits for both the prize text and the three-row winners list, since they arrive
		// in separate replies.
		waitFor(() -> texts(lottery).contains("《星夜》电影票两张，中奖后填写收货信息领取") && list(lottery).getCount() == 3);
		assertEquals("追剧少女", ((WinnerItemUserlistTO) list(lottery).getItemAtPosition(2)).winner_name);
		// With z at 9.8, an x of 11 stays below the shake threshold and 20 passes it.
		shake(lottery, 11f);
		assertFalse(played(lottery.shakeView, "mYaoSoundPool", R.raw.yao));
		shake(lottery, 20f);
		assertTrue(played(lottery.shakeView, "mYaoSoundPool", R.raw.yao));
		// A shake past the threshold also vibrates for 200 ms.
		assertEquals(200, shadowOf((Vibrator) lottery.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		ImageView icon = (ImageView) lottery.findViewById(R.id.yaoyiyao_icon);
		// The loss icon appears once the draw replies, followed by the fail sound.
		waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.yaoyiyao_not_win_awards);
		assertTrue(played(lottery.shakeView, "mFailSoundPool", R.raw.fail));
		// A further shake after the draw adds no second shake sound, so one day allows only one
		// draw.
		shake(lottery, 20f);
		assertEquals(1, shadowOf((SoundPool) field(lottery.shakeView, "mYaoSoundPool")).getResourcePlaybacks(R.raw.yao).size());
		assertFalse(lottery.isFinishing());
	}

	@Test
	public void oneDrawADayPerActivityAndUserAndLeavingTheFreshCardAsksFirst() {
		reseed(0);
		signIn();
		LotteryActivity first = open(3);
		ImageView result = (ImageView) first.findViewById(R.id.eraseView_result);
		waitFor(() -> result.getDrawable() != null);
		// Leaving a fresh card asks first and does not finish until the dialog is confirmed.
		first.onBackPressed();
		assertFalse(first.isFinishing());
		assertEquals("放弃刮奖？", dialogTexts().get(0));
		confirm(true);
		assertTrue(first.isFinishing());

		// The day is spent: the card is gone, the result is shown, and leaving asks nothing.
		LotteryActivity again = open(3);
		assertEquals(View.GONE, again.findViewById(R.id.eraseView).getVisibility());
		ImageView old = (ImageView) again.findViewById(R.id.eraseView_old_result);
		assertEquals(R.drawable.guaguale_not_win_awards, shadowOf(old.getDrawable()).getCreatedFromResId());
		again.onBackPressed();
		assertTrue(again.isFinishing());
		// Another activity may still be drawn today, and the spent one by another user.
		LotteryActivity shake = open(2);
		// The shake activity still registers its sensor listener, so its draw remains open today.
		assertTrue(shadowOf((SensorManager) shake.getSystemService(Context.SENSOR_SERVICE)).getListeners().size() > 0);
		// Under another account the spent card is drawable again, so the limit is kept per user as
		// well as per activity.
		signIn("13900000001", "654321");
		LotteryActivity other = open(3);
		assertEquals(View.VISIBLE, other.findViewById(R.id.eraseView).getVisibility());
	}

	@Test
	public void shakeWinOpensTheClaimFormThatChecksItsFieldsAndAsksBeforeGivingUp() {
		reseed(5000);
		signIn();
		LotteryActivity lottery = open(2);
		shake(lottery, 20f);
		waitFor(lottery::isFinishing);
		assertTrue(played(lottery.shakeView, "mWinSoundPool", R.raw.zhong));
		PrizeResultActivity claim = next();
		assertTrue(text(claim, R.id.prize_ood_propmt).contains("《星夜》电影票两张"));
		// Each row gives name, address, email and phone, plus the toast expected. It blanks one
		// field at a time, then tries a bad email and a bad phone.
		String[][] cases = {
				{ "", "某路2号", "a@b.cn", "13800000000", "请输入姓名" },
				{ "王小明", "", "a@b.cn", "13800000000", "请输入地址" },
				{ "王小明", "某路2号", "", "13800000000", "请输入邮箱" },
				{ "王小明", "某路2号", "a@b.cn", "", "请输入手机号" },
				{ "王小明", "某路2号", "a@b", "13800000000", "请输入正确的邮箱" },
				{ "王小明", "某路2号", "a@b.cn", "2380000000", "请输入正确的手机号" } };
		int[] fields = { R.id.prize_name, R.id.prize_address, R.id.prize_emails, R.id.prize_phone };
		for (String[] c : cases) {
			// The reset makes the assertNull below see only dialogs opened by this submission.
			ShadowDialog.reset();
			for (int i = 0; i < fields.length; i++) {
				((EditText) claim.findViewById(fields[i])).setText(c[i]);
			}
			claim.findViewById(R.id.prize_sumbit_btn).performClick();
			assertEquals(c[4], ShadowToast.getTextOfLatestToast());
			// A rejected form shows its toast and opens no confirmation dialog.
			assertNull(ShadowDialog.getLatestDialog());
		}
		claim.onBackPressed();
		assertEquals(Arrays.asList("放弃领奖？", "放弃后将无法再领取奖品", "继续填写", "放弃"), dialogTexts());
		// Cancelling keeps the form open; only confirming the second prompt gives up and finishes
		// it.
		confirm(false);
		assertFalse(claim.isFinishing());
		claim.onBackPressed();
		confirm(true);
		assertTrue(claim.isFinishing());
	}

	@Test
	public void aDrawTheServerRefusesShowsItsMessageAndOneWithoutNetworkScratchesAsALoss() {
		reseed(0);
		signIn();
		PreferenceHelper prefs = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
		LotteryActivity first = open(2);
		shake(first, 20f);
		waitFor(() -> played(first.shakeView, "mFailSoundPool", R.raw.fail));
		// The server keeps its own count: a second draw the same day is refused with its message.
		prefs.remove("GUAGUALE_SHAKE_CAN_USE_DAY_FLAG300110001");
		LotteryActivity second = open(2);
		shake(second, 20f);
		toast("今天已经抽过了，明天再来吧");
		// The refusal leaves the flag reading 0, whereas the offline loss below sets the card's
		// flag above 0.
		assertEquals(0, prefs.getInt("GUAGUALE_SHAKE_CAN_USE_DAY_FLAG300110001"));

		backend.stop();
		// Offline, opening the card shows the network toast. Scratching 60 cells still settles as
		// a loss, with the fail sound and the loss dialog.
		LotteryActivity offline = open(3);
		toast("网络不可用，请检查网络");
		scratch(offline.findViewById(R.id.eraseView), 60);
		idle(1);
		assertTrue(played(offline.scratchView, "mFailSoundPool", R.raw.fail));
		assertEquals(Arrays.asList("很遗憾，没有中奖", "明天再来试试手气吧", "确定"), dialogTexts());
		assertTrue(prefs.getInt("GUAGUALE_SHAKE_CAN_USE_DAY_FLAG300210001") > 0);
	}

	@Test
	public void scratchingDoneBeforeASlowDrawAnswersWaitsForItsWin() {
		reseed(5000);
		signIn();
		// Opening the shake first loads home, and waitForReplies lets those requests finish, so
		// stopping the queue holds back only the card's draw.
		open(2);
		waitForReplies();
		// The draw's reply is held back until the card is scratched.
		RequestQueue queue = requestQueue();
		// A stopped Volley queue keeps the draw request waiting.
		queue.stop();
		LotteryActivity lottery = open(3);
		View card = lottery.findViewById(R.id.eraseView);
		// scratch divides the card's size, so the test waits for layout.
		waitFor(() -> card.getWidth() > 0);
		scratch(card, 60);
		idle(1);
		// While the draw is unanswered, scratching past half must not settle the card as a loss.
		assertFalse(played(lottery.scratchView, "mFailSoundPool", R.raw.fail));
		// Restarting the queue delivers the winning draw; the card then finishes with the win
		// sound and stores its win flag as "1".
		queue.start();
		waitFor(lottery::isFinishing);
		assertTrue(played(lottery.scratchView, "mWinSoundPool", R.raw.zhong));
		assertEquals("1", PreferenceHelper.getInstance(lottery).getString("GUAGUALE_SHAKE_WIN_FLAG300210001", "0"));
	}

	@Test
	public void aWinnersReplyWithoutItsUserListEmptiesTheLists() throws Exception {
		signIn();
		LotteryActivity lottery = open(2);
		waitFor(() -> list(lottery).getCount() == 3);
		// The reply succeeds but its userlist is null.
		JSONObject reply = new JSONObject("{\"status\":0,\"error_msg\":\"\",\"data\":{\"prefix\":\"恭喜\",\"suffix\":\"获得\",\"userlist\":null}}");
		// The listener is called directly with the reply, in place of a network response.
		new LotteryWinnerDataListener(lottery).pullDownDataBackListener(reply, null);
		assertTrue(lottery.listAdapter.isEmptyState());
		Intent intent = new Intent(lottery, WinnersListActivity.class).putExtra("INTENT_ACTIVITY_ACTID", "3003");
		// The winners page for another activity first loads two rows, then the same null-list
		// reply must leave it empty too.
		WinnersListActivity winners = Robolectric.buildActivity(WinnersListActivity.class, intent).setup().get();
		waitFor(() -> winners.winnersAdapter.getCount() == 2);
		new WinnersListDataListener(winners).pullDownDataBackListener(reply, null);
		assertTrue(winners.winnersAdapter.isEmptyState());
	}

	/** Opens a row of the welfare tab's ongoing list: 2 is the shake, 3 the scratch card. */
	private LotteryActivity open(int position) {
		if (home == null) {
			home = Robolectric.buildActivity(HomeActivity.class).setup().get();
			((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(1);
			waitFor(() -> home.findViewById(R.id.home_interest_view_image_ad_gallery) != null);
			// A finger resting on the banner keeps it from turning on its own.
			ViewGroup gallery = (ViewGroup) home.findViewById(R.id.home_interest_view_image_ad_gallery);
			gallery.getChildAt(0).dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1, 1));
			// The ongoing list has five rows once loaded; positions 2 and 3 are the lotteries.
			waitFor(() -> list(home).getCount() == 5);
		}
		// The item click needs no view; next() returns the activity it started.
		list(home).performItemClick(null, position, 0);
		return next();
	}

	private void reseed(long seed) {
		// The server reads the seed when it starts, so the property is set between stop and start.
		// It is cleared afterwards so later starts do not inherit it.
		backend.stop();
		System.setProperty("backend.seed", String.valueOf(seed));
		backend = BackendServer.start();
		System.clearProperty("backend.seed");
	}

	/** Shakes the phone along x; a draw follows one second later. */
	private static void shake(LotteryActivity lottery, float x) {
		SensorManager sensors = (SensorManager) lottery.getSystemService(Context.SENSOR_SERVICE);
		// The event is stamped with the accelerometer that freshState added; only x changes
		// between calls, with z held at gravity.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { x, 0f, 9.8f })
				.setTimestamp(1).build());
		// Advancing one second lets the delayed draw run.
		idle(1);
	}

	/** Draws the card once, as the screen does, then strokes over the first cells of its 10x10 grid. */
	private static void scratch(View card, int cells) {
		// Drawing once first lets the card build its mask at its laid-out size. The width and
		// height are then split into ten cells each way.
		card.draw(new Canvas(Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888)));
		float w = card.getWidth() / 10f;
		float h = card.getHeight() / 10f;
		card.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, w / 2, h / 2));
		for (int i = 0; i < cells; i++) {
			// Cell i sits at column i % 10 and row i / 10. With a 300-pixel card, w is 30 and i =
			// 12 strokes x = 2.5 * 30 = 75 in the second row; 51 cells fill rows 0 to 4 plus the
			// first cell of row 5.
			card.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, (i % 10 + 0.5f) * w, (i / 10 + 0.5f) * h));
		}
		card.dispatchTouchEvent(event(MotionEvent.ACTION_UP, w / 2, h / 2));
	}

	private static void idle(int seconds) {
		// idleFor moves the paused main looper's clock forward, running every task due in that
		// span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** Whether the view's sound pool played the sound; the pools are the views' own. */
	private static boolean played(Object view, String pool, int sound) {
		return shadowOf((SoundPool) field(view, pool)).wasResourcePlayed(sound);
	}

	private static Object field(Object owner, String name) {
		try {
			// getDeclaredField looks only at the view's own class, not its superclasses.
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			// A missing field fails the test as an assertion rather than an unchecked reflection
			// error.
			throw new AssertionError(e);
		}
	}

	private static List<String> dialogTexts() {
		return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
	}

	private static void confirm(boolean ok) {
		View view = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		// The confirm and cancel buttons belong to the ConfirmDialogView inside the latest
		// dialog's window.
		ConfirmDialogView dialog = find(view, ConfirmDialogView.class);
		(ok ? dialog.getConfirmButton() : dialog.getCancelButton()).performClick();
	}
}
