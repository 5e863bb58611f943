/*
 * Reports a grid pull-down's outcome to its controller: failure maps to -1, no network to 0, and
 * success first gives the JSON to the data listener, if set, and then reports 1 so the delayed
 * redraw shows the new data.
 */
package com.cyroto.jubao.refresh;

import org.json.JSONObject;

import com.cyroto.playsbox.callback.NetWorkSuccessCallback;

/**
 * GridView下拉回调
 */
final class GridPullDownCallback implements NetWorkSuccessCallback {

	final GridPageController owner;

	GridPullDownCallback(GridPageController owner) {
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
		if (owner.dataListener != null) {
			owner.dataListener.pullDownDataBackListener(data, result);
		}
		owner.handleResult(1);
	}

	@Override
	public void onNetWorkDisabled() {
		owner.handleResult(0);
	}
}
