/*
 * Starts a share from the lottery screen on click. It passes ShareHelper the activity context, its
 * actId, the share_title and share_content_xunbao strings, and the activity's url.
 */
package com.cyroto.jubao.ui;

import android.view.View;

import com.cyroto.jubao.R;
import com.cyroto.jubao.helper.ShareHelper;

final class LotteryShareClickListener implements View.OnClickListener {

	final LotteryActivity activity;

	LotteryShareClickListener(LotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ShareHelper.getInstance().startShare(
				activity.context, activity.actId, 
				activity.getResources().getString(R.string.share_title), 
				activity.getResources().getString(
				R.string.share_content_xunbao), 
				activity.url);
	}
}
