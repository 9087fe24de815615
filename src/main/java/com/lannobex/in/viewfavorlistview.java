/*
 * Shows one month of doctor visits for the rep id kept in shared preferences, and lets the user
 * tick rows and post the ticked values to the server for approval. onCreate sets the month label
 * to the current month and starts approveddoctor, and picking a month in the date dialog rebuilds
 * changeyear and runs that task again. approveddoctor fills a set of parallel String arrays from
 * the JSON response, then its ShowAllContent builds the products list and installs
 * doctorapprovalListAdapter. The adapter reads products and also contactnumber and approval by row
 * position, so all of them must keep the same order. The done button joins the ticked values into
 * finalpincode and runs insertrep, which closes the screen on success; every task shares the
 * single mProgressDialog field.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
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
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for the monthly visit list, with its background tasks and list adapter as inner classes
 * so they can reach its fields, views and typeface directly.
 */
public class viewfavorlistview extends Activity {
	TextView cdate,clic;
	ListView lvMain;
	doctorapprovalListAdapter boxAdapter;
	 Button done;
	boolean mIsScrollingUp;
	private SQLiteDatabase dataBase;
	
TextView textView1;

	Typeface tf;//typeface for changin
	LinearLayout doctorapproveapp;
	int totallength1,mLastFirstVisibleItem=0;
	/**
	 * mystring is the server base URL from the linkfo string resource, and each request appends a
	 * script name to it; finalpincode holds the comma-joined selection posted as "pid";
	 * urlJsonArry1 is the last list URL built.
	 */
	String urlJsonArry1,mystring,onee,twooo,threee,finalpincode,unuppdd;
	String fontPath = "fonts/Smoolthan Bold.otf";
	//progress dailog init
	ProgressDialog mProgressDialog;
	Animation slideUp;
	/**
	 * Parallel arrays sized to the response length, where index i of every array describes JSON
	 * element i; contactnumber holds "contact,photo" and approval holds the raw approval flag,
	 * both read by the adapter per row.
	 */
	String pid[],pname[],hospitalname[],repnameby[],locaddress[],specalist[],contactnumber[],mobilear[],approval[];
	//json response string
	String jsonResponse,doctorrco,monover;
	/**
	 * Row models rebuilt by approveddoctor's ShowAllContent; the adapter keeps this same list
	 * instance, so clearing it and notifying the adapter empties the screen.
	 */
	ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
	private Calendar cal;
	private int day;
	private int month;
	private int year;
	 
	   /**
	    * Holds the chosen month as year, dash, two-digit month, dash; the list request sends its
	    * first two parts as the reported date.
	    */
	   String changeyear ;
	

/**
 * Sets up the full-screen layout and custom font, seeds the picker fields and the label with
 * today's month, starts the first list load and wires the done button.
 */
@SuppressWarnings("deprecation")
@Override
public void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
// Read before any request is built, because every URL in this activity begins with this value.
mystring= getResources().getString(R.string.linkfo);
// requestWindowFeature must run before setContentView, or the platform throws when the window
// feature is requested.
requestWindowFeature(Window.FEATURE_NO_TITLE);
getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   WindowManager.LayoutParams.FLAG_FULLSCREEN);
overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
setContentView(R.layout.docotrlistattendnacefoav);
	tf = Typeface.createFromAsset(getAssets(), fontPath);

	// Get the calendar
	Calendar c = Calendar.getInstance(); 
	mYear = c.get(Calendar.YEAR);
	mMonth = c.get(Calendar.MONTH);
	mDay = c.get(Calendar.DAY_OF_MONTH);
	
	cal = Calendar.getInstance();
	   day = cal.get(Calendar.DAY_OF_MONTH);
	   month = cal.get(Calendar.MONTH);
	   year = cal.get(Calendar.YEAR); 
	
	cdate = (TextView) findViewById(R.id.textView1); 
	cdate.setTypeface(tf);
	
	doctorapproveapp= (LinearLayout) findViewById(R.id.corrctapp);
	done = (Button) findViewById(R.id.done);
	lvMain = (ListView) findViewById(R.id.lvMain);
	
	
	slideUp = AnimationUtils.loadAnimation(getApplicationContext(),
            R.anim.slide_up);

 // Formats only year and month with a trailing dash, so the string matches the shape updateDate
 // builds later.
 changeyear = new SimpleDateFormat("yyyy-MM-")
