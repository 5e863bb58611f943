/*
 * Detail screen for an ongoing welfare activity. A WelfareInfoView built from the two serialized
 * intent items is passed into a CommentView as its header, and the comment view fills the
 * comment_layout container. When an activity started with request code 1001 returns, the info view
 * fetches its data again. activityItem must be present, because its name and id are read without a
 * check.
 */
package com.cyroto.jubao.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.R;
import com.cyroto.jubao.data.to.ActivityFuliItemTO;
import com.cyroto.jubao.data.to.FuliInfoItemTO;
import com.cyroto.jubao.ui.base.BaseActivity;
import com.cyroto.jubao.ui.view.CommentView;
import com.cyroto.jubao.ui.view.WelfareInfoView;

/**
 * 福利中详情页
 */
public class WelfareingActivity extends BaseActivity
{
	private View contentView = null;	
	Context context;
	
	ActivityFuliItemTO activityItem;	
	private FuliInfoItemTO infoItem;

	private WelfareInfoView infoView;
	private CommentView commentView;
	private LinearLayout commentContainer;
		
	@Override
	protected final View createContentView()
	{
		context =	this;
		PlaysBoxApp.getInstance().addActivity(this);
		
		activityItem = (ActivityFuliItemTO) getIntent().getSerializableExtra("INTENT_FULI_ITEM_TO_KEY");
		infoItem = (FuliInfoItemTO) getIntent().getSerializableExtra("INTENT_FULI_INFO_ITEM_TO_KEY");
	
		getNavigationBar().setTitle(activityItem.activity_name);
		getNavigationBar().setLeftButtonClickListener(new WelfareingBackListener(this));
		getNavigationBar().setRightButtonClickListener(new WelfareingShareListener(this));
		contentView = View.inflate(this, R.layout.activity_welfaring_layout, null);

		infoView = new WelfareInfoView(context, activityItem, infoItem);
		
		//评论列表
		commentView = new CommentView(this, activityItem.activity_id, infoView.getView(), 2);
		commentContainer = (LinearLayout) contentView.findViewById(R.id.comment_layout);
		commentContainer.addView(commentView.getView());
		
		return contentView;
	}

	@Override
	protected final View loadData()
	{
		PlaysBoxApp.getInstance().addActivity(this);

		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only the request code is checked, so any result code, including a cancel, triggers the
		// refetch. The super call follows for every request.
		if (requestCode == 1001)
		{
			if (infoView != null)
			{
				infoView.obtainFuliInfoData(true);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed()
	{
		finish();
	}
}
