/*
 * Opens TelevisionActivity for show 2001 and follows its tabs and stills screens against the
 * backend. intro waits until the intro list holds its header rows plus two resource rows, and
 * clicks on list positions are checked through the intents they start. Gestures are built from raw
 * MotionEvents: tap waits out the double-tap window, drag moves in four steps, and save
 * long-presses an image and taps the dialog's save entry. field reads private state along the
 * superclass chain to reach the next pull-up request.
 */
package com.cyroto.jubao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyroto.jubao.AppTestCase;
import com.cyroto.jubao.R;
import com.cyroto.jubao.data.to.ArticleItemTO;
import com.cyroto.jubao.data.to.ShowItemTO;
import com.cyroto.playsbox.widget.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

/**
 * Show detail (intro, comments, activities, share) and its stills: the atlas grid and the viewer.
 */
public class TelevisionActivityTest extends AppTestCase {

	/**
	 * Prefix of the show's still URLs; the image number and ".jpg" follow, and a saved file takes
	 * its name from the part after the last slash, as in 4001_4.jpg.
	 */
	private static final String GALLERY = "http://static.app-site.example/img/gallery/4001_";

	@Test
	public void showDetailOpensItsResourcesListsCommentsAndActivitiesAndShares() {
		TelevisionActivity tv = openShow();
		ListView intro = intro(tv);
		assertTrue(texts(intro).contains("程野、许知夏主演的暑期爱情电影。"));
		assertTrue(texts(intro).contains("《星夜》剧照"));
		// A tap on the atlas header opens nothing.
		intro.performItemClick(null, 1, 1);
		// Position 2 is the video resource, which opens the web video screen with its play URL.
		intro.performItemClick(null, 2, 2);
		Intent video = started();
		assertEquals(WelfarendVideoWebActivity.class.getName(), video.getComponent().getClassName());
		assertEquals("http://video.app-site.example/play/4002.html", video.getStringExtra("INTENT_VIDEO_URL_KEY"));
		// Position 3 is the article resource, passed on as a serialized ArticleItemTO.
		intro.performItemClick(null, 3, 3);
		Intent article = started();
		assertEquals(GossipInfoActivity.class.getName(), article.getComponent().getClassName());
		assertEquals("1008", ((ArticleItemTO) article.getSerializableExtra("INTENT_GOSSIP_KEY")).article_id);

		tv.findViewById(R.id.yingshi_guanshui_title).performClick();
		// The comments and activities tabs load asynchronously, so each is polled for a known row.
		waitFor(() -> texts(tv.irrigationView.getView()).contains("电影拍得好美"));
		tv.findViewById(R.id.yingshi_jubao_title).performClick();
		waitFor(() -> texts(tv.contentPager).contains("摇一摇赢《星夜》电影票"));

		// The share carries the show id, its picture and content holding the show name between
		// hashes.
		tv.getNavigationBar().findViewById(R.id.navigationbar_right_btn_layout).performClick();
		Intent share = started();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("2001", share.getStringExtra("INTENT_SHARE_ID"));
		assertEquals("http://static.app-site.example/img/show/2001.jpg", share.getStringExtra("INTENT_SHARE_ICONURL"));
		assertTrue(share.getStringExtra("INTENT_SHARE_CONTENT").contains("#星夜#"));
	}

	@Test
	public void introOfflineShowsItsErrorRowWhichOpensNothing() {
		backend.stop();
		ListView intro = ((PullToRefreshListView) openShow().contentPager.getChildAt(0).findViewById(R.id.pull_refresh_list))
				.getRefreshableView();
		// Offline, the list gets exactly one error row after the headers.
		waitFor(() -> intro.getCount() == intro.getHeaderViewsCount() + 1);
		intro.performItemClick(null, 2, 2);
		assertNull(started());
	}

	@Test
	public void moreOnTheIntroAsksForTheSameShowAfterItsLastResource() throws Exception {
		TelevisionActivity tv = openShow();
		ListView intro = intro(tv);
		// The list is scrolled to its last row first, so the upward drag on the refreshable
		// wrapper pulls up for more.
		intro.setSelection(intro.getCount() - 1);
		waitFor(() -> intro.getLastVisiblePosition() == intro.getCount() - 1);
		drag((View) intro.getParent(), 0, -400);
		// The server has no more resources, so the pull-up ends in one toast.
		waitFor(() -> ShadowToast.shownToastCount() == 1);
		assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
		// The next request asks for res_id 2001 after lastts 3, count 20, so a further pull
		// continues from the last resource rather than starting over.
		String next = field(field(field(field(tv, "introView"), "mLoader"), "pullUpRequest"), "uri").toString();
		assertTrue(next, next.contains("res_id=2001&lastts=3&count=20"));
	}

