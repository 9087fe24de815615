/*
 * Lists the entries returned by the server for the stored store id, and lets the user narrow them
 * by typing a name and open a follow-up screen for one of them. onCreate starts approveddoctor,
 * which queues a Volley request. The response callback fills parallel String arrays, one slot per
 * JSON element, and ShowAllContent copies them into the lists that bsAdapter reads. The text
 * watcher rebuilds those lists from the arrays on each keystroke. A row click saves that entry's
 * id and name to SharedPreferences and then starts blockopenforreport.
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

public class misseddayreporting extends ListActivity{

	private ListView lv;
	private EditText et;
	/**
	 * Parallel lists of the entries now shown: position p in every list describes the same entry,
	 * and bsAdapter reads each list at that one position.
	 */
	private ArrayList<String> doctornamewithpincodearray, hosnamearray,docyoridarray,addressarray,datetimearray,approvalarray;
	private ArrayList<String> newlatarray,oldlatarray;
	private ArrayList<Integer> image_sort;
	/**
	 * Full arrays from the last response; filtering always rebuilds the lists from these, so
	 * earlier filters never lose entries.
	 */
	private String[] doctornamewithpincode, hosname,docyorid,address,newlat,oldlat,datetime,approval;
	/**
	 * Replaced in the response callback by an array sized to the number of entries received.
	 */
	private int[] listview_images = new int[] { R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher };

	Typeface tf;
	String updatedoctid;

	private Calendar cal;
	private int day;
	private int month;
	private int year;
	ProgressDialog mProgressDialog;
	String mystring;

	String jsonResponse, datetoserver="";
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * totallength1 is the element count of the last response; textlength is the trimmed length of
	 * the filter text.
	 */
	int totallength1 = 0, textlength = 0;
	String sMemberID = "";
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.misseddayreportinglay);
		mystring = getResources().getString(R.string.linkfo);

		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);

		tf = Typeface.createFromAsset(getAssets(), fontPath);

		lv = (ListView) findViewById(android.R.id.list);
		et = findViewById(R.id.EditText01);
		et.setTypeface(tf);

		// The list stays empty and the spinner stays up until the Volley callback fills the
		// arrays.
		new approveddoctor().execute("");

	
		et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// image_sort is created only in ShowAllContent, so typing before the response
				// arrives returns here instead of calling clear on null lists.
				if (image_sort == null) {
					return;
				}
				textlength=et.getText().toString().trim().length();
				image_sort.clear();
				doctornamewithpincodearray.clear();
				hosnamearray.clear();
				docyoridarray.clear();
				addressarray.clear();
				oldlatarray.clear();
				newlatarray.clear();
				datetimearray.clear();
				approvalarray.clear();
				// Case-insensitive substring match on the name only. For example, " ab " trims to
				// "ab" of length 2, so the entry "Rab" (length 3) passes the length check,
				// contains "ab", and is kept.
				for (int i = 0; i < doctornamewithpincode.length; i++) {
					// Entries shorter than the typed text are skipped before matching. The length
					// check and the match both use the trimmed text.
					if (textlength <= doctornamewithpincode[i].length()) {
						if(doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim())) {

							// Each kept entry is copied into every list, so the lists stay aligned
							// by position.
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
				// Installs a new adapter, which reads the member lists just rebuilt above.
				AppendList(doctornamewithpincodearray,hosnamearray,image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);

			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	protected void onDestroy() {
		// The request may still be pending when the activity goes away, so the dialog is dismissed
		// here if it is still showing.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	public void AppendList(ArrayList<String> str, ArrayList<String> str1,ArrayList<Integer> img, ArrayList<String> dcid, ArrayList<String> pincode, ArrayList<String> dcctplace, ArrayList<String> dcintime, ArrayList<String> dcouttime ,ArrayList<String> docstaus) {
		
		setListAdapter(new bsAdapter(this));


	}

	/**
	 * Holds no data of its own: count and row contents come from the activity's lists each time
	 * they are read, so replacing those lists and setting a new adapter refreshes the view.
	 */
	public class bsAdapter extends BaseAdapter
	{
		Activity cntx;
		public bsAdapter(Activity con)
		{
			cntx=con;
		}
		@Override
		public int getCount() {
			return doctornamewithpincodearray.size();
		}
		@Override
		public Object getItem(int position) {
			return doctornamewithpincodearray.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View relod, ViewGroup par) {
			// A new row is inflated on every call; the recycled view passed in is not reused.
			View row = cntx.getLayoutInflater().inflate(R.layout.misseddayadapter, null);
			TextView info = (TextView) row.findViewById(R.id.hospitalname);
			TextView doctorid = (TextView) row.findViewById(R.id.doctorid);
			TextView doctorname = (TextView) row.findViewById(R.id.doctorname);
			TextView address = (TextView) row.findViewById(R.id.address);
			TextView oldglat = (TextView) row.findViewById(R.id.oldlat);
			TextView oldglong = (TextView) row.findViewById(R.id.oldlong);
			TextView datetime = (TextView) row.findViewById(R.id.datetime);			
			TextView oldlocation = (TextView) row.findViewById(R.id.oldlocation);
		
			info.setTypeface(tf);
			doctorid.setTypeface(tf);
			doctorname.setTypeface(tf);
			address.setTypeface(tf);
			oldglat.setTypeface(tf);
			oldglong.setTypeface(tf);
			datetime.setTypeface(tf);			
			oldlocation.setTypeface(tf);

			oldlocation.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					updatedoctid=""+ docyoridarray.get(position);
				}
			});




			ImageView ivicon1 = (ImageView) row.findViewById(R.id.imageview);
			info.setText(""+ doctornamewithpincodearray.get(position));
			doctorname.setText("HOS NAME:" + hosnamearray.get(position));
			doctorid.setText(docyoridarray.get(position));
			address.setText(""+ addressarray.get(position));
			// The oldlat view shows the approval value and the oldlong view shows the newlat
			// value.
			oldglat.setText(approvalarray.get(position));
			oldglong.setText(newlatarray.get(position));
			datetime.setText(datetimearray.get(position));

			// Replaces the listener above: opens the missed-day screen for this entry
			oldlocation.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// addressarray holds each element's "id" (see parsing below), so the saved
					// member id is that entry's id.
					sMemberID=addressarray.get(position);
					// Two preference files are written: "pobrep" holds the id under "repidpass",
					// and "repnameeep" holds the displayed name. commit writes synchronously, so
					// both values are stored before the next activity starts.
					SharedPreferences prefs = getApplicationContext().getSharedPreferences("pobrep", getApplicationContext().MODE_PRIVATE);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("repidpass", sMemberID);
					editor.commit();
		
					SharedPreferences prefs5 = getApplicationContext().getSharedPreferences("repnameeep", getApplicationContext().MODE_PRIVATE);
					SharedPreferences.Editor editor5 = prefs5.edit();
					editor5.putString("repnameeepname", ""+doctornamewithpincodearray.get(position));
					editor5.commit();
		
		
					Intent i = new Intent(misseddayreporting.this,	blockopenforreport.class);
					startActivity(i);
		
				}
			});

			return row;
		}
	}
	/**
	 * Shows a blocking spinner, then only queues a request in doInBackground. The result arrives
	 * later in the Volley callbacks, which dismiss the spinner, so onPostExecute is not involved.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(misseddayreporting.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			SharedPreferences prefslog = getApplicationContext().getSharedPreferences("logcheck", getApplicationContext().MODE_PRIVATE);
			// Falls back to "0" when no store id has been saved.
			String storeid = prefslog.getString("storeid", "0");


			String url = mystring+"mangerlistofrepblockopenday.php?id="+storeid;
			JsonArrayRequest request=null;
			try {
				{
					request = new JsonArrayRequest(url,
							new Response.Listener<JSONArray>() {
								@Override
								public void onResponse(JSONArray jsonArray) {
									try {
										jsonResponse = "";
										// Set before the arrays are sized, because ShowAllContent
										// later loops up to this count.
										totallength1 = jsonArray.length();


										doctornamewithpincode = new String[totallength1];
										hosname= new String[totallength1];
										docyorid= new String[totallength1];
										address= new String[totallength1];

										oldlat= new String[totallength1];
										newlat= new String[totallength1];
										datetime= new String[totallength1];
										approval= new String[totallength1];
										listview_images = new int[totallength1];
										for (int i = 0; i < jsonArray.length(); i++) {

											JSONObject jsonObject = (JSONObject) jsonArray.get(i);
											// Only "rep_name" differs; every other column is
											// filled from "id". For the element
											// {"id":"7","rep_name":"R1"}, the name is "R1",
											// hosname becomes "NO NAME" because "7" has length 1
											// (less than 2), and datetime becomes "No date and
											// time" because 1 is less than 3.
											String uniqueid = jsonObject.getString("id");
											String drno = jsonObject.getString("rep_name");
											String doctorname = jsonObject.getString("id");
											String doctorplace = jsonObject.getString("id");
											String hospitalname = jsonObject.getString("id");
											String uniquedocid = jsonObject.getString("id");
											String signature = jsonObject.getString("id");
											String qualification = jsonObject.getString("id");

											listview_images[i] = R.drawable.ic_launcher;
											doctornamewithpincode[i] = drno;
											if(doctorname.length() <2){
												hosname[i]="NO NAME";
											}else{
												hosname[i]=doctorname;
											}
											docyorid[i]=uniqueid;
											address[i] = doctorplace;
											oldlat[i] = signature;
											newlat[i] = uniquedocid;
											if (qualification.length() < 3) {
												datetime[i] = "No date and time";
											} else {
												datetime[i] = qualification;
											}
											approval[i] = hospitalname;

										}
										// An empty array shows a toast and closes the activity. It
										// never reaches ShowAllContent, so that method always sees
										// at least one entry.
										if(totallength1 == 0){
											Context cxt = getApplicationContext();

											View toastLayout = getLayoutInflater().inflate(R.layout.fillallfield,null);

											TextView txtsuacc = (TextView) toastLayout.findViewById(R.id.textView1);
											txtsuacc.setText("No details has been found...");
											txtsuacc.setTypeface(tf);
											txtsuacc.setTextColor(Color.WHITE);
											Toast toast = new Toast(cxt);
											toast.setView(toastLayout);
											toast.setGravity(Gravity.BOTTOM, 0, 0);
											toast.setDuration(1000);
											toast.show();
											mProgressDialog.dismiss();
											finish();
										}else {
											ShowAllContent();
										}
									} catch (JSONException e) {
										Context cxt = getApplicationContext();

										View toastLayout = getLayoutInflater().inflate(R.layout.fillallfield,null);

										TextView txtsuacc = (TextView) toastLayout.findViewById(R.id.textView1);
										txtsuacc.setText("Problem with internet...");
										txtsuacc.setTypeface(tf);
										txtsuacc.setTextColor(Color.WHITE);
										Toast toast = new Toast(cxt);
										toast.setView(toastLayout);
										toast.setGravity(Gravity.BOTTOM, 0, 0);
										toast.setDuration(1000);
										toast.show();
										mProgressDialog.dismiss();
									}
								}
							}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Context cxt = getApplicationContext();

							View toastLayout = getLayoutInflater().inflate(R.layout.fillallfield,null);

							TextView txtsuacc = (TextView) toastLayout.findViewById(R.id.textView1);
							txtsuacc.setText("Problem with internet...");
							txtsuacc.setTypeface(tf);
							txtsuacc.setTextColor(Color.WHITE);
							Toast toast = new Toast(cxt);
							toast.setView(toastLayout);
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(1000);
							toast.show();
							mProgressDialog.dismiss();
						}
					});
				}
				// The request is sent through the queue that AppController.getInstance() returns.
				AppController.getInstance().addToRequestQueue(request);
			} catch (Exception ex) {
				System.out.println("Exception : " + ex.getMessage());
			}
			return null;
		}

		/**
		 * Called only from the response callback after the arrays are fully filled.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			// Arrays.asList returns a fixed-size view, so each one is wrapped in a new ArrayList.
			// That lets the filter clear and add without touching the source arrays.
			doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode));
			hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
			docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
			addressarray = new ArrayList<String>(Arrays.asList(address));
			oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray = new ArrayList<String>(Arrays.asList(newlat));
			datetimearray = new ArrayList<String>(Arrays.asList(datetime));
			approvalarray = new ArrayList<String>(Arrays.asList(approval));

			image_sort = new ArrayList<Integer>();
			for (int i = 0; i < totallength1; ++i) {
				// Uses slot 0 for every entry; every slot holds the same drawable, and
				// totallength1 is at least 1 here.
				image_sort.add(listview_images[0]);
			}
			// First adapter install; later installs come from AppendList while filtering.
			setListAdapter(new bsAdapter(misseddayreporting.this));
		}
	}
}
