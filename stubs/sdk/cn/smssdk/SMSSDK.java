package cn.smssdk;

import android.content.Context;

// Stand-in for the SMS code SDK's SMSSDK: no SMS is sent; the pages in gui report a number as
// verified, and getCountry looks up the stand-in's few countries.
public class SMSSDK {
	public static final int RESULT_COMPLETE = -1;

	/** The stand-in's countries as {name, dialling code, id}. */
	public static final String[][] COUNTRIES = {
			{"中国", "86", "42"}, {"中国香港", "852", "43"}, {"中国澳门", "853", "44"}, {"中国台湾", "886", "45"}};

	public static void initSDK(Context context, String appKey, String appSecret) {
	}

	/**
	 * The handler is dropped, so afterEvent never fires, unlike the SDK.
	 */
	public static void registerEventHandler(EventHandler handler) {
	}

	public static void unregisterAllEventHandler() {
	}

	public static void getNewFriendsCount() {
	}

	/** Returns {name, dialling code, id} for a country id, or null for an unknown one. */
	public static String[] getCountry(String id) {
		for (String[] country : COUNTRIES) {
			if (country[2].equals(id)) {
				return country;
			}
		}
		return null;
	}

	public static void submitUserInfo(String uid, String nickname, String avatar, String country, String phone) {
	}
}
