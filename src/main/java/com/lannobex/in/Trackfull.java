/*
 * Shows field reps from a server list on a map, one custom marker per rep, with an icon chosen by
 * how recently and in what state the rep last reported. onCreate asks for the map asynchronously
 * and starts retrievetr, which queues a Volley request; its response fills five parallel arrays
 * indexed by response position, and ShowAllContent turns them into markers and fits the camera to
 * them. The map and the response can arrive in either order, so onMapReady and onResponse each try
 * to draw once the other's data is present. Device location comes through a GoogleApiClient built
 * after the map is ready, and tapping a marker's info window opens a confirmation dialog for that
 * rep.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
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

/**
 * The activity implements the map-ready, location and API connection callbacks itself, so the
 * activity instance is passed as the listener for each of them.
 */
public class Trackfull extends FragmentActivity implements OnMapReadyCallback,LocationListener,GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    Button traffic;
    /**
     * mMap and myMap hold the same GoogleMap once onMapReady has run; the permission code works on
     * mMap and the marker drawing on myMap.
     */
    private GoogleMap mMap;
    /**
     * repstatus, latitude, longitude, busno and busidfordelete are parallel arrays reallocated on
     * each response, where entry i of each describes response item i; coordinates stay as text
     * until ShowAllContent parses them.
     */
    String[] repstatus;
    GoogleApiClient mGoogleApiClient;
    MapFragment myMapFragment;
    Marker mCurrLocationMarker;
    LocationRequest mLocationRequest;
    Location mLastLocation;
    /**
     * Newest device position as text, written by onLocationChanged; both stay empty strings until
     * the first fix arrives.
     */
    String mlat = "";
    String mlong = "";
    private Calendar cal;
    private int day;
    private int month;
    private int year;
    ProgressDialog mProgressDialog;
    String[] latitude;
    String[] longitude;
    String[] busno;
    String[] busidfordelete;
    GoogleMap myMap;
    int count = 0;
    Handler mHandler=new Handler();
    Typeface tf;
    /**
     * Collects each placed marker position so the camera can be fitted to all of them; a fresh
     * builder is made on every ShowAllContent run.
     */
    LatLngBounds.Builder builder;
    String prescptionvalue;
    Boolean isInternetPresent = false;
    String datetoserver;
    String urlJsonArry;
    final int RQS_GooglePlayServices = 1;
    /**
     * Holds the title, which is the rep_id, of the marker whose info window was last clicked; it
     * starts as "0".
     */
    String deletethisuser="0";
    /**
     * Entry count of the last response; ShowAllContent loops this many times, so it must equal the
     * array lengths. It is reset to 0 whenever a fetch starts.
     */
    int totallength=0;
    private String jsonResponse;
    /**
     * Set to 2 at the end of every ShowAllContent run.
     */
    int on=0;
    ProgressBar load;
    /**
     * Base address prefix from the livetrack string resource; the list request URL is this text
     * followed by the script name.
     */
    String mystring;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trackingggg);

        SharedPreferences pref128 = getApplicationContext().getSharedPreferences("pescvalue", 0); // 0 - for private mode
        // Defaults to "0" when the key has never been stored.
        prescptionvalue = "" + pref128.getString("value", "0");

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady is called later; the map cannot be drawn on before then.
        mapFragment.getMapAsync(this);

        mystring=getResources().getString(R.string.livetrack);

        new retrievetr().execute("");

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        mMap = googleMap;
        // ShowAllContent draws on myMap
        myMap = googleMap;
        // If a response has already filled the arrays, the markers are drawn now; otherwise
        // onResponse draws them when it arrives, since myMap is now set. The new retrievetr
        // instance is only a way to reach ShowAllContent and is never executed.
        if (latitude != null) new retrievetr().ShowAllContent();

        // From Android 6 location permission is granted at run time, so the client is built only
        // if the permission is already held; without it no location updates ever start. Below
        // Android 6 the permission was granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) !=PackageManager.PERMISSION_GRANTED)
            {

            }
            else
            {
                buildGoogleApiClient();
                // Keeps the map's own my-location layer off; the device position is only tracked
                // through onLocationChanged.
                mMap.setMyLocationEnabled(false);
            }
        }
        else
        {
            buildGoogleApiClient();
            mMap.setMyLocationEnabled(false);


        }
    }

    /**
     * Builds the location client and starts connecting; onConnected follows on success and
     * onConnectionFailed otherwise. It is only called from onMapReady, so onStart has no client to
     * reconnect until the map has loaded once with permission.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnected(Bundle bundle) {

        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);


        // requestLocationUpdates throws SecurityException when the permission is missing, so the
        // call is guarded again here.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {

            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mGoogleApiClient != null && !mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    protected void onStop() {
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            }
            mGoogleApiClient.disconnect();
        }
        super.onStop();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onLocationChanged(Location location) {

        mLastLocation = location;
        if (mCurrLocationMarker != null) {
            mCurrLocationMarker.remove();
        }
        mlat = String.valueOf(location.getLatitude());
        mlong = String.valueOf(location.getLongitude());

    }

    /**
     * Fetches the rep list and draws it. doInBackground only builds the request and hands it to
     * the app-wide Volley queue, so it returns at once with null; the parsing happens later in
     * onResponse.
     */
    class retrievetr extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                totallength=0;
                // The company name is fixed in the query string; only the base prefix changes with
                // the resource.
                urlJsonArry = "" + mystring+ "listofplacesinmap.php?companyname=medlabs";

                System.out.println("---00--" +urlJsonArry);

            }
            catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // A JSON array response goes to onResponse; transport or server failures go to
                // onErrorResponse.
                JsonArrayRequest movieReq = new JsonArrayRequest(urlJsonArry,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                try {
                                    try {
                                        jsonResponse = "";
                                        totallength=response.length();
                                        // All five arrays are sized from the response, so an empty
                                        // array gives length 0, no markers, and a camera update
                                        // that fails inside ShowAllContent's own try.
                                        busidfordelete = new String[response.length()];
                                        latitude = new String[response.length()];
                                        longitude = new String[response.length()];
                                        busno = new String[response.length()];
                                        repstatus = new String[response.length()];
                                    }
                                    catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    for (int i = 0; i < response.length(); i++) {

                                        JSONObject person = (JSONObject) response.get(i);

                                        // Today's date on the device, compared as exact text with
                                        // lastdate, so lastdate must use the same zero-padded
                                        // year-month-day pattern.
                                        String Nuserto123= new SimpleDateFormat("yyyy-MM-dd").format(new Date());

                                        System.out.println("time dif "+""+i+"------>" +""+Nuserto123);

                                        // Same-day reports are judged by their age in minutes;
                                        // reports dated any other day take the else branch.
                                        if(Nuserto123.equals(person.getString("lastdate")))
                                        {
                                            Calendar c = Calendar.getInstance();
                                            // The hour and minute are turned into minutes since
                                            // midnight so they can be compared with lasttime. At
                                            // 14:35 with lasttime "14:20" this gives 875 - 860 =
                                            // 15.
                                            String timeng1 = ""+(c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE));

                                            // lasttime is expected as hours:minutes; any further
                                            // parts such as seconds are ignored, because only
                                            // parts 0 and 1 are read, so "14:20:59" still gives
                                            // 860.
                                            String[] lastparts = person.getString("lasttime").split(":");
                                            String timespdd = ""+(Integer.parseInt(lastparts[0].trim()) * 60 + Integer.parseInt(lastparts[1].trim()));

                                            int timeng= Integer.parseInt(timeng1);

                                            int timespd= Integer.parseInt(timespdd);

                                            int timedif = timeng-timespd;


                                            // Ten minutes or more since the last report forces
                                            // status "1" whatever the server says: lasttime 14:20
                                            // gives "1" from 14:30 on but the server's status at
                                            // 14:29, a difference of 9. A lasttime later than now
                                            // gives a negative difference and also keeps the
                                            // server status.
                                            if(timedif>=10)
                                            {

                                                try {
                                                    System.out.println("status 1 "+""+i+"------>" +""+timedif);

                                                    // Fields are assigned one by one inside the try, so
                                                    // a missing key leaves that entry's later fields
                                                    // null, and ShowAllContent then skips the entry.
                                                    repstatus[i] = "1";

                                                    latitude[i] = person.getString("rep_lat");

                                                    longitude[i] = person.getString("rep_long");

                                                    busno[i] =person.getString("rep_name");
                                                    busidfordelete[i] =person.getString("rep_id");
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            else
                                            {
                                                System.out.println("status 2 "+""+i+"------>" +""+timedif);
                                                try {


                                                    // Server-supplied status; ShowAllContent gives "1"
                                                    // and "2" their own icons and any other value the
                                                    // active icon.
                                                    repstatus[i] = person.getString("repcurrentstatus");

                                                    latitude[i] = person.getString("rep_lat");

                                                    longitude[i] = person.getString("rep_long");

                                                    busno[i] =person.getString("rep_name");

                                                    busidfordelete[i] =person.getString("rep_id");

                                                } catch (Exception e) {
                                                    e.printStackTrace();

                                                }
                                            }
                                        }
                                        else
                                        {
                                            System.out.println("status 3 "+""+i+"------>" );
                                            // A rep_lat without a decimal point counts as having
                                            // no usable position, and the rep is placed at a fixed
                                            // fallback coordinate instead; either way, reports
                                            // from another day always get status "1".
                                            if(person.getString("rep_lat").contains(".")) {

                                                try {

                                                    repstatus[i] = "1";

                                                    latitude[i] = person.getString("rep_lat");

                                                    longitude[i] = person.getString("rep_long");

                                                    busno[i] =person.getString("rep_name");

                                                    busidfordelete[i] =person.getString("rep_id");

                                                } catch (Exception e) {
                                                    e.printStackTrace();

                                                }
                                            }
                                            else
                                            {
                                                try {

                                                    repstatus[i] = "1";

                                                    latitude[i] = "13.0867769";

                                                    longitude[i] = "80.2143539";

                                                    busno[i] =person.getString("rep_name");
                                                    busidfordelete[i] =person.getString("rep_id");
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                            }

                                            }
                                        }

                                    // Draws now only if onMapReady has already run; otherwise
                                    // onMapReady draws later from these same arrays.
                                    try {
                                        if (myMap != null) ShowAllContent();
                                    }
                                    catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } catch (JSONException e) {

                                    // A JSONException from reading an item, lastdate, lasttime or
                                    // rep_lat outside the inner tries ends the loop here and shows
                                    // the same slow-connection toast as a network error.
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View layout = inflater.inflate(R.layout.fillallfield, null);
                                    TextView text = (TextView) layout.findViewById(R.id.textView1);
                                    text.setText("Internet connection is to slow...");
                                    text.setTypeface(tf);
                                    text.setTextColor(Color.BLACK);
                                    Toast toast = new Toast(context);
                                    toast.setView(layout);
                                    toast.setGravity(Gravity.BOTTOM, 0, 00);
                                    toast.setDuration(1000);
                                    toast.show();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Any request failure shows the custom toast; the arrays keep whatever the
                        // previous response left in them.
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.fillallfield, null);
                        TextView text = (TextView) layout.findViewById(R.id.textView1);
                        text.setText("Internet connection is to slow...");
                        text.setTypeface(tf);
                        text.setTextColor(Color.BLACK);
                        Toast toast = new Toast(context);
                        toast.setView(layout);
                        toast.setGravity(Gravity.BOTTOM, 0, 00);
                        toast.setDuration(1000);
                        toast.show();
                    }
                });

                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(movieReq);

            } catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());
                if(count==0) {


                    Context context = getApplicationContext();
                    LayoutInflater inflater = getLayoutInflater();
                    View layout = inflater.inflate(R.layout.fillallfield, null);
                    TextView text = (TextView) layout.findViewById(R.id.textView1);
                    text.setText("Internet connection is to slow...");
                    text.setTypeface(tf);
                    text.setTextColor(Color.BLACK);
                    Toast toast = new Toast(context);
                    toast.setView(layout);
                    toast.setGravity(Gravity.BOTTOM, 0, 00);
                    toast.setDuration(1000);
                    toast.show();
                }
            }

            return null;
        }

        /**
         * Places one marker per entry, each icon drawn from an inflated layout turned into a
         * bitmap and titled with the rep id so the info-window click can read it back. The map is
         * not cleared first, so every call adds its markers to any already drawn.
         */
        private void ShowAllContent() {

            Double latititypd;
            Double longititypd;
            try {
                builder = new LatLngBounds.Builder();
                // An entry with a missing or malformed coordinate is skipped; later entries still
                // get their markers, and the camera fits them.
                for (int i = 0; i < totallength; i++) {
                    try {

                    latititypd = Double.parseDouble(latitude[i]);
                    longititypd = Double.parseDouble(longitude[i]);

                    // A latitude of exactly 0.0 means no fix: the marker goes to the fixed
                    // fallback coordinate with the lost-signal icon and the customerlay layout,
                    // whatever repstatus or longitude hold.
                    if(latititypd == 0.0){
                        LatLng latLng;


                        latLng = new LatLng(13.0867769, 80.2143539);

                        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View markerLayout = mInflater.inflate(R.layout.customerlay, null);

                        ImageView markerImage = (ImageView) markerLayout.findViewById(R.id.im);
                        markerImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.signalost));

                        TextView markerLabel = (TextView) markerLayout.findViewById(R.id.num_txt);
                        TextView markerLabel1 = (TextView) markerLayout.findViewById(R.id.idfordelete);

                        // The first label shows rep_name and the second holds rep_id.
                        markerLabel.setText(""+busno[i]);
                        markerLabel1.setText(""+busidfordelete[i]);
                        markerLabel.setTypeface(tf);

                        MarkerOptions marker = new MarkerOptions().position(
                                new LatLng(latLng.latitude, latLng.longitude)).title("" + busidfordelete[i]).icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(Trackfull.this, markerLayout)));
                        myMap.addMarker(marker);
                        builder.include(latLng);
                    }
                    else {

                        // Status "1" (a stale report or one from another day) gets the red alert
                        // icon, "2" the waiting icon, and anything else the active icon; all three
                        // use custom_marker_layout. A null repstatus throws here and the entry is
                        // skipped.
                        if (repstatus[i].equals("1")) {

                            LatLng latLng;
                            latLng = new LatLng(latititypd, longititypd);

                            LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View markerLayout = mInflater.inflate(R.layout.custom_marker_layout, null);

                            ImageView markerImage = (ImageView) markerLayout.findViewById(R.id.im);
                            markerImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.redalertperson));

                            TextView markerLabel = (TextView) markerLayout.findViewById(R.id.num_txt);
                            TextView markerLabel1 = (TextView) markerLayout.findViewById(R.id.idfordelete);

                            markerLabel.setText("" + busno[i]);
                            markerLabel1.setText(""+busidfordelete[i]);

                            markerLabel.setTypeface(tf);

                            // The title carries rep_id, which the info-window click later copies
                            // into deletethisuser.
                            MarkerOptions marker = new MarkerOptions().position(
                                    new LatLng(latLng.latitude, latLng.longitude)).title("" + busidfordelete[i]).icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(Trackfull.this, markerLayout)));
                            myMap.addMarker(marker);

                            // Every placed marker, fallback ones included, widens the bounds the
                            // camera is fitted to.
                            builder.include(latLng);
                        } else if (repstatus[i].equals("2")) {

                            LatLng latLng;
                            latLng = new LatLng(latititypd, longititypd);

                            LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View markerLayout = mInflater.inflate(R.layout.custom_marker_layout, null);

                            ImageView markerImage = (ImageView) markerLayout.findViewById(R.id.im);
                            markerImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.waitingfor));

                            TextView markerLabel = (TextView) markerLayout.findViewById(R.id.num_txt);
                            TextView markerLabel1 = (TextView) markerLayout.findViewById(R.id.idfordelete);

                            markerLabel.setText("" + busno[i]);
                            markerLabel1.setText(""+busidfordelete[i]);

                            markerLabel.setTypeface(tf);

                            MarkerOptions marker = new MarkerOptions().position(
                                    new LatLng(latLng.latitude, latLng.longitude)).title("" + busidfordelete[i]).icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(Trackfull.this, markerLayout)));
                            myMap.addMarker(marker);

                            builder.include(latLng);

                        } else {

                            LatLng latLng;
                            latLng = new LatLng(latititypd, longititypd);

                            LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View markerLayout = mInflater.inflate(R.layout.custom_marker_layout, null);

                            ImageView markerImage = (ImageView) markerLayout.findViewById(R.id.im);
                            markerImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.activerep));

                            TextView markerLabel = (TextView) markerLayout.findViewById(R.id.num_txt);
                            TextView markerLabel1 = (TextView) markerLayout.findViewById(R.id.idfordelete);

                            markerLabel.setText("" + busno[i]);
                            markerLabel1.setText(""+busidfordelete[i]);

                            markerLabel.setTypeface(tf);

                            MarkerOptions marker = new MarkerOptions().position(
                                    new LatLng(latLng.latitude, latLng.longitude)).title("" + busidfordelete[i]).icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(Trackfull.this, markerLayout)));
                            myMap.addMarker(marker);

                            builder.include(latLng);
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
                // Hides the map toolbar that otherwise appears when a marker is tapped.
                myMap.getUiSettings().setMapToolbarEnabled(false);

                // build throws when no position was included, as with an empty response, and the
                // map also rejects bounds updates before its view is laid out; in both cases the
                // catch leaves the camera where it is.
                LatLngBounds bounds = builder.build();
                // Animates to fit every marker with 16 pixels of padding on each side.
                myMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 16));
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Reached even when drawing or the camera move failed above.
                on=2;
            } catch (Exception e) {
                e.printStackTrace();
            }


            // getInfoWindow returns null so the map keeps its default window frame and asks
            // getInfoContents for the body.
            myMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

                @Override
                public View getInfoWindow(Marker arg0) {
                    return null;
                }

                @Override
                public View getInfoContents(final Marker args) {

                    // The body comes from the newproblem layout; nothing from the marker itself is
                    // shown in it.
                    View v = getLayoutInflater().inflate(R.layout.newproblem, null);

                    TextView yy=(TextView)v.findViewById(R.id.yes);

                    yy.setTypeface(tf);

                    // The click listener is installed again each time contents are built, and it
                    // reads the title from args, the marker whose contents were just built, which
                    // is the marker whose window is open.
                    myMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {

                        @Override
                        public void onInfoWindowClick(Marker marker) {

                            deletethisuser = ""+args.getTitle();

                            // Custom confirmation dialog with no title bar and a transparent
                            // window background so only the confirmationbox layout shows; back or
                            // a touch outside cancels it.
                            final Dialog viewdialog1 = new Dialog(Trackfull.this);
                            viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            viewdialog1.setContentView(R.layout.confirmationbox);
                            viewdialog1.setCancelable(true);
                            viewdialog1.setCanceledOnTouchOutside(true);

                            TextView heading=(TextView)viewdialog1.findViewById(R.id.heading);
                            heading.setTypeface(tf);

                            TextView title=(TextView)viewdialog1.findViewById(R.id.title);
                            Button ok=(Button)viewdialog1.findViewById(R.id.ok);
                            Button close=(Button)viewdialog1.findViewById(R.id.close);
                            ok.setTypeface(tf);
                            close.setTypeface(tf);
                            title.setTypeface(tf);
                            title.setText("Are you sure?");

                            // if button is clicked, close the custom dialog
                            ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Ok closes this dialog and opens the activity's managed
                                    // dialog with id 0, by which time deletethisuser already holds
                                    // the chosen rep id.
                                    viewdialog1.dismiss();
                                    // Display the dialog
                                    showDialog(0);

                                }
                            });
                            // if button is clicked, close the custom dialog
                            close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Close only dismisses; deletethisuser keeps the id set above.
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
     * Renders a view that is attached to no window into a bitmap for a marker icon. The context
     * must be an Activity, because it is cast to reach the window manager.
     */
    public static Bitmap createDrawableFromView(Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The raw pixel counts are passed as measure specs; their mode bits are zero, meaning
        // UNSPECIFIED, so a width of 1080 does not constrain the view and it measures to its
        // natural content size.
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        // Layout spans the whole screen, but the bitmap below is sized to the measured size, so
        // only the top-left region holding the content is drawn.
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        // ARGB_8888 keeps an alpha channel, so transparent parts of the layout stay transparent on
        // the map.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return bitmap;
    }




    String fontPath = "fonts/Smoolthan Bold.otf";

    private CountDownTimer countDownTimer;
    /**
     * Ten seconds and one second in milliseconds, 10000 and 1000, for countDownTimer.
     */
    private final long startTime = 10 * 1000;
    private final long interval = 1 * 1000;

    private boolean timerHasStarted = false;



}
