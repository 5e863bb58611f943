/*
 * Shows the navigation bar's right button after a text change when the nickname or mobile input
 * holds non-empty text that differs from the user's stored value. The nickname is tested first,
 * and the mobile only if that test fails. It reads both inputs itself and ignores the edited text
 * it is given, so the same watcher works on either field.
 */
package com.cyroto.jubao.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.cyroto.jubao.helper.StringUtils;

final class PersonalInfoTextWatcher implements TextWatcher {

	final PersonalInfoActivity activity;

	PersonalInfoTextWatcher(PersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		Editable nick = activity.nicknameInput.getText();
		if (nick != null
				&& StringUtils.isNotEmpty(nick.toString())
				&& !activity.userInfo.unickname.equals(nick.toString())) {
			// The button is never hidden again here, even when the
			// edits are reverted.
			activity.getNavigationBar().setRightButtonVisibility(View.VISIBLE);
		} else {
			// Example: an unchanged nickname with the mobile edited from 111 to 112 fails the
			// first test and passes this one.
			Editable mobile = activity.mobileInput.getText();
			if (mobile != null
					&& StringUtils.isNotEmpty(mobile.toString())
					&& !activity.userInfo.mobile.equals(mobile.toString())) {
				activity.getNavigationBar().setRightButtonVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int after,
			int count) {
	}
}
