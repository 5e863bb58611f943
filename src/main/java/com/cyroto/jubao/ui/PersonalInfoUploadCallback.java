/*
 * Handles the icon upload reply, and an empty result shows a network error. Otherwise the new
 * bitmap is shown, the icon file deleted and the JSON reply parsed. Status 0 stores the returned
 * url on both the current user and the activity's user info, then saves the user; other statuses
 * show the server's error_msg.
 */
package com.cyroto.jubao.ui;

import com.cyroto.jubao.R;
import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.helper.StringUtils;
import com.cyroto.jubao.ui.widget.ToastUtil;
import com.cyroto.jubao.upload.UploadCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class PersonalInfoUploadCallback implements UploadCallback {

	final PersonalInfoActivity activity;

	PersonalInfoUploadCallback(PersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(String result) {
		if (StringUtils.isEmpty(result)) {
			MessageHelper.getInstance().showNetError(
					activity.context);
		} else {
			// The bitmap is shown and the file deleted before the status is read, so both happen
			// even when the server rejects the upload or the reply is not JSON.
			if (activity.headBitmap != null) {
				activity.headIcon.getImageView().setImageBitmap(activity.headBitmap);
			}
			if (activity.iconFile != null) {
				activity.iconFile.delete();
			}
			try {
				JSONObject object = new JSONObject(result);
				int status = object.optInt("status");
				if (status == 0) {
					String url = object.optString("url");
					LoginManager.getInstance().currentUser.uiconurl = url;
					activity.userInfo.uiconurl = url;
					MessageHelper.getInstance();
					ToastUtil.show(
							activity,
							activity.getResources().getString(
									R.string.person_info_head_icon_up_success));
					LoginManager.getInstance().saveUser(LoginManager.getInstance().currentUser);
				} else {
					String error_msg = object.optString("error_msg");
					MessageHelper.getInstance();
					ToastUtil.show(activity, error_msg);
				}
			} catch (JSONException e) {
				// A reply that is not valid JSON ends here with the upload-failed message.
				MessageHelper.getInstance();
				ToastUtil
						.show(activity,
								activity.getResources()
										.getString(
												R.string.person_info_head_icon_up_fail));
				e.printStackTrace();
			}
		}
	}
}
