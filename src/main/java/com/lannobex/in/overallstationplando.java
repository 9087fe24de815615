/*
 * Shows a searchable list of people loaded from a server and exports monthly station reports for
 * them as .xls files with the jxl library. approveddoctor fetches the list into full parallel
 * arrays, which are copied into ArrayLists that the text filter rebuilds and bsAdapter displays.
 * The month chosen in the picker is held in changeyear and feeds every export URL. The header
 * button chains excelreporting3 tasks over every id through currentIndex and then offers all files
 * in the download folder to an email chooser, while a row's button runs excelreporting2 for one
 * id. Both export tasks read and overwrite the shared fields file, workbook, sheet and
 * mProgressDialog.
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
import java.util.Date;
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
 * A ListActivity whose list is the layout's android.R.id.list, bound through setListAdapter to a
 * new bsAdapter each time the rows change.
 */
@SuppressLint("SimpleDateFormat")
public class overallstationplando extends ListActivity{

	/**
	 * clic starts the export of every id; cdate shows the chosen month, such as "JUL-" followed by
	 * the year, and opens the month picker when tapped.
	 */
	TextView clic,cdate;
	Typeface tf;
	SQLiteDatabase dataBase;
	localoverallexcel mHelper;
	private EditText et;
	private ListView lv;
	String jsonResponse;

	/**
	 * Full lists from the last approveddoctor response, all of length totallength1 and aligned by
	 * index, so entry i of each array belongs to the same server item. The text filter and the
	 * all-ids export index these arrays rather than the filtered lists.
	 */
	private String[] doctornamewithpincode,hosname,docyorid,address,oldlat,newlat,datetime,approval;
	/**
	 * Five placeholder entries until approveddoctor replaces the array with one entry per item;
	 * the filter copies entry i into image_sort for each row it keeps.
	 */
	private int[] listview_images =new int[]{R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher};

	/**
	 * Rows currently shown: copies of the full arrays made by approveddoctor, later cleared and
	 * refilled by the text filter with the same index alignment. bsAdapter reads them by list
	 * position.
	 */
	private ArrayList<String> doctornamewithpincodearray,hosnamearray,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray;
	/**
	 * Stays null until the list has loaded; the text filter uses that to ignore typing before
	 * then.
	 */
	private ArrayList<Integer> image_sort;

	/**
	 * Selected month as "yyyy-MM-" with a trailing dash, for example the year followed by "-07-"
	 * for July; both export tasks split it to build the year parameter of their URL.
	 */
	String changeyear;
	/**
	 * Item count of the latest export response; excelreporting2 uses zero to discard the empty
	 * file.
	 */
	int totallength;
	String updatedoctid;

	/**
	 * Target of the next export. Click handlers and the chain set it before starting a task, and
	 * onResponse opens the workbook on whatever it holds when the response arrives.
	 */
	File file;
	/**
	 * Shared by all three tasks; each onPreExecute that shows a dialog replaces the reference, and
	 * the callbacks dismiss whichever dialog it holds at that moment.
	 */
	ProgressDialog mProgressDialog;
	/**
	 * Sheet and workbook of the export in progress, created in onResponse and written and closed
	 * in ShowAllContent or in the JSON error path.
	 */
	WritableSheet sheet;
	WritableWorkbook workbook;
	ProgressDialog pDialog;

	private Calendar cal;
	/**
	 * Month picker state; mMonth is zero-based like Calendar.MONTH, which updateDate corrects by
	 * adding 1.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	private int day;
	private int month;
	private int year;	
	public static final int progress_bar_type = 0;
	String yu = "";	
	String mystring;
	String datetoserver = "";
	static final int DATE_DIALOG_ID = 1;
	String fontPath = "fonts/Smoolthan Bold.otf";
	int totallength1 = 0;	
	int textlength = 0;
	/**
	 * Id sent by excelreporting2; a row's button sets it just before starting that task.
	 */
	String sMemberID = "";
	/**
	 * Position in the all-ids export chain. It indexes docyorid and doctornamewithpincode, is
	 * reset to 0 by clic and is advanced by excelreporting3's ShowAllContent.
	 */
	int currentIndex=0;

