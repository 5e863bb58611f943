/*
 * When a user is logged in, a tap opens the wallet screen. Otherwise it opens LoginActivity with
 * an extra that marks the personal screen as where the jump came from.
 */
package com.cyroto.jubao.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.jubao.ui.LoginActivity;
import com.cyroto.jubao.ui.MyWalletActivity;

final class MyWalletClickListener implements View.OnClickListener {
    final PersonalFragment personFragment;

    MyWalletClickListener(PersonalFragment personalFragment) {
        this.personFragment = personalFragment;
    }

    @Override
    public final void onClick(View v) {
        if (LoginManager.getInstance().isLoggedIn()) {
            this.personFragment.activity.startActivity(new Intent(this.personFragment.activity, MyWalletActivity.class));
            // Returning here keeps the login intent below from also being started.
            return;
        }
        Intent intent = new Intent(this.personFragment.activity, LoginActivity.class);
        // The credit listener sends this same key and value pair.
        intent.putExtra("INTENT_JUMP_FROM_ACTIVITY_FLAG_KEY", "INTENT_FROM_PERSON_FLAG_KEY");
        this.personFragment.activity.startActivity(intent);
    }
}
