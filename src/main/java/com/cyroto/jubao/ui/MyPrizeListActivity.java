/*
 * Sets up a prize list screen with a titled navigation bar, a back-button listener and an inflated
 * pull-to-refresh list layout. Nothing in this class fills the list.
 */
package com.cyroto.jubao.ui;

import android.content.Context;
import android.view.View;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.R;
import com.cyroto.jubao.ui.base.BaseActivity;

public class MyPrizeListActivity extends BaseActivity {

	private Context context;
	private View contentView;

	@Override
	protected final View createContentView() {
		this.context = this;
		PlaysBoxApp.getInstance().setCurrentActivity(this);
		getNavigationBar().setTitle(context.getResources().getString(R.string.person_prize));
		getNavigationBar().setLeftButtonClickListener(new MyPrizeListBackListener(this));
		contentView = View.inflate(this, R.layout.pulltorefresh_list_view_layout, null);

		return contentView;
	}

	@Override
	protected final View loadData() {
		// Returns no view and repeats the current-activity registration that createContentView
		// also makes.
		PlaysBoxApp.getInstance().setCurrentActivity(this);
		return null;
	}

	@Override
	public void onBackPressed() {
		finish();
	}
}