	/**
	 * Sets up the full-screen layout, starts the list download, shows the current month and wires
	 * the month picker, the export button and the filter. The list arrives later through a request
	 * callback, so the export and filter handlers check for null lists before use.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // Removes title bar
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN); // Removes notification bar
		overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
		setContentView(R.layout.overallstationddd);

		mHelper=new localoverallexcel(this);

		// Deletes the database file named by localoverallexcel.DATABASE_NAME, so nothing stored in
		// it from an earlier visit remains when the screen opens.
		this.deleteDatabase(localoverallexcel.DATABASE_NAME);

		// Base URL; every server request in this class appends a script name and query to it.
		mystring = getResources().getString(R.string.linkfo);

		//get current date time with Calendar()
		Calendar c = Calendar.getInstance();
		// Seeds the picker with the current year and month so it opens on them.
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);

		// get the current date
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DATE);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);

		tf = Typeface.createFromAsset(getAssets(), fontPath);

		this.lv = (ListView) findViewById(android.R.id.list);
		this.et = (EditText)findViewById(R.id.EditText01);
		et.setTypeface(tf);

		approveddoctor aff1 = new approveddoctor();
		// Queues the list request; the lists and the adapter are filled only when its response is
		// handled.
		aff1.execute("");

		clic = (TextView) findViewById(R.id.clic);
		clic.setTypeface(tf);

		cdate = (TextView) findViewById(R.id.cdate);
		cdate.setTypeface(tf);

		// Same "yyyy-MM-" form that updateDate builds, so exports use the current month until
		// another is picked. Splitting on "-" drops the trailing empty string, leaving year in
		// pet[0] and month in pet[1].
		changeyear = new SimpleDateFormat("yyyy-MM-").format(new Date());
		String []pet = changeyear.split("-");
		String date3 = pet[1];
		String date4 = "";
		String date5 = date3;

		// Turns a zero-padded month such as "07" into "7" before parsing; the switch below maps 1
		// to 12 to a three-letter name.
		if (date5.startsWith("0"))
		{
			date5 = date5.substring(1, date5.length());
		}

		Integer date6 = 0;

		date6 = Integer.parseInt(date5);

		switch (date6) {
		case 1:
			date4 = "Jan";
			break;
		case 2:
			date4 = "Feb";
			break;
		case 3:
			date4 = "Mar";
			break;
		case 4:
			date4 = "Apr";
			break;
		case 5:
			date4 = "May";
			break;
		case 6:
			date4 = "Jun";
			break;
		case 7:
			date4 = "Jul";
			break;
		case 8:
			date4 = "Aug";
			break;
		case 9:
			date4 = "Sep";
			break;
		case 10:
			date4 = "Oct";
			break;
		case 11:
			date4 = "Nov";
			break;
		case 12:
			date4 = "Dec";
			break;
		default:
			date4 = "Invalid month";
			break;
		}
		// This label is also put into export file names and into the email body, so its form
		// affects those names.
		cdate.setText(date4.toUpperCase()+"-"+pet[0]);

		cdate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Managed dialog: onCreateDialog builds it with customDatePicker the first time,
				// and the activity reuses that instance on later calls.
				showDialog(DATE_DIALOG_ID);
			}
		});

		clic.setOnClickListener(new View.OnClickListener()  {
			@Override
			public void onClick(View v) {

				// Nothing to export until approveddoctor has filled the lists.
				if (doctornamewithpincodearray == null)
				{
					return;
				}

				// The folder is emptied first because the last step of the chain attaches every
				// file found in it to the email.
				String path = Environment.getExternalStorageDirectory()+ "/OVERALL STATION DOWNLOAD";
				File d = new File(path);
				if (d.isDirectory()) 
				{ 
					String[] list1 = d.list();
					for (int i = 0; i < list1.length; i++)
					{
						File myFile = new File(d, list1[i]);
						myFile.delete();
					}
				}

				// Start of the chain: excelreporting3 writes this file, then its ShowAllContent
				// moves on to the next id until every id has been handled.
				currentIndex=0;
				// The first file is named with " STATION PLAN FOR ", while the later files in the
				// chain use " STATION FOR ".
				String reportname = doctornamewithpincode[currentIndex]+" STATION PLAN FOR "+cdate.getText().toString()+".xls";

				File sd = Environment.getExternalStorageDirectory();
				sd = new File(sd.getAbsolutePath()+ "/OVERALL STATION DOWNLOAD");
				// Creates the folder when it does not exist yet, since the workbook is written
				// straight into it.
				sd.mkdirs();

				file = new File(sd, reportname);
				excelreporting3 aff8 = new excelreporting3();
				aff8.execute("");

			}
		});

		et.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence cs, int start, int before, int count)
			{

				// Typing before the list has loaded is ignored.
				if (image_sort == null)
				{
					return;
				}
				// The filter keeps entries containing the trimmed query, ignoring case. Example:
				// typing " ab " gives length 2 and keeps "Abc", because "abc" contains "ab";
				// clearing the box keeps every entry, because every string contains the empty
				// string.
				textlength = et.getText().toString().trim().length();
				// All filtered lists are cleared together and refilled at the same i, so the index
				// alignment bsAdapter relies on holds.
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
					// Entries shorter than the typed text cannot contain it. The length and the
					// match below both use the trimmed text.
					if (textlength <= doctornamewithpincode[i].length()) 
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
							datetimearray.add(datetime[i]);
							approvalarray.add(approval[i]);
						}
					}
				}
				// Rebinds the list with a new adapter over the refilled lists.
				AppendList(doctornamewithpincodearray,hosnamearray,image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) 
			{
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	}

	/**
	 * The arguments are not read: the new bsAdapter reads the shared filtered list fields
	 * directly, so those fields must already hold the rows to show.
	 */
	public void AppendList(ArrayList<String> str1, ArrayList<String> str2,ArrayList<Integer> str3, ArrayList<String> str4, ArrayList<String> str5,ArrayList<String> str6, ArrayList<String> str7, ArrayList<String> str8, ArrayList<String> str9) 
	{
		setListAdapter(new bsAdapter(this));
	}

	/**
	 * One step of the all-ids export: fetches the report for docyorid[currentIndex], writes it to
	 * file, and from ShowAllContent starts the next step. A failed request, bad JSON or a failed
	 * write ends the chain without offering the email.
	 */
	class excelreporting3 extends AsyncTask<String, String, String> 
	{
		@Override
		protected void onPreExecute() 
		{           
			super.onPreExecute();
			// Only the first step shows a dialog; later steps keep that same dialog open until the
			// chain ends or stops.
			if(currentIndex==0)
			{
				mProgressDialog = new ProgressDialog(overallstationplando.this);
				mProgressDialog.setMessage("Please wait.....");
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
			}
		}

