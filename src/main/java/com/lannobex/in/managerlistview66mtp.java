/*
 * Loads a list of records for the id kept under "storeid" in the "logcheck" preferences, shows
 * them in a searchable list, and opens a detail screen when a row's location text is tapped.
 * onCreate starts the approveddoctor task, which queues a Volley JSON array request built from the
 * string resource prefix plus that id. The response fills eight parallel arrays that hold the full
 * data set, and ShowAllContent copies them into parallel ArrayLists that bsAdapter reads by
 * position. The search box clears and refills those lists from the full arrays on each keystroke,
 * then sets a new adapter.
 */
package com.lannobex.in;

import android.annotation.SuppressLint;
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
import android.view.View.OnClickListener;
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

public class managerlistview66mtp extends ListActivity {
	
	/**
	 * Full, unfiltered data from the last response; index i in every array refers to the same
	 * record, and each array is replaced with one sized to the response.
	 */
	private String doctornamewithpincode[];
	private String hosname[];
	private String docyorid[];
	private String address[];
	private String oldlat[];
	private String newlat[];
	private String datetime[];
	private String approval[];
	
	/**
	 * Visible (filtered) rows, kept index-aligned with each other; all stay null until
	 * ShowAllContent runs, which is why the text watcher checks image_sort first.
	 */
	private ArrayList<Integer> image_sort;
	private ArrayList<String> doctornamewithpincodearray;
	private ArrayList<String> hosnamearray;
	private ArrayList<String> docyoridarray;
	private ArrayList<String> addressarray;
	private ArrayList<String> oldlatarray;
	private ArrayList<String> newlatarray;
	private ArrayList<String> datetimearray;
	private ArrayList<String> approvalarray;
	
	String jsonResponse;
	String mystring;
	
	/**
	 * These five entries are replaced in onResponse by an array of the response's length, so the
	 * filter's listview_images[i] stays in range for every record.
	 */
	private int[] listview_images = new int[]{
		R.drawable.ic_launcher,	R.drawable.ic_launcher,	R.drawable.ic_launcher,
		R.drawable.ic_launcher,	R.drawable.ic_launcher,		
	};
	
	private ListView lv;
	private EditText et;	
	
	private int day;
	private int month;
	private int year;	
	private Calendar cal;	
	
	String datetoserver = "";
	
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";
	
	/**
	 * Record count of the last response; ShowAllContent uses it to size image_sort.
	 */
	int totallength1 = 0;
	int textlength = 0;
	
	String updatedoctid;
	
	String sMemberID = "";
	
	/**
	 * Created in onPreExecute and dismissed by whichever Volley callback runs, or by onDestroy.
	 */
	ProgressDialog mProgressDialog;
	
	
    
