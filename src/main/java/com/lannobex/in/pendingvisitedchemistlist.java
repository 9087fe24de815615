/*
 * Shows a list of pending chemist and doctor visits and lets the user act on each row. On create,
 * approveddoctor requests today's entries as a JSON array, fills parallel String arrays, then
 * rebuilds the shared products list behind a BaseAdapter. Row taps either write SharedPreferences
 * and open another screen, or open a map route. The other AsyncTask subclasses post form data
 * through Volley and, on success, start a fresh approveddoctor to reload the list. The task
 * classes share mProgressDialog, the base URL mystring and the typeface tf, so onCreate must set
 * these before any task runs.
 */
package com.lannobex.in;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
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

import java.text.DateFormat;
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
 * The inner adapters and tasks read and write this activity's fields directly, so the fields below
 * act as the state shared between network callbacks and list binding.
 */
public class pendingvisitedchemistlist extends FragmentActivity {
    ListView lvMain;
	/**
	 * A new adapter is built on every list load, each time wrapping the same products list.
	 */
	doctorapprovalListAdapter boxAdapter;
	/**
	 * Cleared and refilled by approveddoctor.ShowAllContent; the adapter holds this same list, so
	 * each item's checkbox state lives on the item itself.
	 */
	ArrayList<doctorapprovalProduct> products = new ArrayList<doctorapprovalProduct>();
	/**
	 * hospitalname, reportid, doctorid and the other String[] fields below are parallel arrays
	 * indexed by the row's position in the last JSON response. Each response reallocates them to
	 * its own length.
	 */
	String[] hospitalname;
	String[] reportid;
	String[] doctorid;
	TextView textView1;
	/**
	 * Loaded in onCreate from fontPath and applied to every row text and custom toast, so it must
	 * be set before any task callback runs.
	 */
	Typeface tf;
	int joinwork = 0;
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * Rebuilt on each approveddoctor run from the base URL, today's date and stored preferences.
	 */
	String urlJsonArry1;
	/**
	 * Each task's onPreExecute replaces this with its own dialog, so callbacks dismiss whichever
	 * dialog was started most recently.
	 */
	ProgressDialog mProgressDialog;
	String jsonResponse,finaldoctorid;
	/**
	 * Suggestion rows built by sectionretrieve; each map carries the display text under "txt" and
	 * the server id under "cur".
	 */
	List<HashMap<String, String>> aList;
	String[] strings,pid;
	String[] subs;
	String[] specalist;
	String[] locaddress;
	String[] repnameby;
	String[] pname;
	/**
	 * Base URL read from a string resource in onCreate; every endpoint path is appended to it.
	 */
	String mystring;
	String finalpincode;
	Double latitude, longitude;
	String finalname, finalvisitedid, dayyy;
	Dialog mapdialog;
	Spinner spinner;
	CustomAutoCompleteTextView title;
	String[] mobilear;
	/**
	 * Row count of the last approveddoctor response; ShowAllContent loops up to this bound.
	 */
	int totallength1;
	int totallength = 0;
	/**
	 * year, month and day hold the date captured in onCreate and seed the DatePickerDialog.
	 */
	private int year;
	private int month;
	private int day;
	private Calendar cal;
	/**
	 * The chosen date is neither stored nor sent anywhere; the callback only shows a message.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {

			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			// Custom toast: inflates the fillallfield layout, sets its textView1 text and shows it
			// at the bottom. The same block recurs for every message in the class.
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView myMsg = (TextView) customToastroot.findViewById(R.id.textView1);
			myMsg.setText("APPOINTMENT HAS BEEN POSPONDED...");
			myMsg.setTypeface(tf);
			myMsg.setTextSize(16);
			myMsg.setTextColor(Color.WHITE);

			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
		}
	};
	/**
	 * Binds each doctorapprovalProduct to a pendingvisitedchemistadpter row. objects is the
	 * activity's products list, not a copy, so the checkbox writes below land on those items.
	 */
	public class doctorapprovalListAdapter extends BaseAdapter {
		Context ctx;
		LayoutInflater lInflater;
		ArrayList<doctorapprovalProduct> objects;