		@Override
		protected String doInBackground(String... arg0) {

			String []parts = changeyear.split("-");
			String year = parts[0];
			String monthname = parts[1];
			
			String url = "";
			// Example: with changeyear holding the year followed by "-07-", the query ends in
			// "&year=", the year and "-07-", keeping the trailing dash.
			url=mystring+"testingmanageroveralldashboardpart2.php?rep_id="
					+ docyorid[currentIndex]+ "&year="
					+ year+ "-"+ monthname+ "-";
			
			try 
			{
				final JsonArrayRequest actorReq = new JsonArrayRequest(url,new Response.Listener<JSONArray>()   
				{
					@Override
					public void onResponse(JSONArray response) 
					{
						try 
						{
							jsonResponse = "";
							totallength = response.length();

							WorkbookSettings ws = new WorkbookSettings();
							ws.setLocale(new Locale("en", "EN"));
							try 
							{
								// Opens a new workbook on file; if that fails, the dialog is
								// closed and the chain stops here.
								workbook = Workbook.createWorkbook(file, ws);
								sheet = workbook.createSheet("First Sheet", 0);
							} catch (IOException e)
							{
								e.printStackTrace();
								mProgressDialog.dismiss();
								return;
							}

							// Each item's row follows from its index i. Manager items go to row
							// i+1 under a three-column header in row 0; other items go to row i+2
							// under an eight-column header in row 1, with the stored rep name in
							// row 0, column 3. Example: item 0 of the other kind lands in row 2.
							for (int i = 0; i < response.length(); i++) 
							{
								JSONObject contact = (JSONObject) response.get(i);
								String repormanager = contact.getString("repormanager");

								if(repormanager.equals("manager"))
								{

									String leaveapplieddate = contact.getString("leaveapplieddate");
									String expenses = contact.getString("expenses");
									String repname = contact.getString("repname");

									try  
									{
										// Column widths and header cells are set again for every
										// item, with the same values each time.
										sheet.setColumnView(0, 19);
										sheet.setColumnView(1, 19);				
										sheet.setColumnView(2, 30);
										sheet.addCell(new Label(1, i+1,expenses.toUpperCase(),createFormatCellStatus(true)));
										sheet.addCell(new Label(0, i+1,leaveapplieddate.toUpperCase(),createFormatCellStatus(true)));
										sheet.addCell(new Label(2, i+1,repname.toUpperCase(),createFormatCellStatus(true)));

										sheet.addCell(new Label(0, 0,"DATE",createFormatCellStatus2(true)));
										sheet.addCell(new Label(1, 0,"STATION",createFormatCellStatus2(true)));
										sheet.addCell(new Label(2, 0,"REP NAME",createFormatCellStatus2(true)));

									} catch (RowsExceededException e)
									{
										e.printStackTrace();
									} catch (WriteException e) 
									{
										e.printStackTrace();
									}
								}
								else
								{

									String leaveapplieddate = contact.getString("leaveapplieddate");
									String expenses = contact.getString("expenses");
									String planned = contact.getString("planned");
									String visited = contact.getString("visited");
									String pending = contact.getString("pending");
									String unav = contact.getString("unav");
									String reason = contact.getString("reason");
									String city = contact.getString("city");

									try  
									{
										sheet.setColumnView(0, 19);
										sheet.setColumnView(1, 19);				
										sheet.setColumnView(2, 11);
										sheet.setColumnView(3, 9);
										sheet.setColumnView(4, 9);
										sheet.setColumnView(5, 15);		
										sheet.setColumnView(6, 19);	
										sheet.setColumnView(7, 30);
										sheet.addCell(new Label(1, i+2,expenses.toUpperCase(),createFormatCellStatus(true)));
										sheet.addCell(new Label(0, i+2,leaveapplieddate.toUpperCase(),createFormatCellStatus(true)));
										sheet.addCell(new Label(2, i+2,planned.toUpperCase(),createFormatCellStatus(true)));
										sheet.addCell(new Label(3, i+2,visited.toUpperCase(),createFormatCellStatus(true)));
										sheet.addCell(new Label(4, i+2,pending.toUpperCase(),createFormatCellStatus(true)));
										sheet.addCell(new Label(5, i+2,unav.toUpperCase(),createFormatCellStatus(true)));
										sheet.addCell(new Label(6, i+2,reason.toUpperCase(),createFormatCellStatus(true)));
										sheet.addCell(new Label(7, i+2,city.toUpperCase(),createFormatCellStatus(true)));


										// Rep name saved under "repnameeep"; the default "0"
										// appears in the sheet when none is stored.
										SharedPreferences prefs8 = getApplicationContext().getSharedPreferences("repnameeep",Context.MODE_PRIVATE);
										String repname1 = prefs8.getString("repnameeepname","0");

										sheet.addCell(new Label(3, 0,repname1.toUpperCase()+"",createFormatCellStatus89(true)));
										sheet.addCell(new Label(0, 1,"DATE",createFormatCellStatus2(true)));
										sheet.addCell(new Label(1, 1,"STATION",createFormatCellStatus2(true)));
										sheet.addCell(new Label(2, 1,"PLANNED",createFormatCellStatus2(true)));
										sheet.addCell(new Label(3, 1,"VISITED",createFormatCellStatus2(true)));
										sheet.addCell(new Label(4, 1,"PENDING",createFormatCellStatus2(true)));
										sheet.addCell(new Label(5, 1,"UNAVAILABLE",createFormatCellStatus2(true)));
										sheet.addCell(new Label(6, 1,"REASON FOR LESS DR VISIT",createFormatCellStatus2(true)));
										sheet.addCell(new Label(7, 1,"AREA NAME",createFormatCellStatus2(true)));
									} catch (RowsExceededException e)
									{
										e.printStackTrace();
									} catch (WriteException e) 
									{
										e.printStackTrace();
									}
								}	      	            
							}
							// Writes and closes this workbook, then either starts the next id or
							// finishes the chain. An empty response also reaches this call and
							// produces a file with an empty sheet.
							ShowAllContent();



						} catch (final JSONException e) 
						{
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View layout = inflater.inflate(R.layout.fillallfield, null);

							TextView textView1 = (TextView) layout.findViewById(R.id.textView1);
							textView1.setText("Problem with internet..."); 
							textView1.setTypeface(tf);
							textView1.setTextColor(Color.WHITE);

							Toast toast = new Toast(context);
							toast.setView(layout);
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(1000);
							toast.show();
							// A malformed item also ends the chain here, and the workbook for the
							// current id is written only up to that item.
							try
							{
								workbook.write();
								workbook.close();
							} catch (Exception e1)
							{
								e1.printStackTrace();
							}
							mProgressDialog.dismiss();
						}
					}
				}, new Response.ErrorListener()  
				{
					@Override
					public void onErrorResponse(VolleyError error) {

						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View layout = inflater.inflate(R.layout.fillallfield, null);

						TextView textView1 = (TextView) layout.findViewById(R.id.textView1);
						textView1.setText("No data available..."); 
						textView1.setTypeface(tf);
						textView1.setTextColor(Color.WHITE);

						Toast toast = new Toast(context);
						toast.setView(layout);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1000);
						toast.show();
						// A network or HTTP failure stops the chain here: the dialog closes, no
						// workbook is created for this id and no email is offered. Files already
						// written stay in the folder.
						mProgressDialog.dismiss();
					}
				});
				// Queued through AppController; nothing else in this task waits for the result.
				AppController.getInstance().addToRequestQueue(actorReq);
			} 
			catch (Exception e) 
			{
				// Only exceptions thrown while building or queueing the request reach this point;
				// failures inside the callbacks are handled there.
				System.out.println("Exception : " + e.getMessage());
			}

