/*
 * Shows the wallet screen under a titled navigation bar with a back listener. Its dibs row is the
 * one interactive view, handled by MyWalletDibsClickListener.
 */
package com.cyroto.jubao.ui;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.R;
import com.cyroto.jubao.ui.base.BaseActivity;

public class MyWalletActivity extends BaseActivity {

	Context context;
	private View contentView;
	private RelativeLayout dibsLayout;
	
	@Override
	protected final View createContentView() {
		this.context = this;
		PlaysBoxApp.getInstance().setCurrentActivity(this);
		getNavigationBar().setTitle(context.getResources().getString(R.string.person_wallet));
		getNavigationBar().setLeftButtonClickListener(new MyWalletBackListener(this));
		contentView = View.inflate(this, R.layout.activity_my_wallet_layout, null);
		dibsLayout = (RelativeLayout) contentView.findViewById(R.id.wallet_dibs_btn);

		// The listener gets this activity, and is attached before the inflated view is returned to
		// the base class.
		dibsLayout.setOnClickListener(new MyWalletDibsClickListener(this));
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
