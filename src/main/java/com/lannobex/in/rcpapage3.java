/*
 * Builds a screen for picking stockists and reviewing competitor input rows, using two local
 * SQLite tables and two web endpoints. On start it fetches stockist suggestions into the
 * autocomplete box, lists the chosen stockists, and rebuilds the competitor-input table from the
 * overall RCA table before listing it. Picking a suggestion saves it to the stockist table, and
 * the add button posts typed text to the server and then reloads the suggestions. Tapping a
 * competitor row edits its "fifth" column, and the send button moves to the next page only when
 * the stockist table has rows. Both network tasks share one progress dialog field, which their
 * callbacks dismiss.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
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

/**
 * Activity holding the stockist list (userList, backed by patienttypetable) and the
 * competitor-input list (userList2, backed by inputofcompetotorstable); each list is redrawn from
 * parallel ArrayLists refilled by displayData or displayData1.
 */
public class rcpapage3 extends Activity {

	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";
	TextView tv1,brandheading,companyheading,inputheading;
	/**
	 * Base URL read from a string resource; each endpoint name is appended to it.
	 */
	String mystring;
    

	

	
	/**
	 * Reassigned by several methods and listeners, so it holds whichever database was opened last
	 * rather than one fixed connection.
	 */
	private SQLiteDatabase dataBase,dataBase1;

	private ListView userList,userList2;
	/**
	 * Shared by both AsyncTasks; each task creates a new dialog in onPreExecute, and only Volley
	 * callbacks or onDestroy dismiss it.
	 */
	ProgressDialog mProgressDialog;
	
	Button addstockist;
	AutoCompleteTextView company;
	Button send;
	 String jsonResponse;
	/**
	 * searchArrayList holds "name:id" strings from the stockist endpoint and becomes the
	 * autocomplete source.
	 */
	ArrayList<String> searchArrayList,searchArrayList1;
	 
	/**
	 * Parallel lists for the stockist ListView: index i in each list describes the same
	 * patienttypetable row, so they must be cleared and filled together.
	 */
	private ArrayList<String> userId = new ArrayList<String>();
	private ArrayList<String> user_fName = new ArrayList<String>();
	private ArrayList<String> user_lName = new ArrayList<String>();
	private ArrayList<String> user_company = new ArrayList<String>();

