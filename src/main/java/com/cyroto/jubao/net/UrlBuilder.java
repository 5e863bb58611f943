/*
 * Turns request arguments into Uri objects for the server API without contacting the server. Every
 * public method copies the shared base Uri from ApiUrls.apiUrl into its own Uri.Builder, appends a
 * fixed module and action, and adds query parameters in argument order. A parameter is added only
 * for an argument that StringUtils.isNotEmpty accepts, and then the Uri is built. The methods keep
 * no state of their own and only read that base, so no method depends on another having been
 * called.
 */
package com.cyroto.jubao.net;

import com.cyroto.jubao.data.api.ApiUrls;
import com.cyroto.jubao.helper.StringUtils;

import android.net.Uri;

/**
 * Builds request URIs for the server API. Each method adds two path segments, a module and then an
 * action, to a fresh builder from ApiUrls.apiUrl, so the order of the two path calls
 * matters.
 */
public final class UrlBuilder {

    /**
     * Takes no arguments, so the result is the base Uri plus jubao_comment/post_res_comment with
     * no query string added.
     */
    public static Uri getCommentsUri() {
        // buildUpon gives a new builder seeded from the base Uri, so appending here never alters
        // ApiUrls.apiUrl and each later call starts from the same base.
        Uri.Builder builder = ApiUrls.apiUrl.buildUpon();
        builder.appendPath("jubao_comment");
        builder.appendPath("post_res_comment");
        return builder.build();
    }

    /**
     * Each argument is optional: a value that StringUtils.isNotEmpty rejects leaves its parameter
     * out rather than sending an empty one. For example, uid "42" and activityId "" give the base
     * Uri followed by jubao_draw_prize/draw_prize?uid=42.
     */
    public static Uri getDrawPrizeUri(String uid, String activityId) {
        Uri.Builder builder = ApiUrls.apiUrl.buildUpon();
        builder.appendPath("jubao_draw_prize");
        builder.appendPath("draw_prize");
        if (StringUtils.isNotEmpty(uid)) {
            // appendQueryParameter percent-encodes the value, so callers pass raw strings rather
            // than pre-encoded ones.
            builder.appendQueryParameter("uid", uid);
        }
        if (StringUtils.isNotEmpty(activityId)) {
            builder.appendQueryParameter("activity_id", activityId);
        }
        return builder.build();
    }

    /**
     * Keys are appended in the order lastts, count, res_id. With lastts "0", count "20" and a null
     * resId, the query is ?lastts=0&count=20.
     */
    public static Uri getResourceImagesUri(String lastts, String count, String resId) {
        Uri.Builder builder = ApiUrls.apiUrl.buildUpon();
        builder.appendPath("jubao_resource_lists");
        builder.appendPath("list_images");
        if (StringUtils.isNotEmpty(lastts)) {
            builder.appendQueryParameter("lastts", lastts);
        }
        if (StringUtils.isNotEmpty(count)) {
            builder.appendQueryParameter("count", count);
        }
        if (StringUtils.isNotEmpty(resId)) {
            builder.appendQueryParameter("res_id", resId);
        }
        return builder.build();
    }

    /**
     * Shares the jubao_draw_prize module with getDrawPrizeUri and getWinnersUri, and only the
     * action segment differs. Here uid and activity_id come before the lastts and count pair.
     */
    public static Uri getPrizeDetailUri(String uid, String activityId, String lastts, String count) {
        Uri.Builder builder = ApiUrls.apiUrl.buildUpon();
        builder.appendPath("jubao_draw_prize");
        builder.appendPath("get_prize_detail");
        if (StringUtils.isNotEmpty(uid)) {
            builder.appendQueryParameter("uid", uid);
        }
        if (StringUtils.isNotEmpty(activityId)) {
            builder.appendQueryParameter("activity_id", activityId);
        }
        if (StringUtils.isNotEmpty(lastts)) {
            builder.appendQueryParameter("lastts", lastts);
        }
        if (StringUtils.isNotEmpty(count)) {
            builder.appendQueryParameter("count", count);
        }
        return builder.build();
    }

