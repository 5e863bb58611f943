/*
 * Shows the prize picture, name and description on the lottery panel of a ShakeView, from the
 * prize-detail response. onNetWorkSuccess parses the JSON into a PrizeDetailTO and uses only the
 * first entry of its data list. A null parse, a non-zero status or an empty list each fall back to
 * the placeholder drawable, and then no name or description is set. When the network is disabled
 * or the request fails, only a message is shown and the image is left as it was.
 */
package com.cyroto.jubao.ui.view;

import com.cyroto.jubao.R;
import com.cyroto.jubao.data.to.PrizeDetailItemTO;
import com.cyroto.jubao.data.to.PrizeDetailTO;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.helper.StringUtils;
import com.cyroto.playsbox.callback.NetWorkSuccessCallback;
import com.cyroto.playsbox.json.JsonParser;
import com.cyroto.playsbox.image.ImageHelper;
import com.cyroto.playsbox.network.loader.ImageLoader2;

import org.json.JSONObject;

class PrizeDetailCallback implements NetWorkSuccessCallback {

    final ShakeView owner;

    PrizeDetailCallback(ShakeView owner){
        this.owner=owner;
    }

    @Override
    public void onNetWorkDisabled() {
        MessageHelper.getInstance(). showNetError(owner.mContext);
    }

    @Override
    public void onNetWorkStart() {

    }

    @Override
    public void onNetWorkSuccess(JSONObject data, String[] params) {
        // Parsing goes through data.toString(), so the same JSON text is read again into the typed
        // object.
        JsonParser jsonParser = JsonParser.getInstance();
        PrizeDetailTO prizeDetailTO = jsonParser.fromJson(data.toString(),PrizeDetailTO.class);
        if(prizeDetailTO==null){
            ImageHelper.setImageFromResource(owner.mContext, owner.mLotteryImageView.getImageView(), R.drawable.article_custom_404_bg);
        }else{
            if(prizeDetailTO.getStatus()==0&&prizeDetailTO.getData()!=null&&prizeDetailTO.getData().size()>0){
                PrizeDetailItemTO prizeDetailItemTO = prizeDetailTO.getData().get(0);
                // An entry without a thumbnail still gets the placeholder, but its name and
                // description are shown below it.
                if(StringUtils.isNotEmpty(prizeDetailItemTO.prize_thumb)){
                    // Loads the remote thumbnail with the placeholder drawable as its fallback.
                    ImageLoader2.displayImage(prizeDetailItemTO.prize_thumb, owner.mLotteryImageView.getImageView(), R.drawable.article_custom_404_bg);
                }else{
                    ImageHelper.setImageFromResource(owner.mContext, owner.mLotteryImageView.getImageView(), R.drawable.article_custom_404_bg);
                }
                owner.mLotteryImageView.setPrizeInfo(prizeDetailItemTO.prize_name, prizeDetailItemTO.prize_desc);
            }else{
                ImageHelper.setImageFromResource(owner.mContext, owner.mLotteryImageView.getImageView(), R.drawable.article_custom_404_bg);
            }
        }
    }

    @Override
    public void onNetWorkFailure(Throwable e, String errorResponse) {
        MessageHelper.getInstance(). showBackDataFailed(owner.mContext);
    }
}
