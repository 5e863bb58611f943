/*
 * When the gossip info view reports that envelopes were received, hides the owning
 * GossipInfoActivity's envelopes button with GONE, which also removes it from the layout.
 */
package com.cyroto.jubao.ui;

import android.view.View;

import com.cyroto.jubao.ui.view.GossipInfoView.OnReceiveEnvelopes;

final class GossipEnvelopeListener implements OnReceiveEnvelopes
{
	/** 持有所属activity的引用 */
	final GossipInfoActivity activity;
	
	/**
	 * 构造自定义事件
	 * @param activity
	 */
	GossipEnvelopeListener(GossipInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void receiveEnvelopes()
	{
		activity.envelopesButton.setVisibility(View.GONE);
		
	}

}
