/*
 * Fills GossipInfoActivity's comment list with one page of comments from the server. The footer's
 * loading state is refreshed when the request starts. On a missing network or a failure, the
 * footer is updated with null and the adapter's empty state is refreshed. A parsed page with items
 * is appended to the adapter and passed to updateFooter, while an empty page or a reply without
 * data only updates the footer and the empty state.
 */
package com.cyroto.jubao.ui;

import com.cyroto.jubao.data.to.CommentTO;
import com.cyroto.playsbox.json.JsonParser;
import com.cyroto.playsbox.callback.NetWorkSuccessCallback;

import org.json.JSONObject;

final class GossipInfoCommentsCallback implements NetWorkSuccessCallback {

    final GossipInfoActivity activity;

    GossipInfoCommentsCallback(GossipInfoActivity infoActivity) {
        activity = infoActivity;
    }

    @Override
    public final void onNetWorkDisabled() {
        GossipInfoActivity.updateFooter(activity, null);
        activity.commentAdapter.updateEmptyState();
    }

    @Override
    public final void onNetWorkFailure(Throwable exception, String message) {
        GossipInfoActivity.updateFooter(activity, null);
        activity.commentAdapter.updateEmptyState();
    }

    @Override
    public final void onNetWorkStart() {
        activity.footerLoading.refresh();
    }

    @Override
    public final void onNetWorkSuccess(JSONObject root, String[] headers) {
        JsonParser.getInstance();
        CommentTO comments;
        comments = JsonParser.fromJson(root.toString(), CommentTO.class);
        // A reply that does not parse refreshes only the empty state and leaves the footer as
        // onNetWorkStart set it.
        if (comments == null) {
            activity.commentAdapter.updateEmptyState();
        } else if (comments != null && comments.getData() != null) {
            if (comments.getData().size() > 0) {
                activity.commentAdapter.appendItems(comments.getData());
                GossipInfoActivity.updateFooter(activity, comments.getData());
            } else {
                GossipInfoActivity.updateFooter(activity, comments.getData());
                activity.commentAdapter.updateEmptyState();
            }
        } else {
            GossipInfoActivity.updateFooter(activity, null);
            activity.commentAdapter.updateEmptyState();
        }
    }
}
