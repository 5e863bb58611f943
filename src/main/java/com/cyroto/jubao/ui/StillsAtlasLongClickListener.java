/*
 * A long press on a stills page asks the adapter's activity to show its save-image dialog for the
 * pressed view.
 */
package com.cyroto.jubao.ui;

import android.view.View;

final class StillsAtlasLongClickListener implements View.OnLongClickListener {
	final StillsPagerAdapter adapter;
	
	StillsAtlasLongClickListener(StillsPagerAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
    public final boolean onLongClick(View view) {	    	
		adapter.activity.showSaveImageDialog(view);
        // Returning false leaves the long click unconsumed.
        return false;
    }
}
