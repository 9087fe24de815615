/*
 * Shows a searchable list of rows fetched as a JSON array from a server, and opens an expense
 * screen for the row the user picks. onCreate starts the approveddoctor task, which queues a
 * Volley request built from a base URL resource and the stored "storeid". The response callback
 * fills parallel per-field arrays and, through ShowAllContent, copies them into the ArrayLists
 * that bsAdapter draws. Typing in the search box rebuilds those lists from the arrays, keeping
 * rows whose name contains the query, and installs a new adapter. Tapping a row's location text
 * saves that row's values to shared preferences and starts ViewExpensesActivity.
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

public class expenserepviewschedule extends ListActivity{

	String jsonResponse,mystring,updatedoctid;
	private Calendar cal;
	private int day;
	private int month;
	private int year;
	private ListView lv;
	private EditText et;
	Typeface tf;
	/**
	 * Parallel arrays holding the full server result, so index i in every array belongs to the
	 * same JSON row; they stay unchanged while the user filters.
	 */
	private String[] doctornamewithpincode,address,oldlat,newlat,datetime,approval,docyorid,hosname;
	private int[] listview_images = new int[] { R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher,R.drawable.ic_launcher, R.drawable.ic_launcher};
	/**
	 * The lists currently shown; bsAdapter reads these fields directly, and the search watcher
	 * clears and refills them from the arrays above.
	 */
	private ArrayList<String> doctornamewithpincodearray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray,docyoridarray,hosnamearray;
	private ArrayList<Integer> image_sort;
	ProgressDialog mProgressDialog;
	String datetoserver="";
	String fontPath = "fonts/Smoolthan Bold.otf";
    /**
     * totallength1 is the row count of the last response; textlength is the trimmed length of the
     * search text.
     */
    int totallength1 = 0,textlength=0;
    String sMemberID = "";

@Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
    setContentView(R.layout.expenserepviewpage);
    // Base URL that doInBackground joins with the endpoint name and id parameter.
    mystring=getResources().getString(R.string.linkfo);
    cal=Calendar.getInstance();
	day=cal.get(Calendar.DATE);
	month=cal.get(Calendar.MONTH);
	year=cal.get(Calendar.YEAR);

    tf = Typeface.createFromAsset(getAssets(), fontPath);
    lv = (ListView) findViewById(android.R.id.list);
	et=(EditText)findViewById(R.id.EditText01);
	et.setTypeface(tf);
	

    // The fetch is asynchronous, so the watcher below can fire before any data exists; its null
    // check on image_sort covers that.
    new approveddoctor().execute("");
    
    et.addTextChangedListener(new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,int count) {textlength = et.getText().toString().trim().length();
		// image_sort stays null until ShowAllContent runs, so text typed before a successful load,
		// or after a failed one, is ignored.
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
		// Filtering always scans the untouched arrays, not the lists just cleared, so deleting
		// characters brings rows back, and each kept row adds to every list to keep them
		// index-aligned.
		for (int i=0; i < doctornamewithpincode.length; i++){	
			// A name shorter than the trimmed query cannot contain it, so it is skipped before the
			// substring test.
			if(textlength <= doctornamewithpincode[i].length()){
		 		// The match ignores case: query "RA" becomes "ra", which "Rahul" lowercased to
		 		// "rahul" contains, so that row is kept.
		 		if(doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim())){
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
		// AppendList ignores its arguments; the new adapter reads the activity's list fields,
		// which were just refilled.
		AppendList(doctornamewithpincodearray,hosnamearray,image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {
	 
		}
	    @Override
		public void afterTextChanged(Editable s) {}
	});
}
    
    
public void AppendList(ArrayList<String> str1,ArrayList<String> str2,ArrayList<Integer> str3,ArrayList<String> str4,ArrayList<String> str5,ArrayList<String> str6,ArrayList<String> str7,ArrayList<String> str8,ArrayList<String> str9)
{
	// A fresh adapter makes the ListView redraw from the current list fields.
	setListAdapter(new bsAdapter(expenserepviewschedule.this));
}

class approveddoctor extends AsyncTask<String, String, String>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog cannot be cancelled and stays up after doInBackground returns, because
			// that method only queues the request; the Volley callbacks or onDestroy dismiss it.
			mProgressDialog = new ProgressDialog(expenserepviewschedule.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

	    @Override
		protected String doInBackground(String... params) {

	    	// The "logcheck" preferences give the id sent as the query parameter; "0" is used when
	    	// no "storeid" was saved.
	    	SharedPreferences prefs=getApplicationContext().getSharedPreferences("logcheck", 0);
	     	String doftid=prefs.getString("storeid", "0");
	     	String url=mystring+"mangerlistofrepblockopenday.php?id="+doftid;
	    	
 		try {
 			// Volley delivers these listeners on the main thread, which lets them build toasts and
 			// set the list adapter.
 			JsonArrayRequest listRequest = new JsonArrayRequest(url,
 					new Response.Listener<JSONArray>() {
 						@Override
 						public void onResponse(JSONArray response) {
 							try {
                                 jsonResponse = "";
								 // Every array is sized to the response, and listview_images is
								 // replaced so its length matches the rows the filter indexes.
								 totallength1 = response.length();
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
	 									JSONObject person = (JSONObject) response.get(i);
	                                    // Only "rep_name" feeds the name; each other field below
	                                    // is read from the "id" key, and a missing key throws
	                                    // JSONException, abandoning the whole response.
	                                    String sOriginFullID = person.getString("id");
	                                    String delmembername = person.getString("rep_name");
	                                    String deldatetime = person.getString("id");
	                                    String delcommiodity = person.getString("id");
	                                    String delstatus = person.getString("id");
	                                    String delnewwarehousecode = person.getString("id");
	                                    String delwarehousecode = person.getString("id");
                                        String delbawaid = person.getString("id");
 										listview_images[i] = R.drawable.ic_launcher;
	                                    doctornamewithpincode[i] = delmembername;
	                                    // Values under two characters get a placeholder, so "7"
	                                    // shows "NO NAME" while "12" is kept.
	                                    if(delbawaid.length()<2){
	                                        hosname[i] = "NO NAME";}else {
	                                        hosname[i] = delbawaid;
                                        }
	                                    docyorid[i] = sOriginFullID;
	                                    address[i] = delcommiodity;
	                                    oldlat[i] = delstatus;
	                                    newlat[i] = delnewwarehousecode;
                                        // Values under three characters are shown as "No date and
                                        // time"; "123" and longer pass through.
                                        if(deldatetime.length()<3){datetime[i] = "No date and time";}else {datetime[i] = deldatetime;}
	                                    approval[i] = delwarehousecode;
	 								}
	 								
	 								// An empty array shows a toast and closes the screen, so no
	 								// adapter is ever set.
	 								if(totallength1==0){
	 									Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater.inflate(R.layout.fillallfield, null);
										TextView tv=(TextView)customToastroot.findViewById(R.id.textView1);
										tv.setText("No details has been found...");
										tv.setTypeface(tf);
										tv.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);	
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM, 0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
										mProgressDialog.dismiss();
										finish();
									}else{
		 								ShowAllContent();	
		 							}
	 								

 							} catch (JSONException e) {
 								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(R.layout.fillallfield, null);
								TextView tv=(TextView)customToastroot.findViewById(R.id.textView1);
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
 							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							TextView tv=(TextView)customToastroot.findViewById(R.id.textView1);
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
 			// Adding request to request queue
 			AppController.getInstance().addToRequestQueue(listRequest);
 		} catch (Exception e) {
 			System.out.println("Exception : " + e.getMessage());
 		} 		
 		// The result is unused, since no onPostExecute is overridden.
 		return null;
	}
	/**
	 * Arrays.asList gives fixed-size lists, so each is wrapped in a new ArrayList that the search
	 * watcher can clear and refill.
	 */
	private void ShowAllContent(){
		// Runs only from onResponse after a non-empty parse, so the dialog is still showing here.
		mProgressDialog.dismiss();
		doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode));
		hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
		docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
		addressarray = new ArrayList<String>(Arrays.asList(address));
		oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
        newlatarray = new ArrayList<String>(Arrays.asList(newlat));
        datetimearray = new ArrayList<String>(Arrays.asList(datetime));
        approvalarray = new ArrayList<String>(Arrays.asList(approval));
		image_sort = new ArrayList<Integer>();
		// Every row gets the first drawable; all entries hold the same launcher icon anyway.
		for(int k=0; k<totallength1;k++){image_sort.add(listview_images[0]);}
		setListAdapter(new bsAdapter(expenserepviewschedule.this));
	}

}
/**
 * Row count and row contents come from the activity's list fields, so they must be non-null and
 * equal in length; each position indexes all of them at once.
 */
public class bsAdapter extends BaseAdapter{	
		Activity activity;
        public bsAdapter(Activity activity) {
			super();
            this.activity = activity;
        }

        @Override
        public int getCount() {
		return doctornamewithpincodearray.size();
		}

		@Override
		public Object getItem(int position) {
			return doctornamewithpincodearray.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	
		@Override
		public View getView(final int position, View convertView,ViewGroup parent) {
		LayoutInflater inflater = activity.getLayoutInflater();
		 
		// A new row view is inflated on every call, so no state carries over between rows.
		convertView = inflater.inflate(R.layout.expeleaveapprovaladapter, null);
		TextView text1 = (TextView) convertView.findViewById(R.id.hospitalname);
		TextView text2 = (TextView) convertView.findViewById(R.id.doctorid);
		TextView text3 = (TextView) convertView.findViewById(R.id.doctorname);
		TextView text4 = (TextView) convertView.findViewById(R.id.address);
		TextView text5 = (TextView) convertView.findViewById(R.id.oldlat);
        TextView text6 = (TextView) convertView.findViewById(R.id.oldlong);
        TextView text7 = (TextView) convertView.findViewById(R.id.datetime);
        TextView text8 = (TextView) convertView.findViewById(R.id.oldlocation);
		text1.setTypeface(tf);
	  	text2.setTypeface(tf);
	  	text3.setTypeface(tf);
	  	text4.setTypeface(tf);
		text5.setTypeface(tf);
	  	text6.setTypeface(tf);
	  	text7.setTypeface(tf);
	  	text8.setTypeface(tf);
        text8.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {updatedoctid=""+docyoridarray.get(position);
			}
		});
		ImageView inge=(ImageView) convertView.findViewById(R.id.imageview);
		// Row text maps: name to hospitalname, hosname to doctorname with a "HOS NAME:" prefix, id
		// to doctorid, address to address, approval to oldlat, newlat to oldlong, datetime to
		// datetime.
		text1.setText(""+doctornamewithpincodearray.get(position));
        text3.setText("HOS NAME:"+ hosnamearray.get(position));
	  	text2.setText(docyoridarray.get(position));
        text4.setText(""+addressarray.get(position));
	  	text5.setText(approvalarray.get(position));
        text6.setText(newlatarray.get(position));
        text7.setText(datetimearray.get(position));

        // Captures the row position so the click uses the lists as filtered when the row was
        // drawn.
        text8.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {sMemberID = addressarray.get(position);//Member id passed to next page
                // The id and the name go into two separate preference files; commit writes
                // synchronously, so both are stored before ViewExpensesActivity starts.
                SharedPreferences repIdPrefs = getApplicationContext().getSharedPreferences("pobrep", 0);
                SharedPreferences.Editor repIdEditor = repIdPrefs.edit();
                repIdEditor.putString("repidpass", sMemberID);
                repIdEditor.commit();

                SharedPreferences repNamePrefs = getApplicationContext().getSharedPreferences("repnameeep", 0);
                SharedPreferences.Editor repNameEditor = repNamePrefs.edit();
                repNameEditor.putString("repnameeepname", ""+doctornamewithpincodearray.get(position));
                repNameEditor.commit();
                // Only this listener stays on the location text, because a view keeps just the
                // last click listener set on it.
                Intent pushIntent5 = new Intent(expenserepviewschedule.this,ViewExpensesActivity.class);
                startActivity(pushIntent5);
            }
        });


		return convertView;
		}
}

	@Override
	protected void onDestroy() {
		// If the screen closes while the request is still pending, the dialog would otherwise stay
		// attached to a destroyed activity's window.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
