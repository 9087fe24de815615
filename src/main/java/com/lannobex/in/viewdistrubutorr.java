/*
 * Shows the signed-in user's scheduled distributor visits for the call-planner date as a list.
 * From each row the user can record a visit, record the distributor as unavailable, delete an
 * unvisited schedule, open a report screen or view the last report. onResume starts
 * approveddoctor, which fetches a JSON array, copies each object into parallel String arrays and
 * rebuilds the doctorapprovalProduct rows shown through doctorapprovalListAdapter. Row handlers do
 * not pass arguments to the background tasks; they write SharedPreferences files such as "confmap"
 * and "reportstore", which deletedoc and deletewpid read when their requests are built. On success
 * each of those tasks reruns approveddoctor to refresh the list, and all three tasks share the one
 * mProgressDialog field.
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
import android.graphics.drawable.ColorDrawable;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class viewdistrubutorr extends FragmentActivity{
	
	TextView textView1;
	
	/**
	 * Shared by all three AsyncTasks. Each onPreExecute assigns a new dialog here, and the Volley
	 * callbacks dismiss whatever this field holds when they fire, so only the most recently
	 * created dialog can be reached through it.
	 */
	ProgressDialog mProgressDialog;
	String jsonResponse;
	CustomAutoCompleteTextView title;
	/**
	 * Loaded from fontPath in onResume and applied to nearly every text view and toast, so it
	 * stays null until onResume has run.
	 */
	Typeface tf;
	Double latitude,longitude;
	String mystring,finaldoctorid;
	String urlJsonArry1;
	/**
	 * Number of objects in the last schedule response; it sizes the parallel arrays and bounds the
	 * loop in ShowAllContent that builds the rows.
	 */
	int totallength1;
	/**
	 * This array and the String arrays declared after it are parallel: approveddoctor reallocates
	 * each to totallength1 entries per response, and index i of every one holds a field of the
	 * i-th JSON object.
	 */
	String mobilear[];
	String repnameby[];
	String locaddress[];
	String finalname;
	String hospitalname[];
	String specalist[];
	String reportid[];
	String pname[],pid[],doctorid[];
	Dialog mapdialog;
  	List<HashMap<String, String>> aList;
	String subs[];
	String[] strings;
	String dayyy;
	boolean mIsScrollingUp;
	/**
	 * Points at the spinner of the most recently built visit dialog; it is reassigned each time
	 * such a dialog opens, and that dialog's radio and Done handlers read it.
	 */
	Spinner spinner;
	/**
	 * 0 means individual work and 1 means joint work; a visit dialog resets it to 0 when it opens,
	 * and the Done handler reads the spinner only when it is 1.
	 */
	int joinwork=0;
	
	ListView lvMain;
	String finalpincode;
	
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * Spinner labels. The Done handlers compare the selected item to these exact strings, so
	 * editing a label here also means editing the matching comparison, or that choice stops
	 * starting a request.
	 */
	String[] stringss= {"A.RAO(ASM)","B.NAIR(ASM)","C.IYER(ASM)","D.SHARMA(MD)","E.GUPTA(MD)"};
	/**
	 * Sub-text that MyAdapter shows under the label at the same index; the numbers match the
	 * manager ids the Done handlers send for each label, for example index 0 shows "8" and sends
	 * 8.
	 */
	String[] subss={"8","9","10","11","12",};
	/**
	 * One icon per label. MyAdapter indexes stringss, subss and this array with the same position,
	 * so all three need at least as many entries as the spinner has items.
	 */
	int[] arr_images={R.drawable.managerpgoto,R.drawable.managerpgoto,R.drawable.managerpgoto
			,R.drawable.managerpgoto,R.drawable.managerpgoto};
	
	
	Animation slideUp;
	String finalvisitedid;
	


	  String districtid="0";
	  /**
	   * Manager id sent as jointworkby: 0 for individual work, or 8 to 12 for the five joint-work
	   * labels in order. It reaches deletedoc as a string through "reportstore".
	   */
	  int selectmanagerid=0;
	

	  int mLastFirstVisibleItem=0;
		int chemistena=0,totallength=0;



		int io=0;
		int deletepoi=0;
		
	/**
	 * Only sets up the window and reads the base URL; views, font and data are loaded in onResume
	 * so they refresh every time the screen returns to the front.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature has to run before setContentView, otherwise the platform throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.viewdistrubutorlayo);
		// Every request URL here is this prefix plus a script name, so it must be set before any
		// task runs; onCreate always runs before onResume starts the first fetch.
		mystring=getResources().getString(R.string.linkfo);
	
	   }
	
	

/**
 * Today's date, refreshed in each onResume, is the starting date of the picker built in
 * onCreateDialog.
 */
