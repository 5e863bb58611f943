package com.cyroto.jubao;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyroto.jubao.data.database.ArticleDao;
import com.cyroto.jubao.data.database.ArticleInfoDao;
import com.cyroto.jubao.data.database.BaseDao;
import com.cyroto.jubao.data.database.CommentDao;
import com.cyroto.jubao.helper.DialogManager;
import com.cyroto.jubao.helper.PreferenceHelper;
import com.cyroto.jubao.ui.LoginActivity;
import com.cyroto.playsbox.application.BaseApp;
import com.cyroto.playsbox.network.RequestManager;
import com.cyroto.playsbox.widget.library.PullToRefreshListView;

import com.android.volley.RequestQueue;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against a fresh backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	protected BackendServer backend;

	/**
	 * Starts the stand-in; the singletons that hold a database, preferences, dialogs or requests
	 * are let go so that each test starts as a new process would.
	 */
	@Before
	public void startBackend() throws Exception {
		backend = BackendServer.start();
		// Each DAO's database is closed before its singleton is dropped, so the next getInstance
		// opens a new one for this test's application.
		for (Class<?> dao : new Class<?>[] { ArticleDao.class, ArticleInfoDao.class, CommentDao.class }) {
			Field instance = dao.getDeclaredField("sInstance");
			instance.setAccessible(true);
			if (instance.get(null) != null) {
				// The database field is declared on BaseDao, so it is looked up there, not on the
				// DAO class.
				Field database = BaseDao.class.getDeclaredField("database");
				database.setAccessible(true);
				((SQLiteDatabase) database.get(instance.get(null))).close();
				instance.set(null, null);
			}
		}
		// Dropped so that the next use builds the helper anew.
		Field preferences = PreferenceHelper.class.getDeclaredField("self");
		preferences.setAccessible(true);
		preferences.set(null, null);
		DialogManager.clearDialogs();
		Field requests = RequestManager.class.getDeclaredField("instance");
		requests.setAccessible(true);
		requests.set(null, null);
	}

	@After
	public void stopBackend() {
		backend.stop();
		// The test's requests still pending stop here: their replies would go to a looper since cleared.
		RequestQueue queue = requestQueue();
		// Null when the test sent no request.
		if (queue != null) {
			queue.stop();
		}
	}

	/**
	 * Runs the main looper, with its clock, until the condition holds; network replies arrive on
	 * it from Volley's threads.
	 */
	protected static void waitFor(BooleanSupplier condition) {
		// Bounded at 15 s of wall-clock time. Each turn advances the looper clock by 50 ms, then
		// sleeps 10 ms so that Volley's threads can post replies.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * Runs the main looper until every request that the app has sent in this test has had its
	 * reply.
	 */
	protected static void waitForReplies() {
		waitFor(() -> {
			try {
				RequestQueue queue = requestQueue();
				// Volley keeps a request in this set from add until finish, so an empty set means
				// every reply has been delivered.
				Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
				current.setAccessible(true);
				// No queue yet means nothing has been sent.
				return queue == null || ((Set<?>) current.get(queue)).isEmpty();
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
		});
	}

	/**
	 * The app's Volley queue, or null before its first request. The app holds its own request
	 * manager, made as it starts, so the queue is read from there.
	 */
	protected static RequestQueue requestQueue() {
		try {
			Field queue = RequestManager.class.getDeclaredField("requestQueue");
			queue.setAccessible(true);
			// Read through the application's own manager, which the static field reset in
			// startBackend does not reach.
			return (RequestQueue) queue.get(BaseApp.getInstance().getRequestManager());
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Creates and resumes the activity that the app started last.
	 */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next() {
		// Pops the intent, so each call moves on to the next start. If nothing was started, the
		// test fails.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		try {
			// T is not checked against the class found. A mismatch surfaces as a
			// ClassCastException in the caller.
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			// setup() runs create, start, post-create, resume and visible.
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Signs in the seed's first mobile account through the sign-in screen.
	 */
	protected static void signIn() {
		signIn("13800000000", "123456");
	}

	protected static void signIn(String mobile, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_mobile_num)).setText(mobile);
		((EditText) login.findViewById(R.id.login_mobile_pwd)).setText(password);
		((CheckBox) login.findViewById(R.id.login_protocol_submit)).setChecked(true);
		login.findViewById(R.id.login_mobile).performClick();
		// The screen finishing itself marks the sign-in reply as handled.
		waitFor(login::isFinishing);
	}

	/**
	 * The texts a screen shows, in layout order.
	 */
	protected static List<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	protected static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		// Only shown, non-empty text views count. Children are walked depth first, which gives
		// layout order.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		}
		return texts;
	}

	/**
	 * The first view of the given type in the tree, or null.
	 */
	protected static <T extends View> T find(View view, Class<T> type) {
		// Depth first, the view itself before its children, so the first match down the first
		// branch wins.
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * The text of a view of the screen.
	 */
	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * The list inside the screen's pull-to-refresh list.
	 */
	protected static ListView list(Activity activity) {
		return ((PullToRefreshListView) activity.findViewById(R.id.pull_refresh_list)).getRefreshableView();
	}

	/**
	 * Waits until the latest toast shows the text.
	 */
	protected static void toast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * The activity that the app started last, or null.
	 */
	protected static Intent started() {
		// Pops the intent like next(), so a call to one uses up what the other would return.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * A touch at the point, now.
	 */
	protected static MotionEvent event(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, x, y, 0);
	}

	/**
	 * Makes WeChat count as installed.
	 */
	protected static void installWechat() {
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		// Only the package name is set, which is enough for lookups by that name.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
	}
}
