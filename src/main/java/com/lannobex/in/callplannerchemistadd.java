/*
 * Shows the rep's chemists for the call-planner date and lets the user pick which ones to
 * schedule. Each onResume clears the picked list in preferences and starts getdoctoradded, which
 * fetches the ids already scheduled for the date. Its callback then starts approveddoctor, which
 * fetches all of the rep's chemists, marks the scheduled ones and hands parallel arrays to
 * bsAdapter. Tapping a row's action text appends that chemist's id to the "add" preference and
 * raises the counter on the send button, which asks for confirmation and then opens
 * chemistscdulescreen. A search box filters rows by rebuilding the visible lists from the full
 * arrays.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class callplannerchemistadd extends ListActivity{
	String jsonResponse;
	/**
	 * Font asset loaded into tf on each onResume and applied to every text view and dialog built
	 * here.
	 */
	String fontPath="fonts/Smoolthan Bold.otf";
	Typeface tf;
	ProgressDialog mProgressDialog;
	private ListView lv;
	private EditText et;
	private TextWatcher searchWatcher;
	Button send;
	/**
	 * Full result arrays, one slot per chemist at the same index in each, filled by
	 * approveddoctor; the search filter reads them but never changes them.
	 */
	private String[] doctornamewithpincode,hosname,docyorid,address,oldlat,newlat,datetime,approval;
    /**
     * Visible rows that bsAdapter reads, kept parallel by index; the search filter clears and
     * refills all of them together so their sizes stay equal.
     */
    private ArrayList<String> doctornamewithpincodearray,hosnamearray,docyoridarray,addressarray,oldlatarray,newlatarray,
    datetimearray,approvalarray;
	/**
	 * Replaced by an array sized to the chemist count when data loads, so the filter's index i
	 * into it stays in range.
	 */
	private int[] listview_images = {R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, 
			R.drawable.ic_launcher,R.drawable.ic_launcher};
    /**
     * Icon per visible row, parallel to the visible lists; null until the first successful load.
     */
    private ArrayList<Integer> image_sort=null; 
    /**
     * Number of chemists in the last full response; ShowAllContent uses it to size image_sort.
     */
    int totallength1=0;
    /**
     * Entries in the scheduled-ids response; zero takes the branch that sets storingdocadded to
     * ",0,".
     */
    int gettingaddeddoccount=0;
    /**
     * Base URL from resources; both requests append their script name and query to it.
     */
    String mystring;
    // ids of chemists already scheduled for the date, separated by commas
    String storingdocadded="0";
    /**
     * Chemists picked since the last resume; shown on the send button and in the confirmation
     * text.
     */
    int addcount=0;
    int textlength=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before onResume builds any request URL, and onCreate always runs before
		// onResume.
		mystring=getResources().getString(R.string.linkfo);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.callplannerchemistlayout);
	}
	/**
	 * Ignores its parameters and installs a fresh bsAdapter that reads the fields. The filter
	 * passes in those same field lists, so the new adapter shows the filtered rows.
	 */
	public void AppendList(ArrayList<String> str1,ArrayList<String> str2,ArrayList<Integer> img,ArrayList<String> str3
			,ArrayList<String> str4,ArrayList<String> str5,ArrayList<String> str6,ArrayList<String> str7,ArrayList<String> str8){
		setListAdapter(new bsAdapter(this));
	}
	 /**
	  * Row i draws index i of every visible list, so all of them must have at least getCount()
	  * entries.
	  */
	 public class bsAdapter extends BaseAdapter {
			Activity cntx;	
			public  bsAdapter(Activity context) {
				cntx = context;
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
			 * Inflates a new row on every call instead of reusing convertView. The hospitalname
			 * view gets "DR:" plus the name line, the doctorname view gets the shop name and the
			 * doctorid view gets the chemist id.
			 */
			public View getView(final int position, View convertView, ViewGroup parent) {
				LayoutInflater inflater=cntx.getLayoutInflater();
		        View row1 = inflater.inflate(R.layout.callplannerchemistaddadapter, null);
		        final TextView hosname1=(TextView)row1.findViewById(R.id.hospitalname);
		        final TextView docname=(TextView)row1.findViewById(R.id.doctorid);
		        final TextView docid=(TextView)row1.findViewById(R.id.doctorname);
		        final TextView adre=(TextView)row1.findViewById(R.id.address);
		        TextView oldlatlong=(TextView)row1.findViewById(R.id.oldlat);
		        TextView newlatlong=(TextView)row1.findViewById(R.id.oldlong);
		        final TextView dateandtime=(TextView)row1.findViewById(R.id.datetime);
		        final TextView approval=(TextView)row1.findViewById(R.id.oldlocation);
		        hosname1.setTypeface(tf);
				docname.setTypeface(tf);
				docid.setTypeface(tf);
				adre.setTypeface(tf);
				oldlatlong.setTypeface(tf);
				newlatlong.setTypeface(tf);
				dateandtime.setTypeface(tf);
				approval.setTypeface(tf);
		        ImageView imShare=(ImageView)row1.findViewById(R.id.imageview);
		        hosname1.setText("DR:"+doctornamewithpincodearray.get(position));
		        docid.setText("Shop name-"+hosnamearray.get(position));
		        docname.setText(docyoridarray.get(position));
		        adre.setText(""+addressarray.get(position));
		        oldlatlong.setText(oldlatarray.get(position));
		        newlatlong.setText(newlatarray.get(position));
		        dateandtime.setText(datetimearray.get(position));
		        // Tapping the action text tries to add this chemist to the picked list held in
		        // preferences.
		        dateandtime.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// This text is set only at load time from the server's scheduled list. A
						// row picked in this session still reads "Add", so repeat taps are caught
						// by the preference check below.
						if(dateandtime.getText().toString().equals("CALL ADDED"))
				        {
							Context context = getApplicationContext();
					        LayoutInflater inflater = getLayoutInflater();
					        View layout = inflater.inflate(R.layout.fillallfield,null);
					        TextView text = (TextView) layout.findViewById(R.id.textView1);
					        text.setText("Chemist has been added already");
					        text.setTypeface(tf);
							text.setTextColor(Color.WHITE);
					        Toast toast = new Toast(context);
					        toast.setView(layout);
					        toast.setGravity(Gravity.BOTTOM, 0, 0);
					        toast.setDuration(1000);
							toast.show();
				        }
						else
						{
							SharedPreferences add=getApplicationContext().getSharedPreferences(
									"listofdoctorsadded", Context.MODE_PRIVATE);
							// "0" is the value onResume writes, meaning nothing has been picked
							// since the screen came back.
							if(add.getString("add","0").equals("0"))
							{
								SharedPreferences add1=getApplicationContext().getSharedPreferences("listofdoctorsadded",Context.MODE_PRIVATE);
				    			Editor add1edit=add1.edit();
				    			// The first pick is wrapped in commas on both sides, so id 12
				    			// gives ",12,". Later picks then only need to append "id,".
				    			add1edit.putString("add","," + docyoridarray.get(position) + ",");
				    			// Overwriting addname here drops labels left from an earlier
				    			// session; the toast shows the running label list.
				    			add1edit.putString("addname","Chemist:" +
				    			doctornamewithpincodearray.get(position)+",");
				    			add1edit.commit();
				    			
				    			Context context = getApplicationContext();
						        LayoutInflater inflater = getLayoutInflater();
						        View layout = inflater.inflate(R.layout.fillallfield,null);
						        TextView text = (TextView) layout.findViewById(R.id.textView1);
						        text.setText(add1.getString("addname","0"));
						        text.setTypeface(tf);
								text.setTextColor(Color.WHITE);
						        Toast toast = new Toast(context);
						        toast.setView(layout);
						        toast.setGravity(Gravity.BOTTOM, 0, 0);
						        toast.setDuration(1000);
								toast.show();
								// Counted only on a real add, never on a duplicate tap.
								addcount=addcount+1;
								send.setText(""+addcount);
							}
							else
							{
								SharedPreferences add1=getApplicationContext().getSharedPreferences(
										"listofdoctorsadded", Context.MODE_PRIVATE);
				    			// Commas on both sides make id 1 fail to match inside ",12,",
				    			// because the lookup is a plain substring test.
				    			String absolutedoctor="," + docyoridarray.get(position) + ",";
				    			String start=add1.getString("add","0");
				    			String start1=add1.getString("addname","0");
				    			// Case-insensitive substring test over the comma-separated id
				    			// list.
				    			if(contains(start, absolutedoctor))
				    			{
				    				Context context = getApplicationContext();
							        LayoutInflater inflater = getLayoutInflater();
							        View layout = inflater.inflate(R.layout.fillallfield,null);
							        TextView text = (TextView) layout.findViewById(R.id.textView1);
							        text.setText("Chemist has been added already...");
							        text.setTypeface(tf);
									text.setTextColor(Color.WHITE);
							        Toast toast = new Toast(context);
							        toast.setView(layout);
							        toast.setGravity(Gravity.BOTTOM, 0, 0);
							        toast.setDuration(1000);
									toast.show();
				    			}
				    			else
				    			{
				    				SharedPreferences add11=getApplicationContext().getSharedPreferences("listofdoctorsadded",
									    		Context.MODE_PRIVATE);
									Editor add1edit1=add11.edit();
									// start already ends with a comma, so ",12," plus id 34 gives
									// ",12,34,", which keeps the format for the next lookup.
									add1edit1.putString("add",start + docyoridarray.get(position) + ",");
									// Labels are joined with an extra comma, for example
									// "Chemist:X,,Chemist:Y,".
									add1edit1.putString("addname",start1 + "," +
									"Chemist:" +doctornamewithpincodearray.get(position)+",");
					    			add1edit1.commit();
					    			
					    			Context context = getApplicationContext();
							        LayoutInflater inflater = getLayoutInflater();
							        View layout = inflater.inflate(R.layout.fillallfield,null);
							        TextView text = (TextView) layout.findViewById(R.id.textView1);
							        text.setText(add11.getString("addname","0"));
							        text.setTypeface(tf);
									text.setTextColor(Color.WHITE);
							        Toast toast = new Toast(context);
							        toast.setView(layout);
							        toast.setGravity(Gravity.BOTTOM, 0, 0);
							        toast.setDuration(1000);
									toast.show();
									addcount=addcount+1;
									send.setText(""+addcount);
								
				    			}	
							}
						}
					}	
				});
			return row1;
			}
	 }		
		 /**
		  * Treats null as an empty string and compares in lower case. An empty checkString matches
		  * any string.
		  */
		 public boolean contains(String originalString, String checkString)
			{
				if(originalString==null)
					originalString="";
				if(checkString==null)
					checkString="";
				return originalString.toLowerCase().contains(checkString.toLowerCase());
			}
		@Override
	    protected void onDestroy() {
	        // Closing a showing dialog before destruction keeps its window from outliving the
	        // activity.
	        if (mProgressDialog != null && mProgressDialog.isShowing()) {
	            mProgressDialog.dismiss();
	        }
	        super.onDestroy();
	    }
		@Override
	    protected void onResume() {
	        super.onResume();
		// Views and the font are looked up on every resume, and the listeners below are rebuilt
		// each time.
		tf=Typeface.createFromAsset(getAssets(), fontPath);
		lv=(ListView)findViewById(android.R.id.list);
		et=(EditText)findViewById(R.id.EditText01);
		// Reset together with the "add" preference below, so the counter and the stored picks
		// start over together.
		addcount=0;
		send=(Button)findViewById(R.id.send);
		send.setTypeface(tf);
		send.setText(""+addcount);
		send.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// "0" means no pick has been stored since this resume.
				if(getApplicationContext().getSharedPreferences("listofdoctorsadded", Context.MODE_PRIVATE).getString("add","0").equals("0"))
				{
								Context context = getApplicationContext();
						        LayoutInflater inflater = getLayoutInflater();
						        View layout = inflater.inflate(R.layout.fillallfield,null);
						        TextView text = (TextView) layout.findViewById(R.id.textView1);
						        text.setText("No chemist has been added now...");
						        text.setTypeface(tf);
								text.setTextColor(Color.WHITE);
						        Toast toast = new Toast(context);
						        toast.setView(layout);
						        toast.setGravity(Gravity.BOTTOM, 0, 0);
						        toast.setDuration(1000);
								toast.show();
							}
				else
				{
					final Dialog viewdialog=new Dialog(callplannerchemistadd.this);
					viewdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					viewdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					viewdialog.setContentView(R.layout.confirmationbox);
					// Only the Yes and No buttons can close the dialog.
					viewdialog.setCancelable(false);
					viewdialog.setCanceledOnTouchOutside(false);
					TextView heading=(TextView)viewdialog.findViewById(R.id.heading);
					heading.setTypeface(tf);
					TextView title=(TextView)viewdialog.findViewById(R.id.title);
					heading.setTypeface(tf);
					heading.setText("CONFIRMATION");
					title.setText(""+addcount +" chemist has been scheduled want to continue.");
					title.setTypeface(tf);
					Button yes=(Button)viewdialog.findViewById(R.id.ok);
					yes.setTypeface(tf);
					Button no=(Button)viewdialog.findViewById(R.id.close);
					no.setTypeface(tf);
					no.setText("No");
					yes.setText("Yes");
					no.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							viewdialog.dismiss();
						}
					});
					yes.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							viewdialog.dismiss();
							// finish() removes this screen, so going back from the schedule screen
							// does not return to a stale pick list.
							addcount=0;
							Intent i=new Intent(callplannerchemistadd.this,chemistscdulescreen.class);
							startActivity(i);
							finish();
						}
					});
					viewdialog.show();
				}
			}
		});
		// Must run before the load starts: storingdocadded has to restart at "0" so the ",id,"
		// lookups keep working.
		totallength1=0;
	   	gettingaddeddoccount=0;
	    storingdocadded="0";
		SharedPreferences add1=getApplicationContext().getSharedPreferences("listofdoctorsadded",Context.MODE_PRIVATE);
    	Editor add1edit=add1.edit();
    	// Discards picks from any earlier visit; the tap handler treats "0" as the empty list.
    	add1edit.putString("add","0");
    	add1edit.commit();
		// Starts the load chain. approveddoctor is started only from this task's callback, so the
		// scheduled ids are known before any row is marked.
		final getdoctoradded doctoraddedjson=new getdoctoradded();
		doctoraddedjson.execute("");
		// Removes the previous resume's watcher so the EditText does not call several filters per
		// keystroke.
		if (searchWatcher != null) et.removeTextChangedListener(searchWatcher);
		searchWatcher = new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, 
					int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, 
					int before, int count) {
							   
				// Each change rebuilds the visible lists from the full arrays. A row stays only if
				// its name line is at least as long as the trimmed text and contains it, ignoring
				// case.
				textlength = et.getText().toString().trim().length();
				// The filter relies on approveddoctor having filled image_sort and the visible
				// lists.
				image_sort.clear();
				doctornamewithpincodearray.clear();
				hosnamearray.clear();
				docyoridarray.clear();
				addressarray.clear();
				oldlatarray.clear();
				newlatarray.clear();
				datetimearray.clear();
				approvalarray.clear();
				for (int i = 0; i <doctornamewithpincode.length; i++) 
				{
					// A name line shorter than the trimmed query cannot contain it, so it is
					// skipped before the substring test. An empty query keeps every row.
					if (textlength <= doctornamewithpincode[i].length()) 
					{
					if(doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim()))
					{
						// listview_images has one entry per chemist after a load, so index i is
						// valid here.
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
				// Reinstalls the adapter so the ListView redraws from the refilled lists.
				AppendList(doctornamewithpincodearray,hosnamearray,image_sort,docyoridarray
						,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
			}
		};
		et.addTextChangedListener(searchWatcher);
	}
	/**
	 * Fetches the ids of chemists already scheduled for the planner date and then chains to
	 * approveddoctor.
	 */
	class getdoctoradded extends AsyncTask<String, String, String> 
	{
        protected void onPreExecute() 
        {
            super.onPreExecute();
            // Closes any dialog from an earlier run before replacing the reference, which would
            // otherwise be lost.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = new ProgressDialog(callplannerchemistadd.this);
              mProgressDialog.setMessage("Please wait.....");
              mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
              mProgressDialog.setCancelable(false);
              mProgressDialog.show();
        }
		@Override
		protected String doInBackground(String... params) {
	    	SharedPreferences log1=getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);	
		    SharedPreferences date=getApplicationContext().getSharedPreferences("callplannerdate", Context.MODE_PRIVATE);	
	   		// The date comes from "callplannerdate" and the rep id from "logcheck", each
	   		// defaulting to "0" when absent.
	   		String url = mystring+"appointmentchemistlistcheck.php?date="+date.getString("date","0")+"&repid="+log1.getString("id","0");
			try {
					JsonArrayRequest jsObjRequest = new JsonArrayRequest(url, 
					new Response.Listener<JSONArray>() {
			        @Override
			        public void onResponse(JSONArray response) {
			    		try
			    		{
			    			jsonResponse = "";
			    			gettingaddeddoccount=response.length();
			    			for (int i=0;i<response.length();i++)
							{
								JSONObject jsonObject =(JSONObject) response.get(i);
			    		        // Builds the list described at storingdocadded, one ",id" per
			    		        // entry after the leading "0".
			    		        storingdocadded = storingdocadded + "," +jsonObject.getString("wp_dc_id");
							}
			    			if(gettingaddeddoccount==0)
			    			{
			    				// With nothing scheduled, a fixed comma-wrapped value is used and
			    				// the trailing-comma step in ShowAllContent is skipped.
			    				storingdocadded=",0,";
				    			mProgressDialog.dismiss();
								final approveddoctor approveddoctorjson=new approveddoctor();
								approveddoctorjson.execute("");
			    			}
			    			else{
			    				// Adds the closing comma and starts approveddoctor.
			    				ShowAllContent();
			    			}
			    		}
			    		catch(JSONException e)
			    		{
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
							finish();
			    		}
			        }
				},    					 
				new Response.ErrorListener() {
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
						finish();
					}
			});
			AppController.getInstance().addToRequestQueue(jsObjRequest);
			}
			catch(Exception e) 
			{
			System.out.println("Exception : "+e.getMessage());
			}
		return null;
		}
	    /**
	     * The trailing comma completes the format, turning "0,12,34" into "0,12,34,", so the last
	     * id can match ",34,".
	     */
	    private void ShowAllContent()
		{					    	
	    	mProgressDialog.dismiss();
	    	storingdocadded=storingdocadded+",";
			final approveddoctor approveddoctorjson=new approveddoctor();
			approveddoctorjson.execute("");
		}
	}
	/**
	 * Fetches every chemist for the rep, builds the display arrays and installs the adapter.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {

        protected void onPreExecute() {
            super.onPreExecute();
            // Creates a new spinner; the previous task's dialog was already dismissed before this
            // task started.
            mProgressDialog = new ProgressDialog(callplannerchemistadd.this);
              mProgressDialog.setMessage("Please wait.....");
              mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
              mProgressDialog.setCancelable(false);
              mProgressDialog.show();
        }

		@Override
		protected String doInBackground(String... params) 
		{
	    	SharedPreferences log1=getApplicationContext().getSharedPreferences("logcheck", Context.MODE_PRIVATE);	
	   		String pid=log1.getString("id","0");
	   		String url = mystring+"chemistoveralldoctorsforadd.php?pid="+pid;
			try {
					JsonArrayRequest jsObjRequest = new JsonArrayRequest(url, 
					new Response.Listener<JSONArray>() {
			        @Override
			        public void onResponse(JSONArray response) {
			    		try
			    		{
			    			jsonResponse = "";
			    			totallength1=response.length();
							doctornamewithpincode=new String[totallength1];
							hosname=new String[totallength1];
							docyorid=new String[totallength1];
							address=new String[totallength1];
							oldlat=new String[totallength1];
				    	    newlat=new String[totallength1];
				    	    datetime=new String[totallength1];
				    	    approval=new String[totallength1];
							// Resized to n so the filter's listview_images[i] stays in range.
							listview_images = new int[totallength1];
			    			for (int i=0;i<response.length();i++)
							{
								JSONObject jsonObject =(JSONObject) response.get(i);
								String docid=jsonObject.getString("chemist_id");
								String docname=jsonObject.getString("doctor_name");
								String pincode=jsonObject.getString("doc_pincode");
								// The name line joins name, pincode and address. Name "X", pincode
								// 111 and address "Y" give "X(111)\nAddress:Y", and the search
								// filter matches against this text.
								String doctorname=docname+"("+pincode+")"+"\nAddress:"+jsonObject.getString("customer_address");
								String hospname=jsonObject.getString("shop_name");
								listview_images[i]=R.drawable.ic_launcher;
								doctornamewithpincode[i]=doctorname;
		    					// Shop names shorter than two characters are shown as "NO NAME".
		    					if(hospname.length()<2)
		    						hosname[i]="NO NAME";
		    					else
		    						hosname[i]=hospname;
								docyorid[i]=docid;
								// These fields have no source in this response and are set to
								// empty strings.
								address[i]="";
								oldlat[i]="";
								newlat[i]="";
								// Marks rows whose id, wrapped in commas, appears in the scheduled
								// list built by getdoctoradded.
								if(contains(storingdocadded, "," + docid + ","))
									datetime[i]="CALL ADDED";
								else
									datetime[i]="Add";
								approval[i]="";
							}
							// An empty list shows a toast and closes the screen instead of showing
							// an empty list.
							if(totallength1==0)
							{
			    				Context context = getApplicationContext();
						        LayoutInflater inflater = getLayoutInflater();
						        View layout = inflater.inflate(R.layout.fillallfield,null);
						        TextView text = (TextView) layout.findViewById(R.id.textView1);
						        text.setText("No chemist has been found...");
						        text.setTypeface(tf);
								text.setTextColor(Color.WHITE);
						        Toast toast = new Toast(context);
						        toast.setView(layout);
						        toast.setGravity(Gravity.BOTTOM, 0, 0);
						        toast.setDuration(1000);
								toast.show();
								mProgressDialog.dismiss();
								finish();
							}
							else
							ShowAllContent();
			    		}
			    		catch(JSONException e)
			    		{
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
							finish();
			    		}
			        }
				},    					 
				new Response.ErrorListener() {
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
						finish();
					}
			});
			AppController.getInstance().addToRequestQueue(jsObjRequest);
			}
			catch(Exception e) 
			{
			System.out.println("Exception : "+e.getMessage());
			}
		return null;
		}
	    /**
	     * Copies each array into a new ArrayList. The filter can then clear and refill the visible
	     * lists while the arrays keep the full data.
	     */
	    private void ShowAllContent()
		{					    	
	     mProgressDialog.dismiss();
		 doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode));
    	 hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
    	 docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
    	 addressarray = new ArrayList<String>(Arrays.asList(address));
    	 oldlatarray=new ArrayList<String>(Arrays.asList(oldlat));
    	 newlatarray=new ArrayList<String>(Arrays.asList(newlat));
    	 datetimearray=new ArrayList<String>(Arrays.asList(datetime));
    	 approvalarray=new ArrayList<String>(Arrays.asList(approval));
    	 image_sort=new ArrayList<Integer>();
		 for(int i=0;i<totallength1;i++)
		 {
			 // Every row gets the first icon. This runs only when n > 0, so index 0 exists.
			 image_sort.add(listview_images[0]);
		 }
		 // The first adapter install; after this, typing in the search box starts filtering the
		 // rows.
		 setListAdapter(new bsAdapter(callplannerchemistadd.this));		     
     }
	}
}
