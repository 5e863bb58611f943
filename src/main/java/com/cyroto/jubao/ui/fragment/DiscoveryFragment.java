/*
 * Builds the discovery tab. It inflates the tab layout, titles its navigation bar, and makes the
 * rank list row open DiscoveryActivity through RankListClickListener.
 */
package com.cyroto.jubao.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.R;
import com.cyroto.jubao.ui.widget.NavigationBarWidget;

public class DiscoveryFragment extends BaseFragment {

	private NavigationBarWidget navBar;
	private RelativeLayout rankLayout;
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Uses the current activity, which hosts this tab, for resources.
		context = PlaysBoxApp.getInstance().getCurrentActivity();
		rootView = inflater.inflate(R.layout.fragment_discovery_layout, null);
		
		// navigaion bar
		navBar = (NavigationBarWidget) rootView.findViewById(R.id.navigationbarWidget);
		navBar.setTitle(context.getResources().getString(R.string.tab_discover));
		
		// 排行榜
		rankLayout = (RelativeLayout) rootView.findViewById(R.id.rank_list_layout);
		// The listener holds this fragment, which it uses to start DiscoveryActivity, so taps work
		// only while the fragment is attached.
		rankLayout.setOnClickListener(new RankListClickListener(this));
		
		return rootView;
	}

}
