/*
 * Drives the TV tab of the home screen. It shows a three-column grid of shows under a banner that
 * fills the first row, a category menu that filters the shows, pull-down refresh and pull-up
 * paging, and banner items that open different screens. openTab selects tab 3 and waits until the
 * grid has its shows, and names reads the show names in adapter order. pullUp and pullDown scroll
 * the grid to its end or start before drag sends the touch events.
 */
package com.cyroto.jubao.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.TabHost;
import android.widget.TextView;

import com.cyroto.jubao.AppTestCase;
import com.cyroto.jubao.R;
import com.cyroto.jubao.data.to.ShowItemTO;
import com.cyroto.jubao.ui.HomeActivity;
import com.cyroto.jubao.ui.LotteryActivity;
import com.cyroto.jubao.ui.TelevisionActivity;
import com.cyroto.jubao.ui.WebViewActivity;
import com.cyroto.jubao.ui.WelfarendActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The TV tab: show grid under its banner, category menu, refresh and paging, banner taps.
 */
public class TelevisionFragmentTest extends AppTestCase {

	/**
	 * The full list as the all category shows it, in grid order.
	 */
	private static final List<String> ALL = Arrays.asList("星夜", "长街", "一起出发", "雾港", "青春里", "歌声里", "远行", "锦衣");

