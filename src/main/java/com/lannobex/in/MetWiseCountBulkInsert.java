/*
 * Fetches a per-date, per-status list of names and addresses from a server, stores it in a local
 * SQLite table, and shows it as a list with a row count. onCreate reads the saved date for the
 * header, then deletes and reopens the database; it starts the androidversion task when the helper
 * reports no rows, and otherwise calls displayversion. The task queues a Volley request whose
 * response listener bulk-inserts the rows and then either finishes the activity (empty result) or
 * calls displayversion, which loads grouped rows into title and link for bsAdapter. The click
 * handlers, the task and the callbacks all share mHelper, dataBase1, statusstr and
 * mProgressDialog.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class MetWiseCountBulkInsert extends ListActivity {

	/**
	 * cda shows the formatted saved date; ones, twice and fav are the refetch buttons wired in
	 * onCreate.
	 */
	TextView cda, ones, twice,fav;
	/**
	 * Expected as "yyyy-MM-dd"; the preference default "0" fails to parse, so the date header is
	 * left unset.
	 */
	String savedDate;
	SQLiteDatabase dataBase1;

	Typeface tf;
	int totallength = 0;
	/**
	 * title and link are the lists bsAdapter reads at draw time; displayversion replaces them
	 * after each load.
	 */
	private ArrayList<String> title,link,id;
	private ListView lv;

	String fontPath = "fonts/Smoolthan Bold.otf";
	String mystring;
	private String[] titlestr,linkstr,idstr;
	int totallength1 = 0;
	int textlength = 0;
	private EditText et;
	/**
	 * Created in onPreExecute and dismissed by the response callbacks, or in onDestroy if still
	 * showing.
	 */
	ProgressDialog mProgressDialog;
	DBMetWiseCountBulkInsert mHelper;
	int lengthvalue;
	ProgressBar progressBar;
	String jsonResponse;
	/**
	 * Sent as the status query parameter; doInBackground reads it when the task runs, so click
	 * handlers set it before execute.
	 */
	String statusstr;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.metwisecountmain);
		mystring = getResources().getString(R.string.linkfo);
		tf = Typeface.createFromAsset(MetWiseCountBulkInsert.this.getAssets(),
				fontPath);
		lv = (ListView) findViewById(android.R.id.list);
		cda = (TextView) findViewById(R.id.cda);
		cda.setTypeface(tf);
		ones = (TextView) findViewById(R.id.ones);
		ones.setTypeface(tf);
		twice = (TextView) findViewById(R.id.twice);
		twice.setTypeface(tf);
		fav = (TextView) findViewById(R.id.fav);
		fav.setTypeface(tf);
		savedDate = getApplicationContext().getSharedPreferences("datetodata", 0).getString("tata", "0");

		SimpleDateFormat spf1 = new SimpleDateFormat("yyyy-MM-dd");
		Date newDate = null;
		try {
			newDate = spf1.parse(savedDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The same Date is reformatted for display and upper-cased, so the month abbreviation
		// shows in capitals.
		spf1 = new SimpleDateFormat("MMM dd, yyyy");
		if (newDate != null) {
			String datetime1 = spf1.format(newDate);
			cda.setText(datetime1.toUpperCase());
		}

		// The table is emptied on every creation of this screen, so a fresh fetch is expected
		// rather than a list left from an earlier visit.
		this.deleteDatabase(DBMetWiseCountBulkInsert.DATABASE_NAME);
		mHelper = new DBMetWiseCountBulkInsert(MetWiseCountBulkInsert.this);
		statusstr="1";
		mHelper = new DBMetWiseCountBulkInsert(getApplicationContext());
		// A zero count means nothing is stored, so data is fetched; any stored rows are shown
		// directly.
		if (mHelper.getProfilesCount() == 0) {
			new androidversion().execute(new String[] { "" });
		} else {
			displayversion();
		}
		fav.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes the open helper before its file is deleted and a new helper is opened on
				// the same name; statusstr keeps its last value.
				if (mHelper != null) mHelper.close();
				deleteDatabase(DBMetWiseCountBulkInsert.DATABASE_NAME);
				mHelper = new DBMetWiseCountBulkInsert(getApplicationContext());
				if (mHelper.getProfilesCount() == 0) {
					new androidversion().execute(new String[] { "" });
				} else {
					displayversion();
				}
			}

		});
		ones.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears this screen's table and refetches with status "1". The status value picks
				// which server query runs.
				deleteDatabase(DBMetWiseCountBulkInsert.DATABASE_NAME);
				statusstr="1";
				new androidversion().execute(new String[] { "" });
			}

		});
		twice.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Status "2" selects the second server query, in the same way "1" does for the
				// ones button.
				deleteDatabase(DBMetWiseCountBulkInsert.DATABASE_NAME);
				statusstr="2";
				new androidversion().execute(new String[] { "" });
			}

		});
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps the dialog from outliving the activity when the request is still
		// pending at destroy time.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * The arguments are not read; the adapter draws from the title and link fields.
	 */
	public void AppendList(ArrayList<String> str, ArrayList<String> str1, ArrayList<String> str2) {
		bsAdapter adapter = new bsAdapter(MetWiseCountBulkInsert.this);
		setListAdapter(adapter);
	}

	/**
	 * Reads the table grouped by cusname into arrays sized by getProfilesCount. The grouped query
	 * returns no more rows than that count; only the slots it fills are listed and counted.
	 */
	private void displayversion() {


		// Opens a fresh helper so the read sees the rows committed through the writer's helper.
		if (mHelper != null) mHelper.close();
		mHelper = new DBMetWiseCountBulkInsert(getApplicationContext());
		dataBase1 = mHelper.getReadableDatabase();
		lengthvalue = mHelper.getProfilesCount();
		titlestr = new String[lengthvalue];
		linkstr = new String[lengthvalue];

		// GROUP BY collapses rows that share a cusname, e.g. five stored rows with three distinct
		// names yield three list entries.
		String q2="SELECT * FROM custota2bleaaxsc GROUP BY cusname";
		Cursor c2 = dataBase1.rawQuery(q2, null);
		int i = 0;
		if (c2.moveToFirst()) {
			do {
				String Name = c2.getString(c2.getColumnIndex("cusname"));
				String Price = c2.getString(c2.getColumnIndex("customeraddress"));
				titlestr[i] = Name;
				linkstr[i] = Price;
				i = i + 1;
			} while (c2.moveToNext());
		}
		c2.close();
		// From here lengthvalue holds the rows actually read, which the toast shows as the count.
		lengthvalue = i;


		// CUSTOM TOAST 

		Context context = getApplicationContext();
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.fillallfield, null);

		TextView text = (TextView) layout.findViewById(R.id.textView1);
		text.setText("COUNT : "+lengthvalue);

		text.setTypeface(tf);
		text.setTextColor(Color.WHITE);

		Toast toast = new Toast(context);
		toast.setView(layout);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(5000 -  4000);

		toast.show();

		// subList trims the unused tail of the arrays, e.g. arrays of 5 with 3 filled become lists
		// of size 3.
		title = new ArrayList<String>(Arrays.asList(titlestr).subList(0, lengthvalue));
		link = new ArrayList<String>(Arrays.asList(linkstr).subList(0, lengthvalue));
		setListAdapter(new bsAdapter(MetWiseCountBulkInsert.this));

	}

	/**
	 * Reads the outer title and link lists, so they must be set before setListAdapter; getCount
	 * uses title's size, so link must be at least as long.
	 */
	public class bsAdapter extends BaseAdapter {
		Activity activity;

		public bsAdapter(Activity activity) {

			this.activity = activity;
		}

		@Override
		public int getCount() {
			return title.size();

		}

		@Override
		public Object getItem(int arg0) {
			return title.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {

			return arg0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = activity.getLayoutInflater();
			// Inflates a new row on every call, without reusing convertView.
			View row = inflater.inflate(R.layout.metwisecountmain_row, null);
			TextView title1 = (TextView) row
					.findViewById(R.id.hospitalname);
			TextView link1 = (TextView) row.findViewById(R.id.address);
			title1.setText(title.get(position));
			title1.setPaintFlags(title1.getPaintFlags()	| Paint.UNDERLINE_TEXT_FLAG); 
			title1.setTypeface(tf);
			link1.setText(""+ link.get(position));
			link1.setTypeface(tf);

			return row;
		}
	}
	
	
	/**
	 * onPreExecute shows a spinner that cannot be cancelled; doInBackground only queues a Volley
	 * request and returns null, and the dialog is dismissed by the request callbacks.
	 */
	class androidversion extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(MetWiseCountBulkInsert.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {
			String fp;

			// Same preference and key as savedDate, passed to the server unformatted.
			fp = getApplicationContext().getSharedPreferences("datetodata", 0).getString("tata", "0");


			SharedPreferences repstore = getApplicationContext()
					.getSharedPreferences("logcheck", 0);
			String repid = repstore.getString("storeid", "0");

			// With repid "7" and status "1" this gives mystring + "metonce_doc.php?id=7&date=" +
			// fp + "&status=1".
			String url =  mystring+"metonce_doc.php?id=" + repid+ "&date=" + fp+"&status="+statusstr;

			try {
				JsonArrayRequest req = new JsonArrayRequest(url,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									// Parsing json array response
									// loop through each json object
									jsonResponse = "";
									// Kept so the empty check after the inserts can tell a
									// zero-row response.
									totallength1 = response.length();
									if (mHelper != null) mHelper.close();
									mHelper = new DBMetWiseCountBulkInsert(getApplicationContext());
									dataBase1 = mHelper.getWritableDatabase();
									
									String sql1 = "INSERT INTO "
											+ "custota2bleaaxsc"
											+ " VALUES (?,?,?);";
									
									// Compiled once and rebound for each row; clearBindings resets
									// the previous row's values first.
									SQLiteStatement statement1 = dataBase1.compileStatement(sql1);


									
									// All inserts share one transaction; endTransaction in the
									// finally block rolls them back if a JSONException escapes
									// before setTransactionSuccessful.
									dataBase1.beginTransaction();
									try {
									
									
									for (int i = 0; i < response.length(); i++) {

										JSONObject person = (JSONObject) response
												.get(i);
										String name = person.getString("repnames");

										String repnames = person.getString("repnames");
										String repids = person.getString("repnames");



										statement1.clearBindings();

										statement1.bindString(1, name);
										statement1.bindString(2, repnames);
										statement1.bindString(3, repids);
										statement1.execute();

									}
									
									
									dataBase1.setTransactionSuccessful();
									} finally {
										dataBase1.endTransaction();
									}

									// An empty array shows a message and closes the activity
									// instead of listing anything.
									if (totallength1==0) {
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View layout = inflater.inflate(R.layout.fillallfield, null);

										TextView text = (TextView) layout.findViewById(R.id.textView1);
										text.setText("No data has been found...");
										text.setTypeface(tf);
										text.setTextColor(Color.WHITE);

										Toast toast = new Toast(context);
										toast.setView(layout);
										toast.setGravity(Gravity.BOTTOM, 0, 0);
										toast.setDuration(5000 -  4000);
										toast.show();
										mProgressDialog.dismiss();
										finish();

									}else {
										ShowAllContent();
									}
									
								} catch (JSONException e) {
									// A parse failure shows the same message as a network error
									// and dismisses the dialog, but leaves the activity open.
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View layout = inflater.inflate(R.layout.fillallfield, null);

									TextView text = (TextView) layout.findViewById(R.id.textView1);
									text.setText("Problem with internet...");
									text.setTypeface(tf);
									text.setTextColor(Color.WHITE);

									Toast toast = new Toast(context);
									toast.setView(layout);
									toast.setGravity(Gravity.BOTTOM, 0, 0);
									toast.setDuration(5000 -  4000);
									toast.show();
									mProgressDialog.dismiss();
								}

							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {


								// Volley calls this on request failure; the dialog is dismissed
								// and the current list is left as it was.
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View layout = inflater.inflate(R.layout.fillallfield, null);

								TextView text = (TextView) layout.findViewById(R.id.textView1);
								text.setText("Problem with internet...");
								text.setTypeface(tf);
								text.setTextColor(Color.WHITE);

								Toast toast = new Toast(context);
								toast.setView(layout);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(5000 -  4000);
								toast.show();
								mProgressDialog.dismiss();
							}
						});
				// Queuing returns at once; the listeners above run when the response arrives,
				// after doInBackground has already returned.
				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}

			return null;
		}

		/**
		 * Dismisses the spinner, then reloads the list from the table just written.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			displayversion();
		}

	}

}
