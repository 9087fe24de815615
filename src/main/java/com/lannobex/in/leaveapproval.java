/*
 * Loads a list of records from a server and shows them in a searchable list, where tapping a row
 * opens a detail screen. onCreate starts the approveddoctor task, which queues a Volley request
 * for the stored id. Its callback fills the parallel String arrays, one slot per JSON record, and
 * ShowAllContent copies them into the ArrayLists the adapter reads. The search box's TextWatcher
 * rebuilds those lists from the arrays on each keystroke and sets a new adapter. A row tap saves
 * the row's values to SharedPreferences and starts repwiseleaveapproval.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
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

public class leaveapproval extends ListActivity {
	/**
	 * Starts with five placeholder entries; onResponse replaces it with one entry per record, so
	 * its length matches the source arrays that the filter indexes.
	 */
	private int[] listview_images = new int[] { R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher };
	/**
	 * Full source data, rebuilt by each server response and only read afterwards, so clearing the
	 * search brings every record back; index i of every array belongs to the same record.
	 */
	private String[] doctornamewithpincode, hosname, docyorid, address, oldlat,newlat,datetime,approval;
	/**
	 * Filtered copies the adapter reads; the TextWatcher clears and refills them, and they must
	 * stay the same length as each other for getView to line up.
	 */
	private ArrayList<String> doctornamewithpincodearray, hosnamearray,
			docyoridarray, addressarray, oldlatarray,newlatarray,datetimearray,approvalarray;
	ProgressDialog mProgressDialog;
	private ArrayList<Integer> image_sort;
	private ListView lv;
	private EditText et;
	/**
	 * mystring holds the server base URL, read from the linkfo string resource in onCreate.
	 */
	String jsonResponse, mystring, updatedoctid;
	private Calendar cal;
	private int day, month, year;
	String datetoserver = "";
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	/**
	 * Record count of the last response; it sizes the source arrays and image_sort.
	 */
	int totallength1 = 0;
	int textlength = 0;
	String sMemberID = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.leaveapprovelay);
		// The base URL must be read before the task runs, because doInBackground appends the
		// endpoint name to it.
		mystring = getResources().getString(R.string.linkfo);
		cal = Calendar.getInstance(); // creates calendar
		day = cal.get(Calendar.DAY_OF_MONTH); // gets day of month 1-31
		month = cal.get(Calendar.MONTH); // gets month number, NOTE this is zero
											// based!
		year = cal.get(Calendar.YEAR);
		// The font asset is loaded once and shared by the search box, every row and the toasts.
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		lv = (ListView) findViewById(android.R.id.list);
		et = (EditText) findViewById(R.id.EditText01);
		et.setTypeface(tf);

		// Returns at once; the list appears later, when the Volley callback runs ShowAllContent.
		new approveddoctor().execute("");

		et.addTextChangedListener(new TextWatcher() {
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
				// image_sort stays null until ShowAllContent runs, so typing before the data
				// arrives does nothing and touches no unset lists.
				if (image_sort == null) {
					return;
				}
				// Only the query is trimmed, so a query of spaces has length 0 and every entry
				// matches, giving the full list.
				textlength = et.getText().toString().trim().length();

				image_sort.clear();
				doctornamewithpincodearray.clear();
				hosnamearray.clear();
				docyoridarray.clear();
				addressarray.clear();
				oldlatarray.clear();
				
				newlatarray.clear();
				datetimearray.clear();
				approvalarray.clear();

				// keep only the entries whose name contains the typed text
				for (int i = 0; i < doctornamewithpincode.length; i++) {
					// An entry shorter than the query cannot contain it. For query "ab", "CAB" is
					// kept because "cab" contains "ab", while "A" is skipped here.
					if (textlength <= doctornamewithpincode[i].length()) {

						// The match ignores case and trims only the query.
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
				// Its arguments are unused; the new adapter reads the filtered fields directly.
				AppendList(doctornamewithpincodearray, hosnamearray, image_sort,
						docyoridarray, addressarray, oldlatarray, newlatarray,datetimearray,approvalarray);
			}
		});

	}

	/**
	 * Sets a fresh adapter over the current filtered lists so the ListView redraws from them.
	 */
	public void AppendList(ArrayList<String> str, ArrayList<String> str1,
			ArrayList<Integer> str5, ArrayList<String> str2,
			ArrayList<String> str3, ArrayList<String> str4,ArrayList<String> str6,ArrayList<String> str7,ArrayList<String> str8) {
		setListAdapter(new bsAdapter(this));
	}

	/**
	 * Builds each row from the filtered lists by position, so pos always refers to the filtered
	 * order and not the server order.
	 */
	public class bsAdapter extends BaseAdapter {
		Activity cntx;

		public bsAdapter(Activity c) {
			cntx = c;
		}

		@Override
		public int getCount() {
			// The count comes from the name list, so the other filtered lists must hold at least
			// as many entries.
			return doctornamewithpincodearray.size();
		}

		@Override
		public Object getItem(int pos) {
			return doctornamewithpincodearray.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		/**
		 * A new row is inflated on every call, and each call sets the click listener again for
		 * that row's pos.
		 */
		@Override
		public View getView(final int pos, View child, ViewGroup parent) {
			LayoutInflater mInflater = cntx.getLayoutInflater();
			child = mInflater.inflate(R.layout.leaveapprovallayadapter, null);
			TextView txt1 = (TextView) child.findViewById(R.id.hospitalname);
			TextView txt5 = (TextView) child.findViewById(R.id.doctorid);
			TextView txt22 = (TextView) child.findViewById(R.id.doctorname);
			TextView txt55 = (TextView) child.findViewById(R.id.address);
			TextView oldlat = (TextView) child.findViewById(R.id.oldlat);
			TextView oldlong = (TextView) child.findViewById(R.id.oldlong);
			TextView datetime = (TextView) child.findViewById(R.id.datetime);
			TextView oldlocation = (TextView) child.findViewById(R.id.oldlocation);
			
			
			txt1.setTypeface(tf);
			txt5.setTypeface(tf);
			txt22.setTypeface(tf);
			txt55.setTypeface(tf);
			oldlat.setTypeface(tf);
			oldlong.setTypeface(tf);
			datetime.setTypeface(tf);
			oldlocation.setTypeface(tf);
			
			oldlocation.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					updatedoctid= ""+docyoridarray.get(pos);
				}
			});

			ImageView img = (ImageView) child.findViewById(R.id.imageview);

			// The view ids do not match what they show: hospitalname shows the name field,
			// doctorname shows hosname, oldlat shows approval and oldlong shows newlat.
			txt1.setText(""
					+ doctornamewithpincodearray.get(pos));
			txt22.setText("HOS NAME:" + hosnamearray.get(pos));

			txt5.setText((CharSequence) docyoridarray.get(pos));

			txt55.setText(""
					+ addressarray.get(pos));
			
			oldlat.setText((CharSequence) approvalarray.get(pos));
			oldlong.setText((CharSequence) newlatarray.get(pos));
			datetime.setText((CharSequence) datetimearray.get(pos));

			
			// replaces the listener set above
			oldlocation.setOnClickListener(new OnClickListener() {

				// pos is captured when the row is built, so the tap reads the entry at that
				// position in the filtered lists.
				@Override
				public void onClick(View v) {

					sMemberID = addressarray.get(pos);

					// Mode 0 is Context.MODE_PRIVATE. The address value is saved under repidpass
					// in the pobrep file.
					SharedPreferences sharedPreferences = getApplicationContext()
							.getSharedPreferences("pobrep", 0); // 0 - for
																// private mode
					Editor editor = sharedPreferences.edit();
					editor.putString("repidpass", sMemberID); // Storing string
					// commit writes synchronously, so both values are stored before the next
					// activity starts.
					editor.commit(); // commit changes

					SharedPreferences sharedPreferences1 = getApplicationContext()
							.getSharedPreferences("repnameeep", 0); // 0 - for
																// private mode
					Editor editor1 = sharedPreferences1.edit();
					editor1.putString("repnameeepname", doctornamewithpincodearray.get(pos));

					editor1.commit(); // commit
					
					// The row's name is saved in a second preferences file, repnameeep, before
					// repwiseleaveapproval is opened.
					Intent aa = new Intent(leaveapproval.this,repwiseleaveapproval.class);
					startActivity(aa);

				}
			});

			
			return (child);
		}
	}

	/**
	 * The network work is async through Volley, so this task only shows the dialog and queues the
	 * request.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
		
		/**
		 * The dialog cannot be cancelled by the user; it stays up until a response callback or
		 * onDestroy dismisses it.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(leaveapproval.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		/**
		 * The return value is unused, as onPostExecute is not overridden.
		 */
		@Override
		protected String doInBackground(String... params) {

			SharedPreferences sharedPreferences = getApplicationContext()
					.getSharedPreferences("logcheck", 0); // 0 - for private
															// mode
			String sMemberIDE = sharedPreferences.getString("storeid", "0");

			// storeid comes from the logcheck preferences and defaults to "0" when it is absent.
			String url = mystring + "assignexpenseesofreps.php?id="
					+ sMemberIDE;

			try {

				// Volley delivers both listeners on the main thread, so they can build toasts and
				// set the adapter.
				JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									jsonResponse = "";
									JSONObject eachEmployeeObject = null;

									// All arrays are rebuilt at the response's length, so a repeat
									// response replaces the old data and does not append to it.
									totallength1 = response.length();

									doctornamewithpincode = new String[totallength1];
									hosname = new String[totallength1];
									docyorid = new String[totallength1];
									address = new String[totallength1];
									oldlat = new String[totallength1];
									newlat = new String[totallength1];
									datetime = new String[totallength1];
									approval = new String[totallength1];
									
									// Every record gets the same launcher icon.
									listview_images = new int[totallength1];

									for (int m = 0; m < response.length(); m++) {
										eachEmployeeObject = (JSONObject) response
												.get(m);

										String sdocyorid = eachEmployeeObject
												.getString("id");
										String sdoctornamewithpincode = eachEmployeeObject
												.getString("rep_name");
										String shosname = eachEmployeeObject.getString("id");
										String saddress = eachEmployeeObject.getString("id");
										String sapproval = eachEmployeeObject.getString("id");
										String snewlat= eachEmployeeObject.getString("id");
										String soldlat= eachEmployeeObject.getString("id");
										String sdatetime = eachEmployeeObject.getString("id");

										listview_images[m] = R.drawable.ic_launcher;
										doctornamewithpincode[m] = sdoctornamewithpincode;
										// Values under two characters become "NO NAME": "7" is
										// replaced, "12" is kept.
										if (shosname.length() < 2) {
											hosname[m] = "NO NAME";
										} else {
											hosname[m] = shosname;
										}
										docyorid[m] = sdocyorid;
										address[m] = saddress;
										oldlat[m] = soldlat;
										newlat[m] = snewlat;
										// Values under three characters show "No date and time";
										// "ab" is replaced, "abc" is kept.
										if(sdatetime.length()<3)
										{
											datetime[m] = "No date and time";
										}
										else
										{
											datetime[m] = sdatetime;
										}
										approval[m] = sapproval;

									}

									// An empty array shows a toast and closes the screen instead
									// of an empty list.
									if (totallength1 == 0) {

										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater
												.inflate(R.layout.fillallfield,
														null);
										TextView text = (TextView) customToastroot
												.findViewById(R.id.textView1);
										text.setText("No details has been found...");
										text.setTypeface(tf);
										text.setTextColor(0xFFFFFFFF);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(
												Gravity.BOTTOM, 0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
										mProgressDialog.dismiss();
										finish();
									} else {

										ShowAllContent();

									}
								} catch (JSONException e) {
									// A record that is not an object or lacks a read key ends
									// parsing here, so no list is shown and the screen stays open.
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(
											R.layout.fillallfield, null);
									TextView text = (TextView) customToastroot
											.findViewById(R.id.textView1);
									text.setText("Problem with internet...");
									text.setTypeface(tf);
									text.setTextColor(0xFFFFFFFF);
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
								// Network or HTTP errors show the same message as a parse failure
								// and also leave the list unset.
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(
										R.layout.fillallfield, null);
								TextView text = (TextView) customToastroot
										.findViewById(R.id.textView1);
								text.setText("Problem with internet...");
								text.setTypeface(tf);
								text.setTextColor(0xFFFFFFFF);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								mProgressDialog.dismiss();

							}
						});

				// The shared queue from AppController runs the request off the main thread.
				AppController.getInstance().addToRequestQueue(jsonArrayRequest);
			} catch (Exception e1) {
				System.out.println("Exception : " + e1.getMessage());
			}
			return null;

		}

		/**
		 * Must run after the arrays are filled. It dismisses the dialog and builds the lists the
		 * adapter and filter use.
		 */
		private void ShowAllContent() {

			mProgressDialog.dismiss();

			// Arrays.asList returns a fixed-size list, whose clear and add would throw. Copying
			// into a new ArrayList gives the filter lists it can change.
			doctornamewithpincodearray = new ArrayList<String>(
					Arrays.asList(doctornamewithpincode));
			hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
			docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
			addressarray = new ArrayList<String>(Arrays.asList(address));
			oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray = new ArrayList<String>(Arrays.asList(newlat));
			datetimearray = new ArrayList<String>(Arrays.asList(datetime));
			approvalarray = new ArrayList<String>(Arrays.asList(approval));

			// image_sort is created last and, once non-null, turns on the filter.
			image_sort = new ArrayList<Integer>();
			for (int i = 0; i < totallength1; i++) {
				image_sort.add(listview_images[0]);
			}

			setListAdapter(new bsAdapter(leaveapproval.this));

		}
	}

	/**
	 * Dismissing a dialog that is still showing before the activity is destroyed avoids a leaked
	 * window when the user leaves mid-request.
	 */
	@Override
	protected void onDestroy() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
