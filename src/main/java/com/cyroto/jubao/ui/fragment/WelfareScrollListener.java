/*
 * When the welfare navigation bar title is double tapped, smoothly scrolls the welfare list back
 * to position 0.
 */
package com.cyroto.jubao.ui.fragment;

import com.cyroto.jubao.ui.widget.OnDoubleTapListener;

final class WelfareScrollListener implements OnDoubleTapListener {
    final WelfareFragment owner;

    WelfareScrollListener(WelfareFragment fragment) {
        super();
        owner = fragment;
    }

    public final void onDoubleTap() {
        owner.welfareView.getPullToRefreshListView().smoothScrollToPosition(0);
    }
}
