/*
 * Shares the current registration activity. The text wraps the activity name in # marks between
 * two string resources, and the helper also receives the activity id, the share title and the
 * activity picture.
 */
package com.cyroto.jubao.ui;

import android.view.View;

import com.cyroto.jubao.R;
import com.cyroto.jubao.helper.ShareHelper;

final class RegistrationShareListener implements View.OnClickListener {

	final RegistrationActivity activity;

	RegistrationShareListener(RegistrationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Example: prefix + "#" + name + "#" + suffix, so a name of Run gives prefix#Run#suffix.
		String shareContent = new StringBuilder()
				.append(activity.getResources()
						.getString(R.string.share_content_fuli_ing))
				.append("#")
				.append(activity.activityItem.activity_name)
				.append("#")
				.append(activity.getResources()
						.getString(R.string.share_content_fuli2)).toString();
		
		ShareHelper.getInstance().startShare(
				activity.context,
				activity.activityItem.activity_id,
				activity.getResources().getString(
						R.string.share_title), shareContent,
				activity.activityItem.activity_pic);
	}
	
}
