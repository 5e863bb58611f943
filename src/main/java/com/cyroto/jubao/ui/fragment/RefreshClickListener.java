package com.cyroto.jubao.ui.fragment;

import android.view.View;

/**
 * Tapping re-runs the personal fragment's refresh.
 */
final class RefreshClickListener implements View.OnClickListener {
    final PersonalFragment personFragment;

    RefreshClickListener(PersonalFragment personalFragment) {
        this.personFragment = personalFragment;
    }

    @Override
    public final void onClick(View v) {
        PersonalFragment.doCheckin(this.personFragment);
    }
}
