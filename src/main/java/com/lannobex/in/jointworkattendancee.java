/*
 * Shows a searchable list of records fetched as a JSON array from a server, and lets the user pick
 * a date for a chosen row before opening the next screen. onCreate starts the approveddoctor task,
 * whose Volley listener fills eight parallel String arrays. ShowAllContent then copies those
 * arrays into ArrayLists, which bsAdapter renders. Typing in the search box rebuilds the
 * ArrayLists from the arrays and binds a new adapter, so the arrays keep the full set while the
 * lists hold the filtered view. Tapping a row's location text stores a value in sMemberID and
 * opens a date picker, whose callback saves that value and the formatted date to shared
 * preferences and starts jointworkatendanceview.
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

/**
 * ListActivity supplies the ListView with id android.R.id.list, which setListAdapter fills.
 */
public class jointworkattendancee extends ListActivity {
	String jsonResponse;
	Typeface tf;
	private EditText et;
	private Calendar cal;
	private int day;
	private int month;
	private int year;

	/**
	 * Filtered copies shown by bsAdapter, where index i in each list refers to the same record;
	 * all are null until ShowAllContent runs.
	 */
	private ArrayList<String> doctornamewithpincodearray;
	private ArrayList<String> hosnamearray;
	private ArrayList<String> docyoridarray;
	private ArrayList<String> addressarray;
	private ArrayList<String> oldlatarray;
	private ArrayList<String> newlatarray;
	private ArrayList<String> datetimearray;
	private ArrayList<String> approvalarray;

	/**
	 * Besides holding images, image_sort being non-null is what tells the filter that data has
	 * loaded.
	 */
	private ArrayList<Integer> image_sort;
	/**
	 * Starts with five placeholder entries and is replaced by an array sized to the response once
	 * data arrives.
	 */
	private int[] listview_images = new int[] { R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher };

	String datetoserver = "";
	ProgressDialog mProgressDialog;
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * Full, unfiltered records from the last response, as parallel arrays indexed alike; the
	 * filter reads these, so they must be filled before any list exists.
	 */
	private String[] doctornamewithpincode = null;
	private String[] hosname = null;
	private String[] docyorid = null;
	private String[] address = null;
	private String[] oldlat = null;
	private String[] newlat = null;
	private String[] datetime = null;
	private String[] approval = null;

	int totallength1 = 0;
	private ListView lv;
	int textlength = 0;
	String mystring;
	String updatedoctid;
	/**
	 * Set when a row's location text is tapped and read later when a date is picked.
	 */
	String sMemberID = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, which is why it comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// ***use this code for full
														// screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.jointworkattendancelayouttt);
		 mystring=getResources().getString(R.string.linkfo);
		// Today's date, captured once here, becomes the initial selection of the date picker.
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		lv = (ListView) findViewById(android.R.id.list);
		et = (EditText) findViewById(R.id.EditText01);
		et.setTypeface(tf);

		// Starts loading; the list and the filter stay inactive until the response arrives.
		new approveddoctor().execute("");
		et.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// nothing to filter until the list has been loaded
				if (image_sort == null) {
					return;
				}

				textlength = et.getText().toString().trim().length();

				// Clearing and refilling from the full arrays filters from scratch on every
				// keystroke, so deleting characters brings rows back; typing "ab" keeps "Cab" and
				// "ABC" but drops "A".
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
					// Names shorter than the typed text cannot contain it, so they are skipped.
					// textlength and contains() both use the trimmed text.
					if (textlength <= doctornamewithpincode[i].length()) {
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

				// The lists passed here are the same objects as the fields, so the new adapter
				// shows the filtered rows.
				AppendList(doctornamewithpincodearray, hosnamearray,
						image_sort, docyoridarray, addressarray, oldlatarray,
						newlatarray, datetimearray, approvalarray);
			}

