/*
 * Shows a list of records fetched as a JSON array from a server page chosen by a store id saved in
 * shared preferences, and narrows that list as the user types. An AsyncTask shows a spinner and
 * queues a Volley request. The Volley callback fills eight parallel String arrays, one slot per
 * JSON object, then copies them into eight ArrayLists that the adapter reads by position. The
 * arrays hold the full result and the lists hold the visible subset, which the text watcher
 * rebuilds on every edit. Tapping a row's location view saves that row's values to shared
 * preferences.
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
 * Its state lives in fields shared by the fetch callback, the text watcher and the adapter, all of
 * which run on the main thread, since Volley delivers its callbacks there.
 */
public class performancewissrep extends ListActivity{
	/**
	 * Full result set, one array per column; index i in every array belongs to the same JSON
	 * object, and each array is replaced whole when a response arrives.
	 */
	private String[] doctornamewithpincode,hosname,docyorid,address,oldlat,newlat,datetime,approval;
	/**
	 * Visible subset, in the same parallel order as the arrays; the adapter reads only these, so
	 * they must be rebuilt together and stay equal in size.
	 */
	private ArrayList<String> doctornamewithpincodearray,hosnamearray,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray;
	/**
	 * Stays null until the first non-empty response is shown, which the text watcher checks before
	 * filtering.
	 */
	private ArrayList<Integer> image_sort;
	/**
	 * Replaced by an array of the response's length, so filtering by row index stays within its
	 * bounds.
	 */
	private int[] listview_images ={R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher};
	private Calendar cal;
	 private int day;
	 private int month;
	 private int year;
	 private EditText et;
	 private ListView lv;
	 String datetoserver="";
	 String fontPath = "fonts/Smoolthan Bold.otf";
	 Typeface tf;
	 ProgressDialog mProgressDialog;
		String jsonResponse;
		
		int totallength1=0;
		int textlength=0;
		String updatedoctid;
		String mystring;
		
		String sMemberID = "";
	 
	/**
	 * Sets up a full-screen window without a title, loads the base address and font, starts the
	 * fetch and installs the filter; the filter is attached before any data exists, so it must
	 * cope with empty state.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	    WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    
	    overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
	    setContentView(R.layout.performancelay);
	    
		
		// Base address to which the fetch appends a page name and query.
		mystring=getResources().getString(R.string.linkfo);
		
		
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
		
		tf = Typeface.createFromAsset(getAssets(),fontPath);
		
		 lv = (ListView) findViewById(android.R.id.list);
		 et=(EditText)findViewById(R.id.EditText01);
		 et.setTypeface(tf);
		
		 // Results arrive later through the Volley listener, not through this task's return value.
		 new approveddoctor().execute("");
		 
		 
		 et.addTextChangedListener(new TextWatcher() {
		        public void afterTextChanged(Editable s) {
		        }

		        public void beforeTextChanged(CharSequence s, int start,
		                int count, int after) {
		        }

		        // Rebuilds the visible lists on each edit by scanning the full arrays in order, so
		        // matches keep their original order.
		        public void onTextChanged(CharSequence s, int start,
		                int before, int count) {
		        	
		        	// Before a non-empty response has been shown the lists do not exist, so typing
		        	// then does nothing.
		        	if (image_sort == null) {
		        		return;
		        	}
		        	// Trimmed query length, used to skip names too short to contain the query.
		        	textlength = et.getText().toString().trim().length();
		        	// Every list is cleared first so all of them stay the same length as they are
		        	// refilled below.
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
					    if (textlength <= doctornamewithpincode[i].length()) {
					        // A name matches when its lower-cased text contains the trimmed,
					        // lower-cased query; for example, "Ra" keeps "Ravi" and "Suraj" but
					        // drops "Anil". An empty query matches every name and restores the
					        // full list.
					        if(doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim())){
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
					// Passes the filtered lists, which are the same field lists the new adapter
					// reads.
					AppendList(doctornamewithpincodearray,hosnamearray,image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
		        }

		    });

	}
	
	
	/**
	 * Dismisses a still-showing spinner so its window does not outlive the activity, for example
	 * when the screen closes before the response arrives.
	 */
	@Override
	protected void onDestroy() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Only builds and enqueues the request and returns at once, so the spinner is closed by the
	 * Volley callbacks rather than by this task.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
	    protected void onPreExecute() {
	        super.onPreExecute();
	        // Showing progress dialog before sending http request
	      	mProgressDialog = new ProgressDialog(performancewissrep.this);
	      		mProgressDialog.setMessage("Please wait.....");
	      		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	      		// Not cancelable, so the user waits until a response or error callback dismisses
	      		// it.
	      		mProgressDialog.setCancelable(false);
	      		mProgressDialog.show();
	    }

