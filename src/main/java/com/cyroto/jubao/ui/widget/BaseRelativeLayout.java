/*
 * Watches its own bottom edge across layout passes and reports changes through
 * listener.onPageSelected with fixed codes. The first layout records the baseline and sends -1.
 * Any pass whose bottom is below the largest bottom seen sends -3. The first pass that returns to
 * that largest bottom afterwards sends -2. A listener set after the first layout misses the -1.
 */
package com.cyroto.jubao.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BaseRelativeLayout extends RelativeLayout {
    private boolean laidOut;
    private boolean overflowed;
    private int maxBottom;

    private OnPageSelectedListener listener;

    public BaseRelativeLayout(Context context) {
        super(context);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setLayoutListener(OnPageSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The first layout records its bottom as the baseline instead of comparing against the
        // initial 0.
        if (!laidOut) {
            laidOut = true;
            this.maxBottom = bottom;
            if (listener != null) {
                listener.onPageSelected(-1);
            }
        } else {
            // The recorded maximum only ever grows, so a later taller layout becomes the new
            // baseline.
            this.maxBottom = this.maxBottom < bottom ? bottom : this.maxBottom;
        }

        // 底部低于记录的最大值
        if (laidOut && this.maxBottom > bottom) {
            overflowed = true;

            if (listener != null) {
                listener.onPageSelected(-3);
            }
        }

        // 底部恢复到最大值
        if (laidOut && overflowed && this.maxBottom == bottom) {
            overflowed = false;

            if (listener != null) {
                listener.onPageSelected(-2);
            }
        }
    }
}
