/*
 * Opens the user's comment list from the personal fragment's activity when tapped, with no login
 * check, unlike the credit and wallet listeners.
 */
package com.cyroto.jubao.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.cyroto.jubao.ui.MyCommentListActivity;

final class MyCommentClickListener implements View.OnClickListener {
    final PersonalFragment personFragment;

    MyCommentClickListener(PersonalFragment personalFragment) {
        this.personFragment = personalFragment;
    }

    @Override
    public final void onClick(View v) {
        this.personFragment.activity.startActivity(new Intent(this.personFragment.activity, MyCommentListActivity.class));
    }
}
