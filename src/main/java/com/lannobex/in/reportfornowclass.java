/*
 * Builds the screen where a rep files a visit report for the doctor whose name and ids were stored
 * earlier in the "reportnowdetails" preferences. On start it wipes the local product-list
 * database, loads the product catalogue from the server into an autocomplete box, and shows six
 * fixed call-type checkboxes. Picking a product and confirming inserts its name and id as a row of
 * the local "user" table. Send joins the checked call types and the stored product ids into comma
 * lists, checks the text fields and work type, then posts everything and closes the screen once
 * the server answers.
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
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its fields are shared by the click handlers and the two AsyncTask inner classes, so values such
 * as worktypee, finalpincode and producid must be set before insertrep reads them.
 */
public class reportfornowclass extends Activity {

	/**
	 * Spinner adapter that draws every row, closed and dropped-down alike, through getCustomView
	 * so both use the custom layout and font.
	 */
	public class MyAdapter extends ArrayAdapter<String> {
		public MyAdapter(Context ctx, int txtViewResourceId, String[] objects) {
			super(ctx, txtViewResourceId, objects);
		}

		@Override
		public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
			return getCustomView(position, cnvtView, prnt);
		}

		@Override
		public View getView(int pos, View cnvtView, ViewGroup prnt) {
			return getCustomView(pos, cnvtView, prnt);
		}

