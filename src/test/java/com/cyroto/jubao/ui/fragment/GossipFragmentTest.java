/*
 * Checks the gossip tab's headline and hot lists against the article cache and the server. Rows
 * come from the cache first; page 1 from the server then replaces both the list and the cache;
 * pull-down reloads; pull-up appends the next page until an empty one; and with the server down,
 * pull-up pages through cached rows. cache seeds the headline cache before the home screen is
 * built, and choose picks a list through the navigation bar's filter popup. pull and tap send raw
 * touch events, so the pull-to-refresh and title gestures run as they do under a finger.
 */
package com.cyroto.jubao.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.cyroto.jubao.AppTestCase;
import com.cyroto.jubao.R;
import com.cyroto.jubao.adapter.ArticleAdapter;
import com.cyroto.jubao.data.database.ArticleDao;
import com.cyroto.jubao.data.to.ArticleItemTO;
import com.cyroto.jubao.ui.HomeActivity;
import com.cyroto.playsbox.widget.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The gossip tab's lists: cache first, server pages, pulls, the hot filter and the offline
 * fallback to the cached rows.
 */
public class GossipFragmentTest extends AppTestCase {

	private static final String HEADLINE = "articleRecommendList";

	@Test
	public void headlineShowsCacheThenServerPagesAndScrollsToTop() {
		// One cached row exists before the screen opens, so it is the server's page that takes the
		// list to 20 rows.
		cache(1);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		PullToRefreshListView wrapper = (PullToRefreshListView) home.findViewById(R.id.pull_refresh_list);
		ListView list = wrapper.getRefreshableView();
		ArticleAdapter adapter = adapter(list);

		// Page 1 from the server replaces the list and the cache.
		waitFor(() -> adapter.getCount() == 20 && wrapper.getStartIndicator().getVisibility() != View.VISIBLE);
		assertEquals("林小雨新剧开机，首曝定妆照", adapter.getItem(0).article_title);
		List<ArticleItemTO> cached = ArticleDao.getInstance(home).loadArticlePage(HEADLINE, 0);
		assertEquals(20, cached.size());
		assertEquals("1001", cached.get(0).article_id);
		assertEquals("1020", cached.get(19).article_id);
		// Offset 20 lies past the end of the cache, so the cache holds exactly the 20 rows of page
		// 1.
		assertTrue(ArticleDao.getInstance(home).loadArticlePage(HEADLINE, 20).isEmpty());

		// Pull-down installs a new item list, so reference inequality with before shows the reload
		// finished; the count stays at 20.
		List<ArticleItemTO> before = adapter.getItems();
		pull(wrapper, true);
		waitFor(() -> adapter.getItems() != before && wrapper.getStartIndicator().getVisibility() != View.VISIBLE);
		assertEquals(20, adapter.getCount());

		// Pull-up appends the page after the last row's lastts; an empty page ends it.
		scrollToEnd(list);
		pull(wrapper, false);
		waitFor(() -> adapter.getCount() == 24);
		assertEquals("1024", adapter.getItem(23).article_id);
		// The second pull-up gets an empty page, which shows the no-more toast and leaves the 24
		// rows in place.
		scrollToEnd(list);
		pull(wrapper, false);
		toast("没有更多数据了");
		assertEquals(24, adapter.getCount());

		View title = home.findViewById(R.id.navigationbar_title_tv);
		// Two taps on the title scroll the list back to its first row.
		tap(title);
		tap(title);
		waitFor(() -> list.getFirstVisiblePosition() == 0);
	}

