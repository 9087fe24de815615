/*
 * Shows the call plan for the date saved in "callplannerdate" as a list of scheduled doctor calls.
 * From each row the user can mark the call visited or doctor-unavailable, delete an unvisited
 * schedule, open the last or pending report, or get a driving route. onCreate loads the locally
 * stored managers into three parallel arrays for the joint-work spinner. onResume starts
 * approveddoctor, whose Volley response fills parallel per-doctor arrays; its ShowAllContent turns
 * them into doctorapprovalProduct rows for doctorapprovalListAdapter. Row actions pass data onward
 * through SharedPreferences files such as "confmap", "reportstore" and "storingforslide", not
 * through Intent extras. Each task only enqueues a Volley request; the shared progress dialog
 * stays up until a listener dismisses it, and a successful deletewpid, deletedoc or insertrep
 * reloads the list by running approveddoctor again.
 */
package com.lannobex.in;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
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
 * Most fields are written by one nested class and read by another. For example, approveddoctor's
 * response listener fills totallength1 and the per-doctor arrays, and its ShowAllContent reads
 * them. A change to any field has to be checked against every inner class and listener that
 * touches it.
 */
public class viewshedulleunapprove extends FragmentActivity {
    /**
     * cal, day, month and year are filled with today's date in onResume and are read only by
     * onCreateDialog, as the date the picker opens on.
     */
    private Calendar cal;
    private int day;
    private int month;
    private int year;
    /**
     * Loaded from the asset font in onResume. It is still null while onCreate runs, so the toast
     * shown there uses the default typeface.
     */
    Typeface tf;
    /**
     * 0 means individual work and 1 means joint work. The radio buttons in the visit dialogs set
     * it, and each dialog's Done button reads it to decide whether a manager id must be looked up
     * in SQLite.
     */
    int joinwork = 0;
    String fontPath = "fonts/Smoolthan Bold.otf";
    /**
     * Default manager names, ids and icons. onCreate replaces all three with arrays of length
     * sqlitecount built from SQLite, and MyAdapter reads them at the same index, so the three
     * arrays must always have equal length.
     */
    String[] stringss = {"MANAGER ONE(ASM)", "MANAGER TWO(ASM)", "MANAGER THREE(ASM)", "MANAGER FOUR(MD)", "MANAGER FIVE(MD)"};
    String[] subss = {"8", "9", "10", "11", "12"};
    int[] arr_images = {R.drawable.managerpgoto, R.drawable.managerpgoto, R.drawable.managerpgoto, R.drawable.managerpgoto, R.drawable.managerpgoto};
    /**
     * Id of the doctor picked in sectionretrieve's autocomplete list, taken from the "cur" entry.
     * insertrep sends it as wp_dc_id, and it stays "0" until a pick is made.
     */
    String districtid = "0";
    /**
     * One progress dialog shared by every task. Each onPreExecute overwrites the reference, and
     * each listener dismisses whatever dialog the field holds when that listener runs.
     */
    ProgressDialog mProgressDialog;
    /**
     * Manager id for joint work. It is reset to 0 for individual work, looked up by manager name
     * when Done is pressed, and stored as text under "selectmanagerid" in "reportstore".
     */
    int selectmanagerid = 0;
    boolean mIsScrollingUp;
    int mLastFirstVisibleItem = 0;
    private SQLiteDatabase dataBase;
    int chemistena = 0;
    int totallength = 0, io = 0, deletepoi = 0;
    /**
     * Value returned by mHelper.getIds(), which onCreate treats as the number of manager rows.
     * Zero makes the activity finish at once.
     */
    int sqlitecount = 0;
    /**
     * Number of calls in the last approveddoctor response. It sizes the parallel arrays on the
     * next lines and bounds the loop that builds products.
     */
    int totallength1;
    doctorapprovalListAdapter boxAdapter;
    ListView lvMain;
    TextView textView1;
    /**
     * Parallel arrays that approveddoctor fills per response; index i of each array comes from the
     * same JSON object. mobilear holds coordinate text built as "dr_latitude,dr_longitude".
     */
    String[] mobilear, doctorid;
    String[] pid, pname, hospitalname, repnameby, reportid, locaddress, specalist;
    /**
     * Label and id pairs for sectionretrieve's search list, filled alongside aList from the same
     * response.
     */
    String[] strings;
    String[] subs;
    /**
     * Base prefix read from the string resource linkfo. Every request URL in this class is this
     * prefix followed by a script name.
     */
    String mystring, jsonResponse;
    String urlJsonArry1;
    String dayyy;
    String finalname, finalpincode, finalvisitedid;
    CustomAutoCompleteTextView title;
    /**
     * Rows for sectionretrieve's SimpleAdapter. Each row has a "txt" key, which is shown, and a
     * "cur" key, which is copied into districtid when the row is picked.
     */
    List<HashMap<String, String>> aList;
    /**
     * A single list object that is reused across reloads. approveddoctor's ShowAllContent clears
     * and refills it, then wraps it in a new adapter.
     */
    ArrayList<doctorapprovalProduct> products = new ArrayList<doctorapprovalProduct>();
    String finaldoctorid;
    /**
     * Local SQLite helper over "managersynclitetable". onCreate reads it by row id, and the visit
     * dialogs read it by manager name.
     */
    private managersynclocalsqlite mHelper;
    Animation slideUp;
    Dialog mapdialog;
    /**
     * Spinner in the most recently opened visit dialog. Every dialog reassigns this field, and the
     * Done handler reads its selected item, so only the dialog opened last is consulted.
     */
    Spinner spinner;
    Double latitude, longitude;

    /**
     * Sets up a full-screen window with no title bar, then either finishes, when there are no
     * managers, or copies every manager row into stringss, subss and arr_images for the joint-work
     * spinner.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView; calling it afterwards makes the
        // platform throw an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity,
                R.anim.move_left_out_activity);
        setContentView(R.layout.viewsclayo);
        // Read here, before any task can start, because every request URL begins with this prefix.
        mystring = getResources().getString(R.string.linkfo);
        mHelper = new managersynclocalsqlite(this);
        sqlitecount = mHelper.getIds();
        // With no manager rows the user is told to add managers first. Calling finish() inside
        // onCreate sends the activity straight to onDestroy without onStart or onResume, so
        // approveddoctor never starts on this path.
        if (sqlitecount == 0) {
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.fillallfield,
                    null);

            TextView text = (TextView) layout.findViewById(R.id.textView1);
            text.setText("Please add managers before visiting");
            text.setTypeface(tf);
            text.setTextSize(16);
            text.setTextColor(Color.WHITE);

            Toast toast = new Toast(context);
            toast.setView(layout);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(1000);
            toast.show();
            finish();
        } else {
            // The defaults are replaced so that all three arrays have exactly one slot per stored
            // manager.
            stringss = new String[sqlitecount];
            subss = new String[sqlitecount];
            arr_images = new int[sqlitecount];
            // ip and i advance together, and slot ip takes the row whose id is ip+1. Row ids are
            // expected to run from 1 to sqlitecount: with sqlitecount = 3 the queries ask for ids
            // 1, 2 and 3, and an id with no row leaves its slot null.
            int ip = 0;
            for (int i = 0; i < sqlitecount; i++) {
                // Asked for on every pass. Once the helper has opened the database,
                // getWritableDatabase hands back that same open instance.
                dataBase = mHelper.getWritableDatabase();

                Cursor cur = dataBase.rawQuery(
                        "SELECT * FROM managersynclitetable WHERE id='"
                                + (ip + 1) + "'", null);
                // If several rows share one id, the loop writes the same slot each time, so the
                // last row wins.
                if (cur.moveToFirst()) {

                    do {
                        stringss[ip] = cur.getString(cur
                                .getColumnIndex("managername"));
                        subss[ip] = cur.getString(cur
                                .getColumnIndex("managerid"));
                        arr_images[ip] = R.drawable.managerpgoto;
                    } while (cur.moveToNext());
                }
                // Each cursor is closed inside the loop so that cursors do not pile up across
                // passes.
                cur.close();
                ip++;
            }
        }

    }


    /**
     * Reached through the platform's showDialog mechanism. It builds a date picker that opens on
     * the year, month and day captured in onResume. The id is not checked, so any requested dialog
     * id produces this picker.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        return new DatePickerDialog(this, datePickerListener, year, month, day);
    }

    /**
     * When a date is chosen it only shows the postponement toast. The selected year, month and day
     * are not stored or sent anywhere.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {

            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.fillallfield,
                    null);

            TextView text = (TextView) layout.findViewById(R.id.textView1);
            text.setText("APPOINTMENT HAS BEEN POSPONDED...");
            text.setTypeface(tf);
            text.setTextSize(16);
            text.setTextColor(Color.WHITE);

            Toast toast = new Toast(context);
            toast.setView(layout);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(1000);
            toast.show();

        }
    };


    /**
     * Dismisses a progress dialog that is still showing, for example while a request is pending,
     * so its window is not leaked when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Runs on every return to this screen. The call plan is therefore fetched again each time, for
     * example after coming back from the report or last-report screens.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Captures today's date as the initial date for the picker. Calendar months are
        // zero-based, which is the form DatePickerDialog expects.
        cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);
        // The typeface is created here, before approveddoctor starts, so the rows and toasts built
        // from its response can use it.
        tf = Typeface.createFromAsset(getAssets(), fontPath);

        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("repidtopass", Context.MODE_PRIVATE);
        String stringdate = sharedPreferences.getString("date", "0");
        Map examples = new HashMap();
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (date.equals(stringdate)) {
            boolean current = true;
        } else {
            boolean current = false;
        }
        // The views are looked up before the task is started, because approveddoctor's
        // ShowAllContent calls setAdapter on lvMain.
        textView1 = (TextView) findViewById(R.id.textView1);
        lvMain = (ListView) findViewById(R.id.lvMain);
        slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        textView1.setTypeface(tf);
        // Only enqueues the call-plan request; the list fills in later, when the Volley listener
        // runs on the main thread.
        new approveddoctor().execute("");

    }

    // adapter
    public class MyAdapter extends ArrayAdapter<String> {


        /**
         * Spinner adapter over the manager names. stringss is passed as the item array, so the
         * item count is stringss.length, while each row also reads subss and arr_images at the
         * same position.
         */
        @SuppressWarnings("deprecation")
        public MyAdapter(Context context, int textViewResourceId,
                         String[] objects) {
            super(context, textViewResourceId, objects);
        }

