/*
 * Lays out a centered horizontal row of two images: an 18 by 18 unit one on the left and a 36 by
 * 18 unit one on the right. Ten-unit margins surround them. Both images stretch with FIT_XY, and
 * callers fill them through the two getters.
 */
package com.cyroto.jubao.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyroto.jubao.helper.ScreenUtil;

/**
 * User_Info自定义的UI
 */
public class UserInfoImageView extends LinearLayout {
    private ImageView leftImageView;
    private ImageView rightImageView;

    private LayoutParams leftImageParams;
    private LayoutParams rightImageParams;

    private Context context;

    public UserInfoImageView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public UserInfoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER);
        // Wrap-content sizing makes the row as wide as its contents: 10 + 18 + 10 + 36 + 10, or 84
        // width units.
        this.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // The width uses scaleWidth and the height scaleHeight, so the left image is square only
        // when both scales agree.
        leftImageParams = new LayoutParams(ScreenUtil.scaleWidth(context, 18), ScreenUtil.scaleHeight(
                context, 18));
        leftImageParams.leftMargin = ScreenUtil.scaleWidth(context, 10);

        leftImageView = new ImageView(context);
        leftImageView.setFadingEdgeLength(0);
        leftImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        leftImageView.setLayoutParams(leftImageParams);
        this.addView(leftImageView);

        rightImageParams = new LayoutParams(ScreenUtil.scaleWidth(context, 36),
                ScreenUtil.scaleHeight(context, 18));
        // The right image's left margin sets the 10-unit gap between the two images, and its right
        // margin adds trailing space.
        rightImageParams.leftMargin = ScreenUtil.scaleWidth(context, 10);
        rightImageParams.rightMargin = ScreenUtil.scaleWidth(context, 10);

        rightImageView = new ImageView(context);
        rightImageView.setFadingEdgeLength(0);
        rightImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        rightImageView.setLayoutParams(rightImageParams);
        this.addView(rightImageView);
    }

    public final ImageView getLeftImageView() {
        return leftImageView;
    }

    public final ImageView getRightImageView() {
        return rightImageView;
    }
}
