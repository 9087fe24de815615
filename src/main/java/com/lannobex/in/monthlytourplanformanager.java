/*
 * Shows a one-month tour-plan calendar for the month and year stored in the "logcheck2"
 * preferences, colours each day by the work type the server has recorded for it, and lets the user
 * reassign a day or submit the month. onCreate clears the local SQLite database and starts
 * viewhomeworkretrieve, which copies the server rows into table sqlieforhomeworktabl1e, loads
 * their dates into datearray and installs a GridCellAdapter; the adapter lays out the cells in
 * printMonth and styles each one in getView by querying that table. Tapping a day saves its date
 * in the "viewfullexp" preferences and opens a work-type dialog whose buttons fill expensesstring
 * and reasonstring and run insertrep, which posts them and then reruns viewhomeworkretrieve. The
 * submit button runs updatemanegertourplann, either directly or after approveddoctor confirms
 * completeness, and the tasks share one mProgressDialog field that each later callback dismisses.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Expects the "logcheck2" preferences to hold numeric "managermoth" and "manageryear" strings
 * before it starts, and the "logcheck" preferences to hold "storeid", which each of the four
 * requests sends as the rep id.
 */
public class monthlytourplanformanager extends Activity {

	TextView local, exstation, outstation, leave, meeting,admin;
	Typeface tf;
	TextView Heading;
	/**
	 * Shared by all the tasks: approveddoctor, insertrep and viewhomeworkretrieve each replace it
	 * with a new dialog in onPreExecute, and whichever response or error callback ends the flow
	 * dismisses the current one.
	 */
	private ProgressDialog mProgressDialog;
	/**
	 * Base server URL read from a string resource in onCreate; each endpoint name is appended to
	 * it with no separator added.
	 */
	String mystring;
	/**
	 * Reassigned each time a method opens the local table, so it refers to the most recently
	 * opened connection.
	 */
	private SQLiteDatabase dataBase;
	private String jsonResponse;
	/**
	 * Used by setGridCellAdapterToDate to format the heading; the grid itself is laid out from mon
	 * and yea.
	 */
	private Calendar _calendar;
	private final DateFormat dateFormatter = new DateFormat();
	private static final String dateTemplate = "MMMM yyyy";
	private GridView calendarView;
	private GridCellAdapter adapter;
	private TextView currentMonth;
	private Button selectedDayMonthYearButton;
	private ImageView prevMonth, nextMonth;
	/**
	 * Month (1 to 12) and year of the plan, parsed once in onCreate and passed to every
	 * GridCellAdapter; the month reaches the approveddoctor request as monthhhh.
	 */
	int mon, yea;
	private static final String tag = "MyCalendarActivity";
	Button mo, tu, we, fr, sa, th, su, excel;
	private ArrayList<String> array_sort;
	private ArrayList<String> array_sort1;
	String[] titles;
	String[] titles1;
	String[] titles2;
	String[] titles3;
	String[] titles4;
	String[] titles5;
	String fontPath = "fonts/Smoolthan Bold.otf";
	private TextView officeholi;
	Double latitude;
	Double longitude;
	ArrayList<String> stringListOne = new ArrayList<String>();
	ArrayList<String> stringListTwo = new ArrayList<String>();
	ArrayList<String> stringListThree = new ArrayList<String>();
	ArrayList<String> stringListFour = new ArrayList<String>();
	ArrayList<String> stringListFive = new ArrayList<String>();
	ArrayList<String> stringListSix = new ArrayList<String>();
	/**
	 * Dates from the "description" column of every row in the local table, sized in the fetch
	 * callback and filled in viewhomeworkretrieve.ShowAllContent; printMonth marks a day BLUE when
	 * its year-month-day string appears here.
	 */
	String[] datearray;
	/**
	 * Number of objects in the last fetch response; when it is 0 printMonth skips the datearray
	 * scan, which keeps it away from a datearray that was never allocated.
	 */
	int totallength = 0;
	/**
	 * Scratch values written by getView while scanning the table: the row's date and its work
	 * type.
	 */
	String checkingequal = "0";
	String checkingequal1 = "0";
	/**
	 * Row count of the local table, taken just before datearray is allocated so the array is as
	 * long as the cursor that fills it; printMonth loops up to it.
	 */
	int totalstoreddate = 0;
	/**
	 * Set by approveddoctor.ShowAllContent to a .xls path under external storage.
	 */
	File file;
	WritableWorkbook workbook;
	WritableSheet sheet;
	Label label;
	Label label1;
	/**
	 * Work type chosen in the day dialog; insertrep sends it as "expenses", using the same words
	 * ("leave", "local", "meeting" and so on) that getView compares against the stored
	 * deadlinedate column.
	 */
	String expensesstring;
	/**
	 * Sent by insertrep as "reason"; it equals the work type except for leave, which sends "Urgent
	 * leave.".
	 */
	String reasonstring;
	private static final int ID_UP = 1 , ID_DOWN = 2 , ID_SEARCH = 3 , ID_TP = 4;
	private static final int ID_UP1 = 5, ID_DOWN1 = 6, ID_SEARCH1 = 7 ;
	private ArrayList<String> array_sort2;
	private ArrayList<String> array_sort3;
	String status="3";
	ArrayList<custnewpincodepincode22bulksmsstudentintialize> results;
	private ArrayList<String> array_sort4;
	private ArrayList<String> array_sort5;
	/**
	 * Helper whose getWritableDatabase opens the local database; a new instance is created each
	 * time the table is read or written.
	 */
	private custnewpincodepincode22sqlieforbulksms mHelper;
	/**
	 * Two-digit month for the approveddoctor URL: mon 3 becomes "03", mon 11 stays "11".
	 */
	String monthhhh="0";
	/**
	 * Last "days" and "doctor" values from the approveddoctor response; "1" in both lets the
	 * submission go ahead.
	 */
	String drdays,drdaoctor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Hides the title bar and status bar; requestWindowFeature has to run before
		// setContentView or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.monthlytourrr);
		mystring = this.getResources().getString(R.string.linkfo);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		excel= (Button) findViewById(R.id.excel);
		local = (TextView) findViewById(R.id.local);
		exstation = (TextView) findViewById(R.id.exstation);
		outstation = (TextView) findViewById(R.id.outstation);
		leave = (TextView) findViewById(R.id.leave);
		meeting = (TextView) findViewById(R.id.meeting);
		admin = (TextView) findViewById(R.id.admin);
		local.setTypeface(tf);
		exstation.setTypeface(tf);
		outstation.setTypeface(tf);
		leave.setTypeface(tf);
		meeting.setTypeface(tf);
		admin.setTypeface(tf);
		officeholi = (TextView) findViewById(R.id.officeholi);
		officeholi.setTypeface(tf);
		excel.setTypeface(tf);
		Heading = (TextView) findViewById(R.id.Heading);
		mo = (Button) findViewById(R.id.mo);
		tu = (Button) findViewById(R.id.tu);
		we = (Button) findViewById(R.id.we);
		th = (Button) findViewById(R.id.th);
		fr = (Button) findViewById(R.id.fr);
		sa = (Button) findViewById(R.id.sa);
		su = (Button) findViewById(R.id.su);
		mo.setTypeface(tf);
		tu.setTypeface(tf);
		we.setTypeface(tf);
		th.setTypeface(tf);
		fr.setTypeface(tf);
		sa.setTypeface(tf);
		su.setTypeface(tf);
		Heading.setTypeface(tf);

