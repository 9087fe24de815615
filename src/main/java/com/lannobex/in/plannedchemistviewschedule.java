/*
 * Shows the sales rep's planned chemist visits for today and lets the user act on each entry. On
 * start, approveddoctor fetches a JSON array for today's date and a rep id kept in shared
 * preferences, and fills parallel String arrays. Its ShowAllContent then turns those arrays into
 * doctorapprovalProduct rows for doctorapprovalListAdapter in lvMain. Row taps write shared
 * preferences and open other screens, or open Google Maps at stored coordinates. The other
 * AsyncTasks post form data (delete, mark visited, schedule) and on success rerun approveddoctor
 * to refresh. Every task shares the single mProgressDialog field: onPreExecute creates it and the
 * Volley callbacks dismiss it.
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
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request.Method;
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
 * Inner tasks and adapters share state through these activity fields. approveddoctor writes the
 * parallel arrays and totallength1, and its ShowAllContent reads them, so both must agree on the
 * array length.
 */
public class plannedchemistviewschedule extends FragmentActivity {
	/**
	 * Replaced with a new adapter on every refresh rather than updated in place.
	 */
	doctorapprovalListAdapter boxAdapter;
	 ListView  lvMain;
	 /**
	  * One list reused across refreshes: it is cleared and refilled, and the same reference is
	  * handed to each new doctorapprovalListAdapter.
	  */
	 ArrayList<doctorapprovalProduct> products = new ArrayList<doctorapprovalProduct>();
	 List<HashMap<String, String>> aList;
	 TextView textView1;
	 String jsonResponse;
	 ProgressDialog mProgressDialog;
	 Typeface tf;
	 int joinwork=0;
	 String mystring;
	 String fontPath = "fonts/Smoolthan Bold.otf";
	 /**
	  * Parallel arrays: index i in each one describes the same JSON record. approveddoctor
	  * reallocates all of them to totallength1 entries per response.
	  */
	 String[] pname,doctorid,pid,hospitalname,repnameby,reportid,mobilear,locaddress,specalist;
	 String finaldoctorid,finalpincode,finalvisitedid,finalname;
	 int totallength1;
	 String urlJsonArry1;
	 Animation slideUp;
	 /**
	  * MyAdapter indexes stringss, subss and arr_images with the same position, so a row position
	  * must stay below four, the shortest of the three lengths.
	  */
	 String[] stringss = { "MANAGER ONE(RSM)", "MANAGER TWO(RSM)","MANAGER THREE(SM)","MANAGER FOUR(ZSM)"};
	 String[] subss = { "12", "14","15","16"};
	 int[] arr_images = {R.drawable.managerpgoto, R.drawable.managerpgoto,R.drawable.managerpgoto, R.drawable.managerpgoto,R.drawable.managerpgoto, R.drawable.managerpgoto};
	Spinner spinner;
	CustomAutoCompleteTextView title;
	String[] strings,subs;
	/**
	 * Holds the id of the entry picked in the search box, which insertrep sends as wp_dc_id. It
	 * stays "0" until a pick is made.
	 */
	String districtid="0";
	Dialog mapdialog;
	int selectmanagerid=0;
	int mLastFirstVisibleItem=0;
	 boolean mIsScrollingUp;
	 Double latitude,longitude;
	 /**
	  * totallength counts the search results in sectionretrieve, and chemistena is set to 1 only
	  * when that count is non-zero.
	  */
	 int chemistena=0,totallength=0,io=0,deletepoi=0;
	/**
	 * year, month and day are captured once in onCreate and used as the date picker's initial
	 * values.
	 */
	private int year;
	private int month;
	private int day;
	private Calendar cal;
	String dayyy;
	
	
	  @Override
	  public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // Window features must be requested before setContentView adds content, so these
	        // window calls stay above it.
	        requestWindowFeature(getWindow().FEATURE_NO_TITLE);
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			        WindowManager.LayoutParams.FLAG_FULLSCREEN);
			overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
	        setContentView(R.layout.plannedchemsitlayoutt);
	        // Base URL prefix; each request in this class appends a script name and, for GETs, a
	        // query string to it.
	        mystring = getResources().getString(R.string.linkfo);
	       
	        // Today's date on the device, read once here; Calendar.MONTH is zero-based, which is
	        // the form DatePickerDialog expects.
	        cal = Calendar.getInstance();
			day = cal.get(Calendar.DATE);
			month = cal.get(Calendar.MONTH);
			year = cal.get(Calendar.YEAR);
	       // Loaded once and reused for every toast and list row. createFromAsset throws if the
	       // asset path does not exist.
	       tf = Typeface.createFromAsset(getAssets(),
				  fontPath);
	       SharedPreferences sch=getApplicationContext().getSharedPreferences("repidtopass", 0);
	       String datte=sch.getString("date", "0");
	    	Map<String,String> map=new HashMap<String,String>();
	    	
	    	SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd");
	    	String date = df.format(new Date());
	    	if(date.equals(datte))
	    	{
	    		
	    	}
	    	else
	    	{
	    		
	    	}
	    	
	    	textView1= (TextView) findViewById(R.id.textView1);
	    	lvMain = (ListView) findViewById(R.id.lvMain);
	    	slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);                                          
	    	textView1.setTypeface(tf);
	    	 // Loads the list as soon as the screen opens; a non-cancelable progress dialog blocks
	    	 // input until a Volley callback dismisses it.
	    	 new approveddoctor().execute("");
	    }
	  
	  
	  
	  
	  
	  
	  /**
	   * Every dialog id yields the same date picker, preset to the date captured in onCreate.
	   */
	  @Override
		protected Dialog onCreateDialog(int id) {
			return new DatePickerDialog(this, datePickerListener, year, month,
					day);
		}
			
		/**
		 * The chosen year, month and day are not read; picking a date only shows the custom bottom
		 * toast.
		 */
		private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker view, int selectedYear,
					int selectedMonth, int selectedDay) {
				Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				View toastRoot = inflater.inflate(R.layout.fillallfield, null);
				TextView tv = (TextView) toastRoot.findViewById(R.id.textView1);
				tv.setText("APPOINTMENT HAS BEEN POSPONDED...");
				tv.setTypeface(tf);
				tv.setTextSize(16);
				tv.setTextColor(Color.WHITE);
				Toast toast = new Toast(context);
				toast.setView(toastRoot);
				toast.setGravity(Gravity.BOTTOM, 0, 0);
				toast.setDuration(1000);
				toast.show();
			}
		};
		/**
		 * Dismisses a dialog still showing from an unfinished request so it is not left attached
		 * to a destroyed window.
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
		}
	
	


	/**
	 * Spinner adapter that builds its own row layout. The row count comes from the array given to
	 * the constructor, but the texts and icon come from stringss, subss and arr_images, so that
	 * array must not have more than four items.
	 */
	public class MyAdapter extends ArrayAdapter<String> {

		public MyAdapter(Context context, int textViewResourceId,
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

		/**
		 * Inflates a new row on every call without reusing convertView, so the closed spinner and
		 * its drop-down rows look the same.
		 */
		public View getCustomView(int position, View convertView,
				ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			View mySpinner = inflater.inflate(R.layout.spinnearadapterrow,
					parent, false);
			TextView main_text = (TextView) mySpinner
					.findViewById(R.id.company);
			main_text.setText(stringss[position]);
			TextView sub_text = (TextView) mySpinner
					.findViewById(R.id.sub);
			
			 sub_text.setText(subss[position]);
			 sub_text.setTypeface(tf);
	        main_text.setTypeface(tf);

			ImageView left_icon = (ImageView) mySpinner
					.findViewById(R.id.image);
			left_icon.setImageResource(arr_images[position]);
			return mySpinner;
		}
	}

	
	
	/**
	 * Deletes the planned entry whose id is stored under "finalid" in the "confmap" preferences,
	 * then reloads today's list.
	 */
	class deletewpid extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Bar Dialog
		 * 
		 * */
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(plannedchemistviewschedule.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog
					.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		/**
		 * Only builds and queues the Volley request, then returns at once. The progress dialog
		 * from onPreExecute stays up until a response or error callback dismisses it.
		 */
		protected String doInBackground(String... args) {
			updateww();
			return null;
		}

		private void updateww() {
			
		         final String urlru =mystring+"appointmentdeletedoctor.php" ;
				        StringRequest strReq;
				 strReq = new StringRequest(Method.POST,
						 urlru, new Response.Listener<String>() {

						    @Override
						    public void onResponse(String response) {
						    	// The response body is not inspected, so any HTTP success counts
						    	// as a deletion and triggers the reload.
						    	ShowAllContent();

						    }
						}, new Response.ErrorListener() {

						    @Override
						    public void onErrorResponse(VolleyError error) {
						    	// Volley delivers callbacks on the main thread, which lets this
						    	// handler inflate views and dismiss the dialog; on failure the
						    	// list is not reloaded.
						    	Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View toastRoot = inflater.inflate(R.layout.fillallfield, null);
								TextView tv = (TextView) toastRoot.findViewById(R.id.textView1);
								tv.setText("Problem with internet...");
								tv.setTypeface(tf);
								tv.setTextSize(16);
								tv.setTextColor(Color.WHITE);
								Toast toast = new Toast(context);
								toast.setView(toastRoot);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(1000);
								toast.show();
								mProgressDialog.dismiss();
						    }
						}) {
						    @Override
						    protected Map<String, String> getParams() { 
						    	SharedPreferences confmap=getApplicationContext().getSharedPreferences("confmap", 0);
						        Map<String, String> params = new HashMap<String, String>();
						        params.put("wp_id", confmap.getString("finalid", "0"));
						        return params;
						    }
						};

						AppController.getInstance().addToRequestQueue(strReq);
				 }
				
		

		

		/**
		 * Dismisses this task's dialog before approveddoctor's onPreExecute stores a new one in
		 * mProgressDialog; reversing the order would dismiss the new dialog instead.
		 */
		private void ShowAllContent()
		{
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View toastRoot = inflater.inflate(R.layout.fillallfield, null);
			TextView tv = (TextView) toastRoot.findViewById(R.id.textView1);
			tv.setText("Doctor deleted successfully...");
			tv.setTypeface(tf);
			tv.setTextSize(16);
			tv.setTextColor(Color.WHITE);
			Toast toast = new Toast(context);
			toast.setView(toastRoot);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
			toast.setDuration(1000);
			toast.show();
			new approveddoctor().execute("");
		}
	}

	
	
	
	/**
	 * Records a visit for the entry in confmap's "finalid", then reloads the list; the request and
	 * callbacks follow the same pattern as deletewpid.
	 */
	class deletedoc extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Bar Dialog
		 * 
		 * */
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(plannedchemistviewschedule.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog
					.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		protected String doInBackground(String... args) {
			updateww();
			return null;
		}

		private void updateww() {
			
		         final String urlru =mystring+"xylocallplannerappointmentvisit.php" ;
				        StringRequest strReq;
				 strReq = new StringRequest(Method.POST,
						 urlru, new Response.Listener<String>() {

						    @Override
						    public void onResponse(String response) {
						    	ShowAllContent();

						    }
						}, new Response.ErrorListener() {

						    @Override
						    public void onErrorResponse(VolleyError error) {
						    	Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View toastRoot = inflater.inflate(R.layout.fillallfield, null);
								TextView tv = (TextView) toastRoot.findViewById(R.id.textView1);
								tv.setText("Problem with internet...");
								tv.setTypeface(tf);
								tv.setTextSize(16);
								tv.setTextColor(Color.WHITE);
								Toast toast = new Toast(context);
								toast.setView(toastRoot);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(1000);
								toast.show();
								mProgressDialog.dismiss();
						    }
						}) {
						    @Override
						    protected Map<String, String> getParams() { 
						    	SharedPreferences confmap=getApplicationContext().getSharedPreferences("confmap", 0);
						        Map<String, String> params = new HashMap<String, String>();
						        params.put("wp_id", confmap.getString("finalid", "0"));
						        // The coordinates are always sent as the literal string "0".
						        params.put("latitude", "0");
						        params.put("longitude", "0");
						        params.put("drunavailable", confmap.getString("drunav", "0"));
						        
						        // The unavailability reason and joint-work manager id come from
						        // the "reportstore" preferences, each defaulting to "0" when
						        // unset.
						        SharedPreferences reportstore=getApplicationContext().getSharedPreferences("reportstore", 0);
						        String res=reportstore.getString("report", "0");
						        String mid=reportstore.getString("selectmanagerid", "0");
						        params.put("drunavailablereason", res);
						        
						        
						        params.put("jointworkby", mid);
						        return params;
						    }
						};

						AppController.getInstance().addToRequestQueue(strReq);
				 }
				
		

		

		private void ShowAllContent()
		{
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View toastRoot = inflater.inflate(R.layout.fillallfield, null);
			TextView tv = (TextView) toastRoot.findViewById(R.id.textView1);
			tv.setText("Doctor visited successfully...");
			tv.setTypeface(tf);
			tv.setTextSize(16);
			tv.setTextColor(Color.WHITE);
			Toast toast = new Toast(context);
			toast.setView(toastRoot);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
			toast.setDuration(1000);
			toast.show();
			new approveddoctor().execute("");
		}
	}

	
	/**
	 * Loads the rep's searchable list for the autocomplete box, keyed by the "id" in the
	 * "logcheck" preferences.
	 */
	class sectionretrieve extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Bar Dialog
		 * 
		 * */
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(plannedchemistviewschedule.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog
					.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		protected String doInBackground(String... args) {
			SharedPreferences checklog = getApplicationContext().getSharedPreferences(
					"logcheck", 0);
			
			  // The id is concatenated into the query string as stored, without URL encoding.
			  String urlJsonArry = mystring+"appointmentlistofdoctors.php?pid="+checklog.getString("id", "0");
	          
		        try{
		        JsonArrayRequest movieReq = new JsonArrayRequest(urlJsonArry,
		                new Response.Listener<JSONArray>() {
		                    @Override
		                    public void onResponse(JSONArray response) {  
		                    	try {
		                    		jsonResponse = "";   
						 
				                 // Parsing json array response
				                 // loop through each json object
		                    		

		                    		 totallength=response.length();
		                    		
		                    		 // Both arrays are sized to the response length, and the loop
		                    		 // fills each index from 0 to totallength-1.
		                    		 strings = new String[totallength];
		                    		
		                    		 
		                    		 subs = new String[totallength];
		                    		 aList = new ArrayList<HashMap<String, String>>();
				                    for (int i = 0; i < response.length(); i++) {
				                             JSONObject person = (JSONObject) response
				                                               .get(i);
				                             String gym = person.getString("id");
				                             String zone = person.getString("pincode");
				                             String name = person.getString("doctor_name");
				                             
				                            

				                              // Display text is pincode, a dash, then name;
				                              // pincode "110011" and doctor_name "ABC" give
				                              // "110011-ABC".
				                              String entry = zone+"-"+name;

				                              	strings[i]=entry;
				                              	subs[i]=gym;
				                            
				              
				                     // "txt" is the text the SimpleAdapter shows; "cur" carries
				                     // the record id read back when an item is tapped.
				                     HashMap<String, String> hm = new HashMap<String, String>();

				                     hm.put("txt",strings[i]);
				                     hm.put("cur", subs[i]);

				                     aList.add(hm);
				                     
				                    
				             }
				                    // An empty array shows a toast and closes the dialog without
				                    // binding an adapter, and chemistena keeps its previous value.
				                    if(totallength==0){
				    					Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View toastRoot = inflater.inflate(R.layout.fillallfield, null);
										TextView tv = (TextView) toastRoot.findViewById(R.id.textView1);
										tv.setText("No doctor has been found...");
										tv.setTypeface(tf);
										tv.setTextSize(16);
										tv.setTextColor(Color.WHITE);
										Toast toast = new Toast(context);
										toast.setView(toastRoot);
										toast.setGravity(Gravity.BOTTOM, 0, 0);
										toast.setDuration(1000);
										toast.show();
				    					mProgressDialog.dismiss();
				    	
				                      
				                    	
				                    }
				                    	
				                    	else{
				                    	chemistena=1;
				                    	ShowAllContent();
				    					
				                    	}
				          } catch (JSONException e) {
				    	// A missing key in any object aborts the whole parse. This path and the
				    	// network-error path below call finish(), closing the screen.
				    	Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View toastRoot = inflater.inflate(R.layout.fillallfield, null);
						TextView tv = (TextView) toastRoot.findViewById(R.id.textView1);
						tv.setText("Problem with internet...");
						tv.setTypeface(tf);
						tv.setTextSize(16);
						tv.setTextColor(Color.WHITE);
						Toast toast = new Toast(context);
						toast.setView(toastRoot);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1000);
						toast.show();
						mProgressDialog.dismiss();
						finish();
					}
		           

		                       
		                  
		                    }
		                }, new Response.ErrorListener() {
		                    // Unlike the other tasks, a network failure here also closes the
		                    // activity.
		                    @Override
		                    public void onErrorResponse(VolleyError error) {
		                                // hide the progress dialog
		                    	Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View toastRoot = inflater.inflate(R.layout.fillallfield, null);
								TextView tv = (TextView) toastRoot.findViewById(R.id.textView1);
								tv.setText("Problem with internet...");
								tv.setTypeface(tf);
								tv.setTextSize(16);
								tv.setTextColor(Color.WHITE);
								Toast toast = new Toast(context);
								toast.setView(toastRoot);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(1000);
								toast.show();
								mProgressDialog.dismiss();
								finish();
		                    }
		                });

		        // Adding request to request queue
		        AppController.getInstance().addToRequestQueue(movieReq);
		        }
		        catch (Exception e) {
		              // Catches only failures while building or queueing the request; response and
		              // network errors arrive through the callbacks above.
		              System.out.println("Exception : " + e.getMessage());
		        }
		        return null;
		    		 
				 }
				
		

		

		/**
		 * Binds aList to the search box; SimpleAdapter maps each row's "txt" value into R.id.txt
		 * of R.layout.chemisttype.
		 */
		private void ShowAllContent()
		{
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View toastRoot = inflater.inflate(R.layout.fillallfield, null);
			TextView tv = (TextView) toastRoot.findViewById(R.id.textView1);
			tv.setText("Just type to search doctor...");
			tv.setTypeface(tf);
			tv.setTextSize(16);
			tv.setTextColor(Color.WHITE);
			Toast toast = new Toast(context);
			toast.setView(toastRoot);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
			toast.setDuration(1000);
			toast.show();
			 String[] from = { "txt" };
	             int[] to = {  R.id.txt };
	             SimpleAdapter adapter1 = new SimpleAdapter(getBaseContext(), aList, R.layout.chemisttype,from, to);
	             AdapterView.OnItemClickListener OicL = new AdapterView.OnItemClickListener() {
					 
	                 public void onItemClick(AdapterView<?> arg0, View arg1,
	                         int position, long arg3) {

	                     // SimpleAdapter's getItem reads its current, possibly filtered data, so
	                     // position maps to the row the user tapped, not to an index in aList.
	                     HashMap<String, String> hm = (HashMap<String, String>) arg0.getAdapter().getItem(position);

	                    
	       				// The picked id becomes districtid, which insertrep later posts as
	       				// wp_dc_id.
	       				districtid=""+hm.get("cur");
	       				
	                 }
	             };
	             title.setOnItemClickListener(OicL);
	             title.setAdapter(adapter1);
		}
	}
	
	
	
	
	
	
	/**
	 * Schedules an appointment for the entry picked in the search box, then reloads today's list.
	 */
	class insertrep extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Bar Dialog
		 * 
		 * */
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(plannedchemistviewschedule.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog
					.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		protected String doInBackground(String... args) {
			update();
		
			return null;
		}

		private void update() {
			final SharedPreferences checklog = getApplicationContext().getSharedPreferences(
					"logcheck", 0);
		         final String urlru =mystring+"appointmentinsertfordoctor.php" ;
				        StringRequest strReq;
				 strReq = new StringRequest(Method.POST,
						 urlru, new Response.Listener<String>() {

						    @Override
						    public void onResponse(String response) {
						    	ShowAllContent();

						    }
						}, new Response.ErrorListener() {

						    @Override
						    public void onErrorResponse(VolleyError error) {
						    	Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View toastRoot = inflater.inflate(R.layout.fillallfield, null);
								TextView tv = (TextView) toastRoot.findViewById(R.id.textView1);
								tv.setText("Problem with internet...");
								tv.setTypeface(tf);
								tv.setTextSize(16);
								tv.setTextColor(Color.WHITE);
								Toast toast = new Toast(context);
								toast.setView(toastRoot);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(1000);
								toast.show();
								mProgressDialog.dismiss();
						    }
						}) {
						    @Override
						    protected Map<String, String> getParams() { 
						      
						    	// UP is "U" only when the stored date string equals today's
						    	// yyyy-MM-dd text exactly; any other value, including the default
						    	// "0", gives "P".
						    	SharedPreferences sch=getApplicationContext().getSharedPreferences("repidtopass", 0);
							    String datte=sch.getString("date", "0");
							 
							    	Map<String,String> map=new HashMap<String,String>();
							    	
							    	// SimpleDateFormat uses the device's default time zone, so
							    	// "today" is the local calendar date.
							    	SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd");
							    	String date = df.format(new Date());
							    	if(date.equals(datte))
							    	{
							    		map.put("UP", "U");
							    	}
							    	else
							    	{
							    		
							    		map.put("UP", "P");
							    	}
							    	// wp_date is the stored string as-is, even when it is the
							    	// default "0". wp_pin_id is always empty and wp_dc always "D".
							    	map.put("wp_date", datte);
							    	map.put("wp_pin_id", "");
							    	map.put("wp_dc", "D");
							    	map.put("wp_dc_id", districtid);
							    	map.put("wp_rep_id", checklog.getString("id", "0"));
						        return map;
						    }
						};

						AppController.getInstance().addToRequestQueue(strReq);
				 }
				
		

		

		private void ShowAllContent()
		{
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View toastRoot = inflater.inflate(R.layout.fillallfield, null);
			TextView tv = (TextView) toastRoot.findViewById(R.id.textView1);
			tv.setText("Appointment scheduled successfully...");
			tv.setTypeface(tf);
			tv.setTextSize(16);
			tv.setTextColor(Color.WHITE);
			Toast toast = new Toast(context);
			toast.setView(toastRoot);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
			toast.setDuration(1000);
			toast.show();
			new approveddoctor().execute("");
		}
	}


	
	/**
	 * List adapter over the products list. It keeps the reference it was given, so clearing or
	 * filling products changes what it shows.
	 */
	public class doctorapprovalListAdapter extends BaseAdapter {
		   Context ctx;
		   LayoutInflater lInflater;
		   ArrayList<doctorapprovalProduct> objects;

		   doctorapprovalListAdapter(Context context, ArrayList<doctorapprovalProduct> products) {
		    ctx = context;
		    objects = products;
		    lInflater = (LayoutInflater) ctx
		      .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		  }

		  // кол-во элементов
		  public int getCount() {
		    return objects.size();
		  }

		  // элемент по позиции
		  public Object getItem(int position) {
		    return objects.get(position);
		  }

		  // id по позиции
		  public long getItemId(int position) {
		    // The row position doubles as the item id.
		    return position;
		  }
		  

		  // пункт списка
		  public View getView(final int position, View convertView, ViewGroup parent) {
		    // используем созданные, но не используемые view
		    View view = convertView;
		    // Recycled rows keep the text, listeners and checkbox of an earlier position, so every
		    // field below is set again on each call.
		    if (view == null) {
		      view = lInflater.inflate(R.layout.plannedvisitdrscheduletwoadapterlayout, parent, false);
		    }

		    doctorapprovalProduct p = getProduct(position);

		    // заполняем View в пункте списка данными 
		    ((TextView) view.findViewById(R.id.tvDescr)).setText("DR:"+ p.name);
		    ((TextView) view.findViewById(R.id.tvPrice)).setText(""+p.price);
		    ((TextView) view.findViewById(R.id.hospitalname)).setText(""+p.hname);
		    ((TextView) view.findViewById(R.id.mobilenoo)).setText(""+p.mobileno);
		    ((TextView) view.findViewById(R.id.reportpending)).setTypeface(tf);
		    ((TextView) view.findViewById(R.id.delete)).setTypeface(tf);
		    ((TextView) view.findViewById(R.id.specilist)).setText(""+p.specialist);
		    ((TextView) view.findViewById(R.id.docaddress)).setText("ADDRESS:"+p.docaddress);
		    ((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
		    ((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
		 	
		 	((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
		 	((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
		 	((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
		 	((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
		 	((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
		 	((TextView) view.findViewById(R.id.drunavailable)).setTypeface(tf);
		 	
		 	
		 	
		 	
		 	((TextView) view.findViewById(R.id.repname)).setOnClickListener(new View.OnClickListener() {
		 		// Each click handler captures the row's final position and looks up the product
		 		// again when clicked. commit() writes the preferences synchronously, so they are
		 		// saved before the next screen starts.
		 		public void onClick(View v) {
			    		doctorapprovalProduct p = getProduct(position);
			    		 SharedPreferences prefcn = getApplicationContext().getSharedPreferences("reportnowdetails", 0); // 0 - for private mode
				         SharedPreferences.Editor editppl = prefcn.edit();
				         editppl.putString("doctorid", "" + p.doctorid);
				         editppl.putString("reportdoctorname", "" + p.hname);
					     editppl.putString("reportdoctorid", "" + p.price);
					     editppl.commit();
					     Intent openReport=new Intent(plannedchemistviewschedule.this,wpdoctorwisereport.class);
					     startActivity(openReport);
			    	}
			    });
		 
		 	
		 	((TextView) view.findViewById(R.id.lastreport)).setTypeface(tf);
		 	((TextView) view.findViewById(R.id.lastreport)).setOnClickListener(new View.OnClickListener() {
		 		// Stores this row's id and name in "recentreport", then opens
		 		// chemistviewreportschedule.
		 		public void onClick(View v) {
			    		doctorapprovalProduct p = getProduct(position);
			    		SharedPreferences prefc = getApplicationContext().getSharedPreferences("recentreport", 0); // 0 - for private mode
				         SharedPreferences.Editor editorpl = prefc.edit();
				         editorpl.putString("recentdoctorid", ""+p.doctorid);
				         editorpl.putString("recentdocname", "" + p.name);
					     editorpl.commit();
					     Intent openReport=new Intent(plannedchemistviewschedule.this,chemistviewreportschedule.class);
					     startActivity(openReport);
			    	}
			    });
		 	
		 	((TextView) view.findViewById(R.id.drivingroute)).setTypeface(tf);
		 	((TextView) view.findViewById(R.id.drivingroute)).setOnClickListener(new View.OnClickListener() {
		 		public void onClick(View v) {
		 			doctorapprovalProduct p = getProduct(position);
		 			// mobileno is treated here as a "latitude,longitude" text. Fewer than 11
		 			// characters or a failed parse means no route; for example "," (both
		 			// coordinates empty) has length 1, while "10.123456,20.654321" has length 19
		 			// and parses.
		 			if(p.mobileno.length()<11 || !hasRoute(p.mobileno)){
		 				Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View toastRoot = inflater.inflate(R.layout.fillallfield, null);
						TextView tv = (TextView) toastRoot.findViewById(R.id.textView1);
						tv.setText("Sorry no route for this doctor...");
						tv.setTypeface(tf);
						tv.setTextSize(16);
						tv.setTextColor(Color.WHITE);
						Toast toast = new Toast(context);
						toast.setView(toastRoot);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1000);
						toast.show();
						
		 			}
		 			else{
		 				String txtresult=""+p.mobileno;
		    			String sendernumber=""+txtresult;
		    			
		    				
		    			    // "latitude,longitude"
		    			    String[] separated = sendernumber.split(",");
		    			    // Trimming removes any spaces around the comma before each half is
		    			    // parsed as a double.
		    			    separated[0] = separated[0].trim(); 
		    			    separated[1] = separated[1].trim();
		    			double lattosend=Double.parseDouble(""+separated[0]);
		    			double langtosend=Double.parseDouble(""+separated[1]);
		    			
		    			// Locale.ENGLISH keeps '.' as the decimal separator in %f, so the Maps URL
		    			// parses on any device locale. %f prints six decimals, so 10.5 becomes
		    			// "10.500000".
		    			String uri = String.format(Locale.ENGLISH,
		    			"http://maps.google.com/maps?daddr=%f,%f (%s)", lattosend, langtosend, "Getting doctors location...");
		    			Intent intent = new Intent(android.content.Intent.ACTION_VIEW,  Uri.parse(uri));
		    			// Pinning the Google Maps activity means the intent opens only that app,
		    			// so Maps must be installed for startActivity to succeed.
		    			intent.setClassName("com.google.android.apps.maps",
		    			"com.google.android.maps.MapsActivity");
		    			startActivity(intent);
		 			}
		 		}
			    });
		 	
		 	
		 	

		    // присваиваем чекбоксу обработчик
		   
		    CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
		    // The tag must be set before setChecked: setChecked fires the listener, which uses the
		    // tag to find the product. A stale tag from a recycled row would write into another
		    // row's product.
		    cbBuy.setOnCheckedChangeListener(myCheckChangList);
		    // пишем позицию
		    cbBuy.setTag(position);
		    // заполняем данными из товаров: в корзине или нет
		    cbBuy.setChecked(p.box);
		    return view;
		  }

		  doctorapprovalProduct getProduct(int position) {
		    return ((doctorapprovalProduct) getItem(position));
		  }

		  /**
		   * Split with limit -1 keeps trailing empty parts. "12.5," gives ["12.5",""], and the
		   * empty part throws NumberFormatException. "12.5" alone gives one part, so parts[1]
		   * throws ArrayIndexOutOfBoundsException. Both are caught as RuntimeException and return
		   * false.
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
		    // Returns the checked products in list order, in a new list, so changing it does not
		    // change objects.
		    ArrayList<doctorapprovalProduct> box = new ArrayList<doctorapprovalProduct>();
		    for (doctorapprovalProduct p : objects) {
		      // если в корзине
		      if (p.box)
		        box.add(p);
		    }
		    return box;
		  }

		  // обработчик для чекбоксов
		 CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
		    // The tag set in getView is the row position, so this writes the checkbox state to
		    // that row's product.
		    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		      // меняем данные товара (в корзине или нет)
		      getProduct((Integer) buttonView.getTag()).box = isChecked;
		    }
		  };
		}

		 
		 
		 /**
		  * Loads today's planned visits for the "plannedrepid" stored in the "plannedschedule"
		  * preferences and rebuilds the list.
		  */
		 class approveddoctor extends AsyncTask<String, String, String> {

				
				 protected void onPreExecute() {
					super.onPreExecute();
					mProgressDialog = new ProgressDialog(plannedchemistviewschedule.this);
					mProgressDialog.setMessage("Please wait.....");
					mProgressDialog
							.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					mProgressDialog.setCancelable(false);
					mProgressDialog.show();
				}

				 protected String doInBackground(String... args) {
					    SharedPreferences sch=getApplicationContext().getSharedPreferences("plannedschedule", 0);
					
					    	 SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd");
						    	String date = df.format(new Date());
					    	 // The date is the device's local yyyy-MM-dd; a missing rep id is sent
					    	 // as "0".
					    	 urlJsonArry1 = mystring+"xylocallplannerchemistviewvisit.php?date="+date+"&repid="+sch.getString("plannedrepid", "0");
			          
					        try{
					        JsonArrayRequest movieReq1 = new JsonArrayRequest(urlJsonArry1,
					                new Response.Listener<JSONArray>() {
					                    @Override
					                    public void onResponse(JSONArray response) {  
					                    	try {
					                    		jsonResponse = "";
					                    
					    						 // Every array is reallocated to the new response
					    						 // length before the loop, so ShowAllContent never
					    						 // reads past the current data.
					    						 totallength1=response.length();
					    			        	 reportid = new String[totallength1];
					    			        	 doctorid = new String[totallength1];
					    			        	 pid = new String[totallength1];
					    			        	 pname = new String[totallength1];
					    			        	 hospitalname = new String[totallength1];
					    			        	 repnameby=new String[totallength1];
					    			        	 mobilear=new String[totallength1];
					    			        	 locaddress=new String[totallength1];
					    			        	 specalist=new String[totallength1];

						


					                    	// Parsing json array response
								                 // loop through each json object
								                   
								        
								                 for (int i = 0; i < response.length(); i++) {
											                             JSONObject person = (JSONObject) response
											                                               .get(i);
											                           
											                             // wp_id is kept in pid and wp_dc_id in doctorid.
											                             String wp_id = person.getString("wp_id");
											                             String wp_rep_id = person.getString("wp_dc_id");
											                             String name = person.getString("doctor_name")+"("+person.getString("doc_pincode")+")";
											                             
											                             // Names shorter than two characters become "NO
											                             // NAME"; otherwise the pincode is appended, so "AB"
											                             // with pincode "123456" gives "AB(123456)" and "A"
											                             // gives "NO NAME".
											                             if(person.getString("doctor_name").length()<2){
											                            	 name="NO NAME";
											                             }
											                             else{
												                              name = person.getString("doctor_name")+"("+person.getString("doc_pincode")+")";
												         						
											                             }
											                          
											                         	  
											                             String shopname =  person.getString("shop_name");
											                             
											                             // The same two-character rule applies to the shop
											                             // name, with no pincode added.
											                             if(shopname.length()<2){
											                            	 shopname="NO NAME";
											                             }																         
											                             
											                             // Joins the two coordinates with a comma into the
											                             // text the driving-route click later splits and
											                             // checks with hasRoute.
											                             String mobile=person.getString("dr_latitude")+","+person.getString("dr_longitude");
											                            
											                             String reportstatus=person.getString("reportstatus");
											                             String rep=person.getString("attendancestatus");
											                         		String locationadress = person.getString("doctor_addrs");
											                             // Combines specialty and qualification into one
											                             // line, "Speciality:" followed by the specialty id,
											                             // two spaces, then "Qualifi:" and the qualification.
											                             String wpoverview="Speciality:"+person.getString("doc_specilist_id")+"  Qualifi:"+person.getString("doc_qualification");

						
											                         		
											                         		 doctorid[i]=wp_rep_id;
											                         		 pname[i]=name;
											                         		 pid[i]=wp_id;
											                         		 hospitalname[i]=shopname;
											                         		 repnameby[i]=rep;
											                         		
											                         		 reportid[i]=reportstatus;
											                         		 locaddress[i]=locationadress;
											                         		 mobilear[i]=mobile;
											                         		 specalist[i]=wpoverview;
											             }
											     
								                // An empty result still calls ShowAllContent, so
								                // products is cleared and the list shows no rows
								                // instead of stale ones.
								                if(totallength1==0){
								                	
								                	Context context = getApplicationContext();
													LayoutInflater inflater = getLayoutInflater();
													View toastRoot = inflater.inflate(R.layout.fillallfield, null);
													TextView tv = (TextView) toastRoot.findViewById(R.id.textView1);
													tv.setText("No chemist has been found...");
													tv.setTypeface(tf);
													tv.setTextSize(16);
													tv.setTextColor(Color.WHITE);
													Toast toast = new Toast(context);
													toast.setView(toastRoot);
													toast.setGravity(Gravity.BOTTOM, 0, 0);
													toast.setDuration(1000);
													toast.show();
													mProgressDialog.dismiss();
													ShowAllContent();

								                	
								                }
								                else{
								                
								                	
								                	ShowAllContent();

								                	
								                }
								          } catch (JSONException e) {
								    	// A JSON error leaves products untouched because
								    	// ShowAllContent is not called, so the previous rows stay
								    	// on screen.
								    	Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View toastRoot = inflater.inflate(R.layout.fillallfield, null);
										TextView tv = (TextView) toastRoot.findViewById(R.id.textView1);
										tv.setText("Problem with internet...");
										tv.setTypeface(tf);
										tv.setTextSize(16);
										tv.setTextColor(Color.WHITE);
										Toast toast = new Toast(context);
										toast.setView(toastRoot);
										toast.setGravity(Gravity.BOTTOM, 0, 0);
										toast.setDuration(1000);
										toast.show();
										mProgressDialog.dismiss();
				}
				           

				                       
				                  
				                    }
				                }, new Response.ErrorListener() {
				                    // Unlike sectionretrieve, a network failure here keeps the
				                    // activity open, showing whatever list it had.
				                    @Override
				                    public void onErrorResponse(VolleyError error) {
				                                // hide the progress dialog
				                    	Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View toastRoot = inflater.inflate(R.layout.fillallfield, null);
										TextView tv = (TextView) toastRoot.findViewById(R.id.textView1);
										tv.setText("Problem with internet...");
										tv.setTypeface(tf);
										tv.setTextColor(Color.WHITE);
										Toast toast = new Toast(context);
										toast.setView(toastRoot);
										toast.setGravity(Gravity.BOTTOM, 0, 0);
										toast.setDuration(1000);
										toast.show();
										mProgressDialog.dismiss();
				                    }
				                });

				        // Adding request to request queue
				        AppController.getInstance().addToRequestQueue(movieReq1);
				        }
				        catch (Exception e) {
				              // Only errors thrown while building or queueing the request reach
				              // this catch.
				              System.out.println("Exception : " + e.getMessage());
				        }
				        return null;
				    		 
						 }
						
				

				

				private void ShowAllContent()
				{
					
					
					if(totallength1==0){
						
					}
					else{
						SharedPreferences sch=getApplicationContext().getSharedPreferences("repidtopass", 0);
					       String datte=sch.getString("date", "0");
					    	Map<String,String> map=new HashMap<String,String>();
					    	
					    	SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd");
					    	String date = df.format(new Date());
					    	if(date.equals(datte))
					    	{
					    		
					    	}
					    	else
					    	{
					    		
					    	}
					}
					
					
					 // Closes the dialog opened in onPreExecute. On the empty path it was already
					 // dismissed, and a second dismiss makes no difference.
					 mProgressDialog.dismiss();
					 
					 // Clearing first stops repeated refreshes from appending duplicate rows.
					 products.clear();
					 
					 
					  // Builds one product per index from the parallel arrays; each starts with
					  // its checkbox unchecked and the launcher icon.
					  for (int i = 0; i < totallength1; i++) {
						  products.add(new doctorapprovalProduct(pname[i],pid[i],hospitalname[i],mobilear[i],reportid[i], repnameby[i],locaddress[i],specalist[i],doctorid[i], R.drawable.ic_launcher, false));
					    }

					  // A fresh adapter over the refilled list replaces the old one on lvMain.
					  boxAdapter = new doctorapprovalListAdapter(plannedchemistviewschedule.this, products);
					  boxAdapter.notifyDataSetChanged();
					  lvMain.setAdapter(boxAdapter);
				}
		 }
}
