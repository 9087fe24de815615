/*
 * Shows a rep's monthly doctor-visit report as a searchable list, loaded from a web service for a
 * chosen month, status code and doctor-status code. In onCreate, the count labels, the month label
 * and the cdate1 label are wired up. Each one sets status, changeyear or docstatus1 and then
 * starts an approveddoctor task. That task builds the request address, queues a Volley
 * JsonArrayRequest and, in its callbacks, fills nine parallel String arrays indexed by row.
 * ShowAllContent then copies those arrays into ArrayLists, writes the six counts and installs a
 * bsAdapter that reads the lists by position; the search box rebuilds the lists from the arrays.
 * Status 3 rows show a straight-line distance between doctor and rep coordinates, and tapping it
 * hands the coordinates through SharedPreferences to a plotting screen.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.io.File;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps all report state in fields shared by onCreate, the listeners, the approveddoctor callbacks
 * and bsAdapter. All of these run on the main thread except doInBackground, which reads status,
 * changeyear, docstatus1 and mystring to build the request address.
 */
public class viewdetailsreport extends ListActivity{


	TextView namme;
	TextView clic;
	TextView filter;
	SQLiteDatabase dataBase;
	File file;
	TextView doctlist,cdate,imageView1,onetime,twotime,threetime,unapprove,monthvisitall;
	/**
	 * changeyear holds the selected month as year, two-digit month and a trailing dash, for
	 * example "Y-03-". doInBackground splits it on "-" and sends parts 0 and 1. status is the
	 * report filter code, "1" to "6", sent with every request, and docstatus1 is the second
	 * filter, "1" or "2".
	 */
	String jsonResponse,yu = "",changeyear,status,docstatus1;
	/**
	 * Filtered row lists that bsAdapter reads by position. Both the search box and ShowAllContent
	 * refill them, and every list must keep the same length and order as
	 * doctornamewithpincodearray, because getCount follows that list alone.
	 */
	private ArrayList<String> doctornamewithpincodearray;
	private ArrayList<String> hosnamearray;
	private ArrayList<Integer> image_sort;
	private ListView lv;
	private ArrayList<String> docyoridarray;
	private ArrayList<String> addressarray;
	private ArrayList<String> oldlatarray;
	private ArrayList<String> newlatarray;
	private ArrayList<String> datetimearray;
	private ArrayList<String> approvalarray;
	private ArrayList<String> approvalarray1;
	/**
	 * Full result of the last successful response, one element per JSON object, all nine of the
	 * same length. The search box always filters from these, so each new search text starts from
	 * the whole month, not from the previous filter result.
	 */
	private String[] doctornamewithpincode,hosname,docyorid,address,oldlat,newlat,datetime,approval,approval1;
	/**
	 * Replaced in onResponse by an array sized to the response, with every slot set to the same
	 * launcher drawable.
	 */
	private int[] listview_images = { R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher};

	
	private EditText et;
	private Calendar cal;
	private int day;
	private int month;
	private int year;
	
	String monover,doctorrco,unuppdd,onee,twooo,threee,mystring;

	String datetoserver = "";

	WritableSheet sheet;
	
	localoverallexcel mHelper;
	
	String fontPath = "fonts/Smoolthan Bold.otf";
	
	Typeface tf;
	
	/**
	 * totallength1 is the row count of the last response and sizes image_sort in ShowAllContent;
	 * textlength is the trimmed length of the current search text.
	 */
	int totallength=0,totallength1 = 0;

	int textlength=0;
	
	String sMemberID="";
	
	WritableWorkbook workbook;
	
	ProgressDialog pDialog;
	
	/**
	 * ff flips between 0 and 1 on each tap of the cdate1 label, so docstatus1 alternates between
	 * "2" and "1" starting with "2".
	 */
	int hj = 0,ff = 0;
	
	String updatedoctid;
	
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Title removal has to be requested before setContentView below, otherwise the platform
		// rejects the feature request once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.viewdetailview);
		
		// Deletes the database named by the helper's DATABASE_NAME every time this screen is
		// created, so nothing from an earlier visit remains in it.
		deleteDatabase(mHelper.DATABASE_NAME);

	    Calendar c = Calendar.getInstance();
	    // mYear, mMonth and mDay seed the month picker; mMonth stays 0-based as Calendar returns
	    // it, and updateDate adds one.
	    mYear = c.get(Calendar.YEAR);
	    mMonth = c.get(Calendar.MONTH);
	    mDay = c.get(Calendar.DAY_OF_MONTH);

		
	    
	    status = "1";
		// Base address of the report service, read from resources; doInBackground appends the
		// endpoint path and query.
		mystring = getResources().getString(R.string.linkfo);
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
		
		// Loaded once and applied to every text view here and in each list row built by bsAdapter.
		tf = Typeface.createFromAsset(getAssets(), fontPath);

		 lv = (ListView)findViewById(android.R.id.list);
		
		// EditText Values
		et = (EditText) findViewById(R.id.EditText01);
		et.setTypeface(tf);

		docstatus1 = "1";

		cdate = (TextView)findViewById(R.id.cdate);
		cdate.setTypeface(tf);

	
		imageView1 = (TextView)findViewById(R.id.cdate1);
		imageView1.setTypeface(tf);
		
