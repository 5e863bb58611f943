/*
 * Rebuilds a Weixin access-token object from the "com_weixin_sdk_android" preferences file,
 * copying openid, access_token, refresh_token, scope and expires_in.
 */
package com.cyroto.jubao.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyroto.jubao.data.to.WeinXinAuth2AccessTO;

public final class WeixinAuthStore {

    public static WeinXinAuth2AccessTO loadWeixinToken(Context context) {
        if (context == null) {
            return null;
        } else {
            // A null context gives null; absent keys give empty strings and an expiry of 0, so
            // callers must test for empty values, not null.
            final WeinXinAuth2AccessTO accessToken = new WeinXinAuth2AccessTO();
            final SharedPreferences pref = context.getSharedPreferences(
                    "com_weixin_sdk_android", Context.MODE_APPEND);
            accessToken.setOpenid(pref.getString("openid", ""));
            accessToken.setAccess_token(pref.getString("access_token", ""));
            accessToken.setRefresh_token(pref.getString("refresh_token", ""));
            accessToken.setScope(pref.getString("scope", ""));
            accessToken.setExpires_in(pref.getLong("expires_in", 0));
            return accessToken;
        }
    }
}
