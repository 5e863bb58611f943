/*
 * Handles a choice in the welfare filter popup. It closes the popup, stores type "0" or "1" with
 * its title, sets the navigation bar button text, and asks WelfareView to reload its list for that
 * type.
 */
package com.cyroto.jubao.ui.fragment;

import android.view.View;

import com.cyroto.jubao.R;

final class WelfareFilterSelectListener implements View.OnClickListener {
    final WelfareFragment owner;

    WelfareFilterSelectListener(WelfareFragment fragment) {
        super();
        owner = fragment;
    }

    public final void onClick(View v) {
        owner.filterPopup.dismiss();
        // An id other than the two buttons keeps the previous type, and the list is reloaded with
        // it.
        switch (v.getId()) {
        	case R.id.btn_select1:
        		owner.currentType = "0";
        		owner.currentTitle = owner.context.getResources().getString(R.string.fuli_ing_title);
        		owner.filterPopup.selectItem(R.id.btn_select1);
        		break;
        	case R.id.btn_select2:
        		owner.currentType = "1";
        		owner.currentTitle = owner.context.getResources().getString(R.string.fuli_end_title);
        		owner.filterPopup.selectItem(R.id.btn_select2);
        		break;
        }
        owner.navBar.setRightButtonText(owner.currentTitle);
        // The reload happens only once WelfareView exists; the title is updated either way.
        if (null != owner.welfareView) {
        	owner.welfareView.refreshListViewData(owner.currentType);
        }
    }
}
