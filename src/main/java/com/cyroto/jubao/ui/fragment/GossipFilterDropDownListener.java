/*
 * Opens the GossipFragment filter popup as a drop-down under its navigation bar, after calling
 * reselectCurrent on the popup.
 */
package com.cyroto.jubao.ui.fragment;

import android.view.View;

final class GossipFilterDropDownListener implements View.OnClickListener {
    final GossipFragment owner;

    GossipFilterDropDownListener(GossipFragment fragment) {
        super();
        owner = fragment;
    }

    public final void onClick(View v) {
        owner.filterPopup.reselectCurrent();
        owner.filterPopup.showAsDropDown(owner.navBar);
    }
}
