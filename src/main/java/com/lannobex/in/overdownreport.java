/*
 * Shows the reps returned for the rep id stored in shared preferences as a searchable list, and
 * exports each rep's doctor visits for a chosen month to spreadsheet files on external storage. On
 * creation a Volley request fills index-aligned arrays with one entry per rep. The text watcher
 * filters those arrays into matching ArrayLists, and the list adapter reads only the ArrayLists.
 * The month label is set from a date picker with the day field hidden, and it supplies the year
 * and month sent with every report request and the folder the files go to. The save-all button
 * runs excelreporting3 once per rep, each run starting the next through the hj index, and the last
 * run offers every file in the folder to a send chooser; a row's button runs excelreporting2 for
 * that rep alone. All tasks share the file, workbook, sheet and progress dialog fields, so each
 * run sets file before it starts and builds its workbook inside the response callback.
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
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.io.File;
import java.io.IOException;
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
 * List screen whose list view is the standard android.R.id.list in the overdownlayy layout;
 * setListAdapter swaps the whole adapter whenever the visible rows change.
 */
public class overdownreport extends ListActivity {
	
	private ListView lv;
	private Calendar cal;
	private int day;
	private int month;
	private int year;
	private EditText et;
	String yu="";
	ProgressDialog pDialog;
	
	 /**
	  * Full rep names from the last successful response, index-aligned with hosname, docyorid,
	  * address, oldlat, newlat, datetime and approval. The field stays null until the first
	  * response is parsed, and the save button returns early while it is null.
	  */
	 private String[] doctornamewithpincode;
	 /**
	  * This list and the other ArrayList fields below hold only the reps that match the search
	  * box, in the same order across all of them. The adapter and the per-row download button read
	  * positions from these lists, not from the full arrays.
	  */
	 private ArrayList<String> doctornamewithpincodearray;
	 /**
	  * Stays null until the first ShowAllContent runs, and the text watcher uses that as its
	  * signal that no data has loaded yet.
	  */
	 private ArrayList<Integer> image_sort;
	 
	 /**
	  * Five placeholder entries that are replaced with one entry per rep once the rep list
	  * arrives. The watcher indexes this array with the full-array position i, so its length has
	  * to match doctornamewithpincode.
	  */
	 private int[] listview_images =
		 new int[]{R.drawable.ic_launcher, 
			 R.drawable.ic_launcher, 
			 R.drawable.ic_launcher, 
			 R.drawable.ic_launcher, 
			 R.drawable.ic_launcher};
	 
	/**
	 * Loaded from the assets folder in onCreate and applied to every text view, list row and
	 * custom toast on this screen.
	 */
	Typeface tf;
	/**
	 * One spinner shared by all tasks. Each task that shows a new spinner replaces the reference,
	 * and the success, empty and failure paths dismiss whichever spinner is current.
	 */
	ProgressDialog mProgressDialog;
	/**
	 * Always has the form year, hyphen, two-digit month, hyphen. Because of the trailing hyphen,
	 * split on hyphen gives exactly the year and the zero-padded month that the report URLs send.
	 */
	String changeyear,updatedoctid;
	
	localoverallexcel mHelper;
	SQLiteDatabase dataBase;
	
	//from excel
	
	WritableSheet sheet;
	/**
	 * Workbook of the report being built. It is created in a response callback, then written and
	 * closed by that task's ShowAllContent, or closed and deleted through discardWorkbook when
	 * parsing fails.
	 */
	WritableWorkbook workbook;
	/**
	 * Target file of the next report. It must be set before a report task is executed, because the
	 * task opens it only when the server response arrives.
	 */
	File file;
	String jsonResponse;
	
	//text length 
	
	int totallength,totallength1;
	
	//text watcher
	
	int textlength=0;

	private String[] hosname;
	private ArrayList<String> hosnamearray;
	
	/**
	 * Rep ids sent as repid by the save-all chain, which reads the full array at index hj; the
	 * length of this array decides when the chain stops.
	 */
	private String[] docyorid;
	private ArrayList<String> docyoridarray;
	
	private String[] address;
	private ArrayList<String> addressarray;
	
	private String[] oldlat;
	private ArrayList<String> oldlatarray;
	
	/**
	 * Holds the rep id as well. Through newlatarray it feeds sMemberID when a row's download
	 * button is pressed, and it is also shown in the oldlong text view.
	 */
	private String[] newlat;
	private ArrayList<String> newlatarray;
	
	private String[] datetime;
	private ArrayList<String> datetimearray;
	
	private String[] approval;
	private ArrayList<String> approvalarray;
	
	String datetoserver="";
	//for dates
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * Id passed to showDialog by the month label and matched in onCreateDialog.
	 */
	static final int DATE_DIALOG_ID = 1;
	public static final int progress_bar_type = 0; 
	
	//for changing style
	String fontPath = "fonts/Smoolthan Bold.otf";
	
	
	/**
	 * Base address read from a string resource in onCreate; each request appends a script name and
	 * a query string to it.
	 */
	String mystring;
	
	
	
	/**
	 * Sets up the window, the month label, the search box and both buttons, and starts the rep
	 * list download. The list data arrives later, so every handler set up here has to cope with
	 * null arrays until then.
	 */
	@Override
	protected void onCreate(Bundle recievedstate)
	{
		super.onCreate(recievedstate);
		// Window features must be requested before setContentView, so this call and the fullscreen
		// flag come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Plays the slide-in animation pair when the screen opens.
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.overdownlayy);
		
		mHelper = new localoverallexcel(this);
        // The database file named by localoverallexcel.DATABASE_NAME is removed each time this
        // screen is created, so nothing stored under that name carries over from an earlier
        // opening.
        deleteDatabase(localoverallexcel.DATABASE_NAME);
		
		//date picker loading
        
        final Calendar c = Calendar.getInstance();
        // Today's date seeds the picker, so it first opens on the current month.
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
		
        mystring=getResources().getString(R.string.linkfo);
		 cal = Calendar.getInstance();
			day = cal.get(Calendar.DAY_OF_MONTH);
			month = cal.get(Calendar.MONTH);
			year = cal.get(Calendar.YEAR);
			
		// Throws at runtime if the font asset is missing, before any view is styled.
		tf = Typeface.createFromAsset(getAssets(),fontPath);
		lv = (ListView) findViewById(android.R.id.list);
		
    	//edit text
		et = (EditText) findViewById(R.id.EditText01);
		
		et.setTypeface(tf);
		
		// The task only enqueues a Volley request, and Volley runs its response callbacks on the
		// main thread, where they fill the arrays and set the adapter.
		new approveddoctor().execute("");
		
		cdate=(TextView) findViewById(R.id.cdate);
		cdate.setTypeface(tf);
		
		// The pattern ends with a hyphen, so the formatted text has the same shape as the one
		// updateDate builds and changeyear can be split the same way on both paths.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-");
    	String date = df.format(new Date());
    	changeyear=date;
    	String[] separated = date.split("-");
    	String  mon= separated[1];
    	String finalmonth="";
    	// The leading zero is stripped before parsing; for example "03" becomes "3", which parses
    	// to 3 and selects Mar.
    	if(mon.startsWith("0"))
    	{
    		mon=mon.substring(1, mon.length());
    	}
    	int monthNumber=Integer.parseInt(mon);
    	switch (monthNumber) {
    	case 1:  finalmonth = "Jan";
                 break;
        case 2:  finalmonth = "Feb";
                 break;
        case 3:  finalmonth = "Mar";
                 break;
        case 4:  finalmonth = "Apr";
                 break;
        case 5:  finalmonth = "May";
                 break;
        case 6:  finalmonth = "Jun";
                 break;
        case 7:  finalmonth = "Jul";
                 break;
        case 8:  finalmonth = "Aug";
                 break;
        case 9:  finalmonth = "Sep";
                 break;
            case 10: finalmonth = "Oct";
                 break;
            case 11: finalmonth = "Nov";
                 break;
            case 12: finalmonth = "Dec";
                 break;
            // SimpleDateFormat always yields 01 to 12 for MM, so this default is reached only if
            // the text is changed by other code.
            default: finalmonth = "Invalid month";
                 break;
    }
    	// The label reads as the upper-case month, a hyphen and the year, for example MAR followed
    	// by the year. The same text names the export folder and is part of every file name, so
    	// changing its format moves where the files are stored.
    	cdate.setText(""+finalmonth.toUpperCase()+"-"+separated[0]);
		// showDialog lets the activity build the picker through onCreateDialog on first use and
		// reuse it afterwards, so the picker keeps the last selection.
		cdate.setOnClickListener(new View.OnClickListener() 
	    {
			 public void onClick(View v) 
			 {
						showDialog(DATE_DIALOG_ID);
	    }
		});
		
