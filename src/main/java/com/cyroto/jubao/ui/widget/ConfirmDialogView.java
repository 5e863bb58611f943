/*
 * Builds a dialog body in code: an optional title bar, a message row, and a row with a cancel and
 * a confirm button. Sizes come from DialogManager and ScreenUtil, so the layout scales with screen
 * width. The two constructors differ only in hasTitle, and the byte argument's value is never
 * read. Callers fill in text through the getters and attach handlers through the two click
 * setters.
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
 * @Function确认或取消Dialog
 */
public final class ConfirmDialogView extends LinearLayout {
	private Context context;
	/**
	 * Read once by initViews to decide whether the title bar is built; when false, titleView stays
	 * null.
	 */
	private boolean hasTitle;
	private int contentWidth;
	/**
	 * Shared by both buttons. Cancel's 15-unit right margin and confirm's 15-unit left margin
	 * leave a 30-unit gap between them.
	 */
	private int buttonWidth;
	private int buttonHeight;
	private TextView titleView;
	private LayoutParams titleParams;
	private LinearLayout titleBar;
	private LayoutParams titleBarParams;
	private TextView confirmButton;
	private LayoutParams confirmParams;
	private TextView cancelButton;
	private LayoutParams cancelParams;
	private LinearLayout messageContainer;
	private LayoutParams messageContainerParams;
	private TextView messageView;
	private LayoutParams messageViewParams;
	private LinearLayout buttonRow;
	private LayoutParams buttonRowParams;

	public ConfirmDialogView(Context context) {
		super(context);
		this.context = context;
		hasTitle = false;
		contentWidth = DialogManager.getDialogWidth(this.context);
		buttonWidth = DialogManager.getHalfWidth(this.context);
		// The height is scaled from screen width, like every other size here, so buttons keep
		// their proportions across screens.
		buttonHeight = ScreenUtil.scaleWidth(this.context, 50);
		initViews();
	}

	/**
	 * Same as the one-argument constructor but builds the title bar; the mode value only selects
	 * this overload.
	 */
	public ConfirmDialogView(Context context, byte mode) {
		super(context);
		this.context = context;
		hasTitle = true;
		contentWidth = DialogManager.getDialogWidth(this.context);
		buttonWidth = DialogManager.getHalfWidth(this.context);
		buttonHeight = ScreenUtil.scaleWidth(this.context, 50);
		initViews();
	}

	/**
	 * Reads contentWidth, buttonWidth and buttonHeight, so both constructors set those first. It
	 * must run before any setter, since the setters dereference the buttons created here.
	 */
	private void initViews() {
		LayoutParams rootParams = new LayoutParams(contentWidth,
				LayoutParams.WRAP_CONTENT);
		setBackgroundResource(R.drawable.bg_base);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		setLayoutParams(rootParams);
		if (hasTitle) {
			titleBarParams = new LayoutParams(contentWidth,
					LayoutParams.WRAP_CONTENT);
			titleBar = new LinearLayout(context);
			titleBar.setBackgroundResource(R.drawable.navigation_bar_top_bg);
			titleBar.setLayoutParams(titleBarParams);
			titleBar.setGravity(Gravity.CENTER);
			addView(titleBar);
			titleParams = new LayoutParams(contentWidth,
					LayoutParams.WRAP_CONTENT);
			titleView = new TextView(context);
			titleView.setTextColor(Color.WHITE);
			titleView.setGravity(Gravity.CENTER);
			// setTextSize takes sp, so the scaled size is divided by density. Example: width scale
			// 1.5 and density 3 give 22 × 1.5 / 3 = 11.
			titleView.setTextSize(22.0F * ScreenUtil.getWidthScale(context)
					/ ScreenUtil.getDensity(context));
			titleView.setLayoutParams(titleParams);
			titleBar.addView(titleView);
		}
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
		messageView = new TextView(context);
		// Adds 1.5 pixels of extra spacing on top of 1.5 times the normal line height.
		messageView.setLineSpacing(1.5F, 1.5F);
		messageView.setTextSize(20.0F * ScreenUtil.getWidthScale(context) / ScreenUtil.getDensity(context));
		messageView.setLayoutParams(messageViewParams);
		messageContainer.addView(messageView);
		buttonRowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		buttonRowParams.setMargins(ScreenUtil.scaleWidth(context, 30),
				ScreenUtil.scaleWidth(context, 30),
				ScreenUtil.scaleWidth(context, 30),
				ScreenUtil.scaleWidth(context, 30));
		buttonRow = new LinearLayout(context);
		buttonRow.setOrientation(LinearLayout.HORIZONTAL);
		buttonRow.setGravity(Gravity.CENTER);
		buttonRow.setLayoutParams(buttonRowParams);
		addView(buttonRow);
		// Cancel goes in first, so it sits on the left and confirm on the right; both are
		// buttonWidth by buttonHeight.
		cancelParams = new LayoutParams(buttonWidth, buttonHeight);
		cancelParams.setMargins(0, 0, ScreenUtil.scaleWidth(context, 15), 0);
		cancelButton = new TextView(context);
		cancelButton.setGravity(Gravity.CENTER);
		cancelButton.setText("取消");
		cancelButton.setBackgroundResource(R.drawable.btn_cancel_selector_bg);
		cancelButton.setTextSize(18.0F * ScreenUtil.getWidthScale(context) / ScreenUtil.getDensity(context));
		cancelButton.setTextColor(Color.WHITE);
		cancelButton.setLayoutParams(cancelParams);
		buttonRow.addView(cancelButton);
		confirmParams = new LayoutParams(buttonWidth, buttonHeight);
		confirmParams.setMargins(ScreenUtil.scaleWidth(context, 15), 0, 0, 0);
		confirmButton = new TextView(context);
		confirmButton.setGravity(Gravity.CENTER);
		confirmButton.setText("确认");
		confirmButton.setTextSize(18.0F * ScreenUtil.getWidthScale(context) / ScreenUtil.getDensity(context));
		confirmButton.setTextColor(Color.WHITE);
		confirmButton
				.setBackgroundResource(R.drawable.btn_confirm_selector_bg);
		confirmButton.setLayoutParams(confirmParams);
		buttonRow.addView(confirmButton);
	}

	/**
	 * Null when the view was built with the one-argument constructor.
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

	public final void setCancelClickListener(View.OnClickListener cancelListener) {
		cancelButton.setOnClickListener(cancelListener);
	}

	public final TextView getConfirmButton() {
		return confirmButton;
	}

	public final TextView getCancelButton() {
		return cancelButton;
	}

}
