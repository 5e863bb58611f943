/*
 * Draws a row of page-indicator dots: a vertical LinearLayout holds one horizontal, centered
 * container of ImageViews. setDotCount builds the dots with the default drawable. selectDot then
 * gives one of them the selected drawable, found by reducing a position modulo dotCount, and
 * resets the rest. setDotCount must run before selectDot has anything to mark.
 */
package com.cyroto.jubao.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyroto.jubao.R;
import com.cyroto.playsbox.image.ImageHelper;

import java.util.ArrayList;
import java.util.List;

public class BannerGalleryDotClip extends LinearLayout {
    private List<ImageView> dots = new ArrayList<>();

    private LinearLayout dotContainer;
    private LayoutParams indicatorParams;
    /**
     * Starts at 1 and serves as the divisor in selectDot.
     */
    private int dotCount = 1;
    private Context context;

    public BannerGalleryDotClip(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public BannerGalleryDotClip(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(context.getResources().getColor(R.color.transparent));

        indicatorParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        dotContainer = new LinearLayout(context);
        dotContainer.setLayoutParams(indicatorParams);
        dotContainer.setOrientation(HORIZONTAL);
        dotContainer.setGravity(Gravity.CENTER);
        addView(dotContainer);
    }

    public final void setDotCount(int count) {
        dotCount = count;
        // Each call appends count new dots after any already in the container and the list, while
        // dotCount is replaced rather than added to.
        for (int i = 0; i < dotCount; i++) {
            ImageView dot = new ImageView(context);
            // Five pixels of padding on every side sets the gap between neighbouring dots.
            dot.setPadding(5, 5, 5, 5);
            ImageHelper.setImageFromResource(context, dot, R.drawable.banner_dot_defant_bg);
            dotContainer.addView(dot);
            dots.add(dot);
        }
    }

    public final void selectDot(int position) {
        for (int index = 0; index < dots.size(); ++index) {
            ImageView dot = dots.get(index);
            // Reducing modulo dotCount lets positions past the dot count still map to a dot; for
            // example, position 7 with 3 dots selects index 1.
            if (position % dotCount == index) {
                ImageHelper.setImageFromResource(context, dot, R.drawable.banner_dot_selected_bg);
            } else {
                ImageHelper.setImageFromResource(context, dot, R.drawable.banner_dot_defant_bg);
            }
        }
    }
}
