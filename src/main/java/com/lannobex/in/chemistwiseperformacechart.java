/*
 * Fetches a JSON array of records from a server URL built from a string resource and a stored id,
 * and shows them as a searchable list. On start an AsyncTask shows a blocking spinner and queues a
 * Volley request. The response fills parallel arrays, one per column, which ShowAllContent copies
 * into parallel ArrayLists that back the adapter. Typing in the search box rebuilds those lists
 * from the arrays, and tapping a row's location view saves that row's values to SharedPreferences.
 * The arrays keep the full result, while the lists hold only the rows now shown, and all of them
 * must stay the same length and in step by index.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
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

public class chemistwiseperformacechart extends ListActivity {
	/**
	 * Full fetched result, one array per column, all indexed by the same row number; the filter
	 * reads from these and never changes them.
	 */
	private String[] doctornamewithpincode,address;
	private String[] hosname, docyorid, approval, oldlat, newlat, datetime;
	/**
	 * Rows currently shown; bsAdapter reads these directly by position, so every list must hold
	 * the same number of entries in the same order.
	 */
	private ArrayList<String> addressarray,approvalarray,oldlatarray,newlatarray,datetimearray,doctornamewithpincodearray,hosnamearray,docyoridarray;
	/**
	 * Stays null until the first successful, non-empty fetch, which makes the search box do
	 * nothing before the data arrives.
	 */
	private ArrayList<Integer> image_sort;
	String jsonResponse,updatedoctid;
	private EditText et;
	private Calendar cal;
	private int day, month, year;
	String mystring;
	Typeface tf;
	ProgressDialog mProgressDialog;
	String datetoserver = "";
	/**
	 * Replaced by an array sized to the response once data arrives, so the filter's index into it
	 * stays in range for every fetched row.
	 */
	private int[] listview_images = {R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher};
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * Row count of the last response; zero makes the response handler close the screen instead of
	 * showing a list.
	 */
	int totallength1 = 0;
	private ListView lv;
int textlength=0;
/**
 * Written by the row click handler just before it is saved to SharedPreferences.
 */
