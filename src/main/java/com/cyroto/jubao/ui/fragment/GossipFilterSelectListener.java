/*
 * Handles a choice in the gossip filter popup. It closes the popup, then stores the chosen type
 * and title on GossipFragment. It then sets the navigation bar button text and puts the matching
 * GossipView into the fragment's content layout.
 */
package com.cyroto.jubao.ui.fragment;

import android.view.View;

import com.cyroto.jubao.R;
import com.cyroto.jubao.ui.view.GossipView;

/**
 * Swaps the content between the headline and hot lists. The hot list is built and loaded once
 * for each view of the tab, then reused.
 */
final class GossipFilterSelectListener implements View.OnClickListener {
    final GossipFragment owner;

    GossipFilterSelectListener(GossipFragment fragment) {
        super();
        owner = fragment;
    }

    public final void onClick(View v) {
        owner.filterPopup.dismiss();
        // An id other than the two buttons leaves type and title as they were, so the current list
        // is shown again.
        switch (v.getId()) {
        	case R.id.btn_select1:
        		owner.currentTitle = owner.context.getResources().getString(R.string.gossip_recommend);
        		owner.filterPopup.selectItem(R.id.btn_select1);
        		owner.currentType = "headline";
        		break;
        	case R.id.btn_select2:
        		owner.currentTitle = owner.context.getResources().getString(R.string.gossip_hot_spot);
        		owner.filterPopup.selectItem(R.id.btn_select2);
        		owner.currentType = "hot";
        		break;
        }
        owner.navBar.setRightButtonText(owner.currentTitle);
        if (owner.currentType.equals("headline")) {
        	// The content layout holds one list at a time, and it must be cleared first: adding a
        	// view that still has a parent throws IllegalStateException, so re-adding the same
        	// headline view depends on this removal.
        	owner.contentLayout.removeAllViews();
        	owner.contentLayout.addView(owner.headlineView.getView());
        } else if (owner.currentType.equals("hot")) {
        	// GossipFragment resets hotView to null in onCreateView, so this branch builds it with
        	// type "hot" and loads it on the first choice after each new view.
        	if (null == owner.hotView) {
        		owner.hotView = new GossipView(owner.context, true, owner.currentType);
        		owner.hotView.loadData();
        	}
        	owner.contentLayout.removeAllViews();
        	owner.contentLayout.addView(owner.hotView.getView());
        }
        
    }
}
