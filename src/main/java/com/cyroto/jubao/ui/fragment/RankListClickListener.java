package com.cyroto.jubao.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.ui.DiscoveryActivity;

/**
 * Opens DiscoveryActivity from the fragment.
 */
final class RankListClickListener implements View.OnClickListener {
    final DiscoveryFragment owner;

    RankListClickListener(DiscoveryFragment discoveryFragment) {
        super();
        owner = discoveryFragment;
    }

    public final void onClick(View v) {
        // Built with the current activity but started through the fragment, so it needs the
        // fragment to be attached.
        Intent intent = new Intent(PlaysBoxApp.getInstance().getCurrentActivity(), DiscoveryActivity.class);
        owner.startActivity(intent);
    }
}
