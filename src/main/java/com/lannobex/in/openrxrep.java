/*
 * Shows a searchable list of reps fetched as a JSON array from a server address built from a
 * string resource and the stored login id. onCreate starts the approveddoctor task, whose Volley
 * callback fills parallel String arrays, copies them into same-indexed ArrayLists in
 * ShowAllContent and sets a bsAdapter. Typing in the EditText refilters the arrays into those
 * lists and installs a fresh adapter. bsAdapter reads the shared lists by position, so every list
 * must hold the same entries in the same order. Tapping a row's location view saves that row's
 * address entry under "repidpass" in the "pobrep" preferences and opens openrxfordr.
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

public class openrxrep extends ListActivity {
	Typeface tf;
	ProgressDialog mProgressDialog;
	String mystring, jsonResponse;

	private Calendar cal;
	private int day;
	private int month;
	private int year;

	/**
	 * Replaced on load by an array with one entry per result, so the filter can index it with the
	 * same i as the String arrays.
	 */
	private int[] listview_images = new int[] {

	R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher };

	private ListView lv;
	private EditText et;
	private String[] doctornamewithpincode;
	private String[] hosname;

	private String[] oldlat;
	private String[] newlat;
	private String[] docyorid;

	/**
	 * The lists the adapter shows; they stay null until the first successful load and are cleared
	 * and refilled on each keystroke.
	 */
	private ArrayList<String> oldlatarray;
	private ArrayList<String> newlatarray;
	private ArrayList<String> docyoridarray;

	private ArrayList<String> doctornamewithpincodearray;
	private ArrayList<String> hosnamearray;

	private ArrayList<Integer> image_sort;
	private String[] address;

	private String[] datetime;

	private String[] approval;
	private ArrayList<String> approvalarray;
	private ArrayList<String> datetimearray;
	private ArrayList<String> addressarray;
	String datetoserver = "";
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * totallength1 is the number of objects in the last response; textlength is the length of the
	 * trimmed search text.
	 */
	int totallength1 = 0, textlength = 0;
	String sMemberID = "", updatedoctid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // Window features must be requested before setContentView, which is why this runs first.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		    		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		    overridePendingTransition(R.anim.move_left_in_activity,
	                R.anim.move_left_out_activity);
		 setContentView(R.layout.openrxla);
		 mystring = getResources().getString(R.string.linkfo);
		 cal = Calendar.getInstance();
			day = cal.get(Calendar.DAY_OF_MONTH);
			month = cal.get(Calendar.MONTH);
			year = cal.get(Calendar.YEAR);
			tf = Typeface.createFromAsset(getAssets(), fontPath);
			lv = (ListView) findViewById(android.R.id.list);
			et = (EditText) findViewById(R.id.EditText01);
			et.setTypeface(tf);
			// The task starts before the watcher is attached, and the watcher checks image_sort
			// for null so typing before the data arrives does nothing.
			new approveddoctor().execute("");
			et.addTextChangedListener(new TextWatcher() {
				public void afterTextChanged(Editable s) {
				}

				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					// nothing to filter until the list has been loaded
					if (image_sort == null)
						return;
					// A name shorter than the trimmed typed text is skipped before matching. An empty
					// query matches every name, which restores the full list.
					textlength = et.getText().toString().trim().length();
					// Every list is cleared together so the refilled entries keep matching indexes
					// across all of them.
					image_sort.clear();
					doctornamewithpincodearray.clear();
					hosnamearray.clear();
					docyoridarray.clear();
					addressarray.clear();
					oldlatarray.clear();
					newlatarray.clear();
					datetimearray.clear();
					approvalarray.clear();

					// Matching is case-insensitive substring search on the name. For example,
					// typing " Ra " trims to "ra", so "Ravi" is kept and "Amit" is dropped.
					for (int i = 0; i < doctornamewithpincode.length; i++) {
						if (textlength <= doctornamewithpincode[i].length()) {
							if (doctornamewithpincode[i]
									.toLowerCase()
									.contains(
											et.getText().toString()
													.toLowerCase().trim())) {
								// Each match copies the entry at the same index i from every
								// array, keeping rows aligned.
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
							image_sort, docyoridarray, addressarray,
							oldlatarray, newlatarray, datetimearray,
							approvalarray);
				}

			});
	}

	@Override
	protected void onDestroy() {
		// Dismissing a dialog that is still showing avoids leaking its window when the activity
		// goes away during loading.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
	public void AppendList(ArrayList<String> str,
			ArrayList<String> ageArrayList, ArrayList<Integer> imageArrayList,
			ArrayList<String> docyoridarray2,
			ArrayList<String> addressarray2, ArrayList<String> oldlatarray2,
			ArrayList<String> newlatarray2, ArrayList<String> datetimearray2,
			ArrayList<String> approvalarray2) {
		// The new adapter reads the activity's list fields rather than these arguments; the only
		// caller passes those same fields.
		setListAdapter(new bsAdapter(this));

	}
	public class bsAdapter extends BaseAdapter {
		Activity cntx;
		public bsAdapter(Activity context) {
			cntx = context;
		}
		@Override
		public int getCount() {
			// The row count comes from the name list, so every other list must be at least this
			// long or getView fails.
			return doctornamewithpincodearray.size();
		}
		@Override
		public Object getItem(int i) {
			return doctornamewithpincodearray.get(i);
		}
		@Override
		public long getItemId(int i) {
			return i;
		}
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A new row is inflated on every call, without reusing convertView.
			View rowView = cntx.getLayoutInflater().inflate(R.layout.openrxadapetr, null);
			TextView txtTitle = (TextView) rowView.findViewById(R.id.hospitalname);
			
			TextView datetimevalue = (TextView) rowView.findViewById(R.id.doctorid);
			TextView hosname = (TextView) rowView.findViewById(R.id.doctorname);
			TextView addressvalue = (TextView) rowView.findViewById(R.id.address);
			TextView oldlat = (TextView) rowView.findViewById(R.id.oldlat);
			TextView oldlong = (TextView) rowView.findViewById(R.id.oldlong);
			TextView datetime = (TextView) rowView
					.findViewById(R.id.datetime);
			
			final TextView oldlocation = (TextView) rowView
					.findViewById(R.id.oldlocation);
			txtTitle.setTypeface(tf);
			
			datetimevalue.setTypeface(tf);
			hosname.setTypeface(tf);
			addressvalue.setTypeface(tf);
			oldlat.setTypeface(tf);
			oldlong.setTypeface(tf);
			datetime.setTypeface(tf);
			
			oldlocation.setTypeface(tf);
			oldlocation.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					updatedoctid = ""
							+ docyoridarray.get(position);
				}
			});
			final ImageView imageView = (ImageView) rowView.findViewById(R.id.imageview);
			txtTitle.setText(""
					+ doctornamewithpincodearray.get(position));
			
			hosname.setText("HOS NAME:"
					+ hosnamearray.get(position));
			datetimevalue.setText(docyoridarray
					.get(position));
			addressvalue.setText(""
					+ addressarray.get(position));

			// The oldlat view shows the approval entry and the oldlong view shows the newlat
			// entry.
			oldlat.setText(approvalarray.get(position));
			oldlong.setText(newlatarray.get(position));

			datetime.setText(datetimearray.get(position));

			// This replaces the listener set above on the same view, so only this one runs on a
			// tap.
			oldlocation.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					sMemberID = addressarray.get(position);
					final SharedPreferences SP = getApplicationContext()
							.getSharedPreferences("pobrep", 0);

					Editor editor = SP.edit();
					editor.putString("repidpass", sMemberID);
					// commit writes synchronously, so the value is stored before startActivity
					// runs.
					editor.commit();
					Intent in = new Intent(openrxrep.this,
							openrxfordr.class);
					startActivity(in);
				}
			});

			return rowView;
		}
	}
	class approveddoctor extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog cannot be cancelled by the user. The Volley callbacks dismiss it, not
			// onPostExecute, because doInBackground returns as soon as the request is queued.
			mProgressDialog = new ProgressDialog(openrxrep.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		protected String doInBackground(String... param) {
			
			final SharedPreferences SP = getApplicationContext()
					.getSharedPreferences("logcheck", MODE_PRIVATE);
			// When no id is stored, "0" is sent as the id.
			String loginid = SP.getString("storeid", "0");
			String gpslocationbase = mystring
					+ "mangerlistofrepchagetourplan.php?id=" + loginid;
			try {
				JsonArrayRequest jsonObjReq = new JsonArrayRequest(
						gpslocationbase,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									jsonResponse = "";
									totallength1 = response.length();
									// All arrays are sized to the response and replaced on every
									// response, so their lengths always match.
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
										String idop = person.getString("id");
										String doctorname = person
												.getString("rep_name");										
										String hasipital = person
												.getString("id");
										String address = person
												.getString("id");
										String appburl = person
												.getString("id");
										String newlat = person.getString("id");
										String oldlat = person.getString("id");
										String datetime = person
												.getString("id");
										
										listview_images[i] = R.drawable.ic_launcher;
										doctornamewithpincode[i] = doctorname;
										// Values shorter than two characters show as "NO NAME".
										// For example, "7" becomes "NO NAME" while "12" is kept.
										if (hasipital.length() < 2)
											hosname[i] = "NO NAME";
										else
											hosname[i] = hasipital;
										docyorid[i] = idop;
										// The locals declared above shadow the fields with the
										// same names, so the fields are reached through
										// openrxrep.this.
										openrxrep.this.address[i] = address;
										openrxrep.this.oldlat[i] = oldlat;
										openrxrep.this.newlat[i] = newlat;
										// Values shorter than three characters show as "No date
										// and time".
										if (datetime.length() < 3)
											openrxrep.this.datetime[i] = "No date and time";
										else
											openrxrep.this.datetime[i] = datetime;
										approval[i] = appburl;
									}
									// An empty array shows a message and closes the screen, so
									// ShowAllContent never runs with zero rows.
									if(totallength1==0){
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater
												.inflate(R.layout.fillallfield, null);
	
										TextView text = (TextView) customToastroot
												.findViewById(R.id.textView1);
										text.setText("No details has been found...");
										text.setTypeface(tf);
										text.setTextColor(Color.WHITE);
	
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM, 0,
												0);
										customtoast.setDuration(1000);
										customtoast.show();
										mProgressDialog.dismiss();
										finish();
									}
									else
									ShowAllContent();
								}
								catch (JSONException e) {
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater
											.inflate(R.layout.fillallfield, null);

									TextView text = (TextView) customToastroot
											.findViewById(R.id.textView1);
									text.setText("Problem with internet...");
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
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater
										.inflate(R.layout.fillallfield, null);

								TextView text = (TextView) customToastroot
										.findViewById(R.id.textView1);
								text.setText("Problem with internet...");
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

				);

				// The request goes onto the app-wide queue. Volley delivers both callbacks on the
				// main thread, which is why they can touch views and the dialog.
				AppController.getInstance().addToRequestQueue(jsonObjReq);

			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}
		private void ShowAllContent() {
			// The arrays are already filled when this runs, because it is only called from the
			// response callback.
			mProgressDialog.dismiss();
			// The arrays are copied into ArrayLists because the filter clears and refills them,
			// and the fixed-size list from Arrays.asList alone would reject clear.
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
				// Each row gets the first image. Index 0 exists here because an empty response
				// finishes before this method is reached.
				image_sort.add(listview_images[0]);
			}
			setListAdapter(new bsAdapter(openrxrep.this));
		}
	}

}
