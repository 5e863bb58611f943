/*
 * Routes the on-screen back control to the activity's own back handling, so it behaves like the
 * system back key.
 */
package com.cyroto.jubao.ui;

import android.view.View;

final class PrizeResultBackListener implements View.OnClickListener {

	final PrizeResultActivity activity;
	
	PrizeResultBackListener(PrizeResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
	
}
