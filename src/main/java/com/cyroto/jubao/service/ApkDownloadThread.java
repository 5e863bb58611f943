/*
 * Downloads an APK over HTTP on a background thread and reports to DownloadService only by posting
 * messages to service.handler. It posts what 0 with a percentage as progress climbs, what 1 once
 * the stream ends, and what 2 with a failure text on any exception. The file goes to a download
 * folder on external storage when it is mounted, and is recorded in service.apkFile. Otherwise it
 * goes to the app's private files under the same name, which is where DownloadHandler looks when
 * apkFile is null. The thread also writes service.progress, which the handler reads when it
 * redraws the notification.
 */
package com.cyroto.jubao.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.os.Message;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

final class ApkDownloadThread extends Thread {

	private final String url;

	final DownloadService service;

	ApkDownloadThread(DownloadService service, String url) {
		this.service = service;
		this.url = url;
	}

	@Override
	@SuppressLint({ "WorldReadableFiles", "WorldWriteableFiles" })
	public final void run() {
		long downloaded = 0L;
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(url);
			HttpResponse httpResponse = httpClient.execute(httpGet);
			HttpEntity he = httpResponse.getEntity();
			long total = he.getContentLength();
			is = he.getContent();
			if (is != null) {
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					String sdPath = Environment
							.getExternalStorageDirectory() + "/download";
					File apkDir = new File(sdPath);
					if (!apkDir.exists())
						apkDir.mkdir();
					File outputFile = new File(sdPath, "playbox.apk");
					// apkFile is set only on this branch, which lets the handler later tell the
					// two destinations apart.
					service.apkFile = outputFile;
					fos = new FileOutputStream(outputFile);
				} else {
					fos = PlaysBoxApp.getInstance().getApplicationContext()
							.openFileOutput("playbox.apk", Context.MODE_WORLD_READABLE);
				}

				byte[] buffer = new byte[1024];

				while (true) {
					int count = is.read(buffer);

					if (count == -1) {
						fos.flush();

						if (fos != null)
							fos.close();

						Message message = service.handler
								.obtainMessage(1, null);
						service.handler.sendMessage(message);
						break;
					}

					fos.write(buffer, 0, count);

					downloaded += count;

					// The cast truncates: with total 2,000,000 and 110,000 bytes read, 5.5 becomes
					// 5.
					int percent = (int) ((double) downloaded / total * 100.0D);

					// Only a rise of at least five points posts a message, so the 1 KB read loop
					// sends at most twenty progress updates rather than one per read.
					if (percent - service.progress >= 5) {
						service.progress = percent;
						Message message = service.handler.obtainMessage(0,
								Integer.valueOf(service.progress));
						service.handler.sendMessage(message);
					}
				}
			}
		} catch (Exception e) {
			// Any exception, whether from the network request or from file creation and writing,
			// posts what 2 with the localized download-failed text.
			Message message = service.handler.obtainMessage(2, service
					.getString(R.string.download_failed_str));
			service.handler.sendMessage(message);
		} finally {
			// Both streams are closed whether the download ends or fails.
			try {
				if (fos != null)
					fos.close();
				if (is != null)
					is.close();
			} catch (IOException e) {
				// nothing left to release
			}
		}
	}
}
