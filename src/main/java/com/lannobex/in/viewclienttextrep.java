/*
 * Shows a searchable list of records fetched as a JSON array from a server address built from a
 * string resource and a member id kept in shared preferences. The approveddoctor task only queues
 * a Volley request; its callbacks fill parallel String arrays, copy them into ArrayLists, and hand
 * the lists to bsAdapter through setListAdapter. Typing in the search field rebuilds those lists
 * from the arrays, and the adapter reads whatever the lists hold at that moment. A month-and-year
 * label opens a date picker whose day field is hidden, and tapping a row's field saves a value to
 * shared preferences before opening viewdetailsreport.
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
import android.os.AsyncTask;
import android.os.Bundle;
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
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * As a ListActivity this screen needs a ListView with the id android.R.id.list in its layout;
 * setListAdapter binds the adapter to that view.
 */
public class viewclienttextrep extends ListActivity{
	
	int totallength; 
	private Calendar cal;
	TextView clic;
 	 TextView  cdate;
	 private int day;

	 private int month;

	 private int year;
	 String changeyear;
	/**
	 * Month and year chosen in the date picker; mMonth is zero-based as Calendar gives it, so
	 * January is 0, and these values also seed the picker each time it is built.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * Stays null until ShowAllContent runs, and the search listener uses that null to skip
	 * filtering before any data exists.
	 */
	private ArrayList<Integer> image_sort;
	File file;
	localoverallexcel mHelper;
	SQLiteDatabase dataBase;
	   WritableWorkbook workbook;
	  WritableSheet sheet;
	String yu="";
	 static final int DATE_DIALOG_ID = 1;
	String updatedoctid;

