/*
 * Lets a user pick a pincode from a server list and collect extra hospital names and addresses,
 * then posts a doctor enrollment. On start it clears two preference files and runs the pincode
 * task, which fetches the list with Volley and fills parallel String arrays. Its ShowAllContent
 * copies those arrays into mutable lists, installs bsAdapter, and wires the search box and the
 * send button. Tapping and confirming a row sets gettingpinid; send turns it into finalpincode,
 * checks the years field and asks the doctor type. Either type choice stores preferences, runs
 * insertrep to POST an enrollment built from several preference files, and opens the next screen.
 * All shared state lives in the activity's fields, including the one ProgressDialog that both
 * tasks reuse.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class hospitalsecondpage extends ListActivity{
	/**
	 * Loaded once in onCreate from the asset path below and applied to most text views, toasts and
	 * dialogs built later, so it must be set before any of them is inflated.
	 */
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";
	EditText hosname,locaddress,practise;
	Button addmore;
	Spinner spinner;
	ListView lvMain;
	Button send;
	/**
	 * Base server URL read from a string resource in onCreate; both network tasks append a script
	 * name to it.
	 */
	String mystring;
	String urlJsonArry,urlJsonArry1;
	ProgressDialog mProgressDialog;
	ArrayList<adddistrictProduct> products = new ArrayList<adddistrictProduct>();
	docadddistrictListAdapter boxAdapter;
	/**
	 * Starts as the sentinel ",yu,". Only the row click handler and the send listener read or
	 * write it.
	 */
	String gettingpinid=",yu,";
 
	/**
	 * Working copies of the parallel source arrays. Entry i of every list describes the same
	 * pincode row; bsAdapter reads them by position, and the search watcher clears and refills
	 * them together, so they must stay the same length.
	 */
	private ArrayList<String> doctornamewithpincodearray;
	private ArrayList<String> docyoridarray;
	private ArrayList<String> hosnamearray;
	private ArrayList<String> addressarray;
	private ArrayList<String> oldlatarray;
	private ArrayList<String> newlatarray;
	private ArrayList<String> datetimearray;
	private ArrayList<String> approvalarray;
	private ArrayList<Integer> image_sort;
 
	/**
	 * totallength1 is the number of objects in the last pincode response and sizes every parallel
	 * array.
	 */
	int totallength = 0,totallength1 = 0;
	/**
	 * Trimmed length of the search text, set on each keystroke before filtering.
	 */
	int textlength = 0;
	
	
	EditText searchh;
	String[] subs,strings;
	/**
	 * Source arrays filled once per pincode response, one slot per JSON object. The search filter
	 * never clears them; it rebuilds the lists above from them each time.
	 */
	String[] doctornamewithpincode,hosnamee,docyorid,address,oldlat,newlat,datetime,approval,pid,pname;
	

	/**
	 * Sent as doc_district_id. It is not reassigned in this class, so the POST and the consulting
	 * branch both carry its initial "0".
	 */
	String districtid="0";
	String jsonResponse;
	/**
	 * Five placeholder icons at first; the pincode response replaces the array with one of
	 * response length, every slot holding the launcher icon.
	 */
	private int[] listview_images = new int[] { R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher };
	/**
	 * Pin id taken from gettingpinid by the send handler. insertrep reads it when Volley builds
	 * the request body, so a send must pass validation before that request goes out.
	 */
	String finalpincode="0";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// requestWindowFeature only takes effect before setContentView, so the title removal and
		// fullscreen flags come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		   overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
		setContentView(R.layout.doctorpage2);
		// mystring and tf must be ready before the pincode task and the typeface calls below use
		// them.
		mystring=getResources().getString(R.string.linkfo);
		tf = Typeface.createFromAsset(getAssets(), fontPath );
		addmore=(Button)findViewById(R.id.addmore);
		send=(Button)findViewById(R.id.send);
		spinner=(Spinner) findViewById(R.id.spinner1);
		lvMain = (ListView) findViewById(R.id.lvMain);
		
		
		practise=(EditText)findViewById(R.id.practise);
		hosname=(EditText)findViewById(R.id.hosname);
		locaddress=(EditText)findViewById(R.id.locaddress);
		searchh=(EditText)findViewById(R.id.searchh);

		practise.setTypeface(tf);
		hosname.setTypeface(tf);
		locaddress.setTypeface(tf);
		addmore.setTypeface(tf);
		searchh.setTypeface(tf);
		
		// Both preference files are wiped on every creation. Clearing "anotherdetails" makes the
		// first addmore tap take the fresh-list branch, and clearing "chemistdetails" makes the
		// send handler's lookup of the shop name fall back to "0".
		SharedPreferences prefs1122 = getApplicationContext().getSharedPreferences("chemistdetails", Context.MODE_PRIVATE);
		 Editor editor1122= prefs1122.edit();
		 editor1122.clear();
		 editor1122.commit();
		 
		 SharedPreferences prefsanother = getApplicationContext().getSharedPreferences("anotherdetails", Context.MODE_PRIVATE);
		 Editor editoranother= prefsanother.edit();
		 editoranother.clear();
		 editoranother.commit();
		 
		 // Starts the pincode download. The list adapter, the search watcher and the send listener
		 // are installed only after a non-empty list arrives, so until then typing and send do
		 // nothing.
		 new pincode().execute("");
		
	
		// Appends the typed hospital name and address to two comma-terminated lists in
		// "anotherdetails". Both fields must be non-empty; otherwise only a hint toast is shown.
		addmore.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(!hosname.getText().toString().equals("")&&!locaddress.getText().toString().equals("") )
				{
					 
						SharedPreferences prefsanothone = getApplicationContext().getSharedPreferences("anotherdetails", Context.MODE_PRIVATE);
						 
						 // "0" is the default for an absent key, which after onCreate's clear
						 // means nothing has been added yet. Written values always end in a comma,
						 // so a stored list never equals "0".
						 if(prefsanothone.getString("anotherhos", "0").equals("0"))
						  {
							 SharedPreferences prefsanothet = getApplicationContext().getSharedPreferences("anotherdetails", 0);
							 		Editor editor = prefsanothet.edit();
									// Each entry is written with a trailing comma. Example: adding
									// "City" gives "City,", and a later "Care" turns it into
									// "City,Care,".
									editor.putString("anotherhos",""+hosname.getText().toString()+",");
									
									editor.putString("anotherloc",""+locaddress.getText().toString()+",");
									editor.commit();
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View layout = inflater.inflate(R.layout.fillallfield,null);
									TextView text = (TextView) layout.findViewById(R.id.textView1);
									// The preview drops the single trailing comma with
									// substring(0, length-1), so "City," shows as "City". The
									// value was just committed, so it has at least one character
									// here.
									text.setText("Hospital name-"+prefsanothet.getString("anotherhos", "0").substring(0,prefsanothet.getString("anotherhos", "0").length()-1)+"\nAddress-"+prefsanothet.getString("anotherloc", "0").substring(0,prefsanothet.getString("anotherloc", "0").length()-1));
									text.setTypeface(tf);
									text.setTextColor(Color.WHITE);
									Toast toast = new Toast(context);
									toast.setView(layout);
									toast.setGravity(Gravity.BOTTOM, 0, 0);
									toast.setDuration(1000);
									toast.show();
									// The fields are emptied so the next entry starts blank. The
									// send handler later copies whatever these fields then hold
									// into "otherdetails".
									hosname.setText("");
									locaddress.setText("");
							
						  }
						  else
						  {
							  SharedPreferences prefsanothetr = getApplicationContext().getSharedPreferences("anotherdetails", 0);
							  String contains=","+hosname.getText().toString()+",";
								  // The existing lists are extended, not replaced. Both grow by
								  // one entry per tap, so entry k of the name list pairs with
								  // entry k of the address list. Nothing checks for duplicates:
								  // the same name added twice appears twice.
								  String purify=prefsanothetr.getString("anotherhos", "0");
								  String address1=prefsanothetr.getString("anotherloc", "0");
								  
								   
									Editor editor = prefsanothetr.edit();
									editor.putString("anotherhos",""+purify+hosname.getText().toString()+",");
									editor.putString("anotherloc",""+address1+locaddress.getText().toString()+",");
									editor.commit();
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View layout = inflater.inflate(R.layout.fillallfield,null);
									TextView text = (TextView) layout.findViewById(R.id.textView1);
									// Same preview as the first branch. Example: "City,Care,"
									// shows as "City,Care".
									text.setText("Hos name-"+prefsanothetr.getString("anotherhos", "0").substring(0,prefsanothetr.getString("anotherhos", "0").length()-1)+"\nAddress-"+prefsanothetr.getString("anotherloc", "0").substring(0,prefsanothetr.getString("anotherloc", "0").length()-1));
									text.setTypeface(tf);
									text.setTextColor(Color.WHITE);
									Toast toast = new Toast(context);
									toast.setView(layout);
									toast.setGravity(Gravity.BOTTOM, 0, 0);
									toast.setDuration(1000);
									toast.show();
									hosname.setText("");
									locaddress.setText("");
								  
							  
						  }
					
				}
				else
				{
					// Reached when either field is empty; nothing is stored.
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View layout = inflater.inflate(R.layout.fillallfield,null);
					TextView text = (TextView) layout.findViewById(R.id.textView1);
					text.setText("Type another address and location and give add");
					text.setTypeface(tf);
					text.setTextColor(Color.WHITE);
					Toast toast = new Toast(context);
					toast.setView(layout);
					toast.setGravity(Gravity.BOTTOM, 0, 0);
					toast.setDuration(1000);
					toast.show();
				}
				
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Dismisses the shared progress dialog if a task left it on screen, because a dialog still
		// showing when its activity is destroyed leaks its window.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
	
	/**
	 * Ignores its arguments and installs a fresh bsAdapter. The adapter reads the activity's list
	 * fields directly, and the search watcher has just refilled those same lists, so the new
	 * adapter shows the filtered rows.
	 */
	public void AppendList(ArrayList<String> imagethump, ArrayList<String> doett, ArrayList<Integer> storethumps, ArrayList<String> ab_smmoth,ArrayList<String> dcs, ArrayList<String> cav, ArrayList<String> pet_umer,ArrayList<String> lam ,ArrayList<String> caff) {
 
		setListAdapter(new bsAdapter(this));
 
	}
	
	/**
	 * Row adapter over the working lists. Count and items come from doctornamewithpincodearray,
	 * and each row reads the same index from the other lists.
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

			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {


			// A new row is inflated on every call and convertView is not reused, so each row gets
			// fresh views and a click listener bound to its own position.
			LayoutInflater inflater = cntx.getLayoutInflater();
			convertView = inflater.inflate(R.layout.pincodeview, null);
			TextView cavity = (TextView) convertView.findViewById(R.id.hospitalname);
			TextView doctorid = (TextView) convertView.findViewById(R.id.doctorid);
			TextView doctorname = (TextView) convertView.findViewById(R.id.doctorname);
			TextView address = (TextView) convertView.findViewById(R.id.address);
			TextView oldlat = (TextView) convertView.findViewById(R.id.oldlat);
			TextView oldlong = (TextView) convertView.findViewById(R.id.oldlong);
			TextView datetime = (TextView) convertView.findViewById(R.id.datetime);
			TextView oldlocation = (TextView) convertView.findViewById(R.id.oldlocation);
			
			
			
			cavity.setTypeface(tf);
			doctorid.setTypeface(tf);
			doctorname.setTypeface(tf);
			address.setTypeface(tf);
			oldlat.setTypeface(tf);
			oldlong.setTypeface(tf);
			datetime.setTypeface(tf);
			oldlocation.setTypeface(tf);
			
			ImageView imageView = (ImageView) convertView.findViewById(R.id.imageview);

			
			// Every text comes from the same position in the parallel lists. For pincode data, the
			// name, shop and address texts all derive from the row's pincode, while doctorid shows
			// its pin id.
			cavity.setText(""+doctornamewithpincodearray.get(position));
			doctorname.setText("Shop name-"+hosnamearray.get(position));
			doctorid.setText(docyoridarray.get(position));
			address.setText("Address:"+addressarray.get(position));
			oldlat.setText(oldlatarray.get(position));
			oldlong.setText(newlatarray.get(position));
			datetime.setText(datetimearray.get(position));
			
			
			// Only the pincode text is clickable. The handler captures position, which indexes the
			// lists as they stood when this row was built.
			cavity.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
						// The id is stored on tap, before the dialog is answered. The dialog
						// cannot be closed by back or an outside touch, so Cancel is the only way
						// out without confirming. Cancel puts back the value held before the tap.
						// Confirm leaves "," + id in place.
						final String previouspinid=gettingpinid;
						gettingpinid=","+docyoridarray.get(position);	
					
		        		  final Dialog dialog = new Dialog(hospitalsecondpage.this);
	       				  dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	       				  dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
	       				  dialog.setContentView(R.layout.confirmationbox);
	       				  dialog.setCancelable(false);
	       				  dialog.setCanceledOnTouchOutside(false);
	       				  
	       				  TextView idhead = (TextView)dialog.findViewById(R.id.heading);
	       				  idhead.setTypeface(tf);
	       				  TextView idname = (TextView)dialog.findViewById(R.id.title);
	       				  idhead.setTypeface(tf);
	       				  
	       				  // The dialog text and the saved "pincodewords" both use the row's
	       				  // pincode, while gettingpinid keeps its pin id for the POST.
	       				  idname.setText("Pincode selected-"+doctornamewithpincodearray.get(position));
	       				  idname.setTypeface(tf);
	       				  Button dialogButton = (Button) dialog.findViewById(R.id.ok);
	       				  dialogButton.setTypeface(tf);
	       				  Button dialogButtons = (Button) dialog.findViewById(R.id.close);
	       				  dialogButtons.setTypeface(tf);
	       				  dialogButtons.setText("Cancel");
	       				  dialogButton.setText("Conform");
	       				  dialogButtons.setOnClickListener(new View.OnClickListener() {

		        				@Override
		        				public void onClick(View v) {
		        					dialog.dismiss();
		        					gettingpinid=previouspinid;
		        				}
		        			});
		        			 dialogButton.setOnClickListener(new View.OnClickListener() {

		        				@Override
		        				public void onClick(View v) {
		        					// Confirm records the pincode text in "pincodepre". The id
		        					// that send needs is already in gettingpinid.
		        					SharedPreferences prefsremember = getApplicationContext().getSharedPreferences("pincodepre", 0);
									Editor editorr = prefsremember.edit();
									
									editorr.putString("pincodewords",""+doctornamewithpincodearray.get(position));
									
		    						 editorr.commit();
	    									
		  						  dialog.dismiss();
	    							Context context = getApplicationContext();
	    							LayoutInflater inflater = getLayoutInflater();
	    							View layout = inflater.inflate(R.layout.fillallfield,null);
	    							TextView text = (TextView) layout.findViewById(R.id.textView1);
	    	        					text.setText("Pincode conformed...");
	    	        					text.setTypeface(tf);
	    	        					text.setTextSize(14);
	    	        					text.setTextColor(Color.WHITE);
	    	        		            Toast toast = new Toast(context);
	    	        					toast.setView(layout);
	    	        					toast.setGravity(Gravity.BOTTOM, 0, 0);
	    	         				    toast.setDuration(1000);
	    	        		            toast.show();   			 
		        				}
		        			});
		       				 
		       				 dialog.show();
					
				}
			});

			return convertView;
		}
		}
	
	
	
	/**
	 * Posts the doctor enrollment. The progress dialog goes up on the UI thread, doInBackground
	 * only enqueues a Volley request and returns at once, and the result arrives later in the
	 * request's listeners, which dismiss the dialog.
	 */
	class insertrep extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			// Overwrites the shared mProgressDialog field. Whichever task ran last owns it, and
			// its listeners dismiss it through the same field.
			mProgressDialog = new ProgressDialog(hospitalsecondpage.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		protected String doInBackground(String... args) {

			// Volley performs the network call on its own threads and delivers responses on the
			// main thread, so the listeners may touch views. This background step only enqueues.
			update();
			return null;
		}

		private void update() {
		
			// POST to the base URL plus the enrollment script. Volley calls getParams when it
			// builds the body at send time, so the values are read then, not when the task starts.
			StringRequest strReq = new StringRequest(Method.POST,
					mystring+"doctorenrollmentfromrep.php",
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response1) {
							 // Any successful response, whatever its body, counts as success and
							 // opens the follow-up dialog.
							 ShowAllContent();
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// Any Volley failure shows the same network toast and closes only the
							// wait dialog. The activity stays open, so send can be tapped again.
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
					}) {
				@Override
				protected Map<String, String> getParams() {
					String namee,class1,profile,exp,address,phoneno,LATITUDE,LONGITUDE;
					SharedPreferences prefs = getApplicationContext().getSharedPreferences(
							"docdetails", Context.MODE_PRIVATE);
					namee=prefs.getString("docname", null);
					class1=prefs.getString("specialist", null);
					profile=prefs.getString("qualifivcation", null);
					exp=prefs.getString("registerno", null);
					address=prefs.getString("address", null);
					phoneno=prefs.getString("mobileno", null);
					SharedPreferences prefshos = getApplicationContext().getSharedPreferences(
							"docdetails", Context.MODE_PRIVATE);
					String hosname=prefshos.getString("hosname", null);
					
					
					SharedPreferences prefshossss = getApplicationContext().getSharedPreferences(
							"docdetails", Context.MODE_PRIVATE);
					String doc_specific=prefshossss.getString("repday", null);
					SharedPreferences prefshosssstime = getApplicationContext().getSharedPreferences(
							"docdetails", Context.MODE_PRIVATE);
					String time_specific=prefshosssstime.getString("reptime", null);
					
					SharedPreferences prefs7 = getApplicationContext().getSharedPreferences(
							"latandlongdetails", Context.MODE_PRIVATE);
					LATITUDE=prefs7.getString("lat", null);
					LONGITUDE=prefs7.getString("long", null);
					
					SharedPreferences prefs8 = getApplicationContext().getSharedPreferences(
							"logcheck", Context.MODE_PRIVATE);
					String repid=prefs8.getString("id", "0");
					
					
					Map<String, String> params = new HashMap<String, String>();

					params.put("doctor_name",namee);
					params.put("doc_specilist_id",class1);
					params.put("doc_qualification",profile);
					params.put("doc_regis_no",exp);
					params.put("doctor_addrs",address);
					params.put("doc_contact_no",phoneno);
					params.put("doc_hospital_clinic_name",hosname);
					// districtid and finalpincode are read when the body is built, so finalpincode
					// holds the value from the last send that passed validation.
					params.put("doc_district_id",districtid);
					params.put("doc_pin_id",finalpincode);
					params.put("dr_latitude",LATITUDE);
					params.put("dr_longitude",LONGITUDE);
					params.put("doc_specific",doc_specific);
					params.put("time_specific",time_specific);
					params.put("rep_id",repid);
					// The years value is read from the live field here, not from the
					// "otherdetails" copy saved by the type dialog.
					params.put("years",practise.getText().toString());
					
					SharedPreferences prefsanothone = getApplicationContext().getSharedPreferences(
							"anotherdetails", Context.MODE_PRIVATE);
					
					// The two comma-joined lists built by addmore, or "0" when nothing was added
					// since onCreate cleared the file. otheraddress carries the name list and
					// otherhosname the address list.
					params.put("otheraddress",prefsanothone.getString("anotherhos", "0"));
					params.put("otherhosname",prefsanothone.getString("anotherloc", "0"));
					
					
					return params;
				}
			};
			// Hands the request to the app-wide queue held by AppController; nothing is sent until
			// it is queued.
			AppController.getInstance().addToRequestQueue(strReq);
			
		}


		/**
		 * Runs only on the success path. It closes the wait dialog and asks whether to add another
		 * doctor. The dialog can be left only through its buttons; both finish this activity, and
		 * Yes first opens doctorregisteraiton.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			final Dialog dialog = new Dialog(hospitalsecondpage.this);
			  dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			  dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			  dialog.setContentView(R.layout.confirmationbox);
			  dialog.setCancelable(false);
			  dialog.setCanceledOnTouchOutside(false);
			  TextView idhead = (TextView)dialog.findViewById(R.id.heading);
			  idhead.setTypeface(tf);
			  idhead.setText("Doctor added successfully");
			  TextView idname = (TextView)dialog.findViewById(R.id.title);
			  idhead.setTypeface(tf);
			  idname.setText("Want to add another doctor?");
			  Button dialogButton = (Button) dialog.findViewById(R.id.ok);
			  dialogButton.setTypeface(tf);
			  Button dialogButtons = (Button) dialog.findViewById(R.id.close);
			  dialogButtons.setTypeface(tf);
			  dialogButtons.setText("No");
			  dialogButton.setText("Yes");
			  dialogButton.setOnClickListener(new View.OnClickListener() {

  				@Override
  				public void onClick(View v) {
  					
  					// startActivity is called before finish, so the next screen is launched while
  					// this one is still running.
  					Intent intent = new Intent(hospitalsecondpage.this,doctorregisteraiton.class);
    				startActivity(intent);
  					dialog.dismiss();
  					finish();
  				}
  			});
  			
			 dialogButtons.setOnClickListener(new View.OnClickListener() {

  				@Override
  				public void onClick(View v) {
  					dialog.dismiss();
  					finish();
  					
  				}
  			});
			 dialog.show();
			
			
		}
		
		
	}
	
	
	
	/**
	 * Downloads the pincode list. Like insertrep, doInBackground only enqueues a Volley request.
	 * An empty list, a JSON error or a request error each end this activity.
	 */
	class pincode extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			mProgressDialog = new ProgressDialog(hospitalsecondpage.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		protected String doInBackground(String... args) {

			// The JsonArrayRequest constructor that takes only a URL and listeners issues a GET,
			// so no request body is sent.
			urlJsonArry1 = mystring+"listofpincodedemo.php";
			  try {
             JsonArrayRequest strReq = new JsonArrayRequest(urlJsonArry1,
                     new com.android.volley.Response.Listener<JSONArray>() {
                          public void onResponse(JSONArray response) {
                             try {
                            	 // Every array is reallocated to the response length on each
                            	 // response, so earlier results are replaced, not merged.
                            	 jsonResponse = "";
                          		totallength1=response.length();

                          		doctornamewithpincode = new String[totallength1]; 
                          		hosnamee = new String[totallength1]; 
                          		docyorid = new String[totallength1]; 
                          		address = new String[totallength1]; 
                          		oldlat = new String[totallength1]; 
                          		newlat = new String[totallength1]; 
                          		datetime = new String[totallength1];
                          		approval = new String[totallength1];
                          		listview_images = new int[totallength1];
                          		pid=new String[totallength1];
                          		pname=new String[totallength1];
                          		
                          		
                          		doctornamewithpincode = new String[totallength1]; 

                          		// Each object is read with getString, which throws JSONException
                          		// when "pin_id" or "pincode" is missing; the catch below then
                          		// treats the whole response as a failure.
                          		for (int i = 0; i < response.length(); i++) 
                                 {
                           
                             	JSONObject person = (JSONObject) response.get(i);

                             	// pin_id becomes the row id in docyorid, later sent as doc_pin_id.
                             	// Every display field is derived from "pincode".
                             	String name_place = person.getString("pin_id");
                             
                             	String picname=person.getString("pincode");
                             	String name_shop = person.getString("pincode");
                             	String pinaddress =person.getString("pincode");
                             	String status=person.getString("pincode");
                             	
                             	// status also comes from "pincode", so it reads "Pending..." only
                             	// when the pincode text is exactly "0" and "Approved." otherwise.
                             	if(status.equals("0"))
                             	{
                             		status="Pending...";
                             		
                             	}
                             	else
                             	{
                             		status="Approved.";
                             	  
                             	}
                             	
                             	// Example: pincode "560001" gives "560001,560001" for picname4 and
                             	// picname5 and "560001 560001" for picname6.
                             	String picname4=person.getString("pincode")+","+person.getString("pincode");
                             	String picname5=person.getString("pincode")+","+person.getString("pincode");
                             	String picname6=person.getString("pincode")+" "+person.getString("pincode");
                             	
                             	listview_images[i]=R.drawable.ic_launcher;

                             	doctornamewithpincode[i]=""+picname;
                             	// A pincode shorter than two characters, such as "" or "7", shows
                             	// "NO NAME" in the shop field.
                             	if(name_shop.length()<2)
                             	{
                             		hosnamee[i]="NO NAME";
                             	}
                             	else
                             	{
                             	hosnamee[i]=""+name_shop;
                             	}
                             	docyorid[i]=name_place;
                             	// Example: "560001" becomes three lines: "560001", "All days
                             	// available" and "All time available".
                             	address[i]=pinaddress+"\nAll days available"+"\nAll time available";
                             	oldlat[i]=picname5;
                             	newlat[i]=picname4;
                             	
                             	
                             	String name_shopreal=","+name_place+",";
                             		
                               	// Every row gets the same "Add" label.
                               	datetime[i]="Add";
                             	
                             	approval[i]=status;
                         }
                                 
                                 // The emptiness check runs after the loop. A zero-length response
                                 // leaves empty arrays, shows a toast and closes the screen rather
                                 // than showing an empty list.
                                 if(totallength1==0)
                                 {
                                	 Context context = getApplicationContext();
                 					LayoutInflater inflater = getLayoutInflater();
                 					View layout = inflater.inflate(R.layout.fillallfield,null);
                 					TextView text = (TextView) layout.findViewById(R.id.textView1);
                 					text.setText("No area has been found...");
                 					text.setTypeface(tf);
                 					text.setTextColor(Color.WHITE);
                 		            Toast toast = new Toast(context);
                 					toast.setView(layout);
                 					toast.setGravity(Gravity.BOTTOM, 0, 0);
                  				    toast.setDuration(1000);
                 		            toast.show();
                 		            // The wait dialog is dismissed before finish, so no window is
                 		            // left attached to the closing activity.
                 		            mProgressDialog.dismiss();
                 		            finish();
                                	
                                 }
                                 else
                                 {
                                	 ShowAllContent();
                                	 
                                 }

                                 } catch (JSONException e) {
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
                		            finish();
                                    

                                 }
                    }}


       ,
               new Response.ErrorListener() {
                    // Network or server failures close the screen the same way as an empty list,
                    // after a toast.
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
    		            finish();
                    }
                });
			  AppController.getInstance().addToRequestQueue(strReq);
              } catch (Exception t) {
            	  System.out.println("Exception : "+ t.getMessage());
            }
			return null;
		}

	
		/**
		 * Turns the filled arrays into working lists and wires the screen. new ArrayList over
		 * Arrays.asList makes separate lists, so the search watcher can clear them while the
		 * arrays keep the full set for the next filter.
		 */
		private void ShowAllContent() {
			
			mProgressDialog.dismiss();	

			doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode));
			hosnamearray = new ArrayList<String>(Arrays.asList(hosnamee));
			docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
			addressarray = new ArrayList<String>(Arrays.asList(address));
			oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray = new ArrayList<String>(Arrays.asList(newlat));
			datetimearray= new ArrayList<String>(Arrays.asList(datetime));
			approvalarray= new ArrayList<String>(Arrays.asList(approval));
			
			// Every slot of listview_images holds the launcher icon, so filling with index 0 once
			// per row gives the same icons as index i.
			image_sort = new ArrayList<Integer>();
			
			for (int i = 0; i < totallength1; i++) {
				image_sort.add(listview_images[0]);
			}
			
			setListAdapter(new bsAdapter(hospitalsecondpage.this));
			// Filtering runs on every text change and ends by installing a brand-new adapter, not
			// by notifying the current one.
			searchh.addTextChangedListener(new TextWatcher() {

 				public void afterTextChanged(Editable arg0) {
 					

 				}

 				public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3) {
 					

 				}

 				public void onTextChanged(CharSequence arg0, int arg1,int arg2, int arg3) {
 					
 					 textlength = searchh.getText().toString().trim().length();
 					 // All nine lists are cleared together before refilling, which keeps them the
 					 // same length so bsAdapter's position lookups line up.
 					 image_sort.clear();
 					 doctornamewithpincodearray.clear();
 					 hosnamearray.clear();
 					docyoridarray.clear();
 				addressarray.clear();
 				oldlatarray.clear();
 				newlatarray.clear();
 				datetimearray.clear();
 				approvalarray.clear();
 					
 					for (int i = 0; i < doctornamewithpincode.length; i++) {
 						// Names shorter than the trimmed typed text are skipped before matching,
 						// and the match below uses the trimmed, lower-cased text.
 						if (textlength <= doctornamewithpincode[i].length()) {

 				            
 				            // Example: with pincodes "560001", "560002" and "600001", typing " 56
 				            // " trims to "56" and keeps the first two. An empty search keeps every
 				            // row, because every string contains "".
 				            if(doctornamewithpincode[i].toLowerCase().contains(searchh.getText().toString().toLowerCase().trim())) {
 				            	// Each match appends entry i from every source array, so the
 				            	// filtered rows keep the server's order and stay paired across
 				            	// lists.
 				            	image_sort.add(listview_images[i]);
 								doctornamewithpincodearray.add(doctornamewithpincode[i]);
 								hosnamearray.add(hosnamee[i]);
 								 docyoridarray.add(docyorid[i]);
 									addressarray.add(address[i]);
 									oldlatarray.add(oldlat[i]);
 									newlatarray.add(newlat[i]);
 									datetimearray.add(datetime[i]);
 									approvalarray.add(approval[i]);
 								
 				            }
 				        }

 					}
 					// AppendList does not read these arguments; what matters is that the fields
 					// now hold the filtered rows.
 					AppendList(doctornamewithpincodearray, hosnamearray,image_sort, docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
 				}

 			});
			 
			// Installed only after the list loads. Checks run in order: a confirmed pincode, then
			// a non-empty years field, then the doctor-type dialog opens.
			send.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// a confirmed pincode leaves gettingpinid as "," + id, so a second comma means none is selected
					if(gettingpinid.contains(","))
					{
						// Drops the leading comma, so ",42" gives "42". The sentinel ",yu," gives
						// "yu,", which still holds a comma and is refused just below.
						finalpincode=gettingpinid.substring(1, gettingpinid.length());
						if(finalpincode.contains(","))
						{
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View layout = inflater.inflate(R.layout.fillallfield,null);
							TextView text = (TextView) layout.findViewById(R.id.textView1);
		        					text.setText("Please select pincode");
		        					text.setTypeface(tf);
		        					text.setTextSize(14);
		        					text.setTextColor(Color.WHITE);
		        		            Toast toast = new Toast(context);
		        					toast.setView(layout);
		        					toast.setGravity(Gravity.BOTTOM, 0, 0);
		         				    toast.setDuration(1000);
		        		            toast.show();   		
						}
						else if(practise.getText().toString().equals("")){
              			  
							 Context context = getApplicationContext();
        					LayoutInflater inflater = getLayoutInflater();
        					View layout = inflater.inflate(R.layout.fillallfield,null);
        					TextView text = (TextView) layout.findViewById(R.id.textView1);
        					text.setText("Please fill the no of years the DR is in this location...");
        					text.setTypeface(tf);
        					text.setTextSize(14);
        					text.setTextColor(Color.WHITE);
        		            Toast toast = new Toast(context);
        					toast.setView(layout);
        					toast.setGravity(Gravity.BOTTOM, 0, 0);
         				    toast.setDuration(1000);
        		            toast.show();   	
              			
              		  }
					
						else{
                 			 
						 // The dialog opens only when the stored "chemistshopname" contains a "0"
						 // character. onCreate cleared this file, so the default "0" is returned
						 // and the dialog appears; a stored name without a "0" makes send stop
						 // here.
						 SharedPreferences prefs = getApplicationContext().getSharedPreferences(
 								"chemistdetails", Context.MODE_PRIVATE);
 		        		  if(prefs.getString("chemistshopname", "0").contains("0"))
 		        		  {
 		        			final Dialog dialog = new Dialog(hospitalsecondpage.this);
 			       				 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
 			       				 dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
 			       				 dialog.setContentView(R.layout.straightboxconfirmation);
 			       				 // Unlike the other dialogs, this one can be closed by back or an
 			       				 // outside touch, which leaves every preference unchanged and
 			       				 // starts nothing.
 			       				 dialog.setCancelable(true);
 			       				 dialog.setCanceledOnTouchOutside(true);
 			       				  TextView idhead = (TextView)dialog.findViewById(R.id.heading);
 			       				  idhead.setTypeface(tf);
 			       				  TextView idname = (TextView)dialog.findViewById(R.id.title);
 			       				  idname.setTypeface(tf);
 			       				  idname.setText("Type of doctor?");
 			       				  Button dialogButton = (Button) dialog.findViewById(R.id.ok);
 			       				  dialogButton.setTypeface(tf);
 			       				  Button dialogButtons = (Button) dialog.findViewById(R.id.cancel);
 			       				  dialogButtons.setTypeface(tf);
 			       				  dialogButtons.setText("Purchase doctor");
 			       				  dialogButton.setText("Consulting doctor");
 			       				  
 			       				 // The purchase choice stores type "1" and a district of "0"; the
 			       				 // consulting choice below stores type "2" with districtid. Both
 			       				 // then save the years and the two text fields, start insertrep
 			       				 // and open addnewchemisttt.
 			       				 dialogButtons.setOnClickListener(new OnClickListener() {
									
									
									public void onClick(View v) {
										SharedPreferences prefss = getApplicationContext().getSharedPreferences(
													"typeofdoctor", Context.MODE_PRIVATE);
										 Editor editor = prefss.edit();
										
										 	editor.putString("type", "1");
						                    
										 	// commit writes synchronously, so the next screen can
										 	// read these values as soon as it starts.
										 	editor.commit();
										 	
                        					 
                        					 SharedPreferences prefsspin = getApplicationContext().getSharedPreferences(
                        							 "passpincode", Context.MODE_PRIVATE);
                        					 Editor editororr = prefsspin.edit();
                        					 editororr.putString("doc_district_id", "0");
                        					 editororr.putString("doc_pin_id", finalpincode);
                        					 editororr.commit();
                        					 
                        					 SharedPreferences prefsotherdetails = getApplicationContext().getSharedPreferences(
                 									"otherdetails", Context.MODE_PRIVATE);
                 		        			 Editor editorotherdetails = prefsotherdetails.edit();
                 		        			 editorotherdetails.putString("years",""+practise.getText().toString());
                 		        		 	// hosname and locaddress hold whatever is still typed;
                 		        		 	// right after an addmore tap they are empty, because
                 		        		 	// addmore clears them.
                 		        		 	editorotherdetails.putString("otheraddress",""+hosname.getText().toString());
                 		        		 	editorotherdetails.putString("otherhosname",""+locaddress.getText().toString());
                 		        			 editorotherdetails.commit();
                 		        			 // The POST is enqueued and the next screen started
                 		        			 // without waiting. The POST's reply later shows its
                 		        			 // dialog on this activity, and that dialog's buttons
                 		        			 // finish it.
                 		        			 new insertrep().execute("");
                        					  Intent intent = new Intent(hospitalsecondpage.this,addnewchemisttt.class);
                              				startActivity(intent);
										
										dialog.dismiss();
									}
								});
			       				  dialogButton.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										SharedPreferences prefss = getApplicationContext().getSharedPreferences(
													"typeofdoctor", Context.MODE_PRIVATE);
										 Editor editor = prefss.edit();
										
										 	editor.putString("type", "2");
						                    
										 	editor.commit();
										 	
                        					 
                        					 SharedPreferences prefsspin = getApplicationContext().getSharedPreferences(
                        							 "passpincode", Context.MODE_PRIVATE);
                        					 Editor editororr = prefsspin.edit();
                        					 // Same writes as the purchase branch, except the
                        					 // district comes from districtid.
                        					 editororr.putString("doc_district_id", districtid);
                        					 editororr.putString("doc_pin_id", finalpincode);
                        					 editororr.commit();
                        					 
                        					 SharedPreferences prefsotherdetails = getApplicationContext().getSharedPreferences(
                 									"otherdetails", Context.MODE_PRIVATE);
                 		        			 Editor editorotherdetails = prefsotherdetails.edit();
                 		        			 editorotherdetails.putString("years",""+practise.getText().toString());
                 		        		 	editorotherdetails.putString("otheraddress",""+hosname.getText().toString());
                 		        		 	editorotherdetails.putString("otherhosname",""+locaddress.getText().toString());
                 		        			 editorotherdetails.commit();
                 		        			 new insertrep().execute("");
                        					  Intent intent = new Intent(hospitalsecondpage.this,addnewchemisttt.class);
                              				startActivity(intent);
										dialog.dismiss();
									}
								});
			       				 
			       				 
			       				 dialog.show();
 		        			
 						 }
 		        		  
                 		 }
								}
					else
					{
						Context context = getApplicationContext();
    					LayoutInflater inflater = getLayoutInflater();
    					View layout = inflater.inflate(R.layout.fillallfield,null);
    					TextView text = (TextView) layout.findViewById(R.id.textView1);
    					text.setText("Please select your pincode...");
    					text.setTypeface(tf);
    					text.setTextSize(14);
    					text.setTextColor(Color.WHITE);
    		            Toast toast = new Toast(context);
    					toast.setView(layout);
    					toast.setGravity(Gravity.BOTTOM, 0, 0);
     				    toast.setDuration(1000);
    		            toast.show();   	
						
					}
				}
			});
				
			
			}
	
	}
	
	/**
	 * Two-line spinner adapter. The texts come from the strings and subs fields, not from the
	 * array given to the constructor, which only sets the count, so both fields need at least that
	 * many entries.
	 */
	public class docMyAdapter extends ArrayAdapter<String> {


    	public docMyAdapter(Context ctx, int txtViewResourceId,           
    			 String[] objects) {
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
    		/**
    		 * A new row view is inflated on every call, for both the closed spinner and its
    		 * dropdown list.
    		 */
    		public View getCustomView(int position, View convertView, ViewGroup parent) {           
    			LayoutInflater inflater=getLayoutInflater();
    			View mySpinner=inflater.inflate(R.layout.docspinnearrow, parent, false);
    			TextView main_text=(TextView) mySpinner .findViewById(R.id.company);
    			main_text.setTypeface(tf);
    			main_text.setText(strings[position]);
    			TextView sub_text=(TextView) mySpinner .findViewById(R.id.sub);
    		    sub_text.setText(subs[position]);
    	      return mySpinner;
    		}

    	}
	 

		/**
		 * Checkbox list over adddistrictProduct items. The check state lives in each item's box
		 * flag, so it survives view reuse.
		 */
		public class docadddistrictListAdapter extends BaseAdapter {
			Context ctx;
			LayoutInflater inflater;
			ArrayList<adddistrictProduct> objects;
		
			docadddistrictListAdapter(Context context, ArrayList<adddistrictProduct> products) {
				ctx = context;
				objects = products;
				inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}

			public int getCount() {
				return objects.size();
			}

			public Object getItem(int position) {
				return objects.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				View view = convertView;
				// Row views are reused here, so every field, including the checkbox, must be
				// rebound for the new position.
				if (view == null) {
					view = inflater.inflate(R.layout.doctoritemadapter, parent, false);
				}

				adddistrictProduct p = getProduct(position);

				((TextView) view.findViewById(R.id.tvDescr)).setText(p.name);
				((TextView) view.findViewById(R.id.tvPrice)).setText("" + p.price);
				((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
				((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);

				CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
			
				cbBuy.setOnCheckedChangeListener(myCheckChangList);
				// The tag is set before setChecked because setChecked on a reused view fires the
				// listener. With the tag already at this position, the listener writes the item's
				// own value back instead of changing the item that view showed before.
				cbBuy.setTag(position);
				cbBuy.setChecked(p.box);
				return view;
			}

			OnCheckedChangeListener myCheckChangList = new OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					
					// The tag holds the row position, so a tap sets the box flag of the item at
					// that position.
					getProduct((Integer) buttonView.getTag()).box = isChecked;
					
				}
			};

			adddistrictProduct getProduct(int position) {
				return ((adddistrictProduct) getItem(position));
			}

			/**
			 * Returns a new list of the checked items in list order; it is empty when none are
			 * checked.
			 */
			ArrayList<adddistrictProduct> getBox() {
				ArrayList<adddistrictProduct> box = new ArrayList<adddistrictProduct>();
				for (adddistrictProduct p : objects) {
					if (p.box)
						box.add(p);
				}
				return box;
			}
			
		}
		
		
		@Override
		public void onBackPressed()
		{
		    // Exits only on a second back press within 2000 ms. The first press sets the flag,
		    // shows a hint and schedules the reset.
		    if (doubleBackToExitPressedOnce) {
		        super.onBackPressed();
		        return;
		    }
		    this.doubleBackToExitPressedOnce = true;
		    Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.fillallfield,null);
			TextView text = (TextView) layout.findViewById(R.id.textView1);
			text.setText("DOUBLE TAP IN ORDER TO EXIT");
			text.setTypeface(tf);
			text.setTextColor(Color.WHITE);
			Toast toast = new Toast(context);
			toast.setView(layout);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
			toast.setDuration(1000);
			toast.show();
		    // A Handler created here posts to the main thread's queue, so the reset runs on the
		    // same thread that reads the flag.
		    new Handler().postDelayed(new Runnable() {

		        @Override
		        public void run() {
		            doubleBackToExitPressedOnce=false;                       
		        }
		    }, 2000);
		}
		/**
		 * Set by the first back press and cleared by the delayed reset; a press while it is true
		 * runs the normal back action.
		 */
		boolean doubleBackToExitPressedOnce=false;

}
