/*
 * Back button handler that calls the wallet activity's onBackPressed on any click, like the system
 * back key.
 */
package com.cyroto.jubao.ui;

import android.view.View;

final class MyWalletBackListener implements View.OnClickListener {

	final MyWalletActivity activity;

	MyWalletBackListener(MyWalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}
}
