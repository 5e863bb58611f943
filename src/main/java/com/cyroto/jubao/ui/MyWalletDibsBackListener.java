/*
 * Back button handler that calls MyWalletDibsActivity's onBackPressed on any click, like the
 * system back key.
 */
package com.cyroto.jubao.ui;

import android.view.View;

final class MyWalletDibsBackListener implements View.OnClickListener {

	final MyWalletDibsActivity activity;

	MyWalletDibsBackListener(MyWalletDibsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}
}
