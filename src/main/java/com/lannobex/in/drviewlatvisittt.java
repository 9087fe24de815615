/*
 * Fetches a JSON array for the ID stored under "drepid", turns each element into one list row
 * showing a doctor's name, pincode, qualification, last-visited date and a day count, and lets the
 * user narrow the rows with a search field. onCreate starts the approveddoctor task, which only
 * enqueues a Volley request. The response listener fills nine index-aligned arrays, and
 * ShowAllContent copies them into matching ArrayLists that bsAdapter reads by position. On each
 * keystroke the TextWatcher rebuilds those lists from the full arrays and resets the adapter
 * through AppendList. A non-cancelable spinner stays up from task start until a response, an error
 * or an empty result, and an empty result also closes the activity.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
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
 * The String arrays hold the full response and are never filtered. The ArrayLists hold the rows
 * currently shown. Index i in every array, and in every list, belongs to the same row.
 */
public class drviewlatvisittt extends ListActivity
{
    /**
     * Created in onPreExecute and dismissed by whichever Volley callback runs, or by onDestroy.
     */
    ProgressDialog mProgressDialog;
    private Calendar cal;
    private int day;
    private int month;
    private int year;
    Typeface typeface;
    private EditText searchField;
    private String[] doctornamewithpincode;
    private String[] hosname;
    private String[] docyorid;
    private String[] address;

