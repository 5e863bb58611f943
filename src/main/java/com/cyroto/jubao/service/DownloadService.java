/*
 * Android service that runs one app-update download. onStartCommand shows a toast and posts a
 * custom progress notification under id 10001. It then creates a DownloadHandler on the calling
 * thread's looper and starts an ApkDownloadThread for the URL held by VersionManager. Its
 * package-private fields are the state the thread and handler share: progress, the notification
 * objects and apkFile. The handler stops the service once the download ends or fails.
 */
package com.cyroto.jubao.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.widget.RemoteViews;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.R;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.helper.VersionManager;
import com.cyroto.jubao.ui.widget.ToastUtil;

import java.io.File;

/**
 * 版本升级下载服务类
 */
public class DownloadService extends Service {

	/**
	 * Holds the percent last announced. It starts at 0 and the handler resets it to 0 on
	 * completion, so the thread's five-point threshold measures from this value.
	 */
	int progress = 0;
	NotificationManager notificationManager;
	Notification notification;
	RemoteViews remoteViews;
	DownloadHandler handler;
	File apkFile;

	@Override
	public IBinder onBind(Intent i) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);

		MessageHelper.getInstance();
		ToastUtil.show(PlaysBoxApp.getInstance().getCurrentActivity(),
				getString(R.string.download_in_progress_str));
		Intent i = new Intent(getApplicationContext(), getClass());
		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent pIntent = PendingIntent.getActivity(
				getApplicationContext(), 0, i, 0);

		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notification = new Notification();
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.icon = android.R.drawable.stat_sys_download;
		notification.tickerText = getString(R.string.app_name)
				+ getString(R.string.download_remote_up);
		notification.when = System.currentTimeMillis();
		notification.defaults = Notification.DEFAULT_LIGHTS;
		remoteViews = new RemoteViews(getPackageName(),
				R.layout.widget_notification_upgrade);
		remoteViews.setTextViewText(R.id.n_title,
				getString(R.string.download_remote_down));
		remoteViews.setTextViewText(R.id.n_text,
				getString(R.string.download_remoto_progress) + progress + "%");

		notification.contentView = remoteViews;
		notification.contentIntent = pIntent;
		notificationManager.notify(10001, notification);

		// onStartCommand runs on the main thread, so Looper.myLooper() is the main looper. All
		// handler work happens there, while the download thread only posts messages.
		handler = new DownloadHandler(this, Looper.myLooper(), this);
		Message message = handler.obtainMessage(3, Integer.valueOf(0));
		handler.sendMessage(message);

		String url = VersionManager.getInstance().downloadUrl;
		new ApkDownloadThread(this, url).start();

		return super.onStartCommand(intent, flags, startId);
	}
}
