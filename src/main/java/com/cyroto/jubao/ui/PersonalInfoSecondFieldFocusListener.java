/*
 * Shows the mobile number field's cursor only while that field has focus, and hides it again once
 * focus moves away.
 */
package com.cyroto.jubao.ui;

import android.view.View;

final class PersonalInfoSecondFieldFocusListener implements View.OnFocusChangeListener {

	final PersonalInfoActivity activity;
	
	PersonalInfoSecondFieldFocusListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		activity.mobileInput.setCursorVisible(hasFocus);
	}
	
}
