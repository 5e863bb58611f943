/*
 * Handles the reply to the level-list request made by UserLevelCache.fetchLevels. On status 0 with
 * a data list, it replaces the "USER_INFO_LEVEL_KEY" preference with that list written by Java
 * serialization and Base64-encoded, which UserLevelCache.loadLevels later decodes. Start, failure
 * and network-disabled callbacks do nothing, so the previously stored list stays.
 */
package com.cyroto.jubao.helper;

import android.content.Context;
import android.util.Base64;

import com.cyroto.jubao.data.to.UserLevelItemTO;
import com.cyroto.jubao.data.to.UserLevelTO;
import com.cyroto.playsbox.json.JsonParser;
import com.cyroto.playsbox.callback.NetWorkSuccessCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import org.json.JSONObject;

final class LevelFetchCallback implements
        NetWorkSuccessCallback {
    final UserLevelCache owner;
    private final Context context;

    LevelFetchCallback(UserLevelCache userLevelCache,
                       Context context) {
        this.owner = userLevelCache;
        this.context = context;
    }

    public final void onNetWorkStart() {
    }

    public final void onNetWorkSuccess(JSONObject data, String[] hasNewDataType) {
        JsonParser.getInstance();
        UserLevelTO entity = JsonParser.fromJson(data.toString(),
                UserLevelTO.class);
        // Any other status, or missing data, leaves the stored value untouched.
        if (null != entity && null != entity
                && null != entity.getData()
                && entity.getStatus() == 0) {
            // UserLevelCache's in-memory list is not refreshed here; it reads this preference only
            // while its own list is still null.
            ArrayList<UserLevelItemTO> levels = entity.data;
            // Replace the stored level list with the fresh one, serialized as Base64
            PreferenceHelper.getInstance(context).remove("USER_INFO_LEVEL_KEY");
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos;
            try {
                oos = new ObjectOutputStream(baos);
                oos.writeObject(levels);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Base64 turns the serialized bytes into text that fits a string preference;
            // Base64.DEFAULT must match the flag loadLevels decodes with.
            byte[] base64 = Base64.encode(baos.toByteArray(), Base64.DEFAULT);
            PreferenceHelper.getInstance(context).putString("USER_INFO_LEVEL_KEY",
                    new String(base64));
        }
    }

    public final void onNetWorkFailure(Throwable error,
                                       String errorMsg) {
    }

    public final void onNetWorkDisabled() {
    }
}
