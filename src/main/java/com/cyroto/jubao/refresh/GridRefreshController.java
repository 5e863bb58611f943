/*
 * Base for grid controllers: the constructor stores the context, both requests and the adapter,
 * binds the adapter to the inner grid and installs a refresh listener that calls back into
 * loadPullDown and loadPullUp. The subclass supplies those loaders and handleResult; this class
 * adds the last-updated label and a way to end the refresh.
 */
package com.cyroto.jubao.refresh;

import android.content.Context;
import android.text.format.DateUtils;
import android.widget.BaseAdapter;

import com.cyroto.jubao.request.HttpRequest;
import com.cyroto.playsbox.widget.library.PullToRefreshGridView;

/**
 * @Description: GridView列表分页的父类
 */
public abstract class GridRefreshController extends PullRefreshController {
	/**
	 * 列表刷新组建
	 */
	protected PullToRefreshGridView gridView;

	/**
	 * 列表适配器
	 */
	protected BaseAdapter gridAdapter;

	/**
	 * 初始化下拉刷新的GridView
	 * 
	 * @param context
	 *            上下文Context
	 * @param gridView
	 *            需要设置刷新的GridView(PullToRefreshGridView)
	 * @param adapter
	 *            设置给GridView的适配器
	 * @param pullDownRequest
	 *            GridView的下拉网络请求(HttpRequest)
	 * @param pullUpRequest
	 *            GridView的上拉网络请求(HttpRequest)
	 */
	public GridRefreshController(Context context, PullToRefreshGridView gridView, BaseAdapter adapter,
			HttpRequest pullDownRequest, HttpRequest pullUpRequest) {
		this.gridView = gridView;
		this.gridAdapter = adapter;
		this.context = context;
		this.pullDownRequest = pullDownRequest;
		this.pullUpRequest = pullUpRequest;
		this.gridView.getRefreshableView().setAdapter(adapter);
		// The listener reads the request fields at pull time, so a null request makes that pull
		// direction do nothing here.
		this.gridView.setOnRefreshListener(new GridRefreshListener(this));
	}

	/**
	 * 更新刷新时间
	 */
	final void updateRefreshTime() {
		// Formats the current moment as an abbreviated date and time and sets it only on the start
		// indicator, although both pull directions call this.
		String label = "最近更新:" + DateUtils.formatDateTime(context, System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		gridView.getStartIndicator().setLastUpdatedLabel(label);
	}

	/**
	 * 完成刷新
	 */
	public final void completeRefresh() {
		gridView.onRefreshComplete();
	}
}
