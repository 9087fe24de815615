/*
 * Lets a rep link chemists to one doctor. It first loads the chemist ids already linked to that
 * doctor, then the rep's full chemist list, and marks each row "Chemist added" or "Add chemist".
 * Tapping "Add chemist" appends that chemist id to the "add" value in the "listofdoctorsadded"
 * preferences as a comma-wrapped list. The send button posts that list with the rep id and doctor
 * id. onResume runs getdoctoradded, which chains into approveddoctor; that task fills parallel
 * String arrays, and the search box copies matching indexes into parallel ArrayLists that the
 * adapter reads.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * As a ListActivity it needs its layout to contain a ListView with id android.R.id.list;
 * setListAdapter drives that view.
 */
public class listofchemisttoadd extends ListActivity {
	Typeface tf;
	/**
	 * Drawable ids for the rows now visible, kept in step with the filtered lists below. It stays
	 * null until approveddoctor finishes.
	 */
	private ArrayList<Integer> image_sort;
	private EditText et;
	/**
	 * Kept so onResume can detach the watcher it added on the previous resume before adding a new
	 * one.
	 */
	private TextWatcher searchWatcher;

	/**
	 * Shared by all three tasks. Each onPreExecute creates a new dialog here, and the response
	 * listeners dismiss whichever dialog is current.
	 */
	ProgressDialog mProgressDialog;

	/**
	 * Each String[] below holds the full list from the server, and the ArrayList beside it holds
	 * only the rows that match the search. Index i names the same chemist in every array, and
	 * position p names the same chemist in every list.
	 */
	private ArrayList<String> doctornamewithpincodearray;
	private String[] doctornamewithpincode;

	private ArrayList<String> hosnamearray;
	private String[] hosname;

	/**
	 * Chemist ids from the list response. The filtered copy is what gets stored when a row is
	 * picked or edited.
	 */
	private ArrayList<String> docyoridarray;
	private String[] docyorid;

	private ArrayList<String> addressarray;
	private String[] address;

	/**
	 * approveddoctor sets every entry of this array and newlat to "", so the views bound to them
	 * show nothing.
	 */
	private ArrayList<String> oldlatarray;
	private String[] oldlat;

	private ArrayList<String> newlatarray;
	private String[] newlat;

	/**
	 * Per-row status label, either "Chemist added" or "Add chemist". The row's click handler reads
	 * the label back from its TextView to decide what to do.
	 */
	private ArrayList<String> datetimearray;
	private String[] datetime;

	/**
	 * approveddoctor sets every entry to "".
	 */
	private ArrayList<String> approvalarray;
	private String[] approval;

