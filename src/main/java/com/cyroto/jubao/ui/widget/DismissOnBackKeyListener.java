/*
 * Back-key handler for the LoadingDialog singleton. On back it dismisses the dialog, cancels its
 * timer, and clears both the dialog and the static instance, so the next getInstance builds a
 * fresh one.
 */
package com.cyroto.jubao.ui.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * @Function按下完退出
 */
final class DismissOnBackKeyListener implements DialogInterface.OnKeyListener
{
  final LoadingDialog owner;

  DismissOnBackKeyListener(LoadingDialog owner)
  {
    this.owner = owner;
  }

  @Override
  public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
    boolean handled;
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (LoadingDialog.instance != null) {
        if ((this.owner.dialog != null) && (this.owner.dialog.isShowing())) {
          this.owner.dialog.dismiss();
        }
        if (this.owner.timer != null) {
          this.owner.timer.cancel();
        }
        this.owner.dialog = null;
        LoadingDialog.instance = null;
      }
      // Back is consumed even when the instance was already cleared, so the key is not passed on
      // while this dialog has focus.
      handled = true;
    }
    else {
      handled = false;
    }
    return handled;

  }
}
