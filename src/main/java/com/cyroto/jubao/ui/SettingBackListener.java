/*
 * Routes the on-screen back control to the activity's own back handling, so it behaves like the
 * system back key.
 */
package com.cyroto.jubao.ui;

import android.view.View;

final class SettingBackListener implements View.OnClickListener {

	final SettingActivity activity;

	SettingBackListener(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}

}
