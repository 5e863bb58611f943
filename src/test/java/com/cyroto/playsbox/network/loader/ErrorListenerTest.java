package com.cyroto.playsbox.network.loader;

import static org.junit.Assert.assertEquals;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.cyroto.playsbox.callback.NetWorkCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * Volley's errors as the screens are told of them: a failure, or no network.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorListenerTest {

	private final StringBuilder told = new StringBuilder();

	private final NetWorkCallback callback = new NetWorkCallback() {
		public void onNetWorkStart() {
		}

		public void onNetWorkFailure(Throwable throwable, String errorMessage) {
			told.append("failure ");
		}

		public void onNetWorkDisabled() {
			told.append("disabled ");
		}
	};

	private VolleyError serverError(int status) {
		return new ServerError(new NetworkResponse(status, new byte[0], Collections.<String, String>emptyMap(), false));
	}

	@Test
	public void timeoutsAndClientStatusesFailWhileOtherStatusesAndNoConnectionMeanNoNetwork() {
		ErrorListener listener = new ErrorListener(ImageLoader2.getInstance(), callback);
		listener.onErrorResponse(new TimeoutError());
		listener.onErrorResponse(serverError(404));
		listener.onErrorResponse(serverError(500));
		listener.onErrorResponse(new NoConnectionError());
		listener.onErrorResponse(new ServerError());
		assertEquals("failure failure disabled disabled failure ", told.toString());
	}
}