	public static final int progress_bar_type = 0; 
	// Progress Dialog
		ProgressDialog pDialog;
		String jsonResponse;
		ProgressDialog mProgressDialog;
		/**
		 * Filtered copies of the source arrays below, all indexed alike, so position i in each
		 * list belongs to the same record; bsAdapter reads only these lists.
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
		 * Full result from the last response, one slot per JSON object; filtering reads these and
		 * never changes them, so clearing the search brings every row back.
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
		 * Replaced by an array sized to the response, so index i stays valid wherever i indexes
		 * the source arrays.
		 */
		private int[] listview_images = new int[] { R.drawable.ic_launcher,
				R.drawable.ic_launcher, R.drawable.ic_launcher,
				R.drawable.ic_launcher, R.drawable.ic_launcher,};
		 private EditText et;
		 Typeface tf;
		 String datetoserver="";
	 String fontPath = "fonts/Smoolthan Bold.otf";
	   /**
	    * Base address loaded from the string resource in onCreate; doInBackground appends the
	    * script name and id to it.
	    */
	   String mystring;
	   private ListView lv;
	   /**
	    * Number of records in the last response; zero makes the screen close after a toast.
	    */
	   int totallength1=0;
	   int textlength=0;
	   String sMemberID="";
	   int hj=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    // The window feature must be requested before setContentView, which is why it comes first
	    // here.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		    overridePendingTransition(R.anim.move_left_in_activity,
		        	R.anim.move_left_out_activity);
		  setContentView(R.layout.overdownlayyrrrep);
		  mHelper=new localoverallexcel(viewclienttextrep.this);
			// Deletes the database named by localoverallexcel.DATABASE_NAME each time the screen
			// is created.
			deleteDatabase(localoverallexcel.DATABASE_NAME);
		  final Calendar calendar = Calendar.getInstance();
		  	mYear = calendar.get(Calendar.YEAR);
		  	mMonth = calendar.get(Calendar.MONTH);
		  	mDay = calendar.get(Calendar.DAY_OF_MONTH);
		  	mystring=this.getResources().getString(R.string.linkfo);
		  	 cal = Calendar.getInstance();
				day = cal.get(Calendar.DAY_OF_MONTH);
			month = cal.get(Calendar.MONTH);
			year = cal.get(Calendar.YEAR);
			 tf = Typeface.createFromAsset(getAssets(), fontPath);
		  	  lv=(ListView) findViewById(android.R.id.list);
		 	et= (EditText) findViewById(R.id.EditText01);
		 	  et.setTypeface(tf);
		      // The task only queues the request, so the label and listeners below are set up
		      // while the response is still on its way; Volley delivers the callbacks on the main
		      // thread.
		      new approveddoctor().execute("");
		 	cdate= (TextView) findViewById(R.id.cdate);
		 	cdate.setTypeface(tf);
		 	  // The pattern ends in a dash, so a value such as YYYY-03- splits into exactly two
		 	  // parts, the year and "03", because split drops the trailing empty string.
		 	  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-");
		 	    String format = sdf.format(new Date());
		 	    changeyear=format;
		 	     String[] parts = format.split("-");
		 	     String part1 = parts[0];
		 	     String part2 = parts[1];
		 	         String monthName="";
		 	         
		 	             String strng=part2.toString().trim();
		 	               // Strips one leading zero, so "03" becomes "3", which the switch maps
		 	               // to Mar and the label reads MAR-YYYY.
		 	               if(strng.startsWith("0"))
		 	             {
		 	                 monthName=strng.substring(1, strng.length());
		 	             }
		 	             else
		 	             {
		 	                 monthName=strng;
		 	             }
		 	             int x=Integer.parseInt(monthName);  

		 	             switch(x)
		 	             {
		 	             case 1:
		 	            	 monthName="Jan";
		 	                 break;
		 	             case 2:
		 	            	 monthName="Feb";
		 	                 break;
		 	             case 3:
		 	            	 monthName="Mar";
		 	                 break;
		 	             case 4:
		 	            	 monthName="Apr";
		 	                 break;
		 	             case 5:
		 	            	 monthName="May";
		 	                 break;
		 	             case 6:
		 	            	 monthName="Jun";
		 	                 break;
		 	             case 7:
		 	            	 monthName="Jul";
		 	                 break;
		 	             case 8:
		 	            	 monthName="Aug";
		 	                 break;
		 	             case 9:
		 	            	 monthName="Sep";
		 	                 break;
		 	             case 10:
		 	            	 monthName="Oct";
		 	                 break;
		 	             case 11:
		 	            	 monthName="Nov";
		 	                 break;
		 	             case 12:
		 	            	 monthName="Dec";
		 	                 break;
		 	             // MM always yields 1 to 12, so this branch is not reached from the
		 	             // formatted current date.
		 	             default:
		 	            	 monthName="Invalid month";
		 	                 break;

		 	             }
		 	         String values=monthName.toUpperCase()+"-"+part1;
		 	         cdate.setText(values); 

			        // showDialog goes through onCreateDialog with DATE_DIALOG_ID; the activity
			        // keeps the created dialog and shows the same one on later taps.
			        cdate.setOnClickListener(new View.OnClickListener() {
						
						public void onClick(View v) {
							 showDialog(DATE_DIALOG_ID);
							
						}
					});
			        clic= (TextView) findViewById(R.id.clic);
			        clic.setTypeface(tf);
		         et.addTextChangedListener(new TextWatcher() {

		      	   // This filters the lists and the source arrays that ShowAllContent created.
		      	   public void onTextChanged(final CharSequence s, int start, int before, int count) {
		      	    // Nothing to filter until a list has been loaded
		      	    if (image_sort == null) {
		      	    	return;
		      	    }
		      	    // The query is trimmed before its length is taken, matching the trimmed text
		      	    // used in the contains test below.
		      	    textlength = et.getText().toString().trim().length();
		      	    
		      	    // These lists are separate copies made in ShowAllContent, so clearing them
		      	    // leaves the source arrays untouched and each keystroke refilters from the
		      	    // full set.
		      	    image_sort.clear();
		      	    doctornamewithpincodearray.clear();
		      	    hosnamearray.clear();
		      	    docyoridarray.clear();
		      	    addressarray.clear();
		      	    oldlatarray.clear();
		      	    newlatarray.clear();
		      	    datetimearray.clear();
		      	    approvalarray.clear();
		      	    // A row is kept when the typed length is no longer than the name and the
		      	    // lower-cased name contains the trimmed, lower-cased query. An empty query
		      	    // matches every row.
		      	    for (int i = 0; i < doctornamewithpincode.length; i++)
		      	    {
		      	        // Skips names shorter than the query, which could not contain it anyway;
		      	        // for a query of length 4, a 3-character name is dropped here.
		      	        if (textlength <= doctornamewithpincode[i].length())
		      	        {   
		      	    	
		      	            if (doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim()))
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
		      	  // Setting a new adapter makes the list redraw from the refilled lists; a query
		      	  // that matches nothing leaves an empty list.
		      	  AppendList(doctornamewithpincodearray,hosnamearray,image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
		      	}

		      	   public void beforeTextChanged(final CharSequence s, final int start,final int count,  final int after) {}
		      	   public void afterTextChanged(final Editable s) {}

		      	  });

	}
	/**
	 * Builds a fresh bsAdapter, which reads the activity's filtered lists directly, so the lists
	 * must be filled before this call.
	 */
	public void AppendList(ArrayList<String> str,ArrayList<String> hosname,ArrayList<Integer> ss,ArrayList<String> sid,ArrayList<String> sa,ArrayList<String> oldlatt,ArrayList<String> newlatt,ArrayList<String> datetimee,ArrayList<String> approval)
	{
		setListAdapter(new bsAdapter(viewclienttextrep.this));
	    }
	/**
	 * Builds a jxl cell style: bold 10-point Arial, wrapped, centred both ways, with a medium
	 * black border on all sides; set gives green text and false gives red text.
	 */
	public WritableCellFormat createFormatCellStatus(boolean set) throws WriteException {
		WritableCellFormat cellFormat = null;
		if (set) {
			WritableFont font = new WritableFont(WritableFont.createFont("Arial"),
					10, WritableFont.BOLD, false,
					UnderlineStyle.NO_UNDERLINE, Colour.GREEN);

			cellFormat = new WritableCellFormat(font);
			cellFormat.setWrap(true);
			cellFormat.setAlignment(Alignment.CENTRE);
			cellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
			cellFormat.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.BLACK);
		} else {
			WritableFont font = new WritableFont(WritableFont.createFont("Arial"),10, WritableFont.BOLD, false,
					UnderlineStyle.NO_UNDERLINE, Colour.RED);

			cellFormat = new WritableCellFormat(font);
			cellFormat.setWrap(true);
			cellFormat.setAlignment(Alignment.CENTRE);
			cellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
			cellFormat.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.BLACK);
		}

		return cellFormat;
	}
	/**
	 * Both branches build the same style, black bold Arial text with a medium green border, so the
	 * result does not depend on set.
	 */
	public WritableCellFormat createFormatCellStatus2(boolean set) throws WriteException {
		WritableCellFormat cellFormat = null;
		if (set) {
			WritableFont font = new WritableFont(WritableFont.createFont("Arial"),
					10, WritableFont.BOLD, false,
					UnderlineStyle.NO_UNDERLINE, Colour.BLACK);

			cellFormat = new WritableCellFormat(font);
			cellFormat.setWrap(true);
			cellFormat.setAlignment(Alignment.CENTRE);
			cellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
			cellFormat.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.GREEN);
		} else {
			WritableFont font = new WritableFont(WritableFont.createFont("Arial"),
					10, WritableFont.BOLD, false,
					UnderlineStyle.NO_UNDERLINE, Colour.BLACK);

			cellFormat = new WritableCellFormat(font);
			cellFormat.setWrap(true);
			cellFormat.setAlignment(Alignment.CENTRE);
			cellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
			cellFormat.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.GREEN);
		}

		return cellFormat;
	}
	/**
	 * Both branches build the same style, red bold Arial text with a medium black border, so the
	 * result does not depend on set.
	 */
	public WritableCellFormat createFormatCellStatus3(boolean set) throws WriteException {
		WritableCellFormat cellFormat = null;
		if (set) {
			WritableFont font = new WritableFont(WritableFont.createFont("Arial"),
					10, WritableFont.BOLD, false,
					UnderlineStyle.NO_UNDERLINE, Colour.RED);

			cellFormat = new WritableCellFormat(font);
			cellFormat.setWrap(true);
			cellFormat.setAlignment(Alignment.CENTRE);
			cellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
			cellFormat.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.BLACK);
		} else {
			WritableFont font = new WritableFont(WritableFont.createFont("Arial"),
					10, WritableFont.BOLD, false,
					UnderlineStyle.NO_UNDERLINE, Colour.RED);

			cellFormat = new WritableCellFormat(font);
			cellFormat.setWrap(true);
			cellFormat.setAlignment(Alignment.CENTRE);
			cellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
			cellFormat.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.BLACK);
		}

		return cellFormat;
	}

