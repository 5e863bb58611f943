/*
 * Reports a list pull-up's outcome: failure is -1 and no network stores error code 11 before 0,
 * while success bypasses handleResult, ends the refresh at once and redraws only when a data
 * listener took the page.
 */
package com.cyroto.jubao.refresh;

import org.json.JSONObject;

import com.cyroto.playsbox.callback.NetWorkSuccessCallback;

/**
 * 上拉刷新回调
 */
final class ListPullUpCallback implements NetWorkSuccessCallback {

	final ListPageController owner;

	ListPullUpCallback(ListPageController owner) {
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
		owner.listView.onRefreshComplete();
		if (owner.dataListener != null) {
			owner.dataListener.pullUpDataBackListener(data, result);
			owner.listAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onNetWorkDisabled() {
		owner.errorCode = 11;
		owner.handleResult(0);
	}
}
