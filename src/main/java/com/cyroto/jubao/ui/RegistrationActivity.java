/*
 * Lets a user register for an event passed in through the intent: it builds a form prefilled with
 * the user's saved email and mobile, checks the entries, asks for confirmation in a dialog and
 * then posts the registration over HTTP. The static methods below take the activity as their first
 * argument and read its fields, so everything set in createContentView must be in place before
 * they run. The same user object read at startup is updated during checking, and the post then
 * uses it.
 */
package com.cyroto.jubao.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.R;
import com.cyroto.jubao.data.to.ActivityFuliItemTO;
import com.cyroto.jubao.data.to.UserItemTO;
import com.cyroto.jubao.helper.DialogManager;
import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.helper.StringUtils;
import com.cyroto.jubao.net.UrlBuilder;
import com.cyroto.jubao.request.HttpRequest;
import com.cyroto.jubao.ui.base.BaseActivity;
import com.cyroto.jubao.ui.widget.ConfirmDialogView;
import com.cyroto.jubao.ui.widget.ToastUtil;

import java.util.HashMap;

public class RegistrationActivity extends BaseActivity {
	Context context;
	ActivityFuliItemTO activityItem;
	UserItemTO user;
	
	private View contentView;
	EditText contentEditText;
	EditText emailEditText;
	EditText phoneEditText;
	private Button submitButton;
	