		clic=(TextView) findViewById(R.id.clic);
		clic.setTypeface(tf);
		clic.setOnClickListener(new View.OnClickListener() 
		{

		//save the reports of all reps locally
			
		public void onClick(View v) 
		{
			// Returns while the rep list has not loaded yet, so the chain never indexes a null
			// array.
			if (doctornamewithpincode == null)
			{
				return;
			}
			//clear earlier reports of this month
			File dir = new File(android.os.Environment.getExternalStorageDirectory()+"/OVERALL REP DOWNLOAD/"+cdate.getText().toString());		
			// isDirectory is false when the folder does not exist yet, so the first export for a
			// month skips the clearing. Only entries directly in the folder are deleted.
			if (dir.isDirectory())
			{
			    String[] children = dir.list();
			    for (int i = 0; i < children.length; i++)
			    {
			        new File(dir, children[i]).delete();
			    }
			}
			
			// hj is the rep index that excelreporting3 works on, and it must be 0 before the chain
			// starts. The first file is set up here; later files are set up by
			// excelreporting3.ShowAllContent. Names and ids come from the full arrays, whatever the
			// search shows.
			hj=0;
   		 	// File names are built from the rep name, " VISIT LIST FOR " and the month label. Two
   		 	// reps with the same name map to one file, and the later rep overwrites the earlier
   		 	// one.
   		 	String excelfilemonth=""+doctornamewithpincode[hj]+" VISIT LIST FOR "+cdate.getText().toString()+".xls";
		 	File sdCardDir = Environment.getExternalStorageDirectory();
		 	File siteDir=new File(sdCardDir.getAbsolutePath() +"/OVERALL REP DOWNLOAD/"+cdate.getText().toString());
		 	// Creates the whole folder chain when it is missing, and does nothing when it already
		 	// exists.
		 	siteDir.mkdirs();
		 	file=new File(siteDir, excelfilemonth);
		 	// The task takes no file argument; it reads the file field set just above when its
		 	// response arrives.
		 	new excelreporting3().execute("");
			}
			
		});
		
