/*
 * Shows one ActivityFuliItemTO as a row titled with its activity_name; tapping the row's layout
 * opens WelfareingActivity with the item passed under "INTENT_FULI_ITEM_TO_KEY".
 */
package com.cyroto.jubao.ui.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.jubao.R;
import com.cyroto.jubao.data.to.ActivityFuliItemTO;
import com.cyroto.jubao.ui.WelfareingActivity;

public class GossipRelevantView {
	Context mContext;
	ActivityFuliItemTO mActivityFuliItemTO;
	private TextView mRelevantTitle;
	private LinearLayout mLinearLayout;
	private View mRelevantView;

	public GossipRelevantView(Context context, ActivityFuliItemTO item) {
		this.mContext = context;
		this.mActivityFuliItemTO = item;
		// Inflated without a parent, so the caller must add getView() to a container.
		mRelevantView = View.inflate(mContext, R.layout.view_dynamic_relevant_layout, null);
		initView();
		initData() ;
		setEvent();
	}

	private void initData() {
		mRelevantTitle.setText(mActivityFuliItemTO.activity_name);
	}

	private void initView() {
		mRelevantTitle = (TextView) mRelevantView.findViewById(R.id.gossip_relevant_view_title);
		mLinearLayout = (LinearLayout) mRelevantView.findViewById(R.id.gossip_relevant_view_layout);
	}

	private void setEvent() {
		mLinearLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(mContext, WelfareingActivity.class);
				// putExtra needs the item to be Serializable or Parcelable for this overload to
				// compile.
				intent.putExtra("INTENT_FULI_ITEM_TO_KEY", mActivityFuliItemTO);
				mContext.startActivity(intent);
			}
		});
	}
	
	public View getView(){
		return mRelevantView;
	}
	

}
