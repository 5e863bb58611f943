/*
 * Builds one image box from XML attributes: an image resource, square and animated flags, and a
 * width and height in design units. The size is scaled through ScreenUtil, and square or animated
 * forces height to equal width. An AnimatedImageView is chosen when animated is set, a plain
 * ImageView otherwise. The image is stretched with FIT_XY to the box, and the layout sizes itself
 * to that same box. The sole constructor takes an AttributeSet, so the view is built from XML.
 */
package com.cyroto.jubao.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyroto.jubao.R;
import com.cyroto.jubao.StyleRes;
import com.cyroto.jubao.helper.ScreenUtil;
import com.cyroto.playsbox.image.ImageHelper;
import com.cyroto.playsbox.widget.image.AnimatedImageView;

/**
 * 自定义的 图片 组建
 */
public class CustomImageLayout extends RelativeLayout {
    private boolean square;
    private boolean animated;

    private int imageResId;
    private int width;
    private int height;

    private ImageView imageView;
    private LayoutParams imageParams;
    private Context context;

    public CustomImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        TypedArray array = this.context.obtainStyledAttributes(attrs, StyleRes.CustomImageLayout);
        square = array.getBoolean(R.styleable.CustomImageLayout_ci1_square, false);
        animated = array.getBoolean(R.styleable.CustomImageLayout_ci2_animated, false);
        // -1 marks that no image attribute was given; the check further down skips loading in that
        // case.
        imageResId = array.getResourceId(R.styleable.CustomImageLayout_ci0_image, -1);
        // Width and height default to 1 design unit before scaling; width uses the width scale and
        // height the height scale.
        width = ScreenUtil.scaleWidth(this.context, array.getInt(R.styleable.CustomImageLayout_ci3_width, 1));
        height = ScreenUtil.scaleHeight(this.context, array.getInt(R.styleable.CustomImageLayout_ci4_height, 1));
        array.recycle();
        // Square and animated both discard the height attribute; for example, width 100 and height
        // 50 become a 100 by 100 box in scaled width units.
        if (square || animated) {
            height = width;
        }

        imageParams = new LayoutParams(width, height);
        if (animated) {
            imageView = new AnimatedImageView(context);
        } else {
            imageView = new ImageView(context);
        }
        if (imageResId != -1) {
            ImageHelper.setImageFromResource(this.context, imageView, imageResId);
        }
        imageView.setFadingEdgeLength(0);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(imageParams);
        addView(imageView);

        // The outer layout takes exactly the image box size, so there is no padding around the
        // image.
        this.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
    }

    public final ImageView getImageView() {
        return imageView;
    }
}
