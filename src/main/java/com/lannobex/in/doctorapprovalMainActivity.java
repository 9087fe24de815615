/*
 * Shows a rep's doctor schedule for the date and schedule type stored in shared preferences. On
 * creation it posts the selected doctor list to the server. Only when that post succeeds does it
 * fetch the schedule rows, parse them into parallel arrays, turn them into product objects and
 * bind them to the list through the inner adapter. Both tasks only enqueue Volley requests, so the
 * real work continues in the response callbacks; each task shows a spinner in its pre-execute step
 * and the callbacks dismiss it. Each row can open a report screen, a recent-report screen or a map
 * route for its doctor.
 */
package com.lannobex.in;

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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ListView;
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

public class doctorapprovalMainActivity extends FragmentActivity{

/**
 * Base server URL read from resources in onCreate; every request appends a script name to it, so
 * it must be set before either task runs.
 */
String mystring;
String urlJsonArry1;
TextView textView1;
ListView lvMain;

int totallength;
/**
 * Row count of the last schedule response; the list-building step creates exactly this many
 * products, so it must match the length of the parallel arrays.
 */
int totallength1;
Typeface tf;
String fontPath = "fonts/Smoolthan Bold.otf";
String finalvisitedid;
String finalname;
String finalpincode;
String finaldoctorid;
CustomAutoCompleteTextView title;
List<HashMap<String, String>> aList;
Animation slideUp;
int io=0;
int deletepoi=0;
private int month;
private int day;
private int year;
private Calendar cal;
Dialog mapdialog;

String[] strings;
String[] subs;

/**
 * Parallel arrays with one slot per schedule row, reallocated to the response length on each
 * schedule load; index i in every array refers to the same row and to list position i.
 */
String[] reportid;
String[] doctorid;
String[] pid;
String[] pname;
String[] hospitalname;
String[] repnameby;
String[] mobilear;
String[] drlatlong;
String[] locaddress;
String[] specalist;
String districtid="0";

Double longitude;
Double latitude;
// Progress Dialog
ProgressDialog mProgressDialog;

String jsonResponse;
boolean mIsScrollingUp;
int mLastFirstVisibleItem=0;

int chemistena=0;

doctorapprovalListAdapter boxAdapter;
/**
 * Shared with the adapter by reference: the list-building step clears and refills this same list,
 * and getBox reads the check state the adapter writes into its items.
 */
ArrayList<doctorapprovalProduct> products=new ArrayList<doctorapprovalProduct>();

@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
// Window features must be requested before setContentView, so the no-title and fullscreen setup
// comes first.
this.requestWindowFeature(Window.FEATURE_NO_TITLE);
 this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
         WindowManager.LayoutParams.FLAG_FULLSCREEN);
 
 this.overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);

	setContentView(R.layout.callplannerschedulela);
	
mystring=getResources().getString(R.string.linkfo);

// Save the scheduled appointments first, then load the schedule
new insertrep().execute("");
	
}
@Override
protected void onDestroy() {
	// Each task replaces this field with a new dialog, so only the latest one is dismissed here; a
	// dialog still showing when the activity goes away would leak its window.
	if (mProgressDialog != null && mProgressDialog.isShowing()) {
		mProgressDialog.dismiss();
	}
	super.onDestroy();
}

@Override
protected void onResume() {
	super.onResume();  
	// The typeface and views assigned here are what the toasts and the list binding use; they are
	// looked up again on every resume.
	cal = Calendar.getInstance(); 
	day = cal.get(Calendar.DATE);
	month = cal.get(Calendar.MONTH);
	year = cal.get(Calendar.YEAR);

tf = Typeface.createFromAsset(getAssets(), fontPath);

textView1 = (TextView)findViewById(R.id.textView1) ;

lvMain  = (ListView)findViewById(R.id.lvMain);


slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);

textView1.setTypeface(tf);

}



///ASYNC

