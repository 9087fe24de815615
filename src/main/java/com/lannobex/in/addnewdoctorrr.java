/*
 * Lets a signed-in rep pick one of their pincodes from a server-loaded list and post a new doctor
 * record tied to it. onCreate wires up the form and starts the pincode task. That task's Volley
 * response fills parallel String arrays, copies them into list fields, and installs bsAdapter plus
 * a search filter over them. Tapping a row's name opens a confirm dialog that sets gettingpinid
 * and the "pincodewords" preference. The send button turns gettingpinid into finalpincode and
 * starts insertrep, which posts the form, those two values and rep details read from preferences.
 * mProgressDialog is shared by both tasks and is closed by the callbacks that end each request.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class addnewdoctorrr extends ListActivity {
	/**
	 * Set by the first back press and cleared by a posted runnable two seconds later; a second
	 * press while it is true lets the activity close.
	 */
	boolean doubleBackToExitPressedOnce=false;
	/**
	 * Base server address read from a string resource; both request URLs are built by appending a
	 * script name to it.
	 */
	String mystring;
	Button send;
	EditText drname,prescriber,speciality,qualification,patientpervisit,searchh,hanem,address;
	String fontPath = "fonts/Smoolthan Bold.otf";

	docadddistrictListAdapter boxAdapter;
	ArrayList<adddistrictProduct> products = new ArrayList<adddistrictProduct>();
	Spinner spinner;
	TextView pincodeheading;
	ListView lvMain;
	Typeface tf;
	int textlength = 0;
	int totallength = 0;

	int totallength1=0;
	String districtid="0";
	/**
	 * The pin id posted as docpinid; it is only assigned in the send handler, just before
	 * insertrep starts.
	 */
	String finalpincode="0";

	String districtpincode="0";


	/**
	 * Holds a comma followed by the chosen pin id. A row tap writes ","+id and the dialog's Cancel
	 * puts back the earlier value. The starting value counts as "nothing chosen" because of the
	 * check in the send handler.
	 */
	String gettingpinid=",df,";
	private int[] listview_images =
			new int[] {R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher};	 ProgressDialog mProgressDialog;
	/**
	 * These arrays, down to doctornamewithpincode, are the full copies of the server rows, one
	 * entry per JSON object in reply order; the search filter rebuilds the visible lists from
	 * them, so they are never shortened.
	 */
	private String[] hosnamee;
	private String[] approval;
	private String[] docyorid;
	private String[] oldlat;
	private String[] newlat;
	private String[] datetime;
	private String[] addresss;
	private String[] doctornamewithpincode;

	/**
	 * The lists shown by bsAdapter, kept in step so index i in each describes the same pincode
	 * row; the filter clears and refills them together.
	 */
	private ArrayList<String> hosnamearray;
	private ArrayList<String> approvalarray;
	private ArrayList<String> addressarray;
	private ArrayList<String> docyoridarray;
	private ArrayList<String> oldlatarray;
	private ArrayList<String> newlatarray;
	private ArrayList<String> datetimearray;
	private ArrayList<String> doctornamewithpincodearray;



	/**
	 * One image id per visible row, refilled alongside the lists; bsAdapter does not read it.
	 */
	private ArrayList<Integer> image_sort;
	String[] strings;
	String[] subs;
	String[] pid;
	String[] pname;
	String jsonResponse;
	String urlJsonArry;
	String urlJsonArry1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.addingnewdoctorforapp);
		mystring=getResources().getString(R.string.linkfo);
		// The font is loaded once from assets and applied to the text views built here, including
		// rows, dialogs and toasts.
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		searchh=(EditText) findViewById(R.id.searchh);
		searchh.setTypeface(tf);
		address=(EditText) findViewById(R.id.address);
		address.setTypeface(tf);
		pincodeheading=(TextView) findViewById(R.id.pincodeheading);
		pincodeheading.setTypeface(tf);

		hanem=(EditText) findViewById(R.id.hanem);
		hanem.setTypeface(tf);
		drname=(EditText) findViewById(R.id.drname);
		drname.setTypeface(tf);		
		speciality=(EditText) findViewById(R.id.speciality);
		speciality.setTypeface(tf);
		qualification=(EditText) findViewById(R.id.qualification);
		qualification.setTypeface(tf);
		patientpervisit=(EditText) findViewById(R.id.patientpervisit);
		patientpervisit.setTypeface(tf);
		prescriber=(EditText) findViewById(R.id.prescriber);
		prescriber.setTypeface(tf);

		send=(Button) findViewById(R.id.send);
		spinner=(Spinner) findViewById(R.id.spinner1);
		lvMain=(ListView) findViewById(R.id.lvMain);
		// Starts the pincode load at once; the list and the search filter only exist after its
		// response arrives.
		new pincode().execute("");

		send.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// The address field is not part of this required check, so it may be posted empty.
				if( hanem.getText().toString().equals("")||
						drname.getText().toString().equals("")||
						speciality.getText().toString().equals("")||
						qualification.getText().toString().equals("")||
						patientpervisit.getText().toString().equals("")||
						prescriber.getText().toString().equals(""))
				{
					Context context1 = getApplicationContext();
					LayoutInflater inflater1 = getLayoutInflater();
					View layout=inflater1.inflate(R.layout.fillallfield,null);
					TextView txt=(TextView) layout.findViewById(R.id.textView1);
					txt.setText("All fields need to be filled....");
					txt.setTypeface(tf);
					txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
					txt.setTextColor(Color.WHITE);
					Toast toast1 = new Toast(context1);
					toast1.setView(layout);
					toast1.setGravity(Gravity.BOTTOM, 0,0);
					toast1.setDuration(1000);
					toast1.show();
				}
				else
				{
					if(gettingpinid.contains(","))
					{
						// Dropping the leading comma turns a selected ",123" into the bare id
						// "123", which is later posted as docpinid. The sentinel ends in a comma,
						// so it still holds one after this cut.
						finalpincode=gettingpinid.substring(1,gettingpinid.length());
						districtpincode="0";
						// Any comma left means no single id was chosen, so the user is asked to
						// pick a pincode and nothing is sent.
						if(finalpincode.contains(","))
						{

							Context context1 = getApplicationContext();
							LayoutInflater inflater1 = getLayoutInflater();
							View layout=inflater1.inflate(R.layout.fillallfield,null);
							TextView txt=(TextView) layout.findViewById(R.id.textView1);
							txt.setText("Please select pincode");
							txt.setTypeface(tf);
							txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
							txt.setTextColor(Color.WHITE);
							Toast toast1 = new Toast(context1);
							toast1.setView(layout);
							toast1.setGravity(Gravity.BOTTOM, 0,0);
							toast1.setDuration(1000);
							toast1.show();
						}
						else
						{
							// The request uses finalpincode as set just above, and the
							// "pincodewords" preference as left by the last row tap or Cancel.
							new insertrep().execute("");
						}
					}
					else
					{
						Context context1 = getApplicationContext();
						LayoutInflater inflater1 = getLayoutInflater();
						View layout=inflater1.inflate(R.layout.fillallfield,null);
						TextView txt=(TextView) layout.findViewById(R.id.textView1);
						txt.setText("Please select your pincode...");
						txt.setTypeface(tf);
						txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
						txt.setTextColor(Color.WHITE);
						Toast toast1 = new Toast(context1);
						toast1.setView(layout);
						toast1.setGravity(Gravity.BOTTOM, 0,0);
						toast1.setDuration(1000);
						toast1.show();
					}
				}
			}
		});
	}

	/**
	 * Closes the shared progress dialog if a task left it showing, so it is not left attached to a
	 * destroyed window.
	 */
	@Override
	protected void onDestroy() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * The list arguments are not read; the new bsAdapter reads the shared list fields, which the
	 * search filter has just refilled, and setting a fresh adapter makes the ListView redraw from
	 * them.
	 */
	public void AppendList(ArrayList<String> hospitnamewithpin, ArrayList<String> hosname, ArrayList<Integer> image_sort, ArrayList<String> docid, ArrayList<String> arraylistcomment, 
			ArrayList<String> arraylistlike, ArrayList<String> arraylistdate,ArrayList<String> arraylistdate1,ArrayList<String> arraylistdate2) {
		setListAdapter(new bsAdapter(this));
	}

	@Override

	public void onBackPressed() {
		// A press within two seconds of the previous one takes the normal back path and closes the
		// screen.
		if (doubleBackToExitPressedOnce) 
		{
			super.onBackPressed(); 
			return;
		}
		this.doubleBackToExitPressedOnce = true;
		Context context1 = getApplicationContext();
		LayoutInflater inflater1 = getLayoutInflater();
		View layout=inflater1.inflate(R.layout.fillallfield,null);
		TextView txt=(TextView) layout.findViewById(R.id.textView1);
		txt.setText("DOUBLE TAP IN ORDER TO EXIT");
		txt.setTypeface(tf);
		txt.setTextColor(Color.WHITE);
		Toast toast1 = new Toast(context1);
		toast1.setView(layout);
		toast1.setGravity(Gravity.BOTTOM, 0,0);
		toast1.setDuration(1000);
		toast1.show();
		// Re-arms the check after two seconds, so two presses farther apart each only show the
		// hint.
		new Handler().postDelayed(new Runnable() 
		{
			@Override
			public void run()
			{
				doubleBackToExitPressedOnce=false;
			}
		}, 2000);
	}


	/**
	 * Renders one row per entry of the shared list fields and lets the user pick that row's
	 * pincode. getCount follows doctornamewithpincodearray, so the other lists must have an entry
	 * at every one of its indexes.
	 */
	public class bsAdapter extends BaseAdapter 
	{
		Activity cntx;
		public bsAdapter(Activity activity)
		{
			cntx=activity;
		}
		public int getCount() 
		{
			return doctornamewithpincodearray.size();
		}
		public Object getItem(int arg0) 
		{
			return doctornamewithpincodearray.get(arg0);
		}
		public long getItemId(int arg0) 
		{
			return arg0;
		}
		public View getView(final int position, View view, ViewGroup arg2) 
		{
			// Every call inflates a new row and ignores the recycled view, so each row gets its
			// own click listener bound to its position.
			View row = cntx.getLayoutInflater().inflate(R.layout.addingpincodeview,null);
			TextView hanem=(TextView)row.findViewById(R.id.hospitalname);
			TextView users=(TextView)row.findViewById(R.id.doctorid);
			TextView comentss=(TextView)row.findViewById(R.id.doctorname);
			TextView yesterdayss=(TextView)row.findViewById(R.id.address);
			TextView oldlat=(TextView)row.findViewById(R.id.oldlat);
			TextView newlat=(TextView)row.findViewById(R.id.oldlong);
			TextView datetime=(TextView)row.findViewById(R.id.datetime);
			TextView approval=(TextView)row.findViewById(R.id.oldlocation);
			hanem.setTypeface(tf);
			users.setTypeface(tf);
			comentss.setTypeface(tf);
			yesterdayss.setTypeface(tf);
			oldlat.setTypeface(tf);
			newlat.setTypeface(tf);
			datetime.setTypeface(tf);
			approval.setTypeface(tf);
			ImageView imageView=(ImageView)row.findViewById(R.id.imageview);

			// The name view shows the pincode text; the other views show the matching entries of
			// the parallel lists at the same position.
			hanem.setText(""+doctornamewithpincodearray.get(position));
			comentss.setText("Shop name-"+hosnamearray.get(position));
			users.setText(""+docyoridarray.get(position));
			yesterdayss.setText("Address:"+addressarray.get(position));
			oldlat.setText(""+oldlatarray.get(position));
			newlat.setText(""+newlatarray.get(position));
			datetime.setText(""+datetimearray.get(position));

			// Only this text view reacts to taps, not the whole row.
			hanem.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View arg0) 
				{
					// The earlier id and stored words are captured before they are overwritten, so
					// that Cancel can put both back.
					final String previouspinid=gettingpinid;
					// The leading comma lets the send handler strip one character and get the bare
					// id.
					gettingpinid=","+docyoridarray.get(position);
					SharedPreferences pincode = getApplicationContext().getSharedPreferences("pincodepre", Context.MODE_PRIVATE); 
					// "0" comes back when nothing has been stored yet, and Cancel writes that back
					// in that case.
					final String previouspinwords=pincode.getString("pincodewords","0");
					Editor ed = pincode.edit();
					ed.putString("pincodewords",""+doctornamewithpincodearray.get(position)); 
					ed.commit();

					final Dialog dialog=new Dialog(addnewdoctorrr.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					dialog.setContentView(R.layout.confirmationbox);
					// The dialog can only be closed with its two buttons, so every tap ends in
					// either the restore or the confirm below.
					dialog.setCancelable(false);
					dialog.setCanceledOnTouchOutside(false);
					final TextView heading=(TextView) dialog.findViewById(R.id.heading);
					heading.setTypeface(tf);
					final TextView productname=(TextView) dialog.findViewById(R.id.title);
					heading.setTypeface(tf);
					productname.setText("Pincode selected-"+doctornamewithpincodearray.get(position));
					productname.setTypeface(tf);
					Button ok=(Button) dialog.findViewById(R.id.ok);
					ok.setTypeface(tf);
					Button cancel=(Button) dialog.findViewById(R.id.close);
					cancel.setTypeface(tf);
					cancel.setText("Cancel");
					ok.setText("Conform");
					cancel.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							dialog.dismiss();
							// The cancel path restores the selection held before the row tap, so
							// the id stored by the tap is not sent.
							gettingpinid=previouspinid;
							getApplicationContext().getSharedPreferences("pincodepre", Context.MODE_PRIVATE).edit().putString("pincodewords",previouspinwords).commit();
						}
					});
					// Confirm keeps the id set by the tap, writes the same words again and shows
					// the choice in the heading above the list.
					ok.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							SharedPreferences pincode = getApplicationContext().getSharedPreferences("pincodepre", Context.MODE_PRIVATE); 
							Editor ed = pincode.edit();
							ed.putString("pincodewords",""+doctornamewithpincodearray.get(position)); 
							ed.commit();
							dialog.dismiss();
							Context context1 = getApplicationContext();
							LayoutInflater inflater1 = getLayoutInflater();
							View layout=inflater1.inflate(R.layout.fillallfield,null);
							TextView txt=(TextView) layout.findViewById(R.id.textView1);
							txt.setText("Pincode conformed...");
							txt.setTypeface(tf);
							txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
							txt.setTextColor(Color.WHITE);
							Toast toast1 = new Toast(context1);
							toast1.setView(layout);
							toast1.setGravity(Gravity.BOTTOM, 0,0);
							toast1.setDuration(1000);
							toast1.show();
							pincodeheading.setText("Selected pincode-"+doctornamewithpincodearray.get(position));
						}
					});
					dialog.show();
				}
			});


			return row;
		}
	}
	/**
	 * Posts the form to the server. The request is only queued from doInBackground, and the
	 * progress dialog opened in onPreExecute stays up until a response listener closes it.
	 */
	class insertrep extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(addnewdoctorrr.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		protected String doInBackground(String... arg0)
		{
			// update returns once the request is queued, so doInBackground finishes before any
			// reply arrives; the listeners below close the dialog.
			update();
			return null;
		}
		private void update()
		{
			final String url = mystring+"directaddingdoctorbyrepunapp.php";
			StringRequest strReq = new StringRequest(Method.POST, url,
					new Response.Listener<String>() 
			{
				@Override
				public void onResponse(String response) 
				{
					// A reply of any content counts as success; the body is not read.
					ShowAllContent();
				}
			}, new Response.ErrorListener() 
			{
				@Override
				public void onErrorResponse(VolleyError error) 
				{
					Context context1 = getApplicationContext();
					LayoutInflater inflater1 = getLayoutInflater();
					View layout=inflater1.inflate(R.layout.fillallfield,null);
					TextView txt=(TextView) layout.findViewById(R.id.textView1);
					txt.setText("Problem with internet...");
					txt.setTypeface(tf);
					txt.setTextColor(Color.WHITE);
					Toast toast1 = new Toast(context1);
					toast1.setView(layout);
					toast1.setGravity(Gravity.BOTTOM, 0,0);
					toast1.setDuration(1000);
					toast1.show();
					// On failure the dialog closes but the activity stays, so the user can send
					// again with the form intact.
					mProgressDialog.dismiss();
				}
			})
			{
				// Volley calls getParams when it builds the request body, so these values are read
				// from the fields and preferences at send time.
				@Override
				protected Map<String, String> getParams()
				{
					Map<String, String> params = new HashMap<String, String>();
					params.put("hospitalname",hanem.getText().toString());
					params.put("drname",drname.getText().toString());
					// The rep id and rep name come from the "repidtopass" preferences, each
					// defaulting to "0" when absent.
					SharedPreferences sp23 = getApplicationContext().getSharedPreferences("repidtopass", Context.MODE_PRIVATE);
					String repid=""+sp23.getString("repid","0");
					params.put("repid",repid);
					params.put("specialist",speciality.getText().toString());
					params.put("qualification",qualification.getText().toString());
					params.put("patientpervisit",patientpervisit.getText().toString());
					SharedPreferences sp11 = getApplicationContext().getSharedPreferences("pincodepre", Context.MODE_PRIVATE);
					// docpincode carries the pincode text stored by the last tap or confirm, while
					// docpinid carries the id from the same tap.
					String pincodewords=""+sp11.getString("pincodewords","0");
					params.put("docpinid",finalpincode);
					params.put("docpincode",pincodewords);

					params.put("docaddress",address.getText().toString());
					params.put("prescriber",prescriber.getText().toString());

					SharedPreferences sp1 = getApplicationContext().getSharedPreferences("repidtopass", Context.MODE_PRIVATE);
					String repnamenow=""+sp1.getString("repnamenow","0");
					params.put("repname",repnamenow);
					return params;
				}
			};
			// AppController's queue runs the request; the task itself does no network work.
			AppController.getInstance().addToRequestQueue(strReq);
		}
		/**
		 * Runs from the success listener: it closes the dialog, shows the success toast and
		 * finishes the activity.
		 */
		private void ShowAllContent() 
		{
			mProgressDialog.dismiss();
			Context context1 = getApplicationContext();
			LayoutInflater inflater1 = getLayoutInflater();
			View layout=inflater1.inflate(R.layout.fillallfield,null);
			TextView txt=(TextView) layout.findViewById(R.id.textView1);
			txt.setText("New doctor added successfully...");
			txt.setTypeface(tf);
			txt.setTextColor(Color.WHITE);
			Toast toast1 = new Toast(context1);
			toast1.setView(layout);
			toast1.setGravity(Gravity.BOTTOM, 0,0);
			toast1.setDuration(1000);
			toast1.show();
			finish();
		}
	}
	/**
	 * Loads the rep's pincodes as a JSON array and builds the list data from it. Like insertrep,
	 * it only queues a Volley request; the callbacks close the dialog and either show the list or
	 * finish the activity.
	 */
	class pincode extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(addnewdoctorrr.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		protected String doInBackground(String... arg0) 
		{
			// The rep id comes from the "logcheck" preferences under "id", with "0" when absent,
			// and is appended to the query string as is.
			SharedPreferences sp23 = getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
			String rep_id =sp23.getString("id","0");
			urlJsonArry1 = mystring+"particularpincodeloadfor.php?rep_id="+rep_id;

			try
			{
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
						new Response.Listener<JSONArray>()
				{
					@Override
					public void onResponse(JSONArray response) 
					{
						try 
						{
							// Each response replaces every array with a new one sized to the
							// reply, so rows from an earlier load never mix with these.
							jsonResponse = "";
							totallength1=response.length();
							doctornamewithpincode=new String[totallength1];
							hosnamee=new String[totallength1];
							docyorid=new String[totallength1];
							addresss=new String[totallength1];
							oldlat=new String[totallength1];
							newlat=new String[totallength1];
							datetime=new String[totallength1];
							approval=new String[totallength1];
							listview_images=new int[totallength1];
							pid=new String[totallength1];
							pname=new String[totallength1];
							doctornamewithpincode=new String[totallength1];
							for (int i = 0; i < response.length(); i++) 
							{
								JSONObject person = (JSONObject) response.get(i);
								// Only "pin_id" and "pincode" are read; every display string below
								// is derived from one of them.
								String userid = person.getString("pin_id");
								String cityname = person.getString("pincode")+"";
								String hosotalname = person.getString("pincode");
								String address = person.getString("pincode")+"";
								String approvedornot123=person.getString("pincode");
								String approvedornot="";
								// For example, a pincode of "0" shows as "Pending...", and any
								// other value shows as "Approved.".
								if(approvedornot123.equals("0"))
								{
									approvedornot="Pending...";
								}
								else
								{
									approvedornot="Approved.";
								}


								String latlong= person.getString("pincode")+","+person.getString("pincode");
								String oldlatlong= person.getString("pincode")+","+person.getString("pincode");
								String datetimestring= person.getString("pincode")+" "+person.getString("pincode");


								listview_images[i]=R.drawable.ic_launcher;
								doctornamewithpincode[i]=cityname;
								// A pincode shorter than two characters, such as "" or "7", shows
								// as "NO NAME".
								if(hosotalname.length()<2)
								{
									hosnamee[i]="NO NAME";
								}
								else
								{
									hosnamee[i]=hosotalname;
								}
								docyorid[i]=userid;
								// The address entry appends two fixed availability lines to the
								// pincode text.
								addresss[i]=address+"\nAll days available"+"\nAll time available";
								oldlat[i]=oldlatlong;
								newlat[i]=latlong;

								String pincodeid = "," + userid + ",";
								// Every row's datetime entry is the label "Add".
								datetime[i]="Add";
								approval[i]=approvedornot;




							}
							// With no rows there is nothing to choose from, so the screen toasts
							// and finishes; ShowAllContent runs only when there is at least one
							// row.
							if(totallength1==0)
							{
								Context context1 = getApplicationContext();
								LayoutInflater inflater1 = getLayoutInflater();
								View layout=inflater1.inflate(R.layout.fillallfield,null);
								TextView txt=(TextView) layout.findViewById(R.id.textView1);
								txt.setText("No area has been found...");
								txt.setTypeface(tf);
								txt.setTextColor(Color.WHITE);
								Toast toast1 = new Toast(context1);
								toast1.setView(layout);
								toast1.setGravity(Gravity.BOTTOM, 0,0);
								toast1.setDuration(1000);
								toast1.show();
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
							// An element that is not an object, or that lacks a key, lands here,
							// and the screen closes just as on a network error.
							Context context1 = getApplicationContext();
							LayoutInflater inflater1 = getLayoutInflater();
							View layout=inflater1.inflate(R.layout.fillallfield,null);
							TextView txt=(TextView) layout.findViewById(R.id.textView1);
							txt.setText("Problem with internet...");
							txt.setTypeface(tf);
							txt.setTextColor(Color.WHITE);
							Toast toast1 = new Toast(context1);
							toast1.setView(layout);
							toast1.setGravity(Gravity.BOTTOM, 0,0);
							toast1.setDuration(1000);
							toast1.show();
							mProgressDialog.dismiss();
							finish();
						}
					}
				}, 
				new Response.ErrorListener() 
				{
					@Override
					public void onErrorResponse(VolleyError error) 
					{
						Context context1 = getApplicationContext();
						LayoutInflater inflater1 = getLayoutInflater();
						View layout=inflater1.inflate(R.layout.fillallfield,null);
						TextView txt=(TextView) layout.findViewById(R.id.textView1);
						txt.setText("Problem with internet...");
						txt.setTypeface(tf);
						txt.setTextColor(Color.WHITE);
						Toast toast1 = new Toast(context1);
						toast1.setView(layout);
						toast1.setGravity(Gravity.BOTTOM, 0,0);
						toast1.setDuration(1000);
						toast1.show();
						mProgressDialog.dismiss();
						finish();
					}
				});

				// Queues the request; the catch below only covers building and queuing it, since
				// parse errors are handled inside the listener.
				AppController.getInstance().addToRequestQueue(req);
			}
			catch (Exception e)
			{
				System.out.println("Exception : "+e.getMessage());
			}
			return null;
		}

		/**
		 * Runs on a non-empty reply: it copies the arrays into the list fields, installs the
		 * adapter and attaches the search filter.
		 */
		private void ShowAllContent()
		{
			mProgressDialog.dismiss();
			// The lists are separate ArrayLists, so clearing them while filtering leaves the
			// arrays intact as the source for later searches.
			doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode));
			hosnamearray = new ArrayList<String>(Arrays.asList(hosnamee));
			docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
			addressarray = new ArrayList<String>(Arrays.asList(addresss));
			oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray = new ArrayList<String>(Arrays.asList(newlat));
			datetimearray = new ArrayList<String>(Arrays.asList(datetime));
			approvalarray = new ArrayList<String>(Arrays.asList(approval));
			image_sort = new ArrayList<Integer>();
			for (int i = 0; i < totallength1; i++) 
			{
				// Index 0 is present here because this method runs only when totallength1 is
				// positive.
				image_sort.add(listview_images[0]);
			}

			setListAdapter(new bsAdapter(addnewdoctorrr.this));
			// The watcher is attached only once the data exists, so typing before the load
			// completes filters nothing.
			searchh.addTextChangedListener(new TextWatcher()
			{
				public void afterTextChanged(Editable arg0)
				{
				}
				public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3)
				{
				}
				// Each keystroke rebuilds the visible lists from scratch in array order; an empty
				// query keeps every row, since every string contains "".
				public void onTextChanged(CharSequence arg0, int arg1,int arg2, int arg3) 
				{
					textlength = searchh.getText().toString().trim().length();
					image_sort.clear();
					doctornamewithpincodearray.clear();
					hosnamearray.clear();
					docyoridarray.clear();
					addressarray.clear();
					oldlatarray.clear();
					newlatarray.clear();
					datetimearray.clear();
					approvalarray.clear();
					// Matching is case-insensitive and by substring, so "001" keeps "560001".
					for (int i = 0; i < doctornamewithpincode.length; i++)
					{
						// The length check and the match below both use the trimmed query. For
						// example, "56 " matches "560001" through "56".
						if (textlength <= doctornamewithpincode[i].length())
						{
							if(doctornamewithpincode[i].toLowerCase().contains(searchh.getText().toString().toLowerCase().trim()))
							{
								image_sort.add(listview_images[i]);
								doctornamewithpincodearray.add(doctornamewithpincode[i]);
								hosnamearray.add(hosnamee[i]);
								docyoridarray.add(docyorid[i]);
								addressarray.add(addresss[i]);
								oldlatarray.add(oldlat[i]);
								newlatarray.add(newlat[i]);
								datetimearray.add(datetime[i]);
								approvalarray.add(approval[i]);
							}
						}
					}
					// Rebinds a fresh adapter so the ListView shows the refilled lists; a row
					// position after filtering then maps to the matching id in docyoridarray.
					AppendList(doctornamewithpincodearray,hosnamearray,image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,
							datetimearray,approvalarray);
				}
			});
		}
	}
	/**
	 * Spinner adapter that draws each entry from the strings and subs fields by position. getCount
	 * comes from the array given to the constructor, so strings and subs must have at least as
	 * many entries.
	 */
	public class docMyAdapter extends ArrayAdapter<String>
	{
		public docMyAdapter(Context ctx, int txtViewResourceId, String[] objects)
		{
			super(ctx, txtViewResourceId, objects);
		}
		/**
		 * Closed and drop-down views share one layout built by getCustomView.
		 */
		public View getDropDownView(int position, View cnvtView, ViewGroup prnt)
		{
			return getCustomView(position,cnvtView,prnt);
		}
		public View getView(int pos, View cnvtView, ViewGroup eprnt)
		{
			return getCustomView(pos,cnvtView,eprnt);
		}
		public View getCustomView(int pos, View convertView, ViewGroup parent) 
		{
			LayoutInflater inflater=getLayoutInflater();
			View row=inflater.inflate(R.layout.addingdocspinearrow, parent,false);
			TextView label=(TextView)row.findViewById(R.id.company);
			label.setTypeface(tf);
			label.setText(strings[pos]);
			TextView sub=(TextView)row.findViewById(R.id.sub);
			sub.setText(subs[pos]);
			return row;
		}
	}

	/**
	 * List adapter over adddistrictProduct items with a checkbox per row. Each checkbox's state is
	 * written back into its item's box flag, and getBox gathers the checked items.
	 */
	public class docadddistrictListAdapter extends BaseAdapter
	{
		Context ctx;
		ArrayList<adddistrictProduct> objects;
		LayoutInflater lInflater;
		docadddistrictListAdapter(Context context,ArrayList<adddistrictProduct> products_one)
		{
			ctx = context;
			objects = products_one;
			lInflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() 
		{
			return objects.size();
		}
		public Object getItem(int arg0) 
		{
			return objects.get(arg0);
		}

		public long getItemId(int arg0) 
		{
			return arg0;
		}

		public View getView(int arg0, View view, ViewGroup arg2) 
		{
			View mview=view;
			// Reuses the recycled view when one is given, so the checkbox listener and tag are
			// reset for the new position below.
			if (mview == null)
			{
				mview=lInflater.inflate(R.layout.addingdoctoritemadapter, arg2, false);
			}
			adddistrictProduct pin=getProduct(arg0);

			((TextView)mview.findViewById(R.id.tvDescr)).setText(pin.name);
			((TextView)mview.findViewById(R.id.tvPrice)).setText(""+pin.price);
			((TextView)mview.findViewById(R.id.tvDescr)).setTypeface(tf);
			((TextView)mview.findViewById(R.id.tvPrice)).setTypeface(tf);   	 	
			CheckBox cbBuy = (CheckBox) mview.findViewById(R.id.cbBox);
			cbBuy.setOnCheckedChangeListener(myCheckChangList);
			// The tag is set before setChecked because setChecked can fire the listener, which
			// finds the item by tag; with a recycled view's old tag, the wrong item would be
			// changed.
			cbBuy.setTag(arg0);
			cbBuy.setChecked(pin.box);
			return mview;
		}

		adddistrictProduct getProduct(int arg0) 
		{
			return ((adddistrictProduct)getItem(arg0));
		}

		/**
		 * Returns a new list holding the checked items in list order, or an empty list when none
		 * are checked.
		 */
		ArrayList<adddistrictProduct> getBox() 
		{
			ArrayList<adddistrictProduct> box = new ArrayList<adddistrictProduct>();
			for (adddistrictProduct p : objects)
			{
				if (p.box)
					box.add(p);
			}
			return box;
		}

		OnCheckedChangeListener myCheckChangList = new OnCheckedChangeListener() 
		{
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) 
			{
				// The tag holds the row position set in getView, so each toggle updates exactly
				// that item.
				getProduct((Integer) buttonView.getTag()).box = isChecked;
			}
		};
	}
}