.format(new Date());	
	
     // split drops the trailing empty string, so parts has two entries: parts[0] is the year and
     // parts[1] is the two-digit month.
     String[] parts = changeyear.split("-");
	
	    String part1 = parts[1];
	    
	   String  monthname ="";
	    // A leading zero is removed before parsing, so "03" becomes "3" and maps to "Mar".
	    if(part1.startsWith("0"))
	    {
	    	part1 =part1.substring(1,part1.length());
	    }
	    // Months 1 to 12 map to three-letter names; the default branch cannot be reached here,
	    // because the value comes from a date format.
	    switch (Integer.parseInt(part1))
	    { 
	        case 1:  monthname = "Jan";
	                 break;
	        case 2:  monthname = "Feb";
	                 break;
	        case 3:  monthname = "Mar";
	                 break;
	        case 4:  monthname = "Apr";
	                 break;
	        case 5:  monthname = "May";
	                 break;
	        case 6:  monthname = "Jun";
	                 break;
	        case 7:  monthname = "Jul";
	                 break;
	        case 8:  monthname = "Aug";
	                 break;
	        case 9:  monthname = "Sep";
	                 break;
	        case 10: monthname = "Oct";
	                 break;
	        case 11: monthname = "Nov";
	                 break;
	        case 12: monthname = "Dec";
	                 break;
	        default: monthname = "Invalid month";
	                 break;
	    }  
	    // The label reads as upper-case month name, a dash, then the year, such as "MAR-" followed
	    // by the year.
	    cdate.setText(monthname.toUpperCase() + "-" + parts[0]);
     
                  
     // Tapping the month label opens the managed dialog that onCreateDialog builds.
     cdate.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { showDialog(DATE_DIALOG_ID);  } }); 
	
	
	//execute doctor list
     new approveddoctor().execute("");

	//add click listner to done button
	done.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
	
		 // Each ticked product adds a comma and its price field, so two ticked rows with values 11
		 // and 12 give ",11,12".
		 String checkedValues = "";
	        // Before the first list load finishes, no adapter exists yet, so an empty list stands
	        // in and the no-selection message appears.
	        ArrayList<managerdoctorapprovalProduct> box = boxAdapter != null ? boxAdapter.getBox() : new ArrayList<managerdoctorapprovalProduct>();
	        for (managerdoctorapprovalProduct p : box) { if (p.box) { checkedValues += "," + p.price; } }// add this to convert in string
	// A comma exists only when at least one row is ticked; substring(1) drops the leading comma,
	// turning ",11,12" into "11,12".
	if(checkedValues.contains(","))
	{
		  // finalpincode must be set before insertrep runs, because its getParams reads this field
		  // when Volley builds the POST body.
		  finalpincode=checkedValues.substring(1,checkedValues.length());
		
	// CALLING ASYNC TASK TO APPROVE IN BACKGROUND
		  new insertrep().execute("");		
	}
	else
	{
		// No rows are ticked, so nothing is sent and a custom toast asks the user to choose
		// doctors.
		Context context = getApplicationContext();
		LayoutInflater layoutInflater = getLayoutInflater();
		View gridvieww = layoutInflater.inflate(R.layout.fillallfield, null);
		// Access view elements
		TextView text = (TextView) gridvieww.findViewById(R.id.textView1);
		
		text.setText("Please select your doctors...");
		text.setTypeface(tf);
		text.setTextSize(14);
		text.setTextColor(Color.WHITE);
		
		Toast finish = new Toast(context);
		finish.setView(gridvieww);
		finish.setGravity(Gravity.BOTTOM, 0, 0);// show the text at the bottom of the screen
		finish.setDuration(1000);
		finish.show();
	}}});

		}
//INITIALIZING DATEPICKER DIALOG
static final int DATE_DIALOG_ID = 1;
/**
 * mYear, mMonth and mDay are seeded in onCreate with today's date.
 */
private int mYear, mMonth, mDay;

/**
 * With the managed showDialog API, the platform calls this only the first time an id is shown and
 * then reuses the cached dialog, so mYear, mMonth and mDay seed the picker only once.
 */
@Override
protected Dialog onCreateDialog(int id) { 
  // Any id other than DATE_DIALOG_ID returns null, so no dialog is shown for it.
  switch (id) { case DATE_DIALOG_ID: return customDatePicker(); } 
  return null; }
//UPADATEDDATE METHOD
protected void updateDate() { 
           // DatePicker months are zero-based, so the value is raised by one and padded: mMonth 2
           // becomes "03".
           int month=mMonth +1; 
           String monthString = month < 10 ? "0"+month : Integer.toString(month);
         
           // Rebuilt in the same year-month-dash shape that onCreate uses, so the parsing below
           // and the request in approveddoctor work on both.
           changeyear =Integer.toString(mYear) + "-"  + monthString + "-" ;
           String[] parts = changeyear.split("-");
			
		    String part1 = parts[1];
		    
		   String  monthname ="";
		    if(part1.startsWith("0"))
		    {
		    	part1 =part1.substring(1,part1.length());
		    }
		    switch (Integer.parseInt(part1))
		    { 
		        case 1:  monthname = "Jan";
		                 break;
		        case 2:  monthname = "Feb";
		                 break;
		        case 3:  monthname = "Mar";
		                 break;
		        case 4:  monthname = "Apr";
		                 break;
		        case 5:  monthname = "May";
		                 break;
		        case 6:  monthname = "Jun";
		                 break;
		        case 7:  monthname = "Jul";
		                 break;
		        case 8:  monthname = "Aug";
		                 break;
		        case 9:  monthname = "Sep";
		                 break;
		        case 10: monthname = "Oct";
		                 break;
		        case 11: monthname = "Nov";
		                 break;
		        case 12: monthname = "Dec";
		                 break;
		        default: monthname = "Invalid month";
		                 break;
		    }  
		    cdate.setText(monthname.toUpperCase() + "-" + parts[0]);
		    // Every month choice refetches the list, and a month with no rows closes the activity
		    // through the empty-result branch.
		    new approveddoctor().execute("");
           
}
//CUSTOMPICKER
private DatePickerDialog customDatePicker() {
	// The picker starts at the stored year, month and day, and choosing a value calls
	// mDateSetListner.
	DatePickerDialog dpd; 
	dpd = new DatePickerDialog(this,mDateSetListner,mYear, mMonth, mDay);
		
 // Try to find the "day" datepicker and setVisibility(View.GONE);
   try {
        // Uses reflection to find the dialog's internal DatePicker field, then its day field under
        // either of two names, and hides it so only month and year can be picked.
        Field dpdFields[] = dpd.getClass().getDeclaredFields();
        for (Field datePickerField : dpdFields) 
          { if ("mDatePicker".equals(datePickerField.getName())) 
          { datePickerField.setAccessible(true);
            // The field's value is read from this dialog instance, so the day view hidden below
            // belongs to this picker.
            DatePicker datePicker = (DatePicker) datePickerField.get(dpd);
            Field datePickerFields1[] = datePickerField.getType().getDeclaredFields();
            for (Field datePickerField1 : datePickerFields1) { if ("mDayPicker".equals(datePickerField1.getName()) ||
		"mDaySpinner".equals(datePickerField1.getName())) { 
		    // The day widget is cast to View, because only setVisibility is needed, whichever
		    // widget type it is.
		    datePickerField1.setAccessible(true); Object dayPicker = new Object(); dayPicker = datePickerField1.get(datePicker);
		((View) dayPicker).setVisibility(View.GONE); } } } } } catch (Exception ex) { }
		// Any reflection failure is swallowed, so the dialog is still returned with the day column
		// showing.
		return dpd;
}
//ON DATESET LISTNER
DatePickerDialog.OnDateSetListener mDateSetListner = new DatePickerDialog.OnDateSetListener() { @Override public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) { mYear = year; mMonth = monthOfYear; mDay = dayOfMonth; updateDate(); }
		};
