/*
 * Cancel listener that routes a canceled progress dialog back through its ProgressDialogHelper's
 * dismiss, with that method's isShowing check.
 */
package com.cyroto.jubao.helper;

import android.content.DialogInterface;

final class ProgressCancelListener implements
        DialogInterface.OnCancelListener {
    final ProgressDialogHelper owner;

    ProgressCancelListener(ProgressDialogHelper progressDialogHelper) {
        this.owner = progressDialogHelper;
    }

    public final void onCancel(DialogInterface dialog) {
        owner.dismiss();
    }
}
