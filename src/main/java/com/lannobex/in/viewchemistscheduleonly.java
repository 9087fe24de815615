/*
 * Shows the chemist visits planned for one date and one representative. On start it reads the plan
 * date and rep id from shared preferences and fetches a JSON array from a server, whose base URL
 * comes from the linkfo string resource. It copies each object into parallel String arrays and
 * then builds the products that a checkbox list adapter shows. Nested AsyncTasks post delete,
 * visit and insert requests through the AppController Volley queue, and each success path runs
 * approveddoctor again so the list reloads. Another task fills an autocomplete whose item click
 * sets districtid, which the insert task sends. All tasks share one progress dialog field: it is
 * shown before a request is queued and dismissed by the Volley listeners.
 */
package com.lannobex.in;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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

public class viewchemistscheduleonly extends FragmentActivity{

	 ListView lvMain;

	 /**
	  * Backing list given to the list adapter. approveddoctor's ShowAllContent clears it and
	  * refills it on every load.
	  */
	 ArrayList<doctorapprovalProduct> products = new ArrayList<doctorapprovalProduct>();
	 doctorapprovalListAdapter boxAdapter;
	 
	 String finalname , finalpincode , finalvisitedid;
	 Typeface tf;
	 int joinwork = 0;
	 TextView textView1;
	 
	 CustomAutoCompleteTextView title;
	 String mystring, dayyy;
	 	
	 Spinner spinner;

	 Double latitude, longitude;
	 
		 /**
		  * Asset path loaded into tf in onCreate. tf is then applied to the text of every custom
		  * toast and list row.
		  */
		 String fontPath = "fonts/Smoolthan Bold.otf";
         String jsonResponse;
         String finaldoctorid;
		 String[] strings  ;

            
		 
		 /**
		  * Parallel arrays filled by approveddoctor with one slot per JSON object, so index i in
		  * each of them describes the same visit row. Each load reallocates them to the response
		  * length.
		  */
		 String[] reportid; 
		 String[] doctorid ;
		 
		 private int year;
		    private int month;
		    private int day;
            /**
             * Shared by every task. Each onPreExecute replaces it with a new dialog, and the
             * listeners dismiss whatever dialog it holds when they run.
             */
            ProgressDialog mProgressDialog; 
            
            
            
            Dialog mapdialog;
		 
		 /**
		  * Read by MyAdapter by position. stringss and subss have four entries, so a MyAdapter
		  * position must stay below 4 even though arr_images has six.
		  */
		 String[] stringss = {"A. SAMPLE(RSM)","B. SAMPLE(RSM)","C. SAMPLE(SM)","E. SAMPLE(ZSM)"};
          String[] subss = {"12","14","15","16"};
		  int[] arr_images = {R.drawable.managerpgoto,R.drawable.managerpgoto,R.drawable.managerpgoto,R.drawable.managerpgoto,R.drawable.managerpgoto,R.drawable.managerpgoto};
		  
		  /**
		   * Doctor id chosen in the autocomplete, starting as "0". sectionretrieve's item click
		   * overwrites it, and insertrep sends it as wp_dc_id.
		   */
		  String districtid = "0";
		  
		  int selectmanagerid = 0;
		  
		  String[] pid ;
		  String[] pname;
		  String[] hospitalname;
		  String[] repnameby;
		  
		  int mLastFirstVisibleItem = 0;
		  boolean mIsScrollingUp;
		  Animation slideUp;
		  /**
		   * Set to 1 only when sectionretrieve receives a non-empty doctor list.
		   */
		  int chemistena = 0;

		  
		  
		  /**
		   * Doctor ids aligned by index with strings. Together they fill aList.
		   */
		  String[] subs ;
		  /**
		   * totallength counts the doctor list entries in sectionretrieve. totallength1 counts the
		   * visit rows and bounds the product loop in approveddoctor.
		   */
		  int totallength=0 , totallength1 , io=0, deletepoi = 0;
		  String urlJsonArry1;
		  
		  String[] mobilear  , specalist , locaddress; 
		  
		  /**
		   * One map per doctor: "txt" holds the display text and "cur" holds the id, the keys read
		   * by the SimpleAdapter and the item click.
		   */
		  List<HashMap<String,String>> aList;
		  
@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	// Window features must be requested before setContentView; requesting them after content is
	// set throws.
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
	setContentView(R.layout.viewchemistscheduleonlylay);	
	
	// Base URL prefix; every endpoint file name is appended to it.
	mystring= getResources().getString(R.string.linkfo);
	
	// Today's day, month and year, kept as the starting values for the date picker dialog.
	cal = Calendar.getInstance();
	 day = cal.get(Calendar.DAY_OF_MONTH);
	    month = cal.get(Calendar.MONTH);
	    year = cal.get(Calendar.YEAR);
	
	tf = Typeface.createFromAsset(getAssets(),fontPath);
	
	
	  // Stored visit date from "repidtopass", defaulting to "0" when the key is absent.
	  SharedPreferences datepre = getApplicationContext().getSharedPreferences("repidtopass", 0);
	  
