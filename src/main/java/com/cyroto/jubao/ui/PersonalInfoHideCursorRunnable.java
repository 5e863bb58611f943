/*
 * Deferred task, posted by the popup listener, that hides the cursors of both the nickname and
 * mobile number input fields.
 */
package com.cyroto.jubao.ui;

final class PersonalInfoHideCursorRunnable implements Runnable {
    final PersonalInfoPopupListener owner;

    PersonalInfoHideCursorRunnable(PersonalInfoPopupListener listener) {
        this.owner = listener;
    }

    public final void run() {
        this.owner.activity.nicknameInput.setCursorVisible(false);
        this.owner.activity.mobileInput.setCursorVisible(false);
    }
}
