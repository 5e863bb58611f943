/*
 * Routes the back control to the share activity's own back handling, like the system back key.
 */
package com.cyroto.jubao.ui;

import android.view.View;

final class ShareBackListener implements View.OnClickListener {
	
	final ShareActivity activity;

	ShareBackListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}
	
}
