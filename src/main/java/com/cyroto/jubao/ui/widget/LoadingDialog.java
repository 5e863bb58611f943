/*
 * Singleton pop-up that shows a short message in a ProgressDialog whose content is replaced by an
 * inflated layout, then closes itself. getInstance creates the single instance. showRankDialog and
 * showFailDialog act only when the dialog is not already showing, and each starts a Timer whose
 * DismissTimerTask closes it after 2000 ms. DismissTimerTask and DismissOnBackKeyListener both
 * clear the dialog and the static instance, so every close forces a new instance on the next
 * getInstance.
 */
package com.cyroto.jubao.ui.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.jubao.R;
import com.cyroto.jubao.helper.DialogManager;

import java.util.Timer;

/**
 * @Function定时关闭的提示对话框
 */
public final class LoadingDialog {
	private Context context;
	private View contentView;
	private TextView titleView;
	Timer timer;
	private int backgroundRes = -1;
	ProgressDialog dialog;
	static LoadingDialog instance;

	private LoadingDialog(Context context) {
		this.context = context;
		contentView = View.inflate(this.context, R.layout.widget_timer_dialog,
				null);
		contentView.setLayoutParams(new LinearLayout.LayoutParams(DialogManager.getDialogWidth(context), DialogManager.getDialogWidth(context)));
		titleView = (TextView) contentView.findViewById(R.id.title);
		dialog = new ProgressDialog(context);
		dialog.setOnKeyListener(new DismissOnBackKeyListener(this));
	}

	public static synchronized LoadingDialog getInstance(Context context) {
		if (instance == null) {
			instance = new LoadingDialog(context);
		}
		return instance;
	}

	private void startTimer() {
		timer = new Timer();
		timer.schedule(new DismissTimerTask(this), 2000, 2000);
	}

	public final void showRankDialog(String rankText) {
		String rank = "<font color=\"#cf79ff\">" + rankText + "</font>";
		if ((dialog != null) && (!dialog.isShowing())) {
			if (backgroundRes != -1)
				titleView.setBackgroundResource(R.drawable.sign_success_bg);
			// setContentView comes after show because ProgressDialog installs its own content when
			// first shown, which would replace layout set earlier.
			dialog.show();
			dialog.setContentView(contentView);
			titleView
					.setText(Html.fromHtml("今 天第 " + rank + " 名"));
			startTimer();
		}
	}

	public final void showFailDialog(String failReason) {
		// Once set, backgroundRes stays other than -1 for this instance, so a later showRankDialog
		// on it applies the sign_success_bg title background.
		backgroundRes = R.drawable.envelopes_faile_bg;
		if ((dialog != null) && (!dialog.isShowing())) {
			titleView.setBackgroundResource(backgroundRes);
			dialog.show();
			dialog.setContentView(contentView);
			titleView.setText(Html.fromHtml(failReason));
			startTimer();
		}
	}

}
