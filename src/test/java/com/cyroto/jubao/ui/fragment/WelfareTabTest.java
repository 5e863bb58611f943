package com.cyroto.jubao.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.cyroto.jubao.AppTestCase;
import com.cyroto.jubao.R;
import com.cyroto.jubao.data.to.ActivityFuliItemTO;
import com.cyroto.jubao.data.to.WinnerItemUserlistTO;
import com.cyroto.jubao.ui.HomeActivity;
import com.cyroto.jubao.ui.LoginActivity;
import com.cyroto.jubao.ui.LotteryActivity;
import com.cyroto.jubao.ui.WelfarendActivity;
import com.cyroto.jubao.ui.WelfareingActivity;
import com.cyroto.jubao.ui.WinnersListActivity;
import com.cyroto.playsbox.widget.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Home's welfare tab: the two lists, the banner's winners line, the rows' screens, pulls, and the
 * way back from an ended activity's winners.
 */
public class WelfareTabTest extends AppTestCase {

	private static final List<String> ONGOING = Arrays.asList("摇一摇赢《星夜》电影票", "刮刮乐赢《长街》周边", "《星夜》首映发布会名额");
	private static final List<String> ENDED = Arrays.asList("刮刮乐赢见面会门票", "摇一摇赢签名照", "《长街》探班福利", "《星夜》影迷见面会");

	private ActivityController<HomeActivity> home;
	private WelfareFragment tab;
	private ListView list;

	@Test
	public void ongoingByDefaultThenEndedEachRowOpeningItsScreen() {
		signIn();
		open();
		assertTrue(texts(tab.getView()).contains("恭喜追剧少女获得主演签名海报 恭喜吃瓜群众获得《一起出发》见面会门票 恭喜阿花获得《一起出发》见面会门票 恭喜小明获得林小雨签名照 "));
		assertEquals("进行中", ((TextView) tab.navBar.findViewById(R.id.navigationbar_right_btn)).getText());
		Intent shake = click(2);
		assertEquals(LotteryActivity.class.getName(), shake.getComponent().getClassName());
		assertEquals("3001", shake.getStringExtra("INTENT_ACTIVITY_ACTID"));
		assertEquals(1, shake.getIntExtra("INTENT_TYPE", -1));
		assertEquals(0, click(3).getIntExtra("INTENT_TYPE", -1));
		assertEquals(WelfareingActivity.class.getName(), click(4).getComponent().getClassName());
		// The banner's shake activity opens the shake screen too.
		AdapterView<?> banner = (AdapterView<?>) ((ViewGroup) tab.getView().findViewById(R.id.home_interest_view_image_ad_gallery)).getChildAt(0);
		banner.performItemClick(null, 0, 0);
		Intent bannerShake = started();
		assertEquals("3001", bannerShake.getStringExtra("INTENT_ACTIVITY_ACTID"));
		assertEquals(1, bannerShake.getIntExtra("INTENT_TYPE", -1));

		filter(R.id.btn_select2, ENDED);
		assertEquals("已结束", ((TextView) tab.navBar.findViewById(R.id.navigationbar_right_btn)).getText());
		Intent winners = click(2);
		assertEquals(WinnersListActivity.class.getName(), winners.getComponent().getClassName());
		assertEquals("3003", winners.getStringExtra("INTENT_ACTIVITY_ACTID"));
		assertEquals(WelfarendActivity.class.getName(), click(4).getComponent().getClassName());
		filter(R.id.btn_select1, ONGOING);
	}

	@Test
	public void signedOutLotteryRowAsksToSignInFirst() {
		open();
		Intent login = click(3);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("INTENT_FROM_TREASURE_FLAG_KEY", login.getStringExtra("INTENT_JUMP_FROM_ACTIVITY_FLAG_KEY"));
	}

