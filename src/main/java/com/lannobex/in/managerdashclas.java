/*
 * Shows a manager a dashboard list with one row per rep, each row holding six groups of three
 * counts fetched from a web service, and opens a detail screen when a count is tapped. On create,
 * an AsyncTask queues a Volley request; its response callback fills parallel String arrays, one
 * slot per rep, and copies them into ArrayLists. The arrays keep the full data set, while the
 * ArrayLists are the filtered view that the search box rebuilds and that the adapter reads. Each
 * tap stores the row's rep id, and sometimes a date or status flag, in SharedPreferences before
 * starting the next activity.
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
import android.graphics.Paint;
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class managerdashclas extends ListActivity{
	ProgressDialog mProgressDialog;
	Typeface tf;
	/**
	 * Icon ids, one per row; the response handler replaces this with a fresh array sized to the
	 * row count.
	 */
	private int[] listview_images={ R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,
			R.drawable.ic_launcher};
	/**
	 * Icon per visible row, kept the same length as the filtered lists so index k refers to the
	 * same rep in all of them.
	 */
	private ArrayList<Integer>image_sort;
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * Full parsed data, one slot per rep, filled once per response and never filtered; the search
	 * rebuilds the lists below from these arrays.
	 */
	private String[] doctornamewithpincode,hosname,docyorid,address,oldlat,newlat,datetime,approval,favar;
	/**
	 * Filtered copies of the arrays above; they stay null until the first non-empty response, and
	 * the adapter reads these fields directly.
	 */
	private ArrayList<String> doctornamewithpincodearray,hosnamearray,docyoridarray,addressarray,oldlatarray,newlatarray
	                                    ,datetimearray,approvalarray,favarray;
	private ListView lv;
	/**
	 * Number of rows in the last response; ShowAllContent uses it to size image_sort.
	 */
	int totallength1=0,totallength2=0;
	String jsonResponse,expensesstring,reasonstring="";
	private EditText et;
	/**
	 * mystring holds the base URL read from resources; the request appends the script path and rep
	 * query to it.
	 */
	String expensesescheck="",mystring,updatedoctid;
	/**
	 * Length of the trimmed search text, used to skip names shorter than the query.
	 */
	int textlength=0;
