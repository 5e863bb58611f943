/*
 * Opens ShareActivity for the current article with the open animation. It passes the article's id,
 * a share title string, the thumbnail path, the share URL and a content text as intent extras.
 */
package com.cyroto.jubao.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cyroto.jubao.R;
import com.cyroto.jubao.helper.ShareHelper;

final class GossipInfoShareClickListener implements View.OnClickListener {

    final GossipInfoActivity activity;

    GossipInfoShareClickListener(GossipInfoActivity infoActivity) {
        activity = infoActivity;
    }

    @Override
    public final void onClick(View view) {
        String infoStr = activity.getResources().getString(R.string.share_content_fuli_info);
        String shareContent = "\u3010" + activity.articleItem.article_title + "\u3011(" + infoStr + ")";
        ShareHelper.getInstance();
        Context context = activity;
        String shareId = activity.articleItem.article_id;
        String shareTitle = activity.getResources().getString(R.string.share_title);
        String iconUrl = activity.thumbPath;
        // shareUrl holds whatever the article callbacks last stored, from the server reply or the
        // cached copy.
        String newsUrl = activity.shareUrl;
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("INTENT_SHARE_ID", shareId);
        intent.putExtra("INTENT_SHARE_TITLE", shareTitle);
        intent.putExtra("INTENT_SHARE_ICONURL", iconUrl);
        intent.putExtra("INTENT_SHARE_NEWSURL", newsUrl);
        intent.putExtra("INTENT_SHARE_CONTENT", shareContent);
        intent.putExtra("INTENT_SHARE_FLAG", true);
        intent.putExtra("INTENT_SHARE_FROM", context.getResources().getString(R.string.cancel_str));
        context.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open, 0);
    }
}
