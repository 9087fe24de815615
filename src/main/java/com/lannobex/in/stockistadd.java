/*
 * Fetches a list of stockists from a server as JSON, shows them in a searchable full-screen list,
 * and lets the user add one to a local SQLite table. onCreate starts approveddoctor, whose Volley
 * callback fills parallel master arrays; ShowAllContent copies those arrays into lists and
 * installs bsAdapter, which reads the lists by position. The TextWatcher set in onResume rebuilds
 * those lists from the master arrays on every edit of the search box. Tapping a row's "Add" text
 * checks patienttypetable for the same stockist id, then either warns with a toast or inserts the
 * row and opens patienttypedisplayactivity.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class stockistadd extends ListActivity {
    /**
     * totallength1 holds the number of records in the last server response and bounds the loop in
     * ShowAllContent.
     */
    int totallength1 = 0, gettingaddeddoccount = 0;
    int textlength = 0;
    /**
     * Master parallel arrays filled by onResponse: index i of every array describes the same
     * stockist, and the search filter always reads from these full copies.
     */
    private String[] doctornamewithpincode, hosname, docyorid, address, oldlat, newlat, datetime,approval;
    /**
     * Filtered lists that bsAdapter reads by position; the search watcher clears and refills them
     * together so that position i stays aligned across all of them.
     */
    private ArrayList<String> doctornamewithpincodearray, hosnamearray,
            docyoridarray, addressarray, oldlatarray, newlatarray,
            datetimearray,approvalarray;
    /**
     * Stays null until the first successful load, and the search watcher uses that null to skip
     * filtering before any data exists.
     */
    private ArrayList<Integer> image_sort;
    private ListView lv;
    /**
     * Replaced in onResponse by an array with one entry per received record, so the five initial
     * entries only matter before a load.
     */
    private int[] listview_images = new int[]{R.drawable.ic_launcher, R.drawable.ic_launcher,
            R.drawable.ic_launcher, R.drawable.ic_launcher,
            R.drawable.ic_launcher};
    private EditText et;
    private TextWatcher searchWatcher;
    Typeface tf;
    /**
     * Loaded as an asset in onResume and applied to every text view in the rows and toasts.
     */
    String fontPath = "fonts/Smoolthan Bold.otf";
    String storingdocadded = "0";
    String jsonResponse;
    ProgressDialog mProgressDialog;
    String mystring;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity,
                R.anim.move_left_out_activity);
        setContentView(R.layout.stockistlayout);

        // Base URL prefix; doInBackground appends the script name to it.
        mystring = getResources().getString(R.string.linkfo);
        // Starts the load as soon as the layout exists; the task's non-cancelable dialog blocks
        // input until a callback dismisses it.
        new approveddoctor().execute("");

    }

    public void AppendList(ArrayList<String> str1, ArrayList<String> str2,
                           ArrayList<Integer> str3, ArrayList<String> str4,
                           ArrayList<String> str5, ArrayList<String> str6,
                           ArrayList<String> str7, ArrayList<String> str8,
                           ArrayList<String> str9) {
        // Installs a fresh adapter, which reads the filtered field lists, so the list redraws with
        // the current search result.
        setListAdapter(new bsAdapter(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Recreated on each resume, so the font is ready before any row or toast is built.
        tf = Typeface.createFromAsset(getAssets(), fontPath);
        lv = (ListView) findViewById(android.R.id.list);
        et = (EditText) findViewById(R.id.EditText01);
        totallength1 = 0;
        gettingaddeddoccount = 0;
        storingdocadded = "0";
        // Resets the "add" entry of the listofdoctorsadded preferences to "0" every time the
        // screen returns to the front; commit writes it synchronously.
        SharedPreferences sharedPref5 = getApplicationContext()
                .getSharedPreferences("listofdoctorsadded", 0);
        SharedPreferences.Editor editor5 = sharedPref5.edit();
        editor5.putString("add", "0");
        editor5.commit();
        // onResume runs on every return to this screen, so the previous watcher is removed first;
        // otherwise the watchers would stack up and each keystroke would run the filter once per
        // stacked watcher.
        if (searchWatcher != null) et.removeTextChangedListener(searchWatcher);
        searchWatcher = new TextWatcher() {

            @Override
            public void afterTextChanged(Editable et) {

            }

            @Override
            public void beforeTextChanged(CharSequence et, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence et, int arg1, int arg2,
                                      int arg3) {
                // textlength is the trimmed length, so it agrees with the trimmed query used in the
                // match below.
                textlength = stockistadd.this.et.getText().toString().trim().length();
                // Before ShowAllContent has run, the lists are still null, and returning here
                // avoids touching them.
                if (image_sort == null) {
                    return;
                }
                // Clearing is allowed because ShowAllContent built these lists as copies, so the
                // master arrays still hold every stockist.
                image_sort.clear();
                doctornamewithpincodearray.clear();
                hosnamearray.clear();
                docyoridarray.clear();
                addressarray.clear();
                oldlatarray.clear();
                newlatarray.clear();
                datetimearray.clear();
                approvalarray.clear();
                // Walks the master arrays with one index so that the accepted entries keep name,
                // id and the other fields together.
                for (int i = 0; i < doctornamewithpincode.length; i++) {
                    // A name shorter than the trimmed query cannot contain it, so it is skipped
                    // before the substring test.
                    if (textlength <= doctornamewithpincode[i].length()) {
                        // Case-insensitive substring match on the stockist name: typing " med "
                        // trims to "med" (length 3), and "AB Medicals" (length 11) is kept because
                        // "ab medicals" contains "med".
                        if (contains(doctornamewithpincode[i].toLowerCase(), stockistadd.this.et
                                .getText().toString().toLowerCase().trim())) {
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
                // Rebuilds the adapter over the refilled lists; an empty result gives an empty
                // list.
                AppendList(doctornamewithpincodearray, hosnamearray,
                        image_sort, docyoridarray, addressarray, oldlatarray,
                        newlatarray, datetimearray,approvalarray);
            }

        };
        et.addTextChangedListener(searchWatcher);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog's window from staying attached to a destroyed activity
        // when the screen closes while loading.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Null arguments count as empty strings, and an empty query matches every name, so clearing
     * the search box brings back the full list.
     */
    public boolean contains(String CharSequence, String query) {
        CharSequence = CharSequence == null ? "" : CharSequence;
        query = query == null ? "" : query;

        return CharSequence.toLowerCase().contains(query.toLowerCase());
    }

    /**
     * Builds one row per entry of the filtered lists, reading them by position at draw time, so a
     * new adapter must be set after the lists change.
     */
    public class bsAdapter extends BaseAdapter {
        Activity cntx;

        public bsAdapter(Activity a) {
            cntx = a;
        }

        /**
         * The count follows the filtered list, so the list shrinks and grows with the search text.
         */
        public int getCount() {
            return doctornamewithpincodearray.size();
        }

        public Object getItem(int arg0) {
            return doctornamewithpincodearray.get(arg0);
        }

        /**
         * The id is just the position, so it refers to a different stockist after the filter
         * changes.
         */
        public long getItemId(int arg0) {
            return arg0;
        }

        public View getView(int arg0, View arg1, ViewGroup arg2) {
            LayoutInflater inflate = cntx.getLayoutInflater();
            // A new row view is inflated on every call rather than reusing the recycled view
            // passed in.
            View vw = inflate.inflate(R.layout.stockistadapter,
                    null, true);
            TextView hospitalname = (TextView) vw
                    .findViewById(R.id.hospitalname);
            TextView doctornamewithpincode = (TextView) vw
                    .findViewById(R.id.doctorid);
            TextView docyorid1 = (TextView) vw.findViewById(R.id.doctorname);
            TextView address = (TextView) vw.findViewById(R.id.address);
            TextView oldlat = (TextView) vw.findViewById(R.id.oldlat);
            TextView oldlong = (TextView) vw.findViewById(R.id.oldlong);
            TextView datetime = (TextView) vw.findViewById(R.id.datetime);
            TextView oldlocation = (TextView) vw.findViewById(R.id.oldlocation);
            hospitalname.setTypeface(tf);//It is to chng the font property
            doctornamewithpincode.setTypeface(tf);
            docyorid1.setTypeface(tf);
            address.setTypeface(tf);
            oldlat.setTypeface(tf);
            oldlong.setTypeface(tf);
            datetime.setTypeface(tf);
            oldlocation.setTypeface(tf);
            ImageView img = (ImageView) vw.findViewById(R.id.imageview);
            // The row's hospitalname view shows the stockist name, the doctorid view shows the
            // stockist id, and the doctorname view shows the hospital field, which onResponse
            // leaves empty.
            hospitalname.setText("" + doctornamewithpincodearray.get(arg0));
            docyorid1.setText("Hos name-" + hosnamearray.get(arg0));
            doctornamewithpincode.setText(docyoridarray.get(arg0));
            address.setText("Address:" + addressarray.get(arg0));
            oldlat.setText(oldlatarray.get(arg0));
            oldlong.setText(newlatarray.get(arg0));
            datetime.setText(datetimearray.get(arg0));
            // The datetime text is set to "Add" for every record, so this view serves as the row's
            // add button.
            datetime.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // Counts stored rows whose lname equals this row's stockist id; any nonzero
                    // count blocks the insert.
                    int matchcount = 0;

                    SQLiteDatabase dbb;
                    patienttypeDBHELPER obs;
                    obs = new patienttypeDBHELPER(stockistadd.this);
                    dbb = obs.getWritableDatabase();
                    // count stored rows that already hold this stockist id
                    Cursor cl = dbb.rawQuery("SELECT * FROM patienttypetable", null);
                    // moveToFirst is false for an empty table, which leaves matchcount at 0 and
                    // leads to the insert branch.
                    if (cl.moveToFirst()) {
                        do {
                            String a = cl.getString(cl.getColumnIndex("lname"));
                            // The comparison is against the stockist id stored in the lname
                            // column, not against the name.
                            if (docyoridarray.get(arg0).equals(a)) {
                                matchcount = matchcount + 1;
                            }
                        } while (cl.moveToNext());
                    }
                    cl.close();

                    // An existing entry only shows a toast, and the user stays on this screen.
                    if (matchcount!=0)
                    {
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater
                                .inflate(R.layout.fillallfield, null);
                        TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
                        text.setText("Already stockist with same name added...");
                        text.setTypeface(tf);
                        text.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(1000);
                        customtoast.show();
                    } else {
                        // Stores the name as fname and the id as lname; later duplicate checks
                        // read that lname column.
                        ContentValues values = new ContentValues();
                        values.put("fname", "" + doctornamewithpincodearray.get(arg0));
                        values.put("lname", "" + docyoridarray.get(arg0));
                        dbb.insert("patienttypetable", null, values);
                        Intent smit = new Intent(stockistadd.this,
                                patienttypedisplayactivity.class);
                        startActivity(smit);
                    }
                    // Runs on both branches, so the database and helper are closed whether or not
                    // a row was inserted.
                    dbb.close();
                    obs.close();

                }
            });

            return vw;
        }
    }

    /**
     * Shows a blocking spinner, then queues the Volley request for the stockist list; the result
     * is handled in the request callbacks, not in the task's own result.
     */
    class approveddoctor extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the spinner stays until ShowAllContent or one of the error paths
            // dismisses it.
            mProgressDialog = new ProgressDialog(stockistadd.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        @Override
        protected String doInBackground(String... arg0) {
            // Full endpoint address: the resource prefix followed by the stockist list script.
            String httpurl = mystring + "mst_stoclist.php";

            try {
                // Volley delivers these callbacks on the main thread, which lets them change
                // fields, views and the dialog directly; doInBackground returns as soon as the
                // request is queued.
                JsonArrayRequest reqq = new JsonArrayRequest(httpurl,
                        new Response.Listener<JSONArray>() {

                            @Override
                            public void onResponse(JSONArray response) {
                                try {
                                    jsonResponse = "";
                                    // Every master array is sized to the record count, so index i
                                    // can be filled in all of them in the same pass.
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
                                    for (int i = 0; i < response.length(); i++) {
                                        JSONObject jsonobject = (JSONObject) response
                                                .get(i);
                                        // getString throws JSONException when a key is missing,
                                        // which sends the whole response to the "Problem with
                                        // internet" branch and closes the screen.
                                        String stockistid = jsonobject.getString("stockist_id");
                                        String stockistname = jsonobject.getString("stockist_name");
                                        listview_images[i] = R.drawable.ic_launcher;
                                        doctornamewithpincode[i] =stockistname;
                                        docyorid[i] =stockistid;
                                        hosname[i] = "";
                                        address[i] = "";
                                        oldlat[i] = "";
                                        newlat[i] =  "";
                                        // Each row's action label is "Add", and the other text
                                        // fields are left empty.
                                        datetime[i] = "Add";
                                        approval[i] = "";
                                    }

                                    // An empty array means no stockists: show a toast, dismiss the
                                    // spinner and close the screen instead of showing an empty
                                    // list.
                                    if (totallength1 == 0) {
                                        Context context = getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View customToastroot = inflater.inflate(
                                                R.layout.fillallfield, null);
                                        TextView text = (TextView) customToastroot
                                                .findViewById(R.id.textView1);
                                        text.setText("No stockist has been found...");
                                        text.setTypeface(tf);
                                        text.setTextColor(Color.WHITE);
                                        Toast customtoast = new Toast(context);
                                        customtoast.setView(customToastroot);
                                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                        customtoast.setDuration(1000);
                                        customtoast.show();
                                        mProgressDialog.dismiss();
                                        finish();
                                    } else {
                                        ShowAllContent();
                                    }

                                } catch (JSONException e) {
                                    // Malformed records end the same way as a network failure: a
                                    // toast, the dialog dismissed and the activity finished.
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View customToastroot = inflater.inflate(
                                            R.layout.fillallfield, null);
                                    TextView text = (TextView) customToastroot
                                            .findViewById(R.id.textView1);
                                    text.setText("Problem with internet...");
                                    text.setTypeface(tf);
                                    text.setTextColor(Color.WHITE);
                                    Toast customtoast = new Toast(context);
                                    customtoast.setView(customToastroot);
                                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                    customtoast.setDuration(1000);
                                    customtoast.show();
                                    mProgressDialog.dismiss();
                                    finish();

                                }
                            }

                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();

                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                        TextView text = (TextView) customToastroot
                                .findViewById(R.id.textView1);
                        text.setText("Problem with internet...");
                        text.setTypeface(tf);
                        text.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(1000);
                        customtoast.show();
                        mProgressDialog.dismiss();
                        finish();
                    }
                });

                // Adding request to volley request queue
                AppController.getInstance().addToRequestQueue(reqq);

            } catch (Exception e) {
                // Only failures while building or queueing the request reach here; they are
                // printed, and nothing dismisses the dialog.
                System.out.println("Exception : " + e.getMessage());
            }

            // The task defines no onPostExecute, so this null result goes unused.
            return null;
        }

        /**
         * Runs only after a non-empty response and is the point where the screen becomes usable.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            // new ArrayList copies each array, so later clearing of the lists by the search filter
            // leaves the master arrays intact.
            doctornamewithpincodearray = new ArrayList<String>(
                    Arrays.asList(doctornamewithpincode));
            hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
            docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
            addressarray = new ArrayList<String>(Arrays.asList(address));
            oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
            newlatarray = new ArrayList<String>(Arrays.asList(newlat));
            datetimearray = new ArrayList<String>(Arrays.asList(datetime));
            approvalarray=new ArrayList<String>(Arrays.asList(approval));
            // Creating image_sort here is what lets the search watcher start filtering.
            image_sort = new ArrayList<Integer>();
            for (int i = 0; i < totallength1; i++) {
                image_sort.add(listview_images[0]);
            }
            // The first adapter shows every stockist, because the lists still match the master
            // arrays.
            setListAdapter(new bsAdapter(stockistadd.this));
        }

    }



}
