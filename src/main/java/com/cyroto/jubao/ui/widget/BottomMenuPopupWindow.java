/*
 * Bottom menu of up to four text buttons inflated from a layout, all sharing one click listener.
 * The constructors choose the labels and whether to animate, and setupViews inflates and wires the
 * views. setupViews then hides the third or fourth button, together with its divider, when its
 * label is empty. OutsideTouchListener on the root view dismisses the window when a touch is
 * released above the menu block. selectItem and reselectCurrent mark one button as pressed and
 * selected, tint a divider, and keep selectedId in step.
 */
package com.cyroto.jubao.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyroto.jubao.R;
import com.cyroto.jubao.helper.StringUtils;

public final class BottomMenuPopupWindow extends PopupWindow {

    private Context context;

    /**
     * root view
     */
    View rootView;

    /**
     * root layout
     */
    private LinearLayout popLayout;

    /**
     * item view
     */
    private TextView divider1, divider2, divider3, btnSelect1, btnSelect2, btnSelect3, btnSelect4;

    /**
     * select btn id
     */
    public int selectedId;

    /**
     * constructor
     *
     * @param activity
     */
    public BottomMenuPopupWindow(Activity activity, View.OnClickListener listener, String firstButtonStr,
                                 String secondButtonStr) {
        super(activity);
        context = activity;
        // The labels are passed crosswise: the cancel string fills the third-button slot and the
        // empty string the fourth. This menu therefore shows three items, with cancel third and
        // the fourth hidden, and slides in with the AnimBottom style.
        String thirdButtonStr = "";
        String fourthButtonStr = activity.getResources().getString(R.string.cancel_str);
        this.setupViews(activity, listener, firstButtonStr, secondButtonStr, fourthButtonStr, thirdButtonStr, R.style.AnimBottom);
    }

    public BottomMenuPopupWindow(Activity activity, View.OnClickListener listener, String firstButtonStr,
                                 String secondButtonStr, byte mode) {
        super(activity);
        this.context = activity;
        // Chosen by its extra byte argument, this overload shows only two buttons, because both
        // later labels are empty and get hidden. Passing -1 skips both the animation and the
        // bottom pinning.
        String thirdButtonStr = "";
        String fourthButtonStr = "";
        this.setupViews(activity, listener, firstButtonStr, secondButtonStr, thirdButtonStr, fourthButtonStr, -1);

    }

    public BottomMenuPopupWindow(Activity activity, View.OnClickListener listener, String firstButtonStr,
                                 String secondButtonStr, String thirdButtonStr, String fourthButtonStr) {
        super(activity);
        this.context = activity;
        // All four labels come from the caller; empty ones are hidden by setupViews, and -1 means
        // no animation or bottom alignment.
        this.setupViews(activity, listener, firstButtonStr, secondButtonStr, thirdButtonStr, fourthButtonStr, -1);

    }

    /**
     * Must finish before selectItem or a touch runs, since both dereference the views assigned
     * here; every constructor calls it right after super.
     */
    private void setupViews(Activity activity, View.OnClickListener listener, String firstButtonStr,
                            String secondButtonStr, String thirdButtonStr, String fourthButtonStr, int animationStyle) {

        // root view
        this.rootView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.widget_popuowindow_layout, null);
        // root layout
        this.popLayout = ((LinearLayout) this.rootView.findViewById(R.id.pop_layout));
        this.divider1 = ((TextView) this.rootView.findViewById(R.id.div_select1));
        this.divider2 = ((TextView) this.rootView.findViewById(R.id.div_select2));
        this.divider3 = ((TextView) this.rootView.findViewById(R.id.div_select3));

