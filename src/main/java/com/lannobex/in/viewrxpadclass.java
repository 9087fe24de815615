/*
 * Shows a doctor's name and place from saved preferences and downloads one image from the server's
 * leaveform/ folder into a zoomable view. The download runs in an AsyncTask so the network read
 * stays off the main thread, and onPostExecute, back on the main thread, sets the bitmap.
 */
package com.lannobex.in;

import java.io.InputStream;
import java.net.URL;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the Rx pad photo of the doctor saved in the "fulldoctordetails" preferences (did, dname,
 * dhname, and the photo's file name under daddress), zoomable.
 */
public class viewrxpadclass extends Activity {
	TouchImageView im;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewrxpadlay);
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Smoolthan Bold.otf");
		SharedPreferences saver = getApplicationContext().getSharedPreferences("fulldoctordetails", 0);
		TextView dname = (TextView) findViewById(R.id.dname);
		TextView dhname = (TextView) findViewById(R.id.dhname);
		dname.setTypeface(tf);
		dhname.setTypeface(tf);
		dname.setText(saver.getString("dname", ""));
		dhname.setText(saver.getString("dhname", ""));
		im = (TouchImageView) findViewById(R.id.imageView1);
		// Caps pinch zoom at four times the fitted size.
		im.setMaxZoom(4f);
		new GetXMLTask().execute(getResources().getString(R.string.linkfo) + "leaveform/" + saver.getString("daddress", ""));
	}

	private class GetXMLTask extends AsyncTask<String, Void, Bitmap> {
		@Override
		protected Bitmap doInBackground(String... urls) {
			try {
				InputStream in = new URL(urls[0]).openStream();
				Bitmap map = BitmapFactory.decodeStream(in);
				in.close();
				return map;
			} catch (Exception e) {
				// Any failure, from a bad URL to an undecodable stream, ends as null, and
				// onPostExecute then leaves the view empty without a message.
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			if (result != null) im.setImageBitmap(result);
		}
	}
}
