/*
 * Leaves the splash screen. The introduction pages open while the SHOW_INTRODUCTOR_PAGE_FLAG
 * preference is true, which is also the value when it is unset; otherwise the home screen opens.
 */
package com.cyroto.jubao.ui;

import android.content.Intent;

import com.cyroto.jubao.helper.PreferenceHelper;

final class SplashNavigateRunnable implements Runnable {
	
	final SplashActivity activity;
	
	SplashNavigateRunnable(SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		if (PreferenceHelper.getInstance(activity).getBoolean("SHOW_INTRODUCTOR_PAGE_FLAG", true)) {
            activity.startActivity(
            		new Intent(
            				activity.getApplication(),
            				IntroductoryPageActivity.class));
        }
        else {
            activity.startActivity(
            		new Intent(
            				activity.getApplication(),
            				HomeActivity.class));
        }
        // Finishing runs in both branches, so the splash activity does not stay on the back stack
        // after navigating.
        activity.finish();
	}

}
