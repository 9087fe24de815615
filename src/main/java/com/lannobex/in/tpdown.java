/*
 * Shows a searchable list of people fetched as JSON from a server address built from a string
 * resource and a stored store id, and opens another screen for the tapped row. The download task
 * only queues a Volley request; the response callback fills parallel per-row arrays and then
 * builds list copies of them that the adapter reads. Typing in the search box rebuilds those lists
 * from the arrays and installs a fresh adapter. Tapping a row's action view saves that row's id
 * and name to shared preferences and starts overalltpdownload.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

/**
 * List screen whose row data lives in parallel arrays that share an index, so element i of every
 * array describes the same server row.
 */
public class tpdown extends ListActivity {

	/**
	 * Shown from the start of the download until the response or error callback dismisses it, and
	 * dismissed again in onDestroy if still visible.
	 */
	ProgressDialog mProgressDialog;
	// LIST
	private String[] doctornamewithpincode;
	/**
	 * Each full-data array is reallocated to the response length in onResponse and never shrinks,
	 * so the search can always rebuild from it.
	 */
	private String[] address;
	private String[] newlat;
	private String[] oldlat;
	private String[] approval; 
	private String[] datetime; 
	private String[] hosname; 
	/**
	 * Holds five placeholder entries only until onResponse replaces it with an array of the
	 * response length.
	 */
	private int[] listview_images = {R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher, };

	private String[] docyorid;

	/**
	 * Copies of the arrays that the adapter reads; the search clears and refills these same
	 * objects, so they always hold the rows currently shown.
	 */
	private ArrayList<String> doctornamewithpincodearray;
	private ArrayList<String> hosnamearray;
	private ArrayList<String> addressarray;
	private ArrayList<String> newlatarray;
	private ArrayList<String> oldlatarray;
	private ArrayList<String> datetimearray; 
	private ArrayList<String> approvalarray;
	
	private ArrayList<String> docyoridarray; 
	/**
	 * Stays null until ShowAllContent runs, which the search listener uses to tell whether data
	 * has loaded.
	 */
	private ArrayList<Integer> image_sort;
	// date
	private Calendar cal;
	private int day;
	private int month;
	private int year;
	/**
	 * Written by a click listener in getView.
	 */
	String updatedoctid;
	private EditText et;
	String datetoserver = "";
	private ListView lv;
	// fonts
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * Base server address taken from a string resource; the request URL is this prefix plus a
	 * script name and query.
	 */
	String mystring;

	/**
	 * Sets up a full-screen view, loads the custom font for every text view, starts the download
	 * and attaches the search listener, which only filters once the download has filled the lists.
	 */
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,

