/*
 * Drives a PullToRefreshListView on the comment list screen through ListPageController. Pull-down
 * points at the headline page of the test server and pull-up at the hot page. The data listener
 * records each reply as its direction and row count, and the tests assert on those strings. Drags
 * are built as a down, four moves and an up. Other tests cover loadMore, the adapter's error state
 * and append, the header row, and a pull-down with the server stopped.
 */
package com.cyroto.jubao.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.cyroto.jubao.AppTestCase;
import com.cyroto.jubao.R;
import com.cyroto.jubao.adapter.ArticleAdapter;
import com.cyroto.jubao.data.to.ArticleItemTO;
import com.cyroto.jubao.net.UrlBuilder;
import com.cyroto.jubao.request.HttpRequest;
import com.cyroto.jubao.ui.MyCommentListActivity;
import com.cyroto.playsbox.widget.library.PullMode;
import com.cyroto.playsbox.widget.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The pull gestures of the list wrapper, through the page controller that the lists use.
 */
public class PullToRefreshTest extends AppTestCase {

	private PullToRefreshListView list;
	private ArticleAdapter adapter;
	private ListPageController controller;
	/**
	 * Each delivered page as "down n" or "up n", in arrival order.
	 */
	private final List<String> pages = new ArrayList<String>();

	@Before
	public void setUpList() {
		MyCommentListActivity activity = Robolectric.buildActivity(MyCommentListActivity.class).setup().get();
		list = (PullToRefreshListView) activity.findViewById(R.id.pull_refresh_list);
		adapter = new ArticleAdapter(activity);
		controller = new ListPageController(activity, list, adapter,
				new HttpRequest(UrlBuilder.getArticlesUri("0", "20", "headline")), new HttpRequest());
		// Pull-up asks for the hot list, whose 8 rows tell its replies apart from the 20 of the
		// headline page.
		controller.setPullUpUri(UrlBuilder.getArticlesUri("0", "20", "hot"));
		controller.setDataListener(new PullDataListener() {
			public void pullDownDataBackListener(JSONObject data, String[] result) {
				pages.add("down " + data.optJSONArray("data").length());
			}

			public void pullUpDataBackListener(JSONObject data, String[] result) {
				pages.add("up " + data.optJSONArray("data").length());
			}
		});
	}

	/**
	 * Sends one drag from fromY to toY at x 100: a down, four evenly spaced moves 10 ms apart, and
	 * an up at 50 ms. For example, a drag from 10 to 400 moves through 107.5, 205, 302.5 and 400.
	 */
	private void drag(float fromY, float toY) {
		long time = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int i = 1; i <= 4; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, 100,
					fromY + (toY - fromY) * i / 4, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	@Test
	public void pullDownLoadsTheFirstPageAndPullUpTheNextOnlyWhereTheModeAllows() {
		drag(10, 400);
		waitFor(() -> pages.size() == 1);
		// Waits for the header indicator to hide, so the list is back at rest before the next
		// drag.
		waitFor(() -> !list.getStartIndicator().isShown());
		// Pulling up is refused until the mode allows it.
		drag(400, 10);
		// BOTH enables pull-up, so the same drag now loads a page.
		list.setMode(PullMode.BOTH);
		drag(400, 10);
		waitFor(() -> pages.size() == 2);
		// The pause and the final idle give any late or repeated reply time to arrive, so the
		// exact list proves that only the two pages came.
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[down 20, up 8]", pages.toString());
	}

	@Test
	public void loadMoreDeliversTheNextPageAsAPullUp() {
		// loadMore takes the pull-up path and is reported as "up".
		controller.loadMore();
		waitFor(() -> pages.size() == 1);
		assertEquals("[up 8]", pages.toString());
	}

	@Test
	public void rowsAppendedAfterAnErrorShowAndTheCallersListIsKept() {
		List<ArticleItemTO> rows = new ArrayList<ArticleItemTO>(Arrays.asList(new ArticleItemTO()));
		// The adapter is put in the error state first, so appending must leave that state and show
		// normal rows; the view at position 0 then has an article title.
		adapter.updateErrorState();
		adapter.appendItems(rows);
		assertNotNull(adapter.getView(0, null, null).findViewById(R.id.article_adapter_item_title));
		// The caller's list grows to 2 and is passed twice. The adapter must neither add it onto
		// itself nor change it, so both counts stay 2.
		rows.add(new ArticleItemTO());
		adapter.setItems(rows);
		adapter.setItems(rows);
		assertEquals(2, rows.size());
		assertEquals(2, adapter.getCount());
	}

	@Test
	public void theListKeepsOneHeaderRowThatCannotBeTapped() {
		ListView inner = list.getRefreshableView();
		// One header row, disabled in the wrapping adapter, so tapping it does nothing.
		assertEquals(1, inner.getHeaderViewsCount());
		assertFalse(((HeaderViewListAdapter) inner.getAdapter()).isEnabled(0));
	}

	@Test
	public void withoutNetworkThePullDownShowsTheErrorState() {
		// With the server stopped the pull-down request fails, the adapter enters its error state
		// and no page is delivered.
		backend.stop();
		controller.startLoading();
		waitFor(adapter::isErrorState);
		assertTrue(pages.isEmpty());
	}
}
