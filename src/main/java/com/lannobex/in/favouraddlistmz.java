/*
 * Lets a user pick doctors from a server list and send the picks to the server as favourites. On
 * creation it deletes the local selection database. approveddoctor then requests the doctor list
 * with favourite=0 for the rep id saved in preferences, turns each JSON object into a
 * scheduleItemBean and shows the rows through ItemAdapter, whose search box filters them by text.
 * Ticking a row inserts or deletes its id in the SQLite table sendloctab; Done reads that table
 * back into a comma list in dridd, asks for confirmation and lets favinsert post it, finishing on
 * success. The tasks only enqueue Volley requests, so the shared progress dialog stays up until a
 * Volley callback dismisses it.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles only the Done button itself; row taps are wired inside ItemAdapter.
 */
public class favouraddlistmz extends Activity implements OnClickListener {
    /**
     * Backing list of all fetched rows; ItemAdapter receives this same list object as
     * arraylistData, so its filter clears and refills it in place while keeping its own full copy.
     */
    private ArrayList<scheduleItemBean> arrlistItems = new ArrayList<scheduleItemBean>();
    int selectionCount = 0;
    private ListView listview;
    private ItemAdapter adapter;
    private EditText editsearch;
    Typeface typeface;
    String jsonResponse;
    /**
     * Asset path loaded once into typeface in onCreate and then applied to the views, list rows
     * and toasts.
     */
    String fontPath = "fonts/Smoolthan Bold.otf";
    int totallength1 = 0;
    int index = 0;
    String mystring;
    LinearLayout wrongappro;
    private Button btnDone;
    /**
     * Comma-separated ids built from sendloctab on Done, e.g. rows 12 and 40 give ",12,40" and
     * then "12,40" once Yes strips the first character; favinsert sends it as the id parameter.
     */
    String dridd = "";
    /**
     * Opens the local database whose sendloctab table mirrors the ticked rows; it is recreated on
     * Done and created lazily in the row tap handler.
     */
    private sendingdoctorlisloc mHelper;
    /**
     * Writable handle opened on Done or on a tick; the untick branch reuses it without reopening,
     * relying on an earlier tick or Done having set it.
     */
    private SQLiteDatabase dataBase;
    /**
     * Shared by all tasks: each onPreExecute replaces it, and the Volley callbacks dismiss
     * whichever dialog is current.
     */
    ProgressDialog mProgressDialog;
    /**
     * Id posted by favremove; getParams reads it when the request body is built, so it has to be
     * set before that task runs.
     */
    String  remoid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.favouritelaymana);

        // Loaded before initializeViews because that method applies it to the search box and
        // button.
        typeface = Typeface.createFromAsset(this.getAssets(), fontPath);

        // Base URL; each endpoint name is appended to it, e.g. mystring + "favdoctors.php?...".
        mystring = this.getResources().getString(R.string.linkfo);

        mHelper = new sendingdoctorlisloc(favouraddlistmz.this);

        // start each visit with an empty local selection table
        deleteDatabase(mHelper.DATABASE_NAME);

        // Views are bound before the download starts so ShowAllContent can later set the adapter
        // on listview.
        initializeViews();

        // Starts the download; the empty string argument is not read by doInBackground.
        new approveddoctor().execute("");
    }

    @Override
    protected void onDestroy() {
        // Dismissing here avoids a leaked window when the activity is destroyed while a request is
        // still pending.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    void initializeViews() {
        wrongappro = (LinearLayout) findViewById(R.id.wrongappro);
        listview = (ListView) findViewById(R.id.listview);
        editsearch = (EditText) findViewById(R.id.edtSearch);
        btnDone = (Button) findViewById(R.id.btnDone);

        editsearch.setTypeface(typeface);
        btnDone.setTypeface(typeface);
        btnDone.setOnClickListener(this);

        editsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {
                // Every edit re-filters; adapter stays null until the first download succeeds, so
                // typing earlier has no effect.
                String text = editsearch.getText().toString().toLowerCase();
                if (adapter != null) {
                    adapter.filter(text);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnDone:
                // Resetting dridd matters because Yes strips its first character; without it, a
                // second Done after No or after a failed post would append to the old string, e.g.
                // "12,40,12,40".
                dridd = "";
                mHelper = new sendingdoctorlisloc(favouraddlistmz.this);
                dridd = "";
                dridd = "";
                mHelper = new sendingdoctorlisloc(favouraddlistmz.this);

                // A zero count from the helper means nothing is ticked, so the user is prompted
                // and no request is sent.
                int profilesCount = mHelper.getProfilesCount();
                dridd = "";

                if (profilesCount == 0) {
                    final Context context = getApplicationContext();

                    LayoutInflater inflater = getLayoutInflater();
                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                    TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
                    text.setText("Please select your favourite to continue");
                    text.setTypeface(typeface);
                    text.setTextColor(Color.WHITE);
                    Toast customtoast = new Toast(context);
                    customtoast.setView(customToastroot);
                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                    customtoast.setDuration(1000);
                    customtoast.show();
                } else {
                    dataBase = mHelper.getWritableDatabase();
                    String selectQuery = "SELECT * FROM sendloctab";

                    Cursor cursor = dataBase.rawQuery(selectQuery, null);

                    // collect the selected doctor ids as ",id1,id2,..."
                    if (cursor.moveToFirst()) {
                        do {
                            // The fname column holds the doctor id that the tick handler wrote
                            // from getItemName2, not a name.
                            String uname = cursor.getString(cursor.getColumnIndex("fname"));

                            dridd = dridd + "," + uname;
                        } while (cursor.moveToNext());
                    }
                    cursor.close();

                    final Dialog dialog = new Dialog(this);

                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialog.setContentView(R.layout.confirmationbox);
                    // Neither back nor an outside touch closes it, so it only closes through Yes
                    // or No.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    TextView heading = (TextView) dialog.findViewById(R.id.heading);
                    heading.setTypeface(typeface);
                    TextView title = (TextView) dialog.findViewById(R.id.title);
                    heading.setTypeface(typeface);
                    heading.setText("CONFIRMATION");
                    title.setText("Want to continue with your favourite?");
                    title.setTypeface(typeface);
                    Button dialogButton = (Button) dialog.findViewById(R.id.ok);
                    dialogButton.setTypeface(typeface);
                    Button dialogButton1 = (Button) dialog.findViewById(R.id.close);
                    dialogButton1.setTypeface(typeface);
                    dialogButton1.setText("No");
                    dialogButton.setText("Yes");
                    dialogButton1.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }

                    });
                    dialogButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();

                            // drop the leading comma
                            dridd = dridd.substring(1, dridd.length());

                            // A fresh task is created each time because an AsyncTask instance can
                            // be executed only once.
                            new favinsert().execute("");
                        }

                    });

                    dialog.show();

                }
                break;
        }
    }

    /**
     * Fetches the doctor list: onPreExecute shows the spinner on the UI thread, doInBackground
     * only enqueues a Volley request, and parsing and UI work run later in its callbacks, which
     * Volley delivers on the main thread.
     */
    class approveddoctor extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(favouraddlistmz.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            // The rep id comes from preferences docapposss and defaults to "0" when missing, which
            // is still sent as pid.
            SharedPreferences preferences = getApplicationContext().getSharedPreferences("docapposss", 0);
            String  repid =  preferences.getString("repidd", "0");

            try {
                // For rep id 7 this gives mystring + "favdoctors.php?pid=7&favourite=0".
                String aa = mystring + "favdoctors.php?pid="+repid+"&favourite="+0;

                JsonArrayRequest jsonObjReq = new JsonArrayRequest(aa,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {

                                try {
                                    String schid = "0";
                                    String sdocschlc1 = "";
                                    jsonResponse = "";

                                    // The row count is kept so the empty case can be detected
                                    // after the loop.
                                    totallength1 = response.length();
                                    // Clearing first makes a reload from favremove replace the
                                    // rows instead of appending to them.
                                    arrlistItems.clear();
                                    for (int i = 0; i < response.length(); i++) {
                                        JSONObject person = (JSONObject) response.get(i);
                                        schid = person.getString("id");
                                        String sid = person.getString("doc_contact_no");
                                        // A contact number shorter than 2 characters, including an
                                        // empty one, is replaced by a placeholder line.
                                        if (sid.length() < 2) {
                                            sid = "MOB NUMBER NOT GIVEN";
                                        } else {
                                            sid = "" + person.getString("doc_contact_no");
                                        }
                                        // Forms "DR:<name>(<pincode>) <qualification> <specialist
                                        // id>" with the contact on the next line; this whole text
                                        // is what the search filter matches.
                                        String sdocsch = "DR:" + person.getString("doctor_name") + "(" + person.getString("doc_pincode") + ") " + person.getString("doc_qualification") + " " +
                                                "" + person.getString("doc_specilist_id") + "\n" + "" + sid;

                                        sdocschlc1 = person.getString("doc_hospital_clinic_name");

                                        String sdocschlc2 = person.getString("doc_specific");
                                        // Days text under 4 characters counts as absent; longer
                                        // text is shown with a "Days-" prefix.
                                        if (sdocschlc2.length() < 4) {
                                            sdocschlc2 = "No days specified";
                                        } else {
                                            sdocschlc2 = "Days-" + person.getString("doc_specific");
                                        }
                                        String sdocschlc3 = person.getString("time_specific");
                                        // Time text under 3 characters counts as absent; otherwise
                                        // its first character is dropped, so a 6-character value
                                        // keeps its last 5 after "Time-".
                                        if (sdocschlc3.length() < 3) {
                                            sdocschlc3 = "No time specified";
                                        } else {
                                            sdocschlc3 = "Time-" + person.getString("time_specific").substring(1, person.getString("time_specific").length());
                                        }

                                        String favo = person.getString("favourite");
                                        String details = sdocsch + "\n" + sdocschlc2 + "\n" + sdocschlc3;
                                        // itemName holds the display text, itemName1 the favourite
                                        // flag and itemName2 the id; the adapter and the tick
                                        // handler rely on this split.
                                        scheduleItemBean sb = new scheduleItemBean();
                                        sb.setItemName(details);
                                        sb.setItemName1(favo);
                                        sb.setItemName2(schid);

                                        arrlistItems.add(sb);
                                    }

                                    // An empty list shows a toast and closes the screen, since
                                    // there is nothing to select.
                                    if (totallength1 == 0) {
                                        final Context context = getApplicationContext();

                                        LayoutInflater inflater = getLayoutInflater();
                                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                        TextView toastText = (TextView) customToastroot.findViewById(R.id.textView1);
                                        toastText.setText("No doctor has been found...");
                                        toastText.setTypeface(typeface);
                                        toastText.setTextColor(Color.WHITE);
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
                                    // A missing key or a non-object element aborts the whole
                                    // parse; the user sees the same message as a network failure
                                    // and the activity closes.
                                    final Context context = getApplicationContext();

                                    LayoutInflater inflater = getLayoutInflater();
                                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                    TextView toastText = (TextView) customToastroot.findViewById(R.id.textView1);
                                    toastText.setText("Problem with internet...");
                                    toastText.setTypeface(typeface);
                                    toastText.setTextColor(Color.WHITE);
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
                    public void onErrorResponse(VolleyError error) {

                        // A network or server failure likewise dismisses the spinner and closes
                        // the screen.
                        final Context context = getApplicationContext();

                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                        TextView toastText = (TextView) customToastroot.findViewById(R.id.textView1);
                        toastText.setText("Problem with internet...");
                        toastText.setTypeface(typeface);
                        toastText.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(1000);
                        customtoast.show();
                        mProgressDialog.dismiss();
                        finish();
                    }
                }
                );
                // After enqueuing, doInBackground returns at once and there is no onPostExecute,
                // so the spinner stays until one of the callbacks above dismisses it.
                AppController.getInstance().addToRequestQueue(jsonObjReq);
            } catch (Exception e) {
                // Only failures while building or enqueuing the request land here; response errors
                // arrive in the listeners instead.
                System.out.println("Exception : " + e.getMessage());
            }
            return null;
        }

        /**
         * Runs from onResponse on the main thread; a new adapter is built for each load so its
         * private copy matches the new rows.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            adapter = new ItemAdapter(favouraddlistmz.this, arrlistItems);
            adapter.notifyDataSetChanged();
            listview.setAdapter(adapter);
        }
    }

    /**
     * Shows doctor rows with either a tick or a favourite icon and filters them; arraylistData is
     * the live list and arraylist a snapshot taken at construction for restoring after filtering.
     */
    public class ItemAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private Context mContext;
        public List<scheduleItemBean> arraylistData = null;
        private ArrayList<scheduleItemBean> arraylist;

        public ItemAdapter(Context context, List<scheduleItemBean> arraylistData) {
            mContext = context;
            this.arraylistData = arraylistData;
            inflater = LayoutInflater.from(mContext);
            // The snapshot holds the same bean objects, so selection flags set while filtered
            // survive clearing the filter.
            this.arraylist = new ArrayList<scheduleItemBean>();
            this.arraylist.addAll(arraylistData);
        }

        public class ViewHolder {
            TextView txtItemName, txtItemName0;
            ImageView imgvCheck, txtItemName2;
        }

        @Override
        public int getCount() {
            // Counts the filtered list, so positions given to getView index arraylistData, not the
            // snapshot.
            return arraylistData.size();
        }

        @Override
        public scheduleItemBean getItem(int position) {
            return arraylistData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            final ViewHolder holder;
            // Child views are inflated and looked up only for a new row; recycled rows get the
            // cached holder from the tag.
            if (view == null) {

                holder = new ViewHolder();
                view = inflater.inflate(R.layout.favadamanage, null);
                holder.txtItemName = (TextView) view.findViewById(R.id.txtItemName);
                holder.txtItemName.setTypeface(typeface);

                holder.txtItemName2 = (ImageView) view.findViewById(R.id.txtItemName2);

                holder.txtItemName0 = (TextView) view.findViewById(R.id.txtItemName0);
                holder.txtItemName0.setTypeface(typeface);
                holder.imgvCheck = (ImageView) view.findViewById(R.id.imgvCheck);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            try {
                // Everything below runs for recycled rows too, so tick state, visibility and
                // listeners are reset for the current position on every call.
                final scheduleItemBean bean = arraylistData.get(position);
                if (bean.isSelected) {
                    holder.imgvCheck.setSelected(true);
                } else {
                    holder.imgvCheck.setSelected(false);
                }
                holder.txtItemName.setText(bean.getItemName());
                holder.txtItemName0.setText(bean.getItemName2());

                // Flag "1" shows the icon and hides the tick, so such rows cannot be ticked; any
                // other value shows the tick.
                if (bean.getItemName1().equals("1")) {
                    holder.txtItemName2.setVisibility(View.VISIBLE);
                    holder.imgvCheck.setVisibility(View.INVISIBLE);
                } else {
                    holder.txtItemName2.setVisibility(View.INVISIBLE);
                    holder.imgvCheck.setVisibility(View.VISIBLE);
                }

                // Tapping the icon only shows a toast; nothing changes locally or on the server.
                holder.txtItemName2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        scheduleItemBean bean1 = arraylistData.get(position);

                        final Context context = getApplicationContext();

                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                        TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
                        text.setText("Already added to favourite");
                        text.setTypeface(typeface);
                        text.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(1000);
                        customtoast.show();

                    }
                });

                // toggle the row's selection and mirror it in the local table
                holder.imgvCheck.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The database file was deleted in onCreate, so whichever helper opens it
                        // here starts with an empty sendloctab.
                        if (mHelper == null) {
                            mHelper = new sendingdoctorlisloc(favouraddlistmz.this);
                        }
                        // Only the pass where i equals position toggles the row, so each tap flips
                        // exactly one row, and notifyDataSetChanged redraws the tick.
                        for (int i = 0; i < arraylistData.size(); i++) {

                            scheduleItemBean bean = arraylistData.get(position);

                            if (i == position) {
                                // Unticking deletes by id and ticking inserts one row with that
                                // id, e.g. tapping the row with id 12 twice adds then removes
                                // "12".
                                if (bean.isSelected()) {
                                    bean.setSelected(false);
                                    dataBase.delete("sendloctab", "fname=?", new String[]{bean.getItemName2()});
                                } else {
                                    bean.setSelected(true);
                                    dataBase = mHelper.getWritableDatabase();
                                    ContentValues values = new ContentValues();

                                    values.put("fname", "" + bean.getItemName2());
                                    dataBase.insert("sendloctab", null, values);
                                }
                            }

                            notifyDataSetChanged();
                        }

                    }
                });
                holder.imgvCheck.setTag(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }

        /**
         * Case-insensitive substring match against the display text; an empty query restores every
         * row from the snapshot, and because arraylistData is the activity's arrlistItems, that
         * list is rewritten too.
         */
        public void filter(String charText) {
            charText = charText.toLowerCase();
            // Safe to clear before refilling because the rows are restored from the separate
            // snapshot, not from this list.
            arraylistData.clear();
            if (charText.length() == 0) {
                arraylistData.addAll(arraylist);
            } else {
                for (scheduleItemBean arraylistBean : arraylist) {
                    if (arraylistBean.getItemName().toLowerCase().contains(charText)) {
                        arraylistData.add(arraylistBean);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }


    /**
     * Posts the chosen ids, then toasts and finishes on a successful response; on error it only
     * dismisses the spinner, leaving the screen and ticks in place for another Done.
     */
    class  favinsert extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(favouraddlistmz.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            update();
            return null;
        }

        private void update() {
            // The POST body comes from getParams, which Volley calls when it sends the request, so
            // dridd is read as it is at that moment.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, mystring + "updatefavouritetorepdtr1.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // The response body is not checked; any successful reply counts as
                            // saved.
                            ShowAllContent();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            final Context context = getApplicationContext();

                            LayoutInflater inflater = getLayoutInflater();
                            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                            TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
                            text.setText("Problem with internet...");
                            text.setTypeface(typeface);
                            text.setTextColor(Color.WHITE);
                            Toast customtoast = new Toast(context);
                            customtoast.setView(customToastroot);
                            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                            customtoast.setDuration(1000);
                            customtoast.show();

                            mProgressDialog.dismiss();
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    // cata is read from preferences fac and defaults to "0".
                    params.put("id", dridd);
                    SharedPreferences preferences = getApplicationContext().getSharedPreferences("fac", 0);
                    params.put("cata", preferences.getString("cata", "0"));

                    return params;
                }
            };
            AppController.getInstance().addToRequestQueue(stringRequest);
        }

        private void ShowAllContent() {

            mProgressDialog.dismiss();
            final Context context = getApplicationContext();

            LayoutInflater inflater = getLayoutInflater();
            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
            TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
            text.setText("Favourite doctor added successfully...");
            text.setTypeface(typeface);
            text.setTextColor(Color.WHITE);
            Toast customtoast = new Toast(context);
            customtoast.setView(customToastroot);
            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
            customtoast.setDuration(1000);
            customtoast.show();

            // Closing the screen ends the flow after a successful save.
            finish();

        }
    }



    /**
     * Posts remoid to the delete endpoint and, on success, starts approveddoctor again so the list
     * is reloaded; a failure leaves the list unchanged.
     */
    class favremove extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(favouraddlistmz.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            update();
            return null;
        }

        private void update() {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, mystring + "deletefavouritedr.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            ShowAllContent();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            final Context context = getApplicationContext();

                            LayoutInflater inflater = getLayoutInflater();
                            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                            TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
                            text.setText("Problem with internet...");
                            text.setTypeface(typeface);
                            text.setTextColor(Color.WHITE);
                            Toast customtoast = new Toast(context);
                            customtoast.setView(customToastroot);
                            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                            customtoast.setDuration(1000);
                            customtoast.show();

                            mProgressDialog.dismiss();
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    // The id is taken from remoid when Volley builds the body.
                    params.put("id", remoid);

                    return params;
                }
            };
            AppController.getInstance().addToRequestQueue(stringRequest);
        }

        private void ShowAllContent() {

            // Dismissed first because the reload below puts a new dialog into the same field.
            mProgressDialog.dismiss();
            final Context context = getApplicationContext();

            LayoutInflater inflater = getLayoutInflater();
            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
            TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
            text.setText("Favourite doctor removed successfully...");
            text.setTypeface(typeface);
            text.setTextColor(Color.WHITE);
            Toast customtoast = new Toast(context);
            customtoast.setView(customToastroot);
            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
            customtoast.setDuration(1000);
            customtoast.show();

          // The new approveddoctor shows its own spinner and rebuilds arrlistItems and the adapter
          // from the server.
          new approveddoctor().execute("");

        }
    }
}
