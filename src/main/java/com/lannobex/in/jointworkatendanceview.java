/*
 * Loads a list of joint-work doctor entries for one rep and reported date, shows them as a
 * checkable list, and posts the checked entries back to the server. onCreate starts
 * approveddoctor, which builds its query from two SharedPreferences files and enqueues a Volley
 * request. The response fills parallel arrays, and ShowAllContent turns them into products behind
 * doctorapprovalListAdapter. Pressing done joins the price values of the checked products into
 * finalpincode, then starts insertrep, which POSTs that string as "pid" and closes the screen on
 * success. Every task reuses the single mProgressDialog field, and each callback dismisses
 * whichever dialog was created last.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class jointworkatendanceview extends Activity {
    /**
     * Shared by all three tasks; each onPreExecute replaces it with a new dialog, and the Volley
     * callbacks dismiss it.
     */
    ProgressDialog mProgressDialog;
    String urlJsonArry1;
    LinearLayout doctorapproveapp;
    String[] specalist;
    /**
     * Comma-joined price values of the checked rows. The done button sets it before starting
     * insertrep, and the request's getParams reads it when the POST body is built.
     */
    String finalpincode;
    /**
     * Rows behind the list. The adapter keeps this same list object, so clearing and refilling it
     * in ShowAllContent changes what the adapter shows.
     */
    ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();

    /**
     * Parallel arrays: for the same index they describe the same JSON element, and all have
     * totallength1 entries after a successful parse.
     */
    String[] pname, mobilear, pid, hospitalname, locaddress, repnameby;
    String jsonResponse;
    TextView textView1;
    String mystring;
    doctorapprovalListAdapter boxAdapter;
    ListView lvMain;
    Button done;
    /**
     * Row count of the last JSON response, which ShowAllContent uses as its loop bound.
     */
    int totallength1, mLastFirstVisibleItem = 0;
    Animation slideUp;
    boolean mIsScrollingUp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.jointdocotrlistattendnace);
        // Base URL that every request appends its script name to.
        mystring = getResources().getString(R.string.linkfo);
        // fontPath is an instance field initializer, so it is already set when onCreate runs, even
        // though it is declared further down.
        tf = Typeface.createFromAsset(jointworkatendanceview.this.getAssets(), fontPath);
        doctorapproveapp = (LinearLayout) findViewById(R.id.corrctapp);
        textView1 = (TextView) findViewById(R.id.textView1);
        done = (Button) findViewById(R.id.done);
        lvMain = (ListView) findViewById(R.id.lvMain);
        slideUp = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_up);
        textView1.setTypeface(tf);
        // Fetching starts at once; the list stays empty until the Volley response arrives on the
        // main thread.
        new approveddoctor().execute("");
        done.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // If done is pressed before the list has loaded, boxAdapter is still null and an
                // empty list stands in, which leads to the "select" toast.
                ArrayList<managerdoctorapprovalProduct> box = boxAdapter != null ? boxAdapter.getBox() : new ArrayList<managerdoctorapprovalProduct>();
                String pincode = "";
                for (managerdoctorapprovalProduct p : box) {
                    if (p.box) {
                        // Builds a string with a leading comma. For example, checked rows with
                        // price "12" and "40" give ",12,40".
                        pincode = pincode + "," + p.price;
                    }
                }
                // A comma is present only if at least one row was checked, because each checked
                // row adds one.
                if (pincode.contains(",")) {
                    // Drops the leading comma, so ",12,40" becomes "12,40". With one row, ",12"
                    // becomes "12".
                    finalpincode = pincode.substring(1, pincode.length());
                    new insertrep().execute("");
                } else {
                    Context context = getApplicationContext();
                    LayoutInflater inflater = getLayoutInflater();
                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                    TextView textview = (TextView) customToastroot.findViewById(R.id.textView1);
                    textview.setText("Please select your doctors...");
                    textview.setTypeface(tf);
                    textview.setTextSize(14);
                    textview.setTextColor(Color.WHITE);
                    Toast customtoast = new Toast(context);
                    customtoast.setView(customToastroot);
                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                    customtoast.setDuration(1000);
                    customtoast.show();
                }

            }
        });
    }

    /**
     * Sends finalpincode to approveattendanceforrep.php. On success it shows a toast and closes
     * the activity; on error it shows a toast and stays open.
     */
    class insertrep extends AsyncTask<String, String, String> {
        /**
         * Before starting background thread
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(jointworkatendanceview.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... usernameandpass) {
            // Only enqueues the request. The task then ends at once, while the dialog stays up
            // until a Volley callback dismisses it.
            update();
            return null;
        }

        private void update() {

            // A POST whose form body comes from getParams below. Volley delivers both callbacks on
            // the main thread, so they can touch views.
            StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST,
                    mystring + "approveattendanceforrep.php",
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Any successful HTTP reply counts as success; the response text is
                            // not read.
                            ShowAllContent();
                        }
                    },
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                            TextView textview = (TextView) customToastroot.findViewById(R.id.textView1);
                            textview.setText("Problem with internet...");
                            textview.setTypeface(tf);
                            textview.setTextColor(Color.WHITE);
                            Toast customtoast = new Toast(context);
                            customtoast.setView(customToastroot);
                            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                            customtoast.setDuration(1000);
                            customtoast.show();
                            // The dialog is dismissed but the activity is not finished, so the
                            // checked rows and finalpincode remain and done can be pressed again.
                            mProgressDialog.dismiss();
                        }
                    })

            {
                @Override
                protected java.util.Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                    java.util.Map<String, String> params = new java.util.HashMap<String, String>();
                    // getParams runs when Volley builds the request body, so it reads finalpincode
                    // as it stands at that moment.
                    params.put("pid", finalpincode);
                    return params;
                }
            };
            // AppController's shared queue runs the request off the main thread.
            AppController.getInstance().addToRequestQueue(stringRequest);


        }

        /**
         * Success path: dismisses the dialog, shows a confirmation toast, and closes the screen.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
            TextView textview = (TextView) customToastroot.findViewById(R.id.textView1);
            textview.setText("Leave approved successfully...");
            textview.setTypeface(tf);
            textview.setTextColor(Color.WHITE);
            Toast customtoast = new Toast(context);
            customtoast.setView(customToastroot);
            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
            customtoast.setDuration(1000);
            customtoast.show();
            // Finishing returns to the previous activity; the list is not reloaded here.
            finish();
        }
    }

    /**
     * Background Async Task to Load all product by making HTTP Request
     */
    class approveddoctor extends AsyncTask<String, String, String> {
        /**
         * Before starting background thread
         */
        @Override
        protected void onPreExecute() {
            // Shown before the request is enqueued and dismissed in exactly one of the outcome
            // branches below.
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(jointworkatendanceview.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        /**
         * getting All products from url
         */
        @Override
        protected String doInBackground(String... usernameandpass) {

            // Rep id and reported date come from the "repidtopass" file. A missing key yields "0",
            // which is then sent as is.
            SharedPreferences useridsf = getApplicationContext().getSharedPreferences(
                    "repidtopass", 0);

            String repid = useridsf.getString("repid", "0");
            String repdate = useridsf.getString("repdate", "0");
            SharedPreferences useridsfredy = getApplicationContext().getSharedPreferences(
                    "logcheck", 0);

            // The manager's id is read from the "storeid" key of "logcheck" and sent as wp_rep_id.
            String managerid = useridsfredy.getString("storeid", "0");
            // Values go into the query string unencoded. For example, storeid 7, repdate
            // "2020-01-01" and repid 3 give
            // "...showjointworkwith.php?wp_rep_id=7&reporteddate=2020-01-01&rep_id=3".
            urlJsonArry1 = mystring + "showjointworkwith.php?wp_rep_id=" + managerid + "&reporteddate=" + repdate + "&rep_id=" + repid;

            try {
                // A GET that expects a top-level JSON array; each element becomes one list row.
                JsonArrayRequest req2 = new JsonArrayRequest(urlJsonArry1,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                try {
                                    // Parsing json array response
                                    // loop through each json object
                                    jsonResponse = "";
                                    // Every array is reallocated to the new length, so rows from
                                    // an earlier response never mix with new ones.
                                    totallength1 = response.length();
                                    pname = new String[totallength1];
                                    pid = new String[totallength1];
                                    hospitalname = new String[totallength1];
                                    repnameby = new String[totallength1];
                                    mobilear = new String[totallength1];
                                    locaddress = new String[totallength1];
                                    specalist = new String[totallength1];
                                    // A missing key in any element throws JSONException and skips
                                    // the rest of the loop; the catch block below then handles it.
                                    for (int i = 0; i < response.length(); i++) {

                                        JSONObject person1 = (JSONObject) response
                                                .get(i);
                                        String pid1 = person1.getString("wp_id");
                                        String doc_id = person1.getString("doctor_name");
                                        String doc_pincode = person1.getString("doc_pincode");
                                        // The pincode in brackets is added to the displayed name,
                                        // for example "Ravi" and "560001" become "Ravi(560001)".
                                        doc_id = doc_id + "(" + doc_pincode + ")";
                                        // Name and pincode are already joined here, so this check
                                        // runs on the combined text. A leading "Dr" and a non-letter
                                        // drop the first three characters, so "Dr.Name(560001)" becomes
                                        // "Name(560001)". The adapter later adds its own "DR:"
                                        // prefix.
                                        if (doc_id.startsWith("Dr") && !Character.isLetter(doc_id.charAt(2))) {
                                            int length = doc_id.length();
                                            doc_id = doc_id.substring(3, length);
                                        }
                                        String hospitalname1 = person1.getString("doc_hospital_clinic_name");
                                        // Names of zero or one character are replaced. For
                                        // example, "" or "A" becomes "NO HOSPITAL NAME".
                                        if (hospitalname1.length() < 2) {
                                            hospitalname1 = "NO HOSPITAL NAME";
                                        }
                                        String rep_name = person1.getString("drunavailablereason");
                                        String reportedname = person1.getString("leaveapprovedbymanager");
                                        String reporteddate = person1.getString("reporteddate");
                                        String reportedtime = person1.getString("reportedtime");
                                        // Date and time are joined into one two-line string, for
                                        // example "Reported date:2020-01-01\nReported time:10:30".
                                        String loc_Address = "Reported date:" + reporteddate + "\nReported time:" + reportedtime;
                                        String spiclist = person1.getString("doc_specilist_id");
                                        String doc_qualification = person1.getString("doc_qualification");
                                        String stmng_name = person1.getString("doctor_addrs");
                                        // Three fields are merged into one three-line block that
                                        // the adapter shows in its specilist view.
                                        stmng_name = "SPECIALIST:" + spiclist + "\nQUALIFICATION:" + doc_qualification + "\nAddress:" + stmng_name;
                                        pname[i] = doc_id;
                                        pid[i] = pid1;
                                        hospitalname[i] = hospitalname1;
                                        repnameby[i] = reportedname;
                                        locaddress[i] = loc_Address;
                                        mobilear[i] = rep_name;
                                        specalist[i] = stmng_name;

                                    }
                                    // An empty array means nothing to approve, so the screen
                                    // closes after the toast instead of showing an empty list.
                                    if (totallength1 == 0) {
                                        Context context = getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                        TextView textview = (TextView) customToastroot.findViewById(R.id.textView1);
                                        textview.setText("No appointment has been seen...");

                                        textview.setTypeface(tf);
                                        textview.setTextColor(Color.WHITE);
                                        Toast customtoast = new Toast(context);
                                        customtoast.setView(customToastroot);
                                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                        customtoast.setDuration(1000);
                                        customtoast.show();
                                        // Dismissed before finish, so the dialog's window does not
                                        // outlive the activity.
                                        mProgressDialog.dismiss();
                                        finish();
                                    } else {
                                        // The arrays are complete at this point, so the list can
                                        // be built from them.
                                        ShowAllContent();
                                    }

                                } catch (JSONException e) {
                                    // Reached when an element lacks an expected key. The arrays
                                    // may be only partly filled, so no list is built and the
                                    // screen stays open with this toast.
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                    TextView textview = (TextView) customToastroot.findViewById(R.id.textView1);
                                    textview.setText("Problem with internet...");
                                    textview.setTypeface(tf);
                                    textview.setTextColor(Color.WHITE);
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

                        // Network or HTTP failure: the arrays keep their earlier contents, the
                        // list is left as it was, and the activity stays open.
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                        TextView textview = (TextView) customToastroot.findViewById(R.id.textView1);
                        textview.setText("Problem with internet...");
                        textview.setTypeface(tf);
                        textview.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(1000);
                        customtoast.show();
                        mProgressDialog.dismiss();


                    }
                });

                // Adding request to volley request queue
                AppController.getInstance().addToRequestQueue(req2);
            } catch (Exception e) {
                // Catches only failures while building or enqueueing the request; exceptions in
                // the callbacks happen later, outside this try.
                System.out.println("Exception : " + e.getMessage());
            }

            return null;

        }

        private void ShowAllContent() {
            // Hides the corrctapp layout once there are rows to show.
            if (totallength1 != 0) {
                doctorapproveapp.setVisibility(View.INVISIBLE);
            }
            mProgressDialog.dismiss();
            // Clears the old rows first, so calling this again replaces the list rather than
            // adding to it.
            products.clear();
            for (int i = 0; i < totallength1; i++) {
                // Each row starts unchecked, so the done button finds no selection until the user
                // checks boxes. The "" + turns every value into a String.
                products.add(new managerdoctorapprovalProduct("" + pname[i], "" + pid[i], "" + hospitalname[i], "" + mobilear[i], "" + repnameby[i], "" + locaddress[i], "" + specalist[i], R.drawable.ic_launcher, false));
            }
            // создаем адаптер
            boxAdapter = new doctorapprovalListAdapter(jointworkatendanceview.this, products);
            // A new adapter is built each time and then attached, so the ListView always draws
            // from the current products.
            boxAdapter.notifyDataSetChanged();
            // настраиваем список
            lvMain.setAdapter(boxAdapter);
        }

    }


    /**
     * Asset path of the custom font that every text view and toast on this screen uses through tf.
     */
    String fontPath = "fonts/Smoolthan Bold.otf";
    Typeface tf;

    /**
     * Binds each product to a row of jointdoctorlistapprovalforattend. It holds the check state in
     * each product's box flag, so the state survives view recycling and can be read back through
     * getBox.
     */
    public class doctorapprovalListAdapter extends BaseAdapter {
        Context ctx;
        LayoutInflater lInflater;
        ArrayList<managerdoctorapprovalProduct> objects;


        /**
         * Keeps a reference to the caller's list rather than a copy, so later changes to that list
         * show up after notifyDataSetChanged.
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
            // Row ids are just positions, so an id stays tied to a product only while the list
            // order is unchanged.
            return position;
        }

        // пункт списка
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // используем созданные, но не используемые view
            View view = convertView;
            // Inflates only when ListView has no recycled row, so a row view may still carry an
            // earlier position's listener and tag until they are set again below.
            if (view == null) {
                view = lInflater.inflate(R.layout.jointdoctorlistapprovalforattend, parent, false);
            }

            // Every view in the row is overwritten on each call, since a recycled row still shows
            // the previous product's text.
            managerdoctorapprovalProduct p = getProduct(position);

            // заполняем View в пункте списка данными из товаров
            ((TextView) view.findViewById(R.id.tvDescr)).setText("DR:" + p.name);
            ((TextView) view.findViewById(R.id.tvPrice)).setText("" + p.price);
            ((TextView) view.findViewById(R.id.hospitalname)).setText("" + p.hname);
            ((TextView) view.findViewById(R.id.feedback)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.mobilenoo)).setText("" + p.mobileno);
            ((TextView) view.findViewById(R.id.feedback)).setPaintFlags(((TextView) view.findViewById(R.id.feedback)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // Only the exact string "0" counts as not approved; any other value, including an
            // empty string, shows "Visit approved.".
            if (p.repname.equals("0")) {
                ((TextView) view.findViewById(R.id.repname)).setText("Visit not approved.");
            } else {
                ((TextView) view.findViewById(R.id.repname)).setText("Visit approved.");
            }
            ((TextView) view.findViewById(R.id.docaddress)).setText("" + p.docaddress);
            ((TextView) view.findViewById(R.id.specilist)).setText("" + p.specialist);
            ((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.reportvi)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.reportvi)).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Reads the product again by the final position captured when the view was
                    // bound.
                    managerdoctorapprovalProduct p = getProduct(position);
                    SharedPreferences useridsf = getApplicationContext().getSharedPreferences(
                            "recentreport", 0); // 0 - for private mode
                    SharedPreferences.Editor editor = useridsf.edit();
                    editor.putString("recentdoctorid", "" + p.price);

                    // commit writes the preference at once and blocks until it is stored, so
                    // anything that reads "recentdoctorid" right after the click sees the new
                    // value.
                    editor.commit();
                }
            });

            ((TextView) view.findViewById(R.id.hospitalname)).setPaintFlags(((TextView) view.findViewById(R.id.hospitalname)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // The order below matters: the listener is attached and the tag updated before
            // setChecked. If setChecked fires the listener, it then writes p.box back to this same
            // product rather than to the product the recycled view showed before.
            CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);

            // присваиваем чекбоксу обработчик
            cbBuy.setOnCheckedChangeListener(myCheckChangList);

            // пишем позицию
            cbBuy.setTag(position);
            // заполняем данными из товаров: в корзине или нет
            cbBuy.setChecked(p.box);
            return view;
        }

        /**
         * One listener is shared by every row; it finds its product through the position stored in
         * the checkbox's tag.
         */
        CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the check state on the product itself; ListView reads it back through
                // getView and the done button reads it through getBox.
                getProduct((Integer) buttonView.getTag()).box = isChecked;

            }
        };

        // товар по позиции
        managerdoctorapprovalProduct getProduct(int position) {
            return ((managerdoctorapprovalProduct) getItem(position));
        }

        // содержимое корзины
        ArrayList<managerdoctorapprovalProduct> getBox() {
            // Returns a new list of only the checked products, in list order; it is empty when
            // nothing is checked.
            ArrayList<managerdoctorapprovalProduct> box = new ArrayList<managerdoctorapprovalProduct>();
            for (managerdoctorapprovalProduct p : objects) {
                // если в корзине
                if (p.box)
                    box.add(p);
            }
            return box;
        }
    }

    /**
     * POSTs finalpincode to deletedoctorapprove.php. On success it shows a cancellation toast and
     * closes the screen.
     */
    class deletedoc extends AsyncTask<String, String, String> {
        /**
         * Before starting background thread
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(jointworkatendanceview.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... usernameandpass) {

            updateww();
            return null;

        }

        private void updateww() {

            // Same request shape as insertrep's update, with the same "pid" form parameter.
            StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST,
                    mystring + "deletedoctorapprove.php",
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Any successful reply leads to the toast and finish; the response
                            // body is ignored.
                            ShowAllContent();
                        }
                    },
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // The failure toast is shown while the activity stays open.
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                            TextView textview = (TextView) customToastroot.findViewById(R.id.textView1);
                            textview.setText("Problem with internet...");
                            textview.setTypeface(tf);
                            textview.setTextColor(Color.WHITE);
                            Toast customtoast = new Toast(context);
                            customtoast.setView(customToastroot);
                            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                            customtoast.setDuration(1000);
                            customtoast.show();

                        }
                    })

            {
                @Override
                protected java.util.Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                    java.util.Map<String, String> params = new java.util.HashMap<String, String>();
                    params.put("pid", finalpincode);
                    return params;
                }
            };
            AppController.getInstance().addToRequestQueue(stringRequest);
        }

        /**
         * Success path: dismisses the dialog, shows the cancellation toast, then closes the
         * activity.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
            TextView textview = (TextView) customToastroot.findViewById(R.id.textView1);
            textview.setText("Doctor approve cancelled successfully...");
            textview.setTypeface(tf);
            textview.setTextColor(Color.WHITE);
            Toast customtoast = new Toast(context);
            customtoast.setView(customToastroot);
            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
            customtoast.setDuration(1000);
            customtoast.show();
            // Ends the activity after the toast. The toast uses the application context, so it
            // stays visible after the screen closes.
            finish();

        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window; the null
        // check covers a destroy that happens before any task has created the dialog.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }
}