		/**
		 * Inflates a fresh row on every call instead of reusing convertView. The label is read
		 * from adddist by position, which matches the adapter's items only because the spinner is
		 * built with that same array.
		 */
		public View getCustomView(int position, View convertView,
				ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			View mySpinner = inflater.inflate(R.layout.newspinnear, parent,
					false);
			TextView main_text = (TextView) mySpinner
					.findViewById(R.id.company);
			main_text.setTypeface(tf);
			main_text.setText(adddist[position]);
			return mySpinner;
		}
	}

	/**
	 * Asset path handed to Typeface.createFromAsset in onCreate; tf, built from it, is applied to
	 * almost every text view here.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	ProgressDialog mProgressDialog;
	String mystring;
	RadioButton myOption2, myOption1;
	reportfornowdoctorapprovalListAdapter boxAdapter;
	ArrayList<reportfornowdoctorapprovalProduct> products = new ArrayList<reportfornowdoctorapprovalProduct>();
	/**
	 * strings and subs are filled in parallel from the product response, so strings[i] is the name
	 * and subs[i] the id of the same product.
	 */
	String[] strings, subs, pname, pid;
	TextView worktype, heading, typecall;
	int totallength = 0;
	EditText comment, drfeedback;
	Button viewdisplay;
	private productlistDbHelper mHelper;
	private SQLiteDatabase dataBase;
	CustomAutoCompleteTextView imeino;
	Spinner spinner;
	String districtid = "0";
	Button send;
	/**
	 * worktypee stays "0" until a radio button is clicked, and "0" blocks sending. finalpincode is
	 * set to the joined call types on Send.
	 */
	String finalpincode = "0", worktypee = "0";
	int totallength1 = 0;
	String jsonResponse;
	/**
	 * Rows for the autocomplete adapter, each mapping "txt" to a product name and "cur" to its id.
	 */
	List<HashMap<String, String>> aList;
	String urlJsonArry, urlJsonArry1;
	/**
	 * Comma-joined lname values from the local "user" table, or a single space when the table is
	 * empty; sent as "productid".
	 */
	String producid;
	Typeface tf;
	/**
	 * Spinner labels, shown only while the second work-type option is checked.
	 */
	String[] adddist = { "RSM", "MANAGER", "MEDICAL ADVISOR" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so these calls come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.repreportfornow);
		// Base server URL; the PHP script names are appended to it for each request.
		mystring = this.getResources().getString(R.string.linkfo);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		typecall = (TextView) findViewById(R.id.typecall);
		heading = (TextView) findViewById(R.id.heaing);
		viewdisplay = (Button) findViewById(R.id.view);
		worktype = (TextView) findViewById(R.id.worktype);
		worktype.setTypeface(tf);
		typecall.setTypeface(tf);
		heading.setTypeface(tf);
		viewdisplay.setTypeface(tf);
		myOption1 = (RadioButton) findViewById(R.id.option1);
		myOption2 = (RadioButton) findViewById(R.id.option2);
		spinner = (Spinner) findViewById(R.id.spinner1);
		spinner.setVisibility(View.INVISIBLE);
		myOption1.setTypeface(tf);
		myOption2.setTypeface(tf);
		drfeedback = (EditText) findViewById(R.id.drfeedback);
		drfeedback.setTypeface(tf);
		viewdisplay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent modify = new Intent(reportfornowclass.this,
						productlistDisplayActivity.class);
				startActivity(modify);
			}
		});
		myOption1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Set on every click, whether or not the button ends up checked; the visibility
				// check below then hides the spinner for this option.
				worktypee = "1";
				if (myOption1.isChecked()) {
					spinner.setVisibility(View.INVISIBLE);
				} else {
					spinner.setVisibility(View.VISIBLE);
				}

			}
		});
		myOption2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				worktypee = "2";
				if (myOption2.isChecked()) {
					spinner.setVisibility(View.VISIBLE);
				} else {
					spinner.setVisibility(View.INVISIBLE);
				}

			}
		});
		// start every report with an empty list of selected products
		deleteDatabase(productlistDbHelper.DATABASE_NAME);
		// Created after the database file is deleted, so the first getWritableDatabase call makes
		// an empty "user" table.
		mHelper = new productlistDbHelper(this);
		SharedPreferences sharedpreferences = getApplicationContext()
				.getSharedPreferences("reportnowdetails", Context.MODE_PRIVATE);
		// With nothing stored the heading reads "Reporting for DR-0".
		String reportdoctorname = sharedpreferences.getString("reportdoctorname", "0");
		heading.setText("Reporting for DR-" + reportdoctorname);		
		imeino = (CustomAutoCompleteTextView) findViewById(R.id.imeino);
		comment = (EditText) findViewById(R.id.comment);
		imeino.setTypeface(tf);
		comment.setTypeface(tf);
		send = (Button) findViewById(R.id.send);

		spinner.setAdapter(new MyAdapter(reportfornowclass.this,
				R.layout.districtspinnearrow, adddist));
		spinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		// Reads boxAdapter only at click time, so it is fine that the adapter is assigned further
		// down in onCreate.
		send.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String finalpin = "";
				// Builds a leading-comma list of the checked call types. Example: Neutral and No
				// response checked gives ",Neutral,No response".
				for (reportfornowdoctorapprovalProduct p : boxAdapter.getBox()) {
					if (p.box) {
						finalpin = finalpin + "," + p.name;
					}
				}final String pis=finalpin;
				// A comma appears only if at least one box was checked; otherwise the "select type
				// of call" message is shown and nothing is sent.
				if (pis.contains(",")) {
					// Drops the leading comma: ",Neutral,No response" becomes "Neutral,No
					// response".
					finalpincode = pis.substring(1, pis.length());
					dataBase = mHelper.getWritableDatabase();
					String yourname1 = "";
					// Every confirmed product adds one row, and nothing removes duplicates, so
					// adding the same product twice puts its id in the list twice.
					Cursor cursors = dataBase.rawQuery("SELECT * FROM user", null);
					if (cursors.moveToFirst()) {
						do {
							yourname1 = yourname1
									+ ","
									+ cursors.getString(cursors
											.getColumnIndex("lname"));
						} while (cursors.moveToNext());
					}
					cursors.close();
					// Rows with lname "12" and "15" give ",12,15", trimmed to "12,15". No rows
					// leave the string empty, and producid becomes " ".
					if (yourname1.contains(",")) {
						yourname1 = yourname1.substring(1, yourname1.length());
						producid = yourname1;
					}else{
						producid = " ";
					}
					// Both text fields must be non-empty and a work type chosen; picking products
					// is not required.
					if ((!drfeedback.getText().toString().equals(""))&&(!comment.getText().toString().equals(""))&&(!worktypee.equals("0"))) {						
						new insertrep().execute("");
					}else{
						Context context1 = getApplicationContext();
						LayoutInflater inflater1 = getLayoutInflater();
						View layout1 = inflater1.inflate(
								R.layout.fillallfield,
								null);
						TextView text1 = (TextView) layout1
								.findViewById(R.id.textView1);
						text1.setText("All fields need to be filled...");
						text1.setTypeface(tf);
						text1.setTextSize(16);
						text1.setTextColor(Color.WHITE);
						Toast toast1 = new Toast(context1);
						toast1.setView(layout1);
						toast1.setGravity(Gravity.BOTTOM, 0, 0);
						toast1.setDuration(1000);
						toast1.show();
					}
				}else{
					Context context1 = getApplicationContext();
					LayoutInflater inflater1 = getLayoutInflater();
					View layout1 = inflater1.inflate(
							R.layout.fillallfield,
							null);
					TextView text1 = (TextView) layout1
							.findViewById(R.id.textView1);
					text1.setText("Please select type of call...");
					text1.setTypeface(tf);
					text1.setTextSize(16);
					text1.setTextColor(Color.WHITE);
					Toast toast1 = new Toast(context1);
					toast1.setView(layout1);
					toast1.setGravity(Gravity.BOTTOM, 0, 0);
					toast1.setDuration(1000);
					toast1.show();
				}
			}
		});
		// Fills products before the adapter is built so the list shows all six call types at once.
		fillData();
		// The adapter keeps this same list, so checkbox changes set box on the very objects in
		// products.
		boxAdapter = new reportfornowdoctorapprovalListAdapter(this, products);		
		ListView lvMain = (ListView) findViewById(R.id.lvMain);
		lvMain.setAdapter(boxAdapter);
		// Shows a progress dialog and starts the catalogue fetch; the dialog stays until a
		// response or error arrives.
		new sectionretrieve1().execute("");
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps the progress dialog window from outliving a destroyed activity
		// while a request is still pending.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Posts the finished report. doInBackground only queues the Volley request and returns, so
	 * onPostExecute never signals completion; the progress dialog is closed inside the response
	 * and error listeners instead.
	 */
	class insertrep extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(reportfornowclass.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... sub) {
			update();
			return null;
		}

		private void update() {
			// The server's reply text is not read; any successful response counts as the report
			// being added.
			String url = mystring + "callplannerreportadded.php";
			StringRequest postRequest = new StringRequest(Request.Method.POST,
					url, new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							ShowAllContent();
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Context context1 = getApplicationContext();
							LayoutInflater inflater1 = getLayoutInflater();
							View layout1 = inflater1.inflate(
									R.layout.fillallfield,
									null);
							TextView text1 = (TextView) layout1
									.findViewById(R.id.textView1);
							text1.setText("Problem with internet...");
							text1.setTypeface(tf);
							text1.setTextColor(Color.WHITE);
							Toast toast1 = new Toast(context1);
							toast1.setView(layout1);
							toast1.setGravity(Gravity.BOTTOM, 0, 0);
							toast1.setDuration(1000);
							toast1.show();
							// Only the dialog is closed on error, so the activity stays open with
							// its input intact and Send can be pressed again.
							mProgressDialog.dismiss();
						}
					}) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();
					params.put("productid", producid);
					params.put("typeofcall", finalpincode);
					params.put("comment", comment.getText().toString());
					params.put("drfeedback", drfeedback.getText().toString());
					params.put("worktype", worktypee);
					SharedPreferences sharedpreferences = getApplicationContext()
							.getSharedPreferences("logcheck",
									Context.MODE_PRIVATE);
					// Rep id saved under "logcheck"; with nothing stored the value passed is null.
					String id= sharedpreferences.getString("id", null);
					params.put("repid", id);
					SharedPreferences sharedpreferences1 = getApplicationContext()
							.getSharedPreferences("reportnowdetails",
									Context.MODE_PRIVATE);
					String doctorid= sharedpreferences1.getString("doctorid", null);					
					params.put("doctorid", doctorid);
					String reportdoctorid = sharedpreferences1.getString("reportdoctorid", null);					
					// The "wpid" parameter carries the "reportdoctorid" preference, a separate
					// value from "doctorid".
					params.put("wpid", reportdoctorid);					
					return params;
				}
			};
			AppController.getInstance().addToRequestQueue(postRequest);
		}

		/**
		 * Runs on a successful post: closes the dialog, shows the success message and finishes the
		 * activity.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			Context context1 = getApplicationContext();
			LayoutInflater inflater1 = getLayoutInflater();
			View layout1 = inflater1.inflate(
					R.layout.fillallfield, null);
			TextView text1 = (TextView) layout1
					.findViewById(R.id.textView1);
			text1.setText("Report added successfully...");
			text1.setTypeface(tf);
			text1.setTextColor(Color.WHITE);
			Toast toast1 = new Toast(context1);
			toast1.setView(layout1);
			toast1.setGravity(Gravity.BOTTOM, 0, 0);
			toast1.setDuration(1000);
			toast1.show();
			finish();
		}
	}

	/**
	 * Adds the six call types in order; each price is i * 100, so Neutral gets 100 and Do not
	 * disturb 600, and all start unchecked.
	 */
	void fillData() {
		for (int i = 1; i <= 6; i++) {
			if (i == 1) {
				products.add(new reportfornowdoctorapprovalProduct("Neutral", i * 100,R.drawable.ic_launcher, false));
			} else if (i == 2) {
				products.add(new reportfornowdoctorapprovalProduct("Positive", i * 100,R.drawable.ic_launcher, false));
			} else if (i == 3) {
				products.add(new reportfornowdoctorapprovalProduct("Need more visit", i * 100, R.drawable.ic_launcher, false));
			} else if (i == 4) {
				products.add(new reportfornowdoctorapprovalProduct("No response", i * 100,R.drawable.ic_launcher, false));
			} else if (i == 5) {
				products.add(new reportfornowdoctorapprovalProduct("Service oriented", i * 100, R.drawable.ic_launcher, false));
			} else {
				products.add(new reportfornowdoctorapprovalProduct("Do not disturb", i * 100,R.drawable.ic_launcher, false));
			}
		}
	}

	/**
	 * Checkbox list over the call types; each row's checkbox writes its state back into the
	 * product's box flag, which getBox and the Send handler later read.
	 */
	public class reportfornowdoctorapprovalListAdapter extends BaseAdapter {
		Context ctx;
		LayoutInflater lInflater;
		ArrayList<reportfornowdoctorapprovalProduct> objects;

		reportfornowdoctorapprovalListAdapter(Context context,ArrayList<reportfornowdoctorapprovalProduct> products) {
			ctx = context;
			objects = products;
			lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		@Override
		public int getCount() {
			return objects.size();
		}

		@Override
		public Object getItem(int position) {
			return objects.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses convertView when given one, so a row view can move between positions as the list
		 * scrolls.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				view = lInflater.inflate(R.layout.reportfornowdoctorapprovalitem, parent, false);
			}

			// The listener is set and the tag updated to the new position before setChecked,
			// because setChecked can fire the listener; with the old tag it would copy this row's
			// state onto another product.
			reportfornowdoctorapprovalProduct p = getProduct(position);
			((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
			((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
			((TextView) view.findViewById(R.id.tvDescr)).setText(p.name);
			((TextView) view.findViewById(R.id.tvPrice))
					.setText("" + p.price);
			((CheckBox) view.findViewById(R.id.cbBox))
					.setOnCheckedChangeListener(myCheckChangList);
			((CheckBox) view.findViewById(R.id.cbBox)).setTag(position);
			((CheckBox) view.findViewById(R.id.cbBox)).setChecked(p.box);
			return view;
		}
		reportfornowdoctorapprovalProduct getProduct(int position) {
			return ((reportfornowdoctorapprovalProduct) getItem(position));
		}

		/**
		 * Returns a new list holding only the checked products, in list order.
		 */
		ArrayList<reportfornowdoctorapprovalProduct> getBox() {
			ArrayList<reportfornowdoctorapprovalProduct> box = new ArrayList<reportfornowdoctorapprovalProduct>();
			for (reportfornowdoctorapprovalProduct p : objects) {
				if (p.box)
					box.add(p);
			}
			return box;
		}

		OnCheckedChangeListener myCheckChangList = new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// The tag holds the row position set in getView; it picks the product whose box
				// flag to update.
				getProduct((Integer) buttonView.getTag()).box = isChecked;
			}
		};
	}

	/**
	 * Fetches the product catalogue as a JSON array and, once it arrives, binds it to the
	 * autocomplete box so picking an entry can add it to the local list.
	 */
	class sectionretrieve1 extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();			
			mProgressDialog = new ProgressDialog(reportfornowclass.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		@Override
		protected String doInBackground(String... sub) {
			// Like insertrep, this only queues the request; everything after the response happens
			// in the listeners.
			urlJsonArry = mystring + "listofproductdetails.php";
			try {
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									JSONObject jsonObject;
									String uid = "", aa = "";
									jsonResponse = "";
									// The arrays are sized from the response, so an empty array
									// leaves them at length zero and takes the "No product" branch
									// below.
									totallength = response.length();
									strings = new String[totallength];
									subs = new String[totallength];
									aList = new ArrayList<HashMap<String, String>>();
									for (int i = 0; i < response.length(); i++) {
										jsonObject = (JSONObject) response.get(i);
										// Each element must have "id" and "pro_name"; a missing
										// key throws JSONException and ends up in the catch below.
										// Example: {"id":"7","pro_name":"X"} gives the map txt=X,
										// cur=7.
										uid = jsonObject.getString("id");
										aa = jsonObject.getString("pro_name");
										strings[i] = aa;
										subs[i] = uid;
										HashMap<String, String> hm = new HashMap<String, String>();
										hm.put("txt", strings[i]);
										hm.put("cur", subs[i]);
										aList.add(hm);
									}
									if (totallength == 0) {
										Context context1 = getApplicationContext();
										LayoutInflater inflater1 = getLayoutInflater();
										View layout1 = inflater1.inflate(R.layout.fillallfield,null);
										TextView text1 = (TextView) layout1
												.findViewById(R.id.textView1);
										text1.setText("No product has been found...");
										text1.setTypeface(tf);
										text1.setTextColor(Color.RED);
										Toast toast1 = new Toast(context1);
										toast1.setView(layout1);
										toast1.setGravity(Gravity.BOTTOM, 0, 0);
										toast1.setDuration(1000);
										toast1.show();
										mProgressDialog.dismiss();
									}else{
										// Only a non-empty catalogue is bound to the autocomplete
										// box; on an empty one the box keeps no adapter.
										ShowAllContent();
									}
								} catch (JSONException e) {
									// A malformed response shows the same message as a network
									// failure and closes the dialog.
									Context context1 = getApplicationContext();
									LayoutInflater inflater1 = getLayoutInflater();
									View layout1 = inflater1.inflate(R.layout.fillallfield,null);
									TextView text1 = (TextView) layout1.findViewById(R.id.textView1);
									text1.setText("Problem with internet...");
									text1.setTypeface(tf);
									text1.setTextColor(Color.RED);
									Toast toast1 = new Toast(context1);
									toast1.setView(layout1);
									toast1.setGravity(Gravity.BOTTOM, 0, 0);
									toast1.setDuration(1000);
									toast1.show();
									mProgressDialog.dismiss();
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								Context context1 = getApplicationContext();
								LayoutInflater inflater1 = getLayoutInflater();
								View layout1 = inflater1.inflate(R.layout.fillallfield,null);
								TextView text1 = (TextView) layout1.findViewById(R.id.textView1);
								text1.setText("Problem with internet...");
								text1.setTypeface(tf);
								text1.setTextColor(Color.RED);
								Toast toast1 = new Toast(context1);
								toast1.setView(layout1);
								toast1.setGravity(Gravity.BOTTOM, 0, 0);
								toast1.setDuration(1000);
								toast1.show();
								mProgressDialog.dismiss();
							}
						});
				// Failures while building or queuing the request are only printed; the progress
				// dialog is not closed on that path.
				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}
		/**
		 * Binds aList to the autocomplete box, showing each map's "txt" in the R.id.txt view, and
		 * sets the click handler that asks before adding a product.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			String[] from = { "txt" };
			int[] to = { R.id.txt };
			SimpleAdapter adapter1 = new SimpleAdapter(getBaseContext(), aList,
					R.layout.autocomplete_layout, from, to);
			OnItemClickListener itemClickListener = new OnItemClickListener() {
				public void onItemClick(final AdapterView<?> arg0, View arg1,
						final int arg2, long arg3) {
					final Dialog viewdialog1;
					viewdialog1 = new Dialog(reportfornowclass.this);
					viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
					viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					viewdialog1.setContentView(R.layout.confirmationbox);
					viewdialog1.setCancelable(true);
					viewdialog1.setCanceledOnTouchOutside(true);
					TextView head = (TextView) viewdialog1.findViewById(R.id.heading);
					head.setTypeface(tf);
					TextView body = (TextView) viewdialog1.findViewById(R.id.title);
					Button okay = (Button) viewdialog1.findViewById(R.id.ok);
					Button close = (Button) viewdialog1.findViewById(R.id.close);
					okay.setTypeface(tf);
					close.setTypeface(tf);
					body.setTypeface(tf);
					body.setText("Are you sure want to add this product?");
					okay.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							// The adapter item is the HashMap built from the response, read at the
							// clicked position in the box's current list.
							HashMap<String, String> map = (HashMap<String, String>) arg0.getAdapter().getItem(arg2);
							// The helper is closed and replaced before each insert, and dataBase
							// is reassigned; the Send handler later reopens it through mHelper.
							mHelper.close();
							mHelper = new productlistDbHelper(
									reportfornowclass.this);
							dataBase = mHelper.getWritableDatabase();
							ContentValues newValues1 = new ContentValues();
							// fname holds the product name and lname its id; the Send handler
							// reads only lname.
							newValues1.put("fname", ""+ map.get("txt"));
							newValues1.put("lname", ""+ map.get("cur"));
							dataBase.insert("user", null,
									newValues1);
							// Clears the text so the next product can be typed; the added item
							// stays stored in the table.
							imeino.setText("");
							viewdialog1.dismiss();
							Context context1 = getApplicationContext();
							LayoutInflater inflater1 = getLayoutInflater();
							View layout1 = inflater1.inflate(
									R.layout.fillallfield,
									null);
							TextView text1 = (TextView) layout1
									.findViewById(R.id.textView1);
							text1.setText("Product added successfully.click view product to see.");
							text1.setTypeface(tf);
							text1.setTextColor(Color.WHITE);
							Toast toast1 = new Toast(context1);
							toast1.setView(layout1);
							toast1.setGravity(Gravity.BOTTOM, 0, 0);
							toast1.setDuration(1000);
							toast1.show();
						}
					});
					close.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							viewdialog1.dismiss();
						}
					});
					viewdialog1.show();
				}
			};
			// Attached only after the catalogue loads, so nothing can be picked before then.
			imeino.setOnItemClickListener(itemClickListener);
			imeino.setAdapter(adapter1);
		}
	}
}
