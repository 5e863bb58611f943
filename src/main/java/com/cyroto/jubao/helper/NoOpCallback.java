/*
 * Network callback that ignores every event, so a request given it runs with its start, failure
 * and result discarded.
 */
package com.cyroto.jubao.helper;

import com.cyroto.playsbox.callback.NetWorkSuccessCallback;

import org.json.JSONObject;

final class NoOpCallback implements NetWorkSuccessCallback {
	final ShareHelper owner;

	NoOpCallback(ShareHelper shareHelper) {
		this.owner = shareHelper;
	}
	@Override
	public final void onNetWorkDisabled() {
	}
	@Override
	public final void onNetWorkFailure(Throwable throwable, String errorMessage) {
	}
	@Override
	public final void onNetWorkStart() {
	}
	@Override
	public final void onNetWorkSuccess(JSONObject jsonObject, String[] hasNewDataType) {
	}
}
