/*
 * Opens ShareActivity for each channel and checks the success toast. When a user is signed in, it
 * also checks the report of the share that reaches the backend. reports reads the server's private
 * actions list by reflection and drops the first SEEDED entries, leaving only what the test itself
 * caused. WeChat shares need installWechat first, and the Weibo reply comes back as a new intent
 * to the same controller.
 */
package com.cyroto.jubao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import com.cyroto.jubao.AppTestCase;
import com.cyroto.jubao.R;
import com.google.gson.JsonObject;

import backend.BackendServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

/**
 * Sharing to WeChat friends and timeline, Weibo and QQ, and the report of each share.
 */
public class ShareActivityTest extends AppTestCase {
	/**
	 * Count of actions the backend holds before a test acts; reports skips them, so this must
	 * track the server's seed.
	 */
	private static final int SEEDED = 6;

	@Test
	public void wechatFriendsAndTimelineReportTheShare() throws Exception {
		signIn();
		installWechat();
		ShareActivity share = open("1001").get();
		// Both WeChat targets start an activity that is finishing at once, and each share counts
		// as a success.
		for (int item : new int[] { R.id.share_wx_weixin, R.id.share_wx_friend_circle }) {
			share.findViewById(item).performClick();
			assertTrue(next().isFinishing());
			assertEquals(share.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
		}
		// Reports arrive asynchronously, so the list is polled until both are in.
		waitFor(() -> reports().size() == 2);
		// uid 10001 is the signed-in user, and res_id is the id the share screen was opened with.
		assertEquals("10001", reports().get(0).get("uid").getAsString());
		assertEquals("share", reports().get(1).get("action_type").getAsString());
		assertEquals("1001", reports().get(1).get("res_id").getAsString());
	}

	@Test
	public void weiboAndQqReportTheSharedItem() throws Exception {
		signIn();
		ActivityController<ShareActivity> controller = open("2001");
		controller.get().findViewById(R.id.share_sina).performClick();
		// Weibo answers through a new intent to the sharing screen.
		controller.newIntent(started());
		assertEquals(controller.get().getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
		waitFor(() -> reports().size() == 1);
		assertEquals("2001", reports().get(0).get("res_id").getAsString());

		ShareActivity share = open("2002").get();
		share.findViewById(R.id.share_qq).performClick();
		assertEquals(share.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
		waitFor(() -> reports().size() == 2);
		assertEquals("2002", reports().get(1).get("res_id").getAsString());
	}

	@Test
	public void signedOutShareIsNotReportedAndWechatMustBeThere() throws Exception {
		ShareActivity share = open("1001").get();
		share.findViewById(R.id.share_wx_weixin).performClick();
		// Without WeChat installed, the item only toasts the no-app prompt and starts nothing.
		assertEquals(share.getString(R.string.person_login_for_msn_weixin_no_app), ShadowToast.getTextOfLatestToast());
		installWechat();
		share.findViewById(R.id.share_wx_weixin).performClick();
		next();
		assertEquals(share.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
		share.findViewById(R.id.share_qq).performClick();
		// With no report to wait for, the test lets a second pass before it checks that none
		// arrived while signed out.
		long settled = System.currentTimeMillis() + 1000;
		waitFor(() -> System.currentTimeMillis() > settled);
		assertEquals(0, reports().size());
	}

	@Test
	public void qqShareOfAnEnvelopeWritesItsPictureToAFile() {
		// An envelope share sets the envelope flag and no title; the QQ share then renders its
		// picture to a file.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class);
		intent.putExtra("INTENT_SHARE_ID", "1001");
		intent.putExtra("INTENT_SHARE_CONTENT", "我抢到了20积分");
		intent.putExtra("INTENT_SHARE_ENVELOPES_FLAG", true);
		intent.putExtra("INTENT_SHARE_FLAG", true);
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
		share.findViewById(R.id.share_qq).performClick();
		File png = new File(Environment.getExternalStorageDirectory(), share.getString(R.string.app_name) + "/envelopes_share.png");
		// A missing file has length 0, so this checks that the file exists and has content.
		assertTrue(png.length() > 0);
	}

	/** The share screen as ShareHelper.startShare opens it. */
	private static ActivityController<ShareActivity> open(String id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class);
		intent.putExtra("INTENT_SHARE_ID", id);
		intent.putExtra("INTENT_SHARE_TITLE", "追剧寻宝");
		intent.putExtra("INTENT_SHARE_CONTENT", "林小雨新剧开机");
		intent.putExtra("INTENT_SHARE_FLAG", true);
		return Robolectric.buildActivity(ShareActivity.class, intent).setup();
	}

	/** The share reports the stand-in has taken after its seed. */
	@SuppressWarnings("unchecked")
	private List<JsonObject> reports() {
		try {
			Field actions = BackendServer.class.getDeclaredField("actions");
			actions.setAccessible(true);
			List<JsonObject> all = (List<JsonObject>) actions.get(backend);
			// The list returned is a live view of the server's list, read anew on each call;
			// subList throws if the server holds fewer than SEEDED entries.
			return all.subList(SEEDED, all.size());
		} catch (ReflectiveOperationException e) {
			// A reflection failure fails the test.
			throw new AssertionError(e);
		}
	}
}