//ASYNCTASK TO CALL SERVER
class approveddoctor extends AsyncTask<String, String, String> { 
	/**
	 * Shows a non-cancelable spinner, and the Volley callbacks dismiss it; because the field is
	 * shared, a newer task's dialog replaces the reference to an older one.
	 */
	@Override protected void onPreExecute() { 
		super.onPreExecute(); 
		//progress dailog
		mProgressDialog = new ProgressDialog(viewfavorlistview.this);
		mProgressDialog.setMessage("Please wait.....");
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
	}
	/**
	 * Only builds and queues the request; it returns at once, and parsing happens later in the
	 * Volley callbacks on the main thread.
	 */
	@Override protected String doInBackground(String... aurl) { 
		// The rep id falls back to "0" when nothing has been stored under "repid".
		SharedPreferences countryLANGPrefe = getApplicationContext().getSharedPreferences("repidtopass", 0);
		final String wp_rep_id = countryLANGPrefe.getString("repid", "0");
		
	       // changeyear splits into year and month, giving a reported date in year-dash-month
	       // form.
	       String[] parts = changeyear.split("-");
	    	String part1 = parts[0]+"-"+parts[1];
		 urlJsonArry1 = mystring + "correvtedmanagerreportdrwisefav.php?wp_rep_id="+wp_rep_id+"&reporteddate="+part1+"";
		 
		 System.out.println("------>"+urlJsonArry1); try
		 { JsonArrayRequest req1 = new JsonArrayRequest(urlJsonArry1, new
		 Response.Listener<JSONArray>() {
		  // Rebuilds every array at the new response length, then fills index i1 from element i1,
		  // so arrays from an earlier load never mix with this one.
		  @Override public void onResponse(JSONArray response) 
		  { try {
		  
		 
		  jsonResponse = ""; // Parsing json array response
		 totallength1= response.length();//array totallength
		  pid = new String[totallength1]; pname = new String[totallength1];
		  hospitalname= new String[totallength1]; repnameby= new
		  String[totallength1]; mobilear= new String[totallength1];
		  locaddress= new String[totallength1]; specalist=new
		  String[totallength1]; contactnumber=new String[totallength1]; approval=new String[totallength1];
		   
		  
		  for (int i1 = 0; i1 < response.length(); i1++) { JSONObject person =
		  (JSONObject)response.get(i1); 
		  String tpid= person.getString("wp_id");
		  // The pincode is appended before the "Dr" check, and three characters are cut when a
		  // non-letter follows "Dr", so "Dr X(123456)" becomes "X(123456)".
		  String doctorname= person.getString("doctor_name") + "(" +
		  person.getString("doc_pincode") + ")"; String
		  newdoctorname=doctorname.startsWith("Dr") && !Character.isLetter(doctorname.charAt(2))? doctorname.substring(3,doctorname.length()) : doctorname; 
		  // A clinic name shorter than two characters, including an empty one, is shown as "NO
		  // HOSPITAL NAME".
		  String hospitalname99 = person.getString("doc_hospital_clinic_name").length() < 2 ? "NO HOSPITAL NAME": person.getString("doc_hospital_clinic_name"); 
		  String Managername= person.getString("jointworkby");
		 
		  // "0" or an empty value means no joint work and gives an empty tag; a few listed codes
		  // map to fixed labels, and any other value is shown as received.
		  String jwp = ""; if(!Managername.equals("0") && !Managername.equals("")) { if(Managername.equals("2")|| Managername.equals("13")||Managername.equals("25") || Managername.equals("28")||Managername.equals("39")|| Managername.equals("42")) { jwp = "(Joint work with BPM)"; } else if(Managername.equals("49")) { jwp = "(Joint work with RSM)"; } else if(Managername.equals("7")) { jwp = "(Joint work with GM)"; } else if(Managername.equals("26")){ jwp = "(Joint work with PMT)"; }else{ jwp=Managername; } }
//check for dr available or not
		  String PMT_Group1= person.getString("drunavailable"); String mobilenumbers1="";
		  
		  // "0" shows the reason alone, and any other flag value appends the unavailable note to
		  // the reason.
		  if(PMT_Group1.equals("0"))
		   { mobilenumbers1 = person.getString("drunavailablereason"); } 
		  else 
		  { mobilenumbers1 = person.getString("drunavailablereason") + "(DR UNAVAILABLE AT THIS CALL)" ;  }
		  
		 // Packs four coordinates as doctor latitude, doctor longitude, rep latitude, rep
		 // longitude; the adapter's distance and plotting code split this string on commas in that
		 // order.
		 String offlineplotting= person.getString("dr_latitude")+","+person.getString("dr_longitude")+","+person.getString("latitude")+","+person.getString("longitude");
		  String reportedDate= person.getString("reporteddate") ; String
		  reportedTime= person.getString("reportedtime") ; 
		  
		  String specilistbr= person.getString("doc_specilist_id") ; 
		  String specilistqe= person.getString("doc_qualification") ; 
		  String specilistad= person.getString("doctor_addrs") ; 
		  String contactno= person.getString("doc_contact_no") ;
		  
		  String testnamephoto= person.getString("visitcardclinicphoto") ; 
		  // Any photo name that does not end in ".jpg" becomes "NONAME", so the second part of
		  // contactnumber is never empty and the adapter's contactParts[1] exists even when the
		  // contact is blank.
		  if(!testnamephoto.endsWith(".jpg")){ testnamephoto="NONAME";  }
		  
		  pname[i1]=newdoctorname; pid[i1]= tpid;
		  // locaddress and specalist are multi-line display texts, and contactnumber joins contact
		  // and photo with a comma so that one array carries both to the adapter.
		  hospitalname[i1]= hospitalname99; repnameby[i1]=offlineplotting; locaddress[i1]= "" + jwp + "\n" +"Reported date:" + reportedDate + "\n" +"Reported time:" + reportedTime; mobilear[i1]=mobilenumbers1; specalist[i1]=""+ "SPECIALIST:" + specilistbr + "\n" + "QUALIFICATION:" + specilistqe + "\n" + "Address:" + specilistad ; contactnumber[i1]=""+contactno+","+testnamephoto; approval[i1]=person.getString("leaveapprovedbymanager"); 
		  } 
		  
		  // An empty month shows a message, dismisses the spinner and closes the whole activity
		  // instead of showing an empty list.
		  if(totallength1==0) 
		  { Context context =getApplicationContext();
		  
		  LayoutInflater layoutInflater = getLayoutInflater(); View gridvieww =
		  layoutInflater.inflate(R.layout.fillallfield, null); // Access view elements
		  TextView text = (TextView) gridvieww.findViewById(R.id.textView1);
		  
		  text.setText("NO APPOINTMENT HAS BEEN SEEN FOR THIS DATE");
		  
		  text.setTypeface(tf); text.setTextColor(Color.WHITE); Toast finish =
		  new Toast(context); finish.setView(gridvieww);
		  finish.setGravity(Gravity.BOTTOM, 0, 0);
		  finish.setDuration(1000); finish.show();
		  
		  mProgressDialog.dismiss(); finish(); } else { ShowAllContent(); }
		  
		  
		  
		  } 
		  catch (JSONException e) 
		  { Context context =getApplicationContext();
		  
		  LayoutInflater layoutInflater = getLayoutInflater(); View gridvieww =
		  layoutInflater.inflate(R.layout.fillallfield, null); // Access view elements
		  TextView text = (TextView) gridvieww.findViewById(R.id.textView1);
		  // Set the Text to show in TextView
		  text.setText("Problem with internet...");
		  
		  
		  text.setTypeface(tf); text.setTextColor(Color.WHITE); Toast finish =
		  new Toast(context); finish.setView(gridvieww);
		  finish.setGravity(Gravity.BOTTOM, 0, 0);
		  finish.setDuration(1000); finish.show();
		  // A malformed response keeps the screen open with an empty list.
		  products.clear(); if (boxAdapter != null) { boxAdapter.notifyDataSetChanged(); }
		  // On a network error the screen stays open with its list cleared and the spinner
		  // dismissed.
		  mProgressDialog.dismiss(); } } }, new Response.ErrorListener() { @Override
		  public void onErrorResponse(VolleyError error)
		  {
		  Context context =getApplicationContext();
		  
		  LayoutInflater layoutInflater = getLayoutInflater(); View gridvieww =
		  layoutInflater.inflate(R.layout.fillallfield, null); // Access view elements
		  TextView text = (TextView) gridvieww.findViewById(R.id.textView1);
		  // Set the Text to show in TextView
		  text.setText("Problem with internet...");
		  
		  text.setTypeface(tf); text.setTextColor(Color.WHITE); Toast finish =
		  new Toast(context); finish.setView(gridvieww);
		  finish.setGravity(Gravity.BOTTOM, 0, 0);
		  finish.setDuration(1000); finish.show();
		  
		  products.clear(); if (boxAdapter != null) { boxAdapter.notifyDataSetChanged(); }
		  mProgressDialog.dismiss(); } });
		  // Volley runs the request on its own threads and delivers both callbacks on the main
		  // thread, so the UI work inside them is done on that thread.
		  AppController.getInstance().addToRequestQueue(req1); } catch (Exception e) {
		  System.out.println("Exception : " +
		  e.getMessage()); }
		 
		// The return value is unused, because the results arrive through the callbacks above.
		return null; }

