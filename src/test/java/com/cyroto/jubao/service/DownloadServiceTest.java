/*
 * Checks the update flow. Each test sets the backend.latestVersion system property and restarts
 * the test server, then the splash asks that server for the latest version. The settings button
 * then either toasts that the app is current or offers an update. Accepting the offer starts
 * DownloadService, which the test builds and starts by hand. Its notification 10001 lasts while
 * the download runs and is gone once the service stops itself, whether the download failed or the
 * downloaded package was refused and deleted.
 */
package com.cyroto.jubao.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;

import com.cyroto.jubao.AppTestCase;
import com.cyroto.jubao.R;
import com.cyroto.jubao.helper.VersionManager;
import com.cyroto.jubao.ui.SettingActivity;
import com.cyroto.jubao.ui.SplashActivity;
import com.cyroto.jubao.ui.widget.ConfirmDialogView;

import backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings' version check, and the update download with its notification and package check.
 */
public class DownloadServiceTest extends AppTestCase {

	@After
	public void latestVersionBack() {
		// Cleared so that a later test's server does not get this test's version.
		System.clearProperty("backend.latestVersion");
	}

	@Test
	public void upToDate() {
		// A latest version of "1" matches this build, so no offer is made.
		SettingActivity setting = started("1");
		setting.findViewById(R.id.setting_updata).performClick();
		toast(setting.getString(R.string.latest_version));
	}

	@Test
	public void newerVersionIsDownloadedThenRefusedByThePackageCheck() {
		// Mounted so that the download can be written to external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SettingActivity setting = started("2");
		DownloadService service = download(setting);
		assertNotNull(shadowOf(notifications()).getNotification(10001));
		assertEquals(setting.getString(R.string.download_in_progress_str), ShadowToast.getTextOfLatestToast());
		// The service stops itself when its work ends, so waiting for that covers the whole
		// download.
		waitFor(() -> shadowOf(service).isStoppedBySelf());
		assertNull(shadowOf(notifications()).getNotification(10001));
		// Downloaded, then deleted: the package is not this app's, signed as this app.
		assertTrue(service.apkFile.getPath().endsWith("download/playbox.apk"));
		assertFalse(service.apkFile.exists());
		assertEquals(setting.getString(R.string.download_failed_str), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void failedDownloadEndsTheNotification() {
		SettingActivity setting = started("2");
		backend.stop();
		DownloadService service = download(setting);
		waitFor(() -> shadowOf(service).isStoppedBySelf());
		assertNull(shadowOf(notifications()).getNotification(10001));
		// No file was created because the server could not be reached.
		assertNull(service.apkFile);
		assertEquals(setting.getString(R.string.download_failed_str), ShadowToast.getTextOfLatestToast());
	}

	/** Accepts the update offered and runs the service that starts. */
	private static DownloadService download(SettingActivity setting) {
		setting.findViewById(R.id.setting_updata).performClick();
		Dialog offer = ShadowDialog.getLatestDialog();
		// The dialog's content view holds the ConfirmDialogView as its first child.
		ConfirmDialogView view = (ConfirmDialogView) ((ViewGroup) offer.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(setting.getString(R.string.download_prompt), view.getMessageView().getText().toString());
		view.getConfirmButton().performClick();
		// Confirming closes the offer before the service starts.
		assertFalse(offer.isShowing());
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// Robolectric does not run started services, so the recorded intent is used to create and
		// start one; startId 1 is the first start.
		return Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1).get();
	}

	private static NotificationManager notifications() {
		return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** The app's start checks the version, as the splash does; then the settings screen. */
	private SettingActivity started(String latest) {
		// The property is set between stop and start, so the server that starts next uses it.
		backend.stop();
		System.setProperty("backend.latestVersion", latest);
		backend = BackendServer.start();
		Robolectric.buildActivity(SplashActivity.class).setup();
		VersionManager versions = VersionManager.getInstance();
		// Waits until the version manager holds this version and a download URL on this server's
		// port; the port check ties the URL to the server just started.
		waitFor(() -> latest.equals(versions.latestVersion) && versions.downloadUrl.contains(":" + backend.port() + "/"));
		return Robolectric.buildActivity(SettingActivity.class).setup().get();
	}
}
