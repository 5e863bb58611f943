/*
 * Slides a cursor image under a row of four tabs when the pager changes page, highlights the
 * matching title and tells that page's ranking view to load its data. The offsets are worked out
 * once in the constructor from the activity's tabGap and cursorOffset, so later changes to those
 * fields have no effect. currentIndex lives on the activity and is both read and written here.
 */
package com.cyroto.jubao.ui;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public final class DiscoveryPageChangeListener implements OnPageChangeListener {
    /**
     * Indexed by page position, so a selected position must be 0 to 3.
     */
    int[] offsets;
    final DiscoveryActivity activity;
    int offsetOne,offsetTwo,offsetThree;
    
    public DiscoveryPageChangeListener(DiscoveryActivity activity) {
    	this.activity = activity;
        // One tab step is tabGap plus two cursor margins; offsets are 0, 1x, 2x and 3x that
        // step.
        this.offsetOne = (this.activity.tabGap + this.activity.cursorOffset * 2);
        this.offsetTwo = this.offsetOne*2;
        this.offsetThree = this.offsetOne*3;
        this.offsets = new int[]{ 0, this.offsetOne, this.offsetTwo, this.offsetThree};
    }

    @Override
    public final void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(final int position) {
    	// The old offset comes from currentIndex before the next line overwrites it, so the cursor
    	// slides from the old tab to the new one; e.g. with a step of 100, going from page 1 to
    	// page 3 moves from x=100 to x=300.
    	Animation animation = new TranslateAnimation(this.offsets[this.activity.currentIndex], this.offsets[position],0,0);
    	this.activity.currentIndex = position;
        // setFillAfter keeps the cursor at its end position once the 300 ms animation finishes
        // instead of letting it jump back.
        animation.setFillAfter(true);
        animation.setDuration(300);
        this.activity.cursorImage.startAnimation(animation);
        // By this point currentIndex already holds the new position, so the title of the newly
        // selected page is highlighted.
        DiscoveryActivity.selectTitle(this.activity, this.activity.currentIndex);
        // Only the newly selected page is asked to load its data.
        switch (position) {
            case 0:
            	this.activity.scoreRanking.initializationData();
            	break;
            case 1:
            	this.activity.commentRanking.initializationData();
                break;
            case 2:
            	this.activity.shareRanking.initializationData();
                break;
            case 3:
            	this.activity.checkinRanking.initializationData();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
