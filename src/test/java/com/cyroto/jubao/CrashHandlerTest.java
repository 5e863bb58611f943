/*
 * Checks the app's uncaught-exception handling by calling the default handler directly. With
 * external storage mounted, the handler must add one log file holding the exception and the
 * version code, finish the open screens, kill the process and show the catch prompt. A second test
 * checks that a destroyed screen drops out of the application's private activity list.
 */
package com.cyroto.jubao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.os.Process;

import com.cyroto.jubao.ui.FeedbackActivity;
import com.cyroto.jubao.ui.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * An uncaught exception writes the crash log, closes the screens and ends the process.
 */
public class CrashHandlerTest extends AppTestCase {

	@Test
	public void uncaughtExceptionWritesTheLogAndClosesTheScreens() throws Exception {
		// Mounted so that the crash directory on external storage can be written.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		File dir = new File(CrashHandler.crashDirectory);
		// Counts the logs already present so that the check below still holds when earlier runs
		// left files; a missing directory counts as zero.
		int before = dir.exists() ? dir.list().length : 0;

		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));

		File[] logs = dir.listFiles();
		assertEquals(before + 1, logs.length);
		// The last file listed is read as the new log.
		String log = new String(Files.readAllBytes(logs[logs.length - 1].toPath()), StandardCharsets.UTF_8);
		assertTrue(log.contains("java.lang.IllegalStateException: boom"));
		assertTrue(log.contains("versionCode=1"));
		assertTrue(setting.isFinishing() && feedback.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		// The toast is posted rather than shown at once, so the looper is run until it appears.
		waitFor(() -> ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.prompt_catch)));
	}

	@Test
	public void aClosedScreenIsNoLongerHeldForTheCrash() throws Exception {
		ActivityController<SettingActivity> setting = Robolectric.buildActivity(SettingActivity.class).setup();
		setting.pause().stop().destroy();
		// Read by reflection because the list is private to the application class.
		Field screens = PlaysBoxApp.class.getDeclaredField("activityStack");
		screens.setAccessible(true);
		assertFalse(((List<?>) screens.get(PlaysBoxApp.getInstance())).contains(setting.get()));
	}
}
