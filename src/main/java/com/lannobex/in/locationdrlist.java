/*
 * Shows a searchable list of records loaded from a server as a JSON array. onCreate starts the
 * approveddoctor task, which queues a Volley request. Its response callback fills one set of
 * parallel arrays, and ShowAllContent copies them into ArrayLists that the bsAdapter reads. Each
 * keystroke in the search box rebuilds those lists from the full arrays by a case-insensitive name
 * match. Tapping a row's oldlocation view saves that row's address value to shared preferences and
 * opens loctionchangedr.
 */
package com.lannobex.in;

import android.app.Activity;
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

public class locationdrlist extends ListActivity {
    /**
     * Shown in onPreExecute. It is dismissed by the success, empty, parse-error or network-error
     * path, or by onDestroy if the activity goes away first.
     */
    ProgressDialog mProgressDialog;
    private Calendar cal;
    private int day;
    private int month;
    private int year;
    /**
     * Asset path of the typeface used for the search box, every row's text views and the custom
     * toasts.
     */
    String fontPath = "fonts/Smoolthan Bold.otf";
    Typeface tf;
    String jsonResponse;
    String mystring;
    String datetoserver = "";
    ListView lv;
    /**
     * This five-entry default is replaced in the response callback by an array with one entry per
     * record, so the filter's index i stays within its bounds.
     */
    private int[] listview_images = {R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher};
    EditText et;
    /**
     * Record count of the last response. It sizes every full array and bounds the image loop in
     * ShowAllContent.
     */
    int totallength1 = 0;
    /**
     * The String[] fields hold the full, unfiltered data, and index i refers to the same record in
     * each of them. The matching ArrayList fields hold the subset currently shown, kept equal in
     * length and order.
     */
    private String[] doctornamewithpincode;
    private ArrayList<String> doctornamewithpincodearray;
    private ArrayList<String> hosnamearray;
    private String[] hosname;
    private ArrayList<String> docyoridarray;
    private String[] docyorid;
    private ArrayList<String> addressarray;
    private String[] address;
    private ArrayList<String> oldlatarray;
    private String[] oldlat;
    private ArrayList<String> newlatarray;
    private String[] newlat;
    private ArrayList<String> datetimearray;
    private String[] datetime;
    private ArrayList<String> approvalarray;
    private String[] approval;
    /**
     * Stays null until ShowAllContent runs, and the search listener uses that to ignore typing
     * before data has arrived.
     */
    private ArrayList<Integer> image_sort;
    /**
     * Length of the trimmed search text, compared against each name's length during filtering.
     */
    int textlength = 0;
    /**
     * Holds the last address value written to preferences by a row tap.
     */
    String sMemberID = "";
    String updatedoctid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.locationdrlay);
        // Base URL prefix from resources. doInBackground appends the script name and store id to
        // it.
        mystring = this.getResources().getString(R.string.linkfo);
        cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so January is read as 0.
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);
        tf = Typeface.createFromAsset(getAssets(), fontPath);
        // ListActivity requires its ListView to use android.R.id.list, and setListAdapter binds to
        // that view.
        lv = (ListView) findViewById(android.R.id.list);
        et = (EditText) findViewById(R.id.EditText01);
        et.setTypeface(tf);
        // Starts the load. The list stays empty until the Volley callback runs.
        new locationdrlist.approveddoctor().execute("");

        et.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textlength = et.getText().toString().trim().length();
                // The filtered lists are first created in ShowAllContent, so clearing them here
                // before data arrives would fail on null.
                if (image_sort == null) {
                    return;
                }

                // All nine lists are cleared together, and a match below adds to each of them, so
                // every position still refers to one record across the lists the adapter reads.
                image_sort.clear();
                doctornamewithpincodearray.clear();
                hosnamearray.clear();
                docyoridarray.clear();
                addressarray.clear();
                oldlatarray.clear();
                newlatarray.clear();
                datetimearray.clear();
                approvalarray.clear();
                // The scan always runs over the full arrays, so deleting characters widens the
                // result again rather than narrowing an earlier result. For example, with names
                // "north" and "south", typing " TH " becomes "th" (length 2) and matches both,
                // while "nor" matches only north.
                for (int i = 0; i < doctornamewithpincode.length; i++) {
                    // Entries shorter than the typed text are skipped before the contains test.
                    // Both the length and the match use the trimmed text.
                    if (textlength <= doctornamewithpincode[i].length()) {
                        if (doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim())) {
                            image_sort.add(listview_images[i]);
                            doctornamewithpincodearray.add(doctornamewithpincode[i]);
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
                // Replaces the adapter so the list redraws with the new subset. Empty text keeps
                // every record, since every string contains the empty string.
                AppendList(doctornamewithpincodearray, hosnamearray, image_sort, docyoridarray, addressarray, oldlatarray, newlatarray, datetimearray, approvalarray);
            }

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Dismisses a still-showing dialog so its window is not left attached after the activity
        // is destroyed mid-load.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    public void AppendList(ArrayList<String> web, ArrayList<String> web1, ArrayList<Integer> imageId, ArrayList<String> web2, ArrayList<String> web3, ArrayList<String> web4, ArrayList<String> web5, ArrayList<String> web6, ArrayList<String> web7) {
        // The new adapter reads the activity's list fields directly whenever it needs a count or a
        // row, rather than taking data from these parameters.
        setListAdapter(new locationdrlist.bsAdapter(this));
    }

    /**
     * Presents the current filtered lists. A given position indexes every list to the same record.
     */
    public class bsAdapter extends BaseAdapter {
        Activity context;

        public bsAdapter(Activity context) {
            super();
            this.context = context;

        }

        @Override
        public int getCount() {
            // The name list's size stands for all the lists, which are always filled in step.
            return doctornamewithpincodearray.size();
        }

        @Override
        public Object getItem(int position) {
            return doctornamewithpincodearray.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the row's position in the current filtered list, so it changes as the
            // filter changes.
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            // Every call inflates a new row view and does not use convertView.
            View view = context.getLayoutInflater().inflate(R.layout.locationlayadapter, null);
            TextView catName = (TextView) view.findViewById(R.id.hospitalname);
            TextView hosname = (TextView) view.findViewById(R.id.doctorid);
            TextView area = (TextView) view.findViewById(R.id.doctorname);
            TextView nameOfHopi = (TextView) view.findViewById(R.id.address);
            TextView don = (TextView) view.findViewById(R.id.oldlat);
            TextView doad = (TextView) view.findViewById(R.id.oldlong);
            TextView dt = (TextView) view.findViewById(R.id.datetime);
            TextView oldlocation = (TextView) view.findViewById(R.id.oldlocation);
            catName.setTypeface(tf);
            hosname.setTypeface(tf);
            area.setTypeface(tf);
            nameOfHopi.setTypeface(tf);
            don.setTypeface(tf);
            doad.setTypeface(tf);
            dt.setTypeface(tf);
            oldlocation.setTypeface(tf);
            oldlocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updatedoctid = "" + docyoridarray.get(position);
                }
            });
            ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
            // Each text view is filled from the same position in its list. The trailing "" turns a
            // null entry into the text "null" instead of passing null.
            catName.setText(doctornamewithpincodearray.get(position) + "");
            area.setText("HOS NAME:" + hosnamearray.get(position));
            hosname.setText(docyoridarray.get(position));
            nameOfHopi.setText(addressarray.get(position) + "");
            don.setText(approvalarray.get(position));
            doad.setText(newlatarray.get(position));
            dt.setText(datetimearray.get(position));
            oldlocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saves the tapped row's address value under "repidpass" in the "pobrep"
                    // preferences. commit writes it synchronously, so the value is stored before
                    // loctionchangedr starts and can read it.
                    sMemberID = addressarray.get(position);
                    SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("pobrep",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor7 = sharedPreferences.edit();
                    editor7.putString("repidpass", sMemberID);
                    editor7.commit();

                    Intent register = new Intent(locationdrlist.this, loctionchangedr.class);
                    startActivity(register);
                }
            });
            return view;
        }
    }

    /**
     * The background step only queues the network request and returns. Results are handled in
     * Volley's callbacks rather than in onPostExecute, which is not overridden.
     */
    class approveddoctor extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(locationdrlist.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Being non-cancelable keeps the user off the screen until one of the callbacks
            // dismisses the dialog.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            SharedPreferences sp_splash = getApplicationContext().getSharedPreferences("logcheck",
                    Context.MODE_PRIVATE);
            // The store id is saved in "logcheck" preferences, and "0" is sent when none is
            // stored.
            String sStoreid = sp_splash.getString("storeid", "0");
            // For a stored id of 12 the request is the resource prefix followed by
            // "mangerlistofrepchagetourplan.php?id=12".
            String url = mystring + "mangerlistofrepchagetourplan.php?id=" + sStoreid;
            try {
                JsonArrayRequest req = new JsonArrayRequest(url,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                try {
                                    jsonResponse = "";
                                    // All arrays are reallocated to the response length, replacing
                                    // any earlier data.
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
                                    // Parsing json array response
                                    // loop through each json object
                                    for (int i = 0; i < response.length(); i++) {
                                        JSONObject jsonobj = (JSONObject) response
                                                .get(i);
                                        // getString throws JSONException when a key is missing,
                                        // and that exception goes to the catch below, which
                                        // abandons the whole load.
                                        String docid = jsonobj.getString("id");
                                        String repname = jsonobj.getString("rep_name");
                                        String doclinkid = jsonobj.getString("id");
                                        String address = jsonobj.getString("id");
                                        String oldlat = jsonobj.getString("id");
                                        String newlat = jsonobj.getString("id");
                                        String oldlong = jsonobj.getString("id");
                                        String date = jsonobj.getString("id");
                                        listview_images[i] = R.drawable.ic_launcher;
                                        doctornamewithpincode[i] = repname;
                                        // A value shorter than two characters is shown as "NO
                                        // NAME". For example, "7" is replaced while "12" is kept.
                                        if (doclinkid.length() < 2) {
                                            hosname[i] = "NO NAME";
                                        } else {
                                            hosname[i] = doclinkid;
                                        }
                                        docyorid[i] = docid;
                                        // The activity fields are qualified with
                                        // locationdrlist.this because local variables of the same
                                        // names shadow them inside this loop.
                                        locationdrlist.this.address[i] = address;
                                        locationdrlist.this.oldlat[i] = oldlat;
                                        locationdrlist.this.newlat[i] = newlat;
                                        // A value shorter than three characters is shown as the
                                        // text "No date and time".
                                        if (date.length() < 3) {
                                            locationdrlist.this.datetime[i] = "No date and time";
                                        } else {
                                            locationdrlist.this.datetime[i] = date;
                                        }
                                        locationdrlist.this.approval[i] = oldlong;

                                    }
                                    // With an empty response the user gets a toast and the
                                    // activity closes instead of showing an empty list.
                                    if (totallength1 == 0) {
                                        Context context = getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                        TextView textmessage = (TextView) customToastroot.findViewById(R.id.textView1);
                                        textmessage.setText("No details has been found...");
                                        textmessage.setTypeface(tf);
                                        textmessage.setTextColor(Color.WHITE);
                                        Toast customtoast = new Toast(context);
                                        customtoast.setView(customToastroot);
                                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                        customtoast.setDuration(1000);
                                        customtoast.show();
                                        mProgressDialog.dismiss();
                                        finish();
                                    } else {
                                        //Calling a function to get all content...
                                        ShowAllContent();
                                    }
                                } catch (JSONException e) {

                                    // After a parse failure the dialog is dismissed but the
                                    // activity stays open with no list. Because image_sort is
                                    // still null, typing does nothing.
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                    TextView textmessage = (TextView) customToastroot.findViewById(R.id.textView1);
                                    textmessage.setText("Problem with internet...");
                                    textmessage.setTypeface(tf);
                                    textmessage.setTextColor(Color.WHITE);
                                    Toast customtoast = new Toast(context);
                                    customtoast.setView(customToastroot);
                                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                    customtoast.setDuration(1000);
                                    customtoast.show();
                                    mProgressDialog.dismiss();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // On a network or server error the same message is shown and the dialog
                        // dismissed, and the activity stays open with nothing loaded.
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                        TextView textmessage = (TextView) customToastroot.findViewById(R.id.textView1);
                        textmessage.setText("Problem with internet...");
                        textmessage.setTypeface(tf);
                        textmessage.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(1000);
                        customtoast.show();
                        mProgressDialog.dismiss();
                    }
                });
                // Hands the request to the application-wide queue held by AppController. This
                // returns at once, and the callbacks above run later.
                AppController.getInstance().addToRequestQueue(req);
            } catch (Exception e) {
                // An exception while building or queuing the request is only printed, and the
                // dialog then stays up because no callback will dismiss it.
                System.out.println("Exception : " + e.getMessage());
            }
            // The result is unused, since onPostExecute is not overridden.
            return null;
        }

        private void ShowAllContent() {
            // Runs only on the non-empty success path, so the dialog is dismissed here.
            mProgressDialog.dismiss();
            // Arrays.asList returns a fixed-size list. Wrapping it in a new ArrayList lets the
            // search filter clear and add to it without an UnsupportedOperationException.
            doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode));
            hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
            docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
            addressarray = new ArrayList<String>(Arrays.asList(address));
            oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
            newlatarray = new ArrayList<String>(Arrays.asList(newlat));
            datetimearray = new ArrayList<String>(Arrays.asList(datetime));
            approvalarray = new ArrayList<String>(Arrays.asList(approval));
            // Gets one entry per record so its size matches the other lists.
            image_sort = new ArrayList<Integer>();
            for (int i = 0; i < totallength1; i++) {
                image_sort.add(listview_images[0]);
            }
            // The first display shows every record, because no filter has been applied yet.
            AppendList(doctornamewithpincodearray, hosnamearray, image_sort, docyoridarray, addressarray, oldlatarray, newlatarray, datetimearray, approvalarray);
        }
    }
}