      String dateget = datepre.getString("date", "0");
      
	Map<String,String> myMap=new HashMap<String,String>();
	Date currentTime = new Date();
	 SimpleDateFormat  formatter = new SimpleDateFormat("yyyy-MM-dd");
	    
	    (formatter.format(currentTime)).equals(dateget);
	    
			    
	    textView1 = (TextView)findViewById(R.id.textView1);
	    lvMain = (ListView) findViewById(R.id.lvMain);
	  
	 
	    slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);	
		
	    textView1.setTypeface(tf);
	    
	    // Starts the first load of the visit list. The dialog it shows stays up until the Volley
	    // response or error arrives.
	    new approveddoctor().execute("");  
	  
	}

/**
 * Set in onCreate; only its day, month and year are copied out.
 */
Calendar cal;
@SuppressWarnings("deprecation")
@Override
protected Dialog onCreateDialog(int id) {
	// Builds the same date picker for any id, opened on the date captured in onCreate.
	return new DatePickerDialog(this, datePickerListener, year, month,day);
}
@Override
protected void onDestroy() {
	// Dismissing before the window goes away keeps a still-showing progress dialog from outliving
	// the activity.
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
 * Spinner adapter whose rows show stringss, subss and arr_images at the row position. It is used
 * for both the closed view and the dropdown.
 */
public class MyAdapter extends ArrayAdapter<String> {
  
  
public MyAdapter(Context context, int textViewResourceId,String[] objects)
 {
   super(context, textViewResourceId, objects);
 }

@Override
public View getDropDownView(int position, View cnvtView, ViewGroup prnt){
return getCustomView(position, cnvtView, prnt);
}

@Override
public View getView(int pos, View cnvtView, ViewGroup prnt){
return getCustomView(pos, cnvtView, prnt);
}

/**
 * Inflates a fresh row on every call without reusing convertView. The position indexes the three
 * field arrays directly, not the objects passed to the constructor.
 */
public View getCustomView(int position, View convertView, ViewGroup parent) {
LayoutInflater inflater = getLayoutInflater();
View row = inflater.inflate(R.layout.spinnearadapterrow, parent, false);
TextView label = (TextView)row.findViewById(R.id.company);
label.setText(stringss[position]);

TextView sub = (TextView)row.findViewById(R.id.sub);
sub.setText(subss[position]);
sub.setTypeface(tf);
label.setTypeface(tf);

ImageView icon = (ImageView)row.findViewById(R.id.image);
icon.setImageResource(arr_images[position]);
return row;
 }
	
}




/**
 * On date set it only shows the custom bottom toast built from the fillallfield layout.
 */
private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
    // when dialog box is closed, below method will be called.
@Override 
public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
	Context context = getApplicationContext();
	View toastRoot = getLayoutInflater().inflate(R.layout.fillallfield, null); 

	TextView textv  = (TextView) toastRoot.findViewById(R.id.textView1); 
	textv.setText("APPOINTMENT HAS BEEN POSPONDED...");
	textv.setTypeface(tf);
	textv.setTextSize(16);
	textv.setTextColor(Color.WHITE);

	Toast toast = new Toast(context);
	toast.setView(toastRoot);
	toast.setGravity(Gravity.BOTTOM, 0, 0);
	toast.setDuration(1000);
	toast.show();
	

}
};

/**
 * Sends a delete for the work-plan id stored under confmap/finalid, then reloads the list on
 * success.
 */
class deletewpid extends AsyncTask <String,String,String>
{
protected void onPreExecute() {
	super.onPreExecute();
	
	 // Runs on the UI thread before doInBackground, so the non-cancelable dialog is visible before
	 // the request is queued.
	 mProgressDialog = new ProgressDialog(viewchemistscheduleonly.this);
				    // Set progressdialog message
				    mProgressDialog.setMessage("Please wait.....");
				    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				    mProgressDialog.setCancelable(false);
				    // Show progressdialog
				    mProgressDialog.show();
}
@Override
protected String doInBackground(String... params) {
  // Only queues the Volley request and returns at once. The dialog stays up until one of the
  // listeners dismisses it.
  updateww(); 
return null;  
}


private void updateww() {
	
	String url =mystring+"appointmentdeletedoctor.php";	

StringRequest myReq = new StringRequest(Method.POST,
	                                         url,
	                                         
	createMyReqSuccessListener(),
	createMyReqErrorListener()) {
	
	// Volley calls this when it builds the POST body, so the preference is read at send time. A
	// missing key sends "0".
	protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {  
		
		SharedPreferences getcheckinid = getApplicationContext().getSharedPreferences("confmap", 0);  
	  	String checkinid = getcheckinid.getString("finalid", "0");
		
		
	    Map<String,String> params = new HashMap<String, String>();  
	    
	    params.put("wp_id", checkinid);  
	    
	    
		return params;  
	}  ;  
	};

	// Volley delivers the listeners on the main thread, which is why they can inflate views and
	// dismiss the dialog.
	AppController.getInstance().addToRequestQueue(myReq);
}
Response.Listener<String> createMyReqSuccessListener() {
    return new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
        	 
        	 // The response body is not inspected: any reply Volley treats as a success shows the
        	 // deleted toast and triggers a reload.
        	 ShowAllContent();
        }
    };
}





