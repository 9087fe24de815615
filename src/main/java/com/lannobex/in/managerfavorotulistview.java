/*
 * Shows a manager one month's list of doctor records fetched from a server, with five count labels
 * that also switch the report kind, and a search box that narrows the list. onCreate wires up the
 * views and starts approveddoctor. That task reads the manager id from shared preferences and
 * enqueues a Volley request built from the shared status and changeyear fields. The response
 * callback fills parallel String arrays with one entry per JSON object, and ShowAllContent copies
 * them into parallel ArrayLists that bsAdapter reads by position. The search watcher refills those
 * lists from the arrays, and picking a month in the month-only date dialog rewrites changeyear and
 * fetches again.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class managerfavorotulistview extends ListActivity
{
localoverallexcel mHelper;
SQLiteDatabase dataBase;
String jsonResponse;
public static final int progress_bar_type = 0; 
String yu = "";
private ListView lv;
private EditText et;
/**
 * Starts with five placeholder entries; each response replaces it with one entry per row, so the
 * search filter can index it in step with the master arrays.
 */
private int[] listview_images={R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher};
Typeface tf;
ProgressDialog pDialog;
String datetoserver = "";
String fontPath = "fonts/Smoolthan Bold.otf";
int totallength1 = 0;
int textlength = 0;
String sMemberID="";
/**
 * Lists shown by bsAdapter. ShowAllContent rebuilds them and the search filter clears and refills
 * them, always all together, so they stay the same length and one position indexes every list.
 */
private ArrayList<String> doctornamewithpincodearray;
private ArrayList<String> hosnamearray;
private ArrayList<String> docyoridarray;
private ArrayList<String> addressarray;
private ArrayList<String> oldlatarray;
private ArrayList<String> newlatarray;
private ArrayList<String> datetimearray;
private ArrayList<String> approvalarray;
TextView clic;
private ArrayList<Integer> image_sort;
/**
 * Master copies from the last parsed response, all of equal length; the search filter reads these
 * and never changes them.
 */
private String[] doctornamewithpincode;
private String[] hosname;
private String[] docyorid;
private String[] address;
private String[] oldlat;
private String[] newlat;
private String[] datetime;
private String[] approval;
private int day;
private int month;
private int year;
WritableWorkbook workbook;
WritableSheet sheet;
int totallength;
File file;
TextView filter;
private Calendar cal;
/**
 * These count-label values are overwritten for each JSON object, so after a response they hold the
 * last object's values.
 */
String onee;
String twooo;
String threee;
String doctorrco;
String unuppdd;
TextView namme;
TextView doctlist;
TextView unapprove;
TextView onetime;
TextView twotime;
TextView threetime;
TextView monthvisitall;
/**
 * Report kind sent as the status query parameter, 1 to 5; each count label sets it before a fetch,
 * and the request URL reads it when built.
 */
String status;
String updatedoctid;
/**
 * Selected month in the form yyyy-MM- with a trailing dash, so split("-") yields year then month;
 * the request joins those two back as yyyy-MM.
 */
String changeyear;
String monover;
int hj=0;
ProgressDialog mProgressDialog;

