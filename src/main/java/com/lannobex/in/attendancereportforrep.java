/*
 * Shows a list of reps for the store whose id is saved under "storeid" in the "logcheck"
 * preferences, and lets the user search it and pick a date for one rep. A Volley request started
 * from an AsyncTask fills parallel arrays, and then parallel lists, that bsAdapter reads by the
 * same row index. Typing in the search box rebuilds those lists from the full arrays, and the
 * lists stay null until a non-empty response arrives. Tapping a row's "oldlocation" view opens a
 * date picker; the chosen date and that row's value are saved to "repidtopass" before
 * vistreporttynewflow is started.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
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

public class attendancereportforrep extends ListActivity
{
	/**
	 * Row count of the last response; ShowAllContent uses it to size image_sort.
	 */
	int totallength1;
	ListView lv;
	/**
	 * Filtered lists, one entry per visible row, all kept the same length; null until a non-empty
	 * response is shown.
	 */
	private ArrayList<Integer> image_sort;
	private ArrayList<String>doctornamewithpincodearray;
	private ArrayList<String>hosnamearray;
	private ArrayList<String>docyoridarray;
	private ArrayList<String>addressarray;
	private ArrayList<String>oldlatarray;
	private ArrayList<String>newlatarray;
	private ArrayList<String>datetimearray;
	private ArrayList<String>approvalarray;
	/**
	 * Replaced by an array of the response's length once data arrives, so the filter can index it
	 * by row.
	 */
	private int[] listview_images = new int[] { R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher};
	/**
	 * Full, unfiltered data from the response, one slot per JSON object; the filter reads from
	 * these.
	 */
	private String[] doctornamewithpincode;
	private String[] hosname;
	private String[] docyorid; 
	private String[] address;
	private String[] oldlat;
	private String[] newlat;
	private String[] datetime;
	private String[] approval;
	 String jsonResponse,updatedoctid;
	String mystring;
	EditText et;
	Typeface tf;
	/**
	 * Built in the date listener as year-month-day with zero-padded month and day.
	 */
	String datetoserver="";
	int textlength = 0;
	String fontPath="fonts/Smoolthan Bold.otf";
	ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{	
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);	
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.doctorvisitreportforrep);
		// Base URL from resources; the endpoint name is appended in doInBackground.
		mystring=this.getResources().getString(R.string.linkfo);
		// Today's date, used as the date picker's starting value.
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);	
		tf=Typeface.createFromAsset(getAssets(),fontPath);
		lv=(ListView)findViewById(android.R.id.list);
		et = (EditText)findViewById(R.id.EditText01);
		et.setTypeface(tf);
		
		// Starts the load; the list stays empty until the response callback runs.
		new approveddoctor().execute("");
		
		et.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {}

			public void beforeTextChanged(CharSequence s, int start, int count, int after){}

			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// Null before a non-empty response has been shown, for example while loading or
				// after a parse failure, so typing then does nothing.
				if (image_sort == null) return;
				textlength = et.getText().toString().trim().length();
				// All nine lists are cleared together so they keep the same length and row indexes
				// match.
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
					// Skips names shorter than the trimmed query, which could not contain it
					// anyway. For example, with query "vin" (length 3), both "Ravi" and "Ravina"
					// pass this check, but only "Ravina" passes the contains test below.
					if (textlength <= doctornamewithpincode[i].length())
					{
						// A case-insensitive substring match on the name only; an empty query
						// matches every row.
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
				// Replaces the adapter so the ListView shows the freshly filtered lists.
				AppendList(doctornamewithpincodearray, hosnamearray, image_sort,docyoridarray, addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Dismisses the spinner if it is still open when the activity goes away, so the dialog is
		// not left tied to a destroyed window.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Shows a spinner that the user cannot cancel, then queues the request. The spinner is
	 * dismissed on each path the response or error can take.
	 */
	class approveddoctor extends AsyncTask<String, String, String> 
	{
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(attendancereportforrep.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		protected String doInBackground(String... args) 
		{
		// The store id defaults to "0" when nothing is saved.
		final SharedPreferences logcheck = getApplicationContext().getSharedPreferences("logcheck", 0); 
		String storeid=logcheck.getString("storeid", "0"); 
		String url = mystring +"mangerlistofrepblockopenday.php?id="+storeid;
		try{
			// doInBackground only queues this request and returns null at once; the listeners
			// below run later, once Volley delivers the result.
			JsonArrayRequest req = new JsonArrayRequest(url,new Response.Listener<JSONArray>() 
			{
				@Override  
				public void onResponse(JSONArray response) 
				{  
					try
					{  
						jsonResponse = "";  
						totallength1 = response.length();  
						doctornamewithpincode=new String[totallength1];
						hosname=new String[totallength1];
						docyorid=new String[totallength1];
						address=new String[totallength1];
						oldlat=new String[totallength1];
						newlat=new String[totallength1];
						datetime=new String[totallength1];
						approval=new String[totallength1];
						listview_images=new int[totallength1];
						// The arrays are filled in response order. Only the name comes from
						// "rep_name"; every other column is read from the object's "id". A missing
						// key throws JSONException, which is handled by the catch below.
						for (int i = 0; i<response.length();i++) 
						{ 
							JSONObject person = (JSONObject) response.get(i);  
							String svirresstatus= person.getString("id");
							String namewithpincode= person.getString("rep_name");
							String namehos= person.getString("id");		//hos
							String svaddress= person.getString("id");
							String svapproval= person.getString("id");
							String newlat= person.getString("id");
							String oldlat= person.getString("id");
							String datetime= person.getString("id");
							listview_images[i]=R.drawable.ic_launcher;
							doctornamewithpincode[i]=namewithpincode;
							// Values shorter than 2 characters are shown as "NO NAME".
							if(namehos.length()<2){hosname[i]="NO NAME";}else{hosname[i]=namehos;}
							docyorid[i]=svirresstatus;
							address[i]=svaddress;
							// The qualified names are needed because local variables with the same
							// names hide these fields.
							attendancereportforrep.this.oldlat[i]=oldlat;
							attendancereportforrep.this.newlat[i]=newlat;
							// Values shorter than 3 characters are replaced with a placeholder
							// text.
							if(datetime.length()<3){attendancereportforrep.this.datetime[i]="No date and time";}else{attendancereportforrep.this.datetime[i]=datetime;}
							approval[i]=svapproval;
						}
						
						
						// An empty array shows a toast and closes the activity, so no list is ever
						// built.
						if(totallength1==0)
						{
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot =inflater.inflate(R.layout.fillallfield, null);
							TextView tv=(TextView)customToastroot.findViewById(R.id.textView1);
							tv.setText("No details has been found...");
							tv.setTypeface(tf);
							tv.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							/*set the view from layout resource defined above*/
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
							mProgressDialog.dismiss();
							finish();
						}
						else
						{
							ShowAllContent();
						}
					}
					catch(JSONException e)
					{
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot =inflater.inflate(R.layout.fillallfield, null);
						TextView tv=(TextView)customToastroot.findViewById(R.id.textView1);
						tv.setText("Problem with internet...");
						tv.setTypeface(tf);
						tv.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						/*set the view from layout resource defined above*/
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
						mProgressDialog.dismiss();
					}
				} 
			},
			new Response.ErrorListener() 
			{
				@Override
				public void onErrorResponse(VolleyError error)
				{
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot =inflater.inflate(R.layout.fillallfield, null);
					TextView tv=(TextView)customToastroot.findViewById(R.id.textView1);
					tv.setText("Problem with internet...");
					tv.setTypeface(tf);
					tv.setTextColor(Color.WHITE);
					Toast customtoast = new Toast(context);
					/*set the view from layout resource defined above*/
					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					customtoast.setDuration(1000);
					customtoast.show();
					mProgressDialog.dismiss();
				} 
			});
			// Adding request to request queue  
			AppController.getInstance().addToRequestQueue(req);
		}catch(Exception e){System.out.println("Exception : "+e.getMessage());}
		return null;
		}
		private void ShowAllContent() 
		{
			mProgressDialog.dismiss();
			// Copies into new ArrayLists because Arrays.asList returns a fixed-size list, and the
			// filter needs to call clear and add on these.
			doctornamewithpincodearray=new ArrayList<String>(Arrays.asList(doctornamewithpincode));
			 hosnamearray=new ArrayList<String>(Arrays.asList(hosname));
			 docyoridarray=new ArrayList<String>(Arrays.asList(docyorid));
			 addressarray=new ArrayList<String>(Arrays.asList(address));
			 oldlatarray=new ArrayList<String>(Arrays.asList(oldlat));
			 newlatarray=new ArrayList<String>(Arrays.asList(newlat));
			 datetimearray=new ArrayList<String>(Arrays.asList(datetime));
			 approvalarray=new ArrayList<String>(Arrays.asList(approval));
			 image_sort = new ArrayList<Integer>();
				// Every row gets the first image, one entry per response row, so image_sort has
				// the same length as the other lists.
				for (int i = 0; i < totallength1; i++)
				{
					image_sort.add(listview_images[0]);
				}
		
			// The adapter reads the activity's list fields directly instead of taking them as
			// arguments.
			setListAdapter(new bsAdapter(attendancereportforrep.this));
		}
	}

	/**
	 * Inflates a new row view on every call without reusing the view passed in. Each row reads the
	 * same index from all the parallel lists.
	 */
	public class bsAdapter extends BaseAdapter
	{
		Activity cntx;
		public bsAdapter(Activity context)
		{
			cntx=context;
		}
	

		@Override
		public int getCount()
		{
		
			// The name list sets the row count; the other lists must be at least this long.
			return doctornamewithpincodearray.size();
		}
		public Object getItem(int position)
		{
			
			return doctornamewithpincodearray.get(position);
		}
		public long getItemId(int position) 
		{
			
			return position;
		}
		public View getView(final int position, View view, ViewGroup viewgroup)
		{	
			 LayoutInflater inflater = cntx.getLayoutInflater(); 
			 View listViewItem = inflater.inflate(R.layout.doctorvisitlistforrepadapter, null);
			TextView txtTitle = (TextView) listViewItem.findViewById(R.id.hospitalname);
			TextView doctorid = (TextView) listViewItem.findViewById(R.id.doctorid);
			TextView mobileno = (TextView) listViewItem.findViewById(R.id.doctorname);
			TextView addr = (TextView) listViewItem.findViewById(R.id.address);
			TextView svlapprovalstatus = (TextView) listViewItem.findViewById(R.id.oldlat);
			TextView newlat = (TextView) listViewItem.findViewById(R.id.oldlong);
			TextView datetime = (TextView) listViewItem.findViewById(R.id.datetime);
			TextView update = (TextView) listViewItem.findViewById(R.id.oldlocation);
			txtTitle.setTypeface(tf);
			doctorid.setTypeface(tf);
			mobileno.setTypeface(tf);
			addr.setTypeface(tf);
			svlapprovalstatus.setTypeface(tf);
			newlat.setTypeface(tf);
			datetime.setTypeface(tf);
			update.setTypeface(tf);
			
			// The second setOnClickListener below replaces this listener, so only the date-picker
			// listener runs when the view is tapped.
			update.setOnClickListener(new OnClickListener()
			{
				public void onClick(View view) 
				{
					updatedoctid=""+docyoridarray.get(position);
				}
			});
			
			ImageView imageView = (ImageView) listViewItem.findViewById(R.id.imageview);
			txtTitle.setText(""+doctornamewithpincodearray.get(position));
			mobileno.setText("HOS NAME:"+hosnamearray.get(position));
			doctorid.setText(docyoridarray.get(position));
			addr.setText(""+addressarray.get(position));
			svlapprovalstatus.setText(approvalarray.get(position));
			newlat.setText(newlatarray.get(position));
			datetime.setText(datetimearray.get(position));
			// Remembers this row's value, which came from the response's "id", and opens dialog 0
			// to pick a date.
			update.setOnClickListener(new OnClickListener()
			{
				public void onClick(View view) 
				{
					sMemberID=addressarray.get(position);	
					showDialog(0);
				}
			});
			return listViewItem;
	
		}
	}

	/**
	 * The arguments are not read; a new bsAdapter picks up the activity's current filtered lists.
	 */
	public void AppendList(ArrayList<String>squantityArray,ArrayList<String>sfreeArray, ArrayList<Integer> images,ArrayList<String>svirresstatusarray, ArrayList<String>svaddressarray,ArrayList<String>svapprovalarray,ArrayList<String>svnewlatarray,ArrayList<String>svdatetimearray,ArrayList<String>svlapprovalstatusarray) 
	{
		setListAdapter(new bsAdapter(this));	
	}
	private Calendar cal;
	private int day;
	private int month;
	private int year;
	/**
	 * Row value saved as "repid" when a date is chosen; set before the date picker is shown.
	 */
	String sMemberID="";
	  
	/**
	 * The Activity creates dialog 0 once and reuses it after that, so later openings keep the last
	 * date shown rather than today's.
	 */
	@Override
	protected Dialog onCreateDialog(int id)
	{
		return new DatePickerDialog(this,datePickerListener,year, month,day);
	}
	/**
	 * Each branch adds a leading zero to a month or day below 10, saves the row value and the
	 * date, then opens the next screen. DatePicker months count from 0, hence the +1. For example,
	 * month index 2 and day 5 make "Y-03-05", while month index 10 and day 15 make "Y-11-15".
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() 
	{
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) 
		{
			if((selectedMonth+1)<10 && selectedDay<10)
			{
				datetoserver =selectedYear+"-0"+(selectedMonth+1)+"-0"+selectedDay;
				
				 SharedPreferences pref = getApplicationContext().getSharedPreferences("repidtopass", 0); // 0 - for private mode
			        Editor editor = pref.edit(); 
			        editor.putString("repid",sMemberID); // Storing string
			        editor.putString("repdate",datetoserver); // Storing string
			        // commit writes synchronously, so the values are stored before the next
			        // activity starts and reads them.
			        editor.commit(); // commit changes
			        Intent closestore=new Intent(attendancereportforrep.this,vistreporttynewflow.class);
			        startActivity(closestore);
			}
			else if((selectedMonth+1)<10)
			{
				datetoserver =selectedYear+"-0"+(selectedMonth+1)+"-"+selectedDay;
				 SharedPreferences pref = getApplicationContext().getSharedPreferences("repidtopass", 0); // 0 - for private mode
			        Editor editor = pref.edit(); 
			        editor.putString("repid",sMemberID); // Storing string
			        editor.putString("repdate",datetoserver); // Storing string
			        editor.commit(); // commit changes
			        Intent closestore=new Intent(attendancereportforrep.this,vistreporttynewflow.class);
			        startActivity(closestore);
			}
			else if(selectedDay<10)
			{
				datetoserver =selectedYear+"-"+(selectedMonth+1)+"-0"+selectedDay;
				 SharedPreferences pref = getApplicationContext().getSharedPreferences("repidtopass", 0); // 0 - for private mode
			        Editor editor = pref.edit(); 
			        editor.putString("repid",sMemberID); // Storing string
			        editor.putString("repdate",datetoserver); // Storing string
			        editor.commit(); // commit changes
			        Intent closestore=new Intent(attendancereportforrep.this,vistreporttynewflow.class);
			        startActivity(closestore);
			}
			else
			{
				datetoserver =selectedYear+"-"+(selectedMonth+1)+"-"+selectedDay;
				 SharedPreferences pref = getApplicationContext().getSharedPreferences("repidtopass", 0); // 0 - for private mode
			        Editor editor = pref.edit(); 
			        editor.putString("repid",sMemberID); // Storing string
			        editor.putString("repdate",datetoserver); // Storing string
			        editor.commit(); // commit changes
			        Intent closestore=new Intent(attendancereportforrep.this,vistreporttynewflow.class);
			        startActivity(closestore);
			}
		}
	};
}
