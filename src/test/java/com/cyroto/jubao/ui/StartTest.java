/*
 * Follows a launch from the package's launcher intent through SplashActivity, the intro pager and
 * HomeActivity. tour prints each screen's texts, and save draws Home into target/home.png under
 * native graphics mode. The second test closes Home without the exit flag and checks that its
 * connectivity receiver is unregistered and that the main looper has no task left.
 */
package com.cyroto.jubao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Gallery;
import android.widget.ListView;

import com.cyroto.jubao.AppTestCase;
import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start as the user starts the app; it also prints each screen it passes and saves the Home
 * screen as target/home.png, which makes it the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestCase {

	@Test
	public void launcherShowsIntroThenHomeWithItsFiveTabs() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
		tour(splash);

		// The splash waits for the version check, then opens the intro on the first run.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		IntroductoryPageActivity intro = next();
		tour(intro);
		ViewPager pager = (ViewPager) intro.findViewById(R.id.viewpager);
		// The last page's clickable view exists only once the pager has laid it out, so lastPage
		// is polled.
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		waitFor(() -> lastPage(pager) != null);
		lastPage(pager).performClick();

		HomeActivity home = next();
		assertEquals(5, home.tabHost.getTabWidget().getTabCount());
		ListView gossip = list(home);
		// The first tab's gossip list is filled from the server asynchronously.
		waitFor(() -> texts(gossip).contains("林小雨新剧开机，首曝定妆照"));
		tour(home);
		// The relative path resolves against the working directory.
		save(home, new File("target/home.png"));

		// Tabs 1 to 4 must each attach a fragment in tabcontent.
		for (int i = 1; i < 5; i++) {
			home.tabHost.setCurrentTab(i);
			waitFor(() -> home.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent) != null);
		}
		// The second press within five seconds leaves the app.
		home.onBackPressed();
		// The two presses come straight after each other, well inside the five seconds.
		home.onBackPressed();
		waitFor(home::isFinishing);
	}

	@Test
	public void homeClosedWithoutExitLetsGoOfItsReceiversAndStopsItsBanner() {
		// With exitFlag false, the close below does not count as leaving the app.
		PlaysBoxApp.exitFlag = false;
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
		home.get().tabHost.setCurrentTab(3);
		// Tab 3 holds a Gallery banner; more than one item means the banner has something to
		// scroll.
		waitFor(() -> find(home.get().getWindow().getDecorView(), Gallery.class) != null
				&& find(home.get().getWindow().getDecorView(), Gallery.class).getCount() > 1);
		home.pause().stop().destroy();
		assertFalse(shadowOf(RuntimeEnvironment.getApplication())
				.getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).contains(home.get().connectivityReceiver));
		// Idling ten seconds runs everything due; a next scheduled time of zero means nothing is
		// left queued, so no banner scroll is pending.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}

	/**
	 * Returns the first pager child whose page view has a click listener, or null while none has
	 * one; every child must contain R.id.page.
	 */
	private static View lastPage(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i).findViewById(R.id.page);
			if (page.hasOnClickListeners()) {
				return page;
			}
		}
		return null;
	}

	private static void tour(Activity activity) {
		System.out.println(activity.getClass().getSimpleName() + ": " + texts(activity.getWindow().getDecorView()));
	}

	private static void save(Activity activity, File file) throws Exception {
		View root = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size; a zero width or height would make
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the quality of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Home screen saved to " + file);
	}
}
