/*
 * Fetches entries from a server for a stored id and shows one row per entry; tapping a row's
 * location view saves that row's values and opens a report screen. onCreate sets up the window and
 * font, then starts the approveddoctor task, which only queues a Volley request. The response
 * callback fills parallel String arrays, and ShowAllContent copies them into the ArrayList fields
 * that bsAdapter reads by row position. Every list gets the same length, totallength1, so a
 * position that is valid for one list is valid for all of them. On each of the response paths
 * shown, the progress dialog opened before the request is dismissed there, and onDestroy also
 * dismisses it if it is still showing.
 */
package com.lannobex.in;

import android.app.Activity;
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

public class managerlistview extends ListActivity{

	/**
	 * Holds one entry per row, each a copy of listview_images[0], and is rebuilt in
	 * ShowAllContent.
	 */
	private ArrayList<Integer> image_sort;
	/**
	 * The response handler replaces this with an array of totallength1 entries, one per row.
	 */
	private int listview_images[] = {R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher};
	ProgressDialog mProgressDialog;
	
	private ListView lv;
	private EditText et;
	
	/**
	 * List forms of the parallel arrays below; the adapter reads only these, by row position, so
	 * they must be filled before an adapter is set.
	 */
	private ArrayList<String> doctornamewithpincodearray,datetimearray,newlatarray,oldlatarray,approvalarray;
	private ArrayList<String> addressarray,hosnamearray,docyoridarray;
	/**
	 * Parallel arrays refilled on each response, where element i of each describes JSON entry i.
	 */
	private String[] doctornamewithpincode,datetime,newlat,oldlat,approval;
	private String[] address,hosname,docyorid;
	
	String updatedoctid;
	
	Calendar cal;
	private int month,day,year;
	String datetoserver = "";
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * totallength1 is the number of entries in the latest response and the row count that
	 * ShowAllContent uses.
	 */
	int totallength1 = 0 ,textlength=0;
	String mystring,jsonResponse;
	String sMemberID="";
	
	@Override 
    protected void onCreate(Bundle savedInstanceState) {
		
		
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView; Android throws if a feature is
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
		//hide statusbar of Android
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
        setContentView(R.layout.approvalforreplaymanager);
        // Base server address; the request URL is this string plus the script path and id.
        mystring = getResources().getString(R.string.linkfo);		
        
		cal = Calendar.getInstance();
		day=cal.get(Calendar.DAY_OF_MONTH);
		month=cal.get(Calendar.MONTH);
		year =cal.get(Calendar.YEAR);
		  				
		// Loaded once here and applied to the search field and to every text view in each row.
		tf = Typeface.createFromAsset(getAssets(),fontPath);
		lv = (ListView) findViewById(android.R.id.list);
		et = (EditText) findViewById(R.id.EditText01);
		et.setTypeface(tf);	
		
		// doInBackground does not read the empty string argument.
		new approveddoctor().execute("");	
    }  
	
	public void AppendList(   
			ArrayList<String> doctornamewithpincode,
			ArrayList<String> hosname,
			ArrayList<Integer> image_sort,
			ArrayList<String> docyorid,
			ArrayList<String> address,
			ArrayList<String> approval,
			ArrayList<String> oldlat, 
			ArrayList<String> newlat, 
			ArrayList<String> datetime)
	{			
		// The adapter built here reads the activity's own list fields, so those must already be
		// filled.
		setListAdapter(new bsAdapter(this));	
	}
		
	/**
	 * Serves rows straight from the activity's ArrayList fields, so its count and contents follow
	 * whatever ShowAllContent last assigned.
	 */
	public class bsAdapter extends BaseAdapter
	{			
		Activity cntx;
		
		public bsAdapter(Activity context) {
			super();
			this.cntx = context;
		}
		
