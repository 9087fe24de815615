/*
 * Shows a month calendar of a rep's tour plan, lets the user set or change the work type of each
 * day, and submits the finished plan to a web backend. onCreate clears the local SQLite database
 * and starts viewhomeworkretrieve, which downloads the plan rows, stores them in the table
 * sqlieforhomeworktabl1e, copies their dates into datearray and builds a GridCellAdapter for the
 * current month. GridCellAdapter turns the month into "day-COLOR-month-year" cell strings and
 * colours each cell from the stored work type. Tapping a cell opens a work-type dialog whose
 * buttons fill reasonstring and expensesstring and run insertrep, which posts the change and
 * reloads the calendar. The submit button runs approveddoctor or updatemanegertourplann depending
 * on the "admincontral" preference, and each task reads the rep id from the logcheck preferences
 * and uses the shared mProgressDialog.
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

import com.android.volley.Request.Method;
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
 * The activity's fields are the shared state between onCreate, the four AsyncTask inner classes
 * and GridCellAdapter. The load tasks write totallength, totalstoreddate and datearray, and the
 * adapter reads them while it builds its cells, so the adapter is created only after a load has
 * set them.
 */
public class changetpplann extends Activity {
	Label label,label1;
	 WritableWorkbook workbook;
	 WritableSheet sheet;
	File file;
	/**
	 * Log tag for onDestroy; GridCellAdapter declares its own field with the same name, which
	 * hides this one inside the adapter.
	 */
	private static final String tag = "MyCalendarActivity";
    /**
     * One progress dialog shared by all tasks. approveddoctor, insertrep and viewhomeworkretrieve
     * each create a new one in onPreExecute, while updatemanegertourplann creates none and only
     * dismisses whichever dialog the field holds when its request finishes.
     */
    private ProgressDialog mProgressDialog;
    private GridCellAdapter adapter;
    private Calendar _calendar;
    private ImageView prevMonth;
    private ImageView nextMonth;
    private TextView currentMonth;
    private GridView calendarView;
    private Button selectedDayMonthYearButton;
    private SQLiteDatabase dataBase;
    Typeface tf;
    Button excel;
    String fontPath = "fonts/Smoolthan Bold.otf";
    private String jsonResponse;
    ArrayList<custnewpincodepincode22bulksmsstudentintialize> results;
    private TextView officeholi;
    /**
     * Helper for the local plan database; most reads and inserts assign a new instance to this
     * field first, and getView closes the instance it opened for its cell.
     */
    private custnewpincodepincode22sqlieforbulksms mHelper;
    /**
     * Used only by setGridCellAdapterToDate through format(template, date); the adapter has its
     * own dateFormatter field that hides this one.
     */
    private final DateFormat dateFormatter = new DateFormat();
    private static final String dateTemplate = "MMMM yyyy";
    TextView outstation;
    TextView exstation;
    TextView local;
    TextView meeting;
    TextView admin;
    TextView leave;
    TextView Heading;
    /**
     * Plan dates (the description column) of every row in the local table, filled by
     * viewhomeworkretrieve.ShowAllContent. Its length is totalstoreddate, and printMonth scans
     * exactly that many entries to decide which days are BLUE.
     */
    String[] datearray;
    Double latitude;
    Double longitude;
    /**
     * Work type chosen in a day dialog. reasonstring is "Urgent leave." for leave and otherwise
     * equals expensesstring; insertrep.getParams sends both, so a button sets them before it
     * starts insertrep.
     */
    String reasonstring,expensesstring;
    /**
     * Set by approveddoctor from the "days" key of the last JSON object; only "1" lets submission
     * go on.
     */
    String drdays;
    /**
     * Number of rows the latest plan download returned. printMonth takes a value of zero as "no
     * plan" and colours every day WHITE without looking at datearray.
     */
    int totallength=0;
    /**
     * Scratch values that getView overwrites with each stored row's date and work type while it
     * colours a cell.
     */
    String checkingequal="0";
    String checkingequal1="0";
    ArrayList<String> labels = new ArrayList<String>();
    ArrayList<String> labels1 = new ArrayList<String>();
    ArrayList<String> labels2 = new ArrayList<String>();
    ArrayList<String> labels3 = new ArrayList<String>();
    ArrayList<String> labels4 = new ArrayList<String>();
    ArrayList<String> labels5 = new ArrayList<String>();
	/**
	 * Set by approveddoctor from the "doctor" key of the last JSON object; "1" is required before
	 * the plan update is posted.
	 */
	String drdaoctor;

Button mo;
Button tu;
Button we;
Button th;
Button fr;
Button sa;
Button su;
	 String[] titles;
	 String[] titles1;
	 String[] titles2;
	 String[] titles3;
	 String[] titles4;
	 String[] titles5;
/**
 * Row count of the whole local table after the latest load; it sizes datearray and bounds the BLUE
 * lookup loop in printMonth.
 */
int totalstoreddate=0;
String status = "3";
/**
 * Current month 1 to 12, taken from the device date; together with yea it picks the month the
 * calendar shows and goes into the submit check.
 */
int mon;
private ArrayList<String> array_sort2;
private ArrayList<String> array_sort3; 
private ArrayList<String> array_sort4; 
private ArrayList<String> array_sort5;
private ArrayList<String> array_sort;
private ArrayList<String> array_sort1;
/**
 * Month as two digits, for example "03" for March, used as the month parameter of the
 * approveddoctor URL.
 */
String monthhhh="0";
	 int yea;
	 String mystring;
	@Override
	  public void onCreate(Bundle savedInstanceState)
	  {
	        super.onCreate(savedInstanceState);
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  
	        overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);  
	        setContentView(R.layout.changetplayo);
	        
	        // Base address of the backend, read from a string resource; every request appends a
	        // script name and its query to it.
	        mystring = getResources().getString(R.string.linkfo);  

	        // Custom font loaded from assets and applied to the header views, the weekday buttons,
	        // every dialog and toast, and each grid cell.
	        tf = Typeface.createFromAsset(getAssets(),fontPath);
	        
		       excel = (Button)findViewById(R.id.excel);
		       local = (TextView)findViewById(R.id.local);
		       exstation = (TextView)findViewById(R.id.exstation);
		       outstation = (TextView)findViewById(R.id.outstation);
		       leave = (TextView)findViewById(R.id.leave);
		       meeting = (TextView)findViewById(R.id.meeting);
		       admin = (TextView)findViewById(R.id.admin);

		        local.setTypeface(tf);
		        exstation.setTypeface(tf);
		        outstation.setTypeface(tf);
		        leave.setTypeface(tf);
		        meeting.setTypeface(tf);
		        admin.setTypeface(tf);

		       officeholi = (TextView)findViewById(R.id.officeholi);
		       officeholi.setTypeface(tf);
		       excel.setTypeface(tf);
		       Heading = (TextView)findViewById(R.id.Heading);
		       mo = (Button)findViewById(R.id.mo);
		       tu = (Button)findViewById(R.id.tu);
		       we = (Button)findViewById(R.id.we);
		       th = (Button)findViewById(R.id.th);
		       fr = (Button)findViewById(R.id.fr);
		       sa = (Button)findViewById(R.id.sa);
		       su = (Button)findViewById(R.id.su);
		       mo.setTypeface(tf);
		       tu.setTypeface(tf);
		       we.setTypeface(tf);
		       th.setTypeface(tf);
		       fr.setTypeface(tf);
		       sa.setTypeface(tf);
		       su.setTypeface(tf);

		       Heading.setTypeface(tf);
    		   // Month and year come from the device clock. In March, dateString1 is "03", loses
    		   // its leading zero to become "3", and gives mon 3; yea is the four-digit year
    		   // parsed from dateString.
    		   SimpleDateFormat formatOnlyYear = new SimpleDateFormat("yyyy");
    		   String dateString = formatOnlyYear.format(new Date());
    		   SimpleDateFormat formatOnlyMonth = new SimpleDateFormat("MM");
    		   String dateString1 = formatOnlyMonth.format(new Date());
    		   if(dateString1.startsWith("0"))
    		   {
    		   dateString1 = dateString1.substring(1, dateString1.length());
    		   }
    		   mon =  Integer.parseInt(dateString1);
    		   yea =  Integer.parseInt(dateString);
    		   // Pads the month back to two digits: 3 becomes "03", while 11 stays "11".
    		   if(mon<=9)
    		   {
    			   monthhhh="0"+mon;
    		   }
    		   else
    		   {
    			   monthhhh=""+mon;
    		   }
    	        Heading.setText("TOUR PLAN");
    	    	// _calendar is read and moved only by setGridCellAdapterToDate.
    	    	_calendar = Calendar.getInstance(Locale.getDefault());
    	        selectedDayMonthYearButton = (Button) this.findViewById(R.id.selectedDayMonthYear);
    	        selectedDayMonthYearButton.setText("");
    	        selectedDayMonthYearButton.setTypeface(tf);
    	        prevMonth = (ImageView) this.findViewById(R.id.prevMonth);
            
