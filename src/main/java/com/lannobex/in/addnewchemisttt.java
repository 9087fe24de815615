/*
 * Loads a list of pincodes from the server, lets the user filter it by typed text and confirm one
 * pincode through a dialog, then posts a new shop with its owner name, mobile number and chosen
 * pincode. onCreate starts the pincode task. Its Volley response fills full-result arrays and
 * copies them into filtered lists, which bsAdapter draws, and a text watcher refills those lists
 * on every edit. Tapping a row and confirming leaves the pin id in gettingpinid and the pincode
 * text in the preference file pincodepre, and the send button and the insert task read both. The
 * insert task posts the form and, on a successful reply, closes this screen and opens
 * listofchemisttoadd. Both tasks share one progress dialog field, which their network callbacks
 * dismiss.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Because this is a ListActivity, the addnewchemist layout must contain a ListView with the id
 * android.R.id.list, and setListAdapter binds the pincode rows to that list.
 */
public class addnewchemisttt extends ListActivity {
    EditText searchh, shopname, ownername, mobileno;
    TextView pincodeheading;

    Typeface tf;
    ListView lvMain;
    Spinner spinner;
    Button send;
    /**
     * Shared by both tasks. Each onPreExecute replaces it with a new spinner dialog, and the
     * matching Volley callback later dismisses whichever dialog the field holds at that time.
     * onDestroy dismisses it as well.
     */
    ProgressDialog mProgressDialog;
    String urlJsonArry, urlJsonArry1;
    String fontPath = "fonts/Smoolthan Bold.otf";
    /**
     * Base address read from the linkfo string resource. Each request appends a script name to it,
     * listofpincodedemo.php for the list and xylochemistenrollment.php for the insert.
     */
    String mystring;
    String[] strings;
    String[] subs;
    ArrayList<adddistrictProduct> products = new ArrayList<adddistrictProduct>();
    String jsonResponse;
    docadddistrictListAdapter boxAdapter;
    /**
     * Trimmed length of the filter text, recomputed on each edit and compared with each pincode's
     * length before the substring test.
     */
    int textlength = 0;
    int totallength = 0;
    /**
     * Number of elements in the last pincode response. It sizes every full-result array and bounds
     * the image loop in ShowAllContent.
     */
    int totallength1 = 0;
    String districtid = "0";
    /**
     * Pin id left after the send button strips the leading comma from gettingpinid, for example
     * "7" from ",7". The insert request sends it as pin_id.
     */
    String finalpincode = "0";
    String districtpincode = "0";
    /**
     * Selection state is kept as text. A confirmed pick is a leading comma plus the pin id, such
     * as ",7". The send button strips the first character and accepts the rest only if no comma is
     * left. This start value keeps a comma after stripping, so it counts as nothing selected.
     */
    String gettingpinid = ",df,";
    /**
     * Full, unfiltered pincode rows, one slot per element of the response array, with the same row
     * at the same index in every array. Only the pincode response rebuilds them, and the filter
     * reads them without changing them.
     */
    private String[] doctornamewithpincode, hosnamee, docyorid, addresss, oldlat, newlat, datetime, approval;
    /**
     * Filtered rows, kept in the same order as the arrays above and at matching indexes across all
     * lists. The text watcher clears and refills them, and bsAdapter reads them directly instead
     * of keeping its own copy.
     */
    private ArrayList<String> doctornamewithpincodearray, hosnamearray, docyoridarray, addressarray, oldlatarray, newlatarray, datetimearray, approvalarray;
    private int[] listview_images = {R.drawable.ic_launcher,
            R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher,
            R.drawable.ic_launcher};
    private ArrayList<Integer> image_sort;
    /**
     * Set by the first back press and cleared two seconds later. A second press while it is set
     * leaves the screen.
     */
    boolean doubleBackToExitPressedOnce = false;
    String[] pid, pname;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.addnewchemist);
        mystring = getResources().getString(R.string.linkfo);
        tf = Typeface.createFromAsset(getAssets(), fontPath);
        searchh = (EditText) findViewById(R.id.searchh);
        searchh.setTypeface(tf);
        pincodeheading = (TextView) findViewById(R.id.pincodeheading);
        pincodeheading.setTypeface(tf);
        shopname = (EditText) findViewById(R.id.shopname);
        shopname.setTypeface(tf);
        ownername = (EditText) findViewById(R.id.ownername);
        ownername.setTypeface(tf);
        mobileno = (EditText) findViewById(R.id.mobileno);
        mobileno.setTypeface(tf);
        send = (Button) findViewById(R.id.send);
        spinner = (Spinner) findViewById(R.id.spinner1);
        lvMain = (ListView) findViewById(R.id.lvMain);
        // execute returns as soon as the request is queued, so the list stays empty and the
        // spinner stays up until the Volley response arrives.
        new pincode().execute("");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three fields are checked without trimming, so a field that holds only spaces
                // counts as filled.
                if (!ownername.getText().toString().equals("") && !shopname.getText().toString().equals("") && !mobileno.getText().toString().equals("")) {
                    if (gettingpinid.contains(",")) {
                        // drop the leading comma; a remaining comma means no pincode has been confirmed
                        finalpincode = gettingpinid.substring(1, gettingpinid.length());
                        districtpincode = "0";
                        // Example: the start value ",df," becomes "df," and still holds a comma,
                        // so this toast appears. After id 7 is confirmed, ",7" becomes "7" and the
                        // insert task runs.
                        if (finalpincode.contains(",")) {
                            Context context1 = getApplicationContext();
                            View layout1 = getLayoutInflater().inflate(R.layout.fillallfield, null);
                            TextView textView1 = (TextView) layout1.findViewById(R.id.textView1);
                            textView1.setText("Please select pincode");
                            textView1.setTypeface(tf);
                            textView1.setTextSize(14);
                            textView1.setTextColor(Color.WHITE);
                            Toast toast1 = new Toast(context1);
                            toast1.setView(layout1);
                            toast1.setGravity(Gravity.BOTTOM, 0, 0);
                            toast1.setDuration(1000);
                            toast1.show();
                        } else {
                            // The form fields are read when Volley asks the request for its body,
                            // not at this click, and the spinner dialog blocks further taps until
                            // the server replies.
                            new insertrep().execute("");

                        }
                    } else {
                        Context context1 = getApplicationContext();
                        View layout1 = getLayoutInflater().inflate(R.layout.fillallfield, null);
                        TextView textView1 = (TextView) layout1.findViewById(R.id.textView1);
                        textView1.setText("Please select your pincode...");
                        textView1.setTypeface(tf);
                        textView1.setTextSize(14);
                        textView1.setTextColor(Color.WHITE);
                        Toast toast1 = new Toast(context1);
                        toast1.setView(layout1);
                        toast1.setGravity(Gravity.BOTTOM, 0, 0);
                        toast1.setDuration(1000);
                        toast1.show();


                    }

                } else {
                    Context context1 = getApplicationContext();
                    View layout1 = getLayoutInflater().inflate(R.layout.fillallfield, null);
                    TextView textView1 = (TextView) layout1.findViewById(R.id.textView1);
                    textView1.setText("All fields need to be filled....");
                    textView1.setTypeface(tf);
                    textView1.setTextSize(14);
                    textView1.setTextColor(Color.WHITE);
                    Toast toast1 = new Toast(context1);
                    toast1.setView(layout1);
                    toast1.setGravity(Gravity.BOTTOM, 0, 0);
                    toast1.setDuration(1000);
                    toast1.show();
                }


            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still showing when the activity goes away with a request
        // pending, so it is not left attached to a window that no longer exists.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * The arguments are not read. The new bsAdapter reads the activity's filtered list fields,
     * which the text watcher has just refilled in place, so setting it redraws the list for the
     * current filter text.
     */
    public void AppendList(ArrayList<String> str1, ArrayList<String> str2,
                           ArrayList<Integer> fid, ArrayList<String> str3, ArrayList<String> str4, ArrayList<String> str5,
                           ArrayList<String> str6, ArrayList<String> str7, ArrayList<String> str8) {
        setListAdapter(new bsAdapter(this));
    }

    /**
     * Posts the new shop. onPreExecute shows the blocking dialog, and doInBackground only queues a
     * Volley request and returns. The Volley success or error callback closes the dialog, not the
     * task itself.
     */
    class insertrep extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(addnewchemisttt.this);
            // Set progressdialog message
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            // Show progressdialog
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(final String... args) {
            update();
            return null;
        }

        private void update() {
            // The success listener never looks at the response body. Any reply that Volley accepts
            // as successful counts as saved, and only a Volley error keeps the user on this
            // screen.
            StringRequest str = new StringRequest(Request.Method.POST, mystring + "xylochemistenrollment.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            ShowAllContent();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Context context1 = getApplicationContext();
                    View layout1 = getLayoutInflater().inflate(R.layout.fillallfield, null);
                    TextView textView1 = (TextView) layout1.findViewById(R.id.textView1);
                    textView1.setText("Problem with internet...");
                    textView1.setTypeface(tf);
                    textView1.setTextColor(Color.WHITE);
                    Toast toast1 = new Toast(context1);
                    toast1.setView(layout1);
                    toast1.setGravity(Gravity.BOTTOM, 0, 0);
                    toast1.setDuration(1000);
                    toast1.show();
                    mProgressDialog.dismiss();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {

                    Map<String, String> params = new HashMap<String, String>();
                    params.put("shop_name", shopname.getText().toString());
                    params.put("owner_name", ownername.getText().toString());
                    params.put("rep_id", "" + getApplicationContext().getSharedPreferences("logcheck", 0).getString("id", "0"));
                    SharedPreferences pincodepre = getApplicationContext().getSharedPreferences("pincodepre", 0);
                    params.put("pin_id", finalpincode);
                    params.put("pincode", "" + pincodepre.getString("pincodewords", "0"));
                    params.put("mobile_no", mobileno.getText().toString());


                    return params;
                }

            };
            AppController.getInstance().addToRequestQueue(str);

        }

        /**
         * Finishes this screen before starting listofchemisttoadd, so going back from that screen
         * does not return to the filled form.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            finish();


            Intent iin = new Intent(addnewchemisttt.this, listofchemisttoadd.class);
            startActivity(iin);


        }
    }

    /**
     * Loads the selectable pincodes. As in insertrep, doInBackground only queues the request, and
     * all parsing and screen updates happen in the Volley callbacks on the main thread.
     */
    class pincode extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(addnewchemisttt.this);
            // Set progressdialog message
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            // Show progressdialog
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(final String... args) {
            urlJsonArry1 = mystring + "listofpincodedemo.php";
            try {

                // The constructor that takes only a URL issues a GET and expects the body to be a
                // JSON array.
                JsonArrayRequest movieReq = new JsonArrayRequest(urlJsonArry1,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {

                                try {
                                    // Every array is reallocated to the new response length before
                                    // the loop fills it, so its slots hold only rows from this
                                    // response.
                                    jsonResponse = "";
                                    totallength1 = response.length();
                                    doctornamewithpincode = new String[totallength1];
                                    hosnamee = new String[totallength1];
                                    docyorid = new String[totallength1];
                                    addresss = new String[totallength1];
                                    oldlat = new String[totallength1];
                                    newlat = new String[totallength1];
                                    datetime = new String[totallength1];
                                    approval = new String[totallength1];
                                    listview_images = new int[totallength1];
                                    pid = new String[totallength1];
                                    pname = new String[totallength1];
                                    doctornamewithpincode = new String[totallength1];
                                    for (int i = 0; i < response.length(); i++) {
                                        // Each element must be an object with pin_id and pincode
                                        // keys. A missing key makes getString throw JSONException,
                                        // which shows the internet toast and closes the screen.
                                        JSONObject person = (JSONObject) response
                                                .get(i);
                                        String districsid = person.getString("pin_id");
                                        String tagg = person.getString("pincode");
                                        String wordid = person.getString("pincode");
                                        String pincode;
                                        String address = person.getString("pincode");
                                        String approved = person.getString("pincode");
                                        // Every derived column comes from the same pincode value.
                                        // For pincode "560001", both location texts become
                                        // "560001,560001" and the date text becomes "560001
                                        // 560001".
                                        String latlong = person.getString("pincode") + "," + person.getString("pincode");
                                        String olatlong = person.getString("pincode") + "," + person.getString("pincode");
                                        String date = person.getString("pincode") + " " + person.getString("pincode");
                                        // approved starts as the pincode itself, so only a pincode
                                        // of exactly "0" gives "Pending..."; every other value
                                        // gives "Approved.".
                                        if (approved.equals("0")) {
                                            approved = "Pending...";
                                        } else {
                                            approved = "Approved.";
                                        }
                                        listview_images[i] = R.drawable.ic_launcher;
                                        doctornamewithpincode[i] = wordid;
                                        // Example: a one-character pincode such as "5" is stored
                                        // as "NO NAME", while "560001" is stored as it is.
                                        if (tagg.length() < 2) {
                                            hosnamee[i] = "NO NAME";
                                        } else {
                                            hosnamee[i] = tagg;
                                        }
                                        docyorid[i] = districsid;
                                        // The address column is the pincode followed by two fixed
                                        // lines, so a row reads "560001" and then the two
                                        // availability lines.
                                        addresss[i] = address + "\nAll days available\nAll time available";
                                        oldlat[i] = olatlong;
                                        newlat[i] = latlong;
                                        pincode = "," + districsid + ",";
                                        datetime[i] = "Add";
                                        approval[i] = approved;
                                    }
                                    // An empty array leaves nothing to pick, so after the toast
                                    // the dialog closes and the screen finishes.
                                    if (totallength1 == 0) {


                                        Context context1 = getApplicationContext();
                                        View layout1 = getLayoutInflater().inflate(R.layout.fillallfield, null);
                                        TextView textView1 = (TextView) layout1.findViewById(R.id.textView1);
                                        textView1.setText("No area has been found...");
                                        textView1.setTypeface(tf);
                                        textView1.setTextColor(Color.WHITE);
                                        Toast toast1 = new Toast(context1);
                                        toast1.setView(layout1);
                                        toast1.setGravity(Gravity.BOTTOM, 0, 0);
                                        toast1.setDuration(1000);
                                        toast1.show();
                                        mProgressDialog.dismiss();
                                        finish();
                                    } else {
                                        ShowAllContent();
                                    }

                                } catch (JSONException e) {
                                    Context context1 = getApplicationContext();
                                    View layout1 = getLayoutInflater().inflate(R.layout.fillallfield, null);
                                    TextView textView1 = (TextView) layout1.findViewById(R.id.textView1);
                                    textView1.setText("Problem with internet...");
                                    textView1.setTypeface(tf);
                                    textView1.setTextColor(Color.WHITE);
                                    Toast toast1 = new Toast(context1);
                                    toast1.setView(layout1);
                                    toast1.setGravity(Gravity.BOTTOM, 0, 0);
                                    toast1.setDuration(1000);
                                    toast1.show();
                                    mProgressDialog.dismiss();
                                    finish();
                                }

                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Context context1 = getApplicationContext();
                        View layout1 = getLayoutInflater().inflate(R.layout.fillallfield, null);
                        TextView textView1 = (TextView) layout1.findViewById(R.id.textView1);
                        textView1.setText("Problem with internet...");
                        textView1.setTypeface(tf);
                        textView1.setTextColor(Color.WHITE);
                        Toast toast1 = new Toast(context1);
                        toast1.setView(layout1);
                        toast1.setGravity(Gravity.BOTTOM, 0, 0);
                        toast1.setDuration(1000);
                        toast1.show();
                        mProgressDialog.dismiss();
                        finish();
                    }
                });

                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(movieReq);
            } catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());
            }
            return null;
        }

        /**
         * Called only when the response has at least one row, so listview_images[0] below exists.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            // The lists are new copies of the arrays. The filter can clear and refill them while
            // the arrays keep every row for the next search.
            doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode));
            hosnamearray = new ArrayList<String>(Arrays.asList(hosnamee));
            docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
            addressarray = new ArrayList<String>(Arrays.asList(addresss));
            oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
            newlatarray = new ArrayList<String>(Arrays.asList(newlat));
            datetimearray = new ArrayList<String>(Arrays.asList(datetime));
            approvalarray = new ArrayList<String>(Arrays.asList(approval));
            image_sort = new ArrayList<Integer>();
            // One image entry is added per row. Every entry is the first image, which is the same
            // drawable the parse loop put in every slot.
            for (int i = 0; i < totallength1; i++) {
                image_sort.add(listview_images[0]);
            }
            // The adapter reads the lists just built, so the first display shows every row before
            // anything is typed.
            setListAdapter(new bsAdapter(addnewchemisttt.this));

            // onCreate starts this task once, so one watcher is attached. Running the load again
            // would add a second watcher that repeats the same filtering.
            searchh.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable s) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    // Every keystroke rebuilds the lists from the full arrays rather than
                    // narrowing the current lists, so deleting characters brings rows back.
                    textlength = searchh.getText().toString().trim().length();
                    image_sort.clear();
                    doctornamewithpincodearray.clear();
                    hosnamearray.clear();
                    docyoridarray.clear();
                    addressarray.clear();
                    oldlatarray.clear();
                    newlatarray.clear();
                    datetimearray.clear();
                    approvalarray.clear();

                    for (int i = 0; i < doctornamewithpincode.length; i++) {
                        // An entry shorter than the trimmed typed text is skipped, and the match
                        // uses the trimmed, lower-cased text. For example, "56" matches "560001",
                        // and an empty box matches every row.
                        if (textlength <= doctornamewithpincode[i].length()) {
                            if (doctornamewithpincode[i].toLowerCase().contains((searchh.getText().toString()).toLowerCase().trim())) {
                                image_sort.add(listview_images[i]);
                                doctornamewithpincodearray.add(doctornamewithpincode[i]);
                                hosnamearray.add(hosnamee[i]);
                                docyoridarray.add(docyorid[i]);
                                addressarray.add(addresss[i]);
                                oldlatarray.add(oldlat[i]);
                                newlatarray.add(newlat[i]);
                                datetimearray.add(datetime[i]);
                                approvalarray.add(approval[i]);
                            }
                        }
                    }
                    // Rebinds a new adapter on every edit, so the list scrolls back to the first
                    // row each time the text changes.
                    AppendList(doctornamewithpincodearray, hosnamearray, image_sort, docyoridarray, addressarray, oldlatarray, newlatarray, datetimearray, approvalarray);
                }
            });
        }
    }

    /**
     * Spinner adapter that draws both the closed spinner and its drop-down rows with the same
     * two-line layout. The main line comes from strings and the second line from subs at the same
     * position. Both arrays need at least as many entries as the array passed to the constructor,
     * because the position ranges over that array's count.
     */
    public class docMyAdapter extends ArrayAdapter<String> {

        public docMyAdapter(Context context, int textViewResourceId,
                            String[] objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
            return getCustomView(position, cnvtView, prnt);
        }

        @Override
        public View getView(int pos, View cnvtView, ViewGroup prnt) {
            return getCustomView(pos, cnvtView, prnt);
        }

        public View getCustomView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();
            // A new row view is inflated on every call and convertView is never reused, so each
            // row is built from scratch.
            View mySpinner = inflater.inflate(R.layout.docspinnearrow, parent,
                    false);
            TextView main_text = (TextView) mySpinner
                    .findViewById(R.id.company);
            main_text.setTypeface(tf);
            main_text.setText(strings[position]);

            TextView subSpinner = (TextView) mySpinner
                    .findViewById(R.id.sub);
            subSpinner.setText(subs[position]);
            return mySpinner;
        }
    }

    /**
     * List adapter over adddistrictProduct items that each hold a name, a price and a checked
     * flag. The checkbox in each row writes its state back into its item, and getBox collects the
     * checked items.
     */
    public class docadddistrictListAdapter extends BaseAdapter {
        Context ctx;
        LayoutInflater lInflater;
        ArrayList<adddistrictProduct> objects;

        docadddistrictListAdapter(Context context, ArrayList<adddistrictProduct> products) {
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
            return position;
        }

        // пункт списка
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                // A recycled view keeps its old texts and check state, so every field below is
                // reset for the new position.
                view = lInflater.inflate(R.layout.doctoritemadapter, parent, false);
            }
            adddistrictProduct p = getProduct(position);

            ((TextView) view.findViewById(R.id.tvDescr)).setText(p.name);

            ((TextView) view.findViewById(R.id.tvPrice)).setText("" + p.price);
            ((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);

            // The listener and the position tag are set before setChecked. When a recycled
            // checkbox changes state, the listener therefore writes into the item at the new
            // position and not the item the view showed before.
            CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
            // присваиваем чекбоксу обработчик
            cbBuy.setOnCheckedChangeListener(myCheckChangList);
            // пишем позицию
            cbBuy.setTag(position);
            // устанавливаем в соответствии с данными
            cbBuy.setChecked(p.box);
            return view;
        }

        adddistrictProduct getProduct(int position) {
            return ((adddistrictProduct) getItem(position));
        }

        // содержимое корзины
        ArrayList<adddistrictProduct> getBox() {
            // Returns the checked items in list order. The list is new, but it holds the same item
            // objects, so a change made through it also changes the adapter's data.
            ArrayList<adddistrictProduct> box = new ArrayList<adddistrictProduct>();
            for (adddistrictProduct p : objects) {
                // если в корзине
                if (p.box)
                    box.add(p);
            }
            return box;
        }

        // обработчик для чекбоксов
        CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
            // The tag must be the Integer position set in getView. Any other checkbox given this
            // listener would fail the cast.
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // меняем данные товара (в корзине или нет)
                getProduct((Integer) buttonView.getTag()).box = isChecked;
            }
        };
    }


    /**
     * Draws the filtered pincode rows straight from the activity's list fields. Its count and rows
     * change as soon as the text watcher refills those lists, and the watcher rebinds a new
     * instance after each change.
     */
    public class bsAdapter extends BaseAdapter {
        Activity cntx;

        public bsAdapter(Activity context) {
            this.cntx = context;
        }

        @Override
        public int getCount() {
            return doctornamewithpincodearray.size();
        }

        @Override
        public Object getItem(int position) {
            return doctornamewithpincodearray.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = cntx.getLayoutInflater();
            View item = null;
            // A fresh row is inflated with no parent on every call and convertView is ignored, so
            // each row gets its own click listener for its own position.
            item = inflater.inflate(R.layout.pincodeview, null);
            TextView title = (TextView) item.findViewById(R.id.hospitalname);
            TextView doctorid = (TextView) item.findViewById(R.id.doctorid);
            TextView doctorname = (TextView) item.findViewById(R.id.doctorname);
            TextView address = (TextView) item.findViewById(R.id.address);
            TextView oldlat = (TextView) item.findViewById(R.id.oldlat);
            TextView oldlong = (TextView) item.findViewById(R.id.oldlong);
            TextView datetime = (TextView) item.findViewById(R.id.datetime);
            TextView oldlocation = (TextView) item.findViewById(R.id.oldlocation);
            title.setTypeface(tf);
            doctorid.setTypeface(tf);
            doctorname.setTypeface(tf);
            address.setTypeface(tf);
            oldlat.setTypeface(tf);
            oldlong.setTypeface(tf);
            datetime.setTypeface(tf);
            oldlocation.setTypeface(tf);
            ImageView thumbImage = (ImageView) item.findViewById(R.id.imageview);
            title.setText("" + doctornamewithpincodearray.get(position));
            doctorname.setText("Shop name-" + hosnamearray.get(position));
            // Shows the pin id for the row. The click handler reads the id from docyoridarray at
            // the same position, so the lists must stay aligned by index.
            doctorid.setText(docyoridarray.get(position));
            address.setText("Address:" + addressarray.get(position));
            oldlat.setText(oldlatarray.get(position));
            oldlong.setText(newlatarray.get(position));
            datetime.setText(datetimearray.get(position));
            // Only a tap on the pincode title starts a selection. Each tap opens a new dialog for
            // this row's position in the filtered lists.
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // The id is stored as soon as the row is tapped, before the dialog is
                    // answered. The dialog cannot be dismissed by back or an outside touch, so
                    // only Cancel or the confirm button closes it, and Cancel restores the
                    // earlier value.
                    final String previouspinid = gettingpinid;
                    gettingpinid = "," + docyoridarray.get(position);

                    SharedPreferences pincodepre = getApplicationContext().getSharedPreferences("pincodepre", 0);
                    final String previouspinwords = pincodepre.getString("pincodewords", "0");
                    SharedPreferences.Editor edit1 = pincodepre.edit();
                    // The pincode text is saved on tap and saved again on confirm. Cancel puts
                    // back the text saved before the tap.
                    edit1.putString("pincodewords", "" + doctornamewithpincodearray.get(position));
                    edit1.commit();
                    // The dialog uses the confirmationbox layout on a transparent window
                    // background, so only the layout's own shape shows.
                    final Dialog alertbox = new Dialog(addnewchemisttt.this);
                    alertbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alertbox.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    alertbox.setContentView(R.layout.confirmationbox);
                    alertbox.setCancelable(false);
                    alertbox.setCanceledOnTouchOutside(false);
                    TextView heading = (TextView) alertbox.findViewById(R.id.heading);
                    heading.setTypeface(tf);
                    TextView title = (TextView) alertbox.findViewById(R.id.title);
                    heading.setTypeface(tf);
                    title.setText("Pincode selected-" + doctornamewithpincodearray.get(position));
                    title.setTypeface(tf);
                    Button ok = (Button) alertbox.findViewById(R.id.ok);
                    ok.setTypeface(tf);
                    Button close = (Button) alertbox.findViewById(R.id.close);
                    close.setTypeface(tf);
                    close.setText("Cancel");
                    ok.setText("Conform");
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertbox.dismiss();
                            // The selection held before the row tap comes back, so the id stored
                            // by the tap is not sent.
                            gettingpinid = previouspinid;
                            getApplicationContext().getSharedPreferences("pincodepre", 0).edit().putString("pincodewords", previouspinwords).commit();
                        }
                    });
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Writes the same pincode text the tap already saved and leaves
                            // gettingpinid as the tap set it. From here on the send button accepts
                            // this id.
                            SharedPreferences pincodepre = getApplicationContext().getSharedPreferences("pincodepre", 0);
                            SharedPreferences.Editor edit = pincodepre.edit();
                            edit.putString("pincodewords", "" + doctornamewithpincodearray.get(position));
                            edit.commit();


                            alertbox.dismiss();
                            Context context1 = getApplicationContext();
                            View layout1 = getLayoutInflater().inflate(R.layout.fillallfield, null);
                            TextView textView1 = (TextView) layout1.findViewById(R.id.textView1);
                            textView1.setText("Pincode conformed...");
                            textView1.setTypeface(tf);
                            textView1.setTextSize(14);
                            textView1.setTextColor(Color.WHITE);
                            Toast toast1 = new Toast(context1);
                            toast1.setView(layout1);
                            toast1.setGravity(Gravity.BOTTOM, 0, 0);
                            toast1.setDuration(1000);
                            toast1.show();
                            // The heading above the form shows the confirmed pincode, and it stays
                            // until another pincode is confirmed.
                            pincodeheading.setText("Selected pincode-" + doctornamewithpincodearray.get(position));
                        }
                    });
                    alertbox.show();
                }
            });

            return item;
        }

    }

    @Override
    public void onBackPressed() {

        // The first press only sets the flag and shows the toast. A second press within 2000 ms
        // reaches the default back handling, which finishes the activity.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;


        Context context = getApplicationContext();
        View layout = getLayoutInflater().inflate(R.layout.fillallfield, null);
        TextView textView = (TextView) layout.findViewById(R.id.textView1);
        textView.setText("DOUBLE TAP IN ORDER TO EXIT");
        textView.setTypeface(tf);
        textView.setTextColor(Color.WHITE);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        toast.setDuration(1000);
        toast.show();
        // The Handler is created on the main thread, so the flag is reset there 2000 ms after the
        // first press.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }
}
