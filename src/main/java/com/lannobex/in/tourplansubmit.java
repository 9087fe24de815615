package com.lannobex.in;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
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

public class tourplansubmit extends Activity implements OnClickListener {

    /**
     * Log tag for the activity's own messages; GridCellAdapter declares its own tag field, which
     * hides this one inside the adapter.
     */
    private static final String tag = "MyCalendarActivity";

    private ImageView prevMonth;
    private ImageView nextMonth;
    private TextView currentMonth;
    private TextView officeholi;
    private GridView calendarView;
    /**
     * Dates of every row in the local table, copied from the description column. It is sized to
     * totalstoreddate just before viewhomeworkretrieve's ShowAllContent fills it by index, and
     * printMonth reads it only when totallength is non-zero.
     */
    String[] datearray;
    /**
     * month is 1-based (1 = January), unlike Calendar.MONTH. Every URL, file name and printMonth
     * call uses it in this form, and onClick wraps it so it stays within 1..12.
     */
    private int month, year;
    /**
     * Pattern for the title above the grid: full month name followed by the four-digit year, e.g.
     * "March" and then the year.
     */
    private static final String dateTemplate = "MMMM yyyy";
    /**
     * Replaced by a new GridCellAdapter after each fetch rather than refilled, so its day list
     * always matches the month, year and stored dates at the moment the response arrived.
     */
    private  GridCellAdapter adapter;
 /**
  * Drives only the month title; setGridCellAdapterToDate moves it to day 1 of the month being
  * shown.
  */
 private  Calendar _calendar;
    private final DateFormat dateFormatter = new DateFormat();
    /**
     * Displays the yyyy-MM-dd tag of the last tapped day; it starts empty in onCreate.
     */
    private Button selectedDayMonthYearButton;
    Button excel;
    /**
     * Asset path loaded once into tf in onCreate; every label, button and toast text in this
     * screen is drawn with that typeface.
     */
    String fontPath = "fonts/Smoolthan Bold.otf";
    TextView Heading,local,exstation,outstation,leave,meeting;
    Typeface tf;
    Button mo,tu,we,th,fr,sa,su;
    /**
     * Length of the most recent JSON response from whichever task ran last. It is reset to 0
     * before each calendar fetch, and that reset is what keeps printMonth from reading datearray
     * when the fetch fails or comes back empty.
     */
    int totallength=0;
    private String jsonResponse;
    /**
     * Overwritten by getView with the assignid of each table row it scans, and reset to "0" before
     * each fetch; checkingequal1 likewise takes each row's deadlinedate.
     */
    String checkingequal="0";
    String checkingequal1="0";
    /**
     * One dialog slot shared by every task: each onPreExecute stores a new dialog here and the
     * response callbacks dismiss whatever the field holds at that moment, so only one task is
     * expected to run at a time.
     */
    private ProgressDialog mProgressDialog;

   /**
    * Recreated before almost every database use. The raw queries below name the table
    * sqlieforhomeworktabl1e and the columns assignid, deadlinedate, subject and description, so
    * this helper's database has to provide them.
    */
   private custnewpincodepincode22sqlieforbulksms mHelper;
   /**
    * Opened with getWritableDatabase and closed again around each single insert, count or scan; no
    * connection is kept open between calls.
    */
   private SQLiteDatabase dataBase;
    ArrayList<custnewpincodepincode22bulksmsstudentintialize> results ;
    private ArrayList<String> array_sort;
    private ArrayList<String> array_sort1;
    private ArrayList<String> array_sort2;
    private ArrayList<String> array_sort3;
    private ArrayList<String> array_sort4;
    private ArrayList<String> array_sort5;
    String[] titles;
    String[] titles1;
    String[] titles2;
    String[] titles3;
    String[] titles4;
    String[] titles5;
    Label label;
    Label label1;
    ArrayList<String> a = new ArrayList<String>();
    ArrayList<String> b = new ArrayList<String>();
    ArrayList<String> e = new ArrayList<String>();
    ArrayList<String> d = new ArrayList<String>();
    ArrayList<String> f = new ArrayList<String>();
    ArrayList<String> g = new ArrayList<String>();
    Double latitude;
    Double longitude;
    /**
     * Base URL read from the linkfo string resource in onCreate; every request appends a script
     * name and query string to it.
     */
    String mystring;
    /**
     * Row count of the local table after the last non-empty fetch. It equals datearray.length and
     * bounds the date search in printMonth.
     */
    int totalstoreddate=0;
    /**
     * Sent as the status query parameter by excelreporting2 and chemistexcelreporting2, where "0"
     * selects the VISITED DAYS column title and any other value, including this default, the
     * UNAVAILABLE DAYS title.
     */
    String status="3";
    /**
     * Action ids handed to the two menu entries and compared in onItemClick to decide which export
     * starts.
     */
    private static final int ID_DOWN     = 1;
    private static final int ID_TP           = 2;
    /**
     * Target .xls path for the next export. The menu handler assigns it, and the export tasks and
     * discardWorkbook read it only when the response arrives, so it has to be set before a task
     * starts and left alone until the task finishes.
     */
    File file;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, which is why the title bar
        // is removed and the fullscreen flags and transition are applied first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.reptourplansubmit);
        // Base URL for all requests in this screen, read once here before any task is started.
        mystring=getResources().getString(R.string.linkfo);


        // Built once from the bundled font and reused for every label, button and toast below, so
        // the font file is read a single time per activity.
        tf = Typeface.createFromAsset(getAssets(), fontPath);
        local = (TextView) findViewById(R.id.local);
        exstation = (TextView) findViewById(R.id.exstation);
        outstation = (TextView) findViewById(R.id.outstation);
        leave = (TextView) findViewById(R.id.leave);
        meeting = (TextView) findViewById(R.id.meeting);
        excel= (Button) findViewById(R.id.excel);
        local.setTypeface(tf);
        exstation.setTypeface(tf);
        outstation.setTypeface(tf);
        leave.setTypeface(tf);
        meeting.setTypeface(tf);
        excel.setTypeface(tf);

        officeholi = (TextView) findViewById(R.id.officeholi);
        officeholi.setTypeface(tf);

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
        // The rep's display name comes from the repnameeep preferences; when the key is missing
        // the heading reads "0 TOUR PLAN".
        SharedPreferences pref3 = getApplicationContext().getSharedPreferences("repnameeep", 0);
        String name = pref3.getString("repnameeepname", "0");
        Heading.setText(name+" TOUR PLAN");
        // Starts on today's month. Calendar.MONTH is 0-based, so adding 1 converts it to the 1..12
        // form the rest of the screen uses.
        _calendar = Calendar.getInstance(Locale.getDefault());
        month = _calendar.get(Calendar.MONTH) + 1;
        year = _calendar.get(Calendar.YEAR);
        Log.d(tag, "Calendar Instance:= " + "Month: " + month + " " + "Year: " + year);
        // Cleared at start; the adapter's onClick fills it with the date of the tapped day.
        selectedDayMonthYearButton = (Button) this.findViewById(R.id.selectedDayMonthYear);
        selectedDayMonthYearButton.setText("");
        selectedDayMonthYearButton.setTypeface(tf);
        prevMonth = (ImageView) this.findViewById(R.id.prevMonth);
        prevMonth.setOnClickListener(this);
        currentMonth = (TextView) this.findViewById(R.id.currentMonth);
        // Title for the starting month, formatted from the same calendar that supplied month and
        // year.
        currentMonth.setText(DateFormat.format(dateTemplate, _calendar.getTime()));
        currentMonth.setTypeface(tf);
        nextMonth = (ImageView) this.findViewById(R.id.nextMonth);
        nextMonth.setOnClickListener(this);
        calendarView = (GridView) this.findViewById(R.id.calendar);
        // Deleting the database before the first fetch means the table holds only rows from the
        // coming response; a new helper is then made for the calls that follow.
        deleteDatabase(custnewpincodepincode22sqlieforbulksms.DATABASE_NAME);

        mHelper =new custnewpincodepincode22sqlieforbulksms(tourplansubmit.this);
        // These resets have to happen before the fetch: if its error callback builds the adapter,
        // printMonth reads totallength and must see 0 so it leaves datearray alone.
        totallength=0;
        checkingequal="0";
        totalstoreddate = 0;

        // The grid stays empty until this task's response or error arrives, because the adapter is
        // only created in its callbacks.
        new viewhomeworkretrieve().execute("");

        // Both entries use the same icon; the ids passed here, not the labels, decide which export
        // runs.
        final weActionItem down = new weActionItem(ID_DOWN, "DOWNLOAD DOCTOR SCHEDULED CALL", getResources().getDrawable(R.drawable.downwhite));
        final weActionItem tp = new weActionItem(ID_TP, "DOWNLOAD STATION PLAN", getResources().getDrawable(R.drawable.downwhite));

        down.setSticky(true);

        final weQuickAction quickAction = new weQuickAction(this, 1);
        quickAction.addActionItem(down);
        quickAction.addActionItem(tp);


