/*
 * Shows an expandable list of visit reports for one stored date and store id, grouped by the name
 * in each record's repnames field. onCreate deletes the local SQLite cache, formats the date
 * header and starts viewhomeworkretrieverfg, which queues a Volley request for a JSON array. The
 * response listener turns each JSON object into one row of the secwise table. ShowAllContent then
 * reads those rows back, grouped by that name, into listDataHeader and listDataChild and binds
 * them through ExpandableListAdapter. mProgressDialog is shared across these steps: onPreExecute
 * shows it, and the empty, error and display paths dismiss it.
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
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class sectionMainActivity2 extends Activity {
    /**
     * Helper for the local cache. It is reassigned in the response listener and again in
     * ShowAllContent, so each step works through the most recent instance.
     */
    private secwise mHelper;
    private SQLiteDatabase dataBase;
    String visitDate,mystring;
    /**
     * Created in onPreExecute and dismissed by whichever callback path ends the load, or by
     * onDestroy if it is still showing.
     */
    private ProgressDialog mProgressDialog;
    ArrayList<custnewpincodepincode22bulksmsstudentintialize> results;
    List<String> listDataHeader;
    /**
     * Keyed by upper-cased header text, matching the entries in listDataHeader. Each value holds
     * the report strings shown as that header's children.
     */
    HashMap<String, List<String>> listDataChild;
    ExpandableListAdapter listAdapter;
    ExpandableListView expListView;
    private String jsonResponse;
    /**
     * Number of objects in the last response array; zero selects the "no visit" toast instead of
     * building the list.
     */
    int totallength=0;
    Typeface typeface;
    TextView headerDateView;
    /**
     * Asset path loaded once in onCreate; the resulting typeface is used by the date header, the
     * list rows and the toasts.
     */
    String fontPath = "fonts/Smoolthan Bold.otf";
    String changeyear;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.seeactivity_main);

        mystring = getResources().getString(R.string.linkfo);

        mHelper=new secwise(sectionMainActivity2.this);
        // Deleting the cache file before any insert means the list shows only rows from this
        // screen's own fetch, not rows left behind by an earlier visit.
        sectionMainActivity2.this.deleteDatabase(secwise.DATABASE_NAME);
        typeface = Typeface.createFromAsset(sectionMainActivity2.this.getAssets(), fontPath);
        headerDateView = (TextView) findViewById(R.id.cda);
        headerDateView.setTypeface(typeface);
        SharedPreferences shref = sectionMainActivity2.this.getApplicationContext().getSharedPreferences("datetodata", Context.MODE_PRIVATE);
        // The date comes from the datetodata preferences. When it is missing, the default "0"
        // fails to parse, date stays null and no header text is set here.
        visitDate = shref.getString("tata", "0");
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = sdf.parse(visitDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            // A parsed yyyy-MM-dd value is reformatted as month abbreviation, day and year, then
            // upper-cased so the month shows in capitals.
            String mmonth = new SimpleDateFormat("MMM dd, yyyy").format(date);
            headerDateView.setText(mmonth.toUpperCase());
        }
        new viewhomeworkretrieverfg().execute("");
        expListView = (ExpandableListView) findViewById(R.id.lvExp);
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false leaves the click to the list itself, so tapping a header still
                // expands or collapses it.
                return false;
            }
        });


        // Listview Group expanded listener
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });

        // Listview Group collasped listener
        expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {
            }
        });

        // Listview on child click listener
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Returning false means child taps are not consumed here.
                return false;
            }
        });

    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window. The null
        // check covers destruction before onPreExecute has created one.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    private ArrayList<sectionListCell> sortAndAddSections(ArrayList<sectionListCell> itemList) {
        ArrayList<sectionListCell> tempList = new ArrayList<sectionListCell>();
        // Sorting happens in place, so the caller's list is reordered as well as the returned one.
        Collections.sort(itemList);
        String lastCategory = "";
        for (int i = 0; i < itemList.size(); i++) {
            if (lastCategory != itemList.get(i).getCategory()) {
                lastCategory = itemList.get(i).getCategory();
                // The header cell carries only the category, with null as its second argument, and
                // setToSectionHeader marks it as a header.
                sectionListCell sectionItem=new sectionListCell(itemList.get(i).getCategory(), null);
                sectionItem.setToSectionHeader();
                tempList.add(sectionItem);
            }
            tempList.add(itemList.get(i));
        }
        return tempList;

    }

    /**
     * Backs the expandable list with a list of header titles and a map from each title to its
     * child strings. Group and child positions index into these two structures.
     */
    public class ExpandableListAdapter extends BaseExpandableListAdapter {

        private Context _context;
        private List<String> _listDataHeader; // header titles
        // child data in format of header title, child title
        private HashMap<String, List<String>> _listDataChild;

        /**
         * Keeps references to the caller's list and map rather than copies.
         */
        public ExpandableListAdapter(Context context, List<String> listDataHeader,
                                     HashMap<String, List<String>> listChildData) {
            this._context = context;
            this._listDataHeader = listDataHeader;
            this._listDataChild = listChildData;
        }

        @Override
        public Object getChild(int groupPosition, int childPosititon) {
            // Children are found through the header title at groupPosition. ShowAllContent puts a
            // map entry for every header it adds, so each lookup finds a list.
            return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                    .get(childPosititon);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            final String childText = (String) getChild(groupPosition, childPosition);


            // A recycled row view is reused as offered; selist_item2 is inflated only when none is
            // passed in.
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this._context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.selist_item2, null);
            }

            TextView txtListChild = (TextView) convertView
                    .findViewById(R.id.lblListItem);
            ImageView checkImage=(ImageView)convertView.findViewById(R.id.imgcheckk);
            TextView uaText=(TextView)convertView.findViewById(R.id.uaaa);
            TextView mletterText=(TextView)convertView.findViewById(R.id.mletter);
            TextView swpText=(TextView)convertView.findViewById(R.id.swpp);
            ImageView phoneImage=(ImageView)convertView.findViewById(R.id.phone);
            TextView rxpadText=(TextView)convertView.findViewById(R.id.rxpad);
            LinearLayout rxpadlayout=(LinearLayout)convertView.findViewById(R.id.rxpadlay);
            LinearLayout uaLayout=(LinearLayout)convertView.findViewById(R.id.uaaalay);
            LinearLayout mletterlayout=(LinearLayout)convertView.findViewById(R.id.mletterlay);
            LinearLayout swplayout=(LinearLayout)convertView.findViewById(R.id.swpplay);
            LinearLayout phonelay=(LinearLayout)convertView.findViewById(R.id.phonelay);

            txtListChild.setText(childText);
            txtListChild.setTypeface(typeface);

            String pmnt=txtListChild.getText().toString();
            // Child text beginning with "*null" hides the text, phone and rxpad sections of the
            // row. Other text makes the text view visible again, which matters when a recycled row
            // was hidden before.
            if(pmnt.startsWith("*null")){
                txtListChild.setVisibility(View.GONE);
                phonelay.setVisibility(View.GONE);
                rxpadlayout.setVisibility(View.GONE);
            }else{
                txtListChild.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Same title-based lookup as getChild, so the count always matches the list that
            // getChild indexes.
            return this._listDataChild.get(this._listDataHeader.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return this._listDataHeader.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return this._listDataHeader.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions and hasStableIds returns false, so the list does not rely on
            // an id staying with the same item across data changes.
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            String headerTitle = (String) getGroup(groupPosition);
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this._context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.selist_group, null);
            }
            TextView lblListHeader = (TextView) convertView
                    .findViewById(R.id.lblListHeader);
            // The asset typeface set two lines below replaces this bold system one, so headers are
            // drawn in the asset font.
            lblListHeader.setTypeface(null, Typeface.BOLD);
            lblListHeader.setText(headerTitle);
            lblListHeader.setTypeface(typeface);
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    /**
     * Shows a blocking spinner, then builds the report URL on a background thread and queues a
     * Volley request. Parsing and display happen later in the Volley listeners; doInBackground
     * itself returns as soon as the request is queued.
     */
    class viewhomeworkretrieverfg extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         * */
        @Override
        protected void onPreExecute(){
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(sectionMainActivity2.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancelable, so the user cannot dismiss the spinner; it stays until one of the
            // listener paths dismisses it.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        protected String doInBackground(String... params) {
            SharedPreferences shref = getApplicationContext().getSharedPreferences("datetodata", Context.MODE_PRIVATE);
            String dueDate = shref.getString("tata", "0");

            SharedPreferences shrefone= getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
            String description = shrefone.getString("storeid", "0");

            // The URL is the linkfo resource string followed by the PHP endpoint, with the store
            // id from the logcheck preferences and the date from the datetodata preferences. Both
            // values default to "0" when unset.
            String url = mystring+"showoverallrepstatus.php?id="+shrefone.getString("storeid","0")+"&date="+dueDate;
            try {
                JsonArrayRequest jsonObjReq = new JsonArrayRequest(url,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                try {
                                    // Parsing json array response
                                    // loop through each json object


                                    jsonResponse = "";
                                    totallength=response.length();
                                    // A fresh helper recreates the database that onCreate deleted;
                                    // SQLiteOpenHelper runs its onCreate on the first
                                    // getWritableDatabase call.
                                    mHelper=new secwise(sectionMainActivity2.this);

                                    for (int i = 0; i < response.length(); i++) {

                                        JSONObject person = (JSONObject) response.get(i);
                                        String repname=person.getString("repnames");
                                        System.out.println("-------------------------"+repname);
                                        String[] mmonth=repname.split("\\-");
                                        dataBase = mHelper.getWritableDatabase();
                                        ContentValues values= new ContentValues();
                                        String jointCodes=person.getString("jointworkby");
                                        String workedWith=person.getString("jww");
                                        String mtest="";
                                        // getString returns the text "null" for a JSON null, and
                                        // that value adds no worked-with line. Any other value
                                        // appends "\nWORKED WITH:" followed by the value to the
                                        // report.
                                        if(workedWith.equals("null")){
                                            workedWith="";
                                            mtest="";
                                        }else{
                                            mtest="\nWORKED WITH:"+workedWith;
                                            workedWith="";
                                        }
                                        String get_joint_byWorked="";
                                        // In a comma-separated list, code 1 maps to GM, code 0
                                        // maps to nothing and any other code maps to BPM, each
                                        // followed by a comma. For example, "1,0,5" gives
                                        // "GM,BPM,". A single code maps the same way but without
                                        // the trailing comma.
                                        if(jointCodes.contains(",")){
                                            String mj[]=jointCodes.split(",");
                                            for(int i1=0;i1<mj.length;i1++){
                                                if(mj[i1].equals("1")){
                                                    get_joint_byWorked+="GM"+",";
                                                }else if(mj[i1].equals("0")){
                                                    get_joint_byWorked=""+get_joint_byWorked;
                                                }else{
                                                    get_joint_byWorked+="BPM"+",";
                                                }
                                            }
                                        }else if(jointCodes.equals("1")){
                                            get_joint_byWorked="GM";
                                            jointCodes="";
                                        }else if(jointCodes.equals("0")){
                                            get_joint_byWorked="";
                                            jointCodes="";
                                        }else{
                                            get_joint_byWorked="BPM";
                                            jointCodes="";
                                        }

                                        String testt="";
                                        // Only a non-empty joint-work string gets the "JOINT WORK
                                        // WITH:" prefix, so a lone "0" adds no joint-work text to
                                        // the report.
                                        if(get_joint_byWorked.equals("")||get_joint_byWorked.equals(" ")){
                                            get_joint_byWorked="";
                                            testt="";
                                        }else{
                                            testt="JOINT WORK WITH:";
                                        }
                                        String mvisitreate=testt+get_joint_byWorked+mtest;
                                        // The whole visit is flattened into one multi-line string.
                                        // This column is the only one ShowAllContent later adds to
                                        // the list.
                                        values.put(secwise.KEY_REPORT, "DR:"+person.getString("doctor_name")+"("+person.getString("doc_pincode")+")\n"+ "" + person.getString("doc_qualification")+"  "+person.getString("doc_specilist_id")+"\nADDRESS:"+person.getString("doctor_addrs")+"\nREMARKS:"+person.getString("drunavailablereason") +"\nREPORTED DATE:"+person.getString("reporteddate")+"\nREPORTED TIME:"+person.getString("reportedtime")+"\n"+mvisitreate);
                                        // The repnames value becomes the grouping key;
                                        // ShowAllContent turns each distinct value into one
                                        // header.
                                        values.put(secwise.KEY_ASSIGNID, ""+person.getString("repnames"));
                                        values.put(secwise.KEY_FAV, ""+person.getString("favourite"));
                                        values.put(secwise.KEY_RXPAD, ""+person.getString("visitcardclinicphoto"));
                                        values.put(secwise.KEY_PHONE, ""+person.getString("doc_contact_no"));
                                        values.put(secwise.KEY_SWP, ""+person.getString("swid"));
                                        values.put(secwise.KEY_MLETTER, ""+person.getString("mtp"));
                                        values.put(secwise.KEY_UA, ""+person.getString("approved"));
                                        dataBase.insert(secwise.TABLE_NAME, null, values);
                                    }
                                    // An empty array shows a custom toast and leaves the list
                                    // without an adapter.
                                    if(totallength==0){
                                        mProgressDialog.dismiss();
                                        Context applicationContext = sectionMainActivity2.this.getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View layout = inflater.inflate(R.layout.fillallfield, null);
                                        TextView text = (TextView) layout.findViewById(R.id.textView1);
                                        text.setText("NO VISIT TO DISPLAY");
                                        text.setTypeface(typeface);
                                        text.setTextColor(Color.WHITE);
                                        Toast toast = new Toast(applicationContext);
                                        toast.setView(layout);
                                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                                        toast.setDuration(1000);
                                        toast.show();
                                    }else{
                                        ShowAllContent();
                                    }

                                } catch (JSONException e) {
                                    // Reached when a record lacks one of the fields read above.
                                    // Rows inserted before that record remain in the table but are
                                    // not displayed, because ShowAllContent is not called.
                                    Context applicationContext = sectionMainActivity2.this.getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View layout = inflater.inflate(R.layout.fillallfield, null);
                                    TextView text = (TextView) layout.findViewById(R.id.textView1);
                                    text.setText("Problem with internet...");
                                    text.setTypeface(typeface);
                                    text.setTextColor(Color.WHITE);
                                    Toast toast = new Toast(applicationContext);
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
                        // Network or HTTP failures reported by Volley show the same toast as a
                        // parse failure and also end the spinner.
                        Context applicationContext = sectionMainActivity2.this.getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.fillallfield, null);
                        TextView text = (TextView) layout.findViewById(R.id.textView1);
                        text.setText("Problem with internet...");
                        text.setTypeface(typeface);
                        text.setTextColor(Color.WHITE);
                        Toast toast = new Toast(applicationContext);
                        toast.setView(layout);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(1000);
                        toast.show();
                        mProgressDialog.dismiss();
                    }
                });
                // The request runs on the queue held by AppController; all further work happens in
                // the two listeners above.
                AppController.getInstance().addToRequestQueue(jsonObjReq);
            }catch (Exception e){
                System.out.println("Exception : "+e.getMessage());

            }

            // The result is unused, because every step after queuing lives in the Volley
            // listeners.
            return null;
        }
        /**
         * Rebuilds the header list and child map from the cache table and binds a new adapter. It
         * depends on the response listener having inserted the rows first.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            // The helper that performed the inserts is closed and replaced, and the reads below go
            // through the new instance.
            mHelper.close();
            mHelper=new secwise(sectionMainActivity2.this);
            listDataHeader = new ArrayList<String>();
            listDataChild = new HashMap<String, List<String>>();
            dataBase = mHelper.getWritableDatabase();
            // DISTINCT yields one row per assignid. For example, rows named A, B, A produce
            // headers A and B, in the order SQLite returns them.
            String selectQuery="SELECT DISTINCT("+secwise.KEY_ASSIGNID+") FROM "+secwise.TABLE_NAME;
            Cursor cursor = dataBase.rawQuery(selectQuery, null);
            int i=0;
            if (cursor.moveToFirst()) {
                do {
                    String assignid=cursor.getString(cursor.getColumnIndex(secwise.KEY_ASSIGNID));

                    // Headers are upper-cased, but the child query below binds the original text,
                    // so rows still match by exact case. Two names differing only in case share
                    // one header and one map key, and their children are merged.
                    List<String> topCat = listDataChild.get(assignid.toUpperCase());
                    if (topCat == null) {
                        listDataHeader.add(assignid.toUpperCase()); // Adding header data
                        topCat = new ArrayList<String>();
                    }

                    dataBase = mHelper.getWritableDatabase();
                    String selectQuery1="SELECT * FROM "+secwise.TABLE_NAME+" WHERE "+secwise.KEY_ASSIGNID+"=?";
                    // The name is passed as a bound argument, so quotes or other SQL characters in
                    // it need no escaping.
                    Cursor cursor1 = dataBase.rawQuery(selectQuery1, new String[]{assignid});

                    if (cursor1.moveToFirst()) {
                        do {
                            String standard_id=cursor1.getString(cursor1.getColumnIndex(secwise.KEY_REPORT));
                            String assign_id=cursor1.getString(cursor1.getColumnIndex(secwise.KEY_FAV));
                            String uplMode=cursor1.getString(cursor1.getColumnIndex(secwise.KEY_RXPAD));
                            String phoneValue=cursor1.getString(cursor1.getColumnIndex(secwise.KEY_PHONE));
                            String swp=cursor1.getString(cursor1.getColumnIndex(secwise.KEY_SWP));
                            String mletter=cursor1.getString(cursor1.getColumnIndex(secwise.KEY_MLETTER));
                            String ua=cursor1.getString(cursor1.getColumnIndex(secwise.KEY_UA));
                            // Only the report text becomes a child entry; the other columns are
                            // read but not added.
                            topCat.add(standard_id);
                        } while (cursor1.moveToNext());
                    }
                    cursor1.close();

                    // The map key is the upper-cased name, matching the header.
                    listDataChild.put(assignid.toUpperCase(),topCat); // Header, Child data
                    i++;

                } while (cursor.moveToNext());
            }
            cursor.close();
            // Each call builds a new adapter, replacing whatever the list was showing before.
            listAdapter = new ExpandableListAdapter(sectionMainActivity2.this, listDataHeader, listDataChild);
            expListView.setAdapter(listAdapter);
        }
    }
}
