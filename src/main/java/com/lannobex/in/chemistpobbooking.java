/*
 * Fetches a JSON array of chemist rows for the id saved under "logcheck", shows them in a
 * filterable list, and from each row opens booking or order screens for that chemist. onCreate
 * starts the approveddoctor task, whose Volley callback fills parallel master arrays with one slot
 * per server row. ShowAllContent then copies those arrays into parallel lists, which bsAdapter
 * renders. On every keystroke the text watcher rebuilds the lists from the master arrays and
 * installs a new adapter. Each row's tappable labels write that row's doctor id, name and chemist
 * id to SharedPreferences before starting the next activity; this is how the values reach it.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class chemistpobbooking extends ListActivity {

	/**
	 * Master row labels, each built as doctor name plus pincode in parentheses, e.g. name "abc"
	 * and pincode "600001" give "abc(600001)". The filter searches only this array and uses the
	 * same index to take values from the other master arrays.
	 */
	private String[] doctornamewithpincode;

	/**
	 * Filtered list that the adapter counts and shows. Every other ...array list must keep the
	 * same length and order, because getView reads all of them at one position.
	 */
	private ArrayList<String> doctornamewithpincodearray;

	/**
	 * Shop name for each row, or "NO NAME" when the server value is shorter than two characters.
	 */
	private String[] hosname;

	private ArrayList<String> hosnamearray;

	private String[] docyorid;
	private ArrayList<String> docyoridarray;

	String jsonResponse;


	/**
	 * Customer address for each row, shown with a "Shop address:" prefix.
	 */
	private String[] address;

	private ArrayList<String> addressarray;


	/**
	 * The response handler sets this and newlat to an empty string for every row.
	 */
	private String[] oldlat;
	private ArrayList<String> oldlatarray;


	private String[] newlat;

	private ArrayList<String> newlatarray;
	
	/**
	 * Holds each row's chemist_id, which the click handlers pass on under the key "cheid".
	 */
	private String[] datetime;

	private ArrayList<String> datetimearray;
	
	private String[] approval;

	private ArrayList<String> approvalarray;

	ProgressDialog mProgressDialog;
	/**
	 * Starts with five placeholders and is replaced with one entry per server row, so the filter's
	 * index len stays in range.
	 */
	private int[] listview_images = new int[] { R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher,R.drawable.ic_launcher,
			R.drawable.ic_launcher};

	/**
	 * Created last in ShowAllContent, so a non-null value means every filtered list already
	 * exists. The guard in onTextChanged relies on this.
	 */
	private ArrayList<Integer> image_sort;

	private ListView lv;

	private EditText et;

	Typeface tf;

	String mystring;
	String fontPath = "fonts/Smoolthan Bold.otf";

	/**
	 * Row count of the last response; it sizes every master array.
	 */
	int totallength1 = 0;

	int gettingaddeddoccount = 0;
	String storingdocadded = "0";

	int addcount = 0;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.chemistpobbooking);

		// Base URL; the request path is appended to it in doInBackground.
		mystring = getResources().getString(R.string.linkfo);
		tf = Typeface.createFromAsset(getAssets(),
				fontPath);

		lv = (ListView) findViewById(android.R.id.list);
		et = (EditText) findViewById(R.id.EditText01);

		addcount = 0;
		// Runs asynchronously, so the list stays empty and filtering is ignored until the server
		// reply arrives.
		new approveddoctor().execute("");

		totallength1 = 0;
		gettingaddeddoccount = 0;
		storingdocadded = "0";
		// Resets the "add" entry to "0" each time this screen is created.
		SharedPreferences pref2 = getApplicationContext()
				.getSharedPreferences("listofdoctorsadded",
						Activity.MODE_PRIVATE);
		Editor edn2 = pref2.edit();
		edn2.putString("add", "0");
		edn2.commit();



		et.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The lists cleared below are first created in ShowAllContent, so filtering waits
				// for the server response to arrive.
				if (image_sort == null) {
					return;
				}
				// An entry shorter than the trimmed query cannot contain it, so the length check
				// only skips such entries early. An empty query is contained in every entry, which
				// restores the full list.
				textlength = et.getText().toString().trim().length();
				// All parallel lists are cleared together so that one index still refers to the
				// same row in each of them.
				image_sort.clear();
				doctornamewithpincodearray.clear();
				hosnamearray.clear();
				docyoridarray.clear();
				addressarray.clear();
				oldlatarray.clear();
				newlatarray.clear();
				datetimearray.clear();
				approvalarray.clear();
				// Example: typing " AB " trims to "ab" (length 2). "abc(600001)" is kept because
				// it lowercases to a string containing "ab"; "xy(1)" is dropped.
				for (int len = 0; len < doctornamewithpincode.length; len++) {
					if (textlength <= doctornamewithpincode[len].length()) {
						if (doctornamewithpincode[len].toLowerCase().contains(
								et.getText().toString().toLowerCase().trim())) {
							image_sort.add(listview_images[len]);
							doctornamewithpincodearray
							.add(doctornamewithpincode[len]);
							hosnamearray.add(hosname[len]);
							docyoridarray.add(docyorid[len]);
							addressarray.add(address[len]);
							oldlatarray.add(oldlat[len]);
							newlatarray.add(newlat[len]);
							datetimearray.add(datetime[len]);
							approvalarray.add(approval[len]);
							
						}
					}
				}

				// Replaces the adapter so the ListView redraws from the freshly filtered lists.
				AppendList(doctornamewithpincodearray, hosnamearray,
						image_sort, docyoridarray, addressarray,
						oldlatarray, newlatarray, datetimearray,approvalarray);
			}

		});
	}
	/**
	 * Trimmed query length from the latest keystroke; it is read only inside onTextChanged.
	 */
	int textlength = 0;

	/**
	 * The new bsAdapter reads the filtered list fields directly, so the lists are shown through
	 * the fields, not through these parameters.
	 */
	public void AppendList(ArrayList<String> str1,
			ArrayList<String> str2, ArrayList<Integer> str5,
			 ArrayList<String> str6,ArrayList<String> str7,ArrayList<String> str8,ArrayList<String> str9,ArrayList<String> str10,ArrayList<String> str11) {

		setListAdapter(new bsAdapter(this));

	}

	/**
	 * Presents the filtered parallel lists as rows. Every index lookup assumes the lists all have
	 * the size returned by getCount.
	 */
	public class bsAdapter extends BaseAdapter {
		Activity context;

		public bsAdapter(Activity context) {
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
		 * Inflates a new row on every call instead of reusing convertView, so each row gets
		 * listeners bound to its own final position.
		 */
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			LayoutInflater inflater = context.getLayoutInflater();

			View row = inflater.inflate(R.layout.pobchemistadapter, null);

			TextView name = (TextView) row.findViewById(R.id.hospitalname); 
		
			TextView docid = (TextView) row.findViewById(R.id.doctorid);
			TextView docname = (TextView) row.findViewById(R.id.doctorname);
			TextView address = (TextView) row.findViewById(R.id.address);
			TextView old = (TextView) row.findViewById(R.id.oldlat);
			TextView newl = (TextView) row.findViewById(R.id.oldlong);
			TextView date = (TextView) row.findViewById(R.id.datetime);
			TextView oldlocation = (TextView) row.findViewById(R.id.oldlocation);
			TextView pending = (TextView) row.findViewById(R.id.pendingorder);
			TextView approve = (TextView) row.findViewById(R.id.approved);
			TextView delivered = (TextView) row.findViewById(R.id.delivered);
			name.setTypeface(tf);
		
			docid.setTypeface(tf);
			docname.setTypeface(tf);
			address.setTypeface(tf);
			old.setTypeface(tf);
			newl.setTypeface(tf);
			date.setTypeface(tf);
			oldlocation.setTypeface(tf);
			pending.setTypeface(tf);
			approve.setTypeface(tf);
			delivered.setTypeface(tf);
			ImageView img = (ImageView) row.findViewById(R.id.imageview);

			// The hospitalname view shows the doctor label, and the doctorname view shows the shop
			// name.
			name.setText("DR:" + doctornamewithpincodearray.get(position));
			docname.setText("Shop name-"
					+ hosnamearray.get(position));
			docid.setText(docyoridarray.get(position));
			address.setText("Shop address:"
					+ addressarray.get(position));
			old.setText(oldlatarray.get(position));
			newl.setText(newlatarray.get(position));
			// Tapping this label stores the row's doctor id, label and chemist id in
			// "pobbookingdetails", then opens pobbooking.
			date.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					SharedPreferences pref1 = getApplicationContext().getSharedPreferences(
							"pobbookingdetails", Activity.MODE_PRIVATE);
					Editor edn1 = pref1.edit();

					edn1.putString("drid", docyoridarray.get(position));
					edn1.putString("drname", doctornamewithpincodearray.get(position));
					edn1.putString("cheid", datetimearray.get(position));
					
					// commit writes synchronously, so the values are saved before startActivity
					// runs.
					edn1.commit();

					Intent service = new Intent(chemistpobbooking.this,
							pobbooking.class);
					startActivity(service);
			
				}
			});
			// The pending, approved and delivered handlers write the same three values to
			// "viewpobbookingdetails" and all open pobpendingview. They differ only in the code
			// "1", "2" or "3" and the heading text.
			pending.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					SharedPreferences pref1 = getApplicationContext().getSharedPreferences(
							"viewpobbookingdetails", Activity.MODE_PRIVATE);
					Editor edn1 = pref1.edit();

					edn1.putString("drid", docyoridarray.get(position));
					edn1.putString("drname", doctornamewithpincodearray.get(position));
					edn1.putString("cheid", datetimearray.get(position));
					edn1.putString("deleiverchedid", "1");
					edn1.putString("boooke", "PENDING ORDERS");
					
					edn1.commit();

					Intent service = new Intent(chemistpobbooking.this,
							pobpendingview.class);
					startActivity(service);
					
				}
			});
			approve.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					SharedPreferences pref1 = getApplicationContext().getSharedPreferences(
							"viewpobbookingdetails", Activity.MODE_PRIVATE);
					Editor edn1 = pref1.edit();

					edn1.putString("drid", docyoridarray.get(position));
					edn1.putString("drname", doctornamewithpincodearray.get(position));
					edn1.putString("cheid", datetimearray.get(position));
					edn1.putString("deleiverchedid", "2");
					edn1.putString("boooke", "APPROVED ORDERS");
					edn1.commit();

					Intent service = new Intent(chemistpobbooking.this,
							pobpendingview.class);
					startActivity(service);
					
				}
			});
			delivered.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					SharedPreferences pref1 = getApplicationContext().getSharedPreferences(
							"viewpobbookingdetails", Activity.MODE_PRIVATE);
					Editor edn1 = pref1.edit();

					edn1.putString("drid", docyoridarray.get(position));
					edn1.putString("drname", doctornamewithpincodearray.get(position));
					edn1.putString("cheid", datetimearray.get(position));
					edn1.putString("deleiverchedid", "3");
					edn1.putString("boooke", "DELIVERED ORDERS");
					edn1.commit();

					Intent service = new Intent(chemistpobbooking.this,
							pobpendingview.class);
					startActivity(service);
					
				}
			});
		
			

			return row;
		}
	}
	
	protected void onResume() {
		super.onResume();

	
	}

	@Override
	protected void onDestroy() {
		// Closing the activity while the reply is still pending leaves the dialog showing;
		// dismissing it here keeps its window from outliving the activity.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
	
	/**
	 * Case-insensitive substring test in which null is treated as empty, so a null value matches
	 * any key.
	 */
	public boolean contains(String key, String value) {
		if (key == null) {
			key = "";
		}
		if (value == null) {
			value = "";
		}
		return key.toLowerCase().contains(value.toLowerCase());
	}
	
	/**
	 * Shows a blocking spinner, then queues the Volley request that fills the master arrays and
	 * shows the list.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			mProgressDialog = new ProgressDialog(chemistpobbooking.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... arg0) {
		
			SharedPreferences pref1 = getApplicationContext()
					.getSharedPreferences("logcheck", Activity.MODE_PRIVATE);
			// Falls back to "0" when no id has been saved.
			String idc = pref1.getString("id", "0");

			String appcheck = null;

			String url = mystring + "chemislistwithdoctorpob.php?pid="
					+ idc;
			try {

				// Volley delivers these callbacks on the main thread, so they can build toasts and
				// set the adapter directly.
				JsonArrayRequest movieReq = new JsonArrayRequest(url,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {

								try {

									jsonResponse = "";

									// Every master array is sized to the row count here before the
									// loop fills it by index.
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

										// getString throws JSONException when a key is missing,
										// which sends the whole response to the catch branch
										// below.
										String scrdid = person.getString("doctor_id");
										String docname = person
												.getString("doctor_name")
												+ "("
												+ person.getString("doc_pincode")
												+ ")";
										String hosname1 = person
												.getString("shop_name");
										String Address = person
												.getString("customer_address");
										String drid = person
												.getString("chemist_id");
									

										listview_images[i] = R.drawable.ic_launcher;
										doctornamewithpincode[i] = docname;
										// Example: a shop_name of "" or "X" becomes "NO NAME",
										// while "AB" is kept.
										if(hosname1.length()<2)
										{
											hosname[i] = "NO NAME";
										}
										else
										{
											hosname[i] = hosname1;
										}
										
										docyorid[i] = scrdid;
										address[i] = ""+Address;
										oldlat[i] = "";
										newlat[i] = "";
										// The chemist id goes into the datetime array, which later
										// supplies "cheid".
										datetime[i] = drid;
									

									}

									// An empty array shows a custom toast, dismisses the dialog
									// and closes the screen instead of showing an empty list.
									if (totallength1 == 0) {
										Context context = getApplicationContext();

										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater
												.inflate(
														R.layout.fillallfield,
														null);

										TextView text = (TextView) customToastroot
												.findViewById(R.id.textView1);
										text.setText("No chemist has been found...");
										text.setTypeface(tf);
										text.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);

										customtoast
												.setView(customToastroot);
										customtoast.setGravity(
												Gravity.BOTTOM, 0, 0);
										customtoast.setDuration(1000);

										customtoast.show();
										mProgressDialog.dismiss();

										chemistpobbooking.this
												.finish();

									} else {
										ShowAllContent();
									}
								} catch (JSONException e) {

									// A malformed row has the same result as a network failure: a
									// toast, then the screen closes.
									Context context = getApplicationContext();

									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(
											R.layout.fillallfield, null);

									TextView text = (TextView) customToastroot
											.findViewById(R.id.textView1);
									text.setText("Problem with internet...");
									text.setTypeface(tf);
									text.setTextColor(Color.WHITE);
									Toast customtoast = new Toast(context);

									customtoast.setView(customToastroot);
									customtoast.setGravity(Gravity.BOTTOM, 0,
											0);
									customtoast.setDuration(1000);

									customtoast.show();
									mProgressDialog.dismiss();
									chemistpobbooking.this.finish();

								}

							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {

								// Runs when the request fails. The spinner is dismissed and the
								// screen closes, so the user returns to the previous screen.
								Context context = getApplicationContext();

								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(
										R.layout.fillallfield, null);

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
								chemistpobbooking.this.finish();
							}
						});

				// doInBackground returns null right after queuing the request, so the task ends
				// before the reply arrives. No onPostExecute is defined, so the dialog stays up
				// until a callback dismisses it.
				AppController.getInstance().addToRequestQueue(movieReq);

			} catch (Exception e1) {
				System.out.println("Exception : " + e1.getMessage());
			}

			return appcheck;
		}

	
		/**
		 * Turns the master arrays into the filtered lists at full size and shows them.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();

			// The ArrayList copy can be cleared by the filter; a list from Arrays.asList alone is
			// fixed-size and would throw on clear().
			doctornamewithpincodearray = new ArrayList<String>(
					Arrays.asList(doctornamewithpincode));
			hosnamearray = new ArrayList<String>(
					Arrays.asList(hosname));
			docyoridarray = new ArrayList<String>(
					Arrays.asList(docyorid));
			addressarray = new ArrayList<String>(
					Arrays.asList(address));
			oldlatarray = new ArrayList<String>(
					Arrays.asList(oldlat));
			newlatarray = new ArrayList<String>(
					Arrays.asList(newlat));
			datetimearray = new ArrayList<String>(
					Arrays.asList(datetime));
			approvalarray = new ArrayList<String>(
					Arrays.asList(approval));
			image_sort = new ArrayList<Integer>();

			// Gives every row the first image, so image_sort has the same length as the other
			// lists.
			for (int len = 0; len < totallength1; len++) {
				image_sort.add(listview_images[0]);
			}

			setListAdapter(new bsAdapter(chemistpobbooking.this));
		}
	}

}
