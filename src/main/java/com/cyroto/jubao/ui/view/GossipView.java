/*
 * Shows a pull-to-refresh article list for one article type, optionally mirrored in a local table.
 * The constructor maps the type to a table name and a custom-style flag, inflates the layout, and
 * builds the request pair, adapter and paging controller, but nothing is fetched until loadData is
 * first called. With database sync on, cached rows appear first, a fresh first page replaces both
 * the table and the list, and failure code 11 pages further from the table instead of the network.
 * Tapping an item opens its detail screen and marks it read in memory and in the table.
 */
package com.cyroto.jubao.ui.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cyroto.jubao.R;
import com.cyroto.jubao.adapter.ArticleAdapter;
import com.cyroto.jubao.request.HttpRequest;
import com.cyroto.jubao.data.database.ArticleDao;
import com.cyroto.jubao.data.to.ArticleItemTO;
import com.cyroto.jubao.data.to.ArticleTO;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.helper.StringUtils;
import com.cyroto.jubao.net.UrlBuilder;
import com.cyroto.jubao.refresh.DataBackFailListener;
import com.cyroto.jubao.refresh.ListPageController;
import com.cyroto.jubao.refresh.PullDataListener;
import com.cyroto.jubao.ui.GossipInfoActivity;
import com.cyroto.playsbox.json.JsonParser;
import com.cyroto.playsbox.widget.library.PullToRefreshListView;
import com.cyroto.playsbox.widget.library.PullMode;

import org.json.JSONObject;

import java.util.List;

public class GossipView {
	ArticleAdapter mArticleAdapter;
	PullToRefreshListView mPullToRefreshListView;
	Context mContext;
	private String mGossipType;// 资讯的类型
	private boolean mCustomFlag = false; // 是否需要完全自定义
	boolean mSynchronyDBFlag; // 是否与数据库同步
	private String mTableName; // 数据库中资讯保存的对象
	private HttpRequest mPullDownEngine;
	private HttpRequest mPullUpEngine;
	private ListPageController mLoader;
	private View mRootView;
	/**
	 * Set by the first loadData call so later calls do not restart loading.
	 */
	private boolean mInitFlag;

	public GossipView(Context context, boolean synchronyDBFlag, String gossipType) {
		this.mContext = context;
		this.mGossipType = gossipType;
		this.mSynchronyDBFlag = synchronyDBFlag;
		// "headline" maps to articleRecommendList with the custom flag on; any other non-empty
		// type maps to articleHotList. A null or empty type leaves the table name unset.
		if (StringUtils.isNotEmpty(mGossipType)) {
			mTableName = mGossipType.equals("headline") ? "articleRecommendList"
					: "articleHotList";
			mCustomFlag = mGossipType.equals("headline") ? true : false;
		}
		// Without a table name, sync is forced off whatever the caller passed.
		if (StringUtils.isEmpty(mTableName)) {
			mSynchronyDBFlag = false;
		}
		mRootView = View.inflate(mContext, R.layout.view_gossip_layout, null);
		// Match-parent params are set up front because the view is created without a parent.
		mRootView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		initView();
		obtainListData();
		setEvent();
	}

	private void initView() {
		mPullToRefreshListView = (PullToRefreshListView) mRootView
				.findViewById(R.id.pull_refresh_list);
		mPullToRefreshListView.setMode(PullMode.BOTH);
	}

	@SuppressWarnings("static-access")
	private void obtainListData() {
		mPullDownEngine = new HttpRequest(UrlBuilder.getArticlesUri("0",
				"20", mGossipType));
		mPullUpEngine = new HttpRequest(UrlBuilder.getArticlesUri("0",
				"20", mGossipType));
		setListViewStyle(mCustomFlag);
		if (mSynchronyDBFlag) {
			// The custom flag reaches the adapter only in sync mode; otherwise the plain
			// constructor is used.
			mArticleAdapter = new ArticleAdapter(mContext, mCustomFlag);
		} else {
			mArticleAdapter = new ArticleAdapter(mContext);
		}
		// 添加数据库中的数据
		if (mSynchronyDBFlag) {
			// loadArticlePage is given the current item count, here 0, and the adapter size later
			// in loadMoreFromDB.
			List<ArticleItemTO> articleItemTOs = ArticleDao.getInstance(
					mContext).loadArticlePage(mTableName, 0);
			if (articleItemTOs != null && articleItemTOs.size() > 0) {
				mArticleAdapter.setItems(articleItemTOs);
			}
		}

		mLoader = new ListPageController(mContext, mPullToRefreshListView,
				mArticleAdapter, mPullDownEngine, mPullUpEngine);
		mLoader.setDataListener(new PullDataListener() {

			@Override
			public void pullDownDataBackListener(JSONObject response,
					String[] page) {
				ArticleTO articleTO = null;
				articleTO = JsonParser.getInstance().fromJson(
						response.toString(), ArticleTO.class);
				if (articleTO != null && articleTO.getData() != null
						&& articleTO.getData().size() > 0) {
					if (mSynchronyDBFlag) {
						// In sync mode the table is cleared and refilled with this page before the
						// adapter is replaced.
						synchronyData2DB(articleTO.getData(), 0);
					} else {
						mArticleAdapter.setItems(articleTO.getData());
					}
					loadMore();
				} else {
					mArticleAdapter.updateEmptyState();
				}
			}

			@Override
			public void pullUpDataBackListener(JSONObject response,
					String[] page) {
				try {
					ArticleTO articleTO = JsonParser.getInstance().fromJson(response.toString(),
							ArticleTO.class);
					if (articleTO != null && articleTO.getData() != null
							&& articleTO.getData().size() > 0) {
						mArticleAdapter.appendItems(articleTO.getData());
						loadMore();
					} else {
						// No more pages, so only pull-down stays enabled.
						mPullToRefreshListView.setMode(PullMode.PULL_FROM_START);
						MessageHelper.getInstance().showLoadMoreHint(
								mContext);

					}
				} catch (Exception e) {
				}
			}
		});
		if (mSynchronyDBFlag) {
			mLoader.setFailListener(new DataBackFailListener() {

				@Override
				public void onDataBackFail(int errorCode) {
					int count = mArticleAdapter.getCount();
					// Code 11 appends more cached rows; any other code only shows the empty state
					// when nothing is listed. This listener exists only in sync mode.
					if (errorCode == 11) {
						loadMoreFromDB();
					} else if (count == 0) {
						mArticleAdapter.updateEmptyState();
					}
				}
			});
		}
	}

