/*
 * Fills the show's image grid from pull-to-refresh replies: a pull-down reply replaces the images,
 * a pull-up reply appends the next page, and loadMore on the activity follows each page that adds
 * images. A reply that parses to null or holds no images ends paging by setting the grid to
 * pull-from-start only.
 */
package com.cyroto.jubao.ui;

import com.cyroto.jubao.data.to.ImagesTO;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.refresh.PullDataListener;
import com.cyroto.playsbox.json.JsonParser;
import com.cyroto.playsbox.widget.library.PullMode;

import org.json.JSONObject;

final class TelevisionAtlasDataListener implements PullDataListener {
	final TelevisionAtlasActivity activity;
	
	TelevisionAtlasDataListener(TelevisionAtlasActivity activity){
		this.activity = activity;
	}

    @Override
    public final void pullDownDataBackListener(JSONObject values, String[] formswitch) {
    	JsonParser.getInstance();
    	ImagesTO data = JsonParser.fromJson(values.toString(), ImagesTO.class);
    	
    	if (data != null && data.getData() != null && data.getData().size() > 0) {
			// Images use three columns; the empty case below clears the items and drops to one
			// column.
			this.activity.refreshGrid.getRefreshableView().setNumColumns(3);
			this.activity.imageAdapter.setItems(data.getData());
			activity.loadMore();
		} else {
			this.activity.refreshGrid.getRefreshableView().setNumColumns(1);
			this.activity.imageAdapter.clearItems();
			this.activity.refreshGrid.setMode(PullMode.PULL_FROM_START);
		}
    }

    @Override
    public final void pullUpDataBackListener(JSONObject response, String[] formswitch) {
    	// Unlike the pull-down path, exceptions are swallowed here and the grid is left unchanged.
    	try{
        	JsonParser.getInstance();
        	ImagesTO data = JsonParser.fromJson(response.toString(), ImagesTO.class);
        	if (data != null && data.getData() != null && data.getData().size() > 0) {
    			this.activity.imageAdapter.appendItems(data.getData());
    			activity.loadMore();
    		} else {
    			this.activity.refreshGrid.setMode(PullMode.PULL_FROM_START);
    			MessageHelper.getInstance();
    			MessageHelper.showLoadMoreHint(this.activity.context); 
    		}
    	}catch (Exception e) {
    	}
    }
}