Response.ErrorListener createMyReqErrorListener() {
    return new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError arg0) {
			
			Context context = getApplicationContext();
			View toastRoot = getLayoutInflater().inflate(R.layout.fillallfield, null); 

			TextView textv  = (TextView) toastRoot.findViewById(R.id.textView1); 
			textv.setText("Problem with internet...");
			textv.setTypeface(tf);
			textv.setTextSize(16);
			textv.setTextColor(Color.WHITE);

			Toast toast = new Toast(context);
			toast.setView(toastRoot);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
					toast.setDuration(1000);
					toast.show();
					
					
			
			
			
			
			// The error path dismisses the dialog but does not reload, so the list keeps its
			// previous rows.
			mProgressDialog.dismiss();
		}
    };
}
  
/**
 * Dismisses this task's dialog and shows the toast. It then starts a new approveddoctor, which
 * shows its own dialog and refetches the list.
 */
private void ShowAllContent()
{
	 
	
    mProgressDialog.dismiss();
    
    
   
    Context context = getApplicationContext();
    
    
    
	View toastRoot = getLayoutInflater().inflate(R.layout.fillallfield, null); 

	TextView textv  = (TextView) toastRoot.findViewById(R.id.textView1); 
	textv .setText("Doctor deleted successfully...");
	textv .setTypeface(tf);
	
	textv .setTextSize(16);
	textv.setTextColor(Color.WHITE);

	Toast toast = new Toast(context);
	toast.setView(toastRoot);
	toast.setGravity(Gravity.BOTTOM, 0, 0);
	toast.setDuration(1000);
	toast.show();
	
	
	
	
	new approveddoctor().execute("");
    
    
}
}
           
/**
 * Posts a visit record for the stored work-plan id, then reloads the list on success.
 */
class deletedoc extends AsyncTask <String,String,String>
{
protected void onPreExecute() {
	super.onPreExecute();
	
	 mProgressDialog = new ProgressDialog(viewchemistscheduleonly.this);
				  
				    mProgressDialog.setMessage("Please wait.....");
				    
				    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				    mProgressDialog.setCancelable(false);
				    // Show progressdialog
				    mProgressDialog.show();
}
@Override
protected String doInBackground(String... params) {
  updateww(); 
return null;  
}


private void updateww() {
	
	String url =mystring+"xylocallplannerappointmentvisit.php";	

StringRequest myReq = new StringRequest(Method.POST,
	                                         url,
	                                         
	createMyReqSuccessListener(),
	createMyReqErrorListener()) {
	
	// Values are read at send time. wp_id and drunavailable come from confmap; the reason and the
	// joint-work manager id come from reportstore. Each missing key becomes "0".
	protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {  
		
		
		SharedPreferences getcheckinid = getApplicationContext().getSharedPreferences("confmap", 0);  
	  	String checkinid = getcheckinid.getString("finalid", "0");
	  	String drunab = getcheckinid.getString("drunav", "0");
	  	
	    
	  	
	  	SharedPreferences getreportstore = getApplicationContext().getSharedPreferences("reportstore", 0);  
	  	String reportname  = getreportstore.getString("report", "0");
	  	String managerId = getreportstore.getString("selectmanagerid", "0");
		
		
	    Map<String,String> params = new HashMap<String, String>();  
	    
	    params.put("wp_id", checkinid); 
	    // Coordinates are always sent as the fixed text "0".
	    params.put("latitude", "0"); 
	    params.put("longitude", "0"); 
	  	
	    params.put("drunavailable", drunab); 
	    params.put("drunavailablereason", reportname); 
	    params.put("jointworkby", managerId); 
	    
	  
	    
	    
		return params;  
	}  ;  
	};

	AppController.getInstance().addToRequestQueue(myReq);
}
Response.Listener<String> createMyReqSuccessListener() {
    return new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
        	 
        	 // As in deletewpid, any successful reply counts, whatever the body holds.
        	 ShowAllContent();
        }
    };
}





Response.ErrorListener createMyReqErrorListener() {
    return new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError arg0) {
			
			Context context = getApplicationContext();
			View toastRoot = getLayoutInflater().inflate(R.layout.fillallfield, null); 

			TextView textv  = (TextView) toastRoot.findViewById(R.id.textView1); 
			textv.setText("Problem with internet...");
			textv.setTypeface(tf);
			textv.setTextSize(16);
			textv.setTextColor(Color.WHITE);

			Toast toast = new Toast(context);
			toast.setView(toastRoot);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
					toast.setDuration(1000);
					toast.show();
					
					
			
			
			
			
			mProgressDialog.dismiss();
		}
    };
}
  
/**
 * Dismiss, toast, then reload through a new approveddoctor.
 */
