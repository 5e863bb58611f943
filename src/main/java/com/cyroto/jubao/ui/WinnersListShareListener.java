/*
 * Shares the winners list through ShareHelper. The text is share_content_activity_fuli1, the
 * activity's title in # marks, then share_content_activity_fuli2. showId is the id, the
 * share_title resource is the title, and the activity's url goes in the last argument, where the
 * other share listeners pass a picture.
 */
package com.cyroto.jubao.ui;

import android.view.View;

import com.cyroto.jubao.R;
import com.cyroto.jubao.helper.ShareHelper;

final class WinnersListShareListener implements View.OnClickListener {
    final WinnersListActivity activity;

    WinnersListShareListener(WinnersListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        StringBuilder content = new StringBuilder();
        content.append(this.activity.getResources().getString(R.string.share_content_activity_fuli1));
        content.append("#").append(this.activity.title).append("#");
        content.append(this.activity.getResources().getString(R.string.share_content_activity_fuli2));
        ShareHelper.getInstance();
        ShareHelper.startShare(this.activity.context, this.activity.showId, this.activity.getResources()
                .getString(R.string.share_title), content.toString(), this.activity.url);
    }
}
