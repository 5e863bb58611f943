/*
 * Receives a share outcome from the Tencent SDK. Completion reports the share through the share
 * helper and toasts success, an error toasts failure, and cancel does nothing.
 */
package com.cyroto.jubao.ui;

import com.cyroto.jubao.R;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.helper.ShareHelper;
import com.cyroto.jubao.ui.widget.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class ShareTencentListener implements IUiListener {

	final ShareActivity activity;

	ShareTencentListener(ShareActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel() {}

	@Override
	public void onError(UiError error) {
		 MessageHelper.getInstance();
		 ToastUtil.show(
				 activity.context,
                 activity.context.getResources().getString(
                		 R.string.share_fail));
	}

	@Override
	public void onComplete(Object response) {
		// The share is reported before the success toast, and only on completion, never on error
		// or cancel.
		ShareHelper.getInstance().reportShare();
		MessageHelper.getInstance();
		ToastUtil.show(
				activity.context,
                activity.context.getResources()
                		.getString(R.string.share_success));

	}

}
