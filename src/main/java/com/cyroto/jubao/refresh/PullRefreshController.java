package com.cyroto.jubao.refresh;

import android.content.Context;

import com.cyroto.jubao.request.HttpRequest;
import android.net.Uri;
import com.cyroto.playsbox.widget.library.PullToRefreshListView;

/**
 * @Description: 列表分页的父类
 */
public abstract class PullRefreshController {
	/**
	 * 列表刷新组建
	 */
	protected PullToRefreshListView listView;

	/**
	 * 上下文对象
	 */
	protected Context context;

	/**
	 * 上拉刷新请求
	 */
	protected HttpRequest pullUpRequest;

	/**
	 * 下拉刷新请求
	 */
	protected HttpRequest pullDownRequest;

	/**
	 * 数据返回成功的回调
	 */
	protected PullDataListener dataListener;
	/**
	 * 数据返回失败的回调
	 */
	protected DataBackFailListener failListener;

	/**
	 * 设置数据返回失败的回调
	 * 
	 * @param failListener
	 */
	public final void setFailListener(DataBackFailListener failListener) {
		// May be null; ListPageController.handleResult checks it before use and otherwise falls
		// back to its own toast and error state.
		this.failListener = failListener;
	}

	/**
	 * 设置数据返回成功的回调
	 * 
	 * @param dataListener
	 */
	public final void setDataListener(PullDataListener dataListener) {
		// May be null; every callback checks it before forwarding data, and the pull-up callbacks
		// then skip notifyDataSetChanged too.
		this.dataListener = dataListener;
	}

	/**
	 * 设置下拉刷新的请求地址
	 * 
	 * @param uri
	 *            请求地址
	 */
	public final void setPullDownUri(Uri uri) {
		// Throws if the subclass was built with a null pullDownRequest, because setUri is called
		// on it unchecked.
		pullDownRequest.setUri(uri);
	}

	/**
	 * 加载下拉刷新的数据
	 */
	protected abstract void loadPullDown();

	/**
	 * Loads the first page, as a pull-down does.
	 */
	public final void startLoading() {
		loadPullDown();
	}

	/**
	 * 加载上拉刷新的数据
	 */
	protected abstract void loadPullUp();

	/**
	 * 设置上拉刷新的请求地址
	 * 
	 * @param uri
	 *            请求地址
	 */
	public final void setPullUpUri(Uri uri) {
		// Throws if the subclass was built with a null pullUpRequest; the listeners also treat a
		// null request as "pull-up disabled".
		pullUpRequest.setUri(uri);
	}

	// 处理后续结果
	protected abstract void handleResult(int status);
}