private void ShowAllContent()
{
	 
	
    mProgressDialog.dismiss();
    
    
   
    Context context = getApplicationContext();
    
    
    
	View toastRoot = getLayoutInflater().inflate(R.layout.fillallfield, null); 

	TextView textv  = (TextView) toastRoot.findViewById(R.id.textView1); 
	textv .setText("Doctor visited successfully...");
	textv .setTypeface(tf);
	
	textv .setTextSize(16);
	textv.setTextColor(Color.WHITE);

	Toast toast = new Toast(context);
	toast.setView(toastRoot);
	toast.setGravity(Gravity.BOTTOM, 0, 0);
	toast.setDuration(1000);
	toast.show();
	
	
	
	
	new approveddoctor().execute("");
    
    
}
}
          
/**
 * Loads the doctor list for the logged-in id into aList and binds it to the autocomplete. It
 * closes the activity on a parse or network error.
 */
class sectionretrieve extends AsyncTask<String,String,String>
{
	protected void onPreExecute() {
		super.onPreExecute();
		
		
		 mProgressDialog = new ProgressDialog(viewchemistscheduleonly.this);
					    // Set progressdialog message
					    mProgressDialog.setMessage("Please wait.....");
					    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					    mProgressDialog.setCancelable(false);
					    // Show progressdialog
					    mProgressDialog.show();
	}

	@Override
	protected String doInBackground(String... params) {
		
		SharedPreferences managerget = getApplicationContext().getSharedPreferences("logcheck", 0);  
	  	String mangerid = managerget.getString("id", "0");
		
		// The id from logcheck (default "0") is appended to the query without URL encoding.
		String url =mystring+"appointmentlistofdoctors.php?pid="+mangerid;
		
		try {
			
			
			JsonArrayRequest jsonReq = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
				@Override
				public void onResponse(JSONArray response) {
					try
					{
						// Parsing json array response  
						// loop through each json object 
						   jsonResponse = "";
						   // Both arrays are sized to the response length before the loop fills
						   // them.
						   totallength = response.length();
					        strings = new String[totallength];
						    	
						
							 subs = new String[totallength];
							  aList = new ArrayList<HashMap<String,String>>(); 
						 for (int i = 0; i < response.length(); i++) {  
							 
							 JSONObject person = (JSONObject) response.get(i);  
	   
								String state_id = person.getString("id"); 
								
								
							    
								// Display text is pincode, a dash, then the name: pincode 111111
								// and doctor_name ABC give "111111-ABC".
								strings[i]=person.getString("pincode")+"-"+person.getString("doctor_name");
								
								
								
								
								
								
								subs[i] = state_id; 
								
								HashMap<String,String> hm = new HashMap<String,String>();
								hm.put("txt",strings[i]);
								hm.put("cur",subs[i]);
						        aList.add(hm);
						 
						 }
						 
						 // With an empty list it shows a toast and dismisses the dialog. No
						 // adapter is set and chemistena is left unchanged.
						 if(totallength==0)
						 {
							
							 Context context = getApplicationContext();
							 View toastRoot = getLayoutInflater().inflate(R.layout.fillallfield, null); 

								TextView textv  = (TextView) toastRoot.findViewById(R.id.textView1); 
								textv .setText("No doctor has been found...");
								textv .setTypeface(tf);
								
								textv .setTextSize(16);
								textv.setTextColor(Color.WHITE);

								Toast toast = new Toast(context);
								toast.setView(toastRoot);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(1000);
								toast.show();
								
								
								
								
								
								mProgressDialog.dismiss();
							
							 
						 }
						 else
						 {
							 // Marks that a list is available before the adapter is bound.
							 chemistena = 1;
							 ShowAllContent();
						 }
					
						
					}catch (JSONException e) {  
						 // A JSONException, such as a missing key, shows a toast, dismisses the
						 // dialog and closes the activity with finish.
						 Context context = getApplicationContext();
						 View toastRoot = getLayoutInflater().inflate(R.layout.fillallfield, null); 

						TextView textv  = (TextView) toastRoot.findViewById(R.id.textView1); 
						textv.setText("Problem with internet...");
						textv.setTypeface(tf);
						textv.setTextSize(16);
						textv.setTextColor(Color.WHITE);

						Toast toast = new Toast(context);
						toast.setView(toastRoot);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(1000);
								toast.show();
								mProgressDialog.dismiss();
								finish();
								
					}  
				} }, new Response.ErrorListener() {

						@SuppressWarnings("deprecation")
						public void onErrorResponse(VolleyError error) {
                          // A network failure takes the same path: toast, dismiss, finish.
                          Context context = getApplicationContext();
                          View toastRoot = getLayoutInflater().inflate(R.layout.fillallfield, null); 

							TextView textv  = (TextView) toastRoot.findViewById(R.id.textView1); 
							textv .setText("Problem with internet...");
							textv .setTypeface(tf);
							
							textv.setTextSize(16);
							textv.setTextColor(Color.WHITE);

							Toast toast = new Toast(context);
							toast.setView(toastRoot);
							toast.setGravity(Gravity.BOTTOM, 0, 0);
									toast.setDuration(1000);
									toast.show();
							mProgressDialog.dismiss();	
							finish();

						}
								

		});
		
		
			AppController.getInstance().addToRequestQueue(jsonReq);
			
		} catch (Exception e) {  
			
			System.out.println("Exception : "+e.getMessage());
			 
		}  
		
		
		
		return null;
	}
	

	
	private void ShowAllContent()
	{
	
		
		mProgressDialog.dismiss();
       
        
       
        Context context = getApplicationContext();
        
        
        
		View toastRoot = getLayoutInflater().inflate(R.layout.fillallfield, null); 

		TextView textv  = (TextView) toastRoot.findViewById(R.id.textView1); 
		textv .setText("Just type to search doctor...");
		textv .setTypeface(tf);
		
		textv .setTextSize(16);
		textv.setTextColor(Color.WHITE);

		Toast toast = new Toast(context);
		toast.setView(toastRoot);
		toast.setGravity(Gravity.BOTTOM, 0, 0);
		toast.setDuration(1000);
		toast.show();

        // Maps each row's "txt" value into the R.id.txt view of the chemisttype layout.
        String[] from= { "txt" };
		int[]	to = { R.id.txt };

		final SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList,
				R.layout.chemisttype, from, to);
		
		

		OnItemClickListener listner = new OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapter, View v, int position,
					long id) {
				
				// The SimpleAdapter returns the aList map at that position. Its "cur" id becomes
				// districtid for the next insertrep.
				HashMap<String,String> hm = (HashMap<String,String>) adapter.getAdapter().getItem(position);
				
				districtid =""+hm.get("cur");	
			}
		};
		// Set the above adapter
					title.setOnItemClickListener(listner); 
					title.setAdapter(adapter);
		
		
		
		
       
	}
}         
      

