/*
 * Connects the grid's two pull gestures to the controller: each gesture does nothing when its
 * request is null, otherwise it stamps the refresh time and then starts the matching load.
 */
package com.cyroto.jubao.refresh;

import com.cyroto.playsbox.widget.gridview.HeaderGridView;
import com.cyroto.playsbox.widget.library.OnRefreshListener2;

/**
 * GridView刷新监听器
 */
final class GridRefreshListener implements OnRefreshListener2<HeaderGridView> {

	final GridRefreshController owner;

	GridRefreshListener(GridRefreshController owner) {
		this.owner = owner;
	}

	@Override
	public final void onPullDownToRefresh() {
		if (owner.pullDownRequest != null) {
			owner.updateRefreshTime();
			owner.loadPullDown();
		}
	}

	@Override
	public final void onPullUpToRefresh() {
		if (owner.pullUpRequest != null) {
			owner.updateRefreshTime();
			owner.loadPullUp();
		}
	}
}
