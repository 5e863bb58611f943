/*
 * Runnable that, when run, only sets the lottery activity's list view to PullMode.PULL_FROM_END.
 */
package com.cyroto.jubao.ui;

import com.cyroto.playsbox.widget.library.PullMode;

final class LotteryRefreshRunnable implements Runnable {

	final LotteryActivity activity;

	LotteryRefreshRunnable(LotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.listView.setMode(PullMode.PULL_FROM_END);
	}
}
