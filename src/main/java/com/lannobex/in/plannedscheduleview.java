/*
 * Loads a sales rep's planned doctor visits for one day from a PHP backend and shows each visit as
 * a list row with its visit and report status, a link to recent reports and a driving-route
 * button. onResume starts approveddoctor, which fetches a JSON array for the date and rep id
 * stored in the "plannedschedule" preferences, spreads each object into parallel String arrays and
 * rebuilds the products list behind doctorapprovalListAdapter. The deletewpid, deletedoc and
 * insertrep tasks each POST one change built from shared preferences and, on success, start
 * approveddoctor again so the list shows the change. sectionretrieve fills the doctor suggestions,
 * and the id picked there is what insertrep sends. All five tasks share the single mProgressDialog
 * field: each shows it before its request and closes it in the response or error callbacks.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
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
 * The views are looked up and the list is loaded in onResume, not onCreate, so the schedule is
 * fetched again each time the activity comes back to the foreground.
 */
public class plannedscheduleview extends FragmentActivity {

		  /**
		   * Asset path of the font; onResume loads it into tf, and every custom toast, list row
		   * and spinner row then uses tf.
		   */
		  String fontPath = "fonts/Smoolthan Bold.otf";
		  Typeface tf;
		  TextView textView1;
			/**
			 * Base URL read from R.string.linkfo in onCreate. Each request appends a PHP script
			 * name straight onto it with no separator added, so the resource value must already
			 * end the way those paths need.
			 */
			String mystring;
			/**
			 * Shared by every task: each onPreExecute replaces it, so only the most recently
			 * created dialog can be dismissed through this field.
			 */
			ProgressDialog mProgressDialog;
			/**
			 * Parallel arrays filled by approveddoctor: index i in each of them comes from the
			 * same JSON object, and all of them are replaced on every response. The route button
			 * reads drlatlong directly by list position.
			 */
			String[] mobilear,drlatlong,hospitalname,repnameby, reportid,pid,pname,doctorid,mtpstatus,specalist,locaddress;
		/**
		 * totallength1 is the row count of the latest approveddoctor response and sets how many
		 * products are built; totallength is the size of the sectionretrieve response.
		 */
		int totallength1,totallength;
		
		
		ListView lvMain;
		CustomAutoCompleteTextView title;
		Spinner spinner;
		/**
		 * sectionretrieve's display text and doctor ids, kept index for index.
		 */
		String [] strings;
		String [] subs;
		/**
		 * One map per suggestion: key "txt" holds the shown text and key "cur" holds the id.
		 */
		List<HashMap<String, String>> aList;
		 String jsonResponse;
		 Animation slideUp ;
		 boolean mIsScrollingUp;
		 int mLastFirstVisibleItem=0;
		 int chemistena=0;
		 int io=0;
		 int deletepoi=0;
	
	    /**
	     * Four row labels for MyAdapter; subss holds the matching second line at the same index.
	     */
	    String [] stringss = new String[]{"A.B. MANAGER(RSM)" ,"C. LEADER(RSM)","E. SUPERVISOR(SM)","G. HEAD(ZSM)"};
		String [] subss = new String[]{"12","14","15","16"};

	    
	        /**
	         * Six entries, but MyAdapter reads stringss[position] first, so only the first four
	         * can be reached.
	         */
	        int [] arr_images = new int[]{R.drawable.managerpgoto, R.drawable.managerpgoto,R.drawable.managerpgoto, R.drawable.managerpgoto,R.drawable.managerpgoto, R.drawable.managerpgoto};
	 
		 String urlJsonArry1;
		 /**
		  * Id of the doctor picked from the suggestions. It stays "0" until a pick is made, and
		  * insertrep sends it as wp_dc_id.
		  */
		 String districtid="0";
		 int selectmanagerid=0;
		 String finaldoctorid,finalvisitedid;
		 String finalname,finalpincode;
		 String dayyy;
		 Double latitude,longitude;
		 