        // Runs when a menu entry is picked. Each branch builds a file name from the shown month
        // and year, creates the report folder, stores the full path in file and only then starts
        // the matching export task, which reads file later in its response callback.
        quickAction.setOnActionItemClickListener(new weQuickAction.OnActionItemClickListener() {
            @Override
            public void onItemClick(weQuickAction source, int pos, int actionId) {
                weActionItem actionItem = quickAction.getActionItem(pos);

                if (actionId == ID_DOWN) {
                    String currentMonthStringDOWN="";

                    // Short month names for the scheduled-call file: month 3 gives "Mar", while
                    // June and July keep their full names. The default branch only applies if
                    // month ever leaves 1..12.
                    switch (month) {
                        case 1:  currentMonthStringDOWN = "Jan";
                            break;
                        case 2:  currentMonthStringDOWN = "Feb";
                            break;
                        case 3:  currentMonthStringDOWN = "Mar";
                            break;
                        case 4:  currentMonthStringDOWN = "Apr";
                            break;
                        case 5:  currentMonthStringDOWN = "May";
                            break;
                        case 6:  currentMonthStringDOWN = "June";
                            break;
                        case 7:  currentMonthStringDOWN = "July";
                            break;
                        case 8:  currentMonthStringDOWN  = "Aug";
                            break;
                        case 9:  currentMonthStringDOWN  = "Sep";
                            break;
                        case 10: currentMonthStringDOWN = "Oct";
                            break;
                        case 11: currentMonthStringDOWN = "Nov";
                            break;
                        case 12: currentMonthStringDOWN = "Dec";
                            break;
                        default: currentMonthStringDOWN = "Invalid month";
                            break;
                    }

                    System.out.println(currentMonthStringDOWN);
                    SharedPreferences pref3 = getApplicationContext().getSharedPreferences("repnameeep", 0);
                    String name3 = pref3.getString("repnameeepname", "0");
                    // Example: rep name R and month 3 give "SCHEDULED CALL R-Mar-" plus the year
                    // and ".xls"; a missing name puts "0" in place of R.
                    String finalName=  "SCHEDULED CALL "+name3+"-"+currentMonthStringDOWN+"-"+year+".xls";

                    // All reports go into one folder under the external storage root. mkdirs
                    // returns false when the folder already exists, and that result is ignored, so
                    // an existing folder is simply reused.
                    File sd = Environment.getExternalStorageDirectory();
                    file =new File(sd.getAbsolutePath() + "/EXCEL REPORTING FOR DR");
                    file.mkdirs();
                    // Reassigning file turns the folder path into the report's own path inside
                    // that folder.
                    file = new File(file,finalName);
                    // excelreporting reads file only when its response arrives, so the path chosen
                    // here must remain in file until then.
                    new excelreporting().execute("");

                } else if (actionId == ID_TP) {
                    String currentMonthString="";
                    // Full month names for the tour-plan file: month 3 gives "March", month 12
                    // "December".
                    switch (month) {
                        case 1:  currentMonthString = "January";
                            break;
                        case 2:  currentMonthString = "February";
                            break;
                        case 3:  currentMonthString = "March";
                            break;
                        case 4:  currentMonthString = "April";
                            break;
                        case 5:  currentMonthString = "May";
                            break;
                        case 6:  currentMonthString = "June";
                            break;
                        case 7:  currentMonthString = "July";
                            break;
                        case 8:  currentMonthString  = "August";
                            break;
                        case 9:  currentMonthString  = "September";
                            break;
                        case 10: currentMonthString = "October";
                            break;
                        case 11: currentMonthString = "November";
                            break;
                        case 12: currentMonthString = "December";
                            break;
                        default: currentMonthString = "Invalid month";
                            break;
                    }

                    System.out.println(currentMonthString);
                    SharedPreferences pref2 = getApplicationContext().getSharedPreferences("repnameeep", 0);
                    String name2 = pref2.getString("repnameeepname", "0");
                    // Example: rep name R and month 3 give "R-TOUR PLAN-March-" plus the year and
                    // ".xls".
                    String finalName =  name2+"-TOUR PLAN-"+currentMonthString+"-"+year+".xls";
                    File sd = Environment.getExternalStorageDirectory();
                    file =new File(sd.getAbsolutePath() + "/EXCEL REPORTING FOR DR");
                    file.mkdirs();
                    file = new File(file,finalName);
                    // tpexcelreporting writes to the path just stored in file, in the same folder
                    // as the scheduled-call reports.
                    new tpexcelreporting().execute("");
                }
            }
        });

