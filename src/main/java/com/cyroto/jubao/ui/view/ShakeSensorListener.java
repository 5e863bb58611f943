/*
 * Turns accelerometer readings into a shake event for ShakeView: a sound, a 200 ms vibration and a
 * SENSOR_SHAKE message to the owner's handler.
 */
package com.cyroto.jubao.ui.view;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Message;

class ShakeSensorListener implements SensorEventListener {

    final ShakeView owner;

    ShakeSensorListener(ShakeView owner){
        this.owner=owner;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[SensorManager.DATA_X];
        float y = event.values[SensorManager.DATA_Y];
        float z = event.values[SensorManager.DATA_Z];
        // Several events can pass this check before the handler clears the flag, so the sound and
        // vibration may repeat, but the handler acts only once.
        if(owner.mCallBackFlag){
            int shakeThreshold = 12;
            // The accelerometer includes gravity (about 9.8 m/s²), so a phone lying still stays
            // under 12 and only a shake along any axis crosses it.
            if (Math.abs(x) > shakeThreshold || Math.abs(y) > shakeThreshold || Math.abs(z) > shakeThreshold) {
                owner.mYaoSoundPool.play(1,1, 1, 0, 0, 1);
                // 震动200ms
                owner.mVibrator.vibrate(200);
                Message msg = new Message();
                msg.what = ShakeView.SENSOR_SHAKE;
                owner.handler.sendMessage(msg);
            }
        }
    }
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

}
