/*
 * Opens the reward-rules page on click. It starts WebViewActivity from the discovery activity's
 * context, passing a title from the prompt_reward_rules string resource and the fixed
 * UrlConstants.prizeUrl as intent extras.
 */
package com.cyroto.jubao.ui;

import android.content.Intent;
import android.view.View;

import com.cyroto.jubao.R;
import com.cyroto.jubao.constant.UrlConstants;

final class DiscoveryRewardRulesClickListener implements View.OnClickListener {

	final DiscoveryActivity activity;

	DiscoveryRewardRulesClickListener(DiscoveryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity.context, WebViewActivity.class);
		intent.putExtra("INTENT_TITLE", activity.context.getResources()
				.getString(R.string.prompt_reward_rules));
		intent.putExtra("INTENT_URL", UrlConstants.prizeUrl);
		activity.context.startActivity(intent);
	}
}
