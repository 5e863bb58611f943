package com.cyroto.playsbox.network.request;

import com.a.a.a.l;
import com.a.a.u;
import com.a.a.v;

import java.util.Map;

/**
 * headers and params are always null. g() returns the parent's headers and j() returns null.
 */
final class HeaderStringRequest extends l {

    final RequestFactory outer;
    private final Map headers;
    private final Map params;

    HeaderStringRequest(RequestFactory outer, String s, v stringListener, u errorListener) {
        super(s, stringListener, errorListener);
        this.outer = outer;
        headers = null;
        params = null;
    }

    @Override
    public final Map<String, String> g() {
        if (headers != null && !headers.isEmpty()) {
            return headers;
        } else {
            return super.g();
        }
    }

    @Override
    protected final Map<String, String> j() {
        return params;
    }
}