    public static Uri getFuliUri(String uid, String fuliId) {
        Uri.Builder builder = ApiUrls.apiUrl.buildUpon();
        builder.appendPath("jubao_resource_lists");
        builder.appendPath("get_fuli");
        if (StringUtils.isNotEmpty(uid)) {
            builder.appendQueryParameter("uid", uid);
        }
        if (StringUtils.isNotEmpty(fuliId)) {
            builder.appendQueryParameter("fuli_id", fuliId);
        }
        return builder.build();
    }

    public static Uri getCommentZanUri(String uid, String commentId, String commentUid) {
        Uri.Builder builder = ApiUrls.apiUrl.buildUpon();
        builder.appendPath("jubao_comment");
        builder.appendPath("comment_zan");
        if (StringUtils.isNotEmpty(uid)) {
            builder.appendQueryParameter("uid", uid);
        }
        if (StringUtils.isNotEmpty(commentId)) {
            builder.appendQueryParameter("comment_id", commentId);
        }
        if (StringUtils.isNotEmpty(commentUid)) {
            builder.appendQueryParameter("comment_uid", commentUid);
        }
        return builder.build();
    }

    /**
     * Unlike the other builders that take lastts and count, this one appends type last, after
     * res_id.
     */
    public static Uri getWinnersUri(String lastts, String count, String resId, String type) {
        Uri.Builder builder = ApiUrls.apiUrl.buildUpon();
        builder.appendPath("jubao_draw_prize");
        builder.appendPath("get_winners");
        if (StringUtils.isNotEmpty(lastts)) {
            builder.appendQueryParameter("lastts", lastts);
        }
        if (StringUtils.isNotEmpty(count)) {
            builder.appendQueryParameter("count", count);
        }
        if (StringUtils.isNotEmpty(resId)) {
            builder.appendQueryParameter("res_id", resId);
        }
        if (StringUtils.isNotEmpty(type)) {
            builder.appendQueryParameter("type", type);
        }
        return builder.build();
    }

    public static Uri getRankListUri(String uid, String rankType) {
        Uri.Builder builder = ApiUrls.apiUrl.buildUpon();
        builder.appendPath("jubao_user_rank");
        builder.appendPath("get_rank_list");
        if (StringUtils.isNotEmpty(uid)) {
            builder.appendQueryParameter("uid", uid);
        }
        if (StringUtils.isNotEmpty(rankType)) {
            builder.appendQueryParameter("rank_type", rankType);
        }
        return builder.build();
    }

    public static Uri getArticlesUri(String lastts, String count, String catId) {
        Uri.Builder builder = ApiUrls.apiUrl.buildUpon();
        builder.appendPath("jubao_article");
        builder.appendPath("list_articles");
        if (StringUtils.isNotEmpty(lastts)) {
            builder.appendQueryParameter("lastts", lastts);
        }
        if (StringUtils.isNotEmpty(count)) {
            builder.appendQueryParameter("count", count);
        }
        if (StringUtils.isNotEmpty(catId)) {
            builder.appendQueryParameter("cat_id", catId);
        }
        return builder.build();
    }

    public static Uri getFuliInfoUri(String uid, String resId, String lastts, String count) {
        Uri.Builder builder = ApiUrls.apiUrl.buildUpon();
        builder.appendPath("jubao_resource_lists");
        builder.appendPath("get_fuli_info");
        if (StringUtils.isNotEmpty(uid)) {
            builder.appendQueryParameter("uid", uid);
        }
        if (StringUtils.isNotEmpty(resId)) {
            builder.appendQueryParameter("res_id", resId);
        }
        if (StringUtils.isNotEmpty(lastts)) {
            builder.appendQueryParameter("lastts", lastts);
        }
        if (StringUtils.isNotEmpty(count)) {
            builder.appendQueryParameter("count", count);
        }
        return builder.build();
    }

