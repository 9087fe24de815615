/*
 * Shows a checklist of a representative's joint-work visits to chemists for one reported date and
 * posts the ticked rows back to the server. onCreate starts approveddoctor, which reads the rep id
 * and date from shared preferences and fetches a JSON array. It copies each object into parallel
 * String arrays and turns them into managerdoctorapprovalProduct rows for
 * doctorapprovalListAdapter. Ticking a checkbox flips that product's box flag. The done button
 * joins the price values of flagged rows into finalpincode and runs insertrep, whose POST reads
 * that field; the activity finishes after a successful post or an empty list.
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
 * Its fields are shared by the nested tasks and the adapter. The done button and insertrep hand
 * data to each other through finalpincode, and every task uses mProgressDialog.
 */
public class drjointworkattendanceforchemist extends Activity {
    ListView lvMain;
    Button done;
    doctorapprovalListAdapter boxAdapter;
    /**
     * Backing list handed to the adapter by reference; approveddoctor clears and refills this same
     * instance, so the adapter and getBox see the rows and their box flags directly.
     */
    ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
    Animation slideUp;
    boolean mIsScrollingUp;
    int mLastFirstVisibleItem = 0;
    /**
     * Base URL prefix read from a string resource in onCreate; each request appends its script
     * name to it, so it must be set before any task runs.
     */
    String mystring;
    String fontPath = "fonts/Smoolthan Bold.otf";
    Typeface typeface;
    LinearLayout doctorapproveapp;
    TextView textView1;
    String urlJsonArry1;
    /**
     * Row count of the last fetched response; it sizes the parallel arrays and bounds the loop
     * that builds products.
     */
    int totallength1;

    /**
     * Parallel arrays filled per response index i, so pname[i], pid[i] and the rest all describe
     * the same server object; each response replaces them with new arrays rather than resizing
     * them.
     */
    String[] pname;
    String[] pid;
    String[] hospitalname;
    String[] repnameby;
    String[] locaddress;
    String[] mobilear;
    String[] specalist;
    /**
     * Comma-joined price values of the ticked rows, set by the done button just before insertrep
     * starts and read later inside getParams, so it must stay unchanged until the POST is built.
     */
    String finalpincode;
    String jsonResponse;

    /**
     * One dialog field reused by every task: each onPreExecute replaces it with a new spinner, and
     * the success and error paths dismiss whichever one is current.
     */
    ProgressDialog mProgressDialog;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView or Android throws, so the window
        // setup comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.jointworkattendancechemist);
        mystring = getResources().getString(R.string.linkfo);
        // Loaded once from assets and reused for the heading, every list row and every custom
        // toast.
        typeface = Typeface.createFromAsset(getAssets(), fontPath);
        doctorapproveapp = (LinearLayout) findViewById(R.id.corrctapp);

        textView1 = (TextView) findViewById(R.id.textView1);
        done = (Button) findViewById(R.id.done);
        lvMain = (ListView) findViewById(R.id.lvMain);


        slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        textView1.setTypeface(typeface);
        // Starts the load only after the views are found, because the response handler touches
        // lvMain and doctorapproveapp.
        new approveddoctor().execute("");

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pin = "";
                // Until the fetch finishes, boxAdapter is still null, so an empty list stands in
                // and the click falls through to the selection toast instead of throwing.
                ArrayList<managerdoctorapprovalProduct> box = boxAdapter != null ? boxAdapter.getBox() : new ArrayList<managerdoctorapprovalProduct>();

                // Collects the price of every ticked row in list order, each with a leading comma;
                // for ticked rows with price "12" and "40", pin becomes ",12,40".
                for (managerdoctorapprovalProduct pp : box) {
                    if (pp.box == true) {
                        pin = pin + "," + pp.price;
                    }
                }

