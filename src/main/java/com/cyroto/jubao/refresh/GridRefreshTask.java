/*
 * Posted by GridPageController after a successful pull-down; redraws the grid from its adapter,
 * then ends the refresh.
 */
package com.cyroto.jubao.refresh;

/**
 * GridView刷新任务
 */
final class GridRefreshTask implements Runnable {

	final GridPageController owner;

	GridRefreshTask(GridPageController owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.gridAdapter.notifyDataSetChanged();
		owner.gridView.onRefreshComplete();
	}
}
