/*
 * Shows a month calendar of one user's leave and visit records and lets the user apply for leave
 * on a tapped day. On start, on each month change and after a post without a photo,
 * viewhomeworkretrieve deletes the local SQLite database and fetches that user's records as a JSON
 * array. It stores one row per record in sqlieforhomeworktabl1e, copies the record dates into
 * datearray and then builds a GridCellAdapter for the shown month and year. The adapter lays out
 * the cells in printMonth and, for each cell drawn, rescans the table to choose a background by
 * record type; tapping a cell saves its date in the "callplannerdate" preferences and opens the
 * leave dialogs, whose submit step runs insertrep to post the date, reason, type and optional
 * photo name. The fields month, year, totallength, totalstoreddate, datearray, reasonstring,
 * expensesstring, checkingpictak and fileUri carry state between these steps, so a fetch must
 * complete before an adapter is built from datearray.
 */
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
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.io.File;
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
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity itself handles clicks on the previous and next month arrows, and it is the listener
 * of animSideDown, whose three callbacks do nothing.
 */
public class leaveapplyoncalendar extends Activity implements OnClickListener,AnimationListener{
	private static final String tag = "MyCalendarActivity";
	private ProgressDialog mProgressDialog;
	private GridCellAdapter adapter;
	/**
	 * Only drives the month heading text; setGridCellAdapterToDate moves it to day 1 of the shown
	 * month after each arrow tap.
	 */
	private Calendar _calendar;
	/**
	 * month runs from 1 to 12, unlike Calendar.MONTH; printMonth subtracts 1 again to index its
	 * month tables.
	 */
	private int month, year;
	private final DateFormat dateFormatter = new DateFormat();
    private static final String dateTemplate = "MMMM yyyy";
    /**
     * Helper for the local cache database; each query in this class builds a new helper and
     * writable handle just before it runs, and DATABASE_NAME is deleted before every fetch so the
     * table only holds the latest server response.
     */
    private custnewpincodepincode22sqlieforbulksms mHelper;
    private SQLiteDatabase dataBase;
    private GridView calendarView;
    private ArrayList<String> array_sort;
    private ArrayList<String> array_sort1;
    private ArrayList<String> array_sort2;
    private ArrayList<String> array_sort3;
    private ArrayList<String> array_sort4;
    private ArrayList<String> array_sort5;
    ArrayList<custnewpincodepincode22bulksmsstudentintialize> results;
    /**
     * Asset path of the font loaded into tf in onCreate; every heading, button, dialog and toast
     * text in this class is given tf.
     */
    String fontPath = "fonts/Smoolthan Bold.otf";
    TextView Heading;
    private ImageView prevMonth;
    ImageView im;
    private ImageView nextMonth;       Animation animSideDown;
    private TextView currentMonth;
    private Button selectedDayMonthYearButton;
    Typeface tf;Button fr,photo,sa,su,mo,tu,we,th,close;
    private String jsonResponse;
    long totalSize = 0;
    
    /**
     * expensesstring is the record type posted by insertrep, set to "leave" by every submit
     * handler here, and reasonstring is the typed reason, prefixed with "Casual leave:" or "Sick
     * leave:" for those two kinds; the monthly cap checks and the summary dialog count records by
     * these exact prefixes.
     */
    String expensesstring,reasonstring;
    /**
     * datearray holds the date of each cached row; it is sized to totalstoreddate and filled by
     * viewhomeworkretrieve.ShowAllContent before the adapter is built, and printMonth scans it to
     * mark days BLUE.
     */
    String[] titles,datearray;
   
    /**
     * 1 once the camera has returned a photo for the open reason dialog, 0 otherwise; reset to 0
     * whenever a leave type is picked and read by insertrep both to choose the posted file name
     * and to decide whether to refetch afterwards.
     */
    int checkingpictak=0;
    String[] titles1;
    String[] titles2;
    String[] titles3;
    String[] titles4;
    String[] titles5;
    TextView exstation,leave,local,outstation,meeting;
    private TextView officeholi;
    
    Double latitude,longitude;
    
	 ArrayList<String> firstList = new ArrayList<String>();
	 ArrayList<String> secondList = new ArrayList<String>();
	 ArrayList<String> thirdList = new ArrayList<String>();
	 ArrayList<String> fourthList = new ArrayList<String>();
	 ArrayList<String> fifthList = new ArrayList<String>();
	 ArrayList<String> sixthList = new ArrayList<String>(); 
	 
	 /**
	  * Number of records in the last server response; printMonth compares days against datearray
	  * only when this is non-zero, so it must be set before the adapter is built.
	  */
	 int totallength=0;
	 String mystring,filenammmmm,reasonld;
	 /**
	  * Overwritten in getView for each row with that row's date and type; the values left over
	  * have no use outside that loop.
	  */
	 String checkingequal="0",checkingequal1="0";
	 /**
	  * Row count of the cache table after a fetch; it sizes datearray and bounds the date scan in
	  * printMonth.
	  */
	 int totalstoreddate=0;
	 /**
	  * Request code passed to the camera intent and matched in onActivityResult to recognise its
	  * result.
	  */
	 private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
	 public static final int MEDIA_TYPE_IMAGE = 1;
	 /**
	  * Target file of the last camera request; the camera writes to it, onActivityResult shows its
	  * path and insertrep posts its last path segment.
	  */
	 private Uri fileUri; 
	 /**
	  * Per-month counts filled by the heading's summary dialog; the apply handlers use their own
	  * local totalle instead.
	  */
	 int normalle,casualleav,sickle,totalle;
	    ProgressBar progressBar;
	    /**
	     * Reason dialog currently open; insertrep's ShowAllContent dismisses it after a successful
	     * post, so the field must point at the dialog whose buttons started the post.
	     */
	    Dialog viewdialog56;
	   
       /**
        * Sets up the full-screen layout, the month header and arrows, and the summary dialog on
        * the heading, then starts the first fetch; the grid itself stays empty until that fetch
        * answers.
        */
       @Override
       public void onCreate(Bundle savedInstanceState) {
    	  
              super.onCreate(savedInstanceState);
              // The no-title feature must be requested before setContentView, which is why these
              // window calls come first.
              requestWindowFeature(Window.FEATURE_NO_TITLE);
			  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		      WindowManager.LayoutParams.FLAG_FULLSCREEN);
			  overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
			  	this.setContentView(R.layout.leaveexpensescal);
				// Base URL for both server scripts; the fetch and the post append their PHP file
				// names to it.
				mystring=this.getResources().getString(R.string.linkfo);
				tf=Typeface.createFromAsset(getAssets(), fontPath);
				Heading=(TextView) findViewById(R.id.Heading);
				mo=(Button) findViewById(R.id.mo);
				tu=(Button) findViewById(R.id.tu);
				we=(Button) findViewById(R.id.we);
				th=(Button) findViewById(R.id.th);
				fr=(Button) findViewById(R.id.fr);
				sa=(Button) findViewById(R.id.sa);
				su=(Button) findViewById(R.id.su);
				officeholi=(TextView) findViewById(R.id.officeholi);
              
              // Get current month and year from calendar
              this._calendar = Calendar.getInstance(Locale.getDefault());
              // Calendar.MONTH is 0-based, so adding 1 puts month in the 1 to 12 range used by
              // onClick, printMonth and the summary dialog.
              this.month = this._calendar.get(Calendar.MONTH) + 1;
              this.year = this._calendar.get(Calendar.YEAR);
              Log.d(tag, "Calendar Instance:= " + "Month: " + this.month + " "+ "Year: " + this.year);
              
              // Initialised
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
              // The database is deleted before the first fetch so rows from an earlier visit
              // cannot colour this month's grid; viewhomeworkretrieve deletes it again in its
              // background step.
              deleteDatabase(custnewpincodepincode22sqlieforbulksms.DATABASE_NAME);
              // Initialised
             mHelper = new custnewpincodepincode22sqlieforbulksms(this);
             // Resets the counters printMonth reads, so a grid built before the fetch finishes
             // would treat every day as having no records.
             totallength=0;
	         checkingequal="0";
	         totalstoreddate=0;
	        
	         // Starts the fetch; the adapter is only set on calendarView once the response has
	         // been stored, so the grid appears after the progress dialog closes.
	         new leaveapplyoncalendar.viewhomeworkretrieve().execute("");
              
