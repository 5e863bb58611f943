/*
 * Replaces the process-wide uncaught exception handler so a crash shows a toast from a separate
 * thread, writes the app version, Build fields and stack trace to a timestamped log, and then
 * finishes every tracked activity and kills the process. init must run first, because it stores
 * the context the toast thread reads and the previous handler used as a fallback.
 */
package com.cyroto.jubao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("SimpleDateFormat")
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
	private Thread.UncaughtExceptionHandler defaultHandler;
	/**
	 * Created eagerly when the class loads, and the private constructor keeps it the only
	 * instance.
	 */
	private static CrashHandler instance = new CrashHandler();

	public static final String crashDirectory = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/crash/";
	Context context;
	private Map<String, String> infoMap = new HashMap<String, String>();
	private DateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd-HH-mm-ss");

	public static CrashHandler getInstance() {
		return instance;
	}

	private CrashHandler() {
	}

	/**
	 * Returns false only for a null throwable. Otherwise it starts the toast thread first so the
	 * toast runs while the report is built, and it returns true even if saving the log fails.
	 */
	private boolean handleException(Throwable ex) {
		if (ex == null)
			return false;
		new CrashReportThread(this).start();
		infoMap.put("versionName", PlaysBoxApp.versionName);
		infoMap.put("versionCode", "" + PlaysBoxApp.versionCode);
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				// A null field value throws on toString, so it is logged and left out of the map
				// like any other read failure.
				infoMap.put(field.getName(), field.get(null).toString());
				Log.d("CrashHandler", field.getName() + " : " + field.get(null));
			} catch (Exception e) {
				Log.e("CrashHandler",
						"an error occured when collect crash info", e);
			}
		}
		saveCrashLog(ex);
		return true;
	}

	private String saveCrashLog(Throwable ex) {
		StringBuffer sb = new StringBuffer();
		// device info
		for (Map.Entry<String, String> entry : this.infoMap.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key + "=" + value + "\n");
		}
		// system crash info
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		// The full trace goes first, followed by the trace of each nested cause down the chain.
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		sb.append(writer.toString());
		// create file
		try {
			long timestamp = System.currentTimeMillis();
			String time = dateFormat.format(new Date());
			String fileName = "crash-" + time + "-" + timestamp + ".log";
			// If external storage isn't mounted, no file is written but the text is still
			// returned.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				File dir = new File(crashDirectory);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				FileOutputStream fileOutput = new FileOutputStream(
						crashDirectory + fileName);
				fileOutput.write(sb.toString().getBytes());
				fileOutput.close();
			}
			return sb.toString();
		} catch (Exception ex2) {
			Log.e("CrashHandler", "an error occured while writing file...",
					ex2);
		}
		return null;
	}

	public final void init(Context context) {
		this.context = context;
		// The previous handler is saved before being replaced so uncaughtException can hand a
		// throwable back to it.
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public final void uncaughtException(Thread thread, Throwable ex) {
		// Delegation happens only when the throwable is null and a previous handler exists, and
		// every other case takes the shutdown path.
		if (!handleException(ex) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			try {
				// The 3-second pause gives the toast thread time to show its message before
				// activities are finished and the process is killed.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				Log.e("CrashHandler", "error : ", e);
			}
			PlaysBoxApp.getInstance().finishAllActivities();
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
}
