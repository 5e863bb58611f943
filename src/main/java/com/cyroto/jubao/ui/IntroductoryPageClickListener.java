/*
 * Leaves the introductory page on click. It stores false under the introductory-page flag, then
 * opens HomeActivity using the application as context.
 */
package com.cyroto.jubao.ui;

import android.content.Intent;
import android.view.View;

import com.cyroto.jubao.helper.PreferenceHelper;

final class IntroductoryPageClickListener implements View.OnClickListener {

	final IntroductoryPageActivity activity;

	IntroductoryPageClickListener(IntroductoryPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		PreferenceHelper.getInstance(activity).putBoolean("SHOW_INTRODUCTOR_PAGE_FLAG", false);
		activity.startActivity(new Intent(activity.getApplication(), HomeActivity.class));
		// Finishing removes this page from the back stack, so pressing back in HomeActivity does
		// not return here.
		activity.finish();
	}
}
