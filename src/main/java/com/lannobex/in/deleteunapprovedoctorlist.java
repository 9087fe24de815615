/*
 * Lets a user pick doctors from a server list of unapproved doctors and ask the server to delete
 * the picked ones. On start the local selection database is wiped, and approveddoctor fetches the
 * list for the rep id stored in the "pobrep" preferences, fills arrlistItems and hands it to
 * ItemAdapter. Tapping a row's check image flips that doctor's selected flag and adds or removes
 * its id in the local "sendloctab" table, which is the shared record of choices. The Done button
 * reads that table, asks for confirmation, and favinsert posts the comma-joined ids, then closes
 * the screen on success. Each AsyncTask only queues a Volley request, so its progress dialog is
 * dismissed from the Volley callbacks and not from onPostExecute.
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
 * Activity that handles its own Done button through View.OnClickListener; row taps and search
 * edits are handled by anonymous listeners.
 */
public class deleteunapprovedoctorlist   extends Activity implements View.OnClickListener{
    String jsonResponse;
    Typeface typeface;
    /**
     * Backing list of doctor rows. The adapter keeps this same list object as its visible data, so
     * ItemAdapter.filter clears and refills it in place.
     */
    private ArrayList<scheduleItemBean> arrlistItems = new ArrayList<scheduleItemBean>();
    private ItemAdapter adapter;
    int selectionCount = 0;
    LinearLayout wrongappro;
    private ListView listview;
    private EditText editsearch;
    private Button btnDone;
    /**
     * Writable selection database. It is opened in onClick and on each row selection, and the
     * deselect branch of the row click deletes through whatever handle is stored here.
     */
    private SQLiteDatabase dataBase;
    /**
     * Shared by all three tasks: each task's onPreExecute replaces it with a new dialog, and the
     * Volley callbacks dismiss whichever dialog is current.
     */
    ProgressDialog mProgressDialog;
    private sendingdoctorlisloc mHelper;
    /**
     * Asset path of the font applied to the search box, button, list rows, dialogs and every
     * custom toast.
     */
    String fontPath="fonts/Smoolthan Bold.otf";
    /**
     * Row count of the last server response; zero makes the screen show a toast and close.
     */
    int totallength1=0;
    /**
     * Sent as the "repid" parameter by favremove.
     */
    String remoid;
    /**
     * Comma-joined doctor ids built from sendloctab on Done. For rows 12 and 15 it becomes
     * ",12,15", and the Yes button trims it to "12,15" before favinsert reads it.
     */
    String dridd="";
    int index=0;
    /**
     * Base server URL read from a string resource; each request appends its endpoint script name
     * to it.
     */
    String mystring;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so the title bar and fullscreen
        // flags are set first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
        setContentView(R.layout.drlistfullderow);
        mystring=getResources().getString(R.string.linkfo);
        typeface = Typeface.createFromAsset(getAssets(), fontPath);
        mHelper=new sendingdoctorlisloc(this);
        // Removes the selection database left by an earlier visit, so the list starts with nothing
        // selected and Done sees only this visit's picks.
        deleteDatabase(sendingdoctorlisloc.DATABASE_NAME);
        initializeViews();
        // Started after initializeViews because the task's ShowAllContent sets the adapter on
        // listview.
        new approveddoctor().execute("");
    }

    @Override
    protected void onDestroy() {
        // Closes a still-showing progress dialog so its window is not left attached to an activity
        // that is being destroyed, for example when the user leaves while a request is pending.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Looks up the views, applies the font, and wires the Done button and the live search.
     */
    void initializeViews()
    {
        wrongappro=(LinearLayout)findViewById(R.id.wrongappro);
        listview = (ListView) findViewById(R.id.listview);
        editsearch=(EditText)findViewById(R.id.edtSearch);
        btnDone=(Button)findViewById(R.id.btnDone);
        editsearch.setTypeface(typeface);
        btnDone.setTypeface(typeface);

        btnDone.setOnClickListener(this);

        editsearch.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Runs after every edit. The adapter stays null until the doctor list has loaded,
                // so typing before then filters nothing.
                String text = editsearch.getText().toString().toLowerCase();
                if (adapter != null)
                    adapter.filter(text);
            }
        });
    }
    @Override
    public void onClick(View view) {
        // Only the Done button is routed here; row check images have their own listeners in
        // ItemAdapter.
        if(view.getId()==R.id.btnDone)
        {
            dridd="";
            mHelper=new sendingdoctorlisloc(this);
            dridd="";
            dridd="";
            mHelper=new sendingdoctorlisloc(this);
            // Counts the stored selections through the helper; zero means no doctor is ticked.
            int profilesCount=mHelper.getProfilesCount();
            dridd="";

            // With nothing selected the user gets a toast and no request is sent.
            if(profilesCount==0)
            {
                Context context = getApplicationContext();
                LayoutInflater inflater = getLayoutInflater();

                View toastRoot = inflater.inflate(R.layout.fillallfield, null);
                TextView t2 = (TextView)toastRoot.findViewById(R.id.textView1);
                t2.setText("Please select your doctors to continue");
                t2.setTypeface(typeface);
                t2.setTextColor(Color.WHITE);
                Toast toast = new Toast(context);
                toast.setView(toastRoot);
                toast.setGravity(Gravity.BOTTOM, 0, 0);
                toast.setDuration(1000);
                toast.show();
            }
            else
            {
                // Every row of sendloctab holds one selected doctor id in "fname". Each id is
                // appended with a leading comma, so two rows "12" and "15" give ",12,15".
                dataBase=mHelper.getWritableDatabase();
                String selectQuery = "SELECT * FROM sendloctab";
                Cursor cursor = dataBase.rawQuery(selectQuery, null);
                if (cursor.moveToFirst()) {
                    do {
                        dridd=dridd+","+cursor.getString(cursor.getColumnIndex("fname"));
                    } while (cursor.moveToNext());
                }
                cursor.close();
                // The confirmation dialog can be closed only through its two buttons, because
                // cancel and outside touches are disabled.
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.confirmationbox);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                TextView textheding =(TextView)dialog.findViewById(R.id.heading);
                textheding.setTypeface(typeface);
                TextView text =(TextView)dialog.findViewById(R.id.title);
                textheding.setTypeface(typeface);
                textheding.setText("CONFIRMATION");
                text.setText("Want to continue with your selection?");
                text.setTypeface(typeface);
                Button dialogButton = (Button) dialog.findViewById(R.id.ok);
                dialogButton.setTypeface(typeface);
                Button dialogButton1 = (Button) dialog.findViewById(R.id.close);
                dialogButton1.setTypeface(typeface);
                dialogButton1.setText("No");
                dialogButton.setText("Yes");
                // if button is clicked, close the custom dialog
                dialogButton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "No" only closes the dialog; the stored selections and dridd stay as
                        // they are.
                        dialog.dismiss();
                    }
                });
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Strips the leading comma, so ",12,15" becomes "12,15". This relies on at
                        // least one row having been read, because substring(1, 0) on an empty
                        // string throws.
                        dridd = dridd.substring(1, dridd.length());
                        // The trimmed dridd is read later, when Volley calls favinsert's
                        // getParams.
                        new favinsert().execute("");
                    }
                });
                dialog.show();
            }
        }
    }
    /**
     * Posts a rep id, a manager id and a date to the manager-assignment delete endpoint, shows a
     * success toast and closes the screen.
     */
    class favremove extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(deleteunapprovedoctorlist.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... jsonRStrst) {
            // Only queues the request and returns at once; the progress dialog stays up until one
            // of the Volley callbacks dismisses it.
            update();
            return null;
        }

        private void update() {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, mystring + "deleteassignmanagertp.php",
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            // Any successful response counts as success; the body is not
                            // inspected.
                            ShowAllContent();
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();

                            View toastRoot = inflater.inflate(R.layout.fillallfield, null);
                            TextView t2 = (TextView) toastRoot.findViewById(R.id.textView1);
                            t2.setText("Problem with internet...");
                            t2.setTypeface(typeface);
                            t2.setTextColor(Color.WHITE);
                            Toast toast = new Toast(context);
                            toast.setView(toastRoot);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(1000);
                            toast.show();
                            // On a network error the dialog is closed but the activity stays open.
                            mProgressDialog.dismiss();

                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("repid", remoid);
                    SharedPreferences pref1 = getApplicationContext().getSharedPreferences("viewfullexp", 0);
                    String rid7 = pref1.getString("viewfullexprepid","0");
                    String date = pref1.getString("viewfullexpdate","0");

                    params.put("managerid",rid7);
                    params.put("date",date);
                    return params;
                }
            };
            AppController.getInstance().addToRequestQueue(stringRequest);
        }

        /**
         * Dismisses the progress dialog, shows the success toast and finishes the activity,
         * returning the user to the previous screen.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();

            View toastRoot = inflater.inflate(R.layout.fillallfield, null);
            TextView t2 = (TextView) toastRoot.findViewById(R.id.textView1);
            t2.setText("Favourite doctor removed successfully...");
            t2.setTypeface(typeface);
            t2.setTextColor(Color.WHITE);
            Toast toast = new Toast(context);
            toast.setView(toastRoot);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(1000);
            toast.show();
            finish();
        }

    }
    /**
     * Sends the confirmed doctor ids to the unapproved-doctor delete endpoint for the current rep,
     * then reports success and closes the screen.
     */
    class favinsert extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(deleteunapprovedoctorlist.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... jsonRStrst) {
            // Only queues the request; the result arrives on Volley's callbacks, which dismiss the
            // dialog.
            update();
            return null;
        }

        private void update() {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, mystring + "deletedoctorfromreppppsunapprove.php",
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            // Any successful response body is treated as a completed deletion.
                            ShowAllContent();
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();

                            View toastRoot = inflater.inflate(R.layout.fillallfield, null);
                            TextView t2 = (TextView) toastRoot.findViewById(R.id.textView1);
                            t2.setText("Problem with internet...");
                            t2.setTypeface(typeface);
                            t2.setTextColor(Color.WHITE);
                            Toast toast = new Toast(context);
                            toast.setView(toastRoot);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(1000);
                            toast.show();
                            // Failure keeps the screen open, so the user can press Done again with
                            // the same stored selections.
                            mProgressDialog.dismiss();

                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    // "pid" carries the comma-joined id list, such as "12,15", built from
                    // sendloctab on Done.
                    params.put("pid", dridd);
                    // Uses the same "pobrep" rep id that approveddoctor used to fetch the list, so
                    // the delete targets that rep's doctors.
                    SharedPreferences pref1 = getApplicationContext().getSharedPreferences("pobrep", 0);
                    String rid7 = pref1.getString("repidpass","0");
                    params.put("repid",rid7);
                    return params;
                }
            };
            AppController.getInstance().addToRequestQueue(stringRequest);
        }

        /**
         * Dismisses the dialog, shows the success toast and finishes the activity.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();

            View toastRoot = inflater.inflate(R.layout.fillallfield, null);
            TextView t2 = (TextView) toastRoot.findViewById(R.id.textView1);
            t2.setText("Doctor deleted successfully...");
            t2.setTypeface(typeface);
            t2.setTextColor(Color.WHITE);
            Toast toast = new Toast(context);
            toast.setView(toastRoot);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(1000);
            toast.show();
            finish();
        }

    }

    /**
     * Loads the rep's unapproved doctors as a JSON array and turns each element into a list row.
     */
    class approveddoctor extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(deleteunapprovedoctorlist.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... jsonRStrst) {
            // The rep id goes into the URL query; if the preference is missing, "0" is sent.
            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("pobrep", 0);

            String lat7 = pref1.getString("repidpass", "0");
            String urlforupdatedetails =  mystring+"reptodaydoctorenrolunapprove.php?pid="+lat7;
            try {
                // A JsonArrayRequest built with only a URL and listeners is a GET; the request is
                // just queued here and handled on Volley's callbacks.
                JsonArrayRequest request = new JsonArrayRequest(urlforupdatedetails,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray result) {
                                try {

                                    jsonResponse = "";
                                    // The list is cleared before filling, so a repeated load does
                                    // not duplicate rows.
                                    totallength1=result.length();
                                    arrlistItems.clear();
                                    for (int i = 0; i < result.length(); i++) {
                                        JSONObject person = (JSONObject) result.get(i);

                                        String docid=person.getString("id");
                                        String docname1=person.getString("doctor_name")+"("+person.getString("doc_pincode")+")";
                                        // Builds the three-line display text, for example
                                        // "DR:Name(560001)\nMBBS 4\nAddress:Main Road" from the
                                        // name, pincode, qualification, specialist and address
                                        // fields.
                                        String docname="DR:"+person.getString("doctor_name")+"("+person.getString("doc_pincode")+")\n"
                                                +person.getString("doc_qualification")+" "+person.getString("doc_specilist_id")+"\n"+"Address:"
                                                +person.getString("doctor_addrs");
                                        String docname2=person.getString("doctor_name")+"("+person.getString("doc_pincode")+")";
                                        scheduleItemBean item = new scheduleItemBean();
                                        // itemName holds the full display text that search matches
                                        // against, itemName1 holds the short name with pincode,
                                        // and itemName2 holds the doctor id, which is both the key
                                        // stored in sendloctab and the second text line of the
                                        // row.
                                        item.setItemName(docname);
                                        item.setItemName1(docname2);
                                        item.setItemName2(docid);

                                        arrlistItems.add(item);
                                    }
                                    // An empty array means there is nothing to choose, so the
                                    // screen shows a toast and closes.
                                    if(totallength1==0)
                                    {
                                        Context context = getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();

                                        View toastRoot = inflater.inflate(R.layout.fillallfield, null);
                                        TextView t2 = (TextView) toastRoot.findViewById(R.id.textView1);
                                        t2.setText("No doctor has been found...");
                                        t2.setTypeface(typeface);
                                        t2.setTextColor(Color.WHITE);
                                        Toast toast = new Toast(context);
                                        toast.setView(toastRoot);
                                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                                        toast.setDuration(1000);
                                        toast.show();
                                        mProgressDialog.dismiss();
                                        finish();
                                    }
                                    else
                                    {
                                        ShowAllContent();
                                    }
                                } catch (JSONException e) {
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();

                                    View toastRoot = inflater.inflate(R.layout.fillallfield, null);
                                    TextView t2 = (TextView) toastRoot.findViewById(R.id.textView1);
                                    t2.setText("Problem with internet...");
                                    t2.setTypeface(typeface);
                                    t2.setTextColor(Color.WHITE);
                                    Toast toast = new Toast(context);
                                    toast.setView(toastRoot);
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
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();

                        View toastRoot = inflater.inflate(R.layout.fillallfield, null);
                        TextView t2 = (TextView) toastRoot.findViewById(R.id.textView1);
                        t2.setText("Problem with internet...");
                        t2.setTypeface(typeface);
                        t2.setTextColor(Color.WHITE);
                        Toast toast = new Toast(context);
                        toast.setView(toastRoot);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(1000);
                        toast.show();
                        mProgressDialog.dismiss();
                        finish();

                    }
                });
                AppController.getInstance().addToRequestQueue(request);
            } catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());
            }
            return null;
        }

        /**
         * Creates a new adapter over arrlistItems on every load, so the adapter's search snapshot
         * holds the full, unfiltered list.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            adapter = new ItemAdapter(deleteunapprovedoctorlist.this, arrlistItems);
            adapter.notifyDataSetChanged();
            listview.setAdapter(adapter);

        }
    }

    /**
     * Shows doctor rows with a check image and supports text filtering. It keeps a visible list
     * and a full copy to filter from.
     */
    public class ItemAdapter extends BaseAdapter {

        private Context mContext;
        /**
         * The same list object the caller passed in, here arrlistItems; getCount and getView read
         * it and filter rewrites it.
         */
        public List<scheduleItemBean> arraylistData = null;
        private LayoutInflater inflater;

        /**
         * Copy of the rows taken in the constructor. filter always rebuilds from it, so it must
         * hold the complete list when the adapter is created.
         */
        private ArrayList<scheduleItemBean> arraylist;

        public ItemAdapter(Context context, List<scheduleItemBean> list) {
            mContext = context;
            arraylistData = list;
            inflater = LayoutInflater.from(mContext);
            this.arraylist = new ArrayList<scheduleItemBean>();
            this.arraylist.addAll(arraylistData);
        }

        /**
         * Caches a row's child views in the row's tag, so a recycled row skips findViewById.
         */
        public class ViewHolder {
            TextView txtItemName,txtItemName0;
            ImageView imgvCheck;
        }

        @Override
        public int getCount() {
            // Follows the filtered list, so the row count shrinks while a search is active.
            return arraylistData.size();
        }

        @Override
        public scheduleItemBean getItem(int position) {
            return arraylistData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position in the current filtered list, not the doctor id.
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {

            final ViewHolder holder;
            // A null view means a new row must be inflated. Otherwise a recycled row is reused,
            // and its holder comes back from the tag.
            if (view == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.drlistfullviewschrow, null);
                holder.txtItemName = (TextView) view.findViewById(R.id.txtItemName);
                holder.txtItemName.setTypeface(typeface);
                holder.txtItemName0 = (TextView) view.findViewById(R.id.txtItemName0);
                holder.txtItemName0.setTypeface(typeface);

                holder.imgvCheck = (ImageView) view.findViewById(R.id.imgvCheck);

                view.setTag(holder);

            } else {
                holder = (ViewHolder) view.getTag();
            }

            try {
                // The check state is set from the bean on every bind, because a recycled row still
                // shows the previous row's state.
                final scheduleItemBean item = arraylistData.get(position);
                // Set Check image
                if (item.isSelected) holder.imgvCheck.setSelected(true);
                else holder.imgvCheck.setSelected(false);

                holder.txtItemName.setText(item.getItemName());
                // The second line shows the doctor id held in itemName2.
                holder.txtItemName0.setText(item.getItemName2());
                // A new listener is attached on every bind so that it captures this row's current
                // position.
                holder.imgvCheck.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // The helper can be null only if the activity's field was never set; it is
                        // recreated here before the table is used.
                        if (mHelper == null) mHelper=new sendingdoctorlisloc(deleteunapprovedoctorlist.this);
                        // Only the pass where index equals position flips the item, so one tap
                        // flips exactly one item. notifyDataSetChanged runs on every pass so the
                        // check image redraws.
                        for (int index = 0; index < arraylistData.size(); index++)
                        {
                            scheduleItemBean mScheduleItemBean = arraylistData.get(position);
                            if (index == position)
                            {
                                // Deselecting deletes the "fname" row that holds this doctor id.
                                // The handle used here was opened when the item was selected.
                                if (mScheduleItemBean.isSelected()) {
                                    mScheduleItemBean.setSelected(false);
                                    dataBase.delete("sendloctab", "fname=?", new String[]{"" + mScheduleItemBean.getItemName2()});
                                } else {
                                    // Selecting marks the bean and inserts its id into sendloctab.
                                    // Because the flag flips on each tap, an id is inserted only
                                    // once while it stays selected.
                                    mScheduleItemBean.setSelected(true);
                                    dataBase=mHelper.getWritableDatabase();
                                    ContentValues values = new ContentValues();
                                    values.put("fname", "" + mScheduleItemBean.getItemName2());
                                    dataBase.insert("sendloctab", null, values);
                                }
                            }
                            ItemAdapter.this.notifyDataSetChanged();

                        }
                    }
                });
                // The row's bean is also stored as the check image's tag.
                holder.imgvCheck.setTag(item);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return view;
        }

        // Filter the list by item name
        public void filter(String charText) {
            charText = charText.toLowerCase();
            arraylistData.clear();
            // Empty text copies the full snapshot back into the visible list.
            if (charText.length() == 0) {
                arraylistData.addAll(arraylist);
            } else {
                for (scheduleItemBean wp : arraylist) {
                    if (wp.getItemName().toLowerCase().contains(charText)) {
                        arraylistData.add(wp);
                    }
                }
            }
            // Redraws the list after the visible rows are replaced.
            notifyDataSetChanged();
        }

    }

}
