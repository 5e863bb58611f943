/*
 * Base for GET requests whose parsed result goes to a success listener. Subclasses supply
 * parseNetworkResponse, and the body methods report a UTF-8 JSON content type.
 */
package com.norvivia.json;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyLog;

import java.io.UnsupportedEncodingException;

public abstract class JsonRequest<T> extends Request<T> {

	/** Charset for request. */
	private static final String PROTOCOL_CHARSET = "UTF-8";

	/** Content type for request. */
	private static final String PROTOCOL_CONTENT_TYPE = String.format(
			"application/json; charset=%s", PROTOCOL_CHARSET);

	private final Listener<T> mListener;
	/**
	 * The only constructor sets this to null, so getBody and getPostBody always return null.
	 */
	private final String mRequestBody;

	public JsonRequest(String url, Listener<T> listener,
			final ErrorListener errorListener) {
		// The method is fixed to GET, and no constructor takes another method.
		super(Method.GET, url, errorListener);
		this.mListener = listener;
		this.mRequestBody = null;
	}

	@Override
	protected abstract Response<T> parseNetworkResponse(
			NetworkResponse response);

	@Override
	protected final void deliverResponse(T response) {
		mListener.onResponse(response);
	}

	@Override
	public final String getBodyContentType() {
		return PROTOCOL_CONTENT_TYPE;
	}

	@Override
	public final byte[] getPostBody() {
		// Delegates to getBody so the older and newer body APIs return the same bytes.
		return getBody();
	}

	@Override
	public final String getPostBodyContentType() {
		return PROTOCOL_CONTENT_TYPE;
	}

	@Override
	public final byte[] getBody() {
		try {
			return mRequestBody == null ? null : mRequestBody
					.getBytes(PROTOCOL_CHARSET);
		} catch (UnsupportedEncodingException uee) {
			// An unsupported charset is logged and treated as no body.
			VolleyLog.d(
					"Unsupported Encoding while trying to get the bytes of %s using %s",
					mRequestBody, PROTOCOL_CHARSET);
			return null;
		}
	}
}
