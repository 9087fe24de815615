/*
 * Shows one day's reported positions for a single tracked unit on a Google map. onCreate asks for
 * the map asynchronously and starts retrievetr, which queues a Volley request built from a date
 * and an id read from shared preferences. The response fills the parallel latitude, longitude and
 * busno arrays. ShowAllContent then turns those arrays into markers and fits the camera; it needs
 * both the map and the arrays, so the on flag records which of the two arrived first. drawpath,
 * DownloadTask and ParserTask form a separate chain that fetches Directions routes between
 * consecutive positions and draws them as polylines.
 */
package com.lannobex.in;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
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
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class onedyreport extends Activity{

	ProgressBar load;
	GoogleMap myMap;
	MapFragment myMapFragment;
	Button traffic;
	/**
	 * Only read in the request-failure branch, where a value of 0 lets the error toast show.
	 */
	int count=0;
	/**
	 * Collects every marker position drawn by ShowAllContent so the camera can be fitted to them;
	 * it is recreated on each draw.
	 */
	LatLngBounds.Builder builder;
	Handler mHandler=new Handler();
	private ProgressDialog mProgressDialog;

	String splitlat;
	String mystring;

	LatLng origin;
	LatLng dest;
	Polyline line;

	final int RQS_GooglePlayServices=1;
	/**
	 * Parallel arrays indexed by response position: slot i holds the latitude, longitude and time
	 * text of element i, and stays null when that element had no usable position.
	 */
	String[] latitude;
	String[] longitude;
	String[] busno;
	/**
	 * Length of the last response and of the three arrays; ShowAllContent and drawpath loop up to
	 * it.
	 */
	int totallength=0;

	/**
	 * 0 until a usable response arrives, 1 while that response waits for the map, 2 once
	 * ShowAllContent has drawn. onMapReady draws only at 1, so the markers are drawn once,
	 * whichever of map and data comes last.
	 */
	int on=0;
	private String jsonResponse;
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";

	private final long startTime =10 * 1000;
	private final long interval = 1 * 1000;

	private CountDownTimer countDownTimer;
	private boolean timerHasStarted =false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
		setContentView(R.layout.onedaylayout);

		mystring=getResources().getString(R.string.linkfo);
		tf=Typeface.createFromAsset(getAssets(),fontPath);

		traffic=(Button)findViewById(R.id.button1);

		load= (ProgressBar) findViewById(R.id.progressbar);

		traffic.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {


			}
		});
		// ShowAllContent draws on myMap: it runs once both the map and the positions are in
		((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
			@Override
			public void onMapReady(GoogleMap map) {
				myMap = map;
				// This callback and the Volley response both run on the main thread, so the check
				// of on here and the check of myMap in the response cannot interleave.
				if (on == 1) new retrievetr().ShowAllContent();
			}
		});
		// Started right after the map request, so the positions may arrive before or after the
		// map.
		new retrievetr().execute("");
	}


	//Check for the availability of Google Maps in your Mobile	
	@Override
	protected void onResume() {

		super.onResume();

		// Any result other than SUCCESS gets the Play services error dialog, shown only when the
		// library returns one; request code 1 identifies it.
		int 	errorCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext()); 

		if(errorCode != ConnectionResult.SUCCESS){

			Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(errorCode, this, RQS_GooglePlayServices); 
			if (errorDialog != null) errorDialog.show();

		}}



	/**
	 * doInBackground only builds and queues the Volley request, so parsing, toasts and drawing
	 * happen later in the Volley listeners, not in onPostExecute.
	 */
	class retrievetr extends AsyncTask<String,String,String>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			load.setVisibility(View.VISIBLE);

		}


		@Override
		protected String doInBackground(String... params) {
			// Cleared for each run; the response listener sets it again from the array length.
			totallength=0;
			
			
			// The report date and the unit id come from two preference files; when a key is absent
			// the value is null, and string concatenation puts the text null into the URL.
			SharedPreferences prefs= getApplicationContext().getSharedPreferences("repdate", Context.MODE_PRIVATE);
			
			SharedPreferences prefs2= getApplicationContext().getSharedPreferences("reptrack", Context.MODE_PRIVATE);
			String repimei = prefs2.getString("repimei", null);
			
			String stphone = prefs.getString("repdatee", null);
			
			String ipadd="http://tracking.example/reports/onedayreportforbus.php?companyname=examplecorp&busid="+repimei+"&date="+stphone;
			System.out.println("---------"+ipadd);
			try {
				JsonArrayRequest req = new JsonArrayRequest(ipadd, new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray arr) {
						try {
							jsonResponse = "";
							// Arrays are sized to the whole response, so an element with no
							// position leaves a null slot at its index rather than shifting later
							// entries.
							totallength=arr.length();
							latitude=new String[arr.length()];
							longitude=new String[arr.length()];
							busno=new String[arr.length()];
							for (int i = 0; i < arr.length(); i++) {
								JSONObject obj = (JSONObject) arr.get(i);
								// name carries the position as one "lat,lon" string; time becomes
								// the marker label.
								splitlat=obj.getString("name");
								// a position with either part missing or blank counts as missing, as ","
								if(splitlat.trim().startsWith(",")||splitlat.trim().endsWith(",")) splitlat=",";
								// A length under 3 means no usable position, such as "," from the
								// rule above or an empty string, so slot i stays null; "1,2" has
								// length 3 and is kept.
								if(splitlat.length()<3){

								}else{
									// Only the first two comma-separated parts are used:
									// "12.97,77.59" gives latitude "12.97" and longitude "77.59".
									String[] split=splitlat.split(",");
									latitude[i]=split[0].toString();
									longitude[i]=split[1].toString();

									String stringpaidtotalreport=obj.getString("time");
									busno[i]=stringpaidtotalreport;

									String lcallat=""+latitude[i];
									// The parsed numbers are not kept; only the parse itself runs.
									Double.valueOf(Double.parseDouble(lcallat));
									String lcallon=""+longitude[i];
									Double.valueOf(Double.parseDouble(lcallon));

								}}
							// An empty array means nothing was reported for that day.
							if(totallength==0){
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customView = inflater.inflate(R.layout.fillallfield, null);
								TextView textvie = (TextView)customView.findViewById(R.id.textView1);
								textvie.setText("Sorry no details available...");
								textvie.setTypeface(tf);
								textvie.setTextColor(Color.WHITE);
								final Toast toast = new Toast(context);
								toast.setView(customView);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(1000);
								toast.show();
								load.setVisibility(View.INVISIBLE);




							}else{
								// splitlat still holds the last element's value, so this choice
								// depends on the last entry only: a missing last position brings
								// the toast even when earlier positions were valid.
								if(splitlat.length()<3){
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customView = inflater.inflate(R.layout.fillallfield, null);
									TextView textvie = (TextView)customView.findViewById(R.id.textView1);
									textvie.setText("Sorry no details available...");
									textvie.setTypeface(tf);
									textvie.setTextSize(16);
									textvie.setTextColor(Color.WHITE);
									final Toast toast = new Toast(context);
									toast.setView(customView);
									toast.setGravity(Gravity.BOTTOM, 0, 0);
									toast.setDuration(1000);
									toast.show();
								}else{
									// Marks the data as ready; if the map is not ready yet,
									// onMapReady draws it when it arrives.
									on = 1;
									if (myMap != null) ShowAllContent();
								}
								load.setVisibility(View.INVISIBLE);
							}
						} catch (JSONException e) {
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customView = inflater.inflate(R.layout.fillallfield, null);
							TextView textvie = (TextView)customView.findViewById(R.id.textView1);
							textvie.setText("Internet connection is to slow...");
							textvie.setTypeface(tf);
							textvie.setTextColor(Color.BLACK);
							final Toast toast = new Toast(context);
							toast.setView(customView);
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(1000);
							toast.show();
							load.setVisibility(View.INVISIBLE);
						}
					}
				},new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customView = inflater.inflate(R.layout.fillallfield, null);
						TextView textvie = (TextView)customView.findViewById(R.id.textView1);
						textvie.setText("Internet connection is to slow...");
						textvie.setTypeface(tf);
						textvie.setTextColor(Color.BLACK);
						final Toast toast = new Toast(context);
						toast.setView(customView);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1000);
						toast.show();
						load.setVisibility(View.INVISIBLE);
					}
				});

				// Queued on the app-wide queue; this method returns at once and the listeners
				// above run when the reply comes.
				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception e) {
				
				System.out.println("Exception : "+e.getMessage());
				
				if(count==0){

					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customView = inflater.inflate(R.layout.fillallfield, null);
					TextView textvie = (TextView)customView.findViewById(R.id.textView1);
					textvie.setText("Internet connection is to slow...");
					textvie.setTypeface(tf);
					textvie.setTextColor(Color.BLACK);
					final Toast toast = new Toast(context);
					toast.setView(customView);
					toast.setGravity(Gravity.BOTTOM, 0, 0);
					toast.setDuration(1000);
					toast.show();
					load.setVisibility(View.INVISIBLE);

				}
			}
			return null;
		}

		/**
		 * Draws markers for the stored positions and fits the camera; myMap must already be set,
		 * which the on flag and the null check before each call ensure.
		 */
		private void ShowAllContent() {


			try {
				MapFragment mapFragment = (MapFragment) getFragmentManager()
		                  .findFragmentById(R.id.map);
				myMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
			} catch (Exception e) {
				e.printStackTrace();
			}


			try {
				BitmapDescriptorFactory.fromResource(R.drawable.busmarker);
				BitmapDescriptorFactory.fromResource(R.drawable.startmap);
				BitmapDescriptorFactory.fromResource(R.drawable.endpoin);


				// A fresh builder for each draw, so bounds from an earlier call are not mixed in.
				builder = new LatLngBounds.Builder();
			} catch (Exception e2) {
				e2.printStackTrace();
			}

			// Build a marker for each reported position
			try {
				// arrlength is the index of the last entry; only that index gets the
				// current-position marker.
				int arrlength=totallength-1;
				for(int h=0;h<totallength;h++){

					// Null slots are elements whose position was missing in the response.
					if(latitude[h]==null) continue;
					String latl=latitude[h];
					Double lcallat=Double.parseDouble(latl);
					String lonl=longitude[h];
					Double lcallon=Double.parseDouble(lonl);

					LatLng latlo=new LatLng(lcallat, lcallon);

					// incre becomes the next index after h that has a position, skipping null
					// slots up to arrlength: with five entries and slots 2 and 3 null, h=1 gives
					// incre 4.
					int incre=h+1;

					while(incre<arrlength && latitude[incre]==null) incre++;
					Double prevlat=0.0;
					Double prevlon=0.0;

					String titl=""+incre;

					LayoutInflater mInflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					
					// A new marker view is inflated for each position because each one is rendered
					// into its own bitmap.
					View convertView = mInflater.inflate(R.layout.newmarkerlayout, null);
					

					// The last index is checked before index 0, so a single-entry response gets
					// only the current-position marker and no start flag.
					if(h==arrlength){

						ImageView im=(ImageView)convertView.findViewById(R.id.im);
						im.setBackgroundDrawable(getResources().getDrawable(R.drawable.bussta));
						TextView v=(TextView)convertView.findViewById(R.id.num_txt);
						TextView v1=(TextView)convertView.findViewById(R.id.idfordelete);
						v.setText("Rep is here");
						v1.setText("Rep is here");
						v.setTypeface(tf);


						try {
							// The inflated view is drawn into a bitmap to become the icon; the
							// title keeps the coordinates as "lat,lon" so the info-window click
							// can geocode them.
							myMap.addMarker(new MarkerOptions()
							.position(latlo).title(lcallat+","+lcallon) .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(onedyreport.this, convertView)))
							);} catch (Exception e1) {
								e1.printStackTrace();}


						try {
							// Every drawn marker is added to the bounds used for the camera below.
							builder.include(latlo);
						} catch (Exception e) {
							e.printStackTrace();
						}} else{
							if(h==0){
								// The next position is parsed though the start marker uses only h;
								// a non-numeric next entry throws here, which ends the loop
								// through the outer NumberFormatException handler and skips the
								// camera fit too.
								String latls=latitude[incre];
								Double lcallats=Double.parseDouble(latls);
								String lonls=longitude[incre];
								Double lcallons=Double.parseDouble(lonls);

								ImageView im=(ImageView)convertView.findViewById(R.id.im);
								im.setBackgroundDrawable(getResources().getDrawable(R.drawable.startflagg));

								TextView v=(TextView)convertView.findViewById(R.id.num_txt);
								TextView v1=(TextView)convertView.findViewById(R.id.idfordelete);
								v.setText("Starting point");
								v1.setText("Starting point");
								v.setTypeface(tf);

								try {
									myMap.addMarker(new MarkerOptions()
									.position(latlo).title(lcallat+","+lcallon) .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(onedyreport.this, convertView))));
								} catch (Exception e) {
									e.printStackTrace();
								}

								try {
									builder.include(latlo);
								} catch (Exception e1) {
									e1.printStackTrace();
								}



							}else{
								String latls=latitude[incre];
								Double lcallats=Double.parseDouble(latls);
								String lonls=longitude[incre];
								Double lcallons=Double.parseDouble(lonls);


								// Distance in metres to the next position
								double Radius = 6371000;
								double lat1 = lcallat;
								double lat2 = lcallats;
								double lon1 = lcallon;
								double lon2 = lcallons;

								// Haversine formula with a mean Earth radius of 6371000 m: two
								// points 0.001 degrees of latitude apart on one meridian give d ≈
								// 6371000 × 0.0000174533 ≈ 111 m.
								double dLat = Math.toRadians(lat2 - lat1);
								double dLon = Math.toRadians(lon2 - lon1);
								lat1 = Math.toRadians(lat1);
								lat2 = Math.toRadians(lat2);

								double va1 = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.sin(dLon / 2) * Math.sin(dLon / 2) * Math.cos(lat1) * Math.cos(lat2);
								double va2 = 2 * Math.atan2(Math.sqrt(va1), Math.sqrt(1 - va1));
								double d = Radius * va2;



								// A middle position gets a marker only when the next reported
								// position is over 100 m away, so in a run of nearby positions
								// only the last before a move is marked: 111 m gets a marker, 55 m
								// does not.
								if(d>100){
									ImageView im=(ImageView)convertView.findViewById(R.id.im);
									im.setBackgroundDrawable(getResources().getDrawable(R.drawable.locmark));
									TextView v=(TextView)convertView.findViewById(R.id.num_txt);
									TextView v1=(TextView)convertView.findViewById(R.id.idfordelete);

									// The label is that element's time text.
									v.setText(""+busno[h]);
									v1.setText(""+busno[h]);
									v.setTypeface(tf);




									try {
										myMap.addMarker(new MarkerOptions()
										.position(latlo).title(lcallat+","+lcallon) .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(onedyreport.this, convertView)))
										);								} catch (Exception e) {
											e.printStackTrace();
										}

										try {
											builder.include(latlo);
										} catch (Exception e1) {
											e1.printStackTrace();
										}

								}

							}
						}
				}

				try {
					myMap.getUiSettings().setMapToolbarEnabled(false);
					// build throws when no position was included, such as when every slot was
					// null; the catch then leaves the camera where it was.
					LatLngBounds bounds = builder.build();
					// The 17 is padding in pixels around the bounds.
					myMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 17));
				} catch (Exception e) {
					e.printStackTrace();
				}

				try{
					// Marks drawing as done so a later onMapReady does not draw again.
					on=2;

				}catch(Exception e){e.printStackTrace();}
			} catch (NumberFormatException e1) {
				e1.printStackTrace();
			}

			// Info window with a prompt; clicking it shows the address of the marker

			myMap.setInfoWindowAdapter(new InfoWindowAdapter() {

				// Returning null keeps the default info window frame, which then holds the view
				// from getInfoContents.
				@Override
				public View getInfoWindow(Marker marker) {
					return null;
				}

				@Override
				public View getInfoContents(final Marker marker) {
					View view = getLayoutInflater().inflate(R.layout.newproblem, null);

					TextView yest = (TextView) view.findViewById(R.id.yes);
					yest.setTypeface(tf);
					yest.setText("Click to see full details?");
					// The click listener is installed again each time a window is built, so it
					// always refers to the marker whose window was built last.
					myMap.setOnInfoWindowClickListener(new OnInfoWindowClickListener() {

						@Override

						public void onInfoWindowClick(Marker arg0) {
							// The title was written as "lat,lon" when the marker was added, such
							// as "12.97,77.59", and is split back into two numbers here.
							String tit=marker.getTitle();
							String[] split=tit.split(",");
							Double lcallat=Double.parseDouble(""+split[0]);
							Double lcallon=Double.parseDouble(""+split[1]);
							try {
								Geocoder geocoder;
								List<Address> addresses;
								geocoder = new Geocoder(onedyreport.this, Locale.getDefault());
								// getFromLocation blocks until the lookup returns and throws
								// IOException when the service cannot be reached.
								addresses = geocoder.getFromLocation(lcallat, lcallon, 1);// 1 num of posible location returned
								// No match means no dialog.
								if (addresses == null || addresses.isEmpty()) return;

								// getAddressLine(1) is the second address line; it and the
								// locality may be null, which then prints as null in the dialog.
								String address = addresses.get(0).getAddressLine(1);
								String city = addresses.get(0).getLocality();
								String state = addresses.get(0).getAdminArea();
								String country = addresses.get(0).getCountryName();
								String postalCode = addresses.get(0).getPostalCode();
								String knownName = addresses.get(0).getFeatureName();

								// The popup closes on its close button, on back, or on a touch
								// outside it.
								final Dialog dialog=new Dialog(onedyreport.this);
								dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
								dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
								dialog.setContentView(R.layout.addresspopup);
								dialog.setCancelable(true);
								dialog.setCanceledOnTouchOutside(true);
								TextView buso= (TextView)dialog.findViewById(R.id.busno);
								buso.setTypeface(tf);
								buso.setText("Address");

								TextView name= (TextView)dialog.findViewById(R.id.namse);  
								Button close=(Button)dialog.findViewById(R.id.close);


								name.setTypeface(tf);
								close.setTypeface(tf);

								close.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										dialog.dismiss();

									}
								});
								name.setText(address+","+city);

								dialog.show();
							} catch (IOException e) {
								e.printStackTrace();
								Toast.makeText(onedyreport.this, "Internet connection is to slow...", Toast.LENGTH_SHORT).show();
							}


						}

					});
					return view;
				}
			});

		}

	}


	/**
	 * Walks consecutive pairs of stored positions and starts one DownloadTask per pair, so n
	 * positions lead to n-1 Directions requests, each drawing its own polyline.
	 */
	class drawpath extends AsyncTask<String,String,String>{

		@Override
		protected String doInBackground(String... params) {

			try {
				update();
			} catch (Exception e) {
				e.printStackTrace();
			} 
			return null;
		}

		private void update() {

			try {
				int len=totallength;
				for(int h=0;h<totallength;h++){

					int incre=h+1;
					// The last index has no following position, so it starts no request.
					if(incre==totallength){

					}else{

						try {
							Double latl=Double.parseDouble(latitude[h]);
							Double lonl=Double.parseDouble(longitude[h]);
							Double latc=Double.parseDouble(latitude[incre]);
							Double lonc=Double.parseDouble(longitude[incre]);


							// If either position fails to parse, origin and dest keep the previous
							// pair's values and that earlier route is requested again.
							origin =new LatLng(latl, lonl);
							dest =new LatLng(latc, lonc);
						} catch (Exception e) {
							e.printStackTrace();
						}


						try {
							// Each pair needs its own task because an AsyncTask can be executed
							// only once.
							String urls = getDirectionsUrl(origin, dest);
							DownloadTask downloadTask = new DownloadTask();
							downloadTask.execute(urls);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				}
			}  catch (NumberFormatException e) {
				e.printStackTrace();
			}


		}
		@Override
		protected void onPostExecute(String result) {

		}


	}

	//Handlers To Buid Routes Between Map MarKers
	private class DownloadTask extends AsyncTask<String, Void, String>{		     
		/**
		 * Returns an empty string when the download fails, so ParserTask still runs and gets text
		 * that is not valid JSON.
		 */
		@Override
		protected String doInBackground(String... url) {

			// For storing data from web service
			String data = "";		     
			try{
				// Fetching the data from we service
				data = downloadUrl(url[0]);
			}catch(Exception e){
				Log.d("Background Task",e.toString());
			}
			return data;		
		}		     
		// Executes in UI thread, after the execution of
		// doInBackground()
		@Override
		protected void onPostExecute(String result) {			
			super.onPostExecute(result);		     
			try {
				// Parsing goes to a second task so it also stays off the main thread.
				new ParserTask().execute(result);
			} catch (Exception e) {
				e.printStackTrace();
			}		     
		}		 
	}	 
	/**
	 * The parsed result is a list of routes, each a list of points stored as maps with "lat" and
	 * "lng" text.
	 */
	private class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>>{		     
		// Parsing the data in non-ui thread	    
		@Override
		protected List<List<HashMap<String, String>>> doInBackground(String... jsonData) {		     
			JSONObject jObject;	
			List<List<HashMap<String, String>>> routes = null;		           
			try{
				jObject = new JSONObject(jsonData[0]);
				DirectionsJSONParser parser = new DirectionsJSONParser();

				// Starts parsing data
				routes = parser.parse(jObject);
			}catch(Exception e){
				e.printStackTrace();
			}
			// routes stays null when the text is not valid JSON, including the empty string from a
			// failed download.
			return routes;
		}		     
		// Executes in UI thread, after the parsing process
		@Override
		protected void onPostExecute(List<List<HashMap<String, String>>> result) {
			ArrayList<LatLng> points = null;
			PolylineOptions lineOptions = null;	
			try {

				// A new PolylineOptions replaces the previous one for each route, so only the last
				// route's points reach addPolyline below.
				for (int i = 0; i < result.size(); i++) {
					points = new ArrayList<LatLng>();
					lineOptions = new PolylineOptions();
					// Fetching i-th route
					List<HashMap<String, String>> path = result.get(i);

					// Fetching all the points in i-th route
					for (int j = 0; j < path.size(); j++) {
						HashMap<String, String> point = path.get(j);

						double lat = Double.parseDouble(point.get("lat"));
						double lng = Double.parseDouble(point.get("lng"));
						LatLng position = new LatLng(lat, lng);
						points.add(position);
					}
					// Adding all the points in the route to LineOptions
					lineOptions.addAll(points);
					// Lines are 6 pixels wide and blue.
					lineOptions.width(6f);
					lineOptions.color(Color.BLUE);


				}

				// Drawing polyline in the Google Map
				myMap.addPolyline(lineOptions);		
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}		    
		}
	} 

	//Url for Fetch maps between the two Coordinates
	private String getDirectionsUrl(LatLng origin, LatLng dest) {

		// Origin of route
		String str_origin = "origin=" + origin.latitude + ","
				+ origin.longitude;

		// Destination of route
		String str_dest = "destination=" + dest.latitude + ","
				+ dest.longitude;	 

		// Waypoints
		String str_waypoints = "waypoints=" + origin.latitude + 
				","
				+ origin.longitude + "|";

		// For origin 12.9,77.5 and destination 13.0,77.6 the query becomes
		// origin=12.9,77.5&destination=13.0,77.6&sensor=false&waypoints=12.9,77.5| with the origin
		// also listed as a waypoint.
		String sensor = "sensor=false";

		// Building the parameters to the web service
		String parameters = str_origin + "&" + str_dest + "&" + sensor+ "&"+ str_waypoints ;

		// Output format
		String output = "json";

		// Building the url to the web service
		String url =  "https://maps.googleapis.com/maps/api/directions/"+output+"?"+parameters;

		return url;
	}
	/** A method to download json data from url */
	private String downloadUrl(String strUrl) throws IOException{
		// data stays empty unless the whole body was read, since it is assigned only after the
		// loop; a failure is logged and the empty string returned.
		String data = "";
		InputStream iStream = null;
		HttpURLConnection urlConnection = null;
		try{
			URL url = new URL(strUrl);

			// Creating an http connection to communicate with url 
			urlConnection = (HttpURLConnection) url.openConnection();

			// Connecting to url 
			urlConnection.connect();

			// Reading data from url 
			iStream = urlConnection.getInputStream();

			BufferedReader br = new BufferedReader(new InputStreamReader(iStream));

			StringBuffer sb  = new StringBuffer();

			String line = "";
			while( ( line = br.readLine())  != null){
				// Lines are joined without their line breaks, which JSON parsing does not need.
				sb.append(line);
			}

			data = sb.toString();

			br.close();

		}catch(Exception e){
			Log.d("Exception while downloading url", e.toString());
		}finally{
			iStream.close();
			urlConnection.disconnect();
		}
		return data;
	}

	/**
	 * Renders a view that is not attached to any window into a bitmap of the view's measured size;
	 * context must be an Activity because the screen size is read through its window manager.
	 */
	public static Bitmap createDrawableFromView(Context context, View view) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager()
		.getDefaultDisplay()
		.getMetrics(displayMetrics);
		view.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT));
		// The view is measured and laid out against the full screen size before drawing, since a
		// detached view has no size of its own.
		view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
		view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
		view.buildDrawingCache();
		Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), 
				view.getMeasuredHeight(), 
				Bitmap.Config.ARGB_8888);

		// Drawing onto a canvas backed by the bitmap copies the view's pixels into it.
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);

		return bitmap;
	}

}
