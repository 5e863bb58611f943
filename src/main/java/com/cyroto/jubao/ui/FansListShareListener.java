/*
 * Builds share text for the fans list screen and hands it to ShareHelper. The text is one
 * resource, the activity name wrapped in # marks, then two more resources. activity_id is the
 * share id, the share_title resource is the title and activity_thumb_pic is the image, so
 * activityItem must be set before a click.
 */
package com.cyroto.jubao.ui;

import android.view.View;

import com.cyroto.jubao.R;
import com.cyroto.jubao.helper.ShareHelper;

final class FansListShareListener implements View.OnClickListener {
    final FansListActivity activity;

    FansListShareListener(FansListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        StringBuilder content = new StringBuilder();
        content.append(this.activity.getResources().getString(R.string.share_content_fuli_ing));
        content.append("#").append(this.activity.activityItem.activity_name).append("#");
        content.append(this.activity.getResources().getString(R.string.share_content_fuli2));
        content.append(this.activity.getResources().getString(R.string.share_content_fuli3));

        ShareHelper.getInstance();
        ShareHelper.startShare(this.activity.context, this.activity.activityItem.activity_id, this.activity
                .getResources().getString(R.string.share_title), content.toString(), this.activity.activityItem
                .activity_thumb_pic);
    }
}
