/*
 * Maps selection indices from a widget to cursor tasks: -3 shows the edit cursor, -2 hides both
 * cursors, and any other index does nothing.
 */
package com.cyroto.jubao.ui;

import android.os.Handler;

import com.cyroto.jubao.ui.widget.OnPageSelectedListener;

final class PersonalInfoPopupListener implements OnPageSelectedListener {
	
	final PersonalInfoActivity activity;

	PersonalInfoPopupListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageSelected(int index) {
        switch (index) {
        case -3:
            // Posting with a 1 ms delay makes the task run after the current event has returned.
            new Handler().postDelayed(new PersonalInfoDelayedRunnable(this), 1);
            break;
        case -2:
            new Handler().postDelayed(new PersonalInfoHideCursorRunnable(this), 1);
            break;
        }
    }
	
}
