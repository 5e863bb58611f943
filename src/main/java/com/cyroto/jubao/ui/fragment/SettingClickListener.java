/*
 * Opens the settings screen from the personal fragment's activity when tapped, with no login
 * check.
 */
package com.cyroto.jubao.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.cyroto.jubao.ui.SettingActivity;

final class SettingClickListener implements View.OnClickListener {
    final PersonalFragment personFragment;

    SettingClickListener(PersonalFragment personalFragment) {
        this.personFragment = personalFragment;
    }

    @Override
    public final void onClick(View v) {
        this.personFragment.activity.startActivity(new Intent(this.personFragment.activity, SettingActivity.class));
    }
}
