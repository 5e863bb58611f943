/*
 * Opens MyWalletDibsActivity on click, starting it from the wallet activity's context with a plain
 * intent that carries no extras.
 */
package com.cyroto.jubao.ui;

import android.content.Intent;
import android.view.View;

final class MyWalletDibsClickListener implements View.OnClickListener {

	final MyWalletActivity activity;

	MyWalletDibsClickListener(MyWalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity.context, MyWalletDibsActivity.class);
		activity.context.startActivity(intent);
	}
}