	     @Override
	     public void onCreate(Bundle savedInstanceState) {
	         super.onCreate(savedInstanceState);
	         // Read first so that every task started later has the base URL.
	         mystring=getResources().getString(R.string.linkfo);
	         // requestWindowFeature must run before setContentView, or the framework throws
	         // because the window's content already exists.
	         requestWindowFeature(Window.FEATURE_NO_TITLE);
	    	 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                 WindowManager.LayoutParams.FLAG_FULLSCREEN);	
	                overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);                
	    	 setContentView(R.layout.viewplanneddoclay);
	} 
	     

	     Dialog mapdialog;
	 	/**
	 	 * Today's date, set in onResume; onCreateDialog uses it as the date picker's starting
	 	 * selection.
	 	 */
	 	private int year;
		private int month;
		private int day;
		private Calendar cal;
		@Override
		protected Dialog onCreateDialog(int id) {

		// The id is not checked, so any dialog id produces this date picker.
		return new DatePickerDialog(this, datePickerListener, year, month, day);
		}

		private DatePickerDialog.OnDateSetListener datePickerListener
		= new DatePickerDialog.OnDateSetListener() {
				// called when the user sets a date in the dialog
				public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
					
					// The chosen year, month and day are not read here; the listener only shows
					// the custom toast.
					Context context = getApplicationContext();
				    LayoutInflater inflater = getLayoutInflater();
				    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
				          TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
				          text.setText("APPOINTMENT HAS BEEN POSPONDED...");
				          text.setTypeface(tf);
				          text.setTextSize(16);
				          text.setTextColor(Color.WHITE);
				          // Built with a custom view instead of makeText so the inflated layout
				          // can carry the custom font, size and colour. The same block is repeated
				          // for every message in this file.
				          Toast customtoast = new Toast(context);
				    customtoast.setView(customToastroot);
				    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				    customtoast.setDuration(1000);
				    customtoast.show();
				}
		};

	 @Override
	    protected void onResume() {
	        super.onResume();
	       
			// Refreshed on every resume so the picker opens on the current day even after the
			// activity has been in the background past midnight.
			cal = Calendar.getInstance();
			day = cal.get(Calendar.DAY_OF_MONTH);
			month = cal.get(Calendar.MONTH);
			year = cal.get(Calendar.YEAR);
	        // Loaded before any task starts, because the toasts and list rows apply tf.
	        tf = Typeface.createFromAsset(getAssets(), fontPath);
	        SharedPreferences pref3 = getApplicationContext().getSharedPreferences("repidtopass", 0); // 0 - for private mode	             
	        String coming=pref3.getString("date", "0");
	        HashMap<String, String> map = new HashMap<String, String>();
	        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	        if(simpleDateFormat.format(new Date()).equals(coming)){
	        }else{

	        }
	        textView1=(TextView)findViewById(R.id.textView1);
			lvMain=(ListView) findViewById(R.id.lvMain);
			slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
	        textView1.setTypeface(tf);

	        // Runs on every resume and fetches the schedule again from the server.
	        new approveddoctor().execute("");
	   

	  	  
	 }

	@Override
	protected void onDestroy() {
		// A dialog that is still showing when the activity is destroyed would leak its window. The
		// tasks' Volley callbacks can still be pending at this point.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

		/**
		 * Deletes one scheduled entry on the server and then reloads the list.
		 */
		class deletewpid extends AsyncTask<String, String, String> {
			 
	        /**
	         * Before starting background thread Show Progress Bar Dialog
	         * */
	        @Override
	        protected void onPreExecute() {
	            super.onPreExecute();
			    	  mProgressDialog = new ProgressDialog(plannedscheduleview.this);
			          mProgressDialog.setMessage("Please wait.....");
			          mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			          mProgressDialog.setCancelable(false);
			          mProgressDialog.show();  
	 
	        }
	 
	        /**
	         * This only queues the Volley request and returns at once. onPostExecute is not
	         * overridden, so the dialog stays up until the response or error callback dismisses
	         * it.
	         */
	        protected String doInBackground(String... args) {
	        	   updateww();
	            return null;
	        }

			private void updateww() {
				// POST endpoint for deleting the entry, built on the base URL.
				final String postUrl = mystring+"appointmentdeletedoctor.php";
			    StringRequest stringRequest = new StringRequest(Request.Method.POST, postUrl,  
			    	    new Response.Listener<String>() {

					public void onResponse(String response) {		
								ShowAllContent();
					}
			    	    }, new Response.ErrorListener() {
				 
			    	    @Override
			    	    public void onErrorResponse(VolleyError error) {
							Context context = getApplicationContext();
						    LayoutInflater inflater = getLayoutInflater();
						    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						          TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
						          text.setText("Problem with internet...");
						          text.setTypeface(tf);
						          text.setTextSize(16);
						          text.setTextColor(Color.WHITE);
						          Toast customtoast = new Toast(context);
						    customtoast.setView(customToastroot);
						    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						    customtoast.setDuration(1000);
						    customtoast.show();
			    		// The error path only closes the dialog; the list is not reloaded.
			    		mProgressDialog.dismiss();
			    	    }
			    	}) {
				           @Override
				           protected Map<String, String> getParams() { 
							// Volley calls getParams when it builds the form body, so the
							// preference is read at send time rather than when the request is
							// queued.
							Map<String, String>  params = new HashMap<String, String>();
							SharedPreferences pref = getApplicationContext().getSharedPreferences("confmap", 0); // 0 - for private mode
							// The entry id comes from "confmap" under "finalid"; if nothing is
							// stored, "0" is sent.
							params.put("wp_id",pref.getString("finalid", "0"));
							return params; 
			    	    }
			    	};

			    	AppController.getInstance().addToRequestQueue(stringRequest);
			}

        	 /**
        	  * Success path: it closes the dialog, confirms with a toast, then reloads the list.
        	  */
        	 private void ShowAllContent() {
        		 mProgressDialog.dismiss();
        		 
				Context context = getApplicationContext();
			    LayoutInflater inflater = getLayoutInflater();
			    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			          TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
			          text.setText("Doctor deleted successfully...");
			          text.setTypeface(tf);
			          text.setTextSize(16);
			          text.setTextColor(Color.WHITE);
			          Toast customtoast = new Toast(context);
			    customtoast.setView(customToastroot);
			    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			    customtoast.setDuration(1000);
			    customtoast.show();
			    // The reload shows its own dialog, and its onPreExecute first closes any dialog
			    // still showing.
			    new approveddoctor().execute("");
        	}
	    }

		/**
		 * Records a visit for one scheduled entry, then reloads the list.
		 */
		class deletedoc extends AsyncTask<String, String, String> {
			 
	        /**
	         * Before starting background thread Show Progress Bar Dialog
	         * */
	        @Override
	        protected void onPreExecute() {
	            super.onPreExecute();
			    	  mProgressDialog = new ProgressDialog(plannedscheduleview.this);
			          mProgressDialog.setMessage("Please wait.....");
			          mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			          mProgressDialog.setCancelable(false);
			          mProgressDialog.show();  
	 
	        }
	 
	        protected String doInBackground(String... args) {
	        	   updateww();
	            return null;
	        }

			private void updateww() {
				// POST endpoint for recording the visit.
				final String postUrl = mystring+"xylocallplannerappointmentvisit.php";
			    StringRequest stringRequest = new StringRequest(Request.Method.POST, postUrl,  
			    	    new Response.Listener<String>() {

					public void onResponse(String response) {		
								ShowAllContent();
					}
			    	    }, new Response.ErrorListener() {
				 
			    	    @Override
			    	    public void onErrorResponse(VolleyError error) {
							Context context = getApplicationContext();
						    LayoutInflater inflater = getLayoutInflater();
						    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						          TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
						          text.setText("Problem with internet...");
						          text.setTypeface(tf);
						          text.setTextSize(16);
						          text.setTextColor(Color.WHITE);
						          Toast customtoast = new Toast(context);
						    customtoast.setView(customToastroot);
						    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						    customtoast.setDuration(1000);
						    customtoast.show();
			    		mProgressDialog.dismiss();
			    	    }
			    	}) {
				           @Override
				           protected Map<String, String> getParams() { 
							Map<String, String>  params = new HashMap<String, String>();
							SharedPreferences pref = getApplicationContext().getSharedPreferences("confmap", 0); // 0 - for private mode
							// Same entry id source as deletewpid.
							params.put("wp_id",pref.getString("finalid", "0"));
							// The coordinates are always sent as "0".
							params.put("latitude","0");
							params.put("longitude","0");
							// The unavailability flag comes from "confmap"; the reason and the
							// manager id both come from "reportstore". Each one falls back to "0"
							// when absent.
							params.put("drunavailable",pref.getString("drunav", "0"));
							SharedPreferences pref2 = getApplicationContext().getSharedPreferences("reportstore", 0); // 0 - for private mode
							String report=pref2.getString("report", "0");
							String manager=pref2.getString("selectmanagerid", "0");
							params.put("drunavailablereason",report);
							params.put("jointworkby",manager);
							return params; 
			    	    }
			    	};

			    	AppController.getInstance().addToRequestQueue(stringRequest);
			}

        	 /**
        	  * On success it closes the dialog, shows the toast, then reloads.
        	  */
        	 private void ShowAllContent() {
        		 mProgressDialog.dismiss();
        		 
				Context context = getApplicationContext();
			    LayoutInflater inflater = getLayoutInflater();
			    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			          TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
			          text.setText("Doctor visited successfully...");
			          text.setTypeface(tf);
			          text.setTextSize(16);
			          text.setTextColor(Color.WHITE);
			          Toast customtoast = new Toast(context);
			    customtoast.setView(customToastroot);
			    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			    customtoast.setDuration(1000);
			    customtoast.show();
			    new approveddoctor().execute("");
        	}
	    }

		/**
		 * Fetches the rep's doctors for the search box and keeps id and display text together for
		 * the suggestions.
		 */
		class sectionretrieve extends AsyncTask<String, String, String> {
			 
	        /**
	         * Before starting background thread Show Progress Bar Dialog
	         * */
	        @Override
	        protected void onPreExecute() {
	            super.onPreExecute();
			    	  mProgressDialog = new ProgressDialog(plannedscheduleview.this);
			          mProgressDialog.setMessage("Please wait.....");
			          mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			          mProgressDialog.setCancelable(false);
			          mProgressDialog.show();  
	 
	        }
	 
	        protected String doInBackground(String... args) {
				SharedPreferences pref = getApplicationContext().getSharedPreferences("logcheck", 0); // 0 - for private mode
				// The rep id from "logcheck" goes in the query string, with "0" when it is absent.
				String urlJsonArry = mystring+"appointmentlistofdoctors.php?pid="+pref.getString("id", "0");

		       try{
		       JsonArrayRequest req = new JsonArrayRequest(urlJsonArry,
		                new Response.Listener<JSONArray>() {
		                    @Override
		                    public void onResponse(JSONArray response) {
				           try {
		                       jsonResponse = "";
		                       // All three containers are rebuilt from scratch, so suggestions
		                       // from an earlier fetch do not remain.
		                       totallength=response.length();
		                       strings=new String[totallength];
		                       subs=new String[totallength];
		                       aList = new ArrayList<HashMap<String,String>>();
		                       for (int i = 0; i < response.length(); i++) {
		                           JSONObject person = (JSONObject) response.get(i);
		                           String id =person.getString("id");
		                           // The display text is pincode, a dash, then the name: pincode
		                           // "12345" and doctor_name "AB" give "12345-AB".
		                           String name =person.getString("pincode")+"-"+person.getString("doctor_name");
		                           strings[i]=name;
		                           subs[i]=id;
		                           HashMap<String, String> hm = new HashMap<String,String>();
		                           hm.put("txt", strings[i]);
		                           hm.put("cur", subs[i]);
		                           aList.add(hm);
		                       }
		                   // With zero doctors the dialog is closed and no adapter is attached.
		                   if(totallength==0){
								Context context = getApplicationContext();
							    LayoutInflater inflater = getLayoutInflater();
							    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							          TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
							          text.setText("No doctor has been found...");
							          text.setTypeface(tf);
							          text.setTextSize(16);
							          text.setTextColor(Color.WHITE);
							          Toast customtoast = new Toast(context);
							    customtoast.setView(customToastroot);
							    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							    customtoast.setDuration(1000);
							    customtoast.show();
							    mProgressDialog.dismiss();
						   }else{
							   // Set to 1 only once at least one doctor has been loaded.
							   chemistena=1;
							   ShowAllContent();
						   }

		                       } catch (JSONException e) {
	             				Context context = getApplicationContext();
	        				    LayoutInflater inflater = getLayoutInflater();
	        				    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
	        				          TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
	        				          text.setText("Problem with internet...");
	        				          text.setTypeface(tf);
	        				          text.setTextSize(16);
	        				          text.setTextColor(Color.WHITE);
	        				          Toast customtoast = new Toast(context);
	        				    customtoast.setView(customToastroot);
	        				    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
	        				    customtoast.setDuration(1000);
	        				    customtoast.show();
	             	    		  mProgressDialog.dismiss();
	             	    		  // A missing key in any object aborts the parse and closes the
	             	    		  // whole activity, and the same happens on a network error below.
	             	    		  finish();
		                       }
		                    }
		                }, new Response.ErrorListener() {
		                    @Override
		                    public void onErrorResponse(VolleyError error) {
								Context context = getApplicationContext();
							    LayoutInflater inflater = getLayoutInflater();
							    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							          TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
							          text.setText("Problem with internet...");
							          text.setTypeface(tf);
							          text.setTextSize(16);
							          text.setTextColor(Color.WHITE);
							          Toast customtoast = new Toast(context);
							    customtoast.setView(customToastroot);
							    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							    customtoast.setDuration(1000);
							    customtoast.show();
			    		  mProgressDialog.dismiss();
			    		  finish();
		           }
		        });

		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(req);

		}catch(Exception e){
	       // Only exceptions thrown while building or queueing the request arrive here; failures
	       // in the response go to the listeners above.
	       System.out.println("Exception : "+e.getMessage());
         }

		return null;
		}

			 /**
			  * It closes the dialog, hints at typing, then connects aList to the search box.
			  */
			 private void ShowAllContent() {
				 mProgressDialog.dismiss();

				Context context = getApplicationContext();
			    LayoutInflater inflater = getLayoutInflater();
			    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			          TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
			          text.setText("Just type to search doctor...");
			          text.setTypeface(tf);
			          text.setTextSize(16);
			          text.setTextColor(Color.WHITE);
			          Toast customtoast = new Toast(context);
			    customtoast.setView(customToastroot);
			    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			    customtoast.setDuration(1000);
			    customtoast.show();

				String[] from = { "txt" };
				int[] to = { R.id.txt };
				// The "txt" value of each map is shown in R.id.txt of the chemisttype row layout.
				SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.chemisttype, from, to);

				AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
					@SuppressWarnings("unchecked")
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
						// remember the id of the doctor picked from the suggestions
						HashMap<String, String> hm = (HashMap<String, String>) arg0.getAdapter().getItem(position);
						// The picked row's "cur" value becomes districtid, which insertrep then
						// sends.
						districtid = ""+hm.get("cur");
					}
				};
				// The listener is attached before the adapter, so the first suggestion shown can
				// already be picked.
				title.setOnItemClickListener(itemClickListener);
				title.setAdapter(adapter);
	        }
	    }

		/**
		 * Adds an appointment for the doctor picked in the suggestions, then reloads the list.
		 */
		class insertrep extends AsyncTask<String, String, String> {
			 
	        /**
	         * Before starting background thread Show Progress Bar Dialog
	         * */
	        @Override
	        protected void onPreExecute() {
	            super.onPreExecute();
			    	  mProgressDialog = new ProgressDialog(plannedscheduleview.this);
			          mProgressDialog.setMessage("Please wait.....");
			          mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			          mProgressDialog.setCancelable(false);
			          mProgressDialog.show();  
	 
	        }
	 
	        protected String doInBackground(String... args) {
	        	   update();
	            return null;
	        }
	 
	
			
			private void update() {
				
				
				SharedPreferences pref = getApplicationContext().getSharedPreferences("logcheck", 0); // 0 - for private mode	
				// POST endpoint for inserting the appointment.
				final String postUrl = mystring+"appointmentinsertfordoctor.php";
			    StringRequest stringRequest = new StringRequest(Request.Method.POST, postUrl,  
			    	    new Response.Listener<String>() {

					public void onResponse(String response) {		
								ShowAllContent();
					}
			    	    }, new Response.ErrorListener() {
				 
			    	    @Override
			    	    public void onErrorResponse(VolleyError error) {
							Context context = getApplicationContext();
						    LayoutInflater inflater = getLayoutInflater();
						    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						          TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
						          text.setText("Problem with internet...");
						          text.setTypeface(tf);
						          text.setTextSize(16);
						          text.setTextColor(Color.WHITE);
						          Toast customtoast = new Toast(context);
						    customtoast.setView(customToastroot);
						    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						    customtoast.setDuration(1000);
						    customtoast.show();
			    		mProgressDialog.dismiss();
			    	    }
			    	}) {
				           @Override
				           protected Map<String, String> getParams() { 
				    		   SharedPreferences pref3 = getApplicationContext().getSharedPreferences("repidtopass", 0); // 0 - for private mode	             
				    	        String coming=pref3.getString("date", "0");
							Map<String, String>  params = new HashMap<String, String>();
							SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
							// If the stored day equals today in yyyy-MM-dd form, UP is "U". Any
							// other value, such as a later day or the default "0", gives "P".
							if(simpleDateFormat.format(new Date()).equals(coming)){
								params.put("UP","U");
							}else {
								params.put("UP","P");
							}
						   
							// The appointment day is sent exactly as stored, including "0" when
							// nothing has been stored.
							params.put("wp_date",coming);
							 // The pin id is always sent empty, and wp_dc is always "D".
							 params.put("wp_pin_id", "");
			                 params.put("wp_dc","D");
						     // Until a suggestion is picked, this is "0".
						     params.put("wp_dc_id",districtid);
						     SharedPreferences pref2 = getApplicationContext().getSharedPreferences("logcheck", 0); // 0 - for private mode	
			                 // The rep id comes from "logcheck", the same key sectionretrieve uses
			                 // for its query.
			                 params.put("wp_rep_id",pref2.getString("id", "0"));

							return params; 
			    	    }
			    	};

			
			    	AppController.getInstance().addToRequestQueue(stringRequest);
			
			
		}

        	 private void ShowAllContent() {
        		 mProgressDialog.dismiss();
        		 
				Context context = getApplicationContext();
			    LayoutInflater inflater = getLayoutInflater();
			    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			          TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
			          text.setText("Appointment scheduled successfully...");
			          text.setTypeface(tf);
			          text.setTextSize(16);
			          text.setTextColor(Color.WHITE);
			          Toast customtoast = new Toast(context);
			    customtoast.setView(customToastroot);
			    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			    customtoast.setDuration(1000);
			    customtoast.show();
			    // Reloads the list so the new appointment shows up.
			    new approveddoctor().execute("");
        		
        	}


	    }
        /**
         * Loads the day's schedule into the parallel arrays and rebuilds the list. It is started
         * by onResume and again after each successful change.
         */
        class approveddoctor extends AsyncTask<String, String, String> {
 
	        /**
	         * Before starting background thread Show Progress Bar Dialog
	         * */
	        @Override
	        protected void onPreExecute() {
	            super.onPreExecute();
			    	  // The field is about to be replaced. Without this step, a dialog still
			    	  // showing from an earlier task would lose its only reference and could never
			    	  // be closed.
			    	  if (mProgressDialog != null && mProgressDialog.isShowing()) {
			    		  mProgressDialog.dismiss();
			    	  }
			    	  mProgressDialog = new ProgressDialog(plannedscheduleview.this);
			          mProgressDialog.setMessage("Please wait.....");
			          mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			          mProgressDialog.setCancelable(false);
			          mProgressDialog.show();  
	 
	        }
	 
	        protected String doInBackground(String... args) {
				SharedPreferences pref1 = getApplicationContext().getSharedPreferences("plannedschedule", 0); // 0 - for private mode	;
				
	        	// The date and rep id come from "plannedschedule" under "cdate" and
	        	// "plannedrepid"; each falls back to "0".
	        	urlJsonArry1 = mystring+"planneddrscheduleviewtest.php?date="+pref1.getString("cdate", "0")+"&repid="+pref1.getString("plannedrepid", "0");
				
				

		       try{
		       JsonArrayRequest req1 = new JsonArrayRequest(urlJsonArry1,
		                new Response.Listener<JSONArray>() {
		                    @Override
		                    public void onResponse(JSONArray response) {
				           try {
		                       // Parsing json array response
		                       // loop through each json object
		                       jsonResponse = "";
		                       // Every array is reallocated to the new length before the loop, so
		                       // index i stays in step across all of them.
		                       totallength1=response.length();
				                mtpstatus=new String[totallength1];
				                reportid=new String[totallength1];
								doctorid=new String[totallength1];
				                pid=new String[totallength1];
				                pname=new String[totallength1];
								hospitalname=new String[totallength1];
								repnameby=new String[totallength1]; 
								mobilear=new String[totallength1]; 
								drlatlong=new String[totallength1]; 
								locaddress=new String[totallength1]; 														
								specalist=new String[totallength1]; 														
		                       for (int i = 0; i < response.length(); i++) {
								   String name,doctornameat,address,doctortypeid;

		                           JSONObject person = (JSONObject) response.get(i);                           
		                           String id =person.getString("wp_id");
		                           String dr_name =person.getString("wp_dc_id");
		                           // Names shorter than two characters are shown as "NO NAME".
		                           // Otherwise the pincode is added in brackets: "AB" and "12345"
		                           // give "AB(12345)".
		                           if(person.getString("doctor_name").length()<2){
		                        	   name="NO NAME";
		                           }else{
		                           name =person.getString("doctor_name")+"("+person.getString("doc_pincode")+")";
		                           }
		                           String hname =person.getString("favourite");

		                           String visited=person.getString("count");
		                           // A "count" of "0" labels the row APPROVED DR; any other value
		                           // labels it UNAPPROVED DR.
		                           if(visited.equals("0")){
		                        	   doctornameat="APPROVED DR";
		                           }else{
		                        	   doctornameat="UNAPPROVED DR";
		                           }
		                           // The second row line is the time, a line break, then the
		                           // label, for example "10:30\nAPPROVED DR".
		                           String mobilea =	person.getString("c_time")+"\n"+doctornameat;
		                   
		                           // reportstatus and attendancestatus decide in getView whether
		                           // the row shows Visited and whether its report is pending.
		                           String reportid1=person.getString("reportstatus");
		                           String repname1=person.getString("attendancestatus");
		                        	   address =person.getString("doctor_addrs");
		                        	   doctortypeid =person.getString("doc_qualification")+" "+person.getString("doc_specilist_id");
		                        	
		        
		                           String mtp1=person.getString("mtp");

	                               mtpstatus[i]=mtp1;
		                           doctorid[i]=dr_name;
		                           pname[i]=name;
		                           pid[i]=id;
		                           hospitalname[i]=hname;
		                           repnameby[i]=repname1;
		                           reportid[i]=reportid1;
								   locaddress[i]=address; 														
								   mobilear[i]=mobilea; 
								   // Stored as one "latitude,longitude" string because the route
								   // button splits it on the comma again.
								   drlatlong[i]=person.getString("dr_latitude")+","+person.getString("dr_longitude"); 
								   // With either part missing it is "," as with none: no route.
								   if(drlatlong[i].startsWith(",") || drlatlong[i].endsWith(",")) drlatlong[i]=",";
								   specalist[i]=doctortypeid; 														

		                          
		                   }
		                   // With no rows the toast is shown and ShowAllContent still runs, so the
		                   // list is emptied instead of still showing the previous day's rows.
		                   if(totallength1==0){
								Context context = getApplicationContext();
							    LayoutInflater inflater = getLayoutInflater();
							    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							          TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
							          text.setText("No doctor has been found...");
							          text.setTypeface(tf);
							          text.setTextSize(16);
							          text.setTextColor(Color.WHITE);
							          Toast customtoast = new Toast(context);
							    customtoast.setView(customToastroot);
							    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							    customtoast.setDuration(1000);
							    customtoast.show();
							    mProgressDialog.dismiss();
							    ShowAllContent();
						   }else{
							   ShowAllContent();
						   }

		                       } catch (JSONException e) {
	             				// A missing key in any object ends the parse here. The dialog
	             				// closes, the activity stays open, and the products list is not
	             				// rebuilt.
	             				Context context = getApplicationContext();
	        				    LayoutInflater inflater = getLayoutInflater();
	        				    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
	        				          TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
	        				          text.setText("Problem with internet...");
	        				          text.setTypeface(tf);
	        				          text.setTextSize(16);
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
								Context context = getApplicationContext();
							    LayoutInflater inflater = getLayoutInflater();
							    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							          TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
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
		AppController.getInstance().addToRequestQueue(req1);

		}catch(Exception e){
	       System.out.println("Exception : "+e.getMessage());
         }

		return null;
		}

	 
			 /**
			  * Rebuilds the products from the parallel arrays and attaches a fresh adapter.
			  */
			 private void ShowAllContent() {
				 
				 if(totallength1!=0){
						SharedPreferences pref3 = getApplicationContext().getSharedPreferences("repidtopass", 0); // 0 - for private mode	             
				        String coming=pref3.getString("date", "0");
				        HashMap<String, String> map = new HashMap<String, String>();
				        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
				        if(simpleDateFormat.format(new Date()).equals(coming)){
				        }else{

				        }
				 	}
	 
				 // Closed before the list is rebuilt, for both the empty and the non-empty
				 // response.
				 mProgressDialog.dismiss();

					// Cleared and refilled in place. Each product starts unchecked, so checkbox
					// ticks do not survive a reload.
					products.clear();
					
					for (int i=0;i<totallength1;i++){

						// Index i takes one response object's values from every array; the image
						// is always ic_launcher and the checked flag always starts false.
						products.add(new doctorproductapprovalproductneww(pname[i], pid[i], hospitalname[i], mobilear[i],reportid[i],repnameby[i],locaddress[i],specalist[i],doctorid[i], R.drawable.ic_launcher, false,mtpstatus[i]));
					}
					// создаем адаптер
					boxAdapter = new doctorapprovalListAdapter(plannedscheduleview.this, products);
					// настраиваем список
					boxAdapter.notifyDataSetChanged();
					// A new adapter over the same products list is attached on every reload.
					lvMain.setAdapter(boxAdapter);

	 
	        }
	 
	    }

        
        

  /**
   * Spinner adapter with a two-line row and an icon.
   */
  public class MyAdapter extends ArrayAdapter<String> {
	public MyAdapter(Context context, int textviewid, String[] One) {
	    // The One array passed to super only sets the number of rows. getCustomView takes its
	    // texts from stringss and subss by position, so One must have no more than four entries or
	    // the lookups run past the end of those arrays.
	    super(context, textviewid, One);
	}
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
	    return getCustomView(position, convertView, parent);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    return getCustomView(position, convertView, parent);
	}
	
	/**
	 * Used for both the closed spinner and its drop-down list, so both show the same row.
	 */
	public View getCustomView(int position, View convertView, ViewGroup parent) {
	    LayoutInflater inflater = getLayoutInflater();
	    // A new row is inflated on every call and convertView is not reused.
	    View row = inflater.inflate(R.layout.spinnearadapterrow, parent, false);
	    TextView company = (TextView) row.findViewById(R.id.company);
	    company.setText(stringss[position]);
	    TextView sub = (TextView) row.findViewById(R.id.sub);
	    sub.setText(subss[position]);
	    sub.setTypeface(tf);
	    company.setTypeface(tf);
	    ImageView image = (ImageView) row.findViewById(R.id.image);
	    image.setImageResource(arr_images[position]);
	    
	    return row;
	}
  }
  
  
  
	/**
	 * The activity's list of rows, which approveddoctor clears and refills; the adapter holds this
	 * same list object, not a copy.
	 */
	ArrayList<doctorproductapprovalproductneww> products = new ArrayList<doctorproductapprovalproductneww>();
	 doctorapprovalListAdapter boxAdapter;
          int joinwork=0;
          /**
           * Binds each product to a schedule row and keeps each row's checkbox state in that
           * product's box field.
           */
          public class doctorapprovalListAdapter extends BaseAdapter {
		Context ctx;
		LayoutInflater lInflater;
		ArrayList<doctorproductapprovalproductneww> objects;

		 doctorapprovalListAdapter(Context context,ArrayList<doctorproductapprovalproductneww> doctors) {
			ctx = context;
			 // Holds a reference to the caller's list, so products changed by the activity show up
			 // after the view is refreshed.
			 objects = doctors;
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
			// The position is used as the id, so ids are not stable across reloads.
			return position;
		}

		// пункт списка
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// используем созданные, но не используемые view
			View view = convertView;
			// Recycled rows are reused. Every view property below that depends on the product must
			// be set on each call, because a recycled row can still carry the previous row's
			// state.
			if (view == null) {
				view = lInflater.inflate(R.layout.planneddrvisitdrscheduletwoadapter, parent, false);
			}
			


			// The product is read from the adapter's list at this position.
			doctorproductapprovalproductneww p = getProduct(position);
			


			((CheckBox) view.findViewById(R.id.cbBox)).setOnCheckedChangeListener(myCheckChangList);

			// All checkboxes share the single myCheckChangList, which finds the product through
			// the checkbox's tag.
			CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);

			((TextView) view.findViewById(R.id.tvDescr)).setText("DR:"
					+ p.name);
			((TextView) view.findViewById(R.id.tvPrice)).setText(""
					+ p.price);
			((TextView) view.findViewById(R.id.mobilenoo)).setText(""
					+ p.mobileno);
		
			((TextView) view.findViewById(R.id.reportpending)).setTypeface(tf);

			((TextView) view.findViewById(R.id.delete)).setTypeface(tf);
			((TextView) view.findViewById(R.id.specilist)).setText(""
							+p.specialist);
			((TextView) view.findViewById(R.id.docaddress)).setText("ADDRESS:"
					+p.docaddress);
			// Both branches set the visibility, so a recycled row does not keep the previous row's
			// setting. "0" hides the hospital label.
			if(p.hname.equals("0")){
				((TextView) view.findViewById(R.id.hospitalname)).setVisibility(View.INVISIBLE);
			}else{
				((TextView) view.findViewById(R.id.hospitalname)).setVisibility(View.VISIBLE);
			}
			// An mtp value of "0" hides the second label; any other value shows it.
			if(p.mtpstatus.equals("0")){
				((TextView) view.findViewById(R.id.hospitalname1)).setVisibility(View.INVISIBLE);
			}else{
				((TextView) view.findViewById(R.id.hospitalname1)).setVisibility(View.VISIBLE);
			}

			// An attendance status of "1" marks the row Visited; any other value gives Not visited
			// and hides the report line.
			if(p.repname.equals("1")){
				   ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
				   ((TextView) view.findViewById(R.id.repname)).setText("Visited");
				   // For a visited row, a report status of "0" shows "Report pending..."; any
				   // other value hides the line.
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
			((TextView) view.findViewById(R.id.lastreport)).setOnClickListener(new OnClickListener() {
				
			 	 @Override
			 	 public void onClick(View arg0) {
					   
						// The product is read again at click time using the position captured when
						// this row was bound.
						doctorproductapprovalproductneww p = getProduct(position);
					// The doctor id and name reach the next screen only through the "recentreport"
					// preferences, not as intent extras.
					SharedPreferences pref1 = getApplicationContext().getSharedPreferences("recentreport", 0); // 0 - for private mode
					Editor editor1 = pref1.edit();
					
					editor1.putString("recentdoctorid", ""+p.doctorid);
					editor1.putString("recentdocname", ""+p.name);
					// commit writes synchronously, so the values are stored before the next
					// activity starts and reads them.
					editor1.commit(); 
					
					
					
					 // Starts the recent-report screen for the doctor whose ids were just stored.
					 Intent i = new Intent(plannedscheduleview.this,managerdoctorapprovalMainActivity.class);
				     startActivity(i); 
			 	   
				   }
			 	  });

			((TextView) view.findViewById(R.id.drivingroute)).setTypeface(tf);
			((TextView) view.findViewById(R.id.drivingroute)).setOnClickListener(new OnClickListener() {
				
			 	 @Override
			 	 public void onClick(View arg0) {
					   // drlatlong holds the row's "latitude,longitude" pair. Text shorter than 11
					   // characters is taken as having no coordinates, and no map is opened.
					   if(drlatlong[position].length()<11){
							// This branch is taken, for example, for the "," stored when a
							// coordinate is missing.
							Context context = getApplicationContext();
						    LayoutInflater inflater = getLayoutInflater();
						    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						          TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
						          text.setText("Sorry no route for this doctor...");
						          text.setTypeface(tf);
						          text.setTextSize(16);
						          text.setTextColor(Color.WHITE);
						          Toast customtoast = new Toast(context);
						    customtoast.setView(customToastroot);
						    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						    customtoast.setDuration(1000);
						    customtoast.show();
					   } else{
						   // The length check has already passed, for example for "10.12345,20.5",
						   // which has 13 characters.
						   String tempstring=drlatlong[position];
						   String[] separated = tempstring.split(",");

						   // A part that is not a number makes parseDouble throw
						   // NumberFormatException; the length check does not test the content.
						   Double latitudea= Double.parseDouble(""+separated[0]);
						   Double longitudea= Double.parseDouble(""+separated[1]);
						   String uri = "http://maps.google.com/maps?daddr=%f,%f (%s)";
						   // Locale.ENGLISH keeps '.' as the decimal mark, so the comma remains
						   // the only separator. %f gives six decimals: "10.12345,20.5" becomes
						   // the destination "10.123450,20.500000".
						   uri = String.format(Locale.ENGLISH, uri, latitudea, longitudea, "Getting doctors location...");
						  Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
				          // The intent names the Maps app's activity directly, so it only resolves
				          // when that app is installed.
				          intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
				          startActivity(intent);
					   }
					  
				}
			});
			// The tag must be set before setChecked. setChecked on a recycled row fires the shared
			// listener, which uses the tag to pick the product. Set first, row 7 reused for
			// position 0 writes item 0's own value back to it; set afterwards, the stale tag 7
			// would receive item 0's state.
			cbBuy.setTag(position);
			cbBuy.setChecked(p.box);

			return view;
		}

		/**
		 * Casts the stored item back to the product type.
		 */
		doctorproductapprovalproductneww getProduct(int position) {
			return ((doctorproductapprovalproductneww) getItem(position));
		}

		// содержимое корзины
		ArrayList<doctorproductapprovalproductneww> getBox() {
			// Collects the checked products in list order into a new list, which is empty when
			// nothing is checked.
			ArrayList<doctorproductapprovalproductneww> box = new ArrayList<doctorproductapprovalproductneww>();
			for (doctorproductapprovalproductneww p : objects) {
				// если в корзине
				if (p.box)
					box.add(p);
			}
			return box;
		}

	   /**
	    * Copies each checkbox change into the product named by the checkbox's Integer tag. getView
	    * sets that tag on every row before it sets the checkbox.
	    */
	   OnCheckedChangeListener myCheckChangList = new OnCheckedChangeListener() {
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			getProduct((Integer) buttonView.getTag()).box = isChecked;}}; }

}
