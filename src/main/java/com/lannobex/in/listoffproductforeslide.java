/*
 * Fetches a JSON array of products from a server, stores it as eight parallel string arrays, and
 * shows it as a list with a search box. onResume resets the "listofdoctorsadded" preference,
 * starts the approveddoctor task and attaches a text watcher. The task enqueues a Volley request;
 * its listener fills the arrays, and ShowAllContent copies them into the ArrayList fields that
 * bsAdapter reads. Typing rebuilds those lists from the arrays by a case-insensitive substring
 * match on the product name. Tapping a row's video or image text stores the product id and name in
 * the "slideimage" preferences and opens the matching slide screen.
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
import android.os.Handler;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class listoffproductforeslide extends ListActivity{
	ProgressDialog mProgressDialog;

	/**
	 * The ArrayList fields hold the rows currently shown, and one index means the same product in
	 * each of them, so they are always cleared and filled together.
	 */
	private ArrayList<String> doctornamewithpincodearray;
	private ArrayList<String> hosnamearray;
	private ArrayList<String> docyoridarray;
	private ArrayList<String> addressarray;
	private ArrayList<String> oldlatarray;
	private ArrayList<String> newlatarray;
	private ArrayList<String> datetimearray;
	private ArrayList<String> approvalarray;
	/**
	 * The plain arrays keep the full server result that the search filter copies from; the
	 * response handler sizes each one to totallength1.
	 */
	private String[] doctornamewithpincode;
	private String[] docyorid ;
	private String[] hosname ;
	private String[] address ;
	private String[] oldlat;
	private String[] newlat;
	private String[] datetime;
	private String[]  approval;
	String jsonResponse;
	private ListView listView;
	private EditText searchField;
	private TextWatcher searchWatcher;
	String mystring;
	/**
	 * Image id per row; the response handler replaces it with an array of totallength1 entries,
	 * each set to ic_launcher.
	 */
	private int [] listview_images = new int[] {
			R.drawable.ic_launcher,
			R.drawable.ic_launcher,
			R.drawable.ic_launcher,
			R.drawable.ic_launcher,
			R.drawable.ic_launcher

	};
	Typeface typeface;
	/**
	 * Asset path loaded into typeface on every onResume; row texts and toast texts use that
	 * typeface.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	int totallength1=0;
	String doctoridstore;	
	private ArrayList<Integer> image_sort;
	String chemistidstore;
	int gettingaddeddoccount=0,addcount=0;
	String storingdocadded = "0";
	int textlength=0;
	/**
	 * Set by the first back press and cleared by a Handler after 2000 ms; a second press inside
	 * that window lets the activity close.
	 */
	boolean doubleBackToExitPressedOnce=false;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.productlistofchemistaddlayout);		
		 

		// Server base URL; doInBackground appends the script name to it.
		mystring=getResources().getString(R.string.linkfo);
		
		
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps the dialog from outliving the activity's window.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
	/**
	 * Installs a fresh bsAdapter, which reads the activity's filtered list fields directly, so
	 * those fields must already hold the wanted rows when this is called.
	 */
	public void AppendList(ArrayList<String> fnamearray1, ArrayList<String> lnamearray1, ArrayList<Integer> imagearray,  ArrayList<String> pincodearray,  ArrayList<String> typearray,  ArrayList<String> iddoctorarray,  ArrayList<String> statusarray,  ArrayList<String>  temperaturearray1,  ArrayList<String>  temperaturearray2){


		setListAdapter(new bsAdapter(listoffproductforeslide.this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
	  typeface = Typeface.createFromAsset(getAssets(), fontPath);
			
	  listView = (ListView) findViewById(android.R.id.list);
		searchField = (EditText) findViewById(R.id.EditText01);

		
		
		// Counters and the "add" preference go back to zero on every resume, so returning to this
		// screen starts from a clean count.
		addcount=0;
		totallength1=0;
	    gettingaddeddoccount=0;
		storingdocadded = "0";
		 SharedPreferences.Editor editor=null;
		 SharedPreferences pref=getApplicationContext().getSharedPreferences("listofdoctorsadded", 0); // 0 - for private mode
	     editor=pref.edit();	
		 editor.putString("add", "0");
		 editor.commit();
		
	    // The data is fetched again on every resume, so the image and video counts are refreshed
	    // after coming back from a slide screen.
	    new approveddoctor().execute("");	
		
		
	    
	    // Removing the previous watcher first stops repeated resumes from stacking several
	    // listeners on the same field.
	    if (searchWatcher != null) searchField.removeTextChangedListener(searchWatcher);
	    searchWatcher = new TextWatcher() {

	        @Override        

	        public void onTextChanged(CharSequence s, int start, int before, int count) {
	        	// Trimmed length, the same text the match below uses.
	        	textlength = searchField.getText().toString().trim().length();

		        // All nine lists are cleared before refilling so their indexes stay aligned with
		        // one another.
		        image_sort.clear(); 	        
		        doctornamewithpincodearray.clear();
		        hosnamearray.clear();
		        docyoridarray.clear();
		        addressarray.clear();
		        oldlatarray.clear();
		        newlatarray.clear();
		        datetimearray.clear();
				 approvalarray.clear();
		        
	        	
	            // Example: with the query "ab" and names "Abc" and "X", only "Abc" is kept,
	            // because both sides are lowercased; a name shorter than the trimmed query is
	            // skipped before the contains check.
	            for (int i = 0; i<doctornamewithpincode.length;i++)
	            {
	                if (textlength <= doctornamewithpincode[i].length())

	                {
	                    if(doctornamewithpincode[i].toLowerCase().contains(searchField.getText().toString().toLowerCase().trim()))
	                    {
	    			        // Index i is copied from every source array, so a filtered row keeps
	    			        // its own id, counts and image.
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
	         
	        	
	        	// Redraws the list from the lists just rebuilt; an empty query matches every name
	        	// and restores the full list.
	        	AppendList(doctornamewithpincodearray, hosnamearray, image_sort,  docyoridarray,  addressarray,  oldlatarray,  newlatarray,  datetimearray,  approvalarray);
	        }

	        @Override
	        public void beforeTextChanged(CharSequence s, int start, int count,
	                int after) {

	        }

	        @Override
	        public void afterTextChanged(Editable s) {

	        }
	    };
	    searchField.addTextChangedListener(searchWatcher);
	    	    
	    
	}
	  @Override
	public void onBackPressed() {
		  if (doubleBackToExitPressedOnce) {
			  
	            super.onBackPressed();
	            return;
	        } 
	        // The first press only arms the flag and shows a hint toast; it does not leave the
	        // screen.
	        this.doubleBackToExitPressedOnce = true;
	 		Context contextt = getApplicationContext();	
			 LayoutInflater li = getLayoutInflater();

			  View vv = li.inflate(R.layout.fillallfield,null);
			  TextView txttt=(TextView)vv.findViewById(R.id.textView1);

			  txttt.setText("DOUBLE TAP IN ORDER TO EXIT");

			  txttt.setTypeface(typeface);
			  txttt.setTextColor(Color.WHITE);
			  Toast toast = new Toast(contextt); 
			  toast.setView(vv);
			  toast.setGravity(Gravity.BOTTOM, 0, 0);
			  toast.setDuration(1000);
			  toast.show();
	  
		  
	        // After 2000 ms the flag resets, so a second press later than that shows the hint
	        // again instead of exiting.
	        new Handler().postDelayed(new Runnable() {

	            @Override
	            public void run() {
	                doubleBackToExitPressedOnce=false;                       
	            }
	        }, 2000);
	    }
	
	
	/**
	 * Builds each row from the activity's filtered lists at the given position; the count comes
	 * from doctornamewithpincodearray, so every other list must be at least that long.
	 */
	public class bsAdapter extends BaseAdapter{
		Activity activity;
		public bsAdapter(Activity activity){

			this.activity=activity;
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
			// The position doubles as the row id.
			return arg0;
		}
	

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			LayoutInflater inflater = activity.getLayoutInflater();
		    // Each call inflates a fresh row view from the row layout.
		    View rowView= inflater.inflate(R.layout.productslidelistofchemistaddapter, null);
		    
		    TextView hospitalname=(TextView)rowView.findViewById(R.id.hospitalname);
		    TextView doctorid=(TextView)rowView.findViewById(R.id.doctorid);
		    TextView doctorname=(TextView)rowView.findViewById(R.id.doctorname);
		    TextView address=(TextView)rowView.findViewById(R.id.address);
		    TextView oldlat=(TextView)rowView.findViewById(R.id.oldlat);
		    TextView oldlong=(TextView)rowView.findViewById(R.id.oldlong);
		    TextView datetime =(TextView)rowView.findViewById(R.id.datetime);
		    
		    
		    TextView oldlocation=(TextView)rowView.findViewById(R.id.oldlocation);
		    final TextView edoc=(TextView)rowView.findViewById(R.id.editch);
		    
		    edoc.setTypeface(typeface);
		    hospitalname.setTypeface(typeface);
			doctorid.setTypeface(typeface);
		    doctorname.setTypeface(typeface);
			address.setTypeface(typeface);
			oldlat.setTypeface(typeface);
			oldlong.setTypeface(typeface);
			datetime.setTypeface(typeface);
			oldlocation.setTypeface(typeface);
	
		    
		    
		    ImageView imageview=(ImageView)rowView.findViewById(R.id.imageview);
			
		   
		    // The hospitalname view shows the product name and the doctorname view shows hosname,
		    // which is also the product name or "NO NAME".
		    hospitalname.setText(""+doctornamewithpincodearray.get(position));
		    doctorname.setText(""+hosnamearray.get(position));
           doctorid.setText(docyoridarray.get(position));   
           address.setText("Address:"+addressarray.get(position));
           oldlat.setText(oldlatarray.get(position));
           oldlong.setText(newlatarray.get(position));
           datetime.setText(datetimearray.get(position));
           // edoc shows the "N videos added" text; tapping it leads to addnewvideoslide.
           edoc.setText(approvalarray.get(position));
		    
		    edoc.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
						SharedPreferences.Editor editor=null;
                        SharedPreferences pref=getApplicationContext().getSharedPreferences("slideimage", 0); // 0 - for private mode
                        editor=pref.edit();
                        // commit writes synchronously before startActivity, so the next screen can
                        // read the product id and name from "slideimage".
                        editor.putString("slideproductid", ""+docyoridarray.get(position));
                       editor.putString("slideproductname", ""+doctornamewithpincodearray.get(position));
                        editor.commit();
                        
					    Intent my = new Intent(listoffproductforeslide.this, addnewvideoslide.class);
	                    startActivity(my);

				}
			});	
		    
		    
		    // The "N images added" text stores the same two preferences and opens
		    // addnewimageslide1 instead.
		    datetime.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
						SharedPreferences.Editor editor=null;
                        SharedPreferences pref=getApplicationContext().getSharedPreferences("slideimage", 0); // 0 - for private mode
                        editor=pref.edit();
                        editor.putString("slideproductid", ""+docyoridarray.get(position));
                       editor.putString("slideproductname", ""+doctornamewithpincodearray.get(position));
                        editor.commit();
                        
					    Intent my = new Intent(listoffproductforeslide.this, addnewimageslide1.class);
	                    startActivity(my);

				}
			});
              
			return rowView;
			
		}
	}
	
	
	/**
	 * Shows a modal spinner, then enqueues one Volley request; the results are handled in the
	 * Volley listeners rather than in onPostExecute, so the dialog stays up until a listener
	 * dismisses it.
	 */
	class approveddoctor extends AsyncTask<String, String, String>
	{

		@Override
    	protected void onPreExecute() 
    	{

    		   super.onPreExecute();
    		   // A dialog left from an earlier run is dismissed first, since every resume starts a
    		   // new task.
    		   if (mProgressDialog != null && mProgressDialog.isShowing()) {
    			   mProgressDialog.dismiss();
    		   }
    		   mProgressDialog = new ProgressDialog(listoffproductforeslide.this);
			   mProgressDialog.setMessage("Please wait.....");
			   mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			   // The dialog cannot be cancelled by the user, so the screen stays blocked until the
			   // response or an error arrives.
			   mProgressDialog.setCancelable(false);
			   mProgressDialog.show();
    	}
		
		
		@Override
		protected String doInBackground(String... arg0) 
		{
			String url ="";
			url=mystring+"productslidecountandroid.php";
		
	

			try 
			{
								
				 // doInBackground returns null right after enqueuing; the request runs on Volley's
				 // queue and Volley delivers its listeners on the main thread, which lets them
				 // touch views.
				 JsonArrayRequest jsObjRequest = new JsonArrayRequest(url, new Response.Listener<JSONArray>() 
					{							  
								@Override
						        public void onResponse(JSONArray response)
						        {
							    	try 
									 {
							    		
							    		jsonResponse = "";
							    	      // Every array is reallocated to the response length, so
							    	      // each fetch fully replaces the previous data.
							    	      totallength1=response.length();
							    	    
								    	  
							    	      doctornamewithpincode = new String[totallength1];
											 hosname = new String[totallength1];
											 docyorid = new String[totallength1];									
											 address = new String[totallength1];
											 oldlat = new String[totallength1];
											 newlat = new String[totallength1];
											 datetime = new String[totallength1];
											 approval = new String[totallength1];
											 listview_images = new int[totallength1];
									     
									      
							    	      for(int i=0;i<response.length();i++)
							    	      {
							    	    	  JSONObject person = (JSONObject) response.get(i);      
											  // Each element must carry "product", "productname",
											  // "image" and "video"; a missing key throws
											  // JSONException and lands in the catch below.
											  String hi= person.getString("product");
											  String hello= person.getString("productname");
											  String hi1 = person.getString("productname");
											  String hello1 = person.getString("productname");;
										
											  
											  listview_images[i]=R.drawable.ic_launcher;											
											 doctornamewithpincode[i]=hello;										
											 // A name shorter than two characters is shown as "NO
											 // NAME": "A" becomes "NO NAME", while "AB" is kept.
											 if(hi1.length()<2)
											 {
												 hosname[i]="NO NAME";
											 }
											 else
											 {
												 hosname[i]=hi1;
											 }
											 docyorid[i]=hi;
											 // Name plus two newlines; the row later prefixes it
											 // with "Address:".
											 address[i]=hello1+"\n\n";
											 
											 oldlat[i]="";											 											
											 newlat[i]="";
											 String hi3= person.getString("image");
											 // Example: an "image" value of "3" becomes "3 images
											 // added".
											 datetime[i]= hi3+" images added";
											
											  String hello3= person.getString("video");
											
											 approval[i]= hello3+" videos added";
										
					                      
			   				    	      } // for loop              
			   				    	    
			   				    	   // An empty response shows a toast, drops the dialog and
			   				    	   // closes the screen instead of showing an empty list.
			   				    	   if(totallength1==0)
									   {
									  		Context contextt = getApplicationContext();	
									 		 LayoutInflater li = getLayoutInflater();

									 		  View vv = li.inflate(R.layout.fillallfield,null);
									 		  TextView txttt=(TextView)vv.findViewById(R.id.textView1);

									 		  txttt.setText("No product has been found...");

									 		  txttt.setTypeface(typeface);
									 		  txttt.setTextColor(Color.WHITE);
									 		  Toast toast = new Toast(contextt); 
									 		  toast.setView(vv);
									 		  toast.setGravity(Gravity.BOTTOM, 0, 0);
									 		  toast.setDuration(1000);
									 		  toast.show();
									 		  
									 		// Cancel the dialog.
									 		mProgressDialog.dismiss();
									 		
									 		// Close the current activity
									 		finish();
									 	
									   }
									   
							    	   else 
									   {
										ShowAllContent();
									   }	
  
									   
								} 
							catch (JSONException e) 
							{
									// A malformed element gets the same message and handling as a
									// network failure.
									Context contextt = getApplicationContext();	
							 		 LayoutInflater li = getLayoutInflater();

							 		  View vv = li.inflate(R.layout.fillallfield,null);
							 		  TextView txttt=(TextView)vv.findViewById(R.id.textView1);

							 		  txttt.setText("Problem with internet...");

							 		  txttt.setTypeface(typeface);
							 		  txttt.setTextColor(Color.WHITE);
							 		  Toast toast = new Toast(contextt); 
							 		  toast.setView(vv);
							 		  toast.setGravity(Gravity.BOTTOM, 0, 0);
							 		  toast.setDuration(1000);
							 		  toast.show();
							 		  
								        // Cancel the dialog.
								 		mProgressDialog.dismiss();
								 		
								 		// Close the current activity
								 		finish();
								 	
								 	
								}
						        }
				        }, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {

								// Network or server errors reported by Volley show a toast, drop
								// the dialog and close the screen.
								Context contextt = getApplicationContext();	
						 		 LayoutInflater li = getLayoutInflater();

						 		  View vv = li.inflate(R.layout.fillallfield,null);
						 		  TextView txttt=(TextView)vv.findViewById(R.id.textView1);

						 		  txttt.setText("Problem with internet...");

						 		  txttt.setTypeface(typeface);
						 		  txttt.setTextColor(Color.WHITE);
						 		  Toast toast = new Toast(contextt); 
						 		  toast.setView(vv);
						 		  toast.setGravity(Gravity.BOTTOM, 0, 0);
						 		  toast.setDuration(1000);
						 		  toast.show();
						 		  
							        // Cancel the dialog.
							 		mProgressDialog.dismiss();
							 		
							 		// Close the current activity
							 		finish();
						        
							}
						});


		            
					    // The request is handed to the app-wide queue held by AppController.
					    AppController.getInstance().addToRequestQueue(jsObjRequest);
		            

		            
		       }
			 catch (Exception e) 
				{
						// Exceptions while building or enqueuing the request are only printed, and
						// the dialog stays open.
						System.out.println("Exception : " + e.getMessage());
			             
				} 
			return null;
		}
		/**
		 * Copies each array into a new ArrayList so the search filter can clear and refill the
		 * lists without touching the source arrays, then shows the list.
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
			   
			   for(int i=0;i<totallength1;i++)
			   {
				   // Every row takes listview_images[0]; the response handler sets every entry to
				   // ic_launcher, so the images match.
				   image_sort.add(listview_images[0]);			   
			   }
			 
			  setListAdapter(new bsAdapter(listoffproductforeslide.this));	
		

		}
	}
}
