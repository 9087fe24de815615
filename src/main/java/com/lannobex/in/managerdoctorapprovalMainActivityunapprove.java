/*
 * Loads the report list for the doctor last picked on an earlier screen and shows it as a
 * checkable list. onCreate reads the doctor id and name from the "recentreport" preferences,
 * empties the local report database and starts approveddoctor. That task queues a Volley request,
 * and the response callback writes each JSON element as a row of reportvihshewtable.
 * ShowAllContent then reads the whole table back into parallel arrays, builds products and binds
 * them to doctorapprovalListAdapter. The fields mProgressDialog, totallength1, products and
 * boxAdapter are shared across these steps, and the database must be cleared before the rows are
 * inserted.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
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
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class managerdoctorapprovalMainActivityunapprove extends Activity {
	boolean mIsScrollingUp;
	int mLastFirstVisibleItem = 0;
	Animation slideUp;
	/**
	 * Parallel column arrays filled by ShowAllContent, all of the same length; index i holds the
	 * values of the i-th cursor row.
	 */
	String[] pid,pname,hospitalname,repnameby,locaddress,mobilear,specalist;
	/**
	 * Element count of the latest server response; zero selects the "No recent report" toast
	 * instead of ShowAllContent.
	 */
	int totallength1;
	/**
	 * Created and shown in onPreExecute, then dismissed by whichever callback ends the load, or by
	 * onDestroy.
	 */
	ProgressDialog mProgressDialog;
	private DbHelperreportview mHelper;
	private SQLiteDatabase dataBase;
	String mystring;
	ListView lvMain;
	String jsonResponse,docotrid,doctorname,finalpincode,urlJsonArry1;
	Typeface tf;
	/**
	 * Asset path of the typeface loaded into tf, which is applied to the headings, the doctor
	 * label and every text view of each row.
	 */
	String fontPath="fonts/Smoolthan Bold.otf";
	TextView proheading,commentheading,reviewheading,textView1;
	@Override
	   public void onCreate(Bundle savedInstanceState) {
	       super.onCreate(savedInstanceState);
	       requestWindowFeature(Window.FEATURE_NO_TITLE);
		   getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		   overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
	       setContentView(R.layout.manageractivitymainunapp);
	       // Base address that doInBackground prefixes to the script name and doctor id.
	       mystring= getResources().getString(R.string.linkfo);
	       tf = Typeface.createFromAsset(getAssets(), fontPath);
	       textView1=(TextView) findViewById(R.id.textView1);
	       proheading=(TextView) findViewById(R.id.proheading);
	       commentheading=(TextView) findViewById(R.id.commentheading);
	       reviewheading=(TextView) findViewById(R.id.reviewheading);
	       proheading.setTypeface(tf);
	       commentheading.setTypeface(tf);
	       reviewheading.setTypeface(tf);
	       lvMain = (ListView) findViewById(R.id.lvMain);
	       slideUp = AnimationUtils.loadAnimation(getApplicationContext(),
					R.anim.slide_up);
	       // Both reads fall back to "0" when the key is absent, so the label then reads "Dr:0"
	       // and the request is sent with doctorid=0.
	       SharedPreferences mSharedPreferences = getApplicationContext().getSharedPreferences(
		           	      "recentreport", Context.MODE_PRIVATE);
	       doctorname= (mSharedPreferences.getString("recentdocname", "0"));
	       docotrid= (mSharedPreferences.getString("recentdoctorid", "0"));
	       textView1.setTypeface(tf);
	       textView1.setText("Dr:"+doctorname);
	       // The table is read back in full by ShowAllContent, so deleting the database first
	       // means only rows from this response are listed; without it, rows from earlier visits
	       // would show again.
	       this.deleteDatabase(DbHelperreportview.DATABASE_NAME);
	       // Only queues the network request; the list is filled later, from the Volley response
	       // callback.
	       new approveddoctor().execute("");
	   }

	@Override
	protected void onDestroy() {
		// Dismissing here keeps the non-cancelable dialog from outliving the window if the
		// activity ends while a load is still running.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	class approveddoctor extends AsyncTask<String, String, String>  
	   {
	    	
	       @Override
	       //Shows the progress dialog
	       protected void onPreExecute() {
	           super.onPreExecute();
	           mProgressDialog = new ProgressDialog(managerdoctorapprovalMainActivityunapprove.this);
	           mProgressDialog.setMessage("Please wait.....");
	           mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	           // Not cancelable, so the dialog stays until onResponse, onErrorResponse or
	           // onDestroy dismisses it.
	           mProgressDialog.setCancelable(false);
	           mProgressDialog.show();
	       }
	        
	       //Android communication to fetch data from the server methods
	       @Override
	       protected String doInBackground(String... f_url) {
	    	   
	    	   //URL for fetching data from the server
	    	   urlJsonArry1=mystring+"repreportnowviewunapprove.php?doctorid="+docotrid;
	            // The method only builds and enqueues the request and returns null at once; Volley
	            // performs the request and by default calls onResponse or onErrorResponse on the
	            // main thread, which is why those callbacks can touch views. For doctor id "42"
	            // the address ends in "repreportnowviewunapprove.php?doctorid=42".
	            try {
	            	//Calls all the values from the server
	                JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
    	                        new Response.Listener<JSONArray>() {
	                            @Override
	                            public void onResponse(JSONArray response) {
	                                try {
	                                	jsonResponse = "";
	                               	   // A new helper is made for every response; the database it
	                               	   // opens was deleted in onCreate, so inserts start from an
	                               	   // empty table.
	                               	   mHelper = new DbHelperreportview(managerdoctorapprovalMainActivityunapprove.this);
		                	        	  // Recorded before the loop so the branch below can tell
		                	        	  // an empty array from a filled one.
		                	        	  totallength1=response.length();
		                                  for (int i = 0; i < response.length(); i++) {
		                                      JSONObject jsonObJects = (JSONObject) response.get(i);
		                                      // proname, comment, typeofcall and the drid column
		                                      // all take the value of the same
		                                      // "drunavailablereason" field.
		                                      String proname = jsonObJects.getString("drunavailablereason");
		                                    
		                                      String comment =jsonObJects.getString("drunavailablereason");
		                                      String typeofcall = jsonObJects.getString("drunavailablereason");
		                                      // Date and time are joined with a newline, so they
		                                      // appear on two lines in the row's specialist text
		                                      // view.
		                                      String date = jsonObJects.getString("reporteddate")+"\n"+jsonObJects.getString("reportedtime");
		                    			        // SQLiteOpenHelper keeps the open database, so
		                    			        // calling this once per element returns the same
		                    			        // connection.
		                    			        dataBase = mHelper.getWritableDatabase();
		                    			        //Call all the content values to store in the data base for future references
		                    			        ContentValues values = new ContentValues();
		                    			        values.put("proname", proname);
		                    			        values.put("comment", comment);
		                    			        values.put("typeofcall", typeofcall);
		                    			        values.put("date", date);
		                    			        values.put("drid", jsonObJects.getString("drunavailablereason"));
		                    			        // One table row per array element, in response
		                    			        // order, which is also the order the cursor reads
		                    			        // them back.
		                    			        dataBase.insert("reportvihshewtable", null, values);
	                    			       }
		                                  // An empty array means nothing was inserted, so the list
		                                  // stays empty and only the toast is shown.
		                                  if(totallength1==0){
		                            			Context context=getApplicationContext();
		                            			LayoutInflater inflater = getLayoutInflater();
		                            			View layout = inflater.inflate(R.layout.fillallfield, null);
		                            			TextView editview=(TextView) layout.findViewById(R.id.textView1);
		                            			editview.setText("No recent report...");
		                            			editview.setTypeface(tf);
		                            			editview.setTextColor(Color.WHITE);
		                            			Toast toast=new Toast(context);
		                            			toast.setView(layout);
		                            			toast.setGravity(Gravity.BOTTOM , 0, 0);
		                            			toast.setDuration(1000);
		                            			toast.show();
		                                        // This path never reaches ShowAllContent, which is
		                                        // where the dialog is otherwise dismissed.
		                                        mProgressDialog.dismiss();
		                            		}else{
		                    			        //Load the database values in to the listview array
		                    			        ShowAllContent();
		                            		}
	                                } catch (JSONException e) {
	                                	// getString throws when a key is missing or null; rows
	                                	// inserted before the failing element remain in the table,
	                                	// but the list is not built.
	                                	Context context=getApplicationContext();
	                               		LayoutInflater inflater = getLayoutInflater();
	                               		View layout = inflater.inflate(R.layout.fillallfield, null);
	                               		TextView editview=(TextView) layout.findViewById(R.id.textView1);
	                               		editview.setText("Problem with internet...");
	                               		editview.setTypeface(tf);
	                               		editview.setTextColor(Color.WHITE);
	                               		Toast toast = new Toast(context);
		                   			    toast.setView(layout);
		                   			    toast.setGravity(Gravity.BOTTOM, 0, 0);
		                   			    toast.setDuration(1000);
		                   			    toast.show();
	                                    mProgressDialog.dismiss(); 
	                                }
	                            }
	                            
	                        }, new Response.ErrorListener() {
	                            @Override
	                            public void onErrorResponse(VolleyError error) {
	                            	// Network and HTTP failures get the same message as a
	                            	// malformed response, and the dialog is dismissed the same
	                            	// way.
	                            	Context context=getApplicationContext();
	                           		LayoutInflater inflater = getLayoutInflater();
	                           		View layout = inflater.inflate(R.layout.fillallfield, null);
	                           		TextView editview=(TextView) layout.findViewById(R.id.textView1);
	                           		editview.setText("Problem with internet...");
	                           		editview.setTypeface(tf);
	                           		editview.setTextColor(Color.WHITE);
	                           		Toast toast = new Toast(context);
	                			    toast.setView(layout);
	                			    toast.setGravity(Gravity.BOTTOM, 0, 0);
	                			    toast.setDuration(1000);
	                			    toast.show();
	                                mProgressDialog.dismiss(); 
	                            }
	                        });
	                // Adding request to request queue
	            	AppController.getInstance().addToRequestQueue(req);
	        	} catch (Exception e) {
	            // Exceptions raised while building or queueing the request are only printed to
	            // standard output.
	            System.out.println("Exception : " + e.getMessage());
	            }
	            return null;
	       }
	 //Get all the values stored in the data base and add them in to the product arraylist
	 private void ShowAllContent() {
		 // Dismisses the dialog, sizes the column arrays from the helper's count, copies every row
		 // of the table into them, then rebuilds products and attaches a new adapter.
		 int totallength=totallength1;
		 mProgressDialog.dismiss();
		          DbHelperreportview db=new DbHelperreportview(managerdoctorapprovalMainActivityunapprove.this);
				  SQLiteDatabase bd=db.getWritableDatabase();
				  // The do-while loop below writes one array index per cursor row, so this count
				  // must be at least the number of rows in reportvihshewtable.
				  int profilesCount=db.getProfilesCount();
				  bd.close();
				  pid = new String[profilesCount];
				  pname = new String[profilesCount];
				  hospitalname = new String[profilesCount];
				  repnameby = new String[profilesCount];
				  mobilear = new String[profilesCount];
				  locaddress = new String[profilesCount];
				  specalist = new String[profilesCount];
				  //Open the data base
			    	mHelper = new DbHelperreportview(managerdoctorapprovalMainActivityunapprove.this);
			    	dataBase = mHelper.getWritableDatabase();
			    	Cursor cursor = dataBase.rawQuery("SELECT * FROM reportvihshewtable",null);
			    	//call all the column names for fetch the values
			    	if (cursor.moveToFirst()) {
			            // Index into the column arrays; it advances once per cursor row, starting
			            // at 0.
			            int qw=0;
			        	do {
			            // Column mapping to the row view: proname goes to tvDescr, comment to
			            // hospitalname, typeofcall to docaddress (shown with " review." appended)
			            // and date to specilist.
			            pname[qw] =  cursor.getString(cursor.getColumnIndex("proname"));
			            // pid, repnameby and mobilear are always empty, so tvPrice is blank and
			            // the "BY:" and "MOB NO:" labels show nothing after them.
			            pid[qw] =  "";
			            hospitalname[qw] =  cursor.getString(cursor.getColumnIndex("comment"));
			            repnameby[qw] =  "";
			            locaddress[qw] =  cursor.getString(cursor.getColumnIndex("typeofcall"));
			            mobilear[qw] =  "";
			            specalist[qw] =  cursor.getString(cursor.getColumnIndex("date"));
			            qw++;
			        	} while (cursor.moveToNext());
			    	}
			    	cursor.close();
			    	// Emptied first so that a second call replaces the rows instead of adding
			    	// duplicates.
			    	products.clear();
			    	//Add all the values in to array list
			    	for(int i=0;i<profilesCount;i++){
			    	    		// Prefixing "" turns a null column value into the text "null".
			    	    		// Every product starts unchecked, with R.drawable.ic_launcher as
			    	    		// its image.
			    	    		managerdoctorapprovalProduct p2 = new managerdoctorapprovalProduct(""+pname[i],""+ pid[i],
			    	    				""+hospitalname[i],
			    	    				""+mobilear[i],
			    	    				""+repnameby[i],
			    	    				""+locaddress[i],
			    	    				""+ specalist[i],
			    	    	                 R.drawable.ic_launcher,false);
			    	    	products.add(p2);
			    	    	
			    	 }
			    		// The adapter keeps a reference to products itself, so checkbox changes
			    		// made through the adapter are visible in this list.
			    		boxAdapter = new doctorapprovalListAdapter(managerdoctorapprovalMainActivityunapprove.this,products);
			    		// Load all the object in to listview
			    		boxAdapter.notifyDataSetChanged();
			            lvMain.setAdapter(boxAdapter);
			    		

	        }
	 }  
	/**
	 * Shared by ShowAllContent, which fills it, and the adapter, which reads it and flips each
	 * item's box flag.
	 */
	ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
	doctorapprovalListAdapter boxAdapter;
	//Adapter that shows the loaded list values in the listview
	public class doctorapprovalListAdapter extends BaseAdapter {
			
		Context ctx;
		LayoutInflater lInflater;
		ArrayList<managerdoctorapprovalProduct> objects;

		doctorapprovalListAdapter(Context context, ArrayList<managerdoctorapprovalProduct> products) {
			ctx = context;
			// Stores the caller's list, not a copy.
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
			// Positions double as ids, so ids shift if the list is rebuilt.
			return position;
		}

		// пункт списка
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			// A row view is inflated only when the ListView has none to recycle; a reused view
			// still carries the previous item's text, tag and check state, so every field is set
			// again below.
			if (view == null) {
				view = lInflater.inflate(R.layout.viewreportfordocapprov, parent,
						false);
			}

			// The row's item at this position; all its text fields and its check state come from
			// it.
			managerdoctorapprovalProduct p1 = getProduct(position);

			// заполняем View в пункте списка данными из товаров
			((TextView) view.findViewById(R.id.tvDescr)).setText(""
					+ p1.name);
			((TextView) view.findViewById(R.id.tvPrice)).setText(""
					+ p1.price);
			((TextView) view.findViewById(R.id.hospitalname)).setText(""
					+ p1.hname);
			((TextView) view.findViewById(R.id.mobilenoo)).setText("MOB NO:"
					+ p1.mobileno);
			((TextView) view.findViewById(R.id.repname)).setText("BY:"
					+ p1.repname);
			((TextView) view.findViewById(R.id.docaddress)).setText(""
					+ p1.docaddress + " review.");
			((TextView) view.findViewById(R.id.specilist)).setText(""
					+ p1.specialist);
			
			((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
			((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
			((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
			((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
			((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);

			// заполняем флажок
			CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
			// пишем позицию
			cbBuy.setTag(position);
			// заменяем обработчик
			cbBuy.setOnCheckedChangeListener(myCheckChangList);
			// ставим нужное значение
			cbBuy.setChecked(p1.box);

			return view;
		}

		// товар по позиции
		managerdoctorapprovalProduct getProduct(int position) {
			return ((managerdoctorapprovalProduct) getItem(position));
		}

		// содержимое корзины
		ArrayList<managerdoctorapprovalProduct> getBox() {
			// Returns the checked items in list order, or an empty list when none are checked.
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
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// The tag is the Integer position stored in getView, so the check state is saved
				// on the item and survives row recycling.
				getProduct((Integer) buttonView.getTag()).box = isChecked;
			
			}
			
			
		};
	}
	
}
