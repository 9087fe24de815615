/*
 * Shows a list of doctor records fetched from the server. Each record can be filtered by typed
 * text and opened in other screens. The `approveddoctor` task queues a Volley JSON array request.
 * Its listener fills parallel field arrays, where index i is one record in every array, and
 * `ShowAllContent` copies them into lists for `bsAdapter`. The text watcher rebuilds those lists
 * from the arrays on each edit. Row buttons save values to SharedPreferences before starting the
 * next activity, so that activity can read them.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class favdrwiselistt extends  ListActivity{
	/**
	 * Starts with five placeholder images; the response handler replaces it with an array sized to
	 * the number of records.
	 */
	private int[] listview_images={R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher}; 
	/**
	 * Stays null until the first successful load; the text watcher uses that to skip filtering
	 * before data exists.
	 */
	private ArrayList<Integer> image_sort;   
	private ListView lv;
	private EditText et;
	String mystring;
	/**
	 * The arrays below hold the full response and are never filtered; the matching `...array`
	 * lists hold the rows currently shown, in the same order.
	 */
	private String[] doctornamewithpincode;
	private String[] hosname;
	private String[] docyorid;
	private String[] address;
	private String[] oldlat;
	private String[] newlat;
	private String[] datetime;
	private String[] approval;
	
	String jsonResponse;
	private ArrayList<String> doctornamewithpincodearray;
	private ArrayList<String> hosnamearray;
	private ArrayList<String> docyoridarray;
	private ArrayList<String> addressarray;
	private ArrayList<String> oldlatarray;
	private ArrayList<String> newlatarray;
	private ArrayList<String> datetimearray;
	private ArrayList<String> approvalarray;

	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * Number of records in the last response, shared between the response handler and
	 * `ShowAllContent`.
	 */
	int totallength1=0;
	int textlength=0;
	ProgressDialog mProgressDialog;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState);
		// Must run before `setContentView`, since Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.favdrwiselay);
		// Base URL prefix from resources; the request path and query are appended to it in
		// `doInBackground`.
		mystring=this.getResources().getString(R.string.linkfo);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		lv=(ListView)findViewById(android.R.id.list);
		et=(EditText)findViewById(R.id.EditText01);
		// The load is started before the watcher is attached; the watcher's null check covers
		// typing that happens before the response arrives.
		new approveddoctor().execute(new String[]{""});
		et.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// the lists exist only after the doctor list has been loaded
				if (image_sort == null) {
					return;
				}
				// This length is trimmed like the match text below. With "ab " (length 2), a
				// name of length 2 such as "ab" is still tested.
				textlength = et.getText().toString().trim().length();
				// Each edit clears the shown lists in place and refills them from the full arrays,
				// so deleting characters brings rows back.
				image_sort.clear();
				doctornamewithpincodearray.clear();
				hosnamearray.clear();
				docyoridarray.clear();
				addressarray.clear();
				oldlatarray.clear();
				newlatarray.clear();
				datetimearray.clear();
				approvalarray.clear();
				for (int i = 0; i < doctornamewithpincode.length ; i++)
				{
					// Matching is a case-insensitive substring test on the combined doctor text.
					// Typing "ram" keeps "Dr Ramesh(...)". Empty text has length 0 and is
					// contained in every string, so all rows return.
					if (textlength <= doctornamewithpincode[i].length())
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
				// The lists passed are the same field objects the adapter reads, so the new
				// adapter shows the filtered rows.
				AppendList(doctornamewithpincodearray,hosnamearray,image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			public void afterTextChanged(Editable s) {}
		});
	}
	public void AppendList(ArrayList<String> str1,ArrayList<String> str2,ArrayList<Integer> str12,ArrayList<String> str3,ArrayList<String> str4,ArrayList<String> str5,ArrayList<String> str6,ArrayList<String> str7,ArrayList<String> str8)
	{		
		// A fresh adapter is installed rather than notifying the old one; either way, the list
		// re-reads the shared lists.
		setListAdapter(new bsAdapter(favdrwiselistt.this));
	}
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		// Dismissing a dialog that is still showing keeps it from outliving the activity's window.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
	/**
	 * Reads the filtered field lists directly, so its count and rows always follow the latest
	 * filter pass.
	 */
	public class bsAdapter extends BaseAdapter {
		Activity cntx;
		public bsAdapter(Activity context) {
			cntx=context;
		}
		public int getCount() {
			// The doctor list sets the row count. The other lists are filled in the same loop, so
			// they have the same size.
			return doctornamewithpincodearray.size();
		}
		public Object getItem(int position) {
			return doctornamewithpincodearray.get(position);
		}


		public long getItemId(int position) {
			return position;
		}


		public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = cntx.getLayoutInflater();
			View row;
			// A new row view is inflated on every call and `convertView` is not reused.
			row = inflater.inflate(R.layout.favdrwiseadapter, null);

			TextView hospitalname = (TextView)row.findViewById(R.id.hospitalname);
			TextView doctorid = (TextView)row.findViewById(R.id.doctorid);
			TextView doctorname = (TextView)row.findViewById(R.id.doctorname);
			TextView address = (TextView)row.findViewById(R.id.address);
			TextView oldlat = (TextView)row.findViewById(R.id.oldlat);
			TextView oldlong = (TextView)row.findViewById(R.id.oldlong);
			TextView datetime = (TextView)row.findViewById(R.id.datetime);
			TextView oldlocation = (TextView)row.findViewById(R.id.oldlocation);
			TextView newlocation = (TextView)row.findViewById(R.id.newlocation);
			TextView approved = (TextView)row.findViewById(R.id.approved);
			TextView edit = (TextView)row.findViewById(R.id.edit);
			hospitalname.setTypeface(tf);
			doctorid.setTypeface(tf);
			doctorname.setTypeface(tf);
			address.setTypeface(tf);
			oldlat.setTypeface(tf);
			oldlong.setTypeface(tf);
			datetime.setTypeface(tf);
			oldlocation.setTypeface(tf);
			newlocation.setTypeface(tf);
			approved.setTypeface(tf);
			edit.setTypeface(tf);
			ImageView iv = (ImageView)row.findViewById(R.id.imageview);
			// The view ids and the values differ: `hospitalname` gets the doctor text and
			// `doctorname` gets the hospital name.
			hospitalname.setText("Dr:"+doctornamewithpincodearray.get(position));
			doctorname.setText("HOS NAME:"+hosnamearray.get(position));
			doctorid.setText(docyoridarray.get(position));
			address.setText(""+addressarray.get(position));
			oldlat.setText(oldlatarray.get(position));
			// The `oldlong` view shows the manager position string, not a longitude of the old
			// position.
			oldlong.setText(newlatarray.get(position));
			datetime.setText(datetimearray.get(position));
			approved.setText(approvalarray.get(position));
			edit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The values are written and committed before the activity starts, so
					// `lastmonthdocwise` can read them from the `doctorwisereport` preferences.
					SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("doctorwisereport", 0).edit();
				    // `position` indexes the filtered lists as they are when the row is clicked; a
				    // refilter installs a new adapter with new rows.
				    editor.putString("doctorwisereportdid", ""+docyoridarray.get(position));
				    editor.putString("doctorwisereportdname", ""+doctornamewithpincodearray.get(position));
				    editor.putString("doctorwisereportdaddress", ""+addressarray.get(position));
				    editor.commit();
					Intent intent=new Intent(favdrwiselistt.this,lastmonthdocwise.class);
					startActivity(intent);
				}
			});
			oldlocation.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Values are built as lat + "," + long, so two empty parts give "," (length
					// 1). Anything under 3 characters, or with one part empty, is treated as
					// having no position.
					if(oldlatarray.get(position).length()<3 || oldlatarray.get(position).startsWith(",") || oldlatarray.get(position).endsWith(","))
					{
						Context context = getApplicationContext();  
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						TextView tv=(TextView)customToastroot.findViewById(R.id.textView1);
						tv.setText("There is no plotting to show...");
						tv.setTypeface(tf);
						tv.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
					}
					else{
					// The whole "lat,long" string is stored as one value under `plotdoclatlong`
					// for `mapforplotteddoctor`.
					SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("plotdoc", 0).edit();
				    editor.putString("plotdoclatlong", ""+oldlatarray.get(position));
				    editor.commit();
					Intent intent=new Intent(favdrwiselistt.this,mapforplotteddoctor.class);
					startActivity(intent);
					}
				}
			});
			newlocation.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Same position check as the old-location button, applied to the manager
					// position string.
					if(newlatarray.get(position).length()<3 || newlatarray.get(position).startsWith(",") || newlatarray.get(position).endsWith(","))
					{
						Context context = getApplicationContext();  
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						TextView tv=(TextView)customToastroot.findViewById(R.id.textView1);
						tv.setText("There is no plotting to show...");
						tv.setTypeface(tf);
						tv.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
					}
					else{
					SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("plotdoc", 0).edit();
				    // Shares the same preference key as the old location, so the map screen shows
				    // whichever button was pressed last.
				    editor.putString("plotdoclatlong", ""+newlatarray.get(position));
				    editor.commit();
					Intent intent=new Intent(favdrwiselistt.this,mapforplotteddoctor.class);
					startActivity(intent);
					}
				}
			});
			return row;
		}
	}
	/**
	 * Runs the fetch. The result reaches the activity through Volley callbacks, not through
	 * `onPostExecute`, which is not overridden.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(favdrwiselistt.this);
	        mProgressDialog.setMessage("Please wait.....");
	        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	        // The dialog cannot be cancelled by the user. It closes only through a `dismiss()` in
	        // the response, error or empty-list path, or in `onDestroy`.
	        mProgressDialog.setCancelable(false);
	        mProgressDialog.show();
		}
		protected String doInBackground(String... args) {
            SharedPreferences userPrefstart = getApplicationContext().getSharedPreferences("plannedschedule", 0);
			// The rep id comes from the `plannedschedule` preferences; if it is missing, "0" is
			// sent as `pid`.
			String plannedrepid = userPrefstart.getString("plannedrepid", "0");
				  String full_text=mystring+"favouritedrreportview.php?pid="+plannedrepid;
				  try {
						// Only the request is built and queued here, so `doInBackground` returns
						// at once; the listeners run later when Volley finishes.
						final JsonArrayRequest jreq = new JsonArrayRequest(full_text,
								new Response.Listener<JSONArray>() {
									public void onResponse(JSONArray response) {
								        try{
								            jsonResponse = "";
								            totallength1=response.length();
											// All arrays are reallocated to the response size on
											// each load, so a reload replaces the previous records
											// entirely.
											doctornamewithpincode = new String[totallength1];
								            hosname = new String[totallength1];
								            docyorid = new String[totallength1];
								            address = new String[totallength1];
								            oldlat = new String[totallength1];
								            newlat = new String[totallength1];
								            datetime = new String[totallength1];
								            approval = new String[totallength1];
											listview_images=new int[totallength1];
								            for (int i = 0; i < response.length(); i++) {
								                JSONObject person = (JSONObject) response.get(i);
								                String docid= person.getString("id");
								                // Combines several JSON fields into one display
								                // string: "name(pincode)\nqualification
								                // specialist\nAddress:addr". The filter searches
								                // this string, so the pincode and address can be
								                // matched too.
								                String docname= person.getString("doctor_name")+"("+person.getString("doc_pincode")+")\n"+ person.getString("doc_qualification") +" "+ person.getString("doc_specilist_id")+"\nAddress:"+person.getString("doctor_addrs");
								                // These locals share names with fields, which is why
								                // the stores below use `favdrwiselistt.this`.
								                String hosname= person.getString("doc_hospital_clinic_name");
								                String approvedby= person.getString("approvedby");
								                // Any value other than the string "0" counts as
								                // approved.
								                if(approvedby.equals("0"))
								                {
								                	approvedby="Pending...";
								                } else {
								                	approvedby="Approved.";								                }
								                // Built as lat + "," + long; the button click
								                // handlers later check this shape.
								                String newlatlong= person.getString("managerlat")+","+ person.getString("managerlong");
								                String oldlatlong= person.getString("dr_latitude")+","+ person.getString("dr_longitude");
								                String datetime= person.getString("c_date")+" "+ person.getString("c_time");
								                // Every record's address entry is an empty string;
								                // the address text appears only inside the doctor
								                // string.
								                String address= "";
									                 listview_images[i]=R.drawable.ic_launcher;
								                     doctornamewithpincode[i]=docname; 
								                     
										            // Names shorter than two characters, such as "" or
										            // "X", are shown as "NO NAME".
										            if(hosname.length()<2)
										            {
										            	favdrwiselistt.this.hosname[i]="NO NAME";
										            } else {
										            	favdrwiselistt.this.hosname[i]=hosname;
										            }
								                     docyorid[i]=docid; 
								                     favdrwiselistt.this.address[i]=address; 
								                     oldlat[i]=oldlatlong; 
								                     newlat[i]=newlatlong; 
		                     						// Two empty date and time parts still produce " "
		                     						// (length 1), so this check catches missing values
		                     						// that an emptiness test would miss.
		                     						if (datetime.length()<3)
		                     						{
		                     							favdrwiselistt.this.datetime[i] ="No date and time"; 
		                     						} else{
		                     							favdrwiselistt.this.datetime[i]=datetime;
		                     						}
								                     
								                     favdrwiselistt.this.approval[i]=approvedby; 
								                     
								            }
								            // An empty array means there is nothing to list: a
								            // toast is shown, the dialog is dismissed and the
								            // screen closes.
								            if(totallength1==0)
								    		{
												Context context = getApplicationContext();  
												LayoutInflater inflater = getLayoutInflater();
												View customToastroot = inflater.inflate(R.layout.fillallfield, null);
												TextView tv=(TextView) customToastroot.findViewById(R.id.textView1);
												tv.setText("No doctor has been found...");
												tv.setTypeface(tf);
												tv.setTextColor(Color.WHITE);
												Toast customtoast = new Toast(context);
												customtoast.setView(customToastroot);
												customtoast.setGravity(Gravity.BOTTOM, 0, 0);
												customtoast.setDuration(1000);
												customtoast.show();
												mProgressDialog.dismiss();
												finish();
								    		} else{
								    			// Only reached with at least one record, which
								    			// `ShowAllContent` relies on when it reads image
								    			// index 0.
								    			ShowAllContent();
								    		}
								        }catch(JSONException e){
								        	
											// Thrown by `getString` when a record lacks a field.
											// The dialog is dismissed but the list is not shown.
											// On a first load, `image_sort` stays null, so typing
											// does nothing.
											Context context = getApplicationContext();  
											LayoutInflater inflater = getLayoutInflater();
											View customToastroot = inflater.inflate(R.layout.fillallfield, null);
											TextView tv=(TextView) customToastroot.findViewById(R.id.textView1);
											tv.setText("Problem with internet...");
											tv.setTypeface(tf);
											tv.setTextColor(Color.WHITE);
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
										// Network or server failures show the same message as a
										// malformed response and leave the list unchanged.
										Context context = getApplicationContext();  
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater.inflate(R.layout.fillallfield, null);
										TextView tv=(TextView) customToastroot.findViewById(R.id.textView1);
										tv.setText("Problem with internet...");
										tv.setTypeface(tf);
										tv.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM, 0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
								         mProgressDialog.dismiss();
									}
								});
						// Adding request to requestqueue
						AppController.getInstance().addToRequestQueue(jreq);
				  }
					catch(Exception ex)
					{
						 // Exceptions while building or queuing the request are only printed; the
						 // dialog then stays open.
						 System.out.println("Exception : "+ex.getMessage());
					}
			return null;
		}
		/**
		 * Runs inside the response callback, after all arrays are filled.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			// The copy into a new ArrayList matters. `Arrays.asList` gives a fixed-size view,
			// whose `clear()` would throw in the text watcher. The copy also keeps that clearing
			// from touching the full arrays.
			doctornamewithpincodearray=new ArrayList<String>(Arrays.asList(doctornamewithpincode));
			hosnamearray=new ArrayList<String>(Arrays.asList(hosname));
			docyoridarray=new ArrayList<String>(Arrays.asList(docyorid));
			addressarray=new ArrayList<String>(Arrays.asList(address));
			oldlatarray=new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray=new ArrayList<String>(Arrays.asList(newlat));
			datetimearray=new ArrayList<String>(Arrays.asList(datetime));
			approvalarray=new ArrayList<String>(Arrays.asList(approval));
			image_sort = new ArrayList<Integer>();
			for(int a = 0; a < totallength1; a++)
			{
				// Each row gets the first image; all entries were set to the same drawable, so
				// this matches indexing by row.
				image_sort.add(listview_images[0]);
			}
			// The first adapter is installed here; later ones come from the text watcher through
			// `AppendList`.
			setListAdapter(new bsAdapter(favdrwiselistt.this));
		}
	}
}
