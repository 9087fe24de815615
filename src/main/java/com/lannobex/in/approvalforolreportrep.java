/*
 * Shows a searchable, full-screen list of records fetched as a JSON array from the server for the
 * store id saved at login, and opens blockopenforreport for the tapped row. onCreate starts
 * approveddoctor, whose background step only queues a Volley request. The response callback fills
 * the parallel String arrays, then ShowAllContent copies them into the ArrayList fields that
 * bsAdapter reads. The search box's watcher rebuilds those lists from the full arrays and installs
 * a new adapter, so the arrays keep the whole result while the lists hold the current filtered
 * view. A row position indexes every list, so they must stay the same length and order.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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

public class approvalforolreportrep extends ListActivity {

	/**
	 * Rows currently shown. Each list here is index-aligned with the others, and the search
	 * watcher rebuilds them together.
	 */
	private ArrayList<String> doctornamewithpincodearray;
	private ArrayList<String> hosnamearray;
	/**
	 * Stays null until the first non-empty response is shown; the search watcher treats null as
	 * not loaded yet.
	 */
	private ArrayList<Integer> image_sort;
	private ArrayList<String> docyoridarray;
	private ArrayList<String> addressarray;
	private ArrayList<String> oldlatarray;
	private ArrayList<String> newlatarray;
	private ArrayList<String> datetimearray;
	private ArrayList<String> approvalarray;
	private Calendar cal;
	private int day;
	private int month;
	private int year;

	/**
	 * Full unfiltered result of the last response, one slot per JSON object; the filter always
	 * reads from these and writes to the lists above.
	 */
	private String doctornamewithpincode[];
	private String hosname[];
	private String docyorid[];
	private String address[];
	private String oldlat[];
	private String newlat[];
	private String datetime[];
	private String approval[];
	ProgressDialog mProgressDialog;
	/**
	 * The response callback replaces this with an array sized to the response, so a row index from
	 * the full arrays stays in range here.
	 */
	private int listview_images[] = { R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher };
	String jsonResponse, updatedoctid;
	String mystring;
	private ListView lv;

	private EditText et;
	String datetoserver = "";
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * Number of objects in the last response; ShowAllContent uses it to size image_sort.
	 */
	int totallength1 = 0;
	int textlength = 0;
	/**
	 * Value of the tapped row, saved to preferences before the next screen opens.
	 */
	String sMemberID = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.approvalforreplay);
		// Base URL; doInBackground appends the script path and the store id query to it.
		mystring = getResources().getString(R.string.linkfo);
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		lv = (ListView) findViewById(android.R.id.list);
		et = (EditText) findViewById(R.id.EditText01);
		et.setTypeface(tf);

		// The list stays empty until the response callback runs; typing before then does nothing.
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
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				// This length is of the trimmed text, the same text used for matching.
				textlength = et.getText().toString().trim().length();

				// list not loaded yet
				if (image_sort == null) {
					return;
				}

				// Clearing every list and refilling it from the full arrays lets deleting
				// characters widen the match again, not just narrow it.
				image_sort.clear();
				doctornamewithpincodearray.clear();
				hosnamearray.clear();
				docyoridarray.clear();
				addressarray.clear();
				oldlatarray.clear();
				newlatarray.clear();
				datetimearray.clear();
				approvalarray.clear();

				// Example: with "ra", the name "Ravi" passes the length test and "ravi" contains
				// "ra", so its entry at the same index in every array is kept. An empty box
				// matches every name, because any string contains "".
				for (int i = 0; i < doctornamewithpincode.length; i++) {
					if (textlength <= doctornamewithpincode[i].length()) {
						if (doctornamewithpincode[i]
								.toLowerCase()
								.contains(
										et.getText().toString().toLowerCase()
												.trim())) {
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
				// The list arguments are not used by AppendList; the new adapter reads the fields
				// refilled above.
				AppendList(doctornamewithpincodearray, hosnamearray,
						image_sort, docyoridarray, addressarray, oldlatarray,
						newlatarray, datetimearray, approvalarray);

			}
		});
	}

	@Override
	protected void onDestroy() {
		// Dismissing here stops a visible spinner from outliving its window when the activity
		// closes mid-load or after finish().
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Ignores its arguments and always builds a fresh adapter, so callers must update the list
	 * fields before calling it.
	 */
	public void AppendList(ArrayList<String> str, ArrayList<String> str1,
			ArrayList<Integer> imgs, ArrayList<String> docyoridarray2,
			ArrayList<String> addressarray2, ArrayList<String> oldlatarray2,
			ArrayList<String> newlatarray2,
			ArrayList<String> datetimearray2,
			ArrayList<String> approvalarray2) {
		setListAdapter(new bsAdapter(this));
	}

	/**
	 * Position n reads element n of each filtered list, so every list must hold at least
	 * getCount() entries.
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
			LayoutInflater inflater = cntx.getLayoutInflater();
			// A fresh row is inflated on each call and any recycled view is ignored, so each row's
			// listeners capture its own position.
			convertView = inflater.inflate(
					R.layout.approvalfornewadapter, null);

			TextView hsponame = (TextView) convertView
					.findViewById(R.id.hospitalname);
			TextView chkrepname = (TextView) convertView
					.findViewById(R.id.doctorid);
			TextView chkname = (TextView) convertView
					.findViewById(R.id.doctorname);
			TextView chkadress = (TextView) convertView
					.findViewById(R.id.address);
			TextView chklat = (TextView) convertView.findViewById(R.id.oldlat);
			TextView chklong = (TextView) convertView
					.findViewById(R.id.oldlong);
			TextView docornotid = (TextView) convertView
					.findViewById(R.id.datetime);

			TextView reapprove = (TextView) convertView
					.findViewById(R.id.oldlocation);

			hsponame.setTypeface(tf);
			chkrepname.setTypeface(tf);
			chkname.setTypeface(tf);
			chkadress.setTypeface(tf);
			chklat.setTypeface(tf);
			chklong.setTypeface(tf);
			docornotid.setTypeface(tf);

			reapprove.setTypeface(tf);
			reapprove.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					updatedoctid = ""+docyoridarray.get(position);
				}

			});

			ImageView imageview = (ImageView) convertView
					.findViewById(R.id.imageview);
			hsponame.setText("" + doctornamewithpincodearray.get(position));

			chkname.setText("HOS NAME:" + hosnamearray.get(position));

			chkrepname.setText(docyoridarray.get(position));
			chkadress.setText("" + addressarray.get(position));
			chklat.setText(approvalarray.get(position));
			chklong.setText(newlatarray.get(position));
			docornotid.setText(datetimearray.get(position));
			// A tap stores this row's addressarray value and its name in two preference files,
			// then opens blockopenforreport. commit() writes synchronously, so both values are
			// saved before the next activity starts.
			reapprove.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					sMemberID = addressarray.get(position);
					SharedPreferences sharedpreferences76 = getApplicationContext().
					        getSharedPreferences("pobrep", Context.MODE_PRIVATE);
					Editor edit76 = sharedpreferences76.edit();
					edit76.putString("repidpass", sMemberID);
					edit76.commit();	
					SharedPreferences sharedpreferences7x65 = getApplicationContext().
					        getSharedPreferences("repnameeep", Context.MODE_PRIVATE);
					Editor edit7x6 = sharedpreferences7x65.edit();
					edit7x6.putString("repnameeepname", ""+doctornamewithpincodearray.get(position));
					edit7x6.commit();	
					Intent openReport = new Intent(approvalforolreportrep.this,blockopenforreport.class);
					startActivity(openReport);

				}
			});

			return (convertView);
		}
	}

	/**
	 * onPreExecute shows a spinner that cannot be cancelled. doInBackground only builds and queues
	 * the request, then returns at once. The real work happens in Volley's callbacks, and each
	 * path through them dismisses the spinner.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(approvalforolreportrep.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... args) {
			SharedPreferences sharedpreferences = getApplicationContext()
					.getSharedPreferences("logcheck", Context.MODE_PRIVATE);
			// When no store id has been saved, this defaults to "0", so the request is still sent
			// with id=0.
			String store_id = sharedpreferences.getString("storeid", "0");		
		final String completelink =  mystring+ "mangerlistofrepchagetourplan.php?id="
					+ store_id;
			try {
				JsonArrayRequest req = new JsonArrayRequest(completelink,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray verifyresponse) {
								try {
									jsonResponse = "";
									// Every array below is sized from this count, so index j is
									// valid in all of them during the loop.
									totallength1 = verifyresponse.length();
									doctornamewithpincode = new String[totallength1];
									hosname = new String[totallength1];
									docyorid = new String[totallength1];
									address = new String[totallength1];
									oldlat = new String[totallength1];
									newlat = new String[totallength1];
									datetime = new String[totallength1];
									approval = new String[totallength1];
									listview_images = new int[totallength1];

									for (int j = 0; j < verifyresponse.length(); j++) {
										JSONObject id = (JSONObject) verifyresponse
												.get(j);
										String docter_id = id
												.getString("id");
										String doctor_name = id
												.getString("rep_name");
										String doc_pincode = id
												.getString("id");
										String doc_address = id
												.getString("id");
										String oldlatt = id
												.getString("id");
										String newlatd = id
												.getString("id");
										String rep_repid = id
												.getString("id");
										String datetimed = id
												.getString("id");
										listview_images[j] = R.drawable.ic_launcher;
										doctornamewithpincode[j] = doctor_name;
										// Example: a value of "7" is shorter than 2 characters and
										// shows as "NO NAME", while "123" is kept as it is.
										if (doc_pincode.length() < 2) {
											hosname[j] = "NO NAME";
										} else {
											hosname[j] = doc_pincode;
										}
										docyorid[j] = docter_id;
										address[j] = doc_address;
										oldlat[j] = rep_repid;
										newlat[j] = newlatd;
										// Values under 3 characters, such as "12", are replaced by
										// a placeholder, while "123" is kept.
										if (datetimed.length() < 3) {
											datetime[j] = "No date and time";
										} else {
											datetime[j] = datetimed;
										}
										approval[j] = oldlatt;

									}

									// An empty array shows a message and closes the screen instead
									// of showing an empty list. image_sort stays null, so the
									// watcher does nothing until the activity is gone.
									if (totallength1 == 0) {

										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View view = inflater.inflate(
												R.layout.fillallfield,
												null);
										TextView text = (TextView) view
												.findViewById(R.id.textView1);
										text.setText("No details has been found...");
										text.setTypeface(tf);
										text.setTextColor(Color.WHITE);
										Toast toast = new Toast(context);
										toast.setView(view);
										toast.setGravity(Gravity.BOTTOM, 0, 0);
										toast.setDuration(1000);
										toast.show();
										mProgressDialog.dismiss();
										finish();
									} else {
										ShowAllContent();
									}
								} catch (JSONException e) {
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View view = inflater.inflate(
											R.layout.fillallfield, null);
									TextView text = (TextView) view
											.findViewById(R.id.textView1);
									text.setText("Problem with internet...");
									text.setTypeface(tf);
									text.setTextColor(Color.WHITE);
									Toast toast = new Toast(context);
									toast.setView(view);
									toast.setGravity(Gravity.BOTTOM, 0, 0);
									toast.setDuration(1000);
									toast.show();
									mProgressDialog.dismiss();
								}
							}
						}, new Response.ErrorListener() {
							// Runs on a network or server failure. It shows the same message as a
							// parse failure and leaves the screen open.
							@Override
							public void onErrorResponse(VolleyError error) {
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View view = inflater.inflate(R.layout.fillallfield, null);
								TextView text = (TextView) view
										.findViewById(R.id.textView1);
								text.setText("Problem with internet...");
								text.setTypeface(tf);
								text.setTextColor(Color.WHITE);
								Toast toast = new Toast(context);
								toast.setView(view);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(1000);
								toast.show();
								mProgressDialog.dismiss();
							}
						});
				// Volley sends the request off the main thread and delivers both callbacks on the
				// main thread, which is why they can touch views and the dialog directly.
				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}

		/**
		 * Called on the main thread from the response callback. The arrays are copied into new
		 * ArrayLists because Arrays.asList returns a fixed-size view, and the watcher's clear()
		 * would throw on it.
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
				// Each row uses the first image, which the response callback set to ic_launcher;
				// the loop runs once per response object, so image_sort matches the other lists in
				// length.
				image_sort.add(listview_images[0]);
			}
			setListAdapter(new bsAdapter(approvalforolreportrep.this));
		}
	}
}
