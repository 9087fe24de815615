/*
 * Shows a fullscreen list of per-doctor product sales rows for a rep and date read from shared
 * preferences, with a search box that narrows the list. onCreate sets up the views and starts
 * approveddoctor, whose doInBackground only queues a Volley JSON array request; its listeners
 * later fill eight parallel String arrays, one slot per JSON object. ShowAllContent copies those
 * arrays into matching ArrayLists, and bsAdapter reads those lists by row position. Each keystroke
 * refills the lists from the full arrays and rebuilds the adapter, so every array and list must
 * stay the same length with index i meaning the same row.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.ListActivity;
import android.app.ProgressDialog;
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

/**
 * Keeps two copies of each column: the full arrays from the last response, and the ArrayLists
 * holding the rows currently shown.
 */
public class productviewdetail extends ListActivity {

    /**
     * Starts with five placeholder entries and is replaced by an array sized to the response when
     * data arrives, so the search loop's index into it stays in range.
     */
    private int[] listview_images = {R.drawable.ic_launcher, R.drawable.ic_launcher,
            R.drawable.ic_launcher, R.drawable.ic_launcher,
            R.drawable.ic_launcher};
    private String[] doctornamewithpincode, hosname, docyorid, address, oldlat, newlat, datetime, approval;
    /**
     * Filtered copies of the arrays; created in ShowAllContent, then cleared and refilled on each
     * search.
     */
    private ArrayList<String> doctornamewithpincodearray, hosnamearray, docyoridarray, addressarray, oldlatarray, newlatarray, datetimearray, approvalarray;
    private ListView lv;
    private EditText et;
    /**
     * Drawable per shown row; it also marks that data has loaded, since it stays null until
     * ShowAllContent runs.
     */
    private ArrayList<Integer> image_sort;
    TextView cdate;
    String updatedoctid;
    String datetoserver = "";
    String jsonResponse;
    /**
     * Loaded into tf in onCreate and applied to every text view on this screen, including each
     * list row.
     */
    String fontPath = "fonts/Smoolthan Bold.otf";
    Typeface tf;
    int textlength = 0;
    /**
     * Row count of the last response; it sizes the arrays and the image list.
     */
    int totallength1 = 0;
    String sMemberID, mystring;
    TextView clic;
    ProgressDialog mProgressDialog;
    private Calendar cal;
    private int day;
    private int month;
    private int year;
    static final int DATE_DIALOG_ID = 1;
    private int mYear;
    private int mDay;
    private int mMonth;
    String changeyear;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);

        setContentView(R.layout.repppvvviewdocproduct);


        // Base server URL from resources; doInBackground appends the script path and query to it.
        mystring = getResources().getString(R.string.linkfo);

        //*****************get current date*************************
        // get the current date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);


        //*******************************************************
        cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);


        tf = Typeface.createFromAsset(getAssets(), fontPath);
        lv = (ListView) findViewById(android.R.id.list);
        et = (EditText) findViewById(R.id.EditText01);
        et.setTypeface(tf);
        cdate = (TextView) findViewById(R.id.cdate);
        cdate.setTypeface(tf);


        //***********GET SHARED PREFERENCE DATA**************
        SharedPreferences myPrefs = getApplicationContext().getSharedPreferences("produudoc", MODE_PRIVATE);
        // Doctor name stored by the screen that opened this one; shows "0" when the key is
        // missing.
        String outputString = myPrefs.getString("produudoctorname", "0");
        cdate.setText(outputString);

        //******************************************************

        new approveddoctor().execute("");


        //**********searching*******************
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // the lists exist only once data has been loaded
                if (image_sort == null) {
                    return;
                }
                // Length of the trimmed query, e.g. "  dr:a " gives 4; rows whose text is shorter
                // than this cannot match and are skipped.
                textlength = et.getText().toString().trim().length();
                // Clearing all nine lists together keeps them aligned by index before they are
                // refilled.
                image_sort.clear();
                doctornamewithpincodearray.clear();
                hosnamearray.clear();
                docyoridarray.clear();
                addressarray.clear();
                oldlatarray.clear();
                newlatarray.clear();
                datetimearray.clear();
                approvalarray.clear();

                // Scans the full arrays rather than the lists, so widening the query brings back
                // rows a narrower one removed. The match is a case-insensitive substring: "dr:a"
                // matches "DR:Ann\nPRODUCT:Syrup", and an empty query matches every row.
                for (int i = 0; i < doctornamewithpincode.length; i++) {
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
                // Rebuilding the adapter is what makes the ListView show the refilled lists.
                AppendList(doctornamewithpincodearray, hosnamearray, image_sort, docyoridarray, addressarray, oldlatarray, newlatarray, datetimearray, approvalarray);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    /**
     * Shows a blocking spinner, then queues the fetch. The spinner is dismissed from the response
     * paths rather than onPostExecute because doInBackground returns before the reply arrives.
     */
    class approveddoctor extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(productviewdetail.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {


            //***********GET SHARED PREFERENCE DATA**************
            SharedPreferences myPrefs = getApplicationContext().getSharedPreferences("produudoc", MODE_PRIVATE);
            // Rep id and date saved by the previous screen; both fall back to "0" when absent.
            String idemployee = myPrefs.getString("produudoctor", "0");
            String dateemployee = myPrefs.getString("dateec", "0");


            // Values are appended as stored, e.g. an id of "12" makes the link end in "&id=12".
            String link = mystring + "repwisesalesvaluedoctornew.php?datee=" + dateemployee + "&id=" + idemployee;
            try {


                // Fetching data from server
                JsonArrayRequest jsonReq = new JsonArrayRequest(link,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                try {


                                    // Parsing json
                                    jsonResponse = "";

                                    // Each response replaces every array with a new one sized to
                                    // it, so earlier results are dropped.
                                    totallength1 = response.length();
                                    doctornamewithpincode = new String[totallength1];
                                    hosname = new String[totallength1];
                                    docyorid = new String[totallength1];
                                    address = new String[totallength1];
                                    oldlat = new String[totallength1];
                                    newlat = new String[totallength1];
                                    datetime = new String[totallength1];
                                    approval = new String[totallength1];

                                    // Resized to match, so listview_images[i] in the search loop
                                    // stays in range for every row.
                                    listview_images = new int[totallength1];


                                    for (int i = 0; i < response.length(); i++) {


                                        JSONObject person = (JSONObject) response.get(i);

                                        String person_id = person.getString("rep_id");


                                        String person_doctor = person.getString("doctor");
                                        String person_proname = person.getString("pro_name");
                                        // Display text for the row and the only field the search
                                        // matches against.
                                        String namedoc = "DR:" + person_doctor + "\nPRODUCT:" + person_proname;
                                        // The hospital column comes from rep_id, the same key used
                                        // for docyorid.
                                        String person_hosname = person.getString("rep_id");


                                        // Address, both coordinate columns, date/time and approval
                                        // all take the "total" value; the adapter later parses the
                                        // newlat copy as a number.
                                        String person_address = person.getString("total");
                                        String person_oldlat = person.getString("total");
                                        String person_newlat = person.getString("total");
                                        String person_datetime = person.getString("total");
                                        String person_approvao = person.getString("total");


                                        listview_images[i] = R.drawable.ic_launcher;
                                        doctornamewithpincode[i] = namedoc;
                                        // Values shorter than two characters, such as an empty
                                        // string, show as NO NAME.
                                        if (person_hosname.length() < 2) {
                                            hosname[i] = "NO NAME";
                                        } else {
                                            hosname[i] = person_hosname;
                                        }
                                        docyorid[i] = person_id;
                                        address[i] = person_address;
                                        oldlat[i] = person_oldlat;
                                        newlat[i] = person_newlat;
                                        // Values shorter than three characters, e.g. "50", show
                                        // the placeholder text instead.
                                        if (person_datetime.length() < 3) {
                                            datetime[i] = "No date and time";
                                        } else {
                                            datetime[i] = person_datetime;
                                        }
                                        approval[i] = person_approvao;

                                    }


                                    // An empty array never reaches ShowAllContent, so the lists
                                    // and image_sort stay null, no adapter is set and the search
                                    // listener returns early.
                                    if (totallength1 == 0) {
                                        Toast toast = new Toast(getApplicationContext());
                                        LayoutInflater inflater = getLayoutInflater();
                                        View view = inflater.inflate(R.layout.fillallfield, null);
                                        TextView text = (TextView) view.findViewById(R.id.textView1);
                                        text.setText("No details has been found...");
                                        text.setTypeface(tf);
                                        text.setTextColor(Color.WHITE);
                                        toast.setView(view);
                                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                                        toast.setDuration(1000);
                                        toast.show();
                                        mProgressDialog.dismiss();
                                    } else {
                                        ShowAllContent();
                                    }

                                } catch (JSONException e) {
                                    // A missing key or non-object element lands here; arrays
                                    // filled so far are kept but no adapter is set.
                                    Toast toast = new Toast(getApplicationContext());
                                    LayoutInflater inflater = getLayoutInflater();
                                    View view = inflater.inflate(R.layout.fillallfield, null);
                                    TextView text = (TextView) view.findViewById(R.id.textView1);
                                    text.setText("Problem with internet...");
                                    text.setTypeface(tf);
                                    text.setTextColor(Color.WHITE);
                                    toast.setView(view);
                                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                                    toast.setDuration(1000);
                                    toast.show();
                                    mProgressDialog.dismiss();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or server failure shows the same message as a parse failure, and
                        // the spinner is dismissed so the screen becomes usable again.
                        Toast toast = new Toast(getApplicationContext());
                        LayoutInflater inflater = getLayoutInflater();
                        View view = inflater.inflate(R.layout.fillallfield, null);
                        TextView text = (TextView) view.findViewById(R.id.textView1);
                        text.setText("Problem with internet...");
                        text.setTypeface(tf);
                        text.setTextColor(Color.WHITE);
                        toast.setView(view);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(1000);
                        toast.show();
                        mProgressDialog.dismiss();
                    }
                });


                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(jsonReq);


            } catch (Exception e1) {
                // Only failures while building or queueing the request reach here; failures after
                // that go to the listeners.
                System.out.println("Exception : " + e1.getMessage());
            }


            // The result is not used; data arrives through the Volley listeners instead.
            return null;
        }


        /**
         * Runs only after a non-empty, fully parsed response.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            // New ArrayLists let the search clear and refill them without touching the full
            // arrays.
            doctornamewithpincodearray = new ArrayList<>(Arrays.asList(doctornamewithpincode));
            hosnamearray = new ArrayList<>(Arrays.asList(hosname));
            docyoridarray = new ArrayList<>(Arrays.asList(docyorid));
            addressarray = new ArrayList<>(Arrays.asList(address));
            oldlatarray = new ArrayList<>(Arrays.asList(oldlat));
            newlatarray = new ArrayList<>(Arrays.asList(newlat));
            datetimearray = new ArrayList<>(Arrays.asList(datetime));
            approvalarray = new ArrayList<>(Arrays.asList(approval));


            image_sort = new ArrayList<Integer>();
            // One image per row; each entry is listview_images[0], and every slot of that array
            // holds the same drawable.
            for (int ii = 0; ii < totallength1; ii++) {
                image_sort.add(listview_images[0]);
            }
            // Setting the adapter is the step that makes the rows appear.
            setListAdapter(new bsAdapter(productviewdetail.this));
        }


    }


    /**
     * The arguments are the same list objects held in the fields, and the new adapter reads those
     * fields, so rebuilding it is what shows the filtered rows.
     */
    public void AppendList(ArrayList<String> r7, ArrayList<String> j7, ArrayList<Integer> k7,
                           ArrayList<String> r72, ArrayList<String> j72, ArrayList<String> k73,
                           ArrayList<String> r74, ArrayList<String> j74, ArrayList<String> k74) {
        setListAdapter(new bsAdapter(this));
    }


    /**
     * Reads row data from the activity's ArrayLists by position; its row count follows
     * doctornamewithpincodearray, which the search keeps the same length as the others.
     */
    public class bsAdapter extends BaseAdapter {
        Activity cntx;

        public bsAdapter(Activity context) {
            super();
            this.cntx = context;
        }

        @Override
        public int getCount() {
            return doctornamewithpincodearray.size();
        }

        @Override
        public Object getItem(int position) {
            return doctornamewithpincodearray.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Position doubles as the id, so a row's id changes whenever the filter changes.
            return position;
        }

        @Override
        public View getView(final int position, View convertview, ViewGroup parent) {
            // Inflates a new row on every call instead of reusing convertview, so each row is
            // built from scratch.
            convertview = cntx.getLayoutInflater().inflate(R.layout.repadapyterdocproduct, null);

            TextView title = (TextView) convertview.findViewById(R.id.hospitalname);
            TextView desc = (TextView) convertview.findViewById(R.id.doctorid);
            TextView publish = (TextView) convertview.findViewById(R.id.doctorname);
            TextView addressText = (TextView) convertview.findViewById(R.id.address);
            TextView approvalText = (TextView) convertview.findViewById(R.id.oldlat);
            TextView newlatText = (TextView) convertview.findViewById(R.id.oldlong);
            TextView datetimeText = (TextView) convertview.findViewById(R.id.datetime);
            TextView locationText = (TextView) convertview.findViewById(R.id.oldlocation);


            title.setTypeface(tf);
            desc.setTypeface(tf);
            publish.setTypeface(tf);
            addressText.setTypeface(tf);
            approvalText.setTypeface(tf);
            newlatText.setTypeface(tf);
            datetimeText.setTypeface(tf);
            locationText.setTypeface(tf);


            // Stores the tapped row's rep id in updatedoctid; position is final so the listener
            // keeps the row it was bound to.
            locationText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updatedoctid = "" +
                            docyoridarray.get(position);

                }
            });

            ImageView img = (ImageView) convertview.findViewById(R.id.imageview);
            title.setText("" + doctornamewithpincodearray.get(position));
            publish.setText("HOS NAME:" + hosnamearray.get(position));
            desc.setText(docyoridarray.get(position));
            addressText.setText("" + addressarray.get(position));
            approvalText.setText(approvalarray.get(position));
            newlatText.setText(newlatarray.get(position));
            datetimeText.setText(datetimearray.get(position));
            // newlat holds the "total" value and must be numeric text, or parseDouble throws.
            sMemberID = newlatarray.get(position);

            // round to two decimal places
            double dd = Double.parseDouble(sMemberID);
            // E.g. "123.456" becomes 12345.6, rounds to 12346, and shows as 123.46.
            dd = (double) Math.round(dd * 100);
            locationText.setText("" + (dd / 100));


            return convertview;
        }


    }


    @Override
    protected void onDestroy() {
        // Dismisses a spinner still showing when the activity closes mid-request, so its window is
        // not left attached to a finished activity.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }
}
