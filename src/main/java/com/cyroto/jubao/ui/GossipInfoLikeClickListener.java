/*
 * Click listener for a comment's like check box: for a logged-in user it passes the box to
 * GossipInfoActivity.likeComment, otherwise it starts LoginActivity with the same jump extras used
 * for commenting.
 */
package com.cyroto.jubao.ui;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.cyroto.jubao.helper.LoginManager;

final class GossipInfoLikeClickListener implements View.OnClickListener {

    final GossipInfoActivity activity;

    GossipInfoLikeClickListener(GossipInfoActivity infoActivity) {
        activity = infoActivity;
    }

    @Override
    public final void onClick(View view) {
        // The cast expects the listener to be set on a CheckBox; any other view type throws
        // ClassCastException.
        CheckBox v = (CheckBox) view;
        if (LoginManager.getInstance().isLoggedIn()) {
            GossipInfoActivity.likeComment(activity, v);
        } else {
            Intent intent = new Intent();
            intent.setClass(activity.context, LoginActivity.class);
            intent.putExtra("INTENT_JUMP_FROM_ACTIVITY_FLAG_KEY",
                    "INTENT_FROM_COMMENT_FLAG_KEY");
            activity.context.startActivity(intent);
        }

    }

}
