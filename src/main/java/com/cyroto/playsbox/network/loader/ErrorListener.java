/*
 * Turns a Volley error into a short error code and reports it to a NetWorkCallback. No-internet
 * cases go to onNetWorkDisabled. All other cases go to onNetWorkFailure, with the HTTP status
 * appended when there is a response. ImageLoader2 creates one of these per request and registers
 * it as that request's Volley error listener.
 */
package com.cyroto.playsbox.network.loader;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.cyroto.playsbox.callback.NetWorkCallback;

final class ErrorListener implements Response.ErrorListener {

	private final NetWorkCallback listener;
	final ImageLoader2 outer;

	ErrorListener(ImageLoader2 outer, NetWorkCallback listener) {
		this.outer = outer;
		this.listener = listener;

	}

	/**
	 * 将请求错误转换为错误信息并通知回调
	 */
	@Override
	public final void onErrorResponse(VolleyError error) {
		String errorMessage = "";
		try {
			boolean hasNoConn;
			boolean serverOrAuthError;
			// Timeout, server, auth failure, network and no-connection errors are checked in this
			// order. Only server and auth failure errors look at the HTTP status.
			if (error instanceof TimeoutError) {
				// Any timeout maps to ERROR_SERVER_DOWN, whatever its status.
				errorMessage = "ERROR_SERVER_DOWN";
			} else {
				serverOrAuthError = (error instanceof ServerError) || (error instanceof AuthFailureError);

				if (serverOrAuthError) {
					NetworkResponse response = error.networkResponse;
					if (response != null) {
						// Only 401, 404 and 422 keep Volley's own message. Any other status, such
						// as 500, is reported as no internet.
						switch (response.statusCode) {
						case 401:
						case 404:
						case 422:
							errorMessage = error.getMessage();
							break;

						default:
							errorMessage = "ERROR_NO_INTERNET";
							break;
						}
					} else {
						// A server or auth error that carries no response at all.
						errorMessage = "ERROR_OTHERS";
					}
				} else {
					if (error instanceof NetworkError || error instanceof NoConnectionError) {
						hasNoConn = true;
					} else {
						hasNoConn = false;
					}

					if (hasNoConn) {
						errorMessage = "ERROR_NO_INTERNET";
					} else {
						
						errorMessage = "ERROR_OTHERS";
					}
				}
			}
			// This is an identity comparison. It matches because the value was assigned from the
			// same interned literal.
			if ("ERROR_NO_INTERNET" == errorMessage) {
				listener.onNetWorkDisabled();
			} else {
				// Appends the status code. When there is no network response this throws, and the catch below then
				// reports errorMessage without the status.
				errorMessage = (new StringBuilder()).append(errorMessage)
						.append("statusCode").append(error.networkResponse.statusCode).toString();
				// For example, a 422 with message "bad" is reported as "badstatusCode422".
				listener.onNetWorkFailure(error, errorMessage);
			}

			String TAG = ImageLoader2.TAG;
			Log.e(TAG, (new StringBuilder()).append("[").append(TAG)
					.append("] ").append(errorMessage).toString());
		} catch (Exception e) {
			e.printStackTrace();
			// For a TimeoutError without a network response, the failure is reported here as plain
			// ERROR_SERVER_DOWN.
			listener.onNetWorkFailure(error, errorMessage);
		}
	}
}
