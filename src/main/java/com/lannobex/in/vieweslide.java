/*
 * Shows a searchable list of products fetched from the server, and keeps each product's slide
 * records and slide image files on the device. approveddoctor fills parallel per-product arrays,
 * then copies them into the array lists that the list adapter and the search box share, and only
 * then turns the search filter on. In each row, the editch view looks up the product's last stored
 * slide row and has checkingserver add the server's slide rows to the local table. The "Image
 * slide" view downloads any missing slide files or, when none are missing, opens GridViewActivity.
 * The send button runs a full sync in a fixed chain: imagedown lists every image name,
 * DownloadFileFromURL1 fetches the missing files, and checkingserver12 rebuilds the slide table.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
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
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * As a ListActivity, setListAdapter binds to the view with id android.R.id.list in the
 * vieweslidelay layout, which onCreate also fetches as lv.
 */
public class vieweslide extends ListActivity {
	private ListView lv;

	private EditText et;
	/**
	 * Each String[] holds the full product list from the last response, and each matching
	 * ArrayList holds the rows now shown. Index i refers to the same product across all of them,
	 * so every one must be cleared and filled together or the adapter's get(position) calls go out
	 * of step.
	 */
	private String[] doctornamewithpincode; 
	private ArrayList<String> doctornamewithpincodearray; 
	private String[] hosname; 
	private ArrayList<String> hosnamearray; 
	private String[] docyorid; 
	private ArrayList<String> docyoridarray; 
	private String[] address; 
	private ArrayList<String> addressarray; 
	private String[] oldlat; 
	private ArrayList<String> oldlatarray; 
	private String[] newlat; 
	private ArrayList<String> newlatarray; 
	private String[] datetime; 
	private ArrayList<String> datetimearray; 
	private String[] approval; 
	private ArrayList<String> approvalarray; 

	/**
	 * Replaced in approveddoctor by an array with one entry per product, before the filter can
	 * index it by product position.
	 */
	private int[] listview_images = new int[] { R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher };

	/**
	 * Stays null until approveddoctor's ShowAllContent runs; the search listener takes that null
	 * as its sign that no list has arrived yet.
	 */
	private ArrayList<Integer> image_sort;

	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	
	/**
	 * Product count from the last product response; it sizes the arrays and bounds the image_sort
	 * fill loop.
	 */
	int totallength1 = 0;
	int gettingaddeddoccount = 0;
	String jsonResponse;
	String chemistidstore;
	String doctoridstore;
	
	homeactivityworkkchangeDBhelper mHelper;
	private SQLiteDatabase dataBase;
	Button send;
	/**
	 * Dialog id passed to showDialog and dismissDialog; onCreateDialog builds pDialog for it, and
	 * both download tasks update pDialog.
	 */
	public static final int progress_bar_type = 0;
	private ProgressDialog pDialog;
	/**
	 * Base address read in onCreate. Every request and download URL is this string with a script
	 * name or "uploads/" plus a file name appended, so it must end where those can follow
	 * directly.
	 */
	String mystring;
	
	/**
	 * totallength2 counts rows in the latest slide response of checkingserver or checkingserver12.
	 * totallength3 counts the names imagedown stored in imagestoreurl, and DownloadFileFromURL1
	 * loops to that count.
	 */
	int totallength2 = 0;
	int totallength3 = 0;
	private String[] imagestoreurl;
	TextView syncdate;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which is why this call and the
		// fullscreen flags come first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.vieweslidelay);
		
		mystring = getResources().getString(R.string.linkfo);
		
		
		tf = Typeface.createFromAsset(getAssets(), "fonts/Smoolthan Bold.otf");

		mHelper = new homeactivityworkkchangeDBhelper(vieweslide.this);

		send = (Button) findViewById(R.id.send);
		send.setTypeface(tf);
		
		syncdate = (TextView) findViewById(R.id.syncdate);
		syncdate.setTypeface(tf);
		
		// The "lastdate" entry holds the time the send button was last tapped; the default "0"
		// marks a device that has never synced.
		SharedPreferences settings = getApplicationContext().getSharedPreferences("lastsync",Context.MODE_PRIVATE);
		String lastdate = settings.getString("lastdate", "0");
		if (lastdate.equals("0"))
		{
			syncdate.setText("NO LAST SYNC DATE");
		}
		else
		{
			syncdate.setText("LAST SYNC DATE "+lastdate);
		}
		
		// mkdir creates only this last folder and returns false when it already exists, so the
		// "not created" message is normal on later launches. All downloads are written here.
		File dir = new File(Environment.getExternalStorageDirectory(), "zinnavisualaid");

