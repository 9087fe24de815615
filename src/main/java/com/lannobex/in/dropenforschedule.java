/*
 * Shows today's doctor list for the logged-in rep and manager, and lets the user tick doctors to
 * send as one comma-separated id list or remove a doctor whose status is not "0". onCreate wipes
 * the local selection database and starts approveddoctor, which fetches a JSON array, rebuilds
 * arrlistItems and binds an ItemAdapter. Ticking a row inserts or deletes its id in table
 * sendloctab. The Done button reads those ids into dridd and, after confirmation, favinsert posts
 * them and closes the screen; a row's remove image sets remoid and runs favremove, which posts it
 * and reloads the list. The three AsyncTasks only enqueue Volley requests and share one
 * mProgressDialog, which every response or error callback dismisses.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class dropenforschedule  extends Activity implements View.OnClickListener {
    String jsonResponse;
    private ListView listview;
    private EditText editsearch;
    private ItemAdapter adapter;
    /**
     * Backing list for the adapter. ItemAdapter keeps this same object as its arraylistData, so
     * filtering clears and refills this list in place.
     */
    private ArrayList<scheduleItemBean> arrlistItems = new ArrayList<scheduleItemBean>();
    int selectionCount = 0;
    /**
     * Helper for the local database whose sendloctab table holds one fname row per ticked doctor
     * id. onClick and the tick handler create a new instance when they need one.
     */
    private sendingdoctorlisloc mHelper;
    private Button btnDone;
    /**
     * Handle shared by the load response, the tick handler and the Done button. Unticking reuses
     * whichever handle was opened last instead of opening its own.
     */
    private SQLiteDatabase dataBase;
    /**
     * One dialog reference is shared by all three tasks. Each onPreExecute replaces it, and the
     * matching Volley callback dismisses it.
     */
    ProgressDialog mProgressDialog;
    /**
     * Base URL read from R.string.linkfo. Each request appends a PHP script name to it.
     */
    String mystring;
    /**
     * Server id of the row whose remove image was tapped. favremove reads it when building its
     * POST parameters.
     */
    String remoid;
    Typeface tf;
    String fontPath = "fonts/Smoolthan Bold.otf";
    LinearLayout wrongappro;
    int totallength1 = 0;
    /**
     * Comma-separated doctor ids. Done first builds it with a leading comma, such as ",12,15", and
     * Yes trims it to "12,15".
     */
    String dridd = "";
    int ij = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.dropenfavschedule);
        mystring=getResources().getString(R.string.linkfo);
        tf = Typeface.createFromAsset(getAssets(), fontPath);

        mHelper = new sendingdoctorlisloc(this);
        // Deleting the database file by name discards ticks left from an earlier visit, so the
        // Done count starts at zero until rows are ticked again.
        deleteDatabase(sendingdoctorlisloc.DATABASE_NAME);
        initializeViews();
        // Loading starts only after initializeViews, because the response handler binds listview
        // and opens mHelper.
        new approveddoctor().execute("");
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing keeps its window from outliving the Activity
        // when the screen closes mid-request.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    void initializeViews() {
        wrongappro=(LinearLayout)findViewById(R.id.wrongappro);
        listview = (ListView) findViewById(R.id.listview);
        editsearch = (EditText) findViewById(R.id.edtSearch);
        btnDone = (Button) findViewById(R.id.btnDone);
        editsearch.setTypeface(tf);
        btnDone.setTypeface(tf);
        btnDone.setOnClickListener(this);
        editsearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is lowercased and matched by the adapter as a substring of each full
                // display name. Until the first load binds an adapter, adapter is null and typing
                // does nothing.
                String text = editsearch.getText().toString().toLowerCase();
                if (adapter != null)
                    adapter.filter(text);
            }
        });

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnDone:
                dridd="";
                mHelper = new sendingdoctorlisloc(dropenforschedule.this);
                dridd="";
                dridd="";