     private String[] approval;
    private String[] oldlat;
    private String[] newlat;
    private String[] datetime;
    private ArrayList<String> doctornamewithpincodearray;
    private ArrayList<String> hosnamearray;
    private ArrayList<String> docyoridarray;
    private ArrayList<String> addressarray;
    private ArrayList<String> oldlatarray;
    private ArrayList<String> newlatarray;
    private ArrayList<String> datetimearray;
    private ArrayList<String> approvalarray;
    String mystring;
    /**
     * Number of rows in the last response; ShowAllContent uses it to size image_sort.
     */
    String jsonResponse;    int totallength1 = 0;
    /**
     * Starts with five entries, then onResponse replaces it with one entry per row, so the
     * filter's listview_images[i] stays in range for every row.
     */
    private int[] listview_images =
            new int[]{
                    R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher,R.drawable.ic_launcher,};
    /**
     * Stays null until ShowAllContent runs, which is how the search listener knows data has
     * loaded.
     */
    private ListView listView;    private ArrayList<Integer> image_sort;
    String datetoserver="";    String updatedoctid;
    String fontPath = "fonts/Smoolthan Bold.otf";
    /**
     * Trimmed length of the current query, recomputed on every keystroke.
     */
    int textlength = 0;
    String sMemberID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, so this order must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.lastvisteddr);

        // Base URL prefix; the page name is appended directly at request time, so this string must
        // supply any trailing separator.
        mystring = getResources().getString(R.string.linkfo);
        cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);
        // Loaded once and applied to every row TextView and to the toast text; createFromAsset
        // throws if the asset path does not exist.
        typeface = Typeface.createFromAsset(getAssets(), fontPath);
        listView = (ListView) findViewById(android.R.id.list);
         searchField = (EditText)findViewById(R.id.EditText01);
        // The "" argument is not read by doInBackground.
        new approveddoctor().execute("");

        searchField.addTextChangedListener(new TextWatcher() {
            // filters the loaded list by the typed text
            public void onTextChanged(CharSequence c, int start, int before,
                                      int count) {
                // nothing loaded yet (request failed or still running)
                if (image_sort == null) {
                    return;
                }
                textlength = searchField.getText().toString().trim().length();
                // All nine lists are cleared together and refilled from the untouched arrays, so
                // deleting characters brings rows back. Every row text begins with "DR:", so a
                // query of "dr" keeps every row, while "560" keeps only rows whose text contains
                // those digits.
                image_sort.clear();
                doctornamewithpincodearray.clear();
                hosnamearray.clear();
                docyoridarray.clear();
                addressarray.clear();
                oldlatarray.clear();
                newlatarray.clear();
                datetimearray.clear();
                approvalarray.clear();
                for (int i = 0;i < doctornamewithpincode.length ; i++) {
                    // The trimmed query length is compared, so trailing spaces do not drop a row
                    // whose text contains the trimmed query.
                    if (textlength <= doctornamewithpincode[i].length()) {
                        // The row text and the query are both lowercased, so the match ignores
                        // case.
                        if (doctornamewithpincode[i].toLowerCase().contains(
                                searchField.getText().toString().toLowerCase().trim())) {
                            image_sort.add(listview_images[i]);
                            doctornamewithpincodearray.add(doctornamewithpincode[i]);
                            hosnamearray.add(hosname[i]);
                            docyoridarray.add(docyorid[i])   ;
                            addressarray.add(address[i]);
                            oldlatarray.add(oldlat[i]);
                            newlatarray.add(newlat[i]);
                            datetimearray.add(datetime[i]);
                            approvalarray.add(approval[i]);
                        }
                    }
                }
                // Rebinds the list to the freshly filtered contents.
                AppendList(doctornamewithpincodearray, hosnamearray, image_sort,docyoridarray,addressarray,oldlatarray ,newlatarray,datetimearray,approvalarray);
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The arguments are not read: the new bsAdapter reads the activity's list fields, which are
     * the same list objects onTextChanged passes in.
     */
    public void AppendList(ArrayList<String> doctornamewithpincodearray, ArrayList<String> hosnamearray, ArrayList<Integer> image_sort,ArrayList<String> docyoridarray,ArrayList<String> addressarray,ArrayList<String> oldlatarray,ArrayList<String> newlatarray,ArrayList<String> datetimearray,ArrayList<String> approvalarray) {
        setListAdapter(new bsAdapter((Activity) this));
    }

    /**
     * Serves rows straight from the activity's ArrayLists, so all of them must have the same
     * length, because getView indexes each one by position.
     */
    public class bsAdapter extends BaseAdapter {
        Activity activity;

        public bsAdapter(Activity activity) {
            super();
            this.activity = activity;
        }

        /**
         * The name list sets the row count; the other lists are assumed to be the same size.
         */
        public int getCount() {

            return doctornamewithpincodearray.size();
        }

        public Object getItem(int position) {

            return doctornamewithpincodearray.get(position);
        }

        /**
         * The position doubles as the row id, so ids change whenever the filter changes.
         */
        public long getItemId(int position) {

            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            View view;
            // A new row view is inflated on every call, with no parent attached.
            view = activity.getLayoutInflater().inflate(
                    R.layout.lastvisteddrreport, null);
            TextView merchantname = (TextView) view.findViewById(R.id.hospitalname);
            TextView smmsdata = (TextView) view.findViewById(R.id.doctorid);
            TextView mob = (TextView) view.findViewById(R.id.doctorname);
            TextView shopname1 = (TextView) view.findViewById(R.id.address);
            TextView smstatus = (TextView) view.findViewById(R.id.oldlat);
            TextView getdiff = (TextView) view.findViewById(R.id.oldlong);
            TextView date_time = (TextView) view.findViewById(R.id.datetime);
            TextView daystatus = (TextView) view.findViewById(R.id.oldlocation);
            merchantname.setTypeface(typeface);
            smmsdata.setTypeface(typeface);
            mob.setTypeface(typeface);
            shopname1.setTypeface(typeface);
            smstatus.setTypeface(typeface);
            getdiff.setTypeface(typeface);
            date_time.setTypeface(typeface);
            daystatus.setTypeface(typeface);

            // newlat holds the server's "days" field, not a coordinate.
            String aa = newlatarray.get(position);
            // A value starting with "Not" is shown with " so far." appended. Any other value is
            // read as a count, so "7" becomes "7 days away from last seen."
            if(aa.startsWith("Not"))
            {
                daystatus.setText(newlatarray.get(position)+" so far.");
            }
            else
            {
                daystatus.setText(newlatarray.get(position)+" days away from last seen.");
            }

            ImageView download_image = (ImageView) view.findViewById(R.id.imageview);
            merchantname.setText("" + doctornamewithpincodearray.get(position));
            // hosname is always "NO NAME" in onResponse, so this line shows "HOS NAME:NO NAME".
            mob.setText("HOS NAME:" + hosnamearray.get(position));

            smmsdata.setText(docyoridarray.get(position));
            shopname1.setText("" + addressarray.get(position));

           // approval, docyorid and address are filled with empty strings, so those views show
           // blank text.
           smstatus.setText(approvalarray.get(position));
            // Shows the raw day count next to the formatted sentence in daystatus.
            getdiff.setText(newlatarray.get(position));
            date_time.setText(datetimearray.get(position));

            return view;
        }
    }

    /**
     * The background step only builds the URL and enqueues the request. Volley runs the network
     * call on its own queue and delivers the callbacks on the main thread, so the callbacks, not
     * onPostExecute, close the spinner and fill the list.
     */
    class approveddoctor extends AsyncTask<String, String, String> {
        /**
         * Because the dialog is not cancelable, the user cannot dismiss it with Back; it stays
         * until a callback or onDestroy removes it.
         */
        @Override
         protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(drviewlatvisittt.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
        /**
         * Mode 0 is MODE_PRIVATE. If no ID is stored, the request is still sent with repid=0.
         */
        @Override
        protected String doInBackground(String... fields) {

            SharedPreferences loginsharedprefernce = getApplicationContext().getSharedPreferences("drrepidpass", 0);
            String sMemberID = loginsharedprefernce.getString("drepid", "0");

            // The ID is appended without URL encoding.
            String url = mystring + "adminviewallleaveappliedbyrepsandman.php?repid="+sMemberID;

            try {
                 // The request is only built and queued here; the listeners below run later.
                 JsonArrayRequest jsArrayRequest = new JsonArrayRequest(url,
                        new Response.Listener<JSONArray>() {

                            // Each response replaces all nine arrays at once, so a previous load
                            // is discarded.
                            @Override
                            public void onResponse(JSONArray result) {
                                try {
                                    jsonResponse = "";
                                    // All nine arrays are sized from this count, keeping them
                                    // index-aligned.
                                    totallength1 = result.length();

                                    doctornamewithpincode = new String[totallength1];
                                    hosname = new String[totallength1];
                                     docyorid =   new String[totallength1];
                                    address =   new String[totallength1];


                                    oldlat =   new String[totallength1];
                                    newlat =  new String[totallength1];
                                    datetime =   new String[totallength1];
                                    approval  = new String[totallength1];
          listview_images = new int[totallength1];
                                    for (int i = 0; i < result.length(); i++) {

                                        JSONObject result1 = (JSONObject) result
                                                .get(i);
                                        // getString throws JSONException if a key is missing,
                                        // which sends control to the catch block below. For drname
                                        // "A", pincode "560001", qual "MBBS" and lastvisited "x",
                                        // the text is "DR:A(560001)\nQualification:MBBS\nLast
                                        // visted date:x".
                                        String rowText = "DR:"+result1.getString("drname")+"("+result1.getString("pincode")+")\nQualification:"+result1.getString("qual")+"\nLast visted date:"+result1.getString("lastvisited");

                                         // The day count is kept as a string and later tested with
                                         // startsWith("Not") in getView.
                                         String empName_id = ""+result1.getString("days");
                                        listview_images[i] = R.drawable.ic_launcher;
                                        doctornamewithpincode[i] = rowText;
                                        // The remaining columns get fixed placeholder values
                                        // rather than response data.
                                        hosname[i] = "NO NAME";
                                        docyorid[i] = "";
                                        address[i] = "";
                                        oldlat[i] =  "";
                                        newlat[i] = empName_id;
                                        datetime[i] =  "No date and time";
                                        approval[i] =  "";
                                    }
                                    // With an empty array no adapter is set and image_sort stays
                                    // null, so the search listener keeps returning early.
                                    if(totallength1==0)
                                    {
                                        Context context = getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View viewToast = inflater.inflate(R.layout.fillallfield, null);
                                        TextView text = (TextView) viewToast.findViewById(R.id.textView1);
                                        text.setText("No details has been found...");
                                        text.setTypeface(typeface);

                                        text.setTextColor(Color.WHITE);
                                        Toast toast = new Toast(context);

                                        toast.setView(viewToast);
                                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                                        toast.setDuration(1000);
                                        toast.show();
                                        mProgressDialog.dismiss();
                                        // Closes this screen after the toast, since there is
                                        // nothing to list.
                                        finish();
                                    }
                                    else{
                                        ShowAllContent();}
                                } catch (JSONException e) {
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View viewToast = inflater.inflate(R.layout.fillallfield, null);
                                    TextView text = (TextView) viewToast.findViewById(R.id.textView1);
                                    text.setText("No details has been found...");
                                    text.setTypeface(typeface);

                                    text.setTextColor(Color.WHITE);
                                    Toast toast = new Toast(context);

                                    toast.setView(viewToast);
                                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                                    toast.setDuration(1000);
                                    toast.show();
                                    mProgressDialog.dismiss();
                                }

                            }

                        }, new Response.ErrorListener() {

                    // Runs on network or HTTP failure. The spinner is dismissed and the activity
                    // stays open with no rows.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View viewToast = inflater.inflate(R.layout.fillallfield, null);
                        TextView text = (TextView) viewToast.findViewById(R.id.textView1);
                        text.setText("No details has been found...");
                        text.setTypeface(typeface);

                        text.setTextColor(Color.WHITE);
                        Toast toast = new Toast(context);

                        toast.setView(viewToast);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(1000);
                        toast.show();
                        mProgressDialog.dismiss();
                    }
                });
                // Hands the request to the shared queue held by the AppController singleton.
                AppController.getInstance().addToRequestQueue(jsArrayRequest);

            } catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());
            }

            // The result is unused, since onPostExecute is not overridden.
            return null;
        }
        /**
         * Runs on the main thread from onResponse; it dismisses the spinner, builds the display
         * lists and binds the adapter.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            // Copying into a new ArrayList matters: the list from Arrays.asList has a fixed size
            // and would throw on the filter's clear(), and the copy leaves the full arrays intact
            // for later searches.
            doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode));
            hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
            docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
            addressarray = new ArrayList<String>(Arrays.asList(address));
            oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
            newlatarray = new ArrayList<String>(Arrays.asList(newlat));
            datetimearray = new ArrayList<String>(Arrays.asList(datetime));
            approvalarray = new ArrayList<String>(Arrays.asList(approval));
            image_sort = new ArrayList<Integer>();
            // Adds listview_images[0] once per row; every entry is ic_launcher anyway.
            for (int i = 0; i < totallength1; i++) {
                image_sort.add(listview_images[0]);
            }
            setListAdapter(new bsAdapter((Activity) drviewlatvisittt.this));
        }




    }

    /**
     * Dismissing a still-showing dialog before the activity is destroyed prevents a leaked-window
     * error when the screen closes during a load.
     */
    @Override
    protected void onDestroy() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }
}
