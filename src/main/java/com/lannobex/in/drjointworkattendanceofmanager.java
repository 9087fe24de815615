/*
 * Fetches the doctor visits a rep made on joint work for one date, lists them for a manager with
 * approval status and doctor-to-rep distance, and lets the manager tick rows. On start an
 * AsyncTask enqueues a Volley request whose URL carries the rep id and date stored in the
 * "repidtopass" preferences. The response callback fills parallel string arrays, turns them into
 * the shared products list and binds the adapter. Tapping a row's distance saves its coordinates
 * to preferences and opens a plotting screen, and the Done button joins the price field of ticked
 * rows. The progress dialog opened before the request is dismissed by the response handlers or in
 * onDestroy, not when doInBackground returns.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in activity fields so the async callback, the inner adapter and the Done
 * handler all read the same arrays and list.
 */
public class drjointworkattendanceofmanager extends Activity {
    /**
     * Row count of the latest response; it bounds the loop in ShowAllContent and decides between
     * closing the screen and showing the list.
     */
    int totallength1;
    ProgressDialog mProgressDialog;
    /**
     * Parallel arrays indexed by response row; index i in every array belongs to the same JSON
     * object, and the adapter reads approval by list position on that basis.
     */
    String[] pid,pname,mobilear,repnameby,locaddress,specalist,approval;
    String[] hospitalname;
    /**
     * mystring is the base URL read from a string resource; finalpincode receives the comma-joined
     * selection built by the Done button.
     */
    String urlJsonArry1,mystring,jsonResponse,finalpincode;
    doctorapprovalListAdapter boxAdapter;
    ListView lvMain;
    TextView textView1;
    Button done;
    LinearLayout doctorapproveapp;
    /**
     * The adapter keeps this same list instance, so checkbox changes written through the adapter
     * are what the Done handler later reads.
     */
    ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
    Typeface tf;
    Animation slideUp;
    String fontPath="fonts/Smoolthan Bold.otf";
    boolean mIsScrollingUp;
    int mLastFirstVisibleItem = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // window features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Sets the enter animation for this screen as it opens.
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.drjointworkattendanceformanager);
        mystring=getString(R.string.linkfo);
        // The font is loaded once here and reused for every label, toast and list row.
        tf=Typeface.createFromAsset(getAssets(), fontPath);
        doctorapproveapp=(LinearLayout)findViewById(R.id.corrctapp);
        textView1=(TextView)findViewById(R.id.textView1);
        done=(Button)findViewById(R.id.done);
        lvMain = (ListView)findViewById(R.id.lvMain);
        slideUp = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_up);
        textView1.setTypeface(tf);
        // The string argument is ignored, since doInBackground never reads its parameter.
        new approveddoctor().execute("");
        /**
         * when you click your
         * approved doctor
         */
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each ticked product adds a leading comma and its price, so ticking rows with
                // prices 12 and 15 builds ",12,15".
                String caterer="";
                for(com.lannobex.in.managerdoctorapprovalProduct p: products)
                {
                    if(p.box)
                    {
                        caterer+=","+p.price;
                    }

                }
                // A comma is present only if at least one row was ticked; dropping the first
                // character turns ",12,15" into "12,15". With no rows ticked, or an empty list,
                // the else branch shows a hint instead.
                if(caterer.contains(","))
                {
                    // If the single ticked price is empty, caterer is just "," and finalpincode
                    // becomes an empty string.
                    finalpincode=caterer.substring(1,caterer.length());
                }else
                {
                    Context context = getApplicationContext();
                    LayoutInflater inflater = getLayoutInflater();
                    View customToastroot =inflater.inflate(R.layout.fillallfield, null);
                    TextView textView=(TextView)customToastroot.findViewById(R.id.textView1);
                    textView.setText("Please select your doctors...");
                    textView.setTypeface(tf);
                    textView.setTextSize(14);
                    textView.setTextColor(Color.WHITE);
                    Toast customtoast = new Toast(context);
                    customtoast.setView(customToastroot);
                    customtoast.setGravity(Gravity.BOTTOM, 0,0);
                    customtoast.setDuration(1000);
                    customtoast.show();
                }
            }
        });

    }




    /**
     * Runs in three stages: onPreExecute shows a blocking dialog, doInBackground enqueues the
     * request, and the Volley listeners handle the result later. No onPostExecute is defined, so
     * finishing the task does not end the wait.
     */
    class approveddoctor extends AsyncTask<String, String, String>
    {       @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog cannot be cancelled, so the screen stays blocked until a response handler or
        // onDestroy dismisses it.
        mProgressDialog = new ProgressDialog(drjointworkattendanceofmanager.this);
        mProgressDialog.setMessage("Please wait.....");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }
        /**
         * Queues the request for the joint work visits of the selected rep and date
         * */
        @Override
        protected String doInBackground(String... f_url) {
            // The rep id and date come from preferences written elsewhere; if a key is missing,
            // the string "0" is sent in its place.
            SharedPreferences sp=getApplicationContext().getSharedPreferences("repidtopass", Context.MODE_PRIVATE);
            String responsefocontactus=sp.getString("repid", "0");
            String repdate=sp.getString("repdate","0");
            // Both values are appended directly to the query string of the PHP endpoint under the
            // base URL.
            urlJsonArry1=mystring+"drjointworkattendanceformanager.php?wp_rep_id=" + responsefocontactus+"&reporteddate="+repdate;
            try
                           {
                // The request object is only built and handed to the app-wide queue here, so
                // doInBackground returns null right away and the listeners below run later, after
                // the network call.
                JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(urlJsonArry1,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                // Each response replaces all eight arrays, so data from an earlier
                                // response does not mix with rows from this one.
                                try {
                                    jsonResponse = "";
                                    totallength1=response.length();
                                    pid=new String[response.length()];
                                    pname=new String[response.length()];
                                    hospitalname = new String[response.length()];
                                    repnameby = new String[response.length()];
                                    mobilear = new String[response.length()];
                                    locaddress = new String[response.length()];
                                    specalist = new String[response.length()];
                                    approval = new String[response.length()];
                                    for (int i = 0; i < response.length(); i++) {
                                        JSONObject person = (JSONObject) response.get(i);
                                        // getString throws JSONException when a key is absent,
                                        // which sends the whole response to the catch block below.
                                        String id = person.getString("wp_id");
                                        // The pincode is appended in brackets, and a name starting
                                        // with "Dr" and a non-letter loses its first three characters,
                                        // e.g. "Dr.Rao" with pincode 560001 becomes "Rao(560001)".
                                        String name=person.getString("doctor_name")+"("+person.getString("doc_pincode")+")";
                                        // charAt(2) always exists because the appended "(pincode)"
                                        // makes the name at least four characters long. "Drew" is
                                        // kept as it is, because its third character is a letter.
                                        if (name.startsWith("Dr") && !Character.isLetter(name.charAt(2)))
                                        {
                                            int a=name.length();
                                            name=name.substring(3,a);
                                        }
                                        String hname;
                                        // Hospital names that are empty or one character long are
                                        // shown as a fixed placeholder instead.
                                        if(person.getString("doc_hospital_clinic_name").length()<2)
                                        {
                                            hname="NO HOSPITAL NAME";
                                        }else
                                        {
                                            hname=person.getString("doc_hospital_clinic_name");
                                        }
                                        // The visit's unavailable-reason text is kept in the array
                                        // named for a mobile number.
                                        String mobileno=person.getString("drunavailablereason");
                                        // Packs doctor latitude, doctor longitude, rep latitude
                                        // and rep longitude into one comma string; getView and the
                                        // distance click handler both split it by position, so
                                        // this order must stay the same.
                                        String repnamee=person.getString("dr_latitude")+","+person.getString("dr_longitude")+","+person.getString("latitude")+","+person.getString("longitude");
                                        // Date, time and the joint-work rep name are joined into
                                        // one label, one per line.
                                        String repnamemain="Reported date:"+person.getString("reporteddate")+"\n"+"Reported time:"+person.getString("reportedtime")+"\n"+"Joint work with:"+person.getString("rep_name");
                                        // Speciality, qualification and address are joined into
                                        // one block, one per line.
                                        String specialistmain="SPECIALIST:"+person.getString("doc_specilist_id")+"\n"+"QUALIFICATION:"+person.getString("doc_qualification")+"\n"+"Address:"+person.getString("doctor_addrs");
                                        pname[i]=name;
                                        pid[i]=id;
                                        hospitalname[i]=hname;
                                        repnameby[i]=repnamee;
                                        locaddress[i]=repnamemain;
                                        mobilear[i]=mobileno;
                                        specalist[i]=specialistmain;
                                        // The raw approval flag is stored as received; getView
                                        // treats only the exact string "0" as not approved.
                                        approval[i]=person.getString("leaveapprovedbymanager");
                                    }
                                    // An empty array means there are no visits: the handler shows
                                    // a toast, dismisses the dialog and closes the screen with
                                    // finish().
                                    if(totallength1==0)
                                    {
                                        Context context = getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View customToastroot =inflater.inflate(R.layout.fillallfield, null);
                                        TextView textView=(TextView)customToastroot.findViewById(R.id.textView1);
                                        textView.setText("NO APPOINTMENT HAS BEEN SEEN FOR THIS DATE");
                                        textView.setTypeface(tf);
                                        textView.setTextColor(Color.WHITE);
                                        Toast customtoast = new Toast(context);
                                        customtoast.setView(customToastroot);
                                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                        customtoast.setDuration(1000);
                                        customtoast.show();
                                        mProgressDialog.dismiss();
                                        finish();
                                    }else
                                    {
                                        // With at least one row, the list is built from the arrays
                                        // just filled.
                                        ShowAllContent();
                                    }
                                } catch (JSONException e) {
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View customToastroot =inflater.inflate(R.layout.fillallfield, null);
                                    TextView textView=(TextView)customToastroot.findViewById(R.id.textView1);
                                    textView.setText("Problem with internet...");
                                    textView.setTypeface(tf);
                                    textView.setTextColor(Color.WHITE);
                                    Toast customtoast = new Toast(context);
                                    customtoast.setView(customToastroot);
                                    customtoast.setGravity(Gravity.BOTTOM, 0,0);
                                    customtoast.setDuration(1000);
                                    customtoast.show();
                                    mProgressDialog.dismiss();
                                }
                            }
                        }, new Response.ErrorListener() {
                    // Network or HTTP failure: shows a toast and dismisses the dialog, leaving the
                    // list unchanged.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot =inflater.inflate(R.layout.fillallfield, null);
                        TextView textView=(TextView)customToastroot.findViewById(R.id.textView1);
                        textView.setText("Problem with internet...");
                        textView.setTypeface(tf);
                        textView.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0,0);
                        customtoast.setDuration(1000);
                        customtoast.show();
                        mProgressDialog.dismiss();
                    }
                });
                // The queue comes from the app-wide singleton, so the request outlives this method
                // and this task.
                AppController.getInstance().addToRequestQueue(jsonArrayRequest);
            }catch(Exception e)
            {
                // Only exceptions thrown while building or enqueueing the request land here; they
                // are printed and not shown to the user.
                System.out.println("Exception : "+e.getMessage());
            }
            return null;
        }

        /**
         * Called from the response listener; it turns the parallel arrays into product objects and
         * attaches a new adapter to the list.
         */
        private void ShowAllContent()
        {
            if(totallength1!=0)
            {
                // Hides the corrctapp layout once there are rows to show.
                doctorapproveapp.setVisibility(View.INVISIBLE);
            }
            mProgressDialog.dismiss();
            // Clearing first keeps a second response from appending duplicate rows to the shared
            // list.
            products.clear();
            for(int i=0;i<totallength1;i++)
            {
                // The ""+ concatenation turns a null array slot into the text "null" instead of
                // passing null. Every product starts unticked (false).
                products.add(new managerdoctorapprovalProduct(""+pname[i],""+pid[i],
                        ""+hospitalname[i],""+mobilear[i],""+repnameby[i],""+locaddress[i],
                        ""+specalist[i],R.drawable.ic_launcher, false));
            }
            // create boxAdapter
            boxAdapter = new doctorapprovalListAdapter(drjointworkattendanceofmanager.this,
                    products);
            boxAdapter.notifyDataSetChanged();
            lvMain.setAdapter(boxAdapter);
        }

    }
    /**
     * Binds the products list to rows of the adapter layout and records checkbox changes back into
     * the product objects.
     */
    public  class doctorapprovalListAdapter extends BaseAdapter
    {
        Context ctx;
        LayoutInflater lInflater;
        ArrayList<managerdoctorapprovalProduct> objects;

        /**
         * Stores the caller's list itself, not a copy, so the activity and the adapter see the
         * same products.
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
            // The position doubles as the row id, because products carry no stable id of their
            // own.
            return position;
        }

        // пункт списка
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // используем созданные, но не используемые view
            View view = convertView;
            // Rows are recycled, so every text, background and listener below is set on each call;
            // a field left unset would show data from an earlier row.
            if (view == null) {
                view = lInflater.inflate(R.layout.drjointworkmanagerattendaceadapter, parent, false);
            }

            // The product comes from the adapter's list, while the approval text further down
            // reads approval[position]. Both line up because ShowAllContent builds the products in
            // array order.
            managerdoctorapprovalProduct p = getProduct(position);

            // заполняем View в пункте списка данными
            ((TextView) view.findViewById(R.id.tvDescr)).setText("DR:"+p.name);
            ((TextView) view.findViewById(R.id.tvPrice)).setText(""+p.price);
            ((TextView) view.findViewById(R.id.hospitalname)).setText(""+p.hname);
            ((TextView) view.findViewById(R.id.feedback)).setTypeface(tf);

            ((TextView) view.findViewById(R.id.mobilenoo)).setText(""+p.mobileno);

            ((TextView) view.findViewById(R.id.feedback)).setPaintFlags(((TextView) view.findViewById(R.id.feedback)).getPaintFlags()
                    | Paint.UNDERLINE_TEXT_FLAG);

            /**
             * shows whether the visit
             * was approved
             */
            if(approval[position].equals("0"))
            {
                ((TextView) view.findViewById(R.id.repname)).setText("Visit not approved.");
            }else
            {
                ((TextView) view.findViewById(R.id.repname)).setText("Visit approved.");
            }
            ((TextView) view.findViewById(R.id.docaddress)).setText(""+p.docaddress);
            ((TextView) view.findViewById(R.id.specilist)).setText(""+p.specialist);
            ((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);

            ((TextView) view.findViewById(R.id.reportvi)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.showkm)).setTypeface(tf);

            // Each test in this chain catches an empty or zero coordinate at the start (doctor
            // latitude) or the end (rep longitude) of the packed string, or an empty one between.
            // Such rows show "0 KM" with the freeedite background and skip the parsing below.
            if(p.repname.startsWith(",,"))
            {
                ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
                ((TextView) view.findViewById(R.id.showkm)).setText("0 KM");
            }else {
                // Doctor latitude sent as exactly 0, e.g. "0,77.5,12.9,77.6".
                if (p.repname.startsWith("0,")) {
                    ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
                    ((TextView) view.findViewById(R.id.showkm)).setText("0 KM");
                } else {
                    // Rep longitude sent as exactly 0, e.g. "12.9,77.5,12.9,0".
                    if (p.repname.endsWith(",0")) {
                        ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
                        ((TextView) view.findViewById(R.id.showkm)).setText("0 KM");
                    } else {
                        // Doctor latitude sent as 0.0.
                        if (p.repname.startsWith("0.0,")) {
                            ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
                            ((TextView) view.findViewById(R.id.showkm)).setText("0 KM");
                        } else {
                            // Rep longitude sent as 0.0.
                            if (p.repname.endsWith(",0.0")) {
                                ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
                                ((TextView) view.findViewById(R.id.showkm)).setText("0 KM");
                            } else {
                                // A trailing comma means an empty rep longitude; ",," anywhere
                                // means an empty doctor longitude or rep latitude.
                                if (p.repname.endsWith(",") || p.repname.contains(",,")) {
                                    ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
                                    ((TextView) view.findViewById(R.id.showkm)).setText("0 KM");
                                } else {
                                    // Indices follow the order packed in doInBackground: 0 and 1
                                    // are the doctor, 2 and 3 are the rep. A part that does
                                    // not parse leaves all four at zero.
                                    String strComponents[] = p.repname.split(",");  //array
                                    double doctorlat = 0, replat = 0, doctorlong = 0, replong = 0;
                                    try {
                                        doctorlat = Double.parseDouble(strComponents[0]);
                                        replat = Double.parseDouble(strComponents[2]);
                                        doctorlong = Double.parseDouble(strComponents[1]);
                                        replong = Double.parseDouble(strComponents[3]);
                                    } catch (NumberFormatException e) {
                                        doctorlat = 0; replat = 0; doctorlong = 0; replong = 0;
                                    }
                                    // Earth's mean radius in kilometres, so the haversine result
                                    // below comes out in km. If parsing failed, all four inputs
                                    // are 0 and the row reads "0.00 KM 0 Meter".
                                    double AVERAGE_RADIUS_OF_EARTH = 6371;
                                    double latDistance = Math.toRadians(replat - doctorlat);
                                    double lngDistance = Math.toRadians(replong - doctorlong);
                                    // Haversine term: the squared half-chord between the two
                                    // points, taking latitude into account through the two
                                    // cosines.
                                    double a = (Math.sin(latDistance / 2) * Math.sin(latDistance / 2))
                                            + (Math.cos(Math.toRadians(doctorlat))) * (Math.cos(Math.toRadians(replat)))
                                            * (Math.sin(lngDistance / 2)) * (Math.sin(lngDistance / 2));
                                    // Central angle in radians. Example: doctor at 12.9716,77.5946
                                    // and rep at 12.9716,77.6046 give about 0.00017 rad, so the
                                    // result is about 1.08 km.
                                    double c = 2 * (Math.asin(Math.sqrt(a)));
                                    double result = (AVERAGE_RADIUS_OF_EARTH * c);
                                    // The "####" pattern formats to a whole number with no
                                    // fraction digits, rounding half-even by default.
                                    DecimalFormat newFormat = new DecimalFormat("####");
                                    int kmInDec = Integer.valueOf(newFormat.format(result / 1));
                                    // Metres are the km result times 1000, rounded to a whole
                                    // number; 1.0836 km gives 1084.
                                    int meter = Integer.valueOf(newFormat.format(result * 1000));
                                    // Locale.US keeps a dot as the decimal separator, so
                                    // Float.valueOf can parse this string in any device locale.
                                    String show = String.format(Locale.US, "%.2f", result);

                                    // Rounded whole km. Below 1, meaning under about half a km,
                                    // the rep label gets the freeedite background; otherwise it
                                    // gets redreport. The 1.08 km example rounds to 1 and gets
                                    // redreport.
                                    int aa = Integer.valueOf(newFormat.format(result));
                                    if (aa < 1) {
                                        ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
                                    } else {
                                        {
                                            ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.redreport);
                                        }
                                    }
                                    float finalresult = Float.valueOf(show);
                                    // Distances of 100 km or more are not shown and the label
                                    // falls back to a fixed "0.01 KM 0 Meter". For 1.11 km the
                                    // label reads "1.11 KM 1110 Meter".
                                    if (finalresult < 100) {
                                        ((TextView) view.findViewById(R.id.showkm)).setText(show + " KM " + meter + " Meter");
                                    } else {
                                        ((TextView) view.findViewById(R.id.showkm)).setText("0.01 KM 0 Meter");
                                    }
                                }
                            }
                        }
                    }
                }

            }
            ((TextView) view.findViewById(R.id.showkm)).setOnClickListener(new View.OnClickListener() {
                // The listener captures this row's final position. It is replaced on every
                // getView, so a recycled view always opens the row it currently shows.
                @Override
                public void onClick(View v) {
                    managerdoctorapprovalProduct p=getProduct(position);
                    // no doctor location: plot only the rep's position
                    if(p.repname.startsWith(",,") || p.repname.startsWith("0,"))
                    {
                        // The -1 limit keeps trailing empty strings, so index 3 exists even when
                        // the rep longitude is blank, e.g. "0,0,12.9," gives four parts.
                        String strComponents[] = p.repname.split(",", -1);
                        // Only the rep longitude is checked here; a blank, space, 0 or 0.0
                        // longitude leaves nothing to plot and shows a toast.
                        if(strComponents[3].equals(" ")||strComponents[3].equals("0")||strComponents[3].equals("0.0")||strComponents[3].equals(""))
                        {
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                            TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                            textView.setText("NO PLOTTING TO SHOW");
                            textView.setTypeface(tf);
                            textView.setTextColor(Color.WHITE);
                            Toast customtoast = new Toast(context);
                            customtoast.setView(customToastroot);
                            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                            customtoast.setDuration(1000);
                            customtoast.show();
                        }else
                        {
                            // commit() writes synchronously, so the rep coordinates are saved
                            // before the plotting screen starts and reads them.
                            SharedPreferences sp = getApplicationContext().getSharedPreferences("offlineplot", Context.MODE_PRIVATE);
                            SharedPreferences.Editor loginsession = sp.edit();
                            loginsession.putString("offlinereplat", strComponents[2]);
                            loginsession.putString("offlinereplong", strComponents[3]);
                            loginsession.commit();
                            // Opens the single-point plot for the rep's position only.
                            Intent intent = new Intent(drjointworkattendanceofmanager.this, userofflineploting.class);
                            startActivity(intent);
                        }
                    }else
                    {
                        if(p.repname.startsWith("0,"))
                        {
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                            TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                            textView.setText("NO PLOTTING TO SHOW");
                            textView.setTypeface(tf);
                            textView.setTextColor(Color.WHITE);
                            Toast customtoast = new Toast(context);
                            customtoast.setView(customToastroot);
                            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                            customtoast.setDuration(1000);
                            customtoast.show();
                        }else
                        {
                            // These tests match the getView chain. Rows that list shows as "0 KM"
                            // get no plot here, except rows starting ",," or "0,", which were sent
                            // to the rep-only plot above.
                            if(p.repname.endsWith(",0"))
                            {
                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                                textView.setText("NO PLOTTING TO SHOW");
                                textView.setTypeface(tf);
                                textView.setTextColor(Color.WHITE);
                                Toast customtoast = new Toast(context);
                                customtoast.setView(customToastroot);
                                customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                customtoast.setDuration(1000);
                                customtoast.show();
                            }else
                            {
                                if (p.repname.startsWith("0.0,"))
                                {
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                    TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                                    textView.setText("NO PLOTTING TO SHOW");
                                    textView.setTypeface(tf);
                                    textView.setTextColor(Color.WHITE);
                                    Toast customtoast = new Toast(context);
                                    customtoast.setView(customToastroot);
                                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                    customtoast.setDuration(1000);
                                    customtoast.show();
                                }else
                                {
                                    if (p.repname.endsWith(",0.0"))
                                    {
                                        Context context = getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                        TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                                        textView.setText("NO PLOTTING TO SHOW");
                                        textView.setTypeface(tf);
                                        textView.setTextColor(Color.WHITE);
                                        Toast customtoast = new Toast(context);
                                        customtoast.setView(customToastroot);
                                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                        customtoast.setDuration(1000);
                                        customtoast.show();
                                    }else
                                    {
                                        if(p.repname.endsWith(",") || p.repname.contains(",,"))
                                        {
                                            Context context = getApplicationContext();
                                            LayoutInflater inflater = getLayoutInflater();
                                            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                            TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                                            textView.setText("NO PLOTTING TO SHOW");
                                            textView.setTypeface(tf);
                                            textView.setTextColor(Color.WHITE);
                                            Toast customtoast = new Toast(context);
                                            customtoast.setView(customToastroot);
                                            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                            customtoast.setDuration(1000);
                                            customtoast.show();
                                        }else
                                        {
                                            // Every test above passed, so all four parts are
                                            // non-empty and non-zero in the packed order: doctor
                                            // latitude, doctor longitude, rep latitude, rep
                                            // longitude.
                                            String strComponents[] = p.repname.split(",");
                                            // The four values are stored as strings under fixed
                                            // keys in the "dcreplatlong" preferences for the
                                            // two-point plotting screen; commit() finishes before
                                            // startActivity.
                                            SharedPreferences sp = getApplicationContext().getSharedPreferences("dcreplatlong", Context.MODE_PRIVATE);
                                            SharedPreferences.Editor loginsession = sp.edit();
                                            loginsession.putString("doclat", strComponents[0]);
                                            loginsession.putString("doclong", strComponents[1]);
                                            loginsession.putString("replat", strComponents[2]);
                                            loginsession.putString("replong", strComponents[3]);
                                            loginsession.commit();
                                            Intent intent = new Intent(drjointworkattendanceofmanager.this, visitplotting.class);
                                            startActivity(intent);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            });
            ((TextView) view.findViewById(R.id.hospitalname)).setPaintFlags(((TextView) view.findViewById(R.id.hospitalname)).getPaintFlags()
                    | Paint.UNDERLINE_TEXT_FLAG);
            // заполняем флажок
            CheckBox cbBox = (CheckBox) view.findViewById(R.id.cbBox);
            // The listener is attached before the tag and checked state are set. setChecked fires
            // it with this row's new tag and writes p.box back unchanged, so stale state from a
            // recycled view never reaches another product.
            cbBox.setOnCheckedChangeListener(myCheckChangList);
            // пишем позицию
            cbBox.setTag(position);
            // на товар устанавливаем признак
            cbBox.setChecked(p.box);
            // The returned view carries this row's data and listeners.
            return view;
        }

        /**
         * Typed shortcut over getItem; positions outside 0..size-1 throw as they would in
         * ArrayList.get.
         */
        managerdoctorapprovalProduct getProduct(int position) {
            return ((managerdoctorapprovalProduct) getItem(position));
        }

        // содержимое корзины
        ArrayList<managerdoctorapprovalProduct> getBox() {
            // Builds a new list of the ticked products, in list order, without changing the source
            // list.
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
            // The tag set in getView holds the row position, so the new checked state goes to the
            // product that row currently shows.
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // меняем данные товара (в корзине или нет)
                getProduct((Integer) buttonView.getTag()).box = isChecked;
            }
        };
    }

    /**
     * Dismisses a dialog still showing, for example when the screen closes before a response
     * arrives, because the dialog belongs to this activity's window.
     */
    @Override
    protected void onDestroy() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }
}
