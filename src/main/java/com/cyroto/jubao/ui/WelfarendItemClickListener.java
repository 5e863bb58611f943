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
		// The index is shifted by 2, which assumes two header rows sit above the items.
		ShowInfoItemResourceTO item = (ShowInfoItemResourceTO)this.activity.resourceAdapter.getItem(index - 2);
		// A type other than "video" or "article" does nothing.
		if(item.resource_type.equals("video")){
			activity.playVideo(item);
		}else if(item.resource_type.equals("article")){
			activity.openArticle(item);
		}
	}
}
