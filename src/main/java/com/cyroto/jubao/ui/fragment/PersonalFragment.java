/*
 * Builds the personal tab. It fills profile, credit and level info from LoginManager's current
 * user, shows either a check-in button or a check-in summary, and wires each row to its own click
 * listener. Each resume sends a GET for fresh user info. When LoginManager's loggedIn flag is set,
 * it also asks VersionManager to check the check-in state and then clears the flag. Requests are
 * built from ApiUrls.apiUrl plus two path segments, with a uid query only when the uid is
 * non-empty.
 */
package com.cyroto.jubao.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.R;
import com.cyroto.jubao.constant.DrawableConstants;
import com.cyroto.jubao.data.api.ApiUrls;
import com.cyroto.jubao.data.to.UserItemTO;
import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.jubao.helper.StringUtils;
import com.cyroto.jubao.helper.UserLevelCache;
import com.cyroto.jubao.helper.VersionManager;
import com.cyroto.jubao.request.HttpRequest;
import android.net.Uri;
import com.cyroto.jubao.ui.widget.CustomImageLayout;
import com.cyroto.jubao.ui.widget.NavigationBarWidget;
import com.cyroto.jubao.ui.widget.UserInfoImageView;
import com.cyroto.playsbox.image.ImageHelper;
import com.cyroto.playsbox.network.loader.ImageLoader2;

public class PersonalFragment extends BaseFragment {

	
	private NavigationBarWidget navBar;
	private LinearLayout personLayout;
	private CustomImageLayout headIcon;
	private TextView nameText;
	private UserInfoImageView infoIcon;
	private TextView scoreText;
	private TextView scorePrompt;
	private Button signButton;
	private LinearLayout signLayout;
	private TextView signContent1;
	private TextView signContent2;
	private RelativeLayout creditBtn;
	private RelativeLayout moneyBtn;
	private RelativeLayout tucaoBtn;
	private RelativeLayout prizeBtn;
	private RelativeLayout levelBtn;
	private RelativeLayout settingBtn;
	private View rootView;
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		 super.onCreateView(inflater, container, savedInstanceState);
		 // Every later string and image lookup in this class goes through this context, the
		 // activity that the application singleton reports as current.
		 context = PlaysBoxApp.getInstance().getCurrentActivity();
		 rootView = inflater.inflate(R.layout.fragment_personal_layout, null);
		 
		 // navigation bar
		 navBar = (NavigationBarWidget) rootView.findViewById(R.id.navigationbarWidget);
		 navBar.setTitle(context.getResources().getString(R.string.tab_person));

		 // 个人信息区域
		 personLayout = (LinearLayout) rootView.findViewById(R.id.person_layout);
		 headIcon = (CustomImageLayout) rootView.findViewById(R.id.person_head_icon);
		 nameText = (TextView) rootView.findViewById(R.id.person_person_name);
		 infoIcon = (UserInfoImageView) rootView.findViewById(R.id.person_info_icon);
		 scoreText = (TextView) rootView.findViewById(R.id.person_score);
		 scorePrompt = (TextView) rootView.findViewById(R.id.person_score_prompt);
		 
		 // 签到区域
		 signButton = (Button) rootView.findViewById(R.id.person_sign_btn);
		 signLayout = (LinearLayout) rootView.findViewById(R.id.person_sign_layout);
		 signContent1 = (TextView) rootView.findViewById(R.id.person_sign_layout_content1);
		 signContent2 = (TextView) rootView.findViewById(R.id.person_sign_layout_content2);
		
		// 个人信息列表
		 creditBtn = (RelativeLayout) rootView.findViewById(R.id.person_credit_btn);
		 moneyBtn = (RelativeLayout) rootView.findViewById(R.id.person_money_btn);
		 tucaoBtn = (RelativeLayout) rootView.findViewById(R.id.person_tucao_btn);
		 prizeBtn = (RelativeLayout) rootView.findViewById(R.id.person_prize_btn);
		 levelBtn = (RelativeLayout) rootView.findViewById(R.id.person_leve_btn);
		 settingBtn = (RelativeLayout) rootView.findViewById(R.id.person_setting_btn);
		 
		 // 监听器
		 personLayout.setOnClickListener(new PersonalInfoClickListener(this));
		 signButton.setOnClickListener(new CheckinClickListener(this));
		 creditBtn.setOnClickListener(new MyCreditClickListener(this));
		 moneyBtn.setOnClickListener(new MyWalletClickListener(this));
		 tucaoBtn.setOnClickListener(new MyCommentClickListener(this));
		 prizeBtn.setOnClickListener(new MyPrizeClickListener(this));
		 levelBtn.setOnClickListener(new LevelWebViewClickListener(this));
		 settingBtn.setOnClickListener(new SettingClickListener(this));
		 
