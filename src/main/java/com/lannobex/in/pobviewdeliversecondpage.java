/*
 * Shows the product lines and payment terms of one purchase order, found by the bill number held
 * in the pobdetails preferences, and lets the user confirm the order through a Yes/No dialog.
 * onCreate starts inputproduct, whose success path fills the list and then starts stockistretrieve
 * to label the stockist; the send button opens the dialog, and Yes runs insertrep, which posts the
 * bill number and closes the screen on success. Each task's background step only enqueues a Volley
 * request, so every result and error is handled in Volley listeners on the main thread. All three
 * tasks share the single mProgressDialog field and the base URL in mystring.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Full-screen activity holding the order detail screen; the nested tasks and the adapter reach its
 * views, typeface and fields directly as inner classes.
 */
public class pobviewdeliversecondpage extends Activity {

    TextView stockistnamee;
    TextView flaortinf;
    ProgressDialog mProgressDialog;
    /**
     * Last URL built by a fetch task; inputproduct and stockistretrieve both overwrite it, so it
     * holds whichever was built most recently.
     */
    String urlJsonArry1;
    TextView textView1;
    Button send;
    /**
     * Base address of the server, read from a string resource; endpoint names are appended to it
     * with no separator in between.
     */
    String mystring;
    String[] pid, pname, repnameby, hospitalname, mobilear, locaddress, specalist;
    /**
     * Parallel arrays filled by inputproduct, one slot per order row, all sized to totallength1;
     * index i in each refers to the same row.
     */
    String[] pid1, pname1, repnameby1, hospitalname1, mobilear1, locaddress1, specalist1;
    String doctorname;

    /**
     * Row count of the last order response, used both to size the arrays and to bound the loop
     * that builds list items.
     */
    int totallength1;

    String docotrid;
    String rcpadateandtime;
    String finalpincode;
    TextView paymentterms;
    TextView paymenttermscontent;
    TextView competheading;
    /**
     * Payment terms text shown under the list; each order row overwrites it, so the last row's
     * value wins.
     */
    String stringpayment;
    /**
     * Stockist name from the last row of the stockist response, or a fixed fallback when that
     * response is empty.
     */
    String stockistname;
    LinearLayout button1;

    Animation slideUp;
    boolean mIsScrollingUp;
    int mLastFirstVisibleItem = 0;

    Typeface tf;

    String fontPath = "fonts/Smoolthan Bold.otf";
    String jsonResponse;
    String flaotingval = "";
    String feedback = "";

    ListView lvmain2;
    /**
     * Backing list for doctorapprovalListAdapter; the adapter keeps this reference rather than a
     * copy of the list.
     */
    ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();

    /**
     * Rows shown in lvmain2, rebuilt from the parallel arrays each time inputproduct succeeds.
     */
    ArrayList<anotherapdview> products1 = new ArrayList<anotherapdview>();

    doctorapprovalListAdapter boxAdapter;