	/**
	 * Turns the parallel arrays into row products, all starting unticked, and installs a new
	 * adapter over them.
	 */
	private void ShowAllContent() {
		// The placeholder layout is hidden only when rows exist, so any count above zero removes
		// it.
		if(totallength1!=0)
		{
			doctorapproveapp.setVisibility(View.INVISIBLE);
		}
		mProgressDialog.dismiss();
		// Cleared first, so a reload after a month change replaces the rows and does not add to
		// them.
		products.clear();
		int i = 0; while (i < totallength1) {
			// add data in arraylist <>

		
			products.add(new managerdoctorapprovalProduct(""+ pname[i], ""+ pid[i],""+ hospitalname[i],""+ mobilear[i],""+ repnameby[i], "" + locaddress[i], "" + specalist[i],R.drawable.ic_launcher, false));
			
			
			i++;
		}
		
		// A new adapter is created on each load, and the done button reads its getBox, so a
		// selection never carries over from an earlier month.
		boxAdapter = new doctorapprovalListAdapter(viewfavorlistview.this, products);

		boxAdapter.notifyDataSetChanged();
		
		lvMain.setAdapter(boxAdapter);
	
	}

}
 /**
  * Posts finalpincode as "pid" to the delete script, then on success shows a confirmation and
  * closes the activity.
  */
 class deletedoc extends AsyncTask<String, String, String> 
 {
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		mProgressDialog = new ProgressDialog(viewfavorlistview.this);
		mProgressDialog.setMessage("Please wait.....");
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
	}

	@Override
	protected String doInBackground(String... urlsm) {
	
			
			// Only queues a Volley request; the network work and the replies happen outside this
			// background method.
			updateww();
			
		
	
	return null;}

	

	private void updateww() {
	// getParams is called by Volley when it builds the request body, so it reads whatever
	// finalpincode holds at that moment.
	StringRequest request = new StringRequest(
			Request.Method.POST, mystring + "deletedoctorapprove.php",
			
			new Response.Listener<String>() {
	    @Override
	    public void onResponse(String response) {
	        // response
	   	ShowAllContent();
	    }
	},
		new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// error
				Context context = getApplicationContext();

				LayoutInflater layoutInflater = getLayoutInflater();
				View gridvieww = layoutInflater.inflate(
						R.layout.fillallfield, null);
				// Access view elements
				TextView text = (TextView) gridvieww.findViewById(R.id.textView1);
				// Set the Text to show in TextView
				text.setText("Problem with internet...");

				
			
				text.setTypeface(tf);
				
				
				
				text.setTextColor(Color.WHITE);
				Toast finish = new Toast(context);
				finish.setView(gridvieww);
				finish.setGravity(Gravity.BOTTOM, 0, 0);
				finish.setDuration(1000);
				finish.show();

			
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// the POST parameters:
				params.put("pid", finalpincode);
				return params;
			}
	};
	AppController.getInstance().addToRequestQueue(request);	
		
	}

	private void ShowAllContent() {
		
		mProgressDialog.dismiss();
		Context context = getApplicationContext();

		LayoutInflater layoutInflater = getLayoutInflater();
		View gridvieww = layoutInflater.inflate(
				R.layout.fillallfield, null);
		// Access view elements
		TextView text = (TextView) gridvieww.findViewById(R.id.textView1);
		// Set the Text to show in TextView
		text.setText("Doctor"
				+ " approve cancelled "
				+ "successfully...");

		text.setTypeface(tf);
		
		
		text.setTextColor(Color.WHITE);
		Toast finish = new Toast(context);
		finish.setView(gridvieww);
		finish.setGravity(Gravity.BOTTOM, 0, 0);
		finish.setDuration(1000);
		finish.show();

		finish();
	
	}
  

	}	

