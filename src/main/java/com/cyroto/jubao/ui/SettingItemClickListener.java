/*
 * Forwards each settings item click to the activity's static onItemClick, passing the clicked view
 * so one listener can serve every item.
 */
package com.cyroto.jubao.ui;

import android.view.View;

final class SettingItemClickListener implements View.OnClickListener {
	
	final SettingActivity activity;

	SettingItemClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		SettingActivity.onItemClick(activity, v);
	}
}
