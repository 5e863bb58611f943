package com.cyroto.playsbox.network;

import android.content.Context;

import com.a.a.a.o;
import com.a.a.p;
import com.a.a.s;

public class RequestManager {
	
	private static final String TAG = RequestManager.class.getSimpleName();
	
	private static RequestManager instance;
	
	private final Context context;
	private s requestQueue;
	
	/**
	 * Keeps the Context that was passed to the first getInstance call. Later calls reuse it
	 * whatever Context they pass.
	 */
	private RequestManager(Context context) {
		this.context = context;
	}
	
	public static synchronized RequestManager getInstance(Context context) {
		if (instance == null) {
			instance = new RequestManager(context);
		}
		return instance;
	}
	
	/**
	 * Tags each request with TAG. The queue is created on the first add, not in the constructor.
	 */
	public final <T> void addToRequestQueue(p<T> request) {
		request.a((Object) TAG);
		
		if (requestQueue == null) {
			requestQueue = o.a(this.context);
		}
		
		requestQueue.a(request);
	}
}
