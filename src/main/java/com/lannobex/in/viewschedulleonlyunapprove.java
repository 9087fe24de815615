/*
 * Loads one representative's planned doctor visits for the date stored in shared preferences and
 * shows them as a list of cards with visit and report status, plus links to a doctor's recent
 * reports and driving directions. Each onResume resets today's date fields, loads the custom font
 * and runs the approveddoctor task, which queues a Volley JSON array request. The response
 * callback fills a set of parallel string arrays, one slot per doctor, and ShowAllContent turns
 * them into doctorapprovalProduct items in the shared products list, which
 * doctorapprovalListAdapter binds to rows. A progress dialog is shown before the request and
 * dismissed by whichever callback finishes it.
 */
package com.lannobex.in;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class viewschedulleonlyunapprove extends FragmentActivity {
	 ProgressDialog mProgressDialog;
	String jsonResponse;
	String urlJsonArry1,finaldoctorid,finalname,finalvisitedid,finalpincode;
	 Typeface tf;
	 String dayyy;
	 Dialog mapdialog;
	List<HashMap<String, String>> aList;
	Double latitude;
	Double longitude;
	Spinner spinner;
	String[] subs;
	CustomAutoCompleteTextView title;
	/**
	 * Shared item list: ShowAllContent clears and refills it, and the adapter holds this same list
	 * object, so both always see the same rows.
	 */
	ArrayList<doctorapprovalProduct> products = new ArrayList<doctorapprovalProduct>();
	int joinwork=0;
	TextView textView1;
	private Calendar cal;
    private int day,month,year;
	 String fontPath = "fonts/Smoolthan Bold.otf";
	    /**
	     * Runs when a date is confirmed in the dialog from onCreateDialog; it only shows the
	     * styled bottom toast and does not read the chosen year, month or day.
	     */
	    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
	    	 public void onDateSet(DatePicker view, int selectedYear, int selectedMonth,
                     int selectedDay) {
				 Context context1 = getApplicationContext();
				 LayoutInflater inflater1 = getLayoutInflater();
				 View customToastroot1 = inflater1.inflate(R.layout.fillallfield, null);
				 TextView text1 = (TextView) customToastroot1.findViewById(R.id.textView1);
				 text1.setText("APPOINTMENT HAS BEEN POSPONDED...");
				 text1.setTypeface(tf);
				 text1.setTextSize(16);
				 text1.setTextColor(Color.WHITE);
				 Toast toast = new Toast(context1);
				 toast.setView(customToastroot1);
				 toast.setGravity(Gravity.BOTTOM, 0, 0);
				 toast.setDuration(1000);
				 toast.show();

	    }
	 };
	 String [] repnameby;
	 String [] reportid;
	 String [] doctorid;
	 String [] pname;
	 String [] pid;
	 String [] locaddress;
	 String [] specalist;
	 String [] mobilear;
	 String [] hospitalname;
	 String mystring;
	  /**
	   * Number of doctors in the last response; it sizes the parallel arrays and bounds the loop
	   * in ShowAllContent, so it must be set before either runs.
	   */
	  int totallength1;
    @Override
	 public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
			// requestWindowFeature has to run before setContentView, otherwise Android throws when
			// the title bar is removed after the content is attached.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		 	setContentView(R.layout.viewdrlayouttwo);
		 	// Base address that doInBackground puts in front of the script name and query string
		 	// when it builds the request.
		 	mystring=getResources().getString(R.string.linkfo);
		 
	 }
    Animation slideUp;
	 @Override
	    protected Dialog onCreateDialog(int id) {
	            DatePickerDialog datePickerDialog = new DatePickerDialog(this, datePickerListener,
	                    year, month, day);
	        return datePickerDialog;
	    }  

    int chemistena=0;
    @Override
    protected void onDestroy() {
    	// Dismisses a progress dialog that is still showing so it does not outlive the activity's
    	// window when the activity is destroyed mid-request.
    	if (mProgressDialog != null && mProgressDialog.isShowing()) {
    		mProgressDialog.dismiss();
    	}
    	super.onDestroy();
    }

    @Override
    protected void onResume() {
    	super.onResume();
    	// The date fields are refreshed on every resume, so a picker opened after midnight starts
    	// on the new day.
    	cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);
        // The typeface is loaded before the task starts because the toasts and every adapter row
        // apply tf.
        tf = Typeface.createFromAsset(getAssets(), fontPath);
		 SharedPreferences preference = getApplicationContext().getSharedPreferences("repidtopass", 0);
		 String da = preference.getString("date", "0");
		 HashMap<String, String> map = new HashMap<String, String>();
		 SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
		 Date d = new Date();
		 String t = sd.format(d);
		 t.equals(da);
        textView1=(TextView) findViewById(R.id.textView1);
        // lvMain must be found here, before the task runs, because ShowAllContent sets the adapter
        // on it.
        lvMain = (ListView) findViewById(R.id.lvMain);
        slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        textView1.setTypeface(tf);
        // A fresh task runs on every resume, so returning from the report or maps screen reloads
        // the list from the server.
        new approveddoctor().execute("");
    }
    String [] strings;
    
   
	/**
	 * Background task whose doInBackground only builds and queues a Volley request; the real work
	 * happens later in the response listeners, which Volley delivers on the main thread, so they
	 * can touch views and the dialog.
	 */
	class approveddoctor extends AsyncTask<String, String, String>
	{
		
		 @Override
		  protected void onPreExecute() {
		   super.onPreExecute();
		   // Dismisses a dialog left from an earlier run before making a new one, so repeated
		   // resumes do not stack dialogs.
		   if (mProgressDialog != null && mProgressDialog.isShowing()) {
		   	mProgressDialog.dismiss();
		   }
		   mProgressDialog = new ProgressDialog(viewschedulleonlyunapprove.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Not cancelable, so the user cannot dismiss it by hand; it stays up until a success,
			// empty or error callback dismisses it.
			mProgressDialog.setCancelable(false);
			// Show progressdialog
			mProgressDialog.show();
		     
		  } 
		@Override
	    protected String doInBackground(String... params)
	    {
			 // Both preference reads default to "0" when the key is absent, and that "0" is then
			 // sent in the query as the date or rep id.
			 SharedPreferences pref = getApplicationContext().getSharedPreferences("callplannerdate", 0);
			 String dateselected=pref.getString("date", "0");
			 SharedPreferences sprevalue= getApplicationContext().getSharedPreferences("logcheck", 0);
				String repid=sprevalue.getString("storeid", "0");
				// Example: with date 2024-01-05 and rep id 7, the query string ends with
				// ?date=2024-01-05&repid=7.
				urlJsonArry1 = mystring+"callplanerrviewvisitunapprove.php?date="+dateselected+"&repid="+repid;
				try {
			        JsonArrayRequest req1 = new JsonArrayRequest(urlJsonArry1,new Response.Listener<JSONArray>() {
			                @Override
			                public void onResponse(JSONArray response) {
			                    try {
			                        jsonResponse = "";
			                     
			                        // All nine arrays are sized to the response length and filled
			                        // at the same index i, so index i across them describes one
			                        // doctor; ShowAllContent depends on this alignment.
			                        totallength1 = response.length();
			                        reportid= new String[totallength1];
			                        doctorid= new String[totallength1];
			                        pid= new String[totallength1];
			                        pname= new String[totallength1];
			                        hospitalname= new String[totallength1];
			                        repnameby= new String[totallength1];
			                        mobilear= new String[totallength1];
			                        locaddress= new String[totallength1];
			                        specalist= new String[totallength1];
			                        for (int i = 0; i < response.length(); i++) {
	
			                            JSONObject person = (JSONObject) response.get(i);
			                           
			                            // getString throws JSONException when a key is missing,
			                            // which jumps to the catch below with the arrays only
			                            // partly filled and the list not refreshed.
			                            String id = person.getString("wp_id");
			                            String did = person.getString("wp_dc_id");
			                            String name,hname;
			                            // Names shorter than two characters, such as "" or "A",
			                            // become "NO NAME"; otherwise the pincode is appended,
			                            // e.g. "Rao" and "600001" give "Rao(600001)".
			                            if(person.getString("doctor_name").length()<2)
			                            	{name="NO NAME";
			                            	
			                            	}				                            	
			                            else
			                            	name=person.getString("doctor_name")+"("+person.getString("doc_pincode")+")";				                            	             
			                            if(person.getString("doc_hospital_clinic_name").length()<2)
			                            	hname="NO NAME";
			                            else
			                            	hname=person.getString("doc_hospital_clinic_name");
			                            
			                            // Despite the variable name, this holds
			                            // "latitude,longitude", e.g. "13.0827,80.2707"; the route
			                            // button later splits it on the comma.
			                            String mobno=person.getString("dr_latitude")+","+person.getString("dr_longitude");
			                            // With either part missing it is "," as with none: no route.
			                            if(mobno.startsWith(",") || mobno.endsWith(",")) mobno=",";
			                       
			                            // reportstatus and attendancestatus are kept as raw
			                            // strings; the adapter compares them with "0" and "1" to
			                            // pick the badges.
			                            String report=person.getString("reportstatus");
			                            String repby=person.getString("attendancestatus");
			                      String address=person.getString("doctor_addrs");
			                      String speli=person.getString("doc_qualification")+" "+person.getString("doc_specilist_id");
			                            doctorid[i]=did;
			                            pname[i]=name;
			                            pid[i]=id;
			                            hospitalname[i]=hname;
			                            repnameby[i]=repby;
			                            reportid[i]=report;
			                            locaddress[i]=address;
			                            mobilear[i]=mobno;
			                            specalist[i]=speli;
			                        
	
			                          
			                        }
			                        // With an empty response the loop never runs; ShowAllContent
			                        // is still called so products is cleared and the list shows no
			                        // stale rows from an earlier load.
			                        if(totallength1==0)
			                        {
			          				 Context context1 = getApplicationContext();
			          				 LayoutInflater inflater1 = getLayoutInflater();
			          				 View customToastroot1 = inflater1.inflate(R.layout.fillallfield, null);
			          				 TextView text1 = (TextView) customToastroot1.findViewById(R.id.textView1);
			          				 text1.setText("No doctor has been found...");
			          				 text1.setTypeface(tf);
			          				 text1.setTextSize(16);
			          				 text1.setTextColor(Color.WHITE);
			          				 Toast toast = new Toast(context1);
			          				 toast.setView(customToastroot1);
			          				 toast.setGravity(Gravity.BOTTOM, 0, 0);
			          				 toast.setDuration(1000);
			          				 toast.show();
			          				mProgressDialog.dismiss();
			          				 ShowAllContent();
	
			                        }else{
	
			                    	ShowAllContent();
	
			                        }
	
			                    } catch (JSONException e) {
	
			        				 // Malformed JSON is reported with the same message as a
			        				 // network error, and the dialog is dismissed so the screen
			        				 // does not stay blocked.
			        				 Context context1 = getApplicationContext();
			        				 LayoutInflater inflater1 = getLayoutInflater();
			        				 View customToastroot1 = inflater1.inflate(R.layout.fillallfield, null);
			        				 TextView text1 = (TextView) customToastroot1.findViewById(R.id.textView1);
			        				 text1.setText("Problem with internet...");
			        				 text1.setTypeface(tf);
			        				 text1.setTextSize(16);
			        				 text1.setTextColor(Color.WHITE);
			        				 Toast toast = new Toast(context1);
			        				 toast.setView(customToastroot1);
			        				 toast.setGravity(Gravity.BOTTOM, 0, 0);
			        				 toast.setDuration(1000);
			        				 toast.show();
			                    	mProgressDialog.dismiss();
			                    }
	
			                }
			            }, new Response.ErrorListener() {
			                @Override
			                public void onErrorResponse(VolleyError error) {
			                	 Context context = getApplicationContext();
			    				 LayoutInflater inflater = getLayoutInflater();
			    				 View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			    				 TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
			    				 text.setText("Problem with internet...");
			    				 text.setTypeface(tf);
			    				 text.setTextColor(Color.WHITE);
			    				 Toast toast1 = new Toast(context);
			    				 toast1.setView(customToastroot);
			    				 toast1.setGravity(Gravity.BOTTOM, 0, 0);
			    				 toast1.setDuration(1000);
			    				 toast1.show();
		                    	// Without this dismiss the non-cancelable dialog would stay up
		                    	// after a failed request.
		                    	mProgressDialog.dismiss();
			                }
			            });
	
			        	// Adding request to volley request queue
			            AppController.getInstance().addToRequestQueue(req1);
			    } catch (Exception e) {
			        System.out.println("Exception : "+e.getMessage());
			    }

	        
			// The result is not used; completion is handled in the Volley listeners instead of
			// onPostExecute.
			return null;
	    }

		private void ShowAllContent() {
			if(totallength1!=0)
			{
				 SharedPreferences preference = getApplicationContext().getSharedPreferences("repidtopass", 0);
				 String da = preference.getString("date", "0");
				 HashMap<String, String> map = new HashMap<String, String>();
				 SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
				 Date d = new Date();
				 String t = sd.format(d);
				 t.equals(da);
			}
					
			// Dismissing here covers the non-empty path; on the empty path the dialog was already
			// dismissed just before.
			mProgressDialog.dismiss();
			products.clear();
			// Builds one product per index from the parallel arrays, each starting unchecked, so
			// checkbox states from an earlier load are dropped.
			for(int i=0;i<totallength1;i++)
			{	
				products.add(new doctorapprovalProduct(pname[i], pid[i], hospitalname[i],mobilear[i], reportid[i], repnameby[i],locaddress[i],specalist[i],doctorid[i],R.drawable.ic_launcher, false));
				
			}	
			
			// A new adapter is created on each load rather than updating the old one, so the
			// ListView always binds to the freshly filled products list.
			boxAdapter = new doctorapprovalListAdapter(viewschedulleonlyunapprove.this, products);
			boxAdapter.notifyDataSetChanged();
			lvMain.setAdapter(boxAdapter);
			
		}
	   

	}
	   ListView lvMain;
	   doctorapprovalListAdapter boxAdapter;
	
	int mLastFirstVisibleItem =0;
	 boolean mIsScrollingUp;
	 String[] stringss = {
	            "P.Q. ARUNDEV(RSM)",
	            "M. LOKESH(RSM)",
	            "T. GANESAN(SM)",
	            "R. MURALI(ZSM)"
	            };
	 String[] subss = {
	            "12",
	            "14",
	            "15",
	            "16"
	            };
	         int[] arr_images = {
	            R.drawable.managerpgoto, R.drawable.managerpgoto, R.drawable.managerpgoto,
	            R.drawable.managerpgoto,R.drawable.managerpgoto,R.drawable.managerpgoto
	          };
	        
	   
	/**
	 * Binds doctorapprovalProduct items to card rows and keeps each row's checkbox state in the
	 * item's box field, so it survives view recycling.
	 */
	public class doctorapprovalListAdapter extends BaseAdapter {
	    Context ctx;
	    LayoutInflater lInflater;
	    ArrayList<doctorapprovalProduct> objects;

	    doctorapprovalListAdapter(Context context, ArrayList<doctorapprovalProduct> products) {
	      ctx = context;
	      // Keeps a reference to the caller's list, not a copy; changes made to products through
	      // the activity show up here.
	      objects = products;
	      lInflater = (LayoutInflater) ctx
	          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    }

	    // кол-во элементов
	    @Override
	    public int getCount() {
	      return objects.size();
	    }

	    // элемент по позиции
	    @Override
	    public Object getItem(int position) {
	      return objects.get(position);
	    }

	    // id по позиции
	    @Override
	    public long getItemId(int position) {
	      // Row ids are just positions, so they change whenever the list is rebuilt.
	      return position;
	    }

	    // пункт списка
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	      // используем созданные, но не используемые view
	      View view = convertView;
	      if (view == null) {
	        // Inflates only when no recycled view is given; a recycled view keeps its old text and
	        // listeners, so every field and listener below is set again on each call.
	        view = lInflater.inflate(R.layout.visitdrscheduletwoadapter, parent, false);
	      }

	      
	      final	doctorapprovalProduct p = getProduct(position);
	      CheckBox cb = (CheckBox) view.findViewById(R.id.cbBox);
	      ((TextView) view.findViewById(R.id.tvDescr)).setText("DR:"+p.name
	       );
	      ((TextView) view.findViewById(R.id.tvPrice)).setText(p.price+"");
	      ((TextView) view.findViewById(R.id.hospitalname)).setText("Hos name-"+p.hname);
	      
	      ((TextView) view.findViewById(R.id.mobilenoo)).setText(p.mobileno+"");
	      ((TextView) view.findViewById(R.id.reportpending)).setTypeface(tf);
	      ((TextView) view.findViewById(R.id.delete)).setTypeface(tf);
	    
	      ((TextView) view.findViewById(R.id.specilist)).setText(p.specialist+"");
	      ((TextView) view.findViewById(R.id.docaddress)).setText("ADDRESS:"+p.docaddress);
	      
	      // Attendance status "1" shows Visited; any other value, including "0" or an empty
	      // string, shows Not visited and hides the report line.
	      if(p.repname.equals("1"))
	      {
	      ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
	      ((TextView) view.findViewById(R.id.repname)).setText("Visited");
	      // For a visited doctor, report status "0" shows "Report pending..."; any other value
	      // sets "Report completed" but leaves the line invisible.
	      if(p.reportid.equals("0"))
	      {
		      ((TextView) view.findViewById(R.id.reportpending)).setVisibility(View.VISIBLE);
		      ((TextView) view.findViewById(R.id.reportpending)).setText("Report pending...");
	      }
	      else
	      {
	    	  ((TextView) view.findViewById(R.id.reportpending)).setText("Report completed");
	    	 
		      ((TextView) view.findViewById(R.id.reportpending)).setVisibility(View.INVISIBLE);
	      }
	      }
	      else
	      {
	    	  ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.redreport);
		      ((TextView) view.findViewById(R.id.repname)).setText("Not visited");
		      ((TextView) view.findViewById(R.id.reportpending)).setVisibility(View.INVISIBLE);
	      }
	      ((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
			 ((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
			 ((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
			
			
			 ((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
			 ((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
			 ((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
			 ((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
			 ((TextView) view.findViewById(R.id.drunavailable)).setTypeface(tf);
			 ((TextView) view.findViewById(R.id.lastreport)).setTypeface(tf);
			
			
			 ((TextView) view.findViewById(R.id.lastreport)).setOnClickListener(new OnClickListener() {
			    	
			    	
					// The click listener is recreated on each bind, so it uses the position of the
					// current bind, not one left on a recycled view.
					public void onClick(View v) {
						//  Get the modal business object
					    doctorapprovalProduct p = getProduct((Integer)position);
				
						 SharedPreferences preference = getApplicationContext().getSharedPreferences("recentreport", 0);
						 SharedPreferences.Editor editor = preference.edit();
						 editor.putString("recentdoctorid", p.doctorid+"");
						 editor.putString("recentdocname", p.name+"");
						 // commit writes synchronously, so the doctor id and name are saved before
						 // the next activity starts and reads "recentreport".
						 editor.commit();
						 Intent sch=new Intent(viewschedulleonlyunapprove.this,managerdoctorapprovalMainActivityunapprove.class);
						   startActivity(sch);
			}
			    	
		
			});
			
			 ((TextView) view.findViewById(R.id.drivingroute)).setTypeface(tf);
			 ((TextView) view.findViewById(R.id.drivingroute)).setOnClickListener(new OnClickListener() {
			    	
			    	
					public void onClick(View v) {
						//  Get the modal business object
					    doctorapprovalProduct p = getProduct((Integer)position);
					    // A coordinate pair shorter than 11 characters gets no route; the ","
					    // stored for missing coordinates has length 1, and even "1.5,2.5" at 7
					    // characters is refused, while "13.0827,80.2707" passes.
					    if(p.mobileno.length()<11)
					    {
					    	Context context1 = getApplicationContext();
	         				 LayoutInflater inflater1 = getLayoutInflater();
	         				 View customToastroot1 = inflater1.inflate(R.layout.fillallfield, null);
	         				 TextView text1 = (TextView) customToastroot1.findViewById(R.id.textView1);
	         				 text1.setText("Sorry no route for this doctor...");
	         				 text1.setTypeface(tf);
	         				 text1.setTextSize(16);
	         				 text1.setTextColor(Color.WHITE);
	         				 Toast toast = new Toast(context1);
	         				 toast.setView(customToastroot1);
	         				 toast.setGravity(Gravity.BOTTOM, 0, 0);
	         				 toast.setDuration(1000);
	         				 toast.show();
	          			
					    }
					    else
					    {
						// Element 0 is latitude and element 1 longitude, in the order the response
						// callback joined them.
						String[] latlng=p.mobileno.split(",");
						Double ltdstring=Double.parseDouble(""+latlng[0]);
						Double lgdstring=Double.parseDouble(""+latlng[1]);
				    	String uri;
				    	// Locale.ENGLISH keeps a dot as the decimal mark; a locale using commas
				    	// would merge with the comma that separates latitude and longitude in
				    	// daddr.
				    	uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%f,%f (%s)", ltdstring, lgdstring,"Getting doctors location...");
					Intent goToMarker = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
					// Sends the view intent to the Maps app class instead of letting the system
					// choose a handler.
					goToMarker.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
					startActivity(goToMarker);
					    }
					}
					
				});  
			 
			// The listener is attached before setChecked, and the tag is set before setChecked
			// too, so the callback that setChecked can fire reads the current position and just
			// writes p.box back onto the same item.
			cb.setOnCheckedChangeListener(myCheckChangList);
	     
	      cb.setTag(position);
	      cb.setChecked(p.box);
	      return view;
	    }

	    
	    /**
	     * One shared listener for all checkboxes; it finds its item through the position stored in
	     * the checkbox tag.
	     */
	    CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
	      public void onCheckedChanged(CompoundButton buttonView,
	          boolean isChecked) {
	        getProduct((Integer) buttonView.getTag()).box = isChecked;
	      }
	    };

	    // товар по позиции
	    doctorapprovalProduct getProduct(int position) {
	      return ((doctorapprovalProduct) getItem(position));
	    }

	    // содержимое корзины
	    ArrayList<doctorapprovalProduct> getBox() {
	      // Collects checked items in list order; returns an empty list when none are checked.
	      ArrayList<doctorapprovalProduct> box = new ArrayList<doctorapprovalProduct>();
	      for (doctorapprovalProduct p : objects) {
	        // если в корзине
	        if (p.box)
	          box.add(p);
	      }
	      return box;
	    }
	}
	int totallength=0;
	int io=0;
	int deletepoi=0;
	/**
	 * Spinner adapter whose collapsed view and drop-down rows are both built by getCustomView.
	 */
	public class MyAdapter extends ArrayAdapter<String> {

        public MyAdapter(Context context, int textViewResourceId,   String[] objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getDropDownView(int position,  View convertView,  ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getView(int position,  View convertView,  ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        /**
         * Inflates a new row on every call without reusing convertView, and fills label, subtitle
         * and icon from the same position in three fixed arrays, so position must stay below the
         * length of each; they hold four, four and six entries.
         */
        public View getCustomView(final int position,  View convertView,  ViewGroup parent) {
           LayoutInflater inflater=getLayoutInflater();
            View row=inflater.inflate(R.layout.spinnearadapterrow, parent, false);
            TextView label=(TextView)row.findViewById(R.id.company);
            
            label.setText(stringss[position]);
            
            TextView sub=(TextView)row.findViewById(R.id.sub);
            sub.setText(subss[position]);
           sub.setTypeface(tf);
            label.setTypeface(tf);
            ImageView icon=(ImageView)row.findViewById(R.id.image);
            icon.setImageResource(arr_images[position]);  
            return row;
            }
    }

	 String districtid="0";
	    int selectmanagerid=0;
}
