/*
 * Task that shows the latest-version string as a toast on the settings screen. It displays only
 * that message and performs no check of its own.
 */
package com.cyroto.jubao.ui;

import com.cyroto.jubao.R;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.ui.widget.ToastUtil;

final class SettingVersionCheckRunnable implements Runnable {
	
	final SettingActivity activity;
	
	SettingVersionCheckRunnable(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		MessageHelper.getInstance();
		ToastUtil.show(
				activity.context,
				activity.getResources().getString(
						R.string.latest_version));
	}
	
}
