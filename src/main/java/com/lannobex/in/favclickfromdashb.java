/*
 * Shows a searchable list of doctor records fetched for a planned rep, and lets the user open a
 * doctor-wise report or plot a location on a map. onCreate starts the approveddoctor task, whose
 * doInBackground only builds a URL from two SharedPreferences values and queues a Volley request.
 * The response callback fills the parallel String arrays, and ShowAllContent copies them into the
 * parallel ArrayLists that bsAdapter renders. The TextWatcher rebuilds those lists from the arrays
 * on each keystroke, so the arrays hold the full result, the lists hold the current filtered view,
 * and all of them must stay index-aligned. Row clicks hand the selected values to the next
 * activity through SharedPreferences.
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

public class favclickfromdashb extends ListActivity{
	private ListView lv;
	private EditText et;
	/**
	 * The five initial entries are replaced in onResponse by an array sized to the response, so
	 * indexes taken from the full arrays stay in range in the filter.
	 */
	private int[] listview_images =new int[]{R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher};
	
	/**
	 * Filtered, index-aligned lists read by bsAdapter; element i of each describes the same row.
	 * They stay null until ShowAllContent runs.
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
	/**
	 * Full response data, one slot per JSON element; the filter always searches these, never the
	 * lists.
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
	 * Base URL from the linkfo string resource, prefixed to the PHP endpoint name.
	 */
	String mystring;	
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * Element count of the last response; ShowAllContent fills image_sort to this count.
	 */
	int totallength1=0;
	int textlength=0;
	String jsonResponse;
	/**
	 * Created in onPreExecute and dismissed by whichever Volley callback runs, because the task
	 * returns before the response arrives.
	 */
	ProgressDialog mProgressDialog;
	 protected void onCreate(Bundle savedInstanceState)
	 {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
		setContentView(R.layout.favclickno);
		mystring=getResources().getString(R.string.linkfo);
		 tf = Typeface.createFromAsset(getAssets(), fontPath);  
		 lv=(ListView)findViewById(android.R.id.list);
		 et=(EditText)findViewById(R.id.EditText01);
		 // Starts the load; the list stays empty until the Volley response arrives.
		 new approveddoctor().execute("");
		 et.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// nothing to filter until the list has been loaded
					if(image_sort==null)
					{
						return;
					}
					textlength=et.getText().length();
					// Every list is cleared and refilled from the full arrays, so typing "ab"
					// after "a" rescans all entries instead of narrowing the "a" matches.
					image_sort.clear();
					doctornamewithpincodearray.clear();
					hosnamearray.clear();
					docyoridarray.clear();
					addressarray.clear();
					oldlatarray.clear();
					newlatarray.clear();
					datetimearray.clear();
					approvalarray.clear();
					// An empty or all-space query trims to "", which every entry contains, so all
					// rows come back. Matching ignores case: " AB " becomes "ab" and matches
					// "Abc(560001)...".
					for(int i=0;i<doctornamewithpincode.length;i++)
					{
						// The length check and the match below both use the trimmed text.
						if((et.getText().toString().trim().length()<=doctornamewithpincode[i].length()))
						{
							if(doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim()))
							{
								// A matching index is appended to all nine lists together, keeping
								// them aligned for the adapter.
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
					AppendList(doctornamewithpincodearray, hosnamearray, image_sort, docyoridarray, addressarray, oldlatarray, newlatarray, datetimearray, approvalarray);
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					
				}
			});  
	 }

	@Override
	protected void onDestroy() {
		// Dismissing here keeps the dialog's window from outliving the activity when it closes
		// before a callback runs.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	 /**
	  * Loads the list through Volley. doInBackground returns null right after queuing and no
	  * onPostExecute is defined, so all UI work happens in the request callbacks, which Volley
	  * delivers on the main thread.
	  */
	 class approveddoctor extends AsyncTask<String, String, String>
	 {
		 protected void onPreExecute()
		 {
		 super.onPreExecute();
		 mProgressDialog = new ProgressDialog(favclickfromdashb.this);
		 mProgressDialog.setMessage("Please wait.....");
		 mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		 // Not cancelable, so the user waits until a success or error callback dismisses it.
		 mProgressDialog.setCancelable(false);
		 mProgressDialog.show();
		 }
		 protected String doInBackground(final String... args)
	  {
		
		 SharedPreferences shaprefbjp=getApplicationContext().getSharedPreferences("plannedschedule",MODE_PRIVATE);
			// Both preferences read "0" when never written.
			String plannedrepid=shaprefbjp.getString("plannedrepid", "0");
			
		 SharedPreferences shaprefb=getApplicationContext().getSharedPreferences("favstatus",MODE_PRIVATE);
			String status=shaprefb.getString("status", "0");
			// Example: plannedrepid "12" and status "1" give mystring +
			// "favclickfornottotalnotvisited.php?wp_rep_id=12&attendancestatus=1".
			String url =mystring+"favclickfornottotalnotvisited.php?wp_rep_id="+plannedrepid+"&attendancestatus="+status;
		try{ 
			JsonArrayRequest req1 = new JsonArrayRequest(url,
					new Response.Listener<JSONArray>() { 
			@Override 
		public void onResponse(JSONArray response)
			{ 
		try { 
		    jsonResponse = "";
		    totallength1=response.length();
			// All arrays are reallocated to the response length, so a new response replaces the
			// data rather than extending it.
			doctornamewithpincode=new String[totallength1];
			hosname=new String[totallength1];
			docyorid=new String[totallength1];
			address=new String[totallength1];
			oldlat=new String[totallength1];
			newlat=new String[totallength1];
			datetime=new String[totallength1];
			approval=new String[totallength1];
			listview_images=new int[totallength1];
		  for (int i = 0; i < response.length(); i++) { 
		    // A missing key makes getString throw JSONException, which leaves the loop for the
		    // catch branch below, so the list is not shown.
		    JSONObject person = (JSONObject) response.get(i); 
		      String idno = person.getString("id");
		    String doctorname = person.getString("doctor_name");
		    String doctorpincode = person.getString("doc_pincode");
		    String qualification = person.getString("doc_qualification");
		    String speciality = person.getString("doc_specilist_id");
		    String addr=person.getString("doctor_addrs");
		    String approvedby=person.getString("approvedby");
		    String managerlat=person.getString("managerlat");
		    String managerlong=person.getString("managerlong");
		    String dr_lat=person.getString("dr_latitude");
		    String dr_long=person.getString("dr_longitude");
		    String c_date=person.getString("c_date");
		    String c_time=person.getString("c_time");
		    
		    // Three lines: name with pincode in parentheses, qualification and speciality, then
		    // the address. Example: "A", "560001", "MBBS", "3", "X" gives "A(560001)\nMBBS
		    // 3\nAddress:X".
		    String doccompletename=doctorname+"("+doctorpincode+")"+"\n"+qualification+" "+speciality+"\n"+"Address:"+addr;
		    String addressofdoctor="";
		    
		    // The status is read again for each element; when it is "1" the row shows the reported
		    // date and time, otherwise "not visited".
		    SharedPreferences shaprefb=getApplicationContext().getSharedPreferences("favstatus",MODE_PRIVATE);
			String status=shaprefb.getString("status", "0");
			
			if(status.equals("1"))
	    	{
	    		addressofdoctor=person.getString("reporteddate")+" "+person.getString("reportedtime");
	    	}
	    	else
	    	{
	    		addressofdoctor="not visited";
	    	}
		    
		    
		    String statusapproval;
			// Only the exact string "0" counts as pending; any other value, empty included, shows
			// as approved.
			if(approvedby.equals("0"))
			{
				statusapproval="Pending...";
			}
			else
			{
				statusapproval="Approved.";
			}
		    
		    String mylatlong=managerlat+","+managerlong;
		    String dr_latlong=dr_lat+","+dr_long;
		    String presentdatetime=c_date+" "+c_time;
		    listview_images[i] =R.drawable.ic_launcher;
		    doctornamewithpincode[i]=doccompletename;
		    docyorid[i]=idno;
		    // Clinic names shorter than two characters, empty included, are shown as "NO NAME".
		    hosname[i]=person.getString("doc_hospital_clinic_name").length()<2?"NO NAME":person.getString("doc_hospital_clinic_name");
		    address[i]=addressofdoctor;
		    // oldlat holds the doctor's coordinates and newlat the manager's, each as "lat,long";
		    // the row click handlers check this form before plotting.
		    oldlat[i]=dr_latlong;
			newlat[i]=mylatlong;
			// presentdatetime always contains the joining space, so a length under 3 means date
			// and time together have at most one character; both empty give " ", length 1.
			if(presentdatetime.length()<3)
			{
				datetime[i]="No date and time";
			}
			else
			{
				datetime[i]=presentdatetime;
			}
			approval[i]=statusapproval;
		    
		  } 
		  	// An empty array shows a toast and closes the activity instead of showing an empty
		  	// list.
		  	if(totallength1==0)
		  	{
		  		Context context = getApplicationContext();
			    View toastRoot = getLayoutInflater().inflate(R.layout.fillallfield, null);
			    final TextView message =(TextView)toastRoot.findViewById(R.id.textView1);
			    message.setText("No doctor has been found...");
			    message.setTypeface(tf);
			    message.setTextColor(Color.WHITE);
			    Toast toast = new Toast(context);
			    toast.setView(toastRoot);
			    toast.setGravity(Gravity.BOTTOM, 0,0);
			    toast.setDuration(1000);
			    toast.show();
			    mProgressDialog.dismiss();	
			    finish();
		  	}
		  	else
		  	{
		  		ShowAllContent();	
		  	}
		  	
			} catch (JSONException e) {
			    // On a parse failure the activity stays open with no adapter set, and on a first
			    // load image_sort stays null, so the filter does nothing.
			    Context context = getApplicationContext();
			    View toastRoot = getLayoutInflater().inflate(R.layout.fillallfield, null);
			    final TextView message =(TextView)toastRoot.findViewById(R.id.textView1);
			    message.setText("Problem with internet...");
			    message.setTypeface(tf);
			    message.setTextColor(Color.WHITE);
			    Toast toast = new Toast(context);
			    toast.setView(toastRoot);
			    toast.setGravity(Gravity.BOTTOM, 0,0);
			    toast.setDuration(1000);
			    toast.show();
			    mProgressDialog.dismiss();	
		    }}}, new Response.ErrorListener()
		    { @Override public void onErrorResponse(VolleyError error)
		    { 
		    	Context context = getApplicationContext();
			    View toastRoot = getLayoutInflater().inflate(R.layout.fillallfield, null);
			    final TextView message =(TextView)toastRoot.findViewById(R.id.textView1);
			    message.setText("Problem with internet...");
			    message.setTypeface(tf);
			    message.setTextColor(Color.WHITE);
			    Toast toast = new Toast(context);
			    toast.setView(toastRoot);
			    toast.setGravity(Gravity.BOTTOM, 0,0);
			    toast.setDuration(1000);
			    toast.show();
			    mProgressDialog.dismiss();	
			
		    }
		    }); 
		    // AppController supplies the shared request queue; the callbacks above run once the
		    // response or an error arrives.
		    AppController.getInstance().addToRequestQueue(req1); 
		  }
			catch(Exception e)
			{
				System.out.println("Exception : "+e.getMessage());
			}
			return null;
		  } 
		 /**
		  * Copies the full arrays into fresh lists, so the filter can clear and refill the lists
		  * without touching the arrays, then sets the adapter.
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
				
				image_sort=new ArrayList<Integer>();
			   
			    // Every row gets the first image; onResponse sets every entry to the same
			    // drawable.
			    for(int i=0;i<totallength1;i++)
			    {
			    	image_sort.add(listview_images[0]); 
			    }
			    
			   AppendList(doctornamewithpincodearray,hosnamearray,image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
			}
	 }
	 
	 /**
	  * The adapter reads the activity's list fields rather than these arguments, so those fields
	  * must be updated before the call; each call sets a new adapter.
	  */
	 public void AppendList(ArrayList<String> array,ArrayList<String> array2,ArrayList<Integer> array3,ArrayList<String> array4,ArrayList<String> array5,ArrayList<String> array6,ArrayList<String> array7,ArrayList<String> array8, ArrayList<String> array9)
	 {
		 setListAdapter(new bsAdapter(this));
	 }
	 
	 /**
	  * Renders one row per element of the filtered lists; getCount uses the name list, so all
	  * lists must have equal length.
	  */
	 public class bsAdapter extends BaseAdapter
	 {
		 Activity cntx;
		 public bsAdapter(Activity context) {
			 cntx=context;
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
			 LayoutInflater inf = cntx.getLayoutInflater();
			 // A new row is inflated on every call; convertView is not reused.
			 View row = inf.inflate(R.layout.favclicknoadapter, null);
			 TextView hosname = (TextView) row.findViewById(R.id.hospitalname);
			 TextView docyorid = (TextView) row.findViewById(R.id.doctorid);
			 TextView doctorname = (TextView) row.findViewById(R.id.doctorname);
			 TextView address = (TextView) row.findViewById(R.id.address);
			 TextView oldlat= (TextView) row.findViewById(R.id.oldlat);
			 TextView oldlong= (TextView) row.findViewById(R.id.oldlong);
			 TextView datetime= (TextView) row.findViewById(R.id.datetime);
			 TextView oldlocation= (TextView) row.findViewById(R.id.oldlocation);
			 TextView newlocation= (TextView) row.findViewById(R.id.newlocation);
			 TextView Approved= (TextView) row.findViewById(R.id.approved);
			 TextView Edit= (TextView) row.findViewById(R.id.edit);
			 hosname.setTypeface(tf);
			 docyorid.setTypeface(tf);
			 doctorname.setTypeface(tf);
			 address.setTypeface(tf);
			 oldlat.setTypeface(tf);
			 oldlong.setTypeface(tf);
			 datetime.setTypeface(tf);
			 oldlocation.setTypeface(tf);
			 newlocation.setTypeface(tf);
			 Approved.setTypeface(tf);
			 Edit.setTypeface(tf);
			 ImageView img = (ImageView) row.findViewById(R.id.imageview);
			 // The view with id hospitalname receives the doctor text, and the view with id
			 // doctorname receives the clinic name.
			 String name="Dr:"+doctornamewithpincodearray.get(position);
			 hosname.setText(name);
			 String name2="HOS NAME:"+hosnamearray.get(position);
			 doctorname.setText(name2);
			 docyorid.setText(docyoridarray.get(position));
			 String name4=""+addressarray.get(position);
			 address.setText(name4);
			 // The oldlat view shows the doctor's coordinates and the oldlong view the manager's.
			 oldlat.setText(oldlatarray.get(position));
			 oldlong.setText(newlatarray.get(position));
			 datetime.setText(datetimearray.get(position));
			 Approved.setText(approvalarray.get(position));
			 // position indexes the filtered lists as they were when the row was built; each
			 // filter sets a new adapter, so rows are rebuilt with current indexes.
			 Edit.setOnClickListener(new View.OnClickListener() {   
			 public void onClick(View v)
			 {    
				 Editor shaedpreb=getApplicationContext().getSharedPreferences("doctorwisereport",MODE_PRIVATE).edit();
				 shaedpreb.putString("doctorwisereportdid", ""+docyoridarray.get(position));
				 shaedpreb.putString("doctorwisereportdname", ""+doctornamewithpincodearray.get(position));
				 shaedpreb.putString("doctorwisereportdaddress", ""+addressarray.get(position));
				 // commit writes synchronously, so the values are stored before the next activity
				 // starts and reads them.
				 shaedpreb.commit();
			    Intent myintent=new Intent(favclickfromdashb.this,lastmonthdocwise.class);
			    startActivity(myintent);
			    } });
			 oldlocation.setOnClickListener(new View.OnClickListener() {    
				public void onClick(View v) {         
				
					// Length under 3 covers "," from empty coordinates, and a leading or trailing
					// comma one empty coordinate. In that case a toast is shown instead of opening
					// the map.
					if(oldlatarray.get(position).length()<3 || oldlatarray.get(position).startsWith(",") || oldlatarray.get(position).endsWith(","))
					{
						Context context = getApplicationContext();
					    View toastRoot = getLayoutInflater().inflate(R.layout.fillallfield, null);
					    final TextView message =(TextView)toastRoot.findViewById(R.id.textView1);
					    message.setText("There is no plotting to show...");
					    message.setTypeface(tf);
					    message.setTextColor(Color.WHITE);
					    Toast toast = new Toast(context);
					    toast.setView(toastRoot);
					    toast.setGravity(Gravity.BOTTOM, 0,0);
					    toast.setDuration(1000);
					    toast.show();
					}
					else
					{
						 // The chosen coordinates go to mapforplotteddoctor under one key in the
						 // plotdoc preferences.
						 Editor shaedpreb=getApplicationContext().getSharedPreferences("plotdoc",MODE_PRIVATE).edit();
						 shaedpreb.putString("plotdoclatlong", ""+oldlatarray.get(position));
						 shaedpreb.commit();
						 Intent myintent=new Intent(favclickfromdashb.this,mapforplotteddoctor.class);
						     startActivity(myintent);  
					}
				} 
				});   
				newlocation.setOnClickListener(new View.OnClickListener() {    
				public void onClick(View v) {         
					// Same check and handoff as the doctor location, applied to the manager's
					// coordinates.
					if(newlatarray.get(position).length()<3 || newlatarray.get(position).startsWith(",") || newlatarray.get(position).endsWith(","))
					{
						Context context = getApplicationContext();
					    View toastRoot = getLayoutInflater().inflate(R.layout.fillallfield, null);
					    final TextView message =(TextView)toastRoot.findViewById(R.id.textView1);
					    message.setText("There is no plotting to show...");
					    message.setTypeface(tf);
					    message.setTextColor(Color.WHITE);
					    Toast toast = new Toast(context);
					    toast.setView(toastRoot);
					    toast.setGravity(Gravity.BOTTOM, 0,0);
					    toast.setDuration(1000);
					    toast.show();
					}
					else
					{
						 Editor shaedpreb=getApplicationContext().getSharedPreferences("plotdoc",MODE_PRIVATE).edit();
						 shaedpreb.putString("plotdoclatlong", ""+newlatarray.get(position));
						 shaedpreb.commit();
						 Intent myintent=new Intent(favclickfromdashb.this,mapforplotteddoctor.class);
						 startActivity(myintent); 
					}
				} 
				});   
			  return row; 
			  }
			  }
	 
	 protected void onResume() {
		super.onResume();
		
	}

}
