/*
 * On a double tap, smoothly scrolls GossipActivity's pull-to-refresh list back to its first
 * position.
 */
package com.cyroto.jubao.ui;

import com.cyroto.jubao.ui.widget.OnDoubleTapListener;

final class GossipListScrollToTopListener implements OnDoubleTapListener {

    final GossipActivity activity;

    GossipListScrollToTopListener(GossipActivity gossipActivity) {
        activity = gossipActivity;
    }

    @Override
    public final void onDoubleTap() {
        activity.gossipView.getPullToRefreshListView().smoothScrollToPosition(0);
    }
}
