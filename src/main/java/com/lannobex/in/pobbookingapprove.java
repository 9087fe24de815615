/*
 * Fetches a list of records from a server for the stored store id, shows them in a full-screen
 * list with a search box, and opens a follow-up screen for a tapped row. onCreate starts the
 * approveddoctor task, which queues a Volley request; its callback fills eight parallel String
 * arrays, one slot per JSON object. ShowAllContent then copies these into parallel ArrayLists and
 * installs bsAdapter. Each keystroke in the search box rebuilds the lists from the arrays and
 * installs a new adapter, so the arrays hold the full data and the lists hold what is shown. All
 * lists must stay equal in length and aligned by index, because getView reads every list at the
 * same position.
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
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class pobbookingapprove extends ListActivity {
	/**
	 * Starts with five placeholder entries; onResponse replaces it with an array sized to the
	 * response.
	 */
	private int[] listview_images = {R.drawable.ic_launcher, 
    		R.drawable.ic_launcher,R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher};
	private ArrayList<Integer> image_sort;
	/**
	 * Full data from the last response. Index i in every array describes the same JSON object.
	 */
	private String[] hosname, docyorid, doctornamewithpincode,address,newlat, 
	oldlat, datetime, approval;
	
	
	/**
	 * Currently displayed subset of the arrays above, in the same order. These lists are rebuilt
	 * on each keystroke.
	 */
	private ArrayList<String> hosnamearray, docyoridarray, doctornamewithpincodearray,addressarray,newlatarray, 
		oldlatarray, datetimearray, approvalarray;
	private EditText et;
	
	private ListView lv;
	ProgressDialog mProgressDialog;
	String jsonResponse;
	Typeface tf;
	  String datetoserver="";
	  String mystring;
	  /**
	   * Font asset loaded into tf in onCreate and applied to the search box, every row and every
	   * toast.
	   */
	  String fontPath = "fonts/Smoolthan Bold.otf";
	  
		private int year;
		private int month;
		private int day;
		private Calendar cal;
		String updatedoctid;
		/**
		 * Number of objects in the last response. It sizes the arrays, chooses the empty-result
		 * branch and bounds the loop in ShowAllContent.
		 */
		int totallength1=0;
		 int textlength = 0;
		 /**
		  * Value from the last tapped row, saved to preferences before the next screen opens.
		  */
		 String sMemberID="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,    
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.pobapprovallayoutforrep);
		
		// Base URL from a string resource; doInBackground appends the script name and query.
		mystring=getResources().getString(R.string.linkfo);
		
		
		cal = Calendar.getInstance();
		day  = cal.get(Calendar.DATE);
		month = cal.get(Calendar.MONTH);
		year  = cal.get(Calendar.YEAR);
		tf = Typeface.createFromAsset(getAssets(),fontPath);
		
		 // ListActivity requires a ListView with the id android.R.id.list; setListAdapter binds to
		 // it.
		 lv = (ListView) findViewById(android.R.id.list);
		 et=(EditText)findViewById(R.id.EditText01);
		 et.setTypeface(tf);
		
		// The request starts before the watcher is attached, but its result arrives later, so
		// typing can happen before any data exists.
		new approveddoctor().execute("");
		 et.addTextChangedListener(new TextWatcher() {

			 
	          public void onTextChanged(CharSequence s, int start, int before, int count) {
	              textlength = et.getText().toString().trim().length();
	              // image_sort is created only in ShowAllContent. Until a non-empty response has
	              // been shown, typing does nothing, and the lists cleared below are never null.
	              if (image_sort == null) return;
	              image_sort.clear();
	              doctornamewithpincodearray.clear();
	              hosnamearray.clear();
	              docyoridarray.clear();
	              addressarray.clear();
	              oldlatarray.clear();
	              newlatarray.clear();
	              datetimearray.clear();
	              approvalarray.clear();
				

	              // keep only the entries whose name contains the typed text
	              for (int i = 0; i < doctornamewithpincode.length; i++)
	              {
	            
	                  // Names shorter than the trimmed query cannot contain it, so they are
	                  // skipped. For query "ab ", trimmed to "ab", the name "A" is skipped and
	                  // "Kabir" is kept.
	                  if (textlength <= doctornamewithpincode[i].length())
	                  {
	                	  // Both sides are lowercased, so the match ignores case. An empty query
	                	  // is contained in every name, which restores the full list.
	                	  String doctt=et.getText().toString().toLowerCase().trim();
	                	  String luengthar=doctornamewithpincode[i].toLowerCase();
	                	  
	                	  
	                      if(luengthar.contains(doctt))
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
	              
	              // AppendList does not read its arguments; the new adapter reads the field lists
	              // just refilled above.
	              AppendList(doctornamewithpincodearray,hosnamearray,image_sort,docyoridarray,
	            		  addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);

	          }

	          public void   afterTextChanged(Editable s) {
	          }

	          public void    beforeTextChanged(CharSequence s, int start, int count, int after) {
	          }
	      });
		
	}

	@Override
	protected void onDestroy() {
		// Dismissing a dialog that is still showing keeps its window from outliving the activity,
		// for example when the activity finishes during loading.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
	
	/**
	 * Only installs a fresh bsAdapter over the current field lists, which makes the list redraw
	 * from scratch.
	 */
	public void AppendList(ArrayList<String> date, ArrayList<String> fromdateaary,ArrayList<Integer> arrImg,ArrayList<String> todate,
			ArrayList<String> typearray, ArrayList<String> oldlat,ArrayList<String> newlat,ArrayList<String> datetime,
			ArrayList<String> approval)
	{
		setListAdapter(new bsAdapter(this));
	}

	/**
	 * Row count and items come from doctornamewithpincodearray. The other seven lists are read at
	 * the same position, so they must be at least as long.
	 */
	public class bsAdapter extends BaseAdapter {
		Activity cntx;
		public bsAdapter(Activity c) {
			cntx = c;
		}

		
		public int getCount() {
			return doctornamewithpincodearray.size();
		}

		@Override
		public Object getItem(int position) {
			return doctornamewithpincodearray.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is just the position, and it changes whenever the filter changes.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = cntx.getLayoutInflater();
			// A new row is inflated on every call and convertView is not reused.
			View row = inflater.inflate(R.layout.pobapprovallayadapterforep, null);
			TextView hospitalname = (TextView) row.findViewById(R.id.hospitalname);
			TextView doctorid = (TextView) row.findViewById(R.id.doctorid);
			TextView doctorname = (TextView) row.findViewById(R.id.doctorname);
			TextView address = (TextView) row.findViewById(R.id.address);
			TextView oldlat = (TextView) row.findViewById(R.id.oldlat);
			TextView oldlong = (TextView) row.findViewById(R.id.oldlong);
			TextView datetime = (TextView) row.findViewById(R.id.datetime);
			TextView oldlocation = (TextView) row.findViewById(R.id.oldlocation);
			
			hospitalname.setTypeface(tf);
			doctorid.setTypeface(tf);
			doctorname.setTypeface(tf);
			address.setTypeface(tf);
			oldlat.setTypeface(tf);
			oldlong.setTypeface(tf);
			datetime.setTypeface(tf);
			oldlocation.setTypeface(tf);
			
			oldlocation.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					updatedoctid=docyoridarray.get(position)+"";
				}
			});
			
			ImageView img=(ImageView) row.findViewById(R.id.imageview);
			
			hospitalname.setText(""+doctornamewithpincodearray.get(position));
			doctorname.setText("HOS NAME:"+hosnamearray.get(position));
			doctorid.setText(docyoridarray.get(position));
			address.setText(""+addressarray.get(position));
			oldlat.setText(approvalarray.get(position));
			oldlong.setText(newlatarray.get(position));
			datetime.setText(datetimearray.get(position));
			
			// On tap, saves this row's entry from addressarray under key repidpass in the pobrep
			// preferences, then opens pobforapproval. commit writes synchronously, so the value is
			// stored before the next screen starts.
			oldlocation.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					sMemberID= addressarray.get(position);

					 SharedPreferences mprefses = getApplicationContext().getSharedPreferences("pobrep", 0);
					 SharedPreferences.Editor mEditor = mprefses.edit();       
					 mEditor.putString("repidpass",sMemberID);  
					 mEditor.commit();
					

					Intent in=new Intent(pobbookingapprove.this,pobforapproval.class);
					
					startActivity(in);
				}
			});
			
			
			return row;
		}

	}
	
	/**
	 * Shows a blocking spinner and queues the network request. The spinner is dismissed in each
	 * response path: empty, filled, JSON error or network error.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog = new ProgressDialog(pobbookingapprove.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			// storeid falls back to "0" when no login value is stored. The URL then ends in
			// "assignmangercontrolpobapproval.php?id=0".
			SharedPreferences prefs5 = getApplicationContext().getSharedPreferences("logcheck",Context.MODE_PRIVATE);
			String storeid=prefs5.getString("storeid", "0");
			String url = "";
			url = mystring+"assignmangercontrolpobapproval.php?id="+storeid;
			

			// doInBackground returns as soon as the request is queued. The data arrives later in
			// onResponse, which Volley calls on the main thread, so touching views there is
			// allowed.
			try {

				JsonArrayRequest jArr = new JsonArrayRequest(url,new Response.Listener<JSONArray>() {

					@Override
					public void onResponse(JSONArray response) {
						try {
							jsonResponse = "";

							// All arrays are reallocated to the response length, discarding the
							// previous data.
							totallength1=response.length();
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

								// getString throws JSONException when a key is absent, which jumps
								// to the catch below partway through filling the arrays.
								JSONObject jsondetelis = (JSONObject) response.get(i);
								String id = jsondetelis.getString("id");
								
								String rep_name = jsondetelis.getString("rep_name");
								
								String hos_name = jsondetelis.getString("id");
								String address = jsondetelis.getString("id");
								String approval = jsondetelis.getString("id");
								String datetime = jsondetelis.getString("id");
								String new_lat = jsondetelis.getString("id");
								String oldlat = jsondetelis.getString("id");
								
								listview_images[i] = R.drawable.ic_launcher;
								
								doctornamewithpincode[i]=rep_name ;
								
								// A name shorter than 2 characters is shown as "NO NAME": "7"
								// becomes "NO NAME", while "12" is kept.
								if(hos_name.length()<2)
								{
									hosname[i] = "NO NAME";
								}
								else{
									hosname[i] = hos_name;
								}
								docyorid[i] = id;
								// The locals in this loop shadow the outer arrays, so the outer
								// instance is named explicitly.
								pobbookingapprove.this.address[i] = address;
								pobbookingapprove.this.oldlat[i] = oldlat;
								pobbookingapprove.this.newlat[i] = new_lat;
								// A value shorter than 3 characters is replaced: "12" becomes "No
								// date and time", while "123" is kept.
								if(datetime.length()<3)
								{
									pobbookingapprove.this.datetime[i] = "No date and time";	
								}
								else{
									
									pobbookingapprove.this.datetime[i] = datetime;
								}
								
								pobbookingapprove.this.approval[i] = approval;
								
								 

							}
							// With zero records, ShowAllContent is never called and the activity
							// closes after the toast, so the search box never filters.
							if(totallength1==0)
							{
								
								Context context = getApplicationContext();
								  LayoutInflater inflater1 = getLayoutInflater();
								  View customToastroot = inflater1.inflate(R.layout.fillallfield, null);
				 					
				 					TextView tvone=(TextView)customToastroot.findViewById(R.id.textView1);
				 					tvone.setText("No details has been found...");
				 					tvone.setTypeface(tf);
				 					tvone.setTextColor(Color.WHITE);
				 					Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast.setGravity(Gravity.BOTTOM, 0, 0);
									customtoast.setDuration(1000);
									customtoast.show();
				 					mProgressDialog.dismiss();
				 					finish();
				 					
							}
							else{
							ShowAllContent();
							}

						}

						catch (JSONException e) {
																		
							   // On malformed JSON, shows the same message as a network failure.
							   // The activity stays open with whatever list it already had.
							   Context context = getApplicationContext();
							  LayoutInflater inflater1 = getLayoutInflater();
							  View customToastroot = inflater1.inflate(R.layout.fillallfield, null);
			 					
			 					TextView tvone=(TextView)customToastroot.findViewById(R.id.textView1);
			 					tvone.setText("Problem with internet...");
			 					tvone.setTypeface(tf);
			 					tvone.setTextColor(Color.WHITE);
			 					Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
			 					mProgressDialog.dismiss();
			 					
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						

												
						   // Network or server failure: shows the message and dismisses the
						   // spinner, leaving image_sort null so typing stays inert.
						   Context context = getApplicationContext();
						  LayoutInflater inflater1 = getLayoutInflater();
						  View customToastroot = inflater1.inflate(R.layout.fillallfield, null);
		 					
		 					TextView tvone=(TextView)customToastroot.findViewById(R.id.textView1);
		 					tvone.setText("Problem with internet...");
		 					tvone.setTypeface(tf);
		 					tvone.setTextColor(Color.WHITE);
		 					Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
		 					
		 					mProgressDialog.dismiss();
	 					
					}
				});

				// Hands the request to the shared queue from AppController; nothing in this task
				// waits for it.
				AppController.getInstance().addToRequestQueue(jArr);

			}

			catch (Exception e) {
				// Catches only errors raised while building or queueing the request. Response
				// errors are handled in the listeners above.
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}

		/**
		 * Runs on the main thread from onResponse. It dismisses the spinner and copies each array
		 * into a new ArrayList, so clearing the lists while filtering leaves the arrays intact.
		 */
		private void ShowAllContent() {
			

			mProgressDialog.dismiss();

			doctornamewithpincodearray = new ArrayList<String>(	Arrays.asList(doctornamewithpincode));
			hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
			docyoridarray= new ArrayList<String>(Arrays.asList(docyorid));
			addressarray= new ArrayList<String>(Arrays.asList(address));
			
			oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray = new ArrayList<String>(Arrays.asList(newlat));
			datetimearray = new ArrayList<String>(Arrays.asList(datetime));
			approvalarray = new ArrayList<String>(Arrays.asList(approval));
			

			image_sort = new ArrayList<Integer>();

			// Adds one entry per record, so image_sort matches the other lists in length.
			for (int i = 0; i < totallength1; i++) {

				image_sort.add(listview_images[0]);
			}
			
				// Shows the unfiltered list. From here on, the search box filters against the
				// arrays filled above.
				setListAdapter(new bsAdapter(pobbookingapprove.this));
			
		}
		
		}
	

}
