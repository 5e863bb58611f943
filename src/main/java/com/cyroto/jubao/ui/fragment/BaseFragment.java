package com.cyroto.jubao.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * The tab fragments' base: context and activity are both the hosting activity, set on attach.
 */
public class BaseFragment extends Fragment {

	protected Context context;
	protected Activity activity;

	/**
	 * Both fields are null until attach, and still hold the activity after detach.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		this.context = activity;
	}
}
