/*
 * Shares the current activity through ShareHelper. The text is the share_content_fuli_ing
 * resource, the activity_name in # marks, then share_content_fuli2. activity_id is the id, the
 * share_title resource is the title and activity_pic is the image, so activityItem must be set
 * first.
 */
package com.cyroto.jubao.ui;

import android.view.View;

import com.cyroto.jubao.R;
import com.cyroto.jubao.helper.ShareHelper;

final class WelfareingShareListener implements View.OnClickListener {
	final WelfareingActivity activity;
	
	WelfareingShareListener(WelfareingActivity activity){
		this.activity = activity;
	}
	
	@Override
    public final void onClick(View view) {
	    StringBuilder content = new StringBuilder();
	    content.append(activity.getResources().getString(R.string.share_content_fuli_ing));
	    content.append("#").append(activity.activityItem.activity_name).append("#");
	    content.append(activity.getResources().getString(R.string.share_content_fuli2));
	    ShareHelper.getInstance();
	    ShareHelper.startShare(activity.context, 
	    		activity.activityItem.activity_id, 
	    		activity.getResources().getString(R.string.share_title), 
	    		content.toString(), 
	    		activity.activityItem.activity_pic);
    }
}
