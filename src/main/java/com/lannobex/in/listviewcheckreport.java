/*
 * Loads one JSON record per rep from a server and shows each as a dashboard row of six count
 * triples, with a text field that filters the rows by rep name. onCreate starts the approveddoctor
 * task, whose doInBackground queues a Volley request. The response listener packs each record's
 * counts into comma-joined strings in parallel arrays, and ShowAllContent copies those arrays into
 * ArrayLists and sets a bsAdapter. On every edit the TextWatcher refills the ArrayLists from the
 * arrays and sets a new adapter. Clicking a count writes that row's REPID, and sometimes today's
 * date or a flag, to a named SharedPreferences file, then starts another activity.
 */
package com.lannobex.in;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps two copies of the data: arrays filled once per server response, and ArrayLists that the
 * adapter reads, which the filter clears and refills from the arrays. Index i means the same
 * record in every array, and position p means the same record in every list.
 */
public class listviewcheckreport extends ListActivity
{
	private ListView lv;

	private EditText et;
	String jsonResponse;
	/**
	 * REPNAME of each record; the filter matches against it and each row shows it underlined.
	 */
	private String[] doctornamewithpincode;
	/**
	 * Doctor triple "Total,Pending,Visited" for each record, shown in the planned, pending and
	 * visited doctor counts.
	 */
	private String[] hosname;
	/**
	 * REPID of each record; nearly every count click writes the entry at the row's position to
	 * preferences.
	 */
	private String[] docyorid;
	/**
	 * Chemist triple "Totalchemist,Pendingch,Visitedch" for each record.
	 */
	private String[] address;
	/**
	 * POB triple "PENDINGPOB,APPROVEDPOB,deliveredpob" for each record.
	 */
	private String[] oldlat;
	/**
	 * Chemist approval triple "totalchemistrep,updatechemistrep,unapprovedchemistrep" for each
	 * record.
	 */
	private String[] newlat;
	/**
	 * Set to an empty string for every record by the response parser.
	 */
	private String[] datetime;
	/**
	 * Doctor approval triple "approveddoctor,Doctor,unapproveddoctor" for each record.
	 */
	private String[] approval;
	/**
	 * Triple "tfv,uvtfv,vtfv" for each record, shown in the three tfav counts.
	 */
	private String[] favar;

	/**
	 * One drawable id per shown record, kept in step with the string lists by the filter and by
	 * ShowAllContent.
	 */
	private ArrayList<Integer> image_sort;
	/**
	 * The ArrayLists stay null until the first non-empty response reaches ShowAllContent; the
	 * adapter indexes all of them with the same position.
	 */
	private ArrayList<String> doctornamewithpincodearray;
	private ArrayList<String> hosnamearray;
	private ArrayList<String> docyoridarray;
	private ArrayList<String> addressarray;
	private ArrayList<String> oldlatarray;
	private ArrayList<String> newlatarray;
	private ArrayList<String> datetimearray;
	private ArrayList<String> approvalarray;
	private ArrayList<String> favarray;

