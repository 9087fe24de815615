/*
 * Shows a representative's doctor visit report for one day, fetched from a server and split into
 * six status tabs, with a name search box and a doctor-status toggle. Each tab tap, toggle tap and
 * date pick, and the first load in onCreate, sets the query fields status, docstatus1 or
 * datetoserver and then runs approveddoctor, which queues a Volley JSON request. The response
 * handler fills parallel arrays that share one index per row. ShowAllContent then copies those
 * arrays into the list fields that bsAdapter reads by position. The search watcher rebuilds the
 * list fields from the arrays, and rows of status "3" carry a four-part coordinate string used for
 * a distance label and for opening a plotting screen.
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

public class viewdetailsreportmtp  extends ListActivity{

/**
 * Row image ids. The response handler replaces this with an array sized to the result, so the
 * search watcher can index it with the same i it uses for the name array.
 */
private int[] listview_images = {R.drawable.ic_launcher, R.drawable.ic_launcher,R.drawable.ic_launcher ,R.drawable.ic_launcher,R.drawable.ic_launcher};
/**
 * These are the displayed, possibly filtered copies of the row data. getCount uses this list's
 * size, so every list getView reads by position must keep the same length and order.
 */
private ArrayList<String> doctornamewithpincodearray;
private ArrayList<String> hosnamearray;
private ArrayList<Integer> image_sort;
private ArrayList<String> docyoridarray;
private ArrayList<String> addressarray;
/**
 * Sent as the date query parameter in yyyy-MM-dd form. onCreate sets it to today and each date
 * pick replaces it.
 */
String datetoserver="";
ProgressDialog pDialog;
TextView clic,namme;
TextView filter;
String fontPath = "fonts/Smoolthan Bold.otf";
int totallength1=0;
int totallength;
private ListView lv;
/**
 * These hold the full result of the last response, one entry per JSON element. Only the response
 * handler assigns them, so the search watcher can rebuild the filtered lists from them.
 */
private String[] doctornamewithpincode;
private String[] hosname;
private String[] docyorid;
private String[] address;
String mystring;
int textlength=0;
private EditText et;
TextView cdate;
private String[] datetime;
private ArrayList<String>datetimearray;
TextView  imageView1;
Typeface tf ;
private Calendar cal;
private int day;
private int month;
private int year;
private int mYear;
private int mMonth;
private int mDay;
/**
 * Tab selector sent as the status query parameter, "1" to "6", one value per count label. It is
 * the per-row status returned by the server, not this field, that decides which row fields getView
 * shows.
 */
String status;
TextView monthvisitall,doctlist,unapprove,onetime,twotime,threetime;
private String[] newlat;
private String[] oldlat;
private ArrayList<String>oldlatarray;
private ArrayList<String>newlatarray;
public static final int progress_bar_type = 0; 
String sMemberID = "";
static final int DATE_DIALOG_ID = 1;
private String[] approval;
private String[] approval1;
String updatedoctid; 
 ProgressDialog mProgressDialog;
private ArrayList<String>approvalarray;
private ArrayList<String>approvalarray1;
/**
 * docstatus1 is the doctor-status query parameter that the toggle flips. The other six strings are
 * the tab counts taken from the response and written to the tab labels by ShowAllContent.
 */
String docstatus1,jsonResponse,monover,doctorrco,unuppdd,onee,twooo,threee;
 
/**
 * Toggle state for imageView1. 0 means the next tap sends docstatus "2", and 1 means it sends "1".
 * The response handler declares a local ff that hides this field there.
 */