		SharedPreferences sharedpreferences1 = getApplicationContext()
				.getSharedPreferences("logcheck2", 0);
		// Both values are stored as strings; Integer.parseInt below throws NumberFormatException
		// for anything non-numeric, and the default "0" leaves mon at 0, which prints "Invalid
		// month" here and is outside the 1 to 12 range GridCellAdapter indexes with.
		String managermonth=sharedpreferences1.getString("managermoth", "0");
		String manageryear=sharedpreferences1.getString("manageryear", "0");
		mon = Integer.parseInt(managermonth);
		yea=Integer.parseInt(manageryear);
		if (mon<10){
			monthhhh= "0"+mon;
		}else{
			monthhhh =""+mon;
		}

		Heading.setText("TOUR PLAN");

		_calendar = Calendar.getInstance(Locale.getDefault());
		selectedDayMonthYearButton = (Button) this.findViewById(R.id.selectedDayMonthYear);
		selectedDayMonthYearButton.setText("");
		selectedDayMonthYearButton.setTypeface(tf);
		
		prevMonth = (ImageView) this.findViewById(R.id.prevMonth);
		currentMonth = (TextView) this.findViewById(R.id.currentMonth);
		String monthString;

		// Same month-name table as in the submit dialog and approveddoctor.ShowAllContent; the
		// heading becomes the name plus yea, e.g. month 7 gives "July" followed by the year.
		switch (Integer.parseInt(managermonth)) {
			case 1:
				monthString = "January";
				break;
			case 2:
				monthString = "February";
				break;
			case 3:
				monthString = "March";
				break;
			case 4:
				monthString = "April";
				break;
			case 5:
				monthString = "May";
				break;
			case 6:
				monthString = "June";
				break;
			case 7:
				monthString = "July";
				break;
			case 8:
				monthString = "August";
				break;
			case 9:
				monthString = "September";
				break;
			case 10:
				monthString = "October";
				break;
			case 11:
				monthString = "November";
				break;
			case 12:
				monthString = "December";
				break;
			default:
				monthString = "Invalid month";
				break;
		}

		currentMonth.setText(monthString+" "+yea);

		currentMonth.setTypeface(tf);
		nextMonth = (ImageView) this.findViewById(R.id.nextMonth);
		calendarView = (GridView) this.findViewById(R.id.calendar);

		// Drops the whole local database so the calendar is built only from rows fetched during
		// this visit; getView and onClick read every row in the table without filtering by month.
		deleteDatabase(custnewpincodepincode22sqlieforbulksms.DATABASE_NAME);

		mHelper = new custnewpincodepincode22sqlieforbulksms(
				monthlytourplanformanager.this);

		// Resets the counters that printMonth and getView read, before the first fetch fills them.
		totallength = 0;
		checkingequal = "0";
		totalstoreddate = 0;
		
		// The request is only queued here; the grid is built later, in the response callback, so
		// calendarView has no adapter until then.
		new viewhomeworkretrieve().execute("");

		final weActionItem towndown = new weActionItem(ID_DOWN, "DOWNLOAD DR VISITED REPORT", getResources().getDrawable(R.drawable.downwhite));
		final weActionItem townup = new weActionItem(ID_UP, "DOWNLOAD DR MISSED REPORT",getResources().getDrawable(R.drawable.downwhite));
		final weActionItem townnn = new weActionItem(ID_SEARCH, "DOWNLOAD DR UNAVAILABLE REPORT",getResources().getDrawable(R.drawable.downwhite));
		final weActionItem townnnn = new weActionItem(ID_TP, "DOWNLOAD STATION PLAN",getResources().getDrawable(R.drawable.downwhite));

		final weActionItem towndown11 = new weActionItem(ID_DOWN1, "DOWNLOAD CH VISITED REPORT", getResources().getDrawable(R.drawable.downwhite));
		final weActionItem townup11 = new weActionItem(ID_UP1, "DOWNLOAD CH MISSED REPORT",getResources().getDrawable(R.drawable.downwhite));
		final weActionItem townnn11 = new weActionItem(ID_SEARCH1, "DOWNLOAD CH UNAVAILABLE REPORT",getResources().getDrawable(R.drawable.downwhite));

		townup.setSticky(true);
		towndown.setSticky(true);


		final weQuickAction townqa = new weQuickAction(this, 1);


		townqa.addActionItem(towndown);
		townqa.addActionItem(townup);
		townqa.addActionItem(townnn);
		townqa.addActionItem(townnnn);
		townqa.addActionItem(towndown11);
		townqa.addActionItem(townup11);
		townqa.addActionItem(townnn11);


		// Submit button: asks for confirmation in a dialog before anything is sent.
		excel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				final Dialog viewdialog1 = new Dialog(
						monthlytourplanformanager.this);
				viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
				viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				viewdialog1.setContentView(R.layout.confirmationbox);
				viewdialog1.setCancelable(true);
				viewdialog1.setCanceledOnTouchOutside(true);

				TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
				heading.setTypeface(tf);

				TextView title = (TextView) viewdialog1.findViewById(R.id.title);
				heading.setTypeface(tf);

				heading.setText("CONFIRMATION");
				title.setText("WANT TO SUBMIT TOUR PLAN");

				title.setTypeface(tf);

				Button ok = (Button) viewdialog1.findViewById(R.id.ok);
				ok.setTypeface(tf);

				Button close = (Button) viewdialog1.findViewById(R.id.close);
				close.setTypeface(tf);
				close.setText("NO");
				ok.setText("YES");

