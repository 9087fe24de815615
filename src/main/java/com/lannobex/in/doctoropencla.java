/*
 * Shows a searchable list of records fetched as a JSON array from a server, one row per record,
 * and lets a row's status label open another screen. onCreate starts the approveddoctor task,
 * whose Volley callback fills parallel String arrays. ShowAllContent then copies them into
 * parallel ArrayLists and installs a bsAdapter that reads those lists by position. Typing in the
 * search box clears the lists, refills them with the matching entries and installs a fresh
 * adapter. Every array and list uses one index per record, so they must keep the same length and
 * order.
 */
package com.lannobex.in;

import android.app.Activity;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class doctoropencla extends ListActivity {
	private ListView lv;
	Typeface tf;
	private ArrayList<Integer> image_sort;
	ProgressDialog mProgressDialog;
	/**
	 * mystring holds the base address that request URLs are built on; updatedoctid is set by a row
	 * click.
	 */
	String jsonResponse, mystring,updatedoctid;

	/**
	 * Full result of the last response, one slot per record; the ArrayLists below hold the
	 * currently filtered copy, aligned index by index.
	 */
	private String[] doctornamewithpincode, docyorid;
	private String[] hosname, address, oldlat, newlat, datetime, approval;
	private ArrayList<String> doctornamewithpincodearray, docyoridarray,
			hosnamearray, addressarray, oldlatarray, newlatarray, datetimearray,
			approvalarray;

	/**
	 * Initial placeholder icons; the response handler replaces this with an array sized to the
	 * number of records, so filtering can index it by record position.
	 */
	private int[] listview_images = { R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher };
	private EditText et;
	/**
	 * totallength1 is the record count of the last response; textlength is the trimmed length of
	 * the search text.
	 */
	int totallength1 = 0;
	int textlength = 0;

	private Calendar cal;
	private int day;
	private int month;
	private int year;
	String datetoserver = "";

	String fontPath = "fonts/Smoolthan Bold.otf";
	String sMemberID = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.dropennncl);

		// Base address read from resources; the script name and query are appended to it in
		// doInBackground.
		mystring = getResources().getString(R.string.linkfo);

		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);

		// Loaded once and applied to the search box, every row's text views and the toast text.
		tf = Typeface.createFromAsset(getAssets(), fontPath);

		lv = (ListView) findViewById(android.R.id.list);
		et = (EditText) findViewById(R.id.EditText01);
		et.setTypeface(tf);

		// The list stays empty until the request's response listener runs ShowAllContent.
		new approveddoctor().execute("");

		et.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// The trimmed length acts as a quick length filter before the substring test.
				textlength = et.getText().toString().trim().length();
				// The lists stay null until ShowAllContent has run, so typing before the data
				// arrives changes nothing.
				if (doctornamewithpincodearray == null) {
					return;
				}
				// All lists are cleared together so that their indexes stay aligned when refilled.
				image_sort.clear();
				doctornamewithpincodearray.clear();
				hosnamearray.clear();
				docyoridarray.clear();
				addressarray.clear();
				oldlatarray.clear();
				newlatarray.clear();
				datetimearray.clear();
				approvalarray.clear();

				// Matching is case-insensitive and uses the trimmed text; for example an entry
				// "abcd" and typed " BC " give "bc", length 2 ≤ 4 and "abcd" contains "bc", so the
				// record is kept. Empty text matches every entry.
				for (int i = 0; i < doctornamewithpincode.length; i++) {
					if (textlength <= doctornamewithpincode[i].length()) {
						if (doctornamewithpincode[i].toLowerCase().contains(
								et.getText().toString().toLowerCase().trim())) {
							// Index i refers to the unfiltered arrays, so each kept record brings
							// its own values from all of them.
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
				// Rebuilds the adapter so the list shows only the filtered records.
				AppendList(doctornamewithpincodearray, hosnamearray,
						image_sort, docyoridarray, addressarray, oldlatarray,
						newlatarray, datetimearray, approvalarray);
			}
		});

	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps a still-showing dialog from outliving the activity's window.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Replaces the list adapter with a new bsAdapter, which reads the activity's current filtered
	 * lists.
	 */
	public void AppendList(ArrayList<String> str, ArrayList<String> hosname,
			ArrayList<Integer> img, ArrayList<String> docid,
			ArrayList<String> address, ArrayList<String> oldlat,
			ArrayList<String> newlat, ArrayList<String> datetime,ArrayList<String> approval) {
		setListAdapter(new bsAdapter(this));
	}

	/**
	 * Row count and items come from doctornamewithpincodearray; every other list is read at the
	 * same position, so all must be at least that long.
	 */
	public class bsAdapter extends BaseAdapter {
		Activity cntx;

		public bsAdapter(Activity context) {
			this.cntx = context;

		}

		public int getCount() {
			return doctornamewithpincodearray.size();
		}

		public Object getItem(int position) {
			return doctornamewithpincodearray.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Each call inflates a fresh row from dropencladapter.
			View row = cntx.getLayoutInflater().inflate(
					R.layout.dropencladapter, null);
			{
				TextView teamname = (TextView) row
						.findViewById(R.id.hospitalname);
				TextView teampoint = (TextView) row.findViewById(R.id.doctorid);
				TextView doctorname = (TextView) row
						.findViewById(R.id.doctorname);
				TextView date = (TextView) row.findViewById(R.id.address);
				TextView oldlat = (TextView) row.findViewById(R.id.oldlat);
				TextView newlat = (TextView) row.findViewById(R.id.oldlong);
				TextView datetime = (TextView) row.findViewById(R.id.datetime);

				TextView no = (TextView) row.findViewById(R.id.oldlocation);

				teamname.setTypeface(tf);
				teampoint.setTypeface(tf);
				doctorname.setTypeface(tf);
				date.setTypeface(tf);
				oldlat.setTypeface(tf);
				newlat.setTypeface(tf);
				datetime.setTypeface(tf);
				no.setTypeface(tf);

				no.setOnClickListener(new View.OnClickListener() {
				    public void onClick(View v) {
				    	updatedoctid = ""+docyoridarray.get(position);
			    }
				});
				
				
				ImageView imgthumb = (ImageView) row
						.findViewById(R.id.imageview);
				teamname.setText("" + doctornamewithpincodearray.get(position));
				doctorname.setText("HOS NAME:" + hosnamearray.get(position));
				teampoint.setText(docyoridarray.get(position));
				date.setText("" + addressarray.get(position));
				// The view with id oldlat shows the approval value, and the one with id oldlong
				// shows newlatarray.
				oldlat.setText(approvalarray.get(position));
				newlat.setText(newlatarray.get(position));
				datetime.setText(datetimearray.get(position));

				// Tapping the status label saves the row's address-list value under "repidpass" in
				// "pobrep" and its first field under "repnameeepname" in "repnameeep", then opens
				// tourplansubmit; commit writes synchronously, so the values are stored before the
				// next screen starts.
				no.setOnClickListener(new View.OnClickListener() {
				    public void onClick(View v) {
				    	sMemberID = addressarray.get(position);
				    	
				    	SharedPreferences sp52_ap = getApplicationContext().getSharedPreferences("pobrep",Context.MODE_PRIVATE);
						SharedPreferences.Editor e52_edit_ap = sp52_ap.edit();
						e52_edit_ap.putString("repidpass", sMemberID);
						e52_edit_ap.commit();
				    	
						SharedPreferences sp52_apt = getApplicationContext().getSharedPreferences("repnameeep",Context.MODE_PRIVATE);
						SharedPreferences.Editor e52_edit_apt = sp52_apt.edit();
						e52_edit_apt.putString("repnameeepname", ""+doctornamewithpincodearray.get(position));
						e52_edit_apt.commit();
						
						Intent intent = new Intent(doctoropencla.this,
								tourplansubmit.class);
						startActivity(intent);
						
				    }
				});
				
				
				
				// The pattern gives the current year and month followed by a hyphen.
				String currentDateTimeString = new SimpleDateFormat("yyyy-MM-")
						.format(new Date());

				// Only an exact match gives "Submitted"; anything else, including the "tour plan
				// empty" text, shows "Pending".
				if (datetimearray.get(position).equals(
						currentDateTimeString)) {
					no.setBackgroundResource(R.drawable.greenroundcurve);
					no.setText("Submitted");
				} else {
					no.setBackgroundResource(R.drawable.redcurve);
					no.setText("Pending");
				}

				return row;
			}
		}
	}

	/**
	 * Only builds and queues a Volley request; the results arrive later in its listeners, which
	 * therefore do all UI updates and close the dialog.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// The dialog cannot be cancelled; it is dismissed by the response listener, the error
			// listener or onDestroy.
			mProgressDialog = new ProgressDialog(doctoropencla.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		protected String doInBackground(String... args) {

			SharedPreferences sharedPreferenceswwsd = getApplicationContext()
					.getSharedPreferences("logcheck", Context.MODE_PRIVATE);
			// Falls back to "0" when no id has been stored.
			String storerid = sharedPreferenceswwsd.getString("storeid", "0");

			// The stored id is appended to the query as-is.
			String url = mystring + "tourplanpendingappproval.php?id="
					+ ((storerid));

			try {
				JsonArrayRequest jArr = new JsonArrayRequest(url,
						new Response.Listener<JSONArray>() {
							public void onResponse(JSONArray response) {

								try {
									jsonResponse = "";
									// Every array is sized to the response length, replacing any
									// earlier contents.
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

									// getString throws JSONException when a key is missing, which
									// jumps to the catch block below and leaves the list
									// unchanged.
									for (int i = 0; i < response.length(); i++) {
										JSONObject jsonObj = (JSONObject) response
												.get(i);

										String doctorname = jsonObj
												.getString("id");

										String repname = jsonObj
												.getString("rep_name");

										String docid = jsonObj
												.getString("id");

										String date = jsonObj.getString("id");

										String statusid = jsonObj
												.getString("id");

										String md = jsonObj
												.getString("id");

										String sid = jsonObj
												.getString("id");

										String marketedby_name = jsonObj
												.getString("blockopeningmonth");

										listview_images[i] = R.drawable.ic_launcher;
										doctornamewithpincode[i] = repname;

										// A value of length 0 or 1, such as "7", shows "NO NAME";
										// "12" is kept.
										if (docid.length() < 2) {
											hosname[i] = "NO NAME";
										} else {
											hosname[i] = docid;
										}

										docyorid[i] = doctorname;
										address[i] = date;
										oldlat[i] = sid;
										newlat[i] = md;

										// A month value shorter than three characters shows "tour
										// plan empty"; such rows then display "Pending".
										if (marketedby_name.length() < 3) {
											datetime[i] = ""
													+ "tour plan empty";
										} else {
											datetime[i] = marketedby_name;
										}

										approval[i] = statusid;
									}

									// With no records, a toast is shown and the activity closes
									// instead of showing an empty list.
									if (totallength1 == 0) {

										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater.inflate(
												R.layout.fillallfield, null);
										TextView tv = (TextView) customToastroot
												.findViewById(R.id.textView1);
										tv.setText("No details has been found...");
										tv.setTypeface(tf);
										tv.setTextColor(Color.WHITE);

										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM, 0, 0);
										customtoast.setDuration(1000);
										customtoast.show();

										mProgressDialog.dismiss();
										((Activity) doctoropencla.this).finish();

									}

									else {
										ShowAllContent();

									}

								} catch (JSONException e) {
									// A malformed reply shows the same message as a network
									// failure, and the dialog is closed.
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
									mProgressDialog.dismiss();

								}

							}
						}, new Response.ErrorListener() {
							// On a network or server error, a toast is shown and the dialog
							// closed; the list stays as it was.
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

								mProgressDialog.dismiss();

							}

						});
				// AppController supplies the shared request queue; Volley delivers the listener
				// callbacks on the main thread.
				AppController.getInstance().addToRequestQueue(jArr);
			} catch (Exception ex7) {
				// Errors while building or queuing the request are only printed to standard
				// output.
				System.out.println("Exception : " + ex7.getMessage());
			}

			// The result is not used; the listeners carry the outcome.
			return null;
		}

		/**
		 * Runs inside the response listener after the arrays are filled; creating the lists here
		 * also turns on filtering in the text watcher.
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
				// Safe to read index 0 here, since this path runs only when the response had at
				// least one record.
				image_sort.add(listview_images[0]);
			}

			setListAdapter(new bsAdapter(doctoropencla.this));

		}

	}
}