int ff=0;
int hj=0;
localoverallexcel mHelper;
String yu="";
SQLiteDatabase dataBase;
WritableSheet sheet;
WritableWorkbook workbook;
File file;
String changeyear;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView, which is why these calls
		// come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	             WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
		
		setContentView(R.layout.mtpviewdetailviewmtp);
		// Deletes the database named by the helper's DATABASE_NAME before anything on this screen
		// is loaded.
		this.deleteDatabase(mHelper.DATABASE_NAME);
		// get current date
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		// The default tab is "1", the one doctlist selects, and the first request at the end of
		// onCreate uses it.
		status="1";
		
		// Base server URL from a string resource. approveddoctor appends the report script name
		// and query string to it.
		mystring=this.getResources().getString(R.string.linkfo);
		// year, month and day seed the date picker. month stays zero-based, as Calendar returns it
		// and DatePickerDialog expects it.
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
	
		
		
		// One asset typeface is applied to the header texts, the row texts and the custom toast
		// texts.
		tf 				= Typeface.createFromAsset(getAssets(), fontPath);
		lv=(ListView)findViewById(android.R.id.list);
		et = (EditText)findViewById(R.id.EditText01);
		et.setTypeface(tf);
		docstatus1="1";
		cdate = (TextView)findViewById(R.id.cdate);
		cdate.setTypeface(tf);
		
		 imageView1 = (TextView)findViewById(R.id.cdate1);
		 imageView1 .setTypeface(tf);
		
		// toggles the doctor status filter between "1" and "2"
		imageView1.setOnClickListener(new View.OnClickListener() {
			
			
			public void onClick(View v) {
				// The first tap sends "2" because docstatus1 starts at "1". Each tap starts a new
				// request with the current tab and date.
				if(ff==0){
					docstatus1="2";
					new approveddoctor().execute("");
					ff=1;
				}else{
					docstatus1="1";
					new approveddoctor().execute("");
					
					ff=0;
				}
			}
		});
		
		
		monthvisitall = (TextView)findViewById(R.id.monthvisitall);
		monthvisitall.setTypeface(tf);
		doctlist= (TextView)findViewById(R.id.doctlist);
		doctlist.setTypeface(tf);
		monthvisitall= (TextView)findViewById(R.id.monthvisitall);
		monthvisitall.setTypeface(tf);
		unapprove= (TextView)findViewById(R.id.unapprove);
		unapprove.setTypeface(tf);
		onetime= (TextView)findViewById(R.id.onetime);
		onetime.setTypeface(tf);
		twotime= (TextView)findViewById(R.id.twotime);
		twotime.setTypeface(tf);
		threetime= (TextView)findViewById(R.id.threetime);
		threetime.setTypeface(tf);
		// This is the same yyyy-MM-dd form that onDateSet builds by hand, so the server sees one
		// date format from both paths.
		datetoserver 	= new SimpleDateFormat("yyyy-MM-dd").format(new Date());    //date
		cdate.setText(datetoserver); 	
		// Each tab label sets status and reloads. The label's own text is that tab's count, filled
		// in by ShowAllContent.
		monthvisitall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
					status="3";
					new approveddoctor().execute("");
				
				
			}


		});
		
		doctlist.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
					status="1";
					new approveddoctor().execute("");
				
				
			}


		});
		
		
		unapprove .setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
					status="2";
					new approveddoctor().execute("");
				
				
			}


		});
		
		onetime .setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
					status="4";
					new approveddoctor().execute("");
				
				
			}


		});
		
		twotime .setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
					status="5";
					new approveddoctor().execute("");
				
				
			}


		});
		
		threetime .setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
					status="6";
					new approveddoctor().execute("");
				
				
			}


		});

		
		
	
		cdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
					// showDialog with this id goes through onCreateDialog. A managed dialog is
					// created once and reused on later calls.
					showDialog(DATE_DIALOG_ID);
				
				
			}


		});

		
		
		
		
	try{
		
	
			// First load, with status "1", docstatus "1" and today's date. The try only covers
			// starting the task; request failures arrive in the Volley listeners instead.
			new approveddoctor().execute("");
		
	}catch(Exception e)
	{
		e.printStackTrace();
	}
	 
	et.addTextChangedListener(new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Nothing to filter until a list has been loaded
			if (image_sort == null) {
				return;
			}
			// textlength is the trimmed query length, as matching uses the trimmed query. A
			// name shorter than the trimmed text is skipped.
			textlength = et.getText().toString().trim().length();
			// All nine lists and image_sort are cleared and refilled in one loop, so they stay
			// index-aligned for bsAdapter.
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
			for (int i = 0; i < doctornamewithpincode.length; i++) {
				if (textlength <= doctornamewithpincode[i].length()) {
					// Matching uses only the name, with both sides lowercased. Typing "x" keeps
					// "DR:X MD - 4(123)". An empty query has length 0, and contains("") is true,
					// so it restores every row.
					if (doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase()
							.trim())) {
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
// Sets a fresh bsAdapter, which shows the lists that were just refilled.
AppendList(doctornamewithpincodearray,hosnamearray, image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
		}

		@Override
		public void afterTextChanged(Editable s) {

			
		}
		
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}
	});	
	}//oncreate
		
		/**
		 * The adapter takes its rows from the activity's list fields, and those are the same list
		 * objects the search watcher passes in here.
		 */
		public void AppendList(ArrayList<String> r, ArrayList<String> r1, ArrayList<Integer> imag, ArrayList<String> jj,ArrayList<String> addresses,ArrayList<String> oldLats,ArrayList<String> newLats,ArrayList<String> dateTimes,ArrayList<String> approvals)
		{
		setListAdapter(new bsAdapter(this));
		
		}
		 @Override
		 protected Dialog onCreateDialog(int id) {
		     // Opens on the year, month and day read in onCreate, with month zero-based.
		     return new DatePickerDialog(this,datePickerListener,year, month,day);
		}
		private DatePickerDialog.OnDateSetListener datePickerListener=new DatePickerDialog.OnDateSetListener()
		 {
		     public void onDateSet(DatePicker view, int selectedYear,int selectedMonth, int selectedDay) 
		     {
		    	 // build yyyy-MM-dd with zero-padded month and day
		    	 int dd=selectedMonth+1;
		    	// selectedMonth is zero-based, which is why dd adds 1. For month index 8 and day
		    	// 12, dd is 9 and only the month needs padding, so the second branch gives
		    	// year-09-12. Each branch starts a new request with the picked date.
		    	if (dd < 10 && selectedDay < 10) {
					// The doubled plus is a unary plus on selectedDay, so the string is the same
					// as with a single plus.
					datetoserver=selectedYear + "-" + "0"+ dd + "-" + "0"+ + selectedDay;
					
							new approveddoctor().execute("");
		    	} else if (dd < 10) {
		    				datetoserver=selectedYear + "-" + "0"+ dd + "-" + selectedDay;
		    				new approveddoctor().execute("");
		    	} else if (selectedDay < 10) {
								datetoserver=selectedYear + "-" + dd+ "-" + "0"+ selectedDay;
		    							new approveddoctor().execute("");
		    	} else {
		    							datetoserver=selectedYear + "-" + dd + "-" + selectedDay;
		    							new approveddoctor().execute("");
		    	}
		     }
	 };       
