/*
 * Shows one representative's doctor-visit report for a stored date. approveddoctorwwwwwwwwww reads
 * the rep id and date from the "repidtopass" preferences, requests a JSON array from the server,
 * and copies each object into parallel string arrays and header strings; its ShowAllContent then
 * builds the products list behind the ListView. doctorapprovalListAdapter draws each row from a
 * product plus the contactnumber and approval arrays at the same position, computes the distance
 * between the doctor's and the rep's coordinates, and opens a dialer or a map screen on tap.
 * deletedoc and insertrep each post the finalpincode field as pid to their own endpoint and close
 * the activity on success. All three tasks share mProgressDialog, and the arrays must be filled
 * before the adapter reads them.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Full-screen activity that owns the report list and the three network tasks; all shared state
 * lives in its fields so inner classes and callbacks can reach it.
 */
public class vistreporttynewflow extends Activity{
    ListView lvMain;
    Button done;
    /**
     * Replaced by a new adapter each time the report loads; it wraps the products list below.
     */
    doctorapprovalListAdapter boxAdapter;
    private SQLiteDatabase dataBase;
    /**
     * Sent as the pid form field by both the deletedoc and insertrep POST requests.
     */
    String finalpincode;
    /**
     * Backing list for the adapter, cleared and refilled in the same order as the parallel arrays
     * so that list position i matches array index i.
     */
    ArrayList<managerdoctorapprovalProductvisit> products = new ArrayList<managerdoctorapprovalProductvisit>();
    TextView textView1,appdr,starttime,favaritt,distan,jwwork;
    Typeface tf;
    /**
     * Asset path for the custom font that is applied to the header views, the row views and every
     * custom toast.
     */
    String fontPath="fonts/Smoolthan Bold.otf";
    /**
     * Shared by all three tasks: each onPreExecute replaces it with a new non-cancelable spinner,
     * and the network callbacks and onDestroy dismiss whichever one is current.
     */
    ProgressDialog mProgressDialog;
    /**
     * Base server URL taken from a string resource; each request appends an endpoint name such as
     * "deletedoctorapprove.php".
     */
    String mystring;
    LinearLayout doctorapproveapp;
    Animation slideUp;
    /**
     * Header summary strings rebuilt for every JSON object in the response, so after the loop they
     * hold the values of the last object only.
     */
    String urlJsonArry1,apdr,timm,lastt,jont,stattime,favr,swp,distanccce;
    String jsonResponse;
    /**
     * Parallel arrays sized to the response length; index i of each holds a field derived from the
     * i-th JSON object, and the adapter reads contactnumber and approval directly by row position.
     */
    String[] pid,pname,hospitalname,repnameby,mobilear,locaddress,specalist,contactnumber,propromo,approval;
    /**
     * Number of objects in the last response, used both to size the arrays and to bound the loop
     * that builds products.
     */
    int totallength1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super .onCreate(savedInstanceState);
        // Read before any task starts because every request URL is built by appending to this
        // value.
        mystring = this.getResources().getString(R.string.linkfo);
        // Android requires window features to be requested before content is added, so this call
        // has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Applies the slide-in transition for this screen as it opens.
        overridePendingTransition(R.anim.move_left_in_activity,
                R.anim.move_left_out_activity);
        setContentView(R.layout.newlayy);
        // Loaded once and reused for every view and toast, rather than created again per row.
        tf = Typeface.createFromAsset(getAssets(), fontPath);
        doctorapproveapp = (LinearLayout) findViewById(R.id.corrctapp);
        textView1 = (TextView) findViewById(R.id.textView1);
        lvMain = (ListView) findViewById(R.id.lvMain);
        slideUp = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_up);

        jwwork = (TextView) findViewById(R.id.jwwork);
        appdr = (TextView) findViewById(R.id.appdr);
        starttime = (TextView) findViewById(R.id.starttime);
        favaritt = (TextView) findViewById(R.id.favaritt);
        distan = (TextView) findViewById(R.id.distancee);

        jwwork.setTypeface(tf);
        appdr.setTypeface(tf);
        starttime.setTypeface(tf);
        favaritt.setTypeface(tf);
        distan.setTypeface(tf);
        textView1.setTypeface(tf);

        // Starts the report load as soon as the views exist; the list stays empty until its
        // response arrives.
        new approveddoctorwwwwwwwwww().execute("");
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing keeps it from outliving the destroyed
        // activity's window.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }


    /**
     * Posts the pid to the delete endpoint; on success it shows a confirmation toast and closes
     * the screen.
     */
    class deletedoc extends AsyncTask<String, String, String> {
        @SuppressWarnings("deprecation")
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Overwrites the shared dialog field, so any earlier dialog reference is lost here.
            mProgressDialog = new ProgressDialog(vistreporttynewflow.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
        @Override
        protected String doInBackground(String... arg0) {
            updateww();
            return null;
        }
        private void updateww() {
            // Form-encoded POST to the base URL plus the delete script; the response body is
            // ignored and any success response is treated as done.
            StringRequest postRequest = new StringRequest(Request.Method.POST,mystring+"deletedoctorapprove.php",
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response) {
                            ShowAllContent();
                        }
                    },
                    new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Builds the same custom toast layout used across this screen, with
                            // the message placed in its textView1.
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.fillallfield,null);
                            TextView text = (TextView) layout.findViewById(R.id.textView1);
                            text.setText("Problem with internet...");
                            text.setTypeface(tf);
                            text.setTextColor(Color.WHITE);
                            Toast toast = new Toast(context);
                            toast.setView(layout);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(1000);
                            toast.show();
                        }

                    }

            ){
                @Override
                protected Map<String, String> getParams()
                {
                    // getParams supplies the POST body; finalpincode is read when the request is
                    // sent, not when it is built.
                    Map<String, String>  params = new HashMap<String, String>();
                    params.put("pid", finalpincode );
                    return params;
                }
            };
            // Hands the request to the application-wide Volley queue held by AppController.
            AppController.getInstance().addToRequestQueue(postRequest);

        }

        /**
         * Success path: dismisses the spinner, shows the confirmation toast, then finish() closes
         * this activity.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.fillallfield,null);
            TextView text = (TextView) layout.findViewById(R.id.textView1);
            text.setText("Doctor approve cancelled successfully...");
            text.setTypeface(tf);
            text.setTextColor(Color.WHITE);
            Toast toast = new Toast(context);
            toast.setView(layout);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(1000);
            toast.show();
            finish();
        }

    }


    /**
     * Same flow as deletedoc but posts the pid to the attendance-approval endpoint and reports a
     * leave approval.
     */
    class insertrep extends AsyncTask<String, String, String> {
        @SuppressWarnings("deprecation")
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Replaces the shared dialog, like the other tasks do in their onPreExecute.
            mProgressDialog = new ProgressDialog(vistreporttynewflow.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
        @Override
        protected String doInBackground(String... arg0) {
            // Only builds and queues the request; the result arrives later through the listeners
            // below.
            update();
            return null;
        }
        private void update() {
            // Form-encoded POST whose response body is not read; any successful reply leads to
            // ShowAllContent.
            StringRequest postRequest = new StringRequest(Request.Method.POST,mystring+"approveattendanceforrep.php",
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response) {
                            ShowAllContent();
                        }
                    },
                    new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network failure path: shows the internet-problem toast and then
                            // dismisses the spinner so the screen can be used again.
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.fillallfield,null);
                            TextView text = (TextView) layout.findViewById(R.id.textView1);
                            text.setText("Problem with internet...");
                            text.setTypeface(tf);
                            text.setTextColor(Color.WHITE);
                            Toast toast = new Toast(context);
                            toast.setView(layout);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(1000);
                            toast.show();
                            mProgressDialog.dismiss();                        }

                    }

            ){
                @Override
                protected Map<String, String> getParams()
                {
                    // Sends the same single pid parameter as deletedoc.
                    Map<String, String>  params = new HashMap<String, String>();
                    params.put("pid", finalpincode );
                    return params;
                }
            };
            AppController.getInstance().addToRequestQueue(postRequest);

        }

        /**
         * Dismisses the spinner, confirms the approval in a toast, and closes the activity with
         * finish().
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.fillallfield,null);
            TextView text = (TextView) layout.findViewById(R.id.textView1);
            text.setText("Leave approved successfully...");
            text.setTypeface(tf);
            text.setTextColor(Color.WHITE);
            Toast toast = new Toast(context);
            toast.setView(layout);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(1000);
            toast.show();
            finish();
        }

    }


    /**
     * List adapter for the visit rows; besides its products it reads the outer contactnumber and
     * approval arrays and the outer font by position.
     */
    public class doctorapprovalListAdapter extends BaseAdapter {
        /**
         * contactParts is one field shared by every row and overwritten on each getView call, so
         * click handlers must not read it later.
         */
        Context ctx;LayoutInflater lInflater; ArrayList<managerdoctorapprovalProductvisit> objects1; String[] contactParts;
        /**
         * Stores the list itself rather than a copy, so later changes to products show up in this
         * adapter.
         */
        doctorapprovalListAdapter(Context context, ArrayList<managerdoctorapprovalProductvisit> products1) {
            ctx = context;
            objects1 = products1;
            lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        public int getCount() {
            return objects1.size();
        }
        /**
         * Position maps straight to the list index, and getItemId returns that same position.
         */
        public Object getItem(int position) {
            return objects1.get(position);
        }
        public long getItemId(int position) {
            return position;
        }
        /**
         * Reuses convertView when given one, so every visibility, text and listener set below must
         * be reset for each row, or a recycled row would keep its old state.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = lInflater.inflate(R.layout.newviewslop, parent, false);
            }
            managerdoctorapprovalProductvisit p = getProduct(position);
            ((TextView) view.findViewById(R.id.tvDescr)).setText("DR:" + p.name);
            ((TextView) view.findViewById(R.id.tvPrice)).setText("" + p.price);
            ((TextView) view.findViewById(R.id.hospitalname)).setText("" + p.hname);
            ((TextView) view.findViewById(R.id.feedback)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.mobilenoo)).setText("" + p.mobileno);
            ((TextView) view.findViewById(R.id.call)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.promotionpro)).setText("" + p.pronammme);
            ((TextView) view.findViewById(R.id.promotionpro)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.proheeading)).setTypeface(tf);


            // contactnumber is a parallel array indexed like the product list. Each entry is
            // "contact,photo", where photo is a .jpg file name or "NONAME". So contactParts[0] is the
            // number and contactParts[1] the photo marker.
            contactParts= contactnumber[position].split(",");
            // keep this row's contact for its own call button
            final String[] rowContact = contactParts;
            // A number shorter than five characters hides the call button: "123" is hidden, while
            // "9876543210" shows it.
            if (contactParts[0].length()<5){
                ((TextView) view.findViewById(R.id.call)).setVisibility(View.GONE);
            }else{
                ((TextView) view.findViewById(R.id.call)).setVisibility(View.VISIBLE);
            }

            // The seeen view is shown only when the photo marker is not a .jpg name, which in
            // practice means the "NONAME" marker set during loading.
            if (contactParts[1].endsWith(".jpg")){
                ((TextView) view.findViewById(R.id.seeen)).setVisibility(View.GONE);
            }else{
                ((TextView) view.findViewById(R.id.seeen)).setVisibility(View.VISIBLE);
            }
            ((TextView) view.findViewById(R.id.call)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks the length again at tap time using the copy captured for this row,
                    // not the shared contactParts field.
                    if (rowContact[0].length()<5){
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.fillallfield,null);
                        TextView text = (TextView) layout.findViewById(R.id.textView1);
                        text.setText("INVALID MOBILE NUMBER");
                        text.setTypeface(tf);
                        text.setTextColor(Color.WHITE);
                        Toast toast = new Toast(context);
                        toast.setView(layout);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(1000);
                        toast.show();
                    }else{
                        // ACTION_CALL dials directly without a confirmation step, which on Android
                        // needs the CALL_PHONE permission.
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:"+rowContact[0]));
                        startActivity(callIntent);
                    }

                }
            });


            ((TextView) view.findViewById(R.id.feedback)).setPaintFlags(((TextView) view.findViewById(R.id.feedback)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // Only the exact string "0" counts as not approved; any other value, including an
            // empty one, shows the approved text.
            if (approval[position].equals("0")){
                ((TextView) view.findViewById(R.id.repname)).setText("Visit not approved.");
            }else{
                ((TextView) view.findViewById(R.id.repname)).setText("Visit approved.");
            }
            ((TextView) view.findViewById(R.id.docaddress)).setText(""+p.docaddress);
            ((TextView) view.findViewById(R.id.specilist)).setText(""+p.specialist);
            ((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.reportvi)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.showkm)).setTypeface(tf);

            // The distance label is shown only for store ids "1" and "38"; the default "0", used
            // when no value is stored, hides it.
            SharedPreferences getPrefs = getApplicationContext().getSharedPreferences("logcheck",0);
            String storeId = getPrefs.getString("storeid", "0");
            if (storeId.equals("1")){
                ((TextView) view.findViewById(R.id.showkm)).setVisibility(View.VISIBLE);
            }else if (storeId.equals("38")){
                ((TextView) view.findViewById(R.id.showkm)).setVisibility(View.VISIBLE);
            }else{
                ((TextView) view.findViewById(R.id.showkm)).setVisibility(View.GONE);
            }

            // These checks expect p.repname to carry the four-part coordinate string built at load
            // time. An empty or zero coordinate at either end, or an empty inner one, skips the
            // distance maths and shows 0 KM.
            if (p.repname.startsWith(",,")){
                ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
                ((TextView) view.findViewById(R.id.showkm)).setText("0 KM");
            }else if (p.repname.startsWith("0,")){
                ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
                ((TextView) view.findViewById(R.id.showkm)).setText("0 KM");
            }else if (p.repname.endsWith(",0")){
                ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
                ((TextView) view.findViewById(R.id.showkm)).setText("0 KM");
            }else if (p.repname.startsWith("0.0,")){
                ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
                ((TextView) view.findViewById(R.id.showkm)).setText("0 KM");
            }else if (p.repname.endsWith(",0.0")){
                ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
                ((TextView) view.findViewById(R.id.showkm)).setText("0 KM");
            }else if (p.repname.endsWith(",") || p.repname.contains(",,")){
                ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
                ((TextView) view.findViewById(R.id.showkm)).setText("0 KM");
            }else{
                // Reached only when none of the empty or zero patterns matched. All four parts
                // are read as numbers, in the order doctor latitude, doctor longitude, rep
                // latitude, rep longitude. If any part does not parse, all four stay at zero.
                String[] separated = p.repname.split(",");
                // Defaults of zero are kept if parsing fails, giving a distance of 0 between two
                // points at 0,0.
                double dr_lat = 0, rep_lat = 0, dr_long = 0, rep_long = 0;
                // Parsing happens in place of the string checks above; text such as "abc" in any
                // part reaches the catch below.
                try {
                    dr_lat = Double.parseDouble(separated[0]);
                    rep_lat = Double.parseDouble(separated[2]);
                    String dr_long1 = separated[1];
                    String rep_long1 = separated[3];
                    dr_long = Double.parseDouble(dr_long1);
                    rep_long = Double.parseDouble(rep_long1);
                } catch (NumberFormatException e) {
                    // Resets all four values, including any that had already parsed, so a
                    // half-parsed row yields a distance of zero.
                    dr_lat = 0; rep_lat = 0; dr_long = 0; rep_long = 0;
                }

                // haversine distance in km between doctor and rep positions
                double dLat = Math.toRadians(rep_lat - dr_lat);
                // Both deltas are in radians, because Math.sin and Math.cos take radians.
                double dLong = Math.toRadians(rep_long - dr_long);
                // a is the haversine term; both latitudes enter through cosines, so the longitude
                // gap counts for less far from the equator.
                double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                        + Math.cos(Math.toRadians(dr_lat)) * Math.cos(Math.toRadians(rep_lat))
                        * Math.sin(dLong / 2) * Math.sin(dLong / 2);
                // 6371 is the mean Earth radius in km; for a one-degree latitude gap at the same
                // longitude this gives about 111.19 km.
                double dDistance = 6371 * (2 * Math.asin(Math.sqrt(a)));


                // The "####" pattern has no fraction digits, so values are rounded to whole
                // numbers with DecimalFormat's default half-even rounding.
                DecimalFormat newFormat = new DecimalFormat("####");
                // kmInDec holds the whole distance in metres. For 1.4 km it is 1400 while kmm is
                // "1.40".
                int kmInDec =  Integer.valueOf(newFormat.format(dDistance*1000));
                Integer.valueOf(newFormat.format(dDistance % 1000));
                // Locale.US forces a dot decimal separator, so the string can be parsed back by
                // Float.parseFloat below in any device locale.
                String kmm = String.format(Locale.US, "%.2f", dDistance);

                // The distance rounded to whole km: 0.4 km gives 0 and keeps the normal
                // background, while 0.7 km gives 1 and switches to the red one.
                int roundedKm = Integer.valueOf(newFormat.format(dDistance));
                if (roundedKm<1){
                    ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
                }else{
                    ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.redreport);
                }
                // Reparses the two-decimal text, so the comparison below uses the same rounded
                // value the label shows.
                Float distanceKm = Float.valueOf(Float.parseFloat(kmm));
                // Below 100 km the label shows both units, e.g. "1.40 KM 1400 Meter"; from 100 km
                // up a fixed small text is shown instead.
                if (distanceKm<100){
                    ((TextView) view.findViewById(R.id.showkm)).setText(kmm+" KM "+kmInDec+" Meter");
                }else{
                    ((TextView) view.findViewById(R.id.showkm)).setText("0.01 KM 0 Meter");
                }
            }

            ((TextView) view.findViewById(R.id.showkm)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks the product up again at tap time by the position this row was bound
                    // with.
                    managerdoctorapprovalProductvisit p = getProduct(position);
                    // A leading ",," means the doctor's coordinates are empty; the tap can still
                    // show the rep's own position if that is present.
                    if (p.repname.startsWith(",,")){
                        // The limit of -1 keeps trailing empty strings, so ",,12.9," splits into
                        // four parts and index 3 exists even when the rep longitude is empty.
                        String[] separated = p.repname.split(",", -1);
                        String repLongitude = separated[3];
                        // A blank, zero or empty rep longitude means there is nothing to plot.
                        if (repLongitude.equals(" ") || repLongitude.equals("0") || repLongitude.equals("0.0") || repLongitude.equals("")){
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.fillallfield,null);
                            TextView text = (TextView) layout.findViewById(R.id.textView1);
                            text.setText("NO PLOTTING TO SHOW");
                            text.setTypeface(tf);
                            text.setTextColor(Color.WHITE);
                            Toast toast = new Toast(context);
                            toast.setView(layout);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(1000);
                            toast.show();
                        }else{
                            // commit() writes synchronously, so the rep coordinates are stored
                            // before the plotting screen starts and reads them.
                            SharedPreferences userDetails = getApplicationContext().getSharedPreferences("offlineplot", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = userDetails.edit();
                            edit.putString("offlinereplat",separated[2]);
                            edit.putString("offlinereplong",separated[3]);
                            edit.commit();
                            // Opens the plotting screen for the rep's position alone, which it
                            // reads from the "offlineplot" preferences.
                            Intent intent = new Intent(vistreporttynewflow.this, userofflineploting.class);
                            startActivity(intent);
                        }
                    }else if (p.repname.startsWith("0,")){
                        // Split with -1 again so that an empty last part still gives a fourth
                        // element.
                        String[] separated = p.repname.split(",", -1);
                        String repLongitude = separated[3];
                        if (repLongitude.equals(" ") || repLongitude.equals("0") || repLongitude.equals("0.0") || repLongitude.equals("")){
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.fillallfield,null);
                            TextView text = (TextView) layout.findViewById(R.id.textView1);
                            text.setText("NO PLOTTING TO SHOW");
                            text.setTypeface(tf);
                            text.setTextColor(Color.WHITE);
                            Toast toast = new Toast(context);
                            toast.setView(layout);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(1000);
                            toast.show();
                        }else {
                            // Same hand-off as the empty-doctor case: only the rep latitude and
                            // longitude are stored.
                            SharedPreferences userDetails = getApplicationContext().getSharedPreferences("offlineplot", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = userDetails.edit();
                            edit.putString("offlinereplat", separated[2]);
                            edit.putString("offlinereplong", separated[3]);
                            edit.commit();
                            Intent intent = new Intent(vistreporttynewflow.this, userofflineploting.class);
                            startActivity(intent);
                        }
                    }  else if (p.repname.endsWith(",0")){
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.fillallfield,null);
                        TextView text = (TextView) layout.findViewById(R.id.textView1);
                        text.setText("NO PLOTTING TO SHOW");
                        text.setTypeface(tf);
                        text.setTextColor(Color.WHITE);
                        Toast toast = new Toast(context);
                        toast.setView(layout);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(1000);
                        toast.show();

                    }else if (p.repname.startsWith("0.0,")){
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.fillallfield,null);
                        TextView text = (TextView) layout.findViewById(R.id.textView1);
                        text.setText("NO PLOTTING TO SHOW");
                        text.setTypeface(tf);
                        text.setTextColor(Color.WHITE);
                        Toast toast = new Toast(context);
                        toast.setView(layout);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(1000);
                        toast.show();
                    }else if (p.repname.endsWith(",0.0")){
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.fillallfield,null);
                        TextView text = (TextView) layout.findViewById(R.id.textView1);
                        text.setText("NO PLOTTING TO SHOW");
                        text.setTypeface(tf);
                        text.setTextColor(Color.WHITE);
                        Toast toast = new Toast(context);
                        toast.setView(layout);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(1000);
                        toast.show();
                    }else if (p.repname.endsWith(",") || p.repname.contains(",,")){
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.fillallfield,null);
                        TextView text = (TextView) layout.findViewById(R.id.textView1);
                        text.setText("NO PLOTTING TO SHOW");
                        text.setTypeface(tf);
                        text.setTextColor(Color.WHITE);
                        Toast toast = new Toast(context);
                        toast.setView(layout);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(1000);
                        toast.show();
                    }
                    else{
                        String[] separated = p.repname.split(",");
                        // All four values are stored as strings under "dcreplatlong" for
                        // MapsActivity, in the same doctor-then-rep order as the string they come
                        // from.
                        SharedPreferences userDetails = getApplicationContext().getSharedPreferences("dcreplatlong", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = userDetails.edit();
                        edit.putString("doclat", separated[0]);
                        edit.putString("doclong", separated[1]);
                        edit.putString("replat", separated[2]);
                        edit.putString("replong", separated[3]);
                        edit.commit();
                        Intent intent = new Intent(vistreporttynewflow.this, MapsActivity.class);
                        startActivity(intent);
                    }


                }
            });




            ((TextView) view.findViewById(R.id.hospitalname)).setPaintFlags(((TextView) view.findViewById(R.id.hospitalname)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            // заполняем флажок
            CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
            // The listener is attached before setChecked, and it reads the tag, so the tag must be
            // set before the state changes.
            cbBuy.setOnCheckedChangeListener(myCheckChangList);
            // Setting the tag before setChecked makes any change fire for this row's position, not
            // the position a recycled view was last bound to.
            cbBuy.setTag(position);
            // Restores the stored state, so the checkbox of a recycled row shows this product's
            // selection.
            cbBuy.setChecked(p.box);
            return view;
        }

        /**
         * Casts the list entry from getItem; the position has to be inside the list bounds.
         */
        managerdoctorapprovalProductvisit getProduct(int position) {
            return ((managerdoctorapprovalProductvisit) getItem(position));
        }

        /**
         * Returns the checked products in list order, or an empty list when none is checked.
         */
        ArrayList<managerdoctorapprovalProductvisit> getBox() {
            ArrayList<managerdoctorapprovalProductvisit> box = new ArrayList<managerdoctorapprovalProductvisit>();
            for (managerdoctorapprovalProductvisit p : objects1) {
                if (p.box)
                    box.add(p);
            }
            return box;
        }

        /**
         * One listener is shared by all rows; the row is found from the Integer tag set in
         * getView.
         */
        CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Writes the new state straight into the product object, so it survives scrolling
                // and view reuse.
                getProduct((Integer) buttonView.getTag()).box = isChecked;
            }
        };
    }
    int mLastFirstVisibleItem = 0;
    boolean mIsScrollingUp;



    /**
     * Loads the visit report for the stored rep and date, fills the parallel arrays and hands off
     * to ShowAllContent.
     */
    class approveddoctorwwwwwwwwww extends AsyncTask<String, String, String> {
        @SuppressWarnings("deprecation")
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the shared blocking spinner until a response or error callback dismisses it.
            mProgressDialog = new ProgressDialog(vistreporttynewflow.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
        @Override
        protected String doInBackground(String... arg0) {

            // The rep id and report date come from the "repidtopass" preferences; if either is
            // missing, "0" is sent in its place.
            SharedPreferences getPrefs = getApplicationContext().getSharedPreferences("repidtopass",0);
            String repid = getPrefs.getString("repid", "0");
            String repdate = getPrefs.getString("repdate", "0");


                // GET URL built from the base plus the two query parameters, e.g. base +
                // "newdisplayvisit21.php?wp_rep_id=12&reporteddate=<date>".
                urlJsonArry1 = mystring+"newdisplayvisit21.php?wp_rep_id="+repid+"&reporteddate="+repdate;
            // Logs the final URL to standard output.
            System.out.println("------>" + urlJsonArry1);



            try {

                // A Volley JSON array GET; both listeners below run when the queue delivers the
                // result, after doInBackground has already returned.
                JsonArrayRequest movieReq = new JsonArrayRequest(urlJsonArry1,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                try {
                                    // Parsing json array response
                                    // loop through each json object
                                    jsonResponse = "";
                                    // All ten arrays get this exact length, so every index the
                                    // adapter later reads has been written by the loop below.
                                    totallength1 = response.length();
                                    pid = new String[totallength1];
                                    pname = new String[totallength1];
                                    hospitalname = new String[totallength1];
                                    repnameby = new String[totallength1];
                                    mobilear = new String[totallength1];
                                    locaddress = new String[totallength1];
                                    specalist = new String[totallength1];
                                    contactnumber = new String[totallength1];
                                    propromo = new String[totallength1];
                                    approval = new String[totallength1];
                                    for (int i = 0; i < response.length(); i++) {
                                        JSONObject person = (JSONObject) response.get(i);
                                        Integer.parseInt(person.getString("doccount"));
                                        Integer.parseInt(person.getString("undrcount"));
                                        String wp_id = person.getString("wp_id");
                                        String doctor_name = person.getString("doctor_name")+"("+person.getString("doc_pincode")+")";
                                        // Start and end times are kept in fields, so after the
                                        // loop only the last object's times remain.
                                        timm = person.getString("start_time");
                                        lastt = person.getString("end_time");
                                        // The joint-work count goes into the header line built in
                                        // ShowAllContent.
                                        jont ="JWD ("+person.getString("jwe")+")";
                                        swp ="";
                                        // Approved and unapproved doctor counts, formatted for the
                                        // header.
                                        apdr =("APP-DR ("+person.getString("doccount")+"), UN-DR("+person.getString("undrcount")+")");
                                        stattime =("ST ("+timm+"), ET ("+lastt+")");
                                        favr =(" FAV("+person.getString("favour")+"), ACTUAL POB("+person.getString("pob")+"), FAV POB("+person.getString("pobfav")+")");
                                        // Counts of visits at 0 km and above 0.50 km, shown as one
                                        // header line.
                                        distanccce =("0 KM ("+person.getString("lesskmcount")+"), ABOVE 0.50 KM("+person.getString("highkmcount")+")");
                                        // doctor_name always ends with "(pincode)", so it has at
                                        // least four characters and the charAt(2) check below
                                        // always has a character to read.
                                        String datwe = doctor_name;
                                        // A "Dr" prefix and a non-letter drop the first three
                                        // characters, so "Dr.X(123)" becomes "X(123)".
                                        if (datwe.startsWith("Dr") && !Character.isLetter(datwe.charAt(2))){
                                            // Drops the first three characters, e.g. "Dr " or
                                            // "Dr.", and keeps the rest, including the pincode
                                            // suffix.
                                            datwe = datwe.substring(3,datwe.length());
                                        }
                                        String Hosss = person.getString("doc_hospital_clinic_name");
                                        // A name shorter than two characters, including an empty
                                        // one, is replaced by a placeholder.
                                        if (Hosss.length()<2){
                                            Hosss = "NO HOSPITAL NAME";
                                        }
                                        String jointworkby = person.getString("jointworkby");
                                        String jointWorkText="";
                                        String sh ="";
                                        // "0" or an empty value means no joint work, and the text
                                        // stays empty.
                                        if (jointworkby.equals("0") || jointworkby.equals("")){
                                            jointWorkText = "";
                                        }else {
                                            if (jointworkby.contains(",")) {
                                                // Each id in the comma list is matched against every
                                                // row of the local manager table, in list order.
                                                String[] separated = jointworkby.split(",");
                                                for (int j = 0; j < separated.length; j++) {
                                                    // Opens a helper and database for each id and closes
                                                    // both at the end of each pass.
                                                    managersynclocalsqlite managersynclocalsqlite = new managersynclocalsqlite(vistreporttynewflow.this);
                                                    dataBase = managersynclocalsqlite.getWritableDatabase();
                                                    Cursor cursor = dataBase.rawQuery("SELECT * FROM managersynclitetable", null);
                                                    if(cursor.moveToFirst()){
                                                        do {
                                                            if (cursor.getString(cursor.getColumnIndex("managerid")).equals(separated[j])){
                                                                // Every matching row adds ",name", so sh starts with
                                                                // a comma; ids "5,7" with names A and B give ",A,B".
                                                                sh = sh+","+cursor.getString(cursor.getColumnIndex("managername"));

                                                            }
                                                        }while (cursor.moveToNext());
                                                    }
                                                    cursor.close();
                                                    dataBase.close();
                                                }
                                                // Under three characters, e.g. empty when no id
                                                // matched, the text is used as it is, without the
                                                // prefix.
                                                if (sh.length()<3){
                                                    jointWorkText =sh;
                                                }else{
                                                    // substring(1) drops the leading comma: ",A,B"
                                                    // becomes "(Joint work with A,B)".
                                                    jointWorkText = "(Joint work with "+sh.substring(1,sh.length())+")";
                                                }

                                            }else{
                                                // unmatched ids are shown as they are
                                                jointWorkText = jointworkby;
                                                // A single id is looked up the same way, in one pass
                                                // over the local table.
                                                managersynclocalsqlite managersynclocalsqlite = new managersynclocalsqlite(vistreporttynewflow.this);
                                                dataBase = managersynclocalsqlite.getWritableDatabase();
                                                Cursor cursor = dataBase.rawQuery("SELECT * FROM managersynclitetable", null);
                                                if(cursor.moveToFirst()){
                                                    do {
                                                        // After the first match jointWorkText no longer equals the
                                                        // id, so later rows cannot match and the first
                                                        // matching name wins.
                                                        if (cursor.getString(cursor.getColumnIndex("managerid")).equals(jointWorkText)){
                                                            jointWorkText ="(Joint work with "+cursor.getString(cursor.getColumnIndex("managername"))+")";
                                                        }
                                                    }while (cursor.moveToNext());
                                                }
                                                cursor.close();
                                                dataBase.close();

                                            }
                                        }



                                        String drunavailablereason="";
                                        // "0" keeps the reason as it is; any other value appends
                                        // the doctor-unavailable marker.
                                        if (person.getString("drunavailable").equals("0")){
                                            drunavailablereason =person.getString("drunavailablereason");
                                        }else{
                                            drunavailablereason =person.getString("drunavailablereason")+"(DR UNAVAILABLE AT THIS CALL)";
                                        }
                                        // Builds the four-part string "doctor lat,doctor long,rep
                                        // lat,rep long", e.g. "12.9,77.5,12.91,77.52"; empty or
                                        // zero fields produce the ",," or "0," patterns the
                                        // adapter checks.
                                        String repnamebx = person.getString("dr_latitude")+","+person.getString("dr_longitude")+","+person.getString("latitude")+","+person.getString("longitude");
                                        // Multi-line detail text: the joint-work note, then the
                                        // reported date and time.
                                        String locaddxu = jointWorkText+"\nReported date:"+person.getString("reporteddate")+"\nReported time:"+person.getString("reportedtime");
                                        // Specialist, qualification, address and POB value are
                                        // joined into one block for the row.
                                        String reqqid = "SPECIALIST : "+person.getString("doc_specilist_id")+"\nQUALIFICATION : "+person.getString("doc_qualification")+
                                                "\nAddress : "+person.getString("doctor_addrs")+"\nPOB VALUE : "+person.getString("pobvalue");
                                        String promotionpro = person.getString("product_promo");


                                        pname[i] = datwe;
                                        pid[i] = wp_id;
                                        hospitalname[i] = Hosss;
                                        repnameby[i] = repnamebx;
                                        locaddress[i] = locaddxu;
                                        mobilear[i] = drunavailablereason;
                                        specalist[i] = reqqid;
                                        propromo[i] = promotionpro;
                                        // Stored as the raw string; the adapter compares it only
                                        // against "0".
                                        approval[i] = person.getString("leaveapprovedbymanager");
                                        String appph = person.getString("visitcardclinicphoto");
                                        // Anything that is not a .jpg name becomes "NONAME", so
                                        // the second field is never empty and the adapter's
                                        // contactParts[1] always exists.
                                        if (!appph.endsWith(".jpg")){
                                            appph ="NONAME";
                                        }
                                        // The stored entry is "number,photo", e.g.
                                        // "9876543210,NONAME".
                                        contactnumber[i] = person.getString("doc_contact_no")+","+appph;
                                    }
                                    // An empty response shows a no-appointment toast, dismisses
                                    // the spinner and closes the screen without building a list.
                                    if (totallength1==0){
                                        Context context = getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View layout = inflater.inflate(R.layout.fillallfield,null);
                                        TextView text = (TextView) layout.findViewById(R.id.textView1);
                                        text.setText("NO APPOINTMENT HAS BEEN SEEN FOR THIS DATE");
                                        text.setTypeface(tf);
                                        text.setTextColor(Color.WHITE);
                                        Toast toast = new Toast(context);
                                        toast.setView(layout);
                                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                                        toast.setDuration(1000);
                                        toast.show();
                                        mProgressDialog.dismiss();
                                        finish();
                                    }else{
                                        // Hands off to ShowAllContent only when there is at least
                                        // one visit.
                                        ShowAllContent();
                                    }



                                } catch (JSONException e) {
                                    // A missing or wrongly typed JSON field shows the
                                    // internet-problem toast and dismisses the spinner, so the
                                    // list is not built.
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View layout = inflater.inflate(R.layout.fillallfield,null);
                                    TextView text = (TextView) layout.findViewById(R.id.textView1);
                                    text.setText("Problem with internet...");
                                    text.setTypeface(tf);
                                    text.setTextColor(Color.WHITE);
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

                        // A network or HTTP failure shows the same toast and dismisses the
                        // spinner; the activity stays open with an empty list.
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.fillallfield,null);
                        TextView text = (TextView) layout.findViewById(R.id.textView1);
                        text.setText("Problem with internet...");
                        text.setTypeface(tf);
                        text.setTextColor(Color.WHITE);
                        Toast toast = new Toast(context);
                        toast.setView(layout);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(1000);
                        toast.show();

                        mProgressDialog.dismiss();
                    }
                });
                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(movieReq);
            } catch (Exception e) {
                // Catches failures while building or queuing the request; they are only printed,
                // and the spinner stays up.
                System.out.println("Exception : " + e.getMessage());
            }

            return null;
        }

        /**
         * Fills the header views and rebuilds the list from the arrays written by the response
         * handler.
         */
        private void ShowAllContent() {


            // The joint-work line groups the header summaries, all taken from the last JSON
            // object.
            jwwork.setText( jont+"\n"+stattime+","+distanccce+","+ apdr+","+ favr  );
            appdr.setText(apdr);
            starttime.setText(stattime);
            favaritt.setText(favr);
            distan.setText(distanccce);


            mProgressDialog.dismiss();
            // Clearing first keeps rows from being added twice if this runs again.
            products.clear();
            for (int i=0;i<totallength1;i++){
                // One product per array index; the argument order must match the
                // managerdoctorapprovalProductvisit constructor, and every checkbox starts
                // unchecked.
                products.add(new managerdoctorapprovalProductvisit("" + pname[i], "" + pid[i], "" + hospitalname[i], "" + mobilear[i], "" + repnameby[i], "" + locaddress[i], "" + specalist[i],"" + propromo[i], R.drawable.ic_launcher, false));
            }
            // A fresh adapter is created over the rebuilt list and then set on the ListView.
            boxAdapter = new doctorapprovalListAdapter(vistreporttynewflow.this, products);
            boxAdapter.notifyDataSetChanged();
            // присваиваем адаптер списку
            lvMain.setAdapter(boxAdapter);



        }

    }
}
