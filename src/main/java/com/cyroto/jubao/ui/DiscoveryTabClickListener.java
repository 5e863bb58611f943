/*
 * Switches the discovery screen's content pager to this tab's page when the tab is clicked. Each
 * tab gets its own listener holding its page index.
 */
package com.cyroto.jubao.ui;

import android.view.View;

public final class DiscoveryTabClickListener implements View.OnClickListener {


    final DiscoveryActivity activity;
    private int position = 0;

    public DiscoveryTabClickListener(DiscoveryActivity discoveryactivity, int position) {
        activity = discoveryactivity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        activity.contentPager.setCurrentItem(position);
    }
    
}
