/*
 * Builds share text for a won prize and passes it to the share helper, together with the activity
 * id, the share title and the prize's large image URL.
 */
package com.cyroto.jubao.ui;

import android.view.View;

import com.cyroto.jubao.R;
import com.cyroto.jubao.helper.ShareHelper;

final class PrizeResultShareListener implements View.OnClickListener {
	
	final PrizeResultActivity activity;
	
	PrizeResultShareListener(PrizeResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The text is three string resources around the prize name and the odds, in the order win1
		// + name + win2 + odds + win3, with no separators added.
		String shareContent = new StringBuilder()
				.append(activity.getResources()
						.getString(R.string.share_content_xuanbao_win1))
				.append(activity.prize.prize_name)
				.append(activity.getResources()
						.getString(R.string.share_content_xuanbao_win2))
				.append(activity.prize.prize_odds)
				.append(activity.getResources()
						.getString(R.string.share_content_xuanbao_win3))
						.toString();
		ShareHelper.getInstance().startShare(
				activity.context,
				activity.activityId,
				activity.getResources()
						.getString(R.string.share_title),
				shareContent,
				activity.prize.prize_big_img_url);
	}
	
}
