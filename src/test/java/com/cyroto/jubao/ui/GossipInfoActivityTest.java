/*
 * Exercises GossipInfoActivity against the test server. The page is opened either by tapping a row
 * of the home list or by an intent carrying an ArticleItemTO. Tests read the activity's
 * package-visible fields (infoView, errorLayout, fromCache, commentAdapter, commentEdit,
 * commentSubmit) and the HTML its WebView loads. They cut the network with
 * ShadowConnectivityManager or backend.stop(). Helpers find started intents by class, scroll a
 * comment's like box into view and match it by tag, and find dialogs by a view they contain.
 * Sign-in goes through AppTestCase.signIn, whose account, uid 10001, is what the like records are
 * checked against.
 */
package com.cyroto.jubao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyroto.jubao.AppTestCase;
import com.cyroto.jubao.R;
import com.cyroto.jubao.adapter.ArticleAdapter;
import com.cyroto.jubao.data.database.ArticleDao;
import com.cyroto.jubao.data.database.CommentDao;
import com.cyroto.jubao.data.to.ArticleItemTO;
import com.cyroto.jubao.data.to.CommentItemTO;
import com.cyroto.jubao.data.to.ImagesTO;
import com.cyroto.jubao.ui.view.GossipInfoView;
import com.cyroto.jubao.ui.widget.ConfirmDialogView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The article page opened from the gossip list: its content, gallery, share, comments and red
 * envelope.
 */
public class GossipInfoActivityTest extends AppTestCase {

	@Test
	public void articleOpensFromTheListMarkedReadWithGalleryAndShare() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ListView list = list(home);
		// Opening goes through a real row tap, so the read mark is set by the list's own click
		// handling.
		GossipInfoActivity info = openFirstRow(list);
		ArticleAdapter adapter = (ArticleAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// Adapter item 0 is list position 1, the row tapped, because position 0 of the list is the
		// header.
		assertEquals("1", adapter.getItem(0).read_flag);
		// The mark is also written to the recommend-list cache, so it outlasts the adapter.
		assertEquals("1", ArticleDao.getInstance(home).loadArticlePage("articleRecommendList", 0).get(0).read_flag);

		waitFor(() -> info.infoView != null);
		// page returns the HTML that the info view last loaded into its WebView.
		String page = page(info);
		assertTrue(page.contains("<h3 id='title-setting'>林小雨新剧开机，首曝定妆照</h3>"));
		assertTrue(page.contains("星闻娱乐&nbsp;&nbsp;2025-06-24 09:30:00"));
		assertTrue(page.contains("记者林小雨报道"));

		// The page's image calls the bridge with its position.
		GossipInfoView.JSInterface bridge = (GossipInfoView.JSInterface) shadowOf(info.infoView.getWebView())
				.getJavascriptInterface("jsObj");
		// Position "1" is the second image, so the gallery opens at index 1 and carries all three
		// images.
		bridge.showGallary("1");
		Intent stills = started(StillsAtlasActivity.class);
		assertEquals(1, stills.getIntExtra("INTENT_INDEX", -1));
		ImagesTO images = (ImagesTO) stills.getSerializableExtra("INTENT_STILLS_IMGS_KEY");
		assertEquals(3, images.getData().size());
		assertEquals("http://static.app-site.example/img/article/1001_2.jpg", images.getData().get(1).image_pic);

		// The right navigation button starts sharing with the article's id and page URL.
		info.findViewById(R.id.navigationbar_right_btn_layout).performClick();
		Intent share = started(ShareActivity.class);
		assertEquals("1001", share.getStringExtra("INTENT_SHARE_ID"));
		assertEquals("http://www.app-site.example/html/app/article.html?id=1001", share.getStringExtra("INTENT_SHARE_NEWSURL"));
	}

