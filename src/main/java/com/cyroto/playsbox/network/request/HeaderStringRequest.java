/*
 * Request type behind RequestFactory.createJsonObjectRequest: a JsonObjectRequest built from a URL
 * and two listeners, with no params. It overrides header and param lookup only, while parsing and
 * delivery stay with JsonObjectRequest.
 */
package com.cyroto.playsbox.network.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.norvivia.json.JsonObjectRequest;

import java.util.Map;

/**
 * headers and params are always null. getHeaders() returns the parent's headers and getParams()
 * returns null.
 */
final class HeaderStringRequest extends JsonObjectRequest {

    final RequestFactory outer;
    private final Map headers;
    private final Map params;

    HeaderStringRequest(RequestFactory outer, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
        this.outer = outer;
        headers = null;
        params = null;
    }

    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        if (headers != null && !headers.isEmpty()) {
            return headers;
        } else {
            // Null and empty maps both take this path.
            return super.getHeaders();
        }
    }

    @Override
    protected final Map<String, String> getParams() {
        // Under Volley's default getBody, null here means no form-encoded body is sent.
        return params;
    }
}
