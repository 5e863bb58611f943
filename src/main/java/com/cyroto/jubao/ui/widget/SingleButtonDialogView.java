/*
 * Builds in code a dialog body with a title bar, a message row, and one full-width confirm button.
 * Sizes come from DialogManager and ScreenUtil, so the layout scales with screen width. The title
 * is always built, because hasTitle is set true just before it is tested. Callers set text through
 * the getters and attach the confirm handler with setConfirmClickListener.
 */
package com.cyroto.jubao.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.jubao.R;
import com.cyroto.jubao.helper.DialogManager;
import com.cyroto.jubao.helper.ScreenUtil;

/**
 * @Function带标题的一个按钮对话框
 */
public final class SingleButtonDialogView extends LinearLayout {
	private int dialogWidth;
	private int buttonHeight;
	private TextView titleView;
	private LayoutParams titleParams;
	private TextView confirmButton;
	private LayoutParams confirmParams;
	private TextView messageView;
	private LayoutParams messageViewParams;
	private LinearLayout messageContainer;
	private LayoutParams messageContainerParams;
	private LinearLayout buttonRow;
	private Context context;
	private LayoutParams buttonRowParams;
	private LinearLayout titleBar;
	private LayoutParams titleBarParams;
	private boolean hasTitle;

	public SingleButtonDialogView(Context context) {
		super(context);
		this.context = context;
		hasTitle = true;
		dialogWidth = DialogManager.getDialogWidth(this.context);
		// The height is scaled from screen width, like every size in this view, so the button
		// keeps its proportions on any screen.
		buttonHeight = ScreenUtil.scaleWidth(this.context, 50);
		LayoutParams rootParams = new LayoutParams(dialogWidth,
				LayoutParams.WRAP_CONTENT);
		setBackgroundResource(R.drawable.bg_base);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		setLayoutParams(rootParams);
		if (hasTitle) {
			titleBarParams = new LayoutParams(dialogWidth,
					LayoutParams.WRAP_CONTENT);
			titleBar = new LinearLayout(this.context);
			titleBar.setBackgroundResource(R.drawable.navigation_bar_top_bg);
			titleBar.setLayoutParams(titleBarParams);
			titleBar.setGravity(Gravity.CENTER);
			addView(titleBar);
			titleParams = new LayoutParams(dialogWidth,
					LayoutParams.WRAP_CONTENT);
			titleView = new TextView(this.context);
			titleView.setTextColor(Color.WHITE);
			titleView.setGravity(Gravity.CENTER);
			// setTextSize takes sp, hence the division by density. Example: width scale 2 and
			// density 2 give 22 × 2 / 2 = 22.
			titleView.setTextSize(22.0F * ScreenUtil.getWidthScale(this.context)
					/ ScreenUtil.getDensity(this.context));
			titleView.setLayoutParams(titleParams);
			titleBar.addView(titleView);
		}
		// Margins of 30, 20, 30 and 10 scaled units leave more space above the message than below
		// it; the button row then adds 30 on every side.
		messageContainerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		messageContainerParams.setMargins(
				ScreenUtil.scaleWidth(this.context, 30),
				ScreenUtil.scaleWidth(this.context, 20),
				ScreenUtil.scaleWidth(this.context, 30),
				ScreenUtil.scaleWidth(this.context, 10));
		messageContainer = new LinearLayout(this.context);
		messageContainer.setOrientation(LinearLayout.HORIZONTAL);
		messageContainer.setGravity(Gravity.CENTER);
		messageContainer.setLayoutParams(messageContainerParams);
		addView(messageContainer);
		messageViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		messageViewParams.setMargins(0, 0, 0, 0);
		messageView = new TextView(this.context);
		messageView.setLineSpacing(1.5F, 1.5F);
		messageView.setTextSize(20.0F * ScreenUtil.getWidthScale(this.context) / ScreenUtil.getDensity(this.context));
		messageView.setLayoutParams(messageViewParams);
		messageContainer.addView(messageView);
		buttonRowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		buttonRowParams.setMargins(ScreenUtil.scaleWidth(this.context, 30),
				ScreenUtil.scaleWidth(this.context, 30),
				ScreenUtil.scaleWidth(this.context, 30),
				ScreenUtil.scaleWidth(this.context, 30));
		buttonRow = new LinearLayout(this.context);
		buttonRow.setOrientation(LinearLayout.HORIZONTAL);
		buttonRow.setGravity(Gravity.CENTER);
		buttonRow.setLayoutParams(buttonRowParams);
		addView(buttonRow);
		// The single button fills the row's width, less 15 scaled units on each side, instead of
		// the fixed half width that ConfirmDialogView gives its two buttons.
		confirmParams = new LayoutParams(LayoutParams.MATCH_PARENT, buttonHeight);
		confirmParams.setMargins(ScreenUtil.scaleWidth(this.context, 15), 0,
				ScreenUtil.scaleWidth(this.context, 15), 0);
		confirmButton = new TextView(this.context);
		confirmButton.setGravity(Gravity.CENTER);
		confirmButton.setText("确认");
		confirmButton
				.setTextSize(18.0F * ScreenUtil.getWidthScale(this.context) / ScreenUtil.getDensity(this.context));
		confirmButton.setTextColor(Color.WHITE);
		confirmButton
				.setBackgroundResource(R.drawable.btn_confirm_selector_bg);
		confirmButton.setLayoutParams(confirmParams);
		buttonRow.addView(confirmButton);
	}

	/**
	 * Never null here, since the title bar is always built.
	 */
	public final TextView getTitleView() {
		return titleView;
	}

	public final void setConfirmClickListener(View.OnClickListener clickListener) {
		confirmButton.setOnClickListener(clickListener);
	}

	public final TextView getMessageView() {
		return messageView;
	}

	public final TextView getConfirmButton() {
		return confirmButton;
	}
}
