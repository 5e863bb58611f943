/*
 * Sends a click on the feedback screen's back view to the activity's onBackPressed, so it acts
 * like pressing back.
 */
package com.cyroto.jubao.ui;

import android.view.View;

final class FeedbackBackListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackBackListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
