/*
 * Writes and reads a Weibo Oauth2AccessToken in the "com_weibo_sdk_android" preferences file under
 * the keys uid, access_token and expires_in, so what saveWeiboToken stores is what loadWeiboToken
 * reads back.
 */
package com.cyroto.jubao.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public final class WeiboAuthStore {

    public static Oauth2AccessToken loadWeiboToken(Context context) {
        if (context == null) {
            return null;
        } else {
            final Oauth2AccessToken accessToken = new Oauth2AccessToken();
            final SharedPreferences pref = context.getSharedPreferences(
                    "com_weibo_sdk_android", Context.MODE_APPEND);
            // The stored values are passed to the token through its a and b methods; missing keys
            // yield empty strings and 0 rather than null.
            accessToken.a(pref.getString("uid", ""));
            accessToken.b(pref.getString("access_token", ""));
            accessToken.a(pref.getLong("expires_in", 0L));
            return accessToken;
        }
    }

    public static void saveWeiboToken(Context context, Oauth2AccessToken token) {
        if (context != null && token != null) {
            final SharedPreferences pref = context.getSharedPreferences(
                    "com_weibo_sdk_android", Context.MODE_APPEND);
            final SharedPreferences.Editor editor = pref.edit();
            editor.putString("uid", token.b());
            editor.putString("access_token", token.getToken());
            editor.putLong("expires_in", token.getExpiresTime());
            // commit writes synchronously on the calling thread; a null context or token makes the
            // whole method do nothing.
            editor.commit();
        }
    }
}
