/*
 * Reports a grid pull-up's outcome: failure and no network reach handleResult as -1 and 0, while
 * success skips handleResult, ends the refresh itself and, only when a data listener is set,
 * passes the page on and redraws the grid at once.
 */
package com.cyroto.jubao.refresh;

import org.json.JSONObject;

import com.cyroto.playsbox.callback.NetWorkSuccessCallback;

/**
 * 上拉刷新回调
 */
final class GridPullUpCallback implements NetWorkSuccessCallback {

	final GridPageController owner;

	GridPullUpCallback(GridPageController owner) {
		this.owner = owner;
	}

	@Override
	public void onNetWorkStart() {
	}

	@Override
	public void onNetWorkFailure(Throwable error, String msg) {
		owner.handleResult(-1);
	}

	@Override
	public void onNetWorkSuccess(JSONObject data, String[] result) {
		owner.gridView.onRefreshComplete();
		if (owner.dataListener != null) {
			owner.dataListener.pullUpDataBackListener(data, result);
			owner.gridAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onNetWorkDisabled() {
		owner.handleResult(0);
	}
}