	@Test
	public void tvTabShowsTheGridUnderItsBannerAndOpensATappedShow() {
		TelevisionFragment tv = openTab();
		// The banner's Gallery is looked up inside the banner view's hierarchy.
		Gallery banner = find(tv.bannerView.getView(), Gallery.class);
		waitFor(() -> banner.getCount() > 0);
		assertEquals(ALL, names(tv));
		// A tap on the banner's row opens nothing.
		tv.gridView.performItemClick(tv.gridView.getChildAt(0), 0, 0);
		// The banner fills the first row of three cells, so the second show is cell 4.
		tv.gridView.performItemClick(tv.gridView.getChildAt(4), 4, 4);
		Intent intent = started();
		assertEquals(TelevisionActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("2002", ((ShowItemTO) intent.getSerializableExtra("INTENT_SHOW_ITEM_KEY")).show_id);
	}

	@Test
	public void categoryMenuMapsEachButtonToItsTypeAndLabel() {
		TelevisionFragment tv = openTab();
		// The buttons are visited out of order and end on the first, so the last check brings back
		// the full list. Each button's label and its shows sit at the same index in labels and
		// shows.
		int[] buttons = { R.id.btn_select2, R.id.btn_select3, R.id.btn_select4, R.id.btn_select1 };
		String[] labels = { "电影", "电视剧", "综艺", "全部" };
		List<List<String>> shows = Arrays.asList(Arrays.asList("星夜", "雾港", "远行"), Arrays.asList("长街", "青春里", "锦衣"),
				Arrays.asList("一起出发", "歌声里"), ALL);
		for (int i = 0; i < buttons.length; i++) {
			tv.navigationBar.findViewById(R.id.navigationbar_right_btn_layout).performClick();
			assertTrue(tv.categoryMenu.isShowing());
			tv.categoryMenu.getContentView().findViewById(buttons[i]).performClick();
			List<String> expected = shows.get(i);
			waitFor(() -> names(tv).equals(expected));
			assertEquals(labels[i], ((TextView) tv.navigationBar.findViewById(R.id.navigationbar_right_btn)).getText());
		}
	}

	@Test
	public void pullUpAtTheEndSaysNoMoreUntilAPullDownRefreshes() {
		TelevisionFragment tv = openTab();
		pullUp(tv);
		// The first pull-up at the end gets an empty page and says there is no more, leaving the
		// eight shows.
		waitFor(() -> ShadowToast.shownToastCount() == 1);
		assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
		assertEquals(ALL, names(tv));
		// The empty page turned pull-up off.
		pullUp(tv);
		// With pull-up off, the drag starts no load; the test waits for the indicator to settle
		// and checks that no second toast came.
		waitFor(() -> tv.pullRefreshGridView.getStartIndicator().getVisibility() != View.VISIBLE);
		assertEquals(1, ShadowToast.shownToastCount());
		// A refresh turns pull-up back on, so the next pull-up at the end shows the toast a second
		// time.
		pullDown(tv);
		waitFor(() -> tv.pullRefreshGridView.getStartIndicator().getVisibility() != View.VISIBLE);
		assertEquals(ALL, names(tv));
		pullUp(tv);
		waitFor(() -> ShadowToast.shownToastCount() == 2);
		assertEquals(ALL, names(tv));
	}

	@Test
	public void noNetworkOnRefreshKeepsTheShows() {
		TelevisionFragment tv = openTab();
		backend.stop();
		pullDown(tv);
		// The failed refresh shows the network toast, and the grid keeps its shows and its three
		// columns.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("网络不可用，请检查网络", ShadowToast.getTextOfLatestToast());
		assertEquals(ALL, names(tv));
		assertEquals(3, tv.gridView.getNumColumns());
	}

	@Test
	public void bannerTapOpensWhatItsTypeNames() {
		signIn();
		TelevisionFragment tv = openTab();
		Gallery banner = find(tv.bannerView.getView(), Gallery.class);
		waitFor(() -> banner.getCount() > 0);
		Map<Integer, Intent> opened = new HashMap<Integer, Intent>();
		// Taps the banner's current item, records what it started, and waits for the banner to
		// move on, until four different items have been tapped.
		while (opened.size() < 4) {
			int shown = banner.getSelectedItemPosition();
			long t = SystemClock.uptimeMillis();
			float x = banner.getWidth() / 2f, y = banner.getHeight() / 2f;
			banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
			banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
			waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
			// The key is the position modulo 4, so positions 1 and 5 share a key, and a second tap
			// on the same key just replaces its intent.
			opened.put(shown % 4, started());
			// The banner moves on by itself.
			waitFor(() -> banner.getSelectedItemPosition() != shown);
		}
		assertEquals(LotteryActivity.class.getName(), opened.get(0).getComponent().getClassName());
		assertEquals(0, opened.get(0).getIntExtra("INTENT_TYPE", -1));
		assertEquals(WelfarendActivity.class.getName(), opened.get(1).getComponent().getClassName());
		assertEquals(TelevisionActivity.class.getName(), opened.get(2).getComponent().getClassName());
		assertEquals("2002", ((ShowItemTO) opened.get(2).getSerializableExtra("INTENT_SHOW_ITEM_KEY")).show_id);
		assertEquals(WebViewActivity.class.getName(), opened.get(3).getComponent().getClassName());
		assertEquals("http://www.app-site.example/html/app/app_prize.html", opened.get(3).getStringExtra("INTENT_URL"));
	}

	private static TelevisionFragment openTab() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(3);
		waitFor(() -> home.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent) instanceof TelevisionFragment);
		TelevisionFragment tv = (TelevisionFragment) home.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent);
		// Rows in the adapter mean the first page has loaded, which every test here starts from.
		waitFor(() -> tv.adapter.getCount() > 0);
		return tv;
	}

	private static List<String> names(TelevisionFragment tv) {
		List<String> names = new ArrayList<String>();
		for (ShowItemTO show : tv.adapter.getItems()) {
			names.add(show.show_name);
		}
		return names;
	}

	private static void pullUp(TelevisionFragment tv) {
		// Selecting the last cell and waiting for it to be visible puts the grid at its end, where
		// a drag up asks for the next page.
		tv.gridView.setSelection(tv.gridView.getCount() - 1);
		waitFor(() -> tv.gridView.getLastVisiblePosition() == tv.gridView.getCount() - 1);
		drag(tv.pullRefreshGridView, -400);
	}

	private static void pullDown(TelevisionFragment tv) {
		tv.gridView.setSelection(0);
		waitFor(() -> tv.gridView.getFirstVisiblePosition() == 0);
		drag(tv.pullRefreshGridView, 400);
		// The start indicator is visible straight after the drag, so the refresh has begun;
		// callers wait for it to hide to know the refresh ended.
		assertEquals(View.VISIBLE, tv.pullRefreshGridView.getStartIndicator().getVisibility());
	}

	/**
	 * Moves in four equal steps 10 ms apart and lifts 10 ms after the last; with dy -400 the
	 * finger passes -100, -200, -300 and -400 pixels from the view's middle.
	 */
	private static void drag(View view, int dy) {
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 4; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 4f, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + dy, 0));
	}
}
