/*
 * Shows a searchable list of records that arrive as a JSON array from the server, requested with a
 * store id kept in shared preferences. An AsyncTask shows a spinner and queues a Volley request.
 * The response callback fills parallel String arrays with one entry per record, then copies them
 * into parallel lists that a BaseAdapter reads directly. Typing in the search box rebuilds those
 * lists from the arrays, keeping records whose name contains the typed text. Tapping a row's
 * oldlocation view saves that record's id and name to shared preferences and opens the next
 * screen.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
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

public class daywiseescg extends ListActivity{
	String mystring,jsonResponse,updatedoctid;
	ProgressDialog mProgressDialog;
	/**
	 * Full result of the last response, one slot per record; all eight arrays share the same
	 * index, so entry i of each describes record i, and the search filter always reads from these
	 * arrays.
	 */
	private String[] doctornamewithpincode,hosname,docyorid,address,oldlat,newlat,datetime,approval;
	/**
	 * Filtered copies shown by bsAdapter; they stay null until a non-empty response reaches
	 * ShowAllContent, and they must be cleared and refilled together so every list keeps the size
	 * of doctornamewithpincodearray, which getCount uses.
	 */
	ArrayList<String>doctornamewithpincodearray,docyoridarray,addressarray,hosnamearray,oldlatarray,newlatarray,datetimearray,approvalarray;
	private EditText et;
	Calendar cal;
	private int day;
	private int month;
	private int year;
	String  datetoserver="";
	private ListView lv;
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";
	private ArrayList<Integer> image_sort;
	/**
	 * Starts with five entries, but the response replaces it with one entry per record, so index i
	 * in the filter lines up with the data arrays.
	 */
	private int[] listview_images =
        {
	       R.drawable.ic_launcher,
			R.drawable.ic_launcher,
			R.drawable.ic_launcher,
			R.drawable.ic_launcher,
			R.drawable.ic_launcher };
	/**
	 * totallength1 is the record count of the last response; textlength is the trimmed length of
	 * the search text.
	 */
	int totallength1=0,textlength=0;
	String sMemberID="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView below, because requesting a window feature after the
		// content is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.approvalforreplaymanager);
	    Resources res = getResources();
			// Base URL that doInBackground appends managernameview.php to.
			mystring= res.getString(R.string.linkfo);
		    cal = Calendar.getInstance();
			day = cal.get(Calendar.DAY_OF_MONTH);
			month = cal.get(Calendar.MONTH);
			year = cal.get(Calendar.YEAR);
			tf = Typeface.createFromAsset(getAssets(), fontPath);
		    lv = (ListView) findViewById(android.R.id.list);
		    et = (EditText)findViewById(R.id.EditText01);
		    et.setTypeface(tf);
		    // The load runs asynchronously while the watcher below is attached at once, so the
		    // watcher can fire before any data exists; the null check inside handles that.
		    new approveddoctor().execute("");
		    et.addTextChangedListener(new TextWatcher() {
		    	public void afterTextChanged(Editable s) {
		    	}

		    	public void beforeTextChanged(CharSequence s, int start,
		    			int count, int after) {
		    	}

		    	public void onTextChanged(CharSequence s, int start,
		    			int before, int count) {
		    	    textlength = et.getText().toString().trim().length();
		    	    // The lists are created only in ShowAllContent, so before a non-empty response
		    	    // there is nothing to filter.
		    	    if (doctornamewithpincodearray == null) {
		    	    	return;
		    	    }
		    		// All lists are cleared together so they stay index-aligned; the adapter reads
		    		// these same fields.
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
		                 // A name is kept only if it is at least as long as the trimmed typed text
		                 // and contains it, ignoring case.
		                 if (textlength <= doctornamewithpincode[i].length()) {

		                     // Example: typing " Ab " gives "ab" with textlength 2; the name
		                     // "Cabot" (length 5) lowercases to "cabot", which contains "ab", so
		                     // record i is copied into every list. An empty box keeps every name,
		                     // since every string contains "".
		                     if(doctornamewithpincode[i].toLowerCase().contains(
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
		                        
		            // Installs a new adapter so the list shows the refilled lists.
		            AppendList(doctornamewithpincodearray,hosnamearray, image_sort,docyoridarray,
		    				addressarray, oldlatarray, newlatarray,
		    				datetimearray, approvalarray);
		    		    	}
		    			});
	}
	/**
	 * Replaces the list's adapter with a new bsAdapter, which reads the activity's list fields, so
	 * those fields must already hold the rows to show.
	 */
	public void AppendList(ArrayList<String> sno, ArrayList<String> category,ArrayList<Integer> image_sort1,ArrayList<String> complainnumber,
			ArrayList<String> Tocategory, ArrayList<String> date, ArrayList<String> datetime,
			ArrayList<String> status, ArrayList<String> button) {
		setListAdapter(new bsAdapter(this));
	}
	  /**
	   * Row count comes from doctornamewithpincodearray, and every other list is read at the same
	   * position, so all of them must be the same size.
	   */
	  public class bsAdapter extends BaseAdapter {
			 Activity cntx;
			 public bsAdapter(Activity cntx) {
			 this.cntx = cntx;
			 }
			 
			
			 

			 @Override
			 public int getCount() {
			 return doctornamewithpincodearray.size();
			 }

			 @Override
			 public Object getItem(int arg0) {
			 return doctornamewithpincodearray.get(arg0);
			 }

			 @Override
			 public long getItemId(int arg0) {
			 // The position serves as the id, so ids shift whenever the filter changes the lists.
			 return arg0;
			 }

			 @Override
			 public View getView(final int position, View arg1, ViewGroup arg2) {
			 LayoutInflater inflater = cntx.getLayoutInflater();
			 // A new row is inflated on every call; the view passed in arg1 is not reused.
			 View row = inflater.inflate(R.layout.approvalfornewadaptermanager, null);
			 TextView hospitalname = (TextView) row.findViewById(R.id.hospitalname);
			 TextView hosname1 = (TextView) row.findViewById(R.id.doctorid);
			 TextView docname1 = (TextView) row.findViewById(R.id.doctorname);
			 TextView addrs = (TextView) row.findViewById(R.id.address);
			 TextView oldlat = (TextView) row.findViewById(R.id.oldlat);
			 TextView oldlogn = (TextView) row.findViewById(R.id.oldlong);
			 TextView dt = (TextView) row.findViewById(R.id.datetime);
			 TextView oldloc = (TextView) row.findViewById(R.id.oldlocation);
			
			 hospitalname.setTypeface(tf);
			 hosname1.setTypeface(tf);
			 docname1.setTypeface(tf);
			 addrs.setTypeface(tf);
			 oldlat.setTypeface(tf);
			 oldlogn.setTypeface(tf);
			 dt.setTypeface(tf);
			 oldloc.setTypeface(tf);
			 oldloc.setOnClickListener(
		               new View.OnClickListener() {
		            	   
		                   public void onClick(View v) {
		                	
		                	   updatedoctid = "" + docyoridarray.get(position);
		                   }

		                  });
			
			ImageView iv = (ImageView) row.findViewById(R.id.imageview);
			// Lists map to views as follows: the hospitalname view shows the name, doctorid shows
			// docyorid, oldlat shows approvalarray and oldlong shows newlatarray.
			hospitalname.setText(""+doctornamewithpincodearray.get(position));
			docname1.setText("HOS NAME:"+hosnamearray.get(position));
			hosname1.setText(docyoridarray.get(position));
			addrs.setText(""+addressarray.get(position));
			oldlat.setText(approvalarray.get(position));
			oldlogn.setText(newlatarray.get(position));
			dt.setText(datetimearray.get(position));
			// replaces the listener set above
			oldloc.setOnClickListener(
		               new View.OnClickListener() {
		            	   
		                   public void onClick(View v) {
		                	
		                	   // addressarray holds each record's "id" value from the response, so
		                	   // that id is what gets saved.
		                	   sMemberID=addressarray.get(position);
		                       SharedPreferences sp = getApplicationContext().getSharedPreferences("pobrep", MODE_PRIVATE);
		            			SharedPreferences.Editor e = sp.edit();
		            			e.putString("repidpass",sMemberID);
		            			// commit writes synchronously, so both values are stored before
		            			// the next activity is started below.
		            			e.commit();
		                       
		            			SharedPreferences sp2 = getApplicationContext().getSharedPreferences("repnameeep", MODE_PRIVATE);
				            	   SharedPreferences.Editor  ei = sp2.edit();
				            		ei.putString("repnameeepname", ""+doctornamewithpincodearray.get(position));
				            		ei.commit();
		                   		Intent in = new Intent(daywiseescg.this,overallscheduledcalldownload.class);
		    					daywiseescg.this.startActivity(in);
		                	 
		                	   
		                   }

		                  });
			return (row);
			 }
			 }
	 /**
	  * onPreExecute shows the spinner on the UI thread, and doInBackground only builds and queues
	  * the Volley request before returning null at once. The result is handled later in the Volley
	  * callbacks, which dismiss the spinner; there is no onPostExecute.
	  */
	 class approveddoctor extends AsyncTask<String, String, String>{

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mProgressDialog = new ProgressDialog(daywiseescg.this);
				mProgressDialog.setMessage("Please wait.....");
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				// Not cancelable, so the screen stays blocked until one of the response paths
				// dismisses it.
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
			}

			@Override
			protected String doInBackground(String... aurl) {
		         SharedPreferences sp = 	getApplicationContext().getSharedPreferences("logcheck",MODE_PRIVATE);
		         // Falls back to "0" when no store id has been saved.
		         String id=sp.getString("storeid", "0");
				String completeUrl = mystring+"managernameview.php?id="+id;
	                try 
	                   {
	                	
	                	// Volley delivers both callbacks on the main thread, so they can touch
	                	// views and the shared fields directly.
	                	JsonArrayRequest jsonArray = new JsonArrayRequest(completeUrl,
	            				new Response.Listener<JSONArray>() {
	            					@Override
	            					public void onResponse(JSONArray response) {
	            					
	            						try {
	            								
	            								JSONObject jsonObject = null;
	            								jsonResponse="";
	                                            totallength1 = response.length();
			            
			            						// The arrays are reallocated to the new response
			            						// size, replacing the previous data as a whole.
			            						doctornamewithpincode = new String[totallength1];
			            						hosname= new String[totallength1];
			            						docyorid= new String[totallength1];
			            						address= new String[totallength1];
			            						oldlat= new String[totallength1];
			            						newlat= new String[totallength1];
			            						datetime= new String[totallength1];
			            						approval= new String[totallength1];
			            					
			            				        listview_images = new int[totallength1];

	            								for (int i = 0; i < response.length(); i++) {
	            									jsonObject = (JSONObject) response.get(i);
	            									
	            								
	            									// Only "id" and "rep_name" are read, and every field
	            									// except the name is filled from "id". getString
	            									// throws JSONException when a key is missing, which
	            									// sends control to the catch below.
	            									String localitynamec=jsonObject.getString("id");
	            									String hospitalnamec=jsonObject.getString("rep_name");
	            									String areac=jsonObject.getString("id");
	            									String doctornameadrsc=jsonObject.getString("id");
	            									String datec=jsonObject.getString("id");
	            									String doctornamec=jsonObject.getString("id");
	            									String  statusc=jsonObject.getString("id");
	            									String  whatap=jsonObject.getString("id");
	            								
	            									
	            										listview_images[i] = R.drawable.ic_launcher;
	            										
							            				doctornamewithpincode[i] = hospitalnamec;
							            				// Example: id "7" has length 1, so hosname becomes
							            				// "NO NAME"; id "12" is kept as is.
							            				if(areac.length()<2)
							            				{
							            					hosname[i]="NO NAME";
							            				}
							            				else
							            				{
							            					hosname[i]=areac;
							            				}
							            				docyorid[i]=localitynamec;
							            				address[i]=doctornameadrsc;
							            				oldlat[i]=statusc;
							            				newlat[i]=doctornamec;
							            				// Values shorter than three characters, such as
							            				// "45", become the placeholder text; "123" is kept.
							            				if(whatap.length()<3)
							            				{
							            					datetime[i]="No date and time";
							            				}
							            				else
							            				{
							            					datetime[i]=whatap;
							            				}
							            				approval[i]=datec;
							            				
	            										
	            										
	            					
	            												
	            				}
	            								
	            								// An empty array shows a toast, dismisses the
	            								// spinner and closes the activity, so the lists are
	            								// never built.
	            								if(totallength1==0)
	            								{
	            								 LayoutInflater inflater = getLayoutInflater();
	            					       		View layout = inflater.inflate(R.layout.fillallfield, null);
	            					  		 
	            					  		 
	            					  		TextView textView = (TextView) layout.findViewById(R.id.textView1);
	            					  		textView.setText("No details has been found...");
	            					  		textView.setTypeface(tf);
	            					  		textView.setTextColor(Color.WHITE);
	            					  		 Toast toast = new Toast(getApplicationContext());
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
	            							  LayoutInflater inflater = getLayoutInflater();
	                							View layout = inflater.inflate(R.layout.fillallfield, null);
	                					  		 TextView textView = (TextView) layout.findViewById(R.id.textView1);
	                					  		textView.setText("Problem with internet...");
	                					  		textView.setTypeface(tf);
	                					  		textView.setTextColor(Color.WHITE);
	                					  		 Toast toast = new Toast(getApplicationContext());
	                					  		toast.setView(layout);
	                					  		toast.setGravity(Gravity.BOTTOM, 0, 0);												
	                					  		toast.setDuration(1000);
	                					  		toast.show();
	            							mProgressDialog.dismiss();
	            								
	            						}

	            					}

	            					
	            				}, new Response.ErrorListener() {
	            					@Override
	            					public void onErrorResponse(VolleyError error) {
	            					
	            						
	            						 // Network or server failures show the same message as a
	            						 // JSON error and only dismiss the spinner; the activity
	            						 // stays open.
	            						 LayoutInflater inflater = getLayoutInflater();
	                       					View layout = inflater.inflate(R.layout.fillallfield, null);
	              					  		
	              					  		TextView textView = (TextView) layout.findViewById(R.id.textView1);
	              					  		textView.setText("Problem with internet...");
	              					  		textView.setTypeface(tf);
	              					  		textView.setTextColor(Color.WHITE);
	              					  		 Toast toast = new Toast(getApplicationContext());
	              					  		toast.setView(layout);
	              					  		toast.setGravity(Gravity.BOTTOM, 0, 0);												
	              					  		toast.setDuration(1000);
	              					  		toast.show();
	            					  		mProgressDialog.dismiss();
	            					}
	            				});
	            		// Queues the request on the app-wide queue from AppController; the
	            		// response arrives after doInBackground has already returned.
	            		AppController.getInstance().addToRequestQueue(jsonArray);
	                   }
	                catch(Exception e)
	                   {
	                     // Only exceptions thrown while building or queueing the request land
	                     // here; response errors go to the listeners above.
	                     System.out.println("Exception : "+e.getMessage());
	                   }
	                 return null;
			}
			/**
			 * Turns the arrays into the lists that the adapter and the filter use. new ArrayList
			 * copies each array, so clearing a list in the filter leaves the arrays intact for the
			 * next search.
			 */
			private void ShowAllContent() {
				
				mProgressDialog.dismiss();
		
			doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode));
			hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
			docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
			addressarray = new ArrayList<String>(Arrays.asList(address));
			oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray = new ArrayList<String>(Arrays.asList(newlat));
			datetimearray= new ArrayList<String>(Arrays.asList(datetime));
			approvalarray = new ArrayList<String>(Arrays.asList(approval));
		
					
		           image_sort = new ArrayList<Integer>(); 					
					for (int i = 0; i < totallength1; i++) 
					{
						// Every entry uses listview_images[0]; the response loop set all entries
						// of that array to the same drawable.
						image_sort.add(listview_images[0]);
					}
					setListAdapter(new bsAdapter(daywiseescg.this));

				
				
			}
		}



	@Override
	protected void onDestroy() {
		// Dismissing a dialog that is still showing when its activity is destroyed avoids a
		// leaked-window error, for example when the user leaves while the request is pending.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
