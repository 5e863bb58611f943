/*
 * Forwards each SMSSDK event to the Handler created in LoginManager.init, packing the event code
 * into arg1, the result into arg2 and the payload into obj. The message is then handled on that
 * Handler's thread.
 */
package com.cyroto.jubao.helper;

import android.os.Handler;
import android.os.Message;

import cn.smssdk.EventHandler;

final class SmsEventHandler extends EventHandler {
    private final Handler handler;
	final LoginManager loginManager;
 
    SmsEventHandler(LoginManager loginManager, Handler handler) {
        this.loginManager = loginManager;
        this.handler = handler;
    }

    @Override
    public final void afterEvent(int event, int result, Object data) {
        Message msg = new Message();
        msg.arg1 = event;
        msg.arg2 = result;
        msg.obj = data;
        handler.sendMessage(msg);
    }
}