        quickAction.setOnDismissListener(new weQuickAction.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });


        // The menu is anchored to the excel button that was pressed, so it opens next to it.
        excel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v)
            {
                quickAction.show(v);

            }
        });


    }



    /**
     * Moves _calendar to day 1 of the given 1-based month and refreshes the title only; the grid
     * itself is replaced later, when the fetch started just before this call returns.
     */
    private void setGridCellAdapterToDate(int month, int year) {
        // Calendar months are 0-based, hence month - 1; day 1 is valid in every month, so no date
        // rolls over into the next one.
        _calendar.set(year, month - 1, 1);
        currentMonth.setText(DateFormat.format(dateTemplate, _calendar.getTime()));
       }

    /**
     * Handles only the two arrows; grid cells use the adapter's own listener. Each arrow moves
     * month and year by one, wipes the local database and counters, refetches and updates the
     * title, the same sequence onCreate runs.
     */
    @Override
    public void onClick(View v)
    {
        if (v == prevMonth)
        {
            // Wraps January back to December of the previous year: month 1 of year Y becomes month
            // 12 of year Y - 1.
            if (month <= 1)
            {
                month = 12;
                year--;
            }
            else
            {
                month--;
            }
            // Without this delete the new response would be inserted on top of the previous rows,
            // and totalstoreddate would count both sets.
            deleteDatabase(custnewpincodepincode22sqlieforbulksms.DATABASE_NAME);
            mHelper =new custnewpincodepincode22sqlieforbulksms(tourplansubmit.this);
            totallength=0;
            checkingequal="0";
            totalstoreddate = 0;
            new viewhomeworkretrieve().execute("");
            setGridCellAdapterToDate(month, year);
        }
        if (v == nextMonth)
        {
            // Wraps December to January of the next year: month 12 of year Y becomes month 1 of
            // year Y + 1.
            if (month > 11) {
                month = 1;
                year++;
            } else {
                month++;
            }
            Log.d(tag, "Setting Next Month in GridCellAdapter: " + "Month: " + month + " Year: " + year);

            deleteDatabase(custnewpincodepincode22sqlieforbulksms.DATABASE_NAME);
            mHelper =new custnewpincodepincode22sqlieforbulksms(tourplansubmit.this);
            totallength=0;
            checkingequal="0";
            totalstoreddate = 0;
            new viewhomeworkretrieve().execute("");
            setGridCellAdapterToDate(month, year);
        }
    }
    @Override
    public void onDestroy()
    {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed here before super.onDestroy() runs.
        Log.d(tag, "Destroying View ...");
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    // Inner Class
    public class GridCellAdapter extends BaseAdapter implements OnClickListener
    {
        /**
         * GridCellAdapter lays out one month as cells; its fields below hold the fixed name and
         * length tables and the day list built once in the constructor.
         */
        private static final int DAY_OFFSET = 1;
        /**
         * Indexed by Calendar.DAY_OF_WEEK - 1, so Sunday is 0 and Saturday 6; printMonth uses it
         * only in a log line.
         */
        private final String[] weekdays = new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
        /**
         * 0-based month names; printMonth also writes them into the labels of the next-month
         * padding cells.
         */
        private final String[] months = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
        /**
         * Non-leap month lengths indexed by 0-based month; printMonth adds February's 29th day
         * itself in leap years.
         */
        private final int[] daysOfMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        private final Context _context;

        /**
         * One entry per grid cell in display order, each "day-COLOUR-month-year", which getView
         * splits on '-'. Example: "05-WHITE-03-Y" is the 5th of March in year Y. Current-month
         * entries carry a zero-padded day and month, previous-month padding uses unpadded numbers,
         * and next-month padding a month name.
         */
        private final List<String> list;
        private static final String tag = "GridCellAdapter";
        private final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MMM-yyyy");
        private int daysInMonth;
        /**
         * Today's day number (1..31), taken when the adapter is built; printMonth compares each
         * day of the shown month with it, whichever month is on screen.
         */
        private int currentDayOfMonth;
        /**
         * Today's Calendar.DAY_OF_WEEK, where 1 is Sunday; it is only logged.
         */
        private int currentWeekDay;
        private Button gridcell;
        private TextView num_events_per_day;
        /**
         * Day keys mapped to counts; getView fills a cell's count label only when this map holds
         * that cell's two-digit day key.
         */
        private final HashMap<String, Integer> eventsPerMonthMap;


        /**
         * Builds the whole cell list up front for a 1-based month and year. Through printMonth it
         * reads the activity's totallength, totalstoreddate and datearray, so those must already
         * describe the local table when the adapter is created; getView later only formats entries
         * from the list.
         */
        public GridCellAdapter(Context context, int textViewResourceId, int month, int year)
        {

            _context = context;
            this.list = new ArrayList<String>();
            Log.d(tag, "==> Passed in Date FOR Month: " + month + " " + "Year: " + year);
            // A fresh Calendar gives today's date, used to single out the current-day cell
            // independent of the month being shown.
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
         * i is 0-based; a value outside 0..11 throws ArrayIndexOutOfBoundsException.
         */
        private String getMonthAsString(int i) {
            return months[i];
        }

        /**
         * Expects 0..6 as produced by DAY_OF_WEEK - 1; Sunday maps to "Sun".
         */
        private String getWeekDayAsString(int i)
        {
            return weekdays[i];
        }

        /**
         * Returns the non-leap length; printMonth adds the leap day where needed.
         */
        private int getNumberOfDaysOfMonth(int i) {
            return daysOfMonth[i];
        }
        /**
         * Returns the raw "day-COLOUR-month-year" string of a cell.
         */
        public String getItem(int position) {
            return list.get(position);
        }

        /**
         * printMonth pads the list to full weeks, so this count is a multiple of 7 and the grid
         * always ends on a complete row.
         */
        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * Prints Month
         */
        private void printMonth(int mm, int yy)
        {
            // Fills list for month mm (1-based) of year yy in three parts: grey cells for the tail
            // of the previous month up to the first weekday, one entry per day of mm, then grey
            // cells of the next month until the count is a multiple of 7. Example: a leap-year
            // February whose 1st is a Thursday (DAY_OF_WEEK 5) gets grey January days 28..31, then
            // 29 days, 33 cells, and two more grey cells make 35, five full weeks.
            Log.d(tag, "==> printMonth: mm: " + mm + " " + "yy: " + yy);
            int trailingSpaces = 0;
            int leadSpaces = 0;
            int daysInPrevMonth = 0;
            int prevMonth = 0;
            int prevYear = 0;
            int nextMonth = 0;
            int nextYear = 0;
            // From here on currentMonth is 0-based, so it indexes months and daysOfMonth directly.
            int currentMonth = mm - 1;
            String currentMonthName = getMonthAsString(currentMonth);
            daysInMonth = getNumberOfDaysOfMonth(currentMonth);
            Log.d(tag, "Current Month:  " + currentMonthName + " having " + daysInMonth + " days.");
            // GregorianCalendar also takes a 0-based month; day 1 gives the weekday on which the
            // grid's first real day falls.
            GregorianCalendar cal = new GregorianCalendar(yy, currentMonth, 1);
            Log.d(tag, "Gregorian Calendar:= " + cal.getTime().toString());

            // December: the previous month is November of the same year and the next is January of
            // yy + 1.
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
                // January: the previous month is December of yy - 1, and the next is February of
                // the same year.
                prevMonth = 11;
                prevYear = yy - 1;
                nextYear = yy;
                daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
                nextMonth = 1;
                Log.d(tag, "**--> PrevYear: " + prevYear + " PrevMonth:" + prevMonth + " NextMonth: " + nextMonth + " NextYear: " + nextYear);
            }
            else
            {
                // Any other month: the neighbours are one month either side within the same year.
                prevMonth = currentMonth - 1;
                nextMonth = currentMonth + 1;
                nextYear = yy;
                prevYear = yy;
                daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
                Log.d(tag, "***---> PrevYear: " + prevYear + " PrevMonth:" + prevMonth + " NextMonth: " + nextMonth + " NextYear: " + nextYear);
            }
            // DAY_OF_WEEK is 1 for Sunday, so DAY_OF_WEEK - 1 is the number of grey cells before
            // the 1st: a month starting on Sunday gets none, one starting on Saturday gets six.
            // leadSpaces holds the same value for the day-number formula below.
            trailingSpaces = cal.get(Calendar.DAY_OF_WEEK) - 1;
            leadSpaces =cal.get(Calendar.DAY_OF_WEEK) - 1;
            Log.d(tag, "Week Day:" + trailingSpaces + " is " + getWeekDayAsString(trailingSpaces));
            Log.d(tag, "No. Trailing space to Add: " + trailingSpaces);
            Log.d(tag, "No. of Days in Previous Month: " + daysInPrevMonth);
            // Leap-year correction on top of the fixed table: February gains its 29th day, and
            // March's leading grey cells count back from 29 instead of 28. For January the
            // previous month is December, whose length does not depend on the year.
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
            for (int i = 0; i < trailingSpaces; i++) {
                Log.d(tag, "PREV MONTH:= " + prevMonth + " => " + getMonthAsString(prevMonth) + " " + String.valueOf((daysInPrevMonth-leadSpaces+1) + i));
                // Grey days count up to the previous month's last day: with 31 days and 4 spaces,
                // (31 - 4 + 1) + i gives 28, 29, 30 and 31. The month field is prevMonth + 1
                // without zero padding.
                list.add(String.valueOf((daysInPrevMonth-leadSpaces+1) + i) + "-GREY" + "-" + (prevMonth + 1) + "-" + prevYear);
            }

            // Current Month Days
            for (int i = 1; i <= daysInMonth; i++) {
                Log.d(currentMonthName, String.valueOf(i) + " " + (currentMonth + 1) + " " + yy);
                // Taken for the day whose number equals today's day of month, in whatever month is
                // shown; that entry is GREEN only when the shown year and month are also today's,
                // and otherwise WHITE without a lookup in the stored dates.
                if (i == getCurrentDayOfMonth() || i == getCurrentDayOfMonth()) {
                    // Today's date in the same yyyy-MM-dd form the grid date is padded into below,
                    // so a plain string comparison decides whether this cell is today.
                    String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

                    String gridDate = "";
                    // Pads a single-digit day: 5 becomes "05", 12 stays "12".
                    if (String.valueOf(i).length()==1) {
                        gridDate = "0"+String.valueOf(i);
                    } else {
                        gridDate = ""+String.valueOf(i);
                    }

                    String gridMonth = "";
                    // Pads months below 10: 3 becomes "03", 11 stays "11".
                    if ((currentMonth + 1)<10) {
                        gridMonth = "0"+(currentMonth + 1);
                    } else {
                        gridMonth = ""+(currentMonth + 1);
                    }
                    if (currentDate.equals(yy + "-" + gridMonth + "-" + gridDate)) {
                        // The GREEN entry uses the padded day and month, e.g. "05-GREEN-03-Y".
                        list.add(String.valueOf(gridDate) + "-" + "GREEN" + "-" + (gridMonth) + "-" + yy);
                    } else {
                        String gridDate1 = "";
                        if (String.valueOf(i).length()==1) {
                            gridDate1 = "0"+String.valueOf(i);
                        } else {
                            gridDate1 = ""+String.valueOf(i);
                        }

                        String gridMonth1 = "";
                        if ((currentMonth + 1)<10) {
                            gridMonth1 = "0"+(currentMonth + 1);
                        } else {
                            gridMonth1 = ""+(currentMonth + 1);
                        }
                        list.add(String.valueOf(gridDate1) + "-WHITE" + "-" + (gridMonth1) + "-" + yy);
                    }
                } else {
                    // totallength is 0 after an empty or failed fetch. Then no date lookup is
                    // done, every remaining day is WHITE, and datearray, which may not have been
                    // created yet, is not read.
                    if(totallength==0)
                    {
                        String X = "";
                        if (String.valueOf(i).length()==1) {
                            X = "0"+String.valueOf(i);
                        } else {
                            X = ""+String.valueOf(i);
                        }

                        String Y = "";
                        if ((currentMonth + 1)<10) {
                            Y = "0"+(currentMonth + 1);
                        } else {
                            Y = ""+(currentMonth + 1);
                        }
                        list.add(String.valueOf(X)+ "-WHITE"+ "-" + (Y) + "-" + yy);

                    }
                    else {

                        String currentDate1 = "";
                        if (String.valueOf(i).length()==1) {
                            currentDate1 = "0"+String.valueOf(i);
                        } else {
                            currentDate1 = ""+String.valueOf(i);
                        }

                        String gridMonth1 = "";
                        if ((currentMonth + 1)<10) {
                            gridMonth1 = "0"+(currentMonth + 1);
                        } else {
                            gridMonth1 = ""+(currentMonth + 1);
                        }
                        int status =0;
                        // Linear search of the stored dates: a day is BLUE when any entry of
                        // datearray equals its yyyy-MM-dd text exactly, so server dates must use
                        // the same zero-padded form. The loop runs totalstoreddate times, which
                        // matches datearray's length.
                        for (int j=0;j<totalstoreddate;j++) {
                            if (datearray[j].equals(yy + "-" + gridMonth1 + "-" + currentDate1)) {
                                status =1;
                            }
                        }
                        if (status==1) {
                            list.add(String.valueOf(currentDate1)+ "-BLUE"+ "-" + (gridMonth1) + "-" + yy);
                        } else {
                            list.add(String.valueOf(currentDate1)+ "-WHITE"+ "-" + (gridMonth1) + "-" + yy);
                        }
                    }
                }
            }

            // Leading Month days
            for(int i=0; i<list.size()%7; i++)
            {
                // list.size() grows inside this loop and the bound is re-read on each pass, which
                // pads exactly to the next multiple of 7: with 33 cells, i = 0 sees 33 % 7 = 5, i
                // = 1 sees 34 % 7 = 6, then i = 2 sees 35 % 7 = 0 and stops, adding two cells. A
                // size already divisible by 7 adds none.
                Log.d(tag, "NEXT MONTH:= " + getMonthAsString(nextMonth));
                // The third field here is a month name such as "April" and the day restarts at 1;
                // getView hides GREY cells, so these only shape the last row.
                list.add(String.valueOf(i+1) + "-GREY" + "-" + getMonthAsString(nextMonth) + "-" + nextYear);
            }
        }
        private HashMap<String, Integer> findNumberOfEventsPerMonth(int year, int month) {
            HashMap<String, Integer> map = new HashMap<String, Integer>();

            return map;
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        /**
         * Turns one list entry into a cell: splits it on '-', shows the padded day, tags the
         * button with the yyyy-MM-dd date used by onClick, then scans the whole local table and
         * styles the cell from any row whose assignid equals that date. Every row is checked, so
         * when several rows share a date the last matching one in cursor order decides the look.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Each cell is inflated fresh: the styling below sets background, text colour and
            // visibility only for some dates and never restores them on a recycled view.
            LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with the parent but attachToRoot false, as an adapter must: the GridView
            // attaches the returned row itself.
            View row = inflater.inflate(R.layout.reptourplanadapttt, parent, false);
            // Get a reference to the Day gridcell
            gridcell = (Button) row.findViewById(R.id.calendar_day_gridcell);
            // Clicks go to the adapter's onClick, which learns the date only from the tag set
            // below.
            gridcell.setOnClickListener(this);

            gridcell.setTypeface(tf);
            // Fields after the split: 0 day, 1 colour word, 2 month, 3 year. "05-WHITE-03-Y" gives
            // day "05" and month "03".
            String[] day_color = list.get(position).split("-");
            String theday = "";
            // Previous-month padding days are not padded in list, so they are padded here: "7"
            // becomes "07".
            if (day_color[0].length()==1) {
                theday = "0"+day_color[0];
            } else {
                theday =day_color[0];
            }
            String themonth = day_color[2];
            String theyear = day_color[3];
            // The count label is only filled for days present in eventsPerMonthMap, looked up by
            // the two-digit day string.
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
            // The tag is the only date onClick sees; the 5th of March in year Y becomes "Y-03-05".
            gridcell.setTag(theyear + "-" + themonth + "-" + theday);
            Log.d(tag, "Setting GridCell " + theday + "-" + themonth + "-" + theyear);
            // Same text as the tag, compared with each row's assignid column, which holds the
            // server's leaveapplieddate value.
            String assignid =theyear + "-" + themonth + "-" + theday;
            // A database is opened for each bound cell, so a 35-cell month runs 35 full-table
            // queries.
            mHelper = new custnewpincodepincode22sqlieforbulksms(_context);
            dataBase = mHelper.getWritableDatabase();

            // Every row is read; the table holds only the latest response because the database is
            // deleted before each fetch.
            Cursor cursor = dataBase.rawQuery("SELECT * FROM sqlieforhomeworktabl1e", null);
            if (cursor.moveToFirst()) {
                do {

                    // These assignments write the activity's fields, not locals, so after a bind
                    // they hold the last row scanned.
                    checkingequal = cursor.getString(cursor.getColumnIndex("assignid"));
                    // deadlinedate holds the server's expenses value, which names the kind of day;
                    // subject holds dr and ch joined by '/', e.g. values 3 and 2 give "3/2".
                    checkingequal1 = cursor.getString(cursor.getColumnIndex("deadlinedate"));
                    String checkingequal2= cursor.getString(cursor.getColumnIndex("subject"));

                   // The six kinds each set their own background and white text. A value matching
                   // none leaves the default look; leave, meeting and others show only the day
                   // number, while outstation, exstation and local add the subject on a second
                   // line.
                   if(checkingequal.equals(assignid) && checkingequal1.equals("leave"))
                    {
                        gridcell.setBackgroundResource(R.drawable.leavereport);
                        gridcell.setTextColor(getResources().getColor(R.color.white));
                        gridcell.setText(theday);
                    }
                    else if(checkingequal.equals(assignid) && checkingequal1.equals("outstation"))
                    {
                        gridcell.setBackgroundResource(R.drawable.out);
                        gridcell.setTextColor(getResources().getColor(R.color.white));
                        gridcell.setText(theday+"\n"+checkingequal2);
                    }

                    else if(checkingequal.equals(assignid) && checkingequal1.equals("exstation"))
                    {
                        gridcell.setBackgroundResource(R.drawable.exstation);
                        gridcell.setTextColor(getResources().getColor(R.color.white));
                        gridcell.setText(theday+"\n"+checkingequal2);
                    }

                    else if(checkingequal.equals(assignid) && checkingequal1.equals("local"))
                    {
                        gridcell.setBackgroundResource(R.drawable.local);
                        gridcell.setTextColor(getResources().getColor(R.color.white));
                        gridcell.setText(theday+"\n"+checkingequal2);
                    }

                    else if(checkingequal.equals(assignid) && checkingequal1.equals("meeting"))
                    {
                        gridcell.setBackgroundResource(R.drawable.meeting);
                        gridcell.setTextColor(getResources().getColor(R.color.white));
                        gridcell.setText(theday);
                    }


                    else if(checkingequal.equals(assignid) && checkingequal1.equals("others"))
                    {
                        gridcell.setBackgroundResource(R.drawable.otehrs);
                        gridcell.setTextColor(getResources().getColor(R.color.white));
                        gridcell.setText(theday);
                    }

                } while (cursor.moveToNext());
            }
            // Cursor and database are closed for each cell, so no connection outlives the bind.
            cursor.close();
            dataBase.close();

            // Hide days belonging to the neighbouring months
            if (day_color[1].equals("GREY")) {
                // INVISIBLE hides the button but keeps its layout space, so the visible days stay
                // under their weekday columns.
                gridcell.setVisibility(View.INVISIBLE);
            }
            return row;
        }
        /**
         * Saves the tapped day's yyyy-MM-dd tag and the rep id (from the pobrep preferences, "0"
         * if missing) under viewfullexp, then opens viewschedulingfortp. commit() writes
         * synchronously, so both values are stored before startActivity runs.
         */
        @Override
        public void onClick(View view)
        {
            SharedPreferences pref = getApplicationContext().getSharedPreferences("pobrep", 0);
            String name = pref.getString("repidpass", "0");
            String repid = ""+name;

            // The tag set in getView; grey cells are invisible and therefore receive no taps, so
            // only days of the shown month reach this point.
            String date_month_year =(String) view.getTag();
            selectedDayMonthYearButton.setText("" + date_month_year);

                // Both values are stored as strings under fixed keys in the viewfullexp
                // preferences, replacing whatever the previous tap saved there.
                SharedPreferences.Editor editorHs = getApplicationContext().getSharedPreferences("viewfullexp", 0).edit();
                editorHs.putString("viewfullexpdate", ""+date_month_year);
                editorHs.putString("viewfullexprepid",""+repid);
                editorHs.commit();

            // startActivity here is the enclosing activity's method; starting from _context, an
            // application context, would need FLAG_ACTIVITY_NEW_TASK.
            Intent intent = new Intent(tourplansubmit.this,viewschedulingfortp.class);
                       startActivity(intent);

        }

        /**
         * Read by printMonth for each day of the shown month.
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
    /**
     * Fetches the plan entries for the rep id in the pobrep preferences and rebuilds the calendar
     * from them. doInBackground only builds and queues the Volley request and returns null at
     * once; the listeners do the work, storing each entry, counting the stored rows, sizing
     * datearray and calling ShowAllContent, or building an unmarked grid on an empty response or
     * an error.
     */
    class viewhomeworkretrieve extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            // A non-cancelable spinner: the user cannot close it, so each response path below
            // dismisses it itself.
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(tourplansubmit.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

        // The rep id defaults to "0" when missing. The URL carries no month, so the same entries
        // come back whichever month is shown, and printMonth picks out the dates that fall in it.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("pobrep", 0);
        String name = pref.getString("repidpass", "0");
           String url = mystring+"showschedulecallcount.php?rep_id="+name;

            try {
                JsonArrayRequest strReq = new JsonArrayRequest(url,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {

                                try {
                                    jsonResponse = "";
                                    results = new ArrayList<custnewpincodepincode22bulksmsstudentintialize>();
                                    // Recorded before parsing, so a response that fails part way
                                    // still leaves its full length here.
                                    totallength = response.length();
                                    for (int i = 0; i < response.length(); i++) {
                                        // getString throws JSONException for a missing key; that
                                        // ends the loop and jumps to the catch below with the
                                        // earlier rows already inserted.
                                        JSONObject person = (JSONObject) response.get(i);

                                        String leaveapplieddate = person.getString("leaveapplieddate");
                                        String dr = person.getString("dr");
                                        String ch = person.getString("ch");
                                        String expenses = person.getString("expenses");


                                        // A new helper and connection for each row, closed
                                        // straight after its insert.
                                        mHelper = new custnewpincodepincode22sqlieforbulksms(tourplansubmit.this);

                                        dataBase = mHelper.getWritableDatabase();
                                        ContentValues values = new ContentValues();
                                        // assignid and description both receive leaveapplieddate:
                                        // getView matches cells on assignid, and printMonth
                                        // matches on description through datearray.
                                        values.put("assignid", person.getString("leaveapplieddate"));
                                        values.put("standardid", "");
                                        values.put("sectionid", "");
                                        values.put("standardname", "");
                                        values.put("sectionname", "");
                                        values.put("staffid", "");
                                        values.put("assignmentdate", dr + "/" + ch);
                                        values.put("subject", dr + "/" + ch);
                                        // The kind of day (leave, outstation, exstation, local,
                                        // meeting or others) arrives in expenses and is stored as
                                        // deadlinedate, which getView reads to pick the cell
                                        // style.
                                        values.put("deadlinedate", ""+expenses);
                                        values.put("pageno", "0");
                                        values.put("description", ""+leaveapplieddate);
                                        dataBase.insert("sqlieforhomeworktabl1e", null, values);
                                        dataBase.close();



                                    }

                                    // An empty response still needs a grid: the adapter is built
                                    // while totallength is 0, so every day is WHITE and datearray
                                    // is not touched.
                                    if (totallength == 0) {
                                        mProgressDialog.dismiss();
                                        Context context =getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                        TextView mediaupoader=(TextView)customToastroot.findViewById(R.id.textView1);
                                        mediaupoader.setText("Expenses empty....");
                                        mediaupoader.setTypeface(tf);
                                        mediaupoader.setTextColor(Color.WHITE);
                                        Toast customtoast = new Toast(context);
                                        customtoast.setView(customToastroot);
                                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                        customtoast.setDuration(1000);
                                        customtoast.show();
                                        // The adapter is created for the month and year current
                                        // when the response arrives, not when the request was
                                        // sent.
                                        adapter = new GridCellAdapter(getApplicationContext(), R.id.calendar_day_gridcell, month, year);
                                        adapter.notifyDataSetChanged();
                                        calendarView.setAdapter(adapter);


                                    } else {
                                        // Counting the table rather than using totallength makes
                                        // datearray's length equal the rows ShowAllContent will
                                        // read, even if an insert returned -1 and stored nothing.
                                        totalstoreddate = 0;
                                        mHelper = new custnewpincodepincode22sqlieforbulksms(tourplansubmit.this);
                                        dataBase = mHelper.getWritableDatabase();
                                        Cursor cursor = dataBase.rawQuery("SELECT * FROM sqlieforhomeworktabl1e", null);
                                        if (cursor.moveToFirst()) {
                                            do {
                                                totalstoreddate++;

                                            } while (cursor.moveToNext());
                                        }
                                        cursor.close();
                                        dataBase.close();
                                        // Must be sized before ShowAllContent writes into it by
                                        // index.
                                        datearray = new String[totalstoreddate];
                                        ShowAllContent();
                                    }

                                } catch (JSONException e) {
                                    // A malformed element leaves the rows inserted so far and
                                    // shows the message, but no adapter is built in this path, so
                                    // the grid keeps whatever it showed before.
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                    TextView mediaupoader = (TextView) customToastroot.findViewById(R.id.textView1);
                                    mediaupoader.setText("Problem with internet...");
                                    mediaupoader.setTypeface(tf);
                                    mediaupoader.setTextColor(Color.WHITE);
                                    Toast customtoast = new Toast(context);
                                    customtoast.setView(customToastroot);
                                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                    customtoast.setDuration(1000);
                                    customtoast.show();
                                    // remove progress dialog
                                    mProgressDialog.dismiss();
                                }
                            }
                        }, new Response.ErrorListener() {

                    // On a network or server error the local table stays empty, so the grid of
                    // the shown month is rebuilt without plan data after the message.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                        TextView mediaupoader = (TextView) customToastroot.findViewById(R.id.textView1);
                        mediaupoader.setText("Problem with internet...");
                        mediaupoader.setTypeface(tf);
                        mediaupoader.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(1000);
                        customtoast.show();
                        // remove progress dialog
                        mProgressDialog.dismiss();
                        adapter = new GridCellAdapter(getApplicationContext(), R.id.calendar_day_gridcell, month, year);
                        calendarView.setAdapter(adapter);
                    }
                });
                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(strReq);
            } catch (Exception e) {
                // Only failures while building or queueing the request land here; problems with
                // the response itself are handled in the listeners above.
                System.out.println("Exception : " + e.getMessage());
            }
            // Returning null at once leaves onPostExecute with nothing to do; the dialog is closed
            // by the listeners instead.
            return null;
        }
        /**
         * Copies the description of each stored row into datearray in cursor order and rebuilds
         * the adapter, whose printMonth then marks matching days BLUE. xy stays below
         * totalstoreddate as long as the table is not written between the count and this read.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            mHelper = new custnewpincodepincode22sqlieforbulksms(tourplansubmit.this);
            dataBase = mHelper.getWritableDatabase();
            Cursor cursor = dataBase.rawQuery("SELECT * FROM sqlieforhomeworktabl1e", null);
            if (cursor.moveToFirst()) {
                int xy = 0;
                do {


                    datearray[xy] = cursor.getString(cursor.getColumnIndex("description"));
                    xy++;

                } while (cursor.moveToNext());
            }
            cursor.close();
            dataBase.close();
            adapter = new GridCellAdapter(getApplicationContext(), R.id.calendar_day_gridcell, month, year);
            adapter.notifyDataSetChanged();
            calendarView.setAdapter(adapter);

        }
    }
    /**
     * Data-cell format: Arial 10 and never bold whatever the parameter, which only picks the
     * colour, true for black text and false for red. Text wraps, is centred both ways and has a
     * medium black border on all four sides. Each call makes a new format object.
     */
    public WritableCellFormat createFormatCellStatus(boolean bold) throws WriteException {
        Colour colour = Colour.BLACK;

        if (!bold) colour = Colour.RED;
        WritableFont cellFont = new WritableFont(WritableFont.createFont("Arial"), 10,WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE, colour);
        WritableCellFormat cellFormat = new WritableCellFormat(cellFont);

        cellFormat.setWrap(true);
        cellFormat.setAlignment(Alignment.CENTRE);
        cellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
        cellFormat.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.BLACK);
        return cellFormat;
    }
    /**
     * Same as createFormatCellStatus except that the border lines are white; tpexcelreporting uses
     * it for the rep name placed above the header row.
     */
    public WritableCellFormat createFormatCellStatus89(boolean bold) throws WriteException {
        Colour colour = Colour.BLACK;

        if (!bold) colour = Colour.RED;
        WritableFont cellFont = new WritableFont(WritableFont.createFont("Arial"), 10,WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE, colour);
        WritableCellFormat cellFormat = new WritableCellFormat(cellFont);

        cellFormat.setWrap(true);
        cellFormat.setAlignment(Alignment.CENTRE);
        cellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
        cellFormat.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.WHITE);
        return cellFormat;
    }

    /**
     * Header format: bold black Arial 10, centred and wrapped, with a medium black border; the
     * parameter is not read.
     */
    public WritableCellFormat createFormatCellStatus2(boolean bold) throws WriteException {
        Colour colour = Colour.BLACK;
        WritableFont cellFont = new WritableFont(WritableFont.createFont("Arial"), 10,WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE, colour);
        WritableCellFormat cellFormat = new WritableCellFormat(cellFont);
        cellFormat.setWrap(true);
        cellFormat.setAlignment(Alignment.CENTRE);
        cellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
        cellFormat.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.BLACK);
        return cellFormat;
    }

    /**
     * Highlight format: bold red Arial 10 with a medium black border, used for FAVOURITE entries
     * and for mobile numbers in the chemist report; the parameter is not read.
     */
    public WritableCellFormat createFormatCellStatus3(boolean bold) throws WriteException {
      Colour colour = Colour.RED;
      WritableFont cellFont = new WritableFont(WritableFont.createFont("Arial"), 10,WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE, colour);
        WritableCellFormat cellFormat = new WritableCellFormat(cellFont);
        cellFormat.setWrap(true);
        cellFormat.setAlignment(Alignment.CENTRE);
        cellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
        cellFormat.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.BLACK);
        return cellFormat;
    }

    /**
     * Set in an export task's response callback and used by its ShowAllContent or by
     * discardWorkbook. One pair serves every export, so a second export started before the first
     * finishes would replace them.
     */
    WritableWorkbook workbook;
    WritableSheet sheet;

    /**
     * Closes the open workbook, swallowing any error, then deletes file, so no partial .xls
     * remains in the report folder. It needs workbook to have been created for the current file,
     * which holds in the callers because they reach it only after createWorkbook succeeded.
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
     * Downloads the rep's scheduled doctor calls for the shown month and writes them to file as a
     * six-column sheet, header in row 0 and record i in row i + 1. The request is queued from
     * doInBackground; the listener builds the workbook and either writes it through ShowAllContent
     * or discards it when the response is empty or unreadable.
     */
    class excelreporting extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(tourplansubmit.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }


        @Override
        protected String doInBackground(String... args) {

       SharedPreferences pref  = getApplicationContext().getSharedPreferences("pobrep", 0);
        String name = pref.getString("repidpass", "0");


            String currentMonthString1="";

            // Zero-pads a one-digit month in the query: month 3 sends month=03, month 11 sends
            // month=11.
            if((month+"").length()==1)
            {

                currentMonthString1 = mystring + "downloadschedulecallonly.php?repid="+name+"&month=0"+month+"&year="+year;
            }
            else
            {

                currentMonthString1 = mystring + "downloadschedulecallonly.php?repid="+name+"&month="+month+"&year="+year;
            }

            try {
                // The listener runs when the response arrives, well after doInBackground has
                // returned, and reads month, year and file only through the URL already built and
                // the file field.
                JsonArrayRequest strReq = new JsonArrayRequest(currentMonthString1,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {

                                try {
                                    jsonResponse = "";
                                    results = new ArrayList<custnewpincodepincode22bulksmsstudentintialize>();
                                    totallength = response.length();


                                    WorkbookSettings ws = new WorkbookSettings();
                                    ws.setLocale(new Locale("en", "EN"));
                                    // The workbook is created only once a response arrives, so a
                                    // failed request leaves no file; if creation fails the dialog
                                    // is closed and the callback stops before any row is written.
                                    try {
                                        workbook = Workbook.createWorkbook(file, ws);
                                        sheet = workbook.createSheet("First Sheet", 0);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        mProgressDialog.dismiss();
                                        Toast.makeText(getApplicationContext(), "Unable to create the report file", Toast.LENGTH_SHORT).show();
                                        return;
                                    }



                                    // Response element i becomes sheet row i + 1. Column widths
                                    // and the header cells are written again on every pass, with
                                    // the same values each time.
                                    for (int i = 0; i < response.length(); i++) {
                                        JSONObject person = (JSONObject) response.get(i);
                                        // A missing key throws JSONException, and the catch below
                                        // deletes the whole file.
                                        String doctor_name = person.getString("doctor_name");
                                        String doc_pincode = person.getString("doc_pincode");
                                        String doc_qualification = person.getString("doc_qualification");
                                        String area_name = person.getString("area_name");
                                        String favourite = person.getString("favourite");
                                        String wp_date = person.getString("wp_date");

                                        // All six columns are set to a width of 20 characters.
                                        sheet.setColumnView(0, 20);
                                        sheet.setColumnView(1, 20);
                                        sheet.setColumnView(2, 20);
                                        sheet.setColumnView(3, 20);
                                        sheet.setColumnView(4, 20);
                                        sheet.setColumnView(5, 20);
                                        try {

                                                           // Columns: 0 doctor name, 1 pincode, 2
                                                           // qualification, 3 area, 4 favourite flag, 5
                                                           // scheduled date; every value is upper-cased.
                                                           sheet.addCell(new Label(1, i + 1, doc_pincode.toUpperCase(), createFormatCellStatus(true)));
                                                           sheet.addCell(new Label(0, i + 1, doctor_name.toUpperCase(), createFormatCellStatus(true)));
                                                           sheet.addCell(new Label(2, i + 1, doc_qualification.toUpperCase(), createFormatCellStatus(true)));
                                                           sheet.addCell(new Label(3, i + 1, area_name.toUpperCase(), createFormatCellStatus(true)));
                                                           // favourite "0" is written as NOT FAVOURITE in
                                                           // black; any other value as FAVOURITE in bold red.
                                                           if(favourite.equals("0"))
                                                           {
                                                               sheet.addCell(new Label(4, i + 1, "NOT FAVOURITE", createFormatCellStatus(true)));
                                                           }
                                                           else
                                                           {
                                                               sheet.addCell(new Label(4, i + 1, "FAVOURITE", createFormatCellStatus3(true)));
                                                           }
                                                           sheet.addCell(new Label(5, i + 1, wp_date.toUpperCase(), createFormatCellStatus(true)));
                                               /*Lable for Table Header*/
                                            sheet.addCell(new Label(0, 0, "DR NAME", createFormatCellStatus2(true)));
                                            sheet.addCell(new Label(1, 0, "DR PINCODE", createFormatCellStatus2(true)));
                                            sheet.addCell(new Label(2, 0, "QUALIFICATION", createFormatCellStatus2(true)));
                                            sheet.addCell(new Label(3, 0, "PLACE", createFormatCellStatus2(true)));
                                            sheet.addCell(new Label(4, 0, "FAVOURITE", createFormatCellStatus2(true)));
                                            sheet.addCell(new Label(5, 0, "SCHEDULED DATE", createFormatCellStatus2(true)));
                                        } catch (RowsExceededException e) {
                                            // A cell that cannot be added is only logged; the loop
                                            // carries on with the next record, so that row may be
                                            // incomplete in the sheet.
                                            e.printStackTrace();
                                        } catch (WriteException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // With no rows the empty file is closed and removed, and only
                                    // the message is shown.
                                    if (totallength == 0) {
                                        mProgressDialog.dismiss();
                                        discardWorkbook();
                                        Context context =getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                        TextView mediaupoader=(TextView)customToastroot.findViewById(R.id.textView1);
                                        mediaupoader.setText("SORRY NO REPORT TO DOWNLOAD");
                                        mediaupoader.setTypeface(tf);
                                        mediaupoader.setTextColor(Color.WHITE);
                                        Toast customtoast = new Toast(context);
                                        customtoast.setView(customToastroot);
                                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                        customtoast.setDuration(1000);
                                        customtoast.show();
                                    } else {
                                        // At least one record was placed, so the workbook is
                                        // written out and closed.
                                        ShowAllContent();
                                    }

                                } catch (JSONException e) {
                                    // A parse error after creation removes the half-built file
                                    // before the message is shown.
                                    discardWorkbook();
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                    TextView mediaupoader = (TextView) customToastroot.findViewById(R.id.textView1);
                                    mediaupoader.setText("Problem with internet...");
                                    mediaupoader.setTypeface(tf);
                                    mediaupoader.setTextColor(Color.WHITE);
                                    Toast customtoast = new Toast(context);
                                    customtoast.setView(customToastroot);
                                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                    customtoast.setDuration(1000);
                                    customtoast.show();
                                    // remove progress dialog
                                    mProgressDialog.dismiss();
                                }
                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a failed request the workbook was never created, so only the message
                        // and the dialog need handling.
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                        TextView mediaupoader = (TextView) customToastroot.findViewById(R.id.textView1);
                        mediaupoader.setText("No data available...");
                        mediaupoader.setTypeface(tf);
                        mediaupoader.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(1000);
                        customtoast.show();
                        // remove progress dialog
                        mProgressDialog.dismiss();
                    }
                });
                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(strReq);
            } catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());
            }
            return null;
        }
        /**
         * write() puts the sheet into the file and close() releases it. close runs even when write
         * failed; the success message appears only after a good write, while a failed write shows
         * a plain toast and leaves the closed file where it is.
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
            // close() declares both IOException and WriteException, hence the two nested handlers.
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
                Toast.makeText(getApplicationContext(), "Unable to write the report file", Toast.LENGTH_SHORT).show();
                return;
            }
            Context context2 =getApplicationContext();
            LayoutInflater inflater2 = getLayoutInflater();
            View customToastroot2 = inflater2.inflate(R.layout.fillallfield, null);
            TextView mediaupoader2=(TextView)customToastroot2.findViewById(R.id.textView1);
            mediaupoader2.setText("DOWNLOADED TO PHONE STORAGE SUCCESSFULLY");
            mediaupoader2.setTypeface(tf);
            mediaupoader2.setTextColor(Color.WHITE);
            Toast customtoast2 = new Toast(context2);
            customtoast2.setView(customToastroot2);
            customtoast2.setGravity(Gravity.BOTTOM, 0, 0);
            customtoast2.setDuration(1000);
            customtoast2.show();

        }
    }
    /**
     * Same flow as excelreporting but for chemist shops: it queries a different script with the
     * same repid, month and year parameters and writes shop name, pincode, mobile number, area and
     * two dates in columns 0 to 5 under a header in row 0. Unlike excelreporting it does not
     * delete the file on an empty or unreadable response.
     */
    class excelreportingch extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(tourplansubmit.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }


        @Override
        protected String doInBackground(String... args) {

       SharedPreferences pref  = getApplicationContext().getSharedPreferences("pobrep", 0);
        String name = pref.getString("repidpass", "0");


            String currentMonthString1="";

            // Month padding as in excelreporting: 9 sends month=09, 12 sends month=12.
            if((month+"").length()==1)
            {

                currentMonthString1 = mystring + "correctedmandownloadchemistexcelformata.php?repid="+name+"&month=0"+month+"&year="+year;
            }
            else
            {

                currentMonthString1 = mystring + "correctedmandownloadchemistexcelformata.php?repid="+name+"&month="+month+"&year="+year;
            }
            try {
                JsonArrayRequest strReq = new JsonArrayRequest(currentMonthString1,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {

                                try {
                                    jsonResponse = "";
                                    results = new ArrayList<custnewpincodepincode22bulksmsstudentintialize>();
                                    totallength = response.length();


                                    WorkbookSettings ws = new WorkbookSettings();
                                    ws.setLocale(new Locale("en", "EN"));
                                    try {
                                        workbook = Workbook.createWorkbook(file, ws);
                                        sheet = workbook.createSheet("First Sheet", 0);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                    new Label(0, 0, "SHOP NAME");
                                    new Label(1, 0, "SHOP PINCODE");
                                    new Label(2, 0, "MOBILE NO");
                                    new Label(3, 0, "PLACE");
                                    new Label(4, 0, "SCHEDULED DATE");
                                    new Label(5, 0, "REPORTED DATE");

                                    // Record i goes to sheet row i + 1, with the header titles
                                    // written again on every pass.
                                    for (int i = 0; i < response.length(); i++) {
                                        JSONObject person = (JSONObject) response.get(i);

                                            String shop_name = person.getString("shop_name");
                                            String pincode = person.getString("pincode");
                                            String mobile_no = person.getString("mobile_no");
                                            String area_name = person.getString("area_name");
                                            String scheduleddate = person.getString("reporteddate");
                                            String reporteddate = person.getString("reporteddate");


                                        try {
                                            // Columns: 0 shop name, 1 pincode, 2 mobile number, 3
                                            // area, 4 scheduled date, 5 visited date; all
                                            // upper-cased in the plain black format.
                                            sheet.addCell(new Label(1, i + 1, pincode.toUpperCase(), createFormatCellStatus(true)));
                                            sheet.addCell(new Label(0, i + 1, shop_name.toUpperCase(), createFormatCellStatus(true)));
                                            sheet.addCell(new Label(2, i + 1, mobile_no.toUpperCase(), createFormatCellStatus(true)));
                                            sheet.addCell(new Label(3, i + 1, area_name.toUpperCase(), createFormatCellStatus(true)));
                                            sheet.addCell(new Label(4, i + 1, scheduleddate.toUpperCase(), createFormatCellStatus(true)));
                                            sheet.addCell(new Label(5, i + 1, reporteddate.toUpperCase(), createFormatCellStatus(true)));
                                            /*Lable for Table Header*/
                                            sheet.addCell(new Label(0, 0, "SHOP NAME", createFormatCellStatus2(true)));
                                            sheet.addCell(new Label(1, 0, "SHOP PINCODE", createFormatCellStatus2(true)));
                                            sheet.addCell(new Label(2, 0, "MOBILE NO", createFormatCellStatus2(true)));
                                            sheet.addCell(new Label(3, 0, "PLACE", createFormatCellStatus2(true)));
                                            sheet.addCell(new Label(4, 0, "SCHEDULED DATE", createFormatCellStatus2(true)));
                                            sheet.addCell(new Label(5, 0, "VISITED DATE", createFormatCellStatus2(true)));
                                        } catch (RowsExceededException e) {
                                            e.printStackTrace();
                                        } catch (WriteException e) {
                                            e.printStackTrace();
                                        }


                                    }

                                    // With no records nothing is written to the sheet; the dialog
                                    // is closed and the message shown.
                                    if (totallength == 0) {
                                        mProgressDialog.dismiss();
                                        Context context =getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                        TextView mediaupoader=(TextView)customToastroot.findViewById(R.id.textView1);
                                        mediaupoader.setText("SORRY NO REPORT TO DOWNLOAD");
                                        mediaupoader.setTypeface(tf);
                                        mediaupoader.setTextColor(Color.WHITE);
                                        Toast customtoast = new Toast(context);
                                        customtoast.setView(customToastroot);
                                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                        customtoast.setDuration(1000);
                                        customtoast.show();
                                    } else {
                                        ShowAllContent();
                                    }

                                } catch (JSONException e) {
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                    TextView mediaupoader = (TextView) customToastroot.findViewById(R.id.textView1);
                                    mediaupoader.setText("Problem with internet...");
                                    mediaupoader.setTypeface(tf);
                                    mediaupoader.setTextColor(Color.WHITE);
                                    Toast customtoast = new Toast(context);
                                    customtoast.setView(customToastroot);
                                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                    customtoast.setDuration(1000);
                                    customtoast.show();
                                    // remove progress dialog
                                    mProgressDialog.dismiss();
                                }
                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request leaves no workbook, so only the message and the dialog
                        // are handled.
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                        TextView mediaupoader = (TextView) customToastroot.findViewById(R.id.textView1);
                        mediaupoader.setText("No data available...");
                        mediaupoader.setTypeface(tf);
                        mediaupoader.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(1000);
                        customtoast.show();
                        // remove progress dialog
                        mProgressDialog.dismiss();
                    }
                });
                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(strReq);
            } catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());
            }
            return null;
        }
        /**
         * Shows the success message first, then writes and closes the workbook; errors from either
         * step are only logged.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();


            Context context2 =getApplicationContext();
            LayoutInflater inflater2 = getLayoutInflater();
            View customToastroot2 = inflater2.inflate(R.layout.fillallfield, null);
            TextView mediaupoader2=(TextView)customToastroot2.findViewById(R.id.textView1);
            mediaupoader2.setText("DOWNLOADED TO PHONE STORAGE SUCCESSFULLY");
            mediaupoader2.setTypeface(tf);
            mediaupoader2.setTextColor(Color.WHITE);
            Toast customtoast2 = new Toast(context2);
            customtoast2.setView(customToastroot2);
            customtoast2.setGravity(Gravity.BOTTOM, 0, 0);
            customtoast2.setDuration(1000);
            customtoast2.show();

            try {
                workbook.write();
            } catch (IOException e) {
                e.printStackTrace();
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

        }
    }
    /**
     * Doctor availability report: queries downbothunavtest.php with repid, the zero-padded month,
     * year and the status field, and writes four columns per doctor (name, days, favourite flag,
     * place) from row 1 down, under a header in row 0 whose second title depends on status.
     */
    class excelreporting2 extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(tourplansubmit.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }


        @Override
        protected String doInBackground(String... args) {

            SharedPreferences pref= getApplicationContext().getSharedPreferences("pobrep", 0);
            String name = pref.getString("repidpass", "0");
            String currentMonthString="";

            // month <= 9 gets a leading zero, so 4 becomes "04" and 10 stays "10", the same result
            // as the length test used in the other tasks.
            if(month<=9)
            {
                currentMonthString = "0"+month+"";
            }
            else
            {
                currentMonthString = month+"";
            }
            String url  = mystring+"downbothunavtest.php?repid="+name+"&month="+currentMonthString+"&year="+year+"&status="+status;
            try {
                JsonArrayRequest strReq = new JsonArrayRequest(url,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {

                                try {
                                    jsonResponse = "";
                                    results = new ArrayList<custnewpincodepincode22bulksmsstudentintialize>();
                                    totallength = response.length();


                                    WorkbookSettings ws = new WorkbookSettings();
                                    ws.setLocale(new Locale("en", "EN"));
                                    try {
                                        // One sheet named First Sheet is created when the response
                                        // arrives; a creation failure is only logged.
                                        workbook = Workbook.createWorkbook(file, ws);
                                        sheet = workbook.createSheet("First Sheet", 0);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }



                                    for (int i = 0; i < response.length(); i++) {
                                        JSONObject person = (JSONObject) response.get(i);
                                        String doctor_name = person.getString("doctor_name");
                                        String days = person.getString("days");
                                        String favourite = person.getString("favourite");
                                        String area_name = person.getString("area_name");

                                        try {

                                            // status "0" titles column 1 VISITED DAYS; any other
                                            // value, including the default "3", titles it
                                            // UNAVAILABLE DAYS. The data cells are identical in
                                            // both branches.
                                            if(status.equals("0"))
                                            {
                                                sheet.addCell(new Label(1, i + 1, days.toUpperCase(), createFormatCellStatus(true)));
                                                sheet.addCell(new Label(0, i + 1, doctor_name.toUpperCase(), createFormatCellStatus(true)));
                                                // Same favourite rule as the scheduled-call report:
                                                // "0" in black, anything else as FAVOURITE in bold
                                                // red.
                                                if(favourite.equals("0"))
                                                {
                                                    sheet.addCell(new Label(2, i + 1, "NOT FAVOURITE", createFormatCellStatus(true)));
                                                }
                                                else
                                                {
                                                    sheet.addCell(new Label(2, i + 1, "FAVOURITE", createFormatCellStatus3(true)));
                                                }
                                                sheet.addCell(new Label(3, i + 1, area_name.toUpperCase(), createFormatCellStatus(true)));
                                                /*Lable for Table Header*/
                                                sheet.addCell(new Label(0, 0, "DR NAME", createFormatCellStatus2(true)));
                                                sheet.addCell(new Label(1, 0, "VISITED DAYS", createFormatCellStatus2(true)));
                                                sheet.addCell(new Label(2, 0, "FAVOURITE", createFormatCellStatus2(true)));
                                                sheet.addCell(new Label(3, 0, "PLACE", createFormatCellStatus2(true)));
                                            }
                                            else
                                            {
                                                sheet.addCell(new Label(1, i + 1, days.toUpperCase(), createFormatCellStatus(true)));
                                                sheet.addCell(new Label(0, i + 1, doctor_name.toUpperCase(), createFormatCellStatus(true)));
                                                if(favourite.equals("0"))
                                                {
                                                    sheet.addCell(new Label(2, i + 1, "NOT FAVOURITE", createFormatCellStatus(true)));
                                                }
                                                else
                                                {
                                                    sheet.addCell(new Label(2, i + 1, "FAVOURITE", createFormatCellStatus3(true)));
                                                }
                                                sheet.addCell(new Label(3, i + 1, area_name.toUpperCase(), createFormatCellStatus(true)));
                                                /*Lable for Table Header*/
                                                sheet.addCell(new Label(0, 0, "DR NAME", createFormatCellStatus2(true)));
                                                sheet.addCell(new Label(1, 0, "UNAVAILABLE DAYS", createFormatCellStatus2(true)));
                                                sheet.addCell(new Label(2, 0, "FAVOURITE", createFormatCellStatus2(true)));
                                                sheet.addCell(new Label(3, 0, "PLACE", createFormatCellStatus2(true)));
                                            }

                                               } catch (RowsExceededException e) {
                                            e.printStackTrace();
                                        } catch (WriteException e) {
                                            e.printStackTrace();
                                        }
                                    }


                                    // An empty response only closes the dialog and shows the
                                    // message; nothing is written.
                                    if (totallength == 0) {
                                        mProgressDialog.dismiss();
                                        Context context =getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                        TextView mediaupoader=(TextView)customToastroot.findViewById(R.id.textView1);
                                        mediaupoader.setText("SORRY NO REPORT TO DOWNLOAD");
                                        mediaupoader.setTypeface(tf);
                                        mediaupoader.setTextColor(Color.WHITE);
                                        Toast customtoast = new Toast(context);
                                        customtoast.setView(customToastroot);
                                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                        customtoast.setDuration(1000);
                                        customtoast.show();
                                    } else {
                                        ShowAllContent();
                                    }

                                } catch (JSONException e) {
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                    TextView mediaupoader = (TextView) customToastroot.findViewById(R.id.textView1);
                                    mediaupoader.setText("Problem with internet...");
                                    mediaupoader.setTypeface(tf);
                                    mediaupoader.setTextColor(Color.WHITE);
                                    Toast customtoast = new Toast(context);
                                    customtoast.setView(customToastroot);
                                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                    customtoast.setDuration(1000);
                                    customtoast.show();
                                    // remove progress dialog
                                    mProgressDialog.dismiss();
                                }
                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                        TextView mediaupoader = (TextView) customToastroot.findViewById(R.id.textView1);
                        mediaupoader.setText("No data available...");
                        mediaupoader.setTypeface(tf);
                        mediaupoader.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(1000);
                        customtoast.show();
                        // remove progress dialog
                        mProgressDialog.dismiss();
                    }
                });
                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(strReq);
            } catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());
            }
            return null;
        }
        /**
         * Same order as in excelreportingch: success message first, then write and close with
         * errors only logged.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();


            Context context2 =getApplicationContext();
            LayoutInflater inflater2 = getLayoutInflater();
            View customToastroot2 = inflater2.inflate(R.layout.fillallfield, null);
            TextView mediaupoader2=(TextView)customToastroot2.findViewById(R.id.textView1);
            mediaupoader2.setText("DOWNLOADED TO PHONE STORAGE SUCCESSFULLY");
            mediaupoader2.setTypeface(tf);
            mediaupoader2.setTextColor(Color.WHITE);
            Toast customtoast2 = new Toast(context2);
            customtoast2.setView(customToastroot2);
            customtoast2.setGravity(Gravity.BOTTOM, 0, 0);
            customtoast2.setDuration(1000);
            customtoast2.show();

            try {
                workbook.write();
            } catch (IOException e) {
                e.printStackTrace();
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

        }
    }
    /**
     * Chemist counterpart of excelreporting2: same month padding and status parameter, a different
     * script, and columns shop name, days, mobile number and pincode from row 1 under a header in
     * row 0.
     */
    class chemistexcelreporting2 extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(tourplansubmit.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            SharedPreferences pref= getApplicationContext().getSharedPreferences("pobrep", 0);
            String name = pref.getString("repidpass", "0");
            String currentMonthString="";

            if(month<=9)
            {
                currentMonthString = "0"+month+"";
            }
            else
            {
                currentMonthString = month+"";
            }


            // Example query: month 7 with the default status sends month=07 and status=3 along
            // with repid and year.
            String  url  = mystring+"downbothunavchemistexcel.php?repid="+name+"&month="+currentMonthString+"&year="+year+"&status="+status;
            try {
                JsonArrayRequest strReq = new JsonArrayRequest(url,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {

                                try {
                                    jsonResponse = "";
                                    results = new ArrayList<custnewpincodepincode22bulksmsstudentintialize>();
                                    totallength = response.length();


                                    WorkbookSettings ws = new WorkbookSettings();
                                    ws.setLocale(new Locale("en", "EN"));
                                    try {
                                        workbook = Workbook.createWorkbook(file, ws);
                                        sheet = workbook.createSheet("First Sheet", 0);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }


                                    // Record i is written to sheet row i + 1, the header to row 0
                                    // on every pass.
                                    for (int i = 0; i < response.length(); i++) {
                                        JSONObject person = (JSONObject) response.get(i);
                                        String shop_name = person.getString("shop_name");
                                        String days = person.getString("days");
                                        String mobile_no = person.getString("mobile_no");
                                        String pincode = person.getString("pincode");

                                        try {

                                            // status chooses the title of column 1 as in
                                            // excelreporting2; the two branches also differ in the
                                            // placeholder wording for a missing mobile number.
                                            if(status.equals("0"))
                                            {
                                                sheet.addCell(new Label(1, i + 1, days.toUpperCase(), createFormatCellStatus(true)));
                                                sheet.addCell(new Label(0, i + 1, shop_name.toUpperCase(), createFormatCellStatus(true)));
                                                // A mobile number shorter than two characters, such
                                                // as "" or "0", is replaced by a placeholder in
                                                // black; a longer one is written in bold red.
                                                if(mobile_no.length()<2)
                                                {
                                                    sheet.addCell(new Label(2, i + 1, "NOT MOBILE NUMBER", createFormatCellStatus(true)));
                                                }
                                                else
                                                {
                                                    sheet.addCell(new Label(2, i + 1, mobile_no.toUpperCase(), createFormatCellStatus3(true)));
                                                }
                                                sheet.addCell(new Label(3, i + 1, pincode.toUpperCase(), createFormatCellStatus(true)));
                                                /*Lable for Table Header*/
                                                sheet.addCell(new Label(0, 0, "SHOP NAME", createFormatCellStatus2(true)));
                                                sheet.addCell(new Label(1, 0, "VISITED DAYS", createFormatCellStatus2(true)));
                                                sheet.addCell(new Label(2, 0, "MOBILE NO", createFormatCellStatus2(true)));
                                                sheet.addCell(new Label(3, 0, "PINCODE", createFormatCellStatus2(true)));
                                            }
                                            else
                                            {
                                                sheet.addCell(new Label(1, i + 1, days.toUpperCase(), createFormatCellStatus(true)));
                                                sheet.addCell(new Label(0, i + 1, shop_name.toUpperCase(), createFormatCellStatus(true)));
                                                if(mobile_no.length()<2)
                                                {
                                                    sheet.addCell(new Label(2, i + 1, "NOT MOBILE NO", createFormatCellStatus(true)));
                                                }
                                                else
                                                {
                                                    sheet.addCell(new Label(2, i + 1, mobile_no.toUpperCase(), createFormatCellStatus3(true)));
                                                }

                                                sheet.addCell(new Label(3, i + 1, pincode.toUpperCase(), createFormatCellStatus(true)));
                                                /*Lable for Table Header*/
                                                sheet.addCell(new Label(0, 0, "SHOP NAME", createFormatCellStatus2(true)));
                                                sheet.addCell(new Label(1, 0, "UNAVAILABLE DAYS", createFormatCellStatus2(true)));
                                                sheet.addCell(new Label(2, 0, "MOBILE NO", createFormatCellStatus2(true)));
                                                sheet.addCell(new Label(3, 0, "PINCODE", createFormatCellStatus2(true)));
                                            }

                                        } catch (RowsExceededException e) {
                                            e.printStackTrace();
                                        } catch (WriteException e) {
                                            e.printStackTrace();
                                        }
                                    }


                                    if (totallength == 0) {
                                        mProgressDialog.dismiss();
                                        Context context =getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                        TextView mediaupoader=(TextView)customToastroot.findViewById(R.id.textView1);
                                        mediaupoader.setText("SORRY NO REPORT TO DOWNLOAD");
                                        mediaupoader.setTypeface(tf);
                                        mediaupoader.setTextColor(Color.WHITE);
                                        Toast customtoast = new Toast(context);
                                        customtoast.setView(customToastroot);
                                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                        customtoast.setDuration(1000);
                                        customtoast.show();
                                    } else {
                                        ShowAllContent();
                                    }

                                } catch (JSONException e) {
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                    TextView mediaupoader = (TextView) customToastroot.findViewById(R.id.textView1);
                                    mediaupoader.setText("Problem with internet...");
                                    mediaupoader.setTypeface(tf);
                                    mediaupoader.setTextColor(Color.WHITE);
                                    Toast customtoast = new Toast(context);
                                    customtoast.setView(customToastroot);
                                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                    customtoast.setDuration(1000);
                                    customtoast.show();
                                    // remove progress dialog
                                    mProgressDialog.dismiss();
                                }
                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                        TextView mediaupoader = (TextView) customToastroot.findViewById(R.id.textView1);
                        mediaupoader.setText("No data available...");
                        mediaupoader.setTypeface(tf);
                        mediaupoader.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(1000);
                        customtoast.show();
                        // remove progress dialog
                        mProgressDialog.dismiss();
                    }
                });
                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(strReq);
            } catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());
            }
            return null;
        }
        /**
         * Same order as the other chemist task: message, then write and close with errors only
         * logged.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();


            Context context2 =getApplicationContext();
            LayoutInflater inflater2 = getLayoutInflater();
            View customToastroot2 = inflater2.inflate(R.layout.fillallfield, null);
            TextView mediaupoader2=(TextView)customToastroot2.findViewById(R.id.textView1);
            mediaupoader2.setText("DOWNLOADED TO PHONE STORAGE SUCCESSFULLY");
            mediaupoader2.setTypeface(tf);
            mediaupoader2.setTextColor(Color.WHITE);
            Toast customtoast2 = new Toast(context2);
            customtoast2.setView(customToastroot2);
            customtoast2.setGravity(Gravity.BOTTOM, 0, 0);
            customtoast2.setDuration(1000);
            customtoast2.show();

            try {
                workbook.write();
            } catch (IOException e) {
                e.printStackTrace();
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

        }
    }
    /**
     * Station-plan export for the shown month. The response mixes two row shapes told apart by
     * repormanager: "manager" rows fill three columns (date, station, rep name) from row 1 under a
     * header in row 0, while other rows fill eight columns from row 2 under a header in row 1,
     * with the rep's own name above that header in row 0. Empty or unreadable responses delete the
     * file, as in excelreporting.
     */
    class tpexcelreporting extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(tourplansubmit.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }


        @Override
        protected String doInBackground(String... args) {

       SharedPreferences pref  = getApplicationContext().getSharedPreferences("pobrep", 0);
        String name = pref.getString("repidpass", "0");


            String currentMonthString1="";

            if((month+"").length()==1)
            {

                // The month travels inside the year parameter as a year-month prefix: "-" + 0 +
                // month concatenates as text, so month 4 yields year=Y-04-, while month 11 yields
                // year=Y-11- from the other branch.
                currentMonthString1 = mystring + "testingmanageroveralldashboardpart2.php?rep_id="+name+"&year="+year+"-"+0+month+"-";
            }
            else
            {

                currentMonthString1 = mystring + "testingmanageroveralldashboardpart2.php?rep_id="+name+"&year="+year+"-"+month+"-";
            }

            try {
                JsonArrayRequest strReq = new JsonArrayRequest(currentMonthString1,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {

                                try {
                                    jsonResponse = "";
                                    results = new ArrayList<custnewpincodepincode22bulksmsstudentintialize>();
                                    totallength = response.length();


                                    WorkbookSettings ws = new WorkbookSettings();
                                    ws.setLocale(new Locale("en", "EN"));
                                    try {
                                        workbook = Workbook.createWorkbook(file, ws);
                                        sheet = workbook.createSheet("First Sheet", 0);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        mProgressDialog.dismiss();
                                        Toast.makeText(getApplicationContext(), "Unable to create the report file", Toast.LENGTH_SHORT).show();
                                        return;
                                    }



                                    // Each record's repormanager value decides which row shape it
                                    // is written in.
                                    for (int i = 0; i < response.length(); i++) {
                                        JSONObject person = (JSONObject) response.get(i);
                                        String repormanager = person.getString("repormanager");


                                        // Manager rows start one row higher than rep rows because
                                        // they have no name line above their header.
                                        if(repormanager.equals("manager")) {

                                       String leaveapplieddate= person.getString("leaveapplieddate");
                                       String expenses= person.getString("expenses");
                                       String repname= person.getString("repname");

                                            try {
                                                // Widths in characters: 19 for date and station, 30
                                                // for the rep name.
                                                sheet.setColumnView(0,19);
                                                sheet.setColumnView(1,19);
                                                sheet.setColumnView(2,30);

                                                // Columns: 0 date, 1 station, 2 rep name, all
                                                // upper-cased in the black data format.
                                                sheet.addCell(new Label(1, i + 1, expenses.toUpperCase(), createFormatCellStatus(true)));
                                                sheet.addCell(new Label(0, i + 1, leaveapplieddate.toUpperCase(), createFormatCellStatus(true)));
                                                sheet.addCell(new Label(2, i + 1, repname.toUpperCase(), createFormatCellStatus(true)));

                                                sheet.addCell(new Label(0, 0, "DATE", createFormatCellStatus2(true)));
                                                sheet.addCell(new Label(1, 0, "STATION", createFormatCellStatus2(true)));
                                                sheet.addCell(new Label(2, 0, "REP NAME", createFormatCellStatus2(true)));


                                            } catch (RowsExceededException e) {
                                                e.printStackTrace();
                                            } catch (WriteException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        else
                                        {
                                            // Rep rows also need planned, visited, pending, unav,
                                            // reason and city; a missing key throws JSONException
                                            // and the file is deleted in the catch below.
                                            String leaveapplieddate= person.getString("leaveapplieddate");
                                            String expenses= person.getString("expenses");
                                            String planned= person.getString("planned");
                                            String visited= person.getString("visited");
                                            String pending= person.getString("pending");
                                            String unav= person.getString("unav");
                                            String reason= person.getString("reason");
                                            String city= person.getString("city");


                                            try {
                                                // Eight column widths, the widest (30) for the area
                                                // name in column 7 and 9 for the two short count
                                                // columns.
                                                sheet.setColumnView(0,19);
                                                sheet.setColumnView(1,19);
                                                sheet.setColumnView(2,11);
                                                sheet.setColumnView(3,9);
                                                sheet.setColumnView(4,9);
                                                sheet.setColumnView(5,15);
                                                sheet.setColumnView(6,19);
                                                sheet.setColumnView(7,30);


                                                // Record i lands in sheet row i + 2 because row 0
                                                // carries the name and row 1 the header.
                                                sheet.addCell(new Label(1, i + 2, expenses.toUpperCase(), createFormatCellStatus(true)));
                                                sheet.addCell(new Label(0, i + 2, leaveapplieddate.toUpperCase(), createFormatCellStatus(true)));
                                                sheet.addCell(new Label(2, i + 2, planned.toUpperCase(), createFormatCellStatus(true)));
                                                sheet.addCell(new Label(3, i + 2, visited.toUpperCase(), createFormatCellStatus(true)));
                                                sheet.addCell(new Label(4, i + 2, pending.toUpperCase(), createFormatCellStatus(true)));
                                                sheet.addCell(new Label(5, i + 2, unav.toUpperCase(), createFormatCellStatus(true)));
                                                sheet.addCell(new Label(6, i + 2, reason.toUpperCase(), createFormatCellStatus(true)));
                                                sheet.addCell(new Label(7, i + 2, city.toUpperCase(), createFormatCellStatus(true)));


                                                // Name from the repnameeep preferences, "0" if
                                                // missing, written into row 0 column 3 with the
                                                // white-bordered format.
                                                SharedPreferences pref3 = getApplicationContext().getSharedPreferences("repnameeep", 0);
                                                String name3 = pref3.getString("repnameeepname", "0");

                                                sheet.addCell(new Label(3, 0, ""+name3.toUpperCase(), createFormatCellStatus89(true)));

                                               /*Lable for Table Header*/
                                                sheet.addCell(new Label(0, 1, "DATE", createFormatCellStatus2(true)));
                                                sheet.addCell(new Label(1, 1, "STATION", createFormatCellStatus2(true)));
                                                sheet.addCell(new Label(2, 1, "PLANNED", createFormatCellStatus2(true)));
                                                sheet.addCell(new Label(3, 1, "VISITED", createFormatCellStatus2(true)));
                                                sheet.addCell(new Label(4, 1, "PENDING", createFormatCellStatus2(true)));
                                                sheet.addCell(new Label(5, 1, "UNAVAILABLE", createFormatCellStatus2(true)));
                                                sheet.addCell(new Label(6, 1, "REASON FOR LESS DR VISIT", createFormatCellStatus2(true)));
                                                sheet.addCell(new Label(7, 1, "AREA NAME", createFormatCellStatus2(true)));


                                            } catch (RowsExceededException e) {
                                                e.printStackTrace();
                                            } catch (WriteException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                    }

                                    // With no rows the empty file is closed and removed, and only
                                    // the message is shown.
                                    if (totallength == 0) {
                                        mProgressDialog.dismiss();
                                        discardWorkbook();
                                        Context context =getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                        TextView mediaupoader=(TextView)customToastroot.findViewById(R.id.textView1);
                                        mediaupoader.setText("SORRY NO REPORT TO DOWNLOAD");
                                        mediaupoader.setTypeface(tf);
                                        mediaupoader.setTextColor(Color.WHITE);
                                        Toast customtoast = new Toast(context);
                                        customtoast.setView(customToastroot);
                                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                        customtoast.setDuration(1000);
                                        customtoast.show();
                                    } else {
                                        ShowAllContent();
                                    }

                                } catch (JSONException e) {
                                    // A parse error after creation removes the half-built file
                                    // before the message is shown.
                                    discardWorkbook();
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                    TextView mediaupoader = (TextView) customToastroot.findViewById(R.id.textView1);
                                    mediaupoader.setText("Problem with internet...");
                                    mediaupoader.setTypeface(tf);
                                    mediaupoader.setTextColor(Color.WHITE);
                                    Toast customtoast = new Toast(context);
                                    customtoast.setView(customToastroot);
                                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                    customtoast.setDuration(1000);
                                    customtoast.show();
                                    // remove progress dialog
                                    mProgressDialog.dismiss();
                                }
                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request means createWorkbook never ran, so there is no file to
                        // delete here.
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                        TextView mediaupoader = (TextView) customToastroot.findViewById(R.id.textView1);
                        mediaupoader.setText("No data available...");
                        mediaupoader.setTypeface(tf);
                        mediaupoader.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(1000);
                        customtoast.show();
                        // remove progress dialog
                        mProgressDialog.dismiss();
                    }
                });
                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(strReq);
            } catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());
            }
            return null;
        }
        /**
         * Writes then closes the workbook; the success message is shown only after a good write,
         * and a failed write gets a short plain toast instead.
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
            if (!written) {
                Toast.makeText(getApplicationContext(), "Unable to write the report file", Toast.LENGTH_SHORT).show();
                return;
            }
            Context context2 =getApplicationContext();
            LayoutInflater inflater2 = getLayoutInflater();
            View customToastroot2 = inflater2.inflate(R.layout.fillallfield, null);
            TextView mediaupoader2=(TextView)customToastroot2.findViewById(R.id.textView1);
            mediaupoader2.setText("DOWNLOADED TO PHONE STORAGE SUCCESSFULLY");
            mediaupoader2.setTypeface(tf);
            mediaupoader2.setTextColor(Color.WHITE);
            Toast customtoast2 = new Toast(context2);
            customtoast2.setView(customToastroot2);
            customtoast2.setGravity(Gravity.BOTTOM, 0, 0);
            customtoast2.setDuration(1000);
            customtoast2.show();

        }
    }
}
