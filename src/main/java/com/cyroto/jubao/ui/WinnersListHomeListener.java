/*
 * Returns from the winners list to the home screen. It starts HomeActivity with the
 * INTENT_WINNERS_FLAG_KEY extra set to true, then finishes this activity so it does not stay
 * behind on the back stack.
 */
package com.cyroto.jubao.ui;

import android.content.Intent;
import android.view.View;

final class WinnersListHomeListener implements View.OnClickListener {
    final WinnersListActivity activity;

    WinnersListHomeListener(WinnersListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.activity.context, HomeActivity.class);
        intent.putExtra("INTENT_WINNERS_FLAG_KEY", true);
        this.activity.context.startActivity(intent);
        this.activity.finish();
    }
}
