/*
 * Shows the calls planned for a representative on the date stored under callplannerdate, and lets
 * the user record a visit, mark a chemist unavailable, delete a call that has not been visited, or
 * open the report, history and route screens. Each network action is an AsyncTask whose
 * doInBackground only queues a Volley request on AppController's queue. Volley runs the callbacks
 * on the main thread; they dismiss the shared mProgressDialog, show a custom toast, and usually
 * start approveddoctor to reload the list. approveddoctor fills parallel arrays, and its
 * ShowAllContent turns them into doctorapprovalProduct rows for doctorapprovalListAdapter. Row
 * handlers hand the selected call to the requests and to other screens through SharedPreferences
 * files such as confmap, reportstore and reportnowdetails, so each handler must commit its values
 * before the task or activity that reads them starts.
 */
package com.lannobex.in;

import android.annotation.SuppressLint;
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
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

/**
 * Holds the state shared by the nested tasks and the list adapter: the typeface, the base URL, the
 * one progress dialog, and the arrays filled from the last schedule response.
 */
public class viewchemistschedule extends FragmentActivity{
	/**
	 * Base server URL read from the linkfo string resource in onCreate; every request URL and POST
	 * endpoint in this class is this prefix followed by a script name.
	 */
	String mystring;
	/**
	 * A single progress dialog slot shared by every task. Each task's onPreExecute puts a new
	 * dialog here, and the response or error callbacks dismiss whichever dialog the field holds at
	 * that moment.
	 */
	ProgressDialog mProgressDialog;
	boolean mIsScrollingUp;
	/**
	 * These arrays, together with pid, locaddress, specalist, pname, hospitalname, mobilearr,
	 * repnameby and reportid, run in parallel: approveddoctor sizes all of them to totallength1,
	 * so index i in each describes the same call. doctorid holds the wp_dc_id value.
	 */
	String[] doctorid;
	CustomAutoCompleteTextView title;
	String[] pid;
	String[] locaddress;
	   Typeface tf;
	   ListView lvMain;
	   /**
	    * Number of calls in the last schedule response. ShowAllContent loops up to this count, and
	    * it matches the array lengths because both come from the same response.length().
	    */
	   int totallength1;
	   String urlJsonArry1;
	   String[] specalist;
	   String[] pname;
	   String[] hospitalname;
	   String[] mobilear;
	   String[] repnameby;
	   String[] reportid;
	   TextView   textView1;
	   Dialog mapdialog;
	   Double latitude;
	     Double longitude;
	   /**
	    * Asset path of the font that onResume loads into tf; every label, toast and dialog on this
	    * screen is set to that typeface.
	    */
	   String fontPath = "fonts/Smoolthan Bold.otf";
	   String[] strings;
	   String dayyy;
	   String[] subs;
	   Spinner spinner;
	   Animation slideUp;
	   /**
	    * Backing list for doctorapprovalListAdapter. Each reload clears it and refills it in
	    * place, and the adapter holds a reference to this same list.
	    */
	   ArrayList<doctorapprovalProduct> products = new ArrayList<doctorapprovalProduct>();
	   doctorapprovalListAdapter boxAdapter;
	    String jsonResponse;
	    /**
	     * 0 for individual work and 1 once the joint radio button is tapped. The Done handlers
	     * read it to decide whether a manager must be taken from the spinner.
	     */
	    int joinwork=0;
	    List<HashMap<String, String>> aList;
	    /**
	     * Spinner labels for joint work. The Done handlers compare the selected label with these
	     * exact strings, and subss holds, at the same index, the number that ends up in
	     * selectmanagerid. These arrays and arr_images must keep the same length and order.
	     */
	    String[] stringss={"RAVI SHARMA(ASM)","ARJUN NAIR(ASM)","K.SURESH(ASM)","M.KIRAN(MD)","T.RAJESH(MD)"};
	    String[] subss={"8","9","10","11","12"};
	    /**
	     * One icon per spinner entry, matched to stringss by position inside MyAdapter.
	     */
	    int[] arr_images = {R.drawable.managerpgoto,R.drawable.managerpgoto,R.drawable.managerpgoto,R.drawable.managerpgoto,
	    		R.drawable.managerpgoto, 
	    	    };
	    /**
	     * Id of the doctor picked in the autocomplete list, copied from the cur key of the chosen
	     * row. insertrep sends it as wp_dc_id, and it stays at 0 until a suggestion is picked.
	     */
	    String districtid="0";
	    /**
	     * Manager number for joint work, or 0 for individual work. The Done handlers store it as a
	     * string in reportstore, and deletedoc sends it as jointworkby.
	     */
	    int selectmanagerid=0;
	    int mLastFirstVisibleItem=0;
	    
	  /**
	   * Set to 1 by sectionretrieve once the doctor list it receives is not empty.
	   */
	  int   chemistena=0;
	  /**
	   * Count of doctors in the last sectionretrieve response; it sizes strings and subs.
	   */
	  int totallength=0;
	  int io=0;
	  int deletepoi=0;
	  String finalname;
	  String finalpincode;
	  String finalvisitedid;
	  String finaldoctorid;

	    
	    
		/**
		 * Only the window setup and the URL prefix are handled here. Views are looked up and the
		 * list is loaded in onResume, so coming back from any screen opened from a row reloads the
		 * schedule.
		 */
		@Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	       
	        // Window features must be requested before setContentView, so removing the title bar
	        // and setting the fullscreen flags come first.
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        // Applies the slide-in animation pair to the transition into this activity.
	        overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
	        setContentView(R.layout.viewchemistschedule);
	        
