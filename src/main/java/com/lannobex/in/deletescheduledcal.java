/*
 * Lists the visits a rep reported on one date, lets the user delete one visit or send a set of
 * checked visits for approval, and opens map screens for a row's coordinates. approveddoctor
 * fetches a JSON array with Volley and fills eight parallel arrays indexed by response position.
 * Its ShowAllContent then turns them into managerdoctorapprovalProduct objects shown by
 * doctorapprovalListAdapter. The adapter reads approvedbymanager by row position, so the arrays
 * and the products list must come from the same load and keep the same order. The network tasks
 * share one mProgressDialog field and take their inputs from the fields delewpid and finalpincode,
 * which must be set before each task starts. After a delete the list reloads through a fresh
 * approveddoctor, while insertrep and deletedoc finish the activity once the server answers.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose fields hold the state shared by onCreate, the list adapter and the four AsyncTask
 * inner classes. All of them read and write these fields directly rather than passing values to
 * each other.
 */
public class deletescheduledcal extends Activity
{
    Animation slideUp;
    TextView textView1;
    ListView lvMain;
    Button done;
    LinearLayout doctorapproveapp;
    /**
     * Opened afresh from managersynclocalsqlite for each response row whose jointworkby is not
     * "0", and closed again after that row's lookup.
     */
    private SQLiteDatabase dataBase;
    /**
     * Stays null until the first successful load builds it, which is why the done button checks
     * for null; each reload replaces it with a new adapter.
     */
    doctorapprovalListAdapter boxAdapter;
    /**
     * Filled only by approveddoctor.ShowAllContent, which clears it first, so a reload never
     * appends duplicates. The adapter holds this same list object.
     */
    ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
    /**
     * Parallel arrays sized to the response length: index i of every array describes row i of the
     * JSON response and, after ShowAllContent, row i of the list. repnameby holds the packed
     * four-part coordinate string and approvedbymanager the raw approval flag.
     */
    String[] pname,specalist,locaddress,repnameby,mobilear,hospitalname,pid,approvedbymanager;
    /**
     * finalpincode holds the comma-joined selection posted as pid; mystring is the base URL from
     * the linkfo string resource, prefixed to every endpoint; urlJsonArry1 keeps the last list
     * request URL.
     */
    String finalpincode,mystring,urlJsonArry1;
    String fontPath = "fonts/Smoolthan Bold.otf";
    Typeface tf;
    /**
     * Row count of the last response; zero makes the load close the activity, and ShowAllContent
     * builds exactly this many products.
     */
    int totallength1;
    /**
     * Id of the visit chosen for deletion, written by the confirmation dialog just before
     * deletewpid starts and read when Volley asks for the request parameters.
     */
    String jsonResponse,delewpid="";
    /**
     * Shared by every task: each onPreExecute replaces it with a new dialog, so the callbacks
     * dismiss whichever dialog the latest task showed.
     */
    ProgressDialog mProgressDialog;
    boolean mIsScrollingUp;
    int mLastFirstVisibleItem = 0;

