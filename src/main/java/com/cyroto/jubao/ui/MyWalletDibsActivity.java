/*
 * Shows the logged-in user's balance on one screen. createContentView sets the title and back
 * listener, inflates the layout and writes the balance of LoginManager's current user into a
 * single TextView. loadData only registers the activity with the app and returns null.
 */
package com.cyroto.jubao.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.R;
import com.cyroto.jubao.data.to.UserItemTO;
import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.jubao.ui.base.BaseActivity;
import com.cyroto.playsbox.util.Utils;

public class MyWalletDibsActivity extends BaseActivity {

	private Context context;
	private View contentView;

	/** 余额 */
	private TextView contentText;
	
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

		// 设置标题
		getNavigationBar().setTitle(context.getResources().getString(R.string.my_wallet_dibs));
		// 设置返回按钮
		getNavigationBar().setLeftButtonClickListener(new MyWalletDibsBackListener(this));

		contentView = View.inflate(this, R.layout.activity_my_wallet_dibs_layout, null);

		contentText = (TextView) contentView.findViewById(R.id.my_wallet_dibs_content);

		// The current user's fields are read directly, so this screen needs LoginManager to hold a
		// user before it opens.
		UserItemTO currentUser = LoginManager.getInstance().currentUser;
		String user_money = currentUser.user_money;
		// A balance that Utils.isEmpty reports as empty is shown as 0, so the text is always a
		// number between the leading symbol and the unit.
		if (Utils.isEmpty(user_money)) {
			user_money = "0";
		}
		contentText.setText("\uffe5" + user_money + "元");

		return contentView;
	}
}
