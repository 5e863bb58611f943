/*
 * Opens the WelfareFragment filter popup as a drop-down under its navigation bar, after calling
 * reselectCurrent on the popup.
 */
package com.cyroto.jubao.ui.fragment;

import android.view.View;

final class WelfareFilterDropDownListener implements View.OnClickListener {
    final WelfareFragment owner;

    WelfareFilterDropDownListener(WelfareFragment fragment) {
        super();
        owner = fragment;
    }

    public final void onClick(View v) {
        owner.filterPopup.reselectCurrent();
        owner.filterPopup.showAsDropDown(owner.navBar);
    }
}
