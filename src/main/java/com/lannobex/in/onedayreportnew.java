/*
 * Shows one day's report positions for a selected id as labelled markers on a Google map. From a
 * marker, the user can pick another date and open the onedyreport screen. onCreate starts two
 * things at once: the map loads asynchronously, and retrievetr reads the id and date from the
 * "reptrack" and "repdate" preferences, fetches a JSON array with Volley and fills parallel
 * per-row arrays. Whichever of the two finishes second calls ShowAllContent, which draws the
 * markers and sets the traffic-toggle state. The date picker writes the chosen date and the tapped
 * marker's title back into those same preferences before starting onedyreport. inserttheraphy
 * posts deletethisuser to a server script and then restarts this activity.
 */
package com.lannobex.in;

import android.app.ActionBar;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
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
import android.os.Build;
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
import com.android.volley.RequestQueue;
import com.android.volley.Response;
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class onedayreportnew extends FragmentActivity implements OnMapReadyCallback {

	SupportMapFragment mapFragment;
	GoogleMap myMap;

	/**
	 * Collects every plotted position so the camera can be fitted around all markers; it is
	 * recreated on each ShowAllContent call.
	 */
	LatLngBounds.Builder builder;
	/**
	 * Parallel arrays indexed by response row. They are reallocated to the response length on each
	 * successful fetch and are null until the first response arrives.
	 */
	String[] busno, latitude, longitude, busidfordelete, repstatus;
	int count = 0;
	Handler mHandler = new Handler();
	Boolean isInternetPresent = false;

	ProgressBar load;
	/**
	 * Base address read from a string resource in onCreate; inserttheraphy appends its script path
	 * to it.
	 */
	String mystring;

	/**
	 * Request code handed to the Play services error dialog in onResume.
	 */
	final int RQS_GooglePlayServices = 1;

	/**
	 * Holds the title of the marker whose info window was tapped. The date picker stores it as
	 * "repimei", and inserttheraphy posts it as "id".
	 */
	String deletethisuser = "0";

	/**
	 * totallength bounds the marker loop in ShowAllContent. on is the traffic-toggle state: 0
	 * until markers are first drawn, then 2 for traffic off and 1 for traffic on.
	 */
	int totallength = 0, on = 0;

	String urlJsonArry;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this ordering is required.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.trackingggg);

		// Resource string used only as the prefix of the POST address in inserttheraphy.
		mystring = getResources().getString(R.string.livetrack);

		traffic = ((Button) findViewById(R.id.button1));

		// Today's date is captured once here and becomes the initial selection of the date picker
		// built in onCreateDialog.
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);

		// Check internet connection
		isInternetPresent = isConnectingToInternet();
		// With no connected network, a custom toast is shown and the activity is asked to finish.
		if (isInternetPresent == false) {
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View toastRoot = inflater.inflate(R.layout.fillallfield, null);
			TextView textView = (TextView) toastRoot
					.findViewById(R.id.textView1);
			textView.setText("\u0ba4\u0baf\u0bb5\ufffd? \u0b9a\u0bc6\u0baf\ufffd?\u0ba4\ufffd? \u0b87\u0ba3\u0bc8\u0baf\u0ba4\u0bb3\u0ba4\ufffd?\u0ba4\u0bc8 \u0b86\u0ba9\ufffd? \u0b9a\u0bc6\u0baf\ufffd?\u0baf\u0bb5\ufffd?\u0bae\ufffd?");
			Toast toast = new Toast(context);
			toast.setView(toastRoot);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.show();
			finish();
		}

		load = (ProgressBar) findViewById(R.id.progressbar);

		// One queue serves both the report fetch and the POST, and onDestroy stops it.
		reportQueue = Volley.newRequestQueue(getApplicationContext());

		try {
			mapFragment = ((SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.map));
			// The map and the data load run concurrently. onMapReady draws if data already
			// arrived, and onResponse draws if the map is already ready, so the markers appear
			// whichever finishes first.
			mapFragment.getMapAsync(this);
			new retrievetr().execute("");
		} catch (Exception e) {
			e.printStackTrace();
		}

		traffic.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// While on is 0 the map has not been drawn, so the click only shows a wait toast.
				// Otherwise each press flips between 2 (turn traffic on, red icon) and 1 (turn
				// traffic off, plain icon).
				if (on == 2) {
					// View.setBackground exists only from API 16, so older versions fall back to
					// setBackgroundDrawable.
					int sdk = Build.VERSION.SDK_INT;
					if (sdk < 16) {
						traffic.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.trafficred));
					} else {
						traffic.setBackground(getResources().getDrawable(
								R.drawable.trafficred));
					}
					
					myMap.setTrafficEnabled(true);
					on = 1;
				} else if (on == 1) {
					int sdk = Build.VERSION.SDK_INT;
					if (sdk < 16) {
						traffic.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.trafficneww));
					} else {
						traffic.setBackground(getResources().getDrawable(
								R.drawable.trafficneww));
					}
					
					myMap.setTrafficEnabled(false);
					on = 2;
				} else {
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View toastRoot = inflater.inflate(R.layout.fillallfield,
							null);
					TextView textView = (TextView) toastRoot
							.findViewById(R.id.textView1);
					textView.setText("Please wait till the map load...");
					textView.setTextColor(Color.BLACK);
					Toast toast = new Toast(context);
					toast.setView(toastRoot);
					toast.setGravity(Gravity.BOTTOM, 0, 0);
					toast.setDuration(Toast.LENGTH_SHORT);
					toast.show();
				}
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Any result other than SUCCESS shows the library's resolution dialog when one exists for
		// that code; a null dialog is simply not shown.
		int isAvailable = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(getApplicationContext());
		if (isAvailable != ConnectionResult.SUCCESS) {
			Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(isAvailable, this,
					RQS_GooglePlayServices);
			if (errorDialog != null) {
				errorDialog.show();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Stopping the queue halts its dispatch threads. A showing progress dialog is dismissed so
		// its window is not leaked when the activity goes away.
		if (reportQueue != null) {
			reportQueue.stop();
		}
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	RequestQueue reportQueue;

	Button traffic;

	@Override
	public void onMapReady(GoogleMap map) {
		this.myMap = map;
		this.myMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		this.myMap.getUiSettings().setZoomControlsEnabled(false);
		// A non-null latitude array means a response has already been parsed, so the markers are
		// drawn now; otherwise onResponse draws them later.
		if (latitude != null) new retrievetr().ShowAllContent();
	}

	/**
	 * Returns true as soon as any reported network is in the CONNECTED state, and false when the
	 * service or its network list is missing.
	 */
	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}

				}
			}
		}
		return false;
	}

	/**
	 * Renders an inflated view into a bitmap for use as a marker icon. The context must be an
	 * Activity because of the cast used to read display metrics.
	 */
	public static Bitmap createDrawableFromView(Context context, View view) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		view.setLayoutParams(new ActionBar.LayoutParams(
				ActionBar.LayoutParams.WRAP_CONTENT,
				ActionBar.LayoutParams.WRAP_CONTENT));
		// Screen pixel counts are passed directly as measure specs; for these sizes the mode bits
		// are zero, so the view is measured unconstrained at its wrap_content size.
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

	/**
	 * String.valueOf turns a null preference into the text "null" before encoding. UTF-8 form
	 * encoding turns '/' into %2F and spaces into '+'.
	 */
	private static String encodeQueryValue(String value)
			throws UnsupportedEncodingException {
		return URLEncoder.encode(String.valueOf(value), "UTF-8");
	}

	private CountDownTimer countDownTimer;
	private final long startTime = 10000;
	private final long interval = 1 * 1000;
	private boolean timerHasStarted = false;

	/**
	 * Fetches the report rows and plots them. The network work runs on Volley's threads, and the
	 * listeners run on the main thread, where they touch views and the map.
	 */
	class retrievetr extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				// Shows the spinner; only the Volley listeners hide it again.
				load.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				load.setVisibility(View.VISIBLE);
				e.printStackTrace();
			}
		}

		/**
		 * Builds the query from stored preferences and enqueues the request. It returns null
		 * immediately, because results arrive later in the listeners.
		 */
		protected String doInBackground(String... args) {

			try {
				totallength = 0;

				// These preferences are written by the date picker listener, so a new date or id
				// takes effect on the next fetch.
				SharedPreferences mainPrefss = getApplicationContext()
						.getSharedPreferences("repdate", 0);
				SharedPreferences mainPrefs = getApplicationContext()
						.getSharedPreferences("reptrack", 0);
				urlJsonArry = "http://geo.tracking.example/trasckimhsa/onedayreportforbus2021?companyname=medlabs&busid="
						+ encodeQueryValue(mainPrefs.getString("repimei", null))
						+ "&date="
						+ encodeQueryValue(mainPrefss.getString("repdatee", null));

			} catch (Exception e) {
				e.printStackTrace();
			}

			try {

				// The URL is whatever the previous try produced. If building it failed, the
				// previous value, or null, is used.
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry,
						new Response.Listener<JSONArray>() {

							@Override
							public void onResponse(JSONArray response) {

								JSONObject obj;
								try {
									try {
										jsonResponse = "";
										totallength = response.length();
										// Arrays are sized to the row count so that index i in
										// every array belongs to response row i.
										busidfordelete = new String[response
												.length()];
										latitude = new String[response.length()];
										longitude = new String[response.length()];
										busno = new String[response.length()];
										repstatus = new String[response.length()];
									} catch (Exception e) {
										e.printStackTrace();
									}

									// A JSONException or NumberFormatException from any row leaves
									// the loop for the toast handler below. Rows already filled
									// stay in the arrays, and the map is not redrawn from this
									// response.
									for (int i = 0; i < response.length(); i++) {
										obj = (JSONObject) response.get(i);

										// A row takes the timing branch only when its "time" text
										// equals today's date in yyyy-MM-dd form; every other row
										// takes the fallback branch below.
										String date = new SimpleDateFormat(
												"yyyy-MM-dd")
												.format(new Date());
										System.out.println("time dif " + i
												+ "------>" + date);
										if (date.equals(obj.getString("time"))) {

											Calendar c = Calendar.getInstance();
											// Hour and minute are joined as text without zero
											// padding, so 14:07 gives "147". The row's time with
											// colons removed is then subtracted from that number.
											String timenowwww = ""
													+ c.get(Calendar.HOUR_OF_DAY)
													+ c.get(Calendar.MINUTE);
											int timeee = Integer.parseInt(obj
													.getString("time").replace(
															":", ""));
											int diffff = Integer
													.parseInt(timenowwww)
													- timeee;

											// A difference of at least 10 sets the status to "1";
											// a smaller difference stores the raw time text as the
											// status.
											if (diffff >= 10) {
												try {
													System.out.println("status 1 "
															+ i
															+ "------>"
															+ diffff);
													repstatus[i] = "1";
													latitude[i] = obj
															.getString("name");
													longitude[i] = obj
															.getString("lng");
													busno[i] = obj
															.getString("time");
													busidfordelete[i] = obj
															.getString("time");
												} catch (Exception e) {
													e.printStackTrace();
												}
											} else {
												System.out.println("status 2 "
														+ i + "------>"
														+ diffff);
												try {
													repstatus[i] = obj
															.getString("time");
													latitude[i] = obj
															.getString("name");
													longitude[i] = obj
															.getString("lng");
													busno[i] = obj
															.getString("time");
													busidfordelete[i] = obj
															.getString("time");
												} catch (Exception e) {
													e.printStackTrace();
												}
											}
										} else {
											System.out.println("status 3 " + i
													+ "------>");
											// Times containing a dot keep the coordinates from the
											// row's "name" and "lng" fields; others get the fixed
											// coordinate pair below. In both cases status is "1",
											// and the label and title both come from "time".
											if (obj.getString("time").contains(
													".")) {
												try {
													repstatus[i] = "1";
													latitude[i] = obj
															.getString("name");
													longitude[i] = obj
															.getString("lng");
													busno[i] = obj
															.getString("time");
													busidfordelete[i] = obj
															.getString("time");
												} catch (Exception e) {
													e.printStackTrace();
												}
											} else {
												try {
													repstatus[i] = "1";
													latitude[i] = "13.0867769";
													longitude[i] = "80.2143539";
													busno[i] = obj
															.getString("time");
													busidfordelete[i] = obj
															.getString("time");
												} catch (Exception e) {
													e.printStackTrace();
												}
											}
										}
									}

									try {
										// Drawing waits for the map; if it is not ready yet,
										// onMapReady draws once it is.
										if (myMap != null) ShowAllContent();
										load.setVisibility(View.INVISIBLE);
									} catch (Exception e) {
										load.setVisibility(View.INVISIBLE);
										e.printStackTrace();
									}

								} catch (JSONException | NumberFormatException e) {

									// if JSON Format Not Match
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View toastRoot = inflater.inflate(
											R.layout.fillallfield, null);
									TextView textView = (TextView) toastRoot
											.findViewById(R.id.textView1);
									textView.setText("Internet connection is to slow...");
									textView.setTextColor(Color.BLACK);
									Toast toast = new Toast(context);
									toast.setView(toastRoot);
									toast.setGravity(Gravity.BOTTOM, 0, 0);
									toast.setDuration(Toast.LENGTH_SHORT);
									toast.show();
									load.setVisibility(View.INVISIBLE);
								}
							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {

								// A failed request only shows a toast and hides the spinner, and
								// it leaves the previous arrays untouched.
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View toastRoot = inflater.inflate(
										R.layout.fillallfield, null);
								TextView textView = (TextView) toastRoot
										.findViewById(R.id.textView1);
								textView.setText("Internet connection is to slow...");
								textView.setTextColor(Color.BLACK);
								Toast toast = new Toast(context);
								toast.setView(toastRoot);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(Toast.LENGTH_SHORT);
								toast.show();

								load.setVisibility(View.INVISIBLE);
							}
						});

				// Enqueueing does not block. The response or error listener runs later on the main
				// thread.
				reportQueue.add(req);

			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());

				if (count == 0) {
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View toastRoot = inflater.inflate(R.layout.fillallfield,
							null);
					TextView textView = (TextView) toastRoot
							.findViewById(R.id.textView1);
					textView.setText("Internet connection is to slow...");
					textView.setTextColor(Color.BLACK);
					Toast toast = new Toast(context);
					toast.setView(toastRoot);
					toast.setGravity(Gravity.BOTTOM, 0, 0);
					toast.setDuration(Toast.LENGTH_SHORT);
					toast.show();

					load.setVisibility(View.INVISIBLE);
				}
			}

			return null;
		}

		/**
		 * Must run on the main thread with myMap set. It redraws every row from the shared arrays
		 * and then enables the traffic toggle.
		 */
		private void ShowAllContent() {

			// Removes earlier markers so that a redraw does not duplicate them.
			myMap.clear();

			try {
				builder = new LatLngBounds.Builder();
				for (int k = 0; k < totallength; k++) {

					// A row with a missing or malformed coordinate is skipped; later rows still get their markers.
					try {
					Double lat = Double.parseDouble(latitude[k]);
					Double lng = Double.parseDouble(longitude[k]);
					LatLng latLng = new LatLng(lat, lng);

					LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View v = mInflater.inflate(
							R.layout.custom_marker_layout, null);
					ImageView im = (ImageView) v.findViewById(R.id.im);
					im.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.activerep));
					TextView num_txt = (TextView) v.findViewById(R.id.num_txt);
					TextView idfordelete = (TextView) v
							.findViewById(R.id.idfordelete);
					// The number label shows the row's time; the second field carries the same
					// value used as the marker title.
					num_txt.setText("" + busno[k]);
					idfordelete.setText("" + busidfordelete[k]);

					// adding marker
					myMap.addMarker(new MarkerOptions()
							.position(latLng)
							.title("" + busidfordelete[k])
							.icon(BitmapDescriptorFactory
									.fromBitmap(createDrawableFromView(
											onedayreportnew.this, v))));

					builder.include(latLng);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

			try {
				myMap.getUiSettings().setMapToolbarEnabled(false);
				// build() throws IllegalStateException when no position was included, for example
				// with zero rows or all rows skipped. The catch then leaves the camera where it
				// was.
				final LatLngBounds bounds = builder.build();
				myMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds,
						16));
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// Setting on to 2 marks the map as drawn, so the traffic button starts toggling
				// with traffic off.
				on = 2;
			} catch (Exception e) {
				e.printStackTrace();
			}

			myMap.setInfoWindowAdapter(new InfoWindowAdapter() {

				@Override
				public View getInfoWindow(Marker marker) {
					// Returning null here keeps the default window frame and fills it with
					// getInfoContents.
					return null;
				}

				@Override
				public View getInfoContents(Marker marker) {

					View myContentsView = getLayoutInflater().inflate(
							R.layout.newproblem, null);

					TextView yes = (TextView) myContentsView
							.findViewById(R.id.yes);

					// The click listener is re-registered each time an info window is built. It
					// captures the marker whose contents were just built, which is the one whose
					// window is open.
					myMap.setOnInfoWindowClickListener(new OnInfoWindowClickListener() {
						@Override
						public void onInfoWindowClick(Marker noti) {
							// The title of the captured marker is stored, not the title of the
							// click parameter; these are the same while one window is open.
							deletethisuser = "" + marker.getTitle();

							final Dialog viewdialog1 = new Dialog(
									onedayreportnew.this);

							viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
							viewdialog1.getWindow().setBackgroundDrawable(
									new ColorDrawable(Color.TRANSPARENT));
							viewdialog1.setContentView(R.layout.confirmationbox);
							viewdialog1.setCancelable(true);
							viewdialog1.setCanceledOnTouchOutside(true);

							final TextView heading = (TextView) viewdialog1
									.findViewById(R.id.heading);
							final TextView title = (TextView) viewdialog1
									.findViewById(R.id.title);

							final Button ok = (Button) viewdialog1
									.findViewById(R.id.ok);
							Button close = (Button) viewdialog1
									.findViewById(R.id.close);

							title.setText("Are you sure?");
							ok.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									viewdialog1.dismiss();
									// Dialog id 0 reaches onCreateDialog, which always returns the
									// date picker.
									showDialog(0);
								}
							});
							close.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									viewdialog1.dismiss();
								}
							});
							viewdialog1.show();
						}
					});

					return myContentsView;
				}
			});

		}
	}

	/**
	 * Posts deletethisuser under a modal spinner. On success it shows a toast and restarts this
	 * activity so the map reloads.
	 */
	class inserttheraphy extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(onedayreportnew.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// The spinner cannot be cancelled by the user; only the success path dismisses it.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			update();
			return null;
		}

		private void update() {

			// The URL is mystring plus the script name, and the form body comes from getParams
			// below.
			StringRequest stringRequest = new StringRequest(Request.Method.POST,
					mystring + "dletethisrepresenattive.php",
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							ShowAllContent();
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View toastRoot = inflater.inflate(
									R.layout.fillallfield, null);
							TextView textView = (TextView) toastRoot
									.findViewById(R.id.textView1);
							textView.setText("Problem with internet...");
							textView.setTextColor(Color.WHITE);
							Toast toast = new Toast(context);
							toast.setView(toastRoot);
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(Toast.LENGTH_SHORT);
							toast.show();
						}
					}) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();
					params.put("id", deletethisuser);
					return params;
				}
			};

			reportQueue.add(stringRequest);
		}

		/**
		 * Runs in the success listener on the main thread. It closes the spinner opened in
		 * onPreExecute, then reloads the screen.
		 */
		private void ShowAllContent() {
			// since we are done loading , make loading not visible
			mProgressDialog.dismiss();

			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View toastRoot = inflater.inflate(R.layout.fillallfield, null);
			TextView textView = (TextView) toastRoot
					.findViewById(R.id.textView1);
			textView.setText("Representative deleted successfully...");
			textView.setTextColor(Color.WHITE);
			Toast toast = new Toast(context);
			toast.setView(toastRoot);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.show();

			// Finishing this activity and starting it again with its own intent makes a new
			// instance fetch the report again from scratch.
			Intent i = getIntent();
			finish();
			startActivity(i);

		}
	}

	/**
	 * Shared by inserttheraphy and onDestroy, which dismisses it if it is still showing.
	 */
	private ProgressDialog mProgressDialog;


	Typeface tf;
	String fontPath = "Smoolthan Bold.otf";

	private int year;
	private int month;
	private int day;
	private Calendar cal;

	/**
	 * Formats the chosen date as yyyy/MM/dd, zero-padding month and day when they are below 10;
	 * for example, month index 2 and day 5 give year/03/05. All four branches then store the same
	 * two preferences and open onedyreport.
	 */
	@SuppressWarnings("deprecation")
	private OnDateSetListener datePickerListener = new OnDateSetListener() {

		// when a date is chosen, below method will be called.
		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {

			// DatePicker months are zero-based, so one is added before the padding test and before
			// formatting.
			int mm = selectedMonth + 1;
			if (mm < 10) {
				if (selectedDay < 10) {
					datetoserver= selectedYear+"/0"+(selectedMonth + 1)+"/0"+selectedDay;
	        	    SharedPreferences mainPrefs3 = getApplicationContext().getSharedPreferences("repdate",0);
	        	    SharedPreferences.Editor editors3 = mainPrefs3.edit();
	        	    // commit() writes synchronously, so the next screen reads the new date as soon
	        	    // as it starts.
	        	    editors3.putString("repdatee",datetoserver);
	        	    editors3.commit();
	        	    
	        	    SharedPreferences mainPrefs = getApplicationContext().getSharedPreferences("reptrack",0);
	        	    SharedPreferences.Editor editor = mainPrefs.edit();
	        	    // The marker title captured at info-window click becomes the id that the next
	        	    // screen reads.
	        	    editor.putString("repimei",deletethisuser);
	        	    editor.commit();
	        	    Intent bookingreport = new Intent(onedayreportnew.this, onedyreport.class);
					startActivity(bookingreport);
				} else {
					datetoserver=selectedYear+"/0"+(selectedMonth + 1)+"/"+selectedDay;
	        	    SharedPreferences mainPrefs3 = getApplicationContext().getSharedPreferences("repdate",0);
	        	    SharedPreferences.Editor editors3 = mainPrefs3.edit();
	        	    editors3.putString("repdatee",datetoserver);
	        	    editors3.commit();
	        	    
	        	    SharedPreferences mainPrefs = getApplicationContext().getSharedPreferences("reptrack",0);
	        	    SharedPreferences.Editor editor = mainPrefs.edit();
	        	    editor.putString("repimei",deletethisuser);
	        	    editor.commit();
	        	    Intent bookingreport = new Intent(onedayreportnew.this, onedyreport.class);
					startActivity(bookingreport);
				}
			}else {
				if (selectedDay < 10) {
					datetoserver = selectedYear + "/" + (selectedMonth + 1) + "/" + "0"
							+ selectedDay;
	        	    SharedPreferences mainPrefs3 = getApplicationContext().getSharedPreferences("repdate",0);
	        	    SharedPreferences.Editor editors3 = mainPrefs3.edit();
	        	    editors3.putString("repdatee",datetoserver);
	        	    editors3.commit();
	        	    
	        	    SharedPreferences mainPrefs = getApplicationContext().getSharedPreferences("reptrack",0);
	        	    SharedPreferences.Editor editor = mainPrefs.edit();
	        	    editor.putString("repimei",deletethisuser);
	        	    editor.commit();
	        	    
					Intent bookingreport = new Intent(onedayreportnew.this, onedyreport.class);
					startActivity(bookingreport);
				} else {
					datetoserver = selectedYear + "/" + (selectedMonth + 1) + "/" + selectedDay;
	        	    SharedPreferences mainPrefs3 = getApplicationContext().getSharedPreferences("repdate",0);
	        	    SharedPreferences.Editor editors3 = mainPrefs3.edit();
	        	    editors3.putString("repdatee",datetoserver);
	        	    editors3.commit();
	        	    
	        	    SharedPreferences mainPrefs = getApplicationContext().getSharedPreferences("reptrack",0);
	        	    SharedPreferences.Editor editor = mainPrefs.edit();
	        	    editor.putString("repimei",deletethisuser);
	        	    editor.commit();
	        	    
					Intent bookingreport = new Intent(onedayreportnew.this, onedyreport.class);
					startActivity(bookingreport);
				}
			}
		}
	};

	String datetoserver;

	private String jsonResponse;

	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {
		// The id argument is ignored, and the picker opens on the date captured in onCreate rather
		// than on any previously chosen date.
		DatePickerDialog ddiali = null;

		ddiali = new DatePickerDialog(onedayreportnew.this, datePickerListener,
				year, month, day);
		return ddiali;
	}
}
