package com.cyroto.jubao.ui.widget;

/**
 * @Function双击标题
 */
public abstract interface OnDoubleTapListener
{
  public abstract void onDoubleTap();
}
