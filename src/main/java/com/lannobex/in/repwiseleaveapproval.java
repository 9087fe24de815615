package com.lannobex.in;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the click listener only for the two month arrows; day cells use the adapter's
 * own listener. It is also the AnimationListener registered on animSideDown, whose callbacks do
 * nothing.
 */
public class repwiseleaveapproval  extends Activity implements OnClickListener, AnimationListener{

	/**
	 * month is 1-based (January is 1), unlike Calendar.MONTH, and year is the full year. Only
	 * onClick changes them, and the fetch callback reads them later when it builds the adapter.
	 */
	private int month, year;

	/**
	 * Header pattern: the full month name followed by the four-digit year.
	 */
	private static final String dateTemplate = "MMMM yyyy";

	/**
	 * Target view for GetXMLTask; it is assigned just before each attachment download starts, and
	 * the task writes into whatever view it references when it finishes.
	 */
	ImageView im;
/**
 * Attachment file name of the last matching row found by a day click. The Attachment button reads
 * it when pressed, not when the dialog opens.
 */
String filenammmmm;
	/**
	 * Counts shown by the month-header summary; all three are recomputed from the table on every
	 * tap.
	 */
	int casualleav;
	int sickle;
	int normalle;
	private GridCellAdapter adapter;
	private Calendar _calendar;
	TextView Heading;
	private static final String tag = "MyCalendarActivity";
	private ImageView prevMonth,nextMonth;
	 Button photo,close,fr,mo,sa,su,th,tu,we;
	ArrayList<custnewpincodepincode22bulksmsstudentintialize> results;
	Dialog viewdialog56;
	private TextView currentMonth;
	private GridView calendarView;
	int checkingpictak=0;

	/**
	 * Shown by viewhomeworkretrieve.onPreExecute and dismissed by the Volley callbacks, not by the
	 * task itself, because doInBackground returns as soon as the request is queued.
	 */
	private ProgressDialog mProgressDialog;
	private String jsonResponse; 
	long totalSize = 0;
	private Uri fileUri; // file url to store image/video
	/**
	 * Reason text of the last matching row found by a day click; the reason dialog shows it.
	 */
	String reasonld;
	private final DateFormat dateFormatter = new DateFormat();
	private Button selectedDayMonthYearButton;
	String fontPath = "fonts/Smoolthan Bold.otf";

	private ArrayList<String>array_sort;
	private ArrayList<String>array_sort1;
	private ArrayList<String>array_sort2;
	private ArrayList<String>array_sort3;
	private ArrayList<String>array_sort4;
	private ArrayList<String>array_sort5;
	TextView local,exstation,outstation,leave,meeting;

	/**
	 * Both are reassigned to a fresh helper and writable database at each use below and closed at
	 * the end of that block, so no method depends on a database left open by another.
	 */
	private custnewpincodepincode22sqlieforbulksms mHelper;
	private SQLiteDatabase dataBase;

	ArrayList<String> listOne = new ArrayList<String>();
	ArrayList<String> listTwo = new ArrayList<String>();
	ArrayList<String> listThree = new ArrayList<String>();
	ArrayList<String> listFour = new ArrayList<String>();
	ArrayList<String> listFive = new ArrayList<String>();
	ArrayList<String> listSix = new ArrayList<String>();


	/**
	 * Number of records in the last server response. When it is 0, printMonth does no date lookup
	 * and every current-month day gets the WHITE label.
	 */
	int totallength=0;
	String[] titles;
	String[] titles1;
	String[] titles2;
	String[] titles3;
	String[] titles4;
	String[] titles5;

	Typeface tf;
	String mystring;
	String expensesstring;
	String reasonstring;
	/**
	 * Scratch values that getView overwrites for every row it reads: the row's date and its type.
	 */
	String checkingequal="0",checkingequal1="0";
	ProgressBar progressBar;
	public  static final int MEDIA_TYPE_IMAGE = 1;

	Double latitude,longitude;

	  Animation animSideDown;

	 private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
	 /**
	  * Holds the description column (the applied date) of each stored row, in query order.
	  * ShowAllContent fills it, and printMonth scans it up to totalstoreddate, so its length and
	  * that count must stay equal.
	  */
	 String[] datearray;
		/**
		 * Row count taken from the table just before datearray is allocated.
		 */
		int totalstoreddate=0;
		int totalle=0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, otherwise the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
		setContentView(R.layout.repwiseleaveexpensecal);
		// Base URL prefix, used for both the leave query and the attachment downloads.
		mystring=getResources().getString(R.string.linkfo);

		// One typeface loaded from assets is reused for every text view and cell in the screen and
		// its dialogs.
		tf = Typeface.createFromAsset(this.getAssets(), fontPath);

		Heading = (TextView) this.findViewById(R.id.Heading);
		mo=(Button)this.findViewById(R.id.mo);
		tu=(Button)this.findViewById(R.id.tu);
		we=(Button)this.findViewById(R.id.we);
		th=(Button)this.findViewById(R.id.th);
		fr=(Button)this.findViewById(R.id.fr);
		sa=(Button)this.findViewById(R.id.sa);
		su=(Button)this.findViewById(R.id.su);
		mo.setTypeface(tf);
		tu.setTypeface(tf);
		we.setTypeface(tf);
		th.setTypeface(tf);
		fr.setTypeface(tf);
		sa.setTypeface(tf);
		su.setTypeface(tf);
		Heading.setTypeface(tf);

		// Calendar.MONTH is 0-based, so one is added to get the 1-based month used in this
		// activity. For example, a Calendar month of 4 is stored as 5.
		_calendar = Calendar.getInstance(Locale.getDefault());
		month = _calendar.get(Calendar.MONTH) + 1;
		year = _calendar.get(Calendar.YEAR);
		Log.d(tag, "Calendar Instance:= " + "Month: " + month + " " + "Year: "+ year);

		// Starts empty; day clicks write the selected yyyy-MM-dd date into it.
		selectedDayMonthYearButton = (Button) this.findViewById(R.id.selectedDayMonthYear);
		selectedDayMonthYearButton.setText("");
		selectedDayMonthYearButton.setTypeface(tf);
		prevMonth = (ImageView) this.findViewById(R.id.prevMonth);
		prevMonth.setOnClickListener(this);

		currentMonth = (TextView) this.findViewById(R.id.currentMonth);
		currentMonth.setText(DateFormat.format(dateTemplate, _calendar.getTime()));
		currentMonth.setTypeface(tf);
		nextMonth = (ImageView) this.findViewById(R.id.nextMonth);
		nextMonth.setOnClickListener(this);

		calendarView = (GridView) this.findViewById(R.id.calendar);