			@Override
			public int getCount() {
				// The name list supplies the row count; the other lists match it because
				// ShowAllContent builds all of them from arrays of totallength1.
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
					LayoutInflater inflater= cntx.getLayoutInflater();
					View rowy = inflater.inflate(R.layout.approvalfornewadaptermanager, null);	
					
					TextView bank= (TextView) rowy.findViewById(R.id.hospitalname);
					TextView acno= (TextView) rowy.findViewById(R.id.doctorid);
					TextView custname= (TextView) rowy.findViewById(R.id.doctorname);
					TextView address= (TextView) rowy.findViewById(R.id.address);
					TextView pnumber= (TextView) rowy.findViewById(R.id.oldlat);
					TextView grandtotal= (TextView) rowy.findViewById(R.id.oldlong);
					TextView datetime= (TextView) rowy.findViewById(R.id.datetime);
					final TextView latlon= (TextView) rowy.findViewById(R.id.oldlocation);
					bank.setTypeface(tf);
					acno.setTypeface(tf);
					custname.setTypeface(tf);
					address.setTypeface(tf);
					pnumber.setTypeface(tf);
					grandtotal.setTypeface(tf);
					datetime.setTypeface(tf);
					latlon.setTypeface(tf);	
					
					// replaced by the listener set below
					latlon.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							updatedoctid = ""+docyoridarray.get(position);
						}
					});
					
					// On tap, stores the row's address value and name in two preference files,
					// then opens overdownreport.
					latlon.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							sMemberID = addressarray.get(position);
							SharedPreferences sharedPreferences_EmployeeID = getApplicationContext().getSharedPreferences("pobrep", Context.MODE_PRIVATE);
							Editor editor_EmployeeID = sharedPreferences_EmployeeID.edit();
							editor_EmployeeID.putString("repidpass", sMemberID);
							// commit writes synchronously, so the value is stored before the next
							// activity starts.
							editor_EmployeeID.commit();
							
							String hoss ="";
							hoss =""+doctornamewithpincodearray.get(position);
							
								SharedPreferences sharedPreferences_hosname = getApplicationContext().getSharedPreferences("repnameeep", Context.MODE_PRIVATE);
								Editor editor_hosname = sharedPreferences_hosname.edit();
								editor_hosname.putString("repnameeepname", hoss);
								editor_hosname.commit();
							
							Intent i= new Intent(managerlistview.this, overdownreport.class);
							startActivity(i);
							
						}
					});	
					
					ImageView imageview1=(ImageView)rowy.findViewById(R.id.imageview);
					
					// The name list fills the hospitalname view, and the hospital list fills the
					// doctorname view with a HOS NAME prefix.
					bank.setText(""+doctornamewithpincodearray.get(position));
					custname.setText("HOS NAME:"+hosnamearray.get(position));
					acno.setText(docyoridarray.get(position));
					address.setText(""+addressarray.get(position));
					// The oldlat view shows approval values and the oldlong view shows newlat
					// values; oldlatarray appears in no row.
					pnumber.setText(approvalarray.get(position));
					grandtotal.setText(newlatarray.get(position));
					datetime.setText(datetimearray.get(position));
					
				return(rowy);
			}
		
	}
	
	/**
	 * Shows the dialog and queues the request; the rows arrive later through Volley's listeners,
	 * not through onPostExecute.
	 */
	class approveddoctor extends  AsyncTask<String,String,String>
	{
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();	
			
			mProgressDialog = new ProgressDialog(managerlistview.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Because the dialog is not cancelable, the screen stays blocked until a callback or
			// onDestroy dismisses it.
			mProgressDialog.setCancelable(false);
			
			mProgressDialog.show();
			
		}

		@Override
		protected String doInBackground(String... params) {

			SharedPreferences preferences;
			preferences = getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
			// Falls back to 0 when no storeid has been saved.
			String id = preferences.getString("storeid", "0");
						
			String url = mystring+"managernameview.php?id="+id;
			
			try
		    {
				// Volley delivers both listeners on the main thread, so they can touch views and
				// call setListAdapter directly.
				final JsonArrayRequest getprojectscells = new JsonArrayRequest(url,
			            new Response.Listener<JSONArray>()
			            {
			                @Override
			                public void onResponse(JSONArray fs)
			                {
			                	try {
			                		
			                		JSONObject jsonobject = null;
									jsonResponse = "";
									
									// The arrays are sized from this count before the loop, so
									// every index from 0 to totallength1 minus 1 gets a value.
									totallength1 = fs.length();
									
									doctornamewithpincode     =  new String[totallength1];	
									hosname     =  new String[totallength1];
									docyorid     =  new String[totallength1];
									address     =  new String[totallength1];
									oldlat     =  new String[totallength1];
									newlat     =  new String[totallength1];
									datetime     =  new String[totallength1];
									approval = new String[totallength1];
									
									listview_images =  new int[totallength1];
									
									for (int i = 0; i < fs.length(); i++) 
									{
										jsonobject = (JSONObject) fs.get(i);         	                                		
										
										// An entry without an id or rep_name key makes getString
										// throw JSONException, which aborts the whole list and
										// shows the internet-problem toast.
										String docidtemp = jsonobject.getString("id");
										
										String nametemp = jsonobject.getString("rep_name");
										// Every column except the name is read from the id key.
										String hospitaltemp = jsonobject.getString("id");
										String addresstemp = jsonobject.getString("id");	
										String approvaltemp = jsonobject.getString("id");
										String newlattemp = jsonobject.getString("id");
										String oldlattemp = jsonobject.getString("id");
										String datetimetemp = jsonobject.getString("id");
										
										listview_images[i] = R.drawable.ic_launcher;								
										doctornamewithpincode[i]= nametemp;
										
										// Values shorter than two characters become NO NAME; for
										// example, an id of 7 is replaced and 15 is kept.
										if(hospitaltemp.length()<2)
										{
											hosname[i] = "NO NAME";
										}
										else
										{
											hosname[i]= hospitaltemp;	
										}
										docyorid[i]= docidtemp;
										address[i]= addresstemp;
										oldlat[i]= oldlattemp;
										newlat[i]= newlattemp;
										// Values under three characters are replaced; for example,
										// 42 becomes No date and time while 123 is kept.
										if(datetimetemp.length()<3)
										{
											datetime[i]= "No date and time";
										}
										else
										{
											datetime[i]= datetimetemp;	
										}
										
										approval[i]= approvaltemp;	
									}
									
									// With no entries, ShowAllContent is skipped, so
									// listview_images[0] is never read on an empty array; the
									// toast shows and the activity closes.
									if(totallength1==0)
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
									// No adapter is set on this path; the toast shows, the dialog
									// is dismissed and the activity stays open.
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
			                public void onErrorResponse(VolleyError error)
			                {	
			                	// Network and HTTP failures land here and show the same toast as a
			                	// parse failure, leaving the activity open.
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
			    );
				
				// Queueing returns at once, so doInBackground returns null before any response
				// exists.
				AppController.getInstance().addToRequestQueue(getprojectscells);
				
		        	
			}catch(Exception e)
			{
				// Errors while building or queueing the request are only printed to standard
				// output.
				System.out.println("Exception : "+e.getMessage());
			}										
		    	            	
			return null;
		}

		private void ShowAllContent()
		{		
			// Reached only from the success branch with at least one entry.
			mProgressDialog.dismiss();
			
			// Copies each array into a new ArrayList, replacing the lists the adapter reads.
			doctornamewithpincodearray	= new ArrayList<String>(Arrays.asList(doctornamewithpincode));
			
			hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
			docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
			addressarray = new ArrayList<String>(Arrays.asList(address));
			oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray = new ArrayList<String>(Arrays.asList(newlat));
			datetimearray = new ArrayList<String>(Arrays.asList(datetime));
			approvalarray = new ArrayList<String>(Arrays.asList(approval));
			
			image_sort = new ArrayList<Integer>();							

			for (int i = 0; i < totallength1; i++) 
			{
				// Every entry uses the first image; index 0 exists because this runs only when
				// totallength1 is above zero.
				image_sort.add(listview_images[0]); 				
			}
			
			
			// A new adapter replaces any earlier one, so a repeated load shows the newest lists.
			setListAdapter(new bsAdapter(managerlistview.this));	
		}
				
	}
	
	
	
	@Override
	protected void onDestroy() {
		// Dismissing before super.onDestroy keeps a dialog that is still showing from leaking the
		// activity's window.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
