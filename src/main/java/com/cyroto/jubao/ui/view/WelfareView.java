/*
 * Shows a paged list of activity and welfare items in a pull-to-refresh list, with an optional
 * banner as the list header. ListPageController runs two request engines: a pull-down reply
 * replaces the adapter's items and refreshes the banner, and a pull-up reply appends to them.
 * After each non-empty page, loadMore points the pull-up request at the last item's lastts cursor
 * and enables pulling from both ends. An empty page leaves only pull-down enabled. A tap maps the
 * list position to an adapter item and opens a screen chosen from its activity_type,
 * activity_status and the login state.
 */
package com.cyroto.jubao.ui.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cyroto.jubao.R;
import com.cyroto.jubao.adapter.WelfareListAdapter;
import com.cyroto.jubao.request.HttpRequest;
import com.cyroto.jubao.data.to.ActivityFuliItemTO;
import com.cyroto.jubao.data.to.ActivityFuliTO;
import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.helper.StringUtils;
import com.cyroto.jubao.net.UrlBuilder;
import com.cyroto.jubao.refresh.ListPageController;
import com.cyroto.jubao.refresh.PullDataListener;
import com.cyroto.jubao.ui.LoginActivity;
import com.cyroto.jubao.ui.LotteryActivity;
import com.cyroto.jubao.ui.WelfareingActivity;
import com.cyroto.jubao.ui.WelfarendActivity;
import com.cyroto.jubao.ui.WinnersListActivity;
import com.cyroto.playsbox.json.JsonParser;
import com.cyroto.playsbox.widget.library.PullMode;
import com.cyroto.playsbox.widget.library.PullToRefreshListView;

import org.json.JSONObject;

public class WelfareView {
    Context mContext;
    private View mRootView;

    // 从头部拉动刷新的请求引擎
    private HttpRequest mPullDownEngine;
    // 拉动到底部加载数据的请求引擎
    private HttpRequest mPullUpEngine;
    // 福利列表数据的适配器
    WelfareListAdapter mWelfareAdapter;

    private int mLastVisibleItemPosition = 0;

    // 页面数据加载控制器
    private ListPageController mLoader;

    /**
     * Its inner ListView carries the banner header and is filled with the adapter through
     * ListPageController.
     */
    PullToRefreshListView mPullToRefreshListView;
    
    // 活动类型标记
    private String mWelfareType;
    
    // 列表头部横幅
    BannerView mBanner;
    
    /**
     * Passed unchanged as the last argument of every list URL.
     */
    private String mResId;
    
    /**
     * Set true only when the type filter is empty at construction; it is handed to the adapter and
     * not recomputed by refreshListViewData.
     */
    private boolean mShowType;

    // 点击位置换算为适配器位置时减去的偏移量
    int mOffsetPosition = 2;

    public WelfareView(Context context, BannerView banner, String welfareType, String resId) {
        mContext = context;
        mWelfareType = welfareType;
        mBanner = banner;
        mResId = resId;
        if (StringUtils.isEmpty(mWelfareType)) {
            mShowType = true;
        }
        mRootView = View.inflate(mContext, R.layout.view_welfare_list_layout, null);
        mRootView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // initView must run first: the loader built in obtainListData needs the list view, and the
        // header offset must be fixed before taps arrive.
        initView();
        obtainListData();
        setEvent();
    }

    private void initView() {
        mPullToRefreshListView = (PullToRefreshListView) mRootView.findViewById(R.id.pull_refresh_list);

        if (mBanner != null) {
            mPullToRefreshListView.getRefreshableView().addHeaderView(mBanner.getView());
        } else {
            // Without the banner one fewer header precedes the data rows, so with the banner
            // position 2 maps to adapter index 0, and without it position 1 does.
            mOffsetPosition = 1;
        }
        
    }

