/*
 * Sends a click on the winners list screen's back view to the activity's onBackPressed, so it acts
 * like pressing back.
 */
package com.cyroto.jubao.ui;

import android.view.View;

final class WinnersListBackListener implements View.OnClickListener {
    final WinnersListActivity activity;

    WinnersListBackListener(WinnersListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
