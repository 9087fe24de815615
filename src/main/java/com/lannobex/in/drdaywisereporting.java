/*
 * Shows a searchable list of reps fetched for the stored store id, and opens a detail screen when
 * a row's location view is tapped. onCreate starts the approveddoctor task, which shows a progress
 * dialog and queues a Volley JSON array request. The response callback fills the parallel String
 * arrays, one slot per row, and then ShowAllContent copies them into ArrayLists and installs a
 * bsAdapter. Typing in the search field rebuilds those ArrayLists from the arrays, keeping rows
 * whose rep name contains the query, and installs a new adapter. The adapter reads the ArrayLists
 * by position, so they must stay the same length and in the same order.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

/**
 * Row data lives in two layers: the fixed-size arrays hold every row from the server, and the
 * ArrayLists with matching names hold the rows currently shown.
 */
public class drdaywisereporting
extends ListActivity
{
  /**
   * These are the shown copies read by the adapter. Each is null until ShowAllContent runs, and
   * the filter clears and refills them together on each keystroke.
   */
  private ArrayList<String> addressarray;
  private ArrayList<String> approvalarray;
  private Calendar cal=null;
  private ArrayList<String> datetimearray;
  private int day=0;
  private ArrayList<String> doctornamewithpincodearray;
  private ArrayList<String> docyoridarray;
  private EditText searchField;
  private ArrayList<String> hosnamearray;
  private ListView listView;
  private int month=0;
  private ArrayList<String> newlatarray;
  private ArrayList<String> oldlatarray;
  private int year=0;
  private ArrayList<Integer> image_sort;
  /**
   * This is the full server data, and index i in every array describes the same row. The arrays
   * are reallocated on each response.
   */
  private String[] docyorid;
  private String[] hosname;
  private String[] address;
  private String[] oldlat;
  private String[] newlat;
  private String[] datetime;
  private String[] doctornamewithpincode;
  private String [] approval;
  String mystring;
  /**
   * Holds five placeholder entries until the response replaces it with an array sized to the row
   * count, which the filter indexes with i.
   */
  private int[]  listview_images={R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher};
  String datetoserver="";
  Typeface typeface;
  String fontPath="fonts/Smoolthan Bold.otf";
  ProgressDialog mProgressDialog;
  String jsonResponse;
  String updatedoctid;
  /**
   * totallength1 is the row count of the last response, and textlength is the trimmed query length
   * used by the filter.
   */
  int totallength1=0, textlength=0;
  String sMemberID="";
@Override
protected void onCreate(Bundle savedInstanceState)
{
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
	overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
	setContentView(R.layout.drdaywisereportlay);
	// Base URL prefix, to which the request path and query are appended.
	mystring=getResources().getString(R.string.linkfo);
		
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
		
		// Loaded once from assets and applied to the search box, to every text view in the rows
		// and to the toasts.
		typeface=Typeface.createFromAsset(getAssets(),fontPath);
		listView =(ListView) findViewById(android.R.id.list);
		searchField = (EditText)findViewById(R.id.EditText01);
		searchField.setTypeface(typeface);
		
		// Starts the fetch; the list stays empty until the Volley callback fills it.
		new approveddoctor().execute(new String[]{""});
		
		// Filter the list by rep name as the user types
		searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            	// The lists are created only once the server rows have been shown.
            	if (image_sort == null) {
            		return;
            	}
            	// This is the trimmed query length, so rows shorter than the typed text are
            	// skipped before the trimmed, lowercased contains test. For example, "ab " has
            	// length 2, so a two-letter name is still tested.
            	textlength = searchField.getText().toString().trim().length();
           	 image_sort.clear();
           	doctornamewithpincodearray.clear();
           	hosnamearray.clear();
           	docyoridarray.clear();
           	addressarray.clear();
           	oldlatarray.clear();
           	newlatarray.clear();
           	datetimearray.clear();
           	approvalarray.clear();
              
              
            // Rebuilds the shown lists from the full arrays, adding the same index i to each list
            // so they stay aligned. For example, with rep names "Alpha" and "Beta", the query "A"
            // keeps both rows and the query "ph" keeps only Alpha.
            for (int i = 0; i < doctornamewithpincode.length; i++) {
                if (textlength <= doctornamewithpincode[i].length()) {
                	if(doctornamewithpincode[i].toLowerCase().contains(searchField.getText().toString().toLowerCase().trim())){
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
            // Installs a fresh adapter so the list view re-reads the fields that were just cleared
            // and refilled.
            AppendList(doctornamewithpincodearray,hosnamearray,image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
            
       
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,

			int count, int after) {

			}

		});	
	}
/**
 * Swaps in a new bsAdapter, which reads the activity's list fields, so the rows shown are whatever
 * those fields hold at this call.
 */
public void AppendList(ArrayList<String> str,ArrayList<String> str1,ArrayList<Integer> image,ArrayList<String> str2,ArrayList<String> str3,ArrayList<String> str4,ArrayList<String> str5,ArrayList<String>
datetime,ArrayList<String> appr)
		{
			setListAdapter(new bsAdapter(this));
		}


/**
 * doctornamewithpincodearray sets the row count, so each of the other shown lists must be at least
 * as long.
 */
public class bsAdapter extends BaseAdapter
{
Activity cntx;

	public bsAdapter(Activity context) {
	this.cntx =context;
}
	@Override
	public int getCount() {
		return doctornamewithpincodearray.size();
	}

	@Override
	public Object getItem(int arg0) {

		return doctornamewithpincodearray.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The row id is the position in the current filtered list.
		return arg0;
	}

	@Override
	public View getView(final int position, View convertview, ViewGroup parent) {
		View row;
		// A new row is inflated on every call, so nothing from an earlier row carries over.
		row= cntx.getLayoutInflater().inflate(R.layout.drjoitworkadapterrrrrrrr, null);
		TextView hosnametv=(TextView) row.findViewById(R.id.hospitalname);
		TextView doctornametv=(TextView) row.findViewById(R.id.doctorid);
		TextView doctorid=(TextView) row.findViewById(R.id.doctorname);
		TextView addresstv=(TextView) row.findViewById(R.id.address);
		TextView oldlattv=(TextView) row.findViewById(R.id.oldlat);
		TextView oldlongtv=(TextView) row.findViewById(R.id.oldlong);
		TextView datetimetv=(TextView) row.findViewById(R.id.datetime);
		TextView oldlocation=(TextView) row.findViewById(R.id.oldlocation);
		hosnametv.setTypeface(typeface);
		doctornametv.setTypeface(typeface);
		doctorid.setTypeface(typeface);
		addresstv.setTypeface(typeface);
		oldlattv.setTypeface(typeface);
		oldlongtv.setTypeface(typeface);
		datetimetv.setTypeface(typeface);
		oldlocation.setTypeface(typeface);
		
		oldlocation.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			}
		});
		
		
		ImageView imageview1=(ImageView)row.findViewById(R.id.imageview);
		
		// View ids and data do not match by name: the hospitalname view shows the rep name and
		// doctorid shows the host name with a prefix. The doctorname view shows the id, oldlat
		// shows approval and oldlong shows newlat.
		hosnametv.setText(""+doctornamewithpincodearray.get(position));
		doctornametv.setText("HOS NAME:"+hosnamearray.get(position));
		doctorid.setText(docyoridarray.get(position));
		addresstv.setText(""+addressarray.get(position));
		oldlattv.setText(approvalarray.get(position));
		oldlongtv.setText(newlatarray.get(position));
		datetimetv.setText(datetimearray.get(position));
		
		
		// A tap passes the row's newlat value, which the response filled from the row's id, to the
		// next screen through shared preferences.
		oldlocation.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			
				// Reads from the filtered list at click time. Each filter installs a new adapter,
				// so position matches the row the user sees.
				sMemberID=""+newlatarray.get(position);
				sMemberID=""+newlatarray.get(position);
				Context context1 = getApplicationContext();
				 SharedPreferences prefs = context1
			        		      .getSharedPreferences("drrepidpass",

			      		      Context.MODE_PRIVATE);

			      	    SharedPreferences.Editor editor = prefs.edit();
			      	  editor.putString("drepid", sMemberID);
					   // commit writes synchronously, so the value is stored before the next
					   // activity is launched.
					   editor.commit();
				
				Intent i=new Intent(drdaywisereporting.this,drviewlatvisittt.class);
				startActivity(i);
				
			}
		});
		
		
		return row;
	}
	}


	@Override
	protected void onDestroy() {
		// Dismisses a dialog that is still showing so its window does not outlive the activity,
		// for example when the screen is closed during the fetch.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

/**
 * doInBackground only builds and queues the Volley request, then returns at once. The progress
 * dialog is dismissed by the response or error callback, not when the task finishes.
 */
class approveddoctor extends AsyncTask<String, String, String>
{

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mProgressDialog = new ProgressDialog(drdaywisereporting.this);
		mProgressDialog.setMessage("Please wait.....");
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// The dialog cannot be cancelled, so the user waits until a callback dismisses it.
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
		
		
	}
	
	@Override
	protected String doInBackground(String... params) {
		
		
		Context context = getApplicationContext();
     SharedPreferences spn = context.getSharedPreferences("logcheck",Context.MODE_PRIVATE);
 
// Uses the store id saved under logcheck, and sends "0" when none is stored.
String sstoreid=spn.getString("storeid","0");
				
		

		// For example, a stored id of 7 requests mangerlistofrepblockopenday.php?id=7 under the
		// base URL.
		String url = mystring+"mangerlistofrepblockopenday.php?id="+sstoreid;
		
		
		try {
		JsonArrayRequest arr = new JsonArrayRequest(url,new Response.Listener<JSONArray>() {
		@Override
		public void onResponse(JSONArray response) {
		jsonResponse = "";
				
				try {
				

			
					totallength1=response.length();
		 				
					// Every array is sized to the row count so that index i in each one describes
					// the same row.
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
							
						JSONObject person = (JSONObject) response.get(i);
						// Only id and rep_name are read. The id feeds every field except the rep
						// name, with placeholders below for short values.
						String city = person.getString("id");
						String pincode=person.getString("rep_name");
						String name=person.getString("id");
						String doctorid=person.getString("id");
						// These locals share names with fields, which is why those fields are
						// written through drdaywisereporting.this.
						String address=person.getString("id");
						String approval=person.getString("id");
						String datetime=person.getString("id");
						String oldlat=person.getString("id");
						
						 listview_images[i]=R.drawable.ic_launcher;
						 doctornamewithpincode[i]=pincode;
						 // An id under two characters, such as "5", is shown as NO NAME.
						 if (name.length()<2) {
							 
							 drdaywisereporting.this.hosname[i]="NO NAME";
						}	
					else {
						
						 hosname[i]=name;
					}
							
							
							 docyorid[i]=city;
						 drdaywisereporting.this.address[i]=address;
						 drdaywisereporting.this.oldlat[i]=oldlat;
						 newlat[i]=doctorid;
						 
						 // An id under three characters, such as "42", is replaced by the no-date
						 // text, while "123" is kept.
						 if (datetime.length()<3) {
							 
							 drdaywisereporting.this.datetime[i]="No date and time";
						}	
					else {
						
						 drdaywisereporting.this.datetime[i]=datetime;
					}
						 
						
						 
						 drdaywisereporting.this.approval[i]=approval;
						 
						}
						// An empty array closes the screen after the toast, since there is nothing
						// to list or filter.
						if (totallength1==0) {
							
							Context context = getApplicationContext();
							   LayoutInflater inflater = getLayoutInflater();

	                         View toastRoot = inflater.inflate(R.layout.fillallfield, null);
	                         TextView tv = (TextView) toastRoot

	                                         .findViewById(R.id.textView1);

	                         tv.setText("No details has been found...");

	                         tv.setTypeface(typeface);

	                         tv.setTextColor( 0xffffffff);

	                         Toast toast = new Toast(context);

	                         toast.setView(toastRoot);

	                         toast.setGravity(Gravity.BOTTOM , 0, 0);

	                         toast.setDuration(1000);

	                         toast.show();
	                         mProgressDialog.dismiss();
	                         
	                         finish();
	                       
						}
						else {
							ShowAllContent();
						}
						
					} catch (JSONException e) {
						
						
						// When a row fails to parse, the dialog is dismissed but no adapter is
						// installed, and the filter stays idle because image_sort is still null.
						Context context = getApplicationContext();
						   LayoutInflater inflater = getLayoutInflater();

                         View toastRoot = inflater.inflate(R.layout.fillallfield, null);
                         TextView tv = (TextView) toastRoot

                                         .findViewById(R.id.textView1);

                         tv.setText("Problem with internet...");

                         tv.setTypeface(typeface);

                         tv.setTextColor( 0xffffffff);

                         Toast toast = new Toast(context);

                         toast.setView(toastRoot);

                         toast.setGravity(Gravity.BOTTOM , 0, 0);

                         toast.setDuration(1000);

                         toast.show();
						
						
					
                      
                        mProgressDialog.dismiss();
                        
                        
                    
					}
				
			}}, new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError arg0) {
		
		// A network or server failure shows the same toast as a parse failure, and the list stays
		// empty.
		Context context = getApplicationContext();

        LayoutInflater inflater = getLayoutInflater();

        View toastRoot = inflater.inflate(R.layout.fillallfield, null);
        TextView tv = (TextView) toastRoot

                        .findViewById(R.id.textView1);

        tv.setText("Problem with internet...");

        tv.setTypeface(typeface);

        tv.setTextColor( 0xffffffff);

        Toast toast = new Toast(context);

        toast.setView(toastRoot);

        toast.setGravity(Gravity.BOTTOM , 0, 0);

        toast.setDuration(1000);

        toast.show();
		mProgressDialog.dismiss();
		
		
			
		}
		}
		);
		
		// The request goes on the app-wide queue, and the callbacks above run later, after this
		// method has returned.
		AppController.getInstance().addToRequestQueue(arr);
		
		} catch (Exception e) {
		// Only failures while building or queuing the request end up here; they are printed, not
		// shown to the user.
		System.out.println("Exception : " + e.getMessage());
		}
		
		return null;
	}

	private void ShowAllContent() {
		
		// The dialog is dismissed here on the non-empty path; the empty and failure paths dismiss
		// it themselves.
		mProgressDialog.dismiss();
		
		
		// Copies the full arrays into resizable lists that the filter clears and refills, leaving
		// the arrays as the source for every later search.
		doctornamewithpincodearray=new ArrayList<String>(Arrays.asList(doctornamewithpincode));
		hosnamearray=new ArrayList<String>(Arrays.asList(hosname));
		docyoridarray=new ArrayList<String>(Arrays.asList(docyorid));
		addressarray=new ArrayList<String>(Arrays.asList(address));
		oldlatarray=new ArrayList<String>(Arrays.asList(oldlat));
		newlatarray=new ArrayList<String>(Arrays.asList(newlat));
		datetimearray=new ArrayList<String>(Arrays.asList(datetime));
		approvalarray=new ArrayList<String>(Arrays.asList(approval));
		
		// image_sort is assigned after the other lists, so once the filter's null check passes,
		// every list it clears exists.
		image_sort=new ArrayList<Integer>();	
	int i=0;
		for ( i = 0; i < totallength1; i++) {
		
		// Every entry uses the first image, which the response set to ic_launcher for all rows.
		image_sort.add(listview_images[0]);
		
	}
		// The list becomes visible only here, after all shown lists hold every row.
		setListAdapter(new bsAdapter(drdaywisereporting.this));
		
	}
}
}
