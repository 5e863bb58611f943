package com.cyroto.jubao;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric's clock stands still within one pass of the looper, where a running marquee would
 * post its next frame for ever; here a marquee shows its text but does not tick.
 */
@Implements(className = "android.widget.TextView$Marquee")
public class StillMarquee {

	@Implementation
	protected void tick() {
	}
}
