/*
 * Stateless factory that ImageLoader2 uses to build its two request kinds. createJsonObjectRequest
 * takes only a URL and listeners; createJsonRequest is a POST with form params. Each call returns
 * a new request object that is handed this factory.
 */
package com.cyroto.playsbox.network.request;

import com.android.volley.Response;
import com.norvivia.json.JsonObjectRequest;
import com.cyroto.playsbox.network.JsonRequest;

import java.util.Map;

import org.json.JSONObject;

public final class RequestFactory {

    /**
     * A GET request whose reply is parsed as a JSONObject.
     */
    public final JsonObjectRequest createJsonObjectRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        return new HeaderStringRequest(this, url, listener, errorListener);
    }

    public final JsonRequest createJsonRequest(String url, Map<String, String> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        return new HeaderJsonRequest(this, url, params, listener, errorListener);
    }
}
