/*
 * Click listener that sends every click on its view to the owning DiscoveryActivity's
 * onBackPressed, so the button acts like the system back key.
 */
package com.cyroto.jubao.ui;

import android.view.View;

final class DiscoveryBackListener implements View.OnClickListener
{
	/** 持有所属activity的引用 */
	final DiscoveryActivity activity;


	/**
	 * 构造自定义事件
	 * @param activity
	 */
	DiscoveryBackListener(DiscoveryActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{	
		activity.onBackPressed();
	}

}
