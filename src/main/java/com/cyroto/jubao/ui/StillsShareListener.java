/*
 * Opens the share screen for the current still. It builds text that wraps the activity title in #
 * marks between two string resources, then passes it as extras together with the id, the share
 * title and the current image URL.
 */
package com.cyroto.jubao.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cyroto.jubao.R;
import com.cyroto.jubao.helper.ShareHelper;

final class StillsShareListener implements View.OnClickListener {
	
	final StillsAtlasActivity activity;

	StillsShareListener(StillsAtlasActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String shareContent = new StringBuilder()
				.append(activity.getResources()
						.getString(R.string.share_content_fuli_img1))
				.append("#")
				.append(activity.title)
				.append("#")
				.append(activity.getResources()
						.getString(R.string.share_content_fuli_img2))
						.toString();
		
		ShareHelper.getInstance();
		Context context = activity.context;
		String shareId = activity.id;
		String shareTitle = activity.getResources().getString(
				R.string.share_title);
		String iconUrl = activity.url;
		Intent intent = new Intent(context, ShareActivity.class);
		// The extra keys are plain string literals, so the receiving screen must read them with
		// identical text.
		intent.putExtra("INTENT_SHARE_ID", shareId);
		intent.putExtra("INTENT_SHARE_TITLE", shareTitle);
		intent.putExtra("INTENT_SHARE_ICONURL", iconUrl);
		intent.putExtra("INTENT_SHARE_CONTENT", shareContent);
		intent.putExtra("INTENT_SHARE_FLAG", true);
		intent.putExtra("INTENT_SHARE_FROM", context.getResources().getString(R.string.cancel_str));
		intent.putExtra("INTENT_FROM_STILLSATLAS_FLAG_KEY", true);
		// The context is cast to Activity to set the opening animation, so activity.context must
		// be an Activity when this runs.
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.activity_open, 0);
	}
	
}
