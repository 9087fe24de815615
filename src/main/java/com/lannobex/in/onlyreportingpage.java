/*
 * Shows a doctor appointment list for the logged-in id and sends visit, delete and scheduling
 * updates to a server. Each resume starts approveddoctor, which builds a URL from the base string
 * in mystring plus values read from SharedPreferences, queues a Volley request, and fills parallel
 * String arrays that ShowAllContent turns into the products list behind doctorapprovalListAdapter.
 * The other AsyncTasks post to sibling endpoints and, on success, start approveddoctor again so
 * the list shows the server's new state. All tasks share one mProgressDialog: onPreExecute shows a
 * spinner and a Volley callback dismisses it. Row taps write ids into SharedPreferences before
 * starting the next screen.
 */
package com.lannobex.in;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.DatePicker;
import android.widget.ListView;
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
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class onlyreportingpage extends FragmentActivity {

/**
 * Backing list of the ListView; doctorapprovalListAdapter keeps this same object, so
 * approveddoctor clears and refills it on every load.
 */
ArrayList<doctorapprovalProduct> products = new ArrayList<doctorapprovalProduct>();
/**
 * Parallel arrays filled by approveddoctor: index i of each one holds a field of the i-th JSON
 * element, and all are allocated with length totallength1.
 */
String[] pname;
String[] pid;
/**
 * Holds dr_latitude and dr_longitude joined by a comma.
 */
String[] mobilear;
/**
 * Holds reportstatus of each appointment.
 */
String[] reportid;
/**
 * Holds attendancestatus of each appointment.
 */
String[] repnameby;
String[] locaddress;
/**
 * Filled with the same fixed text for every row, not with server data.
 */
String[] specalist;
/**
 * Holds wp_dc_id of each appointment.
 */
String[] doctorid;
TextView textView1;
doctorapprovalListAdapter boxAdapter;
ListView lvMain;
String mystring;
String fontPath = "fonts/Smoolthan Bold.otf";
/**
 * Loaded from fontPath in onResume before any task starts, since every toast and list row applies
 * it.
 */
Typeface tf;
Animation slideUp;
String finaldoctorid;
/**
 * Sent as wp_id by deletedoc and saved as reportdoctorid by the Report now button.
 */
String finalpincode;
/**
 * Shared by all four tasks; each onPreExecute replaces it with a new spinner, so a dismiss call
 * acts on whichever spinner was created last.
 */
ProgressDialog mProgressDialog;
String urlJsonArry1;
String jsonResponse;
String finalname;
/**
 * Filled by sectionretrieve: strings holds "pincode-doctor_name" labels and subs the doctor id at
 * the same index.
 */
String[] strings;
/**
 * "0" until a suggestion is picked in title, then that entry's "cur" id; insertrep sends it as
 * wp_dc_id.
 */
String districtid = "0";
String[] subs;
/**
 * Rows for the suggestion SimpleAdapter, each map holding a "txt" label and a "cur" id.
 */
List<HashMap<String, String>> aList;
CustomAutoCompleteTextView title;
int mLastFirstVisibleItem = 0;
boolean mIsScrollingUp;
int chemistena=0;
/**
 * Number of doctors returned by sectionretrieve.
 */
int totallength = 0;
/**
 * Number of appointments returned by approveddoctor; ShowAllContent loops up to it.
 */
int totallength1;
Dialog mapdialog;
Double latitude;
Double longitude;
String[] hospitalname;
/**
 * deletepoi 0 marks a visit and 1 deletes; it picks deletedoc's endpoint, parameters and toast
 * text.
 */
int io=0;int deletepoi=0;String finalvisitedid;
///////////////////////////new date//////////////////////////////////////
private Calendar cal;
private int year;
private int month;
private int day;
//////////////////////////////////////////////////////////////////////////
	private DatePickerDialog.OnDateSetListener datePickerListener 
              = new DatePickerDialog.OnDateSetListener() {

		// when dialog box is closed, below method will be called.
		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
// Runs when a date is confirmed in the picker; it only shows the custom toast, and the selected
// year, month and day arguments are not read.
Context context=getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View alertLayout = inflater.inflate(R.layout.fillallfield,
					null);
			// A toast built from the fillallfield layout can carry the custom font and white text,
			// which a plain text toast cannot.
			TextView textView1 = (TextView)alertLayout.findViewById(R.id.textView1);
			textView1.setText("APPOINTMENT HAS BEEN POSPONDED...");
			textView1.setTypeface(tf);
			textView1.setTextSize(14);	
			textView1.setTextColor(Color.WHITE);
		Toast toast = new Toast(context);
		toast.setView(alertLayout);
		toast.setGravity(Gravity.BOTTOM, 00,00);
		toast.setDuration(1000);
		toast.show();
		}
	};	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android throws when the
		// feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.reportingpage);
        // Base URL prefix; every endpoint in this class is this string plus a php file name, and
        // it is set here so it exists before onResume starts a request.
        mystring=this.getResources().getString(R.string.linkfo);        		
	}
	@Override
    protected Dialog onCreateDialog(int id) {
        // The id is ignored; the picker opens on year, month and day from onResume, where month is
        // Calendar's zero-based value, which DatePickerDialog also expects.
        return new DatePickerDialog(this, datePickerListener, 
                               year, month,day);
}	
	// when activity is resumed, it will be called
	@Override
	protected void onResume() {
		super.onResume();
		///////////////starting date////////////////////////////
				cal = Calendar.getInstance();
				day = cal.get(Calendar.DAY_OF_MONTH);
				month = cal.get(Calendar.MONTH);
				year = cal.get(Calendar.YEAR);
///////////////////////////////////////////////////////////
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		SharedPreferences pref = getApplicationContext().getSharedPreferences("repidtopass",Context.MODE_PRIVATE);
	       String fina = pref.getString("date", "0");
	        HashMap<String, String> map = new HashMap<String, String>();
	        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");
	        Date now = new Date();
	        String strDate = sdfDate.format(now);
	        if(strDate.equals(fina))
	        {
	        }
	        else
	        {
	        }
		textView1 = (TextView)findViewById(R.id.textView1);
		lvMain = (ListView) findViewById(R.id.lvMain);
		slideUp = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_up);
		textView1.setTypeface(tf);
		// Runs on every resume, including the return from screens the rows open, so visit and
		// report status is fetched again.
		new approveddoctor().execute("");
	}

	@Override
	protected void onDestroy() {
		// A dialog still showing when its activity is destroyed leaks its window, so the spinner
		// is closed first.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Shows a spinner, then posts a visit or delete for the appointment in finalpincode and
	 * refreshes the list on reply.
	 */
	class deletedoc extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(onlyreportingpage.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		@Override
		protected String doInBackground(String... params) {
				updateww();
			return null;
		}
		// marks the appointment as visited, or deletes it when deletepoi is set
		private void updateww() {
			String updatelink;
			if(deletepoi==0)
			{
				updatelink=mystring+"appointmwetupdatedoctor.php";
			}
			else
			{
				updatelink=mystring+"appointmentdeletedoctor.php";
			}
			// The body comes from getParams below; any successful reply, whatever its text, leads
			// to ShowAllContent.
			StringRequest postRequest = new StringRequest(Request.Method.POST,updatelink,new Response.Listener<String>() 
	        {
	            @Override
	            public void onResponse(String response) 
	            {
	            	ShowAllContent();    
	            }
	        },new Response.ErrorListener() 
	        {
	            @Override
	            public void onErrorResponse(VolleyError error) 
	            {
	            	if(deletepoi==0)
	            	{
					Context context=getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View alertLayout = inflater.inflate(R.layout.fillallfield,
							null);
					TextView textView1 = (TextView)alertLayout.findViewById(R.id.textView1);
					textView1.setText("Problem with internet..."+finalpincode);
					textView1.setTypeface(tf);	
					textView1.setTextColor(Color.WHITE);
				Toast toast = new Toast(context);
				toast.setView(alertLayout);
				toast.setGravity(Gravity.BOTTOM, 00,00);
				toast.setDuration(1000);
				toast.show();
				mProgressDialog.dismiss();
	            	}
	            }
	        }) 
	        {
	          @Override
	          protected Map<String, String> getParams() 
	             { 
	               Map<String, String>  params = new HashMap<String, String>();  
	               // Both paths send the appointment id as wp_id; the visit path adds coordinates,
	               // and concatenating with "" turns a null Double into the text "null".
	               if(deletepoi==0)
	               {
	               params.put("wp_id",finalpincode);
	               params.put("latitude",""+latitude);
	               params.put("longitude",""+longitude);
	               }
	               else
	               {
	               params.put("wp_id",finalpincode);
	               }
	               return params;  
	             }  
	          };             
	        AppController.getInstance().addToRequestQueue(postRequest);
		}
		private void ShowAllContent() {
			// Closes the spinner created by this task's onPreExecute before the toast chosen by
			// deletepoi.
			mProgressDialog.dismiss();
Context context=getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
				View alertLayout = inflater.inflate(R.layout.fillallfield,
					null);
			TextView textView1 = (TextView)alertLayout.findViewById(R.id.textView1);
			if(deletepoi==1)
			{
				textView1.setText("Doctor deleted successfully...");
			}
			else
			{
				textView1.setText("Doctor visited successfully...");
			}
					textView1.setTypeface(tf);	
				textView1.setTextColor(Color.WHITE);
			Toast toast = new Toast(context);
			toast.setView(alertLayout);
			toast.setGravity(Gravity.BOTTOM, 00,00);
			toast.setDuration(1000);
			toast.show();
			// This has to run after the dismiss at the top of this method. execute() runs
			// onPreExecute at once, and that replaces mProgressDialog with a new dialog. A later
			// dismiss would close the new spinner while its load is still running.
			new approveddoctor().execute("");
			// Only a visit, not a delete, is followed by the offer to write the report now.
			if(deletepoi!=1)
			{
				// ask whether to report the visit now or later
				final Dialog viewdialog1 = new Dialog(onlyreportingpage.this);
				viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
				viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				viewdialog1.setContentView(R.layout.confirmationbox);
				// Back and outside taps are both disabled, so the dialog closes only through one
				// of its two buttons.
				viewdialog1.setCancelable(false);
				viewdialog1.setCanceledOnTouchOutside(false);
				TextView heading = (TextView)viewdialog1.findViewById(R.id.heading);
				heading.setTypeface(tf);
				TextView confirmtitle = (TextView)viewdialog1.findViewById(R.id.title);
				confirmtitle.setText("");
				Button ok = (Button)viewdialog1.findViewById(R.id.ok);
				Button close = (Button)viewdialog1.findViewById(R.id.close);
				ok.setTypeface(tf);
				close.setTypeface(tf);
				confirmtitle.setTypeface(tf);
				confirmtitle.setText("Appointment has been seen successfully.Want to report now or later?");
				ok.setText("Report now");
				close.setText("Report later");
				ok.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// commit() writes before startActivity, so reportfornowclass can read the
						// name and id from reportnowdetails.
						SharedPreferences.Editor ee = getApplicationContext().getSharedPreferences("reportnowdetails", Context.MODE_PRIVATE).edit();
						ee.putString("reportdoctorname",""+finalname);
						ee.putString("reportdoctorid",""+finalpincode);
						ee.commit();
						Intent intent = new Intent(onlyreportingpage.this,reportfornowclass.class);
					       startActivity(intent); 
						viewdialog1.dismiss();
					}
				});
				close.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						viewdialog1.dismiss();
					}
				});
				viewdialog1.show();
			}
		}
	}

	/**
	 * Loads the doctor list for the logged-in id and attaches it as suggestions to title, so
	 * picking one sets districtid for insertrep.
	 */
	class sectionretrieve extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(onlyreportingpage.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();	
		}
		@Override
		protected String doInBackground(String... params) {
			SharedPreferences ss = getApplicationContext().getSharedPreferences("logcheck",Context.MODE_PRIVATE);
			// pid is the id stored in logcheck, or "0" when none is stored.
			String doctorlisturl = mystring+"appointmentlistofdoctors.php?pid="+ss.getString("id","0");
			  try {
					 JsonArrayRequest req = new JsonArrayRequest(doctorlisturl,new Response.Listener<JSONArray>() 
					 {
				        @Override
				        public void onResponse(JSONArray response) {
				        	try {
				    			jsonResponse = "";
				     			totallength = response.length();
				     			strings=new String[totallength];
				     			subs=new String[totallength];
				     			aList = new ArrayList<HashMap<String,String>>();
				     			for (int i = 0; i < response.length(); i++) {
				     				JSONObject person = (JSONObject) response.get(i);
				     				String docid = person.getString("id");
				     				// A pincode 110001 and doctor_name ABC give the label
				     				// "110001-ABC"; the doctor id goes to subs at the same index
				     				// and to the map's "cur" key.
				     				String pinandname = person.getString("pincode")+"-"+person.getString("doctor_name");
				     				strings[i]=pinandname;
				     				subs[i]=docid;
				     				HashMap<String, String> hm = new HashMap<String,String>();
				     				hm.put("txt", strings[i]);
				     				hm.put("cur", subs[i]);
				     				aList.add(hm);
				     		}
				     // With no doctors only the toast and dismiss run; ShowAllContent is skipped,
				     // so title keeps whatever adapter it had.
				     if(totallength==0)
				     {
				    	 Context context=getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View alertLayout = inflater.inflate(R.layout.fillallfield,
								null);
							TextView textView1 = (TextView)alertLayout.findViewById(R.id.textView1);
							textView1.setText("No doctor has been found...");
							textView1.setTypeface(tf);
							textView1.setTextColor(Color.WHITE);
						Toast toast = new Toast(context);
						toast.setView(alertLayout);
						toast.setGravity(Gravity.BOTTOM, 00,00);
						toast.setDuration(1000);
						toast.show();
				    	 mProgressDialog.dismiss();
				     }
				     else
				     {
				    	 // chemistena becomes 1 once at least one doctor is loaded.
				    	 chemistena=1;
	        	    	 ShowAllContent();
				     }
				        } catch (JSONException e) {
							// A missing key or non-object element closes the screen after the
							// toast, as a network error does below.
							Context context=getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View alertLayout = inflater.inflate(R.layout.fillallfield,
									null);
							TextView textView1 = (TextView)alertLayout.findViewById(R.id.textView1);
							textView1.setText("Problem with internet...");
							textView1.setTypeface(tf);	
							textView1.setTextColor(Color.WHITE);
						Toast toast = new Toast(context);
						toast.setView(alertLayout);
						toast.setGravity(Gravity.BOTTOM, 00,00);
						toast.setDuration(1000);
						toast.show();
							mProgressDialog.dismiss();
							onlyreportingpage.this.finish();
				        }
				    }
				}, new Response.ErrorListener() {
			        @Override
			        public void onErrorResponse(VolleyError error) {
						Context context=getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View alertLayout = inflater.inflate(R.layout.fillallfield,
								null);
						TextView textView1 = (TextView)alertLayout.findViewById(R.id.textView1);
						textView1.setText("Problem with internet...");
						textView1.setTypeface(tf);	
						textView1.setTextColor(Color.WHITE);
					Toast toast = new Toast(context);
					toast.setView(alertLayout);
					toast.setGravity(Gravity.BOTTOM, 00,00);
					toast.setDuration(1000);
					toast.show();
						mProgressDialog.dismiss();
						onlyreportingpage.this.finish();
			        }
			    });
			  AppController.getInstance().addToRequestQueue(req);
			    } catch (Exception e) {
			    	// Errors thrown while building or queuing the request are only printed; the
			    	// spinner is not closed on this path.
			    	System.out.println("Exception : " + e.getMessage());
			    }
			return null;
		}
		private void ShowAllContent() {
			// Closes the spinner from this task's onPreExecute, then attaches the suggestions.
			mProgressDialog.dismiss();
Context context=getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
				View alertLayout = inflater.inflate(R.layout.fillallfield,
					null);
			TextView textView1 = (TextView)alertLayout.findViewById(R.id.textView1);
				textView1.setText("Just type to search doctor...");
					textView1.setTypeface(tf);	
				textView1.setTextColor(Color.WHITE);
			Toast toast = new Toast(context);
			toast.setView(alertLayout);
			toast.setGravity(Gravity.BOTTOM, 00,00);
			toast.setDuration(1000);
			toast.show();
			String[] from = { "txt" };
			int[] to = { R.id.txt };
			// SimpleAdapter copies each map's "txt" value into R.id.txt of a chemisttype row;
			// "cur" is not shown but stays in the map.
			SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.chemisttype, from, to);
			AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
					// getItem returns the HashMap from aList at that position, so "cur" is the id
					// the parser stored for that label.
					HashMap<String, String> hm = (HashMap<String, String>) arg0.getAdapter().getItem(position);
					districtid = "" + hm.get("cur");
				}
			};
			title.setOnItemClickListener(itemClickListener);
			title.setAdapter(adapter);
		}
	}
	
	/**
	 * Posts a new appointment for districtid on the saved planner date, then reloads the list.
	 */
	class insertrep extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(onlyreportingpage.this);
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
		private void update() {					
			String insertlab=mystring+"appointmentinsertfordoctor.php";
        	SharedPreferences sec = getApplicationContext().getSharedPreferences("logcheck",Context.MODE_PRIVATE);
			StringRequest postRequest = new StringRequest(Request.Method.POST,insertlab,new Response.Listener<String>() 
	        {
	            @Override
	            public void onResponse(String response) 
	            {
	            	ShowAllContent();    
	            }
	        },new Response.ErrorListener() 
	        {
	            @Override
	            public void onErrorResponse(VolleyError error) 
	            {
					Context context=getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View alertLayout = inflater.inflate(R.layout.fillallfield,
							null);
					TextView textView1 = (TextView)alertLayout.findViewById(R.id.textView1);
					textView1.setText("Problem with internet...");
					textView1.setTypeface(tf);	
					textView1.setTextColor(Color.WHITE);
				Toast toast = new Toast(context);
				toast.setView(alertLayout);
				toast.setGravity(Gravity.BOTTOM, 00,00);
				toast.setDuration(1000);
				toast.show();
				mProgressDialog.dismiss();
	            }
	        }) 
	        {
	          @Override
	          protected Map<String, String> getParams() 
	             { 
	        	  // Read inside getParams, so the values current when Volley builds the body are
	        	  // sent.
	        	  SharedPreferences pref = getApplicationContext().getSharedPreferences("repidtopass",Context.MODE_PRIVATE);
	    	       String fina = pref.getString("date", "0");
	               Map<String, String>  params = new HashMap<String, String>();  
		        	// Checking for same date
		    	    SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");
		    	    Date now = new Date();
		    	    String strDate = sdfDate.format(now);
		    	    // UP is "U" when the saved date equals today's yyyy-MM-dd string and "P"
		    	    // otherwise, including when nothing is saved and "0" is read.
		    	    if(strDate.equals(fina)){
		    	        params.put("UP", "U");
		    	    }
		    	    else{
		    	        params.put("UP", "P");
		    	    }
		    	    // The saved date string is sent as-is, "0" included.
		    	    params.put("wp_date", fina);
	               params.put("wp_pin_id","");
	               params.put("wp_dc","D");
	               // Still "0" unless a suggestion was picked in title.
	               params.put("wp_dc_id",districtid);
	        		SharedPreferences sco = getApplicationContext().getSharedPreferences("logcheck",Context.MODE_PRIVATE);
	               params.put("wp_rep_id",sco.getString("id","0"));
	               return params;  
	             }  
	          };             
	        AppController.getInstance().addToRequestQueue(postRequest);
		}
		private void ShowAllContent() {
			// Closes this task's spinner before the reload below creates its own.
			mProgressDialog.dismiss();
Context context=getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
				View alertLayout = inflater.inflate(R.layout.fillallfield,
					null);
			TextView textView1 = (TextView)alertLayout.findViewById(R.id.textView1);
				textView1.setText("Appointment scheduled successfully...");
					textView1.setTypeface(tf);	
				textView1.setTextColor(Color.WHITE);
			Toast toast = new Toast(context);
			toast.setView(alertLayout);
			toast.setGravity(Gravity.BOTTOM, 00,00);
			toast.setDuration(1000);
			toast.show();
			// Reloads so the new appointment shows in the list.
			new approveddoctor().execute("");
		}
	}	

	/**
	 * Fetches the appointments for the planner date and rebuilds the list; started from onResume
	 * and after every successful update.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A spinner from an earlier task may still be showing; closing it before the field is
			// replaced keeps it from staying on screen with no reference left to dismiss it.
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			mProgressDialog = new ProgressDialog(onlyreportingpage.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();	
		}
		@Override
		protected String doInBackground(String... params) {
			SharedPreferences dash = getApplicationContext().getSharedPreferences("callplannerdate",Context.MODE_PRIVATE);
			SharedPreferences ss = getApplicationContext().getSharedPreferences("logcheck",Context.MODE_PRIVATE);
			String date = dash.getString("date","0");
			String repid=ss.getString("id","0");
			// date comes from callplannerdate and repid from logcheck, each "0" when missing.
			urlJsonArry1 = mystring+"callplanerrviewvisit.php?date="+date+"&repid="+repid;
			  try {
					 JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,new Response.Listener<JSONArray>() 
					 {
				        @Override
				        public void onResponse(JSONArray response) {
				        	try {
				    			jsonResponse = "";
				     			// All arrays are reallocated to the response length on each load,
				     			// so ShowAllContent can index them up to totallength1.
				     			totallength1 = response.length();
				     			reportid=new String[totallength1];
				     			doctorid=new String[totallength1];
				     			pid =new String[totallength1];
				     			pname =new String[totallength1];
				     			hospitalname=new String[totallength1];
				     			repnameby=new String[totallength1];
				     			mobilear=new String[totallength1];
				     			locaddress=new String[totallength1];
				     			specalist=new String[totallength1];
				     			// Parsing json
				     			for (int i = 0; i < response.length(); i++) {
				     				JSONObject person = (JSONObject) response.get(i);
				     				String productid = person.getString("wp_id");
				     				String docid = person.getString("wp_dc_id");
				     				String name = person.getString("doctor_name");
				     				String hos = person.getString("doc_hospital_clinic_name");
				     				// dr_latitude 12.97 and dr_longitude 77.59 give "12.97,77.59";
				     				// empty coordinates give just ",".
				     				String latandlong=person.getString("dr_latitude")+","+person.getString("dr_longitude");
				     				String reportnow = person.getString("reportstatus");
				     				String visitstatus = person.getString("attendancestatus");
				     				String address = person.getString("doctor_addrs");
				     				doctorid[i] =docid;
				     				pname[i] = name;
				     				pid[i]=productid;
				     				hospitalname[i]=hos;
				     				repnameby[i]=visitstatus;
				     				reportid[i]=reportnow;
				     				locaddress[i]=address;
				     				mobilear[i]=latandlong;
				     				// Every row gets this same text; it is not read from the
				     				// response.
				     				specalist[i]="SPECIALIST: HEART SPECIALIST\n QUALIFICATION:MBBS";
				     		}
				     // An empty plan still calls ShowAllContent so earlier rows are cleared; its
				     // second dismiss does nothing once the spinner is closed.
				     if(totallength1==0)
				     {
				    	 Context context=getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View alertLayout = inflater.inflate(R.layout.fillallfield,
								null);
							TextView textView1 = (TextView)alertLayout.findViewById(R.id.textView1);
							textView1.setText("No doctor has been found...");
							textView1.setTypeface(tf);
							textView1.setTextColor(Color.WHITE);
						Toast toast = new Toast(context);
						toast.setView(alertLayout);
						toast.setGravity(Gravity.BOTTOM, 00,00);
						toast.setDuration(1000);
						toast.show();
				    	 mProgressDialog.dismiss();
 	        	    	 ShowAllContent();
				     }
				     else
				     {
	        	    	 ShowAllContent();
				     }
				        } catch (JSONException e) {
							// On a parse error ShowAllContent is not called, so products and the
							// adapter keep the previous rows.
							Context context=getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View alertLayout = inflater.inflate(R.layout.fillallfield,
									null);
							TextView textView1 = (TextView)alertLayout.findViewById(R.id.textView1);
							textView1.setText("Problem with internet...");
							textView1.setTypeface(tf);	
							textView1.setTextColor(Color.WHITE);
						Toast toast = new Toast(context);
						toast.setView(alertLayout);
						toast.setGravity(Gravity.BOTTOM, 00,00);
						toast.setDuration(1000);
						toast.show();
							mProgressDialog.dismiss();				        	
				        }
				    }
				}, new Response.ErrorListener() {
			        @Override
			        public void onErrorResponse(VolleyError error) {
						Context context=getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View alertLayout = inflater.inflate(R.layout.fillallfield,
								null);
						TextView textView1 = (TextView)alertLayout.findViewById(R.id.textView1);
						textView1.setText("Problem with internet...");
						textView1.setTypeface(tf);	
						textView1.setTextColor(Color.WHITE);
					Toast toast = new Toast(context);
					toast.setView(alertLayout);
					toast.setGravity(Gravity.BOTTOM, 00,00);
					toast.setDuration(1000);
					toast.show();
						mProgressDialog.dismiss();				        	
			        }
			    });
			  AppController.getInstance().addToRequestQueue(req);
			    } catch (Exception e) {
			    	System.out.println("Exception : " + e.getMessage());
			    }
			return null;
		}
		/**
		 * Called from the success callback once the arrays hold totallength1 entries.
		 */
		private void ShowAllContent() 
		{
			if(totallength1!=0)
			{
		         SharedPreferences pref = getApplicationContext().getSharedPreferences("repidtopass",Context.MODE_PRIVATE);
		         String fina = pref.getString("date", "0");
		         HashMap<String,String> map = new HashMap<String, String>();
		         SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");
		         Date now = new Date();
		         String strDate = sdfDate.format(now);
		         if(strDate.equals(fina)){
				}
				else{
				}				
			}
				// Closes the spinner from this task's onPreExecute.
				mProgressDialog.dismiss();
				// Clearing the shared list first means a reload with zero rows empties the
				// ListView.
				products.clear();
				// Add products for listview
				for (int i = 0; i < totallength1; i++) {
					products.add(new doctorapprovalProduct(pname[i],pid[i],hospitalname[i],mobilear[i],reportid[i],repnameby[i],locaddress[i],specalist[i],doctorid[i], R.drawable.ic_launcher, false));
				}
				boxAdapter = new doctorapprovalListAdapter(onlyreportingpage.this, products);
				boxAdapter.notifyDataSetChanged();
				// A new adapter is set on each load, so the ListView rebinds every row from
				// products.
				lvMain.setAdapter(boxAdapter);
		}
	}	
	


