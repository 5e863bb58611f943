/*
 * Singleton that fetches the user-level list and draws a user's level badge and gender icon into a
 * UserInfoImageView. fetchLevels sends the request and LevelFetchCallback stores the reply in
 * preferences; showUserBadge loads that stored list into memory on first need, looks up the icon
 * URL for a level id, and falls back to bundled drawables.
 */
package com.cyroto.jubao.helper;

import android.content.Context;
import android.util.Base64;

import com.cyroto.jubao.R;
import com.cyroto.jubao.data.api.ApiUrls;
import com.cyroto.jubao.data.to.UserLevelItemTO;
import com.cyroto.jubao.request.HttpRequest;
import android.net.Uri;
import com.cyroto.jubao.ui.widget.UserInfoImageView;
import com.cyroto.playsbox.image.ImageHelper;
import com.cyroto.playsbox.network.loader.ImageLoader2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;

public final class UserLevelCache {

	private static UserLevelCache instance;
	private ArrayList<UserLevelItemTO> levels;

	public static synchronized UserLevelCache getInstance() {
		if (instance == null) {
			instance = new UserLevelCache();
		}
		return instance;
	}

	private UserLevelCache() {
	}

	/**
	 * GETs jubao_app/get_level_info under ApiUrls.apiUrl; the reply goes to LevelFetchCallback
	 * along with this context.
	 */
	public final void fetchLevels(final Context context) {
		Uri.Builder builder = ApiUrls.apiUrl.buildUpon();
		builder.appendPath("jubao_app");
		builder.appendPath("get_level_info");
		Uri uri = builder.build();
		new HttpRequest(uri).get(new LevelFetchCallback(this, context));
	}

	public static void showUserBadge(Context context,
			UserInfoImageView userInfoView, int levelId, String sex) {
		String url = null;
		// Level id -1 means no level: the default background is shown and the list is not
		// consulted.
		if (levelId != -1) {
			UserLevelCache cache = UserLevelCache.getInstance();
			// Preferences are read only while the in-memory copy is null; if that read fails it
			// stays null and is retried on the next call.
			if (cache.levels == null) {
				cache.levels = loadLevels(context);
			}
			if (cache.levels != null) {
				for (UserLevelItemTO item : cache.levels) {
					if (item.user_level_id == levelId) {
						url = item.user_level_icon_url;
						break;
					}
				}
			}
			// A non-empty URL from the list wins; otherwise ids 0 to 4 pick a bundled drawable and
			// any other id uses the level 0 image, so level 3 with no listed URL shows
			// person_level_zhuyan.
			if (StringUtils.isNotEmpty(url)) {
				ImageLoader2.displayImage(url, userInfoView
						.getRightImageView(), R.drawable.person_level_default_bg);
			} else {
				int resId = R.drawable.person_level_qunyan;
				switch (levelId) {
				case 0:
					resId = R.drawable.person_level_qunyan;
					break;
				case 1:
					resId = R.drawable.person_level_longtao;
					break;
				case 2:
					resId = R.drawable.person_level_peijue;
					break;
				case 3:
					resId = R.drawable.person_level_zhuyan;
					break;
				case 4:
					resId = R.drawable.person_level_juxing;
					break;
				default:
					resId = R.drawable.person_level_qunyan;
					break;
				}
				ImageHelper.setImageFromResource(context, userInfoView
						.getRightImageView(), resId);
			}
		} else {
			ImageHelper.setImageFromResource(context, userInfoView
					.getRightImageView(), R.drawable.person_level_default_bg);
		}
		int sexResId = 0;
		// "1" picks the boy icon, any other non-empty value except "0" the girl icon, and null,
		// empty or "0" the default.
		if (StringUtils.isNotEmpty(sex) && !sex.equals("0")) {
			if (sex.equals("1")) {
				sexResId = R.drawable.user_gender_boy;
			} else {
				sexResId = R.drawable.user_gender_gril;
			}
		} else {
			sexResId = R.drawable.user_gender_default;
		}
		ImageHelper.setImageFromResource(context, userInfoView
				.getLeftImageView(), sexResId);
	}

	/**
	 * Reverses LevelFetchCallback's encoding, Base64 text to bytes and then Java deserialization;
	 * any read error is logged and null returned.
	 */
	@SuppressWarnings("unchecked")
	private static ArrayList<UserLevelItemTO> loadLevels(Context context) {
		ArrayList<UserLevelItemTO> levels = null;
		String info = PreferenceHelper.getInstance(context).getString(
				"USER_INFO_LEVEL_KEY", "");
		byte[] base64 = Base64.decode(info.getBytes(), Base64.DEFAULT);
		ByteArrayInputStream bais = new ByteArrayInputStream(base64);
		ObjectInputStream ois;
		try {
			ois = new ObjectInputStream(bais);
			levels = (ArrayList<UserLevelItemTO>) ois.readObject();
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return levels;
	}
}