@Override
protected void onCreate(Bundle savedInstanceState) 
{
  super.onCreate(savedInstanceState);
  this.requestWindowFeature(Window.FEATURE_NO_TITLE);
  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
  WindowManager.LayoutParams.FLAG_FULLSCREEN);
  overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
  setContentView(R.layout.viewdetailviewman);
  // Removes any database file stored under localoverallexcel's name each time the screen is
  // created.
  deleteDatabase(localoverallexcel.DATABASE_NAME);
  // mYear, mMonth and mDay seed the month picker with today; mMonth stays zero-based, as Calendar
  // returns it.
  final Calendar c = Calendar.getInstance();
  mYear = c.get(Calendar.YEAR);
  mMonth = c.get(Calendar.MONTH);
  mDay = c.get(Calendar.DAY_OF_MONTH);
  status="1";
  mystring=getResources().getString(R.string.linkfo);
	cal = java.util.Calendar.getInstance();
	day = cal.get(java.util.Calendar.DATE);
	month = cal.get(java.util.Calendar.MONTH);
	year = cal.get(java.util.Calendar.YEAR);
	tf = Typeface.createFromAsset(getAssets(), fontPath);
	lv = (ListView) findViewById(android.R.id.list);
	et = (EditText) findViewById(R.id.EditText01);
	et.setTypeface(tf);
	cdate=(TextView) findViewById(R.id.cdate);
	cdate.setTypeface(tf);
	monthvisitall=(TextView) findViewById(R.id.monthvisitall);
	TextView opp1=(TextView) findViewById(R.id.monthvisitalltxt1);
	TextView opp2=(TextView) findViewById(R.id.monthvisitalltxt3);
	TextView opp3=(TextView) findViewById(R.id.monthvisitalltxt4);
	TextView opp4=(TextView) findViewById(R.id.monthvisitalltxt5);
	TextView opp5=(TextView) findViewById(R.id.monthvisitalltxt6);
	opp1.setTypeface(tf);
	opp2.setTypeface(tf);
	opp3.setTypeface(tf);
	opp4.setTypeface(tf);
	opp5.setTypeface(tf);
	monthvisitall.setTypeface(tf);
	doctlist=(TextView) findViewById(R.id.doctlist);
	doctlist.setTypeface(tf);
	monthvisitall=(TextView) findViewById(R.id.monthvisitall);
	monthvisitall.setTypeface(tf);
	unapprove=(TextView) findViewById(R.id.unapprove);
	unapprove.setTypeface(tf);
	onetime=(TextView) findViewById(R.id.onetime);
	onetime.setTypeface(tf);
	twotime=(TextView) findViewById(R.id.twotime);
	twotime.setTypeface(tf);
	threetime=(TextView) findViewById(R.id.threetime);
	threetime.setTypeface(tf);
	// The pattern ends in a dash, so split gives year and month; e.g. a month field "03" becomes
	// "3" below and maps to "Mar".
	SimpleDateFormat sdff = new SimpleDateFormat("yyyy-MM-");
    changeyear =sdff.format(new Date());
    String simpl = changeyear;
	String[] words=simpl.split("-"); 
	String findMonth="";
	String  jk =words[1];
	if(jk.startsWith("0")){
		 jk=jk.substring(1,jk.length());
	}
	
	
	int month = Integer.parseInt(jk);
	
	switch (month) {
	case 1:
		findMonth = "Jan";
		break;
	case 2:
		findMonth = "Feb";
		break;
	case 3:
		findMonth = "Mar";
		break;
	case 4:
		findMonth = "Apr";
		break;
	case 5:
		findMonth = "May";
		break;
	case 6:
		findMonth = "Jun";
		break;
	case 7:
		findMonth= "Jul";
		break;
	case 8:
		findMonth = "Aug";
		break;
	case 9:
		findMonth = "Sep";
		break;
	case 10:
		findMonth = "Oct";
		break;
	case 11:
		findMonth = "Nov";
		break;
	case 12:
		findMonth = "Dec";
		break;
	default:
		findMonth = "Invalid month";
		break;
	}
	// The label is the upper-cased month abbreviation, a dash and the four-digit year, e.g. "MAR-"
	// followed by the year.
	cdate.setText(findMonth.toUpperCase()+"-"+words[0]);
	
	// Opens the managed dialog that onCreateDialog builds through customDatePicker; the legacy
	// showDialog API creates it on the first call and reuses it afterwards.
	cdate.setOnClickListener(new View.OnClickListener() 
	{ 
		@Override
		public void onClick(View v) 
		{
				showDialog(DATE_DIALOG_ID);
		
		}
	});
	
	
	// Each count label sets status to its own code, 1 to 5, before starting a new fetch, so the
	// list switches report kind for the same month.
	doctlist.setOnClickListener(new OnClickListener() 
	{
		
		@Override
		public void onClick(View v) {
			status="1";

			   new  approveddoctor().execute("");
			
		}
	});
	
	unapprove.setOnClickListener(new OnClickListener() 
	{
		
		@Override
		public void onClick(View v) {
			status="2";

			   new  approveddoctor().execute("");
			
		}
	});
	
	onetime.setOnClickListener(new OnClickListener() 
	{
		
		@Override
		public void onClick(View v) {
			status="3";

			   new  approveddoctor().execute("");
		}
	});
	
	twotime.setOnClickListener(new OnClickListener() 
	{
		
		@Override
		public void onClick(View v) {
			status="4";
			   new  approveddoctor().execute("");
		}
	});
	
	threetime.setOnClickListener(new OnClickListener() 
	{
		
		@Override
		public void onClick(View v) {
			status="5";
			   new  approveddoctor().execute("");
		}
	});
		
	 
		 // First load, with status 1 and the current month.
		 try {
			new approveddoctor().execute("");
			
		} catch (Exception e1) {
			e1.printStackTrace();
		}    

	
	et.addTextChangedListener(new TextWatcher() 
	{
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) 
		{
			textlength = et.getText().toString().trim().length();
			// Nothing to filter until a list has been loaded
			if (image_sort == null)
			{
				return;
			}
			// The lists are emptied and refilled from the master arrays, so each keystroke filters
			// the full set rather than the previous result.
			image_sort.clear();
			doctornamewithpincodearray.clear();
	        hosnamearray.clear();
			docyoridarray.clear();
			addressarray.clear();
			oldlatarray.clear();
			newlatarray.clear();
			datetimearray.clear();
			approvalarray.clear();
			for (int i = 0; i < doctornamewithpincode.length; i++) 
			{
				// Entries shorter than the trimmed query cannot contain it and are skipped.
				// Matching ignores case and surrounding spaces in the query, e.g. " ram" keeps an
				// entry containing "DR:RAMAN".
				if (textlength <= doctornamewithpincode[i].length()) 
				{
					if (doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim())) 
					{
						// Index i is valid because each response sizes listview_images to the same
						// length as the master arrays.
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
			// AppendList ignores its arguments and installs a new adapter over the shared list
			// fields refilled above.
			AppendList(doctornamewithpincodearray,hosnamearray, image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
		}

		@Override
		 public void beforeTextChanged(CharSequence s, int start,int count, int after)
		 {
		 }

		 @Override
			public void afterTextChanged(Editable s) 
			{
			 }
		});
  }
  
   /**
    * The parameters are unused; the new bsAdapter reads the activity's list fields, so callers
    * must update those fields before calling.
    */
   public void AppendList(ArrayList<String> str1,ArrayList<String> str2, ArrayList<Integer> str4, ArrayList<String> str5, ArrayList<String> str6, ArrayList<String> str7, ArrayList<String> str8, ArrayList<String> str9, ArrayList<String> str10)
   {
    setListAdapter(new bsAdapter((managerfavorotulistview.this)));
   }
  
  /**
   * getCount follows doctornamewithpincodearray, so every other list must be at least that long
   * for getView to index it by the same position.
   */
  public class bsAdapter extends BaseAdapter
  {
    Activity cntx;

    public bsAdapter(Activity context) 
    {
      super();
      this.cntx = context;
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) 
    {
      // A fresh row is inflated on every call; convertView is never reused.
      View row = cntx.getLayoutInflater().inflate(R.layout.overalldownadapterrreeepnewwman, null);
  	 final TextView tx1 = (TextView) row.findViewById(R.id.hospitalname);
      final TextView hospid=(TextView) row.findViewById(R.id.doctorid);
     final ImageView imgicon = (ImageView) row.findViewById(R.id.doctorname);
	 final TextView tx2 = (TextView) row.findViewById(R.id.address);
	 final TextView tx3 = (TextView) row.findViewById(R.id.oldlat);
	 final TextView tx4 = (TextView) row.findViewById(R.id.oldlong);
	 final TextView tx5 = (TextView) row.findViewById(R.id.datetime);
	 TextView tx6 = (TextView) row.findViewById(R.id.oldlocation);
	 final TextView tx7 = (TextView) row.findViewById(R.id.showkm);
	 LinearLayout link1=(LinearLayout)row.findViewById(R.id.doctorname1);
	 tx1.setTypeface(tf);
	 hospid.setTypeface(tf);
	 tx2.setTypeface(tf);
	 tx3.setTypeface(tf);
	 tx4.setTypeface(tf);
	 tx5.setTypeface(tf);
	 tx6.setTypeface(tf);
	 tx7.setTypeface(tf);
	 // The second text line, holding the reported date and joint-work text, shows only for status
	 // 2 or 4, the only rows for which the response loop fills address.
	 if(oldlatarray.get(position).equals("2") || oldlatarray.get(position).equals("4"))
	 {
		 tx2.setVisibility(View.VISIBLE); 
	 }
	 else
	 {
		 tx2.setVisibility(View.GONE);
	 }
	 
	 ImageView move=(ImageView) row.findViewById(R.id.imageview);
	 tx1.setText("" + doctornamewithpincodearray.get(position));
	 hospid.setText(docyoridarray.get(position));
	 tx2.setText("" + addressarray.get(position));
	 // tx3 gets the approval entry, which the response loop sets to an empty string. tx5 gets the
	 // row's status code, because datetime holds the same value as oldlat.
	 tx3.setText(approvalarray.get(position));
	 tx5.setText(datetimearray.get(position));
	 
	 tx6.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View arg0) 
		{
			sMemberID=""+newlatarray.get(position);
			Toast.makeText(getApplicationContext(), ""+sMemberID, 1000).show();
			
		}
	});
	 return (row);
    }
  }
  
  /**
   * Only DATE_DIALOG_ID is handled; any other id returns null, so no dialog appears.
   */
  @Override
	protected Dialog onCreateDialog(int id) 
	{
		 switch (id) 
		 {
		 case DATE_DIALOG_ID:
			 return customDatePicker();
		}
		return null;
	}
  
  static final int DATE_DIALOG_ID = 1;
  
  /**
   * doInBackground only enqueues a Volley request. Parsing, list rebuilding and dismissing the
   * progress dialog happen later in the response callbacks, which Volley delivers on the main
   * thread.
   */
  class approveddoctor extends AsyncTask<String, String, String> 
	{
		
		 @Override
	  
	        protected void onPreExecute() 
		 {
	            super.onPreExecute();
	            // Each fetch stores a fresh dialog in the shared field; the callbacks and
	            // onDestroy dismiss whichever one is current.
	            mProgressDialog = new ProgressDialog(managerfavorotulistview.this);
				mProgressDialog.setMessage("Please wait.....");
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
	        }
		@Override
		protected String doInBackground(String... params) {
			
			SharedPreferences repapp = getApplicationContext()
			.getSharedPreferences("pobrep", 0);
			
			// Manager id saved under "repidpass"; "0" is sent when none is stored.
			String loginrepid=repapp.getString("repidpass", "0");
			String loginstatus=status;
			// Splitting changeyear gives year and month, which are rejoined without the trailing
			// dash for the date parameter.
			String[] words=changeyear.split("-"); 
			String  jk =words[0]+"-"+words[1];
					
					// status is read when this runs, so the value set by the latest label click is
					// the one sent.
					String mydlink=mystring+"manager_rep_wise_doctor_report5.php?manager="+loginrepid+"&date="+jk+"&status="+loginstatus;
				System.out.print(mydlink);
				 try { 
						 JsonArrayRequest jsonReq = new JsonArrayRequest(mydlink, new Response.Listener<JSONArray>() { 
							 @Override 
							 public void onResponse(JSONArray response) { 
						 try {
 							jsonResponse = "";
 							// Reads every key once before any array is replaced, so a missing key
 							// leaves the previous result intact.
 							for (int i = 0; i < response.length(); i++) {
 								JSONObject chk = (JSONObject) response.get(i);
 								for (String key : new String[] {"status", "doctor_name", "doc_qualification", "doc_specilist_id", "doc_pincode",
 										"doc_contact_no", "doctor_addrs", "fvdoctor", "visit", "unvisit", "managerjoint", "managernotjoint"}) {
 									chk.getString(key);
 								}
 								// ondate and docdate are required only for status 2 or 4, matching
 								// the fill loop below, which reads them only in that case.
 								if (chk.getString("status").equals("2") || chk.getString("status").equals("4")) {
 									chk.getString("ondate");
 									chk.getString("docdate");
 								}
 							}
 							// The arrays are resized to the response length, replacing the master
 							// data the search filter works from.
 							totallength1 = response.length();
							 doctornamewithpincode = new String[totallength1];
							 hosname = new String[totallength1];
							 docyorid = new String[totallength1];
							 address = new String[totallength1];
							 oldlat = new String[totallength1];
							 newlat = new String[totallength1];
							 datetime = new String[totallength1];
							 approval = new String[totallength1];
 			
							 listview_images =new int[totallength1];
								for (int i = 0; i < response.length(); i++) {
									JSONObject jsonobject = (JSONObject) response.get(i); 
									String sStatus=jsonobject.getString("status");
									// The row title is "DR:" and the name, two spaces, the
									// qualification, " - ", the specialist id, then the pincode in
									// parentheses.
									String sIDD="DR:"+jsonobject.getString("doctor_name")+"  "+jsonobject.getString("doc_qualification")+" - "+jsonobject.getString("doc_specilist_id")+"("+jsonobject.getString("doc_pincode")+")";
									String sAvailability="";
									String sSplRemark=jsonobject.getString("status");
									if(sSplRemark.equals("2") || sSplRemark.equals("4")){sAvailability="REPORTED DATE:("+jsonobject.getString("ondate")+")\nJOINTWORK WITH:"+jsonobject.getString("docdate");}
									String sName1="";
									String sName = jsonobject.getString("doc_contact_no");
									// Empty contact or address strings are replaced by fixed
									// placeholder texts, then joined with a newline into the row's
									// second text.
									if(sName.equals("")){
										sName1="MOBILE NUMBER NOT GIVEN";
									}
									else
									{
										sName1=jsonobject.getString("doc_contact_no");
									}
									String sAddress="";
									String Address = jsonobject.getString("doctor_addrs");
									String sAddress01="";
									if(Address.equals("")){
										sAddress="ADDRESS NOT GIVEN";
									}
									else
									{
										sAddress=jsonobject.getString("doctor_addrs");
									}
									sAddress01=sName1+"\n"+sAddress;
									// These five counts are rewritten for every object, so the
									// labels end up showing the last object's values.
									doctorrco=jsonobject.getString("fvdoctor");
									unuppdd=jsonobject.getString("visit");
									onee=jsonobject.getString("unvisit");
									twooo=jsonobject.getString("managerjoint");
									threee=jsonobject.getString("managernotjoint");
									String sPlace=jsonobject.getString("status");
									 listview_images[i]=R.drawable.ic_launcher;
									doctornamewithpincode[i]=sIDD;
									 // Since an empty contact was already replaced by the
									 // placeholder, "NO NAME" appears only when the contact number
									 // is a single character.
									 if(sName1.length()<2)
									 {
										 hosname[i]="NO NAME";
									 }
									 else
									 {
										 hosname[i]=sName1;
									 }
									 docyorid[i]=sAddress01;
									 address[i]=sAvailability;
									 // The status goes into both oldlat and datetime; the adapter
									 // uses oldlat for visibility and displays datetime.
									 oldlat[i]=sStatus;
									 newlat[i]="";
									 datetime[i]=sPlace;
									 approval[i]="";
									}
									// On an empty response the arrays are now empty, and the lists
									// and adapter are rebuilt from them, so the previous rows are
									// cleared.
									if(totallength1==0)
									{
										   ShowAllContent();
										   Context context = getApplicationContext();
											View layout =getLayoutInflater().inflate(R.layout.fillallfield, null);
											TextView mytv=(TextView)layout.findViewById(R.id.textView1);
											mytv.setText("No details has been found...");
											
											mytv.setTypeface(tf);
											mytv.setTextColor(Color.WHITE);
											Toast toast = new Toast(context);
											toast.setView(layout);
											toast.setGravity(Gravity.BOTTOM, 0, 0);
											toast.setDuration(1000);
											toast.show();
											// ShowAllContent has already dismissed this dialog, so
											// this second dismiss changes nothing on screen.
											mProgressDialog.dismiss();
										
									}
									else
									{
										ShowAllContent();
									}
								
							 } 
							 catch (JSONException e) 
							 { 
								 // A missing key lands here after the check loop. The arrays and
								 // lists from the previous response stay as they were, and the
								 // dialog is closed.
								 Context context = getApplicationContext();
							  View layout =getLayoutInflater().inflate(R.layout.fillallfield, null);
							  TextView mytv=(TextView)layout.findViewById(R.id.textView1);
							  mytv.setText("Problem with internet...");
							  mytv.setTypeface(tf);
							  mytv.setTextColor(Color.WHITE);
							  Toast toast = new Toast(context);
							  toast.setView(layout);
							  toast.setGravity(Gravity.BOTTOM, 0, 0);
							  toast.setDuration(1000);
							  toast.show();
							  mProgressDialog.dismiss();
							 } 
						} 
			 }, 
								 new Response.ErrorListener() 
								{
									@Override 
									public void onErrorResponse(VolleyError error) 
									{
										// Network or server failures reported by Volley show the
										// same message and leave the current list as it is.
										Context context = getApplicationContext();
										  View layout =getLayoutInflater().inflate(R.layout.fillallfield, null);
										  TextView mytv=(TextView)layout.findViewById(R.id.textView1);
										  mytv.setText("Problem with internet...");
										  mytv.setTypeface(tf);
										  mytv.setTextColor(Color.WHITE);
										  Toast toast = new Toast(context);
										  toast.setView(layout);
										  toast.setGravity(Gravity.BOTTOM, 0, 0);
										  toast.setDuration(1000);
										  toast.show();
										  mProgressDialog.dismiss();
									} 
								}); 
						// The request goes to the app-wide queue, and doInBackground returns null
						// at once without waiting for the reply.
						AppController.getInstance().addToRequestQueue(jsonReq); 
				 		} 
				 		catch (Exception e) {  
				 			System.out.println("Exception : "+e.getMessage()); 
				 			} 
				 return null;
				 
				 }
		/**
		 * Called after every parsed response, on the main thread.
		 */
		private void ShowAllContent() 
		{
			
			// Closes the progress dialog before the counts and list are rebuilt.
			mProgressDialog.dismiss();
			doctlist.setText(""+doctorrco);
			unapprove.setText(""+unuppdd);
			onetime.setText(""+onee);
			twotime.setText(""+twooo);
			threetime.setText(""+threee);
			 // Arrays.asList is wrapped in a new ArrayList because the search filter clears and
			 // adds to these lists, which a fixed-size asList view would reject.
			 doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode));
			 hosnamearray= new ArrayList<String>(Arrays.asList(hosname));
			 docyoridarray= new ArrayList<String>(Arrays.asList(docyorid));
			 addressarray= new ArrayList<String>(Arrays.asList(address));
			 oldlatarray= new ArrayList<String>(Arrays.asList(oldlat));
			 newlatarray= new ArrayList<String>(Arrays.asList(newlat));
			 datetimearray= new ArrayList<String>(Arrays.asList(datetime));
			 approvalarray= new ArrayList<String>(Arrays.asList(approval));
			 image_sort=new ArrayList<Integer>();
			 // The loop keeps image_sort the same length as the other lists.
			 for (int i = 0; i <totallength1; i++)
			 {
					// Every row uses the same drawable, so index 0 stands in for all of them.
					// The loop does not run when totallength1 is 0.
					image_sort.add(listview_images[0]);
				}
			
			setListAdapter(new bsAdapter((managerfavorotulistview.this)));
		}
	}
  
  
  /**
   * Rebuilds changeyear from the picked year and zero-based month, then refetches with the current
   * status. E.g. mMonth 8 gives temp 9 and mon "09", and the label becomes "SEP-" plus the year.
   */
  protected void updateDate() 
  {
	  
		int temp=mMonth+1;
		String mon=temp<10? "0"+temp: Integer.toString(temp);
		changeyear=Integer.toString(mYear)+"-"+mon+"-";
		String simpl = changeyear;
		String[] words=simpl.split("-"); 
		String findMonth="";
		String  jk =words[1];
		if(jk.startsWith("0")){
			 jk=jk.substring(1,jk.length());
		}
		
		
		int month = Integer.parseInt(jk);
		
		switch (month) {
		case 1:
			findMonth = "Jan";
			break;
		case 2:
			findMonth = "Feb";
			break;
		case 3:
			findMonth = "Mar";
			break;
		case 4:
			findMonth = "Apr";
			break;
		case 5:
			findMonth = "May";
			break;
		case 6:
			findMonth = "Jun";
			break;
		case 7:
			findMonth= "Jul";
			break;
		case 8:
			findMonth = "Aug";
			break;
		case 9:
			findMonth = "Sep";
			break;
		case 10:
			findMonth = "Oct";
			break;
		case 11:
			findMonth = "Nov";
			break;
		case 12:
			findMonth = "Dec";
			break;
		default:
			findMonth = "Invalid month";
			break;
		}
		cdate.setText(findMonth.toUpperCase()+"-"+words[0]);
		new approveddoctor().execute("");
		
	}
  
  TextView cdate;
  private int mYear;
  private int mMonth;
	private int mDay;
	String mystring;
 /**
  * Month picker listener: the day is stored, but only the year and month reach changeyear through
  * updateDate.
  */
 DatePickerDialog.OnDateSetListener mDateSetListner=new DatePickerDialog.OnDateSetListener()
 {
	public void onDateSet(DatePicker view,int year,int monthOfYear,int dayOfMonth)
	{
		mYear=year;
		mMonth=monthOfYear;
		mDay=dayOfMonth;
		updateDate();
	}
 };
 
 // Month/year picker: hides the day field of the dialog's date picker via reflection
 private DatePickerDialog customDatePicker() {
		// The picker opens at mYear, mMonth and mDay as set in onCreate, or as last picked.
		DatePickerDialog mDatePicker = new DatePickerDialog(managerfavorotulistview.this,mDateSetListner,mYear, mMonth,mDay);
		// Looks for the dialog's private field mDatePicker and, within it, a day field named
		// mDayPicker or mDaySpinner to hide. If no name matches or reflection throws, the
		// exception is swallowed and the full date picker is shown.
		try {
			Field[] datePickerDialogFields = mDatePicker.getClass()
			.getDeclaredFields();

			for (Field datePickerDialogField : datePickerDialogFields) {
				if (datePickerDialogField.getName().equals("mDatePicker")) {
					datePickerDialogField.setAccessible(true);
					DatePicker datePicker = (DatePicker) datePickerDialogField
							.get(mDatePicker);
					Field datePickerFields[] = datePickerDialogField.getType()
					.getDeclaredFields();
					for (Field datePickerField : datePickerFields) {
						// day field of the date picker
						if ("mDayPicker".equals(datePickerField.getName()) || "mDaySpinner".equals(datePickerField.getName()))
						{
							datePickerField.setAccessible(true);
							Object dayPicker = datePickerField.get(datePicker);
							((View) dayPicker).setVisibility(View.GONE);
						}
					}
				}

			}
		} catch (Exception ex) {
		}
		return mDatePicker;
	}

	@Override
	protected void onDestroy() {
		// Dismisses a progress dialog that is still showing so it is not left attached to the
		// destroyed activity.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
