/*
 * Lists the records returned for the saved store id, lets the user narrow them by typing, and
 * posts a chosen record back to the server. onCreate starts approveddoctor, which queues a Volley
 * GET. Its listener fills parallel full-data arrays and copies them into the parallel lists that
 * bsAdapter shows. The text watcher refills those lists from the arrays on each edit and swaps in
 * a new adapter. Tapping a row's switch text stores that row's id in sMemberID; once confirmed,
 * insertrep posts it with the store id and closes the screen on any reply. Both tasks share one
 * progress dialog field.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class switchtorep extends ListActivity {
	Typeface tf;
	/**
	 * mystring holds the server base URL read in onCreate; each request URL is built by appending
	 * a script name to it.
	 */
	String mystring,jsonResponse;
	/**
	 * Shared by both tasks: each onPreExecute replaces it with a new spinner, and the Volley
	 * listeners and onDestroy dismiss whichever one is current.
	 */
	ProgressDialog mProgressDialog;
	private EditText et;
	private ListView lv;
	/**
	 * Parallel lists of what the adapter currently shows, where index i in each describes the same
	 * row. They stay null until the first successful load and are then refilled in place by the
	 * filter.
	 */
	private ArrayList<String> doctornamewithpincodearray,addressarray,docyoridarray;
	private ArrayList<String> newlatarray,oldlatarray,datetimearray,approvalarray,hosnamearray;
	/**
	 * Full parallel arrays from the last response, each sized to its length; the filter reads them
	 * and never changes them.
	 */
	private String[] doctornamewithpincode,address,docyorid;
	private String[] approval,newlat,oldlat,datetime,hosname;
	private Calendar cal;
	private int day;
	private int month;
	private int year;
	String datetoserver="";
	/**
	 * Runs parallel to the shown lists, and being non-null is what tells the filter that data has
	 * loaded.
	 */
	private ArrayList<Integer> image_sort;   
	/**
	 * On load this is replaced by an array of the response length, so the filter's index i lines
	 * up with the data arrays rather than these five starting entries.
	 */
	private int[] listview_images = new int[] {R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher};
	String fontPath = "fonts/Smoolthan Bold.otf";
	int totallength1=0;
	/**
	 * sMemberID is set when a row's switch text is tapped and read later by insertrep's getParams,
	 * so it must be set before that task runs.
	 */
	String sMemberID = "",updatedoctid;
	int textlength = 0;
	//~~~CALLED WHILE ACTIVITY START~~~~~ 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which is why these calls come
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
		setContentView(R.layout.switchtoreplayouttt);
		mystring = this.getResources().getString(R.string.linkfo);
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);		
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		lv=(ListView)findViewById(android.R.id.list);
		et=(EditText)findViewById(R.id.EditText01);
		et.setTypeface(tf);
		// The load runs asynchronously, so the list stays empty until its response arrives.
		new approveddoctor().execute("");
		
		et.addTextChangedListener(new TextWatcher() 
        {
			public void afterTextChanged(Editable s) {}
			public void beforeTextChanged(CharSequence s, int start,int count, int after) 
			{}
			public void onTextChanged(CharSequence s, int start,int before, int count) 
			{
				// nothing to filter until the list has been loaded
				if (image_sort == null)
					return;
				textlength = et.getText().toString().trim().length();
				// Every shown list is cleared before the loop, and each kept index adds one entry
				// to all nine, which keeps them parallel.
				image_sort.clear();
				doctornamewithpincodearray.clear();
				hosnamearray.clear();
				docyoridarray.clear();
				addressarray.clear();
				oldlatarray.clear();
				newlatarray.clear();
				datetimearray.clear();
				approvalarray.clear();
				// For example, with names "North", "Northeast" and "South", typing "north" keeps
				// the first two, which end up at index 0 and 1 of every shown list.
				for (int i = 0; i < doctornamewithpincode.length; i++) {
					// textlength counts the trimmed text, the same text the match uses, so
					// typing "ab " gives length 2 and a name "ab" is kept.
					if (textlength <= doctornamewithpincode[i].length()) {
						if(doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim()))
						{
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
				// AppendList ignores its arguments; the new adapter reads the fields that were
				// just refilled.
				AppendList(doctornamewithpincodearray,hosnamearray,image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
			}
		});
		
	}
	@Override
	protected void onDestroy() {
		// Dismissing a dialog that is still showing before the activity goes avoids leaking its
		// window, which can happen when the empty-result path calls finish.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
	/**
	 * Loads the list. doInBackground only queues a Volley request and returns at once, so the
	 * progress dialog stays up until a listener dismisses it; the returned string is not used.
	 */
	class approveddoctor extends AsyncTask<String, String, String> 
	{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(switchtorep.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Because it is not cancelable, only the Volley listeners close it.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		@Override
		protected String doInBackground(String... params) 
		{
			SharedPreferences sp = getApplicationContext().getSharedPreferences("logcheck", 0); 
			// A missing store id falls back to "0", which is still sent in the query.
			String storeid=sp.getString("storeid","0");
			String s=mystring+"switchtorepmanagerrrrrr.php?id="+storeid;
			try {
				// Volley delivers onResponse and onErrorResponse on the main thread, which lets
				// them touch views, show toasts and call finish.
				JsonArrayRequest req = new JsonArrayRequest(s,
						new Response.Listener<JSONArray>()
						{
							@Override
							public void onResponse(JSONArray response) 
							{
								try 
								{
									jsonResponse = "";
									// Every array is sized to this count, so index i refers to the
									// same response item in all of them.
									totallength1 = response.length();
									doctornamewithpincode =new String[totallength1];
									hosname =new String[totallength1];
									docyorid =new String[totallength1];
									address =new String[totallength1];
									oldlat =new String[totallength1];
									newlat =new String[totallength1];
									approval =new String[totallength1];
									listview_images =new int[totallength1];
									datetime=new String[totallength1];
									for (int i = 0; i < response.length(); i++) {
										JSONObject res = (JSONObject) response.get(i);
										// Only "rep_name" feeds the name. Every other field is
										// read from the same "id" value, and getString throws
										// JSONException on a missing key, which jumps to the catch
										// below.
										String temp_docyorid= res.getString("id");
										String temp_docname1= res.getString("rep_name");
										String temp_hosname= res.getString("id");
										String temp_address= res.getString("id");
										String temp_approval= res.getString("id");
										String temp_newlat= res.getString("id");
										String temp_oldlat= res.getString("id");
										String temp_datetime= res.getString("id");
										int finalresult = R.drawable.ic_launcher;
										listview_images[i]=finalresult;
										doctornamewithpincode[i]=temp_docname1;
										// Values shorter than 2 characters show as "NO NAME": an
										// id of "7" gives "NO NAME", while "42" is kept.
										if(temp_hosname.length() < 2)
											hosname[i]="NO NAME";
										else
											hosname[i]=temp_hosname;
										docyorid[i]=temp_docyorid;
										address[i]=temp_address;
										oldlat[i]=temp_oldlat;
										newlat[i]=temp_newlat;
										// Values shorter than 3 characters become "No date and
										// time": "42" is replaced and "123" is kept.
										if(temp_datetime.length()<3)
											datetime[i]="No date and time";
										else
											datetime[i]=temp_datetime;
										approval[i]=temp_approval;
									}
									// An empty array shows a toast and closes the screen,
									// dismissing the dialog before finish.
									if(totallength1==0)
									{
										Context context = getApplicationContext();
										LayoutInflater myinflater = getLayoutInflater();
										View myview = myinflater.inflate(R.layout.fillallfield, null);

										TextView myTextView = (TextView)myview.findViewById(R.id.textView1);
										myTextView.setText("No details has been found...");
										myTextView.setTypeface(tf);
										myTextView.setTextColor(Color.WHITE);
										Toast mytoast = new Toast(context);
										mytoast.setView(myview);
										mytoast.setGravity(Gravity.BOTTOM, 0, 0);
										mytoast.setDuration(1000);
										mytoast.show();
										mProgressDialog.dismiss();
										finish();
									}
									else
										ShowAllContent();
								} catch (JSONException e) {
									// A JSONException at any item leaves the arrays partly filled
									// and no adapter set, so image_sort stays null and the filter
									// stays inactive.
									Context context = getApplicationContext();
									LayoutInflater myinflater = getLayoutInflater();
									View myview = myinflater.inflate(R.layout.fillallfield, null);

									TextView myTextView = (TextView)myview.findViewById(R.id.textView1);
									myTextView.setText("Problem with internet...");
									myTextView.setTypeface(tf);
									myTextView.setTextColor(Color.WHITE);
									Toast mytoast = new Toast(context);
									mytoast.setView(myview);
									mytoast.setGravity(Gravity.BOTTOM, 0, 0);
									mytoast.setDuration(1000);
									mytoast.show();
									mProgressDialog.dismiss();
								}
							}
						}, new Response.ErrorListener() 
						{ @Override
						public void onErrorResponse(VolleyError error) {
							Context context = getApplicationContext();
							LayoutInflater myinflater = getLayoutInflater();
							View myview = myinflater.inflate(R.layout.fillallfield, null);

							TextView myTextView = (TextView)myview.findViewById(R.id.textView1);
							myTextView.setText("Problem with internet...");
							myTextView.setTypeface(tf);
							myTextView.setTextColor(Color.WHITE);
							Toast mytoast = new Toast(context);
							mytoast.setView(myview);
							mytoast.setGravity(Gravity.BOTTOM, 0, 0);
							mytoast.setDuration(1000);
							mytoast.show();
							mProgressDialog.dismiss();
						}
						}); AppController.getInstance().addToRequestQueue(req);
			} catch (Exception e) {
				// Only exceptions thrown while building or queuing the request land here; network
				// failures go to the error listener instead.
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}

		/**
		 * Runs on the main thread from onResponse. Each array is copied into a new list, so the
		 * shown lists start as the full data and the filter can clear them without touching the
		 * arrays.
		 */
		private void ShowAllContent()
		{
			mProgressDialog.dismiss();
			doctornamewithpincodearray=new ArrayList<String>(Arrays.asList(doctornamewithpincode));
			hosnamearray=new ArrayList<String>(Arrays.asList(hosname));
			docyoridarray=new ArrayList<String>(Arrays.asList(docyorid));
			addressarray=new ArrayList<String>(Arrays.asList(address));
			oldlatarray=new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray=new ArrayList<String>(Arrays.asList(newlat));
			datetimearray=new ArrayList<String>(Arrays.asList(datetime));
			approvalarray=new ArrayList<String>(Arrays.asList(approval));
			// Once this is non-null, the text watcher starts filtering.
			image_sort=new ArrayList<Integer>();
			for (int i = 0; i < totallength1; i++) {
				// Index 0 is used for every row. After load, every entry of listview_images holds
				// the same drawable, and this branch runs only when totallength1 is above zero, so
				// index 0 exists.
				image_sort.add(listview_images[0]);
			}
			setListAdapter(new bsAdapter(switchtorep.this));
		}
	}
	public void AppendList(ArrayList<String> str1,ArrayList<String> str2, ArrayList<Integer> str3,ArrayList<String> str4,ArrayList<String> str5, ArrayList<String> str6,ArrayList<String> str7,ArrayList<String> str8,ArrayList<String> str9) {

		// The parameters are unused; this builds a new adapter that reads the activity's list
		// fields directly.
		this.setListAdapter(new bsAdapter(this));
	}

	/**
	 * Sends the chosen id. Like the loader, doInBackground only queues the request, and the dialog
	 * is closed by a listener.
	 */
	class insertrep extends AsyncTask<String, String, String> 
	{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(switchtorep.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		@Override
		protected String doInBackground(String... params) 
		{
			update();
			return null;
		}

		private void update() {

			// The form parameters come from getParams, which Volley reads when it builds the
			// request body, so it uses the sMemberID value at send time.
			StringRequest strReq = new StringRequest(Request.Method.POST,
					mystring+"updatechangetorep.php",
					new Response.Listener<String>() {

				@Override
				public void onResponse(String response) {
					// Any successful reply counts as success, because the response body is never
					// read.
					ShowAllContent();
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					Context context = getApplicationContext();
					LayoutInflater myinflater = getLayoutInflater();
					View myview = myinflater.inflate(R.layout.fillallfield,null);

					TextView myTextView = (TextView) myview.findViewById(R.id.textView1);
					myTextView.setText("Problem with internet...");
					myTextView.setTypeface(tf);
					myTextView.setTextColor(Color.WHITE);
					Toast mytoast = new Toast(context);
					mytoast.setView(myview);
					mytoast.setGravity(Gravity.BOTTOM, 0, 0);
					mytoast.setDuration(1000);
					mytoast.show();
					mProgressDialog.dismiss();
				}
			}) {

				@Override
				protected Map<String, String> getParams() {
					SharedPreferences sp = getApplicationContext().getSharedPreferences("logcheck", 0); 
					// Uses the same "logcheck" key and "0" default as the loader, so both requests
					// carry the same store id.
					String storeid=sp.getString("storeid","0");
					Map<String, String> params = new HashMap<String, String>();
					params.put("id", storeid);
					params.put("repid", sMemberID);
					return params;
				}
			};

			// Adding request to request queue
			AppController.getInstance().addToRequestQueue(strReq);
		}

		private void ShowAllContent() {
			// Dismisses the spinner, shows a confirmation toast and closes the activity.
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			LayoutInflater myinflater = getLayoutInflater();
			View myview = myinflater.inflate(R.layout.fillallfield,null);

			TextView myTextView = (TextView) myview.findViewById(R.id.textView1);
			myTextView.setText("Working mode has been changed....");
			myTextView.setTypeface(tf);
			myTextView.setTextColor(Color.WHITE);
			Toast mytoast = new Toast(context);
			mytoast.setView(myview);
			mytoast.setGravity(Gravity.BOTTOM, 0, 0);
			mytoast.setDuration(1000);
			mytoast.show();
			finish();
			new Intent(getApplicationContext(),splashscreenforparents.class).getComponent();
		}
	}
	/**
	 * The adapter's count and rows come from the shown lists, so swapping in a new instance after
	 * refilling them redraws only the filtered rows.
	 */
	public class bsAdapter extends BaseAdapter {
		Activity cntx;

		public bsAdapter(Activity context) {
			super();
			this.cntx = context;
		}

		public int getCount() {
			// The name list sets the row count; the other lists are read at the same position and
			// must be at least as long, which the filter and ShowAllContent guarantee by filling
			// all of them together.
			return doctornamewithpincodearray.size();
		}

		public Object getItem(int position) {
			return doctornamewithpincodearray.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,ViewGroup parent) {

			LayoutInflater inflater = cntx.getLayoutInflater();
			// A new row is inflated on every call and convertView is ignored, so no view state
			// carries from one row to another.
			View rowview = inflater.inflate(R.layout.swittorepadapterlayottt,null);

			TextView nametext=(TextView) rowview.findViewById(R.id.hospitalname);
			TextView docnamevi=(TextView) rowview.findViewById(R.id.doctorid);
			TextView docnamevvvvv=(TextView) rowview.findViewById(R.id.doctorname);
			TextView docaddre=(TextView) rowview.findViewById(R.id.address);
			TextView approvaltext=(TextView) rowview.findViewById(R.id.oldlat);
			TextView newlattext=(TextView) rowview.findViewById(R.id.oldlong);
			TextView datetimetext=(TextView) rowview.findViewById(R.id.datetime);
			TextView switchtext=(TextView) rowview.findViewById(R.id.oldlocation);

			nametext.setTypeface(tf);
			docnamevi.setTypeface(tf);
			docnamevvvvv.setTypeface(tf);
			docaddre.setTypeface(tf);
			approvaltext.setTypeface(tf);
			newlattext.setTypeface(tf);
			datetimetext.setTypeface(tf);
			switchtext.setTypeface(tf);
			// This empty listener is replaced by the one set further down.
			switchtext.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v)
				{
				}
			});
			ImageView img = (ImageView)rowview.findViewById(R.id.imageview);
			nametext.setText(""+doctornamewithpincodearray.get(position));
			docnamevvvvv.setText("HOS NAME:"+hosnamearray.get(position));
			docnamevi.setText(docyoridarray.get(position));
			docaddre.setText(""+addressarray.get(position));
			approvaltext.setText(approvalarray.get(position));
			newlattext.setText(newlatarray.get(position));
			datetimetext.setText(datetimearray.get(position));
			switchtext.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v)
				{
					// Takes the row's id from newlatarray, which holds the "id" field for each
					// row. Because position is final, the click reads the row the view was built
					// for.
					sMemberID = ""+newlatarray.get(position);
					String msg = ""+doctornamewithpincodearray.get(position);
					final Dialog dialog = new Dialog(switchtorep.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
					dialog.setContentView(R.layout.confirmationbox);
					dialog.setCancelable(true);
					dialog.setCanceledOnTouchOutside(true);
					TextView tvv1 = (TextView)dialog.findViewById(R.id.heading);
					tvv1.setTypeface(tf);
					TextView tvv2 = (TextView)dialog.findViewById(R.id.title);
					Button btn=(Button)dialog.findViewById(R.id.ok);
					Button btn1=(Button)dialog.findViewById(R.id.close);
					btn.setTypeface(tf);
					btn1.setTypeface(tf);
					btn.setText("Yes");
					btn1.setText("No");
					tvv1.setText("CALL CHANGE");
					tvv2.setTypeface(tf);
					tvv2.setText("Want to work call has "+msg);
					// Yes starts insertrep, which posts sMemberID; No only closes the dialog.
					btn.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							dialog.dismiss();
							new insertrep().execute("");
						}
					});
					btn1.setOnClickListener(new View.OnClickListener()
					{
						public void onClick(View v) 
						{
							dialog.dismiss();
						}
					});
					dialog.show();
				}
			});
			return rowview;
		}
	}
}
