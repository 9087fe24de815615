/*
 * Fetches rows for the saved store id from a server as a JSON array, shows them in a searchable
 * list, and opens locationchangedr3 when a row's oldlocation view is tapped. onCreate starts the
 * approveddoctor task, and its Volley listener fills the parallel String arrays. ShowAllContent
 * then copies those arrays into the ArrayList fields that bsAdapter reads. The search box's
 * watcher rebuilds the lists from the arrays on each change, so the arrays hold the full result
 * and the lists hold the visible subset. All arrays and lists must keep the same length and order,
 * because one row index reads all of them.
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

public class locationdrlist2 extends ListActivity{


	private ListView lv;

	private EditText et;
	/**
	 * Full server result, one entry per JSON object; all eight arrays are replaced together in
	 * onResponse and share the same row index.
	 */
	private String[] doctornamewithpincode;
	private String[] hosname;
	private String[] docyorid;
	private String[] address;
	private String[] oldlat;
	private String[] newlat;
	private String[] datetime;
	private String[] approval;
	/**
	 * Icon per row; onResponse reallocates it to the result length, so its starting size of five
	 * only matters before data arrives.
	 */
	private int[] listview_images = new int[] { R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,
			R.drawable.ic_launcher,
			};



	/**
	 * Visible rows, rebuilt from the arrays by ShowAllContent and by the search watcher, and read
	 * by bsAdapter; null until the first non-empty response is shown.
	 */
	private ArrayList<String> doctornamewithpincodearray;
	private ArrayList<String> hosnamearray;
	private ArrayList<String> docyoridarray;
	private ArrayList<String> addressarray;
	private ArrayList<String> oldlatarray;
	private ArrayList<String> newlatarray;
	private ArrayList<String> datetimearray;
	private ArrayList<String> approvalarray;
	private ArrayList<Integer> image_sort;

	private Calendar cal;
	private int day;
	private int month;
	private int year;
	String jsonResponse;
	ProgressDialog mProgressDialog;
	String datetoserver = "";
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	/**
	 * Row count of the last response; ShowAllContent uses it to size image_sort.
	 */
	int totallength1 = 0;
	int textlength = 0;
	String mystring;
	/**
	 * Last value handed to locationchangedr3 through SharedPreferences.
	 */
	String sMemberID = "";
	String updatedoctid;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.locationdrlay);
		// Base URL that doInBackground prefixes to the PHP endpoint path.
		mystring=getResources().getString(R.string.linkfo);
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		lv = (ListView) findViewById(android.R.id.list);

		et = (EditText) findViewById(R.id.EditText01);
		et.setTypeface(tf);
		// The fetch starts before the watcher is attached; typing before a response arrives is
		// ignored by the null check below.
		new approveddoctor().execute("");

		et.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				textlength = et.getText().toString().trim().length();
				// The lists are created only in ShowAllContent, so until a non-empty response has
				// been shown there is nothing to filter.
				if (doctornamewithpincodearray == null) {
					return;
				}
				// The lists are cleared in place and refilled from the untouched arrays, so each
				// keystroke filters the full result again. Example: with names "Ravi" and "Anand",
				// typing "an" keeps only "Anand" (lowercase contains), and emptying the box
				// (length 0) brings both back, since every name contains the empty string.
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
					// textlength is the trimmed length, matching the trimmed text used below.
					// For example, typing "ab " still matches a 2-char name "ab".
					if (textlength <= doctornamewithpincode[i].length()) {
						if (doctornamewithpincode[i].toLowerCase().contains(
								et.getText().toString().toLowerCase()
										.trim())) {
							// Every list gets an entry for the same i, keeping the shared index
							// the adapter relies on.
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
				// A new adapter is set on each change; it reads the refilled fields.
				AppendList(doctornamewithpincodearray,hosnamearray,image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,
						datetimearray,approvalarray);
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Dismisses the non-cancelable spinner if the activity is closed while the request is
		// still pending, so the dialog is not left on a destroyed activity's window.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Sets a fresh bsAdapter; the adapter reads the activity's list fields, which in every call
	 * shown are the same lists passed here.
	 */
	public void AppendList(ArrayList<String> str1, ArrayList<String> str2,
						   ArrayList<Integer> str3, ArrayList<String> str4,ArrayList<String> str5,
						   ArrayList<String> str6,ArrayList<String> str7, ArrayList<String> str8,
						   ArrayList<String> str12) {
		setListAdapter(new bsAdapter(this));
	}

	/**
	 * Adapter over the filtered ArrayLists; the count and every bound value come from those fields
	 * at the given position.
	 */
	public class bsAdapter extends BaseAdapter {
		Activity cntx;

		public bsAdapter(Activity context) {
			cntx = context;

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
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row view is inflated on every call and convertView is not reused, so each row
			// gets fresh listeners bound to its own position.
			LayoutInflater inflater =cntx.getLayoutInflater();
			View v = inflater.inflate(R.layout.locationlayadapter, null);


			TextView txtitle = (TextView) v.findViewById(R.id.hospitalname);
			TextView docid = (TextView) v.findViewById(R.id.doctorid);
			TextView docname = (TextView) v.findViewById(R.id.doctorname);
			TextView addres = (TextView) v.findViewById(R.id.address);
			TextView dovlat = (TextView) v.findViewById(R.id.oldlat);
			TextView dovlong = (TextView) v.findViewById(R.id.oldlong);
			TextView datetime= (TextView) v.findViewById(R.id.datetime);
			TextView oldlocation= (TextView) v.findViewById(R.id.oldlocation);
			txtitle.setTypeface(tf);
			docid.setTypeface(tf);
			docname.setTypeface(tf);
			addres.setTypeface(tf);
			dovlat.setTypeface(tf);
			dovlong.setTypeface(tf);
			datetime.setTypeface(tf);
			oldlocation.setTypeface(tf);
			oldlocation.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					updatedoctid=""+docyoridarray.get(position);
				}
			});

			ImageView imagic = (ImageView) v.findViewById(R.id.imageview);
			// Positions index the filtered lists, so after a search row 0 shows the first match,
			// not the first server row.
			txtitle.setText("" + doctornamewithpincodearray.get(position));
			docname.setText("HOS NAME:"+hosnamearray.get(position));
			docid.setText(docyoridarray.get(position));
			addres.setText("" + addressarray.get(position));
			dovlat.setText(approvalarray.get(position));
			dovlong.setText(newlatarray.get(position));
			datetime.setText(datetimearray.get(position));
			// Replaces the listener set above
			oldlocation.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Saves this row's address entry under "repidpass" in the "pobrep"
					// preferences, where the next screen can read it; commit writes synchronously,
					// so the value is stored before locationchangedr3 starts.
					sMemberID=addressarray.get(position);
					SharedPreferences pref63 = getApplicationContext().getSharedPreferences("pobrep",0);
					SharedPreferences.Editor edr63 = pref63.edit();
					edr63.putString("repidpass", sMemberID);
					edr63.commit();
					Intent openGalleryIntent01 = new Intent(locationdrlist2.this,
							locationchangedr3.class);
					startActivity(openGalleryIntent01);
				}
			});
			return v;
		}
	}





	/**
	 * Wraps a Volley request. doInBackground only queues it and returns null, so the real work
	 * finishes later in the listeners, which Volley delivers on the main thread; that is why they
	 * can touch views.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
		protected void onPreExecute() {
			super.onPreExecute();

			// The spinner cannot be cancelled, so it stays until a listener or onDestroy dismisses
			// it.
			mProgressDialog = new ProgressDialog(locationdrlist2.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		protected String doInBackground(String... aurl) {

			SharedPreferences prefs = getApplicationContext().getSharedPreferences("logcheck", 0);
			// Store id saved under "storeid" in the "logcheck" preferences; when it is absent, "0"
			// is sent as the id.
			String  sstoreid = prefs.getString("storeid", "0");
			String getimgurl=mystring+"mangerlistofrepchagetourplan.php?id="+sstoreid;


			try {
				JsonArrayRequest selectreq=new JsonArrayRequest(getimgurl,new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray arr) {

						try {
							jsonResponse = "";
							// Every array is reallocated to the response length before filling,
							// replacing any earlier result; a response of 3 objects gives eight
							// String arrays and listview_images, each of length 3.
							totallength1=arr.length();
							doctornamewithpincode =new String[totallength1];
							hosname =new String[totallength1];
							docyorid =new String[totallength1];
							address =new String[totallength1];
							oldlat =new String[totallength1];
							newlat =new String[totallength1];
							datetime =new String[totallength1];
							approval =new String[totallength1];
							listview_images= new int[totallength1];

							for(int h=0; h<arr.length(); h++) {

								// getString throws JSONException when a key is missing, which
								// jumps to the catch below, leaving the arrays partly filled and
								// the list not shown.
								JSONObject object = (JSONObject) arr.get(h);
								String id=object.getString("id");
								String rep_name=object.getString("rep_name");
								String hname=object.getString("id");
								String dradd=object.getString("id");
								String appoval=object.getString("id");
								String newlat=object.getString("id");
								String oldlat=object.getString("id");
								String datetime=object.getString("id");
								listview_images[h] = R.drawable.ic_launcher;
								doctornamewithpincode[h] = rep_name;

								// Values under 2 characters, such as "" or "7", show as "NO NAME".
								if(hname.length()<2){
									hosname[h] = "NO NAME";
								}
								else
								{
									hosname[h] = hname;
								}

								docyorid[h] = id;
								address[h] = dradd;
								// The qualified names are needed because the local variables
								// oldlat, newlat and datetime shadow the fields.
								locationdrlist2.this.oldlat[h] = oldlat;
								locationdrlist2.this.newlat[h] = newlat;
								// Values under 3 characters show as "No date and time".
								if(datetime.length()<3){
									locationdrlist2.this.datetime[h] = "No date and time";
								}
								else
								{
									locationdrlist2.this.datetime[h] = datetime;
								}
								approval[h] = appoval;
							}
							// Empty result: the toast is shown and the activity closes, since
							// there is nothing to list.
							if(totallength1==0){
								Context context1 = getApplicationContext();
								LayoutInflater inflater1 = locationdrlist2.this
										.getLayoutInflater();
								View customToastroot = inflater1.inflate(R.layout.fillallfield,
										null);
								TextView tv1 = (TextView) customToastroot
										.findViewById(R.id.textView1);
								tv1.setText("No details has been found...");
								tv1.setTypeface(tf);
								tv1.setTextColor(Color.WHITE);

								// Toast Implementation
								Toast customtoast = new Toast(context1);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								mProgressDialog.dismiss();
								finish();
							}
							else
							{
								ShowAllContent();
							}

						}

						catch (JSONException e){

							// A parse failure shows the same message as a network failure; the
							// spinner is dismissed, but the activity stays open with no list.
							Context context1 = getApplicationContext();
							LayoutInflater inflater1 = locationdrlist2.this
									.getLayoutInflater();
							View customToastroot = inflater1.inflate(R.layout.fillallfield,
									null);
							TextView tv1 = (TextView) customToastroot
									.findViewById(R.id.textView1);
							tv1.setText("Problem with internet...");
							tv1.setTypeface(tf);
							tv1.setTextColor(Color.WHITE);

							// Toast Implementation
							Toast customtoast = new Toast(context1);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
							mProgressDialog.dismiss();

						}



					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError volleyError) {

						// Network or server errors show the same toast; the list stays empty and
						// the activity stays open.
						Context context1 = getApplicationContext();
						LayoutInflater inflater1 = locationdrlist2.this
								.getLayoutInflater();
						View customToastroot = inflater1.inflate(R.layout.fillallfield,
								null);
						TextView tv1 = (TextView) customToastroot
								.findViewById(R.id.textView1);
						tv1.setText("Problem with internet...");
						tv1.setTypeface(tf);
						tv1.setTextColor(Color.WHITE);

						// Toast Implementation
						Toast customtoast = new Toast(context1);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
						mProgressDialog.dismiss();
					}



				});
				// Queues the request on the app-wide queue from AppController; the response
				// arrives after doInBackground has returned.
				AppController.getInstance().addToRequestQueue(selectreq);
			}

			catch(Exception e){
				// Catches only failures while building or queueing the request; problems with the
				// response are handled in the listeners.
				System.out.println("Exception : "+e.getMessage());
			}
			return null;

		}




		/**
		 * Runs only for a non-empty response. It copies each array into a new ArrayList, so the
		 * search watcher can clear and refill the lists without losing the full result held in the
		 * arrays.
		 */
		private void ShowAllContent() {


			mProgressDialog.dismiss();

			doctornamewithpincodearray= new ArrayList<String>(Arrays.asList(doctornamewithpincode));
			hosnamearray= new ArrayList<String>(Arrays.asList(hosname));
			docyoridarray= new ArrayList<String>(Arrays.asList(docyorid));
			addressarray= new ArrayList<String>(Arrays.asList(address));
			oldlatarray= new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray= new ArrayList<String>(Arrays.asList(newlat));
			datetimearray= new ArrayList<String>(Arrays.asList(datetime));
			approvalarray= new ArrayList<String>(Arrays.asList(approval));
			image_sort = new ArrayList<Integer>();

			for (int i = 0; i < totallength1; i++) {
				// Every row gets listview_images[0]. onResponse set each entry to the same icon,
				// and totallength1 is above zero here, so index 0 exists.
				image_sort.add(listview_images[0]);
			}
			// Setting result to the list activity
			setListAdapter(new bsAdapter(locationdrlist2.this));


		}
	}


}
