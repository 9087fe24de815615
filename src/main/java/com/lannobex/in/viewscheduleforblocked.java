/*
 * Lists the doctor calls scheduled for one planner date and offers per-row actions: delete a call,
 * start a visit, open reports, or get a driving route. onCreate loads the managers stored in local
 * SQLite into the arrays behind the joint-work spinner, and closes the screen when there are none.
 * Each onResume runs approveddoctor, whose Volley response fills parallel arrays that
 * ShowAllContent turns into rows for doctorapprovalListAdapter. Each AsyncTask only enqueues a
 * request, and its callbacks later dismiss the shared mProgressDialog. Values pass between steps
 * and screens through named SharedPreferences files written just before they are read.
 */
package com.lannobex.in;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Full-screen activity whose list, dialogs and requests all share the fields below, so a field set
 * by one callback is what the next callback reads.
 */
public class viewscheduleforblocked extends FragmentActivity {

	/**
	 * Shared by every AsyncTask in this class: each onPreExecute assigns a new dialog here, and
	 * the matching Volley callback dismisses whatever this field holds at that moment.
	 */
	ProgressDialog mProgressDialog;
	boolean mIsScrollingUp;
	String mystring;
	/**
	 * Local SQLite helper; getIds gives the manager count that sizes stringss, subss and
	 * arr_images, and managersynclitetable is queried both at creation and when joint work is
	 * chosen.
	 */
	private managersynclocalsqlite mHelper;
	private SQLiteDatabase dataBase;
	doctorapprovalListAdapter boxAdapter;
	/**
	 * Entry count of the latest approveddoctor response; it sizes the nine arrays below and bounds
	 * the loop that rebuilds products, so all of them must come from the same response.
	 */
	int totallength1;
	String[] pid;
	String[] pname;
	String[] mobilear;
	String[] reportid;
	String[] locaddress;
	String[] specalist;
	String[] repnameby;
	String[] doctorid;
	String[] hospitalname;
	TextView textView1;
	ListView lvMain;
	/**
	 * Backing list for the ListView adapter; approveddoctor's ShowAllContent clears and refills it
	 * on every fetch rather than allocating a new list.
	 */
	ArrayList<doctorapprovalProduct> products = new ArrayList<doctorapprovalProduct>();
	/**
	 * Path inside the app's assets folder; the Typeface built from it in onResume is applied to
	 * every toast, dialog and list row.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	/**
	 * 0 for individual work, 1 for joint work; reset to 0 each time a visit dialog opens and
	 * changed only by that dialog's radio buttons.
	 */
	int joinwork = 0;
	/**
	 * Five default manager names, replaced in onCreate by one entry per stored manager; MyAdapter
	 * reads it by position together with subss and arr_images, so the three arrays must stay the
	 * same length.
	 */
	String[] stringss = { "MANAGER ONE(ASM)", "MANAGER TWO(ASM)", "MANAGER THREE(ASM)", "MANAGER FOUR(MD)",
			"MANAGER FIVE(MD)" };
	Spinner spinner;
	String[] subss = { "8", "9", "10", "11", "12" };
	int[] arr_images = { R.drawable.managerpgoto, R.drawable.managerpgoto, R.drawable.managerpgoto,R.drawable.managerpgoto,R.drawable.managerpgoto};
	/**
	 * Filled together by sectionretrieve: strings holds the "pincode-doctor_name" labels and subs
	 * the matching ids at the same index.
	 */
	String[] subs;
	String[] strings;
	/**
	 * Autocomplete box that sectionretrieve's ShowAllContent binds its doctor suggestions and
	 * click listener to.
	 */
	CustomAutoCompleteTextView title;
	String jsonResponse;
	/**
	 * Id of the doctor picked from the suggestions, "0" until a pick; insertrep sends it as
	 * wp_dc_id.
	 */
	String districtid = "0";
	/**
	 * Suggestion rows for the autocomplete, each a map with "txt" for the label and "cur" for the
	 * id.
	 */
	List<HashMap<String, String>> aList;
	String urlJsonArry1;
	String finalname;
	Double latitude;
	Double longitude;
	/**
	 * Current date, captured on each resume and used as the initial selection of the
	 * DatePickerDialog; month is zero-based as Calendar returns it.
	 */
	private Calendar cal;
	private int day;
	private int month;
	private int year;
	String dayyy;
	/**
	 * Manager id sent as the joint-work partner through reportstore; 0 means individual work.
	 */
	int selectmanagerid = 0;
	int mLastFirstVisibleItem = 0;
	int chemistena = 0;
	int totallength = 0;
	int io = 0;
	int deletepoi = 0;
	Animation slideUp;
	Dialog mapdialog;
	String finaldoctorid;
	String finalpincode;
	String finalvisitedid;
	/**
	 * Manager count from the SQLite helper; 0 closes the screen, otherwise it sizes the spinner
	 * arrays.
	 */
	int sqlitecount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.viewsclayoblocked);
		mystring = getResources().getString(R.string.linkfo);
		mHelper = new managersynclocalsqlite(this);
		// Must run before the branch below, which either aborts or sizes the manager arrays from
		// this count.
		sqlitecount = mHelper.getIds();

		if (sqlitecount == 0) {
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.fillallfield, null);
			TextView textView1 = (TextView) layout.findViewById(R.id.textView1);
			textView1.setText("Please add managers" + " " + "before visiting");
			textView1.setTypeface(tf);
			textView1.setTextSize(16);
			textView1.setTextColor(Color.WHITE);
			Toast toast = new Toast(context);
			toast.setView(layout);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
			toast.setDuration(1000);
			toast.show();
			// Finishing inside onCreate ends the activity before onResume, so no list fetch
			// starts.
			viewscheduleforblocked.this.finish();
		} else {
			// Each stored manager is read by id, assuming ids run 1..sqlitecount: with 3 managers
			// the queries ask for ids '1', '2' and '3' and fill slots 0, 1 and 2; a missing id
			// leaves its slot null, and if an id matched several rows the last one would win.
			int h = 0;
			stringss = new String[sqlitecount];
			subss = new String[sqlitecount];
			arr_images = new int[sqlitecount];
			while (h < sqlitecount) {
				// The database handle is kept in the field so the joint-work branch of the visit
				// dialog can query the same table later.
				dataBase = mHelper.getWritableDatabase();
				Cursor mCursor1 = dataBase.rawQuery("SELECT * FROM managersynclitetable WHERE id='" + (h + 1) + "'",
						null);
				if (mCursor1.moveToFirst()) {
					do {
						stringss[h] = mCursor1.getString(mCursor1.getColumnIndex("managername"));
						subss[h] = mCursor1.getString(mCursor1.getColumnIndex("managerid"));
						arr_images[h] = R.drawable.managerpgoto;
					} while (mCursor1.moveToNext());

				}
				mCursor1.close();
				h = h + 1;
			}

		}

	}

	/**
	 * The id argument is ignored, so any dialog request produces a date picker opened on the year,
	 * month and day captured in onResume.
	 */
	protected Dialog onCreateDialog(int id) {
		return new DatePickerDialog(this, datePickerListener, year, month, day);
	}

	private OnDateSetListener datePickerListener = new OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {

			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.fillallfield, null);
			TextView textView1 = (TextView) layout.findViewById(R.id.textView1);
			textView1.setText("APPOINTMENT HAS BEEN POSPONDED...");
			textView1.setTypeface(tf);
			textView1.setTextSize(16);
			textView1.setTextColor(Color.WHITE);
			Toast toast = new Toast(context);
			toast.setView(layout);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
			toast.setDuration(1000);
			toast.show();
		}
	};

	@Override
	protected void onDestroy() {
		// A ProgressDialog still showing when the activity is destroyed would stay tied to a
		// window that is going away, so it is dismissed first.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshed on every resume so the date picker starts from today even after the activity
		// sat in the background.
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
		// Loaded before the list fetch below, because the toasts and list rows built from it read
		// tf.
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		SharedPreferences confPrefs = getApplicationContext().getSharedPreferences("repidtopass", 0);
		String date = confPrefs.getString("date", "0");
		HashMap<String, String> map = new HashMap<String, String>();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String strDate = sdf.format(new Date());

		if (strDate.equals(date)) {

		} else {

		}
		// Views are looked up again on each resume; lvMain must be set before approveddoctor's
		// response reaches ShowAllContent, which attaches the adapter to it.
		textView1 = (TextView) findViewById(R.id.textView1);

		lvMain = (ListView) findViewById(R.id.lvMain);
		slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);

		textView1.setTypeface(tf);

		// Every resume starts a new fetch. Its onPreExecute dismisses a still-showing
		// mProgressDialog and creates a fresh one that replaces it.
		approveddoctor workupdaion = new approveddoctor();
		workupdaion.execute("");
	}

	/**
	 * Spinner adapter for choosing a joint-work manager; the String array given to super sets the
	 * item count, while the row content comes from the activity's stringss, subss and arr_images
	 * at the same position.
	 */
	public class MyAdapter extends ArrayAdapter<String> {

		public MyAdapter(Context context, int textViewResourceId, String[] objects) {
			super(context, textViewResourceId, objects);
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
		 * Inflates a fresh row on every call without reusing convertView; the name goes in the
		 * company view, the manager id in the sub view and the icon from arr_images beside them.
		 */
		public View getCustomView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			View mySpinner = inflater.inflate(R.layout.spinnearadapterrow, parent, false);
			TextView main_text = (TextView) mySpinner.findViewById(R.id.company);
			main_text.setText(stringss[position]);
			TextView sub_text = (TextView) mySpinner.findViewById(R.id.sub);
			sub_text.setText(subss[position]);
			sub_text.setTypeface(tf);
			main_text.setTypeface(tf);

			ImageView left_icon = (ImageView) mySpinner.findViewById(R.id.image);
			left_icon.setImageResource(arr_images[position]);

			return mySpinner;
		}
	}

	/**
	 * Deletes the scheduled call whose id a delete click saved as finalid in the confmap
	 * preferences, then reloads the list on success.
	 */
	class deletewpid extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog = new ProgressDialog(viewscheduleforblocked.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		/**
		 * Only enqueues the request; the result arrives in the Volley callbacks, so returning here
		 * does not mean the delete has finished.
		 */
		protected String doInBackground(String... aurl) {
			updateww();
			return null;

		}

		/**
		 * POST to the delete endpoint; on any error the user gets a toast and the dialog is
		 * dismissed, while the list is left as it was.
		 */
		private void updateww() {

			String urlJsonArry = mystring + "appointmentdeletedoctor.php";
			StringRequest postRequest = new StringRequest(Request.Method.POST, urlJsonArry, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					ShowAllContent();
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View layout = inflater.inflate(R.layout.fillallfield, null);
					TextView textView1 = (TextView) layout.findViewById(R.id.textView1);
					textView1.setText("Problem with internet...");
					textView1.setTypeface(tf);
					textView1.setTextSize(16);
					textView1.setTextColor(Color.WHITE);
					Toast toast = new Toast(context);
					toast.setView(layout);
					toast.setGravity(Gravity.BOTTOM, 0, 0);
					toast.setDuration(1000);
					toast.show();
					mProgressDialog.dismiss();
				}
			}) {
				@Override
				protected Map<String, String> getParams() {
					SharedPreferences confPrefs = getApplicationContext().getSharedPreferences("confmap", 0);
					Map<String, String> params = new HashMap<String, String>();
					params.put("wp_id", confPrefs.getString("finalid", "0"));
					return params;
				}

			};
			AppController.getInstance().addToRequestQueue(postRequest);

		}

		/**
		 * Dismisses this task's dialog before approveddoctor starts, since that task's
		 * onPreExecute puts a new dialog into the shared field.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.fillallfield, null);
			TextView textView1 = (TextView) layout.findViewById(R.id.textView1);
			textView1.setText("Doctor deleted successfully...");
			textView1.setTypeface(tf);
			textView1.setTextSize(16);
			textView1.setTextColor(Color.WHITE);
			Toast toast = new Toast(context);
			toast.setView(layout);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
			toast.setDuration(1000);
			toast.show();
			approveddoctor workupdaion = new approveddoctor();
			workupdaion.execute("");
		}
	}

	/**
	 * Posts a visit record for the call saved in confmap, then reloads the list; the request
	 * parameters are gathered from three preference files written earlier by the visit dialog and
	 * the login flow.
	 */
	class deletedoc extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog = new ProgressDialog(viewscheduleforblocked.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		protected String doInBackground(String... aurl) {
			updateww();
			return null;

		}

		/**
		 * The request goes to the attendance insert endpoint; any server reply, whatever its
		 * content, is handled as success.
		 */
		private void updateww() {

			String urlJsonArry = mystring + "managerattendanceappointmentinsertfordoctor.php";
			StringRequest postRequest = new StringRequest(Request.Method.POST, urlJsonArry, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					ShowAllContent();
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View layout = inflater.inflate(R.layout.fillallfield, null);
					TextView textView1 = (TextView) layout.findViewById(R.id.textView1);
					textView1.setText("Problem with internet...");
					textView1.setTypeface(tf);
					textView1.setTextSize(16);
					textView1.setTextColor(Color.WHITE);
					Toast toast = new Toast(context);
					toast.setView(layout);
					toast.setGravity(Gravity.BOTTOM, 0, 0);
					toast.setDuration(1000);
					toast.show();
					mProgressDialog.dismiss();
				}
			}) {
				@Override
				protected Map<String, String> getParams() {
					SharedPreferences confPrefs = getApplicationContext().getSharedPreferences("confmap", 0);
					Map<String, String> params = new HashMap<String, String>();
					params.put("wp_id", confPrefs.getString("finalid", "0"));
					params.put("latitude", "0");
					params.put("longitude", "0");
					params.put("drunavailable", confPrefs.getString("drunav", "0"));
					SharedPreferences confPrefs1 = getApplicationContext().getSharedPreferences("reportstore", 0);
					String reportstore = confPrefs1.getString("report", "0");
					String selectmanager = confPrefs1.getString("selectmanagerid", "0");
					params.put("drunavailablereason", reportstore);
					params.put("jointworkby", selectmanager);
					SharedPreferences confPrefs2 = getApplicationContext().getSharedPreferences("logcheck", 0);
					String storeid = confPrefs2.getString("storeid", "0");
					params.put("managerattendanceid", storeid);
					return params;
				}

			};
			AppController.getInstance().addToRequestQueue(postRequest);

		}

		private void ShowAllContent() {
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.fillallfield, null);
			TextView textView1 = (TextView) layout.findViewById(R.id.textView1);
			textView1.setText("Doctor visited successfully...");
			textView1.setTypeface(tf);
			textView1.setTextSize(16);
			textView1.setTextColor(Color.WHITE);
			Toast toast = new Toast(context);
			toast.setView(layout);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
			toast.setDuration(1000);
			toast.show();
			approveddoctor workupdaion = new approveddoctor();
			workupdaion.execute("");
		}
	}

	/**
	 * Fetches the doctor list for the logged-in store id and offers it as autocomplete
	 * suggestions; selecting a suggestion sets districtid.
	 */
	class sectionretrieve extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog = new ProgressDialog(viewscheduleforblocked.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		/**
		 * The store id is appended to the query string as pid; a missing login value gives pid=0.
		 */
		protected String doInBackground(String... aurl) {
			SharedPreferences confPrefs1 = getApplicationContext().getSharedPreferences("logcheck", 0);
			String storeid = confPrefs1.getString("storeid", "0");
			String urlJsonArry = mystring + "appointmentlistofdoctors.php?pid=" + storeid;
			try {
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry, new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						String visiteddocid;
						try {
							jsonResponse = "";
							totallength = response.length();
							strings = new String[totallength];
							subs = new String[totallength];
							aList = new ArrayList<HashMap<String, String>>();
							// Each entry gives a label and an id:
							// {"id":"12","pincode":"560001","doctor_name":"ABC"} becomes txt
							// "560001-ABC" and cur "12". A missing key throws JSONException and
							// goes to the catch below.
							for (int i = 0; i < response.length(); i++) {
								JSONObject person = (JSONObject) response.get(i);
								visiteddocid = person.getString("id");
								String names = person.getString("pincode") + "-" + person.getString("doctor_name");
								strings[i] = names;
								subs[i] = visiteddocid;
								HashMap<String, String> hm = new HashMap<String, String>();
								hm.put("txt", strings[i]);
								hm.put("cur", subs[i]);
								aList.add(hm);
							}
							// An empty list only shows a toast and leaves the suggestions unbound,
							// while a non-empty one sets chemistena to 1 and binds the adapter.
							if (totallength == 0) {
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View layout = inflater.inflate(R.layout.fillallfield, null);
								TextView textView1 = (TextView) layout.findViewById(R.id.textView1);
								textView1.setText("No doctor has been found...");
								textView1.setTypeface(tf);
								textView1.setTextSize(16);
								textView1.setTextColor(Color.WHITE);
								Toast toast = new Toast(context);
								toast.setView(layout);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(1000);
								toast.show();
								mProgressDialog.dismiss();
							} else {
								chemistena = 1;
								ShowAllContent();
							}

						} catch (JSONException e) {
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View layout = inflater.inflate(R.layout.fillallfield, null);
							TextView textView1 = (TextView) layout.findViewById(R.id.textView1);
							textView1.setText("Problem with internet...");
							textView1.setTypeface(tf);
							textView1.setTextSize(16);
							textView1.setTextColor(Color.WHITE);
							Toast toast = new Toast(context);
							toast.setView(layout);
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(1000);
							toast.show();
							mProgressDialog.dismiss();
							viewscheduleforblocked.this.finish();
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View layout = inflater.inflate(R.layout.fillallfield, null);
						TextView textView1 = (TextView) layout.findViewById(R.id.textView1);
						textView1.setText("Problem with internet...");
						textView1.setTypeface(tf);
						textView1.setTextSize(16);
						textView1.setTextColor(Color.WHITE);
						Toast toast = new Toast(context);
						toast.setView(layout);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1000);
						toast.show();
						mProgressDialog.dismiss();
						viewscheduleforblocked.this.finish();

					}
				});

				AppController.getInstance().addToRequestQueue(req);

			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}
			return null;

		}

		/**
		 * Binds aList to the autocomplete with the chemisttype row layout, mapping each "txt"
		 * value to the txt view.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();

			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.fillallfield, null);
			TextView textView1 = (TextView) layout.findViewById(R.id.textView1);
			textView1.setText("Just type to search doctor...");
			textView1.setTypeface(tf);
			textView1.setTextSize(16);
			textView1.setTextColor(Color.WHITE);
			Toast toast = new Toast(context);
			toast.setView(layout);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
			toast.setDuration(1000);
			toast.show();

			String[] from = { "txt" };
			int[] to = { R.id.txt };
			SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.chemisttype, from, to);
			OnItemClickListener itemlistenerr = new OnItemClickListener() {

				@SuppressWarnings("unchecked")
				@Override
				public void onItemClick(AdapterView<?> av, View arg1, int indexInAdapter, long arg3) {
					// The clicked item is the HashMap from aList, so its "cur" value is the id
					// built from the server's "id" field.
					HashMap<String, String> hm = (HashMap<String, String>) av.getAdapter().getItem(indexInAdapter);
					districtid = "" + hm.get("cur");

				}
			};

			title.setOnItemClickListener(itemlistenerr);
			title.setAdapter(adapter);

		}
	}

	/**
	 * Schedules an appointment for the doctor picked in the autocomplete, then reloads the list.
	 */
	class insertrep extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog = new ProgressDialog(viewscheduleforblocked.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		/**
		 * Only enqueues the POST; success and failure are both handled in the Volley callbacks.
		 */
		protected String doInBackground(String... aurl) {
			update();
			return null;

		}

		private void update() {
			SharedPreferences confPrefs1 = getApplicationContext().getSharedPreferences("logcheck", 0);
			String urlJsonArry = mystring + "appointmentinsertfordoctor.php";
			StringRequest postRequest = new StringRequest(Request.Method.POST, urlJsonArry, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {

					ShowAllContent();
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View layout = inflater.inflate(R.layout.fillallfield, null);
					TextView textView1 = (TextView) layout.findViewById(R.id.textView1);
					textView1.setText("Problem with internet...");
					textView1.setTypeface(tf);
					textView1.setTextSize(16);
					textView1.setTextColor(Color.WHITE);
					Toast toast = new Toast(context);
					toast.setView(layout);
					toast.setGravity(Gravity.BOTTOM, 0, 0);
					toast.setDuration(1000);
					toast.show();
					mProgressDialog.dismiss();
				}
			}) {
				@Override
				protected Map<String, String> getParams() {

					SharedPreferences confPref1 = getApplicationContext().getSharedPreferences("repidtopass", 0);
					String dateeee = confPref1.getString("date", "0");
					Map<String, String> params = new HashMap<String, String>();
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					String strDate = sdf.format(new Date());

					if (strDate.equals(dateeee)) {
						params.put("UP", "U");
					} else {
						params.put("UP", "P");
					}
					params.put("wp_date", dateeee);
					// wp_dc is fixed to "D" and wp_pin_id sent empty; wp_dc_id is the districtid
					// chosen from the suggestions, "0" if none was picked.
					params.put("wp_pin_id", "");
					params.put("wp_dc", "D");
					params.put("wp_dc_id", districtid);
					SharedPreferences confPref = getApplicationContext().getSharedPreferences("logcheck", 0);
					String storeid = confPref.getString("storeid", "0");
					params.put("wp_rep_id", storeid);
					return params;
				}

			};
			AppController.getInstance().addToRequestQueue(postRequest);

		}

		/**
		 * Reloads through approveddoctor, which replaces the shared dialog with its own.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();

			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.fillallfield, null);
			TextView textView1 = (TextView) layout.findViewById(R.id.textView1);
			textView1.setText("Appointment scheduled successfully...");
			textView1.setTypeface(tf);
			textView1.setTextSize(16);
			textView1.setTextColor(Color.WHITE);
			Toast toast = new Toast(context);
			toast.setView(layout);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
			toast.setDuration(1000);
			toast.show();

			approveddoctor workupdaion = new approveddoctor();
			workupdaion.execute("");

		}
	}

	/**
	 * List adapter over the products list; each row wires its buttons to preference writes,
	 * dialogs, other activities or the delete task, always looking the product up again by the
	 * row's position.
	 */
	public class doctorapprovalListAdapter extends BaseAdapter {
		Context ctx;
		LayoutInflater lInflater;
		ArrayList<doctorapprovalProduct> objects;

		doctorapprovalListAdapter(Context context, ArrayList<doctorapprovalProduct> products) {
			ctx = context;
			// The reference is kept rather than a copy, so clearing and refilling products changes
			// what this adapter shows.
			objects = products;
			lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		// кол-во элементов
		@Override
		public int getCount() {
			return objects.size();
		}

		// элемент по позиции
		@Override
		public Object getItem(int position) {
			return objects.get(position);
		}

		// id по позиции
		@Override
		public long getItemId(int position) {
			// Positions double as ids, so ids are only stable until the list is rebuilt.
			return position;
		}

		// пункт списка
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// используем созданные, но не используемые view
			View view = convertView;
			// A recycled row keeps its old texts and listeners, so every field and listener below
			// is set again for the current position.
			if (view == null) {
				view = lInflater.inflate(R.layout.visitedactivityitemblocked, parent, false);
			}

			// The text fields on doctorapprovalProduct are set by a constructor outside this
			// class; each is shown with a fixed prefix such as "DR:" or "Hos name-".
			doctorapprovalProduct p = getProduct(position);
			CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
			((TextView) view.findViewById(R.id.tvDescr)).setText("DR:" + p.name);
			((TextView) view.findViewById(R.id.tvPrice)).setText("" + p.price);
			((TextView) view.findViewById(R.id.hospitalname)).setText("Hos name-" + p.hname);
			((TextView) view.findViewById(R.id.mobilenoo)).setText("" + p.mobileno);
			((TextView) view.findViewById(R.id.reportpending)).setTypeface(tf);
			((TextView) view.findViewById(R.id.delete)).setTypeface(tf);
			((TextView) view.findViewById(R.id.specilist)).setText("" + p.specialist);
			((TextView) view.findViewById(R.id.docaddress)).setText("ADDRESS:" + p.docaddress);

			// A repname of "1" marks a visited call: green "VISITED" badge and a report link; any
			// other value gives the red "NOT VISITED" badge with the report link hidden.
			if (p.repname.equals("1")) {
				((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.newbuy);
				((TextView) view.findViewById(R.id.repname)).setText("VISITED");
				// A reportid of "0" means the report is still pending. The label is made visible
				// only then. Otherwise it is made invisible, which keeps its space in the layout.
				if (p.reportid.equals("0")) {
					((TextView) view.findViewById(R.id.reportpending)).setVisibility(View.VISIBLE);
					((TextView) view.findViewById(R.id.reportpending)).setText("Report pending...");
				} else {
					((TextView) view.findViewById(R.id.reportpending)).setText("Report completed");
					((TextView) view.findViewById(R.id.reportpending)).setVisibility(View.INVISIBLE);
				}

			} else {
				((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.redcurve);
				((TextView) view.findViewById(R.id.repname)).setText("NOT VISITED");
				((TextView) view.findViewById(R.id.reportpending)).setVisibility(View.INVISIBLE);
			}

			((TextView) view.findViewById(R.id.reportpending)).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The product is looked up at click time from the captured position; a
					// recycled row gets new listeners, so the position always matches the row
					// shown.
					doctorapprovalProduct p = getProduct(position);
					// Stores doctorid, name and price under reportnowdetails for the report
					// screen, which is started right after the commit.
					SharedPreferences confPrefs = getApplicationContext().getSharedPreferences("reportnowdetails", 0);
					SharedPreferences.Editor confPrefsEditor = confPrefs.edit();
					confPrefsEditor.putString("doctorid", "" + p.doctorid);
					confPrefsEditor.putString("reportdoctorname", "" + p.name);
					confPrefsEditor.putString("reportdoctorid", "" + p.price);
					confPrefsEditor.commit();
					Intent i = new Intent(viewscheduleforblocked.this, reportfornowclass.class);
					startActivity(i);
				}
			});

			((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
			((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
			((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
			((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
			((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
			((TextView) view.findViewById(R.id.drunavailable)).setTypeface(tf);
			((TextView) view.findViewById(R.id.delete)).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The delete target is written to confmap before the visited check, so even a
					// refused delete overwrites finalid and finaldoctorid.
					doctorapprovalProduct p = getProduct(position);
					SharedPreferences confPrefs = getApplicationContext().getSharedPreferences("confmap", 0);
					SharedPreferences.Editor confPrefsEditor = confPrefs.edit();
					confPrefsEditor.putString("finalid", "" + p.price);
					confPrefsEditor.putString("finaldoctorid", "" + p.doctorid);
					confPrefsEditor.putString("drunav", "0");
					confPrefsEditor.commit();
					// Visited calls cannot be deleted; others need a Yes in the confirmation
					// dialog before deletewpid runs.
					if (p.repname.equals("1")) {
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View layout = inflater.inflate(R.layout.fillallfield, null);
						TextView textView1 = (TextView) layout.findViewById(R.id.textView1);
						textView1.setText("Sorry visited call cannot be deleted");
						textView1.setTypeface(tf);
						textView1.setTextSize(16);
						textView1.setTextColor(Color.WHITE);
						Toast toast = new Toast(context);
						toast.setView(layout);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1000);
						toast.show();
					} else {

						// Neither Back nor an outside touch closes this dialog, so only Yes or No
						// can.
						final Dialog dialog10 = new Dialog(viewscheduleforblocked.this);
						dialog10.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog10.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						dialog10.setContentView(R.layout.confirmationbox);
						dialog10.setCancelable(false);
						dialog10.setCanceledOnTouchOutside(false);
						TextView heading = (TextView) dialog10.findViewById(R.id.heading);
						heading.setTypeface(tf);
						TextView title = (TextView) dialog10.findViewById(R.id.title);
						heading.setTypeface(tf);
						heading.setText("CONFIRMATION");
						title.setText("Want to delete this schedule?");
						title.setTypeface(tf);
						Button ok = (Button) dialog10.findViewById(R.id.ok);
						ok.setTypeface(tf);
						Button close = (Button) dialog10.findViewById(R.id.close);
						close.setTypeface(tf);
						close.setText("No");
						ok.setText("Yes");
						close.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog10.dismiss();
							}
						});
						ok.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								// deletewpid reads finalid from confmap when its request is built,
								// which is why the commit above must come first.
								dialog10.dismiss();
								deletewpid deleteappointment = new deletewpid();
								deleteappointment.execute("");
							}
						});
						dialog10.show();
					}
				}
			});
			((TextView) view.findViewById(R.id.repname)).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View vv) {
					// The date from callplannerdate and today's string are computed here but play
					// no part in the branches below.
					doctorapprovalProduct p = getProduct(position);

					SharedPreferences confPrefs = getApplicationContext().getSharedPreferences("callplannerdate", 0);
					String date = confPrefs.getString("date", "0");
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					String strDate = sdf.format(new Date());

						// Short mobileno values count as no plotted location; the other branch
						// later splits mobileno on a comma and parses both halves as numbers, so
						// it holds "latitude,longitude" text.
						if (p.mobileno.length() < 5) {
							// Any row whose repname is "1" only shows a toast, in either branch.
							if (p.repname.equals("1")) {
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View layout = inflater.inflate(R.layout.fillallfield, null);
								TextView textView1 = (TextView) layout.findViewById(R.id.textView1);
								textView1.setText("Already visited this call...");
								textView1.setTypeface(tf);
								textView1.setTextSize(16);
								textView1.setTextColor(Color.WHITE);
								Toast toast = new Toast(context);
								toast.setView(layout);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(1000);
								toast.show();
							} else {
								// The call and doctor ids go to confmap with drunav "0" before the
								// visit dialog opens, for the screens and tasks started from it to
								// read.
								SharedPreferences confPrefs1 = getApplicationContext().getSharedPreferences("confmap", 0);
								SharedPreferences.Editor confPrefsEditor = confPrefs1.edit();
								confPrefsEditor.putString("finalid", "" + p.price);
								confPrefsEditor.putString("finaldoctorid", "" + p.doctorid);
								confPrefsEditor.putString("drunav", "0");
								confPrefsEditor.commit();
								// Each new dialog starts as individual work, matching the radio
								// button checked below.
								joinwork = 0;
								final Dialog dialog10 = new Dialog(viewscheduleforblocked.this);
								dialog10.requestWindowFeature(Window.FEATURE_NO_TITLE);
								dialog10.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
								dialog10.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
								dialog10.setContentView(R.layout.drunavailablereason);
								dialog10.setCancelable(false);
								dialog10.setCanceledOnTouchOutside(false);
								TextView heading = (TextView) dialog10.findViewById(R.id.heading);
								heading.setTypeface(tf);
								TextView typeofwork = (TextView) dialog10.findViewById(R.id.typeofwork);
								typeofwork.setTypeface(tf);
								final RadioButton individual = (RadioButton) dialog10.findViewById(R.id.individual);
								individual.setTypeface(tf);
								final RadioButton joint = (RadioButton) dialog10.findViewById(R.id.joint);
								joint.setTypeface(tf);
								// The shared spinner field now points at this dialog's spinner; it
								// gets its manager adapter only when Joint is tapped.
								spinner = (Spinner) dialog10.findViewById(R.id.spinner1);
								individual.setChecked(true);
								individual.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										joinwork = 0;
										selectmanagerid = 0;
										// INVISIBLE keeps the spinner's space while hidden.
										spinner.setVisibility(View.INVISIBLE);
										joint.setChecked(false);

									}
								});
								// Tapping Joint fills the spinner from stringss; the OK handler
								// reads it only when joinwork is 1, which happens only after this
								// click.
								joint.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										joinwork = 1;
										individual.setChecked(false);
										spinner.setVisibility(View.VISIBLE);
										spinner.setAdapter(new MyAdapter(viewscheduleforblocked.this, R.layout.spinnearadapterrow, stringss));
									}
								});
								final EditText title = (EditText) dialog10.findViewById(R.id.hosname);
								heading.setTypeface(tf);
								title.setTypeface(tf);
								title.setHint("Type doctor feedback...");
								Button ok = (Button) dialog10.findViewById(R.id.ok);
								ok.setTypeface(tf);
								Button close = (Button) dialog10.findViewById(R.id.close);
								close.setTypeface(tf);
								close.setText("Close");
								ok.setText("Done");
								close.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										dialog10.dismiss();
									}
								});
								ok.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {

										// Empty feedback keeps the dialog open with a hint toast;
										// otherwise the feedback and manager id go to reportstore
										// before leaving the screen.
										if (title.getText().toString().equals("")) {
											Context context = getApplicationContext();
											LayoutInflater inflater = getLayoutInflater();
											View layout = inflater.inflate(R.layout.fillallfield, null);
											TextView textView1 = (TextView) layout.findViewById(R.id.textView1);
											textView1.setText("Type doctor feedback...");
											textView1.setTypeface(tf);
											textView1.setTextSize(14);
											textView1.setTextColor(Color.WHITE);
											Toast toast = new Toast(context);
											toast.setView(layout);
											toast.setGravity(Gravity.BOTTOM, 0, 0);
											toast.setDuration(1000);
											toast.show();
										} else if (joinwork == 0) {
											// Individual work always stores manager id 0, whatever
											// an earlier joint selection had set.
											selectmanagerid = 0;
											SharedPreferences repPrefs = getApplicationContext().getSharedPreferences("reportstore", 0);
											SharedPreferences.Editor repPrefsEditor = repPrefs.edit();
											repPrefsEditor.putString("report", "" + title.getText().toString());
											repPrefsEditor.putString("selectmanagerid", "" + selectmanagerid);
											repPrefsEditor.commit();
											dialog10.dismiss();
											// The doctor id is saved as slidedocid for the next
											// screen, and this screen finishes so Back does not
											// return to it.
											SharedPreferences confPref22 = getApplicationContext().getSharedPreferences("storingforslide", 0);
											SharedPreferences.Editor confPref22Editor = confPref22.edit();
											confPref22Editor.putString("slidedocid", "" + p.doctorid);
											confPref22Editor.commit();
											Intent in = new Intent(viewscheduleforblocked.this, visitplotingforunplotted.class);
											startActivity(in);
											viewscheduleforblocked.this.finish();

										} else {
											// Looks up the chosen name's managerid; the column
											// must hold integer text for parseInt, and if several
											// rows share the name the last one read wins. With no
											// match selectmanagerid keeps its earlier value.
											dataBase = mHelper.getWritableDatabase();
											Cursor mCursor = dataBase.rawQuery(
													"SELECT * FROM managersynclitetable WHERE managername=?",
													new String[] { spinner.getSelectedItem().toString() });
											if (mCursor.moveToFirst()) {
												do {
													selectmanagerid = Integer.parseInt(mCursor.getString(mCursor
															.getColumnIndex("managerid")));
												} while (mCursor.moveToNext());

											}
											mCursor.close();

											// Same hand-over as the individual case, but with the
											// manager id found above.
											SharedPreferences repPrefs = getApplicationContext().getSharedPreferences("reportstore", 0);
											SharedPreferences.Editor repPrefsEditor = repPrefs.edit();
											repPrefsEditor.putString("report", "" + title.getText().toString());
											repPrefsEditor.putString("selectmanagerid", "" + selectmanagerid);
											repPrefsEditor.commit();
											dialog10.dismiss();
											dialog10.dismiss();
											SharedPreferences confPref22 = getApplicationContext().getSharedPreferences("storingforslide", 0);
											SharedPreferences.Editor confPref22Editor = confPref22.edit();
											confPref22Editor.putString("slidedocid", "" + p.doctorid);
											confPref22Editor.commit();
											Intent in = new Intent(viewscheduleforblocked.this, visitplotingforunplotted.class);
											startActivity(in);
											viewscheduleforblocked.this.finish();

										}
									}
								});

								dialog10.show();
							}

						} else {
							// Rows with a plotted location get the same feedback dialog, but Done
							// ends in the map choice dialog instead of visitplotingforunplotted.
							if (p.repname.equals("1")) {
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View layout = inflater.inflate(R.layout.fillallfield, null);
								TextView textView1 = (TextView) layout.findViewById(R.id.textView1);
								textView1.setText("Already visited this call...");
								textView1.setTypeface(tf);
								textView1.setTextSize(16);
								textView1.setTextColor(Color.WHITE);
								Toast toast = new Toast(context);
								toast.setView(layout);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(1000);
								toast.show();
							} else {
								// Same preference writes as the other branch, before the dialog
								// opens.
								SharedPreferences confPrefs1 = getApplicationContext().getSharedPreferences("confmap", 0);
								SharedPreferences.Editor confPrefsEditor = confPrefs1.edit();
								confPrefsEditor.putString("finalid", "" + p.price);
								confPrefsEditor.putString("finaldoctorid", "" + p.doctorid);
								confPrefsEditor.putString("drunav", "0");
								confPrefsEditor.commit();
								joinwork = 0;
								final Dialog dialog10 = new Dialog(viewscheduleforblocked.this);
								dialog10.requestWindowFeature(Window.FEATURE_NO_TITLE);
								dialog10.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
								dialog10.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
								dialog10.setContentView(R.layout.drunavailablereason);
								dialog10.setCancelable(false);
								dialog10.setCanceledOnTouchOutside(false);
								TextView heading = (TextView) dialog10.findViewById(R.id.heading);
								heading.setTypeface(tf);
								TextView typeofwork = (TextView) dialog10.findViewById(R.id.typeofwork);
								typeofwork.setTypeface(tf);
								final RadioButton individual = (RadioButton) dialog10.findViewById(R.id.individual);
								individual.setTypeface(tf);
								final RadioButton joint = (RadioButton) dialog10.findViewById(R.id.joint);
								joint.setTypeface(tf);
								spinner = (Spinner) dialog10.findViewById(R.id.spinner1);
								individual.setChecked(true);
								individual.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										joinwork = 0;
										selectmanagerid = 0;
										spinner.setVisibility(View.INVISIBLE);
										joint.setChecked(false);

									}
								});
								joint.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										joinwork = 1;
										individual.setChecked(false);
										spinner.setVisibility(View.VISIBLE);
										spinner.setAdapter(new MyAdapter(viewscheduleforblocked.this, R.layout.spinnearadapterrow, stringss));
									}
								});
								final EditText title = (EditText) dialog10.findViewById(R.id.hosname);
								heading.setTypeface(tf);
								title.setTypeface(tf);
								title.setHint("Type doctor feedback...");
								Button ok = (Button) dialog10.findViewById(R.id.ok);
								ok.setTypeface(tf);
								Button close = (Button) dialog10.findViewById(R.id.close);
								close.setTypeface(tf);
								close.setText("Close");
								ok.setText("Done");
								close.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										dialog10.dismiss();
									}
								});
								ok.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {

										// Empty feedback is refused with a toast and the dialog
										// stays open.
										if (title.getText().toString().equals("")) {
											Context context = getApplicationContext();
											LayoutInflater inflater = getLayoutInflater();
											View layout = inflater.inflate(R.layout.fillallfield, null);
											TextView textView1 = (TextView) layout.findViewById(R.id.textView1);
											textView1.setText("Type doctor feedback...");
											textView1.setTypeface(tf);
											textView1.setTextSize(14);
											textView1.setTextColor(Color.WHITE);
											Toast toast = new Toast(context);
											toast.setView(layout);
											toast.setGravity(Gravity.BOTTOM, 0, 0);
											toast.setDuration(1000);
											toast.show();
										} else if (joinwork == 0) {
											// Stores the feedback with manager id 0 before the
											// location is parsed.
											selectmanagerid = 0;
											SharedPreferences repPrefs = getApplicationContext().getSharedPreferences("reportstore", 0);
											SharedPreferences.Editor repPrefsEditor = repPrefs.edit();
											repPrefsEditor.putString("report", "" + title.getText().toString());
											repPrefsEditor.putString("selectmanagerid", "" + selectmanagerid);
											repPrefsEditor.commit();
											if (p.mobileno.length() < 5) {
												Context context = getApplicationContext();
												LayoutInflater inflater = getLayoutInflater();
												View layout = inflater.inflate(R.layout.fillallfield, null);
												TextView textView1 = (TextView) layout.findViewById(R.id.textView1);
												textView1.setText("Plot doctor location before visiting");
												textView1.setTypeface(tf);
												textView1.setTextSize(16);
												textView1.setTextColor(Color.WHITE);
												Toast toast = new Toast(context);
												toast.setView(layout);
												toast.setGravity(Gravity.BOTTOM, 0, 0);
												toast.setDuration(1000);
												toast.show();
											} else {
												// The feedback dialog closes here, before a second
												// dialog is built.
												dialog10.dismiss();
												String latti = p.mobileno;
												// Splitting "12.97,77.59" gives "12.97" and "77.59",
												// parsed to 12.97 and 77.59 and stored back as text
												// under viewinsertschedule. A value without a comma
												// makes latlongarray[1] throw
												// ArrayIndexOutOfBoundsException, and non-numeric
												// text makes parseDouble throw
												// NumberFormatException.
												String latlongarray[] = latti.split(",");
												Double finallatitudee = Double.parseDouble("" + latlongarray[0]);
												Double finallongititutte = Double.parseDouble("" + latlongarray[1]);
												SharedPreferences confPrefs11 = getApplicationContext().getSharedPreferences("viewinsertschedule", 0);
												SharedPreferences.Editor confPrefsEditor1 = confPrefs11.edit();
												confPrefsEditor1.putString("viewlatitude", "" + finallatitudee);
												confPrefsEditor1.putString("viewlongtitude", "" + finallongititutte);
												confPrefsEditor1.commit();
												SharedPreferences confPref22 = getApplicationContext().getSharedPreferences("storingforslide", 0);
												SharedPreferences.Editor confPref22Editor = confPref22.edit();
												confPref22Editor.putString("slidedocid", "" + p.doctorid);
												confPref22Editor.commit();
												// From here on, dialog10 and title name the new map
												// choice dialog and its TextView, not the feedback
												// dialog and EditText.
												final Dialog dialog10 = new Dialog(viewscheduleforblocked.this);
												dialog10.requestWindowFeature(Window.FEATURE_NO_TITLE);
												dialog10.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
												dialog10.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
												dialog10.setContentView(R.layout.confirmationbox);
												dialog10.setCancelable(false);
												// Back cannot close this dialog, but a touch outside
												// it can, leaving the user on the list with the
												// feedback already stored.
												dialog10.setCanceledOnTouchOutside(true);
												TextView heading = (TextView) dialog10.findViewById(R.id.heading);
												heading.setTypeface(tf);
												TextView title = (TextView) dialog10.findViewById(R.id.title);
												heading.setTypeface(tf);
												heading.setText("PLOT DOCTOR");
												title.setText("Choose any of the above");
												title.setTypeface(tf);
												Button ok = (Button) dialog10.findViewById(R.id.ok);
												ok.setTypeface(tf);
												Button close = (Button) dialog10.findViewById(R.id.close);
												close.setTypeface(tf);
												close.setText("USING GPS");
												ok.setText("GOOGLE MAP");
												// Both buttons, "USING GPS" and "GOOGLE MAP", open
												// visitplottinggoogleba and finish this screen.
												close.setOnClickListener(new OnClickListener() {

													@Override
													public void onClick(View v2) {
														dialog10.dismiss();
														Intent in = new Intent(viewscheduleforblocked.this, visitplottinggoogleba.class);
														startActivity(in);
														viewscheduleforblocked.this.finish();
													}
												});
												ok.setOnClickListener(new OnClickListener() {

													@Override
													public void onClick(View vv) {
														dialog10.dismiss();
														Intent in = new Intent(viewscheduleforblocked.this, visitplottinggoogleba.class);
														startActivity(in);
														viewscheduleforblocked.this.finish();

													}
												});

												dialog10.show();

											}

										} else {
											// Joint work: the manager id is looked up by the
											// spinner's selected name, as in the other branch,
											// before the location is checked.
											dataBase = mHelper.getWritableDatabase();
											Cursor mCursor = dataBase.rawQuery(
													"SELECT * FROM managersynclitetable WHERE managername=?",
													new String[] { spinner.getSelectedItem().toString() });
											if (mCursor.moveToFirst()) {
												do {
													selectmanagerid = Integer.parseInt(mCursor.getString(mCursor
															.getColumnIndex("managerid")));
												} while (mCursor.moveToNext());

											}
											mCursor.close();

											SharedPreferences repPrefs = getApplicationContext().getSharedPreferences("reportstore", 0);
											SharedPreferences.Editor repPrefsEditor = repPrefs.edit();
											repPrefsEditor.putString("report", "" + title.getText().toString());
											repPrefsEditor.putString("selectmanagerid", "" + selectmanagerid);
											repPrefsEditor.commit();
											// The feedback dialog is dismissed before the location
											// check, so a short mobileno leaves only the toast
											// showing.
											dialog10.dismiss();
											if (p.mobileno.length() < 5) {
												Context context = getApplicationContext();
												LayoutInflater inflater = getLayoutInflater();
												View layout = inflater.inflate(R.layout.fillallfield, null);
												TextView textView1 = (TextView) layout.findViewById(R.id.textView1);
												textView1.setText("Plot doctor location before visiting");
												textView1.setTypeface(tf);
												textView1.setTextSize(16);
												textView1.setTextColor(Color.WHITE);
												Toast toast = new Toast(context);
												toast.setView(layout);
												toast.setGravity(Gravity.BOTTOM, 0, 0);
												toast.setDuration(1000);
												toast.show();
											} else {
												// Same parsing, preference writes and map choice
												// dialog as the individual branch.
												dialog10.dismiss();
												String latti = p.mobileno;
												String latlongarray[] = latti.split(",");
												Double finallatitudee = Double.parseDouble("" + latlongarray[0]);
												Double finallongititutte = Double.parseDouble("" + latlongarray[1]);
												SharedPreferences confPrefs11 = getApplicationContext().getSharedPreferences("viewinsertschedule", 0);
												SharedPreferences.Editor confPrefsEditor1 = confPrefs11.edit();
												confPrefsEditor1.putString("viewlatitude", "" + finallatitudee);
												confPrefsEditor1.putString("viewlongtitude", "" + finallongititutte);
												confPrefsEditor1.commit();
												SharedPreferences confPref22 = getApplicationContext().getSharedPreferences("storingforslide", 0);
												SharedPreferences.Editor confPref22Editor = confPref22.edit();
												confPref22Editor.putString("slidedocid", "" + p.doctorid);
												confPref22Editor.commit();
												// Declared inside this block, so it hides the
												// captured feedback dialog from here on.
												final Dialog dialog10 = new Dialog(viewscheduleforblocked.this);
												dialog10.requestWindowFeature(Window.FEATURE_NO_TITLE);
												dialog10.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
												dialog10.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
												dialog10.setContentView(R.layout.confirmationbox);
												dialog10.setCancelable(false);
												dialog10.setCanceledOnTouchOutside(true);
												TextView heading = (TextView) dialog10.findViewById(R.id.heading);
												heading.setTypeface(tf);
												TextView title = (TextView) dialog10.findViewById(R.id.title);
												heading.setTypeface(tf);
												heading.setText("PLOT DOCTOR");
												title.setText("Choose any of the above");
												title.setTypeface(tf);
												Button ok = (Button) dialog10.findViewById(R.id.ok);
												ok.setTypeface(tf);
												Button close = (Button) dialog10.findViewById(R.id.close);
												close.setTypeface(tf);
												close.setText("USING GPS");
												ok.setText("GOOGLE MAP");
												close.setOnClickListener(new OnClickListener() {

													@Override
													public void onClick(View v2) {
														dialog10.dismiss();
														Intent in = new Intent(viewscheduleforblocked.this, visitplottinggoogleba.class);
														startActivity(in);
														viewscheduleforblocked.this.finish();
													}
												});
												ok.setOnClickListener(new OnClickListener() {

													@Override
													public void onClick(View vv) {
														dialog10.dismiss();
														Intent in = new Intent(viewscheduleforblocked.this, visitplottinggoogleba.class);
														startActivity(in);
														viewscheduleforblocked.this.finish();

													}
												});

												dialog10.show();

											}

										}
									}
								});

								dialog10.show();
							}
						}

					} 
				
			});
			((TextView) view.findViewById(R.id.drunavailable)).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Fixed toast only; no state changes.
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View layout = inflater.inflate(R.layout.fillallfield, null);
					TextView textView1 = (TextView) layout.findViewById(R.id.textView1);
					textView1.setText("This Option Not Available");
					textView1.setTypeface(tf);
					textView1.setTextSize(16);
					textView1.setTextColor(Color.WHITE);
					Toast toast = new Toast(context);
					toast.setView(layout);
					toast.setGravity(Gravity.BOTTOM, 0, 0);
					toast.setDuration(1000);
					toast.show();
				}
			});
			((TextView) view.findViewById(R.id.lastreport)).setTypeface(tf);
			((TextView) view.findViewById(R.id.lastreport)).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View vv) {
					// Saves the doctor id and name under recentreport and opens the screen started
					// below.
					doctorapprovalProduct p = getProduct(position);
					SharedPreferences confPrefs1 = getApplicationContext().getSharedPreferences("recentreport", 0);
					SharedPreferences.Editor confPrefsEditor = confPrefs1.edit();
					confPrefsEditor.putString("recentdoctorid", "" + p.doctorid);
					confPrefsEditor.putString("recentdocname", "" + p.name);
					confPrefsEditor.commit();
					Intent in = new Intent(viewscheduleforblocked.this, managerdoctorapprovalMainActivity.class);
					startActivity(in);
				}
			});
			((TextView) view.findViewById(R.id.drivingroute)).setTypeface(tf);
			((TextView) view.findViewById(R.id.drivingroute)).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View clickedView) {
					doctorapprovalProduct p = getProduct(position);
					// Fewer than 11 characters means no route: the "," placeholder and short
					// coordinates such as "12.5,77.25" (10 characters) stop here.
					if (p.mobileno.length() < 11) {
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View layout = inflater.inflate(R.layout.fillallfield, null);
						TextView textView1 = (TextView) layout.findViewById(R.id.textView1);
						textView1.setText("Sorry no route for this doctor...");
						textView1.setTypeface(tf);
						textView1.setTextSize(16);
						textView1.setTextColor(Color.WHITE);
						Toast toast = new Toast(context);
						toast.setView(layout);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1000);
						toast.show();
					} else {
						String latti = p.mobileno;
						String latlongarray[] = latti.split(",");
						Double finallatitudee = Double.parseDouble("" + latlongarray[0]);
						Double finallongititutte = Double.parseDouble("" + latlongarray[1]);
						// Locale.ENGLISH keeps a dot as decimal separator, so "12.97,77.59"
						// becomes daddr=12.970000,77.590000 with %f's six decimals, followed by
						// the label in parentheses.
						String strUri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%f,%f (%s)", finallatitudee, finallongititutte,
								"Getting doctors location...");
						Intent intentt = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(strUri));
						// The explicit class name sends the intent straight to that Maps component
						// instead of letting the system choose a handler.
						intentt.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
						startActivity(intentt);
					}
				}
			});
			// The tag is set before setChecked, so the listener, which may fire during setChecked,
			// writes the value to this row's product and not to the position of a recycled row.
			cbBuy.setOnCheckedChangeListener(myCheckChangList);
			// присваиваем чекбоксу обработчик
			cbBuy.setTag(position);
			// пишем позицию
			cbBuy.setChecked(p.box);
			// заполняем данными из товаров: в корзине или нет
			return view;
		}

		// товар по позиции
		doctorapprovalProduct getProduct(int position) {
			// Casts the generic item back to the product type; position must be within
			// 0..getCount()-1.
			return ((doctorapprovalProduct) getItem(position));
		}

		// содержимое корзины
		ArrayList<doctorapprovalProduct> getBox() {
			// Collects, in list order, every product whose box flag is set; an empty list comes
			// back when none is checked.
			ArrayList<doctorapprovalProduct> box = new ArrayList<doctorapprovalProduct>();
			for (doctorapprovalProduct p : objects) {
				// если в корзине
				if (p.box)
					box.add(p);
			}
			return box;
		}

		// обработчик для чекбоксов
		OnCheckedChangeListener myCheckChangList = new OnCheckedChangeListener() {
			// The row position is stored as the checkbox tag, so the change is written to the
			// product at that position.
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// меняем данные товара (в корзине или нет)
				getProduct((Integer) buttonView.getTag()).box = isChecked;
			}
		};

	}

	/**
	 * Loads the calls for the planner date and login store id, then rebuilds the list; started on
	 * each resume and after every delete, visit or schedule request that succeeds.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Only this task dismisses a still-showing dialog first, since it can start while
			// another task's dialog is open.
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			mProgressDialog = new ProgressDialog(viewscheduleforblocked.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		protected String doInBackground(String... aurl) {
			// The planner date from callplannerdate and the store id from logcheck form the query
			// string; either defaults to "0" when unset.
			SharedPreferences confPrefs = getApplicationContext().getSharedPreferences("callplannerdate", 0);
			SharedPreferences confPrefs1 = getApplicationContext().getSharedPreferences("logcheck", 0);
			String date = confPrefs.getString("date", "0");
			urlJsonArry1 = mystring + "callplanerrviewvisit.php?date=" + date + "&repid=" + confPrefs1.getString("storeid", "0");
			System.out.println(urlJsonArry1);
			try {
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1, new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						try {
							jsonResponse = "";
							// All nine arrays are reallocated to the new length before the loop
							// fills them by index, keeping them parallel for ShowAllContent.
							totallength1 = response.length();
							reportid = new String[totallength1];
							doctorid = new String[totallength1];
							pid = new String[totallength1];
							pname = new String[totallength1];
							hospitalname = new String[totallength1];
							repnameby = new String[totallength1];
							mobilear = new String[totallength1];
							locaddress = new String[totallength1];
							specalist = new String[totallength1];
							for (int i = 0; i < response.length(); i++) {
								JSONObject person = (JSONObject) response.get(i);
								// getString throws JSONException for a missing key, so any entry
								// lacking a field aborts the whole parse and goes to the catch
								// below.
								String reportids = person.getString("wp_id");
								String completedornot = person.getString("wp_dc_id");
								String pnammeee;
								String hosnammee;
								// A name shorter than 2 characters shows as "NO NAME"; otherwise
								// the pincode is appended, so "ABC" with doc_pincode "560001"
								// becomes "ABC(560001)". The hospital name follows the same
								// 2-character rule.
								if (person.getString("doctor_name").length() < 2) {
									pnammeee = "NO NAME";
								} else {
									pnammeee = person.getString("doctor_name") + "(" + person.getString("doc_pincode") + ")";
								}
								if (person.getString("doc_hospital_clinic_name").length() < 2) {
									hosnammee = "NO NAME";
								} else {
									hosnammee = person.getString("doc_hospital_clinic_name");
								}
								String reportstatus = person.getString("reportstatus");
								String attendancestatus = person.getString("attendancestatus");
								String add = person.getString("doctor_addrs");
								String lat1 = person.getString("dr_latitude");
								String long1 = person.getString("dr_longitude");
								String mob1 = person.getString("doc_qualification");
								String mobile1 = person.getString("doc_specilist_id");
								// the location travels in the product's mobileno field as "latitude,longitude",
								// or as "," when either part is missing
								lat1 = (lat1.length() == 0 || long1.length() == 0) ? "," : lat1 + "," + long1;
								// wp_id goes into pid, wp_dc_id into doctorid, attendancestatus
								// into repnameby and reportstatus into reportid; the constructor
								// call in ShowAllContent takes them in that positional order.
								doctorid[i] = completedornot;
								pname[i] = pnammeee;
								pid[i] = reportids;
								hospitalname[i] = hosnammee;
								repnameby[i] = attendancestatus;
								reportid[i] = reportstatus;
								locaddress[i] = add;
								mobilear[i] = lat1;
								// Qualification and specialist id joined by one space, e.g. "MBBS
								// 4".
								specalist[i] = mob1 + " " + mobile1;
							}
							// An empty result still runs ShowAllContent, which empties the list,
							// and then closes the screen.
							if (totallength1 == 0) {
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View layout = inflater.inflate(R.layout.fillallfield, null);
								TextView textView1 = (TextView) layout.findViewById(R.id.textView1);
								textView1.setText("No doctor has been found...");
								textView1.setTypeface(tf);
								textView1.setTextSize(16);
								textView1.setTextColor(Color.WHITE);
								Toast toast = new Toast(context);
								toast.setView(layout);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(1000);
								toast.show();
								mProgressDialog.dismiss();
								ShowAllContent();
								viewscheduleforblocked.this.finish();
							} else {
								ShowAllContent();
							}

						} catch (JSONException e) {
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View layout = inflater.inflate(R.layout.fillallfield, null);
							TextView textView1 = (TextView) layout.findViewById(R.id.textView1);
							textView1.setText("Problem with internet...");
							textView1.setTypeface(tf);
							textView1.setTextSize(16);
							textView1.setTextColor(Color.WHITE);
							Toast toast = new Toast(context);
							toast.setView(layout);
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(1000);
							toast.show();
							mProgressDialog.dismiss();
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Network or server errors keep the current list and only dismiss the
						// dialog after the toast.
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View layout = inflater.inflate(R.layout.fillallfield, null);
						TextView textView1 = (TextView) layout.findViewById(R.id.textView1);
						textView1.setText("Problem with internet...");
						textView1.setTypeface(tf);
						textView1.setTextColor(Color.WHITE);
						Toast toast = new Toast(context);
						toast.setView(layout);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1000);
						toast.show();
						mProgressDialog.dismiss();

					}
				});

				AppController.getInstance().addToRequestQueue(req);

			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}
			return null;

		}

		/**
		 * Runs in the response callback on the main thread, so touching products and lvMain here
		 * needs no extra locking.
		 */
		private void ShowAllContent() {
			if (totallength1 == 0) {
			} else {
				String date;
				SharedPreferences confPref1 = getApplicationContext().getSharedPreferences("repidtopass", 0);
				date = confPref1.getString("date", "0");
				HashMap<String, String> map = new HashMap<String, String>();
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String strDate = sdf.format(new Date());
				if (strDate.equals(date)) {
				} else {
				}
			}
			// The dialog is dismissed here as well as by the caller in the empty case; dismissing
			// a dialog that is already closed has no further effect.
			mProgressDialog.dismiss();

			// Rebuilds products from the arrays index by index, with the launcher icon and an
			// unchecked box for each row.
			products.clear();
			for (int totallll = 0; totallll < totallength1; totallll++) {
				products.add(new doctorapprovalProduct(pname[totallll], pid[totallll], hospitalname[totallll], mobilear[totallll],
						reportid[totallll], repnameby[totallll], locaddress[totallll], specalist[totallll], doctorid[totallll],
						R.drawable.ic_launcher, false));
			}
			// A new adapter over the same products list is attached on every refresh, replacing
			// the previous one on lvMain.
			boxAdapter = new doctorapprovalListAdapter(viewscheduleforblocked.this, products);
			boxAdapter.notifyDataSetChanged();
			lvMain.setAdapter(boxAdapter);
		}
	}

}
