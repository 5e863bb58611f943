package com.cyroto.jubao.helper;

/**
 * Runs the wrapped task; the owner reference is kept but never used here.
 */
final class TaskRunnable implements Runnable {
    final VersionManager owner;
    private final Runnable task;

    TaskRunnable(VersionManager paramTask,
                 Runnable paramRunnable) {
        this.owner = paramTask;
        this.task = paramRunnable;
    }

    public final void run() {
        task.run();
    }
}
