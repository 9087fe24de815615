/*
 * Lets a user pick distributors for a call-planner date. Each time the screen resumes it clears
 * the saved selection, fetches the ids already scheduled for the date stored in preferences, and
 * then fetches the full distributor list, marking each row SCHEDULE or CALL ADDED. The two Volley
 * requests are chained, getdoctoradded first and approveddoctor started from its response, because
 * the second decides each label by searching the comma-delimited id string the first leaves in
 * storingdocadded. Tapping SCHEDULE appends the row's id and name to the listofdoctorsadded
 * preferences and raises the count on the send button. A search box filters rows by name, and send
 * asks for confirmation and then opens distributorapprovalmainactivity.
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

/**
 * ListActivity whose rows come from nine index-aligned parallel collections: the String arrays
 * hold the full fetched list and the ArrayLists hold the rows currently shown, so index i must
 * refer to the same distributor in all of them.
 */
public class callplanneradddistributor extends ListActivity {
	
	/**
	 * Row images; approveddoctor replaces this with an array sized to the fetched list, so the
	 * search loop can index it with the same i as the string arrays.
	 */
	private int[] listview_images = new int[] { 
			R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher 
			};
	
	/**
	 * Full unfiltered fetch results, one slot per distributor in response order; the search
	 * watcher rebuilds the shown lists from these.
	 */
	private String[] doctornamewithpincode,approval;
	private String[] hosname,datetime;
	private String[] docyorid;
	private String[] address,newlat;
	private String[] oldlat;
	
	private ArrayList<Integer> image_sort;
	/**
	 * Rows currently displayed; bsAdapter reads these by position, so they must all hold the same
	 * number of entries.
	 */
	private ArrayList<String> doctornamewithpincodearray, approvalarray;
	private ArrayList<String> hosnamearray, datetimearray;
	private ArrayList<String> docyoridarray;
	private ArrayList<String> addressarray, newlatarray;
	private ArrayList<String> oldlatarray;
	
