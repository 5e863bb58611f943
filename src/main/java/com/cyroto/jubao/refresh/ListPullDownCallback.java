/*
 * Reports a list pull-down's outcome: failure is -1, success gives the JSON to the data listener,
 * if set, before reporting 1, and no network stores error code 10 before reporting 0 so
 * handleResult can pass it on.
 */
package com.cyroto.jubao.refresh;

import org.json.JSONObject;

import com.cyroto.playsbox.callback.NetWorkSuccessCallback;

/**
 * ListView下拉回调
 */
final class ListPullDownCallback implements NetWorkSuccessCallback {

	final ListPageController owner;

	ListPullDownCallback(ListPageController owner) {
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
		owner.errorCode = 10;
		owner.handleResult(0);
	}
}
