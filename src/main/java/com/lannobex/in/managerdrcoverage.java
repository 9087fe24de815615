/*
 * Fetches a JSON array of per-rep monthly averages for the stored store id, shows each rep as a
 * list row with twelve monthly percentages, four quarter totals and twelve month labels, and
 * filters the rows by name as the user types. onCreateView starts the approveddoctor task, whose
 * background step only queues a Volley request. The response listener fills parallel arrays
 * indexed by row, and ShowAllContent copies them into ArrayLists and installs a bsAdapter. On each
 * edit the TextWatcher rebuilds those ArrayLists from the arrays and calls AppendList to install a
 * new adapter. bsAdapter reads the ArrayList fields directly, so the lists must be filled before
 * any adapter is set.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.ListFragment;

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

public class managerdrcoverage extends ListFragment {

	/**
	 * Row names as currently filtered; the adapter counts and reads rows from this list, while
	 * doctornamewithpincode keeps every name from the last response so each new filter can start
	 * from the full set.
	 */
	private ArrayList<String> doctornamewithpincodearray;
	private String[] doctornamewithpincode;
	/**
	 * Per row, a comma-separated string of twelve month values from the "month" key, parsed into
	 * labels in getView.
	 */
	private ArrayList<String> hosnamearray;
	private String[] hosname;
	private ArrayList<String> docyoridarray;
	private String[] docyorid;
	/**
	 * Per row, the "bpmavg" string: twelve comma-separated integers that getView shows as
	 * percentages and sums by quarter.
	 */
	private ArrayList<String> addressarray;
	private String[] address;
	/**
	 * The oldlat, newlat, datetime, approval and favar arrays are set to empty strings for every
	 * row, and the filter copies them at the same index as the other arrays so all lists keep the
	 * same length.
	 */
	private ArrayList<String> oldlatarray;
	private String[] oldlat;
	private ArrayList<String> newlatarray;
	private String[] newlat;
	private ArrayList<String> datetimearray;
	private String[] datetime;
	private ArrayList<String> approvalarray;
	private String[] approval;
	private ArrayList<String> favarray;
	private String[] favar;
	Typeface tf;

	private ArrayList<Integer> image_sort;
	/**
	 * Replaced in onResponse by an array sized to the response, so the filter's index i matches it
	 * only once data has loaded.
	 */
	private int[] listview_images = new int[] { R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher,
			};
	private ListView lv;
	String jsonResponse;
	String updatedoctid;
	/**
	 * Asset path for the font loaded once into tf, which every text view in the fragment and its
	 * rows is given.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * Row count of the last response; ShowAllContent adds that many image entries.
	 */
	int totallength1 = 0;
	int totallength2 = 0;
	ProgressDialog mProgressDialog;
	private EditText et;
	String expensesescheck = "";
	String reasonstring = "";
	int textlength = 0;
	private boolean isTouch = false;

	String expensesstring, mystring;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.managerdrcoveragelay, null);
		tf = Typeface.createFromAsset(getActivity().getAssets(), fontPath);

		lv = (ListView) rootView.findViewById(android.R.id.list);
		et = (EditText) rootView.findViewById(R.id.EditText01);

		// Base URL prefix from resources; the request path and store id are appended to it in
		// doInBackground.
		mystring = getResources().getString(R.string.linkfo);
		et.setTypeface(tf);

		// The load starts before the watcher is attached, but its results arrive later through the
		// request listeners.
		new approveddoctor().execute("");

		et.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				try {
					// Trimmed length, so leading or trailing spaces do not stop short entries from
					// matching.
					textlength = et.getText().toString().trim().length();
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Before the first response the lists are still null, so clear() throws, the
				// exception is printed, and the null check below ends the handler without
				// filtering.
				try {
					image_sort.clear();
					doctornamewithpincodearray.clear();
					hosnamearray.clear();
					docyoridarray.clear();
					addressarray.clear();
					oldlatarray.clear();
					newlatarray.clear();
					datetimearray.clear();
					approvalarray.clear();
					favarray.clear();

				} catch (Exception e) {
					e.printStackTrace();
				}
				if (doctornamewithpincodearray == null) {
					return;
				}
				// Loops over the full arrays rather than the current lists, so deleting characters
				// widens the result again: typing "ab" then removing "b" brings back every row
				// containing "a".
				for (int i = 0; i < doctornamewithpincode.length; i++) {

					// An entry shorter than the typed text cannot contain it, so it is skipped.
					// textlength and the match below both use the trimmed text.
					if (textlength <= doctornamewithpincode[i].length()) {

						// Case-insensitive substring match on the trimmed text; for example "abc"
						// matches an entry "xABCy". Empty text is contained in every string, so
						// clearing the box shows all rows.
						if (doctornamewithpincode[i].toLowerCase().contains(
								et.getText()
										.toString()
										.toLowerCase()
										.trim())) {
							// Every list gets the element at the same index i, which keeps one
							// row's name, months and values together for the adapter.
							try {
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
								favarray.add(favar[i]);

							} catch (Exception e) {
								e.printStackTrace();
							}

						}

					}
				}

				try {
					// Installs a new adapter so the list view redraws from the rebuilt lists.
					AppendList(
							doctornamewithpincodearray,
							hosnamearray,
							image_sort,
							docyoridarray,
							addressarray,
							oldlatarray,
							newlatarray,
							datetimearray,
							approvalarray
							);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		});
		return rootView;
	}

	/**
	 * Builds a new bsAdapter and sets it on the list; the adapter reads the fragment's list
	 * fields, not these arguments, so callers must update those fields first.
	 */
	public void AppendList(

			ArrayList<String> doctornames, ArrayList<String> hosname,
			ArrayList<Integer> listview_images2,
			ArrayList<String> docyoridarray, ArrayList<String> addressar,
			ArrayList<String> oldlatar, ArrayList<String> newlatar,
			ArrayList<String> datetimear, ArrayList<String> approvalar) {

		bsAdapter categoryadapter = new bsAdapter(getActivity());
		setListAdapter(categoryadapter);

	}

	/**
	 * One row per entry of doctornamewithpincodearray; getView reads the same position from
	 * hosnamearray and addressarray, so all three lists must match in length and order.
	 */
	public class bsAdapter extends BaseAdapter {
		Activity context;

		public bsAdapter(Activity mainactivity) {

			context = mainactivity;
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
			LayoutInflater inflater = context.getLayoutInflater();
			// A new row view is inflated on every call; convertView is not reused.
			convertView = inflater.inflate(
					R.layout.managerdrcoverageadapterr, null);

			TextView repname = (TextView) convertView
					.findViewById(R.id.repnameee);
			
			TextView draveragec = (TextView) convertView
					.findViewById(R.id.draveragec);

			TextView managernam = (TextView) convertView
					.findViewById(R.id.managernam);
			
			managernam.setTypeface(tf);
			draveragec.setTypeface(tf);
			repname.setTypeface(tf);
			// Splits the name at each "["; the part before the first goes to repname, the part
			// after it to managernam. For "North [Lead]" that gives "North " and "Lead]". A name
			// without "[" yields one element, and reading index 1 throws.
			String mynammm[] = doctornamewithpincodearray.get(position).split("\\[");
			repname.setText(mynammm[0]);
			managernam.setText(mynammm[1]);

			repname.setPaintFlags(repname.getPaintFlags()
					| Paint.UNDERLINE_TEXT_FLAG);

			TextView number1 = (TextView) convertView
					.findViewById(R.id.number1);

			TextView number2 = (TextView) convertView
					.findViewById(R.id.number2);

			TextView number3 = (TextView) convertView
					.findViewById(R.id.number3);
			TextView number4 = (TextView) convertView
					.findViewById(R.id.number4);
			TextView number5 = (TextView) convertView
					.findViewById(R.id.number5);
			TextView number6 = (TextView) convertView
					.findViewById(R.id.number6);
			TextView number7 = (TextView) convertView
					.findViewById(R.id.number7);
			TextView number8 = (TextView) convertView
					.findViewById(R.id.number8);
			TextView number9 = (TextView) convertView
					.findViewById(R.id.number9);
			TextView number10 = (TextView) convertView
					.findViewById(R.id.number10);
			TextView number11 = (TextView) convertView
					.findViewById(R.id.number11);
			TextView number12 = (TextView) convertView
					.findViewById(R.id.number12);
			
			TextView q1 = (TextView) convertView
					.findViewById(R.id.q1);
			TextView q2 = (TextView) convertView
					.findViewById(R.id.q2);
			TextView q3 = (TextView) convertView
					.findViewById(R.id.q3);
			TextView q4 = (TextView) convertView
					.findViewById(R.id.q4);

			q1.setTypeface(tf);
			q2.setTypeface(tf);
			q3.setTypeface(tf);
			q4.setTypeface(tf);
			
			q1.setPaintFlags(q1.getPaintFlags() 
					| Paint.UNDERLINE_TEXT_FLAG);

			q2.setPaintFlags(q2.getPaintFlags() 
					| Paint.UNDERLINE_TEXT_FLAG);

			q3.setPaintFlags(q3.getPaintFlags() 
					| Paint.UNDERLINE_TEXT_FLAG);

			q4.setPaintFlags(q4.getPaintFlags() 
					| Paint.UNDERLINE_TEXT_FLAG);
			
			
			TextView q1value = (TextView) convertView
					.findViewById(R.id.q1value);

			TextView q2value = (TextView) convertView
					.findViewById(R.id.q2value);
			
			TextView q3value = (TextView) convertView
					.findViewById(R.id.q3value);

			TextView q4value = (TextView) convertView
					.findViewById(R.id.q4value);

			q1value.setTypeface(tf);
			q2value.setTypeface(tf);
			q3value.setTypeface(tf);
			q4value.setTypeface(tf);

			
			
			number1.setTypeface(tf);
			number2.setTypeface(tf);
			number3.setTypeface(tf);
			number4.setTypeface(tf);
			number5.setTypeface(tf);
			number6.setTypeface(tf);
			number7.setTypeface(tf);
			number8.setTypeface(tf);
			number9.setTypeface(tf);
			number10.setTypeface(tf);
			number11.setTypeface(tf);
			number12.setTypeface(tf);
			
			
			// The value string must have at least twelve comma-separated parts; each is shown with
			// "%" appended, and fewer parts make the indexing throw.
			String addressar[] = addressarray.get(position).split(",");
			number1.setText(addressar[0]+"%");
			number2.setText(addressar[1]+"%");
			number3.setText(addressar[2]+"%");
			number4.setText(addressar[3]+"%");
			number5.setText(addressar[4]+"%");
			number6.setText(addressar[5]+"%");
			number7.setText(addressar[6]+"%");
			number8.setText(addressar[7]+"%");
			number9.setText(addressar[8]+"%");
			number10.setText(addressar[9]+"%");
			number11.setText(addressar[10]+"%");
			number12.setText(addressar[11]+"%");

			
			// Each quarter is the sum of three consecutive months; for "5,10,15,..." q1 is 30 and
			// is shown as "30%". Integer.parseInt rejects parts with spaces, so "5, 10" throws.
			int q1per = Integer.parseInt(addressar[0])+Integer.parseInt(addressar[1])+Integer.parseInt(addressar[2]);
			int q2per = Integer.parseInt(addressar[3])+Integer.parseInt(addressar[4])+Integer.parseInt(addressar[5]);
			int q3per = Integer.parseInt(addressar[6])+Integer.parseInt(addressar[7])+Integer.parseInt(addressar[8]);
			int q4per = Integer.parseInt(addressar[9])+Integer.parseInt(addressar[10])+Integer.parseInt(addressar[11]);

			q1value.setText(q1per + "%");
			q2value.setText(q2per + "%");
			q3value.setText(q3per + "%");
			q4value.setText(q4per + "%");
			
			
			
			
			TextView month1 = (TextView) convertView
					.findViewById(R.id.month1);
			
			TextView month2 = (TextView) convertView
					.findViewById(R.id.month2);

			TextView month3 = (TextView) convertView
					.findViewById(R.id.month3);
			
			TextView month4 = (TextView) convertView
					.findViewById(R.id.month4);

			TextView month5 = (TextView) convertView
					.findViewById(R.id.month5);
			
			TextView month6 = (TextView) convertView
					.findViewById(R.id.month6);

			TextView month7 = (TextView) convertView
					.findViewById(R.id.month7);
			
			TextView month8 = (TextView) convertView
					.findViewById(R.id.month8);

			TextView month9 = (TextView) convertView
					.findViewById(R.id.month9);
			
			TextView month10 = (TextView) convertView
					.findViewById(R.id.month10);

			TextView month11 = (TextView) convertView
					.findViewById(R.id.month11);
			
			TextView month12 = (TextView) convertView
					.findViewById(R.id.month12);

			

			
			month1.setTypeface(tf);
			month2.setTypeface(tf);
			month3.setTypeface(tf);
			month4.setTypeface(tf);
			month5.setTypeface(tf);
			month6.setTypeface(tf);
			month7.setTypeface(tf);
			month8.setTypeface(tf);
			month9.setTypeface(tf);
			month10.setTypeface(tf);
			month11.setTypeface(tf);
			month12.setTypeface(tf);
			
			
			// The month string must have at least twelve comma-separated parts, one per label.
			String hosnamear[] = hosnamearray.get(position).split(",");
			
			
			String s1 = hosnamear[0];
			String s2 = hosnamear[1];
			String s3 = hosnamear[2];
			String s4 = hosnamear[3];
			String s5 = hosnamear[4];
			String s6 = hosnamear[5];
			String s7 = hosnamear[6];
			String s8 = hosnamear[7];
			String s9 = hosnamear[8];
			String s10 = hosnamear[9];
			String s11 = hosnamear[10];
			String s12 = hosnamear[11];

			// The input pattern is year, hyphen, month number, hyphen; DateFormat.parse(String)
			// ignores text after the match, so a full yyyy-MM-dd date also parses. The output is
			// the default-locale short month name and a two-digit year.
			SimpleDateFormat existingformat = new SimpleDateFormat("yyyy-M-");
			SimpleDateFormat newformat = new SimpleDateFormat("MMM yy");

			// On a parse failure the label stays empty and the row still renders.
			String a1 = "";
			try {
				a1 = newformat.format(existingformat.parse(s1));
			} catch (ParseException e) {
				e.printStackTrace();
			}

			String a2 = "";
			try {
				a2 = newformat.format(existingformat.parse(s2));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			String a3 = "";
			try {
				a3 = newformat.format(existingformat.parse(s3));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			String a4 = "";
			try {
				a4 = newformat.format(existingformat.parse(s4));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			

			String a5 = "";
			try {
				a5 = newformat.format(existingformat.parse(s5));
			} catch (ParseException e) {
				e.printStackTrace();
			}

			String a6 = "";
			try {
				a6 = newformat.format(existingformat.parse(s6));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			String a7 = "";
			try {
				a7 = newformat.format(existingformat.parse(s7));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			String a8 = "";
			try {
				a8 = newformat.format(existingformat.parse(s8));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			String a9 = "";
			try {
				a9 = newformat.format(existingformat.parse(s9));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			

			String a10 = "";
			try {
				a10 = newformat.format(existingformat.parse(s10));
			} catch (ParseException e) {
				e.printStackTrace();
			}

			String a11 = "";
			try {
				a11 = newformat.format(existingformat.parse(s11));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			
			String a12 = "";
			try {
				a12 = newformat.format(existingformat.parse(s12));
			} catch (ParseException e) {
				e.printStackTrace();
			}

			
			
			
			month1.setText(a1);
			month2.setText(a2);
			month3.setText(a3);
			month4.setText(a4);
			month5.setText(a5);
			month6.setText(a6);
			month7.setText(a7);
			month8.setText(a8);
			month9.setText(a9);
			month10.setText(a10);
			month11.setText(a11);
			month12.setText(a12);
			
			return convertView;

		}

		
	}
	

	

	/**
	 * Shows a blocking progress dialog, then queues the network request; the listeners fill the
	 * data and dismiss the dialog.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// The dialog cannot be cancelled by the user; it closes only when a response path or
			// onDestroy dismisses it.
			mProgressDialog = new ProgressDialog(getActivity());
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... paramVarArgs) {

			SharedPreferences sharedpreferences = getActivity()
					.getApplicationContext()
					.getSharedPreferences("logcheck", 0);

			// Uses "0" as the id when none has been stored under "storeid".
			String storeid = sharedpreferences.getString("storeid", "0");

			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			final Date currentTime = new Date();
			String scheduledate = dateFormat.format(currentTime);
			String urll = mystring + "mmmdravarage.php?id="
					+ storeid;

			try {
				JsonArrayRequest jsArrayRequest = new JsonArrayRequest(urll,

						new Response.Listener<JSONArray>() {

							@Override
							public void onResponse(JSONArray response) {

								// A fragment detached before the reply has no activity, and every
								// step below needs one for toasts or the adapter.
								if (getActivity() == null) {
									return;
								}

								try {

									jsonResponse = "";

									// Each array is recreated at the response length, so index a
									// fits and data from an earlier load is replaced.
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
									favar = new String[totallength1];

									for (int a = 0; a < response.length(); a++) {

										// Each element must be an object with REPID, REPNAME,
										// month and bpmavg; a missing key throws JSONException,
										// which leads to the catch below, and the lists and
										// adapter from any earlier load are not rebuilt.
										JSONObject c = (JSONObject) response
												.get(a);
										// Storing each json item in variable

										String transportid = c
												.getString("REPID");
										String transportname = c
												.getString("REPNAME");
										String vendorid = c
												.getString("month");
										String vendorname = c
												.getString("bpmavg");
										

										listview_images[a] = R.drawable.ic_launcher;
										doctornamewithpincode[a] = transportname;
										hosname[a] = vendorid;
										docyorid[a] = transportid;
										address[a] = vendorname;
										
										// Empty strings keep these arrays the same length as the
										// others for the filter's index-aligned copies.
										oldlat[a] = "";
										newlat[a] = "";
										datetime[a] = "";
										approval[a] = "";
										favar[a] = "";

									}

									// With no rows, no adapter is set, so the list keeps whatever
									// it showed before, which is nothing on the first load.
									if (totallength1 == 0) {

										
										Context context = getActivity().getApplicationContext();

										LayoutInflater inflater = getActivity().getLayoutInflater();
										View layout = inflater.inflate(R.layout.fillallfield, null);
										TextView tv = (TextView) layout.findViewById(R.id.textView1);
										tv.setText("No schedule to show...");
										tv.setTypeface(tf);
										tv.setTextColor(Color.WHITE);

										Toast toast = new Toast(context);
										toast.setView(layout);
										toast.setGravity(Gravity.BOTTOM, 0, 0);
										toast.setDuration(1000);
										toast.show();

										mProgressDialog.dismiss();

									} else {
										ShowAllContent();
									}

								} catch (JSONException e) {

									Context context = getActivity().getApplicationContext();

									LayoutInflater inflater = getActivity().getLayoutInflater();
									View layout = inflater.inflate(R.layout.fillallfield, null);
									TextView tv = (TextView) layout.findViewById(R.id.textView1);
									tv.setText("Problem with internet...");
									tv.setTypeface(tf);
									tv.setTextColor(Color.WHITE);

									Toast toast = new Toast(context);
									toast.setView(layout);
									toast.setGravity(Gravity.BOTTOM, 0, 0);
									toast.setDuration(1000);
									toast.show();
									mProgressDialog.dismiss();
								}
							}

						}, new Response.ErrorListener() {

							// Network or server failures show the same message as a malformed
							// reply and leave the current list unchanged.
							@Override
							public void onErrorResponse(VolleyError error) {

								if (getActivity() == null) {
									return;
								}

								Context context = getActivity().getApplicationContext();

								LayoutInflater inflater = getActivity().getLayoutInflater();
								View layout = inflater.inflate(R.layout.fillallfield, null);
								TextView tv = (TextView) layout.findViewById(R.id.textView1);
								tv.setText("Problem with internet...");
								tv.setTypeface(tf);
								tv.setTextColor(Color.WHITE);

								Toast toast = new Toast(context);
								toast.setView(layout);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(1000);
								toast.show();

								mProgressDialog.dismiss();
							}
						});

				// The background step returns as soon as the request is queued; results reach the
				// fragment only through the listeners above.
				AppController.getInstance().addToRequestQueue(jsArrayRequest);
			} catch (Exception e) {

				System.out.println("Exception : " + e.getMessage());
			}

			return null;

		}

		/**
		 * Fresh ArrayLists let the filter clear and refill them while the arrays keep the full
		 * data set for later filtering.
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
			favarray = new ArrayList<String>(Arrays.asList(favar));
			image_sort = new ArrayList<Integer>();

			for (int i = 0; i < totallength1; i++) {
				// Every entry uses the drawable at index 0; this runs only when totallength1 is
				// above zero, so that index exists.
				image_sort.add(listview_images[0]);
			}

			bsAdapter categoryadapter = new bsAdapter(getActivity());
			setListAdapter(categoryadapter);
		}
	}


	


	/**
	 * Dismisses a dialog still showing, for example when the fragment is destroyed while the
	 * request is pending, so it does not outlive its activity.
	 */
	@Override
	public void onDestroy() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
