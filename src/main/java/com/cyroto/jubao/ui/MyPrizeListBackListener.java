/*
 * Back button handler that calls the prize-list activity's onBackPressed on any click, like the
 * system back key.
 */
package com.cyroto.jubao.ui;

import android.view.View;

final class MyPrizeListBackListener implements View.OnClickListener {

	final MyPrizeListActivity activity;

	MyPrizeListBackListener(MyPrizeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}
}
