/*
 * Volley success listener that forwards each parsed reply to a NetWorkSuccessCallback, always
 * passing null as the string array. ImageLoader2 creates one for each request.
 */
package com.cyroto.playsbox.network.loader;

import com.android.volley.Response;
import com.cyroto.playsbox.callback.NetWorkSuccessCallback;

import org.json.JSONObject;

final class SuccessListener
    implements Response.Listener
{

    final ImageLoader2 outer;
    private final NetWorkSuccessCallback listener;

    SuccessListener(ImageLoader2 outer, NetWorkSuccessCallback listener)
    {
        this.outer = outer;
        this.listener = listener;
    }

    @Override
    public final void onResponse(Object response)
    {
        listener.onNetWorkSuccess((JSONObject)response, null);
    }
}
