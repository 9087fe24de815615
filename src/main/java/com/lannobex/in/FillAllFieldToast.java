package com.lannobex.in;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The app's toast: the message in white, in the given font, on the fillallfield layout at the
 * bottom of the screen.
 */
public class FillAllFieldToast {

	static void show(Activity activity, Typeface tf, String message, int duration) {
		View layout = activity.getLayoutInflater().inflate(R.layout.fillallfield, null);
		TextView text = (TextView) layout.findViewById(R.id.textView1);
		text.setText(message);
		text.setTypeface(tf);
		text.setTextColor(Color.WHITE);
		Toast toast = new Toast(activity.getApplicationContext());
		toast.setView(layout);
		toast.setGravity(Gravity.BOTTOM, 0, 0);
		toast.setDuration(duration);
		toast.show();
	}
}
