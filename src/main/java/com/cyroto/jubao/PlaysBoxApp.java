package com.cyroto.jubao;

import android.app.Activity;

import com.cyroto.jubao.helper.DialogManager;
import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.playsbox.application.BaseApp;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class PlaysBoxApp extends BaseApp {
	/**
	 * Set in onCreate and null before it. CrashHandler relies on it when a crash happens.
	 */
	private static PlaysBoxApp instance;
	public static boolean debugMode = false;
	/**
	 * Set when the user leaves Home by pressing back twice.
	 */
	public static boolean exitFlag = false;
	private Activity currentActivity;

	/**
	 * Set when Home is asked to show the welfare tab again; the tab reloads and clears it.
	 */
	public boolean welfareNeedsRefresh;

	private List<Activity> activityStack = new LinkedList<Activity>();

	public static PlaysBoxApp getInstance() {
		return instance;
	}

	/**
	 * The newest activity becomes current. A destroyed activity leaves the list through
	 * removeActivity.
	 */
	public final void addActivity(Activity activity) {
		currentActivity = activity;
		activityStack.add(activity);
	}

	public final void removeActivity(Activity activity) {
		activityStack.removeAll(Collections.singleton(activity));
	}

	/**
	 * The resumed activity becomes current without being added to the list.
	 */
	public final void setCurrentActivity(Activity activity) {
		currentActivity = activity;
	}

	public final Activity getCurrentActivity() {
		return currentActivity;
	}

	public final void finishAllActivities() {
		// Calls finish on every activity added and not yet destroyed, skipping null entries.
		for (Activity activity : this.activityStack) {
			if (activity != null)
				activity.finish();
		}
	}

	public final void exitApp() {
		if (null != currentActivity)
			currentActivity.finish();
		DialogManager.clearDialogs();
	}

	public boolean isForeground;

	@Override
	public void onCreate() {
		super.onCreate();
		// The crash handler is installed before instance and the login setup.
		CrashHandler.getInstance().init(getApplicationContext());
		instance = this;
		LoginManager.getInstance().init(this);
	}
}
