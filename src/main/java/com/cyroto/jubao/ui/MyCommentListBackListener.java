/*
 * Back button handler: any click runs the comment-list activity's onBackPressed, as the system
 * back key would.
 */
package com.cyroto.jubao.ui;

import android.view.View;

final class MyCommentListBackListener implements View.OnClickListener {

	final MyCommentListActivity activity;

	MyCommentListBackListener(MyCommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}
}