	@Test
	public void pullDownReloadsPullUpFindsNoMoreAndAFailedReloadKeepsTheRows() {
		open();
		PullToRefreshListView view = (PullToRefreshListView) tab.getView().findViewById(R.id.pull_refresh_list);
		pull(view, 1);
		assertTrue(texts(view.getStartIndicator()).get(1).startsWith("最近更新:"));
		waitFor(() -> !view.getStartIndicator().isShown());
		assertEquals(ONGOING, names(list));

		list.setSelection(list.getCount() - 1);
		waitFor(() -> list.getLastVisiblePosition() == list.getCount() - 1);
		pull(view, -1);
		toast("没有更多数据了");

		backend.stop();
		list.setSelection(0);
		waitFor(() -> list.getFirstVisiblePosition() == 0);
		pull(view, 1);
		toast("网络不可用，请检查网络");
		assertEquals(ONGOING, names(list));
	}

	@Test
	public void endedActivityWinnersThenRobPrizesBackToTheOngoingTab() {
		open();
		filter(R.id.btn_select2, ENDED);
		Intent open = click(2);
		home.pause().stop();
		WinnersListActivity winners = Robolectric.buildActivity(WinnersListActivity.class, open).setup().get();
		PullToRefreshListView rows = (PullToRefreshListView) winners.findViewById(R.id.pull_refresh_list);
		waitFor(() -> texts(rows).contains("本期活动中奖用户"));
		assertTrue(texts(winners.getWindow().getDecorView()).contains("刮刮乐赢见面会门票"));
		assertEquals(Arrays.asList("吃瓜群众", "阿花"), names(rows.getRefreshableView()));
		// The next page keeps to this activity: the older winner of another one is not added.
		pull(rows, -1);
		toast("没有更多数据了");
		assertEquals(Arrays.asList("吃瓜群众", "阿花"), names(rows.getRefreshableView()));

		winners.findViewById(R.id.rob_prizes_btn).performClick();
		assertTrue(winners.isFinishing());
		Intent back = started();
		assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
		// Home is singleTask: the system hands the intent to the running Home, which comes back.
		home.newIntent(back).restart().resume();
		waitFor(() -> names(list).equals(ONGOING));
		assertEquals(1, ((TabHost) home.get().findViewById(android.R.id.tabhost)).getCurrentTab());
		assertEquals("进行中", ((TextView) tab.navBar.findViewById(R.id.navigationbar_right_btn)).getText());
	}

	private void open() {
		// The finger's first touch puts the window in touch mode, where lists keep no selection.
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		home = Robolectric.buildActivity(HomeActivity.class).setup();
		((TabHost) home.get().findViewById(android.R.id.tabhost)).setCurrentTab(1);
		waitFor(() -> home.get().getSupportFragmentManager().findFragmentById(android.R.id.tabcontent) instanceof WelfareFragment);
		tab = (WelfareFragment) home.get().getSupportFragmentManager().findFragmentById(android.R.id.tabcontent);
		// A finger resting on the banner keeps it from turning on its own.
		ViewGroup gallery = (ViewGroup) tab.getView().findViewById(R.id.home_interest_view_image_ad_gallery);
		gallery.getChildAt(0).dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1, 1));
		list = tab.welfareView.getPullToRefreshListView();
		waitFor(() -> names(list).equals(ONGOING) && texts(tab.getView()).toString().contains("恭喜"));
	}

	private void filter(int item, List<String> expected) {
		tab.navBar.findViewById(R.id.navigationbar_right_btn_layout).performClick();
		assertTrue(tab.filterPopup.isShowing());
		tab.filterPopup.getContentView().findViewById(item).performClick();
		waitFor(() -> names(list).equals(expected));
		assertFalse(tab.filterPopup.isShowing());
	}

	private Intent click(int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
		return started();
	}

	/** Drags the list down from its top (1) or up from its bottom (-1) past the indicator, and lets go. */
	private static void pull(View view, int direction) {
		float x = view.getWidth() / 2f;
		float y = direction > 0 ? 10 : view.getHeight() - 10;
		view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x, y));
		view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, x, y + direction * 40));
		view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, x, y + direction * 400));
		view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x, y + direction * 400));
	}

	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			Object item = list.getItemAtPosition(i);
			if (item instanceof ActivityFuliItemTO) {
				names.add(((ActivityFuliItemTO) item).activity_name);
			} else if (item instanceof WinnerItemUserlistTO) {
				names.add(((WinnerItemUserlistTO) item).winner_name);
			}
		}
		return names;
	}
}