    	        currentMonth = (TextView) this.findViewById(R.id.currentMonth);
    	        // Header text for the same month number; the "MM" pattern yields 1 to 12, so the
    	        // default branch is not reached with a parsed month.
    	        switch (Integer.parseInt(dateString1)) {
    	        case 1:
    	             currentMonth.setText("January" + " " + dateString);
    	            break;
    	        case 2:
    	             currentMonth.setText("February" + " " + dateString);
    	            break;
    	        case 3:
    	            currentMonth.setText("March" + " " + dateString);
    	            break;
    	        case 4:
    	            currentMonth.setText("April" + " " + dateString);
    	            break;
    	        case 5:
    	            currentMonth.setText("May" + " " + dateString);
    	            break;
    	        case 6:
    	            currentMonth.setText("June" + " " + dateString);
    	            break;
    	        case 7:
    	            currentMonth.setText("July" + " " + dateString);
    	            break;
    	        case 8:
    	             currentMonth.setText("August" + " " + dateString);
    	            break;
    	        case 9:
    	            currentMonth.setText("September" + " " + dateString);
    	            break;
    	        case 10:
    	            currentMonth.setText("October" + " " + dateString);
    	            break;
    	        case 11:
    	            currentMonth.setText("November" + " " + dateString);
    	            break;
    	        case 12:
    	            currentMonth.setText("December" + " " + dateString);
    	            break;
    	        default:
    	            currentMonth.setText("Invalid month" + " " + dateString);
    	            break;
    	        }
    	        currentMonth.setTypeface(tf);
    	        nextMonth = (ImageView) this.findViewById(R.id.nextMonth);
    	        calendarView = (GridView) this.findViewById(R.id.calendar);
    			// Drops the whole local database before the first download, so the plan table
    			// starts out holding only rows stored from this point on.
    			this.deleteDatabase(custnewpincodepincode22sqlieforbulksms.DATABASE_NAME);
    			mHelper = new custnewpincodepincode22sqlieforbulksms(this);
     			// Resets the counters printMonth reads, before the first load fills them again.
     			totallength=0;	
    			checkingequal="0";
    			totalstoreddate=0;
    			// First load; the grid stays empty until its response builds the adapter.
    			new viewhomeworkretrieve().execute("");
    			// Quick-action items for seven report downloads; the first argument of each is its
    			// id, and the ids 1 to 7 are the same values as the ID_ constants declared further
    			// down.
    			weActionItem add = new weActionItem(2, "DOWNLOAD DR VISITED REPORT", getResources().getDrawable(R.drawable.downwhite));
    			weActionItem add1 = new weActionItem(1, "DOWNLOAD DR MISSED REPORT", getResources().getDrawable(R.drawable.downwhite));
    			weActionItem add2 = new weActionItem(3, "DOWNLOAD DR UNAVAILABLE REPORT", getResources().getDrawable(R.drawable.downwhite));
    			weActionItem add3 = new weActionItem(4, "DOWNLOAD STATION PLAN", getResources().getDrawable(R.drawable.downwhite));
    			weActionItem add4 = new weActionItem(6, "DOWNLOAD CH VISITED REPORT", getResources().getDrawable(R.drawable.downwhite));
    			weActionItem add5 = new weActionItem(5, "DOWNLOAD CH MISSED REPORT", getResources().getDrawable(R.drawable.downwhite));
    			weActionItem add6 = new weActionItem(7, "DOWNLOAD CH UNAVAILABLE REPORT", getResources().getDrawable(R.drawable.downwhite));
    			add1.setSticky(true);
    			add.setSticky(true);
    			weQuickAction quickAction = new weQuickAction(this, 1);
    			quickAction.addActionItem(add);
    			quickAction.addActionItem(add1);
    			quickAction.addActionItem(add2);
    			quickAction.addActionItem(add3);
    			quickAction.addActionItem(add4);
    			quickAction.addActionItem(add5);
    			quickAction.addActionItem(add6);


