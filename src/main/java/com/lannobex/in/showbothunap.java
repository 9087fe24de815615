/*
 * Shows a manager the doctor visits that one rep reported for a stored date, and lets the manager
 * tick visits and post the ticked rows back to a server. On start, an AsyncTask queues a Volley
 * GET built from values in the "repidtopass" preferences. Its response listener fills ten parallel
 * String arrays, one slot per JSON object, and resolves joint-work manager ids through the local
 * managersynclitetable before building one product per row for the list adapter. The adapter reads
 * both the products and some of the arrays by list position, so they must keep the same length and
 * order. The done button joins the ticked rows' price values into finalpincode, which insertrep
 * posts, and a success toast then closes the activity.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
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
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class showbothunap extends Activity
{
	/**
	 * Loaded once in onCreate from fontPath and applied to most of the text this screen and its
	 * toasts show.
	 */
	Typeface tf;
	TextView textView1;
	Button done;
	/**
	 * The list loader makes this view invisible once a response brings at least one row.
	 */
	LinearLayout doctorapproveapp;
    Animation slideUp;
    boolean mIsScrollingUp ;
	/**
	 * Shared by all three AsyncTasks. Each onPreExecute replaces it with a new non-cancelable
	 * spinner, and the later response or error callbacks dismiss whichever one is current.
	 */
	ProgressDialog mProgressDialog;
	/**
	 * mystring is the prefix from R.string.linkfo that every request path here is appended to.
	 * finalpincode holds the comma-joined selection that insertrep and deletedoc post as "pid".
	 */
	String jsonResponse,finalpincode,mystring;
	String urlJsonArry1;
	/**
	 * Parallel arrays sized to the JSON array length, so index i of each one describes the i-th
	 * visit. The adapter reads contactnumber and approval directly by list position.
	 */
	String[] pid,pname,mobilear,repnameby,locaddress,specalist,specalist1,contactnumber,hospitalname,approval;	
	/**
	 * Reassigned for every manager-name lookup; a helper is opened before each query and closed
	 * after it.
	 */
	private SQLiteDatabase dataBase;
	/**
	 * Row count of the last response. Zero makes the activity finish after a toast instead of
	 * showing a list.
	 */
	int totallength1;
	
	/**
	 * Rebuilt from the arrays in the same index order, which is what lets getView use one position
	 * for both the product and the arrays.
	 */
	ArrayList<managerdoctorapprovalproduct2> products = new ArrayList<managerdoctorapprovalproduct2>();
	doctorapprovalListAdapter boxAdapter;
	ListView lvMain;
	String fontPath = "fonts/Smoolthan Bold.otf";
	int mLastFirstVisibleItem = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);  
		mystring = this.getResources().getString(R.string.linkfo);
		// requestWindowFeature must run before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN); 
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity); 
		setContentView(R.layout.showbothmain); 
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		doctorapproveapp = (LinearLayout)findViewById(R.id.corrctapp);
		textView1 = (TextView)findViewById(R.id.textView1);		 
		done = (Button)findViewById(R.id.done);
		lvMain = (ListView) findViewById(R.id.lvMain);
		slideUp = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_up);	
		textView1.setTypeface(tf);	
		// Starts loading at once. The list stays empty until the Volley response arrives on the
		// main thread.
		new approveddoctor().execute("");	

		done.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				 String selectedIds="";
				 // Before the first response boxAdapter is still null, so an empty list stands in
				 // and the empty-selection toast below is shown.
				 ArrayList<managerdoctorapprovalproduct2> box = boxAdapter != null ? boxAdapter.getBox() : new ArrayList<managerdoctorapprovalproduct2>(); 
			     for (managerdoctorapprovalproduct2 managerdoctorapprovalproduct : box) 
	             { 
	                       if (managerdoctorapprovalproduct.box == true) 
	                       {
	                    	 // Each ticked row adds a leading comma, so two ticked rows with price
	                    	 // "12" and "40" give ",12,40".
	                    	 selectedIds = selectedIds + "," + managerdoctorapprovalproduct.price;              	 
	                       } 
	             }	
	             // Any ticked row leaves a comma in the string. With none ticked, selectedIds is
	             // still "" and the else branch shows a toast instead of posting.
	             if(selectedIds.contains(","))
	             {	             
	            	 // Drops the first comma, turning ",12,40" into "12,40", the value insertrep
	            	 // posts.
	            	 finalpincode = selectedIds.substring(1, selectedIds.length());
	            	 new insertrep().execute("");
	             }
	             else
	             {
	               	Context context = getApplicationContext();    	

                	LayoutInflater inflater = getLayoutInflater();
                	View layout = inflater.inflate(R.layout.fillallfield, null);	                	
                	TextView text = (TextView)layout.findViewById(R.id.textView1);	                	
                	text.setText("Please select your doctors...");
                	text.setTypeface(tf);
                	text.setTextSize(14);
                	text.setTextColor(Color.WHITE);
                	Toast toast = new Toast(context);
                	toast.setView(layout);
                	toast.setGravity(Gravity.BOTTOM, 0,0);
                	toast.setDuration(1000);
                	toast.show(); 
	             }
			}
		});	
	}
	/**
	 * Loads the rep's visits. onPreExecute shows a blocking spinner, and doInBackground only
	 * builds the URL and queues a Volley request. Parsing and list setup run later in the response
	 * listener, and each of its response and error paths dismisses the spinner.
	 */
	class approveddoctor extends AsyncTask<String, String, String> 
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();			
			// A new dialog is created on every run; the field always points at the latest one.
			mProgressDialog = new ProgressDialog(showbothunap.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		@Override
		protected String doInBackground(String... f_url)
		{
			// Every key falls back to "0" when the preference is missing.
			SharedPreferences deviceinfo = getApplicationContext().getSharedPreferences("repidtopass", 0); 
	        String repid = deviceinfo.getString("repid", "0");
	        String repidate = deviceinfo.getString("repdate", "0"); 
	        String unavle = deviceinfo.getString("unav", "0"); 			  
	        String repidatef = deviceinfo.getString("appte", "0"); 						         
	        // The four stored values travel as query parameters of a GET on the endpoint below.
	        urlJsonArry1 = ""+mystring+"correvtedmanagerreportdrwisetest1.php?wp_rep_id="+repid+"&reporteddate="+repidate+"&att="+unavle+"&appte="+repidatef+"";
			System.out.println("------>" + urlJsonArry1);  
			try
			{
				
				// Volley runs the request off the main thread and delivers both callbacks on the
				// main thread, so the code inside them may touch views. doInBackground returns
				// before either callback runs.
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {            
                        try {
                            jsonResponse = "";
                            // Every array is reallocated at this size, so a later load fully
                            // replaces the old rows.
                            totallength1 = response.length();
                            pid = new String[totallength1];
                            pname = new String[totallength1];
                            hospitalname = new String[totallength1];
                           
                            repnameby = new String[totallength1];
                            mobilear = new String[totallength1];
                            locaddress = new String[totallength1];
                            specalist = new String[totallength1];
                            contactnumber = new String[totallength1];
                            specalist1 = new String[totallength1];
                            approval = new String[totallength1];
                            for (int i = 0; i < response.length(); i++) 
                            {
                            	String wp_id1,finame1,hospinamee,cell1phoenocheck,wp_rep_id1,reportedby,reportattbydtae,spelmoe,finalreportedname1,mpst1,spelmoe1;  
                                JSONObject person = (JSONObject) response.get(i);

                                wp_id1 = person.getString("wp_id").toString();
                                // The pincode is appended in brackets before the title prefix is
                                // checked.
                                finame1 = person.getString("doctor_name").toString()+"("+person.getString("doc_pincode").toString()+")";
                                // Drops the first three characters of a name that starts with
                                // "Dr " or "Dr.", so "Dr Rao(560001)" becomes "Rao(560001)".
                                if(finame1.startsWith("Dr ") || finame1.startsWith("Dr."))
          	  					{
          	  						String newTitle = finame1.substring(3, finame1.length());
          	  						finame1 = newTitle;
          	  					}
          	  					
                                hospinamee = person.getString("doc_hospital_clinic_name").toString();
                                mpst1 = person.getString("mtp").toString();
                                // Names of zero or one character are replaced by a fixed
                                // placeholder.
                                if(hospinamee.length()<2)
                                {
                                	hospinamee = "NO HOSPITAL NAME";
                                }
                               
                                wp_rep_id1 = person.getString("jointworkby").toString();
                          	  	// Both "0" and "" mean no joint work, which leaves the visit text
                          	  	// without a prefix.
                          	  	if(wp_rep_id1.equals("0") || wp_rep_id1.equals(""))
                          	  	{
                          	  		wp_rep_id1 = "";
                          	  	}
                          	  	else
                          	  	{
                          	  		if(wp_rep_id1.contains(","))
                          	  		{
                          	  			// With several ids, each id triggers a full scan of
                          	  			// managersynclitetable that appends ",name" for every row
                          	  			// whose managerid matches that id.
                          	  			String[] separated = wp_rep_id1.split(",");
                      	  			
                          	  			String parks="";
                          	  			for(int j=0;j<separated.length;j++)
                          	  			{
                          	  				// A new helper and database handle are opened for each
                          	  				// id and closed after its scan.
                          	  				managersynclocalsqlite itemhelper = new managersynclocalsqlite(showbothunap.this);
		                                    	dataBase = itemhelper.getWritableDatabase();
		                                    	
		                                    	Cursor curff = dataBase.rawQuery("SELECT * FROM managersynclitetable", null);
	                    		                if (curff.moveToFirst()) 
	                    		                {
	                    		                    do 	
	                    		                    {
	                    		                    	String manne = (curff.getString(curff.getColumnIndex("managerid"))); 
	                    		                    
	                    		                		if(manne.equals(separated[j]))
	                    		                		{
	                    		                			parks = parks+","+curff.getString(curff.getColumnIndex("managername"));
	                    		                		}
	                    		                    	
	                    		                    }
	                    		                    while (curff.moveToNext());	
	                    		                }                    	
	                    		                curff.close();
	                    		                itemhelper.close();
                          	  				
                          	  			}
                          	  			// A result shorter than three characters, such as "" when
                          	  			// nothing matched, is used unchanged. Otherwise the first
                          	  			// comma is dropped, so ",A,B" becomes "(Joint work with
                          	  			// A,B)".
                          	  			if(parks.length()<3)
                          	  			{
                          	  				wp_rep_id1 = parks;
                          	  			}
                          	  			else
                          	  			{
                          	  				
	                          	  			String newtitle = parks.substring(1, parks.length());
	          	            	      		wp_rep_id1 = "(Joint work with "+newtitle+")";
                          	  			}
                          	  		}
                          	  		else
                          	  		{
                          	  			// A single id is replaced by "(Joint work with name)" when
                          	  			// a row matches it. Without a match, the raw id stays in
                          	  			// the text.
                          	  			managersynclocalsqlite itemhelper = new managersynclocalsqlite(showbothunap.this);
                                    	dataBase = itemhelper.getWritableDatabase();
                                    	Cursor curff = dataBase.rawQuery("SELECT * FROM managersynclitetable", null);
                		                if (curff.moveToFirst()) 
                		                {
                		                    do 	
                		                    {
                		                    	String manne = (curff.getString(curff.getColumnIndex("managerid")));              		                    
                		                		if(manne.equals(wp_rep_id1))
                		                		{
                		                			wp_rep_id1 = "(Joint work with "+curff.getString(curff.getColumnIndex("managername"))+")";
                		                		}
                		                    	
                		                    }
                		                    while (curff.moveToNext());	
                		                } 
                		                curff.close();
                		                itemhelper.close();
                          	  		}
                          	  		
                          	  	}
                          	  	
                          	  	reportattbydtae= person.getString("drunavailable").toString();
                          	  	// Any value other than "0" marks the doctor as unavailable and
                          	  	// appends a suffix to the reason.
                          	  	if(reportattbydtae.equals("0"))
                          	  	{
                          	  		reportedby = person.getString("drunavailablereason").toString();
                          	  	}
                          	  	else
                          	  	{
                          	  		reportedby = person.getString("drunavailablereason").toString()+"(DR UNAVAILABLE AT THIS CALL)";
                          	  	}
                          	  	
                          	  
                          	  	// Four comma-separated values in a fixed order: doctor latitude,
                          	  	// doctor longitude, reported latitude, reported longitude. The
                          	  	// adapter's distance and plotting code split this string by
                          	  	// position and spot empty or zero parts by text pattern.
                          	  	finalreportedname1 = person.getString("dr_latitude").toString()+","+person.getString("dr_longitude").toString()+","+person.getString("latitude").toString()+","+person.getString("longitude").toString();
                          	  
                          	  	// The joint-work prefix plus the date and time lines form the text
                          	  	// stored in locaddress.
                          	  	spelmoe1 = "\nReported date:"+person.getString("reporteddate").toString()+"\nReported time:"+person.getString("reportedtime").toString()+"";
                          	  	cell1phoenocheck = person.getString("doctor_addrs").toString();
                                    spelmoe = wp_rep_id1+spelmoe1;             
                                    String speclityy = "SPECIALIST:"+person.getString("doc_specilist_id").toString()+"\nQUALIFICATION:"+person.getString("doc_qualification").toString()+"\nAddress:"+cell1phoenocheck;
                          	  	pname[i] = finame1;                                   
                                pid[i] = wp_id1;                                 
                                hospitalname[i] = hospinamee;
                                repnameby[i] = finalreportedname1;
                                locaddress[i] = spelmoe;
                                mobilear[i] = reportedby;
                                specalist[i] = speclityy; 
                                specalist1[i] = mpst1;
                                // Stored raw; getView compares it with "0".
                                approval[i] = person.getString("leaveapprovedbymanager");
                                String cardphoto = person.getString("visitcardclinicphoto").toString();
                                
                                // Anything not ending in ".jpg" becomes "NONAME", so the second
                                // part of contactnumber is never empty. A split on commas
                                // therefore always has an index 1, even for an empty number:
                                // ",NONAME" gives "" and "NONAME".
                                if(!cardphoto.endsWith(".jpg"))
                                {
                                	cardphoto = "NONAME";
                                }     
                                
                                // The number and the photo name are packed into one string, which
                                // getView splits again.
                                contactnumber[i] = person.getString("doc_contact_no").toString()+","+cardphoto;                               
                                
                            }   
                            // An empty array ends the screen after a toast instead of showing an
                            // empty list.
                            if(totallength1==0)
							{
								
	                        	Context context = getApplicationContext();    	
			    	                
	    	                	LayoutInflater inflater = getLayoutInflater();
	    	                	View layout = inflater.inflate(R.layout.fillallfield, null);	                	
	    	                	TextView text = (TextView)layout.findViewById(R.id.textView1);	                	
	    	                	text.setText("NO APPOINTMENT HAS BEEN SEEN FOR THIS DATE");
	    	                	text.setTypeface(tf);
	    	                	text.setTextColor(Color.WHITE);
	    	                	Toast toast = new Toast(context);
	    	                	toast.setView(layout);
	    	                	toast.setGravity(Gravity.BOTTOM, 0,0);
	    	                	toast.setDuration(1000);
	    	                	toast.show(); 
			                	
	                			// Dismissed before finish so the dialog is not left on a closing
	                			// window.
	                			mProgressDialog.dismiss();
			                	finish();
							}
							else
							{
								// Reached only when there is at least one row.
								ShowAllContent();
							}
                        } 
                        catch (JSONException e) 
                        {
                        	// One malformed element drops the whole load. The spinner is
                        	// dismissed, but no list is built and the activity stays open.
                        	Context context = getApplicationContext();    	
	    	                
    	                	LayoutInflater inflater = getLayoutInflater();
    	                	View layout = inflater.inflate(R.layout.fillallfield, null);	                	
    	                	TextView text = (TextView)layout.findViewById(R.id.textView1);	                	
    	                	text.setText("Problem with internet...");
    	                	text.setTypeface(tf);
    	                	text.setTextColor(Color.WHITE);
    	                	Toast toast = new Toast(context);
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
                    	// Network and server errors show the same message as malformed data.
                    	Context context = getApplicationContext();    	
    	                
    	                	LayoutInflater inflater = getLayoutInflater();
    	                	View layout = inflater.inflate(R.layout.fillallfield, null);	                	
    	                	TextView text = (TextView)layout.findViewById(R.id.textView1);	                	
    	                	text.setText("Problem with internet...");
    	                	text.setTypeface(tf);
    	                	text.setTextColor(Color.WHITE);
    	                	Toast toast = new Toast(context);
    	                	toast.setView(layout);
    	                	toast.setGravity(Gravity.BOTTOM, 0,0);
    	                	toast.setDuration(1000);
    	                	toast.show(); 
    	                	
						mProgressDialog.dismiss();
                    }
                });
                 
				// Hands the request to AppController's queue. The surrounding catch only covers
				// building and queueing the request, not anything inside the callbacks.
				AppController.getInstance().addToRequestQueue(req);
			}
			catch(Exception ex)
			{
				System.out.println("Exception : "+ex.getMessage());
			}
			// The task result is unused; all further work happens in the callbacks.
			return null;
		}		
		/**
		 * Runs on the main thread, called from the response listener after the arrays are filled.
		 */
		private void ShowAllContent()
		{if(totallength1!=0)
		{
			doctorapproveapp.setVisibility(View.INVISIBLE);
		}	
			mProgressDialog.dismiss();			
			// Clearing first means a reload replaces the rows instead of appending to them.
			products.clear();
			for(int i=0;i<totallength1;i++)
        	{        	
				// Index i of products matches index i of every array, which getView relies on.
				// Every product starts unticked (false), and the second argument is pid[i].
				products.add(new managerdoctorapprovalproduct2(""+pname[i],""+pid[i],""+hospitalname[i],""+mobilear[i],""+repnameby[i],""+locaddress[i],""+specalist[i],""+specalist1[i], R.drawable.ic_launcher, false)); 
        	}		
			
			// A fresh adapter is attached on each load, so ticks made before a reload are not
			// carried over.
			boxAdapter = new doctorapprovalListAdapter(showbothunap.this, products);
		    boxAdapter.notifyDataSetChanged();
			lvMain.setAdapter(boxAdapter);
		}
		
		}

	/**
	 * Binds each visit to a row with doctor details, approval text, distance, call and plot
	 * actions, and a checkbox whose state is stored in the product's box field. Products come from
	 * the list passed in, while contact numbers and approval states come from the activity's
	 * arrays at the same position.
	 */
	public class doctorapprovalListAdapter extends BaseAdapter 
	{
		/**
		 * Overwritten on every getView call, so click listeners must not read it later.
		 */
		String[] contactParts; 
		Context ctx;
		LayoutInflater lInflater;
		ArrayList<managerdoctorapprovalproduct2> objects;

		doctorapprovalListAdapter(Context context, ArrayList<managerdoctorapprovalproduct2> products) 
		{
			ctx = context;
			objects = products;
			lInflater = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		// кол-во элементов

		@Override

		public int getCount() {

			// The row count follows the product list alone. The activity's arrays are read at the
			// same positions, so they must be at least this long.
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

			// Positions double as ids; the checkbox tag uses the same position.
			return position;

		}

		// пункт списка

		@Override

		public View getView(final int position, View convertView, ViewGroup parent) {

			// используем созданные, но не используемые view

			View view = convertView;

			// A recycled row may come back here. That is why every visibility, text and background
			// below is set on both branches of each condition, so a row never keeps the previous
			// row's state.
			if (view == null) 
			{
				view = lInflater.inflate(R.layout.showbothmaiadaptr, parent, false);
			}
			
				managerdoctorapprovalproduct2 p = getProduct(position);
			

			((TextView) view.findViewById(R.id.tvDescr)).setText("DR:"+p.name+"");
			((TextView) view.findViewById(R.id.tvPrice)).setText(""+p.price+"");
			((TextView) view.findViewById(R.id.hospitalname)).setText(""+p.hname+"");
			((TextView) view.findViewById(R.id.feedback)).setTypeface(tf);
			((TextView) view.findViewById(R.id.mobilenoo)).setText(""+p.mobileno+"");
			((TextView) view.findViewById(R.id.call)).setTypeface(tf);
			
			if(p.specialist1.equals("0"))
			{
				((TextView) view.findViewById(R.id.seen0)).setVisibility(view.GONE);
			}
			else
			{
				((TextView) view.findViewById(R.id.seen0)).setVisibility(view.VISIBLE);
			}
			
			// Splits "number,photo"; for example, "12345,NONAME" gives the number "12345" and
			// "NONAME".
			contactParts = contactnumber[position].split(",");
			// the call listener needs this row's number, not the last one bound
			final String[] rowContactParts = contactParts;
			
			// Numbers shorter than five characters, including an empty one, hide the call button.
			if(contactParts[0].length()<5)
	    	{
				((TextView) view.findViewById(R.id.call)).setVisibility(view.GONE);
	    	}
			else
			{
				((TextView) view.findViewById(R.id.call)).setVisibility(view.VISIBLE);
			}	
			
			// The seeen label shows only when no ".jpg" photo name was stored.
			if(contactParts[1].endsWith(".jpg"))
			{
				((TextView) view.findViewById(R.id.seeen)).setVisibility(view.GONE);
	    	}
			else
			{
				((TextView) view.findViewById(R.id.seeen)).setVisibility(view.VISIBLE);
			}	
			
			((TextView) view.findViewById(R.id.call)).setOnClickListener(new View.OnClickListener() 
			{
                @Override
                public void onClick(View view) 
                {
                	// The same five-character rule as the visibility check above, applied again at
                	// click time.
                	if(rowContactParts[0].length()<5)
                	{
	                	Context context = getApplicationContext();    	
		                
	                	LayoutInflater inflater = getLayoutInflater();
	                	View layout = inflater.inflate(R.layout.fillallfield, null);	                	
	                	TextView text = (TextView)layout.findViewById(R.id.textView1);	                	
	                	text.setText("INVALID MOBILE NUMBER");
	                	text.setTypeface(tf);
	                	text.setTextColor(Color.WHITE);
	                	Toast toast = new Toast(context);
	                	toast.setView(layout);
	                	toast.setGravity(Gravity.BOTTOM, 0,0);
	                	toast.setDuration(1000);
	                	toast.show(); 
                	}
                	else
                	{
	                    // ACTION_CALL dials directly and needs the CALL_PHONE permission to be
	                    // granted at run time.
	                    Intent in = new Intent(Intent.ACTION_CALL);
	                    in.setData(Uri.parse("tel:" +rowContactParts[0]));
						startActivity(in);
                	}

                }
            });
			
			((TextView) view.findViewById(R.id.feedback)).setPaintFlags(((TextView) view.findViewById(R.id.feedback)).getPaintFlags() |Paint.UNDERLINE_TEXT_FLAG);
			
			// A leaveapprovedbymanager of exactly "0" marks the visit as not approved. Anything
			// else counts as approved.
			if(approval[position].equals("0"))
			{
				((TextView) view.findViewById(R.id.repname)).setText("Visit not approved.");
			}
			else
			{
				((TextView) view.findViewById(R.id.repname)).setText("Visit approved.");
			}
				((TextView) view.findViewById(R.id.docaddress)).setText(""+p.docaddress+"");
				((TextView) view.findViewById(R.id.specilist)).setText(""+p.specialist+"");
								
				((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
				((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
				((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
				((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
				((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
				((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
				((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
				((TextView) view.findViewById(R.id.reportvi)).setTypeface(tf);
				((TextView) view.findViewById(R.id.showkm)).setTypeface(tf);
				// This chain treats the coordinate string as unusable when a part is empty or
				// zero, judged by text: a leading ",," or "0," or "0.0,", a trailing ",0" or
				// ",0.0" or ",", or any ",,". Such rows get the freeedite background and "0 KM".
				if(p.repname.startsWith(",,"))
				{
					((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
					((TextView) view.findViewById(R.id.showkm)).setText(""+0+" KM");
				}
				else if(p.repname.startsWith("0,"))
				{
					((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
					((TextView) view.findViewById(R.id.showkm)).setText(""+0+" KM");
				}
				else if(p.repname.endsWith(",0"))
				{
					((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
					((TextView) view.findViewById(R.id.showkm)).setText(""+0+" KM");
				}
				else if(p.repname.startsWith("0.0,"))
				{
					((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
					((TextView) view.findViewById(R.id.showkm)).setText(""+0+" KM");
				}
				else if(p.repname.endsWith(",0.0"))
				{
					((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
					((TextView) view.findViewById(R.id.showkm)).setText(""+0+" KM");
				}	
				else if(p.repname.endsWith(",") || p.repname.contains(",,"))
				{
					((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
					((TextView) view.findViewById(R.id.showkm)).setText(""+0+" KM");
				}	
				
				else
				{
					String finalreportedname = p.repname;
					// The split gives doctor latitude [0], doctor longitude [1], reported latitude
					// [2] and reported longitude [3].
					String[] separated = finalreportedname.split(",");					
                	// If any part does not parse, all four stay at zero.
                	Double maplat=0.0, maplang=0.0, replat=0.0, replong=0.0;
                	try {
                	// maplat and maplang hold the doctor and reported latitudes, and replat and
                	// replong hold the doctor and reported longitudes. The two deltas below are
                	// therefore a latitude difference and a longitude difference.
                	maplat=Double.parseDouble(separated[0].toString());
                	maplang=Double.parseDouble(separated[2].toString());

                	replat=Double.parseDouble(separated[1].toString());
                	replong=Double.parseDouble(separated[3].toString());	
                	} catch (NumberFormatException e) { maplat = 0.0; maplang = 0.0; replat = 0.0; replong = 0.0; }
                	
                	// haversine distance
                	double earthRadius = 6371; // km
                	double deltalat = Math.toRadians(maplang - maplat);
                	double deltalong = Math.toRadians(replong - replat);

                	// Worked case: two points 0.009 degrees of latitude apart on the same
                	// longitude give a delta of about 0.000157 rad, an a of about 6.2e-9, a c of
                	// about 0.000157 and a km of about 1.0008.
                	double a = Math.sin(deltalat / 2)* Math.sin(deltalat / 2) + Math.cos(Math.toRadians(maplat)) * Math.cos(Math.toRadians(maplang)) * Math.sin(deltalong/ 2)* Math.sin(deltalong / 2);              
                	double c = 2 * Math.asin(Math.sqrt(a));
                	double km = earthRadius * c;  
                	
                	 DecimalFormat newFormat = new DecimalFormat("####");              	
                     // "####" rounds to a whole number with no grouping. A km of 1.0008 gives
                     // 1000.8 metres, formatted as 1001 in kmInDec.
                     int kmInDec =  Integer.valueOf(newFormat.format(km*1000));
                     int meterInDec = Integer.valueOf(newFormat.format(km%1000));
                     // Two decimals, so a km of 1.0008 shows as "1.00".
                     String mtr=String.format("%.2f", km);
                     int Distance = Integer.valueOf(newFormat.format(km));
                     // Distance comes from the rounding "####" format, so only distances below
                     // about half a kilometre reach 0 and get freeedite. A km of 0.6 rounds to 1
                     // and gets redreport.
                     if(Distance<1)
                     {                     
                    	 ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
                     }
                     else
                     {
                    	 ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.redreport);	
                     }
					
					// The label shows km to two decimals, then the rounded metres; for example,
					// "1.00 KM 1001 Meter".
					Float befive = (float) km;
					if(befive<100)
					{
						((TextView) view.findViewById(R.id.showkm)).setText(""+mtr+" KM "+kmInDec+" Meter");
					}
					else
					{
						((TextView) view.findViewById(R.id.showkm)).setText(""+mtr+" KM "+kmInDec+" Meter");
					};
				}	
			
				((TextView) view.findViewById(R.id.showkm)).setOnClickListener(new OnClickListener() 
				{
					public void onClick(View v) 
	    			{  
						// The product is fetched again at click time through the captured
						// position.
						managerdoctorapprovalproduct2 p = getProduct(position);
						// Rows whose doctor location is missing can still plot the reported point.
						// Parts 2 and 3 go to the "offlineplot" preferences, and
						// userofflineploting opens.
						if(p.repname.startsWith(",,") || p.repname.startsWith("0,"))
						{
							String finalrepnamed = p.repname;
							String[] separated = finalrepnamed.split(",");
							// split drops trailing empty strings, so the string can have fewer
							// than four parts; ",,12.9" gives "", "" and "12.9", which takes this
							// toast branch. The length test keeps the separated[3] read in range.
							if(separated.length<4 || ((separated[3].equals(" ")) || separated[3].equals("0") || separated[3].equals("0.0") || separated[3].equals("")))
							{
								Context context = getApplicationContext();    	
												
								LayoutInflater inflater = getLayoutInflater();
								View layout = inflater.inflate(R.layout.fillallfield, null);	                	
								TextView text = (TextView)layout.findViewById(R.id.textView1);	                	
								text.setText("NO PLOTTING TO SHOW");
								text.setTypeface(tf);
								text.setTextColor(Color.WHITE);
								Toast toast = new Toast(context);
								toast.setView(layout);
								toast.setGravity(Gravity.BOTTOM, 0,0);
								toast.setDuration(1000);
								toast.show(); 
							}
							else
							{
								SharedPreferences offplot = getApplicationContext().getSharedPreferences("offlineplot", 0); 
						        SharedPreferences.Editor offplotedit = offplot.edit();
						        offplotedit.putString("offlinereplat", separated[2]);
						        offplotedit.putString("offlinereplong", separated[3]);
						        // commit writes synchronously, so the values are stored before the
						        // plotting activity starts and reads them.
						        offplotedit.commit();
								Intent intent= new Intent(showbothunap.this,userofflineploting.class);
								startActivity(intent);
							}							
						}
						else if(p.repname.startsWith("0,"))
						{
							Context context = getApplicationContext();    	
                    			
                			LayoutInflater inflater = getLayoutInflater();
                			View layout = inflater.inflate(R.layout.fillallfield, null);	                	
                			TextView text = (TextView)layout.findViewById(R.id.textView1);	                	
                			text.setText("NO PLOTTING TO SHOW");
                			text.setTypeface(tf);
                			text.setTextColor(Color.WHITE);
                			Toast toast = new Toast(context);
                			toast.setView(layout);
                			toast.setGravity(Gravity.BOTTOM, 0,0);
                			toast.setDuration(1000);
                			toast.show();  
						}
						else if(p.repname.endsWith(",0"))
						{
                			Context context = getApplicationContext();    	
                    			
                			LayoutInflater inflater = getLayoutInflater();
                			View layout = inflater.inflate(R.layout.fillallfield, null);	                	
                			TextView text = (TextView)layout.findViewById(R.id.textView1);	                	
                			text.setText("NO PLOTTING TO SHOW");
                			text.setTypeface(tf);
                			text.setTextColor(Color.WHITE);
                			Toast toast = new Toast(context);
                			toast.setView(layout);
                			toast.setGravity(Gravity.BOTTOM, 0,0);
                			toast.setDuration(1000);
                			toast.show();  
						}
						else if(p.repname.startsWith("0.0,"))
						{
                			Context context = getApplicationContext();    	
                    			
                			LayoutInflater inflater = getLayoutInflater();
                			View layout = inflater.inflate(R.layout.fillallfield, null);	                	
                			TextView text = (TextView)layout.findViewById(R.id.textView1);	                	
                			text.setText("NO PLOTTING TO SHOW");
                			text.setTypeface(tf);
                			text.setTextColor(Color.WHITE);
                			Toast toast = new Toast(context);
                			toast.setView(layout);
                			toast.setGravity(Gravity.BOTTOM, 0,0);
                			toast.setDuration(1000);
                			toast.show();  
						}
						else if(p.repname.endsWith(",0.0"))
						{
                			Context context = getApplicationContext();    	
                    			
                			LayoutInflater inflater = getLayoutInflater();
                			View layout = inflater.inflate(R.layout.fillallfield, null);	                	
                			TextView text = (TextView)layout.findViewById(R.id.textView1);	                	
                			text.setText("NO PLOTTING TO SHOW");
                			text.setTypeface(tf);
                			text.setTextColor(Color.WHITE);
                			Toast toast = new Toast(context);
                			toast.setView(layout);
                			toast.setGravity(Gravity.BOTTOM, 0,0);
                			toast.setDuration(1000);
                			toast.show();  
						}
						else if(p.repname.endsWith(",") || p.repname.contains(",,"))
						{
                			Context context = getApplicationContext();    	
                    			
                			LayoutInflater inflater = getLayoutInflater();
                			View layout = inflater.inflate(R.layout.fillallfield, null);	                	
                			TextView text = (TextView)layout.findViewById(R.id.textView1);	                	
                			text.setText("NO PLOTTING TO SHOW");
                			text.setTypeface(tf);
                			text.setTextColor(Color.WHITE);
                			Toast toast = new Toast(context);
                			toast.setView(layout);
                			toast.setGravity(Gravity.BOTTOM, 0,0);
                			toast.setDuration(1000);
                			toast.show();  
						}
						else
						{
							String finalrepnamed = p.repname;
			    			String[] separated = finalrepnamed.split(",");
		    			
			    			// All four parts go to "dcreplatlong" for visitplotting, in the same
			    			// order as the string.
			    			SharedPreferences userdetails1 = getApplicationContext().getSharedPreferences("dcreplatlong", 0); 
					        SharedPreferences.Editor userDetailsEditor1 = userdetails1.edit();
					        userDetailsEditor1.putString("doclat", separated[0]);
					        userDetailsEditor1.putString("doclong", separated[1]);
					        userDetailsEditor1.putString("replat", separated[2]);
					        userDetailsEditor1.putString("replong", separated[3]);
					        userDetailsEditor1.commit();
					        Intent intent= new Intent(showbothunap.this,visitplotting.class);
							startActivity(intent);
						}
						
	    
	    			}    
				}); 
				((TextView) view.findViewById(R.id.hospitalname)).setPaintFlags(((TextView) view.findViewById(R.id.hospitalname)).getPaintFlags() |Paint.UNDERLINE_TEXT_FLAG);
				// The listener, tag and checked state are set in this order on every bind,
				// including on recycled rows.
				CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);

			cbBuy.setOnCheckedChangeListener(myCheckChangList);

			// The tag must change before setChecked, because setChecked can fire the listener,
			// which finds its product through this tag. In the reverse order, a recycled box would
			// write its new state into the previous row's product.
			cbBuy.setTag(position);

			cbBuy.setChecked(p.box);

			return view;

		}

		

		// товар по позиции

		managerdoctorapprovalproduct2 getProduct(int position)

		{

			return ((managerdoctorapprovalproduct2) getItem(position));

		}

		// содержимое корзины

		ArrayList<managerdoctorapprovalproduct2> getBox() 
		{

			// Collects only the ticked products, in list order. The result is empty when nothing
			// is ticked.
			ArrayList<managerdoctorapprovalproduct2> box = new ArrayList<managerdoctorapprovalproduct2>();

			for (managerdoctorapprovalproduct2 p : objects) 
			{
				// если в корзине
				if (p.box)
					box.add(p);

			}

			return box;

		}

		// обработчик для чекбоксов

		OnCheckedChangeListener myCheckChangList = new OnCheckedChangeListener() 
		{
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) 
					{
				// Writes the tick straight into the product, where getBox and the done button read
				// it.
				getProduct((Integer) buttonView.getTag()).box = isChecked;

					}

		};

	}
	/**
	 * Posts finalpincode as the "pid" form field to the approval endpoint. On success it shows a
	 * confirmation and closes the activity; on failure it shows an error toast, dismisses the
	 * spinner and leaves the list as it is.
	 */
	class insertrep extends AsyncTask<String, String, String> 
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();			
			mProgressDialog = new ProgressDialog(showbothunap.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... f_url)
		{
			// Only queues the request; the response arrives later on the main thread.
			update();
			return null;
		}
		private void update() 
		{
	                // A POST whose form body Volley builds from getParams when it sends the
	                // request, so finalpincode is read at that moment.
	                StringRequest stringRequest = new StringRequest(Request.Method.POST, ""+mystring+"approveattendanceforrep.php",
	                        new Response.Listener<String>() {
	                            @Override
	                            public void onResponse(String s) {
	                            	ShowAllContent();

	                            }
	                        },

	                        new Response.ErrorListener() {
	                            @Override
	                            public void onErrorResponse(VolleyError volleyError)
	                            {
	                            	Context context = getApplicationContext();    	
        	                
	                            		LayoutInflater inflater = getLayoutInflater();
                                        View layout = inflater.inflate(R.layout.fillallfield, null);	                	
                                        TextView text = (TextView)layout.findViewById(R.id.textView1);	                	
                                        text.setText("Problem with internet...");
                                       
                                        text.setTypeface(tf);
                                        text.setTextColor(Color.WHITE);
				                    	Toast toast = new Toast(context);
				                    	toast.setView(layout);
				                    	toast.setGravity(Gravity.BOTTOM, 0,0);
				                    	toast.setDuration(1000);
				                    	toast.show();  
	        	                mProgressDialog.dismiss();
	                            }
	                        })
	                {

	                    @Override

	                    protected Map<String, String> getParams()
	                    {

	                        //Creating parameters

	                        Map<String, String> params = new HashMap<String, String>();

	                        // A comma-joined list such as "12,40".
	                        params.put("pid", finalpincode);

	                        return params;

	                    }

	                };
	                 
	                AppController.getInstance().addToRequestQueue(stringRequest);

	            }

			/**
			 * Runs after any successful response; the response text is not inspected.
			 */
			private void ShowAllContent()
			{ 
				mProgressDialog.dismiss();
				
	                            Context context = getApplicationContext();    	
		                	
		                	LayoutInflater inflater = getLayoutInflater();
		                	View layout = inflater.inflate(R.layout.fillallfield, null);	                	
		                	TextView text = (TextView)layout.findViewById(R.id.textView1);	                	
		                	text.setText("Leave approved successfully...");
		                	text.setTypeface(tf);
		                	text.setTextColor(Color.WHITE);
		                	Toast toast = new Toast(context);
		                	toast.setView(layout);
		                	toast.setGravity(Gravity.BOTTOM, 0,0);
		                	toast.setDuration(1000);
		                	toast.show();  
		                // The toast is built on the application context, so it can still show
		                // after the activity finishes.
		                finish();
			}
	}
	/**
	 * Follows the same request flow as insertrep, but posts finalpincode as "pid" to the delete
	 * endpoint. On success it shows its own confirmation and closes the activity; on error it only
	 * shows a toast.
	 */
	class deletedoc extends AsyncTask<String, String, String> 
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();			
			mProgressDialog = new ProgressDialog(showbothunap.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... f_url)
		{
			updateww();
			return null;
		}
		private void updateww() 
		{
	                StringRequest stringRequest = new StringRequest(Request.Method.POST, ""+mystring+"deletedoctorapprove.php",
	                        new Response.Listener<String>() {
	                            @Override
	                            public void onResponse(String s) {
	                            	ShowAllContent();

	                            }
	                        },

	                        new Response.ErrorListener() {
	                            @Override
	                            public void onErrorResponse(VolleyError volleyError)
	                            {
	                            	Context context = getApplicationContext();    	
        	                
	                            		LayoutInflater inflater = getLayoutInflater();
                                        View layout = inflater.inflate(R.layout.fillallfield, null);	                	
                                        TextView text = (TextView)layout.findViewById(R.id.textView1);	                	
                                        text.setText("Problem with internet...");
                                       
                                        text.setTypeface(tf);
                                        text.setTextColor(Color.WHITE);
				                    	Toast toast = new Toast(context);
				                    	toast.setView(layout);
				                    	toast.setGravity(Gravity.BOTTOM, 0,0);
				                    	toast.setDuration(1000);
				                    	toast.show();  
	        	                
	                            }
	                        })
	                {

	                    @Override

	                    protected Map<String, String> getParams()
	                    {

	                        //Creating parameters

	                        Map<String, String> params = new HashMap<String, String>();

	                        params.put("pid", finalpincode);

	                        return params;

	                    }

	                };
	                 
	                AppController.getInstance().addToRequestQueue(stringRequest);

	            }

			private void ShowAllContent()
			{ 
				// Dismissed before the toast and finish, the same as the approval path.
				mProgressDialog.dismiss();
				
	                            Context context = getApplicationContext();    	
		                	
		                	LayoutInflater inflater = getLayoutInflater();
		                	View layout = inflater.inflate(R.layout.fillallfield, null);	                	
		                	TextView text = (TextView)layout.findViewById(R.id.textView1);	                	
		                	text.setText("Doctor approve cancelled successfully...");
		                	text.setTypeface(tf);
		                	text.setTextColor(Color.WHITE);
		                	Toast toast = new Toast(context);
		                	toast.setView(layout);
		                	toast.setGravity(Gravity.BOTTOM, 0,0);
		                	toast.setDuration(1000);
		                	toast.show();  
		                finish(); 
			}
	}

	@Override
	protected void onDestroy() {
		// Dismisses a dialog that is still showing, for example when the activity closes while a
		// request is pending, so its window is not leaked.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
