/*
 * Shows a searchable list of records fetched as a JSON array from a server, and lets the user pick
 * a date for a chosen row. onCreate starts the approveddoctor task, which queues a Volley request;
 * its response fills parallel String arrays, and ShowAllContent copies them into ArrayLists that
 * bsAdapter reads by position. Typing in the search box clears those lists, refills them with the
 * rows whose first field contains the typed text, and sets a new adapter. Tapping a row's
 * oldlocation view stores that row's address value and opens a date picker. The chosen date is
 * saved to shared preferences, and one of two activities is started depending on another stored
 * preference.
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

public class managerlistshow extends ListActivity{

	ProgressDialog mProgressDialog;
	/**
	 * Full, unfiltered values from the last response, one entry per JSON object; the matching
	 * ArrayList below holds only the rows the filter currently shows, at the same indexes as the
	 * other lists.
	 */
	private String[] doctornamewithpincode;
	private ArrayList<String> doctornamewithpincodearray;
	/**
	 * Null until the first response is shown; the search listener uses that null to skip filtering
	 * before data exists.
	 */
	private ArrayList<Integer> image_sort ;	
	/**
	 * Replaced by an array of the response's length once data arrives, so the filter's index i
	 * stays in range for every row.
	 */
	private int[] listview_images =  {R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,};
	private ListView lv;
	
	private EditText et;
	Typeface tf;
	private int day;
	private int month;
	private int year;
	private Calendar cal;
	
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
	
	String jsonResponse;
	String mystring;
	String updatedoctid;
	/**
	 * Built in onDateSet as year-month-day with zero-padded month and day, then saved under
	 * "repdate".
	 */
	String datetoserver = "";
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * Number of objects in the last response; ShowAllContent uses it to size image_sort.
	 */
	int totallength1 = 0;
	/**
	 * Trimmed length of the search text; rows whose first field is shorter than it cannot match
	 * and are skipped.
	 */
	int textlength = 0;
	
	/**
	 * The parameters are not read: bsAdapter reads the shared list fields directly, so the filter
	 * only has to fill those lists before calling this to set a fresh adapter.
	 */
	public void AppendList(ArrayList<String> str1, ArrayList<String> str2,ArrayList<Integer> str3,ArrayList<String> str4,ArrayList<String> str5,ArrayList<String> str6,ArrayList<String> str7,ArrayList<String> str8,ArrayList<String> str9)
	{
		    setListAdapter(new bsAdapter(this));
	}
	/**
	 * Row value handed to the next activity under "repid"; it is set by a row tap just before the
	 * date dialog opens.
	 */
	String sMemberID = "";
	 @SuppressWarnings("deprecation")
    @Override
	    protected Dialog onCreateDialog(int id) {
	        // The picker starts at the year, month and day read from Calendar in onCreate; managed
	        // dialogs are created once per id and then reused, so later showDialog(0) calls show
	        // the same instance.
	        return new DatePickerDialog(this, datePickerListener, year, month, day);
	    }

	    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener()
	    {
	        // selectedMonth is zero-based, so each branch adds 1; the four branches differ only in
	        // which part gets a leading zero, e.g. month index 2 and day 7 give "-03-07", while
	        // month index 10 and day 15 give "-11-15".
	        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) 
	        {
	            if((selectedMonth+1)<10&&selectedDay<10)
	            {
	            	datetoserver = selectedYear+ "-0" + (selectedMonth + 1) + "-0" +selectedDay;
	            	// commit writes the row value and date synchronously before the next activity
	            	// starts, so that activity can read them at once.
	            	SharedPreferences  shareCheck = getApplicationContext().getSharedPreferences("repidtopass", 0);
	            	SharedPreferences.Editor loginprefs = shareCheck.edit();
	            	loginprefs.putString("repid", sMemberID);
	            	loginprefs.putString("repdate", datetoserver);
	            	loginprefs.commit();
	            	
	            	SharedPreferences sp000 = getApplicationContext().getSharedPreferences("checkingdrorche", 0);
	            	// The value "1" opens drjointworkattendanceofmanager; any other value,
	            	// including the "0" default when the key is absent, opens
	            	// drjointworkattendanceforchemist.
	            	String drOrChemist = sp000.getString("iddd", "0");
	            	
	            	if(drOrChemist.equals("1"))
	            	{
	            		Intent j = new Intent(managerlistshow.this, drjointworkattendanceofmanager.class);
	            		startActivity(j);
	            	}
	            	else
	            	{
	            		Intent j = new Intent(managerlistshow.this, drjointworkattendanceforchemist.class);
	            		startActivity(j);
	            	}
	            }
	            else if((selectedMonth+1)<10)
	            {
	            	datetoserver = selectedYear+ "-0" + (selectedMonth + 1) + "-" +selectedDay;
	            	SharedPreferences  shareCheck = getApplicationContext().getSharedPreferences("repidtopass", 0);
	            	SharedPreferences.Editor loginprefs = shareCheck.edit();
	            	loginprefs.putString("repid", sMemberID);
	            	loginprefs.putString("repdate", datetoserver);
	            	loginprefs.commit();
	            	
	            	SharedPreferences sp000 = getApplicationContext().getSharedPreferences("checkingdrorche", 0);
	            	String drOrChemist = sp000.getString("iddd", "0");
	            	
	            	if(drOrChemist.equals("1"))
	            	{
	            		Intent j = new Intent(managerlistshow.this, drjointworkattendanceofmanager.class);
	            		startActivity(j);
	            	}
	            	else
	            	{
	            		Intent j = new Intent(managerlistshow.this, drjointworkattendanceforchemist.class);
	            		startActivity(j);
	            	}
	            }
	            else if(selectedDay<10)
	            {
	            	datetoserver = selectedYear+ "-" + (selectedMonth + 1) + "-0" +selectedDay;
	            	SharedPreferences  shareCheck = getApplicationContext().getSharedPreferences("repidtopass", 0);
	            	SharedPreferences.Editor loginprefs = shareCheck.edit();
	            	loginprefs.putString("repid", sMemberID);
	            	loginprefs.putString("repdate", datetoserver);
	            	loginprefs.commit();
	            	
	            	SharedPreferences sp000 = getApplicationContext().getSharedPreferences("checkingdrorche", 0);
	            	String drOrChemist = sp000.getString("iddd", "0");
	            	
	            	if(drOrChemist.equals("1"))
	            	{
	            		Intent j = new Intent(managerlistshow.this, drjointworkattendanceofmanager.class);
	            		startActivity(j);
	            	}
	            	else
	            	{
	            		Intent j = new Intent(managerlistshow.this, drjointworkattendanceforchemist.class);
	            		startActivity(j);
	            	}
	            }
	            else
	            {
	            	datetoserver = selectedYear+ "-" + (selectedMonth + 1) + "-" +selectedDay;
	            	SharedPreferences  shareCheck = getApplicationContext().getSharedPreferences("repidtopass", 0);
	            	SharedPreferences.Editor loginprefs = shareCheck.edit();
	            	loginprefs.putString("repid", sMemberID);
	            	loginprefs.putString("repdate", datetoserver);
	            	loginprefs.commit();
	            	
	            	SharedPreferences sp000 = getApplicationContext().getSharedPreferences("checkingdrorche", 0);
	            	String drOrChemist = sp000.getString("iddd", "0");
	            	
	            	if(drOrChemist.equals("1"))
	            	{
	            		Intent j = new Intent(managerlistshow.this, drjointworkattendanceofmanager.class);
	            		startActivity(j);
	            	}
	            	else
	            	{
	            		Intent j = new Intent(managerlistshow.this, drjointworkattendanceforchemist.class);
	            		startActivity(j);
	            	}
	            }
	        }
	    };


		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Must come before setContentView, because window features cannot be requested once
			// content is set.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		    overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
			setContentView(R.layout.managerlistshowlayy);
			// Base URL prefix; doInBackground appends the script name and the id query to it.
			mystring = getResources().getString(R.string.linkfo);
			cal = Calendar.getInstance();
		    // Calendar.MONTH is zero-based, which matches what DatePickerDialog expects.
		    day = cal.get(Calendar.DAY_OF_MONTH);
		    month = cal.get(Calendar.MONTH);
		    year = cal.get(Calendar.YEAR);

			tf = Typeface.createFromAsset(getAssets(),
					fontPath);	
			lv = (ListView) findViewById(android.R.id.list);
			et = (EditText)findViewById(R.id.EditText01);
			et.setTypeface(tf);
			
			
				// The execute argument is ignored; doInBackground builds its URL from the mystring
				// field and a preference.
				new approveddoctor().execute("");
			
				et.addTextChangedListener(new TextWatcher() {

					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						// Runs on every edit, including deletions, so clearing the box makes every
						// row match again.
						textlength = et.getText().toString().trim().length();
						// Skips filtering while the first response has not arrived, because the
						// lists and arrays are still null.
						if (image_sort == null) {
							return;
						}
						// All nine lists are cleared together and refilled with the same indexes,
						// so position i refers to the same record in each list.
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
								
								// Case-insensitive substring match on the trimmed text, e.g. "ra"
								// matches "Raj" and "Kumar".
								if (doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim())) {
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
						AppendList(doctornamewithpincodearray, hosnamearray,
								image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);

					}

					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					public void afterTextChanged(Editable s) {

					} 
				});
			
		}
		public class bsAdapter extends BaseAdapter {
			Activity cntx;

			public bsAdapter(Activity cntx) {
				this.cntx = cntx;
			}

			public int getCount() {
				// The row count follows the filtered list, so after a search only matching rows
				// are shown.
				return doctornamewithpincodearray.size();
			}

			public Object getItem(int position) {
				return doctornamewithpincodearray.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			

			public View getView( final int position, View convertView,ViewGroup parent) {
				// A new row view is inflated on every call and convertView is not used, so each
				// row gets its own click listener bound to its final position.
				View v = cntx.getLayoutInflater().inflate(R.layout.managerlistshowadapter, null);
				TextView tv = (TextView) v.findViewById(R.id.hospitalname);
				TextView tv100 = (TextView) v.findViewById(R.id.doctorid);
				
				TextView docname = (TextView) v.findViewById(R.id.doctorname);
				TextView address = (TextView) v.findViewById(R.id.address);
				
				
				TextView oldlat = (TextView) v.findViewById(R.id.oldlat);
				TextView oldlong = (TextView) v.findViewById(R.id.oldlong);

				TextView datetime = (TextView) v.findViewById(R.id.datetime);
				
				TextView oldlocation = (TextView) v.findViewById(R.id.oldlocation);
				

				tv.setTypeface(tf);
				tv100.setTypeface(tf);
				
				docname.setTypeface(tf);
				address.setTypeface(tf);
				
				oldlat.setTypeface(tf);
				oldlong.setTypeface(tf);
				
				datetime.setTypeface(tf);
				oldlocation.setTypeface(tf);
				
				oldlocation.setOnClickListener(new OnClickListener() {
					public void onClick(View view) {
						// Records the row's id in updatedoctid.
						updatedoctid = "" + docyoridarray.get(position);
					}
				});
 
				ImageView iv = (ImageView) v.findViewById(R.id.imageview);

				tv.setText("" + doctornamewithpincodearray.get(position));
				// Shows hosname, which the response handler set to "NO NAME" for values shorter
				// than 2 characters.
				docname.setText("HOS NAME:" + hosnamearray.get(position));
				tv100.setText(docyoridarray.get(position));
				address.setText(""+addressarray.get(position));
				// Both of these text views are filled from lists whose names differ from the view
				// ids, so check the response handler before changing what they display.
				oldlat.setText(approvalarray.get(position));
				oldlong.setText(newlatarray.get(position));
				datetime.setText(datetimearray.get(position));
				
				// replaces the listener set above
				oldlocation.setOnClickListener(new OnClickListener() {
					public void onClick(View view) {
						// The address-list value for this row becomes sMemberID, which onDateSet
						// later stores as "repid".
						sMemberID = addressarray.get(position);
						showDialog(0);
					}
				});
				

				return v;

			}

		}
		
		class approveddoctor extends AsyncTask<String, String, String> 
		{
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mProgressDialog = new ProgressDialog(managerlistshow.this);
				mProgressDialog.setMessage("Please wait.....");
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
			}

			@Override
			protected String doInBackground(String... Url) {
				
				// The id saved under "storeid" is sent as the id query parameter; "0" is sent when
				// none is stored.
				SharedPreferences getstoredid = getApplicationContext().getSharedPreferences("logcheck", 0);
				String storeid = getstoredid.getString("storeid", "0");
				
				String url = mystring+"fullmanagerlistshowreppppp.php?id="+storeid;
				
				try 
				{
					// Volley delivers onResponse and onErrorResponse on the main thread, so these
					// callbacks can touch views and fields directly even though the request is
					// built inside doInBackground.
					JsonArrayRequest req = new JsonArrayRequest(url, new Response.Listener<JSONArray>() 
					{
						@Override
						public void onResponse(JSONArray response) 
						{
							try 
							{
								
								// Every array is reallocated to the response length, so a new
								// response replaces old data and keeps all arrays the same size.
								jsonResponse = "";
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
									String id = person.getString("id");
									String rep_name = person.getString("rep_name");
									// Apart from rep_name, each of these values is read from the
									// "id" key.
									String hospitalname = person.getString("id");
									String add1 = person.getString("id");
									String approve = person.getString("id");
									String new_lat = person.getString("id");
									String old_lat = person.getString("id");
									String linedate = person.getString("id");
									
									listview_images[i] = R.drawable.ic_launcher;
									doctornamewithpincode[i] = rep_name;
									// A value under 2 characters shows the placeholder "NO NAME",
									// e.g. "7" becomes "NO NAME" but "12" is kept.
									if(hospitalname.length()<2)
									{
										hosname[i] = "NO NAME";
									}
									else
									{
										hosname[i] = hospitalname;
									}
									docyorid[i] = id;
									address[i] = add1;
									oldlat[i] = old_lat;
									newlat[i] = new_lat;
									// A value under 3 characters is shown as "No date and time".
									if(linedate.length()<3)
									{
										datetime[i] = "No date and time";
									}
									else
									{
										datetime[i] = linedate;
									}
									approval[i] = approve;
								}

								// An empty array shows a toast, dismisses the dialog and closes
								// the screen without setting an adapter, so image_sort stays null
								// and the search box does nothing.
								if(totallength1 == 0)
								{
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(R.layout.fillallfield, null);
									TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
									text.setText("No details has been found...");
									text.setTypeface(tf);
									text.setTextColor(Color.WHITE);
									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast.setGravity(Gravity.BOTTOM, 0, 0);
									// Toast durations other than LENGTH_LONG (1) are shown as the
									// short duration.
									customtoast.setDuration(1000);
									customtoast.show();
									mProgressDialog.dismiss();
									finish();
								}
								else
								{
									ShowAllContent();
								}
								
							} catch (JSONException e) {
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(R.layout.fillallfield, null);
								TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
								text.setText("Problem with internet...");
								text.setTypeface(tf);
								text.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								mProgressDialog.dismiss();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) 
						{
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
							text.setText("Problem with internet...");
							text.setTypeface(tf);
							text.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();	
							mProgressDialog.dismiss();
						}
					});

					// The request is only queued here; doInBackground returns before any response,
					// so onPostExecute would run without data and the callbacks above do all the
					// work.
					AppController.getInstance().addToRequestQueue(req);

				} catch (Exception e) {
					// Only exceptions thrown while building or queuing the request reach this
					// block; the progress dialog is not dismissed on this path.
					System.out.println("Exception : " + e.getMessage());
				}

				return null;
			}// end doInbackground

			private void ShowAllContent() {
				
				// The response path never goes through onPostExecute, so the dialog is dismissed
				// here.
				mProgressDialog.dismiss();
				
				// Arrays.asList gives a fixed-size list, so each one is copied into an ArrayList
				// so the search listener can clear and add to it.
				doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode));
				hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
				docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
				addressarray = new ArrayList<String>(Arrays.asList(address));
				oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
				newlatarray = new ArrayList<String>(Arrays.asList(newlat));
				
				datetimearray = new ArrayList<String>(Arrays.asList(datetime));
				approvalarray = new ArrayList<String>(Arrays.asList(approval));
				
				image_sort = new ArrayList<Integer>();
				for (int i = 0; i < totallength1; i++) {
					// Every entry uses element 0, which holds the same drawable the response loop
					// put in every slot.
					image_sort.add(listview_images[0]);
				}
				// Setting the adapter last ensures every list it reads is already filled.
				setListAdapter(new bsAdapter(managerlistshow.this));
			}
		}

	@Override
	protected void onDestroy() {
		// Dismissing a still-visible dialog before the activity goes away avoids a leaked-window
		// error when the screen closes during loading.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
