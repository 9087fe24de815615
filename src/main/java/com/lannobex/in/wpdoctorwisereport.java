/*
 * Fetches the doctor records for one report from a server and shows them as a searchable list
 * whose rows open an edit screen or a map. onCreate starts the approveddoctor task, which queues a
 * Volley request; its callback fills the parallel String arrays, and ShowAllContent copies them
 * into the parallel ArrayLists and installs a bsAdapter. Each keystroke in the search box rebuilds
 * those ArrayLists from the arrays and installs a fresh adapter. The arrays and lists are shared
 * fields that must stay index-aligned, since every row reads position i from each of them. Row
 * clicks hand values to the next screen through SharedPreferences before starting it.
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

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class wpdoctorwisereport extends ListActivity
{
TextView head;
private EditText et;
/**
 * Replaced on each response by an array as long as the record arrays, so the search filter can
 * read it at the same index i as the names.
 */
private int[] listview_images={R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher};
/**
 * Full record set from the last response, one array per field, where index i in every array
 * describes the same record; the search filter always starts from these.
 */
private String[] doctornamewithpincode,hosname,docyorid,address,oldlat,newlat,datetime,approval;
/**
 * Filtered copies that bsAdapter reads by row position; they are cleared and refilled together, so
 * they always have equal length.
 */
