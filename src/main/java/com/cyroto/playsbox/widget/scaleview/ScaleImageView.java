/*
 * Shows a drawable fitted and centred in the view through a single image matrix. Pinch and double
 * tap zoom it between 1x and 4x about the touch point, and a drag pans it while zoomed. Each touch
 * goes first to the scale detector, and to the gesture detector only when no pinch is in progress.
 * Both detectors change the shared matrix and the scale field, which must stay in step. A new
 * drawable, a size change or a zoom down to 1x rebuilds the fit and resets the scale.
 */
package com.cyroto.playsbox.widget.scaleview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image fitted to the view that zooms by pinch or double tap (1x to 4x) and pans while zoomed.
 * A single tap goes to the tap listener, a long press to performLongClick().
 */
public class ScaleImageView extends ImageView {

	/**
	 * The matrix that every zoom and pan step posts onto; fitImage resets it to the fitted base.
	 */
	private final Matrix matrix = new Matrix();
	/**
	 * Current zoom relative to the fit, kept in 1 to 4 by zoomTo. A value of 1 means not zoomed,
	 * which also turns off panning and the parent intercept block.
	 */
	private float scale = 1f;
	private OnScaleViewTapListener tapListener;
	private final GestureDetector gestureDetector;
	private final ScaleGestureDetector scaleDetector;

	public ScaleImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true from onDown lets the detector go on to report taps, scrolls and
				// long presses for this gesture.
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (tapListener != null) {
					tapListener.toggleToolbar();
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Double tap toggles: from any zoom above 1 it goes back to the fit, otherwise it
				// zooms to 2x about the tap.
				zoomTo(scale > 1f ? 1f : 2f, e.getX(), e.getY());
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				performLongClick();
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (scale > 1f) {
					// distanceX and distanceY are the old position minus the new one, so negating
					// them moves the image with the finger.
					matrix.postTranslate(-distanceX, -distanceY);
					setImageMatrix(matrix);
				}
				return true;
			}
		});
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {

			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// The detector's factor is relative to the previous event, so multiplying keeps
				// scale as the running total; for example, at 2x a factor of 1.1 asks for 2.2x.
				zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
	}

	public void setOnTapListener(OnScaleViewTapListener listener) {
		tapListener = listener;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The scale detector sees every event so that it can start a pinch. While a pinch is in
		// progress the gesture detector is skipped, so the pinch's moves are not also read as a
		// scroll.
		scaleDetector.onTouchEvent(event);
		if (!scaleDetector.isInProgress()) {
			gestureDetector.onTouchEvent(event);
		}
		// While zoomed the pager must not take the drag.
		if (scale > 1f && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		// The event is always consumed, so the view keeps getting the rest of each gesture.
		return true;
	}

	private void zoomTo(float target, float x, float y) {
		// Clamps the target to 1..4. For example, a pinch asking for 5x at scale 4 gives 4, so the
		// ratio posted is 1 and nothing moves.
		target = Math.max(1f, Math.min(target, 4f));
		// Reaching 1 refits from scratch rather than scaling back, which also drops any pan
		// offset.
		if (target == 1f) {
			fitImage();
			return;
		}
		// The matrix already holds the old scale, so postScale takes the ratio to the new total:
		// going from 2x to 3x scales by 1.5 about (x, y).
		matrix.postScale(target / scale, target / scale, x, y);
		scale = target;
		setImageMatrix(matrix);
	}

	/**
	 * Fits the whole image in the view, centred, and resets the zoom.
	 */
	private void fitImage() {
		Drawable drawable = getDrawable();
		scale = 1f;
		matrix.reset();
		// The matrix stays identity when there is no drawable, when it has no intrinsic width (a
		// colour drawable, for example) or when layout has not yet given the view a width.
		// onSizeChanged calls back here once the size is known.
		if (drawable != null && drawable.getIntrinsicWidth() > 0 && getWidth() > 0) {
			matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
					new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		}
		setImageMatrix(matrix);
	}
}
