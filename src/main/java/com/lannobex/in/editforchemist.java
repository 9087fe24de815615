/*
 * Shows a screen for editing a chemist record. On start it fetches a pincode list as JSON, fills
 * parallel arrays from it and shows them in the activity's list, with a search box that filters
 * that list. Tapping a row's pincode opens a confirm dialog: the chosen id is kept in gettingpinid
 * and its text in the "pincodepre" preferences. The Send button checks the text fields and the pin
 * selection, posts the form to the server and closes the screen when a response arrives. Both
 * network tasks share mProgressDialog, which stays up until a Volley callback or onDestroy
 * dismisses it.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends ListActivity so that setListAdapter in AppendList fills the built-in list; a
 * ListActivity with its own layout needs a ListView carrying the platform's list id in that
 * layout.
 */
public class editforchemist extends ListActivity {
	TextView pincodeheading;
	EditText shopname,ownername,address,searchh;
	EditText mobileno;
	Button send;
	Spinner spinner;
	ProgressDialog mProgressDialog;
	String updatedidd;
	ListView lvMain;
			/**
			 * Loaded into tf in onCreate. Every text view, toast and adapter row here applies tf,
			 * so onCreate must finish before any of them is drawn.
			 */
			String fontPath = "fonts/Smoolthan Bold.otf";
			Typeface tf;
			docadddistrictListAdapter boxAdapter;
			ArrayList<adddistrictProduct> products = new ArrayList<adddistrictProduct>();
			
