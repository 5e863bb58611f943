/*
 * Opens the user's prize list from the personal fragment's activity when tapped; it does not check
 * whether anyone is logged in.
 */
package com.cyroto.jubao.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.cyroto.jubao.ui.MyPrizeListActivity;

final class MyPrizeClickListener implements View.OnClickListener {
    final PersonalFragment personFragment;

    MyPrizeClickListener(PersonalFragment personalFragment) {
        this.personFragment = personalFragment;
    }

    @Override
    public final void onClick(View v) {
        this.personFragment.activity.startActivity(new Intent(this.personFragment.activity, MyPrizeListActivity.class));
    }
}