				close.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						viewdialog1.dismiss();
					}
				});

				// On YES the route depends on "admincontral" in "logcheck": "0" first checks
				// completeness through approveddoctor, any other value posts the submission
				// immediately through updatemanegertourplann.
				ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						viewdialog1.dismiss();

						String monthString;

						switch (mon) {
							case 1:
								monthString = "January";
								break;
							case 2:
								monthString = "February";
								break;
							case 3:
								monthString = "March";
								break;
							case 4:
								monthString = "April";
								break;
							case 5:
								monthString = "May";
								break;
							case 6:
								monthString = "June";
								break;
							case 7:
								monthString = "July";
								break;
							case 8:
								monthString = "August";
								break;
							case 9:
								monthString = "September";
								break;
							case 10:
								monthString = "October";
								break;
							case 11:
								monthString = "November";
								break;
							case 12:
								monthString = "December";
								break;
							default:
								monthString = "Invalid month";
								break;
						}

						System.out.println(monthString);

						SharedPreferences sharedpreferences1 = getApplicationContext()
								.getSharedPreferences("logcheck", 0);
						String admincontral=sharedpreferences1.getString("admincontral", "0");

						// In the "0" case approveddoctor's onPreExecute shows the progress dialog
						// that updatemanegertourplann later dismisses.
						if(admincontral.equals("0")) {
							new approveddoctor().execute("");
						}else{
							new updatemanegertourplann().execute("");
						}



					}
				});


				viewdialog1.show();


			}
		});



	}

	/**
	 * Moves _calendar to the given 1-based month and year, keeping its day, and shows it as "MMMM
	 * yyyy" in currentMonth; month 3 becomes Calendar index 2 before formatting.
	 */
	private void setGridCellAdapterToDate(int month, int year)
	{
		_calendar.set(year, month - 1, _calendar.get(Calendar.DAY_OF_MONTH));
		currentMonth.setText(DateFormat.format(dateTemplate,
				_calendar.getTime()));
	}

	@Override
	public void onDestroy() {
		Log.d(tag, "Destroying View ...");
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Asks the server whether the month's plan is complete and starts the submission only when it
	 * is; otherwise the reply decides which missing part the user is told about.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog = new ProgressDialog(monthlytourplanformanager.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(0);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();


		}

		@Override
		protected String doInBackground(String... sUrl) {

			SharedPreferences sharedpreferences1 = getApplicationContext()
					.getSharedPreferences("logcheck", 0);
			final String storeid=sharedpreferences1.getString("storeid", "0");
			
			String ur="";

				// With mon 3 and storeid "12" the query becomes month=03&repid=12&year= followed
				// by yea.
				ur = mystring+"managersubmittourplanbasedonle.php?month="+monthhhh+"&repid="+storeid+"&year="+yea;

			try {
				JsonArrayRequest sr = new JsonArrayRequest(ur,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									jsonResponse = "";

									// Each element overwrites drdays and drdaoctor, so only the
									// last object in the array counts; ShowAllContent reads these
									// fields after the loop.
									for (int i = 0; i < response.length(); i++) {
										JSONObject c = (JSONObject) response.get(i);

										drdays=c.getString("days");
										drdaoctor=c.getString("doctor");

									}

									ShowAllContent();

								} catch (JSONException e) {
									final Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater
											.inflate(R.layout.fillallfield, null);
									TextView text = (TextView) customToastroot
											.findViewById(R.id.textView1);
									text.setText("Problem with internet...");
									text.setTypeface(tf);
									text.setTextSize(16);
									text.setTextColor(Color.WHITE);

									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast.setGravity(
											Gravity.BOTTOM, 0, 0);
									customtoast.setDuration(1000);
									customtoast.show();
									mProgressDialog.dismiss();
								}

							}
						}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						final Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater
								.inflate(R.layout.fillallfield, null);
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

					}
				});

				// Make the request
				AppController.getInstance().addToRequestQueue(sr);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());

			}
			return null;
		}

		/**
		 * Both flags must equal "1": days "1" with doctor not "1" asks to schedule all reps, days
		 * not "1" asks to fill all dates, and each refusal closes the progress dialog.
		 */
		private void ShowAllContent() {

			if(drdays.equals("1")){

				if(drdaoctor.equals("1")){

					String monthString;

					switch (mon) {
						case 1:
							monthString = "January";
							break;
						case 2:
							monthString = "February";
							break;
						case 3:
							monthString = "March";
							break;
						case 4:
							monthString = "April";
							break;
						case 5:
							monthString = "May";
							break;
						case 6:
							monthString = "June";
							break;
						case 7:
							monthString = "July";
							break;
						case 8:
							monthString = "August";
							break;
						case 9:
							monthString = "September";
							break;
						case 10:
							monthString = "October";
							break;
						case 11:
							monthString = "November";
							break;
						case 12:
							monthString = "December";
							break;
						default:
							monthString = "Invalid month";
							break;
					}

					System.out.println(monthString);
					SharedPreferences sharedpreferences1 = getApplicationContext()
							.getSharedPreferences("logcheck", 0);
					String repname = sharedpreferences1.getString("repnamenow", "0");

					// The name joins the rep name from "repnamenow", " SCHEDULED CALL-", the month
					// name, "-", the year and ".xls".
					String namcee = repname+" SCHEDULED CALL-"+monthString+"-"+yea+".xls";
					File sdCard = Environment.getExternalStorageDirectory();
					File directory = new File(sdCard.getAbsolutePath() + "/EXCEL REPORTING FOR DR");
					// mkdirs creates any missing parent folders and returns false, without
					// throwing, when they already exist.
					directory.mkdirs();
					file = new File(directory, namcee);

					// The progress dialog stays open here; updatemanegertourplann dismisses it
					// when its post succeeds or fails.
					new updatemanegertourplann().execute("");


				}else{
					final Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater
							.inflate(R.layout.fillallfield, null);
					TextView text = (TextView) customToastroot
							.findViewById(R.id.textView1);
					text.setText("PLEASE SCHEDULE ALL REPS");
					text.setTypeface(tf);

					text.setTextColor(Color.WHITE);

					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					customtoast.setDuration(1000);
					customtoast.show();
					mProgressDialog.dismiss();

				}
			}else{
				final Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				View customToastroot = inflater
						.inflate(R.layout.fillallfield, null);
				TextView text = (TextView) customToastroot
						.findViewById(R.id.textView1);
				text.setText("PLEASE FILL ALL DATE");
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
	}

	/**
	 * Posts the rep id to mark the month's plan as submitted; on success it records that in
	 * "logcheck2" and closes the activity.
	 */
	class updatemanegertourplann extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();


		}

		@Override
		protected String doInBackground(String... sUrl) {

			update();

			return null;
		}

		/**
		 * The body is form-encoded from getParams; the response text is not inspected, so any
		 * successful HTTP reply is treated as submitted.
		 */
		private void update() {
			StringRequest sr = new StringRequest(Request.Method.POST,
					mystring + "updatemanegertourplann.php",
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {

							ShowAllContent();

						}
					}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					final Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater
							.inflate(R.layout.fillallfield, null);
					TextView text = (TextView) customToastroot
							.findViewById(R.id.textView1);
					text.setText("Problem with internet...");
					text.setTypeface(tf);
					text.setTextColor(Color.WHITE);

					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(
							Gravity.BOTTOM,
							0, 0);
					customtoast.setDuration(1000);
					customtoast.show();
					mProgressDialog.dismiss();

				}
			}) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> MyData = new HashMap<String, String>();

					SharedPreferences sharedpreferences1 = getApplicationContext()
							.getSharedPreferences("logcheck", 0);
					String storeid=sharedpreferences1.getString("storeid", "0");
					
					MyData.put("repid", storeid);
					return MyData;
				}
			};

			AppController.getInstance().addToRequestQueue(sr);
		}

		private void ShowAllContent() {

			mProgressDialog.dismiss();
			final Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater
					.inflate(R.layout.fillallfield, null);
			TextView text = (TextView) customToastroot
					.findViewById(R.id.textView1);
			text.setText("SUBMITTED successfully..");
			text.setTypeface(tf);
			text.setTextColor(Color.WHITE);

			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
			SharedPreferences sharedpreferences = getApplicationContext()
					.getSharedPreferences("logcheck2", 0);
			SharedPreferences.Editor editor = sharedpreferences
					.edit();
			// Sets "managertourplanopen" to "1" in "logcheck2" with commit, which writes
			// synchronously, so the flag is stored before finish() ends the activity.
			editor.putString(
					"managertourplanopen", "1");
			editor.commit();
			finish();
		}

	}
	/**
	 * Saves the work type picked for one day and then reloads the calendar so the new type shows.
	 */
	class insertrep extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog = new ProgressDialog(monthlytourplanformanager.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(0);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();


		}

		@Override
		protected String doInBackground(String... sUrl) {

			update();

			return null;
		}

		private void update() {
			StringRequest sr = new StringRequest(Request.Method.POST,
					mystring + "checkingaddleavebytourplan.php",
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {

							ShowAllContent();

						}
					}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					final Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater
							.inflate(R.layout.fillallfield, null);
					TextView text = (TextView) customToastroot
							.findViewById(R.id.textView1);
					text.setText("Problem with internet...");
					text.setTypeface(tf);
					text.setTextColor(Color.WHITE);

					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(
							Gravity.BOTTOM,
							0, 0);
					customtoast.setDuration(1000);
					customtoast.show();
					mProgressDialog.dismiss();

				}
			}) {
				// Volley calls this while building the body, so it reads the day date that the
				// adapter's onClick committed to "viewfullexp" together with the current
				// expensesstring and reasonstring; every dialog button sets both strings before
				// executing this task.
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> MyData = new HashMap<String, String>();

					SharedPreferences sharedpreferences1 = getApplicationContext()
							.getSharedPreferences("logcheck", 0);
					String storeid=sharedpreferences1.getString("storeid", "0");
					SharedPreferences sharedpreferences=getApplicationContext().getSharedPreferences("viewfullexp", 0);
					String leaveapplieddate=	""+sharedpreferences.getString("viewfullexpdate","0");

					MyData.put("repid", storeid);
					MyData.put("leaveapplieddate",leaveapplieddate);
					MyData.put("reason",reasonstring);
					MyData.put("expenses",expensesstring);
					return MyData;
				}
			};

			AppController.getInstance().addToRequestQueue(sr);
		}

		/**
		 * Reruns viewhomeworkretrieve, which shows its own progress dialog and rebuilds the
		 * adapter from the table.
		 */
		private void ShowAllContent() {

			mProgressDialog.dismiss();
			final Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater
					.inflate(R.layout.fillallfield, null);
			TextView text = (TextView) customToastroot
					.findViewById(R.id.textView1);
			text.setText("Applied successfully..");
			text.setTypeface(tf);
			text.setTextColor(Color.WHITE);

			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
			new viewhomeworkretrieve().execute("");
		}

	}

	/**
	 * Fetches the rep's day records, stores them in the local table and builds the calendar grid
	 * from them.
	 */
	class viewhomeworkretrieve extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog = new ProgressDialog(monthlytourplanformanager.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(0);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();


		}

		@Override
		protected String doInBackground(String... sUrl) {

			SharedPreferences sharedpreferences1 = getApplicationContext()
					.getSharedPreferences("logcheck", 0);
			final String storeid=sharedpreferences1.getString("storeid", "0");
			String ur = "";

			// Unlike the other calls, this one names the rep "rep_id" and sends no month or year.
			ur = mystring+"managerexpensespart22.php?rep_id="+storeid;


			try {
				JsonArrayRequest sr = new JsonArrayRequest(ur,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									jsonResponse = "";
									results = new ArrayList<custnewpincodepincode22bulksmsstudentintialize>();

									// Saved for printMonth: 0 means no day is checked against
									// datearray.
									totallength = response.length();


									for (int i = 0; i < response.length(); i++) {
										JSONObject c = (JSONObject) response
												.get(i);

										// Each row gets its own helper and connection; the table
										// and column names used below have to match what that
										// helper's schema creates.
										mHelper = new custnewpincodepincode22sqlieforbulksms(monthlytourplanformanager.this);
										dataBase = mHelper.getWritableDatabase();
										ContentValues values1 = new ContentValues();
										// Column mapping: assignid and description both hold
										// "leaveapplieddate", assignmentdate and subject hold "dr"
										// and "ch" joined by "/", deadlinedate holds "expenses",
										// and the rest are blank or "0"; getView and onClick look
										// a day up by assignid and read its work type from
										// deadlinedate.
										values1.put("assignid",c.getString("leaveapplieddate"));
										values1.put("standardid","");
										values1.put("sectionid","");
										values1.put(
												"standardname",
												"");
										values1.put(
												"sectionname",
												"");
										values1.put(
												"staffid",
												"");
										values1.put(
												"assignmentdate",
												c.getString("dr")+"/"+c.getString("ch"));
										values1.put(
												"subject",
												c.getString("dr")+"/"+c.getString("ch"));
										values1.put(
												"deadlinedate",
												""+c.getString("expenses"));
										values1.put(
												"pageno","0");
										values1.put("description",""+c.getString("leaveapplieddate"));

										dataBase.insert(
												"sqlieforhomeworktabl1e",
												null, values1);

									}

									// Empty response: the grid is still installed so the month is
									// visible, with no day marked BLUE because totallength is 0.
									if (totallength == 0) {

										mProgressDialog.dismiss();
										final Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater
												.inflate(R.layout.fillallfield, null);
										TextView text = (TextView) customToastroot
												.findViewById(R.id.textView1);
										text.setText("Expenses empty....");
										text.setTypeface(tf);
										text.setTextColor(Color.WHITE);

										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM, 0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
										adapter = new GridCellAdapter(getApplicationContext(),R.id.calendar_day_gridcell, mon,yea);
										adapter.notifyDataSetChanged();
										calendarView
												.setAdapter(adapter);


									} else {
										// Counts every row in the table, including any stored by
										// earlier fetches in this visit, to size datearray.
										mHelper = new custnewpincodepincode22sqlieforbulksms(
												monthlytourplanformanager.this);
										dataBase = mHelper.getWritableDatabase();
										totalstoreddate = 0;
										Cursor cursor = dataBase
												.rawQuery(
														"SELECT * FROM sqlieforhomeworktabl1e",
														null);
										if (cursor.moveToFirst()) {
											do {

												totalstoreddate++;

											} while (cursor.moveToNext());

										}
										cursor.close();
										// Sized here and filled in ShowAllContent; both read the
										// same table on the main thread with nothing written in
										// between, so the counts agree.
										datearray = new String[totalstoreddate];

										ShowAllContent();

									}

								} catch (JSONException e) {
									final Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater
											.inflate(R.layout.fillallfield, null);
									TextView text = (TextView) customToastroot
											.findViewById(R.id.textView1);
									text.setText("Problem with internet...");
									text.setTypeface(tf);
									text.setTextColor(Color.WHITE);

									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast.setGravity(
											Gravity.BOTTOM, 0, 0);
									customtoast.setDuration(1000);
									customtoast.show();
									mProgressDialog.dismiss();
								}

							}
						}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						final Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater
								.inflate(R.layout.fillallfield, null);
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

					}
				});

				// Make the request
				AppController.getInstance().addToRequestQueue(sr);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());

			}
			return null;
		}

		/**
		 * Copies each row's "description" (the server date) into datearray in cursor order, then
		 * installs a new adapter, which lays out the month in its constructor.
		 */
		private void ShowAllContent() {

			mProgressDialog.dismiss();
			mHelper = new custnewpincodepincode22sqlieforbulksms(
					monthlytourplanformanager.this);
			dataBase = mHelper.getWritableDatabase();
			Cursor cursor = dataBase.rawQuery("SELECT * FROM sqlieforhomeworktabl1e",
					null);
			if (cursor.moveToFirst()) {
				int k = 0;
				do {

					datearray[k++] = cursor
							.getString(cursor
									.getColumnIndex("description"));

				} while (cursor.moveToNext());

			}

			cursor.close();

			adapter = new GridCellAdapter(getApplicationContext(),R.id.calendar_day_gridcell, mon,yea);
			adapter.notifyDataSetChanged();
			calendarView.setAdapter(adapter);


		}
	}

	/**
	 * Each list entry is one grid cell encoded as "day-COLOUR-month-year": printMonth produces
	 * these strings and getView splits them on "-" to render and tag the cell.
	 */
	public class GridCellAdapter extends BaseAdapter implements View.OnClickListener {
		private static final String tag = "GridCellAdapter";
		private final Context _context;

		private final List<String> list;
		/**
		 * Makes the first padding cell the right day: with 3 padding cells and a 30-day previous
		 * month the cells read 30 - 3 + 1 = 28, then 29 and 30.
		 */
		private static final int DAY_OFFSET = 1;
		private final String[] weekdays = new String[] { "Sun", "Mon", "Tue",
				"Wed", "Thu", "Fri", "Sat" };
		private final String[] months = { "January", "February", "March",
				"April", "May", "June", "July", "August", "September",
				"October", "November", "December" };
		/**
		 * Lengths for a non-leap year, indexed 0 to 11; printMonth adds the extra February day
		 * itself.
		 */
		private final int[] daysOfMonth = { 31, 28, 31, 30, 31, 30, 31, 31, 30,
				31, 30, 31 };
		private int daysInMonth;
		private int currentDayOfMonth;
		private int currentWeekDay;
		private Button gridcell;
		private TextView num_events_per_day;
		private final HashMap<String, Integer> eventsPerMonthMap;
		private final SimpleDateFormat dateFormatter = new SimpleDateFormat(
				"dd-MMM-yyyy");

		/**
		 * The cell list is built here, so the activity creates a new adapter whenever the grid has
		 * to change; month is 1-based.
		 */
		public GridCellAdapter(Context context, int textViewResourceId,
		                       int month, int year) {
			super();
			this._context = context;
			this.list = new ArrayList<String>();
			Log.d(tag, "==> Passed in Date FOR Month: " + month + " "
					+ "Year: " + year);
			Calendar calendar = Calendar.getInstance();
			// Today's day of month, which printMonth compares with each day number to find the
			// GREEN cell.
			setCurrentDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
			setCurrentWeekDay(calendar.get(Calendar.DAY_OF_WEEK));
			Log.d(tag, "New Calendar:= " + calendar.getTime().toString());
			Log.d(tag, "CurrentDayOfWeek :" + getCurrentWeekDay());
			Log.d(tag, "CurrentDayOfMonth :" + getCurrentDayOfMonth());

			// Print Month
			printMonth(month, year);

			// Find Number of Events
			eventsPerMonthMap = findNumberOfEventsPerMonth(year, month);
		}

		/**
		 * Indexes are 0-based: 0 is January here and Sunday in getWeekDayAsString.
		 */
		private String getMonthAsString(int i) {
			return months[i];
		}

		private String getWeekDayAsString(int i) {
			return weekdays[i];
		}

		private int getNumberOfDaysOfMonth(int i) {
			return daysOfMonth[i];
		}

		@Override
		public String getItem(int position) {
			return list.get(position);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		/**
		 * mm is 1-based; a month outside 1 to 12 makes the array lookups below throw
		 * ArrayIndexOutOfBoundsException.
		 */
		private void printMonth(int mm, int yy) {
			Log.d(tag, "==> printMonth: mm: " + mm + " " + "yy: " + yy);
			// The number of days to leave blank at
			// the start of this month.
			int trailingSpaces = 0;
			int daysInPrevMonth = 0;
			int prevMonth = 0;
			int prevYear = 0;
			int nextMonth = 0;
			int nextYear = 0;

			// Converts to the 0-based index that the month tables and GregorianCalendar both use.
			int currentMonth = mm - 1;
			String currentMonthName = getMonthAsString(currentMonth);
			daysInMonth = getNumberOfDaysOfMonth(currentMonth);

			Log.d(tag, "Current Month:  " + currentMonthName + " having "
					+ daysInMonth + " days.");

			// Gregorian Calendar : MINUS 1, set to FIRST OF MONTH
			GregorianCalendar cal = new GregorianCalendar(yy, currentMonth, 1);
			Log.d(tag, "Gregorian Calendar:= " + cal.getTime().toString());

			// December wraps forward: the next month is January of yy + 1.
			if (currentMonth == 11) {

				prevMonth = currentMonth - 1;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
				nextMonth = 0;
				prevYear = yy;
				nextYear = yy + 1;
				Log.d(tag, "*->PrevYear: " + prevYear + " PrevMonth:"
						+ prevMonth + " NextMonth: " + nextMonth
						+ " NextYear: " + nextYear);
			} else if (currentMonth == 0) {
				// January wraps back: the previous month, used for the padding cells, is December
				// of yy - 1.
				prevMonth = 11;
				prevYear = yy - 1;
				nextYear = yy;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
				nextMonth = 1;
				Log.d(tag, "**--> PrevYear: " + prevYear + " PrevMonth:"
						+ prevMonth + " NextMonth: " + nextMonth
						+ " NextYear: " + nextYear);
			} else {
				prevMonth = currentMonth - 1;
				nextMonth = currentMonth + 1;
				nextYear = yy;
				prevYear = yy;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
				Log.d(tag, "***---> PrevYear: " + prevYear + " PrevMonth:"
						+ prevMonth + " NextMonth: " + nextMonth
						+ " NextYear: " + nextYear);
			}

			// Compute how much to leave before before the first day of the
			// month.
			// 0 stands for Sunday.
			int currentWeekDay = cal.get(Calendar.DAY_OF_WEEK) - 1;
			// DAY_OF_WEEK runs from 1 (Sunday) to 7, so minus 1 gives the number of blank cells
			// before day 1 in a Sunday-first grid: a month starting on a Wednesday (4) needs 3.
			trailingSpaces = currentWeekDay;

			Log.d(tag, "Week Day:" + currentWeekDay + " is "
					+ getWeekDayAsString(currentWeekDay));
			Log.d(tag, "No. Trailing space to Add: " + trailingSpaces);
			Log.d(tag, "No. of Days in Previous Month: " + daysInPrevMonth);

			// In a leap year February gets 29 days, and when March is shown the padding taken from
			// February also counts back from 29.
			if (cal.isLeapYear(cal.get(Calendar.YEAR)))
				if (mm == 2)
					++daysInMonth;
				else if (mm == 3)
					++daysInPrevMonth;

			// Trailing Month days
			for (int i = 0; i < trailingSpaces; i++) {
				Log.d(tag,
						"PREV MONTH:= "
								+ prevMonth
								+ " => "
								+ getMonthAsString(prevMonth)
								+ " "
								+ String.valueOf((daysInPrevMonth
								- trailingSpaces + DAY_OFFSET)
								+ i));
				// Padding cells carry GREY and a 1-based month, e.g. "28-GREY-2-" plus the year;
				// getView hides GREY cells.
				list.add(String
						.valueOf((daysInPrevMonth - trailingSpaces + DAY_OFFSET)
								+ i)
						+ "-GREY-" + (prevMonth + 1) + "-" + prevYear);
			}

			// Current Month Days
			for (int i = 1; i <= daysInMonth; i++) {
				Log.d(currentMonthName, String.valueOf(i) + " "
						+ (currentMonth + 1) + " " + yy);
				// Same day number as today; the cell is GREEN only if year and month also match
				// today's.
				if (i == getCurrentDayOfMonth()) {

					// Day and month are zero-padded so the string compares with today's yyyy-MM-dd
					// text, e.g. day 5 of month 3 becomes year-03-05.
					String sDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

					String d,m;

					if( (String.valueOf(i).length()) == 1){
						d="0"+String.valueOf(i);
					}else{
						d=""+String.valueOf(i);
					}

					if( (currentMonth+1) < 10){
						m="0"+(currentMonth+1);
					}else{
						m=""+(currentMonth+1);
					}

					String dd=yy+"-"+m+"-"+d;

					if (sDate.equals(dd)) {

						list.add(String.valueOf(d) + "-GREEN" + "-"
								+  (m) + "-"
								+ yy);


					}else{

						String s,m1;

						if( (String.valueOf(i).length()) == 1){
							s="0"+String.valueOf(i);
						}else{
							s=""+String.valueOf(i);
						}

						if( (currentMonth+1) < 10){
							m1="0"+(currentMonth+1);
						}else{
							m1=""+(currentMonth+1);
						}



						list.add(String.valueOf(s) + "-WHITE" + "-"
								+ m1 + "-"
								+ yy);
					}
				} else{

					String s,m1;

					if( (String.valueOf(i).length()) == 1){
						s="0"+String.valueOf(i);
					}else{
						s=""+String.valueOf(i);
					}

					if( (currentMonth+1) < 10){
						m1="0"+(currentMonth+1);
					}else{
						m1=""+(currentMonth+1);
					}

					// With no fetched rows datearray may never have been allocated, so the scan is
					// skipped.
					if (totallength == 0) {

						list.add(String.valueOf(s) + "-WHITE" + "-"
								+ m1 + "-"
								+ yy);
					}else{

						int vv=0;

						// Linear scan of every stored date; the flag stays set once any entry
						// equals this day in year-month-day form.
						for(int bc=0;bc<totalstoreddate;bc++){

							String g=datearray[bc];

							String chec=yy+"-"+m1+"-"+s;

							if(g.equals(chec)){

								vv = 1;

							}

						}

						if(vv == 1){
							list.add(String.valueOf(s) + "-BLUE" + "-"
									+ m1 + "-"
									+ yy);
						}else{

							list.add(String.valueOf(s) + "-WHITE" + "-"
									+ m1 + "-"
									+ yy);

						}

					}

				}
			}



			// Leading Month days
			for (int i = 0; i < list.size() % 7; i++) {
				Log.d(tag, "NEXT MONTH:= " + getMonthAsString(nextMonth));
				list.add(String.valueOf(i + 1) + "-GREY" + "-"
						+ getMonthAsString(nextMonth) + "-" + nextYear);
			}
		}

		/**
		 * Returns a new, empty map on each call.
		 */
		private HashMap<String, Integer> findNumberOfEventsPerMonth(int year,
		                                                            int month) {

			final HashMap<String, Integer> map = new HashMap<String, Integer>();

			return map;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each cell is inflated fresh: the styling below sets background, text colour and
			// visibility only for some dates and never restores them on a recycled view.
			LayoutInflater inflater = (LayoutInflater) _context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View row = inflater.inflate(R.layout.monthlytouradapterrrr, parent, false);

			// Get a reference to the Day gridcell
			gridcell = (Button) row.findViewById(R.id.calendar_day_gridcell);
			gridcell.setOnClickListener(this);
			gridcell.setTypeface(tf);

			// e.g. "05-WHITE-03-" plus the year splits into day "05", colour "WHITE", month "03"
			// and the year.
			String[] day_color = list.get(position).split("-");
			String theday = day_color[0];


			// Current-month days are already two digits; this pads padding-cell days such as "1".
			if(theday.length() == 1){
				theday="0"+day_color[0];
			}

			String themonth = day_color[2];
			String theyear = day_color[3];

			if ((!eventsPerMonthMap.isEmpty()) && (eventsPerMonthMap != null)) {
				if (eventsPerMonthMap.containsKey(theday)) {
					num_events_per_day = (TextView) row
							.findViewById(R.id.num_events_per_day);
					num_events_per_day.setTypeface(tf);
					Integer numEvents = eventsPerMonthMap.get(theday);
					num_events_per_day.setText(numEvents.toString());
				}
			}

			gridcell.setText(theday);
			// The tag is the date in year-month-day form; onClick reads it back to know which day
			// was tapped and to match it with assignid.
			gridcell.setTag(theyear + "-" + day_color[2] + "-" + theday);

			Log.d(tag, "Setting GridCell " + theday + "-" + day_color[2] + "-"
					+ theyear);

			String cellDate = theyear + "-" + day_color[2] + "-"
					+ theday;

			// Every cell reads the whole table; a later matching row overrides an earlier one, so
			// the last row stored for a date decides its background.
			mHelper = new custnewpincodepincode22sqlieforbulksms(_context);
			dataBase = mHelper.getWritableDatabase();
			Cursor cursor1 = dataBase.rawQuery("SELECT * FROM sqlieforhomeworktabl1e",
					null);
			if (cursor1.moveToFirst()) {
				do {
					
					checkingequal = cursor1
							.getString(cursor1
									.getColumnIndex("assignid"));

					checkingequal1 = cursor1
							.getString(cursor1
									.getColumnIndex("deadlinedate"));
					
					
					cursor1
							.getString(cursor1
									.getColumnIndex("subject"));
					
					// A row applies only when its date equals this cell's and its work type is one
					// of the seven listed; any other work type leaves the cell's default look.
					if (checkingequal.equals(cellDate)
							&& checkingequal1.equals("leave")) {
					
						gridcell.setBackgroundResource(R.drawable.leavereport);
						gridcell.setTextColor(getResources().getColor(
								R.color.white));
						gridcell.setText(theday);
						
						

					}else if (checkingequal.equals(cellDate)
							&& checkingequal1.equals("outstation")) {

						gridcell.setBackgroundResource(R.drawable.out);
						gridcell.setTextColor(getResources().getColor(
								R.color.white));
					}else if (checkingequal.equals(cellDate)
							&& checkingequal1.equals("exstation")) {
						
						gridcell.setBackgroundResource(R.drawable.exstation);
						gridcell.setTextColor(getResources().getColor(
								R.color.white));
					}else if (checkingequal.equals(cellDate)
							&& checkingequal1.equals("local")) {
						
						gridcell.setBackgroundResource(R.drawable.local);
						gridcell.setTextColor(getResources().getColor(
								R.color.white));
					}else if (checkingequal.equals(cellDate)
							&& checkingequal1.equals("meeting")) {
						
						gridcell.setBackgroundResource(R.drawable.meeting);
						gridcell.setTextColor(getResources().getColor(
								R.color.white));
						gridcell.setText(theday);

					}else if (checkingequal.equals(cellDate)
							&& checkingequal1.equals("adminwork")) {

						gridcell.setBackgroundResource(R.drawable.ss);
						gridcell.setTextColor(getResources().getColor(
								R.color.white));
						gridcell.setText(theday);

					}else if (checkingequal.equals(cellDate)
							&& checkingequal1.equals("others")) {

						gridcell.setBackgroundResource(R.drawable.otehrs);
						gridcell.setTextColor(getResources().getColor(
								R.color.white));
						gridcell.setText(theday);

					}


				} while (cursor1.moveToNext());

			}

			
			cursor1.close();
			// Closed per cell because each call opened its own connection above.
			dataBase.close();

			// Padding cells keep their place in the grid but are neither shown nor clickable.
			if (day_color[1].equals("GREY")) {
				gridcell.setVisibility(Button.INVISIBLE);
			}

			return row;
		}

		/**
		 * Saves the tapped date and rep id in "viewfullexp" for insertrep, then opens one of two
		 * work-type dialogs depending on whether the table already holds a row for that date.
		 */
		@Override
		public void onClick(View view) {

			SharedPreferences sharedpreferences1 = getApplicationContext()
					.getSharedPreferences("logcheck", 0);
			final String storeid=sharedpreferences1.getString("storeid", "0");
			String date_month_year = (String) view.getTag();
			selectedDayMonthYearButton.setText("" + date_month_year);

			final SharedPreferences sharedpreferences2 = getApplicationContext()
					.getSharedPreferences("viewfullexp", 0);
			SharedPreferences.Editor editor1 = sharedpreferences2.edit();
			// commit writes synchronously, so the date is stored before any dialog button can
			// start insertrep, whose getParams reads it.
			editor1.putString("viewfullexpdate", ""+date_month_year);
			editor1.putString("viewfullexprepid", ""+storeid);
			editor1.commit();

			// Set to 1 when any row's assignid equals the tapped date.
			int vv=0;
			mHelper = new custnewpincodepincode22sqlieforbulksms(_context);
			dataBase = mHelper.getWritableDatabase();
			Cursor cursor1 = dataBase.rawQuery("SELECT * FROM sqlieforhomeworktabl1e",
					null);
			if (cursor1.moveToFirst()) {
				do {

					String checkingequal = cursor1
							.getString(cursor1
									.getColumnIndex("assignid"));

					if (checkingequal.equals(date_month_year)) {

						cursor1
								.getString(cursor1
										.getColumnIndex("standardid"));
						cursor1
								.getString(cursor1
										.getColumnIndex("deadlinedate"));
						vv = 1;

					}



				} while (cursor1.moveToNext());

			}




			cursor1.close();
			dataBase.close();

			// Day that already has a row: the dialog offers a change plus a link to scheduling;
			// the work-type buttons behave as in the new-day dialog.
			if(vv == 1){
				// outstation,meeting,exstation,local,leave

				final Dialog viewdialog1 = new Dialog(
						monthlytourplanformanager.this);
				viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
				viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				viewdialog1.setContentView(R.layout.showingexpensescalculation);
				viewdialog1.setCancelable(true);
				viewdialog1.setCanceledOnTouchOutside(true);

				TextView Heading = (TextView) viewdialog1.findViewById(R.id.heading);

				Heading.setTypeface(tf);

				TextView title = (TextView) viewdialog1.findViewById(R.id.title);
				TextView schedullle = (TextView) viewdialog1.findViewById(R.id.schedullle);

				title.setText("WANT TO CHANGE TOUR PLAN");

				schedullle.setText("Click to schedule");
				schedullle.setPaintFlags(schedullle.getPaintFlags()
						| Paint.UNDERLINE_TEXT_FLAG);

				Button outstation = (Button) viewdialog1.findViewById(R.id.outstation);
				Button meeting = (Button) viewdialog1.findViewById(R.id.meeting);
				Button exstation = (Button) viewdialog1.findViewById(R.id.exstation);
				Button local = (Button) viewdialog1.findViewById(R.id.local);
				Button leave = (Button) viewdialog1.findViewById(R.id.leave);
				Button admin = (Button) viewdialog1.findViewById(R.id.adminwork);

				admin.setTypeface(tf);
				meeting.setTypeface(tf);
				outstation.setTypeface(tf);
				exstation.setTypeface(tf);
				local.setTypeface(tf);
				leave.setTypeface(tf);
				admin.setTypeface(tf);

				title.setTypeface(tf);

				// Admin work is refused with a toast when "admincontral" is "0"; otherwise it is
				// saved like the other types.
				admin.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						SharedPreferences sharedpreferences1 = getApplicationContext()
								.getSharedPreferences("logcheck", 0);
						String admincontral=sharedpreferences1.getString("admincontral", "0");

						if(admincontral.equals("0")){

							viewdialog1.dismiss();

							final Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater
									.inflate(R.layout.fillallfield, null);
							TextView text = (TextView) customToastroot
									.findViewById(R.id.textView1);
							text.setText("This option is not available right now");
							text.setTypeface(tf);

							text.setTextColor(Color.WHITE);

							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();

						}else{

							viewdialog1.dismiss();
							// Every work type except leave also sets "workid" to "1" in
							// "workonoff" before saving.
							SharedPreferences preferences = getApplicationContext().getSharedPreferences("workonoff", 0);
							SharedPreferences.Editor editor3 = preferences.edit();
							editor3.putString("workid","1");
							editor3.commit();

							viewdialog1.dismiss();
							expensesstring="adminwork";
							reasonstring="adminwork";
							new insertrep().execute("");

						}


					}
				});

				meeting.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						viewdialog1.dismiss();
						SharedPreferences preferences = getApplicationContext().getSharedPreferences("workonoff", 0);
						SharedPreferences.Editor editor3 = preferences.edit();
						editor3.putString("workid","1");
						editor3.commit();

						viewdialog1.dismiss();
						expensesstring="meeting";
						reasonstring="meeting";
						new insertrep().execute("");

					}
				});

				outstation.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						viewdialog1.dismiss();
						SharedPreferences preferences = getApplicationContext().getSharedPreferences("workonoff", 0);
						SharedPreferences.Editor editor3 = preferences.edit();
						editor3.putString("workid","1");
						editor3.commit();

						viewdialog1.dismiss();
						expensesstring="outstation";
						reasonstring="outstation";
						new insertrep().execute("");


					}
				});

				exstation.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						viewdialog1.dismiss();
						SharedPreferences preferences = getApplicationContext().getSharedPreferences("workonoff", 0);
						SharedPreferences.Editor editor3 = preferences.edit();
						editor3.putString("workid","1");
						editor3.commit();

						viewdialog1.dismiss();
						expensesstring="exstation";
						reasonstring="exstation";
						new insertrep().execute("");


					}
				});

				local.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						viewdialog1.dismiss();
						SharedPreferences preferences = getApplicationContext().getSharedPreferences("workonoff", 0);
						SharedPreferences.Editor editor3 = preferences.edit();
						editor3.putString("workid","1");
						editor3.commit();

						viewdialog1.dismiss();
						expensesstring="local";
						reasonstring="local";
						new insertrep().execute("");

					}
				});

				// Leave sends "Urgent leave." as the reason and leaves "workonoff" untouched.
				leave.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						viewdialog1.dismiss();
						expensesstring="leave";
						reasonstring="Urgent leave.";

						new insertrep().execute("");


					}
				});



				// Opens favouritelist without saving any work type.
				schedullle.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {


						viewdialog1.dismiss();

						Intent ii = new Intent(monthlytourplanformanager.this, favouritelist.class);
						startActivity(ii);


					}
				});

				viewdialog1.show();


			}else{
				// Day with no stored row: the same six buttons, without the scheduling link.
				final Dialog viewdialog1 = new Dialog(
						monthlytourplanformanager.this);
				viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
				viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				viewdialog1.setContentView(R.layout.expensescalculationn);
				viewdialog1.setCancelable(true);
				viewdialog1.setCanceledOnTouchOutside(true);

				TextView Heading = (TextView) viewdialog1.findViewById(R.id.heading);

				Heading.setTypeface(tf);

				TextView title = (TextView) viewdialog1.findViewById(R.id.title);
				title.setText("Choose your type of work?");

				Button outstation = (Button) viewdialog1.findViewById(R.id.outstation);
				Button meeting = (Button) viewdialog1.findViewById(R.id.meeting);
				Button exstation = (Button) viewdialog1.findViewById(R.id.exstation);
				Button local = (Button) viewdialog1.findViewById(R.id.local);
				Button leave = (Button) viewdialog1.findViewById(R.id.leave);
				Button admin = (Button) viewdialog1.findViewById(R.id.adminwork);

				admin.setTypeface(tf);
				meeting.setTypeface(tf);
				outstation.setTypeface(tf);
				exstation.setTypeface(tf);
				local.setTypeface(tf);
				leave.setTypeface(tf);

				title.setTypeface(tf);

				admin.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						SharedPreferences sharedpreferences1 = getApplicationContext()
								.getSharedPreferences("logcheck", 0);
						String admincontral=sharedpreferences1.getString("admincontral", "0");

						if(admincontral.equals("0")){

							viewdialog1.dismiss();

							final Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater
									.inflate(R.layout.fillallfield, null);
							TextView text = (TextView) customToastroot
									.findViewById(R.id.textView1);
							text.setText("This option is not available right now");
							text.setTypeface(tf);

							text.setTextColor(Color.WHITE);

							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();

						}else{

							viewdialog1.dismiss();
							SharedPreferences preferences = getApplicationContext().getSharedPreferences("workonoff", 0);
							SharedPreferences.Editor editor3 = preferences.edit();
							editor3.putString("workid","1");
							editor3.commit();

							viewdialog1.dismiss();
							expensesstring="adminwork";
							reasonstring="adminwork";
							new insertrep().execute("");


						}


					}
				});

				meeting.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						viewdialog1.dismiss();
						SharedPreferences preferences = getApplicationContext().getSharedPreferences("workonoff", 0);
						SharedPreferences.Editor editor3 = preferences.edit();
						editor3.putString("workid","1");
						editor3.commit();

						viewdialog1.dismiss();
						expensesstring="meeting";
						reasonstring="meeting";
						new insertrep().execute("");

					}
				});

				outstation.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						viewdialog1.dismiss();
						SharedPreferences preferences = getApplicationContext().getSharedPreferences("workonoff", 0);
						SharedPreferences.Editor editor3 = preferences.edit();
						editor3.putString("workid","1");
						editor3.commit();

						viewdialog1.dismiss();
						expensesstring="outstation";
						reasonstring="outstation";
						new insertrep().execute("");

					}
				});

				exstation.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						viewdialog1.dismiss();
						SharedPreferences preferences = getApplicationContext().getSharedPreferences("workonoff", 0);
						SharedPreferences.Editor editor3 = preferences.edit();
						editor3.putString("workid","1");
						editor3.commit();

						viewdialog1.dismiss();
						expensesstring="exstation";
						reasonstring="exstation";
						new insertrep().execute("");

					}
				});

				local.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						viewdialog1.dismiss();
						SharedPreferences preferences = getApplicationContext().getSharedPreferences("workonoff", 0);
						SharedPreferences.Editor editor3 = preferences.edit();
						editor3.putString("workid","1");
						editor3.commit();

						viewdialog1.dismiss();
						expensesstring="local";
						reasonstring="local";
						new insertrep().execute("");

					}
				});

				leave.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						viewdialog1.dismiss();
						expensesstring="leave";
						reasonstring="Urgent leave.";

						new insertrep().execute("");

					}
				});


				viewdialog1.show();


			}

		}

		/**
		 * Set once in the constructor from the device clock.
		 */
		public int getCurrentDayOfMonth() {
			return currentDayOfMonth;
		}

		private void setCurrentDayOfMonth(int currentDayOfMonth) {
			this.currentDayOfMonth = currentDayOfMonth;
		}

		public void setCurrentWeekDay(int currentWeekDay) {
			this.currentWeekDay = currentWeekDay;
		}

		public int getCurrentWeekDay() {
			return currentWeekDay;
		}
	}

}
