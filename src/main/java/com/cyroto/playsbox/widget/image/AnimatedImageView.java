package com.cyroto.playsbox.widget.image;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * An ImageView that starts its drawable when the drawable is animated (e.g. an animation-list).
 */
public class AnimatedImageView extends ImageView {

	public AnimatedImageView(Context context) {
		super(context);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// Only drawables set through this method are started; null fails the instanceof check and
		// is skipped.
		if (drawable instanceof Animatable) {
			((Animatable) drawable).start();
		}
	}
}
