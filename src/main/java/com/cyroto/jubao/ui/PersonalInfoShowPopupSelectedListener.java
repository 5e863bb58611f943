/*
 * Hides the soft keyboard, then opens the gender picker at the bottom center of the content view.
 */
package com.cyroto.jubao.ui;

import android.view.Gravity;
import android.view.View;

final class PersonalInfoShowPopupSelectedListener implements View.OnClickListener {

	final PersonalInfoActivity activity;
	
	PersonalInfoShowPopupSelectedListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		PersonalInfoActivity.hideSoftInput(activity);
        // When genderId is -1, the picker is shown without changing its selection; any other value
        // is preselected first.
        if (activity.genderId != -1) {
            activity.genderPicker.selectItem(activity.genderId);
        }
        activity.genderPicker.showAtLocation(activity.contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

}