		//text watcher
		et.addTextChangedListener(new TextWatcher(){

		    // Rebuilds the filtered lists on every edit of the search text and resets the adapter.
		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {
		        // The query length is measured after trimming, and the same trimmed, lower-cased
		        // text is used in the match below.
		        textlength = et.getText().toString().trim().length();
		        // Typing before the rep list has loaded does nothing, because the lists it would
		        // clear do not exist yet.
		        if (image_sort == null)
		        {
		            return;
		        }
		        // All nine lists are cleared together and filled together, so a given position
		        // refers to the same rep in each of them.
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
		            // A name shorter than the query cannot contain it, so it is skipped early. An
		            // empty query has length 0, and every name passes both tests, so clearing the
		            // box restores every rep.
		            if (textlength <= doctornamewithpincode[i].length()) 
		            {
		                // The match is case-insensitive and can occur anywhere in the name; for
		                // example the query "ab" matches both "XAB" and "ab".
		                if (doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim()))
		                {
		                	// i indexes the full arrays, which is why listview_images was resized
		                	// to the rep count before the first filter.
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

		        // The lists passed here are the same member lists the adapter reads.
		        AppendList(doctornamewithpincodearray,hosnamearray,image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
		    }

		    @Override
		    public void beforeTextChanged(CharSequence s, int start, int count,int after) {
		    }

		    @Override
		    public void afterTextChanged(Editable s) {
		    }
		});
	}
/**
 * Sets a fresh adapter over the member lists; the arguments are those same lists, so nothing is
 * copied and the adapter sees their current contents.
 */
public void AppendList(ArrayList<String> str1,ArrayList<String> str2,ArrayList<Integer> str3,ArrayList<String> str4,ArrayList<String> str5,ArrayList<String> str6,ArrayList<String> str7,ArrayList<String> str8,ArrayList<String> str9)
{
	setListAdapter(new bsAdapter(this));
}
	/**
	 * Used when a row of the response fails to parse after the workbook was created. Failures from
	 * close are only printed, and the file is deleted so a half-built report is not left in the
	 * month folder.
	 */
	private void discardWorkbook()
	{
		try
		{
			workbook.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		file.delete();
	}
	/**
	 * Adapter over the filtered lists. Its row count and every view it fills come from the same
	 * positions, so those lists must stay aligned.
	 */
	public class bsAdapter extends BaseAdapter {
		Activity cntx;


		public bsAdapter(Activity context) {
			cntx = context;
		}

		/**
		 * The count follows the filtered list, so it is 0 when no rep matches the search.
		 */
		public int getCount() {
			return doctornamewithpincodearray.size();
		}

		public Object getItem(int position) {
			return doctornamewithpincodearray.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates a new row view on each call, fills it from the filtered lists at the given
		 * position and attaches that row's download action.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = cntx
					.getLayoutInflater();
			View vi = inflater.inflate(R.layout.overalldownadapterr, null);
			
			TextView mainhead = (TextView) vi.findViewById(R.id.hospitalname);
			TextView doctorid = (TextView) vi.findViewById(R.id.doctorid);
			TextView doctor = (TextView) vi.findViewById(R.id.doctorname);
			TextView address = (TextView) vi.findViewById(R.id.address);
			TextView oldlat = (TextView) vi.findViewById(R.id.oldlat);
			TextView oldlong = (TextView) vi.findViewById(R.id.oldlong);
			TextView timevalue = (TextView) vi.findViewById(R.id.datetime);
			TextView oldlocation = (TextView) vi.findViewById(R.id.oldlocation);
			
			mainhead.setTypeface(tf);
			doctorid.setTypeface(tf);
			doctor.setTypeface(tf);
			address.setTypeface(tf);
			oldlat.setTypeface(tf);
			oldlong.setTypeface(tf);
			timevalue.setTypeface(tf);
			oldlocation.setTypeface(tf);
			
			ImageView imag1 = (ImageView) vi.findViewById(R.id.imageview);
			
			// The view ids do not match what they display here: oldlat shows the approval entry,
			// oldlong shows newlat, which holds the rep id, and doctor shows the hosname entry
			// after the "HOS NAME:" prefix.
			mainhead.setText(""+doctornamewithpincodearray.get(position));
			doctor.setText("HOS NAME:"+hosnamearray.get(position));
			doctorid.setText(docyoridarray.get(position));
			address.setText(""+addressarray.get(position));
			oldlat.setText(approvalarray.get(position));
			oldlong.setText(newlatarray.get(position));
			timevalue.setText(datetimearray.get(position));
			
			//oldlocationbutton: download the report of this rep only
			
			oldlocation.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
    				// position refers to the filtered lists, so the file name and the rep id match
    				// the row as shown, even while a search is active.
    				String excelfilemonth=""+doctornamewithpincodearray.get(position)+" VISIT LIST FOR "+cdate.getText().toString()+".xls";
    				// Must be set before execute, because excelreporting2 reads sMemberID in
    				// doInBackground to build its URL.
    				sMemberID = ""+newlatarray.get(position);
     			 	File sdCardDir = Environment.getExternalStorageDirectory();
     			 	File siteDir=new File(sdCardDir.getAbsolutePath() +"/OVERALL REP DOWNLOAD/"+cdate.getText().toString());
     			 	siteDir.mkdirs();
     			 	// The single-rep report goes to the same month folder as the save-all files.
     			 	// It overwrites a file of the same name and is not deleted by this path.
     			 	file=new File(siteDir, excelfilemonth);
     			 	// The task reads the file field set just above when its response arrives.
     			 	new excelreporting2().execute("");
				}
			});
			
			return vi;
		}
	}

	/**
	 * Builds a new cell format each time it is called: bold Arial at default size, wrapped,
	 * centred both ways, with a medium black border. The text is green when value is true and red
	 * otherwise, and every caller passes true.
	 */
	public WritableCellFormat createFormatCellStatus(boolean value)
			throws WriteException {
		Colour colour;
		if (value)
			colour = Colour.GREEN;
		else
			colour = Colour.RED;

		WritableFont arialFont = new WritableFont(WritableFont.createFont("Arial"), WritableFont.DEFAULT_POINT_SIZE, WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE, colour);
		WritableCellFormat formatCell = new WritableCellFormat(arialFont);
		formatCell.setWrap(true);
		formatCell.setAlignment(Alignment.CENTRE);
		formatCell.setVerticalAlignment(VerticalAlignment.CENTRE);
		formatCell.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.BLACK);
		return formatCell;
	}
	
	/**
	 * Format for the header row: bold black text with a medium green border, otherwise the same as
	 * the data cell format.
	 */
	public WritableCellFormat createFormatCellStatus2(boolean value)
			throws WriteException {
		Colour colour;
		
			colour = Colour.BLACK;

		WritableFont arialFont = new WritableFont(WritableFont.createFont("Arial"), WritableFont.DEFAULT_POINT_SIZE, WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE, colour);
		WritableCellFormat formatCell = new WritableCellFormat(arialFont);
		formatCell.setWrap(true);
		formatCell.setAlignment(Alignment.CENTRE);
		formatCell.setVerticalAlignment(VerticalAlignment.CENTRE);
		formatCell.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.GREEN);
		return formatCell;
	}
	
	/**
	 * Bold red text with a medium black border. Cells use this format when a field has a real
	 * value (favourite, phone, photo, birthday, anniversary), so present values stand out from the
	 * green defaults.
	 */
	public WritableCellFormat createFormatCellStatus3(boolean value)
			throws WriteException {
		Colour colour;
		
			colour = Colour.RED;

		WritableFont arialFont = new WritableFont(WritableFont.createFont("Arial"), WritableFont.DEFAULT_POINT_SIZE, WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE, colour);
		WritableCellFormat formatCell = new WritableCellFormat(arialFont);
		formatCell.setWrap(true);
		formatCell.setAlignment(Alignment.CENTRE);
		formatCell.setVerticalAlignment(VerticalAlignment.CENTRE);
		formatCell.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.BLACK);
		return formatCell;
	}

	//date picker
	@SuppressWarnings("deprecation")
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
	// month picker: the day field of the dialog is hidden through reflection
	private DatePickerDialog customDatePicker()
    {
    	// The dialog opens on the stored year, month and day. mDateSetListner is a field
    	// initialiser, so it already exists when this runs.
    	DatePickerDialog datePickerDialog = new DatePickerDialog(this, mDateSetListner, mYear, mMonth, mDay);
    	try
    	{
    		// Searches the dialog class's own fields for one named mDatePicker and reads the
    		// DatePicker instance it holds.
    		java.lang.reflect.Field[] datePickerDialogFields = datePickerDialog.getClass().getDeclaredFields();
        	for (java.lang.reflect.Field datePickerDialogField : datePickerDialogFields)
        	{
    			if (datePickerDialogField.getName().equals("mDatePicker"))
    			{
    				datePickerDialogField.setAccessible(true);
    				DatePicker datePicker = (DatePicker) datePickerDialogField.get(datePickerDialog);
    				java.lang.reflect.Field datePickerFields[] = datePickerDialogField.getType().getDeclaredFields();
    				for (java.lang.reflect.Field datePickerField : datePickerFields)
    				{
    					// Either field name is accepted, and each matching field found on the
    					// picker's class is hidden with View.GONE.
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
        catch(Exception ex)
        {
        }
    	// The dialog is returned even when the reflection throws, with the day field still
    	// visible. updateDate uses only the year and month either way.
    	return datePickerDialog;
    }
	
	/**
	 * Loads the rep list. doInBackground only enqueues the request; parsing, the empty case and
	 * the error cases all run later in the Volley callbacks.
	 */
	class approveddoctor extends AsyncTask<String, String, String>
	{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(overdownreport.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
			
		}
		
		@Override
		protected String doInBackground(String... args) 
		{
			// The rep id comes from the pobrep preferences file; when no id is stored, "0" is
			// sent.
			SharedPreferences sharedPreferences12 = overdownreport.this.getApplicationContext().getSharedPreferences(
                    "pobrep", Context.MODE_PRIVATE);
			String reppid = sharedPreferences12.getString("repidpass","0");
			
			// The id is appended to the query string without encoding.
			String ss= mystring+"mangerlistofrepblockopenday.php?id="+reppid;
			try
			{			
				// The request object is built on the background thread, but its listeners run on
				// the main thread, so they can touch views and start tasks.
				JsonArrayRequest req = new JsonArrayRequest(ss,
				        new Response.Listener<JSONArray>() {
				            @Override
				            public void onResponse(JSONArray response) 
				            {
				            	try
				                {
									jsonResponse = "";
									// The response length sets the size of every array below, so
									// index i means the same rep in all of them.
									totallength1=response.length();
									doctornamewithpincode = new String[totallength1];
								
									hosname = new String[totallength1];
									docyorid = new String[totallength1];
									approval = new String[totallength1];
									address = new String[totallength1];
									oldlat = new String[totallength1];
									newlat = new String[totallength1];
									datetime = new String[totallength1];

									// Replaced so that its length matches the other arrays, which
									// keeps the watcher's indexing in range.
									listview_images=new int[totallength1];
									 
									for (int i = 0; i < response.length(); i++) 
									 {
										JSONObject person = (JSONObject) response.get(i);
										 
										String ppb =person.getString("id");
										String repName = person.getString("rep_name");
										
										// docname, plcname, statusapp, smsno, emailid and romaddre
										// all read the id key, so every derived column below is
										// either the rep id or a placeholder derived from it.
										String docname = person.getString("id");
										
										String plcname =person.getString("id");
										
										String statusapp = person.getString("id");
										
										String smsno =person.getString("id");
										
										String emailid =person.getString("id");
										
										String romaddre =person.getString("id");
										
										//listview_images
										
										listview_images[i]=R.drawable.ic_launcher;
										
										// Both branches store repName, so short names are kept
										// exactly as received.
										if(repName.length()<2)
										{
											doctornamewithpincode[i] = repName;
										}
										else
										{
											doctornamewithpincode[i] = repName;
										}
										
										// Ids shorter than two characters display as NO NAME; for
										// example id "7" gives NO NAME, while id "42" is kept as
										// is.
										if(docname.length()<2)
										{
											hosname[i] = "NO NAME";
										}
										else
										{
											hosname[i] =docname;
										}
										
										docyorid[i] = ppb;
										
										address[i] = plcname;
										
										oldlat[i] = emailid;
										
										newlat[i] = statusapp;
										
										// Ids shorter than three characters display the no-date
										// text; for example "42" gives "No date and time", while
										// "142" is kept.
										if(romaddre.length()<3)
										{
											datetime[i] ="No date and time";
										}
										else
										{
											datetime[i] = romaddre;
										}
										
										approval[i] = smsno;
						                  
									 }
									// With an empty list the screen shows a toast and closes
									// itself through finish, because there is nothing to search or
									// export.
									if(totallength1==0)
									{
										Context context = overdownreport.this
												.getApplicationContext();
										LayoutInflater li = getLayoutInflater();
										View v = li.inflate(R.layout.fillallfield, null);
										TextView tv1 = (TextView) v.findViewById(R.id.textView1);
										tv1.setText("No details has been found...");
										
										tv1.setTypeface(tf);
										tv1.setTextColor(Color.WHITE);
										int duration = 1000;
										Toast toast = new Toast(context);
										toast.setView(v);
										toast.setGravity(Gravity.BOTTOM, 0, 0);
										toast.setDuration(duration);
										toast.show();
										mProgressDialog.dismiss();
										finish();
									}
									else
									{
										// Only a non-empty, fully parsed response reaches this
										// call, so the copy into the lists never sees a
										// zero-length array.
										ShowAllContent();
									}
				                } 
				                catch (JSONException e)
				                {
				                	Context context = overdownreport.this
				    					.getApplicationContext();
				    			LayoutInflater li = getLayoutInflater();
				    			View v = li.inflate(R.layout.fillallfield, null);
				    			TextView tv1 = (TextView) v.findViewById(R.id.textView1);
				    			tv1.setText("Problem with internet...");
				    			
				    			tv1.setTypeface(tf);
				    			tv1.setTextColor(Color.WHITE);
				    			int duration = 1000;
				    			Toast toast = new Toast(context);
				    			toast.setView(v);
				    			toast.setGravity(Gravity.BOTTOM, 0, 0);
				    			toast.setDuration(duration);
				    			toast.show();
				    			mProgressDialog.dismiss();
				                }
				            }
				        }, new Response.ErrorListener() 
				        {
				            // On a network or server error the spinner closes and the screen stays
				            // open with an empty list.
				            @Override
				            public void onErrorResponse(VolleyError  error)
				            {
				            	Context context = overdownreport.this
								.getApplicationContext();
						LayoutInflater li = getLayoutInflater();
						View v = li.inflate(R.layout.fillallfield, null);
						TextView tv1 = (TextView) v.findViewById(R.id.textView1);
						tv1.setText("Problem with internet...");
						
						tv1.setTypeface(tf);
						tv1.setTextColor(Color.WHITE);
						int duration = 1000;
						Toast toast = new Toast(context);
						toast.setView(v);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(duration);
						toast.show();
						mProgressDialog.dismiss();
				            }
				        });
				
				// Adding request to request queue
				AppController.getInstance().addToRequestQueue(req);				
			}
			catch(Exception ex)
			{
				// Only failures while building or enqueuing the request land here; they are
				// printed, and the spinner stays up.
				System.out.println("Exception : "+ex.getMessage());
			}
			return null;
					
		}
		
		
		
		/**
		 * Dismisses the spinner and copies the full arrays into the member lists, then shows all
		 * reps.
		 */
		private void ShowAllContent() {
			
			mProgressDialog.dismiss();

			// Arrays.asList returns a fixed-size list, and clear on it would throw, so each array
			// is wrapped in a new ArrayList to let the watcher clear and refill it.
			doctornamewithpincodearray =new ArrayList<String>(Arrays.asList(doctornamewithpincode));
			hosnamearray =new ArrayList<String>(Arrays.asList(hosname));
			docyoridarray =new ArrayList<String>(Arrays.asList(docyorid));
			addressarray =new ArrayList<String>(Arrays.asList(address));
			oldlatarray =new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray =new ArrayList<String>(Arrays.asList(newlat));
			datetimearray =new ArrayList<String>(Arrays.asList(datetime));
			approvalarray =new ArrayList<String>(Arrays.asList(approval));
			
			
			// Every row gets the first icon; the list is filled once per rep so it stays aligned
			// with the other lists.
			image_sort =new ArrayList<Integer>();
			for (int j = 0; j < totallength1; j++)
		    {
		       image_sort.add(listview_images[0]);

		    }
			
			// Sets the adapter only after all nine lists exist, because getView reads each of
			// them.
			setListAdapter(new bsAdapter(overdownreport.this));
		}
	}
	
	
	/**
	 * Rebuilds changeyear and the label from the picked year and month. For example, month index 2
	 * becomes 3, is padded to "03", gives changeyear as the year plus "-03-", and the label reads
	 * MAR followed by the year.
	 */
	protected void updateDate() {
		 
        // Increment month by 1 since it is 0 by default.
        int mm=mMonth+1;
        String str234="";
        // Display leading zero for single digit months.
        if (mm < 10) 
        {
        	// Zero padding keeps the month sent to the server two digits long, the same as the
        	// onCreate path produces.
        	str234="0"+mm;
        	
        }
        else 
        {
        	str234=Integer.toString(mm);
        	
        }
        
        changeyear=Integer.toString(mYear)+"-"+str234+"-";
        String[] separated = changeyear.split("-");
    	String  mon= separated[1];
    	String finalmonth="";
    	// The padded month is stripped of its zero again only to pick the month name; changeyear
    	// keeps the padded form.
    	if(mon.startsWith("0"))
    	{
    		mon=mon.substring(1, mon.length());
    	}
    	int monthNumber=Integer.parseInt(mon);
    	switch (monthNumber) {
    	case 1:  finalmonth = "Jan";
                 break;
        case 2:  finalmonth = "Feb";
                 break;
        case 3:  finalmonth = "Mar";
                 break;
        case 4:  finalmonth = "Apr";
                 break;
        case 5:  finalmonth = "May";
                 break;
        case 6:  finalmonth = "Jun";
                 break;
        case 7:  finalmonth = "Jul";
                 break;
        case 8:  finalmonth = "Aug";
                 break;
        case 9:  finalmonth = "Sep";
                 break;
            case 10: finalmonth = "Oct";
                 break;
            case 11: finalmonth = "Nov";
                 break;
            case 12: finalmonth = "Dec";
                 break;
            default: finalmonth = "Invalid month";
                 break;
    }
    	cdate.setText(""+finalmonth.toUpperCase()+"-"+separated[0]);
    }
	
	 /**
	  * Stores the whole picked date, so the picker reopens on it, and refreshes the label and
	  * changeyear.
	  */
	 DatePickerDialog.OnDateSetListener mDateSetListner = new DatePickerDialog.OnDateSetListener() {
	        
	        @Override
	        public void onDateSet(DatePicker view, int iyear, int monthOfYear, int dayOfMonth) {
	            mYear = iyear;
	            mMonth = monthOfYear;
	            mDay = dayOfMonth;
	            
	             updateDate();
	        }
	    };
	  //date picker
	    
	    
	    int hj=0;
	    
	    /**
	     * cdate's text doubles as the export folder name and part of each file name; clic starts
	     * the save-all chain.
	     */
	    TextView cdate,clic;
	    // builds one report file per rep, one after another, then offers them for mailing
	    class excelreporting3 extends AsyncTask<String, String, String>
		{
			/**
			 * Only the first run of a chain shows a spinner. Runs started from ShowAllContent have
			 * hj greater than 0 and keep the existing spinner, so it stays up until the chain ends
			 * or fails.
			 */
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				if(hj==0)
				{
					mProgressDialog = new ProgressDialog(overdownreport.this);
					mProgressDialog.setMessage("Please wait.....");
					mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					mProgressDialog.setCancelable(false);
					mProgressDialog.show();
				}
			}
			
			@Override
			protected String doInBackground(String... args) 
			{
				// changeyear and cdate are read again by each run, so every file in a chain
				// follows the month shown when that run starts.
				String[] separated = changeyear.split("-");
		    	String  yeae= separated[0];
		    	String  mon= separated[1];
				
				// The rep id comes from the full docyorid array at index hj, whatever the search
				// box currently shows.
				String ss= mystring+"overalldownloadddexcellforrep.php?repid="+docyorid[hj]+"&year="+yeae+"&month="+mon;
				try
				{			
					JsonArrayRequest req = new JsonArrayRequest(ss,
					        new Response.Listener<JSONArray>() {
					            @Override
					            public void onResponse(JSONArray response) 
					            {
					            	try
					                {
					            		jsonResponse = "";
										// Kept for reference only; this chain writes a file even
										// when the response has no rows.
										totallength=response.length();
										
										
										// Workbook settings with an explicit English locale,
										// passed when the file is created.
										WorkbookSettings ws = new WorkbookSettings();
										ws.setLocale(new Locale("en", "EN"));
										try
										{
											// A failure to create the file stops the chain here:
											// the spinner closes, and reps after this one get no
											// file.
											workbook = Workbook.createWorkbook(file, ws);
											int jh=0;
											sheet = workbook.createSheet("First Sheet", jh);
										}
										catch (IOException e)
										{
											e.printStackTrace();
											mProgressDialog.dismiss();
											Toast.makeText(overdownreport.this, "Could not create the report file", Toast.LENGTH_SHORT).show();
											return;
										}
										 // Each record becomes one data row at row i+1, because
										 // row 0 holds the headers.
										 for (int i = 0; i < response.length(); i++) 
										 {
										     JSONObject row1234 = (JSONObject) response.get(i);
										     
										     String column1name=row1234.getString("doctor_name");
										     String column2name=row1234.getString("days");
										     String column1value;
										     
										     // the days field holds the visit days with the joint-work role code
										     // after "*" and the rx value after "/"; several visits are comma separated
										     if(contains(column2name,"NOT MET"))
										     {
										    	 // A field that contains NOT MET, in any letter case,
										    	 // keeps its raw text as the days column and gets an
										    	 // empty rx value.
										    	 column1value="";
										     }
										     else if(contains(column2name,","))
										     {
										    	 // Comma-separated entries are handled one piece at a
										    	 // time and then joined again. For example,
										    	 // "5/1200*7,9/300*0" gives days "5/GM,9" and rx
										    	 // "1200,300". A piece without "*" is a bare role
										    	 // code: 0 maps to "0", 7 to GM, and anything else,
										    	 // 49 included, to BPM. That code also sets roleName
										    	 // for the pieces after it. column1value is not reset
										    	 // per piece, so a piece that sets no rx value
										    	 // repeats the previous piece's value.
										    	 String[] separated11 = column2name.split(",");
										    	 String roleName="";
										    	 // visitnames and imenum collect one entry per piece,
										    	 // each followed by a comma, and the last comma is
										    	 // dropped after the loop.
										    	 String visitnames="";
										    	 String imenum="";
										    	 column1value="";
										    	 for(int p=0;p<separated11.length;p++)
										    	 {
										    		 if(contains(separated11[p],"*"))
										    		 {
										    			 System.out.println("--------->"+separated11[p]);
										    			 // A piece ending in "*" is split only when an
										    			 // earlier bare code "0" has set roleName. Otherwise
										    			 // column2name and column1value keep the values they
										    			 // already had.
										    			 if(separated11[p].endsWith("*"))
										    			 {
										    				 // For example, with roleName "0" set by an earlier
										    				 // piece, "12/300-1*" splits into "12" and "300-1*",
										    				 // which gives days 12 and rx 300 after the star and
										    				 // the hyphen part are removed.
										    				 String[] parts = separated11[p].split("\\/");
										    				 if(roleName.equals("0"))
										    				 {
										    					 column2name = parts[0];
										    					 if(contains(parts[1],"*"))
										    					 {
										    						 column1value = parts[1].split("\\*")[0];
										    						 if(contains(column1value,"-"))
										    						 {
										    							 column1value = column1value.split("\\-")[0];
										    						 }
										    					 }
										    					 else
										    					 {
										    						 column1value = parts[1];
										    						 if(contains(column1value,"-"))
										    						 {
										    							 column1value = column1value.split("\\-")[0];
										    						 }
										    					 }
										    				 }
										    			 }
										    			 else
										    			 {
										    				 // The code after the star picks the role for this
										    				 // piece and for later pieces. Unlike a bare code, 49
										    				 // here gives RSM; 0 stays plain, 7 gives GM, and any
										    				 // other code gives BPM.
										    				 String[] parts = separated11[p].split("\\*");
										    				 if(parts[1].equals("0"))
										    				 {
										    					 roleName = "0";
										    				 }
										    				 else if(parts[1].equals("7"))
										    				 {
										    					 roleName = "GM";
										    				 }
										    				 else if(parts[1].equals("49"))
										    				 {
										    					 roleName = "RSM";
										    				 }
										    				 else
										    				 {
										    					 roleName = "BPM";
										    				 }
										    				 // The text before the slash is the visit day, and
										    				 // the text after it holds the rx value followed by
										    				 // the star and the code.
										    				 String[] slashParts = separated11[p].split("\\/");
										    				 if(roleName.equals("0"))
										    				 {
										    					 column2name = slashParts[0];
										    					 if(contains(slashParts[1],"*"))
										    					 {
										    						 column1value = slashParts[1].split("\\*")[0];
										    						 if(contains(column1value,"-"))
										    						 {
										    							 column1value = column1value.split("\\-")[0];
										    						 }
										    					 }
										    					 else
										    					 {
										    						 column1value = slashParts[1];
										    						 if(contains(column1value,"-"))
										    						 {
										    							 column1value = column1value.split("\\-")[0];
										    						 }
										    					 }
										    				 }
										    				 else
										    				 {
										    					 // For any role other than 0 the role is added after
										    					 // the day, as in "5/GM".
										    					 column2name = slashParts[0]+"/"+roleName;
										    					 if(contains(slashParts[1],"*"))
										    					 {
										    						 column1value = slashParts[1].split("\\*")[0];
										    						 if(contains(column1value,"-"))
										    						 {
										    							 column1value = column1value.split("\\-")[0];
										    						 }
										    						 else if(contains(column1value,"-"))
										    						 {
										    							 column1value = column1value.split("\\-")[0];
										    						 }
										    					 }
										    					 else
										    					 {
										    						 column1value = slashParts[1];
										    						 if(contains(column1value,"-"))
										    						 {
										    							 column1value = column1value.split("\\-")[0];
										    						 }
										    					 }
										    				 }
										    			 }
										    		 }
										    		 else
										    		 {
										    			 if(separated11[p].equals("0"))
										    			 {
										    				 roleName = "0";
										    			 }
										    			 else if(separated11[p].equals("7"))
										    			 {
										    				 roleName = "GM";
										    			 }
										    			 else
										    			 {
										    				 roleName = "BPM";
										    			 }
										    			 column2name = ""+roleName;
										    		 }
										    		 // Pieces are joined in input order, so the nth day
										    		 // lines up with the nth rx value in the two columns.
										    		 imenum = imenum+column1value+",";
										    		 visitnames = visitnames+column2name+",";
										    	 }
										    	 
										    	 // visitnames is empty only when splitting yields no
										    	 // pieces, for example a field made only of commas.
										    	 // In that case the raw field stays in the days
										    	 // column and the rx value stays empty.
										    	 if(!visitnames.equals("") && !visitnames.equals(" "))
										    	 {
										    		 // Drops the trailing comma; for example "1200,300,"
										    		 // becomes "1200,300".
										    		 column1value = imenum.substring(0, imenum.length() - 1);
										    		 column2name = visitnames.substring(0, visitnames.length() - 1);
										    	 }
										     }
										     else
										     {
										    	 // Single entry: for example "12/450-2*49" gives role
										    	 // RSM, days "12/RSM" and rx "450", the hyphen part
										    	 // being removed.
										    	 String[] parts = column2name.split("\\*");
										    	 String roleName;
										    	 if(parts[1].equals("0"))
										    	 {
										    		 roleName = "0";
										    	 }
										    	 else if(parts[1].equals("7"))
										    	 {
										    		 roleName = "GM";
										    	 }
										    	 else if(parts[1].equals("49"))
										    	 {
										    		 roleName = "RSM";
										    	 }
										    	 else
										    	 {
										    		 roleName = "BPM";
										    	 }
										    	 String[] slashParts = column2name.split("\\/");
										    	 if(roleName.equals("0"))
										    	 {
										    		 column2name = slashParts[0];
										    		 if(contains(slashParts[1],"*"))
										    		 {
										    			 column1value = slashParts[1].split("\\*")[0];
										    			 if(contains(column1value,"-"))
										    			 {
										    				 column1value = column1value.split("\\-")[0];
										    			 }
										    		 }
										    		 else
										    		 {
										    			 column1value = slashParts[1];
										    			 if(contains(column1value,"-"))
										    			 {
										    				 column1value = column1value.split("\\-")[0];
										    			 }
										    		 }
										    	 }
										    	 else
										    	 {
										    		 column2name = slashParts[0]+"/"+roleName;
										    		 if(contains(slashParts[1],"*"))
										    		 {
										    			 column1value = slashParts[1].split("\\*")[0];
										    			 if(contains(column1value,"-"))
										    			 {
										    				 column1value = column1value.split("\\-")[0];
										    			 }
										    		 }
										    		 else
										    		 {
										    			 column1value = slashParts[1];
										    			 if(contains(column1value,"-"))
										    			 {
										    				 column1value = column1value.split("\\-")[0];
										    			 }
										    		 }
										    	 }
										     }
										     
										     String column3name = row1234.getString("favourite");
										     
										     // The specialist id goes into the column headed
										     // SPECIALITY.
										     String column4name = row1234.getString("doc_specilist_id");
										     
										     String column5name = row1234.getString("doc_qualification");
										     
										     String column6name = row1234.getString("area_name");
										     
										     String column7name = row1234.getString("doc_contact_no");
										     
										     String column8name = row1234.getString("visitcardclinicphoto");
										     
										     String column9name = row1234.getString("dob");
										     
										     String column10name = row1234.getString("anniversary");
										     
										     
										     try
										     {
										     // Column widths, measured in characters, are set
										     // again for every row with the same values, so they
										     // hold even for a sheet with a single row.
										     sheet.setColumnView(1,25);
											 sheet.setColumnView(0,32);
											 // Text is upper-cased before it is written.
											 sheet.addCell(new Label(1,i+1,column2name.toUpperCase(),createFormatCellStatus(true)));
											 sheet.addCell(new Label(0,i+1,column1name.toUpperCase(),createFormatCellStatus(true)));
											 sheet.setColumnView(2,18);
											 // A favourite flag of "0" writes NF in green; any
											 // other value writes F in red.
											 if(column3name.equals("0"))
											 {
												 sheet.addCell(new Label(2,i+1,"NF",createFormatCellStatus(true)));
											 }
											 else
											 {
												 sheet.addCell(new Label(2,i+1,"F",createFormatCellStatus3(true)));
											 }
											 
											 sheet.setColumnView(3,30);
											 sheet.addCell(new Label(3,i+1,column6name.toUpperCase(),createFormatCellStatus(true)));
											 sheet.setColumnView(4,18);
											 // Phone values shorter than two characters are
											 // written as NO MOBILE.
											 if(column7name.length()<2)
											 {
												 sheet.addCell(new Label(4,i+1,"NO MOBILE",createFormatCellStatus(true)));
											 }
											 else
											 {
												 sheet.addCell(new Label(4,i+1,column7name,createFormatCellStatus3(true)));
											 }
											 
											 sheet.setColumnView(5,60);
											 
											 // A photo name of two or more characters is written
											 // after a fixed file address prefix; anything shorter
											 // is written as NO.
											 if(column8name.length()<2)
											 {
												 sheet.addCell(new Label(5,i+1,"NO",createFormatCellStatus(true)));
											 }
											 else
											 {
												 sheet.addCell(new Label(5,i+1,"http://files.example/androidfiles/leaveform/"+column8name,createFormatCellStatus3(true)));
											 }
											 
											 sheet.setColumnView(6,15);
											 // Birthdays that are shorter than two characters, or
											 // equal to the zero-date placeholder, are written as
											 // NO.
											 if(column9name.length()<2 || column9name.equals("0000-00-00"))
											 {
												 sheet.addCell(new Label(6,i+1,"NO",createFormatCellStatus(true)));
											 }
											 else
											 {
												 sheet.addCell(new Label(6,i+1,column9name,createFormatCellStatus3(true)));
											 }
											 
											 sheet.setColumnView(7,15);
											 if(column10name.length()<2 || column10name.equals("0000-00-00"))
											 {
												 sheet.addCell(new Label(7,i+1,"NO",createFormatCellStatus(true)));
											 }
											 else
											 {
												 sheet.addCell(new Label(7,i+1,column10name,createFormatCellStatus3(true)));
											 }
											 
											 sheet.setColumnView(8,30);
											 sheet.addCell(new Label(8,i+1,column5name.toUpperCase(),createFormatCellStatus(true)));
											 sheet.setColumnView(9,30);
											 sheet.addCell(new Label(9,i+1,column4name.toUpperCase(),createFormatCellStatus(true)));
											 
											 //rx value
											 sheet.setColumnView(10,30);
											 // The rx value parsed from the days field goes into
											 // the last column.
											 sheet.addCell(new Label(10,i+1,column1value.toUpperCase(),createFormatCellStatus(true)));
											 //rx value
											 
											 
											 sheet.addCell(new Label(0,0,"DR NAME",createFormatCellStatus2(true)));
											 sheet.addCell(new Label(1,0,"VISITED DAYS & JW BY",createFormatCellStatus2(true)));
											 sheet.addCell(new Label(2,0,"FAVOURITE",createFormatCellStatus2(true)));
											 sheet.addCell(new Label(3,0,"PLACE",createFormatCellStatus2(true)));
											 sheet.addCell(new Label(4,0,"PHONE NUMBER",createFormatCellStatus2(true)));
											 sheet.addCell(new Label(5,0,"RX PAD",createFormatCellStatus2(true)));
											 sheet.addCell(new Label(6,0,"DOB",createFormatCellStatus2(true)));
											 sheet.addCell(new Label(7,0,"ANNIVERSARY",createFormatCellStatus2(true)));
											 sheet.addCell(new Label(8,0,"QUALIFICATION",createFormatCellStatus2(true)));
											 sheet.addCell(new Label(9,0,"SPECIALITY",createFormatCellStatus2(true)));
											 
											//rx value
											 sheet.addCell(new Label(10,0,"RX VALUE",createFormatCellStatus2(true)));
											 //rx value
										     }
										     
										     
										     catch (RowsExceededException e)
										     {
												e.printStackTrace();
											} catch (WriteException e) 
										     {
												e.printStackTrace();
											} 
										     
										 }					     
										 
										 // Reached after every record is processed; writes this
										 // rep's file and moves the chain on.
										 ShowAllContent();
										
					                } 
					                catch (JSONException e)
					                {
					                	// A missing key stops the chain. This rep's partial file
					                	// is removed, while files already written for earlier reps
					                	// stay in the folder.
					                	discardWorkbook();
					                	Context context = overdownreport.this
					    					.getApplicationContext();
					    			LayoutInflater li = getLayoutInflater();
					    			View v = li.inflate(R.layout.fillallfield, null);
					    			TextView tv1 = (TextView) v.findViewById(R.id.textView1);
					    			tv1.setText("Problem with internet...");
					    			
					    			tv1.setTypeface(tf);
					    			tv1.setTextColor(Color.WHITE);
					    			int duration = 1000;
					    			Toast toast = new Toast(context);
					    			toast.setView(v);
					    			toast.setGravity(Gravity.BOTTOM, 0, 0);
					    			toast.setDuration(duration);
					    			toast.show();
					    			mProgressDialog.dismiss();
					                }
					            }
					        }, new Response.ErrorListener() 
					        {
					            // No workbook exists yet for this rep when the request itself
					            // fails, so there is nothing to discard. The chain stops here.
					            @Override
					            public void onErrorResponse(VolleyError  error)
					            {
					            	Context context = overdownreport.this
									.getApplicationContext();
							LayoutInflater li = getLayoutInflater();
							View v = li.inflate(R.layout.fillallfield, null);
							TextView tv1 = (TextView) v.findViewById(R.id.textView1);
							tv1.setText("No data available...");
							
							tv1.setTypeface(tf);
							tv1.setTextColor(Color.WHITE);
							int duration = 1000;
							Toast toast = new Toast(context);
							toast.setView(v);
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(duration);
							toast.show();
							mProgressDialog.dismiss();
					            }
					        });
					
					// Adding request to request queue
					AppController.getInstance().addToRequestQueue(req);				
				}
				catch(Exception ex)
				{
					System.out.println("Exception : "+ex.getMessage());
				}
				return null;
						
			}
			
			
			
			/**
			 * Writes and closes the current workbook, then either starts the run for the next rep
			 * or, after the last rep, shows the success toast and opens the send chooser.
			 */
			private void ShowAllContent() 
			{
				boolean saved = true;
				try
				{
					workbook.write();
				} 
				catch (IOException e)
				{
					e.printStackTrace();
					saved = false;
				}
				// A failed close is only printed. Only a failed write stops the chain.
				try 
				{
					try
					{
						workbook.close();
					} 
					catch (IOException e)
					{
						e.printStackTrace();
					}
				} 
				catch (WriteException e) 
				{
					e.printStackTrace();
				}
				if (!saved)
				{
					mProgressDialog.dismiss();
					Toast.makeText(overdownreport.this, "Could not save the report file", Toast.LENGTH_SHORT).show();
					return;
				}
				
				
				// Advances to the next rep. For example, with 3 reps the chain runs for hj 0, 1
				// and 2; after the third run hj is 3, the test fails, and the send step follows.
				hj=hj+1;
				
				if(hj<docyorid.length)
				{
					// The next file is set before the next task starts, because that task reads
					// the file field only when its response arrives.
					String excelfilemonth=""+doctornamewithpincode[hj]+" VISIT LIST FOR "+cdate.getText().toString()+".xls";
	     			 	File sdCardDir = Environment.getExternalStorageDirectory();
	     			 	File siteDir=new File(sdCardDir.getAbsolutePath() +"/OVERALL REP DOWNLOAD/"+cdate.getText().toString());
	     			 	siteDir.mkdirs();
	     			 	file=new File(siteDir, excelfilemonth);
	     			 	new excelreporting3().execute("");
				}
				
				else
				{
				
				// Reached once, after the last rep's file has been written.
				Context context = overdownreport.this
						.getApplicationContext();
				LayoutInflater li = getLayoutInflater();
				View v = li.inflate(R.layout.fillallfield, null);
				TextView tv1 = (TextView) v.findViewById(R.id.textView1);
				tv1.setText("DOWNLOADED TO PHONE STORAGE SUCCESSFULLY");
				
				tv1.setTypeface(tf);
				tv1.setTextColor(Color.WHITE);
				int duration = 1000;
				Toast toast = new Toast(context);
				toast.setView(v);
				toast.setGravity(Gravity.BOTTOM, 0, 0);
				toast.setDuration(duration);
				toast.show();
				mProgressDialog.dismiss();
				
				
				
				// The save button emptied this folder before the chain started, so the attachments
				// are the files in it now, which includes each rep's report from this chain.
				final String myPath = Environment.getExternalStorageDirectory().toString()+"/OVERALL REP DOWNLOAD/"+cdate.getText().toString();
				File dir=new File(myPath);
				File[] filenames = dir.listFiles();
				
					ArrayList<Uri> uris1;
					uris1 = new ArrayList<Uri>();
				for (int i = 0; i < filenames.length; i++) 
				{
					String pdfpath = myPath+ "/"+ filenames[i].getName();
					// Each file is attached through a file URI.
					uris1.add(Uri.fromFile(new File(pdfpath)));
				}
				
				// The recipient comes from the logcheck preferences file; when it is missing the
				// address is "0".
				final SharedPreferences shared360gm = overdownreport.this.getApplicationContext().getSharedPreferences(
                        "logcheck", Context.MODE_PRIVATE);
        String emailid360gm=shared360gm.getString("emailidtosend", "0");
        
        // ACTION_SEND_MULTIPLE takes the whole URI list as EXTRA_STREAM, so all files go in one
        // message.
        Intent shareIntent360gm = new Intent(Intent.ACTION_SEND_MULTIPLE);
        shareIntent360gm.setType("text/plain");
  		
                 
  		// The message subject is the rep name stored in the repnameeep preferences file.
  		SharedPreferences sharedPreferences1gm=getApplicationContext().getSharedPreferences("repnameeep",Context.MODE_PRIVATE); 
    	String repname=sharedPreferences1gm.getString("repnameeepname", "0");
    	
    	shareIntent360gm.putExtra(android.content.Intent.EXTRA_EMAIL,
    	new String[]{emailid360gm});
    	shareIntent360gm.putExtra(android.content.Intent.EXTRA_SUBJECT,
    	""+repname);
    	
    	shareIntent360gm.putExtra(android.content.Intent.EXTRA_TEXT,
    	"ATTACHED MY OVERALL VISIT REPORT FOR "+cdate.getText().toString());
    	shareIntent360gm.putExtra(Intent.EXTRA_STREAM, uris1);
    	
    	// Leaves the choice of sending app to the user through the system chooser.
    	startActivity(Intent.createChooser(shareIntent360gm, "CHOOSE GMAIL TO SEND"));
			}
				
			}
    	}
	    
	    // builds the report file of the selected rep
	    class excelreporting2 extends AsyncTask<String, String, String>
	    {
	    	
	    	/**
	    	 * Unlike the chained task, this one shows a new spinner on every run.
	    	 */
	    	@Override
	    	protected void onPreExecute() {
	    		super.onPreExecute();
				mProgressDialog = new ProgressDialog(overdownreport.this);
				mProgressDialog.setMessage("Please wait.....");
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
	    		
	    	}
	    	
	    	@Override
	    	protected String doInBackground(String... args) 
	    	{
	    		String[] separated = changeyear.split("-");
		    	String  yeae= separated[0];
		    	String  mon= separated[1];
	    		
    			// Sends the rep id captured from the tapped row together with the year and the
    			// padded month from changeyear.
    			String ss= mystring+"overalldownloadddexcellforrep.php?repid="+sMemberID+"&year="+yeae+"&month="+mon;
    			System.out.println();
    			try
    			{			
    				JsonArrayRequest req = new JsonArrayRequest(ss,
    				        new Response.Listener<JSONArray>() {
    				            @Override
    				            public void onResponse(JSONArray response) 
    				            {
    				            	try
    				                {
    				            		jsonResponse = "";
    									totallength=response.length();
    									
    									
    									WorkbookSettings ws = new WorkbookSettings();
    									ws.setLocale(new Locale("en", "EN"));
    									try
    									{
    										workbook = Workbook.createWorkbook(file, ws);
    										int jh=0;
    										sheet = workbook.createSheet("First Sheet", jh);
    									}
    									catch (IOException e)
    									{
    										e.printStackTrace();
    										mProgressDialog.dismiss();
    										Toast.makeText(overdownreport.this, "Could not create the report file", Toast.LENGTH_SHORT).show();
    										return;
    									}
    									 for (int i = 0; i < response.length(); i++) 
    									 {
    									     JSONObject row1234 = (JSONObject) response.get(i);
    									     
    									     String column1name=row1234.getString("doctor_name");
    									     String column2name=row1234.getString("days");
    									     System.out.println("---->"+"");
    									     String column1value;
    									     
    									     // the days field holds the visit days with the joint-work role code
    									     // after "*" and the rx value after "/"; several visits are comma separated
    									     if(contains(column2name,"NOT MET"))
    									     {
    									    	 column1value="";
    									     }
    									     else if(contains(column2name,","))
    									     {
    									    	 // Unlike excelreporting3, no role is carried between
    									    	 // pieces and no hyphen part is cut off. For example
    									    	 // "5/1200-1*7,12/300*" gives days "5/GM,12" and rx
    									    	 // "1200-1,300", while the chained task gives
    									    	 // "5/GM,5/GM" and "1200,1200" for the same field.
    									    	 String[] separated11 = column2name.split(",");
    									    	 System.out.println("---->"+separated11);
    									    	 String visitnames="";
    									    	 String imenum="";
    									    	 column1value="";
    									    	 for(int p=0;p<separated11.length;p++)
    									    	 {
    									    		 if(contains(separated11[p],"*"))
    									    		 {
    									    			 String[] separated12 = separated11[p].split("\\*");
    									    			 System.out.println("------------>"+separated11[p]);
    									    			 // A piece ending in a star always splits on the
    									    			 // slash here, whatever the earlier pieces held.
    									    			 if(separated11[p].endsWith("*"))
    									    			 {
    									    				 String[] parts = separated11[p].split("\\/");
    									    				 column2name = parts[0];
    									    				 if(contains(parts[1],"*"))
    									    				 {
    									    					 column1value = parts[1].split("\\*")[0];
    									    				 }
    									    				 else
    									    				 {
    									    					 column1value = parts[1];
    									    				 }
    									    			 }
    									    			 else
    									    			 {
    									    				 String roleName;
    									    				 if(separated12[1].equals("0"))
    									    				 {
    									    					 roleName = "0";
    									    				 }
    									    				 else if(separated12[1].equals("7"))
    									    				 {
    									    					 roleName = "GM";
    									    				 }
    									    				 else if(separated12[1].equals("49"))
    									    				 {
    									    					 roleName = "RSM";
    									    				 }
    									    				 else
    									    				 {
    									    					 roleName = "BPM";
    									    				 }
    									    				 String[] slashParts = separated11[p].split("\\/");
    									    				 if(roleName.equals("0"))
    									    				 {
    									    					 column2name = slashParts[0];
    									    					 if(contains(slashParts[1],"*"))
    									    					 {
    									    						 column1value = slashParts[1].split("\\*")[0];
    									    					 }
    									    					 else
    									    					 {
    									    						 column1value = slashParts[1];
    									    					 }
    									    				 }
    									    				 else
    									    				 {
    									    					 column2name = slashParts[0]+"/"+roleName;
    									    					 if(contains(slashParts[1],"*"))
    									    					 {
    									    						 column1value = slashParts[1].split("\\*")[0];
    									    					 }
    									    					 else
    									    					 {
    									    						 column1value = slashParts[1];
    									    					 }
    									    				 }
    									    			 }
    									    		 }
    									    		 else
    									    		 {
    									    			 // A bare code maps 0 to "0", 7 to GM and anything
    									    			 // else, 49 included, to BPM.
    									    			 column2name = ""+(separated11[p].equals("0") ? "0" : separated11[p].equals("7") ? "GM" : "BPM");
    									    		 }
    									    		 imenum = imenum+column1value+",";
    									    		 visitnames = visitnames+column2name+",";
    									    	 }
    									    	 
    									    	 if(!visitnames.equals("") && !visitnames.equals(" "))
    									    	 {
    									    		 column1value = imenum.substring(0, imenum.length() - 1);
    									    		 column2name = visitnames.substring(0, visitnames.length() - 1);
    									    	 }
    									     }
    									     else
    									     {
    									    	 // For example "12/450-2*49" gives days "12/RSM" and
    									    	 // rx "450-2", because this path keeps the hyphen
    									    	 // part.
    									    	 String[] parts = column2name.split("\\*");
    									    	 String roleName;
    									    	 if(parts[1].equals("0"))
    									    	 {
    									    		 roleName = "0";
    									    	 }
    									    	 else if(parts[1].equals("7"))
    									    	 {
    									    		 roleName = "GM";
    									    	 }
    									    	 else if(parts[1].equals("49"))
    									    	 {
    									    		 roleName = "RSM";
    									    	 }
    									    	 else
    									    	 {
    									    		 roleName = "BPM";
    									    	 }
    									    	 String[] slashParts = column2name.split("\\/");
    									    	 if(roleName.equals("0"))
    									    	 {
    									    		 column2name = slashParts[0];
    									    		 column1value = contains(slashParts[1],"*") ? slashParts[1].split("\\*")[0] : slashParts[1];
    									    	 }
    									    	 else
    									    	 {
    									    		 column2name = slashParts[0]+"/"+roleName;
    									    		 column1value = contains(slashParts[1],"*") ? slashParts[1].split("\\*")[0] : slashParts[1];
    									    	 }
    									     }
    									     
    									     String column3name = row1234.getString("favourite");
    									     
    									     String column4name = row1234.getString("doc_specilist_id");
    									     
    									     String column5name = row1234.getString("doc_qualification");
    									     
    									     String column6name = row1234.getString("area_name");
    									     
    									     String column7name = row1234.getString("doc_contact_no");
    									     
    									     String column8name = row1234.getString("visitcardclinicphoto");
    									     
    									     String column9name = row1234.getString("dob");
    									     
    									     String column10name = row1234.getString("anniversary");
    									     
    									     
    									     try
    									     {
    									     sheet.setColumnView(1,25);
    										 sheet.setColumnView(0,32);
    										 sheet.addCell(new Label(1,i+1,column2name.toUpperCase(),createFormatCellStatus(true)));
    										 sheet.addCell(new Label(0,i+1,column1name.toUpperCase(),createFormatCellStatus(true)));
    										 sheet.setColumnView(2,18);
    										 if(column3name.equals("0"))
    										 {
    											 sheet.addCell(new Label(2,i+1,"NF",createFormatCellStatus(true)));
    										 }
    										 else
    										 {
    											 sheet.addCell(new Label(2,i+1,"F",createFormatCellStatus3(true)));
    										 }
    										 
    										 sheet.setColumnView(3,30);
    										 sheet.addCell(new Label(3,i+1,column6name.toUpperCase(),createFormatCellStatus(true)));
    										 sheet.setColumnView(4,18);
    										 if(column7name.length()<2)
    										 {
    											 sheet.addCell(new Label(4,i+1,"NO MOBILE",createFormatCellStatus(true)));
    										 }
    										 else
    										 {
    											 sheet.addCell(new Label(4,i+1,column7name,createFormatCellStatus3(true)));
    										 }
    										 
    										 sheet.setColumnView(5,60);
    										 
    										 if(column8name.length()<2)
    										 {
    											 sheet.addCell(new Label(5,i+1,"NO",createFormatCellStatus(true)));
    										 }
    										 else
    										 {
    											 sheet.addCell(new Label(5,i+1,"http://files.example/androidfiles/leaveform/"+column8name,createFormatCellStatus3(true)));
    										 }
    										 
    										 sheet.setColumnView(6,15);
    										 if(column9name.length()<2 || column9name.equals("0000-00-00"))
    										 {
    											 sheet.addCell(new Label(6,i+1,"NO",createFormatCellStatus(true)));
    										 }
    										 else
    										 {
    											 sheet.addCell(new Label(6,i+1,column9name,createFormatCellStatus3(true)));
    										 }
    										 
    										 sheet.setColumnView(7,15);
    										 if(column10name.length()<2 || column10name.equals("0000-00-00"))
    										 {
    											 sheet.addCell(new Label(7,i+1,"NO",createFormatCellStatus(true)));
    										 }
    										 else
    										 {
    											 sheet.addCell(new Label(7,i+1,column10name,createFormatCellStatus3(true)));
    										 }
    										 
    										 sheet.setColumnView(8,30);
    										 sheet.addCell(new Label(8,i+1,column5name.toUpperCase(),createFormatCellStatus(true)));
    										 sheet.setColumnView(9,30);
    										 sheet.addCell(new Label(9,i+1,column4name.toUpperCase(),createFormatCellStatus(true)));
    										 
    										 //rx value
    										 sheet.setColumnView(10,30);
    										 sheet.addCell(new Label(10,i+1,column1value.toUpperCase(),createFormatCellStatus(true)));
    										 //rx value
    										 
    										 
    										 sheet.addCell(new Label(0,0,"DR NAME",createFormatCellStatus2(true)));
    										 sheet.addCell(new Label(1,0,"VISITED DAYS & JW BY",createFormatCellStatus2(true)));
    										 sheet.addCell(new Label(2,0,"FAVOURITE",createFormatCellStatus2(true)));
    										 sheet.addCell(new Label(3,0,"PLACE",createFormatCellStatus2(true)));
    										 sheet.addCell(new Label(4,0,"PHONE NUMBER",createFormatCellStatus2(true)));
    										 sheet.addCell(new Label(5,0,"RX PAD",createFormatCellStatus2(true)));
    										 sheet.addCell(new Label(6,0,"DOB",createFormatCellStatus2(true)));
    										 sheet.addCell(new Label(7,0,"ANNIVERSARY",createFormatCellStatus2(true)));
    										 sheet.addCell(new Label(8,0,"QUALIFICATION",createFormatCellStatus2(true)));
    										 sheet.addCell(new Label(9,0,"SPECIALITY",createFormatCellStatus2(true)));
    										 
    										//rx value
    										 sheet.addCell(new Label(10,0,"RX VALUE",createFormatCellStatus2(true)));
    										 //rx value
    									     }
    									     
    									     
    									     catch (RowsExceededException e)
    									     {
    											e.printStackTrace();
    										} catch (WriteException e) 
    									     {
    											e.printStackTrace();
    										} 
    									     
    									 }					     
    									 // With no rows, the workbook is closed without being
    									 // written, its file is removed, and a toast is shown.
    									 if(totallength==0)
    				    					{
    				    						mProgressDialog.dismiss();
    				    						try
    				    						{
    				    							workbook.close();
    				    						}
    				    						catch (IOException e)
    				    						{
    				    							e.printStackTrace();
    				    						}
    				    						catch (WriteException e)
    				    						{
    				    							e.printStackTrace();
    				    						}
    				    						file.delete();
    				    						Context context = overdownreport.this
				    							.getApplicationContext();
						    			LayoutInflater li = getLayoutInflater();
						    			View v = li.inflate(R.layout.fillallfield, null);
						    			TextView tv1 = (TextView) v.findViewById(R.id.textView1);
						    			tv1.setText("SORRY NO REPORT TO DOWNLOAD");
						    			
						    			tv1.setTypeface(tf);
						    			tv1.setTextColor(Color.WHITE);
						    			int duration = 1000;
						    			Toast toast = new Toast(context);
						    			toast.setView(v);
						    			toast.setGravity(Gravity.BOTTOM, 0, 0);
						    			toast.setDuration(duration);
						    			toast.show();
    				    					}
    				    					else
    				    					{
    				    						 // Only a non-empty response reaches the write step,
    				    						 // so this path never leaves an empty file behind.
    				    						 ShowAllContent();
    				    					}
    									 
    									
    				                } 
    				                catch (JSONException e)
    				                {
    				                	// A missing key removes the partial file before the
    				                	// failure toast is shown.
    				                	discardWorkbook();
    				                	Context context = overdownreport.this
    				    					.getApplicationContext();
    				    			LayoutInflater li = getLayoutInflater();
    				    			View v = li.inflate(R.layout.fillallfield, null);
    				    			TextView tv1 = (TextView) v.findViewById(R.id.textView1);
    				    			tv1.setText("Problem with internet...");
    				    			
    				    			tv1.setTypeface(tf);
    				    			tv1.setTextColor(Color.WHITE);
    				    			int duration = 1000;
    				    			Toast toast = new Toast(context);
    				    			toast.setView(v);
    				    			toast.setGravity(Gravity.BOTTOM, 0, 0);
    				    			toast.setDuration(duration);
    				    			toast.show();
    				    			mProgressDialog.dismiss();
    				                }
    				            }
    				        }, new Response.ErrorListener() 
    				        {
    				            // On a request failure no workbook was created, so no file exists
    				            // to remove.
    				            @Override
    				            public void onErrorResponse(VolleyError  error)
    				            {
    				            	Context context = overdownreport.this
    								.getApplicationContext();
    						LayoutInflater li = getLayoutInflater();
    						View v = li.inflate(R.layout.fillallfield, null);
    						TextView tv1 = (TextView) v.findViewById(R.id.textView1);
    						tv1.setText("No data available...");
    						
    						tv1.setTypeface(tf);
    						tv1.setTextColor(Color.WHITE);
    						int duration = 1000;
    						Toast toast = new Toast(context);
    						toast.setView(v);
    						toast.setGravity(Gravity.BOTTOM, 0, 0);
    						toast.setDuration(duration);
    						toast.show();
    						mProgressDialog.dismiss();
    				            }
    				        });
    				
    				// Adding request to request queue
    				AppController.getInstance().addToRequestQueue(req);				
    			}
    			catch(Exception ex)
    			{
    				System.out.println("Exception : "+ex.getMessage());
    			}
	    		return null;
	    	}
	    	/**
	    	 * The success toast appears only after the workbook is written and closed.
	    	 */
	    	private void ShowAllContent() {
				
				// A failure of either write or close counts as a failed save here, unlike the
				// chain, where a failed close is only printed.
				mProgressDialog.dismiss();
				boolean saved = true;
				try
				{
					workbook.write();
				}
				catch (IOException e)
				{
					e.printStackTrace();
					saved = false;
				}
				try
				{
					workbook.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
					saved = false;
				}
				catch (WriteException e)
				{
					e.printStackTrace();
					saved = false;
				}
				if (!saved)
				{
					Toast.makeText(overdownreport.this, "Could not save the report file", Toast.LENGTH_SHORT).show();
					return;
				}
				Context context = overdownreport.this
						.getApplicationContext();
				LayoutInflater li = getLayoutInflater();
				View v = li.inflate(R.layout.fillallfield, null);
				TextView tv1 = (TextView) v.findViewById(R.id.textView1);
				tv1.setText("DOWNLOADED TO PHONE STORAGE SUCCESSFULLY");
				
				tv1.setTypeface(tf);
				tv1.setTextColor(Color.WHITE);
				int duration = 1000;
				Toast toast = new Toast(context);
				toast.setView(v);
				toast.setGravity(Gravity.BOTTOM, 0, 0);
				toast.setDuration(duration);
				toast.show();
				
				
    	}
	    }
	    
	    
	    
	    /**
	     * Rep id of the row whose download button was last pressed; excelreporting2 reads it when
	     * it builds its URL.
	     */
	    String sMemberID="";
	    
	    
	  //case-insensitive search, null treated as empty
    public boolean contains(String inputString, String items)
    {
        boolean found = false;
        if (inputString == null)
        	inputString = "";
        if (items == null)
            items = "";
        
        			// An empty search string matches any input, so contains(null, "") is true.
        			if (inputString.toLowerCase().contains(items.toLowerCase()))
       			{
        				found = true;
       			}
        
        return found;
    }

	/**
	 * Closes a spinner that is still showing, so its window does not outlive the activity when the
	 * screen closes during a download.
	 */
	@Override
	protected void onDestroy() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
	}
