/*
 * Lists the doctor records for the id stored under storeid and the stored call-planner date, lets
 * the user tick some of them, and posts the ticked ids to the server in one request. onCreate
 * wipes the local selection database, then approveddoctor fetches the list through Volley and
 * hands it to ItemAdapter. Each tick or untick in the adapter inserts or deletes an id row in the
 * sendloctab table, and the Done button reads that table rather than the in-memory list. Done
 * joins the ids into dridd and asks for confirmation, then favinsert posts them and a successful
 * reply closes the screen.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class callplanneradddoctormissed extends Activity implements
		OnClickListener {
	LinearLayout wrongappro;
	private Button btnDone;
	private ListView listview;
	private EditText editsearch;
	private ItemAdapter adapter;
	/**
	 * Filled from the server reply and passed to ItemAdapter as its live list, so filtering clears
	 * and refills this same list object.
	 */
	private ArrayList<scheduleItemBean> arrlistItems = new ArrayList<scheduleItemBean>();
	int selectionCount = 0;
	private SQLiteDatabase dataBase;
	/**
	 * Helper for the local sendloctab table; rebuilt on Done and created in the row click handler
	 * if still null.
	 */
	private sendingdoctorlisloc mHelper;
	String fontPath = "fonts/Smoolthan Bold.otf";
	int totallength1 = 0;
	/**
	 * Comma-joined ids of the ticked rows, rebuilt from empty on each Done click and sent as
	 * wp_dc_id.
	 */
	String dridd = "";
	Typeface tf;
	/**
	 * Shared by both tasks. Each onPreExecute replaces it, and the Volley callbacks dismiss it
	 * because doInBackground returns before the network reply arrives.
	 */
	ProgressDialog mProgressDialog;
	int ij = 0;
	String jsonResponse, mystring;
	String remoid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.schedulerepnanmmmm);
		// Base URL prefix; both endpoint file names are appended directly, so this resource value
		// must end with the path separator.
		mystring = getResources().getString(R.string.linkfo);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		mHelper = new sendingdoctorlisloc(callplanneradddoctormissed.this);
		// Dropping the database on every open empties sendloctab, so ticks left from an earlier
		// visit are not counted by Done or sent.
		deleteDatabase(sendingdoctorlisloc.DATABASE_NAME);
		initializeViews();
		// Started after initializeViews because the reply callback attaches the adapter to
		// listview.
		new approveddoctor().execute("");
	}

	@Override
	protected void onDestroy() {
		// A progress dialog still showing when the activity is destroyed would leak its window, so
		// it is closed first.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	void initializeViews() {
		wrongappro = (LinearLayout) findViewById(R.id.wrongappro);
		listview = (ListView) findViewById(R.id.listview);
		editsearch = (EditText) findViewById(R.id.edtSearch);
		btnDone = (Button) findViewById(R.id.btnDone);
		editsearch.setTypeface(tf);
		btnDone.setTypeface(tf);
		btnDone.setOnClickListener(this);
		editsearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			// Re-filters on every edit and an empty box restores the full list; adapter is only
			// created once the list has loaded, so this relies on that load having finished.
			@Override
			public void afterTextChanged(Editable s) {
				String text = editsearch.getText().toString().toLowerCase();
				adapter.filter(text);
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnDone) {
			dridd = "";
			mHelper = new sendingdoctorlisloc(callplanneradddoctormissed.this);
			dridd = "";
		dridd="";
		mHelper = new sendingdoctorlisloc(callplanneradddoctormissed.this);
		// The row count in sendloctab, not the isSelected flags on the models, decides whether
		// anything was picked.
		if (mHelper.getProfilesCount() == 0) {
				dridd = "";
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater.inflate(R.layout.fillallfield, null);
					TextView tv = (TextView) customToastroot.findViewById(R.id.textView1);
					tv.setText("Please select your doctors to continue");
					tv.setTypeface(tf);
					tv.setTextColor(Color.WHITE);
					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					customtoast.setDuration(1000);
					customtoast.show();
			} else {
				// Closes the previous handle before opening a fresh writable one from the new
				// helper.
				if (dataBase != null) {
					dataBase.close();
				}
				dataBase = mHelper.getWritableDatabase();
				Cursor cursor = dataBase.rawQuery("SELECT * FROM sendloctab",
						null);
				// Each row adds a comma and then its id, so ids 12 and 15 give ",12,15"; the
				// leading comma is removed only when the user confirms.
				if (cursor.moveToFirst()) {
					do {
						dridd = dridd
								+ ","
								+ cursor.getString(cursor.getColumnIndex("fname"));
					} while (cursor.moveToNext());
				}
				cursor.close();
				final Dialog viewdialog1 = new Dialog(this);
				viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
				viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				viewdialog1.getWindow().setBackgroundDrawable(
						new ColorDrawable(android.graphics.Color.TRANSPARENT));
				viewdialog1.setContentView(R.layout.confirmationbox);
				// The dialog can only be closed through Yes or No.
				viewdialog1.setCancelable(false);
				viewdialog1.setCanceledOnTouchOutside(false);
				TextView header=(TextView)viewdialog1.findViewById(R.id.heading);
				header.setTypeface(tf);
				TextView title = (TextView) viewdialog1.findViewById(R.id.title);
				header.setTypeface(tf);
				header.setText("CONFIRMATION");
				title.setText("Want to continue with your selection?");
				title.setTypeface(tf);
				Button ok = (Button) viewdialog1.findViewById(R.id.ok);
				ok.setTypeface(tf);
				Button close = (Button) viewdialog1.findViewById(R.id.close);
				close.setTypeface(tf);
				close.setText("No");
				ok.setText("Yes");
				close.setOnClickListener(new OnClickListener() {
					// viewdialog Button
					public void onClick(View v) {
						// dridd keeps its leading comma here, but the next Done click rebuilds it
						// from empty.
						viewdialog1.dismiss();
					}
				});
				ok.setOnClickListener(new OnClickListener() {
					// viewdialog Button
					public void onClick(View v) {
						// Trimming one character is valid because this dialog only opens when
						// sendloctab had at least one row, so dridd always starts with a comma.
						viewdialog1.dismiss();
						// drop the leading comma
						dridd = dridd.substring(1, dridd.length());
						new favinsert().execute("");
					}
				});
				viewdialog1.show();
			}
		}
	}

	/**
	 * Keeps two lists: arraylistData is the caller's list and is what the ListView shows, while
	 * arraylist is a private copy of the full set that filter rebuilds from.
	 */
	public class ItemAdapter extends BaseAdapter {
		public class ViewHolder {
			TextView txtItemName, txtItemName0;
			ImageView imgvCheck;
		}

		private ArrayList<scheduleItemBean> arraylist;
		private LayoutInflater inflater;
		public List<scheduleItemBean> arraylistData = null;
		private Context mContext;

		public ItemAdapter(Context mContext,
				List<scheduleItemBean> arraylistitems) {
			this.mContext = mContext;
			this.arraylistData = arraylistitems;
			inflater = LayoutInflater.from(this.mContext);
			this.arraylist = new ArrayList<scheduleItemBean>();
			// The copy is taken once here and holds the same model objects, so a tick made while
			// filtered is still set when the full list returns.
			this.arraylist.addAll(arraylistitems);
		}

		@Override
		public int getCount() {
			return arraylistData.size();
		}

		@Override
		public scheduleItemBean getItem(int i) {
			return arraylistData.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			final ViewHolder holder;
			// Recycled rows reuse their ViewHolder; views are looked up and fonts set only when a
			// row is first inflated.
			if (view == null) {
				holder = new ViewHolder();
				view = inflater.inflate(R.layout.scedhuledrrrrrrr, null);
				holder.txtItemName = (TextView) view
						.findViewById(R.id.txtItemName);
				holder.txtItemName.setTypeface(tf);
				holder.txtItemName0 = (TextView) view
						.findViewById(R.id.txtItemName0);
				holder.txtItemName0.setTypeface(tf);
				holder.imgvCheck = (ImageView) view
						.findViewById(R.id.imgvCheck);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			try {
				final scheduleItemBean model = arraylistData.get(position);
				// The check state is set from the model on every bind because a recycled view may
				// still show another row's state.
				if (model.isSelected) {

					holder.imgvCheck.setSelected(true);
				} else {
					holder.imgvCheck.setSelected(false);
				}

				holder.txtItemName.setText(model.getItemName());
				holder.txtItemName0.setText(model.getItemName2());
				// A new listener is attached on each bind so it captures this row's current
				// position.
				holder.imgvCheck.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (mHelper == null) {
							mHelper = new sendingdoctorlisloc(
									callplanneradddoctormissed.this);
						}
						// Only the pass where i1 equals position changes anything, so one click
						// toggles exactly the model at that position in the currently shown,
						// possibly filtered, list; notifyDataSetChanged runs on every pass.
						for (int i1 = 0; i1 < arraylistData.size(); i1++) {
							scheduleItemBean model = arraylistData
									.get(position);
							if (i1 == position) {

								// Untick deletes the row whose fname equals the model's id, tick
								// inserts it, so sendloctab tracks the ticked ids for this visit.
								if (model.isSelected()) {
									model.setSelected(false);
									dataBase.delete(
											"sendloctab",
											"fname=?",
											new String[] { "" + model.getItemName2() });
								} else {
									model.setSelected(true);
									// The writable handle opened on a tick is kept in dataBase and
									// reused by later unticks.
									dataBase = mHelper.getWritableDatabase();
									ContentValues values = new ContentValues();
									values.put("fname", "" + model.getItemName2());
									dataBase.insert("sendloctab",
											null, values);
								}

							}
							notifyDataSetChanged();

						}
					}
				});
				holder.imgvCheck.setTag(model);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return view;
		}

		// Filter the list by item name
		public void filter(String charText) {
			// Case-insensitive substring match on itemName, the full multi-line display text, so
			// typing a pincode, qualification, address or rep name also matches.
			charText = charText.toLowerCase();
			// Clearing arraylistData also clears the activity's arrlistItems, since both refer to
			// the same list.
			arraylistData.clear();
			if (charText.length() == 0) {
				arraylistData.addAll(arraylist);
			} else {
				for (scheduleItemBean model : arraylist) {
					if (model.getItemName().toLowerCase().contains(charText)) {
						arraylistData.add(model);
					}
				}
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * Posts the ticked ids; doInBackground only queues a Volley request, so the dialog stays up
	 * until one of that request's callbacks runs.
	 */
	class favinsert extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(callplanneradddoctormissed.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			update();
			return null;
		}

		private void update() {
			StringRequest postRequest = new StringRequest(Request.Method.POST,
					mystring + "appointmentinsertfordoctorforloop.php",
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							// Any successful reply counts as success; the response body is not
							// read.
							ShowAllContent();

						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(
									R.layout.fillallfield, null);
							TextView tv = (TextView) customToastroot
									.findViewById(R.id.textView1);
							tv.setText("Problem with internet...");
							tv.setTypeface(tf);
							tv.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
							// On failure the screen stays open and the sendloctab rows remain, so
							// Done can be pressed again.
							mProgressDialog.dismiss();

						}
					}) {
				@Override
				protected Map<String, String> getParams() {
					// Volley calls this to build the POST body. UP is "U" when the stored planner
					// date equals today's date in yyyy-MM-dd form and "P" otherwise; a missing
					// date reads as "0", which never matches, so it gives "P".
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
					String date = df.format(new Date());
					String date1 = getApplicationContext().getSharedPreferences("callplannerdate",
							Context.MODE_PRIVATE).getString("date", "0");
					Map<String, String> params = new HashMap<String, String>();
					if (date.equals(date1)) {
						params.put("UP", "U");
					} else {
						params.put("UP", "P");
					}
					params.put("wp_date", getApplicationContext().getSharedPreferences("callplannerdate", Context.MODE_PRIVATE)
							.getString("date", "0"));
					// No pin id is sent and wp_dc is fixed at "D", with the ids going in wp_dc_id.
					params.put("wp_pin_id", "");
					params.put("wp_dc", "D");
					params.put("wp_dc_id", dridd);
					params.put("wp_rep_id",getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE).getString("storeid", "0"));
					params.put("morningevening", getApplicationContext().getSharedPreferences("typeofschedule", Context.MODE_PRIVATE).getString("type", "0"));
					return params;
				}
			};
			AppController.getInstance().addToRequestQueue(postRequest);
		}

		private void ShowAllContent() {
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView tv = (TextView) customToastroot
					.findViewById(R.id.textView1);
			tv.setText("persons added successfully...");
			tv.setTypeface(tf);
			tv.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
			// Closing the screen after success ends this selection session.
			finish();
		}
	}

	/**
	 * Fetches the doctor list once on open and turns each JSON object into a scheduleItemBean for
	 * the adapter.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(callplanneradddoctormissed.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			String pid = getApplicationContext().getSharedPreferences("logcheck",
					Context.MODE_PRIVATE).getString("storeid", "0");
			String date = getApplicationContext().getSharedPreferences("callplannerdate",
					Context.MODE_PRIVATE).getString("date", "0");
			// pid and date come from shared preferences with "0" as the default and are appended
			// to the query string without URL encoding.
			String link = mystring + "managerapptpbaseddrlist.php?pid="
					+ pid + "&date=" + date;
			try {
				JsonArrayRequest movieReq = new JsonArrayRequest(link,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									JSONObject obc;
									jsonResponse = "";
									totallength1 = response
											.length();
									// Cleared before refilling so a repeated reply does not
									// duplicate rows.
									arrlistItems.clear();
									for (int i = 0; i < response
											.length(); i++) {
										obc = (JSONObject) response
												.get(i);
										// The id goes into itemName2, which is the value written
										// to sendloctab and sent to the server; itemName holds
										// only the display text.
										String ids = obc.getString("id");
										String repnames = "" + obc.getString("rep_name");
										// Produces text such as "DR:name(pincode)", then a line
										// with qualification and specialist id, an "Address:" line
										// and the rep name in parentheses.
										String name = "DR:"
												+ obc.getString("doctor_name")
												+ "("
												+ obc.getString("doc_pincode")
												+ ")"
												+ "\n"
												+ obc.getString("doc_qualification")
												+ " "
												+ obc.getString("doc_specilist_id")
												+ "\nAddress:"
												+ obc.getString("doctor_addrs")
												+ "\n("
												+ obc.getString("rep_name")
												+ ")";
										String names = ""
												+ obc.getString("rep_name");

										scheduleItemBean item = new scheduleItemBean();
										item.setItemName(name);
										item.setItemName1(names);
										item.setItemName2(ids);
										arrlistItems.add(item);
									}
									// An empty array closes the screen, since there is nothing to
									// choose from.
									if (totallength1 == 0) {
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater.inflate(R.layout.fillallfield, null);
										TextView tv = (TextView) customToastroot.findViewById(R.id.textView1);
										tv.setText("No doctor has been found...");
										tv.setTypeface(tf);
										tv.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM, 0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
										mProgressDialog.dismiss();
										finish();
									} else {
										ShowAllContent();
									}
								} catch (JSONException e) {
									// getString throws JSONException when a key is missing, so one
									// bad object abandons the whole list and closes the screen.
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(R.layout.fillallfield, null);
									TextView tv = (TextView) customToastroot.findViewById(R.id.textView1);
									tv.setText("Problem with internet...");
									tv.setTypeface(tf);
									tv.setTextColor(Color.WHITE);
									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast.setGravity(Gravity.BOTTOM, 0, 0);
									customtoast.setDuration(1000);
									customtoast.show();
									mProgressDialog.dismiss();
									finish();
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(R.layout.fillallfield, null);
								TextView tv = (TextView) customToastroot.findViewById(R.id.textView1);
								tv.setText("Problem with internet...");
								tv.setTypeface(tf);
								tv.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								mProgressDialog.dismiss();
								finish();
							}
						});
				AppController.getInstance().addToRequestQueue(movieReq);
			} catch (Exception e) {
				// Only errors while building or queuing the request land here; network failures
				// arrive through the error listener above.
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}

		private void ShowAllContent() {
			mProgressDialog.dismiss();
			// The adapter wraps arrlistItems itself, not a copy, which is why filter changes that
			// list.
			adapter = new ItemAdapter(callplanneradddoctormissed.this, arrlistItems);
			adapter.notifyDataSetChanged();
			listview.setAdapter(adapter);
		}
	}
}
