/*
 * Forwards each share target click, with the clicked view, to the activity's static onItemClick.
 */
package com.cyroto.jubao.ui;

import android.view.View;

final class ShareItemClickListener implements View.OnClickListener {
	
	final ShareActivity activity;
	
	ShareItemClickListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ShareActivity.onItemClick(activity, v);
	}
	
}