    			// Submit button: asks for confirmation, and only YES starts the submission path
    			// below.
    			excel.setOnClickListener(new Button.OnClickListener() {
    				public void onClick(final View v) {
    					final Dialog dialog = new Dialog(changetpplann.this);
    					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    					dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    					dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    					dialog.setContentView(R.layout.confirmationbox);
    					dialog.setCancelable(true);
    					dialog.setCanceledOnTouchOutside(true);
    					TextView Heading = (TextView) dialog.findViewById(R.id.heading);
    					Heading.setTypeface(tf);
    					TextView idnumber = (TextView)dialog.findViewById(R.id.title);
    					Heading.setTypeface(tf);
    					Heading.setText("CONFIRMATION");
    					idnumber.setText("WANT TO SUBMIT TOUR PLAN");
    					idnumber.setTypeface(tf);
    					Button ok = (Button) dialog.findViewById(R.id.ok);
    					ok.setTypeface(tf);
    					Button close = (Button) dialog.findViewById(R.id.close);
    					close.setTypeface(tf);
    					close.setText("NO");
    					ok.setText("YES");
    					close.setOnClickListener(new Button.OnClickListener() {
    						public void onClick(final View v) {
    						dialog.dismiss();
    						}
    					});
    					ok.setOnClickListener(new Button.OnClickListener() {
    						public void onClick(final View v) {
    						dialog.dismiss();
    							// The month name is computed and printed here only;
    							// approveddoctor.ShowAllContent builds its own copy for the export
    							// file name.
    							String monttthhh = null;
    							switch (mon) {
    						    case 1:
    						    	monttthhh = "January";
    						        break;
    						    case 2:
    						    	monttthhh = "February";
    						        break;
    						    case 3:
    						    	monttthhh = "March";
    						        break;
    						    case 4:
    						    	monttthhh = "April";
    						        break;
    						    case 5:
    						    	monttthhh = "May";
    						        break;
    						    case 6:
    						    	monttthhh = "June";
    						        break;
    						    case 7:
    						    	monttthhh = "July";
    						        break;
    						    case 8:
    						    	monttthhh = "August";
    						        break;
    						    case 9:
    						    	monttthhh = "September";
    						        break;
    						    case 10:
    						    	monttthhh = "October";
    						        break;
    						    case 11:
    						    	monttthhh = "November";
    						        break;
    						    case 12:
    						    	monttthhh = "December";
    						        break;
    						    default:
    						    	monttthhh = "Invalid month";
    						        break;
    							}	
    							System.out.println(monttthhh);
    							
    							// An admincontral value of "0" goes through approveddoctor, which
    							// first asks the server whether every date and rep is scheduled.
    							// Any other value skips that check and posts the plan update
    							// directly through updatemanegertourplann, which shows no progress
    							// dialog of its own.
    							SharedPreferences prefs226 = getApplicationContext().getSharedPreferences(
    									"logcheck", 0);
    							String admncon = prefs226.getString("admincontral", "0");
    							if(admncon.equals("0"))
    							{
    								new approveddoctor().execute("");
    							}
    							else
    							{
    								new updatemanegertourplann().execute("");
    							}
      
    						}
    					});
    					dialog.show();

    				}
    			});
    			
	   }
    /**
     * Moves _calendar to the given month (1 to 12) and year while keeping its day of month, then
     * shows that month in the header as "MMMM yyyy". Calendar months are zero-based, hence month -
     * 1; with the default lenient Calendar a kept day 31 set into April rolls over to 1 May, so
     * the header would read May.
     */
    private void setGridCellAdapterToDate(int month, int year)
    {
        _calendar.set(year, month - 1, _calendar.get(Calendar.DAY_OF_MONTH));
        currentMonth.setText(dateFormatter.format(dateTemplate, _calendar.getTime()));
    }
    

    /**
     * Asks the server whether the current month's plan is complete before submitting. When both
     * flags come back "1" it hands over to updatemanegertourplann; otherwise it shows a toast and
     * dismisses its dialog.
     */
    class approveddoctor extends AsyncTask<String, String, String> {
		protected void onPreExecute() {
			super.onPreExecute();
	        mProgressDialog = new ProgressDialog(changetpplann.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog
					.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		/**
		 * Only builds and queues the Volley request and then returns null at once; the listeners
		 * run later when the response or error arrives, so the end of this task does not mean the
		 * request has finished.
		 */
		protected String doInBackground(final String... args) {
			SharedPreferences prefs1 = getApplicationContext()
					.getSharedPreferences("logcheck", 0);
			String rid = prefs1.getString("storeid", "0");
			// The query carries the two-digit month, the stored rep id and the four-digit year; in
			// March it sends month=03 together with the rep id and yea.
			final String url = mystring+"managersubmittourplanbasedonle.php?month="+monthhhh+"&repid="+rid+"&year="+yea;

			try {
		    
				final JsonArrayRequest jsonRequest = new JsonArrayRequest(url,
						new Response.Listener<JSONArray>() {
							public void onResponse(final JSONArray response) {
								try {
									jsonResponse = "";
									drdays = null;
									// Each object overwrites drdays and drdaoctor, so only the
									// last element counts. An empty array leaves drdays null,
									// which ShowAllContent treats as an incomplete plan.
									for (int i = 0; i < response.length(); i++) {
										final JSONObject jsonObject =(JSONObject) response.get(i);

										drdays = jsonObject.getString("days");
										drdaoctor = jsonObject.getString("doctor");
									}
									// Calls approveddoctor's own ShowAllContent; each task class
									// declares a private method of that name.
									ShowAllContent();
								} catch (final JSONException e) {

									Context context = getApplicationContext();
				                    LayoutInflater inflater = getLayoutInflater();
				                    View layout = inflater.inflate(R.layout.fillallfield,
				                            null);
				                    TextView text = (TextView) layout.findViewById(R.id.textView1);
				                    text.setText("Problem with internet...");
				                    text.setTypeface(tf);
				                    text.setTextSize(16);
				                    text.setTextColor(Color.WHITE);

				                    Toast toast = new Toast(context);
				                    toast.setView(layout);
				                    toast.setGravity(Gravity.BOTTOM, 0, 0);
				                    toast.setDuration(1000);
				                    toast.show();
									mProgressDialog.dismiss();
								}
							}
						}, new Response.ErrorListener() {

							public void onErrorResponse(final VolleyError error) {

								Context context = getApplicationContext();
			                    LayoutInflater inflater = getLayoutInflater();
			                    View layout = inflater.inflate(R.layout.fillallfield,
			                            null);
			                    TextView text = (TextView) layout.findViewById(R.id.textView1);
			                    text.setText("Problem with internet...");
			                    text.setTypeface(tf);
			                    text.setTextColor(Color.WHITE);

			                    Toast toast = new Toast(context);
			                    toast.setView(layout);
			                    toast.setGravity(Gravity.BOTTOM, 0, 0);
			                    toast.setDuration(1000);
			                    toast.show();
								mProgressDialog.dismiss();
							}

						});
				// The request goes onto the app-wide Volley queue held by AppController.
				AppController.getInstance().addToRequestQueue(jsonRequest);
			} catch (final Exception e) {
				// Only exceptions thrown while building or queueing the request reach this block;
				// network and parse failures are handled by the listeners above.
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}

		/**
		 * Gate for submission: drdays must be "1" and then drdaoctor must be "1". drdaoctor is not
		 * null once drdays is "1", because both were read from the same JSON object.
		 */
		private void ShowAllContent() {
			
			if(!"1".equals(drdays))
			{
				Context context = getApplicationContext();
	            LayoutInflater inflater = getLayoutInflater();
	            View layout = inflater.inflate(R.layout.fillallfield,
	                    null);
	            TextView text = (TextView) layout.findViewById(R.id.textView1);
	            text.setText("PLEASE FILL ALL DATE");
	            text.setTypeface(tf);
	            text.setTextColor(Color.WHITE);

	            Toast toast = new Toast(context);
	            toast.setView(layout);
	            toast.setGravity(Gravity.BOTTOM, 0, 0);
	            toast.setDuration(1000);
	            toast.show();
				mProgressDialog.dismiss();

			}
			else
			{
				
				
				if(drdaoctor.equals("1"))
				{
					final String monttthhh;
					switch (mon) {
				    case 1:
				    	monttthhh = "January";
				        break;
				    case 2:
				    	monttthhh = "February";
				        break;
				    case 3:
				    	monttthhh = "March";
				        break;
				    case 4:
				    	monttthhh = "April";
				        break;
				    case 5:
				    	monttthhh = "May";
				        break;
				    case 6:
				    	monttthhh = "June";
				        break;
				    case 7:
				    	monttthhh = "July";
				        break;
				    case 8:
				    	monttthhh = "August";
				        break;
				    case 9:
				    	monttthhh = "September";
				        break;
				    case 10:
				    	monttthhh = "October";
				        break;
				    case 11:
				    	monttthhh = "November";
				        break;
				    case 12:
				    	monttthhh = "December";
				        break;
				    default:
				    	monttthhh = "Invalid month";
				        break;
					}		
					
					System.out.println(monttthhh);
					
					SharedPreferences prefs22 = getApplicationContext().getSharedPreferences(
							"logcheck", 0);
					String repname = prefs22.getString("repnamenow", "0");
					
			        // Export name made of the rep name from logcheck, the month name and yea,
			        // giving a file such as "<repname> SCHEDULED CALL-March-<year>.xls".
			        final String filename = repname+" SCHEDULED CALL-"+monttthhh+"-"+yea+".xls";
			        
			        
			        // Creates the folder under external storage and records the path in file;
			        // nothing is written to that file here.
			        File newFilePath = Environment.getExternalStorageDirectory();
				    File newDir = new File(newFilePath.getAbsolutePath()+"/EXCEL REPORTING FOR DR");
				    newDir.mkdirs();
				    
			        
				    file = new File(newDir,filename);

		       // The dialog opened in onPreExecute stays up until the update request finishes,
		       // because updatemanegertourplann dismisses mProgressDialog in both of its
		       // callbacks.
		       new updatemanegertourplann().execute("");
				}
				else
				{
					
					Context context = getApplicationContext();
		            LayoutInflater inflater = getLayoutInflater();
		            View layout = inflater.inflate(R.layout.fillallfield,
		                    null);
		            TextView text = (TextView) layout.findViewById(R.id.textView1);
		            text.setText("PLEASE SCHEDULE ALL REPS");
		            text.setTypeface(tf);
		            text.setTextColor(Color.WHITE);

		            Toast toast = new Toast(context);
		            toast.setView(layout);
		            toast.setGravity(Gravity.BOTTOM, 0, 0);
		            toast.setDuration(1000);
		            toast.show();
					mProgressDialog.dismiss();
				}
				
			}
		}
	}
 
 
	 
	 /**
	  * Posts the rep id to mark the month's tour plan as submitted. On success it shows a toast,
	  * sets managertourplanopen to "1" in logcheck2 and closes the activity; on error the activity
	  * stays open so the user can submit again.
	  */
	 class updatemanegertourplann extends AsyncTask<String, String, String> {

	  		
	  	     /**
	  	      * Shows no dialog; its callbacks dismiss whatever mProgressDialog holds at that
	  	      * moment.
	  	      */
	  	     @Override
	  	    protected void onPreExecute() {
	  	        super.onPreExecute();
	  	    }

	  	
	  		protected String doInBackground(final String... args) {
	  			update(); 
	  			return null;
	  		}
	  		
	  		/**
	  		 * Volley calls getParams when it builds the POST body, so the rep id is read from
	  		 * logcheck at send time rather than when the task starts.
	  		 */
	  		private void update() {
	  		final StringRequest jsObjRequest = new StringRequest(Method.POST,
	  				mystring+"updatemanegertourplann.php",
	  				new Response.Listener<String>() {

	  					public void onResponse(final String response) {
	  						ShowAllContent();
	  					}

	  				}, new Response.ErrorListener() {

	  					public void onErrorResponse(final VolleyError error) {
	  						Context context = getApplicationContext();
	  		                LayoutInflater inflater = getLayoutInflater();
	  		                View layout = inflater.inflate(R.layout.fillallfield,
	  		                        null);
	  		                TextView text = (TextView) layout.findViewById(R.id.textView1);
	  		                text.setText("Problem with internet...");
	  		                text.setTypeface(tf);
	  		                text.setTextColor(Color.WHITE);

	  		                Toast toast = new Toast(context);
	  		                toast.setView(layout);
	  		                toast.setGravity(Gravity.BOTTOM, 0, 0);
	  		                toast.setDuration(1000);
	  		                toast.show();
	  						mProgressDialog.dismiss();
	  					}
	  				}) {
	  			protected Map<String, String> getParams() {
	  		        final HashMap<String, String> mapParams = new HashMap<String, String>();
	  		        
	  				SharedPreferences prefs1 = getApplicationContext()
	  						.getSharedPreferences("logcheck", 0);
	  				String rid = prefs1.getString("storeid", "0");
	  		        mapParams.put("repid", rid);
	  		        return mapParams;
	  			}
	  		};

	  		AppController.getInstance().addToRequestQueue(jsObjRequest);
	  	}
	  		
	  		/**
	  		 * commit writes logcheck2 synchronously, so managertourplanopen is saved before finish
	  		 * closes the screen.
	  		 */
	  		private void ShowAllContent() {
	  			mProgressDialog.dismiss();
	  			Context context = getApplicationContext();
	             LayoutInflater inflater = getLayoutInflater();
	             View layout = inflater.inflate(R.layout.fillallfield,
	                     null);
	             TextView text = (TextView) layout.findViewById(R.id.textView1);
	             text.setText("SUBMITTED successfully..");
	             text.setTypeface(tf);
	             text.setTextColor(Color.WHITE);

	             Toast toast = new Toast(context);
	             toast.setView(layout);
	             toast.setGravity(Gravity.BOTTOM, 0, 0);
	             toast.setDuration(1000);
	             toast.show();   
	             
	             
					SharedPreferences.Editor editorimi = getApplicationContext().getSharedPreferences(
							"logcheck2", 0).edit();
					editorimi.putString("managertourplanopen", "1");
					editorimi.commit();
	             finish();
	  		
	  		}
	  }
	 
	   /**
	    * Posts one day's new work type, then reloads the whole plan so the grid shows the change.
	    */
	   class insertrep extends AsyncTask<String, String, String> {

	 		
		     @Override
		    protected void onPreExecute() {
		        super.onPreExecute();
		      	mProgressDialog = new ProgressDialog(changetpplann.this);
		  		mProgressDialog.setMessage("Please wait.....");
		  		mProgressDialog
		  				.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		  		mProgressDialog.setCancelable(false);
		  		mProgressDialog.show();
		    }

		
			protected String doInBackground(final String... args) {
				update(); 
				return null;
			}
			
			private void update() {
			final StringRequest jsObjRequest = new StringRequest(Method.POST,
					mystring+"checkingaddleavebytourplan.php",
					new Response.Listener<String>() {

						public void onResponse(final String response) {
							ShowAllContent();
						}

					}, new Response.ErrorListener() {

						public void onErrorResponse(final VolleyError error) {
							Context context = getApplicationContext();
			                  LayoutInflater inflater = getLayoutInflater();
			                  View layout = inflater.inflate(R.layout.fillallfield,
			                          null);
			                  TextView text = (TextView) layout.findViewById(R.id.textView1);
			                  text.setText("Problem with internet...");
			                  text.setTypeface(tf);
			                  text.setTextColor(Color.WHITE);

			                  Toast toast = new Toast(context);
			                  toast.setView(layout);
			                  toast.setGravity(Gravity.BOTTOM, 0, 0);
			                  toast.setDuration(1000);
			                  toast.show();
			  				mProgressDialog.dismiss();
						}
					}) {
				// leaveapplieddate comes from viewfullexp, which GridCellAdapter.onClick writes
				// before opening the dialog; reason and expenses come from the fields the pressed
				// dialog button set. The rep id falls back to "0" when no storeid is saved.
				protected Map<String, String> getParams() {
			        final HashMap<String, String> mapParams = new HashMap<String, String>();

					SharedPreferences prefs1 = getApplicationContext()
							.getSharedPreferences("logcheck", 0);
					String rid = prefs1.getString("storeid", "0");
			        mapParams.put("repid", rid);
					
			        SharedPreferences prefszx = getApplicationContext()
							.getSharedPreferences("viewfullexp", 0);
					String repidx = prefszx.getString("viewfullexpdate", "0");
			        mapParams.put("leaveapplieddate", ""+repidx);
					
			        mapParams.put("reason", reasonstring);
					
			        mapParams.put("expenses", expensesstring);
			        
			        
			        return mapParams;
				}
			};

			AppController.getInstance().addToRequestQueue(jsObjRequest);
		}
			
			private void ShowAllContent() {
				mProgressDialog.dismiss();
				Context context = getApplicationContext();
	             LayoutInflater inflater = getLayoutInflater();
	             View layout = inflater.inflate(R.layout.fillallfield,
	                     null);
	             TextView text = (TextView) layout.findViewById(R.id.textView1);
	             text.setText("Applied successfully..");
	             text.setTypeface(tf);
	             text.setTextColor(Color.WHITE);

	             Toast toast = new Toast(context);
	             toast.setView(layout);
	             toast.setGravity(Gravity.BOTTOM, 0, 0);
	             toast.setDuration(1000);
	             toast.show();   

	             // The reload appends the server's rows to the local table, which only onCreate
	             // clears, so older rows stay too. totalstoreddate and datearray are recounted
	             // from the table, so they stay in step with it.
	             new viewhomeworkretrieve().execute("");
			
			}
	   }

 
 
	/**
	 * Downloads the rep's plan rows, stores each in the local table and rebuilds the calendar
	 * adapter from them.
	 */
	class viewhomeworkretrieve extends AsyncTask<String, String, String> {
	protected void onPreExecute() {
		super.onPreExecute();
		mProgressDialog = new ProgressDialog(changetpplann.this);
		mProgressDialog.setMessage("Please wait.....");
		mProgressDialog
				.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
	}

	protected String doInBackground(final String... args) {
		SharedPreferences prefs1 = getApplicationContext()
				.getSharedPreferences("logcheck", 0);
		String rid = prefs1.getString("storeid", "0");
		// The request names no month or year; printMonth and getView only match stored dates
		// against the shown month's cells, so rows for other dates are stored but not drawn.
		final String url = mystring+"managerexpensespart22rep.php?rep_id="+rid;

		try {
		    
			final JsonArrayRequest jsonRequest = new JsonArrayRequest(url,
					new Response.Listener<JSONArray>() {
						public void onResponse(final JSONArray response) {
							try {
								jsonResponse = "";
								results = new ArrayList<custnewpincodepincode22bulksmsstudentintialize>();
                                // Taken before the inserts, this is the row count of this
                                // response, not of the table; totalstoreddate counts the table
                                // further down.
                                totallength = response.length();
                                
								// Cache every planned day locally: the date goes to assignid and description, the work type to deadlinedate
								for (int i = 0; i < response.length(); i++) {
								    
									final JSONObject jsonObject =(JSONObject) response.get(i);
									 
									// A new helper and writable handle are opened for every row,
									// and no transaction wraps the inserts, so each insert commits
									// on its own.
									mHelper = new custnewpincodepincode22sqlieforbulksms(changetpplann.this);
									dataBase = mHelper.getWritableDatabase();
									 ContentValues values = new ContentValues();
									 values.put("assignid", "" + jsonObject.getString("leaveapplieddate"));
									 // Columns the calendar does not read get empty strings and
									 // pageno gets "0"; assignmentdate and subject both hold "dr"
									 // and "ch" joined by a slash, for example "4/2".
									 values.put("standardid", "" + "");
									 values.put("sectionid", "" + "");
									 values.put("standardname", "" + "");
									 values.put("sectionname", "" + "");
									 values.put("staffid", "" + "");
									 values.put("assignmentdate", "" + jsonObject.getString("dr")+"/"+jsonObject.getString("ch"));
									 values.put("subject", "" + jsonObject.getString("dr")+"/"+jsonObject.getString("ch"));
									 // This work type ("leave", "local", "meeting" and so on) is
									 // what getView and onClick compare against.
									 values.put("deadlinedate", ""+jsonObject.getString("expenses"));
									 values.put("pageno", "" + "0");
									 values.put("description", "" + jsonObject.getString("leaveapplieddate"));
									 dataBase.insert("sqlieforhomeworktabl1e", null, values);

								}
							    
								// An empty response still builds the adapter so the bare month
								// shows. With totallength 0, printMonth does not read datearray,
								// which this path leaves unsized.
								if(totallength==0)
        							{
									mProgressDialog.dismiss();
                                    	Context context = getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View layout = inflater.inflate(R.layout.fillallfield,
                                                null);
                                        TextView text = (TextView) layout.findViewById(R.id.textView1);
                                        text.setText("Expenses empty....");
                                        text.setTypeface(tf);
                                        text.setTextColor(Color.WHITE);

                                        Toast toast = new Toast(context);
                                        toast.setView(layout);
                                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                                        toast.setDuration(1000);
                                        toast.show();
										
			       		  				adapter = new GridCellAdapter(getApplicationContext(), R.id.calendar_day_gridcell, mon, yea);
			       		  				adapter.notifyDataSetChanged();
			       		  				calendarView.setAdapter(adapter);
								}
								else
								{
									// Counts every row of the table, not just this response,
									// because earlier loads may have left rows there; datearray is
									// sized to that count before ShowAllContent fills it.
									totalstoreddate=0;
									mHelper = new custnewpincodepincode22sqlieforbulksms(changetpplann.this);
									dataBase = mHelper.getWritableDatabase();
									Cursor c = dataBase.rawQuery("SELECT * FROM sqlieforhomeworktabl1e", null);

									if (c.moveToFirst()) {
										do {
											totalstoreddate++;
										} while (c.moveToNext());
									}
									c.close();
									datearray = new String[totalstoreddate];
									ShowAllContent();
								}

							} catch (final JSONException e) {

								Context context = getApplicationContext();
			                    LayoutInflater inflater = getLayoutInflater();
			                    View layout = inflater.inflate(R.layout.fillallfield,
			                            null);
			                    TextView text = (TextView) layout.findViewById(R.id.textView1);
			                    text.setText("Problem with internet...");
			                    text.setTypeface(tf);
			                    text.setTextColor(Color.WHITE);

			                    Toast toast = new Toast(context);
			                    toast.setView(layout);
			                    toast.setGravity(Gravity.BOTTOM, 0, 0);
			                    toast.setDuration(1000);
			                    toast.show();
								mProgressDialog.dismiss();
							}
						}
					}, new Response.ErrorListener() {

						public void onErrorResponse(final VolleyError error) {

							Context context = getApplicationContext();
		                    LayoutInflater inflater = getLayoutInflater();
		                    View layout = inflater.inflate(R.layout.fillallfield,
		                            null);
		                    TextView text = (TextView) layout.findViewById(R.id.textView1);
		                    text.setText("Problem with internet...");
		                    text.setTypeface(tf);
		                    text.setTextColor(Color.WHITE);

		                    Toast toast = new Toast(context);
		                    toast.setView(layout);
		                    toast.setGravity(Gravity.BOTTOM, 0, 0);
		                    toast.setDuration(1000);
		                    toast.show();
							mProgressDialog.dismiss();
						}

					});
			AppController.getInstance().addToRequestQueue(jsonRequest);
		} catch (final Exception e) {
			System.out.println("Exception : " + e.getMessage());
		}
		return null;
	}
	  	
	  
	  /**
	   * Copies each stored row's description, the plan date, into datearray in cursor order;
	   * printMonth compares these with strings built as year-MM-dd, so only dates stored in that
	   * form turn a day BLUE.
	   */
	  private void ShowAllContent() {
			mProgressDialog.dismiss();
			 mHelper = new custnewpincodepincode22sqlieforbulksms(changetpplann.this);
			 dataBase = mHelper.getWritableDatabase();
			 Cursor c = dataBase.rawQuery("SELECT * FROM sqlieforhomeworktabl1e", null);
			 
			 int i =0;
			
	       if (c.moveToFirst()) {
	            do {
	            	 datearray[i] = c.getString(c.
	                         getColumnIndex("description"));
	            
	            	 i++;

	            }while (c.moveToNext());
	       }
	       c.close();

				// A new adapter is created instead of refreshing the old one, because printMonth
				// builds the cell list only in the constructor; the notifyDataSetChanged call
				// comes before setAdapter, when no grid is attached to it yet.
				adapter = new GridCellAdapter(getApplicationContext(), R.id.calendar_day_gridcell, mon, yea);
				adapter.notifyDataSetChanged();
	            calendarView.setAdapter(adapter);
			
		}
	}   
  

 

    /**
     * Dismisses a dialog that is still showing so it does not outlive the activity window, for
     * example when the user leaves during a load.
     */
    @Override
	    public void onDestroy() {
	        Log.d(tag, "Destroying View ...");
	        if (mProgressDialog != null && mProgressDialog.isShowing()) {
	            mProgressDialog.dismiss();
	        }
	        super.onDestroy();
	    }

    /**
     * Ids 1 to 7, the same values given to the quick-action items in onCreate.
     */
    private static final int ID_UP = 1;
private static final int ID_DOWN = 2;
private static final int ID_SEARCH = 3;
private static final int ID_TP = 4;
private static final int ID_UP1 = 5;
private static final int ID_DOWN1 = 6;
private static final int ID_SEARCH1 = 7;
    // Inner Class
    public class GridCellAdapter extends BaseAdapter implements View.OnClickListener
    {
        /**
         * Month grid adapter. Each list entry is "day-COLOR-month-year", where COLOR is GREY for
         * neighbouring-month padding, GREEN for today, BLUE for a stored plan date and WHITE
         * otherwise; getView acts only on GREY and takes the cell background from the local table.
         */
        private static final String tag = "GridCellAdapter";
        private final Context _context;
        
        private final List<String> list;
        /**
         * Added when numbering previous-month padding, so the last padding cell is the previous
         * month's last day.
         */
        private static final int DAY_OFFSET = 1;
        private final String[] weekdays = new String[] { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };
        private final String[] months = { "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December" };
        /**
         * February is listed with 28 days; printMonth adds the leap day itself.
         */
        private final int[] daysOfMonth = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
        private int daysInMonth;
        private int currentDayOfMonth;
        private int currentWeekDay;
        private Button gridcell;
        private TextView num_events_per_day;
        /**
         * Filled by findNumberOfEventsPerMonth, which returns an empty map, so no cell shows an
         * event count.
         */
        private final HashMap<String, Integer> eventsPerMonthMap;
        private final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MMM-yyyy");
        
        /**
         * Captures today's day of month for printMonth's today branch; month is 1 to 12. The cell
         * list is filled once here, so showing another month needs a new adapter.
         */
        public GridCellAdapter(Context context, int textViewResourceId, int month, int year)
        {
            super();
            this._context = context;
            this.list = new ArrayList<String>();
            Log.d(tag, "==> Passed in Date FOR Month: " + month + " Year: " + year);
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
        private String getMonthAsString(int i)
        {
            return months[i];
        }
        private String getWeekDayAsString(int i)
        {
            return weekdays[i];
        }
        private int getNumberOfDaysOfMonth(int i)
        {
            return daysOfMonth[i];
        }
        /**
         * Returns the raw cell string; getItemId returns the position itself.
         */
        public String getItem(int position)
        {
            return list.get(position);
        }
        @Override
        public int getCount()
        {
            return list.size();
        }
        /**
         * Fills the cell list for the given month (1-12) and year.
         */
        private void printMonth(int mm, int yy)
        {
            Log.d(tag, "==> printMonth: mm: " + mm + " yy: " + yy);
            int trailingSpaces = 0;
            int daysInPrevMonth = 0;
            int prevMonth = 0;
            int prevYear = 0;
            int nextMonth = 0;
            int nextYear = 0;
            
            // Converts mm to the zero-based index used by the months and daysOfMonth tables and by
            // GregorianCalendar.
            int currentMonth = mm - 1;
            String currentMonthName = getMonthAsString(currentMonth);
            daysInMonth = getNumberOfDaysOfMonth(currentMonth);
            Log.d(tag, "Current Month:  " + currentMonthName + " having " + daysInMonth + " days.");
            
            GregorianCalendar cal = new GregorianCalendar(yy, currentMonth, 1);
            Log.d(tag, "Gregorian Calendar:= " + cal.getTime().toString());
            
            // Works out neighbouring months with year wrap: December (11) has next month 0 in yy +
            // 1, January (0) has previous month 11 in yy - 1, and other months stay in yy.
            if (currentMonth == 11)
            {
                prevMonth = currentMonth - 1;
                daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
                nextMonth = 0;
                prevYear = yy;
                nextYear = yy + 1;
                Log.d(tag, "*->PrevYear: " + prevYear + " PrevMonth:" + prevMonth + " NextMonth: " + nextMonth + " NextYear: " + nextYear);
            }
            else if (currentMonth == 0)
            {
                prevMonth = 11;
                prevYear = yy - 1;
                nextYear = yy;
                daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
                nextMonth = 1;
                Log.d(tag, "**--> PrevYear: " + prevYear + " PrevMonth:" + prevMonth + " NextMonth: " + nextMonth + " NextYear: " + nextYear);
            }
            else
            {
                prevMonth = currentMonth - 1;
                nextMonth = currentMonth + 1;
                nextYear = yy;
                prevYear = yy;
                daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
                Log.d(tag, "***---> PrevYear: " + prevYear + " PrevMonth:" + prevMonth + " NextMonth: " + nextMonth + " NextYear: " + nextYear);
            }
            
            // DAY_OF_WEEK is 1 for Sunday, so subtracting 1 gives the number of blank cells before
            // day 1 in a Sunday-first grid; a month that starts on a Wednesday gets 3.
            int currentWeekDay = cal.get(Calendar.DAY_OF_WEEK) - 1;
            trailingSpaces = currentWeekDay;
            
            Log.d(tag, "Week Day:" + currentWeekDay + " is " + getWeekDayAsString(currentWeekDay));
            Log.d(tag, "No. Trailing space to Add: " + trailingSpaces);
            Log.d(tag, "No. of Days in Previous Month: " + daysInPrevMonth);
            
            // Leap check on yy: a leap-year February gets 29 days, and in a leap-year March the
            // previous-month padding counts back from 29 February.
            if (cal.isLeapYear(cal.get(Calendar.YEAR)))
            {
                if (mm == 2)
                {
                    ++daysInMonth;
                }
                else if (mm == 3)
                {
                    ++daysInPrevMonth;
                }
            }
            
            // Trailing Month days
            for (int i = 0; i < trailingSpaces; i++)
            {
                // With a 31-day previous month and 3 padding cells, the values are 31 - 3 + 1 + i,
                // that is 29, 30 and 31; the month goes in as an unpadded number from 1 to 12.
                Log.d(tag, "PREV MONTH:= " + prevMonth + " => " + getMonthAsString(prevMonth) + " " + String.valueOf((daysInPrevMonth - trailingSpaces + DAY_OFFSET) + i));
                list.add(String.valueOf((daysInPrevMonth - trailingSpaces + DAY_OFFSET) + i) + "-GREY" + "-" + (prevMonth + 1) + "-" + prevYear);
            }
            
            // Current Month Days
         
            for (int i = 1; i <= daysInMonth; i++)
            {
                Log.d(currentMonthName, String.valueOf(i) + " " + (currentMonth + 1) + " " + yy);
                // Taken for the day whose number equals today's day of month, in whichever month
                // is shown. Only a full match with today's yyyy-MM-dd makes it GREEN, otherwise
                // WHITE; this branch never checks datearray, so that day is never BLUE.
                if (i == getCurrentDayOfMonth())
                { 
                
                final String currentDateTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
             
                String mytext = null, mytext1 = null;
                // Day and month are padded to two digits, so day 5 of March gives "05" and "03"
                // and the comparison string is year-03-05.
                if (String.valueOf(i).length() == 1) {
                 mytext = "0" + String.valueOf((i));
                } else {
                 mytext = "" + String.valueOf((i));
                }
                 if ((currentMonth+1) < 10) {
                 mytext1 = "0" + (currentMonth + 1);
                } else {
                 mytext1 = "" + (currentMonth + 1);
                }
                 
                 if (currentDateTime.equals(yy + "-" + mytext1 + "-" + mytext)) {
                 list.add(mytext + "-GREEN" + "-" +mytext1 + "-" + yy);
                 } else {
                     
                          String mytextsup = null, mytext1sup = null;
                          mytextsup = mytext;
                          mytext1sup = mytext1;
                	
                list.add(mytextsup + "-WHITE" + "-" + mytext1sup + "-" + yy);
                }
                
               }   
                else if(totallength==0)
                {
                    
                String mytext = null, mytext1 = null;
                if (String.valueOf(i).length() == 1) {
                 mytext = "0" + String.valueOf(i);
                } else {
                 mytext = "" + String.valueOf(i);
                }
                 if ((currentMonth+1) < 10) {
                 mytext1 = "0" + (currentMonth + 1);
                } else {
                 mytext1 = "" + (currentMonth + 1);
                }
                	
                	
                list.add(mytext + "-WHITE" + "-" + mytext1 + "-" + yy);
                }
                else
                {
                    
                    
                    String mytext = null, mytext1 = null;
                    if (String.valueOf(i).length() == 1) {
                     mytext = "0" + String.valueOf(i);
                    } else {
                     mytext = "" + String.valueOf(i);
                    }
                     if ((currentMonth+1) < 10) {
                     mytext1 = "0" + (currentMonth + 1);
                    } else {
                     mytext1 = "" + (currentMonth + 1);
                    }
                    
                	// Days with a stored plan are marked BLUE
                	int ff=0;
                	// Linear scan of all stored dates for each day; any matching entry marks the
                	// day.
                	for(int k=0;k<totalstoreddate;k++)
                	{
                	if(datearray[k].equals(yy+"-"+mytext1+"-"+mytext))
                	{
                	ff=1;
                	}
                	}
                    
                	
                	if(ff==1)
                	{
                       
                       String mytextsup = null, mytext1sup = null;
                       mytextsup = mytext;
                       mytext1sup = mytext1;
                            
                    list.add(mytextsup + "-BLUE" + "-" +mytext1sup + "-" + yy);
                	}
                	else
                	{

                    String mytextsup = null, mytext1sup = null;
                    mytextsup = mytext;
                    mytext1sup = mytext1;
                    
                	list.add(mytextsup + "-WHITE" + "-" + mytext1sup + "-" + yy);
                	}
                }
                    
                }
            
            // Leading Month days
            for (int i = 0; i < list.size() % 7; i++)
            {
                // The bound list.size() % 7 is re-evaluated after each add, so the grid is padded
                // to a multiple of seven: from 33 cells the bound goes 5, 6 and then 0, adding 2
                // cells to reach 35, while a list already a multiple of seven gets none.
                Log.d(tag, "NEXT MONTH:= " + getMonthAsString(nextMonth));
                // These padding cells carry the month name, not its number, in the third field;
                // they are GREY and therefore hidden in getView.
                list.add(String.valueOf(i + 1) + "-GREY" + "-" + getMonthAsString(nextMonth) + "-" + nextYear);
            }
        }
        /**
         * Events per day are not tracked; always returns an empty map.
         */
        private HashMap<String, Integer> findNumberOfEventsPerMonth(int year, int month)
        {
            HashMap<String, Integer> map = new HashMap<String, Integer>();
            
            return map;
        }
        
        @Override
        public long getItemId(int position)
        {
            return position;
        }
       @Override
        public View getView(int position, View row, ViewGroup parent)
        {
            // A new row is inflated only when the grid passes no recycled one.
            LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            
            if (row == null)
            {
                row = inflater.inflate(R.layout.chnagereptpadaptre, parent, false);
            }

            // Get a reference to the Day gridcell
            gridcell = (Button) row.findViewById(R.id.calendar_day_gridcell);
		     // Every cell uses this adapter as its click listener; onClick reads the date from the
		     // view's tag.
		     gridcell.setOnClickListener(this);
		     
              gridcell.setTypeface(tf);

            // Splits "day-COLOR-month-year" on '-': "05-BLUE-03-<year>" gives day "05", the
            // colour, month "03" and the year. themonth holds the day, padded to two digits for
            // padding cells such as "9".
            String[] day_color = list.get(position).split("-");
            final String themonth;
            if(day_color[0].length()==1)
            {
                themonth = "0"+day_color[0];
            }
            else
            {
                themonth = day_color[0];
            }
            String theday = themonth;
            String themonthmm = day_color[2];
            String theyearyyy = day_color[3];
                
            // findNumberOfEventsPerMonth returns an empty map, so this block does not run.
            if ((!eventsPerMonthMap.isEmpty()) && (eventsPerMonthMap != null))
            {
                    
                if (eventsPerMonthMap.containsKey(theday))
                {
                    num_events_per_day = (TextView) row.findViewById(R.id.num_events_per_day);
                    num_events_per_day.setTypeface(tf);
                    Integer numEvents = eventsPerMonthMap.get(theday);
                    num_events_per_day.setText(numEvents.toString());
                }
            }
 
            

            // Set the Day GridCell
            gridcell.setText(theday);
            // The tag is year-month-day, the same form stored in assignid; onClick compares it
            // with stored rows and insertrep sends it as leaveapplieddate.
            gridcell.setTag(theyearyyy+"-"+themonthmm+"-"+theday);
            Log.d(tag, "Setting GridCell " + theday + "-" + themonthmm + "-" + theyearyyy);
            
            
        	
        	String checktol = theyearyyy+"-"+themonthmm+"-"+theday;
        	

          	// Each cell opens the helper and reads the whole table. The last row read whose
          	// assignid equals this cell's date and whose work type is known sets the background,
          	// so when a date has several rows the later one read decides.
          	mHelper = new custnewpincodepincode22sqlieforbulksms(_context);
           	dataBase = mHelper.getWritableDatabase();
        	Cursor c = dataBase.rawQuery("SELECT * FROM sqlieforhomeworktabl1e", null);

          	// Colour the cell by the stored work type of this date
    		if (c.moveToFirst()) {
    			do {
    			
    			checkingequal=c.getString(c.
                        getColumnIndex("assignid"));
    			checkingequal1=c.getString(c.
                        getColumnIndex("deadlinedate"));
    			String title=c.getString(c.
                        getColumnIndex("subject"));
    			
    			 // A known work type sets a type-specific background and white text; an unknown
    			 // type leaves the cell unchanged.
    			 if(checkingequal.equals(checktol)&&checkingequal1.equals("leave"))
     	        {
     	        		gridcell.setBackgroundResource(R.drawable.leavereport);
     	        		gridcell.setTextColor(getResources().getColor(R.color.white));
     	        		gridcell.setText(theday);
     	        }
    			 else if(checkingequal.equals(checktol)&&checkingequal1.equals("outstation"))
      	        {
      	        		gridcell.setBackgroundResource(R.drawable.out);
      	        		gridcell.setTextColor(getResources().getColor(R.color.white));
      	        }
    			 else if(checkingequal.equals(checktol)&&checkingequal1.equals("exstation"))
       	        {
       	        		gridcell.setBackgroundResource(R.drawable.exstation);
       	        		gridcell.setTextColor(getResources().getColor(R.color.white));
       	        }
    			 else if(checkingequal.equals(checktol)&&checkingequal1.equals("local"))
        	        {
        	        		gridcell.setBackgroundResource(R.drawable.local);
        	        		gridcell.setTextColor(getResources().getColor(R.color.white));
        	        }
    			 else if(checkingequal.equals(checktol)&&checkingequal1.equals("meeting"))
    	        {
    	        		gridcell.setBackgroundResource(R.drawable.meeting);
    	        		gridcell.setTextColor(getResources().getColor(R.color.white));
    	                gridcell.setText(theday);
    	        }
    			 else if(checkingequal.equals(checktol)&&checkingequal1.equals("adminwork"))
	        	        {
	        	        		gridcell.setBackgroundResource(R.drawable.ss);
	        	        		gridcell.setTextColor(getResources().getColor(R.color.white));
	        	                gridcell.setText(theday);
	        	        }
    			 else if(checkingequal.equals(checktol)&&checkingequal1.equals("others"))
		        	        {
		        	        		gridcell.setBackgroundResource(R.drawable.otehrs);
		        	        		gridcell.setTextColor(getResources().getColor(R.color.white));
		        	                gridcell.setText(theday);
		        	        }
    			}while (c.moveToNext());
    		}	
    			      
            c.close();
            // Closes the helper opened for this cell before the row is returned.
            mHelper.close();
            // GREY padding cells stay in the grid to keep the weekday columns aligned, but they
            // are hidden while still taking up their place.
            if (day_color[1].equals("GREY"))
            {
                gridcell.setVisibility(View.INVISIBLE);
            }
            
            return row;
        }
        @Override
        public void onClick(View view)
        {	
        	
        	// The rep id falls back to "0" when no storeid is saved.
        	SharedPreferences prefs3344 = getApplicationContext().getSharedPreferences("logcheck", 0);
            final String repid = ""+prefs3344.getString("storeid", "0");
            
        	
        	// The tag set in getView, such as year-03-05, shown in the header button.
        	String date_month_year = (String) view.getTag();
            selectedDayMonthYearButton.setText("" + date_month_year);

           
			// Stores the tapped date and rep id in viewfullexp before any dialog opens, because
			// insertrep reads the date from there when it posts.
			SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences(
					"viewfullexp", 0).edit();
			editor.putString("viewfullexpdate", ""+date_month_year);
			editor.putString("viewfullexprepid", ""+repid);
			editor.commit();
			// Becomes 1 when any stored row has the tapped date; it chooses between the change
			// dialog and the first-time dialog.
			int totallength2=0;
			mHelper = new custnewpincodepincode22sqlieforbulksms(_context);
			dataBase = mHelper.getWritableDatabase();
			String standid = null;
			String assignid=null;
			String worktype = "";
			Cursor c = dataBase.rawQuery("SELECT * FROM sqlieforhomeworktabl1e", null);
			
			// Scans all rows; if several share the date, worktype ends up with the work type of the
			// last one.
			if (c.moveToFirst()) {
                 do {
               	 assignid = c.getString(c.
                            getColumnIndex("assignid"));
                 if (assignid.equals(date_month_year)) {
               	 standid = c.getString(c.
                            getColumnIndex("standardid"));
               	worktype = c.getString(c.
                        getColumnIndex("deadlinedate"));
               	 totallength2=1;
                 }
               	 
                 }while (c.moveToNext());
			}
			else
			{
				totallength2=0;
			}		

			
			c.close();
			if(totallength2==1)
			{
				// Days stored as "others" or "leave" cannot be changed from here; the tap only
				// shows a toast.
				if(worktype.equals("others")||worktype.equals("leave"))
				{
					Context context = getApplicationContext();
	                LayoutInflater inflater = getLayoutInflater();
	                View layout = inflater.inflate(R.layout.fillallfield,
	                        null);
	                TextView text = (TextView) layout.findViewById(R.id.textView1);
	                text.setText("SORRY NO WORKING ON THIS DAY");
	                text.setTypeface(tf);
	                text.setTextColor(Color.WHITE);

	                Toast toast = new Toast(context);
	                toast.setView(layout);
	                toast.setGravity(Gravity.BOTTOM, 0, 0);
	                toast.setDuration(1000);
	                toast.show();
				}
				else
				{
					// Change dialog: offers six work types plus a link to favouritelist; each type
					// button stores its value in reasonstring and expensesstring and starts
					// insertrep.
					final Dialog dialog = new Dialog(changetpplann.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
					dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
					dialog.setContentView(R.layout.showingexpensescalculation);
					dialog.setCancelable(true);
					dialog.setCanceledOnTouchOutside(true);
					TextView Heading = (TextView) dialog.findViewById(R.id.heading);
					
					Heading.setTypeface(tf);
					TextView idnumber = (TextView)dialog.findViewById(R.id.title);
					TextView idnumber2 = (TextView)dialog.findViewById(R.id.schedullle);
					idnumber.setText("WANT TO CHANGE TOUR PLAN");
					idnumber2.setText("Click to schedule");
					idnumber2.setPaintFlags(idnumber2.getPaintFlags()
	                        | Paint.UNDERLINE_TEXT_FLAG);
					Button ok1 = (Button) dialog.findViewById(R.id.outstation);
					Button ok2 = (Button) dialog.findViewById(R.id.meeting);
					Button ok3 = (Button) dialog.findViewById(R.id.exstation);
					Button ok4 = (Button) dialog.findViewById(R.id.local);
					Button ok5 = (Button) dialog.findViewById(R.id.leave);
					Button ok6 = (Button) dialog.findViewById(R.id.adminwork);
					ok6.setTypeface(tf);
					ok1.setTypeface(tf);
					ok2.setTypeface(tf);
					ok3.setTypeface(tf);
					ok4.setTypeface(tf);
					ok5.setTypeface(tf);
					ok6.setTypeface(tf);
					idnumber.setTypeface(tf);
					ok6.setOnClickListener(new Button.OnClickListener() {
						public void onClick(final View v) {
							
							// Admin work is offered only when admincontral is not "0"; otherwise
							// the dialog closes with a toast and nothing is posted.
							SharedPreferences prefs226 = getApplicationContext().getSharedPreferences(
									"logcheck", 0);
							String admncon = prefs226.getString("admincontral", "0");
							if(admncon.equals("0"))
							{
								dialog.dismiss();
								Context context = getApplicationContext();
				   	             LayoutInflater inflater = getLayoutInflater();
				   	             View layout = inflater.inflate(R.layout.fillallfield,
				   	                     null);
				   	             TextView text = (TextView) layout.findViewById(R.id.textView1);
				   	             text.setText("This option is not available right now");
				   	             text.setTypeface(tf);
				   	             text.setTextColor(Color.WHITE);

				   	             Toast toast = new Toast(context);
				   	             toast.setView(layout);
				   	             toast.setGravity(Gravity.BOTTOM, 0, 0);
				   	             toast.setDuration(1000);
				   	             toast.show();
							}
							else
							{
							
							dialog.dismiss();
										
							// Sets workid to "1" in workonoff; every work-type button except leave
							// does this before posting.
							SharedPreferences.Editor editorimi = getApplicationContext().getSharedPreferences(
									"workonoff", 0).edit();
							editorimi.putString("workid", "1");
							editorimi.commit();
						
						

							dialog.dismiss();
										
			               expensesstring = "adminwork";
							reasonstring = "adminwork";
	
							
							  new insertrep().execute(""); 
							}
						}
					});
					ok2.setOnClickListener(new Button.OnClickListener() {
						public void onClick(final View v) {
						dialog.dismiss();
									
						SharedPreferences.Editor editorimi = getApplicationContext().getSharedPreferences(
								"workonoff", 0).edit();
						editorimi.putString("workid", "1");
						editorimi.commit();

 
						
						dialog.dismiss();
        
						expensesstring = "meeting";
						reasonstring = "meeting";
						
						
						 new insertrep().execute(""); 
			
						}
					});
					ok1.setOnClickListener(new Button.OnClickListener() {
						public void onClick(final View v) {
							dialog.dismiss();
										
						SharedPreferences.Editor editorimi = getApplicationContext().getSharedPreferences(
								"workonoff", 0).edit();
						editorimi.putString("workid", "1");
						editorimi.commit();

						dialog.dismiss();
									
				         expensesstring = "outstation";
						reasonstring = "outstation";

						
						  new insertrep().execute(""); 
			
						}
					});
					ok3.setOnClickListener(new Button.OnClickListener() {
						public void onClick(final View v) {
							dialog.dismiss();
										
						SharedPreferences.Editor editorimi = getApplicationContext().getSharedPreferences(
								"workonoff", 0).edit();
						editorimi.putString("workid", "1");
						editorimi.commit();

						
						dialog.dismiss();
									
			           expensesstring = "exstation";
						reasonstring = "exstation";

						
						  new insertrep().execute(""); 
			
						}
					});
					ok4.setOnClickListener(new Button.OnClickListener() {
						public void onClick(final View v) {
						dialog.dismiss();
									
						SharedPreferences.Editor editorimi = getApplicationContext().getSharedPreferences(
								"workonoff", 0).edit();
						editorimi.putString("workid", "1");
						editorimi.commit();

						
						dialog.dismiss();
						

            expensesstring = "local";
			reasonstring = "local";

			
			  new insertrep().execute(""); 
			
						}
					});
					ok5.setOnClickListener(new Button.OnClickListener() {
						public void onClick(final View v) {
						dialog.dismiss();

            // Leave sends reason "Urgent leave." with expenses "leave" and leaves workonoff
            // untouched.
            expensesstring = "leave";
			reasonstring = "Urgent leave.";

			
			  new insertrep().execute(""); 
			
						}
					});
					// The underlined text opens favouritelist instead of posting a change.
					idnumber2.setOnClickListener(new Button.OnClickListener() {
						public void onClick(final View v) {
							dialog.dismiss();
							 Intent i = new Intent(changetpplann.this, favouritelist.class);
				       		     startActivity(i);
						}
					});

					dialog.show();
				}
			}
			else
			{
		       // No stored row for this date: the same six work-type buttons, without the
		       // favouritelist link, set a first work type through insertrep.
		       final Dialog dialog = new Dialog(changetpplann.this);
		       dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		       dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		       dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		       dialog.setContentView(R.layout.expensescalculationn);
		       dialog.setCancelable(true);
		       dialog.setCanceledOnTouchOutside(true);
		       TextView Heading = (TextView) dialog.findViewById(R.id.heading);
		       Heading.setTypeface(tf);
		       TextView title = (TextView)dialog.findViewById(R.id.title);
		       title.setText("Choose your type of work?");
					Button ok1 = (Button) dialog.findViewById(R.id.outstation);
					Button ok2 = (Button) dialog.findViewById(R.id.meeting);
					Button ok3 = (Button) dialog.findViewById(R.id.exstation);
					Button ok4 = (Button) dialog.findViewById(R.id.local);
					Button ok5 = (Button) dialog.findViewById(R.id.leave);
					Button ok6 = (Button) dialog.findViewById(R.id.adminwork);
					ok6.setTypeface(tf);
					ok1.setTypeface(tf);
					ok2.setTypeface(tf);
					ok3.setTypeface(tf);
					ok4.setTypeface(tf);
					ok5.setTypeface(tf);
					title.setTypeface(tf);
					ok6.setOnClickListener(new Button.OnClickListener() {
						public void onClick(final View v) {
							
							SharedPreferences prefs226 = getApplicationContext().getSharedPreferences(
									"logcheck", 0);
							String admncon = prefs226.getString("admincontral", "0");
							if(admncon.equals("0"))
							{
								dialog.dismiss();
								Context context = getApplicationContext();
				   	             LayoutInflater inflater = getLayoutInflater();
				   	             View layout = inflater.inflate(R.layout.fillallfield,
				   	                     null);
				   	             TextView text = (TextView) layout.findViewById(R.id.textView1);
				   	             text.setText("This option is not available right now");
				   	             text.setTypeface(tf);
				   	             text.setTextColor(Color.WHITE);

				   	             Toast toast = new Toast(context);
				   	             toast.setView(layout);
				   	             toast.setGravity(Gravity.BOTTOM, 0, 0);
				   	             toast.setDuration(1000);
				   	             toast.show();
							}
							else
							{
							
							
							dialog.dismiss();
										
							SharedPreferences.Editor editorimi = getApplicationContext().getSharedPreferences(
									"workonoff", 0).edit();
							editorimi.putString("workid", "1");
							editorimi.commit();
						
						dialog.dismiss();
									
			            expensesstring = "adminwork";
						reasonstring = "adminwork";

						
						  new insertrep().execute(""); 
								
					}
				}
					});
					ok2.setOnClickListener(new Button.OnClickListener() {
						public void onClick(final View v) {
						dialog.dismiss();
									
						SharedPreferences.Editor editorimi = getApplicationContext().getSharedPreferences(
								"workonoff", 0).edit();
						editorimi.putString("workid", "1");
						editorimi.commit();
 				
						dialog.dismiss();
             expensesstring = "meeting";
			reasonstring = "meeting";

			
			  new insertrep().execute(""); 
			
						}
					});
					ok1.setOnClickListener(new Button.OnClickListener() {
						public void onClick(final View v) {
							dialog.dismiss();
										
						SharedPreferences.Editor editorimi = getApplicationContext().getSharedPreferences(
								"workonoff", 0).edit();
						editorimi.putString("workid", "1");
						editorimi.commit();

						
						dialog.dismiss();
          expensesstring = "outstation";
			reasonstring = "outstation";

			
			  new insertrep().execute(""); 
			
						}
					});
					ok3.setOnClickListener(new Button.OnClickListener() {
						public void onClick(final View v) {
							dialog.dismiss();
										
						SharedPreferences.Editor editorimi = getApplicationContext().getSharedPreferences(
								"workonoff", 0).edit();
						editorimi.putString("workid", "1");
						editorimi.commit();

						
						dialog.dismiss();
									
            expensesstring = "exstation";
			reasonstring = "exstation";

			
			  new insertrep().execute(""); 
			
						}
					});
					ok4.setOnClickListener(new Button.OnClickListener() {
						public void onClick(final View v) {
							dialog.dismiss();
										
						SharedPreferences.Editor editorimi = getApplicationContext().getSharedPreferences(
								"workonoff", 0).edit();
						editorimi.putString("workid", "1");
						editorimi.commit();

						
						dialog.dismiss();
									
       expensesstring = "local";
			reasonstring = "local";

			
			  new insertrep().execute(""); 
			
						}
					});
					ok5.setOnClickListener(new Button.OnClickListener() {
						public void onClick(final View v) {
							dialog.dismiss();

                 expensesstring = "leave";
			reasonstring = "Urgent leave.";

			
			  new insertrep().execute(""); 
			
						}
					});

          dialog.show();
					
			}
               
        }
        
        /**
         * Day of month captured when the adapter was created; printMonth compares each day number
         * with it.
         */
        public int getCurrentDayOfMonth()
        {
            return currentDayOfMonth;
        }
        private void setCurrentDayOfMonth(int currentDayOfMonth)
        {
            this.currentDayOfMonth = currentDayOfMonth;
        }
        /**
         * Weekday from Calendar.DAY_OF_WEEK, where 1 is Sunday; the constructor only logs it.
         */
        public void setCurrentWeekDay(int currentWeekDay)
        {
            this.currentWeekDay = currentWeekDay;
        }
        public int getCurrentWeekDay()
        {
            return currentWeekDay;
        }
    }
}
