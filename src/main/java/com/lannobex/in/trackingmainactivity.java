/*
 * Shows a full-screen map with one custom marker per person row returned by a server as a JSON
 * array, and opens a date-based report screen for a marker the user picks. onCreate checks
 * connectivity, wires the traffic button, asks for the map asynchronously and starts retrievetr.
 * retrievetr queues a Volley request whose listener fills the parallel arrays latitude, longitude,
 * busno, busidfordelete and repstatus plus totallength. ShowAllContent draws markers only once
 * both the arrays and myMap exist, so whichever of the response or onMapReady arrives second
 * triggers it. Tapping an info window, confirming, and choosing a date stores the date and marker
 * title in SharedPreferences before onedyreport is started.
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
import android.content.SharedPreferences.Editor;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.InfoWindowAdapter;
import com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import androidx.fragment.app.FragmentActivity;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class trackingmainactivity extends FragmentActivity {
	/**
	 * Read only by the catch in doInBackground, where 0 lets the failure toast show; this class
	 * never assigns it after initialisation.
	 */
	int count = 0;
	Handler mHandler = new Handler();
	Boolean isInternetPresent = false;
	ProgressBar load;
	/**
	 * Request code handed to GooglePlayServicesUtil.getErrorDialog in onResume.
	 */
	final int RQS_GooglePlayServices = 1;
	GoogleMap myMap;
	/**
	 * Recreated on every ShowAllContent call and fed each marker position, so the camera can be
	 * fitted to all drawn markers.
	 */
	LatLngBounds.Builder builder;
	MapFragment myMapFragment;
	/**
	 * Parallel arrays: index i in each one holds a field of row i of the latest response, and
	 * totallength is the row count ShowAllContent loops over.
	 */
	String[] busidfordelete;
	String[] latitude, longitude;
	/**
	 * Title of the marker whose info window was tapped, which is the row's rep_id; it is saved as
	 * "repimei" when a date is chosen.
	 */
	String deletethisuser = "0";
	/**
	 * urlJsonArry is the livetrack string resource plus a fixed path and query, and datetoserver
	 * is the picked date as year/month/day.
	 */
	String urlJsonArry, mystring, datetoserver;
	int totallength = 0;
	String[] repstatus, busno;
	private String jsonResponse;
	Typeface tf;
	private ProgressDialog mProgressDialog;
	Button traffic;
	/**
	 * Traffic toggle state: 0 until ShowAllContent has run, then 2 for traffic off and 1 for
	 * traffic on.
	 */
	int on = 0;
	String fontPath = "fonts/Smoolthan Bold.otf";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this order is required.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
                R.anim.move_left_out_activity);
		setContentView(R.layout.trackingggg);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		traffic=(Button)findViewById(R.id.button1);

		// Today's date becomes the initial selection of the DatePickerDialog built in
		// onCreateDialog.
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DATE);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
		mystring = getResources().getString(R.string.livetrack);
		isInternetPresent = isConnectingToInternet();
		// Offline: a toast is shown and finish() is called, but finish() does not return from
		// onCreate, so the lines below still run.
		if (isInternetPresent == false) {
			Toast toast = new Toast(getApplicationContext());
			View view = getLayoutInflater().inflate(R.layout.fillallfield,
					null);
			TextView text = (TextView) view.findViewById(R.id.textView1);
			text.setText("\u00e0\u00ae\u00a4\u00e0\u00ae\u00af\u00e0\u00ae\u00b5\u00ef\u00bf\u00bd? \u00e0\u00ae\u0161\u00e0\u00af\u2020\u00e0\u00ae\u00af\u00ef\u00bf\u00bd?\u00e0\u00ae\u00a4\u00ef\u00bf\u00bd? \u00e0\u00ae\u2021\u00e0\u00ae\u00a3\u00e0\u00af\u02c6\u00e0\u00ae\u00af\u00e0\u00ae\u00a4\u00e0\u00ae\u00b3\u00e0\u00ae\u00a4\u00ef\u00bf\u00bd?\u00e0\u00ae\u00a4\u00e0\u00af\u02c6 \u00e0\u00ae\u2020\u00e0\u00ae\u00a9\u00ef\u00bf\u00bd? \u00e0\u00ae\u0161\u00e0\u00af\u2020\u00e0\u00ae\u00af\u00ef\u00bf\u00bd?\u00e0\u00ae\u00af\u00e0\u00ae\u00b5\u00ef\u00bf\u00bd?\u00e0\u00ae\u00ae\u00ef\u00bf\u00bd?");
			text.setTypeface(tf);

			// SET YOUR CUSTOM VIEW TO TOAST
			toast.setView(view);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
			toast.setDuration(1000);
			toast.show();

			finish();
		}
		load = (ProgressBar) findViewById(R.id.progressbar);
		traffic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// on is 2 only after markers are drawn, so the first tap after loading turns
				// traffic on and sets the red icon.
				if (on == 2) {
					// setBackground exists from API 16 (JELLY_BEAN) on, so older devices take the
					// deprecated setBackgroundDrawable.
					if(android.os.Build.VERSION.SDK_INT<android.os.Build.VERSION_CODES.JELLY_BEAN){
					traffic.setBackgroundDrawable(getResources().getDrawable(R.drawable.trafficred));
					}else{
						traffic.setBackground(getResources().getDrawable(R.drawable.trafficred));

					}
					myMap.setTrafficEnabled(true);
					on = 1;
					} else if (on == 1) {
						if(android.os.Build.VERSION.SDK_INT<android.os.Build.VERSION_CODES.JELLY_BEAN){
						traffic.setBackgroundDrawable(getResources().getDrawable(R.drawable.trafficneww));
						}else{
							traffic.setBackground(getResources().getDrawable(R.drawable.trafficneww));

						}
					myMap.setTrafficEnabled(false);
					on = 2;
				} else {
					Toast toast = new Toast(getApplicationContext());
					View view1 = getLayoutInflater().inflate(
							R.layout.fillallfield, null);
					TextView text = (TextView) view1
							.findViewById(R.id.textView1);
					text.setText("Please wait till the map load...");
					text.setTypeface(tf);
					text.setTextColor(Color.BLACK);

					// SET YOUR CUSTOM VIEW TO TOAST
					toast.setView(view1);
					toast.setGravity(Gravity.BOTTOM, 0, 0);
					toast.setDuration(1000);
					toast.show();
				}
			}
		});
		// ShowAllContent draws on myMap, the map of the layout's fragment once it is ready
		((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map))
				.getMapAsync(new OnMapReadyCallback() {
					@Override
					public void onMapReady(GoogleMap map) {
						// latitude is only non-null once the response listener has filled the
						// arrays; if it has not, that listener draws the markers itself when it
						// runs.
						myMap = map;
						if (latitude != null) new retrievetr().ShowAllContent();
					}
				});
		try {
			// The "" argument is ignored; doInBackground builds its own URL.
			new retrievetr().execute("");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		// Check for Google Play Service
		super.onResume();
		// When Play services are missing or outdated, the system's resolution dialog is shown;
		// getErrorDialog can return null, hence the check before show().
		int resp = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(getApplicationContext());
		if (resp != ConnectionResult.SUCCESS) {
			Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(resp, this, RQS_GooglePlayServices);
			if (errorDialog != null) errorDialog.show();
		}
	}

	/**
	 * Reports true as soon as any network is in CONNECTED state; it reports false when the service
	 * is absent, the list is null, or no network is connected.
	 */
	public boolean isConnectingToInternet(){
		ConnectivityManager connectivity = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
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
	 * Renders a view that is not attached to any window into a bitmap so it can serve as a marker
	 * icon. context must be an Activity because of the cast below. Raw pixel counts carry no
	 * MeasureSpec mode bits, so measure reads them as unspecified and the view takes its content
	 * size. The bitmap is then sized from getMeasuredWidth and getMeasuredHeight.
	 */
	public static Bitmap createDrawableFromView(Context context, View view) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		view.setLayoutParams(new ActionBar.LayoutParams(
				ActionBar.LayoutParams.WRAP_CONTENT,
				ActionBar.LayoutParams.WRAP_CONTENT));
		view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
		view.layout(0, 0, displayMetrics.widthPixels,
				displayMetrics.heightPixels);
		view.buildDrawingCache();
		Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
				view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);

		return bitmap;
	}
	private CountDownTimer countDownTimer;
	private boolean timerHasStarted = false;
	private final long startTime = 10000;
	private final long interval = 1000;
	
	/**
	 * Shows the progress bar, then queues the server request; all parsing and drawing happens in
	 * the Volley callbacks rather than in the AsyncTask itself.
	 */
	class retrievetr extends AsyncTask<String, String, String> {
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
		protected String doInBackground(String... aurl) {
			try {
				totallength=0;
			// doInBackground only builds and queues the request; Volley performs the network call
			// and invokes the listeners later.
			urlJsonArry = mystring
					+ "listofplacesinmap.php?companyname=medlabs";
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									// Each response replaces every array outright, so rows from an
									// earlier response never linger.
									jsonResponse = "";
									totallength = response.length();
									try {
										busidfordelete = new String[response.length()];
										latitude = new String[response.length()];
										longitude = new String[response.length()];
										busno = new String[response.length()];
										repstatus = new String[response.length()];
									} catch (Exception e) {
										e.printStackTrace();
									}
									for (int i = 0; i < response.length(); i++) {
										JSONObject person = (JSONObject) response
												.get(i);
										// Today's date in yyyy-MM-dd; rows whose "lastdate"
										// matches it are judged by the minutes elapsed since their
										// last report.
										SimpleDateFormat df2 = new SimpleDateFormat(
												"yyyy-MM-dd");
										String date = df2.format(new Date());
										System.out.println("time dif " + i
												+ "------>" + date);
										if (date.equals(person
												.getString("lastdate"))) {
											Calendar rightNow = Calendar
													.getInstance();
											String timee;
											// the time is turned into minutes since midnight so it lines up with "lasttime"
											timee = "" + (rightNow.get(Calendar.HOUR_OF_DAY) * 60
													+ rightNow.get(Calendar.MINUTE));

											// "13:58" becomes 13 * 60 + 58 = 838 minutes since
											// midnight, so it can be compared with timee.
											String[] lastparts = person
													.getString("lasttime").split(":");
											String lastrepoctime = "" + (Integer.parseInt(lastparts[0].trim()) * 60
													+ Integer.parseInt(lastparts[1].trim()));
											// The gap is taken in minutes, so across an hour
											// boundary 14:05 against 13:58 gives 845 - 838 = 7,
											// and 14:05 against 14:00 gives 5.
											int total = Integer
													.parseInt(timee)
													- Integer
															.parseInt(lastrepoctime);
											// A report 10 or more minutes old becomes status "1".
											// For example, 14:10 against 13:58 gives 850 - 838 =
											// 12, so the row is "1". A gap of 5 keeps the server's
											// "repcurrentstatus". A last time later than the
											// device clock gives a negative total and also keeps
											// the server status.
											if (total >= 10) {
												try {
													System.out
															.println("status 1 "
																	+ i
																	+ "------>"
																	+ total);
													repstatus[i] = "1";
													latitude[i] = person
															.getString("rep_lat");
													longitude[i] = person
															.getString("rep_long");
													busno[i] = person
															.getString("rep_name");
													busidfordelete[i] = person
															.getString("rep_id");

												} catch (Exception e) {
													e.printStackTrace();
												}

											} else {
												System.out
														.println("status 2 "
																+ i
																+ "------>"
																+ total);
												try {
													repstatus[i] = person
															.getString("repcurrentstatus");
													latitude[i] = person
															.getString("rep_lat");
													longitude[i] = person
															.getString("rep_long");
													busno[i] = person
															.getString("rep_name");
													busidfordelete[i] = person
															.getString("rep_id");
												} catch (Exception e) {
													e.printStackTrace();
												}

											}
										} else {
											System.out.println("status 3 " + i
													+ "------>");
											if (person.getString("rep_lat")
													.contains(".")) {
												try {
													repstatus[i] = "1";
													latitude[i] = person
															.getString("rep_lat");
													longitude[i] = person
															.getString("rep_long");
													busno[i] = person
															.getString("rep_name");
													busidfordelete[i] = person
															.getString("rep_id");
												} catch (Exception e) {
													e.printStackTrace();
												}
											} else {
												// rep_lat without a decimal point is replaced by a
												// fixed coordinate pair, which ShowAllContent draws
												// with the status "1" icon.
												try {
													repstatus[i] = "1";
													latitude[i] = "13.0867769";
													longitude[i] = "80.2143539";
													busno[i] = person
															.getString("rep_name");
													busidfordelete[i] = person
															.getString("rep_id");
												} catch (Exception e) {
													e.printStackTrace();
												}

											}

										}
									}
									
									// If the map is not ready yet, onMapReady draws these rows
									// later, so they are not lost.
									try {
										if (myMap != null) ShowAllContent();
										load.setVisibility(View.INVISIBLE);
									} catch (Exception e) {
										load.setVisibility(View.INVISIBLE);
										e.printStackTrace();
									}
								} catch (JSONException e) {
									Toast toast = new Toast(
											getApplicationContext());
									View view1 = getLayoutInflater().inflate(
											R.layout.fillallfield, null);
									TextView text = (TextView) view1
											.findViewById(R.id.textView1);
									text.setText("Internet connection is to slow...");
									text.setTypeface(tf);
									text.setTextColor(Color.BLACK);

									// SET YOUR CUSTOM VIEW TO TOAST
									toast.setView(view1);
									toast.setGravity(Gravity.BOTTOM, 0, 0);
									toast.setDuration(1000);
									toast.show();
									load.setVisibility(View.INVISIBLE);

								}

							}
						}, new Response.ErrorListener() {
							// Network failures and HTTP errors end here, and the spinner is hidden
							// so it does not keep spinning.
							@Override
							public void onErrorResponse(VolleyError error) {

								Toast toast = new Toast(getApplicationContext());
								View view1 = getLayoutInflater().inflate(
										R.layout.fillallfield, null);
								TextView text = (TextView) view1
										.findViewById(R.id.textView1);
								text.setText("Internet connection is to slow...");
								text.setTypeface(tf);
								text.setTextColor(Color.BLACK);

								// SET YOUR CUSTOM VIEW TO TOAST
								toast.setView(view1);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(1000);
								toast.show();
								load.setVisibility(View.INVISIBLE);
							}
						});
				// The request goes to the shared queue kept by AppController.
				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
				if (count == 0) {
					Toast toast = new Toast(getApplicationContext());
					View view1 = getLayoutInflater().inflate(
							R.layout.fillallfield, null);
					TextView text = (TextView) view1.findViewById(R.id.textView1);
					text.setText("Internet connection is to slow...");
					text.setTypeface(tf);
					text.setTextColor(Color.BLACK);

					// SET YOUR CUSTOM VIEW TO TOAST
					toast.setView(view1);
					toast.setGravity(Gravity.BOTTOM, 0, 0);
					toast.setDuration(1000);
					toast.show();
					load.setVisibility(View.INVISIBLE);
				}
			}
			return null;
		}
		
		/**
		 * Rebuilds every marker from the parallel arrays, fits the camera to them, enables the
		 * traffic toggle, and installs the info window handling. It needs myMap to be non-null,
		 * which both callers check before calling.
		 */
		private void ShowAllContent() {
			try {
				MapFragment mapFragment = (MapFragment) getFragmentManager()
						.findFragmentById(R.id.map);
				myMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

			} catch (Exception e) {
				e.printStackTrace();
			}
			// Clearing first keeps repeated calls from stacking duplicate markers.
			myMap.clear();
			try {

				builder = new LatLngBounds.Builder();
				for (int i = 0; i < totallength; i++) {
					// A row with a missing or malformed coordinate is skipped; later rows still get their markers.
					try {
					Double currentLatitude = Double.parseDouble(latitude[i]);
					Double currentLongitude = Double.parseDouble(longitude[i]);
				

					// A latitude of 0 gets the signal-lost icon at a fixed position instead of its
					// reported one.
					if (currentLatitude == 0) {
						LatLng busloc = new LatLng(13.0867769, 80.2143539);
						LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
						View sampleView = inflater.inflate(
								R.layout.customerlay, null);
						ImageView imageview = (ImageView) sampleView
								.findViewById(R.id.im);
						imageview.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.signalost));
						TextView count = (TextView) sampleView
								.findViewById(R.id.num_txt);
						TextView totalget = (TextView) sampleView
								.findViewById(R.id.idfordelete);
						count.setText(busno[i] + "");
						totalget.setText(busidfordelete[i] + "");
						count.setTypeface(tf);

						// The marker title is the row's rep_id; the info window click later reads
						// it back into deletethisuser.
						myMap.addMarker(new MarkerOptions().position(busloc)
								.title(busidfordelete[i] + "")
								.icon(BitmapDescriptorFactory
										.fromBitmap(createDrawableFromView(
												trackingmainactivity.this,
												sampleView))));
						builder.include(busloc);
					} else {
						// Status "1" covers the server's own "1" and every stale row the parser
						// forced to "1"; they all share the red alert icon.
						if (repstatus[i].equals("1")) {
							LatLng busloc = new LatLng(currentLatitude,
									currentLongitude);
							LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
							View sampleView = inflater.inflate(
									R.layout.custom_marker_layout, null);
							ImageView imageview = (ImageView) sampleView
									.findViewById(R.id.im);
							imageview.setBackgroundDrawable(getResources()
									.getDrawable(R.drawable.redalertperson));
							TextView count = (TextView) sampleView
									.findViewById(R.id.num_txt);
							TextView totalget = (TextView) sampleView
									.findViewById(R.id.idfordelete);
							count.setText(busno[i] + "");
							totalget.setText(busidfordelete[i] + "");
							count.setTypeface(tf);

							myMap.addMarker(new MarkerOptions()
									.position(busloc)
									.title(busidfordelete[i] + "")
									.icon(BitmapDescriptorFactory
											.fromBitmap(createDrawableFromView(
													trackingmainactivity.this,
													sampleView))));
							builder.include(busloc);

						} else {
							// Status "2" uses the waiting icon; any other status value falls
							// through to the active icon.
							if (repstatus[i].equals("2")) {
								LatLng busloc = new LatLng(currentLatitude,
										currentLongitude);
								LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
								View sampleView = inflater.inflate(
										R.layout.custom_marker_layout, null);
								ImageView imageview = (ImageView) sampleView
										.findViewById(R.id.im);
								imageview.setBackgroundDrawable(getResources()
										.getDrawable(R.drawable.waitingfor));
								TextView count = (TextView) sampleView
										.findViewById(R.id.num_txt);
								TextView totalget = (TextView) sampleView
										.findViewById(R.id.idfordelete);
								count.setText(busno[i] + "");
								totalget.setText(busidfordelete[i] + "");
								count.setTypeface(tf);

								myMap.addMarker(new MarkerOptions()
										.position(busloc)
										.title(busidfordelete[i] + "")
										.icon(BitmapDescriptorFactory
												.fromBitmap(createDrawableFromView(
														trackingmainactivity.this,
														sampleView))));
								builder.include(busloc);
							} else {
								LatLng busloc = new LatLng(currentLatitude,
										currentLongitude);
								LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
								View sampleView = inflater.inflate(
										R.layout.custom_marker_layout, null);
								ImageView imageview = (ImageView) sampleView
										.findViewById(R.id.im);
								imageview.setBackgroundDrawable(getResources()
										.getDrawable(R.drawable.activerep));
								TextView count = (TextView) sampleView
										.findViewById(R.id.num_txt);
								TextView totalget = (TextView) sampleView
										.findViewById(R.id.idfordelete);
								count.setText(busno[i] + "");
								totalget.setText(busidfordelete[i] + "");
								count.setTypeface(tf);

								myMap.addMarker(new MarkerOptions()
										.position(busloc)
										.title(busidfordelete[i] + "")
										.icon(BitmapDescriptorFactory
												.fromBitmap(createDrawableFromView(
														trackingmainactivity.this,
														sampleView))));
								builder.include(busloc);
							}
						}
					}
					
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			try {
			UiSettings mUiSettings; 
			 mUiSettings = myMap.getUiSettings();
			 mUiSettings.setMapToolbarEnabled(false); 
			
			// If no marker was added, build() throws and the camera stays where it was; the catch
			// absorbs that, as it does a bounds update requested before the map is laid out.
			LatLngBounds bound = builder.build();
			
			// The 16 is edge padding in pixels around the fitted bounds.
			myMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bound, 16));
			}catch(Exception e){
				e.printStackTrace();
			}
			try{
 				// Drawing has finished, so the traffic button now starts in its off state.
 				on=2;
 			} catch (Exception e) {
 				e.printStackTrace();
 			}

			myMap.setInfoWindowAdapter(new InfoWindowAdapter() {
				// Use default InfoWindow frame
				@Override
				public View getInfoWindow(Marker arg0) {
					// Returning null keeps the default window frame and puts the view from
					// getInfoContents inside it.
					return null;
				}

				@Override
				public View getInfoContents(final Marker marker) {
					LayoutInflater inflater = getLayoutInflater();
					View v = inflater.inflate(R.layout.newproblem, null);
					TextView yesText = (TextView) v.findViewById(R.id.yes);
					yesText.setTypeface(tf);
					
					// The click listener is replaced each time a window's contents are built and
					// reads the title of that marker, which is the one whose window is open.
					myMap.setOnInfoWindowClickListener(new OnInfoWindowClickListener() {
						@Override
						public void onInfoWindowClick(Marker clickedMarker) {
							deletethisuser = "" + marker.getTitle();

							final Dialog viewdialog1 = new Dialog(
									trackingmainactivity.this);
							viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
							viewdialog1.getWindow().setBackgroundDrawable(
									new ColorDrawable(Color.TRANSPARENT));
							viewdialog1.setContentView(R.layout.confirmationbox);
							viewdialog1.setCancelable(true);
							viewdialog1.setCanceledOnTouchOutside(true);

							TextView tap = (TextView) viewdialog1
									.findViewById(R.id.heading);
							tap.setTypeface(tf);
							TextView title = (TextView) viewdialog1
									.findViewById(R.id.title);
							Button sure = (Button) viewdialog1
									.findViewById(R.id.ok);
							Button cancel = (Button) viewdialog1
									.findViewById(R.id.close);
							sure.setTypeface(tf);
							cancel.setTypeface(tf);
							title.setTypeface(tf);
							title.setText("Are you sure?");
							sure.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									viewdialog1.dismiss();
									// showDialog calls onCreateDialog for id 0 the first time only
									// and reuses that dialog afterwards.
									showDialog(0);
								}
							});
							cancel.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									viewdialog1.dismiss();
								}
							});

							viewdialog1.show();
						}
					});

					// Returning the view containing InfoWindow contents
					return v;

				}
			});
		}

	}

	/**
	 * Set in onCreate from the current date; they seed the date picker.
	 */
	private int year;
	private int month;
	private int day;
	private Calendar cal;

	/**
	 * Every id yields the same date picker.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		return new DatePickerDialog(this, datePickerListener, year, month,
				day);
	}

	/**
	 * The four branches differ only in which parts get a leading zero, producing year/MM/dd. A
	 * month index of 2 and day 5 give year/03/05, while index 10 and day 25 give year/11/25. Each
	 * branch saves the date as "repdatee" in "repdate" and deletethisuser as "repimei" in
	 * "reptrack", then starts onedyreport.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
		// when dialog box is closed, below method will be called.
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			// DatePicker months are zero-based, so January arrives as 0 and becomes 1.
			int month = selectedMonth + 1;
			if (month < 10 && selectedDay < 10) {
				datetoserver = selectedYear + "/" + "0" + month + "/" + "0"
						+ selectedDay;
				SharedPreferences preferences = getApplicationContext()
						.getSharedPreferences("repdate", MODE_PRIVATE);
				Editor editor = preferences.edit();
				editor.putString("repdatee", datetoserver);
				// commit() writes synchronously, so the value is stored before the next activity
				// is started.
				editor.commit();
				SharedPreferences preferences1 = getApplicationContext()
						.getSharedPreferences("reptrack", MODE_PRIVATE);
				Editor editor1 = preferences1.edit();
				editor1.putString("repimei", deletethisuser);
				editor1.commit();

				Intent in = new Intent(trackingmainactivity.this,
						onedyreport.class);
				startActivity(in);
			} else {
				if (month < 10) {
					datetoserver = selectedYear + "/" + "0" + month + "/"
							+ selectedDay;
					SharedPreferences preferences = getApplicationContext()
							.getSharedPreferences("repdate", MODE_PRIVATE);
					Editor editor = preferences.edit();
					editor.putString("repdatee", datetoserver);
					editor.commit();
					SharedPreferences preferences1 = getApplicationContext()
							.getSharedPreferences("reptrack", MODE_PRIVATE);
					Editor editor1 = preferences1.edit();
					editor1.putString("repimei", deletethisuser);
					editor1.commit();
					Intent in = new Intent(trackingmainactivity.this,
							onedyreport.class);
					startActivity(in);
				} else {
					if (selectedDay < 10) {
						datetoserver = selectedYear + "/" + month + "/" + "0"
								+ selectedDay;
						SharedPreferences preferences = getApplicationContext()
								.getSharedPreferences("repdate", MODE_PRIVATE);
						Editor editor = preferences.edit();
						editor.putString("repdatee", datetoserver);
						editor.commit();
						SharedPreferences preferences1 = getApplicationContext()
								.getSharedPreferences("reptrack", MODE_PRIVATE);
						Editor editor1 = preferences1.edit();
						editor1.putString("repimei", deletethisuser);
						editor1.commit();
						Intent in = new Intent(trackingmainactivity.this,
								onedyreport.class);
						startActivity(in);
					} else {
						datetoserver = selectedYear + "/" + month + "/" + selectedDay;
						SharedPreferences preferences = getApplicationContext()
								.getSharedPreferences("repdate", MODE_PRIVATE);
						Editor editor = preferences.edit();
						editor.putString("repdatee", datetoserver);
						editor.commit();
						SharedPreferences preferences1 = getApplicationContext()
								.getSharedPreferences("reptrack", MODE_PRIVATE);
						Editor editor1 = preferences1.edit();
						editor1.putString("repimei", deletethisuser);
						editor1.commit();
						Intent in = new Intent(trackingmainactivity.this,
								onedyreport.class);
						startActivity(in);
					}
				}
			}
		}
	};
}