	private void setEvent() {
		mPullToRefreshListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The click position is shifted by one to index the adapter, so position 1
						// maps to item 0.
						ArticleItemTO item = mArticleAdapter
								.getItem(position - 1);
						if (item != null) {
							Intent intent = new Intent(mContext,
									GossipInfoActivity.class);
							intent.putExtra("INTENT_GOSSIP_KEY",
									item);
							mContext.startActivity(intent);
							markAsRead(item, position);
						}
					}
				});
	}

	/**
	 * 获取更新数据的url
	 * 
	 */
	@SuppressWarnings("static-access")
	final void loadMore() {
		mPullToRefreshListView.setMode(PullMode.BOTH);
		int count = mArticleAdapter.getCount();
		ArticleItemTO item = mArticleAdapter.getItem(count - 1);
		// The last item's lastts becomes the offset of the next 20-item page.
		mLoader.setPullUpUri(UrlBuilder.getArticlesUri(item.lastts,
				"20", mGossipType));
	}

	/**
	 * 从数据库取出更多的资讯
	 */
	@SuppressWarnings("static-access")
	final void loadMoreFromDB() {
		int count = mArticleAdapter.getCount();
		List<ArticleItemTO> articleItemTOs = ArticleDao.getInstance(mContext)
				.loadArticlePage(mTableName, count);
		if (articleItemTOs != null && articleItemTOs.size() > 0) {
			// Type 1 only appends to the adapter; rows read from the table are not written back.
			synchronyData2DB(articleItemTOs, 1);
		}
	}

	/**
	 * 同步请求到的数据到数据库
	 */
	@SuppressWarnings("static-access")
	final void synchronyData2DB(List<ArticleItemTO> articleItemTOs, int type) {
		// Type 0 deletes the table, saves the new rows, then replaces the adapter; any other type
		// only appends.
		if (articleItemTOs != null && articleItemTOs.size() > 0) {
			if (type == 0) {
				ArticleDao.getInstance(mContext)
						.deleteArticles(mTableName);
				ArticleDao.getInstance(mContext).saveArticles(
						mTableName, articleItemTOs);
				mArticleAdapter.setItems(articleItemTOs);
			} else {
				mArticleAdapter.appendItems(articleItemTOs);
			}
		}
	}

	/**
	 * 同步更新数据库中已读的标志位
	 */
	@SuppressWarnings("static-access")
	final void markAsRead(ArticleItemTO item, int position) {
		// The flag changes on the item, in the table by article_id, and at the same position minus
		// one in the adapter, which is then redrawn.
		item.read_flag = "1";
		ArticleDao.getInstance(mContext).markAsRead(mTableName, item.article_id);
		mArticleAdapter.getItems().set(position - 1, item);
		mArticleAdapter.notifyDataSetChanged();
	}

	public ListView getPullToRefreshListView() {
		return mPullToRefreshListView.getRefreshableView();
	}

	public View getView() {
		return mRootView;
	}

	/**
	 * 首次调用时加载数据
	 */
	public void loadData() {
		// Only the first call starts loading; later calls do nothing.
		if (!mInitFlag) {
			mInitFlag = true;
			mLoader.startLoading();
		}
	}

	/**
	 * 设置listview的样式
	 * 
	 * @param customFlag
	 *            是否要求完全自定义
	 */
	public void setListViewStyle(boolean customFlag) {
		if (customFlag) {
			// With the custom flag, as for "headline", the list divider is removed; otherwise the
			// default divider stays.
			mPullToRefreshListView.getRefreshableView()
					.setDivider(null);
		}
	}
}
