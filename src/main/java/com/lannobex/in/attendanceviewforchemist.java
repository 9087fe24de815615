/*
 * Loads one rep's chemist visit records for one reported date, shows them as a checkable list, and
 * posts the ticked entries back to the server. onCreate starts approveddoctor. Its Volley callback
 * fills parallel String arrays and totallength1, and its ShowAllContent turns those arrays into
 * managerdoctorapprovalProduct objects that doctorapprovalListAdapter binds to lvMain. Ticking a
 * checkbox sets that product's box flag. The done button joins the price field of every ticked
 * product into finalpincode and starts insertrep, which POSTs it and closes the screen on success.
 * Each task's onPreExecute reassigns the shared mProgressDialog, so callbacks dismiss whichever
 * dialog was created last.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class attendanceviewforchemist extends Activity {

	/**
	 * Backing list for the adapter; the adapter holds this same instance, and approveddoctor's
	 * ShowAllContent clears and refills it on every successful load.
	 */
	ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
	ProgressDialog mProgressDialog;
	Typeface tf;
	/**
	 * Base server URL from R.string.linkfo; each request appends its endpoint file name to it.
	 */
	String mystring;
	private SQLiteDatabase dataBase;
	String jsonResponse, urlJsonArry1;
	TextView textView1;
	Button done;
	/**
	 * Parallel arrays holding one JSON row at index i in each. They are reallocated to
	 * totallength1 on every response, so all seven always have the same length.
	 */
	String[] pid,pname,locaddress,hospitalname,repnameby,mobilear,specalist;
	doctorapprovalListAdapter boxAdapter;
	/**
	 * Row count of the last response. Zero leads to the "No appointment" toast and finish;
	 * otherwise it bounds the product-building loop.
	 */
	int totallength1;
	/**
	 * Comma-joined values sent as the "pid" POST parameter by insertrep and deletedoc. It is set
	 * only by the done button, just before insertrep starts.
	 */
	String finalpincode;
	Animation slideUp;
	LinearLayout doctorapproveapp;
	String fontPath = "fonts/Smoolthan Bold.otf";
	ListView lvMain ;
	boolean mIsScrollingUp;
	int mLastFirstVisibleItem = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	// requestWindowFeature must run before setContentView, or Android throws an
	// AndroidRuntimeException.
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 

	overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);

	setContentView(R.layout.attendaceviewchemsitlay);


	mystring=getResources().getString(R.string.linkfo);
    tf = Typeface.createFromAsset(getAssets(), fontPath);
    
    
    doctorapproveapp = (LinearLayout)findViewById(R.id.corrctapp);
    
    textView1 = (TextView)findViewById(R.id.textView1);
    done = (Button)findViewById(R.id.done);
    lvMain = (ListView) findViewById(R.id.lvMain);
    
    slideUp = AnimationUtils.loadAnimation(getApplicationContext(),
			R.anim.slide_up);
    
    

    
    
    textView1.setTypeface(tf);
      // Starts the list load. boxAdapter stays null until a successful, non-empty response has
      // been processed.
      new approveddoctor().execute("");
    
    done.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			
			 // The loop prefixes every value with a comma. For ticked products whose price fields
			 // are "12" and "15", text becomes ",12,15".
			 String text = "";
			 // the adapter is missing if loading the list failed
			 if (boxAdapter != null) {
			 for (managerdoctorapprovalProduct p : boxAdapter.getBox()) {
					  	text += ","+p.price; 
					  }
			 }
			
			
			 // With nothing ticked, text stays "" and contains no comma, so the toast branch runs.
			 // Otherwise substring(1) drops the leading comma: ",12,15" becomes "12,15".
			 if(text.contains(",")){
	            	finalpincode = text.substring(1, text.length());
	            	new insertrep().execute("");
            }else{
				
				Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				View customToastroot =inflater.inflate(R.layout.fillallfield, null);
				TextView textView1 = (TextView)customToastroot.findViewById(R.id.textView1);
				textView1.setText("Please select your doctors...");
				textView1.setTypeface(tf);
				textView1.setTextSize(14);
				textView1.setTextColor(Color.WHITE);
				Toast customtoast = new Toast(context);
				customtoast.setView(customToastroot);
				customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				// Toast.setDuration normally takes LENGTH_SHORT or LENGTH_LONG; the value is kept
				// here as written.
				customtoast.setDuration(1000);
				customtoast.show();
				
			}
			
		}
	});
	
	

	
	}
	
	
	
	/**
	 * Sends the ticked selection in finalpincode to approveattendanceforrep.php. The progress
	 * dialog stays up until a Volley callback dismisses it.
	 */
	class insertrep extends
	AsyncTask<String, String, String> {

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mProgressDialog = new ProgressDialog(attendanceviewforchemist.this);
		mProgressDialog.setMessage("Please wait.....");
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();

		}


	@Override
	protected String doInBackground(String... args)
	{
	
		// Only enqueues the Volley request, so doInBackground returns at once. Volley delivers
		// onResponse and onErrorResponse later on the main thread, which is why they can touch
		// views.
		update();
		return null;

	}
	private void update() {
		StringRequest postRequest = new StringRequest(com.android.volley.Request.Method.POST, mystring+"approveattendanceforrep.php", 
			    new Response.Listener<String>() 
			    {

			        @Override
			        public void onResponse(String response) {

			        	ShowAllContent();

			        }
			    }, 
			    new Response.ErrorListener() 
			    {
			         @Override
			         public void onErrorResponse(VolleyError error) {
			       		Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						TextView textView1 = (TextView)customToastroot.findViewById(R.id.textView1);
						textView1.setText("Problem with internet...");
						textView1.setTypeface(tf);
						textView1.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
						// On failure the dialog is dismissed but the activity stays open, so the
						// user can press done again.
						mProgressDialog.dismiss();

			         }
			    }
			) {
			        @Override
			        protected Map<String, String> getParams() 
			        { 
			        	 Map<String, String>  params = new HashMap<String, String>();  
				
				// Volley calls getParams when it builds the request body, so finalpincode is read
				// at send time, not when the request is created.
				params.put("pid",finalpincode);
				
				
			            return params;
			        }
			       
			    };
			    
			    AppController.getInstance().addToRequestQueue(postRequest);
	}
	/**
	 * Runs for any server reply, whatever its text. It dismisses the dialog, shows the success
	 * toast and closes the activity.
	 */
	private void ShowAllContent()
	{
	    mProgressDialog.dismiss();
	    Context context = getApplicationContext();
		LayoutInflater inflater = getLayoutInflater();
		View customToastroot = inflater.inflate(R.layout.fillallfield, null);
		TextView textView1 = (TextView)customToastroot.findViewById(R.id.textView1);
		textView1.setText("Leave approved successfully...");
		textView1.setTypeface(tf);
		textView1.setTextColor(Color.WHITE);
		Toast customtoast = new Toast(context);
		customtoast.setView(customToastroot);
		customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		customtoast.setDuration(1000);
		customtoast.show();
	    finish();
	}



}

	/**
	 * Fetches the visit rows for the rep and date stored in SharedPreferences and turns them into
	 * list items.
	 */
	class approveddoctor extends
	AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(attendanceviewforchemist.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
	
		}
	
		@Override
		protected String doInBackground(String... args) {
			
			
			// Reads "repid" and "repdate" from the "repidtopass" preferences. Each falls back to
			// "0" when absent, and both are appended to the URL as query parameters.
			SharedPreferences repname = getApplicationContext().getSharedPreferences("repidtopass",0);
			String gh = repname.getString("repid","0");
			String gh1 = repname.getString("repdate","0");
			urlJsonArry1 = mystring+"correctedchemistatteformanagernew.php?wp_rep_id="+gh+"&reporteddate="+gh1;
			

	        JsonArrayRequest req = null;
	        
	        try {
	        	req = new JsonArrayRequest( urlJsonArry1,new Response.Listener<JSONArray>() {
	            
	                @Override
	                public void onResponse(JSONArray response) {

	                    try {
							jsonResponse = "";    
							
							// Every array is recreated at the new response length, so rows from an
							// earlier load never remain.
							totallength1 = response.length();
							
					        pid = new String[totallength1];
					        pname = new String[totallength1];
					        hospitalname = new String[totallength1];
					        repnameby = new String[totallength1];
					        mobilear = new String[totallength1];
					        locaddress = new String[totallength1];
					        specalist = new String[totallength1];
							
							
							for (int i = 0; i < response.length(); i++) {
					                
					            JSONObject person = (JSONObject) response.get(i);

					            
					            String id = person.getString("wp_id");
					            String hname = person.getString("owner_name") + "(" + person.getString("pincode") + ")";
					            
					            String namewithpincode;
					            // Owner names shorter than two characters are replaced. An empty
					            // owner_name with pincode "123" gives "NO NAME(123)"; "Ravi" gives
					            // "Ravi(123)".
					            if(person.getString("owner_name").length()<2){
					            	namewithpincode ="NO NAME"+ "(" + person.getString("pincode") + ")";
					            }else{
					            	namewithpincode =person.getString("owner_name") + "(" + person.getString("pincode") + ")";
					            }
					            
					            String npho = person.getString("shop_name");
					            String repna = person.getString("drunavailablereason");
					            
									String ok_1 = person.getString("jointworkby");
									
									// A jointworkby value of "0" means no joint work and gives an
									// empty prefix. Any other value is looked up as a managerid in
									// the local managersynclitetable. If nothing matches, the raw
									// id is shown unchanged.
									if(ok_1.equals("0")){
										ok_1 = "";
									}else{
										// The local database is opened and closed once for each
										// row that has a joint-work id.
										managersynclocalsqlite helper123 = new managersynclocalsqlite(attendanceviewforchemist.this);
								    	 
									   	 dataBase = helper123.getWritableDatabase();
									       
	
										 String selectQuery = "SELECT * FROM managersynclitetable" ;
										 Cursor cursor = dataBase.rawQuery(selectQuery, null);
										 if (cursor.moveToFirst()) {
								      		 do {
								      			String emp = cursor.getString(cursor.getColumnIndex("managerid"));
								      			// After the first match, ok_1 holds the "(Joint work
								      			// with ...)" text rather than the id. Later rows
								      			// compare against that text, so in practice the
								      			// first matching manager is kept.
								      			if(emp.equals(ok_1)){
								      				
								      				String oh = cursor.getString(cursor.getColumnIndex("managername"));
										            ok_1 = "(Joint work with "+oh+")";
								      			}
				      		                       }
								      		 while (cursor.moveToNext());}
										 cursor.close();
										 dataBase.close();
									}
					            
					            
								
					            
					            // Stored in repnameby. The adapter shows "Visit not approved."
					            // when this value is "0" and "Visit approved." for anything else.
					            String gh = person.getString("leaveapprovedbymanager");
					            // Builds the address line shown in the row. With no joint work, it
					            // looks like "\nReported date:<date>\nReported time:<time>",
					            // starting with a blank line.
					            String kolad_address = ok_1
										+ "\nReported date:"
										+ person.getString("reporteddate")+"\nReported time:"+person.getString("reportedtime");
					            String yk = "Address:" + person.getString("customer_address");
					            pname[i] = namewithpincode;
					        	pid[i] = id;
					        	hospitalname[i] = npho;
					        	repnameby[i] = gh;
					        	locaddress[i] = kolad_address;
					        	mobilear[i] = repna;
					        	specalist[i] = yk;
					            
					        }
							
							// An empty array closes the screen after the toast, so the list is
							// never shown empty.
							if(totallength1==0){
								
				            	Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(R.layout.fillallfield, null);
								TextView textView1 = (TextView)customToastroot.findViewById(R.id.textView1);
								textView1.setText("No appointment has been seen...");
								textView1.setTypeface(tf);
								textView1.setTextColor(Color.WHITE);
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
	                    
	                }  catch (JSONException e) {
						
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
						TextView textView1 = (TextView)customToastroot.findViewById(R.id.textView1);
						textView1.setText("Problem with internet...");
						textView1.setTypeface(tf);
						textView1.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
						mProgressDialog.dismiss();
						
					}
	        }}, 
	                new Response.ErrorListener() { 
		                @Override
		                public void onErrorResponse(VolleyError error) {
	
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot =  inflater.inflate(R.layout.fillallfield, null);
						TextView textView1 = (TextView)customToastroot.findViewById(R.id.textView1);
						textView1.setText("Problem with internet...");
						textView1.setTypeface(tf);
						textView1.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
						mProgressDialog.dismiss();
		                }
		                });

	        // Adding request to volley request queue
	        AppController.getInstance().addToRequestQueue(req);
	        } catch (Exception e ) {
	                // Catches only errors raised while building or enqueuing the request. Failures
	                // inside the callbacks are handled by those callbacks.
	                System.out.println("Exception : " + e.getMessage());
	        }
			
			return null;
	
		}
	
		/**
		 * Hides doctorapproveapp only when there are rows. It then rebuilds products from the
		 * parallel arrays, using index i1 in each. The ""+ concatenation turns a null entry into
		 * the text "null". Every product starts unchecked (false), so earlier ticks are lost on
		 * reload.
		 */
		private void ShowAllContent()
		{
			
			if(totallength1!=0){
			doctorapproveapp.setVisibility(View.INVISIBLE);
			}
		    
		    mProgressDialog.dismiss();
		    
		    products.clear();
			
				for(int i1=0;i1<totallength1;i1++){
			  
			  products.add(new managerdoctorapprovalProduct(""+pname[i1], ""+pid[i1], ""+hospitalname[i1], ""+mobilear[i1], ""+repnameby[i1], ""+locaddress[i1], ""+specalist[i1], R.drawable.ic_launcher,
				        false));

			}
				
		// создаем адаптер
				boxAdapter = new doctorapprovalListAdapter(attendanceviewforchemist.this, products);
				
	        	// A new adapter is created on every load, so this call is for a fresh adapter; the
	        	// data reaches the list through setAdapter.
	        	boxAdapter.notifyDataSetChanged();
				// настраиваем список
				lvMain.setAdapter(boxAdapter);
				   
		     
		   
		}
	
	
	
	
	
	}
	
	
	/**
	 * Same request-and-toast pattern as insertrep, but it posts finalpincode to
	 * deletedoctorapprove.php and shows a cancellation message.
	 */
	class deletedoc extends
	AsyncTask<String, String, String> {

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mProgressDialog = new ProgressDialog(attendanceviewforchemist.this);
		mProgressDialog.setMessage("Please wait.....");
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();

		}


	@Override
	protected String doInBackground(String... args)
	{
	
		updateww();
		return null;

	}
	/**
	 * Volley also reads finalpincode at send time here, through getParams.
	 */
	private void updateww() {
		StringRequest postRequest = new StringRequest(com.android.volley.Request.Method.POST, mystring+"deletedoctorapprove.php", 
			    new Response.Listener<String>() 
			    {

			        @Override
			        public void onResponse(String response) {

			        	ShowAllContent();

			        }
			    }, 
			    new Response.ErrorListener() 
			    {
			         @Override
			         public void onErrorResponse(VolleyError error) {
			       		Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						TextView textView1 = (TextView)customToastroot.findViewById(R.id.textView1);
						textView1.setText("Problem with internet...");
						textView1.setTypeface(tf);
						textView1.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();

			         }
			    }
			) {
			        @Override
			        protected Map<String, String> getParams() 
			        { 
			        	 Map<String, String>  params = new HashMap<String, String>();  
				
				params.put("pid",finalpincode);
				
				
			            return params;
			        }
			       
			    };
			    
			    AppController.getInstance().addToRequestQueue(postRequest);
	}
	/**
	 * Dismisses the dialog, shows the cancellation toast and closes the activity.
	 */
	private void ShowAllContent()
	{
	    mProgressDialog.dismiss();
	    Context context = getApplicationContext();
		LayoutInflater inflater = getLayoutInflater();
		View customToastroot = inflater.inflate(R.layout.fillallfield, null);
		TextView textView1 = (TextView)customToastroot.findViewById(R.id.textView1);
		textView1.setText("Doctor approve cancelled successfully...");
		textView1.setTypeface(tf);
		textView1.setTextColor(Color.WHITE);
		Toast customtoast = new Toast(context);
		customtoast.setView(customToastroot);
		customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		customtoast.setDuration(1000);
		customtoast.show();
	    finish();
	}



}

	
	
	/**
	 * Binds managerdoctorapprovalProduct items to rows and keeps each row's checkbox state in the
	 * item's box field, so ticks survive view recycling.
	 */
	public class doctorapprovalListAdapter extends BaseAdapter {
	  Context ctx;
	  LayoutInflater lInflater;
	  ArrayList<managerdoctorapprovalProduct> objects;
	
	  /**
	   * Keeps the caller's list itself, not a copy, so later changes to products show up here.
	   */
	  doctorapprovalListAdapter(Context context, ArrayList<managerdoctorapprovalProduct> products) {
	    ctx = context;
	    objects = products;
	    lInflater = (LayoutInflater) ctx
	        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
	    // The row position doubles as the id; no stable ids are used.
	    return position;
	  }
	
	  // пункт списка
	  @Override
	  public View getView(final int position, View convertView, ViewGroup parent) {
	    // Reuses the recycled view when the ListView passes one. Every text field is rewritten
	    // below, so a recycled row shows no stale data.
	    View view = convertView;
	    if (view == null) {
	      view = lInflater.inflate(R.layout.chemistdoctorlistapprovalforattend, parent, false);
	    }
	
	    // The same item is fetched again inside the reportvi click handler, using the final
	    // position captured here.
	    managerdoctorapprovalProduct p = getProduct(position);
	    
	
	    ((TextView) view.findViewById(R.id.tvDescr)).setText("Owner:"+p.name);
	    ((TextView) view.findViewById(R.id.tvPrice)).setText(""+p.price);
	    ((TextView) view.findViewById(R.id.hospitalname)).setText(""+p.hname);
	    ((TextView) view.findViewById(R.id.feedback)).setTypeface(tf);
	    ((TextView) view.findViewById(R.id.mobilenoo)).setText(""+p.mobileno);
	    
	    // Only the underline flag is added to the feedback label; its text comes from the layout.
	    TextView textView = (TextView) view.findViewById(R.id.feedback);
	    textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
	    
	    // Assumes repname is never null; it is built with ""+, so a missing value arrives as
	    // "null" and is shown as approved.
	    if(p.repname.equals("0")){
	    ((TextView) view.findViewById(R.id.repname)).setText("Visit not approved.");
	    }else{
	    ((TextView) view.findViewById(R.id.repname)).setText("Visit approved.");
	    }
	    ((TextView) view.findViewById(R.id.docaddress)).setText(""+p.docaddress);
	    ((TextView) view.findViewById(R.id.specilist)).setText(""+p.specialist);
	    
	    ((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
	    ((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
	    ((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
	    ((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
	    ((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
	    ((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
	    ((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
	    ((TextView) view.findViewById(R.id.reportvi)).setTypeface(tf);
	    
	    ((TextView) view.findViewById(R.id.reportvi)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				managerdoctorapprovalProduct p = getProduct(position);
				
	          	// Saves the row's price field as "recentdoctorid" in the private "recentreport"
	          	// preferences. commit writes it synchronously before returning.
	          	SharedPreferences settings12 = getApplicationContext().getSharedPreferences("recentreport", MODE_PRIVATE);
	    		 SharedPreferences.Editor editor = settings12.edit();
	    		 editor.putString("recentdoctorid", ""+p.price);
	    		 editor.commit();
				
			}
		});
	    
	    TextView textView1234 = (TextView) view.findViewById(R.id.hospitalname);
	    textView1234.setPaintFlags(textView1234.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
	   

	  
	  

	    // заполняем флажок
	    CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
		    // присваиваем чекбоксу обработчик
		    cbBuy.setOnCheckedChangeListener(myCheckChangList);
		    // пишем позицию
		    cbBuy.setTag(position);
		    // заполняем данными из товара: в корзине или нет
		    cbBuy.setChecked(p.box);
		  
		  
		   
	    // By this point the checkbox has its listener, its tag set to this position, and its
	    // checked state copied from p.box, in that order.
	    return view;
	  }
	
	  // товар по позиции
	  managerdoctorapprovalProduct getProduct(int position) {
	    // The cast is safe only because objects holds managerdoctorapprovalProduct items
	    // exclusively.
	    return ((managerdoctorapprovalProduct) getItem(position));
	  }
	
	  // содержимое корзины
	  ArrayList<managerdoctorapprovalProduct> getBox() {
	    // Returns a new list of the checked items in list order. It is empty when nothing is
	    // ticked, which the done button treats as "select your doctors".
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
	    // The tag holds the position set in getView before setChecked. setChecked on a recycled
	    // view fires this listener, so the tag must already point at the new row; otherwise the
	    // previous row's item would be changed.
	    @Override
	    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	      // меняем данные товара (в корзине или нет)
	      getProduct((Integer) buttonView.getTag()).box = isChecked;
	      
	    }
	  };
	}

	@Override
	protected void onDestroy() {
		// Dismisses any dialog still showing when the activity is destroyed, so its window is not
		// leaked.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