	    protected String doInBackground(String... args) {
	        // Store id saved under logcheck; when none is stored, "0" is sent.
	        SharedPreferences gcmpref = getApplicationContext().getSharedPreferences("logcheck", 0);
			String storeid=gcmpref.getString("storeid", "0");
	    	
			// For store id 12, the request goes to the base address followed by
			// mangerlistofrepblockopenday.php?id=12.
			String finalurl = mystring+"mangerlistofrepblockopenday.php?id="+storeid;
			try {
				JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(finalurl,
						new Response.Listener<JSONArray>() {	@Override
						public void onResponse(JSONArray response){
						
							try {
								jsonResponse = "";
								// All column arrays are reallocated to the response's length,
								// which discards any earlier result.
								totallength1=response.length();
								doctornamewithpincode=new String[totallength1];
								hosname=new String[totallength1];
								docyorid=new String[totallength1];
								address=new String[totallength1];
								oldlat=new String[totallength1];
								newlat=new String[totallength1];
								datetime=new String[totallength1];
								approval=new String[totallength1];
								
								listview_images=new int[totallength1];
								
								
								
								for (int i = 0; i < response.length(); i++) {
									// getString throws JSONException when a key is absent, which
									// stops the loop and jumps to the catch below.
									String id=null,rep_name = null, hosname_s = null,address_s=null,latitude=null,datetimeval=null,longit=null,notapprdetail=null;
									JSONObject jsonobject = (JSONObject) response.get(i);
									id =jsonobject.getString("id");
									
									rep_name=jsonobject.getString("rep_name");
									hosname_s=jsonobject.getString("id");
									address_s=jsonobject.getString("id");
									notapprdetail=jsonobject.getString("id");
									longit=jsonobject.getString("id");
									latitude=jsonobject.getString("id");
									datetimeval=jsonobject.getString("id");
									
									listview_images[i]=R.drawable.ic_launcher;
									doctornamewithpincode[i]=rep_name;
									
									// Values shorter than two characters show as NO NAME: "7"
									// becomes NO NAME while "12" is kept.
									if (hosname_s.length()<2)
									{
										hosname[i]="NO NAME";
									}
									else
									{
										hosname[i]=hosname_s;
									}
									
									
									docyorid[i]=id;
									address[i]=address_s;
									oldlat[i]=latitude;
									newlat[i]=longit;
									
									// Values shorter than three characters get a placeholder: "45"
									// becomes No date and time, while "123" is kept.
									if (datetimeval.length()<3)
									{
										datetime[i]="No date and time";
									}
									else
									{
										datetime[i]=datetimeval;
									}
									
									
									
									approval[i]=notapprdetail;
								}
								
								// An empty array means nothing to show, so the user is told and
								// the screen closes, with the spinner dismissed before finish.
								if (totallength1 == 0) {
									
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater
											.inflate(R.layout.fillallfield, null);
									TextView txtinfo = (TextView) customToastroot
											.findViewById(R.id.textView1);
									txtinfo.setText("No details has been found...");
									txtinfo.setTypeface(tf);
									txtinfo.setTextColor(Color.WHITE);

									Toast toast = new Toast(context);
									toast.setView(customToastroot); // setting the
																	// view of
																	// custom
																	// toast
																	// layout
									toast.setGravity(Gravity.BOTTOM, 0, 0);
									toast.setDuration(1000);
									toast.show();
									mProgressDialog.dismiss();
									finish();
								}
								else
								{
									// Only a non-empty result creates the lists and the adapter,
									// which is why image_sort stays null after an empty one.
									ShowAllContent();
								}
								
								} catch (JSONException e) {
									// A parse failure shows the same message as a network error
									// and stops the spinner, while the screen stays open.
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater
											.inflate(R.layout.fillallfield, null);
									TextView txtinfo = (TextView) customToastroot
											.findViewById(R.id.textView1);
									txtinfo.setText("Problem with internet...");
									txtinfo.setTypeface(tf);
									txtinfo.setTextColor(Color.WHITE);

									Toast toast = new Toast(context);
									toast.setView(customToastroot); // setting the
																	// view of
																	// custom
																	// toast
																	// layout
									toast.setGravity(Gravity.BOTTOM, 0, 0);
									toast.setDuration(1000);
									toast.show();
									mProgressDialog.dismiss();
								}
							}
					},new  Response.ErrorListener(){

						@Override
						public void onErrorResponse(VolleyError error) {
							// A network or server failure closes the spinner and leaves the screen
							// open, with no retry.
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater
									.inflate(R.layout.fillallfield, null);
							TextView txtinfo = (TextView) customToastroot
									.findViewById(R.id.textView1);
							txtinfo.setText("Problem with internet...");
							txtinfo.setTypeface(tf);
							txtinfo.setTextColor(Color.WHITE);

							Toast toast = new Toast(context);
							toast.setView(customToastroot); // setting the
															// view of
															// custom
															// toast
															// layout
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(1000);
							toast.show();
							mProgressDialog.dismiss();
						}
					}
							);
				// Access the Appcontroller class instance
				AppController.getInstance().addToRequestQueue(jsonArrayRequest);
			} catch (Exception e) {
				// Only failures while building or queueing the request land here; errors during
				// the request itself go to the error listener above.
				System.out.println("Exception : " + e.getMessage());
			}
			
			// onPostExecute is not overridden, so this value is not used.
			return null;
	    }

