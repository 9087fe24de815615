/*
 * Shows the call-planner schedule of doctor visits for one date for the rep whose id is stored
 * under logcheck/storeid, and lets the rep mark visits, flag a doctor as unavailable, delete
 * unvisited calls, open reports or start map directions. onCreate first loads the manager list
 * from a local SQLite table and closes the screen when that list is empty. onResume then runs
 * approveddoctor, which fetches the schedule as a JSON array through the Volley queue, spreads it
 * into parallel arrays and rebuilds the ListView through doctorapprovalListAdapter. Row handlers
 * pass data to other screens and to the POST tasks by committing values into named
 * SharedPreferences files such as confmap and reportstore, so each write must happen before its
 * reader runs. Each POST task, on success, dismisses the shared progress dialog and restarts
 * approveddoctor so the list matches the server again.
 */
package com.lannobex.in;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity keeps its working state in fields instead of passing it along. The network
 * callbacks fill the parallel arrays and counts. The row handlers and dialogs set joinwork,
 * selectmanagerid, spinner and districtid. A single mProgressDialog reference is shared by every
 * AsyncTask below. Because the inner classes read and overwrite these fields directly, a task that
 * reassigns one changes what the others see.
 */
public class viewschedulle extends FragmentActivity{
	 Double latitude;
	 Double longitude;
	    Animation slideUp;
	    boolean mIsScrollingUp;
	 Typeface tf;
	 TextView textView1;
	 /**
	  * Today's date as split by Calendar in onResume. The month is zero-based, as Calendar.MONTH
	  * returns it, which is also the form DatePickerDialog expects, so onCreateDialog passes it on
	  * unchanged.
	  */
	 private int year;
		private int month;
		private int day;
		 private Calendar cal;
	     /**
	      * Replaced by a fresh adapter on every successful schedule load in
	      * approveddoctor.ShowAllContent; it wraps the shared products list.
	      */
	     doctorapprovalListAdapter boxAdapter;
	     String jsonResponse;
	    
		 Spinner spinner;
	    /**
	     * Parallel arrays rebuilt from each schedule response. Index i in every one of them
	     * describes the same JSON element, and approveddoctor.ShowAllContent joins them back into
	     * one doctorapprovalProduct per index. They are reallocated at the response length, so a
	     * later, shorter response leaves no stale tail behind.
	     */
	    String[] repnameby,reportid,doctorid,pid,pname,hospitalname,mobilear,locaddress,specalist;
	  /**
	   * totallength1 is the element count of the last schedule response and bounds the loop that
	   * rebuilds products; totallength is the count of the doctor search response.
	   */
	  int totallength1,totallength;
	  /**
	   * Reassigned from mHelper before each manager query instead of being opened once.
	   */
	  private SQLiteDatabase dataBase;
	    String dayyy,finaldoctorid,finalname,finalpincode,finalvisitedid;
	    CustomAutoCompleteTextView title;
	    /**
	     * Manager id attached to a visit report. It is 0 for individual work; otherwise it is the
	     * managerid of the manager chosen in the dialog spinner. It is written to reportstore as a
	     * string for the later POST.
	     */
	    int selectmanagerid=0;
	    int io=0;
	    int deletepoi=0;
	    int sqlitecount=0;
	    
	     /**
	      * One list instance for the activity's whole life. Reloads clear and refill it instead of
	      * replacing it, so any adapter holding the reference sees the new rows.
	      */
	     ArrayList<doctorapprovalProduct> products = new ArrayList<doctorapprovalProduct>();
	     /**
	      * 0 means individual work and 1 means joint work. It is reset to 0 whenever a visit
	      * dialog opens, toggled by that dialog's radio buttons, then read by the Done handler to
	      * pick the branch.
	      */
	     int joinwork=0; 
	     /**
	      * One progress dialog slot shared by all tasks. Each onPreExecute stores its new dialog
	      * here, and the network callbacks dismiss whatever this field holds at that moment.
	      */
	     ProgressDialog mProgressDialog;
	 		   
	  	/**
	  	 * Asset path of the font that onResume loads into tf.
	  	 */
	  	String fontPath = "fonts/Smoolthan Bold.otf";
	   
         /**
          * Manager names shown in the joint-work spinner. onCreate replaces these defaults with
          * sqlitecount names read from SQLite. MyAdapter indexes stringss, subss and arr_images
          * with the same position, so the three arrays must stay equal in length.
          */
         String[] stringss = { "MANAGER ONE(ASM)", "MANAGER TWO(ASM)", "MANAGER THREE(ASM)", "MANAGER FOUR(MD)", "MANAGER FIVE(MD)"};
      
	   /**
	    * Manager ids shown as the secondary label in each spinner row; onCreate replaces them
	    * alongside stringss.
	    */
	   String[] subss = { "8", "9", "10", "11","12"};
          /**
           * Icon for each spinner row; onCreate refills it with the same drawable for every
           * manager.
           */
          int[] arr_images = { R.drawable.managerpgoto, R.drawable.managerpgoto, R.drawable.managerpgoto, R.drawable.managerpgoto, R.drawable.managerpgoto};

	   int mLastFirstVisibleItem=0;
	        /**
	         * The date chosen in the picker is neither stored nor sent anywhere; the listener only
	         * shows the postponement message.
	         */
	        private DatePickerDialog.OnDateSetListener datePickerListener
			        = new DatePickerDialog.OnDateSetListener() {
             	// when dialog box is closed, below method will be called.
				public void onDateSet(DatePicker view, int selectedYear,
						int selectedMonth, int selectedDay) {
				// The custom toast pattern used throughout this class: inflate fillallfield
				// without a parent, put the text into its textView1, style it with tf, a size and
				// white colour, then show it at the bottom. Between copies only the text, and
				// sometimes the size, changes.
				Context context = getApplicationContext();
		  		LayoutInflater inflater = getLayoutInflater();
		          View customToastroot = inflater.inflate(
		          R.layout.fillallfield, null);
		          Toast customtoast = new Toast(context);
		          TextView txttoast = (TextView) customToastroot
			          .findViewById(R.id.textView1);
			          txttoast.setText("APPOINTMENT HAS BEEN POSPONDED...");
			          txttoast.setTypeface(tf);
			          txttoast.setTextSize(16);
			          txttoast.setTextColor(Color.WHITE);
			          customtoast.setView(customToastroot);
			          customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			          customtoast.setDuration(1000);
			          customtoast.show();
				}
	};	
/**
 * Base server address from the linkfo string resource. Every server endpoint below is this value
 * followed by a script name, such as mystring + "appointmentdeletedoctor.php".
 */
String mystring;
	  	/**
	  	 * Last schedule URL built by approveddoctor; it is also printed to standard output for
	  	 * tracing.
	  	 */
	  	String urlJsonArry1;

	       /**
	        * Search entries from sectionretrieve: strings[i] is the "pincode-name" label and
	        * subs[i] is the doctor id for the same element.
	        */
	       String strings[],subs[]; 
	     
