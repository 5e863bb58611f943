package com.cyroto.jubao.ui.fragment;

import android.view.View;

/**
 * Tapping the sign button sends the daily check-in request.
 */
final class CheckinClickListener implements View.OnClickListener {
    final PersonalFragment personFragment;

    CheckinClickListener(PersonalFragment personalFragment) {
        this.personFragment = personalFragment;
    }

    @Override
    public final void onClick(View v) {
        // Each tap calls doCheckin; this listener does not itself ignore repeated taps.
        PersonalFragment.doCheckin(this.personFragment);
    }
}
