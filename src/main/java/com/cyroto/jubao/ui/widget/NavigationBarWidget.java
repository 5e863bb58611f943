/*
 * Builds a navigation bar by inflating its layout into itself and looking up two title views, a
 * marquee one and a plain one, plus the left and right button containers. Setting a left or right
 * click listener also makes that button visible. setTitle writes the same text to both titles, and
 * their visibility decides which one shows. setTitleListener attaches one shared touch listener to
 * both titles. rightButtonShown feeds hasRightButton.
 */
package com.cyroto.jubao.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyroto.jubao.R;

/**
 * NavigationBar的UI
 */
public class NavigationBarWidget extends RelativeLayout {

    private RelativeLayout titleLayout;
    private LinearLayout leftButtonLayout;
    private LinearLayout rightButtonLayout;
    private MarqueeTextView marqueeTitle;
    private TextView titleView;
    private TextView rightButton;

    private View rootView;
    private boolean rightButtonShown;

    private Context context;

    public NavigationBarWidget(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public NavigationBarWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // With this widget given as root, the inflated children are attached to it and the
        // returned view is this widget, so findViewById searches its own subtree.
        rootView = View.inflate(context, R.layout.widget_navigation_bar_layout, this);
        titleLayout = (RelativeLayout) rootView.findViewById(R.id.navigationbar_layout);
        marqueeTitle = (MarqueeTextView) rootView.findViewById(R.id.navigationbar_title_mtv);
        titleView = (TextView) rootView.findViewById(R.id.navigationbar_title_tv);
        leftButtonLayout = (LinearLayout) rootView.findViewById(R.id.navigationbar_left_btn_layout);
        rightButtonLayout = (LinearLayout) rootView.findViewById(R.id.navigationbar_right_btn_layout);
        rightButton = (TextView) rootView.findViewById(R.id.navigationbar_right_btn);
    }

    public final void setRightButtonVisibility(int visibility) {
        rightButtonLayout.setVisibility(visibility);
    }

    public final void setLeftButtonClickListener(View.OnClickListener listener) {
        leftButtonLayout.setOnClickListener(listener);
        // Showing the container here means no separate visibility call is needed once a listener
        // is set.
        leftButtonLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Package-visible tap state and titleListener are not read in this class; the touch listener
     * created below receives this widget.
     */
    int tapCount = 0;
    int firstTapTime = 0;
    int secondTapTime = 0;

    OnDoubleTapListener titleListener;

    /**
     * A single instance is shared by both title views.
     */
    private OnTouchListener titleTouchListener = new DoubleTapListener(this);

    public final void setTitleListener(OnDoubleTapListener listener) {
        this.titleListener = listener;
        // Titles get the touch listener only when this runs; until then touches on them go
        // unhandled here.
        titleView.setOnTouchListener(titleTouchListener);
        marqueeTitle.setOnTouchListener(titleTouchListener);
    }

    public final void setTitle(String title) {
        marqueeTitle.setText(title);
        titleView.setText(title);
    }

    public final void setRightButtonShown(boolean shown) {
        this.rightButtonShown = shown;
    }

    public final boolean hasRightButton() {
        // True only when the flag is set, the right button text is visible and the marquee title
        // is visible. After setRightButtonText it is false, because that call clears the flag and
        // hides the marquee title.
        return this.rightButtonShown && rightButton.getVisibility() == View.VISIBLE
                && marqueeTitle.getVisibility() == View.VISIBLE;
    }

    public final void setTitleBackgroundWhite() {
        titleLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
    }

    public final void setRightButtonClickListener(View.OnClickListener listener) {
        // Sets the flag back to true, so calling this after setRightButtonText undoes that
        // method's reset of the flag.
        rightButtonShown = true;
        rightButtonLayout.setOnClickListener(listener);
        rightButtonLayout.setVisibility(VISIBLE);
    }

    public final void setRightButtonText(String text) {
        // Clears the flag and swaps the marquee title for the plain one. It also removes the
        // button background so only the text shows.
        rightButtonShown = false;
        marqueeTitle.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        rightButton.setText(text);
        rightButton.setBackgroundDrawable(null);
    }
}
