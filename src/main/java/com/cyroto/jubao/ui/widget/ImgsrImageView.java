/*
 * Provides one square cell of a three-column image grid, with a side one third of 448 width units.
 * Callers load the picture through getImageView.
 */
package com.cyroto.jubao.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyroto.jubao.helper.ScreenUtil;

/**
 * 九宫格
 */
public class ImgsrImageView extends RelativeLayout {
    // Column number
    private final int columns = 3;

    private ImageView imageView;
    private LayoutParams imageParams;
    private Context context;

    private float cellSize;

    public ImgsrImageView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ImgsrImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // The scaled width is divided as a float and truncated by the int casts below; 448 gives
        // 149.33 and then 149 pixels.
        cellSize = ScreenUtil.scaleWidth(context, 448) / (float) columns;
        imageParams = new LayoutParams((int) cellSize, (int) cellSize);

        imageView = new ImageView(context);
        imageView.setFadingEdgeLength(0);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(imageParams);
        addView(imageView);

        // The outer layout takes the same square size, so each grid cell is exactly one image.
        this.setLayoutParams(new LayoutParams((int) cellSize, (int) cellSize));
    }

    public final ImageView getImageView() {
        return imageView;
    }
}
