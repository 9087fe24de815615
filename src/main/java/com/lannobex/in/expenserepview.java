/*
 * Fetches the sales reps for the logged-in store from a server, shows them in a list that can be
 * filtered by name, and opens an expense view for a tapped rep. onCreate starts an AsyncTask whose
 * background step only queues a Volley JSON array request. The response callback fills parallel
 * per-row arrays, and ShowAllContent copies them into lists that the adapter reads. The text
 * watcher rebuilds those same lists from the arrays on each keystroke, so filtering starts only
 * after a non-empty response. Tapping a row's button saves the rep's id and name to shared
 * preferences and then launches the next activity.
 */
package com.lannobex.in;

import android.app.Activity;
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

public class expenserepview extends ListActivity {

	String jsonResponse;

	/**
	 * Parallel arrays with one slot per JSON row, all sized to the response length, where index i
	 * in each describes the same rep; they keep the full unfiltered result that the filter reads
	 * from.
	 */
	private String[] doctornamewithpincode;
	private String[] hosname;
	
	private String[] docyorid;
	private String[] address;
	private String[] oldlat;
	private String[] newlat;
	private String[] datetime;
	private String[] approval;
	private ArrayList<String>  approvalarray;

	ProgressDialog mProgressDialog;
	Typeface tf;
	String updatedoctid;
	private int day;
	private int year;
	private int month;
	private Calendar cal;
	private EditText et;
	private ListView lv;

	private ArrayList<Integer> image_sort;
	/**
	 * Lists the adapter reads; they start as copies of the arrays and are cleared and refilled
	 * together by the filter, so they always have equal length.
	 */
	private ArrayList<String> doctornamewithpincodearray;
	private ArrayList<String> hosnamearray;
	private ArrayList<String> docyoridarray;
	private ArrayList<String> addressarray;
	private ArrayList<String> newlatarray;
	private ArrayList<String> oldlatarray;
	private ArrayList<String> datetimearray;


	/**
	 * Replaced by an array of response length once data arrives, so these five initial entries
	 * matter only before the first response.
	 */
	private int[] listview_images = new int[] {R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher};

	String mystring;
	String datetoserver = "";

	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * Row count of the last response; ShowAllContent uses it to size image_sort.
	 */
	int totallength1 = 0;

	int textlength = 0;
	
