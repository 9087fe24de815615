/*
 * Books a purchase order for the doctor and chemist whose ids come from shared preferences. It
 * fetches the product list from the server into a local SQLite table, lets the user set a quantity
 * and a free quantity per product, and posts the order. On opening it deletes the local database
 * and runs sectionretrieve1, whose callback fills the table and calls displayData to list it. The
 * distributor option loads stockists into an autocomplete field through diseaselist, and picking
 * one stores its id in finalpincode1. Send gathers the rows with a nonzero quantity into comma
 * lists, checks the PO number through viewhomeworkretrieve, and only if the number is unused runs
 * insertrep, which posts the order and closes the screen; every task shares mProgressDialog, which
 * its Volley callbacks dismiss.
 */
package com.lannobex.in;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class pobbooking  extends  FragmentActivity {
    /**
     * Reopened from mHelper each time the send handler or sectionretrieve1 needs the local table;
     * the send handler closes it after reading.
     */
    private SQLiteDatabase dataBase;
    private SQLiteDatabase dataBase123;
    TextView heaing, stockistname;
    /**
     * Helper for the local table prossductaddtable; a new instance is built at each use rather
     * than kept open.
     */
    private pobproductadd mHelper,mHelper12;
    docadddistrictListAdapter boxAdapter;
    docadddistrictListAdapter1 boxAdapter1;
    /**
     * Backing lists for the two checkbox adapters; an item's box flag is toggled in place by the
     * adapter's checkbox listener, and getBox reads it back.
     */
    ArrayList<adddistrictProduct> products = new ArrayList<adddistrictProduct>();
    ArrayList<adddistrictProduct> products1 = new ArrayList<adddistrictProduct>();
    private ListView userList;
    Typeface tf;
    String fontPath = "fonts/Smoolthan Bold.otf";
    EditText title,ponumber;
    Button addstockist, send;
    AutoCompleteTextView addstockistedit;
    TextView textView1, companyheading, brandheading;
    /**
     * Product names and ids from the last product response, indexed by response position; entries
     * for a skipped "NO PRODUCT" row stay null.
     */
    String[] strings;
    String chemistidforpob, doctoridforpob;
    String[] subs;
    /**
     * One map per kept product, with the name under "txt" and the id under "cur".
     */
    List<HashMap<String, String>> aList;
    /**
     * Stockist entries as "name:id", rebuilt from scratch on every stockist response.
     */
    ArrayList<String> searchArrayList;
    ArrayList<String> searchArrayList1;
    /**
     * Posted as pob_type; nothing in this class changes it from "c".
     */
    String pobtype = "c";
    String lastpobid="0";
    /**
     * Set by the first back press and cleared two seconds later; a second press while it is true
     * leaves the screen.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Base URL read from resources in onCreate; every endpoint name is appended to it.
     */
    String mystring;
    RadioGroup radioGroup, radioGroup1;
    RadioButton distr, direct;
    String jsonResponse;
    String finalpincode = "0";
    /**
     * Comma-joined lists built by the send handler from rows with a nonzero quantity; finalmrp
     * holds the free quantities and is posted under the mrp key.
     */
    String finalproduct, finalqty, finalmrp, finalvalue;
    /**
     * Shared by all network tasks: each onPreExecute replaces it with a new spinner, so a callback
     * dismisses whichever spinner was created last.
     */
    ProgressDialog mProgressDialog;
    String productidd;
    /**
     * Posted as stockist_id: "0" for a direct order, "0," right after choosing distributor, and
     * the picked stockist's id once one is chosen; the send handler treats a comma in it as no
     * stockist picked yet.
     */
    String finalpincode1 = "0";
    int totallength1=0;
    /**
     * Number of entries in the product response, counting rows skipped as "NO PRODUCT".
     */
    int totallength=0;
    /**
     * Number of orders the server returned for the typed PO number; zero means the number is free.
     */
    int totallength2=0;
    String[] pname, pname1;
    String[] pid, pid1;
    TextView inputheading,drnametitle;
    ListView lvMain,lvMain2;
    /**
     * 1 when the distributor option is chosen, 0 for direct; posted as stockist_type and used by
     * send to decide whether a stockist must be picked.
     */
    int stockisttype = 0;
    /**
     * Eight parallel lists filled row by row in displayData, so index i in each list refers to the
     * same table row; the list adapter holds these same list objects.
     */
    private ArrayList<String> userId = new ArrayList<String>();
    private ArrayList<String> user_fName = new ArrayList<String>();
    private ArrayList<String> user_lName = new ArrayList<String>();
    private ArrayList<String> user_mrp= new ArrayList<String>();
    private ArrayList<String> user_tve = new ArrayList<String>();
    private ArrayList<String> user_pts= new ArrayList<String>();
    private ArrayList<String> user_tptr= new ArrayList<String>();
    private ArrayList<String> user_tpts= new ArrayList<String>();
    /**
     * Builds the screen, restores the doctor and chemist ids, prefills the PO number and starts
     * the product fetch after wiring the buttons.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.poblayout);
        // Base URL for all requests below; it must be read before any task runs because each task
        // builds its URL from it.
        mystring = getResources().getString(R.string.linkfo);
        // Removes the local database file before sectionretrieve1 inserts the fresh product list,
        // so rows left from an earlier visit do not carry over into this order.
        deleteDatabase(pobproductadd.DATABASE_NAME);
        tf = Typeface.createFromAsset(getAssets(), fontPath);
        textView1 = (TextView) findViewById(R.id.textView1);
        radioGroup = (RadioGroup) findViewById(R.id.myRadioGroup);
        title = (EditText) findViewById(R.id.title);
        title.setTypeface(tf);
        userList = (ListView) findViewById(R.id.list22);
        textView1.setTypeface(tf);
        stockistname = (TextView) findViewById(R.id.stockistname);
        stockistname.setTypeface(tf);
        addstockistedit = (AutoCompleteTextView) findViewById(R.id.addstockistedit);
        addstockistedit.setTypeface(tf);
        send = (Button) findViewById(R.id.send);
        ponumber = (EditText) findViewById(R.id.ponumber);
        ponumber.setTypeface(tf);
        addstockist = (Button) findViewById(R.id.addstockist);
        brandheading = (TextView) findViewById(R.id.brandheading);
        companyheading = (TextView) findViewById(R.id.companyheading);
        inputheading = (TextView) findViewById(R.id.inputheading);
        drnametitle = (TextView) findViewById(R.id.drname);
        drnametitle.setTypeface(tf);
        // Doctor name and doctor and chemist ids stored by the screen that opened this one; each
        // falls back to "0" when the key is missing.
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("pobbookingdetails", 0);
        String doctorname=""+preferences.getString("drname","0").toUpperCase();
        drnametitle.setText("DR:"+doctorname);
        doctoridforpob=""+preferences.getString("drid","0");
        chemistidforpob=""+preferences.getString("cheid","0");
        drnametitle.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        // Fourteen-digit timestamp down to the second, used to make a default PO number unlikely
        // to repeat for the same user.
        String timraw = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        SharedPreferences loginprefs = getApplicationContext().getSharedPreferences("logcheck", 0);
        // Default PO number is the login id followed by the timestamp; for id "17" it is "17" plus
        // the fourteen digits, and the user may edit it before sending.
        ponumber.setText("" + loginprefs.getString("id", "0") + timraw);
        // Send validates the form, collects the chosen products from the local table and starts
        // the PO number check; the order itself is posted later by insertrep.
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Distributor orders need a picked stockist, so this branch adds that check before
                // the checks both branches share.
                if(stockisttype==1) {
                    // The distributor option sets finalpincode1 to "0,", and only a pick from the
                    // autocomplete list replaces it with a bare id, so a comma means nothing was
                    // picked.
                    if (finalpincode1.contains(",")) {
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.fillallfield,null);
                        TextView quit = (TextView) layout.findViewById(R.id.textView1);
                        quit.setText("Please select your stockist");
                        quit.setTypeface(tf);
                        quit.setTextSize(14);
                        quit.setTextColor(Color.WHITE);
                        Toast toast = new Toast(context);
                        toast.setView(layout);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(1000);
                        toast.show();
                    } else {
                        // Only an empty field is refused; any other text, including spaces, goes
                        // on to the server check.
                        if (ponumber.getText().toString().equals("")) {
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.fillallfield,null);
                            TextView img = (TextView) layout.findViewById(R.id.textView1);
                            img.setText("Type po serial number");
                            img.setTypeface(tf);
                            img.setTextSize(14);
                            img.setTextColor(Color.WHITE);
                            Toast toast = new Toast(context);
                            toast.setView(layout);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(1000);
                            toast.show();
                        } else {
                            String productid = "";
                            String qty = "";
                            String fqty = "";
                            // Reads every row of the local product table, which sectionretrieve1
                            // filled and the quantity dialog updated.
                            mHelper = new pobproductadd(pobbooking.this);
                            dataBase = mHelper.getWritableDatabase();
                            String selectQuery = "SELECT * FROM prossductaddtable";
                            Cursor cursor = dataBase.rawQuery(selectQuery, null);
                            if (cursor.moveToFirst()) {
                                do {
                                    String qtyitem = cursor.getString(cursor.getColumnIndex("qty"));
                                    String fqtyitem = cursor.getString(cursor.getColumnIndex("fqty"));
                                    // As in the direct branch below, a row is sent whenever its
                                    // qty differs from "0", even if its fqty is "0".
                                    if (qtyitem.equals("0")) {
                                    } else {
                                        // Each kept row appends a leading comma plus its value;
                                        // rows with ids 5 and 9, quantities 2 and 3 and free
                                        // quantities 1 and 0 give ",5,9", ",2,3" and ",1,0".
                                        productid = productid + "," + cursor.getString(cursor.getColumnIndex("productid"));
                                        qty = qty + "," + cursor.getString(cursor.getColumnIndex("qty"));
                                        fqty = fqty + "," + cursor.getString(cursor.getColumnIndex("fqty"));
                                    }
                                } while (cursor.moveToNext());
                            }
                            // Cursor and database are closed before the network task starts, since
                            // nothing later in this handler reads the table.
                            cursor.close();
                            dataBase.close();
                            // A comma is present only if at least one row had a nonzero quantity,
                            // because the lists start empty and grow only by comma-prefixed
                            // values.
                            if (productid.contains(",") ) {
                                // Drops the leading comma, so ",5,9" becomes "5,9"; the three
                                // lists keep the same order because they are built in the same
                                // loop.
                                finalproduct = productid.substring(1, productid.length());
                                finalqty = qty.substring(1, qty.length());
                                finalmrp = fqty.substring(1, fqty.length());
                                // Checks the PO number first; insertrep runs only from that task's
                                // callback when the number is unused.
                                new viewhomeworkretrieve().execute("");
                            } else {
                                // Reached when every row still has quantity "0", so there is
                                // nothing to order.
                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View layout = inflater.inflate(R.layout.fillallfield,null);
                                TextView quit = (TextView) layout.findViewById(R.id.textView1);
                                quit.setText("Please enter product quantity");
                                quit.setTypeface(tf);
                                quit.setTextSize(14);
                                quit.setTextColor(Color.WHITE);
                                Toast toast = new Toast(context);
                                toast.setView(layout);
                                toast.setGravity(Gravity.BOTTOM, 0, 0);
                                toast.setDuration(1000);
                                toast.show();
                            }
                        }
                    }
                }
                else
                {
                    // Direct orders need no stockist, so only the PO number and the quantities are
                    // checked.
                    if (ponumber.getText().toString().equals("")) {
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.fillallfield,null);
                        TextView img = (TextView) layout.findViewById(R.id.textView1);
                        img.setText("Type po serial number");
                        img.setTypeface(tf);
                        img.setTextSize(14);
                        img.setTextColor(Color.WHITE);
                        Toast toast = new Toast(context);
                        toast.setView(layout);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(1000);
                        toast.show();
                    }
                    else
                    {
                        // Same collection as the distributor branch: rows with quantity "0" are
                        // skipped and the three lists are comma-joined in step.
                        String productid = "";
                        String qty = "";
                        String fqty = "";
                        mHelper = new pobproductadd(pobbooking.this);
                        dataBase = mHelper.getWritableDatabase();
                        String selectQuery = "SELECT * FROM prossductaddtable";
                        Cursor cursor = dataBase.rawQuery(selectQuery, null);
                        if (cursor.moveToFirst()) {
                            do {
                                String qtyitem = cursor.getString(cursor.getColumnIndex("qty"));
                                String fqtyitem = cursor.getString(cursor.getColumnIndex("fqty"));
                                if (qtyitem.equals("0")) {
                                } else {
                                    productid = productid + "," + cursor.getString(cursor.getColumnIndex("productid"));
                                    qty = qty + "," + cursor.getString(cursor.getColumnIndex("qty"));
                                    fqty = fqty + "," + cursor.getString(cursor.getColumnIndex("fqty"));
                                }
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                        dataBase.close();
                        // As above, a comma shows at least one product was kept; the substrings
                        // then drop the leading comma.
                        if (productid.contains(",")) {
                            finalproduct = productid.substring(1, productid.length());
                            finalqty = qty.substring(1, qty.length());
                            finalmrp = fqty.substring(1, fqty.length());
                            new viewhomeworkretrieve().execute("");
                        } else {
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.fillallfield,null);
                            TextView quit = (TextView) layout.findViewById(R.id.textView1);
                            quit.setText("Please enter product quantity");
                            quit.setTypeface(tf);
                            quit.setTextSize(16);
                            quit.setTextColor(Color.WHITE);
                            Toast toast = new Toast(context);
                            toast.setView(layout);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(1000);
                            toast.show();
                        }
                    }
                }
            }
        });
        radioGroup1 = (RadioGroup) findViewById(R.id.myRadioGroup1);
        lvMain = (ListView) findViewById(R.id.lvMain);
        lvMain2 = (ListView) findViewById(R.id.lvMain1);
        distr = (RadioButton) findViewById(R.id.distr);
        direct = (RadioButton) findViewById(R.id.direct);
        // Choosing distributor shows the stockist controls, resets the selection marker and
        // reloads the stockist list from the server each time it is clicked.
        distr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                lvMain2.setVisibility(View.VISIBLE);
                stockisttype=1;
                stockistname.setVisibility(View.VISIBLE);
                addstockistedit.setVisibility(View.VISIBLE);
                // Comma marker meaning no stockist picked yet; send refuses the order until a pick
                // replaces it.
                finalpincode1 = "0,";
                stockistname.setText("NO STOCKIST SELECTED");
                // Fills the autocomplete field; picks are recorded in that task's item listener.
                new diseaselist().execute("");
            }
        });
        // Choosing direct hides the stockist controls and resets the stockist id to "0", which is
        // posted as stockist_id for direct orders.
        direct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                lvMain2.setVisibility(View.INVISIBLE);
                stockisttype=0;
                addstockistedit.setVisibility(View.INVISIBLE);
                stockistname.setVisibility(View.INVISIBLE);
                finalpincode1 = "0";
            }
        });
        distr.setTypeface(tf);
        direct.setTypeface(tf);
        heaing = (TextView) findViewById(R.id.heaing);
        heaing.setTypeface(tf);
        // Starts the product fetch; its callback writes the rows into the freshly deleted database
        // and then shows them.
        new sectionretrieve1().execute("");
        // Adds the typed name as a new stockist on the server and then reloads the stockist list;
        // an empty field only shows a prompt.
        addstockist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (addstockistedit.getText().toString().equals("")) {
                    Context context = getApplicationContext();
                    LayoutInflater inflater = getLayoutInflater();
                    View layout = inflater.inflate(R.layout.fillallfield,null);
                    TextView img = (TextView) layout.findViewById(R.id.textView1);
                    img.setText("Type new stockist to add...");
                    img.setTypeface(tf);
                    img.setTextColor(Color.WHITE);
                    Toast toast = new Toast(context);
                    toast.setView(layout);
                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                    toast.setDuration(1000);
                    toast.show();
                } else {
                    new insertrepstockist().execute("");
                }
            }
        });
    }

    /**
     * Closes the shared spinner if it is still up when the activity goes away, since the dialog is
     * attached to this activity's window.
     */
    @Override
    protected void onDestroy() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }
    /**
     * Reloads all rows of the local product table into the parallel lists and rebinds the list
     * view; it is called after the product fetch and after every quantity change.
     */
    private void displayData() {
        SQLiteDatabase db = new pobproductadd(this).getWritableDatabase();
        String selectQuery = "SELECT * FROM prossductaddtable";
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Clearing first keeps repeated calls from appending the same rows twice to the lists the
        // adapter reads.
        userId.clear();
        user_fName.clear();
        user_lName.clear();
        user_mrp.clear();
        user_tve.clear();
        user_pts.clear();
        user_tptr.clear();
        user_tpts.clear();
        // Column-to-list mapping: productname goes to user_fName, qty to user_lName, fqty to
        // user_mrp and ptr to user_tve; the adapter shows them in that order.
        if (cursor.moveToFirst()) {
            do {
                userId.add(cursor.getString(cursor.getColumnIndex("id")));
                user_fName.add(cursor.getString(cursor.getColumnIndex("productname")));
                user_lName.add(cursor.getString(cursor.getColumnIndex("qty")));
                user_mrp.add(cursor.getString(cursor.getColumnIndex("fqty")));
                user_tve.add(cursor.getString(cursor.getColumnIndex("ptr")));
                user_pts.add(cursor.getString(cursor.getColumnIndex("pts")));
                user_tptr.add(cursor.getString(cursor.getColumnIndex("tptr")));
                user_tpts.add(cursor.getString(cursor.getColumnIndex("tpts")));
            } while (cursor.moveToNext());
        }
        // A new adapter is set on each call, over the same list objects just refilled.
        productlistDisplayAdapter disadpt = new productlistDisplayAdapter(pobbooking.this, userId, user_fName, user_lName,user_mrp,user_tve,user_pts,user_tptr,user_tpts);
        userList.setAdapter(disadpt);
        cursor.close();
        // Setting the listener again replaces the previous one, because a list view keeps a single
        // item click listener.
        userList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, final int position, long arg3) {
                // Tapping a row opens a dialog to set that product's quantity and free quantity;
                // the position selects the row in the parallel lists.
                final Dialog viewDialog = new Dialog(pobbooking.this);
                viewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                viewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                viewDialog.setContentView(R.layout.pobquadd);
                viewDialog.setCancelable(true);
                viewDialog.setCanceledOnTouchOutside(true);
                TextView heading = (TextView) viewDialog.findViewById(R.id.heading);
                final EditText qty = (EditText) viewDialog.findViewById(R.id.qty);

                final EditText fqty = (EditText) viewDialog.findViewById(R.id.fqty);

                Button ok = (Button) viewDialog.findViewById(R.id.ok);
                Button close = (Button) viewDialog.findViewById(R.id.close);
                heading.setTypeface(tf);
                ok.setTypeface(tf);
                close.setTypeface(tf);
                qty.setTypeface(tf);
                fqty.setTypeface(tf);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Hides the keyboard before the fields are read so the toast or the
                        // refreshed list is not covered.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        title.setFocusable(false);
                        title.setFocusableInTouchMode(true);
                        title.clearFocus();
                        // Both fields are required; an empty string cannot be parsed as a number
                        // below.
                        if (qty.getText().toString().equals("") || fqty.getText().toString().equals("")) {
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.fillallfield, null);
                            TextView img = (TextView) layout.findViewById(R.id.textView1);
                            img.setText("Type quantity and additional offer...");
                            img.setTypeface(tf);
                            img.setTextColor(Color.WHITE);
                            Toast toast = new Toast(context);
                            toast.setView(layout);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(1000);
                            toast.show();
                        } else {
                            String qtyvalue = "" + qty.getText().toString();
                            String fqtyvalue = "" + fqty.getText().toString();
                            // Quantities are parsed as whole numbers; the text of the two fields
                            // is passed to Integer.parseInt unchanged.
                            int aqty = Integer.parseInt(qtyvalue);
                            int afqty = Integer.parseInt(fqtyvalue);
                            // Unit rates come from the row's ptr and pts columns as loaded by the
                            // last displayData, which matches the position tapped.
                            String ptrstring = "" + user_tve.get(position);
                            String ptsstring = "" + user_pts.get(position);
                            float ptrfloatt = Float.parseFloat(ptrstring);
                            float ptsfloatt = Float.parseFloat(ptsstring);
                            // totals are computed on quantity plus free quantity
                            float totalqty = aqty + afqty;
                            new pobproductadd(pobbooking.this);
                            SQLiteDatabase db = new pobproductadd(pobbooking.this).getWritableDatabase();
                            ContentValues values = new ContentValues();
                            values.put("qty",aqty);
                            values.put("fqty",afqty);
                            // Totals are rate times the summed quantity; with quantity 10, free
                            // quantity 2 and a ptr of 5.5, totalqty is 12 and tptr is 66.0.
                            values.put("tptr",ptrfloatt*totalqty);
                            values.put("tpts",ptsfloatt*totalqty);
                            // Only the row whose id column matches the tapped row is updated;
                            // userId holds that id as text.
                            db.update("prossductaddtable", values, "id="+userId.get(position), null);
                            // Reloads the table so the list shows the new quantity and totals
                            // straight away.
                            displayData();
                            viewDialog.dismiss();
                        }
                    }
                });
                // Closes the dialog without changing the row.
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        viewDialog.dismiss();
                    }
                });

                viewDialog.show();
            }
        });
    }
    /**
     * Adapter for the product list; it reads the activity's parallel lists by position, so it
     * shows whatever displayData last loaded into them.
     */
    public class productlistDisplayAdapter extends BaseAdapter
    {
        private ArrayList<String> firstName, lastName, id,mrp,tv,pts,tptr,tpts;
        private Context mContext;
        /**
         * The lists are stored as references, so refilling them in displayData changes what this
         * adapter shows.
         */
        public productlistDisplayAdapter(Context c,ArrayList<String> id,
                                         ArrayList<String> firstName,
                                         ArrayList<String> lastName,ArrayList<String> user_mrp,ArrayList<String> user_tve,ArrayList<String> user_pts,ArrayList<String> user_tptr,ArrayList<String> user_tpts)
        {
            mContext = c;
            this.id = id;
            this.firstName = firstName;
            this.lastName = lastName;
            mrp=user_mrp;
            tv=user_tve;
            pts=user_pts;
            this.tptr=user_tptr;
            this.tpts=user_tpts;
        }
        /**
         * Caches a row's text views so a recycled row need not look them up again.
         */
        public class Holder
        {
            TextView txt_id,txt_fName, txt_lName,mrp,totalvalue,pts,tptr,tpts;
        }
        @Override
        public int getCount()
        {
            // All eight lists are filled in the same loop, so the id list's size is every list's
            // size.
            return id.size();
        }
        @Override
        public Object getItem(int position)
        {
            // Rows are read straight from the lists by position, so no item object is returned.
            return null;
        }
        @Override
        public long getItemId(int position)
        {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            Holder holder;
            LayoutInflater inflater;
            // A new row is inflated only when no recycled row is offered; otherwise its holder is
            // taken from the tag set here.
            if (convertView == null)
            {
                inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.popbpobadaptre, null);
                holder = new Holder();
                holder.txt_id = (TextView) convertView.findViewById(R.id.txt_id);
                holder.txt_fName = (TextView) convertView.findViewById(R.id.txt_fName);
                holder.txt_lName = (TextView) convertView.findViewById(R.id.txt_lName);
                holder.mrp = (TextView) convertView.findViewById(R.id.mrp);
                holder.totalvalue = (TextView) convertView.findViewById(R.id.totalvalue);
                holder.pts = (TextView) convertView.findViewById(R.id.pts);
                holder.tptr = (TextView) convertView.findViewById(R.id.tptr);
                holder.tpts = (TextView) convertView.findViewById(R.id.tpts);
                convertView.setTag(holder);
            }
            else
            {
                holder = (Holder) convertView.getTag();
            }
            // The second and third columns show product name and quantity; the free quantity is
            // shown in the view named mrp, followed by the rate and total labels.
            holder.txt_id.setText((id.get(position)));
            holder.txt_fName.setText(""+(firstName.get(position)));
            holder.txt_lName.setText(""+(lastName.get(position)));
            holder.mrp.setText(""+(mrp.get(position)));
            holder.totalvalue.setText("PTR:"+(tv.get(position)));
            holder.pts.setText("PTS:"+(pts.get(position)));
            holder.tptr.setText("TPTR:"+(tptr.get(position)));
            holder.tpts.setText("TPTS:"+(tpts.get(position)));
            holder.txt_fName.setTypeface(tf);
            holder.txt_lName.setTypeface(tf);
            holder.mrp.setTypeface(tf);
            holder.totalvalue.setTypeface(tf);
            holder.pts.setTypeface(tf);
            holder.tptr.setTypeface(tf);
            holder.tpts.setTypeface(tf);
            return convertView;
        }
    }
    /**
     * First press only warns and arms the flag; a second press within two seconds leaves the
     * screen.
     */
    @Override
    public void onBackPressed()
    {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Context context = getApplicationContext();
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.fillallfield,null);
        TextView img = (TextView) layout.findViewById(R.id.textView1);
        img.setText("DOUBLE TAP IN ORDER TO EXIT");
        img.setTypeface(tf);
        img.setTextColor(Color.WHITE);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        toast.setDuration(1000);
        toast.show();
        // Disarms the flag after 2000 ms, so a press after that counts as a first press again.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }
    /**
     * Checkbox list of named items with a price, using the distributor row layout; a checkbox
     * writes its state back into the item's box flag.
     */
    public class docadddistrictListAdapter1 extends BaseAdapter {
        Context ctx;
        LayoutInflater lInflater;
        ArrayList<adddistrictProduct> objects;
        docadddistrictListAdapter1(Context context, ArrayList<adddistrictProduct> products1) {
            ctx = context;
            // The list shown is the activity's products1 field, taken from the outer class.
            objects = pobbooking.this.products1;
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
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                // Inflates with the parent so the row gets its layout parameters, without
                // attaching it.
                view = lInflater.inflate(R.layout.distrubutoradapter, parent, false);
            }
            adddistrictProduct p = getProduct(position);
            ((TextView) view.findViewById(R.id.tvDescr)).setText(p.name);
            ((TextView) view.findViewById(R.id.tvPrice)).setText("" + p.price);
            ((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
            // The listener and tag are set before setChecked, so if setChecked fires on a recycled
            // row the listener writes this position's own state back, leaving it unchanged.
            CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
            cbBuy.setOnCheckedChangeListener(myCheckChangList);
            cbBuy.setTag(position);
            cbBuy.setChecked(p.box);
            return view;
        }
        adddistrictProduct getProduct(int position) {
            return ((adddistrictProduct) getItem(position));
        }
        /**
         * Returns the items whose box flag is true, in list order; an empty list if none are
         * checked.
         */
        ArrayList<adddistrictProduct> getBox() {
            ArrayList<adddistrictProduct> box = new ArrayList<adddistrictProduct>();
            for (adddistrictProduct p : objects) {
                if (p.box)
                    box.add(p);
            }
            return box;
        }
        /**
         * The tag set in getView gives the position of the item whose flag is updated.
         */
        OnCheckedChangeListener myCheckChangList = new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getProduct((Integer) buttonView.getTag()).box = isChecked;
            }
        };
    }
    /**
     * Same checkbox list as the one above, using the chemist row layout and the list passed to the
     * constructor.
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
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = lInflater.inflate(R.layout.pobdchemadapter, parent, false);
            }
            adddistrictProduct p = getProduct(position);
            ((TextView) view.findViewById(R.id.tvDescr)).setText(p.name);
            ((TextView) view.findViewById(R.id.tvPrice)).setText("" + p.price);
            ((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
            CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
            // Same order as the other adapter: tag before setChecked, so a listener call during
            // binding keeps the item's own state.
            cbBuy.setOnCheckedChangeListener(myCheckChangList);
            cbBuy.setTag(position);
            cbBuy.setChecked(p.box);
            return view;
        }
        adddistrictProduct getProduct(int position) {
            return ((adddistrictProduct) getItem(position));
        }
        /**
         * Collects the checked items in list order; none checked gives an empty list.
         */
        ArrayList<adddistrictProduct> getBox() {
            ArrayList<adddistrictProduct> box = new ArrayList<adddistrictProduct>();
            for (adddistrictProduct p : objects) {
                if (p.box)
                    box.add(p);
            }
            return box;
        }
        /**
         * Looks up the item by the position stored in the checkbox tag and records its new state.
         */
        OnCheckedChangeListener myCheckChangList = new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getProduct((Integer) buttonView.getTag()).box = isChecked;
            }
        };
    }
    /**
     * Posts the order to the server; it is started only after the PO number check finds no
     * existing order.
     */
    class insertrep extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Non-cancelable spinner, dismissed in the success or error callback rather than in
            // onPostExecute.
            mProgressDialog = new ProgressDialog(pobbooking.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            update();
            return null;
        }

        private void update() {
            String insertUrl = mystring + "pobinsertqueryy2.php";
            StringRequest stringRequest = new StringRequest(Request.Method.POST, insertUrl, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    // Any response body counts as success; the text is not examined.
                    ShowAllContent();
                }}, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network or server error the spinner closes and the screen stays open,
                    // so the user can send again.
                    Context context = getApplicationContext();
                    LayoutInflater inflater = getLayoutInflater();
                    View layout = inflater.inflate(R.layout.fillallfield,null);
                    TextView quit = (TextView) layout.findViewById(R.id.textView1);
                    quit.setText("Problem with internet...");
                    quit.setTypeface(tf);
                    quit.setTextColor(Color.WHITE);
                    Toast toast = new Toast(context);
                    toast.setView(layout);
                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                    toast.setDuration(1000);
                    toast.show();
                    mProgressDialog.dismiss();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    // Fields posted with the order: type, doctor id, stockist type and id, the
                    // three comma lists, payment terms from the title field, rep id, PO number and
                    // chemist id.
                    params.put("pob_type",""+pobtype);
                    params.put("dc_id",doctoridforpob);
                    params.put("stockist_type",""+stockisttype);
                    params.put("stockist_id",finalpincode1);
                    params.put("productid",finalproduct );
                    params.put("qty",finalqty);
                    params.put("mrp",finalmrp);
                    params.put("paymentterms",""+title.getText().toString());
                    SharedPreferences loginprefs = getApplicationContext().getSharedPreferences("logcheck", 0);
                    // The rep id is the login id, the same value used as the prefix of the default
                    // PO number; it is null when the key is missing.
                    String areapincodefor = loginprefs.getString("id", null);
                    params.put("repid",areapincodefor);
                    params.put("pono",""+ponumber.getText().toString());
                    params.put("chemistid",chemistidforpob);
                    return params;
                }
            };
            // Queued on the app-wide queue that AppController.getInstance() returns.
            AppController.getInstance().addToRequestQueue(stringRequest);
        }
        /**
         * After a successful post the spinner closes, a confirmation shows and the activity
         * finishes.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.fillallfield,null);
            TextView img = (TextView) layout.findViewById(R.id.textView1);
            img.setText("Purchase order booking added successfully...");
            img.setTypeface(tf);
            img.setTextColor(Color.WHITE);
            Toast toast = new Toast(context);
            toast.setView(layout);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(1000);
            toast.show();
            finish();
        }
    }
    /**
     * Loads the stockist list and binds it to the autocomplete field, whose pick sets
     * finalpincode1.
     */
    class diseaselist extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(pobbooking.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
        @Override
        protected String doInBackground(String... arg0) {
            // Fetched with a GET; the response is expected to be a JSON array of objects with
            // stockist_name and stockist_id.
            String url = mystring + "mst_stoclist.php";
            try {
                JsonArrayRequest jsonobj = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            jsonResponse = "";
                            // A new list per response, so a reload after adding a stockist does
                            // not keep old entries.
                            searchArrayList  = new ArrayList<>();
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject person = (JSONObject) response.get(i);
                                // Name and id are joined with a colon; the item listener splits on
                                // it, so a name is assumed to contain no colon.
                                String a=person.getString("stockist_name")+":"+person.getString("stockist_id");
                                searchArrayList.add(a);
                            }
                            // An empty array leaves the autocomplete without a new adapter and
                            // only shows a message.
                            if(response.length()==0 )
                            {
                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View layout = inflater.inflate(R.layout.fillallfield,null);
                                TextView img = (TextView) layout.findViewById(R.id.textView1);
                                img.setText("No stockist has been found...");
                                img.setTypeface(tf);
                                img.setTextColor(Color.WHITE);
                                Toast toast = new Toast(context);
                                toast.setView(layout);
                                toast.setGravity(Gravity.BOTTOM, 0, 0);
                                toast.setDuration(1000);
                                toast.show();
                                mProgressDialog.dismiss();
                            }
                            else
                            {
                                ShowAllContent();
                            }
                        } catch (JSONException e) {
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.fillallfield,null);
                            TextView img = (TextView) layout.findViewById(R.id.textView1);
                            img.setText("Problem with internet...");
                            img.setTypeface(tf);
                            img.setTextColor(Color.WHITE);
                            Toast toast = new Toast(context);
                            toast.setView(layout);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(1000);
                            toast.show();
                            mProgressDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
                    // Any Volley failure only shows a message and closes the spinner; the previous
                    // stockist adapter, if any, stays in place.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.fillallfield,null);
                        TextView img = (TextView) layout.findViewById(R.id.textView1);
                        img.setText("Problem with internet...");
                        img.setTypeface(tf);
                        img.setTextColor(Color.WHITE);
                        Toast toast = new Toast(context);
                        toast.setView(layout);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(1000);
                        toast.show();
                        mProgressDialog.dismiss();
                    }
                });
                AppController.getInstance().addToRequestQueue(jsonobj);
            } catch (Exception e)
            {
                // An exception while building or queueing the request is only printed.
                System.out.println("Exception : " + e.getMessage());
            }
            return null;
        }
        /**
         * Binds the fresh "name:id" list to the autocomplete field and records the picked
         * stockist.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            // The adapter gets the item layout, its text view id and the list just built.
            final AutoCompleteAdapter direactorynamesearchadapter = new AutoCompleteAdapter(pobbooking.this, R.layout.companyitem, R.id.textView1, searchArrayList);
            addstockistedit.setTypeface(tf);
            addstockistedit.setAdapter(direactorynamesearchadapter);
            addstockistedit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // items are "name:id"
                    String oo=""+parent.getItemAtPosition(position);
                    // Splits the chosen entry back into name and id; "North Depot:42" gives the
                    // name "North Depot" and the id "42".
                    String[] items = oo.split(":");
                    // Clears the typed text so the field is ready for another search while the
                    // label shows the choice.
                    addstockistedit.setText("");
                    stockistname.setText("STOCKIST SELECTED-"+items[0]);
                    // Replaces the "0," marker with a bare id, which lets send accept a
                    // distributor order.
                    finalpincode1=items[1];

                }
            });
        }
    }
    /**
     * Posts the name typed in the autocomplete field as a new stockist, then reloads the list.
     */
    class insertrepstockist extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(pobbooking.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            update();
            return null;
        }

        private void update() {
            // The name is posted under the key patient_type_name.
            String insertUrl = mystring + "stackistnewadd.php";
            StringRequest stringRequest = new StringRequest(Request.Method.POST, insertUrl, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    ShowAllContent();
                }}, new Response.ErrorListener() {

                // On failure the typed name stays in the field, so the user can retry.
                @Override
                public void onErrorResponse(VolleyError error) {
                    Context context = getApplicationContext();
                    LayoutInflater inflater = getLayoutInflater();
                    View layout = inflater.inflate(R.layout.fillallfield,null);
                    TextView quit = (TextView) layout.findViewById(R.id.textView1);
                    quit.setText("Problem with internet...");
                    quit.setTypeface(tf);
                    quit.setTextColor(Color.WHITE);
                    Toast toast = new Toast(context);
                    toast.setView(layout);
                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                    toast.setDuration(1000);
                    toast.show();
                    mProgressDialog.dismiss();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("patient_type_name",addstockistedit.getText().toString());
                    return params;
                }
            };
            AppController.getInstance().addToRequestQueue(stringRequest);
        }
        /**
         * Clears the field and runs diseaselist, so the new stockist can be picked from the
         * reloaded list.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.fillallfield,null);
            TextView img = (TextView) layout.findViewById(R.id.textView1);
            img.setText("NEW STOCKIST ADDED...");
            img.setTypeface(tf);
            img.setTextColor(Color.WHITE);
            Toast toast = new Toast(context);
            toast.setView(layout);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(1000);
            toast.show();
            addstockistedit.setText("");
            new diseaselist().execute("");
        }
    }
    /**
     * Fetches the product list, stores each product in the local table with zero quantities and
     * rates, then shows the table.
     */
    class sectionretrieve1 extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(pobbooking.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
        @Override
        protected String doInBackground(String... arg0) {
            // Fetched with a GET; each entry is expected to carry id and pro_name.
            String url = mystring + "listofproductdetails.php";
            try {
                JsonArrayRequest jsonobj = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            jsonResponse = "";
                            // Counts every entry, including those skipped below, so a response
                            // holding only "NO PRODUCT" rows still counts as non-empty and shows
                            // an empty list.
                            totallength=response.length();
                            strings = new String[totallength];
                            subs = new String[totallength];
                            aList = new ArrayList<HashMap<String, String>>();
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject person = (JSONObject) response.get(i);
                                String firstName = person.getString("id");
                                String lastName = person.getString("pro_name");
                                // Entries named "NO PRODUCT" are left out of the table and out of
                                // aList.
                                if(lastName.equals("NO PRODUCT"))
                                {

                                }
                                else {
                                    // Every column starts at "0"; the send handler skips rows
                                    // whose qty is still "0", so products left untouched are never
                                    // ordered.
                                    mHelper = new pobproductadd(pobbooking.this);
                                    dataBase = mHelper.getWritableDatabase();
                                    ContentValues values = new ContentValues();
                                    values.put("productid", firstName);
                                    values.put("productname", lastName);
                                    values.put("qty", "0");
                                    values.put("fqty", "0");
                                    values.put("ptr", "0");
                                    values.put("pts", "0");
                                    values.put("tptr", "0");
                                    values.put("tpts", "0");
                                    dataBase.insert("prossductaddtable", null, values);
                                    // Stored at the response index, so the arrays line up with the
                                    // response and not with aList.
                                    strings[i] = lastName;
                                    subs[i] = firstName;
                                    HashMap<String, String> hm = new HashMap<String, String>();

                                    hm.put("txt", strings[i]);
                                    hm.put("cur", subs[i]);
                                    aList.add(hm);
                                }
                            }
                            // With no products there is nothing to order, so the screen closes
                            // after the message.
                            if(totallength==0)
                            {
                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View layout = inflater.inflate(R.layout.fillallfield,null);
                                TextView img = (TextView) layout.findViewById(R.id.textView1);
                                img.setText("No product has been found...");
                                img.setTypeface(tf);
                                img.setTextColor(Color.RED);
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
                                // Shows the rows just inserted; displayData runs only after all
                                // inserts in the loop are done.
                                ShowAllContent();
                            }
                        } catch (JSONException e) {
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.fillallfield,null);
                            TextView img = (TextView) layout.findViewById(R.id.textView1);
                            img.setText("Problem with internet...");
                            img.setTypeface(tf);
                            img.setTextColor(Color.RED);
                            Toast toast = new Toast(context);
                            toast.setView(layout);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(1000);
                            toast.show();
                            mProgressDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
                    // A network failure shows a message and closes the spinner; the screen stays
                    // open with an empty list.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.fillallfield,null);
                        TextView img = (TextView) layout.findViewById(R.id.textView1);
                        img.setText("Problem with internet...");
                        img.setTypeface(tf);
                        img.setTextColor(Color.RED);
                        Toast toast = new Toast(context);
                        toast.setView(layout);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(1000);
                        toast.show();
                        mProgressDialog.dismiss();
                    }
                });
                AppController.getInstance().addToRequestQueue(jsonobj);
            } catch (Exception e)
            {
                System.out.println("Exception : " + e.getMessage());
            }
            return null;
        }
        /**
         * Closes the spinner and lists the local table; the product list view is filled by
         * displayData, not by the SimpleAdapter built here.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            String[] from = {"txt"};
            int[] to = {R.id.txt};
            SimpleAdapter alaadpt = new SimpleAdapter(getBaseContext(), aList, R.layout.autocomplete_layout, from, to);
            displayData();

        }
    }
    /**
     * Asks the server whether the typed PO number already has an order; only an unused number
     * leads to insertrep.
     */
    class viewhomeworkretrieve extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(pobbooking.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
        @Override
        protected String doInBackground(String... arg0) {
            // Uri.encode escapes the typed number so spaces or symbols in it cannot break the
            // query string.
            String url = mystring + "checkpunumber.php?pobbillno="+Uri.encode(ponumber.getText().toString());
            try {
                JsonArrayRequest jsonobj = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            jsonResponse = "";
                            // Read by ShowAllContent to choose between posting the order and
                            // refusing the number.
                            totallength2=response.length();
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject person = (JSONObject) response.get(i);
                                // Only the number of entries decides the outcome; lastpobid just
                                // ends up holding the last pob_id returned.
                                lastpobid=""+person.getString("pob_id");
                            }
                            // Exceptions from ShowAllContent are printed here instead of reaching
                            // the JSON handler below.
                            try {
                                ShowAllContent();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException e) {
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.fillallfield,null);
                            TextView quit = (TextView) layout.findViewById(R.id.textView1);
                            quit.setText("Problem with internet...");
                            quit.setTypeface(tf);
                            quit.setTextColor(Color.WHITE);
                            Toast toast = new Toast(context);
                            toast.setView(layout);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(1000);
                            toast.show();
                            mProgressDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
                    // On a failed check the order is not posted; the message shown differs from
                    // the other tasks' error text.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.fillallfield,null);
                        TextView quit = (TextView) layout.findViewById(R.id.textView1);
                        quit.setText("No data available...");
                        quit.setTypeface(tf);
                        quit.setTextColor(Color.WHITE);
                        Toast toast = new Toast(context);
                        toast.setView(layout);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.setDuration(1000);
                        toast.show();
                        mProgressDialog.dismiss();
                    }
                });
                AppController.getInstance().addToRequestQueue(jsonobj);
            } catch (Exception e)
            {
                System.out.println("Exception : " + e.getMessage());
            }
            return null;
        }
        /**
         * The spinner closes before insertrep opens its own, so the shared field then points at
         * the new one.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            // an empty result means the PO number is still unused
            if(totallength2==0) {
                new insertrep().execute("");
            }
            else
            {
                // Number already taken: the order is not sent and the user can edit the PO number
                // and press send again.
                Context context = getApplicationContext();
                LayoutInflater inflater = getLayoutInflater();
                View layout = inflater.inflate(R.layout.fillallfield,null);
                TextView quit = (TextView) layout.findViewById(R.id.textView1);
                quit.setText("PO NUMBER HAS BEEN USED ALREADY");
                quit.setTypeface(tf);
                quit.setTextColor(Color.WHITE);
                Toast toast = new Toast(context);
                toast.setView(layout);
                toast.setGravity(Gravity.BOTTOM, 0, 0);
                toast.setDuration(1000);
                toast.show();
            }
        }
    }
}
