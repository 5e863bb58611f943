/*
 * Connects the list's pull-down and pull-up gestures to the controller; a null request makes its
 * gesture do nothing, otherwise the last-updated label is refreshed before the matching load
 * starts.
 */
package com.cyroto.jubao.refresh;

import com.cyroto.playsbox.listview.CustomListView;
import com.cyroto.playsbox.widget.library.OnRefreshListener2;

/**
 * ListView刷新监听器
 */
final class ListRefreshListener implements OnRefreshListener2<CustomListView> {

	final ListRefreshController owner;

	ListRefreshListener(ListRefreshController owner) {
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
