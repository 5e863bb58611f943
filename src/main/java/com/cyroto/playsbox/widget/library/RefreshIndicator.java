/*
 * Builds the indicator bar: a small spinner beside a centred column holding the state label and an
 * optional last-updated label, starting hidden. PullToRefreshBase sizes and shows it, calls
 * setPulling while dragging and setRefreshing once a refresh starts; the two labels given to the
 * constructor are the pull and release texts.
 */
package com.cyroto.playsbox.widget.library;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The bar shown while pulling or refreshing: a spinner, a state label and a "last updated" label.
 */
public class RefreshIndicator extends LinearLayout {

	private final ProgressBar progress;
	private final TextView stateText;
	private final TextView updatedText;
	private final String pullLabel;
	private final String releaseLabel;

	RefreshIndicator(Context context, String pullLabel, String releaseLabel) {
		super(context);
		this.pullLabel = pullLabel;
		this.releaseLabel = releaseLabel;
		setGravity(Gravity.CENTER);
		progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		addView(progress);
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		texts.setGravity(Gravity.CENTER_HORIZONTAL);
		stateText = new TextView(context);
		updatedText = new TextView(context);
		// Hidden until setLastUpdatedLabel gives it text.
		updatedText.setVisibility(GONE);
		texts.addView(stateText);
		texts.addView(updatedText);
		addView(texts);
		// The owner's setIndicatorHeight makes it visible.
		setVisibility(GONE);
	}

	/**
	 * Sets the "last updated" label.
	 */
	public final void setLastUpdatedLabel(CharSequence label) {
		updatedText.setText(label);
		updatedText.setVisibility(VISIBLE);
	}

	final void setPulling(boolean ready) {
		// The spinner shows only in the refreshing state.
		progress.setVisibility(GONE);
		// ready means the drag has reached the trigger height, so the release text shows.
		stateText.setText(ready ? releaseLabel : pullLabel);
	}

	final void setRefreshing() {
		progress.setVisibility(VISIBLE);
		stateText.setText("正在加载...");
	}
}
