/*
 * Shows a list of scheduled doctor visits for one rep and date, loaded from a server, with row
 * actions for the report screen, map directions and selection. onResume loads the font and runs
 * approveddoctor, which fetches a JSON array, copies each row into parallel arrays and rebuilds
 * the products list behind a fresh doctorapprovalListAdapter. deletewpid, deletedoc and insertrep
 * each POST a form and, on success, run approveddoctor again so the list reflects the change;
 * sectionretrieve fills an autocomplete whose chosen id feeds insertrep through districtid. Each
 * AsyncTask's doInBackground only queues a Volley request and returns, so the progress dialog
 * shown in onPreExecute stays up until a Volley callback dismisses it. All tasks share the one
 * mProgressDialog field and build URLs from mystring, which onCreate sets.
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
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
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
 * Activity state lives in fields, not a saved bundle, so every resume reloads the list from the
 * server.
 */
public class pendingvisited extends FragmentActivity  {
	/**
	 * Autocomplete that sectionretrieve fills with suggestions; clicking one copies its id into
	 * districtid.
	 */
	CustomAutoCompleteTextView title;
	/**
	 * Shared by every task: each onPreExecute overwrites it, so a later dismiss() closes whichever
	 * dialog was created most recently, not necessarily the one its own task showed.
	 */
	ProgressDialog mProgressDialog;
	TextView textView1;
	/**
	 * Base URL read from the linkfo string resource in onCreate; every endpoint name is appended
	 * directly to it, so it must end with whatever separator the endpoint paths need.
	 */
	String mystring;
	
	/**
	 * Created in onResume; toasts and list rows apply it, so it is null before the first resume.
	 */
	Typeface tf;
	String jsonResponse;
	
	/**
	 * Parallel arrays: index i of each describes the same JSON row. approveddoctor reallocates
	 * most of them at the response's length; strings is reallocated by sectionretrieve.
	 */
	String[] strings,repnameby,reportid,doctorid,pid,pname,hospitalname,locaddress,mobilear,specalist,mtpstatus;
	/**
	 * Row count of the last approveddoctor response; ShowAllContent copies exactly this many
	 * entries from the parallel arrays.
	 */
	int totallength1;
	String urlJsonArry1;
	ListView lvMain;
	doctorapprovalListAdapter boxAdapter;
	/**
	 * One list instance for the whole activity; each adapter built in approveddoctor wraps this
	 * same list, which is cleared and refilled on every reload.
	 */
	ArrayList<doctorproductapprovalproductneww> products = new ArrayList<doctorproductapprovalproductneww>();
	
	int joinwork=0;
	/**
	 * Asset path passed to Typeface.createFromAsset; the file must exist under assets or font
	 * loading fails in onResume.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * Filled from the current date on each resume and used as the initial value of the date
	 * picker; month is zero-based as Calendar returns it.
	 */
	private Calendar cal;
	private int day;
	private int month;
	private int year; 
	Spinner spinner;
	
	/**
	 * MyAdapter reads stringss, subss and arr_images by the same position, so they act as one
	 * table; stringss and subss hold four entries, arr_images six.
	 */
	String[] stringss=new String[] {"K.L. ARJUN(RSM)","M. KARTHIK(RSM)","N. PRAKASH(SM)", "R. SELVAM(ZSM)"};
	String[] subss=new String[] {"12","14","15", "16"};
	int[] arr_images= new int[] {R.drawable.managerpgoto, R.drawable.managerpgoto, R.drawable.managerpgoto, R.drawable.managerpgoto, R.drawable.managerpgoto, R.drawable.managerpgoto};
	
	private DatePickerDialog.OnDateSetListener datePickerListener 
    = new DatePickerDialog.OnDateSetListener() {

	@Override
	public void onDateSet(DatePicker view, int selectedYear,
		int selectedMonth, int selectedDay) {
	// Only a confirmation toast is shown; the picked year, month and day are not stored or sent
	// anywhere.
	Context context = getApplicationContext();
	 LayoutInflater inflater = getLayoutInflater();
	 	View toastLayout = inflater.inflate(R.layout.fillallfield, null);
	 	TextView text = (TextView) toastLayout.findViewById(R.id.textView1);
	 	text.setText("APPOINTMENT HAS BEEN POSPONDED...");
		text.setTypeface(tf);
		text.setTextSize(16);
		text.setTextColor(Color.WHITE);
		Toast toast = new Toast(context);
		toast.setView(toastLayout); 
		toast.setGravity(Gravity.BOTTOM,0,0);
		toast.setDuration(1000);
		toast.show();
	}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature has to come before setContentView, since Android refuses window
		// features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Replaces the default enter animation with the left-slide pair from resources.
		overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
		setContentView(R.layout.pendingviistedlay);
		
		// Read once here, so it is ready before onResume starts the first task that builds a URL
		// from it.
		mystring=this.getResources().getString(R.string.linkfo);
	}
    /**
     * The id argument is ignored: every dialog id yields a date picker preset to the day, month
     * and year captured in the last onResume.
     */
    protected Dialog onCreateDialog(int id) {
	
		return new DatePickerDialog(this, datePickerListener, year, month, day);
	}
	/**
	 * Runs on first show and on every return to the activity, so the list is re-fetched each time
	 * the user comes back, for example after the report screen.
	 */
	protected void onResume(){
		super.onResume();
		
		// Captures today's date for onCreateDialog; month comes back zero-based, which matches
		// what DatePickerDialog expects.
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
       	month = cal.get(Calendar.MONTH);
       	year = cal.get(Calendar.YEAR);
		
		// Loaded before any task starts so that toasts and rows created by the callbacks already
		// have the font.
		tf = Typeface.createFromAsset(getAssets(),fontPath);
		//Reading shared preferences//
		
		final SharedPreferences logcheck = getApplicationContext().getSharedPreferences("repidtopass", 0);
		String finddatechk= logcheck.getString("date", "0");
		Map<String,String> itemMap = new HashMap<String,String>();
		String date=new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		
		date.equals(finddatechk);
		textView1 = (TextView) findViewById(R.id.textView1);
    		
    		lvMain = (ListView) findViewById(R.id.lvMain);
    		
    		 slideUp = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_up);
    		