			public void afterTextChanged(Editable s) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

		});

	}

	/**
	 * The parameters are not read; a new bsAdapter is bound, and it reads the activity's fields
	 * directly.
	 */
	public void AppendList(ArrayList<String> doctornamewithpincodearray,
			ArrayList<String> hosnamearray, ArrayList<Integer> image_sort,
			ArrayList<String> docyoridarray, ArrayList<String> addressarray,
			ArrayList<String> oldlatarray, ArrayList<String> newlatarray,
			ArrayList<String> datetimearray,
			ArrayList<String> approvalarray) {
		setListAdapter(new bsAdapter(this));
	}

	public class bsAdapter extends BaseAdapter {

		Activity cntx;

		public bsAdapter(Activity c) {
			cntx = c;
		}

		/**
		 * The count follows the filtered list, so every index getView receives is within it.
		 */
		public int getCount() {
			return doctornamewithpincodearray.size();
		}

		public Object getItem(int index) {
			return doctornamewithpincodearray.get(index);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int index, View convertview, ViewGroup parent) {
			LayoutInflater inflater = cntx.getLayoutInflater();
			View row;
			// A fresh row is inflated on every call and convertview is ignored, so no old row
			// contents carry over between positions.
			row = inflater.inflate(R.layout.joitworkviewformangeradapter, null);

			TextView text1 = (TextView) row.findViewById(R.id.hospitalname);
			TextView text2 = (TextView) row.findViewById(R.id.doctorid);
			TextView text3 = (TextView) row.findViewById(R.id.doctorname);
			TextView text4 = (TextView) row.findViewById(R.id.address);
			TextView text5 = (TextView) row.findViewById(R.id.oldlat);
			TextView text6 = (TextView) row.findViewById(R.id.oldlong);
			TextView text7 = (TextView) row.findViewById(R.id.datetime);

			TextView text9 = (TextView) row.findViewById(R.id.oldlocation);
			text1.setTypeface(tf);
			text2.setTypeface(tf);

			text3.setTypeface(tf);
			text4.setTypeface(tf);
			text5.setTypeface(tf);
			text6.setTypeface(tf);
			text7.setTypeface(tf);
		

			text9.setTypeface(tf);
			text9.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

				}
			});

			ImageView img = (ImageView) row.findViewById(R.id.imageview);

			text1.setText(""+doctornamewithpincodearray.get(index));
			text3.setText("HOS NAME:" + hosnamearray.get(index));

			text2.setText(docyoridarray.get(index));

			text4.setText(""+addressarray.get(index));
			text5.setText(approvalarray.get(index));
			text6.setText(newlatarray.get(index));

			text7.setText(datetimearray.get(index));
			
			text9.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// index is final, so each row's listener captures its own position; the value
					// saved here is read later in onDateSet.
					sMemberID = "" + newlatarray.get(index);
					// The Activity routes dialog id 0 to onCreateDialog.
					showDialog(0);

				}
			});

			return row;
		}

	}

	class approveddoctor extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Not cancellable, so the screen stays blocked until one of the listeners dismisses
			// it.
			mProgressDialog = new ProgressDialog(jointworkattendancee.this);

			mProgressDialog.setMessage("Please wait.....");

			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

			mProgressDialog.setCancelable(false);

			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			String responseString = null;
			SharedPreferences settings20 = getApplicationContext()
					.getSharedPreferences("logcheck", 0);
			// Falls back to "0" when no value was stored under storeid.
			String admid = settings20.getString("storeid", "0");
			String serviceUrl = mystring + "mangerlistofrepblockopenday.php?id="+admid;
			try {
				// The request is only queued here, and doInBackground returns null right away; the
				// listeners below run later, when Volley delivers the response.
				JsonArrayRequest req = new JsonArrayRequest(serviceUrl,
						new Response.Listener<JSONArray>() {

							@Override
							public void onResponse(JSONArray response) {
								try {
									jsonResponse = "";

									totallength1 = response.length();

									// Arrays are reallocated to the response size, replacing any
									// earlier data.
									doctornamewithpincode = new String[totallength1];
									jointworkattendancee.this.hosname = new String[totallength1];

									docyorid = new String[totallength1];
									address = new String[totallength1];
									oldlat = new String[totallength1];
									newlat = new String[totallength1];
									datetime = new String[totallength1];
									approval = new String[totallength1];

									listview_images = new int[totallength1];

									for (int i = 0; i < response.length(); i++) {

										JSONObject person = (JSONObject) response
												.get(i);

										String shopid = person.getString("id");
										String shopname = person
												.getString("rep_name");
										String hosname = person.getString("id");
										String contactperson = person
												.getString("id");
										String approvalstatus = person
												.getString("id");
										String area = person.getString("id");
										String pincode = person.getString("id");
										String contactno = person.getString("id");

										listview_images[i] = R.drawable.ic_launcher;

										doctornamewithpincode[i] = shopname;

										// Values shorter than 2 characters are shown as NO NAME; a
										// one-character value becomes NO NAME, while a
										// two-character value is kept.
										if (hosname.length() < 2) {
											jointworkattendancee.this.hosname[i] = "NO NAME";
										} else {
											jointworkattendancee.this.hosname[i] = hosname;
										}
										docyorid[i] = shopid;
										address[i] = contactperson;
										oldlat[i] = approvalstatus;
										newlat[i] = area;
										// Values shorter than 3 characters make the date column
										// show placeholder text instead.
										if (pincode.length() < 3) {
											datetime[i] = "No date and time";
										} else {
											datetime[i] = pincode;
										}
										approval[i] = contactno;

									}

									// With an empty response the user is told nothing was found,
									// and the screen closes because there is nothing to list.
									if (totallength1 == 0) {
										// *****custom toast shape begins
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater
												.inflate(R.layout.fillallfield,
														null);
										TextView text = (TextView) customToastroot
												.findViewById(R.id.textView1);
										text.setText("No details has been found...");
										text.setTypeface(tf);
										text.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM,
												0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
										mProgressDialog.dismiss();
										jointworkattendancee.this.finish();

									} else {
										ShowAllContent();
									}

								} catch (JSONException e) {
									// *****custom toast shape begins
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(
											R.layout.fillallfield, null);
									TextView text = (TextView) customToastroot
											.findViewById(R.id.textView1);
									text.setText("Problem with internet...");
									text.setTypeface(tf);
									text.setTextColor(Color.WHITE);

									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast.setGravity(Gravity.BOTTOM, 0, 0);
									customtoast.setDuration(1000);
									customtoast.show();
									mProgressDialog.dismiss();
									// *****custom toast shape ends
								}

							}
						}, new Response.ErrorListener() {
							// A network or server failure shows the same message as a parse
							// failure, and the screen stays open with nothing listed.
							public void onErrorResponse(VolleyError error) {
								// *****custom toast shape begins
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(
										R.layout.fillallfield, null);
								TextView text = (TextView) customToastroot
										.findViewById(R.id.textView1);
								text.setText("Problem with internet...");
								text.setTypeface(tf);
								text.setTextColor(Color.WHITE);

								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								mProgressDialog.dismiss();
								// *****custom toast shape ends

							}
						});
				// Hands the request to the shared queue obtained from AppController.
				AppController.getInstance().addToRequestQueue(req);

			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}

			return responseString;
		}

		/**
		 * Runs from the response listener once the arrays are filled; copying them into fresh
		 * ArrayLists lets the filter clear and refill the lists without touching the arrays.
		 */
		private void ShowAllContent() {

			mProgressDialog.dismiss();

			doctornamewithpincodearray = new ArrayList<String>(
					Arrays.asList(doctornamewithpincode));

			hosnamearray = new ArrayList<String>(Arrays.asList(hosname));

			docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
			addressarray = new ArrayList<String>(
					Arrays.asList(address));
			oldlatarray = new ArrayList<String>(
					Arrays.asList(oldlat));
			newlatarray = new ArrayList<String>(
					Arrays.asList(newlat));
			datetimearray = new ArrayList<String>(Arrays.asList(datetime));
			approvalarray = new ArrayList<String>(Arrays.asList(approval));
	
			// Creating image_sort here is what switches the search filter on.
			image_sort = new ArrayList<Integer>();

			for (int i = 0; i < totallength1; i++) {

				image_sort.add(listview_images[0]);

			}

			setListAdapter(new bsAdapter(jointworkattendancee.this));

		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Opens on the date captured in onCreate, with the month kept 0-based as Calendar gives
		// it.
		return new DatePickerDialog(this, datePickerListener, year, month, day);
	}

	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

		// called when a date has been picked in the dialog
		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {

			// DatePicker months are 0-based, so 0 becomes 1 for January.
			selectedMonth = selectedMonth + 1;

			// The four branches zero-pad the month, the day, both or neither to build a
			// year-month-day string; month index 2 and day 7 give "-03-07", while month index 10
			// and day 15 give "-11-15".
			if (selectedMonth < 10 && selectedDay < 10) {
				datetoserver = ("" + selectedYear) + "-" + "0" + selectedMonth
						+ "-" + "0" + selectedDay;

				// commit writes synchronously, so the values are stored before the next activity
				// starts and reads them.
				SharedPreferences settings = getApplicationContext()
						.getSharedPreferences("repidtopass", 0);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("repid", sMemberID);
				editor.putString("repdate",  datetoserver);
				editor.commit();

				Intent epi = new Intent(jointworkattendancee.this,
						jointworkatendanceview.class);

				startActivity(epi);

			} else if (selectedMonth < 10) {

				datetoserver = ("" + selectedYear) + "-" + "0" + selectedMonth
						+ "-" + selectedDay;

				SharedPreferences settings = getApplicationContext()
						.getSharedPreferences("repidtopass", 0);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("repid", sMemberID);
				editor.putString("repdate",  datetoserver);
				editor.commit();

				Intent epi = new Intent(jointworkattendancee.this,
						jointworkatendanceview.class);

				startActivity(epi);

			} else if (selectedDay < 10) {

				datetoserver = ("" + selectedYear) + "-" + selectedMonth + "-"
						+ "0" + selectedDay;

				SharedPreferences settings = getApplicationContext()
						.getSharedPreferences("repidtopass", 0);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("repid", sMemberID);
				editor.putString("repdate",  datetoserver);
				editor.commit();

				Intent epi = new Intent(jointworkattendancee.this,
						jointworkatendanceview.class);

				startActivity(epi);

			} else {

				datetoserver = ("" + selectedYear) + "-" + selectedMonth + "-"
						+ selectedDay;

				SharedPreferences settings = getApplicationContext()
						.getSharedPreferences("repidtopass", 0);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("repid", sMemberID);
				editor.putString("repdate",  datetoserver);
				editor.commit();

				Intent epi = new Intent(jointworkattendancee.this,
						jointworkatendanceview.class);

				startActivity(epi);

			}

		}
	};

	@Override
	protected void onDestroy() {
		// Dismissing here keeps a dialog that is still showing from outliving the activity's
		// window when the activity is destroyed before the response arrives.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
