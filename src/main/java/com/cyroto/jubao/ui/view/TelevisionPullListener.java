/*
 * Receives page results from ListPageController for a TelevisionIntroductionView. A pull-down
 * replaces the rows and updates the header description, while a pull-up appends rows. Both pass
 * the data through owner.initListData, so gallery items go to the header, and both call loadMore
 * so the next page follows the new last row. A result with no list rows turns pull-up off by
 * setting the mode to pull-from-start only.
 */
package com.cyroto.jubao.ui.view;

import com.cyroto.jubao.data.to.ShowInfoItemResourceTO;
import com.cyroto.jubao.data.to.ShowInfoItemTO;
import com.cyroto.jubao.data.to.ShowInfoTO;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.refresh.PullDataListener;
import com.cyroto.playsbox.json.JsonParser;
import com.cyroto.playsbox.widget.library.PullMode;

import java.util.List;

import org.json.JSONObject;

class TelevisionPullListener implements PullDataListener {

    final TelevisionIntroductionView owner;

    TelevisionPullListener(TelevisionIntroductionView owner){
        this.owner=owner;
    }

    @Override
    public void pullDownDataBackListener(JSONObject result, String[] params) {
        JsonParser jsonParser = JsonParser.getInstance();
        ShowInfoItemTO showInfoItemTO = jsonParser.fromJson(result.toString(), ShowInfoTO.class).getData();
        if(showInfoItemTO!=null){
            // The description is updated even when the page has no resources.
            owner.mTvAtlasResourcesView.obtainTitleData(showInfoItemTO.show_desc);
        }
        if((showInfoItemTO!=null)&&(showInfoItemTO.getResources()!=null)&&(showInfoItemTO.getResources().size()>0)){
            List<ShowInfoItemResourceTO> resourceList = owner.initListData(showInfoItemTO);
            if((resourceList!=null)&&(resourceList.size()>0)){
                owner.mTvIntroductionAdapter.setItems(resourceList);
                owner.loadMore();
            }else{
                // A refresh that returns no rows empties the list instead of leaving the old rows
                // in place.
                owner.mTvIntroductionAdapter.clearItems();
                owner.mPullToRefreshListView.setMode(PullMode.PULL_FROM_START);
            }
        }else{
            owner.mTvIntroductionAdapter.clearItems();
            owner.mPullToRefreshListView.setMode(PullMode.PULL_FROM_START);
        }
    }

    @Override
    public void pullUpDataBackListener(JSONObject result, String[] params) {
            // A parse or null error keeps the list's current rows and says the request failed.
            try{
                JsonParser jsonParser = JsonParser.getInstance();
                ShowInfoItemTO showInfoItemTO = jsonParser.fromJson(result.toString(), ShowInfoTO.class).getData();
                if((showInfoItemTO!=null)&&(showInfoItemTO.getResources()!=null)&&(showInfoItemTO.getResources().size()>0)){
                    List<ShowInfoItemResourceTO> resourceList = owner.initListData(showInfoItemTO);
                    if((resourceList!=null)&&(resourceList.size()>0)){
                        // New rows go after the existing ones, and loadMore then reads the lastts
                        // of the new last row.
                        owner.mTvIntroductionAdapter.appendItems(resourceList);
                        owner.loadMore();
                    }else{
                        owner.mPullToRefreshListView.setMode(PullMode.PULL_FROM_START);
                        // Tells the user there is nothing more to load, now that pull-up is turned
                        // off.
                        MessageHelper.getInstance(). showLoadMoreHint(owner.mContext);
                    }
                }else{
                    owner.mPullToRefreshListView.setMode(PullMode.PULL_FROM_START);
                    MessageHelper.getInstance(). showLoadMoreHint(owner.mContext);
                }
            }catch (Exception e){
                MessageHelper.getInstance().showBackDataFailed(owner.mContext);
            }
    }

}
