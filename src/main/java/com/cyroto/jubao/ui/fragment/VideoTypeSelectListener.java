/*
 * Handles a choice in the television category menu. It closes the menu and records the chosen type
 * and title on TelevisionFragment. It then marks the fragment as refreshing, switches the grid to
 * pull-from-start, points both pull URIs at the new type and starts loading.
 */
package com.cyroto.jubao.ui.fragment;

import android.view.View;

import com.cyroto.jubao.R;
import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.jubao.net.UrlBuilder;
import com.cyroto.playsbox.widget.library.PullMode;

final class VideoTypeSelectListener implements View.OnClickListener {
    final TelevisionFragment owner;

    VideoTypeSelectListener(TelevisionFragment ownerArg) {
        super();
        owner = ownerArg;
    }

    public final void onClick(View v) {
        owner.categoryMenu.dismiss();

        // An id other than the four buttons keeps the previous type and title, but the code below
        // still reloads with them.
        switch (v.getId()) {
            case R.id.btn_select1:
            	owner.selectedType = "all";
            	owner.selectedTitle = owner.context.getResources().getString(R.string.yingshi_all);
                owner.categoryMenu.selectItem(R.id.btn_select1);
                break;
            case R.id.btn_select2:
            	owner.selectedType = "movie";
            	owner.selectedTitle = owner.context.getResources().getString(R.string.yingshi_dianying);
                owner.categoryMenu.selectItem(R.id.btn_select2);
                break;
            case R.id.btn_select3:
            	owner.selectedType  = "tv";
            	owner.selectedTitle = owner.context.getResources().getString(R.string.yingshi_dianshiju);
                owner.categoryMenu.selectItem(R.id.btn_select3);
                break;
            case R.id.btn_select4:
                owner.selectedType  = "ent";
                owner.selectedTitle = owner.context.getResources().getString(R.string.yingshi_zongyi);
                owner.categoryMenu.selectItem(R.id.btn_select4);
                break;
        }
        // Set before the reload begins, so the flag is already true when startLoading runs.
        owner.refreshing = true;
        owner.navigationBar.setRightButtonText(owner.selectedTitle);
        owner.pullRefreshGridView.setMode(PullMode.PULL_FROM_START);
    	// Both pull directions get the same URI, built from the current user's uid and the
    	// selected type with fixed values "0" and "21"; for "movie" both requests ask for movie
    	// shows.
    	owner.presenter.setPullDownUri(UrlBuilder.getShowsUri(LoginManager.getInstance().currentUser.uid, owner.selectedType, "0", "21"));
    	owner.presenter.setPullUpUri(UrlBuilder.getShowsUri(LoginManager.getInstance().currentUser.uid, owner.selectedType, "0", "21"));
    	owner.presenter.startLoading();
    }
}
