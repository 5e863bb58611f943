package com.cyroto.jubao.ui;

import android.view.View;

/**
 * Opens the photo picker popup anchored to the bottom of the content view.
 */
final class PersonalInfoShowPopupListener implements View.OnClickListener{

	final PersonalInfoActivity activity;
	
		PersonalInfoShowPopupListener(PersonalInfoActivity activity) {
			this.activity = activity;
		}


	@Override
	public final void onClick(View v) {
		PersonalInfoActivity.hideSoftInput(activity);
        // Gravity 81 is BOTTOM | CENTER_HORIZONTAL, so the popup sits at the bottom centre.
        activity.photoPicker.showAtLocation(activity.contentView, 81, 0, 0);
	}

}