    /**
     * Builds the screen and starts the list load at once. The done listener is attached right
     * after, so it can fire before the load finishes, while boxAdapter is still null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Both window settings must come before setContentView, since Android rejects
        // requestWindowFeature once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.deletescheduledlayou);
        mystring= getResources().getString(R.string.linkfo);
        // Loaded once here; the adapter rows, the dialogs and every toast reuse this Typeface.
        tf = Typeface.createFromAsset(getAssets(), fontPath);
        doctorapproveapp=(LinearLayout)findViewById(R.id.corrctapp);
        textView1=(TextView)findViewById(R.id.textView1);
        done=(Button)findViewById(R.id.done);
        lvMain = (ListView) findViewById(R.id.lvMain);
        slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        textView1.setTypeface(tf);
        // execute returns at once; the list appears only when the Volley response arrives on the
        // main thread.
        new approveddoctor().execute("");
        done.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String getallslectedcafe="";
                // Before the first load completes boxAdapter is null, so an empty list is used and
                // the click falls through to the prompt toast.
                ArrayList<managerdoctorapprovalProduct> box = boxAdapter == null ? new ArrayList<managerdoctorapprovalProduct>() : boxAdapter.getBox();
                for (managerdoctorapprovalProduct p : box)
                {
                    if (p.box)
                    {
                        // Each checked row adds a leading comma and its price field; with rows 12
                        // and 15 checked the string becomes ",12,15".
                        getallslectedcafe=getallslectedcafe+","+p.price;
                    }
                }
                // A comma appears only if at least one row was checked, so this test separates an
                // empty selection from a real one.
                if(getallslectedcafe.contains(","))
                {
                    // Drops the leading comma: ",12,15" becomes "12,15", which insertrep posts as
                    // its pid parameter.
                    finalpincode=getallslectedcafe.substring(1,getallslectedcafe.length());
                    new insertrep().execute("");
                }
                else
                {
                    // Nothing checked: shows a custom toast built from the fillallfield layout and
                    // posts nothing.
                    Context context = getApplicationContext();
                    View layout = getLayoutInflater().inflate(R.layout.fillallfield, null);
                    TextView textView1  = (TextView) layout.findViewById(R.id.textView1);
                    textView1.setText("Please select your doctors...");
                    textView1.setTypeface(tf);
                    textView1.setTextSize(14);
                    textView1.setTextColor(Color.WHITE);
                    Toast toast = new Toast(context);
                    toast.setView(layout);
                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                    toast.setDuration(1000);
                    toast.show();
                }
            }
        });
    }

    /**
     * Dismisses a progress dialog that is still showing, so its window is not left attached to an
     * activity being destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    // content adapter
    public class doctorapprovalListAdapter extends BaseAdapter
    {
        Context ctx;
        LayoutInflater lInflater;
        ArrayList<managerdoctorapprovalProduct> objects;
        /**
         * Keeps a reference to the caller's list, not a copy, so checkbox changes write straight
         * into the same product objects that getBox later scans.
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
            // The row position serves as the id, so ids change whenever the list is rebuilt.
            return position;
        }
        // пункт списка
        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            // используем созданные, но не используемые view
            View view = convertView;
            // A recycled row keeps the text, background and listeners it had for its previous
            // position, so every field below is set again on each call.
            if (view == null) {
                view = lInflater.inflate(R.layout.deletescheduledlayouadapter, parent, false);
            }
            // The same position indexes both objects and the approvedbymanager array; this holds
            // because both were built in the same order from one response.
            final managerdoctorapprovalProduct p = getProduct(position);
            // заполняем View в пункте списка данными из товаров
            ((TextView) view.findViewById(R.id.tvDescr)).setText("DR:" + p.name);
            ((TextView) view.findViewById(R.id.tvPrice)).setText(""+p.price);
            ((TextView) view.findViewById(R.id.hospitalname)).setText(""+p.hname);
            ((TextView) view.findViewById(R.id.feedback)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.mobilenoo)).setText(""+p.mobileno);
            ((TextView) view.findViewById(R.id.feedback)).setPaintFlags(((TextView) view.findViewById(R.id.feedback)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // An approval state of exactly "0" shows the not-approved text. Every other value counts
            // as approved.
            if(approvedbymanager[position].equals("0"))
            {
                ((TextView) view.findViewById(R.id.repname)).setText("Visit not approved.");
            }
            else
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
//=================distance between doctor and rep location======================================================================================
            if(p.repname.startsWith(",,"))
            {
                ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
                ((TextView) view.findViewById(R.id.showkm)).setText("0 KM");
            }
            else if(p.repname.startsWith("0,"))
            {
                ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
                ((TextView) view.findViewById(R.id.showkm)).setText("0 KM");
            }
            else if(p.repname.endsWith(",0"))
            {
                ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
                ((TextView) view.findViewById(R.id.showkm)).setText("0 KM");
            }
            else if(p.repname.startsWith("0.0,"))
            {
                ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
                ((TextView) view.findViewById(R.id.showkm)).setText("0 KM");
            }
            else if(p.repname.endsWith(",0.0"))
            {
                ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
                ((TextView) view.findViewById(R.id.showkm)).setText("0 KM");
            }
            else if(p.repname.endsWith(",,"))
            {
                ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
                ((TextView) view.findViewById(R.id.showkm)).setText("0 KM");
            }
            else
            {
                // Reached only when none of the six checks above matched: both coordinate pairs
                // are present, and neither the doctor latitude nor the rep longitude is written as
                // 0 or 0.0. The string must split into at least four parts, and each part must
                // parse as a double or parseDouble throws.
                String cutthestring[]=p.repname.split(",");
                String locdrlat=cutthestring[0];
                String repuserlat=cutthestring[2];
                String locdrlong=cutthestring[1];
                String repuserlong=cutthestring[3];
                double userlatitude = Double.parseDouble(locdrlat);
                double userlongitude = Double.parseDouble(locdrlong);
                double useruserlatitude = Double.parseDouble(repuserlat);
                double useruserlongitude = Double.parseDouble(repuserlong);
                // haversine distance, earth radius in km
                int Radius = 6371;
                // Worked example: doctor at 12.0,77.0 and rep at 12.01,77.0 give dLat of 0.01
                // degrees, about 0.00017453 radians, and dLon of 0.
                double dLat = Math.toRadians(useruserlatitude - userlatitude);
                double dLon = Math.toRadians(useruserlongitude - userlongitude);
                double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(userlatitude)) * Math.cos(Math.toRadians(useruserlatitude)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
                // For that example a is about 7.615e-9, c = 2*asin(sqrt(a)) is about 0.00017453,
                // and valueResult is about 6371 * 0.00017453 = 1.112 km.
                double c = 2 * Math.asin(Math.sqrt(a));
                double valueResult = Radius * c;
                double km = valueResult / 1;
                // The "####" pattern has no fraction digits and DecimalFormat rounds half-even, so
                // 1.112 formats as "1", 0.4 as "0" and 0.6 as "1".
                DecimalFormat newFormat = new DecimalFormat("####");
                int kmInDec = Integer.valueOf(newFormat.format(km));
                String kmInDec1 = newFormat.format(valueResult % 1000);
                int meter =Integer.valueOf(kmInDec1);
                // Two-decimal text used both for display and for the 100 km test. Locale.US keeps
                // the decimal separator a dot, so Float.parseFloat below can read it back; 1.112
                // becomes "1.11".
                String latlongcut1 = String.format(Locale.US, "%.2f", valueResult);
                Float finaldata111 = Float.valueOf(kmInDec);
                // A distance that rounds to 0 km keeps the freeedite background, and anything
                // rounding to 1 km or more gets redreport. With 1.112 km, kmInDec is 1, so the row
                // turns redreport.
                if (finaldata111 < 1)
                {
                    ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);

                } else
                {
                    ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.redreport);
                }
                // The limit compares the rounded text, not the raw distance: 99.996 km formats as
                // "100.00" and so falls to the fixed text.
                Float distanceerp = Float.parseFloat(latlongcut1);
                // Below 100 km the label shows kilometres and rounded metres, for example "1.11 KM
                // 1112 Meter" from round(1.112 * 1000). At 100 km or more it shows the fixed text
                // "0.01 KM 0 Meter" instead of the computed distance.
                if (distanceerp < 100)
                {
                    ((TextView) view.findViewById(R.id.showkm)).setText(""+latlongcut1 + " KM "+Math.round(valueResult * 1000)+" Meter");
                }
                else
                {
                    ((TextView) view.findViewById(R.id.showkm)).setText(""+0.01 + " KM "+0+" Meter");
                }
            }
//===================================================================================================================================
            ((TextView) view.findViewById(R.id.deletecal)).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Builds a modal confirmation dialog for each click from the confirmationbox
                    // layout. setCancelable(false) and setCanceledOnTouchOutside(false) leave Yes
                    // and No as the only ways to close it.
                    final Dialog viewdialog = new Dialog(deletescheduledcal.this);
                    viewdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    viewdialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    viewdialog.setContentView(R.layout.confirmationbox);
                    viewdialog.setCancelable(false);
                    viewdialog.setCanceledOnTouchOutside(false);
                    TextView heading = (TextView) viewdialog.findViewById(R.id.heading);
                    heading.setTypeface(tf);
                    TextView title = (TextView) viewdialog.findViewById(R.id.title);
                    heading.setTypeface(tf);
                    heading.setText("CONFIRMATION");
                    title.setText("Want to delete this schedule?");
                    title.setTypeface(tf);
                    Button okay = (Button) viewdialog.findViewById(R.id.ok);
                    okay.setTypeface(tf);
                    Button close = (Button) viewdialog.findViewById(R.id.close);
                    close.setTypeface(tf);
                    close.setText("No");
                    okay.setText("Yes");
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewdialog.dismiss();
                        }
                    });
                    okay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v)
                        {
                            viewdialog.dismiss();
                            // Looks up the product by the captured position at the moment Yes is
                            // pressed and stores its price field in the shared delewpid field,
                            // which deletewpid's getParams reads when the request is sent.
                            managerdoctorapprovalProduct pr = getProduct(position);
                            delewpid=""+pr.price;
                            // On success deletewpid reloads the whole list, so the deleted row
                            // disappears only after the server answers.
                            new deletewpid().execute("");
                        }
                    });
                    viewdialog.show();
                }
            });
//=================click for show the reps visit report on map======================================================================================
            ((TextView) view.findViewById(R.id.showkm)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A string starting with ",," or "0," takes the else branch below. Any other
                    // string goes through the chain of zero and missing checks, where a hit shows
                    // the toast and a string that passes them all opens visitplotting.
                    managerdoctorapprovalProduct pr = getProduct(position);
                    if(!pr.repname.startsWith(",,") && !pr.repname.startsWith("0,"))
                    {
                        if(pr.repname.startsWith(",,"))
                        {
                            Context context = getApplicationContext();
                            View layout = getLayoutInflater().inflate(R.layout.fillallfield, null);
                            TextView textView1  = (TextView) layout.findViewById(R.id.textView1);
                            textView1.setText("NO PLOTTING TO SHOW");
                            textView1.setTypeface(tf);
                            textView1.setTextColor(Color.WHITE);
                            Toast toast = new Toast(context);
                            toast.setView(layout);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(1000);
                            toast.show();
                        }
                        else if(pr.repname.startsWith("0,"))
                        {
                            Context context = getApplicationContext();
                            View layout = getLayoutInflater().inflate(R.layout.fillallfield, null);
                            TextView textView1  = (TextView) layout.findViewById(R.id.textView1);
                            textView1.setText("NO PLOTTING TO SHOW");
                            textView1.setTypeface(tf);
                            textView1.setTextColor(Color.WHITE);
                            Toast toast = new Toast(context);
                            toast.setView(layout);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(1000);
                            toast.show();
                        }
                        else if(pr.repname.endsWith(",0"))
                        {
                            Context context = getApplicationContext();
                            View layout = getLayoutInflater().inflate(R.layout.fillallfield, null);
                            TextView textView1  = (TextView) layout.findViewById(R.id.textView1);
                            textView1.setText("NO PLOTTING TO SHOW");
                            textView1.setTypeface(tf);
                            textView1.setTextColor(Color.WHITE);
                            Toast toast = new Toast(context);
                            toast.setView(layout);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(1000);
                            toast.show();
                        }
                        else if(pr.repname.startsWith("0.0,"))
                        {
                            Context context = getApplicationContext();
                            View layout = getLayoutInflater().inflate(R.layout.fillallfield, null);
                            TextView textView1  = (TextView) layout.findViewById(R.id.textView1);
                            textView1.setText("NO PLOTTING TO SHOW");
                            textView1.setTypeface(tf);
                            textView1.setTextColor(Color.WHITE);
                            Toast toast = new Toast(context);
                            toast.setView(layout);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(1000);
                            toast.show();
                        }
                        else if(pr.repname.endsWith(",0.0"))
                        {
                            Context context = getApplicationContext();
                            View layout = getLayoutInflater().inflate(R.layout.fillallfield, null);
                            TextView textView1  = (TextView) layout.findViewById(R.id.textView1);
                            textView1.setText("NO PLOTTING TO SHOW");
                            textView1.setTypeface(tf);
                            textView1.setTextColor(Color.WHITE);
                            Toast toast = new Toast(context);
                            toast.setView(layout);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(1000);
                            toast.show();
                        }
                        else if(pr.repname.endsWith(",,"))
                        {
                            Context context = getApplicationContext();
                            View layout = getLayoutInflater().inflate(R.layout.fillallfield, null);
                            TextView textView1  = (TextView) layout.findViewById(R.id.textView1);
                            textView1.setText("NO PLOTTING TO SHOW");
                            textView1.setTypeface(tf);
                            textView1.setTextColor(Color.WHITE);
                            Toast toast = new Toast(context);
                            toast.setView(layout);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(1000);
                            toast.show();
                        }
                        else
                        {
                            String cutthestring[]=pr.repname.split(",");
                            // The four parts go into the dcreplatlong preferences under fixed
                            // keys, in packed order. commit writes synchronously, so the values
                            // are stored before the next activity is started.
                            SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("dcreplatlong", MODE_PRIVATE).edit();
                            editor.putString("doclat", cutthestring[0]);
                            editor.putString("doclong", cutthestring[1]);
                            editor.putString("replat", cutthestring[2]);
                            editor.putString("replong", cutthestring[3]);
                            editor.commit();
                            Intent ii = new Intent(deletescheduledcal.this, visitplotting.class);
                            startActivity(ii);
                        }
                    }
                    else
                    {
                        // no doctor location: plot only the rep's location
                        String cutthestring[]=pr.repname.split(",", -1);
                        // Splitting with limit -1 keeps trailing empty parts, so ",,12.9,77.5"
                        // gives "", "", "12.9", "77.5" and index 3 exists. When both pairs are
                        // missing, ",,," gives four empty parts and the check falls to the toast.
                        // A blank, "0" or "0.0" rep longitude also counts as no position.
                        if(!cutthestring[3].equals(" ") && !cutthestring[3].equals("0") && !cutthestring[3].equals("0.0") && !cutthestring[3].equals(""))
                        {
                            // Only the rep pair is stored, in the separate offlineplot
                            // preferences, before userofflineploting starts.
                            SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("offlineplot", MODE_PRIVATE).edit();
                            editor.putString("offlinereplat", cutthestring[2]);
                            editor.putString("offlinereplong", cutthestring[3]);
                            editor.commit();
                            Intent ii = new Intent(deletescheduledcal.this, userofflineploting.class);
                            startActivity(ii);
                        }
                        else
                        {
                            Context context = getApplicationContext();
                            View layout = getLayoutInflater().inflate(R.layout.fillallfield, null);
                            TextView textView1  = (TextView) layout.findViewById(R.id.textView1);
                            textView1.setText("NO PLOTTING TO SHOW");
                            textView1.setTypeface(tf);
                            textView1.setTextColor(Color.WHITE);
                            Toast toast = new Toast(context);
                            toast.setView(layout);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(1000);
                            toast.show();
                        }
                    }
                }
            });
            // присваиваем флажок на позицию
            ((TextView) view.findViewById(R.id.hospitalname)).setPaintFlags(((TextView) view.findViewById(R.id.hospitalname)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            // The listener is attached and the tag set before setChecked. The change callback that
            // setChecked fires on a recycled view therefore writes to this row's product, not to
            // the one the view showed before.
            CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
            cbBuy.setOnCheckedChangeListener(myCheckChangList);
            cbBuy.setTag(position);
            cbBuy.setChecked(p.box);
            return view;
        }
        // товар по позиции
        managerdoctorapprovalProduct getProduct(int position)
        {
            // Casts the Object from getItem back to the product type; a position outside the list
            // throws from ArrayList.get.
            return ((managerdoctorapprovalProduct) getItem(position));
        }
        // содержимое корзины
        ArrayList<managerdoctorapprovalProduct> getBox()
        {
            // Collects the checked products in list order into a new list; an empty result means
            // nothing is checked.
            ArrayList<managerdoctorapprovalProduct> box = new ArrayList<managerdoctorapprovalProduct>();
            for (managerdoctorapprovalProduct p : objects)
            {
                // если в корзине
                if (p.box)
                    box.add(p);
            }
            return box;
        }
        // обработчик для чекбоксов
        CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked)
            {
                // The tag holds the row position set in getView, so the checked state lands on the
                // matching product and survives view recycling.
                getProduct((Integer) buttonView.getTag()).box = isChecked;
            }
        };
    }
//===========================get the rep's reported visits for the date===================================================================================
    class approveddoctor extends AsyncTask<String, String, String>
    {
        /**
         * Shows a non-cancelable spinner before the request. It stays up until one of the Volley
         * callbacks dismisses it, not when doInBackground returns.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(deletescheduledcal.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
        @Override
        protected String doInBackground(String... params)
        {
            // Rep id and date come from the repidtopass preferences; a missing value falls back to
            // "0", which is still sent in the query string.
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("repidtopass", MODE_PRIVATE);
            String repid = prefs.getString("repid", "0");
            String repdate = prefs.getString("repdate", "0");
            // Both values go into the query string exactly as stored, appended to the base URL and
            // endpoint name.
            urlJsonArry1 =mystring+"repwisedrreportforreppppto.php?wp_rep_id="+repid+"&reporteddate="+repdate+"";
            System.out.println("------>"+urlJsonArry1);
            // Creating volley request obj
            try
            {
                // doInBackground only builds and queues this request, so it returns at once.
                // Volley runs the network call itself and delivers both callbacks on the main
                // thread, which is why they can touch views and dialogs directly.
                JsonArrayRequest movieReq = new JsonArrayRequest(urlJsonArry1,
                        new Response.Listener<JSONArray>()
                        {
                            @Override
                            public void onResponse(JSONArray response)
                            {
                                // Parsing json
                                try
                                {
                                    // Every array is reallocated to the new length on each
                                    // response, so data from an earlier load never mixes with this
                                    // one.
                                    jsonResponse = "";
                                    totallength1 = response.length();
                                    pid = new String[totallength1];
                                    pname = new String[totallength1];
                                    hospitalname = new String[totallength1];
                                    repnameby = new String[totallength1];
                                    mobilear = new String[totallength1];
                                    locaddress = new String[totallength1];
                                    specalist = new String[totallength1];
                                    approvedbymanager = new String[totallength1];

                                    for (int i = 0; i < response.length(); i++)
                                    {
                                        // getString throws JSONException for a missing key. That
                                        // aborts the whole loop and lands in the catch below with
                                        // the arrays only partly filled.
                                        JSONObject person = (JSONObject) response.get(i);
                                        String category_id=person.getString("wp_id");
                                        String name=person.getString("doctor_name")+"("+person.getString("doc_pincode")+")";
                                        // Strips a leading "Dr" plus one non-letter character:
                                        // "Dr.Rao(560001)" becomes "Rao(560001)", while
                                        // "Drake(560001)" is kept because its third character is a
                                        // letter. The appended brackets make any name starting
                                        // with "Dr" at least four characters long, so charAt(2)
                                        // always exists here.
                                        if(name.startsWith("Dr") && !Character.isLetter(name.charAt(2)))
                                        {
                                            name = name.substring(3, name.length());
                                        }
                                        String catname=person.getString("doc_hospital_clinic_name");
                                        String category_name;
                                        // A name shorter than two characters, including an empty
                                        // one, is shown as "NO HOSPITAL NAME".
                                        if(catname.length()<2)
                                        {
                                            category_name ="NO HOSPITAL NAME";
                                        }
                                        else
                                        {
                                            category_name =person.getString("doc_hospital_clinic_name");
                                        }

                                        String stadd=person.getString("jointworkby");
                                        // A jointworkby of "0" means no joint work and leaves the
                                        // text empty; any other value is looked up as a manager id
                                        // in the local table.
                                        if(stadd.equals("0"))
                                        {
                                            stadd="";
                                        }
                                        else
                                        {
                                            //call of localsqlitoe for managername find
                                            managersynclocalsqlite localhelperr = new managersynclocalsqlite(deletescheduledcal.this);
                                            // The local database is opened and closed once for
                                            // each row with joint work, inside the response loop.
                                            dataBase = localhelperr.getWritableDatabase();
                                            Cursor cursor=dataBase.rawQuery("SELECT * FROM managersynclitetable", null);
                                            if(cursor.moveToFirst()) {
                                                do {
                                                    // On a match stadd is replaced by the display text,
                                                    // so rows later in the table compare against that
                                                    // text rather than the id. If no row matches, the
                                                    // raw id is what gets shown.
                                                    if (cursor.getString(cursor.getColumnIndex("managerid")).equals(stadd)) {
                                                        stadd="(Joint work with "+ cursor.getString(cursor.getColumnIndex("managername"))+")";
                                                    }
                                                } while (cursor.moveToNext());
                                            }
                                            cursor.close();
                                            dataBase.close();
                                        }
                                        String mobile;
                                        // Any drunavailable value other than "0" appends the
                                        // unavailable marker to the reason text.
                                        String mobilevalue=person.getString("drunavailable");
                                        if(mobilevalue.equals("0"))
                                        {
                                            mobile =person.getString("drunavailablereason");
                                        }
                                        else
                                        {
                                            mobile =person.getString("drunavailablereason")+"(DR UNAVAILABLE AT THIS CALL)";
                                        }
                                        // Packs four coordinates into one comma string in a fixed
                                        // order: doctor latitude, doctor longitude, rep latitude,
                                        // rep longitude. The adapter splits on commas and reads
                                        // indexes 0 to 3 in this order, so changing the order or
                                        // adding a field shifts every reading. A pair with an empty or blank
                                        // part goes in as ",", the same as a missing position.
                                        String drlatlong=(person.getString("dr_latitude").trim().length()==0 || person.getString("dr_longitude").trim().length()==0) ? "," : person.getString("dr_latitude")+","+person.getString("dr_longitude");
                                        String replatlong=(person.getString("latitude").trim().length()==0 || person.getString("longitude").trim().length()==0) ? "," : person.getString("latitude")+","+person.getString("longitude");
                                        // Example: doctor 12.97,77.59 and rep 12.98,77.60 give
                                        // "12.97,77.59,12.98,77.60". A missing doctor pair gives
                                        // ",,12.98,77.60", and a missing rep pair gives
                                        // "12.97,77.59,,".
                                        String reportedby=drlatlong+","+replatlong;
                                        // Joint work text, date and time are joined with newlines
                                        // into one block; when jointworkby is "0" the block starts
                                        // with an empty line.
                                        String inlocaddress=stadd+"\n"+"Reported date:"+person.getString("reporteddate")+"\n"+"Reported time:"+person.getString("reportedtime");
                                        String specaliste="SPECIALIST:"+person.getString("doc_specilist_id")+"\n"+"QUALIFICATION:"+person.getString("doc_qualification")+"\n"+"Address:"+person.getString("doctor_addrs");
                                        //add the the loca data into array
                                        pid[i]=category_id;
                                        pname[i] = name;
                                        hospitalname[i] = category_name;
                                        repnameby[i]=reportedby;
                                        locaddress[i]=inlocaddress;
                                        mobilear[i]=mobile;
                                        specalist[i]=specaliste;
                                        // Kept only in this array and not passed into the product,
                                        // so the adapter has to read it by position.
                                        approvedbymanager[i]=person.getString("leaveapprovedbymanager");
                                    }
                                    // An empty response closes the screen after the toast; the
                                    // dialog is dismissed first so it does not outlive the
                                    // activity.
                                    if(totallength1==0)
                                    {
                                        Context context = getApplicationContext();
                                        View layout = getLayoutInflater().inflate(R.layout.fillallfield, null);
                                        TextView textView1  = (TextView) layout.findViewById(R.id.textView1);
                                        textView1.setText("NO APPOINTMENT HAS BEEN SEEN FOR THIS DATE");
                                        textView1.setTypeface(tf);
                                        textView1.setTextColor(Color.WHITE);
                                        Toast toast = new Toast(context);
                                        toast.setView(layout);
                                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                                        toast.setDuration(1000);
                                        toast.show();
                                        mProgressDialog.dismiss();
                                        finish();
                                    }
                                    else
                                    {
                                        // Resolves to approveddoctor's own ShowAllContent; each
                                        // task class has its own private method of this name with
                                        // different behaviour.
                                        ShowAllContent();
                                    }
                                }
                                catch (JSONException e)
                                {
                                    // A parse failure shows the same message as the network
                                    // failure below, so a JSON problem is reported as an internet
                                    // problem; products and the adapter are not rebuilt.
                                    Context context = getApplicationContext();
                                    View layout = getLayoutInflater().inflate(R.layout.fillallfield, null);
                                    TextView textView1  = (TextView) layout.findViewById(R.id.textView1);
                                    textView1.setText("Problem with internet...");
                                    textView1.setTypeface(tf);
                                    textView1.setTextColor(Color.WHITE);
                                    Toast toast = new Toast(context);
                                    toast.setView(layout);
                                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                                    toast.setDuration(1000);
                                    toast.show();
                                    mProgressDialog.dismiss();
                                }
                            }
                        }, new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP failure: shows a toast and dismisses the dialog with no
                        // retry, and the screen stays open.
                        Context context = getApplicationContext();
                        View layout = getLayoutInflater().inflate(R.layout.fillallfield, null);
                        TextView textView1  = (TextView) layout.findViewById(R.id.textView1);
                        textView1.setText("Problem with internet...");
                        textView1.setTypeface(tf);
                        textView1.setTextColor(Color.WHITE);
                        Toast toast = new Toast(context);
                        toast.setView(layout);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(1000);
                        toast.show();
                        mProgressDialog.dismiss();
                    }
                });
                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(movieReq);
            }
            catch (Exception e)
            {
                // Catches only failures while building or queueing the request; failures of the
                // request itself arrive through the listeners above.
                System.out.println("Exception : " + e.getMessage());
            }
            // The task result is unused; all work that matters happens in the Volley callbacks.
            return null;
        }

        // after post on main UI
        private void ShowAllContent()
        {
            // Hides the corrctapp layout once there is data to list.
            if(totallength1!=0)
            {
                doctorapproveapp.setVisibility(View.INVISIBLE);
            }
            mProgressDialog.dismiss();
            // Clearing before the refill keeps the list equal to the latest response. New products
            // all start unchecked, so a reload drops earlier selections.
            products.clear();

            for(int i=0;i<totallength1;i++)
            {
                // Each product takes row i of the parallel arrays in one fixed argument order,
                // with the launcher icon and an unchecked state; the approval flag is left out.
                products.add(new managerdoctorapprovalProduct(""+pname[i],""+pid[i],""+hospitalname[i],""+mobilear[i],""+repnameby[i],""+locaddress[i],""+specalist[i] , R.drawable.ic_launcher, false));
            }
            // Each load builds a new adapter around the same products list and sets it on lvMain,
            // so every row is drawn from the fresh data.
            boxAdapter = new doctorapprovalListAdapter(deletescheduledcal.this, products);
            boxAdapter.notifyDataSetChanged();
            lvMain.setAdapter(boxAdapter);
        }
    }
//==================================delete wpid=================================================
class deletewpid extends AsyncTask<String, String, String>
{
    /**
     * Deletes one scheduled visit by id and then reloads the list, using the same shared dialog
     * pattern as the load task.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mProgressDialog = new ProgressDialog(deletescheduledcal.this);
        mProgressDialog.setMessage("Please wait.....");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }
    @Override
    protected String doInBackground(String... params)
    {
        // Only queues the POST; the task ends at once and the dialog waits for a callback.
        updateww();
        return null;
    }
    private void updateww()
    {
        String url = ""+mystring+"appointmentdeletedoctor.php";

        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>()
        {

            @Override
            public void onResponse(String response)
            {
                //*********post content on main UI ********************
                ShowAllContent();
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                Context context = getApplicationContext();
                View layout = getLayoutInflater().inflate(R.layout.fillallfield, null);
                TextView textView1  = (TextView) layout.findViewById(R.id.textView1);
                textView1.setText("Problem with internet...");
                textView1.setTypeface(tf);
                textView1.setTextSize(16);
                textView1.setTextColor(Color.WHITE);
                Toast toast = new Toast(context);
                toast.setView(layout);
                toast.setGravity(Gravity.BOTTOM, 0, 0);
                toast.setDuration(1000);
                toast.show();
                mProgressDialog.dismiss();
            }
        }) {

            /**
             * Passing the request parameters
             * */
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String> params = new HashMap<>();
                // Volley calls getParams when it sends the request, so the value delewpid holds at
                // that moment is what gets posted. The response body is never inspected, so any
                // successful reply counts as a deletion.
                params.put("wp_id", delewpid);
                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
    }
    // after post on main UI
    private void ShowAllContent()
    {
        // Dismisses this task's dialog before approveddoctor replaces the shared field with its
        // own.
        mProgressDialog.dismiss();
        Context context = getApplicationContext();
        View layout = getLayoutInflater().inflate(R.layout.fillallfield, null);
        TextView textView1  = (TextView) layout.findViewById(R.id.textView1);
        textView1.setText("Doctor deleted successfully...");
        textView1.setTypeface(tf);
        textView1.setTextSize(16);
        textView1.setTextColor(Color.WHITE);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        toast.setDuration(1000);
        toast.show();
        // Reloads from the server, so the list, the parallel arrays and the checkbox states are
        // rebuilt without the deleted visit.
        new approveddoctor().execute("");
    }
}
    //==================================delete doclev=================================================
    class deletedoc extends AsyncTask<String, String, String>
    {
        /**
         * Posts the checked selection held in finalpincode to deletedoctorapprove.php and finishes
         * the activity on any successful reply.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(deletescheduledcal.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
        @Override
        protected String doInBackground(String... params)
        {
            updateww();
            return null;
        }
        private void updateww()
        {
            String url = ""+mystring+"deletedoctorapprove.php";

            StringRequest strReq = new StringRequest(Request.Method.POST,
                    url, new Response.Listener<String>()
            {

                @Override
                public void onResponse(String response)
                {
                    //*********post content on main UI ********************
                    ShowAllContent();
                }
            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    Context context = getApplicationContext();
                    View layout = getLayoutInflater().inflate(R.layout.fillallfield, null);
                    TextView textView1  = (TextView) layout.findViewById(R.id.textView1);
                    textView1.setText("Problem with internet...");
                    textView1.setTypeface(tf);
                    textView1.setTextColor(Color.WHITE);
                    Toast toast = new Toast(context);
                    toast.setView(layout);
                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                    toast.setDuration(1000);
                    toast.show();
                }
            }) {

                /**
                 * Passing the request parameters
                 * */
                @Override
                protected Map<String, String> getParams()
                {
                    Map<String, String> params = new HashMap<>();
                    // Sends the comma-joined selection from the done button, for example "12,15",
                    // as one pid value.
                    params.put("pid",finalpincode);
                    return params;
                }
            };

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(strReq);
        }
        // after post on main UI
        private void ShowAllContent()
        {
            mProgressDialog.dismiss();
            Context context = getApplicationContext();
            View layout = getLayoutInflater().inflate(R.layout.fillallfield, null);
            TextView textView1  = (TextView) layout.findViewById(R.id.textView1);
            textView1.setText("Doctor approve cancelled successfully...");
            textView1.setTypeface(tf);
            textView1.setTextColor(Color.WHITE);
            Toast toast = new Toast(context);
            toast.setView(layout);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(1000);
            toast.show();
            // The response text is not checked; any successful HTTP reply ends the screen after
            // the toast.
            finish();
        }
    }
    //=====================approve for rep,,visiting ===========================================================================
    class insertrep extends AsyncTask<String, String, String>
    {
        /**
         * Started by the done button once finalpincode holds at least one id; posts the selection
         * to approveattendanceforrep.php and closes the screen on success.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(deletescheduledcal.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
        @Override
        protected String doInBackground(String... params)
        {
            update();
            return null;
        }
        private void update()
        {
            String url = ""+mystring+"approveattendanceforrep.php";

            StringRequest strReq = new StringRequest(Request.Method.POST,
                    url, new Response.Listener<String>()
            {

                @Override
                public void onResponse(String response)
                {
                    //*********post content on main UI ********************
                    ShowAllContent();
                }
            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    Context context = getApplicationContext();
                    View layout = getLayoutInflater().inflate(R.layout.fillallfield, null);
                    TextView textView1  = (TextView) layout.findViewById(R.id.textView1);
                    textView1.setText("Problem with internet...");
                    textView1.setTypeface(tf);
                    textView1.setTextColor(Color.WHITE);
                    Toast toast = new Toast(context);
                    toast.setView(layout);
                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                    toast.setDuration(1000);
                    toast.show();
                    mProgressDialog.dismiss();
                }
            }) {

                /**
                 * Passing the request parameters
                 * */
                @Override
                protected Map<String, String> getParams()
                {
                    Map<String, String> params = new HashMap<>();
                    // One pid parameter carries all checked ids as a single comma-separated value
                    // such as "12,15".
                    params.put("pid",finalpincode);
                    return params;
                }
            };

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(strReq);
        }

        // after post on main UI
        private void ShowAllContent()
        {
            // Any successful reply counts as approval: the response string is ignored, the dialog
            // dismissed, a toast shown and the activity finished.
            mProgressDialog.dismiss();
            Context context = getApplicationContext();
            View layout = getLayoutInflater().inflate(R.layout.fillallfield, null);
            TextView textView1  = (TextView) layout.findViewById(R.id.textView1);
            textView1.setText("Leave approved successfully...");
            textView1.setTypeface(tf);
            textView1.setTextColor(Color.WHITE);
            Toast toast = new Toast(context);
            toast.setView(layout);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(1000);
            toast.show();
            finish();
        }
    }
}
