/*
 * Dismisses the primary dialog, then finishes the prize result activity; this path submits
 * nothing.
 */
package com.cyroto.jubao.ui;

import android.view.View;

import com.cyroto.jubao.helper.DialogManager;

final class PrizeResultCloseListener implements View.OnClickListener {
	
	final PrizeResultActivity activity;
	
	PrizeResultCloseListener(PrizeResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		DialogManager.dismissPrimary();
		activity.finish();
	}

}
