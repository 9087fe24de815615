/*
 * ImageView that clips its drawn image to a rectangle with rounded corners the size of the view,
 * each with a fixed radius.
 */
package com.lannobex.in;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class roundedimageview extends ImageView
{
	 public roundedimageview(Context context) {
		super(context);
	}

	public roundedimageview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public roundedimageview(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	protected void onDraw(Canvas canvas)
	{
	    // Given in raw pixels, so the corners look smaller on denser screens.
	    float radius = 25.0f;//corner radius
	    Path clipPath = new Path();
	    RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
	    clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
	    // The clip must be set before super.onDraw so the image drawing is cut to the rounded
	    // shape; the background is drawn before onDraw and stays square.
	    canvas.clipPath(clipPath);
	    super.onDraw(canvas);
	}
}
