/*
 * Handles a tap in the gender picker, which is dismissed first. The first two buttons set the
 * gender code to "1" or "2", the shown label and the selected id. The third button only marks
 * itself selected.
 */
package com.cyroto.jubao.ui;

import android.view.View;

import com.cyroto.jubao.R;

final class PersonalInfoGenderClickListener implements View.OnClickListener {

	final PersonalInfoActivity activity;

	PersonalInfoGenderClickListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.genderPicker.dismiss();
		String showGender = activity.genderText.getText().toString();
		switch (view.getId()) {
		case R.id.btn_select1:
			// The right button appears only when the label changes; choosing boy while boy is
			// shown leaves it as it was.
			if (!showGender.equals(activity.context.getResources().getString(
					R.string.person_info_boy))) {
				activity.getNavigationBar().setRightButtonVisibility(View.VISIBLE);
			}
			activity.userInfo.gender = "1";
			activity.genderText.setText(activity.context.getResources()
					.getString(R.string.person_info_boy));
			// The assignment inside the call records the choice in genderId and hands the same id
			// to selectItem.
			activity.genderPicker.selectItem(activity.genderId = R.id.btn_select1);
			break;
		case R.id.btn_select2:
			if (!showGender.equals(activity.context.getResources().getString(
					R.string.person_info_girl))) {
				activity.getNavigationBar().setRightButtonVisibility(View.VISIBLE);
			}
			activity.userInfo.gender = "2";
			activity.genderText.setText(activity.context.getResources()
					.getString(R.string.person_info_girl));
			activity.genderPicker.selectItem(activity.genderId = R.id.btn_select2);
			break;
		case R.id.btn_select3:
			// The third button changes neither the gender, the label nor genderId.
			activity.genderPicker.selectItem(R.id.btn_select3);
			break;
		default:
			break;
		}
	}
}