		doctorapprovalListAdapter(Context context, ArrayList<doctorapprovalProduct> products) {
			ctx = context;
			objects = products;
			lInflater = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
			// The row id is just the position. Items have no stable id, so ids shift whenever the
			// list reloads.
			return position;
		}

		// пункт списка
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused, so every text, typeface, listener and checkbox state is
			// set again below on each bind.
			View view = convertView;
			if (view == null) {
				view = lInflater.inflate(R.layout.pendingvisitedchemistadpter, parent, false);
			}

			// The item fields were filled from the parallel arrays through the constructor call in
			// approveddoctor.ShowAllContent.
			doctorapprovalProduct p = getProduct(position);

			// заполняем View в пункте списка данными

			CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
			((TextView) view.findViewById(R.id.tvDescr)).setText("DR:" + p.name);


			((TextView) view.findViewById(R.id.tvPrice)).setText("" + p.price);
			((TextView) view.findViewById(R.id.hospitalname)).setText(""+p.hname);
			((TextView) view.findViewById(R.id.mobilenoo)).setText("" + p.mobileno);
			((TextView) view.findViewById(R.id.reportpending)).setTypeface(tf);
			((TextView) view.findViewById(R.id.delete)).setTypeface(tf);
			((TextView) view.findViewById(R.id.specilist)).setText("" + p.specialist);
			((TextView) view.findViewById(R.id.docaddress)).setText("ADDRESS:" + p.docaddress);
			((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
			((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
			((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
			((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
			((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
			((TextView) view.findViewById(R.id.drunavailable)).setTypeface(tf);

			((TextView) view.findViewById(R.id.repname)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Looks the item up by the final position captured for this bind.
					// setOnClickListener replaces the listener from any earlier bind of a recycled
					// view.
					doctorapprovalProduct p = getProduct(position);
					SharedPreferences pref = getApplicationContext().getSharedPreferences("reportnowdetails",
							MODE_PRIVATE);
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("doctorid", "" + p.doctorid);
					editor.putString("reportdoctorname", "" + p.hname);
					editor.putString("reportdoctorid", "" + p.price);
					// commit() writes synchronously, so the values are stored before the started
					// activity can read "reportnowdetails".
					editor.commit();
					Intent w3 = new Intent(pendingvisitedchemistlist.this, wpdoctorwisereport.class);
					startActivity(w3);

				}
			});
			((TextView) view.findViewById(R.id.lastreport)).setTypeface(tf);
			((TextView) view.findViewById(R.id.lastreport)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Same pattern as above, but stores the doctor id and name in "recentreport"
					// for chemistviewreportschedule.
					doctorapprovalProduct p = getProduct(position);
					SharedPreferences pref = getApplicationContext().getSharedPreferences("recentreport",
							MODE_PRIVATE);
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("recentdoctorid", "" + p.doctorid);
					editor.putString("recentdocname", "" + p.name);

					editor.commit();
					Intent w3 = new Intent(pendingvisitedchemistlist.this, chemistviewreportschedule.class);
					startActivity(w3);
				}
			});



			((TextView) view.findViewById(R.id.drivingroute)).setTypeface(tf);
			((TextView) view.findViewById(R.id.drivingroute)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Example: "12.97,77.59" is 11 characters and both parts parse, so it opens
					// the map. "12.9,77.5" has only 9 characters, so it gets the no-route toast
					// even though both numbers are valid.
					doctorapprovalProduct p = getProduct(position);
					// mobileno holds "latitude,longitude"
					if (p.mobileno.length() < 11 || !hasRoute(p.mobileno)) {
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						TextView myMsg = (TextView) customToastroot.findViewById(R.id.textView1);
						myMsg.setText("Sorry no route for this doctor...");
						myMsg.setTypeface(tf);
						myMsg.setTextSize(16);
						myMsg.setTextColor(Color.WHITE);

						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
					} else {

						String getmoblienom = "" + p.mobileno;

						// hasRoute has already proved that parts 0 and 1 parse as doubles, so
						// these two parses cannot fail here.
						String[] separated = getmoblienom.split(",");
						Double finallat = Double.parseDouble("" + separated[0]);
						Double finallon = Double.parseDouble("" + separated[1]);
						// Locale.ENGLISH keeps a dot as the decimal mark; a comma mark would
						// corrupt the lat,lon pair. %f prints six decimals, so 12.97 becomes
						// "12.970000".
						String uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%f,%f (%s)",
								finallat, finallon, "Getting doctors location...");
						Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
						// Pins the intent to the Google Maps app by package and class name instead
						// of letting the system choose a handler.
						intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
						startActivity(intent);

					}
				}
			});
			// присваиваем значение тега для CheckBox
			cbBuy.setOnCheckedChangeListener(myCheckChangList);
			// The tag is set before setChecked because setChecked fires the listener. With this
			// order the recycled row writes the new item's own value back to that same item, not
			// to the position the view showed before.
			cbBuy.setTag(position);
			cbBuy.setChecked(p.box);
			return view;
		}

		/**
		 * One listener is shared by all rows; the row's tag holds its position as an Integer.
		 */
		CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Mirrors the checkbox into the item's box field, which getBox later reads.
				getProduct((Integer) buttonView.getTag()).box = isChecked;
			}
		};