/**
 * Posts a new doctor appointment for the stored date, then reloads the list on success.
 */
class insertrep extends AsyncTask <String,String,String>
{
protected void onPreExecute() {
	super.onPreExecute();
	
	 mProgressDialog = new ProgressDialog(viewchemistscheduleonly.this);
				  
				    mProgressDialog.setMessage("Please wait.....");
				    
				    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				    mProgressDialog.setCancelable(false);
				    // Show progressdialog
				    mProgressDialog.show();
}
@Override
protected String doInBackground(String... params) {
  update(); 
return null;  
}


private void update() {
	
	// Final so the anonymous getParams below can read it at send time.
	final SharedPreferences managerget1 = getApplicationContext().getSharedPreferences("logcheck", 0);  
	
	String url =mystring+"appointmentinsertfordoctor.php";	
StringRequest myReq = new StringRequest(Method.POST,
	                                         url,
	                                         
	createMyReqSuccessListener(),
	createMyReqErrorListener()) {
	
	protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {  
		
		
		SharedPreferences datepre1 = getApplicationContext().getSharedPreferences("repidtopass", 0);
        
        String dateget1 = datepre1.getString("date", "0");
        
      Map<String,String> myMap=new HashMap<String,String>();
	Date currentTime = new Date();
 SimpleDateFormat  formatter = new SimpleDateFormat("yyyy-MM-dd");
 // UP is "U" when today's yyyy-MM-dd equals the stored date and "P" otherwise. With the default
 // "0" the two never match, so "P" is sent.
 String  tdate = formatter.format(currentTime);

		// Post params to be sent to the server
		
if( tdate.equals(dateget1) )
{

		myMap.put("UP","U");
	
}
else
{
	
	myMap.put("UP","P");
}
		
       
	// wp_date is the stored date itself. wp_pin_id is sent empty and wp_dc is fixed to "D".
	myMap.put("wp_date", dateget1);
	
	   myMap.put("wp_pin_id", "");
	  
	   myMap.put("wp_dc", "D");
	// Stays "0" unless an autocomplete item was clicked first.
	myMap.put("wp_dc_id", districtid);

	myMap.put("wp_rep_id", managerget1.getString("id", "0"));
	
	   
		return myMap;  
	}  ;  
	};

	AppController.getInstance().addToRequestQueue(myReq);
}
Response.Listener<String> createMyReqSuccessListener() {
    return new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
        	 
        	 // Success ignores the response body, as in the other post tasks.
        	 ShowAllContent();
        }
    };
}

Response.ErrorListener createMyReqErrorListener() {
    return new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError arg0) {
			
			Context context = getApplicationContext();
			View toastRoot = getLayoutInflater().inflate(R.layout.fillallfield, null); 

			TextView textv  = (TextView) toastRoot.findViewById(R.id.textView1); 
			textv.setText("Problem with internet...");
			textv.setTypeface(tf);
			textv.setTextSize(16);
			textv.setTextColor(Color.WHITE);

			Toast toast = new Toast(context);
			toast.setView(toastRoot);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
					toast.setDuration(1000);
					toast.show();
					
					
			
			
			
			
			mProgressDialog.dismiss();
		}
    };
}
  