class insertrep extends AsyncTask<String, String, String> {
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is not cancelable, so the screen stays blocked until a callback dismisses it.
		mProgressDialog = new ProgressDialog(doctorapprovalMainActivity.this);
		mProgressDialog.setMessage("Please wait.....");
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
	}

	@Override
	protected String doInBackground(String... args) {

		
		// update only enqueues the request and returns, so this task finishes at once; the result
		// comes back through the Volley listeners.
		update();

		return null;
	}

	
	private void update()  {
		
		StringRequest postRequest = new StringRequest(Request.Method.POST, mystring+"appointmentinsertfordoctorforloop.php",
    	        new Response.Listener<String>() 
    	        {
    	            @Override
    	            public void onResponse(String response) {
    	    	    	  // A successful post continues to ShowAllContent, which starts the
    	    	    	  // schedule load; on error the chain stops with a toast.
    	    	    	  ShowAllContent();
    	            }
    	        },
    	        new Response.ErrorListener() 
    	        {
    	             @Override
    	             public void onErrorResponse(VolleyError error) {
    	            	 
    	 				// Error path: shows the custom toast and dismisses the spinner, so the
    	 				// schedule is never loaded and the list stays empty.
    	 				Context context = getApplicationContext();
    	      			LayoutInflater inflater = getLayoutInflater();
    	     		   View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
    	     		 TextView text=(TextView)customToastroot.findViewById(R.id.textView1);
    	     		 text.setText("Problem with internet...");
    	     		 text.setTypeface(tf);
    	     		 text.setTextColor(Color.WHITE);
    	     		 Toast customtoast = new Toast(context);
    	     		 customtoast.setView(customToastroot);
    	     		 customtoast.setGravity(Gravity.BOTTOM, 0, 0);
    	     		 customtoast.setDuration(1000);
    	     		 customtoast.show();
    	                 
    	     	        mProgressDialog.dismiss();
    	             }
    	        }
    	) {

    	    @Override
    	    protected Map<String, String> getParams() {
    	        // Volley calls this when it sends the request, so the preference values are read
    	        // at send time, not when the request object is built.
    	        Map<String, String>  params = new HashMap<String, String>();
    	    	
    	        SharedPreferences datecheckapproval = getApplicationContext().getSharedPreferences("callplannerdate", 0); // 0 - for private mode
    	    	String visitedpharmaciesfinal = datecheckapproval.getString("date", "0");
    	  	   String currentDateTimeString = new SimpleDateFormat("yyyy-MM-dd")
    	  	            .format(new Date()) ;
    	    	
    	    	// Example: when the stored callplannerdate equals today's date formatted as
    	    	// yyyy-MM-dd, UP is "U"; any other value, including the default "0", gives "P".
    	    	if (currentDateTimeString.equals(visitedpharmaciesfinal)) {
    	    		 params.put("UP","U");
    	    	} else {
    	    		params.put("UP","P");
    	    	}
    	   
    	   SharedPreferences datecheckapprovalmain = getApplicationContext().getSharedPreferences("callplannerdate", 0); // 0 - for private mode		
       		String aa = datecheckapprovalmain.getString("date", "0");
       	   // The stored date is sent as is, so with nothing stored the server receives "0".
       	   params.put("wp_date",aa);
       	   
       	   params.put("wp_pin_id","");
       	   
       	   params.put("wp_dc","D");
    	   
    	   // Stored list is wrapped in brackets; strip the first and last character
    	   SharedPreferences listaddressdid = getApplicationContext().getSharedPreferences("listofdoctorsadded", 0); // 0 - for private mode			
             		String listaddressdid1 = listaddressdid.getString("add", "0");
       	   // Example: a stored "[12, 15]" is sent as "12, 15".
       	   params.put("wp_dc_id",listaddressdid1.substring(1, (listaddressdid1.length()) - 1));
    	   
    	   SharedPreferences rep = getApplicationContext().getSharedPreferences("logcheck", 0); // 0 - for private mode				
          String repid = rep.getString("storeid", "0");
          params.put("wp_rep_id",repid);
          
          SharedPreferences schedulemornorevn = getApplicationContext().getSharedPreferences("typeofschedule", 0); // 0 - for private mode		
      	String morningevening = schedulemornorevn.getString("type", "0");	
    	   params.put("morningevening", morningevening);
    	
    	    return params;
    	    }       	    

    	};

    	// Queued on the shared AppController queue; Volley delivers both listeners on the main
    	// thread, which is why they can touch views and the dialog.
    	AppController.getInstance().addToRequestQueue(postRequest);

		
	}
	private void ShowAllContent() {
		
		// Runs from the success listener: dismisses this task's spinner, confirms with a toast,
		// then starts approveddoctor, whose onPreExecute shows a new spinner.
		mProgressDialog.dismiss();
		Context context = getApplicationContext();
  			LayoutInflater inflater = getLayoutInflater();
 		   View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
 		 TextView text=(TextView)customToastroot.findViewById(R.id.textView1);
 		 text.setText("Appointment scheduled successfully...");
 		 text.setTypeface(tf);
 		 text.setTextColor(Color.WHITE);
 		 Toast customtoast = new Toast(context);
 		 customtoast.setView(customToastroot);
 		 customtoast.setGravity(Gravity.BOTTOM, 0, 0);
 		 customtoast.setDuration(1000);
 		 customtoast.show();
 		 
 		new approveddoctor().execute("");
		
	}
	
}