		// Deleting the database before a helper is created means the table starts empty, so rows
		// from an earlier session cannot colour this calendar. The fetch deletes it again before
		// inserting.
		this.deleteDatabase(custnewpincodepincode22sqlieforbulksms.DATABASE_NAME);
		mHelper = new custnewpincodepincode22sqlieforbulksms(this);

		// Resets the counters the adapter reads before the fetch fills them again.
		totallength=0;
		checkingequal="0";
		totalstoreddate=0;
		// The grid is built only in the fetch callbacks, so it stays empty until the response or
		// the error arrives.
		new viewhomeworkretrieve().execute("");


		// OR-ing keeps the existing paint flags and adds the underline to the tappable header.
		currentMonth.setPaintFlags(currentMonth.getPaintFlags() |Paint.UNDERLINE_TEXT_FLAG);
		// Tapping the month header shows a leave summary for that month
		currentMonth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String day="";
				// Month name for the dialog heading. month always stays within 1 to 12 through
				// onCreate and onClick's wrap-around, so the default case is not reached.
				switch (month) {
				case 1:
					day="January";
					break;
				case 2:day="February";
				break;			
				case 3:day="March";
				break;			
				case 4:day="April";
				break;				
				case 5:day="May";
				break;				
				case 6:day="June";
				break;				
				case 7:day="July";
				break;				
				case 8:day="August";
				break;				
				case 9:day="September";
				break;				
				case 10:day="October";
				break;			
				case 11:day="November";
				break;				
				case 12:day="December";
				break;

				default: day="Invalid month";
				break;
				}
				
