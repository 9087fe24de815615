/*
 * Loads a list of doctors for the id saved at login, shows it in a list with actions on each row,
 * and filters it as the user types. onCreate starts the approveddoctor task, which queues a Volley
 * request. Its response listener fills parallel String arrays, one slot per doctor. ShowAllContent
 * then copies those arrays into parallel ArrayLists that bsAdapter reads by position. The search
 * watcher rebuilds the lists from the arrays on each keystroke. Row clicks save the chosen
 * doctor's id, name and address, or a "lat,long" pair, to SharedPreferences before opening another
 * activity.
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

public class doctorwisereportds extends ListActivity {
	/**
	 * Each String[] keeps the full server result and each ArrayList keeps the rows now shown. Slot
	 * i of every array and every list must describe the same doctor, so they are filled, cleared
	 * and appended together.
	 */
	private ArrayList<String> doctornamewithpincodearray;
	private String[] doctornamewithpincode;
	private ArrayList<String> hosnamearray;
	private String[] hosname;
	private ArrayList<String> docyoridarray;
	private String[] docyorid;
	private ArrayList<String> addressarray;
	private String[] address;
	private ArrayList<String> oldlatarray;
	private String[] oldlat;
	private ArrayList<String> newlatarray;
	private String[] newlat;
	private ArrayList<String> datetimearray;
	private String[] datetime;
	private ArrayList<String> approvalarray;
	private String[] approval;
	/**
	 * onResponse replaces this with an array the size of the response, so the five-element start
	 * value only lasts until data arrives.
	 */
	private int[] listview_images = new int[]{R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher};
	/**
	 * Stays null until ShowAllContent runs, and the search watcher treats null as "lists not built
	 * yet".
	 */
	private ArrayList<Integer> image_sort;
	private EditText searchField;
	ProgressDialog mProgressDialog;
	private ListView listView;
	String jsonResponse;
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface typeface;
	/**
	 * Number of objects in the last response; ShowAllContent adds that many image entries.
	 */
	int totallength1 = 0;
	int textlength = 0;
	String mystring;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, which is why the window calls
		// come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.doctorwisereportslay);
		// Base address that doInBackground puts in front of the PHP endpoint. It and the typeface
		// are set before the task starts, so the task and the adapter can use them.
		mystring = this.getResources().getString(R.string.linkfo);
		typeface = Typeface.createFromAsset(getAssets(), fontPath);
		listView = (ListView) findViewById(android.R.id.list);
		searchField = (EditText)findViewById(R.id.EditText01);		
		// The request is in flight when the watcher below is attached; any typing before data
		// arrives hits the null check in onTextChanged.
		new approveddoctor().execute("");
		searchField.addTextChangedListener(new TextWatcher() 
		{
			@Override
			public void afterTextChanged(Editable s) 
			{
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) 
			{
				// nothing to filter until the list has been loaded
				if(image_sort == null)
				{
					return;
				}
				// The scan always runs over the full-result arrays, never the shown lists, so the
				// search can widen as well as narrow. For example, typing "a" and then deleting it
				// brings back every row.
				textlength = searchField.getText().toString().trim().length();
				image_sort.clear();
				doctornamewithpincodearray.clear();
				hosnamearray.clear();
				docyoridarray.clear();
				addressarray.clear();
				oldlatarray.clear();
				newlatarray.clear();
				datetimearray.clear();
				approvalarray.clear();
				for(int i=0;i<doctornamewithpincode.length;i++)
				{
					// textlength counts the trimmed input, as the match uses the trimmed text,
					// so "ab " (2 chars) still tests the entry "ab".
					if(textlength<=doctornamewithpincode[i].length())
					{
						// Case-insensitive substring match on the combined name, pincode and
						// address text. For example, "A(123456)\nAddress:B" matches the input
						// "1234".
						if(doctornamewithpincode[i].toLowerCase().contains(searchField.getText().toString().toLowerCase().trim()))
						{
							// Index i into listview_images works because onResponse resized it to
							// the same length as doctornamewithpincode.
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
	 * Installs a new bsAdapter over the activity's list fields. The nine arguments are not read
	 * here, so callers must update those fields before calling.
	 */
	public void AppendList(ArrayList<String> str1, 
	ArrayList<String> str2,ArrayList<Integer> str3,ArrayList<String> str4,ArrayList<String> str5,ArrayList<String> str6,ArrayList<String> str7,ArrayList<String> str8,ArrayList<String> str9)
	{
		setListAdapter(new bsAdapter(this));
	}
	/**
	 * getCount follows doctornamewithpincodearray, so every other list must hold at least as many
	 * entries for getView to read by position.
	 */
	public class bsAdapter extends BaseAdapter{
		Activity activity;
		public bsAdapter(Activity act)
		{
			activity = act;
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
			LayoutInflater inflater = activity.getLayoutInflater();
			// A new row is inflated on every call and convertView is not used. The final position
			// parameter is captured by the three click listeners below.
			View row = inflater.inflate(R.layout.doctorwiselayadapterr, null);
			TextView hospitalname = (TextView)row.findViewById(R.id.hospitalname);
			TextView doctorid = (TextView)row.findViewById(R.id.doctorid);
			TextView doctorname = (TextView)row.findViewById(R.id.doctorname);
			TextView address = (TextView)row.findViewById(R.id.address);
			TextView oldlat = (TextView)row.findViewById(R.id.oldlat);
			TextView oldlong = (TextView)row.findViewById(R.id.oldlong);
			TextView datetime = (TextView)row.findViewById(R.id.datetime);
			TextView oldlocation = (TextView)row.findViewById(R.id.oldlocation);
			TextView newlocation = (TextView)row.findViewById(R.id.newlocation);
			TextView approval = (TextView)row.findViewById(R.id.approved);
			TextView edit = (TextView)row.findViewById(R.id.edit);			
			hospitalname.setTypeface(typeface);
			doctorid.setTypeface(typeface);
			doctorname.setTypeface(typeface);
			address.setTypeface(typeface);
			oldlat.setTypeface(typeface);
			oldlong.setTypeface(typeface);
			datetime.setTypeface(typeface);
			oldlocation.setTypeface(typeface);
			newlocation.setTypeface(typeface);
			approval.setTypeface(typeface);
			edit.setTypeface(typeface);			
			ImageView imageview = (ImageView)row.findViewById(R.id.imageview);			
			// View ids and content differ. hospitalname shows the doctor name text, doctorname
			// shows the hospital, and oldlong shows the pair from newlatarray.
			hospitalname.setText("Dr:"+doctornamewithpincodearray.get(position));
			doctorname.setText("HOS NAME:"+hosnamearray.get(position));
			doctorid.setText(docyoridarray.get(position));			
			address.setText(""+addressarray.get(position));
			oldlat.setText(oldlatarray.get(position));
			oldlong.setText(newlatarray.get(position));	
			datetime.setText(datetimearray.get(position));	
			approval.setText(approvalarray.get(position));	
			edit.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Passes the row's id, name text and address to lastmonthdocwise through the
					// "doctorwisereport" preferences. commit writes synchronously, so the values
					// are stored before the activity starts. The address saved is the empty string
					// that onResponse puts in every slot.
					Editor editor2 = getApplicationContext().getSharedPreferences("doctorwisereport", 0).edit();
					editor2.putString("doctorwisereportdid",""+docyoridarray.get(position));
					editor2.putString("doctorwisereportdname",""+doctornamewithpincodearray.get(position));
					editor2.putString("doctorwisereportdaddress",""+addressarray.get(position));
					editor2.commit();
					Intent i=new Intent(doctorwisereportds.this,lastmonthdocwise.class);
					startActivity(i);
				}
			});
			oldlocation.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					// The stored value is "lat,long", so two empty coordinates give "," (length
					// 1); anything under 3 chars, or with one coordinate empty, counts as no
					// location.
					if(oldlatarray.get(position).length()<3 || oldlatarray.get(position).startsWith(",") || oldlatarray.get(position).endsWith(","))
					{
						Context context = getApplicationContext();
						LayoutInflater inflater2 = getLayoutInflater();
						View layout5 = inflater2.inflate(R.layout.fillallfield,null);
						TextView text5 = (TextView)layout5.findViewById(R.id.textView1);
						String hellow5="There is no plotting to show...";
						text5.setText(hellow5);
						text5.setTypeface(typeface);
						text5.setTextColor(Color.WHITE);
						Toast toast5 = new Toast(context);
						toast5.setView(layout5);
						toast5.setGravity(Gravity.BOTTOM, 0, 0);
						toast5.setDuration(1000);
						toast5.show();
					}
					else
					{
						// The "lat,long" text goes under "plotdoclatlong" for mapforplotteddoctor
						// and is committed before the intent is sent.
						Editor editor2 = getApplicationContext().getSharedPreferences("plotdoc", 0).edit();
						editor2.putString("plotdoclatlong",""+oldlatarray.get(position));
						editor2.commit();
						Intent i=new Intent(doctorwisereportds.this,mapforplotteddoctor.class);
						startActivity(i);
					}
				}
			});
			newlocation.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					// Same test as for the doctor location, applied to the manager pair. For
					// example, "12.5," ends with a comma and shows the message instead of the map.
					if(newlatarray.get(position).length()<3 || newlatarray.get(position).startsWith(",") || newlatarray.get(position).endsWith(","))
					{
						Context context = getApplicationContext();
						LayoutInflater inflater2 = getLayoutInflater();
						View layout5 = inflater2.inflate(R.layout.fillallfield,null);
						TextView text5 = (TextView)layout5.findViewById(R.id.textView1);
						String hellow5="There is no plotting to show...";
						text5.setText(hellow5);
						text5.setTypeface(typeface);
						text5.setTextColor(Color.WHITE);
						Toast toast5 = new Toast(context);
						toast5.setView(layout5);
						toast5.setGravity(Gravity.BOTTOM, 0, 0);
						toast5.setDuration(1000);
						toast5.show();
					}
					else
					{
						// Uses the same key as the doctor location, so the map activity reads
						// whichever pair was tapped last.
						Editor editor2 = getApplicationContext().getSharedPreferences("plotdoc", 0).edit();
						editor2.putString("plotdoclatlong",""+newlatarray.get(position));
						editor2.commit();
						Intent i=new Intent(doctorwisereportds.this,mapforplotteddoctor.class);
						startActivity(i);
					}
				}
			});
			return row;
		}	
	}
	/**
	 * Shows a blocking spinner and queues the request. The Volley callbacks, not onPostExecute,
	 * dismiss the spinner and build the list.
	 */
	class approveddoctor extends AsyncTask<String, String, String>
	{
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(doctorwisereportds.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();			
		}		
		@Override
		protected String doInBackground(String... aurl) 
		{			
			// The "id" stored under "logcheck" is sent as pid; "0" is used when none is stored.
			SharedPreferences pref5 = getApplicationContext().getSharedPreferences("logcheck", 0); 
			String organizationname=pref5.getString("id", "0");
			String url=mystring+"managerappdoctorforreplist.php?pid="+organizationname;
			try
			{
				// doInBackground only builds and queues this request and returns null at once. The
				// listeners below run later, after the task has finished.
				JsonArrayRequest jsonReq=new JsonArrayRequest(url,new Response.Listener<JSONArray>()
				{
					@Override
					public void onResponse(JSONArray response) 
					{
						try
						{
							// The arrays are reallocated to the response size, so a later load
							// replaces the data instead of adding to it.
							jsonResponse = "";	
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
							for(int i=0;i<response.length();i++)
							{
								JSONObject jsonObject = (JSONObject) response.get(i);
								// getString throws JSONException when a key is missing, which
								// abandons the whole load and lands in the catch below.
								String docyorids = jsonObject.getString("id");
								String dname = jsonObject.getString("doctor_name");
								String dpin = jsonObject.getString("pincode");
								String daddrs = jsonObject.getString("doctor_addrs");
								String dhosp = jsonObject.getString("doc_hospital_clinic_name");
								// For example, name "A", pincode "123456" and address "B" give
								// "A(123456)\nAddress:B". The search matches against this whole
								// text.
								String doctornamewithpincodes = dname+"("+dpin+")\nAddress:"+daddrs;
								String approvedby = jsonObject.getString("approvedby");
								String autoconv = "";
								// Each pair is joined with a comma even when its parts are empty,
								// so an empty latitude and longitude give ",", which the click
								// handlers reject.
								autoconv = jsonObject.getString("managerlat")+","+jsonObject.getString("managerlong");
								String oldlats = jsonObject.getString("dr_latitude")+","+jsonObject.getString("dr_longitude");
								String date = jsonObject.getString("c_date")+" "+jsonObject.getString("c_time");
								// Only the exact text "0" counts as pending; any other value,
								// including "", shows "Approved.".
								if(approvedby.equals("0"))
								{
									approvedby = "Pending...";
								}
								else
								{
									approvedby = "Approved.";
								}
								listview_images[i] = R.drawable.ic_launcher;
								doctornamewithpincode[i] = doctornamewithpincodes;
								// Hospital names shorter than two characters, including "", become
								// "NO NAME".
								if(dhosp.length()<2)
								{
									hosname[i] = "NO NAME";
								}
								else
								{
									hosname[i] = dhosp;
								}
								docyorid[i] = docyorids;
								// The address text is already inside the name text built above, so
								// this slot is always empty.
								address[i] = "";
								oldlat[i] = oldlats;
								newlat[i] = autoconv;
								// Empty c_date and c_time still give " " (length 1), which falls
								// under the three-character test.
								if(date.length()<3)
								{
									datetime[i] = "No date and time";
								}
								else
								{
									datetime[i] = date;
								}
								approval[i] = approvedby;
							}
							// An empty array shows a message and closes the activity, and
							// image_sort stays null.
							if(totallength1==0)
							{
								Context context = getApplicationContext();
								LayoutInflater inflater2 = getLayoutInflater();
								View layout5 = inflater2.inflate(R.layout.fillallfield,null);
								TextView text5 = (TextView)layout5.findViewById(R.id.textView1);
								String hellow5="No doctor has been found...";
								text5.setText(hellow5);
								text5.setTypeface(typeface);
								text5.setTextColor(Color.WHITE);
								Toast toast5 = new Toast(context);
								toast5.setView(layout5);
								toast5.setGravity(Gravity.BOTTOM, 0, 0);
								toast5.setDuration(1000);
								toast5.show();
								mProgressDialog.dismiss();
								finish();
							}
							else
							{
								ShowAllContent();
							}
						}
						catch(JSONException e)
						{
							// After a parse failure the spinner is dismissed but ShowAllContent is
							// not called, so no new list is built.
							Context context = getApplicationContext();
							LayoutInflater inflater2 = getLayoutInflater();
							View layout5 = inflater2.inflate(R.layout.fillallfield,null);
							TextView text5 = (TextView)layout5.findViewById(R.id.textView1);
							String hellow5="Problem with internet...";
							text5.setText(hellow5);
							text5.setTypeface(typeface);
							text5.setTextColor(Color.WHITE);
							Toast toast5 = new Toast(context);
							toast5.setView(layout5);
							toast5.setGravity(Gravity.BOTTOM, 0, 0);
							toast5.setDuration(1000);
							toast5.show();
							mProgressDialog.dismiss();
						}
					}
				},
				new Response.ErrorListener()
				{
					@Override
					public void onErrorResponse(VolleyError error)
					{
						// Network or server errors get the same message and dismissal as a parse
						// failure, and the activity stays open.
						Context context = getApplicationContext();
						LayoutInflater inflater2 = getLayoutInflater();
						View layout5 = inflater2.inflate(R.layout.fillallfield,null);
						TextView text5 = (TextView)layout5.findViewById(R.id.textView1);
						String hellow5="Problem with internet...";
						text5.setText(hellow5);
						text5.setTypeface(typeface);
						text5.setTextColor(Color.WHITE);
						Toast toast5 = new Toast(context);
						toast5.setView(layout5);
						toast5.setGravity(Gravity.BOTTOM, 0, 0);
						toast5.setDuration(1000);
						toast5.show();
						mProgressDialog.dismiss();
					}
				});
				// Nothing in doInBackground waits for this request to complete.
				AppController.getInstance().addToRequestQueue(jsonReq);
			}
			catch(Exception e)
			{
				System.out.println("Exception : "+e.getMessage());
			}			
			return null;
		}
		/**
		 * Runs from onResponse. It copies each array into a new ArrayList, so filtering can clear
		 * and refill the lists while the arrays keep the full result.
		 */
		private void ShowAllContent()
		{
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
			for(int i=0;i<totallength1;i++)
			{
				// Every entry takes element 0, so all rows share one image.
				image_sort.add(listview_images[0]);
			}
			setListAdapter(new bsAdapter(doctorwisereportds.this));
		}
	}
	@Override protected void onResume() 
	{
		super.onResume();	
	}
	@Override
	protected void onDestroy() {
		// Dismissing before super.onDestroy keeps the dialog from outliving the activity's window.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
