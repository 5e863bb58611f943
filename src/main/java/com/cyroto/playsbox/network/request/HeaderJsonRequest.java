/*
 * POST JSON request type returned by RequestFactory.createJsonRequest. It passes the URL, params
 * and both listeners straight to JsonRequest. Parsing, delivery and the form body all come from
 * JsonRequest; only getHeaders is overridden.
 */
package com.cyroto.playsbox.network.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.cyroto.playsbox.network.JsonRequest;

import java.util.Map;

/**
 * headers is always null, so getHeaders() always falls back to the parent's headers.
 */
final class HeaderJsonRequest extends JsonRequest {

    final RequestFactory outer;
    private final Map headers;

    HeaderJsonRequest(RequestFactory outer, String url, Map params, Response.Listener listener, Response.ErrorListener errorListener) {
        super(url, params, listener, errorListener);
        this.outer = outer;
        headers = null;
    }

    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        // An empty map also falls back, so only a non-empty map would replace the default headers.
        if (headers != null && !headers.isEmpty()) {
            return headers;
        } else {
            return super.getHeaders();
        }
    }
    
}
