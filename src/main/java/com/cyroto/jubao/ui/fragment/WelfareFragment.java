/*
 * Builds the welfare tab. It creates a banner, a WelfareView that starts on type "0", and a filter
 * popup whose choices WelfareFilterSelectListener applies. Each resume updates the banner's winner
 * info. When the application flags that welfare needs a refresh, the resume also resets the filter
 * to the first choice and reloads the list.
 */
package com.cyroto.jubao.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.R;
import com.cyroto.jubao.ui.view.BannerView;
import com.cyroto.jubao.ui.view.WelfareView;
import com.cyroto.jubao.ui.widget.BottomMenuPopupWindow;
import com.cyroto.jubao.ui.widget.NavigationBarWidget;
import com.cyroto.jubao.ui.widget.OnDoubleTapListener;

public class WelfareFragment extends BaseFragment {

	private BannerView banner;
	private LinearLayout contentLayout;
	WelfareView welfareView;
	BottomMenuPopupWindow filterPopup;
	NavigationBarWidget navBar;
	/**
	 * "0" is the first popup choice, so the list, the popup selection and the title set in
	 * onCreateView all start in step.
	 */
	String currentType = "0";
	/**
	 * Null until a filter choice or a refresh on resume; the initial button text is set straight
	 * from resources instead.
	 */
	String currentTitle;
	private View rootView;
	private OnDoubleTapListener scrollListener = new WelfareScrollListener(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		context = PlaysBoxApp.getInstance().getCurrentActivity();
		
		// 加载布局文件
		rootView = View.inflate(context, R.layout.fragment_welfare_layout, null);
		
		// navigation bar
		navBar = (NavigationBarWidget) rootView.findViewById(R.id.navigationbarWidget);
		navBar.setTitle(context.getResources().getString(R.string.tab_welfare));
		navBar.setRightButtonText(context.getResources().getString(R.string.fuli_ing_title));
		navBar.setTitleListener(scrollListener);

		banner = new BannerView(context, "2", "activity");
		contentLayout = (LinearLayout) rootView.findViewById(R.id.content);
		// The banner is handed to WelfareView here rather than added to the layout directly.
		welfareView = new WelfareView(context, banner, currentType, null);
		contentLayout.addView(welfareView.getView());
		
		// 下拉菜单
		filterPopup = new BottomMenuPopupWindow(PlaysBoxApp.getInstance().getCurrentActivity(), 
				new WelfareFilterSelectListener(this),
				context.getResources().getString(R.string.fuli_ing_title),
				context.getResources().getString(R.string.fuli_end_title), (byte) 0);
		navBar.setRightButtonClickListener(new WelfareFilterDropDownListener(this));
		
		
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (null != banner) {
			banner.updataWinnerInfo();
		}
		if (PlaysBoxApp.getInstance().welfareNeedsRefresh && null != welfareView) {
			// The flag is cleared before the reload, so one request causes one reset. If
			// welfareView is still null, the flag stays set for a later resume.
			PlaysBoxApp.getInstance().welfareNeedsRefresh = false;
			currentType = "0";
			// Resetting the popup selection, type and title together keeps the menu, the button
			// text and the list showing the same choice.
			filterPopup.selectItem(R.id.btn_select1);
			currentTitle = context.getResources().getString(R.string.fuli_ing_title);
			navBar.setRightButtonText(currentTitle);
			welfareView.refreshListViewData(currentType);
		}
	}

}
