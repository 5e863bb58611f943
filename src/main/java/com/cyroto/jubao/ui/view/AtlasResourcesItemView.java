/*
 * Builds one row of an atlas resource list from a ShowInfoItemResourceTO. The constructor inflates
 * the row layout, finds its views, attaches one click listener, sets the title and margins, and
 * loads up to three thumbnails. Tapping the "more" label opens TelevisionAtlasActivity for the
 * whole resource. Tapping a thumbnail opens StillsAtlasActivity at that thumbnail's index. Callers
 * take the finished row from getView.
 */
package com.cyroto.jubao.ui.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.jubao.R;
import com.cyroto.jubao.data.to.ShowInfoItemResourceTO;
import com.cyroto.jubao.helper.ScreenUtil;
import com.cyroto.jubao.helper.StringUtils;
import com.cyroto.jubao.ui.StillsAtlasActivity;
import com.cyroto.jubao.ui.TelevisionAtlasActivity;
import com.cyroto.jubao.ui.widget.ImgsrImageView;
import com.cyroto.playsbox.network.loader.ImageLoader2;

public class AtlasResourcesItemView {
    private ShowInfoItemResourceTO mShowInfoItemResourceTO;
    private String mShowInfoTitle;
    private LinearLayout mIconLinearLayout;
    private ImgsrImageView mImageview1;
    private ImgsrImageView mImageview2;
    private ImgsrImageView mImageview3;
    private View mRootView;
    private TextView mTitle;
    private TextView mMore;
    private Context mContext;

    /**
     * The show name is used only as the title sent to the stills screen. The resource supplies the
     * row title, the image URLs and the id sent with both intents.
     */
    public AtlasResourcesItemView(Context context, String showName, ShowInfoItemResourceTO showInfoItemResourceTO) {
        mContext = context;
        mShowInfoTitle = showName;
        mShowInfoItemResourceTO = showInfoItemResourceTO;
        // 加载布局
        mRootView = View.inflate(mContext, R.layout.view_atlas_resources_item_layout, null);
        // initView must run first, because every later step in this constructor reads the view
        // fields it fills and would hit null otherwise.
        initView();
        setEvent();
        setStyle();
        initParams();
        obtainImagesData();
    }
    
    /**
     * Margins go through ScreenUtil.scaleWidth, so the 4-unit side margins and the 8-unit top and
     * bottom margins all follow the width scale, the vertical ones included.
     */
    private void initParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.leftMargin = ScreenUtil.scaleWidth(mContext, 4);
        params.rightMargin = ScreenUtil.scaleWidth(mContext, 4);
        params.topMargin = ScreenUtil.scaleWidth(mContext, 8);
        params.bottomMargin = ScreenUtil.scaleWidth(mContext, 8);
        mIconLinearLayout.setLayoutParams(params);
    }

    private void initView() {
        mTitle = (TextView) mRootView.findViewById(R.id.atlas_title_resource);
        mMore = (TextView) mRootView.findViewById(R.id.atlas_more_resource);
        mIconLinearLayout = (LinearLayout) mRootView.findViewById(R.id.atlas_icon_layout);
        mImageview1 = (ImgsrImageView) mRootView.findViewById(R.id.atlas_icon1);
        mImageview2 = (ImgsrImageView) mRootView.findViewById(R.id.atlas_icon2);
        mImageview3 = (ImgsrImageView) mRootView.findViewById(R.id.atlas_icon3);
    }

    /**
     * Each thumbnail is loaded only when its URL field is non-empty. An empty or null URL leaves
     * that image view as the layout defines it, with no loader call. Each request hands
     * atlas_icon_404_bg to the loader along with the URL.
     */
    private void obtainImagesData() {
        if (StringUtils.isNotEmpty(mShowInfoItemResourceTO.resource_aux_info1)) {
            ImageLoader2.displayImage(mShowInfoItemResourceTO.resource_aux_info1, mImageview1.getImageView(), R.drawable.atlas_icon_404_bg);
        }
        if (StringUtils.isNotEmpty(mShowInfoItemResourceTO.resource_aux_info2)) {
            ImageLoader2.displayImage(mShowInfoItemResourceTO.resource_aux_info2, mImageview2.getImageView(), R.drawable.atlas_icon_404_bg);
        }
        if (StringUtils.isNotEmpty(mShowInfoItemResourceTO.resource_aux_info3)) {
            ImageLoader2.displayImage(mShowInfoItemResourceTO.resource_aux_info3, mImageview3.getImageView(), R.drawable.atlas_icon_404_bg);
        }
    }

    /**
     * Maps the clicked view's id to an action. The three thumbnails become stills indexes 0, 1 and
     * 2 from left to right. Any id not listed falls through and does nothing.
     */
    final void handleClick(View v) {
        switch (v.getId()) {
        case R.id.atlas_more_resource: {//更多
            actionMoreAtlas();
            break;
        }
        case R.id.atlas_icon1: {//左1
            actionStillsAtlas(0);
            break;
        }
        case R.id.atlas_icon2: {//左2
            actionStillsAtlas(1);
            break;
        }
        case R.id.atlas_icon3: {//左3
            actionStillsAtlas(2);
            break;
        }
        }
    }

    /**
     * The field initializer runs before the constructor body, so this listener already exists when
     * setEvent attaches it.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() { // 点击监听

        @Override
        public void onClick(View v) {
            handleClick(v);
        }

    };

    /**
     * Sends the resource's own name as the title, whereas actionStillsAtlas sends the show name.
     */
    private void actionMoreAtlas() {//跳转到全部图谱
        Intent intent = new Intent(mContext, TelevisionAtlasActivity.class);
        intent.putExtra("INTENT_TITLE", mShowInfoItemResourceTO.resource_name);
        intent.putExtra("INTENT_URL", mShowInfoItemResourceTO.resource_aux_info1);
        intent.putExtra("INTENT_ID", mShowInfoItemResourceTO.resource_id);
        mContext.startActivity(intent);
    }

    private void actionStillsAtlas(int index) {//跳转剧照
        Intent intent = new Intent(mContext, StillsAtlasActivity.class);
        intent.putExtra("INTENT_TITLE", mShowInfoTitle);
        // The URL extra is resource_aux_info1 for every index. Only INTENT_INDEX tells the target
        // which of the three thumbnails was tapped.
        intent.putExtra("INTENT_URL", mShowInfoItemResourceTO.resource_aux_info1);
        intent.putExtra("INTENT_ID", mShowInfoItemResourceTO.resource_id);
        intent.putExtra("INTENT_INDEX", index);
        mContext.startActivity(intent);
    }

    /**
     * The four clickable views share one listener, and handleClick tells them apart by view
     * id.
     */
    private void setEvent() {
        mMore.setOnClickListener(mOnClickListener);
        mImageview1.setOnClickListener(mOnClickListener);
        mImageview2.setOnClickListener(mOnClickListener);
        mImageview3.setOnClickListener(mOnClickListener);
    }

    private void setStyle() {
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(mShowInfoItemResourceTO.resource_name);
    }

    /**
     * 返回根View
     */
    public View getView() {
        return mRootView;
    }

}
