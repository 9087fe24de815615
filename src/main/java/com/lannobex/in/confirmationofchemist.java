/*
 * Shows a confirmation screen for one chemist call. On start it fetches the chemist's stored
 * coordinates from the server and reads the device's network location, then lets the user record a
 * visit, delete the call, or leave. Identifiers come from the "confmap" preferences and the
 * planner date from "callplannerdate"; a visit is allowed only when that date is today, and a
 * delete only when it is not. Both actions run through deletedoc, which picks the endpoint and
 * POST fields from the shared deletepoi flag and sends lati, longi and reasonforun set earlier.
 * Both AsyncTasks just enqueue a Volley request; its listeners dismiss the shared progress dialog
 * and report the outcome by toast.
 */
package com.lannobex.in;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class confirmationofchemist extends FragmentActivity {

	private String jsonResponse;
	/**
	 * Loaded into tf in onCreate and applied to the buttons, dialog texts and toast texts.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	Button yes,no,delete;
	Typeface tf;
	LinearLayout lay;
	/**
	 * Latest network fix; refreshed on each button press and posted with a visit.
	 */
	Double lati,longi;
	/**
	 * Strings from the server's coordinate fetch; null until that fetch delivers a row.
	 */
	String drlatitude,drlongitude;
	/**
	 * One field shared by both tasks: each onPreExecute replaces it, and onDestroy dismisses
	 * whichever one is current.
	 */
	ProgressDialog mProgressDialog;
	TextView textView1;
	/**
	 * fianldocotrid comes from "confmap"/"finaldoctorid" (default "0") and goes into the fetch
	 * URL; mystring is the base URL prefixed to every endpoint.
	 */
	String fianldocotrid,mystring;
	/**
	 * deletepoi 0 means record a visit and 1 means delete; it must be set before deletedoc runs,
	 * because updateww, getParams and deletedoc's ShowAllContent all read it. totallength1 holds
	 * the fetched row count and stays 0 until a response arrives.
	 */
	int deletepoi=0,totallength1=0;
	/**
	 * Posted as drunavailablereason on a visit; replaced by the text typed into the
	 * unavailable-reason prompt.
	 */
	String reasonforun="no comment";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.confirmationmap);

		// Must be read before viewhomeworkretrieve runs, since the fetch URL is built from it.
		mystring = getResources().getString(R.string.linkfo);


		tf = Typeface.createFromAsset(getAssets(), fontPath);


		textView1=(TextView)findViewById(R.id.textView1);
		textView1.setTypeface(tf);

		yes=(Button)findViewById(R.id.yes);
		yes.setTypeface(tf);
		no=(Button)findViewById(R.id.no);
		no.setTypeface(tf);
		delete=(Button)findViewById(R.id.delete);
		delete.setTypeface(tf);

		lay=(LinearLayout)findViewById(R.id.layo);

		SharedPreferences preferences2 = getApplicationContext()
				.getSharedPreferences("confmap", Context.MODE_PRIVATE);
		fianldocotrid = preferences2.getString("finaldoctorid", "0");

		// Starts before the location check further down, so the fetch may still be running when
		// that check closes the screen.
		new viewhomeworkretrieve().execute("");


		yes.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {



				// Each press takes a fresh network fix, so the distance and the posted coordinates
				// reflect the moment of the tap.
				MyLocation myLocation = new MyLocation(
						getApplicationContext());
				Location mLocation = myLocation.getLocation("network");
				if (mLocation != null) {

					lati = mLocation.getLatitude();
					longi = mLocation.getLongitude();
					double distance11=0;
					try {
						// If the coordinates have not arrived yet or do not parse, the user is
						// told the chemist location is not available and no dialog opens.
						final Double startLoc = Double.parseDouble(drlatitude);
						final Double endLoc = Double.parseDouble(drlongitude);

						// Haversine distance in km between the current position and the chemist
						Double latStart = Math.toRadians(startLoc  - lati);
						Double lngStart= Math.toRadians(endLoc - longi);
						Double a = Math.sin(latStart / 2) *  Math.sin(latStart / 2) +
								Math.cos(Math.toRadians(lati)) *  Math.cos(Math.toRadians(startLoc)) *
										Math.sin(lngStart / 2) *  Math.sin(lngStart / 2);
						Double c = 2 *  Math.atan2( Math.sqrt(a),  Math.sqrt(1 - a));
						distance11 = (6371000 * c) / 1000;
						// A fixed 0.005 is added to every result, so standing on the chemist's
						// exact spot displays 0.005.
						distance11 = distance11 + 0.005;

					} catch (Exception e) {

						e.printStackTrace();
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View myLayout = inflater.inflate(R.layout.fillallfield, null);
						TextView text = (TextView) myLayout.findViewById(R.id.textView1);
						text.setText("Chemist location not available...");
						text.setTypeface(tf);
						text.setTextColor(Color.WHITE);
						Toast myToast = new Toast(context);
						myToast.setView(myLayout);
						myToast.setGravity(Gravity.BOTTOM, 0, 0);
						myToast.setDuration(1000);
						myToast.show();
						return;
					}

					// Back to visit mode, since an earlier delete press may have left the flag at
					// 1.
					deletepoi=0;


					final Dialog viewdialog1 = new Dialog(confirmationofchemist.this);
					viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);

					viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

					viewdialog1.setContentView(R.layout.confirmationbox);
					viewdialog1.setCancelable(true);
					viewdialog1.setCanceledOnTouchOutside(true);

					TextView headingHeader=(TextView)viewdialog1.findViewById(R.id.heading);
					headingHeader.setTypeface(tf);

					TextView title=(TextView)viewdialog1.findViewById(R.id.title);
					title.setTypeface(tf);
					// The distance is shown unrounded, with all of its double digits.
					title.setText("You are "+distance11+"KM  away from the chemist.Want to put attendance.");

					Button ok=(Button)viewdialog1.findViewById(R.id.ok);
					ok.setTypeface(tf);

					Button close=(Button)viewdialog1.findViewById(R.id.close);
					close.setTypeface(tf);
					close.setText("CANCEL");
					ok.setText("YES");
					close.setOnClickListener(new View.OnClickListener() {
						public void onClick(View arg0) {
							viewdialog1.dismiss();
						}
					});
					ok.setOnClickListener(new View.OnClickListener() {
						public void onClick(View arg0)
						{
							// A visit is allowed only when the stored planner date equals today's
							// yyyy-MM-dd; the default "0" never matches, so with no stored date
							// the visit is refused.
							SharedPreferences preferences10 = getApplicationContext()
									.getSharedPreferences("callplannerdate", Context.MODE_PRIVATE);
							String date111 = preferences10.getString("date", "0");

							SimpleDateFormat dfDate1 = new SimpleDateFormat("yyyy-MM-dd");
							Date d1  =new Date();
							String formattedDate11 = dfDate1.format(d1);

							if(formattedDate11.equals(date111))
							{
								// The dialog is dismissed right after the task starts; the task's
								// success handler later closes the activity.
								new deletedoc().execute("");
							}
							else
							{
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();

								View myLayout = inflater.inflate(R.layout.fillallfield, null);

								TextView text = (TextView) myLayout.findViewById(R.id.textView1);
								text.setText("Call cannt be visited for future date...");
								text.setTypeface(tf);
								text.setTextColor(Color.WHITE);
								Toast myToast = new Toast(context);
								myToast.setView(myLayout);
								myToast.setGravity(Gravity.BOTTOM, 0, 0);
								myToast.setDuration(1000);
								myToast.show();
							}

							viewdialog1.dismiss();
						}
					});

					viewdialog1.show();
				}
				else {


					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();

					View myLayout = inflater.inflate(R.layout.fillallfield, null);

					TextView text = (TextView) myLayout.findViewById(R.id.textView1);
					text.setText("Turn your gps on...");
					text.setTypeface(tf);
					text.setTextColor(Color.WHITE);
					Toast myToast = new Toast(context);
					myToast.setView(myLayout);
					myToast.setGravity(Gravity.BOTTOM, 0, 0);
					myToast.setDuration(1000);
					myToast.show();

					// With no network fix the whole screen closes instead of offering the dialog.
					finish();
				}

			}
		});

		no.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				finish();

			}});



		delete.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				MyLocation myLocation = new MyLocation(
						getApplicationContext());
				Location mLocation = myLocation.getLocation("network");
				if (mLocation != null) {

					lati = mLocation.getLatitude();
					longi = mLocation.getLongitude();



					// The delete rule is the reverse of the visit rule: it is refused when the
					// planner date is today and allowed otherwise, including when no date is
					// stored ("0").
					SharedPreferences preferences10 = getApplicationContext()
							.getSharedPreferences("callplannerdate", Context.MODE_PRIVATE);
					String date111 = preferences10.getString("date", "0");

					SimpleDateFormat dfDate1 = new SimpleDateFormat("yyyy-MM-dd");
					Date d1  =new Date();
					String formattedDate11 = dfDate1.format(d1);

					if(formattedDate11.equals(date111))
					{
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();

						View myLayout = inflater.inflate(R.layout.fillallfield, null);

						TextView text = (TextView) myLayout.findViewById(R.id.textView1);
						text.setText("CALL CANNOT BE DELETED ON THE SAME DAY.");
						text.setTypeface(tf);
						text.setTextColor(Color.WHITE);
						Toast myToast = new Toast(context);
						myToast.setView(myLayout);
						myToast.setGravity(Gravity.BOTTOM, 0, 0);
						myToast.setDuration(1000);
						myToast.show();
					}
					else
					{
						// Set before execute so that updateww picks the delete endpoint and
						// getParams sends only the id.
						deletepoi=1;
						new deletedoc().execute("");
					}


				}
				else {


					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();

					View myLayout = inflater.inflate(R.layout.fillallfield, null);

					TextView text = (TextView) myLayout.findViewById(R.id.textView1);
					text.setText("Turn your gps on...");
					text.setTypeface(tf);
					text.setTextColor(Color.WHITE);
					Toast myToast = new Toast(context);
					myToast.setView(myLayout);
					myToast.setGravity(Gravity.BOTTOM, 0, 0);
					myToast.setDuration(1000);
					myToast.show();

					finish();
				}

			}
		});

		// Fills lati/longi at start; with no fix it shows a toast and closes, while the coordinate
		// fetch started above keeps running.
		MyLocation myLocation = new MyLocation(
				getApplicationContext());
		Location mLocation = myLocation.getLocation("network");
		if (mLocation != null) {

			lati = mLocation.getLatitude();
			longi = mLocation.getLongitude();

		}
		else {


			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();

			View myLayout = inflater.inflate(R.layout.fillallfield, null);

			TextView text = (TextView) myLayout.findViewById(R.id.textView1);
			text.setText("Turn your gps on...");
			text.setTypeface(tf);
			text.setTextColor(Color.WHITE);
			Toast myToast = new Toast(context);
			myToast.setView(myLayout);
			myToast.setGravity(Gravity.BOTTOM, 0, 0);
			myToast.setDuration(1000);
			myToast.show();

			finish();
		}

	}

	@Override
	protected void onDestroy() {
		// Guarded because the dialog exists only once a task's onPreExecute has run.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Loads the chemist's stored coordinates for fianldocotrid and decides whether the screen can
	 * stay open.
	 */
	class viewhomeworkretrieve extends AsyncTask<String, String, String> {
		protected void onPreExecute() {

			super.onPreExecute();
			// Non-cancelable spinner; it stays until one of the Volley listeners dismisses it.
			mProgressDialog = new ProgressDialog(confirmationofchemist.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}
		protected String doInBackground(String... aurl) {


			getApplicationContext()
					.getSharedPreferences("logcheck", Context.MODE_PRIVATE);

			// For example, an id of "42" gives mystring +
			// "gettingparticularchemistlocation.php?id=42"; a missing preference sends id=0.
			String	finalquery = mystring+"gettingparticularchemistlocation.php?id="+fianldocotrid;

			try {
				// Volley delivers these listeners on the main thread, so they can touch views;
				// doInBackground returns long before the response arrives.
				JsonArrayRequest req = new JsonArrayRequest(finalquery,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {

									jsonResponse = "";


									totallength1 = response.length();
									// Each row overwrites the coordinates, so with several rows
									// the last one wins; with none they stay null and the Yes
									// button later reports the location as unavailable.
									for (int i = 0; i < response.length(); i++) {
										JSONObject person = (JSONObject) response.get(i);

										drlatitude = person.getString("dr_latitude");
										drlongitude = person.getString("dr_longitude");
										mProgressDialog.dismiss();

									}



									// Also reached for an empty array, where ShowAllContent closes
									// the screen.
									ShowAllContent();

									} catch (JSONException e) {

									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();

									View myLayout = inflater.inflate(R.layout.fillallfield, null);

									TextView text = (TextView) myLayout.findViewById(R.id.textView1);
									text.setText("Problem with internet...");
									text.setTypeface(tf);
									text.setTextColor(Color.WHITE);
									Toast myToast = new Toast(context);
									myToast.setView(myLayout);
									myToast.setGravity(Gravity.BOTTOM, 0, 0);
									myToast.setDuration(1000);
									myToast.show();
									mProgressDialog.dismiss();

								}
							}
						}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {

							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();

							View myLayout = inflater.inflate(R.layout.fillallfield, null);

							TextView text = (TextView) myLayout.findViewById(R.id.textView1);
							text.setText("No data available...");
							text.setTypeface(tf);
							text.setTextColor(Color.WHITE);
							Toast myToast = new Toast(context);
							myToast.setView(myLayout);
							myToast.setGravity(Gravity.BOTTOM, 0, 0);
							myToast.setDuration(1000);
							myToast.show();
							mProgressDialog.dismiss();
					}
				});

				// Only queues the request through AppController; nothing here waits for the
				// result.
				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}


			return null;
		}

		/**
		 * This runs after every successful parse. The unavailable-reason prompt appears only when
		 * the planner date is today and drunav is "1". The zero-row check runs after that prompt,
		 * so the activity may close while the prompt is open. Once the screen is closing or gone
		 * (e.g. closed at start for want of a location), nothing more is shown.
		 */
		private void ShowAllContent() {

			// The spinner is cleared before the finishing check, so it goes away even when nothing
			// else is shown.
			mProgressDialog.dismiss();
			if (isFinishing() || isDestroyed()) return;

			SharedPreferences preferences10 = getApplicationContext()
					.getSharedPreferences("callplannerdate", Context.MODE_PRIVATE);
			String date111 = preferences10.getString("date", "0");

			SimpleDateFormat dfDate1 = new SimpleDateFormat("yyyy-MM-dd");
			Date d1  =new Date();
			String formattedDate11 = dfDate1.format(d1);

			if(formattedDate11.equals(date111))
			{

				SharedPreferences preferencesaert = getApplicationContext()
						.getSharedPreferences("confmap", Context.MODE_PRIVATE);
				preferencesaert.getString("finalid", "0");
				// A value of "1" opens the non-cancelable reason prompt; any other value resets
				// the reason to "no comment".
				String drunav = preferencesaert.getString("drunav", "0");
				if(drunav.equals("1"))
				{

					final Dialog viewdialog1 = new Dialog(confirmationofchemist.this);
					viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);

					viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

					viewdialog1.setContentView(R.layout.drunavailablereason);
					viewdialog1.setCancelable(false);
					viewdialog1.setCanceledOnTouchOutside(false);

					TextView headingHeader=(TextView)viewdialog1.findViewById(R.id.heading);
					headingHeader.setTypeface(tf);

					final EditText title=(EditText)viewdialog1.findViewById(R.id.hosname);
					headingHeader.setTypeface(tf);
					title.setTypeface(tf);
					title.setHint("Type reason for unavailable");
					Button ok=(Button)viewdialog1.findViewById(R.id.ok);
					ok.setTypeface(tf);

					Button close=(Button)viewdialog1.findViewById(R.id.close);
					close.setTypeface(tf);
					close.setText("Close");
					ok.setText("Ok");

					close.setOnClickListener(new View.OnClickListener() {
						public void onClick(View arg0) {

							// Closing the prompt ends the activity without recording anything.
							finish();
						}
					});

					ok.setOnClickListener(new View.OnClickListener() {
						public void onClick(View arg0) {

							// Only a completely empty field is rejected; a reason made only of
							// spaces is accepted.
							if(title.getText().toString().equals(""))
							{

								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();

								View myLayout = inflater.inflate(R.layout.fillallfield, null);

								TextView text = (TextView) myLayout.findViewById(R.id.textView1);
								text.setText("Type Chemist unavailable reason and click ok...");
								text.setTypeface(tf);
								text.setTextColor(Color.WHITE);
								Toast myToast = new Toast(context);
								myToast.setView(myLayout);
								myToast.setGravity(Gravity.BOTTOM, 0, 0);
								myToast.setDuration(1000);
								myToast.show();

							}

							else
							{

								// Kept in the field so the next visit POST sends it.
								reasonforun=title.getText().toString();
								viewdialog1.dismiss();
							}
						}
					});

					viewdialog1.show();
				}
				else
				{
					reasonforun="no comment";
				}

			}



			// No rows means the chemist has no stored position, so the screen cannot offer a visit
			// and closes.
			if(totallength1==0)
			{

				Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();

				View myLayout = inflater.inflate(R.layout.fillallfield, null);

				TextView text = (TextView) myLayout.findViewById(R.id.textView1);
				text.setText("Sorry this chemist place is not plotted...");
				text.setTypeface(tf);
				text.setTextColor(Color.WHITE);
				Toast myToast = new Toast(context);
				myToast.setView(myLayout);
				myToast.setGravity(Gravity.BOTTOM, 0, 0);
				myToast.setDuration(1000);
				myToast.show();

				finish();

			}



		}}


	/**
	 * Posts either a visit or a delete for the current call, chosen by deletepoi.
	 */
	class deletedoc extends AsyncTask<String, String, String> {
		protected void onPreExecute() {

			super.onPreExecute();
			mProgressDialog = new ProgressDialog(confirmationofchemist.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}
		protected String doInBackground(String... arg0) {

			// Only builds and queues the request; the outcome is handled by its listeners.
			updateww();

			return null;
		}

		private void updateww() {
			String	finalurl="";
			// Visit and delete go to different endpoints under the same base URL.
			if(deletepoi==0)
			{
				finalurl=mystring+"callplannerappointmentwetdoctor.php";
			}
			else
			{
				finalurl=mystring+"appointmentdeletedoctor.php";
			}

			// The response body is not inspected; any successful HTTP reply counts as success.
			StringRequest sr = new StringRequest(Request.Method.POST, finalurl, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {

					// Resolves to deletedoc's own ShowAllContent, the success toast, not the
					// prompt logic of viewhomeworkretrieve.
					ShowAllContent();
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError volleyError) {



					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();

					View myLayout = inflater.inflate(R.layout.fillallfield, null);

					TextView text = myLayout.findViewById(R.id.textView1);
					text.setText("Problem with internet...");
					text.setTypeface(tf);
					text.setTextColor(Color.WHITE);
					Toast myToast = new Toast(context);
					myToast.setView(myLayout);
					myToast.setGravity(Gravity.BOTTOM, 0, 0);
					myToast.setDuration(1000);
					myToast.show();
					mProgressDialog.dismiss();

				}
			}) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();


					SharedPreferences preferencesaert = getApplicationContext()
							.getSharedPreferences("confmap", Context.MODE_PRIVATE);
					// Missing keys fall back to "0", which is then posted as is.
					String finalid = preferencesaert.getString("finalid", "0");

					String drunav = preferencesaert.getString("drunav", "0");
					if(deletepoi==0)
					{

						params.put("wp_id", finalid);
						// Coordinates are sent as plain decimal text, e.g. 12.9716 becomes
						// "12.9716".
						params.put("latitude", lati+"");
						params.put("longitude", longi+"");
						params.put("drunavailable", drunav);
						params.put("drunavailablereason", reasonforun);
					}
					else
					{
						// A delete needs only the call id.
						params.put("wp_id", finalid);
					}

					return params;
				}
			};


			AppController.getInstance().addToRequestQueue(sr);

		}

		/**
		 * Success handler: it picks the toast text from deletepoi and then closes the activity.
		 */
		private void ShowAllContent() {

			mProgressDialog.dismiss();

			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();

			View myLayout = inflater.inflate(R.layout.fillallfield, null);

			TextView text = (TextView) myLayout.findViewById(R.id.textView1);
			if(deletepoi==1)
			{
				text.setText("Chemist deleted successfully...");
			}
			else
			{
				text.setText("Chemist visited successfully...");
			}
			text.setTypeface(tf);
			text.setTextColor(Color.WHITE);
			Toast myToast = new Toast(context);
			myToast.setView(myLayout);
			myToast.setGravity(Gravity.BOTTOM, 0, 0);
			myToast.setDuration(1000);
			myToast.show();
			finish();

		}
	}



}
