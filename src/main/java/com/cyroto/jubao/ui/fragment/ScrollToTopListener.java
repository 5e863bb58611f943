/*
 * Smoothly scrolls the television grid back to its first position when the navigation bar title is
 * double-tapped.
 */
package com.cyroto.jubao.ui.fragment;

import com.cyroto.jubao.ui.widget.OnDoubleTapListener;

final class ScrollToTopListener implements OnDoubleTapListener {
    final TelevisionFragment television;

    ScrollToTopListener(TelevisionFragment television) {
        this.television = television;
    }

    @Override
    public final void onDoubleTap() {
        this.television.gridView.smoothScrollToPosition(0);
    }
}