String sMemberID = "";
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	             WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.chemistwiseperformacecha);
		// Base server URL; the fetch appends the script name and id to it.
		mystring=getResources().getString(R.string.linkfo);
	
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		lv = (ListView) findViewById(android.R.id.list);
		et = (EditText) findViewById(R.id.EditText01);
		et.setTypeface(tf);
		// The fetch starts before the text watcher is attached, but its results arrive later on
		// the main thread, so the watcher must cope with no data yet.
		approveddoctor rr = new approveddoctor();
    	rr.execute("");
    	
   
		et.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				/** Getting the length of edit text */
				textlength = et.getText().toString().trim().length();
				if (image_sort == null) {
					return;
				}
				// All visible lists are emptied together and refilled below with the same index i,
				// which keeps the columns aligned.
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
					// A name shorter than the trimmed typed text cannot contain it, so it is
					// skipped early.
					if (textlength <= doctornamewithpincode[i].length()) {

						// Case-insensitive substring match: typing " RA" gives "ra", which matches
						// a name "Ravi". An empty box matches "" and so shows every row again.
						if (doctornamewithpincode[i].toLowerCase().contains(
								et.getText().toString().toLowerCase().trim())) {

							image_sort.add(listview_images[i]);
							doctornamewithpincodearray
									.add(doctornamewithpincode[i]);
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
				// Called after each keystroke, so the list is rebuilt from scratch every time the
				// text changes.
				AppendList(doctornamewithpincodearray, hosnamearray,
						image_sort, docyoridarray, addressarray, oldlatarray
								, newlatarray, datetimearray,approvalarray);
			}
		});
	
	}

	/** This Method is used to refresh the list view with the filtered details  */
	@SuppressWarnings("unchecked")
	public void AppendList(ArrayList<String> doctornamewithpincode,ArrayList<String> doctorpincode, ArrayList<Integer> img,
			ArrayList<String> approveddoctordetailsid, ArrayList<String> statuss,
			ArrayList<String> lats, ArrayList<String> longs, ArrayList<String> datetime,ArrayList<String> approveddoctordetailsapproval) {
		// The new adapter reads the activity's list fields, not the parameters, which are the same
		// lists when called from the text watcher.
		setListAdapter(new bsAdapter(chemistwiseperformacechart.this));
	}

	/** List adapter showing one row per rep */
	@SuppressWarnings("rawtypes")
	public class bsAdapter extends BaseAdapter {
		Activity cntx;

		public bsAdapter(Activity context) {
			cntx = context;
		}

		public int getCount() {
			// Row count comes from the names list alone; the other lists are assumed to match it
			// in size.
			return doctornamewithpincodearray.size();
		}

		@Override
		public Object getItem(int arg0) {
			return doctornamewithpincodearray.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			LayoutInflater inflater = cntx.getLayoutInflater();
			// A new row is inflated on every call and convertView is not reused, so each scroll
			// inflates fresh views.
			View row = inflater.inflate(R.layout.chemistwiseperformanceadapter,
					null);
			TextView hospitalname = (TextView) row.findViewById(R.id.hospitalname);
			TextView doctorid = (TextView) row.findViewById(R.id.doctorid);
			TextView doctornamewithpincode = (TextView) row.findViewById(R.id.doctorname);
			TextView address = (TextView) row
					.findViewById(R.id.address);
			TextView oldlat = (TextView) row.findViewById(R.id.oldlat);
			TextView oldlong = (TextView) row.findViewById(R.id.oldlong);
			TextView datetime = (TextView) row.findViewById(R.id.datetime);
			TextView oldlocation = (TextView) row.findViewById(R.id.oldlocation);
	
			hospitalname.setTypeface(tf);
			doctorid.setTypeface(tf);
			doctornamewithpincode.setTypeface(tf);
			address.setTypeface(tf);
			oldlat.setTypeface(tf);
			oldlong.setTypeface(tf);
			datetime.setTypeface(tf);
			oldlocation.setTypeface(tf);
			oldlocation.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
				
				
					
				}
			});
			ImageView img = (ImageView) row.findViewById(R.id.imageview);
			hospitalname.setText(""
					+ doctornamewithpincodearray.get(position));
		
			// The view with id doctorname shows the hosname column, and the view with id
			// hospitalname above shows the name column.
			doctornamewithpincode.setText("HOS NAME:"
					+ hosnamearray.get(position));
			doctorid.setText(docyoridarray.get(position));

			address.setText("" + addressarray.get(position));
			oldlat.setText(approvalarray.get(position));
			oldlong.setText(newlatarray.get(position));
			datetime.setText(datetimearray.get(position));
			// This listener replaces the one set just above, so only this one runs on a tap.
			oldlocation.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
				
					sMemberID = ""+newlatarray.get(position)	;
					sMemberID = ""+newlatarray.get(position)	;
					// commit writes the value synchronously, so it is saved by the time the
					// handler returns; mode 0 is private to the app.
					SharedPreferences.Editor editor =getApplicationContext().getSharedPreferences("drrepidpass", 0).edit();
					editor.putString("drepid", sMemberID);
					editor.commit();
					SharedPreferences.Editor editor1 =getApplicationContext().getSharedPreferences("repnamedrrepidpass", 0).edit();
					// The row's name is stored beside the id saved above, under a separate
					// preferences file and key.
					editor1.putString("repdrepid", ""+doctornamewithpincodearray.get(position));
					editor1.commit();
				
						
				}
			});
			return row;
		}
	}

	@Override
	protected void onDestroy() {
		// Dismisses a spinner that is still showing, so the dialog is not left attached to a
		// destroyed window.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Loads the list. The network call itself runs through Volley, so this task only queues the
	 * request and returns.
	 */
	class approveddoctor extends AsyncTask<String, String, String>
	{
			
			@Override
    		protected void onPreExecute() {
    			super.onPreExecute();
    			mProgressDialog = new ProgressDialog(chemistwiseperformacechart.this);
    			mProgressDialog.setMessage("Please wait.....");
    			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    			// The spinner cannot be dismissed by the user; only the response, error and
    			// JSON-failure paths below close it.
    			mProgressDialog.setCancelable(false);
    			mProgressDialog.show();
    		}
			@Override
			protected String doInBackground(String... params) {
				// Falls back to the id "0" when no storeid has been saved.
				String memberID= getApplicationContext().getSharedPreferences(
						"logcheck", 0)
						.getString("storeid", "0");
				
				
			
				 // The id is appended to the URL as it is, with no encoding.
				 String url =mystring+ "mangerlistofrepblockopenday.php?id="+memberID;
				
					
					try{

						// Volley delivers both callbacks on the main thread, so they can touch
						// views and the adapter directly even though this code runs in
						// doInBackground.
						JsonArrayRequest jsonObjReq = new JsonArrayRequest(url,
				                new Response.Listener<JSONArray>() {
				                    @Override
				                    public void onResponse(JSONArray response) {

				                    	
			                    try{
			                    
			                    jsonResponse="";
								totallength1=response.length();
								doctornamewithpincode = new String[totallength1];
								hosname= new String[totallength1];
								docyorid= new String[totallength1];
								address= new String[totallength1];
								oldlat = new String[totallength1];
								newlat = new String[totallength1];
								datetime = new String[totallength1];
								approval = new String[totallength1];
								// Resized to the response so that index i in the filter is valid
								// for every row.
								listview_images = new int[totallength1];
				              for(int i=0;i<response.length();i++)
				              {
				                JSONObject c = (JSONObject) response.get(i);
				          // getString throws JSONException when a key is absent, which jumps to
				          // the catch below and leaves the list empty and the search inactive.
				          String approveddoctordetailsid= c.getString("id");
				        
				          String approveddoctordetailsapproval= c.getString("rep_name");
				          String approveddoctordetailsstatus= c.getString("id");
				          String approveddoctordetailslat= c.getString("id");
				          String approveddoctordetailsnewlat= c.getString("id");
				          String approveddoctordetailslong= c.getString("id");
				          String approveddoctordetailslong1= c.getString("id");
				          String approveddoctordetailserp_code= c.getString("id");
				     
				          listview_images[i] =R.drawable.ic_launcher;
									doctornamewithpincode[i] = approveddoctordetailsapproval;
								
				          // An id shorter than 2 characters shows "NO NAME": "7" gives "NO NAME",
				          // while "12" is shown as is.
				          if(approveddoctordetailsstatus.length()<2)
				          {
				          hosname[i] ="NO NAME" ;
									
				          }
				          else
				          {
				          hosname[i] =approveddoctordetailsstatus ;
								
				          }
				          docyorid[i] =approveddoctordetailsid ;
									address[i] =approveddoctordetailslong1 ;
									oldlat[i] =approveddoctordetailserp_code ;
									newlat[i] =approveddoctordetailslat ;
									// An id shorter than 3 characters gives the placeholder: "12"
									// becomes "No date and time", while "123" is kept.
									if(approveddoctordetailslong.length()<3)
				          {
				          datetime[i] ="No date and time" ;
									
				          }
				          else
				          {
				          datetime[i] =approveddoctordetailslong ;
								
				          }
									approval[i] =approveddoctordetailslong1 ;
				              }
			   		// An empty array shows a toast, closes the spinner and finishes the activity,
			   		// so the user goes back rather than seeing a blank list.
			   		if(totallength1==0)
			   			{
			   		Context context = getApplicationContext();
				    LayoutInflater inflater = getLayoutInflater();
				    View customToastroot = inflater.inflate(R.layout.fillallfield, null); 
				   
			        TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
			        textView.setText("No details has been found...");
			        textView.setTypeface(tf);
			        textView.setTextColor(Color.WHITE);
			        Toast customtoast = new Toast(context);
			        customtoast.setView(customToastroot);
			        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			        customtoast.setDuration(1000);
			        customtoast.show();		
						mProgressDialog.dismiss();
						// finish runs after the toast is shown, so the message still appears after
						// this screen closes.
						finish();
			        
			        }
			   		else
			   		{
					// Only this branch assigns image_sort, which is what lets the search box start
					// filtering.
					ShowAllContent();
			   		}
			                }
			                    
			                catch(JSONException jsonException)
			                 {
						Context context = getApplicationContext();
					    LayoutInflater inflater = getLayoutInflater();
					    View customToastroot = inflater.inflate(R.layout.fillallfield, null); 
					   
				        TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
				        textView.setText("Problem with internet...");
				        textView.setTypeface(tf);
				        textView.setTextColor(Color.WHITE);
				        Toast customtoast = new Toast(context);
				        customtoast.setView(customToastroot);
				        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				        customtoast.setDuration(1000);
				        customtoast.show();		        
						// The arrays may be only partly filled here; because ShowAllContent is
						// skipped, nothing from them is shown.
						mProgressDialog.dismiss();
			                 }
				                    }
				                }, new Response.ErrorListener() {
				                    @Override
				                    public void onErrorResponse(VolleyError error) {
										// Network or HTTP failures show the same message as a
										// parse failure, and the screen stays open with no rows.
										Context context = getApplicationContext();
									    LayoutInflater inflater = getLayoutInflater();
									    View customToastroot = inflater.inflate(R.layout.fillallfield, null);											   
								        TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
								        textView.setText("Problem with internet...");
								        textView.setTypeface(tf);
								        textView.setTextColor(Color.WHITE);
								        Toast customtoast = new Toast(context);
								        customtoast.setView(customToastroot);
								        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								        customtoast.setDuration(1000);
								        customtoast.show();		        
										mProgressDialog.dismiss();
									}
				                });
				        // Queues the request on the app-wide queue held by AppController; the call
				        // returns at once and the callbacks above run later.
				        AppController.getInstance().addToRequestQueue(jsonObjReq);

						} catch (Exception e) {
							// Only an exception thrown while building or queuing the request lands
							// here; failures inside the callbacks are handled there.
							System.out.println("Exception : " + e.getMessage());
						}
						
					
					// The result is not used, because the real work is done in the Volley
					// callbacks.
					return null;
				
				
			}
			/** This Method is used to display the fetched data in the list  */
			private void ShowAllContent() {
				int i; 	
			// Dismissed first so the spinner goes away even if building the lists below fails.
			mProgressDialog.dismiss();
				
				 // Arrays.asList gives a fixed-size view of the array, and copying it into a new
				 // ArrayList makes lists that the filter can clear and refill.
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
				
				image_sort = new ArrayList<Integer>();

				// Adds one entry per row so image_sort stays the same length as the other lists;
				// the filter later refills it from listview_images by index.
				for (i = 0; i < totallength1; i++)
					/* One image entry per row */
					image_sort.add(listview_images[0]);

				
				// Shows every fetched row; later searches replace this adapter through AppendList.
				setListAdapter(new bsAdapter(
						chemistwiseperformacechart.this));
			
			
			}
	}
}
