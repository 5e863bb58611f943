/*
 * Runs on the looper passed in by DownloadService and turns the download thread's messages into UI
 * actions. What 0 redraws the progress notification from service.progress, what 1 finishes and
 * hands the APK to ApkInstaller, what 2 cancels the notification and shows the error text, and
 * other codes do nothing. Before installing, the downloaded archive must carry this app's own
 * package name and the same set of signing certificates as the installed app. Otherwise the file
 * is deleted and a failure toast is shown.
 */
package com.cyroto.jubao.service;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.R;
import com.cyroto.jubao.helper.ApkInstaller;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.ui.widget.ToastUtil;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

final class DownloadHandler extends Handler {

	private Context context;

	final DownloadService service;

	public DownloadHandler(DownloadService paramDownloadService,
			Looper paramLooper, Context paramContext) {
		super(paramLooper);
		service = paramDownloadService;
		context = paramContext;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		if (message != null) {
			switch (message.what) {
			// Progress is reset and the service stopped before the file check, so a new download
			// starts from zero whichever way the check goes.
			case 1:
				service.progress = 0;
				service.notificationManager.cancel(10001);
				service.stopSelf();
				File apkFile;
				if (null != service.apkFile) {
					apkFile = service.apkFile;
				} else {
					// Uses the same name ApkDownloadThread passed to openFileOutput when external
					// storage was not mounted.
					apkFile = PlaysBoxApp.getInstance().getApplicationContext()
							.getFileStreamPath("playbox.apk");
				}
				if (!isSignedLikeThisApp(apkFile)) {
					apkFile.delete();
					MessageHelper.getInstance();
					ToastUtil.show(this.context,
							service.getString(R.string.download_failed_str));
					break;
				}
				ApkInstaller.install(apkFile);
				MessageHelper.getInstance();
				ToastUtil.show(PlaysBoxApp.getInstance().getCurrentActivity(),
						service.getString(R.string.download_finish_prompt_str));
				break;
			case 0:
				service.remoteViews.setTextViewText(R.id.n_text, new StringBuilder(
						String.valueOf(service
								.getString(R.string.download_remoto_progress)))
						.append(service.progress).append("%").toString());
				service.remoteViews.setProgressBar(R.id.n_progress, 100, service.progress, false);
				service.notification.contentView = service.remoteViews;
				service.notificationManager.notify(10001, service.notification);
				break;
			case 2:
				service.notificationManager.cancel(10001);
				MessageHelper.getInstance();
				ToastUtil.show(this.context, message.obj.toString());
				service.stopSelf();
				break;
			default:
				break;
			}
		}
	}

	private boolean isSignedLikeThisApp(File apkFile) {
		PackageManager pm = service.getPackageManager();
		try {
			PackageInfo archive = pm.getPackageArchiveInfo(
					apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(service.getPackageName(),
					PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null
					|| archive.signatures.length == 0
					|| installed.signatures == null) {
				return false;
			}
			// Comparing the certificates as sets ignores their order, so an archive signed with
			// the same certificates in a different order still passes.
			return service.getPackageName().equals(archive.packageName)
					&& new HashSet<Object>(Arrays.asList(archive.signatures))
							.equals(new HashSet<Object>(Arrays.asList(installed.signatures)));
		} catch (Exception e) {
			// Any exception, such as an unreadable archive or a package lookup failure, counts as
			// a mismatch, so the file is deleted rather than installed.
			return false;
		}
	}
}
