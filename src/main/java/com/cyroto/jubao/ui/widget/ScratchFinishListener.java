/*
 * No-argument callback for when a scratch can be finished.
 */
package com.cyroto.jubao.ui.widget;

/**
 * @Function刮完完成
 */
public interface ScratchFinishListener {
	public void canFinishScratchCallBack();
}