/**
 * Posts the ticked selection in finalpincode as "pid" to the approval script; success confirms and
 * closes the screen, while failure keeps it open.
 */
class insertrep extends AsyncTask<String, String, String> 
{
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		mProgressDialog = new ProgressDialog(viewfavorlistview.this);
		mProgressDialog.setMessage("Please wait.....");
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
	}

	@Override
	protected String doInBackground(String... url) {
	
		
		// Returns as soon as the request is queued, so the spinner stays up until one of the
		// Volley callbacks dismisses it.
		update();
			
		
	
	return null;}

	

	private void update() {
	// The server answer is ignored: any successful HTTP reply counts as approved and leads to
	// ShowAllContent.
	StringRequest request = new StringRequest(
			Request.Method.POST, mystring + "approveattendanceforrep.php",
			
			new Response.Listener<String>() {
	    @Override
	    public void onResponse(String response) {
	        // response
	   	ShowAllContent();
	    }
	},
		new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// error
				Context context = getApplicationContext();

				LayoutInflater layoutInflater = getLayoutInflater();
				View gridvieww = layoutInflater.inflate(
						R.layout.fillallfield, null);
				// Access view elements
				TextView text = (TextView) gridvieww.findViewById(R.id.textView1);
				// Set the Text to show in TextView
				text.setText("Problem with internet...");

				
			
				text.setTypeface(tf);
				
				
				
				text.setTextColor(Color.WHITE);
				Toast finish = new Toast(context);
				finish.setView(gridvieww);
				finish.setGravity(Gravity.BOTTOM, 0, 0);
				finish.setDuration(1000);
				finish.show();

				// The spinner is dismissed and the activity stays open, so the user can press done
				// again with the same ticks.
				mProgressDialog.dismiss();
			
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// the POST parameters:
				params.put("pid", finalpincode);
				return params;
			}
	};
	AppController.getInstance().addToRequestQueue(request);	
		
	}

	/**
	 * Dismisses the spinner before showing the confirmation, then finishes the activity.
	 */
	private void ShowAllContent() {
		
		mProgressDialog.dismiss();
		Context context = getApplicationContext();

		LayoutInflater layoutInflater = getLayoutInflater();
		View gridvieww = layoutInflater.inflate(
				R.layout.fillallfield, null);
		// Access view elements
		TextView text = (TextView) gridvieww.findViewById(R.id.textView1);
		// Set the Text to show in TextView
		text.setText("Leave"
				+ " approved "
				+ "successfully...");

		text.setTypeface(tf);
		
		
		text.setTextColor(Color.WHITE);
		Toast finish = new Toast(context);
		finish.setView(gridvieww);
		finish.setGravity(Gravity.BOTTOM, 0, 0);
		finish.setDuration(1000);
		finish.show();

		// Closes this screen after a successful approval, so no list reload follows.
		finish();
	
	}

  

	}	


/**
 * Adapter over the products list that draws each visit row, computes the doctor-to-rep distance
 * and handles the call, plotting and tick actions.
 */
public class doctorapprovalListAdapter extends BaseAdapter {
	
	Context ctx;
	LayoutInflater lInflater;
	ArrayList<managerdoctorapprovalProduct> objects;
	

