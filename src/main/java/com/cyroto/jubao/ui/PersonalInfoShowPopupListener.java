/*
 * Hides the soft keyboard, then opens the avatar photo picker popup anchored at the bottom center
 * of the activity's content view.
 */
package com.cyroto.jubao.ui;

import android.view.Gravity;
import android.view.View;

final class PersonalInfoShowPopupListener implements View.OnClickListener{

	final PersonalInfoActivity activity;
	
		PersonalInfoShowPopupListener(PersonalInfoActivity activity) {
			this.activity = activity;
		}


	@Override
	public final void onClick(View v) {
		PersonalInfoActivity.hideSoftInput(activity);
        activity.photoPicker.showAtLocation(activity.contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

}
