/*
 * Shares the current show through ShareHelper. The text is one resource, the show_name wrapped in
 * # marks, then a second resource. show_id is the id, the share_title resource is the title and
 * show_pic is the image, so showItem must be set before a click.
 */
package com.cyroto.jubao.ui;

import android.view.View;

import com.cyroto.jubao.R;
import com.cyroto.jubao.helper.ShareHelper;

final class TelevisionShareListener implements View.OnClickListener {
	final TelevisionActivity activity;
	
	TelevisionShareListener(TelevisionActivity activity){
		this.activity = activity;
	}
	
	@Override
    public final void onClick(View view) {
	    StringBuilder content = new StringBuilder();
	    content.append(activity.getResources().getString(R.string.share_content_yingshi1));
	    content.append("#").append(this.activity.showItem.show_name).append("#");
	    content.append(activity.getResources().getString(R.string.share_content_yingshi2));
	    
	    ShareHelper.getInstance();
	    ShareHelper.startShare(this.activity.context, 
	    		this.activity.showItem.show_id, 
	    		activity.getResources().getString(R.string.share_title),  
	    		content.toString(), 
	    		this.activity.showItem.show_pic);
    }
}