	/**
	 * Record count of the last response; ShowAllContent uses it to size image_sort.
	 */
	int totallength1=0;
	int totallength2=0;
	String expensesstring;
	String expensesescheck="";
	ProgressDialog mProgressDialog;
	String mystring;
	Typeface tf;
	String updatedoctid;
	String reasonstring="";
	/**
	 * Trimmed length of the filter text, recomputed on each change.
	 */
	int textlength = 0;
	private boolean isTouch=false;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, so this call comes
		// first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.managerdashlay);
		// fontPath is an instance field initializer, so it is already set when onCreate runs even
		// though it is declared further down.
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		lv=(ListView)findViewById(android.R.id.list);
		et = (EditText)findViewById(R.id.EditText01);
		// Base URL prefix from a string resource; doInBackground appends the script name and query
		// string to it.
		mystring=getResources().getString(R.string.linkfo);
		et.setTypeface(tf);
		// Starts the load; until the response arrives the arrays and lists are null.
		new approveddoctor().execute("");
		// Rebuilds the shown lists on every text change.
		et.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void afterTextChanged(Editable arg0) {}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) 
			{
				try
				{
					textlength = et.getText().toString().trim().length();
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				try
				{
					// Before the first response the lists are null, so the first clear throws a
					// NullPointerException that the catch prints; the null check below then
					// returns. For example, typing before the data loads only prints a trace.
					image_sort.clear();
					doctornamewithpincodearray.clear();
					hosnamearray.clear();
					docyoridarray.clear();
					addressarray.clear();
					oldlatarray.clear();
					newlatarray.clear();
					datetimearray.clear();
					approvalarray.clear();
					favarray.clear();
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				// Stops here while no data has loaded, because the arrays read below are also
				// still null then.
				if (doctornamewithpincodearray == null)
				{
					return;
				}
				// Walks the full arrays, not the filtered lists, so deleting characters widens the
				// match again.
				for (int i = 0; i < doctornamewithpincode.length; i++)
				{
					// Skips names shorter than the trimmed query, since those cannot contain it.
					// For example, query "ab" (length 2) skips the name "a".
					if(textlength <= doctornamewithpincode[i].length())
					{
						// Case-insensitive substring match on the trimmed query. An empty query
						// matches every name, so clearing the field restores the full list. For
						// example, "an" matches "ANNEX" and "plan".
						if(doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim()))
						{
							try
							{
								// listview_images has been replaced by an array sized to the
								// response, so index i lies within it. An exception here is
								// printed and the loop goes on with the next record.
								image_sort.add(listview_images[i]);
								doctornamewithpincodearray.add(doctornamewithpincode[i]);
								hosnamearray.add(hosname[i] );		
								docyoridarray.add(docyorid[i]);
								addressarray.add(address[i]);
								oldlatarray.add(oldlat[i]);
								newlatarray.add(newlat[i]);		
								datetimearray.add(datetime[i]);
								approvalarray.add(approval[i]);
								favarray.add(favar[i]);
							}
							catch(Exception e)
							{
								e.printStackTrace();
							}
						}
					}
				}
				try
				{
					// Swaps in a new adapter over the refilled lists.
					AppendList(doctornamewithpincodearray,hosnamearray,image_sort,docyoridarray,addressarray,
							oldlatarray,newlatarray,datetimearray,approvalarray);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}	
		});
	}
	/**
	 * Starting drawable ids; the response listener replaces this array with one sized to the
	 * record count.
	 */
	private int[] listview_images = {R.drawable.ic_launcher,
			R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,
			R.drawable.ic_launcher
	};
	/**
	 * Sets a fresh bsAdapter, which reads the list fields directly rather than the lists passed
	 * in.
	 */
	public void AppendList(ArrayList<String> str,ArrayList<String> str1,
			ArrayList<Integer> img,ArrayList<String> str2,ArrayList<String> str3,ArrayList<String> str4,
			ArrayList<String> str5,ArrayList<String> str6,ArrayList<String> str7)
	{
		setListAdapter(new bsAdapter(this));
	}
	/**
	 * Asset path of the font loaded into tf and applied to every text view.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";


	//****************************************BASEADAPTER CONTROLLER**************************************************
	public class bsAdapter extends BaseAdapter
	{
		/**
		 * Activity whose layout inflater builds each row.
		 */
		Activity cntx;
		public bsAdapter(Activity context) 
		{
			this.cntx = context;
		}

		/**
		 * The row count comes from the name list, so every other list must be at least as long.
		 */
		@Override
		public int getCount() 
		{
			return doctornamewithpincodearray.size();
		}

		@Override
		public Object getItem(int position) 
		{
			return doctornamewithpincodearray.get(position);
		}

		/**
		 * The id is the position itself.
		 */
		@Override
		public long getItemId(int position) 
		{
			return position;
		}
		
		/**
		 * Inflates a new row on every call (the passed view is not used), then fills six blocks of
		 * three counts from comma-split strings and attaches a click listener to most counts.
		 * Every listener captures the final position and reads the lists as they are when it is
		 * clicked.
		 */
		@Override
		public View getView(final int position, View view, ViewGroup parent) 
		{
			LayoutInflater inf = cntx.getLayoutInflater();
			View row = inf.inflate(R.layout.manageroveralldashboardaadpter,null);

			final TextView todaysdrreportheading = (TextView) row.findViewById(R.id.todaysdrreportheading);
			final TextView planneddrtoday = (TextView) row.findViewById(R.id.planneddrtoday);
			final TextView pendingdrtoday = (TextView) row.findViewById(R.id.pendingdrtoday);
			final TextView visiteddrtoday = (TextView) row.findViewById(R.id.visiteddrtoday);
			final TextView planneddrtodaycount = (TextView) row.findViewById(R.id.planneddrtodaycount);
			final TextView pendingdrtodaycount = (TextView) row.findViewById(R.id.pendingdrtodaycount);
			final TextView visiteddrtodaycount = (TextView) row.findViewById(R.id.visiteddrtodaycount);
			final TextView repnameeee = (TextView) row.findViewById(R.id.repnameee);

			final TextView tfav = (TextView) row.findViewById(R.id.tfav);
			final TextView tfpending = (TextView) row.findViewById(R.id.tfpending);
			final TextView tfdelvired = (TextView) row.findViewById(R.id.tfdelvired);
			tfav.setTypeface(tf);
			tfpending.setTypeface(tf);
			tfdelvired.setTypeface(tf);

			final TextView tfavcount = (TextView) row.findViewById(R.id.tfavcount);
			final TextView tfavpending = (TextView) row.findViewById(R.id.tfavpending);
			final TextView tfavdelivered = (TextView) row.findViewById(R.id.tfavdelivered);
			tfavcount.setTypeface(tf);
			tfavpending.setTypeface(tf);
			tfavdelivered.setTypeface(tf);

			//  DEFINING THE Typeface
			repnameeee.setTypeface(tf);
			todaysdrreportheading.setTypeface(tf);
			planneddrtoday.setTypeface(tf);
			pendingdrtoday.setTypeface(tf);
			visiteddrtoday.setTypeface(tf);
			planneddrtodaycount.setTypeface(tf);
			pendingdrtodaycount.setTypeface(tf);
			visiteddrtodaycount.setTypeface(tf);

			// Each triple needs three comma-separated parts. For example, "4,1,3" gives "4", "1"
			// and "3". String.split drops trailing empty strings, so a value like "4,1," yields
			// two parts and index 2 throws ArrayIndexOutOfBoundsException.
			String fav = favarray.get(position);      
			String[] favv = fav.split(",");
			tfavcount.setText(favv[0]);
			tfavpending.setText(favv[1]);
			tfavdelivered.setText(favv[2]);

			// Doctor triple Total, Pending and Visited, in that order.
			String str = hosnamearray.get(position);      
			String[] str1 = str.split(",");
			planneddrtodaycount.setText(str1[0]);
			pendingdrtodaycount.setText(str1[1]);
			visiteddrtodaycount.setText(str1[2]);


			// USER VIEW 
			repnameeee.setText(doctornamewithpincodearray.get(position));         
			// ORs in the underline flag so the other paint flags are kept.
			repnameeee.setPaintFlags(repnameeee.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


			// Writes the row's REPID as plannedrepid and opens favdrwiselistt.
			tfavcount.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) 
				{
					// Mode 0 is MODE_PRIVATE. commit writes synchronously, so the value is stored
					// before the next activity starts.
					SharedPreferences pref = getApplicationContext().getSharedPreferences("plannedschedule", 0); // 0 - for private mode
					Editor editor = pref.edit();
					editor.putString("plannedrepid", ""+docyoridarray.get(position));
					editor.commit();
					Intent in = new Intent(listviewcheckreport.this, favdrwiselistt.class);
					startActivity(in);
				}
			});


			// The pending and delivered listeners differ only in the favstatus value, "0" here and
			// "1" below; both open favclickfromdashb.
			tfavpending.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					SharedPreferences pref = getApplicationContext().getSharedPreferences("plannedschedule", 0); // 0 - for private mode
					Editor editor = pref.edit();
					editor.putString("plannedrepid", ""+docyoridarray.get(position));
					editor.commit();
					SharedPreferences pref1 = getApplicationContext().getSharedPreferences("favstatus", 0); // 0 - for private mode
					Editor editor1 = pref1.edit();
					editor1.putString("status","0");
					editor1.commit();
					Intent in = new Intent(listviewcheckreport.this, favclickfromdashb.class);
					startActivity(in);
				}
			});

			tfavdelivered.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					SharedPreferences pref = getApplicationContext().getSharedPreferences("plannedschedule", 0); // 0 - for private mode
					Editor editor = pref.edit();
					editor.putString("plannedrepid", ""+docyoridarray.get(position));
					editor.commit();
					SharedPreferences pref1 = getApplicationContext().getSharedPreferences("favstatus", 0); // 0 - for private mode
					Editor editor1 = pref1.edit();
					editor1.putString("status","1");
					editor1.commit();
					Intent in = new Intent(listviewcheckreport.this, favclickfromdashb.class);
					startActivity(in);
				}
			});



			// Stores REPID and today's date under cdate in plannedschedule, then opens
			// plannedscheduleview.
			planneddrtodaycount.setOnClickListener(new OnClickListener() {

				@SuppressLint("SimpleDateFormat")
				@Override
				public void onClick(View v) 
				{
					// Formats as four-digit year, month and day joined by hyphens, using the
					// default locale and time zone.
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
					String formattedDate = df.format(new Date());
					SharedPreferences pref = getApplicationContext().getSharedPreferences("plannedschedule", 0); // 0 - for private mode
					Editor editor = pref.edit();
					editor.putString("plannedrepid", ""+docyoridarray.get(position));
					editor.putString("cdate", ""+formattedDate);
					editor.commit();
					Intent in = new Intent(listviewcheckreport.this, plannedscheduleview.class);
					startActivity(in);
				}
			});

			// Stores REPID, attendance "0" and today's date in pendingvisited, then opens
			// pendingvisited.
			pendingdrtodaycount.setOnClickListener(new OnClickListener() {

				@SuppressLint("SimpleDateFormat")
				@Override
				public void onClick(View v) 
				{
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
					String formattedDate = df.format(new Date());
					SharedPreferences pref = getApplicationContext().getSharedPreferences("pendingvisited", 0); // 0 - for private mode
					Editor editor = pref.edit();
					editor.putString("pendingvisitedrepid", ""+docyoridarray.get(position));
					editor.putString("attendance", "0");
					editor.putString("cdate", ""+formattedDate);
					editor.commit();
					Intent in = new Intent(listviewcheckreport.this, pendingvisited.class);
					startActivity(in);
				}
			});

			// Stores REPID, today's date and "0" for both unav and appte in repidtopass, then
			// opens showbothunap.
			visiteddrtodaycount.setOnClickListener(new OnClickListener() {

				@SuppressLint("SimpleDateFormat")
				@Override
				public void onClick(View v) 
				{
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
					String formattedDate = df.format(new Date());
					// Calling getSharedPreferences on the activity opens the same named file as
					// calling it on the application context.
					SharedPreferences pref = getSharedPreferences("repidtopass", 0); // 0 - for private mode
					Editor editor = pref.edit();
					editor.putString("repid", ""+docyoridarray.get(position));
					editor.putString("repdate", ""+formattedDate);
					editor.putString("unav", "0");
					editor.putString("appte", "0");
					editor.commit();
					Intent in = new Intent(listviewcheckreport.this,showbothunap.class);
					startActivity(in);
				}
			});


			final TextView todaychemsistreport = (TextView) row.findViewById(R.id.dailychemsireportheading);
			final TextView plannedchemist = (TextView) row.findViewById(R.id.plannedchemistheading);
			final TextView pendingchemist = (TextView) row.findViewById(R.id.pendingchemistheading);
			final TextView visitedchemist = (TextView) row.findViewById(R.id.visitedchemistheading);
			final TextView plannedchemistcount = (TextView) row.findViewById(R.id.plannedchemistcount);
			final TextView pendingchemistcount = (TextView) row.findViewById(R.id.pendingchemistcount);
			final TextView visitedchemistcount = (TextView) row.findViewById(R.id.visitedchemistcount);





			todaychemsistreport.setTypeface(tf);
			plannedchemist.setTypeface(tf);
			pendingchemist.setTypeface(tf);
			visitedchemist.setTypeface(tf);
			plannedchemistcount.setTypeface(tf);
			pendingchemistcount.setTypeface(tf);
			visitedchemistcount.setTypeface(tf);

			// Chemist triple Totalchemist, Pendingch and Visitedch, in that order.
			String str24 = addressarray.get(position);      
			String[] str25 = str24.split(",");
			plannedchemistcount.setText(str25[0]);
			pendingchemistcount.setText(str25[1]);
			visitedchemistcount.setText(str25[2]);

			// Writes only plannedrepid, so any cdate stored earlier by the planned doctor listener
			// stays in the file.
			plannedchemistcount.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					SharedPreferences pref = getApplicationContext().getSharedPreferences("plannedschedule", 0); // 0 - for private mode
					Editor editor = pref.edit();
					editor.putString("plannedrepid", ""+docyoridarray.get(position));
					editor.commit();
					Intent in = new Intent(listviewcheckreport.this,plannedchemistviewschedule.class);
					startActivity(in);
				}
			});


			// Uses the same pendingvisited file as the doctor listener but writes no cdate, so an
			// earlier cdate value remains there.
			pendingchemistcount.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					SharedPreferences pref = getApplicationContext().getSharedPreferences("pendingvisited", 0); // 0 - for private mode
					Editor editor = pref.edit();
					editor.putString("pendingvisitedrepid", ""+docyoridarray.get(position));
					editor.putString("attendance", "0");
					editor.commit();
					Intent in = new Intent(listviewcheckreport.this,pendingvisitedchemistlist.class);
					startActivity(in);
				}
			});

			// Writes repid and repdate but not unav or appte, so the values last written by the
			// visited doctor listener stay.
			visitedchemistcount.setOnClickListener(new OnClickListener() {

				@SuppressLint("SimpleDateFormat")
				@Override
				public void onClick(View v) 
				{
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
					String formattedDate = df.format(new Date());
					SharedPreferences pref = getSharedPreferences("repidtopass", 0); // 0 - for private mode
					Editor editor = pref.edit();
					editor.putString("repid", ""+docyoridarray.get(position));
					editor.putString("repdate", ""+formattedDate);
					editor.commit();
					Intent in = new Intent(listviewcheckreport.this,attendanceviewforchemist.class);
					startActivity(in);
				}
			});



			final TextView tfdrlist = (TextView) row.findViewById(R.id.todaydoctorlist);
			final TextView tfappheading = (TextView) row.findViewById(R.id.approveddoctorheading);
			final TextView tfupheading = (TextView) row.findViewById(R.id.updateddrheading);
			final TextView tfunpheading = (TextView) row.findViewById(R.id.unapproveddrheading);
			final TextView tfappcount = (TextView) row.findViewById(R.id.appdoctorcount);
			final TextView tfupcount = (TextView) row.findViewById(R.id.updateddoctorcount);
			final TextView tfunpcount = (TextView) row.findViewById(R.id.unappdoctorcount);

			tfdrlist.setTypeface(tf);
			tfappheading.setTypeface(tf);
			tfupheading.setTypeface(tf);
			tfunpheading.setTypeface(tf);
			tfappcount.setTypeface(tf);
			tfupcount.setTypeface(tf);
			tfunpcount.setTypeface(tf);


			// Doctor approval triple: approved, updated and unapproved counts.
			String str29 = approvalarray.get(position);      
			String[] str28 = str29.split(",");
			tfappcount.setText(str28[0]);
			tfupcount.setText(str28[1]);
			tfunpcount.setText(str28[2]);


			// This listener and the tfunpcount listener write the same three preference files
			// (docappoid "1", repidd, repname) and differ only in the activity they open;
			// tfupcount gets no listener.
			tfappcount.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					SharedPreferences pref9 = getApplicationContext().getSharedPreferences("docappo", 0); // 0 - for private mode
					Editor editor9 = pref9.edit();
					editor9.putString("docappoid", "1");
					editor9.commit();
					SharedPreferences pref = getApplicationContext().getSharedPreferences("docapposss", 0); // 0 - for private mode
					Editor editor = pref.edit();
					editor.putString("repidd", ""+docyoridarray.get(position));
					editor.commit();
					SharedPreferences pref2 = getApplicationContext().getSharedPreferences("repnamee", 0); // 0 - for private mode
					Editor editor2 = pref2.edit();
					// The rep name is stored alongside the id, read from the same position.
					editor2.putString("repname", ""+doctornamewithpincodearray.get(position));
					editor2.commit();
					Intent in = new Intent(listviewcheckreport.this,managerappdoctorlistt.class);
					startActivity(in);
				}
			});

			tfunpcount.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					SharedPreferences pref9 = getApplicationContext().getSharedPreferences("docappo", 0); // 0 - for private mode
					Editor editor9 = pref9.edit();
					editor9.putString("docappoid", "1");
					editor9.commit();
					SharedPreferences pref = getApplicationContext().getSharedPreferences("docapposss", 0); // 0 - for private mode
					Editor editor = pref.edit();
					editor.putString("repidd", ""+docyoridarray.get(position));
					editor.commit();
					SharedPreferences pref2 = getApplicationContext().getSharedPreferences("repnamee", 0); // 0 - for private mode
					Editor editor2 = pref2.edit();
					editor2.putString("repname", ""+doctornamewithpincodearray.get(position));
					editor2.commit();
					Intent in = new Intent(listviewcheckreport.this,managerappdoctorlisttunapprove.class);
					startActivity(in);
				}
			});


			final TextView totalchemisst = (TextView) row.findViewById(R.id.totalchemistheading);
			final TextView totalchemistapp = (TextView) row.findViewById(R.id.totalchemistapprovedheading);
			final TextView totalchemistup = (TextView) row.findViewById(R.id.totalupdatedchemistheading);
			final TextView totalchemistunp = (TextView) row.findViewById(R.id.totalunapprovedchemistheading);
			final TextView appcount = (TextView) row.findViewById(R.id.totalappchemistcount);
			final TextView upcount = (TextView) row.findViewById(R.id.totalupdatedchemistcount);
			final TextView unpcount = (TextView)row.findViewById(R.id.totalunappchemistcount);


			totalchemisst.setTypeface(tf);
			totalchemistapp.setTypeface(tf);
			totalchemistup.setTypeface(tf);
			totalchemistunp.setTypeface(tf);
			appcount.setTypeface(tf);
			upcount.setTypeface(tf);
			unpcount.setTypeface(tf);

			// Chemist approval triple: total, updated and unapproved counts.
			String str32 = newlatarray.get(position);      
			String[] str33 = str32.split(",");
			appcount.setText(str33[0]);
			upcount.setText(str33[1]);
			unpcount.setText(str33[2]);





			// Stores REPID in listofchemistrep and opens listofchemistviewforrep.
			appcount.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					SharedPreferences pref9 = getApplicationContext().getSharedPreferences("listofchemistrep", 0); // 0 - for private mode
					Editor editor9 = pref9.edit();
					editor9.putString("listofchemistrepidd", ""+docyoridarray.get(position));
					editor9.commit();
					Intent in = new Intent(listviewcheckreport.this,listofchemistviewforrep.class);
					startActivity(in);
				}
			});

			// The updated and unapproved chemist counts only show a toast with a fixed message;
			// they open nothing.
			upcount.setOnClickListener(new OnClickListener() 
			{

				@Override
				public void onClick(View v) 
				{
					// Builds a custom toast by inflating fillallfield and setting its text, font
					// and colour, anchored at the bottom.
					Context context = getApplicationContext();      
					LayoutInflater inflater = getLayoutInflater();
					View lay = inflater.inflate(R.layout.fillallfield, null);


					TextView tv1 = (TextView)lay.findViewById(R.id.textView1);
					Toast toast;
					tv1.setText("Sorry no chemist to display...");
					tv1.setTypeface(tf);
					tv1.setTextColor(Color.WHITE);
					toast = new Toast(context);
					toast.setView(lay);   
					toast.setGravity(Gravity.BOTTOM, 0, 0);
					toast.setDuration(1000);
					toast.show();
				}
			});

			unpcount.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Context context = getApplicationContext();      
					LayoutInflater inflater = getLayoutInflater();
					View lay = inflater.inflate(R.layout.fillallfield, null);
					TextView tv1 = (TextView)lay.findViewById(R.id.textView1);                
					Toast toast;
					tv1.setText("Sorry no chemist to display...");
					tv1.setTypeface(tf);
					tv1.setTextColor(Color.WHITE);
					toast = new Toast(context);
					toast.setView(lay);   
					toast.setGravity(Gravity.BOTTOM, 0, 0);
					toast.setDuration(1000);
					toast.show();

				}
			});			

			//*****************************POB TODAY***********************************************


			final TextView pobbookingheading = (TextView) row.findViewById(R.id.pobbookingheading);
			final TextView pendingpob = (TextView) row.findViewById(R.id.pendingpob);
			final TextView approvedpob = (TextView) row.findViewById(R.id.approvedpob);
			final TextView deliveredpob = (TextView) row.findViewById(R.id.deliveredpob);
			final TextView pendingpobcount = (TextView) row.findViewById(R.id.pendingpobcount);
			final TextView approvedpobcount = (TextView) row.findViewById(R.id.approvedpobcount);
			final TextView deliveredpobcount = (TextView) row.findViewById(R.id.deliveredpobcount);


			pobbookingheading.setTypeface(tf);
			pendingpob.setTypeface(tf);
			approvedpob.setTypeface(tf);
			deliveredpob.setTypeface(tf);
			pendingpobcount.setTypeface(tf);
			approvedpobcount.setTypeface(tf);
			deliveredpobcount.setTypeface(tf);

			// POB triple: pending, approved and delivered counts.
			String str34 = oldlatarray.get(position);      
			String[] str35 = str34.split(",");
			pendingpobcount.setText(str35[0]);
			approvedpobcount.setText(str35[1]);
			deliveredpobcount.setText(str35[2]);


			// Stores REPID in pobrep and opens pobforapproval.
			pendingpobcount.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					SharedPreferences pref = getApplicationContext().getSharedPreferences("pobrep", 0); // 0 - for private mode
					Editor editor = pref.edit();
					editor.putString("repidpass", ""+docyoridarray.get(position));
					editor.commit();
					Intent in = new Intent(listviewcheckreport.this,pobforapproval.class);
					startActivity(in);
				}
			});



			// The approved and delivered POB listeners share the approvepobrep file and the target
			// activity; approvere is "1" here and "2" below.
			approvedpobcount.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					SharedPreferences pref = getApplicationContext().getSharedPreferences("approvepobrep", 0); // 0 - for private mode
					Editor editor = pref.edit();
					editor.putString("approverepidpass", ""+docyoridarray.get(position));
					editor.putString("approvere", "1");
					editor.commit();
					Intent in = new Intent(listviewcheckreport.this,pobapprovaldeleiveredddd.class);
					startActivity(in);
				}
			});

			deliveredpobcount.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					SharedPreferences pref = getApplicationContext().getSharedPreferences("approvepobrep", 0); // 0 - for private mode
					Editor editor = pref.edit();
					editor.putString("approverepidpass", ""+docyoridarray.get(position));
					editor.putString("approvere", "2");
					editor.commit();
					Intent in = new Intent(listviewcheckreport.this,pobapprovaldeleiveredddd.class);
					startActivity(in);
				}
			});


			// Every row carries its own listeners, since rows are inflated fresh on each call.
			return row;
		}
	}
	//****************************************BASEADAPTER CONTROLLER**************************************************



	@Override
	protected void onDestroy() {
		// Dismisses the spinner before the window goes away, so a load still running does not
		// leave a leaked dialog window.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	//@@@@@@@@@@@@@@@@@@@@@@@@@APPROVED DOCTOR LIST ASCYNC TASK@@@@@@@@@@@@@@@@@@@@@@@@@@@@@
	class approveddoctor extends AsyncTask<String, String, String> 
	{
		/**
		 * Shows a spinner that cannot be cancelled. Every response path dismisses it: the empty
		 * case, the data case, a JSON error and a network error.
		 */
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();

			mProgressDialog = new ProgressDialog(listviewcheckreport.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}
		@Override
		protected String doInBackground(String... params)
		{
			// Reads the id sent to the server from the lerty file, defaulting to "0" when the key
			// is absent.
			SharedPreferences pref1 = getApplicationContext().getSharedPreferences("lerty", 0); // 0 - for private mode
			String str = pref1.getString("lertyii", "0"); 
			// The id is appended to the query string without URL encoding.
			String url = mystring+"testingmanageroveralldashboardnew.php?id="+str; 
			try
			{
				// doInBackground only builds and queues the request and returns at once. Volley
				// runs the listeners on the main thread by default, which lets them touch views
				// and the dialog.
				JsonArrayRequest approveddoctorlist = new JsonArrayRequest(url,
						new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) 
					{   
						try 
						{
							jsonResponse = "";
							// Each response recreates every array at the record count,
							// listview_images included, discarding the previous data.
							totallength1=response.length();

							doctornamewithpincode = new String[totallength1];
							hosname = new String[totallength1];
							docyorid = new String[totallength1];
							address = new String[totallength1];
							oldlat = new String[totallength1];
							newlat = new String[totallength1];
							datetime = new String[totallength1];
							approval = new String[totallength1];
							listview_images = new int[totallength1];
							favar = new String[totallength1];

							for (int i = 0; i < response.length(); i++) 
							{
								// getString throws JSONException when a key is missing. That skips
								// the remaining records and ShowAllContent, and the catch shows
								// the internet error toast.
								JSONObject person = (JSONObject) response.get(i);
								String repidd = person.getString("REPID");
								String repname = person.getString("REPNAME");
								//-------FOR FAV CHEMIST---------//
								String fi=person.getString("tfv");
								String su=person.getString("uvtfv");
								String th=person.getString("vtfv");
								// For example, tfv "4", uvtfv "1" and vtfv "3" give "4,1,3", which
								// getView splits back into three counts.
								String totalfav=fi+","+su+","+th;


								//---------------------------------DOCTOR TOTAL REPORT---------------------------------//
								String fii=person.getString("Total");
								String suu=person.getString("Pending");
								String thh=person.getString("Visited");
								String totaldoctorbook=fii+","+suu+","+thh;
								//---------------------------------DOCTOR TOTAL REPORT---------------------------------//


								//---------------------------------CHEMIST TOTAL REPORT---------------------------------//
								String fiir=person.getString("Totalchemist");
								String suur=person.getString("Pendingch");
								String thhr=person.getString("Visitedch");
								String totalchemistt=fiir+","+suur+","+thhr;
								//---------------------------------CHEMIST TOTAL REPORT---------------------------------//


								//******************************DOCTOR APPROVAL REPORT**********************************
								String f=person.getString("approveddoctor");
								String s=person.getString("Doctor");
								String t=person.getString("unapproveddoctor");
								String total=f+","+s+","+t;
								//******************************DOCTOR APPROVAL REPORT**********************************

								//---------------------------------CHEMIST APPORVAL REPORT---------------------------------//
								String f1=person.getString("totalchemistrep");
								String s1=person.getString("updatechemistrep");
								String t1=person.getString("unapprovedchemistrep");
								String totalrep=f1+","+s1+","+t1;
								//---------------------------------CHEMIST APPORVAL REPORT---------------------------------//


								//---------------------------------END POB REPORT---------------------------------//
								String ss1=person.getString("PENDINGPOB");
								String ss2=person.getString("APPROVEDPOB");
								String ss3=person.getString("deliveredpob");
								String POBREPORT=ss1+","+ss2+","+ss3;
								//---------------------------------END POB REPORT---------------------------------//





								listview_images[i]=R.drawable.ic_launcher;
								doctornamewithpincode[i]=repname;
								hosname[i]=totaldoctorbook;
								docyorid[i]=repidd;
								address[i]=totalchemistt;
								oldlat[i]=POBREPORT;
								newlat[i]=totalrep;
								datetime[i]="";
								approval[i]=total;
								favar[i]=totalfav;
							}

							// With no records, shows a toast and dismisses the spinner; the lists
							// keep their previous contents, or stay null on the first load.
							if(totallength1==0)
							{
								Context context = getApplicationContext();      
								LayoutInflater inflater = getLayoutInflater();
								View lay = inflater.inflate(R.layout.fillallfield, null);

								TextView tv1 = (TextView)lay.findViewById(R.id.textView1);

								Toast toast;
								tv1.setText("No schedule to show...");
								tv1.setTypeface(tf);
								tv1.setTextColor(Color.WHITE);
								toast = new Toast(context);
								toast.setView(lay);   
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(1000);
								toast.show();
								mProgressDialog.dismiss();
							}
							else
							{
								// Only a non-empty response builds the lists and the adapter.
								ShowAllContent();	
							}
						}
						catch(JSONException ex)
						{
							Context context = getApplicationContext();      
							LayoutInflater inflater = getLayoutInflater();
							View lay = inflater.inflate(R.layout.fillallfield, null);

							TextView tv1 = (TextView)lay.findViewById(R.id.textView1);

							Toast toast;
							tv1.setText("Problem with internet...");
							tv1.setTypeface(tf);
							tv1.setTextColor(Color.WHITE);
							toast = new Toast(context);
							toast.setView(lay);   
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(1000);
							toast.show();
							mProgressDialog.dismiss();
						}
					}
				}, new Response.ErrorListener() {
					// Network and HTTP failures show the same message as a parse failure and
					// dismiss the spinner.
					@Override
					public void onErrorResponse(VolleyError error) {
						Context context = getApplicationContext();      
						LayoutInflater inflater = getLayoutInflater();
						View lay = inflater.inflate(R.layout.fillallfield, null);

						TextView tv1 = (TextView)lay.findViewById(R.id.textView1);

						Toast toast;
						tv1.setText("Problem with internet...");
						tv1.setTypeface(tf);
						tv1.setTextColor(Color.WHITE);
						toast = new Toast(context);
						toast.setView(lay);   
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1000);
						toast.show();
						mProgressDialog.dismiss();
					}
				});
				// Adds the request to the app-wide queue kept by the AppController singleton.
				AppController.getInstance().addToRequestQueue(approveddoctorlist);
			}

			catch (Exception e)
			{
				// Only failures while building or queueing the request land here; response errors
				// go to the listeners above.
				System.out.println("Exception : "+e.getMessage());   
			}
			// The result is unused, and the default onPostExecute runs before the response
			// arrives.
			return null;
		}//DOINBACKGROUND ENDS
		/**
		 * Dismisses the spinner and then copies the arrays into fresh ArrayLists. Because new
		 * ArrayList copies the elements, the filter's clear and add calls never touch the arrays
		 * it reads from.
		 */
		private void ShowAllContent() 
		{
			mProgressDialog.dismiss();
			doctornamewithpincodearray=new ArrayList<String>(Arrays.asList(doctornamewithpincode));
			hosnamearray=new ArrayList<String>(Arrays.asList(hosname));
			docyoridarray=new ArrayList<String>(Arrays.asList(docyorid));
			addressarray=new ArrayList<String>(Arrays.asList(address));
			oldlatarray=new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray=new ArrayList<String>(Arrays.asList(newlat));
			datetimearray=new ArrayList<String>(Arrays.asList(datetime));
			approvalarray=new ArrayList<String>(Arrays.asList(approval));
			favarray=new ArrayList<String>(Arrays.asList(favar));

			// Fills image_sort with listview_images[0] once per record. totallength1 is above zero
			// here because the empty case returns earlier, so index 0 exists.
			image_sort = new ArrayList<Integer>();
			for(int i=0;i<totallength1;i++)
			{
				image_sort.add(listview_images[0]);				
			}
			// Shows the unfiltered list, with one row per record.
			setListAdapter(new bsAdapter(listviewcheckreport.this));
		}//SHOW ALL CONTENT ENDS
	}//ASCYNC CLASS ENDS

}