    /**
     * 数据加载
     */
    private void obtainListData() {
        // Both engines start from cursor "0" with a page size of 20. The pull-up URL is replaced
        // by loadMore after each successful load.
        mPullDownEngine = new HttpRequest(UrlBuilder.getActivitiesUri(mWelfareType, "0", "20", mResId));
        mPullUpEngine = new HttpRequest(UrlBuilder.getActivitiesUri(mWelfareType, "0", "20", mResId));
        mWelfareAdapter = new WelfareListAdapter(mContext, mShowType);

        mLoader = new ListPageController(mContext, mPullToRefreshListView, mWelfareAdapter, mPullDownEngine,
                mPullUpEngine);
        mLoader.setDataListener(new PullDataListener() {

            @Override
            public void pullDownDataBackListener(JSONObject jsonObject, String[] params) {
                // The banner refreshes on every pull-down reply, whatever the list data holds.
                if (mBanner != null) {
                    mBanner.updataBannerInfo();
                }
                JsonParser.getInstance();
                ActivityFuliTO activityFuliTO = JsonParser.fromJson(jsonObject.toString(),
                        ActivityFuliTO.class);

                // A null parse, null data and an empty page all count as empty: the adapter shows
                // its empty state and pull-up stays off until a later pull-down returns items.
                if (activityFuliTO != null && activityFuliTO.getData() != null
                        && activityFuliTO.getData().size() > 0) {
                    mWelfareAdapter.setItems(activityFuliTO.getData());
                    loadMore();
                } else {
                    mWelfareAdapter.updateEmptyState();
                    mPullToRefreshListView.setMode(PullMode.PULL_FROM_START);
                }
            }

            @Override
            public void pullUpDataBackListener(JSONObject jsonObject, String[] params) {
                try {
                    JsonParser.getInstance();
                    ActivityFuliTO activityFuliTO = JsonParser.fromJson(jsonObject.toString(),
                            ActivityFuliTO.class);

                    // Appended pages advance the cursor again through loadMore; an empty page
                    // turns pull-up off and shows the load-more hint.
                    if (activityFuliTO != null && activityFuliTO.getData() != null
                            && activityFuliTO.getData().size() > 0) {
                        mWelfareAdapter.appendItems(activityFuliTO.getData());
                        loadMore();
                    } else {
                        mPullToRefreshListView.setMode(PullMode.PULL_FROM_START);
                        MessageHelper.getInstance();
                        MessageHelper.showLoadMoreHint(mContext);
                    }

                } catch (Exception e) {

                }
            }
        });
        // Starts the first pull-down with cursor "0".
        mLoader.startLoading();
    }
    
    /**
     * Called only after a non-empty page was set or appended, so the adapter holds at least one
     * item and count - 1 is a valid index. The next pull-up uses that last item's lastts as its
     * cursor with page size 20, so pages chain by cursor.
     */
    final void loadMore() {
        mPullToRefreshListView.setMode(PullMode.BOTH);
        int count = mWelfareAdapter.getCount();
        ActivityFuliItemTO activityFuliItemTO = mWelfareAdapter.getItem(count - 1);
        mLoader.setPullUpUri(UrlBuilder.getActivitiesUri(mWelfareType, activityFuliItemTO.lastts, "20", mResId));
    }

