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
        // Subtracts 2 for the list's own header plus the atlas header. Clicking a header gives a
        // negative position.
        ShowInfoItemResourceTO itemTO= (ShowInfoItemResourceTO) owner.mTvIntroductionAdapter.getItem(position-2);
        if(itemTO.resource_type.equals("video")){
        	owner.actioVideo(itemTO);
        }else if(itemTO.resource_type.equals("article")){
        	owner.actionArticle(itemTO);
        }
    }
}
