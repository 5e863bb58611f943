/*
 * Timer callback that closes the LoadingDialog singleton. It dismisses a showing dialog, cancels
 * the repeating timer so the task acts once, and clears the dialog and static instance.
 */
package com.cyroto.jubao.ui.widget;

import java.util.TimerTask;

/**
 * @Function显示多少秒退出
 */
final class DismissTimerTask extends TimerTask
{
  final LoadingDialog owner;

  DismissTimerTask(LoadingDialog owner)
  {
    this.owner = owner;
  }

  @Override
  public final void run() {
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
  }
}
