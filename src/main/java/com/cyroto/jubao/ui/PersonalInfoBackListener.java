/*
 * Back button handler that runs the personal info activity's onBackPressed on any click, like the
 * system back key.
 */
package com.cyroto.jubao.ui;

import android.view.View;

final class PersonalInfoBackListener implements View.OnClickListener {

	final PersonalInfoActivity activity;

	PersonalInfoBackListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.onBackPressed();
	}
}
