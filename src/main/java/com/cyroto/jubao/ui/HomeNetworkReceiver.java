/*
 * On each broadcast it receives, checks whether a network is available and resets HomeActivity's
 * static state. It calls initStatics when no network is available and clearStatics when one is.
 */
package com.cyroto.jubao.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyroto.jubao.helper.NetworkUtil;

final class HomeNetworkReceiver extends BroadcastReceiver {

	final HomeActivity activity;

	HomeNetworkReceiver(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent newIntent) {
		if (!NetworkUtil.isNetworkAvailable(context)) {
			HomeActivity.initStatics();
		} else {
			HomeActivity.clearStatics();
		}
	}
}