	@Test
	public void stillsViewerOpensAtTheTappedImageAndSavesAndSharesTheShownOne() {
		TelevisionActivity tv = openShow();
		// The third thumbnail opens the viewer at image 3 of 6.
		intro(tv).findViewById(R.id.atlas_icon3).performClick();
		StillsAtlasActivity stills = next();
		TextView counter = (TextView) stills.findViewById(R.id.view_pager_index);
		waitFor(() -> "3".equals(counter.getText().toString()));
		assertEquals("/6", ((TextView) stills.findViewById(R.id.view_pager_total)).getText());
		// The navigation bar starts hidden, and each single tap on the image toggles it.
		assertEquals(View.GONE, stills.getNavigationBar().getVisibility());
		tap(shownPage(stills));
		assertEquals(View.VISIBLE, stills.getNavigationBar().getVisibility());
		stills.getNavigationBar().findViewById(R.id.navigationbar_right_btn_layout).performClick();
		Intent share = started();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals(GALLERY + "3.jpg", share.getStringExtra("INTENT_SHARE_ICONURL"));
		// The share carries the shown image's URL and the flag saying it comes from the stills
		// viewer.
		assertTrue(share.getBooleanExtra("INTENT_FROM_STILLSATLAS_FLAG_KEY", false));
		tap(shownPage(stills));
		assertEquals(View.GONE, stills.getNavigationBar().getVisibility());

		// A 200 pixel drag to the left moves to the next image, so the counter goes from 3 to 4.
		drag(stills.findViewById(R.id.view_pager), -200, 0);
		assertEquals("4", counter.getText().toString());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		save(shownPage(stills));
		assertEquals("图片已保存", ShadowToast.getTextOfLatestToast());
		assertTrue(new File(Environment.getExternalStorageDirectory(), "4001_4.jpg").isFile());
	}

	@Test
	public void atlasGridOpensTheViewerAtTheTappedImageWhichIsNotSavedWithoutStorageOrAWritableFile() {
		TelevisionActivity tv = openShow();
		intro(tv).findViewById(R.id.atlas_more_resource).performClick();
		TelevisionAtlasActivity atlas = next();
		waitFor(() -> atlas.gridView.getChildCount() == 6);
		// Zero-based position 4 opens the viewer at image 5, so the counter is one-based.
		atlas.gridView.performItemClick(atlas.gridView.getChildAt(4), 4, 4);
		StillsAtlasActivity stills = next();
		TextView counter = (TextView) stills.findViewById(R.id.view_pager_index);
		waitFor(() -> "5".equals(counter.getText().toString()));
		// This test never marks storage mounted, so saving stops at the no-card toast and writes
		// nothing.
		save(shownPage(stills));
		assertEquals("没有存储卡，无法保存", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "4001_5.jpg").exists());
		// A folder of the image's name stands where the file would go.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A directory at the file's path makes the write fail.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "4001_5.jpg").mkdirs());
		save(shownPage(stills));
		// The count is still one, the no-card toast, so the failed write adds no toast.
		assertEquals(1, ShadowToast.shownToastCount());
	}

	private static TelevisionActivity openShow() {
		ShowItemTO show = new ShowItemTO();
		show.show_id = "2001";
		show.show_name = "星夜";
		show.show_pic = "http://static.app-site.example/img/show/2001.jpg";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TelevisionActivity.class);
		return Robolectric.buildActivity(TelevisionActivity.class, intent.putExtra("INTENT_SHOW_ITEM_KEY", show)).setup().get();
	}

	/**
	 * The intro tab's list, once its two resources (a video and an article) are in.
	 */
	private static ListView intro(TelevisionActivity tv) {
		ListView intro = ((PullToRefreshListView) tv.contentPager.getChildAt(0).findViewById(R.id.pull_refresh_list))
				.getRefreshableView();
		// Polls until the header rows and both resources are in the list.
		waitFor(() -> intro.getCount() == intro.getHeaderViewsCount() + 2);
		return intro;
	}

	private static View shownPage(StillsAtlasActivity stills) {
		ViewPager pager = (ViewPager) stills.findViewById(R.id.view_pager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			// ViewPager places page n at a left edge of n times its width, so the child at the
			// current item's offset is the shown page; its first child is the image.
			if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
				return ((ViewGroup) pager.getChildAt(i)).getChildAt(0);
			}
		}
		throw new AssertionError("no page shown");
	}

	/**
	 * A long press on the image, then the dialog's save prompt.
	 */
	private static void save(View image) {
		// Both events share downTime t; the dialog appears while the finger is still down, as a
		// long press, so the up event comes after it.
		long t = SystemClock.uptimeMillis();
		image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		image.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(texts(dialog.getWindow().getDecorView()).contains("图片"));
		find(dialog.getWindow().getDecorView(), "保存图片").performClick();
		// Tapping the entry also closes the dialog.
		assertFalse(dialog.isShowing());
	}

	private static void tap(View view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// The up comes 20 ms after the down, short enough to count as a tap.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 10, 0));
		// A single tap is told from a double tap after the double-tap timeout.
		long end = SystemClock.uptimeMillis() + 400;
		// Polling until 400 ms have passed lets the delayed single-tap callback run before the
		// caller checks.
		waitFor(() -> SystemClock.uptimeMillis() > end);
	}

	private static void drag(View view, int dx, int dy) {
		long t = SystemClock.uptimeMillis();
		// The drag starts at the view's centre and moves a quarter of the way each step; for dx
		// -200 the moves reach -50, -100, -150, -200, and the up comes 50 ms after the down.
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 4; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 4f, y + dy * i / 4f, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
	}

	private static Object field(Object object, String name) throws Exception {
		// Walks from the object's class up the superclass chain; the NoSuchFieldException is
		// rethrown only once the class with no superclass has been searched.
		for (Class<?> type = object.getClass(); ; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(object);
			} catch (NoSuchFieldException e) {
				if (type.getSuperclass() == null) {
					throw e;
				}
			}
		}
	}

	private static View find(View view, String text) {
		// Depth-first search for the first TextView whose whole text equals the given text; null
		// when none matches.
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
