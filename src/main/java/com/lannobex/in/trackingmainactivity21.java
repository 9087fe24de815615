/*
 * Shows the latest reported positions of representatives as markers on a Google Map and lets the
 * user pick one of them and a date to open a day report. onCreate attaches the map asynchronously
 * and starts retrievetr, which queues a Volley request for a JSON array. The response fills the
 * parallel arrays latitude, longitude, busno, repstatus and busidfordelete, and once myMap is set
 * the inner ShowAllContent draws one bitmap marker per entry and fits the camera around them.
 * Tapping a marker's info window stores that marker's title in deletethisuser, asks for
 * confirmation and opens a DatePickerDialog; the chosen date and the id are written to shared
 * preferences before onedyreport starts. inserttheraphy posts deletethisuser to a delete endpoint
 * and restarts the activity on success.
 */
package com.lannobex.in;

import android.app.ActionBar;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.InfoWindowAdapter;
import com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that owns the map, the traffic toggle and the report date picker, and is the map-ready
 * callback for its own map fragment.
 */
public class trackingmainactivity21 extends FragmentActivity 
implements OnMapReadyCallback {
	/**
	 * The map fragment from the layout, and the map it hands back in onMapReady; myMap stays null
	 * until that callback runs.
	 */
	SupportMapFragment mapFragment;
	GoogleMap myMap;
	/**
	 * Parallel arrays indexed by position in the last JSON response. Each response allocates them
	 * afresh at its length, and entry i of each array describes the same representative.
	 */
	String[] latitude,longitude,busno,repstatus,busidfordelete;
	/**
	 * Collects every marker position drawn by ShowAllContent so the camera can be fitted around
	 * all of them.
	 */
	LatLngBounds.Builder builder;
	/**
	 * count gates the error toast in retrievetr's catch block, and RQS_GooglePlayServices is the
	 * request code passed to the Play Services error dialog.
	 */
	int count =0,
			RQS_GooglePlayServices = 1;
	Typeface tf;
	Handler mHandler = new Handler();
	String urlJsonArry;
	ProgressBar load;
	/**
	 * deletethisuser holds the title of the marker whose info window was last clicked, which is a
	 * rep_id. It starts as "0" and is sent both as the delete request's id and as the stored
	 * "repimei". datetoserver holds the last date built by the picker.
	 */
	String jsonResponse, deletethisuser = "0",datetoserver;
	/**
	 * Today's date, taken in onCreate and used as the DatePickerDialog's starting date; month is
	 * 0-based as Calendar returns it.
	 */
	private int day,month,year;
	/**
	 * totallength is the entry count of the last response and bounds the marker loop. on is the
	 * traffic button state: 0 means markers not drawn yet, 2 means traffic off and 1 means traffic
	 * on.
	 */
	int totallength = 0,on = 0;
	private Calendar cal;
	Button traffic;
	private CountDownTimer countDownTimer;
	private boolean timerHasStarted = false;
	private final long startTime = 10000;
	private final long interval = 1000;
	/**
	 * Spinner shown by inserttheraphy while the delete request runs; onDestroy dismisses it.
	 */
	private ProgressDialog mProgressDialog;
	/**
	 * Base URL prefix read from a string resource; the delete endpoint's file name is appended to
	 * it.
	 */
	String mystring;
	Boolean isInternetPresent = false;
	String fontPath = "Smoolthan Bold.otf";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.trackingggg);
		// Calling findViewById for the button has to come after setContentView, because the views
		// exist only once the layout is inflated.
		mystring = getResources().getString(R.string.livetrack);
		traffic = (Button)findViewById(R.id.button1);
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
		// When no network reports CONNECTED, a toast is shown and finish() is called. onCreate
		// still runs to its end after that, so the map request and the fetch below are still
		// started.
		isInternetPresent = isConnectingToInternet();
		if(isInternetPresent == false){
			final Context context = getApplicationContext(); 
			LayoutInflater inflater = getLayoutInflater();  
			View layout = inflater.inflate(R.layout.fillallfield,null);
			TextView textView = (TextView) layout.findViewById(R.id.textView1);
			textView.setText("\u0ba4\u0baf\u0bb5\ufffd? \u0b9a\u0bc6\u0baf\ufffd?\u0ba4\ufffd? \u0b87\u0ba3\u0bc8\u0baf\u0ba4\u0bb3\u0ba4\ufffd?\u0ba4\u0bc8 \u0b86\u0ba9\ufffd? \u0b9a\u0bc6\u0baf\ufffd?\u0baf\u0bb5\ufffd?\u0bae\ufffd?");
			Toast mytoast = new Toast(context);
			mytoast.setView(layout);
			mytoast.setGravity(Gravity.BOTTOM, 0, 0);
			mytoast.setDuration(Toast.LENGTH_SHORT);
			mytoast.show();
			finish();
		}
		load = (ProgressBar)findViewById(R.id.progressbar);
		try {
			// The cast and getMapAsync sit in a try block, so a missing map fragment is only
			// logged and the activity stays open without a map.
			mapFragment = ((SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map));
			mapFragment.getMapAsync(this);
			// Started before the map is ready. onMapReady and the response can arrive in either
			// order; a response that comes first is fetched again once the map is ready.
			new retrievetr().execute("");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The button steps through the states kept in on. With 2 it turns traffic on and moves to
		// 1, with 1 it turns traffic off and moves back to 2, and with 0 it only asks the user to
		// wait, since myMap may still be null.
		traffic.setOnClickListener(new OnClickListener() {




			@Override
			public void onClick(View v) {
				if(on == 2)
				{
					// setBackground only exists from API 16, so older devices use the deprecated
					// setBackgroundDrawable with the same drawable.
					if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN){
						traffic.setBackgroundDrawable(getResources().getDrawable(R.drawable.trafficred));
					}else{
						traffic.setBackground(getResources().getDrawable(R.drawable.trafficred));
					}
					myMap.setTrafficEnabled(true);
					on = 1;
				}
				else if(on == 1)
				{
					if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN){
						traffic.setBackgroundDrawable(getResources().getDrawable(R.drawable.trafficneww));
					}else{
						traffic.setBackground(getResources().getDrawable(R.drawable.trafficneww));
					}
					myMap.setTrafficEnabled(false);
					on = 2;
				}
				else{
					final Context context = getApplicationContext(); 
					LayoutInflater inflater = getLayoutInflater();  
					View layout = inflater.inflate(R.layout.fillallfield,null);
					TextView textView = (TextView) layout.findViewById(R.id.textView1);
					textView.setText("Please wait till the map load...");
					textView.setTextColor(Color.BLACK);
					Toast mytoast = new Toast(context);
					mytoast.setView(layout);
					mytoast.setGravity(Gravity.BOTTOM, 0, 0);
					mytoast.setDuration(Toast.LENGTH_SHORT);
					mytoast.show();
				}
			}
		});
	}

	/**
	 * Runs on every resume, not only at creation, so Play Services is checked again after the user
	 * returns from fixing it.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Check device has Google Play Services available or not
		int statusCode = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(getApplicationContext());
		if (statusCode != ConnectionResult.SUCCESS) {
			Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(
					statusCode, this, RQS_GooglePlayServices);
			// getErrorDialog can return null for status codes it has no dialog for, so the dialog
			// is shown only when one exists.
			if (errorDialog != null) errorDialog.show();
		}
	}
	/**
	 * Returns true as soon as any network in getAllNetworkInfo is CONNECTED. It returns false when
	 * the service or the array is missing, or when no entry is connected.
	 */
	public boolean isConnectingToInternet(){
		ConnectivityManager connectivity = 
				(ConnectivityManager) getSystemService(
						Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) 
		{ 
			NetworkInfo[] info = connectivity.getAllNetworkInfo(); 
			if (info != null) 
				for (int i = 0; i < info.length; i++) 
					if (info[i].getState() == NetworkInfo.State.CONNECTED) 
					{
						return true; 
					}

		}
		return false; 
	}
	/**
	 * Stores the map and sets its type and UI. A non-null latitude means a response came in before
	 * the map existed, so the data is fetched again and drawn this time.
	 */
	@Override
	public void onMapReady(GoogleMap map) {
		myMap = map;
		myMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

		myMap.getUiSettings().setZoomControlsEnabled(false);
		if (latitude != null) new retrievetr().execute("");
	}
	/**
	 * Fetches the representative list and draws it. doInBackground only builds and queues the
	 * Volley request, and all parsing and drawing happen in the response listener.
	 */
	class retrievetr extends AsyncTask<String, String, String>{
		/**
		 * Shows the progress bar. Each response or error path hides it again.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				load.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				load.setVisibility(View.VISIBLE);
				e.printStackTrace();
			}
		}
		@Override
		protected String doInBackground(String... arg0) {
			try {
				// totallength is reset so that the loop count matches only the response that fills
				// the arrays.
				totallength = 0;
				urlJsonArry = "http://geo.tracking.example/trasckimhsa/listofplacesinmap.php?companyname=democompany";
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {

				// A JsonArrayRequest with only a URL and listeners makes a GET request; the
				// listeners get either the parsed array or a VolleyError.
				JsonArrayRequest request = new JsonArrayRequest(urlJsonArry, new Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray jsonArray) {

						try{
							try{
								jsonResponse = "";
								totallength = jsonArray.length();
								// All five arrays are sized to the response length before the
								// loop, so every index i written below is in range.
								busidfordelete = new String[jsonArray.length()];
								latitude = new String[jsonArray.length()];
								longitude = new String[jsonArray.length()];
								busno = new String[jsonArray.length()];
								repstatus = new String[jsonArray.length()];
							}catch(Exception ea){
								ea.printStackTrace();
							}
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject studentObject = (JSONObject) jsonArray.get(i);
								// Today's date is formatted as yyyy-MM-dd and compared as a string
								// with lastdate. The two must match character for character,
								// including zero padding, to count as the same day.
								DateFormat df = new SimpleDateFormat("yyyy-MM-dd"); 
								Date today = Calendar.getInstance().getTime();        
								String reportDate = df.format(today);
								System.out.println("time dif "+i+"------>"+reportDate);
								// A missing lastdate, lasttime or rep_lat key throws
								// JSONException. That exception leaves the whole loop for the
								// outer catch, which shows a toast and draws no markers.
								if(reportDate.equals(studentObject.getString("lastdate"))){
									Calendar c = Calendar.getInstance(); 
									int minutes = c.get(Calendar.MINUTE);
									int hh = c.get(Calendar.HOUR_OF_DAY);
									// Hour and minute are turned into minutes since midnight, e.g.
									// 14:35 gives 875. This is compared with lasttime turned the
									// same way, e.g. "14:20" gives 860.
									int currentid= hh * 60 + minutes;
									String[] currenttime = studentObject.getString("lasttime").split(":");
									int lastid= Integer.valueOf(currenttime[0].trim()) * 60 + Integer.valueOf(currenttime[1].trim());
									// The result is a difference in minutes. In the example it is
									// 875 - 860 = 15.
									int finalstat = currentid - lastid;
									// A report 10 or more minutes old is given status "1" whatever
									// the server says. In the example the difference is 15, so
									// status is "1"; with a difference of 5 the server's
									// repcurrentstatus is kept.
									if(finalstat >= 10){
										try{
											System.out.println("status 1 "+i+"------>"+finalstat);
											repstatus[i] = "1";
											latitude[i] = studentObject.getString("rep_lat");
											longitude[i] = studentObject.getString("rep_long");
											busno[i] = studentObject.getString("rep_name");
											busidfordelete[i] = studentObject.getString("rep_id");
										}catch(Exception ea){
											ea.printStackTrace();
										}
									}else{
										System.out.println("status 2 "+i+"------>"+finalstat);
										try{
											repstatus[i] = studentObject.getString("repcurrentstatus");
											latitude[i] = studentObject.getString("rep_lat");
											longitude[i] = studentObject.getString("rep_long");
											busno[i] = studentObject.getString("rep_name");
											busidfordelete[i] = studentObject.getString("rep_id");
										}catch(Exception ea){
											ea.printStackTrace();
										}
									}
								}
								else{
									System.out.println("status 3 "+i+"------>");
									String repLat = studentObject.getString("rep_lat");
									// A rep_lat with no decimal point, such as "0" or an empty
									// string, is treated as no position.
									if(repLat.contains(".")){
										try{
											repstatus[i] = "1";
											latitude[i] = studentObject.getString("rep_lat");
											longitude[i] = studentObject.getString("rep_long");
											busno[i] = studentObject.getString("rep_name");
											busidfordelete[i] = studentObject.getString("rep_id");
										}catch(Exception ea){
											ea.printStackTrace();
										}
									}else{
										// No usable position reported: fall back to a default location
										try{
											repstatus[i] = "1";
											latitude[i]  = "13.0867769";
											longitude[i] = "80.2143539";
											busno[i]  = studentObject.getString("rep_name");
											busidfordelete[i]  = studentObject.getString("rep_id");
										}catch(Exception ea){
											ea.printStackTrace();
										}
									}
								}
							}
							// The markers are drawn only when the map exists. Otherwise the arrays
							// are kept for the fetch that onMapReady starts.
							try{
								if (myMap != null) ShowAllContent();
								load.setVisibility(View.INVISIBLE);
							}catch(Exception ea){
								load.setVisibility(View.INVISIBLE);
								ea.printStackTrace();
							}
						}catch(JSONException e){
							final Context context = getApplicationContext(); 
							LayoutInflater inflater = getLayoutInflater();  
							View layout = inflater.inflate(R.layout.fillallfield,null);
							TextView textView = (TextView) layout.findViewById(R.id.textView1);
							textView.setText("Internet connection is to slow...");
							textView.setTextColor(Color.BLACK);
							Toast mytoast = new Toast(context);
							mytoast.setView(layout);
							mytoast.setGravity(Gravity.BOTTOM, 0, 0);
							mytoast.setDuration(Toast.LENGTH_SHORT);
							mytoast.show();
							load.setVisibility(View.INVISIBLE);
						}

					}
					// Redraws every marker from the parallel arrays, fits the camera to them,
					// marks the map as loaded for the traffic button and installs the info window
					// handlers.
					private void ShowAllContent() { 

						// Clearing first removes the markers of an earlier response, so a second
						// fetch does not draw duplicates.
						myMap.clear();
						try{
							builder = new LatLngBounds.Builder();
							// Markers are drawn in response order up to totallength. An entry
							// with a missing or malformed coordinate is skipped; later entries
							// still get their markers.
							for(int ia = 0;ia< totallength;ia++){
								try{
								Double finallat = Double.parseDouble(latitude[ia]);
								Double finallon = Double.parseDouble(longitude[ia]);
								LatLng locations = new LatLng(finallat,finallon);
								LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
								// Each marker icon is a layout inflated per entry, filled with the
								// name and id and turned into a bitmap by createDrawableFromView.
								View v = mInflater.inflate(R.layout.custom_marker_layout, null);
								ImageView tt = (ImageView)v.findViewById(R.id.im);
								tt.setBackgroundDrawable(getResources().getDrawable(R.drawable.activerep));
								TextView tv1 = (TextView) v.findViewById(R.id.num_txt);
								TextView tv2 = (TextView) v.findViewById(R.id.idfordelete);
								tv1.setText(""+busno[ia]);
								tv2.setText(""+busidfordelete[ia]);
								// The marker title carries the rep id; the info window click reads
								// it back into deletethisuser.
								myMap.addMarker(new MarkerOptions().position(locations).title(""+busidfordelete[ia]).icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(trackingmainactivity21.this, v))));	
								builder.include(locations);		      		
								}catch(Exception ea){
									ea.printStackTrace();
								}
							}
						}catch(NumberFormatException e){
							e.printStackTrace();
						}
						try{
							myMap.getUiSettings().setMapToolbarEnabled(false);
							// build() throws IllegalStateException when no position was included,
							// for example for an empty response. The catch then leaves the camera
							// where it is, with 16 pixels of padding applied otherwise.
							LatLngBounds bounds = builder.build();
							myMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 16));
						}catch(Exception e){
							e.printStackTrace();
						}

						try{
							// Setting on to 2 tells the traffic button that the map is ready, so
							// its first tap turns traffic on.
							on = 2;
						}catch(Exception e){
							e.printStackTrace();
						}
						myMap.setInfoWindowAdapter(new InfoWindowAdapter() { 
							// Returning null here keeps the default info window frame, with
							// getInfoContents supplying only its inside.
							@Override 
							public View getInfoWindow(Marker marker) { 
								return null; 
							} 

							@Override 
							public View getInfoContents(final Marker marker) { 
								View v=getLayoutInflater().inflate( R.layout.newproblem, null ); 
								final TextView tv=(TextView)v.findViewById(R.id.yes); 
								// The click listener is replaced each time an info window is
								// built, and it captures that marker. A click therefore uses the
								// title of the marker whose window was shown last.
								myMap.setOnInfoWindowClickListener(new OnInfoWindowClickListener() {   
									@Override
									public void onInfoWindowClick(Marker arg0) {
										deletethisuser = ""+marker.getTitle();
										final Dialog dialog = new Dialog(trackingmainactivity21.this);
										dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
										dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
										dialog.setContentView(R.layout.confirmationbox);
										dialog.setCancelable(true);
										dialog.setCanceledOnTouchOutside(true);
										TextView title=(TextView)dialog.findViewById(R.id.heading);
										TextView content=(TextView)dialog.findViewById(R.id.title);
										Button yes=(Button)dialog.findViewById(R.id.ok);
										Button close=(Button)dialog.findViewById(R.id.close);
										content.setText("Are you sure?");
										yes.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												dialog.dismiss();
												// showDialog(0) goes through onCreateDialog, which
												// returns the date picker whose listener opens the
												// report.
												showDialog(0);
											}
										});
										close.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												dialog.dismiss();
											}
										});
										dialog.show();
									}
								});
								return v; 
							} 
						});
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						final Context context = getApplicationContext(); 
						LayoutInflater inflater = getLayoutInflater();  
						View layout = inflater.inflate(R.layout.fillallfield,null);
						TextView textView = (TextView) layout.findViewById(R.id.textView1);
						textView.setText("Internet connection is to slow...");
						textView.setTextColor(Color.BLACK);
						Toast mytoast = new Toast(context);
						mytoast.setView(layout);
						mytoast.setGravity(Gravity.BOTTOM, 0, 0);
						mytoast.setDuration(Toast.LENGTH_SHORT);
						mytoast.show();
						load.setVisibility(View.INVISIBLE);
					}
				});
				// The request is handed to the queue and doInBackground returns without waiting.
				// The listeners above run later, when the request finishes or fails.
				AppController.getInstance().addToRequestQueue(request); 			
			} catch(Exception e) { 
				System.out.println("Exception : " + e.getMessage());
				// count is tested here so the toast is only shown while it is 0.
				if(count == 0){
					final Context context = getApplicationContext(); 
					LayoutInflater inflater = getLayoutInflater();  
					View layout = inflater.inflate(R.layout.fillallfield,null);
					TextView textView = (TextView) layout.findViewById(R.id.textView1);
					textView.setText("Internet connection is to slow...");
					textView.setTextColor(Color.BLACK);
					Toast mytoast = new Toast(context);
					mytoast.setView(layout);
					mytoast.setGravity(Gravity.BOTTOM, 0, 0);
					mytoast.setDuration(Toast.LENGTH_SHORT);
					mytoast.show();
					load.setVisibility(View.INVISIBLE);
				}
			}
			return null;
		}
	}
	/**
	 * Renders an inflated view to a bitmap sized to its measured content. context must be an
	 * Activity, because it is cast to reach the window manager.
	 */
	public static Bitmap createDrawableFromView(Context context, View view) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		view.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT));
		// Plain pixel counts passed as measure specs carry no mode bits, so they act as
		// UNSPECIFIED and the view measures to its content size.
		view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
		view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
		view.buildDrawingCache();
		// The bitmap uses the measured size, not the screen size used for layout, so the marker
		// icon is only as large as its content.
		Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);

		return bitmap;
	}
	@Override
	protected void onDestroy() {
		// Dismissing before super.onDestroy keeps the spinner's window from staying attached after
		// the activity is gone.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
	/**
	 * The id is ignored, so every showDialog call leads to a picker that starts at the date taken
	 * in onCreate. The Activity keeps a created dialog per id and reuses it on later calls.
	 */
	@Override
	protected Dialog onCreateDialog(int id) { 
		return new DatePickerDialog(this, 
				datePickerListener, 
				year, month,day);
	}
	/**
	 * Deletes the representative in deletethisuser. onPreExecute shows a spinner that cannot be
	 * cancelled, doInBackground queues a POST with that id, and a success response dismisses the
	 * spinner and restarts the activity.
	 */
	class inserttheraphy extends AsyncTask<String, String, String> {  

		@Override 
		protected void onPreExecute() { 
			super.onPreExecute(); 
			// The spinner is stored in the field so that ShowAllContent and onDestroy can dismiss
			// it.
			mProgressDialog = new ProgressDialog(trackingmainactivity21.this); 
			mProgressDialog.setMessage("Please wait....."); 
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); 
			mProgressDialog.setCancelable(false); 
			mProgressDialog.show(); 
		} 

		@Override 
		protected String doInBackground(String... params) { 
			update(); 
			return null; 
		} 

		private void update() { 

			// The endpoint is the resource prefix mystring with the script name appended, and the
			// id goes in the POST form parameters from getParams.
			StringRequest updateRequest = new StringRequest(Request.Method.POST, mystring+"dletethisrepresenattive.php", 
					new Response.Listener<String>() { 

				@Override 
				public void onResponse(String response) { 
					ShowAllContent(); 
				} 
			}, new Response.ErrorListener() { 
				@Override 
				public void onErrorResponse(VolleyError error) { 
					final Context context = getApplicationContext(); 
					LayoutInflater inflater = getLayoutInflater();  
					View layout = inflater.inflate(R.layout.fillallfield,null);
					TextView textView = (TextView) layout.findViewById(R.id.textView1);
					textView.setText("Problem with internet...");
					textView.setTextColor(Color.WHITE);
					Toast mytoast = new Toast(context);
					mytoast.setView(layout);
					mytoast.setGravity(Gravity.BOTTOM, 0, 0);
					mytoast.setDuration(Toast.LENGTH_SHORT);
					mytoast.show();
				} 
			}) { 
				// parameters sent with the delete request
				@Override 
				protected Map<String,String> getParams() { 
					// deletethisuser is read when the request is sent, so it carries the last
					// marker title clicked before that point.
					Map<String, String> map = new HashMap<String, String>(); 
					map.put("id", deletethisuser); 
					return map; 
				} 

			}; 
			//Doing volley request 
			AppController.getInstance().addToRequestQueue(updateRequest); 
		} 

		private void ShowAllContent() { 

			// The spinner was created in onPreExecute, so this assumes that method has run, as it
			// does for an AsyncTask.
			mProgressDialog.dismiss(); 

			final Context context = getApplicationContext(); 
			LayoutInflater inflater = getLayoutInflater();  
			View layout = inflater.inflate(R.layout.fillallfield,null);
			TextView textView = (TextView) layout.findViewById(R.id.textView1);
			textView.setText("Representative deleted successfully...");
			textView.setTextColor(Color.WHITE);
			Toast mytoast = new Toast(context);
			mytoast.setView(layout);
			mytoast.setGravity(Gravity.BOTTOM, 0, 0);
			mytoast.setDuration(Toast.LENGTH_SHORT);
			mytoast.show();
			// restart the activity to reload the map
			Intent intent = getIntent();
			finish();
			startActivity(intent); 
		} 
	}
	private DatePickerDialog.OnDateSetListener 
	datePickerListener 
	= new DatePickerDialog.OnDateSetListener() {

		// called when the user picks a date
		@Override
		public void onDateSet(DatePicker view, int selectedYear, 
				int selectedMonth,
				int selectedDay) {
			// DatePicker months are 0-based, so 1 is added. For example, selectedMonth 10 and
			// selectedDay 7 give actualmont 11 and a date ending in "/11/07" from the third
			// branch.
			int actualmont=selectedMonth+1;
			// The four branches only differ in zero-padding month and day to two digits. Each
			// stores the date under "repdatee" and the selected id under "repimei", then opens
			// onedyreport.
			if (actualmont<10 && selectedDay<10){
				datetoserver=selectedYear+"/0"+actualmont+"/0"+selectedDay;
				// Mode 0 is MODE_PRIVATE. The date and the id go to two separate preference files,
				// "repdate" and "reptrack".
				SharedPreferences prefs = getApplicationContext().getSharedPreferences("repdate", 0); 
				SharedPreferences.Editor editor1 = prefs.edit(); 
				editor1.putString("repdatee", datetoserver); 
				// commit() writes synchronously, so onedyreport reads the new values when it
				// starts.
				editor1.commit(); 
				SharedPreferences trackPrefs = getApplicationContext().getSharedPreferences("reptrack", 0); 
				SharedPreferences.Editor editorr1 = trackPrefs.edit(); 
				editorr1.putString("repimei", deletethisuser); 
				editorr1.commit(); 
				Intent n=new Intent(trackingmainactivity21.this,onedyreport.class);
				startActivity(n);
			}
			else if (actualmont<10){	
				// Only the month is padded here; for example, month 4 and day 15 end in "/04/15".
				datetoserver=selectedYear+"/0"+actualmont+"/"+selectedDay;
				SharedPreferences prefs = getApplicationContext().getSharedPreferences("repdate", 0); 
				SharedPreferences.Editor editor1 = prefs.edit(); 
				editor1.putString("repdatee", datetoserver); 
				editor1.commit(); 
				SharedPreferences trackPrefs = getApplicationContext().getSharedPreferences("reptrack", 0); 
				SharedPreferences.Editor editorr1 = trackPrefs.edit(); 
				editorr1.putString("repimei", deletethisuser); 
				editorr1.commit(); 
				Intent n=new Intent(trackingmainactivity21.this,onedyreport.class);
				startActivity(n);
			}
			else if (selectedDay<10){
				// Only the day is padded here; for example, month 12 and day 3 end in "/12/03".
				datetoserver=selectedYear+"/"+actualmont+"/0"+selectedDay;
				SharedPreferences prefs = getApplicationContext().getSharedPreferences("repdate", 0); 
				SharedPreferences.Editor editor1 = prefs.edit(); 
				editor1.putString("repdatee", datetoserver); 
				editor1.commit();
				SharedPreferences trackPrefs = getApplicationContext().getSharedPreferences("reptrack", 0); 
				SharedPreferences.Editor editorr1 = trackPrefs.edit(); 
				editorr1.putString("repimei", deletethisuser); 
				editorr1.commit(); 
				Intent n=new Intent(trackingmainactivity21.this,onedyreport.class);
				startActivity(n);
			}
			else{	
				// Both parts already have two digits, so they are joined unchanged with "/".
				datetoserver=selectedYear+"/"+actualmont+"/"+selectedDay;
				SharedPreferences prefs = getApplicationContext().getSharedPreferences("repdate", 0); 
				SharedPreferences.Editor editor1 = prefs.edit(); 
				editor1.putString("repdatee", datetoserver); 
				editor1.commit();
				SharedPreferences trackPrefs = getApplicationContext().getSharedPreferences("reptrack", 0); 
				SharedPreferences.Editor editorr1 = trackPrefs.edit(); 
				editorr1.putString("repimei", deletethisuser); 
				editorr1.commit(); 
				Intent n=new Intent(trackingmainactivity21.this,onedyreport.class);
				startActivity(n);
			}
		}
	};
}
