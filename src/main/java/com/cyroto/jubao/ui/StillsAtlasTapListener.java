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
        // The first tap while hasLoaded is false also initializes the bar and loads and shows the
        // images before the visibility flip below.
        if (!this.owner.activity.hasLoaded) {
            this.owner.activity.getNavigationBar().setRightButtonShown(true);
            StillsAtlasActivity.loadImages(this.owner.activity);
            StillsAtlasActivity.showImages(this.owner.activity);
        }
        // Any state other than VISIBLE, including INVISIBLE, counts as hidden and becomes VISIBLE.
        if (this.owner.activity.getNavigationBar().getVisibility() == View.VISIBLE) {
            this.owner.activity.getNavigationBar().setVisibility(View.GONE);
        } else {
            this.owner.activity.getNavigationBar().setVisibility(View.VISIBLE);
        }
    }
}
