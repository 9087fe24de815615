/*
 * Fetches the pending orders for the rep id saved in preferences as a JSON array. It caches each
 * entry as a row in a local SQLite table, then reads the table back into parallel arrays and a
 * product list shown in a ListView with checkboxes. Every onResume deletes the database and starts
 * the fetch again, so the table holds only the latest response. The request is queued on Volley
 * from the AsyncTask's background method, so the dialog opened in onPreExecute is closed by the
 * response or error callback. Tapping a row saves its booking number and doctor label and opens
 * the detail screen; an empty response shows a toast and closes the activity.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class pobforapproval extends Activity {

	/**
	 * Parallel arrays filled by ShowAllContent, with one slot per cached row in query order. The
	 * same index is the list position, so the click handler reads pname and hospitalname by the
	 * clicked position.
	 */
	String[] pid,pname,hospitalname,repnameby,locaddress,mobilear,specalist ;
	/**
	 * Number of entries in the last response; zero makes the activity close instead of showing the
	 * list.
	 */
	int totallength1;
	 Typeface tf;
	 private SQLiteDatabase dataBase;
	private DbHelperreportview mHelper;
	String jsonResponse;
	Animation slideUp;
	TextView textView1;

	/**
	 * Base URL taken from the linkfo string resource in onCreate; the request URL is this plus the
	 * endpoint and the rep id.
	 */
	String mystring;

	String urlJsonArry1 ;
	/**
	 * Parse results for today and for the current entry's cdate, overwritten for each entry in the
	 * response loop.
	 */
	Date date1,date2;
	doctorapprovalListAdapter boxAdapter;
	ListView lvMain;
	ProgressDialog mProgressDialog;
	/**
	 * Backing list handed to the adapter; ShowAllContent clears and refills it, so repeated
	 * resumes do not pile up entries.
	 */
	ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
	String finalpincode,docotrid,doctorname;
	String fontPath = "fonts/Smoolthan Bold.otf";
	boolean mIsScrollingUp;
	int mLastFirstVisibleItem = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.pobapprovalview);
		mystring = getResources().getString(R.string.linkfo); 
		
	}

	@Override	
	protected void onResume() 
	{
		super.onResume();	
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		textView1= (TextView) findViewById(R.id.textView1);
		lvMain = (ListView)findViewById(R.id.lvMain);
		slideUp = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_up);
		
		 textView1.setText("PENDING ORDERS");
		 textView1.setTypeface(tf);
		 // Dropping the whole database first removes rows cached by an earlier resume; otherwise
		 // the table would keep old entries and the row count would include them.
		 deleteDatabase(DbHelperreportview.DATABASE_NAME);
		 // Runs on every return to the foreground, including coming back from the detail screen,
		 // so the list is always reloaded.
		 approveddoctor obj = new approveddoctor();obj.execute("");
		
      }

	@Override
	protected void onDestroy() {
		// An open dialog is dismissed before the activity goes away so its window does not outlive
		// the activity.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
	
    //ADAPTER
    public class doctorapprovalListAdapter extends BaseAdapter 
    	{
    		Context ctx;
    		LayoutInflater lInflater;
    		ArrayList<managerdoctorapprovalProduct> objects;

    		
    		doctorapprovalListAdapter(Context context, ArrayList<managerdoctorapprovalProduct> doctorProducts) 
    		{
    			ctx = context;
    			objects = doctorProducts;
    			lInflater = (LayoutInflater) ctx
    					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    		}

    		@Override
    		public int getCount() {
    			return objects.size();
    		}

    		@Override
    		public Object getItem(int position) {
    			return objects.get(position);
    		}

    		@Override
    		public long getItemId(int position) {
    			// The position doubles as the id, so ids hold only while the list is unchanged.
    			return position;
    		}

    		public View getView(int position, View convertView, ViewGroup parent) 
    		{
    			View view = convertView;
    			// A recycled row is reused as is; every field is overwritten below, so no old text
    			// remains.
    			if (view == null) 
    			{
    				view = lInflater.inflate(R.layout.pobapprovaladapter, parent, false);
    			}

    			managerdoctorapprovalProduct p = getProduct(position);

    			((TextView) view.findViewById(R.id.tvDescr)).setText("BOOKING NUMBER:" + p.name);
    			((TextView) view.findViewById(R.id.tvPrice)).setText("" + p.price);
    			((TextView) view.findViewById(R.id.hospitalname)).setText("" + p.hname);
    			((TextView) view.findViewById(R.id.mobilenoo)).setText("MOB NO:" + p.mobileno);
    			((TextView) view.findViewById(R.id.repname)).setText("BY:" + p.repname);
    			((TextView) view.findViewById(R.id.docaddress)).setText("" + p.docaddress);
    			((TextView) view.findViewById(R.id.specilist)).setText("Booking date:" + p.specialist);
    			((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
    			((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
    		    ((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
                ((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
    		    ((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
    		    ((TextView) view.findViewById(R.id.duedatehead)).setTypeface(tf);
    		    ((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
    		    ((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);

    			// The listener and tag are set before setChecked because setChecked fires the
    			// listener; in this order it writes this row's own box value back to this product
    			// instead of the product the recycled view showed before.
    			CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
    			cbBuy.setOnCheckedChangeListener(myCheckChangList);
    			cbBuy.setTag(position);
    			cbBuy.setChecked(p.box);
    			return view;
    		}

    		managerdoctorapprovalProduct getProduct(int position) {
    			return ((managerdoctorapprovalProduct) getItem(position));
    		}

    		/**
    		 * Collects the checked products in list order; an empty list if none are checked.
    		 */
    		ArrayList<managerdoctorapprovalProduct> getBox() {
    			ArrayList<managerdoctorapprovalProduct> box = new ArrayList<managerdoctorapprovalProduct>();
    			for (managerdoctorapprovalProduct p : objects) {
    				if (p.box)
    					box.add(p);
    			}
    			return box;
    		}

    		CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() 
    		{
    			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) 
    			{
    				// The tag is the position stored in getView.
    				getProduct((Integer) buttonView.getTag()).box = isChecked;
    			}
    		};
    	}
    
    class approveddoctor extends AsyncTask<String, String, String> 
	{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A dialog still open from an earlier run is dismissed first, since assigning the
			// field would drop the only reference to it.
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			mProgressDialog = new ProgressDialog(pobforapproval.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Not cancelable, so it stays until a response or error callback dismisses it.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			
			SharedPreferences sp = getApplicationContext().getSharedPreferences("pobrep", 0);		
			// With no saved rep id the default "0" is still sent as repid=0.
			String repid= sp.getString("repidpass", "0");
			 urlJsonArry1 = mystring+""+ "managerapprovalviewpob.php?repid=" +repid;

			try {
				// Volley delivers both listeners on the main thread after this method has
				// returned, which is why they can touch views, toasts and the dialog directly.
				JsonArrayRequest apiRequest = new JsonArrayRequest(urlJsonArry1,
					new Response.Listener<JSONArray>() {
									
					
					@Override
					public void onResponse(JSONArray response) {
						try {
							jsonResponse = "";
							mHelper = new DbHelperreportview(
							pobforapproval.this);

							totallength1 = response.length();

							for (int i = 0; i < response.length(); i++) {

								JSONObject jn = (JSONObject) response.get(i);

								String proid = jn.getString("pobbillno");
								// The label joins the doctor name and pincode, e.g. "A" and
								// "12345" give "A(12345)".
								String proname = jn.getString("doctor_name")+"("+jn.getString("pincode")+")";
								
								// Today is formatted in the device time zone and parsed back as
								// UTC midnight, the same way cdate is parsed, so the two dates
								// differ by a whole number of days.
								Date d = new Date();
								SimpleDateFormat fmtIn = new SimpleDateFormat("yyyy-MM-dd");
								fmtIn.setTimeZone(TimeZone.getTimeZone("UTC"));
								SimpleDateFormat fmtOut = new SimpleDateFormat("yyyy-MM-dd");
								String dateInString1 = fmtOut.format(d);
								try {
									date1 = fmtIn.parse(dateInString1);
								} catch (ParseException e) {
									e.printStackTrace();
								}
								String dateInString2 = ""+jn.getString("cdate");
								try {
									date2 = fmtIn.parse(dateInString2);
								} catch (ParseException e) {
									// An unparsable cdate leaves date2 null, which gives an empty
									// day count below.
									e.printStackTrace();
									date2 = null;
								}
							
								SimpleDateFormat fmt1 = new SimpleDateFormat("yyyy MM dd");
								String reg_date = "";
								String prostockist;
								// Example: a cdate three days before today gives -259200000 ms,
								// converted to "-3"; a cdate two days ahead gives "2".
								long diffInMillisec = date2 == null ? 0 : date2.getTime() - date1.getTime();
								reg_date = date2 == null ? "" : ""+ TimeUnit.DAYS.convert(diffInMillisec, TimeUnit.MILLISECONDS);
								
								// day difference without its sign
								if(reg_date.startsWith("-"))
								{
									reg_date =  reg_date.substring(1, reg_date.length());
									prostockist =  jn.getString("cdate");
									
								}
								else
								{
									reg_date = date2 == null ? "" : ""+TimeUnit.DAYS.convert(diffInMillisec, TimeUnit.MILLISECONDS);
									prostockist =  jn.getString("cdate");
								}

								String prostockistid = "";
								
								// SQLiteOpenHelper keeps the database open between calls, so
								// calling this inside the loop reuses one connection until close.
								dataBase = mHelper.getWritableDatabase();
								
								ContentValues managerviewvalues = new ContentValues();

								// Column mapping: bill number in proname, doctor label in comment,
								// day count in typeofcall and raw cdate in date; ShowAllContent
								// reads these same columns back.
								managerviewvalues.put("proname", proid);
								managerviewvalues.put("comment", proname);
								managerviewvalues.put("typeofcall", reg_date);
								managerviewvalues.put("date", prostockist);
								managerviewvalues.put("drid", prostockistid);

								dataBase.insert("reportvihshewtable",null,managerviewvalues);

							}

					// Closed after all inserts and before ShowAllContent opens its own helper on
					// the same table.
					mHelper.close();
					if (totallength1 == 0) 
					{
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View toastRoot = inflater.inflate(R.layout.fillallfield, null);
						Toast toast = new Toast(context);
						TextView text = (TextView) toastRoot
								.findViewById(R.id.textView1);
						// Set the toast and duration
						int toastDurationInMilliSeconds = 1000;
						text.setText("No pob to view...");
						text.setTypeface(tf);
						text.setTextColor(Color.WHITE);
						toast.setView(toastRoot);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(toastDurationInMilliSeconds);
						toast.show();
						mProgressDialog.dismiss();
						 // The toast uses the application context, so it stays visible after the
						 // activity finishes.
						 finish();
					
						                                 }
					else
					{
						ShowAllContent();
						
					}
				    
			} 
					catch (JSONException e) 
					{
							// Reached when an entry lacks a key or is not an object. Rows inserted
							// before that entry stay in the table, but the list is not shown and
							// the activity stays open.
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View toastRoot = inflater.inflate(R.layout.fillallfield, null);
							Toast toast = new Toast(context);
							TextView text = (TextView) toastRoot
									.findViewById(R.id.textView1);
							// Set the toast and duration
							int toastDurationInMilliSeconds = 1000;
							text.setText("Problem with internet...");
							text.setTypeface(tf);
							text.setTextColor(Color.WHITE);
							toast.setView(toastRoot);
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(toastDurationInMilliSeconds);
							toast.show();
							mProgressDialog.dismiss();
							
							}
					
					} 
					},new Response.ErrorListener()
					{
					@Override
					public void onErrorResponse(VolleyError error) 
					{
						// Network or server failure: nothing was inserted, the list stays empty
						// and the activity stays open.
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View toastRoot = inflater.inflate(R.layout.fillallfield, null);
						Toast toast = new Toast(context);
						TextView text = (TextView) toastRoot
								.findViewById(R.id.textView1);
						// Set the toast and duration
						int toastDurationInMilliSeconds = 1000;
						text.setText("Problem with internet...");
						text.setTypeface(tf);
						text.setTextColor(Color.WHITE);
						toast.setView(toastRoot);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(toastDurationInMilliSeconds);
						toast.show();
						mProgressDialog.dismiss();
					
					}});
						
						// Queued on the app-wide request queue held by AppController; the
						// callbacks above run when it completes.
						AppController.getInstance().addToRequestQueue(apiRequest);

			} 
			catch (Exception ex1) 
			{
				// Catches only failures while building or queuing the request; later failures
				// arrive in the listeners instead.
				System.out.println("Exception : " + ex1.getMessage());
			}
						
			// The result is unused, since there is no onPostExecute.
			return null;
		}
		 	/**
		 	 * Rebuilds the list from the cached table: it sizes the arrays from the helper's row
		 	 * count, copies every row into them, then wraps each slot in an unchecked product for
		 	 * the adapter.
		 	 */
		 	private void ShowAllContent()
			{

				mProgressDialog.dismiss();
				
				DbHelperreportview db1 = new DbHelperreportview(pobforapproval.this);
				db1.getWritableDatabase();
				// The array size comes from this count, so the query below is expected to return
				// the same number of rows.
				int cursor = db1.getProfilesCount();
				db1.close();
				pid = new String[cursor];
				pname = new String[cursor];
				hospitalname = new String[cursor];
				repnameby = new String[cursor];
				mobilear = new String[cursor];
				locaddress = new String[cursor];
				specalist = new String[cursor];
				
					mHelper = new DbHelperreportview(pobforapproval.this);
					dataBase = mHelper.getWritableDatabase();

					Cursor cursor1 = dataBase.rawQuery("SELECT * FROM reportvihshewtable", null);
					if (cursor1.moveToFirst()) {
						int i = 0;
						do {
							//RESTORING PRODUCT INFO
							pname[i] = cursor1.getString(cursor1.getColumnIndex("proname"));
							// The table stores no value for these fields, so they are filled with
							// empty strings.
							pid[i] = "";
							hospitalname[i] = cursor1.getString(cursor1.getColumnIndex("comment"));
							repnameby[i] = "";
							locaddress[i] = cursor1.getString(cursor1.getColumnIndex("typeofcall"));
							mobilear[i] = "";
							specalist[i] = cursor1.getString(cursor1.getColumnIndex("date"));
							
							i++;
						} while (cursor1.moveToNext());
					}
					cursor1.close();
					mHelper.close();
					// Clearing first keeps the list to the current table contents when the
					// activity resumes again.
					products.clear();
					
				for (int i = 0; i < cursor; i++)
				{

					// Each product starts unchecked and uses the launcher icon.
					products.add(new managerdoctorapprovalProduct("" +pname[i],
							"" +pid[i], "" + hospitalname[i],"" +mobilear[i],"" +repnameby[i],"" +locaddress[i],"" +specalist[i],R.drawable.ic_launcher, false));
				}
				
				boxAdapter = new doctorapprovalListAdapter(pobforapproval.this,
						products);
				boxAdapter.notifyDataSetChanged();
				lvMain.setAdapter(boxAdapter);
				lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() 
				{
					public void onItemClick(AdapterView<?> parent, View picked, int selposi,long id) 
					{
						// commit writes synchronously, so the booking number and doctor label are
						// saved before the detail activity starts and reads them.
						SharedPreferences settings = getApplicationContext().getSharedPreferences("pobdetails", 0);
				 		SharedPreferences.Editor editor = settings.edit();
				 		editor.putString("pobbillno",""+pname[selposi]);
				 		editor.putString("pobdrname",""+hospitalname[selposi]);
				 		editor.commit();

				 		Intent inte = new Intent(pobforapproval.this, pobapprovalpendingview2.class);
						startActivity(inte);
					}

				});
			}
		}
    
}
