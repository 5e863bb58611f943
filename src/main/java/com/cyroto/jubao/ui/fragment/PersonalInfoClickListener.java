/*
 * Routes a tap on the personal info area: to LoginActivity when no user is logged in, otherwise to
 * PersonalInfoActivity. Both are started from the fragment's context, the current activity set in
 * PersonalFragment.onCreateView.
 */
package com.cyroto.jubao.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.jubao.ui.LoginActivity;
import com.cyroto.jubao.ui.PersonalInfoActivity;

final class PersonalInfoClickListener implements View.OnClickListener {
    final PersonalFragment owner;

    PersonalInfoClickListener(PersonalFragment fragment) {
        super();
        owner = fragment;
    }

    public final void onClick(View v) {
        // 判断是否登录
		if (!LoginManager.getInstance().isLoggedIn()) {
			Intent intent = new Intent(owner.context, LoginActivity.class);
			owner.context.startActivity(intent);
		} else {
			Intent intent = new Intent(owner.context, PersonalInfoActivity.class);
			owner.context.startActivity(intent);
		}
    }
}
