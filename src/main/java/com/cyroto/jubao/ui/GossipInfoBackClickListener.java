/*
 * Click listener that passes a tap on the article screen's back button to GossipInfoActivity's
 * back handling, as the system back key would.
 */
package com.cyroto.jubao.ui;

import android.view.View;

final class GossipInfoBackClickListener implements View.OnClickListener {

    final GossipInfoActivity activity;


    GossipInfoBackClickListener(GossipInfoActivity gossipInfoActivity) {
        activity = gossipInfoActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
