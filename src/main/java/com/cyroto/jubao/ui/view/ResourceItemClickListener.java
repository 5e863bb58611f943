package com.cyroto.jubao.ui.view;

import android.view.View;
import android.widget.AdapterView;

import com.cyroto.jubao.data.to.ShowInfoItemResourceTO;

class ResourceItemClickListener implements AdapterView.OnItemClickListener {

    final TelevisionIntroductionView owner;

    ResourceItemClickListener(TelevisionIntroductionView owner){
        this.owner=owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // Subtracts 2 for the list's own header plus the atlas header; a tap on a header, or on the
        // empty or error row, opens nothing.
        ShowInfoItemResourceTO itemTO= position<2 ? null : owner.mTvIntroductionAdapter.getItem(position-2);
        if(itemTO==null){
            return;
        }
        if(itemTO.resource_type.equals("video")){
        	owner.actionVideo(itemTO);
        }else if(itemTO.resource_type.equals("article")){
        	owner.actionArticle(itemTO);
        }
    }
}