			/**
			 * docMyAdapter reads each row's main and sub text from these arrays by position.
			 */
			String[] strings,subs;	
		    /**
		     * The trimmed length of the search text, updated on every keystroke and compared with
		     * each pincode's length.
		     */
		    int textlength = 0;
			int totallength = 0;
			/**
			 * The number of entries in the last pincode response. It sizes every array in the
			 * response handler and the first image_sort list.
			 */
			int totallength1 = 0;
			String districtid = "0";
			/**
			 * The pin id cut from gettingpinid when Send is pressed, posted as "pin_id".
			 */
			String finalpincode = "0";
			String urlJsonArry;
			String urlJsonArry1;
			String districtpincode="0";
			/**
			 * The server base address from the linkfo string resource; both endpoint names are
			 * appended to it.
			 */
			String mystring;
			String[] pname;
			String[] pid;
			/**
			 * After a row tap this holds "," followed by that row's pin id. The starting value
			 * still has a comma after its first character is dropped, which Send treats as no
			 * pincode chosen.
			 */
			String gettingpinid=",df,";
			/**
			 * In each pair below, the array holds the whole response in server order and the
			 * ArrayList holds the rows now shown. bsAdapter reads the lists and the search filter
			 * rebuilds them from the arrays, so all of them must keep the same length and order.
			 */
			private ArrayList<String> doctornamewithpincodearray;private String[] doctornamewithpincode;
			private ArrayList<String> hosnamearray;private String[] hosnamee;
			private ArrayList<String> docyoridarray;private String[] docyorid;
			private ArrayList<String> addressarray;private String[] addresss;
			private ArrayList<String> oldlatarray;private String[] oldlat;
			private ArrayList<String> newlatarray;private String[] newlat;
			private ArrayList<String> datetimearray;private String[] datetime;
			private ArrayList<String> approvalarray;private String[] approval;
			
			
			private ArrayList<Integer> image_sort;
		    /**
		     * Replaced on each response by an array of totallength1 entries. The search filter
		     * indexes it with the same n as the other arrays, so its length must match theirs.
		     */
		    private int[] listview_images =
		    {
				R.drawable.ic_launcher,
				R.drawable.ic_launcher,
				R.drawable.ic_launcher,
				R.drawable.ic_launcher,
				R.drawable.ic_launcher,
			};
		    String jsonResponse;
		/**
		 * The parameters are not read. It builds a new bsAdapter, which reads the activity's list
		 * fields directly, and installs it, so the list shows whatever those fields hold at call
		 * time.
		 */
		public void AppendList(ArrayList<String> doctornamewithpincode,ArrayList<String> hosname,ArrayList<Integer> img,
				ArrayList<String> docyorid,ArrayList<String> address,ArrayList<String> oldlat,ArrayList<String> newlat,
				ArrayList<String> datetime,ArrayList<String> approval) {
			 bsAdapter adapface = new bsAdapter(this);
			setListAdapter(adapface);
		}
	    @Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState); 	
			// Window features must be requested before setContentView, or the platform throws;
			// this line and the fullscreen flags must stay above it.
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
			        WindowManager.LayoutParams.FLAG_FULLSCREEN);  
			overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);  
			setContentView(R.layout.editforchemisttt);	
			mystring = getResources().getString(R.string.linkfo);
			 tf = Typeface.createFromAsset(getAssets(), fontPath);
			 searchh = (EditText)findViewById(R.id.searchh);	
			 searchh.setTypeface(tf);
			 pincodeheading = (TextView)findViewById(R.id.pincodeheading);		
			 pincodeheading.setTypeface(tf);
			 shopname = (EditText)findViewById(R.id.shopname);
			 shopname.setTypeface(tf);
			 ownername = (EditText)findViewById(R.id.ownername);	
			 ownername.setTypeface(tf);
			 address = (EditText)findViewById(R.id.address);
			 address.setTypeface(tf);
	  		 mobileno = (EditText) findViewById(R.id.mobileno);	
	  	     mobileno.setTypeface(tf);
	    	 send = (Button) findViewById(R.id.send);	
	    	 spinner = (Spinner) findViewById(R.id.spinner1);
	  		lvMain = (ListView) findViewById(R.id.lvMain);
	  		// Starts the pincode fetch. The list stays empty and the blocking progress dialog
	  		// stays up until a Volley callback runs.
	  		new pincode().execute("");
	  		// The id of the record being edited, from preferences written elsewhere; it defaults
	  		// to "0" and is posted as "id".
	  		updatedidd  = getApplicationContext().getSharedPreferences("listofdoctorsaddeds", 0).getString("updatedoctord", "0");
 	   		send.setOnClickListener(new OnClickListener() {
				
	   			@Override
				public void onClick(View v) {
					
	   				// Checks run in order: owner and shop names, then mobile number, then pincode.
	   				// Each failure shows its own toast and sends nothing. The address field is not
	   				// checked, so an empty address is posted as empty text.
	   				if(!ownername.getText().toString().equals("")&&!shopname.getText().toString().equals(""))
						{
	   				if(!mobileno.getText().toString().equals(""))
					{
							if(gettingpinid.contains(","))
			  	  		 {
							 // a confirmed selection is "," followed by the pin id, so no comma may remain
							 finalpincode = gettingpinid.substring(1,gettingpinid.length());
							 districtpincode = "0";
							 // For example, the initial ",df," becomes "df,", which still holds a
							 // comma, so Send is refused. ",42" becomes "42", which is accepted.
							 if(finalpincode.contains(","))
			  	  		     { 
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(R.layout.fillallfield, null);
								TextView textView =  (TextView)customToastroot.findViewById(R.id.textView1);
								textView.setText("Please select pincode");
								  textView.setTypeface(tf);
								  textView.setTextSize(14);
								  textView.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
							    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);				
								customtoast.show();
			  	  		     } 
			  	  		     else
			  	  		     {
			  	  		    		// Sends the form; insertrep reads the text fields when it
			  	  		    		// builds the request parameters.
			  	  		    		new insertrep().execute("");
			  	  		     }
			  	  		 }
			  	  		 else
			  	  		 {
			  	  			Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							TextView textView =  (TextView)customToastroot.findViewById(R.id.textView1);
							textView.setText("Please select your pincode...");
							  textView.setTypeface(tf);
							  textView.setTextSize(14);
							  textView.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
						    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);				
							customtoast.show();
			  	  		 } 					
					}
					else
					{

						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						TextView textView =  (TextView)customToastroot.findViewById(R.id.textView1);
						textView.setText("All fields need to be filled....");
						  textView.setTypeface(tf);
						  textView.setTextSize(14);
						  textView.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
					    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);				
						customtoast.show();
					
					}
					}
						else
							{
							
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							TextView textView =  (TextView)customToastroot.findViewById(R.id.textView1);
							textView.setText("All fields need to be filled....");
							  textView.setTypeface(tf);
							  textView.setTextSize(14);
							  textView.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
						    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);				
							customtoast.show();
						
						}
						
			        }
					
				});
		
			
		}	

		@Override
		protected void onDestroy() {
			// A progress dialog left showing over a destroyed activity leaks its window, so any
			// dialog the field still holds is dismissed first.
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			super.onDestroy();
		}

	    /**
	     * True during the 2 seconds after a first back press; a second press in that time closes
	     * the screen.
	     */
	    boolean doubleBackToExitPressedOnce=false;	          
	    
	    @Override
	    public void onBackPressed() {
	        if (doubleBackToExitPressedOnce) {
	            super.onBackPressed();
	            return;
	        }
	        this.doubleBackToExitPressedOnce = true;
	        
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView textView =  (TextView)customToastroot.findViewById(R.id.textView1);
			textView.setText("DOUBLE TAP IN ORDER TO EXIT");
			  textView.setTypeface(tf);
			  textView.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
		    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);				
			customtoast.show();
	        // The Handler belongs to the main thread and clears the flag after 2000 ms. For
	        // example, presses at 0 ms and 1500 ms close the screen, while presses at 0 ms and
	        // 2500 ms only show the toast twice.
	        new Handler().postDelayed(new Runnable() {

	            @Override
	            public void run() {
	                doubleBackToExitPressedOnce=false;
	            }
	        }, 2000);
	    }
	    /**
	     * Builds list rows from the activity's ArrayLists. The count comes from
	     * doctornamewithpincodearray, so every other list it reads must be at least that long.
	     */
	    public class bsAdapter extends BaseAdapter 
		  {
			 Activity cntx;
			  
			  public bsAdapter(Activity con) 
			  {
				  cntx = con;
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
			public View getView(final int position, View convertView, ViewGroup parent) {
				 LayoutInflater inflater = cntx.getLayoutInflater();
				 View row;
				 // A fresh row is inflated on each call and convertView is ignored, so each row
				 // gets new listeners tied to its own position.
				 row = inflater.inflate(R.layout.editchemistpincodeview, null);
				 TextView hosname = (TextView) row.findViewById(R.id.hospitalname);
				 TextView specality = (TextView) row.findViewById(R.id.doctorid);
				 TextView doctorname = (TextView) row.findViewById(R.id.doctorname);	
				 TextView address = (TextView) row.findViewById(R.id.address);	
				 TextView demo = (TextView) row.findViewById(R.id.oldlat);
				 TextView demo1 = (TextView) row.findViewById(R.id.oldlong);
				 TextView demo2 = (TextView) row.findViewById(R.id.datetime);	
				 TextView demo3 = (TextView) row.findViewById(R.id.oldlocation);	
                 hosname.setTypeface(tf);
      			 specality.setTypeface(tf);
      			 doctorname.setTypeface(tf);
      			 address.setTypeface(tf);
      			 demo.setTypeface(tf);
      			 demo1.setTypeface(tf);
      			 demo2.setTypeface(tf);
      			 demo3.setTypeface(tf);
       			 ImageView img = (ImageView) row.findViewById(R.id.imageview);	
				 // The row's views are filled from different lists: the top view shows the pincode
				 // text, doctorname shows the hosnamee value and specality shows the pin id.
				 hosname.setText(""+doctornamewithpincodearray.get(position));
			     doctorname.setText("Shop name-"+hosnamearray.get(position));
			     specality.setText(docyoridarray.get(position));
			     address.setText("Address:"+addressarray.get(position));
			     demo.setText(oldlatarray.get(position));
			     demo1.setText(newlatarray.get(position));
			     demo2.setText(datetimearray.get(position));	
			     // Only the pincode text view reacts to taps, not the whole row. Position indexes
			     // the lists as filtered now, so the pin id is read from the row the user sees.
			     hosname.setOnClickListener(new OnClickListener(){

						@Override
						public void onClick(View view) {
							
					   	    // The selection and stored text from before this tap are kept so that
					   	    // Cancel can undo the tap.
					   	    final String previouspinid = gettingpinid;
					   	    // The selection changes at once on tap. The dialog cannot be dismissed
					   	    // without a button, so it always ends with OK keeping this value or
					   	    // Cancel putting back previouspinid.
					   	    gettingpinid = ","+docyoridarray.get(position);
					  	    SharedPreferences pincodeprefere = getApplicationContext().getSharedPreferences("pincodepre", 0);
					  	    final String previouspinwords = pincodeprefere.getString("pincodewords", "0");
							 SharedPreferences.Editor editorregis = pincodeprefere.edit();
							 // This is written on tap, before confirmation. Cancel puts back the
							 // text saved before the tap.
							 editorregis.putString("pincodewords", ""+doctornamewithpincodearray.get(position));
							 editorregis.commit();
					  	    // A new dialog is built for each tap and closed by either button.
					  	    final Dialog dialog = new Dialog(editforchemist.this);
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
							dialog.setContentView(R.layout.confirmationbox);
							dialog.setCancelable(false);	
							dialog.setCanceledOnTouchOutside(false);	
						    TextView textviewhead = (TextView)dialog.findViewById(R.id.heading);
						 	textviewhead.setTypeface(tf);
			          		TextView textviewtitle = (TextView)dialog.findViewById(R.id.title);
				    	    textviewhead.setTypeface(tf);
			          		textviewtitle.setText("Pincode selected-"+ doctornamewithpincodearray.get(position));
			          		textviewtitle.setTypeface(tf);
			          		final Button ok = (Button)dialog.findViewById(R.id.ok);			
			          		ok.setTypeface(tf);
			          		final Button close = (Button)dialog.findViewById(R.id.close);
							close.setTypeface(tf);
						    close.setText("Cancel");
						    ok.setText("Conform");
							close.setOnClickListener(new OnClickListener() {
								  
				    			@Override
								public void onClick(View v) {
					          		dialog.dismiss();
					          		// Cancel restores the selection held before the row tap, so
					          		// an earlier confirmed pincode, still shown in the heading,
					          		// is the one sent.
					          		gettingpinid = previouspinid;
					          		getApplicationContext().getSharedPreferences("pincodepre", 0).edit().putString("pincodewords", previouspinwords).commit();
				    			   
								  }
						   	});
							 // OK keeps the gettingpinid set by the tap and stores this row's
							 // text, which getParams posts as "pincode". Only OK updates the
							 // heading, so the heading always shows the last confirmed pincode.
							 ok.setOnClickListener(new OnClickListener() {
								  
				    			@Override
								public void onClick(View v) {
					          		 SharedPreferences pincodeprefere = getApplicationContext().getSharedPreferences("pincodepre", 0);
										 SharedPreferences.Editor editorregis = pincodeprefere.edit();
										 editorregis.putString("pincodewords", ""+doctornamewithpincodearray.get(position));
										 editorregis.commit();
					           			 dialog.dismiss();
					           			Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater.inflate(R.layout.fillallfield, null);
										TextView textView =  (TextView)customToastroot.findViewById(R.id.textView1);
										textView.setText("Pincode conformed...");
										  textView.setTypeface(tf);
										  textView.setTextSize(14);
										  textView.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
									    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
										customtoast.setDuration(1000);				
										customtoast.show();
					          		 pincodeheading.setText("Selected pincode-"+ doctornamewithpincodearray.get(position));
				    			   
								  }
						   	});
							  dialog.show();	
			  	  		
						}
			  	  	 });
		 
			




		return row;
				
			}
		  }
		/**
		 * Posts the edited form. doInBackground only queues a Volley request and returns at once,
		 * so the progress dialog stays up until the response or error callback dismisses it.
		 */
		class insertrep extends AsyncTask<String, String, String> {
		 @Override
		protected void onPreExecute() {		            
			// Create a progressdialog
			super.onPreExecute();
			// Replaces the shared mProgressDialog reference. The callbacks and onDestroy dismiss
			// whichever dialog the field holds when they run.
			mProgressDialog = new ProgressDialog(editforchemist.this);
			// Set progressdialog message            
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Show progressdialog
			mProgressDialog.setCancelable(false);	
			mProgressDialog.show();			    
		 }
		  @Override
			protected String doInBackground(String... params) {	
			  update();
				return null;
			}
			private void update()
			{
				  
				    // This local variable hides the field of the same name; only the local value
				    // is used for the request.
				    String urlJsonArry = mystring+"chemisteditupdate.php";							
				    StringRequest postRequest = new StringRequest(Request.Method.POST, urlJsonArry,
			                new Response.Listener<String>() {
			          @Override
						public void onResponse(String response) 
			          {
			              // Any response body counts as success. Its content is not checked, so
			              // the success toast and finish follow whatever text the server returns.
			              ShowAllContent();
			          }
			      },
			     new Response.ErrorListener() {
			          @Override
						public void onErrorResponse(VolleyError error) 
			          {
			        	  // On a network error the dialog is dismissed but the screen stays open,
			        	  // so the user can press Send again.
			        	  Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							TextView textView =  (TextView)customToastroot.findViewById(R.id.textView1);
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
			      ) {

			          @Override
						protected Map<String, String> getParams() 
			          {
			        	  
			              // The values are read when the request is sent, not when Send was
			              // tapped.
			              Map<String, String>  params = new HashMap<String, String>();
			              params.put("shop_name",shopname.getText().toString());
			              params.put("owner_name",ownername.getText().toString());
			              SharedPreferences listofchemistrepidd = getApplicationContext().getSharedPreferences("listofchemistrep", 0);
			              // The rep id comes from another preferences file and defaults to "0"
			              // when nothing was stored.
			              String stockidd = listofchemistrepidd.getString("listofchemistrepidd", "0");
			              params.put("rep_id",""+stockidd);
			              SharedPreferences pincodeprefere = getApplicationContext().getSharedPreferences("pincodepre", 0);
			              // The pincode text stored by the last row tap and kept by OK or put back
			              // by Cancel; it defaults to "0".
			              String pincodeword = pincodeprefere.getString("pincodewords", "0");
						  params.put("pin_id",finalpincode);
						  params.put("pincode",""+pincodeword);					
			              params.put("mobile_no",mobileno.getText().toString());
			              params.put("id",updatedidd); 
			              params.put("customer_address",address.getText().toString());			            
			              return params;
			          }

			      };
			      AppController.getInstance().addToRequestQueue(postRequest);
				
			
				
			}
			/**
			 * On success the dialog is dismissed, a toast is shown and finish closes the screen.
			 */
			private void ShowAllContent()
			{
				mProgressDialog.dismiss();
				Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				View customToastroot = inflater.inflate(R.layout.fillallfield, null);
				TextView textView =  (TextView)customToastroot.findViewById(R.id.textView1);
				textView.setText("Doctor updated successfully...");
				  textView.setTypeface(tf);
				  textView.setTextColor(Color.WHITE);
				Toast customtoast = new Toast(context);
				customtoast.setView(customToastroot);
			    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				customtoast.setDuration(1000);				
				customtoast.show();
				
				finish();
				
				
			}
		 }
	

	/**
	 * Fetches the pincode list. As in insertrep, doInBackground only queues the request, and the
	 * list is built inside the response callback.
	 */
	class pincode extends AsyncTask<String, String, String> {
	 @Override
	protected void onPreExecute() {		            
		// Create a progressdialog
		super.onPreExecute();
		mProgressDialog = new ProgressDialog(editforchemist.this);
		// Set progressdialog message            
		mProgressDialog.setMessage("Please wait.....");
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// Show progressdialog
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();			    
	 }
	  @Override
		protected String doInBackground(String... params) {	
		  // The endpoint address is stored in a field and built from the same base as the update
		  // call.
		  urlJsonArry1 = mystring+"listofpincodedemo.php";
			       /**
					 * Creating volley request obj
					 * */
					try{
						JsonArrayRequest movieReq = new JsonArrayRequest(urlJsonArry1,
		                                new Response.Listener<JSONArray>() {
		                            @Override
		                            public void onResponse(JSONArray response) {
		                            				     		
		                
		                            	 try{
		                	
		                   jsonResponse = "";
		                    // Every array is created again at the response's length, so a response
		                    // replaces all data from any earlier one.
		                    totallength1 = response.length();
		       		         doctornamewithpincode = new String[totallength1];
		       		         hosnamee = new String[totallength1];
		       		         docyorid = new String[totallength1];
		       		         addresss = new String[totallength1];
		       		         oldlat = new String[totallength1];
		       		         newlat = new String[totallength1];
		       		         datetime = new String[totallength1];
		       		         approval = new String[totallength1];
		    		        listview_images = new int[totallength1];
		    		        pid = new String[totallength1];
			    			pname = new String[totallength1];
			    			doctornamewithpincode = new String[totallength1];
		    		    	for (int i = 0; i < response.length(); i++) 
		                    {  
		                    	
		                            // Each element must be an object with "pin_id" and "pincode"
		                            // strings. A missing key or an element of another type throws,
		                            // and the catch below shows a toast and closes the screen.
		                            JSONObject persons = (JSONObject) response.get(i);
		                          String pin_id = persons.getString("pin_id");
   		                         // Every shown field below is built from the "pincode" value; only
   		                         // docyorid takes "pin_id".
   		                         String hosnampro = persons.getString("pincode");
   		                         String docnamepro = persons.getString("pincode");
   		                         String addpro = persons.getString("pincode");		                
	                             String whethertrueorfalse;	                             
	                             String latongpro = persons.getString("pincode")+","+
	                             persons.getString("pincode");
	                             String latongpro1 = persons.getString("pincode")+","+
	                             persons.getString("pincode");
	                            String latongpro11 = persons.getString("pincode")+" "+
				                            persons.getString("pincode");
				                 
	   		                         listview_images[i] = R.drawable.ic_launcher;		                 	
	                                 doctornamewithpincode[i] = docnamepro;	                          
	                                 // A pincode text under two characters is shown as "NO NAME".
	                                 // For example, "5" becomes "NO NAME" and "600001" is kept.
	                                 if(hosnampro.length()<2)
	             		             {
	               			         hosnamee[i] = "NO NAME";	
	             		             }
	             		             else
	             		             {
	             		           	 hosnamee[i] = hosnampro;
	             		             }
	                                 
	                                 docyorid[i] = pin_id;
	                                
	                                // The address line is the pincode followed by two fixed lines
	                                // of text.
	                                addresss[i] = addpro+"\nAll days available"+"\n"+"All time available";
	                               
	                              	 // Both values become the pincode twice with a comma between,
	                              	 // e.g. "600001,600001".
	                              	 oldlat[i] = latongpro;
                            		newlat[i] = latongpro1;	
                            		String listofdocid =  ","+pin_id+",";
                               	datetime[i] ="Add";
	                                whethertrueorfalse =persons.getString("pincode");	                    
	                                
	                               // The status is "Pending..." only when the pincode text is
	                               // exactly "0"; any other text gives "Approved.".
	                               if(whethertrueorfalse.equals("0"))
	                                {
	                            	   approval[i] = "Pending...";                          	
	                                }
	                                else
	                                {
	                                	approval[i] = "Approved.";                              	
	                                }
		                     }	                  
		                     // An empty array shows a toast, dismisses the dialog and closes the
		                     // screen, since no pincode could be picked.
		                     if(totallength1==0)
		                     {
		                	
		                    	Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(R.layout.fillallfield, null);
								TextView textView =  (TextView)customToastroot.findViewById(R.id.textView1);
								textView.setText("No area has been found...");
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
		                    	 catch (JSONException e) {
			                 	
			                 		// A parse failure shows the same message as a network failure
			                 		// and closes the screen.
			                 		Context context = getApplicationContext();
			  						LayoutInflater inflater = getLayoutInflater();
			  						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			  						TextView textView =  (TextView)customToastroot.findViewById(R.id.textView1);
			  						textView.setText("Problem with internet...");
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
		                            }
		                    
							}, new Response.ErrorListener() {
		                    @Override
		                    public void onErrorResponse(VolleyError error) {
	  						// A failed fetch closes the screen, unlike a failed update, because
	  						// the form cannot be sent without a pincode.
	  						Context context = getApplicationContext();
	  						LayoutInflater inflater = getLayoutInflater();
	  						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
	  						TextView textView =  (TextView)customToastroot.findViewById(R.id.textView1);
	  						textView.setText("Problem with internet...");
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
		                });

		       // Adding request to request queue
		        AppController.getInstance().addToRequestQueue(movieReq);
					}
					catch (Exception ex)
					{
						// This only catches errors raised while building or queuing the request;
						// errors inside the callbacks are handled there.
						System.out.println("Exception : "+ex.getMessage());
					}
					
				
		     
			return null;
	  }
		/**
		 * Runs only when totallength1 is above zero, because the empty case finishes the screen
		 * earlier.
		 */
		private void ShowAllContent()
		{
			mProgressDialog.dismiss();
			
	    	 // The ArrayList constructor copies the elements, so clearing these lists later leaves
	    	 // the arrays whole for the next search.
	    	 doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode));
	         hosnamearray = new ArrayList<String>(Arrays.asList(hosnamee));
	         docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
	         addressarray = new ArrayList<String>(Arrays.asList(addresss));
	         oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
             newlatarray = new ArrayList<String>(Arrays.asList(newlat));
     		 datetimearray = new ArrayList<String>(Arrays.asList(datetime));
     		 approvalarray = new ArrayList<String>(Arrays.asList(approval));
     		image_sort = new ArrayList<Integer>();
     		// Adds the first icon once per entry, so image_sort starts with the same length as the
     		// other lists.
     		for(int re=0;re<totallength1;re++)
     		{
     			image_sort.add(listview_images[0]);
     		}
	         AppendList(doctornamewithpincodearray, hosnamearray, image_sort, docyoridarray, addressarray, oldlatarray, newlatarray,
	        		 datetimearray,approvalarray);
	         
		     			
		      // The search watcher is attached only after the first list is shown, so typing
		      // before the data arrives filters nothing.
		      searchh.addTextChangedListener(new TextWatcher() {

		  			@Override
		  			public void afterTextChanged(Editable editable) {
		  				
		  			}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
						
					}

					@Override
		  			public void onTextChanged(CharSequence s, int start, int before,int count) {
		  	
		  				// This is the trimmed length, the same text the match below uses.
		  				textlength = searchh.getText().toString().trim().length(); 
		  				// Every keystroke clears all lists and refills them from the full arrays,
		  				// so deleting text brings entries back. Empty text matches every entry,
		  				// since any string contains the empty string.
		  				image_sort.clear();
		  				doctornamewithpincodearray.clear();
		  				hosnamearray.clear();
		  				docyoridarray.clear();
		  				addressarray.clear();
		  				oldlatarray.clear();
		  				newlatarray.clear();
		  				datetimearray.clear();
		  				approvalarray.clear();
		  				 for(int n =0;n<doctornamewithpincode.length;n++)
		  				  {	 
		  					
		  					   
		  				      // Entries shorter than the trimmed typed text are skipped. For example,
		  				      // typing "6000" (4 characters) drops any pincode under 4 characters.
		  				      if (textlength <= doctornamewithpincode[n].length()) 
		  					  {	
		  				    	  // The match is a case-insensitive substring test. For example,
		  				    	  // "60" keeps "600001" and "560060" but drops "110001".
		  				    	  if (doctornamewithpincode[n].toLowerCase().contains(searchh.getText().toString().toLowerCase().trim())) 
		  					        {	  					      
		  					        	image_sort.add(listview_images[n]);
		  					        	doctornamewithpincodearray.add(doctornamewithpincode[n]);
		  					        	hosnamearray.add(hosnamee[n]);
		  					        	docyoridarray.add(docyorid[n]);
				  				        addressarray.add(addresss[n]);
				  				        oldlatarray.add(oldlat[n]);
				  		                newlatarray.add(newlat[n]);
				  		     		    datetimearray.add(datetime[n]);
				  		     		    approvalarray.add(approval[n]);
		  					        	
		  					        }
		  					  }
		  				  }
		  				 // Installs a new adapter over the refilled lists, so row positions now
		  				 // refer to the filtered entries.
		  				 AppendList(doctornamewithpincodearray, hosnamearray, image_sort, docyoridarray, addressarray, oldlatarray, newlatarray,
		  		        		 datetimearray,approvalarray); 
		  			
		  			 
		  			}
		  		
		  		});  
		             
			
			
		}
	 }
	/**
	 * A spinner adapter: super receives objects, so the row count is objects.length, while the
	 * text comes from strings and subs at the same position. Those two arrays must therefore be at
	 * least as long as objects.
	 */
	public class docMyAdapter extends ArrayAdapter<String>
	 { 
		  

		 public docMyAdapter(Context context, int textViewResourceId,String[] objects) { 
				super(context, textViewResourceId  , objects); 
			}

			@Override
			public View getDropDownView(int position, View cnvtView, ViewGroup prnt) { 
				// The closed spinner and its drop-down use the same custom row.
				return getCustomView(position, cnvtView, prnt);
			}

			@Override
			public View getView(int pos, View cnvtView, ViewGroup prnt) { 
				return getCustomView(pos, cnvtView, prnt); 
			}

			public View getCustomView(int position, View convertView, ViewGroup parent) { 
				LayoutInflater inflater = getLayoutInflater(); 
				// Passing parent with false lets the row use the parent's layout settings without
				// attaching it there; the spinner attaches it. A new row is inflated on every
				// call.
				View mySpinner = inflater.inflate(R.layout.editdocspinnearrow, parent, false);
				TextView main_text = (TextView) mySpinner .findViewById(R.id.company); 
				main_text.setTypeface(tf);
				main_text.setText(strings[position]);
				TextView sub_text = (TextView) mySpinner.findViewById(R.id.sub); 
				sub_text.setText(subs[position]);

				return mySpinner ;
			}
	 }
	/**
	 * A checkbox list over a list of products. The constructor keeps the caller's list reference,
	 * so ticking a box changes the caller's product objects.
	 */
	public class docadddistrictListAdapter extends BaseAdapter {
		  	Context ctx;
		    LayoutInflater lInflater;
		    ArrayList<adddistrictProduct> objects;
		    
		      docadddistrictListAdapter(Context context, ArrayList<adddistrictProduct> products) {
		      ctx = context;
		      objects = products;
		      lInflater = (LayoutInflater) ctx
		          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    }

		    // кол-во элементов
		    @Override
		    public int getCount() {
		      // The count follows the shared list, so adding to that list outside the adapter
		      // changes what it reports.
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
		      return position;
		    }

		    // пункт списка
		    @Override
		    public View getView(int position, View convertView, ViewGroup parent) {
		      // используем созданные, но не используемые view
		      View view = convertView;
		      if (view == null) {
		        // A recycled view is reused as is, so every view it shows is reset below.
		        view = lInflater.inflate(R.layout.editchemistitemadapter, parent, false);
		      }
		      
		      // The tag is set before setChecked because on a recycled view setChecked fires the
		      // shared listener, which picks its product from the tag. With the old tag, it would
		      // write this row's state into the previous row's product.
		      adddistrictProduct p = getProduct(position);
		      
		      // заполняем View в пункте списка данными из товаров: наименование, цена
		      ((TextView) view.findViewById(R.id.tvDescr)).setText(p.name);
		      ((TextView) view.findViewById(R.id.tvPrice)).setText("" + p.price);
		      ((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
		      ((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);

		      // заполняем чекбокс
		      CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
		      // присваиваем чекбоксу обработчик
		      cbBuy.setOnCheckedChangeListener(myCheckChangList);
		      // пишем позицию
		      cbBuy.setTag(position);
		      // заполняем данными из товаров: в корзине или нет
		      cbBuy.setChecked(p.box);
		      return view;
		    }

		    // товар по позиции
		    adddistrictProduct getProduct(int position) {
		      // The cast holds because getItem returns an element of the product list.
		      return ((adddistrictProduct) getItem(position));
		    }

		    // содержимое корзины
		    ArrayList<adddistrictProduct> getBox() {
		      // Returns the ticked products in list order, or an empty list when none are ticked.
		      ArrayList<adddistrictProduct> box = new ArrayList<adddistrictProduct>();
		      for (adddistrictProduct p : objects) {
		        // если в корзине
		        if (p.box)
		          box.add(p);
		      }
		      return box;
		    }

		    // обработчик для чекбоксов
		    OnCheckedChangeListener myCheckChangList = new OnCheckedChangeListener() {
		      // One listener serves every checkbox. It finds its product from the position stored
		      // in the view's tag.
		      @Override
		      public void onCheckedChanged(CompoundButton buttonView,
		          boolean isChecked) {
		        // меняем данные товара (в корзине или нет)
		        getProduct((Integer) buttonView.getTag()).box = isChecked;
		      
		      }
		    };
		  }
}
