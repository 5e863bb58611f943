/*
 * Turns a Volley network response into a JSONObject by decoding the body with the charset named in
 * the response headers, and attaches a cache entry built from those headers.
 */
package com.norvivia.json;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectRequest extends JsonRequest<JSONObject> {
	 
    public JsonObjectRequest(String url, Listener<JSONObject> listener,
            ErrorListener errorListener) {
        super(url,  listener, errorListener);
    }
 

    @Override
    protected final Response<JSONObject> parseNetworkResponse(
            NetworkResponse response) {
        Response<JSONObject> result;
        try {
            // HttpHeaderParser falls back to ISO-8859-1 when Content-Type names no charset.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            result = Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // A failure in either decoding or parsing becomes a VolleyError, which Volley passes
            // to the error listener instead of the success listener.
            result = Response.error(new VolleyError(e));
        } catch (JSONException je) {
        	result = Response.error(new VolleyError(je));
        }
        return result;
    }
}
