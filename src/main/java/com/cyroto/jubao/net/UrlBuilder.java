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
     * Takes no parameters, so the URI carries only the base from the factory and the two path
     * segments; any comment fields must be sent some other way.
     */
    public static Uri getCommentsUri() {
        Uri.Builder builder = ApiUrls.apiUrl.buildUpon();
        builder.appendPath("jubao_comment");
        builder.appendPath("post_res_comment");
        return builder.build();
    }

    public static Uri getDrawPrizeUri(String str, String str2) {
        Uri.Builder builder = ApiUrls.apiUrl.buildUpon();
        builder.appendPath("jubao_draw_prize");
        builder.appendPath("draw_prize");
        // Each query parameter is added only when its argument is neither null nor empty, so
        // callers may pass null to leave a parameter out rather than send it blank.
        if (StringUtils.isNotEmpty(str)) {
            builder.appendQueryParameter("uid", str);
        }
        if (StringUtils.isNotEmpty(str2)) {
            builder.appendQueryParameter("activity_id", str2);
        }
        return builder.build();
    }

    /**
     * Paged list: lastts marks where the previous page ended and count is the page size. Both are
     * passed as strings and are not checked as numbers here.
     */
    public static Uri getResourceImagesUri(String str, String str2, String str3) {
        Uri.Builder builder = ApiUrls.apiUrl.buildUpon();
        builder.appendPath("jubao_resource_lists");
        builder.appendPath("list_images");
        if (StringUtils.isNotEmpty(str)) {
            builder.appendQueryParameter("lastts", str);
        }
        if (StringUtils.isNotEmpty(str2)) {
            builder.appendQueryParameter("count", str2);
        }
        if (StringUtils.isNotEmpty(str3)) {
            builder.appendQueryParameter("res_id", str3);
        }
        return builder.build();
    }

    public static Uri getPrizeDetailUri(String str, String str2, String str3, String str4) {
        Uri.Builder builder = ApiUrls.apiUrl.buildUpon();
        builder.appendPath("jubao_draw_prize");
        builder.appendPath("get_prize_detail");
        if (StringUtils.isNotEmpty(str)) {
            builder.appendQueryParameter("uid", str);
        }
        if (StringUtils.isNotEmpty(str2)) {
            builder.appendQueryParameter("activity_id", str2);
        }
        if (StringUtils.isNotEmpty(str3)) {
            builder.appendQueryParameter("lastts", str3);
        }
        if (StringUtils.isNotEmpty(str4)) {
            builder.appendQueryParameter("count", str4);
        }
        return builder.build();
    }

    public static Uri getFuliUri(String str, String str2) {
        Uri.Builder builder = ApiUrls.apiUrl.buildUpon();
        builder.appendPath("jubao_resource_lists");
        builder.appendPath("get_fuli");
        if (StringUtils.isNotEmpty(str)) {
            builder.appendQueryParameter("uid", str);
        }
        if (StringUtils.isNotEmpty(str2)) {
            builder.appendQueryParameter("fuli_id", str2);
        }
        return builder.build();
    }

    public static Uri getCommentZanUri(String str, String str2, String str3) {
        Uri.Builder builder = ApiUrls.apiUrl.buildUpon();
        builder.appendPath("jubao_comment");
        builder.appendPath("comment_zan");
        if (StringUtils.isNotEmpty(str)) {
            builder.appendQueryParameter("uid", str);
        }
        if (StringUtils.isNotEmpty(str2)) {
            builder.appendQueryParameter("comment_id", str2);
        }
        if (StringUtils.isNotEmpty(str3)) {
            builder.appendQueryParameter("comment_uid", str3);
        }
        return builder.build();
    }

    /**
     * Argument order is lastts, count, res_id, type. It is not the same across methods, so check
     * each signature before passing positional strings.
     */
    public static Uri getWinnersUri(String str, String str2, String str3, String str4) {
        Uri.Builder builder = ApiUrls.apiUrl.buildUpon();
        builder.appendPath("jubao_draw_prize");
        builder.appendPath("get_winners");
        if (StringUtils.isNotEmpty(str)) {
            builder.appendQueryParameter("lastts", str);
        }
        if (StringUtils.isNotEmpty(str2)) {
            builder.appendQueryParameter("count", str2);
        }
        if (StringUtils.isNotEmpty(str3)) {
            builder.appendQueryParameter("res_id", str3);
        }
        if (StringUtils.isNotEmpty(str4)) {
            builder.appendQueryParameter("type", str4);
        }
        return builder.build();
    }

    public static Uri getRankListUri(String str, String str2) {
        Uri.Builder builder = ApiUrls.apiUrl.buildUpon();
        builder.appendPath("jubao_user_rank");
        builder.appendPath("get_rank_list");
        if (StringUtils.isNotEmpty(str)) {
            builder.appendQueryParameter("uid", str);
        }
        if (StringUtils.isNotEmpty(str2)) {
            builder.appendQueryParameter("rank_type", str2);
        }
        return builder.build();
    }

    public static Uri getArticlesUri(String str, String str2, String str3) {
        Uri.Builder builder = ApiUrls.apiUrl.buildUpon();
        builder.appendPath("jubao_article");
        builder.appendPath("list_articles");
        if (StringUtils.isNotEmpty(str)) {
            builder.appendQueryParameter("lastts", str);
        }
        if (StringUtils.isNotEmpty(str2)) {
            builder.appendQueryParameter("count", str2);
        }
        if (StringUtils.isNotEmpty(str3)) {
            builder.appendQueryParameter("cat_id", str3);
        }
        return builder.build();
    }

    public static Uri getFuliInfoUri(String str, String str2, String str3, String str4) {
        Uri.Builder builder = ApiUrls.apiUrl.buildUpon();
        builder.appendPath("jubao_resource_lists");
        builder.appendPath("get_fuli_info");
        if (StringUtils.isNotEmpty(str)) {
            builder.appendQueryParameter("uid", str);
        }
        if (StringUtils.isNotEmpty(str2)) {
            builder.appendQueryParameter("res_id", str2);
        }
        if (StringUtils.isNotEmpty(str3)) {
            builder.appendQueryParameter("lastts", str3);
        }
        if (StringUtils.isNotEmpty(str4)) {
            builder.appendQueryParameter("count", str4);
        }
        return builder.build();
    }

    /**
     * The resource is sent as "id" here, not "res_id" as in the other resource calls.
     */
    public static Uri getResCommentUri(String str, String str2, String str3, String str4) {
        Uri.Builder builder = ApiUrls.apiUrl.buildUpon();
        builder.appendPath("jubao_comment");
        builder.appendPath("get_res_comment");
        if (StringUtils.isNotEmpty(str)) {
            builder.appendQueryParameter("uid", str);
        }
        if (StringUtils.isNotEmpty(str2)) {
            builder.appendQueryParameter("id", str2);
        }
        if (StringUtils.isNotEmpty(str3)) {
            builder.appendQueryParameter("lastts", str3);
        }
        if (StringUtils.isNotEmpty(str4)) {
            builder.appendQueryParameter("count", str4);
        }
        return builder.build();
    }

    public static Uri getShowsUri(String str, String str2, String str3, String str4) {
        Uri.Builder builder = ApiUrls.apiUrl.buildUpon();
        builder.appendPath("jubao_resource_lists");
        builder.appendPath("list_shows");
        if (StringUtils.isNotEmpty(str)) {
            builder.appendQueryParameter("uid", str);
        }
        if (StringUtils.isNotEmpty(str2)) {
            builder.appendQueryParameter("type", str2);
        }
        if (StringUtils.isNotEmpty(str3)) {
            builder.appendQueryParameter("lastts", str3);
        }
        if (StringUtils.isNotEmpty(str4)) {
            builder.appendQueryParameter("count", str4);
        }
        return builder.build();
    }

    public static Uri getShowInfoUri(String str, String str2, String str3, String str4) {
        Uri.Builder builder = ApiUrls.apiUrl.buildUpon();
        builder.appendPath("jubao_show");
        builder.appendPath("get_show_info");
        if (StringUtils.isNotEmpty(str)) {
            builder.appendQueryParameter("uid", str);
        }
        if (StringUtils.isNotEmpty(str2)) {
            builder.appendQueryParameter("res_id", str2);
        }
        if (StringUtils.isNotEmpty(str3)) {
            builder.appendQueryParameter("lastts", str3);
        }
        if (StringUtils.isNotEmpty(str4)) {
            builder.appendQueryParameter("count", str4);
        }
        return builder.build();
    }

    public static Uri getFuliParticipantsUri(String str, String str2, String str3, String str4) {
        Uri.Builder builder = ApiUrls.apiUrl.buildUpon();
        builder.appendPath("jubao_resource_lists");
        builder.appendPath("get_fuli_participated_user");
        if (StringUtils.isNotEmpty(str)) {
            builder.appendQueryParameter("uid", str);
        }
        if (StringUtils.isNotEmpty(str2)) {
            builder.appendQueryParameter("res_id", str2);
        }
        if (StringUtils.isNotEmpty(str3)) {
            builder.appendQueryParameter("lastts", str3);
        }
        if (StringUtils.isNotEmpty(str4)) {
            builder.appendQueryParameter("count", str4);
        }
        return builder.build();
    }

    /**
     * Unlike most methods, type comes first and res_id last.
     */
    public static Uri getActivitiesUri(String str, String str2, String str3, String str4) {
        Uri.Builder builder = ApiUrls.apiUrl.buildUpon();
        builder.appendPath("jubao_activity");
        builder.appendPath("list_activity");
        if (StringUtils.isNotEmpty(str)) {
            builder.appendQueryParameter("type", str);
        }
        if (StringUtils.isNotEmpty(str2)) {
            builder.appendQueryParameter("lastts", str2);
        }
        if (StringUtils.isNotEmpty(str3)) {
            builder.appendQueryParameter("count", str3);
        }
        if (StringUtils.isNotEmpty(str4)) {
            builder.appendQueryParameter("res_id", str4);
        }
        return builder.build();
    }
}
