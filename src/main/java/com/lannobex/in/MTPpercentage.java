/*
 * Shows a list of names with percentages fetched from a server for one date, with a tappable date
 * label and a live text filter. onCreate sets up the views, shows today's date and starts an
 * approveddoctor task. Picking a date stores it as yyyy-MM-dd in selectedDate and starts another
 * task. Each task queues a Volley JsonArrayRequest whose callback fills the full repname and
 * percentage arrays, then copies them into user_repname and user_percentage for display. Typing in
 * the search field rebuilds those two lists from the full arrays. baseadapter reads the outer
 * lists directly, so they must be filled before each setListAdapter call.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.DatePickerDialog;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MTPpercentage extends ListActivity{

	private ListView listview;
	private EditText searchview;
	TextView datetxt;
	ProgressDialog mProgressDialog;
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface typeface;
	/**
	 * Entry count of the last response; zero makes the screen show a toast and finish.
	 */
	int totallength1 = 0;
	/**
	 * Full, unfiltered result; repname[i] and percentage[i] belong to the same row.
	 */
	private String[] repname;
	private String[] percentage;
	Calendar calendar;
	DatePickerDialog datePickerDialog;
	int textlength = 0;
	/**
	 * mystring is the base URL prefix read from a string resource in onCreate; jsonResponse is
	 * only reset on each response.
	 */
	String mystring,jsonResponse;
	/**
	 * Always held as yyyy-MM-dd because it is sent as the date parameter of the request.
	 */
	String selectedDate; 

	/**
	 * Filtered rows shown by baseadapter; index-aligned with user_percentage.
	 */
	private ArrayList<String> user_repname;
	private ArrayList<String> user_percentage;


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.mtppercentagemain);
		mystring = getResources().getString(R.string.linkfo);

		typeface = Typeface.createFromAsset(getAssets(),fontPath);
		listview = (ListView)findViewById(android.R.id.list);
		searchview = (EditText)findViewById(R.id.EditText01);
		datetxt = (TextView)findViewById(R.id.fav);
		datetxt.setTypeface(typeface);
		searchview.setTypeface(typeface);
		// Keeps the keyboard closed on start even though the search field is on screen.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		final Calendar c = Calendar.getInstance();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// Today's date seeds selectedDate so the first load in onCreate fetches today's data.
		String strDate = simpleDateFormat.format(c.getTime());
		selectedDate = strDate;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date datevalize = null;
		try {
			datevalize = formatter.parse(strDate);
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (android.net.ParseException e) {
			e.printStackTrace();
		}
		// The yyyy-MM-dd string is parsed back and reformatted as "MMM dd, yyyy" only for the
		// label; selectedDate keeps the request format.
		SimpleDateFormat newFormat = new SimpleDateFormat("MMM dd, yyyy");
		String finald = newFormat.format(datevalize);
		strDate = finald;
		datetxt.setText(strDate);
		datetxt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The picker always opens on today's date, not on the last date picked.
				final Calendar c = Calendar.getInstance();
				int year = c.get(Calendar.YEAR);
				int month = c.get(Calendar.MONTH);
				int day = c.get(Calendar.DAY_OF_MONTH);

				datePickerDialog = new DatePickerDialog(MTPpercentage.this,
						new DatePickerDialog.OnDateSetListener() {

							@Override
							public void onDateSet(DatePicker view, int year,
									int monthOfYear, int dayOfMonth) {

								// Build a yyyy-MM-dd string with zero-padded month and day
								if(dayOfMonth <= 9 && (monthOfYear+1) <= 9)
								{
									// monthOfYear is zero-based, so monthOfYear 2 and dayOfMonth 5
									// give the suffix "-03-05".
									selectedDate = (String.valueOf(year+"-"+"0"+(monthOfYear+1)+"-"+"0"+dayOfMonth));
								}
								else if(dayOfMonth <= 9 && (monthOfYear+1) > 9)
								{
									selectedDate = (String.valueOf(year+"-"+(monthOfYear+1)+"-"+"0"+dayOfMonth));
								}
								else if(dayOfMonth > 9 && (monthOfYear+1) > 9)
								{
									selectedDate = (String.valueOf(year+"-"+(monthOfYear+1)+"-"+dayOfMonth));
								}
								else
								{
									selectedDate = (String.valueOf(year+"-"+"0"+(monthOfYear+1)+"-"+dayOfMonth));
								}
								final Calendar c = Calendar.getInstance();
								// Same reformatting as in onCreate: request format in
								// selectedDate, readable format on the label.
								String strDate = selectedDate;
								SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
								Date datevalize = null;
								try {
									datevalize = formatter.parse(strDate);
								} catch (ParseException e) {
									e.printStackTrace();
								} catch (android.net.ParseException e) {
									e.printStackTrace();
								}
								SimpleDateFormat newFormat = new SimpleDateFormat("MMM dd, yyyy");
								String finald = newFormat.format(datevalize);
								strDate = finald;
								datetxt.setText(strDate);
								// selectedDate is set before the task starts, so the new request
								// uses the picked date.
								new approveddoctor().execute("");
							}
						}, year, month, day);
				datePickerDialog.show();

			}
		});


		// First load, for today's date.
		new approveddoctor().execute("");

		searchview.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				// A row is kept only if the trimmed typed length is no longer than its rep name
				// and its rep name contains the trimmed input, ignoring case.
				textlength = searchview.getText().toString().trim().length();
				user_percentage.clear();
				user_repname.clear();
				// Filters against the full arrays, not the current list, so shortening the search
				// text brings removed rows back.
				for (int i = 0; i < repname.length; i++)   
				{
					if (textlength <= repname[i].length()) 
					{
						if(repname[i].toLowerCase().contains(
								searchview.getText().toString().toLowerCase().trim()))
						{
							user_repname.add(repname[i]);
							user_percentage.add(percentage[i]);
						}
					}
				}
				// The new adapter reads the fields, which are the same lists just refilled.
				AppendList(user_repname, user_percentage);
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});

	}

	/**
	 * The parameters are not read; the adapter shows whatever the user_repname and user_percentage
	 * fields hold.
	 */
	public void AppendList(ArrayList<String> user_repname,ArrayList<String> user_percentage ) 
	{
		setListAdapter(new baseadapter(MTPpercentage.this));
	}
	/**
	 * Row count and items come from user_repname; user_percentage must be at least as long, with
	 * matching indexes.
	 */
	public class baseadapter extends BaseAdapter 
	{
		Activity activity;
		public baseadapter(Activity activity) 
		{
			this.activity=activity;
		}
		public int getCount() 
		{
			return user_repname.size();
		}
		public Object getItem(int arg0) 
		{
			return user_repname.get(arg0);
		}
		public long getItemId(int arg0) 
		{
			// The position doubles as the row id.
			return arg0;
		}

		/**
		 * Inflates a fresh row on every call instead of reusing arg1. It shows the name and the
		 * percentage with "%" appended, so "75" is shown as "75%".
		 */
		public View getView(final int randomtexttabposition, View arg1, ViewGroup arg2) {
			LayoutInflater inflater=activity.getLayoutInflater();
			View row=inflater.inflate(R.layout.mtppercentagemain_row, null);
			TextView txt_hopitalname=(TextView)row.findViewById(R.id.hospitalname);
			TextView txt_percentage=(TextView)row.findViewById(R.id.percnetage);
			txt_hopitalname.setTypeface(typeface);
			txt_percentage.setTypeface(typeface);
			txt_hopitalname.setText(""+user_repname.get(randomtexttabposition));
			txt_percentage.setText(user_percentage.get(randomtexttabposition) + "%");

			// Row clicks go to a listener that does nothing; it is set again on every row bind.
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
				}
			});
			return row;
		}
	}


	@Override
	protected void onDestroy() {
		// Dismissing a dialog that is still showing avoids leaking its window when the activity is
		// destroyed mid-request.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	// Loads the rep percentages for the selected date
	class approveddoctor extends AsyncTask<String, String, String> {
		/**
		 * Shows a non-cancelable spinner. It is dismissed only in the response and error
		 * callbacks, because doInBackground returns as soon as the request is queued.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();   
			mProgressDialog = new ProgressDialog(MTPpercentage.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		// Queues the request to the server
		@SuppressWarnings("deprecation")
		@Override
		protected String doInBackground(String... argss) {
			// storeid falls back to "0" when the preference has not been saved.
			SharedPreferences app_preferences_new = getApplicationContext().getSharedPreferences("logcheck", 0);
			String storeid = app_preferences_new.getString("storeid","0");
			// Query string built from storeid and selectedDate appended to the base prefix in
			// mystring.
			String deleteproduct = mystring+"swppercntage.php?pid="+storeid+"&date="+selectedDate;
			System.out.println(deleteproduct);
			try {
				// Volley runs the request on its own threads and delivers these callbacks on the
				// main thread, so they can touch views directly.
				JsonArrayRequest jsonReq = new JsonArrayRequest(deleteproduct,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									jsonResponse = "";
									totallength1 = response.length();
									// Arrays are recreated at the response's size, so results from
									// an earlier date never linger.
									repname = new String[totallength1];
									percentage = new String[totallength1];
									for (int g = 0; g < response.length(); g++) {
										JSONObject jsonObject = (JSONObject) response.get(g);

										// Each element must be an object with "rep_name" and
										// "percentage" keys; a missing key throws JSONException
										// and takes the catch branch.
										String rep_name = jsonObject
												.getString("rep_name");
										String rep_percentage = jsonObject
												.getString("percentage");

										repname[g] = rep_name;
										percentage[g] = rep_percentage;

									}
									// An empty array shows a "no details" toast, dismisses the
									// spinner and closes the screen.
									if(totallength1 == 0)
									{
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot =inflater.inflate(R.layout.fillallfield, null);
										TextView textt =(TextView)customToastroot.findViewById(R.id.textView1);
										textt.setText("No details has been found...");
										textt.setTypeface(typeface);
										textt.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM, 0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
										mProgressDialog.dismiss();
										searchview.setFocusable(false);
										searchview.setClickable(false);
										finish();
									}
									else
									{
										ShowAllContent();
									}
								} catch (JSONException e) {
									// On a parse failure, all data is reset to empty and an empty
									// list is shown, with a toast. The screen stays open but the
									// search field stops taking focus.
									repname = new String[0];
									percentage = new String[0];
									user_repname = new ArrayList<String>();
									user_percentage = new ArrayList<String>();
									MTPpercentage.this.setListAdapter(new baseadapter(MTPpercentage.this));
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot =inflater.inflate(R.layout.fillallfield, null);
									TextView textt =(TextView)customToastroot.findViewById(R.id.textView1);
									textt.setText("Problem with internet...");
									textt.setTypeface(typeface);
									textt.setTextColor(Color.WHITE);
									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast.setGravity(Gravity.BOTTOM, 0, 0);
									customtoast.setDuration(1000);
									customtoast.show();
									mProgressDialog.dismiss();
									searchview.setFocusable(false);
									searchview.setClickable(false);
								}

							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								// A network or server error gets the same reset as a parse failure
								// in onResponse.
								repname = new String[0];
								percentage = new String[0];
								user_repname = new ArrayList<String>();
								user_percentage = new ArrayList<String>();
								MTPpercentage.this.setListAdapter(new baseadapter(MTPpercentage.this));
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot =inflater.inflate(R.layout.fillallfield, null);
								TextView textt =(TextView)customToastroot.findViewById(R.id.textView1);
								textt.setText("Problem with internet...");
								textt.setTypeface(typeface);
								textt.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								mProgressDialog.dismiss();
								searchview.setFocusable(false);
								searchview.setClickable(false);
							}
						});
				// Queued on the app-wide queue; the response arrives later through the listeners
				// above.
				AppController.getInstance().addToRequestQueue(jsonReq);
			} catch (Exception e) {
				// Exceptions thrown while building or queuing the request are only printed.
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}

		/**
		 * Copies the arrays into new ArrayLists because Arrays.asList is fixed-size, and the
		 * search filter needs to clear and add to these lists.
		 */
		private void ShowAllContent()
		{
			mProgressDialog.dismiss();
			user_repname = new ArrayList<String>(Arrays.asList(repname));
			user_percentage = new ArrayList<String>(Arrays.asList(percentage));
			MTPpercentage.this.setListAdapter(new baseadapter(MTPpercentage.this));
		}
	}

}
