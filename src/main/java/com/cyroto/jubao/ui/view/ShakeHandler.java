/*
 * Runs the shake-to-draw step on the thread whose Looper this Handler uses, when
 * ShakeSensorListener sends SENSOR_SHAKE.
 */
package com.cyroto.jubao.ui.view;

import android.os.Handler;
import android.os.Message;

class ShakeHandler extends Handler {

    final ShakeView owner;

    ShakeHandler(ShakeView owner){
        this.owner=owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            case ShakeView.SENSOR_SHAKE:
                //摇一摇
                if(owner.mCallBackFlag){
                    owner.startShakeAnimation();
                    // The draw request is sent 1000 ms after the animation starts, on a new
                    // Handler bound to the current thread's Looper.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            owner.obtainWinnerInfoData();
                        }
                    },1000);
                    owner.mCallBackFlag=false;
                }
                break;
            default:
                break;
        }

    }

}
