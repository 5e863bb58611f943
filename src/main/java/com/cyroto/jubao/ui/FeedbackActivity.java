/*
 * Shows a feedback form with content, email, mobile and QQ fields. createContentView prefills the
 * contact fields from the user saved in prefs, or from LoginManager's current user if none is
 * saved. It then attaches the submit listener. submitFeedback collapses repeated spaces and checks
 * the content and the contact formats. It writes the contact fields into userInfo and posts a form
 * map to jubao_feedback/feedback under ApiUrls.apiUrl, with FeedbackSubmitCallback handling the
 * reply.
 */
package com.cyroto.jubao.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.R;
import com.cyroto.jubao.data.api.ApiUrls;
import com.cyroto.jubao.data.to.UserItemTO;
import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.jubao.helper.StringUtils;
import com.cyroto.jubao.helper.MessageHelper;
import android.net.Uri;
import com.cyroto.jubao.request.HttpRequest;
import com.cyroto.jubao.ui.base.BaseActivity;
import com.cyroto.jubao.ui.widget.ToastUtil;

import java.util.HashMap;

/**
 * 反馈页面
 *
 */
public class FeedbackActivity extends BaseActivity {

	Context context;
	private View rootView;
	/** 内容编辑框 */
	EditText contentEdit;
	/** 邮箱编辑框 */
	EditText emailEdit;
	/** 手机编辑框 */
	EditText mobileEdit;
	/** QQ编辑框 */
	EditText qqEdit;
	/** 提交按钮 */
	private Button submitButton;

	/** 账号信息 */
	UserItemTO userInfo;

	/**
	 * 校验输入并提交反馈
	 */
	static void submitFeedback(FeedbackActivity activity) {
		// Runs of two or more spaces become one: "a   b" becomes "a b". An input of only spaces
		// becomes " ", which the next check rejects. Tabs and newlines are left untouched.
		String content = activity.contentEdit.getText().toString().replaceAll(" {2,}", " ");
		if (!StringUtils.isEmpty(content) && !content.equals(" ")) {
			// The contact fields are copied into userInfo before validation, so even rejected
			// input changes that object, including LoginManager's currentUser when that is the
			// fallback.
			activity.userInfo.email = activity.emailEdit.getText().toString();
			activity.userInfo.mobile = activity.mobileEdit.getText().toString();
			activity.userInfo.qq = activity.qqEdit.getText().toString();
			// An empty field skips its format check. Email is checked before mobile, and only the
			// first failure is shown as a toast.
			if (StringUtils.isNotEmpty(activity.userInfo.email)
					&& !StringUtils.isEmail(activity.userInfo.email)) {
				MessageHelper.getInstance();
				ToastUtil.show(activity.context, activity.context.getResources()
						.getString(R.string.person_login_input_correct_email));
			} else if (StringUtils.isNotEmpty(activity.userInfo.mobile)
					&& !StringUtils.isMobile(activity.userInfo.mobile)) {
				MessageHelper.getInstance();
				ToastUtil.show(activity.context, activity.context.getResources()
						.getString(R.string.person_login_input_correct_mobile));
			} else {
				HashMap<String, String> map = new HashMap<String, String>();
				// uid and content are always sent; email, mobile and qq are added only when
				// non-empty.
				map.put("uid", LoginManager.getInstance().currentUser.uid);
				map.put("content", content);
				if (StringUtils.isNotEmpty(activity.userInfo.email)) {
					map.put("email", activity.userInfo.email);
				}
				if (StringUtils.isNotEmpty(activity.userInfo.mobile)) {
					map.put("mobile", activity.userInfo.mobile);
				}
				if (StringUtils.isNotEmpty(activity.userInfo.qq)) {
					map.put("qq", activity.userInfo.qq);
				}
				// The endpoint is apiUrl followed by the path segments jubao_feedback/feedback,
				// and the map goes in the POST body.
				Uri.Builder builder = ApiUrls.apiUrl.buildUpon();
				builder.appendPath("jubao_feedback");
				builder.appendPath("feedback");
				Uri uri = builder.build();
				new HttpRequest(uri).post(new FeedbackSubmitCallback(activity), map);
			}
		} else {
			MessageHelper.getInstance();
			ToastUtil.show(activity.context, activity.context.getResources()
					.getString(R.string.person_setting_feedback_input_content));
		}
	}

	/**
	 * 创建contentView
	 * @return View
	 */
	@Override
	protected final View createContentView() {
		context = this;
		PlaysBoxApp.getInstance().addActivity(this);
		getNavigationBar().setTitle(context.getResources().getString(
						R.string.person_setting_feedback));
		getNavigationBar().setLeftButtonClickListener(new FeedbackBackListener(this));
		
		rootView = View.inflate(this, R.layout.activity_feedback_layout, null);
		contentEdit = (EditText) rootView.findViewById(R.id.feed_back_content);
		emailEdit = (EditText) rootView.findViewById(R.id.feed_back_emails);
		mobileEdit = (EditText) rootView.findViewById(R.id.feed_back_phones);
		qqEdit = (EditText) rootView.findViewById(R.id.feed_back_qq);
		submitButton = (Button) rootView.findViewById(R.id.feed_back_btn);

		// If prefs yield no user, the current user is used instead; the field reads below assume
		// one of the two is non-null.
		userInfo = LoginManager.getInstance().readUserFromPrefs(context);
		if (userInfo == null) {
			userInfo = LoginManager.getInstance().currentUser;
		}
		// Only non-empty values are written into the fields, so empty fields keep their layout
		// defaults.
		if (StringUtils.isNotEmpty(userInfo.email)) {
			emailEdit.setText(userInfo.email);
		}
		if (StringUtils.isNotEmpty(userInfo.mobile)) {
			mobileEdit.setText(userInfo.mobile);
		}
		if (StringUtils.isNotEmpty(userInfo.qq)) {
			qqEdit.setText(userInfo.qq);
		}
		submitButton.setOnClickListener(new FeedbackSubmitListener(this));
		return rootView;
	}

	@Override
	protected final View loadData() {
		PlaysBoxApp.getInstance().addActivity(this);
		return null;
	}

	/**
	 * 重写返回键事件
	 */
	@Override
	public void onBackPressed() {
		finish();
	}
}
