/*
 * Holds one full-width guide image, 800 design units tall scaled by screen height. FIT_XY
 * stretches the image to fill that box. Callers load the picture through getImageView.
 */
package com.cyroto.jubao.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyroto.jubao.helper.ScreenUtil;

/**
 * Guide页的UI
 */
public class GuideImageView extends RelativeLayout {

    private ImageView imageView;
    private LayoutParams imageParams;
    private Context context;

    public GuideImageView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public GuideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // The width follows the parent while the height is fixed, so the image's aspect ratio can
        // change when it is stretched.
        imageParams = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.scaleHeight(context, 800));

        imageView = new ImageView(context);
        imageView.setFadingEdgeLength(0);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(imageParams);
        addView(imageView);

        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.scaleHeight(context,
                800)));
    }

    public final ImageView getImageView() {
        return imageView;
    }
}