		imageView1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// First tap asks for docstatus "2", the next for "1", and so on. Each tap reloads
				// the report with the current status and month.
				if(ff==0)
				{	
					docstatus1 = "2";	
				new approveddoctor().execute("");
				ff=1;
				}
				else
				{
					docstatus1 = "1";	
				new approveddoctor().execute("");
				ff=0;
				}
				
			}
		});
	
		monthvisitall = (TextView) findViewById(R.id.monthvisitall);
		monthvisitall.setTypeface(tf);
		doctlist = (TextView) findViewById(R.id.doctlist);
		doctlist.setTypeface(tf);
		monthvisitall = (TextView) findViewById(R.id.monthvisitall);
		monthvisitall.setTypeface(tf);
		unapprove = (TextView) findViewById(R.id.unapprove);
		unapprove.setTypeface(tf);
		onetime = (TextView) findViewById(R.id.onetime);
		onetime.setTypeface(tf);
		twotime = (TextView) findViewById(R.id.twotime);
		twotime.setTypeface(tf);
		threetime = (TextView) findViewById(R.id.threetime);
		threetime.setTypeface(tf);
		
		
		 // The pattern gives year, dash, two-digit month and dash; split drops the trailing empty
		 // part, so separated holds the year at 0 and the month at 1.
		 changeyear = new SimpleDateFormat( "yyyy-MM-").format(new Date());
	        String[] separated = changeyear.split( "-" );
	        String changemonth = separated[1];
	        
	        // Example: month "03" becomes "3", the switch turns it into "Mar", and the label reads
	        // "MAR-" followed by the year.
	        changemonth = changemonth.startsWith("0") ? changemonth.substring(1, changemonth.length()) : changemonth;
	        switch (Integer.parseInt(changemonth)) {
	        case 1:  changemonth = "Jan";
	                 break;
	        case 2:  changemonth = "Feb";
	                 break;
	        case 3:  changemonth = "Mar";
	                 break;
	        case 4:  changemonth = "Apr";
	                 break;
	        case 5:  changemonth = "May";
	                 break;
	        case 6:  changemonth = "Jun";
	                 break;
	        case 7:  changemonth = "Jul";
	                 break;
	        case 8:  changemonth = "Aug";
	                 break;
	        case 9:  changemonth = "Sep";
	                 break;
	        case 10: changemonth = "Oct";
	                 break;
	        case 11: changemonth = "Nov";
	                 break;
	        case 12: changemonth = "Dec";
	                 break;
	        default: changemonth = "Invalid month";
	                 break;
	   }
	        
	        cdate.setText(changemonth.toUpperCase()+"-"+separated[0]);
	        
	        cdate.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				 // Shows the month picker built by onCreateDialog; a pick reaches updateDate
				 // through mDateSetListner, and that reloads the report.
				 showDialog(DATE_DIALOG_ID);
					
				}
			});
	        
	        // Each count label sets its own status code and reloads: monthvisitall 3, doctlist 1,
	        // unapprove 2, onetime 4, twotime 5, threetime 6. The chosen month and docstatus1
	        // carry over unchanged.
	        monthvisitall.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					status = "3";
					new approveddoctor().execute("");	
					
				}
			});
	        
	        doctlist.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					status = "1";
					new approveddoctor().execute("");	
					
				}
			});
	        
	        unapprove.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					status = "2";
					new approveddoctor().execute("");	
					
				}
			});
	        onetime.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					status = "4";
					new approveddoctor().execute("");	
					
				}
			});
	        twotime.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					status = "5";
					new approveddoctor().execute("");	
					
				}
			});
	        threetime.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					status = "6";
					new approveddoctor().execute("");	
					
				}
			});
	        
	        try
	        {
	        	// First load for the current month with status 1 and docstatus 1. The try covers
	        	// only starting the task; network failures arrive later through the Volley error
	        	// listener.
	        	new approveddoctor().execute("");
	        }
	        catch (Exception e) {
			e.printStackTrace();
			}
	        
		
		et.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
				
				
				// Rebuilds every parallel list from the full arrays on each keystroke. An empty
				// search text matches every row, and the search ignores case and surrounding
				// spaces.
				// Nothing to filter until a list has been loaded
				if (image_sort == null) {
					return;
				}
				// textlength lets the loop skip any name shorter than the typed text before
				// calling contains, since such a name cannot contain it.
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
				approvalarray1.clear();

				// Example: typing "ram" keeps every row whose name holds "ram" in any case. For
				// each match it copies the entry at that index from all nine arrays and the image
				// array, so the lists stay aligned.
				for (int i = 0; i < doctornamewithpincode.length; i++) {
					if (textlength <= doctornamewithpincode[i].length()) {

						if (doctornamewithpincode[i].toLowerCase().contains(
								et.getText().toString().toLowerCase().trim())) {

							image_sort.add(listview_images[i]);
							doctornamewithpincodearray.add(doctornamewithpincode[i]);
							hosnamearray.add(hosname[i]);
							docyoridarray.add(docyorid[i]);
							addressarray.add(address[i]);
							oldlatarray.add(oldlat[i]);
							newlatarray.add(newlat[i]);
							datetimearray.add(datetime[i]);
							approvalarray.add(approval[i]);
							approvalarray1.add(approval1[i]);
						}
					}
				}
				// AppendList ignores its arguments; the new adapter reads the same fields that
				// were just refilled above.
				AppendList(doctornamewithpincodearray, hosnamearray, image_sort, docyoridarray, addressarray,
						oldlatarray, newlatarray, datetimearray, approvalarray);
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
	 * Replaces the list adapter with a fresh bsAdapter. The parameters are not used, so callers
	 * must refill the field lists before calling.
	 */
	public void AppendList(ArrayList<String> str,ArrayList<String> str1,ArrayList<Integer> img,ArrayList<String> str2,ArrayList<String> str3,ArrayList<String> str4,ArrayList<String> str5,ArrayList<String> str6,ArrayList<String> str7) {

		setListAdapter(new bsAdapter(this));

	}


	static final int DATE_DIALOG_ID = 1;

	/**
	 * The activity keeps the dialog it returns for DATE_DIALOG_ID and shows that same instance on
	 * later showDialog calls, so the picker reopens on the last chosen month. Unknown ids get
	 * null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {

		case DATE_DIALOG_ID:
			return customDatePicker();

		}
		return null;
	}

	/**
	 * Turns the picked month into changeyear and the header label, then reloads. Example: mMonth 2
	 * gives monthNumber 3 and showmonth "03". changeyear becomes the year plus "-03-", and the
	 * label reads "MAR-" plus the year.
	 */
	protected void updateDate() {


		int monthNumber = mMonth + 1;
        String showmonth = "";
        String showyear = "";
        String updattemonth = "";
        
        // Months 1 to 9 get a leading zero, so the date sent to the service always has two month
        // digits.
        if(monthNumber < 10)
        {
        	showmonth = "0" + monthNumber;
        }
        else
        {
        	showmonth = Integer.toString(monthNumber);
        }
        
        updattemonth = Integer.toString(mYear)+"-"+showmonth+"-";
        
        // changeyear must keep this year-dash-month-dash shape, because doInBackground reads parts
        // 0 and 1 after splitting on "-".
        changeyear = updattemonth;
        
        String[] separated = updattemonth.split( "-" );
        String changemonth = separated[1];
        
        changemonth = changemonth.startsWith("0") ? changemonth.substring(1, changemonth.length()) : changemonth;
        
        switch (Integer.parseInt(changemonth)) {
        case 1:  changemonth = "Jan";
                 break;
        case 2:  changemonth = "Feb";
                 break;
        case 3:  changemonth = "Mar";
                 break;
        case 4:  changemonth = "Apr";
                 break;
        case 5:  changemonth = "May";
                 break;
        case 6:  changemonth = "Jun";
                 break;
        case 7:  changemonth = "Jul";
                 break;
        case 8:  changemonth = "Aug";
                 break;
        case 9:  changemonth = "Sep";
                 break;
        case 10: changemonth = "Oct";
                 break;
        case 11: changemonth = "Nov";
                 break;
        case 12: changemonth = "Dec";
                 break;
        default: changemonth = "Invalid month";
                 break;
   }
        
        cdate.setText(changemonth.toUpperCase()+"-"+separated[0]);
		
		// The report is reloaded for the chosen month.
		new approveddoctor().execute("");

	}	
	/**
	 * The dialog opens on mYear, mMonth and mDay and reports the pick to mDateSetListner.
	 */
	private DatePickerDialog customDatePicker() {
		@SuppressWarnings("deprecation")
		DatePickerDialog dialog = new DatePickerDialog(this,mDateSetListner, mYear, mMonth, mDay);
		/**
		 * Hides the day field of the picker by reflection, so only month and
		 * year can be chosen.
		 */
		try {
		    Field f[] = dialog.getClass().getDeclaredFields();
		    for (Field field : f)
		    {
		        if (field.getName().equals("mDatePicker"))
		        {
		            field.setAccessible(true);
		            DatePicker datePicker = (DatePicker) field.get(dialog);
		            Field datePickerFields[] = field.getType().getDeclaredFields();
		            for (Field datePickerField : datePickerFields)
		            {
		                if ("mDayPicker".equals(datePickerField.getName()) || "mDaySpinner".equals(datePickerField.getName()))
		                {
		                    datePickerField.setAccessible(true);
		                    Object dayPicker = new Object();
		                    dayPicker = datePickerField.get(datePicker);
		                    ((View) dayPicker).setVisibility(View.GONE);
		                }
		            }
		        }
		    }
		}
		catch(Exception ex)
		{
		}
		// If the fields are not found or reflection throws, the error is ignored and the dialog is
		// returned with its day field still showing.
		return dialog;
	}

	/**
	 * Stores the pick before updateDate, which reads mYear and mMonth; mDay is only used to reopen
	 * the picker on the same day.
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
    public static final int progress_bar_type = 0;
    /**
     * Picker date, set in onCreate and changed only by onDateSet.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Progress dialog
     * */
    ProgressDialog mProgressDialog;
	
	/**
	 * Builds each row from the filtered lists at the same position. getCount follows
	 * doctornamewithpincodearray, so every list read in getView must be at least that long.
	 */
	public class bsAdapter extends BaseAdapter {
		Activity cntx;

		public bsAdapter(Activity c) {
			cntx = c;
		}

		public int getCount() {

			return doctornamewithpincodearray.size();
		}

		public Object getItem(int arg0) {

			return doctornamewithpincodearray.get(arg0);
		}

		public long getItemId(int position) {

			return position;

		}

		/**
		 * Inflates a new row on every call instead of reusing arg1, so each row gets fresh views
		 * and fresh click listeners bound to its own position.
		 */
		public View getView(final int position, View arg1, ViewGroup arg2) {

			LayoutInflater inflater = cntx.getLayoutInflater();
			final View row;
			row = inflater.inflate(R.layout.overalldownadapterrreeepneww, null);
			TextView temptv = (TextView) row.findViewById(R.id.hospitalname);
			TextView tempname = (TextView) row.findViewById(R.id.doctorid);
			ImageView tempiv = (ImageView) row.findViewById(R.id.doctorname);
			TextView address = (TextView) row.findViewById(R.id.address);
			TextView address1 = (TextView) row.findViewById(R.id.oldlat);
			TextView address2 = (TextView) row.findViewById(R.id.oldlong);
			TextView address3= (TextView) row.findViewById(R.id.datetime);
			TextView address4 = (TextView) row.findViewById(R.id.oldlocation);
			TextView address5 = (TextView) row.findViewById(R.id.showkm);
			LinearLayout layout = (LinearLayout) row.findViewById(R.id.doctorname1);
			

			temptv.setTypeface(tf);
			tempname.setTypeface(tf);
			address.setTypeface(tf);
			address1.setTypeface(tf);
			address2.setTypeface(tf);
			address3.setTypeface(tf);
			address4.setTypeface(tf);
			address5.setTypeface(tf);
			
			// datetimearray holds each row's status code. Codes 1, 4, 5 and 6 show the
			// reported-date and joint-work text taken from approvalarray1.
			if(datetimearray.get(position).equals("1") || datetimearray.get(position).equals("4") || datetimearray.get(position).equals("5") || datetimearray.get(position).equals("6"))
			{
				address2.setVisibility(View.VISIBLE);
			}else
			{
				address2.setVisibility(View.GONE);
			}
			
			// oldlatarray holds the row's favourite value; "0" hides the doctorname1 layout and
			// any other value shows it.
			if(oldlatarray.get(position).equals("0"))
			{
				layout.setVisibility(View.GONE);
			}
			else
			{
				layout.setVisibility(View.VISIBLE);
			}
			// Status 3 rows show the unavailable reason with date and time and the distance label.
			// They also show the joint-work label, but only when approvalarray has text for the
			// row.
			if(datetimearray.get(position).equals("3"))
			{	
				address.setVisibility(View.VISIBLE);
				address5.setVisibility(View.VISIBLE);
				
				if(approvalarray.get(position).equals(""))
				{
					address1.setVisibility(View.GONE);
				}
				else
				{
					address1.setVisibility(View.VISIBLE);
				}
				
				// An all-empty row ",,," reaches the last check through endsWith(","). A doctor
				// latitude or rep longitude of "0" or "0.0" also gets "0 KM" without any
				// calculation.
				if(newlatarray.get(position).equals(",,"))
				{
					address5.setText("0 KM");
				}
				else if(newlatarray.get(position).startsWith("0,"))
				{
					address5.setText("0 KM");
				}
				else if(newlatarray.get(position).endsWith(",0"))
				{
					address5.setText("0 KM");
				}
				else if(newlatarray.get(position).startsWith("0.0,"))
				{
					address5.setText("0 KM");
				}
				else if(newlatarray.get(position).endsWith(",0.0"))
				{
					address5.setText("0 KM");
				}
				else if(newlatarray.get(position).endsWith(",") || newlatarray.get(position).contains(",,"))
				{
					address5.setText("0 KM");
				}
				else
				{
	try
	{
	double lat1;
	double lng1 ;
	
	
	double lat2;
	double lng2;
	
	 
		// newlatarray holds "doctorLat,doctorLng,repLat,repLng", so indexes 0 and 2 are latitudes
		// and 1 and 3 are longitudes. Rows with an empty field were turned away by the checks
		// above.
		String[] separated1 = newlatarray.get(position).split(",");
	 
		 lat1 = Double.parseDouble(separated1[0]);
	 
		 lat2 = Double.parseDouble(separated1[2]);
	 
		 
		  lng1 = Double.parseDouble(separated1[1]);
		 
		 lng2 = Double.parseDouble(separated1[3]);
	 
	 
	 // Differences are converted to radians before taking sines. Example: two points that differ
	 // only by 0.01 degree of latitude give dLat of about 0.0001745 radians, c of about the same,
	 // and dist of about 1.112 km.
	 double dLat = Math.toRadians(lat2-lat1);
	 
	 double dLng = Math.toRadians(lng2-lng1);
	 
	 double sindLat = Math.sin(dLat / 2);
	 
	 double sindLng = Math.sin(dLng / 2);
	 
	 // Haversine formula
	 double a = sindLat * sindLat + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))

	 * sindLng * sindLng;
	 
	 
	 double c = 2 * Math.asin(Math.sqrt(a));
	 
	 
	 double earthRadius1 = 6371; // kilometres

	 double dist = earthRadius1 * c;
	 
	 
	 DecimalFormat dd = new DecimalFormat("####");
	 // The "####" pattern prints no fraction digits and rounds, so 1.112 km gives 1112 metres.
	 // Larger values still print every integer digit because the pattern has no grouping.
	 int value1mi = Integer.valueOf(dd.format(dist * 1000));
	 
	 double secondkm=dist % 1000; 
		
		
        
        String b=dd.format(secondkm); 
        
        int secondvalue1 = Integer.valueOf(b); 
	 
	 // Locale.US forces a dot as the decimal separator, so Float.valueOf below parses abc on any
	 // device locale. Example: dist 1.5 gives abc "1.50".
	 String abc = String.format(Locale.US, "%.2f",dist);
	 
	 int value1 = Integer.valueOf(dd.format(dist));
	 
		Float distanceKm = Float.valueOf(abc);
		
	  // Below 100 km the label shows kilometres with two decimals and whole metres, for example
	  // "1.50 KM 1500 Meter". At 100 km or more it shows the fixed text "0.01 KM 0 Meter".
	  if(distanceKm < 100)
	{
		address5.setText(abc + " KM " + value1mi+  " Meter");
		
	}
	  else
	  {
		  address5.setText("0.01 KM 0 Meter");
	  }
	}
	catch (NumberFormatException e) {
	// A coordinate that is not a number leaves the distance text unset and only logs the error.
	e.printStackTrace();
	}
				}
			}
			else
			{
				// Every status other than 3 hides the reason, joint-work and distance views.
				address.setVisibility(View.GONE);
				address1.setVisibility(View.GONE);
				address5.setVisibility(View.GONE);
			}
			
			// Tapping the distance opens a map with both positions when all four coordinates are
			// usable. Zero or empty values in the first branch only show a "NO PLOTTING TO SHOW"
			// toast.
			address5.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Rows whose doctor latitude is empty (",,", or "," before a longitude) or "0"
					// go to the else branch, which plots only the rep's position.
					if(!newlatarray.get(position).startsWith(",") && !newlatarray.get(position).startsWith("0,"))
					{
					if(newlatarray.get(position).startsWith(",,"))
					{	
						 Context context1 = getApplicationContext();
						    LayoutInflater inflater1 = getLayoutInflater();
						    View layout1 = inflater1
						      .inflate(
						       R.layout.fillallfield,
						       null);
						    TextView text1 = (TextView) layout1
						      .findViewById(R.id.textView1);
						    text1.setText("NO PLOTTING TO SHOW");
						    text1.setTypeface(tf);
						    text1.setTextColor(Color.WHITE);
						    Toast toast1 = new Toast(context1);
						    toast1.setView(layout1);
						    toast1.setGravity(
						      Gravity.BOTTOM,
						      0, 0);
						    toast1.setDuration(1000);
						    toast1.show();
					}
					else if(newlatarray.get(position).startsWith("0,"))
					{	
						 Context context1 = getApplicationContext();
						    LayoutInflater inflater1 = getLayoutInflater();
						    View layout1 = inflater1
						      .inflate(
						       R.layout.fillallfield,
						       null);
						    TextView text1 = (TextView) layout1
						      .findViewById(R.id.textView1);
						    text1.setText("NO PLOTTING TO SHOW");
						    text1.setTypeface(tf);
						    text1.setTextColor(Color.WHITE);
						    Toast toast1 = new Toast(context1);
						    toast1.setView(layout1);
						    toast1.setGravity(
						      Gravity.BOTTOM,
						      0, 0);
						    toast1.setDuration(1000);
						    toast1.show();
					}
					else if(newlatarray.get(position).endsWith(",0"))
					{	
						 Context context1 = getApplicationContext();
						    LayoutInflater inflater1 = getLayoutInflater();
						    View layout1 = inflater1
						      .inflate(
						       R.layout.fillallfield,
						       null);
						    TextView text1 = (TextView) layout1
						      .findViewById(R.id.textView1);
						    text1.setText("NO PLOTTING TO SHOW");
						    text1.setTypeface(tf);
						    text1.setTextColor(Color.WHITE);
						    Toast toast1 = new Toast(context1);
						    toast1.setView(layout1);
						    toast1.setGravity(
						      Gravity.BOTTOM,
						      0, 0);
						    toast1.setDuration(1000);
						    toast1.show();
					}
					else if(newlatarray.get(position).startsWith("0.0,"))
					{	
						 Context context1 = getApplicationContext();
						    LayoutInflater inflater1 = getLayoutInflater();
						    View layout1 = inflater1
						      .inflate(
						       R.layout.fillallfield,
						       null);
						    TextView text1 = (TextView) layout1
						      .findViewById(R.id.textView1);
						    text1.setText("NO PLOTTING TO SHOW");
						    text1.setTypeface(tf);
						    text1.setTextColor(Color.WHITE);
						    Toast toast1 = new Toast(context1);
						    toast1.setView(layout1);
						    toast1.setGravity(
						      Gravity.BOTTOM,
						      0, 0);
						    toast1.setDuration(1000);
						    toast1.show();
					}
					else if(newlatarray.get(position).endsWith(",0.0"))
					{	
						 Context context1 = getApplicationContext();
						    LayoutInflater inflater1 = getLayoutInflater();
						    View layout1 = inflater1
						      .inflate(
						       R.layout.fillallfield,
						       null);
						    TextView text1 = (TextView) layout1
						      .findViewById(R.id.textView1);
						    text1.setText("NO PLOTTING TO SHOW");
						    text1.setTypeface(tf);
						    text1.setTextColor(Color.WHITE);
						    Toast toast1 = new Toast(context1);
						    toast1.setView(layout1);
						    toast1.setGravity(
						      Gravity.BOTTOM,
						      0, 0);
						    toast1.setDuration(1000);
						    toast1.show();
					}
					else if(newlatarray.get(position).endsWith(",") || newlatarray.get(position).contains(",,"))
					{	
						 Context context1 = getApplicationContext();
						    LayoutInflater inflater1 = getLayoutInflater();
						    View layout1 = inflater1
						      .inflate(
						       R.layout.fillallfield,
						       null);
						    TextView text1 = (TextView) layout1
						      .findViewById(R.id.textView1);
						    text1.setText("NO PLOTTING TO SHOW");
						    text1.setTypeface(tf);
						    text1.setTextColor(Color.WHITE);
						    Toast toast1 = new Toast(context1);
						    toast1.setView(layout1);
						    toast1.setGravity(
						      Gravity.BOTTOM,
						      0, 0);
						    toast1.setDuration(1000);
						    toast1.show();
					}
					else 
					{
					// The coordinates go to visitplotting under the keys doclat, doclong, replat
					// and replong in the "dcreplatlong" preferences. commit writes them
					// synchronously before startActivity, so the new screen can read them.
					String[] separated1 = newlatarray.get(position).split( "," );
					
					SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("dcreplatlong",MODE_PRIVATE).edit();
		  			
		  			editor.putString("doclat", separated1[0]);
		  			editor.putString("doclong", separated1[1]);
		  			editor.putString("replat", separated1[2]);
		  			editor.putString("replong", separated1[3]);
		  			
		  			editor.commit();
					
					Intent in = new Intent(viewdetailsreport.this, visitplotting.class);
					startActivity(in);
					}
					}
					else
					{
					// No doctor location: plot only the rep's location if it is known
					String[] separated1 = newlatarray.get(position).split( ",", -1 );
					
					// The -1 limit keeps trailing empty strings, so ",,12.5," still splits into
					// four parts and an empty rep latitude or longitude fails this check instead of throwing.
					if(!separated1[2].trim().equals("") && !separated1[3].equals(" ") && !separated1[3].equals("0") && !separated1[3].equals("0.0") && !separated1[3].equals(""))
					{
					// Only the rep's position is stored, in "offlineplot", for userofflineploting.
					// Example: "0,0,10.5,20.5" passes the check and stores 10.5 and 20.5.
					SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("offlineplot",MODE_PRIVATE).edit();
		  			
		  			editor.putString("offlinereplat", separated1[2]);
		  			editor.putString("offlinereplong", separated1[3]);
		  			
		  			editor.commit();
					
					Intent in = new Intent(viewdetailsreport.this, userofflineploting.class);
					startActivity(in);
					}
					else
					{
						 Context context1 = getApplicationContext();
						    LayoutInflater inflater1 = getLayoutInflater();
						    View layout1 = inflater1
						      .inflate(
						       R.layout.fillallfield,
						       null);
						    TextView text1 = (TextView) layout1
						      .findViewById(R.id.textView1);
						    text1.setText("NO PLOTTING TO SHOW");
						    text1.setTypeface(tf);
						    text1.setTextColor(Color.WHITE);
						    Toast toast1 = new Toast(context1);
						    toast1.setView(layout1);
						    toast1.setGravity(
						      Gravity.BOTTOM,
						      0, 0);
						    toast1.setDuration(1000);
						    toast1.show();
					}
					}
				}
			});
			
			
			
			final ImageView tempiv1 = (ImageView) row
					.findViewById(R.id.imageview);

			// tempname shows the contact number and the address, joined by a newline, from
			// docyoridarray.
			temptv.setText(doctornamewithpincodearray.get(position) + "");
			tempname.setText(docyoridarray.get(position));
			address.setText(addressarray.get(position) + "");
			address1.setText(approvalarray.get(position));
			address3.setText(datetimearray.get(position));
			address2.setText(approvalarray1.get(position));
			address4.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
	                // Shows the row's coordinates in a toast
	            	sMemberID = "" + newlatarray.get(position);
	                Toast.makeText(getApplicationContext(), sMemberID + "", 1000).show();
	            }
	        });
			

			return (row);
		}

	}
	
	
		/**
		 * Each run shows a spinner, queues one request and returns at once. The lists and counts
		 * are updated later by the Volley callbacks, which also close the spinner.
		 */
		class approveddoctor extends AsyncTask<String, String, String>
	    {
			@Override
	        protected void onPreExecute() {
	            super.onPreExecute();
	            
	            // Showing progress dialog before sending http request
	            mProgressDialog = new ProgressDialog(viewdetailsreport.this);
	            mProgressDialog.setMessage("Please wait.....");
	            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	            mProgressDialog.setCancelable(false);
	            mProgressDialog.show();
	        } 
			@Override
			protected String doInBackground(String... args) 
			{
				// The rep id comes from the "reppiff" preferences and falls back to "0" when it
				// has not been stored.
				SharedPreferences pref = getApplicationContext().getSharedPreferences("reppiff", 0); // 0 - for private mode
				String application_form_id = pref.getString("reppif", "0");
				// Copies the field into a local that the callbacks below use. The empty-result
				// check therefore sees the status this request was sent with, even if a label was
				// tapped in the meantime.
				String status = viewdetailsreport.this.status;
				String[] separated = changeyear.split( "-" );
				String changemonth = separated[0]+"-"+separated[1];
	            // Example: status 4, docstatus1 "1" and a changeyear of the year plus "-03-" give
	            // a query ending in the year, then "-03&status=4&docstatus=1".
	            String veiw_detailed_report = mystring+"dr_visit_count_report1.php?rep_id="+application_form_id+"&date="+changemonth+"&status="+status+"&docstatus="+docstatus1;
				
				System.out.print(veiw_detailed_report);
				try
				{
							// Volley sends the request off the main thread and calls these
							// listeners on the main thread, so they may update views;
							// doInBackground does not wait for them.
							JsonArrayRequest jsonReq = new JsonArrayRequest(veiw_detailed_report,
									new Response.Listener<JSONArray>() {
										@Override
										public void onResponse(JSONArray response) 
										{
								            try
								            {
												jsonResponse = "";
												 // Parsing json array response
												
												
												 totallength1 = response.length();
												
												// Every array is replaced by one sized to the
												// response before filling, so the nine row arrays
												// and listview_images all have length totallength1.
												doctornamewithpincode = new String[totallength1];
												hosname = new String[totallength1];
												docyorid = new String[totallength1];
												address = new String[totallength1];
												oldlat = new String[totallength1];
												newlat = new String[totallength1];
												datetime = new String[totallength1];
												approval = new String[totallength1];
												approval1 = new String[totallength1];
												listview_images = new int[totallength1];
												
												for (int i = 0; i < response.length(); i++) 
									            {
									                // getString throws JSONException when a key is
									                // missing. That ends the loop and goes to the catch
									                // below, and ShowAllContent is not called, so the
									                // list already on screen stays.
									                JSONObject e = (JSONObject) response.get(i);
									                String favourite = e.getString("favourite");
									                // Example: doctor A with qualification MBBS,
									                // specialty 3 and pincode 123456 gives "DR:A  MBBS -
									                // 3(123456)".
									                String name = "DR:" + e.getString("doctor_name")
															+ "  " + e.getString("doc_qualification")
															+ " - " + e.getString("doc_specilist_id")
															+ "("+e.getString("doc_pincode") + ")";
															
													String id;
													{
														if (!e.getString("doc_contact_no").equals("")) {
															id = e.getString("doc_contact_no");
														} else {
															id = "MOBILE NUMBER NOT GIVEN";
														}
													}

													String doctoraddress;
													{
														if (!e.getString("doctor_addrs").equals("")) {
															doctoraddress = e.getString("doctor_addrs");
														} else {
															doctoraddress = "ADDRESS NOT GIVEN";
														}
													}
													
													
													String address11;
													String address22;
													String jointwork;
													// Only status 3 rows get the unavailable reason, the
													// joint-work label and the coordinate string; all
													// other rows get empty strings for these three.
													if(e.getString("status").equals("3"))
													{
														address22 = e.getString("drunavailablereason")+"\nDATE:"+e.getString("reporteddate")+"\nTIME:"+e.getString("reportedtime");
														jointwork = e.getString("jointworkby");
														
														// Joint-work ids map to role labels: several ids map
														// to BPM, and one each to RSM, GM and PMT. "0" or
														// empty gives no label, and any other id is kept as
														// the raw id.
														if(jointwork.equals("0")||jointwork.equals(""))
														{
															jointwork = "";
														}
														else if(jointwork.equals("2")||jointwork.equals("13")||jointwork.equals("25")||jointwork.equals("28")||jointwork.equals("39")||jointwork.equals("42"))
														{
															jointwork = "JOINT WORK WITH BPM";
														}
														else if(jointwork.equals("49"))
														{
															jointwork = "JOINT WORK WITH RSM";
														}
														else if(jointwork.equals("7"))
														{
															jointwork = "JOINT WORK WITH GM";
														}
														else if(jointwork.equals("26"))
														{
															jointwork = "JOINT WORK WITH PMT";
														}
													// doctor lat,long then rep lat,long
													address11 = e.getString("dr_latitude")+","+e.getString("dr_longitude")+","+e.getString("latitude")+","+e.getString("longitude");
														
													}
													else
													{
														address22 = "";
														jointwork = "";
														address11 = "";
														
													}
													
													
													String approve;
													
													// Rows with status 1, 4, 5 or 6 get the reported
													// date and the docdate text; the adapter shows this
													// for the same codes.
													if(e.getString("status").equals("1")||e.getString("status").equals("4") ||e.getString("status").equals("5")||e.getString("status").equals("6")) 
													{
														approve = "REPORTED DATE:("+e.getString("ondate")+")\nJOINTWORK WITH:"+e.getString("docdate");
													}
													else
													{
														approve = "";
													}
													
													
													// The six counts are read from every object, so the
													// values from the last object in the array are the
													// ones shown.
													monover = e.getString("report");
													doctorrco = e.getString("doctors");
													unuppdd = e.getString("unvisit");
													onee = e.getString("onevisit");
													twooo = e.getString("twovisit");
													threee = e.getString("threevisit");
													
													String address3 = e.getString("status");
													
													
													listview_images[i]=R.drawable.ic_launcher;

													doctornamewithpincode[i] = name;
													
													// id is never empty here, since a blank number was
													// already replaced by the placeholder; only a
													// one-character number gives "NO NAME".
													if(id.length()<2)
													{
														hosname[i] = "NO NAME";
													}else
													{
														hosname[i] = id;
													}
													//
													docyorid[i] = id + "\n" + doctoraddress;
													//
													address[i] = address22;
													//
													oldlat[i] = favourite;
													//
													newlat[i] = address11;
													//
													datetime[i] = address3;
													//
													approval[i] = jointwork;
													//
													approval1[i] = approve;
													
												}
												
												
					                    		        // On an empty result the list is emptied and a
					                    		        // toast appears.
					                    		        if(totallength1 == 0)
										                    {
										                    	// status 1 lists every doctor, so none means every count is 0
										                    	if(status.equals("1")) monover=doctorrco=unuppdd=onee=twooo=threee="0";
										                    	ShowAllContent();
															// Nothing returned for this filter
							            					 Context context1 = getApplicationContext();
							            					    LayoutInflater inflater1 = getLayoutInflater();
							            					    View layout1 = inflater1
							            					      .inflate(
							            					       R.layout.fillallfield,
							            					       null);
							            					    TextView text1 = (TextView) layout1
							            					      .findViewById(R.id.textView1);
							            					    text1.setText("No details has been found...");
							            					    text1.setTypeface(tf);
							            					    text1.setTextColor(Color.WHITE);
							            					    Toast toast1 = new Toast(context1);
							            					    toast1.setView(layout1);
							            					    toast1.setGravity(
							            					      Gravity.BOTTOM,
							            					      0, 0);
							            					    toast1.setDuration(1000);
							            					    toast1.show();
							            					    
							            					    mProgressDialog.dismiss();
										                    }
									                    
										                    else
										                    {
										                    	 ShowAllContent();
										                    }
												
								            }
								            catch (JSONException e) 
								            {
								            	// A malformed reply or a missing key shows the same
								            	// message as a network failure and closes the
								            	// spinner.
								            	Context context1 = getApplicationContext();
				    					    LayoutInflater inflater1 = getLayoutInflater();
				    					    View layout1 = inflater1
				    					      .inflate(
				    					       R.layout.fillallfield,
				    					       null);
				    					    TextView text1 = (TextView) layout1
				    					      .findViewById(R.id.textView1);
				    					    text1.setText("Problem with internet...");
				    					    text1.setTypeface(tf);
				    					    text1.setTextColor(Color.WHITE);
				    					    Toast toast1 = new Toast(context1);
				    					    toast1.setView(layout1);
				    					    toast1.setGravity(
				    					      Gravity.BOTTOM,
				    					      0, 0);
				    					    toast1.setDuration(1000);
				    					    toast1.show();
				    					    
									    	mProgressDialog.dismiss();
								            }
										    }				    	         		
										}, new Response.ErrorListener() {
											@Override
											public void onErrorResponse(VolleyError error) 
											{
												// Network or server errors leave the previous list
												// and counts unchanged; the spinner is closed after
												// the toast.
												Context context1 = getApplicationContext();
					        					    LayoutInflater inflater1 = getLayoutInflater();
					        					    View layout1 = inflater1
					        					      .inflate(
					        					       R.layout.fillallfield,
					        					       null);
					        					    TextView text1 = (TextView) layout1
					        					      .findViewById(R.id.textView1);
					        					    text1.setText("Problem with internet...");
					        					    text1.setTypeface(tf);
					        					    text1.setTextColor(Color.WHITE);
					        					    Toast toast1 = new Toast(context1);
					        					    toast1.setView(layout1);
					        					    toast1.setGravity(
					        					      Gravity.BOTTOM,
					        					      0, 0);
					        					    toast1.setDuration(1000);
					        					    toast1.show();
					        					    
												mProgressDialog.dismiss();
											}
										});
							// Adding request to request queue
							AppController.getInstance().addToRequestQueue(jsonReq);
						} catch (Exception e) {
							// Errors while building or queueing the request are only printed; no
							// listener runs for them.
							System.out.println("Exception : "+e.getMessage());
						}

				return null;
			
			
			
			}
			
			/**
			 * Runs on the main thread from the response listener once the arrays are filled. It
			 * closes the spinner, writes the six counts, rebuilds the lists and installs a new
			 * adapter.
			 */
			private void ShowAllContent()
			{
				mProgressDialog.dismiss();
				
				monthvisitall.setText(""+monover);
				doctlist.setText(""+doctorrco);
				unapprove.setText(""+unuppdd);
				onetime.setText(""+onee);
				twotime.setText(""+twooo);
				threetime.setText(""+threee);
				
				// new ArrayList copies the array contents, so the search box's clear and add calls
				// never change the full arrays it filters from.
				doctornamewithpincodearray = new ArrayList<String>(
						Arrays.asList(doctornamewithpincode));
				hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
				docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
				addressarray = new ArrayList<String>(Arrays.asList(address));
				oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
				newlatarray = new ArrayList<String>(Arrays.asList(newlat));
				datetimearray = new ArrayList<String>(Arrays.asList(datetime));
				approvalarray = new ArrayList<String>(Arrays.asList(approval));
				approvalarray1 = new ArrayList<String>(Arrays.asList(approval1));

				
				image_sort = new ArrayList<Integer>();
				// On an empty reply the loop does not run, listview_images[0] is never read, and
				// the adapter shows no rows.
				for (int a = 0; a < totallength1; a++) {
					image_sort.add(listview_images[0]);
				}

				setListAdapter(new bsAdapter(viewdetailsreport.this));
			}
	    }

	@Override
	protected void onDestroy() {
		// Closes a spinner still showing when the screen is destroyed, so it is not left attached
		// to a finished activity.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
