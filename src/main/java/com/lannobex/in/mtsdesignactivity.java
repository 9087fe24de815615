/*
 * Shows a searchable list of per-rep dashboard cards loaded from a server for the current date. On
 * create, the approveddoctor task shows a blocking spinner and queues a Volley JSON array request.
 * Its URL joins a base string resource, a stored id and today's date. The response callback fills
 * parallel String arrays, one entry per JSON object, then ShowAllContent copies them into
 * ArrayLists and installs bsAdapter. The search box's text watcher rebuilds those ArrayLists from
 * the arrays by case-insensitive substring match on the name, and bsAdapter splits each stored
 * entry on commas into three values for a group of count views.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * List screen whose ListView is the layout's android.R.id.list, as ListActivity requires; all
 * loaded and filtered data lives in the fields below and is shared by the watcher, the adapter and
 * the network callbacks.
 */
public class mtsdesignactivity extends ListActivity {
    private EditText et;
	/**
	 * Length of the search text, refreshed on every keystroke.
	 */
	int textlength = 0;
    /**
     * Image ids for the shown rows, kept in step with the shown lists; filled by ShowAllContent
     * and rebuilt by the filter.
     */
    private ArrayList<Integer> image_sort;

    /**
     * Each ArrayList holds the rows currently shown and each matching String[] holds every row
     * from the last response; entries at the same index across all of them belong to the same JSON
     * object.
     */
    private ArrayList<String> doctornamewithpincodearray;
	private String[] doctornamewithpincode;


  private ArrayList<String> hosnamearray;
    private String[] hosname;
	

	 private ArrayList<String> docyoridarray;
		private String[] docyorid;
	 private ArrayList<String> addressarray;
	private String[] address;
	 private ArrayList<String> oldlatarray;
		private String[] oldlat;
	 private ArrayList<String> newlatarray;
		private String[] newlat;
	 private ArrayList<String> datetimearray;
		private String[] datetime;
		
		private ArrayList<String> approvalarray;
		private String[] approval;
		
		private ArrayList<String> favarray;
		private String[] favar;
/**
 * Placeholder images until a response arrives; onResponse replaces this with one entry per row, so
 * the filter's index i stays within it.
 */
private int[] listview_images = new int[] {
    R.drawable.ic_launcher,
    R.drawable.ic_launcher,
    R.drawable.ic_launcher ,
    R.drawable.ic_launcher , R.drawable.ic_launcher };
private ListView lv;
 /**
  * mystring is the base URL read from a string resource in onCreate; the endpoint path and query
  * are appended to it.
  */
 String mystring,jsonResponse;
 String fontPath = "fonts/Smoolthan Bold.otf";
 Typeface tf;
 ProgressDialog mProgressDialog;
 /**
  * Set in onDestroy so Volley callbacks that arrive after the screen closes return without
  * touching views or the dialog.
  */
 private boolean destroyed = false;
 String updatedoctid ; 
/**
 * Row count of the last response; it sizes the arrays and the image loop in ShowAllContent.
 */
int totallength1 = 0;
int totallength2 = 0;
String expensesstring;
String expensesescheck="";
String reasonstring = "";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, otherwise the framework
		// throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);

		setContentView(R.layout.managerdashmet);
		
		// Loaded once here and reused on every view of every row.
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		lv = (ListView) findViewById(android.R.id.list);
		et = (EditText) findViewById(R.id.EditText01);
		
		 mystring= getResources().getString(R.string.linkfo);
		et.setTypeface(tf);
		// Starts loading; the list stays empty until the response callback calls ShowAllContent.
		new approveddoctor().execute("");
	     
