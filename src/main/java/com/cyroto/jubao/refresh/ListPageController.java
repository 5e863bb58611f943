/*
 * Concrete list controller: pulls and their callbacks feed back into handleResult, which maps
 * status 1 to a delayed redraw, 0 to a no-network path and -1 to a failure message. Pull-up and
 * load-more share pullUpRequest, each with its own callback, and send nothing when that request is
 * null.
 */
package com.cyroto.jubao.refresh;

import android.content.Context;
import android.os.Handler;

import com.cyroto.jubao.adapter.BaseListAdapter;
import com.cyroto.jubao.request.HttpRequest;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.playsbox.widget.library.PullToRefreshListView;

/**
 * @Description: ListView列表分页处理
 */
public final class ListPageController extends ListRefreshController {

	private BaseListAdapter adapter;
	/**
	 * Optional; ListRefreshTask runs it after each successful pull-down redraw, and it stays null
	 * with the five-argument constructor.
	 */
	Runnable afterRefreshTask;
	/**
	 * Set by a callback just before handleResult(0): 10 from a pull-down, 11 from a pull-up;
	 * passed on to failListener.
	 */
	int errorCode;

	/**
	 * 初始化下拉刷新的ListView
	 * 
	 * @param context
	 *            上下文Context
	 * @param listView
	 *            需要设置刷新的ListView(PullToRefreshListView)
	 * @param adapter
	 *            设置给ListView的适配器(BaseListAdapter)
	 * @param pullDownRequest
	 *            ListView的下拉网络请求(HttpRequest)
	 * @param pullUpRequest
	 *            ListView的上拉网络请求(HttpRequest)
	 */
	public ListPageController(Context context, PullToRefreshListView listView, BaseListAdapter adapter,
			HttpRequest pullDownRequest, HttpRequest pullUpRequest) {
		super(context, listView, adapter, pullDownRequest, pullUpRequest);
		this.adapter = adapter;
	}

	public ListPageController(Context context, PullToRefreshListView listView, BaseListAdapter adapter,
							  HttpRequest pullDownRequest, HttpRequest pullUpRequest, Runnable afterRefreshTask) {
		super(context, listView, adapter, pullDownRequest, pullUpRequest);
		this.adapter = adapter;
		this.afterRefreshTask = afterRefreshTask;
	}

	@Override
	protected final void loadPullDown() {
		pullDownRequest.get(new ListPullDownCallback(this));
	}

	@Override
	protected final void loadPullUp() {
		if (pullUpRequest != null) {
			pullUpRequest.get(new ListPullUpCallback(this));
		}
	}

	@Override
	protected final void loadMore() {
		if (pullUpRequest != null) {
			pullUpRequest.get(new ListLoadMoreCallback(this));
		}
	}

	/**
	 * 根据请求结果更新列表
	 * 
	 * @param status
	 */
	@Override
	protected final void handleResult(int status) {
		switch (status) {
		// 刷新数据
		case 1:
			new Handler().postDelayed(new ListRefreshTask(this), 500);
			break;
		// 网络异常
		case 0:
			// With a fail listener set, it receives the code and no net-error message is shown;
			// without one, the default message and the adapter's error state are used instead.
			if (failListener != null) {
				failListener.onDataBackFail(errorCode);
				listAdapter.notifyDataSetChanged();
				listView.onRefreshComplete();
			} else {
				MessageHelper.getInstance().showNetError(context);
				listView.onRefreshComplete();
				if (adapter != null) {
					adapter.updateErrorState();
				}
			}
			break;
		// 返回失败
		case -1:
			MessageHelper.getInstance().showBackDataFailed(context);
			listView.onRefreshComplete();
			break;
		default:
			break;
		}
	}
}
