/*
 * Shows a searchable list of rows fetched as a JSON array from a server address built from a
 * string resource and the stored "storeid" preference. onCreate starts the approveddoctor task,
 * whose background step only queues a Volley request. The response listener fills eight parallel
 * arrays, and ShowAllContent copies them into matching ArrayLists and installs bsAdapter. Typing
 * in the search box rebuilds those lists from the full arrays and installs a new adapter, so the
 * lists must stay index-aligned. Tapping a row's oldlocation view saves that row's id and name to
 * shared preferences and opens repnameview.
 */
package com.lannobex.in;

import android.app.Activity;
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
 * Extends ListActivity, so setListAdapter drives the view with id android.R.id.list, which
 * onCreate also looks up.
 */
public class repviewwws extends ListActivity
{
	/**
	 * Font loaded from assets in onCreate and applied to the search box, the toasts and each row's
	 * text views.
	 */
	Typeface tf;
	 String mystring;
	 private ListView lv;
	 private ArrayList<Integer> image_sort;
     /**
      * Row icons by position; onResponse replaces this with one entry per received row, all the
      * same launcher drawable, and the filter copies from it by index.
      */
     private int[] listview_images={R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,};
	
	/**
	 * Full data set from the last response, one array per column, each of length totallength1; the
	 * filter always reads from these, so clearing the search restores every row.
	 */
	private String doctornamewithpincode[];
	private String docyorid[];
	private String datetime[];
	private String approval[];
	
	private String hosname[];
	private String address[];
	private String oldlat[];
	private String newlat[];
	
	/**
	 * Rows currently shown, built from the arrays above; bsAdapter reads position i from each, so
	 * adds and clears must touch all of them together.
	 */
	private ArrayList<String> doctornamewithpincodearray;
	private ArrayList<String> docyoridarray;
	private ArrayList<String> datetimearray;
	private ArrayList<String> approvalarray;
	
	
	private ArrayList<String> hosnamearray;
	private ArrayList<String> addressarray;
	private ArrayList<String> oldlatarray;
	private ArrayList<String> newlatarray;
	
	
	private int day,month,year;
	private Calendar cal;
	ProgressDialog mProgressDialog;
	private EditText et;
	 String jsonResponse;
	 /**
	  * Set to the tapped row's docyorid value by a row click listener.
	  */
	 String updatedoctid;
	 String datetoserver="";
	 String fontPath = "fonts/Smoolthan Bold.otf";
	 
	 /**
	  * Row count of the last response; ShowAllContent uses it to size image_sort.
	  */
	 int totallength1=0;
	 
	 int textlength=0;
	 
	 /**
	  * Id of the last tapped row, taken from its address entry, which holds the server's id field.
	  */
	 String sMemberID = "";
	 
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
    	 super.onCreate(savedInstanceState);
    	 // requestWindowFeature must run before setContentView, otherwise Android throws.
    	 requestWindowFeature(Window.FEATURE_NO_TITLE);  
		 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 
	     overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
    	 
    	 setContentView(R.layout.repppvvview);
    	 
    	 // Base server address; doInBackground appends the script name and query to it.
    	 mystring=getResources().getString(R.string.linkfo);
    	 
         cal = Calendar.getInstance();
         day = cal.get(Calendar.DAY_OF_MONTH);
         month = cal.get(Calendar.MONTH);
         year = cal.get(Calendar.YEAR);
         
         // createFromAsset fails if no bundled font file matches this path.
         tf = Typeface.createFromAsset(getAssets(), fontPath);
    	 
    	 lv=(ListView) findViewById(android.R.id.list);
    	 
    	 et = (EditText) findViewById(R.id.EditText01);
    	 et.setTypeface(tf);
    
         // Starts the load; the list stays empty and the filter does nothing until the response
         // arrives and ShowAllContent runs.
         new approveddoctor().execute("");

    	 
   		
