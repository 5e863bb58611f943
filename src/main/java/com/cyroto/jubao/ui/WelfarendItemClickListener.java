package com.cyroto.jubao.ui;

import android.view.View;
import android.widget.AdapterView;

import com.cyroto.jubao.data.to.ShowInfoItemResourceTO;

/**
 * Opens a tapped resource as a video or an article by its type.
 */
final class WelfarendItemClickListener implements AdapterView.OnItemClickListener {
	final WelfarendActivity activity;
	
	WelfarendItemClickListener(WelfarendActivity activity){
		this.activity = activity;
	}
	
	@Override
    public final void onItemClick(AdapterView<?> adapter, View view, int index, long id) {
		// The index is shifted by 2 for the two header rows above the items; a tap on one, or on
		// the empty or error row, opens nothing.
		ShowInfoItemResourceTO item = index < 2 ? null : this.activity.resourceAdapter.getItem(index - 2);
		if(item == null){
			return;
		}
		// A type other than "video" or "article" does nothing.
		if(item.resource_type.equals("video")){
			activity.playVideo(item);
		}else if(item.resource_type.equals("article")){
			activity.openArticle(item);
		}
	}
}
