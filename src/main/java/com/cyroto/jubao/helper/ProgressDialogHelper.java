/*
 * Wraps one cancellable progress dialog built from a layout, with a settable message. Construct
 * it, optionally call setMessage, then show and dismiss; both check isShowing, so repeated calls
 * do nothing extra, and canceling the dialog routes back to dismiss through
 * ProgressCancelListener.
 */
package com.cyroto.jubao.helper;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyroto.jubao.R;

public final class ProgressDialogHelper {

    private Dialog dialog;
    private View view;
    private TextView messageView;

    @SuppressWarnings("deprecation")
    public ProgressDialogHelper(Context context) {
        view = View.inflate(context, R.layout.widget_custom_progressdialog, null);
        messageView = view.findViewById(R.id.title);
        dialog = new Dialog(context, R.style.Custom_Progress);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        WindowManager.LayoutParams win = dialog.getWindow().getAttributes();
        // Sets the dim behind the dialog to 0.2; the attributes are written back with
        // setAttributes so the change takes effect.
        win.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(win);
    }

    /**
     * Field initializers run before the constructor body, so this listener exists before any show
     * call.
     */
    private DialogInterface.OnCancelListener cancelListener = new ProgressCancelListener(this);

    public final void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.setCancelable(true);
            dialog.setOnCancelListener(cancelListener);
            dialog.show();
        }
    }

    public final void setMessage(String message) {
        if (messageView != null) {
            messageView.setText(message);
            messageView.invalidate();
        }
    }

    public final void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