/**
 * getView inflates a new row on every call without reusing convertView. It binds the row's texts
 * by position and attaches click listeners that capture that position.
 */
public class bsAdapter extends BaseAdapter 
{

Activity cntx;

public bsAdapter(Activity context) 
{

	cntx = context;
	
}

@Override
public int getCount() {

// The other lists that getView reads must be at least this long.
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


// The row index doubles as the item id, so ids are not stable across reloads or filtering.
return position;
}

@Override
public View getView(final int position, View convertView, ViewGroup parent) 
{
View v=null;

// Inflating with a null parent means the row root loses the layout params set in its XML.
v=cntx.getLayoutInflater().inflate(R.layout.overalldownadapterrreeepnewwmtp, null);
TextView txtvw = (TextView)v.findViewById(R.id.hospitalname);
TextView docid= (TextView)v.findViewById(R.id.doctorid);
ImageView imageview= (ImageView)v.findViewById(R.id.doctorname);
TextView address= (TextView)v.findViewById(R.id.address);
TextView oldlat= (TextView)v.findViewById(R.id.oldlat);
TextView oldlong= (TextView)v.findViewById(R.id.oldlong);
TextView datetime= (TextView)v.findViewById(R.id.datetime);
TextView oldlocation= (TextView)v.findViewById(R.id.oldlocation);
TextView showkm = (TextView)v.findViewById(R.id.showkm);
LinearLayout searchlayout = (LinearLayout) v.findViewById(R.id.doctorname1);

txtvw.setTypeface(tf);
docid.setTypeface(tf);
address.setTypeface(tf);
oldlat.setTypeface(tf);
oldlong.setTypeface(tf);
datetime.setTypeface(tf);

oldlocation.setTypeface(tf);
showkm.setTypeface(tf);

// The reported-date and joint-work text in approvalarray1 is shown only for statuses "1", "4", "5"
// and "6", the same statuses for which the response handler fills it.
if(datetimearray.get(position).equals("1")||datetimearray.get(position).equals("4")||datetimearray.get(position).equals("5")
		||datetimearray.get(position).equals("6")){
	oldlong.setVisibility(View.VISIBLE);
}else{
	oldlong.setVisibility(View.GONE);
}
// oldlatarray holds the JSON "favourite" value, and a value of "0" hides the doctorname1 layout.
if(oldlatarray.get(position).equals("0"))
	searchlayout.setVisibility(View.GONE);
else
	searchlayout.setVisibility(View.VISIBLE);


// Only status "3" rows get a reason text, a joint-work label and coordinates from the response
// handler, so only those rows show these three views.
if(datetimearray.get(position).equals("3"))
{
	address.setVisibility(View.VISIBLE);
	showkm.setVisibility(View.VISIBLE);
	
// An empty joint-work label, produced from code "0" or an empty code, hides that line.
if(approvalarray.get(position).equals(""))
	oldlat.setVisibility(View.GONE);
else
	oldlat.setVisibility(View.VISIBLE);


// An empty coordinate, or a zero one at either end of the string, short-circuits to "0 KM" before the
// split and parse below.
if(newlatarray.get(position).equals(",,")) {
	showkm.setText("0 KM");
}else if(newlatarray.get(position).startsWith("0,")){
	showkm.setText("0 KM");
}else if(newlatarray.get(position).endsWith(",0")){
	showkm.setText("0 KM");
}else if(newlatarray.get(position).startsWith("0.0,")){
	showkm.setText("0 KM");
}else if(newlatarray.get(position).endsWith(",0.0")){
	showkm.setText("0 KM");
}else if(newlatarray.get(position).endsWith(",") || newlatarray.get(position).contains(",,")){
	showkm.setText("0 KM");
}else {
 int Radius = 6371;// radius of earth in Km
double lat2;double lat1;double lon2;double lon1;
try{
// The parts are doctor latitude, doctor longitude, rep latitude and rep longitude, in that order.
// So s[0] and s[1] belong to the doctor, and s[2] and s[3] to the rep.
final String [] s=newlatarray.get(position).split(",");
lat2 = Double.parseDouble(s[2]);
lat1 = Double.parseDouble(s[0]);
lon2 = Double.parseDouble(s[3]);
lon1 = Double.parseDouble(s[1]);

 // haversine distance between doctor and rep positions
 double dLat = Math.toRadians(lat2 - lat1);
 double dLon = Math.toRadians(lon2 - lon1);
 double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
 + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
 * Math.sin(dLon / 2) * Math.sin(dLon / 2);
 // c is the central angle in radians. For two points 0.01 degrees of latitude apart on one
 // meridian, c is about 0.000175 and valueResult is about 1.11 km.
 double c = 2 * Math.asin(Math.sqrt(a));
 double valueResult = Radius * c;
 double km = valueResult / 1;
 DecimalFormat newFormat = new DecimalFormat("####");
 // km*1000 is the distance in metres, and the "####" pattern rounds it to a whole number with no
 // grouping. For example, 1.23456 km gives 1235.
 int kmInDec = Integer.valueOf(newFormat.format(km*1000));
 double meter = valueResult % 1000;
 int  meterInDec= Integer.valueOf(newFormat.format(meter));
// Locale.US keeps a dot as the decimal separator, so Float.valueOf can parse the string back.
// 1.23456 gives "1.23".
String a2 = String.format(Locale.US, "%.2f", valueResult);
int ValueInDec = Integer.valueOf(newFormat.format(valueResult));
double dd=Float.valueOf(a2);
// Distances under 100 km show as computed; for 1.23456 km the label reads "1.23 KM 1235 Meter".
// Distances of 100 km or more fall back to a fixed text.
if(dd<100)
{
	showkm.setText(a2+" KM "+kmInDec+" Meter");
}else {
	showkm.setText("0.01 KM 0 Meter");
}


}catch(NumberFormatException nfe){
	// A non-numeric coordinate field leaves the label with whatever text the inflated layout gave
	// it.
	nfe.printStackTrace(); 
};

	
}	
	
}else{
	address.setVisibility(View.GONE);
	oldlat.setVisibility(View.GONE);
	showkm.setVisibility(View.GONE);
}

showkm.setOnClickListener(new View.OnClickListener() {
	
	
	@Override
	public void onClick(View v) {
		// This handler is only reachable on status "3" rows, because showkm is hidden for every
		// other status. The position string therefore has the four-field form built in the
		// response handler. Strings starting with "," or "0," (an empty or zero doctor latitude)
		// have no doctor position and fall to the rep-only branch at the bottom.
		if(!newlatarray.get(position).startsWith(",") && !newlatarray.get(position).startsWith("0,"))
		{
		// These branches show the same "NO PLOTTING TO SHOW" toast for the zero and empty
		// coordinate shapes that the distance label turns into "0 KM".
		if(newlatarray.get(position).startsWith(",,"))
			{Context context = getApplicationContext();
		      View layout = getLayoutInflater().inflate(R.layout.fillallfield,
					      null);
			     TextView text = (TextView) layout
					      .findViewById(R.id.textView1);
					      text.setText("NO PLOTTING TO SHOW");
					      text.setTypeface(tf);
					      text.setTextColor(Color.WHITE);
					      // A Toast given a view through setView displays the inflated
					      // fillallfield layout, so the message can use tf and white text. Every
					      // message on this screen uses this pattern.
					      Toast toast = new Toast(context);
					      toast.setView(layout);
					      toast.setGravity(Gravity.BOTTOM, 0, 0);
					      toast.setDuration(1000);
					      toast.show();
					         }
		else if(newlatarray.get(position).startsWith("0,"))
				{Context context = getApplicationContext();
			      View layout = getLayoutInflater().inflate(R.layout.fillallfield,
						      null);
				     TextView text = (TextView) layout
						      .findViewById(R.id.textView1);
						      text.setText("NO PLOTTING TO SHOW");
						      text.setTypeface(tf);
						      text.setTextColor(Color.WHITE);
						      Toast toast = new Toast(context);
						      toast.setView(layout);
						      toast.setGravity(Gravity.BOTTOM, 0, 0);
						      toast.setDuration(1000);
						      toast.show();
						         }else if(newlatarray.get(position).endsWith(",0")){

				{Context context = getApplicationContext();
			      View layout = getLayoutInflater().inflate(R.layout.fillallfield,
						      null);
				     TextView text = (TextView) layout
						      .findViewById(R.id.textView1);
						      text.setText("NO PLOTTING TO SHOW");
						      text.setTypeface(tf);
						      text.setTextColor(Color.WHITE);
						      Toast toast = new Toast(context);
						      toast.setView(layout);
						      toast.setGravity(Gravity.BOTTOM, 0, 0);
						      toast.setDuration(1000);
						      toast.show();
						         }}else if(newlatarray.get(position).startsWith("0.0,")){

				{Context context = getApplicationContext();
			      View layout = getLayoutInflater().inflate(R.layout.fillallfield,
						      null);
				     TextView text = (TextView) layout
						      .findViewById(R.id.textView1);
						      text.setText("NO PLOTTING TO SHOW");
						      text.setTypeface(tf);
						      text.setTextColor(Color.WHITE);
						      Toast toast = new Toast(context);
						      toast.setView(layout);
						      toast.setGravity(Gravity.BOTTOM, 0, 0);
						      toast.setDuration(1000);
						      toast.show();
						         }}else if(newlatarray.get(position).endsWith(",0.0")){

				{Context context = getApplicationContext();
			      View layout = getLayoutInflater().inflate(R.layout.fillallfield,
						      null);
				     TextView text = (TextView) layout
						      .findViewById(R.id.textView1);
						      text.setText("NO PLOTTING TO SHOW");
						      text.setTypeface(tf);
						      text.setTextColor(Color.WHITE);
						      Toast toast = new Toast(context);
						      toast.setView(layout);
						      toast.setGravity(Gravity.BOTTOM, 0, 0);
						      toast.setDuration(1000);
						      toast.show();
						         }}else if(newlatarray.get(position).endsWith(",") || newlatarray.get(position).contains(",,")){

				{Context context = getApplicationContext();
			      View layout = getLayoutInflater().inflate(R.layout.fillallfield,
						      null);
				     TextView text = (TextView) layout
						      .findViewById(R.id.textView1);
						      text.setText("NO PLOTTING TO SHOW");
						      text.setTypeface(tf);
						      text.setTextColor(Color.WHITE);
						      Toast toast = new Toast(context);
						      toast.setView(layout);
						      toast.setGravity(Gravity.BOTTOM, 0, 0);
						      toast.setDuration(1000);
						      toast.show();
						         }}else
		        	{
		         // No field is empty by this point, so the three commas that the response handler
		         // inserts give four parts.
		         final String[] ss=newlatarray.get(position).split(",");
		         
		         // The four parts are passed through the dcreplatlong preferences rather than the
		         // Intent. commit writes them synchronously before the plotting screen is started.
		         SharedPreferences dcr= getApplicationContext().getSharedPreferences(
		 				"dcreplatlong", 0);
		         SharedPreferences.Editor dcredit = dcr.edit();
		         dcredit.putString("doclat", ss[0]);
		         dcredit.putString("doclong",ss[1]);
		         dcredit.putString("replat",ss[2]);
		         dcredit.putString("replong",ss[3]);
		         dcredit.commit();

		 		  	Intent i = new Intent(viewdetailsreportmtp.this, visitplotting.class);
					    startActivity(i);
		        }
		}
		else
		{
			// no doctor position: plot only the rep position when it is known
			final String[] ss1=newlatarray.get(position).split(",");
			// String.split drops trailing empty fields, so the array can be shorter than four.
			// ",,12.9,77.7" splits into four parts, but ",,," splits into none. The length check
			// keeps ss1[3] in range; an empty rep latitude fails it too.
			if(ss1.length>3 && !ss1[2].trim().equals("") && !ss1[3].equals(" ") && !ss1[3].equals("0") && !ss1[3].equals("0.0") && !ss1[3].equals(""))
			{
				// Only the rep coordinates are stored, under offlineplot, before
				// userofflineploting starts.
				SharedPreferences offline= getApplicationContext().getSharedPreferences(
						"offlineplot", 0);
				SharedPreferences.Editor offlineedit = offline.edit();
				offlineedit.putString("offlinereplat", ss1[2]);
				offlineedit.putString("offlinereplong", ss1[3]);
				offlineedit.commit();

				Intent i = new Intent(viewdetailsreportmtp.this, userofflineploting.class);
				startActivity(i);
			}
			else
			{Context context = getApplicationContext();
			      View layout = getLayoutInflater().inflate(R.layout.fillallfield,
						      null);
				     TextView text = (TextView) layout
						      .findViewById(R.id.textView1);
						      text.setText("NO PLOTTING TO SHOW");
						      text.setTypeface(tf);
						      text.setTextColor(Color.WHITE);
						      Toast toast = new Toast(context);
						      toast.setView(layout);
						      toast.setGravity(Gravity.BOTTOM, 0, 0);
						      toast.setDuration(1000);
						      toast.show();
						         }
		}
			}
	
});

ImageView image = (ImageView) v.findViewById(R.id.imageview);

// docid shows the contact and address text, address shows the status "3" reason text, oldlat shows
// the joint-work label and oldlong shows the reported text, as the response handler assigned them.
txtvw.setText(""+doctornamewithpincodearray.get(position));
docid.setText(docyoridarray.get(position));
address.setText(""+addressarray.get(position));
oldlat.setText(approvalarray.get(position));
datetime.setText(datetimearray.get(position));
oldlong.setText(approvalarray1.get(position));


oldlocation.setOnClickListener(new View.OnClickListener() {
	
	
	
	@Override
	public void onClick(View v) {
	// Shows the row's raw coordinate string and keeps it in sMemberID.
	sMemberID=""+newlatarray.get(position);
		Toast.makeText(getApplicationContext(), ""+sMemberID, 1000).show();
		
	}

});





return v;
}

}

