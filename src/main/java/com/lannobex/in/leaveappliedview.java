/*
 * Shows the leave entries a rep applied for on one date, fetched from a server and listed in a
 * ListView. onCreate, and each date chosen in the picker, deletes the local SQLite database, sets
 * passdate and runs approveddoctor. That task builds a URL from a string resource, the stored rep
 * id and passdate, then queues a Volley request. The response listener writes each JSON entry into
 * reportvihshewtable, and ShowAllContent reads the table back into parallel arrays, rebuilds the
 * shared products list and binds it through doctorapprovalListAdapter. The progress dialog shown
 * before the fetch is dismissed by the Volley callbacks, not when doInBackground returns.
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
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class leaveappliedview extends Activity {

	ListView lvMain;
	String docotrid;
	String doctorname;
	ProgressDialog mProgressDialog;
	ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
	/**
	 * Asset path of the font loaded into tf in onCreate; tf is applied to the headings, the toasts
	 * and every text field of each list row.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";

	// text view
	TextView commentheading;
	String jsonResponse;
	Typeface tf;
	/**
	 * year, month and day hold today's date from onCreate, with month zero-based as Calendar
	 * returns it, and seed the date picker.
	 */
	private int year;
	private int month;
	private int day;
	private Calendar cal;

	/**
	 * Entry count of the last response; zero selects the empty-list toast instead of
	 * ShowAllContent.
	 */
	int totallength1;

	/**
	 * Date in yyyy-MM-dd form, sent as the leaveapplieddate query parameter and shown in the
	 * heading.
	 */
	String passdate;

	doctorapprovalListAdapter boxAdapter;

	String urlJsonArry1;
	String[] mobilear;
	String finalpincode;
	String mystring;
	Animation slideUp;

	private SQLiteDatabase dataBase;
	private DbHelperreportview mHelper;

	/**
	 * Parallel arrays sized to the table's row count in ShowAllContent and filled at the same
	 * index per row.
	 */
	String[] pid;
	String[] pname;
	String[] hospitalname;
	String[] repnameby;
	String[] locaddress;
	String[] specalist;
	TextView textView1;
	int mLastFirstVisibleItem = 0;
	boolean mIsScrollingUp;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, which is why the window setup
		// comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.leaveapplymainpage);
		// Base URL prefix; the script name and query string are appended to it in doInBackground.
		mystring = this.getResources().getString(R.string.linkfo);

		tf = Typeface.createFromAsset(getAssets(), fontPath);

		// calender

		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
		textView1 = (TextView) findViewById(R.id.textView1);
		commentheading = (TextView) findViewById(R.id.commentheading);
		lvMain = (ListView) findViewById(R.id.lvMain);
		// animation
		slideUp = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_up);

		// typeface
		commentheading.setTypeface(tf);
		textView1.setTypeface(tf);
		textView1.setText("LEAVE");
		// Dropping the database means the table holds only rows for the date about to be fetched,
		// so ShowAllContent never mixes dates.
		deleteDatabase(DbHelperreportview.DATABASE_NAME);
		Date date = new Date();
		// Same yyyy-MM-dd shape that onDateSet builds by hand, so both paths send the server one
		// format.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		passdate = sdf.format(date);
		commentheading.setText("Date of leave-" + passdate);
		// First fetch uses today's date.
		approveddoctor defaultactivity = new approveddoctor();
		defaultactivity.execute("");

		commentheading.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {

				// showDialog(0) leads to onCreateDialog, which ignores the id and always builds
				// the date picker.
				showDialog(0);

			}
		});

	}

	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {

		// The picker starts at the date captured in onCreate; the parameters of onDateSet shadow
		// the year, month and day fields, so choosing a date leaves those fields unchanged.
		return new DatePickerDialog(this, datePickerListener, year, month, day);
	}

	// data picker listener
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker picker, int year, int month, int day) {
			// DatePicker reports months from 0, so one is added first: month 2, day 5 becomes 3
			// and 5, giving "-03-05" after padding.
			month++;
			// The four branches differ only in zero-padding month and day below 10 (month 10, day
			// 12 gives "-11-12" with no padding); each then clears the database and starts a new
			// fetch.
			if (month < 10 && day < 10) {
				passdate = year + "-" + "0" + month + "-" + "0" + day;
				commentheading.setText("Date of leave-" + passdate);
				deleteDatabase(DbHelperreportview.DATABASE_NAME);
				approveddoctor defaultactivity = new approveddoctor();
				defaultactivity.execute("");

			} else if (month < 10) {
				passdate = year + "-" + "0" + month + "-" + day;
				commentheading.setText("Date of leave-" + passdate);
				deleteDatabase(DbHelperreportview.DATABASE_NAME);
				approveddoctor defaultactivity = new approveddoctor();
				defaultactivity.execute("");

			} else if (day < 10) {
				passdate = year + "-" + month + "-" + "0" + day;
				commentheading.setText("Date of leave-" + passdate);
				deleteDatabase(DbHelperreportview.DATABASE_NAME);
				approveddoctor defaultactivity = new approveddoctor();
				defaultactivity.execute("");

			} else {
				passdate = year + "-" + month + "-" + day;
				commentheading.setText("Date of leave-" + passdate);
				deleteDatabase(DbHelperreportview.DATABASE_NAME);
				approveddoctor defaultactivity = new approveddoctor();
				defaultactivity.execute("");

			}

		}

	};

	/**
	 * doInBackground only builds the URL and queues the request, so parsing, database writes and
	 * list binding all happen later in the Volley callbacks.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(leaveappliedview.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// A non-cancelable dialog keeps the user from interacting until a callback dismisses
			// it.
			mProgressDialog.setCancelable(false);
			// Show progressdialog
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			SharedPreferences slinfo = getApplicationContext()
					.getSharedPreferences("logcheck", 0);
			// Falls back to "0" when no rep id has been stored under storeid.
			String repid = slinfo.getString("storeid", "0");
			// For example, repid 12 gives mystring +
			// "viewallleaveappliedbyrep.php?repid=12&leaveapplieddate=" + passdate.
			urlJsonArry1 = mystring + "viewallleaveappliedbyrep.php?" + "repid="
					+ repid + "&leaveapplieddate=" + passdate;
			try {

				JsonArrayRequest jsonObjReq1 = new JsonArrayRequest(
						urlJsonArry1, new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									JSONObject jsonObject;
									String proname;
									String hospitalname, address;
									jsonResponse = "";
									mHelper = new DbHelperreportview(
											leaveappliedview.this);
									// Stored in the shared field so the code after the loop can
									// choose between the empty toast and ShowAllContent.
									totallength1 = response.length();
									for (int i = 0; i < response.length(); i++) {
										jsonObject = (JSONObject) response
												.get(i);
										// proname, hospitalname, address and later drid all get
										// the same reason-and-date text, so the row columns shown
										// by the adapter carry identical content.
										proname = "Reason for leave:"
												+ jsonObject
														.getString("reason")
												+ "\n"
												+ "Date of leave:"
												+ jsonObject
														.getString("leaveapplieddate");
										hospitalname = "Reason for leave:"
												+ jsonObject
														.getString("reason")
												+ "\n"
												+ "Date of leave:"
												+ jsonObject
														.getString("leaveapplieddate");
										address = "Reason for leave:"
												+ jsonObject
														.getString("reason")
												+ "\n"
												+ "Date of leave:"
												+ jsonObject
														.getString("leaveapplieddate");
										dataBase = mHelper
												.getWritableDatabase();
										ContentValues values = new ContentValues();
										values.put("proname", proname);
										values.put("comment", hospitalname);
										values.put("typeofcall", address);
										// The date column joins the entry's date and time fields
										// with a newline; the adapter shows it after "Leave appied
										// on:".
										values.put(
												"date",
												jsonObject.getString("date")
														+ "\n"
														+ "Leave applied time"
														+ jsonObject
																.getString("time"));
										values.put(
												"drid",
												"Reason for leave:"
														+ jsonObject
																.getString("reason")
														+ "\n"
														+ "Date of leave:"
														+ jsonObject
																.getString("leaveapplieddate"));
										dataBase.insert("reportvihshewtable",
												null, values);

									}
									mHelper.close();
									// display the alert message after all done
									if (totallength1 == 0) {
										products.clear();
										boxAdapter = new doctorapprovalListAdapter(leaveappliedview.this, products);
										lvMain.setAdapter(boxAdapter);
										String error = "No leave has been applied...";
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater
												.inflate(R.layout.fillallfield,
														null);
										TextView text = (TextView) customToastroot
												.findViewById(R.id.textView1);
										text.setText(error);
										text.setTypeface(tf);
										text.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM,
												0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
										mProgressDialog.dismiss();
									} else {
										ShowAllContent();
									}
								} catch (JSONException e) {
									String error = "Problem with internet...";
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(
											R.layout.fillallfield, null);
									TextView text = (TextView) customToastroot
											.findViewById(R.id.textView1);
									text.setText(error);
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
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								String error1 = "Problem with internet...";
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(
										R.layout.fillallfield, null);
								TextView text = (TextView) customToastroot
										.findViewById(R.id.textView1);
								text.setText(error1);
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
				// The request runs on the app-wide queue held by AppController, and its listeners
				// fire after doInBackground has already returned.
				AppController.getInstance().addToRequestQueue(jsonObjReq1);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}
			// The result is not used, since onPostExecute is not overridden.
			return null;
		}

		// Method for displaying all content
		private void ShowAllContent() {

			// dismiss the dialog
			int Length = totallength1;
			mProgressDialog.dismiss();
			DbHelperreportview mHelper1 = new DbHelperreportview(
					leaveappliedview.this);
			mHelper1.getWritableDatabase();
			// Row count from the helper sizes every parallel array, and the cursor loop fills them
			// at index i2.
			int NumberofRows = mHelper1.getProfilesCount();
			mHelper1.close();
			pid = new String[NumberofRows];
			pname = new String[NumberofRows];
			hospitalname = new String[NumberofRows];
			repnameby = new String[NumberofRows];
			mobilear = new String[NumberofRows];
			locaddress = new String[NumberofRows];
			specalist = new String[NumberofRows];
			mHelper = new DbHelperreportview(leaveappliedview.this);
			dataBase = mHelper.getWritableDatabase();
			Cursor mCursor = dataBase
					.rawQuery("SELECT * FROM reportvihshewtable", null);
			int i2 = 0;
			if (mCursor.moveToFirst()) {
				do {
					String pname1 = mCursor.getString(mCursor
							.getColumnIndex("proname"));
					pname[i2] = pname1;
					// pid, repnameby and mobilear have no source column and are filled with empty
					// strings.
					pid[i2] = "";
					String hname = mCursor.getString(mCursor
							.getColumnIndex("comment"));
					hospitalname[i2] = hname;
					repnameby[i2] = "";
					String locaddress1 = mCursor.getString(mCursor
							.getColumnIndex("typeofcall"));
					locaddress[i2] = locaddress1;

					String velocity = "";
					mobilear[i2] = velocity;

					String specilist = mCursor.getString(mCursor
							.getColumnIndex("date"));

					specalist[i2] = specilist;
					i2++;

				} while (mCursor.moveToNext());

			}
			mCursor.close();
			mHelper.close();
			// products is cleared and refilled in place, and the adapter is given this same list
			// instance.
			products.clear();
			for (int i = 0; i < NumberofRows; i++) {

				// Each entry takes its values from the parallel arrays at index i; the "" prefix
				// turns a null cursor value into the text "null" rather than a null reference.
				products.add(new managerdoctorapprovalProduct("" + pname[i],
						"" + pid[i], "" + hospitalname[i], "" + mobilear[i],
						"" + repnameby[i], "" + locaddress[i], "" + specalist[i],
						R.drawable.ic_launcher, false));
			}

			// create boxAdapter
			boxAdapter = new doctorapprovalListAdapter(leaveappliedview.this,
					products);
			boxAdapter.notifyDataSetChanged();
			lvMain.setAdapter(boxAdapter);
		}
	}

	/**
	 * objects is set to the list passed in, not a copy, so the adapter reflects whatever is in
	 * products at draw time.
	 */
	public class doctorapprovalListAdapter extends BaseAdapter {
		Context ctx;
		LayoutInflater lInflater;
		ArrayList<managerdoctorapprovalProduct> objects;

		doctorapprovalListAdapter(Context context,
				ArrayList<managerdoctorapprovalProduct> products) {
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
			// Position doubles as the item id, so ids are not stable across a list rebuild.
			return position;
		}

		// пункт списка
		@Override
		public View getView(int position, View convertView , ViewGroup parent) {
			// используем созданные, но не используемые view

			if (convertView == null ) {
				// Inflates only when no recycled view is offered; every field below is
				// overwritten, so a reused row keeps no text from its earlier item.
				convertView = lInflater.inflate(
						R.layout.leaveappliedpageadapter, parent, false);
			}

			managerdoctorapprovalProduct p = getProduct(position);

			// заполняем вью в пункте списка данными из товаров
			
			((TextView) convertView .findViewById(R.id.tvDescr)).setText("" + p.name);
			((TextView) convertView
					.findViewById(R.id.tvPrice))
					.setText("" + p.price);
			((TextView) convertView
					.findViewById(R.id.hospitalname))
					.setText("" + p.hname);
			((TextView) convertView
					.findViewById(R.id.mobilenoo))
					.setText("MOB NO:" + p.mobileno);
			((TextView) convertView
					.findViewById(R.id.repname))
					.setText("BY:" + p.repname);
			((TextView) convertView
					.findViewById(R.id.docaddress))
					.setText(p.docaddress + " review.");
			((TextView) convertView
					.findViewById(R.id.specilist))
					.setText("Leave appied on:" + p.specialist);

			((TextView) convertView.findViewById(R.id.tvDescr)).setTypeface(tf);
			((TextView) convertView
					.findViewById(R.id.tvPrice))
					.setTypeface(tf);
			((TextView) convertView.findViewById(R.id.hospitalname))
					.setTypeface(tf);
			((TextView) convertView.findViewById(R.id.mobilenoo))
					.setTypeface(tf);
			((TextView) convertView.findViewById(R.id.repname)).setTypeface(tf);
			((TextView) convertView.findViewById(R.id.docaddress)).setTypeface(tf);
			((TextView) convertView.findViewById(R.id.specilist)).setTypeface(tf);
			// чекбокс с обработчиком
			CheckBox cbBuy = (CheckBox) convertView.findViewById(R.id.cbBox);
			// пишем позицию
			cbBuy.setTag(position);
			// заполняем данными из товаров: в корзине или нет
			cbBuy.setChecked(p.box);
			// The tag is set before setChecked, so a listener still attached to a recycled row
			// writes the state to the current item rather than the previous one.
			cbBuy.setOnCheckedChangeListener(myCheckChangList);

			return convertView;
		}

		// товар по позиции
		managerdoctorapprovalProduct getProduct(int position) {
			// Casts the generic getItem result back to the product type.
			return ((managerdoctorapprovalProduct) getItem(position));
		}

		// содержимое корзины
		ArrayList<managerdoctorapprovalProduct> getBox() {
			// Collects the products whose box flag is set, in list order.
			ArrayList<managerdoctorapprovalProduct> box = new ArrayList<managerdoctorapprovalProduct>();
			for (managerdoctorapprovalProduct p : objects) {
				// если в корзине
				if (p.box)
					box.add(p);
			}
			return box;
		}

		// обработчик для чекбоксов
		CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
			// The position stored in the tag finds the product, and its box flag follows the
			// checkbox.
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// меняем данные товара (в корзине или нет)
				getProduct((Integer) buttonView.getTag()).box = isChecked;

			}
		};
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps the dialog window from outliving the activity if it closes while a
		// request is still pending.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
