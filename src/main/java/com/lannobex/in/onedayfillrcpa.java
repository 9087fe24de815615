/*
 * Shows a full-screen list of one day's planned chemist calls for the logged-in representative and
 * lets the user act on each row. Every onResume starts approveddoctor, which enqueues a Volley GET
 * built from the base URL in mystring, fills nine parallel String arrays from the JSON reply, and
 * then rebuilds products and a fresh doctorapprovalListAdapter for lvMain. Row buttons pass their
 * row's values to other screens through SharedPreferences, committing them before each
 * startActivity. The nested tasks deletedoc, insertrep and sectionretrieve post to or fetch from
 * the same server, and on success deletedoc and insertrep start approveddoctor again. Every task
 * shares the one mProgressDialog field: each onPreExecute replaces it, and the Volley callbacks,
 * which arrive after doInBackground has returned, dismiss it.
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
import android.graphics.drawable.ColorDrawable;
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

public class onedayfillrcpa extends FragmentActivity    {

	/**
	 * Loaded in onResume from fontPath and applied to nearly every text view, toast and dialog.
	 * Code that runs before the first onResume would see it as null.
	 */
	Typeface tf;
	String fontPath="fonts/Smoolthan Bold.otf";
	TextView textView1;
	ListView lvMain;
	/**
	 * Backing list for the row adapter. approveddoctor.ShowAllContent clears and refills it on
	 * each load, so rows never pile up across reloads.
	 */
	ArrayList<doctorapprovalProduct> products = new ArrayList<doctorapprovalProduct>();
	doctorapprovalListAdapter boxAdapter;
	Animation slideUp;
	/**
	 * Server base URL from a string resource. Every request appends a script name to it, so it
	 * must end where a path can follow directly.
	 */
	String mystring;
	String urlJsonArry1;
	String jsonResponse;
	/**
	 * year, month and day hold today's date, set in onResume. onCreateDialog uses them as the
	 * picker's starting date, with month zero-based as Calendar gives it.
	 */
	private int year;
	private int month;
	private int day;
	private Calendar cal;
	/**
	 * Filled only by sectionretrieve: strings[i] is the "pincode-doctor_name" label and subs[i]
	 * the matching id at the same index.
	 */
	String[] strings, subs;
	/**
	 * Rows for the search adapter. Each map has key "txt" for the shown label and key "cur" for
	 * the id that a click copies into districtid.
	 */
	List<HashMap<String, String>> aList;
	/**
	 * Parallel arrays filled by approveddoctor, all of length totallength1. Index i across all of
	 * them describes one row. mobilear holds "latitude,longitude" text, and specalist holds the
	 * "Mobile no:" label text.
	 */
	String[] reportid,	doctorid,	pname,	pid,	hospitalname,	repnameby,	locaddress,	mobilear,	specalist;
	/**
	 * Id picked in the chemist search and sent as wp_dc_id by insertrep. It stays "0" until a
	 * search item is clicked.
	 */
	String districtid="0";
	boolean mIsScrollingUp;
	/**
	 * chemistena becomes 1 once sectionretrieve receives a non-empty list. totallength is that
	 * list's length, kept apart from totallength1, which counts the day's rows.
	 */
	int mLastFirstVisibleItem = 0,chemistena=0,totallength=0;
	int io=0;
	/**
	 * One spinner shared by all four tasks. Each onPreExecute overwrites the reference, so a
	 * callback dismisses whichever spinner was created last.
	 */
	ProgressDialog mProgressDialog;
	/**
	 * finalname and finalpincode feed deletedoc. finalpincode is sent as wp_id, and both are
	 * stored when the user picks "Report now".
	 */
	String finaldoctorid,finalvisitedid,finalname,finalpincode;
	/**
	 * Sent as text with the update request when deletepoi is 0. A null value goes out as the
	 * string "null".
	 */
	Double latitude,longitude;
	/**
	 * Chooses deletedoc's mode. 0 posts an update with the coordinates; any other value posts a
	 * delete with wp_id only. The success message checks for exactly 1.
	 */
	int deletepoi = 0; 
	Dialog mapdialog;
	CustomAutoCompleteTextView title;
	int totallength1;
	/**
	 * Sets up a title-less full-screen window and loads the server base URL. The list itself is
	 * loaded in onResume, not here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		// The window feature must be requested before setContentView, or Android throws when the
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);		
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.viewchemistschedulelay);		
		mystring=getResources().getString(R.string.linkfo);
	}


	/**
	 * Used by the legacy showDialog mechanism. It ignores id and always builds a date picker
	 * starting at the year, month and day set in onResume.
	 */
	@Override
	protected Dialog onCreateDialog(int id){
		return new DatePickerDialog(this, datePickerListener, year, month,day);
	}

	@Override
	protected void onResume() {		
		super.onResume();
		// Today's date is reread on every resume, so the picker's starting date follows the device
		// clock even if the activity stays alive overnight.
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
		
		tf = Typeface.createFromAsset(getAssets(),fontPath);
		
		// Reads the stored plan date, "0" when absent. frstname becomes "U" only when it equals
		// today formatted as yyyy-MM-dd, and "P" otherwise.
		SharedPreferences prefdis=getApplicationContext().getSharedPreferences("repidtopass", 0);
		String strname=prefdis.getString("date", "0");	

		String frstname = null;
		Map<String, String> params2 = new HashMap<String, String>();
		String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		if(currentDate.equals(strname)){
			frstname="U";
		}
		else{
			frstname="P";
		}
		
		textView1=(TextView)findViewById(R.id.textView1);
		lvMain = (ListView) findViewById(R.id.lvMain);
		slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);

		textView1.setTypeface(tf);

		// Starting the load here rather than in onCreate refreshes the list each time the user
		// comes back from the screens that the row buttons open.
		new approveddoctor().execute("");
		
	}		

	@Override
	protected void onDestroy() {
		// A dialog still showing when the activity is destroyed would leak its window, so it is
		// closed before the super call.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Posts an update or a delete for the appointment whose id is in finalpincode, then reloads
	 * the list. On an update it also offers to open the report screen.
	 */
	class deletedoc extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(onedayfillrcpa.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... aurl) {
			// doInBackground only enqueues the request and returns at once. The real result
			// arrives later in the Volley listeners, which is why they, not onPostExecute, dismiss
			// the spinner.
			updateww();
			return null;
		}

		private void updateww() {
			String queryString = null;
			// deletepoi picks the script here and again in getParams and ShowAllContent, so it
			// must not change between execute and the response.
			if(deletepoi==0){
				queryString = mystring+"appointmwetupdatedoctor.php";
			}else{
				queryString = mystring+"appointmentdeletedoctor.php";
			}
			StringRequest sr = new StringRequest(Request.Method.POST,queryString,new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {     
					ShowAllContent();
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					// Only the update mode shows an error toast and closes the spinner. The
					// message also appends finalpincode.
					if(deletepoi==0){
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						TextView text = (TextView)customToastroot.findViewById(R.id.textView1);
						text.setText("Problem with internet..."+finalpincode);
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
			})
			{
				// Volley calls getParams when it builds the POST body, so the field values are
				// read at send time, not when updateww runs.
				@Override
				protected Map<String, String> getParams() {
					Map<String,String> params = new HashMap<String,String>();
					if(deletepoi==0){
						params.put("wp_id", finalpincode);
						params.put("latitude", ""+latitude);
						params.put("longitude", ""+longitude);
					}
					else{
						params.put("wp_id", finalpincode);
					}
					return params;
				}
			};
			// The request goes into the shared queue from AppController. Its listeners run on the
			// main thread, so they can touch views directly.
			AppController.getInstance().addToRequestQueue(sr);
		}
		/**
		 * Closes the spinner, confirms the action, reloads the day's list and, unless deletepoi is
		 * 1, asks whether to report now.
		 */
		private void ShowAllContent(){		
			// Dismiss before starting approveddoctor. Its onPreExecute replaces mProgressDialog,
			// so dismissing afterwards would close the new spinner while its load is still running.
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView text = (TextView)customToastroot.findViewById(R.id.textView1);
			// deletepoi 1 gives the delete message. Any other value, including 0, gives the visit
			// message.
			if(deletepoi==1){
				text.setText("chemist deleted successfully...");
			}
			else{
				text.setText("Chemsit visited successfully...");
			}
			text.setTypeface(tf);
			text.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();			
			// The reload runs whatever the mode, so the list reflects the server's state after the
			// change.
			new approveddoctor().execute("");
			if(deletepoi!=1){
				final Dialog viewdialog = new Dialog(onedayfillrcpa.this);
				viewdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				viewdialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				viewdialog.setContentView(R.layout.confirmationbox);    
				// The dialog cannot be dismissed with back or an outside touch, so it stays until
				// one of its two buttons is pressed.
				viewdialog.setCancelable(false);
				viewdialog.setCanceledOnTouchOutside(false); 
				TextView header=(TextView)viewdialog.findViewById(R.id.heading);
				header.setTypeface(tf);
				final TextView title=(TextView)viewdialog.findViewById(R.id.title);
				title.setText("");
				Button ok=(Button)viewdialog.findViewById(R.id.ok);
				Button close=(Button)viewdialog.findViewById(R.id.close);
				ok.setTypeface(tf);
				close.setTypeface(tf);
				title.setTypeface(tf);
				title.setText("Appointment has been seen successfully.Want to report now or later?");
				ok.setText("Report now");
				close.setText("Report later");
				ok.setOnClickListener(new View.OnClickListener() {		
					@Override
					public void onClick(View arg0) {	
						// Hands finalname and finalpincode to reportfornowclass through the
						// "reportnowdetails" preferences, committing them before the new screen
						// starts.
						SharedPreferences reportNowPrefs=getApplicationContext().getSharedPreferences("reportnowdetails", 0);
						Editor ed=reportNowPrefs.edit();
						ed.putString("reportdoctorname", ""+finalname);
						ed.putString("reportdoctorid", ""+finalpincode);
						ed.commit();
						Intent moveintent=new Intent(onedayfillrcpa.this,reportfornowclass.class);
						startActivity(moveintent);
						viewdialog.dismiss();

					}
				});	
				close.setOnClickListener(new View.OnClickListener() {		
					@Override
					public void onClick(View arg0) {				
						viewdialog.dismiss();
					}
				});  
				viewdialog.show();        
			}
		}
	}

	/**
	 * Fetches the representative's searchable chemist list and binds it to the autocomplete field
	 * title, so a click on a suggestion sets districtid.
	 */
	class sectionretrieve extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(onedayfillrcpa.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		@Override
		protected String doInBackground(String... aurl) {

			SharedPreferences prefs = getApplicationContext().getSharedPreferences("logcheck", 0);
			// The rep id comes from the "logcheck" preferences, defaulting to "0". It is appended
			// to the query without encoding.
			String	urlRout1=mystring+"appointmentlistofdoctors.php?pid="+prefs.getString("id", "0");
			try {
				JsonArrayRequest req1 = new JsonArrayRequest(urlRout1,
						new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						try {
							jsonResponse = "";
							// Arrays and aList are rebuilt from scratch, so no entries remain from
							// an earlier fetch.
							totallength=response.length();
							strings=new String[totallength];
							subs=new String[totallength];  
							aList = new ArrayList<HashMap<String, String>>();
							for (int i = 0; i < response.length(); i++) {
								JSONObject person = (JSONObject) response.get(i);
								String companyid=person.getString("id");
								// Example: id "7", pincode "12345" and doctor_name "ABC" give
								// label "12345-ABC" under "txt" and "7" under "cur".
								String companyname=person.getString("pincode")+"-"+person.getString("doctor_name");
								strings[i]=companyname;				
								subs[i]=companyid;	
								HashMap<String, String> hm = new HashMap<String, String>();
								hm.put("txt",strings[i]);		           
								hm.put("cur",subs[i]);		            
								aList.add(hm);
							}    	
							// An empty reply shows a toast and closes the spinner but leaves the
							// search field's adapter as it was.
							if(totallength==0){
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(R.layout.fillallfield, null);
								TextView text = (TextView)customToastroot.findViewById(R.id.textView1);
								text.setText("No chemist has been found...");
								text.setTypeface(tf);
								text.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								mProgressDialog.dismiss();
							}
							else{							
								// A non-empty reply sets chemistena and binds the new rows through
								// ShowAllContent.
								chemistena=1;
								ShowAllContent();
							}
						} catch (JSONException e) {
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							TextView text = (TextView)customToastroot.findViewById(R.id.textView1);
							text.setText("Problem with internet...");
							text.setTypeface(tf);
							text.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
							mProgressDialog.dismiss();
							// A malformed reply here, and a network error below, close the whole
							// activity after the toast.
							finish();
						}
					}

				},	new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						TextView text = (TextView)customToastroot.findViewById(R.id.textView1);
						text.setText("Problem with internet...");
						text.setTypeface(tf);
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
				// Only enqueuing happens inside the try. Failures after this point reach the
				// Volley listeners, not this catch.
				AppController.getInstance().addToRequestQueue(req1);
			} catch (Exception e) {
				System.out.println("Exception : " +e.getMessage());
			}
			return null;
		}
		/**
		 * Closes the spinner, prompts the user to type, and attaches a SimpleAdapter and item
		 * listener to the autocomplete field.
		 */
		private void ShowAllContent(){
			mProgressDialog.dismiss();	
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView text = (TextView)customToastroot.findViewById(R.id.textView1);
			text.setText("Just type to search chemist...");
			text.setTypeface(tf);
			text.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();	
			String[] from = { "txt" };
			int[] to = { R.id.txt };
			// SimpleAdapter copies each map's "txt" value into the R.id.txt view of the
			// chemisttype row layout.
			SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList,R.layout.chemisttype, from, to);
			AdapterView.OnItemClickListener itemClickListener= new AdapterView.OnItemClickListener() 
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View v,int position, long id) {
					@SuppressWarnings("unchecked")
					HashMap<String,String> itemclicked=(HashMap<String, String>)parent.getAdapter().getItem(position);
					// The clicked item is the HashMap built in the response loop, so its "cur"
					// value is the chemist id from the server.
					districtid=""+itemclicked.get("cur");				
				}
			};	
			title.setOnItemClickListener(itemClickListener);
			title.setAdapter(adapter);
		}
	}
	/**
	 * Posts a new appointment for the chemist in districtid on the stored plan date, then reloads
	 * the day's list.
	 */
	class insertrep extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(onedayfillrcpa.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		@Override
		protected String doInBackground(String... aurl) {
			update();
			return null;
		}
		/**
		 * Enqueues the POST and returns at once. Success goes to ShowAllContent, and failure shows
		 * a toast and closes the spinner.
		 */
		private void update() {
			getApplicationContext().getSharedPreferences("logcheck", 0);
			String queryString = mystring+"appointmentinsertfordoctor.php";
			StringRequest sr = new StringRequest(Request.Method.POST,queryString,new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {     
					ShowAllContent();
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater.inflate(R.layout.fillallfield, null);
					TextView text = (TextView)customToastroot.findViewById(R.id.textView1);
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
			})
			{
				// Built when Volley assembles the body, so districtid is read at send time. It is
				// "0" if no search item was clicked.
				@Override
				protected Map<String, String> getParams() {
					SharedPreferences prefdis=getApplicationContext().getSharedPreferences("repidtopass", 0);
					String strname=prefdis.getString("date", "0");				
					String frstname = null;
					Map<String, String> params = new HashMap<String, String>();
					String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
					// Same rule as in onResume: "U" when the stored date from "repidtopass"
					// matches today as yyyy-MM-dd, else "P".
					if(currentDate.equals(strname)){
						frstname="U";
					}
					else{
						frstname="P";
					}
					params.put("UP", frstname);
					params.put("wp_date", strname);
					// wp_pin_id is sent empty and wp_dc is always "D".
					params.put("wp_pin_id", "");
					params.put("wp_dc", "D");
					params.put("wp_dc_id", districtid);
					SharedPreferences prefdis1=getApplicationContext().getSharedPreferences("logcheck", 0);
					String myid=prefdis1.getString("id", "0");
					params.put("wp_rep_id", myid);				
					return params;
				}
			};
			AppController.getInstance().addToRequestQueue(sr);
		}
		private void ShowAllContent(){	
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView text = (TextView)customToastroot.findViewById(R.id.textView1);
			text.setText("Appointment scheduled successfully...");
			text.setTypeface(tf);
			text.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();		
			// Reloading makes the new appointment appear in the list.
			new approveddoctor().execute("");		
		}
	}

	/**
	 * Binds doctorapprovalProduct rows to the viewonedayrcpaadapter layout and wires each row's
	 * buttons to preferences and to other screens.
	 */
	public class doctorapprovalListAdapter extends BaseAdapter {
		Context ctx;
		LayoutInflater lInflater;
		ArrayList<doctorapprovalProduct> objects;

		doctorapprovalListAdapter(Context context, ArrayList<doctorapprovalProduct> products) {
			ctx = context;
			// The adapter keeps the caller's list itself, not a copy, so changes to products show
			// up after notifyDataSetChanged.
			objects = products;
			lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		@Override
		public int getCount() {
			return objects.size();
		}
		@Override
		public Object getItem(int position) {
			return objects.get(position);
		}
		@Override
		public long getItemId(int position) {
			// Ids are row positions, so they are not stable across reloads.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			// Recycled rows are reused, so every text, visibility and listener below is set again
			// on each call; nothing from a previous position may be left over.
			if (view == null) {
				view = lInflater.inflate(R.layout.viewonedayrcpaadapter, parent, false);
			}
			doctorapprovalProduct p = getProduct(position);
			final CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
			((TextView) view.findViewById(R.id.tvDescr)).setText("Mr/mrs:"+ p.name);
			((TextView) view.findViewById(R.id.tvPrice)).setText(""+ p.price);		

			((TextView) view.findViewById(R.id.hospitalname)).setText("Shop name-"+p.hname);
			((TextView) view.findViewById(R.id.mobilenoo)).setText(""+p.mobileno);
			((TextView) view.findViewById(R.id.reportpending)).setTypeface(tf);
			((TextView) view.findViewById(R.id.specilist)).setText(""+ p.specialist);
			((TextView) view.findViewById(R.id.docaddress)).setText("ADDRESS:"+ p.docaddress);
			// repname "1" marks a visited row. The RCPA pending label then shows only while
			// reportid is "0"; otherwise it is hidden.
			if(p.repname.equals("1")) {
				((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
				((TextView) view.findViewById(R.id.repname)).setText("Visited");
				// Visibility is set in both branches because a recycled row may still carry the
				// other state.
				if(p.reportid.equals("0"))
				{
					((TextView) view.findViewById(R.id.reportpending)).setVisibility(View.VISIBLE);
					((TextView) view.findViewById(R.id.reportpending)).setText("RCPA pending...");
				}
				else{
					((TextView) view.findViewById(R.id.reportpending)).setText("RCPA completed");
					((TextView) view.findViewById(R.id.reportpending)).setVisibility(View.INVISIBLE);
				}		
			}
			else{
				((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.redreport);
				((TextView) view.findViewById(R.id.repname)).setText("Not visited...");
				((TextView) view.findViewById(R.id.reportpending)).setVisibility(View.INVISIBLE);
			}
			((TextView) view.findViewById(R.id.reportpending)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The product is fetched again at click time through the captured position,
					// not from the binding above.
					doctorapprovalProduct p = getProduct(position);
					SharedPreferences reportNowPrefs=getApplicationContext().getSharedPreferences("reportnowdetails", 0);
					Editor ed=reportNowPrefs.edit();
					// Passes the row's doctorid, name and price to rcaclass through
					// "reportnowdetails". The value under "reportdoctorid" is p.price.
					ed.putString("doctorid", ""+p.doctorid);
					ed.putString("reportdoctorname", ""+p.name);
					ed.putString("reportdoctorid", ""+p.price);
					ed.commit();
					Intent moveintent=new Intent(onedayfillrcpa.this,rcaclass.class);
					startActivity(moveintent);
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
			((TextView) view.findViewById(R.id.repname)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Visited rows only get a toast. Other rows store their values in "confmap"
					// with drunav "0" and open confirmationofchemist.
					doctorapprovalProduct p = getProduct(position);
					if(p.repname.equals("1"))
					{
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						TextView text = (TextView)customToastroot.findViewById(R.id.textView1);
						text.setText("Already visited this call...");
						text.setTypeface(tf);
						text.setTextSize(14);
						text.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
					}
					else{	
						SharedPreferences confMapPrefs=getApplicationContext().getSharedPreferences("confmap", 0);
						Editor ed=confMapPrefs.edit();
						ed.putString("finalid", ""+p.price);
						ed.putString("finaldoctorid", ""+p.doctorid);
						// drunav "0" here and "1" in the drunavailable handler is the only
						// difference between the two buttons' data.
						ed.putString("drunav", "0");
						ed.commit();
						Intent	moveintent=new Intent(onedayfillrcpa.this,confirmationofchemist.class);
						startActivity(moveintent);	
					}
				}
			});
			((TextView) view.findViewById(R.id.drunavailable)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Same flow as the repname button, except that drunav is stored as "1".
					doctorapprovalProduct p = getProduct(position);
					if(p.repname.equals("1"))
					{
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						TextView text = (TextView)customToastroot.findViewById(R.id.textView1);
						text.setText("Already visited this call...");
						text.setTypeface(tf);
						text.setTextSize(14);
						text.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
					}
					else{	
						SharedPreferences confMapPrefs=getApplicationContext().getSharedPreferences("confmap", 0);
						Editor ed=confMapPrefs.edit();
						ed.putString("finalid", ""+p.price);
						ed.putString("finaldoctorid", ""+p.doctorid);
						ed.putString("drunav", "1");
						ed.commit();
						Intent	moveintent=new Intent(onedayfillrcpa.this,confirmationofchemist.class);
						startActivity(moveintent);						
					}
				}
			});
			((TextView) view.findViewById(R.id.lastreport)).setTypeface(tf);       
			((TextView) view.findViewById(R.id.lastreport)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only stores the row's doctorid and name under "recentreport"; no screen is
					// started here.
					doctorapprovalProduct p = getProduct(position);
					SharedPreferences recentReportPrefs=getApplicationContext().getSharedPreferences("recentreport", 0);
					Editor ed=recentReportPrefs.edit();
					ed.putString("recentdoctorid", ""+p.doctorid);
					ed.putString("recentdocname", ""+p.name);
					ed.commit();
				}
			});
			((TextView) view.findViewById(R.id.drivingroute)).setTypeface(tf);
			((TextView) view.findViewById(R.id.drivingroute)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					doctorapprovalProduct p = getProduct(position);
					// Fewer than 11 characters counts as no location. "0.0,0.0" has 7 characters
					// and is refused, while "10.12,20.34" has 11 and is routed. A longer value
					// with an empty or unreadable side is refused too.
					if(p.mobileno.length()<11)
					{
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						TextView text = (TextView)customToastroot.findViewById(R.id.textView1);
						text.setText("Sorry no route for this chemist...");
						text.setTypeface(tf);
						text.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
					}
					else{
						// mobileno holds "latitude,longitude"
						String[] separated = p.mobileno.split(",");
						// Both parts must parse as doubles. A missing second part or non-numeric
						// text falls into the catch, shows a short toast and stops.
						Double lati;
						Double longitude;
						try {
							lati=Double.parseDouble(""+separated[0]);
							longitude=Double.parseDouble(""+separated[1]);
						} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
							Toast.makeText(getApplicationContext(), "Sorry no route for this chemist...", Toast.LENGTH_SHORT).show();
							return;
						}
						// Locale.ENGLISH keeps a dot as the decimal mark whatever the device
						// language. %f prints six decimals, so "10.12,20.34" becomes
						// daddr=10.120000,20.340000, followed by the label in brackets.
						String uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%f,%f (%s)",lati,longitude, "Getting doctors location...");
						Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
						// The class name fixes the target to the Google Maps app, so the intent
						// resolves only where that app is installed.
						intent.setClassName("com.google.android.apps.maps","com.google.android.maps.MapsActivity");
						startActivity(intent);		
					}			

				}
			});     

			// The listener is attached before setChecked, so setChecked may fire it; it then
			// writes p.box back to the same product and changes nothing.
			cbBuy.setOnCheckedChangeListener(myCheckChangList);
			// The tag must hold the current position before setChecked runs, or the listener would
			// use a recycled row's old position and overwrite another product's box.
			cbBuy.setTag(position);
			cbBuy.setChecked(p.box);
			return view;
		}

		doctorapprovalProduct getProduct(int position) {
			return ((doctorapprovalProduct) getItem(position));
		}

		/**
		 * Returns a new list of the products whose checkbox is ticked, in list order, and is empty
		 * when none is.
		 */
		ArrayList<doctorapprovalProduct> getBox() {
			ArrayList<doctorapprovalProduct> box = new ArrayList<doctorapprovalProduct>();
			for (doctorapprovalProduct p : objects) {
				if (p.box)
					box.add(p);
			}
			return box;
		}
		OnCheckedChangeListener myCheckChangList = new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,	boolean isChecked) {
				// Maps the clicked checkbox back to its product through the position stored in its
				// tag.
				getProduct((Integer) buttonView.getTag()).box = isChecked;
			}
		};
	}

	/**
	 * Loads the day's calls for the date in "callplannerdate" and rebuilds the list. It is started
	 * from onResume and after each successful insert, update or delete.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A spinner from an earlier task may still be showing. It is closed before the field
			// is overwritten, which would otherwise leave it on screen with no reference.
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			mProgressDialog = new ProgressDialog(onedayfillrcpa.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... aurl) {
			SharedPreferences prefdate=getApplicationContext().getSharedPreferences("callplannerdate", 0);
			SharedPreferences  prefs = getApplicationContext().getSharedPreferences("logcheck", 0);
			String strdate=prefdate.getString("date", "0");
			// The date comes from "callplannerdate", not from "repidtopass" as in insertrep. Both
			// values default to "0" and are appended without encoding.
			urlJsonArry1 =mystring+"callplannerviewvitdetails.php?date="+strdate+"&repid="+prefs.getString("id", "0");		
			try {
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
						new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						try {
							jsonResponse = "";
							// totallength1 is set before any field is read, so a JSONException
							// mid-loop leaves it matching arrays that are only partly filled.
							totallength1=response.length();
							reportid =new String[totallength1];
							doctorid =new String[totallength1];
							pid =new String[totallength1];
							pname =new String[totallength1];
							hospitalname =new String[totallength1];
							repnameby =new String[totallength1];
							mobilear =new String[totallength1];
							locaddress =new String[totallength1];
							specalist =new String[totallength1];							
							for (int i = 0; i < response.length(); i++) {
								// Get innerJson object
								JSONObject person = (JSONObject) response.get(i);
								// Retrieve string from innerJson Object
								String doctorid1=person.getString("wp_id");
								String docid=person.getString("wp_dc_id");
								String pharmacyna=person.getString("owner_name");
								String pname1=person.getString("shop_name");
								// Example: dr_latitude "10.12" and dr_longitude "20.34" give
								// "10.12,20.34", which the route button later splits at the comma.
								String invoicenu=person.getString("dr_latitude")+","+person.getString("dr_longitude");
								String reportid1=person.getString("reportstatus");
								String repnameby1=person.getString("attendancestatus");
								String locaddress1=person.getString("customer_address");
								// The label prefix is stored with the number, so the row shows the
								// text exactly as built here.
								String mobilear1="Mobile no:"+person.getString("mobile_no");
								doctorid[i]=docid;
								pname[i]=pharmacyna;
								pid[i]=doctorid1;
								hospitalname[i]=pname1;
								repnameby[i]=repnameby1;
								reportid[i]=reportid1;
								locaddress[i]=locaddress1;
								mobilear[i]=invoicenu;
								specalist[i]=mobilear1;
							}
							// An empty reply still calls ShowAllContent, so the old rows are
							// cleared and the list shows nothing.
							if(totallength1==0){
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(R.layout.fillallfield, null);
								TextView text = (TextView)customToastroot.findViewById(R.id.textView1);
								text.setText("No chemist has been found...");
								text.setTypeface(tf);
								text.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								mProgressDialog.dismiss();
								ShowAllContent();
							}
							else{
								ShowAllContent();
							}


						} catch (JSONException e) {
							// A missing key in any object ends here. The list is not rebuilt, so
							// the previous rows stay on screen.
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							TextView text = (TextView)customToastroot.findViewById(R.id.textView1);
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
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// On a network error only a toast is shown and the spinner closed; the
						// activity stays open with its old rows.
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						TextView text = (TextView)customToastroot.findViewById(R.id.textView1);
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
				// add it to the RequestQueue
				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}
		private void ShowAllContent() {
			// frstname is derived here by the same date rule, but only when rows exist.
			if(totallength1!=0){
				SharedPreferences prefdis=getApplicationContext().getSharedPreferences("repidtopass", 0);
				String strname=prefdis.getString("date", "0");				
				String frstname = null;
				Map<String, String> params2 = new HashMap<String, String>();
				String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
				if(currentDate.equals(strname)){
					frstname="U";
				}
				else{
					frstname="P";
				}			
			}        	
			mProgressDialog.dismiss();
			// products is cleared and refilled in server order, one product per index with an
			// unticked box.
			products.clear();
			for(int i=0;i<totallength1;i++){
				products
				.add(new doctorapprovalProduct(pname[i], pid[i], hospitalname[i], mobilear[i], reportid[i], repnameby[i], locaddress[i], specalist[i], doctorid[i],
						R.drawable.ic_launcher, false));
			}
			// A new adapter is made on every load instead of reusing boxAdapter, so tick states
			// from the earlier list are not kept.
			boxAdapter = new doctorapprovalListAdapter(onedayfillrcpa.this, products);
			boxAdapter.notifyDataSetChanged();
			lvMain.setAdapter(boxAdapter);
		
		}
	}
	/**
	 * Handed to the DatePickerDialog from onCreateDialog. The field is set up when the activity is
	 * constructed, before any dialog can ask for it.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener 
	= new DatePickerDialog.OnDateSetListener() {
		// called when a date has been picked in the dialog
		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			// Only shows a toast. The picked year, month and day are not kept in any field or sent
			// anywhere.
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView text = (TextView)customToastroot.findViewById(R.id.textView1);
			text.setText("APPOINTMENT HAS BEEN POSPONDED...");
			text.setTypeface(tf);
			text.setTextSize(14);
			text.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
		}
	};
}