/**
 * Dismiss, toast "scheduled", then reload through a new approveddoctor.
 */
private void ShowAllContent()
{
 
    mProgressDialog.dismiss();
    
   
    Context context = getApplicationContext();
    
	View toastRoot = getLayoutInflater().inflate(R.layout.fillallfield, null); 

	TextView textv  = (TextView) toastRoot.findViewById(R.id.textView1); 
	textv .setText("Appointment scheduled successfully...");
	textv .setTypeface(tf);
	textv .setTextSize(16);
	textv.setTextColor(Color.WHITE);

	Toast toast = new Toast(context);
	toast.setView(toastRoot);
	toast.setGravity(Gravity.BOTTOM, 0, 0);
	toast.setDuration(1000);
	toast.show();
	
	
	
	
	new approveddoctor().execute("");	
}
}


/**
 * Binds each doctorapprovalProduct to a row with text fields, three clickable labels and a
 * checkbox. The products' box flags hold the checked state, which getBox collects.
 */
public class doctorapprovalListAdapter extends BaseAdapter {
	Context ctx;
	LayoutInflater lInflater;
	ArrayList<doctorapprovalProduct> objects;

	doctorapprovalListAdapter(Context context, ArrayList<doctorapprovalProduct> products) {
		ctx = context;
		// Keeps the list reference it is given, so getCount and getItem reflect that list's
		// current contents.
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
		// The row id is just the position.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// используем созданные, но не используемые view
		View view = convertView;
		// A recycled row keeps its old listeners until they are set again below, so every bind
		// reattaches them for the current position.
		if (view == null) {
			view = lInflater.inflate(R.layout.visitdrscheduletwoadapterlayout, parent, false);
		}

		doctorapprovalProduct p = getProduct(position);

		CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
		
		((TextView) view.findViewById(R.id.tvDescr)).setText("DR:"+p.name);
		((TextView) view.findViewById(R.id.tvPrice)).setText(""+p.price);
		((TextView) view.findViewById(R.id.hospitalname)).setText("Shop name-"+p.hname);
		((TextView) view.findViewById(R.id.mobilenoo)).setText(p.mobileno+"");
		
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
		// Clicking this label stores the row's doctorid, hname and price in "reportnowdetails"
		// under the keys shown, then opens wpdoctorwisereport.
		TextView reportdocdetails = (TextView) view.findViewById(R.id.repname);
		
		reportdocdetails.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		doctorapprovalProduct p = getProduct(position);
		
		SharedPreferences getreportnow = getApplicationContext().getSharedPreferences("reportnowdetails", 0);
		
		Editor editor = getreportnow.edit();
		
		editor.putString("doctorid",""+p.doctorid);
		editor.putString("reportdoctorname",""+p.hname);
		editor.putString("reportdoctorid",""+p.price);
		// commit writes synchronously, so the values are saved before the next activity starts and
		// reads them.
		editor.commit();
		
		Intent openscanquicklay = new Intent(viewchemistscheduleonly.this,wpdoctorwisereport.class);
		startActivity(openscanquicklay);
		}
		});
		
		((TextView) view.findViewById(R.id.lastreport)).setTypeface(tf);

        
		
		
        // Clicking this label stores the row's doctorid and name in "recentreport", then opens
        // chemistviewreportschedule.
        TextView reportdocdetailss = (TextView) view.findViewById(R.id.lastreport);
		
		reportdocdetailss.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		doctorapprovalProduct p = getProduct(position);
		
		SharedPreferences getreportnowss = getApplicationContext().getSharedPreferences("recentreport", 0);
		
		Editor editorr = getreportnowss.edit();
		
		editorr.putString("recentdoctorid",""+p.doctorid);
		editorr.putString("recentdocname",""+p.name);
		
		editorr.commit();
		
		Intent openscanquicklay = new Intent(viewchemistscheduleonly.this,chemistviewreportschedule.class);
		startActivity(openscanquicklay);
		}
		});

		((TextView) view.findViewById(R.id.drivingroute)).setTypeface(tf);
		
		
		// Clicking this label opens a map for the "lat,long" text held in the row's mobileno.
		TextView reportdocdetailysss = (TextView) view.findViewById(R.id.drivingroute);
		
		reportdocdetailysss.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
		doctorapprovalProduct p = getProduct(position);
		
		String latLong = p.mobileno;
		
		int length = p.mobileno.length();
		
		// Text shorter than 11 characters, or text hasRoute cannot parse, gets the no-route toast.
		// For example "12.5,77.25" has length 10 and is rejected, while "12.50,77.25" passes.
		if(length < 11 || !hasRoute(latLong))
		{
			Context context = getApplicationContext();
			View toastRoot = getLayoutInflater().inflate(R.layout.fillallfield, null); 

				TextView textv  = (TextView) toastRoot.findViewById(R.id.textView1); 
				textv.setText("Sorry no route for this doctor...");
				textv.setTypeface(tf);
				textv.setTextSize(16);
				textv.setTextColor(Color.WHITE);

			Toast toast = new Toast(context);
			toast.setView(toastRoot);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
					toast.setDuration(1000);
					toast.show();
			
		}
		else
		{
		// stored as "latitude,longitude"
		String[] sLongLatString= latLong.split(",");
		
		// hasRoute already parsed two parts, so index 1 exists here.
		String srcLat = sLongLatString[0];
		String srcLong = sLongLatString[1];
		
		Double currentGPSlatitude = Double.parseDouble(""+srcLat);
		Double currentGPSlongitude = Double.parseDouble(""+srcLong);
		
				   // Locale.ENGLISH keeps a dot as the decimal separator. %f prints six decimals,
				   // so 12.5 becomes 12.500000, and the label in parentheses follows the
				   // coordinates.
				   String mapUrl = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%f,%f (%s)", currentGPSlatitude, currentGPSlongitude, "Getting doctors location...");
		           Intent intent = new Intent(Intent.ACTION_VIEW,
		           Uri.parse(mapUrl));
		           // Targets the Maps activity by class name instead of letting the system pick a
		           // handler for the URL.
		           intent.setClassName("com.google.android.apps.maps","com.google.android.maps.MapsActivity");
		           startActivity(intent);
		}
				
		}
		});
		
	
		
		
		// при нажатии на ChekedTextView меняется его статус в ArrayList
		cbBuy.setOnCheckedChangeListener(myCheckChangList);

		// The tag is set before setChecked because setChecked can fire the listener, which looks
		// up the product by tag. On a recycled row a stale tag would write the box flag to the
		// wrong product.
		cbBuy.setTag(position);
		cbBuy.setChecked(p.box);
		return view;
	}

	// товар по позиции
	doctorapprovalProduct getProduct(int position) {
		// Casts the item at the position back to doctorapprovalProduct.
		return ((doctorapprovalProduct) getItem(position));
	}

	private boolean hasRoute(String text) {
		// The -1 limit keeps trailing empty parts. "12.5," splits into "12.5" and "", and parsing
		// "" throws NumberFormatException, giving false. "12.5" alone has no parts[1], so
		// ArrayIndexOutOfBoundsException gives false. "1,2,3" gives true because parts beyond the
		// second are ignored.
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
		// Returns the products whose box is set, in list order, or an empty list if none are
		// checked.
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
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// The tag holds the row position set in getView, so the checked state is written to
			// that product.
			getProduct((Integer) buttonView.getTag()).box = isChecked;
		}
	};
}


