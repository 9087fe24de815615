/*
 * Shows the entries returned by the server for the id stored in the pobrep preferences, lets the
 * user filter them by name and pick a month, and exports visit reports for that month as styled
 * .xls sheets in the OVERALL SCH DOWNLOAD folder on external storage. onCreate starts
 * approveddoctor, whose response fills eight parallel String arrays; its ShowAllContent copies
 * them into the ArrayLists that bsAdapter and the search watcher read. Tapping a row's oldlocation
 * view runs excelreporting2 for that one entry. The clic label runs excelreporting3, which exports
 * every entry in turn using the shared index hj and then offers all files in the folder to a
 * send-multiple chooser. Both export tasks only enqueue a Volley request, and the workbook is
 * created, filled and written inside the response listener, so file must be set before execute and
 * workbook before sheet. The month sent to the server comes from changeyear, which onCreate sets
 * and the day-less date picker rewrites through updateDate.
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
import android.database.Cursor;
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
 * As a ListActivity it fills the layout's android.R.id.list through setListAdapter. The adapter,
 * the three tasks and the listeners are inner classes that share this activity's fields instead of
 * passing data between them.
 */
public class overallscheduledcalldownload  extends ListActivity{

	/**
	 * The same list view that setListAdapter fills; rows come only from the adapter.
	 */
	private ListView lv;
	
	/**
	 * Sheet of the workbook currently being filled; both export listeners reassign it for every
	 * file they write.
	 */
	WritableSheet sheet;
	
	/**
	 * Workbook for the current export; created in a listener and closed by ShowAllContent,
	 * discardWorkbook or the empty-response branch.
	 */
	WritableWorkbook workbook;
	
	/**
	 * Target .xls file. The click handlers and excelreporting3.ShowAllContent set it before
	 * starting a task, and the response listener reads it later, so it has to be assigned before
	 * execute.
	 */
	File file;
		
	/**
	 * Filtered, display-ready lists, all index-aligned: position p in every list belongs to the
	 * same row. approveddoctor.ShowAllContent builds them and the search watcher rebuilds them.
	 */
	private ArrayList<String>doctornamewithpincodearray;
	
	private ArrayList<String>hosnamearray;
	
	private ArrayList<String>oldlatarray;
	
	private ArrayList<String> newlatarray;
	
	private ArrayList<String>addressarray;
	
	private ArrayList<String>docyoridarray;
	
	private ArrayList<String>datetimearray;
	
	private ArrayList<String>approvalarray;

	/**
	 * Full results from approveddoctor, one slot per entry and all of the same length. The filter
	 * always rebuilds the lists from these arrays, so clearing the search text brings every row
	 * back.
	 */
	private String[] doctornamewithpincode;
	
	private String[] hosname;
	
	/**
	 * Holds each entry's id; excelreporting3 sends docyorid[hj] as repid, and its length ends the
	 * export chain.
	 */
	private String[] docyorid;
	
	private String[] address;
	
	private String[] oldlat;
	
	/**
	 * Also holds the entry id; a row click copies it into sMemberID for excelreporting2.
	 */
	private String[] newlat;
	
	private String[] datetime;
	
	private String[] approval;
	
	/**
	 * Calendar read once in onCreate for day, month and year; the picker and changeyear use the
	 * m-prefixed copies instead.
	 */
	private Calendar cal;
	
	private int day;
	
	private int month;
	
	private int year;
	
	ProgressDialog pDialog;

	/**
	 * Five placeholders until approveddoctor replaces the array with one slot per result, which
	 * keeps listview_images[i] in the filter within range for every index of the result arrays.
	 */
	private int[]listview_images={R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher};
	
	/**
	 * Stays null until the first list load finishes; the search watcher checks it so typing before
	 * the data arrives does nothing.
	 */
	private ArrayList<Integer>image_sort;				
	
	/**
	 * Base prefix from resources; both request URLs append a PHP script name and query string to
	 * it.
	 */
	String mystring;
	
	/**
	 * cdate shows the month label, such as MAR-<year>, and its text also goes into file names and
	 * the mail body; clic starts the export of all entries.
	 */
	TextView cdate,clic;
	
	Typeface tf;
	
	String datetoserver="";
	
	private EditText et;
	
	/**
	 * Asset path loaded into tf in onCreate and applied to every text view, including the toast
	 * texts.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	
	/**
	 * One spinner shared by all three tasks; each task replaces it in onPreExecute
	 * (excelreporting3 only on its first run) and every listener path dismisses it.
	 */
	ProgressDialog mProgressDialog;
	
	String jsonResponse;
	
    public static final int progress_bar_type = 0; 
    
    /**
     * Number of visit rows in the latest export response; zero makes excelreporting2 delete the
     * file it just made.
     */
    int totallength;
    
	/**
	 * Number of entries from approveddoctor; sizes all result arrays and the image_sort fill loop.
	 */
	int totallength1=0;
	
	/**
	 * Joint-work text for the visit row being written, reset before each row is built.
	 */
	String jointworknames="";
	
	/**
	 * Trimmed length of the search text; names shorter than it are skipped before the contains
	 * test.
	 */
	int textlength=0;
	
	/**
	 * Id sent as repid by excelreporting2, taken from the clicked row's newlat value, which
	 * approveddoctor fills with the entry id.
	 */
	String sMemberID="";
	
	/**
	 * Index of the entry excelreporting3 is exporting; the clic handler resets it to 0 and
	 * ShowAllContent advances it by one after each written file.
	 */
	int hj=0;
	
	String updatedoctid;
	
	/**
	 * Database opened from the most recent managersynclocalsqlite helper during the joint-work
	 * lookup.
	 */
	SQLiteDatabase dataBase;
	