private Calendar cal;
private int day;
private int month;
private int year;

	/**
	 * Deprecated managed-dialog hook: whatever id is passed, it returns the same DatePickerDialog,
	 * opened at the day, month and year from the latest onResume.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {
	// open datepicker dialog set to the current date
	return new DatePickerDialog(this, datePickerListener, year, month,day);
	}
	
	


	

	/**
	 * Picker callback: the selected year, month and day are ignored, and the only effect is a
	 * bottom toast with a fixed message.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener 
    = new DatePickerDialog.OnDateSetListener() {
	 
	// when dialog box is closed, below method will be called.
	public void onDateSet(DatePicker view, int selectedYear,
	int selectedMonth, int selectedDay) {
 
	
	Context context=getApplicationContext();
	LayoutInflater inflater=getLayoutInflater();
	// Inflates the shared toast layout. The same inflate, style and show sequence appears
	// throughout the file; only the text and text size change.
	View layout=inflater.inflate(R.layout.fillallfield,null);
	
	TextView tv=(TextView)layout.findViewById(R.id.textView1);
	tv.setText("APPOINTMENT HAS BEEN POSPONDED...");
	tv.setTypeface(tf);
	tv.setTextSize(16);
	tv.setTextColor(Color.WHITE); 
	Toast toast=new Toast(context);
	toast.setView(layout);
	toast.setGravity(Gravity.BOTTOM, 0,0);
	toast.setDuration(1000);
	toast.show();
	}
	};
	
	/**
	 * Dismisses a progress dialog that is still on screen before the activity goes away, so its
	 * window does not outlive the activity.
	 */
	@Override
	protected void onDestroy() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		 // The calendar fields are set before anything else so that a date picker opened later
		 // starts at the current date.
		 cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
		 // The font is created before the list fetch starts, because row binding and every toast
		 // call setTypeface(tf).
		 tf = Typeface.createFromAsset(getAssets(),fontPath);
		
		 SharedPreferences pre2=getApplicationContext().getSharedPreferences("repidtopass", 0);
		 String currentpo=pre2.getString("date", "0");
		 new HashMap<String,String>();
		 String dateString = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		 if(dateString.equals(currentpo))
		 {
		 }
		
		 textView1=(TextView)findViewById(R.id.textView1);
		
     
   // lvMain must be found here, before the fetch is started, because approveddoctor's
   // ShowAllContent attaches the adapter to it.
   lvMain = (ListView) findViewById(R.id.lvMain);
   
   slideUp = AnimationUtils.loadAnimation(getApplicationContext(),
           R.anim.slide_up);
         
 
		 
		 textView1.setTypeface(tf);
		 
		  // Because this runs on every resume, returning from the report or last-report screens
		  // reloads visit and report statuses from the server.
		  new approveddoctor().execute("");
		
	}
	
	
	/**
	 * Spinner adapter for the joint-work manager list. The closed view and the drop-down rows use
	 * the same custom row, filled from stringss, subss and arr_images at the same position. The
	 * constructor's objects set the item count and the value getSelectedItem returns, which is the
	 * label string the Done handlers compare.
	 */
	public class MyAdapter extends ArrayAdapter<String>{
		public MyAdapter(Context ctx, int txtViewResourceId, String[] objects) {
			super(ctx, txtViewResourceId, objects);
		}
		@Override
		public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
			return getCustomView(position, cnvtView, prnt);
		}
		@Override
		public View getView(int pos, View cnvtView, ViewGroup prnt) {
			return getCustomView(pos, cnvtView, prnt);
		}
		public View getCustomView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater=getLayoutInflater();
			// Inflates a new row on every call and never reuses cnvtView; with only five entries
			// the extra inflation costs little.
			View mySpinner=inflater.inflate(R.layout.spinnearadapterrow, parent, false);
			TextView main_text=(TextView) mySpinner .findViewById(R.id.company);
			main_text.setText(stringss[position]);
			
			TextView sub=(TextView) mySpinner .findViewById(R.id.sub);
			sub.setText(subss[position]);
			sub.setTypeface(tf);
			
			main_text.setTypeface(tf);
			ImageView left_icon=(ImageView)mySpinner.findViewById(R.id.image);
			left_icon.setImageResource(arr_images[position]);
			
			return mySpinner;
		}
	}
	
	
	
		/**
		 * Deletes one unvisited schedule on the server. The id it sends is the "finalid" that the
		 * row's delete handler writes to "confmap" just before starting this task. On success it
		 * shows a toast and reloads the list; on a network error it only shows a toast and
		 * dismisses the progress dialog.
		 */
		class deletewpid extends AsyncTask<String, String, String> {
			

			/**
			 * Before starting background thread Show Progress Dialog
			 * */
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mProgressDialog = new ProgressDialog(viewdistrubutorr.this);
				mProgressDialog.setMessage("Please wait.....");
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
			}

			/**
			 * Only queues the Volley request. Volley sends it on its own threads and delivers the
			 * callbacks on the main thread, so this task ends before the server replies, and the
			 * progress dialog stays up until one of those callbacks dismisses it.
			 */
			@Override
			protected String doInBackground(String... params) {
				updateww();
     			return null;
			}

			
			
			private void updateww() {
				String url=mystring+"appointmentdeletedoctor.php";
				StringRequest postrequest = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() 
						{
						    @Override
						    public void onResponse(String response) 
						    {
						    	// Any HTTP success counts as a deletion; the response body is not
						    	// examined.
						    	ShowAllContent();
								
						    } 
						} 
						, new com.android.volley.Response.ErrorListener() 
						{
						    @Override
						    public void onErrorResponse(VolleyError error)
						    {
						    	Context context=getApplicationContext();
								LayoutInflater inflater=getLayoutInflater();
								View layout=inflater.inflate(R.layout.fillallfield,null);
								
								TextView tv=(TextView)layout.findViewById(R.id.textView1);
								tv.setText("Problem with internet...");
								tv.setTypeface(tf);
								tv.setTextSize(16);
								tv.setTextColor(Color.WHITE); 
								Toast toast=new Toast(context);
								toast.setView(layout);
								toast.setGravity(Gravity.BOTTOM, 0,0);
								toast.setDuration(1000);
								toast.show();
								mProgressDialog.dismiss();

						    	
						    }
						}) {

					// Volley calls getParams when it builds the request body, so "confmap" is read
					// at send time rather than when the task starts; a missing key is sent as "0".
					@Override
					protected Map<String, String> getParams() 
					{
						
						SharedPreferences pre1=getApplicationContext().getSharedPreferences("confmap", 0); 
						String iddd=pre1.getString("finalid", "0");
						
						Map<String, String>  params = new HashMap<String, String>();  
						  params.put("wp_id", iddd);
						  
	               	         return params;  
					}
				};
				AppController.getInstance().addToRequestQueue(postrequest);
				
				
			}

			/**
			 * Dismisses the current dialog before starting approveddoctor, whose onPreExecute puts
			 * a new one into mProgressDialog.
			 */
			private void ShowAllContent() {
				    mProgressDialog.dismiss();
				    Context context=getApplicationContext();
                    LayoutInflater inflater=getLayoutInflater();
                    View layout=inflater.inflate(R.layout.fillallfield,null);
				
                    TextView tv=(TextView)layout.findViewById(R.id.textView1);
                    tv.setText("Distributor deleted successfully...");
                    tv.setTypeface(tf);
                    tv.setTextSize(16);
                    tv.setTextColor(Color.WHITE); 
                    Toast toast=new Toast(context);
                    toast.setView(layout);
                    toast.setGravity(Gravity.BOTTOM, 0,0);
                    toast.setDuration(1000);
                    toast.show();
                    
                    // The reload redraws the list from the server, so the deleted row disappears
                    // without removing it locally.
                    new approveddoctor().execute("");
                    
                    
				
				

			}

		}
	
	
	
	/**
	 * Records a visit, or an unavailable distributor, by posting to the insert script. Its
	 * parameters come from three preference files that the row handlers fill in order: "confmap"
	 * when the row action is tapped, then "reportstore" when Done is pressed, and only then is
	 * this task executed. On success it shows a toast and reloads the list so the row shows as
	 * visited.
	 */
	class deletedoc extends AsyncTask<String, String, String> {
		

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(viewdistrubutorr.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// As in deletewpid, this only queues the request; the dialog is dismissed later in
			// ShowAllContent or onErrorResponse on the main thread.
			updateww();
 			return null;
		}

		
		
		private void updateww() {
			String url=mystring+"distrubutorappointmentinsertfordoc.php";
			StringRequest postrequest = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() 
					{
					    @Override
					    public void onResponse(String response) 
					    {
					    	ShowAllContent();
							
					    } 
					} 
					, new com.android.volley.Response.ErrorListener() 
					{
					    @Override
					    public void onErrorResponse(VolleyError error)
					    {
					    	Context context=getApplicationContext();
							LayoutInflater inflater=getLayoutInflater();
							View layout=inflater.inflate(R.layout.fillallfield,null);
							
							TextView tv=(TextView)layout.findViewById(R.id.textView1);
							tv.setText("Problem with internet...");
							tv.setTypeface(tf);
							tv.setTextSize(16);
							tv.setTextColor(Color.WHITE); 
							Toast toast=new Toast(context);
							toast.setView(layout);
							toast.setGravity(Gravity.BOTTOM, 0,0);
							toast.setDuration(1000);
							toast.show();
							mProgressDialog.dismiss();

					    	
					    }
					}) {

				@Override
				protected Map<String, String> getParams() 
				{
					
					// Each preference file is read at send time. Any missing key falls back to
					// "0", so a request can go out with "0" for ids that were never written.
					SharedPreferences pre1=getApplicationContext().getSharedPreferences("confmap", 0); 
					SharedPreferences pre2=getApplicationContext().getSharedPreferences("reportstore", 0);
					SharedPreferences pre3=getApplicationContext().getSharedPreferences("logcheck", 0);
					String iddd=pre1.getString("finalid", "0");
					String drunav=pre1.getString("drunav", "0");
					String report=pre2.getString("report", "0");
					String selectmanagerid=pre2.getString("selectmanagerid", "0");
					String managerattendanceid=pre3.getString("storeid", "0");
					
					Map<String, String>  params = new HashMap<String, String>();  
					  params.put("wp_id", iddd);
					  
					  // Coordinates are sent as the fixed string "0"; the latitude and longitude
					  // fields of the activity are not used here.
					  params.put("latitude", "0");
					  params.put("longitude", "0");
					  // "0" when the visit label opened the dialog and "1" when the unavailable
					  // label did; the row handlers set it in "confmap".
					  params.put("drunavailable", drunav);
					  // The typed feedback text. The Done handler refuses an empty string, so an
					  // empty value is sent only if "reportstore" has no "report" key.
					  params.put("drunavailablereason", report);
					  params.put("jointworkby", selectmanagerid);
					  // The same "logcheck"/"storeid" value that approveddoctor sends as repid
					  // when it fetches the schedule.
					  params.put("managerattendanceid", managerattendanceid);
					  
                 	         return params;  
				}
			};
			AppController.getInstance().addToRequestQueue(postrequest);
			
			
		}

		/**
		 * Same order as in deletewpid: dismiss, toast, then a reload that puts up its own progress
		 * dialog.
		 */
		private void ShowAllContent() {
			    mProgressDialog.dismiss();
			    Context context=getApplicationContext();
                LayoutInflater inflater=getLayoutInflater();
                View layout=inflater.inflate(R.layout.fillallfield,null);
			
                TextView tv=(TextView)layout.findViewById(R.id.textView1);
                tv.setText("Distributor visited successfully...");
                tv.setTypeface(tf);
                tv.setTextSize(16);
                tv.setTextColor(Color.WHITE); 
                Toast toast=new Toast(context);
                toast.setView(layout);
                toast.setGravity(Gravity.BOTTOM, 0,0);
                toast.setDuration(1000);
                toast.show();
                
                new approveddoctor().execute("");
                
                
			
			

		}

	}
	
	/**
	 * BaseAdapter over the products list. Each row's handlers capture the row position and re-read
	 * the product when clicked, then hand ids to other screens or tasks through SharedPreferences.
	 * The adapter keeps the list reference it was given, so it sees whatever ShowAllContent last
	 * put into products.
	 */
	public class doctorapprovalListAdapter extends BaseAdapter {
		  Context ctx;
		  LayoutInflater lInflater;
		  ArrayList<doctorapprovalProduct> objects;
		  doctorapprovalListAdapter(Context context, ArrayList<doctorapprovalProduct> products) {
		    ctx = context;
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
		    // Ids are list positions, not server ids.
		    return position;
		  }

		  // пункт списка
		  @Override
		  public View getView(final int position, View convertView, ViewGroup parent) {
		    // используем созданные, но не используемые view
		    View view = convertView;
		    // Recycled rows arrive with the texts, visibility and listeners of an earlier
		    // position. The code below sets every one of them on each call, so nothing from the
		    // old position is left over.
		    if (view == null) {
		      view = lInflater.inflate(R.layout.vistdistributoritemmm, parent, false);
		    }

		    // p.price is the value the delete and visit handlers store as "finalid", which the
		    // tasks send as wp_id; p.doctorid is stored as "finaldoctorid".
		    doctorapprovalProduct p = getProduct(position);

		    CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
		  
		    ((TextView) view.findViewById(R.id.tvDescr)).setText("" + p.name);
		    ((TextView) view.findViewById(R.id.tvPrice)).setText("" + p.price);
		    ((TextView) view.findViewById(R.id.hospitalname)).setText(""+p.hname);
		    ((TextView) view.findViewById(R.id.mobilenoo)).setText(""+p.mobileno);
		    ((TextView) view.findViewById(R.id.reportpending)).setTypeface(tf);
		    ((TextView) view.findViewById(R.id.delete)).setTypeface(tf);
		    ((TextView) view.findViewById(R.id.specilist)).setText(""+p.specialist);
		    ((TextView) view.findViewById(R.id.docaddress)).setText("ADDRESS:"+p.docaddress);
		    
		    // Only the exact string "1" shows the row as visited; any other value, empty included,
		    // takes the not-visited branch. Inside it, a report status of "0" shows the "Report
		    // pending..." label, and that label is the only one that opens the report screen.
		    // Other statuses hide it, and INVISIBLE views receive no clicks.
		    if((p.repname).equals("1"))
			 {
		    	  ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
		    	  ((TextView) view.findViewById(R.id.repname)).setText("Visited");
		    	  
		    	  if((p.reportid).equals("0"))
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
		    
		    
		    
		    ((TextView) view.findViewById(R.id.reportpending)).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// The product is looked up again by the captured position when clicked. Its
					// ids and name go to "reportnowdetails", committed synchronously, before the
					// report screen is started.
					doctorapprovalProduct p1 = getProduct(position);
					
					SharedPreferences.Editor e = getApplicationContext().getSharedPreferences("reportnowdetails", 0).edit();
					e.putString("doctorid",""+p1.doctorid);
					e.putString("reportdoctorname",""+p1.name);
					e.putString("reportdoctorid",""+p1.price);
					e.commit();
					
					// The report screen is opened with no extras; the values travel only through
					// "reportnowdetails".
					Intent i1=new Intent(viewdistrubutorr.this, reportfornowclass.class);
					startActivity(i1);
				}
			});
		    
		    
		    ((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
		    ((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
		    ((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
		    ((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
		    ((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
		    ((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
		    ((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
		    ((TextView) view.findViewById(R.id.drunavailable)).setTypeface(tf);
		    
		    
		    
		    ((TextView) view.findViewById(R.id.delete)).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					doctorapprovalProduct p1 = getProduct(position);
					
					// "confmap" is written before the visited check, so tapping delete on a
					// visited row still overwrites finalid and finaldoctorid and sets drunav back
					// to "0".
					SharedPreferences.Editor e = getApplicationContext().getSharedPreferences("confmap", 0).edit();
					e.putString("finalid",""+p1.price);
					e.putString("finaldoctorid",""+p1.doctorid);
					e.putString("drunav",""+"0");
					e.commit();
					
					// Visited rows only get a refusal toast. Other rows get a Yes/No dialog that
					// cannot be dismissed by back or outside touches, and only Yes starts
					// deletewpid.
					if((p1.repname).equals("1"))
					{
						Context context=getApplicationContext();
	                    LayoutInflater inflater=getLayoutInflater();
	                    View layout=inflater.inflate(R.layout.fillallfield,null);
					
	                    TextView tv=(TextView)layout.findViewById(R.id.textView1);
	                    tv.setText("Sorry visited call cannot be deleted");
	                    tv.setTypeface(tf);
	                    tv.setTextSize(16);
	                    tv.setTextColor(Color.WHITE); 
	                    Toast toast=new Toast(context);
	                    toast.setView(layout);
	                    toast.setGravity(Gravity.BOTTOM, 0,0);
	                    toast.setDuration(1000);
	                    toast.show();
						
					}
					else
					{
						
						final Dialog dialog = new Dialog(viewdistrubutorr.this);
						 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			              dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			              dialog.setContentView(R.layout.confirmationbox);
			              dialog.setCancelable(false);
			              dialog.setCanceledOnTouchOutside(false);
			              TextView heading=(TextView) dialog.findViewById(R.id.heading);
			              heading.setTypeface(tf);
			              TextView title=(TextView) dialog.findViewById(R.id.title);
			              heading.setTypeface(tf);
			              heading.setText("CONFIRMATION");
			              title.setText("Want to delete this schedule?");
			              title.setTypeface(tf);
			             
			              Button ok=(Button)dialog.findViewById(R.id.ok);
			              ok.setTypeface(tf);
			              Button close=(Button)dialog.findViewById(R.id.close);
			              close.setTypeface(tf);
			              close.setText("No");
			              ok.setText("Yes");
			              close.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								
							}
						});
			              
			              ok.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								
		        				// The confirmation closes first, then the task shows its own
		        				// progress dialog.
		        				new deletewpid().execute("");
							}
						});
			              

			              
			              dialog.show();
						
					}
					
				}
			});
		    
		    ((TextView) view.findViewById(R.id.repname)).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Visits are allowed only when the date in "callplannerdate" equals today's
					// date formatted as yyyy-MM-dd. A missing value defaults to "0", which never
					// matches, so the refusal toast is shown instead.
					SharedPreferences pre8=getApplicationContext().getSharedPreferences("callplannerdate", 0);
					String currentpo1=pre8.getString("date", "0");
					String dateString1 = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
					if(currentpo1.equals(dateString1))
					{
					
					
					doctorapprovalProduct p = getProduct(position);
					
				    // A row already marked "1" cannot be visited again; the user only gets a
				    // toast.
				    if((p.repname).equals("1"))
					 {
				    	
				    	Context context=getApplicationContext();
	                    LayoutInflater inflater=getLayoutInflater();
	                    View layout=inflater.inflate(R.layout.fillallfield,null);
					
	                    TextView tv=(TextView)layout.findViewById(R.id.textView1);
	                    tv.setText("Already visited this call...");
	                    tv.setTypeface(tf);
	                    tv.setTextSize(16);
	                    tv.setTextColor(Color.WHITE); 
	                    Toast toast=new Toast(context);
	                    toast.setView(layout);
	                    toast.setGravity(Gravity.BOTTOM, 0,0);
	                    toast.setDuration(1000);
	                    toast.show();
				
				    	  
					 }
				    else
				    {
				    	
				    	// Stores the target schedule for deletedoc with drunav "0", which marks a
				    	// normal visit; it is committed synchronously, before the dialog opens.
				    	SharedPreferences.Editor e = getApplicationContext().getSharedPreferences("confmap", 0).edit();
						e.putString("finalid",""+p.price);
						e.putString("finaldoctorid",""+p.doctorid);
						e.putString("drunav",""+"0");
						e.commit();
						// joinwork is reset so that a joint choice from an earlier dialog does not
						// carry over. selectmanagerid is left alone here, but every Done branch
						// that starts deletedoc sets it first.
						joinwork=0;
						  final Dialog dialog = new Dialog(viewdistrubutorr.this);
			              dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			              dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			              dialog.setContentView(R.layout.drunavailablereason);
			              dialog.setCancelable(false);
			              dialog.setCanceledOnTouchOutside(false);
			              TextView heading=(TextView)dialog.findViewById(R.id.heading);
			              heading.setTypeface(tf);
			              
			              TextView typeofwork=(TextView)dialog.findViewById(R.id.typeofwork);
			              typeofwork.setTypeface(tf);
			              
			              final RadioButton individual=(RadioButton)dialog.findViewById(R.id.individual);
			              individual.setTypeface(tf);
			              
			              final RadioButton joint=(RadioButton)dialog.findViewById(R.id.joint);
			              joint.setTypeface(tf);
			              
			              // The shared field now points at this dialog's spinner; it keeps
			              // whatever visibility the layout gives it until a radio button is
			              // tapped.
			              spinner=(Spinner)  dialog.findViewById(R.id.spinner1);
			              // Starts in individual mode, which matches joinwork 0.
			              individual.setChecked(true);
			             
			              // The two radio buttons are kept exclusive by these handlers, each
			              // unchecking the other, rather than by a radio group.
			              individual.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								joinwork=0;
								selectmanagerid=0;
								spinner.setVisibility(View.INVISIBLE);
								joint.setChecked(false);
								
							}
						});
			              
			              joint.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								joinwork=1;
								individual.setChecked(false);
								spinner.setVisibility(View.VISIBLE);
								// A new adapter is set on every tap of joint, which moves the
								// selection back to the first label.
								spinner.setAdapter(new MyAdapter(viewdistrubutorr.this, R.layout.spinnearadapterrow, stringss));
								
							}
						});
			              
			              
			              final EditText title=(EditText)dialog.findViewById(R.id.hosname);
			              heading.setTypeface(tf);
			              title.setTypeface(tf);
			              title.setHint("Type distributor feedback...");
			            
			              Button ok=(Button)dialog.findViewById(R.id.ok);
			              ok.setTypeface(tf);
			              Button close=(Button)dialog.findViewById(R.id.close);
			              close.setTypeface(tf);
			              close.setText("Close");
			              ok.setText("Done");
			              close.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								
							}
						});
			              
			              ok.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								// Blank feedback is rejected with a toast and the dialog stays
								// open. Only an exactly empty string counts as blank; spaces pass.
								if(title.getText().toString().equals(""))
								{
									 Context context=getApplicationContext();
				                        LayoutInflater inflater=getLayoutInflater();
				                        View layout=inflater.inflate(R.layout.fillallfield,null);
									
				                        TextView tv=(TextView)layout.findViewById(R.id.textView1);
				                        tv.setText("Type distributor feedback...");
				                        tv.setTypeface(tf);
				                        tv.setTextSize(14);
				                        tv.setTextColor(Color.WHITE); 
				                        Toast toast=new Toast(context);
				                        toast.setView(layout);
				                        toast.setGravity(Gravity.BOTTOM, 0,0);
				                        toast.setDuration(1000);
				                        toast.show();
									
								}
								else if((joinwork==0))
								{
									selectmanagerid=0;
									// "reportstore" is committed before deletedoc starts; commit
									// writes synchronously, and the request's getParams reads this
									// file.
									SharedPreferences.Editor prefer_open=getApplicationContext().getSharedPreferences("reportstore", 0).edit();
									prefer_open.putString("report",""+title.getText().toString());
									prefer_open.putString("selectmanagerid",""+selectmanagerid);
									prefer_open.commit();
									dialog.dismiss();
					                new deletedoc().execute("");

									
								}
								else if((spinner.getSelectedItem().toString().equals("A.RAO(ASM)")))
								{
									selectmanagerid=8;
									SharedPreferences.Editor prefer_open=getApplicationContext().getSharedPreferences("reportstore", 0).edit();
									prefer_open.putString("report",""+title.getText().toString());
									prefer_open.putString("selectmanagerid",""+selectmanagerid);
									prefer_open.commit();
									dialog.dismiss();
					                new deletedoc().execute("");
								}
								else if((spinner.getSelectedItem().toString().equals("B.NAIR(ASM)")))
								{
									selectmanagerid=9;
									SharedPreferences.Editor prefer_open=getApplicationContext().getSharedPreferences("reportstore", 0).edit();
									prefer_open.putString("report",""+title.getText().toString());
									prefer_open.putString("selectmanagerid",""+selectmanagerid);
									prefer_open.commit();
									dialog.dismiss();
					                new deletedoc().execute("");
								}
								else if((spinner.getSelectedItem().toString().equals("C.IYER(ASM)")))
								{
									selectmanagerid=10;
									SharedPreferences.Editor prefer_open=getApplicationContext().getSharedPreferences("reportstore", 0).edit();
									prefer_open.putString("report",""+title.getText().toString());
									prefer_open.putString("selectmanagerid",""+selectmanagerid);
									prefer_open.commit();
									dialog.dismiss();
					                new deletedoc().execute("");
								}
								else if((spinner.getSelectedItem().toString().equals("D.SHARMA(MD)")))
								{
									selectmanagerid=11;
									SharedPreferences.Editor prefer_open=getApplicationContext().getSharedPreferences("reportstore", 0).edit();
									prefer_open.putString("report",""+title.getText().toString());
									prefer_open.putString("selectmanagerid",""+selectmanagerid);
									prefer_open.commit();
									dialog.dismiss();
					                new deletedoc().execute("");
								}
								
								else if((spinner.getSelectedItem().toString().equals("E.GUPTA(MD)")))
								{
									selectmanagerid=12;
									SharedPreferences.Editor prefer_open=getApplicationContext().getSharedPreferences("reportstore", 0).edit();
									prefer_open.putString("report",""+title.getText().toString());
									prefer_open.putString("selectmanagerid",""+selectmanagerid);
									prefer_open.commit();
									dialog.dismiss();
					                new deletedoc().execute("");
								}
								
							    
							}
						});
			              

			              
			              // The dialog cannot be cancelled by back or outside touches; it closes
			              // only through Close or a valid Done.
			              dialog.show();
						    	  
				    }
					}
					else
					{
						
						// Shown whenever the planner date is not today; the row's status is not
						// checked in this case.
						Context context=getApplicationContext();
                        LayoutInflater inflater=getLayoutInflater();
                        View layout=inflater.inflate(R.layout.fillallfield,null);
				
                        TextView tv=(TextView)layout.findViewById(R.id.textView1);
                        tv.setText("Visit can be done only for current date schedule");
                        tv.setTypeface(tf);
                        tv.setTextSize(16);
                        tv.setTextColor(Color.WHITE); 
                        Toast toast=new Toast(context);
                        toast.setView(layout);
                        toast.setGravity(Gravity.BOTTOM, 0,0);
                        toast.setDuration(1000);
                        toast.show();
					}
					
				}
			});
		    
		 
		    ((TextView) view.findViewById(R.id.drunavailable)).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					
					SharedPreferences pre8=getApplicationContext().getSharedPreferences("callplannerdate", 0);
					String currentpo1=pre8.getString("date", "0");
					String dateString1 = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
					// Same date gate as the visit label: the planner date must equal today's date
					// formatted as yyyy-MM-dd.
					if(currentpo1.equals(dateString1))
					{
					
					
					doctorapprovalProduct p = getProduct(position);
					
				    // Visited rows cannot be marked unavailable either; this check runs only after
				    // the date gate has passed.
				    if((p.repname).equals("1"))
					 {
				    	
				    	Context context=getApplicationContext();
	                    LayoutInflater inflater=getLayoutInflater();
	                    View layout=inflater.inflate(R.layout.fillallfield,null);
					
	                    TextView tv=(TextView)layout.findViewById(R.id.textView1);
	                    tv.setText("Already visited this call...");
	                    tv.setTypeface(tf);
	                    tv.setTextSize(16);
	                    tv.setTextColor(Color.WHITE); 
	                    Toast toast=new Toast(context);
	                    toast.setView(layout);
	                    toast.setGravity(Gravity.BOTTOM, 0,0);
	                    toast.setDuration(1000);
	                    toast.show();
				
				    	  
					 }
				    else
				    {
				    	
				    	SharedPreferences.Editor e = getApplicationContext().getSharedPreferences("confmap", 0).edit();
						e.putString("finalid",""+p.price);
						e.putString("finaldoctorid",""+p.doctorid);
						// drunav "1" marks the distributor as unavailable. Apart from this value,
						// this handler follows the same dialog and submit path as the visit label,
						// and deletedoc sends the typed text as drunavailablereason.
						e.putString("drunav",""+"1");
						e.commit();
						joinwork=0;
						  final Dialog dialog = new Dialog(viewdistrubutorr.this);
			              dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			              dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			              dialog.setContentView(R.layout.drunavailablereason);
			              dialog.setCancelable(false);
			              dialog.setCanceledOnTouchOutside(false);
			              TextView heading=(TextView)dialog.findViewById(R.id.heading);
			              heading.setTypeface(tf);
			              
			              TextView typeofwork=(TextView)dialog.findViewById(R.id.typeofwork);
			              typeofwork.setTypeface(tf);
			              
			              final RadioButton individual=(RadioButton)dialog.findViewById(R.id.individual);
			              individual.setTypeface(tf);
			              
			              final RadioButton joint=(RadioButton)dialog.findViewById(R.id.joint);
			              joint.setTypeface(tf);
			              
			              // Replaces the shared spinner reference, just as the visit dialog does,
			              // so the Done handler below reads this dialog's spinner.
			              spinner=(Spinner)  dialog.findViewById(R.id.spinner1);
			              individual.setChecked(true);
			             
			              individual.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								joinwork=0;
								selectmanagerid=0;
								spinner.setVisibility(View.INVISIBLE);
								joint.setChecked(false);
								
							}
						});
			              
			              joint.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								joinwork=1;
								individual.setChecked(false);
								spinner.setVisibility(View.VISIBLE);
								spinner.setAdapter(new MyAdapter(viewdistrubutorr.this, R.layout.spinnearadapterrow, stringss));
								
							}
						});
			              
			              
			              final EditText title=(EditText)dialog.findViewById(R.id.hosname);
			              heading.setTypeface(tf);
			              title.setTypeface(tf);
			              title.setHint("Type distributor feedback...");
			            
			              Button ok=(Button)dialog.findViewById(R.id.ok);
			              ok.setTypeface(tf);
			              Button close=(Button)dialog.findViewById(R.id.close);
			              close.setTypeface(tf);
			              close.setText("Close");
			              ok.setText("Done");
			              close.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								
							}
						});
			              
			              ok.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								// Empty feedback is refused with a toast and the dialog stays
								// open, as in the visit dialog.
								if(title.getText().toString().equals(""))
								{
									 Context context=getApplicationContext();
				                        LayoutInflater inflater=getLayoutInflater();
				                        View layout=inflater.inflate(R.layout.fillallfield,null);
									
				                        TextView tv=(TextView)layout.findViewById(R.id.textView1);
				                        tv.setText("Type distributor feedback...");
				                        tv.setTypeface(tf);
				                        tv.setTextSize(14);
				                        tv.setTextColor(Color.WHITE); 
				                        Toast toast=new Toast(context);
				                        toast.setView(layout);
				                        toast.setGravity(Gravity.BOTTOM, 0,0);
				                        toast.setDuration(1000);
				                        toast.show();
									
								}
								else if((joinwork==0))
								{
									// Individual work sends 0 as the manager id; the feedback and
									// the id are committed to "reportstore" before the task reads
									// them.
									selectmanagerid=0;
									SharedPreferences.Editor prefer_open=getApplicationContext().getSharedPreferences("reportstore", 0).edit();
									prefer_open.putString("report",""+title.getText().toString());
									prefer_open.putString("selectmanagerid",""+selectmanagerid);
									prefer_open.commit();
									dialog.dismiss();
					                new deletedoc().execute("");

									
								}
								else if((spinner.getSelectedItem().toString().equals("A.RAO(ASM)")))
								{
									selectmanagerid=8;
									SharedPreferences.Editor prefer_open=getApplicationContext().getSharedPreferences("reportstore", 0).edit();
									prefer_open.putString("report",""+title.getText().toString());
									prefer_open.putString("selectmanagerid",""+selectmanagerid);
									prefer_open.commit();
									dialog.dismiss();
					                new deletedoc().execute("");
								}
								else if((spinner.getSelectedItem().toString().equals("B.NAIR(ASM)")))
								{
									selectmanagerid=9;
									SharedPreferences.Editor prefer_open=getApplicationContext().getSharedPreferences("reportstore", 0).edit();
									prefer_open.putString("report",""+title.getText().toString());
									prefer_open.putString("selectmanagerid",""+selectmanagerid);
									prefer_open.commit();
									dialog.dismiss();
					                new deletedoc().execute("");
								}
								else if((spinner.getSelectedItem().toString().equals("C.IYER(ASM)")))
								{
									selectmanagerid=10;
									SharedPreferences.Editor prefer_open=getApplicationContext().getSharedPreferences("reportstore", 0).edit();
									prefer_open.putString("report",""+title.getText().toString());
									prefer_open.putString("selectmanagerid",""+selectmanagerid);
									prefer_open.commit();
									dialog.dismiss();
					                new deletedoc().execute("");
								}
								else if((spinner.getSelectedItem().toString().equals("D.SHARMA(MD)")))
								{
									selectmanagerid=11;
									SharedPreferences.Editor prefer_open=getApplicationContext().getSharedPreferences("reportstore", 0).edit();
									prefer_open.putString("report",""+title.getText().toString());
									prefer_open.putString("selectmanagerid",""+selectmanagerid);
									prefer_open.commit();
									dialog.dismiss();
					                new deletedoc().execute("");
								}
								
								else if((spinner.getSelectedItem().toString().equals("E.GUPTA(MD)")))
								{
									selectmanagerid=12;
									SharedPreferences.Editor prefer_open=getApplicationContext().getSharedPreferences("reportstore", 0).edit();
									prefer_open.putString("report",""+title.getText().toString());
									prefer_open.putString("selectmanagerid",""+selectmanagerid);
									prefer_open.commit();
									dialog.dismiss();
					                new deletedoc().execute("");
								}
								
							    
							}
						});
			              

			              
			              dialog.show();
						    	  
				    }
					}
					else
					{
						
						// Refusal when the planner date is not today; the unavailable action is
						// blocked exactly like the visit action.
						Context context=getApplicationContext();
                        LayoutInflater inflater=getLayoutInflater();
                        View layout=inflater.inflate(R.layout.fillallfield,null);
				
                        TextView tv=(TextView)layout.findViewById(R.id.textView1);
                        tv.setText("Visit can be done only for current date schedule");
                        tv.setTypeface(tf);
                        tv.setTextSize(16);
                        tv.setTextColor(Color.WHITE); 
                        Toast toast=new Toast(context);
                        toast.setView(layout);
                        toast.setGravity(Gravity.BOTTOM, 0,0);
                        toast.setDuration(1000);
                        toast.show();
					}
					

				}
			});
		    
		    
		    ((TextView) view.findViewById(R.id.lastreport)).setTypeface(tf);
		    ((TextView) view.findViewById(R.id.lastreport)).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Passes the row's doctor id and name to the last-report screen through
					// "recentreport"; this action has no date or status check.
					doctorapprovalProduct p = getProduct(position);
					
					SharedPreferences.Editor e = getApplicationContext().getSharedPreferences("recentreport", 0).edit();
					e.putString("recentdoctorid", ""+p.doctorid);
					e.putString("recentdocname", ""+p.name);
					e.commit();
					
					Intent i=new Intent(viewdistrubutorr.this, reviewdistributorrr.class);
		    		startActivity(i);
		    		
				}
			});
		    
		    
		    ((TextView) view.findViewById(R.id.drivingroute)).setTypeface(tf);
		    
		    ((TextView) view.findViewById(R.id.drivingroute)).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					doctorapprovalProduct p = getProduct(position);
					
					// The route value is read as "latitude,longitude" text, and anything shorter
					// than 11 characters counts as having no route. approveddoctor fills every
					// route value with "", so rows loaded by this screen take this branch. A value
					// such as "12.3456,78.9" has 12 characters and would be split at the comma
					// into 12.3456 and 78.9.
					if((p.mobileno).length()<11)
					{
						Context context=getApplicationContext();
                        LayoutInflater inflater=getLayoutInflater();
                        View layout=inflater.inflate(R.layout.fillallfield,null);
				
                        TextView tv=(TextView)layout.findViewById(R.id.textView1);
                        tv.setText("Sorry no route for this distributor...");
                        tv.setTypeface(tf);
                        tv.setTextSize(16);
                        tv.setTextColor(Color.WHITE); 
                        Toast toast=new Toast(context);
                        toast.setView(layout);
                        toast.setGravity(Gravity.BOTTOM, 0,0);
                        toast.setDuration(1000);
                        toast.show();
						
					}
					else
					{
						String[] coords=(p.mobileno).split(",");
						Double destLat=Double.parseDouble(""+coords[0]);
						Double destLong=Double.parseDouble(""+coords[1]);
						
						  // Locale.ENGLISH makes %f always write a decimal point, so the URL
						  // parses the same in every device locale; %f prints six decimals, so
						  // 12.3456 becomes 12.345600.
						  String uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%f,%f (%s)", 
								  destLat, destLong, "Getting doctors location...");
					      Intent intent = new Intent(android.content.Intent.ACTION_VIEW, 
					      Uri.parse(uri));
					      // The intent names the Google Maps activity directly, so startActivity
					      // succeeds only when that app is installed.
					      intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
					      startActivity(intent);
					}
					
					
				}
			});
		    // The listener is attached before setTag and setChecked. When setChecked fires it, the
		    // tag already holds the new position, so the product's own box value is written back
		    // to that product rather than to the row the view showed before.
		    cbBuy.setOnCheckedChangeListener(myCheckChangList);
		    // присваиваем чекбоксу обработчик
		    // пишем позицию
		    cbBuy.setTag(position);
		    // заполняем данными из товаров: в корзине или нет
		    cbBuy.setChecked(p.box);
		    return view;
		  }

		  /**
		   * Copies each checkbox change into the box flag of the product at the position stored in
		   * the view's tag.
		   */
		  OnCheckedChangeListener myCheckChangList = new OnCheckedChangeListener() {
		    public void onCheckedChanged(CompoundButton buttonView,
		        boolean isChecked) {
		      // меняем данные товара (в корзине или нет)
		      getProduct((Integer) buttonView.getTag()).box = isChecked;
		    }
		  };

		  // товар по позиции
		  doctorapprovalProduct getProduct(int position) {
		    // Casts the stored Object back to the product type; an index outside 0 to getCount()-1
		    // throws from the list lookup.
		    return ((doctorapprovalProduct) getItem(position));
		  }

		  // содержимое корзины
		  ArrayList<doctorapprovalProduct> getBox() {
		    // Returns a new list of the checked products, in display order; if none are checked
		    // the list is empty, never null.
		    ArrayList<doctorapprovalProduct> box = new ArrayList<doctorapprovalProduct>();
		    for (doctorapprovalProduct p : objects) {
		      // если в корзине
		      if (p.box)
		        box.add(p);
		    }
		    return box;
		  }
		}


	  /**
	   * The single row list, reused by every fetch: ShowAllContent clears and refills it, then
	   * hands it to a new adapter.
	   */
	  ArrayList<doctorapprovalProduct> products = new ArrayList<doctorapprovalProduct>();
	  doctorapprovalListAdapter boxAdapter;
	  
	  
	  /**
	   * Loads the schedule for the planner date and user id, fills the parallel arrays and
	   * rebuilds the list. The delete and visit tasks start it again after they succeed, as does
	   * every onResume.
	   */
	  class approveddoctor extends AsyncTask<String, String, String> {
			

			/**
			 * Before starting background thread Show Progress Dialog
			 * */
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// An earlier dialog that is still showing is dismissed before the field is
				// overwritten; otherwise it would stay on screen with nothing able to close it.
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
				mProgressDialog = new ProgressDialog(viewdistrubutorr.this);
				mProgressDialog.setMessage("Please wait.....");
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
			}

			@Override
			protected String doInBackground(String... params) {
				
				SharedPreferences pre8=getApplicationContext().getSharedPreferences("callplannerdate", 0);
				SharedPreferences pre9=getApplicationContext().getSharedPreferences("logcheck", 0);
				String currentpo1=pre8.getString("date", "0");
				String storeid=pre9.getString("storeid", "0");
				
				
				 // Both values are stored strings placed directly into the query; when the keys
				 // are missing, "0" is sent for the date and for repid.
				 urlJsonArry1=mystring+"distributorvisitscheduleview.php?"+"date="+currentpo1+"&repid="+storeid;
				 try { 
				        
				  
				  // A JsonArrayRequest built with only a URL is sent as a GET, and the reply must
				  // be a JSON array.
				  JsonArrayRequest req1 = new JsonArrayRequest(urlJsonArry1,
				                        new Response.Listener<JSONArray>() {
				                            @Override
				                            public void onResponse(JSONArray response) 
				                            {
				                            	
				                            	 try 
				                            	 {
				                            		 jsonResponse = "";
				                                    	 // The arrays are replaced on each response so their
				                                    	 // length always matches the current object count; a
				                                    	 // reply with 0 objects gives empty arrays.
				                                    	 totallength1=response.length();
				                                    	 reportid=new String[totallength1];
				                                    	 doctorid=new String[totallength1];
				                                    	 pid=new String[totallength1];
				                                    	 pname=new String[totallength1];
				                                    	 hospitalname=new String[totallength1];
				                                    	 repnameby=new String[totallength1];
				                                    	 mobilear=new String[totallength1];
				                                    	 locaddress=new String[totallength1];
				                                    	 specalist=new String[totallength1];
				                                    	 
				                                    	 
				                                         for (int i = 0; i < response.length(); i++) 
				                                        { 
				                                        	 JSONObject person = (JSONObject) response.get(i);
				                                    		 
				                                    		 
				                                     		 // getString throws JSONException when a key is
				                                     		 // missing. That jumps to the catch, which leaves the
				                                     		 // arrays partly filled and skips ShowAllContent, so
				                                     		 // the list keeps showing the previous rows.
				                                     		 String wp_id = person.getString("wp_id");
				                                    		 String doctorid2 = person.getString("wp_dc_id");
				                                    		 String nameofdoc = person.getString("dis_name");
				                                    		 String areaname = person.getString("dis_abb");
				                                     		 String reportstatus1 = person.getString("reportstatus");
				                                     		 String repname=person.getString("attendancestatus");
				                                     		 String drurem=person.getString("reg_addr");
				                                     		 // The "NAME:" prefix is added here, while the
				                                     		 // "ADDRESS:" prefix for the address is added when
				                                     		 // the row is bound.
				                                     		 String specialist1="NAME:"+person.getString("cp_name");
				                                     		 
				                                     		 
				                                     		
				                                     		    doctorid[i]=doctorid2;
				                                    	        pname[i]=nameofdoc;
				                                    	        pid[i]=wp_id;
				                                    	        hospitalname[i]=areaname;
				                                    	        repnameby[i]=repname;
				                                    	        reportid[i]=reportstatus1;
				                                    	        locaddress[i]=drurem;
				                                    	        mobilear[i]="";
				                                    	        specalist[i]=specialist1;
				                                    	        
				                                     }
				                                    
				                                        
				                                         // An empty reply gets a toast, and ShowAllContent
				                                         // still runs, replacing the list with an empty one;
				                                         // the second dismiss there acts on a dialog that is
				                                         // already gone.
				                                         if((totallength1)==0)
				                                         {
				                                        	 
				                                        	 Context context=getApplicationContext();
				                                        	 LayoutInflater inflater=getLayoutInflater();
				                                        	 View layout=inflater.inflate(R.layout.fillallfield,null);
				                                        	 
				                                        	 TextView tv=(TextView)layout.findViewById(R.id.textView1);
				                                        	 tv.setText("No distributor has been found...");
				                                        	 tv.setTypeface(tf);
				                                        	 tv.setTextSize(16);
				                                        	 tv.setTextColor(Color.WHITE); 
				                                        	 Toast toast=new Toast(context);
				                                        	 toast.setView(layout);
				                                        	 toast.setGravity(Gravity.BOTTOM, 0,0);
				                                        	 toast.setDuration(1000);
				                                        	 toast.show();
				                                        	 mProgressDialog.dismiss();
				                                        	 
				                                        	 ShowAllContent();
				                                         }
				                                         else
				                                         {
				                                        	
				                                        	 ShowAllContent(); 
				                                        	 
				                                         }
				           
				                                     	
				                            	 } catch (JSONException e) {
				                                        
				                                        // A reply that is not the expected JSON is reported
				                                        // with the same network-problem text as a failed
				                                        // request.
				                                        Context context=getApplicationContext();
				                                        LayoutInflater inflater=getLayoutInflater();
				                                        View layout=inflater.inflate(R.layout.fillallfield,null);
				                                        
				                                        TextView tv=(TextView)layout.findViewById(R.id.textView1);
				                                        tv.setText("Problem with internet...");
				                                        tv.setTypeface(tf);
				                                        tv.setTextSize(16);
				                                        tv.setTextColor(Color.WHITE); 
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
				                                
				                                // Network or HTTP failure: the old list stays on
				                                // screen and only a toast and the dismissal happen.
				                                Context context=getApplicationContext();
				                                LayoutInflater inflater=getLayoutInflater();
				                                View layout=inflater.inflate(R.layout.fillallfield,null);
				                                
				                                TextView tv=(TextView)layout.findViewById(R.id.textView1);
				                                tv.setText("Problem with internet...");
				                                tv.setTypeface(tf);
				                                tv.setTextColor(Color.WHITE); 
				                                Toast toast=new Toast(context);
				                                toast.setView(layout);
				                                toast.setGravity(Gravity.BOTTOM, 0,0);
				                                toast.setDuration(1000);
				                                toast.show();
				                                mProgressDialog.dismiss();
				                            }
				                        });
				  
				  
				  // Only building and queueing the request is inside this try; failures after
				  // sending come back through onErrorResponse instead.
				  AppController.getInstance().addToRequestQueue(req1); 
			
				 } catch (Exception e) {
				        System.out.println("Exception : "+e.getMessage());
				       
					
				 }
				
				return null;
			}
			
			
			/**
			 * Turns the parallel arrays into product rows and attaches a fresh adapter to lvMain;
			 * it runs on the main thread from the response callback.
			 */
			private void ShowAllContent() {
				
				if((totallength1)!=0)
				{
				
				SharedPreferences pre2=getApplicationContext().getSharedPreferences("repidtopass", 0);
				String currentpo=pre2.getString("date", "0");
				
				 new HashMap<String,String>();
				 String dateString = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
				 if(dateString.equals(currentpo))
				 {
				 }
				}
				// The spinner is dismissed before the rows are rebuilt, including when
				// totallength1 is 0.
				mProgressDialog.dismiss();
				 
				// Clearing first means a repeated refresh replaces the rows instead of adding
				// duplicates.
				products.clear();
				 for(int k=0;k<totallength1;k++)
			        {
			      	  // Each product is built from index k of every parallel array, with a fixed
			      	  // icon, and starts with its checkbox unchecked.
			      	  products.add(new doctorapprovalProduct(""+pname[k],pid[k],""+hospitalname[k], ""+mobilear[k], ""+reportid[k], ""+repnameby[k], ""+locaddress[k], ""+specalist[k], ""+doctorid[k], R.drawable.ic_launcher, false));
			      
			        }
				  
			 
			     
			    
		        // создаем адаптер
			    boxAdapter = new doctorapprovalListAdapter(viewdistrubutorr.this, products);

			        boxAdapter.notifyDataSetChanged();
			 
			        
			        
			        // Attaching the new adapter makes the ListView rebind every row from the
			        // refilled products.
			        lvMain.setAdapter(boxAdapter);
			        
				
							
			}

		}
}
