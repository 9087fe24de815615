/*
 * Shows a searchable list of reps fetched from a server, and hands the chosen rep to
 * viewfavorlistview through shared preferences. onCreate starts the approveddoctor task, which
 * queues a Volley request. Its response callback fills the parallel String arrays, and
 * ShowAllContent copies them into the ArrayLists that bsAdapter reads by position. The text
 * watcher rebuilds those lists from the arrays on each keystroke and installs a new adapter.
 * Tapping a row's oldlocation view, or picking a date, writes "repid" (and "repdate") to the
 * "repidtopass" preferences before opening viewfavorlistview.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Favoritedoclistrep extends ListActivity {
	/**
	 * Each array/list pair shares one index per row. The arrays hold every row of the last
	 * response, and the lists hold only the rows now shown, so all eight lists must stay the same
	 * length.
	 */
	private ArrayList<String> oldlatarray;
	private String[] oldlat;
	private ArrayList<String> newlatarray;
	private String[] newlat;
	private ArrayList<String> datetimearray;
	private String[] datetime;
	private ArrayList<String> approvalarray;
	private String[] approval;
	/**
	 * Starts as five launcher icons; onResponse replaces it with one entry per row, so the filter
	 * can index it by the same i as the string arrays.
	 */
	private int[] listview_images = { R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher,

	};
	/**
	 * Shared by the task and the Volley callbacks; each callback path dismisses it, since
	 * doInBackground returns before any result arrives.
	 */
	ProgressDialog mProgressDialog;
	private ListView lv;
	private EditText et;
	private ArrayList<String> doctornamewithpincodearray;
	private String[] doctornamewithpincode;
	private ArrayList<String> hosnamearray;
	private String[] hosname;
	private ArrayList<String> docyoridarray;
	private String[] docyorid;
	private ArrayList<String> addressarray;
	private String[] address;
	/**
	 * Stays null until ShowAllContent runs, and the text watcher uses that null to tell that no
	 * data is loaded yet.
	 */
	private ArrayList<Integer> image_sort;
	Typeface tf;
	private int year;
	private int month;
	private int day;
	private Calendar cal;
	String jsonResponse;
	String mystring;
	String datetoserver = "";

	/**
	 * Builds a fresh bsAdapter. The adapter reads the activity's list fields directly, which the
	 * caller has already rebuilt, so the new rows appear once it is set.
	 */
	public void AppendList(final ArrayList<String> str1,
			ArrayList<String> str2, final ArrayList<Integer> str3,
			ArrayList<String> str4, ArrayList<String> str5,
			ArrayList<String> str6, ArrayList<String> str7,
			ArrayList<String> str8, ArrayList<String> str9

	) {
		setListAdapter(new bsAdapter(Favoritedoclistrep.this));
	}

	String updatedoctid;

	/**
	 * Binds each row from the activity's list fields by position. getCount uses the name list, so
	 * every other list must hold at least as many entries.
	 */
	public class bsAdapter extends BaseAdapter {
		Activity cntx;

		public bsAdapter(Activity context) {
			this.cntx = context;
		}

		@Override
		public int getCount() {
			return doctornamewithpincodearray.size();
		}

		@Override
		public Object getItem(int position) {
			return doctornamewithpincodearray.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View vi = convertView;
			LayoutInflater inflater = cntx.getLayoutInflater();
			vi = inflater.inflate(R.layout.chemistappointmetviewadapter, null);
			TextView ll = (TextView) vi
					.findViewById(R.id.hospitalname);
			TextView ll2 = (TextView) vi.findViewById(R.id.doctorid);
			TextView ll3 = (TextView) vi.findViewById(R.id.doctorname);
			TextView ll4 = (TextView) vi.findViewById(R.id.address);
			TextView ll5 = (TextView) vi.findViewById(R.id.oldlat);
			TextView ll6 = (TextView) vi.findViewById(R.id.oldlong);
			TextView ll7 = (TextView) vi.findViewById(R.id.datetime);
			TextView ll8 = (TextView) vi.findViewById(R.id.oldlocation);
			ll.setTypeface(tf);
			ll2.setTypeface(tf);
			ll3.setTypeface(tf);
			ll4.setTypeface(tf);
			ll5.setTypeface(tf);
			ll6.setTypeface(tf);
			ll7.setTypeface(tf);
			ll8.setTypeface(tf);
			ll8.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					updatedoctid = "" + docyoridarray.get(position);
				}
			});
			ImageView ll1 = (ImageView) vi.findViewById(R.id.imageview);
			ll.setText(doctornamewithpincodearray.get(position) + "");
			// Views are filled by position, not by what their ids suggest: the oldlat view shows
			// approval, oldlong shows newlat.
			ll3.setText("HOS NAME:" + hosnamearray.get(position));
			ll2.setText(docyoridarray.get(position));
			ll4.setText(addressarray.get(position) + "");
			ll5.setText(approvalarray.get(position));
			ll6.setText(newlatarray.get(position));
			ll7.setText(datetimearray.get(position));
			// replaces the listener set above
			ll8.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The address list holds each row's "id" value, since onResponse fills address
					// from the "id" key. The value is also kept in sMemberID, so a later date pick
					// reuses it.
					sMemberID = addressarray.get(position);
					SharedPreferences.Editor editor = getApplicationContext()
							.getSharedPreferences("repidtopass",
									MODE_PRIVATE).edit();
					editor.putString("repid", sMemberID);
					editor.commit();

					Intent openList = new Intent(Favoritedoclistrep.this,
							viewfavorlistview.class);
					startActivity(openList);
				}
			});
			return vi;
		}
	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Window features must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.chemistattendacereportpo);
		mystring = getResources().getString(R.string.linkfo);
		cal = Calendar.getInstance();
		// Today's date seeds the date picker; Calendar.MONTH is zero-based, so January is 0.
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
		// fontPath is a field initialized at construction, so it is already set although declared
		// lower in the class.
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		lv = (ListView) findViewById(android.R.id.list);
		et = (EditText) findViewById(R.id.EditText01);
		et.setTypeface(tf);
		// The load runs asynchronously while the watcher is attached right after. Typing before
		// the data arrives is handled by the null check on image_sort.
		new approveddoctor().execute("");
		et.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable arg0) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2,
					int arg3) {
				// filter the loaded rows by the typed name
				if (image_sort == null) {
					// After a failed load the lists are never built, so typing is ignored in that
					// case as well.
					return;
				}
				textlength = et.getText().toString().trim().length();
				image_sort.clear();
				doctornamewithpincodearray.clear();
				hosnamearray.clear();
				docyoridarray.clear();
				addressarray.clear();
				oldlatarray.clear();
				newlatarray.clear();
				datetimearray.clear();
				approvalarray.clear();
				// Rebuilds every list from the full arrays with the same index, so the parallel
				// lists stay the same length. A row is kept only if its name is at least as long
				// as the trimmed text and contains it, ignoring case. For example, "ab" keeps
				// "Rabi".
				for (int i = 0; i < doctornamewithpincode.length; i++) {
					if (textlength <= doctornamewithpincode[i].length()) {
						if (doctornamewithpincode[i]
								.toLowerCase()
								.contains(
										et.getText().toString().toLowerCase()
												.trim())) {

							// listview_images was resized to the response length, so i stays in
							// range for every array used here.
							image_sort.add(listview_images[i]);
							doctornamewithpincodearray
									.add(doctornamewithpincode[i]);
							hosnamearray.add(hosname[i]);
							docyoridarray.add(docyorid[i]);
							addressarray.add(address[i]);
							oldlatarray.add(oldlat[i]);
							newlatarray.add(newlat[i]);
							datetimearray.add(datetime[i]);
							approvalarray.add(approval[i]);
						}
					}
				}
				AppendList(doctornamewithpincodearray, hosnamearray,
						image_sort, docyoridarray, addressarray, oldlatarray,
						newlatarray, datetimearray, approvalarray);
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Dismissing the dialog here keeps its window from staying attached after the activity is
		// gone, for example if it is closed mid-load.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Despite being an AsyncTask, the only background work is queuing the request; all results are
	 * handled in the Volley callbacks.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(Favoritedoclistrep.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// The user cannot dismiss the spinner; only the success, empty, parse-error or
			// network-error path closes it.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... aurl) {
			SharedPreferences sps = getApplicationContext()
					.getSharedPreferences("logcheck", MODE_PRIVATE);
			// Falls back to "0" when no id was stored, so the request is still sent with id=0.
			String userid = sps.getString("storeid", "0");
			String GETALLCONNETEDREP_DATA_URL = mystring
					+ "mangerlistofrepblockopenday.php?id=" + userid;
			try {
				// Volley delivers these callbacks on the main thread, which is why the toasts,
				// finish() and setListAdapter can run directly inside them.
				JsonArrayRequest req1 = new JsonArrayRequest(
						GETALLCONNETEDREP_DATA_URL,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									jsonResponse = "";
									// All arrays are reallocated to the response length, so a new
									// response fully replaces the previous rows.
									totallength1 = response.length();
									doctornamewithpincode = new String[totallength1];
									hosname = new String[totallength1];
									docyorid = new String[totallength1];
									address = new String[totallength1];
									oldlat = new String[totallength1];
									newlat = new String[totallength1];
									datetime = new String[totallength1];
									approval = new String[totallength1];
									listview_images = new int[totallength1];
									for (int i = 0; i < response.length(); i++) {
										JSONObject person = (JSONObject) response
												.get(i);
										String docidna = person.getString("id");

										String doctornamewithpincode1 = person
												.getString("rep_name");
										// Every column except the name is read from the same "id"
										// key, so these fields all carry the row id.
										String hosnam = person.getString("id");
										String addres = person.getString("id");
										String apprv = person.getString("id");
										String newlt = person.getString("id");
										String oldlt = person.getString("id");
										String dati = person.getString("id");
										listview_images[i] =

										R.drawable.ic_launcher;
										doctornamewithpincode[i] = doctornamewithpincode1;
										// Values shorter than two characters get a placeholder:
										// "7" shows "NO NAME", "12" shows itself.
										if (hosnam.length() < 2) {
											hosname[i] = "NO NAME";
										} else {
											hosname[i] = hosnam;
										}
										docyorid[i] = docidna;
										address[i] = addres;
										oldlat[i] = oldlt;
										newlat[i] = newlt;
										// Values under three characters get a placeholder. Since
										// dati comes from "id", an id of "42" shows "No date and
										// time" while "123" shows "123".
										if (dati.length() < 3) {
											datetime[i] = "No date and time";
										} else {
											datetime[i] = dati;
										}
										approval[i] = apprv;
									}

									// An empty array shows a toast and closes the activity, and
									// the lists are never built.
									if (totallength1 == 0) {

										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater
												.inflate(
														R.layout.fillallfield,
														null);
										TextView textmsg = (TextView) customToastroot
												.findViewById(R.id.textView1);
										textmsg.setText("No details has been found...");
										textmsg.setTypeface(tf);
										textmsg.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(
												Gravity.BOTTOM, 0, 0);
										customtoast
												.setDuration(1000);
										customtoast.show();
										mProgressDialog.dismiss();
										finish();

									} else {

										// Only reached with at least one row, so the adapter
										// always starts non-empty.
										ShowAllContent();
									}
								} catch (JSONException e) {

									// A parse failure may leave the arrays partly filled.
									// ShowAllContent is skipped, so image_sort stays null and the
									// screen stays open with no list.
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(
											R.layout.fillallfield, null);
									TextView textmsg = (TextView) customToastroot
											.findViewById(R.id.textView1);
									textmsg.setText("Problem with internet...");
									textmsg.setTypeface(tf);
									textmsg.setTextColor(Color.WHITE);
									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast
											.setGravity(Gravity.BOTTOM, 0, 0);
									customtoast.setDuration(1000);
									customtoast.show();
									mProgressDialog.dismiss();
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {

								// Network or server failure shows the same message as a parse
								// failure, but the activity stays open with no rows.
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(
										R.layout.fillallfield, null);
								TextView textmsg = (TextView) customToastroot
										.findViewById(R.id.textView1);
								textmsg.setText("Problem with internet...");
								textmsg.setTypeface(tf);
								textmsg.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								mProgressDialog.dismiss();
							}
						});
				// The request runs on the shared queue from AppController; this method does not
				// wait for it.
				AppController.getInstance().addToRequestQueue(req1);
			} catch (Exception e) {
				// Only errors thrown while building or queuing the request land here; response
				// errors go to the listeners above.
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}

		/**
		 * Arrays.asList returns a fixed-size view, so each list is copied into a new ArrayList.
		 * That lets the filter clear and refill it.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			doctornamewithpincodearray = new ArrayList<String>(
					Arrays.asList(doctornamewithpincode));
			hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
			docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
			addressarray = new ArrayList<String>(Arrays.asList(address));
			oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray = new ArrayList<String>(Arrays.asList(newlat));
			datetimearray = new ArrayList<String>(Arrays.asList(datetime));
			approvalarray = new ArrayList<String>(Arrays.asList(approval));
			image_sort = new ArrayList<Integer>();
			for (int i = 0; i < totallength1; i++) {
				// Every entry uses the first icon. onResponse sets all icons to the launcher icon,
				// so the rows look the same as with per-row icons.
				image_sort.add(listview_images[0]);
			}
			setListAdapter(new bsAdapter(Favoritedoclistrep.this));
		}
	}

	/**
	 * Empty until a row's oldlocation view is tapped; a date picked before any tap stores an empty
	 * "repid".
	 */
	String sMemberID = "";

	@Override
	protected Dialog onCreateDialog(int id) {
		// Returns the same date picker for any id, opening on the date captured in onCreate.
		return new DatePickerDialog(this, datePickerListener, year, month,
				day);
	}

	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			// Builds "year-month" from the picked date, padding months below 10 with a leading
			// zero; the day is not included. For example, selectedMonth 3 gives year + "-04", and
			// selectedMonth 11 gives year + "-12". Both day branches store the same values.
			if ((selectedMonth + 1) < 10) {
				if (selectedDay < 10) {
					datetoserver = String.valueOf(selectedYear) + "-"
							+ String.valueOf("0" + (selectedMonth + 1));
					SharedPreferences.Editor editor = getApplicationContext()
							.getSharedPreferences("repidtopass", MODE_PRIVATE)
							.edit();
					// commit() writes synchronously, so the values are saved before
					// viewfavorlistview starts and reads them.
					editor.putString("repid", sMemberID);
					editor.putString("repdate", datetoserver);
					editor.commit();
					Intent openList = new Intent(Favoritedoclistrep.this,
							viewfavorlistview.class);
					startActivity(openList);
				} else {
					datetoserver = String.valueOf(selectedYear) + "-"
							+ String.valueOf("0" + (selectedMonth + 1));
					SharedPreferences.Editor editor = getApplicationContext()
							.getSharedPreferences("repidtopass", MODE_PRIVATE)
							.edit();
					editor.putString("repid", sMemberID);
					editor.putString("repdate", datetoserver);
					editor.commit();
					Intent openList = new Intent(Favoritedoclistrep.this,
							viewfavorlistview.class);
					startActivity(openList);
				}
			} else {
				if (selectedDay < 10) {
					datetoserver = String.valueOf(selectedYear) + "-"
							+ String.valueOf((selectedMonth + 1));
					SharedPreferences.Editor editor = getApplicationContext()
							.getSharedPreferences("repidtopass", MODE_PRIVATE)
							.edit();
					editor.putString("repid", sMemberID);
					editor.putString("repdate", datetoserver);
					editor.commit();
					Intent openList = new Intent(Favoritedoclistrep.this,
							viewfavorlistview.class);
					startActivity(openList);
				} else {
					datetoserver = String.valueOf(selectedYear) + "-"
							+ String.valueOf((selectedMonth + 1));
					SharedPreferences.Editor editor = getApplicationContext()
							.getSharedPreferences("repidtopass", MODE_PRIVATE)
							.edit();
					editor.putString("repid", sMemberID);
					editor.putString("repdate", datetoserver);
					editor.commit();
					Intent openList = new Intent(Favoritedoclistrep.this,
							viewfavorlistview.class);
					startActivity(openList);
				}
			}
		}
	};
	String fontPath = "fonts/Smoolthan Bold.otf";

	/**
	 * Row count of the last response; ShowAllContent uses it to size image_sort.
	 */
	int totallength1 = 0;
	/**
	 * Trimmed length of the search text. A row must be at least this long to pass the filter.
	 */
	int textlength = 0;
}
