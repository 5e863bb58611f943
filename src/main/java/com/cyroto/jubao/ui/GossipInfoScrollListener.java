/*
 * Passes each scroll offset, with the comment layout and envelopes button, to
 * infoView.setInputLayouShown, but not while the comment input has focus.
 */
package com.cyroto.jubao.ui;

import com.cyroto.playsbox.widget.pulltozoomview.OnPullZoomScrollListener;

final class GossipInfoScrollListener implements OnPullZoomScrollListener {

    final GossipInfoActivity activity;

    GossipInfoScrollListener(GossipInfoActivity infoActivity) {
        activity = infoActivity;
    }

    @Override
    public final void onScrollChanged(int scrollY) {
        if (activity.infoView != null && !activity.commentFocused) {
            activity.infoView.setInputLayouShown(activity.commentLayout, activity.envelopesButton, scrollY);
        }
    }
}
