/*
 * Loads a list of reps for the saved store id from a server as a JSON array, shows them in a
 * searchable list, and opens a follow-up screen for a tapped row. The approveddoctor task shows a
 * blocking spinner, then queues a Volley request whose callback fills eight parallel String
 * arrays, one slot per JSON object. ShowAllContent copies those arrays into parallel ArrayLists
 * that bsAdapter reads by one shared position. Typing in the search box rebuilds the lists from
 * the full arrays and installs a new adapter. The lists stay null until a non-empty response
 * arrives, so the filter does nothing before then.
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

public class managerlistview66 extends ListActivity
{
	private ListView lv;
	private EditText et;

	/**
	 * Filtered rows currently shown. Every list here must keep the same size and order because
	 * bsAdapter reads all of them with one position index. They stay null until ShowAllContent
	 * runs.
	 */
	private ArrayList<Integer> image_sort;
	private ArrayList<String> doctornamewithpincodearray;
	private ArrayList<String> hosnamearray;
	private ArrayList<String> docyoridarray;
	private ArrayList<String> addressarray;
	private ArrayList<String> oldlatarray;
	private ArrayList<String> newlatarray;
	private ArrayList<String> datetimearray;
	private ArrayList<String> approvalarray;

	private Calendar cal;

	private int day;
	private int month;
	private int year;

	/**
	 * Full, unfiltered rows from the last response, one slot per JSON object. The search filter
	 * always rebuilds the lists above from these.
	 */
	private String[] address;
	private String[] hosname;
	private String[] oldlat;
	private String[] newlat;
	private String[] docyorid;
	private String[] datetime;
	private String[] approval;
	private String[] doctornamewithpincode;
	String updatedoctid;

	Typeface tf;
	String datetoserver="";
	String mystring;
	ProgressDialog mProgressDialog ;
	String jsonResponse;
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * Placeholder icons. onResponse replaces this with an array sized to the response, so the
	 * filter can index it with any row number.
	 */
	private int[] listview_images = new int[]
			{
					R.drawable.ic_launcher, R.drawable.ic_launcher,
					R.drawable.ic_launcher,
					R.drawable.ic_launcher,
					R.drawable.ic_launcher,

			};
	/**
	 * Row count of the last response. Zero closes the activity instead of showing the list.
	 */
	int totallength1=0;
	int textlength=0;
	String sMemberID="";
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		
		setContentView(R.layout.approvalforreplaymanager66);
		// Base URL prefix that managernameview.php is appended to in doInBackground.
		mystring=getResources().getString(R.string.linkfo);
		cal=Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
		tf=Typeface.createFromAsset(getAssets(),fontPath );

		lv =(ListView)findViewById(android.R.id.list);
		et = (EditText)findViewById(R.id.EditText01);
		et.setTypeface(tf);
		
		// Starts loading. The list stays empty and the filter does nothing until the response
		// callback calls ShowAllContent.
		new approveddoctor().execute("");

		et.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
			}



			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start,
									  int before, int count) {
				// nothing loaded yet (e.g. the request failed)
				if (image_sort == null) {
					return;
				}
				// Empty text gives length 0, and contains("") is true, so every row passes and the
				// full list comes back. Example: typing " Ram " trims to "ram" (length 3).
				// "Ramesh" has length 6 and contains "ram" ignoring case, so it is kept, while
				// "Anita" is dropped.
				textlength=et.getText().toString().trim().length();
				// Clearing in place leaves the full arrays alone, because ShowAllContent built
				// these lists as copies.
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
					// Names shorter than the trimmed typed text are skipped.
					if (textlength <= doctornamewithpincode[i].length()) {
						if (doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim())) {


							// Index i is in range because onResponse sized listview_images to the
							// response length, the same as doctornamewithpincode.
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
				// AppendList does not read its arguments. The new adapter reads the filtered
				// fields directly.
				AppendList(doctornamewithpincodearray, hosnamearray, image_sort, docyoridarray, addressarray, oldlatarray, newlatarray, datetimearray, approvalarray);
			}
		});

	
	}

	/**
	 * Adapter over the filtered parallel lists. getCount follows doctornamewithpincodearray, so
	 * the other lists must be at least that long.
	 */
	public class bsAdapter extends BaseAdapter 
	{
		Activity cntx;
		public bsAdapter(Activity context) {
			cntx=context;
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
			LayoutInflater infl=cntx.getLayoutInflater();
			// A new row view is inflated on every call and convertView is not reused, so each row
			// gets listeners bound to its own position.
			View wv=infl.inflate(R.layout.approvalfornewadaptermanager66, null);

			TextView hospitalname=(TextView)wv.findViewById(R.id.hospitalname);
			TextView doctorid=(TextView)wv.findViewById(R.id.doctorid);
			TextView doctorname=(TextView)wv.findViewById(R.id.doctorname);
			TextView address=(TextView)wv.findViewById(R.id.address);
			TextView oldlat=(TextView)wv.findViewById(R.id.oldlat);
			TextView oldlong=(TextView)wv.findViewById(R.id.oldlong);
			TextView datetime=(TextView)wv.findViewById(R.id.datetime);
			TextView oldlocation=(TextView)wv.findViewById(R.id.oldlocation);

			hospitalname.setTypeface(tf);
			doctorid.setTypeface(tf);
			doctorname.setTypeface(tf);
			address.setTypeface(tf);
			oldlat.setTypeface(tf);
			oldlong.setTypeface(tf);
			datetime.setTypeface(tf);
			oldlocation.setTypeface(tf);

			oldlocation.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					updatedoctid=""+docyoridarray.get(position);
				}
			});
			ImageView imageview=(ImageView)wv.findViewById(R.id.imageview);

			// The rep name goes in the hospitalname view and the hosname value sits behind a "HOS
			// NAME:" label. The approval value goes in oldlat and the newlat value in oldlong.
			hospitalname.setText("" + doctornamewithpincodearray.get(position));
			doctorname.setText("HOS NAME:" + hosnamearray.get(position));
			doctorid.setText(docyoridarray.get(position));
			address.setText("" + addressarray.get(position));
			oldlat.setText(approvalarray.get(position));
			oldlong.setText(newlatarray.get(position));
			datetime.setText(datetimearray.get(position));
			// Tapping the row's oldlocation view saves that row's values for the next screen, then
			// opens managerfavorotulistview.
			oldlocation.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// addressarray holds each row's JSON "id" (scounty is read from that key), so
					// this stores the row id.
					sMemberID= addressarray.get(position);
					SharedPreferences.Editor opusername = getApplicationContext().getSharedPreferences("pobrep", 0).edit();
					opusername.putString("repidpass", sMemberID);
					// commit() writes synchronously, so the value is saved before the next
					// activity starts.
					opusername.commit();	
					
					SharedPreferences.Editor sUserName = getApplicationContext().getSharedPreferences("repnameeep", 0).edit();
					sUserName.putString("repnameeepname", ""+doctornamewithpincodearray.get(position));
					sUserName.commit();		
					Intent sIntent=new Intent( managerlistview66.this,managerfavorotulistview.class);
					startActivity(sIntent);
				}
			});

			return wv;
		}
	}
	/**
	 * Rebuilds the adapter from the current field lists. The parameters are not read.
	 */
	public void AppendList(ArrayList<String> str1,ArrayList<String> str2,ArrayList<Integer> str3,ArrayList<String> str4,ArrayList<String> str5,ArrayList<String> str6,ArrayList<String> str7,ArrayList<String> str8,ArrayList<String> str9)
	{
		setListAdapter(new bsAdapter(this));
	}

    /**
     * Shows a spinner, then issues the list request. The real work happens in Volley callbacks,
     * not in this task's background method.
     */
    class approveddoctor extends AsyncTask<String, String, String>
    {
    	@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// The dialog cannot be cancelled, so the user cannot use the screen until a callback
			// dismisses it.
			mProgressDialog = new ProgressDialog(managerlistview66.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
    	 
		@Override
		protected String doInBackground(String... sUrl) 
		{
			SharedPreferences preferences = getApplicationContext().getSharedPreferences("logcheck", 0);
			// Falls back to "0" when no store id was saved.
			String storeid = preferences.getString("storeid", "0");
			String url =mystring+"managernameview.php?id="+storeid;
			
			try{
				// Volley delivers onResponse and onErrorResponse on the main thread, so they can
				// touch views and the dialog directly.
				JsonArrayRequest jsonObjReq = new JsonArrayRequest(url,new Response.Listener<JSONArray>() 
				{
                    @Override
                    public void onResponse(JSONArray response) 
                    {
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
                    		// Reallocated to match the response so that filter indexes stay valid.
                    		// The loop below sets every entry to the same icon.
                    		listview_images =new int[totallength1];
                    		
                    		for (int i=0;i<response.length();i++) 
                		    {
                                JSONObject jsonObj = (JSONObject)response.get(i);
                                String sMemberid = jsonObj.getString("id");
                                String sMemberName = jsonObj.getString("rep_name");
                                // Every field except rep_name is read from the "id" key.
                                String sTotalCount = jsonObj.getString("id");
                                String scounty = jsonObj.getString("id");
                                String sstate = jsonObj.getString("id");
                                String newlatvalue = jsonObj.getString("id");
                                String comments=jsonObj.getString("id");
                                String dtime=jsonObj.getString("id");
                                
                                listview_images[i] =R.drawable.ic_launcher;
                                doctornamewithpincode[i]=sMemberName;
                                // Ids shorter than two characters become "NO NAME". For example,
                                // id "7" shows NO NAME, while id "12" shows 12.
                                if(sTotalCount.length()<2)
                                {
                                	hosname[i]="NO NAME";	
                                }
                                else
                                {
                                	hosname[i]=sTotalCount;	
                                }
                                docyorid[i]=sMemberid;
                                address[i]=scounty;
                                oldlat[i]=comments;
                                newlat[i]=newlatvalue;
                                // Values under three characters get fallback text. For example,
                                // "45" becomes "No date and time", while "123" stays as it is.
                                if(dtime.length()<3)
                                {
                                	datetime[i]="No date and time";
                                }
                                else
                                {
                                	datetime[i]=dtime;
                                	
                                }
                                approval[i]=sstate;
                            
                			 }

                             // An empty array shows a toast and closes the screen. The dialog is
                             // dismissed first so finishing does not leave it on screen.
                             if(totallength1==0)
                             {
                            	 Context context = getApplicationContext();
                            	  
     							View toastView = getLayoutInflater().inflate(R.layout.fillallfield, null);
     							TextView editnametext = (TextView)toastView.findViewById(R.id.textView1);
     							editnametext.setText("No details has been found...");
     							editnametext.setTypeface(tf);
     							editnametext.setTextColor(Color.WHITE);
     							Toast toast = new Toast(context);
     							toast.setView(toastView);
     							toast.setGravity(Gravity.BOTTOM, 0, 0);
     							toast.setDuration(1000);
     							toast.show();
     							mProgressDialog.dismiss();
     							managerlistview66.this.finish();
                             }
                             else
                             {
                            	 ShowAllContent();	 
                             } 
                    
                        } 
                        catch (JSONException e) 
                        {
                        	// A missing key or a non-object entry stops parsing. ShowAllContent is
                        	// not called, so the lists stay null and the filter does nothing.
                        	Context context = getApplicationContext();
							View toastView = getLayoutInflater().inflate(R.layout.fillallfield, null);
							TextView editnametext = (TextView)toastView.findViewById(R.id.textView1);
							editnametext.setText("Problem with internet...");
							editnametext.setTypeface(tf);
							editnametext.setTextColor(Color.WHITE);
							Toast toast = new Toast(context);
							toast.setView(toastView);
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(1000);
							toast.show();
							mProgressDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener()
                {
                	@Override
                	public void onErrorResponse(VolleyError error) 
                    {
                		// Network and HTTP failures land here. Only a toast appears and the dialog
                		// closes; the screen stays open with an empty list.
                		Context context = getApplicationContext();
						View toastView = getLayoutInflater().inflate(R.layout.fillallfield, null);
						TextView editnametext = (TextView)toastView.findViewById(R.id.textView1);
						editnametext.setText("Problem with internet...");
						editnametext.setTypeface(tf);
						editnametext.setTextColor(Color.WHITE);
						Toast toast = new Toast(context);
						toast.setView(toastView);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1000);
						toast.show();
						mProgressDialog.dismiss();
                    }
                });
				// The request goes to AppController's queue and this method returns null at once.
				// The response arrives later.
				AppController.getInstance().addToRequestQueue(jsonObjReq);
			}
			catch (Exception e) 
			{
				// Exceptions thrown while building or queueing the request are only printed.
				System.out.println("Exception : "+e.getMessage());
			}
			return null;
		}
		/**
		 * Called only when the response has at least one row, so listview_images[0] exists.
		 */
		private void ShowAllContent()
		{
			mProgressDialog.dismiss();
			// new ArrayList copies the array contents, so later clear() calls in the filter leave
			// the full arrays intact.
			doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode));
			hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
			docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
			addressarray = new ArrayList<String>(Arrays.asList(address));
			oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray = new ArrayList<String>(Arrays.asList(newlat));
			datetimearray = new ArrayList<String>(Arrays.asList(datetime));
			approvalarray = new ArrayList<String>(Arrays.asList(approval));
			image_sort = new ArrayList<Integer>();
			for( int i = 0; i < totallength1; i++)
			{
				// Every row gets the first icon. All entries were set to the same drawable anyway.
				image_sort.add(listview_images[0]);
			}
			// Nothing is filtered yet, so this adapter shows every row.
			setListAdapter(new bsAdapter(managerlistview66.this));
		}
    }

	@Override
	protected void onDestroy() {
		// A dialog still showing when the activity is destroyed would leak its window. This can
		// happen, for example, if the screen closes while the request is pending.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
