/*
 * Provides one portrait cell of a three-column image grid. Its width is one third of 448 width
 * units and its height 10/7 of that. Callers load the picture through getImageView.
 */
package com.cyroto.jubao.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyroto.jubao.helper.ScreenUtil;

/**
 * Tv九宫格
 */
public class TvGridImageView extends RelativeLayout {
    // Column number
    private final int columns = 3;

    private ImageView imageView;

    private LayoutParams imageParams;
    private Context context;
    private float width;
    private float height;

    public TvGridImageView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public TvGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        width = ScreenUtil.scaleWidth(context, 448) / (float) columns;
        // The height is taken from the unrounded width; a width of 149.33 gives 213.33, cast to
        // 149 by 213.
        height = width * 10 / 7;
        imageParams = new LayoutParams((int) width, (int) height);
        imageView = new ImageView(context);
        imageView.setFadingEdgeLength(0);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(imageParams);
        addView(imageView);

        setLayoutParams(new LayoutParams((int) width, (int) height));
    }

    public final ImageView getImageView() {
        return imageView;
    }
}