class approveddoctor extends AsyncTask<String, String, String> {
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mProgressDialog = new ProgressDialog(doctorapprovalMainActivity.this);
		mProgressDialog.setMessage("Please wait.....");
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
	}

	@Override
	protected String doInBackground(String... args) {

		// Reads the date, rep id and schedule type off the main thread and places them in the
		// query string as stored.
		SharedPreferences datecah = getApplicationContext().getSharedPreferences("callplannerdate", 0); // 0 - for private mode		
		String wholedate=datecah.getString("date", "0");

		SharedPreferences rep = getApplicationContext().getSharedPreferences("logcheck", 0); // 0 - for private mode				
     String repid = rep.getString("id", "0");

   
    SharedPreferences schedulemornorevn = getApplicationContext().getSharedPreferences("typeofschedule", 0); // 0 - for private mode		
	String morningevening = schedulemornorevn.getString("type", "0");	
		
		 urlJsonArry1 = mystring+"callplannermorninschedule.php?date="+wholedate+"&repid="+repid + "&morningevening=" + morningevening;
		try {
			JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
					new Response.Listener<JSONArray>() {
						@Override
						public void onResponse(JSONArray response) {
							try {		
								
								// Parsing json array response
								// loop through each json object
								 jsonResponse = "";
								 // The arrays are replaced, not grown, so rows from an earlier
								 // load never survive; an empty response makes them zero-length.
								 totallength1=response.length();
							
									reportid = new String[totallength1];
									doctorid = new String[totallength1];
									pid = new String[totallength1];
									pname = new String[totallength1];
									hospitalname = new String[totallength1];
									repnameby = new String[totallength1];
									mobilear = new String[totallength1];
									drlatlong = new String[totallength1];
									
									locaddress = new String[totallength1];
									specalist = new String[totallength1];
								 
							     for (int i = 0; i < response.length(); i++) {
						    	 
						         // Each object must carry every key read below; getString throws
						         // JSONException on a missing key, which jumps to the catch block
						         // and leaves the list unbound.
						         JSONObject person = (JSONObject) response
						                         .get(i);
						
						        String wp_id = person.getString("wp_id");
						       
						        String iddocname = person.getString("wp_dc_id");
						    	
						        String doctorname = person.getString("doctor_name");
						        String hosname = person.getString("doc_hospital_clinic_name");
						        
						        // Example: an empty or one-character hospital name such as "" or
						        // "-" is replaced by the placeholder.
						        if (hosname.length()<2) {
						        	
						        	hosname="NO HOSPITAL NAME";
								}
						        String appointement = person.getString("c_time");
						        String reportlastid = person.getString("reportstatus");
						        String repname = person.getString("attendancestatus");
						        String locperla = person.getString("doctor_addrs");
						        // Joins the specialist id and the qualification into two lines for
						        // the specialist field.
						        String specalistalo = "Speciallist:"+person.getString("doc_specilist_id")+"\nQualification:"+person.getString("doc_qualification")+"";
						    	   
						    	   // Every array is written at the same index i, which keeps the
						    	   // rows aligned for the adapter.
						    	   doctorid[i]=iddocname;
						    	   pname[i]=doctorname;
						    	   pid[i]=wp_id;
						    	   hospitalname[i]=hosname;
						    	   repnameby[i]=repname;
						    	   reportid[i]=reportlastid;
						    	   locaddress[i]=locperla;
						    	   // The c_time value is kept in mobilear. The route button splits
						    	   // drlatlong on a comma as latitude and longitude.
						    	   mobilear[i]=appointement;
						    	   drlatlong[i]=person.getString("dr_latitude")+","+person.getString("dr_longitude");
						    	   // With either part missing it is "," as with none: no route.
						    	   if(drlatlong[i].startsWith(",") || drlatlong[i].endsWith(",")) drlatlong[i]=",";
						    	   specalist[i]=specalistalo;
							 
						}
								
								// An empty schedule still goes through ShowAllContent, which
								// clears products and sets an empty adapter, so any list shown
								// before is replaced.
								if (totallength1 == 0) {
								
									Context context = getApplicationContext();
					      			LayoutInflater inflater = getLayoutInflater();
					     		   View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
					     		 TextView text=(TextView)customToastroot.findViewById(R.id.textView1);
					     		 text.setText("No doctor has been found...");
					     		 text.setTypeface(tf);
					     		 text.setTextColor(Color.WHITE);
					     		 Toast customtoast = new Toast(context);
					     		 customtoast.setView(customToastroot);
					     		 customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					     		 customtoast.setDuration(1000);
					     		 customtoast.show();
					     		 
					     	        mProgressDialog.dismiss();
					     	       ShowAllContent();
			 			} else {
			 			
			 				ShowAllContent();
						}
							} catch (JSONException e) {
								
								// A parse failure is reported with the same message as a network
								// error.
								Context context = getApplicationContext();
				     			LayoutInflater inflater = getLayoutInflater();
				    		   View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
				    		 TextView text=(TextView)customToastroot.findViewById(R.id.textView1);
				    		 text.setText("Problem with internet...");
				    		 text.setTypeface(tf);
				    		 text.setTextColor(Color.WHITE);
				    		 Toast customtoast = new Toast(context);
				    		 customtoast.setView(customToastroot);
				    		 customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				    		 customtoast.setDuration(1000);
				    		 customtoast.show();
				    		 
				    	        mProgressDialog.dismiss();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
								
								// Network failure: toast and dismiss only; the arrays and products
								// keep whatever the previous load left.
								Context context = getApplicationContext();
				     			LayoutInflater inflater = getLayoutInflater();
				    		   View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
				    		 TextView text=(TextView)customToastroot.findViewById(R.id.textView1);
				    		 text.setText("Problem with internet...");
				    		 text.setTypeface(tf);
				    		 text.setTextColor(Color.WHITE);
				    		 Toast customtoast = new Toast(context);
				    		 customtoast.setView(customToastroot);
				    		 customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				    		 customtoast.setDuration(1000);
				    		 customtoast.show();
				    		 
				    	        mProgressDialog.dismiss();
						}
					});
			 
			// Adding request to request queue
			AppController.getInstance().addToRequestQueue(req);
		} catch (Exception e) {
			// Only exceptions thrown while building or queuing the request land here; failures of
			// the request itself go to the listeners.
			System.out.println("Exception : " + e.getMessage());
		}
		return null;
	}

	

	/**
	 * Turns the parallel arrays into products in response order and binds a new adapter; it runs
	 * on the main thread from the response listener.
	 */
	private void ShowAllContent() {
		
		// Prepare your data for BaseAdapter here
		
		 if (totallength1!=0) {
						SharedPreferences datecheck = getApplicationContext().getSharedPreferences("repidtopass", 0); // 0 - for private mode
						String itsdate = datecheck.getString("date", "0");
						HashMap<String, String> item = new HashMap<String, String>();
					   String currentDateTimeString = new SimpleDateFormat("yyyy-MM-dd")
					            .format(new Date()) ;
					    
					   currentDateTimeString.equals(itsdate);
				}
		
			
		 mProgressDialog.dismiss();
		 products.clear();
			for (int i = 0; i < totallength1; i++) {
				// Field mapping: pid (wp_id) goes to price, the c_time value held in mobilear goes
				// to mobileno, reportstatus goes to reportid and attendancestatus goes to repname;
				// the adapter reads them under these field names.
				products.add(new doctorapprovalProduct(pname[i],
						pid[i], hospitalname[i], mobilear[i], reportid[i], repnameby[i], locaddress[i], specalist[i],doctorid[i], R.drawable.ic_launcher, false));
			}
			
			// Create object of CustomAdapter and set adapter to ListView
			 boxAdapter = new doctorapprovalListAdapter(doctorapprovalMainActivity.this, products);
			 boxAdapter.notifyDataSetChanged();
			lvMain.setAdapter(boxAdapter);
		
	}

}