	/**
	 * Parallel lists for the competitor-input ListView; a row's list position maps to its database
	 * id through userIdbrand, which the edit dialog uses.
	 */
	private ArrayList<String> userIdbrand = new ArrayList<String>();
	private ArrayList<String> user_fNamebrand = new ArrayList<String>();
	private ArrayList<String> user_lNamebrand = new ArrayList<String>();
	private ArrayList<String> user_companybrand = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.rcpapage3);
		 mystring=this.getResources().getString(R.string.linkfo);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		tv1=(TextView)findViewById(R.id.textView1);
		brandheading=(TextView)findViewById(R.id.brandheading);
		companyheading=(TextView)findViewById(R.id.brandheading);
		inputheading=(TextView)findViewById(R.id.brandheading);
		brandheading.setTypeface(tf);
		companyheading.setTypeface(tf);
		inputheading.setTypeface(tf);
		tv1.setTypeface(tf);
		
	    // Removes the competitor-input database file before it is reopened and seeded further
	    // down, so rows copied on an earlier visit are not carried into this one.
	    this.deleteDatabase(inputofcompetotors.DATABASE_NAME);
		
		
		company=(AutoCompleteTextView)findViewById(R.id.company);
		

		send=(Button)findViewById(R.id.send);
		addstockist=(Button)findViewById(R.id.addstockist);
		addstockist.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty field shows a prompt instead of posting, so the server never gets a
				// blank stockist name.
				if(company.getText().toString().equals("")){
		        	 Context context = getApplicationContext();
		             LayoutInflater inflater = getLayoutInflater();
		             View customToastroot = inflater.inflate(R.layout.fillallfield, null);
		             TextView tv=(TextView)customToastroot.findViewById(R.id.textView1);
		             tv.setText("Type new stockist to add...");
		             //setting static name, you can add dynamic name here
		             tv.setTypeface(tf);
		             tv.setTextColor(Color.WHITE);
		             Toast customtoast = new Toast(context);
		             customtoast.setView(customToastroot);
		             customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		             customtoast.setDuration(1000);
		             customtoast.show();
		        	
		        }else{
		        	// insertrep posts the typed name and, after the reply, clears the field and
		        	// refetches the suggestion list.
		        	new insertrep().execute("");
		        }
			}
		});
		send.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				   patienttypeDBHELPER dbHelper = new patienttypeDBHELPER(rcpapage3.this);

				SQLiteDatabase db2 = dbHelper.getWritableDatabase();
		    	// Advancing needs at least one saved stockist; a count of zero shows a prompt and
		    	// stays on this page.
		    	int count = dbHelper.getProfilesCount();  
		    	 if(count == 0){
		    		 Context context = getApplicationContext();
		             LayoutInflater inflater = getLayoutInflater();
		             View customToastroot = inflater.inflate(R.layout.fillallfield, null);
		             TextView tv=(TextView)customToastroot.findViewById(R.id.textView1);
		             tv.setText("ENTER STOCKIST NAME");
		             //setting static name, you can add dynamic name here
		             tv.setTypeface(tf);
		             tv.setTextColor(Color.WHITE);
		             Toast customtoast = new Toast(context);
		             customtoast.setView(customToastroot);
		             customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		             customtoast.setDuration(1000);
		             customtoast.show();
		    	 }else{
		    		 Intent _Intent = new Intent(rcpapage3.this,
		    				 rcpapage4.class);
		    		 
		    		 startActivity(_Intent);
		    	 }
			}
		});
		
		
		userList =(ListView)findViewById(R.id.List);
		userList2 =(ListView)findViewById(R.id.List2);
		// Tapping a competitor row opens a small input dialog whose OK button writes the entered
		// text into that row's "fifth" column.
		userList2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
				final int pos, long id) {
				final Dialog viewdialog1 = new Dialog(rcpapage3.this);
				viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
				viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				viewdialog1.setContentView(R.layout.typeinput);
				viewdialog1.setCancelable(true);
				viewdialog1.setCanceledOnTouchOutside(true);
				 TextView heading=(TextView)viewdialog1.findViewById(R.id.heading);
				 heading.setTypeface(tf);
				 final EditText title=(EditText)viewdialog1.findViewById(R.id.title);
				
				 Button ok=(Button)viewdialog1.findViewById(R.id.ok);
				 Button close=(Button)viewdialog1.findViewById(R.id.close);
				 ok.setTypeface(tf);
				 close.setTypeface(tf);
				 title.setTypeface(tf);
				 ok.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// An empty entry shows a prompt and returns with the dialog still
							// open, so the user can type again.
							if(title.getText().toString().equals("")){
					        	 Context context = getApplicationContext();
					             LayoutInflater inflater = getLayoutInflater();
					             View customToastroot = inflater.inflate(R.layout.fillallfield, null);
					             TextView tv=(TextView)customToastroot.findViewById(R.id.textView1);
					             tv.setText("Type input here...");
					             //setting static name, you can add dynamic name here
					             tv.setTypeface(tf);
					             tv.setTextColor(Color.WHITE);
					             Toast customtoast = new Toast(context);
					             customtoast.setView(customToastroot);
					             customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					             customtoast.setDuration(1000);
					             customtoast.show();
					             return;
					        }else{
					        	inputofcompetotors dbHelper = new inputofcompetotors(rcpapage3.this);
						        SQLiteDatabase db1 = dbHelper.getWritableDatabase();
						       
						          ContentValues cv = new ContentValues();
						          cv.put("fifth", title.getText().toString());
						          // pos is the tapped list position; userIdbrand.get(pos) turns it
						          // into the row's database id, which is valid because
						          // displayData1 filled the lists in the same order as the
						          // adapter.
						          db1.update("inputofcompetotorstable", cv, "id=" + userIdbrand.get(pos), null);
						          // Reloads the competitor lists so the tapped row shows the new
						          // text instead of "Pending...".
						          displayData1();
								
						          viewdialog1.dismiss();
					        }
								
								viewdialog1.dismiss();
						}
				 });
			        close.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							viewdialog1.dismiss();
						}
				 });
				 viewdialog1.show();
				
				
			}
		});
		company.setTypeface(tf);
		// Stockist rows react only to their own delete icon; a tap on the row itself does nothing.
		userList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int pos, long id) {
				
				
			}
		});
		
		// The suggestion fetch runs asynchronously, while displayData draws the locally saved
		// stockists straight away without waiting for it.
		new diseaselist().execute("");
		displayData();
		
		    // Seed the competitor input table from the overall RCA rows
		    dataBase = new overallrcatable(this).getWritableDatabase();
		    // Each overall RCA row becomes one competitor-input row that keeps only the third and
		    // fourth values, blanks first, second and sixth, and marks fifth "Pending.." until the
		    // user edits it.
		    String query5 = "SELECT * FROM overallrcatabletable";
			Cursor cursor5 = dataBase.rawQuery(query5, null);
			if (cursor5.moveToFirst()) {
				do {

					
					String first5 = cursor5.getString(cursor5
							.getColumnIndex("first"));
					String second5 = cursor5.getString(cursor5
							.getColumnIndex("second"));
					String third5 = cursor5.getString(cursor5
							.getColumnIndex("third"));
					String fourth5 = cursor5.getString(cursor5
							.getColumnIndex("fourth"));
					String fifth5 = cursor5.getString(cursor5
							.getColumnIndex("fifth"));
					
					// A helper and writable handle are opened for every copied row; all inserts go
					// to the freshly deleted and recreated competitor database.
					inputofcompetotors dbHelper = new inputofcompetotors(this);
			        SQLiteDatabase db1 = dbHelper.getWritableDatabase();
			        ContentValues cv = new ContentValues();
			        cv.put("first", "");
			        cv.put("second", "");
			        cv.put("third", third5);
			        cv.put("fourth", fourth5);
			        cv.put("fifth", "Pending..");
			        cv.put("sixth", "");
			        db1.insert("inputofcompetotorstable", null, cv);
					
						} while (cursor5.moveToNext());
					}
					cursor5.close();
					dataBase.close();
					// Called after the seeding loop finishes, so the list shows every copied row
					// at once.
					displayData1();
		    
		
		
		
	}

	@Override
	protected void onDestroy() {
		// The dialog may still be showing if the activity ends before a network callback arrives;
		// dismissing it here keeps its window from outliving the activity.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Reloads the three stockist lists from patienttypetable and binds a new adapter, so the list
	 * matches the table after any insert or delete.
	 */
	private void displayData() {
		patienttypeDBHELPER dbHelper = new patienttypeDBHELPER(this);
		dataBase = dbHelper.getWritableDatabase();
		String query = "SELECT * FROM patienttypetable";
		Cursor cursor = dataBase.rawQuery(query, null);
		userId.clear();
		user_fName.clear();
		user_lName.clear();

		if (cursor.moveToFirst()) {
			do {
				userId.add(cursor.getString(cursor
						.getColumnIndex("id")));
				user_fName.add(cursor.getString(cursor
						.getColumnIndex("fname")));
				user_lName.add(cursor.getString(cursor
						.getColumnIndex("lname")));

			} while (cursor.moveToNext());
		}
		cursor.close();
		productlistDisplayAdapter customerDisplay = new productlistDisplayAdapter(
				rcpapage3.this, userId, user_fName, user_lName);
		userList.setAdapter(customerDisplay);

	}
	/**
	 * Reloads the competitor lists; the first and second columns are read but not shown, fourth
	 * fills the first text field, third the second, and fifth the status.
	 */
	private void displayData1() {
		inputofcompetotors dbHelper = new inputofcompetotors(this);
		dataBase = dbHelper.getWritableDatabase();
		String query = "SELECT * FROM " + "inputofcompetotorstable";
		Cursor cursor = dataBase.rawQuery(query, null);
		userIdbrand.clear();
		user_fNamebrand.clear();
		user_lNamebrand.clear();
		user_companybrand.clear();
		if (cursor.moveToFirst()) {
			do {
				userIdbrand.add(cursor.getString(cursor
						.getColumnIndex("id")));
				String second = cursor.getString(cursor
						.getColumnIndex("second"));
				String third = cursor.getString(cursor
						.getColumnIndex("third"));
				String fourth = cursor.getString(cursor
						.getColumnIndex("fourth"));
				String fifth = cursor.getString(cursor
						.getColumnIndex("fifth"));
				String first = cursor.getString(cursor
						.getColumnIndex("first"));
				
				// A status shorter than two characters counts as not entered: "" or a single
				// character shows "Pending...", while the seeded "Pending.." (nine characters) and
				// any real input are shown as stored.
				if(fifth.length()<2){
					user_fNamebrand.add(fourth);
					user_lNamebrand.add(third);
					user_companybrand.add("Pending...");
					
				}else{
					user_fNamebrand.add(fourth);
					user_lNamebrand.add(third);
					user_companybrand.add(fifth);
				}
				
				

			} while (cursor.moveToNext());
		}
		cursor.close();
		productlistDisplayAdapter2 customerDisplay = new productlistDisplayAdapter2(
				rcpapage3.this, userIdbrand, user_fNamebrand,user_lNamebrand, user_companybrand);
		userList2.setAdapter(customerDisplay);

	}
	

	/**
	 * Adapter over the caller's own stockist lists, not copies, so displayData's clear-and-refill
	 * changes what the adapter sees.
	 */
	public class productlistDisplayAdapter extends BaseAdapter {

		private Context mContext;

		private ArrayList<String> id;
		private ArrayList<String> firstName;
		private ArrayList<String> lastName;
		

		public productlistDisplayAdapter(Context c, ArrayList<String> uid,
				ArrayList<String> fName, ArrayList<String> lName) {

			mContext = c;
			id = uid;
			firstName = fName;
			lastName = lName;
			
		}

		public int getCount() {
			return id.size();
		}

		/**
		 * Rows are read straight from the lists by position, so no item object is returned; the
		 * position doubles as the item id.
		 */
		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int arg0) {
			return arg0;
		}

		/**
		 * Reuses recycled rows through Holder; the delete listener is attached once, when a row is
		 * inflated, and reads its position from the icon's tag at click time.
		 */
		public View getView(final int pos, View convertView, ViewGroup arg2) {
			Holder holder;
			View child = convertView;
			if (child == null) {
				LayoutInflater layoutInflater = (LayoutInflater) mContext
						.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
				child = layoutInflater.inflate(R.layout.patientlistcell, null);
				holder = new Holder();
				holder.txt_id = (TextView) child.findViewById(R.id.txt_id);
				holder.txt_fName1 = (TextView) child.findViewById(R.id.txt_fName);
				holder.txt_lName1 = (TextView) child
						.findViewById(R.id.txt_lName);
				holder.delete1 = (ImageView) child.findViewById(R.id.delete);
				

				holder.delete1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// The tag is the position last bound by getView, so a recycled row deletes
						// the entry it currently shows, not the one it was first made for.
						final int p = (Integer) arg0.getTag();

						final Dialog viewdialog1 = new Dialog(rcpapage3.this);
						viewdialog1
								.requestWindowFeature(Window.FEATURE_NO_TITLE);
						viewdialog1
								.getWindow()
								.setBackgroundDrawable(
										new ColorDrawable(
												android.graphics.Color.TRANSPARENT));
						viewdialog1.setContentView(R.layout.confirmationbox);
						viewdialog1.setCancelable(true);
						viewdialog1.setCanceledOnTouchOutside(true);
						 TextView heading=(TextView)viewdialog1.findViewById(R.id.heading);
						 heading.setTypeface(tf);
						 TextView title=(TextView)viewdialog1.findViewById(R.id.title);
						Button ok=(Button)viewdialog1.findViewById(R.id.ok);
						 Button close=(Button)viewdialog1.findViewById(R.id.close);
						ok.setTypeface(tf);
						close.setTypeface(tf);
						title.setTypeface(tf);
						title.setText("Are you sure want to delete?");
						ok.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dataBase = new patienttypeDBHELPER(rcpapage3.this).getWritableDatabase();
								dataBase.delete("patienttypetable",
										"id=" + userId.get(p), null);
								displayData();
								viewdialog1.dismiss();
							}
						});
						close.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								
								viewdialog1.dismiss();
							}
						});

						viewdialog1.show();
						
					}
				});

				child.setTag(holder);
			} else {
				holder = (Holder) child.getTag();
			}
			
			// Must be set on every bind, not just at inflation, because a recycled view moves to a
			// new position and the delete listener depends on this tag.
			holder.delete1.setTag(pos);
			holder.txt_id.setText(id.get(pos));
			holder.txt_fName1.setText(""+firstName.get(pos));
			
			holder.txt_lName1.setText(lastName.get(pos));
			holder.txt_fName1.setTypeface(tf);
			
			return child;
		}
		

		public class Holder {
			TextView txt_id;
			TextView txt_fName1;
			TextView txt_lName1;
			ImageView delete1;
			
		}
	}
	/**
	 * Fetches the stockist list and attaches it to the autocomplete box. doInBackground only
	 * queues the Volley request; the reply arrives later in Volley's main-thread callbacks, which
	 * dismiss the progress dialog.
	 */
	class diseaselist extends AsyncTask<String, String, String> {

		
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(rcpapage3.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	        mProgressDialog.setCancelable(false);
	        mProgressDialog.show();

		}

		
		protected String doInBackground(String... arg0){
			try {
				// The endpoint answers with a JSON array of objects that carry stockist_name and
				// stockist_id.
				String url=mystring+"mst_stoclist.php";
				JsonArrayRequest jsObjRequest = new JsonArrayRequest(url
    		            ,
    		            new Response.Listener<JSONArray>() {
    		                @Override
    		                public void onResponse(JSONArray response) {
    		                	try {
    		            		jsonResponse = "";
    		            		searchArrayList = new ArrayList<String>();
    		            		for (int s = 0; s < response.length(); s++) {
    		            			JSONObject book = (JSONObject) response.get(s);
    		            			// Each suggestion is stored as "name:id", for example "Sun
    		            			// Medicals:42"; the item click handler later splits on ":" to
    		            			// get the id.
    		            			searchArrayList.add(book.getString("stockist_name")+":"+book.getString("stockist_id"));
    		            		}
    		            		// An empty array leaves the autocomplete without an adapter and
    		            		// only shows a notice; any non-empty array goes to ShowAllContent.
    		            		if(response.length()==0){
    		            			Context context = getApplicationContext();
				                    LayoutInflater inflater = getLayoutInflater();
				                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
				                    TextView tv=(TextView)customToastroot.findViewById(R.id.textView1);
				                    tv.setText("No stockist has been found...");
				                    //setting static name, you can add dynamic name here
				                    tv.setTypeface(tf);
				                    tv.setTextColor(Color.WHITE);
				                    Toast customtoast = new Toast(context);
				                    customtoast.setView(customToastroot);
				                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				                    customtoast.setDuration(1000);
				                    customtoast.show();
				                    mProgressDialog.dismiss();
    		            		}else{
    		            			ShowAllContent();
    		            		}
                            } catch (JSONException e) {
                            	Context context = getApplicationContext();
			                    LayoutInflater inflater = getLayoutInflater();
			                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			                    TextView tv=(TextView)customToastroot.findViewById(R.id.textView1);
			                    tv.setText("Problem with internet...");
			                    //setting static name, you can add dynamic name here
			                    tv.setTypeface(tf);
			                    tv.setTextColor(Color.WHITE);
			                    Toast customtoast = new Toast(context);
			                    customtoast.setView(customToastroot);
			                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			                    customtoast.setDuration(1000);
			                    customtoast.show();
			                    mProgressDialog.dismiss();
    		            		// A malformed reply closes the whole screen after the notice
    		            		// instead of leaving it half loaded.
    		            		finish();

    		                }
    		                }
    		            },
    		            new Response.ErrorListener() {
    		                @Override
    		                public void onErrorResponse(VolleyError error) {
    		                	Context context = getApplicationContext();
			                    LayoutInflater inflater = getLayoutInflater();
			                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			                    TextView tv=(TextView)customToastroot.findViewById(R.id.textView1);
			                    tv.setText("Problem with internet...");
			                    //setting static name, you can add dynamic name here
			                    tv.setTypeface(tf);
			                    tv.setTextColor(Color.WHITE);
			                    Toast customtoast = new Toast(context);
			                    customtoast.setView(customToastroot);
			                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			                    customtoast.setDuration(1000);
			                    customtoast.show();
			                    mProgressDialog.dismiss();
			                    // A network failure also closes the screen, because stockists
			                    // cannot be chosen without the list.
			                    finish();

    		                }
    		            });
				AppController.getInstance().addToRequestQueue(jsObjRequest);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}
			
			
			// The result is unused, because all work after the request happens in the Volley
			// listeners rather than onPostExecute.
			return null;
		}
		
		/**
		 * Dismisses the wait dialog, attaches the suggestions, and installs the pick handler that
		 * saves a chosen stockist to patienttypetable unless its id is already there.
		 */
		private void ShowAllContent(){
			mProgressDialog.dismiss();
			  AutoCompleteAdapter adapter = new AutoCompleteAdapter(rcpapage3.this, R.layout.companyitem,R.id.textView1,searchArrayList);
			 	  company.setTypeface(tf);
			 	  company.setAdapter(adapter);
			 	  company.setOnItemClickListener(new OnItemClickListener() {
			 		 @Override
					  public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
			 		 InputMethodManager inputManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE); 
			            // Hides the keyboard once a suggestion is picked, so the updated stockist
			            // list stays in view.
			            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
						  final String selection = "" + adapterView.getItemAtPosition(i);
					  int count=0;
					   String st=selection;
					   // entries are "name:id"
					   String[] items = st.split(":");
					   patienttypeDBHELPER dbHelper2 = new patienttypeDBHELPER(rcpapage3.this);
					   SQLiteDatabase db22 = dbHelper2.getWritableDatabase();
					   
					   String query2 = "SELECT * FROM patienttypetable";
						Cursor cursor2 = db22.rawQuery(query2, null);
						
						if (cursor2.moveToFirst()) {
							do {
								String lanem=cursor2.getString(cursor2
										.getColumnIndex("lname"));
							// Duplicates are detected by id: the lname column stores the id, so an
							// existing row with lname "42" blocks a second "Sun Medicals:42".
							if(items[1].equals(lanem)){
								count=count+1;
							}
							} while (cursor2.moveToNext());
							}
						cursor2.close();
						
						if(count==0){
							 SQLiteDatabase dbs2 = dbHelper2.getWritableDatabase();
						   dataBase = dbs2;
						   ContentValues cv = new ContentValues();
					          // fname keeps the whole "name:id" string for display, and lname
					          // keeps only the id for later duplicate checks.
					          cv.put("fname", ""+selection);
					          cv.put("lname", ""+items[1]);
					          dataBase.insert("patienttypetable", null, cv);
					          Context context = getApplicationContext();
			                  LayoutInflater inflater = getLayoutInflater();
			                  View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			                  TextView tv=(TextView)customToastroot.findViewById(R.id.textView1);
			                  tv.setText("STOCKIST ADDED SUCCESSFULLY");
			                  //setting static name, you can add dynamic name here
			                  tv.setTypeface(tf);
			                  tv.setTextColor(Color.WHITE);
			                  Toast customtoast = new Toast(context);
			                  customtoast.setView(customToastroot);
			                  customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			                  customtoast.setDuration(1000);
			                  customtoast.show();
			                  company.setText("");
			                  // Redraws the stockist list so the new row appears; the duplicate
			                  // branch below changes nothing and only clears the field.
			                  displayData();
						}else{
							Context context = getApplicationContext();
			                 LayoutInflater inflater = getLayoutInflater();
			                 View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			                 TextView tv=(TextView)customToastroot.findViewById(R.id.textView1);
			                 tv.setText("Already stockist with same name added...");
			                 //setting static name, you can add dynamic name here
			                 tv.setTypeface(tf);
			                 tv.setTextColor(Color.WHITE);
			                 Toast customtoast = new Toast(context);
			                 customtoast.setView(customToastroot);
			                 customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			                 customtoast.setDuration(1000);
			                 customtoast.show();
			                 company.setText("");
						}
			 		  }
			 	  });
		}
		
	}
	/**
	 * Posts a new stockist name to the server. As with diseaselist, doInBackground only queues the
	 * request, and the result is handled in Volley callbacks.
	 */
	class insertrep extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
	        mProgressDialog = new ProgressDialog(rcpapage3.this);
	        mProgressDialog.setMessage("Please wait.....");
	        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

		}

		
		protected String doInBackground(String... arg0){
			update();
			return null;
		}
		private void update()
        {
            StringRequest postRequest = new StringRequest(Request.Method.POST,mystring+"stackistnewadd.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response)
                        {
                        	// Any successful reply is treated as an added stockist; the response
                        	// body is not inspected.
                        	ShowAllContent();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            
                        	 Context context = getApplicationContext();
                             LayoutInflater inflater = getLayoutInflater();
                             View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                             TextView tv=(TextView)customToastroot.findViewById(R.id.textView1);
                             tv.setText("Problem with internet...");
                             //setting static name, you can add dynamic name here
                             tv.setTypeface(tf);
                             tv.setTextColor(Color.WHITE);
                             Toast customtoast = new Toast(context);
                             customtoast.setView(customToastroot);
                             customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                             customtoast.setDuration(1000);
                             customtoast.show();
                            // On failure the typed text is kept in the box, so the user can retry
                            // with the add button.
                            mProgressDialog.dismiss();
                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams()
                {
                    Map<String, String>  params = new HashMap<String, String>();
                    // getParams is read when Volley builds the request body, so the box must still
                    // hold the name then; ShowAllContent clears it only after the reply arrives.
                    params.put("patient_type_name", company.getText().toString());
                   

                    return params;
                }

            };
            AppController.getInstance().addToRequestQueue(postRequest);
            
        }
		 /**
		  * Confirms the addition, clears the input, and starts a new diseaselist fetch so the
		  * server's updated list, new stockist included, feeds the autocomplete.
		  */
		 private void ShowAllContent(){
			 mProgressDialog.dismiss();
			 Context context = getApplicationContext();
             LayoutInflater inflater = getLayoutInflater();
             View customToastroot = inflater.inflate(R.layout.fillallfield, null);
             TextView tv=(TextView)customToastroot.findViewById(R.id.textView1);
             tv.setText("NEW STOCKIST ADDED...");
             //setting static name, you can add dynamic name here
             tv.setTypeface(tf);
             tv.setTextColor(Color.WHITE);
             Toast customtoast = new Toast(context);
             customtoast.setView(customToastroot);
             customtoast.setGravity(Gravity.BOTTOM, 0, 0);
             customtoast.setDuration(1000);
             customtoast.show();
             company.setText("");
			 // The new fetch creates its own progress dialog in the shared field, after this
			 // task's dialog was dismissed above.
			 new diseaselist().execute("");

		 }
	}
	
	
}
