/*
 * Loads a rep's bill list for one status from a web service and shows it as a list. onResume reads
 * the rep id and status flag from the "approvepobrep" preferences, sets the title, wipes the local
 * report database and starts the approveddoctor task, which queues a Volley JSON array request.
 * The response listener writes one row per JSON object into reportvihshewtable. ShowAllContent
 * then reads that table back into parallel string arrays and wraps them as
 * managerdoctorapprovalProduct items for doctorapprovalListAdapter. Tapping a row stores its bill
 * number and doctor text in the "pobdetails" preferences and opens pobviewdeliversecondpage; an
 * empty reply closes the screen instead.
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

/**
 * Fields here are shared by onResume, the task's Volley listeners and ShowAllContent, so they hold
 * whatever the last load left in them.
 */
public class pobapprovaldeleiveredddd extends Activity {
doctorapprovalListAdapter boxAdapter; 
	TextView textView1,proheading,commentheading,reviewheading;
	Animation slideUp;
	Typeface tf;
	 private SQLiteDatabase dataBase;
	String doctorname;
	String mystring;
	String docotrid;
	/**
	 * Length of the last JSON reply; zero makes the listener close the screen instead of showing
	 * the list.
	 */
	int totallength1;
	/**
	 * Overwritten for every row of the reply, so it only means today's date while the loop runs.
	 */
	Date date1;
	Date date2;
	ListView lvMain;
	/**
	 * Parallel arrays rebuilt by ShowAllContent, one entry per table row in cursor order, so index
	 * i matches list position i when a row is clicked.
	 */
	String[] pid,pname,hospitalname,repnameby,locaddress,mobilear,specalist;
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * Built in doInBackground from mystring plus the rep id and status query parameters.
	 */
	String urlJsonArry1;
	/**
	 * Shown before the request and closed only by the response or error listener, because the task
	 * returns before the reply arrives.
	 */
	ProgressDialog mProgressDialog;
	 String finalpincode;
	String jsonResponse;
	int mLastFirstVisibleItem = 0;
	 boolean mIsScrollingUp;
	// initialize product array
	 ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
	 /**
	  * Opened by the response listener for the inserts, then closed and reopened by ShowAllContent
	  * to read the rows back.
	  */
	 private DbHelperreportview mHelper;
		@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		 overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
		setContentView(R.layout.approvedpobapprovalview);	
		// Base address; the endpoint name and query string are appended to it in doInBackground.
		mystring=getResources().getString(R.string.linkfo);
		
	}