/**
 * Called by the activity on the first showDialog for an id; any id other than DATE_DIALOG_ID gets
 * null.
 */
protected Dialog onCreateDialog(int id) {
switch (id) {
case DATE_DIALOG_ID:
return customDatePicker();
}
return null;
}

	/**
	 * Rebuilds the label from the picker's state; mMonth is zero-based, so it adds one and pads to
	 * two digits.
	 */
	protected void updateDate() {
		
		 		  String mM = "";
		    		
		    		   // For mMonth 0 this gives "01" and changeyear becomes Y-01-, which the code
		    		   // below turns into JAN-Y; for mMonth 10 it gives "11" with no padding.
		    		   if (mMonth+1 < 10) {

		    			    mM = "0" + (mMonth+1);
		    			} else {
		    				 mM=Integer.toString(mMonth+1);
		    			}
		    		   
		    		changeyear=Integer.toString(mYear) + "-" + mM + "-";

			    	     String[] parts = changeyear.split("-");
			    	     String part1 = parts[0];
			    	     String part2 = parts[1];
			    	     String monthName="";
			    	     
			    	         String strng=part2.toString().trim();
			    	           if(strng.startsWith("0"))
			    	         {
			    	             monthName=strng.substring(1, strng.length());
			    	         }
			    	         else
			    	         {
			    	             monthName=strng;
			    	         }
			    	         int x=Integer.parseInt(monthName);  

			    	         switch(x)
			    	         {
			    	         case 1:
			    	        	 monthName="Jan";
			    	             break;
			    	         case 2:
			    	        	 monthName="Feb";
			    	             break;
			    	         case 3:
			    	        	 monthName="Mar";
			    	             break;
			    	         case 4:
			    	        	 monthName="Apr";
			    	             break;
			    	         case 5:
			    	        	 monthName="May";
			    	             break;
			    	         case 6:
			    	        	 monthName="Jun";
			    	             break;
			    	         case 7:
			    	        	 monthName="Jul";
			    	             break;
			    	         case 8:
			    	        	 monthName="Aug";
			    	             break;
			    	         case 9:
			    	        	 monthName="Sep";
			    	             break;
			    	         case 10:
			    	        	 monthName="Oct";
			    	             break;
			    	         case 11:
			    	        	 monthName="Nov";
			    	             break;
			    	         case 12:
			    	        	 monthName="Dec";
			    	             break;
			    	         default:
			    	        	 monthName="Invalid month";
			    	             break;

			    	         }
			    	     String values=monthName.toUpperCase()+"-"+part1;
			    	     cdate.setText(values); 
			   
	}

	/**
	 * Builds the picker with the last chosen year, month and day, then tries to hide the day
	 * column through reflection.
	 */
	private DatePickerDialog customDatePicker() {
		DatePickerDialog dialog = new DatePickerDialog(this, mDateSetListner, mYear, mMonth, mDay);
		
		// Hide the day field so only month and year are shown.
		try {
		 // Looks for the dialog's private field mDatePicker, then within the DatePicker class for
		 // mDayPicker or mDaySpinner, and hides whichever it finds.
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
		} catch (Exception ex) {
		}
		return dialog;
		}

	/**
	 * Stores the picked date, including the hidden day, and refreshes the month label; the list
	 * itself is not reloaded here.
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
	  * Runs doInBackground only to build and queue the request; the work that follows happens in
	  * the Volley callbacks, which is why the task has no onPostExecute.
	  */
	 class approveddoctor extends AsyncTask<String, String, String> {

	     /**
	      * Before starting background thread Show Progress Bar Dialog
	      * */
	     @Override
	     protected void onPreExecute() {
	         super.onPreExecute();
	        
	     		// The spinner cannot be cancelled by the user; it is closed by ShowAllContent, the
	     		// empty-result branch, the JSON error branch or the network error callback.
	     		mProgressDialog =new ProgressDialog(viewclienttextrep.this);
	     		mProgressDialog.setMessage("Please wait.....");
	     		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	     		mProgressDialog.setCancelable(false);
	     		mProgressDialog.show();
	     	
	     }
	     
	     /**
	      * Requesting the rep list in background thread
	      * */
	     @Override
	     protected String doInBackground(String... f_url) {
	    	 // Reads the member id from the "pobrep" preferences, falling back to "0" when none is
	    	 // stored, and appends it to the base address as the id parameter.
	    	 SharedPreferences sharepref=getApplicationContext().getSharedPreferences("pobrep", 0);
	    	String memid= sharepref.getString("repidpass", "0");
	    	String URL=mystring+"mangerlistofrepblockopenday1.php?id="+memid;
	        
			try {
				
				JsonArrayRequest jsonReq = new JsonArrayRequest(URL,
	        			new Response.Listener<JSONArray>() {
	        				@Override
	        			    public void onResponse(JSONArray result) {
	        					try {
	        						jsonResponse = "";
	        						
	        						totallength1=result.length();
	        						   // All source arrays are reallocated to the response length,
	        						   // so a reload drops the old records entirely.
	        						   doctornamewithpincode=new String[totallength1];
	        		             	  hosname=new String[totallength1];
	        		             	 docyorid=new String[totallength1];
	        		             	 address=new String[totallength1];
	        		             	 oldlat= new String[totallength1];
	        		             	  newlat=new String[totallength1];
	        		             	  datetime=new String[totallength1];
	        		             	  approval=new String[totallength1];
	        		             	  listview_images=new int[totallength1];
	        						
	        						    for (int i = 0; i < result.length(); i++) {
	        							
	        							 JSONObject obj=(JSONObject) result.get(i);
	        							 // Only "id" and "rep_name" are read, so every other
	        							 // column in a row carries the record's id string.
	        							 String doctor_id=obj.getString("id");
		                  	   				String doctor_name=obj.getString("rep_name");
		                  	   				String hosp_name=obj.getString("id");
		                  	   				String doctor_address=obj.getString("id");
		                  	   				String approvaldoc=obj.getString("id");
		                  	   				String newlocation=obj.getString("id");
		                  	   				String oldlocation=obj.getString("id");
		                  	   				String datetimelocation=obj.getString("id");
		                  	   				listview_images[i] = R.drawable.ic_launcher;
		                           	    	doctornamewithpincode[i]=doctor_name;
		                           	      // Values shorter than two characters show as NO NAME: an
		                           	      // id of "7" becomes NO NAME while "12" is kept.
		                           	      if(hosp_name.length()<2)
			                    	    	 {
		                           	    	hosname[i]="NO NAME";
			                    	    	 }
		                    	    	 else
		                    	    	 {
		                    	    		 hosname[i]=hosp_name;
		                    	    	 }
		                           	    	docyorid[i]=doctor_id;
		                           	    	address[i]=doctor_address;
		                           	    	oldlat[i]=oldlocation;
		                           	    	newlat[i]=newlocation;
		                           	    // Values shorter than three characters get the
		                           	    // placeholder: "45" becomes No date and time while "123"
		                           	    // is kept.
		                           	    if(datetimelocation.length()<3)
		                    	    	 {
		                           	    datetime[i]="No date and time";
		                    	    	 }
		                    	    	 else
		                    	    	 {
		                    	    		 datetime[i]=datetimelocation;
		                    	    	 }
		                           	    	approval[i]=approvaldoc;
	        								   
	        							}

	        							// An empty array shows a toast, closes the spinner and
	        							// closes the screen, so no empty list is ever shown.
	        							if(totallength1==0)
		                             	  {
	        								Context context = getApplicationContext();
	    	    							View layout = getLayoutInflater().inflate(R.layout.fillallfield, null);
	    	    							TextView text = (TextView) layout.findViewById(R.id.textView1);
	    	    							 text.setTypeface(tf);
	    	    							text.setText("No details has been found...");
	    	    							text.setTextColor(Color.WHITE);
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
	        							
	        					} 
	        					catch (JSONException e)
	        					{
	        						Context context = getApplicationContext();
	    							View layout = getLayoutInflater().inflate(R.layout.fillallfield, null);
	    							TextView text = (TextView) layout.findViewById(R.id.textView1);
	    							 text.setTypeface(tf);
	    							text.setText("Problem with internet...");
	    							text.setTextColor(Color.WHITE);
	    							Toast toast = new Toast(context);
	    							toast.setView(layout);
	    							toast.setGravity(Gravity.BOTTOM, 0, 0);
	    							toast.setDuration(1000);
	    							toast.show();
	    							mProgressDialog.dismiss();
	        						
	        					}
	        				}
	        		},new Response.ErrorListener() {
	                	@Override
	                    public void onErrorResponse(VolleyError error) {
	    					Context context = getApplicationContext();
	    					View layout = getLayoutInflater().inflate(R.layout.fillallfield, null);
	    					TextView text = (TextView) layout.findViewById(R.id.textView1);
	    					 text.setTypeface(tf);
	    					text.setText("Problem with internet...");
	    					text.setTextColor(Color.WHITE);
	    					Toast toast = new Toast(context);
	    					toast.setView(layout);
	    					toast.setGravity(Gravity.BOTTOM, 0, 0);
	    					toast.setDuration(1000);
	    					toast.show();
	    					mProgressDialog.dismiss();
						
	                    }
	                });
	            // Queues the request on the app-wide queue and returns at once; the null result is
	            // not used.
	            AppController.getInstance().addToRequestQueue(jsonReq);
        } 
			catch (Exception e)
			{
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
			
	   }
	     
	     /**
	      * Runs on the main thread from onResponse, after every array slot has been filled.
	      */
	     private void ShowAllContent()
	     {
	    	 mProgressDialog.dismiss();
	    
	    	  // Wrapping Arrays.asList in new ArrayList gives resizable copies, which the search
	    	  // listener needs because it clears and refills these lists.
	    	  doctornamewithpincodearray= new ArrayList<String>(Arrays.asList(doctornamewithpincode));
	    	    hosnamearray= new ArrayList<String>(Arrays.asList(hosname));
			     docyoridarray= new ArrayList<String>(Arrays.asList(docyorid));
			     addressarray= new ArrayList<String>(Arrays.asList(address));
			     oldlatarray= new ArrayList<String>(Arrays.asList(oldlat));
			     newlatarray= new ArrayList<String>(Arrays.asList(newlat));
			     datetimearray= new ArrayList<String>(Arrays.asList(datetime));
			     approvalarray= new ArrayList<String>(Arrays.asList(approval));
			     // Creating image_sort here is what turns filtering on, since the listener returns
			     // early while it is null.
			     image_sort = new ArrayList<Integer>();
			     for(int pk=0;pk<totallength1;pk++)
	                {
	               	  // Every entry takes the first image; with all slots set to the same drawable
	               	  // this matches the per-row images.
	               	  image_sort.add(listview_images[0]);
	            }
	    	
		setListAdapter(new bsAdapter(viewclienttextrep.this));
	         
	    }
	 }
	 /**
	  * Row count and contents come from the activity's filtered lists, so a new instance is set
	  * after every change to them.
	  */
	 public class bsAdapter extends BaseAdapter {
			Activity activity;

			public bsAdapter(Activity a) {
				activity = a;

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

			/**
			 * Each call inflates a new row; position indexes the filtered lists as they stand when
			 * the row is drawn.
			 */
			public View getView(final int position, View convertView, ViewGroup parent) {
				LayoutInflater inflater = activity.getLayoutInflater();
				convertView = inflater.inflate(R.layout.overalldownadapterrreeep, null);

				// The view ids do not follow the data: hospitalname shows the name, doctorname
				// shows the hos name, oldlat shows the approval value and oldlong shows the
				// new-location value.
				TextView lblName = (TextView) convertView
						.findViewById(R.id.hospitalname);
				TextView hosid = (TextView) convertView
						.findViewById(R.id.doctorid);
				TextView hoadres = (TextView) convertView
						.findViewById(R.id.doctorname);
				TextView address = (TextView) convertView
						.findViewById(R.id.address);
				TextView chkaddress = (TextView) convertView
						.findViewById(R.id.oldlat);
				TextView oldlatt = (TextView) convertView
						.findViewById(R.id.oldlong);
				TextView datetime = (TextView) convertView
						.findViewById(R.id.datetime);
				TextView rep= (TextView) convertView
						.findViewById(R.id.oldlocation);
				
				lblName.setTypeface(tf);
				hosid.setTypeface(tf);
				hoadres.setTypeface(tf);
				address.setTypeface(tf);
				chkaddress.setTypeface(tf);
				oldlatt.setTypeface(tf);
				datetime.setTypeface(tf);
				rep.setTypeface(tf);
				
				ImageView b = (ImageView) convertView
						.findViewById(R.id.imageview);
				
				lblName.setText(""+doctornamewithpincodearray.get(position));

				hoadres.setText("HOS NAME:"+hosnamearray.get(position));
				hosid.setText(docyoridarray.get(position));
				
				address.setText(""+addressarray.get(position));
				chkaddress.setText(approvalarray.get(position));
				oldlatt.setText(newlatarray.get(position));
				datetime.setText(datetimearray.get(position));

				// Only the oldlocation text view reacts to taps, not the whole row.
				rep.setOnClickListener(new View.OnClickListener() {
			     	   public void onClick(View v) {
			     		  // Saves this row's new-location value under "reppif" in the "reppiff"
			     		  // preferences; commit writes it synchronously, so it is stored before
			     		  // the next activity starts.
			     		  sMemberID=""+newlatarray.get(position);
							 SharedPreferences sharepref=getApplicationContext().getSharedPreferences("reppiff", 0);
					            SharedPreferences.Editor editor=sharepref.edit();
					            editor.putString("reppif", sMemberID);
					            editor.commit();
					            Intent go= new Intent(viewclienttextrep.this,viewdetailsreport.class);
							    startActivity(go);
			     	   }
			     	});

				return convertView;

			}
	 }
	
	 	/**
	 	 * Case-insensitive substring test that treats null on either side as an empty string, so
	 	 * contains("ABC", "b") and contains("ABC", null) are both true.
	 	 */
	 	public boolean contains(String target, String indexOf) {
	 	    if(indexOf == null) indexOf = "";
	 	    if(target== null) target="";
	 	  return target.toLowerCase().contains(indexOf.toLowerCase());
	 	}

	@Override
	protected void onDestroy() {
		// A progress dialog still showing when the activity is destroyed would leak its window, so
		// it is dismissed before the superclass call.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
