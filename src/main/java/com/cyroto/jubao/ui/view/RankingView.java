/*
 * Shows a pull-to-refresh ranking list of one type for the current user and loads it lazily the
 * first time initializationData is called. obtainListData builds pull-down and pull-up requests on
 * the same rank-list URL, picks the adapter variant and hands them to ListPageController, which
 * starts loading. Only pull-down results are applied: they refresh the optional banner and either
 * replace the adapter's items or mark it empty.
 */
package com.cyroto.jubao.ui.view;

import android.content.Context;
import android.view.View;

import com.cyroto.jubao.R;
import com.cyroto.jubao.adapter.RankAdapter;
import com.cyroto.jubao.request.HttpRequest;
import com.cyroto.jubao.data.to.RankTO;
import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.jubao.net.UrlBuilder;
import com.cyroto.jubao.refresh.ListPageController;
import com.cyroto.jubao.refresh.PullDataListener;
import com.cyroto.playsbox.json.JsonParser;
import com.cyroto.playsbox.widget.library.PullToRefreshListView;

import org.json.JSONObject;

public class RankingView {

	private Context mContext;
	private View mRootView;
	private PullToRefreshListView mPullToRefreshListView;
	private ListPageController mLoader;
	private HttpRequest mPullDownEngine;
	private HttpRequest mPullUpEngine;
	private String mType;
	RankAdapter mRankingAdapter;
	private boolean mInitialization;
	BannerView mBannerView;
	
	public RankingView(Context context, String type,BannerView bannerView) {
		mContext = context;
		mType = type;
		mBannerView = bannerView;
		mRootView = View.inflate(mContext, R.layout.pulltorefresh_list_view_layout, null);
		initView();
	}

	private void initView() {
		mPullToRefreshListView = (PullToRefreshListView) mRootView.findViewById(R.id.pull_refresh_list);
	}

	private void obtainListData() {
		mPullDownEngine = new HttpRequest(UrlBuilder.getRankListUri(LoginManager.getInstance().currentUser.uid, mType));
		mPullUpEngine = new HttpRequest(UrlBuilder.getRankListUri(LoginManager.getInstance().currentUser.uid, mType));
		// The "score" type uses the adapter's byte constructor, and any other type uses the
		// default one.
		if (mType.equals("score")) {
			mRankingAdapter = new RankAdapter(mContext, (byte) 0);
		}else{
			mRankingAdapter = new RankAdapter(mContext);
		}
		mLoader = new ListPageController(mContext, mPullToRefreshListView, mRankingAdapter, mPullUpEngine,
				mPullDownEngine);
		mLoader.setDataListener(new PullDataListener() {

			@Override
			public void pullDownDataBackListener(JSONObject jsonObject, String[] strings) {
				if (mBannerView != null) {
					mBannerView.updataBannerInfo();
				}
				JsonParser.getInstance();
				RankTO rankTO = JsonParser.fromJson(jsonObject.toString(), RankTO.class);
				// A null parse, null data or an empty list each call updateEmptyState instead of
				// setItems.
				if (rankTO != null && rankTO.getData() != null && rankTO.getData().size() > 0) {
					mRankingAdapter.setItems(rankTO.getData());
				}else {
					mRankingAdapter.updateEmptyState();
				}
			}

			@Override
			public void pullUpDataBackListener(JSONObject jsonObject, String[] strings) {
			}
		});
		mLoader.startLoading();
	}

	public View getView() {
		return mRootView;
	}

	public void initializationData() {
		// Later calls do nothing, so the requests, adapter and controller are built only once.
		if (!mInitialization) {
			obtainListData();
		}
		mInitialization = true;
	}

}
