package com.cyroto.jubao.helper;

import android.content.DialogInterface;

/**
 * Dismisses the owning progress dialog when it is cancelled.
 */
final class ProgressCancelListener implements
        DialogInterface.OnCancelListener {
    final ProgressDialogHelper owner;

    ProgressCancelListener(ProgressDialogHelper paramTask) {
        this.owner = paramTask;
    }

    public final void onCancel(DialogInterface paramDialogInterface) {
        owner.dismiss();
    }
}
