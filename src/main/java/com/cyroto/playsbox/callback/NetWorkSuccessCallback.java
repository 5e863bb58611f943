/*
 * Adds the success hook; SuccessListener passes null as the second argument.
 */
package com.cyroto.playsbox.callback;

import org.json.JSONObject;

public interface NetWorkSuccessCallback
    extends NetWorkCallback
{

    public abstract void onNetWorkSuccess(JSONObject result, String[] hasNewDataType);
}
