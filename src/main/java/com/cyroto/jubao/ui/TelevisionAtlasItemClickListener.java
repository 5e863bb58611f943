/*
 * Opens the stills viewer for a tapped grid image. The viewer gets the show's title and id, plus
 * the tapped image's URL and its adapter position. When getItem returns null, nothing is started.
 */
package com.cyroto.jubao.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyroto.jubao.data.to.ImagesItemTO;

final class TelevisionAtlasItemClickListener implements AdapterView.OnItemClickListener {
	final TelevisionAtlasActivity activity;
	
	TelevisionAtlasItemClickListener(TelevisionAtlasActivity activity){
		this.activity = activity;
	}
	
	@Override
    public final void onItemClick(AdapterView<?> adapter, View view, int index, long id) {
    	// skip the cells taken by the grid's header rows
    	int position = index - this.activity.gridView.getHeaderViewCount() * this.activity.gridView.getNumColumns();
    	// For example, one header row in a 3-column grid makes grid index 5 become adapter item 2.
    	ImagesItemTO data = this.activity.imageAdapter.getItem(position);
    	if(data != null){
    		Intent intent = new Intent(this.activity.context, StillsAtlasActivity.class);
    		
    		intent.putExtra("INTENT_TITLE", this.activity.showTitle);
    		intent.putExtra("INTENT_URL", data.image_pic);
    		intent.putExtra("INTENT_ID", this.activity.showId);
    		// The index passed on is the adapter position after the header shift, not the raw grid
    		// index.
    		intent.putExtra("INTENT_INDEX", position);
    		this.activity.context.startActivity(intent);
    	}
    }
}
