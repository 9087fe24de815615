/*
 * Serves as the entry screen. It either sends an already logged-in user straight to
 * NavigationActivity, or shows a mobile-number login form and checks the number against a server.
 * onCreate first reads the stored login status, then wires the login button to getdata. When a
 * network is connected it checks Google Play services, location providers and, on newer Android
 * versions, runtime permissions; with no network it shows a dialog whose buttons all end the
 * activity. getdata sends a Volley request, stores the returned fields in four SharedPreferences
 * files and, on a valid answer, starts updateplaceservice and NavigationActivity.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity acting as its own animation listener and as the connection and location listener handed
 * to the GoogleApiClient builder; the connection and location callbacks below have empty bodies.
 * The annotation silences deprecation warnings for older APIs used here, such as
 * GooglePlayServicesUtil and ConnectivityManager.getAllNetworkInfo.
 */
@SuppressWarnings("deprecation")

public class splassh extends Activity implements AnimationListener,
        GoogleApiClient.ConnectionCallbacks,
        com.google.android.gms.location.LocationListener,
        GoogleApiClient.OnConnectionFailedListener{
    AsyncTask<Void, Void, Void> mRegisterTask;
    TextView poweredby,micandmac,xylo;
    TextView schoolname,schoolname1,content;
    AppController aController;
    Animation animSideDown;
    /**
     * Asset path loaded into tf in onCreate; that typeface is applied to the form, every dialog
     * and every custom toast.
     */
    String fontPath = "fonts/Smoolthan Bold.otf";
    /**
     * Holds the logstatus value read from the "loginstatus" preferences; the default "0" stands
     * for no stored login.
     */
    String check="0";
    ProgressDialog mProgressDialog;
  public static String email, name;
    Typeface tf;
    ImageButton login;
    EditText number;
    /**
     * mystring is the base server address read from the linkfo string resource, and getdata
     * appends the script name to it; phone is the trimmed text from the number field.
     */
    String mystring,phone;
    /**
     * Row count of the latest server response; zero means the number was not found.
     */
    int totallength1=0;
    String regId;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Created lazily on the first login attempt and reused for later attempts; onDestroy stops it
     * only if it was created.
     */
    private RequestQueue mRequestQueue;
    LocationRequest mLocationRequest;
    MyLocation appLocationService;
    Boolean isInternetPresent = false;
    /**
     * These three values are given to createLocationRequest: intervals in milliseconds and the
     * displacement in metres.
     */
    private static int UPDATE_INTERVAL = 4000;
    private static int FATEST_INTERVAL = 2000;
    private static int DISPLACEMENT = 5;
    private SQLiteDatabase dataBase;
    /**
     * Set to 1 by checkPlayServices when it shows its download dialog; onCreate tests it right
     * after that call to skip the provider and permission checks while that dialog is up.
     */
    int jk=0 ;
    int succesdays = 0;
    String dridd="";
    String feedback="";
    /**
     * sectioid keeps the rep_id of the last row in the response, and getdata's branch on "0" reads
     * it; urlJsonArry1 holds the full request URL.
     */
    String sectioid,jsonResponse,urlJsonArry1,jointworkby="";
String latyu="",longiyu="";
String deviceID;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The slide_up animation is loaded with this activity registered as its listener.
        animSideDown = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_up);
        animSideDown.setAnimationListener(this);
        // requestWindowFeature has to run before setContentView, because Android throws an
        // AndroidRuntimeException if a window feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.login);
		

		 // The base address is read once here; getdata builds every request URL from it.
		 mystring=splassh.this.getResources().getString(R.string.linkfo);
        tf = Typeface.createFromAsset(getAssets(), fontPath);
        // The "loginstatus" file is written by getdata's response handler. The contains("0") test
        // keeps the login screen for any stored value with a 0 character in it, such as the
        // default "0" or "10". Any other value skips straight to the main screen.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("loginstatus", 0);
        check = prefs.getString("logstatus", "0");
        if(!check.contains("0")){
            startService(new Intent(splassh.this, updateplaceservice.class));
            Intent i=new Intent(splassh.this,NavigationActivity.class);
            startActivity(i);
            // finish() keeps the login screen off the back stack, and return stops the rest of
            // onCreate from binding views or running the location checks.
            finish();
            return;
        }
        poweredby = (TextView) findViewById(R.id.poweredby);
        poweredby.setTypeface(tf);
        micandmac = (TextView) findViewById(R.id.micandmac);
        micandmac.setTypeface(tf);
        number = (EditText) findViewById(R.id.number);
        login = (ImageButton) findViewById(R.id.fab);
        number.setTypeface(tf);
        login.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View v) {

                // Trimming drops surrounding spaces, so input of only spaces becomes "" and is
                // rejected below. A lone "0" is also rejected, and both cases get the custom toast
                // built from the fillallfield layout.
                phone= number.getText().toString().trim();

                if (phone.equals("") || phone.equals(" ")||phone.equals("0")) {
                    Context context = getApplicationContext();
                    LayoutInflater inflater = getLayoutInflater();
                    View customToastroot = inflater.inflate(
                            R.layout.fillallfield, null);
                    TextView text = (TextView) customToastroot
                            .findViewById(R.id.textView1);
                    text.setText("PLEASE ENTER MOBILE NUMBER");
                    text.setTypeface(tf);
                    text.setTextSize(16);

                    text.setTextColor(Color.WHITE);
                    Toast customtoast = new Toast(context);
                    customtoast.setView(customToastroot);
                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                    customtoast.setDuration(Toast.LENGTH_LONG);
                    customtoast.show();
                } else {
                    // getdata runs asynchronously; the screen stays as it is until its response or
                    // error handler shows a message or navigates away.
                    getdata();
                }
            }

        });




        // The cast succeeds only when the app's Application class is AppController; otherwise it
        // throws ClassCastException.
        aController = (AppController) getApplicationContext();

        // Connectivity is checked only once, at creation, so a network that comes up later does
        // not re-run this branch.
        isInternetPresent = isConnectingToInternet();

        if (isInternetPresent) {



            // From API 23 on, permissions are granted at run time, so this branch adds
            // checkPermissions. The branch for older versions only checks the providers, since
            // permissions there are granted at install.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                buildGoogleApiClient();

                // checkPlayServices returns false after showing a dialog or finishing; only on
                // success is the location request configured.
                if (checkPlayServices()) {
                    buildGoogleApiClient();
                    createLocationRequest();
                }
                // jk is still 0 unless checkPlayServices showed its recoverable-error dialog, so
                // the settings prompt and permission dialog are not opened on top of it.
                if(jk==0) {
                    LocationManager lm = (LocationManager) getSystemService(getApplicationContext().LOCATION_SERVICE);
                    boolean gps_enabled = false;
                    boolean network_enabled = false;
                    // Each provider query is wrapped so that any exception leaves its flag false,
                    // which counts as that provider being disabled.
                    try {
                        gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    } catch (Exception ex) {
                    }
                    try {
                        network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                    } catch (Exception ex) {
                    }
                    // With both providers off, the system location-settings check runs first and
                    // then the permission dialog; with either provider on, only permissions are
                    // checked.
                    if (!gps_enabled && !network_enabled) {

                        // The application context goes to the temporary client, while the
                        // resolution dialog in the callback is started from splassh.this.
                        displayLocationSettingsRequest(getApplicationContext());
                        checkPermissions();
                    } else {

                        checkPermissions();

                    }
                }

            }

            else {

                // Same sequence as above without checkPermissions, so on these versions the only
                // outcome of disabled providers is the settings prompt.
                buildGoogleApiClient();

                if (checkPlayServices()) {
                    buildGoogleApiClient();
                    createLocationRequest();
                }

                if(jk==0) {
                    LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                    boolean gps_enabled = false;
                    boolean network_enabled = false;
                    try {
                        gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    } catch (Exception ex) {
                    }
                    try {
                        network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                    } catch (Exception ex) {
                    }
                    if (!gps_enabled && !network_enabled) {
                        // notify user
                        displayLocationSettingsRequest(getApplicationContext());

                    }
                }
            }



        } else {

            // Offline dialog. It cannot be cancelled by back or outside touch, so the user must
            // press one of its two buttons, and each of them ends the activity.
            final Dialog viewdialog1 = new Dialog(splassh.this);
            viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
            viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

            viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            viewdialog1.setContentView(R.layout.confirmationbox);
            viewdialog1.setCancelable(false);
            viewdialog1.setCanceledOnTouchOutside(false);
            TextView Termsandconditions = (TextView) viewdialog1
                    .findViewById(R.id.heading);
            Termsandconditions.setTypeface(tf);
            TextView title = (TextView) viewdialog1
                    .findViewById(R.id.title);
            Termsandconditions.setTypeface(tf);
            Termsandconditions.setText("INTERNET");
            title.setText("INTERNET HAS BEEN TURNED OFF NOW YOUR IN OFFLINE WORK."
                    + "THIS CALL HAS WILL BE RECORDED IN OFFLINE?");
            title.setTypeface(tf);

            Button ok = (Button) viewdialog1.findViewById(R.id.ok);
            ok.setTypeface(tf);

            Button close = (Button) viewdialog1.findViewById(R.id.close);
            close.setTypeface(tf);

            // Labels do not follow the ids: the view with id close reads GO OFFLINE and the view
            // with id ok reads CLOSE.
            close.setText("GO OFFLINE");
          ok.setText("CLOSE");

            close.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // GO OFFLINE checks the providers again. With both off it shows a second
                    // dialog that leads to the location settings; with either on, it just
                    // finishes.
                    viewdialog1.dismiss();
                    LocationManager lm = (LocationManager) getSystemService(getApplicationContext().LOCATION_SERVICE);
                    boolean gps_enabled = false;
                    boolean network_enabled = false;
                    try {
                        gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    } catch (Exception ex) {
                    }
                    try {
                        network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                    } catch (Exception ex) {
                    }
                    if (!gps_enabled && !network_enabled) {
                        final Dialog viewdialog2 = new Dialog(splassh.this);
                        viewdialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        viewdialog2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

                        viewdialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        viewdialog2.setContentView(R.layout.confirmationbox);
                        viewdialog2.setCancelable(false);
                        viewdialog2.setCanceledOnTouchOutside(false);
                        TextView Termsandconditions = (TextView) viewdialog2
                                .findViewById(R.id.heading);
                        Termsandconditions.setTypeface(tf);
                        TextView title = (TextView) viewdialog2
                                .findViewById(R.id.title);
                        Termsandconditions.setTypeface(tf);
                        Termsandconditions.setText("LOCATION SERVICE");
                        title.setText("Please turn on your location service before entering to the app?");
                        title.setTypeface(tf);

                        Button ok = (Button) viewdialog2.findViewById(R.id.ok);
                        ok.setTypeface(tf);

                        Button close = (Button) viewdialog2.findViewById(R.id.close);
                        close.setTypeface(tf);

                        close.setText("OK");
                        ok.setText("YES");
                        // The ok view is hidden, so the button labelled OK (the close view) is the
                        // only one visible; both handlers do the same thing.
                        ok.setVisibility(View.INVISIBLE);
                        close.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                viewdialog2.dismiss();
                                Intent callGPSSettingIntent = new Intent(
                                        android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                // NEW_TASK starts the settings screen in its own task, and
                                // finish() right after removes this screen, so leaving settings
                                // does not return to it.
                                callGPSSettingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(callGPSSettingIntent);

                                finish();
                            }
                        });
                        ok.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                viewdialog2.dismiss();
                                Intent callGPSSettingIntent = new Intent(
                                        android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                callGPSSettingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(callGPSSettingIntent);

                                finish();
                            }
                        });

                        viewdialog2.show();


                    } else {


                        finish();

                    }


                }
            });
            // CLOSE only dismisses the dialog and ends the activity.
            ok.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    viewdialog1.dismiss();

                   finish();
                }
            });

            viewdialog1.show();

        }

    }

    /**
     * Returns true as soon as any network reports CONNECTED. It returns false when there is no
     * connectivity manager, when the info array is null, or when no entry is connected.
     */
    public boolean isConnectingToInternet(){
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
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
    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation == animSideDown) {
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    protected void onDestroy() {
        // The queue exists only if getdata ran; stop() halts its dispatcher threads before the
        // activity goes away.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onConnected(Bundle arg0) {
    }
    @Override
    public void onConnectionSuspended(int arg0) {

    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult arg0) {

    }

    /**
     * Each call builds a new client that has this activity as its connection and failure listener,
     * and replaces the previous one in mGoogleApiClient.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
    }

    /**
     * With these values, location updates are wanted about every 4 s, at most every 2 s, at high
     * accuracy, and only after a move of at least 5 m.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FATEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setSmallestDisplacement(DISPLACEMENT);
    }

    /**
     * Returns true only when Play services reports SUCCESS. A recoverable error sets jk and shows
     * a download dialog; any other error shows a toast and finishes. Both failure paths return
     * false.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil
                .isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                jk=1;
                final Dialog viewdialog111 = new Dialog(splassh.this);
                viewdialog111.requestWindowFeature(Window.FEATURE_NO_TITLE);
                viewdialog111.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

                viewdialog111.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                viewdialog111.setContentView(R.layout.confirmationbox);
                viewdialog111.setCancelable(false);
                viewdialog111.setCanceledOnTouchOutside(false);
                TextView Termsandconditions = (TextView) viewdialog111
                        .findViewById(R.id.heading);
                Termsandconditions.setTypeface(tf);
                TextView title = (TextView) viewdialog111
                        .findViewById(R.id.title);
                Termsandconditions.setTypeface(tf);
                Termsandconditions.setText("LOCATION ERROR");
                title.setText("Please click download to update location service?");
                title.setTypeface(tf);

                Button ok = (Button) viewdialog111.findViewById(R.id.ok);
                ok.setTypeface(tf);

                Button close = (Button) viewdialog111.findViewById(R.id.close);
                close.setTypeface(tf);

                close.setText("DOWNLOAD");
                ok.setText("DOWNLOAD");
                // The ok view is hidden, leaving the close view as the single DOWNLOAD button.
                ok.setVisibility(View.INVISIBLE);
                close.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        viewdialog111.dismiss();
                        Intent mobile_repair_Intent = new Intent(
                                Intent.ACTION_VIEW);
                        // The store page is opened with ACTION_VIEW, and the activity finishes
                        // right after, so the user has to relaunch the app after updating.
                        mobile_repair_Intent.setData(Uri
                                .parse("https://play.google.com/store/apps/details?id=com.google.android.gms"));
                       startActivity(mobile_repair_Intent);
                        finish();

                    }
                });

                viewdialog111.show();


            } else {
                Toast.makeText(getApplicationContext(),
                        "This device is not supported.", Toast.LENGTH_LONG)
                        .show();
                finish();
            }
            return false;
        }
        return true;
    }

    private void getdata(){

        // The number is percent-encoded before it goes into the query. For example, "98 76"
        // becomes "98%2076" after rep_imeino=.
        urlJsonArry1=mystring+"enterscreenew.php?rep_imeino="+Uri.encode(phone);

        try {
            // A GET request that expects a JSON array. Volley delivers both listeners on the main
            // thread, so they can build toasts and start activities directly.
            JsonArrayRequest req1 = new JsonArrayRequest(urlJsonArry1,
                    new Response.Listener<JSONArray>() {

                        @Override
                        public void onResponse(JSONArray response) {
                            try {
                                jsonResponse = "";
                                // Every row writes the same preference keys and the same sectioid
                                // field, so after the loop the stored values are those of the last
                                // row.
                                totallength1=response.length();
                                for (int i = 0; i < response.length(); i++) {
                                    JSONObject person = (JSONObject) response.get(i);
                                    // getString throws JSONException when a key is missing; this
                                    // jumps to the catch block below, and commits made for earlier
                                    // rows stay on disk.
                                    sectioid = person.getString("rep_id");
                                    String storeid = person.getString("id");
                                    String repnamenow = person.getString("rep_name");
                                    String admincontral = person.getString("admincontral");
                                    String emailidtosend = person.getString("emailidtosend");
                                    String deleteopen = person.getString("deleteopen");
                                    String managertourplanopen = person.getString("managertourplanopen");
                                    String managermoth = person.getString("managermoth");
                                    String manageryear = person.getString("manageryear");
                                    String manager_version = person.getString("manager_version");
                                    String manager_playurl = person.getString("manager_playurl");
                                    String logstatus = person.getString("rep_loginstatus");
                                    String imei = person.getString("rep_imeino");

                                    // commit() writes each file synchronously before the next one
                                    // is edited.
                                    SharedPreferences prefs = getApplicationContext().getSharedPreferences("logcheck", 0);
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putString("storeid", storeid);
                                    editor.putString("id", sectioid);
                                    editor.putString("repnamenow", repnamenow);
                                    editor.putString("emailidtosend", emailidtosend);
                                    editor.putString("admincontral", admincontral);
                                    editor.putString("imei", person.getString("rep_imeino"));
                                    editor.putString("managerversionnew", manager_version);
                                    editor.putString("managerplayurlnew", manager_playurl);
                                    editor.commit();


                                    SharedPreferences prefs2 = getApplicationContext().getSharedPreferences("logcheck2", 0);
                                    SharedPreferences.Editor editor2 = prefs2.edit();


                                    editor2.putString("managertourplanopen", managertourplanopen);

                                    editor2.putString("managermoth", managermoth);
                                    editor2.putString("manageryear", manageryear);

                                    editor2.commit();




                                    SharedPreferences prefsfeed = getApplicationContext().getSharedPreferences("deleteopen", 0);
                                    SharedPreferences.Editor editorfeed = prefsfeed.edit();


                                    editorfeed.putString("deleteid", deleteopen);

                                    editorfeed.commit();


                                    // This is the value onCreate tests on the next launch. A
                                    // logstatus without a 0 in it makes later launches skip the
                                    // login form.
                                    SharedPreferences prefs23 = getApplicationContext().getSharedPreferences("loginstatus", 0);
                                    SharedPreferences.Editor editor23 = prefs23.edit();

                                    editor23.putString("logstatus", logstatus);

                                    editor23.putString("moblogstatus", imei);

                                    editor23.commit();


                                }
                                // Zero rows means the loop never ran, so no preferences were
                                // written and only the invalid-number toast appears.
                                if(totallength1==0){
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                    TextView text = customToastroot.findViewById(R.id.textView1);
                                    text.setText("INVALID MOBILE NUMBER");
                                    text.setTypeface(tf);
                                    text.setTextColor(Color.WHITE);
                                    Toast customtoast = new Toast(context);
                                    customtoast.setView(customToastroot);
                                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                    customtoast.setDuration(Toast.LENGTH_LONG);
                                    customtoast.show();
                                }else if(sectioid.equals("0")) {
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                    TextView text = customToastroot.findViewById(R.id.textView1);
                                    text.setText("PLEASE INSTALL REP APP");
                                    text.setTypeface(tf);
                                    text.setTextColor(Color.WHITE);
                                    Toast customtoast = new Toast(context);
                                    customtoast.setView(customToastroot);
                                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                    customtoast.setDuration(Toast.LENGTH_LONG);
                                    customtoast.show();

                                }else{
                                    // Same navigation as onCreate's logged-in path; finishing
                                    // keeps the login form off the back stack.
                                    startService(new Intent(splassh.this, updateplaceservice.class));

                                                                       Intent i = new Intent(splassh.this, NavigationActivity.class);
                                    startActivity(i);
                                    finish();
                                }

                            } catch (JSONException e) {

                                // A missing field in any row shows this toast and then closes the
                                // activity.
                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                TextView text = customToastroot.findViewById(R.id.textView1);
                                text.setText("Problem with internet...");
                                text.setTypeface(tf);
                                text.setTextColor(Color.WHITE);
                                Toast customtoast = new Toast(context);
                                customtoast.setView(customToastroot);
                                customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                customtoast.setDuration(Toast.LENGTH_LONG);
                                customtoast.show();



                                finish();
                            }
                        }

                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {


                    // Volley errors of any kind reach this handler, including timeouts, HTTP error
                    // codes and bodies that are not a JSON array. Each one shows the toast and
                    // closes the activity.
                    Context context = getApplicationContext();
                    LayoutInflater inflater = getLayoutInflater();
                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                    TextView text = customToastroot.findViewById(R.id.textView1);
                    text.setText("Connection problem now your switched to offline mode...");
                    text.setTypeface(tf);
                    text.setTextColor(Color.WHITE);
                    Toast customtoast = new Toast(context);
                    customtoast.setView(customToastroot);
                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                    customtoast.setDuration(Toast.LENGTH_LONG);
                    customtoast.show();


                    finish();
                }
            });
            // Adding request to request queue
            if (mRequestQueue == null) {
                // Built on first use with the application context, so the queue is not tied to
                // this activity's views.
                mRequestQueue = Volley.newRequestQueue(getApplicationContext());
            }
            mRequestQueue.add(req1);

        }catch (Exception ex) {

            // Exceptions thrown while building or queuing the request are only printed, and the
            // screen stays open.
            System.out.println("Exception : "+ex.getMessage());
        }


    }
    /**
     * Builds a short-lived client of its own and asks the system whether a high-accuracy request
     * at 10 s, or at fastest 5 s, can be served. setAlwaysShow(true) makes the resolution dialog
     * appear without a "never" choice.
     */
    private void displayLocationSettingsRequest(Context context) {
        final GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();
        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                // The temporary client is disconnected as soon as the answer arrives, since it is
                // needed for nothing else.
                googleApiClient.disconnect();
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied. The client can initialize location
                        // requests here.
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Show the dialog by calling startResolutionForResult(), and check the result
                            // in onActivityResult().
                            status.startResolutionForResult(splassh.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {

                        }
                        // A SendIntentException is swallowed, so in that case no dialog appears
                        // and the screen stays as it is.
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                       // With no way to change the settings, the activity closes.
                       finish();
                        // Location settings are not satisfied. However, we have no way to fix the
                        // settings so we won't show the dialog.
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the location-settings resolution is handled. Accepting it does nothing further,
        // cancelling closes the activity, and other result codes are ignored.
        if(requestCode == REQUEST_CHECK_SETTINGS)
        {

            if(resultCode == RESULT_OK)
            {

            }
            else if(resultCode == RESULT_CANCELED)
            {
                finish();
            }
        }
    }
    /**
     * Any value works as long as the same constant is passed to startResolutionForResult and
     * tested in onActivityResult.
     */
    private static final int REQUEST_CHECK_SETTINGS = 0x1;
    /**
     * Stops at the first permission that is not granted and returns false; it returns true only
     * when every entry is granted, which also holds for an empty array.
     */
    private boolean checkPermission(String[] permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
    private void checkPermissions() {
        // Nothing is shown when all permissions are already granted.
        if (!checkPermission(PERMISSIONS_REQUIRED)) {
            boolean showRationale = false;
            for (String p : PERMISSIONS_REQUIRED) {
                // The loop stops at the first permission that reports no rationale, so the
                // friendlier message appears only if every listed permission reports true. For
                // example, if READ_PHONE_STATE reports false, the loop ends at index 0 and the
                // settings message is used.
                showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this,
                        p);
                if (!showRationale) break;
            }

            String message = "You've declined the required permissions, please grant them from your phone settings";
            if (showRationale) {
                message = "We need some permissions to run this APP!";
            }

            // The dialog cannot be cancelled, so OK is the only way out, and OK requests the whole
            // list again.
            new AlertDialog.Builder(this)
                    .setTitle("Permissions Required")
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCompat.requestPermissions(splassh.this,
                                            PERMISSIONS_REQUIRED,
                                            REQUEST_PERMISSIONS);
                                }
                            })
                    .create()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("MainActivity", "requestCode: " + requestCode);
        Log.d("MainActivity", "Permissions:" + Arrays.toString(permissions));
        Log.d("MainActivity", "grantResults: " + Arrays.toString(grantResults));

        // Any denied entry closes the activity. An empty grantResults array, as delivered for an
        // interrupted request, leaves allGranted true and the screen stays open. Results for any
        // other request code also close the activity.
        if (requestCode == REQUEST_PERMISSIONS) {
            boolean allGranted = true;
            for (int g : grantResults) {
                if (g != PackageManager.PERMISSION_GRANTED) {//-1
                    allGranted = false;
                    System.out.println("------");
                    break;
                }
            }

            if (!allGranted) {
                System.out.println("---1---");
                finish();
            } else {
                System.out.println("permission------");
            }
        } else {
            System.out.println("---2---");
            finish();
        }
    }
    /**
     * Ties the request made in checkPermissions to the check in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSIONS = 100;
    /**
     * Five permissions; checkPermission needs all of them granted, and any denial in the result
     * closes the activity.
     */
    private static final String[] PERMISSIONS_REQUIRED = new String[]{
            android.Manifest.permission.READ_PHONE_STATE,

            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE };
}
