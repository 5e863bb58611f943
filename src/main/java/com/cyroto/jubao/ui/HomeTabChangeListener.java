/*
 * Forwards every tab change from the home TabHost to HomeActivity's static handleTabChanged, with
 * the held activity and the new tab id.
 */
package com.cyroto.jubao.ui;

import android.widget.TabHost;

final class HomeTabChangeListener implements TabHost.OnTabChangeListener {

	final HomeActivity activity;

	HomeTabChangeListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTabChanged(String newTabId) {
		HomeActivity.handleTabChanged(activity, newTabId);
	}
}