				// The underlined month heading opens a summary of the shown month's casual, sick
				// and general leave counts, read from the cached table.
				currentMonth.setPaintFlags(currentMonth.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
				 currentMonth.setOnClickListener(new OnClickListener() {
		               public void onClick(View v) {
				 String monthstring;
				 // month is kept between 1 and 12 by onCreate and onClick, so the default case
				 // does not occur in the shown code.
				 switch (month) {
		            case 1:  monthstring="January";
		                     break;
		            case 2:  monthstring="February";
		                     break;
		            case 3:  monthstring="March";
		                     break;
		            case 4:  monthstring="April";
		            		 break;
		            case 5:  monthstring="May";
		         	         break;
		            case 6:  monthstring="June";
		         	         break;
		            case 7:  monthstring="July";
		         	         break;
		            case 8:  monthstring="August";
 		         	         break;
		            case 9:  monthstring="September";
		         	         break;
		            case 10: monthstring="October";
			                 break;
		            case 11: monthstring="November";
	                         break;
		            case 12: monthstring="December";
	                         break;
		            default: monthstring="Invalid month";
		                     break;
				 }
				 // Both branches run the same three counting passes and show the same dialog; the
				 // month<10 test inside each pass already handles zero padding.
				 if(month<10){
					 
					 mHelper = new custnewpincodepincode22sqlieforbulksms(leaveapplyoncalendar.this);
				 dataBase = mHelper.getWritableDatabase();
				 // Reads every cached row; the month filter is done in Java by comparing the
				 // year-month part of assignid.
				 Cursor cursor = dataBase.rawQuery("SELECT * FROM sqlieforhomeworktabl1e", null);
		    	  casualleav=0;
		    	      if (cursor.moveToFirst()) {
		    	      do {
		    	    	  String assignmentdate1=cursor.getString(cursor.getColumnIndex("assignid"));
		    	          // Dropping the last three characters turns a YYYY-MM-DD date into
		    	          // YYYY-MM; an assignid shorter than three characters would throw here.
		    	          String monthonly=assignmentdate1.substring(0, assignmentdate1.length() - 3);
		    	          // Single-digit months are padded, so month 3 is compared as YYYY-03,
		    	          // matching dates stored in YYYY-MM-DD form.
		    	          if (monthonly.equals((month<10)?year+"-0"+month:year+"-"+month)) {
		    	        	  String reason=cursor.getString(cursor.getColumnIndex("standardid"));
		    	        	  // The casual count matches on the reason prefix alone and does not
		    	        	  // look at the deadlinedate type column.
		    	        	  if (reason.startsWith("Casual leave:")){
		    	        		  casualleav=casualleav+1;
		    	        	  }
		    	          }
		    	    	  } while (cursor.moveToNext());
		    	      }
		    	  sickle=0;
		    	      // moveToFirst rewinds the same cursor, so each count is a separate full pass
		    	      // over the rows.
		    	      if (cursor.moveToFirst()) {
		    	      do {
		    	    	  String assignmentdate1=cursor.getString(cursor.getColumnIndex("assignid"));
		    	          String monthonly=assignmentdate1.substring(0, assignmentdate1.length() - 3);
		    	          
		    	          if (monthonly.equals((month<10)?year+"-0"+month:year+"-"+month)) {
		    	        	  String reason=cursor.getString(cursor.getColumnIndex("standardid"));
		    	        	  if (reason.startsWith("Sick leave:")){
		    	        		  sickle=sickle+1;
		    	        	  }
		    	          }
		    	    	  } while (cursor.moveToNext());
		    	      }
		    	  normalle=0;
	    	      if (cursor.moveToFirst()) {
	    	      do {
	    	    	  String assignmentdate1=cursor.getString(cursor.getColumnIndex("assignid"));
	    	          String monthonly=assignmentdate1.substring(0, assignmentdate1.length() - 3);
	    	          String month1=cursor.getString(cursor.getColumnIndex("deadlinedate"));
	    	          // The general count needs type "leave" and a reason with neither prefix, and
	    	          // no reason can start with both prefixes, so each record adds to at most one
	    	          // of the three totals.
	    	          if (monthonly.equals((month<10)?year+"-0"+month:year+"-"+month)&&month1.equals("leave")) {
	    	        	  String reason=cursor.getString(cursor.getColumnIndex("standardid"));
	    	        	  if (!reason.startsWith("Sick leave:")&&!reason.startsWith("Casual leave:")){
	    	        		  normalle=normalle+1;
	    	        	  }
	    	          }
	    	    	  } while (cursor.moveToNext());
	    	      }
				 
		    	   // The summary dialog can be dismissed by back or by touching outside it; it
		    	   // holds no state beyond the texts set below.
		    	   final Dialog progressDialog = new Dialog(leaveapplyoncalendar.this);
	               progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	               progressDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
//	               Initializing colour to progress dialog
	               progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	               progressDialog.setContentView(R.layout.leavesummaryfrdash);
	               progressDialog.setCancelable(true);
	               progressDialog.setCanceledOnTouchOutside(true);
	               // The cursor and helper are closed before the views are filled because the
	               // counts are already held in the fields.
	               cursor.close();
	               mHelper.close();
	               // The variable names do not match the view ids: casual holds the view with id
	               // sick and shows the sick count, leave holds id casual and shows the casual
	               // count, and outstation holds id leave and shows the general count.
	               TextView casual=(TextView) progressDialog.findViewById(R.id.sick);
	               TextView leave=(TextView) progressDialog.findViewById(R.id.casual);
	               TextView outstation=(TextView) progressDialog.findViewById(R.id.leave);
	               TextView totalllleav=(TextView) progressDialog.findViewById(R.id.totalleave);
	               TextView heading=(TextView) progressDialog.findViewById(R.id.heading);
	               casual.setTypeface(tf);
	               leave.setTypeface(tf);
	               outstation.setTypeface(tf);
	               totalllleav.setTypeface(tf);
	               heading.setTypeface(tf);
	               heading.setText(monthstring+" "+year);
	               // The "/2" texts match the two-per-month cap the apply dialogs enforce; for
	               // example 1 sick, 2 casual and 3 general records show 1/2, 2/2, 3 and a total
	               // of 6.
	               casual.setText(sickle+"/2");
                   leave.setText(casualleav+"/2");
                   outstation.setText(normalle+"");
                   totalllleav.setText((sickle+casualleav+normalle)+"");
	               progressDialog.show();
	   			 
				 }else{
					 
					 mHelper = new custnewpincodepincode22sqlieforbulksms(leaveapplyoncalendar.this);
				 dataBase = mHelper.getWritableDatabase();
				 Cursor cursor = dataBase.rawQuery("SELECT * FROM sqlieforhomeworktabl1e", null);
		    	  casualleav=0;
		    	      if (cursor.moveToFirst()) {
		    	      do {
		    	    	  String assignmentdate1=cursor.getString(cursor.getColumnIndex("assignid"));
		    	    	  String monthonly=assignmentdate1.substring(0, assignmentdate1.length() - 3);
		    	    	  if (monthonly.equals((month<10)?year+"-0"+month:year+"-"+month)) {
		    	        	  String reason=cursor.getString(cursor.getColumnIndex("standardid"));
		    	        	  if (reason.startsWith("Casual leave:")){
		    	        		  casualleav=casualleav+1;
		    	        	  }
		    	          }
		    	    	  } while (cursor.moveToNext());
		    	      }
		    	  sickle=0;
		    	      if (cursor.moveToFirst()) {
		    	      do {
		    	    	  String assignmentdate1=cursor.getString(cursor.getColumnIndex("assignid"));
		    	          String monthonly=assignmentdate1.substring(0, assignmentdate1.length() - 3);
		    	          if (monthonly.equals((month<10)?year+"-0"+month:year+"-"+month)) {
		    	        	  String reason=cursor.getString(cursor.getColumnIndex("standardid"));
		    	        	  if (reason.startsWith("Sick leave:")){
		    	        		  sickle=sickle+1;
		    	        	  }
		    	          }
		    	    	  } while (cursor.moveToNext());
		    	      }
		    	  normalle=0;
	    	      if (cursor.moveToFirst()) {
	    	      do {
	    	    	  String assignmentdate1=cursor.getString(cursor.getColumnIndex("assignid"));
	    	          String monthonly=assignmentdate1.substring(0, assignmentdate1.length() - 3);
	    	          String month1=cursor.getString(cursor.getColumnIndex("deadlinedate"));
	    	          if (monthonly.equals((month<10)?year+"-0"+month:year+"-"+month)&&month1.equals("leave")) {
	    	        	  String reason=cursor.getString(cursor.getColumnIndex("standardid"));
	    	        	  if (!reason.startsWith("Sick leave:")&&!reason.startsWith("Casual leave:")){
	    	        		  normalle=normalle+1;
	    	        	  }
	    	          }
	    	    	  } while (cursor.moveToNext());
	    	      }
				 
		    	   final Dialog progressDialog = new Dialog(leaveapplyoncalendar.this);
	               progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	               progressDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
//	               Initializing colour to progress dialog
	               progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	               progressDialog.setContentView(R.layout.leavesummaryfrdash);
	               progressDialog.setCancelable(true);
	               progressDialog.setCanceledOnTouchOutside(true);
	               TextView casual=(TextView) progressDialog.findViewById(R.id.sick);
	               TextView leave=(TextView) progressDialog.findViewById(R.id.casual);
	               TextView outstation=(TextView) progressDialog.findViewById(R.id.leave);
	               TextView totalllleav=(TextView) progressDialog.findViewById(R.id.totalleave);
	               TextView heading=(TextView) progressDialog.findViewById(R.id.heading);
	               heading.setText(monthstring+" "+year);
	               cursor.close();
	               mHelper.close();
	               casual.setTypeface(tf);
	               leave.setTypeface(tf);
	               outstation.setTypeface(tf);
	               totalllleav.setTypeface(tf);
	               heading.setTypeface(tf);
	               casual.setText(sickle+"/2");
                   leave.setText(casualleav+"/2");
                   outstation.setText(normalle+"");
                   totalllleav.setText((sickle+casualleav+normalle)+"");
	               progressDialog.show();
					 
				 }
		               }
		        });
		            // Loads the slide animation and registers this activity as its listener; its
		            // callbacks are empty and the animation is not started in the shown code.
		            animSideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
		            animSideDown.setAnimationListener(this);
		            
		            // These activity fields only receive the font here; the dialogs declare their
		            // own locals with the same names.
		            local=(TextView) findViewById(R.id.local);
		            exstation=(TextView) findViewById(R.id.exstation);
		            outstation=(TextView) findViewById(R.id.outstation);
		            leave=(TextView) findViewById(R.id.leave);
		            meeting=(TextView) findViewById(R.id.meeting);
		            
		            
		            local.setTypeface(tf);
		            exstation.setTypeface(tf);
		            outstation.setTypeface(tf);
		            leave.setTypeface(tf);
		            meeting.setTypeface(tf);
		            officeholi.setTypeface(tf);
		            mo.setTypeface(tf);
		            tu.setTypeface(tf);
		            we.setTypeface(tf);
		            th.setTypeface(tf);
		            fr.setTypeface(tf);
		            sa.setTypeface(tf);
		            su.setTypeface(tf);
		            Heading.setTypeface(tf);
                  }

       /**
        * Moves _calendar to day 1 of the given month and refreshes the heading text; it does not
        * touch the grid adapter, which is rebuilt when the fetch started in onClick completes.
        */
       private void setGridCellAdapterToDate(int month, int year){
              // month is 1-based here, so month - 1 gives the 0-based month Calendar expects.
              _calendar.set(year, month - 1, 1);
              currentMonth.setText(DateFormat.format(dateTemplate, _calendar.getTime()));
       }
	   /**
	    * Handles the two arrow images; each changes month and year, empties the cache and
	    * refetches, then updates the heading.
	    */
	   @Override
	   public void onClick(View v) {
	          if (v == prevMonth) {
	                 // Going back from January wraps to December of the previous year: month 1
	                 // becomes 12 and year drops by one.
	                 if (month <= 1) {
	                        month = 12;
	                        year--;
	                 } else {
	                        month--;
	                 }
	                 // The server query takes only the stored id, so every month change fetches
	                 // the same full record list and printMonth picks out the shown month by date.
	                 deleteDatabase(custnewpincodepincode22sqlieforbulksms.DATABASE_NAME);
	    	         mHelper = new custnewpincodepincode22sqlieforbulksms(this);
	    	         totallength=0;
	     	         checkingequal="0";
	     	         totalstoreddate=0;
	     	        //REFRESHING THE EXPENSES....
	     	         
	    	         new leaveapplyoncalendar.viewhomeworkretrieve().execute("");
	     	            
	                 // The heading changes at once, while the grid keeps the previous month until
	                 // the new fetch builds a fresh adapter.
	                 setGridCellAdapterToDate(month, year);
	          }
	          if (v == nextMonth) {
	                 // Going forward from December wraps to January of the next year: month 12
	                 // becomes 1 and year rises by one.
	                 if (month > 11) {
	                        month = 1;
	                        year++;
	                 } else {
	                        month++;
	                 }
	                 Log.d(tag, "Setting Next Month in GridCellAdapter: " + "Month: " + month + " Year: " + year);
	                 deleteDatabase(custnewpincodepincode22sqlieforbulksms.DATABASE_NAME);
	                 mHelper = new custnewpincodepincode22sqlieforbulksms(this);
	    	         totallength=0;
	     	         checkingequal="0";
	     	         totalstoreddate=0;
	     	        //REFRESHING THE EXPENSES....
	     	         
	    	         new leaveapplyoncalendar.viewhomeworkretrieve().execute("");
	                 setGridCellAdapterToDate(month, year);
	          }

	   }
   
	   /**
	    * Dismisses the shared progress dialog if a fetch or post is still showing it, so its
	    * window is not left attached to a destroyed activity.
	    */
	   @Override
	   public void onDestroy() {
	          Log.d(tag, "Destroying View ...");
	          if (mProgressDialog != null && mProgressDialog.isShowing()) {
	              mProgressDialog.dismiss();
	          }
	          super.onDestroy();
	         
	   }

	   // Inner Class
	   public class GridCellAdapter extends BaseAdapter implements OnClickListener {
	          /**
	           * The adapter builds its cell strings once, in printMonth from the constructor, and
	           * renders each as a day button in getView; it reads the activity's totallength,
	           * totalstoreddate and datearray, so it is only created after a fetch has filled
	           * them.
	           */
	          private static final String tag = "GridCellAdapter";
	          private final Context _context;

	          /**
	           * Each entry is day-COLOUR-month-year, split on '-' in getView; COLOUR is GREY,
	           * WHITE, GREEN or BLUE, and getView reads it only to hide GREY cells.
	           */
	          private final List<String> list;
	          /**
	           * Added when computing the first grey day of the previous month so the last grey
	           * cell lands on that month's final day.
	           */
	          private static final int DAY_OFFSET = 1;
	          private final String[] weekdays = new String[] { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };
	          private final String[] months = { "January", "February", "March","April", "May", "June", "July", "August", "September","October", "November", "December" };
	          /**
	           * February is fixed at 28 days; printMonth adds the leap day when needed.
	           */
	          private final int[] daysOfMonth = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
	          private int daysInMonth;
	          private int currentDayOfMonth;
	          private int currentWeekDay;
	          private Button gridcell;
	          private TextView  num_events_per_day;
	          /**
	           * Set only from findNumberOfEventsPerMonth, so it is always the empty map in the
	           * shown code.
	           */
	          private final HashMap<String, Integer> eventsPerMonthMap;
	          /**
	           * Used only to try parsing the tapped date for a log line in onClick.
	           */
	          private final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MMM-yyyy");
	          