    public static Uri getResCommentUri(String uid, String resId, String lastts, String count) {
        Uri.Builder builder = ApiUrls.apiUrl.buildUpon();
        builder.appendPath("jubao_comment");
        builder.appendPath("get_res_comment");
        if (StringUtils.isNotEmpty(uid)) {
            builder.appendQueryParameter("uid", uid);
        }
        if (StringUtils.isNotEmpty(resId)) {
            // The resId argument is sent under the key id, not res_id as in the other builders.
            // Renaming the Java argument therefore does not change the key the server receives.
            builder.appendQueryParameter("id", resId);
        }
        if (StringUtils.isNotEmpty(lastts)) {
            builder.appendQueryParameter("lastts", lastts);
        }
        if (StringUtils.isNotEmpty(count)) {
            builder.appendQueryParameter("count", count);
        }
        return builder.build();
    }

    /**
     * Here type comes second, between uid and lastts. The order of the appendQueryParameter calls
     * is the order of keys in the built query string.
     */
    public static Uri getShowsUri(String uid, String type, String lastts, String count) {
        Uri.Builder builder = ApiUrls.apiUrl.buildUpon();
        builder.appendPath("jubao_resource_lists");
        builder.appendPath("list_shows");
        if (StringUtils.isNotEmpty(uid)) {
            builder.appendQueryParameter("uid", uid);
        }
        if (StringUtils.isNotEmpty(type)) {
            builder.appendQueryParameter("type", type);
        }
        if (StringUtils.isNotEmpty(lastts)) {
            builder.appendQueryParameter("lastts", lastts);
        }
        if (StringUtils.isNotEmpty(count)) {
            builder.appendQueryParameter("count", count);
        }
        return builder.build();
    }

    public static Uri getShowInfoUri(String uid, String resId, String lastts, String count) {
        Uri.Builder builder = ApiUrls.apiUrl.buildUpon();
        builder.appendPath("jubao_show");
        builder.appendPath("get_show_info");
        if (StringUtils.isNotEmpty(uid)) {
            builder.appendQueryParameter("uid", uid);
        }
        if (StringUtils.isNotEmpty(resId)) {
            builder.appendQueryParameter("res_id", resId);
        }
        if (StringUtils.isNotEmpty(lastts)) {
            builder.appendQueryParameter("lastts", lastts);
        }
        if (StringUtils.isNotEmpty(count)) {
            builder.appendQueryParameter("count", count);
        }
        return builder.build();
    }

    public static Uri getFuliParticipantsUri(String uid, String resId, String lastts, String count) {
        Uri.Builder builder = ApiUrls.apiUrl.buildUpon();
        builder.appendPath("jubao_resource_lists");
        builder.appendPath("get_fuli_participated_user");
        if (StringUtils.isNotEmpty(uid)) {
            builder.appendQueryParameter("uid", uid);
        }
        if (StringUtils.isNotEmpty(resId)) {
            builder.appendQueryParameter("res_id", resId);
        }
        if (StringUtils.isNotEmpty(lastts)) {
            builder.appendQueryParameter("lastts", lastts);
        }
        if (StringUtils.isNotEmpty(count)) {
            builder.appendQueryParameter("count", count);
        }
        return builder.build();
    }

    /**
     * type is the first key here, so a call with only type and count set yields ?type=…&count=…,
     * with lastts and res_id skipped.
     */
    public static Uri getActivitiesUri(String type, String lastts, String count, String resId) {
        Uri.Builder builder = ApiUrls.apiUrl.buildUpon();
        builder.appendPath("jubao_activity");
        builder.appendPath("list_activity");
        if (StringUtils.isNotEmpty(type)) {
            builder.appendQueryParameter("type", type);
        }
        if (StringUtils.isNotEmpty(lastts)) {
            builder.appendQueryParameter("lastts", lastts);
        }
        if (StringUtils.isNotEmpty(count)) {
            builder.appendQueryParameter("count", count);
        }
        if (StringUtils.isNotEmpty(resId)) {
            builder.appendQueryParameter("res_id", resId);
        }
        return builder.build();
    }
}
