/*
 * Shows the splash image, registers the activity with the app's activity list and starts three
 * calls: a latest-version fetch that is handed a SplashNavigateRunnable, a check-in check with no
 * callback, and a fetch of user levels. onDestroy removes the activity from the list again.
 */
package com.cyroto.jubao.ui;

import android.app.Activity;
import android.os.Bundle;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.R;
import com.cyroto.jubao.helper.UserLevelCache;
import com.cyroto.jubao.helper.VersionManager;
import com.cyroto.jubao.ui.widget.GuideImageView;
import com.cyroto.playsbox.image.ImageHelper;

/**
 * Splash Activity引导图页面
 */
public class SplashActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_layout);
		
        ImageHelper.setImageFromResource(this, ((GuideImageView)findViewById(R.id.splash)).getImageView(), R.drawable.splash);
		
        PlaysBoxApp.getInstance().addActivity(this);
		VersionManager.getInstance().fetchLatestVersion(new SplashNavigateRunnable(this));
		
		VersionManager.getInstance().checkCheckin(null);
		
		UserLevelCache.getInstance().fetchLevels(this);
	}	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		PlaysBoxApp.getInstance().removeActivity(this);
	}
}
