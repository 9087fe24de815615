/*
 * Lists the current user's scheduled distributor visits for one planner date and lets the user
 * record a visit, mark the distributor unavailable, delete an unvisited schedule, open report or
 * review screens, or launch a map route. onResume starts approveddoctor, which queues a Volley
 * JSON request built from the "callplannerdate" date and the "logcheck" storeid; its listener
 * fills parallel arrays and ShowAllContent turns them into doctorapprovalProduct rows shown by
 * doctorapprovalListAdapter. Row actions pass the chosen item to later steps through
 * SharedPreferences files ("confmap", "reportstore", "reportnowdetails", "recentreport"), and the
 * POST tasks deletedoc and deletewpid read those files in getParams when the request is built. The
 * mProgressDialog field is shared by all three tasks: each task's onPreExecute shows a new one,
 * and the Volley callbacks dismiss it. After a successful POST, approveddoctor runs again so the
 * list reflects the server's new state.
 */
package com.lannobex.in;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class viewdistrubutorronly extends FragmentActivity
{
	/**
	 * Asset path of the font loaded into tf in onResume; tf is then applied to nearly every text
	 * view, toast and dialog on this screen.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	CustomAutoCompleteTextView title;
	/**
	 * mystring is the base URL read from a string resource; every endpoint name is appended to it,
	 * so it must end where a file name can follow.
	 */
	String mystring,urlJsonArry1,jsonResponse;
	/**
	 * Parallel arrays filled from the same JSON response: index i in each one describes the same
	 * record, and all are reallocated to the response length on every load.
	 */
	String[] reportid,doctorid,pid,pname,hospitalname,mobilear,repnameby,locaddress,specalist;
	/**
	 * 0 means individual work and 1 means joint work; the Done handler reads the spinner only when
	 * this is 1.
	 */
	int joinwork=0;
	/**
	 * One dialog reference shared by every task; each new task overwrites it, so callbacks always
	 * dismiss whichever dialog was shown last.
	 */
	ProgressDialog mProgressDialog;
	doctorapprovalListAdapter boxAdapter;
	TextView textView1;
	Spinner spinner;
	Animation slideUp;
	private int year;
	private int month;
	private int day;
	private Calendar cal;
	List<HashMap<String, String>> aList;
	String[] strings,subs;
	/**
	 * Labels for the joint-work spinner; the Done handlers compare the selected item against these
	 * exact strings to choose a manager id, so editing a label here without editing those
	 * comparisons leaves that choice unhandled.
	 */
	String[] stringss={"A.SAMPLE(ASM)","B.EXAMPLE(ASM)","C.DEMO(ASM)","D.TESTER(MD)","E.PLACEHOLDER(MD)"};
	/**
	 * Secondary text for each spinner row, matched to stringss by index; each value equals the
	 * manager id the Done handler assigns for the label at the same index (for example
	 * "C.DEMO(ASM)" is index 2, shows "10" and yields 10).
	 */
	String[] subss={"8","9","10","11","12"};

	String finalvisitedid;
	/**
	 * One icon per spinner row; MyAdapter indexes this array by position, so it needs at least as
	 * many entries as stringss.
	 */
	int[] arr_images={R.drawable.managerpgoto,R.drawable.managerpgoto,R.drawable.managerpgoto,R.drawable.managerpgoto,R.drawable.managerpgoto};
	ListView lvMain;
	String dayyy,finalname,finalpincode,finaldoctorid;
	String districtid="0";
	Dialog mapdialog;
	/**
	 * selectmanagerid is saved as "selectmanagerid" in "reportstore" and sent as jointworkby; it
	 * is 0 for individual work.
	 */
	int selectmanagerid=0,mLastFirstVisibleItem=0;
	int chemistena=0; 
	int totallength=0;
	int io=0;
	int deletepoi=0;
	/**
	 * Record count of the most recent response; ShowAllContent builds exactly this many rows from
	 * the arrays.
	 */
	int totallength1;
	/**
	 * Backing list for the row adapter; it is cleared and refilled on each load instead of being
	 * replaced.
	 */
	ArrayList<doctorapprovalProduct> products = new ArrayList<doctorapprovalProduct>();
	Double latitude,longitude;
	boolean mIsScrollingUp;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, because Android rejects window
		// features requested after content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().  setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.viewdistrubutoronly);
		// The base URL has to be ready before onResume starts the first fetch; onCreate always
		// runs before onResume, so it is.
		mystring=getResources().getString(R.string.linkfo);
	}

	@Override
	protected Dialog onCreateDialog(int id) 
	{
		// Opens a date picker at the date captured in onResume; picking a date runs
		// datePickerListener.
		return new DatePickerDialog(this, datePickerListener, year, month, day);
	}

	@Override
	protected void onDestroy() {
		// The progress dialog is dismissed here so it does not outlive the activity's window when
		// a request is still pending.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// The calendar and date fields are refreshed on every resume, so the date picker opens at
		// the current day even after the activity has been paused for a long time.
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
		// The typeface is loaded before the views are bound and before the fetch starts, so every
		// row built from the response can use it.
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		SharedPreferences getdate = getApplicationContext().getSharedPreferences("repidtopass",0);
		String date=getdate.getString("date","0");
		new HashMap<String, String>();
		// Today's date is formatted as a four-digit year, two-digit month and two-digit day joined
		// by dashes, the same format the row handlers use when they compare against the stored
		// planner date.
		String dateinitial=new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		if(dateinitial.equals(date))
		{
		}
		else
		{
		}
		textView1=(TextView)findViewById(R.id.textView1);
		lvMain=(ListView)findViewById(R.id.lvMain);
		slideUp = AnimationUtils.loadAnimation(getApplicationContext(),  R.anim.slide_up);
		textView1.setTypeface(tf);
		// The list is fetched again on every resume, so returning from the report or review screen
		// shows fresh visit and report status.
		new approveddoctor().execute("");
	}

	/**
	 * Loads the schedule list; doInBackground only queues a Volley request, and all parsing and UI
	 * work happens in that request's listeners.
	 */
	class approveddoctor extends AsyncTask<String, String, String>
	{	
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// Any dialog still showing from an earlier task is dismissed before the reference is
			// replaced, so it is not left on screen with nothing able to close it.
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			mProgressDialog = new ProgressDialog(viewdistrubutorronly.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// The dialog cannot be cancelled by the user; only a response, an error or a parse
			// failure dismisses it.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		@Override
		protected String doInBackground(String... aurl)
		{
			final SharedPreferences savemailchecknew = getApplicationContext().getSharedPreferences("callplannerdate",0);
			SharedPreferences savemailcheckothr = getApplicationContext().getSharedPreferences("logcheck",0);
			// A missing planner date or user id falls back to the string "0", which is still sent
			// to the server as is.
			String date = savemailchecknew.getString("date","0");
			String userchecking=savemailcheckothr.getString("storeid","0");
			// The query values are appended without URL encoding, so they must already be
			// URL-safe.
			urlJsonArry1 = mystring+"distributorvisitscheduleview.php?date="+date+"&repid="+userchecking;
			try
			{
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response)
					{
						try
						{
							jsonResponse = "";
							// The arrays are resized to the new response, which replaces any
							// records from the previous load.
							totallength1=response.length();
							reportid=new String[totallength1];
							doctorid=new String[totallength1];
							pid=new String[totallength1];
							pname=new String[totallength1];

							hospitalname=new String[totallength1];
							repnameby=new String[totallength1];
							mobilear=new String[totallength1];
							locaddress=new String[totallength1];
							specalist=new String[totallength1];

							for (int i = 0; i < response.length(); i++) 
							{
								JSONObject person = (JSONObject) response.get(i);
								// Maps each JSON key to an array: wp_id to pid, wp_dc_id to
								// doctorid, dis_name to pname, dis_abb to hospitalname,
								// reportstatus to reportid, attendancestatus to repnameby and
								// reg_addr to locaddress. getString throws JSONException when a
								// key is missing, and the catch below then abandons the whole
								// load.
								String productname=person.getString("wp_id");
								String productid=person.getString("wp_dc_id");
								String productprice=person.getString("dis_name");
								String hospi=person.getString("dis_abb");
								// The location slot for every record is an empty string here; the
								// route handler reads it as "latitude,longitude".
								String mobileno="";
								String report=person.getString("reportstatus");
								String repby=person.getString("attendancestatus");
								String locadd=person.getString("reg_addr");
								String speli=person.getString("cp_name");
								// The contact name is stored with a label prefix; for example,
								// cp_name "Ravi" becomes "NAME:Ravi".
								String specialist="NAME:"+speli;
								doctorid[i] = productid;
								pname[i] = productprice;
								pid[i]=productname;
								hospitalname[i]=hospi;
								repnameby[i]=repby;
								reportid[i]=report;
								locaddress[i]=locadd;
								mobilear[i]=mobileno;
								specalist[i]=specialist;
							}
							// An empty response still calls ShowAllContent, so the adapter is
							// replaced with an empty list and rows from an earlier load disappear.
							if(totallength1==0)
							{
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
								TextView textView=(TextView)customToastroot.findViewById(R.id.textView1);
								textView.setText("No distributor has been found...");
								textView.setTypeface(tf);
								textView.setTextSize(16);
								textView.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								mProgressDialog.dismiss();
								ShowAllContent();
							}
							else
							{
								ShowAllContent();
							}
						}
						catch (JSONException e) 
						{
							// On a parse failure the list is not rebuilt, so whatever adapter was
							// already set keeps showing the previous rows.
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
							TextView textView=(TextView)customToastroot.findViewById(R.id.textView1);
							textView.setText("Problem with internet...");
							textView.setTypeface(tf);
							textView.setTextSize(16);
							textView.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
							mProgressDialog.dismiss();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error)
					{
						// Network and HTTP failures arrive here rather than in the catch below;
						// the message is shown and the spinner is closed.
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
						TextView textView=(TextView)customToastroot.findViewById(R.id.textView1);
						textView.setText("Problem with internet...");
						textView.setTypeface(tf);
						textView.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
						mProgressDialog.dismiss();
					}
				});
				// The request runs on the app-wide queue held by AppController, so it is not tied
				// to this task's lifetime.
				AppController.getInstance().addToRequestQueue(req);
			}
			catch(Exception e)
			{
				System.out.println("Exception : "+e.getMessage());
			}
			// The task finishes as soon as the request is queued; the progress dialog stays up
			// until one of the callbacks dismisses it.
			return null;
		}

		private void ShowAllContent() 
		{


			if (totallength1!= 0) 
			{
				SharedPreferences getdate = getApplicationContext().getSharedPreferences("repidtopass",0);
				String date=getdate.getString("date","0");
				new HashMap<String, String>();
				String dateinitial=new SimpleDateFormat("yyyy-MM-dd").format(new Date());
				if(dateinitial.equals(date))
				{
				}
				else
				{
				}

			}
			// The spinner is closed here for every outcome that reaches this method, including an
			// empty response.
			mProgressDialog.dismiss();
			// Clearing first makes a reload replace the rows instead of appending duplicates;
			// every product starts unchecked, so checkbox state does not survive a reload.
			products.clear();
			for(int i=0;i<totallength1;i++)
			{
				products.add(new doctorapprovalProduct(pname[i],pid[i],hospitalname[i],mobilear[i],reportid[i],repnameby[i],locaddress[i],specalist[i],doctorid[i],R.drawable.ic_launcher, false));
			}
			boxAdapter= new doctorapprovalListAdapter(viewdistrubutorronly.this, products);
			boxAdapter.notifyDataSetChanged();
			lvMain.setAdapter(boxAdapter);
		}
	}
	/**
	 * Builds one schedule row per product and wires its action links; each listener keeps the row
	 * position and looks up the product again at click time through getProduct.
	 */
	public class doctorapprovalListAdapter extends BaseAdapter
	{
		Context ctx;
		LayoutInflater lInflater;
		ArrayList<doctorapprovalProduct> objects;
		doctorapprovalListAdapter(Context context, ArrayList<doctorapprovalProduct> products)
		{
			ctx = context;
			// The adapter keeps a reference to the activity's products list rather than a copy, so
			// clearing and refilling that list changes what this adapter sees.
			objects = products;
			lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() 
		{
			return objects.size();
		}
		@Override
		public Object getItem(int position) 
		{
			return objects.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) 
		{
			View view = convertView;
			// Recycled row views are reused, and the code below resets every text, visibility and
			// listener, so a recycled view never shows another row's state.
			if (view == null) 
			{
				view = lInflater.inflate(R.layout.vistdistributoritemmmonly, parent, false);
			}

			doctorapprovalProduct p = getProduct(position);
			CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
			((TextView) view.findViewById(R.id.tvDescr)).setText("" + p.name);
			((TextView) view.findViewById(R.id.tvPrice)).setText("" + p.price);
			((TextView) view.findViewById(R.id.hospitalname)).setText(""+p.hname);
			((TextView) view.findViewById(R.id.mobilenoo)).setText("" + p.mobileno);
			((TextView) view.findViewById(R.id.reportpending)).setTypeface(tf);
			((TextView) view.findViewById(R.id.delete)).setTypeface(tf);
			((TextView) view.findViewById(R.id.specilist)).setText("" + p.specialist);
			((TextView) view.findViewById(R.id.docaddress)).setText("ADDRESS:"+ p.docaddress);
			// attendancestatus "1" marks the call as visited; any other value, including an empty
			// string, is treated as not visited.
			if(p.repname.equals("1"))
			{
				((TextView)view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
				((TextView)view.findViewById(R.id.repname)).setText("Visited");
				// reportstatus "0" on a visited call means the report is still owed, so the report
				// link is shown; any other value hides it.
				if(p.reportid.equals("0"))
				{
					((TextView)view.findViewById(R.id.reportpending)).setVisibility(TextView.VISIBLE);
					((TextView)view.findViewById(R.id.reportpending)).setText("Report pending...");
				}
				else
				{
					((TextView)view.findViewById(R.id.reportpending)).setText("Report completed");
					((TextView)view.findViewById(R.id.reportpending)).setVisibility(TextView.INVISIBLE);
				}
			}
			else
			{
				((TextView)view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.redreport);
				((TextView)view.findViewById(R.id.repname)).setText("Not visited");
				((TextView)view.findViewById(R.id.reportpending)).setVisibility(TextView.INVISIBLE);
			}

			((TextView)view.findViewById(R.id.reportpending)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) 
				{
					// The product is looked up at click time, so the values come from the list as
					// it stands when the user taps.
					doctorapprovalProduct p = getProduct(position);
					SharedPreferences.Editor confirmlogin =  getApplicationContext().getSharedPreferences("reportnowdetails",0).edit();
					confirmlogin.putString("doctorid",""+p.doctorid);
					confirmlogin.putString("reportdoctorname",""+p.name);
					confirmlogin.putString("reportdoctorid",""+p.price);
					// commit writes synchronously, so the values are stored before the report
					// screen is started on the next line.
					confirmlogin.commit();
					Intent  openReport =new Intent(viewdistrubutorronly.this,reportfornowclass.class);
					startActivity(openReport);

				}
			});
			((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
			((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
			((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);

			((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
			((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
			((TextView) view.findViewById(R.id.drunavailable)).setTypeface(tf);
			((TextView) view.findViewById(R.id.delete)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) 
				{
					doctorapprovalProduct p = getProduct(position);
					// The selected schedule is saved to "confmap" before the visited check;
					// deletewpid reads finalid from that file when it builds its POST body.
					SharedPreferences.Editor confirmlogin =  getApplicationContext().getSharedPreferences("confmap",0).edit();
					confirmlogin.putString("finalid",""+p.price);
					confirmlogin.putString("finaldoctorid",""+p.doctorid);
					confirmlogin.putString("drunav","0");
					confirmlogin.commit();
					// A call already marked visited cannot be deleted; only the toast is shown.
					if(p.repname.equals("1"))
					{
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
						TextView textView=(TextView)customToastroot.findViewById(R.id.textView1);
						textView.setText("Sorry visited call cannot be deleted");
						textView.setTypeface(tf);
						textView.setTextSize(16);
						textView.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
					}
					else
					{
						final Dialog viewdialog;
						viewdialog = new Dialog(viewdistrubutorronly.this);
						viewdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						viewdialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
						viewdialog.setContentView(R.layout.confirmationbox);
						viewdialog.setCancelable(false);
						viewdialog.setCanceledOnTouchOutside(false);

						TextView heading=(TextView)viewdialog.findViewById(R.id.heading);
						heading.setTypeface(tf);

						TextView title=(TextView)viewdialog.findViewById(R.id.title);
						heading.setTypeface(tf);
						heading.setText("CONFIRMATION");
						title.setText("Want to delete this schedule?");
						title.setTypeface(tf);

						Button btnyes=(Button)viewdialog.findViewById(R.id.ok);
						btnyes.setTypeface(tf);

						Button btnno=(Button)viewdialog.findViewById(R.id.close);
						btnno.setTypeface(tf);

						btnno.setText("No");
						btnyes.setText("Yes");

						btnno.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0)
							{
								viewdialog.dismiss();
							}
						});

						btnyes.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0)
							{
								viewdialog.dismiss();
								// The confirmation dialog is closed first, then the delete task
								// shows its own progress dialog.
								new deletewpid().execute("");				    
							}
						});

						viewdialog.show();
					}

				}
			});
			((TextView) view.findViewById(R.id.repname)).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) 
				{
					SharedPreferences savemailchecknew = getApplicationContext().getSharedPreferences("callplannerdate",0);
					String date = savemailchecknew.getString("date","0");
					String datecompare=new SimpleDateFormat("yyyy-MM-dd").format(new Date());
					// Visits can be recorded only when the stored planner date equals today's date
					// in the same format; the default "0" never matches, so a missing planner date
					// always blocks the action.
					if(!date.equals(datecompare))
					{
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
						TextView textView=(TextView)customToastroot.findViewById(R.id.textView1);
						textView.setText("Visit can be done only for current date schedule");
						textView.setTypeface(tf);
						textView.setTextSize(16);
						textView.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
					}
					else
					{
						doctorapprovalProduct p = getProduct(position);
						if(p.repname.equals("1"))
						{
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
							TextView textView=(TextView)customToastroot.findViewById(R.id.textView1);
							textView.setText("Already visited this call...");
							textView.setTypeface(tf);
							textView.setTextSize(16);
							textView.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
						}
						else
						{
							// drunav "0" marks a normal visit; the unavailable handler below
							// writes "1". deletedoc sends this value as drunavailable.
							SharedPreferences.Editor confirmlogin =  getApplicationContext().getSharedPreferences("confmap",0).edit();
							confirmlogin.putString("finalid",""+p.price);
							confirmlogin.putString("finaldoctorid",""+p.doctorid);
							confirmlogin.putString("drunav","0");
							confirmlogin.commit();
							// joinwork is reset each time the dialog opens, so a joint choice from
							// an earlier dialog is not carried over.
							joinwork=0;
							final Dialog mapdialog1;
							mapdialog1 = new Dialog(viewdistrubutorronly.this);
							mapdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
							mapdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
							mapdialog1.setContentView(R.layout.drunavailablereason);
							mapdialog1.setCancelable(false);
							mapdialog1.setCanceledOnTouchOutside(false);
							TextView heading=(TextView)mapdialog1.findViewById(R.id.heading);
							heading.setTypeface(tf);
							TextView typeofwork=(TextView)mapdialog1.findViewById(R.id.typeofwork);
							typeofwork.setTypeface(tf);
							final RadioButton individual=(RadioButton)mapdialog1.findViewById(R.id.individual);
							individual.setTypeface(tf);
							final RadioButton joint=(RadioButton)mapdialog1.findViewById(R.id.joint);
							joint.setTypeface(tf);
							// The spinner field is reassigned for every dialog, and the radio and
							// Done handlers read the field, so they always act on the spinner of
							// the dialog that is open.
							spinner = (Spinner) mapdialog1.findViewById(R.id.spinner1);
							// Individual work is preselected, which matches joinwork being reset
							// to 0 above.
							individual.setChecked(true);
							individual.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) 
								{
									joinwork=0;
									selectmanagerid=0;
									spinner.setVisibility(Spinner.INVISIBLE);
									joint.setChecked(false);
								}
							});
							joint.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) 
								{
									joinwork=1;
									individual.setChecked(false);
									spinner.setVisibility(Spinner.VISIBLE);
									// A new adapter is set on every tap of the joint option, which
									// puts the spinner back on its first label.
									spinner.setAdapter(new MyAdapter(viewdistrubutorronly.this,R.layout.spinnearadapterrow,stringss));

								}
							});
							final EditText title=(EditText)mapdialog1.findViewById(R.id.hosname);
							heading.setTypeface(tf);
							title.setTypeface(tf);
							title.setHint("Type distributor feedback...");
							Button btnyes=(Button)mapdialog1.findViewById(R.id.ok);
							btnyes.setTypeface(tf);

							Button btnno=(Button)mapdialog1.findViewById(R.id.close);
							btnno.setTypeface(tf);

							btnno.setText("Close");
							btnyes.setText("Done");

							btnno.setOnClickListener(new View.OnClickListener()
							{
								@Override
								public void onClick(View arg0) 
								{
									mapdialog1.dismiss();
								}
							});
							btnyes.setOnClickListener(new View.OnClickListener()
							{
								@Override
								public void onClick(View arg0)
								{
									// Empty feedback blocks the submission. The text is not
									// trimmed, so feedback made only of spaces is accepted.
									if(title.getText().toString().equals(""))
									{
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
										TextView textView=(TextView)customToastroot.findViewById(R.id.textView1);
										textView.setText("Type distributor feedback...");
										textView.setTypeface(tf);
										textView.setTextSize(14);
										textView.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM, 0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
									}
									else if(joinwork==0)
									{
										// Individual work sends manager id 0 whatever the spinner
										// shows.
										selectmanagerid=0;
										// The feedback and manager id are committed to
										// "reportstore" before deletedoc starts, because its
										// getParams reads them from there.
										SharedPreferences.Editor confirmlogin =  getApplicationContext().getSharedPreferences("reportstore",0).edit();
										confirmlogin.putString("report",""+title.getText().toString());
										confirmlogin.putString("selectmanagerid",""+selectmanagerid);
										confirmlogin.commit();
										mapdialog1.dismiss();
										new deletedoc().execute("");
									}
									else if(spinner.getSelectedItem().toString().equals("A.SAMPLE(ASM)"))
									{
										selectmanagerid=8;
										SharedPreferences.Editor confirmlogin =  getApplicationContext().getSharedPreferences("reportstore",0).edit();
										confirmlogin.putString("report",""+title.getText().toString());
										confirmlogin.putString("selectmanagerid",""+selectmanagerid);
										confirmlogin.commit();
										mapdialog1.dismiss();
										new deletedoc().execute("");
									}
									else if(spinner.getSelectedItem().toString().equals("B.EXAMPLE(ASM)"))
									{
										selectmanagerid=9;
										SharedPreferences.Editor confirmlogin =  getApplicationContext().getSharedPreferences("reportstore",0).edit();
										confirmlogin.putString("report",""+title.getText().toString());
										confirmlogin.putString("selectmanagerid",""+selectmanagerid);
										confirmlogin.commit();
										mapdialog1.dismiss();
										new deletedoc().execute("");
									}
									else if(spinner.getSelectedItem().toString().equals("C.DEMO(ASM)"))
									{
										selectmanagerid=10;
										SharedPreferences.Editor confirmlogin =  getApplicationContext().getSharedPreferences("reportstore",0).edit();
										confirmlogin.putString("report",""+title.getText().toString());
										confirmlogin.putString("selectmanagerid",""+selectmanagerid);
										confirmlogin.commit();
										mapdialog1.dismiss();
										new deletedoc().execute("");
									}
									else if(spinner.getSelectedItem().toString().equals("D.TESTER(MD)"))
									{
										selectmanagerid=11;
										SharedPreferences.Editor confirmlogin =  getApplicationContext().getSharedPreferences("reportstore",0).edit();
										confirmlogin.putString("report",""+title.getText().toString());
										confirmlogin.putString("selectmanagerid",""+selectmanagerid);
										confirmlogin.commit();
										mapdialog1.dismiss();
										new deletedoc().execute("");
									}
									else if(spinner.getSelectedItem().toString().equals("E.PLACEHOLDER(MD)"))
									{
										selectmanagerid=12;
										SharedPreferences.Editor confirmlogin =  getApplicationContext().getSharedPreferences("reportstore",0).edit();
										confirmlogin.putString("report",""+title.getText().toString());
										confirmlogin.putString("selectmanagerid",""+selectmanagerid);
										confirmlogin.commit();
										mapdialog1.dismiss();
										new deletedoc().execute("");
									}
								}
							});
							mapdialog1.show();
						}
					}

				}
			});
			((TextView) view.findViewById(R.id.drunavailable)).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) 
				{
					// Same flow as the visit handler above, with one difference: drunav is saved
					// as "1", so the POST marks the distributor unavailable and the typed feedback
					// is sent as the reason.
					SharedPreferences savemailchecknew = getApplicationContext().getSharedPreferences("callplannerdate",0);
					String date = savemailchecknew.getString("date","0");

					String datecompare=new SimpleDateFormat("yyyy-MM-dd").format(new Date());
					if(!date.equals(datecompare))
					{
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
						TextView textView=(TextView)customToastroot.findViewById(R.id.textView1);
						textView.setText("Visit can be done only for current date schedule");
						textView.setTypeface(tf);
						textView.setTextSize(16);
						textView.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
					}
					else
					{
						doctorapprovalProduct p = getProduct(position);
						if(p.repname.equals("1"))
						{
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
							TextView textView=(TextView)customToastroot.findViewById(R.id.textView1);
							textView.setText("Already visited this call...");
							textView.setTypeface(tf);
							textView.setTextSize(16);
							textView.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
						}
						else
						{
							SharedPreferences.Editor confirmlogin =  getApplicationContext().getSharedPreferences("confmap",0).edit();
							confirmlogin.putString("finalid",""+p.price);
							confirmlogin.putString("finaldoctorid",""+p.doctorid);
							// This "1" is the only value that separates an unavailable report from
							// a normal visit in the request deletedoc sends.
							confirmlogin.putString("drunav","1");
							confirmlogin.commit();
							joinwork=0;
							final Dialog mapdialog1;
							mapdialog1 = new Dialog(viewdistrubutorronly.this);
							mapdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
							mapdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
							mapdialog1.setContentView(R.layout.drunavailablereason);
							mapdialog1.setCancelable(false);
							mapdialog1.setCanceledOnTouchOutside(false);
							TextView heading=(TextView)mapdialog1.findViewById(R.id.heading);
							heading.setTypeface(tf);
							TextView typeofwork=(TextView)mapdialog1.findViewById(R.id.typeofwork);
							typeofwork.setTypeface(tf);
							final RadioButton individual=(RadioButton)mapdialog1.findViewById(R.id.individual);
							individual.setTypeface(tf);
							final RadioButton joint=(RadioButton)mapdialog1.findViewById(R.id.joint);
							joint.setTypeface(tf);
							spinner = (Spinner) mapdialog1.findViewById(R.id.spinner1);
							// The dialog opens in individual mode, matching the joinwork reset
							// above.
							individual.setChecked(true);
							individual.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) 
								{
									joinwork=0;
									selectmanagerid=0;
									spinner.setVisibility(Spinner.INVISIBLE);
									joint.setChecked(false);
								}
							});
							joint.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) 
								{
									joinwork=1;
									individual.setChecked(false);
									spinner.setVisibility(Spinner.VISIBLE);
									spinner.setAdapter(new MyAdapter(viewdistrubutorronly.this,R.layout.spinnearadapterrow,stringss));

								}
							});
							final EditText title=(EditText)mapdialog1.findViewById(R.id.hosname);
							heading.setTypeface(tf);
							title.setTypeface(tf);
							title.setHint("Type distributor feedback...");
							Button btnyes=(Button)mapdialog1.findViewById(R.id.ok);
							btnyes.setTypeface(tf);

							Button btnno=(Button)mapdialog1.findViewById(R.id.close);
							btnno.setTypeface(tf);

							btnno.setText("Close");
							btnyes.setText("Done");

							btnno.setOnClickListener(new View.OnClickListener()
							{
								@Override
								public void onClick(View arg0) 
								{
									mapdialog1.dismiss();
								}
							});
							btnyes.setOnClickListener(new View.OnClickListener()
							{
								@Override
								public void onClick(View arg0)
								{
									// As above, feedback that is empty is refused, but feedback
									// made only of spaces is accepted.
									if(title.getText().toString().equals(""))
									{
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
										TextView textView=(TextView)customToastroot.findViewById(R.id.textView1);
										textView.setText("Type distributor feedback...");
										textView.setTypeface(tf);
										textView.setTextSize(14);
										textView.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM, 0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
									}
									else if(joinwork==0)
									{
										selectmanagerid=0;
										SharedPreferences.Editor confirmlogin =  getApplicationContext().getSharedPreferences("reportstore",0).edit();
										confirmlogin.putString("report",""+title.getText().toString());
										confirmlogin.putString("selectmanagerid",""+selectmanagerid);
										confirmlogin.commit();
										mapdialog1.dismiss();
										new deletedoc().execute("");
									}
									else if(spinner.getSelectedItem().toString().equals("A.SAMPLE(ASM)"))
									{
										selectmanagerid=8;
										SharedPreferences.Editor confirmlogin =  getApplicationContext().getSharedPreferences("reportstore",0).edit();
										confirmlogin.putString("report",""+title.getText().toString());
										confirmlogin.putString("selectmanagerid",""+selectmanagerid);
										confirmlogin.commit();
										mapdialog1.dismiss();
										new deletedoc().execute("");
									}
									else if(spinner.getSelectedItem().toString().equals("B.EXAMPLE(ASM)"))
									{
										selectmanagerid=9;
										SharedPreferences.Editor confirmlogin =  getApplicationContext().getSharedPreferences("reportstore",0).edit();
										confirmlogin.putString("report",""+title.getText().toString());
										confirmlogin.putString("selectmanagerid",""+selectmanagerid);
										confirmlogin.commit();
										mapdialog1.dismiss();
										new deletedoc().execute("");
									}
									else if(spinner.getSelectedItem().toString().equals("C.DEMO(ASM)"))
									{
										selectmanagerid=10;
										SharedPreferences.Editor confirmlogin =  getApplicationContext().getSharedPreferences("reportstore",0).edit();
										confirmlogin.putString("report",""+title.getText().toString());
										confirmlogin.putString("selectmanagerid",""+selectmanagerid);
										confirmlogin.commit();
										mapdialog1.dismiss();
										new deletedoc().execute("");
									}
									else if(spinner.getSelectedItem().toString().equals("D.TESTER(MD)"))
									{
										selectmanagerid=11;
										SharedPreferences.Editor confirmlogin =  getApplicationContext().getSharedPreferences("reportstore",0).edit();
										confirmlogin.putString("report",""+title.getText().toString());
										confirmlogin.putString("selectmanagerid",""+selectmanagerid);
										confirmlogin.commit();
										mapdialog1.dismiss();
										new deletedoc().execute("");
									}
									else if(spinner.getSelectedItem().toString().equals("E.PLACEHOLDER(MD)"))
									{
										selectmanagerid=12;
										SharedPreferences.Editor confirmlogin =  getApplicationContext().getSharedPreferences("reportstore",0).edit();
										confirmlogin.putString("report",""+title.getText().toString());
										confirmlogin.putString("selectmanagerid",""+selectmanagerid);
										confirmlogin.commit();
										mapdialog1.dismiss();
										new deletedoc().execute("");
									}
								}
							});
							mapdialog1.show();
						}
					}

				}
			});
			((TextView)view.findViewById(R.id.lastreport)).setTypeface(tf);
			((TextView)view.findViewById(R.id.lastreport)).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v)
				{
					doctorapprovalProduct p = getProduct(position);
					// The row's ids are committed to "recentreport" before the review screen is
					// started.
					SharedPreferences.Editor confirmlogin =  getApplicationContext().getSharedPreferences("recentreport",0).edit();
					confirmlogin.putString("recentdoctorid",""+p.doctorid);
					confirmlogin.putString("recentdocname",""+p.name);
					confirmlogin.commit();
					Intent  openReview =new Intent(viewdistrubutorronly.this,reviewdistributorrr.class);
					startActivity(openReview);

				}
			});
			((TextView)view.findViewById(R.id.drivingroute)).setTypeface(tf);
			((TextView)view.findViewById(R.id.drivingroute)).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) 
				{
					doctorapprovalProduct p = getProduct(position);
					// The location is expected as "latitude,longitude"; a string shorter than 11
					// characters is treated as having no location. For example, "12.34,56.78" is
					// exactly 11 characters, so it passes.
					if (p.mobileno.length()<11)
					{
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
						TextView textView=(TextView)customToastroot.findViewById(R.id.textView1);
						textView.setText("Sorry no route for this distributor...");
						textView.setTypeface(tf);
						textView.setTextSize(16);
						textView.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
					}
					else
					{
						String dd = p.mobileno;
						String ee[] = dd.split(",");
						// parseDouble throws NumberFormatException on text that is not a number,
						// and indexing ee[1] throws when the string has no comma.
						Double latitude = Double.parseDouble(""+ee[0]);
						Double longitude = Double.parseDouble(""+ee[1]);
						String label = "Getting doctors location...";
						String uriBegin = "http://maps.google.com/maps?daddr=%f,%f (%s)";
						// Locale.ENGLISH keeps the decimal point as "." whatever the device locale
						// is; for example, 12.34 with %f becomes "12.340000".
						String query = String.format(Locale.ENGLISH, uriBegin, latitude, longitude, label);
						Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(query));
						// The intent targets the Google Maps activity directly instead of letting
						// the system choose an app.
						intent.setClassName("com.google.android.apps.maps","com.google.android.maps.MapsActivity");
						startActivity(intent);
					}


				}
			});
			// The tag is set before setChecked, because setChecked can fire the listener, and the
			// listener uses the tag to find which product to update; with the old tag from a
			// recycled view it would update another row's product.
			cbBuy.setOnCheckedChangeListener(myCheckChangList);
			cbBuy.setTag(position);
			cbBuy.setChecked(p.box);
			return view;
		}
		doctorapprovalProduct getProduct(int position) 
		{
			return ((doctorapprovalProduct) getItem(position));
		}

		/**
		 * Returns the checked products in list order, in a new list each time.
		 */
		ArrayList<doctorapprovalProduct> getBox() 
		{
			ArrayList<doctorapprovalProduct> box = new ArrayList<doctorapprovalProduct>();
			for (doctorapprovalProduct p : objects) 
			{
				if (p.box)
					box.add(p);
			}
			return box;
		}
		CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked)
			{
				// The tag holds the row position set in getView, so the checked state goes to the
				// product shown in that row.
				getProduct((Integer) buttonView.getTag()).box = isChecked;
			}
		};
	}

	/**
	 * Posts a visit or unavailable record for the schedule saved in "confmap", using the feedback
	 * and manager id saved in "reportstore", and reloads the list when it succeeds.
	 */
	class deletedoc extends AsyncTask<String, String, String>
	{	
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// Unlike approveddoctor, this does not dismiss an earlier dialog before replacing the
			// reference.
			mProgressDialog = new ProgressDialog(viewdistrubutorronly.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		@Override
		protected String doInBackground(String... aurl)
		{
			// Only queues the POST; the spinner stays until one of the Volley callbacks below
			// closes it.
			updateww();
			return null;
		}
		private void updateww() 
		{
			String urlsales = mystring+"distrubutorappointmentinsertfordoc.php";
			StringRequest stringRequest = new StringRequest(Request.Method.POST, urlsales,
					new Response.Listener<String>() 
			{
				@Override
				public void onResponse(String response)
				{
					// Any response body is treated as success; the body itself is not inspected.
					ShowAllContent();
				}
			},
			new Response.ErrorListener()
			{
				@Override
				public void onErrorResponse(VolleyError error)
				{
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
					TextView textView=(TextView)customToastroot.findViewById(R.id.textView1);
					textView.setText("Problem with internet...");
					textView.setTypeface(tf);
					textView.setTextSize(16);
					textView.setTextColor(Color.WHITE);
					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					customtoast.setDuration(1000);
					customtoast.show();
					mProgressDialog.dismiss();
				}
			}){
				@Override
				protected Map<String, String> getParams()
				{
					// Volley calls getParams when it builds the request body, so the preference
					// values are read at send time, after the dialog committed them.
					Map<String, String> params = new HashMap<String, String>();
					SharedPreferences prefs = getApplicationContext().getSharedPreferences("confmap",0);
					String finalid = prefs.getString("finalid","0");
					String drunav = prefs.getString("drunav","0");
					params.put("wp_id",finalid);
					// Latitude and longitude are always sent as "0".
					params.put("latitude","0");
					params.put("longitude","0");
					params.put("drunavailable",drunav);
					SharedPreferences prefsd = getApplicationContext().getSharedPreferences("reportstore",0);
					String report= prefsd.getString("report","0");
					String selectmanagerid= prefsd.getString("selectmanagerid","0");
					// The typed feedback is sent as drunavailablereason for both normal visits and
					// unavailable reports; drunavailable tells the two apart.
					params.put("drunavailablereason",report);
					params.put("jointworkby",selectmanagerid);
					SharedPreferences savemailcheckothr = getApplicationContext().getSharedPreferences("logcheck",0);
					String userchecking=savemailcheckothr.getString("storeid","0");
					// The current user's storeid from "logcheck" is sent as managerattendanceid,
					// the same value used as repid when the list is fetched.
					params.put("managerattendanceid",userchecking);
					return params;
				}
			};
			AppController.getInstance().addToRequestQueue(stringRequest);
		}
		private void ShowAllContent()
		{
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
			TextView textView=(TextView)customToastroot.findViewById(R.id.textView1);
			textView.setText("Distributor visited successfully...");
			textView.setTypeface(tf);
			textView.setTextSize(16);
			textView.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();

			// Reloads the list so the row's visit status updates; approveddoctor's onPreExecute
			// dismisses any dialog still showing before it opens its own.
			new approveddoctor().execute("");
		}
	}

	/**
	 * Deletes the schedule whose wp_id was saved to "confmap" by the delete link, then reloads the
	 * list.
	 */
	class deletewpid extends AsyncTask<String, String, String>
	{	
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(viewdistrubutorronly.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		@Override
		protected String doInBackground(String... aurl)
		{
			updateww();
			return null;
		}
		private void updateww() 
		{
			String urlsales = mystring+"appointmentdeletedoctor.php";
			StringRequest stringRequest = new StringRequest(Request.Method.POST, urlsales,
					new Response.Listener<String>() 
			{
				@Override
				public void onResponse(String response)
				{
					// Any response body counts as success, just as in deletedoc.
					ShowAllContent();
				}
			},
			new Response.ErrorListener()
			{
				@Override
				public void onErrorResponse(VolleyError error)
				{
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
					TextView textView=(TextView)customToastroot.findViewById(R.id.textView1);
					textView.setText("Problem with internet...");
					textView.setTypeface(tf);
					textView.setTextSize(16);
					textView.setTextColor(Color.WHITE);
					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					customtoast.setDuration(1000);
					customtoast.show();
					mProgressDialog.dismiss();
				}
			}){
				@Override
				protected Map<String, String> getParams()
				{

					Map<String, String> params = new HashMap<String, String>();
					SharedPreferences prefs = getApplicationContext().getSharedPreferences("confmap",0);
					String finalid = prefs.getString("finalid","0");
					// wp_id is the only value sent; a missing key falls back to "0".
					params.put("wp_id",finalid);
					return params;
				}
			};
			AppController.getInstance().addToRequestQueue(stringRequest);
		}
		private void ShowAllContent()
		{
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
			TextView textView=(TextView)customToastroot.findViewById(R.id.textView1);
			textView.setText("Distributor deleted successfully...");
			textView.setTypeface(tf);
			textView.setTextSize(16);
			textView.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
			// The list is reloaded so the deleted schedule no longer appears.
			new approveddoctor().execute("");
		}
	}
	/**
	 * Spinner adapter whose closed view and dropdown rows use the same layout: a label, the
	 * matching number from subss and an icon.
	 */
	public class MyAdapter extends ArrayAdapter<String>
	{
		@Override
		public View getDropDownView(int position, View cnvtView, ViewGroup prnt)
		{
			return getCustomView(position, cnvtView, prnt);
		}
		@Override
		public View getView(int pos, View cnvtView, ViewGroup prnt)
		{
			return getCustomView(pos, cnvtView, prnt);
		}
		/**
		 * The position indexes stringss, subss and arr_images directly rather than the array
		 * passed to the constructor, so those three arrays must stay the same length and order. A
		 * new view is inflated on every call instead of reusing convertView.
		 */
		public View getCustomView(int position, View convertView, ViewGroup parent)
		{
			LayoutInflater inflater = getLayoutInflater();
			View mySpinner = inflater.inflate(R.layout.spinnearadapterrow, parent, false);
			TextView main_text = (TextView) mySpinner.findViewById(R.id.company);
			main_text.setText(stringss[position]);
			TextView sub_text = (TextView) mySpinner.findViewById(R.id.sub);
			sub_text.setText(subss[position]);
			sub_text.setTypeface(tf);
			main_text.setTypeface(tf);
			ImageView left_icon = (ImageView) mySpinner.findViewById(R.id.image);
			left_icon.setImageResource(arr_images[position]);
			return mySpinner;
		}
		public MyAdapter(Context context, int textViewResourceId,String[] objects)
		{
			// The string array given here sets the item count and the selected item the Done
			// handlers compare against.
			super(context, textViewResourceId, objects);
		}
	}
	/**
	 * Runs when a date is confirmed in the dialog from onCreateDialog; it shows a fixed toast and
	 * does not store or send the chosen year, month or day.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener()
	{
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) 
		{
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
			TextView textView=(TextView)customToastroot.findViewById(R.id.textView1);
			textView.setText("APPOINTMENT HAS BEEN POSPONDED...");
			textView.setTypeface(tf);
			textView.setTextSize(16);
			textView.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
		}

	};

}
