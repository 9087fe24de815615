/*
 * A splash screen that decides whether the user may enter the app, running checks in a fixed
 * order. It first needs some network to be connected, then GPS or network location to be enabled.
 * It then reads the device ID and sends it as a query parameter in a JSON array request to a
 * script under a base URL taken from a string resource. Each returned object's rep_id chooses the
 * outcome: an access-denied dialog or toast, or storing its fields in three SharedPreferences
 * files and opening NavigationActivity. The typeface tf, the base URL and the array length are
 * fields shared between onCreate and the asynchronous Volley callbacks.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All work starts in onCreate; the login outcome arrives later, after onCreate has returned,
 * through the listeners passed to the Volley request.
 */
public class splashscreenforparents extends Activity {
    private Thread mSplashThread;
    TextView schoolname, schoolname1, poweredby, micandmac;
    MyLocation appLocationService;
    /**
     * Asset path of the font loaded once into tf, which every dialog and toast on this screen
     * reuses.
     */
    String fontPath = "fonts/Smoolthan Bold.otf";
    Typeface tf;
    String check = "0";
    /**
     * Base URL read from a string resource; onCreate appends the script name and query to it.
     */
    String mystring;
    String jsonResponse;
    String urlJsonArry1;
    /**
     * Number of objects in the server reply, stored in the response listener so an empty array can
     * be detected after the loop.
     */
    int totallength1 = 0;
    Boolean isInternetPresent = false;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Window features must be requested before setContentView, or the framework throws; that
        // is why this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        overridePendingTransition(R.anim.move_left_in_activity,
                R.anim.move_left_out_activity);
        // The splash layout stays on screen while the checks and the network request run.
        setContentView(R.layout.splashsreeen);
        mystring = this.getResources().getString(R.string.linkfo);


        tf = Typeface.createFromAsset(getAssets(), fontPath);
        schoolname1 = (TextView) findViewById(R.id.schoolname1);
        schoolname1.setTypeface(tf);

        poweredby = (TextView) findViewById(R.id.poweredby);
        poweredby.setTypeface(tf);

        micandmac = (TextView) findViewById(R.id.micandmac);
        micandmac.setTypeface(tf);

        // Method to check Internet Connection
        isInternetPresent = isConnectingToInternet();
        // Without a connected network, the whole location and login path is skipped and the final
        // else shows a toast and closes.
        if (isInternetPresent == true) {
            final LocationManager lm = (LocationManager) this
                    .getSystemService(Context.LOCATION_SERVICE);
            boolean gps_enabled = false;
            boolean network_enabled = false;

            // isProviderEnabled can throw, for example when a provider is missing; the empty catch
            // leaves the flag false, so such a provider counts as disabled.
            try {
                gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (Exception ex) {
            }
            try {
                network_enabled = lm
                        .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            } catch (Exception ex) {
            }

            // The login request is sent only when at least one location provider is on; with both
            // off, the user only gets this dialog.
            if (!gps_enabled && !network_enabled) {
                final Dialog viewdialog1 = new Dialog(this);
                viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                viewdialog1.setContentView(R.layout.confirmationbox);
                // With the dialog not cancellable and outside touches ignored, back presses and
                // taps elsewhere cannot dismiss it, so the visible button is the only way out.
                viewdialog1.setCancelable(false);
                viewdialog1.setCanceledOnTouchOutside(false);
                TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
                heading.setTypeface(tf);
                TextView title = (TextView) viewdialog1.findViewById(R.id.title);
                heading.setTypeface(tf);
                heading.setText("LOCATION SERVICE");
                title.setText("Please turn on your location service before entering to the app?");
                title.setTypeface(tf);
                Button dialogButton = (Button) viewdialog1.findViewById(R.id.ok);
                dialogButton.setTypeface(tf);
                Button cancelButton = (Button) viewdialog1.findViewById(R.id.close);
                cancelButton.setTypeface(tf);
                cancelButton.setText("OK");
                dialogButton.setText("YES");
                // YES is hidden, so OK is the only button the user can reach.
                dialogButton.setVisibility(View.INVISIBLE);
                // Opens the system location settings in a new task and finishes the splash, so the
                // user must relaunch the app after turning location on.
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        viewdialog1.dismiss();
                        splashscreenforparents.this.finish();
                    }
                });
                // An invisible view receives no taps, so this listener is not reached while the
                // button stays hidden.
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewdialog1.dismiss();
                        Intent i = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        finish();
                    }
                });
                viewdialog1.show();
            } else {
                String name = Context.TELEPHONY_SERVICE;
                TelephonyManager m_telephonyManager = (TelephonyManager) getSystemService(name);

                // The device identifier becomes the rep_id the server looks up; if it is null,
                // string concatenation puts the text "null" into the URL.
                final String myIMEI = m_telephonyManager.getDeviceId(); // to get Imei no


                // Example: with base B the request goes to B +
                // "autoschedulingonloginpage.php?rep_id=" + the ID; the ID is appended without URL
                // encoding.
                urlJsonArry1 = mystring + "autoschedulingonloginpage.php" + "?rep_id=" + myIMEI;

                try {
                    // A GET request expecting a top-level JSON array; the success listener decides
                    // the outcome per element and the error listener handles transport and HTTP
                    // failures.
                    JsonArrayRequest req1 = new JsonArrayRequest(urlJsonArry1,
                            new Response.Listener<JSONArray>() {
                                @Override
                                public void onResponse(JSONArray response) {
                                    try {
                                        jsonResponse = "";


                                        JSONObject jsonObject;

                                        // Stored before the loop so that the check after it sees 0
                                        // only when the reply is an empty array.
                                        totallength1 = response.length();
                                        // finish() inside the loop does not stop it; if the array
                                        // holds several objects, each one is processed and may
                                        // show a dialog or start an activity.
                                        for (int i = 0; i < response.length(); i++) {
                                            // The cast and each getString below throw
                                            // JSONException when an element is not an object or a
                                            // key is missing, sending control to the catch that
                                            // shows the internet-problem toast.
                                            jsonObject = (JSONObject) response.get(i);
                                            String id = jsonObject.getString("rep_id");
                                            String idL = jsonObject.getString("id");
                                            String id1 = jsonObject.getString("rep_name");

                                            String admincontral = jsonObject.getString("admincontral");

                                            String adminemail = jsonObject.getString("emailidtosend");
                                            String suerid = jsonObject.getString("deleteopen");
                                            String managertourplanopen = jsonObject.getString("managertourplanopen");
                                            String schoolselectionmean = jsonObject.getString("managermoth");
                                            String secondyear = jsonObject.getString("manageryear");
                                            String managerversion = jsonObject.getString("manager_version");
                                            String manager_playurl = jsonObject.getString("manager_playurl");

                                            // A rep_id of "0" is the server's refusal; both
                                            // buttons of the dialog just dismiss it and close the
                                            // splash.
                                            if (id.equals("0")) {

                                                final Dialog dialog = new Dialog(splashscreenforparents.this);
                                                // The system alert window type is one the platform
                                                // allows only when the app holds the overlay
                                                // permission.
                                                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                                dialog.setContentView(R.layout.confirmationbox);
                                                dialog.setCancelable(false);
                                                dialog.setCanceledOnTouchOutside(false);
                                                TextView heading = (TextView) dialog.findViewById(R.id.heading);
                                                heading.setTypeface(tf);
                                                heading.setText("ACCESS DENIED");
                                                TextView title = (TextView) dialog.findViewById(R.id.title);
                                                Button dialogButton = (Button) dialog.findViewById(R.id.ok);
                                                Button cancelButton = (Button) dialog.findViewById(R.id.close);
                                                dialogButton.setTypeface(tf);
                                                cancelButton.setTypeface(tf);
                                                title.setText("Contact admin for further details");
                                                title.setTypeface(tf);
                                                dialogButton.setText("OK");
                                                cancelButton.setText("CANCEL");
                                                dialogButton.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dismiss();
                                                        splashscreenforparents.this.finish();
                                                    }
                                                });
                                                cancelButton.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dismiss();
                                                        splashscreenforparents.this.finish();
                                                    }
                                                });
                                                dialog.show();
                                            } else if (id.equals("")) {
                                                Context context = getApplicationContext();
                                                LayoutInflater inflater = getLayoutInflater();
                                                View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                                TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
                                                text.setText("Access denied..."); // Set the toast text
                                                text.setTypeface(tf);
                                                text.setTextColor(Color.WHITE); // Text color
                                                Toast toast = new Toast(context);
                                                toast.setView(customToastroot);
                                                toast.setGravity(Gravity.BOTTOM, 0, 0);
                                                toast.setDuration(Toast.LENGTH_SHORT);
                                                toast.show();
                                                splashscreenforparents.this.finish();

                                            } else {
                                                // Any other rep_id counts as accepted; the fields go
                                                // into the "logcheck", "logcheck2" and "deleteopen"
                                                // preference files for later screens to read.
                                                Context con3 = getApplicationContext();
                                                // Mode 0 is MODE_PRIVATE, so only this app can read
                                                // the file.
                                                SharedPreferences spf3 = con3.getSharedPreferences("logcheck", 0);
                                                SharedPreferences.Editor logcheckeditor = spf3.edit();
                                                logcheckeditor.putString("storeid", idL);
                                                logcheckeditor.putString("id", id);
                                                logcheckeditor.putString("repnamenow", id1);
                                                logcheckeditor.putString("emailidtosend", adminemail);
                                                logcheckeditor.putString("admincontral", admincontral);
                                                logcheckeditor.putString("imei", myIMEI);
                                                logcheckeditor.putString("managerversionnew", managerversion);
                                                logcheckeditor.putString("managerplayurlnew", manager_playurl);
                                                // commit writes synchronously, so the values are on
                                                // disk before NavigationActivity is started below
                                                // and can read them.
                                                logcheckeditor.commit();

                                                Context con55 = getApplicationContext();
                                                // Month, year and tour-plan flags go in a separate
                                                // file from the login identity, so code reading them
                                                // must open "logcheck2".
                                                SharedPreferences spf55 = con55.getSharedPreferences("logcheck2", 0);
                                                SharedPreferences.Editor logcheck2editor = spf55.edit();
                                                logcheck2editor.putString("managertourplanopen", managertourplanopen);
                                                logcheck2editor.putString("managermoth", schoolselectionmean);
                                                logcheck2editor.putString("manageryear", secondyear);
                                                logcheck2editor.commit();
                                                Context con56 = getApplicationContext();
                                                // The server's deleteopen value is stored under the
                                                // key deleteid in a file also named deleteopen.
                                                SharedPreferences spf56 = con56.getSharedPreferences("deleteopen", 0);
                                                SharedPreferences.Editor deleteopeneditor = spf56.edit();
                                                deleteopeneditor.putString("deleteid", suerid);
                                                deleteopeneditor.commit();
                                                // Finishing after starting NavigationActivity
                                                // removes the splash from the back stack, so
                                                // pressing back from navigation does not return
                                                // here.
                                                Intent iNavigation = new Intent(splashscreenforparents.this, NavigationActivity.class);
                                                startActivity(iNavigation);
                                                splashscreenforparents.this.finish();
                                            }
                                        }


                                        // An empty array means no record matched the device ID, so
                                        // it is handled like an empty rep_id.
                                        if (totallength1 == 0) {

                                            Context context = getApplicationContext();
                                            LayoutInflater inflater = getLayoutInflater();
                                            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                            TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
                                            text.setText("Access denied..."); // Set the toast text
                                            text.setTypeface(tf);
                                            text.setTextColor(Color.WHITE); // Text color
                                            Toast toast = new Toast(context);
                                            toast.setView(customToastroot);
                                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                                            toast.setDuration(Toast.LENGTH_SHORT);
                                            toast.show();
                                            splashscreenforparents.this.finish();

                                        }
                                    } catch (JSONException e) {
                                        Context context = getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                        TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
                                        text.setText("Problem with internet..."); // Set the toast text
                                        text.setTypeface(tf);
                                        text.setTextColor(Color.WHITE); // Text color
                                        Toast toast = new Toast(context);
                                        toast.setView(customToastroot);
                                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                                        toast.setDuration(Toast.LENGTH_SHORT);
                                        toast.show();
                                        splashscreenforparents.this.finish();

                                    }
                                }
                            }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(final VolleyError error) {
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                            TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
                            text.setText("Problem with internet..."); // Set the toast text
                            text.setTypeface(tf);
                            text.setTextColor(Color.WHITE); // Text color
                            Toast toast = new Toast(context);
                            toast.setView(customToastroot);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(Toast.LENGTH_SHORT);
                            toast.show();
                            splashscreenforparents.this.finish();

                        }

                    });
                    // Adding request to request queue
                    AppController.getInstance().addToRequestQueue(req1);

                } catch (Exception t) {
                    System.out.println("Exception : " + t.getMessage());
                }
            }
        } else {
            // Reached when isConnectingToInternet found no connected network; the toast uses a
            // larger text size than the other messages.
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
            TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
            text.setText("Turn your internet on..."); // Set the toast text
            text.setTypeface(tf);
            text.setTextSize(16.0f);
            text.setTextColor(Color.WHITE); // Text color
            Toast toast = new Toast(context);
            toast.setView(customToastroot);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
            finish();
        }
    }

    /**
     * Walks every network the system reports and returns true at the first one in the CONNECTED
     * state; it returns false when the service or the list is null, or when none is connected, for
     * example Wi-Fi still connecting and mobile data off.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }

        }
        return false;
    }

}
