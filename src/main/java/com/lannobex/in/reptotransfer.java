/*
 * Shows the reps under the logged-in manager in a searchable list and sends a request to move
 * doctors to the rep the user picks. onCreate starts approveddoctor, whose Volley callback fills
 * parallel String arrays, copies them into ArrayLists and attaches bsAdapter; the search box's
 * watcher later refills those lists from the arrays. Tapping a row's oldlocation view stores that
 * rep's id in sMemberID and opens a Yes/No dialog, and Yes starts favinsert, which posts the
 * stored ids and closes the screen on any successful reply. Both tasks share mProgressDialog,
 * which the Volley callbacks dismiss, because doInBackground only queues a request and returns.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.view.View.OnClickListener;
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

/**
 * State lives in two layers: the arrays hold the full fetched set and the ArrayLists hold the
 * current filtered view; all nine lists must stay the same length because the adapter indexes
 * every one of them with a single position.
 */
public class reptotransfer extends ListActivity{

	private ListView lv;
	/**
	 * Starts with five placeholder icons; the fetch replaces it with one ic_launcher entry per rep
	 * so its indexes match the string arrays below.
	 */
	private 	int[] listview_images={R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher};
	/**
	 * Full result set, one slot per JSON element at the same index in every array; the search
	 * filter reads these and never changes them.
	 */
	private String[] doctornamewithpincode,hosname,docyorid,address,oldlat,newlat,datetime,approval;
	/**
	 * Filtered view shown by bsAdapter; null until a fetch returns at least one row, then cleared
	 * and refilled on each change to the search text.
	 */
	private ArrayList<String>  doctornamewithpincodearray,hosnamearray,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray;
	private ArrayList<Integer> image_sort;
	String jsonResponse,updatedoctid,mystring;
	private EditText et;
	String datetoserver="";
	private Calendar cal;
	private 	int day,month,year;
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";
	ProgressDialog mProgressDialog;
	/**
	 * totallength1 is the size of the last JSON array; textlength is the trimmed search length,
	 * used to skip names shorter than the query.
	 */
	int totallength1=0,textlength=0;
	/**
	 * Id of the rep chosen in the dialog; set on tap and read later when favinsert's request
	 * builds its parameters.
	 */
	String sMemberID="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.reptotransfer);

