/*
 * Shows a searchable list of entries fetched as a JSON array from the server for the stored login
 * id, then lets the user pick a date for one entry and opens attendanceviewforchemist. onCreate
 * starts approveddoctor, whose Volley response callback fills eight parallel String arrays, one
 * slot per JSON object, and ShowAllContent copies them into the ArrayLists that bsAdapter reads.
 * The search box's TextWatcher rebuilds those same lists from the arrays on every keystroke, so
 * the arrays stay the unfiltered source and the lists the current view. Tapping a row's
 * oldlocation view stores that row's id and shows the date picker, whose listener hands the id and
 * a yyyy-MM-dd date to the next screen through SharedPreferences.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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
import android.widget.DatePicker;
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

public class attendancereportforchemist extends ListActivity {
	/**
	 * Parallel arrays from the last response: index i of each holds one field of the i-th JSON
	 * object, all sized to the response length; filtering never changes them.
	 */
	private String[] doctornamewithpincode,hosname,docyorid,address,oldlat,newlat,datetime,approval;
	/**
	 * Filtered copies of the arrays above, kept index-aligned; bsAdapter reads these fields
	 * directly, so any change here shows up on the next adapter refresh.
	 */
	private ArrayList<String> doctornamewithpincodearray,hosnamearray,docyoridarray,
	addressarray,oldlatarray,newlatarray,datetimearray,approvalarray; 
	ProgressDialog mProgressDialog;
	String jsonResponse;
	/**
	 * One drawable per visible row, kept the same length as the filtered lists.
	 */
	private ArrayList<Integer> image_sort;
	/**
	 * Base URL from R.string.linkfo; the request path is appended to it.
	 */
	String mystring;
	/**
	 * Starting entries only; the response handler replaces this with an array holding one icon per
	 * JSON object.
	 */
	private int[] listview_images = new int[]{
			R.drawable.ic_launcher,
			R.drawable.ic_launcher,
			R.drawable.ic_launcher,
			R.drawable.ic_launcher,
			R.drawable.ic_launcher,
	      };
	/**
	 * Today's date, read once in onCreate and used as the date picker's starting value.
	 */
	private Calendar cal;
	 private int day;
	 private int month;
	 private int year;
	 String datetoserver = "";
	 Typeface tf;
	 private ListView lv;
	 private EditText et;
	 String fontPath = "fonts/Smoolthan Bold.otf";
	 /**
	  * Number of objects in the last response; ShowAllContent uses it to size image_sort.
	  */
	 int totallength1 = 0; 
	 int textlength = 0;
	 String updatedoctid;
	@Override
	   protected void onCreate(Bundle savedInstanceState)
	   {
	      super.onCreate(savedInstanceState);
	      requestWindowFeature(Window.FEATURE_NO_TITLE);
          getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	      overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		  setContentView(R.layout.chemistattendacereportpo);
		  mystring = this.getResources().getString(R.string.linkfo);
		  cal = Calendar.getInstance();
	       day = cal.get(Calendar.DAY_OF_MONTH);
	       month = cal.get(Calendar.MONTH);
	       year = cal.get(Calendar.YEAR);
	       tf = Typeface.createFromAsset(getAssets(), fontPath);
		   lv = (ListView) findViewById(android.R.id.list);
		   et = (EditText)findViewById(R.id.EditText01);
		   et.setTypeface(tf);
		   // The request is sent before the watcher is attached; the early return in onTextChanged
		   // covers typing before the response arrives.
		   new approveddoctor().execute("");
		   et.addTextChangedListener(new TextWatcher() {
							@Override
							public void afterTextChanged(Editable s) {
							
							}

							@Override
							public void beforeTextChanged(CharSequence s, int start,
									int count, int after) {
								

							}

							@Override
							public void onTextChanged(CharSequence s, int start,
									int before, int count) {
								   // nothing to filter until the list has been loaded
								   if (doctornamewithpincode == null || image_sort == null)
									   return;
								   textlength = et.getText().toString().trim().length();
								   // Clearing and refilling keeps these as the same objects the
								   // adapter reads; an empty query matches every row, since every
								   // string contains the empty string.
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
								        // A name shorter than the query can't contain it, so the
								        // length test skips it before the substring check.
								        if (textlength <= doctornamewithpincode[i].length())
								        {
								            // Matching is trimmed and case-insensitive: typing "
								            // An" against names "Anand" and "Ravi" keeps only
								            // "Anand", and all eight lists plus image_sort get
								            // that row's values so they stay aligned.
								            if(doctornamewithpincode[i].toLowerCase().contains((et.getText().toString().toLowerCase().trim())))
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
								            }
								        }
								    }
								 
								// The arguments are the same list instances the adapter already
								// reads; the call only installs a fresh adapter so the ListView
								// redraws.
								AppendList(doctornamewithpincodearray,hosnamearray,image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
							}

	     });	
	 }
	
	 /**
	  * Ignores its parameters and sets a new bsAdapter, which reads the activity's list fields.
	  */
	 public void AppendList(ArrayList<String> t1,ArrayList<String> t2,ArrayList<Integer> t3,ArrayList<String> t4,ArrayList<String> t5,ArrayList<String> t6,ArrayList<String> t7,ArrayList<String> t8,ArrayList<String> t9)
	   {
		   
		  setListAdapter(new bsAdapter(this));
		   
	   }
	
	 /**
	  * Adapter over the filtered lists; its row count follows doctornamewithpincodearray, so the
	  * other lists must be at least that long.
	  */
	 public class bsAdapter extends BaseAdapter
	   {
		   Activity context;
		 
		   public bsAdapter(Activity context) {
			super();
			this.context = context;
			
		}

		@Override
		public int getCount() {
			
			return doctornamewithpincodearray.size();
		}

		@Override
		public Object getItem(int position) {
			
			return doctornamewithpincodearray.get(position);
		}

		@Override
		public long getItemId(int position) {
			
			return position;
		}

		/**
		 * Inflates a new row on every call without reusing convertView, then fills each TextView
		 * from the same position in the parallel lists.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
		
			View rowView=null;
			rowView=context.getLayoutInflater().inflate(R.layout.chemistappointmetviewadapter, null);
			
            TextView HosName = (TextView)rowView.findViewById(R.id.hospitalname);
            TextView DocID = (TextView) rowView.findViewById(R.id.doctorid);
			TextView DocName=(TextView) rowView.findViewById(R.id.doctorname);
			TextView Address = (TextView) rowView.findViewById(R.id.address);
			TextView Oldlat = (TextView) rowView.findViewById(R.id.oldlat);
			TextView Oldlong = (TextView) rowView.findViewById(R.id.oldlong);
			TextView DateOf = (TextView) rowView.findViewById(R.id.datetime);
			TextView clockin = (TextView) rowView.findViewById(R.id.oldlocation);
			
			
			HosName.setTypeface(tf);
            DocID.setTypeface(tf);
			DocName.setTypeface(tf);
			Address.setTypeface(tf);
			Oldlat.setTypeface(tf);
			Oldlong.setTypeface(tf);
			DateOf.setTypeface(tf);
			clockin.setTypeface(tf);
			
			clockin.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 updatedoctid =   ""+docyoridarray.get(position); 
					
				}
			});
			
			
			ImageView img = (ImageView) rowView.findViewById(R.id.imageview);
			
			
			
			// The hospitalname view shows the rep_name value and the doctorname view shows hosname
			// behind a prefix.
			HosName.setText(""+doctornamewithpincodearray.get(position));
			DocName.setText("HOS NAME:"+hosnamearray.get(position));
			DocID.setText(docyoridarray.get(position));
			
			
			Address.setText(""+addressarray.get(position));
			Oldlat.setText(approvalarray.get(position));
			Oldlong.setText(newlatarray.get(position));
			DateOf.setText(datetimearray.get(position));
			
			// replaces the listener set above
			clockin.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// addressarray holds the JSON id for each row, so sMemberID becomes the tapped
					// row's id; showDialog(0) then leads to onCreateDialog.
					sMemberID   =   addressarray.get(position); 
					showDialog(0);
					
				}
			});
		
			
			
			
			return rowView;
		}
		   
	   }
		/**
		 * Android's managed dialogs create this once per id and reuse it on later showDialog
		 * calls, so the picker opens on the date read in onCreate.
		 */
		protected Dialog onCreateDialog(int id) {
	
	           return new DatePickerDialog(this, datePickerListener, year, month, day);
	
	   }
	   /**
	    * Id of the most recently tapped row, written to preferences when a date is chosen.
	    */
	   String sMemberID = "";
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int selectedYear,
	           int selectedMonth, int selectedDay) {
			
			
			
			 // DatePicker months are zero-based, so i is the calendar month 1 to 12.
			 int i = selectedMonth + 1;
		 // The four branches differ only in zero padding, giving year-MM-dd: selectedMonth 2 and
		 // selectedDay 7 give i = 3 and year-03-07, while selectedMonth 11 and selectedDay 25
		 // reach the last branch and give year-12-25.
		 if(i < 10 && selectedDay < 10)
	      {
			 datetoserver = "" + selectedYear + "-" + "0" + i + "-" + "0" + selectedDay;
		    	 SharedPreferences shareded = getApplicationContext().getSharedPreferences("repidtopass", 0); 
		    Editor editorded = shareded.edit();
		    editorded.putString("repid",sMemberID);
		    editorded.putString("repdate", datetoserver);
		    // commit writes synchronously, so attendanceviewforchemist can read repid and repdate
		    // from the repidtopass file as soon as it starts.
		    editorded.commit();
		    Intent b5= new Intent(attendancereportforchemist.this,attendanceviewforchemist.class);
		    startActivity(b5);
	      }
		 else if(i < 10)
	      {
			 datetoserver = "" + selectedYear + "-" + "0" + i + "-" + selectedDay;
		    	 SharedPreferences shareded = getApplicationContext().getSharedPreferences("repidtopass", 0); 
		    Editor editorded = shareded.edit();
		    editorded.putString("repid",sMemberID);
		    editorded.putString("repdate", datetoserver);
		    editorded.commit();
		    Intent b5= new Intent(attendancereportforchemist.this,attendanceviewforchemist.class);
		    startActivity(b5);
	      } 
		 else if(selectedDay < 10)
	      {
			 datetoserver = "" + selectedYear + "-" + i + "-" + "0" + selectedDay;
		    	 SharedPreferences shareded = getApplicationContext().getSharedPreferences("repidtopass", 0); 
		    Editor editorded = shareded.edit();
		    editorded.putString("repid", sMemberID);
		    editorded.putString("repdate", datetoserver);
		    editorded.commit();
		    Intent b5= new Intent(attendancereportforchemist.this,attendanceviewforchemist.class);
		    startActivity(b5);
	      }
	      else{
	    	  datetoserver = "" + selectedYear + "-" + i + "-" + selectedDay;
		    	 SharedPreferences shareded = getApplicationContext().getSharedPreferences("repidtopass", 0); 
		    Editor editorded = shareded.edit();
		    editorded.putString("repid",sMemberID);
		    editorded.putString("repdate", datetoserver);
		    editorded.commit();
		    Intent b5= new Intent(attendancereportforchemist.this,attendanceviewforchemist.class);
		    startActivity(b5);
	         }
			
		
		}
		};
	 /**
	  * doInBackground only queues the request on Volley; with no onPostExecute, the progress
	  * dialog stays up until one of the Volley callbacks dismisses it.
	  */
	 class approveddoctor extends AsyncTask<String, String, String>
	   {
		  @ Override
			   protected void onPreExecute()
			   {
				   	super.onPreExecute();
				   	mProgressDialog = new ProgressDialog(attendancereportforchemist.this);
				   	 mProgressDialog.setMessage("Please wait.....");
				   	 mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					 // Not cancelable, so the user can't use the screen until a callback dismisses
					 // it.
					 mProgressDialog.setCancelable(false);
					 mProgressDialog.show();
			   }

		@Override
		protected String doInBackground(String... params) {
			
			
			
			 SharedPreferences shared = getApplicationContext().getSharedPreferences("logcheck", 0);
			 // Falls back to "0" when no login id is stored, and that value is still sent as the
			 // id parameter.
			 String lovetoken = shared.getString("storeid", "0");
			try{
			
			  String myurl = mystring +"mangerlistofrepblockopenday.php?id="+lovetoken;
			   JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(myurl, 

			   new Response.Listener<JSONArray>()
			   {
			    @Override
			    public void onResponse(JSONArray response)
			    
			    {
			// Volley delivers this callback on the main thread, so the views and the shared arrays
			// can be touched directly here.
			try {
				   jsonResponse = "";
				   totallength1  = response.length();
                   // Every array is reallocated to the response length, so indexes line up
                   // one-to-one with the JSON objects.
                   doctornamewithpincode = new String[totallength1];
                   hosname = new String[totallength1];
                   docyorid = new String[totallength1];
                   address =new String[totallength1];
                   oldlat = new String[totallength1];
                   newlat = new String[totallength1];
                   datetime = new String[totallength1];
                   approval = new String[totallength1];
				   listview_images = new int[totallength1];
		          for (int i = 0; i < response.length(); i++) 
			      {
                   JSONObject person = (JSONObject) response.get(i);
                   String RESPONDENT_DOCTORID = person.getString("id");
                   String RESPONDENT_DOCTORNAME = person.getString("rep_name");
                   // Only the id and rep_name keys are read; every other field takes the id value.
                   String RESPONDENT_ONLYDOCTOR = person.getString("id");;
                   String RESPONDENT_ADDRESS = person.getString("id");;
                   String RESPONDENT_MOBILENUMBER = person.getString("id");;
                   String RESPONDENT_OLDLAT = person.getString("id");;
                   String RESPONDENT_NEWLAT = person.getString("id");;
                   String RESPONDENT_DATETIME = person.getString("id");;
			  	listview_images[i] = R.drawable.ic_launcher;
				doctornamewithpincode[i] = RESPONDENT_DOCTORNAME;
				// Values shorter than two characters become "NO NAME": id "7" gives "NO NAME", id
				// "42" is kept.
				if(RESPONDENT_ONLYDOCTOR.length() < 2){
					hosname[i] = "NO NAME";
					
				}
				else{
				   hosname[i] = RESPONDENT_ONLYDOCTOR;
				
				}
				docyorid[i] = RESPONDENT_DOCTORID;
				address[i] = RESPONDENT_ADDRESS;
				oldlat[i] = RESPONDENT_OLDLAT; 
				newlat[i] = RESPONDENT_NEWLAT;
				// Values under three characters are replaced by a placeholder, so an id of "42"
				// shows "No date and time".
				if(RESPONDENT_DATETIME.length() < 3)
				{
					datetime[i] =   "No date and time"; 
				}
				else
				{
					datetime[i] =   RESPONDENT_DATETIME; 
				}
				approval[i] = RESPONDENT_MOBILENUMBER;
		      }
				
				// An empty array shows a message and closes the screen instead of showing an empty
				// list.
				if(totallength1 == 0)
				{
					Context context = getApplicationContext();
				    LayoutInflater inflater = getLayoutInflater();
				    View layout = inflater.inflate(R.layout.fillallfield, null);
			        TextView text = (TextView) layout.findViewById(R.id.textView1);
			        text.setText("No details has been found...");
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
				else
				{
					 ShowAllContent();
				}
				
			} catch (JSONException e) {
				// A malformed element lands here; the dialog is dismissed but the screen stays
				// open with no adapter set, and image_sort stays null so the watcher keeps
				// skipping.
				Context context = getApplicationContext();
			    LayoutInflater inflater = getLayoutInflater();
			    View layout = inflater.inflate(R.layout.fillallfield, null);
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
			   }, 
			   
			   new Response.ErrorListener()
			   {
			    @Override
			    public void onErrorResponse(VolleyError error) {
			    	// Network or server errors show the same message as a parse failure and leave
			    	// the screen open without data.
			    	Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View layout = inflater.inflate(R.layout.fillallfield, null);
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
			   // Queued on the app-wide Volley queue; the callbacks run later, after this method
			   // has returned null.
			   AppController.getInstance().addToRequestQueue(jsonArrayRequest);
			   } catch (Exception e) {

			   System.out.println("Exception : " + e.getMessage());

			  }

			return null;
			
		}

		// copies the loaded arrays into the lists backing the adapter
		private void ShowAllContent(){
			mProgressDialog.dismiss();
			// New ArrayLists are built from the arrays so filtering can clear them without
			// touching the arrays the watcher filters from.
			doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode));
			hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
			docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
			addressarray = new ArrayList<String>(Arrays.asList(address));
			oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray = new ArrayList<String>(Arrays.asList(newlat));
			datetimearray =new ArrayList<String>(Arrays.asList(datetime));
			approvalarray =new ArrayList<String>(Arrays.asList(approval));
			
			// Once image_sort is non-null the watcher's early return no longer applies, so
			// filtering starts working from here.
			image_sort = new ArrayList<Integer>();
			// Every row gets the first icon; the response handler fills every slot with the same
			// drawable, so this matches what the filter adds per index.
			for ( int i = 0; i < totallength1; i++) 
				image_sort.add(listview_images[0]);
			
			
			setListAdapter(new bsAdapter(attendancereportforchemist.this));
		}
		   
	   }

	@Override
	protected void onDestroy() {
		// Dismisses the dialog if the activity closes while a request is still pending, so its
		// window doesn't outlive the activity.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
