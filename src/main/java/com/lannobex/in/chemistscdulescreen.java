/*
 * Submits a chemist call-plan selection to the server when the screen opens, then reloads and
 * lists the chemists scheduled for the stored date. insertrep posts the selection, read from
 * shared preferences, and on success starts approveddoctor. approveddoctor fetches a JSON array,
 * copies each object into parallel String arrays, and turns them into doctorapprovalProduct rows
 * shown through doctorapprovalListAdapter in lvMain. Both tasks only queue Volley requests in
 * doInBackground; the real work happens in Volley callbacks on the main thread, which also dismiss
 * the shared mProgressDialog. Each row can write preference values and open a report screen, or
 * open Google Maps from a comma-separated coordinate string.
 */
package com.lannobex.in;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The nested tasks and the adapter read and write the activity state directly through these
 * fields. Each fetch rebuilds the parallel String arrays, and all of them use one index per
 * returned row.
 */
public class chemistscdulescreen extends FragmentActivity {


    private Calendar cal;
    private int day;
    private int month;
    private int year;
    TextView textView1;
    CustomAutoCompleteTextView title;
    String[] strings;
    String jsonResponse;
    Dialog mapdialog;
    String finaldoctorid, urlJsonArry1;
    ListView lvMain;
    Animation slideUp;
    /**
     * Row count of the last fetched JSON array. It bounds every loop over the parallel arrays and
     * decides whether the empty-result branch runs.
     */
    int totallength1;

