/*
 * Shows the signed-in doctor's reports from the last forty-five days as a scrollable list. On
 * create, the activity wipes the local report database and starts an AsyncTask. That task queues a
 * Volley request for a JSON array built from a resource URL prefix and the stored doctor id. The
 * response callback writes one row per report into the local table, then ShowAllContent reads the
 * table back into parallel arrays, wraps each row in a product and binds the products to the
 * nested adapter. A spinner dialog blocks the screen from the task's start until one of the
 * outcome branches dismisses it.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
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
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class lastmonthreportview extends Activity {

	TextView textView1;
	int totallength1;
	String finalpincode;
	private SQLiteDatabase dataBase;

	/**
	 * Opened in onResponse for the inserts, then closed and reopened in ShowAllContent for the
	 * read-back.
	 */
	private DbHelperreportview mHelper;
	com.lannobex.in.lastmonthreportview.doctorapprovalListAdapter boxAdapter;
	/**
	 * Shared with the adapter by reference, and cleared and refilled on each ShowAllContent call.
	 */
	ArrayList<com.lannobex.in.managerdoctorapprovalProduct> products = new ArrayList<com.lannobex.in.managerdoctorapprovalProduct>();
	String[] pname;
	String[] pid,hospitalname,repnameby,locaddress,specalist;
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	Animation slideUp;
	ListView lvMain;
	String mobilear[];
	String urlJsonArry1;
	boolean mIsScrollingUp;
	int mLastFirstVisibleItem = 0;
	String mystring;
	String jsonResponse;
	ProgressDialog mProgressDialog;
	String docotrid, doctorname;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.lastmonthlayout);
		// Base address prefix; the PHP endpoint name and query string are appended to it in
		// doInBackground.
		mystring = getResources().getString(R.string.linkfo);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		textView1 = (TextView) findViewById(R.id.textView1);
		lvMain = (ListView) findViewById(R.id.lvMain);
		slideUp = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_up);
		textView1.setTypeface(tf);
		textView1.setText("Reports");
		// Drops the previous run's table before fetching, so the list holds only rows inserted by
		// this launch's response.
		deleteDatabase(DbHelperreportview.DATABASE_NAME);
		lastmonthreportview.approveddoctor attempt = new lastmonthreportview.approveddoctor();
		// The string argument is ignored; doInBackground reads its inputs from fields and
		// preferences.
		attempt.execute("");
		
	}

	@Override
	protected void onDestroy() {
		// A dialog still on screen when the activity goes away would outlive its window, so it is
		// dismissed first.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Runs the fetch in two stages: doInBackground only builds and queues the request, and the
	 * Volley listeners do the real work and close the dialog.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			// Made non-cancelable, so the dialog stays up until the response, empty-result,
			// JSON-error or network-error branch dismisses it.
			mProgressDialog = new ProgressDialog(
					com.lannobex.in.lastmonthreportview.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			
			SharedPreferences prefs = getApplicationContext().getSharedPreferences(
					"logcheck", Context.MODE_PRIVATE);
			
			// Reads the doctor id from the "logcheck" preferences under "id"; if it is absent, "0"
			// is sent as the doctorid query value.
			urlJsonArry1 = mystring+ "lastfortyfivedaysreport.php?doctorid="+prefs.getString("id", "0");
			// Catches only failures while building or queuing the request; network failures arrive
			// later through onErrorResponse.
			try {
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									jsonResponse = "";

									mHelper = new DbHelperreportview(
											com.lannobex.in.lastmonthreportview.this);
									totallength1 = response.length();

									// Each array element becomes exactly one inserted row, so the
									// table ends up with response.length() rows if no key is
									// missing.
									for (int i = 0; i < response.length(); i++) {

										JSONObject person = (JSONObject) response
												.get(i);
										// For hospital "City Clinic", doctor "Rao" and reason "On
										// leave", report becomes "HOSPITAL NAME:City
										// Clinic\nDR:Rao\nFeedback:On leave".
										String report = "HOSPITAL NAME:" +person.getString("doc_hospital_clinic_name");
										report += "\nDR:"
												+ person.getString("doctor_name");
									
										report += "\nFeedback:"
												+ person.getString("drunavailablereason");
										
										String apppostid, apppostname, applastcheck;

										apppostid = report;
										apppostname = report;
										applastcheck = person.getString("reporteddate") + "\nReported time:" + person.getString("reportedtime");

										dataBase = mHelper.getWritableDatabase();
										ContentValues values = new ContentValues();
										// The same combined report text goes into proname, comment
										// and typeofcall, and drid rebuilds that same string. Only
										// date holds a separate value.
										values.put("proname", apppostid);
										values.put("comment", apppostname);
										values.put("typeofcall", apppostid);
										values.put("date", person.getString("reporteddate"));
										values.put("drid", "HOSPITAL NAME:" +person.getString("doc_hospital_clinic_name") + "\nDR:"+ person.getString("doctor_name") + "\nFeedback:"+ person.getString("drunavailablereason"));

										dataBase.insert("reportvihshewtable", null, values);
										

									}

								// An empty array yields no rows, so a toast is shown instead of
								// the list and the dialog is closed here.
								if (totallength1 == 0) {
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(R.layout.fillallfield, null);
									TextView t = (TextView) customToastroot.findViewById(R.id.textView1);
									t.setText("No recent report...");
									t.setTypeface(tf);
									t.setTextColor(Color.WHITE);
									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast.setGravity(Gravity.BOTTOM, 0, 0);
									customtoast.setDuration(1000);
									customtoast.show();
									mProgressDialog.dismiss();
									}
								else
									{
									ShowAllContent();}
									
								} catch (JSONException e) {
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater
											.inflate(R.layout.fillallfield, null);
									TextView t = (TextView) customToastroot
											.findViewById(R.id.textView1);
									t.setText("Problem with internet...");
									t.setTypeface(tf);
									t.setTextColor(Color.WHITE);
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
							public void onErrorResponse(VolleyError error) {
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(
										R.layout.fillallfield, null);
								TextView t = (TextView) customToastroot
										.findViewById(R.id.textView1);
								t.setText("Problem with internet...");
								t.setTypeface((tf));
								t.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								mProgressDialog.dismiss();
							}
						});
				// The request runs asynchronously on the app's shared queue, so doInBackground
				// returns null right after queuing and onPostExecute is not overridden.
				AppController.getInstance().addToRequestQueue(req);

			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
				
			}
			return null;

		}

		/**
		 * Rebuilds the list from the local table rather than from the JSON, after every row for
		 * this response has been inserted.
		 */
		private void ShowAllContent() {

			mProgressDialog.dismiss();

			DbHelperreportview db = new DbHelperreportview(lastmonthreportview.this);
			db.getWritableDatabase();
			// Sizes all seven arrays from the helper's row count; the cursor loop below fills them
			// by the same running index.
			int k = db.getProfilesCount();
			db.close();
			pid = new String[k];
			pname = new String[k];
			hospitalname = new String[k];
			repnameby = new String[k];
			mobilear = new String[k];
			locaddress = new String[k];
			specalist = new String[k];
			// The helper opened during the inserts is closed and replaced with a fresh one before
			// the SELECT.
			mHelper.close();
			mHelper = new DbHelperreportview(lastmonthreportview.this);
			dataBase = mHelper.getWritableDatabase();
			Cursor inboxCursor1 = dataBase.rawQuery(
					"SELECT * FROM reportvihshewtable", null);
			int count1 = 0;
			if (inboxCursor1.moveToFirst()) {
				do {
					pname[count1] = inboxCursor1.getString(inboxCursor1.getColumnIndex("proname"));
					// Fields with no source column are set to "", so the adapter later shows "MOB
					// NO:" and "BY:" with nothing after them.
					pid[count1] = "";
					hospitalname[count1]=inboxCursor1.getString(inboxCursor1.getColumnIndex("comment"));
					repnameby[count1]="";
					locaddress[count1] = inboxCursor1.getString(inboxCursor1.getColumnIndex("typeofcall"));
					mobilear[count1] ="";
					specalist[count1]=inboxCursor1.getString(inboxCursor1.getColumnIndex("date"));
					count1++;
				} while (inboxCursor1.moveToNext());
			}
			inboxCursor1.close();
			mHelper.close();

			products.clear();

			// Appending "" turns a null slot into the text "null", because Java string
			// concatenation renders a null reference as "null".
			for (int j = 0; j < k; j++)
				products.add(new com.lannobex.in.managerdoctorapprovalProduct(
						pname[j] + "", pid[j] + "",
						hospitalname[j] + "", mobilear[j] + "",
						repnameby[j] + "", locaddress[j] + "",
						specalist[j] + "", R.drawable.ic_launcher, false));

			// A new adapter is built over the shared products list on each call and replaces the
			// previous one on the ListView.
			boxAdapter = new com.lannobex.in.lastmonthreportview.doctorapprovalListAdapter(
					lastmonthreportview.this, products);

			boxAdapter.notifyDataSetChanged();
			lvMain.setAdapter(boxAdapter);
		}

	}

	/**
	 * Binds managerdoctorapprovalProduct entries to row views and tracks each row's checkbox state
	 * inside the product itself.
	 */
	public class doctorapprovalListAdapter extends BaseAdapter {
		Context ctx;
		LayoutInflater lInflater;
		ArrayList<com.lannobex.in.managerdoctorapprovalProduct> objects;

		doctorapprovalListAdapter(
				Context context,
				ArrayList<com.lannobex.in.managerdoctorapprovalProduct> products) {
			ctx = context;
			objects = products;
			lInflater = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		// кол-во элементов
		@Override
		public int getCount() {
			return objects.size();
		}

		// элемент по позиции
		@Override
		public Object getItem(int position) {
			return objects.get(position);
		}

		// id по позиции
		@Override
		public long getItemId(int position) {
			// Uses the position as the id, so ids are only stable while the list order stays
			// unchanged.
			return position;
		}

		// пункт списка
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused, so every field below must be set on each call or it would
			// keep the previous row's text.
			View view = convertView;
			if (view == null) {
				view = lInflater.inflate(R.layout.lastfortyfivadapter, parent,
						false);
			}
			managerdoctorapprovalProduct p1 = getProduct(position);
			((TextView) view.findViewById(R.id.tvDescr)).setText("" + p1.name);
			((TextView) view.findViewById(R.id.tvPrice)).setText("" + p1.price);
			((TextView) view.findViewById(R.id.hospitalname)).setText("" + p1.hname);
			((TextView) view.findViewById(R.id.mobilenoo)).setText("MOB NO:" + p1.mobileno);
			((TextView) view.findViewById(R.id.repname)).setText("BY:" + p1.repname);
			((TextView) view.findViewById(R.id.docaddress)).setText(p1.docaddress+" review.");
			((TextView) view.findViewById(R.id.specilist)).setText("Reported date:" + p1.specialist);
			((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
			((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
			((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
			((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
			((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
			// The listener reads the tag to find its product. The tag is set before setChecked, so
			// the callback fired by setChecked on a recycled view writes into this row's product,
			// not the old one.
			CheckBox cbBox = (CheckBox) view.findViewById(R.id.cbBox);
			cbBox.setOnCheckedChangeListener(myCheckChangList);
			cbBox.setTag(position);
			cbBox.setChecked(p1.box);
			return view;

		}

		managerdoctorapprovalProduct getProduct(int position) {
			return ((managerdoctorapprovalProduct) getItem(position));
		}

		/**
		 * Collects, in list order, the products whose checkbox is ticked. It returns an empty list
		 * when none are ticked.
		 */
		ArrayList<com.lannobex.in.managerdoctorapprovalProduct> getBox() {
			ArrayList<com.lannobex.in.managerdoctorapprovalProduct> box = new ArrayList<com.lannobex.in.managerdoctorapprovalProduct>();
			for (com.lannobex.in.managerdoctorapprovalProduct p : objects) {
				// если отмечен
				if (p.box)
					box.add(p);
			}
			return box;
		}

		// обработчик для чекбоксов
		CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// The position tag set in getView picks the product, and the new checked state is
				// stored on it so it survives row recycling.
				managerdoctorapprovalProduct p = getProduct((Integer) buttonView
						.getTag());
				p.box = isChecked;
			}
		};
	}

}
