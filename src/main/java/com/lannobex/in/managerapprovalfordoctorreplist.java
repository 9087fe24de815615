/*
 * Loads a list of reps from a server endpoint, caches it in a local SQLite table, and shows it in
 * a pull-to-refresh list. onCreate wipes the database and starts viewhomeworkretrieve, which shows
 * a blocking progress dialog and queues a Volley JSON-array request. The response callback inserts
 * one table row per JSON object and then calls ShowAllContent. ShowAllContent reads the table back
 * into six parallel lists, binds them to evntofstudentadapter and installs a click handler.
 * Tapping a row saves that row's rep_id in shared preferences and opens managerappdoctorlistt. The
 * helper, database handle, lists, font and dialog are shared fields used across these steps.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.ListActivity;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class managerapprovalfordoctorreplist extends ListActivity {
	private custnewpincodepincode22sqlieforbulksms mHelper;

	TextView datetext;
	private SQLiteDatabase dataBase;
	ArrayList<String> assignIdList = new ArrayList<String>();
	ArrayList<String> staffIdList = new ArrayList<String>();
	ArrayList<String> assignmentDateList = new ArrayList<String>();
	ArrayList<String> subjectList = new ArrayList<String>();
	ArrayList<String> descriptionList = new ArrayList<String>();
	ArrayList<String> deadlineDateList = new ArrayList<String>();
	String urlJsonArry;
	private String jsonResponse;
	ArrayList<custnewpincodepincode22bulksmsstudentintialize> results;
	/**
	 * array_sort through array_sort5 are the parallel lists that back the adapter, indexed by list
	 * row, so all six must stay the same length. The click handler reads rep_id from array_sort2.
	 */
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
	String fontPath = "fonts/Smoolthan Bold.otf";
	TextView textView1;
	String assignid = "0";
	String eventid;
	int totallength1 = 0;
	String checkingemptyornot = "0";
	int totallength = 0;
	Animation slideUp;
	int textlength = 0;
	double round;
	double round1;
	custnewpincodepincode22bulksmsstudentintialize sr1;
	String mystring;
	String datee = "0";
	private ProgressDialog mProgressDialog;
	Typeface tf;
	Button all;


	private List<String> mListItems;
	boolean mIsScrollingUp;
	int mLastFirstVisibleItem = 0;

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.doctorappbymanager);
		// Base URL taken from a string resource; doInBackground appends the endpoint file name to
		// it.
		mystring = getResources().getString(R.string.linkfo);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		textView1 = (TextView) findViewById(R.id.textView1);
		textView1.setTypeface(tf);


		// Deleting the database before the helper is built gives every launch an empty table.
		// ShowAllContent selects every row, so without this, rows from earlier visits would appear
		// again next to the new ones.
		deleteDatabase(custnewpincodepincode22sqlieforbulksms.DATABASE_NAME);
		mHelper = new custnewpincodepincode22sqlieforbulksms(
				managerapprovalfordoctorreplist.this);

		all=(Button)findViewById(R.id.all);

		new viewhomeworkretrieve().execute("");

	}

	@Override
	protected void onDestroy() {
		// The request can still be pending when the activity is destroyed, so the dialog is
		// dismissed here rather than left attached to a dead window.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Truncates toward negative infinity rather than rounding to nearest: for value 3.456 and
	 * decimalPlace 2, power_of_ten is 100, tmp is floor(345.6) = 345 and the result is 3.45; for
	 * -3.456 tmp is -346, giving -3.46.
	 */
	public static double roundMyData(double value, int decimalPlace) {
		double power_of_ten = (float) Math.pow(10.0, decimalPlace);
		double tmp = Math.floor(value * power_of_ten);
		System.out.println("~~~~~~tmp~~~~~" + tmp);
		return tmp / power_of_ten;
	}


	/**
	 * Adapter over six parallel string lists, one value per row from each. Every list must be at
	 * least as long as the first, because getCount uses only the first list and getView indexes
	 * all six with the same position.
	 */
	public class evntofstudentadapter extends BaseAdapter {
		private LayoutInflater mInflater = null;
		Context ctx = null;
		ArrayList<String> listarray = null;
		ArrayList<String> listarray1 = null;
		ArrayList<String> listarray2 = null;
		ArrayList<String> listarray3 = null;
		ArrayList<String> listarray4 = null;
		ArrayList<String> listarray5 = null;

		public evntofstudentadapter(Activity context,
				ArrayList<String> listarrayy, ArrayList<String> listarrayy1,
				ArrayList<String> listarrayy2, ArrayList<String> listarrayy3,
				ArrayList<String> listarrayy4, ArrayList<String> listarrayy5) {
			ctx = context;
			mInflater = context.getLayoutInflater();
			listarray = listarrayy;
			listarray1 = listarrayy1;
			listarray2 = listarrayy2;
			listarray3 = listarrayy3;
			listarray4 = listarrayy4;
			listarray5 = listarrayy5;

		}

		@Override
		public int getCount() {
			return listarray.size();
		}

		public int getCount1() {
			return listarray1.size();
		}

		public int getCount2() {
			return listarray2.size();
		}

		public int getCount3() {
			return listarray3.size();
		}

		public int getCount4() {
			return listarray4.size();
		}
		public int getCount5() {
			return listarray5.size();
		}


		/**
		 * No row object is exposed here; callers read row data straight from the backing lists, as
		 * the click handler does with array_sort2.
		 */
		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Uses the holder pattern: a new row is inflated and its views are looked up once, then
		 * cached in the tag, so a recycled convertView skips findViewById.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			thala holder;
			if (convertView == null) {

				holder = new thala();
				convertView = mInflater.inflate(R.layout.doctorappbymanageradapter, null);

				holder.titlename = (TextView) convertView
						.findViewById(R.id.textView_titllename);
				holder.titlename1 = (TextView) convertView
						.findViewById(R.id.textView_titllename1);
				holder.posteddate = (TextView) convertView
						.findViewById(R.id.posteddate);
				holder.description = (TextView) convertView
						.findViewById(R.id.textViewdescription);
				holder.eventtime = (TextView) convertView
						.findViewById(R.id.eventtimeandloc);
				holder.classname = (TextView) convertView
						.findViewById(R.id.classname);
				holder.qty = (TextView) convertView.findViewById(R.id.qty);
				holder.fqty = (TextView) convertView.findViewById(R.id.fqty);
				holder.rqty = (TextView) convertView.findViewById(R.id.rqty);
				holder.ptr = (TextView) convertView.findViewById(R.id.ptr);

				convertView.setTag(holder);
			} else {
				holder = (thala) convertView.getTag();
			}

			// Column mapping as stored by onResponse: listarray holds rep_name, listarray1 to
			// listarray3 all hold rep_id, listarray4 holds rep_name again and listarray5 holds the
			// doctor status count.
			String taskid456 = listarray.get(position);
			String extime = listarray1.get(position);
			String eventloc= listarray2.get(position);

			String eventtime = listarray3.get(position);
			String classSect = listarray4.get(position);

			// Any exception while reading the count or styling the row is only printed, and the
			// row is still returned. A recycled view may then keep text from an earlier row.
			try {
				String dateaachu = listarray5.get(position);

				holder.titlename.setTypeface(tf);
				holder.titlename1.setTypeface(tf);
				holder.posteddate.setTypeface(tf);
				holder.description.setTypeface(tf);
				holder.eventtime.setTypeface(tf);
				holder.classname.setTypeface(tf);
				holder.qty.setTypeface(tf);
				holder.ptr.setTypeface(tf);
				holder.fqty.setTypeface(tf);
				holder.rqty.setTypeface(tf);


				// The "" + prefix turns a null value into the text "null" instead of passing null
				// to setText. classname, qty, fqty and rqty get the font but never any text.
				holder.titlename.setText("" + taskid456);
				holder.titlename1.setText("" +extime);
				holder.ptr.setText("" +classSect);
				holder.description.setText("" +eventloc);
				holder.eventtime.setText("" +eventtime);
				holder.posteddate.setText("" +dateaachu);

			} catch (Exception e) {
				e.printStackTrace();
			}


			return convertView;

		}

		private class thala {
			TextView qty;
			TextView fqty;
			TextView rqty;
			TextView titlename;
			TextView titlename1;
			TextView posteddate;
			TextView eventtime;
			TextView classname;
			TextView ptr;
			TextView description;

		}

	}


	/**
	 * doInBackground only builds and queues the request and returns null. With no onPostExecute,
	 * the dialog stays up until one of the Volley callbacks dismisses it.
	 */
	class viewhomeworkretrieve extends AsyncTask<String, String, String> {
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(managerapprovalfordoctorreplist.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

			// The dialog cannot be cancelled, so the screen stays blocked until ShowAllContent,
			// the JSON failure branch or onErrorResponse dismisses it.
			mProgressDialog.setCancelable(false);
			// Show progressdialog
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... args) {
			urlJsonArry = mystring+"managerapprovalfordocreplist.php";
			try {

				// The listener runs after the request completes, not inside doInBackground, so
				// everything the screen shows comes from onResponse.
				JsonArrayRequest my_req = new JsonArrayRequest(urlJsonArry,
						new Response.Listener<JSONArray>() {


							@Override
							public void onResponse(JSONArray response) {
								try {
									jsonResponse = "";

									results = new ArrayList<custnewpincodepincode22bulksmsstudentintialize>();
									// Each JSON object becomes one table row. rep_id is copied
									// into staffid, assignmentdate and subject, rep_name into
									// assignid and description, and the count into deadlinedate;
									// the remaining columns are empty strings.
									for (int i = 0; i < response.length(); i++) {
										JSONObject person = (JSONObject) response
												.get(i);

										mHelper = new custnewpincodepincode22sqlieforbulksms(
												managerapprovalfordoctorreplist.this);
										dataBase = mHelper.getWritableDatabase();

										ContentValues insertValues = new ContentValues();
										insertValues.put("assignid",
												person.getString("rep_name"));
										insertValues.put("standardid",
												"");
										insertValues.put("sectionid",
												"");
										insertValues.put("standardname",
												"");
										insertValues.put("sectionname",
												"");
										insertValues.put("staffid",
												person.getString("rep_id"));
										insertValues.put("assignmentdate",
												person.getString("rep_id"));
										insertValues.put("subject",
												person.getString("rep_id"));
										insertValues.put("deadlinedate",
												""+person.getString("count(doctors.doc_status)"));
										insertValues.put("description",
												""+person.getString("rep_name"));
										insertValues.put("pageno",
												"");




										// Insert errors are not thrown: SQLiteDatabase.insert
										// reports failure by returning -1, and that result is not
										// checked here.
										dataBase.insert(
												"sqlieforhomeworktabl1e",
												null, insertValues);

									}

									// Called only after every object has been inserted, so the
									// list is built from the complete response.
									ShowAllContent();

								} catch (JSONException e) {

									// getString throws when a key is missing. Rows inserted before
									// the bad object stay in the table, but the list is not built
									// because ShowAllContent is skipped.
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View toastRoot = inflater.inflate(
											R.layout.fillallfield, null);
									TextView tv = (TextView) toastRoot
											.findViewById(R.id.textView1);

									tv.setText("Problem with internet...");
									tv.setTypeface(tf);
									tv.setTextColor(Color.RED);
									Toast toast = new Toast(context);
									toast.setView(toastRoot);
									toast.setGravity(Gravity.BOTTOM, 0, 0);
									toast.setDuration(1000);
									toast.show();

									mProgressDialog.dismiss();
								}

							}
						}, new Response.ErrorListener() {
					// Runs on any network or parse failure reported by Volley. It shows the styled
					// toast and releases the dialog; no rows are inserted.
					@Override
					public void onErrorResponse(VolleyError error) {

						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View toastRoot = inflater.inflate(
								R.layout.fillallfield, null);
						TextView tv = (TextView) toastRoot
								.findViewById(R.id.textView1);

						tv.setText("No data available...");
						tv.setTypeface(tf);
						tv.setTextColor(Color.RED);
						Toast toast = new Toast(context);
						toast.setView(toastRoot);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1000);
						toast.show();

						mProgressDialog.dismiss();
					}
				});

				// Queues the request through the application-wide singleton, which owns the Volley
				// request queue.
				AppController.getInstance().addToRequestQueue(my_req);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}

		/**
		 * Dismisses the dialog, reads the whole table, and rebuilds the adapter and click handler
		 * from scratch.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			{
				mHelper = new custnewpincodepincode22sqlieforbulksms(
						managerapprovalfordoctorreplist.this);
				dataBase = mHelper.getWritableDatabase();
				Cursor data = dataBase.rawQuery("SELECT * FROM sqlieforhomeworktabl1e",
						null);

				// Clearing first keeps a repeated call from appending the same rows twice.
				assignIdList.clear();
				staffIdList.clear();
				assignmentDateList.clear();
				subjectList.clear();
				descriptionList.clear();
				deadlineDateList.clear();


				// moveToFirst returns false on an empty table. The lists then stay empty and the
				// adapter shows no rows.
				if (data.moveToFirst()) {
					do {
						assignIdList
								.add(data.getString(data
										.getColumnIndex("assignid")));
						staffIdList
								.add("" + data.getString(data
										.getColumnIndex("staffid")));
						assignmentDateList.add(""
								+ data.getString(data
										.getColumnIndex("assignmentdate")));
						subjectList.add("" + data.getString(data
								.getColumnIndex("subject")));

						descriptionList.add(data.getString(data
								.getColumnIndex("description")));
						deadlineDateList.add(data.getString(data
								.getColumnIndex("deadlinedate")));

					} while (data.moveToNext());
				}
				data.close();
				// The list contents are copied through arrays into new ArrayList objects. The
				// adapter then holds its own lists, separate from the ones cleared above on the
				// next call.
				titles = assignIdList
						.toArray(new String[assignIdList.size()]);
				titles1 = staffIdList
						.toArray(new String[staffIdList.size()]);
				titles2 = assignmentDateList.toArray(new String[assignmentDateList
						.size()]);
				titles3 = subjectList.toArray(new String[subjectList
						.size()]);
				titles4 = descriptionList
						.toArray(new String[descriptionList.size()]);
				titles5=deadlineDateList.toArray(new String[deadlineDateList.size()]);


				List<String> mylist = Arrays.asList(titles);
				array_sort = new ArrayList<String>(mylist);

				List<String> mylist1 = Arrays.asList(titles1);
				array_sort1 = new ArrayList<String>(mylist1);

				List<String> mylist2 = Arrays.asList(titles2);
				array_sort2 = new ArrayList<String>(mylist2);

				List<String> mylist3 = Arrays.asList(titles3);
				array_sort3 = new ArrayList<String>(mylist3);

				List<String> mylist4 = Arrays.asList(titles4);
				array_sort4 = new ArrayList<String>(mylist4);

				List<String> mylist5 = Arrays.asList(titles5);
				array_sort5 = new ArrayList<String>(mylist5);



				// Argument order sets what each row shows; see the column mapping in getView.
				final evntofstudentadapter adaptichu = new evntofstudentadapter(
						managerapprovalfordoctorreplist.this, array_sort, array_sort1,
						array_sort2, array_sort3,
						array_sort4, array_sort5);

				((custnewpincodepincode22bulksmsstudentPullToRefreshListView) getListView()).setAdapter(adaptichu);

				((custnewpincodepincode22bulksmsstudentPullToRefreshListView) getListView()).setOnItemClickListener(new AdapterView.OnItemClickListener() {

									@Override
									public void onItemClick(AdapterView<?> arg0, View arg1, int postions1, long arg3) {

										// The list's click positions run one ahead of the data
										// indexes, so position 1 maps to array_sort2 index 0.
										int positss=postions1-1;

										String s = array_sort2.get(positss);
										// The selected rep_id (array_sort2 holds rep_id) is
										// written under key repid in the repidtopasss preferences.
										SharedPreferences sp = getApplicationContext()
												.getSharedPreferences("repidtopasss", 0);
										SharedPreferences.Editor spe = sp.edit();
										spe.putString("repid", s);
										spe.commit();
										// The same rep_id is also stored under key repidd in a
										// second preference file, docapposss, before the next
										// screen opens.
										getApplicationContext().getSharedPreferences("docapposss", 0).edit().putString("repidd", s).commit();

										Intent i = new Intent(managerapprovalfordoctorreplist.this, managerappdoctorlistt.class);
										startActivity(i);
									}
								});

			}

		}

	}
}