			return null;
		}

		/**
		 * Writes and closes the workbook, then advances currentIndex. While ids remain it points
		 * file at the next name and starts a new task; otherwise it closes the dialog and offers
		 * the folder's files by email. A failed write stops the chain with a toast.
		 */
		private void ShowAllContent() {

			boolean written = true;
			try 
			{
				workbook.write();
			} catch (IOException e) 
			{
				e.printStackTrace();
				written = false;
			}
			try 
			{
				// close can throw both IOException and WriteException; either is only logged and
				// does not stop the chain.
				try 
				{
					workbook.close();
				} catch (IOException e) 
				{
					e.printStackTrace();
				}
			} catch (WriteException e)
			{
				e.printStackTrace();
			}
			if (!written)
			{
				mProgressDialog.dismiss();
				Toast.makeText(getApplicationContext(), "UNABLE TO WRITE FILE", Toast.LENGTH_SHORT).show();
				return;
			}
			
			// Example: with three ids, steps run for indexes 0, 1 and 2; after the third write
			// currentIndex becomes 3 and the email branch runs.
			currentIndex++;
			if(currentIndex < docyorid.length)
			{
				String reportname = doctornamewithpincode[currentIndex]+" STATION FOR "+cdate.getText().toString()+".xls";
				File sd = Environment.getExternalStorageDirectory();
				sd = new File(sd.getAbsolutePath()+ "/OVERALL STATION DOWNLOAD");
				sd.mkdirs();

				file = new File(sd, reportname);
				excelreporting3 aff8 = new excelreporting3();
				aff8.execute("");
			}
			else
			{
				//EMAIL
				Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				View layout = inflater.inflate(R.layout.fillallfield, null);

				TextView textView1 = (TextView) layout.findViewById(R.id.textView1);
				textView1.setText("DOWNLOADED TO PHONE STORAGE SUCCESSFULLY"); 
				textView1.setTypeface(tf);
				textView1.setTextColor(Color.WHITE);

				Toast toast = new Toast(context);
				toast.setView(layout);
				toast.setGravity(Gravity.BOTTOM, 0, 0);
				toast.setDuration(1000);
				toast.show();

				mProgressDialog.dismiss();

				ArrayList<Uri>attachments = new ArrayList<Uri>();
				String path = Environment.getExternalStorageDirectory()+ "/OVERALL STATION DOWNLOAD";
				File d = new File(path);
				File list3[] = d.listFiles();


				// Attaches every file in the folder, which after the clean-up done by clic holds
				// the files written since then.
				for(int gh = 0 ; gh <list3.length; gh++)
				{
					File file;
					file= new File(path+"/"+list3[gh].getName());
					attachments.add(Uri.fromFile(file));
				}

				// Recipient address saved under "logcheck"; the default "0" is used when none is
				// stored.
				SharedPreferences prefs8 = getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
				String log = prefs8.getString("emailidtosend", "0");

				Intent email = new Intent(Intent.ACTION_SEND_MULTIPLE);
				email.setType("text/plain");

				SharedPreferences repnameeep = getApplicationContext().getSharedPreferences("repnameeep", Context.MODE_PRIVATE);
				String repnamemine = repnameeep.getString("repnameeepname", "0");

				email.putExtra(Intent.EXTRA_EMAIL, new String[]{""+log});
				email.putExtra(Intent.EXTRA_SUBJECT, ""+repnamemine); 
				email.putExtra(Intent.EXTRA_TEXT, "ATTACHED MY OVERALL STATION PLAN REPORT FOR "+cdate.getText().toString()); 
				email.putExtra(Intent.EXTRA_STREAM, attachments);	

				startActivity(Intent.createChooser(email, "CHOOSE GMAIL TO SEND"));
			}
		}
	}
	/**
	 * Data-cell style: bold 10-point Arial, wrapped and centred, with a medium black border on all
	 * sides. The font is green when mCheck is true and red otherwise; every call here passes true.
	 */
	public WritableCellFormat createFormatCellStatus(boolean mCheck) 
			throws WriteException 
			{		
		Colour c = Colour.BLACK;
		if(mCheck){
			c = Colour.GREEN;
		} else{
			c = Colour.RED;
		}
		WritableFont wf = new WritableFont(WritableFont.createFont("Arial"), 10, WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE, c);

		WritableCellFormat wc = new WritableCellFormat(wf);
		wc.setWrap(true);
		wc.setAlignment(Alignment.CENTRE);
		wc.setVerticalAlignment(VerticalAlignment.CENTRE);
		wc.setBorder(Border.ALL, BorderLineStyle.MEDIUM,Colour.BLACK);
		return wc;
			}		

	/**
	 * Header style: bold black Arial, wrapped and centred, with a medium green border; mCheck is
	 * not read.
	 */
	public WritableCellFormat createFormatCellStatus2(boolean mCheck) 
			throws WriteException 
			{		
		Colour c = Colour.BLACK;

		c = Colour.BLACK;

		WritableFont wf = new WritableFont(WritableFont.createFont("Arial"), 10, WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE, c);

		WritableCellFormat wc = new WritableCellFormat(wf);
		wc.setWrap(true);
		wc.setAlignment(Alignment.CENTRE);
		wc.setVerticalAlignment(VerticalAlignment.CENTRE);
		wc.setBorder(Border.ALL, BorderLineStyle.MEDIUM,Colour.GREEN);
		return wc;
			}		

	/**
	 * Bold red Arial, wrapped and centred, with a medium black border; mCheck is not read.
	 */
	public WritableCellFormat createFormatCellStatus3(boolean mCheck) 
			throws WriteException 
			{		
		Colour c = Colour.BLACK;

		c = Colour.RED;

		WritableFont wf = new WritableFont(WritableFont.createFont("Arial"), 10, WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE, c);

		WritableCellFormat wc = new WritableCellFormat(wf);
		wc.setWrap(true);
		wc.setAlignment(Alignment.CENTRE);
		wc.setVerticalAlignment(VerticalAlignment.CENTRE);
		wc.setBorder(Border.ALL, BorderLineStyle.MEDIUM,Colour.BLACK);
		return wc;
			}		

	/**
	 * Style of the rep-name cell: non-bold Arial, black unless mCheck is false (then red), with a
	 * medium white border.
	 */
	public WritableCellFormat createFormatCellStatus89(boolean mCheck) 
			throws WriteException 
			{		
		Colour c = Colour.BLACK;

		c = Colour.BLACK;

		if(mCheck==false)
		{
			c= Colour.RED;
		}
		WritableFont wf = new WritableFont(WritableFont.createFont("Arial"), 10, WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE, c);

		WritableCellFormat wc = new WritableCellFormat(wf);
		wc.setWrap(true);
		wc.setAlignment(Alignment.CENTRE);
		wc.setVerticalAlignment(VerticalAlignment.CENTRE);
		wc.setBorder(Border.ALL, BorderLineStyle.MEDIUM,Colour.WHITE);
		return wc;
			}	

	/**
	 * Builds the month picker for DATE_DIALOG_ID; any other id yields null.
	 */
	@Override  
	protected Dialog onCreateDialog(int id) 
	{
		switch (id) 
		{
		case DATE_DIALOG_ID:
			return customDatePicker();
		}
		return null;
	}  

	/**
	 * Rebuilds changeyear and the cdate label from mYear and mMonth; mDay is not used. Example:
	 * mMonth 6 gives ju 7, padded to "07", so changeyear becomes the year plus "-07-" and cdate
	 * shows "JUL-" with the year.
	 */
	protected void updateDate() {

		int ju = mMonth+1;
		String me = "";
		// The two-digit month keeps the same "yyyy-MM-" form that onCreate builds and that the
		// export URLs send.
		if(ju < 10)
		{
			me = "0"+ju;
		}
		else
		{
			me = Integer.toString(ju);
		}
		changeyear = Integer.toString(mYear)+"-"+me+"-";

		String []pet = changeyear.split("-");
		String date3 = pet[1];
		String date4 = "";
		String date5 = date3;

		if (date5.startsWith("0"))
		{
			date5 = date5.substring(1, date5.length());
		}

		Integer date6 = 0;

		date6 = Integer.parseInt(date5);

		switch (date6) {
		case 1:
			date4 = "Jan";
			break;
		case 2:
			date4 = "Feb";
			break;
		case 3:
			date4 = "Mar";
			break;
		case 4:
			date4 = "Apr";
			break;
		case 5:
			date4 = "May";
			break;
		case 6:
			date4 = "Jun";
			break;
		case 7:
			date4 = "Jul";
			break;
		case 8:
			date4 = "Aug";
			break;
		case 9:
			date4 = "Sep";
			break;
		case 10:
			date4 = "Oct";
			break;
		case 11:
			date4 = "Nov";
			break;
		case 12:
			date4 = "Dec";
			break;
		default:
			date4 = "Invalid month";
			break;
		}

		cdate.setText(date4.toUpperCase()+"-"+pet[0]);
	}
	private DatePickerDialog customDatePicker()
	{
		// mDay is set only in onDateSet, so it is 0 until a date is chosen; day 1 is passed then.
		// Only the month and year of the result are used.
		DatePickerDialog dialog = new DatePickerDialog(this, mDateSetListner,mYear, mMonth, Math.max(mDay, 1));
		try
		{ 
			// hide the day field of the picker so only month and year can be chosen
			Field[] datePickerDialogFields = dialog.getClass().getDeclaredFields();			
			// Searches only the fields declared by the dialog's own class for "mDatePicker", then
			// that picker's declared fields for "mDayPicker" or "mDaySpinner". When no such name
			// is found, nothing is hidden and the full picker shows.
			for (Field datePickerDialogField : datePickerDialogFields)
			{
				if (datePickerDialogField.getName().equals("mDatePicker"))
				{ 
					datePickerDialogField.setAccessible(true);
					DatePicker datePicker = (DatePicker) datePickerDialogField.get(dialog); 
					Field datePickerFields[] = datePickerDialogField.getType().getDeclaredFields();
					for (Field datePickerField : datePickerFields)
					{
						if ("mDayPicker".equals(datePickerField.getName()) || "mDaySpinner".equals(datePickerField.getName()))
						{ 
							datePickerField.setAccessible(true);
							Object dayPicker = new Object();
							dayPicker = datePickerField.get(datePicker); 
							((View) dayPicker).setVisibility(View.GONE);
						}
					}		
				}
			}
		}
		catch (Exception ex) 
		{
		}

		// Any reflection failure is swallowed above, so a dialog is returned in every case, with
		// or without the day field.
		return dialog;
	}
	/**
	 * Stores the picked values and refreshes changeyear and cdate; exports started afterwards use
	 * the new month.
	 */
	DatePickerDialog.OnDateSetListener mDateSetListner = new DatePickerDialog.OnDateSetListener()
	{
		@Override  
		public void onDateSet(DatePicker view, int year, int month,int date) {

			mYear = year;
			mMonth = month;    
			mDay = date;
			updateDate();

		}	
	};

	/**
	 * Displays the filtered lists by position. getCount follows doctornamewithpincodearray, so
	 * every filtered list must have that same size.
	 */
	public class bsAdapter extends BaseAdapter
	{
		Activity cntx;
		public bsAdapter(Activity contxt) 
		{
			this.cntx = contxt;
		}
		public int getCount()
		{
			return doctornamewithpincodearray.size();
		}
		public Object getItem(int i)
		{
			return doctornamewithpincodearray.get(i);
		}
		public long getItemId(int i)
		{
			return i;
		}
		public View getView(final int position1, View view, ViewGroup parent)
		{
			// A new row is inflated on each call; the view passed in for reuse is not used.
			View row = cntx.getLayoutInflater().inflate(R.layout.overallstatadpi, null);
			TextView hospitalname = (TextView)row.findViewById(R.id.hospitalname);
			TextView doctorid = (TextView)row.findViewById(R.id.doctorid);
			TextView doctorname = (TextView)row.findViewById(R.id.doctorname);
			TextView address = (TextView)row.findViewById(R.id.address);
			TextView oldlat = (TextView)row.findViewById(R.id.oldlat);
			TextView oldlong = (TextView)row.findViewById(R.id.oldlong);
			TextView datetime = (TextView)row.findViewById(R.id.datetime);
			TextView oldlocation = (TextView)row.findViewById(R.id.oldlocation);

			hospitalname.setTypeface(tf);
			doctorid.setTypeface(tf);
			doctorname.setTypeface(tf);
			address.setTypeface(tf);
			oldlat.setTypeface(tf);
			oldlong.setTypeface(tf);
			datetime.setTypeface(tf);
			oldlocation.setTypeface(tf);
			
			ImageView imageview=(ImageView)row.findViewById(R.id.imageview);
			// Field-to-view pairs: hospitalname shows the rep name entry, doctorname the hosname
			// entry, oldlat the approval entry and oldlong the newlat entry.
			hospitalname.setText(""+doctornamewithpincodearray.get(position1));
			doctorname.setText("HOS NAME:"+hosnamearray.get(position1));
			doctorid.setText(docyoridarray.get(position1));
			address.setText(""+addressarray.get(position1));
			oldlat.setText(approvalarray.get(position1));
			oldlong.setText(newlatarray.get(position1));
			datetime.setText(datetimearray.get(position1));
		
			oldlocation.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) 
				{
					// The id for excelreporting2 comes from newlatarray at this row's filtered
					// position; approveddoctor fills that list from each item's "id" value.
					sMemberID = ""+newlatarray.get(position1);
					// Single exports use " STATION FOR " in the file name, like the later steps of
					// the chain.
					String reportname = doctornamewithpincodearray.get(position1)+" STATION FOR "+cdate.getText().toString()+".xls";

					File sd = Environment.getExternalStorageDirectory();
					sd = new File(sd.getAbsolutePath()+ "/OVERALL STATION DOWNLOAD");
					sd.mkdirs();
					
					file = new File(sd, reportname);
					excelreporting2 aff8 = new excelreporting2();
					aff8.execute("");

				}
			});
			
			return(row);
		}
	}

	/**
	 * Single-id export for a row's button: same request and sheet layout as excelreporting3, but
	 * it writes one file, deletes it when the response is empty, and ends with a toast instead of
	 * an email.
	 */
	class excelreporting2 extends AsyncTask<String, String, String> 
	{
		@Override
		protected void onPreExecute() 
		{           
			super.onPreExecute();
			// Shows its own dialog every time, replacing the mProgressDialog reference.
			mProgressDialog = new ProgressDialog(overallstationplando.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {

			String []parts = changeyear.split("-");
			String year = parts[0];
			String monthname = parts[1];
			
			String url = "";
			// Uses sMemberID in place of docyorid[currentIndex]; otherwise the URL is built as in
			// excelreporting3.
			url=mystring+"testingmanageroveralldashboardpart2.php?rep_id="
					+ sMemberID+ "&year="
					+ year+ "-"+ monthname+ "-";
			
			try 
			{
				final JsonArrayRequest actorReq = new JsonArrayRequest(url,new Response.Listener<JSONArray>()   
				{
					@Override
					public void onResponse(JSONArray response) 
					{
						try 
						{
							jsonResponse = "";
							totallength = response.length();

							WorkbookSettings ws = new WorkbookSettings();
							ws.setLocale(new Locale("en", "EN"));
							try 
							{
								workbook = Workbook.createWorkbook(file, ws);
								sheet = workbook.createSheet("First Sheet", 0);
							} catch (IOException e)
							{
								e.printStackTrace();
								mProgressDialog.dismiss();
								return;
							}

							for (int i = 0; i < response.length(); i++) 
							{
								JSONObject contact = (JSONObject) response.get(i);
								String repormanager = contact.getString("repormanager");

								if(repormanager.equals("manager"))
								{

									String leaveapplieddate = contact.getString("leaveapplieddate");
									String expenses = contact.getString("expenses");
									String repname = contact.getString("repname");

									try  
									{
										sheet.setColumnView(0, 19);
										sheet.setColumnView(1, 19);				
										sheet.setColumnView(2, 30);
										sheet.addCell(new Label(1, i+1,expenses.toUpperCase(),createFormatCellStatus(true)));
										sheet.addCell(new Label(0, i+1,leaveapplieddate.toUpperCase(),createFormatCellStatus(true)));
										sheet.addCell(new Label(2, i+1,repname.toUpperCase(),createFormatCellStatus(true)));

										sheet.addCell(new Label(0, 0,"DATE",createFormatCellStatus2(true)));
										sheet.addCell(new Label(1, 0,"STATION",createFormatCellStatus2(true)));
										sheet.addCell(new Label(2, 0,"REP NAME",createFormatCellStatus2(true)));

									} catch (RowsExceededException e)
									{
										e.printStackTrace();
									} catch (WriteException e) 
									{
										e.printStackTrace();
									}
								}
								else
								{

									String leaveapplieddate = contact.getString("leaveapplieddate");
									String expenses = contact.getString("expenses");
									String planned = contact.getString("planned");
									String visited = contact.getString("visited");
									String pending = contact.getString("pending");
									String unav = contact.getString("unav");
									String reason = contact.getString("reason");
									String city = contact.getString("city");

									try  
									{
										sheet.setColumnView(0, 19);
										sheet.setColumnView(1, 19);				
										sheet.setColumnView(2, 11);
										sheet.setColumnView(3, 9);
										sheet.setColumnView(4, 9);
										sheet.setColumnView(5, 15);		
										sheet.setColumnView(6, 19);	
										sheet.setColumnView(7, 30);
										sheet.addCell(new Label(1, i+2,expenses.toUpperCase(),createFormatCellStatus(true)));
										sheet.addCell(new Label(0, i+2,leaveapplieddate.toUpperCase(),createFormatCellStatus(true)));
										sheet.addCell(new Label(2, i+2,planned.toUpperCase(),createFormatCellStatus(true)));
										sheet.addCell(new Label(3, i+2,visited.toUpperCase(),createFormatCellStatus(true)));
										sheet.addCell(new Label(4, i+2,pending.toUpperCase(),createFormatCellStatus(true)));
										sheet.addCell(new Label(5, i+2,unav.toUpperCase(),createFormatCellStatus(true)));
										sheet.addCell(new Label(6, i+2,reason.toUpperCase(),createFormatCellStatus(true)));
										sheet.addCell(new Label(7, i+2,city.toUpperCase(),createFormatCellStatus(true)));


										SharedPreferences prefs8 = getApplicationContext().getSharedPreferences("repnameeep",Context.MODE_PRIVATE);
										String repname1 = prefs8.getString("repnameeepname","0");

										sheet.addCell(new Label(3, 0,repname1.toUpperCase()+"",createFormatCellStatus89(true)));
										sheet.addCell(new Label(0, 1,"DATE",createFormatCellStatus2(true)));
										sheet.addCell(new Label(1, 1,"STATION",createFormatCellStatus2(true)));
										sheet.addCell(new Label(2, 1,"PLANNED",createFormatCellStatus2(true)));
										sheet.addCell(new Label(3, 1,"VISITED",createFormatCellStatus2(true)));
										sheet.addCell(new Label(4, 1,"PENDING",createFormatCellStatus2(true)));
										sheet.addCell(new Label(5, 1,"UNAVAILABLE",createFormatCellStatus2(true)));
										sheet.addCell(new Label(6, 1,"REASON FOR LESS DR VISIT",createFormatCellStatus2(true)));
										sheet.addCell(new Label(7, 1,"AREA NAME",createFormatCellStatus2(true)));
									} catch (RowsExceededException e)
									{
										e.printStackTrace();
									} catch (WriteException e) 
									{
										e.printStackTrace();
									}
								}	      	            
							}
							// An empty response gives an empty sheet, so the workbook is closed
							// and the file removed before the toast, leaving no empty report on
							// storage.
							if (totallength == 0)
							{
								try
								{
									workbook.close();
								} catch (Exception e)
								{
									e.printStackTrace();
								}
								file.delete();
								mProgressDialog.dismiss();
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View layout = inflater.inflate(R.layout.fillallfield, null);

								TextView textView1 = (TextView) layout.findViewById(R.id.textView1);
								textView1.setText("SORRY NO REPORT TO DOWNLOAD"); 
								textView1.setTypeface(tf);
								textView1.setTextColor(Color.WHITE);

								Toast toast = new Toast(context);
								toast.setView(layout);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(1000);
								toast.show();
							}
							else
							{
								ShowAllContent();
							}



						} catch (final JSONException e) 
						{
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View layout = inflater.inflate(R.layout.fillallfield, null);

							TextView textView1 = (TextView) layout.findViewById(R.id.textView1);
							textView1.setText("Problem with internet..."); 
							textView1.setTypeface(tf);
							textView1.setTextColor(Color.WHITE);

							Toast toast = new Toast(context);
							toast.setView(layout);
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(1000);
							toast.show();
							// A missing key or a non-object item ends the loop here; rows added
							// before it are still written to the file.
							try
							{
								workbook.write();
								workbook.close();
							} catch (Exception e1)
							{
								e1.printStackTrace();
							}
							mProgressDialog.dismiss();
						}
					}
				}, new Response.ErrorListener()  
				{
					@Override
					public void onErrorResponse(VolleyError error) {

						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View layout = inflater.inflate(R.layout.fillallfield, null);

						TextView textView1 = (TextView) layout.findViewById(R.id.textView1);
						textView1.setText("No data available..."); 
						textView1.setTypeface(tf);
						textView1.setTextColor(Color.WHITE);

						Toast toast = new Toast(context);
						toast.setView(layout);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1000);
						toast.show();
						mProgressDialog.dismiss();
					}
				});
				AppController.getInstance().addToRequestQueue(actorReq);
			} 
			catch (Exception e) 
			{
				System.out.println("Exception : " + e.getMessage());
			}

			return null;
		}

		/**
		 * The success toast is shown after write and close have run.
		 */
		private void ShowAllContent() {
			// The dialog closes before writing, so both the failure toast and the success toast
			// appear with no dialog open.
			mProgressDialog.dismiss();
			boolean written = true;
			try 
			{
				workbook.write();
			} catch (IOException e) 
			{
				e.printStackTrace();
				written = false;
			}
			try 
			{
				try 
				{
					workbook.close();
				} catch (IOException e) 
				{
					e.printStackTrace();
				}
			} catch (WriteException e)
			{
				e.printStackTrace();
			}
			if (!written)
			{
				Toast.makeText(getApplicationContext(), "UNABLE TO WRITE FILE", Toast.LENGTH_SHORT).show();
				return;
			}
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.fillallfield, null);

			TextView textView1 = (TextView) layout.findViewById(R.id.textView1);
			textView1.setText("DOWNLOADED TO PHONE STORAGE SUCCESSFULLY"); 
			textView1.setTypeface(tf);
			textView1.setTextColor(Color.WHITE);

			Toast toast = new Toast(context);
			toast.setView(layout);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
			toast.setDuration(1000);
			toast.show();
		}
	}


	/**
	 * Loads the list for the id stored under "repidpass" in "pobrep" (default "0") and fills the
	 * full arrays; an empty list closes the screen after a toast.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {            
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(overallstationplando.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {

			// Read inside doInBackground, but the request itself is answered through the listener
			// below.
			SharedPreferences prefs = getApplicationContext().getSharedPreferences("pobrep",Context.MODE_PRIVATE);
			String pobrepnormalid = prefs.getString("repidpass","0");
			String url=""+mystring+"mangerlistofrepblockopenday.php?id="+pobrepnormalid;	

			try {
				final JsonArrayRequest actorReq = new JsonArrayRequest(url,new Response.Listener<JSONArray>()   
				{
					@Override
					public void onResponse(JSONArray response) {


						try {

							jsonResponse = "";
							totallength1=response.length();

							// Arrays are reallocated at the response size, replacing the
							// placeholders, so every index below totallength1 is valid in all of
							// them.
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
								JSONObject contact = (JSONObject) response.get(i);	    		     
								String id1 = contact.getString("id");
								String doctornamewithpincode1 = contact.getString("rep_name");
								// Apart from rep_name, every other column is filled from the
								// item's "id" value.
								String hosname1 = contact.getString("id");
								String dr_a1 = contact.getString("id");
								String doctorlocation1 = contact.getString("id");
								String dr_streets1 = contact.getString("id");
								String doctorname1 = contact.getString("id");
								String pending = contact.getString("id");
								listview_images[i] = R.drawable.ic_launcher; 	         
								doctornamewithpincode[i] = doctornamewithpincode1;
								// Short values are replaced: fewer than 2 characters give "NO
								// NAME" here, fewer than 3 give "No date and time" below. Example:
								// id "7" yields both replacements, while id "123" is kept in both
								// places.
								if(hosname1.length()<2)
								{
									hosname[i] = "NO NAME";
								}
								else
								{
									hosname[i] = hosname1;
								}
								docyorid[i] = id1;
								address[i] = dr_a1;
								oldlat[i] = doctorlocation1;
								newlat[i] = dr_streets1;
								if(doctorname1.length()<3)
								{
									datetime[i] = "No date and time";
								}
								else
								{
									datetime[i] = doctorname1;
								}
								approval[i] = pending;
							}
							// No items: the activity finishes after the toast, since there is
							// nothing to list or export.
							if (totallength1 == 0)
							{
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View layout = inflater.inflate(R.layout.fillallfield, null);

								TextView textView1 = (TextView) layout.findViewById(R.id.textView1);
								textView1.setText("No details has been found..."); 
								textView1.setTypeface(tf);
								textView1.setTextColor(Color.WHITE);

								Toast toast = new Toast(context);
								toast.setView(layout);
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


						} catch (final JSONException e) {
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View layout = inflater.inflate(R.layout.fillallfield, null);

							TextView textView1 = (TextView) layout.findViewById(R.id.textView1);
							textView1.setText("Problem with internet..."); 
							textView1.setTypeface(tf);
							textView1.setTextColor(Color.WHITE);

							Toast toast = new Toast(context);
							toast.setView(layout);
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(1000);
							toast.show();
							mProgressDialog.dismiss();
						}
					}
				}, new Response.ErrorListener()  
				{
					@Override
					public void onErrorResponse(VolleyError error) {

						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View layout = inflater.inflate(R.layout.fillallfield, null);

						TextView textView1 = (TextView) layout.findViewById(R.id.textView1);
						textView1.setText("Problem with internet..."); 
						textView1.setTypeface(tf);
						textView1.setTextColor(Color.WHITE);

						Toast toast = new Toast(context);
						toast.setView(layout);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1000);
						toast.show();
						mProgressDialog.dismiss();
					}
				});
				AppController.getInstance().addToRequestQueue(actorReq);
			} 
			catch (Exception e) 
			{
				System.out.println("Exception : " + e.getMessage());
			}

			return null;
		}

		/**
		 * Copies the full arrays into new ArrayLists so the filter can clear and refill them
		 * without touching the full arrays, then binds the adapter.
		 */
		private void ShowAllContent() 
		{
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


			// One icon per item, each taken from entry 0; totallength1 is at least 1 here, because
			// the empty case finishes the activity instead.
			for(int u=0;u<totallength1;u++)
			{
				image_sort.add(listview_images[0]);
			}
			
			
			setListAdapter(new bsAdapter(overallstationplando.this));
		}
	}

	/**
	 * Closes a dialog that is still showing, for example while a request is pending, so it does
	 * not outlive the activity.
	 */
	@Override
	protected void onDestroy() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
