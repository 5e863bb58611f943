package com.cyroto.jubao.ui;

import com.cyroto.jubao.data.to.CommentItemTO;

/**
 * Loads the next comment page, keyed by the timestamp of the last loaded item.
 */
final class GossipInfoLoadMoreTask implements Runnable {
    final GossipInfoPullZoomListener outer;

    GossipInfoLoadMoreTask(GossipInfoPullZoomListener outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        Object objItem;
        // Reads the last item; an empty list would make the index -1 here.
        objItem = outer.activity.commentAdapter.getItems().get(outer.activity.commentAdapter.getCount() - 1);
        if (objItem != null) {
            CommentItemTO item = (CommentItemTO) objItem;
            GossipInfoActivity.requestComments(outer.activity, item.lastts);
        }
    }
}