		try {

			if (dir.mkdir()) {
				System.out.println("Directory created");
			} else {
				System.out.println("Directory is not created");
			}

		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
		
		// The time is saved before the sync starts, so the shown date records the last attempt
		// even if a later step of the chain fails.
		send.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				// Gives year-month-day and 24-hour time to the second, the text later shown after
				// "LAST SYNC DATE ".
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String currentDateandTime = sdf.format(new Date());
				
				SharedPreferences.Editor editor11 = getApplicationContext().getSharedPreferences("lastsync",Context.MODE_PRIVATE).edit();
				editor11.putString("lastdate", currentDateandTime);
				editor11.commit();

				// Starts the sync chain: imagedown, then DownloadFileFromURL1, then
				// checkingserver12. Each step starts the next from its own callback.
				new imagedown().execute("");
			}
		});

		lv = (ListView) findViewById(android.R.id.list);  
		et = (EditText) findViewById(R.id.EditText01);

		// These counters and the "add" entry of "listofdoctorsadded" are reset to "0" each time
		// the activity is created.
		addcount = 0;
		totallength1 = 0;
		gettingaddeddoccount = 0;
		storingdocadded = "0";

		SharedPreferences.Editor editor11 = getApplicationContext().getSharedPreferences("listofdoctorsadded",Context.MODE_PRIVATE).edit();
		editor11.putString("add", "0");
		editor11.commit();

		// The request runs through Volley; its callbacks later fill the arrays and set the
		// adapter.
		new approveddoctor().execute("");

		et.addTextChangedListener(new TextWatcher() {  

			public void afterTextChanged(Editable s) 
			{  
			}  
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {	
			}  
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{  
				// Typing before the product list arrives would index arrays that are still null,
				// so the filter does nothing until then.
				if (image_sort == null)
				{
					return;
				}
				textlength = et.getText().toString().trim().length();
				try
				{
					// The shown lists are emptied and rebuilt from the full arrays on every
					// keystroke, so deleting characters brings rows back.
					image_sort.clear();
					doctornamewithpincodearray.clear();	  
					hosnamearray.clear();
					docyoridarray.clear();
					addressarray.clear();
					oldlatarray.clear();
					newlatarray.clear();
					datetimearray.clear();
					approvalarray.clear();
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}

				for (int i = 0; i < doctornamewithpincode.length; i++)
				{

					// A name shorter than the trimmed query cannot contain it, so it is skipped
					// before the substring test. For the query "pha" (3 characters), a two-letter
					// name is never checked.
					if (textlength <= doctornamewithpincode[i].length()) 
					{
						// Case-insensitive substring match: the query " PH " trims and lowercases
						// to "ph" and matches "Alpha". An empty query matches every product and
						// restores the full list.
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
				// AppendList ignores its arguments and sets a fresh adapter, which reads the
				// filtered field lists directly.
				AppendList(doctornamewithpincodearray,hosnamearray,image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);  
			}  
		});
	}

	@Override
	protected void onDestroy()
	{
		// A request still pending when the activity goes away could leave its spinner on screen,
		// so the spinner is dismissed before the window is torn down.
		if (mProgressDialog != null && mProgressDialog.isShowing())
		{
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	public void AppendList(ArrayList<String> str,ArrayList<String> str1,ArrayList<Integer> str2,ArrayList<String> str3,ArrayList<String> str4,ArrayList<String> str5,ArrayList<String> str6,ArrayList<String> str7,ArrayList<String> str8)   
	{ 

		setListAdapter(new bsAdapter(this));  

	}  
	int textlength = 0;
	String productttid = "0";
	String countofproductid = "0";

	/**
	 * Adapts the filtered lists to rows. getCount uses the name list alone, so the other lists
	 * must hold the same number of entries.
	 */
	public class bsAdapter extends BaseAdapter
	{
		Activity cntx;
		public bsAdapter(Activity context) 
		{ 
			cntx=context; 
		}
		public int getCount() 
		{  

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
		public View getView(final int position, View convertView, ViewGroup parent) 
		{   
			LayoutInflater inflater=cntx.getLayoutInflater(); 
			// A new row is inflated on every call instead of reusing convertView, so each row gets
			// its own listeners, each capturing its own position.
			View row1=inflater.inflate(R.layout.vieweslideadapter, null);
			TextView detailstv = (TextView) row1.findViewById(R.id.hospitalname);
			TextView doctoridtv = (TextView) row1.findViewById(R.id.doctorid);
			TextView doctornametv = (TextView) row1.findViewById(R.id.doctorname);
			TextView addresstv = (TextView) row1.findViewById(R.id.address);
			TextView oldlattv = (TextView) row1.findViewById(R.id.oldlat);
			TextView oldlongtv = (TextView) row1.findViewById(R.id.oldlong);
			TextView datetimetv = (TextView) row1.findViewById(R.id.datetime);
			TextView approvaltv = (TextView) row1.findViewById(R.id.oldlocation);
			TextView editcharge = (TextView) row1.findViewById(R.id.editch);
			

			editcharge.setTypeface(tf);
			detailstv.setTypeface(tf);
			doctoridtv.setTypeface(tf);
			doctornametv.setTypeface(tf);
			addresstv.setTypeface(tf);
			oldlattv.setTypeface(tf);
			oldlongtv.setTypeface(tf);
			datetimetv.setTypeface(tf);
			approvaltv.setTypeface(tf);

			ImageView folder = (ImageView) row1.findViewById(R.id.imageview);

			// The view ids don't match their content. hospitalname shows the product name,
			// doctorname shows hosname, doctorid shows the product id, and datetime shows the
			// "Image slide" label that opens the slides.
			detailstv.setText(""+ doctornamewithpincodearray.get(position));
			doctornametv.setText(""+ hosnamearray.get(position));
			doctoridtv.setText(docyoridarray.get(position));
			addresstv.setText("Address:" + addressarray.get(position));
			oldlattv.setText(oldlatarray.get(position));
			oldlongtv.setText(newlatarray.get(position));
			datetimetv.setText(datetimearray.get(position));

			// Sets productttid and countofproductid before starting checkingserver, which reads
			// both fields to build its URL.
			editcharge.setOnClickListener(new OnClickListener() 
			{
				public void onClick(View v) 
				{
					countofproductid = "0";
					productttid = ""+ docyoridarray.get(position);

					mHelper = new homeactivityworkkchangeDBhelper(vieweslide.this);
					dataBase = mHelper.getWritableDatabase();
					// Rows are scanned in id order and each match overwrites countofproductid, so
					// the last matching row wins. Rows for product 7 with autoid 3 then 9 give
					// "9"; no match leaves "0".
					Cursor cursor = dataBase.rawQuery("SELECT * FROM eselidetable123456 ORDER BY id ASC",null);

					if (cursor.moveToFirst())
					{
						do 
						{
							String ttproductttid = cursor.getString(cursor.getColumnIndex("productid"));
							
							if (ttproductttid.equals(productttid))
							{
								countofproductid = cursor.getString(cursor.getColumnIndex("autoid"));
							}
						}
						while (cursor.moveToNext());
					}
					cursor.close();
					mHelper.close();
					
					new checkingserver().execute("");					
				}
			});

			// Checks the product's slide files on storage. Missing ones are downloaded, and the
			// slide grid opens only when none are missing.
			datetimetv.setOnClickListener(new OnClickListener() 
			{
				public void onClick(View v) 
				{
					countofproductid = "0";
					imagename = "";
					productttid = ""+ docyoridarray.get(position);

					mHelper = new homeactivityworkkchangeDBhelper(vieweslide.this);
					dataBase = mHelper.getWritableDatabase();
					Cursor cursor = dataBase.rawQuery("SELECT * FROM eselidetable123456 ORDER BY id ASC",null);
					// Collects missing names, each with a leading comma. Missing a.jpg and b.jpg
					// build ",a.jpg,b.jpg", which the strip below turns into "a.jpg,b.jpg".
					String imagestorage = "";
					if (cursor.moveToFirst())
					{
						do 
						{
							String ttproductttid = cursor.getString(cursor.getColumnIndex("productid"));
							
							if (ttproductttid.equals(productttid))
							{
								countofproductid = cursor.getString(cursor.getColumnIndex("autoid"));
								imagename = cursor.getString(cursor.getColumnIndex("imagevideoname"));
								File file = new File(Environment.getExternalStorageDirectory()+"/zinnavisualaid/", imagename);
								if (!file.exists()) 
								{
									imagestorage = imagestorage+","+imagename;
								}
							}
						}
						while (cursor.moveToNext());
					}
					cursor.close();
					mHelper.close();
					// A leading comma means at least one file is missing. The grid is not opened
					// after the download, so a second tap is needed.
					if (imagestorage.startsWith(","))
					{
						imagestorage = imagestorage.substring(1,imagestorage.length());
						new DownloadFileFromURL().execute(imagestorage);
					}
					else
					{
						// Clearing the search fires onTextChanged with an empty query, which
						// restores the full list.
						et.setText("");
						SharedPreferences.Editor editor11 = getApplicationContext().getSharedPreferences("imagepath",Context.MODE_PRIVATE).edit();
						editor11.putString("imageid", productttid);
						editor11.commit();
						Intent in = new Intent(vieweslide.this,GridViewActivity.class);
						startActivity(in);
					}
				}
			});
			return(row1);
		}
	}

	String storingdocadded = "0";
	int addcount = 0;

	/**
	 * Loads the product list. doInBackground only queues a Volley request and returns at once, so
	 * the spinner from onPreExecute stays until a callback dismisses it, not until onPostExecute.
	 */
	class approveddoctor extends AsyncTask<String, String, String> 
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(vieweslide.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		@Override
		protected String doInBackground(String... params) 
		{

			final String link1 = mystring+"listofproductfrmapping.php";

			try 
			{
				// Volley delivers both listeners on the main thread, so they may touch views and
				// start other tasks directly.
				JsonArrayRequest req = new JsonArrayRequest(link1,new Response.Listener<JSONArray>() 
				{
					@Override
					public void onResponse(JSONArray response) 
					{
						try 
						{
							jsonResponse = "";
							// Every array is reallocated to the response length, so an earlier,
							// longer list never leaves stale entries.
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

							for (int i = 0; i < response.length(); i++) 
							{
								JSONObject person5 = (JSONObject) response.get(i);

								String dcctorid = person5.getString("id");
								String doctorname = person5.getString("pro_name");
								// The name, hosname and address all read the same "pro_name"
								// field.
								String rating = person5.getString("pro_name");
								String hospitalname = person5.getString("pro_name");

								listview_images[i] = R.drawable.ic_launcher;
								doctornamewithpincode[i] = doctorname;
								// Names shorter than two characters are replaced by "NO NAME": "A"
								// becomes "NO NAME", while "AB" is kept.
								if (rating.length()<2)
								{
									hosname[i] = "NO NAME";
								}
								else
								{
									hosname[i] = rating;
								}
								docyorid[i] = dcctorid;
								// The two newlines add blank space below the name in the address
								// view.
								address[i] = hospitalname+"\n"+"\n"; 
								oldlat[i] = ""; 
								newlat[i] = "";
								datetime[i] = "Image slide";
								approval[i] = "";
							}

							// With no products, the activity closes itself after the toast, unlike
							// the slide tasks, which leave it open.
							if (totallength1 == 0)
							{
								Context context = getApplicationContext();  
								LayoutInflater inflater = getLayoutInflater(); 
								View customView = inflater.inflate(R.layout.fillallfield, null);

								TextView editcharge = (TextView) customView .findViewById(R.id.textView1); 
								editcharge.setText("No product has been found...");
								editcharge.setTypeface(tf);
								editcharge.setTextColor(Color.WHITE);

								Toast toast = new Toast(context);
								toast.setView(customView); 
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
							// A malformed product entry ends the activity, as a network error does
							// below.
							Context context = getApplicationContext();  
							LayoutInflater inflater = getLayoutInflater(); 
							View customView = inflater.inflate(R.layout.fillallfield, null);

							TextView editcharge = (TextView) customView .findViewById(R.id.textView1); 
							editcharge.setText("Problem with internet...");
							editcharge.setTypeface(tf);
							editcharge.setTextColor(Color.WHITE);

							Toast toast = new Toast(context);
							toast.setView(customView); 
							toast.setGravity(Gravity.BOTTOM, 0, 0); 
							toast.setDuration(1000); 
							toast.show(); 	
				
							mProgressDialog.dismiss();
							finish();
						}

					}
				}, new Response.ErrorListener() 
				{
					@Override
					public void onErrorResponse(VolleyError error) 
					{
						Context context = getApplicationContext();  
						LayoutInflater inflater = getLayoutInflater(); 
						View customView = inflater.inflate(R.layout.fillallfield, null);

						TextView editcharge = (TextView) customView .findViewById(R.id.textView1); 
						editcharge.setText("Problem with internet...");
						editcharge.setTypeface(tf);
						editcharge.setTextColor(Color.WHITE);

						Toast toast = new Toast(context);
						toast.setView(customView); 
						toast.setGravity(Gravity.BOTTOM, 0, 0); 
						toast.setDuration(1000); 
						toast.show(); 	
			
						mProgressDialog.dismiss();
						finish();

					}
				});
				// The request is handed to the queue from AppController; the AsyncTask thread does
				// no network work of its own.
				AppController.getInstance().addToRequestQueue(req);
			}
			catch (Exception e) 
			{
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}

		/**
		 * Runs inside onResponse on the main thread, so it may set the adapter.
		 */
		private void ShowAllContent() 
		{

			mProgressDialog.dismiss();
			// Arrays.asList gives a fixed-size list whose clear would throw
			// UnsupportedOperationException. Each one is therefore copied into an ArrayList that
			// the filter can empty and refill.
			doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode));
			hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
			docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
			addressarray = new ArrayList<String>(Arrays.asList(address));
			oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
			newlatarray = new ArrayList<String>(Arrays.asList(newlat));
			datetimearray = new ArrayList<String>(Arrays.asList(datetime));
			approvalarray = new ArrayList<String>(Arrays.asList(approval));

			// Creating image_sort last turns the search filter on. It gets one entry per product
			// so it stays the same length as the other lists.
			image_sort = new ArrayList<Integer>();				
			for(int i=0;i<totallength1;i++)
			{
				image_sort.add(listview_images[0]);
			}	
			setListAdapter(new bsAdapter(vieweslide.this)); 

		}
	}

	@Override
	public void onBackPressed() {
		// A second back press within two seconds of the first exits; the first press only shows a
		// toast. Presses at 0 s and 1.5 s exit; presses at 0 s and 2.5 s show the toast again.
		if (doubleBackToExitPressedOnce) {
			super.onBackPressed();
			return;
		}

		this.doubleBackToExitPressedOnce = true;

		Context context = getApplicationContext();  
		LayoutInflater inflater = getLayoutInflater(); 
		View customView = inflater.inflate(R.layout.fillallfield, null);

		TextView editcharge = (TextView) customView .findViewById(R.id.textView1); 
		editcharge.setText("DOUBLE TAP IN ORDER TO EXIT");
		editcharge.setTypeface(tf);
		editcharge.setTextColor(Color.WHITE);

		Toast toast = new Toast(context);
		toast.setView(customView); 
		toast.setGravity(Gravity.BOTTOM, 0, 0); 
		toast.setDuration(1000); 
		toast.show(); 	

		// Posted to the main thread's looper, so the flag resets 2000 ms after the first press.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				doubleBackToExitPressedOnce=false;
			}
		}, 2000);
	}
	boolean doubleBackToExitPressedOnce = false;
	/**
	 * Activity keeps the dialog it creates for an id and reuses it on later showDialog calls, so
	 * pDialog is built once per activity instance. It runs from 0 to 100 for the percentages the
	 * download tasks publish.
	 */
	protected Dialog onCreateDialog(int id) 
	{
		switch (id) {
		case progress_bar_type:
			pDialog = new ProgressDialog(this);
			pDialog.setMessage("Downloading please wait.....");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.setMax(100);
			pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pDialog.show();
			return pDialog;
		default:
			return null;
		}
	}
	/**
	 * Shared by approveddoctor, checkingserver, imagedown and checkingserver12. Each onPreExecute
	 * replaces it, so the callbacks and onDestroy act on the newest spinner.
	 */
	ProgressDialog mProgressDialog;
	/**
	 * Adds the server's slide rows for one product to the local table, using the productttid and
	 * countofproductid set by the row tap.
	 */
	class checkingserver extends AsyncTask<String, String, String> 
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(vieweslide.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		@Override
		protected String doInBackground(String... params) 
		{
			// Both values go into the query string as they stand.
			String link = mystring+"gettingproductslideforlocal.php?productid="+productttid+"&valuee="+countofproductid;
			
			try 
			{

				JsonArrayRequest req = new JsonArrayRequest(link,new Response.Listener<JSONArray>() 
				{
					@Override
					public void onResponse(JSONArray response) 
					{
						try 
						{
							jsonResponse = "";
							totallength2 = response.length();
							// An empty response writes nothing and shows "No slide has been
							// found...". Unlike an empty product list, it keeps the activity open.
							if (totallength2 == 0)
							{
							}
							else
							{
								for (int i = 0; i < response.length(); i++) 
								{
									JSONObject person5 = (JSONObject) response.get(i);

									String autoid = person5.getString("id");
									String productid = person5.getString("productid");
									String managerid = person5.getString("managerid");
									String heading = person5.getString("heading");
									String imagevideoname = person5.getString("imagevideoname");
									String content1 = person5.getString("content1");
									String content2 = person5.getString("content2");
									String content3 = person5.getString("content3");

									// A helper is opened and closed around each insert, and each
									// row is added as a new record. Nothing here removes older
									// rows for the product.
									mHelper = new homeactivityworkkchangeDBhelper(vieweslide.this);
									dataBase = mHelper.getWritableDatabase();

									ContentValues values = new ContentValues();
									values.put("autoid", autoid);
									values.put("productid", productid);
									values.put("managerid", managerid);
									values.put("heading", heading);
									values.put("imagevideoname", imagevideoname);
									values.put("content1", content1);
									values.put("content2", content2);
									values.put("content3", content3);
									dataBase.insert("eselidetable123456", null, values);
									mHelper.close();
								}
							}

							if (totallength2 == 0)
							{
								Context context = getApplicationContext();  
								LayoutInflater inflater = getLayoutInflater(); 
								View customView = inflater.inflate(R.layout.fillallfield, null);

								TextView editcharge = (TextView) customView .findViewById(R.id.textView1); 
								editcharge.setText("No slide has been found...");
								editcharge.setTypeface(tf);
								editcharge.setTextSize(16);
								editcharge.setTextColor(Color.WHITE);

								Toast toast = new Toast(context);
								toast.setView(customView); 
								toast.setGravity(Gravity.BOTTOM, 0, 0); 
								toast.setDuration(1000); 
								toast.show(); 	
		
								mProgressDialog.dismiss();
							}
							else
							{	
								mProgressDialog.dismiss();
								ShowAllContent();
							}
						} 
						catch (JSONException e)
						{	
							Context context = getApplicationContext();  
							LayoutInflater inflater = getLayoutInflater(); 
							View customView = inflater.inflate(R.layout.fillallfield, null);

							TextView editcharge = (TextView) customView .findViewById(R.id.textView1); 
							editcharge.setText("Problem with internet...");
							editcharge.setTypeface(tf);
							editcharge.setTextSize(16);
							editcharge.setTextColor(Color.WHITE);

							Toast toast = new Toast(context);
							toast.setView(customView); 
							toast.setGravity(Gravity.BOTTOM, 0, 0); 
							toast.setDuration(1000); 
							toast.show(); 	
			
							mProgressDialog.dismiss();
						}

					}
				}, new Response.ErrorListener() 
				{
					@Override
					public void onErrorResponse(VolleyError error) 
					{
						// On a network error, the spinner is dismissed and nothing is written.
						Context context = getApplicationContext();  
						LayoutInflater inflater = getLayoutInflater(); 
						View customView = inflater.inflate(R.layout.fillallfield, null);

						TextView editcharge = (TextView) customView .findViewById(R.id.textView1); 
						editcharge.setText("Problem with internet...");
						editcharge.setTypeface(tf);
						editcharge.setTextColor(Color.WHITE);

						Toast toast = new Toast(context);
						toast.setView(customView); 
						toast.setGravity(Gravity.BOTTOM, 0, 0); 
						toast.setDuration(1000); 
						toast.show(); 	
			
						mProgressDialog.dismiss();

					}
				});
				AppController.getInstance().addToRequestQueue(req);
			}
			catch (Exception e) 
			{
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}
		private void ShowAllContent() 
		{ 
		}
	}

	String imagename = "";

	/**
	 * Resolves a file name from the server inside the storage folder, and throws IOException when
	 * its canonical path lies outside that folder. For example, "../x.jpg" resolves to the
	 * folder's parent and is refused.
	 */
	private File fileInVisualAidDir(String name) throws IOException
	{
		File base = new File(Environment.getExternalStorageDirectory(), "zinnavisualaid");
		File target = new File(base, name);
		// The separator added to the base path keeps a sibling such as "zinnavisualaid2/x" from
		// passing the prefix test.
		String basePath = base.getCanonicalPath() + File.separator;
		if (!target.getCanonicalPath().startsWith(basePath))
		{
			throw new IOException("Invalid file name: " + name);
		}
		return target;
	}

	/**
	 * Closes c if it is not null and drops any IOException, so finally blocks can call it after an
	 * explicit close. Closing a stream that is already closed has no effect.
	 */
	private void closeQuietly(Closeable c)
	{
		if (c != null)
		{
			try
			{
				c.close();
			}
			catch (IOException e)
			{
			}
		}
	}
	
	/**
	 * Downloads one slide file, or several given as a comma-separated list, from the server's
	 * uploads folder into the storage folder, showing percent progress in pDialog. When done, it
	 * only closes the dialog.
	 */
	class DownloadFileFromURL extends AsyncTask<String, String, String> 
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// showDialog creates pDialog through onCreateDialog on first use, before any progress
			// is published.
			showDialog(progress_bar_type);
		}

		@Override
		protected String doInBackground(String... f_url) 
		{
			String value = ""+f_url[0];
			if (value.contains(","))
			{
				// The comma count plus one gives the file count: "a.jpg,b.jpg" has one comma and
				// so two downloads.
				int count11 = 0; 
				for( int i=0; i<value.length(); i++ ) 
				{
					if( value.charAt(i) == ',' ) 
					{
						count11++;
					}
				}
				String valuestore[] = new String[count11+1];
				String lines7[] = value.split(",");
				
				// Each file has its own try block, so a failed download is cleaned up and the loop
				// goes on to the next one.
				for (int i = 0; i < valuestore.length; i++)
				{
					int count;
					InputStream input = null;
					OutputStream output = null;
					File outFile = null;
					try 
					{
						Log.e("valueeee: ", lines7[i]);
						URL url;

						// The name is checked before any connection is opened. A refused name
						// throws here while outFile is still null, so the catch deletes nothing.
						outFile = fileInVisualAidDir(lines7[i]);

						url = new URL(mystring+"uploads/"+lines7[i]);

						// The first connection only reads the content length; openStream below
						// opens a second connection for the data.
						URLConnection conexion = url.openConnection();
						conexion.connect();
						int lenghtOfFile = conexion.getContentLength();

						input = new BufferedInputStream(url.openStream(), 8192);
						output = new FileOutputStream(outFile);

						byte data[] = new byte[1024];
						long total = 0;

						while ((count = input.read(data)) != -1) 
						{
							total += count;
							// total is a long, so total*100 cannot overflow int on large files.
							// 51200 of 204800 bytes publishes "25".
							publishProgress(""+(int)((total*100)/lenghtOfFile));
							output.write(data, 0, count);
						}

						// On success the streams are closed here and again in finally, which
						// closeQuietly makes harmless.
						output.flush();
						output.close();
						input.close();

					}
					catch (Exception e) 
					{
						// a partly written file would count as downloaded on the next tap
						closeQuietly(output);
						if (outFile != null)
						{
							outFile.delete();
						}
						Log.e("Error: ", e.getMessage());
					}
					finally
					{
						closeQuietly(output);
						closeQuietly(input);
					}
				}
			}
			else
			{
				// A single name with no comma takes the same steps without the loop.
				int count;
				InputStream input = null;
				OutputStream output = null;
				File outFile = null;
				try 
				{
					URL url;

					outFile = fileInVisualAidDir(value);

					url = new URL(mystring+"uploads/"+value);

					URLConnection conexion = url.openConnection();
					conexion.connect();
					int lenghtOfFile = conexion.getContentLength();

					input = new BufferedInputStream(url.openStream(), 8192);
					output = new FileOutputStream(outFile);

					byte data[] = new byte[1024];
					long total = 0;

					while ((count = input.read(data)) != -1) 
					{
						total += count;
						publishProgress(""+(int)((total*100)/lenghtOfFile));
						output.write(data, 0, count);
					}

					output.flush();
					output.close();
					input.close();

				}
				catch (Exception e) 
				{
					closeQuietly(output);
					if (outFile != null)
					{
						outFile.delete();
					}
					Log.e("Error: ", e.getMessage());
				}
				finally
				{
					closeQuietly(output);
					closeQuietly(input);
				}
			}

			return null;
		}

		/**
		 * Runs on the main thread with the percentage string passed to publishProgress.
		 */
		protected void onProgressUpdate(String... progress) 
		{

			pDialog.setProgress(Integer.parseInt(progress[0]));
		}

		@Override
		protected void onPostExecute(String file_url) 
		{
			dismissDialog(progress_bar_type);
		}

	}
	
	/**
	 * First step of the send-button sync: fetches the name of every slide image and, if there are
	 * any, starts DownloadFileFromURL1 to fetch the ones not yet stored.
	 */
	class imagedown extends AsyncTask<String, String, String> 
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(vieweslide.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		@Override
		protected String doInBackground(String... params) 
		{
			String link = mystring+"listofproductimagess.php";
			
			try 
			{

				JsonArrayRequest req = new JsonArrayRequest(link,new Response.Listener<JSONArray>() 
				{
					@Override
					public void onResponse(JSONArray response) 
					{
						try 
						{
							jsonResponse = "";
							totallength3 = response.length();
							// The array is sized to the response before the loop, and totallength3
							// keeps that size for DownloadFileFromURL1.
							imagestoreurl = new String[totallength3];
							if (totallength3 == 0)
							{
							}
							else
							{
								for (int i = 0; i < response.length(); i++) 
								{
									JSONObject person5 = (JSONObject) response.get(i);

									String imagestoreeurl = person5.getString("imagevideoname");
									imagestoreurl[i] = imagestoreeurl;
								}
							}

							// With no images, the activity closes after the toast and the rest of
							// the chain does not run.
							if (totallength3 == 0)
							{
								Context context = getApplicationContext();  
								LayoutInflater inflater = getLayoutInflater(); 
								View customView = inflater.inflate(R.layout.fillallfield, null);

								TextView editcharge = (TextView) customView .findViewById(R.id.textView1); 
								editcharge.setText("No image has been found...");
								editcharge.setTypeface(tf);
								editcharge.setTextColor(Color.WHITE);

								Toast toast = new Toast(context);
								toast.setView(customView); 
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
							View customView = inflater.inflate(R.layout.fillallfield, null);

							TextView editcharge = (TextView) customView .findViewById(R.id.textView1); 
							editcharge.setText("Problem with internet...");
							editcharge.setTypeface(tf);
							editcharge.setTextColor(Color.WHITE);

							Toast toast = new Toast(context);
							toast.setView(customView); 
							toast.setGravity(Gravity.BOTTOM, 0, 0); 
							toast.setDuration(1000); 
							toast.show(); 	
			
							mProgressDialog.dismiss();
							finish();
						}

					}
				}, new Response.ErrorListener() 
				{
					@Override
					public void onErrorResponse(VolleyError error) 
					{
						Context context = getApplicationContext();  
						LayoutInflater inflater = getLayoutInflater(); 
						View customView = inflater.inflate(R.layout.fillallfield, null);

						TextView editcharge = (TextView) customView .findViewById(R.id.textView1); 
						editcharge.setText("Problem with internet...");
						editcharge.setTypeface(tf);
						editcharge.setTextColor(Color.WHITE);

						Toast toast = new Toast(context);
						toast.setView(customView); 
						toast.setGravity(Gravity.BOTTOM, 0, 0); 
						toast.setDuration(1000); 
						toast.show(); 	
			
						mProgressDialog.dismiss();
						finish();

					}
				});
				AppController.getInstance().addToRequestQueue(req);
			}
			catch (Exception e) 
			{
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}
		/**
		 * The spinner is dismissed before DownloadFileFromURL1 shows its own progress dialog.
		 */
		private void ShowAllContent() 
		{ 
			mProgressDialog.dismiss();
			new DownloadFileFromURL1().execute("");
		}
	}
	
	
	
	

	/**
	 * Second step of the sync: downloads each name in imagestoreurl whose file is not yet in the
	 * storage folder. It then starts checkingserver12 whether or not every download succeeded.
	 */
	class DownloadFileFromURL1 extends AsyncTask<String, String, String> 
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			showDialog(progress_bar_type);
		}

		@Override
		protected String doInBackground(String... f_url) 
		{
				// imagestoreurl and totallength3 are set by imagedown's response before this task
				// starts, and nothing changes them during the loop.
				for (int i = 0; i < totallength3; i++)
				{
					File file = new File(Environment.getExternalStorageDirectory()+"/zinnavisualaid/", imagestoreurl[i]);
					// Existing files are skipped, so after an interrupted sync the next one
					// fetches only what is still missing.
					if (!file.exists()) 
					{
						int count;
						InputStream input = null;
						OutputStream output = null;
						try 
						{
							Log.e("valueeee: ", imagestoreurl[i]);
							URL url;

							File outFile = fileInVisualAidDir(imagestoreurl[i]);

							url = new URL(mystring+"uploads/"+imagestoreurl[i]);

							URLConnection conexion = url.openConnection();
							conexion.connect();
							int lenghtOfFile = conexion.getContentLength();

							input = new BufferedInputStream(url.openStream(), 8192);
							output = new FileOutputStream(outFile);

							byte data[] = new byte[1024];
							long total = 0;

							while ((count = input.read(data)) != -1) 
							{
								total += count;
								// The percentage restarts for each file, so the bar shows the
								// current file, not the whole batch.
								publishProgress(""+(int)((total*100)/lenghtOfFile));
								output.write(data, 0, count);
							}

							output.flush();
							output.close();
							input.close();

						}
						catch (Exception e) 
						{
							// a partly written file would count as downloaded on the next sync
							closeQuietly(output);
							file.delete();
							Log.e("Error: ", e.getMessage());
						}
						finally
						{
							closeQuietly(output);
							closeQuietly(input);
						}
					}
				}
			
			return null;
		}

		protected void onProgressUpdate(String... progress) 
		{

			pDialog.setProgress(Integer.parseInt(progress[0]));
		}

		@Override
		protected void onPostExecute(String file_url) 
		{
			dismissDialog(progress_bar_type);
			// Starts the last step, which rebuilds the slide table.
			new checkingserver12().execute("");
			
		}

	}
	
	
	
	
	/**
	 * Last step of the sync: fetches all slide rows and, when the list is not empty, deletes the
	 * database and writes the rows afresh. It then shows the sync date saved when the button was
	 * tapped.
	 */
	class checkingserver12 extends AsyncTask<String, String, String> 
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(vieweslide.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		@Override
		protected String doInBackground(String... params) 
		{
			// Calls the same listing script as imagedown, but reads every column of each row.
			String link = mystring+"listofproductimagess.php";
			
			try 
			{

				JsonArrayRequest req = new JsonArrayRequest(link,new Response.Listener<JSONArray>() 
				{
					@Override
					public void onResponse(JSONArray response) 
					{
						try 
						{
							jsonResponse = "";
							// Only a non-empty response clears the database, so an empty list
							// keeps the existing rows and shows "No slide has been found...".
							totallength2 = response.length();
							if (totallength2 == 0)
							{
							}
							else
							{
								// Dropping the whole database empties eselidetable123456 once the
								// new list has arrived, so these rows replace the old ones instead
								// of adding to them, and a failed sync keeps the old ones.
								deleteDatabase(mHelper.DATABASE_NAME);
								for (int i = 0; i < response.length(); i++) 
								{
									JSONObject person5 = (JSONObject) response.get(i);

									String autoid = person5.getString("id");
									String productid = person5.getString("productid");
									String managerid = person5.getString("managerid");
									String heading = person5.getString("heading");
									String imagevideoname = person5.getString("imagevideoname");
									String content1 = person5.getString("content1");
									String content2 = person5.getString("content2");
									String content3 = person5.getString("content3");

									// Each row gets its own helper, opened and closed around its
									// insert.
									mHelper = new homeactivityworkkchangeDBhelper(vieweslide.this);
									dataBase = mHelper.getWritableDatabase();

									ContentValues values = new ContentValues();
									values.put("autoid", autoid);
									values.put("productid", productid);
									values.put("managerid", managerid);
									values.put("heading", heading);
									values.put("imagevideoname", imagevideoname);
									values.put("content1", content1);
									values.put("content2", content2);
									values.put("content3", content3);
									dataBase.insert("eselidetable123456", null, values);
									mHelper.close();
								}
							}

							if (totallength2 == 0)
							{
								Context context = getApplicationContext();  
								LayoutInflater inflater = getLayoutInflater(); 
								View customView = inflater.inflate(R.layout.fillallfield, null);

								TextView editcharge = (TextView) customView .findViewById(R.id.textView1); 
								editcharge.setText("No slide has been found...");
								editcharge.setTypeface(tf);
								editcharge.setTextSize(16);
								editcharge.setTextColor(Color.WHITE);

								Toast toast = new Toast(context);
								toast.setView(customView); 
								toast.setGravity(Gravity.BOTTOM, 0, 0); 
								toast.setDuration(1000); 
								toast.show(); 	
		
								mProgressDialog.dismiss();
							}
							else
							{	
								mProgressDialog.dismiss();
								ShowAllContent();
							}
						} 
						catch (JSONException e)
						{	
							Context context = getApplicationContext();  
							LayoutInflater inflater = getLayoutInflater(); 
							View customView = inflater.inflate(R.layout.fillallfield, null);

							TextView editcharge = (TextView) customView .findViewById(R.id.textView1); 
							editcharge.setText("Problem with internet...");
							editcharge.setTypeface(tf);
							editcharge.setTextSize(16);
							editcharge.setTextColor(Color.WHITE);

							Toast toast = new Toast(context);
							toast.setView(customView); 
							toast.setGravity(Gravity.BOTTOM, 0, 0); 
							toast.setDuration(1000); 
							toast.show(); 	
			
							mProgressDialog.dismiss();
						}

					}
				}, new Response.ErrorListener() 
				{
					@Override
					public void onErrorResponse(VolleyError error) 
					{
						Context context = getApplicationContext();  
						LayoutInflater inflater = getLayoutInflater(); 
						View customView = inflater.inflate(R.layout.fillallfield, null);

						TextView editcharge = (TextView) customView .findViewById(R.id.textView1); 
						editcharge.setText("Problem with internet...");
						editcharge.setTypeface(tf);
						editcharge.setTextColor(Color.WHITE);

						Toast toast = new Toast(context);
						toast.setView(customView); 
						toast.setGravity(Gravity.BOTTOM, 0, 0); 
						toast.setDuration(1000); 
						toast.show(); 	
			
						mProgressDialog.dismiss();

					}
				});
				AppController.getInstance().addToRequestQueue(req);
			}
			catch (Exception e) 
			{
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}
		/**
		 * Redisplays the stored "lastdate", which the send button set before the chain began.
		 */
		private void ShowAllContent() 
		{ 
			Context context = getApplicationContext();  
			LayoutInflater inflater = getLayoutInflater(); 
			View customView = inflater.inflate(R.layout.fillallfield, null);

			TextView editcharge = (TextView) customView .findViewById(R.id.textView1); 
			editcharge.setText("Image visualid is ready for display");
			editcharge.setTypeface(tf);
			editcharge.setTextColor(Color.WHITE);

			Toast toast = new Toast(context);
			toast.setView(customView); 
			toast.setGravity(Gravity.BOTTOM, 0, 0); 
			toast.setDuration(1000); 
			toast.show(); 	
			
			SharedPreferences settings = getApplicationContext().getSharedPreferences("lastsync", MODE_PRIVATE);
			String lastdate = settings.getString("lastdate", "0");
			
			if (lastdate.equals("0"))
			{
				syncdate.setText("NO LAST SYNC DATE");
			}
			else
			{
				syncdate.setText("LAST SYNC DATE "+lastdate);
			}
			
		}
	}
}
