/*
 * Shows a list of per-rep totals fetched for one month, lets the user filter it by name and pick
 * another month, and opens a detail screen when a row's total is tapped. onCreate labels the
 * header with the current month and starts approveddoctor, whose doInBackground only queues a
 * Volley request; the response callback fills the parallel String arrays with the full result, and
 * ShowAllContent copies them into the ArrayLists that bsAdapter reads. The TextWatcher rebuilds
 * those lists from the arrays on each edit. Picking a month through the day-less date dialog
 * rewrites changeyear and runs the task again. changeyear is the shared selection: the task
 * derives the month parameter ddd from it, and a row tap saves ddd to preferences with the rep id
 * and name.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class repviewwwsdoctor extends ListActivity {

	/**
	 * Icon id for each row now shown, kept in step with the filtered lists; it stays null until
	 * the first response is shown, which the text watcher uses to skip filtering before any data
	 * exists.
	 */
	private ArrayList<Integer>  image_sort;
	/**
	 * Icon per fetched row; the response handler replaces these five placeholders with an array
	 * sized to the result.
	 */
	private int[] listview_images={R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher};  
	/**
	 * Rows the adapter displays, index-aligned across all eight lists; the text watcher clears and
	 * refills them in place, and ShowAllContent replaces them with copies of the full arrays.
	 */
	private ArrayList<String > addressarray,datetimearray,oldlatarray,newlatarray,
	doctornamewithpincodearray,hosnamearray,docyoridarray,approvalarray; 
	/**
	 * Full result of the last successful response, one entry per JSON object and index-aligned;
	 * filtering reads from these, so the shown lists can always be rebuilt.
	 */
	private String[] address,datetime,oldlat,newlat,doctornamewithpincode,hosname,docyorid,approval;
	private Calendar cal;
	private int day;
	private int month;
	private int year;
	TextView clic;
	String datetoserver="";
	ProgressDialog mProgressDialog;
	private ListView lv;
	private EditText et;   
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	int totallength1=0,textlength=0;
	/**
	 * changeyear holds the selected month as year, two-digit month and a trailing dash; ddd is the
	 * same without the dash and is the value sent to the server and saved on a row tap.
	 */
	String mystring,jsonResponse,updatedoctid,changeyear,ddd;
	TextView cdate;
	String sMemberID="";
	/**
	 * Date the picker opens on, starting at today and overwritten by each pick; only year and
	 * month feed the request.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	static final int DATE_DIALOG_ID = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.repppvvviewdoc);
		// Base URL; doInBackground appends the endpoint name and the month to it.
		mystring=getResources().getString(R.string.linkfo);
		final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year= cal.get(Calendar.YEAR);
		tf=Typeface.createFromAsset(getAssets(), fontPath);
		lv=(ListView)findViewById(android.R.id.list);
		et=(EditText)findViewById(R.id.EditText01);
		et.setTypeface(tf);
		cdate=(TextView)findViewById(R.id.cdate);
		cdate.setTypeface(tf);
		// The trailing dash matches the form updateDate writes, and split drops the empty piece
		// after it, so parts holds the year and then the month.
		String dateString2 = new SimpleDateFormat("yyyy-MM-").format(new Date());
		changeyear=dateString2;
		String[] parts=changeyear.split("-");
		String change=parts[1].toString();
		if (change.startsWith("0")) {
			change=change.substring(1, change.length());
		}
		// Month 03, for example, becomes 3 and selects Mar, so the header reads MAR- followed by
		// the year.
		int monnynow=Integer.parseInt(change);
		String monyy="";
		switch (monnynow) {
		case 1:
			monyy="Jan";
			break;
		case 2:
			monyy="Feb";
			break;
		case 3:
			monyy="Mar";
			break;
		case 4:
			monyy="Apr";
			break;
		case 5:
			monyy="May";
			break;
		case 6:
			monyy="Jun";
			break;
		case 7:
			monyy="Jul";
			break;
		case 8:
			monyy="Aug";
			break;
		case 9:
			monyy="Sep";
			break;
		case 10:
			monyy="Oct";
			break;
		case 11:
			monyy="Nov";
			break;
		case 12:
			monyy="Dec";
			break;

		default:
			monyy="Invalid month";
			break;
		}
		cdate.setText(monyy.toUpperCase()+"-"+parts[0]);
		cdate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// showDialog calls onCreateDialog only the first time for this id; later taps
				// reuse the same dialog.
				showDialog(DATE_DIALOG_ID);
			}
		});




		// Loads the current month's totals; the list stays empty until the response arrives.
		new approveddoctor().execute("");

		et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {

				// Length of the trimmed query, used below to skip names shorter than it, which
				// could not contain it.
				textlength = et.getText().toString().trim().length();

				// No response has been shown yet, so the full arrays may still be null.
				if (image_sort == null) {
					return;
				}
				// The lists are cleared and refilled in place from the full arrays, so deleting
				// characters brings rows back; an empty query keeps every row, since every string
				// contains the empty string.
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
					if (textlength <= doctornamewithpincode[i].length()) 
					{

						// Case-insensitive substring match on the rep name only; the query "ab"
						// keeps names containing "AB" or "aB" anywhere.
						if(doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim())) 
						{
							// listview_images has one entry per row here because the response
							// sized it to the result.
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
				// The new adapter reads the field lists just refilled, not these arguments.
				AppendList(doctornamewithpincodearray, hosnamearray, image_sort,
						docyoridarray,addressarray,oldlatarray,
						newlatarray,datetimearray,approvalarray); 			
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

	/**
	 * Installs a fresh bsAdapter over the field lists; the parameters are not read, so callers
	 * must fill the fields first.
	 */
	public void AppendList(ArrayList<String > strText1,ArrayList<String> strText2,  ArrayList<Integer> Imageid,  
			ArrayList<String > strText4,ArrayList<String > strText5,ArrayList<String > strText6,ArrayList<String > strText7,ArrayList<String > strText8,ArrayList<String > strText9) 
	{
		setListAdapter(new bsAdapter(this));
	}

	/**
	 * Case-insensitive substring test that treats a null argument as empty, so a null haystack
	 * matches only a null or empty needle.
	 */
	public boolean contains(String HaystackString, String Needle) {
		if (Needle == null) Needle = "";
		if (HaystackString == null) HaystackString = "";
		return HaystackString.toLowerCase().contains( Needle.toLowerCase() );
	}

	/**
	 * Runs one fetch for the selected month. The background step only queues the request and
	 * returns null at once; the Volley callbacks, not onPostExecute, finish the work and dismiss
	 * the progress dialog.
	 */
	class approveddoctor extends
	AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Kept in a field so the callbacks, ShowAllContent and onDestroy can dismiss it; it is
			// not cancelable, so it stays until one of them does.
			mProgressDialog = new ProgressDialog(repviewwwsdoctor.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			SharedPreferences loginpref1 = getApplicationContext().getSharedPreferences("pobrep", 0);
			String idpassreg=loginpref1.getString("repidpass", "0");
			String[] parts=changeyear.split("-");
			String part1=parts[0];
			String part2=parts[1];

			// Drops the trailing dash, so the request and the saved row carry year and month only,
			// such as the year followed by -03.
			ddd=part1+"-"+part2;
			// The month goes into the datee query parameter without encoding.
			String url=mystring+"repwisecustomersalesvaluedoctor.php?datee="+ddd;

			try {
				JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(
						url,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray jsonArray) { 
								try	{ 
									jsonResponse = "";
									// Reads every key once before any array is replaced,
									// so a missing key leaves the previous result intact.
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject chk = (JSONObject) jsonArray.get(i);
										chk.getString("rep_id");
										chk.getString("rep");
										chk.getString("tot");
									}
									// From here the arrays are replaced; the shown lists keep the
									// old rows until ShowAllContent rebuilds them.
									totallength1 = jsonArray.length();
									doctornamewithpincode = new String[totallength1];
									hosname = new String[totallength1];
									docyorid = new String[totallength1];

									address = new String[totallength1];; 
									oldlat = new String[totallength1];
									newlat= new String[totallength1];
									datetime = new String[totallength1];
									approval= new String[totallength1];


									listview_images = new int[totallength1];

									// Each object supplies only rep_id, rep and tot: rep_id fills
									// the id and hosname columns, rep the searchable name, and tot
									// the remaining five columns.
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject jsonChildNode = (JSONObject) jsonArray.get(i);

										String repidrep = jsonChildNode.getString("rep_id");
										String repname = jsonChildNode.getString("rep");
										String hosnamee = jsonChildNode.getString("rep_id");
										String tot = jsonChildNode.getString("tot");
										String tott = jsonChildNode.getString("tot"); 
										String newlatvalue = jsonChildNode.getString("tot");
										String oldlatvalue = jsonChildNode.getString("tot");
										String datetimevalue = jsonChildNode.getString("tot"); 

										listview_images[i]=R.drawable.ic_launcher;
										doctornamewithpincode[i] = repname;
										
										// A rep_id shorter than two characters shows as NO NAME in
										// this column; the id column keeps the raw value.
										if (hosnamee.length()<2) {
											hosname[i]="NO NAME";
										}
										else{
											hosname[i]=hosnamee;
										} 
										docyorid[i] =repidrep;
										address[i] = tot;
										oldlat[i] = oldlatvalue;
										newlat[i] = newlatvalue;

										// A tot shorter than three characters, such as "0" or
										// "12", shows No date and time in this column.
										if (datetimevalue.length()<3) {
											datetime[i] = "No date and time";
										}
										else {
											datetime[i] = datetimevalue;
										}

										approval[i] = tott;

									}

									// An empty response shows a toast and sets an empty
									// list.
									if (totallength1==0) {

										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
										TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
										textView.setText("No details has been found...");
										textView.setTypeface(tf);
										textView.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM, 0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
										ShowAllContent();
									} 
									else {
										ShowAllContent();
									} 


								}
								catch (JSONException e) { 

									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
									TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
									textView.setText("Problem with internet...");
									textView.setTypeface(tf);
									textView.setTextColor(Color.WHITE);
									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast.setGravity(Gravity.BOTTOM, 0, 0);
									customtoast.setDuration(1000);
									customtoast.show();

									// ShowAllContent is not called on this path, so the header can
									// show a newly picked month while the list keeps the earlier
									// rows.
									mProgressDialog.dismiss();

								} 
							}
						}, 
						new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {

								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
								TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
								textView.setText("Problem with internet...");
								textView.setTypeface(tf);
								textView.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();

								// A network or server error ends like a parse error: toast, dialog
								// dismissed, list unchanged.
								mProgressDialog.dismiss();
							}
						});
				// AppController's queue sends the request off this thread, and Volley delivers
				// both callbacks on the main thread, which is why they can touch views directly.
				AppController.getInstance().addToRequestQueue(jsonArrayRequest);

			}catch( Exception e){ 
				// Only building and queueing the request can land here; failures inside the
				// callbacks do not.
				System.out.println("Exception : " +e.getMessage());
			}
			return null;
		} 	
		/**
		 * Called from onResponse on the main thread. Copying each array into a new ArrayList
		 * resets any filter: the search text is not reapplied until it changes again.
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
			image_sort=new ArrayList<Integer>();  
			// With zero rows the loop never runs, so listview_images[0] is not read on an empty
			// array; otherwise every row gets the first icon.
			for (int i=0;i<totallength1;i++){  
				image_sort.add(listview_images[0]);
			} 
			setListAdapter(new bsAdapter(repviewwwsdoctor.this));
		}
	}

	/**
	 * Reads the activity's list fields at call time, so the list is updated by refilling or
	 * replacing them and setting a new adapter. getView inflates a new row on every call and does
	 * not reuse convertView.
	 */
	public class bsAdapter extends BaseAdapter
	{  
		Activity cntx;
		public bsAdapter(Activity context) {
			cntx=context;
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
			LayoutInflater li=cntx.getLayoutInflater();
			View vi=li.inflate(R.layout.repadapyterdoc,null);
			final TextView address ,datetime,oldlat,oldlong,doctorname,hosname,doctorid;
			// View ids and data do not match by name: hospitalname gets the rep name, doctorname
			// gets the hosname entry with a HOS NAME: prefix, address gets tot, and oldlat,
			// oldlong and datetime get the other tot-derived values.
			address=(TextView)vi. findViewById(R.id.hospitalname);
			doctorid=(TextView)vi. findViewById(R.id.doctorid);
			doctorname=(TextView)vi. findViewById(R.id.doctorname);
			hosname=(TextView)vi. findViewById(R.id.address);
			oldlat=(TextView)vi. findViewById(R.id.oldlat);
			oldlong=(TextView) vi.findViewById(R.id.oldlong); 
			datetime=(TextView)vi. findViewById(R.id.datetime);
		
			TextView clic=(TextView) vi.findViewById(R.id.oldlocation);
			address.setTypeface(tf);
			doctorid.setTypeface(tf);
			doctorname.setTypeface(tf);
			hosname.setTypeface(tf);
			oldlat.setTypeface(tf);
			oldlong.setTypeface(tf);
			datetime.setTypeface(tf); 
			clic.setTypeface(tf);
			clic.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					updatedoctid=""+docyoridarray.get(position);
				}
			});
			
			ImageView img=(ImageView)vi. findViewById(R.id.imageview);
			address.setText(""+doctornamewithpincodearray.get(position));
			doctorname.setText("HOS NAME:"+hosnamearray.get(position));
			doctorid.setText(docyoridarray.get(position));
			hosname.setText(""+addressarray.get(position));
			oldlat.setText(approvalarray.get(position));
			oldlong.setText(newlatarray.get(position));
			datetime.setText(datetimearray.get(position)); 
			
			// Rounds tot to two decimals for display: 1234.567 gives 123456.7, rounds to 123457
			// and divides back to 1234.57. tot must parse as a double, and a whole value such as 5
			// shows as 5.0.
			long pivalue=Math.round(Double.parseDouble(newlatarray.get(position))*100);
			double piValue=pivalue;
			piValue=piValue/100;
			clic.setText(""+piValue);
			// Tapping the rounded total opens the detail screen for that row; position is final,
			// so the listener reads the row it was built for, and ddd is the month of the most
			// recent request.
			clic.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The stored "produudoctor" value is the row's rep id. commit writes
					// synchronously, so the values are saved before productviewdetail starts.
					sMemberID=docyoridarray.get(position);

					SharedPreferences settings = getApplicationContext().getSharedPreferences("produudoc", 0);
					SharedPreferences.Editor editor = settings.edit();
					editor.putString("produudoctor", sMemberID);
					editor.putString("produudoctorname", doctornamewithpincodearray.get(position));
					editor.putString("dateec", ddd);		
					editor.commit();

					Intent i=new Intent(repviewwwsdoctor.this,productviewdetail.class);
					startActivity(i);
				}
			});
			return vi;
		}		
	} 
	@Override
	protected Dialog onCreateDialog(int id) {
		// Only DATE_DIALOG_ID builds a dialog; any other id returns null.
		switch (id) {
		case DATE_DIALOG_ID:
			return customDatePicker(); 
		}
		return null;
	}
	/**
	 * Looks up the dialog's private mDatePicker field by reflection, then the day field inside
	 * that picker under either of two names, and hides it. If no field matches, the day column
	 * stays visible; any reflection failure is swallowed and the plain dialog is returned.
	 */
	private DatePickerDialog customDatePicker() {
		DatePickerDialog dialog = new DatePickerDialog(this, mDateSetListner,mYear, mMonth, mDay);
		try {
			java.lang.reflect.Field[] datePickerDialogFields = dialog.getClass().getDeclaredFields();
			for (java.lang.reflect.Field datePickerDialogField : datePickerDialogFields) {
				if (datePickerDialogField.getName().equals("mDatePicker")) {
					datePickerDialogField.setAccessible(true);
					DatePicker datePicker = (DatePicker) datePickerDialogField.get(dialog);
					java.lang.reflect.Field datePickerFields[] = datePickerDialogField.getType().getDeclaredFields();
					for (java.lang.reflect.Field datePickerField : datePickerFields) {
						// Hide the day column so only month and year can be picked
						if ("mDayPicker".equals(datePickerField.getName()) || "mDaySpinner".equals(datePickerField.getName())) {
							datePickerField.setAccessible(true);
							Object dayPicker = new Object();
							dayPicker = datePickerField.get(datePicker);
							((View) dayPicker).setVisibility(View.GONE);
						}
					}
				}				
			}
		} catch (Exception ex) {
		}
		return dialog;
	}
	OnDateSetListener mDateSetListner = new OnDateSetListener() {  
		@Override  
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// The day is stored but only the year and month reach the request.
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth; 
			updateDate();
		}  
	};
	protected void updateDate() {
		
		  
		  // DatePicker months are zero-based, so one is added and the result padded to two digits:
		  // a pick of March arrives as 2 and becomes "03", giving changeyear the same form that
		  // onCreate builds.
		  int monthNow=mMonth+1;
		  String monthss=""+monthNow;
		  if (monthNow<10) { 
			 monthss="0"+monthNow;
			
		}
		  else{
		 monthss=Integer.toString(monthNow);
		  } 
		 
		changeyear=Integer.toString(mYear)+"-"+monthss+"-";
		
		// Turns the string just built back into the header label, the same way onCreate does.
		String[] parts=changeyear.split("-");
		String change=parts[1].toString();
		if (change.startsWith("0")) {
			change=change.substring(1, change.length());
		}
		int monnynow=Integer.parseInt(change);
		String monyy="";
		switch (monnynow) {
		case 1:
			monyy="Jan";
			break;
		case 2:
			monyy="Feb";
			break;
		case 3:
			monyy="Mar";
			break;
		case 4:
			monyy="Apr";
			break;
		case 5:
			monyy="May";
			break;
		case 6:
			monyy="Jun";
			break;
		case 7:
			monyy="Jul";
			break;
		case 8:
			monyy="Aug";
			break;
		case 9:
			monyy="Sep";
			break;
		case 10:
			monyy="Oct";
			break;
		case 11:
			monyy="Nov";
			break;
		case 12:
			monyy="Dec";
			break;

		default:
			monyy="Invalid month";
			break;
		}
		// The header changes before the fetch starts, so it shows the new month even while the
		// request is pending.
		cdate.setText(monyy.toUpperCase()+"-"+parts[0]); 
		// Reloads the list for the picked month.
		new approveddoctor().execute("");
	}

	@Override
	protected void onDestroy() {
		// Dismissing here avoids a leaked-window error when the activity is destroyed while a
		// fetch still shows the dialog.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
