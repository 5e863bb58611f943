/*
 * Handles the server's reply to posting a comment on the article screen. The submit button is
 * disabled when the request starts and enabled again in each other callback, so it takes no taps
 * while a request is pending; errors show the matching MessageHelper message. A successful reply
 * is parsed into CommentDefaultTO. When its status is 0 and it has data, the input is cleared, the
 * new comment is added to the adapter and the list jumps to position 1.
 */
package com.cyroto.jubao.ui;

import android.widget.ListView;

import com.cyroto.jubao.data.to.CommentDefaultTO;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.ui.widget.ToastUtil;
import com.cyroto.playsbox.json.JsonParser;
import com.cyroto.playsbox.callback.NetWorkSuccessCallback;

import org.json.JSONObject;

final class GossipInfoReplyCallback implements NetWorkSuccessCallback {

    final GossipInfoActivity activity;


    GossipInfoReplyCallback(GossipInfoActivity infoActivity) {
        activity = infoActivity;
    }

    @Override
    public final void onNetWorkDisabled() {
        activity.commentSubmit.setEnabled(true);
        MessageHelper.getInstance();
        MessageHelper.showNetError(activity.context);
    }

    @Override
    public final void onNetWorkFailure(Throwable exception, String message) {
        activity.commentSubmit.setEnabled(true);
        MessageHelper.getInstance();
        MessageHelper.showBackDataFailed(activity.context);
    }

    @Override
    public final void onNetWorkStart() {
        activity.commentSubmit.setEnabled(false);
    }

    @Override
    public final void onNetWorkSuccess(JSONObject response, String[] headers) {
        CommentDefaultTO data;
        activity.commentSubmit.setEnabled(true);
        // The soft keyboard is hidden on any reply that arrives, including one that reports an
        // error.
        GossipInfoActivity.hideSoftInput(activity);
        JsonParser.getInstance();
        data = JsonParser.fromJson(response.toString(), CommentDefaultTO.class);
        if (data != null) {
            if (data.getStatus() == 0 && data.getData() != null) {
                activity.commentEdit.setText("");
                activity.commentAdapter.addItem(data.getData());
                ListView listView = (ListView) activity.listView.getRootView();
                listView.setSelection(1);
            } else {
                MessageHelper.getInstance();
                ToastUtil.show(activity.context, data.getError_msg());
            }
        } else {
            MessageHelper.getInstance();
            MessageHelper.showBackDataError(activity.context);
        }

    }

}
