package com.cyroto.jubao.ui.fragment;

/**
 * Posted task that turns the sign-in button back to its unsigned state.
 */
final class ResetStateRunnable implements Runnable {
    final PersonalFragment personFragment;

    ResetStateRunnable(PersonalFragment personalFragment) {
        this.personFragment = personalFragment;
    }

    @Override
    public final void run() {
        PersonalFragment.applySignState(this.personFragment, false);
    }
}
