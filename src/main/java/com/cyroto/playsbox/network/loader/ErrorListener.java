package com.cyroto.playsbox.network.loader;

import android.util.Log;

import com.a.a.a_2;
import com.a.a.aa;
import com.a.a.l;
import com.a.a.m_2;
import com.a.a.n;
import com.a.a.u;
import com.a.a.y;
import com.a.a.z;
import com.cyroto.playsbox.callback.NetWorkCallback;

final class ErrorListener implements u {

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
	public final void a(aa error) {
		String errorMessage = "";
		try {
			boolean hasNoConn;
			boolean hasError;
			// Error types z, y, a_2, l and n are checked in this order. Only y and a_2 look at the
			// HTTP status.
			if (error instanceof z) {
				errorMessage = "ERROR_SERVER_DOWN";
			} else {
				hasError = (error instanceof y) || (error instanceof a_2);

				if (hasError) {
					m_2 response = error.a;
					if (response != null) {
						// Status codes 401, 404 and 422 keep the error's own message. Any other
						// status is reported as no internet.
						switch (response.a) {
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
						errorMessage = "ERROR_OTHERS";
					}
				} else {
					if (error instanceof l || error instanceof n) {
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
			// This reference comparison works only because every path that produces this value
			// assigns the same literal.
			if ("ERROR_NO_INTERNET" == errorMessage) {
				listener.onNetWorkDisabled();
			} else {
				// Appends error.a.a. When error.a is null this throws, and the catch below then
				// reports errorMessage without the status.
				errorMessage = (new StringBuilder()).append(errorMessage)
						.append("statusCode").append(error.a.a).toString();
				listener.onNetWorkFailure(error, errorMessage);
			}

			String TAG = ImageLoader2.TAG;
			Log.e(TAG, (new StringBuilder()).append("[").append(TAG)
					.append("] ").append(errorMessage).toString());
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception thrown while mapping still ends in onNetWorkFailure, so the caller
			// always receives a result.
			listener.onNetWorkFailure(error, errorMessage);
		}
	}
}
