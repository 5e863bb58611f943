/*
 * Implements pull-to-refresh around an AbsListView. The constructor stacks a start indicator, the
 * list (taking all spare height) and an end indicator, both indicators at zero height.
 * onInterceptTouchEvent watches the drag from the down point and takes the gesture once it passes
 * the touch slop in an allowed direction while the list sits at that edge; onTouchEvent then grows
 * the indicator to half the drag and, on release past indicatorHeight, calls the listener.
 * refreshing blocks new pulls until onRefreshComplete collapses both indicators. Subclasses supply
 * the list and may drive the end indicator through setIndicatorHeight.
 */
package com.cyroto.playsbox.widget.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;

/**
 * A vertical LinearLayout holding the refreshable view between two indicators. A drag down at the
 * top or up at the bottom, as the mode allows, shows an indicator; released past its height it
 * calls the listener and stays refreshing until onRefreshComplete().
 */
public abstract class PullToRefreshBase<T extends AbsListView> extends LinearLayout {

	private final T refreshableView;
	private final RefreshIndicator startIndicator;
	/**
	 * Package-visible so PullToRefreshListView can show it as a loading footer.
	 */
	final RefreshIndicator endIndicator;
	final int indicatorHeight;
	private final int touchSlop;
	private PullMode mode = PullMode.PULL_FROM_START;
	private OnRefreshListener2<T> refreshListener;
	private boolean refreshing;
	/**
	 * 1 while pulling from the start, -1 from the end, 0 otherwise.
	 */
	private int pulling;
	private float downY;

	PullToRefreshBase(Context context, AttributeSet attrs, T view) {
		super(context, attrs);
		setOrientation(VERTICAL);
		refreshableView = view;
		// 60 dp in pixels, e.g. 90 px at density 1.5; since the indicator grows by half the drag,
		// that needs 180 px of finger movement.
		indicatorHeight = (int) (60 * getResources().getDisplayMetrics().density);
		// The smallest movement counted as a drag, so taps and jitter stay with the list.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		startIndicator = new RefreshIndicator(context, "下拉刷新", "松开刷新");
		endIndicator = new RefreshIndicator(context, "上拉加载更多", "松开加载更多");
		// Zero height: the indicators start collapsed and setIndicatorHeight resizes them, while
		// the list's weight of 1 makes it shrink as one grows.
		addView(startIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(endIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
	}

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setMode(PullMode mode) {
		this.mode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		refreshListener = listener;
	}

	/**
	 * The pull-down indicator, whose setLastUpdatedLabel(CharSequence) sets the "last updated" label.
	 */
	public final RefreshIndicator getStartIndicator() {
		return startIndicator;
	}

	/**
	 * Ends refreshing and hides the indicators.
	 */
	public final void onRefreshComplete() {
		// Clearing this lets onInterceptTouchEvent start pulls again.
		refreshing = false;
		setIndicatorHeight(startIndicator, 0);
		setIndicatorHeight(endIndicator, 0);
	}

	final void setIndicatorHeight(RefreshIndicator indicator, int height) {
		indicator.getLayoutParams().height = height;
		// Shown only while it has height.
		indicator.setVisibility(height > 0 ? VISIBLE : GONE);
		indicator.requestLayout();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
			// Each gesture starts unclaimed, and the down event goes on to the list as usual.
			pulling = 0;
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && pulling == 0) {
			float dy = event.getY() - downY;
			// E.g. dy = 20 with a slop of 16, with the list at its top, claims a pull from the
			// start; PULL_FROM_END mode blocks it.
			if (dy > touchSlop && mode != PullMode.PULL_FROM_END && isAtStart()) {
				pulling = 1;
			} else if (dy < -touchSlop && mode != PullMode.PULL_FROM_START && isAtEnd()) {
				pulling = -1;
			}
		}
		// True steals the rest of the gesture from the list, so onTouchEvent receives the
		// following moves.
		return pulling != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (pulling == 0) {
			return false;
		}
		RefreshIndicator indicator = pulling > 0 ? startIndicator : endIndicator;
		// Half the drag in the pull direction, floored at 0: 200 px down from the start gives 100;
		// multiplying by pulling makes an upward pull from the end positive too, and dragging back
		// past the down point gives 0.
		int distance = (int) Math.max(0, (event.getY() - downY) * pulling / 2);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			indicator.setPulling(distance >= indicatorHeight);
			setIndicatorHeight(indicator, distance);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Only a real release past the threshold refreshes; a cancel always collapses the
			// indicator.
			if (distance >= indicatorHeight && event.getActionMasked() == MotionEvent.ACTION_UP) {
				refreshing = true;
				indicator.setRefreshing();
				// The indicator stays at full height while refreshing, until onRefreshComplete.
				setIndicatorHeight(indicator, indicatorHeight);
				if (refreshListener != null) {
					if (pulling > 0) {
						refreshListener.onPullDownToRefresh();
					} else {
						refreshListener.onPullUpToRefresh();
					}
				}
			} else {
				setIndicatorHeight(indicator, 0);
			}
			// Clears the claim; the next down starts a fresh check.
			pulling = 0;
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * The list's own header row has no height, so the list may count it as scrolled off.
	 */
	private boolean isAtStart() {
		View first = refreshableView.getChildAt(0);
		// An empty list (no child) counts as at the start; otherwise position 0 or 1 must be first
		// and its top not above the top padding.
		return first == null || (refreshableView.getFirstVisiblePosition() <= 1
				&& first.getTop() >= refreshableView.getPaddingTop());
	}

	private boolean isAtEnd() {
		View last = refreshableView.getChildAt(refreshableView.getChildCount() - 1);
		// Also true when empty; otherwise the last item must be visible with its bottom inside the
		// bottom padding.
		return last == null || (refreshableView.getLastVisiblePosition() == refreshableView.getCount() - 1
				&& last.getBottom() <= refreshableView.getHeight() - refreshableView.getPaddingBottom());
	}
}