private ArrayList<String> doctornamewithpincodearray,hosnamearray,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray;
private ArrayList<Integer> image_sort;
 private ListView lv;
 Typeface tf;
 String fontPath = "fonts/Smoolthan Bold.otf";
 ProgressDialog mProgressDialog;
	String jsonResponse,mystring;
	/**
	 * totallength1 is the record count of the last response; textlength is the trimmed length of
	 * the search text.
	 */
	int totallength1=0,textlength=0;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
           super.onCreate(savedInstanceState);
           
           // Window features must be requested before setContentView, or the framework throws.
           requestWindowFeature(Window.FEATURE_NO_TITLE);
    	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,    
    	    WindowManager.LayoutParams.FLAG_FULLSCREEN);  
           overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
           setContentView(R.layout.wpdoctorwisereportslay);
           // Server base address; the request URL is this plus a script name and query.
           mystring=getResources().getString(R.string.linkfo);
           tf = Typeface.createFromAsset(getAssets(), fontPath);
           lv = (ListView) findViewById(android.R.id.list);
           et = (EditText) findViewById(R.id.EditText01);
           // execute runs onPreExecute at once on the main thread, showing the dialog; the Volley
           // callbacks run later on the main thread, after onCreate has finished assigning head
           // and et.
           new approveddoctor().execute("");
           head=(TextView)findViewById(R.id.head);
           head.setTypeface(tf);
           // Reads the shop name an earlier screen saved under "reportnowdetails"; with no saved
           // value the header reads "SHOP NAME:0".
           SharedPreferences reportPrefs=getApplicationContext().getSharedPreferences("reportnowdetails", 0);
			String doctornamerp=reportPrefs.getString("reportdoctorname", "0");
           head.setText("SHOP NAME:"+doctornamerp);
           et.addTextChangedListener(new TextWatcher() {

				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{
					// The lists exist only once a non-empty response has been shown.
					if (image_sort == null) {
						return;
					}
					textlength = et.getText().toString().trim().length();
			 
					// All filtered lists are cleared and refilled in the same loop, keeping them
					// aligned for the adapter. Example: typing "ra" over "Ravi(560001)" and
					// "Sam(12)" keeps only index 0, and case is ignored because both sides are
					// lower-cased.
					image_sort.clear();
					doctornamewithpincodearray.clear();
					hosnamearray.clear();
					docyoridarray.clear();
					addressarray.clear();
					oldlatarray.clear();
					newlatarray.clear();
					datetimearray.clear();
					approvalarray.clear();
					for(int i=0;i<doctornamewithpincode.length;i++ )
					{
					    // A name shorter than the trimmed typed text cannot contain it, so it is
					    // skipped before the substring test.
					    if (textlength <=doctornamewithpincode[i].length())
					    {
					        // Empty or blank search text is contained in every name, so clearing
					        // the box restores the full list.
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
					// Installing a new adapter makes the list redraw from the refilled fields.
					AppendList(doctornamewithpincodearray,hosnamearray,image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after)
				{
			        
				}
				@Override
				public void afterTextChanged(Editable s)
				{
			        
				}
			});
    }
    
    /**
     * Builds a bsAdapter that reads the activity's filtered list fields directly and installs it
     * as the list's adapter.
     */
    public void AppendList(ArrayList<String> str,ArrayList<String> str1,ArrayList<Integer> img,ArrayList<String> str2,ArrayList<String> str3,ArrayList<String> str4,ArrayList<String> str5,ArrayList<String> str6,ArrayList<String> str7)
    {
       setListAdapter(new bsAdapter(this));
    }
    @Override
	protected void onResume() 
	{
	    super.onResume(); 
	    
	}
    @Override
    protected void onDestroy() {
        // Dismissing a still-showing dialog before the window goes away avoids Android's
        // leaked-window error.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }
   /**
    * Reads the activity's filtered ArrayLists rather than its own copy, so it reflects whatever
    * the filter last wrote; the row count comes from the name list.
    */
   public class bsAdapter extends BaseAdapter
   {
	   Activity cntx;
    
    public bsAdapter(Activity context) 
    {
        this.cntx = context;
        
    }
    @Override
    public int getCount() 
    {
        return doctornamewithpincodearray.size();
    }
    @Override
    public Object getItem(int position)
    {
        return doctornamewithpincodearray.get(position);
    }
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
      LayoutInflater inflator = cntx.getLayoutInflater();
      // View ids and contents are crossed: hospitalname shows the doctor name, doctorname the
      // hospital, oldlat the doctor's "lat,long" and oldlong the manager's "lat,long".
      View view = inflator.inflate(R.layout.wpdoctorwiselayadapterr, null);

       TextView drname  = (TextView) view.findViewById(R.id.hospitalname);
       TextView drcode  = (TextView) view.findViewById(R.id.doctorid);
       TextView hosnme= (TextView) view.findViewById(R.id.doctorname);
       TextView drhosname= (TextView) view.findViewById(R.id.address);
       TextView drrlatitude= (TextView) view.findViewById(R.id.oldlat);
       TextView drrlongitude= (TextView) view.findViewById(R.id.oldlong);
       TextView drdate= (TextView) view.findViewById(R.id.datetime);
       TextView oldLocation= (TextView) view.findViewById(R.id.oldlocation);
       TextView newLocation= (TextView) view.findViewById(R.id.newlocation);
       TextView apprdoc= (TextView) view.findViewById(R.id.approved);
       TextView edit= (TextView) view.findViewById(R.id.edit);
       drname.setTypeface(tf);
       drcode.setTypeface(tf);
       hosnme.setTypeface(tf);
       drhosname.setTypeface(tf);
       drrlatitude.setTypeface(tf);
       drrlongitude.setTypeface(tf);
       drdate.setTypeface(tf);
       oldLocation.setTypeface(tf);
       newLocation.setTypeface(tf);
       apprdoc.setTypeface(tf);
       edit.setTypeface(tf);
        ImageView img = (ImageView) view.findViewById(R.id.imageview);
        
        // The name already carries the pincode in parentheses, added when the response was parsed.
        drname.setText("Dr:"+doctornamewithpincodearray.get(position));
        hosnme.setText("HOS NAME:"+hosnamearray.get(position));
        drcode.setText(docyoridarray.get(position));
        drhosname.setText("Address:"+addressarray.get(position));
        drrlatitude.setText(oldlatarray.get(position));
        drrlongitude.setText(newlatarray.get(position));
        drdate.setText(datetimearray.get(position));
        apprdoc.setText(approvalarray.get(position));
        // Passes the report id plus this row's doctor id and name to viewrcpareportpage2 through
        // the "newdoctorsend" preferences.
        edit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
		   		// The report's id is stored under "reportdoctorid" and forwarded under the key
		   		// "wpid".
		   		SharedPreferences reportPrefs=getApplicationContext().getSharedPreferences("reportnowdetails", 0);
				String wpid=reportPrefs.getString("reportdoctorid", "0");
				
				SharedPreferences newDoctorPrefs=getApplicationContext().getSharedPreferences("newdoctorsend", 0);
				Editor editor=newDoctorPrefs.edit();
				editor.putString("doctorid", ""+docyoridarray.get(position));
				editor.putString("doctorname", ""+doctornamewithpincodearray.get(position));
				editor.putString("wpid", ""+wpid);
				// commit writes synchronously, so the values are saved before the next activity
				// starts and reads them.
				editor.commit();
				
				Intent in=new Intent(wpdoctorwisereport.this,viewrcpareportpage2.class);
	    		startActivity(in);
			}
		});
        
        
        // Plots the doctor's recorded coordinates taken from the dr_latitude and dr_longitude
        // fields.
        oldLocation.setOnClickListener(new View.OnClickListener() {
 			
 			@Override
 			public void onClick(View v) 
 			{
 				// With both coordinates empty the stored value is ",", length 1, so under 3
 				// characters, or one coordinate empty, means no position to plot.
 				if(oldlatarray.get(position).length()<3 || oldlatarray.get(position).startsWith(",") || oldlatarray.get(position).endsWith(","))
 				{
 					Context context = getApplicationContext();
 					LayoutInflater inflater = getLayoutInflater();
 					View toastRoot = inflater.inflate(R.layout.fillallfield, null);
 					TextView tv=(TextView)toastRoot.findViewById(R.id.textView1);
 					tv.setText("There is no plotting to show...");
 					tv.setTypeface(tf);
 					tv.setTextColor(Color.WHITE);
 					Toast toast = new Toast(context);
 					toast.setView(toastRoot);
 					toast.setGravity(Gravity.BOTTOM, 0, 0);
 					toast.setDuration(1000);
 					toast.show();
 				}
 				else
 				{
 					// The "lat,long" string goes under "plotdocLatlong" in "plotdoc", where
 					// mapforplotteddoctor reads the position to show.
 					SharedPreferences plotPrefs=getApplicationContext().getSharedPreferences("plotdoc", 0);
					Editor editor=plotPrefs.edit();
					editor.putString("plotdoclatlong", ""+oldlatarray.get(position));
					editor.commit();
					
					Intent in=new Intent(wpdoctorwisereport.this,mapforplotteddoctor.class);
					startActivity(in);
 				}
 			}
 		});
        
        // Plots the manager's coordinates from the managerlat and managerlong fields, handing them
        // over through the same preference key as the doctor position.
        newLocation.setOnClickListener(new View.OnClickListener() {
 			
 			@Override
 			public void onClick(View v) 
 			{
 				// Same rule as for the old location: under 3 characters, or one coordinate empty,
 				// means no manager position was recorded.
 				if(newlatarray.get(position).length()<3 || newlatarray.get(position).startsWith(",") || newlatarray.get(position).endsWith(","))
 				{
 					Context context = getApplicationContext();
 					LayoutInflater inflater = getLayoutInflater();
 					View toastRoot = inflater.inflate(R.layout.fillallfield, null);
 					TextView tv=(TextView)toastRoot.findViewById(R.id.textView1);
 					tv.setText("There is no plotting to show...");
 					tv.setTypeface(tf);
 					tv.setTextColor(Color.WHITE);
 					Toast toast = new Toast(context);
 					toast.setView(toastRoot);
 					toast.setGravity(Gravity.BOTTOM, 0, 0);
 					toast.setDuration(1000);
 					toast.show();
 				}
 				else
 				{
 					SharedPreferences plotPrefs=getApplicationContext().getSharedPreferences("plotdoc", 0);
					Editor editor=plotPrefs.edit();
					editor.putString("plotdoclatlong", ""+newlatarray.get(position));
					editor.commit();
					
					Intent in=new Intent(wpdoctorwisereport.this,mapforplotteddoctor.class);
					startActivity(in);
 				}
 			}
 		});
     return view;
    }
    
   }
   /**
    * The background step only builds and queues the request; all parsing and list setup happen in
    * the Volley callbacks on the main thread.
    */
   class approveddoctor extends AsyncTask<String, String, String>
   {
       /**
        * Before starting background thread Show Progress Dialog
        * */
       @Override
       protected void onPreExecute()
       {
           super.onPreExecute();
           mProgressDialog = new ProgressDialog(wpdoctorwisereport.this);
           mProgressDialog.setMessage("Please wait.....");
           mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
           // Not cancelable, so the dialog goes away only when a callback or onDestroy dismisses
           // it.
           mProgressDialog.setCancelable(false); 
           mProgressDialog.show();
       }

       @Override
       protected String doInBackground(String... args)
       {
       	
       	SharedPreferences reportPrefs=getApplicationContext().getSharedPreferences("reportnowdetails", 0);
			// The stored "doctorid" becomes the chid query value, "0" when absent; e.g. id 42
			// gives the base address followed by "wpdoctorlistforminol.php?chid=42".
			String doctoridrp=reportPrefs.getString("doctorid", "0");
			String doctornamerp=reportPrefs.getString("reportdoctorname", "0");
			String wpid=reportPrefs.getString("reportdoctorid", "0");
           String newbsurl =""+mystring+"wpdoctorlistforminol.php?chid="+doctoridrp;
           

           try {
           	
           	JsonArrayRequest newbbsrequest = new JsonArrayRequest(newbsurl, new Listener<JSONArray>() {
				
				@Override
				public void onResponse(JSONArray response) 
				{
					try
					{
						jsonResponse = "";
						// Every array is reallocated to the response length, so earlier data is
						// replaced rather than appended to.
						totallength1=response.length();
						doctornamewithpincode=new String[totallength1];
						hosname=new String[totallength1];
				        docyorid=new String[totallength1];
				        address=new String[totallength1];
				        oldlat=new String[totallength1];
				        newlat=new String[totallength1];
				        datetime=new String[totallength1];
				        approval=new String[totallength1];
						listview_images=new int[totallength1];
						String idofclinic,doctorname,clinicname,clinicaddrs,dapp,newlatval,oldlatval,datetimeval;
						for(int i=0;i<response.length();i++)
						{
							// getString throws JSONException when a key is missing, which jumps to
							// the catch: the dialog closes, a message shows, and no adapter is
							// installed.
							JSONObject jsonChildNode = (JSONObject) response.get(i);
							idofclinic=jsonChildNode.getString("id");
							doctorname=jsonChildNode.getString("doctor_name");
							String pinc=jsonChildNode.getString("pincode");
							// For example "Ravi" with pincode "560001" becomes "Ravi(560001)", so
							// the search also matches pincode digits.
							doctorname=doctorname+"("+pinc+")";
							clinicname=jsonChildNode.getString("doc_hospital_clinic_name");
							clinicaddrs=jsonChildNode.getString("doctor_addrs");
							String appr=jsonChildNode.getString("approvedby");
							// Only the exact value "0" counts as pending; any other value,
							// including empty, is shown as approved.
							if(appr.equals("0"))
							{
								dapp="Pending...";
							}
							else
							{
								dapp="Approved.";
							}
							
							String sleftyaxis=jsonChildNode.getString("managerlat");
		                    String srightyaxis=jsonChildNode.getString("managerlong");
		                    // Joined as "lat,long"; missing parts leave a lone or edge comma,
		                    // which the location click handlers test for.
		                    newlatval=sleftyaxis+","+srightyaxis;
		                    
		                    String odleftyaxis=jsonChildNode.getString("dr_latitude");
		                    String odrightyaxis=jsonChildNode.getString("dr_longitude");
		                    oldlatval=odleftyaxis+","+odrightyaxis;
		                    
		                    String cdate=jsonChildNode.getString("c_date");
		                    String ctime=jsonChildNode.getString("c_time");
		                    datetimeval=cdate+" "+ctime;
		                    listview_images[i]=R.drawable.ic_launcher;
		                    
		                    doctornamewithpincode[i]=doctorname;
						    // Clinic names shorter than 2 characters, including empty ones, are
						    // shown as "NO NAME".
						    if(clinicname.length()<2)
						    {
						    	hosname[i]="NO NAME";
						    }
						    else
						    {
						    	hosname[i]=clinicname;
						    }
						    docyorid[i]=idofclinic;
						    address[i]=clinicaddrs;
						    oldlat[i]=oldlatval;
						    newlat[i]=newlatval;
						    // The joined value always contains a space, so it is under 3
						    // characters only when date and time together are under 2; both empty
						    // gives " ", length 1.
						    if(datetimeval.length()<3)
						    {
						    	datetime[i]="No date and time";
						    }
						    else
						    {
						    	datetime[i]=datetimeval;
						    }
						    approval[i]=dapp;
						}
						
						
						// With no records the screen closes after the message; image_sort stays
						// null, so the search watcher returns early.
						if(totallength1==0)
						{
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View toastRoot = inflater.inflate(R.layout.fillallfield, null);
							TextView tv=(TextView)toastRoot.findViewById(R.id.textView1);
							tv.setText("No doctor has been found...");
							tv.setTypeface(tf);
							tv.setTextColor(Color.WHITE);
							Toast toast = new Toast(context);
							toast.setView(toastRoot);
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(1000);
							toast.show();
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
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View toastRoot = inflater.inflate(R.layout.fillallfield, null);
						TextView tv=(TextView)toastRoot.findViewById(R.id.textView1);
						tv.setText("Problem with internet...");
						tv.setTypeface(tf);
						tv.setTextColor(Color.WHITE);
						Toast toast = new Toast(context);
						toast.setView(toastRoot);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1000);
						toast.show();
						mProgressDialog.dismiss();
					}
				}
			}, new ErrorListener() {
				
				@Override
				public void onErrorResponse(VolleyError error) 
				{
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View toastRoot = inflater.inflate(R.layout.fillallfield, null);
					TextView tv=(TextView)toastRoot.findViewById(R.id.textView1);
					tv.setText("Problem with internet...");
					tv.setTypeface(tf);
					tv.setTextColor(Color.WHITE);
					Toast toast = new Toast(context);
					toast.setView(toastRoot);
					toast.setGravity(Gravity.BOTTOM, 0, 0);
					toast.setDuration(1000);
					toast.show();
					mProgressDialog.dismiss();
				}
			});
           	// Queuing returns at once, so doInBackground returns null before any response arrives;
           	// the dialog stays up until a callback dismisses it.
           	AppController.getInstance().addToRequestQueue(newbbsrequest);
		} 
           catch (Exception e)
           {
               System.out.println("Exception : " + e.getMessage());
           }
           return null;
       }

       
       /**
        * Dismiss the progress dialog and show the data in the list
        * **/

       private void ShowAllContent() 
       {
       	mProgressDialog.dismiss();
       	   // Arrays.asList gives a fixed-size list, so each is copied into an ArrayList that the
       	   // filter can clear and add to without touching the source arrays.
       	   doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode));
           hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
           docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
           addressarray = new ArrayList<String>(Arrays.asList(address));
           oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
           newlatarray = new ArrayList<String>(Arrays.asList(newlat));
           datetimearray = new ArrayList<String>(Arrays.asList(datetime));
           approvalarray = new ArrayList<String>(Arrays.asList(approval));
           image_sort= new ArrayList<Integer>();
           for(int i=0;i<totallength1;i++)
           {
        	   // Every row gets the first icon; index 0 exists here because this runs only when
        	   // the response had at least one record.
        	   image_sort.add(listview_images[0]);
           }
           setListAdapter(new bsAdapter(wpdoctorwisereport.this));
       }
   }
}
