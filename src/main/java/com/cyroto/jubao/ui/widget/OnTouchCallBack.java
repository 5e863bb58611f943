/*
 * No-argument callback used to report a touch.
 */
package com.cyroto.jubao.ui.widget;

/**
 * @Function触摸事件回调
 */
public interface OnTouchCallBack {
	public void onTouchCallBack();
}
