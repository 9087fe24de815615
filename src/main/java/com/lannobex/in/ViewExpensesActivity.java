/*
 * Lists the expense entries a representative reported on one day, fetched as JSON from a server,
 * and lets the user pick another day in a date dialog. initializeViews sets selectedDate to today,
 * shows it in com_namer as "MMM dd, yyyy" and starts approveddoctorfaree. Each date chosen in the
 * dialog rewrites selectedDate and starts the task again. The task shows a blocking progress
 * dialog and queues a Volley GET request. Its callbacks parse the array into Previoiuslistitembean
 * objects and replace arrlistItems, then either hide the list with a toast or rebuild ItemAdapter
 * over it. The fields selectedDate, mProgressDialog, arrlistItems and requestQueue are shared
 * across these steps.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewExpensesActivity extends Activity {


    String jsonResponse;
    ProgressDialog mProgressDialog, mProgressDialog2;
    private ListView listview;
    /**
     * Backing list for the adapter; it is cleared and refilled on each parsed response, and it is
     * the same list object ItemAdapter shows and filters in place.
     */
    private ArrayList<Previoiuslistitembean> arrlistItems = new ArrayList<Previoiuslistitembean>();
    private ItemAdapter adapter;
    int selectionCount = 0;
    String sourceFlag, mystring, fontPath = "fonts/Smoolthan Bold.otf", url;
    Typeface tf;
    LinearLayout wrongappro;
    /**
     * Entry count of the last parsed response; zero selects the empty-result branch.
     */
    int totallength1 = 0;
    String emailid, userid, clientid, address, mob, entercate, repdet, name, landmk, repid, type;
    EditText categ;
    Calendar calendar;
    /**
     * Date sent to the server as yyyy-MM-dd; it is set in initializeViews and in the dialog
     * callback, each time before a fetch starts.
     */
    String selectedDate;
    TextView com_namer;
    private Calendar cal;
    private int day;
    private int month;
    private int year;

    static final int DATE_DIALOG_ID = 999;
    DatePickerDialog datePickerDialog;
    /**
     * Created on the first fetch and stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.expensesfullview);
        tf = Typeface.createFromAsset(getAssets(), fontPath);
        mystring = getResources().getString(R.string.linkfo);
        initializeViews();
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatcher threads so queued requests are not run after the
        // activity is gone. The dialog is dismissed so its window is not left attached to a
        // destroyed activity.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    String dridd = "", collectamt = "", rep_id = "", wpid1 = "", pickuptocomp = "", plcomp = "", pickups = "";

    void initializeViews() {
        listview = (ListView) findViewById(R.id.listview);
        com_namer = (TextView) findViewById(R.id.com_namer);
        calendar = Calendar.getInstance();
        // SimpleDateFormat pads month and day to two digits, matching the format the server query
        // uses.
        selectedDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());

        Calendar cal = Calendar.getInstance();
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            // Parsing a string just made with the same pattern succeeds, so date is set before
            // outputFormat turns it into a label such as "Jan 07, " plus the year, with the month
            // name in the device locale.
            date = inputFormat.parse(selectedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd, yyyy");


        String goal = outputFormat.format(date);
        // Loads the current day's expenses as soon as the screen opens.
        new approveddoctorfaree().execute("");
        com_namer.setText("" + goal);

        com_namer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Launch Date Picker Dialog
                final Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                datePickerDialog = new DatePickerDialog(ViewExpensesActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {

                        // DatePickerDialog reports a zero-based month, hence monthOfYear + 1. The
                        // four branches add a leading zero to a single-digit day or month so
                        // selectedDate keeps the yyyy-MM-dd form. For example, month index 2 and
                        // day 5 give "-03-05", and month index 10 and day 5 give "-11-05".
                        if (dayOfMonth <= 9 && (monthOfYear + 1) <= 9) {

                            selectedDate = String.valueOf(year + "-" + "0" + (monthOfYear + 1) + "-" + "0" + dayOfMonth);

                            Calendar cal = Calendar.getInstance();
                            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                            Date date = null;
                            try {
                                date = inputFormat.parse(selectedDate);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd, yyyy");
                            String goal = outputFormat.format(date);
                            com_namer.setText("" + goal);



                        } else if (dayOfMonth <= 9 && (monthOfYear + 1) > 9) {
                            selectedDate = String.valueOf(year + "-" + (monthOfYear + 1) + "-" + "0" + dayOfMonth);

                            Calendar cal = Calendar.getInstance();
                            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                            Date date = null;
                            try {
                                date = inputFormat.parse(selectedDate);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd, yyyy");
                            String goal = outputFormat.format(date);
                            com_namer.setText("" + goal);



                        } else if (dayOfMonth > 9 && (monthOfYear + 1) > 9) {

                            selectedDate = String.valueOf(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

                            Calendar cal = Calendar.getInstance();
                            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                            Date date = null;
                            try {
                                date = inputFormat.parse(selectedDate);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd, yyyy");
                            String goal = outputFormat.format(date);
                            com_namer.setText("" + goal);
                        } else {
                            // Remaining case: a day above 9 with a single-digit month, so month
                            // index 2 and day 12 give "-03-12".
                            selectedDate = String.valueOf(year + "-" + "0" + (monthOfYear + 1) + "-" + dayOfMonth);

                            Calendar cal = Calendar.getInstance();
                            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                            Date date = null;
                            try {
                                date = inputFormat.parse(selectedDate);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd, yyyy");
                            String goal = outputFormat.format(date);
                            com_namer.setText("" + goal);
                        }
                        // Runs after every branch, so each date chosen in the dialog starts a new
                        // fetch.
                        new approveddoctorfaree().execute("");
                    }
                }, year, month, day);

                datePickerDialog.show();

            }

            ;
        });

    }

    /**
     * Its background step only builds and queues a Volley request and returns at once. The result
     * is handled in the Volley listeners, which Volley runs on the main thread, so the progress
     * dialog is dismissed there and not in onPostExecute.
     */
    class approveddoctorfaree extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Create a progressdialog
            mProgressDialog = new ProgressDialog(ViewExpensesActivity.this);
            // Set progressdialog message
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancelable, so the user waits until a listener or the catch block dismisses it.
            mProgressDialog.setCancelable(false);
            // Show progressdialog
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            sourceFlag = "2";
            SharedPreferences pref = getApplicationContext().getSharedPreferences("pobrep", 0); // 0 for private mode
            // Representative id saved in the "pobrep" preferences; "0" is sent when none is
            // stored.
            String userid = pref.getString("repidpass", "0");
            url = getResources().getString(R.string.linkfo);

            // Example: with base link U, rep id 15 and the chosen date, the request goes to U +
            // "viewexpensemain.php?repid=15&date=" followed by the yyyy-MM-dd date.
            String newreeng = url + "viewexpensemain.php?repid=" + userid + "&date=" + selectedDate;
            try {
                // This constructor, which takes no method argument, makes a GET request.
                StringRequest postrequ = new StringRequest(newreeng,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    // A response that is not a JSON array, or an entry missing any
                                    // key read below, throws JSONException and leads to the
                                    // "Problem with internet..." toast.
                                    JSONArray jBar = new JSONArray(response);
                                    jsonResponse = "";


                                    totallength1 = jBar.length();

                                    // Entries go into a separate list and are swapped into
                                    // arrlistItems only after the whole array has parsed, so a
                                    // JSONException partway through leaves the previous items
                                    // untouched.
                                    ArrayList<Previoiuslistitembean> parsed = new ArrayList<Previoiuslistitembean>();
                                    for (int i = 0; i < jBar.length(); i++) {
                                        mProgressDialog.dismiss();

                                        JSONObject jsonObject = (JSONObject) jBar.get(i);

                                        repid = jsonObject.getString("id");
                                        // Builds a two-line text. For example, farename "Taxi" and
                                        // fareamount "120" give "FARE NAME : Taxi", a line break,
                                        // then "FARE AMOUNT : 120"; filter later searches this
                                        // text.
                                        name = "FARE NAME : "+jsonObject.getString("farename") + "\n" +"FARE AMOUNT : "+ jsonObject.getString("fareamount");
                                        address =  "REMARKS : "+jsonObject.getString("remarks");
                                        // Date and time are joined with two spaces.
                                        String  date = jsonObject.getString("reporteddate")+"  "+jsonObject.getString("reportedtime");


                                        Previoiuslistitembean wp = new Previoiuslistitembean();
                                        // Slots: ItemName holds the id, ItemName1 the fare text,
                                        // ItemName2 the remarks and ItemName3 the date and time;
                                        // ItemAdapter.getView reads them by these slots.
                                        wp.setItemName(repid);
                                        wp.setItemName1(name);
                                        wp.setItemName2(address);
                                        wp.setItemName3(date);

                                        parsed.add(wp);
                                    }
                                    arrlistItems.clear();
                                    arrlistItems.addAll(parsed);


                                    // An empty array hides the list and shows a toast; the clear
                                    // above has already emptied arrlistItems.
                                    if (totallength1 == 0) {
                                        mProgressDialog.dismiss();

                                        Context context = getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View layout = inflater.inflate(R.layout.fillallfield, null);
                                        TextView text = (TextView) layout.findViewById(R.id.textView1);
                                        text.setText("No data has been found...");
                                        text.setTextColor(Color.WHITE);
                                        text.setTypeface(tf);
                                        Toast toast = new Toast(context);
                                        toast.setView(layout);
                                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                                        toast.setDuration(Toast.LENGTH_SHORT);
                                        toast.show();
                                        mProgressDialog.dismiss();
                                        listview.setVisibility(View.GONE);

                                    } else {
                                        mProgressDialog.dismiss();

                                        listview.setVisibility(View.VISIBLE);
                                        // Rebuilding the adapter is what makes the new items
                                        // appear; arrlistItems has already been replaced.
                                        ShowAllContent();

                                    }

                                } catch (JSONException e) {

                                    // Parse errors show the same text as network errors, so the
                                    // two cannot be told apart on screen.
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View layout = inflater.inflate(R.layout.fillallfield, null);

                                    TextView text = (TextView) layout.findViewById(R.id.textView1);
                                    text.setText("Problem with internet...");
                                    text.setTextColor(Color.WHITE);
                                    Toast toast = new Toast(context);
                                    toast.setView(layout);
                                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                                    toast.setDuration(Toast.LENGTH_SHORT);
                                    toast.show();
                                    mProgressDialog.dismiss();
                                }


                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {


                                // Volley calls this for network failures, timeouts and HTTP error
                                // statuses; the list keeps whatever it showed before.
                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View layout = inflater.inflate(R.layout.fillallfield, null);

                                TextView text = (TextView) layout.findViewById(R.id.textView1);
                                text.setText("Problem with internet...");
                                text.setTextColor(Color.WHITE);
                                Toast toast = new Toast(context);
                                toast.setView(layout);
                                toast.setGravity(Gravity.BOTTOM, 0, 0);
                                toast.setDuration(Toast.LENGTH_SHORT);
                                toast.show();
                                mProgressDialog.dismiss();

                            }
                        });
                // One request queue is created on the first fetch and reused by later fetches.
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(getApplicationContext());
                }
                // The request is only queued here; doInBackground returns right after, before any
                // response arrives.
                requestQueue.add(postrequ);
            } catch (Exception e) {
                // Reached when building or queuing the request throws, for example while creating
                // the queue.
                mProgressDialog.dismiss();

                System.out.println("Exception : " + e.getMessage());
            }
            return null;
        }

        /**
         * A new ItemAdapter is made over arrlistItems on every successful fetch, so the previous
         * adapter's snapshot and filter state are dropped.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();

            adapter = new ItemAdapter(ViewExpensesActivity.this,
                    arrlistItems);
            adapter.notifyDataSetChanged();
            listview.setAdapter(adapter);

        }
    }

    /**
     * Binds Previoiuslistitembean rows to viewexpanselist_item views and can narrow them by fare
     * text.
     */
    public class ItemAdapter extends BaseAdapter {
        // Declare Variables
        private Context mContext;
        private LayoutInflater inflater;
        /**
         * The displayed list: the object passed in, here the activity's arrlistItems, so filter
         * changes that list in place.
         */
        public List<Previoiuslistitembean> arraylistData = null;
        /**
         * Copy taken at construction; filter rebuilds the displayed list from it.
         */
        private ArrayList<Previoiuslistitembean> arraylist;

        public ItemAdapter(Context context,
                           List<Previoiuslistitembean> arraylistData) {
            mContext = context;
            this.arraylistData = arraylistData;
            inflater = LayoutInflater.from(mContext);
            this.arraylist = new ArrayList<Previoiuslistitembean>();
            this.arraylist.addAll(arraylistData);
        }

        /**
         * Holds a row's views so findViewById runs once per inflated row; it is stored as the
         * row's tag.
         */
        public class ViewHolder {
            TextView txtItemName, repdetail;
            TextView txtItemName1, txtItemName2, txtItemName3, txtItemName4, txtItemName5;

        }


        @Override
        public int getCount() {
            return arraylistData.size();
        }

        @Override
        public Previoiuslistitembean getItem(int position) {
            return arraylistData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // convertView is null only when no row is available for reuse; a reused row carries
            // its ViewHolder in its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.viewexpanselist_item, null);


                holder.txtItemName = (TextView) convertView.findViewById(R.id.time);
                holder.txtItemName.setTypeface(tf);
                holder.txtItemName1 = (TextView) convertView.findViewById(R.id.comname);
                holder.txtItemName2 = (TextView) convertView.findViewById(R.id.tvDescr);
                holder.txtItemName3 = (TextView) convertView.findViewById(R.id.typrofcall);
                // Same view id as txtItemName3, so both fields refer to one TextView.
                holder.txtItemName4 = (TextView) convertView.findViewById(R.id.typrofcall);
                holder.txtItemName5 = (TextView) convertView.findViewById(R.id.pending);
                holder.repdetail = (TextView) convertView.findViewById(R.id.repdetail);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {


                final Previoiuslistitembean wp = arraylistData.get(position);

                // txtItemName1 and txtItemName2 both get the fare text, and the typrofcall view
                // gets the remarks through both holder fields.
                holder.txtItemName1.setText("" + wp.getItemName1());
                holder.txtItemName3.setText("" + wp.getItemName2());
                holder.txtItemName.setText("EXPENSES DATE : " + wp.getItemName3());
                holder.txtItemName2.setText("" + wp.getItemName1());
                holder.txtItemName4.setText("" + wp.getItemName2());

                holder.txtItemName1.setTypeface(tf);
                holder.txtItemName3.setTypeface(tf);
                holder.txtItemName.setTypeface(tf);
                holder.txtItemName2.setTypeface(tf);
                holder.txtItemName4.setTypeface(tf);


            } catch (Exception e) {
                // A failure while binding is only printed, and the row is returned as is, so a
                // reused row would keep the previous item's text.
                e.printStackTrace();
            }
            return convertView;
        }

        // Filters the list by item name
        public void filter(String charText) {
            // Matching is a case-insensitive substring test on the fare text, which begins with
            // "FARE NAME : ". So "taxi" keeps the rows whose fare name contains Taxi, and "fare"
            // keeps every row. An empty query restores all rows from the copy.
            charText = charText.toLowerCase();
            arraylistData.clear();
            if (charText.length() == 0) {
                arraylistData.addAll(arraylist);
            } else {
                for (Previoiuslistitembean wp : arraylist) {
                    if (wp.getItemName1().toLowerCase()
                            .contains(charText)) {
                        arraylistData.add(wp);
                    }
                }
            }
            // Redraws the list from the rebuilt data.
            notifyDataSetChanged();

        }

    }


}