                // Join the selected ids, dropping the leading comma
                if (pin.contains(",")) {
                    // Substring from index 1 drops only the first comma, so ",12,40" becomes
                    // "12,40", which insertrep later sends as the pid parameter.
                    finalpincode = pin.substring(1, pin.length());
                    new insertrep().execute("");
                } else {
                    // No ticked rows leave pin empty, so nothing is posted and a custom toast asks
                    // for a selection.
                    Context context = getApplicationContext();
                    LayoutInflater inflater = getLayoutInflater();
                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                    TextView toastMessage = (TextView) customToastroot.findViewById(R.id.textView1);
                    toastMessage.setText("Please select your doctors...");
                    toastMessage.setTypeface(typeface);
                    toastMessage.setTextSize(14);
                    toastMessage.setTextColor(Color.WHITE);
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
     * Posts the comma-joined finalpincode to deletedoctorapprove.php behind a non-cancelable
     * spinner and closes the activity once the server answers.
     */
    class deletedoc extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(drjointworkattendanceforchemist.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Only enqueues a Volley request and returns; Volley delivers the listener callbacks
            // on the main thread, so the UI work inside them is allowed.
            updateww();
            return null;
        }


        private void updateww() {
            final String url = mystring + "deletedoctorapprove.php";


            StringRequest strReq = new StringRequest(Request.Method.POST,
                    url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Any successful response counts as success; the body is not inspected.
                    ShowAllContent();
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Context context = getApplicationContext();
                    LayoutInflater inflater = getLayoutInflater();
                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                    TextView toastMessage = (TextView) customToastroot.findViewById(R.id.textView1);
                    toastMessage.setText("Problem with internet...");
                    toastMessage.setTypeface(typeface);
                    toastMessage.setTextColor(Color.WHITE);
                    Toast customtoast = new Toast(context);
                    customtoast.setView(customToastroot);
                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                    customtoast.setDuration(1000);
                    customtoast.show();
                }
            }) {

                @Override
                protected Map<String, String> getParams() {
                    // getParams runs when Volley builds the request body, so this reads
                    // finalpincode at that moment, not when updateww was called.
                    String finalpass = finalpincode;


                    Map<String, String> params = new HashMap<String, String>();
                    params.put("pid", finalpass);

                    return params;
                }
            };
            //Adding request to request queue
            AppController.getInstance().addToRequestQueue(strReq);
        }


        private void ShowAllContent() {

            mProgressDialog.dismiss();
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
            TextView toastMessage = (TextView) customToastroot.findViewById(R.id.textView1);
            toastMessage.setText("Doctor approve cancelled successfully...");
            toastMessage.setTypeface(typeface);
            toastMessage.setTextColor(Color.WHITE);
            Toast customtoast = new Toast(context);
            customtoast.setView(customToastroot);
            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
            customtoast.setDuration(1000);
            customtoast.show();
            // Finishing returns the user to the previous screen once the spinner is gone and the
            // toast is queued.
            drjointworkattendanceforchemist.this.finish();
        }
    }

    /**
     * Sends the ticked rows' values to approveattendanceforrep.php; it is started only from the
     * done button after finalpincode is set.
     */
    class insertrep extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(drjointworkattendanceforchemist.this);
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


        /**
         * Builds a POST with a single form field pid holding the comma-joined values and enqueues
         * it on the AppController queue.
         */
        private void update() {
            final String url = mystring + "approveattendanceforrep.php";


            StringRequest strReq = new StringRequest(Request.Method.POST,
                    url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    ShowAllContent();
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Context context = getApplicationContext();
                    LayoutInflater inflater = getLayoutInflater();
                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                    TextView toastMessage = (TextView) customToastroot.findViewById(R.id.textView1);
                    toastMessage.setText("Problem with internet...");
                    toastMessage.setTypeface(typeface);
                    toastMessage.setTextColor(Color.WHITE);
                    Toast customtoast = new Toast(context);
                    customtoast.setView(customToastroot);
                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                    customtoast.setDuration(1000);
                    customtoast.show();
                    // On failure the spinner is dismissed but the activity stays open with the
                    // ticks intact, so the user can press done again.
                    mProgressDialog.dismiss();
                }
            }) {

                @Override
                protected Map<String, String> getParams() {
                    // Read lazily when Volley asks for the body; for example, finalpincode "12,40"
                    // posts pid=12,40.
                    String finalpass = finalpincode;


                    Map<String, String> params = new HashMap<String, String>();
                    params.put("pid", finalpass);

                    return params;
                }
            };
            //Adding request to request queue
            AppController.getInstance().addToRequestQueue(strReq);
        }


        /**
         * Dismisses the spinner, shows the confirmation toast and finishes; any body from the
         * server counts as success.
         */
        private void ShowAllContent() {

            mProgressDialog.dismiss();
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
            TextView toastMessage = (TextView) customToastroot.findViewById(R.id.textView1);
            toastMessage.setText("Leave approved successfully...");
            toastMessage.setTypeface(typeface);
            toastMessage.setTextColor(Color.WHITE);
            Toast customtoast = new Toast(context);
            customtoast.setView(customToastroot);
            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
            customtoast.setDuration(1000);
            customtoast.show();
            drjointworkattendanceforchemist.this.finish();
        }
    }


    /**
     * Binds products to rows of drjointworkchemistadapterrrr and keeps each row's checkbox in step
     * with its product's box flag.
     */
    public class doctorapprovalListAdapter extends BaseAdapter {
        Context ctx;
        LayoutInflater lInflater;
        ArrayList<managerdoctorapprovalProduct> objects;

        /**
         * Keeps the given list itself, so ticks written through getProduct land on the activity's
         * products entries that getBox later scans.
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
            // Row ids are positions, so they change whenever the list is rebuilt.
            return position;
        }


        // пункт списка
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // используем созданные, но не используемые view
            View view = convertView;
            // Reuses a recycled row when the ListView passes one. Each text bound to the product
            // is set again below, so no text from the row's earlier product remains.
            if (view == null) {
                view = lInflater.inflate(R.layout.drjointworkchemistadapterrrr, parent, false);
            }

            managerdoctorapprovalProduct p = getProduct(position);

            // заполняем View в пункте списка данными из товаров
            ((TextView) view.findViewById(R.id.tvDescr)).setText("Owner:" + p.name);
            ((TextView) view.findViewById(R.id.tvPrice)).setText("" + p.price);
            ((TextView) view.findViewById(R.id.hospitalname)).setText("" + p.hname);
            ((TextView) view.findViewById(R.id.feedback)).setTypeface(typeface);
            ((TextView) view.findViewById(R.id.mobilenoo)).setText("" + p.mobileno);
            ((TextView) view.findViewById(R.id.feedback)).setPaintFlags(((TextView) view.findViewById(R.id.feedback)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            // repname holds a status string: exactly "0" shows "Visit not approved.", and any
            // other value, including an empty one, shows "Visit approved.".
            if (p.repname.equals("0")) {
                ((TextView) view.findViewById(R.id.repname)).setText("Visit not approved.");
            } else {
                ((TextView) view.findViewById(R.id.repname)).setText("Visit approved.");
            }
            ((TextView) view.findViewById(R.id.docaddress)).setText("" + p.docaddress);
            ((TextView) view.findViewById(R.id.specilist)).setText("" + p.specialist);

            //It is for adding the font
            ((TextView) view.findViewById(R.id.tvDescr)).setTypeface(typeface);
            ((TextView) view.findViewById(R.id.tvPrice)).setTypeface(typeface);
            ((TextView) view.findViewById(R.id.hospitalname)).setTypeface(typeface);
            ((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(typeface);
            ((TextView) view.findViewById(R.id.repname)).setTypeface(typeface);
            ((TextView) view.findViewById(R.id.docaddress)).setTypeface(typeface);
            ((TextView) view.findViewById(R.id.specilist)).setTypeface(typeface);
            ((TextView) view.findViewById(R.id.reportvi)).setTypeface(typeface);

            ((TextView) view.findViewById(R.id.reportvi)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks the product up by the position captured in this getView call, so the
                    // stored id matches the row as it was bound.
                    managerdoctorapprovalProduct pp = getProduct(position);

                    SharedPreferences pref;
                    SharedPreferences.Editor edt;
                    // Writes the row's price as recentdoctorid in the "recentreport" preferences.
                    // commit writes synchronously, so the value is stored before onClick returns.
                    pref = getApplicationContext().getSharedPreferences("recentreport", 0); // 0 - for private mode
                    edt = pref.edit();
                    edt.putString("recentdoctorid", "" + pp.price);

                    edt.commit();
                }
            });

            ((TextView) view.findViewById(R.id.hospitalname)).setPaintFlags(((TextView) view.findViewById(R.id.hospitalname)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // Order matters for recycled rows. The listener and the new tag are set before
            // setChecked, so if setChecked fires the listener, it writes p.box back to this same
            // product. Setting the tag afterwards would copy the new row's state into the product
            // the view showed before.
            CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);

            // присваиваем чекбоксу обработчик
            cbBuy.setOnCheckedChangeListener(myCheckChangList);
            // пишем позицию
            cbBuy.setTag(position);
            // заполняем данными из товаров: в корзине или нет
            cbBuy.setChecked(p.box);
            return view;
        }

        // товар по позиции
        managerdoctorapprovalProduct getProduct(int position) {
            // Casts the Object from getItem back to the product type; position must lie between 0
            // and getCount() - 1.
            return ((managerdoctorapprovalProduct) getItem(position));
        }

        // содержимое корзины
        ArrayList<managerdoctorapprovalProduct> getBox() {
            // Builds a fresh list of the products whose box flag is true, in list order; the done
            // button reads only this, so unticked rows are never sent.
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
            // The tag set in getView holds the row position as an Integer, so the change goes to
            // that product's box flag.
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // меняем данные товара (в корзине или нет)
                getProduct((Integer) buttonView.getTag()).box = isChecked;
            }
        };
    }


    /**
     * Loads the joint-work rows: it builds the query from stored preferences, enqueues a
     * JsonArrayRequest and, on a non-empty answer, rebuilds products and the adapter.
     */
    class approveddoctor extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(drjointworkattendanceforchemist.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {


            // Rep id and reported date come from the "repidtopass" preferences; when a key is
            // absent it defaults to "0" and that string is still sent.
            SharedPreferences pref = getApplicationContext().getSharedPreferences("repidtopass", 0); // 0 - for private mode
            String repid = pref.getString("repid", "0");
            String repdate = pref.getString("repdate", "0");

            // Values are concatenated into the query string as they are; for example, repid "7"
            // and repdate "x" give drjointattendanaaceonchemist.php?wp_rep_id=7&reporteddate=x
            // after the base prefix.
            urlJsonArry1 = mystring + "drjointattendanaaceonchemist.php?wp_rep_id=" + repid + "&reporteddate=" + repdate;
            try {
                // The request is only queued here; doInBackground returns at once and the dialog
                // stays up until a listener dismisses it.
                JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                try {
                                    jsonResponse = "";
                                    // Arrays are reallocated to the response size, so data from an
                                    // earlier load never mixes with this one.
                                    totallength1 = response.length();
                                    pid = new String[totallength1];
                                    pname = new String[totallength1];
                                    hospitalname = new String[totallength1];
                                    repnameby = new String[totallength1];
                                    mobilear = new String[totallength1];
                                    locaddress = new String[totallength1];
                                    specalist = new String[totallength1];

                                    // Each object must carry every key read below; getString
                                    // throws JSONException on a missing key, which abandons the
                                    // whole response in the catch.
                                    for (int i = 0; i < response.length(); i++) {
                                        JSONObject person = (JSONObject) response
                                                .get(i);

                                        String wp_id = person.getString("wp_id");
                                        String cusname = "" + person.getString("owner_name") + "(" + person.getString("pincode") + ")";

                                        String doctorname;
                                        // Owner names under two characters are replaced:
                                        // owner_name "A" with pincode "P1" gives "NO NAME(P1)",
                                        // while "AB" gives "AB(P1)".
                                        if (person.getString("owner_name").length() < 2) {
                                            doctorname = "NO NAME" + "(" + person.getString("pincode") + ")";
                                        } else {
                                            doctorname = "" + person.getString("owner_name") + "(" + person.getString("pincode") + ")";
                                        }
                                        String hospitalname = "" + person.getString("shop_name");

                                        String doctapproved = person.getString("drunavailablereason");
                                        String reporvisible = person.getString("leaveapprovedbymanager");
                                        // Builds a three-line text from reporteddate, reportedtime
                                        // and rep_name, which is stored in locaddress for the row.
                                        String repname = "Reported date:" + person.getString("reporteddate") + "\nReported time:" + person.getString("reportedtime") + "\nJoint work with:" + person.getString("rep_name");
                                        String specalist = "Address:" + person.getString("customer_address");

                                        pname[i] = doctorname;
                                        pid[i] = wp_id;
                                        // The local hospitalname and specalist strings shadow the
                                        // fields, so the arrays are reached through the outer
                                        // instance; a plain hospitalname[i] would index a String
                                        // and not compile.
                                        drjointworkattendanceforchemist.this.hospitalname[i] = hospitalname;
                                        repnameby[i] = reporvisible;
                                        locaddress[i] = repname;
                                        mobilear[i] = doctapproved;
                                        drjointworkattendanceforchemist.this.specalist[i] = specalist;


                                    }

                                    // An empty array means nothing to show: a toast appears and
                                    // the activity closes without building the list.
                                    if (totallength1 == 0) {
                                        Context context = getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                        TextView toastMessage = (TextView) customToastroot.findViewById(R.id.textView1);
                                        toastMessage.setText("No appointment has been seen...");
                                        toastMessage.setTypeface(typeface);
                                        toastMessage.setTextColor(Color.WHITE);
                                        Toast customtoast = new Toast(context);
                                        customtoast.setView(customToastroot);
                                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                        customtoast.setDuration(1000);
                                        customtoast.show();
                                        mProgressDialog.dismiss();
                                        drjointworkattendanceforchemist.this.finish();
                                    } else {
                                        ShowAllContent();
                                    }
                                } catch (JSONException e) {
                                    // A malformed object can leave the arrays partly filled, but
                                    // the list is not rebuilt and the activity stays open with the
                                    // spinner dismissed.
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                    TextView toastMessage = (TextView) customToastroot.findViewById(R.id.textView1);
                                    toastMessage.setText("Problem with internet...");
                                    toastMessage.setTypeface(typeface);
                                    toastMessage.setTextColor(Color.WHITE);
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
                        // On a network or HTTP failure, the toast and dismissal leave the screen
                        // with whatever list it had, which is empty on the first load.
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                        TextView toastMessage = (TextView) customToastroot.findViewById(R.id.textView1);
                        toastMessage.setText("Problem with internet...");
                        toastMessage.setTypeface(typeface);
                        toastMessage.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(1000);
                        customtoast.show();
                        mProgressDialog.dismiss();
                    }
                });
                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(req);
            } catch (Exception e) {

                // Catches only errors thrown while building and queueing the request; errors
                // inside the listeners are handled there.
                System.out.println("Exception : " + e.getMessage());
            }
            return null;
        }


        /**
         * Called from the response listener on the main thread, which is why it can touch views
         * directly.
         */
        private void ShowAllContent() {
            // Hides the doctorapproveapp layout when rows exist; INVISIBLE keeps its space in the
            // layout, unlike GONE.
            if (totallength1 != 0) {
                doctorapproveapp.setVisibility(View.INVISIBLE);
            }

            mProgressDialog.dismiss();

            // Clears the shared list first so a repeated load replaces rows rather than appending;
            // every rebuilt product starts unticked.
            products.clear();

            for (int i = 0; i < totallength1; i++) {
                // Each product takes the i-th entry of every parallel array, prefixed with "" so a
                // null element becomes the text "null" rather than a null reference.
                products.add(new managerdoctorapprovalProduct("" + pname[i], "" + pid[i], "" + hospitalname[i], "" + mobilear[i], "" + repnameby[i], "" + locaddress[i], "" + specalist[i], R.drawable.ic_launcher, false));
            }

            // создаем адаптер
            boxAdapter = new doctorapprovalListAdapter(drjointworkattendanceforchemist.this, products);
            boxAdapter.notifyDataSetChanged();

            // устанавливаем адаптер
            lvMain.setAdapter(boxAdapter);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing a still-showing dialog before the activity is destroyed avoids Android's
        // leaked-window error when the screen closes mid-request.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }
}