    chemistscdulescreen.doctorapprovalListAdapter boxAdapter;
    /**
     * The adapter list is passed by reference. ShowAllContent clears and refills it on each fetch,
     * so rows do not pile up across reloads.
     */
    ArrayList<doctorapprovalProduct> products = new ArrayList<doctorapprovalProduct>();
    List<HashMap<String, String>> aList;
    /**
     * Base URL prefix read from the linkfo string resource. Each endpoint file name is appended to
     * it by plain concatenation.
     */
    String mystring;
    String[] repnameby;
    String[] hospitalname;
    String[] subs;
    String[] reportid;
    Double latitude;
    Double longitude;
    /**
     * Both tasks share this dialog. Each onPreExecute replaces it with a new one, so every dismiss
     * call acts on the dialog stored most recently.
     */
    ProgressDialog mProgressDialog;
    String[] doctorid;
    String[] pid;
    String[] pname;
    String finalname;
    String[] specalist;
    String[] locaddress;
    String[] mobilear;
    String fontPath = "fonts/Smoolthan Bold.otf";
    /**
     * Assigned in onResume. The toasts and the list rows apply this font, so they depend on
     * onResume having already run.
     */
    Typeface tf;
    String districtid="0";
    int mLastFirstVisibleItem = 0;
    boolean mIsScrollingUp;
    String finalvisitedid;
    String finalpincode;
    int chemistena=0;
    int totallength=0;
    int io=0;
    int deletepoi=0;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or the window rejects the
        // feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity,
                R.anim.move_left_out_activity);
        setContentView(R.layout.callplannerchemistschedule);
        mystring = getResources().getString(R.string.linkfo);

        // Starts the submit-then-reload chain. The list is filled only after the insert request
        // succeeds and insertrep starts approveddoctor.
        new insertrep().execute("");


    }

    @Override
    protected void onDestroy() {
        // The non-cancelable dialog may still be showing when the activity ends. It is dismissed
        // here so it does not outlive the activity window.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();


        cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);

        // The views, font and animation are looked up here rather than in onCreate. The Volley
        // callbacks that fill lvMain and style the toasts read these fields.
        tf = Typeface.createFromAsset(getAssets(), fontPath);
        textView1 = (TextView) findViewById(R.id.textView1);
        lvMain = (ListView) findViewById(R.id.lvMain);
        slideUp = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_up);

        textView1.setTypeface(tf);



    }





    /**
     * Fetches the chemists scheduled for the stored plan date, representative id and
     * morning/evening type, then rebuilds the list from the reply.
     */
    class approveddoctor extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPostExecute is not overridden, so this spinner stays up until the response or
            // error callback dismisses it.
            mProgressDialog = new ProgressDialog(chemistscdulescreen.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {
            // Mode 0 is MODE_PRIVATE. A missing key falls back to the string "0".
            SharedPreferences dcotordetails = getApplicationContext()
                    .getSharedPreferences("callplannerdate", 0);

            SharedPreferences logcheck = getApplicationContext()
                    .getSharedPreferences("logcheck", 0);
            String datetime = dcotordetails.getString("date", "0");

            SharedPreferences dcotordetailss = getApplicationContext()
                    .getSharedPreferences("typeofschedule", 0);

            String typeofschedule = dcotordetailss.getString("type", "0");


                // Values are concatenated as stored. For example, date D, rep id 7 and type T give
                // a URL ending in
                // callplannerchemistmorningschedule.php?date=D&repid=7&morningevening=T.
                urlJsonArry1 = mystring + "callplannerchemistmorningschedule.php?date="
                        + datetime + "&repid=" + logcheck.getString("id", "0")+"&morningevening="+typeofschedule;




            // The background thread only builds and queues the request. Volley delivers onResponse
            // and onErrorResponse on the main thread, which is why those callbacks can touch views
            // and show toasts.
            try {
                // Create JsonArrayRequest instance
                JsonArrayRequest jsObjrequest1 = new JsonArrayRequest(
                        urlJsonArry1, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            jsonResponse = "";

                            // Every array is sized to the response length, so index i in each
                            // array always refers to the i-th JSON object.
                            totallength1 = response.length();

                            reportid = new String[totallength1];
                            doctorid = new String[totallength1];
                            pid = new String[totallength1];
                            pname = new String[totallength1];
                            hospitalname = new String[totallength1];
                            repnameby = new String[totallength1];
                            mobilear = new String[totallength1];
                            locaddress = new String[totallength1];
                            specalist = new String[totallength1];


                            for (int i = 0; i < response.length(); i++) {

                                // getString throws JSONException when a key is missing. Control
                                // then jumps to the catch below, which leaves the arrays partly
                                // filled and does not rebuild the list.
                                JSONObject ar = (JSONObject) response.get(i);

                                String countname = ar.getString("wp_id");

                                String doctorid1 = ar.getString("wp_dc_id");

                                String docid = ar.getString("owner_name");

                                String docname1 = ar.getString("shop_name");

                                String docname2 = ar.getString("c_time");

                                String docname3 = ar
                                        .getString("reportstatus");

                                String docname4 = ar.getString("attendancestatus");
                                String docname5 = ar.getString("customer_address");
                                String docname6 = ar.getString("mobile_no");

                                // Only the mobile number gets a text prefix. For example, a
                                // mobile_no of 98765 becomes "Mobile no:98765".
                                docname6 = "Mobile no:" + docname6;

                                // Field mapping: wp_dc_id goes to doctorid, owner_name to pname,
                                // wp_id to pid, and shop_name to hospitalname. c_time goes to
                                // mobilear, reportstatus to reportid, attendancestatus to
                                // repnameby, customer_address to locaddress, and the prefixed
                                // mobile number to specalist.
                                doctorid[i] = doctorid1;
                                pname[i] = docid;
                                pid[i] = countname;
                                hospitalname[i] = docname1;
                                repnameby[i] = docname4;
                                reportid[i] = docname3;
                                locaddress[i] = docname5;
                                mobilear[i] = docname2;


                                specalist[i] = docname6;

                            }


                            // When the array is empty, a toast is shown, but ShowAllContent still
                            // runs. The list is therefore replaced by an empty adapter instead of
                            // keeping the rows from an earlier fetch.
                            if (totallength1 == 0) {


                                Context context = getApplicationContext();
                                // Create layout inflator object to inflate

                                LayoutInflater inflater = getLayoutInflater();

                                // Inflate the Layout
                                View layout = inflater.inflate(
                                        R.layout.fillallfield, null);

                                TextView text = (TextView) layout
                                        .findViewById(R.id.textView1);

                                text.setText("No chemist has been found...");
                                text.setTypeface(tf);
                                text.setTextColor(Color.WHITE);
                                // Create Custom Toast

                                Toast toast = new Toast(context);
                                toast.setView(layout);
                                toast.setGravity(Gravity.BOTTOM, 0, 0);
                                toast.setDuration(1000);
                                toast.show();
                                mProgressDialog.dismiss();

                                ShowAllContent();

                            } else {

                                ShowAllContent();


                            }

                        } catch (JSONException e) {
                            // A malformed row ends the whole parse. The user sees the same message
                            // as for a network failure.
                            Context context = getApplicationContext();
                            // Create layout inflator object to inflate

                            LayoutInflater inflater = getLayoutInflater();

                            // Inflate the Layout
                            View layout = inflater.inflate(
                                    R.layout.fillallfield, null);

                            TextView text = (TextView) layout
                                    .findViewById(R.id.textView1);

                            text.setText("Problem with internet...");
                            text.setTypeface(tf);
                            text.setTextColor(Color.WHITE);
                            // Create Custom Toast

                            Toast toast = new Toast(context);
                            toast.setView(layout);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(1000);
                            toast.show();
                            mProgressDialog.dismiss();
                        }

                    }
                }, new Response.ErrorListener() {
                    // A network or HTTP failure only shows a toast and dismisses the spinner. The
                    // previous list contents stay on screen.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Context context = getApplicationContext();
                        // Create layout inflator object to inflate

                        LayoutInflater inflater = getLayoutInflater();

                        // Inflate the Layout
                        View layout = inflater.inflate(
                                R.layout.fillallfield, null);

                        TextView text = (TextView) layout
                                .findViewById(R.id.textView1);

                        text.setText("Problem with internet...");
                        text.setTypeface(tf);
                        text.setTextColor(Color.WHITE);
                        // Create Custom Toast

                        Toast toast = new Toast(context);
                        toast.setView(layout);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(1000);
                        toast.show();
                        mProgressDialog.dismiss();

                    }
                });

                // Add JsonArrayRequest to the RequestQueue
                AppController.getInstance().addToRequestQueue(jsObjrequest1);
            } catch (Exception e) {
                // Only exceptions thrown while building or queueing the request arrive here.
                // Failures of the request itself go to the error listener above.
                System.out.println("Exception : " + e.getMessage());
            }

            // The task result is never read, because onPostExecute is not overridden.
            return null;

        }








        /**
         * Rebuilds the visible list from the parallel arrays filled by the response callback.
         */
        private void ShowAllContent() {

            if (totallength1 != 0) {


                SharedPreferences repid = getApplicationContext()
                        .getSharedPreferences("repidtopass", 0);
                String repid1 = repid.getString("date", "0");

                HashMap<String, String> map = new HashMap<String, String>();

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                        "yyyy-MM-dd");
                String date = simpleDateFormat.format(new Date());

                date.equals(repid1);

            }
            // The products list is cleared before refilling, so a repeated fetch shows exactly
            // totallength1 rows.
            mProgressDialog.dismiss();
            products.clear();
            for (int i = 0; i < chemistscdulescreen.this.totallength1; i++) {
                // Each product takes the value at the same index i from every array, so all arrays
                // must have length totallength1. Every product starts with the launcher icon and
                // an unchecked box.
                products.add(new doctorapprovalProduct(chemistscdulescreen.this.pname[i],
                    chemistscdulescreen.this.pid[i], chemistscdulescreen.this.hospitalname[i],
                    chemistscdulescreen.this.mobilear[i], chemistscdulescreen.this.reportid[i],
                    chemistscdulescreen.this.repnameby[i],
                    chemistscdulescreen.this.locaddress[i],
                    chemistscdulescreen.this.specalist[i],
                    chemistscdulescreen.this.doctorid[i], R.drawable.ic_launcher,
                    false));
            }

            // A new adapter is created on each rebuild and bound to lvMain. Any checkbox state
            // from an earlier adapter is not carried over.
            boxAdapter = new chemistscdulescreen.doctorapprovalListAdapter(chemistscdulescreen.this, products);

            boxAdapter.notifyDataSetChanged();

            lvMain.setAdapter(boxAdapter);


        }

    }

    /**
     * Posts the chemist schedule selection. On any successful reply it shows a confirmation and
     * then starts approveddoctor to reload the list.
     */
    class insertrep extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(chemistscdulescreen.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {

            // Like approveddoctor, this only queues a Volley request. The callbacks run later on
            // the main thread.
            update();

            return null;

        }

        private void update() {

            // For a POST, Volley form-encodes the map returned by getParams as the request body.
            @SuppressLint("WrongConstant") StringRequest stringRequest = new StringRequest(
                    Request.Method.POST, mystring
                    + "appointmentinsertforchemistloop.php",
                    new Response.Listener<String>() {


                        // The response body is not inspected. Any successful HTTP reply counts as
                        // a scheduled appointment.
                        @Override
                        public void onResponse(String response) {


                            // This calls insertrep's own ShowAllContent, not the list builder in
                            // approveddoctor.
                            ShowAllContent();


                        }
                    },
                    new Response.ErrorListener() {
                        // On failure the reload never starts, so the list stays empty for this
                        // screen.
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            Context context = getApplicationContext();

                            // Create layout inflator object to inflate

                            LayoutInflater inflater = getLayoutInflater();

                            // Inflate the Layout
                            View layout = inflater.inflate(
                                    R.layout.fillallfield, null);

                            TextView text = (TextView) layout
                                    .findViewById(R.id.textView1);

                            text.setText("Problem with internet...");
                            text.setTypeface(tf);
                            text.setTextColor(Color.WHITE);
                            // Create Custom Toast

                            Toast toast = new Toast(context);
                            toast.setView(layout);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(1000);
                            toast.show();
                            mProgressDialog.dismiss();

                        }
                    }) {
                // Volley calls this while building the body, so the preferences are read at send
                // time, not when the request object is created.
                @Override
                protected Map<String, String> getParams() {


                    SharedPreferences dcotordetails = getApplicationContext()
                            .getSharedPreferences("callplannerdate", 0);

                    String datetime = dcotordetails.getString("date", "0");

                    Map<String, String> params = new HashMap<String, String>();

                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                            "yyyy-MM-dd");
                    String date = simpleDateFormat.format(new Date());

                    // UP is "U" when the stored plan date equals today formatted as yyyy-MM-dd,
                    // and "P" otherwise. If the stored date is today it sends "U"; a stored date
                    // in any other format always sends "P".
                    if (date.equals(datetime)) {
                        params.put("UP", "U");

                    } else {
                        params.put("UP", "P");

                    }
                    // Reads the same callplannerdate key again, so wp_date matches the date used
                    // for the UP comparison.
                    params.put("wp_date", getApplicationContext()
                            .getSharedPreferences("callplannerdate", 0)
                            .getString("date", "0"));

                    // wp_pin_id is always sent blank, and wp_dc is fixed to "C" for every request
                    // from this screen.
                    params.put("wp_pin_id",  "");
                    params.put("wp_dc", "C");

                    SharedPreferences dcotordetailsqq = getApplicationContext()
                            .getSharedPreferences("listofdoctorsadded", 0);


                    String numbers=dcotordetailsqq.getString("add","0");
                    // Drops the first and last characters of the stored string, so a stored value
                    // of "[4, 9]" is sent as "4, 9". The stored value needs at least two
                    // characters, or substring throws.
                    String finalstring= numbers.substring(1, numbers.length()-1);


                        params.put("wp_dc_id", finalstring);


                    // The rep id and morningevening values come from the same preference keys
                    // approveddoctor uses, so the reload queries exactly what was just submitted.
                    params.put("wp_rep_id", getApplicationContext()
                            .getSharedPreferences("logcheck", 0)
                            .getString("id", "0"));

                    params.put("morningevening", getApplicationContext()
                            .getSharedPreferences("typeofschedule", 0)
                            .getString("type", "0"));

                    return params;
                }

            };

            // AppController's request queue runs the request. Nothing is sent until it is queued
            // here.
            AppController.getInstance().addToRequestQueue(stringRequest);

        }

        /**
         * Runs on the main thread from the success callback. It confirms the insert and then
         * starts the reload.
         */
        private void ShowAllContent() {

            // The dismiss must come before approveddoctor starts, because its onPreExecute
            // overwrites mProgressDialog. Dismissing afterwards would close the new spinner and
            // leave this one on screen.
            mProgressDialog.dismiss();

            // Get a layout inflator to inflate our custom view layout

            Context context = getApplicationContext();

            // Create layout inflator object to inflate

            LayoutInflater inflater = getLayoutInflater();

            // Inflate the Layout
            View layout = inflater
                    .inflate(R.layout.fillallfield, null);

            TextView text = (TextView) layout
                    .findViewById(R.id.textView1);

            text.setText("Appointment scheduled successfully...");
            text.setTypeface(tf);
            text.setTextColor(Color.WHITE);
            // Create Custom Toast

            Toast toast = new Toast(context);
            toast.setView(layout);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(1000);
            toast.show();

            // AsyncTask.execute must be called on the main thread, and it is, because Volley
            // delivers this callback there.
            new  chemistscdulescreen.approveddoctor().execute("");

        }

    }





    /**
     * Binds each doctorapprovalProduct to a row layout and wires the row's report, last-report,
     * route and checkbox controls.
     */
    public class doctorapprovalListAdapter extends BaseAdapter {
        Context ctx;
        LayoutInflater lInflater;
        ArrayList<doctorapprovalProduct> objects;

        /**
         * The list is kept by reference, so changes made to products are visible through getCount
         * and getItem.
         */
        doctorapprovalListAdapter(Context context, ArrayList<doctorapprovalProduct> doctorreportfornowarrayList12) {
            ctx =  context;
            objects = doctorreportfornowarrayList12;
            // The inflater comes from the context passed in, which here is the activity.
            lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }



        // кол-во элементов
        @Override
        public int getCount() {
            // Row count follows the list size, so an empty products list shows no rows.
            return objects.size();
        }

        // элемент по позиции
        @Override
        public Object getItem(int position) {
            return objects.get(position);
        }

        // id по позиции
        @Override
        public long getItemId(int position) {
            // The position doubles as the row id, so ids are only stable while the list is not
            // rebuilt.
            return position;
        }

        // пункт списка
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // используем созданные, но не используемые view
            View view = convertView;
            // A recycled convertView is reused, so every field, listener and checkbox state below
            // must be set again on each call.
            if (view == null) {
                view = lInflater.inflate(R.layout.callplanerscheduleplanadapter, parent, false);
            }

            // Labels are added to the values here, and values are shown with "" concatenation, so
            // a null field prints as "null". The "Scheduled time:" line shows the mobileno field.
            doctorapprovalProduct p = getProduct(position);

            // заполняем View в пункте списка данными
            ((TextView) view.findViewById(R.id.tvDescr)).setText("OWner name:"+p.name);
            ((TextView) view.findViewById(R.id.tvPrice)).setText(""+ p.price);
            ((TextView) view.findViewById(R.id.hospitalname)).setText("Shop name-"+ p.hname);
            ((TextView) view.findViewById(R.id.repname)).setText("Scheduled time:"+ p.mobileno);

            // The reportpending label opens the report-now screen for this row.
            TextView tv = (TextView) view.findViewById(R.id.reportpending);
            tv.setTypeface(tf);
            ((TextView) view.findViewById(R.id.specilist)).setText(""+ p.specialist);
            ((TextView) view.findViewById(R.id.docaddress)).setText("ADDRESS:"+ p.docaddress);
            // New click listeners capture the final position on each bind, so a recycled view
            // always acts on the row it currently shows.
            tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The product is looked up again at click time by position, not taken from the
                    // bind-time variable.
                    doctorapprovalProduct p = getProduct(position);

                    SharedPreferences reportdoctorname = getApplicationContext()
                            .getSharedPreferences("reportnowdetails", 0);
                    Editor reportdoctorname1 = reportdoctorname
                            .edit();
                    // The product's doctorid, name and price are saved under reportnowdetails as
                    // doctorid, reportdoctorname and reportdoctorid.
                    reportdoctorname1.putString("doctorid", ""
                            + p.doctorid);
                    reportdoctorname1.putString("reportdoctorname", ""
                            + p.name);
                    reportdoctorname1.putString(
                            "reportdoctorid", ""
                                    + p.price);
                    // commit writes synchronously, so reportfornowclass reads the new values when
                    // it starts.
                    reportdoctorname1.commit();

                    Intent icheck = new Intent(
                            chemistscdulescreen.this,
                            reportfornowclass.class);
                    // Report entry for this chemist; the target screen reads the reportnowdetails
                    // preferences.
                    startActivity(icheck);

                }
            });

            ((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);

            ((TextView) view.findViewById(R.id.lastreport)).setTypeface(tf);


            ((TextView) view.findViewById(R.id.lastreport)).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The last-report action stores only the id and the owner name, under the
                    // recentreport preferences.
                    doctorapprovalProduct p = getProduct(position);



                    SharedPreferences reportdoctorname = getApplicationContext()
                            .getSharedPreferences("recentreport", 0);
                    Editor reportdoctorname1 = reportdoctorname
                            .edit();
                    reportdoctorname1.putString("recentdoctorid", ""
                            + p.doctorid);
                    reportdoctorname1.putString("recentdocname", ""
                            + p.name);
                    // Written with commit before starting the next activity, so
                    // chemistviewreportschedule sees the new chemist id and name.
                    reportdoctorname1.commit();


                    // Opens the past-report view for the chemist stored just above.
                    Intent icheck = new Intent(
                            chemistscdulescreen.this,
                            chemistviewreportschedule.class);
                    startActivity(icheck);


                }
            });


            ((TextView) view.findViewById(R.id.drivingroute)).setTypeface(tf);
            //drivingroute
            ((TextView) view.findViewById(R.id.drivingroute)).setOnClickListener(new View.OnClickListener() {

                @SuppressLint("DefaultLocale")
                @Override
                public void onClick(View v) {

                    // Route needs mobileno as "lat,lon" with at least 11 characters. "12.97,77.59"
                    // has 11 and passes, while "1.2,3.4" has 7 and only shows the toast below.
                    doctorapprovalProduct p = getProduct(position);

                    // latitude,longitude

                    if(p.mobileno.length()<11){
                        // The toast uses the custom fillallfield layout. The parse-failure path
                        // below uses a plain Toast instead.
                        Context context = getApplicationContext();

                        // Create layout inflator object to inflate

                        LayoutInflater inflater = getLayoutInflater();

                        // Inflate the Layout
                        View layout = inflater
                                .inflate(R.layout.fillallfield, null);

                        TextView text = (TextView) layout
                                .findViewById(R.id.textView1);

                        text.setText("Sorry no route for this doctor...");
                        text.setTypeface(tf);
                        text.setTextColor(Color.WHITE);
                        // Create Custom Toast

                        Toast toast = new Toast(context);
                        toast.setView(layout);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(1000);
                        toast.show();
                    }else{

                        // Only the first two comma-separated parts are used; any further parts are
                        // ignored.
                        String mobnumber = p.mobileno;
                        String[] singlemobno = mobnumber.split(",");

                        Double lat;
                        Double lan;
                        try {
                            // The "" concatenation turns a null element into the text "null",
                            // which also fails to parse. Either way the catch handles it.
                            lat=Double.parseDouble(""+singlemobno[0]);
                            lan=Double.parseDouble(""+singlemobno[1]);
                        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                            // Reached when a part is not numeric, such as "abcdefghijk", or when
                            // the string has no comma, such as "12345678901", so index 1 does not
                            // exist.
                            Toast.makeText(getApplicationContext(), "Sorry no route for this doctor...", Toast.LENGTH_SHORT).show();
                            // Returns before building the map intent, so no activity is started
                            // for an unparseable value.
                            return;
                        }

                        // Locale.ENGLISH keeps "." as the decimal separator. %f prints six
                        // decimals, so 12.97 becomes 12.970000.
                        String uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%f,%f (%s)", lat,lan, "Getting doctors location...");
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                Uri.parse(uri));
                        // setClassName targets the Google Maps activity explicitly rather than
                        // letting the system choose a handler for the URI.
                        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                        startActivity(intent);

                    }



                }
            });


            // присваиваем чекбоксу обработчик
            ((CheckBox) view.findViewById(R.id.cbBox)).setOnCheckedChangeListener(myCheckChangList);
            // пишем позицию
            ((CheckBox) view.findViewById(R.id.cbBox)).setTag(position);
            // заполняем данными из товаров: в корзине или нет
            ((CheckBox) view.findViewById(R.id.cbBox)).setChecked(p.box);


            // The returned view carries the values and listeners for this position, ready for the
            // ListView to display or recycle.
            return view;
        }

        // товар по позиции
        doctorapprovalProduct getProduct(int position) {
            // The cast is valid because objects only holds doctorapprovalProduct.
            return ((doctorapprovalProduct)  getItem(position));
        }

        // содержимое корзины
        ArrayList<doctorapprovalProduct> getBox() {
            // Collects the checked products in list order. It returns an empty list when no box is
            // checked.
            ArrayList<doctorapprovalProduct> box = new ArrayList<doctorapprovalProduct>();
            for (doctorapprovalProduct p :  objects) {
                // если в корзине
                if (p.box)
                    box.add(p);
            }
            return box;
        }

        // обработчик для чекбоксов
        OnCheckedChangeListener myCheckChangList = new OnCheckedChangeListener() {
            // Reads the row index from the tag set in getView. getView sets the tag before calling
            // setChecked, so the callback fired by rebinding a recycled view writes to the row now
            // shown, not the one it showed before.
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // меняем данные товара (в корзине или нет)
                getProduct((Integer) buttonView.getTag()).box = isChecked;
            }
        };
    }


}
