/*
 * Defers a call to VersionManager.checkUpdate with a stored context and task, so that check can be
 * handed off and run later as a Runnable.
 */
package com.cyroto.jubao.helper;

import android.content.Context;

final class CheckUpdateRunnable implements Runnable {
    final VersionManager owner;
    private final Context context;
    private final Runnable task;

    CheckUpdateRunnable(VersionManager versionManager, Context context,
                        Runnable task) {
        this.owner = versionManager;
        this.context = context;
        this.task = task;
    }

    public final void run() {
        this.owner.checkUpdate(this.context, task);
    }
}