    /**
     * Sets up the window and views, wires the confirm button, then starts the order fetch; the
     * stockist fetch is started later, only after the order fetch succeeds.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(
                R.anim.move_left_in_activity,
                R.anim.move_left_out_activity);
        setContentView(R.layout.pobviewscpage);
        // Because endpoint names are appended directly, this resource must already end with the
        // path separator, e.g. base + "updatepobapproval.php".
        mystring = getResources().getString(R.string.linkfo);
        // The custom typeface is loaded once here and reused by every label, dialog, toast and
        // list row below.
        tf = Typeface.createFromAsset(getAssets(), fontPath);

        send = (Button) findViewById(R.id.send);
        stockistnamee = (TextView) findViewById(R.id.stockistname);

        flaortinf = (TextView) findViewById(R.id.flaortinf);
        textView1 = (TextView) findViewById(R.id.textView1);
        paymentterms = (TextView) findViewById(R.id.paymentterms);
        paymenttermscontent = (TextView) findViewById(R.id.paymenttermscontent);
        paymenttermscontent.setTypeface(tf);
        paymentterms.setTypeface(tf);
        competheading = (TextView) findViewById(R.id.competheading);
        stockistnamee.setTypeface(tf);
        button1 = (LinearLayout) findViewById(R.id.button1);

        lvmain2 = (ListView) findViewById(R.id.lvMain2);

        slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);

        competheading.setTypeface(tf);
        flaortinf.setTypeface(tf);
        textView1.setTypeface(tf);

        // The doctor name and bill number come from this preferences file; when a key is missing
        // the default "0" is shown, e.g. "DR:0".
        SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences("pobdetails", Context.MODE_PRIVATE);

        textView1.setText("DR:" + sharedpreferences.getString("pobdrname", "0"));

        button1.setVisibility(View.VISIBLE);

        // The confirm button does not post anything itself; it only opens a dialog, and the
        // request is sent from the dialog's Yes button.
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog viewdialog1 = new Dialog(pobviewdeliversecondpage.this);
                viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                viewdialog1.setContentView(R.layout.confirmationbox);
                // The dialog cannot be dismissed by back or an outside touch, so the user must
                // choose Yes or No explicitly.
                viewdialog1.setCancelable(false);
                viewdialog1.setCanceledOnTouchOutside(false);

                TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
                heading.setTypeface(tf);
                heading.setText("CONFIRMATION");

                TextView title = (TextView) viewdialog1.findViewById(R.id.title);
                heading.setTypeface(tf);
                title.setText("Want to approve this POB?");

                title.setTypeface(tf);
                Button ok = (Button) viewdialog1.findViewById(R.id.ok);
                ok.setTypeface(tf);

                Button close = (Button) viewdialog1.findViewById(R.id.close);
                close.setTypeface(tf);
                close.setText("No");
                ok.setText("Yes");

                close.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        viewdialog1.dismiss();
                    }
                });
                // Yes starts insertrep before dismissing; insertrep's own progress dialog then
                // covers the screen until the server answers.
                ok.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        new insertrep().execute("");
                        viewdialog1.dismiss();
                    }
                });
                viewdialog1.show();
            }
        });


        // Starting the order fetch here shows a blocking progress dialog over the screen while the
        // first request runs.
        new inputproduct().execute("");

        // The PO label reads the same bill number that every request sends to the server, so the
        // screen and the requests refer to the same order.
        flaortinf.setText("PO NUMBER:" + sharedpreferences.getString("pobbillno", "0"));

    }

    @Override
    protected void onDestroy() {
        // A progress dialog still showing when the activity is destroyed would leak its window, so
        // it is dismissed here first.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Fetches the stockist for the current bill number and writes it into the stockist label;
     * started only from inputproduct's success path.
     */
    class stockistretrieve extends AsyncTask<String, String, String> {
        /**
         * Runs on the calling thread during execute(), so a new dialog replaces the shared
         * mProgressDialog reference before the request is sent.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(pobviewdeliversecondpage.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(0);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {

            SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences("pobdetails", Context.MODE_PRIVATE);

            // With a stored bill number of "42", the GET address becomes base +
            // "retrievestockistid.php?billno=42".
            urlJsonArry1 = mystring + "retrievestockistid.php?billno=" + sharedpreferences.getString("pobbillno", "0");
            try {
                // JsonArrayRequest with no method argument sends a GET and expects a JSON array
                // body; a non-array body arrives through the error listener instead.
                JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                try {
                                    jsonResponse = "";
                                    // Every row overwrites stockistname, so with three rows only
                                    // the third row's stockist_name is kept.
                                    for (int i = 0; i < response.length(); i++) {

                                        JSONObject person = (JSONObject) response
                                                .get(i);

                                        stockistname = person.getString("stockist_name");
                                    }
                                    // An empty array leaves no name from the loop, so the fixed
                                    // fallback name is set before the label is filled.
                                    if(response.length()==0)
                                    {
                                        stockistname="ACME";
                                        ShowAllContent();
                                    }
                                    else
                                    {
                                        ShowAllContent();
                                    }

                                } catch (JSONException e) {
                                    // A row that is not an object or lacks stock_name-style fields
                                    // throws here; the user sees a connection message and the
                                    // dialog is closed.
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                    TextView text6 = (TextView) customToastroot.findViewById(R.id.textView1);
                                    text6.setText("Problem with internet...");
                                    text6.setTypeface(tf);
                                    text6.setTextColor(Color.WHITE);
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
                        TextView text6 = (TextView) customToastroot.findViewById(R.id.textView1);
                        text6.setText("Problem with internet...");
                        text6.setTypeface(tf);
                        text6.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(1000);
                        customtoast.show();
                        // Dismissing here keeps the non-cancelable dialog from blocking the screen
                        // after a failed request.
                        mProgressDialog.dismiss();
                    }
                });
                // Adding request to volley request queue
                AppController.getInstance().addToRequestQueue(req);
            } catch (Exception e) {
                // Only exceptions raised while building or enqueueing the request land here;
                // failures of the request itself go to the listeners.
                System.out.println("Exception : " + e.getMessage());
            }
            // The return value is unused; the task's real outcome is delivered later through the
            // Volley listeners, not through onPostExecute.
            return null;
        }

        /**
         * Called on the main thread from the response listener; closes the dialog and prefixes the
         * label, e.g. "STOCKIST-" plus the name.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            stockistnamee.setText("STOCKIST-" + stockistname);
        }
    }

    /**
     * Fetches the order's product lines for the stored bill number, fills the parallel arrays and
     * payment terms, then builds the list and chains the stockist fetch.
     */
    class inputproduct extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(pobviewdeliversecondpage.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(0);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {

            SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences("pobdetails", Context.MODE_PRIVATE);


            // With a stored bill number of "42", the GET address becomes base +
            // "pobpeningviewforpage2.php?billno=42".
            urlJsonArry1 = mystring + "pobpeningviewforpage2.php?billno=" + sharedpreferences.getString("pobbillno", "0");
            try {
                JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                try {
                                    jsonResponse = "";
                                    // The arrays are reallocated to the response size on every
                                    // call, so stale rows from an earlier response never remain.
                                    totallength1 = response.length();
                                    pid1 = new String[totallength1];
                                    pname1 = new String[totallength1];
                                    hospitalname1 = new String[totallength1];
                                    repnameby1 = new String[totallength1];
                                    mobilear1 = new String[totallength1];
                                    locaddress1 = new String[totallength1];
                                    specalist1 = new String[totallength1];
                                    for (int i = 0; i < response.length(); i++) {

                                        JSONObject person = (JSONObject) response
                                                .get(i);

                                        // Each row must carry pob_free_qty, pro_name,
                                        // pob_product_qty and paymentterms; any missing key throws
                                        // JSONException and aborts the whole response.
                                        String ax = person.getString("pob_free_qty");
                                        String ax2 = person.getString("pro_name");
                                        String ax4 = person.getString("pob_product_qty");

                                        // Terms shorter than two characters count as absent: an
                                        // empty string or "7" gives the default message, while "30
                                        // days" is shown as sent.
                                        if(person.getString("paymentterms").length()<2)
                                        {
                                            stringpayment="No payment terms mentioned.";
                                        }
                                        else
                                        {
                                            stringpayment=person.getString("paymentterms");
                                        }

                                        // Only three array slots carry data: the product quantity,
                                        // the free quantity and the product name; the rest are set
                                        // to empty strings.
                                        pname1[i] = "";
                                        pid1[i] = "";
                                        hospitalname1[i] = ax4;
                                        repnameby1[i] = "";
                                        locaddress1[i] = "";
                                        mobilear1[i] = ax;
                                        specalist1[i] = ax2;
                                    }
                                    // An empty order shows a "no report" toast and closes the
                                    // dialog without building a list or starting the stockist
                                    // fetch.
                                    if (totallength1 == 0) {
                                        Context context = getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                        TextView text6 = (TextView) customToastroot.findViewById(R.id.textView1);
                                        text6.setText("No recent report...");
                                        text6.setTypeface(tf);
                                        text6.setTextColor(Color.WHITE);
                                        Toast customtoast = new Toast(context);
                                        customtoast.setView(customToastroot);
                                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                        customtoast.setDuration(1000);
                                        customtoast.show();
                                        mProgressDialog.dismiss();
                                    } else {
                                        ShowAllContent();
                                    }
                                } catch (JSONException e) {
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                    TextView text6 = (TextView) customToastroot.findViewById(R.id.textView1);
                                    text6.setText("Problem with internet...");
                                    text6.setTypeface(tf);
                                    text6.setTextColor(Color.WHITE);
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
                        TextView text6 = (TextView) customToastroot.findViewById(R.id.textView1);
                        text6.setText("Problem with internet...");
                        text6.setTypeface(tf);
                        text6.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(1000);
                        customtoast.show();
                        mProgressDialog.dismiss();
                    }
                });
                // Adding request to volley request queue
                AppController.getInstance().addToRequestQueue(req);
            } catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());
            }
            return null;
        }

        private void ShowAllContent() {
            // The dialog must be closed before stockistretrieve starts, because that task's
            // onPreExecute reassigns mProgressDialog and this dialog could no longer be reached
            // afterwards.
            mProgressDialog.dismiss();
            paymenttermscontent.setText(stringpayment);
            // Started here rather than in onCreate so the two fetches run one after another and
            // never show two progress dialogs at once.
            new stockistretrieve().execute("");
            // Clearing first means a repeated success does not append duplicate rows to the list.
            products1.clear();
            // Each array value is concatenated with "" and passed in position order; with
            // totallength1 of 2 this adds exactly two items.
            for (int i = 0; i < totallength1; i++) {
                products1.add(new anotherapdview(""
                        + pname1[i], "" + pid1[i], ""
                        + hospitalname1[i], "" + mobilear1[i], ""
                        + repnameby1[i], "" + locaddress1[i], "" + specalist1[i], R.drawable.ic_launcher, false));
            }
            // A fresh adapter is built over products1 on every success and replaces the previous
            // one on the list view.
            newadpterforrcpa boxAdapter1 = new newadpterforrcpa(pobviewdeliversecondpage.this, products1);
            boxAdapter1.notifyDataSetChanged();
            lvmain2.setAdapter(boxAdapter1);

        }
    }

    /**
     * Sends the stored bill number to the approval endpoint as a POST; on success it shows a
     * confirmation toast and closes the activity.
     */
    class insertrep extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(pobviewdeliversecondpage.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(0);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            // update() only enqueues the request and returns at once, so the progress dialog stays
            // up until one of the listeners runs.
            update();
            return null;
        }

        private void update() {
            // StringRequest with POST sends the map from getParams as a form-encoded body.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, mystring + "updatepobapproval.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // The response body is not inspected; any successful HTTP reply leads
                            // to the success message and the activity closing.
                            ShowAllContent();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Context context = getApplicationContext();
                    LayoutInflater inflater = getLayoutInflater();
                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                    TextView text6 = (TextView) customToastroot.findViewById(R.id.textView1);
                    text6.setText("Problem with internet...");
                    text6.setTypeface(tf);
                    text6.setTextColor(Color.WHITE);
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
                    // The map is built when Volley asks for the body, so it reads the bill number
                    // stored at that moment, defaulting to "0".
                    Map<String, String> params = new HashMap<String, String>();
                    SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences("pobdetails", Context.MODE_PRIVATE);
                    params.put("billno", "" + sharedpreferences.getString("pobbillno", "0"));

                    return params;
                }

            };
            AppController.getInstance().addToRequestQueue(stringRequest);
        }

        /**
         * Dismisses the dialog before finish() so it is closed before the activity goes away, then
         * shows the delivered message.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
            TextView text6 = (TextView) customToastroot.findViewById(R.id.textView1);
            text6.setText("Product delivered successfully...");
            text6.setTypeface(tf);
            text6.setTextColor(Color.WHITE);
            Toast customtoast = new Toast(context);
            customtoast.setView(customToastroot);
            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
            customtoast.setDuration(1000);
            customtoast.show();
            // Closing the activity returns the user to the previous screen once the update is
            // reported done.
            finish();
        }
    }

    /**
     * List adapter over managerdoctorapprovalProduct items that shows seven text fields per row
     * and a checkbox bound to each item's box flag.
     */
    public class doctorapprovalListAdapter extends BaseAdapter {

        Context ctx;
        LayoutInflater lInflater;
        ArrayList<managerdoctorapprovalProduct> objects;

        /**
         * Keeps the caller's list reference, so items added to or removed from that list change
         * what the adapter reports after notifyDataSetChanged.
         */
        doctorapprovalListAdapter(Context context, ArrayList<managerdoctorapprovalProduct> products) {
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

        // элемент по позиции
        @Override
        public Object getItem(int position) {
            return objects.get(position);
        }

        // id по позиции
        @Override
        public long getItemId(int position) {
            // Positions double as ids, so ids are only stable while the list order does not
            // change.
            return position;
        }

        // пункт списка
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // используем созданные, но не используемые view
            View view = convertView;
            // A recycled row is reused as is; every field and the checkbox are rewritten below, so
            // no data from the earlier item stays visible.
            if (view == null) {
                view = lInflater.inflate(R.layout.pobviewsecondpageadapter, parent,
                        false);
            }

            // getItem casts to the item type, so the backing list must contain only
            // managerdoctorapprovalProduct objects.
            managerdoctorapprovalProduct p = getProduct(position);

            // заполняем View в пункте списка данными из товаров
            ((TextView) view.findViewById(R.id.tvDescr)).setText("" + p.name);
            ((TextView) view.findViewById(R.id.tvPrice)).setText("" + p.price);
            ((TextView) view.findViewById(R.id.hospitalname)).setText(""
                    + p.hname);

            ((TextView) view.findViewById(R.id.mobilenoo)).setText(""
                    + p.mobileno);
            ((TextView) view.findViewById(R.id.repname)).setText(""
                    + p.repname);

            ((TextView) view.findViewById(R.id.docaddress)).setText(""
                    + p.docaddress);

            ((TextView) view.findViewById(R.id.specilist)).setText(""
                    + p.specialist);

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

            // The listener and the position tag are set before setChecked, so the change callback
            // fired by setChecked writes the item's own value back to the right item, not to the
            // item the recycled row showed before.
            CheckBox cbBox = (CheckBox) view.findViewById(R.id.cbBox);
            // присваиваем чекбоксу обработчик

            cbBox.setOnCheckedChangeListener(myCheckChangList);
            // пишем позицию
            cbBox.setTag(position);
            // заполняем данными из товаров: в корзине или нет
            cbBox.setChecked(p.box);

            return view;
        }

        /**
         * Thin cast over getItem; an out-of-range position throws IndexOutOfBoundsException from
         * the list.
         */
        managerdoctorapprovalProduct getProduct(int position) {
            return ((managerdoctorapprovalProduct) getItem(position));
        }

        // содержимое корзины
        ArrayList<managerdoctorapprovalProduct> getBox() {
            // Returns a new list of the items whose box flag is true, in backing-list order; an
            // empty backing list gives an empty result.
            ArrayList<managerdoctorapprovalProduct> box = new ArrayList<managerdoctorapprovalProduct>();
            for (managerdoctorapprovalProduct p : objects) {
                // если в корзине
                if (p.box)
                    box.add(p);
            }
            return box;
        }

        // обработчик для чекбоксов
        OnCheckedChangeListener myCheckChangList = new OnCheckedChangeListener() {
            // The tag holds the row's position as an Integer, so each toggle updates the item
            // currently shown in that row.
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // меняем данные товара (в корзине или нет)
                getProduct((Integer) buttonView.getTag()).box = isChecked;

            }
        };
    }
}