	@SuppressWarnings("deprecation")
	@Override	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);	// this is to disable the notification bar
		this.overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);	// add the animation during start of the page and stop of a page
		setContentView(R.layout.approvalforreplaymanager66);
		
		// Base URL prefix; "managernameview.php?id=..." is appended to it in doInBackground.
		mystring=getResources().getString(R.string.linkfo);
		
		cal=Calendar.getInstance(); 
		
		day=cal.get(cal.DAY_OF_MONTH);
		month=cal.get(cal.MONTH);
		year=cal.get(cal.YEAR);					
		
		tf = Typeface.createFromAsset(getAssets(),fontPath);
		
		lv = (ListView) findViewById(android.R.id.list);
		
		et = (EditText) findViewById(R.id.EditText01);
		
		et.setTypeface(tf);
		
		// The request finishes later on the main thread, so typing before it completes hits the
		// null guard in the watcher.
		new approveddoctor().execute("");
		
		et.addTextChangedListener(new TextWatcher() {
					
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				// nothing to filter until the list has been loaded
				if (image_sort == null) {
					return;
				}
				
				// This is the trimmed typed length, matching the trimmed text used below.
				textlength = et.getText().toString().trim().length();
				
				// Clearing and refilling from the full arrays makes each keystroke filter the
				// complete set, not the previous result, so deleting characters brings rows back.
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
				   // Names shorter than the trimmed query cannot contain it, so they are skipped
				   // before the case-insensitive contains check; with query "ab", "a" is skipped
				   // and "Xab" matches.
				   if(textlength <= doctornamewithpincode[i].length()){
				      
				        if(doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim())) 
				           {
				        		// Every list gets the same index i, which keeps the visible rows
				        		// aligned for the adapter.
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
				
				// The arguments are the same field lists the adapter already reads, so this only
				// swaps in a fresh adapter.
				AppendList(doctornamewithpincodearray, hosnamearray,image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);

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
	
	// SUB METHOD
		public void AppendList(ArrayList<String> str1, ArrayList<String> str2, ArrayList<Integer> str3, ArrayList<String> str4,ArrayList<String> str5,ArrayList<String> str6,ArrayList<String> str7,ArrayList<String> str8,ArrayList<String> str9	) 
		{
			
			setListAdapter(new bsAdapter(this));
		}
		
		/**
		 * Reads the outer filtered lists directly, so every list must have at least as many
		 * entries as doctornamewithpincodearray, whose size sets the row count.
		 */
		public class bsAdapter extends BaseAdapter {
		    
			Activity cntx;
			
		    public bsAdapter(Activity context) {
		    
		        super();
		        
		        this.cntx = context;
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
				// The row position doubles as its id, so ids change whenever the filter changes.
				return position;
			}		
	
			@SuppressWarnings("deprecation")
			@SuppressLint("ViewHolder") @Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				
				LayoutInflater inflater = cntx.getLayoutInflater();
		        // A new row view is inflated for every call; convertView is not reused.
		        View view = inflater.inflate(R.layout.approvalfornewadaptermanager66, null);            
		        
		        TextView hosname = (TextView) view.findViewById(R.id.hospitalname);
		        TextView  docid= (TextView) view.findViewById(R.id.doctorid);
		        TextView  doname= (TextView) view.findViewById(R.id.doctorname);
		        TextView  add= (TextView) view.findViewById(R.id.address);
		        TextView  oldlat= (TextView) view.findViewById(R.id.oldlat);
		        TextView  newlat= (TextView) view.findViewById(R.id.oldlong);
		        TextView  newdatetime1= (TextView) view.findViewById(R.id.datetime);
		        TextView  text= (TextView) view.findViewById(R.id.oldlocation);
		       
		        hosname.setTypeface(tf);
		        docid.setTypeface(tf);
		        doname.setTypeface(tf);
		        add.setTypeface(tf);
		        oldlat.setTypeface(tf);
		        newlat.setTypeface(tf);
		        newdatetime1.setTypeface(tf);
		        text.setTypeface(tf);		        
		        
		        
		        text.setOnClickListener(new OnClickListener() {
		    		
		    		@Override
		    		public void onClick(View v) {
		    			// Position is final and captured, so the listener reads whichever row is
		    			// at that index in the list at tap time.
		    			updatedoctid="" + docyoridarray.get(position);		    			
		    		}
		    	});
		        
		        
		        ImageView iv = (ImageView) view.findViewById(R.id.imageview);
		        
		        // The first list goes to the hospitalname view, the second to doctorname with a
		        // "HOS NAME:" prefix, and the approval list to the oldlat view.
		        hosname.setText(""  + doctornamewithpincodearray.get(position));
		        doname.setText("HOS NAME:"  + hosnamearray.get(position));
		        docid.setText(docyoridarray.get(position));
		        add.setText(""  + addressarray.get(position));
		        oldlat.setText(approvalarray.get(position));
		        newlat.setText(newlatarray.get(position));
		        newdatetime1.setText(datetimearray.get(position));
		        
		        
		        
		        text.setOnClickListener(new OnClickListener() 
		        {        	

		    		@Override
		    		public void onClick(View v) 
		    		{
		    			// The address list carries the record's "id" value, so this id is what
		    			// gets stored for the next screen.
		    			sMemberID = addressarray.get(position);
		    			SharedPreferences sh11 = getApplicationContext().getSharedPreferences("pobrep", 0);
		    			SharedPreferences.Editor editor11 = sh11.edit();
		    			editor11.putString("repidpass",sMemberID);
		    			// commit writes synchronously, so the value is saved before the next
		    			// activity is started below.
		    			editor11.commit(); 
		    			
		    			
		    			SharedPreferences sh22 = getApplicationContext().getSharedPreferences("repnameeep", 0);
		    			SharedPreferences.Editor editor22 = sh22.edit();
		    			editor22.putString("repnameeepname", "" + doctornamewithpincodearray.get(position));
		    			// Stores the row's name alongside the id, in a separate preferences file.
		    			editor22.commit(); 
		    			
		    			Intent i7 = new Intent(managerlistview66mtp.this, viewclienttextrepmtp.class);
					    startActivity(i7);
					    
		    		}
		    	});
		        
		        
		        return view;
			}
		}
		
	    /**
	     * Only queues the request; the real work happens in the Volley callbacks, and
	     * onPostExecute is not overridden.
	     */
	    class approveddoctor extends AsyncTask<String, String, String> 
		{		    	
	    	 @Override
	         protected void onPreExecute() 
			 {
			    super.onPreExecute();		        
			    mProgressDialog = new ProgressDialog(managerlistview66mtp.this);
			    mProgressDialog.setMessage("Please wait.....");
			    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);				        
			    // Not cancelable, so the user waits until a response, an error or onDestroy
			    // dismisses it.
			    mProgressDialog.setCancelable(false);		        
			    mProgressDialog.show();		        
			 }
						
			 @Override			 
			protected String doInBackground(String... f_url) 
			 {
				 
				SharedPreferences pref1=getApplicationContext().getSharedPreferences("logcheck", 0);
				// With no saved id, "0" is sent as the id parameter.
				String stringid=pref1.getString("storeid", "0");		
				
				String newadd=mystring+"managernameview.php?id=" + stringid;	
				
				  try {

		                // Volley delivers onResponse and onErrorResponse on the main thread, so
		                // the views and toasts below can be touched directly.
		                JsonArrayRequest req = new JsonArrayRequest(newadd, new Response.Listener<JSONArray>() {
		                    @Override
		                    public void onResponse(JSONArray response) {

		                        try {	

		                        	jsonResponse="";
		                        	
		                        	// Every array is sized to this count, so all stay aligned with
		                        	// the response indices.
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
		                    		
		                        	
		                            for (int i = 0; i < response.length(); i++) 
		                            {
		                                JSONObject person = (JSONObject) response.get(i);		                                

		                                // Only "id" and "rep_name" are read; every other field
		                                // here is a copy of "id".
		                                String hosipta = person.getString("id");
		                                String docto = person.getString("rep_name");
		                                String speciality=person.getString("id");
		                                String street=person.getString("id");
		                                String documentid=person.getString("id");		                                
		                                String oldlatt=person.getString("id");
		                                String todaydate=person.getString("id");
		                                String todaytime=person.getString("id");
		                                
		                                listview_images [i] = R.drawable.ic_launcher;		                                
		                                doctornamewithpincode [i] = docto;
		                                
		                                // An id shorter than two characters shows "NO NAME": "7"
		                                // becomes "NO NAME", while "12" is kept.
		                                if(speciality.length()<2)
	                                    {
		                                	hosname [i] = "NO NAME";
	                                    }
	                                    else
	                                    {
	                                    	hosname [i] = speciality;
	                                    }
		                                
		                                docyorid [i] = hosipta;		                                                                         
		                                address [i] = street;
		                                oldlat [i] = oldlatt;
		                                newlat [i] = todaydate;
		                                
		                                // Values shorter than three characters are replaced: "12"
		                                // becomes "No date and time", "123" is kept.
		                                if(todaytime.length()<3){
		                                	datetime [i] = "No date and time";
		                                }
		                                else{
		                                	datetime [i] = todaytime;		                                
		                                }		               
		                                
		                                approval [i] = documentid;
		                                
		                            }
		                            
		                            // An empty array shows a toast, closes the dialog and ends the
		                            // activity, so no adapter is ever set.
		                            if(totallength1 == 0)
                                    {
    									Context context1=getApplicationContext();
    									LayoutInflater inflater = getLayoutInflater();
    									View view = inflater.inflate(R.layout.fillallfield, null);
    									TextView textView = (TextView) view.findViewById(R.id.textView1);
    									textView.setText("No details has been found...");
    									textView.setTypeface(tf);
    									textView.setTextColor(Color.WHITE);
    									Toast toast = new Toast(context1);
    									toast.setView(view);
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
		                        catch (JSONException e) 
		                        {
		                        	
		                        	Context context=getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View view = inflater.inflate(R.layout.fillallfield, null);
									TextView textView = (TextView) view.findViewById(R.id.textView1);
									textView.setText("Problem with internet...");
									textView.setTypeface(tf);
									textView.setTextColor(Color.WHITE);
									Toast toast = new Toast(context);
									toast.setView(view);
									toast.setGravity(Gravity.BOTTOM, 0, 0);
									toast.setDuration(1000);
									toast.show();	                        		
									
									mProgressDialog.dismiss();
		                            
		                        }		                     	
		                    }
		                    
		                }, new Response.ErrorListener() { @Override			      
		            		public void onErrorResponse(VolleyError error) {
		                    	
		                    	Context context=getApplicationContext();
	                			LayoutInflater inflater = getLayoutInflater();
	                			View view = inflater.inflate(R.layout.fillallfield, null);
	                			TextView textView = (TextView) view.findViewById(R.id.textView1);
	                			textView.setText("Problem with internet...");
	                			textView.setTypeface(tf);
	                			textView.setTextColor(Color.WHITE);
	                			Toast toast = new Toast(context);
	                			toast.setView(view);
	                			toast.setGravity(Gravity.BOTTOM, 0, 0);
	                			toast.setDuration(1000);
	                			toast.show();	                    	
								
								mProgressDialog.dismiss();
		                        
		                    }
		                });

		                // Adding request to request queue
		                AppController.getInstance().addToRequestQueue(req);
		            } catch (Exception e) {
		                // Exceptions thrown while building or queuing the request are only
		                // printed, and the dialog then stays showing.
		                System.out.println("Exception : "+e.getMessage());
		            }
				
				// Returns at once; the result arrives later through the callbacks above.
				return null;
				
			 }
			
			// fills the lists from the loaded data and shows them
			
			@SuppressLint("ViewHolder") private void ShowAllContent() 
			{		
				
				// Called only from onResponse with a non-empty result.
				mProgressDialog.dismiss();
				
				// Wrapping in new ArrayLists gives growable copies, so the filter's clear and add
				// calls work without changing the full arrays.
				doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode));
				hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
				docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
				addressarray = new ArrayList<String>(Arrays.asList(address));
				oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
				newlatarray = new ArrayList<String>(Arrays.asList(newlat));
				datetimearray = new ArrayList<String>(Arrays.asList(datetime));
				approvalarray = new ArrayList<String>(Arrays.asList(approval));
				
				image_sort = new ArrayList<Integer>();
				
				for(int i = 0; i < totallength1; i++)
				{				
					// Each entry takes the first image; onResponse set every slot to the same
					// drawable.
					image_sort.add(listview_images[0]);
				}
				
				// The adapter reads the lists just built, so they must all be assigned before this
				// line.
				setListAdapter(new bsAdapter(managerlistview66mtp.this));
				
			}
		
		}

	@Override
	protected void onDestroy() {
		// Dismissing a dialog that is still showing avoids leaking its window when the activity
		// closes before a callback arrives.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
