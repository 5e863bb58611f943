/*
 * Hosts the atlas section of a show page: an optional stills image, a title, a hidden block that
 * obtainhasVedioData reveals, and a column of AtlasResourcesItemView rows. The constructor
 * inflates the layout and settles the stills image. The caller then supplies the title and the
 * resource list through the public methods and adds getView to its own hierarchy.
 */
package com.cyroto.jubao.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.jubao.R;
import com.cyroto.jubao.data.to.ShowInfoItemResourceTO;
import com.cyroto.jubao.helper.StringUtils;
import com.cyroto.jubao.ui.widget.CustomImageLayout;
import com.cyroto.playsbox.network.loader.ImageLoader2;

import java.util.List;

public class AtlasResourcesView {
    private CustomImageLayout mStillsImageView;
    private LinearLayout mJinJiLayout;
    private LinearLayout mIconLayout;
    private TextView mTitle;
    private Context mContext;
    private boolean mInitDataFlag;
    private boolean mShowStillsFlag;
    private String mPicUrl;
    private String mShowName;
    // 显示根View
    private View mRootView;

    /**
     * The flag decides whether the stills image is shown. showPicUrl is only used when the flag is
     * true.
     */
    public AtlasResourcesView(Context context, String showName, String showPicUrl, boolean flag) {
        mContext = context;
        mPicUrl = showPicUrl;
        mShowName = showName;
        mShowStillsFlag = flag;

        // 加载布局
        mRootView = View.inflate(mContext, R.layout.view_atlas_resources_layout, null);
        initView();
        initData();
    }

    private void initData() {
        if (!mShowStillsFlag) {
            mStillsImageView.setVisibility(View.GONE);
        } else {
            mStillsImageView.setVisibility(View.VISIBLE);
            // An empty URL leaves the visible stills view as it is, with no loader call.
            if (StringUtils.isNotEmpty(mPicUrl)) {
                ImageLoader2.displayImage(mPicUrl, mStillsImageView.getImageView(), R.drawable.stills_404_bg);
            }
        }
    }

    private void initView() {
        mStillsImageView = (CustomImageLayout) mRootView.findViewById(R.id.tv_stills);
        mTitle = (TextView) mRootView.findViewById(R.id.atlas_title);
        mJinJiLayout = (LinearLayout) mRootView.findViewById(R.id.yingshi_jinji_layout);
        mIconLayout = (LinearLayout) mRootView.findViewById(R.id.atlas_icon_layout);
    }

    /**
     * 返回根View
     */
    public View getView() {
        return mRootView;
    }

    /**
     * Only the first call fills the column. mInitDataFlag is set after the loop, so later calls
     * add nothing, even with different data, and rows are never duplicated. An empty list still
     * counts as filled and blocks later lists.
     */
    public void obtainImagesData(List<ShowInfoItemResourceTO> showResourceList) {
        if (!mInitDataFlag) {//如果数据已经填充不能填充
            mIconLayout.setVisibility(View.VISIBLE);
            AtlasResourcesItemView tmpView = null;
            for (ShowInfoItemResourceTO showInfoItemResourceTO : showResourceList) {
                tmpView = new AtlasResourcesItemView(mContext, mShowName, showInfoItemResourceTO);
                mIconLayout.addView(tmpView.getView());
            }
            mInitDataFlag = true;
        }
    }

    public void obtainTitleData(String title) {
        // An empty or null title falls back to the app_name string resource.
        title = StringUtils.isEmpty(title) ? mContext.getResources().getString(R.string.app_name) : title;
        mTitle.setText(title);
        mTitle.setVisibility(View.VISIBLE);
    }

    public void obtainhasVedioData() {//有影视金季
        mJinJiLayout.setVisibility(View.VISIBLE);
    }

}
