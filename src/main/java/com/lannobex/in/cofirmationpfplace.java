/*
 * Lets a field user confirm a doctor visit or remove a planned call. On start it reads the doctor
 * id from the confmap preferences, fetches the doctor's stored coordinates in
 * viewhomeworkretrieve, and checks that a network location exists. The yes button measures the
 * great-circle distance between the device and the doctor and, after confirmation, posts the
 * attendance through deletedoc with deletepoi at 0; the delete button posts a deletion with
 * deletepoi at 1. Both paths compare the stored call-planner date with today's date, and shared
 * fields (drlatitude, lati, deletepoi, reasonforun, mProgressDialog) carry state between the
 * fetch, the buttons and the post.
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

public class cofirmationpfplace extends FragmentActivity {
	TextView textView1;
	/**
	 * Loaded as a Typeface in onCreate and applied to the labels, buttons, dialogs and toasts of
	 * this screen.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	Button yes, no, delete;
	/**
	 * Device coordinates, set from the network location in onCreate and again on each button
	 * press; the visit post sends them as latitude and longitude.
	 */
	Double lati, longi;
	/**
	 * deletepoi picks the post: 0 sends a visit to callplannerappointmentwetdoctor.php with
	 * location and reason, 1 sends only wp_id to appointmentdeletedoctor.php. totallength1 holds
	 * the size of the coordinate response, and 0 there means the doctor has no plotted place.
	 */
	int deletepoi = 0, totallength1 = 0;
	LinearLayout lay;
	/**
	 * Doctor coordinates as strings, taken from the last element of the fetch response; they stay
	 * null until that response arrives.
	 */
	String drlatitude,drlongitude;
	/**
	 * Shared by both tasks; each onPreExecute replaces it, so only the most recently created
	 * dialog can be dismissed through this field.
	 */
	ProgressDialog mProgressDialog;
	/**
	 * mystring is the address prefix from R.string.linkfo that every request appends a script name
	 * to; reasonforun is posted as drunavailablereason and starts as "no comment".
	 */
	String mystring,fianldocotrid,reasonforun="no comment";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since a window feature can no longer be requested once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.confirmationmap);
		mystring=getResources().getString(R.string.linkfo);
		tf = Typeface.createFromAsset(this.getAssets(), fontPath);
		textView1 = (TextView) findViewById(R.id.textView1);
		textView1.setTypeface(tf);
		yes = (Button) findViewById(R.id.yes);
		yes.setTypeface(tf);
		no = (Button) findViewById(R.id.no);
		no.setTypeface(tf);
		delete = (Button) findViewById(R.id.delete);
		delete.setTypeface(tf);
		lay = (LinearLayout) findViewById(R.id.layo);
		SharedPreferences itempreferences = getApplicationContext()
                .getSharedPreferences("confmap",
                        Context.MODE_PRIVATE);
		// When no doctor id was stored, "0" is used and the fetch still runs with id=0.
		fianldocotrid = itempreferences.getString("finaldoctorid", "0");
		// The fetch starts before the location check at the end of onCreate, so it is queued even
		// when the activity then finishes for lack of a location.
		new viewhomeworkretrieve().execute("");	
		yes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MyLocation my = new MyLocation(
						getApplicationContext());
				// The location is read again on each press so the distance and the posted
				// coordinates reflect where the user stands now.
				Location location = my.getLocation("network");
				if (location != null) {
					lati = location.getLatitude();
					longi = location.getLongitude();
					Double lati1 = 0.0, longi1 = 0.0;
					double distance = 0.0;
					int Radius = 6371;// radius of earth in Km
					// If the coordinate fetch has not returned yet, drlatitude is still null and
					// parsing throws. The user is then told the doctor location is not available
					// and no attendance dialog is shown.
					try {							
						lati1 = Double
								.parseDouble(drlatitude);
						longi1 = Double
								.parseDouble(drlongitude);
						double lat1 = lati1;
						double lat2 = lati;
						double lon1 = longi1;
						double lon2 = longi;
						double dLat = Math.toRadians(lat2 - lat1);
						double dLon = Math.toRadians(lon2 - lon1);
						// Haversine term: the squared sine of half the latitude difference plus
						// the cosine-weighted squared sine of half the longitude difference, all
						// in radians.
						double haversine = Math.sin(dLat / 2)
								* Math.sin(dLat / 2)
								+ Math.cos(Math.toRadians(lat1))
								* Math.cos(Math.toRadians(lat2))
								* Math.sin(dLon / 2)
								* Math.sin(dLon / 2);
						double angle = 2 * Math.atan2(Math.sqrt(haversine),
								Math.sqrt(1 - haversine));
						// Radius times angle is already in kilometres; multiplying by 1000 and
						// then dividing by 1000 returns to kilometres, and 0.005 is added. For
						// example an angle of 0.0001 rad gives 0.6371 km, shown as about 0.6421.
						distance = Radius * angle * 1000; // convert to meters
						distance = (distance / 1000) + (0.005);
					} catch (Exception e) {
						e.printStackTrace();
						Context context2 = getApplicationContext();
						LayoutInflater li2 = getLayoutInflater();
						View layout2 = li2.inflate(
								R.layout.fillallfield, null);
						TextView toasttv2 = (TextView) layout2.findViewById(R.id.textView1);
						toasttv2.setText("Doctor location not available...");
						toasttv2.setTypeface(tf);
						toasttv2.setTextColor(Color.WHITE);
						Toast toast2 = new Toast(context2);
						toast2.setView(layout2);
						toast2.setGravity(Gravity.BOTTOM, 0, 0);
						toast2.setDuration(1000);
						toast2.show();
						return;
					}
					// Set before the dialog so its OK path posts a visit, not a deletion, even if
					// an earlier delete attempt left the flag at 1.
					deletepoi = 0;
					final Dialog viewdialog1 = new Dialog(cofirmationpfplace.this);
					viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
					viewdialog1.getWindow().setBackgroundDrawable(
							new ColorDrawable(
									android.graphics.Color.TRANSPARENT));
					viewdialog1.setContentView(R.layout.confirmationbox);
					viewdialog1.setCancelable(true);
					viewdialog1.setCanceledOnTouchOutside(true);
					final TextView heading = (TextView) viewdialog1
							.findViewById(R.id.heading);
					heading.setTypeface(tf);
					final TextView title = (TextView) viewdialog1
							.findViewById(R.id.title);
					title.setTypeface(tf);
					title.setText("You are "
							+ distance
							+ "KM  away from the hospital.Want to put attendance.");
					final Button ok = (Button) viewdialog1
							.findViewById(R.id.ok);
					ok.setTypeface(tf);
					final Button close = (Button) viewdialog1
							.findViewById(R.id.close);
					close.setTypeface(tf);
					close.setText("CANCEL");
					ok.setText("YES");
					close.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							viewdialog1.dismiss();
						}
					});
					ok.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							SharedPreferences itempreferences11 = getApplicationContext()
					                .getSharedPreferences("callplannerdate",
					                        Context.MODE_PRIVATE);
							// A visit is posted only when the call-planner date equals today in
							// yyyy-MM-dd form; the default "0" never matches, so a missing date
							// refuses the visit.
							String d=itempreferences11.getString("date", "0");
							SimpleDateFormat sjd=new SimpleDateFormat("yyyy-MM-dd");
							Date dx=new Date();
							String sd=sjd.format(dx);
							if(sd.equals(d))
							{
								new deletedoc().execute("");
							}
							else
							{
								Context context1 = getApplicationContext();
								LayoutInflater li1 = getLayoutInflater();
								View layout11 = li1.inflate(
										R.layout.fillallfield, null);
								TextView toasttv1 = (TextView) layout11.findViewById(R.id.textView1);
								toasttv1.setText("Call cannt be visited for future date...");
								toasttv1.setTypeface(tf);
								toasttv1.setTextColor(Color.WHITE);
								Toast toast1 = new Toast(context1);
								toast1.setView(layout11);
								toast1.setGravity(Gravity.BOTTOM, 0, 0);
								toast1.setDuration(1000);
								toast1.show();
							}
							// The dialog closes in both branches; after a post, deletedoc's
							// success handler finishes the activity.
							viewdialog1.dismiss();
						}
					});

					viewdialog1.show();
				} else {
					Context context = getApplicationContext();
					LayoutInflater li = getLayoutInflater();
					View layout = li
							.inflate(R.layout.fillallfield, null);
					TextView toasttv = (TextView) layout
							.findViewById(R.id.textView1);
					toasttv.setText("Turn your gps on...");
					toasttv.setTypeface(tf);
					toasttv.setTextColor(Color.WHITE);
					Toast toast = new Toast(context);
					toast.setView(layout);
					toast.setGravity(Gravity.BOTTOM, 0, 0);
					toast.setDuration(1000);
					toast.show();
					// Without a location no distance can be computed, so the screen closes.
					finish();
				}
			}
		});
		no.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		delete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MyLocation my = new MyLocation(
						getApplicationContext());
				Location location = my.getLocation("network");
				if (location != null) {
					lati = location.getLatitude();
					longi = location.getLongitude();
					SharedPreferences itempreferences11 = getApplicationContext()
			                .getSharedPreferences("callplannerdate",
			                        Context.MODE_PRIVATE);
					String d=itempreferences11.getString("date", "0");
					SimpleDateFormat sjd=new SimpleDateFormat("yyyy-MM-dd");
					Date dx=new Date();
					String sd=sjd.format(dx);
					// The reverse of the visit rule: deletion is refused when the planner date is
					// today and allowed otherwise, including when no date is stored.
					if(sd.equals(d))
					{
						Context context1 = getApplicationContext();
						LayoutInflater li1 = getLayoutInflater();
						View layout11 = li1.inflate(
								R.layout.fillallfield, null);
						TextView toasttv11 = (TextView) layout11.findViewById(R.id.textView1);
						toasttv11.setText("CALL CANNOT BE DELETED ON THE SAME DAY.");
						toasttv11.setTypeface(tf);
						toasttv11.setTextColor(Color.WHITE);
						Toast toast1 = new Toast(context1);
						toast1.setView(layout11);
						toast1.setGravity(Gravity.BOTTOM, 0, 0);
						toast1.setDuration(1000);
						toast1.show();
					}
					else
					{
						// Set before execute so both getParams and the success toast see delete
						// mode.
						deletepoi = 1;
						new deletedoc().execute("");
					}
				} else {
					Context context = getApplicationContext();
					LayoutInflater li = getLayoutInflater();
					View layout = li
							.inflate(R.layout.fillallfield, null);
					TextView toasttv = (TextView) layout
							.findViewById(R.id.textView1);
					toasttv.setText("Turn your gps on...");
					toasttv.setTypeface(tf);
					toasttv.setTextColor(Color.WHITE);
					Toast toast = new Toast(context);
					toast.setView(layout);
					toast.setGravity(Gravity.BOTTOM, 0, 0);
					toast.setDuration(1000);
					toast.show();
					finish();
				}
			}
		});
		MyLocation my = new MyLocation(
				getApplicationContext());
		// Checked once at start; without a location the activity shows the message and finishes.
		Location location = my.getLocation("network");
		if (location != null) {
			lati = location.getLatitude();
			longi = location.getLongitude();
		} else {
			Context context = getApplicationContext();
			LayoutInflater li = getLayoutInflater();
			View layout = li
					.inflate(R.layout.fillallfield, null);
			TextView toasttv = (TextView) layout
					.findViewById(R.id.textView1);
			toasttv.setText("Turn your gps on...");
			toasttv.setTypeface(tf);
			toasttv.setTextColor(Color.WHITE);
			Toast toast = new Toast(context);
			toast.setView(layout);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
			toast.setDuration(1000);
			toast.show();
			finish();
		}
	}
	@Override
	protected void onDestroy() {
		// A dialog still showing when its activity is destroyed would leak its window, so it is
		// dismissed first.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	private String jsonResponse;
	/**
	 * Fetches the coordinates for fianldocotrid, stores them in drlatitude and drlongitude, and
	 * then runs ShowAllContent, which may ask for an unavailability reason or close the screen
	 * when nothing is plotted.
	 */
	class viewhomeworkretrieve extends AsyncTask<String, String, String> {	
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(
					cofirmationpfplace.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Not cancelable, so the user cannot press yes before the coordinates arrive; the
			// response and error handlers below dismiss it.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... urls) {

			SharedPreferences itempreferences = getApplicationContext()
	                .getSharedPreferences("logcheck",
	                        Context.MODE_PRIVATE);
			String url = mystring+"gettingparticularlatitudeofdoctorto.php?id="
					+ fianldocotrid;
					
			try {
				// This only queues the request; doInBackground returns null at once and the
				// listeners run later, when the response or error arrives.
				JsonArrayRequest jsObjRequest = new JsonArrayRequest(
						url,
						new Response.Listener<JSONArray>() {

							@Override
							public void onResponse(JSONArray response) {
								try {
									jsonResponse = "";
									totallength1=response.length();
									// With several elements the last one's coordinates win; with
									// none, drlatitude stays null and totallength1 is 0.
									for (int i = 0; i < response.length(); i++) {
										JSONObject person = (JSONObject) response
												.get(i);
										drlatitude=person.getString("dr_latitude");
										drlongitude=person.getString("dr_longitude");
										mProgressDialog.dismiss();
									}
									// Runs even for an empty array, which is how the not-plotted
									// case reaches its check.
									ShowAllContent();
								} catch (JSONException e) {
									// A non-object element or a missing dr_latitude or
									// dr_longitude key ends here, and ShowAllContent is skipped.
									Context context = getApplicationContext();
									LayoutInflater li = getLayoutInflater();
									View layout = li.inflate(
											R.layout.fillallfield, null);
									TextView toasttv = (TextView) layout.findViewById(R.id.textView1);
									toasttv.setText("Problem with internet...");
									toasttv.setTypeface(tf);
									toasttv.setTextColor(Color.WHITE);
									Toast toast = new Toast(context);
									toast.setView(layout);
									toast.setGravity(Gravity.BOTTOM, 0, 0);
									toast.setDuration(1000);
									toast.show();
									mProgressDialog.dismiss();
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {	
								Context context = getApplicationContext();
								LayoutInflater li = getLayoutInflater();
								View layout = li.inflate(
										R.layout.fillallfield, null);
								TextView toasttv = (TextView) layout.findViewById(R.id.textView1);
								toasttv.setText("No data available...");
								toasttv.setTypeface(tf);
								toasttv.setTextColor(Color.WHITE);
								Toast toast = new Toast(context);
								toast.setView(layout);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(1000);
								toast.show();
								mProgressDialog.dismiss();
							}
						});
				AppController.getInstance().addToRequestQueue(jsObjRequest);
			} catch (Exception e) {
				// Any exception while building or queueing the request is only printed to standard
				// output.
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}

		/**
		 * Reached only after a parsed response. When the planner date is today and the confmap
		 * flag drunav is "1", a dialog that back and outside touches cannot close demands a
		 * reason; when drunav is anything else the reason is reset to "no comment".
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			SharedPreferences itempreferences11 = getApplicationContext()
	                .getSharedPreferences("callplannerdate",
	                        Context.MODE_PRIVATE);
			String d=itempreferences11.getString("date", "0");
			SimpleDateFormat sjd=new SimpleDateFormat("yyyy-MM-dd");
			Date dx=new Date();
			String sd=sjd.format(dx);
			if(sd.equals(d))
			{
				SharedPreferences itempreferences = getApplicationContext()
		                .getSharedPreferences("confmap",
		                        Context.MODE_PRIVATE);
				String fianid = itempreferences.getString("finalid", "0");
				String unav=itempreferences.getString("drunav", "0");
				if(unav.equals("1"))
				{
					final Dialog viewdialog = new Dialog(cofirmationpfplace.this);
					viewdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					viewdialog.getWindow().setBackgroundDrawable(
							new ColorDrawable(
									android.graphics.Color.TRANSPARENT));
					viewdialog
							.setContentView(R.layout.drunavailablereason);
					viewdialog.setCancelable(false);
					viewdialog.setCanceledOnTouchOutside(false);
					TextView heading = (TextView) viewdialog
							.findViewById(R.id.heading);
					heading.setTypeface(tf);
					final EditText hospitalName = (EditText) viewdialog
							.findViewById(R.id.hosname);
					heading.setTypeface(tf);
					hospitalName.setTypeface(tf);
					final Button ok = (Button) viewdialog.findViewById(R.id.ok);
					ok.setTypeface(tf);
					final Button close = (Button) viewdialog
							.findViewById(R.id.close);
					close.setTypeface(tf);
					close.setText("Close");
					ok.setText("Ok");
					close.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							
							// Closing without a reason leaves the screen, so no visit can be
							// posted from this dialog without one.
							finish();
						}
					});
					ok.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							// An empty field keeps the dialog open with a hint; text made only of
							// spaces is accepted.
							if(hospitalName.getText().toString().equals(""))
							{
								Context context1 = getApplicationContext();
								LayoutInflater li1 = getLayoutInflater();
								View layout11 = li1.inflate(
										R.layout.fillallfield, null);
								TextView toasttv1 = (TextView) layout11.findViewById(R.id.textView1);
								toasttv1.setText("Type doctor unavailable reason and click ok...");
								toasttv1.setTypeface(tf);
								toasttv1.setTextColor(Color.WHITE);
								Toast toast1 = new Toast(context1);
								toast1.setView(layout11);
								toast1.setGravity(Gravity.BOTTOM, 0, 0);
								toast1.setDuration(1000);
								toast1.show();
							}
							else
							{
								// Kept for the later visit post, where getParams sends it as
								// drunavailablereason.
								reasonforun=hospitalName.getText().toString();
								viewdialog.dismiss();
							}


						}
					});
					viewdialog.show();
				}
				else
				{
					reasonforun = "no comment";
				}
			}	
			// This check runs after any reason dialog has been shown, and finishing the activity
			// closes the screen either way.
			if (totallength1 == 0) {
				Context context = getApplicationContext();
				LayoutInflater li = getLayoutInflater();
				View layout = li.inflate(R.layout.fillallfield, null);
				TextView toasttv = (TextView) layout.findViewById(R.id.textView1);
				toasttv.setText("Sorry this doctor place is not plotted...");
				toasttv.setTypeface(tf);
				toasttv.setTextColor(Color.WHITE);
				Toast toast = new Toast(context);
				toast.setView(layout);
				toast.setGravity(Gravity.BOTTOM, 0, 0);
				toast.setDuration(1000);
				toast.show();
				finish();
			}
		}
	}
	/**
	 * Posts either the visit or the deletion depending on deletepoi, then on success shows the
	 * matching toast and finishes the activity.
	 */
	class deletedoc extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(
					cofirmationpfplace.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// Updateww only queues the request; the result arrives in the listeners, not in a
			// return value.
			Updateww();
			return null;
		}

		private void Updateww() {
			String url;
			if (deletepoi == 0)
				url = mystring+"callplannerappointmentwetdoctor.php";
			else
				url = mystring+"appointmentdeletedoctor.php";

			StringRequest postRequest = new StringRequest(
					Request.Method.POST, url,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							// Any successful response counts as done; its body text is not
							// examined.
							ShowAllContent();
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							Context context = getApplicationContext();
							LayoutInflater li = getLayoutInflater();
							View layout = li.inflate(
									R.layout.fillallfield, null);
							TextView toasttv = (TextView) layout.findViewById(R.id.textView1);
							toasttv.setText("Problem with internet...");
							toasttv.setTypeface(tf);
							toasttv.setTextColor(Color.WHITE);
							Toast toast = new Toast(context);
							toast.setView(layout);
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(1000);
							toast.show();
							// On failure the activity stays open, so the user can press a button
							// again.
							mProgressDialog.dismiss();
						}
					}) {
						@Override
						protected Map<String, String> getParams() {
							Map<String, String> params = new HashMap<String, String>();
							SharedPreferences itempreferences11 = getApplicationContext()
					                .getSharedPreferences("confmap",
					                        Context.MODE_PRIVATE);
							
							String fianid =itempreferences11.getString("finalid", "0");
							String unav=itempreferences11.getString("drunav", "0");
							if (deletepoi == 0) {
								params.put("wp_id", fianid);
								// Concatenation turns the Double into its decimal text, for
								// example 12.9716 becomes "12.9716".
								params.put("latitude", "" + lati);
								params.put("longitude", "" + longi);
								params.put("drunavailable", unav);
								params.put("drunavailablereason", reasonforun);
							} else {
								params.put("wp_id", fianid);
							}
							return params;
						}
					};
			AppController.getInstance().addToRequestQueue(postRequest);
		}

		private void ShowAllContent() {
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			LayoutInflater li = getLayoutInflater();
			View layout = li.inflate(R.layout.fillallfield, null);
			TextView toasttv = (TextView) layout.findViewById(R.id.textView1);
			// The toast text follows the value of deletepoi at the moment the response arrives.
			if (deletepoi == 1)
				toasttv.setText("Doctor deleted successfully...");
			else
				toasttv.setText("Doctor visited successfully...");
			toasttv.setTypeface(tf);
			toasttv.setTextColor(Color.WHITE);
			Toast toast = new Toast(context);
			toast.setView(layout);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
			toast.setDuration(1000);
			toast.show();
			finish();
		}
	}
}
