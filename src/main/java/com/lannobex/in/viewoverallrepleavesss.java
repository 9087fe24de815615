/*
 * Shows the leave applications for one date, lets the user pick another date, and lets the user
 * cancel a chosen leave. onCreate reads the saved date from the "passcudate" preferences, wipes
 * the local staging database and starts approveddoctor. That task queues a Volley JSON request,
 * writes each returned leave into a SQLite table, then reads the whole table back into parallel
 * arrays and a products list shown by the list adapter. Picking a date rebuilds passdate and
 * repeats the wipe-and-fetch cycle. Tapping a row stores its server id in leaveid, and after
 * confirmation deletewpid posts that id and closes the screen on success.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class viewoverallrepleavesss extends Activity
{
	TextView textView1;
	boolean mIsScrollingUp;
	ListView lvMain;
	ProgressDialog mProgressDialog;
	/**
	 * Number of objects in the latest JSON response; zero selects the empty-list branch instead of
	 * ShowAllContent.
	 */
	int totallength1;
	/**
	 * Parallel arrays indexed by list position, sized and filled by ShowAllContent; pid, repnameby
	 * and mobilear are only ever set to empty strings.
	 */
	String[] pid;
	String[] pname;
	/**
	 * Holds the server "id" of each leave (stored in the "comment" column), which the row click
	 * reads to know what to cancel.
	 */
	String[] hospitalname;
	String[] mobilear;
	String[] repnameby;
	String[] locaddress;
	String[] specalist;
	Animation slideUp;
	doctorapprovalListAdapter boxAdapter;
	/**
	 * Shared by the insert loop in the response callback and the read in ShowAllContent.
	 */
	private SQLiteDatabase	dataBase;
	private DbHelperreportview mHelper;
	/**
	 * Backing list handed to every new adapter; it is cleared before each refill so rows from an
	 * earlier date do not remain.
	 */
	ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";
	int mLastFirstVisibleItem = 0;
	String jsonResponse;
	String urlJsonArry1;
	/**
	 * Server id of the leave picked for cancellation, sent as the "wp_id" form field.
	 */
	String leaveid;
	String finalpincode;
	String docotrid;
	String doctorname;
	private Calendar cal;
	TextView commentheading;
	/**
	 * Base URL from resources; the endpoint file names are appended to it.
	 */
	String mystring;
	/**
	 * Starting values for the date picker, taken from today; month is zero-based as Calendar
	 * returns it.
	 */
	private int day;
	private int month;
	private int year;
	/**
	 * Date sent as the query parameter, built as yyyy-MM-dd by the picker; when the preference is
	 * missing it starts as "0".
	 */
	String passdate;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.viewoverallrepleavesslay);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		mystring=getResources().getString(R.string.linkfo);
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
		textView1 = (TextView) findViewById(R.id.textView1);
		commentheading = (TextView) findViewById(R.id.commentheading);
		lvMain = (ListView) findViewById(R.id.lvMain);
		slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
		commentheading.setTypeface(tf);
		textView1.setTypeface(tf);
		textView1.setText("APPLIED LEAVE");
		// The read step selects every row in the table, so the table is deleted first to keep rows
		// from an earlier visit out of the list.
		deleteDatabase(DbHelperreportview.DATABASE_NAME);
		SharedPreferences prefob = getApplicationContext().getSharedPreferences("passcudate", 0);
		passdate = prefob.getString("date", "0");
		commentheading.setText("Date of leave-" + passdate);
		// The first fetch uses the preference date; later fetches start from the date picker.
		approveddoctor sendreason = new approveddoctor();
		sendreason.execute("");
		commentheading.setOnClickListener(new View.OnClickListener()
		{

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View arg0)
			{
				// Managed dialog: onCreateDialog runs only the first time for id 0, so later taps
				// reuse that picker with whatever date it last held.
				showDialog(0);

			}

		});
		lvMain.setOnItemClickListener(new OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
			{
				// The row position matches the array index because products is built from the
				// arrays in the same order.
				leaveid = "" + hospitalname[arg2];

				final Dialog viewdialog1 = new Dialog(viewoverallrepleavesss.this);
				viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
				// A ColorDrawable of 0 is fully transparent, so only the confirmation layout's own
				// background shows.
				viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(0));
				viewdialog1.setContentView(R.layout.confirmationbox);
				viewdialog1.setCancelable(true);
				viewdialog1.setCanceledOnTouchOutside(true);
				TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
				heading.setTypeface(tf);
				TextView title = (TextView) viewdialog1.findViewById(R.id.title);
				Button okbutt = (Button) viewdialog1.findViewById(R.id.ok);
				Button closebutt = (Button) viewdialog1.findViewById(R.id.close);
				okbutt.setTypeface(tf);
				closebutt.setTypeface(tf);
				title.setTypeface(tf);
				title.setText("Are you sure you need to cancel this leave?");
				okbutt.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View arg0)
					{
						// The confirmation dialog is closed at once; the task's own progress
						// dialog covers the wait for the server.
						deletewpid removeputres = new deletewpid();
						removeputres.execute("");
						viewdialog1.dismiss();
					}

				});
				closebutt.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View arg0)
					{
						viewdialog1.dismiss();
					}
				});
				viewdialog1.show();
			}

		});

	}

	@Override
	@SuppressWarnings("deprecation")
	protected Dialog onCreateDialog(int id)
	{
		// The id is ignored, so any showDialog call gets a date picker opened on the stored day,
		// month and year.
		return new DatePickerDialog(this, datePickerListener, year, month, day);
	}

	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener()
	{

		// when dialog box is closed, below method will be called.
		@Override
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay)
		{
			// Pads month and day to two digits; month index 2 and day 5 give yyyy-03-05, while
			// month index 10 and day 15 give yyyy-11-15. Each branch then sets the heading, wipes
			// the table and fetches again.
			if ((selectedMonth + 1) < 10 && selectedDay < 10)
			{
				passdate = selectedYear + "-0" + (selectedMonth + 1) + "-0" + selectedDay;

				commentheading.setText("Date of leave-" + passdate);
				
				// Wiping before the new fetch keeps only the newly selected date's rows in the
				// table that ShowAllContent reads.
				deleteDatabase(DbHelperreportview.DATABASE_NAME);
				approveddoctor sendreason = new approveddoctor();
				sendreason.execute("");
			}
			else if ((selectedMonth + 1) < 10)
			{
				passdate = selectedYear + "-0" + (selectedMonth + 1) + "-" + selectedDay;
				commentheading.setText("Date of leave-" + passdate);
				deleteDatabase(DbHelperreportview.DATABASE_NAME);
				approveddoctor sendreason = new approveddoctor();
				sendreason.execute("");
				

			}
			else if (selectedDay < 10)
			{
				passdate = selectedYear + "-" + (selectedMonth + 1) + "-0" + selectedDay;
				commentheading.setText("Date of leave-" + passdate);
				deleteDatabase(DbHelperreportview.DATABASE_NAME);
				approveddoctor sendreason = new approveddoctor();
				sendreason.execute("");
				

			}
			else
			{
				passdate = selectedYear + "-" + (selectedMonth + 1) + "-" + selectedDay;
				commentheading.setText("Date of leave-" + passdate);
				deleteDatabase(DbHelperreportview.DATABASE_NAME);
				approveddoctor sendreason = new approveddoctor();
				sendreason.execute("");


			}

		}
	};

	/**
	 * Adapter over the products list that builds one row per product, reusing recycled row views
	 * when the ListView offers them.
	 */
	public class doctorapprovalListAdapter extends BaseAdapter
	{
		Context ctx;
		LayoutInflater lInflater;
		ArrayList<managerdoctorapprovalProduct> objects;

		doctorapprovalListAdapter(Context context, ArrayList<managerdoctorapprovalProduct> products)
		{
			ctx = context;
			objects = products;
			lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		// кол-во элементов
		@Override
		public int getCount()
		{
			return objects.size();
		}

		// элемент по позиции
		@Override
		public Object getItem(int position)
		{
			return objects.get(position);
		}

		// id по позиции
		@Override
		public long getItemId(int position)
		{
			return position;
		}

		// пункт списка
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// используем созданные, но не используемые view
			View view = convertView;
			// Inflates only when there is no recycled view, so text views and listeners are
			// rebound on every call.
			if (view == null)
			{
				view = lInflater.inflate(R.layout.viewoverallrepadapter, parent, false);
			}

			managerdoctorapprovalProduct p = getProduct(position);

			// заполняем View в пункте списка данными из товаров
			((TextView) view.findViewById(R.id.tvDescr)).setText("" + p.name);
			((TextView) view.findViewById(R.id.tvPrice)).setText("" + p.price);
			((TextView) view.findViewById(R.id.hospitalname)).setText("" + p.hname);
			((TextView) view.findViewById(R.id.mobilenoo)).setText("MOB NO:" + p.mobileno);
			((TextView) view.findViewById(R.id.repname)).setText("BY:" + p.repname);
			((TextView) view.findViewById(R.id.docaddress)).setText(p.docaddress + " review.");
			((TextView) view.findViewById(R.id.specilist)).setText("Leave appied on:" + p.specialist);
			((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
			((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
			((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
			((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
			((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);

			
			// The tag is set to the new position before setChecked, so the listener that
			// setChecked fires writes p.box back to this same product and not to the one the
			// recycled view showed earlier.
			CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
			cbBuy.setOnCheckedChangeListener(myCheckChangList);
			cbBuy.setTag(position);
			cbBuy.setChecked(p.box);
			return view;
		}

		CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener()
		{
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				// Reads the position back from the tag, so each checkbox updates the product it
				// currently shows.
				getProduct((Integer) buttonView.getTag()).box = isChecked;
			}
		};

		// товар по позиции
		managerdoctorapprovalProduct getProduct(int position)
		{
			return ((managerdoctorapprovalProduct) getItem(position));
		}

		// содержимое корзины
		ArrayList<managerdoctorapprovalProduct> getBox()
		{
			// Collects the products whose checkbox is ticked, in list order; an empty list if none
			// are.
			ArrayList<managerdoctorapprovalProduct> box = new ArrayList<managerdoctorapprovalProduct>();
			for (managerdoctorapprovalProduct p : objects)
			{
				// если в корзине
				if (p.box)
					box.add(p);
			}
			return box;
		}

	}

	/**
	 * Sends the cancellation for leaveid. doInBackground only queues a Volley request and returns
	 * at once, so the progress dialog is dismissed in the Volley callbacks, not when the task
	 * ends.
	 */
	class deletewpid extends AsyncTask<String, String, String>
	{

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(viewoverallrepleavesss.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0)
		{
			updateww();
			return null;
		}

		private void updateww()
		{
			// POST to the cancellation endpoint; the body is built by getParams below.
			String url = mystring + "leavecamcellation.php";
			StringRequest postRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>()
			{
				@Override
				public void onResponse(String response)
				{
					// показываем все
					ShowAllContent();
				}
			}, new Response.ErrorListener()
			{
				@Override
				public void onErrorResponse(VolleyError error)
				{

					// обрабатываем ошибку на экране
					

					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater.inflate(R.layout.fillallfield, null);
					TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
					text.setText("Problem with internet...");
					text.setTypeface(tf);
					text.setTextSize(16);
					text.setTextColor(Color.WHITE);
					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					customtoast.setDuration(1000);
					customtoast.show();
					// On failure the screen stays open so the user can try again.
					mProgressDialog.dismiss();
				}
			})
			{
				// Read when Volley builds the request body, which is after the row click has set
				// leaveid.
				protected Map<String, String> getParams()
				{
					Map<String, String> params = new HashMap<String, String>();

					params.put("wp_id", leaveid);
					
				
					return params;
				}
			};
			// The shared application queue runs the request; its callbacks come back on the main
			// thread, where the toasts and view changes happen.
			AppController.getInstance().addToRequestQueue(postRequest);
		}

		private void ShowAllContent()
		{
		
			// Any successful response counts as a cancellation, whatever the body says; the screen
			// is then closed with finish.
			mProgressDialog.dismiss();
			Context context1 = getApplicationContext();
			LayoutInflater inflater1 = getLayoutInflater();
			View customToastroot1 = inflater1.inflate(R.layout.fillallfield, null);
			TextView text1 = (TextView) customToastroot1.findViewById(R.id.textView1);
			text1.setText("Leave has been cancelled...");
			text1.setTypeface(tf);
			text1.setTextSize(16);
			text1.setTextColor(Color.WHITE);
			Toast customtoast1 = new Toast(context1);
			customtoast1.setView(customToastroot1);
			customtoast1.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast1.setDuration(1000);
			customtoast1.show();
			finish();
				
		}
	}

	/**
	 * Fetches the leaves for passdate and fills the list. As with deletewpid, the background step
	 * only queues the request, and all later work happens in the response callbacks.
	 */
	class approveddoctor extends AsyncTask<String, String, String>
	{

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(viewoverallrepleavesss.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0)
		{

			getApplicationContext().getSharedPreferences("pobrep", 0);
			// The selected date is appended as the query parameter, for example
			// ...overallviewappliedddd.php?leaveapplieddate=yyyy-03-05.
			urlJsonArry1 = mystring + "overallviewappliedddd.php?leaveapplieddate="+passdate;
			
			try
			{
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1, new Response.Listener<JSONArray>()
				{
					@Override
					public void onResponse(JSONArray response)
					{

						try
						{
							jsonResponse = "";

							// Each object becomes one table row; getString throws JSONException
							// for a missing key, which jumps to the catch below and leaves the
							// rows already inserted in the table.
							mHelper = new DbHelperreportview(viewoverallrepleavesss.this);
							totallength1 = response.length();
							for (int i = 0; i < response.length(); i++)
							{

								JSONObject person = (JSONObject) response.get(i);
								// The same reason, date and applicant text goes into both proname
								// and typeofcall, and "date" and "drid" get the same date and time
								// text.
								String heading1 = "Reason for leave:" + person.getString("reason") + "\nDate of leave:" + person.getString("leaveapplieddate") + "\nApplied by:" + person.getString("rep_name");
								String routeid1 = person.getString("id");
								String appliedbyname = "Reason for leave:" + person.getString("reason") + "\nDate of leave:" + person.getString("leaveapplieddate") + "\nApplied by:" + person.getString("rep_name");
								ContentValues cv = new ContentValues();

								dataBase = mHelper.getWritableDatabase();
								cv.put("proname", heading1);
								cv.put("comment", routeid1);
								cv.put("typeofcall", appliedbyname);
								cv.put("date", person.getString("date") + "\nApplied time:" + person.getString("time"));
								cv.put("drid", person.getString("date") + "\nApplied time:" + person.getString("time"));
								dataBase.insert("reportvihshewtable", null, cv);

							}
							mHelper.close();
							// With an empty array the list is emptied and the toast appears, so no
							// leave from an earlier date stays in place.
							if (totallength1 == 0)
							{
								// The adapter is replaced with one over the emptied list so the
								// ListView shows nothing for this date.
								products.clear();
								boxAdapter = new doctorapprovalListAdapter(viewoverallrepleavesss.this, products);
								lvMain.setAdapter(boxAdapter);
								// following code is for custom toast
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(R.layout.fillallfield, null);
								TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
								text.setText("NO LEAVE HAS BEEN APPLIED");
								text.setTypeface(tf);
								text.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								mProgressDialog.dismiss();

							}
							else
							{
								// Only reached with at least one object, so the table has rows to
								// read.
								ShowAllContent();
							}
						}
						catch (JSONException e)
						{
							// Malformed or incomplete JSON is reported with the same message as a
							// network failure.
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
							text.setText("Problem with internet...");
							text.setTypeface(tf);
							text.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
							mProgressDialog.dismiss();
						}
					}
				}, new Response.ErrorListener()
				{

					@Override
					public void onErrorResponse(VolleyError error)
					{
						
						// Network or server errors show a toast and dismiss the progress dialog;
						// the current list is left as it was.
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
						text.setText("Problem with internet...");
						text.setTypeface(tf);
						text.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
						mProgressDialog.dismiss();

					}
				});

				AppController.getInstance().addToRequestQueue(req);
			}
			catch (Exception e)
			{
				// Only exceptions thrown while the request is built and queued land here; failures
				// from the request itself go to the error listener.
				System.out.println("Exception : " + e.getMessage());

			}
			return null;

		}

		// SHOWALL CONTENT IS CALLED IF DATA IS PRESENT
		private void ShowAllContent()
		{
			
			int torm = totallength1;
			// Runs in the success callback, so the dialog opened in onPreExecute is closed here.
			mProgressDialog.dismiss();
			DbHelperreportview db = new DbHelperreportview(viewoverallrepleavesss.this);
			db.getWritableDatabase();
			// The row count sizes every array; the cursor loop below fills one index per row, so
			// the count and the rows read must match.
			int profilesCount = db.getProfilesCount();
			db.close();
			pid = new String[profilesCount];
			pname = new String[profilesCount];
			hospitalname = new String[profilesCount];
			repnameby = new String[profilesCount];
			mobilear = new String[profilesCount];
			locaddress = new String[profilesCount];
			specalist = new String[profilesCount];
			int i = 0;

			mHelper = new DbHelperreportview(viewoverallrepleavesss.this);
			dataBase = mHelper.getWritableDatabase();
			// Reads the whole table, which holds only the current date because the database is
			// deleted before each fetch.
			Cursor cursor = dataBase.rawQuery("SELECT * FROM reportvihshewtable", null);

			if (cursor.moveToFirst())
			{
				do
				{
					pname[i] = cursor.getString(cursor.getColumnIndex("proname"));
					// These fields have no source column and stay blank in every product.
					pid[i] = "";
					hospitalname[i] = cursor.getString(cursor.getColumnIndex("comment"));
					repnameby[i] = "";
					locaddress[i] = cursor.getString(cursor.getColumnIndex("typeofcall"));
					mobilear[i] = "";
					specalist[i] = cursor.getString(cursor.getColumnIndex("date"));

					i++;
				}
				while (cursor.moveToNext());
			}
			cursor.close();
			mHelper.close();

			// Cleared before the rebuild so the list shows only this response's rows; a null
			// column value would appear as "null" through the string concatenation.
			products.clear();
			for (int j = 0; j < profilesCount; j++)
			{
				products.add(new managerdoctorapprovalProduct("" + pname[j], "" + pid[j], "" + hospitalname[j], "" + mobilear[j], "" + repnameby[j], "" + locaddress[j], "" + specalist[j], R.drawable.ic_launcher, false));
			}
			boxAdapter = new doctorapprovalListAdapter(viewoverallrepleavesss.this, products);

			// Notifying the new adapter before setAdapter has no visible effect; setAdapter itself
			// makes the ListView load the rows.
			boxAdapter.notifyDataSetChanged();
			lvMain.setAdapter(boxAdapter);

		}
	}

	@Override
	protected void onDestroy() {
		// Dismisses a progress dialog that is still showing, for example after finish in
		// deletewpid, so its window does not outlive the activity.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
