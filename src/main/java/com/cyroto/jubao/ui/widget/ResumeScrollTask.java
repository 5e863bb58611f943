/*
 * Posted by GalleryTouchListener after a release. Clearing scrollPaused lets the next auto-scroll
 * tick advance the gallery again.
 */
package com.cyroto.jubao.ui.widget;

/**
 * @Function恢复图片自动滚动
 */
final class ResumeScrollTask implements Runnable
{
  final GalleryTouchListener touchListener;

  ResumeScrollTask(GalleryTouchListener touchListener)
  {
    this.touchListener = touchListener;
  }

  @Override
  public final void run() {
    this.touchListener.gallery.scrollPaused = false;
  }
}
