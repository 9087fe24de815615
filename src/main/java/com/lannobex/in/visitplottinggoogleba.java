/*
 * Shows what a visit will record (doctor, stored doctor place, the device's current coordinates,
 * products and feedback, each read from preferences) and on Confirm posts the visit to the server.
 * onCreate fixes the rep's coordinates once; postVisit sends them with ids and feedback that are
 * read from preferences only when Volley asks for the parameters. Subclasses change only visitUrl,
 * for the unapproved schedule, and doctorPlace, for a doctor not yet plotted.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Visit screen for a plotted doctor, opened from the call schedule once the feedback (and the
 * products) are chosen. It shows the doctor's stored place and the rep's place, and Confirm posts
 * the visit of the schedule row in "confmap"/"finalid" with the rep's position, the feedback and
 * the joint-work manager from "reportstore", as the schedule screens' deletedoc does.
 */
public class visitplottinggoogleba extends Activity {

	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";
	String mystring;
	ProgressDialog mProgressDialog;
	/**
	 * Stay "0" when no fix is known, so the post still goes out with zero coordinates.
	 */
	String latitude = "0";
	String longitude = "0";

	/** Endpoint that records the visit. */
	String visitUrl() {
		return "managerattendanceappointmentinsertfordoctor.php";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.visitplottinggoogleba);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		mystring = getResources().getString(R.string.linkfo);

		SharedPreferences place = getApplicationContext().getSharedPreferences("viewinsertschedule", 0);
		SharedPreferences slide = getApplicationContext().getSharedPreferences("storingforslide", 0);
		SharedPreferences product = getApplicationContext().getSharedPreferences("passproduct", 0);
		SharedPreferences report = getApplicationContext().getSharedPreferences("reportstore", 0);

		// Taken once when the screen opens; Confirm sends this fix even if the device has moved
		// since.
		Location here = lastLocation();
		if (here != null) {
			latitude = "" + here.getLatitude();
			longitude = "" + here.getLongitude();
		}

		TextView heading = (TextView) findViewById(R.id.visitheading);
		TextView doctorplace = (TextView) findViewById(R.id.visitdoctorplace);
		TextView replace = (TextView) findViewById(R.id.visitrepplace);
		TextView products = (TextView) findViewById(R.id.visitproducts);
		TextView feedback = (TextView) findViewById(R.id.visitfeedback);
		Button confirm = (Button) findViewById(R.id.visitconfirm);
		heading.setTypeface(tf);
		confirm.setTypeface(tf);
		heading.setText("Doctor " + slide.getString("slidedocid", ""));
		// The place line comes from doctorPlace so a subclass can replace it; this class reads
		// viewlatitude and viewlongtitude, spelled as they are stored.
		doctorplace.setText(doctorPlace(place));
		replace.setText("You are at " + latitude + "," + longitude);
		products.setText("Products: " + product.getString("productttt", ""));
		feedback.setText("Feedback: " + report.getString("report", ""));

		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				postVisit();
			}
		});
	}

	@Override
	protected void onDestroy() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	String doctorPlace(SharedPreferences place) {
		return "Doctor at " + place.getString("viewlatitude", "0") + "," + place.getString("viewlongtitude", "0");
	}

	/** The device's last known fix (GPS, else network), or null. */
	Location lastLocation() {
		try {
			LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			// GPS is asked first; the network fix is used only when GPS has none.
			Location l = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (l == null) l = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			return l;
		} catch (SecurityException e) {
			return null;
		}
	}

	void postVisit() {
		// A new non-cancelable dialog for each tap blocks a second Confirm until the server
		// answers.
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setMessage("Please wait.....");
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
		StringRequest postRequest = new StringRequest(Request.Method.POST, mystring + visitUrl(),
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						mProgressDialog.dismiss();
						toast("Doctor visited successfully...");
						// Any body that reaches onResponse counts as success and closes the
						// screen; only errors go to the other listener.
						finish();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						mProgressDialog.dismiss();
						// On error the screen stays open, so Confirm can be tapped again with the
						// same data.
						toast("Problem with internet...");
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				// Volley calls getParams when it builds the request body, so these preferences are
				// read at send time, not when the screen opened.
				SharedPreferences confPrefs = getApplicationContext().getSharedPreferences("confmap", 0);
				SharedPreferences reportstore = getApplicationContext().getSharedPreferences("reportstore", 0);
				SharedPreferences logcheck = getApplicationContext().getSharedPreferences("logcheck", 0);
				Map<String, String> params = new HashMap<String, String>();
				// Each value falls back to "0" when its key is missing.
				params.put("wp_id", confPrefs.getString("finalid", "0"));
				params.put("latitude", latitude);
				params.put("longitude", longitude);
				params.put("drunavailable", confPrefs.getString("drunav", "0"));
				params.put("drunavailablereason", reportstore.getString("report", "0"));
				params.put("jointworkby", reportstore.getString("selectmanagerid", "0"));
				params.put("managerattendanceid", logcheck.getString("storeid", "0"));
				return params;
			}
		};
		AppController.getInstance().addToRequestQueue(postRequest);
	}

	/**
	 * Shows messages in the screen's font through the shared custom toast.
	 */
	void toast(String text) {
		FillAllFieldToast.show(this, tf, text, Toast.LENGTH_SHORT);
	}
}
