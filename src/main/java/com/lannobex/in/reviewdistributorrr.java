/*
 * Shows the review rows for the doctor whose id and name were stored in the "recentreport" shared
 * preferences. onCreate deletes the local report database and starts approveddoctor. That task
 * queues a Volley request for a JSON array and writes each element as a row in reportvihshewtable.
 * ShowAllContent then reads the table back into parallel arrays, builds
 * managerdoctorapprovalProduct objects in products, and binds them to lvMain through
 * doctorapprovalListAdapter. The steps hand data to each other through shared fields
 * (totallength1, mHelper, dataBase, the arrays, products, mProgressDialog), so the response
 * handler must run before ShowAllContent.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class reviewdistributorrr extends Activity
{
    /**
     * The adapter keeps this same list by reference, so ShowAllContent refills it in place and
     * checkbox changes write straight into these objects.
     */
    ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
    doctorapprovalListAdapter boxAdapter;
    /**
     * Created in onPreExecute and dismissed by whichever path ends the request, or in onDestroy if
     * it is still showing.
     */
    ProgressDialog mProgressDialog;
    TextView textView1,proheading,commentheading,reviewheading;
    Typeface tf;
    /**
     * Asset path of the typeface applied to the headings, the doctor name and every list row.
     */
    String fontPath = "fonts/Smoolthan Bold.otf";
    /**
     * Number of elements in the last response; zero selects the "No recent report..." toast
     * instead of filling the list.
     */
    int totallength1;
    String jsonResponse,mystring;
    /**
     * Read from shared preferences in onCreate, where a missing key gives "0".
     */
    String docotrid,doctorname,finalpincode;
    boolean mIsScrollingUp;
    int mLastFirstVisibleItem = 0;
    private DbHelperreportview mHelper;
    private SQLiteDatabase dataBase;
    /**
     * Parallel arrays filled one slot per table row in ShowAllContent, then combined index by
     * index into products.
     */
    String[] pname;
    String[] pid;
    String[] repnameby;
    String[] hospitalname;
    ListView lvMain;
    String[] mobilear,locaddress,specalist;
    String urlJsonArry1;
    Animation slideUp;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.reviewdistributorlayout);
        // Base URL prefix; doInBackground appends the endpoint and doctor id to it.
        mystring=getResources().getString(R.string.linkfo);
        tf = Typeface.createFromAsset(getAssets(), fontPath);
        textView1=(TextView)findViewById(R.id.textView1);
        proheading=(TextView)findViewById(R.id.proheading);
        commentheading=(TextView)findViewById(R.id.commentheading);
        reviewheading=(TextView)findViewById(R.id.reviewheading);
        proheading.setTypeface(tf);
        commentheading.setTypeface(tf);
        reviewheading.setTypeface(tf);
        lvMain = (ListView)findViewById(R.id.lvMain);
        slideUp = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_up);
       /*.........get doctor id through shared preference......................*/
        SharedPreferences preferencesaaa = getApplicationContext().getSharedPreferences("recentreport", Context.MODE_PRIVATE);
        doctorname=preferencesaaa.getString("recentdocname","0");
        docotrid=preferencesaaa.getString("recentdoctorid","0");
        textView1.setTypeface(tf);
        textView1.setText(""+doctorname);
        // Deleting the database file leaves reportvihshewtable empty, so ShowAllContent lists only
        // rows from this fetch and none from an earlier doctor; the helper recreates it on the
        // next getWritableDatabase.
        deleteDatabase(DbHelperreportview.DATABASE_NAME);
        // The argument is ignored by doInBackground.
        new approveddoctor().execute("");
    }
    @Override
    protected void onDestroy() {
        // The null check covers destruction before onPreExecute ran; dismissing a still-visible
        // dialog keeps it from outliving its window.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    /*................adapter for listview.....................*/
    public class doctorapprovalListAdapter extends BaseAdapter
    {
        Context ctx;
        LayoutInflater lInflater;
        ArrayList<managerdoctorapprovalProduct> objects;
        /**
         * Stores the caller's list itself, not a copy, so later changes to that list show after
         * notifyDataSetChanged.
         */
        doctorapprovalListAdapter(Context context, ArrayList<managerdoctorapprovalProduct> products)
        {
            ctx = context;
            objects = products;
            lInflater = (LayoutInflater) ctx
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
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
            // The row position doubles as the id, because the products carry no id of their own.
            return position;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // используем созданные, но не используемые view
            View view = convertView;
            // Recycled rows are reused and only a missing one is inflated, so every field below
            // must be set again on each call.
            if (convertView == null)
            {
                view = lInflater.inflate(R.layout.distributorviewreportfordoc, parent, false);
            }
            // Prefixing with "" turns each value into text, so a null field would show as "null".
            managerdoctorapprovalProduct p = getProduct(position);
            ((TextView) view.findViewById(R.id.tvDescr)).setText(""+p.name);
            ((TextView) view.findViewById(R.id.tvPrice)).setText(""+p.price);
            ((TextView) view.findViewById(R.id.hospitalname)).setText(""+p.hname);
            ((TextView) view.findViewById(R.id.mobilenoo)).setText("MOB NO:"+p.mobileno);
            ((TextView) view.findViewById(R.id.repname)).setText("BY:"+p.repname);
            ((TextView) view.findViewById(R.id.docaddress)).setText(p.docaddress+" review.");
            ((TextView) view.findViewById(R.id.specilist)).setText(""+p.specialist);

            ((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);

            CheckBox cbBox = ((CheckBox) view.findViewById(R.id.cbBox));
            // The listener is attached and the tag updated before setChecked: when a recycled box
            // changes state, the callback reads the new position and writes p.box back onto p.
            // Tagging after setChecked would write into the product of the row the view showed
            // before.
            cbBox.setOnCheckedChangeListener(myCheckChangList);
            cbBox.setTag(position);
            cbBox.setChecked(p.box);
            return view;
        }
        managerdoctorapprovalProduct getProduct(int position) {
            return ((managerdoctorapprovalProduct) getItem(position));
        }
        /**
         * Returns the checked products in list order, or an empty list when none are checked.
         */
        ArrayList<managerdoctorapprovalProduct> getBox()
        {
            ArrayList<managerdoctorapprovalProduct> box = new ArrayList<managerdoctorapprovalProduct>();
            for (managerdoctorapprovalProduct p : objects)
            {
                if (p.box)
                {
                    box.add(p);
                }
            }
            return box;
        }
        CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // The tag holds the row position set in getView, which picks the product whose box
                // flag follows the checkbox.
                getProduct((Integer) buttonView.getTag()).box = isChecked;

            }
        };
    }

    /**
     * The task does no blocking work itself: doInBackground only queues the request, and all
     * results are handled in the Volley callbacks.
     */
    class approveddoctor extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(reviewdistributorrr.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancelable, so the dialog stays until a response, error or parse failure
            // dismisses it.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
        @Override
        protected String doInBackground(String... arg0) {
            // For example, a stored id of 12 gives mystring +
            // "distrubutorreviewww.php?doctorid=12"; with no stored id it ends in "doctorid=0".
            urlJsonArry1 = mystring+"distrubutorreviewww.php?doctorid=" + docotrid;
            try {
                // Volley delivers onResponse and onErrorResponse on the main thread, which is why
                // they can touch views and the dialog directly.
                JsonArrayRequest req1 = new JsonArrayRequest(urlJsonArry1,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response1) {
                                try {
                                    JSONObject obj = null;
                                    jsonResponse = "";
                                    mHelper=new DbHelperreportview(reviewdistributorrr.this);
                                    totallength1 = response1.length();
                                    // Each array element becomes one table row. A missing key
                                    // makes getString throw JSONException, which stops the loop,
                                    // keeps the rows already inserted and shows the "Problem with
                                    // internet..." toast.
                                    for (int i = 0; i < response1.length(); i++) {
                                        obj = (JSONObject) response1.get(i);
                                        // The proname, comment, typeofcall and drid columns all
                                        // take drunavailablereason, so the list shows that text in
                                        // three places.
                                        String pname=obj.getString("drunavailablereason");

                                        String pname5=obj.getString("drunavailablereason");
                                        String pname1=obj.getString("drunavailablereason");
                                        // The date column holds date and time on two lines, for
                                        // example "reporteddate\nreportedtime".
                                        String pname2=obj.getString("reporteddate")+"\n"+obj.getString("reportedtime");

                                        // SQLiteOpenHelper keeps its open database, so each call
                                        // returns the same writable handle instead of opening a
                                        // new one.
                                        dataBase=mHelper.getWritableDatabase();
                                        ContentValues contentvalues = new ContentValues();
                                        contentvalues.put("proname",pname );
                                        contentvalues.put("comment",pname1 );
                                        contentvalues.put("typeofcall",pname5 );
                                        contentvalues.put("date",pname2);
                                        contentvalues.put("drid",obj.getString("drunavailablereason") );
                                        dataBase.insert("reportvihshewtable", null, contentvalues);
                                    }
                                    // An empty array leaves the list as it was and only shows the
                                    // toast; a non-empty one goes to ShowAllContent, which also
                                    // dismisses the dialog.
                                    if(totallength1==0)
                                    {
                                        Context context = getApplicationContext();
                                        LayoutInflater inflate = getLayoutInflater();
                                        View layout = inflate.inflate(R.layout.fillallfield,null);
                                        TextView text2 = (TextView) layout.findViewById(R.id.textView1);
                                        text2.setText("No recent report...");
                                        text2.setTypeface(tf);
                                        text2.setTextColor(Color.WHITE);
                                        Toast toast = new Toast(context);
                                        toast.setView(layout);
                                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                                        toast.setDuration(1000);
                                        toast.show();
                                        mProgressDialog.dismiss();
                                    }
                                    else {
                                        ShowAllContent();
                                    }
                                } catch (JSONException e) {
                                    // Parse failure uses the same toast and dismissal as a network
                                    // error.
                                    Context context = getApplicationContext();
                                    LayoutInflater inflate = getLayoutInflater();
                                    View layout = inflate.inflate(R.layout.fillallfield,null);
                                    TextView text2 = (TextView) layout.findViewById(R.id.textView1);
                                    text2.setText("Problem with internet...");
                                    text2.setTypeface(tf);
                                    text2.setTextColor(Color.WHITE);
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

                        Context context = getApplicationContext();
                        LayoutInflater inflate = getLayoutInflater();
                        View layout = inflate.inflate(R.layout.fillallfield,null);
                        TextView text2 = (TextView) layout.findViewById(R.id.textView1);
                        text2.setText("Problem with internet...");
                        text2.setTypeface(tf);
                        text2.setTextColor(Color.WHITE);
                        Toast toast = new Toast(context);
                        toast.setView(layout);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(1000);
                        toast.show();
                        mProgressDialog.dismiss();
                    }
                }
                );
                // The request runs once it is added to the queue from AppController;
                // doInBackground returns right after that.
                AppController.getInstance().addToRequestQueue(req1);
            } catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());
            }

            return null;
        }
        private void ShowAllContent() {

            int rr = totallength1;
            mProgressDialog.dismiss();
            DbHelperreportview db = new DbHelperreportview(reviewdistributorrr.this);
            db.getWritableDatabase();
            // The loop below writes one array slot per table row, so this count must equal the
            // number of rows in reportvihshewtable.
            int cout=db.getProfilesCount();
            pid = new String[cout];
            pname=new String[cout];
            hospitalname=new String[cout];
            repnameby=new String[cout];
            mobilear=new String[cout];
            locaddress=new String[cout];
            specalist=new String[cout];

            mHelper = new DbHelperreportview(reviewdistributorrr.this);
            dataBase = mHelper.getWritableDatabase();
            // Reads every row; since onCreate deleted the database, these are only the rows
            // inserted from the current response.
            Cursor cursor = dataBase.rawQuery("SELECT * FROM reportvihshewtable", null);
            if (cursor.moveToFirst())
            {
                int i=0;
                do {
                    pname[i]=(cursor.getString(cursor.getColumnIndex("proname")));
                    // The server row has no id, rep or mobile values, so these slots stay empty
                    // and the rows show "BY:" and "MOB NO:" with nothing after them.
                    pid[i]="";
                    hospitalname[i]=(cursor.getString(cursor.getColumnIndex("comment")));
                    repnameby[i]="";
                    // Shown in the docaddress view with " review." appended.
                    locaddress[i]=(cursor.getString(cursor.getColumnIndex("typeofcall")));
                    mobilear[i]="";
                    specalist[i]=(cursor.getString(cursor.getColumnIndex("date")));
                    i++;
                } while (cursor.moveToNext());
            }
            cursor.close();
            dataBase.close();

            // Clearing first keeps a repeated call from listing the same rows twice.
            products.clear();
            for(int i=0;i<cout;i++)
            {
                // Arguments go in the order of the managerdoctorapprovalProduct constructor; every
                // box starts unchecked.
                products.add(new managerdoctorapprovalProduct(""+pname[i],""+pid[i],""+hospitalname[i],""+mobilear[i],""+repnameby[i],""+locaddress[i],""+specalist[i],R.drawable.ic_launcher, false));
            }
            // A new adapter over the same products list is set each time, so the list view shows
            // the rows just loaded.
            boxAdapter = new doctorapprovalListAdapter(reviewdistributorrr.this,products);
            boxAdapter.notifyDataSetChanged();
            lvMain.setAdapter(boxAdapter);

        }
    }
}
