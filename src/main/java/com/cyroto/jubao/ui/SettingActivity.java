/*
 * Shows the settings screen: app version, update check, clearing cookies and cached images, the
 * about page, feedback and sign-out. A single listener, built along with the instance, is attached
 * to all five items, and onItemClick picks the action from the clicked view's id. The sign-out
 * button is shown only if a user is logged in when the screen is created.
 */
package com.cyroto.jubao.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.R;
import com.cyroto.jubao.constant.UrlConstants;
import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.helper.StringUtils;
import com.cyroto.jubao.helper.VersionManager;
import com.cyroto.jubao.upload.DeleteImageTask;
import com.cyroto.jubao.ui.base.BaseActivity;
import com.cyroto.jubao.ui.widget.ToastUtil;
import com.cyroto.playsbox.application.BaseApp;
import com.cyroto.playsbox.cache.DiskCacheManager;

public class SettingActivity extends BaseActivity {
	private View rootView;
	private TextView versionText;
	private LinearLayout updateItem;
	private Button signOutButton;
	private RelativeLayout deleteCacheItem;
	private RelativeLayout aboutItem;
	private RelativeLayout feedbackItem;
	
	Context context;

	/**
	 * Built at field initialisation with this, so it already exists when createContentView
	 * attaches it to the items.
	 */
	private View.OnClickListener clickListener = new SettingItemClickListener(
			this);

	@Override
	protected final View loadData() {		
		PlaysBoxApp.getInstance().addActivity(this);
		return null;
	}

	@Override
	protected final View createContentView() {
		context = this;
		PlaysBoxApp.getInstance().addActivity(this);
		
		String title =  context.getResources().getString(R.string.person_setting);
		getNavigationBar().setTitle(title);
		getNavigationBar().setLeftButtonClickListener(new SettingBackListener(this));
		getNavigationBar().setRightButtonVisibility(View.GONE);
		
		rootView = View.inflate(this, R.layout.activity_setting_layout, null);
		// 版本号
		versionText = (TextView) rootView.findViewById(R.id.setting_version);

		// The version name from BaseApp is appended to the localized label.
		String version = context.getResources().getString(
				R.string.person_setting_version) + BaseApp.versionName;
		versionText.setText(version);

		updateItem = (LinearLayout) rootView.findViewById(R.id.setting_updata);
		deleteCacheItem = (RelativeLayout) rootView
				.findViewById(R.id.setting_delete_file_btn);
		aboutItem = (RelativeLayout) rootView
				.findViewById(R.id.setting_about_btn);
		feedbackItem = (RelativeLayout) rootView
				.findViewById(R.id.setting_feedback_btn);
		signOutButton = (Button) rootView.findViewById(R.id.setting_signout_btn);		
		// Visibility is decided once, when the view is created. Logging in or out elsewhere while
		// this screen stays open does not update it.
		if(LoginManager.getInstance().isLoggedIn()){
			signOutButton.setVisibility(View.VISIBLE);
		}else{
			signOutButton.setVisibility(View.GONE);
		}

		updateItem.setOnClickListener(clickListener);
		deleteCacheItem.setOnClickListener(clickListener);
		aboutItem.setOnClickListener(clickListener);
		feedbackItem.setOnClickListener(clickListener);
		signOutButton.setOnClickListener(clickListener);
		
		return rootView;
	}

	/**
	 * A view id not listed here is ignored.
	 */
	static void onItemClick(SettingActivity activity, View view) {
		switch (view.getId()) {
		case R.id.setting_updata:
			// What happens after the check is left to the SettingVersionCheckRunnable handed to
			// the version manager.
			VersionManager.getInstance().checkUpdate(activity.context, new SettingVersionCheckRunnable(activity));
			break;
		case R.id.setting_delete_file_btn: {
			// Clear web cookies, then the cached files if there are any
			CookieSyncManager.createInstance(activity);
			CookieManager.getInstance().removeAllCookie();
			CookieManager.getInstance().removeSessionCookie();
			CookieSyncManager.getInstance().sync();
			CookieSyncManager.getInstance().startSync();
			// Cookies are already cleared at this point, even when the cache directory is empty.
			// The break inside this block leaves the switch without starting a delete task.
			if (StringUtils.isEmpty(DiskCacheManager.getInstance().getCacheDir())) {
				MessageHelper.getInstance();
				ToastUtil.show(activity.context,
						activity.getResources().getString(R.string.prompt_no_img));
				break;
			}
			// The image deletion runs in this task, started with an empty argument array.
			new DeleteImageTask(activity).execute(new String[0]);
			break;
		}
		case R.id.setting_about_btn: {
			Intent intent = new Intent(activity.context, WebViewActivity.class);
			intent.putExtra("INTENT_TITLE", activity.context.getResources().getString(R.string.about));
			intent.putExtra("INTENT_URL", UrlConstants.aboutUsUrl);
			activity.context.startActivity(intent);
			break;
		}
		case R.id.setting_feedback_btn: {
			Intent intent = new Intent(activity.context, FeedbackActivity.class);
			activity.context.startActivity(intent);
			break;
		}
		case R.id.setting_signout_btn:
			// Logs out and closes the screen, so it is not left showing a sign-out button for a
			// user who is no longer logged in.
			LoginManager.getInstance().logout();
			activity.finish();
			break;
		default:
			break;
		}
	}

}