	Button send;
	private EditText et;
	private TextWatcher searchWatcher;
	Typeface tf;
	private ListView lv;
	String fontPath = "fonts/Smoolthan Bold.otf";
	String jsonResponse;
	ProgressDialog mProgressDialog;
	String mystring;
	/**
	 * totallength1 is the fetched distributor count, gettingaddeddoccount the number of
	 * already-scheduled ids, and addcount the picks made since the last resume, shown on the send
	 * button.
	 */
	int totallength1=0,gettingaddeddoccount=0,addcount=0;
	// Comma-separated ids of distributors already scheduled for the selected date
	String storingdocadded="0";
	int textlength=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,    
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
                R.anim.move_left_out_activity);
		setContentView(R.layout.distributorcallplanneradddoctorlayout);
		// Base URL prefix; both requests append a PHP endpoint name and query to it.
		mystring= this.getResources().getString(R.string.linkfo);
	}

	/**
	 * Ignores all its arguments because bsAdapter reads the activity fields directly, so the shown
	 * lists must be rebuilt in place before this is called; installing a fresh adapter redraws the
	 * list.
	 */
	public void AppendList(ArrayList<String> sgnaturelist2,
			ArrayList<String> statelist12, ArrayList<Integer> imagelist1,
			ArrayList<String> docyoridarray1, ArrayList<String> adresslist, ArrayList<String> oldlatarray1, 
			ArrayList<String> newlatarray1, ArrayList<String> datetimearray1, ArrayList<String> approvalarray1) 
	{
		setListAdapter(new bsAdapter(
				this));
		
	}

	@Override
	protected void onDestroy() {
		// Dismisses a spinner that is still showing so it is not left attached to the window of an
		// activity being destroyed.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		
		lv = (ListView) findViewById(android.R.id.list);
		et = (EditText) findViewById(R.id.EditText01);
		send = (Button) findViewById(R.id.send);
		send.setTypeface(tf);
		// Every resume starts a fresh selection: the counter is reset here, and the saved id list
		// is reset further down.
		addcount=0;
		send.setText(""+addcount);
		send.setOnClickListener(new OnClickListener() {
			
			@SuppressWarnings("deprecation")
			public void onClick(View arg0) {
				
				SharedPreferences sharedpreferences22 = getApplicationContext().getSharedPreferences("listofdoctorsadded",
						Context.MODE_PRIVATE);
				// "0" marks an empty pick list; onResume writes it, and it is also the default
				// when the key is absent.
				String getaddcount=sharedpreferences22.getString("add", "0");
				if(getaddcount.equals("0"))
				{
					final Context context2 = getApplicationContext();
					LayoutInflater inflater2 = getLayoutInflater();
					View customToastroot2 = inflater2.inflate(R.layout.fillallfield, null);
					TextView  textView22 = (TextView) customToastroot2.findViewById(R.id.textView1);
					textView22.setText("No Distributor has been scheduled...");
					textView22.setTypeface(tf);
					textView22.setTextColor(Color.WHITE);
					Toast customtoast2 = new Toast(context2);
					customtoast2.setView(customToastroot2);
	        		customtoast2.setGravity(Gravity.BOTTOM, 0, 0);
	        		customtoast2.setDuration(1000);
	        		customtoast2.show();
				}
				else
				{
	        		 final Dialog viewdialog1 = new Dialog(callplanneradddistributor.this);
	                 viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
	                 viewdialog1.getWindow().setBackgroundDrawable(
	                 		new ColorDrawable(
	                 				android.graphics.Color.TRANSPARENT));
	                 viewdialog1.setContentView(R.layout.confirmationbox);
	                 // The confirmation is modal: neither back nor an outside tap closes it, only
	                 // No or Yes.
	                 viewdialog1.setCancelable(false);
	                 viewdialog1.setCanceledOnTouchOutside(false);
	                 TextView  heading = (TextView) viewdialog1.findViewById(R.id.heading);
	                 heading.setTypeface(tf);
	                 TextView  title = (TextView) viewdialog1.findViewById(R.id.title);
	                 heading.setTypeface(tf);
	                 heading.setText("CONFIRMATION");
	                 title.setText(""+addcount+" distributor has been scheduled want to continue.");
	                 title.setTypeface(tf);
	                 Button ok= (Button) viewdialog1.findViewById(R.id.ok);
	                 ok.setTypeface(tf);
	                 Button close= (Button) viewdialog1.findViewById(R.id.close);
	                 close.setTypeface(tf);
	                 close.setText("No");
	                 ok.setText("Yes");
	                 close.setOnClickListener(new OnClickListener() 
	                 {
	     				@Override
	     				public void onClick(View v) 
	     				{
	     					viewdialog1.dismiss();
	     				}
	     			});

	 				ok.setOnClickListener(new OnClickListener() 
	 				{
	     				@Override
	     				public void onClick(View v) 
	     				{
	     					viewdialog1.dismiss();
	     					// The counter is cleared before leaving; the saved list is not touched
	     					// here, and onResume resets it when this screen shows again.
	     					addcount=0;
	     					Intent intent = new Intent(
	     							callplanneradddistributor.this,
	     							distributorapprovalmainactivity.class);
			        		startActivity(intent);
	     				}
	     			});
	 				viewdialog1.show();
				}
			}
		});
		// Reset before the fetch chain starts so that ids from an earlier resume cannot leak into
		// the CALL ADDED check; storingdocadded restarts at "0" and getdoctoradded appends to it.
		totallength1=0;
		gettingaddeddoccount=0;
		storingdocadded="0";
		SharedPreferences sharedpreferencesall = getApplicationContext().getSharedPreferences("listofdoctorsadded",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor myLocationPreferencesEditorall =  sharedpreferencesall.edit();
		// Clears the saved pick list, so any earlier selection is dropped each time the screen
		// returns to the foreground.
		myLocationPreferencesEditorall.putString("add","0");
		myLocationPreferencesEditorall.commit();
		// Starts the chain; approveddoctor is launched only from this task's response handler,
		// after storingdocadded is complete.
		new getdoctoradded().execute("");
		// onResume runs on every return to the screen, so the old watcher is removed first;
		// otherwise each resume would add another listener and the filter would run once per
		// listener.
		if (searchWatcher != null) et.removeTextChangedListener(searchWatcher);
		searchWatcher = new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
				textlength = et.getText().toString().trim().length();
				// Cleared in place rather than replaced, which works because ShowAllContent built
				// them as ArrayList copies; the fixed-size list returned by Arrays.asList would
				// reject clear().
				image_sort.clear();
				doctornamewithpincodearray.clear();
				hosnamearray.clear();
				docyoridarray.clear();
				addressarray.clear();
				oldlatarray.clear();
				newlatarray.clear();
				datetimearray.clear();
				approvalarray.clear();
				// Keeps each index whose name-with-pincode contains the trimmed search text,
				// ignoring case. For example, typing "ram" keeps a row named "Shri
				// Ram(111111)...", and an empty box restores every row, since every string
				// contains the empty string.
				for (int i = 0; i < doctornamewithpincode.length; i++) 
				{
					// A query longer than the entry cannot be a substring of it, so the contains
					// check is skipped for that entry.
					if (textlength <= doctornamewithpincode[i].
							length()) 
					{
						if(doctornamewithpincode[i].
				    			 toLowerCase().
							contains(et.getText().toString().
									toLowerCase().trim()))
			        	 {
			        		 // Each match adds index i from every array, which keeps the shown
			        		 // lists aligned with one another.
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

				AppendList(doctornamewithpincodearray, hosnamearray,
						image_sort, docyoridarray, addressarray, oldlatarray, newlatarray, datetimearray, approvalarray);
				
			}

			
			public void beforeTextChanged(CharSequence s, int start, int count, int after) 
			{
				
			}

			
			public void afterTextChanged(Editable s) 
			{
				
			}
		};
		et.addTextChangedListener(searchWatcher);
	}
	
	/**
	 * Case-insensitive substring test that treats null on either side as an empty string. It is
	 * used with comma-wrapped ids, so ",1," is not found in ",12," even though "1" is.
	 */
	public boolean contains(String str,String searchStr)
	{
		if(str == null ){
			str = "";
		}
		if( searchStr == null) {
			searchStr = "";
		}
		return str.toLowerCase().contains(searchStr.toLowerCase());
	}

	/**
	 * Fetches every distributor for the stored storeid and fills the full arrays; it must run
	 * after getdoctoradded has finished storingdocadded, since the row labels are decided from it.
	 */
	class approveddoctor extends AsyncTask<String, String, String> 
	{
		@SuppressWarnings("deprecation")
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The spinner stays up until the response or error handler dismisses it; it is not
			// cancelable, so the user waits for the request.
			mProgressDialog = new ProgressDialog(callplanneradddistributor.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) 
		{
			// storeid from the logcheck preferences is the only request parameter; "0" is sent if
			// it was never stored.
			SharedPreferences sharedpreferences1 = getApplicationContext().getSharedPreferences("logcheck",
					Context.MODE_PRIVATE);
			String spl=sharedpreferences1.getString("storeid", "0");
			String Abb_liveLink = mystring +"distrubutorlistforschedule.php"+"?pid="+spl;
			try 
			{
				
				// doInBackground only builds and queues the Volley request and returns at once;
				// the call runs on Volley's threads, and the listeners below are delivered on the
				// main thread, which is why they can touch views.
				JsonArrayRequest movieReq = new JsonArrayRequest(
						Abb_liveLink,
								new Response.Listener<JSONArray>(){
									@Override
									public void onResponse(JSONArray response2) 
									{
										
										 try 
										 {
										jsonResponse ="";
										// Every full array is reallocated to the response length,
										// so indexes 0 to totallength1-1 line up across all of
										// them.
										totallength1=response2.length();
										doctornamewithpincode = new String[totallength1];
										hosname = new String[totallength1];
										docyorid = new String[totallength1];
										address = new String[totallength1];
										oldlat = new String[totallength1];
										newlat = new String[totallength1];
										datetime = new String[totallength1];
										approval = new String[totallength1];
										listview_images = new int[totallength1];
										for (int i = 0; i < response2.length(); i++) 
										{
											JSONObject jsonObject3 = (JSONObject) response2.get(i);
											String docotridnew = jsonObject3.getString("id");
											// Text that is both displayed and searched: name,
											// pincode in parentheses, then the address on a new
											// line, such as "Alpha(111111)\nAddress:Main Rd".
											String docotnamenew = jsonObject3.getString("dis_name")
													+"("+jsonObject3.getString("corp_pin")+")"+"\nAddress:"+jsonObject3.getString("reg_addr");
											
		        							String docothosnew = jsonObject3.getString("dis_abb");
		        							
		        						
		        							listview_images[i]=R.drawable.ic_launcher;
		        							
		        							doctornamewithpincode[i]=docotnamenew;
		        							// An abbreviation shorter than two characters,
		        							// including an empty one, is shown as NO NAME.
		        							if(docothosnew.length()<2)
		        							{
		        								hosname[i]="NO NAME";
		        							}
		        							else
		        							{
		        								hosname[i]=docothosnew;
		        							}
		        							docyorid[i]=docotridnew;
		        							// Fixed placeholder text; this request supplies no day
		        							// or time.
		        							address[i] = ""+"\n"+"No days specified"+"\n"+"No time specified";
		        							oldlat[i] ="";
		        							newlat[i] ="";
		        							// Wrapping the id in commas matches whole ids only.
		        							// With storingdocadded "0,5,12," id 12 gets CALL ADDED
		        							// and id 1 gets SCHEDULE, because ",1," does not
		        							// occur.
		        							String getdoctor=","+docotridnew+",";
		        							if(contains(storingdocadded,getdoctor))
		        							{
		        								datetime[i] ="CALL ADDED";
		        							}
		        							else
		        							{
		        								datetime[i] ="SCHEDULE";
		        							}
		        							approval[i] ="";
										}

										// An empty list leaves nothing to schedule, so the screen
										// closes after the toast.
										if(totallength1==0)
										{
											final Context context2 = getApplicationContext();
											LayoutInflater inflater2 = getLayoutInflater();
											View customToastroot2 = inflater2.inflate(R.layout.fillallfield, null);
											TextView  textView22 = (TextView) customToastroot2.findViewById(R.id.textView1);
											textView22.setText("No Distributor has been found...");
											textView22.setTypeface(tf);
											textView22.setTextColor(Color.WHITE);
											Toast customtoast2 = new Toast(context2);
											customtoast2.setView(customToastroot2);
							        		customtoast2.setGravity(Gravity.BOTTOM, 0, 0);
							        		customtoast2.setDuration(1000);
							        		customtoast2.show();
							        		mProgressDialog.dismiss();
											callplanneradddistributor.this.finish();
										}
										else
										{
											ShowAllContent();
										}
										} 
										    catch (JSONException e)
										    {
											
											// A missing or malformed field ends the whole screen
											// rather than showing a partial list.
											final Context context2 = getApplicationContext();
											LayoutInflater inflater2 = getLayoutInflater();
											View customToastroot2 = inflater2.inflate(R.layout.fillallfield, null);
											TextView  textView22 = (TextView) customToastroot2.findViewById(R.id.textView1);
											textView22.setText("Problem with internet...");
											textView22.setTypeface(tf);
											textView22.setTextColor(Color.WHITE);
											Toast customtoast2 = new Toast(context2);
											customtoast2.setView(customToastroot2);
							        		customtoast2.setGravity(Gravity.BOTTOM, 0, 0);
							        		customtoast2.setDuration(1000);
							        		customtoast2.show();
											mProgressDialog.dismiss();
											callplanneradddistributor.this.finish();
											
										}
										
									}
									
								}, new Response.ErrorListener() {

									@Override
									public void onErrorResponse(VolleyError error) 
									{
										// Any network or server error also closes the screen after
										// a toast.
										final Context context2 = getApplicationContext();
										LayoutInflater inflater2 = getLayoutInflater();
										View customToastroot2 = inflater2.inflate(R.layout.fillallfield, null);
										TextView  textView22 = (TextView) customToastroot2.findViewById(R.id.textView1);
										textView22.setText("Problem with internet...");
										textView22.setTypeface(tf);
										textView22.setTextColor(Color.WHITE);
										Toast customtoast2 = new Toast(context2);
										customtoast2.setView(customToastroot2);
						        		customtoast2.setGravity(Gravity.BOTTOM, 0, 0);
						        		customtoast2.setDuration(1000);
						        		customtoast2.show();
										mProgressDialog.dismiss();
										callplanneradddistributor.this.finish();
										
									}
									});
				    
				    // AppController supplies the shared Volley queue; the request is sent
				    // asynchronously from here.
				    AppController.getInstance().addToRequestQueue(movieReq);
			} 
			    catch (Exception e) 
			{
			// Only errors raised while building or queuing the request land here; failures of the
			// request itself reach onErrorResponse.
			System.out.println("Exception : " + e.getMessage());
			}	

			return null;
		}

	

	/**
	 * Runs on the main thread from the response handler. It closes the spinner, copies the full
	 * arrays into new mutable lists so the search filter can later clear and refill them, and
	 * installs a new adapter over the full list.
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
	    
	    for(int i =0;i<totallength1;i++)
	    {
	    	// Every entry uses the first image; all fetched rows were given the same drawable
	    	// anyway.
	    	image_sort.add(listview_images[0]);
	    }
	    
	    setListAdapter(new bsAdapter(callplanneradddistributor.this));
	   
	}
  }

	
	/**
	 * Builds each row from the shown lists by position; the row's status label also serves as the
	 * control that adds the distributor to the pick list.
	 */
	public class bsAdapter extends BaseAdapter 
	{
		Activity cntx;

		
		public bsAdapter(Activity cntx1) {
			cntx = cntx1;
		}

		
		public int getCount() {
			// The row count follows the name list, so the other shown lists must be the same size
			// for getView to find every position.
			return doctornamewithpincodearray.size();
		}

		
		public Object getItem(int arg0) {
			return doctornamewithpincodearray.get(arg0);
		}

		
		public long getItemId(int position) {
			return position;
		}

		
		public View getView(final int position, View convertView, ViewGroup parent) 
		{
			LayoutInflater inflater = cntx.getLayoutInflater();
			// A new row is inflated on every call and convertView is never reused, so the click
			// listener below is always attached to a fresh label.
			convertView = inflater.inflate(R.layout.distributorscheduleadapter, null);
			
			TextView title = (TextView) convertView.findViewById(R.id.hospitalname);
			TextView totduration = (TextView) convertView.findViewById(R.id.doctorid);
			TextView totdistance = (TextView) convertView.findViewById(R.id.doctorname);
			TextView fromaddress = (TextView) convertView.findViewById(R.id.address);
			TextView toaddress = (TextView) convertView.findViewById(R.id.oldlat);
			TextView oldlong = (TextView) convertView.findViewById(R.id.oldlong);
			final TextView datetimea = (TextView) convertView.findViewById(R.id.datetime);
			TextView newlocation = (TextView) convertView.findViewById(R.id.oldlocation);
			title.setTypeface(tf);
			totduration.setTypeface(tf);
			totdistance.setTypeface(tf);
			fromaddress.setTypeface(tf);
			toaddress.setTypeface(tf);
			oldlong.setTypeface(tf);
			datetimea.setTypeface(tf);
			newlocation.setTypeface(tf);
			ImageView i11 = (ImageView) convertView.findViewById(R.id.imageview);
			// Display mapping: the hospitalname view gets name-with-pincode, doctorname gets the
			// abbreviation, and doctorid gets the distributor id.
			title.setText(""+doctornamewithpincodearray.get(position));
			totdistance.setText(""+hosnamearray.get(position));
			totduration.setText(docyoridarray.get(position));
			fromaddress.setText(""+addressarray.get(position));
			toaddress.setText(oldlatarray.get(position));
			oldlong.setText(newlatarray.get(position));
			datetimea.setText(datetimearray.get(position));
			
			// Tapping the status label is how a distributor is picked.
			datetimea.setOnClickListener(new OnClickListener() 
			{
				
				public void onClick(View arg0) 
				{
					 
					// CALL ADDED came from the server's already-scheduled list, so such rows
					// cannot be picked again.
					if(datetimea.getText().toString().equals("CALL ADDED"))
					{
						Context context2 = getApplicationContext();
						LayoutInflater inflater2 = getLayoutInflater();
						View customToastroot2 = inflater2.inflate(R.layout.fillallfield, null);
						TextView  textView22 = (TextView) customToastroot2.findViewById(R.id.textView1);
						textView22.setText("Distributor has been scheduled already");
						textView22.setTypeface(tf);
						textView22.setTextColor(Color.WHITE);
						Toast customtoast2 = new Toast(context2);
						customtoast2.setView(customToastroot2);
		        		customtoast2.setGravity(Gravity.BOTTOM, 0, 0);
		        		customtoast2.setDuration(1000);
		        		customtoast2.show();
					}
					else
					{
				SharedPreferences sharedpreferences22 = getApplicationContext().getSharedPreferences("listofdoctorsadded",
						Context.MODE_PRIVATE);
				// The pick list lives in preferences rather than in a field, so it is shared with
				// anything else that reads listofdoctorsadded.
				String getaddcount=sharedpreferences22.getString("add", "0");
				if(getaddcount.equals("0"))
				{
					// First distributor picked: start a new comma-delimited list
					sharedpreferences22 = getApplicationContext().getSharedPreferences("listofdoctorsadded",
							Context.MODE_PRIVATE);
					SharedPreferences.Editor myLocationPreferencesEditor22 =  sharedpreferences22.edit();
					// Starts the list with the id wrapped in commas, such as ",7,", and the name
					// list as "Distributor:" plus the name and a comma.
					myLocationPreferencesEditor22.putString("add","," +docyoridarray.get(position)+",");
					myLocationPreferencesEditor22.putString("addname","Distributor:"+doctornamewithpincodearray.get(position)+",");
					myLocationPreferencesEditor22.commit();
					Context context2 = getApplicationContext();
					LayoutInflater inflater2 = getLayoutInflater();
					View customToastroot2 = inflater2.inflate(R.layout.fillallfield, null);
					TextView  textView22 = (TextView) customToastroot2.findViewById(R.id.textView1);
					textView22.setText(sharedpreferences22.getString("addname", "0"));
					textView22.setTypeface(tf);
					textView22.setTextColor(Color.WHITE);
					Toast customtoast2 = new Toast(context2);
					customtoast2.setView(customToastroot2);
	        		customtoast2.setGravity(Gravity.BOTTOM, 0, 0);
	        		customtoast2.setDuration(1000);
	        		customtoast2.show();
	        		addcount=addcount+1;
	        		send.setText(""+addcount);
				}
				else
				{
					sharedpreferences22 = getApplicationContext().getSharedPreferences("listofdoctorsadded",
							Context.MODE_PRIVATE);
					// The duplicate check uses the same comma wrapping as the status labels, so
					// picking id 7 twice is refused while id 77 is still allowed.
					String checkstring=","+docyoridarray.get(position) +",";
					String orginalstring=sharedpreferences22.getString("add", "0");
					String addednames=sharedpreferences22.getString("addname", "0");
					 if(contains(orginalstring,checkstring))
					 {
						 Context context2 = getApplicationContext();
							LayoutInflater inflater2 = getLayoutInflater();
							View customToastroot2 = inflater2.inflate(R.layout.fillallfield, null);
							TextView  textView22 = (TextView) customToastroot2.findViewById(R.id.textView1);
							textView22.setText("Distributor has been added already...");
							textView22.setTypeface(tf);
							textView22.setTextColor(Color.WHITE);
							Toast customtoast2 = new Toast(context2);
							customtoast2.setView(customToastroot2);
			        		customtoast2.setGravity(Gravity.BOTTOM, 0, 0);
			        		customtoast2.setDuration(1000);
			        		customtoast2.show();
					 }
					 else
					 {
						    sharedpreferences22 = getApplicationContext().getSharedPreferences("listofdoctorsadded",
									Context.MODE_PRIVATE);
							SharedPreferences.Editor myLocationPreferencesEditor22 =  sharedpreferences22.edit();
							// The stored list already ends with a comma, so appending the id and a
							// comma keeps every id wrapped: ",7," plus 9 becomes ",7,9,".
							myLocationPreferencesEditor22.putString("add", orginalstring+docyoridarray.get(position)+",");
							myLocationPreferencesEditor22.putString("addname",addednames+",Distributor:"+doctornamewithpincodearray.get(position)+",");
							myLocationPreferencesEditor22.commit();	
							Context context2 = getApplicationContext();
							LayoutInflater inflater2 = getLayoutInflater();
							View customToastroot2 = inflater2.inflate(R.layout.fillallfield, null);
							TextView  textView22 = (TextView) customToastroot2.findViewById(R.id.textView1);
							// The toast shows the cumulative name list read back after the commit.
							textView22.setText(sharedpreferences22.getString("addname", "0"));
							textView22.setTypeface(tf);
							textView22.setTextColor(Color.WHITE);
							Toast customtoast2 = new Toast(context2);
							customtoast2.setView(customToastroot2);
							customtoast2.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast2.setDuration(1000);
							customtoast2.show();
							// The counter rises only on a successful add; duplicates and CALL
							// ADDED rows leave it unchanged.
							addcount=addcount+1;
			        		send.setText(""+addcount);
					 }
				}}
		
		    }	
		});
		
			
			return convertView;
		}

	}
	
	/**
	 * Fetches the ids already scheduled for the stored date and this storeid, builds
	 * storingdocadded from them, and then starts approveddoctor; it is the first step of the chain
	 * started in onResume.
	 */
	class getdoctoradded extends AsyncTask<String, String, String> 
	{
		
		@SuppressWarnings("deprecation")
		protected void onPreExecute() {
			super.onPreExecute();
			// Closes any spinner still showing, since this task starts again on each resume and an
			// older spinner may still be on screen.
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			mProgressDialog = new ProgressDialog(callplanneradddistributor.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		@SuppressWarnings("deprecation")
		protected String doInBackground(String... aurl) 
		{
			SharedPreferences sharedpreferences1 = getApplicationContext().getSharedPreferences("logcheck",
					Context.MODE_PRIVATE);
			SharedPreferences sharedpreferencesstoreno = getApplicationContext().getSharedPreferences("callplannerdate",
					Context.MODE_PRIVATE);
			// The date comes from the callplannerdate preferences; "0" is sent when none was
			// stored.
			String gettodaydate=sharedpreferencesstoreno.getString("date", "0");
			String Abb_liveLink = mystring + "distributoralreadyscheduleview.php?date="+gettodaydate+"&repid="+sharedpreferences1.getString("storeid", "0");
			try 
			{
				JsonArrayRequest movieReq = new JsonArrayRequest(
						Abb_liveLink,
								new Response.Listener<JSONArray>(){
									@Override
									public void onResponse(JSONArray response2) 
									{
										
										 try 
										   {
											jsonResponse ="";
											gettingaddeddoccount=response2.length();
											for (int i = 0; i < response2.length(); i++) 
											{
												JSONObject jsonObject3 = (JSONObject) response2.get(i);
												String docotrid22 = jsonObject3.getString("wp_dc_id");
												// Builds "0,id1,id2", where the leading "0" is the
												// reset value from onResume. Ids 5 then 12 give
												// "0,5,12", and ShowAllContent below adds the
												// closing comma.
												storingdocadded=storingdocadded+","+docotrid22;
											
											}
											
											// With nothing scheduled the string becomes ",0," and
											// approveddoctor starts directly, skipping
											// ShowAllContent; its own onPreExecute shows a new
											// spinner.
											if(gettingaddeddoccount==0)
											{
												storingdocadded=",0,";
												mProgressDialog.dismiss();
												new approveddoctor().execute("");
											}
											else
											{
											// Resolves to this task's ShowAllContent, not
											// approveddoctor's, because the listener is nested
											// inside getdoctoradded.
											ShowAllContent();
											}
										    } 
										  catch (JSONException e) 
										  {
											
											final Context context2 = getApplicationContext();
											LayoutInflater inflater2 = getLayoutInflater();
											View customToastroot2 = inflater2.inflate(R.layout.fillallfield, null);
											TextView  textView22 = (TextView) customToastroot2.findViewById(R.id.textView1);
											textView22.setText("Problem with internet...");
											textView22.setTypeface(tf);
											textView22.setTextColor(Color.WHITE);
											Toast customtoast2 = new Toast(context2);
											customtoast2.setView(customToastroot2);
							        		customtoast2.setGravity(Gravity.BOTTOM, 0, 0);
							        		customtoast2.setDuration(1000);
							        		customtoast2.show();
											mProgressDialog.dismiss();
											callplanneradddistributor.this.finish();
											
										}
										
									}
									
								}, new Response.ErrorListener() {

									@Override
									public void onErrorResponse(VolleyError error) 
									{
										final Context context2 = getApplicationContext();
										LayoutInflater inflater2 = getLayoutInflater();
										View customToastroot2 = inflater2.inflate(R.layout.fillallfield, null);
										TextView  textView22 = (TextView) customToastroot2.findViewById(R.id.textView1);
										textView22.setText("Problem with internet...");
										textView22.setTypeface(tf);
										textView22.setTextColor(Color.WHITE);
										Toast customtoast2 = new Toast(context2);
										customtoast2.setView(customToastroot2);
						        		customtoast2.setGravity(Gravity.BOTTOM, 0, 0);
						        		customtoast2.setDuration(1000);
						        		customtoast2.show();
										mProgressDialog.dismiss();
										callplanneradddistributor.this.finish();
										
									}
									});
				    
				    AppController.getInstance().addToRequestQueue(movieReq);
			} 
			    catch (Exception e) 
			{
			System.out.println("Exception : " + e.getMessage());
			}	
			return null;
		}
		
		/**
		 * Ends the id string with a comma so the last id can match as ",id,", dismisses this
		 * task's spinner, and hands off to approveddoctor.
		 */
		private void ShowAllContent() 
		{
				
			mProgressDialog.dismiss();
			storingdocadded=storingdocadded+",";
			new approveddoctor().execute("");
		}
		
	
		}
	}
