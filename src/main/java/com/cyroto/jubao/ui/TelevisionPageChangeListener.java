/*
 * Moves the cursor under the show screen's tabs when the pager page changes and highlights the
 * selected title. On page 1 it also shows the comment guide and loads that page's data. The
 * offsets are fixed in the constructor from the activity's pageIndex and cursorOffset.
 */
package com.cyroto.jubao.ui;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public final class TelevisionPageChangeListener implements OnPageChangeListener {
    int[] offsets;
    final TelevisionActivity activity;
    int offsetOne,offsetTwo,offsetThree;
    
    public TelevisionPageChangeListener(TelevisionActivity activity) {
    	this.activity = activity;
        // The step is pageIndex plus two cursor margins, and the offsets are 0, 1x, 2x and 3x that
        // step; e.g. pageIndex 80 and cursorOffset 10 give 0, 100, 200, 300.
        this.offsetOne = (this.activity.pageIndex + this.activity.cursorOffset * 2);
        this.offsetTwo = this.offsetOne*2;
        this.offsetThree = this.offsetOne*3;
        this.offsets = new int[]{ 0, this.offsetOne, this.offsetTwo, this.offsetThree};
    }

    @Override
    public final void onPageScrolled(final int i, float v, int pixel) {    	
    }

    @Override
    public final void onPageSelected(final int position) {
    	// currentIndex is read before it is overwritten, so the cursor slides from the old tab to
    	// the new one.
    	Animation animation = new TranslateAnimation(this.offsets[this.activity.currentIndex], this.offsets[position],0,0);
    	this.activity.currentIndex = position;
        animation.setFillAfter(true);
        animation.setDuration(300);
        this.activity.cursorView.startAnimation(animation);
        this.activity.selectTitle(this.activity.currentIndex);
        if(position == 1){
        	activity.showCommentGuide();
        	activity.irrigationView.initializationData();
        }
    }

    @Override
    public final void onPageScrollStateChanged(int arg0) {
    }
}
