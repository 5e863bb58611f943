package com.cyroto.jubao.ui;

/**
 * Task run when the article page has finished loading; it marks the page as loaded.
 */
final class GossipInfoRefreshTask implements Runnable {

    final GossipInfoActivity activity;

    GossipInfoRefreshTask(GossipInfoActivity gossipInfoActivity) {
        activity = gossipInfoActivity;
    }

    @Override
    public final void run() {
        GossipInfoActivity.markWebLoaded(activity);

    }

}
