/*
 * Hosts the main screen as a five-tab fragment host, building each tab from two parallel arrays:
 * fragment classes and selector icons. Each tab's tag is its fragment's class simple name. The
 * last tab's tag triggers the sign-in guide overlay, both from onResume and from handleTabChanged.
 * Two receivers are registered in onCreate and released in onDestroy, and a second Back press
 * within five seconds exits the app.
 */
package com.cyroto.jubao.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.R;
import com.cyroto.jubao.util.AppUtil;
import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.helper.PreferenceHelper;
import com.cyroto.jubao.helper.StringUtils;
import com.cyroto.jubao.ui.fragment.BaseFragmentTabHost;
import com.cyroto.jubao.ui.fragment.DiscoveryFragment;
import com.cyroto.jubao.ui.fragment.GossipFragment;
import com.cyroto.jubao.ui.fragment.PersonalFragment;
import com.cyroto.jubao.ui.fragment.TelevisionFragment;
import com.cyroto.jubao.ui.fragment.WelfareFragment;
import com.cyroto.jubao.ui.widget.GuideImageView;
import com.cyroto.jubao.ui.widget.ToastUtil;
import com.cyroto.playsbox.image.ImageHelper;
import com.umeng.analytics.MobclickAgent;

public class HomeActivity extends FragmentActivity {

	GuideImageView guideView;
	private LayoutInflater inflater;
	private long lastBackPressTime = 0;

	BaseFragmentTabHost tabHost = null;
	/**
	 * Array order sets tab order and index: index 1 is the tab that onNewIntent opens, and the
	 * last entry is the tab that shows the guide.
	 */
	Class fragmentClasses[] = { GossipFragment.class, WelfareFragment.class, DiscoveryFragment.class, TelevisionFragment.class, PersonalFragment.class };
	/**
	 * Parallel to fragmentClasses: onCreate reads tabIcons[i] for the i-th class, so this array
	 * needs at least as many entries.
	 */
	private int[] tabIcons = { R.drawable.tab_xunbao_btn_selector_bg, R.drawable.tab_fuli_btn_selector_bg, R.drawable.tab_faxian_btn_selector_bg, R.drawable.tab_yingshi_btn_selector_bg, R.drawable.tab_wode_btn_selector_bg };
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_layout);
        
        inflater = LayoutInflater.from(this);
        this.guideView = (GuideImageView) findViewById(R.id.person_guide_view);
        this.tabHost = (BaseFragmentTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager());
        
        TabHost.TabSpec tab;
        View tabIndicatorLayout;
        ImageView tabIcon;
        Class clazz;
        int length = fragmentClasses.length;
        for(int i=0;i<length;i++){
        	clazz = fragmentClasses[i];
        	tab = tabHost.newTabSpec(clazz.getSimpleName());
            // A fresh indicator view is inflated for each tab, since one view can only serve as
            // one tab's indicator.
            tabIndicatorLayout = inflater.inflate(R.layout.fragment_tabhost_indicator_layout, null);
            tabIcon = (ImageView)tabIndicatorLayout.findViewById(R.id.tab_icon);
            ImageHelper.setImageFromResource(this, tabIcon, tabIcons[i]);
        	tab=tab.setIndicator(tabIndicatorLayout);
        	tabHost.addTab(tab, clazz);

        	// Tabs are appended in order, so getChildAt(i) is the indicator just added and its
        	// background is set right after it exists.
        	tabHost.getTabWidget().getChildAt(i).setBackgroundColor(this.getResources().getColor(R.color.tab_host_bg));
        }
        
        tabHost.setOnTabChangedListener(new HomeTabChangeListener(this));
        
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        // This receiver is unregistered in onDestroy.
        registerReceiver(connectivityReceiver, filter);
        
        IntentFilter exitFilter = new IntentFilter("EXIT");
        // The exit receiver is registered through the application object rather than
        // registerReceiver, and onDestroy removes it the same way.
        PlaysBoxApp.getInstance().addReceiver(exitFilter, exitReceiver);
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Receivers are released on every destroy, whether the app exits or the system closes Home.
    	PlaysBoxApp.getInstance().removeReceiver(exitReceiver);
        unregisterReceiver(connectivityReceiver);
    	this.tabHost = null;
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only an intent carrying this flag as true changes anything: it opens the tab at index 1
		// (WelfareFragment) and marks that tab's data for refresh through the shared app flag.
		if (intent.getBooleanExtra("INTENT_WINNERS_FLAG_KEY", false)) {
			tabHost.setCurrentTab(1);
			PlaysBoxApp.getInstance().welfareNeedsRefresh = true;
		}
	}
    
    @Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
	}

	@Override
	protected void onResume() {
		PlaysBoxApp.getInstance().setCurrentActivity(this);
		// The empty-tag check comes before equals, so a null tag does not throw. With five classes
		// the last index is 4, so the guide shows only when the tag is "PersonalFragment".
		if (StringUtils.isNotEmpty(tabHost.getCurrentTabTag()) && tabHost.getCurrentTabTag().equals(fragmentClasses[fragmentClasses.length - 1].getSimpleName())) {
			showGuide();
		}
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		super.onResume();
	}

	protected static void initStatics() {
	}

	protected static void clearStatics() {
	}

	// Switches to the selected tab and shows the guide when the last tab is selected
	static void handleTabChanged(HomeActivity activity, String tabId) {
		// Takes the activity as a parameter and reads its package-private tabHost and
		// fragmentClasses directly; the last-tab check matches the one in onResume.
		activity.tabHost.switchToTab(tabId);
		if (tabId.equals(activity.fragmentClasses[activity.fragmentClasses.length - 1].getSimpleName())) {
			activity.showGuide();
		}
	}
	
	final void showGuide(){
    	// The guide needs a logged-in user and a preference flag that is still false. This method
    	// only reads the flag, so the guide shows on each call until the flag is stored as true.
    	if(LoginManager.getInstance().isLoggedIn()){
			PreferenceHelper pref = PreferenceHelper.getInstance(this);
			if (!pref.getBoolean("SHOW_GUIDEE_FLAG2130837558", false)) {
				ImageHelper.setImageFromResource(this, guideView.getImageView(), R.drawable.guide_sgin);
				guideView.setVisibility(View.VISIBLE);
				// The overlay gets its touch listener only at the moment it is made visible here.
				guideView.setOnTouchListener(new HomeGuideTouchListener(this));
			}
		}
    }
	
	 @Override
    public void onBackPressed() {
        long curtime = System.currentTimeMillis();
        // Example: a press at t=1000 ms stores 1000 and shows the toast; a press at 4000 gives
        // 3000 < 5000 and exits; a press at 7000 instead gives 6000 and shows the toast again. The
        // first press always shows the toast, because the stored time starts at 0.
        if (curtime - lastBackPressTime < 5000) {
            PlaysBoxApp.exitFlag = true;
            AppUtil.exitApp();
        } else {
            lastBackPressTime = curtime;
            MessageHelper.getInstance();
            ToastUtil.show(this, getResources().getString(R.string.app_quit));
        }

    }
	 
	 /**
	  * Both receivers are created at field initialisation with this activity, so they exist before
	  * onCreate registers them.
	  */
	 protected BroadcastReceiver exitReceiver = new HomeExitReceiver(this);
	 
	 protected BroadcastReceiver connectivityReceiver = new HomeNetworkReceiver(this);
}
