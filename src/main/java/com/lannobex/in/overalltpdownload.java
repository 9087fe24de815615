/*
 * Builds a list of reps fetched from a server and exports their monthly schedules as Excel sheets,
 * either one rep at a time or all reps in a chain that ends in a share intent. onCreate starts
 * approveddoctor, which fills parallel String arrays and then copies them into ArrayLists that
 * bsAdapter reads, and the search box rebuilds those lists on each keystroke. The month chosen in
 * the date dialog is kept in changeyear and cdate, which every download uses for its URL and file
 * name. The shared fields file, workbook and sheet must be set in order: the click sets file, the
 * task's response creates the workbook, and ShowAllContent writes and closes it.
 */
package com.lannobex.in;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A ListActivity whose list rows come from bsAdapter, which reads the filtered ArrayLists held as
 * fields of this activity rather than any list passed to it.
 */
public class overalltpdownload extends ListActivity{
	 public static final int progress_bar_type = 0;
	 ProgressDialog mProgressDialog;
	 /**
	  * Starts with five placeholder icons and is replaced once the rep list loads by an array with
	  * one entry per item, so the search filter can index it with the same i as the name arrays.
	  */
	 private int[] listview_images = new int[] {R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher,};
private EditText et;
/**
 * Parallel arrays filled from one server response: index i in every array describes the same item,
 * and the search filter always reads from these full arrays.
 */
private String[] doctornamewithpincode,hosname,docyorid,address,newlat,oldlat,datetime,approval;
/**
 * Filtered copies of the arrays above, kept the same length and order so bsAdapter can read
 * position p from each list; they are cleared and refilled on each search keystroke.
 */
private ArrayList<String> doctornamewithpincodearray,  hosnamearray,docyoridarray,addressarray,newlatarray,oldlatarray,datetimearray,approvalarray;
/**
 * Created in onCreate just before the database named by its DATABASE_NAME is deleted.
 */
localoverallexcel mHelper;
SQLiteDatabase dataBase;
private ArrayList<Integer> image_sort;
private ListView lv;
/**
 * Shared between a report task's response callback, which creates both, and its ShowAllContent,
 * which writes and closes the workbook; only one report can be in progress at a time because of
 * this.
 */
WritableWorkbook workbook;
WritableSheet sheet;
/**
 * Base URL prefix read from a string resource; every request appends a script name and query to
 * it.
 */
String mystring;
private int year, month, day;
/**
 * Target of the next workbook; each download entry point sets it before starting its task, since
 * the task's response callback opens whatever file holds at that time.
 */
File file;
private Calendar cal;
TextView clic,cdate;
int totallength;
/**
 * Holds "year-month-" with a two-digit month, for example a year followed by "-09-"; split("-")
 * drops the trailing empty part, leaving exactly [year, month] for the report URLs.
 */
String changeyear;
String yu="";
ProgressDialog pDialog; 
String jsonResponse;
Typeface tf;
String updatedoctid;
String fontPath = "fonts/Smoolthan Bold.otf";
/**
 * Receives the picker's choice, stores it in mYear, mMonth and mDay, and lets updateDate refresh
 * changeyear and the label.
 */
DatePickerDialog.OnDateSetListener mDateSetListner=new DatePickerDialog.OnDateSetListener() {
	
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		mYear=year;
		mMonth=monthOfYear;
		mDay=dayOfMonth;
		updateDate();
	}
};
/**
 * Turns the picked month into both the URL form kept in changeyear and the display form in cdate,
 * so later downloads use the newly chosen month.
 */