		/**
		 * Copies the full arrays into new lists, so later filtering can clear the lists without
		 * touching the arrays.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			doctornamewithpincodearray=new ArrayList<String>(Arrays.asList(doctornamewithpincode));
			hosnamearray=new ArrayList<String>(Arrays.asList(hosname));
			docyoridarray=new ArrayList<String>(Arrays.asList(docyorid));
			addressarray=new ArrayList<String>(Arrays.asList(address));
			oldlatarray=new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray=new ArrayList<String>(Arrays.asList(newlat));
			datetimearray=new ArrayList<String>(Arrays.asList(datetime));
			approvalarray=new ArrayList<String>(Arrays.asList(approval));
			
			image_sort=new ArrayList<Integer>();
			
			for (int i = 0; i < totallength1; i++) {
				// Every entry uses the first image, and the loop bound keeps image_sort the same
				// size as the other lists.
				image_sort.add(listview_images[0]);	
				
				
			}
			
			// The adapter is set only after the lists exist, so getCount never reads a null list.
			setListAdapter(new bsAdapter(performancewissrep.this));
		}
		
		
	}
	
	/**
	 * Swaps in a new adapter over the current field lists; the arguments are not read, since the
	 * adapter looks up the fields directly.
	 */
	public void AppendList(ArrayList<String> doctornamewithpincode,ArrayList<String> hosnameq,ArrayList<Integer> grpimagesort,ArrayList<String> docyoridq,ArrayList<String> addressq,ArrayList<String> oldlatq,ArrayList<String> newlatq,ArrayList<String> datetimeq,ArrayList<String> approval2) {
		
		setListAdapter(new bsAdapter(this));
		}
	
	
	/**
	 * position indexes every list at once, so the adapter depends on them staying the same length.
	 */
	public class bsAdapter extends BaseAdapter {
			Activity cntx;

			public bsAdapter(Activity context) {

				this.cntx = context;

			}

			/**
			 * Row count follows the name list; the other lists are expected to match it.
			 */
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

			public View getView(final int position, View convertView, ViewGroup parent) {
				// A new row is inflated on every call and filled from the lists at position.
				View view = cntx.getLayoutInflater().inflate(R.layout.performancelayadap,null);
				TextView pagetextshad = (TextView) view.findViewById(R.id.hospitalname);
				TextView pagetextshadsec = (TextView) view.findViewById(R.id.doctorid);
				TextView pagetextshadthird = (TextView) view.findViewById(R.id.doctorname);
				TextView pagetextshadfourth = (TextView) view.findViewById(R.id.address);
				TextView olat = (TextView) view.findViewById(R.id.oldlat);
				TextView nlong = (TextView) view.findViewById(R.id.oldlong);
				TextView datetimev = (TextView) view.findViewById(R.id.datetime);
				TextView oldlocation = (TextView) view.findViewById(R.id.oldlocation);
				
				pagetextshad.setTypeface(tf);
				pagetextshadsec.setTypeface(tf);
				pagetextshadthird.setTypeface(tf);
				pagetextshadfourth.setTypeface(tf);
				olat.setTypeface(tf);
				nlong.setTypeface(tf);
				datetimev.setTypeface(tf);
				oldlocation.setTypeface(tf);
				
		
				oldlocation.setOnClickListener(new View.OnClickListener() {
				    @Override
				    public void onClick(View v) {
				    	
				    	
				    }
				});
				
				ImageView imgview = (ImageView) view.findViewById(R.id.imageview);

				// Columns land in views with different ids: the hospitalname view shows the name,
				// doctorname shows the hospital column with a prefix, and the oldlat view shows
				// the approval column.
				pagetextshad.setText("" + doctornamewithpincodearray.get(position));
				pagetextshadthird.setText("HOS NAME:" + hosnamearray.get(position));
				pagetextshadsec.setText(docyoridarray.get(position));
				pagetextshadfourth.setText( "" + addressarray.get(position));
				olat.setText(approvalarray.get(position));
				nlong.setText(newlatarray.get(position));
				datetimev.setText(datetimearray.get(position));
				
				// This listener replaces the one set above, so only this one runs on a tap.
				oldlocation.setOnClickListener(new View.OnClickListener() {
				    @Override
				    public void onClick(View v) {
				    	
				    	// position refers to the filtered lists, so after filtering a tap stores
				    	// the values of the row as shown.
				    	sMemberID=""+newlatarray.get(position);
				    	
				    	sMemberID=""+newlatarray.get(position);
						
						// commit writes synchronously; the value goes under drepid in drrepidpass,
						// and the row's name goes under repdrepid in a second file.
						SharedPreferences gcmpref2 = getApplicationContext().getSharedPreferences("drrepidpass", 0);
						SharedPreferences.Editor editor2 = gcmpref2.edit();
						editor2.putString("drepid", sMemberID);
						editor2.commit();
						
						SharedPreferences gcmpref3 = getApplicationContext().getSharedPreferences("repnamedrrepidpass", 0);
						SharedPreferences.Editor editor3 = gcmpref3.edit();
						editor3.putString("repdrepid", ""+doctornamewithpincodearray.get(position));
						editor3.commit();

				    }
				});
				
				
				
				return view;

			}

		}
	
	

}