		// Base server URL; each request appends a PHP script name to it, and the fetch also
		// appends a query string.
		mystring=getResources().getString(R.string.linkfo);
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		lv=(ListView)findViewById(android.R.id.list);
		et=(EditText)findViewById(R.id.EditText01);
		et.setTypeface(tf);
		// The fetch is started before the watcher is attached, but its results arrive later
		// through a callback, so typing can come first; the null guard in onTextChanged covers
		// that.
		new approveddoctor().execute("");
		et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Rebuild the visible lists from the entries whose name contains the search text
				textlength = et.getText().toString().trim().length(); 
				// These lists exist only after the first fetch has reached ShowAllContent. Until
				// then they are null, so this listener does nothing.
				if (doctornamewithpincodearray == null)
				{
					return;
				}
				// All nine lists are cleared together so that positions stay aligned for the
				// adapter.
				image_sort.clear();
				doctornamewithpincodearray.clear();
				hosnamearray.clear();
				docyoridarray.clear();
				addressarray.clear();
				oldlatarray.clear();
				newlatarray.clear();
				datetimearray.clear();
				approvalarray.clear();
				// Example: for the query " Ab " trimmed to "ab" (length 2), the name "Lab Rep"
				// (length 7) passes the length test and lowercases to "lab rep", which contains
				// "ab", so its row is kept; a name "A" (length 1) is skipped.
				for (int i = 0; i < doctornamewithpincode.length; i++)
				{
					// The length test and the match both use the trimmed text.
					if (textlength<=doctornamewithpincode[i].length())
					{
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
				// Each change builds a new adapter rather than notifying the existing one.
				AppendList(doctornamewithpincodearray,hosnamearray,image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) 
			{
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	protected void onDestroy() {
		// A request may still be pending when the activity is destroyed, with its spinner up;
		// dismissing it here keeps the dialog from outliving its window.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	// The adapter reads the filtered list fields directly; the parameters are not used
	public void AppendList(ArrayList<String>str,ArrayList<String>str1,ArrayList<Integer>str2,ArrayList<String>str3,ArrayList<String>str4,ArrayList<String>str5,ArrayList<String>str6,ArrayList<String>str7,ArrayList<String>str8)
	{
		setListAdapter(new bsAdapter(this));
	}
	/**
	 * Renders one row per entry of the filtered lists, reading them through the enclosing activity
	 * on every call, so counts and values reflect whatever the lists hold when the list view asks.
	 */
	public class bsAdapter extends BaseAdapter {

		Activity cntx;
		public bsAdapter(Activity context)
		{
			cntx=context;
		}

		public int getCount() {
			// The count comes from the name list; the other eight are filled alongside it, so any
			// position below this count is valid for all of them.
			return doctornamewithpincodearray.size();
		}

		public Object getItem(int position) {
			return doctornamewithpincodearray.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent)
		{
			// A fresh row is inflated for every position and convertView is not reused, so no
			// state carries over between rows.
			final View row = cntx.getLayoutInflater().inflate(R.layout.reptotransferadapter, null);
			TextView hospitalname = (TextView) row.findViewById(R.id.hospitalname);
			TextView doctorid = (TextView) row.findViewById(R.id.doctorid);
			TextView doctorname = (TextView) row.findViewById(R.id.doctorname);
			TextView address = (TextView) row.findViewById(R.id.address);
			TextView oldlat = (TextView) row.findViewById(R.id.oldlat);
			TextView oldlong = (TextView) row.findViewById(R.id.oldlong);
			// The view with id datetime is held in approval and shows datetimearray, while oldlat
			// shows approvalarray and oldlong shows newlatarray.
			TextView approval = (TextView) row.findViewById(R.id.datetime);
			TextView oldlocation = (TextView) row.findViewById(R.id.oldlocation);
			hospitalname.setTypeface(tf);
			doctorid.setTypeface(tf);
			doctorname.setTypeface(tf);
			address.setTypeface(tf);
			oldlat.setTypeface(tf);
			oldlong.setTypeface(tf);
			approval.setTypeface(tf);
			oldlocation.setTypeface(tf);
			oldlocation.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					updatedoctid=""+docyoridarray.get(position);

				}
			});
			ImageView iv=(ImageView)row.findViewById(R.id.imageview);
			// The name list feeds the hospitalname view, and the hosname list feeds the doctorname
			// view with a prefix.
			hospitalname.setText(""+doctornamewithpincodearray.get(position));
			doctorname.setText("HOS NAME:"+hosnamearray.get(position));
			doctorid.setText(docyoridarray.get(position));
			address.setText(""+addressarray.get(position));
			oldlat.setText(approvalarray.get(position));
			oldlong.setText(newlatarray.get(position));
			approval.setText(datetimearray.get(position));
			// Replaces the listener set above
			oldlocation.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// addressarray holds the rep id, because the fetch copies "id" into it, so
					// this is the value sent as repid; it is set before the dialog opens and stays
					// set if the user answers No.
					sMemberID=addressarray.get(position);
					final Dialog dialog = new Dialog(reptotransfer.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
					dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
					dialog.setContentView(R.layout.confirmationbox);
					// Back and outside touches cannot close the dialog, so the only exits are Yes
					// and No.
					dialog.setCancelable(false);
					dialog.setCanceledOnTouchOutside(false);
					TextView heading = (TextView) dialog.findViewById(R.id.heading);
					heading.setTypeface(tf);
					TextView title = (TextView) dialog.findViewById(R.id.title);
					heading.setTypeface(tf);
					heading.setText("CONFIRMATION");
					title.setText("WANT TO TRANSFER ALL DOCTORS TO THIS REP?");
					title.setTypeface(tf);
					Button  ok= (Button) dialog.findViewById(R.id.ok);
					ok.setTypeface(tf);
					Button  close= (Button) dialog.findViewById(R.id.close);
					close.setTypeface(tf);
					close.setText("No");
					ok.setText("Yes");
					close.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					ok.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							// favinsert reads sMemberID only when Volley builds the request body,
							// after this dialog is gone.
							new favinsert().execute("");
						}
					});
					dialog.show();
				}
			});
			return row;
		}
	}
	/**
	 * Posts the transfer for the chosen rep; the Volley callbacks decide the outcome, since
	 * doInBackground returns as soon as the request is queued.
	 */
	class favinsert extends AsyncTask<String, String,String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Overwrites the shared mProgressDialog, so a dialog from an earlier task can no
			// longer be reached through this field.
			mProgressDialog = new ProgressDialog(reptotransfer.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		protected String doInBackground(final String... args) 
		{
			update();
			return null;
		}
		private void update()
		{
			// The listener ignores the response body, so any HTTP success counts as a completed
			// transfer.
			StringRequest postRequest = new StringRequest(Request.Method.POST, mystring+"transferdrtorep.php",
					new Response.Listener<String>() 
					{
				@Override
				public void onResponse(String response) 
				{
					ShowAllContent();
				}
					}, 
					new Response.ErrorListener() 
					{
						@Override
						public void onErrorResponse(VolleyError error) 
						{ 
							// On a network or HTTP error the spinner is dismissed and the screen
							// stays open, so the user can tap Yes again.
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							TextView textView1 = (TextView) customToastroot.findViewById(R.id.textView1);
							textView1.setText("Problem with internet...");
							textView1.setTypeface(tf);
							textView1.setTextColor(Color.WHITE);
							final Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
							mProgressDialog.dismiss();
						}
					}
					) 
			{
				@Override
				protected Map<String, String> getParams()
				{  
					// Volley calls this while building the body, so the preferences and sMemberID
					// are read at send time; a missing key is sent as the string "0".
					SharedPreferences sp = getApplicationContext().getSharedPreferences("reptotransfer", Context.MODE_PRIVATE);
					String repto = sp.getString("repto", "0");
					SharedPreferences sd = getApplicationContext().getSharedPreferences("pobrepd", Context.MODE_PRIVATE);
					String sDelegateID = sd.getString("repidpassd", "0");	
					Map<String, String> params = new HashMap<String, String>();  
					// pid comes from the reptotransfer preferences, srepid from pobrepd, and repid
					// from the tapped row.
					params.put("pid", repto);  
					params.put("srepid",sDelegateID);
					params.put("repid", sMemberID);
					return params;  
				}		  
			};
			AppController.getInstance().addToRequestQueue(postRequest);
		}
		private void ShowAllContent() 
		{	
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView textView1 = (TextView) customToastroot.findViewById(R.id.textView1);
			textView1.setText("Doctor transfered successfully...");
			textView1.setTypeface(tf);
			textView1.setTextColor(Color.WHITE);
			final Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
			// Closing the activity after success means the list is never refreshed on this screen.
			finish();
		}
	}
	/**
	 * Loads the rep list for the stored manager id and turns it into the arrays and lists this
	 * screen shows.
	 */
	class approveddoctor extends AsyncTask<String, String,String>
	{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(reptotransfer.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		protected String doInBackground(final String... args) {
			String url;
			// storeid from the logcheck preferences selects whose reps are listed; "0" is sent
			// when the key is absent.
			SharedPreferences sp = getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);
			String empcode       = sp.getString("storeid", "0");
			url = mystring+"mangerlistofrepchagetourplan.php?id="+empcode;
			try 
			{
				JsonArrayRequest req = new JsonArrayRequest(url, 
						new Response.Listener<JSONArray>() 
						{
					@Override
					public void onResponse(JSONArray response) 
					{
						try {
							JSONObject feedObj;
							String id,rep_name,regno,address1,location,approval_status,to_lat,to_long;
							jsonResponse = "";
							totallength1=response.length();
							// Arrays are reallocated at the response size, so a reload replaces
							// the previous data instead of adding to it.
							doctornamewithpincode = new String[totallength1];
							hosname = new String[totallength1];
							docyorid = new String[totallength1];
							address = new String[totallength1];
							oldlat = new String[totallength1];
							newlat = new String[totallength1];
							datetime = new String[totallength1];
							approval= new String[totallength1];
							// Resized as well so it stays index-aligned with the string arrays
							// that the search filter walks.
							listview_images= new int[totallength1];

							for (int i = 0; i < response.length(); i++)
							{
								// A missing key throws JSONException and abandons the whole parse,
								// leaving the arrays partly filled and any earlier lists still on
								// screen.
								feedObj = (JSONObject) response.get(i);	
								// Apart from the rep name, every column is filled from the rep id
								id= feedObj.getString("id");
								rep_name= feedObj.getString("rep_name");
								regno= feedObj.getString("id");
								address1= feedObj.getString("id");
								approval_status= feedObj.getString("id");
								to_long= feedObj.getString("id");
								to_lat= feedObj.getString("id");
								location= feedObj.getString("id");
								listview_images[i] =R.drawable.ic_launcher;
								doctornamewithpincode[i] =rep_name;
								// Example: an id "7" (length 1) shows as NO NAME, while an id "42"
								// shows as 42.
								if (regno.length()<2)
								{
									hosname[i] ="NO NAME";
								}
								else
								{
									hosname[i] =regno;
								}
								docyorid[i] =id;
								address[i] =address1;
								oldlat[i] =to_lat;
								newlat[i] =to_long;
								// Values shorter than three characters count as empty: "45" gives
								// "No date and time", while "123" is shown as is.
								if (location.length()<3)
								{
									datetime[i] ="No date and time";
								}
								else
								{
									datetime[i] =location;
								}
								approval[i]=approval_status;
							}
							// An empty array closes the screen instead of showing an empty list,
							// so the filtered lists are never created.
							if (totallength1==0)
							{
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(R.layout.fillallfield, null);
								TextView textView1 = (TextView) customToastroot.findViewById(R.id.textView1);
								textView1.setText("No details has been found...");
								textView1.setTypeface(tf);
								textView1.setTextColor(Color.WHITE);
								final Toast customtoast = new Toast(context);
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
						catch (JSONException e) 
						{
							// Malformed data is reported like a network failure: the spinner is
							// dismissed and the screen stays.
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							TextView textView1 = (TextView) customToastroot.findViewById(R.id.textView1);
							textView1.setText("Problem with internet...");
							textView1.setTypeface(tf);
							textView1.setTextColor(Color.WHITE);
							final Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
							mProgressDialog.dismiss();}
						}
					}, new Response.ErrorListener() 
					{
						@Override
						public void onErrorResponse(VolleyError error) 
						{						
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							TextView textView1 = (TextView) customToastroot.findViewById(R.id.textView1);
							textView1.setText("Problem with internet...");
							textView1.setTypeface(tf);
							textView1.setTextColor(Color.WHITE);
							final Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
							mProgressDialog.dismiss();
						}
					});
				// The try only covers building and queueing the request; parse and network
				// failures are handled in the callbacks above.
				AppController.getInstance().addToRequestQueue(req);
			} 
			catch (Exception e) 
			{
				System.out.println("Exception : "+ e.getMessage());
			}
			return null;
		}
		private void ShowAllContent() 
		{	
			mProgressDialog.dismiss();
			// The lists are copies of the arrays, so the watcher can clear and refill them without
			// touching the full set it filters from.
			doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode));
			hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
			docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
			addressarray = new ArrayList<String>(Arrays.asList(address));
			oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray = new ArrayList<String>(Arrays.asList(newlat));
			datetimearray = new ArrayList<String>(Arrays.asList(datetime));
			approvalarray = new ArrayList<String>(Arrays.asList(approval));
			image_sort= new ArrayList<Integer>();
			// One image entry per rep, each using the first icon; index 0 exists because this runs
			// only when totallength1 is above zero.
			for(int i=0;i<totallength1;i++){
				image_sort.add(listview_images[0]);
			}
			setListAdapter(new bsAdapter(reptotransfer.this));
		}
	}
}
