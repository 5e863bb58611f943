/*
 * Deferred task, posted by the popup listener, that calls the activity's static showEditCursor for
 * the listener's activity.
 */
package com.cyroto.jubao.ui;

final class PersonalInfoDelayedRunnable implements Runnable {
    final PersonalInfoPopupListener owner;

    PersonalInfoDelayedRunnable(PersonalInfoPopupListener listener) {
        this.owner = listener;
    }

    public final void run() {
        PersonalInfoActivity.showEditCursor(this.owner.activity);
    }
}
