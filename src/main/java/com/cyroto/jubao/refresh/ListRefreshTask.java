/*
 * Posted 500 ms after a successful pull-down: redraws the list, ends the refresh, then runs the
 * optional afterRefreshTask on the same thread.
 */
package com.cyroto.jubao.refresh;

/**
 * ListView刷新任务
 */
final class ListRefreshTask implements Runnable {

	final ListPageController owner;

	ListRefreshTask(ListPageController owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.listAdapter.notifyDataSetChanged();
		owner.listView.onRefreshComplete();

		if (owner.afterRefreshTask != null)
			owner.afterRefreshTask.run();
	}
}
