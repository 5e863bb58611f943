/*
 * Receives page replies for the television grid and reads and writes the fragment's adapter, grid
 * and refreshing flag directly. A pull-down reply first refreshes the banner. It then replaces the
 * items and re-arms paging, or, for an empty or unparsed reply, shows a one-column empty state and
 * allows only pull-from-start. A pull-up reply appends the next page. An empty page stops paging
 * and shows a hint, and any exception shows the data-failed message.
 */
package com.cyroto.jubao.ui.fragment;

import android.view.View;

import com.cyroto.jubao.data.to.ShowTO;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.refresh.PullDataListener;
import com.cyroto.playsbox.json.JsonParser;
import com.cyroto.playsbox.widget.library.PullMode;

import org.json.JSONObject;

final class PullRefreshListener implements PullDataListener {
    final TelevisionFragment television;

    PullRefreshListener(TelevisionFragment television) {
        this.television = television;
    }

    @Override
    public final void pullDownDataBackListener(JSONObject response, String[] params) {
        if (this.television.bannerView != null) {
            this.television.bannerView.setPrompt(View.VISIBLE);
            this.television.bannerView.updataBannerInfo();
        }
        JsonParser.getInstance();
        ShowTO video = JsonParser.fromJson(response.toString(), ShowTO.class);
        if (video == null || video.getData() == null || video.getData().size() <= 0) {
            // Old items are cleared only while the fragment's refreshing flag is set, and the flag
            // is reset here; otherwise the previous items are kept.
            if (this.television.refreshing) {
                this.television.adapter.getItems().clear();
                this.television.refreshing = false;
            }
            // The empty state uses one column; the next non-empty pull-down reply sets three
            // columns again.
            this.television.pullRefreshGridView.getRefreshableView().setNumColumns(1);
            this.television.adapter.updateEmptyState();
            // Allowing only pull-from-start means no next page is requested after an empty reply.
            this.television.pullRefreshGridView.setMode(PullMode.PULL_FROM_START);
            return;
        }
        this.television.pullRefreshGridView.getRefreshableView().setNumColumns(3);
        this.television.adapter.setItems(video.getData());
        // loadMore reads the last adapter item, so it must run after setItems has filled the
        // adapter.
        this.television.loadMore();
    }

    @Override
    public final void pullUpDataBackListener(JSONObject response, String[] params) {
        // Only this handler catches exceptions; an exception in the pull-down path is not caught
        // here.
        try {
            JsonParser.getInstance();
            ShowTO videoBack = JsonParser.fromJson(response.toString(), ShowTO.class);
            if (videoBack == null || videoBack.getData() == null || videoBack.getData().size() <= 0) {
                // An empty page ends paging until a pull-down reply calls loadMore again.
                this.television.pullRefreshGridView.setMode(PullMode.PULL_FROM_START);
                MessageHelper.getInstance();
                MessageHelper.showLoadMoreHint(this.television.activity);
                return;
            }
            this.television.adapter.appendItems(videoBack.getData());
            this.television.loadMore();
        } catch (Exception e) {
            MessageHelper.getInstance();
            MessageHelper.showBackDataFailed(this.television.activity);
        }
    }
}
