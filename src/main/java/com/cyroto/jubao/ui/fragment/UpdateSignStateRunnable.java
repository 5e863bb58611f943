package com.cyroto.jubao.ui.fragment;

/**
 * Runs once the check-in status is fetched, and redraws the sign area from the stored status.
 */
final class UpdateSignStateRunnable implements Runnable {
    /**
     * Holds the fragment until the runnable is run or dropped.
     */
    final PersonalFragment personFragment;

    UpdateSignStateRunnable(PersonalFragment personalFragment) {
        this.personFragment = personalFragment;
    }

    @Override
    public final void run() {
        PersonalFragment.applySignState(this.personFragment, false);
    }
}