		R.anim.move_left_out_activity);
        setContentView(R.layout.approvalforreplaymanager);
        mystring = getResources().getString(R.string.linkfo); 
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
  
		  
		// Loaded once and reused by the search box, toasts and every list row.
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		lv = (ListView) findViewById(android.R.id.list);
		et = (EditText) findViewById(R.id.EditText01);
		et.setTypeface(tf);
		
		//DEFINE EXECUTION OF DOWNLOADING DOCTOR
		new approveddoctor().execute("");
		
		// SEARCHING
		et.addTextChangedListener(new TextWatcher() {  @Override  public void onTextChanged(CharSequence s, int start, int before, int count) {
						// This counts the trimmed text, as the match below uses it.
						textlength = et.getText().toString().trim().length(); 
						// nothing to filter until the list has been loaded
						if (image_sort == null) {
							return;
						}
						// All lists are cleared together so that the same index still refers to
						// the same row after refilling.
						image_sort.clear();
						doctornamewithpincodearray.clear();
						hosnamearray.clear();
						docyoridarray.clear();
						addressarray.clear();
						oldlatarray.clear();
						newlatarray.clear();
						datetimearray.clear();
						approvalarray.clear();
 				// Scans the full arrays, not the filtered lists, so deleting characters brings
 				// back rows that an earlier query hid.
 				for (int i = 0; i < doctornamewithpincode.length; i++) {
							// A name shorter than the trimmed query cannot contain it, so it is
							// skipped before the substring test.
							if (textlength <= doctornamewithpincode[i].length()) {
								// Case-insensitive substring match on the trimmed query, so " AB "
								// becomes "ab" and matches "Cabin"; an empty query matches every
								// row.
								if(doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim()))
								{
									image_sort.add(listview_images[i]);
									doctornamewithpincodearray.add(doctornamewithpincode[i]);
									hosnamearray.add(hosname[i]);
									docyoridarray.add(docyorid[i]);
									addressarray.add(address[i]);
									oldlatarray.add(oldlat[i]);
									newlatarray.add(newlat[i]);
									datetimearray.add(datetime[i]);
									approvalarray.add(approval[i]);
								}}}
 						
						// Installs a new adapter over the refilled lists so the ListView redraws
						// with the filtered rows.
						AppendList(doctornamewithpincodearray, hosnamearray,image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

					@Override
					public void afterTextChanged(Editable s) {}
				});

	}
	/**
	 * Number of rows in the last response; ShowAllContent uses it to size image_sort.
	 */
	int totallength1 = 0;
	/**
	 * Trimmed length of the search text, read by the filter loop.
	 */
	int textlength = 0;
	String jsonResponse;

	//DEFINE WAY OF DOWNLOADING LISTVIEW
	class approveddoctor extends AsyncTask<String, String, String> {
		/**
		 * Shows a spinner that cannot be cancelled, so the user waits until a callback dismisses
		 * it.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(tpdown.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			// Show progressdialog
			mProgressDialog.show();
		}
  
		/**
		 * Only builds and queues the request and returns null at once; the result arrives later
		 * through the listener callbacks, not through onPostExecute.
		 */
		@Override
		protected String doInBackground(String... aurl) { 
			SharedPreferences preferences = getApplicationContext()
					.getSharedPreferences("logcheck", 0); // 0 - for private mode
			// Falls back to "0" when no store id has been saved under "storeid".
			String sid = preferences.getString("storeid", "0");
			
			String url = mystring+"managernameview.php?id="+sid;
			    try {
			    	// Volley runs the request on its own threads and delivers onResponse or
			    	// onErrorResponse on the main thread, where touching views and starting
			    	// dialogs is allowed.
			    	JsonArrayRequest movieReq = new JsonArrayRequest(url,
			    	new Response.Listener<JSONArray>() {
			    	    @Override
			    	    public void onResponse(JSONArray response) {
			    		try {  
			    			jsonResponse = "";
			    			totallength1= response.length();
			    			// All arrays get the same length as the response, so any index below
			    			// totallength1 is valid in each of them.
			    			doctornamewithpincode= new String[totallength1];
			    			hosname= new String[totallength1];
			    			docyorid= new String[totallength1];
				    		address= new String[totallength1];
				    		approval= new String[totallength1];
				    		newlat= new String[totallength1];
				    		oldlat= new String[totallength1];
				    		datetime= new String[totallength1];
				    		listview_images = new int[totallength1];
			    	        for (int i = 0; i < response.length(); i++) {
			    	            JSONObject person = (JSONObject) response.get(i);
			    	            String username = person.getString("id");
			    	            String ownername = person.getString("rep_name"); 
			    	            // Apart from "rep_name", every value placed in a row is read from
			    	            // the object's "id" key; getString throws JSONException when a key
			    	            // is missing, which sends control to the catch below.
			    	            String shopname = person.getString("id");
			    	            String cincome = person.getString("id");
			    	            String cdes = person.getString("id");
			    	            String incentive = person.getString("id");
			    	            String target = person.getString("id");
			    	            String profileimagedownload = person.getString("id");
		
			    	            listview_images[i] = R.drawable.ic_launcher;
			    	            doctornamewithpincode[i] = ownername;
			    	            // Values shorter than two characters are shown as "NO NAME", for
			    	            // example a one-digit id such as "7".
			    	            if(shopname.length()<2){
			    	            hosname[i] = "NO NAME";}
			    	            else{
			    	            	hosname[i] = shopname;
			    	            }
			    	            docyorid[i] = username;
			    	            address[i] = cincome;
			    	            oldlat[i] = target;
			    	            newlat[i] = incentive;
			    	            // Values shorter than three characters are replaced by the text
			    	            // "No date and time", so an id of "42" shows that text instead.
			    	            if(profileimagedownload.length()<3){
			    	            	datetime[i] = "No date and time";	
			    	            }
			    	            else{
			    	            	datetime[i] = profileimagedownload;	
			    	            }
			    	            approval[i] = cdes; 
			    	        } 
			    	        // With an empty array there is nothing to list, so the user sees a
			    	        // toast and the screen closes.
			    	        if(totallength1==0){
					    		Toast toast = new Toast(getApplicationContext());
								LayoutInflater inflater1 = getLayoutInflater();
								View view1 = inflater1.inflate(R.layout.fillallfield, null,false);
								TextView tv1=(TextView)view1.findViewById(R.id.textView1);
								tv1.setText("No details has been found...");
								tv1.setTypeface(tf);
								tv1.setTextColor(0xffffffff);
								toast.setView(view1);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(1000);
								toast.show();
								mProgressDialog.dismiss();
					    		finish();
					    	}else{
					    		// Only a non-empty response reaches the adapter setup.
					    		ShowAllContent(); 
					    	}
			    	    } catch (JSONException e) {
							// On a parse failure the dialog is dismissed and the screen stays
							// open, keeping whatever list it showed before.
							Toast toast = new Toast(getApplicationContext());
							LayoutInflater inflater1 = getLayoutInflater();
							View view1 = inflater1.inflate(R.layout.fillallfield, null,false);
							TextView tv1=(TextView)view1.findViewById(R.id.textView1);
							tv1.setText("Problem with internet...");
							tv1.setTypeface(tf);
							tv1.setTextColor(0xffffffff);
							toast.setView(view1);
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(1000);
							toast.show();
							mProgressDialog.dismiss();
	    	    } 
			    	    }
			    	}, new Response.ErrorListener() {
			    	    @Override
			    	    public void onErrorResponse(VolleyError error) {
							// Network or server errors show the same message and leave the screen
							// open with no list loaded.
							Toast toast = new Toast(getApplicationContext());
							LayoutInflater inflater1 = getLayoutInflater();
							View view1 = inflater1.inflate(R.layout.fillallfield, null,false);
							TextView tv1=(TextView)view1.findViewById(R.id.textView1);
							tv1.setText("Problem with internet...");
							tv1.setTypeface(tf);
							tv1.setTextColor(0xffffffff);
							toast.setView(view1);
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(1000);
							toast.show();
							mProgressDialog.dismiss();
			    	    }
			    	});
			    	          // Adding request to request queue
					AppController.getInstance().addToRequestQueue(movieReq);

			    	} catch (Exception e) {
			    		// Catches exceptions from building or queueing the request; the progress
			    		// dialog stays up because no callback will dismiss it.
			    		System.out.println("Exception : " + e.getMessage());
			    	}
			    	return null;
			    }
		
		//DEFINE SHOW THE LISTVIEW AFTER DOWNLOADING
		private void ShowAllContent() { 
			// Copies the arrays into growable lists so the search can clear and refill them
			// without touching the full data.
			mProgressDialog.dismiss();
			doctornamewithpincodearray = new ArrayList<String>(
					Arrays.asList(doctornamewithpincode));
			hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
			docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
			addressarray = new ArrayList<String>(Arrays.asList(address));
			oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray = new ArrayList<String>(Arrays.asList(newlat));
			datetimearray = new ArrayList<String>(Arrays.asList(datetime));
			approvalarray = new ArrayList<String>(Arrays.asList(approval));
			
			// Gets one entry per row so its length matches the other lists.
			image_sort = new ArrayList<Integer>();
			for (int i = 0; i < totallength1; i++) {	
			image_sort.add(listview_images[0]);
			}
			// The adapter reads the activity's list fields directly, so it must be installed after
			// those lists are assigned.
			setListAdapter(new bsAdapter(tpdown.this));  
			}

	}
	//DEFINE APPENDING THE LISTVIEW AFTER SEARCHING
	public void AppendList(ArrayList<String> str1,
			 ArrayList<String> hosnamearray, ArrayList<Integer> integerArray,
			 ArrayList<String> docyoridarray, ArrayList<String> addressarray, ArrayList<String> oldlatarray, ArrayList<String> newlatarray, ArrayList<String> datetimearray, ArrayList<String> approvalarray) {
		// The adapter reads the activity's list fields, which the search listener has already
		// refilled, so the arguments passed in are not consulted.
		setListAdapter(new bsAdapter(this)); }
	
	

	//DEFINE LISTVIEW ADAPTER
	public class bsAdapter extends BaseAdapter {
		/**
		 * Used only to get a LayoutInflater for inflating row views.
		 */
		Activity cntx;

		public bsAdapter(Activity context) {
			super();
			this.cntx = context;
		}

		@Override
		public int getCount() { 
			// The row count follows the name list, which always has the same length as the other
			// filtered lists.
			return  doctornamewithpincodearray.size(); 
		}

		@Override
		public Object getItem(int arg0) {
			return doctornamewithpincodearray.get(arg0);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View arg1, ViewGroup arg2) {
			// Inflates a new row view on every call, so the recycled view in arg1 is never reused.
			View vi = cntx.getLayoutInflater().inflate(R.layout.approvalfornewadaptermanager, null);
			TextView RECHARGETYPE = (TextView) vi. findViewById(R.id.hospitalname);
			TextView RECHARGETARRIFF = (TextView) vi. findViewById(R.id.doctorid);
			TextView campname = (TextView) vi. findViewById(R.id.doctorname);
			TextView contactnumber = (TextView) vi. findViewById(R.id.address);
			TextView CONTACTNO = (TextView) vi. findViewById(R.id.oldlat);
			TextView FIRSTNAME = (TextView) vi. findViewById(R.id.oldlong);
			TextView datetimetext = (TextView) vi. findViewById(R.id.datetime);
			TextView ok = (TextView) vi. findViewById(R.id.oldlocation);
			
			//APPLY THE TYPEFACE TO EACH VIEW
			RECHARGETYPE.setTypeface(tf);
			RECHARGETARRIFF.setTypeface(tf);
			campname.setTypeface(tf);
			contactnumber.setTypeface(tf);
			CONTACTNO.setTypeface(tf);
			FIRSTNAME.setTypeface(tf);
			datetimetext.setTypeface(tf);
			ok.setTypeface(tf);
			
			
			ok.setOnClickListener(new View.OnClickListener() { 
				public void onClick(View v) {
					// Prefixing an empty string turns a null id into the text "null".
					updatedoctid = "" + docyoridarray.get(position);  
				}  
				});
			
			ImageView profileview = (ImageView) vi.findViewById(R.id.imageview); 
			RECHARGETYPE.setText(""+doctornamewithpincodearray.get(position));
			campname.setText("HOS NAME:"+ hosnamearray.get(position));
			RECHARGETARRIFF.setText(docyoridarray.get(position));
			contactnumber.setText(""+addressarray.get(position));
			CONTACTNO.setText(approvalarray.get(position));
			FIRSTNAME.setText(newlatarray.get(position));
			datetimetext.setText(datetimearray.get(position));
				ok.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The value saved here comes from addressarray, which holds the row's "id"
						// value, and it becomes the stored "repidpass".
						sMemberID = addressarray.get(position);
						SharedPreferences preferences = getApplicationContext()
								.getSharedPreferences("pobrep", 0); 
								SharedPreferences.Editor ed = preferences.edit();
								ed.putString("repidpass", sMemberID);
								// commit writes synchronously, so the values are stored before the
								// next screen starts and reads them.
								ed.commit();
								
								SharedPreferences preferences1 = getApplicationContext()
										.getSharedPreferences("repnameeep", 0); 
								SharedPreferences.Editor ed1 = preferences1.edit();
								ed1.putString("repnameeepname",""+doctornamewithpincodearray.get(position));
								ed1.commit();
								
								// This screen stays on the back stack, so returning shows the list
								// again.
								Intent returnIntent = new Intent(tpdown.this, overalltpdownload.class);
								startActivity(returnIntent);
					}
				});
					
			return vi;
		} 
	}
	 
	/**
	 * Holds the id saved by the last row tap.
	 */
	String sMemberID = "";
	
	@Override
	protected void onDestroy() {
		// Dismissing a dialog that is still showing keeps it from outliving its activity's window
		// when the screen closes mid-download.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