	@Override
	protected final View loadData() {
		PlaysBoxApp.getInstance().addActivity(this);
		return null;
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected final View createContentView() {
		PlaysBoxApp.getInstance().addActivity(this);
		
		context = this;
		// The event must arrive under this key, because its name, id and thumbnail URL are read
		// again for the title, the submit request and sharing.
		activityItem = (ActivityFuliItemTO) getIntent().getSerializableExtra("INTENT_FULI_ITEM_TO_KEY");
		
		String title =  context.getResources().getString(R.string.fuli_info_registration_fabuhui);
		// An empty event name keeps the generic title from resources.
		if(StringUtils.isNotEmpty(activityItem.activity_name)){
			title =  activityItem.activity_name;
		}
		
		getNavigationBar().setTitle(title);
		getNavigationBar().setLeftButtonClickListener(new RegistrationBackListener(this));
		getNavigationBar().setRightButtonClickListener(new RegistrationShareListener(this));
		
		contentView = View.inflate(this,R.layout.activity_registration_layout, null);
		contentEditText = (EditText) contentView.findViewById(R.id.registration_content);
		emailEditText = (EditText) contentView.findViewById(R.id.registration_emails);
		phoneEditText = (EditText) contentView.findViewById(R.id.registration_phones);
		submitButton = (Button) contentView.findViewById(R.id.registration_btn);
		
				
		// Saved preferences win over the in-memory user. Only when nothing is saved is
		// LoginManager's current user used, and then the edits made in checkAndConfirm change that
		// shared object directly.
		user = LoginManager.getInstance().readUserFromPrefs(context);
		if(user == null){
			user = LoginManager.getInstance().currentUser;
		}
		
	    // A blank email or mobile leaves its field empty, so the user must type it in.
	    if(StringUtils.isNotEmpty(user.email)){
	    	emailEditText.setText(user.email);
        }
	    if(StringUtils.isNotEmpty(user.mobile)){
	    	phoneEditText.setText(user.mobile);
	    }
		
		submitButton.setOnClickListener(new RegistrationConfirmListener(this));
		
		return contentView;
	}

	// Validates the input and asks for confirmation before submitting
	static void checkAndConfirm(RegistrationActivity activity) {
		// Runs of two or more spaces collapse to one, so "a   b" becomes "a b". An input of only
		// spaces, such as "    ", becomes " ", which the next check rejects as if it were empty.
		String content = activity.contentEditText.getText().toString().replaceAll(" {2,}", " ");
		if (!StringUtils.isEmpty(content) && !content.equals(" ")) {
			// The typed values are written into user before they are checked, so even a rejected
			// entry stays in that object.
			activity.user.email = activity.emailEditText.getText().toString();
			activity.user.mobile = activity.phoneEditText.getText().toString();
			// The checks run in order and only the first failing one shows its toast: empty email,
			// empty mobile, malformed email, then malformed mobile.
			if (StringUtils.isEmpty(activity.user.email)) {
				MessageHelper.getInstance();
				ToastUtil.show(activity.context,
						activity.getResources().getString(R.string.submit_input_email));
			} else if (StringUtils.isEmpty(activity.user.mobile)) {
				MessageHelper.getInstance();
				ToastUtil.show(activity.context,
						activity.getResources().getString(R.string.submit_input_phone));
			} else if (!StringUtils.isEmail(activity.user.email)) {
				MessageHelper.getInstance();
				ToastUtil.show(activity.context,
						activity.context.getResources().getString(R.string.person_login_input_correct_email));
			} else if (!StringUtils.isMobile(activity.user.mobile)) {
				MessageHelper.getInstance();
				ToastUtil.show(activity.context,
						activity.context.getResources().getString(R.string.person_login_input_correct_mobile));
			} else {
				ConfirmDialogView dialog = new ConfirmDialogView(activity.context, (byte) 0);
				dialog.getTitleView().setText(activity.getResources().getString(R.string.submit_information));
				dialog.getMessageView().setText(activity.getResources().getString(R.string.submit_content));
				dialog.getCancelButton().setText(activity.getResources().getString(R.string.submit_reset));
				dialog.getConfirmButton().setText(activity.getResources().getString(R.string.submit_ok));
				DialogManager.showContentDialog(dialog);
				// The commit listener is attached after the dialog is shown, and the cancel button
				// gets no listener here.
				dialog.setConfirmClickListener(new RegistrationCommitListener(activity));
			}
		} else {
			MessageHelper.getInstance();
			ToastUtil.show(activity.context,
					activity.context.getResources().getString(R.string.fuli_info_registration_input));
		}
	}

	/**
	 * Sends the raw field text, without the space collapsing done in checkAndConfirm, along with
	 * the email and mobile that checkAndConfirm stored in user. The uid comes from LoginManager's
	 * current user rather than from user, and the response goes to RegistrationNetCallback.
	 */
	static void submitRegistration(RegistrationActivity activity) {
		String content = activity.contentEditText.getText().toString();
		HashMap<String, String> params = new HashMap<>();
		params.put("uid", LoginManager.getInstance().currentUser.uid);
		params.put("comment_content", content);
		params.put("email", activity.user.email);
		params.put("mobile", activity.user.mobile);
		params.put("res_id", activity.activityItem.activity_id);
		new HttpRequest(UrlBuilder.getCommentsUri()).post(new RegistrationNetCallback(activity), params);
	}

	/**
	 * Opens the share screen for this event and then finishes this one, so the registration form
	 * is no longer on the back stack. The share text is built as a resource prefix, then the event
	 * name, then a resource suffix.
	 */
	static void openShare(RegistrationActivity activity) {
		Intent intent = new Intent(activity, ShareActivity.class);
		String content = activity.getResources().getString(R.string.share_content_fuli_ing)
				+ activity.activityItem.activity_name
				+ activity.getResources().getString(R.string.share_content_fuli2);
		intent.putExtra("INTENT_SHARE_ACTIVITY_TITLE", activity.activityItem.activity_name
				+ activity.context.getResources().getString(R.string.fuli_info_registration_fabuhui));
		intent.putExtra("INTENT_SHARE_ID", activity.activityItem.activity_id);
		intent.putExtra("INTENT_SHARE_TITLE", activity.getResources().getString(R.string.share_title));
		intent.putExtra("INTENT_SHARE_ICONURL", activity.activityItem.activity_thumb_pic);
		intent.putExtra("INTENT_SHARE_CONTENT", content);
		intent.putExtra("INTENT_SHARE_FROM", activity.context.getResources().getString(R.string.back_fuli));
		activity.startActivity(intent);
		activity.finish();
	}

}
