/*
 * Fetches a JSON array of bills from one of three server endpoints chosen by a stored mode, and
 * copies each entry into a local SQLite table. It then reads that table back into a list of rows
 * with checkboxes. Tapping a row saves its bill number and doctor text to preferences and opens
 * the next screen. Each onResume deletes the local database and starts the fetch again, so the
 * table and list hold only the latest response. The progress dialog opened before the fetch is
 * dismissed by whichever response path runs: empty result (which also closes the screen), parse
 * failure, network error or list display.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields here are shared by the lifecycle methods, the background task and the Volley callbacks;
 * all of these run on the main thread except doInBackground, which reads preferences, sets the URL
 * and queues the request.
 */
public class pobpendingview extends Activity
{

	ListView lvMain;
	doctorapprovalListAdapter boxAdapter;
	/**
	 * Backing list for the adapter; ShowAllContent clears and refills it before a new adapter is
	 * built on it.
	 */
	ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();

	Typeface tf;
	String mystring;
	/**
	 * Font asset loaded in onResume and applied to the headings, the toast text and every row
	 * field.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	TextView textView1, proheading, commentheading, reviewheading;
	ProgressDialog mProgressDialog;
	/**
	 * Endpoint chosen in doInBackground; because it is a field, a mode other than 1, 2 or 3 leaves
	 * whatever URL the previous run set.
	 */
	String urlJsonArry1;
	String jsonResponse;
	String doctorname, docotrid, finalpincode;
	/**
	 * date1 holds today and date2 the bill's cdate, both as UTC midnight; their difference gives
	 * the day count stored per row.
	 */
	Date date1, date2;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.pobpendingviewlayout);
		// Base URL prefix; doInBackground appends an endpoint name and query string to it.
		mystring = this.getResources().getString(R.string.linkfo);

	}

	/**
	 * Setup and loading happen here rather than in onCreate, so every return to this screen
	 * fetches and rebuilds the list again.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();

		tf = Typeface.createFromAsset(getAssets(), fontPath);

		textView1 = (TextView) findViewById(R.id.textView1);
		proheading = (TextView) findViewById(R.id.proheading);
		commentheading = (TextView) findViewById(R.id.commentheading);
		reviewheading = (TextView) findViewById(R.id.reviewheading);

		proheading.setTypeface(tf);
		commentheading.setTypeface(tf);
		reviewheading.setTypeface(tf);
		lvMain = (ListView) findViewById(R.id.lvMain);

		slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
		// Shows the stored boooke value as the heading text, or "0" when none is stored.
		SharedPreferences preferences = getApplicationContext().getSharedPreferences("viewpobbookingdetails", Context.MODE_PRIVATE);
		String boooke = preferences.getString("boooke", "0");
		textView1.setText(boooke);
		textView1.setTypeface(tf);

		// onResponse only inserts, so without dropping the database here, rows from the previous
		// visit would stay in reportvihshewtable and be listed again next to the new ones.
		deleteDatabase(DbHelperreportview.DATABASE_NAME);
		// The task only queues a Volley request; the list is built later, inside the request's
		// callbacks.
		new approveddoctor().execute("");

	}

	/**
	 * Dismissing here keeps the dialog's window from outliving the activity, for instance when the
	 * screen closes before a response arrives.
	 */
	@Override
	protected void onDestroy() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * onPreExecute shows the dialog, doInBackground builds the URL and queues the request, and
	 * results arrive through the Volley listeners rather than through onPostExecute, which is not
	 * overridden.
	 */
	class approveddoctor extends AsyncTask<String, String, String>
	{

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// A dialog left from an earlier resume is closed before the field is replaced;
			// otherwise its reference would be lost while it stayed on screen.
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			mProgressDialog = new ProgressDialog(pobpendingview.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// The back key does not close it; only a callback or onDestroy dismisses it.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... feed)
		{

			// Missing preference keys fall back to "0", and that value goes straight into the
			// query string.
			SharedPreferences pref1 = getApplicationContext().getSharedPreferences("logcheck", 0);
			String repid = pref1.getString("id", "0");
			SharedPreferences pref8 = getApplicationContext().getSharedPreferences("viewpobbookingdetails", 0);
			String deleiverchedid = pref8.getString("deleiverchedid", "0");
			String docid = pref8.getString("drid", "0");
			String chemistid = pref8.getString("cheid", "0");

			// Modes "1", "2" and "3" pick pobpendingview.php, pobpendingviewdeliver.php and
			// pobdispatched.php; all three get the same three query parameters.
			if (deleiverchedid.equals("1"))
			{
				urlJsonArry1 = mystring + "pobpendingview.php?repid=" + repid + "&dc_id=" + docid + "&chemistid=" + chemistid;
			}
			else if (deleiverchedid.equals("2"))
			{
				urlJsonArry1 = mystring + "pobpendingviewdeliver.php?repid=" + repid + "&dc_id=" + docid + "&chemistid=" + chemistid;
			}
			else if (deleiverchedid.equals("3"))
			{
				urlJsonArry1 = mystring + "pobdispatched.php?repid=" + repid + "&dc_id=" + docid + "&chemistid=" + chemistid;
			}

			try
			{
				// Volley delivers these listeners on the main thread, which is why they can touch
				// views and the dialog directly; doInBackground returns before any data arrives.
				JsonArrayRequest movieReq = new JsonArrayRequest(urlJsonArry1, new Response.Listener<JSONArray>()
				{
					@Override
					public void onResponse(JSONArray response)
					{
						// Parsing json array response
						// loop through each json object
						try
						{
							jsonResponse = "";
							mHelper = new DbHelperreportview(pobpendingview.this);

							// Kept in a field so the check after the loop can tell a zero-length
							// array from a filled one.
							totallength1 = response.length();
					
							for (int i = 0; i < response.length(); i++)
							{
								JSONObject jsonObjec = (JSONObject) response.get(i);
								String productname = jsonObjec.getString("pobbillno");
								String comment = jsonObjec.getString("doctor_name") + "(" + jsonObjec.getString("pincode") + ")";
								// Today is formatted in the device time zone but parsed back as
								// UTC, giving UTC midnight of the local calendar day, the same
								// basis as cdate below; comparing two midnights makes the
								// difference a whole number of days.
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
								sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
								SimpleDateFormat dff = new SimpleDateFormat("yyyy-MM-dd");
								String abc = dff.format(new Date());

								try
								{
									date1 = sdf.parse(abc);
								}
								catch (ParseException e)
								{
									e.printStackTrace();
								}
								String ss1 = "" + jsonObjec.getString("cdate");
								try
								{
									date2 = sdf.parse(ss1);
								}
								catch (ParseException e)
								{
									e.printStackTrace();
									// An unparseable cdate nulls date2, which makes the difference
									// 0 and the stored count "0".
									date2 = null;
								}
								SimpleDateFormat myFormat = new SimpleDateFormat("yyyy MM dd");
								// Example: a cdate three days before today gives -259200000 ms,
								// and DAYS.convert divides and truncates to -3, so finaldate is
								// "-3".
								long difference = date2 == null ? 0 : date2.getTime() - date1.getTime();

								String finaldate = "" + TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);
								String typeofcall;
								String date;
								SharedPreferences pref = getApplicationContext().getSharedPreferences("viewpobbookingdetails", 0); // 0 - for private
								// Reads the same key that chose the URL, once per row.
								String docid1 = pref.getString("deleiverchedid", "0");

								// In mode 1 a past cdate's leading minus is cut off, so "-3" is
								// stored as "3"; a same-day or future cdate is stored as its plain
								// count, such as "2".
								if (docid1.equals("1"))
								{
									if (finaldate.startsWith("-"))
									{
										int countryCode = finaldate.length();
										String countryCodedd = finaldate.substring(1, countryCode);
										typeofcall = countryCodedd;

										date = jsonObjec.getString("cdate");
									}
									else
									{
										typeofcall = "" + TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);
										date = jsonObjec.getString("cdate");
									}
								}
								else
								{
									// Other modes store "0" in typeofcall, so their rows show 0
									// instead of a day count.
									typeofcall = "0";
									date = jsonObjec.getString("cdate");
								}

								// Each row is one insert on the helper's writable database; the
								// helper is closed once after the loop.
								dataBase = mHelper.getWritableDatabase();
								ContentValues values = new ContentValues();
								values.put("proname", productname);
								values.put("comment", comment);
								values.put("typeofcall", typeofcall);
								values.put("date", date);
								// drid is written empty; ShowAllContent reads only proname,
								// comment, typeofcall and date.
								values.put("drid", "");
								dataBase.insert("reportvihshewtable", null, values);

							}
							mHelper.close();
							// An empty array shows a message, dismisses the dialog and finishes
							// the activity instead of showing an empty list.
							if (totallength1 == 0)
							{

								Context context1 = getApplicationContext();
								LayoutInflater inflater1 = getLayoutInflater();
								View layout1 = inflater1.inflate(R.layout.fillallfield, null);
								TextView text1 = (TextView) layout1.findViewById(R.id.textView1);
								text1.setText("No pob to view...");
								text1.setTypeface(tf);
								text1.setTextColor(android.graphics.Color.WHITE);
								Toast toast1 = new Toast(context1);
								toast1.setView(layout1);
								toast1.setGravity(Gravity.BOTTOM, 0, 0);
								toast1.setDuration(1000);
								toast1.show();
								mProgressDialog.dismiss();
								finish();
							}
							else
							{
								ShowAllContent();
							}

						}
						catch (JSONException e)
						{
							// A JSONException, such as a missing key in any object, stops the
							// loop; rows inserted before it stay in the table, no list is built
							// and the screen stays open.
							Context context2 = getApplicationContext();
							LayoutInflater inflater2 = getLayoutInflater();
							View layout2 = inflater2.inflate(R.layout.fillallfield, null);
							TextView text2 = (TextView) layout2.findViewById(R.id.textView1);
							text2.setText("Problem with internet...");
							text2.setTypeface(tf);
							text2.setTextColor(android.graphics.Color.WHITE);
							Toast toast1 = new Toast(context2);
							toast1.setView(layout2);
							toast1.setGravity(Gravity.BOTTOM, 0, 0);
							toast1.setDuration(1000);
							toast1.show();
							mProgressDialog.dismiss();

						}

					}
				}, new Response.ErrorListener()
				{
					// Network or server failures show the same message as a parse failure and
					// leave the screen open with the dialog dismissed.
					@Override
					public void onErrorResponse(VolleyError error)
					{
						Context context3 = getApplicationContext();
						LayoutInflater inflater3 = getLayoutInflater();
						View layout3 = inflater3.inflate(R.layout.fillallfield, null);
						TextView text3 = (TextView) layout3.findViewById(R.id.textView1);
						text3.setText("Problem with internet...");
						text3.setTypeface(tf);
						text3.setTextColor(android.graphics.Color.WHITE);
						Toast toast1 = new Toast(context3);
						toast1.setView(layout3);
						toast1.setGravity(Gravity.BOTTOM, 0, 0);
						toast1.setDuration(1000);
						toast1.show();
						mProgressDialog.dismiss();
					}
				});
				// Adding request to request queue
				AppController.getInstance().addToRequestQueue(movieReq);
			}
			catch (Exception e)
			{
				// Only exceptions raised while building or queueing the request reach this
				// handler.
				System.out.println("Exception : " + e.getMessage());
			}
			// The return value is unused; results come only through the listeners.
			return null;
		}

		/**
		 * Rebuilds the list from reportvihshewtable, which holds exactly what onResponse inserted
		 * since onResume deleted the database.
		 */
		private void ShowAllContent()
		{
			mProgressDialog.dismiss();
			DbHelperreportview helperreportview = new DbHelperreportview(pobpendingview.this);
			helperreportview.getWritableDatabase();
			// This count sizes seven parallel arrays, and the cursor loop then writes one index
			// per row of the same table, so the count and the rows read must agree.
			int profilesCount = helperreportview.getProfilesCount();
			helperreportview.close();
			pname = new String[profilesCount];
			pid = new String[profilesCount];
			hospitalname = new String[profilesCount];
			repnameby = new String[profilesCount];
			mobilear = new String[profilesCount];
			locaddress = new String[profilesCount];
			specalist = new String[profilesCount];
			mHelper = new DbHelperreportview(pobpendingview.this);

			dataBase = mHelper.getWritableDatabase();
			Cursor cursor = dataBase.rawQuery("SELECT * FROM reportvihshewtable", null);
			// looping through all rows and adding to list
			if (cursor.moveToFirst())
			{
				// a follows cursor order, so index i in every array refers to the same row and to
				// list position i.
				int a = 0;
				do
				{
					pname[a] = cursor.getString(cursor.getColumnIndex("proname"));
					// pid, repnameby and mobilear have no stored column and are left blank.
					pid[a] = "";
					hospitalname[a] = cursor.getString(cursor.getColumnIndex("comment"));
					repnameby[a] = "";
					locaddress[a] = cursor.getString(cursor.getColumnIndex("typeofcall"));
					mobilear[a] = "";
					specalist[a] = cursor.getString(cursor.getColumnIndex("date"));
					a++;

				} while (cursor.moveToNext());
			}
			cursor.close();
			mHelper.close();

			// Clearing first keeps a repeat call from appending a second copy of the rows.
			products.clear();

			for (int i = 0; i < profilesCount; i++)
			{

				// Prefixing with "" turns a null column into the text "null" rather than passing
				// null.
				products.add(new managerdoctorapprovalProduct("" + pname[i], "" + pid[i], "" + hospitalname[i], "" + mobilear[i], "" + repnameby[i],
						"" + locaddress[i], "" + specalist[i], R.drawable.ic_launcher, false));
			}

			// A fresh adapter over the refilled list is attached on each rebuild.
			boxAdapter = new doctorapprovalListAdapter(pobpendingview.this, products);
			boxAdapter.notifyDataSetChanged();
			lvMain.setAdapter(boxAdapter);
			lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
				{

					// Only the tapped row's bill number and its doctor-name-with-pincode text are
					// passed on, through the pobdetails preferences.
					SharedPreferences pref19 = getApplicationContext().getSharedPreferences("pobdetails", 0); // 0 - for private
					SharedPreferences.Editor editor1 = pref19.edit();

					editor1.putString("pobbillno", "" + pname[position]);
					editor1.putString("pobdrname", "" + hospitalname[position]);
					// commit writes synchronously, so both values are stored before startActivity
					// runs.
					editor1.commit(); // Ensure you call it

					Intent i = new Intent(pobpendingview.this, pendingviewpage2.class);
					startActivity(i);

				}
			});

		}

	}

	/**
	 * Shared by onResponse and ShowAllContent, each of which creates, opens and closes its own
	 * helper instance.
	 */
	private SQLiteDatabase dataBase;
	private DbHelperreportview mHelper;
	int totallength1;
	/**
	 * Parallel arrays indexed by list position; the click listener reads pname and hospitalname
	 * from them, so they must stay in step with products.
	 */
	String[] pid, pname, hospitalname, repnameby, mobilear, locaddress, specalist;

	/**
	 * Each row shows seven text fields and a checkbox whose state is kept in the product's box
	 * flag.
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
			View view = convertView;
			// A recycled row keeps its old contents, so every field and the checkbox are set again
			// below for the new position.
			if (view == null)
			{
				view = lInflater.inflate(R.layout.pobpendingviewadapter, parent, false);
			}

			managerdoctorapprovalProduct p = getProduct(position);

			// заполняем View в пункте списка данными
			((TextView) view.findViewById(R.id.tvDescr)).setText("" + p.name);
			((TextView) view.findViewById(R.id.tvPrice)).setText("" + p.price);
			((TextView) view.findViewById(R.id.hospitalname)).setText("" + p.hname);
			((TextView) view.findViewById(R.id.mobilenoo)).setText("MOB NO:" + p.mobileno);
			((TextView) view.findViewById(R.id.repname)).setText("BY:" + p.repname);
			((TextView) view.findViewById(R.id.docaddress)).setText("" + p.docaddress);
			((TextView) view.findViewById(R.id.specilist)).setText("Booking date:" + p.specialist);

			((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
			((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
			((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
			((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
			((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);

			// The listener and the new tag are set before setChecked, because setChecked on a
			// recycled row fires the listener, which writes to the product at the tag; with the
			// tag already updated it only rewrites the current product's own value, not the old
			// row's.
			CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
			// присваиваем чекбоксу обработчик
			cbBuy.setOnCheckedChangeListener(myCheckChangList);
			// пишем позицию
			cbBuy.setTag(position);
			// заполняем данными из товаров: в корзине или нет
			cbBuy.setChecked(p.box);
			return view;
		}

		// товар по позиции
		managerdoctorapprovalProduct getProduct(int position)
		{
			return ((managerdoctorapprovalProduct) getItem(position));
		}

		// содержимое корзины
		ArrayList<managerdoctorapprovalProduct> getBox()
		{
			// Collects checked products in list order; returns an empty list when none is checked.
			ArrayList<managerdoctorapprovalProduct> box = new ArrayList<managerdoctorapprovalProduct>();
			for (managerdoctorapprovalProduct p : objects)
			{
				// если в корзине
				if (p.box)
					box.add(p);
			}
			return box;
		}

		// обработчик для чекбоксов
		CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				// меняем данные товара (в корзине или нет)
				getProduct((Integer) buttonView.getTag()).box = isChecked;
			}
		};
	}

	boolean mIsScrollingUp;
	int mLastFirstVisibleItem = 0;
	Animation slideUp;

}
