/*
 * Prize-claim screen. It reads an activity id and a PrizeItemTO from the intent, shows the prize
 * image and a two-line odds message, and prefills name, address, email and phone from stored user
 * data. The submit button's listener and validateAndConfirm check the fields and open a
 * confirmation dialog whose confirm goes to PrizeResultConfirmListener. submitPrizeInfo sends the
 * claim as a GET to jubao_draw_prize/confirm_awards. share opens ShareActivity and closes this
 * screen, and Back only opens a dialog instead of finishing.
 */
package com.cyroto.jubao.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.R;
import com.cyroto.jubao.data.api.ApiUrls;
import com.cyroto.jubao.data.to.PrizeItemTO;
import com.cyroto.jubao.data.to.UserItemTO;
import com.cyroto.jubao.helper.DialogManager;
import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.helper.StringUtils;
import com.cyroto.jubao.request.HttpRequest;
import android.net.Uri;
import com.cyroto.jubao.ui.base.BaseActivity;
import com.cyroto.jubao.ui.widget.ConfirmDialogView;
import com.cyroto.jubao.ui.widget.CustomImageLayout;
import com.cyroto.jubao.ui.widget.ToastUtil;
import com.cyroto.playsbox.network.loader.ImageLoader2;

public class PrizeResultActivity extends BaseActivity {

	Context context;
	/**
	 * Loaded from prefs and otherwise set to LoginManager's currentUser object itself. In that
	 * fallback case, the form values written by validateAndConfirm change the current user object
	 * too.
	 */
	UserItemTO userInfo;//用户信息
	PrizeItemTO prize;//中奖纪录

	private View contentView;
	private CustomImageLayout prizeIcon;//奖品titleIcon
	private TextView oddsPrompt;//概率提示
	EditText nameInput;//姓名
	EditText addressInput;//地址
	EditText emailInput;//电子邮箱
	EditText phoneInput;//手机号
	private Button submitButton;//提交按钮

	/**
	 * Taken from INTENT_ACTIVITY_ACTID. It is sent as activity_id and passed to the share screen
	 * as INTENT_SHARE_ID.
	 */
	String activityId;//当前活动ID

	/**
	 * 校验领奖信息，通过后弹出确认框
	 */
	static void validateAndConfirm(PrizeResultActivity activity) {
		// The form is copied into userInfo before any check, so even rejected input is stored.
		// Empty checks run first, in the order name, address, email, phone, and only then the
		// email and mobile formats. By that point the isNotEmpty guards always hold. For example,
		// with every field filled and a malformed phone, the email format is checked first and
		// then the phone toast appears.
		activity.userInfo.realname = activity.nameInput.getText().toString();
		activity.userInfo.address = activity.addressInput.getText().toString();
		activity.userInfo.email = activity.emailInput.getText().toString();
		activity.userInfo.mobile = activity.phoneInput.getText().toString();
		if (StringUtils.isEmpty(activity.userInfo.realname)) {
			MessageHelper.getInstance();
			ToastUtil.show(activity.context, activity.getResources().getString(R.string.submit_input_name));
		} else if (StringUtils.isEmpty(activity.userInfo.address)) {
			MessageHelper.getInstance();
			ToastUtil.show(activity.context, activity.getResources().getString(R.string.submit_input_address));
		} else if (StringUtils.isEmpty(activity.userInfo.email)) {
			MessageHelper.getInstance();
			ToastUtil.show(activity.context, activity.getResources().getString(R.string.submit_input_email));
		} else if (StringUtils.isEmpty(activity.userInfo.mobile)) {
			MessageHelper.getInstance();
			ToastUtil.show(activity.context, activity.getResources().getString(R.string.submit_input_phone));
		} else if (StringUtils.isNotEmpty(activity.userInfo.email) && !StringUtils.isEmail(activity.userInfo.email)) {
			MessageHelper.getInstance();
			ToastUtil.show(activity.context,
					activity.context.getResources().getString(R.string.person_login_input_correct_email));
		} else if (StringUtils.isNotEmpty(activity.userInfo.mobile) && !StringUtils.isMobile(activity.userInfo.mobile)) {
			MessageHelper.getInstance();
			ToastUtil.show(activity.context,
					activity.context.getResources().getString(R.string.person_login_input_correct_mobile));
		} else {
			// The dialog is shown before its confirm listener is set; the cancel button gets no
			// listener here.
			ConfirmDialogView confirmDialogView = new ConfirmDialogView(activity.context, (byte) 0);
			confirmDialogView.getTitleView().setText(activity.getResources().getString(R.string.submit_information));
			confirmDialogView.getMessageView().setText(activity.getResources().getString(R.string.submit_content));
			confirmDialogView.getCancelButton().setText(activity.getResources().getString(R.string.submit_reset));
			confirmDialogView.getConfirmButton().setText(activity.getResources().getString(R.string.submit_ok));
			DialogManager.showContentDialog(confirmDialogView);
			// Submission happens only through this confirm listener, never directly from the
			// checks.
			confirmDialogView.setConfirmClickListener(new PrizeResultConfirmListener(activity));
		}
	}

