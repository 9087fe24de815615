/*
 * Shows a searchable list of records fetched as a JSON array from a server endpoint, using an id
 * saved in shared preferences. onCreate starts an AsyncTask whose background step only queues a
 * Volley request. The response listener fills parallel String arrays, one per field, and
 * ShowAllContent copies them into parallel ArrayLists that the adapter reads by position. Typing
 * in the search field rebuilds those lists from the arrays, keeping entries whose first field
 * contains the query, and sets a new adapter. All nine lists must keep the same length and order,
 * because each row reads every list at the same index.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class drlatedayvisitishow extends ListActivity {

	/**
	 * Replaced in onResponse by an array sized to the response, so its initial five entries only
	 * matter before data arrives.
	 */
	private int[] listview_images = {R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher};

	Typeface typeface;

	private ListView listView;
	private EditText searchField;

	/**
	 * Filtered, displayed copies of the String arrays below. They stay null until ShowAllContent
	 * runs, and onTextChanged relies on that null to tell whether data has loaded.
	 */
	private ArrayList<String> doctornamewithpincodearray;
	private ArrayList<String> hosnamearray;
	private ArrayList<String> docyoridarray;
	private ArrayList<String> addressarray;
	private ArrayList<String> oldlatarray;
	private ArrayList<String> newlatarray;
	private ArrayList<String> datetimearray;
	private ArrayList<String> approvalarray;

	private ArrayList<Integer> image_sort;

	/**
	 * Unfiltered data from the last response, one array per field, all of length totallength1.
	 * Each search filters from these.
	 */
	private String[] doctornamewithpincode;
	private String[] hosname;
	private String[] docyorid;
	private String[] address;
	private String[] oldlat;
	private String[] newlat;
	private String[] datetime;
	private String[] approval;

	String datetoserver = "";
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * Entry count of the last response. ShowAllContent uses it to size image_sort.
	 */
	int totallength1 = 0;
	String jsonResponse;

	private int day;
	private int month;
	private int year;
	private Calendar cal;
	ProgressDialog mProgressDialog;
	int textlength = 0;
	String mystring;
	String updatedoctid;

	/**
	 * Set when a row's locate text is tapped. Nothing else in this class reads it.
	 */
	String sMemberID = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature has to be requested before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.drlateshowlay);
		// Base URL prefix taken from resources. doInBackground appends the endpoint path and query
		// to it.
		mystring = this.getResources().getString(R.string.linkfo);

		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);

		typeface = Typeface.createFromAsset(getAssets(), fontPath);
		listView = (ListView) findViewById(android.R.id.list);
		searchField = (EditText) findViewById(R.id.EditText01);
		// The fetch starts before the watcher is attached. Text typed before the response arrives
		// is ignored by the null check in onTextChanged.
		new approveddoctor().execute("");
		searchField.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (doctornamewithpincodearray == null) {
					return;
				}
				// This length is trimmed, so trailing spaces in the query do not skip a name as
				// long as the trimmed text. For example, "Ram " (3) keeps "Ram" (3).
				textlength = searchField.getText().toString().trim().length();
				// All nine lists are emptied and refilled together so that they keep matching
				// indexes.
				image_sort.clear();
				doctornamewithpincodearray.clear();
				hosnamearray.clear();
				docyoridarray.clear();
				addressarray.clear();
				oldlatarray.clear();
				newlatarray.clear();
				datetimearray.clear();
				approvalarray.clear();
				// Filtering always starts from the full arrays, so deleting characters widens the
				// result again. For example, the query " AB" becomes "ab" (length 2) and keeps
				// "Cab 1", because the lowercased name contains "ab".
				for (int i = 0; i < doctornamewithpincode.length; i++) {

					// A name shorter than the trimmed query cannot contain it, so this length test
					// skips it before the contains check.
					if (textlength <= doctornamewithpincode[i].length()) {
						if (doctornamewithpincode[i].toLowerCase().contains(
								searchField.getText().toString().toLowerCase()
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
				// Called on every keystroke. An empty query keeps every entry, because every
				// string contains "".
				AppendList(doctornamewithpincodearray, hosnamearray,
						image_sort, docyoridarray, addressarray, oldlatarray,
						newlatarray, datetimearray, approvalarray);
			}
		});
	}

	/**
	 * Its parameters are not read. The new adapter reads the activity's list fields directly, so
	 * they must already hold the filtered data.
	 */
	public void AppendList(ArrayList<String> str, ArrayList<String> str1,
			ArrayList<Integer> img, ArrayList<String> docid,
			ArrayList<String> address, ArrayList<String> oldlat,
			ArrayList<String> newlat, ArrayList<String> datetime,
			ArrayList<String> sts) {
		setListAdapter(new bsAdapter(this));
	}

	/**
	 * Adapter whose row count and contents come from the activity's filtered lists, so every list
	 * must be at least as long as doctornamewithpincodearray.
	 */
	public class bsAdapter extends BaseAdapter {
		Activity context;

		public bsAdapter(Activity context) {
			super();
			this.context = context;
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

		/**
		 * Inflates a new row for each call and ignores convertView, so no recycled view keeps data
		 * from another position.
		 */
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			LayoutInflater inflater = context.getLayoutInflater();
			View row;
			row = inflater.inflate(R.layout.drlateadpaterrsho, null);
			final TextView txtTitle = (TextView) row
					.findViewById(R.id.hospitalname);
			final TextView address = (TextView) row.findViewById(R.id.doctorid);
			final TextView office = (TextView) row
					.findViewById(R.id.doctorname);
			final TextView oldlat = (TextView) row.findViewById(R.id.address);
			final TextView newlat = (TextView) row.findViewById(R.id.oldlat);
			final TextView datetime = (TextView) row.findViewById(R.id.oldlong);
			final TextView status = (TextView) row
					.findViewById(R.id.datetime);
			final TextView locatefind = (TextView) row.findViewById(R.id.oldlocation);

			txtTitle.setTypeface(typeface);
			address.setTypeface(typeface);
			office.setTypeface(typeface);
			oldlat.setTypeface(typeface);
			newlat.setTypeface(typeface);
			datetime.setTypeface(typeface);
			status.setTypeface(typeface);
			locatefind.setTypeface(typeface);

			// This listener is replaced by the one set further down in the same call.
			locatefind.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {

				}
			});

			ImageView imageview = (ImageView) row
					.findViewById(R.id.imageview);

			// View ids do not match the data they show. For example, R.id.hospitalname shows the
			// first field, R.id.oldlat shows the approval value and R.id.datetime shows the
			// date-time value. Any change must follow the assignments below, not the ids.
			txtTitle.setText("" + doctornamewithpincodearray.get(position));
			office.setText("HOS NAME:" + hosnamearray.get(position));
			address.setText(docyoridarray.get(position));
			oldlat.setText("" + addressarray.get(position));
			newlat.setText(approvalarray.get(position));
			datetime.setText(newlatarray.get(position));
			status.setText(datetimearray.get(position));

            // The final position parameter lets the click read the entry shown in this row at the
            // time the row was built.
            locatefind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sMemberID = "" + newlatarray.get(position);
                }
            });

			return row;
		}
	}



	@Override
	protected void onDestroy() {
		// Dismisses a dialog that is still showing when the activity is destroyed, so the dialog
		// does not outlive its window.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Runs the fetch. The progress dialog opens in onPreExecute and is closed only by the Volley
	 * callbacks, not by onPostExecute.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(drlatedayvisitishow.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// Without a saved "storeid", "0" is sent as the id.
			SharedPreferences preferences = getApplicationContext()
					.getSharedPreferences("logcheck", 0);
			String newregno = preferences.getString("storeid", "0");
			String url1 = mystring  + "mangerlistofrepblockopenday.php?id=" + newregno;
			try {

				// Volley delivers both listeners on the main thread, so they can update views and
				// call setListAdapter directly.
				JsonArrayRequest req = new JsonArrayRequest(url1,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									jsonResponse = "";
									totallength1 = response.length();
									// Every field array is reallocated to the response length, so
									// none keeps entries from an earlier response.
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
										// Every field except rep_name is read from the "id" key.
										JSONObject person = (JSONObject) response
												.get(i);
										String id = person.getString("id");
										String rep_name = person
												.getString("rep_name");
										String hos_name = person
												.getString("id");
										String add = person.getString("id");
										String approv = person.getString("id");
										String nw_lat = person.getString("id");
										String old_lat = person.getString("id");
										String dt_time = person.getString("id");

										listview_images[i] = R.drawable.ic_launcher;
										doctornamewithpincode[i] = rep_name;
										// A value shorter than 2 characters, such as "7", is shown
										// as "NO NAME".
										if (hos_name.length() < 2) {
											hosname[i] = "NO NAME";
										}else {
											hosname[i] = hos_name;
										}
										docyorid[i] = id;
										address[i] = add;
										oldlat[i] = old_lat;
										newlat[i] = nw_lat;
										// A value shorter than 3 characters, such as "12", is
										// replaced by "No date and time".
										if (dt_time.length() < 3) {
											datetime[i] = "No date and time";
										}else {
											datetime[i] = dt_time;
										}

										approval[i] = approv;
									}
									// An empty array leaves the list fields null. The activity
									// then shows a toast and closes, so the null check in the
									// search watcher is never passed.
									if(totallength1 == 0)
									{
										LayoutInflater li = getLayoutInflater();
										Context context = getApplicationContext();
										View vv = li.inflate(R.layout.fillallfield, null);
										TextView mybtnnew = (TextView) vv
												.findViewById(R.id.textView1);
										mybtnnew.setText("No details has been found...");
										mybtnnew.setTypeface(typeface);
										mybtnnew.setTextColor(Color.WHITE);
										Toast toast = new Toast(context);
										toast.setView(vv);
										toast.setGravity(Gravity.BOTTOM, 0, 0);
										toast.setDuration(1000);
										toast.show();
										mProgressDialog.dismiss();
										finish();
									}
									else
									{
										ShowAllContent();
									}

								} catch (JSONException e) {
									// A malformed entry or missing key lands here. The dialog is
									// dismissed but no adapter is set, so the list stays empty and
									// searching stays disabled.
									LayoutInflater li = getLayoutInflater();
									Context context = getApplicationContext();
									View vv = li.inflate(R.layout.fillallfield, null);
									TextView mybtnnew = (TextView) vv
											.findViewById(R.id.textView1);
									mybtnnew.setText("Problem with internet...");
									mybtnnew.setTypeface(typeface);
									mybtnnew.setTextColor(Color.WHITE);
									Toast toast = new Toast(context);
									toast.setView(vv);
									toast.setGravity(Gravity.BOTTOM, 0, 0);
									toast.setDuration(1000);
									toast.show();
									mProgressDialog.dismiss();
								}

							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								// Network or server failure. Same toast as the parse failure, and
								// the activity stays open with an empty list.
								LayoutInflater li = getLayoutInflater();
								Context context = getApplicationContext();
								View vv = li.inflate(R.layout.fillallfield, null);
								TextView mybtnnew = (TextView) vv
										.findViewById(R.id.textView1);
								mybtnnew.setText("Problem with internet...");
								mybtnnew.setTypeface(typeface);
								mybtnnew.setTextColor(Color.WHITE);
								Toast toast = new Toast(context);
								toast.setView(vv);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(1000);
								toast.show();
								mProgressDialog.dismiss();
							}
						}
				);

				// Adds the request to the shared app queue and returns at once. The result arrives
				// later through the listeners above.
				AppController.getInstance().addToRequestQueue(req);

			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}
			// Nothing is returned, because the data arrives through the Volley callbacks.
			return null;
		}

		/**
		 * Called only from onResponse, when the response has at least one entry.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			// Arrays.asList gives a fixed-size view, so each list is wrapped in a new ArrayList.
			// Without that, the clear and add calls in onTextChanged would throw.
			drlatedayvisitishow.this.doctornamewithpincodearray = new ArrayList<String>(
					Arrays.asList(drlatedayvisitishow.this.doctornamewithpincode));
			drlatedayvisitishow.this.hosnamearray = new ArrayList<String>(
					Arrays.asList(drlatedayvisitishow.this.hosname));
			drlatedayvisitishow.this.docyoridarray = new ArrayList<String>(
					Arrays.asList(drlatedayvisitishow.this.docyorid));
			drlatedayvisitishow.this.addressarray = new ArrayList<String>(
					Arrays.asList(drlatedayvisitishow.this.address));
			drlatedayvisitishow.this.oldlatarray = new ArrayList<String>(
					Arrays.asList(drlatedayvisitishow.this.oldlat));
			drlatedayvisitishow.this.newlatarray = new ArrayList<String>(
					Arrays.asList(drlatedayvisitishow.this.newlat));
			drlatedayvisitishow.this.datetimearray = new ArrayList<String>(
					Arrays.asList(drlatedayvisitishow.this.datetime));
			drlatedayvisitishow.this.approvalarray = new ArrayList<String>(
					Arrays.asList(drlatedayvisitishow.this.approval));
			// Built with totallength1 entries, the same length as the String lists, so image_sort
			// keeps index for index with them during filtering.
			image_sort = new ArrayList<Integer>();
			for (int i = 0; i < totallength1; i++) {
				image_sort.add(listview_images[0]);
			}
			// The first adapter shows every entry. Later ones come from AppendList after each
			// search.
			setListAdapter(new bsAdapter(drlatedayvisitishow.this));
		}
	}


}
