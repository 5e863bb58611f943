/*
 * On a double tap, jumps the article screen's list to its first position without animation, taking
 * the ListView from the root view of activity.listView.
 */
package com.cyroto.jubao.ui;

import android.widget.ListView;

import com.cyroto.jubao.ui.widget.OnDoubleTapListener;

final class GossipInfoScrollToTopListener implements OnDoubleTapListener {

    final GossipInfoActivity activity;

    GossipInfoScrollToTopListener(GossipInfoActivity gossipInfoActivity) {
        activity = gossipInfoActivity;
    }

    @Override
    public final void onDoubleTap() {
        ListView listView = (ListView) activity.listView.getRootView();
        listView.setSelection(0);
    }

}
