/*
 * Keeps three static dialog slots, each opened on the app's current activity with one style and
 * background and filled with a caller-supplied view. A show call builds a new dialog only when its
 * slot is empty or not showing, so a call while one is up is ignored and its view dropped. Dismiss
 * methods close a showing dialog, clearDialogs forgets all three references, and two helpers
 * derive widths from the screen width.
 */
package com.cyroto.jubao.helper;

import android.app.Dialog;
import android.content.Context;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.R;
import com.cyroto.jubao.ui.widget.ConfirmDialogView;
import com.cyroto.jubao.ui.widget.DetailHeaderView;
import com.cyroto.jubao.ui.widget.SingleButtonDialogView;

public final class DialogManager {

    private static Dialog primaryDialog;

    private static Dialog formDialog;

    private static Dialog promptDialog;

    public static void showContentDialog(ConfirmDialogView view) {
        if (primaryDialog == null || !primaryDialog.isShowing()) {
            primaryDialog = new Dialog(PlaysBoxApp.getInstance().getCurrentActivity(),
                    R.style.dialog_with_title);
            primaryDialog.getWindow().setBackgroundDrawableResource(
                    R.drawable.dialog_bg);
            primaryDialog.setContentView(view);
            primaryDialog.show();
            // The view's cancel button closes this same dialog through DialogDismissClickListener;
            // the form and prompt dialogs get no such wiring and ignore touches outside.
            view.setCancelClickListener(new DialogDismissClickListener());
        }
    }

    public static void showFormDialog(SingleButtonDialogView view) {
        if (formDialog == null || !formDialog.isShowing()) {
            formDialog = new Dialog(PlaysBoxApp.getInstance().getCurrentActivity(),
                    R.style.dialog_with_title);
            formDialog.getWindow().setBackgroundDrawableResource(
                    R.drawable.dialog_bg);
            formDialog.setContentView(view);
            formDialog.setCanceledOnTouchOutside(false);
            formDialog.show();
        }
    }

    public static void showPromptDialog(DetailHeaderView view) {
        if (promptDialog == null || !promptDialog.isShowing()) {
            promptDialog = new Dialog(PlaysBoxApp.getInstance().getCurrentActivity(),
                    R.style.dialog_with_title);
            promptDialog.getWindow().setBackgroundDrawableResource(
                    R.drawable.dialog_bg);
            promptDialog.setContentView(view);
            promptDialog.setCanceledOnTouchOutside(false);
            promptDialog.show();
        }
    }

    /**
     * Screen width minus two scaled margins, halved; with a 720-pixel screen and scaled values of
     * 40 and 90 this gives (720 - 40 - 90) / 2 = 295.
     */
    public static int getHalfWidth(Context context) {
        return (PlaysBoxApp.screenWidth - ScreenUtil.scaleWidth(context, 40) - ScreenUtil
                .scaleWidth(context, 90)) / 2;
    }

    public static int getDialogWidth(Context context) {
        return PlaysBoxApp.screenWidth - ScreenUtil.scaleWidth(context, 40);
    }

    public static void dismissPrimary() {
        if (primaryDialog != null && primaryDialog.isShowing()) {
            primaryDialog.dismiss();
        }
    }

    /**
     * Only drops the references; a dialog still on screen stays open and can no longer be
     * dismissed through this class.
     */
    public static void clearDialogs() {
        primaryDialog = null;
        formDialog = null;
        promptDialog = null;
    }

    public static void dismissForm() {
        if (formDialog != null && formDialog.isShowing()) {
            formDialog.dismiss();
        }
    }

    public static void dismissPrompt() {
        if (promptDialog != null && promptDialog.isShowing()) {
            promptDialog.dismiss();
        }
    }
}
