/*
 * Click handler for the guide overlay that BaseActivity.showGuide adds. A tap removes just that
 * overlay from the FrameLayout it was added to and leaves the screen underneath unchanged.
 */
package com.cyroto.jubao.ui.base;

import android.view.View;
import android.widget.FrameLayout;

import com.cyroto.jubao.ui.widget.GuideImageView;

final class GuideOverlayListener implements View.OnClickListener {
    private final FrameLayout container;
    private final GuideImageView guideView;
    final BaseActivity activity;

    GuideOverlayListener(BaseActivity baseActivity, FrameLayout frameLayout, GuideImageView guideImageView) {
        super();
        activity = baseActivity;
        container = frameLayout;
        guideView = guideImageView;
    }

    public final void onClick(View v) {
        container.removeView(guideView);
    }
}
