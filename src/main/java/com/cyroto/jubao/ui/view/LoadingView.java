/*
 * Wraps an inflated loading header with a title, a time-stamped subtitle and an animated progress
 * image; refresh stamps the current time and starts the animation, and refreshFinish stops it.
 */
package com.cyroto.jubao.ui.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyroto.jubao.R;

public class LoadingView {

	private Context mContext;
	private View mRootView;
	private TextView mSubHeaderText;
	private TextView mHeaderText;
	private ImageView mHeaderProgress;
	private AnimationDrawable mAnimationDrawable;

	public LoadingView(Context context) {
		mContext = context;
		mRootView = View.inflate(mContext, R.layout.view_loading_layout, null);
		initView();
	}

	public LoadingView(Context context, AttributeSet attrs) {
		mContext = context;
		mRootView = View.inflate(mContext, R.layout.view_loading_layout, null);
		initView();
	}

	private void initView() {
		mHeaderProgress = (ImageView) mRootView.findViewById(R.id.pull_to_refresh_progress);
		mHeaderText = (TextView) mRootView.findViewById(R.id.pull_to_refresh_text);
		mSubHeaderText = (TextView) mRootView.findViewById(R.id.pull_to_refresh_sub_text);
		// This cast assumes the progress image's drawable is an AnimationDrawable and throws
		// otherwise.
		mAnimationDrawable = (AnimationDrawable) mHeaderProgress.getDrawable();
	}

	private void setDateLable() {
		// A fixed prefix is followed by the current date and time in abbreviated form.
		String label = "\u6700\u8fd1\u66f4\u65b0:" + DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		setLastUpdatedLabel(label);
	}

	private void setLastUpdatedLabel(CharSequence label) {
		mSubHeaderText.setText(label);
	}

	public View getView() {
		return mRootView;
	}

	public void refresh() {
		setDateLable();
		// The running checks make repeated refresh or refreshFinish calls harmless instead of
		// restarting or re-stopping the animation.
		if (null != mAnimationDrawable && !mAnimationDrawable.isRunning()) {
			mAnimationDrawable.start();
		}
	}

	public void refreshFinish() {
		if (null != mAnimationDrawable && mAnimationDrawable.isRunning()) {
			mAnimationDrawable.stop();
		}
	}

	public void setHeadLable(CharSequence label) {
		mHeaderText.setText(label);
	}
}
