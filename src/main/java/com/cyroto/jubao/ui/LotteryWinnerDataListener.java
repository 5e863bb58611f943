/*
 * Fills the lottery winners list from pull-to-refresh replies, parsing each JSON reply into
 * WinnerTO. A pull-down reply replaces the adapter's items, and a pull-up reply appends to them.
 * After a non-empty page, LotteryActivity.loadMoreWinners is called. A pull-down reply that does
 * not parse or has no data clears the list instead.
 */
package com.cyroto.jubao.ui;

import com.cyroto.jubao.data.to.WinnerItemTO;
import com.cyroto.jubao.data.to.WinnerTO;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.refresh.PullDataListener;
import com.cyroto.playsbox.json.JsonParser;

import org.json.JSONObject;

final class LotteryWinnerDataListener implements PullDataListener {

	final LotteryActivity activity;

	LotteryWinnerDataListener(LotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void pullDownDataBackListener(JSONObject object, String[] params) {
		WinnerTO winner = JsonParser.getInstance().fromJson(object.toString(), WinnerTO.class);
		if (winner == null || winner.data == null) {
			LotteryActivity.clearWinners(activity);
			return;
		}

		WinnerItemTO winnerItem = winner.data;
		// A missing userlist is treated the same as an empty one.
		if (winnerItem != null && winnerItem.userlist != null && winnerItem.userlist.size() > 0) {
			activity.listAdapter.setItems(winnerItem.userlist);
			// Only one prompt is shown: the scratch view's if it exists, otherwise the shake
			// view's; with neither, no prompt appears.
			if (activity.scratchView != null) {
				activity.scratchView.showListPrompt();
			} else if (activity.shakeView != null) {
				activity.shakeView.showListPrompt();
			}
			// This is reached only on a non-empty page; empty or missing pages go to clearWinners
			// instead.
			LotteryActivity.loadMoreWinners(activity);
		} else {
			LotteryActivity.clearWinners(activity);
		}
	}

	/**
	 * A reply that does not parse or has no userlist shows the load-more hint; any other failure
	 * while appending is swallowed.
	 */
	@Override
	public final void pullUpDataBackListener(JSONObject object, String[] params) {
		try {
			WinnerTO winner = JsonParser.getInstance().fromJson(object.toString(), WinnerTO.class);
			if (winner == null || winner.data == null) {
				MessageHelper.getInstance().showLoadMoreHint(activity.context);
				return;
			}
			WinnerItemTO winnerItem = winner.data;
			if (winnerItem != null && winnerItem.userlist != null && winnerItem.userlist.size() > 0) {
				// Appending keeps the rows loaded so far; only the pull-down path replaces them.
				activity.listAdapter.appendItems(winnerItem.userlist);
				LotteryActivity.loadMoreWinners(activity);
			} else {
				MessageHelper.getInstance().showLoadMoreHint(activity.context);
			}
		} catch (Exception e) {
		}
	}
}
