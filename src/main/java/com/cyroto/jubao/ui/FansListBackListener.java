/*
 * Sends a click on the fans list screen's back view to the activity's onBackPressed, so it acts
 * like pressing back.
 */
package com.cyroto.jubao.ui;

import android.view.View;

final class FansListBackListener implements View.OnClickListener {
    final FansListActivity activity;

    FansListBackListener(FansListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
