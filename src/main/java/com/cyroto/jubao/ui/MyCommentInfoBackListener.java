/*
 * Back button handler: any click runs the comment-info activity's onBackPressed, as the system
 * back key would.
 */
package com.cyroto.jubao.ui;

import android.view.View;

final class MyCommentInfoBackListener implements View.OnClickListener {

	final MyCommentInfoActivity activity;

	MyCommentInfoBackListener(MyCommentInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}
}