	        mystring=getResources().getString(R.string.linkfo);
	        
	        

	}
	    
	  
	    /**
	     * Builds a date picker for any dialog id, starting on the year, month and day captured in
	     * onResume. The month is zero-based as returned by Calendar.MONTH, which is the form
	     * DatePickerDialog expects.
	     */
	    protected Dialog onCreateDialog(int id) {
		      return new DatePickerDialog(this, datePickerListener,            year, month,day);
		   }
		    /**
		     * Reacts to a picked date only by showing the postponed toast; this class does not
		     * store or send the chosen year, month or day.
		     */
		    private DatePickerDialog.OnDateSetListener datePickerListener 
		    =new DatePickerDialog.OnDateSetListener() {

		     @Override
		     public void onDateSet(DatePicker view, int selectedYear,
		       int selectedMonth, int selectedDay) {

		     Context context = getApplicationContext();
	   	   	 LayoutInflater inflater = getLayoutInflater();
	   	   	// Every toast in this class inflates the fillallfield layout and writes into its
	   	   	// textView1, then sets the size, white colour and tf font on that view.
	   	   	View layout = inflater.inflate(R.layout.fillallfield, null);
	   	   	TextView p = (TextView) layout.findViewById(R.id.textView1);
	   	   	p.setText("APPOINTMENT HAS BEEN POSPONDED...");
	   	   	p.setTypeface(tf);
	          p.setTextSize((float) 16);
	          p.setTextColor(Color.WHITE);
	   	   	Toast toast = new Toast(context);
	   	   	toast.setView(layout);
	   	   	toast.setGravity(Gravity.BOTTOM, 0, 0);
	   	   	toast.setDuration(1000); 
	   	   	toast.show();

		     }
		    };
		 
	   /**
	    * Today's date parts, refreshed on each onResume so the picker opens on the current day.
	    */
	   private int year, month, day;
	   private Calendar cal;
	  
	/**
	 * Dismisses a dialog still on screen so its window is not left attached to an activity that is
	 * being destroyed.
	 */
	@Override
	protected void onDestroy() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Captures today's date for the picker each time the screen returns to the foreground.
		cal=         Calendar.getInstance();
		        day=         cal.get(Calendar.DAY_OF_MONTH);
		month=         cal.get(Calendar.MONTH);
		year=         cal.get(Calendar.YEAR);
		
		 // The typeface must be loaded before any view, adapter row or toast uses tf, which is why
		 // this comes before the list load below.
		 tf = Typeface.createFromAsset(getAssets(), fontPath);
		 
		 SharedPreferences pr=getApplicationContext(). getSharedPreferences("repidtopass",0);
			String date=pr.getString("date", "0");
			 HashMap<String, String> map = new HashMap<String, String>();
	     	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			String currentdate = df.format(new Date());
				if(currentdate.equals(date)){
					 
				 }else{
					
				 }
		 
		
		 // Views are looked up on every resume, before approveddoctor runs, because that task's
		 // ShowAllContent sets the adapter on lvMain.
		 textView1=(TextView) findViewById(R.id.textView1);
		 lvMain = (ListView)findViewById(R.id.lvMain);
		 slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
		 textView1.setTypeface(tf);
		
		 
		
	   // Reloads the schedule on each resume, so changes made on screens opened from a row appear
	   // when the user returns.
	   new approveddoctor().execute("");//calling doctor details
	
	    
		
		   
		}
	/**
	 * Spinner adapter for the joint-work manager list. The objects array passed in sets the item
	 * count and what getSelectedItem returns. Each row's text, sub text and icon come from
	 * stringss, subss and arr_images at the same position, so those arrays must be at least as
	 * long as the objects array.
	 */
	public class MyAdapter extends ArrayAdapter<String> {
		  public MyAdapter(Context context, int textViewResourceId,
		   String[] objects) {
		   super(context, textViewResourceId, objects);
		  }

		  @Override
		  public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
		   // The closed spinner and the open drop-down both use the same custom row.
		   return getCustomView(position, cnvtView, prnt);
		  }
		  @Override
		  public View getView(int pos, View cnvtView, ViewGroup prnt) {
		   return getCustomView(pos, cnvtView, prnt);
		  }
		  public View getCustomView(int position, View convertView,
		    ViewGroup parent) {
		   // A new row is inflated on every call and convertView is not reused; the list holds
		   // five fixed entries.
		   LayoutInflater inflater = getLayoutInflater();
		   View mySpinner = inflater.inflate(R.layout.spinnearadapterrow, parent,
		     false);
		   
		   TextView main_text = (TextView) mySpinner .findViewById(R.id.company);
		   main_text.setText(stringss[position]);
		   TextView sub_text = (TextView) mySpinner .findViewById(R.id.sub);
		   sub_text.setText(subss[position]);
		   sub_text.setTypeface(tf);
		   main_text.setTypeface(tf);
		   
		  
		   
		   ImageView left_icon = (ImageView) mySpinner .findViewById(R.id.image);
		 left_icon.setImageResource(arr_images[position]);

		   return mySpinner;
		  }
		 }
	
	
	/**
	 * Deletes one scheduled call on the server. The confmap finalid that getParams reads must
	 * already be committed by the row's delete handler. On success the list is reloaded; on a
	 * network error only a toast is shown and the list stays as it was.
	 */
	class deletewpid extends AsyncTask<String, String, String> {
		 
		 @Override
		 protected void onPreExecute() {
		  super.onPreExecute();
		  mProgressDialog = new ProgressDialog(viewchemistschedule.this);
		  mProgressDialog.setMessage("Please wait.....");
		  mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		  mProgressDialog.setCancelable(false);
		  mProgressDialog.show();
		 }
		 
		 /**
		  * Only queues the request. Volley sends it on its own threads and delivers the listeners
		  * on the main thread, so this task ends at once and the progress dialog stays up until a
		  * callback dismisses it.
		  */
		 @Override
		 protected String doInBackground(String... params) {
			

					updateww();
		
		  return null;
		 }
		 private void updateww(){
		 
		  
		  String url;
		  // POST endpoint for removing a scheduled call; the body carries only wp_id.
		  url=mystring+"appointmentdeletedoctor.php";
		  StringRequest stringrequest=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

					      @Override
					      public void onResponse(String response) {
					    	  ShowAllContent();
					    	 
					    	
					      }
					 }, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								
								
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
						   		View layout = inflater.inflate(R.layout.fillallfield, null);
						   		TextView p = (TextView) layout.findViewById(R.id.textView1);
						   		p.setText("Problem with internet...");
						   		p.setTypeface(tf);
						       p.setTextSize((float) 16);
						       p.setTextColor(Color.WHITE);
						   		Toast toast = new Toast(context);
						   		toast.setView(layout);
						   		toast.setGravity(Gravity.BOTTOM, 0, 0);
						   		toast.setDuration(1000); 
						   		toast.show();
						   		
						   		mProgressDialog.dismiss();
								
								
								
							}
						}
				 ){
							@Override
					 protected Map<String, String> getParams() {
					        Map<String, String> params = new HashMap<String, String>();
					        SharedPreferences pr=getApplicationContext(). getSharedPreferences("confmap" , 0);
							// Falls back to the string 0 when no call id has been stored.
							String finalid=pr.getString("finalid", "0");
					        params.put("wp_id",finalid);
					        
					     
					       

					        
					        return params;
					    }
		 };
		  AppController.getInstance().addToRequestQueue(stringrequest);
		 }
		 
		 /**
		  * Runs on the main thread from the success listener. The response body is not inspected,
		  * so any successful HTTP reply is reported as a deletion.
		  */
		 private void ShowAllContent() {
			
			 mProgressDialog.dismiss();
			 Context context = getApplicationContext();
		   	 LayoutInflater inflater = getLayoutInflater();
		   	View layout = inflater.inflate(R.layout.fillallfield, null);
		   	TextView p = (TextView) layout.findViewById(R.id.textView1);
		   	p.setText("Chemist deleted successfully...");
		   	p.setTypeface(tf);
		      p.setTextSize((float) 16);
		      p.setTextColor(Color.WHITE);
		   	Toast toast = new Toast(context);
		   	toast.setView(layout);
		   	toast.setGravity(Gravity.BOTTOM, 0, 0);
		   	toast.setDuration(1000); 
		   	toast.show();
			 
			  // The reload starts a new approveddoctor task, whose onPreExecute replaces
			  // mProgressDialog with a fresh dialog.
			  new approveddoctor().execute("");
			  
			 }
	 
	
	}
	
	
	/**
	 * Records the outcome of a visit for the call stored in confmap. The same request serves both
	 * a completed visit (drunav 0) and a chemist-unavailable report (drunav 1). The row handler
	 * commits confmap and the Done handler commits reportstore before this task starts, and
	 * getParams depends on both.
	 */
	class deletedoc extends AsyncTask<String, String, String> {
		 
		 @Override
		 protected void onPreExecute() {
		  super.onPreExecute();
		  mProgressDialog = new ProgressDialog(viewchemistschedule.this);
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
		 private void updateww(){
		 
		  
		  String url;
		  // POST endpoint that records the attendance entry for the call; the success listener
		  // reloads the list.
		  url=mystring+"managerattendanceappointmentinsertfordoctor.php";
		  StringRequest stringrequest=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

					      @Override
					      public void onResponse(String response) {
					    	  ShowAllContent();
					    	 
					    	
					      }
					 }, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								
								
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
						   		View layout = inflater.inflate(R.layout.fillallfield, null);
						   		TextView p = (TextView) layout.findViewById(R.id.textView1);
						   		p.setText("Problem with internet...");
						   		p.setTypeface(tf);
						       p.setTextSize((float) 16);
						       p.setTextColor(Color.WHITE);
						   		Toast toast = new Toast(context);
						   		toast.setView(layout);
						   		toast.setGravity(Gravity.BOTTOM, 0, 0);
						   		toast.setDuration(1000); 
						   		toast.show();
						   		
						   		mProgressDialog.dismiss();
								
								
								
							}
						}
				 ){
							@Override
					 protected Map<String, String> getParams() {
					        Map<String, String> params = new HashMap<String, String>();
					        SharedPreferences pr=getApplicationContext(). getSharedPreferences("confmap" , 0);
							String finalid=pr.getString("finalid", "0");
					        params.put("wp_id",finalid);
					        
					        // Both coordinates are sent as the fixed string 0.
					        params.put("latitude","0");
					        params.put("longitude","0");
					        params.put("drunavailable",pr.getString("drunav", "0"));
					       
					        SharedPreferences pr1=getApplicationContext(). getSharedPreferences("reportstore",0);
							String report=pr1.getString("report", "0");
							String selectmanagerid=pr1.getString("selectmanagerid", "0");
					        
					        // The same typed text is sent as the reason, whether it was entered as
					        // visit feedback or as an unavailability reason.
					        params.put("drunavailablereason",report);
					        params.put("jointworkby",selectmanagerid);
					        
					        SharedPreferences pr12=getApplicationContext(). getSharedPreferences("logcheck",0);
							String repid=pr12.getString("storeid", "0");
					        params.put("managerattendanceid",repid);
					       

					        
					        return params;
					    }
		 };
		  AppController.getInstance().addToRequestQueue(stringrequest);
		 }
		 
		 /**
		  * The same success message is shown for both visit and unavailable requests. The list is
		  * then reloaded, so each row's status follows the attendancestatus the server now
		  * returns.
		  */
		 private void ShowAllContent() {
			
			 mProgressDialog.dismiss();
			 Context context = getApplicationContext();
		   	 LayoutInflater inflater = getLayoutInflater();
		   	View layout = inflater.inflate(R.layout.fillallfield, null);
		   	TextView p = (TextView) layout.findViewById(R.id.textView1);
		   	p.setText("Chemist visited successfully...");
		   	p.setTypeface(tf);
		      p.setTextSize((float) 16);
		      p.setTextColor(Color.WHITE);
		   	Toast toast = new Toast(context);
		   	toast.setView(layout);
		   	toast.setGravity(Gravity.BOTTOM, 0, 0);
		   	toast.setDuration(1000); 
		   	toast.show();
			 
			  new approveddoctor().execute("");
			  
			 }
	 
	
	}
	
	
	/**
	 * Loads the doctors the logged-in representative can schedule and binds them to the
	 * autocomplete field title. Each entry becomes a map with txt for display and cur for the id,
	 * so picking a suggestion sets districtid for insertrep.
	 */
	class sectionretrieve extends AsyncTask<String, String, String> {
		 
		 @Override
		 protected void onPreExecute() {
		  super.onPreExecute();
		  mProgressDialog = new ProgressDialog(viewchemistschedule.this);
		  mProgressDialog.setMessage("Please wait.....");
		  mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		  mProgressDialog.setCancelable(false);
		  mProgressDialog.show();
		 }
		 
		 @Override
		 protected String doInBackground(String... params) {
			 // The representative id comes from logcheck and defaults to the string 0.
			 SharedPreferences pr=getApplicationContext(). getSharedPreferences("logcheck", 0);
				String id=pr.getString("id", "0");
				
				  // The id is appended to the query string as it is, without URL encoding.
				  String str1=mystring+"appointmentlistofdoctors.php?pid="+id;
				  try{
				      
				      JsonArrayRequest req=new JsonArrayRequest(str1, new Response.Listener<JSONArray>() {

				          @Override
				          public void onResponse(JSONArray response) {
				              try {
				                  jsonResponse = "";
				              
				                  // strings, subs and aList are rebuilt from scratch, so entries
				                  // from an earlier response never survive a reload.
				                  totallength=response.length();
				                  strings=new String[totallength];
				                  subs=new String[totallength];
				                  
				                  aList= new ArrayList<HashMap<String, String>>();
				                  
				                  for (int i = 0; i < response.length(); i++) {

				                      JSONObject jsonObject = (JSONObject) response.get(i);

				                      String id = jsonObject.getString("id");
				                  
				                      // Display text is the pincode, a hyphen, then the name; for
				                      // example, pincode 12345 and name ABC give 12345-ABC.
				                      String district_id=jsonObject.getString("pincode")+"-"+jsonObject.getString("doctor_name");
				                
				                      strings[i]=district_id;
				                      
				                      subs[i]=id;
				                      
				                     
				                      HashMap<String, String> hm = new HashMap<String, String>();
				      				hm.put("txt",strings[    i] );
				      				hm.put("cur",subs[    i] );
				      				aList.add(hm);
				                      
				                  }  
				                  
				                  
				                  // An empty list only shows a toast and dismisses the progress
				                  // dialog; the autocomplete adapter is left as it was.
				                  if(totallength==0){
				                	 
				                	  Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
								   		View layout = inflater.inflate(R.layout.fillallfield, null);
								   		TextView p = (TextView) layout.findViewById(R.id.textView1);
								   		p.setText("No doctor has been found...");
								   		p.setTypeface(tf);
								       p.setTextSize((float) 16);
								       p.setTextColor(Color.WHITE);
								   		Toast toast = new Toast(context);
								   		toast.setView(layout);
								   		toast.setGravity(Gravity.BOTTOM, 0, 0);
								   		toast.setDuration(1000); 
								   		toast.show();
				                	  
				                	  mProgressDialog.dismiss();
				
				                  }else{
				                	  // A non-empty result sets the flag and binds the
				                	  // suggestions.
				                	  chemistena=1;
				                	  ShowAllContent();
				                  }
				                  

				              } catch (JSONException e) {
				            	  
				            	  // An entry that lacks a key makes getString throw and lands
				            	  // here. The user gets the internet toast and the activity closes
				            	  // with finish().
				            	  Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
								   		View layout = inflater.inflate(R.layout.fillallfield, null);
								   		TextView p = (TextView) layout.findViewById(R.id.textView1);
								   		p.setText("Problem with internet...");
								   		p.setTypeface(tf);
								       p.setTextSize((float) 16);
								       p.setTextColor(Color.WHITE);
								   		Toast toast = new Toast(context);
								   		toast.setView(layout);
								   		toast.setGravity(Gravity.BOTTOM, 0, 0);
								   		toast.setDuration(1000); 
								   		toast.show();
								   		
								   		mProgressDialog.dismiss();
								   		
								   		finish();
				              }
				          }
				      }, new Response.ErrorListener() {
				          @Override
				          public void onErrorResponse(VolleyError error) {
				        	  // A network failure also closes the activity after the toast.
				        	  Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
						   		View layout = inflater.inflate(R.layout.fillallfield, null);
						   		TextView p = (TextView) layout.findViewById(R.id.textView1);
						   		p.setText("Problem with internet...");
						   		p.setTypeface(tf);
						       p.setTextSize((float) 16);
						       p.setTextColor(Color.WHITE);
						   		Toast toast = new Toast(context);
						   		toast.setView(layout);
						   		toast.setGravity(Gravity.BOTTOM, 0, 0);
						   		toast.setDuration(1000); 
						   		toast.show();
						   		
						   		mProgressDialog.dismiss();
						   		
						   		finish();
				          }
				      }
				      
				      );
				      AppController.getInstance().addToRequestQueue(req);
				      
				  }catch (Exception e) {
				      // Exceptions thrown while building or queueing the request are only printed
				      // to standard output.
				      System.out.println("Exception : " + e.getMessage());
				  }
				 
		  return null;
		 }
		 /**
		  * Runs on the main thread once the response has items. It tells the user to type, then
		  * attaches the suggestion adapter and its click listener to title.
		  */
		 private void ShowAllContent() {
		  
			 mProgressDialog.dismiss();
			 Context context = getApplicationContext();
	   		 LayoutInflater inflater = getLayoutInflater();
	   		View layout = inflater.inflate(R.layout.fillallfield, null);
	   		TextView p = (TextView) layout.findViewById(R.id.textView1);
	   		p.setText("Just type to search doctor...");
	   		p.setTypeface(tf);
	       p.setTextSize((float) 16);
	       p.setTextColor(Color.WHITE);
	   		Toast toast = new Toast(context);
	   		toast.setView(layout);
	   		toast.setGravity(Gravity.BOTTOM, 0, 0);
	   		toast.setDuration(1000); 
	   		toast.show();
	   		
	   	
			 // Only the txt key is mapped, into R.id.txt of the chemisttype row; cur stays in the
			 // map for the click listener.
			 String[] from = { "txt" };
				int[] to = { R.id.txt};
		
		
				SimpleAdapter adapter= new SimpleAdapter(getBaseContext(), aList, R.layout.chemisttype, from , to );
			  
				OnItemClickListener listener=new OnItemClickListener() {

					public void onItemClick(AdapterView<?> adapter, View view, int position, long arg3) {
					
					// getItem returns the HashMap placed in aList, so the cast matches. The string
					// concatenation turns a missing cur into the text null.
					HashMap<String, String> hm=(HashMap<String, String>) adapter.getAdapter().getItem(position);
					districtid=""+hm.get("cur");
				    	
				    }
				};
				title.setOnItemClickListener(listener);
				title.setAdapter(adapter);
			  
		 }
	 
	
	}
	
	/**
	 * Schedules an appointment for the doctor last picked in the autocomplete field, on the date
	 * stored under repidtopass, then reloads the list.
	 */
	class insertrep extends AsyncTask<String, String, String> {
	
		 
		 @Override
		 protected void onPreExecute() {
		  super.onPreExecute();
		  mProgressDialog = new ProgressDialog(viewchemistschedule.this);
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
		 private void update(){
		 
		  
		  String url;
		  SharedPreferences pr=getApplicationContext(). getSharedPreferences("logcheck", 0);
	
		  // POST endpoint for creating the appointment; the body is built in getParams below.
		  url=mystring+"appointmentinsertfordoctor.php";
		  StringRequest stringrequest=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

					      @Override
					      public void onResponse(String response) {
					    	  ShowAllContent();
					    	 
					    	
					      }
					 }, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								
								
								Context context = getApplicationContext();
				   				 LayoutInflater inflater = getLayoutInflater();
				   				View layout = inflater.inflate(R.layout.fillallfield, null);
				   				TextView p = (TextView) layout.findViewById(R.id.textView1);
				   				p.setText("Problem with internet...");
				   				p.setTypeface(tf);
				   				p.setTextSize((float) 16);
				   				p.setTextColor(Color.WHITE);
				   				Toast toast = new Toast(context);
				   				toast.setView(layout);
				   				toast.setGravity(Gravity.BOTTOM, 0, 0);
				   				toast.setDuration(1000); 
				   				toast.show();
				   				
				   			
				   				mProgressDialog.dismiss();
								
								
								
							}
						}
				 ){
							@Override
					 protected Map<String, String> getParams() {
					        Map<String, String> params = new HashMap<String, String>();
					        // When the request is built, the stored date is compared with today's
					        // date in yyyy-MM-dd form: a match sends UP as U, anything else as P.
					        // A missing date reads as 0, never matches, and is sent as P with
					        // wp_date 0.
					        SharedPreferences pr=getApplicationContext(). getSharedPreferences("repidtopass",0);
					    
					        String date=pr.getString("date", "0");

					     	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
							String currentdate = df.format(new Date());
								if(currentdate.equals(date)){
									params.put("UP", "U");
								 }else{
									 params.put("UP", "P");
								 }
					        
					        params.put("wp_date",date);
					        SharedPreferences pr1=getApplicationContext(). getSharedPreferences("logcheck",0);
							String iddd=pr1.getString("id", "0");
					        // wp_pin_id is sent empty and wp_dc is the fixed D. wp_dc_id carries
					        // districtid, which is 0 if no suggestion was picked.
					        params.put("wp_pin_id","");
					        
					        params.put("wp_dc","D");
					        params.put("wp_dc_id",districtid);
					        params.put("wp_rep_id",iddd);
					       

					        
					        return params;
					    }
		 };
		  AppController.getInstance().addToRequestQueue(stringrequest);
		 }
		 
		 /**
		  * Clears the progress dialog, confirms the scheduling and reloads the schedule so the new
		  * call appears.
		  */
		 private void ShowAllContent() {
			
			 mProgressDialog.dismiss();
			 
			 Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
		   		View layout = inflater.inflate(R.layout.fillallfield, null);
		   		TextView p = (TextView) layout.findViewById(R.id.textView1);
		   		p.setText("Appointment scheduled successfully...");
		   		p.setTypeface(tf);
		       p.setTextSize((float) 16);
		       p.setTextColor(Color.WHITE);
		   		Toast toast = new Toast(context);
		   		toast.setView(layout);
		   		toast.setGravity(Gravity.BOTTOM, 0, 0);
		   		toast.setDuration(1000); 
		   		toast.show();
		   		
		   		new approveddoctor().execute("");
			 
			 
			 
			 
		  
			 }
	 
	
	}
	
	/**
	 * Loads the calls planned for the date in callplannerdate for the logged-in representative and
	 * rebuilds the list. Every other task that changes a call ends by starting this one.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
		 
		 @Override
		 protected void onPreExecute() {
		  super.onPreExecute();
		  // An earlier dialog may still be on screen, for example when onResume starts a reload
		  // while another task's dialog is up. It is dismissed before the field is overwritten,
		  // because afterwards nothing would hold a reference to it.
		  if (mProgressDialog != null && mProgressDialog.isShowing()) {
		  	mProgressDialog.dismiss();
		  }
		  mProgressDialog = new ProgressDialog(viewchemistschedule.this);
		  mProgressDialog.setMessage("Please wait.....");
		  mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		  mProgressDialog.setCancelable(false);
		  mProgressDialog.show();
		 }
		 
		 /**
		  * Reads the planner date and representative id, then only queues the request. Parsing and
		  * the list rebuild happen in the listener on the main thread.
		  */
		 @Override
		 protected String doInBackground(String... params) {
			 SharedPreferences pr=getApplicationContext(). getSharedPreferences("callplannerdate", 0);
				String date=pr.getString("date", "0");   
				
				SharedPreferences pr1=getApplicationContext(). getSharedPreferences("logcheck", 0);
				String  repid=pr1.getString("id", "0");   
				
				// Both values go into the query string without encoding; if a preference is
				// missing, 0 is sent in its place.
				urlJsonArry1 =mystring+"xylocallplannerchemistviewvisit.php?date="+date+"&repid="+repid;
				try{
				    
				    JsonArrayRequest req1=new JsonArrayRequest(urlJsonArry1, new Response.Listener<JSONArray>() {

				        @Override
				        public void onResponse(JSONArray response) {
				        	
				            try {
				                jsonResponse = "";
				                // All eight arrays are reallocated to the new length before the
				                // loop, which keeps them parallel with totallength1.
				                totallength1 =response.length();
				                reportid=new String[totallength1];
				              
				                doctorid=new String[totallength1];
				                pid=new String[totallength1];
				                pname=new String[totallength1];
				                hospitalname=new String[totallength1];
				                repnameby=new String[totallength1];
				                mobilear=new String[totallength1];
				                locaddress=new String[totallength1];
				                specalist=new String[totallength1];
				                
				               
				               
				                for (int i = 0; i < response.length(); i++) {

				                    JSONObject jo = (JSONObject) response.get(i);

				                 
				                    String id = jo.getString("wp_id");
				                    String doctorid1 = jo.getString("wp_dc_id");
				                    String   name;
				                    // A name shorter than two characters is shown as NO NAME;
				                    // otherwise the pincode is added in parentheses. So A shows NO
				                    // NAME, while AB with pincode 12345 shows AB(12345). getString
				                    // throws JSONException when a key is absent, which sends the
				                    // whole response to the catch below.
				                    if(jo.getString("doctor_name").length()<2){
				                     name="NO NAME";
				                    }else{
				                     name=jo.getString("doctor_name")+"("+jo.getString("doc_pincode")+")";
				                    }
				                   
				                    String   department;
				                    // Shop names follow the same two-character rule, without a
				                    // suffix.
				                    if(jo.getString("shop_name").length()<2){
				                       department="NO NAME";
				                      }else{
				                       department=jo.getString("shop_name");
				                      }
				                    // reportstatus and attendancestatus are kept as raw strings.
				                    // The adapter treats attendancestatus 1 as visited and
				                    // reportstatus 0 as report pending.
				                    String   reportstatus=jo.getString("reportstatus");
				                    String   repname=jo.getString("attendancestatus");
				                    String   docaddress=jo.getString("customer_address");
				                    // Two lines joined by a newline; specialist id 3 and
				                    // qualification X give Speciallist:3 on the first line and
				                    // Qualification:X on the second.
				                    String   speciality="Speciallist:"+jo.getString("doc_specilist_id")+"\nQualification:"+jo.getString("doc_qualification");
				                
				                    doctorid[i]=doctorid1;
				                
				                    pname[i] = name;
				                    pid[i] = id;
				                    hospitalname[i] = department;
				                    repnameby[i] = repname;
				                    reportid[i] = reportstatus;
				                    locaddress[i] = docaddress;
				                    // mobilear gets an empty string for each call; the driving
				                    // route handler treats any value shorter than 11 characters as
				                    // having no route.
				                    mobilear[i] = "";
				                    specalist[i]=speciality;
				                    
				                    
				                			 
				                    
				                }
				                // An empty response still runs ShowAllContent, so the products
				                // list is cleared and the old rows disappear.
				                if(totallength1==0){
				                  
				            		Context context = getApplicationContext();
					                LayoutInflater inflater = getLayoutInflater();
					                    View layout = inflater.inflate(R.layout.fillallfield, null);
					                    TextView p = (TextView) layout.findViewById(R.id.textView1);
					                    p.setText("No chemist has been found...");
					                    p.setTypeface(tf);
					                 p.setTextSize((float) 16);
					                 p.setTextColor(Color.WHITE);
					                    Toast toast = new Toast(context);
					                    toast.setView(layout);
					                    toast.setGravity(Gravity.BOTTOM, 0, 0);
					                    toast.setDuration(1000); 
					                    toast.show();
					                    mProgressDialog.dismiss();
					                    ShowAllContent();
				            	
				                }else{
				                	
				                    
				                	ShowAllContent();
				            
				                }
				                
				            } catch (JSONException e) {
				               
				                // On a parse failure the arrays may be partly filled and
				                // totallength1 already holds the new length, but the list is not
				                // rebuilt, so the previous rows stay on screen.
				                Context context = getApplicationContext();
				   			  LayoutInflater inflater = getLayoutInflater();
				   				View layout = inflater.inflate(R.layout.fillallfield, null);
				   				TextView p = (TextView) layout.findViewById(R.id.textView1);
				   				p.setText("Problem with internet...");
				   				p.setTypeface(tf);
				   				 p.setTextSize((float) 16);
				   				 p.setTextColor(Color.WHITE);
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
				        	 // A network error keeps the current list and only dismisses the
				        	 // dialog after the toast; unlike sectionretrieve, the activity stays
				        	 // open.
				        	 Context context = getApplicationContext();
					            LayoutInflater inflater = getLayoutInflater();
					                View layout = inflater.inflate(R.layout.fillallfield, null);
					                TextView p = (TextView) layout.findViewById(R.id.textView1);
					                p.setText("Problem with internet...");
					                p.setTypeface(tf);
					                p.setTextColor(Color.WHITE);
					                Toast toast = new Toast(context);
					                toast.setView(layout);
					                toast.setGravity(Gravity.BOTTOM, 0, 0);
					                toast.setDuration(1000); 
					                toast.show();
					               
					                mProgressDialog.dismiss();
					                
					             
				        }
				    }
				    
				    );
				   
				   
				    AppController.getInstance().addToRequestQueue(req1);
				    
				}catch (Exception e) {
				    System.out.println("Exception : " + e.getMessage());
				}
				   
				   
				   
		
		  return null;
		 }
		 /**
		  * Runs on the main thread and turns the parallel arrays into row objects, creating a new
		  * adapter over the shared products list each time.
		  */
		 private void ShowAllContent() {
			   
			   if(totallength1!=0){
				   SharedPreferences pr=getApplicationContext(). getSharedPreferences("repidtopass",0);
				    
			        String date=pr.getString("date", "0");

					 final Map<String, String> map = new HashMap<String, String>();
			     	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
					String currentdate = df.format(new Date());
						if(currentdate.equals(date)){
						 }else{
						 }
				   
			   }
			   
			  
			   mProgressDialog.dismiss();
			   // Clearing first makes a reload replace the rows rather than append to them,
			   // including when totallength1 is 0.
			   products.clear();
			   for (int i = 0; i <totallength1; i++) {
			   
			    // Arguments go in this order: name, call id, shop name, location text, report
			    // status, attendance status, address, specialist text, doctor id, icon, and an
			    // unchecked box.
			    products.add(new doctorapprovalProduct(pname[i],                    
			      pid[i], hospitalname[i], mobilear[i], reportid[i],repnameby[i],
			      locaddress[i],specalist[i],doctorid[i], R.drawable.ic_launcher
			      ,false));
			   
			   }
			  
			   // setAdapter on lvMain is what makes the list redraw from the refilled products
			   // list.
			   boxAdapter = new doctorapprovalListAdapter(viewchemistschedule.this, products);
			   boxAdapter.notifyDataSetChanged();
			   lvMain.setAdapter(boxAdapter);

		 }
	 
	
	}
	
	/**
	 * Binds each call to a chemistviewadapter row and wires its action views. Each handler looks
	 * the product up again by the captured position when it is clicked. Most handlers pass data on
	 * by committing to a SharedPreferences file before starting the next screen or task.
	 */
	public class doctorapprovalListAdapter extends BaseAdapter {
	
	  Context ctx;
	  LayoutInflater lInflater;
	  ArrayList<doctorapprovalProduct> objects;
	
	  doctorapprovalListAdapter(Context context, ArrayList<doctorapprovalProduct> products) {
	
	    // objects is the activity's products list itself, so clearing and refilling that list
	    // changes what this adapter returns.
	    ctx = context;objects = products;
	    lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);}
	
	  // кол-во элементов
	  @Override
	  public int getCount() {
	
	return objects.size();  }
	
	  // элемент по позиции
	  @Override
	  public Object getItem(int position) {
	
	return objects.get(position);}
	
	  // id по позиции
	  @Override
	  public long getItemId(int position) {
	
	return position;}
	
	  // пункт списка
	  @SuppressLint("InflateParams") @Override
	  public View getView(final int position, View convertView, ViewGroup parent)
	{
	
	// Rows are recycled through convertView. For that reason, every conditionally set state below,
	// such as the visibility of rcpapo and reportpending and the status background, is set in both
	// branches so nothing carries over from an earlier row.
	View view = convertView;if (view == null) {
	view = lInflater.inflate(R.layout.chemistviewadapter, parent, false);}        doctorapprovalProduct p = getProduct(position);
	
	 // The checkbox is looked up first because its listener, tag and checked state are applied at
	 // the end of this method.
	 final CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
	((TextView) view.findViewById(R.id.tvDescr)).setText("DR:"+p.name);
	
	((TextView) view.findViewById(R.id.tvPrice)).setText(""+p.price);
	((TextView) view.findViewById(R.id.hospitalname)).setText("Shop name-"+p.hname);
	((TextView) view.findViewById(R.id.mobilenoo)).setText(""+p.mobileno);
	((TextView) view.findViewById(R.id.reportpending)).setTypeface(tf);
	((TextView) view.findViewById(R.id.delete)).setTypeface(tf);
	
	
	
	((TextView) view.findViewById(R.id.specilist)).setText(""+p.specialist);
	((TextView) view.findViewById(R.id.rcpapo)).setTypeface(tf);
	((TextView) view.findViewById(R.id.lastrheport)).setTypeface(tf);
	((TextView) view.findViewById(R.id.docaddress)).setText("ADDRESS:"+p.docaddress);
	
	((TextView) view.findViewById(R.id.lastrheport)).setOnClickListener( new View.OnClickListener() {
		
		

		@Override
		public void onClick(View v) {
			// lastrheport opens the doctor-wise report screen. It stores the doctor id, the shop
			// name as reportdoctorname, and the call id held in price as reportdoctorid.
			doctorapprovalProduct p = getProduct(position);
			SharedPreferences pre=getApplicationContext().getSharedPreferences(  "reportnowdetails", 0);
			SharedPreferences.Editor ed=pre.edit();
			ed.putString("doctorid",""+p.doctorid);
			ed.putString("reportdoctorname",""+p.hname);
			ed.putString("reportdoctorid",""+p.price);
			// commit writes synchronously, so the values are saved before startActivity opens the
			// next screen.
			ed.commit();

				  
				  Intent intent=new Intent(viewchemistschedule.this,wpdoctorwisereport.class);
				  startActivity(intent);
		}
		});
	
	// attendancestatus 1 marks a visited call: the status reads Visited, the rcpapo action
	// appears, and reportpending is shown only while reportstatus is 0. Any other value, including
	// an empty string, counts as not visited and hides both actions.
	if(p.repname.equals("1")){
	  ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
	  ((TextView) view.findViewById(R.id.repname)).setText("Visited");
	  ((TextView) view.findViewById(R.id.rcpapo)).setVisibility(View.VISIBLE); 
	  if(p.reportid.equals("0")){
	   ((TextView) view.findViewById(R.id.reportpending)).setVisibility(View.VISIBLE); 
	   ((TextView) view.findViewById(R.id.reportpending)).setText("Report pending...");
	  }else{
	   ((TextView) view.findViewById(R.id.reportpending)).setText("Report completed");
	   ((TextView) view.findViewById(R.id.reportpending)).setVisibility(View.INVISIBLE);
	  }
	  
	  }else{
	  ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.redreport);
	  
	  
	  ((TextView) view.findViewById(R.id.repname)).setText("Not visited");
	    
	  ((TextView) view.findViewById(R.id.reportpending)).setVisibility(View.INVISIBLE);
	  
	  ((TextView) view.findViewById(R.id.rcpapo)).setVisibility(View.INVISIBLE);
	  
	  
	  }
	 ((TextView) view.findViewById(R.id.reportpending)).setOnClickListener( new View.OnClickListener() {
	 @Override
	 public void onClick(View v) {
	  // Uses the same keys as lastrheport, but stores the chemist's display name instead of the
	  // shop name before opening reportfornowclass. Invisible views receive no taps, so this runs
	  // only for visited calls whose report is pending.
	  doctorapprovalProduct p = getProduct(position);
	  SharedPreferences pre=getApplicationContext().getSharedPreferences(  "reportnowdetails", 0);
	  SharedPreferences.Editor ed=pre.edit();
	  ed.putString("doctorid",""+p.doctorid);
	  ed.putString("reportdoctorname",""+p.name);
	  ed.putString("reportdoctorid",""+p.price);
	  
	  
	  
	  ed.commit();
	                
	                
	  Intent intent=new Intent(viewchemistschedule.this,reportfornowclass.class);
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
	 
	((TextView) view.findViewById(R.id.delete)).setOnClickListener( new View.OnClickListener() {
	 @Override
	 public void onClick(View v) {
		 
		 
		 // Stores the call id and doctor id in confmap with drunav 0 before the status check.
		 // deletewpid later reads finalid from there, so the values are already committed when Yes
		 // is tapped.
		 doctorapprovalProduct p = getProduct(position);
		  SharedPreferences pre=getApplicationContext().getSharedPreferences(  "confmap", 0);
		  SharedPreferences.Editor ed=pre.edit();
		  ed.putString("finalid",""+p.price);
		  ed.putString("finaldoctorid",""+p.doctorid);
		  ed.putString("drunav",""+"0");
		  ed.commit();
		  // A visited call cannot be deleted: only a toast is shown and no request is sent.
		  if(p.repname.equals("1")){
			  Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
		   		View layout = inflater.inflate(R.layout.fillallfield, null);
		   		TextView pa = (TextView) layout.findViewById(R.id.textView1);
		   		pa.setText("Sorry visited call cannot be deleted");
		   		pa.setTypeface(tf);
		       pa.setTextSize((float) 16);
		       pa.setTextColor(Color.WHITE);
		   		Toast toast = new Toast(context);
		   		toast.setView(layout);
		   		toast.setGravity(Gravity.BOTTOM, 0, 0);
		   		toast.setDuration(1000); 
		   		toast.show();
		   		
			  }else{
		  // A transparent dialog without a title asks for confirmation. Cancelling and outside
		  // touches are turned off, so only its two buttons close it.
		  final Dialog dialog = new Dialog(viewchemistschedule.this);
			dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawable(
					   new ColorDrawable(0));
		     dialog.setContentView(R.layout.confirmationbox);
		     dialog.setCancelable(false);
		     dialog.setCanceledOnTouchOutside(false);
		     
		     TextView textv=(TextView)dialog.findViewById(R.id.heading);
		     textv.setTypeface(tf);
		     TextView titlea=(TextView) dialog.findViewById(R.id.title);
		     textv.setTypeface(tf);
		     textv.setText("CONFIRMATION");
		     titlea.setText("Want to delete this schedule?");
		     titlea.setTypeface(tf);
		     // The button with id ok serves as Yes and the one with id close as No; their labels
		     // are set in code below.
		     Button cancel=(Button)dialog.findViewById(R.id.ok);
		     cancel.setTypeface(tf);
		     Button exit=(Button) dialog.findViewById(R.id.close);
		     exit.setTypeface(tf);
		     
		     
		     exit.setText("No");
		     cancel.setText("Yes");
		     exit.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		    
		     cancel.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The confirmation is dismissed before the task starts, so it is gone when
						// the task's progress dialog appears.
						dialog.dismiss();
						new deletewpid().execute("");
					
						
						}
				});
		     dialog.show();
		     
		     }
		 
		 
	  }
	});

	((TextView) view.findViewById(R.id.rcpapo)).setOnClickListener( new View.OnClickListener() {
		
		

		@Override
		public void onClick(View v) {
			// Stores the same data as lastrheport, then opens rcaclass. The view is visible only
			// on visited rows, so the handler runs only for those.
			doctorapprovalProduct p = getProduct(position);
			SharedPreferences pre=getApplicationContext().getSharedPreferences(  "reportnowdetails", 0);
			SharedPreferences.Editor ed=pre.edit();
			ed.putString("doctorid",""+p.doctorid);
			ed.putString("reportdoctorname",""+p.hname);
			ed.putString("reportdoctorid",""+p.price);
			ed.commit();
			
				  
				  Intent intent=new Intent(viewchemistschedule.this,rcaclass.class);
				  startActivity(intent);
		}
		});
	 
	 
	((TextView) view.findViewById(R.id.repname)).setOnClickListener( new View.OnClickListener() {
	 @Override
	public void onClick(View v) {
		 // A visit can be recorded only when the planner date equals today's date in yyyy-MM-dd
		 // form. A missing date reads as 0, never matches, and leads to the toast in the else
		 // branch.
		 SharedPreferences pr=getApplicationContext(). getSharedPreferences("callplannerdate", 0);
			String date=pr.getString("date", "0");   
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			String currentdate = df.format(new Date());
			
		
		
			if(date.equals(currentdate)){
	 doctorapprovalProduct p = getProduct(position);
	 // An already visited call is refused with a toast, and the dialog is not opened.
	 if(p.repname.equals("1")){
			 Context context = getApplicationContext();
			
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.fillallfield, null);
			TextView p1 = (TextView) layout.findViewById(R.id.textView1);
			p1.setText("Already visited this call...");
			p1.setTypeface(tf);
		  p1.setTextSize((float) 16);
		  p1.setTextColor(Color.WHITE);
			Toast toast = new Toast(context);
			toast.setView(layout);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
			toast.setDuration(1000);
			
			toast.show();
	 	
	 }else{
		 
		 
		 
			 // drunav 0 marks this as a normal visit; deletedoc reads the same file again when it
			 // builds its body.
			 SharedPreferences pre=getApplicationContext().getSharedPreferences(  "confmap", 0);
			  SharedPreferences.Editor ed=pre.edit();
			  ed.putString("finalid",""+p.price);
			  ed.putString("finaldoctorid",""+p.doctorid);
			  ed.putString("drunav",""+"0");
			  ed.commit();
			  
			  // Each dialog starts as individual work. The joint option is made invisible below,
			  // so joinwork stays 0 unless that button is shown and tapped.
			  joinwork=0;
		 
		 
	 final Dialog dialog = new Dialog(viewchemistschedule.this);
		dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(
				   new ColorDrawable(0));
	     dialog.setContentView(R.layout.drunavailablereason);
	     dialog.setCancelable(false);
	     dialog.setCanceledOnTouchOutside(false);
	     
	     
	     
	     TextView textv=(TextView)dialog.findViewById(R.id.heading);
	     textv.setTypeface(tf);
	     
	     
	 
	
	     TextView titlea1=(TextView) dialog.findViewById(R.id.typeofwork);
	     titlea1.setTypeface(tf);
	     
	     
	     
	     
	     RadioButton individual=(RadioButton)dialog.findViewById(R.id.individual);
	     individual.setTypeface(tf);
	     
	     RadioButton joint=(RadioButton)dialog.findViewById(R.id.joint);
	     joint.setTypeface(tf);
	     joint.setVisibility(View.INVISIBLE);
	     
	     // The dialog's spinner is stored in the activity field so the radio handlers and the Done
	     // handler can reach it; opening another dialog replaces it.
	     spinner=(Spinner) dialog.findViewById(R.id.spinner1);
	     individual.setChecked(true);
	     individual.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
			    	joinwork=0;
			    	selectmanagerid=0;
			    	spinner.setVisibility(View.INVISIBLE);
			    	
			    	joint.setChecked(false);
				
			}
		});
	     
	     joint.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
			    	joinwork=1;
			    	individual.setChecked(false);
			    	spinner.setVisibility(View.VISIBLE);
			    	// The spinner gets its items only when joint is chosen, and that always comes
			    	// with joinwork 1, so a joint selection is resolved against stringss.
			    	spinner.setAdapter(new MyAdapter(viewchemistschedule.this, R.layout.spinnearadapterrow,  stringss));
				
			}
		});
	     
	     
	     
	     
	     
	   // Inside this handler, this local title shadows the activity's autocomplete field of the
	   // same name.
	   final  EditText title=(EditText) dialog.findViewById(R.id.hosname);
	     textv.setTypeface(tf);
	     
	     title.setTypeface(tf);
	    
	     title.setHint("Type chemist feedback....");
	     Button cancel=(Button)dialog.findViewById(R.id.ok);
	     cancel.setTypeface(tf);
	     Button exit=(Button) dialog.findViewById(R.id.close);
	     exit.setTypeface(tf);
	     
	     
	     exit.setText("Close");
	     cancel.setText("Done");
	     exit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	    
	     cancel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					
					
					// Only a completely empty text is refused; text made only of spaces passes the
					// check.
					if(title.getText().toString().equals("")){
						
						Context context = getApplicationContext();
						   	 LayoutInflater inflater = getLayoutInflater();
						   	View layout = inflater.inflate(R.layout.fillallfield, null);
						   	TextView p = (TextView) layout.findViewById(R.id.textView1);
						   	p.setText("Type chemist feedback....");
						   	p.setTypeface(tf);
						       p.setTextSize((float) 14);
						       p.setTextColor(Color.WHITE);
						   	Toast toast = new Toast(context);
						   	toast.setView(layout);
						   	toast.setGravity(Gravity.BOTTOM, 0, 0);
						   	toast.setDuration(1000); 
						   	toast.show();
					}else{
						// Individual work sets the manager number to 0. For joint work, the
						// selected label is matched against stringss and mapped to the value at
						// the same index in subss; the third label, for example, gives 10. If no
						// label matches, nothing is stored and the dialog stays open.
						if(joinwork==0){
								selectmanagerid=0;
								SharedPreferences pre=getApplicationContext().getSharedPreferences(  "reportstore", 0);
								SharedPreferences.Editor ed=pre.edit();
								ed.putString("report",""+title.getText().toString());
								ed.putString("selectmanagerid",""+selectmanagerid);
								ed.commit();
								// Each branch commits reportstore before deletedoc starts, because
								// deletedoc reads report and selectmanagerid when Volley builds
								// its body.
								dialog.dismiss();
								new deletedoc().execute("");
								
							}else if(spinner.getSelectedItem().toString().equals("RAVI SHARMA(ASM)")){
								selectmanagerid=8;
								SharedPreferences pre=getApplicationContext().getSharedPreferences(  "reportstore", 0);
								SharedPreferences.Editor ed=pre.edit();
								ed.putString("report",""+title.getText().toString());
								ed.putString("selectmanagerid",""+selectmanagerid);
								ed.commit();
								dialog.dismiss();
								new deletedoc().execute("");
							}
							else if(spinner.getSelectedItem().toString().equals("ARJUN NAIR(ASM)")){
								selectmanagerid=9;
								SharedPreferences pre=getApplicationContext().getSharedPreferences(  "reportstore", 0);
								SharedPreferences.Editor ed=pre.edit();
								ed.putString("report",""+title.getText().toString());
								ed.putString("selectmanagerid",""+selectmanagerid);
								ed.commit();
								dialog.dismiss();
								new deletedoc().execute("");
							}
							
							else if(spinner.getSelectedItem().toString().equals("K.SURESH(ASM)")){
								selectmanagerid=10;
								SharedPreferences pre=getApplicationContext().getSharedPreferences(  "reportstore", 0);
								SharedPreferences.Editor ed=pre.edit();
								ed.putString("report",""+title.getText().toString());
								ed.putString("selectmanagerid",""+selectmanagerid);
								ed.commit();
								dialog.dismiss();
								new deletedoc().execute("");
							}
							else if(spinner.getSelectedItem().toString().equals("M.KIRAN(MD)")){
								selectmanagerid=11;
								SharedPreferences pre=getApplicationContext().getSharedPreferences(  "reportstore", 0);
								SharedPreferences.Editor ed=pre.edit();
								ed.putString("report",""+title.getText().toString());
								ed.putString("selectmanagerid",""+selectmanagerid);
								ed.commit();
								dialog.dismiss();
								new deletedoc().execute("");
							}else if(spinner.getSelectedItem().toString().equals("T.RAJESH(MD)")){
								selectmanagerid=12;
								SharedPreferences pre=getApplicationContext().getSharedPreferences(  "reportstore", 0);
								SharedPreferences.Editor ed=pre.edit();
								ed.putString("report",""+title.getText().toString());
								ed.putString("selectmanagerid",""+selectmanagerid);
								ed.commit();
								dialog.dismiss();
								new deletedoc().execute("");
							}
					}
				}
			});
	     dialog.show();
	     
	     

	     
	     

	 
	 }
		 
			}else{
		    	// Schedules for any other date cannot be marked as visited from this screen.
		    	Context context = getApplicationContext();
		   	 	LayoutInflater inflater = getLayoutInflater();
		   		View layout = inflater.inflate(R.layout.fillallfield, null);
		   		TextView p = (TextView) layout.findViewById(R.id.textView1);
		   		p.setText("Visit can be done only for current date schedule");
		   		p.setTypeface(tf);
		       p.setTextSize((float) 16);
		       p.setTextColor(Color.WHITE);
		   		Toast toast = new Toast(context);
		   		toast.setView(layout);
		   		toast.setGravity(Gravity.BOTTOM, 0, 0);
		   		toast.setDuration(1000); 
		   		toast.show();
		    
		    }
	 }
	});
	
	((TextView) view.findViewById(R.id.drunavailable)).setOnClickListener( new View.OnClickListener() {
		 @Override
		public void onClick(View v) {
			 // Same flow as the status handler, but for marking the chemist unavailable: the
			 // planner date must be today and the call must not yet be visited.
			 SharedPreferences pr=getApplicationContext(). getSharedPreferences("callplannerdate", 0);
				String date=pr.getString("date", "0");   
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				String currentdate = df.format(new Date());
				
			
			
				if(date.equals(currentdate)){
		 doctorapprovalProduct p = getProduct(position);
		 if(p.repname.equals("1")){
				 Context context = getApplicationContext();
				
				LayoutInflater inflater = getLayoutInflater();
				View layout = inflater.inflate(R.layout.fillallfield, null);
				TextView p1 = (TextView) layout.findViewById(R.id.textView1);
				p1.setText("Already visited this call...");
				p1.setTypeface(tf);
			  p1.setTextSize((float) 16);
			  p1.setTextColor(Color.WHITE);
				Toast toast = new Toast(context);
				toast.setView(layout);
				toast.setGravity(Gravity.BOTTOM, 0, 0);
				toast.setDuration(1000);
				
				toast.show();
		 	
		 }else{
			 
			 
			 
			 SharedPreferences pre=getApplicationContext().getSharedPreferences(  "confmap", 0);
			  SharedPreferences.Editor ed=pre.edit();
			  ed.putString("finalid",""+p.price);
			  ed.putString("finaldoctorid",""+p.doctorid);
			  // drunav 1 makes deletedoc send drunavailable as 1, so the typed text becomes the
			  // reason the chemist was unavailable.
			  ed.putString("drunav",""+"1");
			  ed.commit();
			  
			  joinwork=0;
			 
		 final Dialog dialog = new Dialog(viewchemistschedule.this);
			dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawable(
					   new ColorDrawable(0));
		     dialog.setContentView(R.layout.drunavailablereason);
		     dialog.setCancelable(false);
		     dialog.setCanceledOnTouchOutside(false);
		     
		     
		     
		     TextView textv=(TextView)dialog.findViewById(R.id.heading);
		     textv.setTypeface(tf);
		     
		     
		 	
		 	
		     TextView titlea1=(TextView) dialog.findViewById(R.id.typeofwork);
		     titlea1.setTypeface(tf);
		     
		     
		     
		     
		     RadioButton individual=(RadioButton)dialog.findViewById(R.id.individual);
		     individual.setTypeface(tf);
		     
		     RadioButton joint=(RadioButton)dialog.findViewById(R.id.joint);
		     joint.setTypeface(tf);
		     joint.setVisibility(View.INVISIBLE);
		     
		     spinner=(Spinner) dialog.findViewById(R.id.spinner1);
		     individual.setChecked(true);
		     individual.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
				    	joinwork=0;
				    	selectmanagerid=0;
				    	spinner.setVisibility(View.INVISIBLE);
				    	
				    	joint.setChecked(false);
					
				}
			});
		     
		     joint.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
				    	joinwork=1;
				    	individual.setChecked(false);
				    	spinner.setVisibility(View.VISIBLE);
				    	spinner.setAdapter(new MyAdapter(viewchemistschedule.this, R.layout.spinnearadapterrow,  stringss));
					
				}
			});
		     
		     
		     
		     
		     
		   final  EditText title=(EditText) dialog.findViewById(R.id.hosname);
		     textv.setTypeface(tf);
		     
		     title.setTypeface(tf);
		    
		     title.setHint("Reason for chemist unavailable...");
		     Button cancel=(Button)dialog.findViewById(R.id.ok);
		     cancel.setTypeface(tf);
		     Button exit=(Button) dialog.findViewById(R.id.close);
		     exit.setTypeface(tf);
		     
		     
		     exit.setText("Close");
		     cancel.setText("Done");
		     exit.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		    
		     cancel.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						
						
						// Here the required text is the reason, and the same empty-string rule
						// applies.
						if(title.getText().toString().equals("")){
							
							Context context = getApplicationContext();
							   	 LayoutInflater inflater = getLayoutInflater();
							   	View layout = inflater.inflate(R.layout.fillallfield, null);
							   	TextView p = (TextView) layout.findViewById(R.id.textView1);
							   	p.setText("Reason for chemist unavailable...");
							   	p.setTypeface(tf);
							       p.setTextSize((float) 14);
							       p.setTextColor(Color.WHITE);
							   	Toast toast = new Toast(context);
							   	toast.setView(layout);
							   	toast.setGravity(Gravity.BOTTOM, 0, 0);
							   	toast.setDuration(1000); 
							   	toast.show();
						}else{
							// The manager number is resolved as in the status dialog: 0 for
							// individual work, otherwise the subss value at the selected label's
							// index.
							if(joinwork==0){
									selectmanagerid=0;
									SharedPreferences pre=getApplicationContext().getSharedPreferences(  "reportstore", 0);
									SharedPreferences.Editor ed=pre.edit();
									ed.putString("report",""+title.getText().toString());
									ed.putString("selectmanagerid",""+selectmanagerid);
									ed.commit();
									dialog.dismiss();
									new deletedoc().execute("");
									
								}else if(spinner.getSelectedItem().toString().equals("RAVI SHARMA(ASM)")){
									selectmanagerid=8;
									SharedPreferences pre=getApplicationContext().getSharedPreferences(  "reportstore", 0);
									SharedPreferences.Editor ed=pre.edit();
									ed.putString("report",""+title.getText().toString());
									ed.putString("selectmanagerid",""+selectmanagerid);
									ed.commit();
									dialog.dismiss();
									new deletedoc().execute("");
								}
								else if(spinner.getSelectedItem().toString().equals("ARJUN NAIR(ASM)")){
									selectmanagerid=9;
									SharedPreferences pre=getApplicationContext().getSharedPreferences(  "reportstore", 0);
									SharedPreferences.Editor ed=pre.edit();
									ed.putString("report",""+title.getText().toString());
									ed.putString("selectmanagerid",""+selectmanagerid);
									ed.commit();
									dialog.dismiss();
									new deletedoc().execute("");
								}
								
								else if(spinner.getSelectedItem().toString().equals("K.SURESH(ASM)")){
									selectmanagerid=10;
									SharedPreferences pre=getApplicationContext().getSharedPreferences(  "reportstore", 0);
									SharedPreferences.Editor ed=pre.edit();
									ed.putString("report",""+title.getText().toString());
									ed.putString("selectmanagerid",""+selectmanagerid);
									ed.commit();
									dialog.dismiss();
									new deletedoc().execute("");
								}
								else if(spinner.getSelectedItem().toString().equals("M.KIRAN(MD)")){
									selectmanagerid=11;
									SharedPreferences pre=getApplicationContext().getSharedPreferences(  "reportstore", 0);
									SharedPreferences.Editor ed=pre.edit();
									ed.putString("report",""+title.getText().toString());
									ed.putString("selectmanagerid",""+selectmanagerid);
									ed.commit();
									dialog.dismiss();
									new deletedoc().execute("");
								}else if(spinner.getSelectedItem().toString().equals("T.RAJESH(MD)")){
									selectmanagerid=12;
									SharedPreferences pre=getApplicationContext().getSharedPreferences(  "reportstore", 0);
									SharedPreferences.Editor ed=pre.edit();
									ed.putString("report",""+title.getText().toString());
									ed.putString("selectmanagerid",""+selectmanagerid);
									ed.commit();
									dialog.dismiss();
									new deletedoc().execute("");
								}
						}
					}
				});
		     dialog.show();
		     
		     }
			 
				}else{
			    	Context context = getApplicationContext();
			   	 	LayoutInflater inflater = getLayoutInflater();
			   		View layout = inflater.inflate(R.layout.fillallfield, null);
			   		TextView p = (TextView) layout.findViewById(R.id.textView1);
			   		p.setText("Visit can be done only for current date schedule");
			   		p.setTypeface(tf);
			       p.setTextSize((float) 16);
			       p.setTextColor(Color.WHITE);
			   		Toast toast = new Toast(context);
			   		toast.setView(layout);
			   		toast.setGravity(Gravity.BOTTOM, 0, 0);
			   		toast.setDuration(1000); 
			   		toast.show();
			    
			    }
		 }
		}); 
	
	
	
	
	
									
	((TextView) view.findViewById(R.id.lastreport)).setTypeface(tf);	
	((TextView) view.findViewById(R.id.lastreport)).setOnClickListener( new View.OnClickListener() {
	 @SuppressLint("SimpleDateFormat") @Override
	 public void onClick(View v) {
	  // Stores the doctor id and display name in recentreport and opens the chemist report history
	  // screen. Unlike the other handlers, this one does not depend on the visit status or the
	  // date.
	  doctorapprovalProduct p = getProduct(position);
	                 SharedPreferences pre=getApplicationContext().getSharedPreferences(  "recentreport", 0);
	                 SharedPreferences.Editor ed=pre.edit();
	                 ed.putString("recentdoctorid",""+p.doctorid);
	                 ed.putString("recentdocname",""+p.name);
	                 
	                
	                 ed.commit();

	                    
	                    Intent intent=new Intent(viewchemistschedule.this,chemistviewreportschedule.class);
	                    startActivity(intent);
	  }

	 });
	
	
	((TextView) view.findViewById(R.id.drivingroute)).setTypeface(tf);
	((TextView) view.findViewById(R.id.drivingroute)).setOnClickListener(new OnClickListener() {
	 @Override
	 public void onClick(View v) {
		 
			   doctorapprovalProduct p = getProduct(position);
			
		// A value shorter than 11 characters is treated as having no location, and the route is
		// refused with a toast.
		if(p.mobileno.length()<11){
			  Context context = getApplicationContext();
	 			LayoutInflater inflater = getLayoutInflater();
	 			View layout = inflater.inflate(R.layout.fillallfield, null);
	 			TextView p1 = (TextView) layout.findViewById(R.id.textView1);
	 			p1.setText("Sorry no route for this doctor...");
	 			p1.setTypeface(tf);
	 		  p1.setTextSize((float) 16);
	 		  p1.setTextColor(Color.WHITE);
	 			Toast toast = new Toast(context);
	 			toast.setView(layout);
	 			toast.setGravity(Gravity.BOTTOM, 0, 0);
	 			toast.setDuration(1000);
	 			
	 			toast.show();
		}else{
			
			// mobileno holds "latitude,longitude"
			String str=p.mobileno;
			   // The text must be a latitude and a longitude separated by a comma. Without a
			   // comma, str1[1] does not exist and the lookup throws; a non-numeric part makes
			   // parseDouble throw.
			   String[] str1=str.split(",");
			   Double lati=Double.parseDouble(""+str1[0]);
			   Double longi=Double.parseDouble(""+str1[1]);
	
	    // Locale.ENGLISH keeps a dot as the decimal separator, and %f prints six decimals, so
	    // 12.5,77.25 becomes daddr=12.500000,77.250000 followed by the label in parentheses.
	    String uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%f,%f (%s)", lati, longi,    "Getting doctors location...");
	    
	    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri
	    .parse(uri));
	    // setClassName targets the maps application directly; if that application is not
	    // installed, startActivity throws ActivityNotFoundException.
	    intent.setClassName("com.google.android.apps.maps",
	    "com.google.android.maps.MapsActivity");
	    startActivity(intent);
		}
	                          
	 }
	});
	
	  // присваиваем чекбоксу обработчик
	  cbBuy.setOnCheckedChangeListener(myCheckChangList);
	  // пишем позицию
	  cbBuy.setTag(position);
	  // заполняем данными из товаров: в корзине или нет
	  cbBuy.setChecked(p.box);
	  // Just above, the checkbox listener and tag are set before setChecked. On a recycled row
	  // setChecked fires the listener, and the listener uses the tag to write back to the product
	  // at the current position.
	  return view;}
	
	
	
	// товар по позиции
	doctorapprovalProduct getProduct(int position) {
	
	// Casts getItem's result; the position must be between 0 and getCount() minus 1, or the list
	// lookup throws.
	return ((doctorapprovalProduct) getItem(position));}
	
	  // обработчик для чекбоксов
	  OnCheckedChangeListener myCheckChangList = new OnCheckedChangeListener() {
	    // Reads the row position from the tag set in getView, so the tag must hold an Integer
	    // before any check change can happen.
	    public void onCheckedChanged(CompoundButton buttonView,
	        boolean isChecked) {
	      // меняем данные товара (в корзине или нет)
	      getProduct((Integer) buttonView.getTag()).box = isChecked;
	    }
	  };
	
	  // содержимое корзины
	  ArrayList<doctorapprovalProduct> getBox() {
	
	    // Collects checked products in list order. ShowAllContent creates every row unchecked, so
	    // the result is empty until the user ticks a box.
	    ArrayList<doctorapprovalProduct> box = new ArrayList<doctorapprovalProduct>();
	    for (doctorapprovalProduct p : objects) {
	      if (p.box)
	        box.add(p);
	    }
	return box;  }
	
	}
	
}
