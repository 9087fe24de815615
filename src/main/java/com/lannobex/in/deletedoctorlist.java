/*
 * Loads a list of records from the server for the logged-in store id and shows them in a
 * filterable list. The approveddoctor task shows a spinner and queues a Volley request. The
 * response listener fills index-aligned String arrays, and ShowAllContent copies them into
 * ArrayLists that bsAdapter reads by row position. Typing in the EditText rebuilds those lists
 * from the full arrays and sets a new adapter. Tapping a row's location view saves that row's
 * value in shared preferences and opens deleteunapprovedoctorlist.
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

public class deletedoctorlist extends ListActivity {
	/**
	 * One icon per row. The initial five entries are replaced in onResponse by an array sized to
	 * the response, with every slot set to the launcher icon.
	 */
	private int listview_images[] = {R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher,R.drawable.ic_launcher };
	/**
	 * Stays null until the first successful load; onTextChanged relies on that to ignore typing
	 * before any data exists.
	 */
	private ArrayList<Integer> image_sort;
	private ArrayList<String> hosnamearray;
	/**
	 * The plain String arrays hold the full response. Each matching ArrayList holds only the rows
	 * currently shown, in the same order. bsAdapter indexes all the lists with one position, so
	 * they must always be filled and cleared together.
	 */
	private String[] doctornamewithpincode;
	private String[] hosname;
	private ArrayList<String> doctornamewithpincodearray;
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
	String updatedoctid;
	String datetoserver = "";
	String fontPath = "fonts/Smoolthan Bold.otf";
	private EditText et;
	String mystring;
	Typeface tf;
	ProgressDialog mProgressDialog;
	private Calendar cal;
	private int day;
	private int month;
	private int year;
	String jsonResponse;
	int totallength1 = 0;
	int textlength = 0;
	String sMemberID = "";
	private ListView lv;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.deletedoli);
		// Base URL prefix from a string resource; the endpoint path and query are appended to it
		// in doInBackground.
		mystring = getResources().getString(R.string.linkfo);
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DATE);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		lv = (ListView) findViewById(android.R.id.list);
		et = (EditText) findViewById(R.id.EditText01);
		et.setTypeface(tf);
		// The load starts before the watcher is attached. Text typed before the response arrives
		// is ignored by the null guard in onTextChanged.
		new approveddoctor().execute("");
		et.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The lists exist only after the server data has been loaded
				if (image_sort == null) {
					return;
				}
				// Only the length of the trimmed text is kept here. The match below trims and
				// lowercases the text again.
				textlength = et.getText().toString().trim().length();
				// Every working list is cleared before the refill, so rows stay index-aligned
				// across all nine lists.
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
			            		// Entries shorter than the trimmed typed text cannot contain it and
			            		// are skipped.
			            		if (textlength <= doctornamewithpincode[i].length()) {
			            			// Case-insensitive substring match on the name list only. For
			            			// example, typing " Ra" trims to "ra", which matches "Ravi
			            			// Kumar". Empty text matches every entry, so clearing the box
			            			// restores the full list.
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
		           
			        
			        
			            // The lists passed here are the activity's own fields, which the new
			            // bsAdapter reads directly.
			            AppendList(doctornamewithpincodearray, hosnamearray, image_sort, docyoridarray, addressarray, oldlatarray, newlatarray, datetimearray, approvalarray);
				
			}
		});
				    
		 
	}

	@Override
	protected void onDestroy() {
		// Dismissing a spinner that is still showing keeps it from staying attached to the window
		// of a destroyed activity.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
	
	 public void AppendList(ArrayList<String> str, ArrayList<String> s,ArrayList<Integer> imageid ,ArrayList<String> storeid,ArrayList<String> offeramt
			 ,ArrayList<String> offerqty,ArrayList<String> offertype,ArrayList<String> offervalitill,ArrayList<String> offernamess) 
	 {
	 
	 	setListAdapter(new bsAdapter(this));
	 
	 }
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = cntx.getLayoutInflater();
			// A new row view is inflated on every call, and the passed-in convertView is not
			// reused.
			convertView = inflater.inflate(R.layout.deletedradapter, null);
			TextView hosname = (TextView) convertView.findViewById(R.id.hospitalname);
			TextView dococtorid = (TextView) convertView.findViewById(R.id.doctorid);
			TextView doctorname = (TextView) convertView.findViewById(R.id.doctorname);
			TextView address = (TextView) convertView.findViewById(R.id.address);
			TextView oldlat = (TextView) convertView.findViewById(R.id.oldlat);
			TextView oldlong = (TextView) convertView.findViewById(R.id.oldlong);
			TextView datetime = (TextView) convertView.findViewById(R.id.datetime);
			TextView location = (TextView) convertView.findViewById(R.id.oldlocation);
			
			hosname.setTypeface(tf);
			dococtorid.setTypeface(tf);
			doctorname.setTypeface(tf);
			address.setTypeface(tf);
			oldlat.setTypeface(tf);
			oldlong.setTypeface(tf);
			datetime.setTypeface(tf);
			location.setTypeface(tf);
			location.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v)
				{	
					updatedoctid = "";
					updatedoctid = updatedoctid + docyoridarray.get(position);
				}
			});
			ImageView img = (ImageView) convertView.findViewById(R.id.imageview);
			// View ids do not match their contents. hospitalname shows the name list, doctorname
			// shows the hosname list with a prefix, oldlat shows the approval list, and oldlong
			// shows the newlat list.
			hosname.setText(""+doctornamewithpincodearray.get(position));
			doctorname.setText("HOS NAME:"+hosnamearray.get(position));
			dococtorid.setText(docyoridarray.get(position));
			address.setText(""+addressarray.get(position));
			oldlat.setText(approvalarray.get(position));
			oldlong.setText(newlatarray.get(position));
			datetime.setText(datetimearray.get(position));
			location.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					
						
					// Stores this row's addressarray value, which onResponse fills from the
					// record's "id". commit() writes synchronously, so the value is saved before
					// the next activity starts.
					sMemberID = addressarray.get(position);
					 SharedPreferences prefs_one = getApplicationContext().getSharedPreferences("pobrep", 0);
		                SharedPreferences.Editor approvedit_one = prefs_one.edit();
		             
		                approvedit_one.putString("repidpass", sMemberID);
		                approvedit_one.commit();
						Intent hostory = new Intent(deletedoctorlist.this,deleteunapprovedoctorlist.class);
						startActivity(hostory);
					
				}
			});
			return convertView;
		}
	}
	 
	
	 class approveddoctor extends AsyncTask<String, String, String> {
			 @Override
	          protected void onPreExecute() {
	              super.onPreExecute();
	              mProgressDialog = new ProgressDialog(deletedoctorlist.this);
	              mProgressDialog.setMessage("Please wait.....");
	              mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	              // Not cancelable, so the spinner stays until one of the response paths dismisses
	              // it.
	              mProgressDialog.setCancelable(false);
	              mProgressDialog.show();
	          }
		
		 @Override
		  protected String doInBackground(String... dadad) {
			 
			 // Reads "storeid" from the "logcheck" preferences and falls back to "0" when it is
			 // absent. The value is sent as the id query parameter.
			 SharedPreferences prefs = getApplicationContext().getSharedPreferences("logcheck", 0);
			 String admin = prefs.getString("storeid", "0");
			 
             try
             {
            	 String MyURL = mystring+"mangerlistofrepchagetourplan.php?id="+admin;
            	
		            // Only builds and queues the request. The arrays are filled later in
		            // onResponse, not in doInBackground.
		            JsonArrayRequest rR = new JsonArrayRequest(MyURL,
						new Response.Listener<JSONArray>() {
		
							public void onResponse(JSONArray jAr) {
			
				            	try {
				            		jsonResponse = "";
				            		
				            		totallength1 = 0;
				            		totallength1 = jAr.length();
				            		// All arrays are reallocated to the response length, so each
				            		// response replaces earlier data rather than appending to it.
				            		doctornamewithpincode = new String[totallength1];
									hosname = new String[totallength1];
									docyorid = new String[totallength1];
									address = new String[totallength1];
									oldlat = new String[totallength1];
									newlat = new String[totallength1];
									datetime = new String[totallength1];
									approval = new String[totallength1];
									listview_images = new int[totallength1];
									
									for (int i = 0; i < jAr.length(); i++) {

											JSONObject jsonObjectlogin = (JSONObject) jAr.get(i);
											// Only the name comes from "rep_name"; every other
											// column is read from the record's "id" value.
											String shop_name = jsonObjectlogin.getString("id");
											String address = jsonObjectlogin.getString("rep_name");
											String rep_latt = jsonObjectlogin.getString("id");
											String rep_longi = jsonObjectlogin.getString("id");
											String storeids = jsonObjectlogin.getString("id");
											String store_name = jsonObjectlogin.getString("id");
											String googlemapdistance = jsonObjectlogin.getString("id");
											String cl = jsonObjectlogin.getString("id");
											listview_images[i] = R.drawable.ic_launcher;
											doctornamewithpincode[i] = address;
											// Short values get placeholders. For example, id "7"
											// (length 1) gives "NO NAME" and "No date and time",
											// and id "42" gives "42" and "No date and time". Only
											// ids of three or more characters appear as-is in
											// both.
											if(rep_latt.length()<2)
											{
												hosname[i] = "NO NAME";
											}else
											{
												hosname[i] = rep_latt;
											}
											
											docyorid[i] = shop_name;
											// The local variable address shadows the field, so the
											// field has to be reached through the outer instance.
											deletedoctorlist.this.address[i] = rep_longi;
											oldlat[i] = storeids;
											newlat[i] = store_name;
											if(googlemapdistance.length()<3)
											{
												datetime[i] = "No date and time";
											}else
											{
												datetime[i] = googlemapdistance;
											}
											
											approval[i] = cl;
														
									}
									// An empty array shows a toast, dismisses the spinner and
									// closes the activity, so the list is never shown.
									if(totallength1==0)
									{
										Context context = getApplicationContext();
										View layout = getLayoutInflater().inflate(R.layout.fillallfield,null);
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
									}else
									{
										// Only reached with at least one row, which ShowAllContent
										// relies on when it reads listview_images[0].
										ShowAllContent();
									}
				            		
								} catch (JSONException jsone) {
									
									// Any element that is not an object, or that lacks "id" or
									// "rep_name", ends up here. The arrays may be left partly
									// filled and no list is shown, but the activity stays open.
									Context context = getApplicationContext();
									View layout = getLayoutInflater().inflate(R.layout.fillallfield,null);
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
			            	
							}}
						,
						new Response.ErrorListener() {
	
							// Network or server failures show the same message as a parse failure
							// and leave the screen without a list.
							public void onErrorResponse(VolleyError volleyError) {
								Context context = getApplicationContext();
								View layout = getLayoutInflater().inflate(R.layout.fillallfield,null);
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
		
				// Hands the request to AppController's queue. Its callbacks run after
				// doInBackground has returned.
				AppController.getInstance().addToRequestQueue(rR);
				}
				catch (Exception e)
				{
				// Covers failures while building or queuing the request; the spinner is not
				// dismissed on this path.
				System.out.println(("Exception : " + e.getMessage())
				.toString());
				}
		
			// Returns at once, so the task finishes before the response arrives and onPostExecute
			// is not used.
			return null;} // Do in background Ends here....
	 
	 
	 private void ShowAllContent() {
		 mProgressDialog.dismiss();
		 
		 
	 
		 // Copies each array into a resizable ArrayList. The filter calls clear() on these lists,
		 // which a fixed-size Arrays.asList view would refuse. The arrays stay untouched as the
		 // full set the filter searches.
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
		// Adds one icon per loaded row so image_sort is the same length as the other lists.
		for (int i = 0; i < totallength1; i++) {
			image_sort.add(listview_images[0]);
		}
	    // Shows every loaded row; later changes to the list come only from the text filter.
	    setListAdapter(new bsAdapter(deletedoctorlist.this));
	}
}
	 
}
