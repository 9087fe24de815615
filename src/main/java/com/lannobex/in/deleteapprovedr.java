/*
 * Shows a searchable list of reps for the store saved at login, and opens an expense screen when a
 * row is tapped. onCreate starts approveddoctorreplist, whose doInBackground only queues a Volley
 * request. The response callback fills eight parallel String arrays, and ShowAllContent copies
 * them into the ArrayList fields and installs bsAdapter. On each keystroke the search box's
 * TextWatcher rebuilds those lists from the arrays and calls AppendList, which sets a fresh
 * bsAdapter that reads the lists directly. All row data lives in these activity fields, so the
 * arrays, the lists and image_sort must stay index-aligned.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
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

public class deleteapprovedr extends ListActivity {
	/**
	 * Filtered rows currently shown: the same index in every list describes one row, and the
	 * adapter reads these lists directly.
	 */
	private ArrayList<String> doctornamewithpincodearray, docyoridarray, oldlatarray, newlatarray, hosnamearray,addressarray,datetimearray,approvalarray;
	/**
	 * Full, unfiltered data from the last response; each keystroke rebuilds the lists above from
	 * these.
	 */
	private String[] doctornamewithpincode,docyorid,hosname, oldlat, newlat,address,datetime,approval;
	/**
	 * Starts with five entries and is replaced by an array sized to the response count once data
	 * arrives.
	 */
	private int[] listview_images = new int[] { R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher };
	private ListView lv;
	ProgressDialog mProgressDialog;
	/**
	 * Stays null until ShowAllContent runs; the TextWatcher uses that null to ignore typing before
	 * data is loaded.
	 */
	private ArrayList<Integer> image_sort;
	String datetoserver = "";
	private EditText et;
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	String mystring;
	String jsonResponse;
	private Calendar cal;
	private int day;
	private int month;
	private int year;
	/**
	 * Row count of the last response; ShowAllContent also uses it to size image_sort.
	 */
	int totallength1 = 0;
	int textlength = 0;
	String sMemberID = "";
	String updatedoctid;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.deletedoli);
		
		mystring = getResources().getString(R.string.linkfo);
		
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
		
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		lv = (ListView) findViewById(android.R.id.list);
		et = (EditText) findViewById(R.id.EditText01);
		et.setTypeface(tf);
		// Started before the watcher is added; until the response arrives, image_sort is null and
		// any typing is ignored.
		new approveddoctorreplist().execute("");
		et.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (image_sort == null) {
					return;
				}
				textlength = et.getText().toString().trim().length();
				// Every list is emptied first, so that only the matches appended below remain, in
				// the arrays' original order.
				image_sort.clear();
				doctornamewithpincodearray.clear();
				hosnamearray.clear();
				docyoridarray.clear();
				addressarray.clear();
				
				oldlatarray.clear();
				newlatarray.clear();
				datetimearray.clear();
				approvalarray.clear();
				
				for (int i = 0; i < doctornamewithpincode.length; i++) {
					// A name shorter than the trimmed text can't contain it, so it is skipped
					// before the case-insensitive contains test. Example: typing " Ra" trims to
					// "ra" (length 2), and "Ravi Kumar" lowercases to "ravi kumar", which contains
					// "ra", so row i is appended to every list. An empty box matches every row.
					if (textlength <= doctornamewithpincode[i].length()) {
						if (doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim())) {
							image_sort.add(listview_images[i]);
							
							doctornamewithpincodearray.add(doctornamewithpincode[i]);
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
				AppendList(doctornamewithpincodearray,hosnamearray,image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
			}
		});
	}

	/**
	 * Builds rows from the outer activity's lists, not from copies, so it always shows what the
	 * last filter pass left. getCount follows doctornamewithpincodearray, and getItemId is just
	 * the position.
	 */
	public class bsAdapter extends BaseAdapter {
		Activity cntx;

		public bsAdapter(Activity context) {
			this.cntx = context;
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

		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call; convertView is not reused.
			View rowView = cntx.getLayoutInflater().inflate(R.layout.deletedradapter, null);
			
			TextView txtDoctorName = (TextView) rowView.findViewById(R.id.hospitalname);
			
			TextView txtdocid = (TextView) rowView.findViewById(R.id.doctorid);
			TextView txtdoctorname = (TextView) rowView.findViewById(R.id.doctorname);
			TextView txtaddress = (TextView) rowView.findViewById(R.id.address);
			TextView txtoldlat = (TextView) rowView.findViewById(R.id.oldlat);
			TextView txtoldlong = (TextView) rowView.findViewById(R.id.oldlong);
			TextView txtdatetime = (TextView) rowView.findViewById(R.id.datetime);
			
			TextView txtapproval = (TextView) rowView.findViewById(R.id.oldlocation);
			
			txtDoctorName.setTypeface(tf);
			
			txtdocid.setTypeface(tf);
			txtdoctorname.setTypeface(tf);
			txtaddress.setTypeface(tf);
			txtoldlat.setTypeface(tf);
			txtoldlong.setTypeface(tf);
			txtdatetime.setTypeface(tf);
			
			txtapproval.setTypeface(tf);
			
			txtapproval.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					updatedoctid = "" + docyoridarray.get(position);
					
				}
			});
			ImageView imageView = (ImageView) rowView.findViewById(R.id.imageview);
			
			// View ids and the values they show differ: hospitalname shows the name, doctorname
			// shows hosname with a "HOS NAME:" prefix, oldlat shows approval, and oldlong shows
			// newlat.
			txtDoctorName.setText(doctornamewithpincodearray.get(position) + "");
			txtdoctorname.setText("HOS NAME:" + hosnamearray.get(position));
			txtdocid.setText(docyoridarray.get(position));
			txtaddress.setText(addressarray.get(position) + "");
			txtoldlat.setText(approvalarray.get(position));
			txtoldlong.setText(newlatarray.get(position));
			txtdatetime.setText(datetimearray.get(position));
			
			// The click listener below replaces the one set above
			txtapproval.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// position is final and captured, so each row's listener reads its own index
					// in the filtered address list at click time.
					sMemberID=addressarray.get(position);
				
					SharedPreferences pdata = getApplicationContext().getSharedPreferences("pobrep",Context.MODE_PRIVATE);
					Editor edit=pdata.edit();
					edit.putString("repidpass",sMemberID);
					// commit writes synchronously, so "repidpass" is stored under "pobrep" before
					// startActivity runs.
					edit.commit();
					
					Intent s = new Intent(deleteapprovedr.this, ViewExpensesActivity.class);
					startActivity(s);
					
				}
			});

			return rowView;
		}
	}

	/**
	 * None of the arguments are used; the new bsAdapter reads the filtered list fields, which the
	 * caller has just rebuilt.
	 */
	public void AppendList(ArrayList<String> str1,ArrayList<String> str2, ArrayList<Integer> img,
			ArrayList<String> str3,ArrayList<String> str4,ArrayList<String> str5,ArrayList<String> str6,ArrayList<String> str7,ArrayList<String>str8) {
		setListAdapter(new bsAdapter(this));
	}

	class approveddoctorreplist extends AsyncTask<String, String, String> {

		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog can't be cancelled by the user; it is closed by the empty-result,
			// JSON-error, network-error or ShowAllContent paths, or by onDestroy.
			mProgressDialog = new ProgressDialog(deleteapprovedr.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... aurl) {
			
			SharedPreferences pref = getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
			// Falls back to "0" when no login has stored a store id; the value becomes the id
			// query parameter.
			String usernames = pref.getString("storeid", "0");
			
			String getquery_dcr_xml = "mangerlistofrepchagetourplan.php?id="+usernames;
			
			// mystring holds the base address read from R.string.linkfo in onCreate.
			final String url1 = mystring+getquery_dcr_xml;
			try {
				// Only builds and queues the request; Volley calls the listeners later on the main
				// thread, and doInBackground returns null straight away.
				JsonArrayRequest req = new JsonArrayRequest(url1,
						new Response.Listener<JSONArray>() {							
							@Override
							public void onResponse(JSONArray response) {								
								try {
									jsonResponse = "";
									totallength1 = response.length();
									// Every array is reallocated to the response length, so the
									// data from any earlier response is dropped.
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
										JSONObject person = (JSONObject) response.get(i);
										
										// A missing key makes getString throw JSONException, which
										// is caught below: a "Problem with internet..." toast is
										// shown and no list is installed.
										String doctorid = person.getString("id");
										String doctorname = person.getString("rep_name");
										String hospitalname = person.getString("id");
										String	address1 = person.getString("id");
										String approval1 =person.getString("id");
										String newlatitude = person.getString("id");
										
										String oldlatitude = person.getString("id");
										String date_time = person.getString("id");
										
										listview_images[i] = R.drawable.ic_launcher;
										
										doctornamewithpincode[i] = doctorname;
										
										// Example: a value of "7" (length 1) is shown as "NO
										// NAME", while "12" is kept.
										if (hospitalname.length() < 2) {
											hosname[i] = "NO NAME";
										} else {
											hosname[i] = hospitalname;
										}
										docyorid[i] = doctorid;
										address[i] = address1;
										
										newlat[i] = newlatitude;
										
										oldlat[i] = oldlatitude;
										// Example: "12" (length 2) becomes "No date and time",
										// while "123" is kept as is.
										if (date_time.length() < 3) {
											datetime[i] = "No date and time";
										} else {
											datetime[i] = date_time;
										}
										approval[i] = approval1;
									}
									// With zero rows there is nothing to list, so a toast is shown
									// and the activity closes itself.
									if (totallength1 == 0) {
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View layout = inflater.inflate(R.layout.fillallfield,null);
										TextView text = (TextView) layout.findViewById(R.id.textView1);
										text.setText("No details has been found...");
										text.setTypeface(tf);
										text.setTextColor(Color.WHITE);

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
								} catch (JSONException ex) {
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View layout = inflater.inflate(R.layout.fillallfield,null);
									TextView text = (TextView) layout.findViewById(R.id.textView1);
									text.setText("Problem with internet...");
									text.setTypeface(tf);
									text.setTextColor(Color.WHITE);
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
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View layout = inflater.inflate(R.layout.fillallfield,null);
								TextView text = (TextView) layout.findViewById(R.id.textView1);
								text.setText("Problem with internet...");
								text.setTypeface(tf);
								text.setTextColor(Color.WHITE);

								Toast toast = new Toast(context);
								toast.setView(layout);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(1000);
								toast.show();
								mProgressDialog.dismiss();
							}
						});
				// Adding request to request queue
				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception ex) {
				// Only exceptions from building or queueing the request reach this catch; failures
				// inside the callbacks happen later and are handled there.
				System.out.println("Exception : " + ex.getMessage());
			}
			return null;
		}

		/**
		 * Called only when totallength1 is above zero. It copies each array into a new ArrayList,
		 * so later clear and add calls leave the arrays untouched.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode));
			hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
			docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
			addressarray = new ArrayList<String>(Arrays.asList(address));
			oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray = new ArrayList<String>(Arrays.asList(newlat));
			datetimearray = new ArrayList<String>(Arrays.asList(datetime));
			approvalarray = new ArrayList<String>(Arrays.asList(approval));
			
			image_sort = new ArrayList<Integer>();
			for (int i = 0; i < totallength1; i++) {
				// Index 0 exists because this runs only for a non-empty response; each row gets
				// that one drawable.
				image_sort.add(listview_images[0]);
			}
			// Installs the first adapter; after this, only the TextWatcher replaces it, through
			// AppendList.
			setListAdapter(new bsAdapter(deleteapprovedr.this));
		}
	}

	@Override
	protected void onDestroy() {
		// A dialog still showing when the activity is destroyed would leak its window, for example
		// when the activity closes before the response arrives.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
