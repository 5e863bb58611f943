/*
 * Application subclass that, on creation, publishes itself as a global instance and sets up the
 * request manager, the image loader, a local broadcast manager and a Handler. It also stores
 * screen size, density, a large-screen flag, scale factors against a 480 by 800 layout and the app
 * version in static fields that any class can read. Before onCreate runs, getInstance returns null
 * and the receiver methods throw NullPointerException.
 */
package com.cyroto.playsbox.application;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;

import com.cyroto.playsbox.network.RequestManager;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class BaseApp extends Application {
	private static BaseApp instance;

	public static float density = 0;
	public static int screenHeight = 0;
	public static int screenWidth = 0;
	public static int densityDpi = 0;
	public static boolean isLargeScreen = false;
	public static float widthScale;
	public static float heightScale;

	public static String versionName;
	public static int versionCode;

	private Handler handler;

	public ImageLoader imageLoader;

	private RequestManager requestManager;
	private LocalBroadcastManager broadcastManager;

	public static synchronized BaseApp getInstance() {
		return instance;
	}

	public final RequestManager getRequestManager() {
		return requestManager;
	}

	public final void addReceiver(IntentFilter filter, BroadcastReceiver receiver) {
		broadcastManager.registerReceiver(receiver, filter);
	}

	public final void broadcast(Intent intent) {
		broadcastManager.sendBroadcast(intent);
	}

	public final void removeReceiver(BroadcastReceiver receiver) {
		broadcastManager.unregisterReceiver(receiver);
	}
	
	/**
	 * Lazily creates a Handler if none exists; the no-argument constructor binds it to the calling
	 * thread's Looper, which is the main thread when onCreate creates it.
	 */
	public final Handler getHandler(){
		if(handler == null){
			handler = new Handler();
		}
		
		return handler;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		instance = this;
		requestManager = RequestManager.getInstance(this.getApplicationContext());
		imageLoader = ImageLoader.getInstance();
		
		// Three loader threads at priority 3 (normal 5 minus 2), a 2 MB memory cache (2,097,152
		// bytes), one cached size per image, and LIFO order so the most recently requested image
		// loads first.
		ImageLoaderConfiguration imageLoaderConfiguration =
				new ImageLoaderConfiguration.Builder(this)
			.threadPoolSize(3)
			.threadPriority(Thread.NORM_PRIORITY - 2)
			.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
			.memoryCacheSize(2 * 1024 * 1024)
			.denyCacheImageMultipleSizesInMemory()
			.discCacheFileNameGenerator(new HashCodeFileNameGenerator())
			.tasksProcessingOrder(QueueProcessingType.LIFO)
			.build();
		
		ImageLoader.getInstance().init(imageLoaderConfiguration);

		// Screen Size
		DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		// Swapping keeps the values independent of orientation: a 1280 by 720 landscape reading
		// becomes width 720, height 1280.
		if (screenWidth > screenHeight) {
			// 根据分辨率始终使screenWidth/screenHeight小的在前
			int tmp = screenWidth;
			screenWidth = screenHeight;
			screenHeight = tmp;
		}
		// Screen density
		density = getApplicationContext().getResources().getDisplayMetrics().density;
		// Screen densityDpi
		densityDpi = getApplicationContext().getResources().getDisplayMetrics().densityDpi;
		// Screen Inch 屏幕尺寸大于6英寸则认为是大屏手机
		double diagonalPixels = Math.sqrt(screenWidth * screenWidth + screenHeight * screenHeight);
		// 160 × density is the pixels per inch at this density, so 720 by 1280 at density 2 gives
		// about 1468.6 / 320 ≈ 4.6 inches, which is not large.
		double screenSize = diagonalPixels / (160 * density);
		isLargeScreen = (screenSize > 6) ? true : false;

		// Example: 720 by 1280 gives widthScale 1.5 and heightScale 1.6.
		widthScale = screenWidth / 480f;
		heightScale = screenHeight / 800f;

		// Version
		try {
			// On NameNotFoundException the version fields keep their defaults: versionName null
			// and versionCode 0.
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
			versionCode = pInfo.versionCode;
			versionName =  pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		broadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
		handler = new Handler();
	}
}
