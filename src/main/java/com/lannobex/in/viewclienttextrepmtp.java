/*
 * Shows a searchable list built from a JSON array that the Volley request queue fetches, and a
 * month–year label whose picker has the day column hidden. onCreate starts the approveddoctor
 * task, which shows a spinner and queues a request built from a string resource and a stored id.
 * The response fills eight parallel String arrays, which ShowAllContent copies into ArrayLists
 * backing bsAdapter. The search box's TextWatcher rebuilds those lists from the arrays on every
 * keystroke. Tapping a row's location view stores that row's value in SharedPreferences and opens
 * viewdetailsreportmtp.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields from doctornamewithpincode to approval are parallel arrays indexed by response position,
 * and each "...array" list is the matching filtered copy; all lists must stay the same length
 * because bsAdapter reads every one with the same position.
 */
public class viewclienttextrepmtp extends ListActivity {
    private ListView lv;
    String jsonResponse;
    /**
     * Holds five entries only until a response arrives, when it is replaced by an array of the
     * response's length; the filter indexes it with the same i as the string arrays.
     */
    private int[] listview_images = new int[] { R.drawable.ic_launcher,  R.drawable.ic_launcher,  R.drawable.ic_launcher,  R.drawable.ic_launcher, R.drawable.ic_launcher };
    private EditText et;
    private String[] doctornamewithpincode;
    private String[] hosname;
    private String[] docyorid;
    private String[] address;
    private String[] oldlat;
    private String[] newlat;
    private String[] datetime;
    private String[] approval;
    private ArrayList<Integer> image_sort;
    /**
     * Stay null until ShowAllContent runs, which is why the TextWatcher checks image_sort before
     * touching them.
     */
    private ArrayList<String> doctornamewithpincodearray;
    private ArrayList<String> hosnamearray;
    private ArrayList<String> docyoridarray;
    private ArrayList<String> addressarray;
    private ArrayList<String> oldlatarray;
    private ArrayList<String> newlatarray;
    private ArrayList<String> datetimearray;
    private ArrayList<String> approvalarray;
    Typeface tf;
    int textlength = 0;
    ProgressDialog mProgressDialog;
    int totallength1 = 0;
    WritableWorkbook workbook;
    File file;
    WritableSheet sheet;
    private Calendar cal;
    private int day;
    private int month;
    private int year;
    TextView cdate;
    String changeyear;
    localoverallexcel mHelper;
    SQLiteDatabase  dataBase;
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Passed to showDialog by the cdate click and matched in onCreateDialog to build the
     * month–year picker.
     */
    static final int DATE_DIALOG_ID = 1;
    TextView clic;
    String mystring;
    public static final int progress_bar_type = 0;
    String sMemberID = "";
    int totallength;
    ProgressDialog pDialog;
    int hj=0;
    String yu = "";
    String datetoserver = "";
    String fontPath = "fonts/Smoolthan Bold.otf";
    /**
     * Sets up a full-screen window without a title, starts the list download, shows the current
     * month and year, and wires the date label and search box.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
        setContentView(R.layout.overdownlayyrrrep);
        mHelper = new localoverallexcel(this);
         
        // Removes the database named by localoverallexcel.DATABASE_NAME each time this screen is
        // created, right after its helper is constructed.
        this.deleteDatabase(localoverallexcel.DATABASE_NAME);
        // Seeds mYear, mMonth and mDay, the picker's starting values; mMonth is zero-based as
        // Calendar returns it.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
         
         
        mystring = getResources().getString(R.string.linkfo);
        cal = Calendar.getInstance();

        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);

        tf = Typeface.createFromAsset(getAssets(), fontPath);
        lv = (ListView) findViewById(android.R.id.list);
        et = (EditText)findViewById(R.id.EditText01);
        et.setTypeface(tf);
        // Started before the date label and search listener are set up; the request completes
        // later on the main thread, so those views are ready by then.
        new approveddoctor().execute("");
         
        cdate = (TextView)findViewById(R.id.cdate);
        cdate.setTypeface(tf);
         
        // The pattern ends in "-", so the split gives year then zero-padded month. For month 3,
        // temp[1] is "03", stripped to "3", mapped to "Mar", and shown as "MAR-" plus the year.
        changeyear = new SimpleDateFormat("yyyy-MM-").format(new Date());
        String[] temp;
        String delimiter="-";
        temp=changeyear.split(delimiter);
        String deletemonth = temp[1];
        String monthString;
        if(deletemonth.startsWith("0"))
        {
            deletemonth = deletemonth.substring(1, deletemonth.length());
        }
        // Leading zero is removed before parsing; any value outside 1 to 12 falls to the default
        // label.
        int month = Integer.parseInt(deletemonth);
        switch (month) {
            case 1:  monthString = "Jan";
                break;
            case 2:  monthString = "Feb";
                break;
            case 3:  monthString = "Mar";
                break;
            case 4:  monthString = "Apr";
                break;
            case 5:  monthString = "May";
                break;
            case 6:  monthString = "Jun";
                break;
            case 7:  monthString = "Jul";
                break;
            case 8:  monthString = "Aug";
                break;
            case 9:  monthString = "Sep";
                break;
            case 10: monthString = "Oct";
                break;
            case 11: monthString = "Nov";
                break;
            case 12: monthString = "Dec";
                break;
            default: monthString = "Invalid month";
                break;
        }
         
        cdate.setText(monthString.toUpperCase() + "-" + temp[0]);
         
        // showDialog builds the picker through onCreateDialog only the first time, then reuses
        // that dialog.
        cdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	 
                showDialog(DATE_DIALOG_ID);
                 
            }
        });
        clic = (TextView)findViewById(R.id.clic);
        clic.setTypeface(tf);
         
        et.addTextChangedListener(new TextWatcher() {
             

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // nothing to filter until the list has been loaded
                if (image_sort == null) {
                    return;
                }
                // Length of the trimmed query, compared with each name's length before the
                // case-insensitive substring test below.
                textlength = et.getText().toString().trim().length();
                image_sort.clear();
                doctornamewithpincodearray.clear();
                hosnamearray.clear();
                docyoridarray.clear();
                addressarray.clear();
                oldlatarray.clear();
                newlatarray.clear();
                datetimearray.clear();
                approvalarray.clear();
                // Rebuilds the filtered lists from the full arrays on every keystroke. For the
                // typed text " ra ", the trimmed text is "ra" with length 2; "Ravi" has length 4,
                // and "ravi" contains "ra", so it is kept. An empty query keeps every row.
                for (int i = 0; i < doctornamewithpincode.length; i++)
                {

                    // Names shorter than the trimmed typed text are skipped before the substring
                    // test. The test itself ignores case and uses the trimmed text.
                    if (textlength <= doctornamewithpincode[i].length())
                    {
                        if(doctornamewithpincode[i].toLowerCase().contains((et.getText().toString().toLowerCase().trim())))
                        {
                            // Every field of a matched row is appended together so that positions
                            // stay aligned across all nine lists.
                            image_sort.add(listview_images[i]);
                            doctornamewithpincodearray.add(doctornamewithpincode[i]);
                            hosnamearray.add(hosname[i]);
                            docyoridarray.add(docyorid[i]);
                            addressarray.add(address[i]);
                            oldlatarray.add(oldlat[i]);
                            newlatarray.add(newlat[i]);
                            datetimearray.add(datetime[i]);
                            approvalarray.add(approval[i]);
                             
                        }
                    }
                }
                // Triggers a fresh adapter, which reads the member lists just refilled above.
                AppendList(doctornamewithpincodearray,hosnamearray,image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                 

            }

            @Override
            public void afterTextChanged(Editable s) {
              

            }
        });
    }


    /**
     * Replaces the list adapter with a new bsAdapter; the adapter reads the activity's member
     * lists rather than these parameters.
     */
    public void AppendList(ArrayList<String> Str,ArrayList<String> hosnam, ArrayList<Integer> Strlogo, ArrayList<String> docyorid, ArrayList<String> address, ArrayList<String> oldlat, ArrayList<String> newlat, ArrayList<String> datetime, ArrayList<String> approval)
    {
        setListAdapter(new bsAdapter(viewclienttextrepmtp.this));

    }
  
   
    /**
     * Bold 10-point Arial, wrapped and centred, with a medium black border; the text is green for
     * a header and red otherwise.
     */
    public WritableCellFormat createFormatCellStatus(boolean isHeader)
            throws WriteException {
        Colour color = isHeader ? Colour.GREEN : Colour.RED;
        WritableFont cellFont = new WritableFont(
                WritableFont.createFont("Arial"), 10, WritableFont.BOLD,
                false, UnderlineStyle.NO_UNDERLINE, color);
        WritableCellFormat cellFormat = new WritableCellFormat(cellFont);
        cellFormat.setWrap(true);
        cellFormat.setAlignment(Alignment.CENTRE);
        cellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
        cellFormat.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.BLACK);
        return cellFormat;
    }
    /**
     * Same layout as createFormatCellStatus, but the text is black for both header and body and
     * the border is green.
     */
    public WritableCellFormat createFormatCellStatus2(boolean isHeader)
            throws WriteException {
        Colour color = isHeader ? Colour.BLACK : Colour.BLACK;
        WritableFont cellFont = new WritableFont(
                WritableFont.createFont("Arial"), 10, WritableFont.BOLD,
                false, UnderlineStyle.NO_UNDERLINE, color);
        WritableCellFormat cellFormat = new WritableCellFormat(cellFont);
        cellFormat.setWrap(true);
        cellFormat.setAlignment(Alignment.CENTRE);
        cellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
        cellFormat.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.GREEN);
        return cellFormat;
    }
    /**
     * Same layout as createFormatCellStatus, with red text for both header and body and a black
     * border.
     */
    public WritableCellFormat createFormatCellStatus3(boolean isHeader)
            throws WriteException {
        Colour color = isHeader ? Colour.RED : Colour.RED;
        WritableFont cellFont = new WritableFont(
                WritableFont.createFont("Arial"), 10, WritableFont.BOLD,
                false, UnderlineStyle.NO_UNDERLINE, color);
        WritableCellFormat cellFormat = new WritableCellFormat(cellFont);
        cellFormat.setWrap(true);
        cellFormat.setAlignment(Alignment.CENTRE);
        cellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
        cellFormat.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.BLACK);
        return cellFormat;
    }

    /**
     * Exposes the filtered lists to the ListView; the row count and items come from
     * doctornamewithpincodearray, and the other lists are read at the same position.
     */
    public class bsAdapter extends BaseAdapter
    {
        Activity cntx;
        public bsAdapter(Activity context)
        {
            cntx=context;
        }  
    
 
        @Override
                public int getCount()
        {
            // Relies on ShowAllContent or the filter having created the list; the adapter is only
            // set after one of them has run.
            return doctornamewithpincodearray.size();
        }

        @Override
        public Object getItem(int position)
        {
            return doctornamewithpincodearray.get(position);
        }

        @Override
        public long getItemId(int position)
        {

            return position;


        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            // Inflates a new row for each call and fills it from the lists at this position.
            View view =cntx.getLayoutInflater().inflate(R.layout.overalldownadapterrreeep, null);
            TextView maintxt=(TextView) view.findViewById(R.id.hospitalname);
            TextView mainline=(TextView) view.findViewById(R.id.doctorid);
            TextView hosNameText=(TextView) view.findViewById(R.id.doctorname);
            TextView ttline=(TextView) view.findViewById(R.id.address);
            TextView oldLatText=(TextView) view.findViewById(R.id.oldlat);
            TextView oldLongText=(TextView) view.findViewById(R.id.oldlong);
            TextView datetimee=(TextView) view.findViewById(R.id.datetime);
            TextView oldlocation=(TextView) view.findViewById(R.id.oldlocation);
             
            maintxt.setTypeface(tf);
            mainline.setTypeface(tf);
            hosNameText.setTypeface(tf);
            ttline.setTypeface(tf);
            oldLatText.setTypeface(tf);
            oldLongText.setTypeface(tf);
            datetimee.setTypeface(tf);
            oldlocation.setTypeface(tf);
             
            ImageView logo=(ImageView)view.findViewById(R.id.imageview);
            // The view with the hospitalname id shows the rep name, the doctorid view shows the
            // id, and the doctorname view shows the "HOS NAME:" label with hosname.
            maintxt.setText(""+doctornamewithpincodearray.get(position));
            hosNameText.setText("HOS NAME:"+hosnamearray.get(position));
            mainline.setText(docyoridarray.get(position));
            ttline.setText(""+addressarray.get(position));
            // The oldlat view shows the approval value and the oldlong view shows the newlat
            // value.
            oldLatText.setText(approvalarray.get(position));
            oldLongText.setText(newlatarray.get(position));
            datetimee.setText(datetimearray.get(position));
            oldlocation.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Reads the filtered list at the row's current position, so after filtering it
                    // still takes the value of the row that was tapped.
                    sMemberID = ""+ newlatarray.get(position);
                    SharedPreferences pref = getApplicationContext().getSharedPreferences("reppiff", 0); // 0 - for private mode
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("reppif", sMemberID);
                    // commit writes the value synchronously, so it is stored before the next
                    // activity is started.
                    editor.commit();
                    Intent i = new Intent(viewclienttextrepmtp.this,viewdetailsreportmtp.class );
                    startActivity(i);
                     
                }
            });
              
            return view;
        }
    }
    /**
     * Only DATE_DIALOG_ID yields a dialog; any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch(id) {
            case DATE_DIALOG_ID:
                return customDatePicker();
        }
        return null;
    }
    /**
     * Turns the picked year and zero-based month into the same "MON-YYYY" label that onCreate
     * builds.
     */
    protected void updateDate() {
        int month = mMonth + 1;
        String developer_mon = "";
        if (month < 10) {
            developer_mon = "0" + month;
        } else {
            developer_mon = Integer.toString(month);
        }
        // mMonth is zero-based, so picker month 8 becomes 9, padded to "09", and gives the label
        // "SEP-" plus the year; the day is not used.
        changeyear = Integer.toString(mYear)
                + "-" + developer_mon + "-";
         
                    String[] temp;
                    String delimiter="-";
                    temp=changeyear.split(delimiter);
                    String deletemonth = temp[1];
                    String monthString;
                    if(deletemonth.startsWith("0"))
                    {
                        deletemonth = deletemonth.substring(1, deletemonth.length());
                    }
                    
                    int month1 = Integer.parseInt(deletemonth);
                    switch (month1) {
                        case 1:  monthString = "Jan";
                                 break;
                        case 2:  monthString = "Feb";
                                 break;
                        case 3:  monthString = "Mar";
                                 break;
                        case 4:  monthString = "Apr";
                                 break;
                        case 5:  monthString = "May";
                                 break;
                        case 6:  monthString = "Jun";
                                 break;
                        case 7:  monthString = "Jul";
                                 break;
                        case 8:  monthString = "Aug";
                                 break;
                        case 9:  monthString = "Sep";
                                 break;
                        case 10: monthString = "Oct";
                                 break;
                        case 11: monthString = "Nov";
                                 break;
                        case 12: monthString = "Dec";
                                 break;
                        default: monthString = "Invalid month";
                                 break;
                    }
                     
                    cdate.setText(monthString.toUpperCase() + "-" + temp[0]);
    }
    /**
     * Built only when the dialog is first created for DATE_DIALOG_ID. mYear, mMonth and mDay come
     * from onCreate.
     */
    private DatePickerDialog customDatePicker() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                mDateSetListner, mYear, mMonth, mDay);

        try {
            Field[] datePickerDialogFields = datePickerDialog.getClass().getDeclaredFields();
            for (Field datePickerDialogField : datePickerDialogFields) {
                if (datePickerDialogField.getName().equals("mDatePicker")) {
                    datePickerDialogField.setAccessible(true);
                    DatePicker datePicker = (DatePicker) datePickerDialogField.get(datePickerDialog);
                    // Looks up fields on the declared type of mDatePicker, so only day fields
                    // declared directly on that type are found.
                    Field datePickerFields[] = datePickerDialogField.getType().getDeclaredFields();
                    for (Field datePickerField : datePickerFields) {
                        // hide the day column so only month and year can be picked
                        if ("mDayPicker".equals(datePickerField.getName()) || "mDaySpinner".equals(datePickerField.getName())) {
                            datePickerField.setAccessible(true);
                            Object dayPicker = new Object();
                            dayPicker = datePickerField.get(datePicker);
                            ((View) dayPicker).setVisibility(View.GONE);
                        }
                    }
                }
            }

        } catch (Exception ex) {
        }
        return datePickerDialog;
    }


    /**
     * Stores all three picked values so that the next label update, and the dialog's starting
     * values, follow the user's choice.
     */
    DatePickerDialog.OnDateSetListener mDateSetListner = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                int dayOfMonth) {

            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            updateDate();

        }

    };
    /**
     * Case-insensitive substring test that treats a null argument as an empty string, so a null id
     * matches any seq.
     */
    public boolean contains(String seq, String id) {
        if(id==null)
        {
            id="";
        }
        if(seq==null)
        {
            seq="";
        }
        return seq.toLowerCase().contains(id.toLowerCase());
    }

    /**
     * Shows a blocking spinner, queues the list request, and on the response fills the arrays and
     * shows the list or closes the screen.
     */
    class approveddoctor  extends AsyncTask<String, String, String>
    {

        /**
         * Runs on the main thread before doInBackground; the dialog cannot be cancelled, so it
         * stays up until one of the response paths dismisses it.
         */
        protected void onPreExecute()
        {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(viewclienttextrepmtp.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        /**
         * Only builds and queues the request; the listeners run later, and the method returns null
         * at once without waiting for the response.
         */
        protected String doInBackground(String... aurl) {
           
            SharedPreferences pre=getApplicationContext().getSharedPreferences("pobrep", 0); // 0 - for private mode
            // Falls back to "0" when no id has been stored under "repidpass".
            String equalto=pre.getString("repidpass", "0");
            
            String URL = mystring + "mangerlistofrepblockopenday.php?id="+equalto;
            try {
                JsonArrayRequest req = new JsonArrayRequest(URL,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                try {
                                    jsonResponse = "";
                                    // Every array is sized to the response length, so indexes 0 to
                                    // length minus 1 line up across all of them.
                                    totallength1 = response.length();
                                    doctornamewithpincode = new String[totallength1];
                                    hosname = new String[totallength1];
                                    docyorid = new String[totallength1];
                                    address = new String[totallength1];
                                    oldlat = new String[totallength1];
                                    newlat = new String[totallength1];
                                    datetime = new String[totallength1];
                                    approval = new String[totallength1];
                                    listview_images = new int[totallength1];
                                    
                                    for (int i = 0; i < response.length(); i++) {

                                        JSONObject person = (JSONObject) response
                                                .get(i);
                                        

                                        // Only rep_name is read from its own key; every other
                                        // value, including the hosname, address, date and approval
                                        // sources, is read from the "id" key.
                                        String id = person.getString("id");
                                        String enggname = person.getString("rep_name");
                                        String lenseshop = person.getString("id");
                                        String shopaddress = person.getString("id");
                                        String image = person.getString("id");
                                        String longitude = person.getString("id");
                                        String latitude = person.getString("id");
                                        String nam = person.getString("id");
                                        

                                        listview_images[i] = R.drawable.ic_launcher;
                                        doctornamewithpincode[i] = enggname;
                                        // A value shorter than 2 characters shows "NO NAME": "7"
                                        // is replaced, while "12" is kept.
                                        if(lenseshop.length() <2)
                                        {
                                            hosname[i] = "NO NAME";
                                        }
                                        else
                                        {
                                            hosname[i] = lenseshop;
                                        }
                                        
                                        docyorid[i] = id;
                                        address[i] = shopaddress;
                                        oldlat[i] = latitude;
                                        newlat[i] = longitude;
                                         
                                        // A value shorter than 3 characters shows "No date and
                                        // time": "45" is replaced, while "123" is kept.
                                        if (nam.length() < 3) 
                                        {
                                            datetime[i] = "No date and time";
                                        } else 
                                        {
                                            datetime[i] = nam;
                                        }
                                        approval[i] = image;
                                        
                                    }
                                    
                                    // For an empty array, a custom toast is shown, the spinner is
                                    // dismissed, and finish() closes the screen without ever
                                    // setting an adapter.
                                    if (totallength1 == 0) 
                                    {
                                        Context context = getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                        TextView tv1=(TextView)customToastroot.findViewById(R.id.textView1);
                                        tv1.setText("No details has been found...");
                                        tv1.setTypeface(tf);
                                        tv1.setTextColor(Color.WHITE);
                                        Toast customtoast = new Toast(context);
                                        customtoast.setView(customToastroot);
                                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                        customtoast.setDuration(1 * 1000);
                                        customtoast.show();
                                        mProgressDialog.dismiss();
                                        finish();
                                         
                                    }
                                    else
                                    {
                                        ShowAllContent();
                                    }
                                } catch (JSONException e) {
                                    // A missing key or a non-object element stops the loop here;
                                    // the spinner is dismissed but the screen stays open with no
                                    // list.
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                    TextView tv1=(TextView)customToastroot.findViewById(R.id.textView1);
                                    tv1.setText("Problem with internet...");
                                    tv1.setTypeface(tf);
                                    tv1.setTextColor(Color.WHITE);
                                    Toast customtoast = new Toast(context);
                                    customtoast.setView(customToastroot);
                                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                    customtoast.setDuration(1 * 1000);
                                    customtoast.show();
                                    mProgressDialog.dismiss();
                                    

                                }

                            }
                        }, new Response.ErrorListener() {
                            // Network or server failures show the same toast text as the JSON
                            // error path and leave the screen open with no list.
                            @Override
                            public void onErrorResponse(VolleyError error) 
                            {
                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                TextView tv1=(TextView)customToastroot.findViewById(R.id.textView1);
                                tv1.setText("Problem with internet...");
                                tv1.setTypeface(tf);
                                tv1.setTextColor(Color.WHITE);
                                Toast customtoast = new Toast(context);
                                customtoast.setView(customToastroot);
                                customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                customtoast.setDuration(1 * 1000);
                                customtoast.show();
                                mProgressDialog.dismiss(); 

                            }
                        });
                // Volley runs the request on its own threads and calls the listeners back on the
                // main thread, which lets them touch views directly.
                AppController.getInstance().addToRequestQueue(req);
            } catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());
            }
            return null;

        }
        /**
         * Dismisses the spinner, copies the full arrays into the filterable lists, and sets the
         * first adapter.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();

            // New ArrayLists are used because the filter clears and refills these lists, which a
            // fixed-size Arrays.asList view cannot do.
            doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode));
            hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
            docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
            addressarray = new ArrayList<String>(Arrays.asList(address));
            oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
            newlatarray = new ArrayList<String>(Arrays.asList(newlat));
            datetimearray = new ArrayList<String>(Arrays.asList(datetime));
            approvalarray = new ArrayList<String>(Arrays.asList(approval));
            // Filled with listview_images[0] for every row; all entries hold the same drawable in
            // any case.
            image_sort= new ArrayList<Integer>();
            for (int i = 0; i < totallength1; i++) {
                image_sort.add(listview_images[0]);
            }
            setListAdapter(new bsAdapter(viewclienttextrepmtp.this));
        }

        


    }

    /**
     * Dismisses a still-showing spinner so that the dialog's window is not left attached to a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }
}
