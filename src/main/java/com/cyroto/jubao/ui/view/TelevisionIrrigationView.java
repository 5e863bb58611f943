/*
 * Wraps a CommentView for a show and builds it lazily: the layout is inflated at construction, but
 * the comments are created and attached only on the first initializationData call.
 */
package com.cyroto.jubao.ui.view;

import android.view.View;
import android.widget.LinearLayout;

import com.cyroto.jubao.R;
import com.cyroto.jubao.data.to.ShowItemTO;
import com.cyroto.jubao.ui.base.BaseActivity;

public class TelevisionIrrigationView {

	private BaseActivity mContext;
	private ShowItemTO mShowItemTO;
	private View mRootView;
	private boolean mInitialization;
	private CommentView mCommentView;
	private LinearLayout mCommentLayout;

	public TelevisionIrrigationView(BaseActivity context, ShowItemTO showItemTO) {
		mContext = context;
		mShowItemTO = showItemTO;
		mRootView = View.inflate(context, R.layout.view_irrigation_layout, null);
	}

	private void initData() {
		mCommentView=new CommentView(mContext, mShowItemTO.show_id, null, 1);
		mCommentLayout=(LinearLayout)mRootView.findViewById(R.id.comment_layout);
		mCommentLayout.addView(mCommentView.getView());
	}

	public View getView() {
		return mRootView;
	}

	/**
	 * The flag is set after the first call, so later calls add no second CommentView.
	 */
	public void initializationData() {
		if (!mInitialization) {
			initData();
		}
		mInitialization = true;
	}
}