	/**
	 * 提交领奖信息
	 */
	static void submitPrizeInfo(PrizeResultActivity activity) {
		// Needs a current user, because uid is read from it directly. Every other value comes from
		// the copy made by validateAndConfirm, and empty ones are left out of the query.
		String uid = LoginManager.getInstance().currentUser.uid;
		String prizeId = activity.prize.prize_id;
		String activityId = activity.activityId;
		String realname = activity.userInfo.realname;
		String address = activity.userInfo.address;
		String email = activity.userInfo.email;
		String mobile = activity.userInfo.mobile;
		Uri.Builder builder = ApiUrls.apiUrl.buildUpon();
		builder.appendPath("jubao_draw_prize");
		builder.appendPath("confirm_awards");
		if (StringUtils.isNotEmpty(uid)) {
			builder.appendQueryParameter("uid", uid);
		}
		if (StringUtils.isNotEmpty(prizeId)) {
			builder.appendQueryParameter("prize_id", prizeId);
		}
		if (StringUtils.isNotEmpty(activityId)) {
			builder.appendQueryParameter("activity_id", activityId);
		}
		if (StringUtils.isNotEmpty(realname)) {
			builder.appendQueryParameter("realname", realname);
		}
		if (StringUtils.isNotEmpty(address)) {
			builder.appendQueryParameter("address", address);
		}
		if (StringUtils.isNotEmpty(email)) {
			builder.appendQueryParameter("email", email);
		}
		if (StringUtils.isNotEmpty(mobile)) {
			builder.appendQueryParameter("mobile", mobile);
		}
		Uri uri = builder.build();
		new HttpRequest(uri).get(new PrizeResultSubmitCallback(activity));
	}

