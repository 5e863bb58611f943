package com.cyroto.playsbox.network.request;

import com.a.a.a.l;
import com.a.a.u;
import com.a.a.v;
import com.cyroto.playsbox.network.JsonRequest;

import java.util.Map;

import org.json.JSONObject;

public final class RequestFactory {

    /**
     * The listener is typed as JSONObject, but it is wired to a string request. SuccessListener
     * casts the response to JSONObject.
     */
    public final l createStringRequest(String url, v<JSONObject> v, u errorListener) {
        return new HeaderStringRequest(this, url, v, errorListener);
    }

    public final JsonRequest createJsonRequest(String url, Map<String, String> params, v<JSONObject> listener, u errorListener) {
        return new HeaderJsonRequest(this, url, params, listener, errorListener);
    }
}