	private ListView lv;
	/**
	 * The search filter indexes this array with the same i as the String arrays. approveddoctor
	 * replaces it with an array sized to the server list.
	 */
	private int[] listview_images = { R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher };
	/**
	 * Asset font loaded in onResume and applied to every text view and toast on this screen.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	TextView heading;
	/**
	 * Number of chemists in the last list response. It sizes the arrays and the image list.
	 */
	int totallength1 = 0;
	Button send;
	/**
	 * Number of chemists already linked to the doctor, taken from the first response.
	 */
	int gettingaddeddoccount = 0;
	int addcount = 0;
	/**
	 * Ids already linked to the doctor, joined with commas. It starts as "0". For linked ids 5 and
	 * 9 it becomes "0,5,9" in the listener and then "0,5,9," in ShowAllContent, so any id can be
	 * matched as ",5,". When no id is linked it becomes ",0,".
	 */
	String storingdocadded = "0";
	int textlength = 0;
	/**
	 * Base URL read from a string resource. Each request appends a script name and query to it.
	 */
	String mystring;
	String jsonResponse;
	/**
	 * True for 2000 ms after the first back press. A second press inside that window leaves the
	 * screen.
	 */
	boolean doubleBackToExitPressedOnce = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreate only prepares the window and layout. Views, listeners and data are bound in
		// onResume, so they are set up again each time the screen returns to the front.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		this.setContentView(R.layout.listofchemistaddlayout);
		mystring = getResources().getString(R.string.linkfo);
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps a dialog that a task is still showing from outliving the
		// activity's window.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * The adapter reads the member lists directly, so a new adapter over the already-filtered
	 * fields is enough to refresh the rows. The arguments are not read.
	 */
	public void AppendList(ArrayList<String> str1, ArrayList<String> str2,
			ArrayList<Integer> str3, ArrayList<String> str4,
			ArrayList<String> addressn, ArrayList<String> oldlatn,
			ArrayList<String> newlatn, ArrayList<String> datetimen,
			ArrayList<String> approvaln) {
		setListAdapter(new bsAdapter(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The font, views and listeners are bound again on every resume.
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		lv = (ListView) listofchemisttoadd.this.findViewById(android.R.id.list);
		et = (EditText) this.findViewById(R.id.EditText01);
		heading = (TextView) this.findViewById(R.id.heading);
		send = (Button) this.findViewById(R.id.send);
		send.setTypeface(tf);
		// The send button's text is the count of chemists picked on this screen since the last
		// resume.
		addcount = 0;
		send.setText("" + addcount);
		heading.setTypeface(tf);
		SharedPreferences checktypes = getApplicationContext()
				.getSharedPreferences("listofchemistdoctorwisereport", 0);
		// The doctor name comes from the "listofchemistdoctorwisereport" preferences, with "0"
		// shown if the key is missing.
		heading.setText("Dr:"
				+ checktypes.getString("listofchemistdoctorwisereportdname",
						"0"));
		send.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				SharedPreferences checktypes = getApplicationContext()
						.getSharedPreferences("listofdoctorsadded", 0);
				// "0" is the marker for "nothing picked yet". onResume writes it, and the first
				// pick replaces it.
				String sharing = checktypes.getString("add", "0");
				if (sharing.equals("0")) {
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater.inflate(
							R.layout.fillallfield, null);
					TextView textView = (TextView) customToastroot
							.findViewById(R.id.textView1);
					textView.setText("No chemist has been scheduled...");
					textView.setTypeface(tf);
					textView.setTextColor(Color.WHITE);
					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					customtoast.setDuration(1000);
					customtoast.show();
				} else {
					// custom dialog
					final Dialog dialog = new Dialog(listofchemisttoadd.this);
					// The dialog cannot be closed by back or by touching outside it, so only Yes
					// or No closes it.
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.getWindow().setBackgroundDrawable(
							new ColorDrawable(Color.TRANSPARENT));
					dialog.setContentView(R.layout.confirmationbox);
					dialog.setCancelable(false);
					dialog.setCanceledOnTouchOutside(false);

					TextView text = (TextView) dialog
							.findViewById(R.id.heading);
					text.setTypeface(tf);
					TextView text1 = (TextView) dialog.findViewById(R.id.title);
					text.setTypeface(tf);
					text.setText("CONFIRMATION");
					// The message uses addcount, which counts picks since the last resume.
					text1.setText(addcount
							+ " chemist has been added want to continue.");
					text1.setTypeface(tf);

					Button dialogButton = (Button) dialog.findViewById(R.id.ok);
					dialogButton.setTypeface(tf);
					Button cancel = (Button) dialog.findViewById(R.id.close);
					cancel.setTypeface(tf);
					cancel.setText("No");
					dialogButton.setText("Yes");
					cancel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});

					dialogButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							// for chemistid
							SharedPreferences checktypes = getApplicationContext()
									.getSharedPreferences("listofdoctorsadded",
											0);
							// The stored value looks like ",12,7,". Dropping its first and last
							// characters sends "12,7". The outer branch has already ruled out the
							// "0" marker.
							chemistidstore = ""
									+ checktypes.getString("add", "0")
											.substring(
													1,
													checktypes.getString("add",
															"0").length() - 1);
							// for drid
							SharedPreferences checktypes1 = getApplicationContext()
									.getSharedPreferences(
											"listofchemistdoctorwisereport", 0);
							// The doctor id comes from the same preferences file as the heading.
							doctoridstore = ""
									+ checktypes1.getString(
											"listofchemistdoctorwisereportdid",
											"0");
							// The ids are stored in fields before the task runs, because getParams
							// reads them only when Volley builds the POST body.
							new insertrep().execute("");
						}
					});

					dialog.show();
				}
			}
		});

		totallength1 = 0;
		gettingaddeddoccount = 0;
		storingdocadded = "0";
		// Clearing "add" to "0" on every resume drops picks left from an earlier visit, which
		// matches addcount being reset above.
		SharedPreferences.Editor storevalue;
		storevalue = getApplicationContext().getSharedPreferences(
				"listofdoctorsadded", 0).edit();
		storevalue.putString("add", "0");
		storevalue.commit();
		// Resetting the count and id string just above is needed before this chain starts, because
		// the listener appends to storingdocadded.
		new getdoctoradded().execute("");
		// task for editext
		if (searchWatcher != null) et.removeTextChangedListener(searchWatcher);
		searchWatcher = new TextWatcher() {
			public void afterTextChanged(Editable arg0) {
			}

			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				// Entries shorter than the trimmed query cannot contain it, so the length check
				// skips them before the substring test.
				textlength = et.getText().toString().trim().length();
				// Only the filtered lists are cleared and refilled. The full arrays stay intact as
				// the source for every new query.
				image_sort.clear();
				doctornamewithpincodearray.clear();
				hosnamearray.clear();
				docyoridarray.clear();
				addressarray.clear();
				oldlatarray.clear();
				newlatarray.clear();
				datetimearray.clear();
				approvalarray.clear();
				// The match is a case-insensitive substring test. For example, typing " ram "
				// trims to "ram" and keeps "Ramesh(560001)" but drops "Suresh(560002)".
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
				// Rebuilding the adapter after each keystroke lets getCount pick up the new size
				// of the filtered lists.
				AppendList(doctornamewithpincodearray, hosnamearray,
						image_sort, docyoridarray, addressarray, oldlatarray,
						newlatarray, datetimearray, approvalarray);
			}
		};
		et.addTextChangedListener(searchWatcher);
	}

	/**
	 * Case-insensitive test of whether the first string contains the second. A null argument
	 * counts as "", so contains(x, null) is true for any x, and contains(null, "a") is false.
	 */
	public boolean contains(String rep_id, String kname) {
		if (rep_id == null) {
			rep_id = "";
		}
		if (kname == null) {
			kname = "";
		}
		String str = rep_id.toLowerCase();
		String str2 = kname.toLowerCase();

		return str.contains(str2);
	}

	class getdoctoradded extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog field is shared, so a dialog still showing from an earlier run is closed
			// before it is replaced.
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			mProgressDialog = new ProgressDialog(listofchemisttoadd.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(0);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			SharedPreferences checktypes = getApplicationContext()
					.getSharedPreferences("listofchemistdoctorwisereport", 0);
			// Requests the chemists already linked to the doctor whose id is stored under
			// "listofchemistdoctorwisereportdid".
			String delete = mystring
					+ "alreadyaddedchemist.php?"
					+ "dcid="
					+ checktypes.getString("listofchemistdoctorwisereportdid",
							"0");
			// doInBackground only builds and queues the request and then returns null. Volley
			// calls the listeners later on the main thread, so the dialog stays up until a
			// listener dismisses it.
			try {
				JsonArrayRequest req = new JsonArrayRequest(delete,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									jsonResponse = "";
									gettingaddeddoccount = response.length();
									for (int i = 0; i < response.length(); i++) {
										JSONObject person = (JSONObject) response
												.get(i);
										String id = person
												.getString("chemist_id");

										// Appends each linked chemist_id after a comma to the "0"
										// start value.
										storingdocadded = storingdocadded + ","
												+ id;
									}
									// With no linked chemists, ",0," still gives approveddoctor a
									// comma-wrapped string to search. The next task runs right
									// away.
									if (gettingaddeddoccount == 0) {
										storingdocadded = ",0,";
										mProgressDialog.dismiss();
										addcount = 0;
										new approveddoctor().execute("");
									} else {
										ShowAllContent();
									}
								} catch (JSONException e) {
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(
											R.layout.fillallfield, null);
									TextView textView = (TextView) customToastroot
											.findViewById(R.id.textView1);
									textView.setText("Problem with internet...");
									textView.setTypeface(tf);
									textView.setTextColor(Color.WHITE);
									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast.setGravity(Gravity.BOTTOM, 0, 0);
									customtoast.setDuration(1000);
									customtoast.show();
									mProgressDialog.dismiss();
									// Both a malformed response and a network error close the
									// screen after the toast.
									finish();
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(
										R.layout.fillallfield, null);
								TextView textView = (TextView) customToastroot
										.findViewById(R.id.textView1);
								textView.setText("Problem with internet...");
								textView.setTypeface(tf);
								textView.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								mProgressDialog.dismiss();
								finish();
							}
						});
				// The request is handed to AppController; the anonymous listeners above are its
				// only link back to this activity.
				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}

		/**
		 * Adds the trailing comma so the last id is also wrapped, then starts the list load.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			storingdocadded = storingdocadded + ",";
			new approveddoctor().execute("");
		}
	}

	class approveddoctor extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// getdoctoradded has already dismissed its dialog before starting this task, so this
			// dialog becomes the current one.
			mProgressDialog = new ProgressDialog(listofchemisttoadd.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(0);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			SharedPreferences checktype = getApplicationContext()
					.getSharedPreferences("logcheck", 0);

			// Loads the rep's chemists using the rep id stored under "id" in the "logcheck"
			// preferences.
			String delete = mystring + "xylochemistlist.php?" + "pid="
					+ checktype.getString("id", "0");
			try {
				JsonArrayRequest req = new JsonArrayRequest(delete,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									jsonResponse = "";
									// Every array, including the drawable array, is sized to the
									// response, so index i stays aligned across all of them.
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
										String id = person.getString("id");
										// The row label is the owner name followed by the pincode
										// in brackets, for example "Ramesh(560001)". The search
										// filter matches against this label.
										String name = person.getString("owner_name")
												+ "("
												+ person.getString("pincode")
												+ ")";
										String hos = person.getString("shop_name");
										String lati = person.getString("customer_address");
										listview_images[i] = R.drawable.ic_launcher;
										doctornamewithpincode[i] = name;
										// Shop names shorter than two characters, such as "" or
										// "X", are shown as "NO NAME".
										if (hos.length() < 2) {
											hosname[i] = "NO NAME";
										} else {
											hosname[i] = hos;
										}
										docyorid[i] = id;
										// Two newlines are added after each address.
										address[i] = lati + "\n\n";
										oldlat[i] = "";
										newlat[i] = "";
										// Wrapping the id in commas stops partial matches. With
										// storingdocadded "0,15,", id 5 becomes ",5,", which is
										// not found, whereas a bare "5" would match inside "15".
										id = "," + id + ",";
										if (contains(storingdocadded, id)) {
											datetime[i] = "Chemist added";
										} else {
											datetime[i] = "Add chemist";
										}
										approval[i] = "";
									}
									// An empty list shows a toast and closes the screen instead of
									// showing an empty list.
									if (totallength1 == 0) {
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater
												.inflate(R.layout.fillallfield,
														null);
										TextView textView = (TextView) customToastroot
												.findViewById(R.id.textView1);
										textView.setText("No chemist has been found...");
										textView.setTypeface(tf);
										textView.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM,
												0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
										mProgressDialog.dismiss();
										finish();
									} else {
										ShowAllContent();
									}
								} catch (JSONException e) {
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(
											R.layout.fillallfield, null);
									TextView textView = (TextView) customToastroot
											.findViewById(R.id.textView1);
									textView.setText("Problem with internet...");
									textView.setTypeface(tf);
									textView.setTextColor(Color.WHITE);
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
								View customToastroot = inflater.inflate(
										R.layout.fillallfield, null);
								TextView textView = (TextView) customToastroot
										.findViewById(R.id.textView1);
								textView.setText("Problem with internet...");
								textView.setTypeface(tf);
								textView.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								mProgressDialog.dismiss();
								finish();
							}
						});
				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}

		private void ShowAllContent() {
			mProgressDialog.dismiss();
			// create java array list here
			doctornamewithpincodearray = new ArrayList<String>(Arrays
					.asList(doctornamewithpincode));
			hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
			docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
			addressarray = new ArrayList<String>(Arrays.asList(address));
			oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray = new ArrayList<String>(Arrays.asList(newlat));
			datetimearray = new ArrayList<String>(Arrays.asList(datetime));
			approvalarray = new ArrayList<String>(Arrays.asList(approval));
			image_sort = new ArrayList<Integer>();
			// Builds one image entry per chemist so that image_sort starts with the same length as
			// the other lists.
			for (int i = 0; i < totallength1; i++) {
				image_sort.add(listview_images[0]);
			}
			// now populate all the content
			setListAdapter(new bsAdapter(listofchemisttoadd.this));
			// Any search text still in the box is applied again to the reloaded list.
			et.setText(et.getText().toString());
			// Puts the cursor at the end of the text that was just written back.
			et.setSelection(et.getText().length());
		}
	}

	/**
	 * Row adapter over the filtered lists. The shared position p indexes the same chemist in each
	 * list.
	 */
	public class bsAdapter extends BaseAdapter {
		Activity cntx;

		public bsAdapter(Activity context) {
			cntx = context;
		}

		@Override
		public int getCount() {
			// The count follows the filtered list, so it shrinks while a search is active.
			return doctornamewithpincodearray.size();
		}

		@Override
		public Object getItem(int arg0) {
			return doctornamewithpincodearray.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Copied into a final local so the click listeners below can read the row position.
			final int pos = position;
			LayoutInflater inflater = cntx.getLayoutInflater();
			View rowView = inflater.inflate(R.layout.listofchemistaddapter,
					null);
			final TextView hosp = (TextView) rowView
					.findViewById(R.id.hospitalname);
			TextView docid = (TextView) rowView.findViewById(R.id.doctorid);
			TextView docname = (TextView) rowView.findViewById(R.id.doctorname);
			TextView address = (TextView) rowView.findViewById(R.id.address);
			TextView oldlat = (TextView) rowView.findViewById(R.id.oldlat);
			TextView newlat = (TextView) rowView.findViewById(R.id.oldlong);
			final TextView datetime = (TextView) rowView
					.findViewById(R.id.datetime);
			TextView oldorderdetail = (TextView) rowView
					.findViewById(R.id.oldlocation);
			TextView editch = (TextView) rowView.findViewById(R.id.editch);
			editch.setTypeface(tf);
			hosp.setTypeface(tf);
			docid.setTypeface(tf);
			docname.setTypeface(tf);
			address.setTypeface(tf);
			oldlat.setTypeface(tf);
			newlat.setTypeface(tf);
			datetime.setTypeface(tf);
			oldorderdetail.setTypeface(tf);
			ImageView imageView = (ImageView) rowView
					.findViewById(R.id.imageview);
			// The view with id hospitalname shows the owner label, and the doctorname view shows
			// the shop name.
			hosp.setText("Owner name:" + doctornamewithpincodearray.get(pos));
			docname.setText("Shop name-" + hosnamearray.get(pos));
			docid.setText(docyoridarray.get(pos));
			address.setText("Address:" + addressarray.get(pos));
			oldlat.setText(oldlatarray.get(pos));
			newlat.setText(newlatarray.get(pos));
			datetime.setText(datetimearray.get(pos));
			editch.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					SharedPreferences.Editor storevalue;
					// The id is stored under "updatedoctord" in "listofdoctorsaddeds", a
					// preferences file separate from "listofdoctorsadded", before editforchemist
					// is opened.
					storevalue = getApplicationContext()
							.getSharedPreferences("listofdoctorsaddeds", 0)
							.edit();
					storevalue.putString("updatedoctord", ""
							+ docyoridarray.get(pos));
					storevalue.commit();
					Intent myintention = new Intent(listofchemisttoadd.this,
							editforchemist.class);
					startActivity(myintention);
				}
			});
			datetime.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					String updateedittext = datetime.getText().toString();
					// Chemists already linked to the doctor, as found by the first request, cannot
					// be picked again.
					if (updateedittext.equals("Chemist added")) {
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(
								R.layout.fillallfield, null);
						TextView textView = (TextView) customToastroot
								.findViewById(R.id.textView1);
						textView.setText("Chemist added already to the doctor");
						textView.setTypeface(tf);
						textView.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
					} else {
						SharedPreferences checktypes = getApplicationContext()
								.getSharedPreferences("listofdoctorsadded", 0);
						String sharing = checktypes.getString("add", "0");
						// This is the first pick since resume, so the "0" marker is overwritten
						// instead of appended to.
						if (sharing.equals("0")) {
							// store only that value here
							SharedPreferences.Editor storevalue;
							storevalue = getApplicationContext()
									.getSharedPreferences("listofdoctorsadded",
											0).edit();
							// Picking id 12 stores ",12,", which gives the leading and trailing
							// commas that the send handler strips off.
							storevalue
									.putString("add", ","
											+ docyoridarray.get(pos) + ",");
							// Keeps a parallel list of owner labels; the toast below shows the
							// whole accumulated list.
							storevalue.putString("addname", "Owner name:"
									+ doctornamewithpincodearray.get(pos) + ",");
							storevalue.commit();

							// toast it here
							SharedPreferences checktypes1 = getApplicationContext()
									.getSharedPreferences(
											"listofdoctorsadded", 0);
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(
									R.layout.fillallfield, null);
							TextView textView = (TextView) customToastroot
									.findViewById(R.id.textView1);
							textView.setText(checktypes1.getString("addname",
									"0"));
							textView.setTypeface(tf);
							textView.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
							// addcount counts picks made on this screen and is shown on the send
							// button. It is reset on resume and after a successful post.
							addcount++;
							send.setText("" + addcount);
						} else {
							// append string here
							SharedPreferences checktypes1 = getApplicationContext()
									.getSharedPreferences(
											"listofdoctorsadded", 0);
							// The id is wrapped in commas so it can be matched exactly against the
							// stored list, for the same reason as in approveddoctor.
							String valueDocId = "," + docyoridarray.get(pos)
									+ ",";
							String addname = checktypes1.getString("add", "0");
							String addnamen = checktypes1.getString("addname",
									"0");
							// A chemist already picked since resume gets a toast, and neither the
							// list nor the count changes.
							if (contains(addname, valueDocId)) {
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(
										R.layout.fillallfield, null);
								TextView textView = (TextView) customToastroot
										.findViewById(R.id.textView1);
								textView.setText("Chemist has been scheduled already");
								textView.setTypeface(tf);
								textView.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
							} else {
								SharedPreferences.Editor storevalue;
								storevalue = getApplicationContext()
										.getSharedPreferences(
												"listofdoctorsadded", 0).edit();
								// The stored value already ends with a comma, so picking 7 after
								// ",12," gives ",12,7,".
								storevalue.putString("add", addname
										+ docyoridarray.get(pos) + ",");
								// A comma and the new owner label are appended to the stored name
								// list.
								storevalue.putString(
										"addname",
										addnamen + ","
												+ "Owner name:"
												+ doctornamewithpincodearray
														.get(pos) + ",");
								storevalue.commit();
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(
										R.layout.fillallfield, null);
								TextView textView = (TextView) customToastroot
										.findViewById(R.id.textView1);
								textView.setText(checktypes1.getString(
										"addname", "0"));
								textView.setTypeface(tf);
								textView.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								addcount++;
								send.setText("" + addcount);
							}
						}
					}
				}
			});
			return rowView;
		}
	}

	/**
	 * Posts the picked chemist ids for the doctor. On success the screen closes, and on failure it
	 * stays open with the picks kept.
	 */
	class insertrep extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(listofchemisttoadd.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(0);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			// Like the load tasks, this only queues the request. The result arrives in the
			// listeners below.
			update();
			return null;
		}

		private void update() {
			StringRequest req = new StringRequest(Request.Method.POST,
					mystring + "updatechemistidtodoctor.php",
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							ShowAllContent();
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {

							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(
									R.layout.fillallfield, null);
							TextView textView = (TextView) customToastroot
									.findViewById(R.id.textView1);
							textView.setText("Problem with internet...");
							textView.setTypeface(tf);
							textView.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
							// Unlike the load failures, a failed post does not finish the
							// activity, so "add" and addcount survive and the rep can send again.
							mProgressDialog.dismiss();
						}
					}) {
				// Volley calls this when it builds the request body, so the rep id is read then,
				// and the two id fields hold the values set by the Yes handler.
				@Override
				protected Map<String, String> getParams() {
					// pass parameter here
					SharedPreferences checktype = getApplicationContext()
							.getSharedPreferences("logcheck", 0);
					String id = checktype.getString("id", "0");
					Map<String, String> params = new HashMap<String, String>();
					params.put("rep_id", id);
					params.put("dcid", doctoridstore);
					params.put("chemistid", chemistidstore);
					return params;
				}
			};
			AppController.getInstance().addToRequestQueue(req);
		}

		/**
		 * Clears the pick count, confirms with a toast, and leaves the screen.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			addcount = 0;
			// toast here first
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView textView = (TextView) customToastroot
					.findViewById(R.id.textView1);
			textView.setText("Chemist added to doctor successfully....");
			textView.setTypeface(tf);
			textView.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
			finish();
		}
	}

	/**
	 * Set by the confirmation dialog's Yes handler just before insertrep runs, and read by
	 * getParams.
	 */
	String doctoridstore, chemistidstore;

	@Override
	public void onBackPressed() {
		// A second press while the flag is still set performs the normal back action.
		if (doubleBackToExitPressedOnce) {
			super.onBackPressed();
			return;
		}
		this.doubleBackToExitPressedOnce = true;
		// just add a toast here
		Context context = getApplicationContext();
		LayoutInflater inflater = getLayoutInflater();
		View customToastroot = inflater.inflate(R.layout.fillallfield, null);
		TextView textView = (TextView) customToastroot
				.findViewById(R.id.textView1);
		textView.setText("DOUBLE TAP IN ORDER TO EXIT");
		textView.setTypeface(tf);
		textView.setTextColor(Color.WHITE);
		Toast customtoast = new Toast(context);
		customtoast.setView(customToastroot);
		customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		customtoast.setDuration(1000);
		customtoast.show();
		// Clears the flag after 2000 ms, so a single later press shows the prompt again.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				doubleBackToExitPressedOnce = false;
			}
		}, 2000);
	}
}