	/**
	 * Keeps the list reference it is given rather than a copy, so changes made through the
	 * activity's products field show up after notifyDataSetChanged.
	 */
	doctorapprovalListAdapter(Context context, ArrayList<managerdoctorapprovalProduct> products) {
		ctx = context;
		objects = products;
		lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
	/**
	 * Overwritten for each row drawn, so the click listener below captures its own array instead
	 * of reading this field later.
	 */
	String contactParts[];
	// пункт списка
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Recycled row views are reused, so every visibility, text and background set below must
		// be set on every call, or values from another row remain.
		View view = convertView;
		// When convertView is not null , we can reuse it directly
		
		if (view == null) { // if null only then we
																// inflinf the xml
			view = lInflater.inflate(R.layout.newdoctorlistadapterfav, parent, false);
		}

		// Position indexes both products and the activity's parallel arrays, and this relies on
		// ShowAllContent having built products in response order.
		managerdoctorapprovalProduct p = getProduct(position);

	

		// заполняем View в пункте списка данными из товаров: наименование, цена
		((TextView) view.findViewById(R.id.tvDescr)).setText("DR:"+p.name);
		((TextView) view.findViewById(R.id.tvPrice)).setText(""+p.price);
		((TextView) view.findViewById(R.id.hospitalname)).setText(""+p.hname);
		 ((TextView) view.findViewById(R.id.feedback)).setTypeface(tf);
		 ((TextView) view.findViewById(R.id.mobilenoo)).setText(""+p.mobileno);
		 ((TextView) view.findViewById(R.id.call)).setTypeface(tf);
		 // Splits "contact,photo": part 0 is the number and part 1 is the photo name, which the
		 // parsing step never leaves empty.
		 contactParts = contactnumber[position].split(",");
		 // Final local copy taken for the call listener, so a later row drawn by getView cannot
		 // change which number this row dials.
		 final String[] rowContact = contactParts;
		 //If contact number not place its hide
		 if (contactParts[0].length()<5) {
				
				((TextView) view.findViewById(R.id.call)).setVisibility(View.GONE);
			}else{
				((TextView) view.findViewById(R.id.call)).setVisibility(View.VISIBLE);
				//Its shows only if contact number availabl
			}//If photo is available hide
			// The "seeen" marker shows only when the row has no ".jpg" photo.
			if(contactParts[1].endsWith(".jpg"))
			{
				((TextView) view.findViewById(R.id.seeen)).setVisibility(View.GONE);
			}
			else
			{
				((TextView) view.findViewById(R.id.seeen)).setVisibility(View.VISIBLE);
			}
			//CALL THE DOCTOR
			((TextView) view.findViewById(R.id.call)).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Numbers shorter than five characters are refused with a message; otherwise
					// ACTION_CALL starts the call directly instead of opening the dialer.
					if(rowContact[0].length()<5)
					{
						Context context = getApplicationContext();
						LayoutInflater layoutInflater =getLayoutInflater();
						View gridvieww =layoutInflater.inflate( R.layout.fillallfield,null);
						//Access view elements
						TextView text = (TextView) gridvieww.findViewById(R.id.textView1);
						text.setText("INVALID MOBILE NUMBER");
						text.setTypeface(tf);
						text.setTextColor(Color.WHITE);
						Toast finish = new Toast(context);
						finish.setView(gridvieww);
						finish.setGravity(Gravity.BOTTOM,0, 0);
						finish.setDuration(1000);
						finish.show();
					}
					else
					{
						Intent intent = new Intent(Intent.ACTION_CALL);
						intent.setData(Uri.parse("tel:"+rowContact[0]));
						startActivity(intent);
					}
				}
			});
			 
			((TextView) view.findViewById(R.id.feedback)).setPaintFlags(((TextView) view.findViewById(R.id.feedback)).getPaintFlags()   |Paint.UNDERLINE_TEXT_FLAG);//TO SHOW UNDERLINE
		
			
	// An approval flag of "0" reads as not approved, and any other value reads as approved.
	if(approval[position].equals("0")) {	((TextView) view.findViewById(R.id.repname)).setText("Visit not approved."); }
		else {	((TextView) view.findViewById(R.id.repname)).setText("Visit approved."); }