/**
 * Fetches the visits for the stored plan date and rep id, fills the parallel arrays, and rebuilds
 * the list through ShowAllContent.
 */
class approveddoctor extends AsyncTask <String,String,String>
{
protected void onPreExecute() {
	super.onPreExecute();
	

	 mProgressDialog = new ProgressDialog(viewchemistscheduleonly.this);
		  
	    mProgressDialog.setMessage("Please wait.....");
	    
	    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	    mProgressDialog.setCancelable(false);
	    // Show progressdialog
	    mProgressDialog.show();
}
@Override
protected String doInBackground(String... params) {
	
	// The plan date comes from "callplannerdate" and the rep id from "logcheck", each defaulting
	// to "0". Both are appended to the query without URL encoding.
	SharedPreferences getchandengupdate = getApplicationContext().getSharedPreferences("callplannerdate", 0);  
  	String selectdate = getchandengupdate.getString("date", "0");
  	
  	SharedPreferences getchandengupdatess = getApplicationContext().getSharedPreferences("logcheck", 0);  
  	String getrepstate = getchandengupdatess.getString("id", "0");
	
	urlJsonArry1 = mystring+"xylocallplannerchemistviewvisit.php?date="+selectdate+"&repid="+getrepstate;
	
	try {
		
		
		JsonArrayRequest jsonReq1 = new JsonArrayRequest(urlJsonArry1, new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				try
				{
					// Parsing json array response  
					// loop through each json object 
					   jsonResponse = "";
					   // Every parallel array is reallocated to the new count before the loop, so
					   // the old rows are dropped even when the count is zero.
					   totallength1 = response.length();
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
					 JSONObject person = (JSONObject) response.get(i);  
				   
					String wp_id = person.getString("wp_id");
					String wp_dc_id = person.getString("wp_dc_id");
					
					
					String doctor_name;
					// A name shorter than two characters, such as "" or "X", is shown as "NO
					// NAME". The same rule applies to shop_name below.
					if(person.getString("doctor_name").length() < 2)
					{
						 doctor_name = "NO NAME";
					}
					else
					{
						 doctor_name = person.getString("doctor_name");
					}
						
			       String shop_name; 
			       if(person.getString("shop_name").length() < 2)
					{
			    	   shop_name = "NO NAME";
					}
					else
					{
						 shop_name = person.getString("shop_name");
					}
					
				   String dr_latitude =  (person.getString("dr_latitude"));
				   String dr_longitude = (person.getString("dr_longitude"));
						
						
				    // Joins the coordinates with a comma, so "12.5" and "77.25" become
				    // "12.5,77.25". This text is stored in mobilear.
				    String a =   dr_latitude+","+dr_longitude;
				   
				   String reportstatus = person.getString("reportstatus");
				   
				   String sumofvisit = person.getString("attendancestatus");
				   String addrs = person.getString("doctor_addrs");
				   
				   // Two-line text: the specialist id, then the qualification on a new line.
				   String spesiallist = ("Speciallist:"+person.getString("doc_specilist_id")+"\nQualification:"+(person.getString("doc_qualification")));
					 
					 doctorid[i]=wp_dc_id;
					 pname[i]=doctor_name;
					 pid[i] = wp_id;
					 hospitalname[i]=shop_name;
					 repnameby[i]=sumofvisit;
     			     reportid [i]=reportstatus;
     			    locaddress[i]=addrs;
     			    mobilear[i]=a;
     			   specalist[i]=spesiallist;
				}
					 
					
					// With no rows it still calls ShowAllContent, so the list is rebuilt empty
					// instead of keeping the previous visits.
					if(totallength1==0)
					{
						
						Context context = getApplicationContext();
					     View toastRoot = getLayoutInflater().inflate(R.layout.fillallfield, null); 

						TextView textv  = (TextView) toastRoot.findViewById(R.id.textView1); 
						textv .setText("No chemist has been found...");
						textv .setTypeface(tf);
						textv .setTextSize(16);
						textv.setTextColor(Color.WHITE);

						Toast toast = new Toast(context);
						toast.setView(toastRoot);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1000);
						toast.show();
						
						
						
						
						mProgressDialog.dismiss();
						
						ShowAllContent();
						
						
						
					}
					else
					{
						ShowAllContent();
					}
					
			
				
			}catch (JSONException e) {  
				
				// A parse error shows a toast and dismisses the dialog. ShowAllContent is not
				// called, so the list view keeps its old adapter.
				Context context = getApplicationContext();
			     View toastRoot = getLayoutInflater().inflate(R.layout.fillallfield, null); 

				TextView textv  = (TextView) toastRoot.findViewById(R.id.textView1); 
				textv.setText("Problem with internet...");
				textv.setTypeface(tf);
				textv.setTextSize(16);
				textv.setTextColor(Color.WHITE);

				Toast toast = new Toast(context);
				toast.setView(toastRoot);
				toast.setGravity(Gravity.BOTTOM, 0, 0);
				toast.setDuration(1000);
				toast.show();
				
				
				
				
				mProgressDialog.dismiss();
				
				
				
	         
			}  
		} }, new Response.ErrorListener() {
			// Unlike sectionretrieve, a network error leaves the activity open; it only shows a
			// toast and dismisses the dialog.
			public void onErrorResponse(VolleyError error) {
				
				Context context = getApplicationContext();
			     View toastRoot = getLayoutInflater().inflate(R.layout.fillallfield, null); 

				TextView textv  = (TextView) toastRoot.findViewById(R.id.textView1); 
				textv.setText("Problem with internet...");
				textv.setTypeface(tf);
				textv.setTextColor(Color.WHITE);

				Toast toast = new Toast(context);
				toast.setView(toastRoot);
				toast.setGravity(Gravity.BOTTOM, 0, 0);
				toast.setDuration(1000);
				toast.show();
				
				
				
				
							
   				mProgressDialog.dismiss();	
   			}
		});
		
		AppController.getInstance().addToRequestQueue(jsonReq1);
		
	} catch (Exception e) {  
		
		System.out.println("Exception : "+e.getMessage());
		
		 
	}  
	
	
	
	return null;
}


