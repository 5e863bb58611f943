/*
 * Loads an activity's resources into its list from pull-to-refresh replies. Each reply's resources
 * go through the activity's splitResources, and only a non-empty result is shown. A pull-down
 * reply replaces the items, shows the atlas prompt and calls loadMore, while a pull-up reply
 * appends. An empty step clears the list on pull-down, or ends paging with a hint on pull-up, in
 * both cases by setting pull-from-start only.
 */
package com.cyroto.jubao.ui;

import com.cyroto.jubao.data.to.ShowInfoItemTO;
import com.cyroto.jubao.data.to.ShowInfoTO;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.refresh.PullDataListener;
import com.cyroto.playsbox.json.JsonParser;
import com.cyroto.playsbox.widget.library.PullMode;

import java.util.List;

import org.json.JSONObject;

final class WelfarendDataListener implements PullDataListener {
	final WelfarendActivity activity;
	
	WelfarendDataListener(WelfarendActivity activity){
		this.activity = activity;
	}

    @Override
    public final void pullDownDataBackListener(JSONObject values, String[] formswitch) {
    	JsonParser.getInstance();
    	// A reply that does not parse is treated as one without resources.
    	ShowInfoTO info = JsonParser.fromJson(values.toString(), ShowInfoTO.class);
    	ShowInfoItemTO data = info == null ? null : info.getData();
    	if (data != null && data.getResources() != null && data.getResources().size() > 0) {
			// The split result is checked separately, and an empty result is handled like a reply
			// with no resources.
			List list = activity.splitResources(data);
			if(list.size() > 0){
				// The atlas prompt is shown only when there are items to display.
				this.activity.infoView.showAtlasLayoutPrompt();
				this.activity.resourceAdapter.setItems(list);
				activity.loadMore();
		    }else{
		    	this.activity.resourceAdapter.clearItems();
		    	// Pull-from-start only stops pull-up loading while the list is empty.
		    	this.activity.refreshList.setMode(PullMode.PULL_FROM_START);
		    }
		} else {
			this.activity.resourceAdapter.clearItems();
			this.activity.refreshList.setMode(PullMode.PULL_FROM_START);
		} 
    	
    }

    @Override
    public final void pullUpDataBackListener(JSONObject response, String[] formswitch) {
    	// A null parse result ends paging; any other exception is swallowed and the list stays as
    	// it was.
    	try{
	    	JsonParser.getInstance();
	    	ShowInfoTO info = JsonParser.fromJson(response.toString(), ShowInfoTO.class);
	    	ShowInfoItemTO data = info == null ? null : info.getData();
	    	if (data != null && data.getResources() != null && data.getResources().size() > 0) {
    			List list = activity.splitResources(data);
    			if(list.size() > 0){
    				// A filled pull-up page only appends items and leaves the pull mode as it is.
    				this.activity.resourceAdapter.appendItems(list);
    			}else{
    				this.activity.refreshList.setMode(PullMode.PULL_FROM_START);
        			MessageHelper.getInstance();
        			MessageHelper.showLoadMoreHint(activity.context);
    			}
    		} else {
    			this.activity.refreshList.setMode(PullMode.PULL_FROM_START);
    			MessageHelper.getInstance();
    			MessageHelper.showLoadMoreHint(activity.context); 
    		}
    	}catch (Exception e) {
    	}
    }
}
