/*
 * Drives a banner carousel with a winners marquee. The constructors inflate the layout and request
 * the banner list. A successful response fills mBannerDatas, and loadBannerData binds that list to
 * the gallery, its dot indicator and its click handler. A click dispatches on the banner's
 * resource type to a lottery, welfare, show or web page. The welfare and show paths first fetch
 * details over the network behind a progress dialog. Winner names for the marquee are fetched only
 * through updataBannerInfo or updataWinnerInfo, never by the constructors.
 */
package com.cyroto.jubao.ui.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.R;
import com.cyroto.jubao.adapter.BannerAdapter;
import com.cyroto.jubao.request.HttpRequest;
import com.cyroto.jubao.data.to.ActivityFuliItemTO;
import com.cyroto.jubao.data.to.BannerItemTO;
import com.cyroto.jubao.data.to.BannerTO;
import com.cyroto.jubao.data.to.FuliInfoItemTO;
import com.cyroto.jubao.data.to.FuliInfoTO;
import com.cyroto.jubao.data.to.ShowInfoItemTO;
import com.cyroto.jubao.data.to.ShowInfoTO;
import com.cyroto.jubao.data.to.ShowItemTO;
import com.cyroto.jubao.data.to.WinnerItemTO;
import com.cyroto.jubao.data.to.WinnerItemUserlistTO;
import com.cyroto.jubao.data.to.WinnerTO;
import com.cyroto.jubao.data.api.ApiUrls;
import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.helper.ProgressDialogHelper;
import com.cyroto.jubao.helper.StringUtils;
import android.net.Uri;
import com.cyroto.jubao.net.UrlBuilder;
import com.cyroto.jubao.ui.LoginActivity;
import com.cyroto.jubao.ui.LotteryActivity;
import com.cyroto.jubao.ui.TelevisionActivity;
import com.cyroto.jubao.ui.WebViewActivity;
import com.cyroto.jubao.ui.WelfarendActivity;
import com.cyroto.jubao.ui.WelfareingActivity;
import com.cyroto.jubao.ui.widget.BannerGallery;
import com.cyroto.jubao.ui.widget.BannerGalleryDotClip;
import com.cyroto.jubao.ui.widget.MarqueeTextView;
import com.cyroto.jubao.ui.widget.ToastUtil;
import com.cyroto.playsbox.callback.NetWorkSuccessCallback;
import com.cyroto.playsbox.json.JsonParser;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BannerView {
    /**
     * When false, initView makes the marquee title visible. When true, the title keeps the
     * visibility the layout gives it. Only the first constructor sets this flag; the second leaves
     * it false.
     */
    private boolean mDismissMargueeFlag;
    /**
     * Passed to the winners request in obtainMarqueeData. Only the second constructor sets it, so
     * with the first constructor it stays null.
     */
    private String mWinnerListType;
    private String mBannerType;
    private ProgressDialogHelper mLoadingBar;
    Context mContext;
    private View mRootView;
    BannerGalleryDotClip mDot;
    private BannerGallery mImageAdGallery;
    private MarqueeTextView mTitle;
    private MarqueeTextView mPrompt;
    /**
     * Shared by the banner callback, which clears and refills it, and the gallery click listener,
     * which indexes into it. updataBannerInfo also reads its size to decide whether to fetch
     * again.
     */
    List<BannerItemTO> mBannerDatas;

    public BannerView(Context context, String bannerType, boolean dismissMargueeFlag) {
        this.mContext = context;
        mBannerType = bannerType;
        mDismissMargueeFlag = dismissMargueeFlag;
        mBannerDatas = new ArrayList<BannerItemTO>();
        // One dialog is created here and reused by every welfare and show request.
        mLoadingBar = new ProgressDialogHelper(mContext);
        // 加载布局
        mRootView = View.inflate(mContext, R.layout.view_banner_layout, null);
        initView();
        obtainBannerData();
    }
    
    /**
     * Unlike the first constructor, this one leaves the marquee flag false, so initView always
     * shows the title.
     */
    public BannerView(Context context, String bannerType, String winnerListType) {
        this.mContext = context;
        mBannerType = bannerType;
        mWinnerListType = winnerListType;
        mBannerDatas = new ArrayList<BannerItemTO>();
        mLoadingBar = new ProgressDialogHelper(mContext);
        // 加载布局
        mRootView = View.inflate(mContext, R.layout.view_banner_layout, null);
        initView();
        obtainBannerData();
    }

    /**
     * Each branch needs a matching type and a non-empty banner_extra_info, which carries the
     * activity id, the welfare id, the show id or the web URL. A banner of any other type, or one
     * with empty extra info, does nothing when clicked.
     */
    final void actionBanner(BannerItemTO banner) {
        if (banner.banner_resource_type.equals("activity")
                && StringUtils.isNotEmpty(banner.banner_extra_info)) {// 抽奖活动
            actionActivity(banner);
        } else if (banner.banner_resource_type.equals("fuli")
                && StringUtils.isNotEmpty(banner.banner_extra_info)) {// 福利
            actionFuli(banner);
        } else if (banner.banner_resource_type.equals("show")
                && StringUtils.isNotEmpty(banner.banner_extra_info)) {// 跳转到节目
            actionShow(banner);
        } else if (banner.banner_resource_type.equals("url")
                && StringUtils.isNotEmpty(banner.banner_extra_info)) {// 跳转到WEBVIEW
            actionWebView(banner);
        }

    }

    private void actionActivity(BannerItemTO banner) {
        String activityID = banner.banner_extra_info;
        String type = banner.banner_resource_action;
        String title = banner.banner_name;
        String url = banner.banner_pic;
        // A logged-out user is sent to the login screen with a marker extra instead of the lottery
        // page, and the banner itself is not opened.
        if (LoginManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent();
            intent.putExtra("INTENT_ACTIVITY_ACTID", activityID);
            intent.putExtra("INTENT_TITLE", title);
            intent.putExtra("INTENT_URL", url);
            intent.setClass(mContext, LotteryActivity.class);
            // A "shake" action maps to type 1. Any other action, or none, maps to 0.
            if (StringUtils.isNotEmpty(type) && type.equals("shake")) {
                intent.putExtra("INTENT_TYPE", 1);
            } else {
                intent.putExtra("INTENT_TYPE", 0);
            }
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.putExtra("INTENT_JUMP_FROM_ACTIVITY_FLAG_KEY", "INTENT_FROM_TREASURE_FLAG_KEY");
            mContext.startActivity(intent);
        }
    }

    private void actionFuli(BannerItemTO banner) {
        // Declared final because the anonymous callback below reads it when the response arrives.
        final String id = banner.banner_extra_info;

        // The URL is built from the current user's uid and the welfare id. The progress dialog is
        // shown in onNetWorkStart and dismissed on every outcome below.
        HttpRequest httpRequest = new HttpRequest(UrlBuilder.getFuliUri(LoginManager.getInstance().currentUser.uid, id));
        httpRequest.get(new NetWorkSuccessCallback() {
            @Override
            public void onNetWorkStart() {
                showLoading();
            }

            @Override
            public void onNetWorkFailure(Throwable error, String msg) {
                dismissLoading();
                // getInstance is called before each message, but the message itself goes through
                // the static showBackDataFailed and showNetError methods.
                MessageHelper.getInstance();
                MessageHelper.showBackDataFailed(mContext);
            }

            @Override
            public void onNetWorkDisabled() {
                MessageHelper.getInstance();
                MessageHelper.showNetError(mContext);
                dismissLoading();
            }

            @Override
            public void onNetWorkSuccess(JSONObject result, String[] requestParams) {
                dismissLoading();
                JsonParser.getInstance();
                FuliInfoTO fuliInfoTO = JsonParser.fromJson(result.toString(), FuliInfoTO.class);
                // There are three outcomes. An unparseable body shows the data-error message, a
                // body without data shows the server's error_msg as a toast, and only a body with
                // data opens a welfare screen.
                if (fuliInfoTO == null) {
                    MessageHelper.getInstance();
                    MessageHelper.showBackDataError(mContext);
                } else {
                    if (fuliInfoTO != null) {
                        if (fuliInfoTO.getData() != null) {
                            FuliInfoItemTO fuliInfoItemTO = fuliInfoTO.getData();
                            // Builds the item object the welfare screens receive from the fetched
                            // details: the banner's id, the show title as the name, and the big
                            // image as the thumbnail.
                            ActivityFuliItemTO activityFuliItemTO = new ActivityFuliItemTO();
                            activityFuliItemTO.activity_id = id;
                            activityFuliItemTO.activity_name = fuliInfoItemTO.show_title;
                            activityFuliItemTO.activity_thumb_pic = fuliInfoItemTO.big_img_url;
                            Intent intent = new Intent();
                            // Status "0" opens the ongoing screen; "1" and "2" (gallery) are ended.
                            if (fuliInfoItemTO.fuli_info.status.equals("0")) {
                                intent.setClass(mContext, WelfareingActivity.class);// 福利中;
                            } else {
                                intent.setClass(mContext, WelfarendActivity.class);// 福利结束;
                            }
                            intent.putExtra("INTENT_FULI_ITEM_TO_KEY", activityFuliItemTO);
                            intent.putExtra("INTENT_FULI_INFO_ITEM_TO_KEY", fuliInfoItemTO);
                            mContext.startActivity(intent);
                        } else {
                            MessageHelper.getInstance();
                            ToastUtil.show(mContext, fuliInfoTO.getError_msg());
                        }
                    }
                }
            }

        });
    }

    private void actionShow(BannerItemTO banner) {
        final String id = banner.banner_extra_info;

        // Follows the same flow as actionFuli, but for show details. A successful result opens
        // TelevisionActivity with a ShowItemTO built from the id, name and picture, along with the
        // full details object.
        HttpRequest httpRequest = new HttpRequest(UrlBuilder.getShowInfoUri(LoginManager.getInstance().currentUser.uid,
                id, "0", "20"));
        httpRequest.get(new NetWorkSuccessCallback() {
            @Override
            public void onNetWorkStart() {
                showLoading();
            }

            @Override
            public void onNetWorkFailure(Throwable error, String msg) {
                dismissLoading();
                MessageHelper.getInstance();
                MessageHelper.showBackDataFailed(mContext);
            }

            @Override
            public void onNetWorkDisabled() {
                MessageHelper.getInstance();
                MessageHelper.showNetError(mContext);
                dismissLoading();
            }

            @Override
            public void onNetWorkSuccess(JSONObject result, String[] requestParams) {
                dismissLoading();
                JsonParser.getInstance();
                ShowInfoTO showInfoTO = JsonParser.fromJson(result.toString(), ShowInfoTO.class);
                if (showInfoTO == null) {
                    MessageHelper.getInstance();
                    MessageHelper.showBackDataError(mContext);
                } else {
                    if (showInfoTO != null) {
                        if (showInfoTO.getData() != null) {
                            ShowInfoItemTO showInfoItemTO = showInfoTO.getData();
                            ShowItemTO showItemTO = new ShowItemTO();
                            showItemTO.show_id = id;
                            showItemTO.show_name = showInfoItemTO.show_name;
                            showItemTO.show_pic = showInfoItemTO.show_pic;
                            Intent intent = new Intent();
                            intent.setClass(mContext, TelevisionActivity.class);// 跳转节目页
                            intent.putExtra("INTENT_SHOW_ITEM_KEY", showItemTO);
                            intent.putExtra("INTENT_SHOW_INFO_ITEM_KEY", showInfoItemTO);
                            mContext.startActivity(intent);
                        } else {
                            MessageHelper.getInstance();
                            ToastUtil.show(mContext, showInfoTO.getError_msg());
                        }
                    }
                }
            }

        });
    }

    /**
     * Opens the URL held in banner_extra_info, with the banner name as the title. No network
     * request or login check is made.
     */
    private void actionWebView(BannerItemTO banner) {
        String url = banner.banner_extra_info;
        String title = banner.banner_name;
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("INTENT_TITLE", title);
        intent.putExtra("INTENT_URL", url);
        mContext.startActivity(intent);
    }

    final void dismissLoading() {
        mLoadingBar.dismiss();
    }

    private void initView() {
        mDot = (BannerGalleryDotClip) mRootView.findViewById(R.id.home_interest_view_image_ad_gallerydot);
        mImageAdGallery = (BannerGallery) mRootView.findViewById(R.id.home_interest_view_image_ad_gallery);

        mTitle = (MarqueeTextView) mRootView.findViewById(R.id.treasure_hunt_title);
        mPrompt = (MarqueeTextView) mRootView.findViewById(R.id.treasure_hunt_propmt);
        if (!mDismissMargueeFlag) {//不隐藏
            mTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called only after the banner callback has added at least one item, so bannerSize is at least
     * 1 here. The adapter is built on the application instance rather than on mContext.
     */
    final void loadBannerData() {
        BannerAdapter bannerAdapter = new BannerAdapter(PlaysBoxApp.getInstance());
        bannerAdapter.setItems(mBannerDatas);
        mImageAdGallery.setAdapter(bannerAdapter);
        int bannerSize = mBannerDatas.size();// bannerList
                                                                      // size
        if (bannerSize > 1) {//有2个以及以上自动滚动
            mImageAdGallery.startAutoScroll();
            mDot.setVisibility(View.VISIBLE);
        } else {//否则不滚动
            mDot.setVisibility(View.GONE);
        }
        // With exactly one banner, the dot count is still set even though the dots were just
        // hidden.
        if (bannerSize != 0) {
            mDot.setDotCount(bannerSize);
        }
        mImageAdGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int location, long id) {
                // Keeps the dot indicator in step with the gallery's selected position.
                mDot.selectDot(location);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mImageAdGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int location, long id) {
                // The gallery position is taken modulo the list size, so a position past the end
                // wraps round: with three banners, position 7 picks index 1.
                BannerItemTO banner = mBannerDatas.get(location % mBannerDatas.size());
                actionBanner(banner);
            }
        });

    }

    /**
     * Each winner becomes prefix + name + suffix + prize followed by a space, and the winners are
     * joined in list order. With prefix "P", names "A" and "B", suffix "S" and prizes "1" and "2",
     * the text is "PAS1 PBS2 ". The result goes to mTitle, the marquee view.
     */
    final void loadMarqueeData(WinnerItemTO winnerItemTO) {
        StringBuilder marqueeText = new StringBuilder();
        for (WinnerItemUserlistTO winner : winnerItemTO.userlist) {
            StringBuilder winnerText = new StringBuilder();
            winnerText.append(winnerItemTO.prefix).append(winner.winner_name).append(winnerItemTO.suffix)
                    .append(winner.winner_prize);
            marqueeText.append(winnerText.toString()).append(" ");
        }
        mTitle.setText(marqueeText.toString());
    }

    /**
     * Builds the get_banner URL under ApiUrls.apiUrl and adds banner_id only when the banner type
     * is non-empty, so an empty type requests the endpoint with no id. The start, failure and
     * no-network callbacks do nothing, so a failed load leaves the carousel unchanged without any
     * message.
     */
    private void obtainBannerData() {
        String bannerId = mBannerType;

        Uri.Builder builder = ApiUrls.apiUrl.buildUpon();
        builder.appendPath("jubao_banner");
        builder.appendPath("get_banner");
        if (StringUtils.isNotEmpty(bannerId)) {
            builder.appendQueryParameter("banner_id", bannerId);
        }
        Uri uri = builder.build();
        HttpRequest httpRequest = new HttpRequest(uri);
        httpRequest.get(new NetWorkSuccessCallback() {
            @Override
            public void onNetWorkStart() {
            }

            @Override
            public void onNetWorkFailure(Throwable error, String msg) {
            }

            @Override
            public void onNetWorkDisabled() {
            }

            @Override
            public void onNetWorkSuccess(JSONObject result, String[] requestParams) {
                // Clearing before parsing means a repeated request replaces the list instead of
                // appending to it.
                mBannerDatas.clear();// 需要将之前的数据清空
                JsonParser.getInstance();
                BannerTO banner = JsonParser.fromJson(result.toString(), BannerTO.class);

                // A parse result of null skips both branches, so no banner is loaded.
                if (banner != null && banner.getStatus() == -1) {
                    MessageHelper.getInstance();
                    ToastUtil.show(mContext, banner.getError_msg());
                } else {
                    // When data is missing or empty, loadBannerData is skipped, so this response
                    // sets no adapter or listeners.
                    if (banner != null && banner.getData() != null && banner.getData().size() > 0) {
                        mBannerDatas.addAll(banner.getData());
                        loadBannerData();
                    }
                }
            }
        });
    }

    /**
     * Fetches the winner list for mWinnerListType. Failures are ignored. The marquee text is
     * replaced only when the response holds at least one winner, so an empty list keeps the old
     * text.
     */
    private void obtainMarqueeData() {
        HttpRequest httpRequest = new HttpRequest(UrlBuilder.getWinnersUri("0", "20", "", mWinnerListType));
        httpRequest.get(new NetWorkSuccessCallback() {
            @Override
            public void onNetWorkStart() {
            }

            @Override
            public void onNetWorkFailure(Throwable error, String msg) {
            }

            @Override
            public void onNetWorkDisabled() {
            }

            @Override
            public void onNetWorkSuccess(JSONObject result, String[] requestParams) {
                JsonParser.getInstance();
                WinnerTO winnerTO = JsonParser.fromJson(result.toString(), WinnerTO.class);
                if (winnerTO != null && winnerTO.data != null && winnerTO.data.userlist != null && winnerTO.data.userlist.size() > 0) {
                    loadMarqueeData(winnerTO.data);
                }
            }
        });
    }

    /**
     * The welfare and show requests call this from onNetWorkStart and pair it with dismissLoading
     * on each of their outcomes.
     */
    final void showLoading() {
        mLoadingBar.show();
    }

    /**
     * 返回根View
     */
    public View getView() {
        return mRootView;
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE and applies it to the
     * prompt marquee.
     */
    public void setPrompt(int visibility) {
        mPrompt.setVisibility(visibility);
    }
    
    /**
     * 更新轮播图和中奖者数据
     */
    public void updataBannerInfo() {
        // Here the marquee is refreshed only together with the banners. updataWinnerInfo refreshes
        // it on its own, whatever the banner state.
        if (mBannerDatas.size()==0) {//如果已经存在图片不更新
            obtainBannerData();
            obtainMarqueeData();
        }
    }
    
    /**
     * 更新中奖者数据
     */
    public void updataWinnerInfo() {
        obtainMarqueeData();
    }
}
