/*
 * A full-screen list screen that fetches a JSON array of records for the stored store id, shows
 * them as rows, and filters the rows as the user types. The Volley response fills parallel String
 * arrays (one per field, same index for the same record). ShowAllContent copies those arrays into
 * parallel ArrayLists that bsAdapter reads by position. The TextWatcher rebuilds the lists from
 * the arrays and resets the adapter, but only once image_sort exists. Tapping a row's location
 * view, or picking a date, writes "repid" and "repdate" into the "repidtopass" preferences before
 * starting another activity.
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

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class drapprovedoctoradmin extends ListActivity {
	/**
	 * The String arrays are the unfiltered source: index j in every array refers to the same
	 * server record, and all are reallocated to the response length in onResponse.
	 */
	private String[] doctornamewithpincode;
	/**
	 * The ArrayLists hold the rows currently shown, possibly filtered; bsAdapter indexes all of
	 * them with one position, so they must always be the same length.
	 */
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
	 * This starts with five entries but is replaced in onResponse by an array sized to the
	 * response, so index i matches the other arrays during filtering.
	 */
	private int[] listview_images = new int[] { R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher};
	private ListView lv;
	/**
	 * This stays null until ShowAllContent runs, and the text watcher uses null to mean nothing
	 * has loaded yet.
	 */
	private ArrayList<Integer> image_sort;

	/**
	 * Today's day, month and year, read in onCreate, become the date picker's starting date.
	 */
	private int month;
	private Calendar cal;
	private int day;
	private int year;
	String jsonResponse;
	private EditText et;
	Typeface tf;
	ProgressDialog mProgressDialog;
	String updatedoctid;
	/**
	 * This stays empty until the date listener builds it; a row tap before that stores an empty
	 * "repdate".
	 */
	String datetoserver = "";
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * Holds the record count of the last response; ShowAllContent uses it to size image_sort.
	 */
	int totallength1 = 0;
	int textlength = 0;
	String mystring;
	String sMemberID = "";
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				        WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.deletereplayadmin);
		// Base address prefix from resources; doInBackground appends the script name and id query
		// to it.
		mystring =getResources().getString(R.string.linkfo);

		cal = Calendar.getInstance();

		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
		
		
		 tf=Typeface.createFromAsset(getAssets(),fontPath);
		 lv = (ListView) findViewById(android.R.id.list);
		
		 et = (EditText)findViewById(R.id.EditText01);
		 et.setTypeface(tf);
		 
		 // The load starts before the watcher is attached, and typing before the response arrives
		 // is ignored by the null check below.
		 approveddoctor appo = new approveddoctor();
			appo.execute("");
			
		
		et.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// nothing to filter until the list has been loaded
				if (image_sort == null) {
					return;
				}
				
				textlength = et.getText().toString().trim().length();
				// All nine lists are cleared and refilled together so their positions stay
				// aligned. Example: with names "Alpha 1" and "Beta 2", typing " ALP " trims and
				// lowercases to "alp", so only index 0 is copied into every list. Empty text
				// matches every name and restores all rows.
				image_sort.clear();
				doctornamewithpincodearray.clear();
				hosnamearray.clear();
				docyoridarray.clear();
				addressarray.clear();
				oldlatarray.clear();
				newlatarray.clear();
				datetimearray.clear();
				approvalarray.clear();
				
				for(int i = 0; i<doctornamewithpincode.length; i++)
				{
					
					// A name shorter than the trimmed typed text cannot contain it, so it is skipped
					// before the substring test.
					if(textlength <= doctornamewithpincode[i].length())
					{								
								
						if(doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim()))
						{
							image_sort.add(listview_images[i]);
							doctornamewithpincodearray.add(doctornamewithpincode[i]);
							hosnamearray.add(hosname[i]);
							docyoridarray.add(docyorid[i]);
							addressarray.add(address[i]);
							oldlatarray.add(oldlat[i]);
							newlatarray.add(newlat[i]);
							datetimearray.add(datetime[i]);approvalarray.add(approval[i]);
					
						}
					
					}	
					
				}
				
				// AppendList ignores its arguments; the new adapter reads the fields directly.
				AppendList(doctornamewithpincodearray, hosnamearray, image_sort, docyoridarray, addressarray, oldlatarray, newlatarray, datetimearray, approvalarray);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	
		
	}

	@Override
	protected void onDestroy() {
		// Dismissed here so the dialog window does not outlive the activity if it closes while
		// loading.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * onPreExecute shows a spinner. doInBackground only queues a Volley request and returns null
	 * at once. The listener callbacks, which Volley runs on the main thread, fill the data and
	 * dismiss the spinner.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(drapprovedoctoradmin.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Not cancelable, so only the response and error paths below can close it.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {

			// The id comes from the "logcheck" preferences and is "0" if it was never stored.
			SharedPreferences someData = getApplicationContext().getSharedPreferences("logcheck", 0);
			String storeid = someData.getString("storeid", "0");
			String obj = mystring+"mangerlistofrepblockopenday.php?id="+storeid;

			try {
				  JsonArrayRequest request = new JsonArrayRequest(obj, new Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray jarr) {
						try 
						{
							jsonResponse = "";
							totallength1 = jarr.length();
							// Every array gets the same length as the response, keeping index j
							// aligned across fields.
							doctornamewithpincode = new String[totallength1];
							hosname = new String[totallength1];
							docyorid = new String[totallength1];
							address = new String[totallength1];
							oldlat = new String[totallength1];
							newlat = new String[totallength1];
							datetime = new String[totallength1];
							approval = new String[totallength1];
							listview_images = new int[totallength1];
							for(int j = 0; j<jarr.length(); j++)
							{
								JSONObject jsonobject = (JSONObject) jarr.get(j);
								// Only "id" and "rep_name" are read; the other six fields all take
								// the record's "id" value. getString throws JSONException on a
								// missing key, which jumps to the catch with the arrays partly
								// filled and no adapter set.
								String idd = jsonobject.getString("id");
								String nameof = jsonobject.getString("rep_name");
								String hosne = jsonobject.getString("id");
								String addr = jsonobject.getString("id");
								String appro = jsonobject.getString("id");
								String newlatt = jsonobject.getString("id");
								String newlong = jsonobject.getString("id");
								String datetim = jsonobject.getString("id");
								
								
									listview_images[j] = R.drawable.ic_launcher;
									doctornamewithpincode[j] = nameof;
									
									// Values shorter than two characters show as "NO NAME": "7" is
									// replaced, "12" is kept.
									if(hosne.length()<2)
									{
										hosname[j] = "NO NAME";
									}
									else
									{
										hosname[j] = hosne;
									}
									docyorid[j] = idd;
									address[j] = addr;
									// oldlat receives newlong and newlat receives newlatt, both
									// taken from "id".
									oldlat[j] = newlong;
									newlat[j] = newlatt;
									
									// Values shorter than three characters get the placeholder:
									// "42" is replaced, "123" is kept.
									if(datetim.length()<3)
									{
										datetime[j] = "No date and time";
									}
									else
									{
										datetime[j] = datetim;
									}
									approval[j] = appro;
								}
							
							// With an empty array, ShowAllContent never runs, so the lists stay
							// null; the screen shows a toast and closes.
							if(totallength1 == 0)
							{
					Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View toastLayout = inflater.inflate(R.layout.fillallfield, null);
							TextView text = (TextView) toastLayout
									.findViewById(R.id.textView1);
							text.setText("No details has been found...");
							text.setTypeface(tf);
							text.setTextColor(Color.WHITE);
							Toast toast = new Toast(context);
							toast.setView(toastLayout);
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
							
							// Parse failure: toast and spinner dismissal only; the activity stays
							// open without new rows.
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View toastLayout = inflater.inflate(R.layout.fillallfield, null);
							TextView text = (TextView) toastLayout
									.findViewById(R.id.textView1);
							text.setText("Problem with internet...");
							text.setTypeface(tf);
							text.setTextColor(Color.WHITE);
							Toast toast = new Toast(context);
							toast.setView(toastLayout);
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(1000);
							toast.show();
							mProgressDialog.dismiss();
						}
						
						
						
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						
						// Network or server errors take the same path as a parse failure, without
						// closing the activity.
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View toastLayout = inflater.inflate(R.layout.fillallfield, null);
						TextView text = (TextView) toastLayout
								.findViewById(R.id.textView1);
						text.setText("Problem with internet...");
						text.setTypeface(tf);
						text.setTextColor(Color.WHITE);
						Toast toast = new Toast(context);
						toast.setView(toastLayout);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1000);
						toast.show();
						mProgressDialog.dismiss();
					}
				});

				// The request runs through the app-wide queue, so the data arrives after
				// doInBackground has already returned.
				AppController.getInstance().addToRequestQueue(request);

			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}
		

		/**
		 * Arrays.asList gives a fixed-size list, so each is wrapped in a new ArrayList to let the
		 * filter clear and add.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();		
			doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode));
			hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
			docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
			addressarray = new ArrayList<String>(Arrays.asList(address));
			oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray = new ArrayList<String>(Arrays.asList(newlat));
			datetimearray = new ArrayList<String>(Arrays.asList(datetime));
			approvalarray = new ArrayList<String>(Arrays.asList(approval));
			

			image_sort = new ArrayList<Integer>();

			
			// image_sort gets one entry per record, all equal to the first icon.
			for(int i = 0; i<totallength1; i++)
			{
				image_sort.add(listview_images[0]);
			}
			setListAdapter(new bsAdapter(drapprovedoctoradmin.this));
		}

	}

	/**
	 * Reads the outer activity's lists directly, so replacing those lists and setting a new
	 * adapter is what refreshes the view.
	 */
	public class bsAdapter extends BaseAdapter{

		Activity cntx;public bsAdapter(Activity context) {
			cntx = context;

		}

		@Override
		public int getCount() {
			// The row count comes from the name list alone; the other lists must be at least this
			// long.
			return doctornamewithpincodearray.size();
		}

		@Override
		public Object getItem(int position) {
			return doctornamewithpincodearray.get(position);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup arg2) {
			LayoutInflater inflater = cntx.getLayoutInflater();
			// A fresh row is inflated for every call, and convertView is not reused.
			convertView = inflater.inflate(R.layout.deletereplayadapet_row,
					null);
			TextView doctornamewithpin = (TextView) convertView.findViewById(R.id.hospitalname);
			TextView hosname = (TextView) convertView.findViewById(R.id.doctorid);
			TextView docyorid = (TextView) convertView.findViewById(R.id.doctorname);
			TextView addrs = (TextView) convertView.findViewById(R.id.address);
			TextView uioldlat = (TextView) convertView.findViewById(R.id.oldlat);
			TextView newlong = (TextView) convertView.findViewById(R.id.oldlong);
			TextView datetime = (TextView) convertView.findViewById(R.id.datetime);
			TextView dateuiadmin = (TextView) convertView.findViewById(R.id.oldlocation);
			
				
			doctornamewithpin.setTypeface(tf);
			hosname.setTypeface(tf);
			docyorid.setTypeface(tf);
			addrs.setTypeface(tf);
			uioldlat.setTypeface(tf);
			newlong.setTypeface(tf);
			datetime.setTypeface(tf);
			dateuiadmin.setTypeface(tf);
			ImageView img = (ImageView) convertView.findViewById(R.id.imageview);
			
			doctornamewithpin.setText(""+doctornamewithpincodearray.get(position));
			// The view with id doctorname shows the hosname value with a prefix, and the view with
			// id doctorid shows docyorid.
			docyorid.setText("HOS NAME:"+hosnamearray.get(position));
			hosname.setText(docyoridarray.get(position));
			addrs.setText(""+addressarray.get(position));
			// The view with id oldlat shows approval, and the view with id oldlong shows newlat.
			uioldlat.setText(approvalarray.get(position));
			newlong.setText(newlatarray.get(position));
			datetime.setText(datetimearray.get(position));
			// position is the index in the current, possibly filtered lists, so the click reads
			// that row's value.
			dateuiadmin.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The address value, which the parser filled from "id", is stored as "repid".
					sMemberID = addressarray.get(position);
					SharedPreferences prfs = getApplicationContext().getSharedPreferences("repidtopass", MODE_PRIVATE);
					SharedPreferences.Editor edtrs = prfs.edit();
					edtrs.putString("repid", sMemberID);
					edtrs.putString("repdate", datetoserver);
					// commit writes synchronously, so the values are saved before the next
					// activity starts.
					edtrs.commit();
					Intent inttt = new Intent(drapprovedoctoradmin.this,viewallrepallchangedr.class);
					startActivity(inttt);
				}
			});
		
			return convertView;
		}

	}

	public void AppendList(ArrayList<String> str, ArrayList<String> str2, ArrayList<Integer> img1, ArrayList<String> dd, ArrayList<String> str4, ArrayList<String> str5,ArrayList<String> str6,ArrayList<String> str7, ArrayList<String> str8) {
		setListAdapter(new bsAdapter(this));
	}

	
	/**
	 * Every dialog id returns a date picker that opens on the date captured in onCreate.
	 */
	protected Dialog onCreateDialog(int id) {

			return new DatePickerDialog(this, datePickerListener, year, month,
					day);

	}

	/**
	 * Builds a "year-MM-dd" string, zero-padding a one-digit month or day. It saves the value with
	 * the current sMemberID, then opens deletescheduledcal.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {

			
			 // DatePicker months are zero-based, so one is added before the padding test.
			 int chkmn = selectedMonth +1;
			

			
			// Both parts are padded: month index 2 and day 5 give "-03-05".
			if(chkmn<10 && selectedDay<10)
			{
				datetoserver = selectedYear+"-"+"0"+(selectedMonth+1)+"-0"+selectedDay;	
				SharedPreferences prfs = getApplicationContext().getSharedPreferences("repidtopass", MODE_PRIVATE);
				SharedPreferences.Editor edtrs = prfs.edit();
				edtrs.putString("repid", sMemberID);
				edtrs.putString("repdate", datetoserver);
				edtrs.commit();
				Intent inttt = new Intent(drapprovedoctoradmin.this,deletescheduledcal.class);
				startActivity(inttt);
			}
			else
			if(chkmn<10)
			{
				// Only the month is padded: month index 3 and day 14 give "-04-14".
				datetoserver = selectedYear+"-"+"0"+(selectedMonth+1)+"-"+selectedDay;
				SharedPreferences prfs = getApplicationContext().getSharedPreferences("repidtopass", MODE_PRIVATE);
				SharedPreferences.Editor edtrs = prfs.edit();
				edtrs.putString("repid", sMemberID);
				edtrs.putString("repdate", datetoserver);
				edtrs.commit();
				Intent inttt = new Intent(drapprovedoctoradmin.this,deletescheduledcal.class);
				startActivity(inttt);
				
			}
			else
			if(selectedDay<10)
			{
				// Only the day is padded: month index 10 and day 7 give "-11-07".
				datetoserver = selectedYear+"-"+(selectedMonth+1)+"-0"+selectedDay;		
				SharedPreferences prfs = getApplicationContext().getSharedPreferences("repidtopass", MODE_PRIVATE);
				SharedPreferences.Editor edtrs = prfs.edit();
				edtrs.putString("repid", sMemberID);
				edtrs.putString("repdate", datetoserver);
				edtrs.commit();
				Intent inttt = new Intent(drapprovedoctoradmin.this,deletescheduledcal.class);
				startActivity(inttt);
			}
			else
			{
				// Neither part is padded: month index 11 and day 25 give "-12-25".
				datetoserver = selectedYear+"-"+(selectedMonth+1)+"-"+selectedDay;		
				SharedPreferences prfs = getApplicationContext().getSharedPreferences("repidtopass", MODE_PRIVATE);
				SharedPreferences.Editor edtrs = prfs.edit();
				edtrs.putString("repid", sMemberID);
				edtrs.putString("repdate", datetoserver);
				edtrs.commit();
				Intent inttt = new Intent(drapprovedoctoradmin.this,deletescheduledcal.class);
				startActivity(inttt);
			}
			
		}
	};

}