	     		/* Add Text Change Listener to EditText */
	        et.addTextChangedListener(new TextWatcher() {
	            @Override
	            public void onTextChanged(CharSequence s, int start,
	                    int before, int count) {
	            	
	            try {
					textlength = et.getText().length();
				} catch (Exception e) {
					e.printStackTrace();
				}
	            // Nothing to filter until the list has been loaded
	            if (doctornamewithpincodearray == null) {
	                return;
	            }
	            // Clears the shown lists in place while the full arrays stay untouched, so every
	            // keystroke, including deletions, filters again from the complete set.
	            try {
	            image_sort.clear();
	            doctornamewithpincodearray.clear();
	            hosnamearray.clear();
	            docyoridarray.clear();
	            addressarray.clear();
	            oldlatarray.clear();
	            newlatarray.clear();
	            datetimearray.clear();
	            approvalarray.clear();
	            favarray.clear();
	            } catch (Exception e) {
					e.printStackTrace();
				}
	            
	                // Worked case: typing " Ra " trims to "ra"; a name "Ravi" lowercases to
	                // "ravi", passes the length check (2 ≤ 4) and contains "ra", so its values at
	                // that index are appended to every list. An empty box keeps every row, because
	                // every string contains the empty string.
	                for (int i = 0; i < doctornamewithpincode.length; i++) {
	                    
	                	// The length check and the match below both use the trimmed text.
	                	if(et.getText().toString().trim().length() <= doctornamewithpincode[i].length()){
	                		if(doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim())) {
	                        	// Appends the row's value to each shown list in the same order, so
	                        	// position p in every list refers to one JSON object.
	                        	try {
	                        	image_sort.add(listview_images[i]);
	                        	doctornamewithpincodearray.add(doctornamewithpincode[i]);
	                        	 hosnamearray.add(hosname[i]);
	                        	  docyoridarray.add(docyorid[i]);
	                        	 addressarray.add(address[i]);
	                        	 oldlatarray.add(oldlat[i]);
	                        	 newlatarray.add(newlat[i]);
	                        	 datetimearray.add(datetime[i]);
	                        	 approvalarray.add(approval[i]);
	                        	 favarray.add(favar[i]);
	                        	} catch (Exception e) {
									e.printStackTrace();
								}
	                        	
	                        }
	                	}
	                	
	                }
	                try {
	                    // Installs a new adapter so the ListView re-reads the rebuilt lists.
	                    AppendList(doctornamewithpincodearray,hosnamearray,image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray, approvalarray);
					} catch (Exception e) {
						e.printStackTrace();
					}
	            }

	            @Override
	            public void afterTextChanged(Editable s) {
	               
	            }

	            @Override
	            public void beforeTextChanged(CharSequence s, int start,
	                    int count, int after) {
	                
	            }
	        });

		

	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		// Dismissing here keeps the dialog from staying attached to the finished activity's
		// window.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Replaces the list adapter with a new bsAdapter, which reads the activity's shared list
	 * fields directly each time it draws rows.
	 */
	public void AppendList(ArrayList<String> filteredNameList1,
			ArrayList<String> filteredPincodeList1, ArrayList<Integer> icon1,
			ArrayList<String> docyoridarraycall, ArrayList<String> addressarraycall,
			 ArrayList<String > oldlatarraycall, ArrayList<String> newlatarraycall,
			 ArrayList<String> datetimearraycall, ArrayList<String> approvalarraycall) {

		setListAdapter(new bsAdapter(this));
	}
	/**
	 * getCount and getItem use doctornamewithpincodearray, and getView indexes the other shown
	 * lists at the same position, so they must all have the same length.
	 */
	public class bsAdapter extends BaseAdapter {
		Activity cntx;

		public bsAdapter(Activity context) {
			cntx = context;
		}

		public int getCount() {
			return doctornamewithpincodearray.size();
		}

		public Object getItem(int position) {
			return doctornamewithpincodearray.get(position);
		}

		public long getItemId(int position) {
			// The id is simply the position within the current filtered lists.
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// With a null root the attach flag has no effect, so the inflated row comes back
			// unattached and the ListView adds it.
			LayoutInflater inflater = cntx.getLayoutInflater();
			View row = inflater.inflate(R.layout.manmagermetdashba, null,
					true);
			
			
			
			TextView dailyreportheading = (TextView) row.findViewById(R.id.todaysdrreportheading);
			TextView planneddoctoday = (TextView) row.findViewById(R.id.planneddrtoday);
			TextView drpendingtoday = (TextView) row.findViewById(R.id.pendingdrtoday);
			TextView drvisitedtoday = (TextView) row.findViewById(R.id.visiteddrtoday);
			
			
			
			
			TextView planneddoctodaycount = (TextView) row.findViewById(R.id.planneddrtodaycount);
			TextView drpendingtodaycount = (TextView) row.findViewById(R.id.pendingdrtodaycount);
			TextView drvisitedtodaycount = (TextView) row.findViewById(R.id.visiteddrtodaycount);
			
			TextView herbalis  = (TextView) row.findViewById(R.id.her);
			herbalis.setTypeface(tf);
			TextView remarkslabel = (TextView) row.findViewById(R.id.repnameee);
			TextView txtaverage = (TextView) row.findViewById(R.id.tfav);
			TextView txtpending = (TextView) row.findViewById(R.id.tfpending);
			TextView txtdelevired = (TextView) row.findViewById(R.id.tfdelvired);
			
			TextView txtaveragecount = (TextView) row.findViewById(R.id.tfavcount);
			TextView txtpendingcount = (TextView) row.findViewById(R.id.tfavpending);
			TextView txtdeleviredcount = (TextView) row.findViewById(R.id.tfavdelivered);
			txtaverage.setTypeface(tf);
			txtpending.setTypeface(tf);
			txtdelevired.setTypeface(tf);
			
			txtaveragecount.setTypeface(tf);
			txtpendingcount.setTypeface(tf);
			txtdeleviredcount.setTypeface(tf);
			
			remarkslabel.setTypeface(tf);
			dailyreportheading.setTypeface(tf);
			planneddoctoday.setTypeface(tf);
			drpendingtoday.setTypeface(tf);
			drvisitedtoday.setTypeface(tf);
			
			planneddoctodaycount.setTypeface(tf);
			drpendingtodaycount.setTypeface(tf);
			drvisitedtodaycount.setTypeface(tf);
			 // Worked case: a favarray entry is chemistmet + ", " + "" + ", ", for example "5, ,
			 // ", which splits into "5", " ", " ", so only the first count view shows a number.
			 // Every entry must split into at least three parts or reading index 2 throws.
			 String fav = favarray.get(position);                      
				String[] favstring = fav.split(",");
				
				txtaveragecount.setText(favstring[0]);
				txtpendingcount.setText(favstring[1]);
				txtdeleviredcount.setText(favstring[2]);
				// Entries have the form drmissed(totaldr),drmet(totaldr),dravg%; with drmissed 3,
				// drmet 7, totaldr 10 and dravg 70 this is "3(10),7(10),70%", and the parts go to
				// the planned, pending and visited doctor count views in that order.
				String hospi = hosnamearray.get(position);                      
				String[] garrayvisit = hospi.split(",");
				planneddoctodaycount.setText(garrayvisit[0]);
				drpendingtodaycount.setText(garrayvisit[1]);
				drvisitedtodaycount.setText(garrayvisit[2]);
				remarkslabel.setText(doctornamewithpincodearray.get(position));
				
				// OR-ing in the underline flag keeps the other paint flags already set on the
				// label.
				remarkslabel.setPaintFlags(remarkslabel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
				TextView dailychemissheading = (TextView) row.findViewById(R.id.dailychemsireportheading);
				
				TextView plannedchemisttoday = (TextView) row.findViewById(R.id.plannedchemistheading);
				TextView pendingcchemistoday = (TextView) row.findViewById(R.id.pendingchemistheading);
				TextView visitedchemistoday = (TextView) row.findViewById(R.id.visitedchemistheading);
				
				
				
				
				TextView plannedchemistodaycount = (TextView) row.findViewById(R.id.plannedchemistcount);
				TextView drpendingchemistodaycount = (TextView) row.findViewById(R.id.pendingchemistcount);
				TextView drvisitedchemistodaycount = (TextView) row.findViewById(R.id.visitedchemistcount);
				
				dailychemissheading.setTypeface(tf);
				plannedchemisttoday.setTypeface(tf);
				pendingcchemistoday.setTypeface(tf);
				visitedchemistoday.setTypeface(tf);
				
				plannedchemistodaycount.setTypeface(tf);
				drpendingchemistodaycount.setTypeface(tf);
				drvisitedchemistodaycount.setTypeface(tf);
				
				// Entries have the form dayworked,leave,meeting; the three parts fill the chemist
				// count views in order.
				String dat = addressarray.get(position);                      
				String[] addresstring = dat.split(",");
				plannedchemistodaycount.setText(addresstring[0]);
				drpendingchemistodaycount.setText(addresstring[1]);
				drvisitedchemistodaycount.setText(addresstring[2]);
				
				
				
				TextView totaldoctortoday = (TextView) row.findViewById(R.id.todaydoctorlist);
				TextView approveddoctoday = (TextView) row.findViewById(R.id.approveddoctorheading);
				TextView updateddoctoday = (TextView) row.findViewById(R.id.updateddrheading);
				TextView unapproveddoctoday = (TextView) row.findViewById(R.id.unapproveddrheading);
				
				TextView approveddoctodaycount = (TextView) row.findViewById(R.id.appdoctorcount);
				TextView updateddoctodaycount = (TextView) row.findViewById(R.id.updateddoctorcount);
				TextView unapproveddoctodaycount = (TextView) row.findViewById(R.id.unappdoctorcount);
				
				totaldoctortoday.setTypeface(tf);
				approveddoctoday.setTypeface(tf);
				updateddoctoday.setTypeface(tf);
				unapproveddoctoday.setTypeface(tf);
				
				approveddoctodaycount.setTypeface(tf);
				updateddoctodaycount.setTypeface(tf);
				unapproveddoctodaycount.setTypeface(tf);
                // Entries have the form totalnotmet(totalfav),favmetonce,favmettwice, going to the
                // approved, updated and unapproved doctor count views.
                String startdat = approvalarray.get(position);
				
				String[] startdatarrays = startdat.split(",");
				approveddoctodaycount.setText(startdatarrays[0]);
				updateddoctodaycount.setText(startdatarrays[1]);
				unapproveddoctodaycount.setText(startdatarrays[2]);
				
				
				TextView totaldoctor = (TextView) row.findViewById(R.id.totalchemistheading);
				TextView totalapproveddoctor = (TextView) row.findViewById(R.id.totalchemistapprovedheading);
				TextView totalupdateddoctor = (TextView) row.findViewById(R.id.totalupdatedchemistheading);
				TextView totalunapproveddoctor = (TextView) row.findViewById(R.id.totalunapprovedchemistheading);
				TextView totalapproveddoctorcount = (TextView) row.findViewById(R.id.totalappchemistcount);
				TextView totalupdateddoctorcount = (TextView) row.findViewById(R.id.totalupdatedchemistcount);
				TextView totalunapproveddoctorcount = (TextView) row.findViewById(R.id.totalunappchemistcount);
				
				totaldoctor.setTypeface(tf);
				totalapproveddoctor.setTypeface(tf);
				totalupdateddoctor.setTypeface(tf);
				totalunapproveddoctor.setTypeface(tf);
				
				totalapproveddoctorcount.setTypeface(tf);
				totalupdateddoctorcount.setTypeface(tf);
				totalunapproveddoctorcount.setTypeface(tf);
				
				// Entries have the form chemistmet(totalchemistt),chemistavg%,bpmavg%; with 4 of
				// 12 and averages 33 and 50 it reads "4(12),33%,50%".
				String dateonly = newlatarray.get(position);
				
				String[] datearray = dateonly.split(",");
				
				
				totalapproveddoctorcount.setText(datearray[0]);
				totalupdateddoctorcount.setText(datearray[1]);
				totalunapproveddoctorcount.setText(datearray[2]);
				
				TextView doctobookingheading = (TextView) row.findViewById(R.id.pobbookingheading);
				TextView pendingpobtoday = (TextView) row.findViewById(R.id.pendingpob);
				TextView approvedpobtoday = (TextView) row.findViewById(R.id.approvedpob);
				TextView deliveredpobtoday = (TextView) row.findViewById(R.id.deliveredpob);
				TextView pendingpobtodaycount = (TextView) row.findViewById(R.id.pendingpobcount);
				TextView approvedpobtodaycount = (TextView) row.findViewById(R.id.approvedpobcount);
				TextView deliveredpobtodaycount = (TextView) row.findViewById(R.id.deliveredpobcount);
				
				doctobookingheading.setTypeface(tf);
				pendingpobtoday.setTypeface(tf);
				approvedpobtoday.setTypeface(tf);
				deliveredpobtoday.setTypeface(tf);
				
				pendingpobtodaycount.setTypeface(tf);
				approvedpobtodaycount.setTypeface(tf);
				deliveredpobtodaycount.setTypeface(tf);
				
				// Entries have the form drmetonce,mettwice,extra, filling the pending, approved
				// and delivered booking counts in that order.
				String oldadressdat = oldlatarray.get(position);                      
				String[] oldlatadrreasstrings = oldadressdat.split(",");
				pendingpobtodaycount.setText(oldlatadrreasstrings[0]);
				approvedpobtodaycount.setText(oldlatadrreasstrings[1]);
				deliveredpobtodaycount.setText(oldlatadrreasstrings[2]);
			

			return row;
		}
	}
	/**
	 * Only onPreExecute and doInBackground are overridden; doInBackground just queues a Volley
	 * request and returns, so the dialog stays up until a Volley callback dismisses it.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(mtsdesignactivity.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Not cancelable, so the user cannot dismiss the spinner while loading; only the
			// callbacks or onDestroy close it.
			mProgressDialog.setCancelable(false);
			// Show progressdialog
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// Mode 0 is private mode; "0" is sent as the id when none has been stored.
			SharedPreferences prefs1 = getApplicationContext()
					.getSharedPreferences("lerty", 0);
			String myid = prefs1.getString("lertyii", "0");
			  
		 // Formats the device's current date in its default time zone as a four-digit year, month
		 // and day joined by hyphens.
		 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		 String date = sdf.format(new Date());
			
						// The base string, the endpoint path, then the id and date as query
						// parameters.
						String url = mystring +"newmanagerdashboardmto.php?id="+myid+"&date="+date;
					 
			
			
					try {
				       // Volley delivers both listeners on the main thread, so they can update
				       // views and set the adapter directly.
				       JsonArrayRequest request= new JsonArrayRequest(url,new Response.Listener<JSONArray>() {
				            @Override
				            public void onResponse(JSONArray jsonArray) {
				               if (destroyed) {
				                   return;
				               }
				               try {
				               jsonResponse = "";
				               // Fixes the size of every array below to the number of JSON objects
				               // received.
				               totallength1 = jsonArray.length();
				               
				               String repid;
			        
			               
			               

			                   		 // Fresh arrays replace the previous ones, so a later filter
			                   		 // only ever indexes rows from this response.
			                   		 doctornamewithpincode = new String[totallength1];
			                   		 
			                   		 hosname = new String[totallength1];
			                   		 
			                   		docyorid = new String[totallength1];
			                   	 address = new String[totallength1];
			                   	 oldlat = new String[totallength1];
			                   	 newlat = new String[totallength1];
			                   	 datetime = new String[totallength1];
			                   	approval = new String[totallength1];
			                   	 listview_images = new int[totallength1];
			                   	favar = new String[totallength1];
			                   	
			                   	
			                    // Retrieve JSON Objects
			               
			                   	
			                    for (int i = 0; i < jsonArray.length(); i++) {
			                        // getString throws JSONException when a key is missing, which
			                        // ends the whole loop and leads to the internet-problem toast
			                        // below.
			                        JSONObject obj = (JSONObject) jsonArray.get(i);
			                        
			                        
			                        repid = obj.getString("REPID");
			                        String doctor = obj.getString("REPNAME") ;
                                     String hospital = obj.getString("drmissed")+"("+obj.getString("totaldr")+")"+","+obj.getString("drmet")+"("+obj.getString("totaldr")+")"+","+obj.getString("dravg")+"%";
                                     String address1 = obj.getString("dayworked")+","+obj.getString("leave")+","+obj.getString("meeting");
                                     String approvals = obj.getString("totalnotmet")+ "("+obj.getString("totalfav")+")"+","+obj.getString("favmetonce")+","+obj.getString("favmettwice");
                                     String  newlat1= obj.getString("chemistmet")+"("+obj.getString("totalchemistt")+")"+","+obj.getString("chemistavg")+"%"+","+obj.getString("bpmavg")+"%";
                                     String oldlat1 = obj.getString("drmetonce")+","+obj.getString("mettwice")+","+obj.getString("extra");
									String fav = obj.getString("chemistmet")+", "+""+", ";
                                     
                                     // Every row gets the same launcher image.
                                     listview_images[i] = R.drawable.ic_launcher;
                                     
                                     doctornamewithpincode[i] = doctor;
                                     hosname[i] = hospital;
                                     docyorid[i] = repid;
                                     address[i] = address1;
                                     oldlat[i] = oldlat1;
                                     newlat[i] = newlat1;
                                     // No date is sent for a row, so every datetime entry is
                                     // empty.
                                     datetime[i] = "";
                                     approval[i] = approvals;
                                       favar[i]= fav;
                                     
			                    }
			                    // With zero rows ShowAllContent is not called, so on this first
			                    // load the shown lists are never created and the search box
			                    // returns early.
			                    if (totallength1 == 0) {
				                    Context context = getApplicationContext();
				                    LayoutInflater inflater = getLayoutInflater();
				                    View layout = inflater.inflate(
				                            R.layout.fillallfield, null);
				                    TextView textNumber = (TextView) layout
				                            .findViewById(R.id.textView1);
				                    textNumber.setText("No schedule to show...");
				                    textNumber.setTypeface(tf);
				                    textNumber.setTextColor(Color.WHITE);
				                    Toast toast = new Toast(context);
				                    toast.setView(layout);
				                    toast.setGravity(Gravity.BOTTOM, 0, 0);
				                    toast.setDuration(1000);
				                    toast.show();
				                    mProgressDialog.dismiss();
				                } else {
				                	ShowAllContent();
				                }
			                }
				               
				               catch (JSONException e) {
				                	
				            	    // A malformed response gets the same message as a network
				            	    // failure; the arrays may be partly filled but are never
				            	    // copied into the shown lists.
				            	    Context context = getApplicationContext();
				                    LayoutInflater inflater = getLayoutInflater();
				                    View layout = inflater.inflate(
				                            R.layout.fillallfield, null);
				                    TextView textNumber = (TextView) layout
				                            .findViewById(R.id.textView1);
				                    textNumber.setText("Problem with internet...");
				                    textNumber.setTypeface(tf);
				                    textNumber.setTextColor(Color.WHITE);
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
				            	 // Late failure after the screen closed: nothing to show or
				            	 // dismiss.
				            	 if (destroyed) {
				            	     return;
				            	 }
				            	 Context context = getApplicationContext();
				                 LayoutInflater inflater = getLayoutInflater();
				                 View layout = inflater.inflate(
				                         R.layout.fillallfield, null);
				                 TextView textNumber = (TextView) layout
				                         .findViewById(R.id.textView1);
				                 textNumber.setText("Problem with internet...");
				                 textNumber.setTypeface(tf);
				                 textNumber.setTextColor(Color.WHITE);
				                 Toast toast = new Toast(context);
				                 toast.setView(layout);
				                 toast.setGravity(Gravity.BOTTOM, 0, 0);
				                 toast.setDuration(1000);
				                 toast.show();
				                 mProgressDialog.dismiss();
				            }
				        });
			           
			           // Queues on the app-wide request queue; the call returns at once and the
			           // listeners above run later.
			           AppController.getInstance().addToRequestQueue(request);
			            // Adding request to request queue
			        } catch (Exception e) {
			            // Only failures while building or queuing the request reach here; failures
			            // of the request itself go to the error listener.
			            System.out.println("Exception : "+e.getMessage());
			        }
			        
			        
						
						// The result is never read, since onPostExecute is not overridden.
						return null;

		}

		/**
		 * Called only from onResponse when at least one row arrived; it dismisses the dialog,
		 * builds the shown lists from the full arrays and displays every row.
		 */
		private void ShowAllContent() {
			

			  mProgressDialog.dismiss();
			  // Arrays.asList gives a fixed-size view backed by the array; copying it into a new
			  // ArrayList lets the filter clear and refill the list while the array keeps all
			  // rows.
			  doctornamewithpincodearray = new ArrayList<String>(
						Arrays.asList(doctornamewithpincode));
			  hosnamearray = new ArrayList<String>(
					  Arrays.asList(hosname));
			  docyoridarray = new ArrayList<String>(
					  Arrays.asList(docyorid));
			  addressarray = new ArrayList<String>(
					  Arrays.asList(address));
			 
			  oldlatarray = new ArrayList<String>(
					  Arrays.asList(oldlat));
			  newlatarray = new ArrayList<String>(
					  Arrays.asList(newlat));
			  datetimearray = new ArrayList<String>(
					  Arrays.asList(datetime));
			  approvalarray = new ArrayList<String>(
					  Arrays.asList(approval));
			  
			  favarray = new ArrayList<String>(
					  Arrays.asList(favar));
			  
			  image_sort = new ArrayList<Integer>();
			    
			  for( int i=0; i<totallength1; i++ )
			  {
			      // Every image entry is the same launcher icon, so repeating index 0 gives one
			      // per row.
			      image_sort.add(listview_images[0] );
			
			  }

			  
			
			
			// First adapter for the full result; later ones come from AppendList as the search
			// text changes.
			setListAdapter(new mtsdesignactivity.bsAdapter(mtsdesignactivity.this));

		}

	

		
	}



}
