package com.cyroto.jubao.ui.widget;

/**
 * @Function页面选择监听
 */
public abstract interface OnPageSelectedListener
{
  /**
   * index is the position of the newly selected page.
   */
  public abstract void onPageSelected(int index);
}
