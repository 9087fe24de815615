/*
 * Shows one RCPA report in three chained stages. Each stage is an AsyncTask whose doInBackground
 * only builds and enqueues a Volley JsonArrayRequest and then returns null, so the real work
 * happens in the response callbacks. approveddoctorqw runs first: it reads ids from the
 * "newdoctorsend" preferences, fills the summary texts and stores rcpaid. Its ShowAllContent
 * starts approveddoctor, which loads rows for that rcpaid into lvMain and then starts
 * inputproduct, which loads a second list for the same rcpaid into lvmain2. A stage starts the
 * next one only from ShowAllContent, so an empty result or an error ends the chain there. The
 * stages share the row arrays, totallength1, urlJsonArry1 and the single mProgressDialog field.
 */
package com.lannobex.in;

import android.app.Activity;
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

public class viewrcpareportpage2 extends Activity {
    TextView patientvisit, feedbackview;
    Button send;
    TextView flaortinf;

    ListView lvmain2;
    TextView feedbackteext, textView1, dateandtime;
    /**
     * Replaced by a new adapter each time approveddoctor gets a non-empty result.
     */
    doctorapprovalListAdapter boxAdapter;
    /**
     * Parallel arrays for the lvMain rows: index i of every array describes row i. Both
     * approveddoctorqw and approveddoctor reallocate them to totallength1 in their handlers, and
     * the later handler overwrites what the earlier one wrote.
     */
    String[] pname, pid, hospitalname, repnameby, locaddress, mobilear, specalist;
    /**
     * Same layout for the lvmain2 rows, but filled only by inputproduct, so that stage does not
     * overwrite the arrays above.
     */
    String[] pname1, pid1, hospitalname1, repnameby1, locaddress1, mobilear1, specalist1;
    /**
     * Row count of the most recent response. Each of the three response handlers assigns it and
     * the ShowAllContent loops read it, so it matches an array set only until another handler
     * assigns it again.
     */
    int totallength1;
    /**
     * Backing list for lvMain, cleared and refilled on each approveddoctor result. The adapter is
     * handed this same list object.
     */
    ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
    /**
     * Backing list for lvmain2, cleared and refilled by inputproduct.
     */
    ArrayList<anotherapdview> products1 = new ArrayList<anotherapdview>();
    ListView lvMain;
    /**
     * mystring holds the base URL from R.string.linkfo, and each stage appends its endpoint and
     * query to build urlJsonArry1.
     */
    String urlJsonArry1, jsonResponse, mystring;
    /**
     * One field serves all three tasks: each onPreExecute overwrites it with a new dialog, so any
     * dismiss call closes whichever dialog was created last.
     */
    ProgressDialog mProgressDialog;
    Animation slideUp;
    Typeface tf;
    String fontPath = "fonts/Smoolthan Bold.otf";
    boolean mIsScrollingUp;
    int mLastFirstVisibleItem = 0;

