/*
 * Base for list controllers: the constructor stores the context, requests and adapter, binds the
 * adapter to the inner list and registers two listeners, one for the pull gestures and one for the
 * last item becoming visible. Subclasses supply loadPullDown, loadPullUp, loadMore and
 * handleResult, and use setListState to show or hide the loading footer.
 */
package com.cyroto.jubao.refresh;

import android.content.Context;
import android.text.format.DateUtils;
import android.widget.BaseAdapter;

import com.cyroto.jubao.request.HttpRequest;
import com.cyroto.playsbox.widget.library.PullToRefreshListView;

/**
 * @Description: 列表分页的父类
 */
public abstract class ListRefreshController extends PullRefreshController {

	/**
	 * 列表适配器
	 */
	protected BaseAdapter listAdapter;

	/**
	 * Gates the last-item listener; the constructor sets it to false, and no load-more is sent
	 * while it stays false.
	 */
	boolean loadMoreEnabled;

	/**
	 * 初始化下拉刷新的ListView
	 * 
	 * @param context
	 *            上下文Context
	 * @param listView
	 *            需要设置刷新的ListView(PullToRefreshListView)
	 * @param adapter
	 *            设置给ListView的适配器
	 * @param pullDownRequest
	 *            ListView的下拉网络请求(HttpRequest)
	 * @param pullUpRequest
	 *            ListView的上拉网络请求(HttpRequest)
	 */
	public ListRefreshController(Context context, PullToRefreshListView listView, BaseAdapter adapter,
			HttpRequest pullDownRequest, HttpRequest pullUpRequest) {
		this.listView = listView;
		this.listAdapter = adapter;
		this.context = context;
		this.pullDownRequest = pullDownRequest;
		this.pullUpRequest = pullUpRequest;
		this.loadMoreEnabled = false;
		this.listView.getRefreshableView().setAdapter(adapter);
		this.listView.setOnRefreshListener(new ListRefreshListener(this));
		this.listView.setOnLastItemVisibleListener(new ListLoadMoreListener(this));
	}

	/**
	 * 更新刷新时间
	 */
	final void updateRefreshTime() {
		String label = "最近更新:" + DateUtils.formatDateTime(context, System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		listView.getStartIndicator().setLastUpdatedLabel(label);
	}

	/**
	 * 设置列表状态
	 * 
	 * @param stateType
	 *            0 正在加载 8 加载结束
	 */
	protected final void setListState(int stateType) {
		// Takes View visibility constants: VISIBLE from ListLoadMoreListener, GONE from the
		// load-more callback and ListHideLoadingTask.
		listView.setLoadingFooterVisibility(stateType);
	}

	/**
	 * 完成刷新
	 */
	public final void completeRefresh() {
		listView.onRefreshComplete();
	}

	/**
	 * 加载更多
	 */
	protected abstract void loadMore();
}
