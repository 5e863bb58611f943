package com.cyroto.jubao.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtil {
	public static boolean isNetworkAvailable(Context ctx) {
		try {
			// Any failure here, including a null context, is swallowed and reported as no network.
			ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo active = manager.getActiveNetworkInfo();
			// Checks the mobile network besides the active network, so either one being connected
			// counts as available.
			NetworkInfo gprs = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (((active != null) && (active.isConnected())) || ((gprs != null) && (gprs.isConnected()))) {
				return true;
			}
		}
		catch (Exception localException) {
		}
		
		return false;
	}
}
