/*
 * Copies the watched view's focus state into GossipInfoActivity.commentFocused;
 * GossipInfoScrollListener does not move the input layout while it is true.
 */
package com.cyroto.jubao.ui;

import android.view.View;

final class GossipInfoFocusChangeListener implements View.OnFocusChangeListener {

    final GossipInfoActivity activity;

    GossipInfoFocusChangeListener(GossipInfoActivity infoActivity) {
        activity = infoActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        activity.commentFocused = hasFocus;

    }

}
