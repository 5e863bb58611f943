/*
 * Click listener that passes a tap to GossipActivity's back handling, so the button acts like the
 * system back key.
 */
package com.cyroto.jubao.ui;

import android.view.View;

final class GossipBackClickListener implements View.OnClickListener {

    final GossipActivity activity;

    GossipBackClickListener(GossipActivity gossipActivity) {
        activity = gossipActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
