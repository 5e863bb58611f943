/*
 * Asks the app to exit by broadcasting an Intent with action "EXIT" through PlaysBoxApp; whatever
 * listens for that action handles it.
 */
package com.cyroto.jubao.util;

import android.content.Intent;

import com.cyroto.jubao.PlaysBoxApp;

public abstract class AppUtil {
	
	/**
	 * 退出App
	 */
	public static void exitApp() {
		Intent intent = new Intent("EXIT");
		PlaysBoxApp.getInstance().broadcast(intent);
	}

}
