/*
 * Handles the server's reply to a request that likes one comment, keeping the comment, the tapped
 * like check box and the owning GossipInfoActivity. onNetWorkStart shows the activity's progress
 * helper, and each other callback dismisses it first. On status 0 it updates the box text, the
 * comment's comment_zan flag, the box's enabled state and the adapter's like state, then saves the
 * comment through CommentDao. Any other status shows the server's error_msg as a toast.
 */
package com.cyroto.jubao.ui;

import android.widget.CheckBox;

import com.cyroto.jubao.adapter.CommentAdapter;
import com.cyroto.jubao.data.database.CommentDao;
import com.cyroto.jubao.data.to.CommentItemTO;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.ui.widget.ToastUtil;
import com.cyroto.playsbox.callback.NetWorkSuccessCallback;

import org.json.JSONObject;

final class CommentLikeCallback implements NetWorkSuccessCallback {

    private final CommentItemTO comment;
    private final CheckBox likeBox;
    final GossipInfoActivity activity;

    CommentLikeCallback(GossipInfoActivity infoActivity, CommentItemTO item, CheckBox like) {
        activity = infoActivity;
        comment = item;
        likeBox = like;
    }

    @Override
    public final void onNetWorkDisabled() {
        activity.getHelper().dismiss();
        MessageHelper.getInstance();
        MessageHelper.showNetError(activity.context);
    }

    @Override
    public final void onNetWorkFailure(Throwable exception, String message) {
        activity.getHelper().dismiss();
        MessageHelper.getInstance();
        MessageHelper.showBackDataFailed(activity.context);
    }

    @Override
    public final void onNetWorkStart() {
        activity.getHelper().show();
    }

    @Override
    public final void onNetWorkSuccess(JSONObject root, String[] headers) {
        activity.getHelper().dismiss();
        try {
            if (root.optInt("status") == 0) {
                // The count is raised locally, e.g. "4" is shown as "5", without re-reading it
                // from the server; a count that is not a number throws, and the catch below
                // swallows it and the UI stays unchanged.
                likeBox.setText(CommentAdapter.likedCount(comment));
                comment.comment_zan = true;
                // The box is disabled once the like succeeds, so it takes no more taps until
                // something enables it again.
                likeBox.setEnabled(false);
                activity.commentAdapter.setZanState(likeBox, true);
                // The comment, now with comment_zan set, is written to the local database after
                // the UI has changed; if saving throws, the catch below only prints it and the UI
                // keeps the liked state.
                CommentDao.getInstance(activity.context).saveComment(comment);
            } else {
                String msg = root.optString("error_msg");
                MessageHelper.getInstance();
                ToastUtil.show(activity.context, msg);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
