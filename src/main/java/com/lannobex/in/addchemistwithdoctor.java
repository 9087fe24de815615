/*
 * Shows a searchable list of doctors fetched from a server for the logged-in user, each marked by
 * whether a chemist is linked, and lets the user link a chemist or view a stored location on a
 * map. Each onResume starts approveddoctor, whose task only queues a Volley request. The response
 * callback fills eight parallel master arrays, and ShowAllContent copies them into matching
 * ArrayLists that bsAdapter draws. The search TextWatcher rebuilds those lists from the master
 * arrays on every keystroke, so index i must mean the same doctor in every array and list. Row
 * clicks hand the chosen doctor or coordinates to the next screen through SharedPreferences before
 * starting it.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class addchemistwithdoctor extends ListActivity {
	/**
	 * Master arrays from the last server response, one slot per doctor; the matching ...array
	 * lists hold the currently filtered subset and are what the adapter reads. All eight pairs
	 * must keep the same length and order.
	 */
	private String[] doctornamewithpincode;
	private ArrayList<String> doctornamewithpincodearray;
	private String[] hosname;
	private ArrayList<String> hosnamearray;
	private String[] docyorid;
	private ArrayList<String> docyoridarray;
	private String[] address;
	private ArrayList<String> addressarray;
	private String[] oldlat;
	private ArrayList<String> oldlatarray;
	private String[] newlat;
	private ArrayList<String> newlatarray;
	private String[] datetime;
	private ArrayList<String> datetimearray;
	private String[] approval;
	private ArrayList<String> approvalarray;
	/**
	 * Spinner shown while a load is in flight; the task, its callbacks and onDestroy may each
	 * dismiss it.
	 */
	ProgressDialog mProgressDialog;
	String jsonResponse;
	/**
	 * Icon id per visible row, filled in step with the filtered lists.
	 */
	private ArrayList<Integer> image_sort;
	private ListView lv;
	private EditText et;
	private TextWatcher searchWatcher;
	/**
	 * Starts with five entries; onResponse replaces it with one entry per returned doctor so the
	 * filter can index it by the same i as the master arrays.
	 */
	private int[] listview_images = {R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher
			 };
	 /**
	  * Created in onResume and applied to every row, dialog and toast text.
	  */
	 Typeface tf;
		String fontPath = "fonts/Smoolthan Bold.otf";
		/**
		 * totallength1 is the row count of the last response; textlength is the trimmed length of
		 * the search text.
		 */
		int totallength1 = 0, textlength = 0;
		/**
		 * Server base URL from the linkfo string resource; doInBackground appends the script name
		 * and query to it.
		 */
		String mystring;	   
		@Override
	    protected void onCreate(Bundle savedInstanceState)
	    {
	        super.onCreate(savedInstanceState);
	        // Both window calls come before setContentView, which requestWindowFeature requires.
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
	                WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        overridePendingTransition(R.anim.move_left_in_activity,
					R.anim.move_left_out_activity);
	        setContentView(R.layout.addchemistwithdoctorlayout);
	        // Read here, before onResume starts the first load that needs it.
	        mystring = this.getResources().getString(R.string.linkfo);
	    }

	@Override
	protected void onDestroy() {
		// A dialog still showing when the activity is destroyed would leak its window, so it is
		// dismissed first; the null check covers a destroy before any load began.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	 /**
	  * The arguments are not read: the new bsAdapter pulls from the activity's list fields, which
	  * the filter has just refilled, so replacing the adapter is what makes the new contents
	  * appear.
	  */
	 public void AppendList(ArrayList<String> str1, ArrayList<String> str2, ArrayList<Integer> str3, ArrayList<String> str4, ArrayList<String> str5, ArrayList<String> str6, ArrayList<String> str7, ArrayList<String> str8, ArrayList<String> str9)
	    {
	        setListAdapter(new bsAdapter(this));
	    }
	 
	    /**
	     * Draws one row per entry of the filtered lists, reading all eight lists at the same
	     * position.
	     */
	    public class bsAdapter extends BaseAdapter
	    {
	        Activity cntx;
	        public bsAdapter(Activity context) {
	            cntx  = context;
	        }
	 
	        @Override
	        public int getCount() {
	            // The count comes from the doctor-name list alone, so every other list must be at
	            // least this long or getView throws for the last rows.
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
	 
	        @Override
	        public View getView(final int position, View convertView, ViewGroup parent) {
	             
	            // A fresh row is inflated on every call and convertView is not reused, so each row
	            // gets its own listeners bound to its own position.
	            View row = null;
	            LayoutInflater inflater = cntx.getLayoutInflater();
	             
	            row = inflater.inflate(R.layout.chemistwisadpetr, null);
	            TextView  hospitalname = (TextView)row.findViewById(R.id.hospitalname);
	            TextView  doctorid = (TextView)row.findViewById(R.id.doctorid);
	            TextView  doctorname = (TextView)row.findViewById(R.id.doctorname);
	            TextView  address = (TextView)row.findViewById(R.id.address);
	            TextView  oldlat = (TextView)row.findViewById(R.id.oldlat);
	            TextView  newlat = (TextView)row.findViewById(R.id.oldlong);
	            TextView  datetime = (TextView)row.findViewById(R.id.datetime);
	            TextView  oldlocation = (TextView)row.findViewById(R.id.oldlocation);
	            TextView  newlocation = (TextView)row.findViewById(R.id.newlocation);
	            TextView  approved = (TextView)row.findViewById(R.id.approved);
	            final TextView  edit = (TextView)row.findViewById(R.id.edit);
	            hospitalname.setTypeface(tf);
	            doctorid.setTypeface(tf);
	            doctorname.setTypeface(tf);
	            address.setTypeface(tf);
	            oldlat.setTypeface(tf);
	            newlat.setTypeface(tf);
	            datetime.setTypeface(tf);
	            oldlocation.setTypeface(tf);
	            newlocation.setTypeface(tf);
	            approved.setTypeface(tf);
	            edit.setTypeface(tf);
	             
	            ImageView pic =(ImageView)row.findViewById(R.id.imageview);
	             
	            // The view with id hospitalname receives the doctor name and the one with id
	            // doctorname the hospital name; the view with id oldlong receives the new
	            // coordinates.
	            hospitalname.setText("Dr:"+doctornamewithpincodearray.get(position));
	            doctorname.setText("HOS NAME:"+hosnamearray.get(position));
	            doctorid.setText(docyoridarray.get(position));
	            address.setText("Address:"+addressarray.get(position));
	            oldlat.setText(oldlatarray.get(position));
	            newlat.setText(newlatarray.get(position));
	            datetime.setText(datetimearray.get(position));
	            approved.setText(approvalarray.get(position));
	            // edit shows the status text built in onResponse, either "Add chemist" or "Chemist
	            // added"; the prefix picks the background here and the dialog wording on click.
	            edit.setText(approvalarray.get(position));
	            if(approvalarray.get(position).startsWith("Add")){
	            	edit.setBackgroundResource(R.drawable.redreport);
	            }else{
	            	edit.setBackgroundResource(R.drawable.freeedite);
	            }
	            edit.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View arg0) {
						// Both branches build the same two-button dialog and differ only in the
						// title text.
						if(edit.getText().toString().startsWith("Chemist"))
						{
							final Dialog viewdialopandiyan = new Dialog(com.lannobex.in.addchemistwithdoctor.this);
							viewdialopandiyan.requestWindowFeature(Window.FEATURE_NO_TITLE);
							viewdialopandiyan.getWindow().setBackgroundDrawable(new ColorDrawable(0));
							viewdialopandiyan.setContentView(R.layout.confirmationbox);
							viewdialopandiyan.setCancelable(true);
							viewdialopandiyan.setCanceledOnTouchOutside(true);
							
							TextView  head = (TextView)viewdialopandiyan.findViewById(R.id.heading);
							head.setTypeface(tf);
							TextView title = (TextView)viewdialopandiyan.findViewById(R.id.title);
							Button dialogButton = (Button)viewdialopandiyan.findViewById(R.id.ok);
							Button dialogButton2 = (Button)viewdialopandiyan.findViewById(R.id.close);
							
							dialogButton.setTypeface(tf);
							dialogButton2.setTypeface(tf);
							title.setTypeface(tf);
							
							dialogButton.setText("Existing list");
							dialogButton2.setText("New enrollment");
							title.setText("Want to add another chemist choose your chemist list?");
							dialogButton.setOnClickListener(new OnClickListener()
					        {
					            @Override
					            public void onClick(View v) 
					            {
					            	viewdialopandiyan.dismiss();
					            	// The doctor id and name are written with commit, which writes
					            	// synchronously, so they are stored before the next screen
					            	// starts; the "" + concatenation turns a null entry into the
					            	// text "null".
					            	SharedPreferences retrieveid = getApplicationContext().getSharedPreferences("listofchemistdoctorwisereport", 0);
									Editor ed = retrieveid.edit();
							        ed.putString("listofchemistdoctorwisereportdid", ""+docyoridarray.get(position)); 
							        ed.putString("listofchemistdoctorwisereportdname", ""+doctornamewithpincodearray.get(position)); 
							        ed.commit();
									// The "Existing list" button opens listofchemisttoadd; the
									// "New enrollment" button below opens addnewchemisttt with the
									// same stored values.
									Intent rp = new Intent(com.lannobex.in.addchemistwithdoctor.this,listofchemisttoadd.class);
									startActivity(rp);
					            }
					        });
							dialogButton2.setOnClickListener(new OnClickListener()
					        {
					            @Override
					            public void onClick(View v) 
					            {
					            	viewdialopandiyan.dismiss();
					            	SharedPreferences retrieveid = getApplicationContext().getSharedPreferences("listofchemistdoctorwisereport", 0);
									Editor ed = retrieveid.edit();
							        ed.putString("listofchemistdoctorwisereportdid", ""+docyoridarray.get(position)); 
							        ed.putString("listofchemistdoctorwisereportdname", ""+doctornamewithpincodearray.get(position)); 
							        ed.commit();
									Intent rp = new Intent(com.lannobex.in.addchemistwithdoctor.this,addnewchemisttt.class);
									startActivity(rp);
					            }
					        });
							viewdialopandiyan.show();
						}
						else
						{
							final Dialog viewdialopandiyan = new Dialog(com.lannobex.in.addchemistwithdoctor.this);
							viewdialopandiyan.requestWindowFeature(Window.FEATURE_NO_TITLE);
							viewdialopandiyan.getWindow().setBackgroundDrawable(new ColorDrawable(0));
							viewdialopandiyan.setContentView(R.layout.confirmationbox);
							viewdialopandiyan.setCancelable(true);
							viewdialopandiyan.setCanceledOnTouchOutside(true);
							
							TextView  head = (TextView)viewdialopandiyan.findViewById(R.id.heading);
							head.setTypeface(tf);
							TextView title = (TextView)viewdialopandiyan.findViewById(R.id.title);
							Button dialogButton = (Button)viewdialopandiyan.findViewById(R.id.ok);
							Button dialogButton2 = (Button)viewdialopandiyan.findViewById(R.id.close);
							
							dialogButton.setTypeface(tf);
							dialogButton2.setTypeface(tf);
							title.setTypeface(tf);
							
							dialogButton.setText("Existing list");
							dialogButton2.setText("New enrollment");
							title.setText("Choose your chemist list to add?");
							dialogButton.setOnClickListener(new OnClickListener()
					        {
					            @Override
					            public void onClick(View v) 
					            {
					            	viewdialopandiyan.dismiss();
					            	SharedPreferences retrieveid = getApplicationContext().getSharedPreferences("listofchemistdoctorwisereport", 0);
									Editor ed = retrieveid.edit();
							        ed.putString("listofchemistdoctorwisereportdid", ""+docyoridarray.get(position)); 
							        ed.putString("listofchemistdoctorwisereportdname", ""+doctornamewithpincodearray.get(position)); 
							        ed.commit();
									Intent rp = new Intent(com.lannobex.in.addchemistwithdoctor.this,listofchemisttoadd.class);
									startActivity(rp);
					            }
					        });
							dialogButton2.setOnClickListener(new OnClickListener()
					        {
					            @Override
					            public void onClick(View v) 
					            {
					            	viewdialopandiyan.dismiss();
					            	SharedPreferences retrieveid = getApplicationContext().getSharedPreferences("listofchemistdoctorwisereport", 0);
									Editor ed = retrieveid.edit();
							        ed.putString("listofchemistdoctorwisereportdid", ""+docyoridarray.get(position)); 
							        ed.putString("listofchemistdoctorwisereportdname", ""+doctornamewithpincodearray.get(position)); 
							        ed.commit();
									Intent rp = new Intent(com.lannobex.in.addchemistwithdoctor.this,addnewchemisttt.class);
									startActivity(rp);
					            }
					        });
							viewdialopandiyan.show();
						}
					}
				});
	            oldlocation.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View arg0) {
						// The old location is the doctor's own dr_latitude/dr_longitude pair from
						// the response; a missing pair was stored as ",", so the toast appears
						// instead of the map.
						if(oldlatarray.get(position).length()<3)
	   				 {
	 					  Context context = getApplicationContext();
	 				        LayoutInflater inflater = getLayoutInflater();
	 				        View layout = inflater.inflate(R.layout.fillallfield,null);  
	 		        		TextView tv = (TextView) layout.findViewById(R.id.textView1);
	 		        		tv.setText("There is no plotting to show...");
	 		        		tv.setTypeface(tf);
	 		        		tv.setTextColor(Color.WHITE);
	 		        		Toast toast = new Toast(context);
	 		        		toast.setView(layout);
	 		        		toast.setGravity(Gravity.BOTTOM, 0, 0);
	 		        		toast.setDuration(1000);
	 		        		toast.show();
	   				 }
						else
						{
							// Creating shared preferences
							SharedPreferences retrieve = getApplicationContext().getSharedPreferences("plotdoc", 0);  
					        // Creating editor
							Editor ed = retrieve.edit();
					        // Storing data
					        ed.putString("plotdoclatlong", ""+oldlatarray.get(position)); 
					        //Apply all the changes to sharedpreference
					        ed.commit(); 
					        // The map screen gets no extras; the coordinates travel only through
					        // the plotdoc preference written just above.
					        Intent in = new Intent(com.lannobex.in.addchemistwithdoctor.this, mapforplotteddoctor.class);
					        startActivity(in);  
						}
					}
				});
				newlocation.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View arg0) {
						// Same check for the manager's managerlat/managerlong pair; both handlers
						// write the same key, so the map gets whichever pair was clicked last.
						if(newlatarray.get(position).length()<3)
	   				 {
	 					  Context context = getApplicationContext();
	 				        LayoutInflater inflater = getLayoutInflater();
	 				        View layout = inflater.inflate(R.layout.fillallfield,null);  
	 		        		TextView tv = (TextView) layout.findViewById(R.id.textView1);
	 		        		tv.setText("There is no plotting to show...");
	 		        		tv.setTypeface(tf);
	 		        		tv.setTextColor(Color.WHITE);
	 		        		Toast toast = new Toast(context);
	 		        		toast.setView(layout);
	 		        		toast.setGravity(Gravity.BOTTOM, 0, 0);
	 		        		toast.setDuration(1000);
	 		        		toast.show();
	   				 }
						else
						{
							// Creating shared preferences
							SharedPreferences retrieve = getApplicationContext().getSharedPreferences("plotdoc", 0);  
					        // Creating editor
							Editor ed = retrieve.edit();
					        // Storing data
					        ed.putString("plotdoclatlong", ""+newlatarray.get(position)); 
					        //Apply all the changes to sharedpreference
					        ed.commit(); 
					        Intent in = new Intent(com.lannobex.in.addchemistwithdoctor.this, mapforplotteddoctor.class);
					        startActivity(in);  
						}
					}
				});
	            return row;
	        }
	    }
	 
	@Override
	protected void onResume() {
		super.onResume();
		 // Everything here runs on each resume, so returning from a child screen reloads the list
		 // from the server.
		 tf = Typeface.createFromAsset(getAssets(), fontPath);
		 lv= (ListView)findViewById(android.R.id.list);
	        et = (EditText)findViewById(R.id.EditText01);
	        approveddoctor ad = new approveddoctor();
			ad.execute("");
			// Removing the previous watcher first keeps repeated resumes from stacking watchers
			// that would each refilter on a keystroke.
			if (searchWatcher != null) et.removeTextChangedListener(searchWatcher);
			searchWatcher = new TextWatcher() 
	        {
	      	  
	      	  @Override
	          public void onTextChanged(CharSequence s, int start, int before, int count)
	          {
	      			// When user changed the Text
	      		  textlength = et.getText().toString().trim().length();
	      		  // Nothing to filter until a load has filled the lists.
	      		  if (doctornamewithpincodearray == null)
	      		  {
	      			  return;
	      		  }
          		  // The lists are emptied and rebuilt from the master arrays, which the filter
          		  // never alters, so deleting characters brings earlier rows back.
          		  image_sort.clear();
          		  doctornamewithpincodearray.clear();
          		  hosnamearray.clear();
          		  docyoridarray.clear();
          		  addressarray.clear();
          		  oldlatarray.clear();
          		  newlatarray.clear();
          		  datetimearray.clear();
          		  approvalarray.clear();
	      	        // With empty or blank text every name contains "", so all rows come back.
	      	        for (int i = 0; i < doctornamewithpincode.length; i++)
	      	        {
	      	            // The typed length and the match below both use the trimmed input. For
	      	            // example, typing "ra" keeps "Ramesh(600001)" because that name contains
	      	            // "ra" when both are lower-cased.
	      	            if (textlength <= doctornamewithpincode[i].length())
	      	            {
	      	                if(doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim()))
	      	                {
	      	                	  	// The same i indexes every array, keeping each row's fields
	      	                	  	// together; after a load listview_images has one entry per
	      	                	  	// doctor.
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
	      	        // A new adapter is installed even when nothing matched, leaving an empty list
	      	        // on screen.
	      	        AppendList(doctornamewithpincodearray, hosnamearray, image_sort, docyoridarray, addressarray, oldlatarray, newlatarray, datetimearray, approvalarray);
	          }
	      	  
	      	  @Override
	          public void beforeTextChanged(CharSequence s, int start, int count, int after)
	          {
	          }
	      	  
	      	  @Override
	          public void afterTextChanged(Editable s) 
	          {
	      	  } 
	        }; 
			et.addTextChangedListener(searchWatcher);
	}
	
	/**
	 * Shows the spinner, then queues the request; results arrive later in the Volley listeners,
	 * not in onPostExecute.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
		 
	    /**
	     * Before starting background thread Show Progress Dialog
	     * */
	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	        // onResume starts a new task each time, so a spinner left from an earlier load is
	        // dismissed before its reference is replaced.
	        if (mProgressDialog != null && mProgressDialog.isShowing()) {
	        	mProgressDialog.dismiss();
	        }
	        mProgressDialog = new ProgressDialog(addchemistwithdoctor.this);
	    	mProgressDialog.setMessage("Please wait.....");
	    	mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	    	// Not cancelable, so it stays until a response, an error or an empty result dismisses
	    	// it.
	    	mProgressDialog.setCancelable(false);
	    	mProgressDialog.show();
	    }
		@Override
    	protected String doInBackground(String... arg0) 
    	{
			// The user id comes from the logcheck preferences; with no stored id the request is
			// sent with pid=0.
			SharedPreferences retrieve = getApplicationContext().getSharedPreferences("logcheck", 0);  
	        String pid= retrieve.getString("id", "0");
			String url = mystring+"managerappdoctorforreplist.php?pid="+pid; 
			try
            {
                // Volley runs the request on its own threads and delivers both listeners on the
                // main thread, which is why they can touch views and the adapter directly;
                // doInBackground returns right after queuing.
                JsonArrayRequest jsonReq = new JsonArrayRequest(url,new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        jsonResponse = "";
                        try
                        {
                        	JSONArray jsonArray = response;
                        	// All master arrays are reallocated to the response length before any
                        	// are filled, so indexes stay aligned; the lists the adapter shows are
                        	// replaced only later, by ShowAllContent.
                        	totallength1 = jsonArray.length();
                        	doctornamewithpincode = new String[totallength1];
            				hosname = new String[totallength1];
            				docyorid = new String[totallength1];
            				address = new String[totallength1];
            				oldlat = new String[totallength1];
            				newlat = new String[totallength1];
            				datetime = new String[totallength1];
            				approval = new String[totallength1];
            				listview_images = new int[totallength1];
                            for(int i=0;i<jsonArray.length();i++)
                            {
                            	JSONObject c = (JSONObject)jsonArray.get(i);
               					// getString throws JSONException if a key is absent, which ends
               					// the loop and goes to the catch below without calling
               					// ShowAllContent.
               					String id = c.getString("id");
               					// The pincode is appended in parentheses, so the search also
               					// matches pincode digits; for example "Ramesh(600001)" matches
               					// "6000".
               					String docname = c.getString("doctor_name")+ "("+c.getString("pincode")+")";
               					String hospitalname = c.getString("doc_hospital_clinic_name");
               					String address1 = c.getString("doctor_addrs");
               					String chemiststatus = "";
               					// An empty chemist_id marks a doctor with no chemist yet; the
               					// resulting text drives the row button colour and the dialog
               					// title.
               					if(c.getString("chemist_id").length()<1)
               					{
               						chemiststatus = "Add chemist";
               					}
               					else
               					{
               						chemiststatus = "Chemist added";
               					}
               					// Both parts are joined even when empty, so a missing pair becomes
               					// "," (length 1). The map click handlers treat anything shorter
               					// than 3 characters as nothing to plot, so "1,2" is the shortest
               					// value that still opens the map. A pair with one side empty is
               					// joined as "," too, the same as a missing pair.
               					String newlat1 = (c.getString("managerlat").length()==0 || c.getString("managerlong").length()==0) ? "," : c.getString("managerlat")+","+c.getString("managerlong");
               					String oldlat1 = (c.getString("dr_latitude").length()==0 || c.getString("dr_longitude").length()==0) ? "," : c.getString("dr_latitude")+","+c.getString("dr_longitude");
               					// Date and time are joined by a space; with both empty the result
               					// is " " (length 1), below the 3-character cutoff, so the row
               					// shows the placeholder.
               					String datetim = c.getString("c_date")+" "+c.getString("c_time");
	               				
	               				listview_images[i] = R.drawable.ic_launcher;
	               				doctornamewithpincode[i] = docname;
	               				// Hospital names shorter than 2 characters, including empty ones,
	               				// are shown as NO NAME.
	               				if(hospitalname.length()<2)
	               				{
	               					hosname[i] = "NO NAME";
	               				}
	               				else
	               				{
	               					hosname[i] = hospitalname;
	               				}
	               				docyorid[i] = id;
	               				address[i] = address1;
	               				
	               				oldlat[i] = oldlat1;
	               				newlat[i] = newlat1;	               				
	               				if(datetim.length()<3)
	               				{
	               					datetime[i] = "No date and time";
	               				}
	               				else
	               				{
	               					datetime[i] = datetim;
	               				}
	               				approval[i] = chemiststatus;
	               			 
	               				 
                            }
                            // When no doctors are returned, the user is told and the activity
                            // closes.
                            if(totallength1==0)
   						    {
   							  Context context = getApplicationContext();
   						        LayoutInflater inflater = getLayoutInflater();
   						        View layout = inflater.inflate(R.layout.fillallfield,null);  
   				        		TextView tv = (TextView) layout.findViewById(R.id.textView1);
   				        		tv.setText("No doctor has been found...");
   				        		tv.setTypeface(tf);
   				        		tv.setTextColor(Color.WHITE);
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
                        }
                        catch(JSONException e)
                        {
                             // A malformed or incomplete record ends up here; the spinner is
                             // dismissed but the list is not rebuilt.
                             Context context = getApplicationContext();
						        LayoutInflater inflater = getLayoutInflater();
						        View layout = inflater.inflate(R.layout.fillallfield,null);  
				        		TextView tv = (TextView) layout.findViewById(R.id.textView1);
				        		tv.setText("Problem with internet...");
				        		tv.setTypeface(tf);
				        		tv.setTextColor(Color.WHITE);
				        		Toast toast = new Toast(context);
				        		toast.setView(layout);
				        		toast.setGravity(Gravity.BOTTOM, 0, 0);
				        		toast.setDuration(1000);
				        		toast.show();
				        		mProgressDialog.dismiss();
                        }
 
                    }
                }, new Response.ErrorListener(){
                    @Override
                    public void onErrorResponse(VolleyError error) {
                         // Network and HTTP failures reach this listener and show the same message
                         // as the parse-error case.
                         Context context = getApplicationContext();
					        LayoutInflater inflater = getLayoutInflater();
					        View layout = inflater.inflate(R.layout.fillallfield,null);  
			        		TextView tv = (TextView) layout.findViewById(R.id.textView1);
			        		tv.setText("Problem with internet...");
			        		tv.setTypeface(tf);
			        		tv.setTextColor(Color.WHITE);
			        		Toast toast = new Toast(context);
			        		toast.setView(layout);
			        		toast.setGravity(Gravity.BOTTOM, 0, 0);
			        		toast.setDuration(1000);
			        		toast.show();
			        		mProgressDialog.dismiss();
		             
                    }
                });
             
                AppController.getInstance().addToRequestQueue(jsonReq);
            }
            catch(Exception e)
            {
                System.out.println("Exception : "+e.getMessage());
            }
	     // The null result is ignored, since no onPostExecute is defined.
	     return null;
    	}
	/**
	 * Runs from onResponse on the main thread, and only after at least one doctor was parsed.
	 */
	private void ShowAllContent() {
		mProgressDialog.dismiss();
		// Arrays.asList gives a fixed-size view whose clear() throws, so each array is copied into
		// a new ArrayList that the filter can clear and refill.
		doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode)); 
		hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
		docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
		addressarray = new ArrayList<String>(Arrays.asList(address));
		oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
		newlatarray = new ArrayList<String>(Arrays.asList(newlat));
		datetimearray = new ArrayList<String>(Arrays.asList(datetime));
		approvalarray = new ArrayList<String>(Arrays.asList(approval));
		image_sort = new ArrayList<Integer>();
		// Every entry is listview_images[0], which onResponse set to ic_launcher like all the
		// others.
		for(int j = 0; j<totallength1;j++)
		{
			image_sort.add(listview_images[0]);
		}
	    // Setting a new adapter replaces the rows from any previous load.
	    setListAdapter(new bsAdapter(addchemistwithdoctor.this));
	}
	}
	
}
