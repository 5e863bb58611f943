/*
 * Runs two seconds after a successful load-more, reaching the ListPageController through
 * owner.owner: hides the loading footer, then redraws the list so appended rows appear.
 */
package com.cyroto.jubao.refresh;

import android.view.View;

/**
 * 列表隐藏正在加载任务
 */
final class ListHideLoadingTask implements Runnable {

	final ListLoadMoreCallback owner;

	ListHideLoadingTask(ListLoadMoreCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.setListState(View.GONE);
		owner.owner.listAdapter.notifyDataSetChanged();
	}
}