	          /**
	           * Records today's day of month and weekday before printMonth runs, because
	           * printMonth compares each day number with getCurrentDayOfMonth.
	           */
	          public GridCellAdapter(Context context, int textViewResourceId, int month, int year) {
	                 super();
	                 this._context = context;
	                 this.list = new ArrayList<String>();
	                 Log.d(tag, "==> Passed in Date FOR Month: " + month + " " + "Year: " + year);
	                 Calendar calendar = Calendar.getInstance();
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
	           * Index is 0-based, 0 being January.
	           */
	          private String getMonthAsString(int i) {
	                 return months[i];
	          }
	          /**
	           * Index is 0-based with Sunday at 0, matching DAY_OF_WEEK minus one.
	           */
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
	           * Prints Month
	           */
	          private void printMonth(int mm, int yy) {
	                 // mm is 1-based; the list is filled in three runs: grey days of the previous
	                 // month before the first weekday, the month's own days, then grey days of the
	                 // next month until the list is a whole number of weeks.
	                 Log.d(tag, "==> printMonth: mm: " + mm + " " + "yy: " + yy);
	                 int trailingSpaces = 0;
	                 int daysInPrevMonth = 0;
	                 int prevMonth = 0;
	                 int prevYear = 0;
	                 int nextMonth = 0;
	                 int nextYear = 0;
	                 int currentMonth = mm - 1;
	                 String currentMonthName = getMonthAsString(currentMonth);
	                 daysInMonth = getNumberOfDaysOfMonth(currentMonth);
	                 Log.d(tag, "Current Month: " + " " + currentMonthName + " having " + daysInMonth + " days.");
	                 GregorianCalendar cal = new GregorianCalendar(yy, currentMonth, 1);
	                 Log.d(tag, "Gregorian Calendar:= " + cal.getTime().toString());
	                  // December and January need the year to roll for their neighbours; for mm 1
	                  // the previous month is index 11 of yy - 1, and for mm 12 the next month is
	                  // index 0 of yy + 1.
	                  if (currentMonth == 11) {
	                        prevMonth = currentMonth - 1;
	                        daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
	                        nextMonth = 0;
	                        prevYear = yy;
	                        nextYear = yy + 1;
	                        Log.d(tag, "*->PrevYear: " + prevYear + " PrevMonth:" + prevMonth + " NextMonth: " + nextMonth + " NextYear: " + nextYear);
	                 } else if (currentMonth == 0) {
	                        prevMonth = 11;
	                        prevYear = yy - 1;
	                        nextYear = yy;
		                    daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
		                    nextMonth = 1;
		                    Log.d(tag, "**--> PrevYear: " + prevYear + " PrevMonth:" + prevMonth + " NextMonth: " + nextMonth + " NextYear: " + nextYear);
	                 } else {
	                        prevMonth = currentMonth - 1;
	                        nextMonth = currentMonth + 1;
	                        nextYear = yy;
	                        prevYear = yy;
	                        daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
	                        Log.d(tag, "***---> PrevYear: " + prevYear + " PrevMonth:" + prevMonth + " NextMonth: " + nextMonth + " NextYear: " + nextYear);
	                 }
	                 
	                 // DAY_OF_WEEK is 1 for Sunday, so subtracting 1 gives the number of cells
	                 // before day 1 in a Sunday-first grid; a month starting on a Wednesday (4)
	                 // gets 3 leading cells.
	                 int currentWeekDay = cal.get(Calendar.DAY_OF_WEEK) - 1;
	                 trailingSpaces = currentWeekDay;
	                 Log.d(tag, "Week Day:" + currentWeekDay + " is " + getWeekDayAsString(currentWeekDay));
	                 Log.d(tag, "No. Trailing space to Add: " + trailingSpaces);
	                 Log.d(tag, "No. of Days in Previous Month: " + daysInPrevMonth);
	                  // In a leap year February gets 29 days and March's leading cells count back
	                  // from 29; the else belongs to the inner if, so nothing changes outside leap
	                  // years.
	                  if (cal.isLeapYear(cal.get(Calendar.YEAR)))
	                        if (mm == 2)
	                               ++daysInMonth;
	                        else if (mm == 3)
	                               ++daysInPrevMonth;
	                  // Trailing Month days
	                 for (int i = 0; i < trailingSpaces; i++) {
	                        // Example: a previous month of 30 days and 3 leading cells gives (30 -
	                        // 3 + 1) + i, so days 28, 29 and 30, each stored with the previous
	                        // month's 1-based number and year.
	                        Log.d(tag, "PREV MONTH:= " + prevMonth + " => " + getMonthAsString(prevMonth) + " " + String.valueOf((daysInPrevMonth - trailingSpaces + DAY_OFFSET) + i));
	                        list.add(String.valueOf((daysInPrevMonth - trailingSpaces + DAY_OFFSET) + i) + "-GREY-" + (prevMonth + 1) + "-" + prevYear);
	                 }
	                 // Current Month Days
	                 for (int i = 1; i <= daysInMonth; i++) {
	                        // Own days are stored with a two-digit day and month, e.g. day 7 of
	                        // month 3 as 07-WHITE-03-YYYY, so they compare directly with
	                        // YYYY-MM-DD record dates.
	                        Log.d(currentMonthName, String.valueOf(i) + " " + (currentMonth + 1) + " " + yy);
	                        // The day number alone matches today's day in every month shown, so
	                        // the full date is rebuilt and compared with today; only an exact
	                        // match becomes GREEN. This branch never checks datearray, so today's
	                        // cell is never BLUE.
	                        if (i == getCurrentDayOfMonth()) {
	                        	 SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		                         String currentDateandTime = dateFormat.format(new Date());
		                         String date1,month1,equaldate;
		                         date1=String.valueOf(i).length()==1?"0" + String.valueOf(i):""+String.valueOf(i);
	                        	 month1=((currentMonth + 1)<10)?"0"+(currentMonth + 1):""+(currentMonth + 1);
	                        	 equaldate=yy+"-"+month1+"-"+date1;
	                        	 if(currentDateandTime.equals(equaldate)){
	                        	 list.add(date1+"-GREEN-"+month1+"-"+yy);
	                        	 }else{
	                        		 date1=String.valueOf(i).length()==1?"0" + String.valueOf(i):""+String.valueOf(i);
		                        	 month1=((currentMonth + 1)<10)?"0"+(currentMonth + 1):""+(currentMonth + 1);
		                             list.add(date1+"-WHITE-"+month1+"-"+yy);
	                        	 }
	                        } else if(totallength==0) {
	                        	// With no records fetched every remaining day is WHITE and
	                        	// datearray is not read.
	                        	String date1=String.valueOf(i).length()==1?"0" + String.valueOf(i):""+String.valueOf(i);
	                        	String month1=((currentMonth + 1)<10)?"0"+(currentMonth + 1):""+(currentMonth + 1);
	                            list.add(date1+"-WHITE-"+month1+"-"+yy);
	                        }else{
	                        	//FOR FINDING THE REPORTS....
	                        	String date1=String.valueOf(i).length()==1?"0" + String.valueOf(i):""+String.valueOf(i);
	                        	String month1=((currentMonth + 1)<10)?"0"+(currentMonth + 1):""+(currentMonth + 1);
	                        	
	                        	 boolean containsequal = false;

	                            // Linear scan of the first totalstoreddate dates; any exact
	                            // YYYY-MM-DD match marks the day BLUE, and datearray must already
	                            // hold that many entries.
	                            for(int m=0;m<totalstoreddate;m++){
	                        	 if (datearray[m].equals(yy+"-"+month1+"-"+date1)) {
	                        		 containsequal= true;
	                        	 }
	                         }
	                            if(containsequal==true){
	                            	list.add(date1+"-BLUE-"+month1+"-"+yy);
	                            }else{
	                            	list.add(date1+"-WHITE-"+month1+"-"+yy);
	                            }
	                        	
	                        }
	                 }
	                 // Leading Month days
	                 for (int i = 0; i < list.size() % 7; i++) {
	                        // The bound list.size() % 7 is re-evaluated as cells are added and
	                        // stops at the next multiple of seven: with 33 cells the bound is 5,
	                        // after one add it is 6 with i at 1, after two adds 35 % 7 is 0 and
	                        // the loop ends at 35. A list already at a multiple of seven gets no
	                        // extra cells. These entries carry the month name rather than its
	                        // number and an unpadded day; getView pads the day and hides them.
	                        Log.d(tag, "NEXT MONTH:= " + getMonthAsString(nextMonth));
	                        list.add(String.valueOf(i + 1) + "-GREY-" + getMonthAsString(nextMonth) + "-" + nextYear);
	                 }
	          }
	          /**
	           * Event counts are not filled yet; returns an empty map.
	           */
	          private HashMap<String, Integer> findNumberOfEventsPerMonth(int year, int month) {
	                 HashMap<String, Integer> map = new HashMap<String, Integer>();
	                 
	               
	                 return map;
	          }
	          @Override
	          public long getItemId(int position) {
	                 return position;
	          }
	          /**
	           * Builds one cell: its text and tag come from the list entry, and its background
	           * from a scan of the whole cached table.
	           */
	          @Override
	          public View getView(int position, View convertView, ViewGroup parent) {
	                 // Each cell is inflated fresh: the styling below sets background, text colour and
	                 // visibility only for some dates and never restores them on a recycled view.
	                 LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	                 View row = inflater.inflate(R.layout.leaveshowcaladapter, parent, false);


	                  // Get a reference to the Day gridcell
	                 gridcell = (Button) row.findViewById(R.id.calendar_day_gridcell);
	                 gridcell.setOnClickListener(this);
	                 gridcell.setTypeface(tf);

	                 // Every entry built by printMonth has four parts, e.g. 07-WHITE-03-YYYY gives
	                 // day 07, colour WHITE, month 03 and the year.
	                 String[] day_color = list.get(position).split("-");
	                 String theday = day_color[0];
	                 String themonth = day_color[2];
	                 String theyear = day_color[3];
	                 // Grey day numbers such as 5 become 05, so the tag keeps the same two-digit
	                 // day as the month's own cells.
	                 if(theday.length()==1){
	                	 theday="0"+theday;
			             }
	                 // Set the Day GridCell
	                 if ((!eventsPerMonthMap.isEmpty()) && (eventsPerMonthMap != null)) {
	                        // Runs only when eventsPerMonthMap has entries, keyed by the two-digit
	                        // day; with the map always empty nothing here is shown.
	                        if (eventsPerMonthMap.containsKey(theday)) {
	                               num_events_per_day = (TextView)row.findViewById(R.id.num_events_per_day);
	                               num_events_per_day.setTypeface(tf);
	                               Integer numEvents = eventsPerMonthMap.get(theday);
	                              
	                               num_events_per_day.setText(numEvents.toString());
	                        }
	                 }

	                 gridcell.setText(theday);
	                 // The tag is the date onClick reads and saves; it must stay in YYYY-MM-DD
	                 // because onClick parses it with that pattern and the posted date is compared
	                 // against stored dates in that form.
	                 gridcell.setTag(theyear + "-" + themonth + "-" + theday);
	                 Log.d(tag, "Setting GridCell " + theday + "-" + themonth + "-" + theyear);
	                 String dateset=theyear + "-" + themonth + "-" + theday;
	                 
	                 // Every cell drawn opens the database and reads all rows, so a 35-cell month
	                 // runs 35 full table scans each time the grid lays out.
	                 mHelper = new custnewpincodepincode22sqlieforbulksms(_context);
	            
	             dataBase = mHelper.getWritableDatabase();
	             Cursor cursor = dataBase.rawQuery("SELECT * FROM sqlieforhomeworktabl1e", null);
	             if (cursor.moveToFirst()) {
	            	 do {
	            		checkingequal = cursor.getString(cursor.getColumnIndex("assignid"));
	            		checkingequal1 = cursor.getString(cursor.getColumnIndex("deadlinedate"));
	            		
	            		  // Matches the exact date and the type string; rows are visited in table
	            		  // order, so when two rows share a date the later one's background wins,
	            		  // and types other than the six listed leave the default look.
	            		  if (checkingequal.equals(dateset)&&checkingequal1.equals("leave")) {
	      	            	gridcell.setBackgroundResource(R.drawable.leavereport);
	      	            	gridcell.setTextColor(getResources().getColor(R.color.white));
	      	    	          }else if (checkingequal.equals(dateset)&&checkingequal1.equals("outstation")) {
	        	            	gridcell.setBackgroundResource(R.drawable.roundfreeedit);
	        	            	gridcell.setTextColor(getResources().getColor(R.color.white));
	        	    	          } else if (checkingequal.equals(dateset)&&checkingequal1.equals("exstation")) {
		      	    	          gridcell.setBackgroundResource(R.drawable.exstation);
		      	    	          gridcell.setTextColor(getResources().getColor(R.color.white));
		      	    	          
		      	    	          }else if (checkingequal.equals(dateset)&&checkingequal1.equals("local")) {
		      		            	gridcell.setBackgroundResource(R.drawable.local);
		      		            	gridcell.setTextColor(getResources().getColor(R.color.white));
		      		    	          }else if (checkingequal.equals(dateset)&&checkingequal1.equals("meeting")) {
		      		    	          gridcell.setBackgroundResource(R.drawable.meeting);
		      		    	          gridcell.setTextColor(getResources().getColor(R.color.white));
		      		    	          }else if (checkingequal.equals(dateset)&&checkingequal1.equals("others")) {
		      		    	          gridcell.setBackgroundResource(R.drawable.otehrs);
		      		    	          gridcell.setTextColor(getResources().getColor(R.color.white));
		      		    	        gridcell.setText(theday);
		      		    	         
		      			    	          }
	            	 } while (cursor.moveToNext());
	             }
	             cursor.close();
	             mHelper.close();

	                 // Grey cells from neighbouring months are laid out but invisible, which keeps
	                 // the weekday columns aligned.
	                 if (day_color[1].equals("GREY"))
	                        gridcell.setVisibility(View.INVISIBLE);
	                 return row;
	          }
	          /**
	           * Handles a tap on a day: saves its date, works out how far it lies from today and
	           * opens the leave-type dialog for past days and for days up to 35 ahead, or shows a
	           * toast beyond that.
	           */
	          @Override
	          public void onClick(View view) {
	                 String date_month_year = (String) view.getTag();
	                 selectedDayMonthYearButton.setText("" + date_month_year);
	                 
	                 SharedPreferences pref;
					 // insertrep reads this preference as leaveapplieddate, so the date posted is
					 // the one saved here at tap time.
					 pref = getApplicationContext().getSharedPreferences("callplannerdate",0);
					 Editor editor = pref.edit();
					 editor.putString("date", ""+date_month_year);
					 editor.commit();
					 try {
					 SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
					 // Formatting today and parsing it back drops the time of day, so both dates
					 // are midnight and the difference counts whole days; the next day gives
					 // 86400000 ms, which converts to 1.
					 Date date = formatter.parse(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
					 Date endDate1;
					 String start1=date_month_year;
					 endDate1 = formatter.parse(start1);
					 SimpleDateFormat dates = new SimpleDateFormat ("yyyy MM dd");
					 long difference = endDate1.getTime() - date.getTime();
					
					 // TimeUnit.convert truncates toward zero, so only whole days of difference
					 // count.
					 long days = TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);
					
					 // Negative means a past day; the past branch and the 0 to 35 branch below
					 // build the same three-button dialog with the same handlers.
					 if(days<=-1){
							
					  final Dialog prog = new Dialog(leaveapplyoncalendar.this);
						  prog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						  prog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
						  prog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
						  prog.setContentView(R.layout.typeofleaves);
						  prog.setCancelable(true);
						  prog.setCanceledOnTouchOutside(true);
						  Button outstation,local,leaves;
						  TextView title,heading;
						  heading=(TextView) prog.findViewById(R.id.heading);
						  heading.setTypeface(tf);
						  title=(TextView) prog.findViewById(R.id.title);
						  title.setText("Choose your type of leave?");
						  // Roles by variable: outstation (id outstation) applies casual leave,
						  // local (id exstation) applies sick leave and leaves (id leave) applies
						  // general leave with no cap.
						  outstation=(Button) prog.findViewById(R.id.outstation);
						  local=(Button) prog.findViewById(R.id.exstation);
						  leaves=(Button) prog.findViewById(R.id.leave);

				          outstation.setTypeface(tf);
				          local.setTypeface(tf);
				          leaves.setTypeface(tf);
				          title.setTypeface(tf);
				          
				          outstation.setOnClickListener(new View.OnClickListener()  {
				             public void onClick(View v) {
				            	 prog.dismiss();
				            	 checkingpictak=0;
				            	//GETTING NUMBER OF CASUAL LEAVE 
				            		 mHelper = new custnewpincodepincode22sqlieforbulksms(_context);
				   				 dataBase = mHelper.getWritableDatabase();
				   				 Cursor cursor = dataBase.rawQuery("SELECT * FROM sqlieforhomeworktabl1e", null);
				   		    	  int totalle=0;
				   		    	      if (cursor.moveToFirst()) {
				   		    	      do {
				   		    	    	  String assignmentdate1=cursor.getString(cursor.getColumnIndex("assignid"));
				   		    	          String monthonly=assignmentdate1.substring(0, assignmentdate1.length() - 3);
				   		    	          // Both dates are cut to YYYY-MM by dropping the day, so
				   		    	          // any record in the same month matches.
				   		    	          if (monthonly.equals(date_month_year.substring(0, date_month_year.length() - 3))) {
				   		    	        	  String reason=cursor.getString(cursor.getColumnIndex("standardid"));
				   		    	        	  if (reason.startsWith("Casual leave:")){
				   		    	        		  totalle=totalle+1;
				   		    	        	  }
				   		    	          }
				   		    	    	  } while (cursor.moveToNext());
				   		    	      }
				            	
					    	         cursor.close();
					    	         // A new casual leave is allowed only while fewer than two
					    	         // exist: with 0 or 1 stored it proceeds to the reason dialog,
					    	         // with 2 it shows the toast and stops.
					    	         if(totalle>1){
					    	        	 Context mContext1 = getApplicationContext();
				   	  					 LayoutInflater inflater = getLayoutInflater();
				   	  					 View layout = inflater.inflate(R.layout.fillallfield, null);
				   	  				 	 TextView text = (TextView) layout.findViewById(R.id.textView1);
				   	  					 text.setText("ONLY TWO CASUAL LEAVE APPLICABLE FOR THIS MONTH");
				   	  					 text.setTypeface(tf);
				   	  					 text.setTextColor(Color.WHITE);
				   	  					 Toast toast = new Toast(mContext1);
				   	  				 	 toast.setView(layout);
				   	  				 	 toast.setGravity(Gravity.BOTTOM, 0, 0);
				   	  				 	 toast.setDuration(1000);
				   	  					 toast.show();
				   	  					 
				   	  					prog.dismiss();
					    	         }else{
					    	        	 prog.dismiss(); 
		
				            	 checkingpictak=0;
					    	    // The reason dialog cannot be cancelled by back or outside touch,
					    	    // so it closes only through its close button or after a successful
					    	    // post.
					    	    viewdialog56 = new Dialog(leaveapplyoncalendar.this);
				 	            viewdialog56.requestWindowFeature(Window.FEATURE_NO_TITLE);
				 	            viewdialog56.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				 	            viewdialog56.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				 	            viewdialog56.setContentView(R.layout.typereasonforleavee);
				 	            viewdialog56.setCancelable(false);
				 	            viewdialog56.setCanceledOnTouchOutside(false);
				 	            TextView heading,title;
				 	            heading=(TextView) viewdialog56.findViewById(R.id.heading);
				 	            heading.setTypeface(tf);
				 	            photo=(Button) viewdialog56.findViewById(R.id.photo);
				 	            photo.setTypeface(tf);
				 	           photo.setPaintFlags(photo.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
				 	            progressBar=(ProgressBar) viewdialog56.findViewById(R.id.progressBar);
				 	            title=(TextView) viewdialog56.findViewById(R.id.title);
				 	            heading.setTypeface(tf);
				 	            title.setTypeface(tf);
				 	            final EditText ok=(EditText) viewdialog56.findViewById(R.id.ok);
				 	            ok.setTypeface(tf);
				 	            // The ids are crossed: cancel holds the view with id close and
				 	            // submits the reason, while close holds the view with id cancel
				 	            // and just dismisses the dialog.
				 	            Button cancel=(Button) viewdialog56.findViewById(R.id.close);
				 	            cancel.setTypeface(tf);
				 	            close=(Button) viewdialog56.findViewById(R.id.cancel);
				 	            close.setTypeface(tf);
				 	            close.setOnClickListener(new OnClickListener() {
			 					public void onClick(View v) {
			 						viewdialog56.dismiss();}});
				 	            // The photo button starts the camera; its helper methods are
				 	            // declared inside this listener and repeated in each reason dialog
				 	            // below.
				 	            photo.setOnClickListener(new View.OnClickListener() 
			  		            {
			  						public void onClick(View v) 
			  						{
			  						 captureImage();
			  						}
			  						
			  						// The camera only starts once an output file exists; its Uri
			  						// is kept in fileUri because the camera writes there and
			  						// onActivityResult reads it back.
			  						private void captureImage() {
			  							Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			  							Uri outputUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
			  							if (outputUri == null) {
			  								return;
			  							}
			  							fileUri = outputUri;
			  							intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri );
			  							startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
			  						}
			  						public Uri getOutputMediaFileUri(int type) {
			  							File mediaFile = getOutputMediaFile(type);
			  							return mediaFile == null ? null : Uri.fromFile(mediaFile);
			  						}
			  						
			  						// Creates the ZINNIAPRESC folder under public Pictures if
			  						// needed and names the file IMG_ plus the current time to the
			  						// second; returns null when the folder cannot be made or the
			  						// type is not MEDIA_TYPE_IMAGE.
			  						private  File getOutputMediaFile(int type) {
			  						    // To be safe, you should check that the SDCard is mounted
			  						    // using Environment.getExternalStorageState() before doing this.
			  						 
			  						    File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
			  						              Environment.DIRECTORY_PICTURES), "ZINNIAPRESC");
			  						    if (! mediaStorageDir.exists()){
			  						        if (! mediaStorageDir.mkdirs()){
			  						            return null;
			  						        }
			  						    }
			  						    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
			  						            Locale.getDefault()).format(new Date());
			  						    File mediaFile;
			  						    if (type == MEDIA_TYPE_IMAGE){
			  						        mediaFile = new File (mediaStorageDir.getPath() + File.separator +
			  						        "IMG_"+ timeStamp + ".jpg");
			  						    } else {
			  						        return null;
			  						    }
			  						    return mediaFile;
			  						}
			  		            });
				 	            cancel.setOnClickListener(new OnClickListener() {
				 					public void onClick(View v) {
				 						// An empty reason is refused with a toast and the reason
				 						// dialog stays open.
				 						if(ok.getText().toString().equals("")){
				 							
				 							 Context mContext = getApplicationContext();
				 			  					 LayoutInflater inflater = getLayoutInflater();
				 			  					 View layout = inflater.inflate(R.layout.fillallfield, null);
				 			  				 	 TextView text = (TextView) layout.findViewById(R.id.textView1);
				 			  					 text.setText("Please type your reason above");
				 			  					 text.setTypeface(tf);
				 			  					 text.setTextColor(Color.WHITE);
				 			  					 Toast toast = new Toast(mContext);
				 			  				 	 toast.setView(layout);
				 			  				 	 toast.setGravity(Gravity.BOTTOM, 0, 0);
				 			  				 	 toast.setDuration(1000);
				 			  					 toast.show();
				 			  					 
				 			  					prog.dismiss();  
				 							
				 						}else{
				 							// Both buttons are disabled so no second post can be
				 							// started from this dialog while one runs.
				 							cancel.setEnabled(false);
				 							close.setEnabled(false);
				 							prog.dismiss();
				 							  expensesstring="leave";
										     	// The "Casual leave:" prefix is what the monthly cap
										     	// and the summary counts look for.
										     	reasonstring="Casual leave:"+ok.getText().toString();
										     	new leaveapplyoncalendar.insertrep().execute("");
											}
				 					}});
				 	            viewdialog56.show();
					    	         }
				             }
				         });
				          local.setOnClickListener(new View.OnClickListener()  {
				              public void onClick(View v) {
				            	 prog.dismiss();
				            	 checkingpictak=0;
				            	//GETTING NUMBER OF SICK LEAVE 
				            		 mHelper = new custnewpincodepincode22sqlieforbulksms(_context);
				   				 dataBase = mHelper.getWritableDatabase();
				   				 Cursor cursor = dataBase.rawQuery("SELECT * FROM sqlieforhomeworktabl1e", null);
				   		    	  int totalle=0;
				   		    	      if (cursor.moveToFirst()) {
				   		    	      do {
				   		    	    	  String assignmentdate1=cursor.getString(cursor.getColumnIndex("assignid"));
				   		    	          String monthonly=assignmentdate1.substring(0, assignmentdate1.length() - 3);
				   		    	          if (monthonly.equals(date_month_year.substring(0, date_month_year.length() - 3))) {
				   		    	        	  String reason=cursor.getString(cursor.getColumnIndex("standardid"));
				   		    	        	  if (reason.startsWith("Sick leave:")){
				   		    	        		  totalle=totalle+1;
				   		    	        	  }
				   		    	          }
				   		    	    	  } while (cursor.moveToNext());
				   		    	      }
				   		    	     cursor.close();
				   		    	     // A new sick leave is allowed only with 0 or 1 already stored
				   		    	     // in that month; a third is refused with the toast.
				   		    	     if(totalle>1){
				    	        	 Context mContext1 = getApplicationContext();
			   	  					 LayoutInflater inflater = getLayoutInflater();
			   	  					 View layout = inflater.inflate(R.layout.fillallfield, null);
			   	  				 	 TextView text = (TextView) layout.findViewById(R.id.textView1);
			   	  					 text.setText("ONLY TWO SICK LEAVE APPLICABLE FOR THIS MONTH");
			   	  					 text.setTypeface(tf);
			   	  					 text.setTextColor(Color.WHITE);
			   	  					 Toast toast = new Toast(mContext1);
			   	  				 	 toast.setView(layout);
			   	  				 	 toast.setGravity(Gravity.BOTTOM, 0, 0);
				    	        	 toast.setDuration(1000);
			   	  					 toast.show();
			   	  					prog.dismiss();
				    	         }else{
				    	        	 prog.dismiss();
				            	
				            	checkingpictak=0;
				            	viewdialog56 = new Dialog(leaveapplyoncalendar.this);
				 	            viewdialog56.requestWindowFeature(Window.FEATURE_NO_TITLE);
				 	            viewdialog56.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				 	            viewdialog56.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				 	            viewdialog56.setContentView(R.layout.typereasonforleavee);
				 	            viewdialog56.setCancelable(false);
				 	            viewdialog56.setCanceledOnTouchOutside(false);
				 	            TextView heading,title;
				 	            heading=(TextView) viewdialog56.findViewById(R.id.heading);
				 	            heading.setTypeface(tf);
				 	            photo=(Button) viewdialog56.findViewById(R.id.photo);
				 	            photo.setTypeface(tf);
				 	           photo.setPaintFlags(photo.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
				 	            progressBar=(ProgressBar) viewdialog56.findViewById(R.id.progressBar);
				 	            title=(TextView) viewdialog56.findViewById(R.id.title);
				 	            heading.setTypeface(tf);
				 	            title.setTypeface(tf);
				 	            final EditText ok=(EditText) viewdialog56.findViewById(R.id.ok);
				 	            ok.setTypeface(tf);
				 	            Button cancel=(Button) viewdialog56.findViewById(R.id.close);
				 	            cancel.setTypeface(tf);
				 	            close=(Button) viewdialog56.findViewById(R.id.cancel);
				 	            close.setTypeface(tf);
				 	            close.setOnClickListener(new OnClickListener() {
			 					public void onClick(View v) {
			 						viewdialog56.dismiss();}});
				 	            photo.setOnClickListener(new View.OnClickListener() 
			  		            {
			  						public void onClick(View v) 
			  						{
			  						 captureImage();
			  						}
			  						
			  						private void captureImage() {
			  							Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			  							Uri outputUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
			  							if (outputUri == null) {
			  								return;
			  							}
			  							fileUri = outputUri;
			  							intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri );
			  							startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
			  						}
			  						public Uri getOutputMediaFileUri(int type) {
			  							File mediaFile = getOutputMediaFile(type);
			  							return mediaFile == null ? null : Uri.fromFile(mediaFile);
			  						}
			  						
			  						private  File getOutputMediaFile(int type) {
			  						    // To be safe, you should check that the SDCard is mounted
			  						    // using Environment.getExternalStorageState() before doing this.
			  						 
			  						    File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
			  						              Environment.DIRECTORY_PICTURES), "ZINNIAPRESC");
			  						    if (! mediaStorageDir.exists()){
			  						        if (! mediaStorageDir.mkdirs()){
			  						            return null;
			  						        }
			  						    }
			  						    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
			  						            Locale.getDefault()).format(new Date());
			  						    File mediaFile;
			  						    if (type == MEDIA_TYPE_IMAGE){
			  						        mediaFile = new File (mediaStorageDir.getPath() + File.separator +
			  						        "IMG_"+ timeStamp + ".jpg");
			  						    } else {
			  						        return null;
			  						    }
			  						    return mediaFile;
			  						}
			  		            });
				 	            cancel.setOnClickListener(new OnClickListener() {
				 					public void onClick(View v) {
				 						if(ok.getText().toString().equals("")){
				 							
				 							 Context mContext = getApplicationContext();
				 			  					 LayoutInflater inflater = getLayoutInflater();
				 			  					 View layout = inflater.inflate(R.layout.fillallfield, null);
				 			  				 	 TextView text = (TextView) layout.findViewById(R.id.textView1);
				 			  					 text.setText("Please type your reason above");
				 			  					 text.setTypeface(tf);
				 			  					 text.setTextColor(Color.WHITE);
				 			  					 Toast toast = new Toast(mContext);
				 			  				 	 toast.setView(layout);
				 			  				 	 toast.setGravity(Gravity.BOTTOM, 0, 0);
				 			  				 	 toast.setDuration(1000);
				 			  					 toast.show();
				 			  					 
				 			  					prog.dismiss();  
				 							
				 						}else{
				 							cancel.setEnabled(false);
				 							close.setEnabled(false);
				 							prog.dismiss(); 
				 							
				 							 expensesstring="leave";
										     // The "Sick leave:" prefix lets this record count
										     // toward the sick cap and the summary.
										     reasonstring="Sick leave:"+ok.getText().toString();
											new leaveapplyoncalendar.insertrep().execute("");
										} 
				 					}});
				 	            viewdialog56.show();
				    	         }}
				             });
				          leaves.setOnClickListener(new View.OnClickListener()  {
				              // General leave has no monthly cap, so the reason dialog opens
				              // straight away.
				              public void onClick(View v) {
				            	 prog.dismiss();
				            	 checkingpictak=0;    	
				            	 viewdialog56 = new Dialog(leaveapplyoncalendar.this);
					 	            viewdialog56.requestWindowFeature(Window.FEATURE_NO_TITLE);
					 	            viewdialog56.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
					 	            viewdialog56.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
					 	            viewdialog56.setContentView(R.layout.typereasonforleavee);
					 	            viewdialog56.setCancelable(false);
					 	            viewdialog56.setCanceledOnTouchOutside(false);
					 	            TextView heading,title;
					 	            heading=(TextView) viewdialog56.findViewById(R.id.heading);
					 	            heading.setTypeface(tf);
					 	            photo=(Button) viewdialog56.findViewById(R.id.photo);
					 	            photo.setTypeface(tf);
					 	           	 photo.setPaintFlags(photo.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
					 	            progressBar=(ProgressBar) viewdialog56.findViewById(R.id.progressBar);
					 	            title=(TextView) viewdialog56.findViewById(R.id.title);
					 	            heading.setTypeface(tf);
					 	            title.setTypeface(tf);
					 	            final EditText ok=(EditText) viewdialog56.findViewById(R.id.ok);
					 	            ok.setTypeface(tf);
					 	            Button cancel=(Button) viewdialog56.findViewById(R.id.close);
					 	            cancel.setTypeface(tf);
					 	            close=(Button) viewdialog56.findViewById(R.id.cancel);
					 	            close.setTypeface(tf);
					 	            close.setOnClickListener(new OnClickListener() {
				 					public void onClick(View v) {
				 						viewdialog56.dismiss();}});
					 	            photo.setOnClickListener(new View.OnClickListener() 
				  		            {
				  						public void onClick(View v) 
				  						{
				  						 captureImage();
				  						}
				  						
				  						private void captureImage() {
				  							Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				  							Uri outputUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
				  							if (outputUri == null) {
				  								return;
				  							}
				  							fileUri = outputUri;
				  							intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri );
				  							startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
				  						}
				  						public Uri getOutputMediaFileUri(int type) {
				  							File mediaFile = getOutputMediaFile(type);
				  							return mediaFile == null ? null : Uri.fromFile(mediaFile);
				  						}
				  						
				  						private  File getOutputMediaFile(int type) {
				  						    // To be safe, you should check that the SDCard is mounted
				  						    // using Environment.getExternalStorageState() before doing this.
				  						 
				  						    File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
				  						              Environment.DIRECTORY_PICTURES), "ZINNIAPRESC");
				  						    if (! mediaStorageDir.exists()){
				  						        if (! mediaStorageDir.mkdirs()){
				  						            return null;
				  						        }
				  						    }
				  						    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
				  						            Locale.getDefault()).format(new Date());
				  						    File mediaFile;
				  						    if (type == MEDIA_TYPE_IMAGE){
				  						        mediaFile = new File (mediaStorageDir.getPath() + File.separator +
				  						        "IMG_"+ timeStamp + ".jpg");
				  						    } else {
				  						        return null;
				  						    }
				  						    return mediaFile;
				  						}
				  		            });
					 	            cancel.setOnClickListener(new OnClickListener() {
					 					public void onClick(View v) {
					 						if(ok.getText().toString().equals("")){
					 							
					 							 Context mContext = getApplicationContext();
					 			  					 LayoutInflater inflater = getLayoutInflater();
					 			  					 View layout = inflater.inflate(R.layout.fillallfield, null);
					 			  				 	 TextView text = (TextView) layout.findViewById(R.id.textView1);
					 			  					 text.setText("Please type your reason above");
					 			  					 text.setTypeface(tf);
					 			  					 text.setTextColor(Color.WHITE);
					 			  					 Toast toast = new Toast(mContext);
					 			  				 	 toast.setView(layout);
					 			  				 	 toast.setGravity(Gravity.BOTTOM, 0, 0);
					 			  				 	 toast.setDuration(1000);
					 			  					 toast.show();
					 			  					prog.dismiss();  
					 							
					 						}else{
					 							cancel.setEnabled(false);
					 							close.setEnabled(false);
					 							prog.dismiss();
											     	
					 							 expensesstring="leave";
												     // Sent without a prefix, so with type "leave" it
												     // counts as general leave in the summary.
												     reasonstring=ok.getText().toString();
												     new leaveapplyoncalendar.insertrep().execute("");
											} 
					 					}});
					 	            viewdialog56.show();
				             }
				         });
				          prog.show();

					 }else if(days>=0&&days<=35){
						 
						 // FUTURE DATE
						 
						 final Dialog prog = new Dialog(leaveapplyoncalendar.this);
						  // Today (0 days) up to 35 days ahead; from here the dialog and handlers
						  // repeat the past-day branch above.
						  prog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						  prog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
						  prog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
						  prog.setContentView(R.layout.typeofleaves);
						  prog.setCancelable(true);
						  prog.setCanceledOnTouchOutside(true);
						  Button outstation,local,leaves;
						  TextView title,heading;
						  heading=(TextView) prog.findViewById(R.id.heading);
						  heading.setTypeface(tf);
						  title=(TextView) prog.findViewById(R.id.title);
						  title.setText("Choose your type of leave?");
						  outstation=(Button) prog.findViewById(R.id.outstation);
						  local=(Button) prog.findViewById(R.id.exstation);
						  leaves=(Button) prog.findViewById(R.id.leave);

				          outstation.setTypeface(tf);
				          local.setTypeface(tf);
				          leaves.setTypeface(tf);
				          title.setTypeface(tf);
				          
				          // Casual leave for today or a future day, with the same two-per-month
				          // check as the past-day handler.
				          outstation.setOnClickListener(new View.OnClickListener()  {

				              public void onClick(View v) {
				            	  prog.dismiss();
				            	  checkingpictak=0;
				            	//GETTING NUMBER OF CASUAL LEAVE 
				            		 mHelper = new custnewpincodepincode22sqlieforbulksms(_context);
				   				 dataBase = mHelper.getWritableDatabase();
				   				 Cursor cursor = dataBase.rawQuery("SELECT * FROM sqlieforhomeworktabl1e", null);
				   		    	  int totalle=0;
				   		    	      if (cursor.moveToFirst()) {
				   		    	      do {
				   		    	    	  String assignmentdate1=cursor.getString(cursor.getColumnIndex("assignid"));
				   		    	          String monthonly=assignmentdate1.substring(0, assignmentdate1.length() - 3);
				   		    	          if (monthonly.equals(date_month_year.substring(0, date_month_year.length() - 3))) {
				   		    	        	  String reason=cursor.getString(cursor.getColumnIndex("standardid"));
				   		    	        	  if (reason.startsWith("Casual leave:")){
				   		    	        		  totalle=totalle+1;
				   		    	        	  }
				   		    	          }
				   		    	    	  } while (cursor.moveToNext());
				   		    	      }
				            	
					    	         cursor.close();
					    	         // With two casual records already in the month the toast is
					    	         // shown and no reason dialog opens.
					    	         if(totalle>1){
					    	        	 Context mContext1 = getApplicationContext();
			   	  					 LayoutInflater inflater = getLayoutInflater();
			   	  					 View layout = inflater.inflate(R.layout.fillallfield, null);
			   	  				 	 TextView text = (TextView) layout.findViewById(R.id.textView1);
			   	  					 text.setText("ONLY TWO CASUAL LEAVE APPLICABLE FOR THIS MONTH");
			   	  					 text.setTypeface(tf);
			   	  					 text.setTextColor(Color.WHITE);
			   	  					 Toast toast = new Toast(mContext1);
			   	  				 	 toast.setView(layout);
			   	  				 	 toast.setGravity(Gravity.BOTTOM, 0, 0);
			   	  				 	 toast.setDuration(1000);
			   	  					 toast.show();
			   	  					prog.dismiss();
					    	         }else{
					    	        	 prog.dismiss();
				            	checkingpictak=0;
				            	 viewdialog56 = new Dialog(leaveapplyoncalendar.this);
					 	            viewdialog56.requestWindowFeature(Window.FEATURE_NO_TITLE);
					 	            viewdialog56.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
					 	            viewdialog56.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
					 	            viewdialog56.setContentView(R.layout.typereasonforleavee);
					 	            viewdialog56.setCancelable(false);
					 	            viewdialog56.setCanceledOnTouchOutside(false);
					 	            TextView heading,title;
					 	            heading=(TextView) viewdialog56.findViewById(R.id.heading);
					 	            heading.setTypeface(tf);
					 	            photo=(Button) viewdialog56.findViewById(R.id.photo);
					 	            photo.setTypeface(tf);
					 	     photo.setPaintFlags(photo.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
					 	            progressBar=(ProgressBar) viewdialog56.findViewById(R.id.progressBar);
					 	            title=(TextView) viewdialog56.findViewById(R.id.title);
					 	            heading.setTypeface(tf);
					 	            title.setTypeface(tf);
					 	            final EditText ok=(EditText) viewdialog56.findViewById(R.id.ok);
					 	            ok.setTypeface(tf);
					 	            Button cancel=(Button) viewdialog56.findViewById(R.id.close);
					 	            cancel.setTypeface(tf);
					 	            close=(Button) viewdialog56.findViewById(R.id.cancel);
					 	            close.setTypeface(tf);
					 	            close.setOnClickListener(new OnClickListener() {
				 					public void onClick(View v) {
				 						viewdialog56.dismiss();}});
					 	            photo.setOnClickListener(new View.OnClickListener() 
				  		            {
				  						public void onClick(View v) 
				  						{
				  						 captureImage();
				  						}
				  						
				  						private void captureImage() {
				  							Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				  							Uri outputUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
				  							if (outputUri == null) {
				  								return;
				  							}
				  							fileUri = outputUri;
				  							intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri );
				  							startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
				  						}
				  						public Uri getOutputMediaFileUri(int type) {
				  							File mediaFile = getOutputMediaFile(type);
				  							return mediaFile == null ? null : Uri.fromFile(mediaFile);
				  						}
				  						
				  						private  File getOutputMediaFile(int type) {
				  						    // To be safe, you should check that the SDCard is mounted
				  						    // using Environment.getExternalStorageState() before doing this.
				  						 
				  						    File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
				  						              Environment.DIRECTORY_PICTURES), "ZINNIAPRESC");
				  						    if (! mediaStorageDir.exists()){
				  						        if (! mediaStorageDir.mkdirs()){
				  						            return null;
				  						        }
				  						    }
				  						    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
				  						            Locale.getDefault()).format(new Date());
				  						    File mediaFile;
				  						    if (type == MEDIA_TYPE_IMAGE){
				  						        mediaFile = new File (mediaStorageDir.getPath() + File.separator +
				  						        "IMG_"+ timeStamp + ".jpg");
				  						    } else {
				  						        return null;
				  						    }
				  						    return mediaFile;
				  						}
				  		            });
					 	            cancel.setOnClickListener(new OnClickListener() {
					 					public void onClick(View v) {
					 						if(ok.getText().toString().equals("")){
					 							
					 							 Context mContext = getApplicationContext();
					 			  					 LayoutInflater inflater = getLayoutInflater();
					 			  					 View layout = inflater.inflate(R.layout.fillallfield, null);
					 			  				 	 TextView text = (TextView) layout.findViewById(R.id.textView1);
					 			  					 text.setText("Please type your reason above");
					 			  					 text.setTypeface(tf);
					 			  					 text.setTextColor(Color.WHITE);
					 			  					 Toast toast = new Toast(mContext);
					 			  				 	 toast.setView(layout);
					 			  				 	 toast.setGravity(Gravity.BOTTOM, 0, 0);
					 			  				 	 toast.setDuration(1000);
					 			  					 toast.show();
					 			  					prog.dismiss();
					 							
					 						}else{
					 							cancel.setEnabled(false);
					 							close.setEnabled(false);
					 							prog.dismiss();	
												     expensesstring="leave";
												     reasonstring="Casual leave:"+ok.getText().toString();
												     new leaveapplyoncalendar.insertrep().execute("");
											} 
					 					}});
					 	            viewdialog56.show();
				             }}
				         });
				          // Sick leave for today or a future day, with the same two-per-month
				          // check as the past-day handler.
				          local.setOnClickListener(new View.OnClickListener()  {
				              public void onClick(View v) {
				            	 prog.dismiss();
				            	 checkingpictak=0;
				            	//GETTING NUMBER OF SICK LEAVE 
				            		 mHelper = new custnewpincodepincode22sqlieforbulksms(_context);
				   				 dataBase = mHelper.getWritableDatabase();
				   				 Cursor cursor = dataBase.rawQuery("SELECT * FROM sqlieforhomeworktabl1e", null);
				   		    	  int totalle=0;
				   		    	      if (cursor.moveToFirst()) {
				   		    	      do {
				   		    	    	  String assignmentdate1=cursor.getString(cursor.getColumnIndex("assignid"));
				   		    	          String monthonly=assignmentdate1.substring(0, assignmentdate1.length() - 3);
				   		    	          if (monthonly.equals(date_month_year.substring(0, date_month_year.length() - 3))) {
				   		    	        	  String reason=cursor.getString(cursor.getColumnIndex("standardid"));
				   		    	        	  if (reason.startsWith("Sick leave:")){
				   		    	        		  totalle=totalle+1;
				   		    	        	  }
				   		    	          }
				   		    	    	  } while (cursor.moveToNext());
				   		    	      }
				            	
					    	         cursor.close();
					    	         // With two sick records already in the month the toast is
					    	         // shown and no reason dialog opens.
					    	         if(totalle>1){
					    	        	 Context mContext1 = getApplicationContext();
			   	  					 LayoutInflater inflater = getLayoutInflater();
			   	  					 View layout = inflater.inflate(R.layout.fillallfield, null);
			   	  				 	 TextView text = (TextView) layout.findViewById(R.id.textView1);
			   	  					 text.setText("ONLY TWO SICK LEAVE APPLICABLE FOR THIS MONTH");
			   	  					 text.setTypeface(tf);
			   	  					 text.setTextColor(Color.WHITE);
			   	  					 Toast toast = new Toast(mContext1);
			   	  				 	 toast.setView(layout);
			   	  				 	 toast.setGravity(Gravity.BOTTOM, 0, 0);
			   	  				 	 toast.setDuration(1000);
			   	  					 toast.show();
			   	  					prog.dismiss();
					    	         }else{
					    	        	 prog.dismiss();
				            	 checkingpictak=0;
				            	 	           	 viewdialog56 = new Dialog(leaveapplyoncalendar.this);
								 	            viewdialog56.requestWindowFeature(Window.FEATURE_NO_TITLE);
								 	            viewdialog56.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
								 	            viewdialog56.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
								 	            viewdialog56.setContentView(R.layout.typereasonforleavee);
								 	            viewdialog56.setCancelable(false);
								 	            viewdialog56.setCanceledOnTouchOutside(false);
								 	            TextView heading,title;
								 	            heading=(TextView) viewdialog56.findViewById(R.id.heading);
								 	            heading.setTypeface(tf);
								 	            photo=(Button) viewdialog56.findViewById(R.id.photo);
								 	            photo.setTypeface(tf);
								 	           photo.setPaintFlags(photo.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
								 	            progressBar=(ProgressBar) viewdialog56.findViewById(R.id.progressBar);
								 	            title=(TextView) viewdialog56.findViewById(R.id.title);
								 	            heading.setTypeface(tf);
								 	            title.setTypeface(tf);
								 	            final EditText ok=(EditText) viewdialog56.findViewById(R.id.ok);
								 	            ok.setTypeface(tf);
								 	            Button cancel=(Button) viewdialog56.findViewById(R.id.close);
								 	            cancel.setTypeface(tf);
								 	            close=(Button) viewdialog56.findViewById(R.id.cancel);
								 	            close.setTypeface(tf);
								 	            close.setOnClickListener(new OnClickListener() {
							 					public void onClick(View v) {
							 						viewdialog56.dismiss();}});
								 	            photo.setOnClickListener(new View.OnClickListener() 
							  		            {
							  						public void onClick(View v) 
							  						{
							  						 captureImage();
							  						}
							  						
							  						private void captureImage() {
							  							Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							  							Uri outputUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
							  							if (outputUri == null) {
							  								return;
							  							}
							  							fileUri = outputUri;
							  							intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri );
							  							startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
							  						}
							  						public Uri getOutputMediaFileUri(int type) {
							  							File mediaFile = getOutputMediaFile(type);
							  							return mediaFile == null ? null : Uri.fromFile(mediaFile);
							  						}
							  						
							  						private  File getOutputMediaFile(int type) {
							  						    // To be safe, you should check that the SDCard is mounted
							  						    // using Environment.getExternalStorageState() before doing this.
							  						 
							  						    File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
							  						              Environment.DIRECTORY_PICTURES), "ZINNIAPRESC");
							  						    if (! mediaStorageDir.exists()){
							  						        if (! mediaStorageDir.mkdirs()){
							  						            return null;
							  						        }
							  						    }
							  						    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
							  						            Locale.getDefault()).format(new Date());
							  						    File mediaFile;
							  						    if (type == MEDIA_TYPE_IMAGE){
							  						        mediaFile = new File (mediaStorageDir.getPath() + File.separator +
							  						        "IMG_"+ timeStamp + ".jpg");
							  						    } else {
							  						        return null;
							  						    }
							  						    return mediaFile;
							  						}
							  		            });
						 	            cancel.setOnClickListener(new OnClickListener() {
						 					public void onClick(View v) {
						 						if(ok.getText().toString().equals("")){
						 							
						 							 Context mContext = getApplicationContext();
						 			  					 LayoutInflater inflater = getLayoutInflater();
						 			  					 View layout = inflater.inflate(R.layout.fillallfield, null);
						 			  				 	 TextView text = (TextView) layout.findViewById(R.id.textView1);
						 			  					 text.setText("Please type your reason above");
						 			  					 text.setTypeface(tf);
						 			  					 text.setTextColor(Color.WHITE);
						 			  					 Toast toast = new Toast(mContext);
						 			  				 	 toast.setView(layout);
						 			  				 	 toast.setGravity(Gravity.BOTTOM, 0, 0);
						 			  				 	 toast.setDuration(1000);
						 			  					 toast.show();
						 			  					prog.dismiss();
						 							
						 						}else{
						 							cancel.setEnabled(false);
						 							close.setEnabled(false);
						 							prog.dismiss();	
													     expensesstring="leave";
													     reasonstring="Sick leave:"+ok.getText().toString();
													     new leaveapplyoncalendar.insertrep().execute("");
												} 
						 					}});
						 	            viewdialog56.show();
				             }}
				         });
				          
				          // General leave for today or a future day; no cap applies and the reason
				          // is sent without prefix.
				          leaves.setOnClickListener(new View.OnClickListener()  {
				              public void onClick(View v) {
				            	 prog.dismiss();
				            	 checkingpictak=0;
				            	 viewdialog56 = new Dialog(leaveapplyoncalendar.this);
					 	            viewdialog56.requestWindowFeature(Window.FEATURE_NO_TITLE);
					 	            viewdialog56.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
					 	            viewdialog56.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
					 	            viewdialog56.setContentView(R.layout.typereasonforleavee);
					 	            viewdialog56.setCancelable(false);
					 	            viewdialog56.setCanceledOnTouchOutside(false);
					 	            TextView heading,title;
					 	            heading=(TextView) viewdialog56.findViewById(R.id.heading);
					 	            heading.setTypeface(tf);
					 	            photo=(Button) viewdialog56.findViewById(R.id.photo);
					 	            photo.setTypeface(tf);
					 	           photo.setPaintFlags(photo.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
					 	            progressBar=(ProgressBar) viewdialog56.findViewById(R.id.progressBar);
					 	            title=(TextView) viewdialog56.findViewById(R.id.title);
					 	            heading.setTypeface(tf);
					 	            title.setTypeface(tf);
					 	            final EditText ok=(EditText) viewdialog56.findViewById(R.id.ok);
					 	            ok.setTypeface(tf);
					 	            Button cancel=(Button) viewdialog56.findViewById(R.id.close);
					 	            cancel.setTypeface(tf);
					 	            close=(Button) viewdialog56.findViewById(R.id.cancel);
					 	            close.setTypeface(tf);
					 	            close.setOnClickListener(new OnClickListener() {
				 					public void onClick(View v) {
				 						viewdialog56.dismiss();}});
					 	            photo.setOnClickListener(new View.OnClickListener() 
				  		            {
				  						public void onClick(View v) 
				  						{
				  						 captureImage();
				  						}
				  						
				  						private void captureImage() {
				  							Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				  							Uri outputUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
				  							if (outputUri == null) {
				  								return;
				  							}
				  							fileUri = outputUri;
				  							intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri );
				  							startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
				  						}
				  						public Uri getOutputMediaFileUri(int type) {
				  							File mediaFile = getOutputMediaFile(type);
				  							return mediaFile == null ? null : Uri.fromFile(mediaFile);
				  						}
				  						
				  						private  File getOutputMediaFile(int type) {
				  						    // To be safe, you should check that the SDCard is mounted
				  						    // using Environment.getExternalStorageState() before doing this.
				  						 
				  						    File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
				  						              Environment.DIRECTORY_PICTURES), "ZINNIAPRESC");
				  						    if (! mediaStorageDir.exists()){
				  						        if (! mediaStorageDir.mkdirs()){
				  						            return null;
				  						        }
				  						    }
				  						    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
				  						            Locale.getDefault()).format(new Date());
				  						    File mediaFile;
				  						    if (type == MEDIA_TYPE_IMAGE){
				  						        mediaFile = new File (mediaStorageDir.getPath() + File.separator +
				  						        "IMG_"+ timeStamp + ".jpg");
				  						    } else {
				  						        return null;
				  						    }
				  						    return mediaFile;
				  						}
				  		            });
					 	            cancel.setOnClickListener(new OnClickListener() {
					 					public void onClick(View v) {
					 						if(ok.getText().toString().equals("")){
					 							
					 							 Context mContext = getApplicationContext();
					 			  					 LayoutInflater inflater = getLayoutInflater();
					 			  					 View layout = inflater.inflate(R.layout.fillallfield, null);
					 			  				 	 TextView text = (TextView) layout.findViewById(R.id.textView1);
					 			  					 text.setText("Please type your reason above");
					 			  					 text.setTypeface(tf);
					 			  					 text.setTextColor(Color.WHITE);
					 			  					 Toast toast = new Toast(mContext);
					 			  				 	 toast.setView(layout);
					 			  				 	 toast.setGravity(Gravity.BOTTOM, 0, 0);
					 			  				 	 toast.setDuration(1000);
					 			  					 toast.show();
					 			  					prog.dismiss();
					 							
					 						}else{
					 							cancel.setEnabled(false);
					 							close.setEnabled(false);
					 							prog.dismiss();	
											     expensesstring="leave";
											     reasonstring=ok.getText().toString();
											     new leaveapplyoncalendar.insertrep().execute("");
										} 
					 					}});
					 	            viewdialog56.show();
				             }
				         });
				          prog.show();
					 }else{
						 // More than 35 days ahead: only the toast is shown, though the date has
						 // already been saved to the preferences.
						 Context mContext = getApplicationContext();
	  					 LayoutInflater inflater = getLayoutInflater();
	  					 View layout = inflater.inflate(R.layout.fillallfield, null);
	  				 	 TextView text = (TextView) layout.findViewById(R.id.textView1);
	  					 text.setText("Leave cannot be applied more then 35 days");
	  					 text.setTypeface(tf);
	  					 text.setTextColor(Color.WHITE);
	  					 Toast toast = new Toast(mContext);
	  				 	 toast.setView(layout);
	  				 	 toast.setGravity(Gravity.BOTTOM, 0, 0);
	  				 	 toast.setDuration(1000);
	  					 toast.show();
					 }
					 
					 } catch (ParseException e1) {
					 e1.printStackTrace();
					 }
	                 Log.e("Selected date",date_month_year);
	                 // This parse uses the adapter's dd-MMM-yyyy pattern and only feeds a log
	                 // line; any ParseException is printed and ignored.
	                 try {
	                        Date parsedDate = dateFormatter.parse(date_month_year);
	                        Log.d(tag, "Parsed Date: " + parsedDate.toString());

	                 } catch (ParseException e) {
	                        e.printStackTrace();
	                 }

	          }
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

	   /**
	    * Case-insensitive substring test that treats null as empty, so contains(null, x) is true
	    * only when x is null or empty; contains("Sick Leave", "leave") is true.
	    */
	   public boolean contains(String string, String substring) {
	          string = string == null ? "" : string;
	          substring = substring == null ? "" : substring;

	          String string2 = string.toLowerCase();
	          substring = substring.toLowerCase();
	          return string2.contains(substring);
	   }
	    /**
	     * Required by AnimationListener; the three callbacks do nothing.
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
	    
	    /**
	     * After a successful capture the photo button shows the saved path and checkingpictak
	     * becomes 1, which makes insertrep post the file name; a cancelled capture leaves both
	     * unchanged.
	     */
	    @Override 
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	      if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
	         if (resultCode == RESULT_OK) {
	            photo.setText(""+fileUri.getPath());
	            checkingpictak=1;
	         }
	      }}
	    
	    /**
	     * Posts one leave application behind a non-cancellable progress dialog; doInBackground
	     * only enqueues the Volley request, whose listeners run later on the main thread, so the
	     * dialog is dismissed there rather than in onPostExecute.
	     */
	    class insertrep extends AsyncTask<String, String, String> {  

		    @Override
		    protected void onPreExecute() {
		        super.onPreExecute();
		        mProgressDialog = new ProgressDialog(leaveapplyoncalendar.this);
		        mProgressDialog.setMessage("Please wait.....");
		        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		        mProgressDialog.setCancelable(false);
		        mProgressDialog.show();
		    }

		    protected String doInBackground(String... args) {
		      update();
		      return null;
		     }

		private void update() {
				// The response body is not inspected; any successful response counts as accepted.
				StringRequest expenssercrequest = new StringRequest(Method.POST,mystring+"checkingleavewithindisman.php",  
						                  new Response.Listener<String>() {  
		                        @Override  
		                        public void onResponse(String response) {  
		                            ShowAllContent();
		                             } 
		                    }, 
	                    new Response.ErrorListener() {  
	                        @Override  
	                        public void onErrorResponse(VolleyError error) { 
	                        	// A network error shows a toast, closes the progress dialog and
	                        	// finishes the activity, so the user leaves the calendar.
	                        	Context mContext1 = getApplicationContext();
	  		  					 LayoutInflater inflaterw = getLayoutInflater();
	  		  					 View layoutw = inflaterw.inflate(R.layout.fillallfield, null);
	  		  				 	 TextView textw = (TextView) layoutw.findViewById(R.id.textView1);
	  		  					 textw.setText("Problem with internet...");
	  		  					 textw.setTypeface(tf);
	  		  					 textw.setTextColor(Color.WHITE);
	  		  					 Toast toastw = new Toast(mContext1);
	  		  				 	 toastw.setView(layoutw);
	  		  				 	 toastw.setGravity(Gravity.BOTTOM, 0, 0);
	  		  				 	 toastw.setDuration(1000);
	  		  					 toastw.show();
	                            mProgressDialog.dismiss();
	    				        finish();
	                        }  
	                    }) {  

	       //PASSING THE VALUE
	       @Override  
	       protected Map<String, String> getParams() {  
	    	   // repid is the storeid saved in the logcheck preferences; here the default is null,
	    	   // while the fetch uses "0".
	    	   Map<String, String> valueparam = new HashMap<String, String>();      
	            SharedPreferences msheredPreferences = getApplicationContext().getSharedPreferences("logcheck", 0);
	            String valuesotreid= msheredPreferences.getString("storeid",null);
	            valueparam.put("repid",valuesotreid);
	            if(checkingpictak==1){
	            	// Only the last path segment, such as IMG_ followed by the timestamp and .jpg,
	            	// is posted as filename.
	            	String[] filearray=fileUri.getPath().split("/");
	            	valueparam.put("filename",filearray[filearray.length-1]);
	            }else{
	            	valueparam.put("filename","No image");
	            }
	            
	            SharedPreferences pref;
				pref = getApplicationContext().getSharedPreferences("callplannerdate",0);
	            
	            // The date comes from the preference saved when the day was tapped, or "0" if none
	            // was saved.
	            valueparam.put("leaveapplieddate",""+pref.getString("date","0"));
	            valueparam.put("reason",reasonstring);
	            valueparam.put("expenses",expensesstring);
	            return valueparam;
	        }  
	}; 
	AppController.getInstance().addToRequestQueue(expenssercrequest);
		}
		 

		/**
		 * Closes the progress and reason dialogs; after a post without a photo it also refetches
		 * so the new record gets coloured, while after a post with a photo the grid is left as it
		 * was.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
      
            if(checkingpictak==1){
            viewdialog56.dismiss();
            	 
            }else{
            viewdialog56.dismiss();
        	
//REFRESHING THE EXPENSES....
            
            new leaveapplyoncalendar.viewhomeworkretrieve().execute("");}
				}

		 }  
	    
	
	    /**
	     * Downloads each given URL as a bitmap and shows the last one in im; only HTTP 200
	     * responses yield a stream.
	     */
	    private class GetXMLTask extends AsyncTask<String, Void, Bitmap> {


	        @Override
	        protected Bitmap doInBackground(String... urls) {
	            Bitmap map = null;
	            for (String url : urls) {
	                map = downloadImage(url);
	            }
	            return map;
	        }

	        // Sets the Bitmap returned by doInBackground
	        @Override
	        protected void onPostExecute(Bitmap result) {
	        		im.setImageBitmap(result);
	        }

	        // Creates Bitmap from InputStream and returns it
	        private Bitmap downloadImage(String url) {
	            Bitmap bitmap = null;
	            InputStream stream = null;
	            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
	            // inSampleSize 1 decodes the image at full resolution.
	            bmOptions.inSampleSize = 1;

	            try {
	                stream = getHttpConnection(url);
	                bitmap = BitmapFactory.
	                        decodeStream(stream, null, bmOptions);
	                stream.close();
	            } catch (IOException e1) {
	                e1.printStackTrace();
	            }
	            return bitmap;
	        }

	        // Makes HttpURLConnection and returns InputStream
	        private InputStream getHttpConnection(String urlString)
	                throws IOException {
	            InputStream stream = null;
	            URL url = new URL(urlString);
	            URLConnection connection = url.openConnection();

	            try {
	                HttpURLConnection httpConnection = (HttpURLConnection) connection;
	                httpConnection.setRequestMethod("GET");
	                httpConnection.connect();

	                // Non-200 responses and connection failures leave the stream null.
	                if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
	                    stream = httpConnection.getInputStream();
	                }
	            } catch (Exception ex) {
	                ex.printStackTrace();
	            }
	            return stream;
	        }
	    }
	    

 	    /**
 	     * Fetches every record for the stored id, refills the cache table and rebuilds the grid;
 	     * like insertrep, doInBackground only queues the request and the listener does the work on
 	     * the main thread.
 	     */
 	    class viewhomeworkretrieve extends AsyncTask<String, String, String> {

		    /**
		     * Shows a non-cancellable spinner that each listener path below dismisses.
		     */
		    protected void onPreExecute() {
		        super.onPreExecute();
		        mProgressDialog = new ProgressDialog(leaveapplyoncalendar.this);
		        mProgressDialog.setMessage("Please wait.....");
		        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		        mProgressDialog.setCancelable(false);
		        mProgressDialog.show();
		    }

		    protected String doInBackground(String... args) {
		    	SharedPreferences msheredPreferences = getApplicationContext().getSharedPreferences("logcheck", 0);
		 	    // Deleting the database here as well as in the callers means the inserts below
		 	    // always start from an empty table.
		 	    deleteDatabase(custnewpincodepincode22sqlieforbulksms.DATABASE_NAME);
		 	    String valuesotreid= msheredPreferences.getString("storeid","0");
				 // Only the stored id is sent, with "0" when none is saved, so the whole record
				 // list for that id comes back whatever month is shown.
				 String url=mystring+"expensescalendarview.php?rep_id="+ valuesotreid;
				 try{

					 JsonArrayRequest jsonReq = new JsonArrayRequest(url,
					         new Response.Listener<JSONArray>() {
					       
					             @Override
					             public void onResponse(JSONArray response) {
					                 try {

										jsonResponse = "";
										results= new ArrayList<custnewpincodepincode22bulksmsstudentintialize>();
										// Set before any adapter is built, because printMonth
										// checks it to decide whether to scan datearray.
										totallength=response.length();
				                          for (int i = 0; i < response.length(); i++) {
				                                 JSONObject c = (JSONObject) response.get(i);
				                                 mHelper = new custnewpincodepincode22sqlieforbulksms(leaveapplyoncalendar.this);
				                                 
				                                                            // Write Data to sqlite.
				                                 dataBase = mHelper.getWritableDatabase();
				                                 ContentValues values = new ContentValues();
				                                 // Column mapping: assignid and description both hold
				                                 // the record date, standardid the reason,
				                                 // assignmentdate the file name and deadlinedate the
				                                 // record type; the queries in this class read only
				                                 // assignid, standardid, deadlinedate and
				                                 // description.
				                                 values.put("assignid", c.getString("leaveapplieddate"));
				                                 values.put("standardid", c.getString("reason"));
				                                 values.put("sectionid", "");
				                                 values.put("standardname", "");
				                                 values.put("sectionname", "");
				                                 values.put("staffid", "");
				                                 values.put("assignmentdate", c.getString("filename"));
				                                 values.put("subject", "");
				                                 values.put("deadlinedate", c.getString("expenses")+"");
				                                 values.put("pageno","0");
				                                 values.put("description", c.getString("leaveapplieddate")+"");
				                                 dataBase.insert("sqlieforhomeworktabl1e", null, values);
				                          }
				                          
				                          // With no records the grid is built at once with every
				                          // day WHITE and a toast saying nothing was found.
				                          if(totallength==0){
				                        	  mProgressDialog.dismiss();
				                        	  Context mContext = getApplicationContext();
											     LayoutInflater inflater = getLayoutInflater();
											     View layout = inflater.inflate(R.layout.fillallfield, null);
											 	 TextView text = (TextView) layout.findViewById(R.id.textView1);
												 text.setText("No leave has been found");
												 text.setTypeface(tf);
												 text.setTextColor(Color.WHITE);
												 Toast toast = new Toast(mContext);
											 	 toast.setView(layout);
											 	 toast.setGravity(Gravity.BOTTOM, 0, 0);
											 	 toast.setDuration(1000);
												 toast.show();			
												 
												// SUPPLYING LOADING DATA
												 adapter = new GridCellAdapter(getApplicationContext(), R.id.calendar_day_gridcell, month, year);
										          adapter.notifyDataSetChanged();
											        calendarView.setAdapter(adapter);}else{
											        	
											        	  // Counts the stored rows and sizes datearray to
											        	  // match before ShowAllContent copies the dates, so
											        	  // printMonth's scan over totalstoreddate entries
											        	  // stays within the array.
											        	  totalstoreddate=0;
								                          mHelper = new custnewpincodepincode22sqlieforbulksms(leaveapplyoncalendar.this);
								              		 dataBase = mHelper.getWritableDatabase();
								          			 Cursor cursor = dataBase.rawQuery("SELECT * FROM sqlieforhomeworktabl1e", null);
								          			 if (cursor.moveToFirst()) {
								          				 do {
								          					totalstoreddate=totalstoreddate+1;
								          				 } while (cursor.moveToNext());
								          			 }
											        
											        	 cursor.close();
											        	 datearray=new String[totalstoreddate];
								          			 
								          			 ShowAllContent();
											        }
				                          
				                 } catch (JSONException e1) {
				                	 // A missing JSON field shows a toast and closes the progress
				                	 // dialog; rows inserted before it stay, but no adapter is
				                	 // built for this response.
				                	 Context mContext = getApplicationContext();
									 LayoutInflater inflater = getLayoutInflater();
									 View layout = inflater.inflate(R.layout.fillallfield, null);
									 TextView text = (TextView) layout.findViewById(R.id.textView1);
									 text.setText("Problem with internet...");
									 text.setTypeface(tf);
									 text.setTextColor(Color.WHITE);
									 Toast toast = new Toast(mContext);
									 toast.setView(layout);
									 toast.setGravity(Gravity.BOTTOM, 0, 0);
									 toast.setDuration(1000);
									 toast.show();
									 mProgressDialog.dismiss();
				                 }
				             }

					         },
					         new Response.ErrorListener() {
					             @Override
					             public void onErrorResponse(VolleyError error) {
					            	 // A network error shows a toast and closes the progress
					            	 // dialog; the grid keeps whatever adapter it had.
					            	 Context mContext1 = getApplicationContext();
		  		  					 LayoutInflater inflaterw = getLayoutInflater();
		  		  					 View layoutw = inflaterw.inflate(R.layout.fillallfield, null);
		  		  				 	 TextView textw = (TextView) layoutw.findViewById(R.id.textView1);
		  		  					 textw.setText("Problem with internet...");
		  		  					 textw.setTypeface(tf);
		  		  					 textw.setTextColor(Color.WHITE);
		  		  					 Toast toastw = new Toast(mContext1);
		  		  				 	 toastw.setView(layoutw);
		  		  				 	 toastw.setGravity(Gravity.BOTTOM, 0, 0);
		  		  				 	 toastw.setDuration(1000);
		  		  					 toastw.show();
						     mProgressDialog.dismiss();
						 }
						 }
						 );

				 
				        // Enqueued on the app-wide request queue; the listeners above run when the
				        // response arrives.
				        AppController.getInstance().addToRequestQueue(jsonReq);
					    }
					    catch(Exception e)
					    {
					    	// Errors while building or queueing the request are only printed.
					    	System.out.println("Exception : "+e.getMessage());
					    }
					    
					    return null;
						}

			/**
			 * Copies each row's description into datearray in cursor order, then builds a new
			 * adapter for the current month and year; l stays below totalstoreddate because the
			 * table has not changed since it was counted on the same thread.
			 */
			private void ShowAllContent() {
			mProgressDialog.dismiss();
			mHelper = new custnewpincodepincode22sqlieforbulksms(leaveapplyoncalendar.this);
			dataBase = mHelper.getWritableDatabase();
			Cursor cursor = dataBase.rawQuery("SELECT * FROM sqlieforhomeworktabl1e", null);
			int l=0;
			if (cursor.moveToFirst()) {
     			do {
     			datearray[l]=cursor.getString(cursor.getColumnIndex("description"));
     			l++;
     			} while (cursor.moveToNext());}
			cursor.close();
					// The adapter is created with the application context, which getView uses to
					// inflate cells and to open the database.
					adapter = new GridCellAdapter(getApplicationContext(), R.id.calendar_day_gridcell, month, year);
			          adapter.notifyDataSetChanged();
				        calendarView.setAdapter(adapter);
			}
			
	 }
 	    

}