((TextView) view.findViewById(R.id.docaddress)).setText(""+p.docaddress);
((TextView) view.findViewById(R.id.specilist)).setText(""+p.specialist	);
			
		
			
		// TYPEFACE CHANGING THE SCRIPT
		 ((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
		 ((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
		 ((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
		 
		 ((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
		 ((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
		 ((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
		 ((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
		 ((TextView) view.findViewById(R.id.reportvi)).setTypeface(tf);
		 ((TextView) view.findViewById(R.id.showkm)).setTypeface(tf);
		 
	
// Any empty coordinate, or a zero one at the start or end, skips the distance math, which would
// otherwise parse an empty string or index past a shortened split array.
if(p.repname.startsWith(",,")){((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite); ((TextView) view.findViewById(R.id.showkm)).setText("0 KM"); }
else if(p.repname.startsWith("0,")){((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite); ((TextView) view.findViewById(R.id.showkm)).setText("0 KM");  }

else if(p.repname.endsWith(",0")){((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite); ((TextView) view.findViewById(R.id.showkm)).setText("0 KM");  }

else if(p.repname.startsWith("0.0,")){((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite); ((TextView) view.findViewById(R.id.showkm)).setText("0 KM");  }

else if(p.repname.endsWith(",0.0")){((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite); ((TextView) view.findViewById(R.id.showkm)).setText("0 KM");  }

else if(p.repname.endsWith(",") || p.repname.contains(",,")){((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite); ((TextView) view.findViewById(R.id.showkm)).setText("0 KM");  }

else{
	
	// Past the guards, the string has four comma-separated numbers: doctor latitude, doctor
	// longitude, rep latitude, rep longitude.
	String[] abc = p.repname.split(",");
	// GETTING LATITUDE AND LONGITUDE TO CALCULATE DISTANCE BETWEEN DOCTOR AND REP
	// A part that does not parse leaves all four at zero.
	double lat1 = 0, lat2 = 0, lon1 = 0, lon2 = 0;
	// lat1 and lon1 come from parts 0 and 1 (doctor), and lat2 and lon2 from parts 2 and 3 (rep);
	// all-zero fallback values give a distance of 0.
	try {
	lat1 = Double.parseDouble(abc[0]);
	lat2 = Double.parseDouble(abc[2]);
	lon1 = Double.parseDouble(abc[1]);
	lon2 = Double.parseDouble(abc[3]);
	} catch (NumberFormatException e) { lat1 = 0; lat2 = 0; lon1 = 0; lon2 = 0; }
	// Worked example: two points on the equator 0.01 degrees of longitude apart give about 1.112
	// km, shown as "1.11 KM 1112 Meter" on the red background.
	double dLatbp = Math.toRadians(lat2 - lat1);
	double dLonbp = Math.toRadians(lon2 - lon1);
	double azbp = Math.sin(dLatbp / 2.0) * Math.sin(dLatbp / 2.0)
			+ Math.cos(Math.toRadians(lat1))
			* Math.cos(Math.toRadians(lat2)) // haversine distance between doctor and rep
			* Math.sin(dLonbp / 2.0) * Math.sin(dLonbp / 2.0);
	// Central angle in radians; multiplied by the earth radius below, this gives the great-circle
	// distance in kilometres.
	double cbp = 2.0 * Math.asin(Math.sqrt(azbp));

    double earthRadius = 6371; // earth radius in km
    
    double distancebdworepanddr = cbp * earthRadius;
    

///CONVERTING DOUBLE INTO INT
    
	DecimalFormat newFormatbp = new DecimalFormat("####");
	// The "####" pattern rounds half-even to whole metres, so 2.6 km gives 2600 and the row reads
	// "2.60 KM 2600 Meter".
	int kmInDecbp = Integer.valueOf(newFormatbp.format(distancebdworepanddr * 1000));
	int meterInDecbp = Integer.valueOf(newFormatbp.format(distancebdworepanddr % 1000));
	// Rounded to two decimals with the US locale, so the decimal mark is a dot and
	// Float.parseFloat below can read it.
	String meterInDec22bp = String.format(Locale.US, "%.2f", distancebdworepanddr);
	String distancebdworepanddr22 = meterInDec22bp;
	// Compared after rounding, so a distance of 99.996 km rounds to "100.00" and takes the
	// large-distance branch.
	Float distanceKm = Float.parseFloat(distancebdworepanddr22);
///COLOR CHANGE TO GREEN IF DISTANCE IS LESS THAN 1 KM
	if(distancebdworepanddr <1)
	{((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);}
	else
	{((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.redreport);}
 

	// Distances under 100 km show kilometres and metres; anything larger shows the fixed text
	// "0.01 KM 0 Meter" in their place.
	if(distanceKm<100){((TextView) view.findViewById(R.id.showkm)).setText(""+distancebdworepanddr22+" KM "+kmInDecbp+" Meter");}
else{
	
	((TextView) view.findViewById(R.id.showkm)).setText("0.01 KM 0 Meter"); 
}
	
}	 


		
((TextView) view.findViewById(R.id.showkm)).setOnClickListener(new View.OnClickListener() {
	
			// Sends the row to a map screen when usable coordinates exist, and otherwise shows a
			// "NO PLOTTING TO SHOW" message.
			public void onClick(View v) // Set Confirm Button
		{
	
				
				// Looks the product up again by the row's final position, so the click uses the
				// data behind that row.
				managerdoctorapprovalProduct p = getProduct(position);

				if(p.repname.startsWith(",,") || p.repname.startsWith("0,"))
				{// keep empty trailing fields so a missing rep location shows the message
				String[] abc = p.repname.split(",", 4);///SPLIT STRING VEN EACH COMA
				
					// Reached when the doctor's location is missing; if the rep longitude is
					// blank, a space or zero, there is nothing to plot, and otherwise only the rep
					// position is stored and shown.
					if( abc[3].equals(" ")||abc[3].equals("0")||abc[3].equals("0.0")||abc[3].equals(""))
					{
						Context context = getApplicationContext();
						LayoutInflater layoutInflater = getLayoutInflater();
						View gridvieww = layoutInflater.inflate(R.layout.fillallfield, null);// Access view elements
						TextView text = (TextView) gridvieww.findViewById(R.id.textView1);
						text.setText("NO PLOTTING TO SHOW");
						text.setTypeface(tf);
						text.setTextColor(Color.WHITE);
						Toast finish = new Toast(context);
						finish.setView(gridvieww);
						finish.setGravity(Gravity.BOTTOM, 0, 0);
						finish.setDuration(1000);
						finish.show();
					}
					else
					{
						// commit writes synchronously, so the rep coordinates are stored under
						// "offlineplot" before the next screen starts.
						SharedPreferences countryId = getApplicationContext().getSharedPreferences("offlineplot", 0);
						 SharedPreferences.Editor editorteam = countryId.edit();
						 editorteam.putString("offlinereplat", abc[2]);
						 editorteam.putString("offlinereplong", abc[3]);
						 editorteam.commit();

					// Opens the single-location plotting screen for the rep's reported position.
					Intent oppenonline = new Intent(viewfavorlistview.this,userofflineploting.class);
					startActivity(oppenonline);
						}

				}
				else if(p.repname.startsWith(",,"))
				{
					Context context = getApplicationContext();
					LayoutInflater layoutInflater = getLayoutInflater();
					View gridvieww = layoutInflater.inflate(R.layout.fillallfield, null);// Access view elements
					TextView text = (TextView) gridvieww.findViewById(R.id.textView1);
					text.setText("NO PLOTTING TO SHOW");
					text.setTypeface(tf);
					text.setTextColor(Color.WHITE);
					Toast finish = new Toast(context);
					finish.setView(gridvieww);
					finish.setGravity(Gravity.BOTTOM, 0, 0);
					finish.setDuration(1000);
					finish.show();
				}
				else if(p.repname.startsWith("0,"))
				{
					Context context = getApplicationContext();
					LayoutInflater layoutInflater = getLayoutInflater();
					View gridvieww = layoutInflater.inflate(R.layout.fillallfield, null);// Access view elements
					TextView text = (TextView) gridvieww.findViewById(R.id.textView1);
					text.setText("NO PLOTTING TO SHOW");
					text.setTypeface(tf);
					text.setTextColor(Color.WHITE);
					Toast finish = new Toast(context);
					finish.setView(gridvieww);
					finish.setGravity(Gravity.BOTTOM, 0, 0);
					finish.setDuration(1000);
					finish.show();
				}
				else if(p.repname.endsWith(",0"))
				{
					Context context = getApplicationContext();
					LayoutInflater layoutInflater = getLayoutInflater();
					View gridvieww = layoutInflater.inflate(R.layout.fillallfield, null);// Access view elements
					TextView text = (TextView) gridvieww.findViewById(R.id.textView1);
					text.setText("NO PLOTTING TO SHOW");
					text.setTypeface(tf);
					text.setTextColor(Color.WHITE);
					Toast finish = new Toast(context);
					finish.setView(gridvieww);
					finish.setGravity(Gravity.BOTTOM, 0, 0);
					finish.setDuration(1000);
					finish.show();
				}
				else if(p.repname.startsWith("0.0,"))
				{
					Context context = getApplicationContext();
					LayoutInflater layoutInflater = getLayoutInflater();
					View gridvieww = layoutInflater.inflate(R.layout.fillallfield, null);// Access view elements
					TextView text = (TextView) gridvieww.findViewById(R.id.textView1);
					text.setText("NO PLOTTING TO SHOW");
					text.setTypeface(tf);
					text.setTextColor(Color.WHITE);
					Toast finish = new Toast(context);
					finish.setView(gridvieww);
					finish.setGravity(Gravity.BOTTOM, 0, 0);
					finish.setDuration(1000);
					finish.show();
				}
				else if(p.repname.endsWith(",0.0"))
				{
					Context context = getApplicationContext();
					LayoutInflater layoutInflater = getLayoutInflater();
					View gridvieww = layoutInflater.inflate(R.layout.fillallfield, null);// Access view elements
					TextView text = (TextView) gridvieww.findViewById(R.id.textView1);
					text.setText("NO PLOTTING TO SHOW");
					text.setTypeface(tf);
					text.setTextColor(Color.WHITE);
					Toast finish = new Toast(context);
					finish.setView(gridvieww);
					finish.setGravity(Gravity.BOTTOM, 0, 0);
					finish.setDuration(1000);
					finish.show();
				} 
				else if(p.repname.endsWith(",") || p.repname.contains(",,"))
				{
					Context context = getApplicationContext();
					LayoutInflater layoutInflater = getLayoutInflater();
					View gridvieww = layoutInflater.inflate(R.layout.fillallfield, null);// Access view elements
					TextView text = (TextView) gridvieww.findViewById(R.id.textView1);
					text.setText("NO PLOTTING TO SHOW");
					text.setTypeface(tf);
					text.setTextColor(Color.WHITE);
					Toast finish = new Toast(context);
					finish.setView(gridvieww);
					finish.setGravity(Gravity.BOTTOM, 0, 0);
					finish.setDuration(1000);
					finish.show();
				}
				else
				{
					// All four coordinates passed the earlier checks, so the split gives four
					// parts, which are stored under "dcreplatlong" for the two-point map.
					String data4[] = p.repname.split(",");
					SharedPreferences countryId = getApplicationContext().getSharedPreferences("dcreplatlong", 0);
			         SharedPreferences.Editor editorteam = countryId.edit();
			         editorteam.putString("doclat", data4[0]);
			         editorteam.putString("doclong", data4[1]);
			         editorteam.putString("replat", data4[2]);
			         editorteam.putString("replong", data4[3]);
			         editorteam.commit();
					 //open the doctor and rep location plotting
					Intent oppenonline = new Intent(viewfavorlistview.this,visitplotting.class);
					startActivity(oppenonline);
				}
			}
		});
		((TextView) view.findViewById(R.id.hospitalname)).setPaintFlags(((TextView) view.findViewById(R.id.hospitalname)).getPaintFlags()   |Paint.UNDERLINE_TEXT_FLAG);//TO SHOW UNDERLINE
		// The tick box's state lives in the product's box field, not in the view, so ticks survive
		// scrolling and view recycling.
		CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
		
			//CHECKBOX LISTNER STORES THE SELECTION IN THE PRODUCT
				
		cbBuy.setOnCheckedChangeListener(myCheckChangList);
		// The tag is set before setChecked because setChecked can fire the listener at once; with
		// the old tag of a recycled view, it would write this row's state onto another product.
		cbBuy.setTag(position);
		cbBuy.setChecked(p.box);
		
		return view;
	}

	/**
	 * One listener is shared by all rows, and it finds the row's product through the position
	 * stored in the view's tag.
	 */
	CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Only updates the model; the done button later reads the ticks through getBox.
			getProduct((Integer) buttonView.getTag()).box = isChecked;
		
		}
	};
	
	// товар по позиции
	managerdoctorapprovalProduct getProduct(int position) {
		return ((managerdoctorapprovalProduct) getItem(position));
	}

	// содержимое корзины
	ArrayList<managerdoctorapprovalProduct> getBox() {
		// Returns the ticked products in list order, or an empty list when none are ticked.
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
 * Dismisses any spinner still showing, so it is not left attached to a window that is being
 * destroyed.
 */
@Override
protected void onDestroy() {
	if (mProgressDialog != null && mProgressDialog.isShowing()) {
		mProgressDialog.dismiss();
	}
	super.onDestroy();
}

}
