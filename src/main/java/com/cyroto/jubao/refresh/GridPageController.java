/*
 * Drives a pull-to-refresh grid: the inherited refresh listener calls loadPullDown or loadPullUp,
 * each request reports back through its callback, and handleResult turns the outcome into a UI
 * update. Status 1 comes only from a successful pull-down and schedules a delayed redraw; 0 means
 * no network and -1 a failed request, and both end the refresh at once.
 */
package com.cyroto.jubao.refresh;

import android.content.Context;
import android.os.Handler;

import com.cyroto.jubao.adapter.BaseListAdapter;
import com.cyroto.jubao.request.HttpRequest;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.playsbox.widget.library.PullToRefreshGridView;

/**
 * @Description: GridView列表分页处理
 */
public final class GridPageController extends GridRefreshController {

	/**
	 * Kept as BaseListAdapter, unlike the inherited gridAdapter, so the no-network path can call
	 * updateErrorState.
	 */
	private BaseListAdapter adapter;

	/**
	 * 初始化下拉刷新的GridView
	 * 
	 * @param context
	 *            上下文Context
	 * @param gridView
	 *            需要设置刷新的GridView(PullToRefreshGridView)
	 * @param adapter
	 *            设置给GridView的适配器(BaseListAdapter)
	 * @param pullDownRequest
	 *            GridView的下拉网络请求(HttpRequest)
	 * @param pullUpRequest
	 *            GridView的上拉网络请求(HttpRequest)
	 */
	public GridPageController(Context context, PullToRefreshGridView gridView, BaseListAdapter adapter,
			HttpRequest pullDownRequest, HttpRequest pullUpRequest) {
		super(context, gridView, adapter, pullDownRequest, pullUpRequest);
		this.adapter = adapter;
	}

	@Override
	protected final void loadPullDown() {
		pullDownRequest.get(new GridPullDownCallback(this));
	}

	@Override
	protected final void loadPullUp() {
		pullUpRequest.get(new GridPullUpCallback(this));
	}

	@Override
	protected final void handleResult(int status) {
		switch (status) {
		// 刷新数据
		case 1:
			// The default Handler is bound to the calling thread's looper, so the redraw runs on
			// that thread 500 ms later.
			new Handler().postDelayed(new GridRefreshTask(this), 500);
			break;
		// 网络异常
		case 0:
			if (adapter.getCount() == 0) { // 无数据则显示页面错误状态
				gridView.getRefreshableView().setNumColumns(1);
			}
			MessageHelper.getInstance().showNetError(context);
			gridView.onRefreshComplete();
			if (adapter != null) {
				adapter.updateErrorState();
			}
			break;
		// 返回失败
		case -1:
			if (adapter.getCount() == 0) { // 无数据则显示页面错误状态
				gridView.getRefreshableView().setNumColumns(1);
			}
			MessageHelper.getInstance().showBackDataFailed(context);
			gridView.onRefreshComplete();
			break;
		default:
			break;
		}
	}
}