/**
 * Each run shows a non-cancelable spinner stored in the shared mProgressDialog field. The success,
 * empty-result, JSON-error and network-error paths dismiss it.
 */
class approveddoctor extends AsyncTask<String,String, String>
{
	
	
	protected void onPreExecute() 
	{
		super.onPreExecute();
		mProgressDialog = new ProgressDialog(viewdetailsreportmtp.this);
 		mProgressDialog.setMessage("Please wait.....");
 		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
 		mProgressDialog.setCancelable(false);
 		mProgressDialog.show();  
	}

	@Override
	protected String doInBackground(String... arg0) 
{
		// The rep id comes from the reppiff preferences, with "0" when it is absent.
		SharedPreferences new1 = getApplicationContext().getSharedPreferences("reppiff", 0);
		String newmemidd = new1. getString("reppif", "0");
// status is copied so the empty-result check in onResponse sees the tab this request was made for,
// even if another tab is tapped before the reply. datetoserver and docstatus1 are read directly
// while the URL is built.
String statuss=status;
String changeyears=changeyear;

// For rep 7 on tab 3 with the toggle at "1", the query ends in
// rep_id=7&date=<datetoserver>&status=3&docstatus=1.
String urlString=mystring+"dr_visit_count_report1mtp.php?rep_id="+newmemidd+"&date="+datetoserver+"&status="+statuss+"&docstatus="+docstatus1;
System.out.print(urlString);
try
{
	// doInBackground only builds and queues the request, so it returns at once. Volley delivers
	// onResponse and onErrorResponse later on the main thread, which is where the views are
	// updated.
	JsonArrayRequest jsonObjectRequest = new JsonArrayRequest(urlString,
            new Response.Listener<JSONArray>() {

                @Override
                public void onResponse(JSONArray response) {

                	try
                	{
                    jsonResponse = "";
                    // totallength1 sizes every per-row array below, and ShowAllContent reads it
                    // again to size image_sort.
                    totallength1 = response.length();
                    
                    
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
                   String contactNumber="";
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject jsonObject = (JSONObject) response.get(i);
                 
                                                	   // This local ff hides the toggle field of the same
                                                	   // name. It holds the JSON favourite value that
                                                	   // getView compares with "0".
                                                	   String ff=jsonObject.getString("favourite");
                                                	   // The label joins name, two spaces, qualification, "
                                                	   // - ", specialist id and the pincode in brackets,
                                                	   // for example "DR:X MD - 4(123)".
                                                	   String name = "DR:"+jsonObject.getString("doctor_name") + "  "+jsonObject.getString("doc_qualification") + 
                    		                      " - "+jsonObject.getString("doc_specilist_id") + "("+jsonObject.getString("doc_pincode")+")";
                                                   // getString throws JSONException when a key is
                                                   // missing, so a single element without one of the
                                                   // keys read here sends the whole response to the
                                                   // catch below.
                                                   if(jsonObject.getString("doc_contact_no").equals(""))
                                                		   contactNumber="MOBILE NUMBER NOT GIVEN";
                                                   else
                                                	   contactNumber=jsonObject.getString("doc_contact_no");
                                                   
                                                	   
                                                   

                                    // This local address hides the address array field, which is
                                    // why the array is reached through viewdetailsreportmtp.this
                                    // below.
                                    String address = contactNumber+"\n" + (jsonObject.getString("doctor_addrs").equals("")?"ADDRESS NOT GIVEN":jsonObject.getString("doctor_addrs"));
                    String slat="";
                    // Rows of any other status keep an empty slat, and getView hides that view for
                    // them anyway.
                    if(jsonObject.getString("status").equals("1")||jsonObject.getString("status").equals("4")||jsonObject.getString("status").equals("5")||jsonObject.getString("status").equals("6")){
                    	slat="REPORTED DATE:("+jsonObject.getString("ondate")+")"+"\n"+"JOINTWORK WITH:"+jsonObject.getString("docdate");
                    }
                    String favourite ="";
                    String latitude="",longitude="";
                    // Status "3" rows get a reason text, a joint-work label and coordinates. Every
                    // other row gets empty strings for all three.
                    if(jsonObject.getString("status").equals("3"))
                    {
                    	favourite =jsonObject.getString("drunavailablereason")+"\n"+"DATE:"+jsonObject.getString("reporteddate")+"\n"+"TIME:"+jsonObject.getString("reportedtime");
                        longitude=jsonObject.getString("jointworkby");
                        
                        // jointworkby codes map to role labels. "0" or an empty code gives no
                        // label, and a code not listed, such as "99", stays as its raw text.
                        if(longitude.equals("0")||longitude.equals("")){
                       	 longitude="";
                        }else if(longitude.equals("2")||longitude.equals("13")||longitude.equals("25")||longitude.equals("28")||longitude.equals("39")||longitude.equals("42")){
                       		 longitude="JOINT WORK WITH BPM";
                       	 }else if(longitude.equals("49")){
                              	 longitude="JOINT WORK WITH RSM";
                              }else if(longitude.equals("7")){
                                 	 longitude="JOINT WORK WITH GM";
                                 }else if(longitude.equals("26")){
                                    	 longitude="JOINT WORK WITH PMT";
                                    }
                        
                        
                        // The four values are joined with three commas, for example
                        // "0,0,12.9,77.6" for a doctor without a position. getView shows that
                        // string as 0 KM, and a tap on it plots the rep position only.
                        latitude =jsonObject.getString("dr_latitude")+","+jsonObject.getString("dr_longitude")+","+jsonObject.getString("latitude")+","+jsonObject.getString("longitude");
                    }else{
                    	favourite="";
                        latitude="";
                        longitude="";
                    }
                    
                    // The tab counts are repeated in every element, and the loop keeps the last
                    // element's values. With an empty array they are never read, so the previous
                    // counts stay on screen: a date's counts are the same for every status tab.
                    monover=jsonObject.getString("report");
                    doctorrco=jsonObject.getString("doctors");
                    unuppdd=jsonObject.getString("unvisit");
                    onee=jsonObject.getString("onevisit");
                    twooo=jsonObject.getString("twovisit");
                    threee=jsonObject.getString("threevisit");
                    // The row's own status is stored in datetime[], and getView compares it to
                    // choose which fields to show.
                    String date =jsonObject.getString("status");
                   
                    listview_images[i] = R.drawable.ic_launcher;
                    doctornamewithpincode[i] = name;
                    // contactNumber is either the placeholder or the contact number, so only a one-character
                    // number shows "NO NAME".
                    if(contactNumber.length()<2)
                    	hosname[i]="NO NAME"; 
                    else
                    	hosname[i] = contactNumber;
                    // Per row: docyorid gets the contact and address text, address the reason
                    // text, oldlat the favourite value, newlat the coordinates, datetime the
                    // status, approval the joint-work label and approval1 the reported text.
                    docyorid[i] = address;
                    viewdetailsreportmtp.this.address[i] = favourite;
                    oldlat[i] = ff;
                    newlat[i] = latitude;
                    datetime[i] = date;
                    approval[i] = longitude;
                    approval1[i] = slat;
                    }
                    
                    
                   // On an empty result the list is emptied and the toast reports it.
                   if(totallength1==0){
                	// status 1 lists every doctor, so none means every count is 0
                	if(statuss.equals("1")) monover=doctorrco=unuppdd=onee=twooo=threee="0";
                	// With zero rows, ShowAllContent sets an adapter over empty lists, which
                	// clears the list on screen.
                	ShowAllContent();
	      				Context context = getApplicationContext();
						View layout = getLayoutInflater().inflate(R.layout.fillallfield,
			      			null);
							TextView text = (TextView) layout.findViewById(R.id.textView1);
			      			text.setText("No details has been found...");
			      			text.setTypeface(tf);
			      			text.setTextColor(Color.WHITE);
			      			Toast toast = new Toast(context);
			      			toast.setView(layout);
			      			toast.setGravity(Gravity.BOTTOM, 0, 0);
			      			toast.setDuration(1000);
			      			toast.show();
							
                	// ShowAllContent has already dismissed the spinner on this path.
                	mProgressDialog.dismiss();
                   }else
                      ShowAllContent(); 
                	} catch (JSONException e) {
                    	// A malformed or incomplete response never reaches ShowAllContent, so the
                    	// tab counts and the displayed list keep their previous content; only this
                    	// toast is shown and the spinner dismissed.
                    	Context context = getApplicationContext();
              			View layout = getLayoutInflater().inflate(R.layout.fillallfield,
                  			null);
    					TextView text = (TextView) layout.findViewById(R.id.textView1);
                  			text.setText("Problem with internet...");
                  			text.setTypeface(tf);
                  			text.setTextColor(Color.WHITE);
                  			Toast toast = new Toast(context);
                  			toast.setView(layout);
                  			toast.setGravity(Gravity.BOTTOM, 0, 0);
                  			toast.setDuration(1000);
                  			toast.show();
                    	mProgressDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
        	// Network and HTTP failures arrive here and show the same toast as a JSON error,
        	// leaving the previous result on screen.
        	Context context = getApplicationContext();
   			View layout = getLayoutInflater().inflate(R.layout.fillallfield,
       			null);
				TextView text = (TextView) layout.findViewById(R.id.textView1);
       			text.setText("Problem with internet...");
       			text.setTypeface(tf);
       			text.setTextColor(Color.WHITE);
       			Toast toast = new Toast(context);
       			toast.setView(layout);
       			toast.setGravity(Gravity.BOTTOM, 0, 0);
       			toast.setDuration(1000);
       			toast.show();
        	mProgressDialog.dismiss();
           
        }
    });
	// The request is added to the app-wide queue held by AppController.
	AppController.getInstance().addToRequestQueue(jsonObjectRequest);
	 
}
catch(Exception e){
    System.out.println("Exception : " + e.getMessage());
}
return null;


}
	