protected void updateDate() {

	int monthNumber = mMonth + 1;
	String datetoserver;
	// The picker's month is zero-based, so monthNumber is 1 to 12; months below 10 get a leading
	// zero so the server sees two digits.
	if (monthNumber < 10) {

		datetoserver = "0" + monthNumber;
	} else {
		datetoserver = Integer.toString(monthNumber);
	}

	// Example: mMonth 8 gives monthNumber 9 and changeyear "<year>-09-".
	changeyear = (Integer.toString(mYear)) + "-" + (datetoserver) + "-";

	// Splitting back gives items1[0] as the year and items1[1] as the padded month; the leading
	// zero is then stripped so parseInt sees "9" rather than "09".
	String[] items1 = changeyear.split("-");
	String ro = items1[1];

	/* Removing the first occurence of 0 */
	if (ro.startsWith("0")) {
		ro = ro.substring(1, ro.length());
	}
	/* Removing the first occurence of 0 finished */

	String getmonth;

	/* getting the name of the month */
	int mdth = Integer.parseInt(ro);

	// Maps 1 to 12 onto three-letter month names; the default branch cannot be reached from the
	// picker because monthNumber is always 1 to 12.
	switch (mdth) {
	case 1:
		getmonth = "Jan";
		break;
	case 2:
		getmonth = "Feb";
		break;
	case 3:
		getmonth = "Mar";
		break;
	case 4:
		getmonth = "Apr";
		break;
	case 5:
		getmonth = "May";
		break;
	case 6:
		getmonth = "Jun";
		break;
	case 7:
		getmonth = "Jul";
		break;
	case 8:
		getmonth = "Aug";
		break;
	case 9:
		getmonth = "Sep";
		break;
	case 10:
		getmonth = "Oct";
		break;
	case 11:
		getmonth = "Nov";
		break;
	case 12:
		getmonth = "Dec";
		break;
	default:
		getmonth = "Invalid month";
		break;
	}

	// Example: month 9 shows "SEP-" followed by the year, and this text is also part of every
	// report file name and the mail body.
	cdate.setText("" + getmonth.toUpperCase() + "-" + items1[0]);
}
/**
 * Sets up the window, loads the rep list, shows the current month and wires the date label, the
 * report button and the search box.
 */
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// Window features must be requested before setContentView, which is why the title and
	// fullscreen flags come first.
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	WindowManager.LayoutParams.FLAG_FULLSCREEN);
	// Plays the entry animation when this screen opens.
	overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
	setContentView(R.layout.overatppp);
	// The helper is built and then its database file is removed, so each visit starts without data
	// stored by an earlier one.
	mHelper = new localoverallexcel(this);
	

	//delete database need to delete every time
	deleteDatabase(localoverallexcel.DATABASE_NAME);
	
	// Read once here and reused by all three request tasks.
	mystring=getResources().getString(R.string.linkfo);
	/* getting current year , month and date */
	final Calendar mcurrentDate = Calendar.getInstance();
	// Seeds the date dialog with today so it opens on the current month the first time it is
	// shown.
	mYear = mcurrentDate.get(Calendar.YEAR);
	mMonth = mcurrentDate.get(Calendar.MONTH);
	mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
	/* end */
	
	 cal = Calendar.getInstance();
     day = cal.get(Calendar.DATE);
     month = cal.get(Calendar.MONTH);
     year = cal.get(Calendar.YEAR);
     
		// Loaded from assets once and applied to every text view here, in toasts and in each
		// adapter row.
		tf = Typeface.createFromAsset(getAssets(), fontPath);
	lv = (ListView)findViewById(android.R.id.list);
	et=(EditText)findViewById(R.id.EditText01);
	et.setTypeface(tf);
	// Starts the asynchronous rep list load; until its response arrives, the arrays and lists stay
	// null and the button and search handlers return early.
	new approveddoctor().execute("");
	clic=(TextView)findViewById(R.id.clic);
	clic.setTypeface(tf);
	cdate=(TextView)findViewById(R.id.cdate);
	cdate.setTypeface(tf);
	
	// setting date
	changeyear = new SimpleDateFormat("yyyy-MM-")
			.format(new java.util.Date());

	// Same month handling as updateDate, applied to the current date so cdate and changeyear are
	// valid before any pick.
	String[] items = changeyear.split("-");
	String ro = items[1];

	/* Removing the first occurence of 0 */
	if (ro.startsWith("0")) {
		ro = ro.substring(1, ro.length());
	}
	/* Removing the first occurence of 0 finished */

	String getmonth;
	/* getting the name of the month */
	int mdth = Integer.parseInt(ro);

	switch (mdth) {
	case 1:
		getmonth = "Jan";
		break;
	case 2:
		getmonth = "Feb";
		break;
	case 3:
		getmonth = "Mar";
		break;
	case 4:
		getmonth = "Apr";
		break;
	case 5:
		getmonth = "May";
		break;
	case 6:
		getmonth = "Jun";
		break;
	case 7:
		getmonth = "Jul";
		break;
	case 8:
		getmonth = "Aug";
		break;
	case 9:
		getmonth = "Sep";
		break;
	case 10:
		getmonth = "Oct";
		break;
	case 11:
		getmonth = "Nov";
		break;
	case 12:
		getmonth = "Dec";
		break;
	default:
		getmonth = "Invalid month";
		break;
	}

	// Shows the current month in the same "MON-year" form that updateDate produces.
	cdate.setText("" + getmonth.toUpperCase() + "-" + items[0]);
	
	// end date setting
	cdate.setOnClickListener(new View.OnClickListener()
	{

		@Override
		public void onClick(View arg0) {
			// showDialog calls onCreateDialog for this id only the first time, then reuses the
			// same picker.
			showDialog(DATE_DIALOG_ID);
			
		}

		});
	// listeners
	
	
	// button for excel report
	clic.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			// Null until the rep list has loaded, so a tap before that does nothing.
			if (doctornamewithpincode == null) {
				return;
			}
			// Every file already in the export folder is removed first, so the set of files
			// attached at the end of the chain holds only this run's reports.
			File dir = new File(Environment.getExternalStorageDirectory()
			+ "/OVERALL TP DOWNLOAD");
			if (dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
			new File(dir, children[i]).delete();
			}
			} 
			// The chain in excelreporting3 starts with the first rep and advances doctorIndex
			// after each finished workbook.
			doctorIndex=0;
			String empty = doctornamewithpincode[doctorIndex];
			// Example: a rep name followed by " VISIT LIST FOR SEP-" and the year, then ".xls";
			// reps sharing a name map to the same path.
			String zu = empty + " VISIT LIST FOR " + cdate.getText().toString() + ".xls";
			File sd = Environment.getExternalStorageDirectory();
			File directory = new File(sd.getAbsolutePath() + "/OVERALL TP DOWNLOAD");
			directory.mkdirs();
			 // Must be assigned before the task starts, because the task's response callback
			 // creates the workbook at this path.
			 file = new File(directory, zu);
			
			// Starts the first request of the chain; the progress dialog is created only when
			// doctorIndex is 0.
			new excelreporting3().execute("");
	
		}
	});
		// Filters the list as the user types, rebuilding the filtered lists from the full arrays
		// each time.
		et.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// image_sort is created only after a successful load, so typing before that has no
				// effect.
				if (image_sort == null) {
					return;
				}
				// The trimmed length is used to skip names shorter than the query, which cannot
				// contain it.
				textlength = et.getText().toString().trim().length();
				image_sort.clear();
				doctornamewithpincodearray.clear();
				hosnamearray.clear();
				docyoridarray.clear();
				addressarray.clear();
				oldlatarray.clear();
				newlatarray.clear();
				datetimearray.clear();
				approvalarray.clear();
				// Example: typing "ab" keeps each name containing "ab" in any case and adds that
				// item's values at the same position in every filtered list.
				for (int i = 0; i < doctornamewithpincode.length; i++) {
				if (textlength <= doctornamewithpincode[i].length()) {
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
				// Rebinds the list; the arguments themselves are not read, since the adapter reads
				// the same fields directly.
				AppendList(doctornamewithpincodearray, 
				hosnamearray, 
				image_sort,
				docyoridarray,
				addressarray,
				oldlatarray,
				newlatarray,
				datetimearray,
				approvalarray);
			}
	});
	}
	 /**
	  * totallength1 is the size of the last rep list response; textlength is the trimmed length of
	  * the search text.
	  */
	 int totallength1=0,textlength=0;
	
	/**
	 * Sets a fresh bsAdapter, which reads the filtered field lists, so the arguments only need to
	 * be those same lists.
	 */
	public void AppendList(ArrayList<String> str,ArrayList<String> str1,ArrayList<Integer> img,ArrayList<String> q, ArrayList<String> r, ArrayList<String> s, ArrayList<String> t, ArrayList<String> u, ArrayList<String> v)
		{
			setListAdapter(new bsAdapter(this));   
		}

		/**
		 * Closes the half-built workbook and removes its file so a failed parse leaves no partial
		 * report in the export folder.
		 */
		private void discardWorkbook() {
			try {
				workbook.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			file.delete();
		}
		/**
		 * Request code for the month picker, matched in onCreateDialog.
		 */
		static final int DATE_DIALOG_ID = 1;
		String datetoserver = "";
		private int mYear, mMonth, mDay;

		/**
		 * Returns null for any id other than DATE_DIALOG_ID.
		 */
		protected Dialog onCreateDialog(int id) {
			switch (id) {
			case DATE_DIALOG_ID:
				return customDatePicker();
			
			}
			return null;
		}
		// builds a month/year picker by hiding the day field of the date picker
		private DatePickerDialog customDatePicker() {
			// Opens at the stored year, month and day, and reports changes through
			// mDateSetListner.
			DatePickerDialog dpd = new DatePickerDialog(this, mDateSetListner, mYear, mMonth, mDay);

			try {

				// Finds the dialog's inner DatePicker through reflection and hides its day field,
				// leaving a month and year picker.
				java.lang.reflect.Field[] datePickerDialogFields = dpd.getClass()
						.getDeclaredFields();
				for (java.lang.reflect.Field datePickerDialogField : datePickerDialogFields) {
					if (datePickerDialogField.getName().equals("mDatePicker")) {
						datePickerDialogField.setAccessible(true);
						DatePicker datePicker = (DatePicker) datePickerDialogField
								.get(dpd);
						java.lang.reflect.Field datePickerFields[] = datePickerDialogField
								.getType().getDeclaredFields();
						for (java.lang.reflect.Field datePickerField : datePickerFields) {
							// The day field is named differently across picker styles, so both
							// names are checked.
							if ("mDayPicker".equals(datePickerField.getName())
									|| "mDaySpinner".equals(datePickerField.getName())) {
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
			// Any reflection failure is swallowed, so the dialog is still returned, just with the
			// day field visible.
			return dpd;
		}
		/**
		 * Loads the rep list; doInBackground only queues a Volley request and returns, so the real
		 * work happens in the callbacks on the main thread.
		 */
		class approveddoctor extends AsyncTask<String, String, String> {
			
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				
				// Non-cancelable spinner that stays up until a response or error callback
				// dismisses it.
				mProgressDialog = new ProgressDialog(overalltpdownload.this);
				mProgressDialog.setMessage("Please wait.....");
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();

			}
			@Override
			protected String doInBackground(String... arg0) {

				SharedPreferences levelpp;

				// The rep id comes from the "pobrep" preferences, falling back to "0" when it was
				// never stored.
				levelpp = getApplicationContext().getSharedPreferences("pobrep",
						Context.MODE_PRIVATE);
				String repidpass = levelpp.getString("repidpass", "0");

				String url = mystring
						+ "mangerlistofrepblockopenday.php?id=" + repidpass;
				try {
					// formulate the request and handle the response.
					JsonArrayRequest jsoObjRequest = new JsonArrayRequest(url,
							new Listener<JSONArray>() {

								// Volley delivers this on the main thread, so the arrays and the
								// list adapter can be changed here directly.
								@Override
								public void onResponse(JSONArray jsonObj) {
									try {

										jsonResponse = "";

										// Every parallel array is sized to this count, so each
										// index from 0 to totallength1 - 1 gets exactly one value.
										totallength1 = jsonObj.length();
									
										
										approval = new String[totallength1];
										doctornamewithpincode = new String[totallength1];
										hosname = new String[totallength1];
										docyorid = new String[totallength1];
										address = new String[totallength1];
										oldlat = new String[totallength1];
										newlat = new String[totallength1];
										datetime = new String[totallength1];
										// Replaces the placeholder icons so listview_images has
										// one entry per item, which the search filter relies on.
										listview_images = new int[totallength1];
										
							

										// Any missing key makes getString throw JSONException,
										// which skips the remaining items and goes to the error
										// toast.
										for (int i = 0; i < jsonObj.length(); i++) {
											JSONObject ar = (JSONObject) jsonObj.get(i);

											String doctor_name = ar.getString("rep_name");
											String hos_name = ar.getString("id");

											
											String doctor_id = ar.getString("id");

											String address1 = ar.getString("id");

											String latitude = ar.getString("id");
											String latitude1= ar.getString("id");

											String longitude = ar.getString("id");
											String pob_status = ar.getString("id");

											int orders = R.drawable.ic_launcher;
											listview_images[i] = orders;

											doctornamewithpincode[i] = doctor_name;
											// Values shorter than 2 characters are shown as "NO
											// NAME" instead.
											if (hos_name.length() < 2) {
												hosname[i] = "NO NAME";
											} else {
												hosname[i] = hos_name;
											}

											docyorid[i] = doctor_id;
											address[i] = address1;
											oldlat[i] = latitude;
											newlat[i] = longitude;
											// When the value stored in newlat is shorter than 3
											// characters, a fixed text is shown in place of the
											// date and time.
											if (longitude.length() < 3) {
												datetime[i] = "No date and time";
											} else {
												datetime[i] = latitude1;
											}

											approval[i] = pob_status;
										}

										// An empty response shows a toast and closes the screen,
										// since there is nothing to list or download.
										if (totallength1 == 0) {
											Context ctx = getApplicationContext();
											LayoutInflater inflater = getLayoutInflater();

											View layout1 = inflater.inflate(
													R.layout.fillallfield, null);
											TextView text1 = (TextView) layout1
													.findViewById(R.id.textView1);
											text1.setText("No details has been found...");
											text1.setTypeface(tf);
											text1.setTextColor(Color.WHITE);
											Toast toast1 = new Toast(ctx);

											toast1.setView(layout1);

											toast1.setGravity(Gravity.BOTTOM, 0, 0);
											toast1.setDuration(1000);
											toast1.show();

											mProgressDialog.dismiss();
											finish();
										} else {
											// Only reached with at least one item, so the filtered
											// lists and image_sort start non-empty.
											ShowAllContent();
										}

									} catch (JSONException e) {
										// Parsing failed partway through; the dialog is dismissed
										// but no adapter is set.
										Context ctx = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();

										View layout1 = inflater.inflate(
												R.layout.fillallfield, null);
										TextView text1 = (TextView) layout1
												.findViewById(R.id.textView1);
										text1.setText("Problem with internet...");
										text1.setTypeface(tf);
										text1.setTextColor(Color.WHITE);
										Toast toast1 = new Toast(ctx);

										toast1.setView(layout1);

										toast1.setGravity(Gravity.BOTTOM, 0, 0);
										toast1.setDuration(1000);
										toast1.show();
										mProgressDialog.dismiss();
									}
								}

								// Copies the arrays into the filtered lists and binds the adapter,
								// which also makes image_sort non-null and so enables the search
								// box.
								private void ShowAllContent() {
									mProgressDialog.dismiss();
									// Arrays.asList gives a fixed-size view, so each array is
									// wrapped in a new ArrayList; the search filter calls clear
									// and add, which need a resizable list.
									doctornamewithpincodearray = new ArrayList<String>(
											Arrays.asList(doctornamewithpincode));
									hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
									docyoridarray = new ArrayList<String>(
											Arrays.asList(docyorid));
									addressarray = new ArrayList<String>(Arrays.asList(address));
									oldlatarray = new ArrayList<String>(
											Arrays.asList(oldlat));
									newlatarray = new ArrayList<String>(Arrays.asList(newlat));
									datetimearray = new ArrayList<String>(
											Arrays.asList(datetime));
									approvalarray = new ArrayList<String>(Arrays.asList(approval));

									// One icon per item, all taken from the first array slot
									// because every slot holds the same drawable.
									image_sort = new ArrayList<Integer>();
									for (int i = 0; i < totallength1; i++) {
										image_sort.add(listview_images[0]);
									}
									setListAdapter(new bsAdapter(overalltpdownload.this));
								}
							}, new Response.ErrorListener() {

								// Network or server failure: shows a toast and dismisses the
								// spinner, leaving the list empty.
								@Override
								public void onErrorResponse(VolleyError error) {
									Context ctx = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();

									View layout1 = inflater.inflate(
											R.layout.fillallfield, null);
									TextView text1 = (TextView) layout1
											.findViewById(R.id.textView1);
									text1.setText("Problem with internet...");
									text1.setTypeface(tf);
									text1.setTextColor(Color.WHITE);
									Toast toast1 = new Toast(ctx);

									toast1.setView(layout1);

									toast1.setGravity(Gravity.BOTTOM, 0, 0);
									toast1.setDuration(1000);
									toast1.show();
									mProgressDialog.dismiss();

								}
							});

					// Adding request to volley request queue
					AppController.getInstance().addToRequestQueue(jsoObjRequest);
				} catch (Exception e) {
					System.out.println("Exception : " + e.getMessage());
				}

				// The return value is unused; results arrive later through the Volley callbacks.
				return null;
			}

		}

		/**
		 * Downloads one rep's report per run and chains itself: each run handles
		 * docyorid[doctorIndex], and ShowAllContent starts the next run until every rep is done.
		 */
		class excelreporting3 extends AsyncTask<String, String, String> {
			
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				
				// Only the first run of the chain creates and shows the spinner; later runs reuse
				// it, and it is dismissed when the chain ends or fails.
				if(doctorIndex==0){
				mProgressDialog = new ProgressDialog(overalltpdownload.this);
				mProgressDialog.setMessage("Please wait.....");
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
				}
			}
			@Override
			protected String doInBackground(String... arg0) {

				// The year and month from changeyear go into the query along with the current
				// rep's id.
				String[] items = changeyear.split("-");
				String url = mystring
						+ "downloadtpppf.php?repid=" + docyorid[doctorIndex]
						+ "&year=" + items[0] + "&month=" + items[1];
				try {
					// formulate the request and handle the response.
					
					JsonArrayRequest jsoObjRequest = new JsonArrayRequest(url,
							new Listener<JSONArray>() {

								@Override
								public void onResponse(JSONArray jsonObj) {
									try {

										jsonResponse = "";

										// Stored for reference; the loop below uses
										// jsonObj.length() directly.
										totallength = jsonObj.length();

										WorkbookSettings wbSettings = new WorkbookSettings();

										// Fixed locale for the workbook so its output does not
										// depend on the device language.
										wbSettings.setLocale(new Locale("en", "EN"));



										try {
											// Creates the workbook at the path set in file, which
											// the caller must assign before starting this task.
											workbook = Workbook.createWorkbook(file, wbSettings);

											sheet = workbook.createSheet("First Sheet", 0);
										} catch (IOException e) {
											e.printStackTrace();
											mProgressDialog.dismiss();
											Toast.makeText(getApplicationContext(), "Unable to create the report file", Toast.LENGTH_SHORT).show();
											// Without a workbook nothing can be written, so the
											// chain stops here.
											return;
										}

										for (int i = 0; i < jsonObj.length(); i++) {
											JSONObject ar = (JSONObject) jsonObj.get(i);

											String doctor_name = ar.getString("doctor_name");
											String doc_pincode = ar.getString("doc_pincode");

											String favourite = ar.getString("favourite");
											String area_name = ar.getString("area_name");
											String wp_date = ar.getString("wp_date");
											
											
											try {

												// jxl Label takes column then row; data starts at
												// row 1 because row 0 holds the headers.
												sheet.addCell(new Label(1, i + 1, doc_pincode.toUpperCase(), createFormatCellStatus(true)));
												sheet.addCell(new Label(0, i + 1, doctor_name.toUpperCase(), createFormatCellStatus(true)));
												// A favourite value of "0" gives "NF" in green, and
												// any other value gives "F" in red.
												if(favourite.equals("0")){
													sheet.addCell(new Label(2, i + 1, "NF", createFormatCellStatus(true)));
												}else{
													sheet.addCell(new Label(2, i + 1, "F", createFormatCellStatus3(true)));
												}
												
												sheet.addCell(new Label(3, i + 1, area_name.toUpperCase(), createFormatCellStatus(true)));
												sheet.addCell(new Label(4, i + 1, wp_date.toUpperCase(), createFormatCellStatus(true)));

												
												// Column widths and headers are reapplied for each
												// row; with an empty response they are never written
												// and the sheet stays blank.
												sheet.setColumnView(0, 20);
												sheet.setColumnView(1, 20);
												sheet.setColumnView(2, 15);
												sheet.setColumnView(3, 20);
												sheet.setColumnView(4, 20);

												// Header row: name, pincode, favourite flag, place
												// and scheduled date, matching the data columns
												// above.
												sheet.addCell(new Label(0, 0, "DR NAME", createFormatCellStatus2(true)));
												sheet.addCell(new Label(1, 0, "PINCODE", createFormatCellStatus2(true)));
												sheet.addCell(new Label(2, 0, "FAVOURITE", createFormatCellStatus2(true)));
												sheet.addCell(new Label(3, 0, "PLACE", createFormatCellStatus2(true)));
												sheet.addCell(new Label(4, 0, "SCHEDULED DATE", createFormatCellStatus2(true)));

											} catch (RowsExceededException e) {
												e.printStackTrace();
											} catch (WriteException e) {
												e.printStackTrace();
											}

										}
										// Writes and closes this rep's workbook, then moves on.
										ShowAllContent();
									} catch (JSONException e) {
										// A bad item removes the partial file; the chain stops
										// here because ShowAllContent, which starts the next run,
										// is not called.
										discardWorkbook();
										Context ctx = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();

										View layout1 = inflater.inflate(
												R.layout.fillallfield, null);
										TextView text1 = (TextView) layout1
												.findViewById(R.id.textView1);
										text1.setText("Problem with internet...");
										text1.setTypeface(tf);
										text1.setTextColor(Color.WHITE);
										Toast toast1 = new Toast(ctx);

										toast1.setView(layout1);

										toast1.setGravity(Gravity.BOTTOM, 0, 0);
										toast1.setDuration(1000);
										toast1.show();
										mProgressDialog.dismiss();
									}
								}

							}, new Response.ErrorListener() {

								@Override
								public void onErrorResponse(VolleyError error) {
									// A failed request ends the chain at this rep, so no later
									// reports are built and no share intent is sent.
									Context ctx = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();

									View layout1 = inflater.inflate(
											R.layout.fillallfield, null);
									TextView text1 = (TextView) layout1
											.findViewById(R.id.textView1);
									text1.setText("No data available...");
									text1.setTypeface(tf);
									text1.setTextColor(Color.WHITE);
									Toast toast1 = new Toast(ctx);

									toast1.setView(layout1);

									toast1.setGravity(Gravity.BOTTOM, 0, 0);
									toast1.setDuration(1000);
									toast1.show();
									mProgressDialog.dismiss();

								}
							});

					// Adding request to volley request queue
					AppController.getInstance().addToRequestQueue(jsoObjRequest);
				} catch (Exception e) {
					System.out.println("Exception : " + e.getMessage());
				}

				return null;
			}

			// writes the current report, then moves on to the next rep or mails all reports
			private void ShowAllContent() {
				
				// A write failure stops the chain; the workbook is still closed first.
				boolean written = true;
				try {
					// Nothing reaches the file until write is called; close then finishes it.
					workbook.write();
				} catch (IOException e1) {
					e1.printStackTrace();
					written = false;
				}
				try {
					try {
						workbook.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} catch (WriteException e) {
					e.printStackTrace();
				}
					
				if (!written) {
					mProgressDialog.dismiss();
					Toast.makeText(getApplicationContext(), "Unable to write the report file", Toast.LENGTH_SHORT).show();
					return;
				}
				// Advances to the next rep; the new run builds its own file path from that rep's
				// name.
				doctorIndex++;
				// Example: with 3 reps, runs handle indexes 0, 1 and 2, and after the third the
				// index becomes 3 and the mail branch runs.
				if(doctorIndex<docyorid.length){
					String empty = doctornamewithpincode[doctorIndex];
					String zu = empty + " VISIT LIST FOR " + cdate.getText().toString() + ".xls";
					File sd = Environment.getExternalStorageDirectory();
					File directory = new File(sd.getAbsolutePath() + "/OVERALL TP DOWNLOAD");
					directory.mkdirs();
					 file = new File(directory, zu);
					
					// A new task instance is needed each time, since an AsyncTask can be executed
					// only once.
					new excelreporting3().execute("");
				}else{	
					Context ctx = getApplicationContext();
					
					LayoutInflater inflater = getLayoutInflater();

					View layout1 = inflater.inflate(R.layout.fillallfield,
							null);
					TextView text1 = (TextView) layout1
							.findViewById(R.id.textView1);
					text1.setText("DOWNLOADED TO PHONE STORAGE SUCCESSFULLY");
					text1.setTypeface(tf);
					text1.setTextColor(Color.WHITE);
					Toast toast1 = new Toast(ctx);
	
					toast1.setView(layout1);
	
					toast1.setGravity(Gravity.BOTTOM, 0, 0);
					toast1.setDuration(1000);
					toast1.show();
					mProgressDialog.dismiss();
					
					// All reports of this run sit in this folder, which was emptied before the
					// chain started.
					String lpath = Environment.getExternalStorageDirectory().toString() + "/OVERALL TP DOWNLOAD";
		            
					File directory = new File(lpath);
			        
			        // get all the files from a directory
			        File[] fList = directory.listFiles();
			        
			            ArrayList<Uri> uris = new ArrayList<Uri>();
			        
			        // Each file in the folder becomes one attachment URI.
			        for (int i = 0; i < fList.length; i++){
		                    uris.add(Uri.fromFile(new File(lpath + "/" + fList[i].getName())));
		          }
					
					SharedPreferences ttmail = getApplicationContext()
							.getSharedPreferences("logcheck", Context.MODE_PRIVATE);
					// The recipient comes from the "logcheck" preferences, falling back to "0"
					// when no address was stored.
					String te = ttmail.getString("emailidtosend", "0");

					// ACTION_SEND_MULTIPLE carries a list of attachments through EXTRA_STREAM, one
					// per report.
					final Intent emailIntent = new Intent(
							android.content.Intent.ACTION_SEND_MULTIPLE);
					emailIntent.setType("text/plain");

					SharedPreferences repnameeep = getApplicationContext()
							.getSharedPreferences("repnameeep", Context.MODE_PRIVATE);
					String store_name_eep = repnameeep.getString("repnameeepname", "0");
					// The subject is the stored rep name from "repnameeep", and the body names the
					// month shown in cdate.
					emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
							new String[] { te });
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, ""+ store_name_eep);
					emailIntent.putExtra(
							android.content.Intent.EXTRA_TEXT,
							"ATTACHED MY OVERALL VISIT REPORT FOR " + cdate.getText().toString());
					// Attaches every collected report and lets the user pick an app to send them.
					emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
					startActivity(Intent.createChooser(emailIntent,
							"CHOOSE GMAIL TO SEND"));
				}
			}

		}

		/**
		 * Downloads a single rep's report for the tapped list row, using sMemberID and the file
		 * path that the row's click handler set.
		 */
		class excelreporting2 extends AsyncTask<String, String, String> {
			
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				
				mProgressDialog = new ProgressDialog(overalltpdownload.this);
				mProgressDialog.setMessage("Please wait.....");
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();

			}
			@Override
			protected String doInBackground(String... arg0) {

				String[] items = changeyear.split("-");

				// sMemberID holds the value the row click read from newlatarray for that row.
				String url = mystring
						+ "downloadtpppf.php?repid=" + sMemberID
						+ "&year=" + items[0] + "&month=" + items[1];
				try {
					// formulate the request and handle the response.
					JsonArrayRequest jsoObjRequest = new JsonArrayRequest(url,
							new Listener<JSONArray>() {

								@Override
								public void onResponse(JSONArray jsonObj) {
									try {

										jsonResponse = "";
										
										totallength = jsonObj.length();

										WorkbookSettings wbSettings = new WorkbookSettings();

										wbSettings.setLocale(new Locale("en", "EN"));

									try {
										workbook = Workbook.createWorkbook(file, wbSettings);

										sheet = workbook.createSheet("First Sheet", 0);
									} catch (IOException e) {
										e.printStackTrace();
										mProgressDialog.dismiss();
										Toast.makeText(getApplicationContext(), "Unable to create the report file", Toast.LENGTH_SHORT).show();
										return;
									}

										for (int i = 0; i < jsonObj.length(); i++) {
											JSONObject ar = (JSONObject) jsonObj.get(i);

											String doctor_name = ar.getString("doctor_name");
											String doc_pincode = ar.getString("doc_pincode");
											String favourite = ar.getString("favourite");
											String area_name = ar.getString("area_name");
											String wp_date = ar.getString("wp_date");
											
											
											try{

											sheet.addCell(new Label(1, i + 1, doc_pincode.toUpperCase(), createFormatCellStatus(true)));
											sheet.addCell(new Label(0, i + 1, doctor_name.toUpperCase(), createFormatCellStatus(true)));
											
											if(favourite.equals("0")){
												sheet.addCell(new Label(2, i + 1, "NF", createFormatCellStatus(true)));
											}else{
												sheet.addCell(new Label(2, i + 1, "F", createFormatCellStatus3(true)));
											}
											sheet.addCell(new Label(3, i + 1, area_name.toUpperCase(), createFormatCellStatus(true)));
											sheet.addCell(new Label(4, i + 1, wp_date.toUpperCase(), createFormatCellStatus(true)));
											
											
											sheet.setColumnView(0, 20);
											sheet.setColumnView(1, 20);
											sheet.setColumnView(2, 15);
											sheet.setColumnView(3, 20);
											sheet.setColumnView(4, 20);

											sheet.addCell(new Label(0, 0, "DR NAME", createFormatCellStatus2(true)));
											sheet.addCell(new Label(1, 0, "DR PINCODE", createFormatCellStatus2(true)));
											sheet.addCell(new Label(2, 0, "FAVOURITE", createFormatCellStatus2(true)));
											sheet.addCell(new Label(3, 0, "PLACE", createFormatCellStatus2(true)));
											sheet.addCell(new Label(4, 0, "SCHEDULED DATE", createFormatCellStatus2(true)));

										}catch(RowsExceededException e){
											e.printStackTrace();
										}catch(WriteException e){
											e.printStackTrace();
										}
										}
										
										// With no rows the workbook is closed, the empty file is
										// removed and a toast is shown.
										if (totallength == 0) {
											// With no rows, the workbook is still written and
											// closed before its file is removed, so the file is
											// released before the delete.
											mProgressDialog.dismiss();
											try {
												workbook.write();
												workbook.close();
											} catch (Exception e) {
												e.printStackTrace();
											}
											file.delete();
											Context ctx = getApplicationContext();
											LayoutInflater inflater = getLayoutInflater();

											View layout1 = inflater.inflate(
													R.layout.fillallfield, null);
											TextView text1 = (TextView) layout1
													.findViewById(R.id.textView1);
											text1.setText("SORRY NO REPORT TO DOWNLOAD");
											text1.setTypeface(tf);
											text1.setTextColor(Color.WHITE);
											Toast toast1 = new Toast(ctx);

											toast1.setView(layout1);

											toast1.setGravity(Gravity.BOTTOM, 0, 0);
											toast1.setDuration(1000);
											toast1.show();
										} else {
											// At least one row was written, so the file is kept.
											ShowAllContent();
										}

									} catch (JSONException e) {
										discardWorkbook();
										Context ctx = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();

										View layout1 = inflater.inflate(
												R.layout.fillallfield, null);
										TextView text1 = (TextView) layout1
												.findViewById(R.id.textView1);
										text1.setText("Problem with internet...");
										text1.setTypeface(tf);
										text1.setTextColor(Color.WHITE);
										Toast toast1 = new Toast(ctx);

										toast1.setView(layout1);

										toast1.setGravity(Gravity.BOTTOM, 0, 0);
										toast1.setDuration(1000);
										toast1.show();
										mProgressDialog.dismiss();
									}
								}

							}, new Response.ErrorListener() {

								@Override
								public void onErrorResponse(VolleyError error) {
									Context ctx = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();

									View layout1 = inflater.inflate(
											R.layout.fillallfield, null);
									TextView text1 = (TextView) layout1
											.findViewById(R.id.textView1);
									text1.setText("No data available...");
									text1.setTypeface(tf);
									text1.setTextColor(Color.WHITE);
									Toast toast1 = new Toast(ctx);

									toast1.setView(layout1);

									toast1.setGravity(Gravity.BOTTOM, 0, 0);
									toast1.setDuration(1000);
									toast1.show();
									mProgressDialog.dismiss();

								}
							});

					// Adding request to volley request queue
					AppController.getInstance().addToRequestQueue(jsoObjRequest);
				} catch (Exception e) {
					System.out.println("Exception : " + e.getMessage());
				}

				return null;
			}

			/**
			 * Writes and closes the workbook first, then shows the success toast.
			 */
			private void ShowAllContent() {
				// The spinner is dismissed first, since this task has no chain to continue.
				mProgressDialog.dismiss();
				boolean written = true;
				try {
					workbook.write();
				} catch (IOException e) {
					e.printStackTrace();
					written = false;
				}
				try {
					try {
						workbook.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} catch (WriteException e) {
					e.printStackTrace();
				}
				// Skips the success toast when writing failed; the file may be left incomplete on
				// storage.
				if (!written) {
					Toast.makeText(getApplicationContext(), "Unable to write the report file", Toast.LENGTH_SHORT).show();
					return;
				}
				Context ctx = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();

				View layout1 = inflater.inflate(R.layout.fillallfield,
						null);
				TextView text1 = (TextView) layout1
						.findViewById(R.id.textView1);
				text1.setText("DOWNLOADED TO PHONE STORAGE SUCCESSFULLY");
				text1.setTypeface(tf);
				text1.setTextColor(Color.WHITE);
				Toast toast1 = new Toast(ctx);

				toast1.setView(layout1);

				toast1.setGravity(Gravity.BOTTOM, 0, 0);
				toast1.setDuration(1000);
				toast1.show();

			}

		}
		/**
		 * Set by a row click just before excelreporting2 starts and read by that task's URL.
		 */
		String sMemberID = "";
		/**
		 * Bold 10-point Arial centred in a wrapped cell with a medium black border; true gives a
		 * green font and false red, and every call here passes true.
		 */
		public WritableCellFormat createFormatCellStatus(boolean b)
				throws WriteException {

			Colour c = null;
			if (b) {
				c = Colour.GREEN;
			} else {
				c = Colour.RED;
			}

			WritableFont cellFont = new WritableFont(WritableFont.createFont("Arial"), 10,
					WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE, c);

			WritableCellFormat cellFormat = new WritableCellFormat(cellFont);
			cellFormat.setWrap(true);
			cellFormat.setAlignment(Alignment.CENTRE);
			cellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
			cellFormat.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.BLACK);

			return cellFormat;
		}
		/**
		 * Header style: black bold font with a green border; the flag is not read.
		 */
		public WritableCellFormat createFormatCellStatus2(boolean b)
				throws WriteException {

			Colour c = Colour.BLACK;

			WritableFont cellFont = new WritableFont(WritableFont.createFont("Arial"),
					10, WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE, c);

			WritableCellFormat cellFormat = new WritableCellFormat(cellFont);
			cellFormat.setWrap(true);
			cellFormat.setAlignment(Alignment.CENTRE);
			cellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
			cellFormat.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.GREEN);

			return cellFormat;
		}
		
		/**
		 * Red bold font with a black border for the "F" favourite cell; both branches pick red, so
		 * the flag makes no difference.
		 */
		public WritableCellFormat createFormatCellStatus3(boolean b)
				throws WriteException {

			Colour c = null;
			if (b) {
				c = Colour.RED;
			} else {
				c = Colour.RED;
			}

			WritableFont cellFont = new WritableFont(WritableFont.createFont("Arial"), 10,
					WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE, c);

			WritableCellFormat cellFormat = new WritableCellFormat(cellFont);
			cellFormat.setWrap(true);
			cellFormat.setAlignment(Alignment.CENTRE);
			cellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
			cellFormat.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.BLACK);

			return cellFormat;
		}
		
		/**
		 * Feeds the list from the filtered ArrayLists, so its row count and contents follow the
		 * current search.
		 */
		public class bsAdapter extends BaseAdapter{
			Activity cntx;
			public bsAdapter(Activity context)
			{
			    cntx=context;
			}

			/**
			 * Reads the filtered name list, so the rows shrink and grow with the search text.
			 */
			@Override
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

			/**
			 * Fills one row from position p of each filtered list and hooks up that row's download
			 * action.
			 */
			@SuppressLint("InflateParams") @Override
			public View getView(final int position, View convertView, ViewGroup parent) {
			    LayoutInflater inflater = cntx.getLayoutInflater();
			    // A new row is inflated on every call instead of reusing convertView, so every row
			    // gets its own views and click handler.
			    View row=inflater.inflate(R.layout.overalltpadapteree, null);
			    TextView hospitalname=(TextView) row.findViewById(R.id.hospitalname);
			    TextView doctorid=(TextView) row.findViewById(R.id.doctorid);
			    TextView doctorname=(TextView) row.findViewById(R.id.doctorname);
			    TextView address=(TextView) row.findViewById(R.id.address);
			   
			    TextView oldlat=(TextView) row.findViewById(R.id.oldlat);
			    TextView oldlong=(TextView) row.findViewById(R.id.oldlong);
			    TextView datetime=(TextView) row.findViewById(R.id.datetime);
			    TextView excelcliccc=(TextView) row.findViewById(R.id.oldlocation);
			   
			    hospitalname.setTypeface(tf);
			    doctorid.setTypeface(tf);
			    doctorname.setTypeface(tf);
			    address.setTypeface(tf);
			    
			    oldlat.setTypeface(tf);
			    oldlong.setTypeface(tf);
			    datetime.setTypeface(tf);
			    excelcliccc.setTypeface(tf);
		
			    ImageView imageview=(ImageView) row.findViewById(R.id.imageview);
			    // The row shows the name, the hosname value and the id, and the oldlat and oldlong
			    // views show the approval and newlat values.
			    hospitalname.setText(""+doctornamewithpincodearray.get(position));
			    doctorname.setText("HOS NAME:"+hosnamearray.get(position));
			    
			    doctorid.setText(docyoridarray.get(position));
			    
			    address.setText(""+addressarray.get(position));
			    
			    oldlat.setText(approvalarray.get(position));
			   
			    oldlong.setText(newlatarray.get(position));

			    
			    datetime.setText(datetimearray.get(position));

				// downloads the report of the rep in this row
				excelcliccc.setOnClickListener(new View.OnClickListener() {
			            @Override
			            public void onClick(View v) {
							// position is captured here, so the click always uses the row the view
							// was built for.
							final int pos = position;

							// The value shown in this row's oldlong view becomes the repid for
							// excelreporting2.
							sMemberID = ""+newlatarray.get(pos);
			            	String empty = doctornamewithpincodearray.get(pos);
			    			String zu = empty + " VISIT LIST FOR " + cdate.getText().toString() + ".xls";
			    			File sd = Environment.getExternalStorageDirectory();
			    			File directory = new File(sd.getAbsolutePath() + "/OVERALL TP DOWNLOAD");
			    			directory.mkdirs();
			    			 // The file must be assigned before the task starts, because its
			    			 // response callback opens the workbook at this path.
			    			 file = new File(directory, zu);
			    			
			    			// Starts a single download for this row, with its own progress dialog.
			    			new excelreporting2().execute("");
			            }

						 
			        });
			    
			    return (row);
			}
			
		}
		/**
		 * Index into docyorid and doctornamewithpincode for the current run of the excelreporting3
		 * chain; the report button resets it to 0.
		 */
		int doctorIndex=0;

	/**
	 * Dismisses a spinner still showing, because a dialog left open when its activity is destroyed
	 * leaks its window.
	 */
	@Override
	protected void onDestroy() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
