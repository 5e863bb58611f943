package android.net.http;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpProtocolParams;

// Stand-in for Android's legacy AndroidHttpClient, which android-all 35 lacks: httpclient's
// DefaultHttpClient sending the given user agent.
public final class AndroidHttpClient extends DefaultHttpClient {

	public static AndroidHttpClient newInstance(String userAgent) {
		// Unlike Android, sets no timeouts.
		AndroidHttpClient client = new AndroidHttpClient();
		HttpProtocolParams.setUserAgent(client.getParams(), userAgent);
		return client;
	}
}
