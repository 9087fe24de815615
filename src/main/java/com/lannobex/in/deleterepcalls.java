/*
 * Fetches a JSON array of rows from a server, shows them as a searchable list, and when a row is
 * tapped and a date is picked, stores that row's value and the date and opens deletescheduledcal.
 * onCreate starts approveddoctor, whose doInBackground only queues a Volley request through
 * AppController. The response listener fills parallel String arrays, and ShowAllContent copies
 * them into ArrayLists that bsAdapter reads by position. Typing in the EditText rebuilds those
 * same ArrayLists from the arrays with a case-insensitive substring match on rep_name, then sets a
 * fresh adapter. All arrays and lists must keep the same length and order, because one index
 * selects one row across every one of them.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.DatePickerDialog;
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
import android.widget.BaseAdapter;
import android.widget.DatePicker;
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

public class deleterepcalls extends ListActivity
{

	ProgressDialog mProgressDialog;
	private ListView lv;
	Typeface tf;
	// Array of strings...
	private String[] doctornamewithpincode;
	/**
	 * These arrays, with doctornamewithpincode above, are reallocated by onResponse at the
	 * response's length, and index i in each describes the same row.
	 */
	private String[] hosname;
	private String[] docyorid;
	private String[] address;
	private String[] oldlat;
	private String[] newlat;
	private String[] datetime;
	private String[] approval;

	/**
	 * Base URL taken from the linkfo string resource; doInBackground appends the PHP path and
	 * query to it.
	 */
	String mystring;
	/**
	 * The lists bsAdapter displays. ShowAllContent creates them, and the filter clears and refills
	 * these same instances, so a new adapter sees the current filtered rows.
	 */
	private ArrayList<Integer> image_sort;
	private ArrayList<String> doctornamewithpincodearray;
	private ArrayList<String> hosnamearray;
	private ArrayList<String> addressarray;
	private ArrayList<String> oldlatarray;
	private ArrayList<String> newlatarray;
	private ArrayList<String> datetimearray;
	private ArrayList<String> approvalarray;

	private ArrayList<String> docyoridarray;
	private EditText et;

	String jsonResponse;

	String updatedoctid;

	/**
	 * Last picked date as year-MM-dd with zero-padded month and day, stored under repdate.
	 */
	String datetoserver = "";

	String fontPath = "fonts/Smoolthan Bold.otf";

	/**
	 * Number of objects in the last response; ShowAllContent uses it to size image_sort.
	 */
	int totallength1 = 0;
	int textlength = 0;

	/**
	 * Value of the address list at the tapped row, stored under repid once a date is picked.
	 */
	String sMemberID = "";
	/**
	 * Today's date captured in onCreate and used as the picker's initial date; month stays
	 * zero-based as Calendar returns it.
	 */
	private int year;
	private int month;
	private int day;
	private Calendar cal;

	/**
	 * Starts with five icons; onResponse replaces it with one ic_launcher entry per row.
	 */
	private int[] listview_images =
			{R.drawable.ic_launcher, R.drawable.ic_launcher,
					R.drawable.ic_launcher, R.drawable.ic_launcher,
					R.drawable.ic_launcher

			};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(
				android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
				android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.deletereplay);

		mystring = getResources().getString(R.string.linkfo);

		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
		// Create the Typeface from Font File
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		lv = (ListView) findViewById(android.R.id.list);

		et = (EditText) findViewById(R.id.EditText01);
		et.setTypeface(tf);
		// The list stays without an adapter until the response listener calls ShowAllContent.
		new approveddoctor().execute("");

		et.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void afterTextChanged(Editable s)
			{

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count)
			{

				textlength = et.getText().toString().trim().length();
				// image_sort stays null until ShowAllContent has run, so typing before the data
				// arrives, or after an empty or failed response, changes nothing.
				if (image_sort == null)
				{
					return;
				}
				image_sort.clear();
				doctornamewithpincodearray.clear();
				hosnamearray.clear();
				docyoridarray.clear();

				addressarray.clear();
				oldlatarray.clear();
				newlatarray.clear();

				datetimearray.clear();
				approvalarray.clear();
				// Scans the full arrays, not the filtered lists, so deleting characters brings
				// rows back.
				for (int i = 0; i < doctornamewithpincode.length; i++)
				{
					// Entries shorter than the trimmed query cannot contain it and are skipped.
					// For example, the query "ab" matches "Abbas", because both sides are
					// lowercased before contains.
					if (textlength <= doctornamewithpincode[i].length())
					{
						if (doctornamewithpincode[i].toLowerCase().contains(
								et.getText().toString().toLowerCase().trim()))
						{
							// add the values which contain the typed text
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

				// The lists are passed in, but AppendList builds its adapter from the fields,
				// which are these same objects.
				AppendList(doctornamewithpincodearray, hosnamearray,
						image_sort, docyoridarray,

						addressarray, oldlatarray, newlatarray,

						datetimearray, approvalarray);

			}

		});

	}

	@Override
	protected void onDestroy() {
		// A dialog still showing after its activity is destroyed leaks its window, so it is
		// dismissed first.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Ignores its parameters and sets a new bsAdapter, which reads the activity's list fields
	 * directly.
	 */
	public void AppendList(ArrayList<String> str, ArrayList<String> str1,

						   ArrayList<Integer> img, ArrayList<String> str2,

						   ArrayList<String> str3, ArrayList<String> str4,

						   ArrayList<String> str5, ArrayList<String> str6,

						   ArrayList<String> str7)
	{
		setListAdapter(new bsAdapter(this));

	}

	/**
	 * Maps each position to one row built from the filtered lists; getCount uses
	 * doctornamewithpincodearray, so every other list must be at least as long.
	 */
	public class bsAdapter extends BaseAdapter
	{
		Activity cntx;

		public bsAdapter(Activity context)
		{
			cntx = context;
		}

		@Override
		public int getCount()
		{
			return doctornamewithpincodearray.size();
		}

		@Override
		public Object getItem(int position1)
		{
			return doctornamewithpincodearray.get(position1);
		}

		@Override
		public long getItemId(int position1)
		{
			return position1;
		}

		public View getView(final int position, View arg1, ViewGroup arg2)
		{
			View vi = arg1;
			// Inflates a new row view on each call instead of reusing arg1.
			vi = cntx.getLayoutInflater().inflate(R.layout.deletereplayadapet,
					null);

			TextView txtTitle = (TextView) vi

					.findViewById(R.id.hospitalname);

			TextView txtTitle2 = (TextView) vi

					.findViewById(R.id.doctorid);

			TextView txtTitle3 = (TextView) vi

					.findViewById(R.id.doctorname);

			TextView txtTitle4 = (TextView) vi

					.findViewById(R.id.address);

			TextView txtTitle5 = (TextView) vi

					.findViewById(R.id.oldlat);

			TextView txtTitle6 = (TextView) vi

					.findViewById(R.id.oldlong);

			TextView txtTitle7 = (TextView) vi

					.findViewById(R.id.datetime);

			TextView txtTitle8 = (TextView) vi

					.findViewById(R.id.oldlocation);

			txtTitle.setTypeface(tf);
			txtTitle2.setTypeface(tf);
			txtTitle3.setTypeface(tf);
			txtTitle4.setTypeface(tf);
			txtTitle5.setTypeface(tf);
			txtTitle6.setTypeface(tf);
			txtTitle7.setTypeface(tf);
			txtTitle8.setTypeface(tf);

			txtTitle8.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					updatedoctid = "" + docyoridarray.get(position);

				}
			});

			ImageView im = (ImageView) vi

					.findViewById(R.id.imageview);

			// The hospitalname view shows the rep_name value, doctorname shows the hosname value
			// with a prefix, oldlat shows approval, and oldlong shows newlat.
			txtTitle.setText("" + doctornamewithpincodearray.get(position));
			txtTitle3.setText("HOS NAME:" + hosnamearray.get(position));
			txtTitle2.setText(docyoridarray.get(position));
			txtTitle4.setText("" + addressarray.get(position));
			txtTitle5.setText(approvalarray.get(position));
			txtTitle6.setText(newlatarray.get(position));
			txtTitle7.setText(datetimearray.get(position));
			// A View holds one click listener, so this one replaces the listener set above, and a
			// tap runs only this code.
			txtTitle8.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					sMemberID = addressarray.get(position);
					// Opens the date picker from onCreateDialog; the date picked there triggers
					// the prefs write and the next screen.
					showDialog(0);
				}
			});

			return vi;

		}
	}

	/**
	 * Shows a blocking spinner, then queues the fetch. Every response and error branch below
	 * dismisses the spinner.
	 */
	class approveddoctor extends AsyncTask<String, String, String>
	{
		@Override
		protected void onPreExecute()
		{

			super.onPreExecute();

			// Create a progressbar

			mProgressDialog = new ProgressDialog(deleterepcalls.this

			);

			// Set progressbar message

			mProgressDialog.setMessage("Please wait.....");

			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

			mProgressDialog.setCancelable(false);

			// Show progressbar

			mProgressDialog.show();

		}

		@SuppressWarnings("unused")
		@Override
		protected String doInBackground(String... aurl)
		{

			final SharedPreferences prefs = getApplicationContext()
					.getSharedPreferences("logcheck", 0);

			// Falls back to "0" when no storeid was saved, and the request is still sent with that
			// id.
			String emailid = prefs.getString("storeid", "0");

			String countviewid = mystring
					+ "mangerlistofrepblockopenday.php?id=" + emailid;

			try
			{
				// Volley delivers these callbacks on the main thread, so they can touch views and
				// the adapter directly.
				JsonArrayRequest stringRequest = new JsonArrayRequest(countviewid,

						new Response.Listener<JSONArray>()
						{
							@Override
							public void onResponse(JSONArray response)
							{

								try
								{

									jsonResponse = "";

									totallength1 = response.length();

									// New arrays sized to this response replace any earlier ones,
									// so the filter always scans the latest data.
									doctornamewithpincode = new String[totallength1];
									hosname = new String[totallength1];
									docyorid = new String[totallength1];

									address = new String[totallength1];
									oldlat = new String[totallength1];
									newlat = new String[totallength1];

									datetime = new String[totallength1];
									approval = new String[totallength1];

									listview_images = new int[totallength1];

									for (int i = 0; i < response.length(); i++)
									{
										JSONObject obj = (JSONObject) response
												.get(i);
										// Only l2 reads rep_name; every other column reads the id
										// key, so the hosname, address, lat, approval and date
										// columns all hold the id.
										String l1 = obj.getString("id");
										String l2 = obj.getString("rep_name");

										String l3 = obj.getString("id");

										String l4 = obj.getString("id");

										String l5 = obj.getString("id");
										String l6 = obj.getString("id");
										String l7 = obj.getString("id");
										String l8 = obj.getString("id");

										listview_images[i] = R.drawable.ic_launcher;

										doctornamewithpincode[i] = l2;
										// An id shorter than two characters shows "NO NAME". For
										// example, "7" is replaced, and "12" is kept.
										if (l3.length() < 2)
										{

											hosname[i] = "NO NAME";
										}
										else
										{

											hosname[i] = l3;
										}

										docyorid[i] = l1;

										address[i] = l4;
										oldlat[i] = l5;
										newlat[i] = l6;

										// The value is replaced by a placeholder when it has fewer
										// than three characters.
										if (l8.length() < 3)
										{

											datetime[i] = "No date and time";
										}
										else
										{
											datetime[i] = l8;
										}
										approval[i] = l7;

									}

									// With no rows, the user sees a toast and the activity closes
									// instead of showing an empty list.
									if (totallength1 == 0)
									{

										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater.inflate(
												R.layout.fillallfield, null);
										TextView textView = (TextView) customToastroot
												.findViewById(R.id.textView1);
										textView.setText("No details has been found...");
										textView.setTypeface(tf);
										textView.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast
												.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM,
												0, 0);
										customtoast
												.setDuration(1000);
										customtoast.show();

										mProgressDialog.dismiss();
										finish();

									}
									else
									{

										ShowAllContent();

									}

								}
								catch (JSONException e)
								{

									// A missing id or rep_name key throws here; the spinner is
									// dismissed, but the activity stays open without a list.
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
								}

							}
						}, new Response.ErrorListener()
				{
					@Override
					public void onErrorResponse(VolleyError error)
					{

						// Network or HTTP failures leave the activity open with no adapter and
						// image_sort still null.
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

					}
				});

				// Adding request to request queue

				AppController.getInstance().addToRequestQueue(stringRequest);

			}

			catch (Exception e)
			{
				// Only failures while building or queuing the request reach this catch; response
				// and network problems go through the listeners.
				System.out.println("Exception : " + e.getMessage());
			}

			// The result arrives through the Volley listener, so doInBackground returns nothing
			// useful.
			return null;
		}

		/**
		 * Called only when totallength1 is above zero, and it runs on the main thread from
		 * onResponse.
		 */
		private void ShowAllContent()
		{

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
			// Each row gets listview_images[0]; the count is at least one here, so index 0 exists.
			for (int i = 0; i < totallength1; i++)
			{
				image_sort.add(listview_images[0]);
			}

			setListAdapter(new bsAdapter(deleterepcalls.this));
		}
	}

	@Override
	protected Dialog onCreateDialog(int id)
	{
		// Ignores id and always builds a date picker starting at the date captured in onCreate.
		return new DatePickerDialog(this, datePickerListener, year, month, day);
	}

	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener()
	{

		@Override
		public void onDateSet(DatePicker view, int selectedYear,
							  int selectedMonth, int selectedDay)
		{

			// DatePicker months are zero-based, so 1 is added before formatting.
			int getmonth = selectedMonth + 1;
			// The four branches differ only in zero-padding. For example, a selectedMonth of 2 and
			// a selectedDay of 5 produce the suffix -03-05.
			if (getmonth < 10 && selectedDay < 10)
			{
				datetoserver = "" + selectedYear + "-" + "0" + getmonth + "-"
						+ "0" + selectedDay;

				SharedPreferences.Editor editor = getApplicationContext()
						.getSharedPreferences("repidtopass", 0).edit();
				editor.putString("repid", sMemberID);
				editor.putString("repdate", datetoserver);
				// commit writes synchronously, so both values are stored before startActivity
				// runs.
				editor.commit();

				Intent i = new Intent(deleterepcalls.this,
						deletescheduledcal.class);
				startActivity(i);

			}
			else if (getmonth < 10)
			{

				datetoserver = "" + selectedYear + "-" + "0" + getmonth + "-"
						+ selectedDay;

				SharedPreferences.Editor editor = getApplicationContext()
						.getSharedPreferences("repidtopass", 0).edit();
				editor.putString("repid", sMemberID);
				editor.putString("repdate", datetoserver);
				editor.commit();

				Intent i = new Intent(deleterepcalls.this,
						deletescheduledcal.class);
				startActivity(i);
			}
			else if (selectedDay < 10)
			{

				datetoserver = "" + selectedYear + "-" + getmonth + "-" + "0"
						+ selectedDay;

				SharedPreferences.Editor editor = getApplicationContext()
						.getSharedPreferences("repidtopass", 0).edit();
				editor.putString("repid", sMemberID);
				editor.putString("repdate", datetoserver);
				editor.commit();

				Intent i = new Intent(deleterepcalls.this,
						deletescheduledcal.class);
				startActivity(i);

			}
			else
			{

				datetoserver = "" + selectedYear + "-" + getmonth + "-"
						+ selectedDay;

				SharedPreferences.Editor editor = getApplicationContext()
						.getSharedPreferences("repidtopass", 0).edit();
				editor.putString("repid", sMemberID);
				editor.putString("repdate", datetoserver);
				editor.commit();

				Intent i = new Intent(deleterepcalls.this,
						deletescheduledcal.class);
				startActivity(i);

			}

		}
	};

}
