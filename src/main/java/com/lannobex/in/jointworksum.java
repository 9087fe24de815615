/*
 * Shows a searchable list of rep names for the id stored under "storeid", fetched as a JSON array
 * from the resource base link plus managernameview.php, and opens overallstationplando for a
 * tapped row. onCreate starts the approveddoctor task, whose Volley listener fills the parallel
 * String arrays; ShowAllContent then copies them into the ArrayList fields that bsAdapter reads.
 * The search box's watcher rebuilds those same lists from the arrays on each change and installs a
 * fresh adapter. Index i means the same row in every array and list, so all of them must be
 * cleared and added to together.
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

public class jointworksum extends ListActivity
{
	private EditText et;
	/**
	 * Replaced in onResponse by an array sized to the response; the watcher indexes it by row, so
	 * it must be at least as long as the name array.
	 */
	private int[] listview_images=
		{
				R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher
		};
	/**
	 * Null until ShowAllContent runs; the watcher takes that null as the sign that no data has
	 * arrived yet.
	 */
	private ArrayList<Integer> image_sort ;
	/**
	 * Each array field holds one value per server row in response order and is never changed by
	 * filtering; its ArrayList partner holds only the rows now shown, and the adapter reads only
	 * the lists.
	 */
	private ArrayList<String> doctornamewithpincodearray;
	private String [] doctornamewithpincode;
	private ArrayList<String> hosnamearray;
	private String [] hosname;
	private ArrayList<String> docyoridarray;
	private String [] docyorid;
	private ArrayList<String> addressarray;
	private String [] address;
	private ArrayList<String> oldlatarray;
	private String [] oldlat;
	private ArrayList<String> newlatarray;
	private String [] newlat;
	private String [] datetime;
	private ArrayList<String> datetimearray;
	private String [] approval;
	private ArrayList<String> approvalarray;
	private ListView lv;
	private Calendar cal;
	private int day;
	private int month;
	private int year;
	String updatedoctid ;
	Typeface tf;
	String jsonResponse;
	ProgressDialog mProgressDialog;
	String datetoserver ="";
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * Row count of the last response; ShowAllContent loops this many times.
	 */
	int totallength1 =0;
	String mystring;
	int textlength =0;
	String sMemberID = "";
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{		
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView adds the content.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
				WindowManager.LayoutParams.FLAG_FULLSCREEN );
		overridePendingTransition(R.anim.move_left_in_activity,R.anim .move_left_out_activity);
		setContentView(R.layout.approvalforreplaymanager);
		// Read before the task starts, because doInBackground prefixes the request URL with it.
		mystring =  getResources().getString(R.string.linkfo);

		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);	
		tf = Typeface.createFromAsset(getAssets(),fontPath);
		lv = (ListView) findViewById(android.R.id.list);

		et = (EditText) findViewById(R.id.EditText01);
		et.setTypeface(tf);
		// Started before the watcher is attached; text typed before the data arrives hits the null
		// check below and is ignored.
		new approveddoctor().execute("");	

		et.addTextChangedListener(new TextWatcher() 
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{      
				// Rebuild the shown lists from the entries whose name contains the search text
				if (image_sort == null)
				{
					return;
				}
				textlength = et.getText().toString().trim().length();	
				image_sort.clear();
				doctornamewithpincodearray.clear();
				hosnamearray.clear();
				docyoridarray.clear();
				addressarray.clear();
				oldlatarray.clear();
				newlatarray.clear();
				datetimearray.clear();
				approvalarray.clear();

				// Example: typing " ab " trims to "ab" (length 2); "Kabir" has length 5, and
				// "kabir" contains "ab", so that row's values are added to every list at once.
				for (int i = 0; i < doctornamewithpincode.length; i++) 
				{
					// A name shorter than the trimmed typed text is skipped before the contains
					// test, which compares against the trimmed, lowercased text.
					if (textlength <= doctornamewithpincode[i].length()) 
					{
						if (doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim())) 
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
				// The new adapter reads the list fields directly, so the filtered lists built
				// above are what the ListView now shows.
				AppendList(doctornamewithpincodearray,hosnamearray,image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
			}

			@Override
			public void afterTextChanged(Editable s){}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after){}
		});
	}

	/**
	 * Installs a new bsAdapter on this activity. The adapter reads the list fields, not these
	 * parameters, so those fields must be filled before the call.
	 */
	public void AppendList(ArrayList<String> str1, ArrayList<String> str2,ArrayList<Integer> str3,ArrayList<String> str4,ArrayList<String> str5,ArrayList<String> str6,ArrayList<String> str7,ArrayList<String> str8,ArrayList<String> str9) 
	{
		setListAdapter(new bsAdapter(this));
	}

	/**
	 * Row count is the size of the shown name list, and getView indexes every other list at the
	 * same position, so all the lists must stay the same length.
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
		public Object getItem(int position) 
		{
			return doctornamewithpincodearray.get(position);
		}
		public long getItemId(int position) 
		{
			return position;
		}
		public View getView(final int position, View convertView,ViewGroup parent) 
		{
			LayoutInflater inflater = cntx.getLayoutInflater();
			// A new row view is inflated on every call rather than reusing convertView, so each
			// row gets its own listeners bound to its position.
			convertView = inflater.inflate(R.layout.approvalfornewadaptermanager, null);	
			TextView clssname = (TextView) convertView.findViewById(R.id.hospitalname);   
			TextView subjname = (TextView)convertView.findViewById(R.id.doctorid);  
			TextView subjname1 = (TextView)convertView.findViewById(R.id.doctorname); 
			TextView subjname2 = (TextView)convertView.findViewById(R.id.address); 
			TextView subjname3 = (TextView)convertView.findViewById(R.id.oldlat); 
			TextView subjname4 = (TextView)convertView.findViewById(R.id.oldlong); 
			TextView subjname5 = (TextView)convertView.findViewById(R.id.datetime); 
			TextView subjname6 = (TextView)convertView.findViewById(R.id.oldlocation); 
			clssname.setTypeface(tf);
			subjname.setTypeface(tf);
			subjname1.setTypeface(tf);
			subjname2.setTypeface(tf);
			subjname3.setTypeface(tf);
			subjname4.setTypeface(tf);
			subjname5.setTypeface(tf);
			subjname6.setTypeface(tf);

			subjname6.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v) 
				{	
					updatedoctid = "" +docyoridarray.get(position);
				}
			});
			ImageView img = (ImageView) convertView.findViewById(R.id.imageview);
			clssname.setText(""+doctornamewithpincodearray.get(position));
			// Shows "NO NAME" after the prefix when the source value had fewer than two
			// characters.
			subjname1.setText("HOS NAME:" +hosnamearray.get(position));
			subjname.setText(docyoridarray.get(position));
			subjname2.setText(""+addressarray.get(position));
			// The view with id oldlat shows the approval value, and the view with id oldlong shows
			// the newlat value.
			subjname3.setText(approvalarray.get(position));
			subjname4.setText(newlatarray.get(position));
			subjname5.setText(datetimearray.get(position));
			// This listener is set second on the same view. It saves the row's values to two
			// preference files and then opens the next screen.
			subjname6.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					// The address entry was filled from the row's "id" field, so the row id is
					// what gets stored under "repidpass".
					sMemberID = addressarray.get(position);
					SharedPreferences sp = getApplicationContext().getSharedPreferences("pobrep", 0);
					SharedPreferences.Editor edt = sp.edit();
					edt.putString("repidpass",sMemberID );
					// commit writes synchronously, so both values are stored before the next
					// activity is started.
					edt.commit();
					
					SharedPreferences sa = getApplicationContext().getSharedPreferences("repnameeep", 0);
					SharedPreferences.Editor edta = sa.edit();
					edta.putString("repnameeepname",""+doctornamewithpincodearray .get(position));
					edta.commit();
					
					Intent install=new Intent(jointworksum.this, overallstationplando.class);
					jointworksum.this.startActivity(install);
				}
			});
			return convertView;
		}
	}

	// Fetches the rep names for the stored id
	class approveddoctor extends AsyncTask<String, String, String> 
	{		         
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(jointworksum.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}	

		/**
		 * Only builds and enqueues the request and returns null at once; the real work happens
		 * later in the Volley listeners, which Volley delivers on the main thread, so they may
		 * touch views.
		 */
		protected String doInBackground(String... args) 
		{
			SharedPreferences pos = getApplicationContext().getSharedPreferences("logcheck", 0); // 0 - for private mode
			// Falls back to "0" when no id has been saved.
			final String member = pos.getString("storeid", "0");
			String url =mystring+"managernameview.php?id="+member;
			try 
			{			
				JsonArrayRequest todaysalesreport = new JsonArrayRequest(url,new Response.Listener<JSONArray>() 
				{
					@Override
					public void onResponse(JSONArray response)
					{
						try 
						{
							jsonResponse = "";

							// Every array is reallocated to the response size, so each response
							// replaces the previous contents rather than adding to them.
							totallength1 = response.length();
							doctornamewithpincode = new String[totallength1];
							hosname = new String[totallength1];
							docyorid = new String[totallength1];	
							address = new String[totallength1];	
							oldlat = new String[totallength1];	
							newlat = new String[totallength1];
							datetime = new String[totallength1];	
							approval = new String[totallength1];
							listview_images =new int[totallength1] ; 
							for(int i=0; i<response.length() ; i++)
							{
								JSONObject jsonObject = (JSONObject) response.get(i);

								// Only "id" and "rep_name" are read from each object; every other
								// column is filled from "id".
								String docid = jsonObject.getString("id");
								String drname = jsonObject.getString("rep_name");
								// These locals share names with the array fields and hide them, so
								// writes to those fields below go through jointworksum.this; docid
								// and drname hide nothing and are stored directly.
								String hosname = jsonObject.getString("id");
								String address = jsonObject.getString("id");
								String approval = jsonObject.getString("id");
								String newlat = jsonObject.getString("id");
								String oldlat = jsonObject.getString("id");
								String datetime = jsonObject.getString("id");


								listview_images[i] = R.drawable.ic_launcher;
								doctornamewithpincode[i]=drname ;
								// Example: a value "7" (length 1) becomes "NO NAME", while "12" is
								// kept.
								if(hosname.length()<2)
								{
									jointworksum.this.hosname[i]="NO NAME";
								}
								else
								{
									jointworksum.this.hosname[i]=hosname;
								}
								docyorid[i]=docid;
								jointworksum.this.address[i]=address;
								jointworksum.this.oldlat[i]=oldlat;
								jointworksum.this.newlat[i]=newlat;
								// Example: a value "45" (length 2) becomes "No date and time";
								// three or more characters are kept.
								if(datetime.length()<3)
								{
									jointworksum.this.datetime[i]="No date and time";
								}
								else
								{
									jointworksum.this.datetime[i]=datetime;
								}
								jointworksum.this.approval[i]=approval;

							}

							// With no rows, the user sees a toast and the activity finishes
							// without ever setting an adapter.
							if(totallength1 == 0)
							{
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot=  inflater.inflate(R.layout.fillallfield, null);	
								TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
								textView.setText("No details has been found...");			
								textView.setTypeface(tf);
								textView.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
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
						catch (JSONException e) 
						{
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot=  inflater.inflate(R.layout.fillallfield, null);	
							TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
							textView.setText("Problem with internet...");			
							textView.setTypeface(tf);
							textView.setTextColor(Color.WHITE);		
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();	
							mProgressDialog.dismiss();					
						}	        		       	
					}
				},new Response.ErrorListener() 
				{
					@Override
					public void onErrorResponse(VolleyError error) 
					{
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot=  inflater.inflate(R.layout.fillallfield, null);	
						TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
						textView.setText("Problem with internet...");			
						textView.setTypeface(tf);
						textView.setTextColor(Color.WHITE);		
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();	
						mProgressDialog.dismiss();
					}
				});
				AppController.getInstance().addToRequestQueue(todaysalesreport);
			}
			catch (Exception e)
			{
				// An exception while building or queuing the request is only printed to standard
				// output.
				System.out.println("Exception : "+e.getMessage());
			}							
			return null;
		}

		/**
		 * Runs only when the response had at least one row, so listview_images[0] exists. Each
		 * array is wrapped in a new ArrayList because the fixed-size list from Arrays.asList would
		 * throw on the clear() calls in the watcher.
		 */
		private void ShowAllContent() 
		{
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
			for (int i = 0; i < totallength1; i++) 
			{
				// Every entry is the first image. Creating image_sort here also turns on filtering
				// in the watcher.
				image_sort.add(listview_images[0]);
			}
			// The first adapter shows every row, since no filter has been applied yet.
			setListAdapter(new bsAdapter(jointworksum.this));	
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissing a dialog that is still showing keeps its window from outliving the destroyed
		// activity.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