	//for picking date
	private int mYear;
	/**
	 * Month as Calendar gives it, counting from 0, which is why updateDate adds one.
	 */
	private int mMonth;
	private int mDay;
	String yu="";
	/**
	 * Request code passed to showDialog and matched in onCreateDialog.
	 */
	static final int DATE_DIALOG_ID = 1;
	/**
	 * Year and two-digit month with a trailing hyphen, such as <year>-03-. Splitting it on hyphens
	 * yields exactly two parts, because String.split drops trailing empty strings, and those
	 * become the year and month query values.
	 */
	String changeyear;
	
	
		/**
		 * The helper is created and its database file is then deleted in onCreate, so each start
		 * of this screen begins without a file left from an earlier run.
		 */
		localoverallexcel mHelper;
		
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds the content, so this comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				   WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);	
		setContentView(R.layout.overallscheduledownla);
		// Creating the helper does not by itself open the file, so the delete on the next line
		// removes any previous database file.
		mHelper = new localoverallexcel(this); 
		deleteDatabase(localoverallexcel.DATABASE_NAME);
		// Kept in a field because both the list request and the export requests build their URLs
		// from it.
		mystring=getResources().getString(R.string.linkfo);
		cal = Calendar.getInstance();

		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);		
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		mMonth = c.get(Calendar.MONTH);		
		tf=Typeface.createFromAsset(getAssets(),fontPath);			
		// Looked up for reference; rows are supplied later by setListAdapter.
		lv=(ListView)findViewById(android.R.id.list);
		et = (EditText) findViewById(R.id.EditText01);
		et.setTypeface(tf);
		// The entry list loads asynchronously. Until its response arrives the result arrays and
		// image_sort stay null, which the clic and text handlers check before doing anything.
		approveddoctor approuve=new approveddoctor();
		approuve.execute("");	
		clic=(TextView)findViewById(R.id.clic);
		clic.setTypeface(tf);
		
		cdate=(TextView)findViewById(R.id.cdate);
		cdate.setTypeface(tf);		
		// The pattern ends in a hyphen so this value has the same shape as the one updateDate
		// builds, and both split the same way in the export tasks.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-");
		changeyear=sdf.format(new Date());
		String[] separated = changeyear.split("-");
		String replacebsolayear=separated[1];
		String finalmonth = "Invalid month";
		// strip the leading zero of a single digit month
		replacebsolayear = replacebsolayear.startsWith("0") ? replacebsolayear.substring(1, replacebsolayear.length()) : replacebsolayear;
				// Maps month numbers 1 to 12 to three-letter names; for example 03 becomes 3, then
				// Mar, shown as MAR-<year>. The default text only appears if the number falls
				// outside that range.
				switch ( Integer.parseInt(replacebsolayear) )
			 {
			     case  1: finalmonth = "Jan";
			              break;
			     case  2: finalmonth = "Feb";
			              break;
			     case  3: finalmonth = "Mar";
			              break;
			     case  4: finalmonth = "Apr";
			              break;
			     case  5: finalmonth = "May";
			              break;
			     case  6: finalmonth = "Jun";
			              break;
			     case  7: finalmonth = "Jul";
			              break;
			     case  8: finalmonth = "Aug";
			              break;
			     case  9: finalmonth = "Sep";
			              break;
			     case 10: finalmonth = "Oct";
			              break;
			     case 11: finalmonth = "Nov";
			              break;
			     case 12: finalmonth = "Dec";
			              break;
			   
			 }
				cdate.setText(finalmonth.toUpperCase()+"-"+separated[0]);	
		
		// Opens the month-and-year picker; its result comes back through mDateSetListner.
		cdate.setOnClickListener(new OnClickListener() {
			

			@Override
			public void onClick(View v) {
				showDialog(DATE_DIALOG_ID);	
				
			}
		});
		
		// Exports one file per entry in a chain and then opens a send chooser with all of them.
		clic.setOnClickListener(new OnClickListener() {
			

			@Override
			public void onClick(View v) {
				// Nothing can be exported until approveddoctor has filled the arrays.
				if (doctornamewithpincode == null) {
					return;
				}
				// Every file already in the export folder is deleted first, because the last step
				// of the chain attaches all files found there to the send intent.
				File myDir = new File(Environment.getExternalStorageDirectory()+"/OVERALL SCH DOWNLOAD");
		
				if (myDir.isDirectory())
				{
				    String[] children = myDir.list();
				    for (int i = 0; i < children.length; i++)
				    {
				        new File(myDir, children[i]).delete();
				    }
				}
				
				// The chain always starts at the first entry.
				hj=0;
				
				// File name is the entry name plus the month label, for example <name> VISIT LIST
				// FOR MAR-<year>.xls.
				String fileName=doctornamewithpincode[hj]+" VISIT LIST FOR "+cdate.getText().toString()+".xls";
				
			    File sdCard = Environment.getExternalStorageDirectory();

			    File dir = new File(sdCard.getAbsolutePath() + "/OVERALL SCH DOWNLOAD");

			    // The folder has to exist before Workbook.createWorkbook can write a file into it.
			    dir.mkdirs();

				file = new File(dir, fileName);
				
				// Each excelreporting3 run schedules the next one from its ShowAllContent until hj
				// reaches the end of docyorid.
				excelreporting3 brandexcel3=new excelreporting3();
				brandexcel3.execute("");
				
			}
		});
		et.addTextChangedListener(new TextWatcher(){

			@Override
			public void afterTextChanged(Editable s) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
					   
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				// Ignores typing until the first list load has built the lists.
				if (image_sort == null) {
					return;
				}
				textlength = et.getText().toString().trim().length();
				
				// All nine lists are cleared together so that they stay index-aligned when
				// refilled.
				image_sort.clear();	
				
				doctornamewithpincodearray.clear();
				
				hosnamearray.clear();
				
				docyoridarray.clear();
				
				addressarray.clear();
				
				oldlatarray.clear();
				
				newlatarray.clear();				
				
				datetimearray.clear();
				
				approvalarray.clear();				
				
				 // Walks the full arrays, not the filtered lists, so each keystroke filters from
				 // the complete result and deleting characters widens the list again.
				 for (int i = 0; i < doctornamewithpincode.length; i++)
				 {
					 // Quick length check: a name shorter than the trimmed query cannot contain
					 // it.
					 if (textlength <= doctornamewithpincode[i].length() ) {
						 
						 // Case-insensitive substring match on the trimmed query; for example ra
						 // keeps any name containing RA in any case. An empty query matches every
						 // name.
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
				 // Rebinds the list to the rebuilt lists.
				 AppendList(doctornamewithpincodearray,hosnamearray,image_sort,docyoridarray,
						 addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);				
			}
		});		
	    }
	
	/**
	 * Installs a fresh bsAdapter. The adapter reads the activity's list fields, which are the same
	 * lists passed in, so the arguments themselves are never read here.
	 */
	public void AppendList(ArrayList<String> str, ArrayList<String> str1,
			ArrayList<Integer> str2,ArrayList<String> strr3,ArrayList<String> strr4,
			ArrayList<String> strr5,ArrayList<String> strr6,ArrayList<String> strr7,
			ArrayList<String> strr8)
	{		
	 		setListAdapter(new bsAdapter(this));
	}

	/**
	 * Closes the open workbook, logging any close error, and then deletes its file so a failed
	 * parse leaves no partial sheet behind. It needs workbook and file already set by the export
	 * listener.
	 */
	private void discardWorkbook() {
		try {
			workbook.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		file.delete();
	}
	
	//excel related methods
	public WritableCellFormat createFormatCellStatus(boolean statusGreen) throws WriteException {
        Colour colour = Colour.GREEN;
        if (!statusGreen) {
            colour = Colour.RED;
        }
        WritableFont wf = new WritableFont(WritableFont.createFont("Arial"), 10, WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE, colour);
        WritableCellFormat format = new WritableCellFormat(wf);
        format.setWrap(true);
        format.setAlignment(Alignment.CENTRE);
        format.setVerticalAlignment(VerticalAlignment.CENTRE);
        format.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.BLACK);
        return format;
    }
	
	/**
	 * Header-row format: bold black text with a medium green border; the argument is not read.
	 */
	public WritableCellFormat createFormatCellStatus2(boolean statusGreen) throws WriteException {
        Colour colour = Colour.BLACK;
        WritableFont wf = new WritableFont(WritableFont.createFont("Arial"), 10, WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE, colour);
        WritableCellFormat format = new WritableCellFormat(wf);
        format.setWrap(true);
        format.setAlignment(Alignment.CENTRE);
        format.setVerticalAlignment(VerticalAlignment.CENTRE);
        format.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.GREEN);
        return format;
    }
	
	/**
	 * Highlight format for flagged values: bold red text with a medium black border; the argument
	 * is not read.
	 */
	public WritableCellFormat createFormatCellStatus3(boolean statusGreen) throws WriteException {
        Colour colour = Colour.RED;
        
        WritableFont wf = new WritableFont(WritableFont.createFont("Arial"), 10, WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE, colour);
        WritableCellFormat format = new WritableCellFormat(wf);
        format.setWrap(true);
        format.setAlignment(Alignment.CENTRE);
        format.setVerticalAlignment(VerticalAlignment.CENTRE);
        format.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.BLACK);
        return format;
    }
	
	
	/**
	 * Row adapter over the filtered lists. The count and the items come from
	 * doctornamewithpincodearray, so every other list must hold at least that many entries.
	 */
	public class bsAdapter extends BaseAdapter {
    	
		Activity cntx;

		public bsAdapter(Activity context) {		
			super();
			cntx=context;
		}		
		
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

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			// A new row view is inflated on every call and the passed convertView is not reused.
			convertView=cntx.getLayoutInflater().inflate(R.layout.overallscheduledownloadaddd,null);
			
			TextView txtitemname = (TextView) convertView.findViewById(R.id.hospitalname);
			
			TextView txtquantity = (TextView) convertView.findViewById(R.id.doctorid);
			
			TextView txtcamera = (TextView) convertView.findViewById(R.id.doctorname);
			
			TextView txtbulb = (TextView) convertView.findViewById(R.id.address);
			
			TextView battery = (TextView) convertView.findViewById(R.id.oldlat);
			
			TextView battery2 = (TextView) convertView.findViewById(R.id.oldlong);			
			
			TextView gps = (TextView) convertView.findViewById(R.id.datetime);			
						
			TextView imageviewloclo = (TextView) convertView.findViewById(R.id.oldlocation);			

			txtitemname.setTypeface(tf);
			
			txtquantity.setTypeface(tf);
			
			txtcamera.setTypeface(tf);
			
			txtbulb.setTypeface(tf);
			
			battery.setTypeface(tf);
			
			battery2.setTypeface(tf);
			
			gps.setTypeface(tf);
			
			imageviewloclo.setTypeface(tf);
			
			ImageView imgv = (ImageView) convertView.findViewById(R.id.imageview);
			
			// View ids do not match their contents: hospitalname gets the entry name, doctorname
			// gets the HOS NAME text, oldlat gets approval and oldlong gets newlat.
			String takhallus=""+doctornamewithpincodearray.get(position);
			
			txtitemname.setText(takhallus);
			
			String hosNameText="HOS NAME:"+hosnamearray.get(position);
			
			txtcamera.setText(hosNameText);
			
			txtquantity.setText(docyoridarray.get(position));
			
			String distance="" +addressarray.get(position);
			
			txtbulb.setText(distance);
			
			String appr=approvalarray.get(position);
			
			battery.setText(appr);
			
			String newla=newlatarray.get(position);
			
			battery2.setText(newla);
			
			String timestamp=datetimearray.get(position);
			
			gps.setText(timestamp);
			
			// Exports only this row's entry. position indexes the filtered lists, so the id and
			// file name match the row as it is shown.
			imageviewloclo.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Must be set before the task starts, since doInBackground reads sMemberID to
					// build the URL.
					sMemberID=""+newlatarray.get(position);
					
					String fileName=doctornamewithpincodearray.get(position)+" VISIT LIST FOR "+cdate.getText().toString()+".xls";
					
					File sdCard = Environment.getExternalStorageDirectory();

					File dir = new File(sdCard.getAbsolutePath() + "/OVERALL SCH DOWNLOAD");

					dir.mkdirs();

					// The file is created only later, inside the response listener.
					file = new File(dir, fileName);					

					excelreporting2 downloadexcel=new excelreporting2();
					downloadexcel.execute("");
				}
			});
			
			return convertView;	
		}
    }
	
	//downloading excel method
		class excelreporting2 extends AsyncTask<String, String, String> {
		     @Override
		      protected void onPreExecute() {
		       super.onPreExecute();
		       mProgressDialog = new ProgressDialog(overallscheduledcalldownload.this);
		       // Set progressdialog message
		       mProgressDialog.setMessage("Please wait.....");
		       // Set progressdialog style spinner
		       mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);	
		       // Show progressdialog
		       mProgressDialog.setCancelable(false);
		       mProgressDialog.show();
		      }
		     
		     @Override
		     protected String doInBackground(String... aurl) {
		    	 
		    	 // Splits changeyear into year and two-digit month, for example <year> and 03.
		    	 String[] separated = changeyear.split("-");
		    	    
		    	 String url = mystring+"correcteddownloadexcelreportcolourformat.php?repid=" +sMemberID+"&year="+separated[0]+"&month="+separated[1];
					 
					 try {
						 // doInBackground only builds and enqueues this request and returns null
						 // right away; the workbook is built later in the listener.
						 JsonArrayRequest req = new JsonArrayRequest(url,
			                     new Response.Listener<JSONArray>() {
			                 @Override
			                 public void onResponse(JSONArray response) {

			        try {

			         jsonResponse = "";

			         // Checked after the loop to decide whether the file is kept.
			         totallength=response.length();

			         WorkbookSettings ws = new WorkbookSettings();
			         // The workbook locale is set explicitly rather than taken from the device.
			         ws.setLocale(new Locale("en", "EN"));

			         try {
			          workbook = Workbook.createWorkbook(file, ws);
			          sheet = workbook.createSheet("First Sheet", 0);
			         } catch (IOException e1) {
			          e1.printStackTrace();
			          mProgressDialog.dismiss();
			          Toast.makeText(getApplicationContext(), "Unable to create the file", Toast.LENGTH_SHORT).show();
			          return;
			         }

			         // Loop over all reported visits
			         for (int i = 0; i < response.length(); i++)
			         {

				          // getString throws JSONException when a key is missing, which sends
				          // control to the catch that discards the workbook.
				          JSONObject obj = (JSONObject) response.get(i);				          
				          
				          String doc_name = obj.getString("doctor_name");
				          
				          String pincode = obj.getString("doc_pincode");
				          
				          String favourite=obj.getString("favourite");
				          
				          String pob= obj.getString("pob");
				          
				          String pobfav= obj.getString("pobfav");
				          
				          String area_name= obj.getString("area_name");
				          
				          String reporteddate= obj.getString("reporteddate");
				          
				          String joint=obj.getString("jointworkby");
				          
				          // Reset so that no row inherits the previous row's joint-work text.
				          jointworknames="";
				          
				          // 0 and the empty string both mean no joint work.
				          if (joint.equals("0") || joint.equals("")) {
				        	  
				        	  jointworknames="";
				        	  
				          }
				          else if (joint.contains(",")) {
				        	  
				        	  // A comma list holds several ids, for example 12,15 gives two ids,
				        	  // each looked up separately.
				        	  String separated2[]=joint.split(",");

				        	  // For each id the helper is opened and all of managersynclitetable
				        	  // is scanned; every row whose managerid equals the id appends a
				        	  // comma and its managername.
				        	  for (int j = 0; j < separated2.length; j++) {
				        		  
					        	   managersynclocalsqlite datacreator = new managersynclocalsqlite(overallscheduledcalldownload.this);
					     		   dataBase = datacreator.getWritableDatabase();
					           	    
					     		  String sqlquery = "SELECT * FROM managersynclitetable";
						     	  Cursor result = dataBase.rawQuery(sqlquery, null);
						     	  
						     	  if (result.moveToFirst()) {
						     	
						 			  do
						 			  {
						 				  String id = result
						 						  .getString(result
						 								  .getColumnIndex("managerid"));
						 					
						 					if (id.equals(separated2[j])) {
						 						
						 						String name = result
								 						  .getString(result
										 						  .getColumnIndex("managername"));
						 						
						 						jointworknames=jointworknames+","+name;
											}
						 	
						 			}
						 	       while (result.moveToNext());
						 	  }		
						 	  result.close();
						 	  datacreator.close();
			        		  		  
						}
				        	  
				        	  // Drops the leading comma and adds the prefix: names A and B give
				        	  // ,A,B, then A,B, then Joint work with A,B. A result shorter than
				        	  // three characters, including the empty text when no id matched, is
				        	  // left as it is.
				        	  if (jointworknames.length()>=3) {
				        		  
				        		  jointworknames=jointworknames.substring(1, jointworknames.length());							
									
				        		  jointworknames="Joint work with "+jointworknames;
				        		  
							}	
					     		 
				          } else
				          {
				        	  
				        	  // A single id: each matching row overwrites the text, so with
				        	  // repeated ids the last match wins, and no match leaves it empty.
				        	  managersynclocalsqlite datacreator = new managersynclocalsqlite(overallscheduledcalldownload.this);
				     		   dataBase = datacreator.getWritableDatabase();
				           	    
				     		  String sqlquery = "SELECT * FROM managersynclitetable";
					     	  Cursor result = dataBase.rawQuery(sqlquery, null);
					     	  
					     	  if (result.moveToFirst()) {
					     	
					 			  do
					 			  {
					 				  String id = result
					 						  .getString(result
					 								  .getColumnIndex("managerid"));
					 					
					 					if (id.equals(joint)) {
					 						
					 						String name = result
							 						  .getString(result
									 						  .getColumnIndex("managername"));
					 						
					 						jointworknames="Joint work with "+name;
										}
					 	
					 			}
					 	       while (result.moveToNext());
					 	  }	        	  
					 	  result.close();
					 	  datacreator.close();
				        	  
				        	  
				          }
				          
				          // Response row i goes to sheet row i + 1, keeping row 0 for the header.
				          // Columns 0 to 7 are name, pincode, favourite flag, pob, favourite pob,
				          // place, visited date and joint work.
				          try {

				           sheet.addCell(new Label(0, i + 1, doc_name.toUpperCase(), createFormatCellStatus(true)));				           
				           
				           sheet.addCell(new Label(1, i + 1, pincode.toUpperCase(), createFormatCellStatus(true)));				           
				           
				           // favourite 0 gives NF in green; any other value gives F in red.
				           if (favourite.equals("0")) {
				        	   
				        	   sheet.addCell(new Label(2, i + 1, "NF", createFormatCellStatus(true)));
				           }
				           else
				           {
				        	   
				        	   sheet.addCell(new Label(2, i + 1, "F", createFormatCellStatus3(true)));
				           }				          
				           
				           // pob 0 shows a dash in green; any other value is shown as it is, in
				           // red. The favourite pob column below follows the same rule.
				           if (pob.equals("0")) {
				        	   
				        	   sheet.addCell(new Label(3, i + 1, "-", createFormatCellStatus(true)));
				           }
				           else
				           {
				        	   
				        	   sheet.addCell(new Label(3, i + 1, ""+pob, createFormatCellStatus3(true)));
				           }				          
				           
				           if (pobfav.equals("0")) {
				        	   
				        	   sheet.addCell(new Label(4, i + 1, "-", createFormatCellStatus(true)));
				           }
				           else
				           {
				        	   
				        	   sheet.addCell(new Label(4, i + 1, ""+pobfav, createFormatCellStatus3(true)));
				           }

				           sheet.addCell(new Label(5, i + 1, area_name.toUpperCase(), createFormatCellStatus(true)));

				           sheet.addCell(new Label(6, i + 1, reporteddate.toUpperCase(), createFormatCellStatus(true)));

				           sheet.addCell(new Label(7, i + 1, jointworknames.toUpperCase(), createFormatCellStatus(true)));

				          
				           // Column widths and the header row are rewritten on every pass,
				           // overwriting the same cells, so they exist only when at least one row
				           // was written; columns 6 and 7 keep the default width.
				           sheet.setColumnView(0, 20);

				           
				           sheet.setColumnView(1, 20);
				          
				           sheet.setColumnView(2, 15);

				           sheet.setColumnView(3, 20);
				           
				           sheet.setColumnView(4, 20);
				           
				           sheet.setColumnView(5, 25);

				           //This is used for displaying columns head row
				           
				           sheet.addCell(new Label(0, 0, "DR NAME",
				             createFormatCellStatus2(true)));

				           sheet.addCell(new Label(1, 0, "DR PINCODE",
				             createFormatCellStatus2(true)));				           
				           
				           sheet.addCell(new Label(2, 0, "FAVOURITE",
				             createFormatCellStatus2(true)));
				          
				           sheet.addCell(new Label(3, 0, "ACTUAL POB",
				             createFormatCellStatus2(true)));				           

				           sheet.addCell(new Label(4, 0, "FAV POB",
				             createFormatCellStatus2(true)));
				           
				           sheet.addCell(new Label(5, 0, "PLACE",
				             createFormatCellStatus2(true)));
				           
				           sheet.addCell(new Label(6, 0, "VISITED DATE",
				             createFormatCellStatus2(true)));
				           
				           
				           
				           sheet.addCell(new Label(7, 0, "JOINT WORK",
				             createFormatCellStatus2(true)));
				           

				          } catch (RowsExceededException e) {
				           // A failed cell write is only logged, and the loop carries on with the
				           // next visit.
				           e.printStackTrace();
				          } catch (WriteException e) {
				           e.printStackTrace();
				          }

				         }		         

				         // An empty response still creates, writes and closes a workbook, which is
				         // then deleted so no empty file stays in the folder.
				         if (totallength==0) {
						
				        	 mProgressDialog.dismiss();
				        	 try {
				        		 workbook.write();
				        		 workbook.close();
				        	 } catch (IOException e) {
				        		 e.printStackTrace();
				        	 } catch (WriteException e) {
				        		 e.printStackTrace();
				        	 }
				        	 file.delete();
				        	 
					        	Context context = getApplicationContext();
							    LayoutInflater inflater = getLayoutInflater();
							    View toastLayout = inflater.inflate(R.layout.fillallfield,
							      null);
							    TextView tvmsg = (TextView) toastLayout
							      .findViewById(R.id.textView1);
							    tvmsg.setText("SORRY NO REPORT TO DOWNLOAD");
							    tvmsg.setTypeface(tf);					    
							    tvmsg.setTextColor(Color.WHITE);
							    Toast toast = new Toast(context);
							    toast.setView(toastLayout);
							    toast.setGravity(Gravity.BOTTOM, 0, 0);
							    toast.setDuration(1000);
							    toast.show();
							}
						else
						{
							// Writes the filled workbook and reports the result.
							ShowAllContent();
						}

			        } catch (JSONException e) {

			        	// The workbook was opened before parsing began, so it is closed and its
			        	// file removed before the error toast.
			        	discardWorkbook();

			        	Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View toastLayout = inflater.inflate(R.layout.fillallfield,
								null);
						TextView tvmsg = (TextView) toastLayout
								.findViewById(R.id.textView1);
						tvmsg.setText("Problem with internet...");
						tvmsg.setTypeface(tf);
						tvmsg.setTextColor(Color.WHITE);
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

			        // Request failure: no workbook has been opened on this path, so nothing needs
			        // closing or deleting.
			        Context context = getApplicationContext();
			        LayoutInflater inflater = getLayoutInflater();
			        View toastLayout = inflater.inflate(R.layout.fillallfield,
			          null);
			        TextView tvmsg = (TextView) toastLayout
			          .findViewById(R.id.textView1);
			        tvmsg.setText("No data available...");
			        tvmsg.setTypeface(tf);
			        tvmsg.setTextColor(Color.WHITE);
			        Toast toast = new Toast(context);
			        toast.setView(toastLayout);
			        toast.setGravity(Gravity.BOTTOM, 0, 0);
			        toast.setDuration(1000);
			        toast.show();

			         mProgressDialog.dismiss();

			       }
			      });
			      // Hands the request to the queue held by AppController.
			      AppController.getInstance().addToRequestQueue(req);

			     } catch (Exception e) {
			      // Only failures while building or queuing the request reach this catch; listener
			      // errors are handled inside the listeners.
			      System.out.println("Exception : " + e.getMessage());
			     }
				return null;
		     }

		    /**
		     * Dismisses the dialog, writes and closes the workbook, then shows the success toast.
		     * Close errors only reach the log.
		     */
		    private void ShowAllContent() {
		    	
		    	mProgressDialog.dismiss();
		    	
		     // The success toast depends only on whether write succeeded; close still runs after a
		     // failed write.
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
		     if (!written) {
		      Toast.makeText(getApplicationContext(), "Unable to write the file", Toast.LENGTH_SHORT).show();
		      return;
		     }
		    	
		    	Context context = getApplicationContext();
	       		LayoutInflater inflater = getLayoutInflater();
	       		View toastLayout = inflater.inflate(R.layout.fillallfield,null);
	       		TextView tvmsg = (TextView) toastLayout.findViewById(R.id.textView1);
	       		tvmsg.setText("DOWNLOADED TO PHONE STORAGE SUCCESSFULLY");
	       		tvmsg.setTypeface(tf);
	       		tvmsg.setTextColor(Color.WHITE);
	       		Toast toast = new Toast(context);
	       		toast.setView(toastLayout);
	       		toast.setGravity(Gravity.BOTTOM, 0, 0);
	       		toast.setDuration(1000);
		       		toast.show(); 
		     
		    }
		    
		   }
		
	/**
	 * Loads the entry list for the id stored under repidpass in the pobrep preferences, defaulting
	 * to 0, and fills the parallel arrays.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
	     @Override
	      protected void onPreExecute() {
	       super.onPreExecute();
	       mProgressDialog = new ProgressDialog(overallscheduledcalldownload.this);
	       // Set progressdialog message
	       mProgressDialog.setMessage("Please wait.....");
	       // Set progressdialog style spinner
	       mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);	
	       // Show progressdialog
	       mProgressDialog.setCancelable(false);
	       mProgressDialog.show();
	      }
	     
	     @Override
	     protected String doInBackground(String... aurl) {
	    	 
	    	 String id=getApplicationContext().getSharedPreferences("pobrep", 0).getString("repidpass", "0");
	    	 
	    	 // The id is appended to the query string as it is read from preferences.
	    	 String url = mystring+"mangerlistofrepblockopenday.php?id="+id;
			 
			 try {
				 JsonArrayRequest req = new JsonArrayRequest(url,
	                     new Response.Listener<JSONArray>() {
	                 @Override
	                 public void onResponse(JSONArray response) {

	        try {

	         jsonResponse = "";

	         // All result arrays are replaced at the response length before the loop, so a reload
	         // drops every earlier entry.
	         totallength1=response.length();
	         
	         doctornamewithpincode=new String[totallength1];	         
	           		
	         hosname=new String[totallength1];
	         
	         docyorid=new String[totallength1];
	         
	         address=new String[totallength1];
	         
	         oldlat=new String[totallength1];
	         
	         newlat=new String[totallength1];
	         
	         datetime=new String[totallength1];
	         
	         approval=new String[totallength1];
	         
	         listview_images=new int[totallength1];

	         // Loop over all reps
	         for (int i = 0; i < response.length(); i++)
	         {
	          JSONObject obj = (JSONObject) response.get(i);
	          
	          // Only rep_name and id are read; id fills every other column as well.
	          String doctor_pincode = obj.getString("id");
	          
	          String doctor_name = obj.getString("rep_name");
	          String doctor_hospitalname = obj.getString("id");
	          String address = obj.getString("id");
	          String oldlong = obj.getString("id");
	          String newlong = obj.getString("id");
	          
	          String fence_id = obj.getString("id");
	          
	          listview_images[i]=(R.drawable.ic_launcher);
	          
	          doctornamewithpincode[i]=""+doctor_name;
	          
	          // An id of one character, for example 7, shows NO NAME; an id such as 125 is shown
	          // as it is.
	          if (doctor_hospitalname.length()<2) {
	        	  
	        	  hosname[i]=""+"NO NAME";
				}
	          else
	          {
	        	  hosname[i]=""+doctor_hospitalname;
	          }
	          
	          docyorid[i]=""+doctor_pincode;
	          
	          // The local variable address hides the field, so the field is reached through the
	          // outer instance.
	          overallscheduledcalldownload.this.address[i]=""+address;
	          
	          oldlat[i]=""+oldlong;
	          
	          newlat[i]=""+newlong;

	          // An id under three characters, for example 42, shows No date and time instead.
	          if (fence_id.length()<3) {
	        	  
	        	  datetime[i]=""+"No date and time";

				}
	          else
	          {
	        	  datetime[i]=""+fence_id;
	          }

	          approval[i]=""+doctor_pincode;

	         }
	         
	         // Empty list: toast, dismiss and finish, closing the screen because there is nothing
	         // to show or export.
	         if (totallength1==0) {
					
	        	Context context = getApplicationContext();
	     		    LayoutInflater inflater = getLayoutInflater();
	     		    View toastLayout = inflater.inflate(R.layout.fillallfield,
	     		      null);
	     		    TextView tvmsg = (TextView) toastLayout
	     		      .findViewById(R.id.textView1);
	     		    tvmsg.setText("No details has been found...");
	     		    tvmsg.setTypeface(tf);					    
	     		    tvmsg.setTextColor(Color.WHITE);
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
	        	
			        	// On a parse error ShowAllContent is not called, so image_sort stays null
			        	// and the search watcher keeps ignoring input.
			        	Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View toastLayout = inflater.inflate(R.layout.fillallfield,
								null);
						TextView tvmsg = (TextView) toastLayout
								.findViewById(R.id.textView1);
						tvmsg.setText("Problem with internet...");
						tvmsg.setTypeface(tf);
						tvmsg.setTextColor(Color.WHITE);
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

	        // Network failure: the arrays are left as they were and only a toast is shown.
	        Context context = getApplicationContext();
	        LayoutInflater inflater = getLayoutInflater();
	        View toastLayout = inflater.inflate(R.layout.fillallfield,
	          null);
	        TextView tvmsg = (TextView) toastLayout
	          .findViewById(R.id.textView1);
	        tvmsg.setText("Problem with internet...");
	        tvmsg.setTypeface(tf);
	        tvmsg.setTextColor(Color.WHITE);
	        Toast toast = new Toast(context);
	        toast.setView(toastLayout);
	        toast.setGravity(Gravity.BOTTOM, 0, 0);
	        toast.setDuration(1000);
	        toast.show();
	        
	         
	         mProgressDialog.dismiss();

	       }
	      });
	      AppController.getInstance().addToRequestQueue(req);

	     } catch (Exception e) {
	      System.out.println("Exception : " + e.getMessage());
	     }
		
			return null;
	     }

	    /**
	     * Copies each array into a new ArrayList, so the filter can clear and refill the lists
	     * while the arrays keep the full results.
	     */
	    private void ShowAllContent() {
	    	
	    	mProgressDialog.dismiss();
	    	
	     doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode));
	     
	     hosnamearray=new ArrayList<String>(Arrays.asList(hosname));
	     
	     docyoridarray=new ArrayList<String>(Arrays.asList(docyorid));
	     
	     addressarray=new ArrayList<String>(Arrays.asList(address));
	     
	     oldlatarray=new ArrayList<String>(Arrays.asList(oldlat));
	     
	     newlatarray=new ArrayList<String>(Arrays.asList(newlat));	     
	     
	     datetimearray=new ArrayList<String>(Arrays.asList(datetime));

	     approvalarray=new ArrayList<String>(Arrays.asList(approval));	     
	     
	     // One image per entry, each taken from listview_images[0], so image_sort has the same
	     // length as the other lists.
	     image_sort=new ArrayList<Integer>();	     
	     
	     for (int i=0;i<totallength1;i++)
	     {
	    	 image_sort.add(listview_images[0]);

	      }
	     
	     // First binding of the list; later bindings come from AppendList.
	     setListAdapter(new bsAdapter(overallscheduledcalldownload.this));
	    }

	   }
	
	@Override
	protected Dialog onCreateDialog(int id)
	{
		// Activity's managed dialogs call this only the first time an id is shown and reuse the
		// dialog afterwards, so the picker keeps the values it last showed rather than re-reading
		// mYear, mMonth and mDay.
		switch (id)
		{
			case DATE_DIALOG_ID:
				return customDatePicker();
		}
		// Any other id gets no dialog.
		return null;
	}

	// Updates the date in the TextView
	protected void updateDate()
	{
		// For example choosing the fourth month gives mMonth 3, monthdate 4, mm 04, changeyear
		// <year>-04- and the label APR-<year>.
		int monthdate=mMonth + 1;
		String mm=(monthdate<10)?("0"+monthdate):(Integer.toString(monthdate));
		
		// Rebuilt in the same year-month-hyphen shape onCreate uses, so the export tasks split it
		// the same way.
		changeyear = Integer.toString(mYear)+"-"+ mm+"-";
		
		String[] separated = changeyear.split("-");
	      String replacebsolayear=separated[1];       
	      String finalmonth = "Invalid month";
				replacebsolayear = replacebsolayear.startsWith("0") ? replacebsolayear.substring(1, replacebsolayear.length()) : replacebsolayear;
				
				// Same mapping as in onCreate.
				switch ( Integer.parseInt(replacebsolayear) )
			 {
			     case  1: finalmonth = "Jan";
			              break;
			     case  2: finalmonth = "Feb";
			              break;
			     case  3: finalmonth = "Mar";
			              break;
			     case  4: finalmonth = "Apr";
			              break;
			     case  5: finalmonth = "May";
			              break;
			     case  6: finalmonth = "Jun";
			              break;
			     case  7: finalmonth = "Jul";
			              break;
			     case  8: finalmonth = "Aug";
			              break;
			     case  9: finalmonth = "Sep";
			              break;
			     case 10: finalmonth = "Oct";
			              break;
			     case 11: finalmonth = "Nov";
			              break;
			     case 12: finalmonth = "Dec";
			              break;
			   
			 }
				// The new label also changes the names of files exported afterwards.
				cdate.setText(finalmonth.toUpperCase()+"-"+separated[0]);
	}
	
	// Date picker dialog with the day field hidden
	private DatePickerDialog customDatePicker()
	{
		// Starts from the stored date. Reflection looks for a field named mDatePicker declared
		// directly on the dialog's class, then for a day field named mDayPicker or mDaySpinner
		// declared on that field's type, and hides it so only month and year are visible.
		DatePickerDialog dialog = new DatePickerDialog(this,
				mDateSetListner, mYear, mMonth, mDay);
		try
		{
			Field[] datePickerDialogFields = dialog.getClass().getDeclaredFields();
		    for (Field datePickerDialogField : datePickerDialogFields) {
		        if (datePickerDialogField.getName().equals("mDatePicker")) {
		        	datePickerDialogField.setAccessible(true);
		            DatePicker datePicker = (DatePicker) datePickerDialogField.get(dialog);
		            Field datePickerFields[] = datePickerDialogField.getType().getDeclaredFields();
		            for (Field datePickerField : datePickerFields) {
		                if ("mDayPicker".equals(datePickerField.getName()) || "mDaySpinner".equals(datePickerField.getName())) {
		                	datePickerField.setAccessible(true);
		                    Object dayPicker = new Object();
		                    dayPicker = datePickerField.get(datePicker);
		                    ((View) dayPicker).setVisibility(View.GONE);              
		                }
		            }
		        }
		    }
		}
		catch(Exception ex)
		{
			
		}
		// If any reflective step throws, the exception is swallowed and the dialog comes back with
		// its day field still visible; if no field name matches, the loops change nothing.
		return dialog;
	}
	// Listener for the date picker dialog
	OnDateSetListener mDateSetListner = new OnDateSetListener()
	{
		@Override
		public void onDateSet(DatePicker view, int year, int month, int day)
		{
			// The day is stored, but changeyear uses only year and month, so any day within a
			// month requests the same report.
			mYear = year;
			mMonth = month;
			mDay = day;
			updateDate();
		}
	};
	
	/**
	 * Exports one entry per run and, from ShowAllContent, starts the next run, chaining through
	 * every index of docyorid; hj tells each run which entry it handles.
	 */
	class excelreporting3 extends AsyncTask<String, String, String> {
	     @Override
	      protected void onPreExecute() {
	       super.onPreExecute();
	       // Only the first run of the chain creates and shows the spinner; later runs reuse it,
	       // so one dialog covers the whole chain.
	       if(hj==0){
	       mProgressDialog = new ProgressDialog(overallscheduledcalldownload.this);
	       // Set progressdialog message
	       mProgressDialog.setMessage("Please wait.....");
	       // Set progressdialog style spinner
	       mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);	
	       // Show progressdialog
	       mProgressDialog.setCancelable(false);
	       mProgressDialog.show();
	       }
	       
	      }
	     
	     @Override
	     protected String doInBackground(String... aurl) {
	    	 
	    	 String[] separated = changeyear.split("-");
	    	    
	    	 // Uses the id at the current chain index, with the same year and month split as
	    	 // excelreporting2.
	    	 String url = mystring+"correcteddownloadexcelreportcolourformat.php?repid=" +docyorid[hj]+"&year="+separated[0]+"&month="+separated[1];
				 
				 try {
					 JsonArrayRequest req = new JsonArrayRequest(url,
		                     new Response.Listener<JSONArray>() {
		                 @Override
						public void onResponse(JSONArray response) {
		        	 
		        try {

		         jsonResponse = "";

		         // Stored but not checked in this task: every entry gets a file.
		         totallength=response.length();

		         WorkbookSettings ws = new WorkbookSettings();
		         ws.setLocale(new Locale("en", "EN"));

		         try {
		          workbook = Workbook.createWorkbook(file, ws);
		          sheet = workbook.createSheet("First Sheet", 0);
		         } catch (IOException e1) {
		          e1.printStackTrace();
		          mProgressDialog.dismiss();
		          Toast.makeText(getApplicationContext(), "Unable to create the file", Toast.LENGTH_SHORT).show();
		          return;
		         }

		         // Loop over all reported visits
		         for (int i = 0; i < response.length(); i++)
		         {
			          JSONObject obj = (JSONObject) response.get(i);
			          
			          String doc_name = obj.getString("doctor_name");
			          
			          String pincode = obj.getString("doc_pincode");
			          
			          String favourite=obj.getString("favourite");
			          
			          String pob= obj.getString("pob");
			          
			          String pobfav= obj.getString("pobfav");
			          
			          String area_name= obj.getString("area_name");
			          
			          String reporteddate= obj.getString("reporteddate");
			          
			          String joint=obj.getString("jointworkby");

			          // Same joint-work lookup as in excelreporting2, resetting the text before
			          // each row.
			          jointworknames="";
			          
			          if (joint.equals("0") || joint.equals("")) {
			        	  
			        	  jointworknames="";
			        	  
			          }
			          else if (joint.contains(",")) {
			        	  
			        	  String separated2[]=joint.split(",");

			        	  // Each id in the comma list scans the whole managersynclitetable and
			        	  // appends every matching managername after a comma.
			        	  for (int j = 0; j < separated2.length; j++) {
			        		  
				        	   managersynclocalsqlite datacreator = new managersynclocalsqlite(overallscheduledcalldownload.this);
				     		   dataBase = datacreator.getWritableDatabase();
				           	    
				     		  String sqlquery = "SELECT * FROM managersynclitetable";
					     	  Cursor result = dataBase.rawQuery(sqlquery, null);
					     	  
					     	  if (result.moveToFirst()) {
					     	
					 			  do
					 			  {
					 				  String id = result
					 						  .getString(result
					 								  .getColumnIndex("managerid"));
					 					
					 					if (id.equals(separated2[j])) {
					 						
					 						String name = result
							 						  .getString(result
									 						  .getColumnIndex("managername"));
					 						
					 						jointworknames=jointworknames+","+name;
					 	
										}
					 	
					 			}
					 	       while (result.moveToNext());
					 	  }		
					 	  result.close();
					 	  datacreator.close();
			        		  		  
						}
			        	  
			        	  // Strips the leading comma and adds the prefix when the text is at least
			        	  // three characters long.
			        	  if (jointworknames.length()>=3) {
			        		  
			        		  jointworknames=jointworknames.substring(1, jointworknames.length());							
								
			        		  jointworknames="Joint work with "+jointworknames;
			        		  
						}	
				     		 
			          } else
			          {
			        	  
			        	  // A single id keeps the name of the last matching row.
			        	  managersynclocalsqlite datacreator = new managersynclocalsqlite(overallscheduledcalldownload.this);
			     		   dataBase = datacreator.getWritableDatabase();
			           	    
			     		  String sqlquery = "SELECT * FROM managersynclitetable";
				     	  Cursor result = dataBase.rawQuery(sqlquery, null);
				     	  
				     	  if (result.moveToFirst()) {
				     	
				 			  do
				 			  {
				 				  String id = result
				 						  .getString(result
				 								  .getColumnIndex("managerid"));
				 					
				 					if (id.equals(joint)) {
				 						
				 						String name = result
						 						  .getString(result
								 						  .getColumnIndex("managername"));
				 						
				 						jointworknames="Joint work with "+name;
				 	
									}
				 	
				 			}
				 	       while (result.moveToNext());
				 	  }	        	  
				 	  result.close();
				 	  datacreator.close();
			        	  
			        	  
			          }
			          
			          // Same row layout and formats as excelreporting2: response row i goes to
			          // sheet row i + 1 and the header stays in row 0.
			          try {

			           sheet.addCell(new Label(0, i + 1, doc_name.toUpperCase(), createFormatCellStatus(true)));				           
			           
			           sheet.addCell(new Label(1, i + 1, pincode.toUpperCase(), createFormatCellStatus(true)));				           
			           
			           if (favourite.equals("0")) {
			        	   
			        	   sheet.addCell(new Label(2, i + 1, "NF", createFormatCellStatus(true)));
			           }
			           else
			           {
			        	   
			        	   sheet.addCell(new Label(2, i + 1, "F", createFormatCellStatus3(true)));
			           }				          
			           
			           if (pob.equals("0")) {
			        	   
			        	   sheet.addCell(new Label(3, i + 1, "-", createFormatCellStatus(true)));
			           }
			           else
			           {
			        	   
			        	   sheet.addCell(new Label(3, i + 1, ""+pob, createFormatCellStatus3(true)));
			           }				          
			           
			           if (pobfav.equals("0")) {
			        	   
			        	   sheet.addCell(new Label(4, i + 1, "-", createFormatCellStatus(true)));
			           }
			           else
			           {
			        	   
			        	   sheet.addCell(new Label(4, i + 1, ""+pobfav, createFormatCellStatus3(true)));
			           }

			           sheet.addCell(new Label(5, i + 1, area_name.toUpperCase(), createFormatCellStatus(true)));

			           sheet.addCell(new Label(6, i + 1, reporteddate.toUpperCase(), createFormatCellStatus(true)));

			           sheet.addCell(new Label(7, i + 1, jointworknames.toUpperCase(), createFormatCellStatus(true)));

			          
			           // Widths and header are rewritten on every pass; with no visits neither is
			           // written.
			           sheet.setColumnView(0, 20);
			          
			           sheet.setColumnView(1, 20);

			           sheet.setColumnView(2, 15);

			           sheet.setColumnView(3, 20);
			           
			           sheet.setColumnView(4, 20);
			           
			           sheet.setColumnView(5, 25);

			           //This is used for displaying columns head row
			           
			           sheet.addCell(new Label(0, 0, "DR NAME",
			             createFormatCellStatus2(true)));

			           sheet.addCell(new Label(1, 0, "DR PINCODE",
			             createFormatCellStatus2(true)));				           
			           
			           sheet.addCell(new Label(2, 0, "FAVOURITE",
			             createFormatCellStatus2(true)));
			          
			           sheet.addCell(new Label(3, 0, "ACTUAL POB",
			             createFormatCellStatus2(true)));				           

			           sheet.addCell(new Label(4, 0, "FAV POB",
			             createFormatCellStatus2(true)));
			           
			           sheet.addCell(new Label(5, 0, "PLACE",
			             createFormatCellStatus2(true)));
			           
			           sheet.addCell(new Label(6, 0, "VISITED DATE",
			             createFormatCellStatus2(true)));
			           
			           
			           
			           sheet.addCell(new Label(7, 0, "JOINT WORK",
			             createFormatCellStatus2(true)));

			          } catch (RowsExceededException e) {
			           e.printStackTrace();
			          } catch (WriteException e) {
			           e.printStackTrace();
			          }

			         }		         

			        	 // No empty-response check here, so an entry without visits still gets a
			        	 // written file that has neither header nor data rows.
			        	 ShowAllContent();

		        } catch (JSONException e) {

		        	// A parse error discards this file and ends the chain; earlier files stay in
		        	// the folder.
		        	discardWorkbook();

		        	Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View toastLayout = inflater.inflate(R.layout.fillallfield,
							null);
					TextView tvmsg = (TextView) toastLayout
							.findViewById(R.id.textView1);
					tvmsg.setText("Problem with internet...");
					tvmsg.setTypeface(tf);
					tvmsg.setTextColor(Color.WHITE);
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

		        // Network error: dismisses the spinner and ends the chain, leaving files already
		        // written in the folder.
		        Context context = getApplicationContext();
		        LayoutInflater inflater = getLayoutInflater();
		        View toastLayout = inflater.inflate(R.layout.fillallfield,
		          null);
		        TextView tvmsg = (TextView) toastLayout
		          .findViewById(R.id.textView1);
		        tvmsg.setText("No data available...");
		        tvmsg.setTypeface(tf);
		        tvmsg.setTextColor(Color.WHITE);
		        Toast toast = new Toast(context);
		        toast.setView(toastLayout);
		        toast.setGravity(Gravity.BOTTOM, 0, 0);
		        toast.setDuration(1000);
		        toast.show();

		         mProgressDialog.dismiss();

		       }
		      });
		      AppController.getInstance().addToRequestQueue(req);

		     } catch (Exception e) {
		      System.out.println("Exception : " + e.getMessage());
		     }
			return null;
	     }

	    /**
	     * Writes and closes the current file, then either starts the run for the next entry or,
	     * after the last one, offers all files for sending.
	     */
	    private void ShowAllContent() {
	    	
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
		     // A failed write stops the chain without sending anything.
		     if (!written) {
		      mProgressDialog.dismiss();
		      Toast.makeText(getApplicationContext(), "Unable to write the file", Toast.LENGTH_SHORT).show();
		      return;
		     }
		     
		     // For example with three entries, runs with hj 0, 1 and 2 each write a file; after
		     // the third, hj becomes 3, equal to the length, and the send step runs.
		     hj=hj+1;		     
		     
		     if (hj<docyorid.length) {
		    		
					// Same naming and folder as in the clic handler, now for entry hj.
					String fileName=doctornamewithpincode[hj]+" VISIT LIST FOR "+cdate.getText().toString()+".xls";
					
				    File sdCard = Environment.getExternalStorageDirectory();

				    File dir = new File(sdCard.getAbsolutePath() + "/OVERALL SCH DOWNLOAD");

				    dir.mkdirs();

					file = new File(dir, fileName);
				
					// A new task object is needed for every run, since an AsyncTask instance can
					// be executed only once.
					excelreporting3 brandexcel3=new excelreporting3();
					brandexcel3.execute("");
		    	
		    	}
		    	else
		    	{
		    		Context context = getApplicationContext();
		       		LayoutInflater inflater = getLayoutInflater();
		       		View toastLayout = inflater.inflate(R.layout.fillallfield,null);
		       		TextView tvmsg = (TextView) toastLayout.findViewById(R.id.textView1);
		       		tvmsg.setText("DOWNLOADED TO PHONE STORAGE SUCCESSFULLY");
		       		tvmsg.setTypeface(tf);
		       		tvmsg.setTextColor(Color.WHITE);
		       		Toast toast = new Toast(context);
		       		toast.setView(toastLayout);
		       		toast.setGravity(Gravity.BOTTOM, 0, 0);
		       		toast.setDuration(1000);
			       		toast.show();
		    		
		    		// The spinner is dismissed only here at the end of a successful chain.
		    		mProgressDialog.dismiss();
		    		
			        String ExternalStorageDirectoryPath = Environment
			                .getExternalStorageDirectory()
			                .getAbsolutePath();

			        String targetPath = ExternalStorageDirectoryPath + "/OVERALL SCH DOWNLOAD";

			        File targetDirector = new File(targetPath);

			        // The clic handler emptied this folder before the chain began, so the list
			        // holds the files this chain wrote.
			        File[] files = targetDirector.listFiles();
			        
			        ArrayList<Uri> uris = new ArrayList<Uri>();
			        
			        for (int i = 0; i < files.length; i++) {
			        	
			        	// Each file becomes a file Uri for the send intent.
			        	File file = new File(targetPath+"/"+files[i].getName());
						 Uri u = Uri.fromFile(file);
			                uris.add(u);
					}	
			        
			        // Recipient comes from emailidtosend in the logcheck preferences and the
			        // subject from repnameeepname in repnameeep; both fall back to 0 when absent.
			        String emailIdtosend=getApplicationContext().getSharedPreferences("logcheck", 0).getString("emailidtosend", "0");
					
					// Sends several attachments at once; the month label goes into the body text.
					Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
					intent.setType("text/plain");	
					String name=getApplicationContext().getSharedPreferences("repnameeep", 0).getString("repnameeepname", "0");      	
					       	intent.putExtra(android.content.Intent.EXTRA_EMAIL,
					       		      new String[] { emailIdtosend });
					       	intent.putExtra(android.content.Intent.EXTRA_SUBJECT,""+name);
					       	intent.putExtra(android.content.Intent.EXTRA_TEXT,"ATTACHED MY OVERALL SCHEDULED VISIT REPORT FOR "+cdate.getText().toString());
					       	intent.putExtra(Intent.EXTRA_STREAM, uris);
					       	// Lets the user pick the app that sends the message.
					       	startActivity(Intent.createChooser(intent,
						            "CHOOSE GMAIL TO SEND"));
		    		
		    		
		    	}		     
		     
		    }
		    
		   }
	
	@Override
	protected void onDestroy() {
		// Dismisses a spinner still showing when the activity ends, so it does not outlive the
		// activity's window.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