		 // Fills the views from the cached current user right away, before any network reply
		 // arrives; the check-in area is then set from that user's stored status.
		 refreshUserView();
		 updateSignState(false);
		 return rootView;
	 }
	 
	 
	 @Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the profile is requested again each time the tab comes back.
		loadUserInfo();
		if (LoginManager.getInstance().loggedIn) {
			VersionManager.getInstance().checkCheckin(new UpdateSignStateRunnable(this));
			// Clearing the flag makes the check-in query run once for each time loggedIn is set,
			// not on every resume.
			LoginManager.getInstance().loggedIn = false;
		}
	}

	private void updateSignInfo() {
		signLayout.setVisibility(View.VISIBLE);
		signButton.setVisibility(View.GONE);
		// Counts are joined into fixed text, so total_checkin_days 12 shows as 共签到12天.
		signContent1.setText("共签到" + LoginManager.getInstance().currentUser.total_checkin_days + "天");
		signContent2.setText("本月1日起连续签到" + LoginManager.getInstance().currentUser.consecutive_checkin_days_curr_month + "天");
	}
	
	
	/**
	 * Besides showing or hiding the info views, this also resets the check-in area from the stored
	 * status through updateSignState(false).
	 */
	private void setInfoVisibility(int visibility) {
		infoIcon.setVisibility(visibility);
		scoreText.setVisibility(visibility);
		scorePrompt.setVisibility(visibility);
		updateSignState(false);
	}

	// 发送签到请求
	static void doCheckin(PersonalFragment fragment) {
		String uId = LoginManager.getInstance().currentUser.uid;
		Uri.Builder builder = ApiUrls.apiUrl.buildUpon();
		builder.appendPath("jubao_checkin");
		builder.appendPath("user_checkin");
		// An empty uid sends the request with no uid parameter; uid "42" appends
		// jubao_checkin/user_checkin?uid=42 to the base API URL.
		if (StringUtils.isNotEmpty(uId)) {
			builder.appendQueryParameter("uid", uId);
		}
		Uri uri = builder.build();
		new HttpRequest(uri).get(new CheckinCallback(fragment));
	}

	/**
	 * Package-level static bridge, so code elsewhere in this package can reach the private
	 * updateSignState.
	 */
	static void applySignState(PersonalFragment fragment, boolean checkedIn) {
		fragment.updateSignState(checkedIn);
	}

	/**
	 * Uses the same URL pattern as doCheckin, with jubao_user/get_user_info as the path, and hands
	 * the reply to UserInfoCallback.
	 */
	final void loadUserInfo() {
		String uId = LoginManager.getInstance().currentUser.uid;
		Uri.Builder builder = ApiUrls.apiUrl.buildUpon();
		builder.appendPath("jubao_user");
		builder.appendPath("get_user_info");
		if (StringUtils.isNotEmpty(uId)) {
			builder.appendQueryParameter("uid", uId);
		}
		Uri uri = builder.build();
		new HttpRequest(uri).get(new UserInfoCallback(this));
	}

	/**
	 * When checkedIn is true, the area shows as checked in without reading checkin_today_status.
	 * Otherwise the status value 1 means already checked in today.
	 */
	private void updateSignState(boolean checkedIn) {
		// With no login, both the button and the summary are hidden, whatever checkedIn says.
		if (!LoginManager.getInstance().isLoggedIn()) {
			signLayout.setVisibility(View.GONE);
			signButton.setVisibility(View.GONE);
		} else {
			if (checkedIn) {
				updateSignInfo();
				return;
			}
			if (LoginManager.getInstance().currentUser.checkin_today_status == 1) {
				updateSignInfo();
			} else {
				// Any status other than 1 hides the summary and offers the check-in button.
				signLayout.setVisibility(View.GONE);
				signButton.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Logged in with a user: shows the icon from uiconurl, or the default drawable when it is
	 * empty, then the name, credit, level prompt and badge. Logged out: shows the default icon and
	 * the not-logged-in text, and hides the info views.
	 */
	final void refreshUserView() {
		if (LoginManager.getInstance().isLoggedIn()) {
			UserItemTO user = LoginManager.getInstance().currentUser;
			if (null != user) {
				if (StringUtils.isNotEmpty(user.uiconurl)) {
					ImageLoader2.displayImage(user.uiconurl, headIcon.getImageView(),
							R.drawable.login_user_default_icon);
				} else {
					ImageHelper.setImageFromResource(context, headIcon.getImageView(),
							R.drawable.login_user_default_icon);
				}
				nameText.setText(user.unickname);
				// Credit is shown with a unit suffix, so 300 becomes 300分.
				scoreText.setText(user.user_credit + "分");
				// The prompt is set only when both next-level fields are non-empty; otherwise the
				// text already in the view stays.
				if (StringUtils.isNotEmpty(user.next_level_name) &&
						StringUtils.isNotEmpty(user.next_level_require_credit)) {
					scorePrompt.setText("离升到" + user.next_level_name + "级还差" + user.next_level_require_credit + "分");
				}
				UserLevelCache.getInstance();
				UserLevelCache.showUserBadge(context,infoIcon, user.user_level_id, user.gender);
				setInfoVisibility(View.VISIBLE);
			} 
		} else {
			headIcon.getImageView().setImageDrawable(DrawableConstants.defaultUserIcon);
			nameText.setText(context.getResources().getString(R.string.person_not_login));
			setInfoVisibility(View.GONE);
		}
	}
}