    private void setEvent() {
        mPullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracting the header offset turns a list position into an adapter index; a tap
                // whose index yields a null item does nothing.
                ActivityFuliItemTO activityFuliItemTO = mWelfareAdapter.getItem(position - mOffsetPosition);
                
                if (activityFuliItemTO != null) {
                    if (StringUtils.isNotEmpty(activityFuliItemTO.activity_type)) {
                        // Only type "activity" opens the activity path; any other value, or an
                        // empty type, opens the welfare path.
                        if (activityFuliItemTO.activity_type.equals("activity")) {
                            // 进入活动界面
                            actionActivityInfo(activityFuliItemTO);
                        } else {
                            // 进入福利界面
                            actionWelfareInfo(activityFuliItemTO);
                        }
                    } else {
                        // 进入福利界面
                        actionWelfareInfo(activityFuliItemTO);
                    }
                }
            }
        });
    }
    
    /**
     * A non-empty status other than "0" opens the winners list with no login check. Status "0" or
     * an empty status needs a login, and logged-out users go to LoginActivity with an origin flag
     * via plain startActivity, so no result returns to this view.
     */
    final void actionActivityInfo(ActivityFuliItemTO activityFuliItemTO) {
            Intent activityIntent = new Intent();
            if (StringUtils.isNotEmpty(activityFuliItemTO.activity_status) && !activityFuliItemTO.activity_status.equals("0")) {
                // 进入中奖名单页面
                activityIntent.setClass(mContext, WinnersListActivity.class);
                activityIntent.putExtra("INTENT_URL", activityFuliItemTO.activity_pic);
                activityIntent.putExtra("INTENT_ACTIVITY_ACTID", activityFuliItemTO.activity_id);
                activityIntent.putExtra("INTENT_TITLE", activityFuliItemTO.activity_name);
                activityIntent.putExtra("INTENT_WINNERS_FLAG_KEY", true);
                mContext.startActivity(activityIntent);
            } else {
                if (LoginManager.getInstance().isLoggedIn()) {
                    // 进入活动界面
                    activityIntent.setClass(mContext, LotteryActivity.class);

                    // 判断方法是手动还是摇一摇
                    if (StringUtils.isNotEmpty(activityFuliItemTO.activity_part_method)
                            && activityFuliItemTO.activity_part_method.equals("shake")) {
                        // 摇一摇活动
                        activityIntent.putExtra("INTENT_TYPE", 1);
                    } else {
                        // 手动活动
                        activityIntent.putExtra("INTENT_TYPE", 0);
                    }

                    activityIntent.putExtra("INTENT_URL", activityFuliItemTO.activity_pic);
                    activityIntent.putExtra("INTENT_ACTIVITY_ACTID", activityFuliItemTO.activity_id);
                    activityIntent.putExtra("INTENT_TITLE", activityFuliItemTO.activity_name);
                    mContext.startActivity(activityIntent);
                } else {
                    // 未登录
                    activityIntent.setClass(mContext, LoginActivity.class);
                    activityIntent.putExtra("INTENT_JUMP_FROM_ACTIVITY_FLAG_KEY", "INTENT_FROM_TREASURE_FLAG_KEY");
                    mContext.startActivity(activityIntent);
                }
            }
    }
    
    /**
     * Status "0" opens WelfareingActivity; every other status, an empty one included, opens
     * WelfarendActivity, and both receive the whole item under INTENT_FULI_ITEM_TO_KEY.
     */
    final void actionWelfareInfo(ActivityFuliItemTO activityFuliItemTO) {
        Intent intent = new Intent();
        if (StringUtils.isNotEmpty(activityFuliItemTO.activity_status) && activityFuliItemTO.activity_status.equals("0")) {
            // 进行中的福利
            intent.setClass(mContext, WelfareingActivity.class);
        } else {
            // 已结束的福利
            intent.setClass(mContext, WelfarendActivity.class);
        }
        
        intent.putExtra("INTENT_FULI_ITEM_TO_KEY", activityFuliItemTO);
        mContext.startActivity(intent);
    }

    public ListView getPullToRefreshListView() {
        return mPullToRefreshListView.getRefreshableView();
    }

    public View getView() {
        return mRootView;
    }
    
    /**
     * Changing the type resets the cursor to "0" and keeps mResId. Pull-up stays off until a
     * non-empty page makes loadMore switch the list back to BOTH.
     */
    public void refreshListViewData(String welfareType) {
        mWelfareType = welfareType;
        // The pull-up URL still holds the previous type and cursor until loadMore replaces it;
        // start-only mode keeps it from being requested meanwhile.
        mPullToRefreshListView.setMode(PullMode.PULL_FROM_START);
        mLoader.setPullDownUri(UrlBuilder.getActivitiesUri(mWelfareType, "0", "20", mResId));
        mLoader.startLoading();
    }
}
