/*
 * Wraps one target Uri and sends JSON requests to it through the imageLoader inherited from
 * BaseHelper, using requestJson or, with a parameter map, requestJsonWithParams.
 */
package com.cyroto.jubao.request;

import android.net.Uri;
import com.cyroto.playsbox.helper.BaseHelper;
import com.cyroto.playsbox.callback.NetWorkSuccessCallback;

import java.util.Map;

public final class HttpRequest extends BaseHelper {
	
	private Uri uri;
	
	public HttpRequest() {}
	
	public HttpRequest(Uri uri) {
		this.uri = uri;
	}
	
	public final void setUri(Uri uri) {
		this.uri = uri;
	}
	
	/**
	 * The Uri must first be set by the constructor or by setUri; a null uri fails here.
	 */
	public final void get(NetWorkSuccessCallback success) {
		imageLoader.requestJson(uri.toString(), success);
	}
	
	public final void post(NetWorkSuccessCallback success, Map<String, String> params) {
		imageLoader.requestJsonWithParams(uri.toString(), params, success);
	}

}