	@Test
	public void filterSwitchesToTheHotList() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		GossipFragment gossip = (GossipFragment) home.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent);
		waitFor(() -> adapter(gossip.headlineView.getPullToRefreshListView()).getCount() == 20);

		choose(home, gossip, R.id.btn_select2);
		ListView hot = gossip.hotView.getPullToRefreshListView();
		waitFor(() -> adapter(hot).getCount() == 8);
		// The chosen list's view becomes the first child of the content layout; the hot page has 8
		// rows and is cached under its own key.
		assertSame(gossip.hotView.getView(), gossip.contentLayout.getChildAt(0));
		assertEquals("1001", adapter(hot).getItem(0).article_id);
		assertEquals(8, ArticleDao.getInstance(home).loadArticlePage("articleHotList", 0).size());

		choose(home, gossip, R.id.btn_select1);
		assertSame(gossip.headlineView.getView(), gossip.contentLayout.getChildAt(0));

		// The tab's view is made again while the hot list shows: it shows the headline, and hot
		// can be picked again.
		choose(home, gossip, R.id.btn_select2);
		TabHost tabs = (TabHost) home.findViewById(android.R.id.tabhost);
		View content = gossip.contentLayout;
		// Moving to tab 1 and back makes the fragment build its content layout again, and the
		// rebuilt layout starts on the headline type even though hot was showing.
		tabs.setCurrentTab(1);
		tabs.setCurrentTab(0);
		waitFor(() -> gossip.contentLayout != content);
		assertEquals("headline", gossip.currentType);
		choose(home, gossip, R.id.btn_select2);
		assertSame(gossip.hotView.getView(), gossip.contentLayout.getChildAt(0));
	}

	@Test
	public void aRecycledRowKeepsNoTextOfItsLastArticle() {
		ArticleAdapter adapter = new ArticleAdapter(RuntimeEnvironment.getApplication());
		List<ArticleItemTO> rows = new ArrayList<ArticleItemTO>();
		rows.add(new ArticleItemTO("1", "有标题", "", "", "", "2024-01-01 10:00:00", "星闻娱乐", "0", "", "0"));
		rows.add(new ArticleItemTO("2", "", "", "", "", "", "", "0", "", "0"));
		adapter.setItems(rows);
		View row = adapter.getView(0, null, null);
		// getView hands back the view passed in, and binding the empty article must clear every
		// text the first article left on it.
		assertSame(row, adapter.getView(1, row, null));
		assertEquals("", ((TextView) row.findViewById(R.id.article_adapter_item_title)).getText().toString());
		assertEquals("", ((TextView) row.findViewById(R.id.article_adapter_item_from)).getText().toString());
		assertEquals("", ((TextView) row.findViewById(R.id.article_adapter_item_date)).getText().toString());
	}

	@Test
	public void withoutNetworkPullUpShowsTheNextCachedRows() {
		// With 24 cached rows and the server stopped, the list shows the first 20 at once, before
		// any request could finish.
		cache(24);
		backend.stop();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		GossipFragment gossip = (GossipFragment) home.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent);
		PullToRefreshListView wrapper = (PullToRefreshListView) home.findViewById(R.id.pull_refresh_list);
		ArticleAdapter adapter = adapter(wrapper.getRefreshableView());
		// The cached rows show although the server can't be reached.
		assertEquals("缓存 1", adapter.getItem(0).article_title);
		assertEquals(20, adapter.getCount());

		scrollToEnd(wrapper.getRefreshableView());
		pull(wrapper, false);
		waitFor(() -> adapter.getCount() == 24);
		assertEquals("缓存 24", adapter.getItem(23).article_title);

		// The hot list has nothing cached, so it shows the empty state.
		choose(home, gossip, R.id.btn_select2);
		waitFor(() -> adapter(gossip.hotView.getPullToRefreshListView()).isEmptyState());
	}

	/**
	 * Saves n rows to the headline cache as the list saves them, newest first.
	 */
	private static void cache(int n) {
		// Row i gets the id "90" followed by 10+i, so 24 rows run from 9011 to 9034. Its day of
		// month is 30-i, so row 1 has day 29 and row 24 day 06, which makes each earlier row the
		// newer one.
		List<ArticleItemTO> rows = new ArrayList<ArticleItemTO>();
		for (int i = 1; i <= n; i++) {
			rows.add(new ArticleItemTO("90" + (10 + i), "缓存 " + i, "", "", "", String.format("2024-01-%02d 10:00:00", 30 - i),
					"", "0", "", "0"));
		}
		ArticleDao.getInstance(RuntimeEnvironment.getApplication()).saveArticles(HEADLINE, rows);
	}

	private static ArticleAdapter adapter(ListView list) {
		// The list wraps its adapter in a HeaderViewListAdapter because it has header or footer
		// views, so the article adapter sits one level in.
		return (ArticleAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private static void choose(HomeActivity home, GossipFragment gossip, int button) {
		home.findViewById(R.id.navigationbar_right_btn_layout).performClick();
		assertTrue(gossip.filterPopup.isShowing());
		gossip.filterPopup.getContentView().findViewById(button).performClick();
	}

	private static void scrollToEnd(ListView list) {
		// Selecting the last row and waiting until it is visible puts the list at its end, where a
		// pull-up can start.
		list.setSelection(list.getCount() - 1);
		waitFor(() -> list.getLastVisiblePosition() == list.getCount() - 1);
	}

	/**
	 * Drags the list down (or up) and releases it, as the finger does.
	 */
	private static void pull(PullToRefreshListView wrapper, boolean down) {
		// Starts at mid height and moves 300 pixels in two steps; on an 800-pixel view a pull-down
		// goes 400, 550, 700 over 20 ms and lifts at 30 ms.
		float from = wrapper.getHeight() / 2f;
		float to = from + (down ? 300 : -300);
		long t = SystemClock.uptimeMillis();
		wrapper.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
		wrapper.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, (from + to) / 2, 0));
		wrapper.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, to, 0));
		wrapper.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, to, 0));
	}

	private static void tap(View view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 10, 10, 0));
	}
}