/**
 * Binds each doctorapprovalProduct to a reportingpageadapter row and wires the row's text buttons;
 * as an inner class it uses the activity's tf, preferences and startActivity.
 */
public class doctorapprovalListAdapter extends BaseAdapter {
	
	Context ctx;
	LayoutInflater lInflater;
	ArrayList<doctorapprovalProduct> objects;

	/**
	 * Keeps the passed list itself, so it sees what approveddoctor writes into products.
	 */
	doctorapprovalListAdapter(Context context, ArrayList<doctorapprovalProduct> products) {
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
		// Row id is just the position; items carry no stable id.
		return position;
	}

	// пункт списка
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// используем созданные, но не используемые view
		View view = convertView;
		// convertView is a recycled row or null; a new row is inflated only when none is offered,
		// with attachToRoot false because ListView adds the view itself.
		if (view == null) {
			view = lInflater.inflate(R.layout.reportingpageadapter, parent, false);
		}	
		doctorapprovalProduct p = getProduct(position);
		// заполняем View в пункте списка данными
		CheckBox  checkbox     = (CheckBox) view.findViewById(R.id.cbBox);
		((TextView) view.findViewById(R.id.tvDescr)).setText("DR:"+p.name);
		((TextView) view.findViewById(R.id.tvPrice)).setText(""+p.price+"");
		((TextView) view.findViewById(R.id.hospitalname)).setText("Hos name-"+p.hname);
		((TextView) view.findViewById(R.id.mobilenoo)).setText(""+p.mobileno);
		((TextView) view.findViewById(R.id.reportpending)).setTypeface(tf);
		((TextView) view.findViewById(R.id.specilist)).setText(""+p.specialist);
		((TextView) view.findViewById(R.id.docaddress)).setText("ADDRESS:"+p.docaddress);
		// Recycled rows keep the last row's look, so both branches set repname's background and
		// text and reportpending's visibility. repname "1" means visited; a visited row with
		// reportid "0" shows the Report pending link.
		if(p.repname.equals("1"))
		{
			((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
			((TextView) view.findViewById(R.id.repname)).setText("Visited");
			if(p.reportid.equals("0"))
			{
				((TextView) view.findViewById(R.id.reportpending)).setVisibility(View.VISIBLE);
				((TextView) view.findViewById(R.id.reportpending)).setText("Report pending...");
			}
			else
			{
				((TextView) view.findViewById(R.id.reportpending)).setText("Report completed");
				((TextView) view.findViewById(R.id.reportpending)).setVisibility(View.INVISIBLE);
			}
		}
		else
		{
			((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.redreport);
			((TextView) view.findViewById(R.id.repname)).setText("Not visited...");
			((TextView) view.findViewById(R.id.reportpending)).setVisibility(View.INVISIBLE);

		}
		((TextView) view.findViewById(R.id.reportpending)).setOnClickListener(new OnClickListener() {
			
			// position is final from this bind; getView sets fresh listeners every time, so a
			// recycled row acts on its current item.
			@Override
			public void onClick(View v) {
				doctorapprovalProduct p = getProduct(position);
				
				
				
				// commit() writes before startActivity, so reportfornowclass can read doctorid,
				// the name and p.price from reportnowdetails.
				SharedPreferences.Editor ee = getApplicationContext().getSharedPreferences("reportnowdetails", Context.MODE_PRIVATE).edit();
				ee.putString("doctorid",""+p.doctorid);
				ee.putString("reportdoctorname",""+p.name);
				ee.putString("reportdoctorid",""+p.price);
				ee.commit();

				Intent intent = new Intent(onlyreportingpage.this,reportfornowclass.class);
			       startActivity(intent); 
				
			}
		});
		((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
		((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
		((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
		((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
		((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
		((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
		((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
		((TextView) view.findViewById(R.id.drunavailable)).setTypeface(tf);
		((TextView) view.findViewById(R.id.repname)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Visited rows only get a toast; otherwise confmap receives the row's ids with
				// drunav "0" and cofirmationpfplace opens.
				doctorapprovalProduct p = getProduct(position);	
				if(p.repname.equals("1"))
				{
					Context context=getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View alertLayout = inflater.inflate(R.layout.fillallfield,
									null);
					TextView textView1 = (TextView)alertLayout.findViewById(R.id.textView1);

					textView1.setText("Already visited this call...");
					textView1.setTypeface(tf);
					textView1.setTextSize(14);	
					textView1.setTextColor(Color.WHITE);
					Toast toast = new Toast(context);
					toast.setView(alertLayout);
					toast.setGravity(Gravity.BOTTOM, 00,00);
					toast.setDuration(1000);
					toast.show();
				}
				else
				{
				SharedPreferences.Editor eee = getApplicationContext().getSharedPreferences("confmap", Context.MODE_PRIVATE).edit();
				eee.putString("finalid",""+p.price);
				eee.putString("finaldoctorid",""+p.doctorid);
				eee.putString("drunav","0");
				eee.commit();
				Intent intent = new Intent(onlyreportingpage.this,cofirmationpfplace.class);
				startActivity(intent); 
				}
				}
		});
		((TextView) view.findViewById(R.id.drunavailable)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same as the repname tap except drunav is written as "1"; that value is the only
				// difference in what the two buttons save.
				doctorapprovalProduct p = getProduct(position);	
				if(p.repname.equals("1"))
				{
					Context context=getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View alertLayout = inflater.inflate(R.layout.fillallfield,
									null);
					TextView textView1 = (TextView)alertLayout.findViewById(R.id.textView1);

					textView1.setText("Already visited this call...");
					textView1.setTypeface(tf);
					textView1.setTextSize(14);	
					textView1.setTextColor(Color.WHITE);
					Toast toast = new Toast(context);
					toast.setView(alertLayout);
					toast.setGravity(Gravity.BOTTOM, 00,00);
					toast.setDuration(1000);
					toast.show();
				}
				else
				{
				SharedPreferences.Editor eee = getApplicationContext().getSharedPreferences("confmap", Context.MODE_PRIVATE).edit();
				eee.putString("finalid",""+p.price);
				eee.putString("finaldoctorid",""+p.doctorid);
				eee.putString("drunav","1");
				eee.commit();
				Intent intent = new Intent(onlyreportingpage.this,cofirmationpfplace.class);
				startActivity(intent); 
				}
				}						
		});
		((TextView) view.findViewById(R.id.lastreport)).setTypeface(tf);
		((TextView) view.findViewById(R.id.lastreport)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			// Saves the doctor id and name to recentreport before opening
			// managerdoctorapprovalMainActivity.
			doctorapprovalProduct p = getProduct(position);	
			SharedPreferences.Editor e = getApplicationContext().getSharedPreferences("recentreport", Context.MODE_PRIVATE).edit();
			e.putString("recentdoctorid",""+p.doctorid);
			e.putString("recentdocname",""+p.name);
			e.commit();
			Intent intent = new Intent(onlyreportingpage.this,managerdoctorapprovalMainActivity.class);
		       startActivity(intent);  
			}
		});		
		((TextView) view.findViewById(R.id.drivingroute)).setTypeface(tf);
		((TextView) view.findViewById(R.id.drivingroute)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			doctorapprovalProduct p = getProduct(position);	
						
			// The length check runs first: "," (1 char) and "0,0" (3 chars) get the toast even
			// though "0,0" parses, while "12.97,77.59" (11 chars) passes on to hasRoute.
			if(p.mobileno.length()<11 || !hasRoute(p.mobileno))
			{
				Context context=getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				View alertLayout = inflater.inflate(R.layout.fillallfield,
								null);
				TextView textView1 = (TextView)alertLayout.findViewById(R.id.textView1);

				textView1.setText("Sorry no route for this doctor...");
				textView1.setTypeface(tf);	
				textView1.setTextColor(Color.WHITE);
				Toast toast = new Toast(context);
				toast.setView(alertLayout);
				toast.setGravity(Gravity.BOTTOM, 00,00);
				toast.setDuration(1000);
				toast.show();				
			}
			else
			{
				// mobileno holds "latitude,longitude"
				String[] partsofpayout = p.mobileno.split(",");
				// hasRoute already proved both parts parse, so indexes 0 and 1 exist here.
				String fifth1 = "" + partsofpayout[0];
				String fifth2 = "" + partsofpayout[1];
				 Double latitude = Double.parseDouble(""+fifth1);
			     Double longitude = Double.parseDouble(""+fifth2);
			    // %f prints six decimals and Locale.ENGLISH keeps a period as the decimal mark;
			    // 12.97 and 77.59 become daddr=12.970000,77.590000 followed by the label in
			    // parentheses.
			    String uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%f,%f (%s)", latitude, longitude,"Getting doctors location...");
			    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
			    // setClassName sends the intent straight to the Google Maps app instead of letting
			    // the system choose a handler.
			    intent.setClassName("com.google.android.apps.maps","com.google.android.maps.MapsActivity");
			    startActivity(intent);
			
			}
			}
		});	
		// The tag is set before setChecked, so if setChecked fires the shared listener on a
		// recycled row it writes p.box back into this row's product, not the one the view showed
		// before.
		checkbox.setOnCheckedChangeListener(myCheckChangList);
		checkbox.setTag(position);
		checkbox.setChecked(p.box);
		return view;
	}

	// товар по позиции
	doctorapprovalProduct getProduct(int position) {
		// Casts the item at position; the list only ever holds doctorapprovalProduct objects.
		return ((doctorapprovalProduct) getItem(position));
	}

	/**
	 * Limit -1 keeps trailing empty strings: "12.5," splits into "12.5" and "", and parsing ""
	 * throws NumberFormatException; text without a comma has one part, so parts[1] throws
	 * ArrayIndexOutOfBoundsException. Both are RuntimeExceptions and give false.
	 */
	private boolean hasRoute(String text) {
		String parts[] = text.split(",", -1);
		try {
			Double.parseDouble(parts[0]);
			Double.parseDouble(parts[1]);
			return true;
		} catch (RuntimeException e) {
			return false;
		}
	}

	// содержимое корзины
	ArrayList<doctorapprovalProduct> getBox() {
		// Collects the products whose box flag is set, in list order; the result is empty when
		// none is checked.
		ArrayList<doctorapprovalProduct> box = new ArrayList<doctorapprovalProduct>();
		for (doctorapprovalProduct p : objects) {
			// если в корзине
			if (p.box)
				box.add(p);
		}
		return box;
	}

	// обработчик для чекбоксов
	OnCheckedChangeListener myCheckChangList = new OnCheckedChangeListener() {
		// One listener serves every row's checkbox; it finds the product through the Integer tag
		// set in getView.
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// меняем данные товара (в корзине или нет)
			getProduct((Integer) buttonView.getTag()).box = isChecked;
		}
	};
}

	
}
