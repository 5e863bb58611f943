/*
 * Exits the whole app on any broadcast this receiver gets, without checking the intent's action.
 * It asks the application singleton to exit, then finishes the held home activity.
 */
package com.cyroto.jubao.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyroto.jubao.PlaysBoxApp;

final class HomeExitReceiver extends BroadcastReceiver {

	final HomeActivity activity;

	HomeExitReceiver(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent newIntent) {
		PlaysBoxApp.getInstance().exitApp();
		activity.finish();
	}
}
