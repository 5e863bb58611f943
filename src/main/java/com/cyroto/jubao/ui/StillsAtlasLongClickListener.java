package com.cyroto.jubao.ui;

import android.view.View;

/**
 * Long-press handler for a stills page; opens the activity's long-click menu for the pressed view.
 */
final class StillsAtlasLongClickListener implements View.OnLongClickListener {
	final StillsPagerAdapter activity;
	
	StillsAtlasLongClickListener(StillsPagerAdapter activity){
		this.activity = activity;
	}
	
	@Override
    public final boolean onLongClick(View view) {	    	
		activity.activity.showSaveImageDialog(view);
        // Returning false leaves the long press unconsumed, so the framework may still act on it.
        return false;
    }
}