				// Both branches run the same counting and dialog code; the month<10 test inside
				// the loops supplies the leading zero.
				if (month<10) {
					mHelper = new custnewpincodepincode22sqlieforbulksms(repwiseleaveapproval.this);
					dataBase = mHelper.getWritableDatabase();
					// Every stored row is read, and the filter for the shown month is applied in
					// Java.
					String selectQuery = "SELECT * FROM sqlieforhomeworktabl1e"; 
					Cursor cursor = dataBase.rawQuery(selectQuery, null);

					casualleav=0;
					if (cursor.moveToFirst()) {
						do {
							// Dropping the last three characters turns a yyyy-MM-dd date into its
							// yyyy-MM prefix, so "...-05-17" becomes "...-05". An assignid shorter
							// than three characters would make substring throw.
							String firstWord = cursor.getString(cursor.getColumnIndex("assignid")).substring(0, cursor.getString(cursor.getColumnIndex("assignid")).length()-3);

							// The key is the year plus a zero-padded month (month 5 gives
							// year+"-05"), so only rows whose applied date falls in the shown
							// month are counted.
							if (firstWord.equals((month<10) ? year+"-0"+month :year+"-"+month)) {
								// Casual and sick counts match on the reason prefix alone,
								// whatever the type column deadlinedate holds.
								if (cursor.getString(cursor.getColumnIndex("standardid")).startsWith("Casual leave:")) {
									casualleav++;
								}
							}


						} while (cursor.moveToNext());
					}

					sickle=0;
					// moveToFirst rewinds the same cursor, so the three counting passes share one
					// query.
					if (cursor.moveToFirst()) {
						do {
							String firstWord = cursor.getString(cursor.getColumnIndex("assignid")).substring(0, cursor.getString(cursor.getColumnIndex("assignid")).length()-3);

							if (firstWord.equals((month<10) ? year+"-0"+month :year+"-"+month)) {
								if (cursor.getString(cursor.getColumnIndex("standardid")).startsWith("Sick leave:")) {
									sickle++;
								}
							}


						} while (cursor.moveToNext());
					}

					normalle=0;
					if (cursor.moveToFirst()) {
						do {
							String firstWord = cursor.getString(cursor.getColumnIndex("assignid")).substring(0, cursor.getString(cursor.getColumnIndex("assignid")).length()-3);
							// Local value holding the row's type; it hides the field of the same
							// name.
							String checkingequal1 = cursor.getString(cursor.getColumnIndex("deadlinedate"));

							// Other leave counts only rows whose type is exactly "leave" and whose
							// reason has neither prefix. Since a reason cannot start with both
							// prefixes, no row is counted in more than one of the three totals.
							if (firstWord.equals((month<10) ? year+"-0"+month :year+"-"+month) && checkingequal1.equals("leave")) {
								String firstWord1 = cursor.getString(cursor.getColumnIndex("standardid"));

								if (!firstWord1.startsWith("Sick leave:") && !firstWord1.startsWith("Casual leave:")) {
									normalle++;
								}
							}


						} while (cursor.moveToNext());
					}
					
					
					Dialog viewdialog1 = new Dialog(repwiseleaveapproval.this);
					viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
					viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
					viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					viewdialog1.setContentView(R.layout.leavesummaryfrdash);
					viewdialog1.setCancelable(true);
					viewdialog1.setCanceledOnTouchOutside(true);
					TextView Heading = (TextView)viewdialog1.findViewById(R.id.sick);
					TextView Heading1 = (TextView)viewdialog1.findViewById(R.id.casual);
					TextView Heading2 = (TextView)viewdialog1.findViewById(R.id.leave);
					TextView Heading3 = (TextView)viewdialog1.findViewById(R.id.totalleave);
					TextView Heading4 = (TextView)viewdialog1.findViewById(R.id.heading);

					Heading.setTypeface(tf);
					Heading1.setTypeface(tf);
					Heading2.setTypeface(tf);
					Heading3.setTypeface(tf);
					Heading4.setTypeface(tf);
					Heading4.setText(day+" "+year);
					// The counts are already in fields, so the cursor and database can be closed
					// before the texts are set.
					cursor.close();
					dataBase.close();
					// Sick and casual leave show as a count over a fixed 2, so one casual leave
					// reads "1/2". The total is the plain sum of the three counts.
					Heading.setText(sickle+"/2");
					Heading1.setText(casualleav+"/2");
					Heading2.setText(normalle+"");
					Heading3.setText((sickle+casualleav+normalle)+"");

					viewdialog1.show();
				}else{

					// Same steps as the branch above, here for months 10 to 12.
					mHelper = new custnewpincodepincode22sqlieforbulksms(repwiseleaveapproval.this);
					dataBase = mHelper.getWritableDatabase();
					String selectQuery = "SELECT * FROM sqlieforhomeworktabl1e"; 
					Cursor cursor = dataBase.rawQuery(selectQuery, null);

					casualleav=0;
					if (cursor.moveToFirst()) {
						do {
							String firstWord = cursor.getString(cursor.getColumnIndex("assignid")).substring(0, cursor.getString(cursor.getColumnIndex("assignid")).length()-3);

							if (firstWord.equals((month<10) ? year+"-0"+month :year+"-"+month)) {
								if (cursor.getString(cursor.getColumnIndex("standardid")).startsWith("Casual leave:")) {
									casualleav++;
								}
							}


						} while (cursor.moveToNext());
					}

					sickle=0;
					if (cursor.moveToFirst()) {
						do {
							String firstWord = cursor.getString(cursor.getColumnIndex("assignid")).substring(0, cursor.getString(cursor.getColumnIndex("assignid")).length()-3);

							if (firstWord.equals((month<10) ? year+"-0"+month :year+"-"+month)) {
								if (cursor.getString(cursor.getColumnIndex("standardid")).startsWith("Sick leave:")) {
									sickle++;
								}
							}


						} while (cursor.moveToNext());
					}

					normalle=0;
					if (cursor.moveToFirst()) {
						do {
							String firstWord = cursor.getString(cursor.getColumnIndex("assignid")).substring(0, cursor.getString(cursor.getColumnIndex("assignid")).length()-3);
							String checkingequal1 = cursor.getString(cursor.getColumnIndex("deadlinedate"));

							if (firstWord.equals((month<10) ? year+"-0"+month :year+"-"+month) && checkingequal1.equals("leave")) {
								String firstWord1 = cursor.getString(cursor.getColumnIndex("standardid"));

								if (!firstWord1.startsWith("Sick leave:") && !firstWord1.startsWith("Casual leave:")) {
									normalle++;
								}
							}


						} while (cursor.moveToNext());
					}
					
					
					Dialog viewdialog1 = new Dialog(repwiseleaveapproval.this);
					viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
					viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
					viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					viewdialog1.setContentView(R.layout.leavesummaryfrdash);
					viewdialog1.setCancelable(true);
					viewdialog1.setCanceledOnTouchOutside(true);
					TextView Heading = (TextView)viewdialog1.findViewById(R.id.sick);
					TextView Heading1 = (TextView)viewdialog1.findViewById(R.id.casual);
					TextView Heading2 = (TextView)viewdialog1.findViewById(R.id.leave);
					TextView Heading3 = (TextView)viewdialog1.findViewById(R.id.totalleave);
					TextView Heading4 = (TextView)viewdialog1.findViewById(R.id.heading);

					Heading.setTypeface(tf);
					Heading1.setTypeface(tf);
					Heading2.setTypeface(tf);
					Heading3.setTypeface(tf);
					Heading4.setTypeface(tf);
					Heading4.setText(day+" "+year);
					cursor.close();
					dataBase.close();
					Heading.setText(sickle+"/2");
					Heading1.setText(casualleav+"/2");
					Heading2.setText(normalle+"");
					Heading3.setText((sickle+casualleav+normalle)+"");

					viewdialog1.show();
					
				}
				
			}
		});
		

		// The listener registered here is the activity's no-op AnimationListener.
		animSideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
		animSideDown.setAnimationListener(this);
		
		local = (TextView) this.findViewById(R.id.local);
		exstation = (TextView) this.findViewById(R.id.exstation);
		outstation = (TextView) this.findViewById(R.id.outstation);
		leave = (TextView) this.findViewById(R.id.leave);
		meeting = (TextView) this.findViewById(R.id.meeting);
		
		local.setTypeface(tf);
		exstation.setTypeface(tf);
		outstation.setTypeface(tf);
		leave.setTypeface(tf);
		meeting.setTypeface(tf);


	}

	

	/**
	 * Moves the calendar to the given month and updates the month header.
	 * @param month
	 * @param year
	 */
	private void setGridCellAdapterToDate(int month, int year)
	{
		// Calendar months are 0-based, hence month - 1. Day 1 avoids rollover into the next month
		// when today's day does not exist in the target month. Only the header changes here; the
		// fetch callback rebuilds the grid.
		_calendar.set(year, month - 1, 1);
		currentMonth.setText(DateFormat.format(dateTemplate, _calendar.getTime()));
	}



	@Override
	public void onClick(View v) {  	

		// Identity comparison against the two arrow views; day cells never reach this listener.
		if (v == prevMonth) {
			
			// Going back from January wraps to December of the previous year.
			if (month <= 1) {
				month = 12;
				year--;
			} else {
				month--;
			}
			
			// Clearing the database and counters before refetching stops rows from the last
			// response being stored twice. The query carries only the rep id, so the same records
			// come back, and the new month takes effect when the grid is built.
			this.deleteDatabase(custnewpincodepincode22sqlieforbulksms.DATABASE_NAME);
			mHelper = new custnewpincodepincode22sqlieforbulksms(this);

			totallength=0;
			checkingequal="0";
			totalstoreddate=0;
			new viewhomeworkretrieve().execute("");

			// The header updates right away. The grid waits for the asynchronous response, which
			// reads the updated month and year fields when it builds the adapter.
			setGridCellAdapterToDate(month, year);
		}
		if (v == nextMonth) {
			
			// month > 11 means December; moving forward wraps to January of the next year.
			if (month > 11) {
				month = 1;
				year++;
			} else {
				month++;
			}
			Log.d(tag, "Setting Next Month in GridCellAdapter: " + "Month: "+ month + " Year: " + year);

			this.deleteDatabase(custnewpincodepincode22sqlieforbulksms.DATABASE_NAME);
			mHelper = new custnewpincodepincode22sqlieforbulksms(this);

			totallength=0;
			checkingequal="0";
			totalstoreddate=0;
			new viewhomeworkretrieve().execute("");

			setGridCellAdapterToDate(month, year);
		}

	}

	@Override
	public void onDestroy() {
		Log.d(tag, "Destroying View ...");
		// Dismissing a showing dialog here keeps it from outliving the activity's window.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Case-insensitive substring test in which null on either side counts as empty.
	 * contains(anything, null) is therefore true, and contains(null, "x") is false.
	 */
	public boolean contains(String str1, String str2) {

		if(str1 == null) {
			str1 = "";
		}

		if(str2 == null) {
			str2 = "";
		}

		boolean contains = str1.toLowerCase().contains(str2.toLowerCase());
		return contains;
	}
	
	
	
	 
	/**
	 * Downloads an attachment image off the main thread and shows it in im. If several URLs are
	 * passed, only the last decoded bitmap is kept.
	 */
	private class GetXMLTask extends AsyncTask<String, Void, Bitmap> {

		@Override 
		protected Bitmap doInBackground(String... urls) 
		{
			Bitmap map = null;
			for (String url : urls) 
			{
				map = downloadImage(url);
			}
			return map;
		}

		// Sets the Bitmap returned by doInBackground 
		@Override
		protected void onPostExecute(Bitmap result) 
		{

			// A failed download gives null here, and setImageBitmap(null) clears the view instead
			// of throwing.
			im.setImageBitmap(result);
		}



		// Creates Bitmap from InputStream and returns it
		private 	 Bitmap downloadImage(String url) {

			BitmapFactory.Options aa= new BitmapFactory.Options();
			// A sample size of 1 decodes at full resolution, without downscaling.
			aa.inSampleSize=1;
			Bitmap bitmap = null;
			InputStream stream = null;

			try {
				stream = getHttpConnection(url);
				// getHttpConnection returns null for failures; decodeStream then returns null, and
				// the close is skipped because there is no stream.
				bitmap = BitmapFactory.decodeStream(stream, null, aa);
				if (stream != null) {
					stream.close();
				}

			} catch (IOException e1) {
				// I/O errors, including a malformed URL from new URL, end here and leave the
				// bitmap null.
				e1.printStackTrace();
			}
			return bitmap;
		}

		// Makes HttpURLConnection and returns InputStream
		private InputStream getHttpConnection(String urlString)  throws IOException {

			InputStream stream = null;
			URL url = new URL(urlString);
			URLConnection connection = url.openConnection();
			try {
				HttpURLConnection httpConnection = (HttpURLConnection) connection;
				httpConnection.setRequestMethod("GET");
				httpConnection.connect();

				// Only a 200 response yields a stream. Any other status, or any exception while
				// connecting, returns null to the caller.
				if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
					stream = httpConnection.getInputStream();

				}
			} catch (Exception ex) {ex.printStackTrace();
			}
			return stream;

		}
	}
	


	/**
	 * Starts the leave query. The AsyncTask only queues a Volley request; parsing, storage and
	 * grid building all happen in the Volley callbacks, which Volley delivers on the main thread.
	 */
	class viewhomeworkretrieve extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog = new ProgressDialog(repwiseleaveapproval.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Not cancelable, so the screen stays blocked until a callback dismisses it.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... dt) {

			// The id is read from the pobrep preferences under repidpass, falling back to "0".
			SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences("pobrep", 0);
			// Deleting here as well guarantees an empty table before the callback inserts rows.
			repwiseleaveapproval.this.deleteDatabase(custnewpincodepincode22sqlieforbulksms.DATABASE_NAME);
			String url =mystring+"singlerepleavedisplay.php?rep_id="+sharedpreferences.getString("repidpass", "0");

			try {
				JsonArrayRequest jr= new JsonArrayRequest(url,new Response.Listener<JSONArray>() {

					@Override
					public void onResponse(JSONArray response) {
						try {


							jsonResponse = "";


							results = new ArrayList<custnewpincodepincode22bulksmsstudentintialize>();


							// Stored before the inserts so that printMonth knows whether any
							// records exist.
							totallength=response.length();	
							for (int i = 0; i < response.length(); i++) {
								JSONObject person = (JSONObject) response.get(i);

								// A new helper and writable database are opened and closed for
								// each record. Every object needs leaveapplieddate, reason,
								// filename and expenses; a missing key throws JSONException, the
								// catch below shows the network toast, and rows already inserted
								// stay.
								mHelper = new custnewpincodepincode22sqlieforbulksms(repwiseleaveapproval.this);
								dataBase = mHelper.getWritableDatabase();
								ContentValues values = new ContentValues();
								// Column mapping: assignid and description both get the applied
								// date, standardid the reason, assignmentdate the attachment file
								// name, and deadlinedate the entry type that getView turns into a
								// colour.
								values.put("assignid", person.getString("leaveapplieddate"));
								values.put("standardid", person.getString("reason"));
								values.put("sectionid", "");
								values.put("standardname", "");
								values.put("sectionname", "");
								values.put("staffid", "");
								values.put("assignmentdate", person.getString("filename"));
								values.put("subject", "");
								values.put("deadlinedate", ""+person.getString("expenses"));
								values.put("pageno","0");
								values.put("description", ""+person.getString("leaveapplieddate"));
								dataBase.insert("sqlieforhomeworktabl1e", null, values);	
								dataBase.close();


							}

							// An empty response shows a toast and a blank grid. totallength is 0,
							// so printMonth gives every current-month day the WHITE label.
							if (totallength==0) {

								mProgressDialog.dismiss();
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(R.layout.fillallfield, null);
								TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
								text.setText("No leave has been found");
								text.setTypeface(tf);
								text.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();

								adapter = new GridCellAdapter(getApplicationContext(),	R.id.calendar_day_gridcell, month, year);
								adapter.notifyDataSetChanged();// this method will call again getview() method to refresh all listitems
								calendarView.setAdapter(adapter);
							}else{

								// Counts what was actually stored rather than trusting
								// totallength, so datearray matches the table row for row.
								totalstoreddate=0;
								mHelper = new custnewpincodepincode22sqlieforbulksms(repwiseleaveapproval.this);
								dataBase = mHelper.getWritableDatabase();
								String selectQuery = "SELECT * FROM sqlieforhomeworktabl1e"; 
								Cursor cursor = dataBase.rawQuery(selectQuery, null);
								if (cursor.moveToFirst()) {
									do {
										totalstoreddate=totalstoreddate+1;


									} while (cursor.moveToNext());
								}

								cursor.close();
								dataBase.close();
								datearray=new String[totalstoreddate];

								// Must come after datearray is allocated, because ShowAllContent
								// fills it by index.
								ShowAllContent();
							}



						}catch(JSONException e){
							// A malformed response shows the network toast and dismisses the
							// spinner, but it does not build a grid.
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
					public void onErrorResponse(VolleyError error) {

						// On a network error the grid is still built from the current month and
						// year. totallength was reset to 0 before the fetch, so printMonth looks
						// up no dates.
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
						adapter = new GridCellAdapter(getApplicationContext(),	R.id.calendar_day_gridcell, month, year);
						calendarView.setAdapter(adapter);

					}
				});

				// Queues the request on the application-wide queue from AppController; the
				// response arrives later through the listeners above.
				AppController.getInstance().addToRequestQueue(jr);
			}
			catch(Exception e)
			{
				// Exceptions while building or queuing the request are only printed.
				System.out.println("Exception : " + e.getMessage());
			}
			// The return value goes nowhere because onPostExecute is not overridden.
			return null;
		}

		private void ShowAllContent() {
			// Runs inside the Volley success callback after datearray has been sized.
			mProgressDialog.dismiss();
			mHelper = new custnewpincodepincode22sqlieforbulksms(repwiseleaveapproval.this);
			dataBase = mHelper.getWritableDatabase();
			String selectQuery = "SELECT * FROM sqlieforhomeworktabl1e"; 
			Cursor cursor = dataBase.rawQuery(selectQuery, null);
			int a=0;
			if (cursor.moveToFirst()) {
				do {
					// The index stays below totalstoreddate, which was counted from the same table
					// moments earlier in the same main-thread callback.
					datearray[a]= cursor.getString(cursor.getColumnIndex("description"));
					a++;

				} while (cursor.moveToNext());
			}
			cursor.close();
			dataBase.close();

			// Built last so that printMonth sees the filled datearray.
			adapter = new GridCellAdapter(getApplicationContext(),	R.id.calendar_day_gridcell, month, year);
			adapter.notifyDataSetChanged();// this method will call again getview() method to refresh all listitems
			calendarView.setAdapter(adapter);
		}




	}




	/**
	 * Lays out the shown month as a flat list of encoded strings "day-LABEL-month-year" in
	 * weekday-aligned rows of seven. getView decodes each string and styles the cell, and onClick
	 * opens the record for the tapped date.
	 */
	public class GridCellAdapter extends BaseAdapter implements OnClickListener {
		private static final int DAY_OFFSET = 1;
		private static final String tag = "GridCellAdapter";
		private final Context _context;

		private final List<String> list;
		private final String[] weekdays = new String[] { "Sun", "Mon", "Tue","Wed", "Thu", "Fri", "Sat" };
		private final String[] months = { "January", "February", "March","April", "May", "June", "July", "August", "September","October", "November", "December" };
		/**
		 * February is listed as 28; printMonth adds the leap day when needed.
		 */
		private final int[] daysOfMonth = { 31, 28, 31, 30, 31, 30, 31, 31,30, 31, 30, 31 };
		private int daysInMonth;
		private int currentDayOfMonth;
		private int currentWeekDay;
		private Button gridcell;
		private TextView num_events_per_day;
		private final HashMap<String, Integer> eventsPerMonthMap;
		/**
		 * Inside the adapter this field hides the activity's dateFormatter, and only onClick's
		 * logging uses it.
		 */
		private final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MMM-yyyy");

		public GridCellAdapter(Context context, int textViewResourceId,int month, int year) {
			super();
			this._context = context;
			this.list = new ArrayList<String>();
			Log.d(tag, "==> Passed in Date FOR Month: " + month + " "+ "Year: " + year);
			Calendar calendar = Calendar.getInstance();
			// Today's day-of-month is captured once per adapter; printMonth compares each day
			// number with it.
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
		 * Index is 0-based, so 0 is January.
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

		public String getItem(int position) {
			return list.get(position);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		/**
		 * Prints Month
		 * 
		 * @param mm
		 * @param yy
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

			// 0-based month, matching the tables and GregorianCalendar.
			int currentMonth = mm - 1;
			String currentMonthName = getMonthAsString(currentMonth);
			daysInMonth = getNumberOfDaysOfMonth(currentMonth);
			Log.d(tag, "Current Month:  " + currentMonthName + " having " + daysInMonth + " days.");

			// Gregorian Calendar : MINUS 1, set to FIRST OF MONTH
			GregorianCalendar cal = new GregorianCalendar(yy, currentMonth, 1);
			Log.d(tag, "Gregorian Calendar:= " + cal.getTime().toString());

			// December's previous month is November of the same year, and its next month is
			// January of yy + 1.
			if (currentMonth == 11) {
				prevMonth = currentMonth - 1;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
				nextMonth = 0;
				prevYear = yy;
				nextYear = yy + 1;
				Log.d(tag, "*->PrevYear: " + prevYear + " PrevMonth:"
						+ prevMonth + " NextMonth: " + nextMonth + " NextYear: "
						+ nextYear);
			} else if (currentMonth == 0) {
				// January's previous month is December of yy - 1, and its next month is February.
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

			// Compute how much to leave before the first day of the month.
			// DAY_OF_WEEK - 1 is 0 for Sunday.
			trailingSpaces = cal.get(Calendar.DAY_OF_WEEK) - 1;
			// A month starting on Wednesday gives DAY_OF_WEEK 4, so three leading cells are added.
			Log.d(tag, "Week Day:" + trailingSpaces + " is "+ getWeekDayAsString(trailingSpaces));
			Log.d(tag, "No. Trailing space to Add: " + trailingSpaces);
			Log.d(tag, "No. of Days in Previous Month: " + daysInPrevMonth);

			// In a leap year, February itself gets 29 days, and when March is shown the
			// previous-month count becomes 29 so its grey leading days end on the 29th.
			if (cal.isLeapYear(cal.get(Calendar.YEAR))) {
				if (mm == 2) {
					++daysInMonth;
				} else if (mm == 3) {
					++daysInPrevMonth;
				}
			}
			// Trailing Month days
			for (int i = 0; i < trailingSpaces; i++) {
				Log.d(tag, "PREV MONTH:= " + prevMonth + " => "
						+ getMonthAsString(prevMonth) + " "
						+ String.valueOf((daysInPrevMonth- trailingSpaces + 1) + i));
				// The leading cells show the last days of the previous month. With 3 spaces and a
				// 30-day previous month they are 28, 29 and 30. The day and month here are not
				// zero-padded; getView pads the day.
				list.add(String	.valueOf((daysInPrevMonth - trailingSpaces + 1)+ i)
						+ "-GREY" + "-" + (prevMonth + 1) + "-"+ prevYear);
			}
			// Current Month Days
			for (int i = 1; i <= daysInMonth; i++) {
				Log.d(currentMonthName, String.valueOf(i) + " "+ (currentMonth+1) + " " + yy);

				// The day number is compared with today's day-of-month whatever month is shown.
				// The cell is GREEN only when the full date equals today, otherwise WHITE, and
				// this day never gets the BLUE lookup.
				if (i == getCurrentDayOfMonth()) {
					String dateString = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
					String results = "";
					// Zero-padding builds yyyy-MM-dd pieces, so day 7 gives "07" and month 5 gives
					// "05", matching the stored date format.
					if (String.valueOf(i).length()==1) {
						results="0"+String.valueOf(i);
					}else{
						results=""+String.valueOf(i);
					}
					String results1="";
					if ((currentMonth+1)<10) {
						results1="0"+(currentMonth+1);
					}else{
						results1=""+(currentMonth+1);
					}
					if (dateString.equals(yy+"-"+results1+"-"+results)) {
						list.add(String.valueOf(results)+ "-GREEN" + "-"+ results1+ "-" + yy);
					}else{
						String results11="";
						if (String.valueOf(i).length()==1) {
							results11="0"+String.valueOf(i);
						}else{
							results11=""+String.valueOf(i);
						}
						String results111="";
						if ((currentMonth+1)<10) {
							results111="0"+(currentMonth+1);
						}else{
							results111=""+(currentMonth+1);
						}
						list.add(String	.valueOf(results11)+ "-WHITE"+ "-" + results111 + "-" + yy);
					}

				} else 
				{
					// No records means plain white days with no lookup.
					if (totallength==0) {
						String results2="";
						if (String.valueOf(i).length()==1) {
							results2="0"+String.valueOf(i);
						}else{
							results2=""+String.valueOf(i);
						}
						String results21="";
						if ((currentMonth+1)<10) {
							results21="0"+(currentMonth+1);
						}else{
							results21=""+(currentMonth+1);
						}
						list.add(String	.valueOf(results2)+ "-WHITE" + "-" + results21 + "-" + yy);

					}else{


						String results2="";
						if (String.valueOf(i).length()==1) {
							results2="0"+String.valueOf(i);
						}else{
							results2=""+String.valueOf(i);
						}
						String results21="";
						if ((currentMonth+1)<10) {
							results21="0"+(currentMonth+1);
						}else{
							results21=""+(currentMonth+1);
						}
						int greencheck=0;
						// Scans every stored date. A match on yy-MM-dd (for example year+"-05-07")
						// gives the day the BLUE label; if several rows share the date the outcome
						// is the same.
						for (int j = 0; j < totalstoreddate; j++) {
							if (datearray[j].equals(yy+"-"+results21+"-"+results2)) {
								greencheck=1;

							}

						}

						if (greencheck==1) {
							list.add(results2 +"-BLUE" + "-" + results21 + "-" + yy);
						}else{
							list.add(String	.valueOf(results2)+ "-WHITE" + "-" + results21 + "-" + yy);

						}
					}
				}

			}

			// Leading Month days
			for (int i = 0; i < list.size() % 7; i++) {
				Log.d(tag, "NEXT MONTH:= " + getMonthAsString(nextMonth));
				list.add(String.valueOf(i + 1) + "-GREY" + "-"+ getMonthAsString(nextMonth) + "-" + nextYear);
			}
		}	
		/**
		 * No events are tracked; always returns an empty map.
		 * 
		 * @param year
		 * @param month
		 * @return
		 */
		private HashMap<String, Integer> findNumberOfEventsPerMonth(int year,int month) {
			HashMap<String, Integer> map = new HashMap<String, Integer>();

			return map;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each cell is inflated fresh: the styling below sets background, text colour and
			// visibility only for some dates and never restores them on a recycled view.
			LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View row = inflater.inflate(R.layout.repwiseleaveapprovaladapt, parent, false);

			// Get a reference to the Day grid cell
			gridcell = (Button) row.findViewById(R.id.calendar_day_gridcell);
			// All cells share the adapter as their listener; the tag, not the position, identifies
			// the day.
			gridcell.setOnClickListener(this);
			gridcell.setTypeface(tf);

			// Fields are split on "-": 0 is the day, 1 the label, 2 the month, 3 the year. None of
			// the fields may contain a hyphen.
			String[] day_color = list.get(position).split("-");
			String theday = day_color[0];


			String themonth = day_color[2];
			String theyear = day_color[3];

			// Pads the unpadded previous-month days, so 5 becomes "05".
			if (theday.length()==1) {
				theday="0"+theday;
			}

			if ((!eventsPerMonthMap.isEmpty()) && (eventsPerMonthMap != null)) {
				if (eventsPerMonthMap.containsKey(theday)) {
					num_events_per_day = (TextView) row.findViewById(R.id.num_events_per_day);
					num_events_per_day.setTypeface(tf);
					Integer numEvents = eventsPerMonthMap.get(theday);
					num_events_per_day.setText(numEvents.toString());
				}
			}

			// Set the Day GridCell
			gridcell.setText(theday);
			// For current-month cells the tag is yyyy-MM-dd, the form that onClick parses and
			// compares with assignid.
			gridcell.setTag(theyear+"-"+themonth+"-"+theday);

			Log.d(tag, "Setting GridCell " + theday + "-" + themonth + "-"+ theyear);
			String checkit=theyear+"-"+themonth+"-"+theday;
			
			// A database is opened and every row read for each cell drawn, so drawing cost grows
			// with the number of stored records.
			mHelper = new custnewpincodepincode22sqlieforbulksms(_context);
			dataBase = mHelper.getWritableDatabase();
			String selectQuery = "SELECT * FROM sqlieforhomeworktabl1e"; 
			Cursor cursor = dataBase.rawQuery(selectQuery, null);

			if (cursor.moveToFirst()) {
				do {
					checkingequal = cursor.getString(cursor.getColumnIndex("assignid"));
					checkingequal1 = cursor.getString(cursor.getColumnIndex("deadlinedate"));
					
					
					// The type in deadlinedate picks the drawable. The loop does not stop at a
					// match, so when several rows share a date the last one in query order decides
					// the colour; other types leave the layout's default look.
					if (checkingequal.equals(checkit) && checkingequal1.equals("leave")) {

						gridcell.setBackgroundResource(R.drawable.leavereport);
						gridcell.setTextColor(getResources().getColor(R.color.white));
					}
					else if (checkingequal.equals(checkit) && checkingequal1.equals("outstation")) {

						gridcell.setBackgroundResource(R.drawable.roundfreeedit);
						gridcell.setTextColor(getResources().getColor(R.color.white));
					}
					else if (checkingequal.equals(checkit) && checkingequal1.equals("exstation")) {

						gridcell.setBackgroundResource(R.drawable.exstation);
						gridcell.setTextColor(getResources().getColor(R.color.white));
					}else if (checkingequal.equals(checkit) && checkingequal1.equals("local")) {

						gridcell.setBackgroundResource(R.drawable.local);
						gridcell.setTextColor(getResources().getColor(R.color.white));
					}else if (checkingequal.equals(checkit) && checkingequal1.equals("meeting")) {

						gridcell.setBackgroundResource(R.drawable.meeting);
						gridcell.setTextColor(getResources().getColor(R.color.white));
					}
				} while (cursor.moveToNext());
			}
					
			cursor.close();
			dataBase.close();
			// Grey neighbour-month cells keep their grid slot but are hidden, and INVISIBLE still
			// reserves the space so weekdays stay aligned.
			if (day_color[1].equals("GREY")) {
				gridcell.setVisibility(View.INVISIBLE);
			}



			return row;
		}



		@Override
		public void onClick(View view) {

			// yyyy-MM-dd date taken from the cell's tag.
			final String date_month_year =(String) view.getTag();
			selectedDayMonthYearButton.setText("" + date_month_year);
        
				// Every click saves the date to the callplannerdate preferences under "date",
				// before any record check.
				SharedPreferences sharedpreferences1z = getApplicationContext().getSharedPreferences("callplannerdate", 0);

				Editor editory1z = sharedpreferences1z.edit();
				editory1z.putString("date",""+date_month_year);
				editory1z.commit();

				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				Date startDate;

				try {
					// Formatting today and parsing it back drops the time of day, so startDate is
					// local midnight and the difference is a whole number of days, apart from
					// daylight-saving shifts.
					startDate = df.parse(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));

					Date date = df.parse(""+date_month_year);
					SimpleDateFormat format1 = new SimpleDateFormat("yyyy MM dd");

					// Yesterday gives about -86,400,000 ms, which converts to -1 day. TimeUnit
					// truncates toward zero, so any part-day gap rounds toward 0.
					long diff = date.getTime() - startDate.getTime();

					// Three ranges are tested (past days, today up to 35 days ahead, and later
					// days), but each one runs the same lookup and dialog.
					if (TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)<=-1) {
						
						mHelper = new custnewpincodepincode22sqlieforbulksms(_context);
						dataBase = mHelper.getWritableDatabase();
						String selectQuery = "SELECT * FROM sqlieforhomeworktabl1e"; 
						Cursor cursor = dataBase.rawQuery(selectQuery, null);

						// Set when a row's date equals the clicked date. When several rows match,
						// the last one supplies the reason and file name.
						int serialnocheking=0;
						if (cursor.moveToFirst()) {
							do {
								if (cursor.getString(cursor.getColumnIndex("assignid")).equals(date_month_year)) {
									serialnocheking=1;
									reasonld=cursor.getString(cursor.getColumnIndex("standardid"));
									filenammmmm=cursor.getString(cursor.getColumnIndex("assignmentdate"));
								}
							} while (cursor.moveToNext());
						}
						// A date with no stored record opens no dialog; the date is still saved
						// and shown.
						if (serialnocheking==1) {


							final Dialog viewdialog1 = new Dialog(repwiseleaveapproval.this);
							viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
							viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
							viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
							viewdialog1.setContentView(R.layout.longcliappro);
							viewdialog1.setCancelable(true);
							viewdialog1.setCanceledOnTouchOutside(true);
							final TextView Heading = (TextView)viewdialog1.findViewById(R.id.heading);
							Heading.setTypeface(tf);
							TextView Heading_1 = (TextView)viewdialog1.findViewById(R.id.clicktoappro);
							Heading_1.setTypeface(tf);
							TextView Heading5 = (TextView)viewdialog1.findViewById(R.id.title);
							Heading.setTypeface(tf);
							Heading.setText("REASON");
							Heading5.setText(reasonld);
							Heading5.setTypeface(tf);
							Button close = (Button)viewdialog1.findViewById(R.id.ok);
							Button close1 = (Button)viewdialog1.findViewById(R.id.close);
							close1.setTypeface(tf);
							close1.setText("close");
							close.setTypeface(tf);
							close.setText("Attachment");

							// The Attachment button shows only when the file name is neither "No
							// image" nor empty; INVISIBLE keeps the layout steady.
							if (!filenammmmm.equals("No image") && !filenammmmm.equals("")) {
								close.setVisibility(View.VISIBLE);
							}else{
								close.setVisibility(View.INVISIBLE);
							}


							// Tapping this text closes the dialog, saves the date to the
							// passcudate preferences under "date" and opens overallrepleave.
							Heading_1.setOnClickListener(new View.OnClickListener() 
							{
								@Override
								public void onClick(View v) {
									viewdialog1.dismiss();

									selectedDayMonthYearButton.setText("" + date_month_year);
           
									SharedPreferences sharedpreferences1 = getApplicationContext().getSharedPreferences("passcudate", 0);

									Editor editory1 = sharedpreferences1.edit();
									editory1.putString("date",""+date_month_year);
									editory1.commit();

									
									Intent i321=new Intent(repwiseleaveapproval.this,overallrepleave.class);
									startActivity(i321);

								}
							});

							close.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {

									final Dialog viewdialog_new = new Dialog(repwiseleaveapproval.this);
									viewdialog_new.requestWindowFeature(Window.FEATURE_NO_TITLE);
									viewdialog_new.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
									viewdialog_new.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
									viewdialog_new.setContentView(R.layout.fullimageview);
									viewdialog_new.setCancelable(true);
									viewdialog_new.setCanceledOnTouchOutside(true);
									im = (ImageView) viewdialog_new.findViewById(R.id.imageView1);

									// The image URL is the base prefix plus "leaveform/" plus the
									// stored file name. im is assigned first because onPostExecute
									// writes into it.
									new GetXMLTask().execute(mystring+"leaveform/"+filenammmmm);
									viewdialog_new.show();
								}
							});

							close1.setOnClickListener(new View.OnClickListener() 
							{
								@Override
								public void onClick(View v) {
									viewdialog1.dismiss();

								}
							});

							viewdialog1.show();
						}
						


						// The reason and file name were copied into fields, so closing the cursor
						// after building the dialog does not affect it.
						cursor.close();
						dataBase.close();
					}else if((TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)>=0) && (TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)<=35)){

						mHelper = new custnewpincodepincode22sqlieforbulksms(_context);
						dataBase = mHelper.getWritableDatabase();
						String selectQuery = "SELECT * FROM sqlieforhomeworktabl1e"; 
						Cursor cursor = dataBase.rawQuery(selectQuery, null);

						int serialnocheking=0;
						if (cursor.moveToFirst()) {
							do {
								if (cursor.getString(cursor.getColumnIndex("assignid")).equals(date_month_year)) {
									serialnocheking=1;
									reasonld=cursor.getString(cursor.getColumnIndex("standardid"));
									filenammmmm=cursor.getString(cursor.getColumnIndex("assignmentdate"));
								}
							} while (cursor.moveToNext());
						}
						cursor.close();
						dataBase.close();
						if (serialnocheking==1) {


							final Dialog viewdialog1 = new Dialog(repwiseleaveapproval.this);
							viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
							viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
							viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
							viewdialog1.setContentView(R.layout.longcliappro);
							viewdialog1.setCancelable(true);
							viewdialog1.setCanceledOnTouchOutside(true);
							final TextView Heading = (TextView)viewdialog1.findViewById(R.id.heading);
							Heading.setTypeface(tf);
							TextView Heading_1 = (TextView)viewdialog1.findViewById(R.id.clicktoappro);
							Heading_1.setTypeface(tf);
							TextView Heading5 = (TextView)viewdialog1.findViewById(R.id.title);
							Heading.setTypeface(tf);
							Heading.setText("REASON");
							Heading5.setText(reasonld);
							Heading5.setTypeface(tf);
							Button close = (Button)viewdialog1.findViewById(R.id.ok);
							Button close1 = (Button)viewdialog1.findViewById(R.id.close);
							close1.setTypeface(tf);
							close1.setText("close");
							close.setTypeface(tf);
							close.setText("Attachment");

							if (!filenammmmm.equals("No image") && !filenammmmm.equals("")) {
								close.setVisibility(View.VISIBLE);
							}else{
								close.setVisibility(View.INVISIBLE);
							}


							Heading_1.setOnClickListener(new View.OnClickListener() 
							{
								@Override
								public void onClick(View v) {
									viewdialog1.dismiss();

									selectedDayMonthYearButton.setText("" + date_month_year);
             
									SharedPreferences sharedpreferences1 = getApplicationContext().getSharedPreferences("passcudate", 0);

									Editor editory1 = sharedpreferences1.edit();
									editory1.putString("date",""+date_month_year);
									editory1.commit();

									
									Intent i321=new Intent(repwiseleaveapproval.this,overallrepleave.class);
									startActivity(i321);

								}
							});

							close.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {

									final Dialog viewdialog_new = new Dialog(repwiseleaveapproval.this);
									viewdialog_new.requestWindowFeature(Window.FEATURE_NO_TITLE);
									viewdialog_new.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
									viewdialog_new.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
									viewdialog_new.setContentView(R.layout.fullimageview);
									viewdialog_new.setCancelable(true);
									viewdialog_new.setCanceledOnTouchOutside(true);
									im = (ImageView) viewdialog_new.findViewById(R.id.imageView1);

									new GetXMLTask().execute(mystring+"leaveform/"+filenammmmm);
									viewdialog_new.show();
								}
							});

							close1.setOnClickListener(new View.OnClickListener() 
							{
								@Override
								public void onClick(View v) {
									viewdialog1.dismiss();

								}
							});

							viewdialog1.show();
						}
					
						

					}else{
						
						
						// More than 35 days ahead; same lookup and dialog as the other two ranges.
						mHelper = new custnewpincodepincode22sqlieforbulksms(_context);
						dataBase = mHelper.getWritableDatabase();
						String selectQuery = "SELECT * FROM sqlieforhomeworktabl1e"; 
						Cursor cursor = dataBase.rawQuery(selectQuery, null);

						int serialnocheking=0;
						if (cursor.moveToFirst()) {
							do {
								if (cursor.getString(cursor.getColumnIndex("assignid")).equals(date_month_year)) {
									serialnocheking=1;
									reasonld=cursor.getString(cursor.getColumnIndex("standardid"));
									filenammmmm=cursor.getString(cursor.getColumnIndex("assignmentdate"));
								}
							} while (cursor.moveToNext());
						}
						if (serialnocheking==1) {


							final Dialog viewdialog1 = new Dialog(repwiseleaveapproval.this);
							viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
							viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
							viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
							viewdialog1.setContentView(R.layout.longcliappro);
							viewdialog1.setCancelable(true);
							viewdialog1.setCanceledOnTouchOutside(true);
							final TextView Heading = (TextView)viewdialog1.findViewById(R.id.heading);
							Heading.setTypeface(tf);
							TextView Heading5 = (TextView)viewdialog1.findViewById(R.id.title);
							Heading.setTypeface(tf);
							Heading.setText("REASON");
							Heading5.setText(reasonld);
							Heading5.setTypeface(tf);
							TextView Heading_1 = (TextView)viewdialog1.findViewById(R.id.clicktoappro);
							Heading_1.setTypeface(tf);
							Button close = (Button)viewdialog1.findViewById(R.id.ok);
							Button close1 = (Button)viewdialog1.findViewById(R.id.close);
							close1.setTypeface(tf);
							close1.setText("close");
							close.setTypeface(tf);
							close.setText("Attachment");

							if (!filenammmmm.equals("No image") && !filenammmmm.equals("")) {
								close.setVisibility(View.VISIBLE);
							}else{
								close.setVisibility(View.INVISIBLE);
							}


							Heading_1.setOnClickListener(new View.OnClickListener() 
							{
								@Override
								public void onClick(View v) {
									viewdialog1.dismiss();

									selectedDayMonthYearButton.setText("" + date_month_year);
							           
									SharedPreferences sharedpreferences1 = getApplicationContext().getSharedPreferences("passcudate", 0);

									Editor editory1 = sharedpreferences1.edit();
									editory1.putString("date",""+date_month_year);
									editory1.commit();

									
									Intent i321=new Intent(repwiseleaveapproval.this,overallrepleave.class);
									startActivity(i321);

								}
							});

							close.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {

									final Dialog viewdialog_new = new Dialog(repwiseleaveapproval.this);
									viewdialog_new.requestWindowFeature(Window.FEATURE_NO_TITLE);
									viewdialog_new.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
									viewdialog_new.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
									viewdialog_new.setContentView(R.layout.fullimageview);
									viewdialog_new.setCancelable(true);
									viewdialog_new.setCanceledOnTouchOutside(true);
									im = (ImageView) viewdialog_new.findViewById(R.id.imageView1);

									new GetXMLTask().execute(mystring+"leaveform/"+filenammmmm);
									viewdialog_new.show();
								}
							});

							close1.setOnClickListener(new View.OnClickListener() 
							{
								@Override
								public void onClick(View v) {
									viewdialog1.dismiss();

								}
							});

							viewdialog1.show();
						}
						

						cursor.close();
						dataBase.close();
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}


			Log.e("Selected date", date_month_year);

			try {
				// dateFormatter here is the adapter's dd-MMM-yyyy formatter. Any ParseException is
				// caught and printed, so this step only logs.
				Date parsedDate = dateFormatter.parse(date_month_year);
				Log.d(tag, "Parsed Date: " + parsedDate.toString());

			} catch (ParseException e) {
				e.printStackTrace();
			}

		}

		/**
		 * Today's day-of-month captured in the constructor.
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

		@Override
		public long getItemId(int position) {
			return position;
		}
	}

	/**
	 * The three animation callbacks are empty; they exist only to satisfy AnimationListener.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {

	}
	@Override
	public void onAnimationRepeat(Animation animation) {

	}
	@Override
	public void onAnimationStart(Animation animation) {

	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Acts only on a successful result for the camera request code; any other result is
		// ignored.
		if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE && resultCode == RESULT_OK) {
			photo.setText(""+fileUri.getPath());

			checkingpictak=1; // checking for picture is taken or not
		}
	}
}
