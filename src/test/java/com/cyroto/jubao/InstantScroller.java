package com.cyroto.jubao;

import android.widget.Scroller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Robolectric's clock stands still within one pass of the looper, where the banner Gallery's
 * fling would post itself for ever; here a scroll ends at once.
 */
@Implements(Scroller.class)
public class InstantScroller {

	@RealObject
	private Scroller scroller;

	@Implementation
	protected boolean computeScrollOffset() {
		// Jumps to the final position and reports the scroll as done, so the fling posts nothing
		// more.
		scroller.abortAnimation();
		return false;
	}
}
