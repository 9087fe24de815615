/*
 * Shows a sales rep's dashboard: each time the fragment resumes it fetches a JSON array of
 * counters for the rep id stored in the "logcheck" preferences, copies the values into string
 * fields and writes them into the styled TextViews. Both AsyncTask subclasses only queue Volley
 * requests from doInBackground, so the work finishes in Volley callbacks. Those callbacks check
 * getActivity() first and dismiss the shared mProgressDialog. When the response's "expensesswe"
 * value is "0" and the stored "storeid" matches the rep id, a modal dialog asks for today's work
 * type. insertrep POSTs the chosen type and then shows a confirmation toast.
 */
package com.lannobex.in;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MercuryFragment extends Fragment {
    /**
     * Shared by both tasks and onDestroy; each task's onPreExecute puts a new spinner here, and
     * the Volley callbacks or ShowAllContent dismiss it.
     */
    ProgressDialog mProgressDialog;
    private Calendar cal;
    private int day;
    private int month;
    private int year;
    private String jsonResponse;
    TextView totaldoctor,totalunapproveddoctor,overallreport,approveddocheading,unapproveddocheading,pendingheading,visitedheading
            ,pendingheadingch,visitedheadingch,totalheading,totalheadingch,pobbookingheading,pendingpob,approvedpob,deliveredpob,pendingpobcount,approvedpobcount,deliveredpobcount
            ,doctorcount,totaldoctorheading,visitedcount,pendingcount,pendingcountch,visitedcountch,totaldoctorcount,totalchemistheading,chemistheading,todays,totalapproveddoctor,totalappdoctorcount,totalunappdoctorcount;
    /**
     * Latest dashboard values exactly as the server sent them; they start as "0" so the "0"
     * comparisons in ShowAllContent have a value even when a response held no objects. fontPath is
     * the asset path of the typeface used on every bound view and every toast.
     */
    String total="0",visited="0",pending="0",doctorvisit="0",appcountinstring="0",unappcountinstring="0" ,totalch="0",visitedch="0" ,pendingch="0" ;    String fontPath = "fonts/Smoolthan Bold.otf";
    TextView totalcount,appcount,unappcount,totalcountch;
    Typeface tf;
    /**
     * Number of objects in the most recent dashboard response.
     */
    int totallength1=0;
    String sMemberID;
    /**
     * Set by the work-type dialog buttons just before insertrep runs, and read in its getParams
     * when Volley builds the POST body.
     */
    String expensesstring,reasonstring;
    /**
     * Pending, approved and delivered POB counts from the response; the pending one also decides
     * whether pendingpobcount blinks.
     */
    String pendingpo="0",approvedpo="0",deliveredpo="0";
    /**
     * Chemist list counts from the response; unlike the other values they start as null until a
     * response has been parsed.
     */
    String chemstlisttotal;
    String chemistlistunapproved;
    String chemistlistupdated;
    String datetoserver;
    /**
     * Holds the "expensesswe" value; only the exact text "0" lets ShowAllContent open the
     * work-type prompt.
     */
    String expensesescheck;


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout params are not resolved against
        // the container; Fragment attaches the returned view itself.
        View toReturn = inflater.inflate(
                R.layout.first, null);

        // Loaded on each view creation; Typeface.createFromAsset throws a RuntimeException if the
        // font asset cannot be found, which would fail onCreateView.
        tf = Typeface.createFromAsset(getActivity().getAssets(), fontPath);

        totalheading= (TextView)toReturn.findViewById(R.id.totalheading);
        totalheading.setTypeface(tf);

        totaldoctor= (TextView)toReturn.findViewById(R.id.doctorheading);
        totaldoctor.setTypeface(tf);



        totalcount= (TextView)toReturn.findViewById(R.id.totalcount);
        totalcount.setTypeface(tf);

        doctorcount= (TextView)toReturn.findViewById(R.id.doctorcount);
        doctorcount.setTypeface(tf);

        overallreport= (TextView)toReturn.findViewById(R.id.overallreport);
        overallreport.setTypeface(tf);

        approveddocheading= (TextView)toReturn.findViewById(R.id.approveddoctor);
        approveddocheading.setTypeface(tf);

        appcount= (TextView)toReturn.findViewById(R.id.appdoctorcount);
        appcount.setTypeface(tf);

        unappcount= (TextView)toReturn.findViewById(R.id.unappdoctorcount);
        unappcount.setTypeface(tf);



        chemistheading= (TextView)toReturn.findViewById(R.id.chemistheading);
        chemistheading.setTypeface(tf);



        totalheadingch= (TextView)toReturn.findViewById(R.id.totalheadingch);
        totalheadingch.setTypeface(tf);

        pendingheadingch= (TextView)toReturn.findViewById(R.id.pendingheadingch);
        pendingheadingch.setTypeface(tf);

        visitedheadingch= (TextView)toReturn.findViewById(R.id.visitedheadingch);
        visitedheadingch.setTypeface(tf);

        unapproveddocheading= (TextView)toReturn.findViewById(R.id.unapproveddoctor);
        unapproveddocheading.setTypeface(tf);

        visitedheading= (TextView)toReturn.findViewById(R.id.visitedheading);
        visitedheading.setTypeface(tf);

        pendingheading= (TextView)toReturn.findViewById(R.id.pendingheading);
        pendingheading.setTypeface(tf);


        visitedcount= (TextView)toReturn.findViewById(R.id.visitedcount);
        visitedcount.setTypeface(tf);

        pendingcount= (TextView)toReturn.findViewById(R.id.pendingcount);
        pendingcount.setTypeface(tf);


        totalcountch= (TextView)toReturn.findViewById(R.id.totalcountch);
        totalcountch.setTypeface(tf);

        pendingcountch= (TextView)toReturn.findViewById(R.id.pendingcountch);
        pendingcountch.setTypeface(tf);

        visitedcountch= (TextView)toReturn.findViewById(R.id.visitedcountch);
        visitedcountch.setTypeface(tf);

        todays= (TextView)toReturn.findViewById(R.id.todays);
        todays.setTypeface(tf);

        pobbookingheading= (TextView)toReturn.findViewById(R.id.pobbookingheading);
        pobbookingheading.setTypeface(tf);

        pendingpob= (TextView)toReturn.findViewById(R.id.pendingpob);
        pendingpob.setTypeface(tf);

        approvedpob= (TextView)toReturn.findViewById(R.id.approvedpob);
        approvedpob.setTypeface(tf);

        deliveredpob= (TextView)toReturn.findViewById(R.id.deliveredpob);
        deliveredpob.setTypeface(tf);


        pendingpobcount= (TextView)toReturn.findViewById(R.id.pendingpobcount);
        pendingpobcount.setTypeface(tf);

        approvedpobcount= (TextView)toReturn.findViewById(R.id.approvedpobcount);
        approvedpobcount.setTypeface(tf);

        deliveredpobcount= (TextView)toReturn.findViewById(R.id.deliveredpobcount);
        deliveredpobcount.setTypeface(tf);


        totalchemistheading= (TextView)toReturn.findViewById(R.id.totalchemistheading);
        totalchemistheading.setTypeface(tf);

        totalapproveddoctor= (TextView)toReturn.findViewById(R.id.totalapproveddoctor);
        totalapproveddoctor.setTypeface(tf);

        totaldoctorheading= (TextView)toReturn.findViewById(R.id.totaldoctorheading);
        totaldoctorheading.setTypeface(tf);

        totalunapproveddoctor= (TextView)toReturn.findViewById(R.id.totalunapproveddoctor);
        totalunapproveddoctor.setTypeface(tf);

        totalappdoctorcount = (TextView)toReturn.findViewById(R.id.totalappdoctorcount);
        totalappdoctorcount.setTypeface(tf);

        totaldoctorcount = (TextView)toReturn.findViewById(R.id.totaldoctorcount);
        totaldoctorcount.setTypeface(tf);

        totalunappdoctorcount = (TextView)toReturn.findViewById(R.id.totalunappdoctorcount);
        totalunappdoctorcount.setTypeface(tf);


        return toReturn;
    }

    @Override
    public void onResume() {
        // Listeners are attached on every resume; setOnClickListener replaces any earlier listener
        // on the same view, so they do not pile up.
        super.onResume();
        appcount.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Mode 0 is MODE_PRIVATE; commit() writes synchronously, so "docappoid" is stored
                // before the next activity starts.
                SharedPreferences.Editor editor = getActivity().getApplicationContext().getSharedPreferences("docappo", 0).edit();
                editor.putString("docappoid", "1");
                editor.commit();
                // Copies the logged-in rep id ("id" in "logcheck", default "0") into "repidd" of
                // the "docapposss" preferences before starting managerappdoctorlistt.
                getActivity().getApplicationContext().getSharedPreferences("docapposss", 0).edit().putString("repidd",
                        getActivity().getApplicationContext().getSharedPreferences("logcheck", 0).getString("id", "0")).commit();
                Intent _ob = new Intent(getActivity(), managerappdoctorlistt.class);
                startActivity(_ob);
            }
        });
        unappcount.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only records "2" under "docappoid"; unlike the approved count it starts no
                // activity.
                SharedPreferences.Editor editor = getActivity().getApplicationContext().getSharedPreferences("docappo", 0).edit();
                editor.putString("docappoid", "2");
                editor.commit();
            }
        });
        doctorcount.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });
        totalcount.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

            }
        });
        visitedcount.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });
        pendingcount.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

            }
        });
        visitedcount.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });

        String url = "";

        // A new load runs on every resume, so returning from managerappdoctorlistt or from another
        // app reloads all counts.
        new viewhomeworkretrieve().execute(url);

    }

    @Override
    public void onDestroy() {
        // A spinner can still be up here, because both tasks' callbacks return early once
        // getActivity() is null and would then never dismiss it.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Loads the dashboard: onPreExecute shows a blocking spinner, doInBackground queues a
     * JsonArrayRequest and returns null, and the response listener fills the fields and calls
     * ShowAllContent.
     */
    class viewhomeworkretrieve extends AsyncTask<String, String, String> {



        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                // A task starts on every resume, so an earlier spinner may still be showing; it is
                // dismissed before the field is replaced so it does not stay on screen with no
                // reference left to close it.
                mProgressDialog.dismiss();
            }
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancelable, so the user waits until a Volley callback or ShowAllContent
            // dismisses it.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... param) {


            // The rep id is read from "id" in the "logcheck" preferences, falling back to "0", and
            // appended as the wp_rep_id query parameter.
            String url = "http://portal.example/androidfiles/dashboardforrep.php?wp_rep_id="
                    +getActivity().getApplicationContext().getSharedPreferences("logcheck", 0).getString("id", "0");

            try {


                JsonArrayRequest mArrayRequest = new JsonArrayRequest(url,
                        new Response.Listener<JSONArray>()
                        {
                            @Override
                            public void onResponse(JSONArray response)
                            {
                                // Volley can answer after the fragment is detached; the
                                // getActivity() calls below would otherwise fail on a null
                                // activity.
                                if (getActivity() == null) return;


                                jsonResponse = "";


                                try
                                {

                                    totallength1 = response.length();



                                    // Parsing json array response
                                    // loop through each json object

                                    for (int i = 0; i < response.length(); i++) {

                                        // Each object overwrites the same fields, so with two
                                        // objects the second one's values are shown; with an empty
                                        // array the loop is skipped and ShowAllContent redisplays
                                        // the values already held.
                                        JSONObject person = (JSONObject) response
                                                .get(i);

                                        // getString throws JSONException when a key is absent,
                                        // jumping to the catch below; ShowAllContent is then
                                        // skipped, while fields read before the missing key keep
                                        // their new values.
                                        total = person.getString("Total");
                                        visited = person.getString("Visited");
                                        pending = person.getString("Pending");

                                        totalch = person.getString("Totalchemist");
                                        visitedch = person.getString("Visitedch");
                                        pendingch = person.getString("Pendingch");


                                        doctorvisit = person.getString("Doctor");

                                        appcountinstring = person.getString("approveddoctor");
                                        unappcountinstring = person.getString("unapproveddoctor");



                                        pendingpo = person.getString("PENDINGPOB");
                                        deliveredpo = person.getString("deliveredpob");
                                        approvedpo = person.getString("APPROVEDPOB");


                                        expensesescheck = person.getString("expensesswe");


                                        chemstlisttotal = person.getString("totalchemistrep");
                                        chemistlistupdated= person.getString("updatechemistrep");
                                        chemistlistunapproved= person.getString("unapprovedchemistrep");

                                        // Dismissed once per object and again in ShowAllContent;
                                        // dismissing a dialog that is no longer showing has no
                                        // effect.
                                        mProgressDialog.dismiss();


                                        }
                                    // Runs after the loop even for an empty array, so the views
                                    // and the work-type check are always refreshed on a parsed
                                    // response.
                                    ShowAllContent();


                                }
                                catch(JSONException e)
                                {
                                    // The custom toast inflates the fillallfield layout without a
                                    // parent and puts the message into its textView1, styled with
                                    // the shared typeface.
                                    Context context1 = getActivity().getApplicationContext();
                                    LayoutInflater inflater = getActivity().getLayoutInflater();
                                    View customToastroot = inflater
                                            .inflate(
                                                    R.layout.fillallfield,
                                                    null);


                                    // set the text in the view
                                    TextView tv = (TextView) customToastroot
                                            .findViewById(R.id.textView1);
                                    tv.setText("Problem with internet...");
                                    tv.setTypeface(tf);
                                    tv.setTextColor(Color.WHITE);
                                    Toast customtoast = new Toast(context1);
                                    customtoast.setView(customToastroot);
                                    customtoast.setGravity(Gravity.BOTTOM,
                                            0, 0);
                                    customtoast.setDuration(1000);
                                    customtoast.show();
                                    // Dismissed here because ShowAllContent, which would normally
                                    // close the spinner, is not reached on a parse failure.
                                    mProgressDialog.dismiss();

                                }

                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        // Any Volley failure lands here, including network errors and a body that
                        // is not a JSON array, and is reported to the user as no data.
                        if (getActivity() == null) return;
                        Context context1 = getActivity().getApplicationContext();
                        LayoutInflater inflater = getActivity().getLayoutInflater();
                        View customToastroot = inflater
                                .inflate(R.layout.fillallfield,
                                        null);


                        // set the text in the view
                        TextView tv = (TextView) customToastroot
                                .findViewById(R.id.textView1);
                        tv.setText("No data available...");
                        tv.setTypeface(tf);
                        tv.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context1);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM,
                                0, 0);
                        customtoast.setDuration(1000);
                        customtoast.show();
                        mProgressDialog.dismiss();

                    }
                });


                // The request runs asynchronously in the app-wide queue, so doInBackground returns
                // right after this; the result arrives in the listeners above, not in
                // onPostExecute.
                AppController.getInstance().addToRequestQueue(mArrayRequest);


            } catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());
            }

            return null;
        }
        /**
         * Called from the response listener with the parsed fields; it fills the views, may prompt
         * for today's work type, and makes pending counts other than "0" blink.
         */
        private void ShowAllContent()
        {
            mProgressDialog.dismiss();




            totalcount.setText(total);
            doctorcount.setText(doctorvisit);
            visitedcount.setText(visited);
            pendingcount.setText(pending);
            pendingpobcount.setText(pendingpo);
            approvedpobcount.setText(approvedpo);
            deliveredpobcount.setText(deliveredpo);
            // The three views with doctor-style ids show the chemist list values
            // "totalchemistrep", "updatechemistrep" and "unapprovedchemistrep" in that order.
            totalappdoctorcount.setText(chemstlisttotal);
            totaldoctorcount.setText(chemistlistupdated);
            totalunappdoctorcount.setText(chemistlistunapproved);


            // The constant comes first in the comparison, so a null expensesescheck skips the
            // prompt instead of throwing.
            if ("0".equals(expensesescheck))
            {


                SharedPreferences prefs = getActivity().getApplicationContext().getSharedPreferences(
                       "logcheck", 0);
                // Both reads default to "0", so when neither key is stored the two values match
                // and the prompt still appears.
                String positionstore = prefs.getString("storeid", "0");
                String postionactual = prefs.getString("id", "0");

                if (positionstore.equals(postionactual))
                {

                    final Dialog viewdialog1;

                    // A title-less, non-cancelable dialog that cannot be closed by touching
                    // outside it, so only one of the five buttons closes it; ColorDrawable(0) is a
                    // transparent background, leaving the framing to the layout.
                    viewdialog1 = new Dialog(getActivity());

                    viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    viewdialog1.getWindow()
                            .setBackgroundDrawable(new ColorDrawable(0));
                    viewdialog1.setContentView(R.layout.expensescalculationn);
                    viewdialog1.setCancelable(false);
                    viewdialog1.setCanceledOnTouchOutside(false);

                    TextView headingdate = (TextView) viewdialog1
                            .findViewById(R.id.heading);


                    headingdate.setTypeface(tf);
                    TextView t1 = (TextView) viewdialog1.findViewById(R.id.title);
                    t1.setText("Choose your type of work today?");


                    Button but11 = (Button)viewdialog1.findViewById(R.id.outstation);
                    Button but9 = (Button)viewdialog1.findViewById(R.id.meeting);
                    Button but10 = (Button)viewdialog1.findViewById(R.id.exstation);
                    Button but13 = (Button)viewdialog1.findViewById(R.id.local);
                    Button but14 = (Button)viewdialog1.findViewById(R.id.leave);

                    but9.setTypeface(tf);
                    but11.setTypeface(tf);
                    but10.setTypeface(tf);
                    but13.setTypeface(tf);
                    but14.setTypeface(tf);



                    t1.setTypeface(tf);




                    // Each button dismisses the dialog, stores one work type as both expenses and
                    // reason, and posts it with a new insertrep; only the leave button sends a
                    // different reason text, "Urgent leave.".
                    but9.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewdialog1.dismiss();
                            expensesstring="meeting";
                            reasonstring="meeting";
                            new insertrep().execute("");
                        }
                    });

                    but11.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewdialog1.dismiss();
                            expensesstring="outstation";
                            reasonstring="outstation";
                            new insertrep().execute("");
                        }
                    });
                    but10.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewdialog1.dismiss();
                            expensesstring="exstation";
                            reasonstring="exstation";
                            new insertrep().execute("");
                        }
                    });
                    but13.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewdialog1.dismiss();
                            expensesstring="local";
                            reasonstring="local";
                            new insertrep().execute("");
                        }
                    });
                    but14.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewdialog1.dismiss();
                            expensesstring="leave";
                            reasonstring="Urgent leave.";
                            new insertrep().execute("");
                        }
                    });


                    viewdialog1.show();

                }




            }










            // Fades alpha from 0 to 1 over 50 ms after a 20 ms offset, then reverses and repeats
            // forever, which makes a view blink; one Animation instance is shared by up to three
            // views.
            Animation animation = new AlphaAnimation(0.0f, 1.0f);

            animation.setDuration(50);
            animation.setStartOffset(20);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE);

            // Counts are compared as text, so only the exact string "0" stops the blink;
            // clearAnimation also stops a blink left from an earlier refresh once the count drops
            // to "0".
            if (!pending.equals("0")) {
                pendingcount.startAnimation(animation);
            } else {
                pendingcount.clearAnimation();
            }

            if (!pendingpo.equals("0")) {
                pendingpobcount.startAnimation(animation);
            } else {
                pendingpobcount.clearAnimation();
            }


            appcount.setText(appcountinstring);
            unappcount.setText(unappcountinstring);

            totalcountch.setText(totalch);
            pendingcountch.setText(pendingch);

            // The chemist pending count follows the same blink rule as the doctor and POB pending
            // counts.
            if (!pendingch.equals("0")) {
                pendingcountch.startAnimation(animation);
            } else {
                pendingcountch.clearAnimation();
            }

            visitedcountch.setText(visitedch);



        }

    }

    /**
     * Records today's work type: onPreExecute shows a blocking spinner, update() queues a form
     * POST, and the callbacks dismiss the spinner and show a toast with the outcome.
     */
    class insertrep extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            // The dashboard spinner was already dismissed in ShowAllContent before the work-type
            // dialog appeared, so the field below replaces a closed dialog.
            super.onPreExecute();
            // Showing progress dialog
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {
            // update() only queues the request, so this returns at once while the POST is still
            // pending.
            update();
            return null;
        }

        private void update() {
            String url = "http://portal.example/androidfiles/applyingleavebyreps.php";

            StringRequest postRequest = new StringRequest(Request.Method.POST,
                    url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Any successful response counts as submitted, whatever its body.
                    if (getActivity() == null) return;

                    ShowAllContent();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or server failures give the same custom toast as a dashboard parse
                    // failure and close the spinner.
                    if (getActivity() == null) return;

                    Context context1 = getActivity().getApplicationContext();
                    LayoutInflater inflater = getActivity().getLayoutInflater();
                    View customToastroot = inflater.inflate(R.layout.fillallfield,
                            null);


                    TextView tv = (TextView) customToastroot
                            .findViewById(R.id.textView1);
                    tv.setText("Problem with internet...");
                    tv.setTypeface(tf);

                    tv.setTextColor(Color.WHITE);
                    Toast customtoast = new Toast(context1);
                    customtoast.setView(customToastroot);
                    customtoast.setGravity(Gravity.BOTTOM,
                            0, 0);
                    customtoast.setDuration(1000);
                    customtoast.show();

                    mProgressDialog.dismiss();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();

                    SharedPreferences prefs = getActivity().getApplicationContext().getSharedPreferences(
                            "logcheck", 0);
                    // Unlike the other reads of "id", this one defaults to null when no id is
                    // stored.
                    String personId = prefs.getString("id", null);

                    params.put("repid",personId);


                    // Today's date from the device clock in the default time zone, written as a
                    // four-digit year, a two-digit month and a two-digit day joined by hyphens.
                    SimpleDateFormat dateformate = new SimpleDateFormat(
                            "yyyy-MM-dd");
                    Date date1 = new Date();
                    String datetime1 = dateformate.format(date1);

                    params.put("leaveapplieddate", datetime1);
                    // Both values come from the work-type button that started this task.
                    params.put("reason", reasonstring);
                    params.put("expenses",expensesstring);


                    return params;
                }

            };
            AppController.getInstance().addToRequestQueue(postRequest);
        }

        /**
         * Separate from the dashboard task's ShowAllContent; it dismisses the spinner and shows
         * the success toast, using the activity rather than the application as the toast context.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();

            FragmentActivity context = getActivity();
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View customToastroot = inflater.inflate(
                    R.layout.fillallfield,
                    null);

            TextView tv = (TextView) customToastroot
                    .findViewById(R.id.textView1);
            tv.setText("Submitted successfully.....");
            tv.setTypeface(tf);
            tv.setTextColor(Color.WHITE);
            Toast customtoast = new Toast(context);
            customtoast.setView(customToastroot);
            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
            customtoast.setDuration(1000);
            customtoast.show();


        }
    }

    }
