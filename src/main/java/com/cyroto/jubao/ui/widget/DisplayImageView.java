/*
 * Shows a 430-unit image with a status badge in its bottom-right corner, both inside an inner
 * RelativeLayout. The badge stays hidden until setStatus runs. setStatus picks the text and
 * background from the status code: "2" gives the grey style with the end title, and any other
 * value keeps the yellow style with the ongoing title. Callers load the picture through
 * getImageView.
 */
package com.cyroto.jubao.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyroto.jubao.R;
import com.cyroto.jubao.helper.ScreenUtil;

/**
 * 显示的图片和活动状态
 */
public class DisplayImageView extends RelativeLayout {

    private RelativeLayout imageContainer;

    private ImageView imageView;
    private TextView statusText;

    private LayoutParams containerParams;
    private LayoutParams imageParams;
    private LayoutParams statusParams;

    private Context context;

    public DisplayImageView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public DisplayImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Width uses scaleWidth and height uses scaleHeight, so the 430 box is square only when
        // both scales agree.
        containerParams = new LayoutParams(ScreenUtil.scaleWidth(context, 430), ScreenUtil.scaleHeight(context, 430));
        imageContainer = new RelativeLayout(context);
        imageContainer.setLayoutParams(containerParams);
        addView(imageContainer);

        // The badge is pinned to the container's bottom-right, inset by 4 units on each side. It
        // is added after the image, so it draws on top of it.
        statusParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        statusParams.addRule(ALIGN_PARENT_BOTTOM);
        statusParams.addRule(ALIGN_PARENT_RIGHT);
        statusParams.rightMargin = ScreenUtil.scaleWidth(context, 4);
        statusParams.bottomMargin = ScreenUtil.scaleHeight(context, 4);

        imageParams = new LayoutParams(ScreenUtil.scaleWidth(context, 430), ScreenUtil.scaleHeight(context, 430));
        imageView = new ImageView(context);
        imageView.setFadingEdgeLength(0);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(imageParams);
        imageContainer.addView(imageView);

        statusText = new TextView(context);
        // setTextSize takes sp, so the 16 design units are scaled by width and then divided by
        // density; for example, width scale 1.5 and density 2 give 12.
        statusText.setTextSize(16.0F * ScreenUtil.getWidthScale(context) / ScreenUtil.getDensity(context));
        statusText.setTextColor(context.getResources().getColor(R.color.white));
        statusText.setBackgroundResource(R.drawable.textview_yellow_style);
        statusText.setLayoutParams(statusParams);
        // GONE rather than INVISIBLE, so the hidden badge takes no room until setStatus shows it.
        statusText.setVisibility(View.GONE);
        imageContainer.addView(statusText);

        this.setLayoutParams(new LayoutParams(ScreenUtil.scaleWidth(context, 430),
                ScreenUtil.scaleHeight(context, 430)));
    }

    public final ImageView getImageView() {
        return imageView;
    }

    public final void setStatus(String status) {
        String desc = context.getResources().getString(R.string.fuli_ing_title);
        int drawable = R.drawable.textview_yellow_style;
        // status must be non-null because equals is called on it. Only the exact string "2"
        // switches to the ended look.
        if (status.equals("2")) {
            drawable = R.drawable.textview_grey_style;
            desc = context.getResources().getString(R.string.fuli_end_title);
        }

        statusText.setBackgroundResource(drawable);
        statusText.setText(desc);
        // Every call shows the badge, and nothing in this class hides it again.
        statusText.setVisibility(View.VISIBLE);
    }
}