	String sMemberID = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);

		setContentView(R.layout.expenserepviewpage);

		// Base URL prefix from resources; doInBackground appends the endpoint name and query to
		// it.
		mystring = getResources().getString(R.string.linkfo);

		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);

		// The font is loaded once and applied to the filter box, the toast text and every row's
		// text views.
		tf = Typeface.createFromAsset(getAssets(), fontPath);

		lv = (ListView) findViewById(android.R.id.list);
		et = (EditText) findViewById(R.id.EditText01);
		et.setTypeface(tf);

		// No adapter is set until this fetch answers, so the list stays empty while the spinner
		// shows.
		new approveddoctor().execute("");

		et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

				textlength = et.getText().toString().trim().length();
				// The lists cleared here are created only in ShowAllContent, so nothing is
				// filtered until a fetch has returned at least one row.
				if (image_sort == null) {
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


				// Keep only the rows whose name contains the typed filter text
				for (int i = 0; i < doctornamewithpincode.length; i++) {
					// Names shorter than the trimmed filter can't contain it, so they are skipped
					// before the substring test. Example: input "  ab " trims to "ab" (length 2);
					// "Abc" passes the length check, lowercases to "abc", contains "ab", and so is
					// appended to every list at the same next position.
					if (textlength <= doctornamewithpincode[i].length()) {
						if (doctornamewithpincode[i].toLowerCase().contains(
								et.getText().toString().toLowerCase().trim())) {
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
				AppendList(doctornamewithpincodearray, hosnamearray, image_sort,
						docyoridarray, addressarray,oldlatarray,newlatarray,datetimearray, approvalarray);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * Installs a fresh adapter; the adapter reads the activity's list fields directly, so the
	 * lists passed in take effect only because they are those same fields.
	 */
	public void AppendList(ArrayList<String> str1, ArrayList<String> str2,
			ArrayList<Integer> str3, ArrayList<String> str4,
			ArrayList<String> str5, ArrayList<String> str6,     
			ArrayList<String> str7, ArrayList<String> str8,
			ArrayList<String> str9) {	
		setListAdapter(new bsAdapter(this));
	}

	/**
	 * doInBackground returns as soon as the request is queued, so the spinner stays up until one
	 * of the Volley callbacks dismisses it.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(expenserepview.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Not cancelable, so Back can't close the wait state; the response, parse-error and
			// network-error paths each dismiss it.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {


			// Store id saved in the "logcheck" preferences, "0" when none was saved, sent as the
			// id query parameter.
			String sStoreID = getApplicationContext()
					.getSharedPreferences("logcheck", 0)
					.getString("storeid", "0");

			String url = mystring
					+ "mangerlistofrepblockopenday.php?id="+sStoreID;

			JsonArrayRequest approveddoctor = null;
			try {

				// Volley delivers both listeners on the main thread, so they touch views and
				// activity fields directly.
				approveddoctor = new JsonArrayRequest(url,
						new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						try {
							jsonResponse = "";
							totallength1 = response.length();
							// Every array is reallocated here, so a later response fully replaces
							// an earlier result.
							doctornamewithpincode = new String[totallength1];
							hosname = new String[totallength1];
							docyorid = new String[totallength1];
							address = new String[totallength1];
							oldlat= new String[totallength1];
							newlat = new String[totallength1];
							datetime = new String[totallength1];
							approval = new String[totallength1];

							listview_images = new int[totallength1];

							for (int i = 0; i < response.length(); i++) {

								JSONObject jo = (JSONObject) response.get(i);

								String docrepid= jo.getString("id");
								String docreptype= jo.getString("rep_name");
								// Only rep_name differs; title, address, oldlat, newlat, datetime
								// and approval all end up built from the row's id value.
								String docreptitle= jo.getString("id");
								String docrepfnm= jo.getString("id");
								String docreptcon= jo.getString("id");
								String docrepworkid= jo.getString("id");
								String docrepteln= jo.getString("id");
								String docrepage= jo.getString("id");

								listview_images[i] = R.drawable.ic_launcher;

								doctornamewithpincode[i] = docreptype;
								// A value shorter than 2 characters shows "NO NAME": id "7"
								// becomes "NO NAME", while "12" is kept.
								if(docreptitle.length()<2){
									hosname[i] = "NO NAME";
								}else{
									hosname[i] = docreptitle;
								}

								docyorid[i] = docrepid;
								address[i] = docrepfnm;
								oldlat[i] = docrepteln;
								newlat[i] = docrepworkid;
								// A value shorter than 3 characters shows "No date and time": "45"
								// is replaced, "123" is kept.
								if(docrepage.length()<3){
									datetime[i] ="No date and time";
								}else{
									datetime[i] = docrepage;
								}
								approval[i] = docreptcon;
							}
							// An empty array shows a toast, dismisses the spinner and closes the
							// activity, so the user returns to the previous screen.
							if (totallength1 == 0) {
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View layout = inflater.inflate(
										R.layout.fillallfield,
										null);
								TextView errorview = (TextView) layout
										.findViewById(R.id.textView1);
								errorview.setText("No details has been found...");
								errorview.setTypeface(tf);
								errorview.setTextColor(Color.WHITE);

								Toast toast = new Toast(context);
								toast.setView(layout);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(1000);
								toast.show();

								mProgressDialog.dismiss();

								finish();
							} else {
								ShowAllContent();
							}

						} catch (JSONException e) {

							// A missing key or a non-object element lands here and shows the same
							// message as a network failure; the activity stays open with no
							// adapter set.
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View layout = inflater.inflate(
									R.layout.fillallfield,
									null);
							TextView errorview = (TextView) layout
									.findViewById(R.id.textView1);
							errorview.setText("Problem with internet...");
							errorview.setTypeface(tf);
							errorview.setTextColor(Color.WHITE);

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

						// Covers network and HTTP failures; unlike the empty-result case, the
						// activity is not finished.
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View layout = inflater.inflate(
								R.layout.fillallfield,
								null);
						TextView errorview = (TextView) layout
								.findViewById(R.id.textView1);
						errorview.setText("Problem with internet...");
						errorview.setTypeface(tf);
						errorview.setTextColor(Color.WHITE);

						Toast toast = new Toast(context);
						toast.setView(layout);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1000);
						toast.show();

						mProgressDialog.dismiss();
					}
				});
				AppController.getInstance()
				.addToRequestQueue(approveddoctor);

			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}

			return null;
		}
		/**
		 * Runs only for a non-empty response, so every list it builds has at least one entry.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();

			// Copies into ArrayLists because the filter must clear and refill them, which the
			// fixed-size Arrays.asList views don't allow.
			doctornamewithpincodearray = new ArrayList<String>(
					Arrays.asList(doctornamewithpincode));
			hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
			docyoridarray = new ArrayList<String>(
					Arrays.asList(docyorid));
			addressarray = new ArrayList<String>(Arrays.asList(address));
			oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray = new ArrayList<String>(Arrays.asList(newlat));
			datetimearray = new ArrayList<String>(Arrays.asList(datetime));
			approvalarray=new ArrayList<String>(Arrays.asList(approval));

			image_sort = new ArrayList<Integer>();
			for (int j = 0; j < totallength1; j++) {
				// Every row gets the first image, which the response loop set to the launcher
				// icon.
				image_sort.add(listview_images[0]);
			}

			setListAdapter(new bsAdapter(expenserepview.this));
		}
	}

	/**
	 * Row count and contents come from the filtered lists, indexed by list position.
	 */
	public class bsAdapter extends BaseAdapter {
		Activity cntx;

		public bsAdapter(Activity c) {
			this.cntx = c; // Context
		}

		@Override
		public int getCount() {
			return doctornamewithpincodearray.size();
		}

		@Override
		public Object getItem(int position) {
			return doctornamewithpincodearray.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// A new row view is inflated on every call and convertView is never reused, so each
			// row's listeners bind to that row's current position.
			LayoutInflater adapterInflater = cntx.getLayoutInflater();
			convertView = adapterInflater.inflate(
					R.layout.expeleaveapprovaladapter, null);

			TextView hosname = (TextView) convertView
					.findViewById(R.id.hospitalname);
			TextView docid = (TextView) convertView
					.findViewById(R.id.doctorid);
			TextView docname = (TextView) convertView
					.findViewById(R.id.doctorname);
			TextView doctormob = (TextView) convertView
					.findViewById(R.id.address);
			TextView pob = (TextView) convertView
					.findViewById(R.id.oldlat);
			TextView geo = (TextView) convertView
					.findViewById(R.id.oldlong);
			TextView datetimetext = (TextView) convertView
					.findViewById(R.id.datetime);
			TextView newlocation = (TextView) convertView
					.findViewById(R.id.oldlocation);
			

			hosname.setTypeface(tf);
			docid.setTypeface(tf);
			docname.setTypeface(tf);
			doctormob.setTypeface(tf);
			pob.setTypeface(tf);
			geo.setTypeface(tf);
			datetimetext.setTypeface(tf);
			newlocation.setTypeface(tf);
			
			newlocation.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Records the tapped row's id in updatedoctid.
					updatedoctid =  "" + docyoridarray.get(position);
				}
			});

			ImageView myimages = (ImageView) convertView
					.findViewById(R.id.imageview);

			// The name goes into the hospitalname view and the title into doctorname with a "HOS
			// NAME:" prefix.
			hosname.setText(doctornamewithpincodearray.get(position) + "");
			docname.setText("HOS NAME:"+hosnamearray.get(position));
			docid.setText(docyoridarray.get(position));
			doctormob.setText(addressarray.get(position) + "");
			pob.setText(approvalarray.get(position));
			geo.setText(newlatarray.get(position));
			datetimetext.setText(datetimearray.get(position));

			// Replaces the listener above: stores the selected rep and opens the expense page
			newlocation.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                	// addressarray holds each row's id value, so this stores the rep id.
                	sMemberID= addressarray.get(position);

                	SharedPreferences uphone = getApplicationContext()
                            .getSharedPreferences("pobrep", 0);
                    SharedPreferences.Editor edituphone = uphone.edit();
                    edituphone.putString("repidpass", sMemberID);

                    // commit() writes synchronously, so both values are saved before startActivity
                    // and ViewExpensesActivity can read them from the "pobrep" and "repnameeep"
                    // preferences.
                    edituphone.commit();
                    
                    
                    SharedPreferences uphone2 = getApplicationContext()
                            .getSharedPreferences("repnameeep", 0);
                    SharedPreferences.Editor edituphone2 = uphone2.edit();
                    edituphone2.putString("repnameeepname", ""+doctornamewithpincodearray.get(position));

                    edituphone2.commit();

                    Intent intent = new Intent(expenserepview.this,
                    		ViewExpensesActivity.class);

                    startActivity(intent);
                }
            });
			return convertView;
		}
	}

	@Override
	protected void onDestroy() {
		// Dismisses a spinner still showing when the activity is destroyed, for example during a
		// pending request, so its window isn't left attached to a dead activity.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
