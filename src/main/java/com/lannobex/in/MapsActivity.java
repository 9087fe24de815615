/*
 * Shows a map with two custom markers read from the "dcreplatlong" preferences, one at the stored
 * doctor position and one at the stored rep position, and centres the camera on the doctor. The
 * device location serves only as a trigger. onMapReady builds a GoogleApiClient when permission
 * allows, and onConnected asks for location updates. The first fix in onLocationChanged places a
 * temporary marker, stops the updates and calls displayLocation. displayLocation clears the map,
 * so the temporary marker goes, and then draws both stored points with icons rendered by
 * createDrawableFromView.
 */
package com.lannobex.in;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapsActivity extends FragmentActivity implements OnMapReadyCallback,LocationListener ,
        GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener {
    /**
     * Set in onMapReady. displayLocation only uses it when mLastLocation is set, which happens
     * after the map exists, so it is never read while null.
     */
    private GoogleMap mMap;
    GoogleApiClient mGoogleApiClient;
    /**
     * Latest fix from onLocationChanged; displayLocation draws nothing while it is null.
     */
    Location mLastLocation;
    LocationRequest mLocationRequest;
    Marker mCurrLocationMarker;
    String prescptionvalue;
    /**
     * String copies of the latest fix's coordinates, updated in onLocationChanged.
     */
    String mlat="",mlong="";
    ProgressDialog mProgressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plotmyloc);
        // Read with a default of "0" when no value is stored.
        SharedPreferences getsharepreid = getApplicationContext().getSharedPreferences("pescvalue", 0);//0-private mode
        prescptionvalue = ""+getsharepreid.getString("value","0");
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map );
        // onMapReady runs later, once the map is ready.
        mapFragment.getMapAsync(this);
        // Called before the map or any fix exists; with mLastLocation still null it only checks
        // permissions and returns.
        displayLocation();

    }

    @Override
    public void onMapReady(GoogleMap map) {
        mMap = map;

        //Initialize Google Play Services
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                buildGoogleApiClient();
                // The built-in my-location layer stays off; positions are shown only as markers.
                mMap.setMyLocationEnabled(false);
            }
        }
        else {
            buildGoogleApiClient();
            mMap.setMyLocationEnabled(false);
        }
    }

    /**
     * connect() completes asynchronously, and onConnected or onConnectionFailed is called
     * afterwards.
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
        // Asks for a fix every second at balanced accuracy, but onLocationChanged removes the
        // request on its first call, so updates stop after the first fix.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        // The updates request needs the fine permission, so it is checked again here.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onLocationChanged(Location location) {
        // Stored first, because displayLocation at the end of this method draws only when it is
        // non-null.
        mLastLocation=location;
        // Removes the previous temporary marker so at most one is kept.
        if (mCurrLocationMarker != null) {
            mCurrLocationMarker.remove();
        }
        mlat = String.valueOf(location.getLatitude());
        mlong = String.valueOf(location.getLongitude());
        //Place current location marker
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.title("You are  here");
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
         mCurrLocationMarker=mMap.addMarker(markerOptions);
        //move map camera
        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        // Zoom 40 is above the map's maximum and is clamped; displayLocation then animates to zoom
        // 14 on the doctor point, replacing this view.
        mMap.animateCamera(CameraUpdateFactory.zoomTo(40));
        //stop location updates
        if (mGoogleApiClient != null) {
            // Stops further updates, so the map is rebuilt once and not every second.
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
        displayLocation();
    }

    /**
     * Renders a view that is not attached to a window into a bitmap. It lays the view out at full
     * screen size and draws it into an ARGB_8888 bitmap of its measured size. context must be an
     * Activity because of the cast used to read display metrics. A measured width or height of
     * zero makes Bitmap.createBitmap throw IllegalArgumentException.
     */
    public static Bitmap createDrawableFromView(Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Measure and layout must run before drawing; otherwise getMeasuredWidth and
        // getMeasuredHeight return zero.
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    private void displayLocation() {
        // Returns without drawing unless at least one of fine or coarse location is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        System.out.println("---p--"+mLastLocation);
        if (mLastLocation != null) {
            // Removes every marker, including the temporary one just added by onLocationChanged.
            mMap.clear();
            MarkerOptions markerOptions;
            markerOptions = new MarkerOptions();
            SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences("dcreplatlong", 0);
            // Coordinates are stored as strings. A missing key defaults to "0", which parses to
            // 0.0 and places the point at latitude 0, longitude 0; a non-numeric value throws
            // NumberFormatException.
            String doclat = sharedpreferences.getString("doclat","0");
            String doclong = sharedpreferences.getString("doclong","0");
            Double doclatit = Double.parseDouble(doclat);
            Double doclongit = Double.parseDouble(doclong);
            markerOptions.position(new LatLng(doclatit, doclongit));
            LatLngBounds.Builder bc = new LatLngBounds.Builder();
            // Two passes: i == 0 draws the doctor point from doclat/doclong, and i == 1 the rep
            // point from replat/replong, each with its own label and drawable.
            for (int i = 0; i < 2; i++) {
                if (i == 0) {
                    SharedPreferences sharedpreferences1 = getApplicationContext().getSharedPreferences("dcreplatlong", 0);
                    String doclatttt = sharedpreferences1.getString("doclat","0");
                    String doclongggg = sharedpreferences1.getString("doclong","0");
                    Double doclatitt = Double.parseDouble(doclatttt);
                    Double doclongitt = Double.parseDouble(doclongggg);
                    LatLng point = new LatLng(doclatitt, doclongitt);
                    LayoutInflater mInflater = (LayoutInflater) this
                            .getSystemService(LAYOUT_INFLATER_SERVICE);
                    View customMarkerView = mInflater.inflate(
                            R.layout.custom_marker_layout, null);
                    ImageView markerImageView = (ImageView) customMarkerView.findViewById(R.id.im);
                    TextView markertextView = (TextView) customMarkerView.findViewById(R.id.num_txt);
                    markertextView.setText("Doctor address");
                    // A failure to load the drawable is only logged; the marker is still drawn,
                    // without that background.
                    try {
                        //noinspection deprecation
                        markerImageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.mappink));
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                    // The inflated layout, with its text and background, becomes the marker icon
                    // bitmap.
                    mMap.addMarker(new MarkerOptions().position(point).title("Doctor address")
                            .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, customMarkerView))));
                    bc.include(point);
                } else {
                    SharedPreferences sharedpreferencess = getApplicationContext().getSharedPreferences("dcreplatlong", 0);
                    String dcrlat = sharedpreferencess.getString("replat","0");
                    String dcrlong = sharedpreferencess.getString("replong","0");
                    Double dcrlatit = Double.parseDouble(dcrlat);
                    Double dcrlongit = Double.parseDouble(dcrlong);
                    LatLng point = new LatLng(dcrlatit, dcrlongit);
                    LayoutInflater mInflater = (LayoutInflater) this
                            .getSystemService(LAYOUT_INFLATER_SERVICE);
                    View customMarkerView = mInflater.inflate(
                            R.layout.custom_marker_layout, null);
                    ImageView markerImageView = (ImageView) customMarkerView.findViewById(R.id.im);
                    TextView markertextView = (TextView) customMarkerView.findViewById(R.id.num_txt);
                    markertextView.setText("I am here");
                    try {
                        //noinspection deprecation
                        markerImageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.waitingdd));
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                    mMap.addMarker(new MarkerOptions().position(point).title("I am here")
                            .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, customMarkerView))));
                    bc.include(point);
                }
            }
            mMap.setMyLocationEnabled(false);

            SharedPreferences sharedpreferencese = getApplicationContext().getSharedPreferences("dcreplatlong", 0);
            String dclat = sharedpreferencese.getString("doclat","0");
            String dclong = sharedpreferencese.getString("doclong","0");
            Double dclatitt = Double.parseDouble(dclat);
            Double dclongitt = Double.parseDouble(dclong);
            LatLng latLngg = new LatLng(dclatitt, dclongitt);
            // The camera centres on the doctor point at zoom 14, wherever the rep point lies.
            CameraPosition cameraPosition = new CameraPosition.Builder().target(latLngg).zoom(14).build();
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

            // Returning true consumes every marker tap, so the default behaviour of showing the
            // title and moving the camera does not run.
            mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {

                @Override
                public boolean onMarkerClick(Marker arg0) {
                    return true;
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // removeLocationUpdates needs a connected client, hence the isConnected check; disconnect
        // runs in either case.
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            }
            mGoogleApiClient.disconnect();
        }
        super.onDestroy();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }
}
