/*
 * Shows the nickname field's cursor only while that field has focus, and hides it again as soon as
 * focus moves away.
 */
package com.cyroto.jubao.ui;

import android.view.View;

final class PersonalInfoFirstFieldFocusListener implements View.OnFocusChangeListener {

	final PersonalInfoActivity activity;
	
	PersonalInfoFirstFieldFocusListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		activity.nicknameInput.setCursorVisible(hasFocus);
	}
	
}
