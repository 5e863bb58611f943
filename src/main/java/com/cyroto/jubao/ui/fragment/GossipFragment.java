package com.cyroto.jubao.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.R;
import com.cyroto.jubao.helper.VersionManager;
import com.cyroto.jubao.ui.view.GossipView;
import com.cyroto.jubao.ui.widget.BottomMenuPopupWindow;
import com.cyroto.jubao.ui.widget.NavigationBarWidget;
import com.cyroto.jubao.ui.widget.OnDoubleTapListener;

/**
 * Gossip tab with two lists, headline and hot. The hot list is created only the first time it is
 * chosen in each view.
 */
public class GossipFragment extends BaseFragment {

	
	private final String headlineKey = "headline";
	private final String hotKey = "hot";
	NavigationBarWidget navBar;
	LinearLayout contentLayout;
	GossipView headlineView;
	GossipView hotView;
	BottomMenuPopupWindow filterPopup;
	/**
	 * currentType must match the literals "headline" and "hot" that the listeners compare against.
	 */
	String currentType = headlineKey;
	String currentTitle;
	private View rootView;
	private OnDoubleTapListener scrollListener = new GossipScrollListener(this);
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		context = PlaysBoxApp.getInstance().getCurrentActivity();
		
		// 加载布局文件
		rootView = inflater.inflate(R.layout.fragment_gossip_layout, null);
		
		// navigation bar
		navBar = (NavigationBarWidget)rootView.findViewById(R.id.navigationbarWidget);
		navBar.setTitle(context.getResources().getString(R.string.tab_gossip));
		navBar.setRightButtonText(context.getResources().getString(R.string.gossip_recommend));
		navBar.setRightButtonClickListener(new GossipFilterDropDownListener(this));
		navBar.setTitleListener(scrollListener);

		contentLayout = (LinearLayout)rootView.findViewById(R.id.content);
		// Only the headline list loads eagerly; a new view shows it, and builds the hot list again
		// when it is chosen.
		currentType = headlineKey;
		hotView = null;
		headlineView = new GossipView(context, true, currentType);
		headlineView.loadData();
		contentLayout.addView(headlineView.getView());
		
		// 下拉菜单
		filterPopup = new BottomMenuPopupWindow(PlaysBoxApp.getInstance().getCurrentActivity(), 
				new GossipFilterSelectListener(this), 
				context.getResources().getString(R.string.gossip_recommend),
				context.getResources().getString(R.string.gossip_hot_spot), (byte) 0);

		// Each time the view is created it also triggers an update check.
		VersionManager.getInstance().checkUpdate(context, null);
		return rootView;
	}

}
