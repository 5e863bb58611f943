/*
 * Callback for a double tap on a title, invoked by DoubleTapListener.
 */
package com.cyroto.jubao.ui.widget;

/**
 * @Function双击标题
 */
public interface OnDoubleTapListener
{
  public void onDoubleTap();
}
