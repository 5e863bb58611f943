package com.cyroto.jubao.ui;

import android.view.View;

/**
 * Click handler for the submit control; all work is delegated to the activity.
 */
final class PersonalInfoSubmitListener implements View.OnClickListener {
	
	final PersonalInfoActivity activity;

	PersonalInfoSubmitListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}


	@Override
	public final void onClick(View v) {
		PersonalInfoActivity.saveUserInfo(activity);
	}
	
}
