package com.cyroto.playsbox.network;

import com.a.a.a.h;
import com.a.a.m_2;
import com.a.a.o;
import com.a.a.p;
import com.a.a.t;
import com.a.a.u;
import com.a.a.v;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequest extends p {

	private Map<String, String> params;
	private v<JSONObject> listener;
	
	/**
	 * Always sends as method 1, which means POST. The params are returned from j() as the request
	 * body.
	 */
	public JsonRequest(String url, Map<String, String> params, v<JSONObject> listener, u errorListener) {
		// 1 = POST
		super(1, url, errorListener);
		
		this.listener = listener;
		this.params = params;
		
	}

	@Override
	protected final t<JSONObject> a(m_2 networkResponse) {
		t result = null;
		try {
            // Decodes the body using the charset taken from the response headers. An unknown
            // charset or body text that is not JSON becomes an error result instead of an
            // exception.
            String jsonString = new String(networkResponse.b, h.a(networkResponse.c));
            result = t.a(new JSONObject(jsonString), h.a(networkResponse));
        } catch (UnsupportedEncodingException e) {
        	result = t.a(new o(e));
        } catch (JSONException je) {
        	result = t.a(new o(je));
        }
		
		return result;
	}

	@Override
	protected final void b(Object response) {
		JSONObject jsonObject = (JSONObject) response;
		
		listener.a(jsonObject);
	}
	
	@Override
	protected final Map<String, String> j() {
		return params;
	}
}