/**
 * Inner, non-static class: it reads the activity's typeface and drlatlong array and starts
 * activities through the enclosing activity.
 */
public class doctorapprovalListAdapter extends BaseAdapter {
	Context ctx;
	LayoutInflater lInflater;
	ArrayList<doctorapprovalProduct> objects;

	doctorapprovalListAdapter(Context context, ArrayList<doctorapprovalProduct> doctorapprovalProducts) {
		ctx = context;
		// Keeps the caller's list reference rather than a copy, so refilling products changes what
		// this adapter shows.
		objects = doctorapprovalProducts;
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
		// The position doubles as the id, so ids are not stable across reloads.
		return position;
	}

	// пункт списка
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// используем созданные, но не используемые view
		View view = convertView;
		// Reuses a recycled row when one is given; every text, listener and check state below is
		// set again because a reused view still holds another position's values.
		if (view == null) {
			view = lInflater.inflate(R.layout.callplannerviewitem, parent, false);
		}

		doctorapprovalProduct p = getProduct(position);

		// заполняем View в пункте списка данными
		CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
         
		((TextView) view.findViewById(R.id.tvDescr)).setText("DR:"+p.name);
		((TextView) view.findViewById(R.id.tvPrice)).setText(""+p.price);
		((TextView) view.findViewById(R.id.hospitalname)).setText("Hos name-"+p.hname);
		((TextView) view.findViewById(R.id.repname)).setText("Scheduled time:"+p.mobileno);
		((TextView) view.findViewById(R.id.reportpending)).setTypeface(tf);
		((TextView) view.findViewById(R.id.specilist)).setText(""+p.specialist);
		((TextView) view.findViewById(R.id.docaddress)).setText("ADDRESS:"+p.docaddress);
	
