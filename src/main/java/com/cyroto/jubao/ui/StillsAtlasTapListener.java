package com.cyroto.jubao.ui;

import android.view.View;

import com.cyroto.playsbox.widget.scaleview.OnScaleViewTapListener;

/**
 * Tap handler for the zoomable stills view; each tap flips the navigation bar between shown and
 * hidden.
 */
final class StillsAtlasTapListener implements OnScaleViewTapListener {
    final StillsPagerAdapter owner;

    StillsAtlasTapListener(StillsPagerAdapter owner){
        this.owner = owner;
    }

    @Override
    public final void toggleToolbar() {
        // The first tap while hasLoaded is false also lets the bar show its share button, marks the
        // viewer loaded and shows the share guide before the visibility flip below.
        if (!this.owner.activity.hasLoaded) {
            this.owner.activity.getNavigationBar().setRightButtonShown(true);
            this.owner.activity.markLoaded();
            this.owner.activity.showShareGuide();
        }
        // Any state other than VISIBLE, including INVISIBLE, counts as hidden and becomes VISIBLE.
        if (this.owner.activity.getNavigationBar().getVisibility() == View.VISIBLE) {
            this.owner.activity.getNavigationBar().setVisibility(View.GONE);
        } else {
            this.owner.activity.getNavigationBar().setVisibility(View.VISIBLE);
        }
    }
}