    		textView1.setTypeface(tf);
			// The "" argument is ignored by doInBackground; the query values come from shared
			// preferences.
			new  approveddoctor().execute("");
			
	}
	@Override
	protected void onDestroy() {
		// A dialog still showing when its activity is destroyed leaks its window, so it is closed
		// here.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

/*****dropdown**/
	public class MyAdapter extends ArrayAdapter<String> {

    	/**
    	 * Spinner adapter whose closed view and dropdown rows are both drawn by getCustomView.
    	 */
    	public MyAdapter(Context context, int textViewResourceId, String[] objects) {
    		super(context, textViewResourceId, objects);
    	}
    	
		@Override
    	public View getDropDownView(int position, View convertView,ViewGroup parent) {
			return getCustomView(position, convertView, parent);
    	}
    	
		@Override
    	public View getView(int position, View convertView, ViewGroup parent) {
			return getCustomView(position, convertView, parent);
    	}

    		/**
    		 * A new row is inflated on each call and convertView is not reused. position indexes
    		 * stringss and subss, which have four entries, so the adapter must be given at most
    		 * four objects.
    		 */
    		public View getCustomView(int position, View convertView, ViewGroup parent) {

    		LayoutInflater inflater=getLayoutInflater();
    		View row=inflater.inflate(R.layout.spinnearadapterrow, parent, false);
    		TextView label=(TextView)row.findViewById(R.id.company);
    		label.setText(stringss[position]);
    		
    		TextView sub=(TextView)row.findViewById(R.id.sub);
    		sub.setText(subss[position]);
    		sub.setTypeface(tf);
    		
    		label.setTypeface(tf);
    		
    		ImageView icon=(ImageView)row.findViewById(R.id.image);
    		icon.setImageResource(arr_images[position]);
    	 
       
    		return row;
    	}
  }
	
	/**
	 * Deletes the stored appointment id on the server, then reloads the list.
	 */
	class deletewpid extends AsyncTask<String, String, String> { 
	     @Override
	     protected void onPreExecute() {
	         super.onPreExecute();
	         
	         // Replaces mProgressDialog without dismissing any dialog already showing; only
	         // approveddoctor closes the previous one first.
	         mProgressDialog = new ProgressDialog(pendingvisited.this);
	         mProgressDialog.setMessage("Please wait.....");
	         mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	         mProgressDialog.setCancelable(false);
	         mProgressDialog.show();
	      }
	     @Override
	     protected String doInBackground(String... args) { 
	    	// Runs on the worker thread but only queues the Volley request, so the task finishes
	    	// at once while the request is still in flight.
	    	update();
	    	return null;	 
	     }

	private void update() {
	
   	String url = mystring+"appointmentdeletedoctor.php";
		// POST whose response body is ignored: any success response counts as deleted.
		StringRequest postRequest = new StringRequest(Request.Method.POST, url,
		        new Response.Listener<String>() 
		        {
		            @Override
		            public void onResponse(String response) {
		            	
		            	// Volley delivers this on the main thread, so the toast and the new
		            	// AsyncTask can start here.
		            	ShowAllContent();
		            	
		            }
		        }, 
		        new Response.ErrorListener() {
		             @Override
		             public void onErrorResponse(VolleyError error) {
		            	
		            	 // On failure the dialog is closed and the list is not reloaded, so it
		            	 // still shows the row.
		            	 Context context = getApplicationContext();
						 LayoutInflater inflater = getLayoutInflater();
						 View toastLayout = inflater.inflate(R.layout.fillallfield, null);
						 TextView text = (TextView) toastLayout.findViewById(R.id.textView1);
						 text.setText("Problem with internet...");
						   text.setTypeface(tf);
						text.setTextSize(16);
						text.setTextColor(Color.WHITE);
						Toast toast = new Toast(context);
						toast.setView(toastLayout); 
						toast.setGravity(Gravity.BOTTOM,0,0);
						toast.setDuration(1000);
						toast.show();
						
						mProgressDialog.dismiss();
		            	
		             }
		        }
		) {
		    // Volley calls this when it builds the form body, so the preference is read at send
		    // time; a missing finalid sends "0".
		    @Override
		    protected Map<String, String> getParams()
		    {
		
		    	 final SharedPreferences servali = getApplicationContext().getSharedPreferences("confmap", 0);
				  String id= servali.getString("finalid", "0");
				
		        Map<String, String>  params = new HashMap<String, String>();
		        
		        
		        params.put("wp_id",id);
		        
		        return params;
		    }
		};
		
		// Nothing is sent until the request joins the queue supplied by
		// AppController.getInstance().
		AppController.getInstance().addToRequestQueue(postRequest);
		
		
	}

	//When Submission is Successfull
	 private void ShowAllContent() {
		 
		 // Dismiss first. approveddoctor's onPreExecute replaces mProgressDialog, so a dismiss
		 // after the new task starts would close the new spinner while its load is still running.
		 mProgressDialog.dismiss();
		
    	Context context = getApplicationContext();
		 LayoutInflater inflater = getLayoutInflater();
		 View toastLayout = inflater.inflate(R.layout.fillallfield, null);
		 TextView text = (TextView) toastLayout.findViewById(R.id.textView1);
		 text.setText("Doctor deleted successfully...");
		   text.setTypeface(tf);
		text.setTextSize(16);
		text.setTextColor(Color.WHITE);
		Toast toast = new Toast(context);
		toast.setView(toastLayout); 
		toast.setGravity(Gravity.BOTTOM,0,0);
		toast.setDuration(1000);
		toast.show();
		
		
		// Starts a fresh load so the deleted row drops out of the list.
		new  approveddoctor().execute("");
	  }
	}

	 
	/**
	 * Records a visit for the stored appointment id, then reloads the list.
	 */
	class deletedoc extends AsyncTask<String, String, String> { 
	     @Override
	     protected void onPreExecute() {
	         super.onPreExecute();
	         
	         mProgressDialog = new ProgressDialog(pendingvisited.this);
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
	
   	// Same POST-then-reload flow as deletewpid, against the visit endpoint.
   	String url = mystring+"xylocallplannerappointmentvisit.php";
		StringRequest postRequest = new StringRequest(Request.Method.POST, url,
		        new Response.Listener<String>() 
		        {
		            @Override
		            public void onResponse(String response) {
		            	
		            	ShowAllContent();
		            	
		            }
		        }, 
		        new Response.ErrorListener() {
		             @Override
		             public void onErrorResponse(VolleyError error) {
		            	
		            	 Context context = getApplicationContext();
						 LayoutInflater inflater = getLayoutInflater();
						 View toastLayout = inflater.inflate(R.layout.fillallfield, null);
						 TextView text = (TextView) toastLayout.findViewById(R.id.textView1);
						 text.setText("Problem with internet...");
						   text.setTypeface(tf);
						text.setTextSize(16);
						text.setTextColor(Color.WHITE);
						Toast toast = new Toast(context);
						toast.setView(toastLayout); 
						toast.setGravity(Gravity.BOTTOM,0,0);
						toast.setDuration(1000);
						toast.show();
						
						mProgressDialog.dismiss();
		            	
		             }
		        }
		) {
		    @Override
		    protected Map<String, String> getParams()
		    {
		
		    	 final SharedPreferences servali = getApplicationContext().getSharedPreferences("confmap", 0);
				  String id= servali.getString("finalid", "0");
				  // Latitude and longitude are always sent as the literal "0"; no location is read
				  // here.
				  String latt="0";
				  String lonn="0";
				  // drunav comes from the confmap file while the reason and joint-work values come
				  // from reportstore; each falls back to "0" when absent.
				  String repid=servali.getString("drunav", "0");
				  
				  final SharedPreferences servali1 = getApplicationContext().getSharedPreferences("reportstore", 0);
				  String repname= servali1.getString("report", "0");
				  String jointwork= servali1.getString("selectmanagerid", "0");
				  
		        Map<String, String>  params = new HashMap<String, String>();
		        
		        
		        params.put("wp_id",id);
		        params.put("latitude", latt);
		        params.put("longitude", lonn);
		        params.put("drunavailable", repid);
		        params.put("drunavailablereason", repname);
		        params.put("jointworkby", jointwork);
		        return params;
		    }
		};
		
		AppController.getInstance().addToRequestQueue(postRequest);
		
		
	}

	 //When Submission is Successfull
	 private void ShowAllContent() {
		 
		 mProgressDialog.dismiss();
		
    	Context context = getApplicationContext();
		 LayoutInflater inflater = getLayoutInflater();
		 View toastLayout = inflater.inflate(R.layout.fillallfield, null);
		 TextView text = (TextView) toastLayout.findViewById(R.id.textView1);
		 // Shown only after a success response; the dialog was dismissed just above.
		 text.setText("Doctor visited successfully...");
		   text.setTypeface(tf);
		text.setTextSize(16);
		text.setTextColor(Color.WHITE);
		Toast toast = new Toast(context);
		toast.setView(toastLayout); 
		toast.setGravity(Gravity.BOTTOM,0,0);
		toast.setDuration(1000);
		toast.show();
		
		
		// Reload so the row's visited badge reflects the server state.
		new  approveddoctor().execute("");
	  }
	}

	    /**
	     * totallength holds the row count of the last sectionretrieve response.
	     */
	    int totallength=0,io=0,deletepoi=0;
		/**
		 * Loads the doctors for the logged-in id into the autocomplete as "pincode-name"
		 * suggestions.
		 */
		class sectionretrieve extends AsyncTask<String, String, String> { 
		
		     @Override
		     protected void onPreExecute() {
		         super.onPreExecute();
		         
		         mProgressDialog = new ProgressDialog(pendingvisited.this);
		         mProgressDialog.setMessage("Please wait.....");
		         mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		         mProgressDialog.setCancelable(false);
		         mProgressDialog.show();
		      }
		     @Override
		     protected String doInBackground(String... args) { 
		    	 
        	 ////////////Get preferences details////////////////////////
		    	final SharedPreferences logcheck = getApplicationContext().getSharedPreferences("logcheck", 0);
        	 // The logcheck id selects whose doctors are listed; a missing id queries with pid=0.
        	 String parentidd= logcheck.getString("id", "0");
		
			    	  // The id is concatenated into the query string as it is.
			    	  String url = ""+mystring+"appointmentlistofdoctors.php?pid="+parentidd;
		    	 
			    	  // Creating volley request obj
	             try
	             {
			    	  // A JsonArrayRequest with only a URL issues a GET and parses the body as a
			    	  // JSON array before calling onResponse.
			    	  JsonArrayRequest movieReq = new JsonArrayRequest(url,
					            new Response.Listener<JSONArray>() {
					                @Override
					                public void onResponse(JSONArray response) {
					                	 try
								            {
					                		 
					                		 jsonResponse = "";
								                // looping through All Categories
								                totallength=response.length();
								            	
								             // Sized from this response, so suggestions from an
								             // earlier load are discarded.
								             strings = new String[totallength];
										     subs = new String[totallength];
										     
										     
										     // A new list per response; the SimpleAdapter built
										     // later wraps it.
										     aList = new ArrayList<HashMap<String, String>>();
											     
						         
								            for (int i = 0; i < response.length(); i++) {
						         
								                // getString throws JSONException if a key is
								                // missing, which aborts the loop and lands in the
								                // catch below.
								                JSONObject cataobj = (JSONObject) response.get(i);
								                final String vid = cataobj.getString("id");
								                final String name = cataobj.getString("pincode");
								                // This local title shadows the autocomplete field
								                // only inside the loop body; ShowAllContent's title
								                // is the field.
								                final String title = cataobj.getString("doctor_name");
								                // For pincode "123456" and doctor_name "ABC" the
								                // suggestion text is "123456-ABC".
								                final String titemm=name+"-"+title;
								                
								                strings[i] = titemm;
								                subs[i] = vid;
								                
								                
							                     // "txt" is the key the SimpleAdapter displays; "cur"
							                     // holds the id the click listener reads back.
							                     HashMap<String,String> itemMap = new HashMap<String,String>();
							                     itemMap.put("txt", strings[i]);
							                     itemMap.put("cur", subs[i]);
							                     aList.add(itemMap);
								                
								            }
						         
								            // An empty array only toasts and closes the dialog;
								            // the autocomplete keeps whatever adapter it had.
								            if(totallength==0)
											 {
											 	Context context = getApplicationContext();
													 LayoutInflater inflater = getLayoutInflater();
													 View toastLayout = inflater.inflate(R.layout.fillallfield, null);
													 TextView text = (TextView) toastLayout.findViewById(R.id.textView1);
													 text.setText("No doctor has been found...");
													   text.setTypeface(tf);
													text.setTextSize(16);
													text.setTextColor(Color.WHITE);
													Toast toast = new Toast(context);
													toast.setView(toastLayout); 
													toast.setGravity(Gravity.BOTTOM,0,0);
													toast.setDuration(1000);
													toast.show();
												  	 mProgressDialog.dismiss();
											 }
											 else
											 {
												 // chemistena becomes 1 only after a non-empty list
												 // has been parsed.
												 chemistena=1;
												ShowAllContent();
											 }
									                
								   
								            	}
						         catch (JSONException e) 
						         {
						            
						           	// A malformed response closes the activity after the toast,
						           	// unlike the list-loading task, which stays open.
						           	Context context = getApplicationContext();
						   		 LayoutInflater inflater = getLayoutInflater();
						   		 View toastLayout = inflater.inflate(R.layout.fillallfield, null);
						   		 TextView text = (TextView) toastLayout.findViewById(R.id.textView1);
						   		 text.setText("Problem with internet...");
						   		   text.setTypeface(tf);
						   		text.setTextSize(16);
						   		text.setTextColor(Color.WHITE);
						   		Toast toast = new Toast(context);
						   		toast.setView(toastLayout); 
						   		toast.setGravity(Gravity.BOTTOM,0,0);
						   		toast.setDuration(1000);
						   		toast.show();
						   		
						   		mProgressDialog.dismiss();
					   		
					       	finish();
						         
						        }
						         
						 }
									},
					        new Response.ErrorListener() {
					            @Override
					            public void onErrorResponse(VolleyError error) {
					            	
					            	// Network failure also ends the activity, so the user cannot
					            	// schedule without suggestions.
					            	Context context = getApplicationContext();
							   		 LayoutInflater inflater = getLayoutInflater();
							   		 View toastLayout = inflater.inflate(R.layout.fillallfield, null);
							   		 TextView text = (TextView) toastLayout.findViewById(R.id.textView1);
							   		 text.setText("Problem with internet...");
							   		 text.setTypeface(tf);
							   		text.setTextSize(16);
							   		text.setTextColor(Color.WHITE);
							   		Toast toast = new Toast(context);
							   		toast.setView(toastLayout); 
							   		toast.setGravity(Gravity.BOTTOM,0,0);
							   		toast.setDuration(1000);
							   		toast.show();
							   		
							   		mProgressDialog.dismiss();
						       
						       	finish();
					            	
					            }
					        });
			  
			    	  // Adding request to request queue
			  	    	AppController.getInstance().addToRequestQueue(movieReq);
	             }
	             
	             catch(Exception ex)
	     		 {
	     	         // Only errors thrown while building or queueing the request land here;
	     	         // response errors arrive in the listeners above.
	     	         System.out.println("Exception : "+ex.getMessage());
	     	     }
        	 
		    	 
		    	return null;
		     }
		     
		     /**
		      * Dismisses the dialog, then binds the parsed suggestions to the autocomplete.
		      */
		     private void ShowAllContent() {
		     		    	
		     		    	mProgressDialog.dismiss();
		     		    	Context context = getApplicationContext();
		     				 LayoutInflater inflater = getLayoutInflater();
		     				 View toastLayout = inflater.inflate(R.layout.fillallfield, null);
		     				 TextView text = (TextView) toastLayout.findViewById(R.id.textView1);
		     				 text.setText("Just type to search doctor...");
		     				   text.setTypeface(tf);
		     				text.setTextSize(16);
		     				text.setTextColor(Color.WHITE);
		     				Toast toast = new Toast(context);
		     				toast.setView(toastLayout); 
		     				toast.setGravity(Gravity.BOTTOM,0,0);
		     				toast.setDuration(1000);
		     				toast.show();
		     				
		     		    	// SimpleAdapter implements Filterable, which the autocomplete view
		     		    	// needs in order to narrow the suggestions as the user types.
		     		    	String[] fromMapKey = new String[] {"txt"};
		     				int[] toMapKey = new int[] { R.id.txt}; 			
		     				SimpleAdapter sAdap = new SimpleAdapter(getBaseContext(), aList, R.layout.chemisttype, fromMapKey,toMapKey);
		     	            OnItemClickListener listener = new OnItemClickListener() 
		     	            {
		     	                @Override
		     	                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		     	                {
		     	                	
		     	                    @SuppressWarnings("unchecked")
									HashMap<String, Object> hm = (HashMap<String, Object>) parent.getAdapter().getItem(position);
		     	                    // Concatenating with "" turns the stored Object into a String;
		     	                    // this value later becomes wp_dc_id in insertrep.
		     	                    districtid=""+hm.get("cur");
		     	                	
		     	                }
		     	            };
		     	            title.setOnItemClickListener(listener);
		     	            title.setAdapter(sAdap);
		     	            
		     	}
			
	} 
	 
	int chemistena=0;
	String dayyy;
	/**
	 * Stays "0" until a suggestion is tapped, so insertrep sends wp_dc_id=0 if nothing was picked.
	 */
	String districtid="0";
	String[] subs;
	Dialog mapdialog;
	Double latitude,longitude;
	String finalname,finalpincode,finaldoctorid,finalvisitedid;
	/**
	 * Backing data for the autocomplete, replaced on each sectionretrieve response.
	 */
	List<HashMap<String,String>>aList;
	int selectmanagerid=0;
	
	/**
	 * Schedules an appointment for the chosen doctor on the stored date, then reloads the list.
	 */
	class insertrep extends AsyncTask<String, String, String> { 
	     @Override
	     protected void onPreExecute() {
	         super.onPreExecute();
	         
	         mProgressDialog = new ProgressDialog(pendingvisited.this);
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
		
	final SharedPreferences logcheck = getApplicationContext().getSharedPreferences("logcheck", 0);
	
   	// POST endpoint; the response body is not inspected.
   	String url = mystring+"appointmentinsertfordoctor.php";
		StringRequest postRequest = new StringRequest(Request.Method.POST, url,
		        new Response.Listener<String>() 
		        {
		            @Override
		            public void onResponse(String response) {
		            	
		            	ShowAllContent();
		            	
		            }
		        }, 
		        new Response.ErrorListener() {
		             @Override
		             public void onErrorResponse(VolleyError error) {
		            	
		            	 Context context = getApplicationContext();
						 LayoutInflater inflater = getLayoutInflater();
						 View toastLayout = inflater.inflate(R.layout.fillallfield, null);
						 TextView text = (TextView) toastLayout.findViewById(R.id.textView1);
						 text.setText("Problem with internet...");
						   text.setTypeface(tf);
						text.setTextSize(16);
						text.setTextColor(Color.WHITE);
						Toast toast = new Toast(context);
						toast.setView(toastLayout); 
						toast.setGravity(Gravity.BOTTOM,0,0);
						toast.setDuration(1000);
						toast.show();
						
						mProgressDialog.dismiss();
		            	
		             }
		        }
		) {
		    @Override
		    protected Map<String, String> getParams()
		    {
			
		    	// The appointment date comes from the repidtopass file; absent, it is "0".
		    	final SharedPreferences logcheck1 = getApplicationContext().getSharedPreferences("repidtopass", 0);
				String dat= logcheck1.getString("date", "0");
				
		        Map<String, String>  params = new HashMap<String, String>();
		        
		        // Today's date in the same yyyy-MM-dd form so the string comparison below can
		        // match.
		        String date=new SimpleDateFormat("yyyy-MM-dd").format(new Date());
				
				// UP is "U" only when the stored date equals today's formatted date; any other
				// value, including the default "0", sends "P".
				if(date.equals(dat))
				{
					params.put("UP", "U");
					
				}
				else{
					params.put("UP", "P");
					
				}      
			             // The stored date is sent as wp_date even when it is "0".
			             params.put("wp_date",dat);
		           
		           params.put("wp_pin_id", "");
		           // wp_pin_id is always empty and wp_dc always "D"; only the doctor id and rep id
		           // vary.
		           params.put("wp_dc", "D");
		           params.put("wp_dc_id",districtid);
		           // Rep id read at send time from logcheck, the same file sectionretrieve uses
		           // for its pid.
		           params.put("wp_rep_id", getApplicationContext().getSharedPreferences("logcheck", 0).getString("id", "0"));
		           
		        
		        return params;
		    }
		};
		
		AppController.getInstance().addToRequestQueue(postRequest);
		
		
	}

	//When Submission is Successfull
	 private void ShowAllContent() {
		 
		 mProgressDialog.dismiss();
		
    	Context context = getApplicationContext();
		 LayoutInflater inflater = getLayoutInflater();
		 View toastLayout = inflater.inflate(R.layout.fillallfield, null);
		 TextView text = (TextView) toastLayout.findViewById(R.id.textView1);
		 text.setText("Appointment scheduled successfully...");
		   text.setTypeface(tf);
		text.setTextSize(16);
		text.setTextColor(Color.WHITE);
		Toast toast = new Toast(context);
		toast.setView(toastLayout); 
		toast.setGravity(Gravity.BOTTOM,0,0);
		toast.setDuration(1000);
		toast.show();
		
		
		// Reload so the new appointment appears in the list.
		new  approveddoctor().execute("");
	  }
	}

	/**
	 * Row adapter for the visit list; it holds the activity's products list, so edits to that list
	 * show after the next notify or rebind.
	 */
	public class doctorapprovalListAdapter extends BaseAdapter {
	    Context ctx;
	    LayoutInflater lInflater;
	    ArrayList<doctorproductapprovalproductneww> objects;
	 
	    /**
	     * The list is kept by reference, not copied; clearing products in approveddoctor empties
	     * this adapter too.
	     */
	    doctorapprovalListAdapter(Context context, ArrayList<doctorproductapprovalproductneww> products) {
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
	      // Ids are just positions, so they change when the list is rebuilt.
	      return position;
	    }
	 
	    @Override
	    public View getView(final int position, View convertView, ViewGroup parent) {
	      // Recycled rows are reused, so every visibility and text set below must be set on both
	      // branches, or a row would keep a previous item's state.
	      View view = convertView;
	      if (view == null) {
	        view = lInflater.inflate(R.layout.pendingvisiteddrvisitdrscheduletwoadapter, parent, false);
	      }
	 
	      // Fetched by the position this call was given; the click listeners capture the same
	      // final position.
	      doctorproductapprovalproductneww p = getProduct(position);
	 
	     ((TextView) view.findViewById(R.id.tvDescr)).setText("DR:"+p.name);
	      ((TextView) view.findViewById(R.id.tvPrice)).setText(""+p.price);
	      ((TextView) view.findViewById(R.id.mobilenoo)).setText(""+p.mobileno);
	      ((TextView) view.findViewById(R.id.reportpending)).setTypeface(tf);
	      ((TextView) view.findViewById(R.id.delete)).setTypeface(tf);
	     
	      ((TextView) view.findViewById(R.id.specilist)).setText(""+p.specialist);
	      ((TextView) view.findViewById(R.id.docaddress)).setText("ADDRESS:"+p.docaddress);
	     
	     
	      // INVISIBLE hides a label but keeps its space, so rows keep the same height. hname "0"
	      // hides hospitalname, mtpstatus "0" hides hospitalname1, and repname "1" marks the row
	      // Visited while any other value marks it Not visited.
	      if(p.hname.equals("0"))
	      {
	    	  ((TextView) view.findViewById(R.id.hospitalname)).setVisibility(view.INVISIBLE);
	      }
	      else
	      {
	    	  ((TextView) view.findViewById(R.id.hospitalname)).setVisibility(view.VISIBLE);
	    	
	      }
	      /********************/
	      if(p.mtpstatus.equals("0"))
	      {
	    	  ((TextView) view.findViewById(R.id.hospitalname1)).setVisibility(view.INVISIBLE);
	      }
	      else
	      {
	    	  ((TextView) view.findViewById(R.id.hospitalname1)).setVisibility(view.VISIBLE);
	    	
	      }
	      
	    /********************************/  
	      
	     if (p.repname.equals("1"))
	     {
	    	 ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
	    	 ((TextView) view.findViewById(R.id.repname)).setText("Visited");
	    	  
	    	  // For visited rows, reportid "0" shows "Report pending..."; any other value hides
	    	  // the label after setting its text.
	    	  if(p.reportid.equals("0"))
		      {
	    		  ((TextView) view.findViewById(R.id.reportpending)).setVisibility(view.VISIBLE);
	    		  ((TextView) view.findViewById(R.id.reportpending)).setText("Report pending...");
		      }
		      else
		      {
		    	  ((TextView) view.findViewById(R.id.reportpending)).setText("Report completed");
		    	 ((TextView) view.findViewById(R.id.reportpending)).setVisibility(view.INVISIBLE);
		      }
	      }
	     else
	     {
	    	 ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.redreport);
	    	 ((TextView) view.findViewById(R.id.repname)).setText("Not visited");
	    	 ((TextView) view.findViewById(R.id.reportpending)).setVisibility(view.INVISIBLE);
	     }
	      ((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
	    ((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
	    
	      ((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
	      ((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
	    
	      ((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
	      
	      ((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
	      ((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
	      ((TextView) view.findViewById(R.id.drunavailable)).setTypeface(tf);
	     
	      ((TextView) view.findViewById(R.id.delete)).setText(""+p.mobileno);
	     
	    ((TextView) view.findViewById(R.id.lastreport)).setTypeface(tf);
	     
	     /******************on click event starts here********************/
	      ((TextView) view.findViewById(R.id.lastreport)).setOnClickListener(new View.OnClickListener() 
	      {
	  		
	  		// Opens the report screen for this row's doctor.
	  		@Override
	  		public void onClick(View v) {
	  			
	  			doctorproductapprovalproductneww p = getProduct(position);
	  			
	  			// The doctor id and name are stored in recentreport before the next activity
	  			// starts; commit() writes them synchronously.
	  			SharedPreferences.Editor reportneeded= getApplicationContext().getSharedPreferences("recentreport", 0).edit();
	  			reportneeded.putString("recentdoctorid",""+p.doctorid);
	  			reportneeded.putString("recentdocname", ""+p.name);
	  			reportneeded.commit();
	  			// The started activity reads the doctor from the recentreport preferences rather
	  			// than from intent extras.
	  			Intent movn=new Intent(pendingvisited.this,managerdoctorapprovalMainActivity.class);
	  			startActivity(movn);
	  		}
	  	});
		      
		  	((TextView) view.findViewById(R.id.drivingroute)).setTypeface(tf);
			      
		  	((TextView) view.findViewById(R.id.drivingroute)).setOnClickListener(new View.OnClickListener() {
		  		
		  		// Opens map directions to a location parsed from this row's text.
		  		@Override
		  		public void onClick(View v) {
		  			
		  			doctorproductapprovalproductneww p = getProduct(position);
		  			
		  			// A value shorter than 11 characters, or one that is not two numbers split by a
		  			// comma (the scheduled time and approval text this list carries), has no route.
		  			if(p.mobileno.length()<11 || !hasRoute(p.mobileno))
		  			{
		  				 Context context = getApplicationContext();
						 LayoutInflater inflater = getLayoutInflater();
						 View toastLayout = inflater.inflate(R.layout.fillallfield, null);
						 TextView text = (TextView) toastLayout.findViewById(R.id.textView1);
						 text.setText("Sorry no route for this doctor...");
						   text.setTypeface(tf);
						text.setTextSize(16);
						text.setTextColor(Color.WHITE);
						Toast toast = new Toast(context);
						toast.setView(toastLayout); 
						toast.setGravity(Gravity.BOTTOM,0,0);
						toast.setDuration(1000);
						toast.show();	 
		  			}
		  			else
		  			{
		  				
		  			// hasRoute has confirmed two parseable numbers before this point, so into[0]
		  			// and into[1] exist.
		  			String[] into = p.mobileno.split(",");
		  			
		  			   Double LATITUDE=Double.parseDouble(""+into[0]);
		  		   Double LONGITUDE=Double.parseDouble(""+into[1]);
		  		
		  			String label = "Getting doctors location...";
		  	    // Locale.ENGLISH keeps a dot as the decimal separator, which the URL needs; %f
		  	    // prints six decimals, so "12.5,77.25" becomes daddr=12.500000,77.250000 followed
		  	    // by the label in parentheses.
		  	    String uriString = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%f,%f (%s)", LATITUDE, LONGITUDE, label);
		  	  Uri uri = Uri.parse(uriString);
		  	  Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
		  	  // The intent names the Maps activity class directly instead of letting the system
		  	  // choose a handler.
		  	  intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
		  	  startActivity(intent);
		  			}
		  		}
		  	});
	     
	      // присваиваем чекбоксу обработчик
	      ((CheckBox) view.findViewById(R.id.cbBox))
	      .setOnCheckedChangeListener(myCheckChangList);
	 
	      // пишем позицию
	      ((CheckBox) view.findViewById(R.id.cbBox)).setTag(position);
	      ((CheckBox) view.findViewById(R.id.cbBox)).setChecked(p.box);
	      // Listener and tag are set before setChecked, so the state change fires with this row's
	      // position; the reverse order would write into the product the recycled view showed
	      // before.
	      return view;
	    }
	 
	    /**
	     * Casts getItem's Object back to the row type.
	     */
	    doctorproductapprovalproductneww getProduct(int position) {
	      return ((doctorproductapprovalproductneww) getItem(position));
	    }

	    /**
	     * True only when the first two comma-separated parts both parse as doubles. "12.5,77.2"
	     * and "12.5,77.2,9" pass; "10:30" fails because parts[1] does not exist; "a,b" fails on
	     * parsing.
	     */
	    private boolean hasRoute(String text) {
	      // Limit -1 keeps trailing empty parts, so "12.5," yields an empty second part that fails
	      // to parse rather than a missing one.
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
	    ArrayList<doctorproductapprovalproductneww> getBox() {
	      // Returns a new list of the checked products; the underlying list is not changed.
	      ArrayList<doctorproductapprovalproductneww> box = new ArrayList<doctorproductapprovalproductneww>();
	      for (doctorproductapprovalproductneww p : objects) {
	        if (p.box)
	          box.add(p);
	      }
	      return box;
	    }
	    
	    /**
	     * One shared listener for all rows; it finds the product from the position stored in the
	     * checkbox tag.
	     */
	    OnCheckedChangeListener myCheckChangList = new OnCheckedChangeListener() {
		      public void onCheckedChanged(CompoundButton buttonView,
		          boolean isChecked) {
		    	
		        // The tag was set as an Integer in getView; unboxing it gives the row position.
		        doctorproductapprovalproductneww p = getProduct((Integer) buttonView.getTag());
		        p.box = isChecked;

		      }
		    };
	  }
	Animation slideUp;
	
	boolean mIsScrollingUp ;
	int mLastFirstVisibleItem=0 ;
	
	/**
	 * Loads the visit list for the date, rep and attendance status stored in the pendingvisited
	 * preferences and rebuilds the list view.
	 */
	class approveddoctor extends AsyncTask<String, String, String> { 
		
	     @Override
	     protected void onPreExecute() {
	         super.onPreExecute();
	         
	         // The task can start from another task's success callback, so an open dialog is
	         // closed here before the field is replaced, otherwise the old one would stay on
	         // screen with no reference left.
	         if (mProgressDialog != null && mProgressDialog.isShowing()) {
	             mProgressDialog.dismiss();
	         }
	         mProgressDialog = new ProgressDialog(pendingvisited.this);
	         mProgressDialog.setMessage("Please wait.....");
	         mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	         mProgressDialog.setCancelable(false);
	         mProgressDialog.show();
	      }
	     @Override
	     protected String doInBackground(String... args) { 
	    	 
	    	 // All three query values default to "0" when absent.
	    	 final SharedPreferences logcheck = getApplicationContext().getSharedPreferences("pendingvisited", 0);
	    	 String date= logcheck.getString("cdate", "0");
	    	 String repid=logcheck.getString("pendingvisitedrepid", "0");
	    	 String mtpstatus=logcheck.getString("attendance", "0");
	    			 
	    	  // Values are concatenated into the query string as they are stored.
	    	  urlJsonArry1 = ""+mystring+"pendingdrscheduleviewtest.php?date="+date+"&repid="+repid+"&attendancestatus="+mtpstatus;
	    	 
	    	  // Creating volley request obj
	           try
	           {
       	    	  JsonArrayRequest movieReq = new JsonArrayRequest(urlJsonArry1,
			            new Response.Listener<JSONArray>() {
			                @Override
			                public void onResponse(JSONArray response) {
			                	 try
					            {
			                		 jsonResponse = "";
						                // looping through All Categories
						                totallength1=response.length();
						           
									// Qualified with pendingvisited.this because the local String
									// mtpstatus in doInBackground shadows the array field inside
									// this callback.
									pendingvisited.this.mtpstatus= new String[totallength1];
									reportid = new String[totallength1];
									doctorid = new String[totallength1];
									pid = new String[totallength1];
									pname = new String[totallength1];
									hospitalname = new String[totallength1];
									
									repnameby = new String[totallength1];
									mobilear = new String[totallength1];
									locaddress = new String[totallength1];
									 specalist = new String[totallength1];
								     
						         
						            for (int i = 0; i < response.length(); i++) {
						         
						                JSONObject cataobj = (JSONObject) response.get(i);
						                
						                // getString throws JSONException on any missing key, so
						                // one incomplete row stops the whole parse and keeps the
						                // old list on screen.
						                final String mtpsta = cataobj.getString("mtp");
						                final String pidname = cataobj.getString("wp_id");
						                final String docid = cataobj.getString("wp_dc_id");
						                final String docname;
						                // a name shorter than two characters is shown as "NO NAME"
						                if(cataobj.getString("doctor_name").length()<2)
						                {
						                	docname="NO NAME";
						                }
						                else
						                {
						                	// doctor_name "Ab" with doc_pincode "123" becomes
						                	// "Ab(123)".
						                	docname=cataobj.getString("doctor_name")+"("+cataobj.getString("doc_pincode")+")";
						                }
						                final String hospname = cataobj.getString("favourite");
						                final String docstatus;
						                // count "0" gives APPROVED DR; every other value,
						                // including "2", gives UNAPPROVED DR.
						                if(cataobj.getString("count").equals("0"))
						                {
						                	docstatus="APPROVED DR";
						                }
						                else
						                {
						                	docstatus="UNAPPROVED DR";
						                }
						                // The time and approval status are joined by a newline
						                // into one display string.
						                final String c_time = cataobj.getString("c_time")+"\n"+docstatus;
						                final String repstatus = cataobj.getString("reportstatus");
						                final String attendance = cataobj.getString("attendancestatus");
						                
						                final String doctor_addrs;
								               // A reporteddate shorter than two characters counts
								               // as not reported, so only the address is shown;
								               // otherwise the reported date and time are appended
								               // on a new line.
								               if(cataobj.getString("reporteddate").length()<2)
								                {
								                	doctor_addrs = cataobj.getString("doctor_addrs");
								                }
								                else
								                {
								                	final String repdate = cataobj.getString("reporteddate");
								                	  
								                	   final String reporttime = cataobj.getString("reportedtime");
								                	   
								                	doctor_addrs = cataobj.getString("doctor_addrs")+"\nReported date:"+repdate +"  Reported date:"+reporttime;
								                }
								                
								              // Qualification and specialist id joined with one
								              // space.
								              final String repnamequal = cataobj.getString("doc_qualification")+" "+cataobj.getString("doc_specilist_id");
								            
								                // All arrays are written at the same index i so
								                // ShowAllContent can rebuild row i from them.
								                pendingvisited.this.mtpstatus[i] = mtpsta;
								                doctorid[i] = docid;
								                pname[i] = docname;
								                pid[i] = pidname;
								                hospitalname[i] = hospname;
								                repnameby[i] = attendance;
								                reportid[i]=repstatus;
								                locaddress[i] = doctor_addrs;
								                mobilear[i] = c_time;
								                specalist[i] = repnamequal;
								                
								            }
						         
								          // With no rows the dialog is closed and ShowAllContent
								          // still runs, which clears the list so no stale rows
								          // remain.
								          if(totallength1==0)
										 {
										 	Context context = getApplicationContext();
											 LayoutInflater inflater = getLayoutInflater();
											 View toastLayout = inflater.inflate(R.layout.fillallfield, null);
											 TextView text = (TextView) toastLayout.findViewById(R.id.textView1);
											 text.setText("No doctor has been found...");
											   text.setTypeface(tf);
											text.setTextSize(16);
											text.setTextColor(Color.WHITE);
											Toast toast = new Toast(context);
											toast.setView(toastLayout); 
											toast.setGravity(Gravity.BOTTOM,0,0);
											toast.setDuration(1000);
											toast.show();
											
											   	 mProgressDialog.dismiss();
										   	 ShowAllContent();
										 }
										 else
										 {
								    					ShowAllContent();
										 }
						                
						            }
						         catch (JSONException e) 
						         {
						            
						           	// On a parse failure only the dialog closes; the list view
						           	// keeps the rows from the previous load.
						           	Context context = getApplicationContext();
						   		 LayoutInflater inflater = getLayoutInflater();
						   		 View toastLayout = inflater.inflate(R.layout.fillallfield, null);
						   		 TextView text = (TextView) toastLayout.findViewById(R.id.textView1);
						   		 text.setText("Problem with internet...");
						   		   text.setTypeface(tf);
						   		text.setTextSize(16);
						   		text.setTextColor(Color.WHITE);
						   		Toast toast = new Toast(context);
						   		toast.setView(toastLayout); 
						   		toast.setGravity(Gravity.BOTTOM,0,0);
						   		toast.setDuration(1000);
						   		toast.show();
						   		
						   		mProgressDialog.dismiss();
						         
						        }
						         
						 }
									},
					        new Response.ErrorListener() {
					            @Override
					            public void onErrorResponse(VolleyError error) {
					            	
					            	// Network failure leaves the activity open and the previous
					            	// rows in place.
					            	Context context = getApplicationContext();
							   		 LayoutInflater inflater = getLayoutInflater();
							   		 View toastLayout = inflater.inflate(R.layout.fillallfield, null);
							   		 TextView text = (TextView) toastLayout.findViewById(R.id.textView1);
							   		 text.setText("Problem with internet...");
							   		   text.setTypeface(tf);
							   		text.setTextColor(Color.WHITE);
							   		Toast toast = new Toast(context);
							   		toast.setView(toastLayout); 
							   		toast.setGravity(Gravity.BOTTOM,0,0);
							   		toast.setDuration(1000);
							   		toast.show();
							   		
							   		mProgressDialog.dismiss();
					            	
					            }
					        });
			  
			    	  // Adding request to request queue
			  	    	AppController.getInstance().addToRequestQueue(movieReq);
	           
	       }

	        catch(Exception ex)
	       {
	        
	         // Only errors raised while building or queueing the request land here; response
	         // errors go to the listeners above.
	         System.out.println("Exception : "+ex.getMessage());
	       }
	    	 
	    	return null;
	     }
	    
	   
	     /**
	      * Copies the parallel arrays into products and rebinds the list; called only from the
	      * response listener, after the arrays are filled.
	      */
	     private void ShowAllContent() {
	    	 if(totallength1!=0)
	    	 {
			final SharedPreferences live1 = getApplicationContext().getSharedPreferences("repidtopass", 0);
			String dateofmeet= live1.getString("date", "0");
			Map<String,String> itemMap = new HashMap<String,String>();
			 String date=new SimpleDateFormat("yyyy-MM-dd").format(new Date());
			date.equals(dateofmeet);
	    	 }
	    	 
	    	 // Closes the dialog from this task's onPreExecute; on the empty path it has already
	    	 // been dismissed once, which has no further effect.
	    	 mProgressDialog.dismiss();
	    	
	 		 // Clearing first keeps rows from accumulating across reloads.
	 		 products.clear();
	 		
	 		  for (int i = 0; i < totallength1; i++) 
	 		  {  
	 			  
	 			  // Every product starts unchecked, so checkbox selections are lost on each
	 			  // reload.
	 			  products.add(new doctorproductapprovalproductneww(pname[i], pid[i], hospitalname[i], mobilear[i], reportid[i], repnameby[i],locaddress[i],specalist[i],doctorid[i],R.drawable.ic_launcher,false,mtpstatus[i]));
	 		  }
	 		  // A new adapter wraps the same products list each time, and setAdapter makes the
	 		  // list view redraw from it.
	 		  boxAdapter = new doctorapprovalListAdapter(pendingvisited.this, products);
	 		  
	 		 boxAdapter.notifyDataSetChanged();
	 		 lvMain.setAdapter(boxAdapter);
	 
	 		 }

		 }
	}