    String flaotingval = "", feedback = "", finalpincode;
    /**
     * rcpaid comes from the first stage's response and becomes the wp_id query value of the second
     * and third stages; when several rows arrive, only the last row's values remain.
     */
    String rcpaid, rcpadateandtime, docotrid, doctorname;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features can only be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity,
                R.anim.move_left_out_activity);
        setContentView(R.layout.viewrcpareportpage2);
        // The one typeface is applied to the header texts, every list row and the custom toast
        // views.
        tf = Typeface.createFromAsset(this.getAssets(), fontPath);


        mystring = getResources().getString(R.string.linkfo);
        send = (Button) findViewById(R.id.send);
        flaortinf = (TextView) findViewById(R.id.flaortinf);

        textView1 = (TextView) findViewById(R.id.textView1);
        feedbackteext = (TextView) findViewById(R.id.feedback);
        dateandtime = (TextView) findViewById(R.id.dateandtime);
        dateandtime.setTypeface(tf);

        patientvisit = (TextView) findViewById(R.id.patientvisit);
        feedbackview = (TextView) findViewById(R.id.feedbackview);

        patientvisit.setTypeface(tf);
        feedbackview.setTypeface(tf);
        lvMain = (ListView) findViewById(R.id.lvMain);
        // Second list, filled only by inputproduct.
        lvmain2 = (ListView) findViewById(R.id.lvMain2);
        // init animations

        slideUp = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_up);


        feedbackteext.setTypeface(tf);

        flaortinf.setTypeface(tf);

        textView1.setTypeface(tf);
        textView1.setText("RCPA");


        // Starts the chain. The "" argument is not read by doInBackground; the ids come from
        // preferences instead.
        new approveddoctorqw().execute("");

    }

    /**
     * Adapter over managerdoctorapprovalProduct rows. It keeps each row's checkbox state in the
     * product's box flag, so the state survives view recycling.
     */
    public class doctorapprovalListAdapter extends BaseAdapter {
        Context ctx;
        LayoutInflater lInflater;
        ArrayList<managerdoctorapprovalProduct> objects;

        /**
         * Keeps the caller's list reference, so clearing or refilling that list changes what the
         * adapter reports once it is notified.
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
            // The position doubles as the id, so ids are not stable when the list is refilled.
            return position;
        }

        // пункт списка
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // используем созданные, но не используемые view
            View view = convertView;
            // Inflates only when no recycled view is offered; a recycled view still carries the
            // texts and checkbox of the row it last showed until the lines below overwrite them.
            if (view == null) {
                view = lInflater.inflate(R.layout.adapterformstbc, parent, false);
            }

            // getView finds the product through getProduct, which reads the shared objects list.
            managerdoctorapprovalProduct p = getProduct(position);

            // заполняем View в пункте списка данными из товаров
            ((TextView) view.findViewById(R.id.tvDescr)).setText(p.name + "");
            ((TextView) view.findViewById(R.id.tvPrice)).setText(p.price + "");
            ((TextView) view.findViewById(R.id.hospitalname))
                    .setText(p.hname + "");
            ((TextView) view.findViewById(R.id.repname))
                    .setText(p.repname + "");
            ((TextView) view.findViewById(R.id.docaddress))
                    .setText(p.docaddress + "");
            ((TextView) view.findViewById(R.id.specilist))
                    .setText(p.specialist + "");
            ((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);

            CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);

            // The listener and tag are set before setChecked, so the callback that setChecked may
            // fire writes to the product at this position. If the old tag were still present, the
            // callback would overwrite the box flag of the row this view last showed.
            cbBuy.setOnCheckedChangeListener(myCheckChangList);

            cbBuy.setTag(position);

            // Restores the stored flag. For example, a row checked at position 3 shows as checked
            // again after scrolling away and back, because the listener saved the state in p.box.
            cbBuy.setChecked(p.box);

            return view;

        }

        // товар по позиции
        managerdoctorapprovalProduct getProduct(int position) {
            // getItem returns Object, so the cast is needed; it holds because the list only
            // contains managerdoctorapprovalProduct.
            return ((managerdoctorapprovalProduct) getItem(position));
        }

        // содержимое корзины
        ArrayList<managerdoctorapprovalProduct> getBox() {
            // Collects the checked products in list order and returns an empty list when none are
            // checked.
            ArrayList<managerdoctorapprovalProduct> box = new ArrayList<managerdoctorapprovalProduct>();
            for (managerdoctorapprovalProduct p : objects) {
                // если в корзине
                if (p.box)
                    box.add(p);
            }
            return box;
        }

        // обработчик для чекбоксов
        CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
            // One listener is shared by every row; it finds its product through the Integer tag
            // set in getView.
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // меняем данные товара (в корзине или нет)
                getProduct((Integer) buttonView.getTag()).box = isChecked;
            }
        };
    }

    /**
     * Second stage: loads product rows for rcpaid into lvMain and then starts inputproduct.
     */
    class approveddoctor extends AsyncTask<String, String, String> {

        protected void onPreExecute() {
            super.onPreExecute();
            // Replaces the field. The previous dialog was already dismissed by approveddoctorqw's
            // ShowAllContent before this task was started.
            mProgressDialog = new ProgressDialog(viewrcpareportpage2.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancelable, so only a dismiss in a callback, ShowAllContent or onDestroy removes
            // the dialog.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        @Override
        protected String doInBackground(String... args) {
            // rcpaid is read when this runs. approveddoctorqw's handler sets it before starting
            // this task; a null value would be appended as the text "null".
            urlJsonArry1 = mystring + "mstbpview.php?wp_id=" + rcpaid;
            // The try covers only building and enqueuing the request; exceptions thrown later
            // inside the callbacks are not caught here.
            try {
                JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                try {
                                    jsonResponse = "";

                                    // Reallocating to this response's size discards the rows
                                    // approveddoctorqw wrote into the same arrays.
                                    totallength1 = response.length();
                                    pid = new String[totallength1];
                                    pname = new String[totallength1];
                                    hospitalname = new String[totallength1];
                                    repnameby = new String[totallength1];
                                    mobilear = new String[totallength1];
                                    locaddress = new String[totallength1];
                                    specalist = new String[totallength1];


                                    for (int i = 0; i < response.length(); i++) {

                                        JSONObject jsonObject = (JSONObject) response
                                                .get(i);
                                        String brandname = jsonObject
                                                .getString("bp_product");
                                        String qya, tqya;
                                        qya = jsonObject
                                                .getString("bp_bum");
                                        // The check is a case-sensitive prefix test. For example,
                                        // "Units" or "Units 5" becomes "0", while "12" stays "12".
                                        if (qya.startsWith("Units")) {
                                            tqya = "0";
                                        } else {
                                            tqya = qya;
                                        }

                                        pname[i] = "";
                                        pid[i] = "";
                                        // In this stage only hospitalname (the converted bp_bum)
                                        // and specalist (bp_product) carry data; the other columns
                                        // are blank strings.
                                        hospitalname[i] = tqya;
                                        repnameby[i] = "";
                                        locaddress[i] = "";
                                        mobilear[i] = "";
                                        specalist[i] = brandname;
                                    }

                                    // An empty result shows a toast and dismisses the dialog; no
                                    // list is built and inputproduct is never started.
                                    if (totallength1 == 0) {

                                        Context context = getApplicationContext();
                                        View toastView = getLayoutInflater().inflate(
                                                R.layout.fillallfield, null);
                                        TextView msg = (TextView) toastView
                                                .findViewById(R.id.textView1);
                                        msg.setText("No recent report...");
                                        msg.setTypeface(tf);
                                        msg.setTextColor(Color.WHITE);

                                        Toast toast = new Toast(context);
                                        toast.setView(toastView);
                                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                                        toast.setDuration(1000);
                                        toast.show();
                                        mProgressDialog.dismiss();

                                    } else {
                                        ShowAllContent();
                                    }

                                } catch (JSONException e) {

                                    // getString throws JSONException when a key is missing, so a
                                    // malformed row lands here and shows the same message as a
                                    // network failure. Arrays that were partly filled are left as
                                    // they are and are not displayed.
                                    Context context = getApplicationContext();

                                    View toastView = getLayoutInflater().inflate(
                                            R.layout.fillallfield, null);

                                    TextView msg = (TextView) toastView
                                            .findViewById(R.id.textView1);
                                    msg.setText("Problem with internet...");
                                    msg.setTypeface(tf);
                                    msg.setTextColor(Color.WHITE);

                                    Toast toast = new Toast(context);
                                    toast.setView(toastView);
                                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                                    toast.setDuration(1000);
                                    toast.show();
                                    mProgressDialog.dismiss();

                                }

                            }
                        }, new Response.ErrorListener() {

                    // Volley calls this on a request failure, such as no connection or an error
                    // status. The chain stops after the toast.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Context context = getApplicationContext();

                        View toastView = getLayoutInflater().inflate(
                                R.layout.fillallfield, null);

                        TextView msg = (TextView) toastView
                                .findViewById(R.id.textView1);
                        msg.setText("Problem with internet...");
                        msg.setTypeface(tf);
                        msg.setTextColor(Color.WHITE);

                        Toast toast = new Toast(context);
                        toast.setView(toastView);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(1000);
                        toast.show();
                        mProgressDialog.dismiss();

                    }
                });
                // Enqueuing returns at once, so doInBackground returns null and the dialog stays
                // up until one of the callbacks dismisses it.
                AppController.getInstance().addToRequestQueue(req);
            } catch (Exception ex) {

                System.out.println("Exception : " + ex.getMessage());

            }
            return null;

        }

        /**
         * The dialog is dismissed before inputproduct.execute because execute runs the new task's
         * onPreExecute immediately, which replaces mProgressDialog. Dismissing afterwards would
         * close the new dialog and leave this one on screen.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            new inputproduct().execute("");
            // Clearing first stops rows from an earlier response from piling up on top of the new
            // ones.
            products.clear();
            // The loop reads totallength1, which inputproduct's handler also assigns, so it
            // depends on the count still being this response's count.
            for (int i = 0; i < totallength1; i++) {
                // Each + "" turns its element into a String; a null element would show up as the
                // text "null".
                products.add(new managerdoctorapprovalProduct(pname[i] + "",
                        pid[i] + "", hospitalname[i] + "", mobilear[i] + "",
                        repnameby[i] + "", locaddress[i] + "",
                        specalist[i] + "", R.drawable.ic_launcher, false));
            }
            ArrayList<managerdoctorapprovalProduct> hell = products;
            // A fresh adapter is built over the shared products list on every refill, then
            // attached to lvMain.
            boxAdapter = new doctorapprovalListAdapter(viewrcpareportpage2.this, hell);
            boxAdapter.notifyDataSetChanged();
            lvMain.setAdapter(boxAdapter);


        }
    }

    /**
     * Final stage: loads a second product list for the same rcpaid into lvmain2 and starts nothing
     * further.
     */
    class inputproduct extends AsyncTask<String, String, String> {

        protected void onPreExecute() {
            super.onPreExecute();
            // Replaces the field; the dialog approveddoctor showed was dismissed just before this
            // task started.
            mProgressDialog = new ProgressDialog(viewrcpareportpage2.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        @Override
        protected String doInBackground(String... args) {
            // Same wp_id as approveddoctor, so both lists describe the same report.
            urlJsonArry1 = mystring + "mstviewbpp.php?wp_id=" + rcpaid;
            try {
                JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                try {
                                    jsonResponse = "";

                                    // Reassigns the shared count that approveddoctor's
                                    // ShowAllContent also loops over.
                                    totallength1 = response.length();
                                    pid1 = new String[totallength1];
                                    pname1 = new String[totallength1];
                                    hospitalname1 = new String[totallength1];
                                    repnameby1 = new String[totallength1];
                                    mobilear1 = new String[totallength1];
                                    locaddress1 = new String[totallength1];
                                    specalist1 = new String[totallength1];


                                    for (int i = 0; i < response.length(); i++) {

                                        JSONObject jsonObject = (JSONObject) response
                                                .get(i);
                                        // The same bpp_product value is read three times and
                                        // placed in hospitalname1, mobilear1 and specalist1.
                                        String brandname = jsonObject
                                                .getString("bpp_product");
                                        String qya = jsonObject
                                                .getString("bpp_product");
                                        String hospita = jsonObject
                                                .getString("bpp_product");


                                        pname1[i] = "";
                                        pid1[i] = "";
                                        hospitalname1[i] = hospita;
                                        repnameby1[i] = "";
                                        locaddress1[i] = "";
                                        mobilear1[i] = qya;
                                        specalist1[i] = brandname;
                                    }

                                    // With no rows, only a toast is shown, and lvmain2 keeps any
                                    // adapter it already had.
                                    if (totallength1 == 0) {

                                        Context context = getApplicationContext();
                                        View toastView = getLayoutInflater().inflate(
                                                R.layout.fillallfield, null);
                                        TextView msg = (TextView) toastView
                                                .findViewById(R.id.textView1);
                                        msg.setText("No recent report...");
                                        msg.setTypeface(tf);
                                        msg.setTextColor(Color.WHITE);

                                        Toast toast = new Toast(context);
                                        toast.setView(toastView);
                                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                                        toast.setDuration(1000);
                                        toast.show();
                                        mProgressDialog.dismiss();

                                    } else {
                                        ShowAllContent();
                                    }

                                } catch (JSONException e) {

                                    // A missing bpp_product key ends up here, with the same
                                    // message a network failure gets.
                                    Context context = getApplicationContext();

                                    View toastView = getLayoutInflater().inflate(
                                            R.layout.fillallfield, null);

                                    TextView msg = (TextView) toastView
                                            .findViewById(R.id.textView1);
                                    msg.setText("Problem with internet...");
                                    msg.setTypeface(tf);
                                    msg.setTextColor(Color.WHITE);

                                    Toast toast = new Toast(context);
                                    toast.setView(toastView);
                                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                                    toast.setDuration(1000);
                                    toast.show();
                                    mProgressDialog.dismiss();

                                }

                            }
                        }, new Response.ErrorListener() {

                    // Network failure path: it shows a toast and closes the dialog, and nothing
                    // else is loaded.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Context context = getApplicationContext();

                        View toastView = getLayoutInflater().inflate(
                                R.layout.fillallfield, null);

                        TextView msg = (TextView) toastView
                                .findViewById(R.id.textView1);
                        msg.setText("Problem with internet...");
                        msg.setTypeface(tf);
                        msg.setTextColor(Color.WHITE);

                        Toast toast = new Toast(context);
                        toast.setView(toastView);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(1000);
                        toast.show();
                        mProgressDialog.dismiss();

                    }
                });
                // As in the other stages, this only queues the request, and the callbacks do the
                // rest.
                AppController.getInstance().addToRequestQueue(req);
            } catch (Exception ex) {

                System.out.println("Exception : " + ex.getMessage());

            }
            return null;
        }

        /**
         * Last step of the chain; unlike the other two ShowAllContent methods, it starts no
         * further task.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            // Clearing before refilling keeps products1 to exactly this response's rows.
            products1.clear();
            for (int i = 0; i < totallength1; i++) {
                products1.add(new anotherapdview(pname1[i] + "",
                        pid1[i] + "", hospitalname1[i] + "", mobilear1[i] + "",
                        repnameby1[i] + "", locaddress1[i] + "",
                        specalist1[i] + "", R.drawable.ic_launcher, false));
            }
            // The adapter is built over products1, the list the loop above just filled, and
            // attached to lvmain2.
            oldadapter hell = new oldadapter(viewrcpareportpage2.this, products1);
            hell.notifyDataSetChanged();
            lvmain2.setAdapter(hell);
        }
    }

    /**
     * First stage: fetches the report summary rows, stores rcpaid and the summary texts, and then
     * starts approveddoctor.
     */
    class approveddoctorqw extends AsyncTask<String, String, String> {

        protected void onPreExecute() {
            super.onPreExecute();
            // The first dialog of the chain, shown as soon as onCreate starts this task.
            mProgressDialog = new ProgressDialog(viewrcpareportpage2.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        @Override
        protected String doInBackground(String... args) {
            // A missing key in the "newdoctorsend" preferences yields "0", so the request is still
            // sent, with 0 as the id.
            SharedPreferences preferences = getApplicationContext()
                    .getSharedPreferences("newdoctorsend", MODE_PRIVATE);
            String doctorid = preferences.getString("doctorid", "0");
            String wpid = preferences.getString("wpid", "0");
            // The ids are appended as they are. For example, doctorid "7" and wpid "3" give
            // mystring + "viewrcpareportforchemist.php?dc_id=7&wp_id=3".
            urlJsonArry1 = mystring
                    + "viewrcpareportforchemist.php?dc_id="+doctorid+"&wp_id=" + wpid;
            try {
                JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                try {
                                    jsonResponse = "";

                                    totallength1 = response.length();
                                    pid = new String[totallength1];
                                    pname = new String[totallength1];
                                    hospitalname = new String[totallength1];
                                    repnameby = new String[totallength1];
                                    mobilear = new String[totallength1];
                                    locaddress = new String[totallength1];
                                    specalist = new String[totallength1];


                                    // Every row overwrites rcpaid, flaotingval, feedback and
                                    // rcpadateandtime, so with three rows the summary and the
                                    // later requests use the third row's values.
                                    for (int i = 0; i < response.length(); i++) {

                                        JSONObject jsonObject = (JSONObject) response
                                                .get(i);
                                        String theraphy = jsonObject
                                                .getString("theraphy");
                                        String companyname = jsonObject
                                                .getString("company_name");
                                        rcpaid = jsonObject
                                                .getString("rcpa_id");
                                        flaotingval = jsonObject
                                                .getString("pat_floatng");
                                        feedback = jsonObject
                                                .getString("feedback");
                                        String cdate = jsonObject
                                                .getString("c_date");
                                        String ctime = jsonObject
                                                .getString("c_time");
                                        // Builds a two-line label: the date after "Reported
                                        // date:", a newline, then the time after "Reported time:".
                                        rcpadateandtime = "Reported date:" + cdate + "\nReported time:" + ctime;

                                        String composition = jsonObject
                                                .getString("composition");
                                        String brandname = jsonObject
                                                .getString("brand_name");
                                        String qty = jsonObject
                                                .getString("qty");


                                        // This stage's ShowAllContent uses only the summary
                                        // fields; approveddoctor reallocates these arrays before
                                        // lvMain is built.
                                        pname[i] = theraphy;
                                        pid[i] = "";
                                        hospitalname[i] = qty;
                                        repnameby[i] = "";
                                        locaddress[i] = composition;

                                        mobilear[i] = companyname;

                                        specalist[i] = brandname;

                                    }

                                    // With no rows, rcpaid is never set and the chain stops after
                                    // the toast.
                                    if (totallength1 == 0) {

                                        Context context = getApplicationContext();
                                        View toastView = getLayoutInflater().inflate(
                                                R.layout.fillallfield, null);
                                        TextView msg = (TextView) toastView
                                                .findViewById(R.id.textView1);
                                        msg.setText("No recent report...");
                                        msg.setTypeface(tf);
                                        msg.setTextColor(Color.WHITE);

                                        Toast toast = new Toast(context);
                                        toast.setView(toastView);
                                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                                        toast.setDuration(1000);
                                        toast.show();
                                        mProgressDialog.dismiss();

                                    } else {
                                        ShowAllContent();
                                    }

                                } catch (JSONException e) {

                                    // Any missing key among the eleven read above comes here, and
                                    // the summary texts keep their previous values.
                                    Context context = getApplicationContext();

                                    View toastView = getLayoutInflater().inflate(
                                            R.layout.fillallfield, null);

                                    TextView msg = (TextView) toastView
                                            .findViewById(R.id.textView1);
                                    msg.setText("Problem with internet...");
                                    msg.setTypeface(tf);
                                    msg.setTextColor(Color.WHITE);

                                    Toast toast = new Toast(context);
                                    toast.setView(toastView);
                                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                                    toast.setDuration(1000);
                                    toast.show();
                                    mProgressDialog.dismiss();

                                }

                            }
                        }, new Response.ErrorListener() {

                    // A failed request also ends the chain here, before rcpaid is assigned.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Context context = getApplicationContext();

                        View toastView = getLayoutInflater().inflate(
                                R.layout.fillallfield, null);

                        TextView msg = (TextView) toastView
                                .findViewById(R.id.textView1);
                        msg.setText("Problem with internet...");
                        msg.setTypeface(tf);
                        msg.setTextColor(Color.WHITE);

                        Toast toast = new Toast(context);
                        toast.setView(toastView);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(1000);
                        toast.show();
                        mProgressDialog.dismiss();

                    }
                });
                AppController.getInstance().addToRequestQueue(req);
            } catch (Exception ex) {

                System.out.println("Exception : " + ex.getMessage());

            }
            return null;

        }

        /**
         * The dialog is dismissed before approveddoctor.execute, whose onPreExecute immediately
         * puts a new dialog into the same field.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();


            // flaotingval, feedback and rcpadateandtime hold the values of the last row of the
            // response.
            patientvisit.setText("Average patients per visit:" + flaotingval);
            feedbackview.setText("Feedback:" + feedback);
            dateandtime.setText(rcpadateandtime);
            // rcpaid is already assigned at this point, which the next stage's URL needs.
            new approveddoctor().execute("");

        }
    }

    @Override
    protected void onDestroy() {
        // A request may still be pending with its dialog showing when the activity is destroyed;
        // dismissing here keeps the dialog's window from outliving its activity.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

}
