/*
 * Shows a searchable list of reps loaded for the stored store id and turns a chosen month's joint
 * work report into .xls files on external storage, one file per rep. approveddoctor loads the rep
 * rows into parallel arrays and copies them into filtered lists that bsAdapter renders, and the
 * search box rebuilds those lists on each keystroke. Tapping a row's location field exports that
 * one rep through excelreporting2; tapping clic exports every rep in turn through excelreporting3
 * and then opens a mail chooser with all files attached. Both exports share the file, workbook,
 * sheet and mProgressDialog fields. The month they request comes from changeyear, which is set at
 * start and again by the month picker.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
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

public class overalljointworksummary extends ListActivity {

	/**
	 * clic starts the export of every rep; cdate shows the selected month as a label such as
	 * MAR-<year> and opens the month picker. Export file names and the mail text reuse cdate's
	 * text, so it has to stay in step with changeyear.
	 */
	TextView clic, cdate;
	private Calendar cal;
	private int day;
	private int month;
	private int year;
	private ListView lv;
	String changeyear;
	/**
	 * Month picker state. mMonth is zero-based, as Calendar and DatePicker use it, so updateDate
	 * adds one before formatting.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * Id passed to showDialog and matched in onCreateDialog; any other id yields no dialog.
	 */
	static final int DATE_DIALOG_ID = 1;
	ProgressDialog pDialog;
	String yu = "";
	String jsonResponse;
	/**
	 * Row count of the most recent report response; excelreporting2 treats zero as nothing to
	 * write.
	 */
	int totallength;
	/**
	 * Full rep list from approveddoctor, one slot per response row, with all eight arrays indexed
	 * alike. docyorid holds each rep's id for the export chain, and newlat holds the same id
	 * value.
	 */
	private String[] doctornamewithpincode;
	private String[] hosname;
	private String[] docyorid;
	private String[] address;
	private String[] oldlat;
	private String[] newlat;
	private String[] datetime;
	private String[] approval;
	/**
	 * Filtered copies of the arrays that bsAdapter renders. Each keystroke clears and refills them
	 * together, so they share length and order. They stay null until the rep list loads, which the
	 * click and text handlers check.
	 */
	private ArrayList<String> newlatarray;
	private ArrayList<String> datetimearray;
	private ArrayList<String> approvalarray;

	private ArrayList<String> doctornamewithpincodearray;
	private ArrayList<String> docyoridarray;
	private ArrayList<String> addressarray;
	private ArrayList<String> oldlatarray;

	private ArrayList<String> hosnamearray;
	/**
	 * Placeholder icons; approveddoctor replaces this with an array sized to the response, so the
	 * filter's index y lines up with the rep index.
	 */
	private int[] listview_images = { R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher };

	private ArrayList<Integer> image_sort;
	String updatedoctid;
	String datetoserver = "";
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";

	/**
	 * Sheet and workbook of the export in progress, together with the file field below. Each
	 * report response creates them fresh, and ShowAllContent or discardWorkbook closes them.
	 */
	WritableSheet sheet;
	/**
	 * Number of reps returned by approveddoctor; it sizes the arrays and the icon list.
	 */
	int totallength1 = 0;
	int textlength = 0;
	private EditText et;
	/**
	 * Base URL read from a string resource; every request appends a script name and query to it.
	 */
	String mystring;
	// excel
	java.io.File file;
	WritableWorkbook workbook;
	/**
	 * onCreate deletes the database named by this helper each time the activity is created.
	 */
	localoverallexcel mHelper;
	/**
	 * One spinner shared by all three tasks. Callbacks dismiss it rather than onPostExecute,
	 * because each doInBackground returns as soon as its request is queued.
	 */
	ProgressDialog mProgressDialog;
	public static final int progress_bar_type = 0;
	SQLiteDatabase dataBase;
	/**
	 * Rep id for the single-rep export, set from the tapped row just before excelreporting2
	 * starts.
	 */
	String sMemberID = "";
	/**
	 * Index into docyorid of the rep the export-all chain is on; clic resets it to 0 and
	 * ShowAllContent advances it after each file is written.
	 */
	int hj = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.jointworksummary);

		mHelper = new localoverallexcel(overalljointworksummary.this);
		// The helper's database is wiped here, before anything else in the activity runs.
		deleteDatabase(mHelper.DATABASE_NAME);

		mystring = getResources().getString(R.string.linkfo);
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);

		tf = Typeface.createFromAsset(getAssets(), fontPath);
		lv = (ListView) findViewById(android.R.id.list);
		et = (EditText) findViewById(R.id.EditText01);
		et.setTypeface(tf);

		// The rep list request starts before the views below are wired. Volley posts its callbacks
		// to the main thread, so they cannot run until onCreate returns, and tf and cdate are set
		// by then.
		new approveddoctor().execute("");
		clic = (TextView) findViewById(R.id.clic);
		clic.setTypeface(tf);
		cdate = (TextView) findViewById(R.id.cdate);
		cdate.setTypeface(tf);

		// changeyear has the form yyyy-MM- with a trailing dash. split("-") drops the trailing
		// empty piece, so parts holds just the year and the two-digit month.
		changeyear = new SimpleDateFormat("yyyy-MM-")
				.format(new java.util.Date());
		// This local String shadows the int field mMonth, so the field keeps the zero-based month
		// the picker reopens on.
		String mMonth = "Invalid month";
		String parts[] = changeyear.split("-");
		String part1 = parts[1];
		int number;
		// Strips one leading zero, e.g. "03" becomes "3", giving a value from 1 to 12 for the
		// switch.
		if ((!part1.startsWith("0"))) {
			number = Integer.parseInt(part1);
		} else {
			part1 = part1.substring(1, part1.length());
			number = Integer.parseInt(part1);
		}
		switch (number) {
		case 1:
			mMonth = "Jan";
			break;
		case 2:
			mMonth = "Feb";
			break;
		case 3:
			mMonth = "Mar";
			break;
		case 4:
			mMonth = "Apr";
			break;
		case 5:
			mMonth = "May";
			break;
		case 6:
			mMonth = "Jun";
			break;
		case 7:
			mMonth = "Jul";
			break;
		case 8:
			mMonth = "Aug";
			break;
		case 9:
			mMonth = "Sep";
			break;
		case 10:
			mMonth = "Oct";
			break;
		case 11:
			mMonth = "Nov";
			break;
		case 12:
			mMonth = "Dec";
			break;
		}
		// Produces a label such as MAR-<year>; a number outside 1 to 12 would leave the text
		// INVALID MONTH.
		cdate.setText(mMonth.toUpperCase() + "-" + parts[0]);
		cdate.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				showDialog(DATE_DIALOG_ID);
			}
		});
		clic.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// The lists are built only once approveddoctor gets at least one row, so this
				// blocks export while the list is loading or after it failed.
				if (doctornamewithpincodearray == null) {
					return;
				}
				// clear earlier downloads before exporting every rep again
				   File dir = new File (Environment.getExternalStorageDirectory()+"/OVERALL JW SUM DOWNLOAD"); 
				   // Emptying the folder first means the mail at the end of the chain attaches
				   // only files from this run.
				   if (dir.isDirectory()) {
			        String[] children = dir.list();
			        for (int i = 0; i < children.length; i++) {
			            new File(dir, children[i]).delete();
			        }
			   }
				// The chain always starts at the first rep of the full list, whatever the search
				// box currently filters.
				hj=0;
				// Reps sharing a name map to the same file name, so a later export replaces the
				// earlier file.
				String s = doctornamewithpincode[hj]
						+ " VISIT LIST FOR " + cdate.getText().toString()
						+ ".xls";
				File sdCard = Environment.getExternalStorageDirectory();
				File directory = new File(sdCard.getAbsolutePath()
						+ "/OVERALL JW SUM DOWNLOAD");
				directory.mkdirs();
				file = new File(directory, s);
				new excelreporting3().execute("");
			}
		});

		et.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if (doctornamewithpincodearray == null) {
					return;
				}
				textlength = et.getText().toString().trim().length();
				// Every filtered list is cleared and then refilled from the full arrays at the
				// same index y, which keeps them parallel for the adapter.
				image_sort.clear();
				doctornamewithpincodearray.clear();
				hosnamearray.clear();
				docyoridarray.clear();
				addressarray.clear();
				oldlatarray.clear();
				newlatarray.clear();
				datetimearray.clear();
				approvalarray.clear();

				// Case-insensitive substring match on the trimmed text; the length check skips
				// names shorter than the query. Example: " AB " trims to "ab" (length 2), so a
				// name "cab" is kept. An empty box keeps every row, because every name contains
				// "".
				for (int y = 0; y < doctornamewithpincode.length; y++) {
					if (textlength <= doctornamewithpincode[y].length()) {
						if (doctornamewithpincode[y].toLowerCase().contains(
								et.getText().toString().toLowerCase().trim())) {
							image_sort.add(listview_images[y]);
							doctornamewithpincodearray
									.add(doctornamewithpincode[y]);
							hosnamearray.add(hosname[y]);
							docyoridarray.add(docyorid[y]);
							addressarray.add(address[y]);
							oldlatarray.add(oldlat[y]);
							newlatarray.add(newlat[y]);
							datetimearray.add(datetime[y]);
							approvalarray.add(approval[y]);
						}
					}
				}
				// AppendList ignores its arguments and installs a new adapter, which reads the
				// filtered fields directly.
				AppendList(doctornamewithpincodearray, hosnamearray, image_sort,
						docyoridarray, addressarray, oldlatarray, newlatarray,
						datetimearray, approvalarray);
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {

			}
		});

	}

	// excelreporting3
	class excelreporting3 extends AsyncTask<String, String, String> {
		/**
		 * Before starting background thread Show Progress Bar Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			// A new spinner is shown only for the first rep. Later tasks in the chain reuse the
			// one already showing until the last file is written or a step fails.
			if(hj==0)
			{
			mProgressDialog = new ProgressDialog(overalljointworksummary.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
			}
		}

		/**
		 * Requests the report of the current rep and writes it to an excel file
		 * */
		@Override
		protected String doInBackground(String... f_url) {
			// Requests the month in changeyear for the rep at index hj; for example, "<year>-03-"
			// gives year=<year>&month=03. Volley runs the request and posts the listeners on the
			// main thread, so this returns null at once and all file work happens there.
			String date = changeyear;
			String parts[] = date.split("-");
			String url = mystring + "joitworksumreport.php?repid="
					+ docyorid[hj] + "&year=" + parts[0] + "&month=" + parts[1];
			try {

				JsonArrayRequest req1 = new JsonArrayRequest(url,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {

								try {
									jsonResponse = "";

									totallength = response.length();

									WorkbookSettings ws = new WorkbookSettings();
									ws.setLocale(new Locale("en", "EN"));

									try {
										// createWorkbook targets the file chosen before this task
										// started. If it fails, the chain stops here with hj
										// unchanged.
										workbook = Workbook.createWorkbook(file,
												ws);
										sheet = workbook.createSheet(
												"First Sheet", 0);
									} catch (IOException e) {
										e.printStackTrace();
										mProgressDialog.dismiss();
										Toast.makeText(getApplicationContext(),
												"UNABLE TO CREATE FILE", Toast.LENGTH_SHORT).show();
										return;
									}

									// Response row i goes to sheet row i + 1, with row 0 as the
									// header. Columns are 0 name, 1 pincode, 2 favourite, 3 place,
									// 4 reported date, 5 joint work rep and 6 approval. A missing
									// key throws JSONException and abandons the whole file.
									for (int i = 0; i < response.length(); i++) {

										JSONObject result = (JSONObject) response
												.get(i);

										String doctor_name = result
												.getString("doctor_name");
										String doc_pincode = result
												.getString("doc_pincode");
										String favourite = result
												.getString("favourite");

										String areaname = result
												.getString("area_name");
										String reporteddate = result
												.getString("reporteddate");
										String reportedby = result
												.getString("rep_name");
										String jointworkapproval = result
												.getString("jointworkapproval");
										try {

											sheet.addCell(new Label(
													1,
													i + 1,
													"" + doc_pincode
															.toUpperCase(),
													createFormatCellStatus(true)));
											sheet.addCell(new Label(
													0,
													i + 1,
													"" + doctor_name
															.toUpperCase(),
													createFormatCellStatus(true)));
											// favourite "0" is written as NF in green. Any other
											// value is written as F in red through
											// createFormatCellStatus3. Approval below works the
											// same way: "0" gives NA, anything else gives A.
											if (favourite.equals("0")) {
												sheet.addCell(new Label(
														2,
														i + 1,
														"NF",
														createFormatCellStatus(true)));
											} else {
												sheet.addCell(new Label(
														2,
														i + 1,
														"F",
														createFormatCellStatus3(true)));
											}
											if (jointworkapproval.equals("0")) {
												sheet.addCell(new Label(
														6,
														i + 1,
														"NA",
														createFormatCellStatus(true)));
											} else {
												sheet.addCell(new Label(
														6,
														i + 1,
														"A",
														createFormatCellStatus3(true)));
											}

											sheet.addCell(new Label(
													3,
													i + 1,
													""
															+ areaname
																	.toUpperCase(),
													createFormatCellStatus(true)));
											sheet.addCell(new Label(
													4,
													i + 1,
													""
															+ reporteddate
																	.toUpperCase(),
													createFormatCellStatus(true)));
											sheet.addCell(new Label(
													5,
													i + 1,
													""
															+ reportedby
																	.toUpperCase(),
													createFormatCellStatus(true)));
											// Widths and header cells are rewritten on every row
											// with the same values, which ends the same as writing
											// them once. With an empty response the sheet has no
											// header.
											sheet.setColumnView(0, 20);
											sheet.setColumnView(1, 20);
											sheet.setColumnView(2, 15);
											sheet.setColumnView(3, 20);
											sheet.setColumnView(4, 20);
											sheet.setColumnView(5, 20);
											sheet.setColumnView(6, 15);

											sheet.addCell(new Label(
													0,
													0,
													"DR NAME",
								createFormatCellStatus2(true)));
											
											sheet.addCell(new Label(
													1,
													0,
													"DR PINCODE",
							createFormatCellStatus2(true)));
											
											sheet.addCell(new Label(
													2,
													0,
													"FAVOURITE",
								createFormatCellStatus2(true)));

											sheet.addCell(new Label(
													3,
													0,
													"PLACE",
								createFormatCellStatus2(true)));
											sheet.addCell(new Label(
													4,
													0,
													"REPORTED DATE",
								createFormatCellStatus2(true)));
											sheet.addCell(new Label(
													5,
													0,
													"JOINT WORK WITH",
								createFormatCellStatus2(true)));
											sheet.addCell(new Label(
													6,
													0,
													"APPROVAL",
								createFormatCellStatus2(true)));

										} catch (RowsExceededException e) {
											// A cell that fails to write is logged, and the loop
											// carries on with the next row.
											e.printStackTrace();
										} catch (WriteException e) {
											e.printStackTrace();
										}

									}
									// Runs even for an empty response, so the chain still writes a
									// file for that rep and moves on.
									ShowAllContent();

								} catch (JSONException e) {

									// Closes and deletes the partly filled file. The chain stops
									// with hj unchanged, and the spinner is dismissed below.
									discardWorkbook();
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View toastLayout = inflater.inflate(
											R.layout.fillallfield, null);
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
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {

								// A failed request never reaches createWorkbook, so nothing is
								// open to discard. The chain stops here without reaching the mail
								// step.
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View toastLayout = inflater.inflate(
										R.layout.fillallfield, null);
								TextView text = (TextView) toastLayout
										.findViewById(R.id.textView1);
								text.setText("No data available...");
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
				AppController.getInstance().addToRequestQueue(req1);

			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}

			return null;

		}

		/**
		 * Writes and closes the current workbook, then either starts the task for the next rep or,
		 * after the last one, opens the mail chooser. Example with three reps: hj goes 0, 1, 2
		 * across three files, becomes 3, equals docyorid.length, and the mail step runs.
		 */
		private void ShowAllContent() {
			

			boolean written = true;
			try {
				workbook.write();
			} catch (IOException e) {
				e.printStackTrace();
				written = false;
			}
			// close is attempted even after a failed write, so the workbook is released either
			// way.
			try {
				try {
					workbook.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (WriteException e) {
				e.printStackTrace();
			}
			// A failed write ends the chain; files already written stay in the folder.
			if (!written) {
				mProgressDialog.dismiss();
				Toast.makeText(getApplicationContext(),
						"UNABLE TO WRITE FILE", Toast.LENGTH_SHORT).show();
				return;
			}
			// go on with the next rep until all are exported
			hj++;
			// The next task starts from the main thread here. Its onPreExecute skips the spinner
			// because hj is no longer 0.
			if (hj < docyorid.length) {
				String s = doctornamewithpincode[hj]
						+ " VISIT LIST FOR " + cdate.getText().toString()
						+ ".xls";
				File sdCard = Environment.getExternalStorageDirectory();
				File directory = new File(sdCard.getAbsolutePath()
						+ "/OVERALL JW SUM DOWNLOAD");
				directory.mkdirs();
				file = new File(directory, s);
				new excelreporting3().execute("");
			}

			else {
				
				
				Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				View toastLayout = inflater.inflate(R.layout.fillallfield, null);
				TextView text = (TextView) toastLayout
						.findViewById(R.id.textView1);
				text.setText("DOWNLOADED TO PHONE STORAGE SUCCESSFULLY");
				text.setTypeface(tf);
				text.setTextColor(Color.WHITE);
				Toast toast = new Toast(context);
				toast.setView(toastLayout);
				toast.setGravity(Gravity.BOTTOM, 0, 0);
				toast.setDuration(1000);
				toast.show();
				mProgressDialog.dismiss();
				
				
				// Every file in the folder is attached. After the clear in clic's handler, that
				// means one file per rep exported in this run.
				String path = Environment.getExternalStorageDirectory()
						.toString() + "/OVERALL JW SUM DOWNLOAD";

				File f1 = new File(path);

				File file[] = f1.listFiles();

				ArrayList<Uri> uris = new ArrayList<Uri>();
				for (int i = 0; i < file.length; i++) {
					File ilk = new File(path + "/" + file[i].getName());
					uris.add(Uri.fromFile(ilk));
				}
			    // The recipient address comes from the logcheck preferences, falling back to "0"
			    // when none is stored.
			    String financestring=getApplicationContext().getSharedPreferences("logcheck", 0).getString("emailidtosend", "0");
			    // ACTION_SEND_MULTIPLE takes the list of Uris as EXTRA_STREAM, and the chooser
			    // lets the user pick the mail app.
			    final Intent emailIntent = new Intent(
						android.content.Intent.ACTION_SEND_MULTIPLE);
				emailIntent.setType("text/plain");
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
						new String[] { financestring });
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"OVERALL JOINT WORK REPORT");
				emailIntent
						.putExtra(
								android.content.Intent.EXTRA_TEXT,
								"ATTACHED MY OVERALL JOINT WORK REPORT FOR "
										+ cdate.getText().toString());
				emailIntent.putExtra(Intent.EXTRA_STREAM, uris);
				startActivity(Intent.createChooser(emailIntent,
						"CHOOSE GMAIL TO SEND"));
			
			}

		}

	}

	/**
	 * Exports only the rep whose row was tapped, using sMemberID and the file set by the row's
	 * click handler. Unlike excelreporting3, it always shows its own spinner, skips writing when
	 * the report is empty, and ends without a mail step.
	 */
	class excelreporting2 extends AsyncTask<String, String, String> {
		/**
		 * Before starting background thread Show Progress Bar Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(overalljointworksummary.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		/**
		 * Same request as excelreporting3 but for sMemberID; the listeners do all the work on the
		 * main thread after this returns.
		 */
		@Override
		protected String doInBackground(String... f_url) {
			String date = changeyear;
			String parts[] = date.split("-");
			String url = mystring + "joitworksumreport.php?repid="
					+ sMemberID + "&year=" + parts[0] + "&month=" + parts[1];
			try {

				JsonArrayRequest req1 = new JsonArrayRequest(url,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {

								try {
									jsonResponse = "";

									totallength = response.length();

									

									WorkbookSettings ws = new WorkbookSettings();
									ws.setLocale(new Locale("en", "EN"));

									try {
										workbook = Workbook.createWorkbook(file,
												ws);
										sheet = workbook.createSheet(
												"First Sheet", 0);
									} catch (IOException e) {
										e.printStackTrace();
										mProgressDialog.dismiss();
										Toast.makeText(getApplicationContext(),
												"UNABLE TO CREATE FILE", Toast.LENGTH_SHORT).show();
										return;
									}
									
									// Same row and column layout as the chained export: data from
									// row 1, header in row 0.
									for (int i = 0; i < response.length(); i++) {

										JSONObject result = (JSONObject) response
												.get(i);

										String doctor_name = result
												.getString("doctor_name");
										String doc_pincode = result
												.getString("doc_pincode");
										String favourite = result
												.getString("favourite");

										String areaname = result
												.getString("area_name");
										String reporteddate = result
												.getString("reporteddate");
										String reportedby = result
												.getString("rep_name");
										String jointworkapproval = result
												.getString("jointworkapproval");
										try {

											sheet.addCell(new Label(
													1,
													i + 1,
													"" + doc_pincode
															.toUpperCase(),
													createFormatCellStatus(true)));
											sheet.addCell(new Label(
													0,
													i + 1,
													"" + doctor_name
															.toUpperCase(),
													createFormatCellStatus(true)));
											if (favourite.equals("0")) {
												sheet.addCell(new Label(
														2,
														i + 1,
														"NF",
														createFormatCellStatus(true)));
											} else {
												sheet.addCell(new Label(
														2,
														i + 1,
														"F",
														createFormatCellStatus3(true)));
											}
											if (jointworkapproval.equals("0")) {
												sheet.addCell(new Label(
														6,
														i + 1,
														"NA",
														createFormatCellStatus(true)));
											} else {
												sheet.addCell(new Label(
														6,
														i + 1,
														"A",
														createFormatCellStatus3(true)));
											}

											sheet.addCell(new Label(
													3,
													i + 1,
													""
															+ areaname
																	.toUpperCase(),
													createFormatCellStatus(true)));
											sheet.addCell(new Label(
													4,
													i + 1,
													""
															+ reporteddate
																	.toUpperCase(),
													createFormatCellStatus(true)));
											sheet.addCell(new Label(
													5,
													i + 1,
													""
															+ reportedby
																	.toUpperCase(),
													createFormatCellStatus(true)));
											sheet.setColumnView(0, 20);
											sheet.setColumnView(1, 20);
											sheet.setColumnView(2, 15);
											sheet.setColumnView(3, 20);
											sheet.setColumnView(4, 20);
											sheet.setColumnView(5, 20);
											sheet.setColumnView(6, 15);

											sheet.addCell(new Label(
													0,
													0,
													"DR NAME",
								createFormatCellStatus2(true)));
											
											sheet.addCell(new Label(
													1,
													0,
													"DR PINCODE",
							createFormatCellStatus2(true)));
											
											sheet.addCell(new Label(
													2,
													0,
													"FAVOURITE",
								createFormatCellStatus2(true)));

											sheet.addCell(new Label(
													3,
													0,
													"PLACE",
								createFormatCellStatus2(true)));
											sheet.addCell(new Label(
													4,
													0,
													"REPORTED DATE",
								createFormatCellStatus2(true)));
											sheet.addCell(new Label(
													5,
													0,
													"JOINT WORK WITH",
								createFormatCellStatus2(true)));
											sheet.addCell(new Label(
													6,
													0,
													"APPROVAL",
								createFormatCellStatus2(true)));

										} catch (RowsExceededException e) {
											e.printStackTrace();
										} catch (WriteException e) {
											e.printStackTrace();
										}

									}
									// An empty report would produce a file with no rows and no
									// header, so the workbook is closed and its file deleted
									// instead.
									if(totallength==0)
									{
										discardWorkbook();

										mProgressDialog.dismiss();
										
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View toastLayout = inflater.inflate(
												R.layout.fillallfield, null);
										TextView text = (TextView) toastLayout
												.findViewById(R.id.textView1);
										text.setText("SORRY NO REPORT TO DOWNLOAD");
										text.setTypeface(tf);
										text.setTextColor(Color.WHITE);
										Toast toast = new Toast(context);
										toast.setView(toastLayout);
										toast.setGravity(Gravity.BOTTOM, 0, 0);
										toast.setDuration(1000);
										toast.show();

									}else{
									ShowAllContent();
									}

								} catch (JSONException e) {

									discardWorkbook();
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View toastLayout = inflater.inflate(
											R.layout.fillallfield, null);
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
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {

								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View toastLayout = inflater.inflate(
										R.layout.fillallfield, null);
								TextView text = (TextView) toastLayout
										.findViewById(R.id.textView1);
								text.setText("No data available...");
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
				AppController.getInstance().addToRequestQueue(req1);

			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}

			return null;

		}

		/**
		 * Dismisses the spinner, writes and closes the single workbook, then shows the success
		 * toast.
		 */
		private void ShowAllContent() {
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
			// On a failed write, only the error toast shows; the spinner was already dismissed at
			// the top.
			if (!written) {
				Toast.makeText(getApplicationContext(),
						"UNABLE TO WRITE FILE", Toast.LENGTH_SHORT).show();
				return;
			}
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View toastLayout = inflater.inflate(R.layout.fillallfield, null);
			TextView text = (TextView) toastLayout
					.findViewById(R.id.textView1);
			text.setText("DOWNLOADED TO PHONE STORAGE SUCCESSFULLY");
			text.setTypeface(tf);
			text.setTextColor(Color.WHITE);
			Toast toast = new Toast(context);
			toast.setView(toastLayout);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
			toast.setDuration(1000);
			toast.show();

		}

	}
	
	/**
	 * Closes the current workbook, ignoring any exception, then deletes the file the export
	 * targeted. Used when a response cannot be turned into a report, so no partial file remains.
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
	 * The parameters are ignored. A new bsAdapter reads the filtered list fields, so callers must
	 * fill those fields before calling.
	 */
	public void AppendList(ArrayList<String> str1, ArrayList<String> str2,
			ArrayList<Integer> str3, ArrayList<String> str4,
			ArrayList<String> str5, ArrayList<String> str6,
			ArrayList<String> str7, ArrayList<String> str8,
			ArrayList<String> str9) {
		setListAdapter(new bsAdapter(this));
	} 

	/**
	 * Data cell format: bold 10 pt Arial, wrapped, centred both ways, with a medium black border.
	 * The font is green when header is true and red otherwise, and every caller passes true. A new
	 * format is built for each cell written.
	 */
	public WritableCellFormat createFormatCellStatus(boolean header)
			throws WriteException {
		Colour c;
		if (header) {
			c = Colour.GREEN;

		} else {
			c = Colour.RED;

		}
		// SET THE FONT TYPE AND BOLD THE HEADER
		WritableFont myFont1 = new WritableFont(WritableFont.createFont("Arial"), 10, WritableFont.BOLD,
				false, UnderlineStyle.NO_UNDERLINE, c);

		// GIVE THE CELL SATTING WITH THAT FONT TYPE
		WritableCellFormat CellFormatStatus = new WritableCellFormat(myFont1);
		CellFormatStatus.setWrap(true);
		CellFormatStatus.setAlignment(Alignment.CENTRE);
		CellFormatStatus.setVerticalAlignment(VerticalAlignment.CENTRE);
		CellFormatStatus.setBorder(Border.ALL, BorderLineStyle.MEDIUM,
				Colour.BLACK);

		return CellFormatStatus;
	}
	/**
	 * Header format: bold black font with a medium green border; both branches pick black, so the
	 * argument has no effect.
	 */
	public WritableCellFormat createFormatCellStatus2(boolean header)
			throws WriteException {
		Colour c;
		if (header) {
			c = Colour.BLACK;

		} else {
			c = Colour.BLACK;

		}
		// SET THE FONT TYPE AND BOLD THE HEADER
		WritableFont myFont1 = new WritableFont(WritableFont.createFont("Arial"), 10, WritableFont.BOLD,
				false, UnderlineStyle.NO_UNDERLINE, c);

		// GIVE THE CELL SATTING WITH THAT FONT TYPE
		WritableCellFormat CellFormatStatus = new WritableCellFormat(myFont1);
		CellFormatStatus.setWrap(true);
		CellFormatStatus.setAlignment(Alignment.CENTRE);
		CellFormatStatus.setVerticalAlignment(VerticalAlignment.CENTRE);
		CellFormatStatus.setBorder(Border.ALL, BorderLineStyle.MEDIUM,
				Colour.GREEN);

		return CellFormatStatus;
	}
	
	/**
	 * Format for the F and A flags: bold red font with a black border; both branches pick red.
	 */
	public WritableCellFormat createFormatCellStatus3(boolean header)
			throws WriteException {
		Colour c;
		if (header) {
			c = Colour.RED;

		} else {
			c = Colour.RED;

		}
		// SET THE FONT TYPE AND BOLD THE HEADER
		WritableFont myFont1 = new WritableFont(WritableFont.createFont("Arial"), 10, WritableFont.BOLD,
				false, UnderlineStyle.NO_UNDERLINE, c);

		// GIVE THE CELL SATTING WITH THAT FONT TYPE
		WritableCellFormat CellFormatStatus = new WritableCellFormat(myFont1);
		CellFormatStatus.setWrap(true);
		CellFormatStatus.setAlignment(Alignment.CENTRE);
		CellFormatStatus.setVerticalAlignment(VerticalAlignment.CENTRE);
		CellFormatStatus.setBorder(Border.ALL, BorderLineStyle.MEDIUM,
				Colour.BLACK);

		return CellFormatStatus;
	}

	/**
	 * Renders one row per entry of the filtered lists, reading them by position. getCount follows
	 * doctornamewithpincodearray, so every other filtered list must be at least as long.
	 */
	public class bsAdapter extends BaseAdapter {
		Activity cntx;

		public bsAdapter(Activity context) {
			cntx = context;
		}

		public int getCount() {

			return doctornamewithpincodearray.size();
		}

		public Object getItem(int arg0) {

			return doctornamewithpincodearray.get(arg0);

		}

		public long getItemId(int arg0) {

			return arg0;
		}

		/**
		 * Inflates a fresh row on every call rather than reusing arg1, then binds the filtered
		 * values at position. The approval text goes into the oldlat view and newlatarray into the
		 * oldlong view.
		 */
		public View getView(final int position, View arg1, ViewGroup arg2) 
		{

			LayoutInflater inflater = cntx.getLayoutInflater();
			final View rowView = inflater.inflate(R.layout.joitworksummadapter,
					null);

			TextView txtTitle = (TextView) rowView.findViewById(R.id.hospitalname);
			TextView txtTitleb = (TextView) rowView
					.findViewById(R.id.doctorid);
			TextView txtTitlec = (TextView) rowView.findViewById(R.id.address);
			TextView txtTitled = (TextView) rowView.findViewById(R.id.doctorname);
			TextView txtTitlee = (TextView) rowView.findViewById(R.id.oldlat);
			TextView txtTitlef = (TextView) rowView.findViewById(R.id.oldlong);
			TextView txtTitleg = (TextView) rowView.findViewById(R.id.datetime);
			TextView txtTitlei = (TextView) rowView.findViewById(R.id.oldlocation);

			txtTitle.setTypeface(tf);
			txtTitleb.setTypeface(tf);
			txtTitlec.setTypeface(tf);
			txtTitled.setTypeface(tf);
			txtTitlee.setTypeface(tf);
			txtTitlef.setTypeface(tf);
			txtTitleg.setTypeface(tf);
			txtTitlei.setTypeface(tf);
			ImageView imageView = (ImageView) rowView.findViewById(R.id.imageview);

			txtTitle.setText("" + doctornamewithpincodearray.get(position));
			txtTitled.setText("HOS NAME:" + hosnamearray.get(position));
			txtTitleb.setText(docyoridarray.get(position));
			txtTitlec.setText("" + addressarray.get(position));
			txtTitlee.setText(approvalarray.get(position));
			txtTitlef.setText(newlatarray.get(position));
			txtTitleg.setText(datetimearray.get(position));
			
			
			// Tapping the oldlocation view exports this row's rep. newlatarray holds the rep id as
			// loaded by approveddoctor, so it becomes sMemberID, and the file is named from the
			// rep name and the month label.
			txtTitlei.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					
					sMemberID = "" + newlatarray.get(position);
					String s = doctornamewithpincodearray.get(position)
							+ " VISIT LIST FOR " + cdate.getText().toString()
							+ ".xls";
					File sdCard = Environment.getExternalStorageDirectory();
					File directory = new File(sdCard.getAbsolutePath()
							+ "/OVERALL JW SUM DOWNLOAD");
					directory.mkdirs();
					file = new File(directory, s);
					new excelreporting2().execute("");
					

				}
			});

			return rowView;

		}

	}

	/**
	 * Called through showDialog; DATE_DIALOG_ID yields the month picker, and any other id returns
	 * null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DATE_DIALOG_ID:
			dialog = customDatePicker();
			break;
		default:
		}
		return dialog;
	}
	/**
	 * Stores the picked values in the fields, so the picker reopens on them, then rebuilds
	 * changeyear and the label.
	 */
	DatePickerDialog.OnDateSetListener mDateSetListner = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDate();
		}
	};

	/**
	 * Turns the zero-based month into a padded two-digit number and rebuilds changeyear, which the
	 * next export request reads. Example: monthOfYear 2 gives month 3, monthw "03", changeyear
	 * "<year>-03-" and the label MAR-<year>. The local String mMonth below shadows the int field.
	 */
	protected void updateDate() {
		int month = mMonth + 1;
		String monthw;
		if (month < 10) {

			monthw = "0" + month;
		} else {
			monthw = Integer.toString(month);
		}

		changeyear = "" + Integer.toString(mYear) + "-" + monthw + "-";

		String mMonth = "Invalid month";
		String parts[] = changeyear.split("-");
		String part1 = parts[1];
		int number;
		if ((!part1.startsWith("0"))) {
			number = Integer.parseInt(part1);
		} else {
			part1 = part1.substring(1, part1.length());
			number = Integer.parseInt(part1);
		}
		switch (number) {
		case 1:
			mMonth = "Jan";
			break;
		case 2:
			mMonth = "Feb";
			break;
		case 3:
			mMonth = "Mar";
			break;
		case 4:
			mMonth = "Apr";
			break;
		case 5:
			mMonth = "May";
			break;
		case 6:
			mMonth = "Jun";
			break;
		case 7:
			mMonth = "Jul";
			break;
		case 8:
			mMonth = "Aug";
			break;
		case 9:
			mMonth = "Sep";
			break;
		case 10:
			mMonth = "Oct";
			break;
		case 11:
			mMonth = "Nov";
			break;
		case 12:
			mMonth = "Dec";
			break;
		}
		cdate.setText(mMonth.toUpperCase() + "-" + parts[0]);
	}

	// month/year picker: the day field of the dialog is hidden via reflection
	private DatePickerDialog customDatePicker() {
		// Builds the picker on the stored year, month and day, then hides its day field by
		// reflection. It looks for DatePickerDialog's own field mDatePicker and, in that field's
		// type, a field named mDayPicker or mDaySpinner. If those names are absent nothing is
		// hidden, and any exception is swallowed, so the dialog still opens with the day shown.
		DatePickerDialog dpd = new DatePickerDialog(this, mDateSetListner,
				mYear, mMonth, mDay);
		try {
			Field[] datePickerDialogFields = dpd.getClass()
					.getDeclaredFields();
			for (Field datePickerDialogField : datePickerDialogFields) {
				if (datePickerDialogField.getName().equals("mDatePicker")) {
					datePickerDialogField.setAccessible(true);
					DatePicker datePicker = (DatePicker) datePickerDialogField
							.get(dpd);
					Field datePickerFields[] = datePickerDialogField.getType()
							.getDeclaredFields();
					for (Field datePickerField : datePickerFields) {
						if ("mDayPicker".equals(datePickerField.getName())
								|| "mDaySpinner".equals(datePickerField
										.getName())) {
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
		return dpd;

	}

	// approveddoctor
	class approveddoctor extends AsyncTask<String, String, String> {
		/**
		 * Before starting background thread Show Progress Bar Dialog
		 * */
		@Override
		protected void onPreExecute() {
			// This spinner stays up until the rep list arrives or the request fails.
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(overalljointworksummary.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		/**
		 * Requests the list of reps for the stored id
		 * */
		@Override
		protected String doInBackground(String... f_url) {

			// The store id comes from the logcheck preferences, "0" if none is stored. The
			// response is a JSON array with one object per rep.
			final String storeid=getApplicationContext().getSharedPreferences("logcheck", 0).getString("storeid", "0");
			String url = mystring + "openjwsummaryy.php?id="+storeid+"";
			try {

				JsonArrayRequest req1 = new JsonArrayRequest(url,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {

								try {
									jsonResponse = "";
									totallength1 = response.length();
									// All eight arrays and the icon array are sized to the
									// response, so index i refers to the same rep everywhere.
									doctornamewithpincode = new String[totallength1];
									hosname = new String[totallength1];
									docyorid = new String[totallength1];
									address = new String[totallength1];
									oldlat = new String[totallength1];
									newlat = new String[totallength1];
									datetime = new String[totallength1];
									approval = new String[totallength1];

									listview_images = new int[totallength1];
									for (int i = 0; i < response.length(); i++) {

										JSONObject result = (JSONObject) response
												.get(i);

										String id = result.getString("id");
										String rep_name = result
												.getString("rep_name");
										
										// Apart from rep_name, each of these values is read from
										// the id key. With id "7", hosname becomes NO NAME (length
										// 1 < 2) and datetime becomes No date and time (1 < 3).
										// With id "12", hosname is "12" but datetime still gets
										// the placeholder (2 < 3).
										String hosn = result.getString("id");
										String addr = result.getString("id");
										String appr = result.getString("id");
										String nlat = result.getString("id");
										String olat = result.getString("id");
										String datetimes = result.getString("id");

										listview_images[i] = R.drawable.ic_launcher;
										doctornamewithpincode[i] = rep_name;
										if (hosn.length() < 2) {
											hosname[i] = "NO NAME";
										} else {
											hosname[i] = hosn;
										}

										docyorid[i] = id;
										address[i] = addr;
										oldlat[i] = olat;
										newlat[i] = nlat;
										if (datetimes.length() < 3) {
											datetime[i] ="No date and time";
										} else {
											datetime[i] = datetimes;
										}
										approval[i] = appr;
										
									
									}
									// An empty list closes the screen, and the filtered lists are
									// never built.
									if (totallength1 == 0) {

										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View toastLayout = inflater.inflate(
												R.layout.fillallfield, null);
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
									} else {

										ShowAllContent();

									}
								} catch (JSONException e) {

									// A parse failure leaves the filtered lists null, so search
									// and export-all do nothing; the arrays may be partly filled.
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View toastLayout = inflater.inflate(
											R.layout.fillallfield, null);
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
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {

								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View toastLayout = inflater.inflate(
										R.layout.fillallfield, null);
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
				AppController.getInstance().addToRequestQueue(req1);

			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}

			return null;

		}

		/**
		 * Copies the arrays into growable lists that the filter can clear and refill, adds one
		 * icon entry per rep, and installs the adapter.
		 */
		private void ShowAllContent() {
			
			mProgressDialog.dismiss();
			doctornamewithpincodearray = new ArrayList<String>(
					Arrays.asList(doctornamewithpincode));
			hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
			docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
			addressarray = new ArrayList<String>(Arrays.asList(address));
			oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray = new ArrayList<String>(Arrays.asList(newlat));
			datetimearray = new ArrayList<String>(Arrays.asList(datetime));
			approvalarray = new ArrayList<String>(Arrays.asList(approval));

			image_sort = new ArrayList<Integer>();

			for (int i = 0; i < totallength1; i++) {
				// Each entry takes index 0, the icon every rep was given in the response loop.
				image_sort.add(listview_images[0]);
			}

			setListAdapter(new bsAdapter(overalljointworksummary.this));
		}
	}

	@Override
	protected void onDestroy() {
		// Dismisses a spinner that is still showing when the activity is destroyed, for example
		// while a report request is pending.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