	/**
	 * This must run after the response handler has filled every array for one response, since it
	 * copies them all by the same length.
	 */
	private void ShowAllContent() {
		
		mProgressDialog.dismiss();
		monthvisitall.setText(""+monover);
       doctlist.setText(""+doctorrco);
       unapprove.setText(""+unuppdd);
       onetime.setText(""+onee);
       twotime.setText(""+twooo);
       threetime.setText(""+threee);
       
		// New lists are made on each call, so the search watcher's clears never touch the arrays.
		// Text already in et is not reapplied; a reload shows every row until the text changes.
		doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode));
        hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
        docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
        addressarray = new ArrayList<String>(Arrays.asList(address));
        oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
        newlatarray = new ArrayList<String>(Arrays.asList(newlat));
        datetimearray = new ArrayList<String>(Arrays.asList(datetime));
        approvalarray = new ArrayList<String>(Arrays.asList(approval));
        approvalarray1 = new ArrayList<String>(Arrays.asList(approval1));
		
        image_sort = new ArrayList<Integer>();
		 // The loop does not run when totallength1 is 0.
		 for(int i = 0 ; i < totallength1 ; i++)
		{
			 // Every entry uses the first image id, and index 0 exists whenever the loop runs.
			 image_sort.add(listview_images[0]);
		}
		
		 setListAdapter(new bsAdapter(viewdetailsreportmtp.this));
	}

}

	@Override
	protected void onDestroy() {
		// A dialog still showing when the activity is destroyed would be reported as a leaked
		// window, so it is dismissed first.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
