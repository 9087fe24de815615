/*
 * Adds pinch zoom and drag to an ImageView by changing one Matrix. Every touch goes first to a
 * ScaleGestureDetector, whose listener scales the matrix around the pinch centre and keeps the
 * total zoom up to date. Single-finger moves translate the matrix only when the image is zoomed in
 * and no pinch is in progress.
 */
package com.lannobex.in;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that the user can pinch to zoom (up to setMaxZoom) and drag.
 */
public class TouchImageView extends ImageView {
	private final Matrix matrix = new Matrix();
	private float maxZoom = 3f;
	private float zoom = 1f;
	private float lastX, lastY;
	private ScaleGestureDetector scaler;

	public TouchImageView(Context context) {
		super(context);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// The MATRIX scale type is what makes setImageMatrix take effect.
		setScaleType(ScaleType.MATRIX);
		scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector d) {
				// The step is clamped so the total zoom stays between 1 and maxZoom; for example,
				// at zoom 2.5 with maxZoom 3, a factor of 1.5 is cut to 1.2, giving exactly 3.
				float f = Math.max(1f / zoom, Math.min(d.getScaleFactor(), maxZoom / zoom));
				zoom *= f;
				matrix.postScale(f, f, d.getFocusX(), d.getFocusY());
				setImageMatrix(matrix);
				return true;
			}
		});
	}

	public void setMaxZoom(float x) {
		maxZoom = x;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaler.onTouchEvent(event);
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaler.isInProgress() && zoom > 1f) {
			matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
			setImageMatrix(matrix);
		}
		// The last position is updated on every event, including the first touch, so a drag
		// measures from where the finger went down.
		lastX = event.getX();
		lastY = event.getY();
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}
}
