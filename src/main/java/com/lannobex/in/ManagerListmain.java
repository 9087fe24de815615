/*
 * Lists the entries returned by the server for the stored store id, filters them as the user
 * types, and passes a tapped entry and a picked date on to sectionMainActivity. onCreate starts an
 * AsyncTask that queues a Volley request. The request's response listener fills the parallel
 * repname/repid arrays, and ShowAllContent copies them into the user_repname/user_repid lists that
 * the adapter, the search watcher and the item click listener share. Each keystroke rebuilds those
 * lists from the full arrays and sets a new adapter. A row tap records its id and opens the date
 * picker through showDialog. The picker's listener stores the date and id in shared preferences,
 * then starts the next activity.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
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

public class ManagerListmain extends ListActivity {
	ProgressDialog mProgressDialog;
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface typeface;
	/**
	 * Full result of the last response, where index i of repname and repid belong to the same
	 * server element, so the two arrays are always allocated and filled together.
	 */
	private String[] repname;
	private String[] repid;
	private Calendar cal;
	private int day;
	private int month;
	private int year;
	/**
	 * Element count of the last response; zero makes the response listener show a message and
	 * close the screen.
	 */
	int totallength1 = 0;
	/**
	 * Id of the last tapped row, read from the filtered list and saved alongside the picked date.
	 */
	String selectedRepId;
	private EditText searchview;
	private ListView listview;
	/**
	 * Filtered copies kept in step by index: the adapter reads user_repname and item clicks read
	 * user_repid at the same position. Both stay null until ShowAllContent has run.
	 */
	private ArrayList<String> user_repname;
	private ArrayList<String> user_repid;
	TextView datetxt;
	String datetoserver;
	String jsonResponse;
	int textlength = 0;
	DatePickerDialog datePickerDialog;
	String baseUrl;
	String vgh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.managerlistmain);
		// Today's date, used as the initial selection of the picker built in onCreateDialog.
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);

		typeface = Typeface.createFromAsset(getAssets(), fontPath);
		listview = (ListView) findViewById(android.R.id.list);
		searchview = (EditText) findViewById(R.id.EditText01);
		searchview.setTypeface(typeface);
		// Keeps the keyboard hidden when the screen opens, even though the search box is on it.
		ManagerListmain.this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN );
		// Read here on the main thread before the task starts, since doInBackground builds the
		// request URL from it.
		baseUrl = getResources().getString(R.string.linkfo);
		// Starts the load; the list stays empty until the response arrives and ShowAllContent sets
		// the adapter.
		new approveddoctor().execute("");
		searchview.addTextChangedListener(new TextWatcher() {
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
				// Both filtered lists are cleared and refilled from the full arrays on every
				// change, so deleting characters widens the match again.
				textlength = searchview.getText().toString().trim().length();
				user_repid.clear();
				user_repname.clear();
				for (int i = 0; i < repname.length; i++) {
					// The length test uses the trimmed text, and the match uses trimmed,
					// lowercased text. Typing "ab " (3 chars) therefore still matches a name "ab",
					// just as "ab" alone would.
					if (textlength <= repname[i].length()) {
						// Case-insensitive substring match anywhere in the name, e.g. typing "EL"
						// keeps "Hello". An empty box matches every name, because contains("") is
						// true, so clearing it restores the full list.
						if (repname[i].toLowerCase().contains(
								(searchview.getText().toString()).toLowerCase()
										.trim())) {
							user_repname.add(repname[i]);
							user_repid.add(repid[i]);
						}
					}
				}
				AppendList(user_repname, user_repid);
			}

		});
	}

	@Override
	protected void onDestroy() {
		// Dismisses a still-showing spinner so its window is not left attached after the activity
		// is gone.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Sets a new adapter so the ListView re-reads the current contents of the shared user_repname
	 * list.
	 */
	public void AppendList(ArrayList<String> str1, ArrayList<String> str2) {
		setListAdapter(new baseadapter(this));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Every dialog id gets a date picker preset to the date captured in onCreate;
		// showDialog(0) in the item click listener is what opens it.
		DatePickerDialog dpd = new DatePickerDialog(ManagerListmain.this,
				datePickerListener, year, month, day);
		return dpd;
	}
	private OnDateSetListener datePickerListener = new OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int selectedYear,
							  int selectedMonth, int selectedDay) {
			// DatePicker months are zero-based, so one is added. For example, selectedMonth 2 and
			// selectedDay 5 take the first branch and give "<year>-03-05".
			int monthintvalue = (selectedMonth + 1);
			// The four branches differ only in which of month and day get a leading zero; each
			// stores the same two keys and starts the same activity.
			if (monthintvalue < 10 && selectedDay < 10) {
				datetoserver = selectedYear + "-0" + monthintvalue + "-0"
						+ selectedDay;
				SharedPreferences pref = getApplicationContext().getSharedPreferences("selectdatte", 0); // 0 - for private mode
				SharedPreferences.Editor editor = pref.edit();
				editor.putString("sdatee", datetoserver);
				editor.putString("sdateeid", selectedRepId);
				// commit writes synchronously, so both values are saved before sectionMainActivity
				// is started.
				editor.commit();
				Intent intent=new Intent(ManagerListmain.this,sectionMainActivity.class);
				startActivity(intent);

			} else if (monthintvalue < 10) {
				datetoserver = selectedYear + "-0" + monthintvalue + "-"
						+ selectedDay;
				SharedPreferences pref = getApplicationContext().getSharedPreferences("selectdatte", 0); // 0 - for private mode
				SharedPreferences.Editor editor = pref.edit();
				editor.putString("sdatee", datetoserver);
				editor.putString("sdateeid", selectedRepId);
				editor.commit();
				Intent intent=new Intent(ManagerListmain.this,sectionMainActivity.class);
				startActivity(intent);
			} else if (selectedDay < 10) {
				datetoserver = selectedYear + "-" + monthintvalue + "-0"
						+ selectedDay;
				SharedPreferences pref = getApplicationContext().getSharedPreferences("selectdatte", 0); // 0 - for private mode
				SharedPreferences.Editor editor = pref.edit();
				editor.putString("sdatee", datetoserver);
				editor.putString("sdateeid", selectedRepId);
				editor.commit();
				Intent intent=new Intent(ManagerListmain.this,sectionMainActivity.class);
				startActivity(intent);
			} else {
				datetoserver = selectedYear + "-" + monthintvalue + "-"
						+ selectedDay;
				SharedPreferences pref = getApplicationContext().getSharedPreferences("selectdatte", 0); // 0 - for private mode
				SharedPreferences.Editor editor = pref.edit();
				editor.putString("sdatee", datetoserver);
				editor.putString("sdateeid", selectedRepId);
				editor.commit();
				Intent intent=new Intent(ManagerListmain.this,sectionMainActivity.class);
				startActivity(intent);
			}
		}
	};
	/**
	 * Adapter over the shared filtered list rather than a copy, so a newly set instance always
	 * shows the latest filter result.
	 */
	public class baseadapter extends BaseAdapter {
		private Activity activity;

		public baseadapter(Activity a) {
			activity = a;
		}

		@Override
		public int getCount() {
			// Counts the filtered list, so the row count follows the search text.
			return user_repname.size();
		}

		@Override
		public Object getItem(int arg0) {
			return user_repname.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View arg1, ViewGroup arg2) {
			View vi = arg1;

			// A new row is inflated for each position and given the shared typeface.
			vi = activity.getLayoutInflater().inflate(
					R.layout.managerlistmain_row, null);
			TextView cliname = (TextView) vi.findViewById(R.id.repnameee);
			cliname.setTypeface(typeface);
			cliname.setText(""+user_repname.get(position));
			return vi;
		}
	}

	/**
	 * Loads the list through a Volley request; the task itself only shows the spinner and queues
	 * the request.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(ManagerListmain.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Not cancelable, so the spinner stays until one of the listeners dismisses it.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... args)
		{
			// The store id comes from the "logcheck" preferences; with nothing stored the request
			// is sent with id 0.
			SharedPreferences groupfile = getApplicationContext().getSharedPreferences("logcheck",0);
			String storeid_storedvalue = groupfile.getString("storeid", "0");
			String getMessgaes = baseUrl + "managernameview.php?id="+storeid_storedvalue;
			try {
				// doInBackground only queues this request and returns null at once, so the
				// listeners below, not onPostExecute, handle the result.
				JsonArrayRequest getMessage = new JsonArrayRequest(
						getMessgaes,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									jsonResponse = "";
									JSONObject object = null;
									// Both arrays are reallocated to the response size, replacing
									// any earlier result.
									totallength1 = response.length();
									repname = new String[totallength1];
									repid = new String[totallength1];

									for (int i1 = 0; i1 < response.length(); i1++) {
										object = (JSONObject) response.get(i1);
										// A missing "rep_name" or "id" key in any element throws
										// JSONException, and the whole response is handled as a
										// failure.
										String repname_list = object.getString("rep_name");
										String repid_list = object.getString("id");

										repname[i1] = repname_list;
										repid[i1] = repid_list;

									}
									// An empty result shows a message, removes the spinner and
									// closes the screen.
									if (totallength1 == 0){
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater.inflate(R.layout.fillallfield, null);
										TextView _et = (TextView) customToastroot.findViewById(R.id.textView1);
										_et.setText("No details has been found...");
										_et.setTypeface(typeface);
										_et.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM, 0 , 0);
										customtoast.setDuration(1000);
										customtoast.show();
										mProgressDialog.dismiss();
										searchview.setFocusable(false);
										searchview.setClickable(false);
										finish();
									}else {
										ShowAllContent();
									}
								} catch (JSONException e) {
									// Parse failures show the same message as network errors. The
									// list is left without an adapter and the search box is
									// disabled.
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(R.layout.fillallfield, null);
									TextView _et = (TextView) customToastroot.findViewById(R.id.textView1);
									_et.setText("Problem with internet...");
									_et.setTypeface(typeface);
									_et.setTextColor(Color.WHITE);
									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast.setGravity(Gravity.BOTTOM, 0 , 0);
									customtoast.setDuration(1000);
									customtoast.show();
									mProgressDialog.dismiss();
									searchview.setFocusable(false);
									searchview.setClickable(false);
								}
							}
						},
						new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								// Network or server errors end the same way as a parse failure,
								// with the spinner removed and the search box disabled.
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(R.layout.fillallfield, null);
								TextView _et = (TextView) customToastroot.findViewById(R.id.textView1);
								_et.setText("Problem with internet...");
								_et.setTypeface(typeface);
								_et.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0 , 0);
								customtoast.setDuration(1000);
								customtoast.show();
								mProgressDialog.dismiss();
								searchview.setFocusable(false);
								searchview.setClickable(false);
							}
						});
				AppController.getInstance().addToRequestQueue(getMessage);
			} catch (Exception e) {
				// Only failures while building or queueing the request are caught here; network
				// errors go to the error listener instead.
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}
private void ShowAllContent() {
					mProgressDialog.dismiss();
			// The arrays are copied into lists so the search watcher can clear and refill the
			// filtered lists without losing the full result.
			user_repname = new ArrayList<String>(Arrays.asList(repname));
			user_repid = new ArrayList<String>(Arrays.asList(repid));
			setListAdapter(new baseadapter(ManagerListmain.this));
			// The click listener is attached only after data exists, so a tap always finds an id
			// at its position.
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
										long arg3) {

					// arg2 is the position in the filtered list, and user_repid holds the matching
					// id at the same index.
					selectedRepId = user_repid.get(arg2);
					showDialog(0);
				}
			});

		}

	}
}
