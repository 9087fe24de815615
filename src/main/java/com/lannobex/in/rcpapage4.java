/*
 * Runs the last RCPA entry screen: two product lists kept in local SQLite tables, a remark box and
 * a send button that uploads everything gathered in the RCPA tables. On create it removes both
 * product databases, then a background task fetches product names from the server to feed two
 * autocomplete boxes. Picking a name inserts it, if not already present, into the first or second
 * table and redraws that list. Rows in the first list take a units-per-month number through a
 * dialog or can be deleted, and tapping a row in the second list deletes it. Send reads five local
 * tables into comma-joined fields, then a second task posts them with saved preferences and, on
 * success, opens onedayfillrcpa with an EXIT extra.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.Dialog;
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
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the screen state shared by the click handlers and the two AsyncTasks. The overall* strings
 * are written by the send handler and read later by insertrcpa's getParams, so they must be filled
 * before that task is started.
 */
public class rcpapage4 extends Activity{
    EditText remark;
    Button send;
    private SQLiteDatabase dataBase;
    SQLiteDatabase dataBase1;
    /**
     * Each overall* field holds one table column joined with a leading comma, for example rows Tab
     * and Syrup give ",Tab,Syrup"; the comma is stripped only when the request parameters are
     * built.
     */
    String overalldisaese="";
    String overallcompo="";
    String overallbrand="";
    String overallqty="";
    String overallcomp="";
    String overallstockid="";
    String overallic_brand="";
    String overallic_company="";
    String overallic_input="";
    String overallbp_product="";
    String overallic_bp_bum="";
    String overallbpp_product="";
    Typeface tf;
    /**
     * Asset path passed to Typeface.createFromAsset in onCreate; the resulting tf is applied to
     * the labels, dialogs and custom toasts on this screen.
     */
    String fontPath = "fonts/Smoolthan Bold.otf";
    TextView textView2,textView1;
    /**
     * A single progress dialog field shared by both tasks: each onPreExecute replaces it, the
     * Volley callbacks dismiss it, and onDestroy dismisses whatever is still showing.
     */
    ProgressDialog mProgressDialog;
    String jsonResponse;
    /**
     * Product names from the server, filled in diseaselist's response and backing the one adapter
     * both autocomplete boxes use.
     */
    ArrayList<String> searchArrayList;
    ArrayList<String> searchArrayList1;
    /**
     * Base server URL read from a string resource; each request appends a PHP script name to it.
     */
    String mystring;
    private ListView userList,userList1;
    /**
     * userId, user_fName and user_lName are index-aligned copies of the id, fname and lname
     * columns of productunitpermonthtable; a tap at list position i looks up userId.get(i) to find
     * the row to change.
     */
    private ArrayList<String> userId = new ArrayList<>();
    private ArrayList<String> user_fName = new ArrayList<>();
    private ArrayList<String> user_lName = new ArrayList<>();
    private ArrayList<String> user_company = new ArrayList<>();
    /**
     * The *brand lists mirror the same three columns for productunitpermonth22table and back
     * userList1.
     */
    private ArrayList<String> userIdbrand = new ArrayList<>();
    private ArrayList<String> user_fNamebrand = new ArrayList<>();
    private ArrayList<String> user_lNamebrand = new ArrayList<>();
    private ArrayList<String> user_companybrand = new ArrayList<>();
    AutoCompleteTextView company,company1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, otherwise Android throws; it
        // removes the title bar and the next line hides the status bar.
        requestWindowFeature (Window.FEATURE_NO_TITLE);
        getWindow ().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.rcpapage4);

        mystring=getResources().getString(R.string.linkfo);
        tf = Typeface.createFromAsset(getAssets(), fontPath);
        remark=(EditText)findViewById(R.id.remark);
        send=(Button)findViewById(R.id.send);
        textView1=(TextView)findViewById(R.id.textView1);
        textView2=(TextView)findViewById(R.id.textView2);
        textView2.setTypeface(tf);
        textView1.setTypeface(tf);
        remark.setTypeface(tf);
        company=(AutoCompleteTextView)findViewById(R.id.company);
        company1=(AutoCompleteTextView)findViewById(R.id.company1);
        company1.setTypeface(tf);
        // Deleting both database files means rows from an earlier visit are gone, so the product
        // lists hold only what is picked during this visit when displayData reads the first table
        // at the end of onCreate.
        deleteDatabase(productunitpermonth.DATABASE_NAME);
        deleteDatabase(productunitpermonth1.DATABASE_NAME);
        userList=(ListView)findViewById(R.id.List);
        userList1=(ListView)findViewById(R.id.List1);


        // Gate first, then gather: both product tables must report a non-zero count and the remark
        // must be non-empty (spaces count as text) before any table is read; otherwise a toast
        // asks for all fields and nothing is sent.
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the counts are used here; the helpers are closed right after, and the same
                // tables are opened again below when their rows are read.
                productunitpermonth pum= new productunitpermonth(rcpapage4.this);
                SQLiteDatabase data = pum.getWritableDatabase();
                int count= pum.getProfilesCount();

                productunitpermonth1 pum1= new productunitpermonth1(rcpapage4.this);
                SQLiteDatabase daata = pum1.getWritableDatabase();
                int count1= pum1.getProfilesCount();
                pum.close();
                pum1.close();

                if(count!=0 && count1!=0 && !remark.getText().toString().equals("")){

                    //Retrive composition of rca
                    overallrcatable rcpatabel= new overallrcatable(rcpapage4.this);
                    dataBase= rcpatabel.getWritableDatabase();
                    // Resetting before each read matters: after a failed upload the user can press
                    // send again, and without the reset every value would be appended a second
                    // time.
                    overalldisaese = "";
                    overallcompo = "";
                    overallbrand = "";
                    overallqty = "";
                    overallcomp = "";
                    // Every row of the table is read in cursor order; columns first to fifth feed
                    // therapy, composition, brand, company and quantity, so the five strings stay
                    // aligned position by position.
                    Cursor cursor = dataBase.rawQuery("SELECT * FROM overallrcatabletable", null);
                    if (cursor.moveToFirst()) {
                        do {
                            String second = cursor.getString(cursor.getColumnIndex("second"));
                            String third = cursor.getString(cursor.getColumnIndex("third"));
                            String fourth = cursor.getString(cursor.getColumnIndex("fourth"));
                            String fifth = cursor.getString(cursor.getColumnIndex("fifth"));
                            String first = cursor.getString(cursor.getColumnIndex("first"));

                            // String concatenation turns a null column into the text null, so a
                            // missing value still keeps its place in the comma list instead of
                            // shifting later entries.
                            overalldisaese = overalldisaese + "," + first;
                            overallcompo = overallcompo + "," + second;
                            overallbrand = overallbrand + "," + third;
                            overallqty = overallqty + "," + fifth;
                            overallcomp = overallcomp + "," + fourth;

                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                    rcpatabel.close();

                    //Retrive Stockist id
                    patienttypeDBHELPER patienttypedbhelper= new patienttypeDBHELPER(rcpapage4.this);
                    SQLiteDatabase dataBase_ptype=patienttypedbhelper.getWritableDatabase();
                    // Stockist ids come from the lname column of patienttypetable, one per row,
                    // built in the same comma-prefixed form.
                    overallstockid = "";
                    Cursor cursorstockid = dataBase_ptype.rawQuery("SELECT * FROM patienttypetable", null);
                    if (cursorstockid.moveToFirst()) {
                        do {
                            String stockid = cursorstockid.getString(cursorstockid.getColumnIndex("lname"));
                            overallstockid = overallstockid + "," + stockid;
                        } while (cursorstockid.moveToNext());
                    }
                    cursorstockid.close();
                    patienttypedbhelper.close();

                    //Retrive input of competitor type
                    inputofcompetotors id= new inputofcompetotors(rcpapage4.this);
                    SQLiteDatabase ic= id.getWritableDatabase();
                    // Competitor brand, company and input are taken from columns third, fourth and
                    // fifth; the three strings stay aligned row by row.
                    overallic_brand = "";
                    overallic_company = "";
                    overallic_input = "";
                    Cursor cursorinput = ic.rawQuery("SELECT * FROM inputofcompetotorstable", null);
                    if (cursorinput.moveToFirst()) {
                        do {
                            String brand = cursorinput.getString(cursorinput.getColumnIndex("third"));
                            String company = cursorinput.getString(cursorinput.getColumnIndex("fourth"));
                            String inputsd = cursorinput.getString(cursorinput.getColumnIndex("fifth"));

                            overallic_brand = overallic_brand + "," + brand;
                            overallic_company = overallic_company + "," + company;
                            overallic_input = overallic_input + "," + inputsd;

                        } while (cursorinput.moveToNext());
                    }
                    cursorinput.close();
                    id.close();

                    //Retrive Product details
                    productunitpermonth pn= new productunitpermonth(rcpapage4.this);
                    SQLiteDatabase pr= pn.getWritableDatabase();
                    // The first product list pairs fname (product name) with lname, which is
                    // either the number typed in the row dialog or the placeholder text written on
                    // insert.
                    overallbp_product = "";
                    overallic_bp_bum = "";
                    Cursor cursorpr = pr.rawQuery("SELECT * FROM productunitpermonthtable", null);
                    if (cursorpr.moveToFirst()) {
                        do {
                            String bp_product = cursorpr.getString(cursorpr.getColumnIndex("fname"));
                            String bp_bum = cursorpr.getString(cursorpr.getColumnIndex("lname"));

                            overallbp_product = overallbp_product + "," + bp_product;
                            overallic_bp_bum = overallic_bp_bum + "," + bp_bum;

                        } while (cursorpr.moveToNext());
                    }
                    cursorpr.close();
                    pn.close();

                    //Retrive second product list
                    productunitpermonth1 pn1= new productunitpermonth1(rcpapage4.this);
                    SQLiteDatabase pr1= pn1.getWritableDatabase();
                    // Only fname is read from the second product table; its lname holds the same
                    // name, as written by company1's insert.
                    overallbpp_product = "";
                    Cursor cursorpr1 = pr1.rawQuery("SELECT * FROM productunitpermonth22table", null);
                    if (cursorpr1.moveToFirst()) {
                        do {
                            String bp_product = cursorpr1.getString(cursorpr1.getColumnIndex("fname"));
                            overallbpp_product = overallbpp_product + "," + bp_product;
                        } while (cursorpr1.moveToNext());
                    }
                    cursorpr1.close();
                    pn1.close();
                    // The task starts only after all strings are filled; its request reads them
                    // when Volley builds the body, not now.
                    new insertrcpa().execute("");
                }else{
                    // Message toast with a custom inflated layout and the screen font; the same
                    // block recurs for every message on this screen, differing only in its text.
                    Context context = getApplicationContext();
                    final LayoutInflater inflater = getLayoutInflater();
                    View toastLayout = inflater.inflate(R.layout.fillallfield, null);
                    TextView textview=(TextView)toastLayout.findViewById(R.id.textView1);
                    textview.setText("All fields need to be filled...");
                    textview.setTypeface(tf);
                    textview.setTextColor(Color.WHITE);
                    Toast toast = new Toast(context);
                    toast.setView(toastLayout);
                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                    toast.setDuration(1000);
                    toast.show();
                }
            }
        });




        // Tapping a row in the first list opens a numeric input dialog; a non-empty value
        // overwrites that row's lname, found by the id at the same index in userId.
        userList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, final int i, long l) {

                final Dialog dialog = new Dialog(rcpapage4.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.typeinput);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                TextView heading=(TextView)dialog.findViewById(R.id.heading);
                heading.setTypeface(tf);
                final EditText title=(EditText)dialog.findViewById(R.id.title);
                Button ok=(Button)dialog.findViewById(R.id.ok);
                Button close=(Button)dialog.findViewById(R.id.close);
                ok.setTypeface(tf);
                close.setTypeface(tf);
                title.setHint("Type units per month");
                title.setTypeface(tf);
                // Opens a numeric keyboard so the entry is normally a number of units.
                title.setInputType(InputType.TYPE_CLASS_NUMBER);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty entry shows a toast and changes nothing in the table.
                        if(!title.getText().toString().equals("")){
                            productunitpermonth typedb= new productunitpermonth(rcpapage4.this);
                            SQLiteDatabase type= typedb.getWritableDatabase();
                            ContentValues cv= new ContentValues();
                            cv.put("lname",title.getText().toString());
                            // The where clause is built from the row id text, and displayData then
                            // rebuilds the list to show the new value. Example: tap position 0
                            // whose id is 3, type 20, and row 3's lname becomes 20.
                            type.update("productunitpermonthtable", cv, "id=" + userId.get(i), null);
                            displayData();
                            dialog.dismiss();
                        }else{
                            Context context = getApplicationContext();
                            final LayoutInflater inflater = getLayoutInflater();
                            View toastLayout = inflater.inflate(R.layout.fillallfield, null);
                            TextView textview=(TextView)toastLayout.findViewById(R.id.textView1);
                            textview.setText("Type unit per month...");
                            textview.setTypeface(tf);
                            textview.setTextColor(Color.WHITE);
                            Toast toast = new Toast(context);
                            toast.setView(toastLayout);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(1000);
                            toast.show();
                        }
                        // Dismiss runs on both branches, so an empty entry closes the dialog right
                        // after its toast.
                        dialog.dismiss();
                    }
                });
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });






        // diseaselist loads product names for both autocompletes and displayData shows the first
        // list. userList1 gets its adapter and tap listener only when displayData1 first runs,
        // which happens after a product is picked in company1.
        company.setTypeface(tf);
        new diseaselist().execute("");

        displayData();
    }
    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first; the null check covers a destroy before any task has created one.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Rebuilds the first list from productunitpermonthtable: the three lists are cleared and
     * refilled in cursor order and a new adapter is set. Every insert, update and delete on that
     * table is followed by a call here, keeping list positions matched to row ids.
     */
    private void displayData() {
        productunitpermonth db = new productunitpermonth(rcpapage4.this);
        SQLiteDatabase dataBase= db.getWritableDatabase();
        Cursor cursor = dataBase.rawQuery("SELECT * FROM productunitpermonthtable", null);
        userId.clear();
        user_fName.clear();
        user_lName.clear();
        // An empty table leaves all three lists empty, so the list shows no rows.
        if (cursor.moveToFirst()) {
            do {
                int first = cursor.getColumnIndex("id");
                int second = cursor.getColumnIndex("fname");
                int third = cursor.getColumnIndex("lname");

                userId.add(cursor.getString(first));
                user_fName.add(cursor.getString(second));
                user_lName.add(cursor.getString(third));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        // The adapter receives the same list objects that were just refilled, so its positions
        // match userId.
        productlistDisplayAdapter adapter = new productlistDisplayAdapter(this, userId, user_fName, user_lName);
        userList.setAdapter(adapter);
    }
    /**
     * Same rebuild for productunitpermonth22table into the *brand lists and userList1; it also
     * attaches userList1's tap-to-delete listener again each time it runs.
     */
    private void displayData1() {
        productunitpermonth1 db = new productunitpermonth1(rcpapage4.this);
        SQLiteDatabase dataBase= db.getWritableDatabase();
        Cursor cursor = dataBase.rawQuery("SELECT * FROM productunitpermonth22table", null);
        userIdbrand.clear();
        user_fNamebrand.clear();
        user_lNamebrand.clear();
        if (cursor.moveToFirst()) {
            do {
                int first = cursor.getColumnIndex("id");
                int second = cursor.getColumnIndex("fname");
                int third = cursor.getColumnIndex("lname");
                userIdbrand.add(cursor.getString(first));
                user_fNamebrand.add(cursor.getString(second));
                user_lNamebrand.add(cursor.getString(third));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        productlistDisplayAdapter1 adapter = new productlistDisplayAdapter1(this, userIdbrand, user_fNamebrand, user_lNamebrand);
        userList1.setAdapter(adapter);
        // Tapping a row asks for confirmation before deleting it from the second table.
        userList1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, final int i, long l) {

                final Dialog dialog = new Dialog(rcpapage4.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.confirmationbox);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                TextView heading=(TextView)dialog.findViewById(R.id.heading);
                heading.setTypeface(tf);
                TextView title=(TextView)dialog.findViewById(R.id.title);
                Button ok=(Button)dialog.findViewById(R.id.ok);
                Button close=(Button)dialog.findViewById(R.id.close);
                ok.setTypeface(tf);
                close.setTypeface(tf);
                title.setTypeface(tf);
                title.setText("Are you sure want to delete?");
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            productunitpermonth1 productdb = new productunitpermonth1(rcpapage4.this);
                            SQLiteDatabase dataBase= productdb.getWritableDatabase();
                            // The row is deleted by the id at the tapped position, then
                            // displayData1 rebuilds the list and its listener; any exception is
                            // printed and the dialog still closes.
                            dataBase.delete("productunitpermonth22table", "id=" + userIdbrand.get(i), null);
                            displayData1();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }
                });
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });

    }
    /**
     * Adapter for the first product list over three index-aligned lists. getCount follows the id
     * list; getItem returns null, and the click handlers use positions against userId.
     */
    public class productlistDisplayAdapter extends BaseAdapter {

        private Context mContext;
        private ArrayList<String> id;
        private ArrayList<String> firstName;
        private ArrayList<String> lastName;


        /**
         * The lists are kept by reference, not copied; displayData passes userId, user_fName and
         * user_lName, so the id at a position here equals userId at that position.
         */
        public productlistDisplayAdapter(Context context, ArrayList<String> Id, ArrayList<String> fName, ArrayList<String> lName)
        {
            mContext = context;
            id = Id;
            firstName = fName;
            lastName = lName;
        }

        @Override
        public int getCount() {
            return id.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses a recycled row through its Holder tag. The delete listener is attached once per
         * inflated row, and the current position is stored on the delete icon at each bind so a
         * recycled row acts on the item it now shows.
         */
        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {


            Holder mHolder;
            LayoutInflater layoutInflater;

            // A null convertView means a new row: inflate it, look up its views once and store
            // them in a Holder set as the row's tag.
            if (convertView == null) {
                layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(R.layout.unitadapter, null);
                mHolder = new Holder();
                mHolder.txt_id = (TextView) convertView.findViewById(R.id.txt_id);
                mHolder.txt_fName1 = (TextView) convertView.findViewById(R.id.txt_fName);
                mHolder.txt_lName1 = (TextView) convertView.findViewById(R.id.txt_lName);
                mHolder.delete1 = (ImageView) convertView.findViewById(R.id.delete);
                mHolder.delete1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read from the tag set on every bind, not from getView's
                        // parameter, because this listener stays with the view across rebinds.
                        final int pos = (Integer) v.getTag();
                        final Dialog dialog = new Dialog(rcpapage4.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setContentView(R.layout.confirmationbox);
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(true);
                        TextView heading=(TextView)dialog.findViewById(R.id.heading);
                        heading.setTypeface(tf);
                        TextView title=(TextView)dialog.findViewById(R.id.title);
                        Button ok=(Button)dialog.findViewById(R.id.ok);
                        Button close=(Button)dialog.findViewById(R.id.close);
                        ok.setTypeface(tf);
                        close.setTypeface(tf);
                        title.setTypeface(tf);
                        title.setText("Are you sure want to delete?");
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                productunitpermonth productdb = new productunitpermonth(rcpapage4.this);
                                SQLiteDatabase db = productdb.getWritableDatabase();
                                // Deletes by the outer userId list, the same object passed in as
                                // this adapter's id list, then closes the helper and rebuilds the
                                // list.
                                db.delete("productunitpermonthtable", "id=" + userId.get(pos), null);
                                productdb.close();
                                displayData();
                                dialog.dismiss();
                            }
                        });
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                });
                convertView.setTag(mHolder);
            } else {
                mHolder = (Holder) convertView.getTag();
            }
            // Set on every bind, including reused rows, so the tag always matches the row
            // currently drawn.
            mHolder.delete1.setTag(position);
            mHolder.txt_id.setText(id.get(position));
            mHolder.txt_fName1.setText("" + firstName.get(position));
            mHolder.txt_lName1.setText(lastName.get(position));
            mHolder.txt_fName1.setTypeface(tf);

            return convertView;
        }

        /**
         * Caches a row's views so findViewById runs only when that row is first inflated.
         */
        public class Holder {
            TextView txt_fName1;
            TextView txt_id;
            TextView txt_lName1;
            ImageView delete1;

        }

    }
    /**
     * Loads product names for the autocompletes: onPreExecute shows a non-cancelable spinner,
     * doInBackground only queues a Volley request and returns, and the spinner is dismissed from
     * the response or error callback rather than in onPostExecute.
     */
    class diseaselist extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(rcpapage4.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
        @Override
        protected String doInBackground(String... arg0) {
            // GET request expecting a JSON array; each element must be an object with a pro_name
            // string, otherwise a JSONException goes to the catch below, which closes the screen.
            final String url=mystring+"listofproductdetails.php";    //server path url
            try {
                JsonArrayRequest postRequest = new JsonArrayRequest(url,
                        new Response.Listener<JSONArray>() {
                            // Volley delivers this callback on the main thread, so it can update
                            // views and show toasts directly.
                            @Override
                            public void onResponse(JSONArray array) {
                                // response
                                try {
                                    jsonResponse = "";
                                    searchArrayList = new ArrayList<String>();
                                    // Names are kept in server order; the same list backs both
                                    // autocomplete boxes.
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject test = (JSONObject) array.get(i);
                                        searchArrayList.add(test.getString("pro_name"));
                                    }
                                    // An empty array leaves both autocompletes without an adapter,
                                    // so no product can be picked, but the screen stays open; a
                                    // parse or network error instead finishes the activity.
                                    if (array.length() == 0) {
                                        Context context = getApplicationContext();
                                        final LayoutInflater inflater = getLayoutInflater();
                                        View toastLayout = inflater.inflate(R.layout.fillallfield, null);
                                        TextView textview = (TextView) toastLayout.findViewById(R.id.textView1);
                                        textview.setText("No product has been found...");
                                        textview.setTypeface(tf);
                                        textview.setTextColor(Color.WHITE);
                                        Toast toast = new Toast(context);
                                        toast.setView(toastLayout);
                                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                                        toast.setDuration(1000);
                                        toast.show();
                                        mProgressDialog.dismiss();
                                    } else {
                                        ShowAllContent();
                                    }
                                } catch (JSONException ex) {
                                    Context context = getApplicationContext();
                                    final LayoutInflater inflater = getLayoutInflater();
                                    View toastLayout = inflater.inflate(R.layout.fillallfield, null);
                                    TextView textview = (TextView) toastLayout.findViewById(R.id.textView1);
                                    textview.setText("Problem with internet...");
                                    textview.setTypeface(tf);
                                    textview.setTextColor(Color.WHITE);
                                    Toast toast = new Toast(context);
                                    toast.setView(toastLayout);
                                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                                    toast.setDuration(1000);
                                    toast.show();
                                    mProgressDialog.dismiss();
                                    // Closing the screen here means a response that cannot be
                                    // parsed ends the RCPA step instead of leaving it without
                                    // products.
                                    finish();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Context context = getApplicationContext();
                                final LayoutInflater inflater = getLayoutInflater();
                                View toastLayout = inflater.inflate(R.layout.fillallfield, null);
                                TextView textview = (TextView) toastLayout.findViewById(R.id.textView1);
                                textview.setText("Problem with internet...");
                                textview.setTypeface(tf);
                                textview.setTextColor(Color.WHITE);
                                Toast toast = new Toast(context);
                                toast.setView(toastLayout);
                                toast.setGravity(Gravity.BOTTOM, 0, 0);
                                toast.setDuration(1000);
                                toast.show();
                                mProgressDialog.dismiss();
                                finish();
                            }
                        }
                );
                // AppController's queue runs the request on its own threads; this catch covers
                // only failures while building or queuing it, since network errors go to the error
                // listener.
                AppController.getInstance().addToRequestQueue(postRequest);
            } catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());
            }
            return null;
        }

        /**
         * Dismisses the spinner and gives both autocompletes one shared adapter over
         * searchArrayList, then wires each box to insert the chosen name into its own table.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            final AutoCompleteAdapter adapter = new AutoCompleteAdapter(rcpapage4.this, R.layout.productsear, R.id.textView1, searchArrayList);
            company.setTypeface(tf);
            company.setAdapter(adapter);
            company1.setAdapter(adapter);


            // Picking a name hides the keyboard, counts rows in productunitpermonthtable whose
            // fname equals it exactly, and inserts only when that count is zero, so this path adds
            // each product to the first list at most once.
            company.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    InputMethodManager imm = (InputMethodManager) rcpapage4.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The empty-string prefix turns the selected item into its text form for
                    // comparison and storage.
                    String itemSelected = "" + parent.getItemAtPosition(position);
                    int check=0;
                    productunitpermonth types= new productunitpermonth(rcpapage4.this);
                    SQLiteDatabase db = types.getWritableDatabase();
                    Cursor cursor = db.rawQuery("SELECT * FROM productunitpermonthtable", null);
                    if (cursor.moveToFirst()) {
                        do {
                            String fName_db = cursor.getString(cursor.getColumnIndex("fname"));
                            if(itemSelected.equals(fName_db)){
                                check++;
                            }
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                    if(check==0) {
                        dataBase = types.getWritableDatabase();
                        ContentValues cv = new ContentValues();
                        cv.put("fname", "" + itemSelected);
                        // lname starts as this placeholder until the row dialog replaces it with a
                        // number; the send gate counts rows only, so an untouched row is sent with
                        // this text in bp_bum.
                        cv.put("lname", "Units per month");
                        dataBase.insert("productunitpermonthtable", null, cv);
                        Context context = getApplicationContext();
                        final LayoutInflater inflater = getLayoutInflater();
                        View toastLayout = inflater.inflate(R.layout.fillallfield, null);
                        TextView textview = (TextView) toastLayout.findViewById(R.id.textView1);
                        textview.setText("PRODUCT ADDED SUCCESSFULLY");
                        textview.setTypeface(tf);
                        textview.setTextColor(Color.WHITE);
                        Toast toast = new Toast(context);
                        toast.setView(toastLayout);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(1000);
                        toast.show();
                        // The list is rebuilt after the insert so the new row gets its id at the
                        // right position.
                        displayData();
                        company.setText("");
                    }else{
                        Context context = getApplicationContext();
                        final LayoutInflater inflater = getLayoutInflater();
                        View toastLayout = inflater.inflate(R.layout.fillallfield, null);
                        TextView textview = (TextView) toastLayout.findViewById(R.id.textView1);
                        textview.setText("Already product with same name added...");
                        textview.setTypeface(tf);
                        textview.setTextColor(Color.WHITE);
                        Toast toast = new Toast(context);
                        toast.setView(toastLayout);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(1000);
                        toast.show();
                        company.setText("");
                    }
                    // The helper is closed on both branches, after either the insert or the
                    // duplicate message.
                    types.close();
                }
            });
            // Same exact-name duplicate check and insert for the second table, except the name is
            // written to both fname and lname and the second list is redrawn with displayData1.
            company1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    InputMethodManager imm = (InputMethodManager) rcpapage4.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String itemSelected = "" + parent.getItemAtPosition(position);
                    int check=0;
                    productunitpermonth1 types= new productunitpermonth1(rcpapage4.this);
                    SQLiteDatabase db = types.getWritableDatabase();
                    Cursor cursor = db.rawQuery("SELECT * FROM productunitpermonth22table", null);
                    if (cursor.moveToFirst()) {
                        do {
                            String fName_db = cursor.getString(cursor.getColumnIndex("fname"));
                            if(itemSelected.equals(fName_db)){
                                check++;
                            }
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                    if(check==0){
                        SQLiteDatabase data= types.getWritableDatabase();
                        ContentValues cv = new ContentValues();
                        cv.put("fname",""+itemSelected);
                        cv.put("lname",""+itemSelected);
                        data.insert("productunitpermonth22table", null, cv);

                        Context context = getApplicationContext();
                        final LayoutInflater inflater = getLayoutInflater();
                        View toastLayout = inflater.inflate(R.layout.fillallfield, null);
                        TextView textview=(TextView)toastLayout.findViewById(R.id.textView1);
                        textview.setText("PRODUCT ADDED SUCCESSFULLY");
                        textview.setTypeface(tf);
                        textview.setTextColor(Color.WHITE);
                        Toast toast = new Toast(context);
                        toast.setView(toastLayout);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(1000);
                        toast.show();
                        displayData1();
                        company1.setText("");
                    }else{
                        Context context = getApplicationContext();
                        final LayoutInflater inflater = getLayoutInflater();
                        View toastLayout = inflater.inflate(R.layout.fillallfield, null);
                        TextView textview=(TextView)toastLayout.findViewById(R.id.textView1);
                        textview.setText("Already product with same name added...");
                        textview.setTypeface(tf);
                        textview.setTextColor(Color.WHITE);
                        Toast toast = new Toast(context);
                        toast.setView(toastLayout);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(1000);
                        toast.show();
                        company1.setText("");
                    }
                    types.close();
                }
            });
        }
    }
    /**
     * Uploads the gathered RCPA: the spinner is shown, update queues a POST, and the callbacks
     * either report success and leave the screen or report a network problem and stay, so send can
     * be pressed again.
     */
    class insertrcpa extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(rcpapage4.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
        @Override
        protected String doInBackground(String... arg0) {
            update();
            return null;
        }
        private void update() {
            // The form fields come from getParams below, which Volley calls when it builds the
            // body, after the send handler has filled the overall* strings.
            String url=mystring+"insertcompostionofrcaduplicate.php";
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    url,
                    new Response.Listener<String>() {
                        // Any successful response is treated as success; the response body is not
                        // inspected.
                        @Override
                        public void onResponse(String response) {
                            ShowAllContent();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Context context = getApplicationContext();
                            final LayoutInflater inflater = getLayoutInflater();
                            View toastLayout = inflater.inflate(R.layout.fillallfield, null);
                            TextView textview=(TextView)toastLayout.findViewById(R.id.textView1);
                            textview.setText("Problem with internet...");
                            textview.setTypeface(tf);
                            textview.setTextColor(Color.WHITE);
                            Toast toast = new Toast(context);
                            toast.setView(toastLayout);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(1000);
                            toast.show();
                            // Only the spinner is dismissed here, leaving the entered data and
                            // lists in place for another send.
                            mProgressDialog.dismiss();
                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    // Doctor id, floating value and wpid come from the rcpapage1detail
                    // preferences; the rep id comes from the logcheck preferences.
                    SharedPreferences rcpa1detail = getApplicationContext().getSharedPreferences("rcpapage1detail", 0);
                    params.put("dc_id", rcpa1detail.getString("rcpadocid", "0"));
                    params.put("pat_floatng",rcpa1detail.getString("rcpafloating","0"));
                    params.put("wpid",rcpa1detail.getString("wpid","0"));
                    SharedPreferences logcheck = getApplicationContext().getSharedPreferences("logcheck", 0);
                    params.put("rep_id",logcheck.getString("id","0"));

                    params.put("feedback",remark.getText().toString());
                    // substring(1) drops the first character, the leading comma: ",Tab,Syrup"
                    // becomes "Tab,Syrup". It needs at least one character; the send handler
                    // starts this task only after both product counts were non-zero.
                    params.put("bp_product",overallbp_product.substring(1,overallbp_product.length()));
                    params.put("bp_bum",overallic_bp_bum.substring(1,overallic_bp_bum.length()));
                    params.put("bpp_product",overallbpp_product.substring(1,overallbpp_product.length()));
                    // The RCPA lines, stockists and competitor inputs gathered on send, without their leading comma.
                    params.put("theraphy",overalldisaese.replaceFirst("^,",""));
                    // replaceFirst with the anchored pattern removes a comma only at the start, so
                    // a table with no rows passes through as an empty string rather than failing.
                    params.put("composition",overallcompo.replaceFirst("^,",""));
                    params.put("brand",overallbrand.replaceFirst("^,",""));
                    params.put("qty",overallqty.replaceFirst("^,",""));
                    params.put("company",overallcomp.replaceFirst("^,",""));
                    params.put("stockist_id",overallstockid.replaceFirst("^,",""));
                    params.put("ic_brand",overallic_brand.replaceFirst("^,",""));
                    params.put("ic_company",overallic_company.replaceFirst("^,",""));
                    params.put("ic_input",overallic_input.replaceFirst("^,",""));
                    return params;
                }
            };
            // Queuing returns at once and doInBackground returns null; onPostExecute is not
            // overridden, so the spinner stays until one of the callbacks dismisses it.
            AppController.getInstance().addToRequestQueue(stringRequest);
        }

        /**
         * Success path: dismisses the spinner, shows a confirmation toast and opens
         * onedayfillrcpa.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();

            Context context = getApplicationContext();
            final LayoutInflater inflater = getLayoutInflater();
            View toastLayout = inflater.inflate(R.layout.fillallfield, null);
            TextView textview=(TextView)toastLayout.findViewById(R.id.textView1);
            textview.setText("RCPA added successfully...");
            textview.setTypeface(tf);
            textview.setTextColor(Color.WHITE);
            Toast toast = new Toast(context);
            toast.setView(toastLayout);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(1000);
            toast.show();

            Intent nn= new Intent(getApplicationContext(),onedayfillrcpa.class);
            // If onedayfillrcpa (which started the RCPA) is already in the task, CLEAR_TOP removes every activity
            // above it, this one included.
            nn.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The receiving activity can read EXIT from its intent; this screen itself does not
            // call finish here.
            nn.putExtra("EXIT", true);
            startActivity(nn);
        }
    }
}
