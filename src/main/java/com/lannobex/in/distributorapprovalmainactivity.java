/*
 * Posts the distributors chosen for a call-planner date as an appointment, then loads and lists
 * that date's distributor schedule with actions on each row. onCreate starts insertrep, which
 * shows a blocking spinner and queues a form POST on the shared Volley queue. Only that POST's
 * success callback starts approveddoctor, which queues a JSON array GET and copies each row into
 * parallel String arrays. approveddoctor's ShowAllContent turns those arrays into
 * doctorapprovalProduct rows for doctorapprovalListAdapter, whose row buttons store values in
 * SharedPreferences before opening another screen or a map. Request inputs come from
 * SharedPreferences files such as callplannerdate, logcheck and typeofschedule, and
 * mProgressDialog is shared by both tasks and onDestroy.
 */
package com.lannobex.in;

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
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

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
 * Fields are shared by the two tasks and the adapter; Volley delivers its callbacks on the main
 * thread, so they are written there.
 */
public class distributorapprovalmainactivity extends FragmentActivity{
	 TextView textView1;
	 ListView lvMain;
	 Typeface tf;
	 doctorapprovalListAdapter boxAdapter;
	 List<HashMap<String, String>> aList;
	Dialog mapdialog;
	 private Calendar cal;
	    private int day;
	    private int month;
	    private int year;
	    String finaldoctorid,finalname,finalpincode,finalvisitedid;
	 Double latitude,longitude;
	    /**
	     * Row list handed to the adapter by reference; ShowAllContent clears and refills it before
	     * each new adapter is built.
	     */
	    ArrayList<doctorapprovalProduct> products = new ArrayList<doctorapprovalProduct>();
	    /**
	     * Parallel arrays filled from one JSON response: index i of each holds one field of row i,
	     * and all are sized to totallength1.
	     */
	    String[] hospitalname,doctorid,pname,pid,locaddress,mobilear,repnameby,reportid,specalist;
	    /**
	     * Spinner shared by both tasks; each onPreExecute replaces it with a new dialog, so later
	     * dismiss calls reach only the newest one.
	     */
	    ProgressDialog mProgressDialog;
		Animation slideUp;
		String fontPath = "fonts/Smoolthan Bold.otf";
		/**
		 * Row count of the last schedule response; ShowAllContent reads exactly this many entries
		 * from the parallel arrays.
		 */
		int totallength1;
		int totallength = 0;
		int chemistena = 0;
		String districtid = "0";
		CustomAutoCompleteTextView title;
		/**
		 * Base URL from the linkfo string resource; every request URL is this prefix followed by a
		 * script name.
		 */
		String mystring;
		String[] strings;
		String[] subs;
		String urlJsonArry1;
	    String jsonResponse;
	    boolean mIsScrollingUp;
	    int mLastFirstVisibleItem = 0;
	    int io=0;
   	int deletepoi=0;
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Must come before setContentView, because Android rejects window feature requests
			// once content has been set.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
			overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
			setContentView(R.layout.distttributorcallplannerschedulela);
			// Has to be read before the task below starts, because both requests build their URLs
			// from it.
			mystring=getResources().getString(R.string.linkfo);
			 // Starts the chain: first the appointment POST, then, only on its success, the
			 // schedule GET.
			 new insertrep().execute("");
		}


		@Override
		protected void onDestroy() {
			// A dialog still showing when the activity is destroyed would leak its window, so it
			// is closed first.
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			super.onDestroy();
		}

		@Override
	   	 protected void onResume() {
	   		 super.onResume();
	    	 // Today's date parts are kept in day, month and year; month is zero-based, as
	    	 // Calendar returns it.
	    	 cal = Calendar.getInstance();
	         day = cal.get(Calendar.DAY_OF_MONTH);
	         month = cal.get(Calendar.MONTH);
	         year = cal.get(Calendar.YEAR);
	   		// tf, textView1 and lvMain are first assigned here rather than in onCreate; the later
	   		// toasts, list rows and ShowAllContent all read them.
	   		tf = Typeface.createFromAsset(getAssets(), fontPath);
	   		textView1=(TextView) findViewById(R.id.textView1);
	   		 lvMain = (ListView) findViewById(R.id.lvMain);
			 slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
			 textView1.setTypeface(tf);
			
	    	}
	    
	      /**
	       * Loads the chosen date's distributor schedule and fills the list. It is started only
	       * from insertrep's success callback. doInBackground just queues the request, and the
	       * result arrives later in the Volley listeners.
	       */
	      class approveddoctor extends AsyncTask<String, String, String> {
	      	 @Override
	        protected void onPreExecute() {
	        	 super.onPreExecute();
	        	 // Blocking spinner; the empty-result, non-empty-result, parse-error and
	        	 // network-error paths each dismiss it.
	        	 mProgressDialog = new ProgressDialog(distributorapprovalmainactivity.this);
			     // Set progressdialog message
				    mProgressDialog.setMessage("Please wait.....");
				    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			        mProgressDialog.setCancelable(false); 
				    // Show progressdialog
				    mProgressDialog.show();
	        }
			 
	         protected String doInBackground(String... aurl) { 
	        	 // Reads the date, rep id and schedule type written by other screens; each falls
	        	 // back to "0" when missing.
	        	 SharedPreferences callplannerdate = getApplicationContext().getSharedPreferences("callplannerdate", 0); // 0 - for private mode
	             SharedPreferences logcheck = getApplicationContext().getSharedPreferences("logcheck", 0); // 0 - for private mode
	            
	             String choosendate=callplannerdate.getString("date", "0");
	             SharedPreferences typeschedule = getApplicationContext().getSharedPreferences("typeofschedule", 0); // 0 - for private mode
	             String schedule=typeschedule.getString("type", "0");
	        // The three values are appended unencoded, in the order date, repid, morningevening.
	        urlJsonArry1=mystring+"callplannermoringdistributorschedule.php?date="+choosendate+"&repid="+logcheck.getString("storeid", "0")+"&morningevening="+schedule;
	        	try{
	        	    // A JsonArrayRequest built from just a URL and listeners issues a GET; Volley
	        	    // parses the body as a JSON array before calling onResponse.
	        	    JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
	        	            new Response.Listener<JSONArray>() {
	        	                @Override
	        	                public void onResponse(JSONArray response) {
	 
	        	                    try { 
	        	                    	jsonResponse = "";
	        	                    	// The arrays are reallocated to the response size on every
	        	                    	// load, so an empty response leaves them all with length
	        	                    	// 0.
	        	                    	totallength1=response.length();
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
	        	                        	 // Each element must be an object holding every key
	        	                        	 // read below. A missing key throws JSONException,
	        	                        	 // which jumps to the catch and skips the list
	        	                        	 // rebuild.
	        	                        	 JSONObject jsonarray = (JSONObject) response.get(i);
	        	                        	
	        	                          	String id=jsonarray.getString("wp_id");
	        	                          	String doctorida=jsonarray.getString("wp_dc_id");
	        	                          	
	        	                          	String docname=jsonarray.getString("dis_name");
	        	                          	// This local shadows the hospitalname field, which is
	        	                          	// why the assignment below reaches the field through
	        	                          	// the outer instance.
	        	                          	String hospitalname=jsonarray.getString("dis_abb");
	        	                          	String visittime=jsonarray.getString("c_time");
	        	                          String pincodes=jsonarray.getString("reportstatus");
	        	                          	String repnamebys=jsonarray.getString("attendancestatus");
	        	                          	
	        	                          	String addrss=jsonarray.getString("reg_addr");
	        	                          	// Mapping: wp_dc_id goes to doctorid, dis_name to
	        	                          	// pname, wp_id to pid, dis_abb to hospitalname,
	        	                          	// attendancestatus to repnameby, reportstatus to
	        	                          	// reportid, reg_addr to locaddress and c_time to
	        	                          	// mobilear; specalist is always blank.
	        	                          	doctorid[i]=doctorida;	
	        	                          	pname[i]=docname;
	        	                    	pid[i]=id;
	        	                    	distributorapprovalmainactivity.this.hospitalname[i]=hospitalname;
	        	                    	repnameby[i]=repnamebys;
	        	                    	reportid[i]=pincodes;
	        	                    	locaddress[i]=addrss;
	        	                    	mobilear[i]=visittime;
	        	                    	specalist[i]="";
	        	                         }
	        	                        
	        	                        // With no rows, a toast explains the empty result and
	        	                        // ShowAllContent still runs, which clears the list so
	        	                        // earlier rows do not remain.
	        	                        if(totallength1==0){
	        	                        	Context context = getApplicationContext();
											LayoutInflater inflater = getLayoutInflater();
											   View layout = inflater.inflate(R.layout.fillallfield,null);
											   
									 		  TextView text = (TextView) layout.findViewById(R.id.textView1);
									 		 text.setText("No doctor has been found...");
									 			  text.setTypeface(tf);
									 			   text.setTextColor(Color.WHITE);
									 			   
									 			   // The toast is built from the fillallfield layout so
									 			   // the message uses the app font; each message toast
									 			   // in this file follows this pattern.
									 			   Toast toast = new Toast(context);
									 			   toast.setView(layout);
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
	        	                    	// Malformed JSON shows the same message as a network
	        	                    	// failure.
	        	                    	Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										   View layout = inflater.inflate(R.layout.fillallfield,null);
										   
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
	        	                    
	        	                	Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									   View layout = inflater.inflate(R.layout.fillallfield,null);
									   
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
	 
	        	    
	        	    // Queued on the app-wide Volley queue, so the network work runs on Volley's
	        	    // threads rather than in this AsyncTask.
	        	    AppController.getInstance().addToRequestQueue(req);
	        	}
	        	catch(Exception e){
	        		
	        		// Only failures while building or queuing the request land here; response and
	        		// network errors go to the listeners above.
	        		System.out.println("Exception : "+e.getMessage());
	        		
	        	}
	        	// Returns at once; the result is delivered later through the listeners.
	        	return null;
	         }
	 
	         
	         /**
	          * Rebuilds the list from the first totallength1 entries of the parallel arrays, then
	          * installs a new adapter on lvMain.
	          */
	         private void ShowAllContent() {

	   		     if(totallength1!=0){

	   			 SharedPreferences repidtopass = getApplicationContext().getSharedPreferences("repidtopass", 0); // 0 - for private mode
	   		     String strDate=repidtopass.getString("date", "0");
	   	    
		         java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd"); 
		         String currentdate=sdf.format(new Date());
		         HashMap<String, String> map = new HashMap<String, String>();
		         if(currentdate.equals(strDate)){

		         }
		      }
	   		     // Closes the spinner opened in this task's onPreExecute.
	   		     mProgressDialog.dismiss();  
	   		  // Clearing first keeps rows from a previous load out of the list; when totallength1
	   		  // is 0, the list ends up empty.
	   		  products.clear();
			      for (int as =0; as < totallength1; as++) {
			        	
			        	// Arguments follow the constructor's order; every row starts unchecked
			        	// (false) and uses the launcher icon.
			        	products.add(new doctorapprovalProduct(pname[as],pid[as],hospitalname[as],mobilear[as],reportid[as],repnameby[as],locaddress[as],specalist[as],doctorid[as], R.drawable.ic_launcher, false));
			        }
			        // создаем адаптер
			      
			      boxAdapter = new doctorapprovalListAdapter(distributorapprovalmainactivity.this,products);
			        
			        boxAdapter.notifyDataSetChanged();
			        
			    lvMain.setAdapter(boxAdapter);
			}
	         

	     }
	      
	      /**
	       * Posts the appointment for the chosen distributors. On success it shows a confirmation
	       * and starts approveddoctor; on failure it shows a network message and loads no
	       * schedule.
	       */
	      class insertrep extends AsyncTask<String, String, String> {
		 	 @Override
		   protected void onPreExecute() {
		   	 super.onPreExecute();
		   	 mProgressDialog = new ProgressDialog(distributorapprovalmainactivity.this);
			     // Set progressdialog message
				    mProgressDialog.setMessage("Please wait.....");
				    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			       // Not cancelable, so the screen stays blocked until one of the request
			       // callbacks dismisses it.
			       mProgressDialog.setCancelable(false); 
				    // Show progressdialog
				    mProgressDialog.show();
		   }
				 
		    protected String doInBackground(String... aurl) { 
		    	// update only queues the POST, so doInBackground finishes before any response
		    	// arrives.
		    	update();	
		    	return null;
		    }
		 
		        private void update() {
		        	  // A POST StringRequest sends the map from getParams as a form body; the
		        	  // reply text is not read, and any success reply counts.
		        	  StringRequest postRequest = new StringRequest(Request.Method.POST,mystring+"appointmentfixedfordistributor.php",
		        	            new Response.Listener<String>()
		        	            {
		        	                @Override
		        	                public void onResponse(String response) {
		        	                    ShowAllContent();
		        	                }
		        	            },
		        	            new Response.ErrorListener()
		        	            {
		        	                @Override
		        	                public void onErrorResponse(VolleyError error) {
		        	                	Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										   View layout = inflater.inflate(R.layout.fillallfield,null);
										   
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
		        	    ) {
		        	            // Volley calls this when it builds the body, so the
		        	            // SharedPreferences values are read at send time rather than when
		        	            // the request object is created.
		        	            @Override
		        	            protected Map<String, String> getParams()
		        	            {
		        	            	String leavedate ="";
		       	                  SharedPreferences repidtopass = getApplicationContext().getSharedPreferences("callplannerdate", 0); // 0 - for private mode
		       	   	             leavedate=repidtopass.getString("date", "0");
		       	   	          
		       	   	         java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd"); 
		       	   	         String currentdate=sdf.format(new Date());
		        	                Map<String, String>  params = new HashMap<String, String>();
		        	                // For example, if the planner date was stored as today's date
		        	                // in yyyy-MM-dd form, the body carries UP=U; any other date,
		        	                // or the default "0", gives UP=P.
		        	                if(currentdate.equals(leavedate)){
		        	                	params.put("UP", "U");
		        	                }
		        	                else{
		        	                	params.put("UP", "P");
		        	                }
		        	                
		        	                // The same planner date as above, sent unchanged.
		        	                params.put("wp_date", getApplicationContext().getSharedPreferences("callplannerdate", 0).getString("date", "0"));
		        	                params.put("wp_pin_id", "");
		        	                params.put("wp_dc","S");
		        	             SharedPreferences listofdoctorsadded = getApplicationContext().getSharedPreferences("listofdoctorsadded", 0); // 0 - for private mode
		        	                // Drops the first and last characters of the stored list, so
		        	                // "[12, 15]" becomes "12, 15". The stored value must be at
		        	                // least two characters long, or substring throws.
		        	                params.put("wp_dc_id", listofdoctorsadded.getString("add", "0").substring(1,listofdoctorsadded.getString("add", "0").length()-1));
		        	                // The rep id and schedule type are the same values the
		        	                // schedule GET later puts in its query string.
		        	                params.put("wp_rep_id",getApplicationContext().getSharedPreferences("logcheck", 0).getString("storeid", "0") );
		        	                params.put("morningevening", getApplicationContext().getSharedPreferences("typeofschedule", 0).getString("type", "0"));
		        	                return params;
		        	            }
		        	   };
		        	    
		        	    AppController.getInstance().addToRequestQueue(postRequest);
				}
		 

		 		/**
		 		 * Success path: closes the spinner, confirms, then starts the schedule load, so
		 		 * the list is fetched only after the post has been accepted.
		 		 */
		 		private void ShowAllContent() {
		 				 mProgressDialog.dismiss();
		 			
		 				 Context context = getApplicationContext();
		 					LayoutInflater inflater = getLayoutInflater();
		 					   View layout = inflater.inflate(R.layout.fillallfield,null);
		 						 		  TextView text = (TextView) layout.findViewById(R.id.textView1);
		 						 		 text.setText("Appointment scheduled successfully...");
		 						 			  text.setTypeface(tf);
		 						 			   text.setTextColor(Color.WHITE);
		 						 			   
		 						 			   Toast toast = new Toast(context);
		 						 			   toast.setView(layout);
		 						 			   toast.setGravity(Gravity.BOTTOM, 0, 0);
		 						 			   toast.setDuration(1000);
		 						 			   toast.show();	
		 			 
		 						 			 // A new task instance is needed because an AsyncTask
		 						 			 // can be executed only once.
		 						 			 new approveddoctor().execute("");
				}
	     }
	      
		    /**
		     * Adapter over the shared products list; each row shows one schedule entry with a
		     * checkbox and three tappable actions.
		     */
		    public class doctorapprovalListAdapter extends BaseAdapter {
		        LayoutInflater lInflater;
		        Context ctx;
		        ArrayList<doctorapprovalProduct> objects;
		        doctorapprovalListAdapter(Context context, ArrayList<doctorapprovalProduct> products) {
		          ctx = context;
		          // Keeps the caller's list reference rather than a copy, so clearing or refilling
		          // products changes what this adapter shows.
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
		          // The position doubles as the id, since rows carry no stable id.
		          return position;
		        }

		        // пункт списка
		        @Override
		        public View getView(final int position, View convertView, ViewGroup parent) {
		          // используем созданные, но не используемые view
		          View view = convertView;
		          // Inflates only when there is no recycled row to reuse. Every text, typeface and
		          // listener below is set again on each call, so a reused row shows the right
		          // entry.
		          if (view == null) {
		        	  
		        	  view = lInflater.inflate(R.layout.distributorcallplanneritemmm, parent, false);
		          }
		          doctorapprovalProduct p = getProduct(position);
		     
		          CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
		          ((TextView) view.findViewById(R.id.tvDescr)).setText(""+p.name);
		          ((TextView) view.findViewById(R.id.tvPrice)).setText(""+p.price);
		          ((TextView) view.findViewById(R.id.hospitalname)).setText(""+p.hname);
		          ((TextView) view.findViewById(R.id.repname)).setText("Scheduled time:"+p.mobileno);
		          ((TextView) view.findViewById(R.id.reportpending)).setTypeface(tf);
		          
		          ((TextView) view.findViewById(R.id.reportpending)).setOnClickListener(new View.OnClickListener() {
				        	
							@Override
							public void onClick(View v) {
								// Looks the product up again at click time, using the position
								// captured when the row was bound.
								doctorapprovalProduct p = getProduct(position);
								SharedPreferences reportnowdetails = getApplicationContext().getSharedPreferences("reportnowdetails", 0); // 0 - for private mode
	 	                          	SharedPreferences.Editor editor1 = reportnowdetails.edit();
	 	                          	
				        	
				        	// The values are written under reportnowdetails before the screen
				        	// opens; reportdoctorid receives p.price.
				        	editor1.putString("doctorid",""+ p.doctorid);
				        	editor1.putString("reportdoctorname", ""+p.name);
				        	editor1.putString("reportdoctorid",""+p.price);
				        	// A synchronous commit puts the values in place before startActivity
				        	// runs.
				        	editor1.commit();
				        	
				     		   Intent a1=new Intent(distributorapprovalmainactivity.this, reportfornowclass.class);
		   	   				startActivity(a1);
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
		          
		          ((TextView) view.findViewById(R.id.lastreport)).setOnClickListener(new View.OnClickListener() {
				        	
							@Override
							public void onClick(View v) {
								doctorapprovalProduct p = getProduct(position);
								SharedPreferences recentreport = getApplicationContext().getSharedPreferences("recentreport", 0); // 0 - for private mode
	 	                          	SharedPreferences.Editor editor1 = recentreport.edit();
				        	
				        	editor1.putString("recentdoctorid",""+ p.doctorid);
				        	editor1.putString("recentdocname", ""+p.name);
				        	// Uses a synchronous commit, so reviewdistributorrr can
				        	// read these keys as soon as it starts.
				        	editor1.commit();
				        	
				     		   Intent a1=new Intent(distributorapprovalmainactivity.this, reviewdistributorrr.class);
		   	   				startActivity(a1);
						}
					});
		          ((TextView) view.findViewById(R.id.docaddress)).setText("ADDRESS:"+p.docaddress);
		          ((TextView) view.findViewById(R.id.specilist)).setText(""+p.specialist);
			 	 	((TextView) view.findViewById(R.id.drivingroute)).setTypeface(tf);
				 	 ((TextView) view.findViewById(R.id.drivingroute)).setOnClickListener(new View.OnClickListener() {
				        	
							@Override
							public void onClick(View v) {
								doctorapprovalProduct p = getProduct(position);
				        	
				        	// Entries shorter than 11 characters are treated as having no location
				        	// and get the no-route toast; for example, a time such as "10:30" is 5
				        	// characters.
				        	if(p.mobileno.length()<11){
				        		Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								   View layout = inflater.inflate(R.layout.fillallfield,null);
								   
						 		  TextView text = (TextView) layout.findViewById(R.id.textView1);
						 		 text.setText("Sorry no route for this doctor...");
						 			  text.setTypeface(tf);
						 			   text.setTextColor(Color.WHITE);
						 			   
						 			   Toast toast = new Toast(context);
						 			   toast.setView(layout);
						 			   toast.setGravity(Gravity.BOTTOM, 0, 0);
						 			   toast.setDuration(1000);
						 			   toast.show();
				        	} else{
				        	// Needs at least two comma-separated numeric parts. For example,
				        	// "12.3456,76.5432" gives latitude 12.3456 and longitude 76.5432.
				        	// Fewer parts, or text that is not a number, shows no route.
				        	String[] strings = p.mobileno.split(",");
				    		   Double latitude;
				    		   Double longitude;
				    		   try {
				    			   latitude=Double.parseDouble(""+strings[0]);
				    			   longitude=Double.parseDouble(""+strings[1]);
				    		   } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
				    			   Toast.makeText(getApplicationContext(), "Sorry no route for this doctor...", Toast.LENGTH_SHORT).show();
				    			   return;
				    		   }
				    		   // Locale.ENGLISH keeps a dot as the decimal mark. %f prints six
				    		   // decimals, so 12.3456 becomes 12.345600, and the text in
				    		   // parentheses is appended after the coordinates.
				    		   String strUri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%f,%f (%s)", latitude, longitude, "Getting doctors location...");
				         	   Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(strUri));
				         	   // Names the Maps activity explicitly, so the intent goes straight
				         	   // to that component rather than to a chooser.
				         	   intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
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
		         
		          
		          return view;
		        }

		        // товар по позиции
		        doctorapprovalProduct getProduct(int position) {
		          return ((doctorapprovalProduct) getItem(position));
		        }

		        // содержимое корзины
		        ArrayList<doctorapprovalProduct> getBox() {
		          // Returns the checked products in list order; the result is empty when none are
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
		        CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
		          @Override
		          public void onCheckedChanged(CompoundButton buttonView,
		              boolean isChecked) { 
		            // меняем данные товара (в корзине или нет)
		            getProduct((Integer) buttonView.getTag()).box = isChecked;
		          }
		        };
		      }
}
