/*
 * Shows the current user's credit as one line of text under a titled navigation bar with a back
 * listener; the value is read once, when the content view is created.
 */
package com.cyroto.jubao.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.R;
import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.jubao.ui.base.BaseActivity;

public class MyCreditActivity extends BaseActivity {
	private Context context;
	private View contentView;
	private TextView creditText;
	
	@Override
	protected final View createContentView() {
		this.context = this;
		PlaysBoxApp.getInstance().setCurrentActivity(this);
		getNavigationBar().setTitle(context.getResources().getString(R.string.person_credit));
		getNavigationBar().setLeftButtonClickListener(new MyCreditBackListener(this));
		contentView = View.inflate(this, R.layout.activity_my_credit_layout, null);
		creditText=(TextView) contentView.findViewById(R.id.my_credit_prompt_content);
		// Requires LoginManager's currentUser to be non-null; the credit gets the 分 suffix, so a
		// credit of 120 reads "120分".
		creditText.setText(LoginManager.getInstance().currentUser.user_credit+"分");
		return contentView;
	}
	
	@Override
	protected final View loadData() {
		PlaysBoxApp.getInstance().setCurrentActivity(this);
		return null;
	}

	@Override
	public void onBackPressed() {
		finish();
	}
}
