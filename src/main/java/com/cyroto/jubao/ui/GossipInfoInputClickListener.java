/*
 * On click, prepares the gossip info view's web view and shows its input layout with the comment
 * layout and envelopes button. It then selects position 2 in the ListView found at the list view's
 * root.
 */
package com.cyroto.jubao.ui;

import android.view.View;
import android.widget.ListView;

final class GossipInfoInputClickListener implements View.OnClickListener {

	final GossipInfoActivity activity;

	GossipInfoInputClickListener(GossipInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.infoView.setWebViewParams();
		activity.infoView.setInputLayouShown(activity.commentLayout, activity.envelopesButton, 2);
		((ListView) activity.listView.getRootView()).setSelection(2);
	}
}
