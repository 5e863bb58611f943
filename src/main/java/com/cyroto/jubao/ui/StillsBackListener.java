/*
 * Routes the back control to the stills atlas activity's own back handling, like the system back
 * key.
 */
package com.cyroto.jubao.ui;

import android.view.View;

final class StillsBackListener implements View.OnClickListener {
	
	final StillsAtlasActivity activity;
	
	StillsBackListener(StillsAtlasActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}

}