		((TextView) view.findViewById(R.id.reportpending)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Looks the product up again at click time through the captured position; price
				// holds the row's wp_id, stored here under reportdoctorid.
				doctorapprovalProduct p = getProduct(position);
			
				SharedPreferences reportnowdetails = getApplicationContext().getSharedPreferences("reportnowdetails", 0); // 0 - for private mode
				Editor edreportnowdetails = reportnowdetails.edit();
				edreportnowdetails.putString("doctorid", ""+p.doctorid);
			    edreportnowdetails.putString("reportdoctorname", ""+p.name);
			    edreportnowdetails.putString("reportdoctorid", ""+p.price);
				// commit writes synchronously, so the write has finished before startActivity is
				// called.
				edreportnowdetails.commit(); 
				
				Intent inn = new Intent(doctorapprovalMainActivity.this, reportfornowclass.class);
    			startActivity(inn);
				
			}
		});
		((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
		((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
		((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
		((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
		((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
		((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
		((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
		((TextView) view.findViewById(R.id.lastreport)).setTypeface(tf);
		
		((TextView) view.findViewById(R.id.lastreport)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				doctorapprovalProduct p = getProduct(position);
				
				// Passes the doctor id and name to the next screen through the recentreport
				// preferences.
				SharedPreferences recentdoctorid = getApplicationContext().getSharedPreferences("recentreport", 0); // 0 - for private mode
				Editor editor = recentdoctorid.edit();
				
				editor.putString("recentdoctorid", ""+p.doctorid);      
				editor.putString("recentdocname", ""+p.name);
				editor.commit(); 
				
				Intent inn = new Intent(doctorapprovalMainActivity.this, managerdoctorapprovalMainActivity.class);
    			startActivity(inn);
				
			}
		});
		
		
		((TextView) view.findViewById(R.id.drivingroute)).setTypeface(tf);
		
		((TextView) view.findViewById(R.id.drivingroute)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
                  // drlatlong is indexed by list position, which matches because products were
                  // built in the same order. Example: "," has length 1 and shows the no-route
                  // toast; "12.97,77.59" has length 11 and opens the map.
                  if (drlatlong[position].length() < 11) {
                        	
                        	Context context = getApplicationContext();
                 			LayoutInflater inflater = getLayoutInflater();
                			   View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
                			 TextView text=(TextView)customToastroot.findViewById(R.id.textView1);
                			 text.setText("Sorry no route for this doctor...");
                			 text.setTypeface(tf);
                			 text.setTextColor(Color.WHITE);
                			 Toast customtoast = new Toast(context);
                			 customtoast.setView(customToastroot);
                			 customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                			 customtoast.setDuration(1000);
                			 customtoast.show();
                			 
						} else {
							
							// Value holds "latitude,longitude"
							String[] separated = drlatlong[position].split(",");
							// separated[0] is the latitude and separated[1] the longitude, in the
							// order they were joined when the schedule was parsed.
							Double lat1 =Double.parseDouble(""+separated[0]);
					        Double lng1 =Double.parseDouble(""+separated[1]);
					
					 // Locale.ENGLISH keeps a dot as the decimal separator, so %f gives 12.970000
					 // whatever the device locale is; the bracketed text is passed along with the
					 // coordinates.
					 String geoUri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%f,%f (%s)", lat1, lng1, "Getting doctors location...");
					 Intent mapCall = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(geoUri));
					 // Targets the Maps activity directly instead of letting the system choose a
					 // handler.
					 mapCall.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
					 startActivity(mapCall);	
						}
				
			}
		});

		// The tag is set before setChecked, so the change fired for a recycled checkbox writes to
		// the product at this position, not to the one the view showed before.
		cbBuy.setOnCheckedChangeListener(myCheckChangList);
		cbBuy.setTag(position);
		cbBuy.setChecked(p.box);


		return view;
	}

	// товар по позиции
	doctorapprovalProduct getProduct(int position) {
		return ((doctorapprovalProduct) getItem(position));
	}

	// содержимое корзины
	ArrayList<doctorapprovalProduct> getBox() {
		// Returns a new list of the products whose box flag is set; it is empty when nothing is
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
			// The tag holds the row position set in getView, so the flag lands on the product
			// currently bound to that checkbox.
			getProduct((Integer) buttonView.getTag()).box = isChecked;
		}
	};
}

}
