/*
 * Handles the draw request that a shake sends, and always stops the shake animation first,
 * whatever the outcome. A successful response with status 0 and data stores the prize on the owner
 * and saves today's day number and win flag. This makes ShakeView show the stored result and skip
 * shake setup when it is built again on the same day. A win ("1") plays the win sound, opens
 * PrizeResultActivity and closes the host. Any other value shows the not-win image and plays the
 * fail sound. A non-zero status shows the server's error_msg in a toast.
 */
package com.cyroto.jubao.ui.view;

import android.app.Activity;
import android.content.Intent;

import com.cyroto.jubao.data.to.PrizeTO;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.ui.PrizeResultActivity;
import com.cyroto.jubao.ui.widget.ToastUtil;
import com.cyroto.playsbox.callback.NetWorkSuccessCallback;
import com.cyroto.playsbox.json.JsonParser;

import org.json.JSONObject;

class PrizeRequestCallback implements NetWorkSuccessCallback {

    final ShakeView owner;

    PrizeRequestCallback(ShakeView owner){
        this.owner=owner;
    }

    @Override
    public void onNetWorkDisabled() {
        owner.stopShakeAnimation();
        MessageHelper.getInstance(). showNetError(owner.mContext);
    }

    @Override
    public void onNetWorkStart() {

    }

    @Override
    public void onNetWorkSuccess(JSONObject data, String[] params) {
        owner.stopShakeAnimation();
        JsonParser jsonParser = JsonParser.getInstance();
        PrizeTO prizeTO = jsonParser.fromJson(data.toString(),PrizeTO.class);
        if(prizeTO==null){
            MessageHelper.getInstance(). showBackDataError(owner.mContext);
        }else{
            if(prizeTO.getStatus()==0&&prizeTO.getData()!=null){
                owner.mPrizeItemTO = prizeTO.data;
                // Saves before branching, so both a win and a loss use up the day's one draw.
                owner.saveGuaGualeState(owner.mPrizeItemTO.iswin);
                if(owner.mPrizeItemTO.iswin.equals("1")){
                    //中    展示中奖页面
                    owner.mWinSoundPool.play(1,1, 1, 0, 0, 1);
                    Intent intent = new Intent(owner.mContext, PrizeResultActivity.class);
                    // The receiving activity gets the activity id and the prize item under these
                    // two extra keys.
                    intent.putExtra("INTENT_ACTIVITY_ACTID", owner.mActId);
                    intent.putExtra("INTENT_GUAGUALE_PRIZE", owner.mPrizeItemTO);
                    owner.mContext.startActivity(intent);
                    ((Activity) owner.mContext).finish();
                }else{
                    //没中  展示未中奖图片
                    owner.setWinUI(false);
                    owner.mFailSoundPool.play(1,1, 1, 0, 0, 1);
                }
            }else{
                MessageHelper.getInstance();
                ToastUtil.show(owner.mContext, prizeTO.getError_msg());
            }
        }
    }

    @Override
    public void onNetWorkFailure(Throwable e, String errorResponse) {
        owner.stopShakeAnimation();
        MessageHelper.getInstance(). showBackDataFailed(owner.mContext);
    }
}
