/*
 * Callback that receives the index of a selected page.
 */
package com.cyroto.jubao.ui.widget;

/**
 * @Function页面选择监听
 */
public interface OnPageSelectedListener
{
  public void onPageSelected(int index);
}
