/*
 * Sends a load-more when the list's last item becomes visible, but only while loadMoreEnabled is
 * true; the loading footer is shown before the request goes out.
 */
package com.cyroto.jubao.refresh;

import android.view.View;

import com.cyroto.playsbox.widget.library.OnLastItemVisibleListener;

/**
 * 加载更多监听器
 */
final class ListLoadMoreListener implements OnLastItemVisibleListener {

	final ListRefreshController owner;

	ListLoadMoreListener(ListRefreshController owner) {
		this.owner = owner;
	}

	@Override
    public final void onLastItemVisible() {
        if (owner.loadMoreEnabled) {
            owner.setListState(View.VISIBLE);
            owner.loadMore();
        }
    }
}
