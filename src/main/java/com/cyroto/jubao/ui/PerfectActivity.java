/*
 * Final step of two flows chosen by the INTENT_PERFECTACTIVITY_TYPE extra. Type 0 finishes
 * registration with a password and a nickname; type 1 resets the password and hides the nickname
 * field. createContentView reads the mode and the mobile number from the intent, sets the title
 * and fields to match, and attaches PerfectSubmitClickListener to the right navigation button.
 * submit then checks the password fields and hands the values to LoginManager. The mobile number
 * is never typed here and must arrive in the intent.
 */
package com.cyroto.jubao.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.R;
import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.helper.StringUtils;
import com.cyroto.jubao.ui.base.BaseActivity;
import com.cyroto.jubao.ui.widget.ToastUtil;

public class PerfectActivity extends BaseActivity {

	Context context;
	EditText passwordInput;
	EditText confirmPasswordInput;
	EditText nameInput;
	private View contentView;
	
	// 0：完善信息
	// 1：重置密码
	int loginType;
	String mobile;

	/**
	 * 校验密码后提交
	 */
	static void submit(PerfectActivity activity) {
		// Checks run in order and stop at the first failure with a toast: empty password, then
		// fewer than 6 characters, then a mismatch with the confirmation field. For example,
		// "12345" fails the length check before the confirmation is compared.
		String password = activity.passwordInput.getText().toString();
		if (StringUtils.isEmpty(password)) {
			MessageHelper.getInstance();
			ToastUtil.show(activity.context,
					activity.context.getResources().getString(R.string.person_login_input_pwd));
		} else if (password.length() < 6) {
			MessageHelper.getInstance();
			ToastUtil.show(activity.context,
					activity.context.getResources().getString(R.string.person_login_input_correct_pwd));
		} else if (!password.equals(activity.confirmPasswordInput.getText().toString())) {
			MessageHelper.getInstance();
			ToastUtil.show(activity.context,
					activity.context.getResources().getString(R.string.person_login_input_pwd_diff));
		} else {
			// The nickname is not checked, so registration can go ahead with an empty one. A
			// loginType other than 0 or 1 passes the checks but calls neither LoginManager method.
			String nickname = activity.nameInput.getText().toString();
			if (activity.loginType == 0) {
				// Registration uses the "mobile" type, and the intent's mobile number fills two of
				// the argument positions.
				LoginManager.getInstance().register(activity, "mobile", activity.mobile, nickname, null,
						activity.mobile, password, null);
			} else if (activity.loginType == 1) {
				LoginManager.getInstance().resetPassword(activity, activity.mobile, password);
			}
		}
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
		finish();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cyroto.jubao.ui.base.BaseActivity#createContentView()
	 */
	@Override
	protected final View createContentView() {
		PlaysBoxApp.getInstance().addActivity(this);
		context = this;

		// When the extra is missing, loginType is 0, the registration mode.
		loginType = PerfectActivity.this.getIntent().getIntExtra(
				"INTENT_PERFECTACTIVITY_TYPE", 0);
		mobile = PerfectActivity.this.getIntent().getStringExtra(
				"INTENT_PERFECTACTIVITY_MOBILE");

		// 设置标题
		if (loginType == 1) {
			getNavigationBar().setTitle(context.getResources().getString(R.string.person_reset_pw));
		} else {
			getNavigationBar().setTitle(context.getResources().getString(R.string.person_perfect_info));
		}
		// 设置返回按钮
		getNavigationBar().setLeftButtonClickListener(new PerfectBackListener(this));
		// 设置右按钮
		getNavigationBar().setRightButtonText(
				context.getResources().getString(R.string.person_info_finish));
		getNavigationBar().setRightButtonClickListener(new PerfectSubmitClickListener(this));

		contentView = View.inflate(this, R.layout.activity_perfect_layout,
				null);

		passwordInput = (EditText) contentView
				.findViewById(R.id.register_setpwd);
		confirmPasswordInput = (EditText) contentView
				.findViewById(R.id.register_setpwd_agin);
		nameInput = (EditText) contentView
				.findViewById(R.id.register_set_name);
		
		//重置密码，隐藏昵称输入框
		if (loginType == 1) {
			nameInput.setVisibility(View.GONE);
		}

		return contentView;
	}
}
