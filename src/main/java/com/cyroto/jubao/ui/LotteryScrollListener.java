/*
 * Shows the animated lottery image while the list is not scrolled to its end and hides it once the
 * last item is visible. The activity's animating flag makes the image start or stop only on a
 * change of state, not on every scroll callback.
 */
package com.cyroto.jubao.ui;

import android.view.View;
import android.widget.AbsListView;

final class LotteryScrollListener implements AbsListView.OnScrollListener {

	final LotteryActivity activity;

	LotteryScrollListener(LotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// With first item 5, 3 visible and 8 in total, 5 + 3 == 8, so the end is reached.
		if (visibleItemCount + firstVisibleItem == totalItemCount) {
			if (activity.animating) {
				activity.lotteryImage.clearAnimation();
				activity.lotteryImage.setVisibility(View.GONE);
			}
			activity.animating = false;
		} else {
			if (!activity.animating) {
				activity.lotteryImage.startAnimation(activity.animationSet);
				activity.lotteryImage.setVisibility(View.VISIBLE);
			}
			activity.animating = true;
		}
	}
}
