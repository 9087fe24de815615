/*
 * Shows the call-plan visits for a stored date and representative, fetched from the server as a
 * JSON array and listed with visit status, report state, a link to the last report and a driving
 * route. onResume starts approveddoctor, which reads the date and rep id from SharedPreferences,
 * fills parallel arrays in its response callback and rebuilds the products list and its adapter.
 * deletedoc, deletewpid and insertrep each POST to a server script and, on success, start
 * approveddoctor again so the list is refreshed. sectionretrieve fills the autocomplete with
 * doctors; the picked id goes into districtid, which insertrep later sends. Every task replaces
 * the shared mProgressDialog, and the Volley callbacks dismiss whichever dialog that field holds
 * when they run.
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

public class viewschedulleonly extends FragmentActivity {
	CustomAutoCompleteTextView title;
	/**
	 * Autocomplete rows built by sectionretrieve; each map has "txt" for the shown text and "cur"
	 * for the doctor id, the keys the SimpleAdapter and its click listener read.
	 */
	List<HashMap<String, String>> aList;
	String jsonResponse;
	/**
	 * Single spinner shared by all tasks: each onPreExecute assigns a new dialog here, and the
	 * later Volley callbacks dismiss the dialog this field holds at that time.
	 */
	ProgressDialog mProgressDialog;
	/**
	 * strings and subs are parallel arrays filled by sectionretrieve: display text and id for the
	 * same doctor at the same index.
	 */
	String[] strings;
	String[] subs;
	/**
	 * Fixed spinner data for MyAdapter; stringss, subss and arr_images are read at the same
	 * position, so any position passed in must stay below four, the length of stringss and subss.
	 */
	String[] stringss = {"J. DOE(RSM)","R. ROE(RSM)","M. STONE(SM)","K. BROOK(ZSM)"};
	String[] subss = {"12","14","15","16"};
	int[] arr_images = {R.drawable.managerpgoto, R.drawable.managerpgoto, R.drawable.managerpgoto, R.drawable.managerpgoto, R.drawable.managerpgoto, R.drawable.managerpgoto};
	/**
	 * Id of the doctor picked in the autocomplete, sent as wp_dc_id by insertrep; stays "0" until
	 * an item is clicked.
	 */
	String districtid="0";
	int selectmanagerid=0;
	String finaldoctorid;
	/**
	 * GET URL of the last visits request, rebuilt on each approveddoctor run from the base string
	 * and the stored date and rep id.
	 */
	String urlJsonArry1;
	/**
	 * pid, pname, hospitalname, mobilear, repnameby, reportid, locaddress, specalist and doctorid
	 * are parallel arrays: index i in each belongs to the same visit row from the last
	 * approveddoctor response.
	 */
	String[] pid;
	String[] pname;
	String[] hospitalname;
	String[] mobilear;
	String[] repnameby;
	String[] reportid;
	Animation slideUp;
	String[] locaddress;
	int mLastFirstVisibleItem=0;
	int chemistena=0;
	String finalvisitedid;
	private int day;
	private int month;
	private int year;
	private Calendar cal;
	int totallength=0, io=0;
	/**
	 * Row count of the last approveddoctor response; ShowAllContent loops up to it, which matches
	 * the arrays because both are set in the same callback.
	 */
	int totallength1;
	String[] doctorid;
	String finalname;
	String finalpincode;
	int deletepoi=0;
	boolean mIsScrollingUp;
	Dialog mapdialog;
	String[] specalist;
	Double latitude;
	Double longitude;
	/**
	 * List backing the visits ListView; it is cleared and refilled on each load, and the adapter
	 * holds this same list object.
	 */
	ArrayList<doctorapprovalProduct> products = new ArrayList<doctorapprovalProduct>();
	doctorapprovalListAdapter boxAdapter;
	Spinner spinner;
	ListView lvMain;
	int joinwork=0;
	TextView textView1;
	String dayyy;
	String mystring;
	/**
	 * Asset path of the font; tf is created from it in onResume and applied to toasts and list
	 * rows.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so the title bar is removed and
		// fullscreen set first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
		setContentView(R.layout.viewdrlayouttwo);
		// Base address prepended to every server script name used by the tasks below.
		mystring=getResources().getString(R.string.linkfo);
	}
    @Override
    protected Dialog onCreateDialog(int id) {
        // Seeds the picker with the year, month and day read in onResume; Calendar months are
        // zero-based, as DatePickerDialog expects. The id is not checked, so every dialog id gets
        // this same picker.
        return new DatePickerDialog(this, datePickerListener, year, month,day);
    }
    @Override
    protected void onDestroy() {
    	// Dismissing a still-showing spinner before the window goes away keeps Android from
    	// reporting a leaked window.
    	if (mProgressDialog != null && mProgressDialog.isShowing()) {
    		mProgressDialog.dismiss();
    	}
    	super.onDestroy();
    }

    @Override
    protected void onResume() {
    	// Runs each time the activity returns to the foreground, so the visits list is fetched
    	// again, for example after coming back from the report screen.
    	super.onResume();
    	// Today's date, used only to seed the date picker in onCreateDialog.
    	cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);
		// Loaded before any task starts, because toasts and list rows built later all use tf.
		tf=Typeface.createFromAsset(getAssets(), fontPath);

    	  SharedPreferences pref5 = getApplicationContext().getSharedPreferences("repidtopass", 0); // 0 - for private mode
           String dateoo = pref5.getString("date", "0");


        HashMap<String, String> employee = new HashMap<String, String>();

      	    String strCurrentDate = new SimpleDateFormat("yyyy-MM-dd").format(
                  new Date());



      	  if(strCurrentDate.equals(dateoo))
      	  {

      	  }
      	  else{

      	  }



    	textView1 = (TextView) findViewById(R.id.textView1);

    	lvMain = (ListView) findViewById(R.id.lvMain);

    	slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
		textView1.setTypeface(tf);

    	// Started after lvMain is looked up, since the task's ShowAllContent sets the adapter on
    	// that ListView.
    	new approveddoctor().execute("");

    }

    /**
     * Records a visit for the stored work-plan id by POST, then reloads the visits list on
     * success.
     */
    class deletedoc extends AsyncTask<String, String, String> {
        @Override
            protected void onPreExecute() {
               super.onPreExecute();
               mProgressDialog = new ProgressDialog(viewschedulleonly.this);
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

            private void updateww() {

                String urll = mystring + "xylocallplannerappointmentvisit.php";

                StringRequest postRequest = new StringRequest(Request.Method.POST, urll,

                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                            	// Any successful HTTP response counts as success; the body is not
                            	// inspected.
                            	ShowAllContent();
                            }
                        }
                        ,




                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // error

                                Context context = getApplicationContext();
                                // On a network or HTTP error a custom bottom toast is shown and
                                // the spinner closed; the list is not refreshed.
                                LayoutInflater inflater = getLayoutInflater();
                                View customToastroot = inflater.inflate(R.layout.fillallfield, null);

                                TextView textView1=(TextView)customToastroot.findViewById(R.id.textView1);
                                textView1.setText("Problem with internet...");
                                textView1.setTypeface(tf);
                                textView1.setTextSize(16);
                                textView1.setTextColor(Color.WHITE);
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

                    SharedPreferences pref2 = getApplicationContext().getSharedPreferences("confmap", 0); // 0 - for private mode
                    String longi="0";
                    String lati="0";
                    String idd=pref2.getString("finalid", "0");
                    String drunav=pref2.getString("drunav", "0");
                    SharedPreferences pref3 = getApplicationContext().getSharedPreferences("reportstore", 0); // 0 - for private mode

                    String report=pref3.getString("report", "0");
                    // This local String hides the int field of the same name inside getParams; the
                    // value is taken from preferences, not from the field.
                    String selectmanagerid=pref3.getString("selectmanagerid", "0");

                    Map<String, String> params = new HashMap<String, String>();
                    params.put("wp_id",idd);
                    params.put("latitude",lati);
                    params.put("longitude",longi);
                    params.put("drunavailable", drunav);
                    params.put("drunavailablereason", report);
                    params.put("jointworkby", selectmanagerid);
                    return params;
                }
                };

                // Hands the request to the app-wide Volley queue; the network call runs off the UI
                // thread.
                AppController.getInstance().addToRequestQueue(postRequest);

            }

            /**
             * Runs on the main thread from onResponse: closes the spinner, shows the success
             * toast, then starts approveddoctor to reload the rows.
             */
            private void ShowAllContent () {
                mProgressDialog.dismiss();

                Context context = getApplicationContext();
                LayoutInflater inflater = getLayoutInflater();
                View customToastroot = inflater.inflate(R.layout.fillallfield, null);

                TextView textView1=(TextView)customToastroot.findViewById(R.id.textView1);
                textView1.setText("Doctor visited successfully...");
                textView1.setTypeface(tf);
                textView1.setTextSize(16);
                textView1.setTextColor(Color.WHITE);
                Toast customtoast = new Toast(context);
                customtoast.setView(customToastroot);
                customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                customtoast.setDuration(1000);
                customtoast.show();

                new approveddoctor().execute("");
                }
            }  

    /**
     * Deletes the appointment for the stored work-plan id by POST, with the same spinner, toast
     * and reload steps as deletedoc.
     */
    class deletewpid extends AsyncTask<String, String, String> {
        @Override
            protected void onPreExecute() {
               super.onPreExecute();
               mProgressDialog = new ProgressDialog(viewschedulleonly.this);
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

            private void updateww() {

                String urll = mystring + "appointmentdeletedoctor.php";

                StringRequest postRequest = new StringRequest(Request.Method.POST, urll,

                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                            	ShowAllContent();
                            }
                        }
                        ,




                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // error

                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View customToastroot = inflater.inflate(R.layout.fillallfield, null);

                                TextView textView1=(TextView)customToastroot.findViewById(R.id.textView1);
                                textView1.setText("Problem with internet...");
                                textView1.setTypeface(tf);
                                textView1.setTextSize(16);
                                textView1.setTextColor(Color.WHITE);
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

                    SharedPreferences pref2 = getApplicationContext().getSharedPreferences("confmap", 0); // 0 - for private mode

                    // The only parameter sent; a missing "finalid" is posted as "0".
                    String idd=pref2.getString("finalid", "0");

                    Map<String, String> params = new HashMap<String, String>();
                    params.put("wp_id",idd);

                    return params;
                }
                };

                AppController.getInstance().addToRequestQueue(postRequest);

            }

            private void ShowAllContent () {
                // The spinner is dismissed before approveddoctor starts, so its onPreExecute finds
                // no showing dialog and simply creates a new one.
                mProgressDialog.dismiss();

                Context context = getApplicationContext();
                LayoutInflater inflater = getLayoutInflater();
                View customToastroot = inflater.inflate(R.layout.fillallfield, null);

                TextView textView1=(TextView)customToastroot.findViewById(R.id.textView1);
                textView1.setText("Doctor deleted successfully...");
                textView1.setTypeface(tf);
                textView1.setTextSize(16);
                textView1.setTextColor(Color.WHITE);
                Toast customtoast = new Toast(context);
                customtoast.setView(customToastroot);
                customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                customtoast.setDuration(1000);
                customtoast.show();

                new approveddoctor().execute("");
                }
            } 
    
    /**
     * Loads the visits for the stored date and representative, fills the parallel arrays and
     * rebuilds the ListView adapter.
     */
    class approveddoctor extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Closes any spinner still showing before the field is replaced, so that one is not
			// lost on screen, for example when a refresh starts while another task's dialog is
			// still up.
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			mProgressDialog = new ProgressDialog(viewschedulleonly.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			 // The date comes from "callplannerdate" and the rep id from the "storeid" key of
			 // "logcheck"; either one is "0" when absent.
			 SharedPreferences pref = getApplicationContext().getSharedPreferences("callplannerdate", 0); // 0 - for private mode
	      		 SharedPreferences pref2 = getApplicationContext().getSharedPreferences("logcheck", 0); // 0 - for private mode
	      		
	        String date=pref.getString("date", "0");
	        
	         String roleid=pref2.getString("storeid", "0");
	       
			// Both values go into the query string of a GET request to the visits script.
			urlJsonArry1 = mystring + "callplanerrviewvisit.php?date="+date+"&repid="+roleid;
			try {
				// A JsonArrayRequest built from a URL alone is a GET, and its listener gets the
				// parsed top-level JSON array.
				JsonArrayRequest req1 = new JsonArrayRequest(urlJsonArry1,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response1) {

								try {
									jsonResponse = "";

									// All arrays are sized to the response length, so every index
									// below it is filled by the loop unless parsing fails part
									// way.
									totallength1 = response1.length();
									
									reportid=new String[totallength1];
									doctorid = new String[totallength1]; 
									pid=new String[totallength1];
									pname=new String[totallength1];
									hospitalname=new String[totallength1];
									repnameby=new String[totallength1];
									mobilear=new String[totallength1];
									locaddress=new String[totallength1];
									specalist=new String[totallength1];
									for (int i = 0; i < response1.length(); i++) {

										JSONObject jsonObj1 = (JSONObject) response1
												.get(i);

										// getString throws JSONException when a key is missing,
										// which jumps to the catch below, shows the internet toast
										// and leaves the list as it was.
										String id221 = jsonObj1.getString("wp_id");

										 String id2221 = jsonObj1.getString("wp_dc_id");

										 String i11=null;
										 // A doctor name shorter than two characters becomes "NO
										 // NAME"; otherwise the pincode is appended in
										 // parentheses, e.g. name "AB" with pincode "560" gives
										 // "AB(560)", while "A" gives "NO NAME".
										 if(jsonObj1.getString("doctor_name").length()<2)
	                                	 i11="NO NAME";
	                                	 else
	                                		 i11 = jsonObj1.getString("doctor_name")+"("+jsonObj1.getString("doc_pincode")+")"; 

										 String i112=null;
	                                	 // Same two-character rule for the hospital or clinic
	                                	 // name, without any suffix.
	                                	 if(jsonObj1.getString("doc_hospital_clinic_name").length()<2)
	                                	 i112="NO NAME";
	                                	 else
	                                		 i112 = jsonObj1.getString("doc_hospital_clinic_name");

	                                	  // Latitude and longitude joined by a comma, e.g. "22.57"
	                                	  // and "88.36" give "22.57,88.36"; the adapter's route
	                                	  // button later checks and splits this string.
	                                	  String i1131=jsonObj1.getString("dr_latitude")+","+jsonObj1.getString("dr_longitude");
	                                	// reportstatus goes to reportid and attendancestatus to
	                                	// repnameby; the adapter compares them with "0" and "1" to
	                                	// choose the row's labels.
	                                	String repontstatus=jsonObj1.getString("reportstatus");
	                                	 String i2221=jsonObj1.getString("attendancestatus");
	                                	  String i337=jsonObj1.getString("doctor_addrs");
	                                	  String i332=jsonObj1.getString("doc_qualification");
	                                	  String i333=jsonObj1.getString("doc_specilist_id");
	                                	// Qualification and specialist id joined by one space,
	                                	// shown as a single line in the row.
	                                	i332=i332+" "+i333;

										doctorid[i]=id2221;
										pname[i] =i11;
										pid[i] =id221;
									    hospitalname[i] =i112;
									    repnameby[i] =i2221;
									    reportid[i] =repontstatus;
									    locaddress[i] =i337;
									    mobilear[i] =i1131;
									    specalist[i] =i332;


									}
									


									// With no rows a toast is shown and ShowAllContent still runs,
									// so products is cleared and the list is rebound with zero
									// items rather than keeping the old rows.
									if (totallength1 == 0) {

										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater
												.inflate(R.layout.fillallfield, null);

										TextView textView1 = (TextView) customToastroot
												.findViewById(R.id.textView1);
										textView1.setText("No doctor has been found...");
										textView1.setTypeface(tf);
										textView1.setTextSize(16);
										textView1.setTextColor(Color.WHITE);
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

									} catch (
									JSONException e) 
									{
									// Parse failure: the toast and spinner dismissal run, but
									// ShowAllContent does not, so the adapter from the previous
									// load stays in place.
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater
											.inflate(R.layout.fillallfield, null);

									TextView textView1 = (TextView) customToastroot
											.findViewById(R.id.textView1);
									textView1.setText("Problem with internet...");
									textView1.setTypeface(tf);
									textView1.setTextSize(16);
									textView1.setTextColor(Color.WHITE);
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

								// Network or HTTP failure: toast and spinner dismissal only, with
								// the earlier list left showing.
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater
										.inflate(R.layout.fillallfield, null);

								TextView textView1 = (TextView) customToastroot
										.findViewById(R.id.textView1);
								textView1.setText("Problem with internet...");
								textView1.setTypeface(tf);

								textView1.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								mProgressDialog.dismiss();
								

							}
						});
				AppController.getInstance().addToRequestQueue(req1);

			} catch (Exception e) {
				// Only catches exceptions raised while building or enqueuing the request; failures
				// of the request itself arrive in the error listener.
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}

		/**
		 * Runs on the main thread from the response callback and turns the parallel arrays into
		 * product rows for a new adapter.
		 */
		private void ShowAllContent() {
			if(totallength1!=0)
			{
				SharedPreferences pref5 = getApplicationContext().getSharedPreferences("repidtopass", 0); // 0 - for private mode
		           String dateoo = pref5.getString("date", "0");


		        HashMap<String, String> employee = new HashMap<String, String>();

		      	    String strCurrentDate = new SimpleDateFormat("yyyy-MM-dd").format(
		                  new Date());



		      	  if(strCurrentDate.equals(dateoo))
		      	  {

		      	  }
		      	  else{
		        

		      	  }
			}
			// Closes the spinner whether or not rows were found.
			mProgressDialog.dismiss();

			
				// The field list is reused across loads, so it is cleared first; without this each
				// refresh would append a second copy of the rows.
				products.clear();
				
				// Walks exactly totallength1 entries, the same length the arrays were given in
				// onResponse.
				for(int i=0;i<totallength1;i++)
				{
					 // Each product gets the values at index i in this argument order; the
					 // checkbox state always starts false and the icon is the same for every row.
					 products.add(new doctorapprovalProduct(pname[i], pid[i],hospitalname[i],mobilear[i],reportid[i],repnameby[i],locaddress[i],specalist[i],doctorid[i],R.drawable.ic_launcher, false));
				      
				}
				// A new adapter over the same products list replaces the old one on each load.
				boxAdapter = new doctorapprovalListAdapter(viewschedulleonly.this, products);
				boxAdapter.notifyDataSetChanged();
				lvMain.setAdapter(boxAdapter);
			
			
		
		}
	}

	/**
	 * Loads the representative's doctors into the autocomplete and keeps each doctor's id for
	 * insertrep.
	 */
	class sectionretrieve extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(viewschedulleonly.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			  SharedPreferences pref2 = getApplicationContext().getSharedPreferences("logcheck", 0); // 0 - for private mode
			  // Uses the "id" key of "logcheck" as the pid query parameter; "0" when absent.
			  String idd=pref2.getString("id", "0");
			String urlJsonArry = mystring + "appointmentlistofdoctors.php?pid="+idd;
			try {
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {

								try {
									jsonResponse = "";

									// totallength, strings, subs and aList are all rebuilt here,
									// so the autocomplete reflects only this response.
									totallength = response.length();
									strings = new String[totallength];
									subs = new String[totallength];
									aList = new ArrayList<HashMap<String,String>>();
									for (int i = 0; i < response.length(); i++) {

										JSONObject jsonObj = (JSONObject) response
												.get(i);

										String id = jsonObj.getString("id");

										// Display text is pincode, a dash, then name, e.g. pincode
										// "560" and name "AB" give "560-AB"; subs keeps the id at
										// the same index.
										strings[i] = jsonObj.getString("pincode")+"-"+jsonObj.getString("doctor_name");

										subs[i] = id;



										// One map per doctor with the keys the SimpleAdapter and
										// the click listener read.
										HashMap<String, String> customer  = new HashMap<String,String>();
				                        customer.put("txt", strings[i]);
				                        customer.put("cur", subs[i]);
				                        aList.add(customer);


										
									}
									
									
									
									if (totallength == 0) {

										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater
												.inflate(R.layout.fillallfield, null);

										TextView textView1 = (TextView) customToastroot
												.findViewById(R.id.textView1);
										textView1.setText("No doctor has been found...");
										textView1.setTypeface(tf);
										textView1.setTextSize(16);
										textView1.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM, 0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
										mProgressDialog.dismiss();
									} else {
										// Set only when at least one doctor came back.
										chemistena=1;
										 ShowAllContent();
									}

									} catch (
									JSONException e) 
									{
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater
											.inflate(R.layout.fillallfield, null);

									TextView textView1 = (TextView) customToastroot
											.findViewById(R.id.textView1);
									textView1.setText("Problem with internet...");
									textView1.setTypeface(tf);
									textView1.setTextSize(16);
									textView1.setTextColor(Color.WHITE);
									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast.setGravity(Gravity.BOTTOM, 0, 0);
									customtoast.setDuration(1000);
									customtoast.show();
									mProgressDialog.dismiss();
									// A parse failure closes the activity after the toast.
									finish();
									
								}

							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {

								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater
										.inflate(R.layout.fillallfield, null);

								TextView textView1 = (TextView) customToastroot
										.findViewById(R.id.textView1);
								textView1.setText("Problem with internet...");
								textView1.setTypeface(tf);
								textView1.setTextSize(16);
								textView1.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								mProgressDialog.dismiss();
								// A network failure also closes the activity after the toast.
								finish();

							}
						});
				AppController.getInstance().addToRequestQueue(req);

			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}

		/**
		 * Shows a prompt toast and binds the doctor rows to the autocomplete, showing "txt" in the
		 * R.id.txt view of each row.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater
					.inflate(R.layout.fillallfield, null);
			
			TextView textView1 = (TextView) customToastroot
					.findViewById(R.id.textView1);
			textView1.setText("Just type to search doctor...");
			textView1.setTypeface(tf);
			textView1.setTextSize(16);
			textView1.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
			String[] from={"txt"};        
			         int[] views={R.id.txt};
			         SimpleAdapter adapter=new SimpleAdapter(getBaseContext(), aList, R.layout.chemisttype, from, views);

			         OnItemClickListener listener=new OnItemClickListener(){
			        	       
			                  @Override
			                  public void onItemClick(AdapterView<?> parent, View arg1, int position,
			                            long id) {
			                        // getItem returns the HashMap from aList for that row; its
			                        // "cur" id is stored in districtid for the next insertrep run.
			                        HashMap<String, Object> obj =(HashMap<String, Object>)parent.getAdapter().getItem(position);
			                        districtid=""+(String)obj.get("cur");
			                  }
			            };
			            title.setOnItemClickListener(listener);
			        title.setAdapter(adapter);
			

		}
	}
  
	 /**
	  * Schedules an appointment for the doctor picked in the autocomplete by POST, then reloads
	  * the visits list.
	  */
	 class insertrep extends AsyncTask<String, String, String> {
        @Override
            protected void onPreExecute() {
               super.onPreExecute();
               mProgressDialog = new ProgressDialog(viewschedulleonly.this);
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
            	// Read outside getParams and captured by the anonymous request, so the rep id is
            	// looked up when Volley builds the body.
            	SharedPreferences pref3 = getApplicationContext().getSharedPreferences("logcheck", 0); // 0 - for private mode
        

                String urll = mystring + "appointmentinsertfordoctor.php";

                StringRequest postRequest = new StringRequest(Request.Method.POST, urll,

                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                            	 ShowAllContent();
                            }
                        }
                        ,




                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // error

                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View customToastroot = inflater.inflate(R.layout.fillallfield, null);

                                TextView textView1=(TextView)customToastroot.findViewById(R.id.textView1);
                                textView1.setText("Problem with internet...");
                                textView1.setTypeface(tf);
                                textView1.setTextSize(16);
                                textView1.setTextColor(Color.WHITE);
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

                	
                	  SharedPreferences pref5 = getApplicationContext().getSharedPreferences("repidtopass", 0); // 0 - for private mode
                        String dateoo = pref5.getString("date", "0");

               
                  	  String strCurrentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                      Map<String, String> params = new HashMap<String, String>();
                  	  // "U" when the stored date equals today in yyyy-MM-dd form, otherwise "P"; a
                  	  // missing stored date reads as "0" and so gives "P".
                  	  if(strCurrentDate.equals(dateoo))

                  	  {
                  		  params.put("UP","U");
                  	  }
                  	  else{
                  		params.put("UP","P");
                  	  }
                  	 params.put("wp_date", dateoo);
                  	 // The pincode id is always sent empty and wp_dc always "D".
                  	 params.put("wp_pin_id", "");
                  	 params.put("wp_dc", "D");
                  	 // The id picked in the autocomplete, or "0" if nothing was picked before this
                  	 // task ran.
                  	 params.put("wp_dc_id",districtid);
                        params.put("wp_rep_id",pref3.getString("id", "0"));
                        

                    return params;
                }
                };

                AppController.getInstance().addToRequestQueue(postRequest);

            }

            private void ShowAllContent() {
                // Dismisses the spinner and confirms, then reruns approveddoctor so the new
                // appointment appears in the list.
                mProgressDialog.dismiss();
	
                Context context = getApplicationContext();
                LayoutInflater inflater = getLayoutInflater();
                View customToastroot = inflater.inflate(R.layout.fillallfield, null);

                TextView textView1=(TextView)customToastroot.findViewById(R.id.textView1);
                textView1.setText("Appointment scheduled successfully...");
                textView1.setTypeface(tf);
                textView1.setTextSize(16);
                textView1.setTextColor(Color.WHITE);
                Toast customtoast = new Toast(context);
                customtoast.setView(customToastroot);
                customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                customtoast.setDuration(1000);
                customtoast.show(); 
                new approveddoctor().execute("");
                }
            }  

		/**
		 * Binds each visit product to a row with visit and report labels, a last-report link, a
		 * route link and a checkbox whose state is written back to the product.
		 */
		public class doctorapprovalListAdapter extends BaseAdapter {

		        Context ctx;
		        LayoutInflater lInflater;
		        ArrayList<doctorapprovalProduct> objects;

		    	doctorapprovalListAdapter(Context context, ArrayList<doctorapprovalProduct> products) {
			        ctx = context;
			        // Keeps the same list object it is given, not a copy, so clearing or refilling
			        // products also changes what this adapter reports.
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
			    @Override
				public long getItemId(int position) {
				    // Rows have no stable ids; the position is used as the id.
				    return position;
				}


				 
			    // пункт списка
			    @Override
			    public View getView(final int position, View convertView, ViewGroup parent) {
			        // используем созданные, но не используемые view
			        View view = convertView;
			        // ListView recycles rows, so a reused view keeps its old content; this is why
			        // every text, background and visibility below is set on each call, including
			        // both branches of the visit test.
			        if (view == null) {
			            view = lInflater.inflate(R.layout.visitdrscheduletwoadapter, parent, false);
			        }

			        doctorapprovalProduct p = getProduct(position);

			        // заполняем View в пункте списка данными из товаров
			        // и пишем в Tag View-элемента чекбокса
			        final CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
			        
			        ((TextView) view.findViewById(R.id.tvDescr)).setText("DR:"+p.name);
			        ((TextView) view.findViewById(R.id.tvPrice)).setText(p.price+"");
			        ((TextView) view.findViewById(R.id.hospitalname)).setText("Hos name-"+p.hname);
			        ((TextView) view.findViewById(R.id.mobilenoo)).setText(""+p.mobileno);
			        ((TextView) view.findViewById(R.id.reportpending)).setTypeface(tf);
			        ((TextView) view.findViewById(R.id.delete)).setTypeface(tf);
			        ((TextView) view.findViewById(R.id.specilist)).setText(""+p.specialist);
			        ((TextView) view.findViewById(R.id.docaddress)).setText("ADDRESS:"+p.docaddress);
			        // Attendance "1" marks the row as visited; inside that case a report status of
			        // "0" shows "Report pending..." and any other value hides the label.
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
			        ((TextView) view.findViewById(R.id.lastreport)).setTypeface(tf);
			        
			        ((TextView) view.findViewById(R.id.lastreport)).setOnClickListener(new OnClickListener() {
						
		    	        // обработка нажатия
		    	        @Override
		    	        public void onClick(View v) {
		    	           
		    	            // The product is fetched again at click time by the position captured
		    	            // when the row was bound.
		    	            doctorapprovalProduct p = getProduct(position);
		    	            

		    	        	// The doctor id and name go to "recentreport" before the report screen
		    	        	// opens; commit writes them synchronously, so they are stored before
		    	        	// startActivity runs.
		    	        	SharedPreferences pref = getApplicationContext().getSharedPreferences("recentreport", 0); // 0 - for private mode
		    	     		final SharedPreferences.Editor edit1= pref.edit();
		    	     		edit1.putString("recentdoctorid", ""+p.doctorid);
		    	     		edit1.putString("recentdocname", ""+p.name);
		    	     		
		    	     		
		    	     		edit1.commit();
		    	     		
		                    
		    	            
		                    Intent s2 = new Intent(viewschedulleonly.this,
		                            managerdoctorapprovalMainActivity.class);

		                    startActivity(s2);

		                    

		    	        }

						
		    	    });
			        ((TextView) view.findViewById(R.id.drivingroute)).setTypeface(tf);
			        ((TextView) view.findViewById(R.id.drivingroute)).setOnClickListener(new OnClickListener() {
						
		    	        // обработка нажатия
		    	        @Override
		    	        public void onClick(View v) {
		    	            
		    	            doctorapprovalProduct p = getProduct(position);

		    	            
		                	// A route needs at least eleven characters and two numeric parts, e.g.
		                	// "22.57,88.36" (eleven) passes, while "22.5,88.3" (nine) and "0,0"
		                	// are refused with a toast.
		                	if(p.mobileno.length()<11 || !hasRoute(p.mobileno))
		        			{
		                		Context context = getApplicationContext();
		        				LayoutInflater inflater = getLayoutInflater();
		        				View customToastroot = inflater
		        						.inflate(R.layout.fillallfield, null);

		        				TextView textView1 = (TextView) customToastroot
		        						.findViewById(R.id.textView1);
		        				textView1.setText("Sorry no route for this doctor...");
		        				textView1.setTypeface(tf);
		        				textView1.setTextSize(16);
		        				textView1.setTextColor(Color.WHITE);
		        				Toast customtoast = new Toast(context);
		        				customtoast.setView(customToastroot);
		        				customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		        				customtoast.setDuration(1000);
		        				customtoast.show();
		        				
		        			}
		                	else{
		                		// hasRoute has already confirmed two numeric parts, so both
		                		// indexes exist and both parse here.
		                		String parts[] = p.mobileno.split(",");
		            			String lat=parts[0];
		            			String lang=parts[1];
		            			Double latitude=Double.parseDouble(""+lat);
		    	     			Double longitude=Double.parseDouble(""+lang);
		    	     			String label = "Getting doctors location...";                
		    	     			String uriBegin = "http://maps.google.com/maps?daddr=%f,%f (%s)";

		    	     			// Locale.ENGLISH keeps a dot as the decimal separator in %f, which
		    	     			// writes six decimals, e.g. 22.57 becomes "22.570000".
		    	     			String uriString = String.format(Locale.ENGLISH, uriBegin, latitude, longitude, label);

		    	     			Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uriString));

		    	     			// The intent names one package and activity explicitly, so it
		    	     			// resolves only when that maps app is installed on the device.
		    	     			intent.setClassName("com.google.android.apps.maps",
		    	     					"com.google.android.maps.MapsActivity");
		    	     			startActivity(intent);
		                	}
		                	

		    	        }

						
		    	    });

					
			    		// The listener is attached and the tag updated before setChecked, so the
			    		// change event it may fire writes p.box of this row's product, not the one
			    		// a recycled view showed before.
			    		cbBuy.setOnCheckedChangeListener(myCheckChangList);
			            cbBuy.setTag(position);
			            cbBuy.setChecked(p.box);
			        
			        return view;
			    }

			    doctorapprovalProduct getProduct(int position) {
			        return ((doctorapprovalProduct) getItem(position));
			    }

			    private boolean hasRoute(String text) {
			        // A limit of -1 keeps trailing empty parts: "12.5," gives "12.5" and "", and
			        // parsing "" fails; with no comma parts[1] is out of range; both are
			        // RuntimeExceptions and return false.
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
			        // Collects the products whose checkbox is ticked, in list order.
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
			        public void onCheckedChanged(CompoundButton buttonView,
			                boolean isChecked) {
			            // меняем данные товара (в корзине или нет)

						doctorapprovalProduct p = getProduct((Integer) buttonView.getTag());
			         
			            p.box = isChecked;
			           
			        }
			    };
			}
	 
	 /**
	  * Spinner rows showing the fixed stringss, subss and arr_images entries at each position, in
	  * both the closed view and the drop-down.
	  */
	 public class MyAdapter extends ArrayAdapter<String> {

	        public MyAdapter(Context ctx, int txtViewResourceId, String[] objects) {
	        super(ctx, txtViewResourceId, objects);
	        }

	        @Override
	        public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
	         return getCustomView(position, cnvtView, prnt);
	        }
	        @Override
	        public View getView(int pos, View cnvtView, ViewGroup prnt) {
	         return getCustomView(pos, cnvtView, prnt);
	        }

	        public View getCustomView(int position, View convertView, ViewGroup parent) {
			       
	         LayoutInflater inflater=getLayoutInflater();
	         // A new row is inflated on every call; the passed convertView is not reused.
	         View mySpinner = inflater.inflate(R.layout.spinnearadapterrow, parent, false);
	         TextView main_text = (TextView) mySpinner .findViewById(R.id.company);
	         // The text comes from stringss, not from the array given to the constructor, so the
	         // two must keep the same count.
	         main_text.setText(stringss[position]);
	         TextView subSpinner = (TextView) mySpinner.findViewById(R.id.sub);
	         subSpinner.setText(subss[position]);
	         subSpinner.setTypeface(tf);
	         main_text.setTypeface(tf);
	         ImageView left_icon = (ImageView)mySpinner.findViewById(R.id.image);
	         left_icon.setImageResource(arr_images[position]);
	         return mySpinner;
	        }
	 }
	 
		/**
		 * Runs when the user confirms a date in the picker from onCreateDialog and shows a bottom
		 * toast built from the fillallfield layout.
		 */
		private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
	        public void onDateSet(DatePicker view, int selectedYear,
	                int selectedMonth, int selectedDay) {
	        	Context context = getApplicationContext();
                LayoutInflater inflater = getLayoutInflater();
                View customToastroot = inflater.inflate(R.layout.fillallfield, null);

                TextView textView1=(TextView)customToastroot.findViewById(R.id.textView1);
                textView1.setText("APPOINTMENT HAS BEEN POSPONDED...");
                textView1.setTypeface(tf);
                textView1.setTextSize(16);
                textView1.setTextColor(Color.WHITE);
                Toast customtoast = new Toast(context);
                customtoast.setView(customToastroot);
                customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                customtoast.setDuration(1000);
                customtoast.show();	    
    
	        } 
	    };
}
