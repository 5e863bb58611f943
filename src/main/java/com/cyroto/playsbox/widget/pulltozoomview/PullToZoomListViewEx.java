/*
 * Wraps a ListView so its top header row can be stretched. The constructor adds zoomContainer as
 * the list's first non-selectable header and routes scroll callbacks to the two pull-zoom
 * listeners. onInterceptTouchEvent claims a downward drag past the touch slop only when zoom and
 * the view are enabled, a zoom view is set and the zoom row sits fully at the top. onTouchEvent
 * then sets the container height to its starting height plus half the drag, and on release
 * animates it back over 200 ms.
 */
package com.cyroto.playsbox.widget.pulltozoomview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose first header row holds a zoom view: dragging down at the top stretches it, and
 * on release it springs back. Rows: 0 the zoom header, 1 the content header, then the adapter's.
 */
public class PullToZoomListViewEx extends FrameLayout {

	private final ListView listView;
	private final FrameLayout zoomContainer;
	private final int touchSlop;
	private boolean zoomEnabled = true;
	/**
	 * True from the claimed move until up or cancel; it makes onInterceptTouchEvent keep the
	 * gesture.
	 */
	private boolean zooming;
	private float downY;
	/**
	 * Container height when the zoom began: the base the stretch adds to and the target the
	 * release animates back to.
	 */
	private int zoomHeight;
	private OnPullZoomScrollListener scrollListener;
	private OnPullZoomScrollStateListener scrollStateListener;

	public PullToZoomListViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		listView = new ListView(context);
		zoomContainer = new FrameLayout(context);
		// Added first, so it is always row 0 and addHeaderView rows come after it.
		listView.addHeaderView(zoomContainer, null, false);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollStateListener != null) {
					scrollStateListener.onScrollStateChanged(scrollState);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				if (scrollListener != null) {
					// Only the first visible position is passed on; the visible and total counts
					// are dropped.
					scrollListener.onScrollChanged(firstVisibleItem);
				}
			}
		});
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Sets the zoom view; its layout height is the resting height of the zoom row.
	 */
	public void setZoomView(View view) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// One zoom view at a time; any previous one is removed.
		zoomContainer.removeAllViews();
		zoomContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// The view's own height, read before it is re-added with match_parent params, becomes the
		// row height, e.g. 300 px rests at 300 px; without layout params the row wraps its
		// content.
		zoomContainer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				params != null ? params.height : AbsListView.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Turns zooming off, for a list without a zoom view.
	 */
	public void disableZoom() {
		zoomEnabled = false;
	}

	/**
	 * Adds the content row below the zoom row.
	 */
	public void addHeaderView(View view) {
		listView.addHeaderView(view, null, false);
	}

	public void setAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	public void setOnPullZoomScrollStateListener(OnPullZoomScrollStateListener listener) {
		scrollStateListener = listener;
	}

	public void setOnPullZoomScrollListener(OnPullZoomScrollListener listener) {
		scrollListener = listener;
	}

	/**
	 * The inner ListView.
	 */
	@Override
	public View getRootView() {
		return listView;
	}

	public int getLastVisiblePosition() {
		return listView.getLastVisiblePosition();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Disabling stops the list's own touch handling, and isEnabled also blocks zoom in
		// onInterceptTouchEvent.
		listView.setEnabled(enabled);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
			zooming = false;
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !zooming && zoomEnabled
				&& isEnabled() && zoomContainer.getChildCount() > 0 && event.getY() - downY > touchSlop
				&& listView.getFirstVisiblePosition() == 0 && zoomContainer.getTop() >= 0) {
			zooming = true;
			// Taken when the zoom starts; the release animates back to this value.
			zoomHeight = zoomContainer.getHeight();
		}
		return zooming;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!zooming) {
			return false;
		}
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			// Half the drag, never negative: 120 px down on a 300 px row gives 360 px, and
			// dragging above the down point keeps 300.
			setZoomHeight(zoomHeight + (int) Math.max(0, (event.getY() - downY) / 2));
		} else if (event.getActionMasked() == MotionEvent.ACTION_UP
				|| event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
			zooming = false;
			// From the current stretched height back to zoomHeight, animating the row's layout
			// height.
			ValueAnimator animator = ValueAnimator.ofInt(zoomContainer.getHeight(), zoomHeight);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					// ofInt yields boxed Integer values.
					setZoomHeight((Integer) animation.getAnimatedValue());
				}
			});
			animator.setDuration(200).start();
		}
		return true;
	}

	private void setZoomHeight(int height) {
		ViewGroup.LayoutParams params = zoomContainer.getLayoutParams();
		params.height = height;
		// Setting the params again, not only the height field, makes the list lay the row out
		// anew.
		zoomContainer.setLayoutParams(params);
	}
}
