/*
 * Runnable that simply runs the wrapped task; the VersionManager reference is kept but not read by
 * run.
 */
package com.cyroto.jubao.helper;

final class TaskRunnable implements Runnable {
    final VersionManager owner;
    private final Runnable task;

    TaskRunnable(VersionManager versionManager,
                 Runnable task) {
        this.owner = versionManager;
        this.task = task;
    }

    public final void run() {
        task.run();
    }
}