        this.btnSelect1 = ((TextView) this.rootView.findViewById(R.id.btn_select1));
        btnSelect1.setText(firstButtonStr);
        this.btnSelect2 = ((TextView) this.rootView.findViewById(R.id.btn_select2));
        btnSelect2.setText(secondButtonStr);
        this.btnSelect3 = ((TextView) this.rootView.findViewById(R.id.btn_select3));
        btnSelect3.setText(thirdButtonStr);
        this.btnSelect4 = ((TextView) this.rootView.findViewById(R.id.btn_select4));
        btnSelect4.setText(fourthButtonStr);
        this.btnSelect1.setOnClickListener(listener);
        this.btnSelect2.setOnClickListener(listener);
        this.btnSelect3.setOnClickListener(listener);
        this.btnSelect4.setOnClickListener(listener);
        // The content is the whole inflated root, so touches above the menu block still land on
        // rootView and reach OutsideTouchListener.
        this.setContentView(this.rootView);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup takes key input, which lets the back key dismiss it.
        this.setFocusable(true);
        if (animationStyle != -1) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The menu is pinned to the bottom only when it animates.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            this.popLayout.setLayoutParams(layoutParams);
            this.setAnimationStyle(animationStyle);
        }
        // ColorDrawable takes an ARGB int; this one is 0xB0000000, a translucent black that dims
        // whatever lies behind the full-width window.
        this.setBackgroundDrawable(new ColorDrawable(-1342177280));
        this.rootView.setOnTouchListener(new OutsideTouchListener(this));
        // empty items are hidden together with their divider
        if (StringUtils.isEmpty(btnSelect3.getText().toString())) {
            this.divider2.setVisibility(View.GONE);
            this.btnSelect3.setVisibility(View.GONE);
        } else {
            this.btnSelect3.setVisibility(View.VISIBLE);
            this.divider2.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isEmpty(btnSelect4.getText().toString())) {
            divider3.setVisibility(View.GONE);
            this.btnSelect4.setVisibility(View.GONE);
        } else {
            this.btnSelect4.setVisibility(View.VISIBLE);
            divider3.setVisibility(View.VISIBLE);
        }
    }

    public final void reselectCurrent() {
        this.selectItem(this.selectedId);
    }

    /**
     * All four buttons are cleared first, so exactly one ends up marked. An id that matches none
     * of the four falls back to the first button; for example, selectItem(0) leaves btnSelect1
     * pressed and divider1 pink, with selectedId set to btnSelect1's id.
     */
    public final void selectItem(int preSelectButtonId) {
        this.selectedId = preSelectButtonId;
        this.btnSelect1.setPressed(false);
        this.btnSelect1.setSelected(false);
        this.btnSelect2.setPressed(false);
        this.btnSelect2.setSelected(false);
        this.btnSelect3.setPressed(false);
        this.btnSelect3.setSelected(false);
        this.btnSelect4.setPressed(false);
        this.btnSelect4.setSelected(false);
        // Each divider returns to its normal colour before one is tinted; with three dividers and
        // four buttons, the fourth case tints none.
        divider1.setBackgroundColor(context.getResources().getColor(R.color.div_bg));
        divider2.setBackgroundColor(context.getResources().getColor(R.color.div_bg));
        this.divider3.setBackgroundColor(context.getResources().getColor(R.color.div_bg));
        switch (preSelectButtonId) {

            case R.id.btn_select1:
                this.selectedId = R.id.btn_select1;
                btnSelect1.setPressed(true);
                btnSelect1.setSelected(true);
                divider1.setBackgroundColor(context.getResources().getColor(R.color.font_color_pink));
                break;

            case R.id.btn_select2:
                this.selectedId = R.id.btn_select2;
                btnSelect2.setPressed(true);
                btnSelect2.setSelected(true);
                divider2.setBackgroundColor(context.getResources().getColor(R.color.font_color_pink));
                break;
            case R.id.btn_select3:
                this.selectedId = R.id.btn_select3;
                btnSelect3.setPressed(true);
                btnSelect3.setSelected(true);
                this.divider3.setBackgroundColor(context.getResources().getColor(R.color.font_color_pink));
                break;
            case R.id.btn_select4:
                this.selectedId = R.id.btn_select4;
                btnSelect4.setPressed(true);
                btnSelect4.setSelected(true);
                break;
            default:
                this.selectedId = R.id.btn_select1;
                btnSelect1.setPressed(true);
                btnSelect1.setSelected(true);
                divider1.setBackgroundColor(context.getResources().getColor(R.color.font_color_pink));
                break;

        }
    }

}