        /**
         * Both the drop-down rows and the closed spinner use the same custom row, so both methods
         * delegate to getCustomView.
         */
        @Override
        public View getDropDownView(int position, View convertView,
                                    ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        // inflating the layout and initializing widgets
        public View getCustomView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row on every call and ignores convertView. Passing parent with
            // attachToRoot false lets the row's layout params come from the spinner without adding
            // the row to it.
            LayoutInflater inflater = getLayoutInflater();
            View mySpinner = inflater.inflate(R.layout.spinnearadapterrow, parent, false);
            TextView main_text = (TextView) mySpinner.findViewById(R.id.company);

            // Name, id and icon all come from the same position. Any of the three arrays that is
            // shorter than stringss would throw ArrayIndexOutOfBoundsException here.
            main_text.setText(stringss[position]);
            TextView sub = (TextView) mySpinner.findViewById(R.id.sub);
            sub.setText(subss[position]);
            sub.setTypeface(tf);
            main_text.setTypeface(tf);
            ImageView left_icon = (ImageView) mySpinner.findViewById(R.id.image);
            left_icon.setImageResource(arr_images[position]);

            return mySpinner;
        }
    }

    /**
     * Deletes one scheduled call. It POSTs the wp_id stored under "finalid" in "confmap", and on
     * any response shows a success toast and reloads the list. The row's delete handler writes
     * that id before this task is started.
     */
    class deletewpid extends AsyncTask<String, String, String> {

        /**
         * Shows a spinner dialog that cannot be cancelled, so the screen stays blocked until a
         * Volley listener dismisses it.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(viewshedulleunapprove.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        /**
         * Runs on a worker thread but only enqueues the request, so it returns almost at once.
         * Volley performs the network call on its own threads and calls the listeners on the main
         * thread, which is why they can build toasts and touch views.
         */
        protected String doInBackground(String... urls) {
            updateww();
            return null;

        }

        private void updateww() {
            String url = "appointmentdeletedoctorunapprove.php";
            // The script name is appended to the base prefix held in mystring.
            url = mystring + url;
            StringRequest strReq = new StringRequest(Request.Method.POST,
                    url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Any response body counts as success; the text the server returns is not
                    // inspected.
                    ShowAllContent();

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // On a network or HTTP error it shows a toast and releases the dialog. The
                    // list is not reloaded, so it still shows the call.
                    Context context = getApplicationContext();
                    LayoutInflater inflater = getLayoutInflater();
                    View layout = inflater.inflate(R.layout.fillallfield,
                            null);

                    TextView text = (TextView) layout.findViewById(R.id.textView1);
                    text.setText("Problem with internet...");
                    text.setTypeface(tf);
                    text.setTextSize(16);
                    text.setTextColor(Color.WHITE);

                    Toast toast = new Toast(context);
                    toast.setView(layout);
                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                    toast.setDuration(1000);
                    toast.show();
                    mProgressDialog.dismiss();
                }
            }) {

                // Volley calls this while building the POST body, so the id is read from "confmap"
                // when the request is sent, not when it was created. A missing key sends "0".
                @Override
                protected Map<String, String> getParams() {

                    Map<String, String> params = new HashMap<String, String>();

                    SharedPreferences prefs = getApplicationContext().getSharedPreferences("confmap",
                            Context.MODE_PRIVATE);
                    String finalid = prefs.getString("finalid", "0");
                    params.put("wp_id", finalid);
                    return params;
                }
            };

            // Adds the request to the app-wide Volley queue held by AppController.
            AppController.getInstance().addToRequestQueue(strReq);
        }

        /**
         * Called from the response listener on the main thread. It dismisses this task's dialog
         * first, then starts approveddoctor, which shows a fresh dialog of its own.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.fillallfield,
                    null);

            TextView text = (TextView) layout.findViewById(R.id.textView1);
            text.setText("Doctor deleted successfully...");
            text.setTypeface(tf);
            text.setTextSize(16);
            text.setTextColor(Color.WHITE);

            Toast toast = new Toast(context);
            toast.setView(layout);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(1000);
            toast.show();
            // Reloading replaces the adapter with whatever the server now returns, so the deleted
            // row disappears only if the server no longer lists it.
            new approveddoctor().execute("");


        }

    }

    /**
     * Records the visit outcome for the call chosen in a row. It POSTs the wp_id and unavailable
     * flag from "confmap", the feedback and joint-work manager from "reportstore", and the storeid
     * from "logcheck", then reloads the list on success.
     */
    class deletedoc extends AsyncTask<String, String, String> {

        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(viewshedulleunapprove.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        /**
         * As in deletewpid, this only enqueues the request; the dialog from onPreExecute stays
         * until a listener dismisses it.
         */
        protected String doInBackground(String... urls) {
            updateww();
            return null;

        }

        private void updateww() {
            String url = "managerattendanceappointmentinsertfordoctorunapprove.php";
            url = mystring + url;
            StringRequest strReq = new StringRequest(Request.Method.POST,
                    url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Any response body is treated as success and leads to the success toast and a
                    // reload.
                    ShowAllContent();

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // On error it shows a toast and dismisses the dialog without reloading, so the
                    // row keeps its previous status.
                    Context context = getApplicationContext();
                    LayoutInflater inflater = getLayoutInflater();
                    View layout = inflater.inflate(R.layout.fillallfield,
                            null);

                    TextView text = (TextView) layout.findViewById(R.id.textView1);
                    text.setText("Problem with internet...");
                    text.setTypeface(tf);
                    text.setTextSize(16);
                    text.setTextColor(Color.WHITE);

                    Toast toast = new Toast(context);
                    toast.setView(layout);
                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                    toast.setDuration(1000);
                    toast.show();
                    mProgressDialog.dismiss();
                }
            }) {

                // Reads three preference files when the request is sent. "confmap" supplies the
                // call id and the drunav flag, which is "1" from the doctor-unavailable button and
                // "0" otherwise. "reportstore" supplies the feedback and manager id, and
                // "logcheck" supplies storeid.
                @Override
                protected Map<String, String> getParams() {

                    Map<String, String> params = new HashMap<String, String>();

                    SharedPreferences prefs = getApplicationContext().getSharedPreferences("confmap",
                            Context.MODE_PRIVATE);
                    String chemiid = prefs.getString("finalid", "0");
                    params.put("wp_id", chemiid);
                    // The local strings latitude and longitude hide the Double fields of the same
                    // name, so both parameters are sent as the text "0".
                    String latitude = "0";
                    params.put("latitude", latitude);
                    String longitude = "0";
                    params.put("longitude", longitude);
                    // drunav is written by the row click that opened the feedback dialog, just
                    // before that dialog appears.
                    String drunavailable = prefs.getString("drunav", "0");
                    params.put("drunavailable", drunavailable);


                    SharedPreferences preferences = getApplicationContext().getSharedPreferences("reportstore",
                            Context.MODE_PRIVATE);
                    String reports = preferences.getString("report", "0");
                    // selectmanagerid is "0" for individual work, or the managerid found in SQLite
                    // for the manager name shown in the spinner.
                    String stringidss = preferences.getString("selectmanagerid", "0");
                    params.put("drunavailablereason", reports);
                    params.put("jointworkby", stringidss);


                    SharedPreferences preference = getApplicationContext().getSharedPreferences("logcheck",
                            Context.MODE_PRIVATE);
                    String amid = preference.getString("storeid", "0");
                    params.put("managerattendanceid", amid);


                    return params;
                }
            };

            AppController.getInstance().addToRequestQueue(strReq);
        }

        /**
         * Shows the visit toast and reloads, so the row reflects whatever status the server now
         * returns for the call.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.fillallfield,
                    null);

            TextView text = (TextView) layout.findViewById(R.id.textView1);
            text.setText("Doctor visited successfully...");
            text.setTypeface(tf);
            text.setTextSize(16);
            text.setTextColor(Color.WHITE);

            Toast toast = new Toast(context);
            toast.setView(layout);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(1000);
            toast.show();
            new approveddoctor().execute("");


        }

    }

    /**
     * Fetches the doctors for the storeid in "logcheck" as a JSON array and binds them to the
     * autocomplete view title. Picking an entry sets districtid, which insertrep later sends.
     */
    class sectionretrieve extends AsyncTask<String, String, String> {


        protected void onPreExecute() {
            super.onPreExecute();

            mProgressDialog = new ProgressDialog(viewshedulleunapprove.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        protected String doInBackground(String... urls) {

            // The id is read on the worker thread before the request is built; a missing key makes
            // it "0".
            SharedPreferences prefe = getApplicationContext().getSharedPreferences("logcheck",
                    Context.MODE_PRIVATE);
            String pid = prefe.getString("storeid", "0");
            // The id is appended to the query string unencoded; for example, storeid "7" ends the
            // URL with pid=7.
            String urlJsonArry = "appointmentlistofdoctorsunapprove.php?pid=" + pid;
            urlJsonArry = mystring + urlJsonArry;

            try {

                JsonArrayRequest req = new JsonArrayRequest(
                        urlJsonArry,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                try {

                                    // Parsing json
                                    jsonResponse = "";
                                    // Both arrays and aList are rebuilt at the response's length
                                    // on every call, so entries from an earlier result never carry
                                    // over.
                                    totallength = response.length();
                                    strings = new String[totallength];
                                    subs = new String[totallength];
                                    aList = new ArrayList<HashMap<String, String>>();
                                    for (int i = 0; i < response.length(); i++) {

                                        JSONObject person = (JSONObject) response
                                                .get(i);

                                        String chemistid = person
                                                .getString("id");
                                        // The label is the pincode, a dash, then the doctor name.
                                        // For example, pincode "600001" with name "DOC" gives
                                        // "600001-DOC".
                                        String doctornamess = person.getString("pincode")
                                                + "-" + person.getString("doctor_name");
                                        String doctorname = doctornamess;


                                        strings[i] = doctorname;
                                        subs[i] = chemistid;
                                        HashMap<String, String> hm = new HashMap<String, String>();
                                        hm.put("txt", strings[i]);
                                        hm.put("cur", subs[i]);
                                        aList.add(hm);
                                    }
                                    // For an empty result it shows a toast and dismisses the
                                    // dialog. chemistena is left unchanged, and the autocomplete
                                    // keeps any adapter it already had.
                                    if (totallength == 0) {
                                        Context context = getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View layout = inflater.inflate(R.layout.fillallfield,
                                                null);

                                        TextView text = (TextView) layout.findViewById(R.id.textView1);
                                        text.setText("No doctor has been found...");
                                        text.setTypeface(tf);
                                        text.setTextSize(16);
                                        text.setTextColor(Color.WHITE);

                                        Toast toast = new Toast(context);
                                        toast.setView(layout);
                                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                                        toast.setDuration(1000);
                                        toast.show();
                                        mProgressDialog.dismiss();

                                    } else {
                                        // Set to 1 once at least one doctor has loaded, then the
                                        // list is bound.
                                        chemistena = 1;
                                        ShowAllContent();
                                    }

                                } catch (JSONException e) {
                                    // A JSON object missing "id", "pincode" or "doctor_name"
                                    // raises JSONException. This path closes the activity after
                                    // the toast, unlike approveddoctor, which keeps the screen
                                    // open.
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View layout = inflater.inflate(R.layout.fillallfield,
                                            null);

                                    TextView text = (TextView) layout.findViewById(R.id.textView1);
                                    text.setText("Problem with internet...");
                                    text.setTypeface(tf);
                                    text.setTextSize(16);
                                    text.setTextColor(Color.WHITE);

                                    Toast toast = new Toast(context);
                                    toast.setView(layout);
                                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                                    toast.setDuration(1000);
                                    toast.show();
                                    mProgressDialog.dismiss();
                                    finish();
                                }
                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure also closes the activity after the toast and the
                        // dialog dismissal.
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.fillallfield,
                                null);

                        TextView text = (TextView) layout.findViewById(R.id.textView1);
                        text.setText("Problem with internet...");
                        text.setTypeface(tf);
                        text.setTextSize(16);
                        text.setTextColor(Color.WHITE);

                        Toast toast = new Toast(context);
                        toast.setView(layout);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(1000);
                        toast.show();
                        mProgressDialog.dismiss();
                        finish();
                    }
                });

                AppController.getInstance().addToRequestQueue(req);
            } catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());
            }
            return null;
        }


        /**
         * Binds aList to the autocomplete, showing the "txt" value in R.id.txt. The click handler
         * asks the adapter for the clicked map, so even after filtering the picked row's own "cur"
         * id is the one used.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.fillallfield,
                    null);

            TextView text = (TextView) layout.findViewById(R.id.textView1);
            text.setText("Just type to search doctor...");
            text.setTypeface(tf);
            text.setTextSize(16);
            text.setTextColor(Color.WHITE);

            Toast toast = new Toast(context);
            toast.setView(layout);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(1000);
            toast.show();
            String[] from = {"txt"};
            int[] to = {R.id.txt};
            SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList,
                    R.layout.chemisttype, from, to);
            OnItemClickListener itemg = new OnItemClickListener() {

                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    HashMap<String, String> currentItem = (HashMap<String, String>) parent
                            .getAdapter().getItem(position);
                    // Concatenating with "" turns a missing "cur" key, which returns null, into
                    // the text "null".
                    districtid = "" + currentItem.get("cur");
                }
            };
            title.setOnItemClickListener(itemg);
            title.setAdapter(adapter);
        }

    }

    /**
     * Schedules the doctor picked in the autocomplete. It POSTs the stored plan date, a U or P
     * flag, "D" as wp_dc and districtid as wp_dc_id for the storeid in "logcheck", then reloads
     * the list on success.
     */
    class insertrep extends AsyncTask<String, String, String> {

        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(viewshedulleunapprove.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        /**
         * Like the other tasks, it only enqueues the request; the dialog stays up until a listener
         * runs.
         */
        protected String doInBackground(String... urls) {
            update();
            return null;

        }

        private void update() {
            String url = "appointmentinsertfordoctorunapprove.php";
            url = mystring + url;
            SharedPreferences prefe = getApplicationContext().getSharedPreferences("logcheck",
                    Context.MODE_PRIVATE);
            StringRequest strReq = new StringRequest(Request.Method.POST,
                    url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    // Any response body leads to the scheduled toast and a reload.
                    ShowAllContent();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // On error it shows a toast and dismisses the dialog; nothing is reloaded and
                    // districtid keeps its value.
                    Context context = getApplicationContext();
                    LayoutInflater inflater = getLayoutInflater();
                    View layout = inflater.inflate(R.layout.fillallfield,
                            null);

                    TextView text = (TextView) layout.findViewById(R.id.textView1);
                    text.setText("Problem with internet...");
                    text.setTypeface(tf);
                    text.setTextSize(16);
                    text.setTextColor(Color.WHITE);

                    Toast toast = new Toast(context);
                    toast.setView(layout);
                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                    toast.setDuration(1000);
                    toast.show();
                    mProgressDialog.dismiss();
                }
            }) {

                @Override
                protected Map<String, String> getParams() {


                    // UP is "U" when the date stored in "repidtopass" equals today's date
                    // formatted as yyyy-MM-dd, and "P" for any other value, including the "0"
                    // default. This SimpleDateFormat uses the device's default time zone.
                    SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("repidtopass", Context.MODE_PRIVATE);
                    String stringdate = sharedPreferences.getString("date", "0");
                    Map params = new HashMap();
                    String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    if (date.equals(stringdate)) {
                        params.put("UP", "U");
                    } else {
                        params.put("UP", "P");
                    }
                    // wp_date is the stored text sent unchanged, so a missing key sends "0".
                    params.put("wp_date", stringdate);
                    // wp_pin_id is always sent empty, and wp_dc is always "D".
                    String wppinid = "";
                    String wpdc = "D";
                    params.put("wp_pin_id", wppinid);
                    params.put("wp_dc", wpdc);
                    // districtid is "0" unless a doctor was picked in sectionretrieve's list.
                    params.put("wp_dc_id", districtid);
                    SharedPreferences prefs = getApplicationContext().getSharedPreferences("logcheck",
                            Context.MODE_PRIVATE);
                    String repid = prefs.getString("storeid", "0");
                    params.put("wp_rep_id", repid);
                    return params;
                }
            };

            AppController.getInstance().addToRequestQueue(strReq);
        }

        private void ShowAllContent() {
            mProgressDialog.dismiss();
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.fillallfield,
                    null);

            TextView text = (TextView) layout.findViewById(R.id.textView1);
            text.setText("Appointment scheduled successfully...");
            text.setTypeface(tf);
            text.setTextSize(16);
            text.setTextColor(Color.WHITE);

            Toast toast = new Toast(context);
            toast.setView(layout);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(1000);
            toast.show();
            new approveddoctor().execute("");

        }
    }

    /**
     * Binds each doctorapprovalProduct to R.layout.visitedactivityitem and wires the row's action
     * views: pending report, delete, visit, doctor unavailable, last report and driving route. It
     * keeps the list it was given, so clearing or filling products changes what it reports.
     */
    public class doctorapprovalListAdapter extends BaseAdapter {
        Context ctx;
        LayoutInflater lInflater;
        ArrayList<doctorapprovalProduct> objects;


        /**
         * Stores the list by reference, so getCount follows later changes made to products.
         */
        doctorapprovalListAdapter(Context context, ArrayList<doctorapprovalProduct> products) {
            ctx = context;
            objects = products;
            lInflater = (LayoutInflater) ctx
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        // кол-во элементов
        @Override
        public int getCount() {
            return objects.size();
        }

        @Override
        public Object getItem(int position) {
            return objects.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id, so ids are not stable across reloads.
            return position;
        }

        /**
         * Reuses convertView when one is given. Every text, background, visibility and listener
         * therefore has to be set on each call, or a recycled row would keep the previous row's
         * value. The click listeners capture position and look the product up again when clicked.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = lInflater.inflate(R.layout.visitedactivityitem, parent, false);
            }

            doctorapprovalProduct p = getProduct(position);

            CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);

            ((TextView) view.findViewById(R.id.tvDescr)).setText("DR:" + p.name);

            ((TextView) view.findViewById(R.id.tvPrice)).setText("" + p.price);


            ((TextView) view.findViewById(R.id.hospitalname)).setText("Hos name-" + p.hname);
            ((TextView) view.findViewById(R.id.mobilenoo)).setText("" + p.mobileno);
            ((TextView) view.findViewById(R.id.reportpending)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.delete)).setTypeface(tf);

            ((TextView) view.findViewById(R.id.specilist)).setText("" + p.specialist);
            ((TextView) view.findViewById(R.id.docaddress)).setText("ADDRESS:" + p.docaddress);
            // repname "1" marks a visited call, and any other value is shown as NOT VISITED. The
            // visit, unavailable and delete actions use the same test.
            if (p.repname.equals("1")) {
                ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.newbuy);
                ((TextView) view.findViewById(R.id.repname)).setText("VISITED");

                // For a visited call, reportid "0" shows the pending-report link and any other
                // value hides it. VISIBLE is set explicitly here because a recycled row may have
                // been hidden.
                if (p.reportid.equals("0")) {
                    ((TextView) view.findViewById(R.id.reportpending)).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.reportpending)).setText("Report pending...");
                } else {
                    ((TextView) view.findViewById(R.id.reportpending)).setText("Report completed");
                    ((TextView) view.findViewById(R.id.reportpending)).setVisibility(View.INVISIBLE);
                }
            } else {
                ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.redcurve);
                ((TextView) view.findViewById(R.id.repname)).setText("NOT VISITED");
((TextView) view.findViewById(R.id.reportpending)).setVisibility(View.INVISIBLE);
            }
            ((TextView) view.findViewById(R.id.reportpending)).setOnClickListener(new View.OnClickListener() {

                // Passes the doctor id, the name and p.price to the report screen through
                // "reportnowdetails", then opens reportfornowclass. commit writes synchronously,
                // so the values are already stored when the new screen starts.
                @Override
                public void onClick(View v) {
                    doctorapprovalProduct p = getProduct(position);
                    SharedPreferences.Editor editor4 = getApplicationContext().getSharedPreferences("reportnowdetails", Context.MODE_PRIVATE).edit();
                    editor4.putString("doctorid", "" + p.doctorid);
                    editor4.putString("reportdoctorname", "" + p.name);
                    editor4.putString("reportdoctorid", "" + p.price);
                    editor4.commit();
                    Intent ko = new Intent(viewshedulleunapprove.this, reportfornowclass.class);
                    startActivity(ko);
                }
            });


            ((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);

            ((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.drunavailable)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.delete)).setOnClickListener(new View.OnClickListener() {

                // Writes the row's ids into "confmap" first, even for a visited call, then refuses
                // to delete visited calls. For other calls it asks for confirmation, and
                // deletewpid reads "finalid" from "confmap" when it sends the request.
                @Override
                public void onClick(View v) {
                    doctorapprovalProduct p = getProduct(position);
                    SharedPreferences.Editor editor4 = getApplicationContext().getSharedPreferences("confmap", Context.MODE_PRIVATE).edit();
                    editor4.putString("finalid", "" + p.price);
                    editor4.putString("finaldoctorid", "" + p.doctorid);
                    editor4.putString("drunav", "0");
                    editor4.commit();

                    if (p.repname.equals("1")) {
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.fillallfield,
                                null);

                        TextView text = (TextView) layout.findViewById(R.id.textView1);
                        text.setText("Sorry visited call cannot be deleted");
                        text.setTypeface(tf);
                        text.setTextSize(16);
                        text.setTextColor(Color.WHITE);

                        Toast toast = new Toast(context);
                        toast.setView(layout);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(1000);
                        toast.show();
                    } else {
                        // The confirmation dialog ignores the back key and outside touches, so
                        // only No or Yes closes it.
                        final Dialog viewdialog1 = new Dialog(viewshedulleunapprove.this);
                        viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        viewdialog1.getWindow().setBackgroundDrawable(
                                new ColorDrawable(
                                        android.graphics.Color.TRANSPARENT));
                        viewdialog1.setContentView(R.layout.confirmationbox);
                        viewdialog1.setCancelable(false);
                        viewdialog1.setCanceledOnTouchOutside(false);
                        TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
                        heading.setTypeface(tf);
                        TextView title2 = (TextView) viewdialog1.findViewById(R.id.title);
                        heading.setTypeface(tf);
                        heading.setText("CONFIRMATION");
                        title2.setText("Want to delete this schedule?");
                        title2.setTypeface(tf);
                        Button ok = (Button) viewdialog1.findViewById(R.id.ok);
                        ok.setTypeface(tf);
                        Button closeapp = (Button) viewdialog1.findViewById(R.id.close);
                        closeapp.setTypeface(tf);
                        closeapp.setText("No");
                        ok.setText("Yes");
                        closeapp.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                viewdialog1.dismiss();
                            }
                        });
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                viewdialog1.dismiss();
                                // The confirmation closes before the task starts, so the progress
                                // dialog is the only window left on top.
                                new deletewpid().execute("");
                            }
                        });
                        viewdialog1.show();
                    }


                }
            });
            ((TextView) view.findViewById(R.id.repname)).setOnClickListener(new View.OnClickListener() {

                // Visit flow. It needs the plan date in "callplannerdate" to equal today and the
                // call to be not yet visited, then asks for feedback. p.mobileno is handled as
                // "latitude,longitude" text: under 5 characters, such as the "," that
                // approveddoctor stores when a part is missing, leads to
                // visitplotingforunplottedunapprove, while longer text is parsed and offered for
                // plotting.
                @Override
                public void onClick(View v) {
                    final doctorapprovalProduct p = getProduct(position);
                    SharedPreferences pre = getApplicationContext().getSharedPreferences("callplannerdate",
                            Context.MODE_PRIVATE);
                    String predate = pre.getString("date", "0");
                    String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    // This is the branch for calls with no usable position, where the coordinate
                    // text is shorter than 5 characters.
                    if (p.mobileno.length() < 5) {
                        // Both sides are yyyy-MM-dd text, so only a stored date written in exactly
                        // that form can match; the "0" default never does.
                        if (predate.equals(date)) {
                            if (p.repname.equals("1")) {
                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View layout = inflater.inflate(R.layout.fillallfield,
                                        null);

                                TextView text = (TextView) layout.findViewById(R.id.textView1);
                                text.setText("Already visited this call...");
                                text.setTypeface(tf);
                                text.setTextSize(16);
                                text.setTextColor(Color.WHITE);

                                Toast toast = new Toast(context);
                                toast.setView(layout);
                                toast.setGravity(Gravity.BOTTOM, 0, 0);
                                toast.setDuration(1000);
                                toast.show();
                            } else {
                                // drunav "0" marks a normal visit, while the doctor-unavailable
                                // button stores "1". deletedoc reads these keys when it sends.
                                SharedPreferences.Editor editor4 = getApplicationContext().getSharedPreferences("confmap", Context.MODE_PRIVATE).edit();
                                editor4.putString("finalid", "" + p.price);
                                editor4.putString("finaldoctorid", "" + p.doctorid);
                                editor4.putString("drunav", "0");
                                editor4.commit();
                                // Reset so that every new dialog starts as individual work, which
                                // matches the radio button that is checked next.
                                joinwork = 0;
                                //working layout popup-screen
                                final Dialog viewdialog1 = new Dialog(viewshedulleunapprove.this);
                                viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                viewdialog1.getWindow().setBackgroundDrawable(
                                        new ColorDrawable(
                                                android.graphics.Color.TRANSPARENT));
                                viewdialog1.setContentView(R.layout.drunavailablereason);
                                viewdialog1.setCancelable(false);
                                viewdialog1.setCanceledOnTouchOutside(false);
                                TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
                                heading.setTypeface(tf);
                                TextView typeofwork = (TextView) viewdialog1.findViewById(R.id.typeofwork);
                                typeofwork.setTypeface(tf);
                                RadioButton individual = (RadioButton) viewdialog1.findViewById(R.id.individual);
                                individual.setTypeface(tf);
                                final RadioButton joint = (RadioButton) viewdialog1.findViewById(R.id.joint);
                                joint.setTypeface(tf);
                                // Kept in the field because the radio handlers and Done run later
                                // and must reach this dialog's spinner.
                                spinner = (Spinner) viewdialog1.findViewById(R.id.spinner1);
                                // Each radio handler unchecks the other button itself, which keeps
                                // exactly one of the two checked.
                                individual.setChecked(true);
                                individual.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        joinwork = 0;
                                        selectmanagerid = 0;
                                        spinner.setVisibility(View.INVISIBLE);
                                        joint.setChecked(false);
                                    }
                                });
                                // Joint work shows the spinner and gives it a new adapter over
                                // stringss on every tap. A spinner selects its first item by
                                // default, so the first manager is chosen until the user changes
                                // it.
                                joint.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        joinwork = 1;
                                        individual.setChecked(false);
                                        spinner.setVisibility(View.VISIBLE);
                                        MyAdapter spinnerArrayAdapter = new MyAdapter(viewshedulleunapprove.this, R.layout.spinnearadapterrow, stringss);
                                        spinner.setAdapter(spinnerArrayAdapter);
                                    }
                                });
                                final EditText title1 = (EditText) viewdialog1.findViewById(R.id.hosname);
                                heading.setTypeface(tf);
                                title1.setTypeface(tf);
                                title1.setHint("Type doctor feedback...");
                                Button ok = (Button) viewdialog1.findViewById(R.id.ok);
                                ok.setTypeface(tf);
                                final Button closeapp = (Button) viewdialog1.findViewById(R.id.close);
                                closeapp.setTypeface(tf);
                                closeapp.setText("Close");
                                ok.setText("Done");
                                closeapp.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        viewdialog1.dismiss();
                                    }
                                });
                                ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        // Empty feedback keeps the dialog open with a toast. Text
                                        // made only of spaces counts as filled in.
                                        String reports = title1.getText().toString();
                                        if (reports.equals("")) {
                                            Context context = getApplicationContext();
                                            LayoutInflater inflater = getLayoutInflater();
                                            View layout = inflater.inflate(R.layout.fillallfield,
                                                    null);

                                            TextView text = (TextView) layout.findViewById(R.id.textView1);
                                            text.setText("Type doctor feedback...");
                                            text.setTypeface(tf);
                                            text.setTextSize(14);
                                            text.setTextColor(Color.WHITE);

                                            Toast toast = new Toast(context);
                                            toast.setView(layout);
                                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                                            toast.setDuration(1000);
                                            toast.show();

                                        } else {
                                            // Individual work stores manager id 0; joint work
                                            // looks the id up from the spinner's selected name.
                                            if (joinwork == 0) {
                                                selectmanagerid = 0;
                                                // "reportstore" carries the feedback and the manager
                                                // id that deletedoc sends as drunavailablereason and
                                                // jointworkby.
                                                SharedPreferences.Editor editor4 = getApplicationContext().getSharedPreferences("reportstore", Context.MODE_PRIVATE).edit();
                                                editor4.putString("report", "" + title1.getText().toString());
                                                editor4.putString("selectmanagerid", "" + selectmanagerid);
                                                editor4.commit();
                                                viewdialog1.dismiss();
                                                // "storingforslide" carries the doctor id on to the
                                                // next screen.
                                                SharedPreferences.Editor editor87 = getApplicationContext().getSharedPreferences("storingforslide", Context.MODE_PRIVATE).edit();
                                                editor87.putString("slidedocid", "" + p.doctorid);
                                                editor87.commit();
                                                Intent ko = new Intent(viewshedulleunapprove.this, visitplotingforunplottedunapprove.class);
                                                startActivity(ko);
                                                // finish() takes this screen off the back stack;
                                                // every value the next screen needs has already been
                                                // committed above.
                                                finish();

                                            } else {
                                                // Finds the manager by the name shown in the
                                                // spinner. If several rows share that name, the last
                                                // row's id is kept. If none match, selectmanagerid
                                                // keeps its earlier value, and a managerid that is
                                                // not numeric throws NumberFormatException.
                                                dataBase = mHelper.getWritableDatabase();
                                                Cursor cursor = dataBase
                                                        .rawQuery(
                                                                "SELECT * FROM managersynclitetable WHERE managername=?"
                                                                , new String[]{spinner.getSelectedItem().toString()});
                                                if (cursor.moveToFirst()) {

                                                    do {
                                                        selectmanagerid = Integer.parseInt(cursor.getString(cursor
                                                                .getColumnIndex("managerid")));
                                                    } while (cursor.moveToNext());
                                                }
                                                cursor.close();
                                                SharedPreferences.Editor editor4 = getApplicationContext().getSharedPreferences("reportstore", Context.MODE_PRIVATE).edit();
                                                editor4.putString("report", "" + title1.getText().toString());
                                                editor4.putString("selectmanagerid", "" + selectmanagerid);
                                                editor4.commit();
                                                viewdialog1.dismiss();
                                                viewdialog1.dismiss();
                                                SharedPreferences.Editor editor87 = getApplicationContext().getSharedPreferences("storingforslide", Context.MODE_PRIVATE).edit();
                                                editor87.putString("slidedocid", "" + p.doctorid);
                                                editor87.commit();
                                                Intent ko = new Intent(viewshedulleunapprove.this, visitplotingforunplottedunapprove.class);
                                                startActivity(ko);
                                                finish();
                                            }


                                        }

                                    }
                                });
                                viewdialog1.show();

                            }
                        } else {
                            // Calls planned for any other date cannot be visited. A missing plan
                            // date, read as "0", also ends here.
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.fillallfield,
                                    null);

                            TextView text = (TextView) layout.findViewById(R.id.textView1);
                            text.setText("Visit can be done only for current date schedule");
                            text.setTypeface(tf);
                            text.setTextSize(16);
                            text.setTextColor(Color.WHITE);

                            Toast toast = new Toast(context);
                            toast.setView(layout);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(1000);
                            toast.show();
                        }
                    } else {
                        // This is the branch for calls whose coordinate text is at least 5
                        // characters long.
                        if (predate.equals(date)) {
                            if (p.repname.equals("1")) {
                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View layout = inflater.inflate(R.layout.fillallfield,
                                        null);

                                TextView text = (TextView) layout.findViewById(R.id.textView1);
                                text.setText("Already visited this call...");
                                text.setTypeface(tf);
                                text.setTextSize(16);
                                text.setTextColor(Color.WHITE);

                                Toast toast = new Toast(context);
                                toast.setView(layout);
                                toast.setGravity(Gravity.BOTTOM, 0, 0);
                                toast.setDuration(1000);
                                toast.show();
                            } else {
                                // The same "confmap" values are written as in the branch for calls
                                // without a position; drunav "0" marks a normal visit.
                                SharedPreferences.Editor editor4 = getApplicationContext().getSharedPreferences("confmap", Context.MODE_PRIVATE).edit();
                                editor4.putString("finalid", "" + p.price);
                                editor4.putString("finaldoctorid", "" + p.doctorid);
                                editor4.putString("drunav", "0");
                                editor4.commit();
                                joinwork = 0;
                                //working layout popup-screen
                                final Dialog viewdialog1 = new Dialog(viewshedulleunapprove.this);
                                viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                viewdialog1.getWindow().setBackgroundDrawable(
                                        new ColorDrawable(
                                                android.graphics.Color.TRANSPARENT));
                                viewdialog1.setContentView(R.layout.drunavailablereason);
                                viewdialog1.setCancelable(false);
                                viewdialog1.setCanceledOnTouchOutside(false);
                                TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
                                heading.setTypeface(tf);
                                TextView typeofwork = (TextView) viewdialog1.findViewById(R.id.typeofwork);
                                typeofwork.setTypeface(tf);
                                RadioButton individual = (RadioButton) viewdialog1.findViewById(R.id.individual);
                                individual.setTypeface(tf);
                                final RadioButton joint = (RadioButton) viewdialog1.findViewById(R.id.joint);
                                joint.setTypeface(tf);
                                // Reassigned for this dialog so that the handlers below read this
                                // dialog's spinner.
                                spinner = (Spinner) viewdialog1.findViewById(R.id.spinner1);
                                individual.setChecked(true);
                                individual.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        joinwork = 0;
                                        selectmanagerid = 0;
                                        spinner.setVisibility(View.INVISIBLE);
                                        joint.setChecked(false);
                                    }
                                });
                                joint.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        joinwork = 1;
                                        individual.setChecked(false);
                                        spinner.setVisibility(View.VISIBLE);
                                        MyAdapter spinnerArrayAdapter = new MyAdapter(viewshedulleunapprove.this, R.layout.spinnearadapterrow, stringss);
                                        spinner.setAdapter(spinnerArrayAdapter);
                                    }
                                });
                                final EditText title1 = (EditText) viewdialog1.findViewById(R.id.hosname);
                                heading.setTypeface(tf);
                                title1.setTypeface(tf);
                                title1.setHint("Type doctor feedback...");
                                Button ok = (Button) viewdialog1.findViewById(R.id.ok);
                                ok.setTypeface(tf);
                                final Button closeapp = (Button) viewdialog1.findViewById(R.id.close);
                                closeapp.setTypeface(tf);
                                closeapp.setText("Close");
                                ok.setText("Done");
                                closeapp.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        viewdialog1.dismiss();
                                    }
                                });
                                ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        // As in the other dialogs, empty feedback only raises a
                                        // toast and the dialog stays open.
                                        String reports = title1.getText().toString();
                                        if (reports.equals("")) {
                                            Context context = getApplicationContext();
                                            LayoutInflater inflater = getLayoutInflater();
                                            View layout = inflater.inflate(R.layout.fillallfield,
                                                    null);

                                            TextView text = (TextView) layout.findViewById(R.id.textView1);
                                            text.setText("Type doctor feedback...");
                                            text.setTypeface(tf);
                                            text.setTextSize(14);
                                            text.setTextColor(Color.WHITE);

                                            Toast toast = new Toast(context);
                                            toast.setView(layout);
                                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                                            toast.setDuration(1000);
                                            toast.show();

                                        } else {
                                            if (joinwork == 0) {
                                                selectmanagerid = 0;
                                                // The feedback and manager id 0 are committed before
                                                // the coordinates are checked, so they are saved
                                                // even when the toast below stops the flow.
                                                SharedPreferences.Editor editor4 = getApplicationContext().getSharedPreferences("reportstore", Context.MODE_PRIVATE).edit();
                                                editor4.putString("report", "" + title1.getText().toString());
                                                editor4.putString("selectmanagerid", "" + selectmanagerid);
                                                editor4.commit();
                                                if (p.mobileno.length() < 5) {
                                                    Context context = getApplicationContext();
                                                    LayoutInflater inflater = getLayoutInflater();
                                                    View layout = inflater.inflate(R.layout.fillallfield,
                                                            null);

                                                    TextView text = (TextView) layout.findViewById(R.id.textView1);
                                                    text.setText("Plot doctor location before visiting");
                                                    text.setTypeface(tf);
                                                    text.setTextSize(16);
                                                    text.setTextColor(Color.WHITE);

                                                    Toast toast = new Toast(context);
                                                    toast.setView(layout);
                                                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                                                    toast.setDuration(1000);
                                                    toast.show();
                                                } else {
                                                    viewdialog1.dismiss();
                                                    String myString = p.mobileno;
                                                    // approveddoctor always puts a comma between the two
                                                    // parts, so split gives two strings. For example,
                                                    // "12.9,77.6" parses to 12.9 and 77.6; a part that
                                                    // is not a number throws NumberFormatException.
                                                    String[] latlng = myString.split(",");
                                                    Double d = Double.parseDouble("" + latlng[0]);
                                                    Double d11 = Double.parseDouble("" + latlng[1]);
                                                    // Stores the parsed doubles as text, so their form
                                                    // can change. For example, "12.90" is stored as
                                                    // "12.9".
                                                    SharedPreferences.Editor editor8 = getApplicationContext().getSharedPreferences("viewinsertschedule", Context.MODE_PRIVATE).edit();
                                                    editor8.putString("viewlatitude", "" + d);
                                                    editor8.putString("viewlongtitude", "" + d11);
                                                    editor8.commit();
                                                    SharedPreferences.Editor editor87 = getApplicationContext().getSharedPreferences("storingforslide", Context.MODE_PRIVATE).edit();
                                                    editor87.putString("slidedocid", "" + p.doctorid);
                                                    editor87.commit();

                                                    // This new dialog reuses the name of the feedback
                                                    // dialog, which was dismissed just above. It can be
                                                    // closed by an outside touch but not by the back
                                                    // key.
                                                    final Dialog viewdialog1 = new Dialog(viewshedulleunapprove.this);
                                                    viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                    viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                                    viewdialog1.getWindow().setBackgroundDrawable(
                                                            new ColorDrawable(
                                                                    android.graphics.Color.TRANSPARENT));
                                                    viewdialog1.setContentView(R.layout.confirmationbox);
                                                    viewdialog1.setCancelable(false);
                                                    viewdialog1.setCanceledOnTouchOutside(true);
                                                    TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
                                                    heading.setTypeface(tf);
                                                    TextView title = (TextView) viewdialog1.findViewById(R.id.title);
                                                    heading.setTypeface(tf);
                                                    heading.setText("PLOT DOCTOR");
                                                    title.setText("Choose any of the above");
                                                    title.setTypeface(tf);
                                                    Button ok = (Button) viewdialog1.findViewById(R.id.ok);
                                                    ok.setTypeface(tf);
                                                    Button closeapp = (Button) viewdialog1.findViewById(R.id.close);
                                                    closeapp.setTypeface(tf);
                                                    closeapp.setText("USING GPS");
                                                    ok.setText("GOOGLE MAP");
                                                    // Both buttons open visitplottinggooglebaunapprove
                                                    // and finish this screen; only their labels differ.
                                                    closeapp.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            viewdialog1.dismiss();
                                                            Intent ko = new Intent(viewshedulleunapprove.this, visitplottinggooglebaunapprove.class);
                                                            startActivity(ko);
                                                            finish();
                                                        }
                                                    });
                                                    ok.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            viewdialog1.dismiss();
                                                            Intent ko = new Intent(viewshedulleunapprove.this, visitplottinggooglebaunapprove.class);
                                                            startActivity(ko);
                                                            finish();
                                                        }
                                                    });
                                                    viewdialog1.show();
                                                }


                                            } else {
                                                // Same manager lookup by spinner name as in the
                                                // branch for calls without a position, with the same
                                                // handling of no match or several matches.
                                                dataBase = mHelper.getWritableDatabase();
                                                Cursor cursor = dataBase
                                                        .rawQuery(
                                                                "SELECT * FROM managersynclitetable WHERE managername=?"
                                                                , new String[]{spinner.getSelectedItem().toString()});
                                                if (cursor.moveToFirst()) {

                                                    do {
                                                        selectmanagerid = Integer.parseInt(cursor.getString(cursor
                                                                .getColumnIndex("managerid")));
                                                    } while (cursor.moveToNext());
                                                }
                                                cursor.close();
                                                SharedPreferences.Editor editor4 = getApplicationContext().getSharedPreferences("reportstore", Context.MODE_PRIVATE).edit();
                                                editor4.putString("report", "" + title1.getText().toString());
                                                editor4.putString("selectmanagerid", "" + selectmanagerid);
                                                editor4.commit();
                                                // The feedback dialog is dismissed before the
                                                // coordinate check, so on the toast path the user
                                                // has to open it again to retry.
                                                viewdialog1.dismiss();
                                                if (p.mobileno.length() < 5) {
                                                    Context context = getApplicationContext();
                                                    LayoutInflater inflater = getLayoutInflater();
                                                    View layout = inflater.inflate(R.layout.fillallfield,
                                                            null);

                                                    TextView text = (TextView) layout.findViewById(R.id.textView1);
                                                    text.setText("Plot doctor location before visiting");
                                                    text.setTypeface(tf);
                                                    text.setTextSize(16);
                                                    text.setTextColor(Color.WHITE);

                                                    Toast toast = new Toast(context);
                                                    toast.setView(layout);
                                                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                                                    toast.setDuration(1000);
                                                    toast.show();
                                                } else {
                                                    viewdialog1.dismiss();
                                                    String myString = p.mobileno;
                                                    String[] latlng = myString.split(",");
                                                    // Same parsing as in the individual branch: a comma
                                                    // always separates the two parts, and each part must
                                                    // be numeric.
                                                    Double d = Double.parseDouble("" + latlng[0]);
                                                    Double d11 = Double.parseDouble("" + latlng[1]);
                                                    SharedPreferences.Editor editor8 = getApplicationContext().getSharedPreferences("viewinsertschedule", Context.MODE_PRIVATE).edit();
                                                    editor8.putString("viewlatitude", "" + d);
                                                    editor8.putString("viewlongtitude", "" + d11);
                                                    editor8.commit();
                                                    SharedPreferences.Editor editor87 = getApplicationContext().getSharedPreferences("storingforslide", Context.MODE_PRIVATE).edit();
                                                    editor87.putString("slidedocid", "" + p.doctorid);
                                                    editor87.commit();

                                                    // The plot-choice dialog offers the same two
                                                    // buttons, and both lead to the same screen.
                                                    final Dialog viewdialog1 = new Dialog(viewshedulleunapprove.this);
                                                    viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                    viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                                    viewdialog1.getWindow().setBackgroundDrawable(
                                                            new ColorDrawable(
                                                                    android.graphics.Color.TRANSPARENT));
                                                    viewdialog1.setContentView(R.layout.confirmationbox);
                                                    viewdialog1.setCancelable(false);
                                                    viewdialog1.setCanceledOnTouchOutside(true);
                                                    TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
                                                    heading.setTypeface(tf);
                                                    TextView title = (TextView) viewdialog1.findViewById(R.id.title);
                                                    heading.setTypeface(tf);
                                                    heading.setText("PLOT DOCTOR");
                                                    title.setText("Choose any of the above");
                                                    title.setTypeface(tf);
                                                    Button ok = (Button) viewdialog1.findViewById(R.id.ok);
                                                    ok.setTypeface(tf);
                                                    Button closeapp = (Button) viewdialog1.findViewById(R.id.close);
                                                    closeapp.setTypeface(tf);
                                                    closeapp.setText("USING GPS");
                                                    ok.setText("GOOGLE MAP");
                                                    closeapp.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            viewdialog1.dismiss();
                                                            Intent ko = new Intent(viewshedulleunapprove.this, visitplottinggooglebaunapprove.class);
                                                            startActivity(ko);
                                                            finish();
                                                        }
                                                    });
                                                    ok.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            viewdialog1.dismiss();
                                                            Intent ko = new Intent(viewshedulleunapprove.this, visitplottinggooglebaunapprove.class);
                                                            startActivity(ko);
                                                            finish();
                                                        }
                                                    });
                                                    viewdialog1.show();
                                                }


                                            }


                                        }

                                    }
                                });
                                viewdialog1.show();

                            }
                        } else {
                            // Same rule as above: only calls planned for today's date can be
                            // visited.
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.fillallfield,
                                    null);

                            TextView text = (TextView) layout.findViewById(R.id.textView1);
                            text.setText("Visit can be done only for current date schedule");
                            text.setTypeface(tf);
                            text.setTextSize(16);
                            text.setTextColor(Color.WHITE);

                            Toast toast = new Toast(context);
                            toast.setView(layout);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(1000);
                            toast.show();
                        }
                    }

                }
            });
            ((TextView) view.findViewById(R.id.drunavailable)).setOnClickListener(new View.OnClickListener() {

                // Doctor-unavailable flow. It runs the same date, visited and coordinate checks
                // and shows the same dialogs as the visit flow; only the drunav value of "1"
                // differs, so deletedoc would send drunavailable "1" for this call.
                @Override
                public void onClick(View v) {
                    final doctorapprovalProduct p = getProduct(position);
                    SharedPreferences pre = getApplicationContext().getSharedPreferences("callplannerdate",
                            Context.MODE_PRIVATE);
                    String predate = pre.getString("date", "0");
                    String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    // Calls with coordinate text under 5 characters go to
                    // visitplotingforunplottedunapprove after feedback, as in the visit flow.
                    if (p.mobileno.length() < 5) {
                        if (predate.equals(date)) {
                            if (p.repname.equals("1")) {
                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View layout = inflater.inflate(R.layout.fillallfield,
                                        null);

                                TextView text = (TextView) layout.findViewById(R.id.textView1);
                                text.setText("Already visited this call...");
                                text.setTypeface(tf);
                                text.setTextSize(16);
                                text.setTextColor(Color.WHITE);

                                Toast toast = new Toast(context);
                                toast.setView(layout);
                                toast.setGravity(Gravity.BOTTOM, 0, 0);
                                toast.setDuration(1000);
                                toast.show();
                            } else {
                                SharedPreferences.Editor editor4 = getApplicationContext().getSharedPreferences("confmap", Context.MODE_PRIVATE).edit();
                                editor4.putString("finalid", "" + p.price);
                                editor4.putString("finaldoctorid", "" + p.doctorid);
                                // The "1" stored here is the only value that separates this flow
                                // from the visit button.
                                String visitedhere = "1";
                                editor4.putString("drunav", visitedhere);
                                editor4.commit();
                                joinwork = 0;
                                //working layout popup-screen
                                final Dialog viewdialog1 = new Dialog(viewshedulleunapprove.this);
                                viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                viewdialog1.getWindow().setBackgroundDrawable(
                                        new ColorDrawable(
                                                android.graphics.Color.TRANSPARENT));
                                viewdialog1.setContentView(R.layout.drunavailablereason);
                                viewdialog1.setCancelable(false);
                                viewdialog1.setCanceledOnTouchOutside(false);
                                TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
                                heading.setTypeface(tf);
                                TextView typeofwork = (TextView) viewdialog1.findViewById(R.id.typeofwork);
                                typeofwork.setTypeface(tf);
                                RadioButton individual = (RadioButton) viewdialog1.findViewById(R.id.individual);
                                individual.setTypeface(tf);
                                final RadioButton joint = (RadioButton) viewdialog1.findViewById(R.id.joint);
                                joint.setTypeface(tf);
                                // Reassigned for this dialog; Done reads it when joint work is
                                // chosen.
                                spinner = (Spinner) viewdialog1.findViewById(R.id.spinner1);
                                individual.setChecked(true);
                                individual.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        joinwork = 0;
                                        selectmanagerid = 0;
                                        spinner.setVisibility(View.INVISIBLE);
                                        joint.setChecked(false);
                                    }
                                });
                                joint.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        joinwork = 1;
                                        individual.setChecked(false);
                                        spinner.setVisibility(View.VISIBLE);
                                        MyAdapter spinnerArrayAdapter = new MyAdapter(viewshedulleunapprove.this, R.layout.spinnearadapterrow, stringss);
                                        spinner.setAdapter(spinnerArrayAdapter);
                                    }
                                });
                                final EditText title1 = (EditText) viewdialog1.findViewById(R.id.hosname);
                                heading.setTypeface(tf);
                                title1.setTypeface(tf);
                                title1.setHint("Type doctor feedback...");
                                Button ok = (Button) viewdialog1.findViewById(R.id.ok);
                                ok.setTypeface(tf);
                                final Button closeapp = (Button) viewdialog1.findViewById(R.id.close);
                                closeapp.setTypeface(tf);
                                closeapp.setText("Close");
                                ok.setText("Done");
                                closeapp.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        viewdialog1.dismiss();
                                    }
                                });
                                ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        // Empty feedback raises a toast and keeps the dialog open.
                                        String reports = title1.getText().toString();
                                        if (reports.equals("")) {
                                            Context context = getApplicationContext();
                                            LayoutInflater inflater = getLayoutInflater();
                                            View layout = inflater.inflate(R.layout.fillallfield,
                                                    null);

                                            TextView text = (TextView) layout.findViewById(R.id.textView1);
                                            text.setText("Type doctor feedback...");
                                            text.setTypeface(tf);
                                            text.setTextSize(14);
                                            text.setTextColor(Color.WHITE);

                                            Toast toast = new Toast(context);
                                            toast.setView(layout);
                                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                                            toast.setDuration(1000);
                                            toast.show();

                                        } else {
                                            // For individual work, manager id 0 is stored before
                                            // moving to the next screen.
                                            if (joinwork == 0) {
                                                selectmanagerid = 0;
                                                SharedPreferences.Editor editor4 = getApplicationContext().getSharedPreferences("reportstore", Context.MODE_PRIVATE).edit();
                                                editor4.putString("report", "" + title1.getText().toString());
                                                editor4.putString("selectmanagerid", "" + selectmanagerid);
                                                editor4.commit();
                                                viewdialog1.dismiss();
                                                SharedPreferences.Editor editor87 = getApplicationContext().getSharedPreferences("storingforslide", Context.MODE_PRIVATE).edit();
                                                editor87.putString("slidedocid", "" + p.doctorid);
                                                editor87.commit();
                                                Intent ko = new Intent(viewshedulleunapprove.this, visitplotingforunplottedunapprove.class);
                                                startActivity(ko);
                                                finish();

                                            } else {
                                                // Looks up the manager id by the selected spinner
                                                // name; with several matches the last one is kept,
                                                // and with none the earlier value stays.
                                                dataBase = mHelper.getWritableDatabase();
                                                Cursor cursor = dataBase
                                                        .rawQuery(
                                                                "SELECT * FROM managersynclitetable WHERE managername=?"
                                                                , new String[]{spinner.getSelectedItem().toString()});
                                                if (cursor.moveToFirst()) {

                                                    do {
                                                        selectmanagerid = Integer.parseInt(cursor.getString(cursor
                                                                .getColumnIndex("managerid")));
                                                    } while (cursor.moveToNext());
                                                }
                                                cursor.close();
                                                SharedPreferences.Editor editor4 = getApplicationContext().getSharedPreferences("reportstore", Context.MODE_PRIVATE).edit();
                                                editor4.putString("report", "" + title1.getText().toString());
                                                editor4.putString("selectmanagerid", "" + selectmanagerid);
                                                editor4.commit();
                                                viewdialog1.dismiss();
                                                viewdialog1.dismiss();
                                                SharedPreferences.Editor editor87 = getApplicationContext().getSharedPreferences("storingforslide", Context.MODE_PRIVATE).edit();
                                                editor87.putString("slidedocid", "" + p.doctorid);
                                                editor87.commit();
                                                Intent ko = new Intent(viewshedulleunapprove.this, visitplotingforunplottedunapprove.class);
                                                startActivity(ko);
                                                finish();
                                            }


                                        }

                                    }
                                });
                                viewdialog1.show();

                            }
                        } else {
                            // The plan date has to equal today's date in yyyy-MM-dd form before
                            // this action is offered.
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.fillallfield,
                                    null);

                            TextView text = (TextView) layout.findViewById(R.id.textView1);
                            text.setText("Visit can be done only for current date schedule");
                            text.setTypeface(tf);
                            text.setTextSize(16);
                            text.setTextColor(Color.WHITE);

                            Toast toast = new Toast(context);
                            toast.setView(layout);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(1000);
                            toast.show();
                        }
                    } else {
                        // Branch for plotted calls in the doctor-unavailable flow, where the
                        // coordinate text is at least 5 characters.
                        if (predate.equals(date)) {
                            if (p.repname.equals("1")) {
                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View layout = inflater.inflate(R.layout.fillallfield,
                                        null);

                                TextView text = (TextView) layout.findViewById(R.id.textView1);
                                text.setText("Already visited this call...");
                                text.setTypeface(tf);
                                text.setTextSize(16);
                                text.setTextColor(Color.WHITE);

                                Toast toast = new Toast(context);
                                toast.setView(layout);
                                toast.setGravity(Gravity.BOTTOM, 0, 0);
                                toast.setDuration(1000);
                                toast.show();
                            } else {
                                // drunav is again "1" here, so the server is told that the doctor
                                // was unavailable.
                                SharedPreferences.Editor editor4 = getApplicationContext().getSharedPreferences("confmap", Context.MODE_PRIVATE).edit();
                                editor4.putString("finalid", "" + p.price);
                                editor4.putString("finaldoctorid", "" + p.doctorid);
                                String visitedhere = "1";
                                editor4.putString("drunav", visitedhere);
                                editor4.commit();
                                joinwork = 0;
                                //working layout popup-screen
                                final Dialog viewdialog1 = new Dialog(viewshedulleunapprove.this);
                                viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                viewdialog1.getWindow().setBackgroundDrawable(
                                        new ColorDrawable(
                                                android.graphics.Color.TRANSPARENT));
                                viewdialog1.setContentView(R.layout.drunavailablereason);
                                viewdialog1.setCancelable(false);
                                viewdialog1.setCanceledOnTouchOutside(false);
                                TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
                                heading.setTypeface(tf);
                                TextView typeofwork = (TextView) viewdialog1.findViewById(R.id.typeofwork);
                                typeofwork.setTypeface(tf);
                                RadioButton individual = (RadioButton) viewdialog1.findViewById(R.id.individual);
                                individual.setTypeface(tf);
                                final RadioButton joint = (RadioButton) viewdialog1.findViewById(R.id.joint);
                                joint.setTypeface(tf);
                                // The spinner field now points at this dialog's spinner.
                                spinner = (Spinner) viewdialog1.findViewById(R.id.spinner1);
                                individual.setChecked(true);
                                individual.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        joinwork = 0;
                                        selectmanagerid = 0;
                                        spinner.setVisibility(View.INVISIBLE);
                                        joint.setChecked(false);
                                    }
                                });
                                joint.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        joinwork = 1;
                                        individual.setChecked(false);
                                        spinner.setVisibility(View.VISIBLE);
                                        MyAdapter spinnerArrayAdapter = new MyAdapter(viewshedulleunapprove.this, R.layout.spinnearadapterrow, stringss);
                                        spinner.setAdapter(spinnerArrayAdapter);
                                    }
                                });
                                final EditText title1 = (EditText) viewdialog1.findViewById(R.id.hosname);
                                heading.setTypeface(tf);
                                title1.setTypeface(tf);
                                title1.setHint("Type doctor feedback...");
                                Button ok = (Button) viewdialog1.findViewById(R.id.ok);
                                ok.setTypeface(tf);
                                final Button closeapp = (Button) viewdialog1.findViewById(R.id.close);
                                closeapp.setTypeface(tf);
                                closeapp.setText("Close");
                                ok.setText("Done");
                                closeapp.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        viewdialog1.dismiss();
                                    }
                                });
                                ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        String reports = title1.getText().toString();
                                        if (reports.equals("")) {
                                            Context context = getApplicationContext();
                                            LayoutInflater inflater = getLayoutInflater();
                                            View layout = inflater.inflate(R.layout.fillallfield,
                                                    null);

                                            TextView text = (TextView) layout.findViewById(R.id.textView1);
                                            text.setText("Type doctor feedback...");
                                            text.setTypeface(tf);
                                            text.setTextSize(14);
                                            text.setTextColor(Color.WHITE);

                                            Toast toast = new Toast(context);
                                            toast.setView(layout);
                                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                                            toast.setDuration(1000);
                                            toast.show();

                                        } else {
                                            if (joinwork == 0) {
                                                selectmanagerid = 0;
                                                SharedPreferences.Editor editor4 = getApplicationContext().getSharedPreferences("reportstore", Context.MODE_PRIVATE).edit();
                                                editor4.putString("report", "" + title1.getText().toString());
                                                editor4.putString("selectmanagerid", "" + selectmanagerid);
                                                editor4.commit();
                                                // The feedback is committed before this check, so it
                                                // is kept even when the check stops the flow.
                                                if (p.mobileno.length() < 5) {
                                                    Context context = getApplicationContext();
                                                    LayoutInflater inflater = getLayoutInflater();
                                                    View layout = inflater.inflate(R.layout.fillallfield,
                                                            null);

                                                    TextView text = (TextView) layout.findViewById(R.id.textView1);
                                                    text.setText("Plot doctor location before visiting");
                                                    text.setTypeface(tf);
                                                    text.setTextSize(16);
                                                    text.setTextColor(Color.WHITE);

                                                    Toast toast = new Toast(context);
                                                    toast.setView(layout);
                                                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                                                    toast.setDuration(1000);
                                                    toast.show();
                                                } else {
                                                    viewdialog1.dismiss();
                                                    String myString = p.mobileno;
                                                    String[] latlng = myString.split(",");
                                                    // Same split and parsing as in the visit flow; a
                                                    // part that is not numeric throws
                                                    // NumberFormatException.
                                                    Double d = Double.parseDouble("" + latlng[0]);
                                                    Double d11 = Double.parseDouble("" + latlng[1]);
                                                    SharedPreferences.Editor editor8 = getApplicationContext().getSharedPreferences("viewinsertschedule", Context.MODE_PRIVATE).edit();
                                                    editor8.putString("viewlatitude", "" + d);
                                                    editor8.putString("viewlongtitude", "" + d11);
                                                    editor8.commit();
                                                    SharedPreferences.Editor editor87 = getApplicationContext().getSharedPreferences("storingforslide", Context.MODE_PRIVATE).edit();
                                                    editor87.putString("slidedocid", "" + p.doctorid);
                                                    editor87.commit();

                                                    // The plot-choice dialog shadows the feedback
                                                    // dialog's name; the feedback dialog was dismissed
                                                    // just above.
                                                    final Dialog viewdialog1 = new Dialog(viewshedulleunapprove.this);
                                                    viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                    viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                                    viewdialog1.getWindow().setBackgroundDrawable(
                                                            new ColorDrawable(
                                                                    android.graphics.Color.TRANSPARENT));
                                                    viewdialog1.setContentView(R.layout.confirmationbox);
                                                    viewdialog1.setCancelable(false);
                                                    viewdialog1.setCanceledOnTouchOutside(true);
                                                    TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
                                                    heading.setTypeface(tf);
                                                    TextView title = (TextView) viewdialog1.findViewById(R.id.title);
                                                    heading.setTypeface(tf);
                                                    heading.setText("PLOT DOCTOR");
                                                    title.setText("Choose any of the above");
                                                    title.setTypeface(tf);
                                                    Button ok = (Button) viewdialog1.findViewById(R.id.ok);
                                                    ok.setTypeface(tf);
                                                    Button closeapp = (Button) viewdialog1.findViewById(R.id.close);
                                                    closeapp.setTypeface(tf);
                                                    closeapp.setText("USING GPS");
                                                    ok.setText("GOOGLE MAP");
                                                    // Both choices open visitplottinggooglebaunapprove
                                                    // and finish this screen.
                                                    closeapp.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            viewdialog1.dismiss();
                                                            Intent ko = new Intent(viewshedulleunapprove.this, visitplottinggooglebaunapprove.class);
                                                            startActivity(ko);
                                                            finish();
                                                        }
                                                    });
                                                    ok.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            viewdialog1.dismiss();
                                                            Intent ko = new Intent(viewshedulleunapprove.this, visitplottinggooglebaunapprove.class);
                                                            startActivity(ko);
                                                            finish();
                                                        }
                                                    });
                                                    viewdialog1.show();
                                                }


                                            } else {
                                                // The manager id comes from SQLite by the spinner's
                                                // name, with the last match winning.
                                                dataBase = mHelper.getWritableDatabase();
                                                Cursor cursor = dataBase
                                                        .rawQuery(
                                                                "SELECT * FROM managersynclitetable WHERE managername=?"
                                                                , new String[]{spinner.getSelectedItem().toString()});
                                                if (cursor.moveToFirst()) {

                                                    do {
                                                        selectmanagerid = Integer.parseInt(cursor.getString(cursor
                                                                .getColumnIndex("managerid")));
                                                    } while (cursor.moveToNext());
                                                }
                                                cursor.close();
                                                SharedPreferences.Editor editor4 = getApplicationContext().getSharedPreferences("reportstore", Context.MODE_PRIVATE).edit();
                                                editor4.putString("report", "" + title1.getText().toString());
                                                editor4.putString("selectmanagerid", "" + selectmanagerid);
                                                editor4.commit();
                                                // The feedback dialog closes before the coordinate
                                                // check runs.
                                                viewdialog1.dismiss();
                                                if (p.mobileno.length() < 5) {
                                                    Context context = getApplicationContext();
                                                    LayoutInflater inflater = getLayoutInflater();
                                                    View layout = inflater.inflate(R.layout.fillallfield,
                                                            null);

                                                    TextView text = (TextView) layout.findViewById(R.id.textView1);
                                                    text.setText("Plot doctor location before visiting");
                                                    text.setTypeface(tf);
                                                    text.setTextSize(16);
                                                    text.setTextColor(Color.WHITE);

                                                    Toast toast = new Toast(context);
                                                    toast.setView(layout);
                                                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                                                    toast.setDuration(1000);
                                                    toast.show();
                                                } else {
                                                    viewdialog1.dismiss();
                                                    String myString = p.mobileno;
                                                    String[] latlng = myString.split(",");
                                                    // The doubles parsed here are stored as text for the
                                                    // next screen.
                                                    Double d = Double.parseDouble("" + latlng[0]);
                                                    Double d11 = Double.parseDouble("" + latlng[1]);
                                                    SharedPreferences.Editor editor8 = getApplicationContext().getSharedPreferences("viewinsertschedule", Context.MODE_PRIVATE).edit();
                                                    editor8.putString("viewlatitude", "" + d);
                                                    editor8.putString("viewlongtitude", "" + d11);
                                                    editor8.commit();
                                                    SharedPreferences.Editor editor87 = getApplicationContext().getSharedPreferences("storingforslide", Context.MODE_PRIVATE).edit();
                                                    editor87.putString("slidedocid", "" + p.doctorid);
                                                    editor87.commit();

                                                    final Dialog viewdialog1 = new Dialog(viewshedulleunapprove.this);
                                                    viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                    viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                                    viewdialog1.getWindow().setBackgroundDrawable(
                                                            new ColorDrawable(
                                                                    android.graphics.Color.TRANSPARENT));
                                                    viewdialog1.setContentView(R.layout.confirmationbox);
                                                    viewdialog1.setCancelable(false);
                                                    viewdialog1.setCanceledOnTouchOutside(true);
                                                    TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
                                                    heading.setTypeface(tf);
                                                    TextView title = (TextView) viewdialog1.findViewById(R.id.title);
                                                    heading.setTypeface(tf);
                                                    heading.setText("PLOT DOCTOR");
                                                    title.setText("Choose any of the above");
                                                    title.setTypeface(tf);
                                                    Button ok = (Button) viewdialog1.findViewById(R.id.ok);
                                                    ok.setTypeface(tf);
                                                    Button closeapp = (Button) viewdialog1.findViewById(R.id.close);
                                                    closeapp.setTypeface(tf);
                                                    closeapp.setText("USING GPS");
                                                    ok.setText("GOOGLE MAP");
                                                    // As in the other plot dialogs, both buttons lead to
                                                    // the same screen.
                                                    closeapp.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            viewdialog1.dismiss();
                                                            Intent ko = new Intent(viewshedulleunapprove.this, visitplottinggooglebaunapprove.class);
                                                            startActivity(ko);
                                                            finish();
                                                        }
                                                    });
                                                    ok.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            viewdialog1.dismiss();
                                                            Intent ko = new Intent(viewshedulleunapprove.this, visitplottinggooglebaunapprove.class);
                                                            startActivity(ko);
                                                            finish();
                                                        }
                                                    });
                                                    viewdialog1.show();
                                                }


                                            }


                                        }

                                    }
                                });
                                viewdialog1.show();

                            }
                        } else {
                            // Calls planned for another date are refused with a toast.
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.fillallfield,
                                    null);

                            TextView text = (TextView) layout.findViewById(R.id.textView1);
                            text.setText("Visit can be done only for current date schedule");
                            text.setTypeface(tf);
                            text.setTextSize(16);
                            text.setTextColor(Color.WHITE);

                            Toast toast = new Toast(context);
                            toast.setView(layout);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(1000);
                            toast.show();
                        }
                    }

                }
            });
            ((TextView) view.findViewById(R.id.lastreport)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.lastreport)).setOnClickListener(new View.OnClickListener() {

                // Passes the doctor id and name through "recentreport" and opens
                // managerdoctorapprovalMainActivityunapprove. This screen stays open, so going
                // back returns here and onResume reloads the list.
                @Override
                public void onClick(View v) {

                    doctorapprovalProduct p = getProduct(position);
                    SharedPreferences.Editor editor4 = getApplicationContext().getSharedPreferences("recentreport", Context.MODE_PRIVATE).edit();
                    editor4.putString("recentdoctorid", "" + p.doctorid);
                    editor4.putString("recentdocname", "" + p.name);
                    editor4.commit();
                    Intent ko = new Intent(viewshedulleunapprove.this, managerdoctorapprovalMainActivityunapprove.class);
                    startActivity(ko);

                }

            });
            ((TextView) view.findViewById(R.id.drivingroute)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.drivingroute)).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    doctorapprovalProduct p = getProduct(position);
                    // Routing needs at least 11 characters of coordinate text. For example,
                    // "12.97,77.59" has 11 characters and is routed, while "12.9,77.6" has 9 and
                    // gets the no-route toast even though it holds two numbers.
                    if (p.mobileno.length() < 11) {
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.fillallfield,
                                null);

                        TextView text = (TextView) layout.findViewById(R.id.textView1);
                        text.setText("Sorry no route for this doctor...");
                        text.setTypeface(tf);
                        text.setTextSize(16);
                        text.setTextColor(Color.WHITE);

                        Toast toast = new Toast(context);
                        toast.setView(layout);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(1000);
                        toast.show();
                    } else {
                        String myString = p.mobileno;
                        String[] latlng = myString.split(",");
                        Double d = Double.parseDouble("" + latlng[0]);
                        Double d11 = Double.parseDouble("" + latlng[1]);
                        // Locale.ENGLISH keeps '.' as the decimal mark; a locale that uses ','
                        // would break the pair. %f prints six decimals, so 12.97 becomes
                        // 12.970000.
                        String url = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr" + "=%f,%f (%s)", d, d11, "Getting doctors location...");
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
                        // setClassName sends the intent straight to the Google Maps app. If that
                        // app is not installed, startActivity throws ActivityNotFoundException.
                        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                        startActivity(intent);
                    }


                }

            });


            // присваиваем чекбоксу обработчик
            cbBuy.setOnCheckedChangeListener(myCheckChangList);
            // пишем позицию
            cbBuy.setTag(position);
            // заполняем данными из товаров: в корзине или нет
            cbBuy.setChecked(p.box);
            // The checkbox gets its listener and position tag before setChecked. The change event
            // that setChecked fires on a recycled row therefore writes p.box back to this row's
            // own product, not to the row the view showed last.
            return view;
        }

        // товар по позиции
        doctorapprovalProduct getProduct(int position) {
            // Casts getItem's result; a position outside products throws
            // IndexOutOfBoundsException.
            return ((doctorapprovalProduct) getItem(position));
        }

        // содержимое корзины
        ArrayList<doctorapprovalProduct> getBox() {
            // Collects the checked products in list order, and returns an empty list when none is
            // checked.
            ArrayList<doctorapprovalProduct> box = new ArrayList<doctorapprovalProduct>();
            for (doctorapprovalProduct p : objects) {
                // если в корзине
                if (p.box) {
                    box.add(p);
                }
            }
            return box;
        }

        // обработчик для чекбоксов
        OnCheckedChangeListener myCheckChangList = new OnCheckedChangeListener() {
            // Finds the product through the Integer position tag set in getView, then stores the
            // new checked state on it.
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // меняем данные товара (в корзине или нет)
                getProduct((Integer) buttonView.getTag()).box = isChecked;
            }
        };
    }

    /**
     * Loads the call plan. It GETs the calls for the plan date in "callplannerdate" and the
     * storeid in "logcheck", copies each JSON object into the parallel arrays, and ShowAllContent
     * rebuilds products and sets a new adapter on lvMain.
     */
    class approveddoctor extends AsyncTask<String, String, String> {


        protected void onPreExecute() {
            super.onPreExecute();

            // Dismisses any dialog that is still showing before the shared field is overwritten,
            // so an earlier dialog is not left on screen with nothing holding it.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = new ProgressDialog(viewshedulleunapprove.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        protected String doInBackground(String... urls) {

            SharedPreferences pre = getApplicationContext().getSharedPreferences("callplannerdate",
                    Context.MODE_PRIVATE);
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("logcheck",
                    Context.MODE_PRIVATE);
            String repid = prefs.getString("storeid", "0");
            String predate = pre.getString("date", "0");
            // The date and id go into the query string unencoded; a missing plan date sends "0".
            urlJsonArry1 = "callplanerrviewvisitunapprove.php?date=" + predate + "&repid=" + repid;
            urlJsonArry1 = mystring + urlJsonArry1;
            System.out.println(urlJsonArry1);
            try {
                JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                try {

                                    // Parsing json
                                    jsonResponse = "";
                                    // Every response resizes all nine arrays to its own length, so
                                    // the same index points at the same call in each array.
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

                                        JSONObject person = (JSONObject) response
                                                .get(i);

                                        String id = person.getString("wp_id");
                                        String dcid = person.getString("wp_dc_id");
                                        // Names shorter than 2 characters show "NO NAME";
                                        // otherwise the pincode is appended in parentheses. For
                                        // example, "DOC" with pincode "600001" gives
                                        // "DOC(600001)".
                                        int doctorname = person.getString("doctor_name").length();
                                        String dname = "NO NAME";
                                        if (doctorname < 2) {
                                            dname = "NO NAME";
                                        } else {
                                            dname = person.getString("doctor_name") + "(" + person.getString("doc_pincode") + ")";
                                        }
                                        // The hospital or clinic name follows the same 2-character
                                        // rule, with no suffix added.
                                        int hospname = person.getString("doc_hospital_clinic_name").length();
                                        String hname = "NO NAME";
                                        if (hospname < 2) {
                                            hname = "NO NAME";
                                        } else {
                                            hname = person.getString("doc_hospital_clinic_name");
                                        }
                                        // For example, "12.97" and "77.59" give "12.97,77.59". Row
                                        // actions test this text's length: under 5 counts as
                                        // unplotted, and under 11 means no route.
                                        String mobileno = "" + person.getString("dr_latitude") + "," + person.getString("dr_longitude");
                                        // With either part missing it is "," as with none: no position.
                                        if (mobileno.startsWith(",") || mobileno.endsWith(",")) mobileno = ",";
                                        // reportstatus drives the pending-report test against "0"
                                        // in getView, and attendancestatus drives the visited test
                                        // against "1".
                                        String reportstatus = person.getString("reportstatus");

                                        String repnamess = person.getString("attendancestatus");
                                        String locationaddress = person.getString("doctor_addrs");
                                        // The qualification and the specialist id are joined with
                                        // a single space.
                                        String specialist = person.getString("doc_qualification") + " " + person.getString("doc_specilist_id");
                                        doctorid[i] = dcid;
                                        pname[i] = dname;
                                        pid[i] = id;
                                        hospitalname[i] = hname;
                                        repnameby[i] = repnamess;
                                        String repnameclient = reportstatus;
                                        reportid[i] = repnameclient;
                                        locaddress[i] = locationaddress;
                                        mobilear[i] = "" + mobileno;
                                        specalist[i] = "" + specialist;

                                    }
                                    // With no calls, the toast is shown and ShowAllContent still
                                    // runs. It clears products, so the list empties instead of
                                    // keeping the previous plan.
                                    if (totallength1 == 0) {
                                        Context context = getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View layout = inflater.inflate(R.layout.fillallfield,
                                                null);

                                        TextView text = (TextView) layout.findViewById(R.id.textView1);
                                        text.setText("No doctor has been found...");
                                        text.setTypeface(tf);
                                        text.setTextSize(16);
                                        text.setTextColor(Color.WHITE);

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
                                    // A missing key raises JSONException part way through the
                                    // loop. ShowAllContent is not called, so the list keeps
                                    // showing its previous products.
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View layout = inflater.inflate(R.layout.fillallfield,
                                            null);

                                    TextView text = (TextView) layout.findViewById(R.id.textView1);
                                    text.setText("Problem with internet...");
                                    text.setTypeface(tf);
                                    text.setTextSize(16);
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
                        // On a request failure the screen stays open and the list is left as it
                        // was.
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.fillallfield,
                                null);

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

                // Queued on the app-wide Volley queue; the listener runs later, on the main
                // thread.
                AppController.getInstance().addToRequestQueue(req);
            } catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());
            }
            return null;
        }


        /**
         * Runs on the main thread. It dismisses the dialog, rebuilds products from indexes 0 to
         * totallength1 - 1, and sets a new adapter. In the empty case the dialog was already
         * dismissed, and dismissing it again does nothing.
         */
        private void ShowAllContent() {
            if (totallength1 == 0) {

            } else {
                SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("repidtopass", Context.MODE_PRIVATE);
                String stringdate = sharedPreferences.getString("date", "0");
                Map examples = new HashMap();
                String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                if (date.equals(stringdate)) {
                    boolean current = true;
                } else {
                    boolean current = false;
                }

            }
            mProgressDialog.dismiss();
            // products is the same list the previous adapter holds. Clearing it before refilling
            // keeps rows from being duplicated across reloads.
            products.clear();
            for (int i = 0; i < totallength1; i++) {

                // Each product takes the i-th entry of every array and starts unchecked. The
                // arguments must stay in the order the doctorapprovalProduct constructor expects.
                products.add(new doctorapprovalProduct(pname[i], pid[i], hospitalname[i], mobilear[i], reportid[i], repnameby[i], locaddress[i], specalist[i], doctorid[i], R.drawable.ic_launcher, false));
            }

            boxAdapter = new doctorapprovalListAdapter(viewshedulleunapprove.this, products);
            boxAdapter.notifyDataSetChanged();
            // The new adapter replaces the old one, so the rows on screen come only from this
            // response.
            lvMain.setAdapter(boxAdapter);


        }

    }


}
