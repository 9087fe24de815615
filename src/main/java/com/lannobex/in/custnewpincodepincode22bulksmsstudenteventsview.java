/*
 * Shows a representative's work plan as a list and lets the user pick a date that opens
 * doctorapprovalMainActivity. Each onResume deletes the local SQLite database and starts an
 * AsyncTask that queues a Volley request for a JSON array, keyed by the id stored in the
 * "logcheck" preferences. The response callback merges entries into table sqlieforhomeworktabl1e,
 * one row per distinct WP_DATE. ShowAllContent then reads every row into six parallel lists, which
 * the inner adapter binds by position. An empty response shows the appointment confirmation dialog
 * instead; its date picker, like a row's count view, writes a day to the "date" key of two
 * preference files before starting the approval screen.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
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
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ListActivity expects its layout to hold a ListView with the framework list id, and
 * ShowAllContent casts that list to the custom pull-to-refresh type, so the layout set in onCreate
 * must supply that exact class.
 */
public class custnewpincodepincode22bulksmsstudenteventsview extends ListActivity {
    /**
     * The six array_sort lists are rebuilt by each ShowAllContent call and handed to the adapter,
     * which reads all six with one position, so they must keep equal lengths.
     */
    private ArrayList<String> array_sort;
    private ArrayList<String> array_sort1;
    private ArrayList<String> array_sort2;
    private ArrayList<String> array_sort3;
    private ArrayList<String> array_sort4;
    private ArrayList<String> array_sort5;
    ArrayList<custnewpincodepincode22bulksmsstudentintialize> results;
    custnewpincodepincode22bulksmsstudentintialize sr1;
    private String jsonResponse;
    Typeface tf;
    private ProgressDialog mProgressDialog;
    Animation slideUp;
    private SQLiteDatabase dataBase;
    /**
     * Reassigned for every response item and again in ShowAllContent; its class supplies the
     * DATABASE_NAME that onResume deletes.
     */
    private custnewpincodepincode22sqlieforbulksms mHelper;
    double round, round1;
    String[] titles;
    String[] titles1;
    String[] titles2;
    String[] titles3;
    String[] titles4;
    String[] titles5;
    String urlJsonArry;
    /**
     * mystring holds the base URL from R.string.linkfo, to which doInBackground appends the PHP
     * endpoint and query.
     */
    String mystring, eventid;
    TextView textView1, addnewdoc;
    TextView datetext;
    private Calendar cal;
    ArrayList<String> assignIds = new ArrayList<String>();
    ArrayList<String> staffIds = new ArrayList<String>();
    ArrayList<String> pageNos = new ArrayList<String>();
    ArrayList<String> subjects = new ArrayList<String>();
    ArrayList<String> descriptions = new ArrayList<String>();
    ArrayList<String> deadlineDates = new ArrayList<String>();
    /**
     * "0" means no row with the current WP_DATE was found; any other value is the matching row id
     * and selects update instead of insert.
     */
    String checkingequal = "0";
    String fontPath = "fonts/Smoolthan Bold.otf";
    boolean mIsScrollingUp;
    String assignid = "0";
    /**
     * totallength holds the size of the last response array; zero selects the confirmation dialog
     * instead of the list.
     */
    int totallength1 = 0;
    String checkingemptyornot = "0";
    int totallength = 0, textlength = 0;
    String datee = "0";
    int mLastFirstVisibleItem = 0;
    /**
     * day, month and year are today's date captured once in onCreate, with month zero-based as
     * Calendar returns it; they seed the date picker.
     */
    private int day;
    private int month;
    private int year;
    private List<String> mListItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise Android throws when
        // the feature is requested.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        overridePendingTransition(R.anim.move_left_in_activity,
                R.anim.move_left_out_activity);

        setContentView(R.layout.custnewpincodepincode22bulksmsstudentpulltorefresh);

        // Read once here; doInBackground combines it with the endpoint path on every refresh.
        mystring = getResources().getString(R.string.linkfo);


        // The one typeface is shared by dialogs, toasts and every list row; createFromAsset throws
        // if the font file is absent from assets.
        tf = Typeface.createFromAsset(getAssets(), fontPath);
        cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);

        textView1 = (TextView) findViewById(R.id.textView1);
        textView1.setTypeface(tf);

        addnewdoc = (TextView) findViewById(R.id.addnewdoc);

        // The add action first asks for confirmation; only CHOOSE DATE goes on to the date picker,
        // while CANCEL closes with no other effect.
        addnewdoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog appointmentdialog = new Dialog(custnewpincodepincode22bulksmsstudenteventsview.this);
                appointmentdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                appointmentdialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                appointmentdialog.setContentView(R.layout.confirmationbox);
                // With both cancel paths disabled, the back key and outside taps do nothing, so
                // only the two buttons can close the dialog.
                appointmentdialog.setCancelable(false);
                appointmentdialog.setCanceledOnTouchOutside(false);
                TextView heading = (TextView) appointmentdialog.findViewById(R.id.heading);
                heading.setTypeface(tf);
                TextView title = (TextView) appointmentdialog.findViewById(R.id.title);
                Button ok = (Button) appointmentdialog.findViewById(R.id.ok);
                Button close = (Button) appointmentdialog.findViewById(R.id.close);
                ok.setTypeface(tf);
                close.setTypeface(tf);
                title.setText("FIX AN APPOINTMENT?");
                title.setTypeface(tf);
                ok.setText("CHOOSE DATE");
                close.setText("CANCEL");
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // showDialog builds the dialog through onCreateDialog the first time and
                        // then reuses the cached instance, so a reopened picker keeps its last
                        // chosen date rather than returning to today.
                        showDialog(0);
                        appointmentdialog.dismiss();
                    }

                });
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appointmentdialog.dismiss();
                    }

                });
                appointmentdialog.show();
            }
        });


    }

    /**
     * Truncates toward negative infinity rather than rounding: value 3.149 with p 2 gives n 100,
     * tmp 314 and result 3.14, while -1.234 gives floor(-123.4) = -124 and result -1.24.
     */
    public static double roundMyData(double value, int p) {
        float n = (float) Math.pow(10, p);
        double tmp = Math.floor(value * n);
        // Prints the intermediate product to standard output on every call.
        System.out.println("~~~~~~tmp~~~~~" + tmp);
        double roundedData = tmp / n;
        return roundedData;
    }

    @Override
    protected Dialog onCreateDialog(int id) {

        // The id is not checked, so any showDialog id yields a date picker starting at the date
        // captured in onCreate.
        return new DatePickerDialog(this, datePickerListener, year, month, day);
    }

    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

        // when a date is chosen, it is stored zero-padded and the approval screen is opened
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            // The branches pad month and day to two digits. Month index 2 with day 5 takes this
            // branch and yields the year followed by -03-05. Month 9 with any day, and day 9 with
            // a month up to 9, are all caught here or in the next branch.
            if ((selectedMonth + 1) <= 9 && selectedDay <= 9) {
                // The "date" key in "callplannerdate" and "repidtopass" is how the chosen day is handed
                // to doctorapprovalMainActivity. The row click on doctorcount writes the same keys.
                SharedPreferences.Editor editor3 = getApplicationContext().getSharedPreferences("repidtopass", 0).edit();
                // commit writes synchronously, so the value is stored before startActivity
                // launches the screen that reads it.
                editor3.putString("date", "" + (selectedYear) + "-0" + (selectedMonth + 1) + "-0" + selectedDay);
                editor3.commit();
                getApplicationContext().getSharedPreferences("callplannerdate", 0).edit().putString("date", "" + (selectedYear) + "-0" + (selectedMonth + 1) + "-0" + selectedDay).commit();
                Intent in = new Intent(custnewpincodepincode22bulksmsstudenteventsview.this, doctorapprovalMainActivity.class);
                startActivity(in);

            } else if ((selectedMonth + 1) <= 9 && selectedDay >= 9) {
                SharedPreferences.Editor editor3 = getApplicationContext().getSharedPreferences("repidtopass", 0).edit();
                editor3.putString("date", "" + (selectedYear) + "-0" + (selectedMonth + 1) + "-" + selectedDay);
                editor3.commit();
                getApplicationContext().getSharedPreferences("callplannerdate", 0).edit().putString("date", "" + (selectedYear) + "-0" + (selectedMonth + 1) + "-" + selectedDay).commit();
                Intent in = new Intent(custnewpincodepincode22bulksmsstudenteventsview.this, doctorapprovalMainActivity.class);
                startActivity(in);

            } else if ((selectedMonth + 1) >= 9 && selectedDay <= 9) {
                SharedPreferences.Editor editor3 = getApplicationContext().getSharedPreferences("repidtopass", 0).edit();
                editor3.putString("date", "" + (selectedYear) + "-" + (selectedMonth + 1) + "-0" + selectedDay);
                editor3.commit();
                getApplicationContext().getSharedPreferences("callplannerdate", 0).edit().putString("date", "" + (selectedYear) + "-" + (selectedMonth + 1) + "-0" + selectedDay).commit();
                Intent in = new Intent(custnewpincodepincode22bulksmsstudenteventsview.this, doctorapprovalMainActivity.class);
                startActivity(in);

            } else {
                SharedPreferences.Editor editor3 = getApplicationContext().getSharedPreferences("repidtopass", 0).edit();
                editor3.putString("date", "" + (selectedYear) + "-" + (selectedMonth + 1) + "-" + selectedDay);
                editor3.commit();
                getApplicationContext().getSharedPreferences("callplannerdate", 0).edit().putString("date", "" + (selectedYear) + "-" + (selectedMonth + 1) + "-" + selectedDay).commit();
                Intent in = new Intent(custnewpincodepincode22bulksmsstudenteventsview.this, doctorapprovalMainActivity.class);
                startActivity(in);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();


        // Removing the whole database file means each resume rebuilds the table only from the new
        // response; the merge lookup can therefore match only entries repeated within that same
        // response.
        deleteDatabase(custnewpincodepincode22sqlieforbulksms.DATABASE_NAME);
        mHelper = new custnewpincodepincode22sqlieforbulksms(this);
        // A fresh task is created each time because an AsyncTask instance can be executed only
        // once.
        viewhomeworkretrieve trr = new viewhomeworkretrieve();
        trr.execute("");
    }

    @Override
    protected void onDestroy() {
        // Dismissing a showing dialog before the activity is destroyed avoids Android reporting a
        // leaked window.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * doInBackground only builds and enqueues the request. Volley delivers the result later on the
     * main thread, where the table is written and views are built, so the progress dialog is
     * dismissed inside the callbacks rather than in onPostExecute.
     */
    class viewhomeworkretrieve extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onResume can start a second task while an earlier spinner is still showing; the old
            // one is closed before the field is replaced, so later callbacks dismiss the newest
            // dialog.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = new ProgressDialog(
                    custnewpincodepincode22bulksmsstudenteventsview.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancelable, so the spinner stays until a response or error callback dismisses
            // it.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        @Override
        protected String doInBackground(String... arg0) {
            SharedPreferences pref = getApplicationContext().getSharedPreferences("logcheck", 0);
            // If no login id is stored, the request is sent with rep_id=0.
            urlJsonArry = mystring + "rep_work_plan.php?rep_id=" + pref.getString("id", "0");


            try {

                // Built with only a URL and listeners, so the request is sent as a GET.
                JsonArrayRequest req = new JsonArrayRequest(urlJsonArry,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {

                                try {
                                    jsonResponse = "";

                                    results = new ArrayList<custnewpincodepincode22bulksmsstudentintialize>();

                                    totallength = response.length();
                                    for (int i = 0; i < response.length(); i++) {
                                        JSONObject person = (JSONObject) response
                                                .get(i);
                                        // Reset for each item so that a match found for a previous
                                        // entry does not turn this entry into an update.
                                        checkingequal = "0";


                                        mHelper = new custnewpincodepincode22sqlieforbulksms(custnewpincodepincode22bulksmsstudenteventsview.this);
                                        dataBase = mHelper.getWritableDatabase();
                                        // Matches the stored assignid case-insensitively against
                                        // this entry's WP_DATE; if several rows matched, the loop
                                        // would leave the last row's id.
                                        Cursor cursor_del = dataBase.rawQuery("SELECT id FROM sqlieforhomeworktabl1e WHERE assignid=? COLLATE NOCASE", new String[]{person.getString("WP_DATE")});
                                        if (cursor_del.moveToFirst()) {
                                            do {
                                                checkingequal = cursor_del.getString(cursor_del.getColumnIndex("id"));
                                            } while (cursor_del.moveToNext());
                                        }
                                        cursor_del.close();
                                        // The first entry for a WP_DATE inserts a row. The unused
                                        // columns are filled with empty strings, and the CNT value
                                        // goes into one of two columns chosen by DC.
                                        if (checkingequal.equals("0")) {
                                            dataBase = mHelper.getWritableDatabase();
                                            ContentValues cVals = new ContentValues();
                                            cVals.put("assignid", person.getString("WP_DATE"));
                                            cVals.put("standardid", "");
                                            cVals.put("sectionid", "");
                                            cVals.put("standardname", "");
                                            cVals.put("sectionname", "");
                                            cVals.put("staffid", "");
                                            cVals.put("assignmentdate", "");
                                            cVals.put("subject", "");
                                            // DC equal to "D" stores CNT as deadlinedate and "0"
                                            // as pageno; any other DC stores the reverse.
                                            if (person.getString("DC").equals("D")) {
                                                cVals.put("deadlinedate", "" + person.getString("CNT"));
                                                cVals.put("pageno", "0");
                                            } else {
                                                cVals.put("deadlinedate", "0");
                                                cVals.put("pageno", "" + person.getString("CNT"));
                                            }
                                            // description repeats WP_DATE. The adapter shows it in
                                            // ptr, and the doctorcount click passes it on as the
                                            // date.
                                            cVals.put("description", "" + person.getString("WP_DATE"));
                                            dataBase.insert("sqlieforhomeworktabl1e", null, cVals);
                                        } else {
                                            // A repeated WP_DATE writes only the column chosen by
                                            // this entry's DC, keeping the other count. For
                                            // example, {X, D, 4} followed by {X, other, 7} leaves
                                            // one row with deadlinedate 4 and pageno 7.
                                            dataBase = mHelper.getWritableDatabase();
                                            ContentValues cVals = new ContentValues();
                                            if (person.getString("DC").equals("D")) {
                                                cVals.put("deadlinedate", "" + person.getString("CNT"));
                                            } else {
                                                cVals.put("pageno", "" + person.getString("CNT"));
                                            }
                                            // The where clause is built from the id just read from
                                            // the same table.
                                            dataBase.update("sqlieforhomeworktabl1e", cVals, "id" + "=" + checkingequal, null);
                                        }
                                    }
                                    // An empty array shows the same confirmation dialog as the add
                                    // action, so the user can still pick a date.
                                    if (totallength == 0) {
                                        mProgressDialog.dismiss();
                                        final Dialog appointmentdialog = new Dialog(custnewpincodepincode22bulksmsstudenteventsview.this);
                                        appointmentdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        appointmentdialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                        appointmentdialog.setContentView(R.layout.confirmationbox);
                                        appointmentdialog.setCancelable(false);
                                        appointmentdialog.setCanceledOnTouchOutside(false);
                                        TextView heading = (TextView) appointmentdialog.findViewById(R.id.heading);
                                        heading.setTypeface(tf);
                                        TextView title = (TextView) appointmentdialog.findViewById(R.id.title);
                                        Button ok = (Button) appointmentdialog.findViewById(R.id.ok);
                                        Button close = (Button) appointmentdialog.findViewById(R.id.close);
                                        ok.setTypeface(tf);
                                        close.setTypeface(tf);
                                        title.setText("FIX AN APPOINTMENT?");
                                        title.setTypeface(tf);
                                        ok.setText("CHOOSE DATE");
                                        close.setText("CANCEL");
                                        ok.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                showDialog(0);
                                                appointmentdialog.dismiss();
                                            }

                                        });
                                        close.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                appointmentdialog.dismiss();
                                            }

                                        });
                                        appointmentdialog.show();
                                    } else {
                                        ShowAllContent();
                                    }
                                } catch (JSONException e) {
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View view1 = inflater.inflate(R.layout.fillallfield, null);
                                    TextView txt = (TextView) view1.findViewById(R.id.textView1);
                                    txt.setText("Problem with internet...");
                                    txt.setTypeface(tf);
                                    txt.setTextColor(Color.RED);
                                    Toast toast = new Toast(context);
                                    toast.setView(view1);
                                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                                    toast.setDuration(1000);
                                    toast.show();
                                    mProgressDialog.dismiss();

                                }

                            }
                        }, new Response.ErrorListener() {
                    // Volley routes network failures, error status codes and bodies that cannot be
                    // parsed as a JSON array here. Each case shows the same toast and removes the
                    // spinner.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View view1 = inflater.inflate(R.layout.fillallfield, null);
                        TextView txt = (TextView) view1.findViewById(R.id.textView1);
                        txt.setText("No data available...");
                        txt.setTypeface(tf);
                        txt.setTextColor(Color.RED);
                        Toast toast = new Toast(context);
                        toast.setView(view1);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(1000);
                        toast.show();
                        mProgressDialog.dismiss();
                    }
                });
                // The try only covers building and enqueuing the request; exceptions thrown later
                // inside the callbacks are not caught by it.
                AppController.getInstance().addToRequestQueue(req);
            } catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());
            }

            // Returns at once with no result; completion is signalled only through the Volley
            // callbacks.
            return null;
        }

        /**
         * Touches views, so it must run on the main thread; it is reached only from onResponse.
         */
        private void ShowAllContent() {

            mProgressDialog.dismiss();

            mHelper = new custnewpincodepincode22sqlieforbulksms(custnewpincodepincode22bulksmsstudenteventsview.this);
            dataBase = mHelper.getWritableDatabase();

            Cursor cursor = dataBase.rawQuery("SELECT * FROM sqlieforhomeworktabl1e", null);

            // Cleared first so that repeated refreshes replace the rows rather than appending to
            // them.
            assignIds.clear();
            staffIds.clear();
            pageNos.clear();
            subjects.clear();
            descriptions.clear();
            deadlineDates.clear();
            if (cursor.moveToFirst()) {
                do {
                    assignIds.add(cursor.getString(cursor.getColumnIndex("assignid")));
                    // Concatenating with "" turns a null column into the text "null"; assignid,
                    // description and deadlinedate are added as returned.
                    staffIds.add("" + cursor.getString(cursor.getColumnIndex("staffid")));
                    pageNos.add("" + cursor.getString(cursor.getColumnIndex("pageno")));
                    subjects.add("" + cursor.getString(cursor.getColumnIndex("subject")));
                    descriptions.add(cursor.getString(cursor.getColumnIndex("description")));
                    deadlineDates.add(cursor.getString(cursor.getColumnIndex("deadlinedate")));
                } while (cursor.moveToNext());
            }
            cursor.close();

            // Copying through arrays gives the adapter lists distinct from the field lists, so
            // clearing the fields on the next refresh does not empty the adapter's data.
            titles = assignIds.toArray(new String[0]);
            titles1 = staffIds.toArray(new String[0]);
            titles2 = pageNos.toArray(new String[0]);
            titles3 = subjects.toArray(new String[0]);
            titles4 = descriptions.toArray(new String[0]);
            titles5 = deadlineDates.toArray(new String[0]);

            List<String> list = Arrays.asList(titles);
            array_sort = new ArrayList<String>(list);
            List<String> list1 = Arrays.asList(titles1);
            array_sort1 = new ArrayList<String>(list1);
            List<String> list2 = Arrays.asList(titles2);
            array_sort2 = new ArrayList<String>(list2);
            List<String> list3 = Arrays.asList(titles3);
            array_sort3 = new ArrayList<String>(list3);
            List<String> list4 = Arrays.asList(titles4);
            array_sort4 = new ArrayList<String>(list4);
            List<String> list5 = Arrays.asList(titles5);
            array_sort5 = new ArrayList<String>(list5);

            // The argument order fixes the adapter's mapping: assignid, staffid, pageno, subject,
            // description, deadlinedate become listarray to listarray5.
            evntofstudentadapter evt = new evntofstudentadapter(
                    custnewpincodepincode22bulksmsstudenteventsview.this, array_sort, array_sort1, array_sort2, array_sort3, array_sort4, array_sort5);
            ((custnewpincodepincode22bulksmsstudentPullToRefreshListView) getListView()).setAdapter(evt);

            ((custnewpincodepincode22bulksmsstudentPullToRefreshListView) getListView())

                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        // Row taps do nothing; the only navigation from a row goes through the
                        // doctorcount view.
                        @Override
                        public void onItemClick(AdapterView<?> parent,
                                                View v, int position, long id) {


                        }
                    });


        }
    }

    /**
     * Binds row position i to element i of the six lists supplied by ShowAllContent, reusing
     * recycled row views through the thala holder.
     */
    public class evntofstudentadapter extends BaseAdapter {

        Context ctx = null;
        ArrayList<String> listarray = null;
        ArrayList<String> listarray1 = null;
        ArrayList<String> listarray2 = null;
        ArrayList<String> listarray3 = null;
        ArrayList<String> listarray4 = null;
        ArrayList<String> listarray5 = null;
        private LayoutInflater mInflater = null;

        @Override
        public int getCount() {
            // Only the first list sets the row count, so the other five must be at least this
            // long.
            return listarray.size();
        }

        /**
         * getCount1 to getCount5 report the sizes of the other lists and are not part of the
         * BaseAdapter contract.
         */
        public int getCount1() {
            return listarray1.size();
        }

        public int getCount2() {
            return listarray2.size();
        }

        public int getCount3() {
            return listarray3.size();
        }

        public int getCount4() {
            return listarray4.size();
        }

        public int getCount5() {
            return listarray5.size();
        }

        /**
         * Returns null for every position, so item lookups through the list view give no object.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        public evntofstudentadapter(Activity ctx, ArrayList<String> titllename, ArrayList<String> tittin,
                                    ArrayList<String> classname, ArrayList<String> active, ArrayList<String> created,
                                    ArrayList<String> publish) {
            this.ctx = ctx;
            this.mInflater = ctx.getLayoutInflater();
            this.listarray = titllename;
            this.listarray1 = tittin;
            this.listarray2 = classname;
            this.listarray3 = active;
            this.listarray4 = created;
            this.listarray5 = publish;

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            thala holderdd4;
            if (convertView == null) {
                holderdd4 = new thala();

                // Inflated with a null parent, so layout parameters on the row layout's root are
                // not applied.
                convertView = mInflater.inflate(
                        R.layout.custnewpincodepincode22bulksmsstudentadapter,
                        null);
                holderdd4.titlename = ((TextView) convertView.findViewById(R.id.textView_titllename));
                holderdd4.titlename1 = ((TextView) convertView.findViewById(R.id.textView_titllename1));
                holderdd4.posteddate = ((TextView) convertView.findViewById(R.id.posteddate));
                holderdd4.description = ((TextView) convertView.findViewById(R.id.textViewdescription));
                holderdd4.eventtime = ((TextView) convertView.findViewById(R.id.eventtimeandloc));
                holderdd4.classname = ((TextView) convertView.findViewById(R.id.classname));
                holderdd4.qty = ((TextView) convertView.findViewById(R.id.qty));
                holderdd4.fqty = ((TextView) convertView.findViewById(R.id.fqty));
                holderdd4.rqty = ((TextView) convertView.findViewById(R.id.rqty));
                holderdd4.ptr = ((TextView) convertView.findViewById(R.id.ptr));
                holderdd4.appointment = ((TextView) convertView.findViewById(R.id.appointment));
                holderdd4.doctorvisit = ((TextView) convertView.findViewById(R.id.doctorvisit));
                holderdd4.doctorcount = ((TextView) convertView.findViewById(R.id.doctorcount));
                convertView.setTag(holderdd4);
            } else {
                holderdd4 = (thala) convertView.getTag();
            }
            // Names do not match content: mrid is assignid, fname staffid, lname pageno, emailid
            // subject and invoiceno description.
            final String mrid = listarray.get(position);
            final String fname = listarray1.get(position);
            final String lname = listarray2.get(position);
            final String emailid = listarray3.get(position);
            final String invoiceno = listarray4.get(position);

            // A failure while binding is printed and the possibly half-bound view is still
            // returned.
            try {
                final String invto = listarray5.get(position);

                // All 13 holder views get the shared typeface, but classname, qty, fqty, rqty,
                // appointment and doctorvisit receive no text here.
                holderdd4.titlename.setTypeface(tf);
                holderdd4.titlename1.setTypeface(tf);
                holderdd4.posteddate.setTypeface(tf);
                holderdd4.description.setTypeface(tf);
                holderdd4.eventtime.setTypeface(tf);
                holderdd4.classname.setTypeface(tf);
                holderdd4.qty.setTypeface(tf);
                holderdd4.ptr.setTypeface(tf);
                holderdd4.fqty.setTypeface(tf);
                holderdd4.rqty.setTypeface(tf);
                holderdd4.doctorvisit.setTypeface(tf);
                holderdd4.doctorcount.setTypeface(tf);
                holderdd4.appointment.setTypeface(tf);


                holderdd4.titlename.setText("" + mrid);
                holderdd4.titlename1.setText("" + fname);
                holderdd4.ptr.setText("" + invoiceno);
                holderdd4.description.setText("" + lname);
                holderdd4.eventtime.setText("" + emailid);
                // posteddate and description both show the pageno value.
                holderdd4.posteddate.setText("" + lname);

                // doctorcount shows deadlinedate, which is the CNT value for entries whose DC was
                // "D".
                holderdd4.doctorcount.setText("" + invto);
                // The listener is reattached on every bind because the row view may have been
                // recycled from another position; reading ptr at click time yields the row
                // currently shown.
                holderdd4.doctorcount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        SharedPreferences.Editor editor3 = getApplicationContext().getSharedPreferences("repidtopass", 0).edit();
                        // The value passed as date is the WP_DATE text from description,
                        // unchanged, unlike the zero-padded string built by the date picker.
                        editor3.putString("date", "" + holderdd4.ptr.getText().toString());
                        editor3.commit();
                        getApplicationContext().getSharedPreferences("callplannerdate", 0).edit().putString("date", "" + holderdd4.ptr.getText().toString()).commit();
                        Intent in = new Intent(custnewpincodepincode22bulksmsstudenteventsview.this, doctorapprovalMainActivity.class);
                        startActivity(in);

                    }
                });


                // Setting a listener makes posteddate clickable, so taps on it are consumed here
                // and have no effect.
                holderdd4.posteddate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;

        }

        /**
         * Caches the 13 TextViews looked up once per inflated row, so recycled rows skip
         * findViewById.
         */
        private class thala {
            TextView eventtime;
            TextView titlename;
            TextView titlename1, ptr, posteddate, description;
            TextView classname, qty, fqty, rqty, appointment, doctorvisit, doctorcount;


        }
    }


}