   		et.addTextChangedListener(new TextWatcher() {

   			@Override
   			public void afterTextChanged(Editable s) {

   			}

   			@Override
   			public void beforeTextChanged(CharSequence s, int start, int count,
   					int after) {

   			}

   			@Override
   			public void onTextChanged(CharSequence s, int start, int before, int count) {
   				
   				// The list has not been loaded (e.g. the request failed)
   				if (image_sort == null)
   				{
   					return;
   				}
   				
   				// Length of the trimmed query, used below to skip names shorter than it. Example:
   				// typing " ab " gives 2, so a name "a" is skipped, while "Cab" matches because
   				// both sides are lower-cased.
   				textlength = et.getText().toString().trim().length();
     
   				// All nine lists are cleared and then refilled by the same index i, which keeps
   				// row positions aligned across them.
   				image_sort.clear();
   				doctornamewithpincodearray.clear();
   				hosnamearray.clear();
   				docyoridarray.clear();
   				addressarray.clear();
   				oldlatarray.clear();
   				newlatarray.clear();
   				datetimearray.clear();
   				approvalarray.clear();
   				
   						// Keep only the entries whose name contains the typed text
   						for (int i = 0; i < doctornamewithpincode.length; i++) 
   				    	{
   				    		// An entry shorter than the trimmed typed text is skipped before
   				    		// the match. Empty text matches every entry, which
   				    		// restores the full list.
   				    		if (textlength <= doctornamewithpincode[i].length()) 
   				    		{
   				    			if(doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim()))
   				    			{
   				    				// listview_images has one entry per received row, so i is in
   				    				// range here.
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
   						 
   						 // Re-installs the adapter so the ListView re-reads the lists just
   						 // rebuilt.
   						 AppendList(doctornamewithpincodearray,hosnamearray,image_sort,docyoridarray,addressarray,oldlatarray,newlatarray,datetimearray,approvalarray);
   				    
   			}
   		});
    	 
    }
    
    /**
     * Loads the list. The request is asynchronous, so doInBackground returns at once and the
     * dialog is dismissed from the Volley callbacks rather than from onPostExecute.
     */
    class approveddoctor extends AsyncTask<String, String, String>
	{

		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(repviewwws.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	        // Not cancelable, so the user waits until a callback dismisses it; the no-rows, rows,
	        // parse-error and network-error paths below each dismiss it.
	        mProgressDialog.setCancelable(false);
	        mProgressDialog.show();
			
			
		}

		@Override
		protected String doInBackground(String... file_url) 
		{
			 SharedPreferences settings = getApplicationContext().getSharedPreferences("logcheck", 0);
			 // The stored store id, or "0" if nothing was saved under "logcheck"; it goes straight
			 // into the query string.
			 String uname = settings.getString("storeid", "0");

		    	String linkToConnect = mystring+"rpelistt.php?id="+uname;
				try
		    	{
		    	// Volley delivers both listeners on the main thread, so they may touch views and
		    	// the activity's fields.
		    	JsonArrayRequest req = new JsonArrayRequest(linkToConnect,
			            new Response.Listener<JSONArray>() 
				    	{
			                @Override
			                public void onResponse(JSONArray response)
			                {
			                	try
			                	{
			                	jsonResponse = "";
								
			                	// All arrays are sized from this count, so each index i below
			                	// exists in every one of them.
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

			                	
			                	for (int i =0;i<response.length();i++)
								{
									
			                		// A non-object element or a missing key throws JSONException,
			                		// which jumps to the catch below; image_sort is then still
			                		// null, so the search box does nothing.
			                		JSONObject movie= (JSONObject)response.get(i);
			                		
			                		
			                		// Only rep_name and id are read; the id string feeds every
			                		// column other than the name.
			                		String hosnamestr = movie.getString("rep_name");

			                		
			                		String doctornamestr = movie.getString("id");

									
									String emailstr = movie.getString("id");
									
			                		String contactstr = movie.getString("id");
			                		
			                		String salestatusstr = movie.getString("id");
			                		
			                		String datestr = movie.getString("id");
			                		
			                		String approvalstr = movie.getString("id");
			                		
			                		String doctoridstr = movie.getString("id");
			                			
			                		
			                		listview_images[i] = R.drawable.ic_launcher;
			                		
					      
					      			doctornamewithpincode[i]=""+hosnamestr;
							        
					      
							        // Ids shorter than two characters show as "NO NAME"; for
							        // example "7" gives "NO NAME", while "17" is kept.
							        if(doctornamestr.length()<2)
							        {
							        	hosname[i]="NO NAME";
							        }
							        else
							        {
							        	hosname[i]=""+doctornamestr;
							        }
							        docyorid[i]=""+emailstr;
							        
							       
							        
							        address[i]=""+doctoridstr;
							        oldlat[i]=""+contactstr;
							        newlat[i]=""+salestatusstr;
							        // The same id string is checked with a three-character
							        // threshold: "12" becomes "No date and time", while "123" is
							        // kept.
							        if(datestr.length()<3)
							        {
							        	datetime[i]="No date and time";
							        }
							        else
							        {
							        	datetime[i]=""+datestr;
							        }
							        
							        approval[i]=""+approvalstr;
							        
								}
	
		                	
			                	
								   // An empty array finishes the activity after the toast, since
								   // there is nothing to show or search.
								   if(totallength1==0)
								   {
									   
									    Context context = getApplicationContext();
								        LayoutInflater inflater = getLayoutInflater();
								        View layout = inflater.inflate(R.layout.fillallfield,null);
								 
								      
								        TextView text = (TextView) layout.findViewById(R.id.textView1);
								        text.setText("No details has been found...");
								        text.setTypeface(tf);
								        text.setTextColor(Color.WHITE);
								        
								        Toast toast = new Toast(context);
										toast.setView(layout);
										toast.setGravity(Gravity.BOTTOM, 0, 0);
										toast.setDuration(1000);
										toast.show();
										
										// Dismissed before finish so the dialog is not left
										// attached to a finishing activity.
										mProgressDialog.dismiss();
										
										finish();
									    
									
								   }
								   
								   else  
								   {
									   // Only this branch creates image_sort, which is what
									   // enables the search filter.
									   ShowAllContent();
								   }
			                	} 
			                	
			                	
			                	 catch (JSONException e) 
			                	 {
				                    // A JSON parse failure is reported with the same message as a
				                    // network error, and the activity stays open with an empty
				                    // list.
				                    Context context = getApplicationContext();
				           	        LayoutInflater inflater = getLayoutInflater();
				           	        View layout = inflater.inflate(R.layout.fillallfield,null);
				           	       
				           	        TextView text = (TextView) layout.findViewById(R.id.textView1);
				           	        text.setText("Problem with internet...");
				           	        text.setTypeface(tf);
				           	        text.setTextColor(Color.WHITE);
				           	        
				           	        Toast toast = new Toast(context);
				           			toast.setView(layout);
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
			        	          // Network or HTTP failures from Volley land here; the activity
			        	          // stays open without data.
			        	          Context context = getApplicationContext();
			        	          LayoutInflater inflater = getLayoutInflater();
			        	          View layout = inflater.inflate(R.layout.fillallfield,null);
			        	      
			        	          TextView text = (TextView) layout.findViewById(R.id.textView1);
			        	          text.setText("Problem with internet...");
			        	          text.setTypeface(tf);
			        	          text.setTextColor(Color.WHITE);
			        	       
			        	          Toast toast = new Toast(context);
			        	          toast.setView(layout);
			        	          toast.setGravity(Gravity.BOTTOM, 0, 0);
			        	          toast.setDuration(1000);
			        	          toast.show();
			        					
			        	          mProgressDialog.dismiss();
				    
			                }
    
				    	});
				      
				    	// Queued on the app-wide Volley queue; doInBackground itself does no
				    	// network work.
				    	AppController.getInstance().addToRequestQueue(req);
				}

			catch(Exception e) 
			{
				// Catches failures while building or queuing the request; response errors arrive
				// through the listeners instead.
				System.out.println("Exception : " +e.getMessage());
			}
			return null;
		}
		
		/**
		 * Runs on the main thread from onResponse, and only when at least one row arrived.
		 */
		private void ShowAllContent() 
		{	
			  mProgressDialog.dismiss();
		      
			  // New ArrayList copies, so the filter can clear and refill them without touching the
			  // source arrays.
			  doctornamewithpincodearray=new ArrayList<String>(Arrays.asList(doctornamewithpincode));
		      hosnamearray=new ArrayList<String>(Arrays.asList(hosname));
		      docyoridarray=new ArrayList<String>(Arrays.asList(docyorid));
		      addressarray=new ArrayList<String>(Arrays.asList(address));
		      oldlatarray=new ArrayList<String>(Arrays.asList(oldlat));
		      newlatarray=new ArrayList<String>(Arrays.asList(newlat));
		      
		      datetimearray=new ArrayList<String>(Arrays.asList(datetime));
		      approvalarray=new ArrayList<String>(Arrays.asList(approval));
		      image_sort=new ArrayList<Integer>();
		      
		      for(int i=0;i<totallength1;i++)
		      {
		         // Each shown row gets the first icon; every entry is the same drawable, and index
		         // 0 exists because totallength1 is above zero here.
		         image_sort.add(listview_images[0]);
		      }
		      

		      // Installing the adapter shows all rows at once.
		      setListAdapter(new bsAdapter(repviewwws.this));
		}
	
	}
	
	  /**
	   * Sets a new bsAdapter; the adapter reads the activity's list fields, which are the same
	   * list objects the filter passes in, so the rebuilt rows appear.
	   */
	  public void AppendList(ArrayList<String> doctornamewithpincodearray,ArrayList<String> hosnamearray,ArrayList<Integer> image_sort,ArrayList<String> docyoridarray,ArrayList<String> addressarray,ArrayList<String> oldlatarray,ArrayList<String> newlatarray,ArrayList<String> datetimearray,ArrayList<String> approvalarray)
	  {
		  
		     setListAdapter(new bsAdapter(repviewwws.this));

	  }
	    
	/**
	 * Adapter over the shown lists; getCount uses the name list's size, so the other lists must be
	 * at least as long or getView throws IndexOutOfBoundsException.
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
	 	public Object getItem(int i)
	 	{
	 		return doctornamewithpincodearray.get(i);
	 	}
	 	public long getItemId(int i)
	 	{
	 		// Position doubles as the id; rows have no stable key across filtering.
	 		return i;
	 	}
	 	
	 	public View getView(final int position, View convertview, ViewGroup parent)
	 	{
	 	 // Inflates a new row on each call instead of reusing convertview, so each row's listeners
	 	 // are bound to its own final position.
	 	 View myView=cntx.getLayoutInflater().inflate(R.layout.repadapyter, null);
	 	 
	 	 // Each view id is paired with a column below: hospitalname shows the name, doctorid the
	 	 // "HOS NAME:" line, doctorname the docyorid value, oldlat the approval value and oldlong
	 	 // the newlat value.
	 	 TextView doctornameeee=(TextView) myView.findViewById(R.id.hospitalname);
         TextView hosnameeeeeee=(TextView)myView.findViewById(R.id.doctorid);
		 TextView idddd=(TextView) myView.findViewById(R.id.doctorname);
		 TextView newrcdryyyyyy=(TextView) myView.findViewById(R.id.address);
		 TextView approvaltext=(TextView) myView.findViewById(R.id.oldlat);
		 TextView newlattext=(TextView) myView.findViewById(R.id.oldlong);
		 TextView phonnnnnn=(TextView) myView.findViewById(R.id.datetime);
		 TextView emailrrrrrr=(TextView) myView.findViewById(R.id.oldlocation);
		 
	    	 doctornameeee.setTypeface(tf);
	    	 hosnameeeeeee.setTypeface(tf);
	    	 idddd.setTypeface(tf);
	    	 newrcdryyyyyy.setTypeface(tf);
	    	 approvaltext.setTypeface(tf);
	    	 newlattext.setTypeface(tf);
	    	 phonnnnnn.setTypeface(tf);
	    	 emailrrrrrr.setTypeface(tf);
	    	 
	    	 
	    	 emailrrrrrr.setOnClickListener(new View.OnClickListener(){
		 		@Override
				public void onClick(View v)
		 		{	
		 			 updatedoctid = ""+docyoridarray.get(position);
		 			
		 		}

		 	});
	    	 
	    	 ImageView imagesss=(ImageView) myView.findViewById(R.id.imageview);
			 
			 
			 doctornameeee.setText(""+doctornamewithpincodearray.get(position));
			 hosnameeeeeee.setText("HOS NAME:"+hosnamearray.get(position));
			 idddd.setText(docyoridarray.get(position));
			 newrcdryyyyyy.setText(""+addressarray.get(position));
			 approvaltext.setText(approvalarray.get(position));
			 newlattext.setText(newlatarray.get(position));
		     phonnnnnn.setText(datetimearray.get(position));
		    	
		     emailrrrrrr.setOnClickListener(new View.OnClickListener(){
		 		@Override
				public void onClick(View v)
		 		{
		 			// address holds the row's id string, which is saved as the id to hand on.
		 			sMemberID = addressarray.get(position);
		 			  
	   	     			SharedPreferences lpref = getApplicationContext().getSharedPreferences("pobrep", 0);
						Editor leditor = lpref.edit();
						leditor.putString("repidpass", sMemberID);
						// commit writes synchronously, so the value is stored before the next
						// screen is started.
						leditor.commit();
		 			
	   	     		    SharedPreferences lpref1 = getApplicationContext().getSharedPreferences("repnameeep", 0);
						Editor leditor1 = lpref1.edit();
						leditor1.putString("repnameeepname", ""+doctornamewithpincodearray.get(position));
						leditor1.commit();
		 			
		 			    // Starts the next screen on top; this activity stays in the back stack.
		 			    Intent y = new Intent(repviewwws.this,repnameview.class);
		 				startActivity(y);	
		 	  
		 			
		 		}

		 	});
	 	 
	 	 return myView;
	 		
	 	}

}

	@Override
	protected void onDestroy() {
		// The dialog can still be showing if the activity is destroyed before a callback arrives;
		// dismissing it here keeps its window from outliving the activity.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