@Override
protected void onResume() {
	super.onResume();
	 // All view setup and the fetch run in onResume, so the list is reloaded from the server every
	 // time the screen comes back to the front.
	 tf = Typeface.createFromAsset(getAssets(), fontPath);
	textView1=(TextView)findViewById(R.id.textView1);
	
	proheading=(TextView)findViewById(R.id.proheading);
	commentheading=(TextView)findViewById(R.id.commentheading);
	reviewheading=(TextView)findViewById(R.id.reviewheading);
	
	proheading.setTypeface(tf);
	commentheading.setTypeface(tf);
	reviewheading.setTypeface(tf);
	
	lvMain=(ListView)findViewById(R.id.lvMain);
	
	slideUp = AnimationUtils.loadAnimation(getApplicationContext(),
            R.anim.slide_up);
	
	SharedPreferences prefsone = getApplicationContext().getSharedPreferences( "approvepobrep", 0);
	prefsone.getString("approverepidpass", "0");
	// "1" selects the approved title and, later, makes the listener store day counts; any other
	// value, including the default "0", shows the delivered title.
	final String pobid=prefsone.getString("approvere", "0");
	
	
	if (pobid.equals("1")){
		textView1.setText("APPROVED");
	}
	else {
		textView1.setText("DELIVERED");
	}
textView1.setTypeface(tf);
// Dropping the database first means the table holds only rows from the fetch that follows, so
// returning to the screen does not add duplicate rows.
deleteDatabase(DbHelperreportview.DATABASE_NAME);

new approveddoctor().execute("");
	
}

	@Override
	protected void onDestroy() {
		// A dialog still showing when the activity is destroyed would leak its window, so it is
		// closed here.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
	class approveddoctor extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// onResume can start a new task while an older dialog is still up; since the field
			// only keeps the newest dialog, the old one must be closed before it is replaced.
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(pobapprovaldeleiveredddd.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// The user cannot dismiss it, so a reply or error callback must close it or it stays
			// on screen.
			mProgressDialog.setCancelable(false);
			// Show progressdialog
			mProgressDialog.show();
		}
		

		@Override
		protected String doInBackground(String... arg0) {
			// Read again here instead of reused from onResume, so the URL always uses the values
			// stored at the time the task runs.
			SharedPreferences prefsone = getApplicationContext().getSharedPreferences( "approvepobrep", 0);
			final String repidvalue=prefsone.getString("approverepidpass", "0");
			final String pobid=prefsone.getString("approvere", "0");
			
			
			
			// Example: repid 7 and status 1 append
			// "managerapprovependingbothview.php?repid=7&pobstatus=1" to the base address.
			urlJsonArry1=mystring+"managerapprovependingbothview.php?repid="+repidvalue+"&pobstatus="+pobid;
			
			

			try {

				// doInBackground only builds and queues this request, then returns at once; all
				// the parsing, database writes and view updates happen in the listeners below.
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
						new Response.Listener<JSONArray>() {
							@Override
			public void onResponse(JSONArray response) {
						
			try {
												jsonResponse = "";
												 mHelper=new DbHelperreportview(pobapprovaldeleiveredddd.this);
												// Each element is read as an object with pobbillno,
												// doctor_name, pincode and cdate; a missing key
												// throws JSONException and skips to the catch below.
												totallength1=response.length();
												for (int i = 0; i < response.length(); i++) 
												{
													JSONObject person = (JSONObject) response.get(i);

													String name = person.getString("pobbillno");
													String address =person
															.getString("doctor_name")+"("+
													person
															.getString("pincode")+")";
													
													
													
													 // Both today's date and cdate are parsed at midnight
													 // UTC, so their difference is always a whole number
													 // of days with no daylight-saving shift.
													 SimpleDateFormat simpl = new SimpleDateFormat("yyyy-MM-dd");
													 simpl.setTimeZone(TimeZone.getTimeZone("UTC"));
												 	   
												 	    
												 	   // Today is formatted in the device's time zone and
												 	   // then parsed as UTC, so it stands for the local
												 	   // calendar day.
												 	   String sysdate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
												 	   
												 	   try {
															  date1 = simpl.parse(sysdate);
															
														} catch (ParseException e) {
															e.printStackTrace();
														}
														
													  String i5=person
																.getString("cdate");
														
														try {
															 date2 = simpl.parse(i5);
														} catch (ParseException e) {
															e.printStackTrace();
															// An unparsable cdate leaves date2 null, which the
															// difference below treats as zero days.
															date2 = null;
														}
													
														SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy MM dd" );
														
														// days between the booking date and today
														long diff= date2 == null ? 0 : date2.getTime() - date1.getTime();
												
														 // TimeUnit truncates toward zero; a cdate two days
														 // before today gives a diff of -172800000 ms and a
														 // dayCount of "-2".
														 String dayCount=""+TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
														
														 SharedPreferences   prefdd = getApplicationContext().getSharedPreferences("approvepobrep", 0); 
														 String datess = prefdd.getString("approvere", "0"); 
														 String disteance;
														 String s5;
														 // The day count is stored only when the
														 // "approvere" preference is "1" (approved). Any other
														 // value, including the default "0", stores "0".
														 if (datess.equals("1"))
															{

														 // Dropping a leading minus gives the absolute day
														 // count, so "-2" is stored as "2"; a zero or
														 // positive count is stored as is.
														 if(dayCount.startsWith("-")){
														 disteance = dayCount.substring(1,dayCount.length());
														
														 s5 =person
																	.getString("cdate");
														
														 }
														
														 else {
														
														 disteance=""+TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
														 s5 =person
																	.getString("cdate");
														
														 }
														
														}
														 else{
															 
															 s5 =person .getString("cdate");
															 disteance="0";
														 }
															
															  // Each row goes in as proname = bill number, comment
															  // = "doctor(pincode)", typeofcall = day count and
															  // date = the raw cdate string.
															  dataBase = mHelper.getWritableDatabase();
														        ContentValues contentValues = new ContentValues();
														        contentValues.put("proname", name);
														        contentValues.put("comment", address);
														        contentValues.put("typeofcall", disteance);
														        contentValues.put("date", s5);
														        contentValues.put("drid", "");
														        dataBase.insert("reportvihshewtable", null, contentValues);
														        
														      
												}
				
														   
						
														// Zero rows means nothing to list, so a message is
														// shown and the activity finishes instead of
														// building an empty list.
														if(totallength1==0)
														{
														Context context = getApplicationContext();
														LayoutInflater li = getLayoutInflater();
														View toastDesign = li.inflate(R.layout.fillallfield, null);
														TextView tv=(TextView) toastDesign.findViewById(R.id.textView1);	
														tv.setText("No pob to view...");
														tv.setTypeface(tf);
														tv.setTextColor(Color.WHITE);
														Toast toast = new Toast(context);
														toast.setView(toastDesign);
														toast.setGravity(Gravity.BOTTOM, 0, 0);
														toast.setDuration(1000);
														toast.show();
														mProgressDialog.dismiss();
														finish();
														}
														else
														{
					
																ShowAllContent();}
												} 
												catch (JSONException e) {
													// A bad row stops the loop; rows already inserted
													// stay in the table, but ShowAllContent is not
													// called and the screen stays open without a list.
													Context context = getApplicationContext();
													LayoutInflater li = getLayoutInflater();
													View toastDesign = li.inflate(R.layout.fillallfield, null);
													TextView tv=(TextView) toastDesign.findViewById(R.id.textView1);	
													tv.setText("Problem with internet...");
													tv.setTypeface(tf);
													tv.setTextColor(Color.WHITE);
													Toast toast = new Toast(context);
													toast.setView(toastDesign);
													toast.setGravity(Gravity.BOTTOM, 0, 0);
													toast.setDuration(1000);
													toast.show();
													mProgressDialog.dismiss();
												}
												
											}
										}, new Response.ErrorListener() {

											@Override
											public void onErrorResponse(VolleyError error) {
												
												    // Network and server failures show the same message
												    // as a bad reply and close the dialog; the screen
												    // stays open.
												    Context context = getApplicationContext();
													LayoutInflater li = getLayoutInflater();
													View toastDesign = li.inflate(R.layout.fillallfield, null);
													TextView tv=(TextView) toastDesign.findViewById(R.id.textView1);	
													tv.setText("Problem with internet...");
													tv.setTypeface(tf);
													tv.setTextColor(Color.WHITE);
													Toast toast = new Toast(context);
													toast.setView(toastDesign);
													toast.setGravity(Gravity.BOTTOM, 0, 0);
													toast.setDuration(1000);
													toast.show();
													mProgressDialog.dismiss();
											}
										});
				
							// Adding request to request queue
							AppController.getInstance().addToRequestQueue(req);
						} catch (Exception e) {
							// Only failures while building or queuing the request reach here, and
							// they are just printed.
							System.out.println("Exception : " + e.getMessage());
						}
						
						// No result is passed on; onPostExecute is not overridden, so the
						// listeners do all the follow-up work.
						return null;
					}

					/**
					 * Runs on the listener's thread after every row is inserted, reads the table
					 * back and binds it to the list.
					 */
					private void ShowAllContent() {
						mProgressDialog.dismiss();

			
				DbHelperreportview	helper=new DbHelperreportview(pobapprovaldeleiveredddd.this);
		helper.getWritableDatabase();
		// The row count sets the size of every parallel array, so the cursor loop must not yield
		// more rows than this count.
		int t=helper.getProfilesCount();
		helper.close();
		pid=new String[t];
		pname=new String[t];
		hospitalname=new String[t];
		repnameby=new String[t];
		mobilear=new String[t];
		locaddress=new String[t];
		specalist=new String[t];
		
		int i=0;
		// The listener's helper is closed and a fresh one opened before the query.
		mHelper.close();
		mHelper=new DbHelperreportview(pobapprovaldeleiveredddd.this);
		dataBase = mHelper.getWritableDatabase();
		Cursor c=dataBase.rawQuery("SELECT * FROM reportvihshewtable", null);
		if (c.moveToFirst()) {
		    do {
		    	pname[i]=c.getString(c.getColumnIndex("proname"));
		    	// pid, repnameby and mobilear have no source in the reply, so they are filled with
		    	// empty strings.
		    	pid[i]="";
		       hospitalname[i]=c.getString(c.getColumnIndex(
		        		"comment"));
		        repnameby[i]="";
		        locaddress[i]=c.getString(c.getColumnIndex(
		        		"typeofcall"));
		        mobilear[i]="";
		        specalist[i]=c.getString(c.getColumnIndex(
		        		"date"));
		        
		       
		       
		        i++;
		    } while (c.moveToNext());
		}
		c.close();
		mHelper.close();
		
		// Clearing first keeps products in step with the arrays when the list is rebuilt after a
		// resume.
		products.clear();
        for (int h = 0; h < t; h++) {
            products.add(new managerdoctorapprovalProduct(pname[h]+"", pid[h]+"", hospitalname[h]+"" ,mobilear[h]+"",repnameby[h]+"",locaddress[h]+"",specalist[h]+"",R.drawable.ic_launcher, false));
             }
        // A new adapter is created on each load and shares the products list rather than copying
        // it.
        boxAdapter = new doctorapprovalListAdapter(pobapprovaldeleiveredddd.this, products);
        boxAdapter.notifyDataSetChanged();
        lvMain.setAdapter(boxAdapter);
		
		
		
        // The click handler reads pname and hospitalname by position, which works because products
        // was built from those arrays in the same order.
        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				SharedPreferences prefs11 = getApplicationContext().getSharedPreferences( "pobdetails", 0);
				SharedPreferences.Editor edits11 = prefs11.edit();
				// commit writes synchronously, so the next activity can read these values as soon
				// as it starts.
				edits11.putString("pobbillno", pname[position]+"");
				edits11.putString("pobdrname", hospitalname[position]+"");
				edits11.commit();
				
				Intent in=new Intent(pobapprovaldeleiveredddd.this,pobviewdeliversecondpage.class);
				startActivity(in);
				
			

			}
        	
        });
	
	}
		}
		/**
		 * Binds each managerdoctorapprovalProduct to a row view and keeps each item's checkbox
		 * state in its box field.
		 */
		public class doctorapprovalListAdapter extends BaseAdapter {
	    	Context ctx;
	    	LayoutInflater lInflater;
	    	ArrayList<managerdoctorapprovalProduct> objects;

	    	/**
	    	 * Keeps a reference to the caller's list, so changes to products show after
	    	 * notifyDataSetChanged.
	    	 */
	    	doctorapprovalListAdapter(Context context, ArrayList<managerdoctorapprovalProduct> products) {
	    		ctx = context;
	    		objects = products;
	    		lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
	    		// The position doubles as the id, since items carry no id of their own.
	    		return position;
	    	}

	    	// пункт списка
	    	@Override
	    	public View getView(int position, View convertView, ViewGroup parent) {
	    		// A recycled row keeps its old text and the shared checkbox listener, so every
	    		// field is overwritten, and the tag is set to the new position before setChecked,
	    		// because setChecked can fire the listener, which uses the tag to find the product
	    		// to update.
	    		View view = convertView;
	    		if (view == null) {
	    			view = lInflater.inflate(R.layout.approveddeliveredpobview, parent, false);
	    		}

	    		managerdoctorapprovalProduct p = getProduct(position);

	    		// заполняем View в пункте списка данными из товаров
	    		((TextView) view.findViewById(R.id.tvDescr)).setText(p.name+"");
	    		((TextView) view.findViewById(R.id.tvPrice)).setText(p.price+"");
	    	    ((TextView) view.findViewById(R.id.hospitalname)).setText(p.hname+"");
	    	    ((TextView) view.findViewById(R.id.mobilenoo)).setText("MOB NO:"+p.mobileno);
	    	    ((TextView) view.findViewById(R.id.repname)).setText("BY:"+p.repname);
	    	    ((TextView) view.findViewById(R.id.docaddress)).setText(p.docaddress+"");
	    	    ((TextView) view.findViewById(R.id.specilist)).setText("Booking date:"+p.specialist+"");
	    	((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
	    		((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
	    	    ((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
	    	    ((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
	    	    ((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
	    	    ((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
	    	    ((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);

	    		// присваиваем чекбоксу обработчик
	    		((CheckBox) view.findViewById(R.id.cbBox)).setOnCheckedChangeListener(myCheckChangList);
	    		// пишем позицию
	    		((CheckBox) view.findViewById(R.id.cbBox)).setTag(position);
	    		// заполняем данными из товаров: в корзине или нет
	    		((CheckBox) view.findViewById(R.id.cbBox)).setChecked(p.box);
	    		return view;
	    	}

	    	// товар по позиции
	    	managerdoctorapprovalProduct getProduct(int position) {
	    		// Casts the item at the position; it fails if the position is outside the list.
	    		return ((managerdoctorapprovalProduct) getItem(position));
	    	}

	    	// содержимое корзины
	    	ArrayList<managerdoctorapprovalProduct> getBox() {
	    		// Gathers only the products whose checkbox is ticked, in list order; with none
	    		// ticked it returns an empty list.
	    		ArrayList<managerdoctorapprovalProduct> box = new ArrayList<managerdoctorapprovalProduct>();
	    		for (managerdoctorapprovalProduct p : objects) {
	    			// если в корзине
	    			if (p.box)
	    				box.add(p);
	    		}
	    		return box;
	    	}

	    	// обработчик для чекбоксов
	    	CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
	    		// The tag is the Integer position set in getView, so this writes the new state
	    		// into that row's product.
	    		@Override
	    		public void onCheckedChanged(CompoundButton buttonView,
	    				boolean isChecked) {
	    			// меняем данные товара (в корзине или нет)
	    			getProduct((Integer) buttonView.getTag()).box = isChecked;
	    		}
	    	};
	    }
	
}
