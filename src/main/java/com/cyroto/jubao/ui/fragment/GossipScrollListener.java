/*
 * On a double tap of the gossip title, smoothly scrolls the list that matches the fragment's
 * current type back to position 0. The null checks matter for the hot list, which stays null until
 * it is first chosen.
 */
package com.cyroto.jubao.ui.fragment;

import com.cyroto.jubao.ui.widget.OnDoubleTapListener;

final class GossipScrollListener implements OnDoubleTapListener {
    final GossipFragment owner;

    GossipScrollListener(GossipFragment fragment) {
        super();
        owner = fragment;
    }

    public final void onDoubleTap() {
        if (owner.currentType.equals("headline") && null != owner.headlineView) {
        	owner.headlineView.getPullToRefreshListView().smoothScrollToPosition(0);
    	} else if (owner.currentType.equals("hot") && null != owner.hotView) {
    		owner.hotView.getPullToRefreshListView().smoothScrollToPosition(0);
    	}
    }
}