		ListView lvMain;
		private managersynclocalsqlite mHelper;
		/**
		 * Rows for the search SimpleAdapter. Each map carries the label under "txt" and the doctor
		 * id under "cur"; ShowAllContent and the item click listener read those keys back.
		 */
		List<HashMap<String, String>> aList;
		  Dialog mapdialog;
		 /**
		  * Sets up a full-screen layout and loads the managers needed for joint-work visits. With
		  * no managers the screen closes at once. Calling finish() inside onCreate makes the
		  * framework skip onStart and onResume, so in that case the schedule fetch never starts.
		  */
		 public void onCreate(Bundle savedInstanceState) {
	       
			 super.onCreate(savedInstanceState);
			 // Window features must be requested before setContentView; requesting them afterwards
			 // makes the framework throw.
			 requestWindowFeature(Window.FEATURE_NO_TITLE);
			 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					 WindowManager.LayoutParams.FLAG_FULLSCREEN);
			 // Plays the slide-in animation as this activity opens.
			 overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
			 setContentView(R.layout.viewsclayo);
			mystring=getResources().getString(R.string.linkfo);
			 mHelper = new managersynclocalsqlite(this);
			 // The loop below treats this value as the number of manager rows and queries ids 1
			 // through sqlitecount.
			 sqlitecount=mHelper.getIds();
			 if(sqlitecount==0)
			{
				 	Context context = getApplicationContext();
			    	LayoutInflater inflater = getLayoutInflater();
			        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			        Toast customtoast = new Toast(context);
			        TextView txttoast = (TextView) customToastroot
			        .findViewById(R.id.textView1);
			        // tf is still unset here because onResume assigns it later, so this toast uses
			        // the default typeface.
			        txttoast.setText("Please add managers before visiting");
			        txttoast.setTypeface(tf);
			        txttoast.setTextSize(16);
			        txttoast.setTextColor(Color.WHITE);
			        customtoast.setView(customToastroot);
			        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			        customtoast.setDuration(1000);
			        customtoast.show();
			        finish();
			}
			else
			{
				// The manager arrays are resized to the row count, so the defaults declared on the
				// fields do not survive.
				stringss=new String[sqlitecount];
				subss=new String[sqlitecount];
				arr_images=new int[sqlitecount];
		      	  for(int i=0;i<sqlitecount;i++)
		      	  {
		      		// SQLiteOpenHelper caches the open database, so calling getWritableDatabase on
		      		// each pass returns the same connection.
		      		dataBase=mHelper.getWritableDatabase();	
		      		// One query per id. With sqlitecount 3, the ids '1', '2' and '3' fill slots 0,
		      		// 1 and 2. If an id has no row, its slot stays null. If several rows share an
		      		// id, the last one read overwrites the slot.
		      		Cursor cur=dataBase.rawQuery("SELECT * FROM managersynclitetable WHERE id='"+(i+1)+"'", null);
		      		if (cur.moveToFirst()) 
		      		{
		      			do 
		      			{
		      				stringss[i]=cur.getString(cur.getColumnIndex("managername"));
		      				subss[i]=cur.getString(cur.getColumnIndex("managerid"));
		      			    arr_images[i]=R.drawable.managerpgoto;
		      			}
		      			while (cur.moveToNext());
		      		} 
		      		// Each cursor is closed before the next iteration opens another.
		      		cur.close();
		      		
		      	  }
			}
			}

		 
		 /**
		  * Builds the picker from the year, month and day fields, so it opens on the date onResume
		  * last recorded; choosing a date goes to datePickerListener.
		  */
		 @Override
			protected Dialog onCreateDialog(int id) {
			
				return new DatePickerDialog(this, datePickerListener, year, 
						month,day);
			}

	 @Override
	 protected void onDestroy() {
	 	// Dismisses a dialog that is still on screen so it is not left attached to a window being
	 	// destroyed.
	 	if (mProgressDialog != null && mProgressDialog.isShowing()) {
	 		mProgressDialog.dismiss();
	 	}
	 	super.onDestroy();
	 }

	 /**
	  * Runs on every return to this screen, so the schedule is fetched afresh each time instead of
	  * kept from the previous visit.
	  */
	 protected void onResume() {
		 super.onResume(); 
		 // Captures today's date for the date picker.
		 cal = Calendar.getInstance(); 
		 day = cal.get(Calendar.DAY_OF_MONTH); 
		 month = cal.get(Calendar.MONTH); 
		 year = cal.get(Calendar.YEAR);
		 // Loads the shared typeface; everything that runs after this point uses tf for labels and
		 // toasts.
		 tf = Typeface.createFromAsset(getAssets(),fontPath);
		 SharedPreferences verify1 = getApplicationContext().getSharedPreferences("repidtopass",0);
		 final String date = verify1.getString("date", "0"); 
		 String date1=new SimpleDateFormat("yyyy-MM-dd").format(new Date());
         if((date1.equals(date)))
         {
        	
         }
         else
         {
       	
         }
		
		// Views are looked up here, after setContentView in onCreate has inflated the layout.
		textView1=(TextView)findViewById(R.id.textView1);
		lvMain = (ListView) findViewById(R.id.lvMain);
		slideUp = AnimationUtils.loadAnimation(getApplicationContext(),
	                R.anim.slide_up);

		textView1.setTypeface(tf);
		// Starts the schedule load. The task shows the progress dialog, and the list is filled
		// from its response callback.
		new approveddoctor().execute("");

	

	 }
	
	 
	 
	 
		/**
		 * Spinner adapter for the manager list. getCustomView draws both the closed spinner and
		 * its dropdown, so they look the same.
		 */
		public class MyAdapter extends ArrayAdapter<String> {
		    public MyAdapter(Context context, int textViewResourceId,String[] products) {
		        // The array given to the superclass fixes getCount, while the rows read stringss,
		        // subss and arr_images directly. Every caller passes stringss, so the count
		        // matches the arrays being read.
		        super(context, textViewResourceId, products);
		    }

		    @Override
		    public View getDropDownView(int position, View convertView,ViewGroup parent) {
		        return getCustomView(position, convertView, parent);
		    }

		    @Override
		    public View getView(int position, View convertView, ViewGroup parent) 
		    {
		        return getCustomView(position, convertView, parent);
		    }

		   

			/**
			 * Inflates a new row on every call and ignores convertView. It then fills in the name,
			 * id and icon for the given position from the three manager arrays.
			 */
			public View getCustomView(int position, View convertView, ViewGroup parent)
		    {
		        LayoutInflater inflater=getLayoutInflater();
		        View row=inflater.inflate(R.layout.spinnearadapterrow, parent, false);
		        TextView label=(TextView)row.findViewById(R.id.company);
		        label.setText(stringss[position]);
		        TextView sub=(TextView)row.findViewById(R.id.sub);
		        sub.setText(subss[position]);
		        sub.setTypeface(tf);
        label.setTypeface(tf);
        ImageView icon=(ImageView)row.findViewById(R.id.image);
        icon.setImageResource(arr_images[position]);
        
		       return row;
		    }
		}
		
	    
	
		// Loads the doctor list for the search box
		class sectionretrieve extends AsyncTask<String, String, String>
		   {
		        /**
		         * Shows a non-cancelable spinner that stays up until one of the response callbacks
		         * dismisses it.
		         */
		        @Override
		        protected void onPreExecute()
		        {
		            super.onPreExecute();
		            mProgressDialog = new ProgressDialog(viewschedulle.this);
		            mProgressDialog.setMessage("Please wait.....");
		            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		            mProgressDialog.setCancelable(false);
		            mProgressDialog.show();
		        }
		        @Override
		        protected String doInBackground(String... message)
		        {
		        	  // The rep id is read from logcheck/storeid; without a stored value the
		        	  // request goes out with pid=0.
		        	  SharedPreferences verify2 = getApplicationContext().getSharedPreferences("logcheck",0);
			     	 
			     	  final String myid = verify2.getString("storeid", "0"); 
			      
			     
				   String   urlJsonArry = mystring+"appointmentlistofdoctors.php?pid="+myid;

				         try{
			                  // doInBackground only builds and queues this request, then returns.
			                  // Parsing and UI updates happen later in the listeners, which is why
			                  // the dialog is dismissed there and not in an onPostExecute.
			                  JsonArrayRequest req = new JsonArrayRequest(urlJsonArry,
			                          new Response.Listener<JSONArray>() {
			                      @Override
			                              public void onResponse(JSONArray response) {
			                  try {
			                      // The arrays and the map list are reallocated for every response
			                      // so they match its length exactly.
			                      jsonResponse = "";
			                      totallength=response.length();
			                      strings=new String[totallength];
			                      subs=new String[totallength];
			          			 aList = new ArrayList<HashMap<String,String>>();
			                      for (int i = 0; i < response.length(); i++) {

			                          JSONObject person = (JSONObject) response.get(i);
			                       
			                          String id=person.getString("id");
			   	                      // The label joins pincode and name: pincode "123456" with
			   	                      // name "Xy" gives "123456-Xy", while the id goes into the
			   	                      // "cur" entry. A missing key makes getString throw
			   	                      // JSONException, which abandons the whole parse.
			   	                      String email=person.getString("pincode")+"-"+person.getString("doctor_name");
	                                
			   	                  strings[i]=email;
			   	            	  subs[i]=id;
								   HashMap<String, String> map = new HashMap<String, String>();
									map.put("txt", strings[i]);
									map.put("cur", subs[i]);
									aList.add(map);
			   	                   
									
									} 
			                      // An empty list leaves the search box without suggestions and
			                      // only dismisses the dialog.
			                      if(totallength==0)
			                      {
			                    		Context context = getApplicationContext();
				        		    	LayoutInflater inflater = getLayoutInflater();
				        		        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
				        		        Toast customtoast = new Toast(context);
				        		        TextView txttoast = (TextView) customToastroot
				        		        .findViewById(R.id.textView1);
				        		        txttoast.setText("No doctor has been found...");
				        		        txttoast.setTypeface(tf);
				        		        txttoast.setTextSize(16);
				        		        txttoast.setTextColor(Color.WHITE);
				        		        customtoast.setView(customToastroot);
				        		        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				        		        customtoast.setDuration(1000);
				        		        customtoast.show();
				        		        mProgressDialog.dismiss();
			                      }
			                      else
			                      {
			                    	  // chemistena records that the search list has entries before
			                    	  // the suggestions are bound.
			                    	  chemistena=1;
			      	                 ShowAllContent();
			                      }
			                      
			                      

			                  } catch (JSONException e) {
			                      // A parse failure closes the activity after showing the message,
			                      // unlike approveddoctor, which stays on screen.
			                      Context context = getApplicationContext();
		        		    	LayoutInflater inflater = getLayoutInflater();
		        		        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
		        		        Toast customtoast = new Toast(context);
		        		        TextView txttoast = (TextView) customToastroot
		        		        .findViewById(R.id.textView1);
		        		        txttoast.setText("Problem with internet...");
		        		        txttoast.setTypeface(tf);
		        		        txttoast.setTextSize(16);
		        		        txttoast.setTextColor(Color.WHITE);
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
			                      
			                            // A network failure also closes the activity.
			                            Context context = getApplicationContext();
		        		    	LayoutInflater inflater = getLayoutInflater();
		        		        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
		        		        Toast customtoast = new Toast(context);
		        		        TextView txttoast = (TextView) customToastroot
		        		        .findViewById(R.id.textView1);
		        		        txttoast.setText("Problem with internet...");
		        		        txttoast.setTypeface(tf);
		        		        txttoast.setTextSize(16);
		        		        txttoast.setTextColor(Color.WHITE);
		        		        customtoast.setView(customToastroot);
		        		        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		        		        customtoast.setDuration(1000);
		        		        customtoast.show();
		        		        mProgressDialog.dismiss();
		        		    	finish();
			                  }
			              });

			              // Adding request to request queue
			           
			                  AppController.getInstance().addToRequestQueue(req);
			                                                 

			                 } catch (Exception e) {
			                    
			                  // Only exceptions thrown while building or queueing the request
			                  // reach this catch. Failures inside the listeners happen later,
			                  // outside this try block.
			                  System.out.println("Exception : " + e.getMessage());
			                 }
			         


		          // Returns null; no onPostExecute is overridden, so the result is not used.
		          return null;
		        }
		       /**
		        * Dismisses the dialog and shows the search hint. It then binds aList to the
		        * autocomplete box, placing each "txt" value in R.id.txt of a chemisttype row.
		        */
		       private void ShowAllContent()
		          {
		          	 mProgressDialog.dismiss();
		          	 	Context context = getApplicationContext();
			    	LayoutInflater inflater = getLayoutInflater();
			        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			        Toast customtoast = new Toast(context);
			        TextView txttoast = (TextView) customToastroot
			        .findViewById(R.id.textView1);
			        txttoast.setText("Just type to search doctor...");
			        txttoast.setTypeface(tf);
			        txttoast.setTextSize(16);
			        txttoast.setTextColor(Color.WHITE);
			        customtoast.setView(customToastroot);
			        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			        customtoast.setDuration(1000);
			        customtoast.show();
			        String[] from = new String[] {"txt"};
					int[] to = new int[] {R.id.txt};
					SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.chemisttype, from, to);
					OnItemClickListener itemlistner = new OnItemClickListener()
					{
							@Override
							public void onItemClick(AdapterView<?> adapter, View view, int position,long id) {
								// The clicked item is a map built in onResponse, so "cur" holds
								// the doctor id. For a map with cur "42", districtid becomes "42",
								// and insertrep later sends that value as wp_dc_id.
								HashMap<String, Object> test = (HashMap<String, Object>) adapter.getAdapter().getItem(position);
								districtid = "" + test.get("cur");
								
							}
						};
						title.setOnItemClickListener(itemlistner);
						title.setAdapter(adapter);
			}
		   
			
		   }
				
		
			/**
			 * Set to 1 once the doctor search list has loaded with at least one entry.
			 */
			int chemistena=0;
		    /**
		     * Doctor id picked from the search suggestions; it stays "0" until a suggestion is
		     * clicked.
		     */
		    String districtid="0";
		    
		    

			
		    /**
		     * ListView adapter for the schedule. Each row shows one product and wires click
		     * handlers for reporting, deleting, visiting, marking unavailable, opening the last
		     * report and getting directions. When clicked, each handler looks the product up again
		     * by the captured position.
		     */
		    public class doctorapprovalListAdapter extends BaseAdapter {
		     
		     Context ctx;
		     LayoutInflater lInflater;
		     ArrayList<doctorapprovalProduct> objects;
		     /**
		      * Keeps the caller's list itself rather than a copy, so changes to products show here
		      * on the next refresh.
		      */
		     doctorapprovalListAdapter(Context context, ArrayList<doctorapprovalProduct> products) {
		     ctx = context;
		     objects = products;
		     lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		     // Row ids are just positions; the data supplies no stable id.
		     return position;
		    }

		    @Override
		    public View getView(final int position, View convertView, ViewGroup parent) {
		     // используем созданные, но не используемые view
		     View view = convertView;
		     // Inflates a row only when the ListView has no recycled view to reuse. A reused view
		     // still carries the old row's listeners and checkbox state until the code below
		     // overwrites them.
		     if (view == null) {
		      view = lInflater.inflate(R.layout.visitedactivityitem, parent, false);
		     }

		     // заполняем View в пункте списка данными из товаров
		     doctorapprovalProduct p = getProduct(position);
		     
		     // The checkbox is wired at the end of getView, where the position tag is set before
		     // setChecked. setChecked fires the listener, which writes into the product named by
		     // the tag. With the order reversed, a recycled view would push the new row's state
		     // into the product at its previous position.
		     CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
		     ((TextView) view.findViewById(R.id.tvDescr)).setText("DR:"+p.name);
		     ((TextView) view.findViewById(R.id.tvPrice)).setText(""+p.price);
		     ((TextView) view.findViewById(R.id.hospitalname)).setText("Hos name-"+p.hname);
		     ((TextView) view.findViewById(R.id.mobilenoo)).setText(""+p.mobileno);
		     ((TextView) view.findViewById(R.id.reportpending)).setTypeface(tf);

		     ((TextView) view.findViewById(R.id.delete)).setTypeface(tf);
		     ((TextView) view.findViewById(R.id.specilist)).setText(""+p.specialist);
		     ((TextView) view.findViewById(R.id.docaddress)).setText("ADDRESS:"+p.docaddress);

		     // repname "1" selects the VISITED style. Within it, reportid "0" shows the
		     // pending-report link and any other value hides it; unvisited rows hide the link as
		     // well. INVISIBLE keeps the link's space in the layout.
		     if(p.repname.equals("1"))
		     {
		    	  ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.newbuy);
		    	  ((TextView) view.findViewById(R.id.repname)).setText("VISITED");
		    	  if(p.reportid.equals("0"))
			     {
		    		((TextView) view.findViewById(R.id.reportpending)).setVisibility(view.VISIBLE);
			      ((TextView) view.findViewById(R.id.reportpending)).setText("Report pending...");

			     }
		    	  else
			     {
			      ((TextView) view.findViewById(R.id.reportpending)).setText("Report completed");
			      ((TextView) view.findViewById(R.id.reportpending)).setVisibility(view.INVISIBLE);

			     }
		     }
		     else
		     {
		    	  ((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.redcurve);
			      ((TextView) view.findViewById(R.id.repname)).setText("NOT VISITED");
			      ((TextView) view.findViewById(R.id.reportpending)).setVisibility(view.INVISIBLE);

		     }
		     ((TextView) view.findViewById(R.id.reportpending)).setOnClickListener(new OnClickListener() {
				    // Hands the doctor to the report screen through the reportnowdetails
				    // preferences. commit() writes synchronously, so the values are in place
				    // before the next activity starts; this screen stays open behind it.
				    public void onClick(View v) {
				    	 doctorapprovalProduct p = getProduct(position);
						   SharedPreferences sharedPreferences4 = getApplicationContext().getSharedPreferences("reportnowdetails",MODE_PRIVATE);
						   Editor editor4 = sharedPreferences4.edit();
					    	 editor4.putString("doctorid",""+p.doctorid);
					    	 editor4.putString("reportdoctorname",""+p.name);
					    	 editor4.putString("reportdoctorid",""+p.price);
						     editor4.commit(); 
					    
				    	Intent newintent=new Intent(viewschedulle.this,reportfornowclass.class);
				    	startActivity(newintent);

						
					}
				});
		  ((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
	     ((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
	     ((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
	     ((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
	     ((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
	     ((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
	     ((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
	     ((TextView) view.findViewById(R.id.drunavailable)).setTypeface(tf);

		     
		     ((TextView) view.findViewById(R.id.delete)).setOnClickListener(new OnClickListener() {
				    // Delete handler. It first records the call in confmap, then refuses visited
				    // calls and asks for confirmation on the rest.
				    public void onClick(View v) {
				    	 doctorapprovalProduct p = getProduct(position);
				    	 // confmap is written even for visited calls, before the visited check.
				    	 // deletewpid reads finalid from here when it sends its request, so this
				    	 // write has to come first; drunav is reset to "0".
				    	 SharedPreferences sharedPreferences3 = getApplicationContext().getSharedPreferences("confmap",MODE_PRIVATE);
					     Editor editor3 = sharedPreferences3.edit();
				    	 editor3.putString("finalid",""+p.price);
				    	 editor3.putString("finaldoctorid",""+p.doctorid);
				    	 editor3.putString("drunav","0");
					     editor3.commit(); 
				    	// Calls already marked visited cannot be deleted.
				    	if(p.repname.equals("1"))
		    			{
		    				Context context = getApplicationContext();
		        		    LayoutInflater inflater = getLayoutInflater();
		        		    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
		        		    Toast customtoast = new Toast(context);
		        		    TextView txttoast = (TextView) customToastroot
		        		    .findViewById(R.id.textView1);
		        		    txttoast.setText("Sorry visited call cannot be deleted");
		        		    txttoast.setTypeface(tf);
		        		    txttoast.setTextSize(16);
		        		    txttoast.setTextColor(Color.WHITE);
		        		    customtoast.setView(customToastroot);
		        		    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		        		    customtoast.setDuration(1000);
		        		    customtoast.show();
		    			}
		    			else
		    			{
		    				   // The transparent window background lets the layout's own shape
		    				   // show. The dialog cannot be cancelled by the back key or an
		    				   // outside touch, so only No or Yes closes it.
		    				   final Dialog dialog2 = new Dialog(viewschedulle.this);
					            dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
					            dialog2.getWindow().setBackgroundDrawable(
					              new ColorDrawable(Color.TRANSPARENT));
					          dialog2.setContentView(R.layout.confirmationbox);
						                      
						         dialog2.setCancelable(false);
						         dialog2.setCanceledOnTouchOutside(false);
						          
						          TextView heading=(TextView)dialog2.findViewById(R.id.heading);
						          heading.setTypeface(tf);
						          TextView title=(TextView)dialog2.findViewById(R.id.title);
						          heading.setTypeface(tf);
						          heading.setText("CONFIRMATION");
						          title.setText("Want to delete this schedule?");
						          title.setTypeface(tf);
						          Button deleteconfirm=(Button)dialog2.findViewById(R.id.ok);
						          deleteconfirm.setTypeface(tf);
						          Button cancelconfirm=(Button)dialog2.findViewById(R.id.close);
						          cancelconfirm.setTypeface(tf);
						          cancelconfirm.setText("No");
						          deleteconfirm.setText("Yes");
						          cancelconfirm.setOnClickListener(new View.OnClickListener() {
			 			            public void onClick(View v) {
			 			            	dialog2.dismiss();
			 			            }
						          });
						          deleteconfirm.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								dialog2.dismiss();
								// The dialog is dismissed before the task starts, so the
								// confirmation box is gone when the progress dialog appears. The
								// task sends whatever finalid confmap holds at send time.
								new deletewpid().execute("");
				    	  }
						          });
						          
						       
						        dialog2.show();
		    			}
		    			}
					});
		     
		     ((TextView) view.findViewById(R.id.repname)).setOnClickListener(new OnClickListener() {
				    // Visit handler. A visit is allowed only when the date stored under
				    // callplannerdate equals today's yyyy-MM-dd string. The default "0" can never
				    // match, so a missing date always produces the current-date message. The
				    // location length check then picks which follow-up screen opens.
				    public void onClick(View v) {
				         doctorapprovalProduct p = getProduct(position);  
   	                      SharedPreferences sharedPreferences11 = getApplicationContext().getSharedPreferences("callplannerdate",MODE_PRIVATE);
		                 String	datecheck=sharedPreferences11.getString("date","0");
		                String date1=new SimpleDateFormat("yyyy-MM-dd").format(new Date());

						 
	                  // Fewer than 5 characters counts as no plotted location. The "," placeholder
	                  // has length 1 and takes this branch, while "1.5,2.5" has length 7 and takes
	                  // the else branch.
	                  if(p.mobileno.length()<5)
						 {  
								 if(datecheck.equals(date1))
				                  {
						            // Repeat visits are refused.
						            if(p.repname.equals("1"))
									{
										
								  		  Context context = getApplicationContext();
								    	  LayoutInflater inflater = getLayoutInflater();
								          View customToastroot = inflater.inflate(R.layout.fillallfield, null);
								          Toast customtoast = new Toast(context);
								          TextView txttoast = (TextView) customToastroot
									          .findViewById(R.id.textView1);
									          txttoast.setText("Already visited this call...");
									          txttoast.setTypeface(tf);
									          txttoast.setTextSize(16);
									          txttoast.setTextColor(Color.WHITE);
									          customtoast.setView(customToastroot);
									          customtoast.setGravity(Gravity.BOTTOM, 0, 0);
									          customtoast.setDuration(1000);
									          customtoast.show();
							
									}
									else{
										// Records the call for the later POST. drunav "0" marks a
										// normal visit, whereas the unavailable handler writes "1"
										// here.
										SharedPreferences sharedPreferences3 = getApplicationContext().getSharedPreferences("confmap",MODE_PRIVATE);
										     Editor editor3 = sharedPreferences3.edit();
									    	 editor3.putString("finalid",""+p.price);
									    	 editor3.putString("finaldoctorid",""+p.doctorid);
									    	 editor3.putString("drunav","0");
			                                 editor3.commit();  
			                                 // joinwork is a field and may still hold 1 from an
			                                 // earlier dialog, so it is reset to match the default
			                                 // radio choice.
			                                 joinwork=0;
			                                 final Dialog dialog1 = new Dialog(viewschedulle.this);
											  	dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
											    dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
											    dialog1.getWindow().setBackgroundDrawable(
									            new ColorDrawable(Color.TRANSPARENT));
									        dialog1.setContentView(R.layout.drunavailablereason);
									        // Not cancelable, so Close and Done are the only ways
									        // out.
									        dialog1.setCancelable(false);
									        dialog1.setCanceledOnTouchOutside(false);
									              
									              
											    TextView heading=(TextView)dialog1.findViewById(R.id.heading);
											    heading.setTypeface(tf);
											    
											
											    TextView typeofworl=(TextView)dialog1.findViewById(R.id.typeofwork);
											    typeofworl.setTypeface(tf);
											    final RadioButton individual=(RadioButton)dialog1.findViewById(R.id.individual);
											    individual.setTypeface(tf);
											    final RadioButton joint=(RadioButton)dialog1.findViewById(R.id.joint);
											    joint.setTypeface(tf);
											    // The spinner field is repointed at this dialog's
											    // spinner. The radio handlers and Done read the
											    // field, so they act on the most recently opened
											    // dialog.
											    spinner = (Spinner) dialog1 .findViewById(R.id.spinner1);
												 
												individual.setChecked(true);
												// Each radio handler clears the other button itself
												// and updates joinwork, keeping the two in step.
												individual.setOnClickListener(new View.OnClickListener() {
													
													public void onClick(View v) {
														 joinwork=0;
											            // Switching back to individual drops any manager
											            // chosen before.
											            selectmanagerid=0;
											  	        spinner.setVisibility(spinner.INVISIBLE);
											  	        
											  	        joint.setChecked(false);
														
													}
												});
												
												joint.setOnClickListener(new View.OnClickListener() {
													
													public void onClick(View v) {
														 joinwork=1;
														 individual.setChecked(false);
										    			  spinner.setVisibility(spinner.VISIBLE);
											  	          // A new adapter is set on every joint click, which
											  	          // puts the spinner back on its first manager.
											  	          spinner.setAdapter(new MyAdapter(viewschedulle.this, R.layout.spinnearadapterrow,
																stringss));
													}
												});
												
												
												// This local EditText named title hides the title
												// field inside this block; the feedback text is read
												// from it.
												final EditText title=(EditText)dialog1.findViewById(R.id.hosname);	
												heading.setTypeface(tf);
												title.setTypeface(tf);
												title.setHint("Type doctor feedback...");
												Button deleteconfirm=(Button)dialog1.findViewById(R.id.ok);
												deleteconfirm.setTypeface(tf);
												Button cancelconfirm=(Button)dialog1.findViewById(R.id.close);
												cancelconfirm.setTypeface(tf);
												cancelconfirm.setText("Close");
												deleteconfirm.setText("Done");
												cancelconfirm.setOnClickListener(new View.OnClickListener() {
										 			            public void onClick(View v) {
										 			            	 	
										 			            	dialog1.dismiss();
										 			            }
												});
												deleteconfirm.setOnClickListener(new View.OnClickListener() {
														public void onClick(View v) {
												// Only an exactly empty string is rejected; text
												// made of spaces passes.
												if(title.getText().toString().equals(""))
					    	  	                  {
					    	  	              		   Context context = getApplicationContext();
					    	  	             		   LayoutInflater inflater = getLayoutInflater();
					    	  	             		   View customToastroot = inflater.inflate(R.layout.fillallfield, null);
					    	  	              		   Toast customtoast = new Toast(context);
					    	  	             		   TextView txttoast = (TextView) customToastroot
					    	  	             		   .findViewById(R.id.textView1);
					    	  	             		   txttoast.setText("Type doctor feedback...");
					    	  	              		   txttoast.setTypeface(tf);
					    	  	     				  txttoast.setTextSize(14);
						    	  	            		 txttoast.setTextColor(Color.WHITE);
						    	  	             		 customtoast.setView(customToastroot);
						    	  	              		 customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						    	  	              		 customtoast.setDuration(1000);
					    	  	             		 customtoast.show();
					    	  	                  }
											          else if(joinwork==0)
											          {
											        	  // Individual work: the feedback and manager id 0 go
											        	  // to reportstore and the doctor id goes to
											        	  // storingforslide. This screen is then replaced by
											        	  // ProductViewListActivity2, because this branch has
											        	  // no plotted location.
											        	  selectmanagerid=0;
											        	  SharedPreferences reportstore = getApplicationContext().getSharedPreferences("reportstore",MODE_PRIVATE);
													      Editor seportstore = reportstore.edit();
													      seportstore.putString("report",""+title.getText().toString());
												    	  seportstore.putString("selectmanagerid",""+selectmanagerid);
												    	  seportstore.commit();
												    	  dialog1.dismiss();
												    	  SharedPreferences storingforslide = getApplicationContext().getSharedPreferences("storingforslide", MODE_PRIVATE);
												            Editor slid = storingforslide.edit(); 
												            slid.putString("slidedocid", ""+p.doctorid);
								 	                        slid.commit();
										                  Intent newintent = new Intent(viewschedulle.this, ProductViewListActivity2.class);
											               startActivity(newintent);
											               finish();

										          }
											          else
											          {
											        	    // Joint work: the manager is found by the name shown
											        	    // in the spinner. Every matching row overwrites
											        	    // selectmanagerid, so the last one wins; with no
											        	    // match the field keeps its previous value.
											        	    // managerid must be an integer string for parseInt.
											        	    dataBase=mHelper.getWritableDatabase();
											            Cursor cur=dataBase.rawQuery("SELECT * FROM managersynclitetable WHERE managername=?", new String[]{spinner.getSelectedItem().toString()});
											      	   
											            if (cur.moveToFirst()) 
												        {
									            	      	do 
										            	    {
									            		       selectmanagerid=Integer.parseInt(cur.getString(cur.getColumnIndex("managerid")));
									        	            }
											            	    	   
									            	    	while (cur.moveToNext());
									               	      } 
											            cur.close();

											        	  // Same writes and navigation as the individual
											        	  // branch, now carrying the chosen manager id.
											        	  SharedPreferences reportstore = getApplicationContext().getSharedPreferences("reportstore",MODE_PRIVATE);
													      Editor seportstore = reportstore.edit();
													      seportstore.putString("report",""+title.getText().toString());
												    	  seportstore.putString("selectmanagerid",""+selectmanagerid);
												    	  seportstore.commit();
												    	  dialog1.dismiss();
												    	  dialog1.dismiss();
												    	  SharedPreferences storingforslide = getApplicationContext().getSharedPreferences("storingforslide", MODE_PRIVATE);
												            Editor slid = storingforslide.edit(); 
												            slid.putString("slidedocid", ""+p.doctorid);
								 	                        slid.commit();
										                  Intent newintent = new Intent(viewschedulle.this, ProductViewListActivity2.class);
											               startActivity(newintent);
											               finish();

											
											          }
	
													}
													});

												dialog1.show();
															
																
											    }
						 
									  	       }
				                  		  
				                  		   else
				                  		   {
				                  		    
 		                  		  		  // Shown when the stored call-planner date is not today.
 		                  		  		  Context context = getApplicationContext();
 		                  		    	  LayoutInflater inflater = getLayoutInflater();
 		                  		          View customToastroot = inflater.inflate(R.layout.fillallfield, null);
 		                  		          Toast customtoast = new Toast(context);
 		                  		          TextView txttoast = (TextView) customToastroot
 		                    	          .findViewById(R.id.textView1);
 		                    	          txttoast.setText("Visit can be done only for current date schedule");
 		                    	          txttoast.setTypeface(tf);
 		                    	          txttoast.setTextSize(16);
 		                    	          txttoast.setTextColor(Color.WHITE);
 		                    	          customtoast.setView(customToastroot);
 		                    	          customtoast.setGravity(Gravity.BOTTOM, 0, 0);
 		                    	          customtoast.setDuration(1000);
 		                    	          customtoast.show();
				                  		   }
						 }
					  else
					  {
							 // Located doctors: the same date and visited checks apply, but Done
							 // stores the coordinates and opens ProductViewListActivity.
							 if(datecheck.equals(date1))
				                  {
								  if(p.repname.equals("1"))
									{
										
								  	   	Context context = getApplicationContext();
								    	LayoutInflater inflater = getLayoutInflater();
								        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
								        Toast customtoast = new Toast(context);
								        TextView txttoast = (TextView) customToastroot
								        .findViewById(R.id.textView1);
								        txttoast.setText("Already visited this call...");
								        txttoast.setTypeface(tf);
								        txttoast.setTextSize(16);
								        txttoast.setTextColor(Color.WHITE);
								        customtoast.setView(customToastroot);
								        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								        customtoast.setDuration(1000);
								        customtoast.show();
							
									}
									else{
										// The same confmap record, with drunav "0".
										SharedPreferences sharedPreferences3 = getApplicationContext().getSharedPreferences("confmap",MODE_PRIVATE);
										     Editor editor3 = sharedPreferences3.edit();
									    	 editor3.putString("finalid",""+p.price);
									    	  editor3.putString("finaldoctorid",""+p.doctorid);
									    	 editor3.putString("drunav","0");
			                                 editor3.commit();    
			                                 joinwork=0;
			                                 final Dialog dialog1 = new Dialog(viewschedulle.this);
											  	dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
											    dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
											    dialog1.getWindow().setBackgroundDrawable(
									            new ColorDrawable(Color.TRANSPARENT));
									        dialog1.setContentView(R.layout.drunavailablereason);
									        dialog1.setCancelable(false);
									        dialog1.setCanceledOnTouchOutside(false);
									              
									              
											    TextView heading=(TextView)dialog1.findViewById(R.id.heading);
											    heading.setTypeface(tf);
											    
											
											    TextView typeofworl=(TextView)dialog1.findViewById(R.id.typeofwork);
											    typeofworl.setTypeface(tf);
											    final RadioButton individual=(RadioButton)dialog1.findViewById(R.id.individual);
											    individual.setTypeface(tf);
											    final RadioButton joint=(RadioButton)dialog1.findViewById(R.id.joint);
											    joint.setTypeface(tf);
											    spinner = (Spinner) dialog1 .findViewById(R.id.spinner1);
												 
												individual.setChecked(true);
												individual.setOnClickListener(new View.OnClickListener() {
													
													public void onClick(View v) {
														 joinwork=0;
											            selectmanagerid=0;
											  	        spinner.setVisibility(spinner.INVISIBLE);
											  	        
											  	        joint.setChecked(false);
														
													}
												});
												
												joint.setOnClickListener(new View.OnClickListener() {
													
													public void onClick(View v) {
														 joinwork=1;
														 individual.setChecked(false);
										    			  spinner.setVisibility(spinner.VISIBLE);
											  	          spinner.setAdapter(new MyAdapter(viewschedulle.this, R.layout.spinnearadapterrow,
																stringss));
													}
												});
												
												
												final EditText title=(EditText)dialog1.findViewById(R.id.hosname);	
												heading.setTypeface(tf);
												title.setTypeface(tf);
												title.setHint("Type doctor feedback...");
												Button deleteconfirm=(Button)dialog1.findViewById(R.id.ok);
												deleteconfirm.setTypeface(tf);
												Button cancelconfirm=(Button)dialog1.findViewById(R.id.close);
												cancelconfirm.setTypeface(tf);
												cancelconfirm.setText("Close");
												deleteconfirm.setText("Done");
												cancelconfirm.setOnClickListener(new View.OnClickListener() {
										 			            public void onClick(View v) {
										 			            	 	
										 			            	dialog1.dismiss();
										 			            }
												});
												deleteconfirm.setOnClickListener(new View.OnClickListener() {
														public void onClick(View v) {
												if(title.getText().toString().equals(""))
					    	  	                  {
					    	  	              		   Context context = getApplicationContext();
					    	  	             		   LayoutInflater inflater = getLayoutInflater();
					    	  	             		   View customToastroot = inflater.inflate(R.layout.fillallfield, null);
					    	  	              		   Toast customtoast = new Toast(context);
					    	  	             		   TextView txttoast = (TextView) customToastroot
					    	  	             		   .findViewById(R.id.textView1);
					    	  	             		   txttoast.setText("Type doctor feedback...");
					    	  	              		   txttoast.setTypeface(tf);
					    	  	     				  txttoast.setTextSize(14);
						    	  	            		 txttoast.setTextColor(Color.WHITE);
						    	  	             		 customtoast.setView(customToastroot);
						    	  	              		 customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						    	  	              		 customtoast.setDuration(1000);
					    	  	             		 customtoast.show();
					    	  	                  }
											          else if(joinwork==0)
											          {
											        	  selectmanagerid=0;
											        	  SharedPreferences reportstore = getApplicationContext().getSharedPreferences("reportstore",MODE_PRIVATE);
													      Editor seportstore = reportstore.edit();
													      seportstore.putString("report",""+title.getText().toString());
												    	  seportstore.putString("selectmanagerid",""+selectmanagerid);
												    	  seportstore.commit();
												    	  // Repeats the location length check before splitting
												    	  // the coordinates, so split runs only on strings of
												    	  // at least 5 characters.
												    	  if(p.mobileno.length()<5)
										                  {
										                	  Context context1 = getApplicationContext();
											  		    		 LayoutInflater inflater1 = getLayoutInflater();
											  		    		 View customToastroot1 = inflater1.inflate(R.layout.fillallfield, null);
											  		    		 Toast customtoast1 = new Toast(context1);
											  		    		 TextView txttoast1 = (TextView) customToastroot1
											  		    		 .findViewById(R.id.textView1);
											  		    		 txttoast1.setText("Plot doctor location before visiting");
											  		    		 txttoast1.setTypeface(tf);
											  		    		 txttoast1.setTextSize(16);
											  		    		 txttoast1.setTextColor(Color.WHITE);
											  		    		 customtoast1.setView(customToastroot1);
											  		    		 customtoast1.setGravity(Gravity.BOTTOM, 0, 0);
											  		    		 customtoast1.setDuration(1000);
											  		    		 customtoast1.show();
										                  }
										                  else
										                  {
										                	  dialog1.dismiss();
													    	 // Splits "lat,lng" and normalises each part through
													    	 // Double, so "01.50,2.5" is stored as "1.5" and
													    	 // "2.5" in viewinsertschedule. A part that is not a
													    	 // number makes parseDouble throw.
													    	 String pairs[] = p.mobileno.split(",");
																String lati=""+pairs[0];
																String longi=""+pairs[1];
																 Double slatitude=Double.parseDouble(lati);
																 Double slongtitude=Double.parseDouble(longi);
															SharedPreferences verify4 = getApplicationContext().getSharedPreferences("viewinsertschedule",0);
												  	    	 	Editor editor4 = verify4.edit(); 
												  	    	 	editor4.putString("viewlatitude", ""+slatitude);
												  	    	 	editor4.putString("viewlongtitude", ""+slongtitude);
												  	    	 	editor4.commit();
												  	    	 	
												  	    	  SharedPreferences storingforslide = getApplicationContext().getSharedPreferences("storingforslide", MODE_PRIVATE);
													            Editor slid = storingforslide.edit(); 
													            slid.putString("slidedocid", ""+p.doctorid);
									 	                        slid.commit();
											                  // Located doctors go to ProductViewListActivity, not
											                  // ProductViewListActivity2.
											                  Intent newintent = new Intent(viewschedulle.this, ProductViewListActivity.class);
												               startActivity(newintent);
												               finish();
										                  }

											          }
											          else
											          {
											        	    // Joint work with a location: the manager lookup
											        	    // works as above, followed by the same coordinate
											        	    // hand-off.
											        	    dataBase=mHelper.getWritableDatabase();
											            Cursor cur=dataBase.rawQuery("SELECT * FROM managersynclitetable WHERE managername=?", new String[]{spinner.getSelectedItem().toString()});
											      	   
											            if (cur.moveToFirst()) 
												        {
									            	      	do 
										            	    {
									            		       selectmanagerid=Integer.parseInt(cur.getString(cur.getColumnIndex("managerid")));
									        	            }
											            	    	   
									            	    	while (cur.moveToNext());
									               	      } 
											            cur.close();

											        	  SharedPreferences reportstore = getApplicationContext().getSharedPreferences("reportstore",MODE_PRIVATE);
													      Editor seportstore = reportstore.edit();
													      seportstore.putString("report",""+title.getText().toString());
												    	  seportstore.putString("selectmanagerid",""+selectmanagerid);
												    	  seportstore.commit();
												    	  dialog1.dismiss();
												          // The dialog was already dismissed above, so if this
												          // check fails the message appears with the dialog
												          // closed.
												          if(p.mobileno.length()<5)
										                  {
										                	  Context context1 = getApplicationContext();
											  		    		 LayoutInflater inflater1 = getLayoutInflater();
											  		    		 View customToastroot1 = inflater1.inflate(R.layout.fillallfield, null);
											  		    		 Toast customtoast1 = new Toast(context1);
											  		    		 TextView txttoast1 = (TextView) customToastroot1
											  		    		 .findViewById(R.id.textView1);
											  		    		 txttoast1.setText("Plot doctor location before visiting");
											  		    		 txttoast1.setTypeface(tf);
											  		    		 txttoast1.setTextSize(16);
											  		    		 txttoast1.setTextColor(Color.WHITE);
											  		    		 customtoast1.setView(customToastroot1);
											  		    		 customtoast1.setGravity(Gravity.BOTTOM, 0, 0);
											  		    		 customtoast1.setDuration(1000);
											  		    		 customtoast1.show();
										                  }
										                  else
										                  {
										                	  dialog1.dismiss();
													    	 // Same coordinate split and storage as in the
													    	 // individual branch.
													    	 String pairs[] = p.mobileno.split(",");
																String lati=""+pairs[0];
																String longi=""+pairs[1];
																 Double slatitude=Double.parseDouble(lati);
																 Double slongtitude=Double.parseDouble(longi);
															SharedPreferences verify4 = getApplicationContext().getSharedPreferences("viewinsertschedule",0);
												  	    	 	Editor editor4 = verify4.edit(); 
												  	    	 	editor4.putString("viewlatitude", ""+slatitude);
												  	    	 	editor4.putString("viewlongtitude", ""+slongtitude);
												  	    	 	editor4.commit();
												  	    	 	
												  	    	  SharedPreferences storingforslide = getApplicationContext().getSharedPreferences("storingforslide", MODE_PRIVATE);
													            Editor slid = storingforslide.edit(); 
													            slid.putString("slidedocid", ""+p.doctorid);
									 	                        slid.commit();
											                  Intent newintent = new Intent(viewschedulle.this, ProductViewListActivity.class);
												               startActivity(newintent);
												               finish();
										                  }
											        	  

	
											          }
	
													}
													});

												dialog1.show();
															
																
											    }
						 
									  	       }
				                  		  
				                  		   else
				                  		   {
				                  		    
 		                  		  		  Context context = getApplicationContext();
 		                  		    	  LayoutInflater inflater = getLayoutInflater();
 		                  		          View customToastroot = inflater.inflate(R.layout.fillallfield, null);
 		                  		          Toast customtoast = new Toast(context);
 		                  		          TextView txttoast = (TextView) customToastroot
 		                    	          .findViewById(R.id.textView1);
 		                    	          txttoast.setText("Visit can be done only for current date schedule");
 		                    	          txttoast.setTypeface(tf);
 		                    	          txttoast.setTextSize(16);
 		                    	          txttoast.setTextColor(Color.WHITE);
 		                    	          customtoast.setView(customToastroot);
 		                    	          customtoast.setGravity(Gravity.BOTTOM, 0, 0);
 		                    	          customtoast.setDuration(1000);
 		                    	          customtoast.show();
				                  		   }
								  	
		                     }
				     
				    }
				   });
		     
		     
		     
		     ((TextView) view.findViewById(R.id.drunavailable)).setOnClickListener(new OnClickListener() {
				    // Unavailable handler. It uses the same checks, dialog and navigation as the
				    // visit handler, except that confmap gets drunav "1", which deletedoc forwards
				    // as drunavailable.
				    public void onClick(View v) {
				         doctorapprovalProduct p = getProduct(position);  
				         SharedPreferences sharedPreferences11 = getApplicationContext().getSharedPreferences("callplannerdate",MODE_PRIVATE);
		                 String	datecheck=sharedPreferences11.getString("date","0");
		                String date1=new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	                  if(p.mobileno.length()<5)
						 {  
								 if(datecheck.equals(date1))
				                  {
						            if(p.repname.equals("1"))
									{
										
								  		  Context context = getApplicationContext();
								    	  LayoutInflater inflater = getLayoutInflater();
								          View customToastroot = inflater.inflate(R.layout.fillallfield, null);
								          Toast customtoast = new Toast(context);
								          TextView txttoast = (TextView) customToastroot
									          .findViewById(R.id.textView1);
									          txttoast.setText("Already visited this call...");
									          txttoast.setTypeface(tf);
									          txttoast.setTextSize(16);
									          txttoast.setTextColor(Color.WHITE);
									          customtoast.setView(customToastroot);
									          customtoast.setGravity(Gravity.BOTTOM, 0, 0);
									          customtoast.setDuration(1000);
									          customtoast.show();
							
									}
									else{
										SharedPreferences sharedPreferences3 = getApplicationContext().getSharedPreferences("confmap",MODE_PRIVATE);
										     Editor editor3 = sharedPreferences3.edit();
									    	 editor3.putString("finalid",""+p.price);
									    	 editor3.putString("finaldoctorid",""+p.doctorid);
									    	 // "1" flags the doctor as unavailable for this call.
									    	 editor3.putString("drunav","1");
			                                 editor3.commit();  
			                                 joinwork=0;
			                                 final Dialog dialog1 = new Dialog(viewschedulle.this);
											  	dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
											    dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
											    dialog1.getWindow().setBackgroundDrawable(
									            new ColorDrawable(Color.TRANSPARENT));
									        dialog1.setContentView(R.layout.drunavailablereason);
									        dialog1.setCancelable(false);
									        dialog1.setCanceledOnTouchOutside(false);
									              
									              
											    TextView heading=(TextView)dialog1.findViewById(R.id.heading);
											    heading.setTypeface(tf);
											    
											
											    TextView typeofworl=(TextView)dialog1.findViewById(R.id.typeofwork);
											    typeofworl.setTypeface(tf);
											    final RadioButton individual=(RadioButton)dialog1.findViewById(R.id.individual);
											    individual.setTypeface(tf);
											    final RadioButton joint=(RadioButton)dialog1.findViewById(R.id.joint);
											    joint.setTypeface(tf);
											    // Repoints the shared spinner field at this dialog,
											    // as the visit handler does.
											    spinner = (Spinner) dialog1 .findViewById(R.id.spinner1);
												 
												individual.setChecked(true);
												individual.setOnClickListener(new View.OnClickListener() {
													
													public void onClick(View v) {
														 joinwork=0;
											            selectmanagerid=0;
											  	        spinner.setVisibility(spinner.INVISIBLE);
											  	        
											  	        joint.setChecked(false);
														
													}
												});
												
												joint.setOnClickListener(new View.OnClickListener() {
													
													public void onClick(View v) {
														 joinwork=1;
														 individual.setChecked(false);
										    			  spinner.setVisibility(spinner.VISIBLE);
											  	          spinner.setAdapter(new MyAdapter(viewschedulle.this, R.layout.spinnearadapterrow,
																stringss));
													}
												});
												
												
												final EditText title=(EditText)dialog1.findViewById(R.id.hosname);	
												heading.setTypeface(tf);
												title.setTypeface(tf);
												title.setHint("Type doctor feedback...");
												Button deleteconfirm=(Button)dialog1.findViewById(R.id.ok);
												deleteconfirm.setTypeface(tf);
												Button cancelconfirm=(Button)dialog1.findViewById(R.id.close);
												cancelconfirm.setTypeface(tf);
												cancelconfirm.setText("Close");
												deleteconfirm.setText("Done");
												cancelconfirm.setOnClickListener(new View.OnClickListener() {
										 			            public void onClick(View v) {
										 			            	 	
										 			            	dialog1.dismiss();
										 			            }
												});
												deleteconfirm.setOnClickListener(new View.OnClickListener() {
														public void onClick(View v) {
												if(title.getText().toString().equals(""))
					    	  	                  {
					    	  	              		   Context context = getApplicationContext();
					    	  	             		   LayoutInflater inflater = getLayoutInflater();
					    	  	             		   View customToastroot = inflater.inflate(R.layout.fillallfield, null);
					    	  	              		   Toast customtoast = new Toast(context);
					    	  	             		   TextView txttoast = (TextView) customToastroot
					    	  	             		   .findViewById(R.id.textView1);
					    	  	             		   txttoast.setText("Type doctor feedback...");
					    	  	              		   txttoast.setTypeface(tf);
					    	  	     				  txttoast.setTextSize(14);
						    	  	            		 txttoast.setTextColor(Color.WHITE);
						    	  	             		 customtoast.setView(customToastroot);
						    	  	              		 customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						    	  	              		 customtoast.setDuration(1000);
					    	  	             		 customtoast.show();
					    	  	                  }
											          else if(joinwork==0)
											          {
											        	  selectmanagerid=0;
											        	  SharedPreferences reportstore = getApplicationContext().getSharedPreferences("reportstore",MODE_PRIVATE);
													      Editor seportstore = reportstore.edit();
													      seportstore.putString("report",""+title.getText().toString());
												    	  seportstore.putString("selectmanagerid",""+selectmanagerid);
												    	  seportstore.commit();
												    	  dialog1.dismiss();
												    	  SharedPreferences storingforslide = getApplicationContext().getSharedPreferences("storingforslide", MODE_PRIVATE);
												            Editor slid = storingforslide.edit(); 
												            slid.putString("slidedocid", ""+p.doctorid);
								 	                        slid.commit();
										                  Intent newintent = new Intent(viewschedulle.this, ProductViewListActivity2.class);
											               startActivity(newintent);
											               finish();

										          }
											          else
											          {
											        	    dataBase=mHelper.getWritableDatabase();
											            // Joint-work manager lookup by spinner name; the
											            // last matching row decides selectmanagerid.
											            Cursor cur=dataBase.rawQuery("SELECT * FROM managersynclitetable WHERE managername=?", new String[]{spinner.getSelectedItem().toString()});
											      	   
											            if (cur.moveToFirst()) 
												        {
									            	      	do 
										            	    {
									            		       selectmanagerid=Integer.parseInt(cur.getString(cur.getColumnIndex("managerid")));
									        	            }
											            	    	   
									            	    	while (cur.moveToNext());
									               	      } 
											            cur.close();

											        	  SharedPreferences reportstore = getApplicationContext().getSharedPreferences("reportstore",MODE_PRIVATE);
													      Editor seportstore = reportstore.edit();
													      seportstore.putString("report",""+title.getText().toString());
												    	  seportstore.putString("selectmanagerid",""+selectmanagerid);
												    	  seportstore.commit();
												    	  dialog1.dismiss();
												    	  dialog1.dismiss();
												    	  SharedPreferences storingforslide = getApplicationContext().getSharedPreferences("storingforslide", MODE_PRIVATE);
												            Editor slid = storingforslide.edit(); 
												            slid.putString("slidedocid", ""+p.doctorid);
								 	                        slid.commit();
										                  Intent newintent = new Intent(viewschedulle.this, ProductViewListActivity2.class);
											               startActivity(newintent);
											               finish();

											
											          }
	
													}
													});

												dialog1.show();
															
																
											    }
						 
									  	       }
				                  		  
				                  		   else
				                  		   {
				                  		    
 		                  		  		  Context context = getApplicationContext();
 		                  		    	  LayoutInflater inflater = getLayoutInflater();
 		                  		          View customToastroot = inflater.inflate(R.layout.fillallfield, null);
 		                  		          Toast customtoast = new Toast(context);
 		                  		          TextView txttoast = (TextView) customToastroot
 		                    	          .findViewById(R.id.textView1);
 		                    	          txttoast.setText("Visit can be done only for current date schedule");
 		                    	          txttoast.setTypeface(tf);
 		                    	          txttoast.setTextSize(16);
 		                    	          txttoast.setTextColor(Color.WHITE);
 		                    	          customtoast.setView(customToastroot);
 		                    	          customtoast.setGravity(Gravity.BOTTOM, 0, 0);
 		                    	          customtoast.setDuration(1000);
 		                    	          customtoast.show();
				                  		   }
						 }
					  else
					  {
							 // Located doctors marked unavailable follow the same path as located
							 // visits.
							 if(datecheck.equals(date1))
				                  {
								  if(p.repname.equals("1"))
									{
										
								  	   	Context context = getApplicationContext();
								    	LayoutInflater inflater = getLayoutInflater();
								        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
								        Toast customtoast = new Toast(context);
								        TextView txttoast = (TextView) customToastroot
								        .findViewById(R.id.textView1);
								        txttoast.setText("Already visited this call...");
								        txttoast.setTypeface(tf);
								        txttoast.setTextSize(16);
								        txttoast.setTextColor(Color.WHITE);
								        customtoast.setView(customToastroot);
								        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								        customtoast.setDuration(1000);
								        customtoast.show();
							
									}
									else{
										SharedPreferences sharedPreferences3 = getApplicationContext().getSharedPreferences("confmap",MODE_PRIVATE);
										     Editor editor3 = sharedPreferences3.edit();
									    	 editor3.putString("finalid",""+p.price);
									    	  editor3.putString("finaldoctorid",""+p.doctorid);
									    	 // drunav "1" again, for the located case.
									    	 editor3.putString("drunav","1");
			                                 editor3.commit();    
			                                 joinwork=0;
			                                 final Dialog dialog1 = new Dialog(viewschedulle.this);
											  	dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
											    dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
											    dialog1.getWindow().setBackgroundDrawable(
									            new ColorDrawable(Color.TRANSPARENT));
									        dialog1.setContentView(R.layout.drunavailablereason);
									        dialog1.setCancelable(false);
									        dialog1.setCanceledOnTouchOutside(false);
									              
									              
											    TextView heading=(TextView)dialog1.findViewById(R.id.heading);
											    heading.setTypeface(tf);
											    
											
											    TextView typeofworl=(TextView)dialog1.findViewById(R.id.typeofwork);
											    typeofworl.setTypeface(tf);
											    final RadioButton individual=(RadioButton)dialog1.findViewById(R.id.individual);
											    individual.setTypeface(tf);
											    final RadioButton joint=(RadioButton)dialog1.findViewById(R.id.joint);
											    joint.setTypeface(tf);
											    spinner = (Spinner) dialog1 .findViewById(R.id.spinner1);
												 
												individual.setChecked(true);
												individual.setOnClickListener(new View.OnClickListener() {
													
													public void onClick(View v) {
														 joinwork=0;
											            selectmanagerid=0;
											  	        spinner.setVisibility(spinner.INVISIBLE);
											  	        
											  	        joint.setChecked(false);
														
													}
												});
												
												joint.setOnClickListener(new View.OnClickListener() {
													
													public void onClick(View v) {
														 joinwork=1;
														 individual.setChecked(false);
										    			  spinner.setVisibility(spinner.VISIBLE);
											  	          spinner.setAdapter(new MyAdapter(viewschedulle.this, R.layout.spinnearadapterrow,
																stringss));
													}
												});
												
												
												final EditText title=(EditText)dialog1.findViewById(R.id.hosname);	
												heading.setTypeface(tf);
												title.setTypeface(tf);
												title.setHint("Type doctor feedback...");
												Button deleteconfirm=(Button)dialog1.findViewById(R.id.ok);
												deleteconfirm.setTypeface(tf);
												Button cancelconfirm=(Button)dialog1.findViewById(R.id.close);
												cancelconfirm.setTypeface(tf);
												cancelconfirm.setText("Close");
												deleteconfirm.setText("Done");
												cancelconfirm.setOnClickListener(new View.OnClickListener() {
										 			            public void onClick(View v) {
										 			            	 	
										 			            	dialog1.dismiss();
										 			            }
												});
												deleteconfirm.setOnClickListener(new View.OnClickListener() {
														public void onClick(View v) {
												if(title.getText().toString().equals(""))
					    	  	                  {
					    	  	              		   Context context = getApplicationContext();
					    	  	             		   LayoutInflater inflater = getLayoutInflater();
					    	  	             		   View customToastroot = inflater.inflate(R.layout.fillallfield, null);
					    	  	              		   Toast customtoast = new Toast(context);
					    	  	             		   TextView txttoast = (TextView) customToastroot
					    	  	             		   .findViewById(R.id.textView1);
					    	  	             		   txttoast.setText("Type doctor feedback...");
					    	  	              		   txttoast.setTypeface(tf);
					    	  	     				  txttoast.setTextSize(14);
						    	  	            		 txttoast.setTextColor(Color.WHITE);
						    	  	             		 customtoast.setView(customToastroot);
						    	  	              		 customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						    	  	              		 customtoast.setDuration(1000);
					    	  	             		 customtoast.show();
					    	  	                  }
											          else if(joinwork==0)
											          {
											        	  selectmanagerid=0;
											        	  SharedPreferences reportstore = getApplicationContext().getSharedPreferences("reportstore",MODE_PRIVATE);
													      Editor seportstore = reportstore.edit();
													      seportstore.putString("report",""+title.getText().toString());
												    	  seportstore.putString("selectmanagerid",""+selectmanagerid);
												    	  seportstore.commit();
												    	  if(p.mobileno.length()<5)
										                  {
										                	  Context context1 = getApplicationContext();
											  		    		 LayoutInflater inflater1 = getLayoutInflater();
											  		    		 View customToastroot1 = inflater1.inflate(R.layout.fillallfield, null);
											  		    		 Toast customtoast1 = new Toast(context1);
											  		    		 TextView txttoast1 = (TextView) customToastroot1
											  		    		 .findViewById(R.id.textView1);
											  		    		 txttoast1.setText("Plot doctor location before visiting");
											  		    		 txttoast1.setTypeface(tf);
											  		    		 txttoast1.setTextSize(16);
											  		    		 txttoast1.setTextColor(Color.WHITE);
											  		    		 customtoast1.setView(customToastroot1);
											  		    		 customtoast1.setGravity(Gravity.BOTTOM, 0, 0);
											  		    		 customtoast1.setDuration(1000);
											  		    		 customtoast1.show();
										                  }
										                  else
										                  {
										                	  dialog1.dismiss();
													    	 // The coordinates are split and normalised as in the
													    	 // visit handler before ProductViewListActivity
													    	 // opens.
													    	 String pairs[] = p.mobileno.split(",");
																String lati=""+pairs[0];
																String longi=""+pairs[1];
																 Double slatitude=Double.parseDouble(lati);
																 Double slongtitude=Double.parseDouble(longi);
															SharedPreferences verify4 = getApplicationContext().getSharedPreferences("viewinsertschedule",0);
												  	    	 	Editor editor4 = verify4.edit(); 
												  	    	 	editor4.putString("viewlatitude", ""+slatitude);
												  	    	 	editor4.putString("viewlongtitude", ""+slongtitude);
												  	    	 	editor4.commit();
												  	    	 	
												  	    	  SharedPreferences storingforslide = getApplicationContext().getSharedPreferences("storingforslide", MODE_PRIVATE);
													            Editor slid = storingforslide.edit(); 
													            slid.putString("slidedocid", ""+p.doctorid);
									 	                        slid.commit();
											                  Intent newintent = new Intent(viewschedulle.this, ProductViewListActivity.class);
												               startActivity(newintent);
												               finish();
										                  }

											          }
											          else
											          {
											        	    dataBase=mHelper.getWritableDatabase();
											            Cursor cur=dataBase.rawQuery("SELECT * FROM managersynclitetable WHERE managername=?", new String[]{spinner.getSelectedItem().toString()});
											      	   
											            if (cur.moveToFirst()) 
												        {
									            	      	do 
										            	    {
									            		       selectmanagerid=Integer.parseInt(cur.getString(cur.getColumnIndex("managerid")));
									        	            }
											            	    	   
									            	    	while (cur.moveToNext());
									               	      } 
											            cur.close();

											        	  SharedPreferences reportstore = getApplicationContext().getSharedPreferences("reportstore",MODE_PRIVATE);
													      Editor seportstore = reportstore.edit();
													      seportstore.putString("report",""+title.getText().toString());
												    	  seportstore.putString("selectmanagerid",""+selectmanagerid);
												    	  seportstore.commit();
												    	  dialog1.dismiss();
												          if(p.mobileno.length()<5)
										                  {
										                	  Context context1 = getApplicationContext();
											  		    		 LayoutInflater inflater1 = getLayoutInflater();
											  		    		 View customToastroot1 = inflater1.inflate(R.layout.fillallfield, null);
											  		    		 Toast customtoast1 = new Toast(context1);
											  		    		 TextView txttoast1 = (TextView) customToastroot1
											  		    		 .findViewById(R.id.textView1);
											  		    		 txttoast1.setText("Plot doctor location before visiting");
											  		    		 txttoast1.setTypeface(tf);
											  		    		 txttoast1.setTextSize(16);
											  		    		 txttoast1.setTextColor(Color.WHITE);
											  		    		 customtoast1.setView(customToastroot1);
											  		    		 customtoast1.setGravity(Gravity.BOTTOM, 0, 0);
											  		    		 customtoast1.setDuration(1000);
											  		    		 customtoast1.show();
										                  }
										                  else
										                  {
										                	  dialog1.dismiss();
													    	 String pairs[] = p.mobileno.split(",");
																String lati=""+pairs[0];
																String longi=""+pairs[1];
																 Double slatitude=Double.parseDouble(lati);
																 Double slongtitude=Double.parseDouble(longi);
															SharedPreferences verify4 = getApplicationContext().getSharedPreferences("viewinsertschedule",0);
												  	    	 	Editor editor4 = verify4.edit(); 
												  	    	 	editor4.putString("viewlatitude", ""+slatitude);
												  	    	 	editor4.putString("viewlongtitude", ""+slongtitude);
												  	    	 	editor4.commit();
												  	    	 	
												  	    	  SharedPreferences storingforslide = getApplicationContext().getSharedPreferences("storingforslide", MODE_PRIVATE);
													            Editor slid = storingforslide.edit(); 
													            slid.putString("slidedocid", ""+p.doctorid);
									 	                        slid.commit();
											                  Intent newintent = new Intent(viewschedulle.this, ProductViewListActivity.class);
												               startActivity(newintent);
												               finish();
										                  }
											        	  

	
											          }
	
													}
													});

												dialog1.show();
															
																
											    }
						 
									  	       }
				                  		  
				                  		   else
				                  		   {
				                  		    
 		                  		  		  Context context = getApplicationContext();
 		                  		    	  LayoutInflater inflater = getLayoutInflater();
 		                  		          View customToastroot = inflater.inflate(R.layout.fillallfield, null);
 		                  		          Toast customtoast = new Toast(context);
 		                  		          TextView txttoast = (TextView) customToastroot
 		                    	          .findViewById(R.id.textView1);
 		                    	          txttoast.setText("Visit can be done only for current date schedule");
 		                    	          txttoast.setTypeface(tf);
 		                    	          txttoast.setTextSize(16);
 		                    	          txttoast.setTextColor(Color.WHITE);
 		                    	          customtoast.setView(customToastroot);
 		                    	          customtoast.setGravity(Gravity.BOTTOM, 0, 0);
 		                    	          customtoast.setDuration(1000);
 		                    	          customtoast.show();
				                  		   }
								  	
		                     }
						
				     
				    }


										});
		     
		     ((TextView) view.findViewById(R.id.lastreport)).setTypeface(tf);
		     ((TextView) view.findViewById(R.id.lastreport)).setOnClickListener(new OnClickListener() {
				    // Passes the doctor's id and name through recentreport and opens the report
				    // list screen; this activity stays open.
				    public void onClick(View v) {
				    	 doctorapprovalProduct p = getProduct(position);
				    	 SharedPreferences sharedPreferences5 = getApplicationContext().getSharedPreferences("recentreport",MODE_PRIVATE);
					     Editor editor5 = sharedPreferences5.edit();
				    	 editor5.putString("recentdoctorid",""+p.doctorid);
				    	 editor5.putString("recentdocname",""+p.name);
					     editor5.commit(); 
					     
					     Intent f = new Intent(viewschedulle.this,managerdoctorapprovalMainActivity.class);
				 			startActivity(f);
				     }

					
			  });
		     
		     
		     ((TextView) view.findViewById(R.id.drivingroute)).setTypeface(tf);
			 ((TextView) view.findViewById(R.id.drivingroute)).setOnClickListener(new OnClickListener() {
					    // Directions need a stricter length than visiting: fewer than 11
					    // characters shows no route. "1.5,2.5" (7 characters) counts as located
					    // for visits but gets the no-route message here, while "12.97,77.59" (11
					    // characters) passes both checks.
					    public void onClick(View v) {
				    	 doctorapprovalProduct p = getProduct(position);
				    	 String mobileno=p.mobileno;
				    	 if(mobileno.length()<11)
				    	 {
				    		 Context context = getApplicationContext();
				    		 LayoutInflater inflater = getLayoutInflater();
				    		 View customToastroot = inflater.inflate(R.layout.fillallfield, null);
				    		 Toast customtoast = new Toast(context);
				    		 TextView txttoast = (TextView) customToastroot
				    		 .findViewById(R.id.textView1);
				    		 txttoast.setText("Sorry no route for this doctor...");
				    		 txttoast.setTypeface(tf);
				    		 txttoast.setTextSize(16);
				    		 txttoast.setTextColor(Color.WHITE);
				    		 customtoast.setView(customToastroot);
				    		 customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				    		 customtoast.setDuration(1000);
				    		 customtoast.show();

				    	 }
				    	 else
				    	 {
							     String pairs[] = mobileno.split(",");
								 Double slatitude=Double.parseDouble(""+pairs[0]);
								 Double slongtitude=Double.parseDouble(""+pairs[1]);
								 // Locale.ENGLISH keeps '.' as the decimal separator whatever the
								 // device locale, and %f prints six decimals, so 12.97 becomes
								 // "12.970000". daddr sets the destination and the bracketed text
								 // is its label.
								 String uri = String.format(Locale.ENGLISH,
								"http://maps.google.com/maps?daddr=%f,%f (%s)",slatitude,slongtitude,"Getting doctors location...");
								 Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
								  // Sends the intent straight to the Google Maps activity instead
								  // of letting the system offer a chooser.
								  intent.setClassName("com.google.android.apps.maps","com.google.android.maps.MapsActivity");
								  startActivity(intent);
				    		 
				    	 }
				    }
				    });
			     
			    
		     // присваиваем чекбоксу обработчик
		     cbBuy.setOnCheckedChangeListener(myCheckChangList);
		     // пишем позицию
		     cbBuy.setTag(position);
		     // заполняем данными из товаров: в корзине или нет
		     cbBuy.setChecked(p.box);
		     return view;
		    }
		    // товар по позиции
		    doctorapprovalProduct getProduct(int position) {
		     // Casts back the product stored in objects at that position.
		     return ((doctorapprovalProduct) getItem(position));
		    }
		    // содержимое корзины
		    ArrayList<doctorapprovalProduct> getBox() {
		     // Collects the products whose box flag is set into a new list, in list order.
		     ArrayList<doctorapprovalProduct> box = new ArrayList<doctorapprovalProduct>();
		     for (doctorapprovalProduct p : objects) {
		      // если в корзине
		      if (p.box)
		       box.add(p);
		     }
		     return box;
		    }

		   
		    CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
		     public void onCheckedChanged(CompoundButton buttonView,
		       boolean isChecked) {
		      // The position tag written in getView locates the product whose box flag tracks this
		      // checkbox.
		      getProduct((Integer) buttonView.getTag()).box = isChecked;
		     }
		    };
		    }
			

		    /**
		     * Fetches the schedule for the stored call-planner date and rebuilds the list. It runs
		     * from onResume and again after every successful delete, visit or appointment POST.
		     */
		    class approveddoctor extends AsyncTask<String, String, String> {
				   
	      	     /**
	      	      * Before starting background thread Shows Progress Dialog
	      	      * */
	      	     @Override
	      	     protected void onPreExecute() {
	      	         super.onPreExecute();
	      	         
	      	         // A reload can start while an earlier dialog is still showing. Dismissing it
	      	         // first keeps it from being orphaned when the field is overwritten.
	      	         if (mProgressDialog != null && mProgressDialog.isShowing()) {
	      	         	mProgressDialog.dismiss();
	      	         }
	      	         mProgressDialog = new ProgressDialog(viewschedulle.this);
	      	         mProgressDialog.setMessage("Please wait.....");
	      	         mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	      	         mProgressDialog.setCancelable(false);
	      	         mProgressDialog.show();
	      	     }

	      	     @Override
	      	     protected String doInBackground(String... params) {
	      	    	 // The date and the rep id come from callplannerdate/date and
	      	    	 // logcheck/storeid, each defaulting to "0".
	      	    	 SharedPreferences verify1 = getApplicationContext().getSharedPreferences("callplannerdate",MODE_PRIVATE);
	      	    	 final String dateval=verify1.getString("date", "0"); 
	      	    	 SharedPreferences verify2 = getApplicationContext().getSharedPreferences("logcheck",0);
	      	    	  final String myid = verify2.getString("storeid", "0"); 
	      	         // With date value D and storeid 7, this yields mystring +
	      	         // "callplanerrviewvisit.php?date=D&repid=7".
	      	         urlJsonArry1 = mystring+"callplanerrviewvisit.php?date="+dateval+"&repid="+myid;
	      	          System.out.println(urlJsonArry1);
	      	         
	      	       
	      	          try{
	      	                   JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
	      	                           new Response.Listener<JSONArray>() {
	      	                       @Override
	      	                               public void onResponse(JSONArray response) {
	      	                   try {
	      	                       jsonResponse = "";
	      	                    // All nine arrays get the response length, so a three-element
	      	                    // response gives arrays of length 3, indexed 0 to 2.
	      	                    totallength1=response.length(); 
		      	            	  reportid=new String[totallength1];
		      	            	  doctorid=new String[totallength1];
		      			          pid=new String[totallength1];
		      			          pname=new String[totallength1];
		      			          hospitalname=new String[totallength1];
		      			          repnameby=new String[totallength1];
		      			          mobilear=new String[totallength1];
		      			          locaddress=new String[totallength1];
		      			          specalist=new String[totallength1];
	      	                      for (int i = 0; i < response.length(); i++) {

	      	                          JSONObject person = (JSONObject) response.get(i);
	      	                       
	      	                      
	      	                	  String repid=person.getString("wp_id");
	      	                      String docid=person.getString("wp_dc_id");
	      	                      String presentationname=person.getString("doctor_name");
                                    // Names shorter than 2 characters become "NO NAME"; otherwise
                                    // the pincode is appended, so "Xy" with pincode "123456"
                                    // becomes "Xy(123456)". Hospital names follow the same
                                    // 2-character rule without the suffix.
                                    if(presentationname.length()<2)
                                    {
                                    	presentationname="NO NAME";
                                    }
                                    else
                                    {
                                    	presentationname=person.getString("doctor_name")+"("+person.getString("doc_pincode")+")";
                         
                                    }
                                    // This local variable hides the hospitalname field, which is
                                    // why the store below names the field as
                                    // viewschedulle.this.hospitalname.
                                    String hospitalname="NO NAME";
                                    if(person.getString("doc_hospital_clinic_name").length()<2)
                                    {
                                    	hospitalname="NO NAME";
                                    }
                                    else
                                    {
                                    	hospitalname=person.getString("doc_hospital_clinic_name");

                                    }
	                                String latitudev=person.getString("dr_latitude");

    	                            String longitudev=person.getString("dr_longitude");  	                            

	      	                        // Latitude and longitude are packed into one "lat,lng" string.
	      	                        // It travels in the product's mobileno field and the row
	      	                        // handlers split it apart again. With either value empty the
	      	                        // result is "," (length 1), which the length checks treat as
	      	                        // no plotted location. "12.9716,77.5946" has length 15.
	      	                        latitudev=(latitudev.length()==0 || longitudev.length()==0) ? "," : latitudev+","+longitudev;
	      	                      // getString replaces the "0" defaults and throws JSONException
	      	                      // if the key is missing, rather than keeping the default.
	      	                      String reportidpresent="0";
	      	                      reportidpresent=person.getString("reportstatus");
	      	                    String reportidpresentrep="0";
      	                      reportidpresentrep=person.getString("attendancestatus");
                                 String address=person.getString("doctor_addrs"); 
                                 // Qualification and specialist id are joined by one space, so
                                 // values "A" and "B" give "A B".
                                 String specilist=person.getString("doc_qualification")+" "+person.getString("doc_specilist_id");

	      	                      doctorid[i]=docid;
	      	                      pname[i]=presentationname;
	      	                      pid[i] = repid;
	      	                     viewschedulle.this.hospitalname[i]=hospitalname;
	      	                    repnameby[i]=reportidpresentrep;
	      	                    reportid[i]=reportidpresent;
	      	                  locaddress[i]=address;
	      	                  mobilear[i]=latitudev;
	      	                specalist[i]=specilist;

	      	                  } 
	      	                      // An empty day still runs ShowAllContent, which clears products
	      	                      // and sets an empty adapter, so rows from the previous load
	      	                      // disappear.
	      	                      if(totallength1==0)
	      	                      {
	      	                    		Context context = getApplicationContext();
	      		        		    	LayoutInflater inflater = getLayoutInflater();
	      		        		        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
	      		        		        Toast customtoast = new Toast(context);
	      		        		        TextView txttoast = (TextView) customToastroot
	      		        		        .findViewById(R.id.textView1);
	      		        		        txttoast.setText("No doctor has been found...");
	      		        		        txttoast.setTypeface(tf);
	      		        		        txttoast.setTextSize(16);
	      		        		        txttoast.setTextColor(Color.WHITE);
	      		        		        customtoast.setView(customToastroot);
	      		        		        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
	      		        		        customtoast.setDuration(1000);
	      		        		        customtoast.show();
	      		        		        mProgressDialog.dismiss();
	      		        		        ShowAllContent();
	      	                      }
	      	                      else
	      	                      {
	      	                 ShowAllContent();
	      	                      }
	      	                      
	      	                      

	      	                  } catch (JSONException e) {
	      	                      // A parse failure leaves the arrays partly filled but does not
	      	                      // touch products, so the list keeps showing the previous load.
	      	                      Context context = getApplicationContext();
	      		    	LayoutInflater inflater = getLayoutInflater();
	      		        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
	      		        Toast customtoast = new Toast(context);
	      		        TextView txttoast = (TextView) customToastroot
	      		        .findViewById(R.id.textView1);
	      		        txttoast.setText("Problem with internet...");
    		              txttoast.setTypeface(tf);
    		              txttoast.setTextSize(16);
    		              txttoast.setTextColor(Color.WHITE);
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
	      	                      
	      	                            // A network failure keeps the previous list and only
	      	                            // clears the dialog.
	      	                            Context context = getApplicationContext();
	      		    	LayoutInflater inflater = getLayoutInflater();
	      		        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
	      		        Toast customtoast = new Toast(context);
	      		        TextView txttoast = (TextView) customToastroot
	      		        .findViewById(R.id.textView1);
	      		        txttoast.setText("Problem with internet...");
	      		      txttoast.setTypeface(tf);
	      		      txttoast.setTextColor(Color.WHITE);
	      		        customtoast.setView(customToastroot);
	      		        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
	      		        customtoast.setDuration(1000);
	      		        customtoast.show();
	      	                	mProgressDialog.dismiss();
	      	                  }
	      	              });

	      	              // Adding request to request queue
	      	           
	      	                  AppController.getInstance().addToRequestQueue(req);
	      	                                                 

	      	                 } catch (Exception e) {
	      	                    
	      	                  System.out.println("Exception : " + e.getMessage());
	      	                 }
	      	         
	      	         return null;
	      	     }
	      	     /**
	      	      * Dismisses the dialog and rebuilds products in response order from the parallel
	      	      * arrays. Every product starts with its box flag false, so checkbox state does
	      	      * not carry over a reload.
	      	      */
	      	     private void ShowAllContent()
	      	     {
	      	    	if(totallength1!=0)
	      	    	{
	      	    		 SharedPreferences verify1 = getApplicationContext().getSharedPreferences("repidtopass",0);
		      	    	 final String date = verify1.getString("date", "0"); 
		      	    	 String date1=new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		 
		      	    	 if((date1.equals(date)))
		      	         {
		      	        	
		      	         }
		      	         else
		      	         {

		      	         }
	      	    	}
	      	        mProgressDialog.dismiss();
	                  // Clearing reuses the same list instance that any earlier adapter also
	                  // holds.
	                  products.clear();
	      	        for (int i = 0; i < totallength1 ; i++) {  
	                    
			    		products.add(new doctorapprovalProduct(pname[i], pid[i], hospitalname[i],mobilear[i],reportid[i],repnameby[i],locaddress[i],specalist[i],doctorid[i], R.drawable.ic_launcher , false));
			    	}
			    	// A new adapter is created and attached for each load.
			    	boxAdapter = new doctorapprovalListAdapter(viewschedulle.this, products);
			    	boxAdapter.notifyDataSetChanged();
			    	// настраиваем список
			    	
			        lvMain.setAdapter(boxAdapter);
	      	    	
	      	    
	      	     }
	      	 }
			   
			   
		    /**
		     * Deletes the scheduled call whose wp_id sits in confmap/finalid and, on success,
		     * reloads the schedule.
		     */
		    class deletewpid extends AsyncTask<String, String, String> {
				   
	      	     /**
	      	      * Before starting background thread Shows Progress Dialog
	      	      * */
	      	     @Override
	      	     protected void onPreExecute() {
	      	         super.onPreExecute();
	      	         
	      	         mProgressDialog = new ProgressDialog(viewschedulle.this);
	      	         mProgressDialog.setMessage("Please wait.....");
	      	         mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	      	         mProgressDialog.setCancelable(false);
	      	         mProgressDialog.show();
	      	     }

	      	     @Override
	      	     protected String doInBackground(String... params) {
	      	    	 
	      	    	 // Only queues the POST; the outcome arrives in the listeners below.
	      	    	 updateww();
	      	    	return null;
	      	     }
	      	     private void updateww() {
	      	  	 
	      	  	final String url =mystring+"appointmentdeletedoctor.php";
	      		
	      	      StringRequest postRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() 
	      	      {
	      	          @Override
	      	          public void onResponse(String response) {
	      	        	  // Any successful response counts as a deletion; the response text is not
	      	        	  // examined.
	      	        	  ShowAllContent();

	      	          }
	      	      }, new Response.ErrorListener() {

	      	          @Override
	      	          public void onErrorResponse(VolleyError error) {
	      	        	 Context context = getApplicationContext();
    		    	LayoutInflater inflater = getLayoutInflater();
    		        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
    		        Toast customtoast = new Toast(context);
    		        TextView txttoast = (TextView) customToastroot
    		        .findViewById(R.id.textView1);
    		        txttoast.setText("Problem with internet...");
    		      txttoast.setTypeface(tf);
    		      txttoast.setTextSize(16);
	              txttoast.setTextColor(Color.WHITE);
    		        customtoast.setView(customToastroot);
    		        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
    		        customtoast.setDuration(1000);
    		        customtoast.show();  
	      	        	 // On failure the list is left as it was.
	      	        	 mProgressDialog.dismiss();
	      	          }
	      	          
	      	      }) {

	      	          // Volley asks for the form parameters when it builds the request body, so
	      	          // finalid is read at send time; the delete handler commits it before
	      	          // starting this task.
	      	          @Override
	      	          protected Map<String, String> getParams() {
	      	        	  SharedPreferences confmap = getApplicationContext().getSharedPreferences("confmap",0);
	      	         	 final String wpid = confmap.getString("finalid", "0"); 
	      	               Map<String, String>  params = new HashMap<String, String>();  
	      	               
	      	               // Sent as wp_id; without a stored value it is "0".
	      	               params.put("wp_id", wpid);
	      	               

	      	              
	      	                return params;  
	      	        }
	      	          

	      	      };
	      	      
	      	      AppController.getInstance().addToRequestQueue(postRequest);
	      	     	
	      	  	
	      	  }
	     	/**
	     	 * Dismisses this task's dialog, confirms the deletion and starts approveddoctor, which
	     	 * shows its own dialog while reloading.
	     	 */
	     	private void ShowAllContent()
	      	     {
 
	     		mProgressDialog.dismiss();
	     		 Context context = getApplicationContext();
		    	LayoutInflater inflater = getLayoutInflater();
		        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
		        Toast customtoast = new Toast(context);
		        TextView txttoast = (TextView) customToastroot
		        .findViewById(R.id.textView1);
		        txttoast.setText("Doctor deleted successfully...");
		        txttoast.setTypeface(tf);
		        txttoast.setTextSize(16);
	              txttoast.setTextColor(Color.WHITE);
		        customtoast.setView(customToastroot);
		        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		        customtoast.setDuration(1000);
		        customtoast.show();
 	     		new approveddoctor().execute("");

	     	     }
         }
		    
		    
		    
		    
		    /**
		     * Posts a visit or unavailability record built from values that the row dialogs
		     * committed to confmap, reportstore and logcheck, then reloads the schedule.
		     */
		    class deletedoc extends AsyncTask<String, String, String> {
				   
	      	     /**
	      	      * Before starting background thread Shows Progress Dialog
	      	      * */
	      	     @Override
	      	     protected void onPreExecute() {
	      	         super.onPreExecute();
	      	         
	      	         mProgressDialog = new ProgressDialog(viewschedulle.this);
	      	         mProgressDialog.setMessage("Please wait.....");
	      	         mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	      	         mProgressDialog.setCancelable(false);
	      	         mProgressDialog.show();
	      	     }

	      	     @Override
	      	     protected String doInBackground(String... params) {
	      	    	 
	      	    	 updateww();
	      	    	return null;
	      	     }
	      	     private void updateww() {
	      	  	 
	      	  	final String url =mystring+"managerattendanceappointmentinsertfordoctor.php";
	      		
	      	      StringRequest postRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() 
	      	      {
	      	          @Override
	      	          public void onResponse(String response) {
	      	        	  
	      	        	  ShowAllContent();

	      	          }
	      	      }, new Response.ErrorListener() {

	      	          @Override
	      	          public void onErrorResponse(VolleyError error) {
	      	        	 Context context = getApplicationContext();
    		    	LayoutInflater inflater = getLayoutInflater();
    		        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
    		        Toast customtoast = new Toast(context);
    		        TextView txttoast = (TextView) customToastroot
    		        .findViewById(R.id.textView1);
    		        txttoast.setText("Problem with internet...");
    		      txttoast.setTypeface(tf);
    		      txttoast.setTextSize(16);
	              txttoast.setTextColor(Color.WHITE);
    		        customtoast.setView(customToastroot);
    		        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
    		        customtoast.setDuration(1000);
    		        customtoast.show();  
	      	        	 mProgressDialog.dismiss();
	      	          }
	      	          
	      	      }) {

	      	          @Override
	      	          protected Map<String, String> getParams() {
	      	        	  SharedPreferences confmap = getApplicationContext().getSharedPreferences("confmap",0);
	      	         	 final String wpid = confmap.getString("finalid", "0"); 
	      	       	 // drunav is "0" from the visit handler or "1" from the unavailable handler.
	      	       	 final String drunavail = confmap.getString("drunav", "0"); 

	      	        	    SharedPreferences reportstore = getApplicationContext().getSharedPreferences("reportstore",0);
	      	         	 // Feedback text and manager id saved by the dialog's Done handler; both
	      	         	 // default to "0" when absent.
	      	         	 final String report = reportstore.getString("report", "0"); 
	      	       	    final String selectmanagerid = reportstore.getString("selectmanagerid", "0"); 

	      	         	    SharedPreferences verify5 = getApplicationContext().getSharedPreferences("logcheck",0);
	      	      	     	  String managerattendanceid = verify5.getString("storeid", "0"); 
	      	               Map<String, String>  params = new HashMap<String, String>();  
	      	               
	      	               params.put("wp_id", wpid);
	      	               // The coordinates go out as the fixed string "0".
	      	               params.put("latitude", "0");
	      	               params.put("longitude", "0");
	      	               params.put("drunavailable", drunavail);
	      	               params.put("drunavailablereason", report);
	      	               // "0" for individual work; otherwise the chosen manager's id.
	      	               params.put("jointworkby", selectmanagerid);
	      	               // The rep's own id from logcheck is sent as the attendance id.
	      	               params.put("managerattendanceid", managerattendanceid);

	      	              
	      	                return params;  
	      	        }
	      	          

	      	      };
	      	      
	      	      AppController.getInstance().addToRequestQueue(postRequest);
	      	     	
	      	  	
	      	  }
	     	private void ShowAllContent()
	      	     {

	     		// Dismisses the dialog, confirms the visit and reloads the schedule.
	     		mProgressDialog.dismiss();
	     		 Context context = getApplicationContext();
		    	LayoutInflater inflater = getLayoutInflater();
		        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
		        Toast customtoast = new Toast(context);
		        TextView txttoast = (TextView) customToastroot
		        .findViewById(R.id.textView1);
		        txttoast.setText("Doctor visited successfully...");
		        txttoast.setTypeface(tf);
		        txttoast.setTextSize(16);
	              txttoast.setTextColor(Color.WHITE);
		        customtoast.setView(customToastroot);
		        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		        customtoast.setDuration(1000);
		        customtoast.show();
				new approveddoctor().execute("");

	     	     }
         }
		    
		 
		    
		    /**
		     * Creates an appointment for the doctor picked in the search box (districtid) on the
		     * date stored under repidtopass, then reloads the schedule.
		     */
		    class insertrep extends AsyncTask<String, String, String> {
 			   
		     /**
		      * Before starting background thread Shows Progress Dialog
		      * */
		     @Override
		     protected void onPreExecute() {
		         super.onPreExecute();
		         
		         mProgressDialog = new ProgressDialog(viewschedulle.this);
		         mProgressDialog.setMessage("Please wait.....");
		         mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		         mProgressDialog.setCancelable(false);
		         mProgressDialog.show();
		     }

		     @Override
		     protected String doInBackground(String... params) {
		    	 
		    	 update();
		    	return null;
		     }
		     private void update() {
		      	    // Declared final so the getParams override below can read the rep id.
		      	    final SharedPreferences verify = getApplicationContext().getSharedPreferences("logcheck",0);
				final String urlRegister=mystring+"appointmentinsertfordoctor.php";
			      StringRequest postRequest = new StringRequest(Request.Method.POST,urlRegister,
			    	      new Response.Listener<String>() 
			    	      {
			    	          @Override
			    	          public void onResponse(String response) {
			    	        	  ShowAllContent();

			    	          } }, new Response.ErrorListener() {

			    	          @Override
			    	          public void onErrorResponse(VolleyError error) {
			    	        	 Context context = getApplicationContext();
				    		    	LayoutInflater inflater = getLayoutInflater();
				    		        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
				    		        Toast customtoast = new Toast(context);
				    		        TextView txttoast = (TextView) customToastroot
				    		        .findViewById(R.id.textView1);
				    		        txttoast.setText("Problem with internet...");
				    		      txttoast.setTypeface(tf);
				    		      txttoast.setTextSize(16);
				  	              txttoast.setTextColor(Color.WHITE);
				    		        customtoast.setView(customToastroot);
				    		        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				    		        customtoast.setDuration(1000);
				    		        customtoast.show();  
			    	        	 mProgressDialog.dismiss();
			    	          }
			    	          
			    	      }) {

			    	          @Override
			    	          protected Map<String, String> getParams() {
			    	  		       SharedPreferences verify1 = getApplicationContext().getSharedPreferences("repidtopass",0);
			    		      	    final String date = verify1.getString("date", "0"); 
			    		         	  
			    		      	    String date1=new SimpleDateFormat("yyyy-MM-dd").format(new Date());
			    		 
			    		      	   Map<String, String>  params = new HashMap<String, String>();  

			    		      	   // UP is "U" when the stored date equals today's yyyy-MM-dd
			    		      	   // string and "P" otherwise. A missing date leaves the default
			    		      	   // "0", which never matches, so it becomes "P".
			    		      	   if((date1.equals(date)))
			    		           {
			    		        	   params.put("UP", "U");
			    		        	  
			    		           }
			    		           else
			    		           {
			    		        	   params.put("UP", "P");
			    		 
			    		           } 
			    		              
			    		         // The stored date itself is sent, or "0" when absent.
			    		         params.put("wp_date", date);
			    		       
			    		         params.put("wp_pin_id", "");
			    		        
			    		         params.put("wp_dc", "D");
			    		         
			    		         // The doctor chosen from the search suggestions, or "0" if none
			    		         // was picked.
			    		         params.put("wp_dc_id", districtid);
			    		       
			    		         params.put("wp_rep_id", verify.getString("storeid", "0"));
			    		      	 

			    		
			    		                return params;  

			    	        }
			    	          
			    	      };
			    	      
			    	      AppController.getInstance().addToRequestQueue(postRequest);

		     	     	
		     	     }

		     private void ShowAllContent()
		      	     {

		     		 mProgressDialog.dismiss();
		     		 Context context = getApplicationContext();
			    	LayoutInflater inflater = getLayoutInflater();
			        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			        Toast customtoast = new Toast(context);
			        TextView txttoast = (TextView) customToastroot
			        .findViewById(R.id.textView1);
			        txttoast.setText("Appointment scheduled successfully...");
			      txttoast.setTypeface(tf);
			      txttoast.setTextSize(16);
	  	          txttoast.setTextColor(Color.WHITE);
			        customtoast.setView(customToastroot);
			        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			        customtoast.setDuration(1000);
			        customtoast.show();
			        // Reloads so the new appointment shows in the list.
			        new approveddoctor().execute("");
		     	     }
		     
		     }
		  
}
