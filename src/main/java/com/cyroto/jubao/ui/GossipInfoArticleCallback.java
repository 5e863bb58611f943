/*
 * Loads one article's details for GossipInfoActivity and falls back to the stored copy when the
 * network is off or the request fails. Both fallbacks read the cached ArticleInfoTO for the
 * current article_id. With no cached content they show the error view; otherwise they hide the
 * loading view, take the share URL, mark the page as cached and display it with the flag false. A
 * successful reply is parsed into ArticleInfoTO, its data becomes the activity's articleInfo and
 * share URL, and the article is displayed with the flag true.
 */
package com.cyroto.jubao.ui;

import android.view.View;

import com.cyroto.jubao.data.database.ArticleInfoDao;
import com.cyroto.jubao.data.to.ArticleInfoTO;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.helper.StringUtils;
import com.cyroto.jubao.ui.widget.ToastUtil;
import com.cyroto.playsbox.json.JsonParser;
import com.cyroto.playsbox.callback.NetWorkSuccessCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class GossipInfoArticleCallback implements NetWorkSuccessCallback {

    final GossipInfoActivity activity;

    GossipInfoArticleCallback(GossipInfoActivity infoActivity) {
        activity = infoActivity;
    }

    @Override
    public final void onNetWorkDisabled() {
        activity.articleInfo = ArticleInfoDao.getInstance(activity.context).queryArticleInfo(activity.articleItem.article_id);
        // A cached row with empty content counts as missing, so a partly stored article shows the
        // error view instead of a blank page.
        if (activity.articleInfo == null || !StringUtils.isNotEmpty(activity.articleInfo.article_content)) {
            GossipInfoActivity.showError(activity);
            MessageHelper.getInstance();
            MessageHelper.showNetError(activity.context);
        } else {
            activity.setLoadingVisibility(View.GONE);
            activity.shareUrl = activity.articleInfo.article_share_url;
            GossipInfoActivity.markFromCache(activity);
            GossipInfoActivity.displayArticle(activity, false);
        }
    }

    @Override
    public final void onNetWorkFailure(Throwable exception, String message) {
        activity.articleInfo = ArticleInfoDao.getInstance(activity.context).queryArticleInfo(activity.articleItem.article_id);
        if (activity.articleInfo == null || !StringUtils.isNotEmpty(activity.articleInfo.article_content)) {
            GossipInfoActivity.showError(activity);
            MessageHelper.getInstance();
            MessageHelper.showBackDataFailed(activity.context);
        } else {
            activity.setLoadingVisibility(View.GONE);
            activity.shareUrl = activity.articleInfo.article_share_url;
            GossipInfoActivity.markFromCache(activity);
            GossipInfoActivity.displayArticle(activity, false);
        }
    }

    @Override
    public final void onNetWorkStart() {
        activity.setLoadingVisibility(View.VISIBLE);
    }

    @Override
    public final void onNetWorkSuccess(JSONObject response, String[] headers) {
        ArticleInfoTO article;
        JsonParser.getInstance();
        article = JsonParser.fromJson(response.toString(), ArticleInfoTO.class);
        if (article == null) {
            GossipInfoActivity.showError(activity);
            MessageHelper.getInstance();
            MessageHelper.showBackDataError(activity.context);
        } else if (article.getStatus() == -1) {
            GossipInfoActivity.showError(activity);
            MessageHelper.getInstance();
            ToastUtil.show(activity.context, article.getError_msg());
        } else if (article != null && article.getData() != null) {
            activity.articleInfo = article.getData();
            activity.shareUrl = activity.articleInfo.article_share_url;
            try {
                // The picture array is read from the raw reply and kept as JSON text in
                // article_pics_str; a JSONException here is only printed, and the article is still
                // displayed.
                JSONObject dataJson = response.getJSONObject("data");
                if (dataJson != null) {
                    JSONArray dataArray = dataJson.optJSONArray("article_pics");
                    if (dataArray != null) {
                        activity.articleInfo.article_pics_str = dataArray.toString();
                    }
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            GossipInfoActivity.displayArticle(activity, true);
        } else {
            GossipInfoActivity.showError(activity);
            MessageHelper.getInstance();
            ToastUtil.show(activity.context, article.getError_msg());
        }
    }
}