	/**
	 * 跳转分享页面
	 */
	static void share(PrizeResultActivity activity) {
		Intent intent = new Intent(activity, ShareActivity.class);
		// The share text interleaves resources with prize data: win1 + prize_name + win2 +
		// prize_odds + win3.
		String content = activity.getResources().getString(R.string.share_content_xuanbao_win1)
				+ activity.prize.prize_name
				+ activity.getResources().getString(R.string.share_content_xuanbao_win2)
				+ activity.prize.prize_odds
				+ activity.getResources().getString(R.string.share_content_xuanbao_win3);
		intent.putExtra("INTENT_SHARE_ID", activity.activityId);
		intent.putExtra("INTENT_SHARE_ACTIVITY_TITLE", activity.getResources().getString(R.string.guaguale_title));
		intent.putExtra("INTENT_SHARE_TITLE", activity.getResources().getString(R.string.share_title));
		intent.putExtra("INTENT_SHARE_ICONURL", activity.prize.prize_big_img_url);
		intent.putExtra("INTENT_SHARE_CONTENT", content);
		intent.putExtra("INTENT_SHARE_FROM", activity.context.getResources().getString(R.string.back_xunbao));
		activity.startActivity(intent);
		// This screen is finished right after ShareActivity starts, so returning from sharing does
		// not come back to the claim form.
		activity.finish();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cyroto.jubao.ui.base.BaseActivity#loadData()
	 */
	@Override
	protected final View loadData() {// 加载需要后台请求的数据
		PlaysBoxApp.getInstance().addActivity(this);
		return null;
	}

	@Override
	public void onBackPressed() {
		// Back never finishes the activity itself. It shows a dialog, and only its confirm
		// listener, PrizeResultCloseListener, acts on the choice.
		final ConfirmDialogView confirmDialogView = new ConfirmDialogView(context, (byte) 0);
		confirmDialogView.getTitleView().setText(getResources().getString(R.string.prize_ask_cancel_str));
		confirmDialogView.getMessageView().setText(getResources().getString(R.string.prize_cancel_notice_str));
		confirmDialogView.getCancelButton().setText(getResources().getString(R.string.prize_ask_use_sumbit_str));
		confirmDialogView.getConfirmButton().setText(getResources().getString(R.string.prize_ask_use_sumbit_cancel_str));
		DialogManager.showContentDialog(confirmDialogView);
		// As in validateAndConfirm, the listener is attached after the dialog is shown.
		confirmDialogView.setConfirmClickListener(new PrizeResultCloseListener(this));
	}//onBackPressed

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cyroto.jubao.ui.base.BaseActivity#createContentView()
	 */
	@Override
	protected final View createContentView() {
		PlaysBoxApp.getInstance().addActivity(this);
		context = this;

		// The prize extra must be present, because its fields are read a few lines below without a
		// check.
		activityId = getIntent().getStringExtra("INTENT_ACTIVITY_ACTID");
		prize = (PrizeItemTO) getIntent().getSerializableExtra("INTENT_GUAGUALE_PRIZE");
		
		// 设置标题
		getNavigationBar().setTitle(getResources().getString(R.string.guaguale_title));
		// 设置返回按钮
		getNavigationBar().setLeftButtonClickListener(new PrizeResultBackListener(this));
		// 设置右按钮
		getNavigationBar().setRightButtonClickListener(new PrizeResultShareListener(this));

		contentView = View.inflate(this, R.layout.activity_prize_result_layout, null);
		prizeIcon = (CustomImageLayout) contentView.findViewById(R.id.prize_icon);
		oddsPrompt = (TextView) contentView.findViewById(R.id.prize_ood_propmt);
		nameInput = (EditText) contentView.findViewById(R.id.prize_name);
		addressInput = (EditText) contentView.findViewById(R.id.prize_address);
		emailInput = (EditText) contentView.findViewById(R.id.prize_emails);
		phoneInput = (EditText) contentView.findViewById(R.id.prize_phone);
		submitButton = (Button) contentView.findViewById(R.id.prize_sumbit_btn);
		
		// 顶部提示语
		String wish1 = getResources().getString(R.string.prize_win_str1);
		// Odds and name are inserted as stored in the prize, giving wish1 + odds + wish2 on the
		// first line and wish3 + name + wish4 on the second.
		String wishNum = prize.prize_odds;
		String wish2 = getResources().getString(R.string.prize_win_str2);
		String wish3 = getResources().getString(R.string.prize_win_str3);
		String wishName = prize.prize_name;
		String wish4 = getResources().getString(R.string.prize_win_str4);
		String wishString = wish1 + wishNum + wish2;
		wishString += "\n" + wish3 + wishName + wish4;
		// 奖品图标
		ImageLoader2.displayImage(prize.prize_big_img_url, prizeIcon.getImageView(), R.drawable.article_custom_404_bg);
		// 顶部提示语
		oddsPrompt.setText(wishString);
		
		// 用户信息
		LoginManager.getInstance();
		// Saved data takes priority over the logged-in user.
		userInfo = LoginManager.readUserFromPrefs(context);
		if(userInfo == null){
			// If both sources are null, the prefill below cannot run, so a stored user or a login
			// is required.
			userInfo = LoginManager.getInstance().currentUser;
		}
		// Only non-empty stored values prefill a field; the rest keep whatever the layout defines.
		if(StringUtils.isNotEmpty(userInfo.realname)) nameInput.setText(userInfo.realname);
		if(StringUtils.isNotEmpty(userInfo.address)) addressInput.setText(userInfo.address);
		if(StringUtils.isNotEmpty(userInfo.email)) emailInput.setText(userInfo.email);
		if(StringUtils.isNotEmpty(userInfo.mobile)) phoneInput.setText(userInfo.mobile);
		
		// 提交领奖信息
		submitButton.setOnClickListener(new PrizeResultSubmitListener(this));
		
		return contentView;
	}
}
