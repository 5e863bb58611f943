package com.cyroto.playsbox.network.request;

import com.a.a.u;
import com.a.a.v;
import com.cyroto.playsbox.network.JsonRequest;

import java.util.Map;

/**
 * headers is always null, so g() always falls back to the parent's headers.
 */
final class HeaderJsonRequest extends JsonRequest {

    final RequestFactory outer;
    private final Map headers;

    HeaderJsonRequest(RequestFactory outer, String s, Map params, v jsonObjectListener, u errorListener) {
        super(s, params, jsonObjectListener, errorListener);
        this.outer = outer;
        headers = null;
    }

    @Override
    public final Map<String, String> g() {
        if (headers != null && !headers.isEmpty()) {
            return headers;
        } else {
            return super.g();
        }
    }
    
}