/**
 * Rebuilds products from the parallel arrays and binds a new adapter to lvMain. It is called from
 * the success paths of the Volley response.
 */
private void ShowAllContent()
{
	if( (totallength1 != 0) )
	{
		SharedPreferences datepre = getApplicationContext().getSharedPreferences("repidtopass", 0);
		  
	      String dateget = datepre.getString("date", "0");
	      
		Map<String,String> myMap=new HashMap<String,String>();
		Date currentTime = new Date();
		 SimpleDateFormat  formatter = new SimpleDateFormat("yyyy-MM-dd");
		 formatter.format(currentTime).equals(dateget);
		    
		    }
	
	
	
	

	
	
        mProgressDialog.dismiss();
        
		// Refills from index 0 to totallength1 - 1. Each product is created with the launcher icon
		// and an unchecked box.
		products.clear();
	// заполняем список товаров
		for (int i = 0; i < totallength1; i++) {
    products.add(new doctorapprovalProduct(pname[i],pid[i] ,
			hospitalname[i], mobilear[i], reportid[i], repnameby[i],
			locaddress[i], specalist[i], doctorid[i],
			R.drawable.ic_launcher, false));
}

// создаем адаптер
boxAdapter = new doctorapprovalListAdapter(viewchemistscheduleonly.this,products);
// A new adapter is created over products on every load, so any checkboxes ticked before the reload
// are lost.
boxAdapter.notifyDataSetChanged();
// настраиваем список
lvMain.setAdapter(boxAdapter);

}
}


}
