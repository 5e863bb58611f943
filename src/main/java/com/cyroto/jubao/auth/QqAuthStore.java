/*
 * Rebuilds a QQ access-token object from the values kept in the "com_qq_sdk_android" preferences
 * file; nothing here writes that file.
 */
package com.cyroto.jubao.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyroto.jubao.data.to.QQAuth2AccessTO;

public final class QqAuthStore {

    public static QQAuth2AccessTO loadQqToken(Context context) {
        if (context == null) {
            return null;
        } else {
            // Only a null context gives null; when keys are absent the object still comes back,
            // holding empty strings and an expiry of 0.
            final QQAuth2AccessTO accessToken = new QQAuth2AccessTO();
            final SharedPreferences pref = context.getSharedPreferences(
                    "com_qq_sdk_android", Context.MODE_APPEND);
            accessToken.setOpenid(pref.getString("openid", ""));
            accessToken.setAccess_token(pref.getString("access_token", ""));
            accessToken.setExpires_in(pref.getLong("expires_in", 0));
            return accessToken;
        }
    }
}
