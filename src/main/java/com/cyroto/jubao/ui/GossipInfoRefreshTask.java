package com.cyroto.jubao.ui;

/**
 * Posted task that reloads the article.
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
