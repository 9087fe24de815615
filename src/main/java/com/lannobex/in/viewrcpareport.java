/*
 * Shows one report as two stacked lists: the first is loaded from viewrcpareportforchemist.php and
 * the second from a follow-up request keyed by the report id the first one returns. onCreate
 * starts approveddoctor. Its Volley callback fills parallel String arrays and the header fields,
 * then its ShowAllContent starts inputproduct, whose callback fills a second set of arrays and
 * binds lvmain2. Both tasks share mProgressDialog, totallength1, urlJsonArry1 and rcpaid, so the
 * second request must not start before the first response has set rcpaid. The send button passes
 * the current rcpaid to the next screen through SharedPreferences.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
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

public class viewrcpareport extends Activity {

    /**
     * lvMain shows the rows of the first response and lvmain2 the rows of the second.
     */
    ListView lvMain,lvmain2;
    doctorapprovalListAdapter boxAdapter;
    /**
     * Backing list for lvMain, cleared and refilled on each successful first response; the adapter
     * keeps this same list, so each row's check state lives in these objects.
     */
    ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
    /**
     * Backing list for lvmain2, rebuilt from the pname1..specalist1 arrays when the second
     * response arrives.
     */
    ArrayList<anotherapdview> products1= new ArrayList<anotherapdview>();
    String docotrid,doctorname;
    Typeface tf;
    String fontPath = "fonts/Smoolthan Bold.otf";
    /**
     * Parallel arrays for the first response, each sized to its row count, so index i in every
     * array describes the same row; pid and repnameby only ever hold empty strings.
     */
    String[] pname, pid, hospitalname, repnameby, mobilear, locaddress, specalist;
    /**
     * Same layout for the second response; only hospitalname1, mobilear1 and specalist1 get real
     * values and the rest are filled with empty strings.
     */
    String[] pname1, pid1, hospitalname1, repnameby1, mobilear1, locaddress1, specalist1;
    /**
     * mystring is the base URL both request paths are appended to; rcpaid starts at "0" and is
     * replaced while the first response is parsed.
     */
    String urlJsonArry1, jsonResponse, mystring,flaotingval="",feedback="",finalpincode,rcpaid="0";
    String rcpadateandtime;
    /**
     * totallength1 is written by both responses and read by both ShowAllContent loops, so each
     * loop depends on being run before the other response overwrites it.
     */
    int totallength1,mLastFirstVisibleItem=0;
    ProgressDialog mProgressDialog;
    Button send;
    TextView flaortinf,textView1,feedbackteext,competheading;
    Animation slideUp;
    boolean mIsScrollingUp;
    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.viewrcpareportpe);
        // Loaded once and applied to the headings, the toasts and every row in lvMain.
        tf = Typeface.createFromAsset(getAssets(), fontPath);
        mystring=getResources().getString(R.string.linkfo);
        send=(Button)findViewById(R.id.send);
        flaortinf=(TextView)findViewById(R.id.flaortinf);
        textView1=(TextView)findViewById(R.id.textView1);
        feedbackteext=(TextView)findViewById(R.id.feedback);
        competheading=(TextView)findViewById(R.id.competheading);
        lvMain = (ListView) findViewById(R.id.lvMain);
        lvmain2=(ListView)findViewById(R.id.lvMain2);
        slideUp = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_up);
        competheading.setTypeface(tf);
        feedbackteext.setTypeface(tf);
        flaortinf.setTypeface(tf);
        textView1.setTypeface(tf);
        // The layout's heading is replaced with a fixed label here.
        textView1.setText("RCPA");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves rcpaid under "rcpaa" before starting viewrcpareportpage2; commit writes
                // synchronously, so the value is stored before the next activity starts. A press
                // before the first response arrives stores the initial "0".
                SharedPreferences.Editor editor=getApplicationContext().getSharedPreferences("rcpaa",MODE_PRIVATE).edit();
                editor.putString("rcpaid",""+rcpaid);
                editor.commit();
                Intent startNewActivityOpen = new Intent(viewrcpareport.this, viewrcpareportpage2.class);
                startActivity(startNewActivityOpen);
            }
        });
        // The whole load chain starts here; nothing is fetched again unless the activity is
        // recreated.
        new approveddoctor().execute("");
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would outlive its window, so it is
        // closed first; the null check covers a destroy before any task has run.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }
    /**
     * Fetches the first list. doInBackground only queues a Volley request and returns null at
     * once, and Volley delivers the listeners on the main thread, so they update views directly.
     * Every path in the listeners dismisses the dialog shown by onPreExecute.
     */
    class approveddoctor extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(viewrcpareport.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
        protected String doInBackground(String... args) {
            // Both ids come from "newdoctorsend" preferences, and a missing key falls back to "0",
            // which is sent unchanged.
            SharedPreferences preferences=getApplicationContext().getSharedPreferences("newdoctorsend",MODE_PRIVATE);
            String doctorId= preferences.getString("doctorid", "0");
            String wpId=preferences.getString("wpid","0");
            // With doctorid "12" and wpid "7" this becomes mystring +
            // "viewrcpareportforchemist.php?dc_id=12&wp_id=7"; the values are concatenated as they
            // are.
            urlJsonArry1 = mystring+"viewrcpareportforchemist.php?dc_id="+doctorId+"&wp_id="+wpId;
            try {
                JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                try {
                                    jsonResponse = "";
                                    // The arrays are reallocated for each response, so their
                                    // length always equals the row count of the latest reply.
                                    totallength1 = response.length();
                                    pid = new String[totallength1];
                                    pname = new String[totallength1];
                                    hospitalname = new String[totallength1];
                                    repnameby = new String[totallength1];
                                    mobilear = new String[totallength1];
                                    locaddress = new String[totallength1];
                                    specalist = new String[totallength1];
                                    for (int i = 0; i < response.length(); i++) {
                                        // Each element must be a JSON object with every key read
                                        // below, or the cast or getString throws and the whole
                                        // response goes to the catch block.
                                        JSONObject person = (JSONObject) response.get(i);
                                        String technique = person.getString("theraphy");
                                        String company= person.getString("company_name");
                                        // rcpaid, flaotingval, feedback and rcpadateandtime are
                                        // overwritten on every row, so after the loop they hold
                                        // the last row's values; with three rows whose rcpa_id
                                        // values are 4, 9 and 11, rcpaid ends as "11".
                                        rcpaid = person.getString("rcpa_id");
                                        flaotingval = person.getString("pat_floatng");
                                        feedback = person.getString("feedback");
                                        // Builds a two-line string, e.g. c_date "01-02" and c_time
                                        // "10:30" give "Reported date:01-02" and "Reported
                                        // time:10:30" on separate lines.
                                        rcpadateandtime = "Reported date:"+person.getString("c_date")+"\nReported time:"+person.getString("c_time");
                                        String designation = person.getString("composition");
                                        String speclz = person.getString("brand_name");
                                        String hqty = person.getString("qty");
                                        // Column mapping for one row: theraphy goes to pname, qty
                                        // to hospitalname, composition to locaddress, company_name
                                        // to mobilear and brand_name to specalist.
                                        pname[i] = technique;
                                        pid[i] = "";
                                        hospitalname[i] = hqty;
                                        repnameby[i] ="";
                                        locaddress[i] =designation;
                                        mobilear[i] = company;
                                        specalist[i] = speclz;
                                    }
                                    // An empty array shows the toast and closes the dialog without
                                    // calling ShowAllContent, so lvMain keeps whatever adapter it
                                    // had and inputproduct never runs.
                                    if(totallength1==0) {
                                        Context context = getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                        TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                                        textView.setText("No recent report...");
                                        textView.setTypeface(tf);
                                        textView.setTextColor(Color.WHITE);
                                        Toast customtoast = new Toast(context);
                                        customtoast.setView(customToastroot);
                                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                        customtoast.setDuration(1000);
                                        customtoast.show();
                                        mProgressDialog.dismiss();
                                    }
                                    else
                                        ShowAllContent();
                                }catch (JSONException e) {
                                    // Reached when any row fails to parse; the partly filled
                                    // arrays are never shown, and the user sees the same message
                                    // as for a network failure.
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                    TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                                    textView.setText("Problem with internet...");
                                    textView.setTypeface(tf);
                                    textView.setTextColor(Color.WHITE);
                                    Toast customtoast = new Toast(context);
                                    customtoast.setView(customToastroot);
                                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                    customtoast.setDuration(1000);
                                    customtoast.show();
                                    mProgressDialog.dismiss();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley calls this for network, timeout and HTTP error responses; it only
                        // informs the user and closes the dialog, with no retry.
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                        TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                        textView.setText("Problem with internet...");
                        textView.setTypeface(tf);
                        textView.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(1000);
                        customtoast.show();
                        mProgressDialog.dismiss();
                    }
                });
                // The request runs on the shared AppController queue after doInBackground has
                // already returned.
                AppController.getInstance().addToRequestQueue(req);
            } catch (Exception ex) {
                // Only exceptions thrown while building or queueing the request land here; request
                // failures arrive in onErrorResponse.
                System.out.println("Exception : " + ex.getMessage());
            }
            return null;
        }
        private void ShowAllContent(){
            // The first dialog must be dismissed before execute, because inputproduct's
            // onPreExecute runs synchronously inside execute and replaces mProgressDialog with a
            // new dialog; dismissing afterwards would close the new one and leave this one on
            // screen.
            mProgressDialog.dismiss();
            // This uses the rcpaid just parsed. The second response cannot be delivered until this
            // main-thread method returns, so the loop below still reads the first response's
            // totallength1.
            new inputproduct().execute("");
            flaortinf.setText("Average patients per visit:"+flaotingval);
            feedbackteext.setText("Feedback:"+feedback);
            // The last row's date and time are saved under "rcpadateandtime" and "dattime" so they
            // can be read outside this activity.
            SharedPreferences.Editor editor=getApplicationContext().getSharedPreferences("rcpadateandtime",MODE_PRIVATE).edit();
            editor.putString("dattime",rcpadateandtime);
            editor.commit();
            products.clear();
            for(int i=0;i<totallength1;i++){
                // The ""+ concatenation turns a null array slot into the text "null"; every row
                // gets the launcher icon and starts unchecked.
                products.add(new managerdoctorapprovalProduct(""+pname[i],""+pid[i],""+hospitalname[i],
                        ""+mobilear[i],""+repnameby[i],""+locaddress[i],""+specalist[i],R.drawable.ic_launcher, false));
            }
            // A new adapter is built on every load rather than reusing the old one; it shares the
            // products list.
            boxAdapter = new doctorapprovalListAdapter(viewrcpareport.this, products);
            boxAdapter.notifyDataSetChanged();
            lvMain.setAdapter(boxAdapter);
        }
    }
    /**
     * Fetches the second list, driven only by rcpaid, and binds it to lvmain2; it follows the same
     * queue-then-callback pattern as approveddoctor.
     */
    class inputproduct extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(viewrcpareport.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
        protected String doInBackground(String... args) {
            // With rcpaid "45" the URL ends in "?wp_id=45"; this relies on approveddoctor having
            // set rcpaid before this task was started.
            urlJsonArry1 = mystring+"msticcreteiruve.php?wp_id="+rcpaid;
            try {
                JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                try {
                                    jsonResponse = "";
                                    // This overwrites the row count that approveddoctor also uses;
                                    // its own ShowAllContent reads the new value.
                                    totallength1 = response.length();
                                    pid1 = new String[totallength1];
                                    pname1 = new String[totallength1];
                                    hospitalname1 = new String[totallength1];
                                    repnameby1 = new String[totallength1];
                                    mobilear1 = new String[totallength1];
                                    locaddress1 = new String[totallength1];
                                    specalist1 = new String[totallength1];
                                    for (int i = 0; i < response.length(); i++) {
                                        JSONObject person = (JSONObject) response.get(i);
                                        // Column mapping for one row: ic_company goes to
                                        // mobilear1, ic_brand to specalist1 and ic_input to
                                        // hospitalname1; the other four arrays get empty strings.
                                        String technique = person.getString("ic_company");
                                        String company= person.getString("ic_brand");
                                        String qt=person.getString("ic_input");
                                        pname1[i] = "";
                                        pid1[i] = "";
                                        hospitalname1[i] = qt;
                                        repnameby1[i] ="";
                                        locaddress1[i] ="";
                                        mobilear1[i] = technique;
                                        specalist1[i] = company;
                                    }
                                    // With no rows lvmain2 gets no adapter; lvMain and the header
                                    // text set by the first task stay as they are.
                                    if(totallength1==0) {
                                        Context context = getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                        TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                                        textView.setText("No recent report...");
                                        textView.setTypeface(tf);
                                        textView.setTextColor(Color.WHITE);
                                        Toast customtoast = new Toast(context);
                                        customtoast.setView(customToastroot);
                                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                        customtoast.setDuration(1000);
                                        customtoast.show();
                                        mProgressDialog.dismiss();
                                    }
                                    else
                                        ShowAllContent();
                                }catch (JSONException e) {
                                    // A bad element in the second response leaves lvmain2 empty,
                                    // while the first list is already on screen.
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                    TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                                    textView.setText("Problem with internet...");
                                    textView.setTypeface(tf);
                                    textView.setTextColor(Color.WHITE);
                                    Toast customtoast = new Toast(context);
                                    customtoast.setView(customToastroot);
                                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                    customtoast.setDuration(1000);
                                    customtoast.show();
                                    mProgressDialog.dismiss();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                        TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                        textView.setText("Problem with internet...");
                        textView.setTypeface(tf);
                        textView.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(1000);
                        customtoast.show();
                        mProgressDialog.dismiss();
                    }
                });
                AppController.getInstance().addToRequestQueue(req);
            } catch (Exception ex) {
                System.out.println("Exception : " + ex.getMessage());
            }
            return null;
        }
        private void ShowAllContent(){
            // This closes the dialog created by this task's onPreExecute, which ShowAllContent of
            // approveddoctor had left showing.
            mProgressDialog.dismiss();
            products1.clear();
            for(int i=0;i<totallength1;i++){
                products1.add(new anotherapdview(""+pname1[i],""+pid1[i],""+hospitalname1[i],
                        ""+mobilear1[i],""+repnameby1[i],""+locaddress1[i],""+specalist1[i],R.drawable.ic_launcher, false));
            }
            // A fresh adapter over products1 is attached each time the second response is shown.
            newadpterforrcpa boxAdapter1 = new newadpterforrcpa(viewrcpareport.this, products1);
            boxAdapter1.notifyDataSetChanged();
            lvmain2.setAdapter(boxAdapter1);
        }
    }
    /**
     * Binds managerdoctorapprovalProduct rows into the viewrcpaadapetr layout and records each
     * row's checkbox state in the row object.
     */
    public class doctorapprovalListAdapter extends BaseAdapter {
        Context ctx;
        LayoutInflater lInflater;
        ArrayList<managerdoctorapprovalProduct> objects;
        doctorapprovalListAdapter(Context context, ArrayList<managerdoctorapprovalProduct> products) {
            ctx = context;
            // The adapter keeps the caller's list rather than a copy, so clearing and refilling
            // products changes what it shows.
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
            // Ids are just positions, so they are not stable across reloads of the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is reused when the list supplies one; every field is set again below, so
            // no text from the row it showed before remains.
            View view=convertView;
            if (view == null) {
                view = lInflater.inflate(R.layout.viewrcpaadapetr, parent, false);
            }
            // Seven fields fill the seven text views, and the brand, qty and company views only
            // get the font, keeping the layout's own text.
            managerdoctorapprovalProduct p = getProduct(position);
            ((TextView) view.findViewById(R.id.tvDescr)).setText(""+ p.name);
            ((TextView) view.findViewById(R.id.tvPrice)).setText(""+ p.price);
            ((TextView) view.findViewById(R.id.hospitalname)).setText(""+ p.hname);
            ((TextView) view.findViewById(R.id.mobilenoo)).setText(""+ p.mobileno);
            ((TextView) view.findViewById(R.id.repname)).setText(""+ p.repname);
            ((TextView) view.findViewById(R.id.docaddress)).setText(""+ p.docaddress);
            ((TextView) view.findViewById(R.id.specilist)).setText(""+p.specialist);
            ((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.brand)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.qty)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.company)).setTypeface(tf);
            // The order matters: the listener and the new position tag are set before setChecked,
            // so when a recycled checkbox changes state the listener writes p.box back into the
            // current row and not into the row the view showed before.
            CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
            cbBuy.setOnCheckedChangeListener(myCheckChangList);
            cbBuy.setTag(position);
            cbBuy.setChecked(p.box);
            return view;
        }
        managerdoctorapprovalProduct getProduct(int position) {
            return ((managerdoctorapprovalProduct) getItem(position));
        }
        /**
         * Returns the checked rows in list order; the result is empty when nothing is checked, and
         * it is a new list each call.
         */
        ArrayList<managerdoctorapprovalProduct> getBox() {
            ArrayList<managerdoctorapprovalProduct> box = new ArrayList<managerdoctorapprovalProduct>();
            for (managerdoctorapprovalProduct p : objects) {
                if (p.box)
                    box.add(p);
            }
            return box;
        }
        /**
         * One listener is shared by every row; it finds the row through the Integer position tag
         * set in getView, so a checkbox without that tag would make the cast fail.
         */
        CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                getProduct((Integer) buttonView.getTag()).box = isChecked;
            }
        };
    }
}
