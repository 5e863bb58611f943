/*
 * Each tab gets its own listener that holds the tab's index. A click turns the content pager to
 * that page, which triggers the pager's page-change handling when the page actually changes.
 */
package com.cyroto.jubao.ui;

import android.view.View;

public final class TelevisionTabListener implements View.OnClickListener {
    private int position = 0;
    final TelevisionActivity activity;
    
    public TelevisionTabListener(TelevisionActivity activity, int index) {
    	this.activity = activity;
        this.position = index;
    }

    @Override
    public final void onClick(View view) {
        this.activity.contentPager.setCurrentItem(this.position);
    }
}
