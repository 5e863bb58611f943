/*
 * Hosts a single GossipView under a navigation bar titled from the intent's INTENT_TITLE extra.
 * Double-tapping the title goes to GossipListScrollToTopListener, which is built with this
 * activity at field initialisation. Both the bar's back button listener and the back key handle
 * leaving the screen; onBackPressed finishes the activity.
 */
package com.cyroto.jubao.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.R;
import com.cyroto.jubao.ui.base.BaseActivity;
import com.cyroto.jubao.ui.view.GossipView;
import com.cyroto.jubao.ui.widget.OnDoubleTapListener;

/**
 * 
 * 爆料页
 * 
 */
public class GossipActivity extends BaseActivity {

	private LinearLayout contentLayout;
	GossipView gossipView;

	private OnDoubleTapListener titleListener = new GossipListScrollToTopListener(this);
	private String title;
	private View rootView;
	private String articleId;
	private Context context;

	/**
	 * 初始化内容视图
	 */
	@Override
	protected final View createContentView() {
		context = this;
		PlaysBoxApp.getInstance().addActivity(this);
		rootView = View.inflate(this, R.layout.activity_gossip_layout, null);
		title = getIntent().getStringExtra("INTENT_TITLE");
		articleId = getIntent().getStringExtra("INTENT_ID");
		getNavigationBar().setTitle(title);
		getNavigationBar().setLeftButtonClickListener(new GossipBackClickListener(this));
		getNavigationBar().setTitleListener(titleListener);
		contentLayout = (LinearLayout) rootView.findViewById(R.id.content);
		
		// The view is built with false and null, asked to load its data, and only then added to
		// the content layout.
		gossipView = new GossipView(context, false, null);
		gossipView.loadData();
		contentLayout.addView(gossipView.getView());
		return rootView;
	}

	@Override
	protected final View loadData() {
		PlaysBoxApp.getInstance().addActivity(this);
		return null;
	}

	@Override
	public void onBackPressed() {
		finish();
	}
}
