/*
 * Handles the result of a load-more request sent when the last row becomes visible. Failure or no
 * network hides the loading footer at once and never reaches handleResult; success passes the page
 * to the data listener and hides the footer only after a two-second delay.
 */
package com.cyroto.jubao.refresh;

import android.os.Handler;
import android.view.View;

import org.json.JSONObject;

import com.cyroto.playsbox.callback.NetWorkSuccessCallback;

/**
 * 加载更多回调
 */
final class ListLoadMoreCallback implements NetWorkSuccessCallback {

	final ListPageController owner;

	ListLoadMoreCallback(ListPageController owner) {
		this.owner = owner;
	}

	@Override
	public void onNetWorkStart() {
	}

	@Override
	public void onNetWorkFailure(Throwable error, String msg) {
		owner.setListState(View.GONE);
	}

	@Override
	public void onNetWorkSuccess(JSONObject data, String[] result) {
		if (owner.dataListener != null) {
			// Load-more data goes through the pull-up callback, so the listener appends it.
			owner.dataListener.pullUpDataBackListener(data, result);
		}
		new Handler().postDelayed(new ListHideLoadingTask(this), 2000);
	}

	@Override
	public void onNetWorkDisabled() {
		owner.setListState(View.GONE);
	}
}