@Override
public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  // requestWindowFeature has to run before setContentView, otherwise Android throws, so the order
  // of these calls matters.
  requestWindowFeature(Window.FEATURE_NO_TITLE);
  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
		  WindowManager.LayoutParams.FLAG_FULLSCREEN);
  // Sets the slide-in animation used when this screen opens.
  overridePendingTransition( R.anim.move_left_in_activity, R.anim.move_left_out_activity );
  setContentView(R.layout.managerdashlay);
  // Loads the custom font from assets once; every text view in the rows and the toasts reuses this
  // Typeface.
  tf = Typeface.createFromAsset(getAssets(), fontPath);
  lv=(ListView)findViewById(android.R.id.list);
  et=(EditText)findViewById(R.id.EditText01);
  mystring=getResources().getString(R.string.linkfo);
  et.setTypeface(tf);
  // Starts the load; rows appear only after the Volley response arrives, not when this call
  // returns.
  approveddoctor task=new approveddoctor();
  task.execute("");
  // Live search: each keystroke rebuilds the filtered lists from the full arrays and installs a
  // new adapter.
  et.addTextChangedListener(new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			try{
			// The length is taken after trim, so a query of only spaces counts as length 0 and
			// keeps every row.
			textlength = et.getText().toString().trim().length();
			}catch(Exception e){
				e.printStackTrace();
			}
			try{
			// Before the first response arrives, these lists are null, so clear throws and the
			// catch just logs it; the null check below then stops the filter.
			image_sort.clear();
			doctornamewithpincodearray.clear();
			hosnamearray.clear();
			docyoridarray.clear();
			addressarray.clear();
			oldlatarray.clear();
			newlatarray.clear();
			datetimearray.clear();
			approvalarray.clear();
			favarray.clear();
			}catch(Exception e){
				e.printStackTrace();
			}
			// nothing loaded yet (request failed or returned no rows)
			if(doctornamewithpincode==null || doctornamewithpincodearray==null)
			{
				return;
			}
			// Walks the full arrays, not the lists, so narrowing and then widening the query
			// brings back rows that an earlier filter removed.
			for(int k=0;k<doctornamewithpincode.length;k++)
			{
			    // The length and the match below both use the trimmed text.
			    if (textlength <= doctornamewithpincode[k].length())
				{
			    	if(doctornamewithpincode[k].toLowerCase().contains(et.getText().toString().toLowerCase().trim())){
					try{
					// All nine lists get index k together, which keeps them parallel for the
					// adapter's position lookups.
					image_sort.add(listview_images[k]);
					doctornamewithpincodearray.add(doctornamewithpincode[k]);
					hosnamearray.add(hosname[k]);
					docyoridarray.add(docyorid[k]);
					addressarray.add(address[k]);
					oldlatarray.add(oldlat[k]);
					newlatarray .add(newlat[k]);
					datetimearray.add(datetime[k]);
					approvalarray.add(approval[k]);
					favarray.add(favar[k]);
					}catch(Exception e){
						e.printStackTrace();
					}
					}
				}
			}
			try{
			// Replaces the adapter so the ListView redraws with the filtered lists; an empty query
			// restores every row.
			AppendList(doctornamewithpincodearray,hosnamearray,image_sort,docyoridarray,addressarray,oldlatarray,newlatarray
                    ,datetimearray,approvalarray);
			            }catch(Exception e){
				e.printStackTrace();
			            }
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			
		}
	});
}

	/**
	 * Dismisses a dialog that is still showing, so that destroying the activity does not leak its
	 * window.
	 */
	@Override
	protected void onDestroy() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * The list arguments are not read; the adapter built here takes its data from the activity's
	 * list fields.
	 */
	public void AppendList(ArrayList<String>doctornamewithpincodearray2,ArrayList<String>hosnamearray2,ArrayList<Integer>image_sort2,
			ArrayList<String>docyoridarray2,ArrayList<String>addressarray2,ArrayList<String>oldlatarray2,ArrayList<String>  newlatarray2,
			ArrayList<String>datetimearray2,ArrayList<String> approvalarray2) {
		// Every call creates a new adapter instead of notifying the old one, so a row's positions
		// always match the current lists.
		setListAdapter(new bsAdapter(this));
	}
	
	
	
	
	/**
	 * Turns the filtered lists into rows: position p in every list belongs to the same rep, and
	 * the count reads from doctornamewithpincodearray.
	 */
	public class bsAdapter extends BaseAdapter
	{
		Activity cntx;
		
		public bsAdapter(Activity cntx2) {
			cntx=cntx2;
		}

		@Override
		public int getCount() {
			// Row count follows the name list; the other lists must be at least as long for
			// getView to work.
			return doctornamewithpincodearray.size();
		}

		@Override
		public Object getItem(int arg0) {
			return doctornamewithpincodearray.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			// The position doubles as the id, because rows carry no separate key.
			return arg0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater myInflater=cntx.getLayoutInflater();
			View myView=myInflater.inflate(R.layout.manageroveralldashboardaadpter, null);
			TextView todaysdrreportheading =(TextView)myView.findViewById(R.id.todaysdrreportheading);
			TextView planneddrtoday=(TextView)myView.findViewById(R.id.planneddrtoday);
			TextView pendingdrtoday=(TextView)myView.findViewById(R.id.pendingdrtoday);
			TextView visiteddrtoday=(TextView)myView.findViewById(R.id.visiteddrtoday);
			TextView planneddrtodaycount=(TextView)myView.findViewById(R.id.planneddrtodaycount);
			TextView pendingdrtodaycount=(TextView)myView.findViewById(R.id.pendingdrtodaycount);
			TextView visiteddrtodaycount=(TextView)myView.findViewById(R.id.visiteddrtodaycount);
			final TextView repnameee=(TextView)myView.findViewById(R.id.repnameee);
			TextView tfav=(TextView)myView.findViewById(R.id.tfav);
			TextView tfpending=(TextView)myView.findViewById(R.id.tfpending);
			TextView tfdelvired=(TextView)myView.findViewById(R.id.tfdelvired);
			tfav.setTypeface(tf);
			tfpending.setTypeface(tf);
			tfdelvired.setTypeface(tf);
			TextView tfavcount=(TextView)myView.findViewById(R.id.tfavcount);
			TextView tfavpending=(TextView)myView.findViewById(R.id.tfavpending);
			TextView tfavdelivered=(TextView)myView.findViewById(R.id.tfavdelivered);
			tfavcount.setTypeface(tf);
			tfavpending.setTypeface(tf);
			tfavdelivered.setTypeface(tf);
			repnameee.setTypeface(tf);
			todaysdrreportheading.setTypeface(tf);
			planneddrtoday.setTypeface(tf);
			pendingdrtoday.setTypeface(tf);
			visiteddrtoday.setTypeface(tf);
			planneddrtodaycount.setTypeface(tf);
			pendingdrtodaycount.setTypeface(tf);
			visiteddrtodaycount.setTypeface(tf);
			// Each stored group splits into its three counts; indexes 0 to 2 assume the string has
			// at least three comma-separated parts.
			String favarrayarray[]=favarray.get(position).split(",");
			tfavcount.setText(favarrayarray[0]);
			tfavpending.setText(favarrayarray[1]);
			tfavdelivered.setText(favarrayarray[2]);
			// hosname holds the Total, Pending and Visited triple from the response, shown here as
			// the doctor planned, pending and visited counts.
			String hosnamearrayarray[]=hosnamearray.get(position).split(",");
			 planneddrtodaycount.setText(hosnamearrayarray[0]);
			 pendingdrtodaycount.setText(hosnamearrayarray[1]);
			 visiteddrtodaycount.setText(hosnamearrayarray[2]);
			 // Shows the REPNAME value underlined, so it reads as a link, although no click
			 // handler is attached to it.
			 repnameee.setText(doctornamewithpincodearray.get(position));
			 repnameee.setPaintFlags(repnameee.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			 // The handlers capture the row's position, which indexes the current filtered lists,
			 // so after a search they still get the correct rep's id.
			 tfavcount.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Mode 0 is MODE_PRIVATE; commit writes synchronously, so the id is stored
					// before the next activity starts.
					SharedPreferences settings = getApplicationContext().getSharedPreferences("plannedschedule", 0); 
					Editor edd=settings.edit();
					edd.putString("plannedrepid",""+docyoridarray.get(position));
					 edd.commit();
					Intent intent=new Intent(managerdashclas.this,favdrwiselistt.class);
	 			    startActivity(intent);
					
				
			}
			});
			 // Same rep id as above, plus "status" set to "0" in favstatus; the delivered handler
			 // below opens the same screen with "1".
			 tfavpending.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						SharedPreferences settings = getApplicationContext().getSharedPreferences("plannedschedule", 0); 
						Editor edd=settings.edit();
						edd.putString("plannedrepid",""+docyoridarray.get(position));
						 edd.commit();
						 SharedPreferences prefye = getApplicationContext().getSharedPreferences("favstatus", 0); 
			    	    	Editor against=prefye.edit();
			    	    	against.putString("status","0");
			    	    	against.commit();
						Intent intent=new Intent(managerdashclas.this,favclickfromdashb.class);
		 			    startActivity(intent);
						
					
				}
				});
			 // Differs from the pending handler only in writing status "1" to favstatus.
			 tfavdelivered.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						SharedPreferences settings = getApplicationContext().getSharedPreferences("plannedschedule", 0); 
						Editor edd=settings.edit();
						edd.putString("plannedrepid",""+docyoridarray.get(position));
						 edd.commit();
						 SharedPreferences prefye = getApplicationContext().getSharedPreferences("favstatus", 0); 
			    	    	Editor against=prefye.edit();
			    	    	against.putString("status","1");
			    	    	against.commit();
						Intent intent=new Intent(managerdashclas.this,favclickfromdashb.class);
		 			    startActivity(intent);
						
					
				}
				});
			 
			 // Stores today's date as yyyy-MM-dd, a four-digit year followed by two-digit month
			 // and day, next to the rep id.
			 planneddrtodaycount.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Date date = new Date();
						SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
					    String cdate = sdf.format(date);
						SharedPreferences settings = getApplicationContext().getSharedPreferences("plannedschedule", 0); 
						Editor edd=settings.edit();
						edd.putString("plannedrepid",""+docyoridarray.get(position));
						edd.putString("cdate",""+cdate);
						edd.commit();
						Intent intent=new Intent(managerdashclas.this,plannedscheduleview.class);
		 			    startActivity(intent);
				
			}
			});
			 // Uses a separate prefs file, pendingvisited, and also sets attendance to "0" along
			 // with the rep id and today's date.
			 pendingdrtodaycount.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Date date = new Date();
						SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
					    String cdate = sdf.format(date);
						SharedPreferences settings = getApplicationContext().getSharedPreferences("pendingvisited", 0); 
						Editor edd=settings.edit();
    	     		    edd.putString("pendingvisitedrepid", ""+docyoridarray.get(position));
    	     		    edd.putString("attendance","0");
    	     		    edd.putString("cdate", ""+cdate);
    	     		    edd.commit();
						Intent intent=new Intent(managerdashclas.this,pendingvisited.class);
		 			    startActivity(intent);
				
			}
			});
			 // Uses the activity's own getSharedPreferences, which opens the same named app-wide
			 // file, and resets the unav and appte flags to "0" with the id and date.
			 visiteddrtodaycount.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Date date = new Date();
						SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
					    String cdate = sdf.format(date);
						SharedPreferences settings = getSharedPreferences("repidtopass", 0); 
						Editor edd=settings.edit();
						edd.putString("repid",""+docyoridarray.get(position));
						edd.putString("repdate",""+cdate);
						edd.putString("unav","0");
						edd.putString("appte","0");
						edd.commit();
						Intent intent=new Intent(managerdashclas.this,showbothunap.class);
		 			    startActivity(intent);
					
				}
				});

			TextView dailyschemistreportheading=(TextView)myView.findViewById(R.id.dailychemsireportheading);
			TextView plannedchemistheading=(TextView)myView.findViewById(R.id.plannedchemistheading);
			TextView pendingchemistheading=(TextView)myView.findViewById(R.id.pendingchemistheading);
			TextView visitedchemistheading=(TextView)myView.findViewById(R.id.visitedchemistheading);
			TextView plannedchemistcount=(TextView)myView.findViewById(R.id.plannedchemistcount);
			TextView pendingchemistcount=(TextView)myView.findViewById(R.id.pendingchemistcount);
			TextView visitedchemistcount=(TextView)myView.findViewById(R.id.visitedchemistcount);
			dailyschemistreportheading.setTypeface(tf);
			plannedchemistheading.setTypeface(tf);
			pendingchemistheading.setTypeface(tf);
			visitedchemistheading.setTypeface(tf);
			plannedchemistcount.setTypeface(tf);
			pendingchemistcount.setTypeface(tf);
			visitedchemistcount.setTypeface(tf);
			// address holds the Totalchemist, Pendingch and Visitedch triple, shown as the chemist
			// planned, pending and visited counts.
			String addressarrayarray[]=addressarray.get(position).split(",");
			 plannedchemistcount.setText(addressarrayarray[0]);
			 pendingchemistcount.setText(addressarrayarray[1]);
			 visitedchemistcount.setText(addressarrayarray[2]);
			 // Stores only the rep id, with no date, before opening the planned-chemist screen.
			 plannedchemistcount.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						SharedPreferences settinga = getApplicationContext().getSharedPreferences("plannedschedule", 0); 
						Editor edda=settinga.edit();
						edda.putString("plannedrepid",""+docyoridarray.get(position));
						 edda.commit();
						Intent intent=new Intent(managerdashclas.this,plannedchemistviewschedule.class);
			 			startActivity(intent);
					
				}
				});
			 // Writes the same pendingvisited keys as the doctor handler but no cdate, so any
			 // cdate saved earlier is left unchanged.
			 pendingchemistcount.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						SharedPreferences settings = getApplicationContext().getSharedPreferences("pendingvisited", 0); 
						Editor edd=settings.edit();
  	     		         edd.putString("pendingvisitedrepid", ""+docyoridarray.get(position));
  	     		         edd.putString("attendance","0");
  	     		         edd.commit();
 						Intent intent=new Intent(managerdashclas.this,pendingvisitedchemistlist.class);
		 			    startActivity(intent);
					
				}
				});
			 // Writes repid and repdate but leaves unav and appte as the last handler set them.
			 visitedchemistcount.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						Date date = new Date();
						SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
					    String cdate = sdf.format(date);
						SharedPreferences settings = getSharedPreferences("repidtopass", 0); 
						Editor edd=settings.edit();
						edd.putString("repid",""+docyoridarray.get(position));
						edd.putString("repdate",""+cdate);
						edd.commit();
						Intent intent=new Intent(managerdashclas.this,attendanceviewforchemist.class);
		 			    startActivity(intent);
					
				}
				});
			 
			  

			 TextView todaydoctorlist=(TextView)myView.findViewById(R.id.todaydoctorlist);
			 TextView approveddoctorheading=(TextView)myView.findViewById(R.id.approveddoctorheading);
			 TextView updateddrheading=(TextView)myView.findViewById(R.id.updateddrheading);
			 TextView unapproveddrheading=(TextView)myView.findViewById(R.id.unapproveddrheading);
			 TextView appdoctorcount=(TextView)myView.findViewById(R.id.appdoctorcount);
			 TextView updateddoctorcount=(TextView)myView.findViewById(R.id.updateddoctorcount);
			 TextView unappdoctorcount=(TextView)myView.findViewById(R.id.unappdoctorcount);
			 todaydoctorlist.setTypeface(tf);
			 approveddoctorheading.setTypeface(tf);
			 updateddrheading.setTypeface(tf);
			 unapproveddrheading.setTypeface(tf);
			 appdoctorcount.setTypeface(tf);
			 updateddoctorcount.setTypeface(tf);
			 unappdoctorcount.setTypeface(tf);
			// approval holds the approveddoctor, Doctor and unapproveddoctor triple; the middle
			// value appears in updateddoctorcount, which has no click handler.
			String approvalarrayarray[]=approvalarray.get(position).split(",");
			 appdoctorcount.setText(approvalarrayarray[0]);
			 updateddoctorcount.setText(approvalarrayarray[1]);
			 unappdoctorcount.setText(approvalarrayarray[2]);	
			 // Writes three separate prefs files (docappoid flag "1", the rep id and the rep name)
			 // before opening the approved-doctor list.
			 appdoctorcount.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						SharedPreferences prefs33333 = getApplicationContext().getSharedPreferences(
				     		      "docappo", 0); 
				     		   Editor against=prefs33333.edit();
				     		   against.putString("docappoid","1");
				     		   against.commit();
				     		  SharedPreferences prefs3333 = getApplicationContext().getSharedPreferences(
				   	     		      "docapposss", 0); 
				   	     		   Editor against3=prefs3333.edit();
				   	     		   against3.putString("repidd",""+docyoridarray.get(position));
				   	     		   against3.commit();
				   	     		   SharedPreferences prefs333 = getApplicationContext().getSharedPreferences(
					   	     		      "repnamee", 0); 
					   	     		   Editor against33=prefs333.edit();
					   	     		   against33.putString("repname",""+doctornamewithpincodearray.get(position));
					   	     		   against33.commit();
				      		        Intent intent=new Intent(managerdashclas.this,managerappdoctorlistt.class);
				   			    startActivity(intent);
					
				}
				});
			 // Writes the same three prefs values as the approved handler; only the target
			 // activity is different.
			 unappdoctorcount.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						SharedPreferences prefs33333 = getApplicationContext().getSharedPreferences(
				     		      "docappo", 0); 
				     		   Editor against=prefs33333.edit();
				     		   against.putString("docappoid","1");
				     		   against.commit();
				     		  SharedPreferences prefs3333 = getApplicationContext().getSharedPreferences(
				   	     		      "docapposss", 0); 
				   	     		   Editor against3=prefs3333.edit();
				   	     		   against3.putString("repidd",""+docyoridarray.get(position));
				   	     		   against3.commit();
				   	     		   
  SharedPreferences prefs333 = getApplicationContext().getSharedPreferences(
	   	     		      "repnamee", 0); 
	   	     		   Editor against33=prefs333.edit();
	   	     		   against33.putString("repname",""+doctornamewithpincodearray.get(position));
	   	     		   against33.commit();
				      		        Intent intent=new Intent(managerdashclas.this,managerappdoctorlisttunapprove.class);
				   			    startActivity(intent);
						
					
				}
				});
		
			 TextView totalchemistheading=(TextView)myView.findViewById(R.id.totalchemistheading);
			 TextView totalchemistapprovedheading=(TextView)myView.findViewById(R.id.totalchemistapprovedheading);
			 TextView totalupdatedchemistheading=(TextView)myView.findViewById(R.id.totalupdatedchemistheading);
			 TextView totalunapprovedchemistheading=(TextView)myView.findViewById(R.id.totalunapprovedchemistheading);
			 TextView totalappchemistcount=(TextView)myView.findViewById(R.id.totalappchemistcount);
			 TextView totalupdatedchemistcount=(TextView)myView.findViewById(R.id.totalupdatedchemistcount);
			 TextView totalunappchemistcount=(TextView)myView.findViewById(R.id.totalunappchemistcount);
			 totalchemistheading.setTypeface(tf);
			 totalchemistapprovedheading.setTypeface(tf);
			 totalupdatedchemistheading.setTypeface(tf);
			 totalunapprovedchemistheading.setTypeface(tf);
			 totalappchemistcount.setTypeface(tf);
			 totalupdatedchemistcount.setTypeface(tf);
			 totalunappchemistcount.setTypeface(tf);
			// newlat holds the totalchemistrep, updatechemistrep and unapprovedchemistrep triple.
			String newlatarrayarray[]=newlatarray.get(position).split(",");
			 totalappchemistcount.setText(newlatarrayarray[0]);
			 totalupdatedchemistcount.setText(newlatarrayarray[1]);
			 totalunappchemistcount.setText(newlatarrayarray[2]);
			 // Opens the chemist list for this rep, with the rep id stored under
			 // listofchemistrepidd.
			 totalappchemistcount.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						SharedPreferences prefs = getApplicationContext().getSharedPreferences(
			 		    		  "listofchemistrep", 0); 
			 		    	   Editor editor=prefs.edit();
			 		    	   editor.putString("listofchemistrepidd",""+docyoridarray.get(position));
			 		    	   editor.commit();
							Intent intent=new Intent(managerdashclas.this,listofchemistviewforrep.class);
			 			    startActivity(intent);
					
				}
				});
			 // Shows a fixed custom toast and opens nothing, whatever count is displayed.
			 totalupdatedchemistcount.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						LayoutInflater inflater=getLayoutInflater();
						Context context=getApplicationContext();
					 	 View layout=inflater.inflate(R.layout.fillallfield,null);
					 	 TextView myImage =(TextView)layout.findViewById(R.id.textView1);
					 	 myImage.setText("Sorry no chemist to display...");
					 	 myImage.setTypeface(tf);
					 	 myImage.setTextColor(Color.WHITE);
					 	 Toast toast=new Toast(context);
					 	 toast.setView(layout);
					 	 toast.setGravity(Gravity.BOTTOM, 0,0);
					 	 toast.setDuration(1000);
					 	 toast.show();
				}
				});
			 totalunappchemistcount.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						LayoutInflater inflater=getLayoutInflater();
						Context context=getApplicationContext();
					 	 View layout=inflater.inflate(R.layout.fillallfield,null);
					 	 TextView myImage =(TextView)layout.findViewById(R.id.textView1);
					 	 myImage.setText("Sorry no chemist to display...");
					 	 myImage.setTypeface(tf);
					 	 myImage.setTextColor(Color.WHITE);
					 	 Toast toast=new Toast(context);
					 	 toast.setView(layout);
					 	 toast.setGravity(Gravity.BOTTOM, 0,0);
					 	 toast.setDuration(1000);
					 	 toast.show();
				}
				});

			 TextView pobbookingheading=(TextView)myView.findViewById(R.id.pobbookingheading);
			 TextView pendingpob=(TextView)myView.findViewById(R.id.pendingpob);
			 TextView approvedpob=(TextView)myView.findViewById(R.id.approvedpob);
			 TextView deliveredpob=(TextView)myView.findViewById(R.id.deliveredpob);
			 TextView pendingpobcount=(TextView)myView.findViewById(R.id.pendingpobcount);
			 TextView approvedpobcount=(TextView)myView.findViewById(R.id.approvedpobcount);
			 TextView deliveredpobcount=(TextView)myView.findViewById(R.id.deliveredpobcount);
			 pobbookingheading.setTypeface(tf);
			 pendingpob.setTypeface(tf);
			 approvedpob.setTypeface(tf);
			 deliveredpob.setTypeface(tf);
			 pendingpobcount.setTypeface(tf);
			 approvedpobcount.setTypeface(tf);
			 deliveredpobcount.setTypeface(tf);
			// oldlat holds the PENDINGPOB, APPROVEDPOB and deliveredpob triple.
			String oldlatarrayy[]=oldlatarray.get(position).split(",");
			 pendingpobcount.setText(oldlatarrayy[0]);
			 approvedpobcount.setText(oldlatarrayy[1]);
			 deliveredpobcount.setText(oldlatarrayy[2]);
			 // The pending group goes to its own screen, with the rep id stored in the pobrep
			 // file.
			 pendingpobcount.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						SharedPreferences prefs = getApplicationContext().getSharedPreferences("pobrep", 0); 
		 		     	Editor against=prefs.edit();
		 		     	against.putString("repidpass",""+docyoridarray.get(position));
		 		     	against.commit();
						Intent intent=new Intent(managerdashclas.this,pobforapproval.class);
		 			    startActivity(intent);
					
				}
				});
			 // The approved and delivered handlers share one screen and prefs file; approvere "1"
			 // selects approved, and "2" below selects delivered.
			 approvedpobcount.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						SharedPreferences prefs = getApplicationContext().getSharedPreferences("approvepobrep", 0); 
		 		     	Editor against=prefs.edit();
		 		     	against.putString("approverepidpass",""+docyoridarray.get(position));
		 		     	against.putString("approvere","1");
	 		     	    against.commit();
						Intent intent=new Intent(managerdashclas.this,pobapprovaldeleiveredddd.class);
		 			    startActivity(intent);
					
				}
				});
			 deliveredpobcount.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						SharedPreferences prefs = getApplicationContext().getSharedPreferences("approvepobrep", 0); 
		 		     	Editor against=prefs.edit();
		 		     	against.putString("approverepidpass",""+docyoridarray.get(position));
		 		     	against.putString("approvere","2");
	 		     	    against.commit();
						Intent intent=new Intent(managerdashclas.this,pobapprovaldeleiveredddd.class);
		 			    startActivity(intent);
					
				}
				});
			
			// The row is returned with its handlers bound to this position; nothing is cached
			// between calls.
			return myView;
		}
		
		
	  
	}
	
	
	//==============================="approveddoctor" Class Started===========================//
		class approveddoctor extends AsyncTask<String, String, String>
		{

			/**
			 * Runs on the main thread before the background step; the dialog cannot be cancelled,
			 * so it stays until a Volley callback or ShowAllContent dismisses it.
			 */
			@Override
			protected void onPreExecute() 
			{
				super.onPreExecute();
				
					
					mProgressDialog = new ProgressDialog(managerdashclas.this);
					mProgressDialog.setMessage("Please wait.....");
					mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					mProgressDialog.setCancelable(false);
					
					mProgressDialog.show();
					
				
			}
			@Override
			protected String doInBackground(String... arg0) {
				SharedPreferences preferences = getApplicationContext().getSharedPreferences(
	    		        "lerty", 0); 
	// Reads the logged-in id from the lerty prefs file and falls back to "0" when nothing is
	// stored.
	String userNamee = preferences.getString("lertyii", "0");
	// The full URL is the resource base plus the script name, with the id as a query parameter.
	String url=mystring+"testingmanageroveralldashboardnew.php?id="+userNamee;
						
						 try{
								JsonArrayRequest jsonobj = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
							    	
									

								@Override
								public void onResponse(JSONArray response) {
									try{
										
										jsonResponse = "";
										// All arrays share this length, which keeps index l
										// aligned across them.
										totallength1= response.length();
										doctornamewithpincode=new String[totallength1];
										hosname=new String[totallength1];
										docyorid=new String[totallength1];
										address=new String[totallength1];
										oldlat=new String[totallength1];
										newlat=new String[totallength1];
										datetime=new String[totallength1];
										approval=new String[totallength1];
										// Swaps in a new icon array of the response's size, so
										// listview_images[k] in the filter stays in bounds.
										listview_images=new int[totallength1];
										favar=new String[totallength1];
										for (int l = 0; l < response.length(); l++)
								        {
											// org.json getString throws JSONException when a key
											// is missing, which ends the loop and jumps to the
											// "Problem with internet..." toast in the catch below.
											JSONObject person = (JSONObject) response.get(l);
											
											String repiddd=person.getString("REPID");
											String repname=person.getString("REPNAME");
											String totalname=person.getString("Total");
											String pending=person.getString("Pending");
											String visited=person.getString("Visited");
											String totalschemistname=person.getString("Totalchemist");
											String pendingchschemistname=person.getString("Pendingch");
											String visitedchschemistname=person.getString("Visitedch");
											String totaldrname=person.getString("approveddoctor");
											String totaldrnamed=person.getString("Doctor");
											String totaldrnameunapp=person.getString("unapproveddoctor");
											String totalschemistnamee=person.getString("totalchemistrep");
											String updatedschemistnamee=person.getString("updatechemistrep");
											String unappschemistnamee=person.getString("unapprovedchemistrep");
											String pobpending=person.getString("PENDINGPOB");
											String pobapp=person.getString("APPROVEDPOB");
											String pobdeliv=person.getString("deliveredpob");
											String favpending=person.getString("tfv");
											String favunpending=person.getString("uvtfv");
											String favvisited=person.getString("vtfv");
										 	listview_images[l]=R.drawable.ic_launcher;
											doctornamewithpincode[l]=repname;
											// each count group is stored as three comma-separated values
											hosname[l]=totalname+","+pending+","+visited;
											docyorid[l]=repiddd;
											address[l]=totalschemistname+","+pendingchschemistname+","+visitedchschemistname;
											oldlat[l]=pobpending+","+pobapp+","+pobdeliv;
											newlat[l]=totalschemistnamee+","+updatedschemistnamee+","+unappschemistnamee;
											// datetime is always empty; nothing in the response
											// fills it.
											datetime[l]="";
											approval[l]=totaldrname+","+totaldrnamed+","+totaldrnameunapp;
											favar[l]=favpending+","+favunpending+","+favvisited;
								        }
										// An empty response only shows a toast; the lists stay
										// null, so the adapter is never set and the filter returns
										// early.
										if(totallength1==0)
				 						 {
											LayoutInflater inflater=getLayoutInflater();
											Context context=getApplicationContext();
										 	 View layout=inflater.inflate(R.layout.fillallfield,null);
										 	 TextView myImage =(TextView)layout.findViewById(R.id.textView1);
										 	 myImage.setText("No schedule to show...");
										 	 myImage.setTypeface(tf);
										 	 myImage.setTextColor(Color.WHITE);
										 	 Toast toast=new Toast(context);
										 	 toast.setView(layout);
										 	 toast.setGravity(Gravity.BOTTOM, 0,0);
										 	 toast.setDuration(1000);
										 	 toast.show();
				                            mProgressDialog.dismiss(); 
				 						}
				 						else
				 						{
				 							// Called only when totallength1 is greater than 0,
				 							// which ShowAllContent relies on when it reads
				 							// listview_images[0].
				 							ShowAllContent();
				 						}
										
									}catch(JSONException e){
										// Malformed JSON gets the same message as a network
										// failure, and the dialog is dismissed so the screen is
										// not left blocked.
										LayoutInflater inflater=getLayoutInflater();
										Context context=getApplicationContext();
									 	 View layout=inflater.inflate(R.layout.fillallfield,null);
									 	 TextView myImage =(TextView)layout.findViewById(R.id.textView1);
									 	 myImage.setText("Problem with internet...");
									 	 myImage.setTypeface(tf);
									 	 myImage.setTextColor(Color.WHITE);
									 	 Toast toast=new Toast(context);
									 	 toast.setView(layout);
									 	 toast.setGravity(Gravity.BOTTOM, 0,0);
									 	 toast.setDuration(1000);
									 	 toast.show();
	            		
	            		 mProgressDialog.dismiss(); 
									}
								}
					}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						LayoutInflater inflater=getLayoutInflater();
						Context context=getApplicationContext();
					 	 View layout=inflater.inflate(R.layout.fillallfield,null);
					 	 TextView myImage =(TextView)layout.findViewById(R.id.textView1);
					 	 myImage.setText("Problem with internet...");
					 	 myImage.setTypeface(tf);
					 	 myImage.setTextColor(Color.WHITE);
					 	 Toast toast=new Toast(context);
					 	 toast.setView(layout);
					 	 toast.setGravity(Gravity.BOTTOM, 0,0);
					 	 toast.setDuration(1000);
					 	 toast.show();
						
						mProgressDialog.dismiss(); 
						
					}
				});
								// Hands the request to AppController's shared queue; execution and
								// callbacks happen outside this task.
								AppController.getInstance().addToRequestQueue(jsonobj);										
							}catch (Exception e) {
								// Only an exception thrown while building or queueing the request
								// lands here; response errors go to the listeners above.
								System.out.println("Exception : "+e.getMessage());
							}
						// The result is unused, since onPostExecute is not overridden and the data
						// arrives through the callbacks.
						return null;
			}
			
			/**
			 * Dismisses the dialog, copies the full arrays into new modifiable lists and shows
			 * them all as the unfiltered view.
			 */
			private void ShowAllContent()
			{
				mProgressDialog.dismiss(); 
				// Arrays.asList is a fixed-size view of the array; wrapping it in a new ArrayList
				// lets the filter clear and refill the list while the array keeps all rows.
				doctornamewithpincodearray=new ArrayList<String>(Arrays.asList(doctornamewithpincode));
				hosnamearray=new ArrayList<String>(Arrays.asList(hosname));
				docyoridarray=new ArrayList<String>(Arrays.asList(docyorid));
				addressarray=new ArrayList<String>(Arrays.asList(address));
				oldlatarray =new ArrayList<String>(Arrays.asList(oldlat));
				newlatarray=new ArrayList<String>(Arrays.asList(newlat));
				datetimearray=new ArrayList<String>(Arrays.asList(datetime));
				approvalarray=new ArrayList<String>(Arrays.asList(approval));
				favarray=new ArrayList<String>(Arrays.asList(favar));
				image_sort=new ArrayList<Integer>();
				// Fills one icon per row; every entry is listview_images[0], which the response
				// set to the launcher icon.
				for(int myimage=0;myimage<totallength1;myimage++)
				   {
					image_sort.add(listview_images[0]);
				   }
				// Installs the first adapter; from then on the search box rebuilds the lists and
				// calls this method again.
				AppendList(doctornamewithpincodearray,hosnamearray,image_sort,docyoridarray,addressarray,oldlatarray,newlatarray
	                    ,datetimearray,approvalarray);
			}
			
		}
		//==============================="approveddoctor" Class Ended===========================//
	


}
