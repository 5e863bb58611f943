/*
 * Reacts to scroll state changes of the article screen's pull-zoom list: it reapplies the web
 * view's layout, and when the paging conditions hold it posts GossipInfoLoadMoreTask to the app's
 * handler.
 */
package com.cyroto.jubao.ui;

import static android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.playsbox.widget.pulltozoomview.OnPullZoomScrollStateListener;

final class GossipInfoPullZoomListener implements OnPullZoomScrollStateListener {

    final GossipInfoActivity activity;

    GossipInfoPullZoomListener(GossipInfoActivity infoActivity) {
        activity = infoActivity;
    }

    @Override
    public final void onScrollStateChanged(int scrollState) {
        if (activity.infoView != null) {
            activity.infoView.setWebViewParams();
        }

        if (activity.commentAdapter == null) {
            return;
        }

        // Load the next page once a full page is shown, the last item is visible and scrolling has stopped.
        int count = activity.commentAdapter.getCount();
        // Example: with 20 comments, a page loads only if the last visible position is at least 20
        // and the list is idle; with 19 comments nothing happens.
        if ((count < 20) ||
                count == 0 ||
                activity.listView.getLastVisiblePosition() < count ||
                scrollState != SCROLL_STATE_IDLE) {
            return;
        }

        PlaysBoxApp.getInstance().getHandler().postDelayed(new GossipInfoLoadMoreTask(this), 10);
    }
}
