/*
 * Click listener for sending a comment: for a logged-in user it submits the comment through
 * GossipInfoActivity, otherwise it starts LoginActivity with an extra that marks the jump as
 * coming from commenting.
 */
package com.cyroto.jubao.ui;

import android.content.Intent;
import android.view.View;

import com.cyroto.jubao.helper.LoginManager;

final class GossipInfoCommentClickListener implements View.OnClickListener {

    final GossipInfoActivity activity;

    GossipInfoCommentClickListener(GossipInfoActivity infoActivity) {
        activity = infoActivity;
    }

    @Override
    public final void onClick(View view) {
        if (LoginManager.getInstance().isLoggedIn()) {
            GossipInfoActivity.submitComment(activity);
            return;
        } else {
            Intent intent = new Intent();
            intent.setClass(activity.context, LoginActivity.class);
            intent.putExtra("INTENT_JUMP_FROM_ACTIVITY_FLAG_KEY",
                    "INTENT_FROM_COMMENT_FLAG_KEY");
            activity.context.startActivity(intent);
        }
    }
}
