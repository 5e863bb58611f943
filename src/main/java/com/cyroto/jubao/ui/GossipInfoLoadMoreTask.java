/*
 * Requests the next page of comments, using the lastts value of the adapter's last item as the
 * paging point.
 */
package com.cyroto.jubao.ui;

import com.cyroto.jubao.data.to.CommentItemTO;

final class GossipInfoLoadMoreTask implements Runnable {
    final GossipInfoPullZoomListener pullZoomListener;

    GossipInfoLoadMoreTask(GossipInfoPullZoomListener pullZoomListener) {
        this.pullZoomListener = pullZoomListener;
    }

    @Override
    public final void run() {
        // The scroll listener posts this task only when the adapter holds at least 20 items, so
        // the last index is the count minus one, e.g. 19.
        CommentItemTO item = pullZoomListener.activity.commentAdapter.getItems().get(pullZoomListener.activity.commentAdapter.getCount() - 1);
        if (item != null) {
            GossipInfoActivity.requestComments(pullZoomListener.activity, item.lastts);
        }
    }
}
