/*
 * Adds last-item detection and a loading footer to the pull-to-refresh list. The constructor adds
 * an empty non-selectable header and installs its own scroll listener, which reports the last item
 * becoming visible and then forwards each scroll callback to the caller's listener.
 * setOnScrollListener therefore stores the caller's listener instead of replacing the internal
 * one.
 */
package com.cyroto.playsbox.widget.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.cyroto.playsbox.listview.CustomListView;

/**
 * Pull-to-refresh wrapper of a CustomListView. The list gets one non-selectable header row of its
 * own, so the callers' rows start at position 1.
 */
public class PullToRefreshListView extends PullToRefreshBase<CustomListView> {

	private OnLastItemVisibleListener lastItemListener;
	private AbsListView.OnScrollListener scrollListener;
	/**
	 * The previous onScroll's answer, so the listener fires once per change from hidden to
	 * visible, not on every scroll.
	 */
	private boolean lastItemVisible;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs, new CustomListView(context));
		// The empty FrameLayout is the zero-height header row that isAtStart allows for.
		getRefreshableView().addHeaderView(new FrameLayout(context), null, false);
		getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollListener != null) {
					scrollListener.onScrollStateChanged(view, scrollState);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				// E.g. first 5 plus 6 visible reaches 11 of 11 items, header counted; an empty
				// list never counts.
				boolean visible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
				if (visible && !lastItemVisible && lastItemListener != null) {
					lastItemListener.onLastItemVisible();
				}
				lastItemVisible = visible;
				if (scrollListener != null) {
					scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
				}
			}
		});
	}

	public final void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
		lastItemListener = listener;
	}

	public final void setOnScrollListener(AbsListView.OnScrollListener listener) {
		scrollListener = listener;
	}

	public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}

	/**
	 * Shows (0) or hides (8) the loading footer.
	 */
	public final void setLoadingFooterVisibility(int visibility) {
		// Switched to the refreshing look first, so the footer shows the spinner and loading label
		// rather than pull text.
		endIndicator.setRefreshing();
		// Any value but VISIBLE, INVISIBLE included, collapses it.
		setIndicatorHeight(endIndicator, visibility == VISIBLE ? indicatorHeight : 0);
	}
}
