/*
 * A Volley POST request that sends a map of form parameters and delivers the reply to a listener
 * as a JSONObject. Volley calls parseNetworkResponse to turn raw bytes into a result. When that
 * result is a success, Volley hands it to deliverResponse; failures go to the error listener given
 * to the constructor.
 */
package com.cyroto.playsbox.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequest extends Request {

	private Map<String, String> params;
	private Response.Listener<JSONObject> listener;
	
	/**
	 * Always sends as method 1, which means POST. The params are returned from getParams() as the request
	 * body.
	 */
	public JsonRequest(String url, Map<String, String> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(Method.POST, url, errorListener);
		
		this.listener = listener;
		this.params = params;
		
	}

	@Override
	protected final Response<JSONObject> parseNetworkResponse(NetworkResponse networkResponse) {
		Response result = null;
		try {
            // Decodes using the charset from the Content-Type header, or Volley's default when the
            // header names none.
            String jsonString = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
            // Attaches cache headers parsed from the response so that Volley's cache can store and
            // reuse the entry.
            result = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (UnsupportedEncodingException e) {
        	// An unknown charset and malformed JSON both become a ParseError, which reaches the
        	// error listener instead of deliverResponse.
        	result = Response.error(new ParseError(e));
        } catch (JSONException je) {
        	result = Response.error(new ParseError(je));
        }
		
		return result;
	}

	@Override
	protected final void deliverResponse(Object response) {
		// Only successful parses reach this method, and each one carries the JSONObject built in
		// parseNetworkResponse.
		listener.onResponse((JSONObject) response);
	}
	
	@Override
	protected final Map<String, String> getParams() {
		// Volley form-encodes this map as the POST body; a null or empty map gives no body.
		return params;
	}
}
