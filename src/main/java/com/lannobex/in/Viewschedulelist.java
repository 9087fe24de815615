/*
 * Loads a list of entries from a server and shows them in a searchable list, then hands a chosen
 * entry and date to the next screen. On creation an AsyncTask enqueues a Volley request; its
 * response fills parallel String arrays, and ShowAllContent copies them into parallel ArrayLists
 * that bsAdapter reads by position. Typing in the EditText rebuilds those lists from the arrays,
 * keeping rows whose name contains the typed text. Tapping a row's oldlocation view stores that
 * row's address value and opens a date picker, whose date is saved with it in "repidtopass"
 * preferences before Viewschedulefullview starts. The search does nothing until the first
 * successful load has set image_sort.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Viewschedulelist extends ListActivity {
    private EditText et;
    private ListView lv;

    /**
     * Each String[] below holds the server data in response order, and its paired ArrayList holds
     * the rows currently shown; index i of every list describes the same row, so all of them must
     * be cleared and filled together.
     */
    private ArrayList<String> approvalarray;
    private String[] approval;

    private String[] docyorid;
    private ArrayList<String> docyoridarray;

    private String[] hosname;
    private ArrayList<String> hosnamearray;

    private String[] doctornamewithpincode;
    private ArrayList<String> doctornamewithpincodearray;
    ProgressDialog mProgressDialog;
    private ArrayList<String> addressarray;
    private String[] address;

    private ArrayList<String> oldlatarray;
    private String[] oldlat;

    private ArrayList<String> newlatarray;
    private String[] newlat;
    private ArrayList<String> datetimearray;
    String jsonResponse;
    private String[] datetime;

    private ArrayList<Integer> image_sort;
    String mystring;
    /**
     * Starts with five placeholder icons and is replaced in onResponse by an array with one icon
     * per response element, so the search loop can index it by i.
     */
    private int[] listview_images = {R.drawable.ic_launcher,
            R.drawable.ic_launcher, R.drawable.ic_launcher,
            R.drawable.ic_launcher, R.drawable.ic_launcher};

    String updatedoctid;

    /**
     * Today's date from onCreate, used as the date picker's first selection; month is zero-based,
     * as Calendar returns it.
     */
    private int year;
    private int month;
    private int day;

    private Calendar cal;
    String datetoserver = "";

    /**
     * Asset path loaded into tf in onCreate; tf is then applied to the search box, every row's
     * text views and each toast.
     */
    String fontPath = "fonts/Smoolthan Bold.otf";
    Typeface tf;

    /**
     * totallength1 is the element count of the last response and bounds the icon loop in
     * ShowAllContent; textlength is the trimmed length of the search text.
     */
    int totallength1 = 0;
    int textlength = 0;
    /**
     * Address value of the most recently tapped row, written as "repid" when a date is picked.
     */
    String sMemberID = "";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity,
                R.anim.move_left_out_activity);
        setContentView(R.layout.viewschedulist);

        // Base URL prefix; doInBackground appends the php path and query to it.
        mystring = this.getResources().getString(R.string.linkfo);



        cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);

        tf = Typeface.createFromAsset(getAssets(), fontPath);

        lv = (ListView) findViewById(android.R.id.list);

        et = (EditText) findViewById(R.id.EditText01);
        et.setTypeface(tf);

        // The request is only queued here, so the list stays empty and the search inert until the
        // response arrives.
        new approveddoctor().execute("");

        et.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Trimmed length of the typed text, compared below against each name's length.
                textlength = et.getText().toString().trim().length();
                // image_sort is first set in ShowAllContent, so typing before a successful load,
                // or after an empty one, changes nothing.
                if (image_sort == null) {
                    return;
                }
                // All nine display lists are emptied together so their indexes stay aligned while
                // the matches are added back.
                image_sort.clear();
                doctornamewithpincodearray.clear();
                hosnamearray.clear();
                docyoridarray.clear();
                addressarray.clear();
                oldlatarray.clear();
                newlatarray.clear();
                datetimearray.clear();
                approvalarray.clear();

                // Keep only the entries whose name contains the typed text
                for (int i = 0; i < doctornamewithpincode.length; i++) {
                    // A name shorter than the typed text cannot contain it, so it is skipped; for
                    // example typing "abc" never matches "ab".
                    if (textlength <= doctornamewithpincode[i].length()) {
                        if (doctornamewithpincode[i]
                                .toLowerCase()
                                .contains(
                                        et.getText().toString().toLowerCase()
                                                .trim())) {
                            // Matching is case-insensitive: typing "SMI" keeps "Smith", and every
                            // list gets the values at the same index i.
                            image_sort.add(listview_images[i]);
                            doctornamewithpincodearray
                                    .add(doctornamewithpincode[i]);
                            hosnamearray.add(hosname[i]);
                            docyoridarray.add(docyorid[i]);
                            addressarray.add(address[i]);
                            oldlatarray.add(oldlat[i]);
                            newlatarray.add(newlat[i]);
                            datetimearray.add(datetime[i]);
                            approvalarray.add(approval[i]);
                        }
                    }
                }
                // bsAdapter reads the shared list fields directly, so the lists just rebuilt above
                // are what the new adapter shows.
                AppendList(doctornamewithpincodearray, hosnamearray,
                        image_sort, docyoridarray, addressarray, oldlatarray,
                        newlatarray, datetimearray, approvalarray);

            }

        });

    }

    // Appending the variables to the ListView
    public void AppendList(ArrayList<String> str1, ArrayList<String> str2,
                           ArrayList<Integer> str3, ArrayList<String> str4,
                           ArrayList<String> str5, ArrayList<String> str6,
                           ArrayList<String> str7, ArrayList<String> str8,
                           ArrayList<String> str9) {
        // A fresh adapter is set on each call, so the ListView re-reads the counts and rows from
        // the current lists.
        setListAdapter(new bsAdapter(this));
    }


    // Adapter to initialize list
    public class bsAdapter extends BaseAdapter {
        /**
         * Used only to get the layout inflater for each row.
         */
        Activity cntx;

        public bsAdapter(Activity context) {
            cntx = context;
        }

        /**
         * Counts the filtered name list, so the number of rows follows the current search.
         */
        public int getCount() {
            return doctornamewithpincodearray.size();
        }

        public Object getItem(int position) {
            // Returns the shown name text at this position, not an element of the server response.
            return doctornamewithpincodearray.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View paramView,
                            ViewGroup paramViewGroup) {

            // A new row is inflated on every call; paramView is not reused.
            View row = cntx.getLayoutInflater().inflate(
                    R.layout.viewschedulist_row, null);
            TextView txtos = (TextView) row.findViewById(R.id.hospitalname);
            TextView docid = (TextView) row.findViewById(R.id.doctorid);
            TextView docname = (TextView) row.findViewById(R.id.doctorname);
            TextView address1 = (TextView) row.findViewById(R.id.address);

            TextView oldlat1 = (TextView) row.findViewById(R.id.oldlat);
            TextView oldlong = (TextView) row.findViewById(R.id.oldlong);
            TextView datetime1 = (TextView) row.findViewById(R.id.datetime);

            TextView oldlocation = (TextView) row
                    .findViewById(R.id.oldlocation);

            txtos.setTypeface(tf);
            docid.setTypeface(tf);
            docname.setTypeface(tf);
            address1.setTypeface(tf);

            oldlat1.setTypeface(tf);
            oldlong.setTypeface(tf);
            datetime1.setTypeface(tf);

            oldlocation.setTypeface(tf);


            oldlocation.setOnClickListener(new View.OnClickListener() {

                public void onClick(View arg0) {
                    updatedoctid = ""
                            + docyoridarray.get(position);
                }
            });


            ImageView image = (ImageView) row.findViewById(R.id.imageview);
            // hospitalname shows the rep_name text, doctorname the hosname value with a prefix,
            // doctorid the id, oldlat the approval value and oldlong the newlat value.
            txtos.setText("" + doctornamewithpincodearray.get(position));
            docname.setText("HOS NAME:" + hosnamearray.get(position));
            docid.setText((docyoridarray.get(position)));
            address1.setText("" + addressarray.get(position));
            oldlat1.setText((approvalarray.get(position)));
            oldlong.setText((newlatarray.get(position)));
            datetime1.setText((datetimearray.get(position)));

            oldlocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remembers this row's address value for onDateSet, then opens dialog 0, which
                    // onCreateDialog builds as the date picker.
                    sMemberID = addressarray.get(position);
                    showDialog(0);
                }
            });
            return (row);

        }
    }

    /* Date picker */


    protected Dialog onCreateDialog(int id) {
        // Every dialog id gets the same date picker; Activity-managed dialogs are created once per
        // id and reused, so later openings keep the last picked date.
        return new DatePickerDialog(this, datePickerListener, year, month, day);
    }

    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            // The picker reports months from 0, so March arrives as 2 and becomes 3 here.
            selectedMonth = selectedMonth + 1;

            // The four branches zero-pad month and day independently: with year Y, month 3 and day
            // 7 give Y-03-07, month 11 and day 5 give Y-11-05, and month 12 and day 25 give
            // Y-12-25.
            if (selectedMonth < 10 && selectedDay < 10) {
                datetoserver = "" + selectedYear + "-" + "0" + selectedMonth + "-"
                        + "0" + selectedDay;

                // commit() writes synchronously, so both values are stored before the next
                // activity starts and can read them.
                SharedPreferences pref = getApplicationContext().getSharedPreferences("repidtopass", 0);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("repid", sMemberID);
                editor.putString("repdate", datetoserver);
                editor.commit();

                // Starts the full-view screen only after the entry value and date are saved.
                Intent schedulesetup = new Intent(Viewschedulelist.this, Viewschedulefullview.class);
                startActivity(schedulesetup);

            } else if (selectedMonth < 10) {
                datetoserver = "" + selectedYear + "-" + "0" + selectedMonth + "-"
                        + selectedDay;

                SharedPreferences pref = getApplicationContext().getSharedPreferences("repidtopass", 0);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("repid", sMemberID);
                editor.putString("repdate", datetoserver);
                editor.commit();

                Intent schedulesetup = new Intent(Viewschedulelist.this, Viewschedulefullview.class);
                startActivity(schedulesetup);
            } else if (selectedDay < 10) {
                datetoserver = "" + selectedYear + "-" + selectedMonth + "-"
                        + "0" + selectedDay;

                SharedPreferences pref = getApplicationContext().getSharedPreferences("repidtopass", 0);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("repid", sMemberID);
                editor.putString("repdate", datetoserver);
                editor.commit();

                Intent schedulesetup = new Intent(Viewschedulelist.this, Viewschedulefullview.class);
                startActivity(schedulesetup);
            } else {
                datetoserver = "" + selectedYear + "-" + selectedMonth + "-"
                        + selectedDay;

                SharedPreferences pref = getApplicationContext().getSharedPreferences("repidtopass", 0);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("repid", sMemberID);
                editor.putString("repdate", datetoserver);
                editor.commit();

                Intent schedulesetup = new Intent(Viewschedulelist.this, Viewschedulefullview.class);
                startActivity(schedulesetup);
            }

        }
    };

    /* Loads the list from the server */
    class approveddoctor extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(Viewschedulelist.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {

            // Store id saved under "logcheck"; "0" is sent when none is stored.
            String icecream = getApplicationContext()
                    .getSharedPreferences("logcheck", 0)
                    .getString("storeid", "0");
            // The id goes straight into the query string of the request URL.
            String url = mystring + "mangerlistofrepblockopenday.php?id=" + icecream;

            try {
                // doInBackground only builds and enqueues this request; Volley runs the callbacks
                // on the main thread, which is why they can touch views and the dialog.
                JsonArrayRequest req = new JsonArrayRequest(url,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                try {
                                    jsonResponse = "";
                                    // Each array is recreated at the response length, replacing
                                    // any earlier load, and index i of every array is filled from
                                    // element i.
                                    totallength1 = response.length();
                                    doctornamewithpincode = new String[totallength1];
                                    hosname = new String[totallength1];
                                    docyorid = new String[totallength1];
                                    address = new String[totallength1];

                                    oldlat = new String[totallength1];
                                    newlat = new String[totallength1];
                                    datetime = new String[totallength1];

                                    approval = new String[totallength1];

                                    listview_images = new int[totallength1];

                                    for (int i = 0; i < response
                                            .length(); i++) {
                                        JSONObject person = (JSONObject) response
                                                .get(i);
                                        // Only "id" and "rep_name" are read; every other shown
                                        // value is taken from the "id" field.
                                        String id = person.getString("id");

                                        String fname = person
                                                .getString("rep_name");
                                        String lname = person.getString("id");
                                        String add = person.getString("id");
                                        String approve = person
                                                .getString("id");
                                        String oldlonger = person
                                                .getString("id");
                                        String oldlati = person.getString("id");
                                        String datetimee = person.getString("id");

                                        listview_images[i] = R.drawable.ic_launcher;
                                        doctornamewithpincode[i] = "" + (fname);

                                        // Values shorter than two characters show "NO NAME", so an
                                        // id of "7" appears as "NO NAME".
                                        if (lname.length() < 2) {
                                            hosname[i] = "NO NAME";
                                        } else {
                                            hosname[i] = "" + lname;

                                        }

                                        docyorid[i] = "" + id;
                                        address[i] = add;
                                        approval[i] = approve;
                                        oldlat[i] = "" + oldlati;

                                        newlat[i] = "" + (oldlonger);

                                        // Values shorter than three characters show "No date and
                                        // time", so an id of "42" shows that text.
                                        if (datetimee.length() < 3) {
                                            datetime[i] = "No date and time";
                                        } else {
                                            datetime[i] = "" + (datetimee);
                                        }

                                    }

                                    // An empty array shows a toast, closes the spinner and
                                    // finishes the activity, so the list is never shown.
                                    if (totallength1 == 0) {
                                        Context context = getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View layout = inflater.inflate(
                                                R.layout.fillallfield,
                                                null);

                                        TextView text = (TextView) layout
                                                .findViewById(R.id.textView1);
                                        text.setText("No details has been found...");
                                        text.setTypeface(tf);
                                        text.setTextColor(Color.WHITE);

                                        Toast toast = new Toast(context);
                                        toast.setView(layout);
                                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                                        toast.setDuration(1000);
                                        toast.show();
                                        mProgressDialog.dismiss();
                                        finish();
                                    } else {
                                        ShowAllContent();
                                    }

                                } catch (JSONException e) {
                                    // Reached when an element lacks a requested key; the arrays
                                    // stay partly filled, ShowAllContent is not called, and the
                                    // list stays empty.
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View layout = inflater.inflate(
                                            R.layout.fillallfield,
                                            null);

                                    TextView text = (TextView) layout
                                            .findViewById(R.id.textView1);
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
                        // Called on network or HTTP failure; shows the same message as a JSON
                        // error and closes the spinner.
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(
                                R.layout.fillallfield, null);

                        TextView text = (TextView) layout
                                .findViewById(R.id.textView1);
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
                // Hands the request to the queue held by AppController, which sends it and
                // delivers the callbacks.
                AppController.getInstance().addToRequestQueue(req);
            } catch (Exception e) {
                // Only errors while building or enqueueing the request reach here; response errors
                // go to the listeners above.
                System.out.println("Exception : " + e.getMessage());
            }
            // The task has no onPostExecute, so this result is unused; the screen is filled from
            // the callbacks.
            return null;
        }

        private void ShowAllContent() {
            // Called only when the response had at least one element, after the arrays are fully
            // filled.
            mProgressDialog.dismiss();
            // The ArrayLists copy the arrays, so clearing them during a search leaves the arrays
            // intact as the full source.
            doctornamewithpincodearray = new ArrayList<String>(
                    Arrays.asList(doctornamewithpincode));

            hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
            docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
            addressarray = new ArrayList<String>(Arrays.asList(address));
            oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
            newlatarray = new ArrayList<String>(Arrays.asList(newlat));
            datetimearray = new ArrayList<String>(Arrays.asList(datetime));

            approvalarray = new ArrayList<String>(Arrays.asList(approval));

            image_sort = new ArrayList<Integer>();

            // Adds the first icon once per element; this runs only when totallength1 is at least
            // one, so index 0 exists.
            for (int n = 0; n < totallength1; n++)
                image_sort.add(listview_images[0]);

            /*
             * Appending the variables to the BaseAdapter
			 */

            setListAdapter(new bsAdapter(Viewschedulelist.this));

        }
    }

    @Override
    protected void onDestroy() {
        // Closes a spinner still showing if the activity ends before a callback has dismissed it.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }
}
