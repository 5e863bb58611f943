/*
 * Opens the TelevisionFragment category menu as a drop-down under its navigation bar, after
 * calling reselectCurrent on the menu.
 */
package com.cyroto.jubao.ui.fragment;

import android.view.View;

final class FilterDropDownClickListener implements View.OnClickListener {
    final TelevisionFragment owner;

    FilterDropDownClickListener(TelevisionFragment televisionFragment) {
        super();
        owner = televisionFragment;
    }

    public final void onClick(View v) {
        owner.categoryMenu.reselectCurrent();
        owner.categoryMenu.showAsDropDown(owner.navigationBar);
    }
}