	@Test
	public void articleComesFromItsCacheWhenOfflineOrShowsTheError() {
		// Id 999 does not exist on the server, so the page shows a toast, no info view and the
		// error layout.
		GossipInfoActivity missing = open(article("999", "不存在"));
		toast("文章不存在");
		assertNull(missing.infoView);
		assertEquals(View.VISIBLE, missing.errorLayout.getVisibility());

		GossipInfoActivity online = open(article("1003", "周以安回应恋情传闻：只是好朋友"));
		waitFor(() -> online.infoView != null);
		// This load comes from the server, and the cache hits for 1003 further down rest on it.
		assertFalse(online.fromCache);

		// No network: the stored copy is shown without asking the server.
		ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) online.getSystemService(Context.CONNECTIVITY_SERVICE));
		// The current network infos are kept so they can be put back after the offline case.
		NetworkInfo mobile = online.getSystemService(ConnectivityManager.class).getNetworkInfo(0);
		NetworkInfo active = online.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
		// Clearing both the active network and type 0 (mobile) makes the app see no network at
		// all.
		connectivity.setActiveNetworkInfo(null);
		connectivity.setNetworkInfo(0, null);
		GossipInfoActivity offline = open(article("1003", "周以安回应恋情传闻：只是好朋友"));
		// Offline, the page is built from the cache during setup, so no wait is needed.
		assertTrue(offline.fromCache);
		assertTrue(page(offline).contains("周以安回应恋情传闻：只是好朋友</h3>"));
		// Put back so that the unreachable-server case below goes through a real request.
		connectivity.setActiveNetworkInfo(active);
		connectivity.setNetworkInfo(0, mobile);

		// The server can't be reached: the stored copy, or the error view when there is none.
		backend.stop();
		GossipInfoActivity unreachable = open(article("1003", "周以安回应恋情传闻：只是好朋友"));
		waitFor(() -> unreachable.infoView != null);
		// The request fails and the stored copy is shown instead.
		assertTrue(unreachable.fromCache);
		// 1004 was never loaded, so nothing is cached: the error layout shows along with the
		// network toast, and there is no info view.
		GossipInfoActivity uncached = open(article("1004", "未读"));
		waitFor(() -> uncached.errorLayout.getVisibility() == View.VISIBLE);
		assertEquals("网络不可用，请检查网络", ShadowToast.getTextOfLatestToast());
		assertNull(uncached.infoView);
	}

	@Test
	public void commentsListMorePostAndLike() {
		signIn();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		GossipInfoActivity info = openFirstRow(list(home));
		// The first comment page holds 20 comments.
		waitFor(() -> info.commentAdapter != null && info.commentAdapter.getItems().size() == 20);
		List<CommentItemTO> comments = info.commentAdapter.getItems();
		// The newest comment was liked by this user before.
		CheckBox liked = likeBox(info, comments.get(0));
		// A like this user already has on record disables the box and shows its count.
		assertFalse(liked.isEnabled());
		assertEquals("1", liked.getText().toString());

		// A full page adds the loading footer below the blank one; the short last page removes it.
		ListView list = (ListView) info.listView.getRootView();
		// Two footers: a blank one, and the loading footer that is added because the first page
		// was full.
		assertEquals(2, list.getFooterViewsCount());
		// Comments sit two rows down (see likeBox), so positions 2 to 21 hold the 20 comments;
		// waiting until 21 is visible means the last one shows.
		list.setSelection(list.getCount() - 1);
		waitFor(() -> list.getLastVisiblePosition() >= 21);
		// The scroll listener is called by hand with the idle state, which is when it loads the
		// next page. That page of 3 brings the total to 23, and being short it removes the loading
		// footer.
		info.zoomListener.onScrollStateChanged(AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> info.commentAdapter.getItems().size() == 23);
		assertEquals(1, list.getFooterViewsCount());

		info.commentEdit.setText("好看");
		info.commentSubmit.performClick();
		// The posted comment is put first, and the edit box is cleared.
		waitFor(() -> info.commentAdapter.getItems().size() == 24);
		assertEquals("好看", info.commentAdapter.getItem(0).comment_content);
		assertEquals("", info.commentEdit.getText().toString());

		CommentItemTO unliked = comment(info, "恭喜恭喜");
		CheckBox box = likeBox(info, unliked);
		assertTrue(box.isEnabled());
		// The box turns disabled once the like succeeds, and the like is stored in CommentDao
		// under the comment's id and user 10001.
		box.performClick();
		waitFor(() -> !box.isEnabled());
		assertEquals("1", box.getText().toString());
		assertEquals(unliked.comment_id, CommentDao.getInstance(info).queryComments("1", "CommentId=? AND UserId=?",
				new String[] { unliked.comment_id, "10001" }).comment_id);

		// Opened again, the like is remembered.
		GossipInfoActivity again = open(info.articleItem);
		waitFor(() -> again.commentAdapter != null && again.commentAdapter.getItems().size() == 20);
		CheckBox remembered = likeBox(again, comment(again, "恭喜恭喜"));
		assertFalse(remembered.isEnabled());
		assertEquals("1", remembered.getText().toString());
	}

	@Test
	public void commentsNeedSignInRefuseEmptyAndReportFailures() {
		// Not signed in, both posting and liking start sign-in tagged as coming from comments.
		GossipInfoActivity info = open(article("1001", "林小雨新剧开机，首曝定妆照"));
		waitFor(() -> info.commentAdapter != null && info.commentAdapter.getItems().size() == 20);
		info.commentEdit.setText("好看");
		info.commentSubmit.performClick();
		assertEquals("INTENT_FROM_COMMENT_FLAG_KEY", started(LoginActivity.class).getStringExtra("INTENT_JUMP_FROM_ACTIVITY_FLAG_KEY"));
		likeBox(info, info.commentAdapter.getItem(1)).performClick();
		assertEquals("INTENT_FROM_COMMENT_FLAG_KEY", started(LoginActivity.class).getStringExtra("INTENT_JUMP_FROM_ACTIVITY_FLAG_KEY"));

		signIn();
		// Only spaces: refused before any request.
		info.commentEdit.setText("   ");
		info.commentSubmit.performClick();
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		// A refused post does not leave the button disabled.
		assertTrue(info.commentSubmit.isEnabled());

		// A post that fails keeps the text, the 20 comments and the enabled button, so the user
		// can send again.
		backend.stop();
		info.commentEdit.setText("好看");
		info.commentSubmit.performClick();
		toast("网络不可用，请检查网络");
		assertTrue(info.commentSubmit.isEnabled());
		assertEquals(20, info.commentAdapter.getItems().size());
		assertEquals("好看", info.commentEdit.getText().toString());
	}

	@Test
	public void envelopeIsReceivedConfirmedAndShared() {
		signIn();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		GossipInfoActivity info = openFirstRow(list(home));
		waitFor(() -> info.infoView != null);
		// Article 1001, the list's first row, has an envelope, so its icon shows.
		View icon = info.infoView.getView().findViewById(R.id.red_envelopes_icons);
		assertEquals(View.VISIBLE, icon.getVisibility());

		icon.performClick();
		// The dialog opens only after the server replies, so the test waits for it and finds it by
		// its share button.
		waitFor(() -> dialogWith(R.id.envelopes_info_share_btn) != null);
		Dialog dialog = dialogWith(R.id.envelopes_info_share_btn);
		assertEquals("20", text(dialog, R.id.envelopes_info_prize_num));
		assertEquals("积分", text(dialog, R.id.envelopes_info_prize_type));
		dialog.findViewById(R.id.envelopes_info_share_btn).performClick();
		Intent share = started(ShareActivity.class);
		assertTrue(share.getBooleanExtra("INTENT_SHARE_ENVELOPES_FLAG", false));
		assertTrue(share.getStringExtra("INTENT_SHARE_CONTENT").contains("20积分"));
		// Feeds the share screen's OK result back to the page, which switches the dialog to the
		// received state: the share button is hidden and the suffix is shown.
		shadowOf(info).receiveResult(share, Activity.RESULT_OK, null);
		assertEquals(View.GONE, dialog.findViewById(R.id.envelopes_info_share_btn).getVisibility());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.envelopes_info_prize_suffix_layout).getVisibility());

		// Received once, it shows as received.
		dialog.findViewById(R.id.red_envelopes_info_close_btn).performClick();
		assertFalse(dialog.isShowing());
		// Reopened after receiving, the dialog shows the received state without another share.
		icon.performClick();
		waitFor(() -> dialogWith(R.id.envelopes_info_share_btn) != null);
		Dialog received = dialogWith(R.id.envelopes_info_share_btn);
		assertEquals(View.GONE, received.findViewById(R.id.envelopes_info_share_btn).getVisibility());
		assertEquals(View.VISIBLE, received.findViewById(R.id.envelopes_info_prize_suffix_layout).getVisibility());
	}

	@Test
	public void backOnTheEnvelopeAsksOnceAndKeepsItUntilGivenUp() {
		signIn();
		GossipInfoActivity info = open(article("1001", "林小雨新剧开机，首曝定妆照"));
		waitFor(() -> info.infoView != null);
		info.infoView.getView().findViewById(R.id.red_envelopes_icons).performClick();
		waitFor(() -> dialogWith(R.id.envelopes_info_share_btn) != null);
		Dialog envelope = dialogWith(R.id.envelopes_info_share_btn);
		// A full back press (down, then up) leaves the envelope open and puts a confirm dialog
		// over it.
		envelope.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		envelope.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(envelope.isShowing());
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(ask != envelope && ask.isShowing());
		// Confirming gives the envelope up and closes it.
		find(ask.getWindow().getDecorView(), ConfirmDialogView.class).getConfirmButton().performClick();
		assertFalse(envelope.isShowing());
	}

	@Test
	public void envelopeNeedsSignInAndTellsNoneLeftFromFailure() {
		GossipInfoActivity plain = open(article("1003", "周以安回应恋情传闻：只是好朋友"));
		waitFor(() -> plain.infoView != null);
		// Article 1003 has no envelope, so its icon is hidden.
		assertEquals(View.GONE, plain.infoView.getView().findViewById(R.id.red_envelopes_icons).getVisibility());

		GossipInfoActivity empty = open(article("1002", "陈默深夜现身机场，疑似进组"));
		waitFor(() -> empty.infoView != null);
		View icon = empty.infoView.getView().findViewById(R.id.red_envelopes_icons);
		// Not signed in, tapping the icon starts sign-in tagged for the envelope.
		icon.performClick();
		assertEquals("INTENT_FROM_GOSSIP_ENVELOPES_FLAG_KEY",
				started(LoginActivity.class).getStringExtra("INTENT_JUMP_FROM_ACTIVITY_FLAG_KEY"));

		signIn();
		icon.performClick();
		// 1002's envelope is used up, and the timed fail dialog says so at the start of its title.
		waitFor(() -> failDialog("红包已经被领完了") != null);
		failDialog("红包已经被领完了").dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

		GossipInfoActivity info = open(article("1001", "林小雨新剧开机，首曝定妆照"));
		waitFor(() -> info.infoView != null);
		// With the server stopped the request fails, which shows a different reason and no
		// envelope dialog.
		backend.stop();
		info.infoView.getView().findViewById(R.id.red_envelopes_icons).performClick();
		waitFor(() -> failDialog("红包飞走了") != null);
		assertNull(dialogWith(R.id.envelopes_info_share_btn));
	}

	/**
	 * Builds an article with only the id and title set; every other field is blank or "0".
	 */
	private static ArticleItemTO article(String id, String title) {
		return new ArticleItemTO(id, title, "", "", "", "", "", "0", "", "0");
	}

	private static GossipInfoActivity open(ArticleItemTO article) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GossipInfoActivity.class);
		return Robolectric.buildActivity(GossipInfoActivity.class, intent.putExtra("INTENT_GOSSIP_KEY", article)).setup().get();
	}

	/**
	 * Taps the list's first article, as the user does, and opens the page it starts.
	 */
	private static GossipInfoActivity openFirstRow(ListView list) {
		// Waits until the adapter holds more than the header and child 1 is laid out; position 1
		// is the first article because 0 is the header.
		waitFor(() -> list.getAdapter().getCount() > 1 && list.getChildCount() > 1);
		list.performItemClick(list.getChildAt(1), 1, 0);
		// Robolectric does not start activities itself, so the started intent is built into the
		// activity here.
		return Robolectric.buildActivity(GossipInfoActivity.class, started(GossipInfoActivity.class)).setup().get();
	}

	private static Intent started(Class<? extends Activity> type) {
		Intent[] found = new Intent[1];
		waitFor(() -> {
			// Drains started intents until one for the class comes up. Intents passed over are
			// consumed, and the array lets the lambda keep what it found.
			for (Intent i; found[0] == null && (i = started()) != null;) {
				if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
					found[0] = i;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	private static String page(GossipInfoActivity info) {
		// Reads the data of the last loadDataWithBaseURL call on the info view's WebView.
		return shadowOf(info.infoView.getWebView()).getLastLoadDataWithBaseURL().data;
	}

	private static CommentItemTO comment(GossipInfoActivity info, String content) {
		for (CommentItemTO c : info.commentAdapter.getItems()) {
			if (content.equals(c.comment_content)) {
				return c;
			}
		}
		// Fails the test when no comment has that text.
		throw new AssertionError("no comment " + content);
	}

	/**
	 * Scrolls the comment into view and returns its like box.
	 */
	private static CheckBox likeBox(GossipInfoActivity info, CommentItemTO comment) {
		ListView list = (ListView) info.listView.getRootView();
		// List rows run two ahead of comment indexes, so comment i is at row 2 + i.
		list.setSelection(2 + info.commentAdapter.getItems().indexOf(comment));
		CheckBox[] box = new CheckBox[1];
		waitFor(() -> {
			for (int i = 0; i < list.getChildCount() && box[0] == null; i++) {
				View b = list.getChildAt(i).findViewById(R.id.fuli_comment_adapter_zan);
				// Rows are recycled, so the box is matched by its tag, the comment it was bound
				// to, compared by identity.
				box[0] = b != null && b.getTag() == comment ? (CheckBox) b : null;
			}
			return box[0] != null;
		});
		return box[0];
	}

	private static Dialog dialogWith(int id) {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// Searches the newest dialogs first among those still showing, so the latest match wins.
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
				return shown.get(i);
			}
		}
		return null;
	}

	/**
	 * The timed dialog that tells why no envelope came.
	 */
	private static Dialog failDialog(String reason) {
		Dialog dialog = dialogWith(R.id.title);
		// The title is matched by its start, since it may carry more text after the reason.
		return dialog != null && text(dialog, R.id.title).startsWith(reason) ? dialog : null;
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
