/*
 * Shows a searchable list of records fetched as a JSON array for the stored member id. onCreate
 * starts the approveddoctor task, which queues a Volley request; its response callback fills
 * parallel String arrays, one per column, and ShowAllContent copies them into ArrayLists and
 * installs bsAdapter. The text watcher rebuilds those lists from the full arrays whenever the
 * search text changes, and bsAdapter renders rows by index from the lists, so every list must keep
 * the same length and order. Tapping a row's field saves its values to shared preferences and
 * opens overallstationplando.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class stationdownn extends ListActivity {

	private Calendar cal;
	private int day,month,year;
	private ListView lv;
	String jsonResponse;
	/**
	 * Full server result, one array per column, all indexed by the same row position; the search
	 * filter reads from these and never changes them.
	 */
	private String[] doctornamewithpincode,hosname,docyorid,address,oldlat,newlat,datetime,approval;
	/**
	 * Currently visible rows after filtering, index-aligned with each other; bsAdapter reads these
	 * fields directly.
	 */
	private ArrayList<String> doctornamewithpincodearray,hosnamearray,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray;
	/**
	 * Replaced in onResponse by an array sized to the response, so the filter's index i stays
	 * within range.
	 */
	private int[] listview_images = new int[] {R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,
			       R.drawable.ic_launcher,R.drawable.ic_launcher};
	/**
	 * Stays null until ShowAllContent runs; the text watcher checks this to skip filtering before
	 * any data has arrived.
	 */
	private ArrayList<Integer> image_sort;
	Typeface tf;
	String datetoserver = "";
	String fontPath = "fonts/Smoolthan Bold.otf";
	int totallength1 = 0;
	private EditText et;
	ProgressDialog mProgressDialog;
	String updatedoctid;
	@Override
	protected void onCreate(Bundle bundle) 
	{
		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.approvalforreplaymanager);
		// Base URL that doInBackground prefixes to the request path.
		mystring= this.getResources().getString(R.string.linkfo);
		
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
	    month = cal.get(Calendar.MONTH);
	    year = cal.get(Calendar.YEAR);
		tf = Typeface.createFromAsset(getAssets(),  fontPath); 
		
		lv = (ListView) findViewById(android.R.id.list);
		et=(EditText)findViewById(R.id.EditText01);
		et.setTypeface(tf);
		
		// Starts loading; the list stays empty until the Volley response callback runs.
		new approveddoctor().execute("");
		
		et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				// nothing to filter until the list has been loaded
				if (image_sort == null) {
					return;
				}
				// Trimmed length of the query; an empty query keeps every row, because every
				// string contains the empty string.
				textlength = et.getText().toString().trim().length();
				// All visible lists are cleared and refilled together in the same loop so their
				// positions stay aligned.
				image_sort.clear();

				doctornamewithpincodearray.clear();
				hosnamearray.clear();
				docyoridarray.clear();
				addressarray.clear();
				oldlatarray.clear();
				newlatarray.clear();
				datetimearray.clear();
				approvalarray.clear();
				
				for (int i = 0; i < doctornamewithpincode.length; i++)
				{
					// Quick reject: a name shorter than the query cannot contain it.
					if (textlength <= doctornamewithpincode[i].length()) {

						// Case-insensitive substring match on the name; for example the query "ra"
						// keeps "Ravi" but not "Kumar".
						if (doctornamewithpincode[i].toLowerCase().contains(
								et.getText().toString().toLowerCase().trim())) {

							image_sort.add(listview_images[i]);
							

							 doctornamewithpincodearray.add(doctornamewithpincode[i]);
							
							
							 hosnamearray.add(hosname[i]);
							
							
							 
							 docyoridarray.add(docyorid[i]);
							 addressarray.add(address[i]);
							 oldlatarray.add(oldlat[i]);
							 newlatarray.add(newlat[i]);
							 datetimearray.add(datetime[i]);
							 approvalarray.add(approval[i]);
							 
							
						}
					}
				}
				
				

				
				AppendList(doctornamewithpincodearray,hosnamearray, image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,
						datetimearray,approvalarray);
				
				
				
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});
		
	
		
	}
	public void AppendList(ArrayList<String> str1, ArrayList<String> str2,
			ArrayList<Integer> img,ArrayList<String> str3,ArrayList<String> str4,ArrayList<String> str5,
			ArrayList<String> str6,ArrayList<String> str7,ArrayList<String> str8) 
	{
		// The adapter reads the activity's list fields directly, and the arguments passed in are
		// those same lists; installing a new adapter makes the ListView redraw from the refilled
		// lists.
		setListAdapter(new bsAdapter(this));

	}
	public class bsAdapter extends BaseAdapter {
		Activity cntx;
		
		public bsAdapter(Activity context) {
			cntx = context;
		}

		public int getCount() {
			// Row count follows the name list; the other visible lists must be at least this long
			// for the lookups in getView.
			return doctornamewithpincodearray.size();
		}

		public Object getItem(int position) {
			return doctornamewithpincodearray.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater f = cntx.getLayoutInflater();
			// A new row is inflated on every call and filled from the same index in each visible
			// list.
			final View row = f.inflate(R.layout.approvalfornewadaptermanager, null);
			TextView txtTitle = (TextView) row.findViewById(R.id.hospitalname);
			TextView nec = (TextView) row.findViewById(R.id.doctorid);
			TextView hosnam = (TextView) row.findViewById(R.id.doctorname);
			TextView adder = (TextView) row.findViewById(R.id.address);
			TextView oldlatt = (TextView) row.findViewById(R.id.oldlat);
			TextView newlatt = (TextView) row.findViewById(R.id.oldlong);
			TextView datetime = (TextView) row.findViewById(R.id.datetime);
			TextView appro = (TextView) row.findViewById(R.id.oldlocation);
			
			txtTitle.setTypeface(tf);
			nec.setTypeface(tf);
			hosnam.setTypeface(tf);
			adder.setTypeface(tf);
			oldlatt.setTypeface(tf);
			newlatt.setTypeface(tf);
			datetime.setTypeface(tf);
			appro.setTypeface(tf);
			
			appro.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
				
					updatedoctid=""+docyoridarray.get(position);
					
				}
			});
			
            
			ImageView imageView = (ImageView) row.findViewById(R.id.imageview);
			txtTitle.setText(""+doctornamewithpincodearray.get(position));
			hosnam.setText("HOS NAME:"+hosnamearray.get(position));
			nec.setText(docyoridarray.get(position));
			adder.setText(""+addressarray.get(position));
			// The view with id oldlat shows the approval value, and the one with id oldlong shows
			// newlat.
			oldlatt.setText(approvalarray.get(position));
			newlatt.setText(newlatarray.get(position));
			datetime.setText(datetimearray.get(position));

			// Saves the row's address value and name to two preference files using commit(), which
			// writes synchronously, before starting overallstationplando, so both values are
			// stored by the time it opens.
			appro.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
						
						// In onResponse the address column is filled from the same "id" field as
						// the row id.
						sMemberID = addressarray.get(position);
						
						SharedPreferences pob = getApplicationContext().getSharedPreferences("pobrep", 0);
						SharedPreferences.Editor editor = pob.edit();
						editor.putString("repidpass", sMemberID);
						editor.commit();
						
						SharedPreferences pob1 = getApplicationContext().getSharedPreferences("repnameeep", 0);
						SharedPreferences.Editor editor1 = pob1.edit();
						editor1.putString("repnameeepname", ""+doctornamewithpincodearray.get(position));
						editor1.commit();
						
						Intent i = new Intent(stationdownn.this,overallstationplando.class);
						 startActivity(i);
						
				}
			});

			return row;
		}
	}
	String mystring;
	
	/**
	 * doInBackground only builds and queues the request; parsing and UI updates happen in Volley's
	 * callbacks, which Volley delivers on the main thread, and the dialog is dismissed in those
	 * callbacks rather than in onPostExecute.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(stationdownn.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Not cancelable, so it stays up until a response or error callback dismisses it or
			// the activity is destroyed.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}
		protected String doInBackground(String... args) {
		
		SharedPreferences sharedPreferences3 = getApplicationContext().getSharedPreferences("logcheck",0);
		// Falls back to "0" when no id has been stored.
		String memberid = sharedPreferences3.getString("storeid", "0");
		 
		String strtext = mystring+"managernameview.php?id="+memberid;

		try {

JsonArrayRequest request = new JsonArrayRequest(strtext,
		new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {

				try {
					
					jsonResponse = "";
					
					
					// Every column array is reallocated at this size, so a later response replaces
					// the data rather than appending to it.
					totallength1 = response.length();
					
					doctornamewithpincode = new String[totallength1];
					hosname = new String[totallength1];
					docyorid = new String[totallength1];
					address = new String[totallength1];
					oldlat = new String[totallength1];
					newlat = new String[totallength1];
					datetime = new String[totallength1];
					approval = new String[totallength1];
					listview_images = new int[totallength1];
					
					

					for (int i = 0; i < response.length(); i++) {

						JSONObject person = (JSONObject) response.get(i);
						
						
						// getString throws JSONException when a key is absent, which jumps to the
						// catch below with no lists built. Apart from rep_name, each column is
						// read from the "id" field.
						String doctor_id = person.getString("id");
						String doctor_name = person.getString("rep_name");
						String hospital = person.getString("id");
						String doctor_add = person.getString("id");
						String approvaln = person.getString("id");
						String newlo = person.getString("id");
						String oldl = person.getString("id");
						String dat = person.getString("id");
						
						
						listview_images[i] = R.drawable.ic_launcher;

						doctornamewithpincode[i] = doctor_name;
						// Values shorter than two characters show as "NO NAME"; for example an id
						// of "7" becomes "NO NAME" while "12" is kept.
						if(hospital.length()<2)
						{
							hosname[i] = "NO NAME";
						}
						else
						{
							hosname[i] = hospital;
						}
						
						docyorid[i] = doctor_id;
						address[i] = doctor_add;
						oldlat[i] = oldl;
						newlat[i] = newlo;
						// Values shorter than three characters get the placeholder: "45" is
						// replaced, "123" is kept.
						if(dat.length()<3)
						{
							datetime[i] = "No date and time";
						}
						else
						{
							datetime[i] = dat;
						}
						
						approval[i] = approvaln;
					}
					
					// An empty array shows a toast and closes the activity; the dialog is
					// dismissed before finish() so it does not outlive the window.
					if (totallength1 == 0)
					{
						Context context = getApplicationContext();
				  	    LayoutInflater inflater = getLayoutInflater();
				  	   
				  	    View layout = inflater.inflate(R.layout.fillallfield, null);
				  	    TextView tv = (TextView) layout.findViewById(R.id.textView1);
				  	    tv.setText("No details has been found...");
					    tv.setTypeface(tf);
					    tv.setTextColor(Color.WHITE);
				  	    Toast toast = new Toast(context);
				  	    toast.setView(layout);
				  	    toast.setGravity(Gravity.BOTTOM, 0,0);
				  	    toast.setDuration(1000);
				  	  	
				  	    toast.show();
				  	    
						mProgressDialog.dismiss();
						
						finish();
					}
					else
					{
						ShowAllContent();
					}
				} catch (JSONException e) {
					
					// A parse failure leaves image_sort null, so typing in the search field does
					// nothing.
					Context context = getApplicationContext();
			  	    LayoutInflater inflater = getLayoutInflater();
			  	   
			  	    View layout = inflater.inflate(R.layout.fillallfield, null);
			  	    TextView tv = (TextView) layout.findViewById(R.id.textView1);
			  	    tv.setText("Problem with internet...");
				    tv.setTypeface(tf);
				    tv.setTextColor(Color.WHITE);
			  	    Toast toast = new Toast(context);
			  	    toast.setView(layout);
			  	    toast.setGravity(Gravity.BOTTOM, 0,0);
			  	    toast.setDuration(1000);
			  	  	
			  	    toast.show();
			  	    
					mProgressDialog.dismiss();
				}

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				
				
				// Network or server errors show the same message and dismiss the dialog, but the
				// activity stays open with an empty list.
				Context context = getApplicationContext();
		  	    LayoutInflater inflater = getLayoutInflater();
		  	   
		  	    View layout = inflater.inflate(R.layout.fillallfield, null);
		  	    TextView tv = (TextView) layout.findViewById(R.id.textView1);
		  	    tv.setText("Problem with internet...");
			    tv.setTypeface(tf);
			    tv.setTextColor(Color.WHITE);
		  	    Toast toast = new Toast(context);
		  	    toast.setView(layout);
		  	    toast.setGravity(Gravity.BOTTOM, 0,0);
		  	    toast.setDuration(1000);
		  	  	
		  	    toast.show();
		  	  mProgressDialog.dismiss();
			}
		});

// The request goes onto AppController's shared queue; doInBackground returns straight after
// queuing it.
AppController.getInstance().addToRequestQueue(request);
			
		} catch (Exception e) {
			System.out.println("Exception : " + e.getMessage());
		}
		
		return null;
		}
		private void ShowAllContent() {
			
			mProgressDialog.dismiss();
			
			// Each ArrayList is a copy of its array, so filtering can clear and refill the lists
			// while the arrays keep the full result.
			doctornamewithpincodearray= new ArrayList<String>(
			Arrays.asList(doctornamewithpincode));
			hosnamearray= new ArrayList<String>(
			Arrays.asList(hosname));
			docyoridarray= new ArrayList<String>(
					Arrays.asList(docyorid));
			addressarray= new ArrayList<String>(
					Arrays.asList(address));
			oldlatarray= new ArrayList<String>(
					Arrays.asList(oldlat));
			newlatarray= new ArrayList<String>(
					Arrays.asList(newlat));
			datetimearray= new ArrayList<String>(
					Arrays.asList(datetime));
			approvalarray= new ArrayList<String>(
					Arrays.asList(approval));

			image_sort = new ArrayList<Integer>();
			
			// One image entry per row keeps image_sort the same length as the other visible lists.
			for (int li = 0; li < totallength1; li++) {
				image_sort.add(listview_images[0]);
			}

			
			setListAdapter(new bsAdapter(stationdownn.this));
		}
	}
	
	int textlength = 0;
	String sMemberID="";
	
	@Override
	protected void onDestroy() {
		// Dismisses a dialog still showing when the activity is destroyed before a callback has
		// closed it.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
