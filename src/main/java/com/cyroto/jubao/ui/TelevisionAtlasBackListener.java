/*
 * Sends a click on the atlas screen's back view to the activity's onBackPressed, so it acts like
 * pressing back.
 */
package com.cyroto.jubao.ui;

import android.view.View;

final class TelevisionAtlasBackListener implements View.OnClickListener {
	final TelevisionAtlasActivity activity;
	
	TelevisionAtlasBackListener(TelevisionAtlasActivity activity){
		this.activity = activity;
	}
	
	@Override
    public final void onClick(View view) {
		activity.onBackPressed();
    }
}