		// товар по позиции
		doctorapprovalProduct getProduct(int position) {
			return ((doctorapprovalProduct) getItem(position));
		}

		/**
		 * Returns true only when both of the first two comma-separated parts parse as doubles.
		 */
		private boolean hasRoute(String text) {
			// The limit of -1 keeps trailing empty parts. "12.9," gives ["12.9",""], and parsing
			// "" throws NumberFormatException, so the result is false.
			String parts[] = text.split(",", -1);
			try {
				Double.parseDouble(parts[0]);
				Double.parseDouble(parts[1]);
				return true;
			} catch (RuntimeException e) {
				return false;
			}
		}

		// содержимое корзины
		ArrayList<doctorapprovalProduct> getBox() {
			// Collects checked items in list order into a new list, which is empty when nothing is
			// checked.
			ArrayList<doctorapprovalProduct> box = new ArrayList<doctorapprovalProduct>();
			for (doctorapprovalProduct p : objects) {
				// если в корзине
				if (p.box)
					box.add(p);
			}
			return box;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, otherwise the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.pendingvistedchem);
		// mystring must be set here, before approveddoctor builds its URL.
		mystring = getResources().getString(R.string.linkfo);
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DATE);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);

		// Loaded before the first task starts because its callbacks use tf.
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		SharedPreferences pref = getApplicationContext()
				.getSharedPreferences("repidtopass", 0); // 0 - for private mode
		String finaldate = pref.getString("date", "0");

		HashMap<String, String> valueforplace = new HashMap<String, String>();
		DateFormat dateFormatdate = new SimpleDateFormat("yyyy-MM-dd");
		Date datetoday = new Date();
		String datecal = dateFormatdate.format(datetoday);

		datecal.equals(finaldate);
		textView1 = (TextView) findViewById(R.id.textView1);
		lvMain = (ListView) findViewById(R.id.lvMain);
		slideUp = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_up);
		textView1.setTypeface(tf);
		// Starts the first load; the list stays empty until the Volley response arrives.
		new approveddoctor().execute("");

	}

	@Override
	protected void onDestroy() {
		// Dismisses a still-showing progress dialog so it is not left attached to a destroyed
		// window.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Any id gets a DatePickerDialog seeded with the date from onCreate; a picked date goes to
	 * datePickerListener.
	 */
	protected Dialog onCreateDialog(int id) {
		return new DatePickerDialog(this, datePickerListener, year, month, day);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Spinner adapter that draws each row from stringss, subss and arr_images by position. The
	 * array passed to the constructor only sets the item count, so positions must stay within
	 * stringss.
	 */
	public class MyAdapter extends ArrayAdapter<String> {

		public MyAdapter(Context ctx, int txtViewResourceId, String[] objects) {
			super(ctx, txtViewResourceId, objects);
		}

		@Override
		public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
			return getCustomView(position, cnvtView, prnt);
		}

		@Override
		public View getView(int pos, View cnvtView, ViewGroup prnt) {
			return getCustomView(pos, cnvtView, prnt);
		}

		public View getCustomView(int position, View convertView,
				ViewGroup parent) {
			// Inflates a new row on every call rather than reusing convertView.
			LayoutInflater inflater = getLayoutInflater();
			View mySpinner = inflater.inflate(R.layout.spinnearadapterrow,
					parent, false);

			TextView main_text = (TextView) mySpinner
					.findViewById(R.id.company);
			main_text.setText(stringss[position]);

			TextView subSpinner = (TextView) mySpinner.findViewById(R.id.sub);
			subSpinner.setText(subss[position]);
			subSpinner.setTypeface(tf);
			main_text.setTypeface(tf);

			ImageView left_icon = (ImageView) mySpinner
					.findViewById(R.id.image);
			left_icon.setImageResource(arr_images[position]);

			return mySpinner;
		}

	}

	/**
	 * stringss, subss and arr_images are read by the same position in MyAdapter.getCustomView.
	 */
	String[] stringss = { "A. SAMPLE(RSM)", "B. SAMPLE(RSM)","C. SAMPLE(SM)","D. SAMPLE(ZSM)" };
	String[] subss = {"12","14","15","16"};
	int[] arr_images = { R.drawable.managerpgoto,
			 R.drawable.managerpgoto, R.drawable.managerpgoto,
			 R.drawable.managerpgoto,R.drawable.managerpgoto, R.drawable.managerpgoto };
	/**
	 * The id picked from the suggestion list, "0" until a pick; insertrep sends it as wp_dc_id.
	 */
	String districtid = "0";
	int selectmanagerid = 0;
	Animation slideUp;

	/**
	 * Posts the wp_id stored under "confmap"/"finalid" to appointmentdeletedoctor.php; on success
	 * it shows a toast and reloads the list.
	 */
	class deletewpid extends AsyncTask<String, String, String> {
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(pendingvisitedchemistlist.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			// Show progressdialog
			mProgressDialog.show();
		}

		/**
		 * doInBackground only queues the request. Volley runs the network call itself and delivers
		 * the callbacks on the main thread, so the dialog is closed there, not in onPostExecute.
		 */
		protected String doInBackground(String... args) {

			updateww();
			return null;
		}

		private void updateww() {

			String url = mystring+"appointmentdeletedoctor.php";

			StringRequest postRequest = new StringRequest(Request.Method.POST,
					url, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					// response


					ShowAllContent();

				}
			},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// error

							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							TextView myMsg = (TextView) customToastroot.findViewById(R.id.textView1);
							myMsg.setText("Problem with internet...");
							myMsg.setTypeface(tf);
							myMsg.setTextSize(16);
							myMsg.setTextColor(Color.WHITE);

							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();

							// On error the dialog is dismissed and the list is not reloaded.
							mProgressDialog.dismiss();

						}
					}
			) {
				// Volley calls getParams when it builds the request body, so the preference value
				// at send time is posted. A missing key sends "0".
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();
					SharedPreferences pref = getApplicationContext()
							.getSharedPreferences("confmap", 0); // 0 - for private mode
					params.put("wp_id", pref.getString("finalid", "0"));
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
			TextView myMsg = (TextView) customToastroot.findViewById(R.id.textView1);
			myMsg.setText("Doctor deleted successfully...");
			myMsg.setTypeface(tf);
			myMsg.setTextSize(16);
			myMsg.setTextColor(Color.WHITE);

			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();

			// A new task instance is needed because an AsyncTask can execute only once.
			new approveddoctor().execute("");

		}
	}
	/**
	 * Posts a visit record to xylocallplannerappointmentvisit.php for the wp_id in "confmap", then
	 * reloads the list on success.
	 */
	class deletedoc extends AsyncTask<String, String, String> {
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(pendingvisitedchemistlist.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			// Show progressdialog
			mProgressDialog.show();
		}

		protected String doInBackground(String... args) {

			updateww();
			return null;
		}

		private void updateww() {

			String forcount = mystring+ "xylocallplannerappointmentvisit.php";
			StringRequest postRequest = new StringRequest(Request.Method.POST,
					forcount, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					// response


					ShowAllContent();

				}
			},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// error

							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							TextView myMsg = (TextView) customToastroot.findViewById(R.id.textView1);
							myMsg.setText("Problem with internet...");
							myMsg.setTypeface(tf);
							myMsg.setTextSize(16);
							myMsg.setTextColor(Color.WHITE);

							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();

							mProgressDialog.dismiss();

						}
					}
			) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();
					SharedPreferences pref = getApplicationContext()
							.getSharedPreferences("confmap", 0); // 0 - for private mode
					params.put("wp_id", pref.getString("finalid", "0"));
					// The coordinates are always sent as the fixed string "0".
					params.put("latitude", "0");
					params.put("longitude","0");
					// Values come from two preference files, "confmap" and "reportstore"; each
					// missing key sends "0".
					params.put("drunavailable", pref.getString("drunav", "0"));

					SharedPreferences prefreport = getApplicationContext().getSharedPreferences("reportstore", 0);
					String finalreport = prefreport.getString("report", "0");
					String finaljointwork = prefreport.getString("selectmanagerid", "0");
					params.put("drunavailablereason", "" + finalreport);
					params.put("jointworkby", "" + finaljointwork);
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
			TextView myMsg = (TextView) customToastroot.findViewById(R.id.textView1);
			myMsg.setText("Doctor visited successfully...");
			myMsg.setTypeface(tf);
			myMsg.setTextSize(16);
			myMsg.setTextColor(Color.WHITE);

			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();

			new approveddoctor().execute("");

		}
	}

	boolean mIsScrollingUp;
	int mLastFirstVisibleItem = 0;
    /**
     * Set to 1 when sectionretrieve receives at least one doctor.
     */
    int chemistena=0;
	/**
	 * Fetches the doctors for the logged-in id stored under "logcheck" and binds them as
	 * autocomplete suggestions on title.
	 */
	class sectionretrieve extends AsyncTask<String, String, String> {
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(pendingvisitedchemistlist.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			// Show progressdialog
			mProgressDialog.show();
		}

		protected String doInBackground(String... args) {
			SharedPreferences pref = getApplicationContext().getSharedPreferences("logcheck", 0);

// A GET request with the id added as the pid query parameter.
String	url = mystring
		+ "appointmentlistofdoctors.php?pid="+pref.getString("id","0");



			try {

				JsonArrayRequest req = new JsonArrayRequest(url,
						new Response.Listener<JSONArray>() {

							public void onResponse(JSONArray arr) {
								try {

									jsonResponse = "";


									totallength = arr.length();




									// strings and subs are sized to the response so that index i
									// matches JSON element i.
									strings = new String[totallength];

									subs = new String[totallength];
									aList = new ArrayList<HashMap<String, String>>();

									for (int i = 0; i < arr.length(); i++) {
										JSONObject jsonObject = (JSONObject) arr
												.get(i);
										// getString throws JSONException when a key is missing;
										// the catch below then closes the screen.
										String finaldoctorid = jsonObject.getString("id").toString();
										// Example: id "7", pincode "560001", doctor_name "A" gives
										// the label "560001-A" with id "7".
										String finalname = jsonObject.getString("pincode").toString() + "-" + jsonObject.getString("doctor_name").toString();

										strings[i] = finalname;

										subs[i] = finaldoctorid;

										HashMap<String, String> hm = new HashMap<String, String>();
										hm.put("txt", strings[i]);
										hm.put("cur", subs[i]);
										aList.add(hm);



									}
									// An empty array shows a toast and leaves the earlier
									// suggestions in place.
									if (totallength == 0) {
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater.inflate(R.layout.fillallfield, null);
										TextView myMsg = (TextView) customToastroot.findViewById(R.id.textView1);
										myMsg.setText("No doctor has been found...");
										myMsg.setTypeface(tf);
										myMsg.setTextSize(16);
										myMsg.setTextColor(Color.WHITE);

										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM, 0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
										mProgressDialog.dismiss();
									} else {
									    chemistena=1;
										ShowAllContent();
									}
								} catch (JSONException e) {
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(R.layout.fillallfield, null);
									TextView myMsg = (TextView) customToastroot.findViewById(R.id.textView1);
									myMsg.setText("Problem with internet...");
									myMsg.setTypeface(tf);
									myMsg.setTextSize(16);
									myMsg.setTextColor(Color.WHITE);

									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast.setGravity(Gravity.BOTTOM, 0, 0);
									customtoast.setDuration(1000);
									customtoast.show();
									mProgressDialog.dismiss();
									// A parse failure finishes the activity instead of leaving a
									// partial suggestion list.
									pendingvisitedchemistlist.this.finish();
								}
							}
						}, new Response.ErrorListener() {


					@Override
					public void onErrorResponse(VolleyError error) {

						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						TextView myMsg = (TextView) customToastroot.findViewById(R.id.textView1);
						myMsg.setText("Problem with internet...");
						myMsg.setTypeface(tf);
						myMsg.setTextSize(16);
						myMsg.setTextColor(Color.WHITE);

						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
						mProgressDialog.dismiss();
						// In this task a network error also closes the screen, unlike
						// approveddoctor, which keeps it open.
						pendingvisitedchemistlist.this.finish();

					}
				});


				// Adding request to volley request queue
				AppController.getInstance().addToRequestQueue(req);

			} catch (Exception e) {
				// Exceptions thrown while building or queueing the request are only printed.
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}

		private void ShowAllContent() {
			mProgressDialog.dismiss();


			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView myMsg = (TextView) customToastroot.findViewById(R.id.textView1);
			myMsg.setText("Just type to search doctor...");
			myMsg.setTypeface(tf);
			myMsg.setTextSize(16);
			myMsg.setTextColor(Color.WHITE);

			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();




			String[] from = { "txt" };
			int[] to = { R.id.txt };





			// Maps each aList entry's "txt" value into R.id.txt of the chemisttype layout.
			SimpleAdapter suggestionAdapter = new SimpleAdapter(getBaseContext(), aList,
					R.layout.chemisttype, from, to);

			AdapterView.OnItemClickListener onItemClickListener=new AdapterView.OnItemClickListener(){
				@Override
				public void onItemClick(
						AdapterView<?> listView, View view,
						int position, long id) {
					// Reads the clicked entry through the adapter, so the position matches the
					// rows shown, and keeps its "cur" id for insertrep.
					HashMap<String, String> hm =  (HashMap<String, String>) listView
							.getAdapter().getItem(position);
					districtid= "" + hm.get("cur");



				}
			};

			title.setOnItemClickListener(onItemClickListener);

			title.setAdapter(suggestionAdapter);








		}
	}
	int io = 0;
	int deletepoi=0;
	/**
	 * Posts a new appointment to appointmentinsertfordoctor.php for the picked doctor, then
	 * reloads the list on success.
	 */
	class insertrep extends AsyncTask<String, String, String> {
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(pendingvisitedchemistlist.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			// Show progressdialog
			mProgressDialog.show();
		}

		protected String doInBackground(String... args) {


			update();


			return null;
		}

		private void update() {

			SharedPreferences pref = getApplicationContext().getSharedPreferences("logcheck", 0);
			String forcount = mystring
					+ "appointmentinsertfordoctor.php";
			StringRequest postRequest = new StringRequest(Request.Method.POST,
					forcount, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					// response




					ShowAllContent(



					);



				}
			},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// error




							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							TextView myMsg = (TextView) customToastroot.findViewById(R.id.textView1);
							myMsg.setText("Problem with internet...");
							myMsg.setTypeface(tf);
							myMsg.setTextSize(16);
							myMsg.setTextColor(Color.WHITE);

							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();


							mProgressDialog.dismiss();

						}
					}
			) {
				@Override
				protected Map<String, String> getParams() {
					// The stored date decides the UP flag sent below.
					SharedPreferences pref = getApplicationContext().getSharedPreferences("repidtopass", 0); // 0 - for private mode
					String finaldate = pref.getString("date", "0");
					Map<String, String> params = new HashMap<String, String>();
					DateFormat dateFormatdate = new SimpleDateFormat("yyyy-MM-dd");
					Date datetoday = new Date();
					String datecal = dateFormatdate.format(datetoday);








					// "U" when the stored date equals today's yyyy-MM-dd text, else "P". A missing
					// key yields "0", which never matches a formatted date, so it sends "P".
					if (datecal.equals(finaldate)) {
						params.put("UP", "U");
					} else {
						params.put("UP", "P");
					}
					params.put("wp_date", "" + finaldate);
					// The pin id is sent empty and wp_dc is always "D"; wp_dc_id is "0" if no
					// suggestion was picked.
					params.put("wp_pin_id", "");
					params.put("wp_dc", "D");
					params.put("wp_dc_id",""+districtid);



					params.put("wp_rep_id", "" + getApplicationContext().getSharedPreferences("logcheck", 0).getString("id", "0") );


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
			TextView myMsg = (TextView) customToastroot.findViewById(R.id.textView1);
			myMsg.setText("Appointment scheduled successfully...");
			myMsg.setTypeface(tf);
			myMsg.setTextSize(16);
			myMsg.setTextColor(Color.WHITE);

			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();

			new approveddoctor().execute("");


		}
	}
	/**
	 * Loads today's pending entries and rebuilds the list. It runs from onCreate and after every
	 * successful post by the other tasks.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(pendingvisitedchemistlist.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			// Show progressdialog
			mProgressDialog.show();
		}

		protected String doInBackground(String... args) {
			SharedPreferences pref = getApplicationContext().getSharedPreferences("pendingvisited",
					MODE_PRIVATE);
			DateFormat dateFormatdate = new SimpleDateFormat("yyyy-MM-dd");
			Date datetoday = new Date();
			String datecal = dateFormatdate.format(datetoday);

			// The query carries today's date plus the rep id and attendance values from
			// "pendingvisited", each defaulting to "0".
			urlJsonArry1 = mystring
					+ "xylocallplannerpendingchemistview.php?date="
					+ datecal
					+ "&repid=" + pref.getString("pendingvisitedrepid", "0")+"&attendancestatus="+pref.getString("attendance","0");

			try {

				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
						new Response.Listener<JSONArray>() {

							public void onResponse(JSONArray arr) {
								try {

									jsonResponse = "";


									// All nine arrays are reallocated to the new length, so the
									// previous response's rows are discarded.
									totallength1 = arr.length();


									reportid = new String[totallength1];
									doctorid = new String[totallength1];
									pid= new String[totallength1];
									pname = new String[totallength1];
									hospitalname = new String[totallength1];
									repnameby= new String[totallength1];
									mobilear= new String[totallength1];
									locaddress= new String[totallength1];
									specalist = new String[totallength1];

									for (int i = 0; i < arr.length(); i++) {
										JSONObject jsonObject = (JSONObject) arr
												.get(i);
										String finalwpid = jsonObject.getString("wp_id").toString();

										String finaldoctorid = jsonObject.getString("wp_dc_id").toString();
										// The check uses the combined length of name and pincode.
										// Both empty gives 0 and "A" with an empty pincode gives
										// 1, so both show "NO NAME"; "AB" with an empty pincode
										// shows "AB()".
										int compareemptydoctorname=(jsonObject.getString("doctor_name") + jsonObject.getString("doc_pincode")).length();
										int compareemptyshopname=(jsonObject.getString("shop_name")).length();
										String finalshopname;
										String finalname;
										if(compareemptydoctorname<2){
											finalname="NO NAME";
										}
										else{
											finalname = jsonObject.getString("doctor_name") + "(" + jsonObject.getString("doc_pincode") + ")";
										}


										// A shop name shorter than 2 characters is shown as "NO
										// NAME".
										if(compareemptyshopname<2){
											finalshopname="NO NAME";
										}
										else{
											finalshopname = jsonObject.getString("shop_name");
										}

										// Joined as "lat,lon" to match the drivingroute check,
										// which parses it back.
										String	finalmobil=jsonObject.getString("dr_latitude")+ ","+ jsonObject.getString("dr_longitude");



										String finalrep = jsonObject.getString("reportstatus").toString();

										String whowork = jsonObject.getString("attendancestatus").toString();
										String addressdoc = jsonObject.getString("doctor_addrs").toString();

									 // A two-line text with the specialist id and the
									 // qualification.
									 String speciallist = "Speciallist:" + jsonObject.getString("doc_specilist_id") + "\nQualification:" + jsonObject.getString("doc_qualification");


										doctorid[i] = finaldoctorid;
										pname[i] = finalname;
										pid[i] = finalwpid;
										hospitalname[i] = finalshopname;
										repnameby[i] = whowork;
										reportid[i] = finalrep;
										locaddress[i] = addressdoc;
										mobilear[i] = finalmobil;
										specalist[i] = speciallist;



									}
									// With zero rows, ShowAllContent still runs so the earlier
									// rows are cleared from the list.
									if (totallength1 == 0) {
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater.inflate(R.layout.fillallfield, null);
										TextView myMsg = (TextView) customToastroot.findViewById(R.id.textView1);
										myMsg.setText("No chemist has been found...");
										myMsg.setTypeface(tf);
										myMsg.setTextSize(16);
										myMsg.setTextColor(Color.WHITE);

										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM, 0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
										mProgressDialog.dismiss();
										ShowAllContent();
									} else {
										ShowAllContent();
									}

								} catch (JSONException e) {
									// A parse error leaves the adapter as it was and only shows a
									// toast.
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(R.layout.fillallfield, null);
									TextView myMsg = (TextView) customToastroot.findViewById(R.id.textView1);
									myMsg.setText("Problem with internet...");
									myMsg.setTypeface(tf);
									myMsg.setTextSize(16);
					myMsg.setTextColor(Color.WHITE);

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

						// A network error shows a toast and keeps the screen open.
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						TextView myMsg = (TextView) customToastroot.findViewById(R.id.textView1);
						myMsg.setText("Problem with internet...");
						myMsg.setTypeface(tf);
						myMsg.setTextColor(Color.WHITE);


						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();

						mProgressDialog.dismiss();

					}
				});

				// Adding request to volley request queue
				AppController.getInstance().addToRequestQueue(req);

			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}

		/**
		 * Rebuilds products from the parallel arrays and attaches a fresh adapter to lvMain.
		 */
		private void ShowAllContent() {


			if (totallength1 != 0) {
				SharedPreferences pref = getApplicationContext().getSharedPreferences("repidtopass", 0); // 0 - for private mode
				String finaldate = pref.getString("date", "0");

				HashMap<String, String> valueforplace = new HashMap<String, String>();
				DateFormat dateFormatdate = new SimpleDateFormat("yyyy-MM-dd");
				Date datetoday = new Date();
				String datecal = dateFormatdate.format(datetoday);

				if (datecal.equals(finaldate)) {
				} else {
				}


			}


			// The dialog is dismissed before the list is rebuilt, on every path that reaches here.
			mProgressDialog.dismiss();

			// Every reload creates items with box false, so checkbox selections do not survive a
			// reload.
			products.clear();


			for (int i = 0; i < totallength1; i++) {

				// Each row gets the same launcher drawable; the argument order must match the
				// constructor of doctorapprovalProduct.
				products.add(new doctorapprovalProduct(pname[i],
						pid[i], hospitalname[i],mobilear[i],reportid [i],repnameby[i],locaddress[i],specalist[i],doctorid[i], R.drawable.ic_launcher, false));
			}


			// создаем адаптер
			boxAdapter = new doctorapprovalListAdapter(pendingvisitedchemistlist.this,
					products);

		// setAdapter on the next line redraws the list from the new adapter in any case.
		boxAdapter.notifyDataSetChanged();
			// присваиваем адаптер списку
			lvMain.setAdapter(boxAdapter);


		}
	}

}
