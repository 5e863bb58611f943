/*
 * Keeps one Volley RequestQueue for the process. The queue is created on the first request, from
 * the Context passed to the first getInstance call; later Context arguments are ignored. Every
 * request is tagged with the class name before it is queued.
 */
package com.cyroto.playsbox.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.norvivia.json.Volley;

public class RequestManager {
	
	private static final String TAG = RequestManager.class.getSimpleName();
	
	private static RequestManager instance;
	
	private final Context context;
	private RequestQueue requestQueue;
	
	private RequestManager(Context context) {
		this.context = context;
	}
	
	public static synchronized RequestManager getInstance(Context context) {
		if (instance == null) {
			instance = new RequestManager(context);
		}
		return instance;
	}
	
	public final <T> void addToRequestQueue(Request<T> request) {
		request.setTag(TAG);
		
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(this.context);
		}
		
		requestQueue.add(request);
	}
}