mHelper = new sendingdoctorlisloc(dropenforschedule.this);
                // num comes from the helper. Zero means nothing is ticked, so a toast asks for a
                // selection instead of opening the confirmation.
                int num=mHelper.getProfilesCount();

                dridd="";
                if(num==0)
                {
                    Context context = getApplicationContext();
                    LayoutInflater inflater = getLayoutInflater();
                    View dialoglayout = inflater.inflate(R.layout.fillallfield,null);
                    TextView jj=(TextView)dialoglayout.findViewById(R.id.textView1);
                    jj.setText("Please select your dr to continue");
                    jj.setTypeface(tf);
                    jj.setTextColor(Color.WHITE);
                    Toast toast = new Toast(context);
                    toast.setView(dialoglayout);
                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                    toast.setDuration(1000);
                    toast.show();
                }
                else
                {
                    dataBase = mHelper.getWritableDatabase();
                    // Every fname row is appended after a comma in cursor order. For example, rows
                    // 12 and 15 give ",12,15"; a table with no rows leaves dridd empty.
                    Cursor cursor = dataBase.rawQuery("SELECT * FROM sendloctab", null);
                    if (cursor.moveToFirst()) {
                        do {
                            dridd = dridd+"," + cursor.getString(cursor.getColumnIndex("fname"));
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                    // The dialog cannot be cancelled by back or an outside tap, so only Yes or No
                    // close it. No leaves dridd untrimmed, but the next Done press resets it
                    // before rebuilding.
                    final Dialog viewdialog=new Dialog(dropenforschedule.this);
                    viewdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    viewdialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    viewdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    viewdialog.setContentView(R.layout.confirmationbox);
                    viewdialog.setCancelable(false);
                    viewdialog.setCanceledOnTouchOutside(false);
                    TextView heading=	(TextView)	viewdialog.findViewById(R.id.heading);
                    heading.setTypeface(tf);
                    TextView title=	(TextView)	viewdialog.findViewById(R.id.title);
                    heading.setTypeface(tf);
                    heading.setText("CONFIRMATION");
                    title.setText("Want to continue with your selection?");
                    title.setTypeface(tf);


                    Button ok=	(Button)	viewdialog.findViewById(R.id.ok);
                    ok.setTypeface(tf);
                    Button close=	(Button)	viewdialog.findViewById(R.id.close);
                    close.setTypeface(tf);
                    close.setText("No");
                    ok.setText("Yes");
                    close.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            viewdialog.dismiss();
                        }
                    });
                    ok.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            viewdialog.dismiss();
                            // drop the leading comma of the id list
                            dridd=dridd.substring(1,dridd.length());
                            // favinsert reads dridd when it builds its POST parameters, so the
                            // trim has to be done before the task starts.
                            new favinsert().execute("");
                        }
                    });
                    viewdialog.show();
                }
                break;
        }
    }
     /**
      * Removes one doctor on the server. It POSTs remoid with the rep and manager ids and, on
      * success, shows a toast and reloads the whole list through a new approveddoctor.
      */
     class favremove extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(dropenforschedule.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {
             // update only enqueues the Volley request and returns, so doInBackground finishes at
             // once. The progress dialog stays up until the response or error callback dismisses
             // it.
             update();
            return null;
        }
        private void update()
        {
            StringRequest strReq = new StringRequest(Request.Method.POST,
                    mystring+"deletedropenschedulet.php", new Response.Listener<String>() {
                @Override
                public void onResponse(String Response) {
                    ShowAllContent();
                }
            },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View dialoglayout = inflater.inflate(R.layout.fillallfield,null);
                            TextView jj=(TextView)dialoglayout.findViewById(R.id.textView1);
                            jj.setText("Problem with internet...");
                            jj.setTypeface(tf);
                            jj.setTextColor(Color.WHITE);
                            Toast toast = new Toast(context);
                            toast.setView(dialoglayout);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(1000);
                            toast.show();
                            mProgressDialog.dismiss();
                        }
                    }
            ) {

                @Override
                protected Map<String, String> getParams() {
                    // Posting parameters to the url
                    Map<String, String> params = new HashMap<String, String>();
                    // remoid was set by the row's remove click just before this task started. Both
                    // preference lookups fall back to "0" when the key is missing.
                    params.put("drid",remoid);
                    SharedPreferences pref = getApplicationContext().getSharedPreferences("pobrep", 0); // 0 - for private mode
                    String pobrep=pref.getString("repidpass", "0");
                    SharedPreferences pref1 = getApplicationContext().getSharedPreferences("logcheck", 0); // 0 - for private mode
                    String storeid=pref1.getString("storeid", "0");
                    params.put("repid",pobrep);
                    params.put("managerid",storeid);
                    return params;
                }

            };
            // Adding the string request to the queue
            AppController.getInstance().addToRequestQueue(strReq);
        }
        private void ShowAllContent() {
            mProgressDialog.dismiss();

            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View dialoglayout = inflater.inflate(R.layout.fillallfield,null);
            TextView jj=(TextView)dialoglayout.findViewById(R.id.textView1);
            jj.setText("doctor block removed successfully...");
            jj.setTypeface(tf);
            jj.setTextColor(Color.WHITE);
            Toast toast = new Toast(context);
            toast.setView(dialoglayout);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(1000);
            toast.show();
            // Reloading refetches the list from the server so the removed doctor's row shows its
            // new status. The reload also clears sendloctab, dropping any ticks made before.
            new approveddoctor().execute("");
        }


    }
     /**
      * Sends the ticked ids in dridd, plus the rep id, the manager id and today's date, to the
      * insert script. A successful response shows a toast and closes the screen.
      */
     class favinsert extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(dropenforschedule.this);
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

        private void update()
        {
            StringRequest strReq = new StringRequest(Request.Method.POST,
                    mystring+"insertdoctoropenschedu.php", new Response.Listener<String>() {
                @Override
                public void onResponse(String Response) {
                    ShowAllContent();
                }
            },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View dialoglayout = inflater.inflate(R.layout.fillallfield,null);
                            TextView jj=(TextView)dialoglayout.findViewById(R.id.textView1);
                            jj.setText("Problem with internet...");
                            jj.setTypeface(tf);
                            jj.setTextColor(Color.WHITE);
                            Toast toast = new Toast(context);
                            toast.setView(dialoglayout);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(1000);
                            toast.show();
                            mProgressDialog.dismiss();
                        }
                    }
            ) {

                @Override
                protected Map<String, String> getParams() {
                    // Posting parameters to the url
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("drid",dridd);
                    SharedPreferences pref = getApplicationContext().getSharedPreferences("pobrep", 0); // 0 - for private mode
                    String pobrep=pref.getString("repidpass", "0");
                    // Today's date on the device clock as a four-digit year, month and day joined
                    // by dashes. approveddoctor queries with this same format.
                    String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    SharedPreferences pref1 = getApplicationContext().getSharedPreferences("logcheck", 0); // 0 - for private mode
                    String storeid=pref1.getString("storeid", "0");
                    params.put("repid",pobrep);
                    params.put("managerid",storeid);
                    params.put("dateopen",date);

                    return params;
                }

            };
            // Adding the string request to the queue
            AppController.getInstance().addToRequestQueue(strReq);
        }
        private void ShowAllContent() {
            mProgressDialog.dismiss();

            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View dialoglayout = inflater.inflate(R.layout.fillallfield,null);
            TextView jj=(TextView)dialoglayout.findViewById(R.id.textView1);
            jj.setText("Dr opened successfully...");
            jj.setTypeface(tf);
            jj.setTextColor(Color.WHITE);
            Toast toast = new Toast(context);
            toast.setView(dialoglayout);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(1000);
            toast.show();
            // finish closes the screen after a successful send. The ticks left in sendloctab are
            // cleared by the next onCreate.
            finish();
        }


    }
    /**
     * Binds scheduleItemBean rows to list items. arraylistData is the live list that is displayed
     * and filtered, and arraylist is a full copy taken at construction that filter rebuilds from.
     */
    public class ItemAdapter extends BaseAdapter {
        private Context mContext;
        public List<scheduleItemBean> arraylistData = null;
        private LayoutInflater inflater;
        private ArrayList<scheduleItemBean> arraylist;

        public ItemAdapter(Context context, List<scheduleItemBean> arraylist) {
            this.mContext = context;
            // This is the caller's list object itself, not a copy, so filter also changes the
            // activity's arrlistItems.
            this.arraylistData = arraylist;
            inflater = LayoutInflater.from(mContext);
            // Snapshot of every row at construction time. It stays unchanged, so an empty search
            // can restore the full list.
            this.arraylist = new ArrayList<scheduleItemBean>();
            this.arraylist.addAll(arraylist);
        }

        /**
         * Holds the row's child views in the view's tag, so recycled rows skip findViewById.
         */
        public class ViewHolder {
            TextView txtItemName;
            TextView txtItemName0;
            ImageView imgvCheck;
            ImageView txtItemName2;
        }

        @Override
        public int getCount() {
            return arraylistData.size();
        }

        @Override
        public scheduleItemBean getItem(int position) {
            return arraylistData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids shift whenever filter changes the list.
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            final ViewHolder holder;
            // A new row is inflated only when no recycled view is passed in; otherwise the cached
            // holder is reused.
            if (view == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.dropenfavadapter, null);
                holder.txtItemName = (TextView) view.findViewById(R.id.txtItemName);
                holder.txtItemName.setTypeface(tf);
                holder.txtItemName2=(ImageView)view.findViewById(R.id.txtItemName2);
                holder.txtItemName0 = (TextView) view.findViewById(R.id.txtItemName0);
                holder.txtItemName0.setTypeface(tf);
                holder.imgvCheck = (ImageView) view.findViewById(R.id.imgvCheck);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Any exception while binding, such as a null status string, is printed and the view
            // is returned showing whatever the recycled row last held.
            try {
                final scheduleItemBean item = arraylistData.get(position);
                if (item.isSelected()) {
                    holder.imgvCheck.setSelected(true);
                } else {
                    holder.imgvCheck.setSelected(false);
                }
                holder.txtItemName.setText(item.getItemName());
                holder.txtItemName0.setText(item.getItemName2());
                // Status "0" means the doctor can be ticked, so only the check image shows. Any
                // other status, such as "1", hides the check and shows the remove image instead.
                if (item.getItemName1().equals("0"))
                {
                    holder.txtItemName2.setVisibility(View.INVISIBLE);
                    holder.imgvCheck.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.txtItemName2.setVisibility(View.VISIBLE);
                    holder.imgvCheck.setVisibility(View.INVISIBLE);
                }
                holder.txtItemName2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        final scheduleItemBean item = arraylistData.get(
                                position);
                        // The server id of the tapped row goes into the activity field, because
                        // favremove reads it from there and not from the click.
                        remoid="" + item.getItemName2();
                        new favremove().execute("");
                    }
                });
                holder.imgvCheck.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (mHelper == null) {
                            mHelper = new sendingdoctorlisloc(dropenforschedule.this);
                        }
                        // The loop visits every index, but only the pass where i equals position
                        // changes anything. For example, with 5 rows and position 2 only the third
                        // pass toggles, while the adapter is notified on every pass.
                        for (int i = 0; i < arraylistData.size(); i++) {
                            scheduleItemBean beans = arraylistData.get(position);
                            if (i == position) {
                                if (beans.isSelected()) {

                                    beans.setSelected(false);
                                    // Unticking deletes every sendloctab row whose fname equals
                                    // this id. dataBase is the handle last opened by the load
                                    // response or by an earlier tick.
                                    dataBase.delete("sendloctab", "fname=?", new String[]{"" + beans.getItemName2()});
                                } else {

                                    beans.setSelected(true);
                                    // Ticking opens a writable handle and stores the id as text in
                                    // fname. Done later reads these rows back to build dridd.
                                    dataBase = mHelper.getWritableDatabase();
                                    ContentValues values = new ContentValues();
                                    values.put("fname", beans.getItemName2() + "");
                                    dataBase.insert("sendloctab", null, values);
                                }
                            }
                            notifyDataSetChanged();
                        }

                    }
                });
                // The bean is kept on the check image as its tag; the click handlers themselves
                // read the bean by position instead.
                holder.imgvCheck.setTag(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }
        /**
         * Rebuilds arraylistData from the full copy. Empty text restores every row; otherwise it
         * keeps rows whose lowercased display name contains the text, so "mbbs" keeps rows whose
         * qualification line has MBBS. The same bean objects are reused, so tick flags survive
         * filtering.
         */
        public void filter(String charText) {
            charText = charText.toLowerCase();
            arraylistData.clear();
            if (charText.length() == 0) {
                arraylistData.addAll(arraylist);
            }
            else
            {
                for (scheduleItemBean wp : arraylist)
                {
                    if (wp.getItemName().toLowerCase().contains(charText))
                    {
                        arraylistData.add(wp);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }
     /**
      * Loads today's doctors for the rep and manager stored in preferences. It rebuilds
      * arrlistItems from the JSON array and binds a new adapter, or closes the screen when the
      * list is empty or the request fails.
      */
     class approveddoctor extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(dropenforschedule.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            SharedPreferences pref = getApplicationContext().getSharedPreferences("pobrep", 0); // 0 - for private mode
            String pobrep=pref.getString("repidpass", "0");
            String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("logcheck", 0); // 0 - for private mode
            String storeid=pref1.getString("storeid", "0");
            // Query values are concatenated into the URL as-is. For example, rep "7" and manager
            // "3" give ...?pid=7&date=<today>&managerid=3, and a missing preference sends "0".
            String url = mystring+"dropenscheduleoncurrentdate.php?pid="+ pobrep+"&date="+date+"&managerid="+storeid;
            try {

                JsonArrayRequest movieReq = new JsonArrayRequest(url,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                try {
                                    jsonResponse = "";
                                      // The count of returned objects decides below between
                                      // showing the list and closing the screen.
                                      totallength1 =  response.length();
                                    // The in-memory list and every sendloctab row are cleared
                                    // before rebuilding, so ids ticked before a reload cannot be
                                    // sent by Done.
                                    arrlistItems.clear();
                                    dataBase = mHelper.getWritableDatabase();
                                    dataBase.delete("sendloctab", null, null);
                                    for (int i = 0; i < response.length(); i++) {
                                        JSONObject person = (JSONObject) response
                                                .get(i);
                                        String ordno = person.getString("id");
                                        // Display text for the row. For example, doctor_name "N",
                                        // doc_pincode "400001", area_name "West",
                                        // doc_qualification "MBBS" and doc_specilist_id "3" give
                                        // "DR:N(400001-West)" on one line and "MBBS 3" on the
                                        // next.
                                        String plstname = "DR:" + person.getString("doctor_name")+"("+ person.getString("doc_pincode")+"-"+ person.getString("area_name")+")\n"
                                                +person.getString("doc_qualification")+" "+
                                                person.getString("doc_specilist_id");
                                        String qty = person.getString("status");
                                        scheduleItemBean item = new scheduleItemBean();
                                        // itemName holds the display text that filter searches,
                                        // itemName1 the status that picks the check or remove
                                        // image, and itemName2 the server id that is stored in
                                        // sendloctab and posted as drid.
                                        item.setItemName("" + plstname);
                                        item.setItemName1("" +qty);
                                        item.setItemName2("" +ordno);
                                        arrlistItems.add(item);
                                    }
                                    // An empty array shows a toast and closes the screen, because
                                    // there is nothing to choose from.
                                    if (totallength1 ==0)
                                    {
                                        Context context = getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View dialoglayout = inflater.inflate(
                                                R.layout.fillallfield,null);
                                        TextView jj=(TextView)dialoglayout.findViewById(R.id.textView1);
                                        jj.setText("No doctor has been found...");
                                        jj.setTypeface(tf);
                                        jj.setTextColor(Color.WHITE);
                                        Toast toast = new Toast(context);
                                        toast.setView(dialoglayout);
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

                                    // A missing key in any object aborts the whole load. It shows
                                    // the internet toast and closes the screen, even though the
                                    // request itself succeeded.
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View dialoglayout = inflater.inflate(R.layout.fillallfield,null);
                                    TextView jj=(TextView)dialoglayout.findViewById(R.id.textView1);
                                    jj.setText("Problem with internet...");
                                    jj.setTypeface(tf);
                                    jj.setTextColor(Color.WHITE);
                                    Toast toast = new Toast(context);
                                    toast.setView(dialoglayout);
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

                        // Network or server failures also close the screen after the toast,
                        // because the list cannot be shown without data.
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View dialoglayout = inflater.inflate(R.layout.fillallfield,null);
                        TextView jj=(TextView)dialoglayout.findViewById(R.id.textView1);
                        jj.setText("Problem with internet...");
                        jj.setTypeface(tf);
                        jj.setTextColor(Color.WHITE);
                        Toast toast = new Toast(context);
                        toast.setView(dialoglayout);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(1000);
                        toast.show();
                        mProgressDialog.dismiss();
                        finish();

                    }
                });

                // Enqueued on the app-wide Volley queue. The response and error callbacks run
                // later, after doInBackground has already returned.
                AppController.getInstance().addToRequestQueue(movieReq);
            } catch (Exception e) {

                System.out.println("" + "" + "Exception : " + "" + e.getMessage());
            }
            return null;
        }
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            // A new adapter is built on each load, so its full copy matches the fresh list. Text
            // already in the search box is not reapplied until the user edits it.
            adapter = new ItemAdapter(dropenforschedule.this, arrlistItems);
            adapter.notifyDataSetChanged();
            listview.setAdapter(adapter);
        }


    }
}
