/*
 * Builds a cart screen in which the user picks a value from a first spinner, then a matching value
 * from a second spinner, types brand, company and quantity, and stores each entry as a row in the
 * local overallrcatabletable. The first spinner is filled from the distinct first column of
 * particulartheraphyaddtable, and each selection there refills the second spinner from the second
 * column of the rows with that first value. displayData rebuilds the cart list from the rows that
 * match both selections, and a tap on a list row offers to delete it. Two chained background tasks
 * fetch company names, then brand names, from the server to feed the two AutoCompleteTextViews.
 * The send button moves on to rcpapage3 only once at least one cart row exists.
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
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// displyaying listview inset
public class rcpapage2 extends Activity{
	/**
	 * Handle that displayData opens; the delete dialog reuses it, so it must be assigned by
	 * displayData before any row can be tapped.
	 */
	private SQLiteDatabase dataBase;
	String fontPath = "fonts/Smoolthan Bold.otf";
	private ListView userList;
	/**
	 * Four parallel lists indexed by list position: userId holds the id column, and the same index
	 * in the other three lists describes the same row.
	 */
	private ArrayList<String> userId = new ArrayList<String>();
	/**
	 * Holds the fifth column, which is the quantity typed by the user, despite the name.
	 */
	private ArrayList<String> user_fName = new ArrayList<String>();
    /**
     * Holds the third column, the brand text.
     */
    private ArrayList<String> user_lName = new ArrayList<String>();
    /**
     * Holds the fourth column, the company text.
     */
    private ArrayList<String> user_company = new ArrayList<String>();
    /**
     * The first array feeds the first spinner with distinct first values, and the second feeds the
     * second spinner with the second values that belong to the current first selection.
     */
    String[] offlinedeasecount,offlinedeasecount2;
	TextView brandheading,quantityheading,companyheading;
	AutoCompleteTextView brand,company;
	EditText quantity;
	Spinner spinner, spinner2;
	Button add,send;
	/**
	 * Shared by both download tasks; each task's onPreExecute replaces it, so it always points at
	 * the dialog shown most recently, and onDestroy dismisses that one.
	 */
	ProgressDialog mProgressDialog;
	Typeface tf;
	SQLiteDatabase dataBase1;
	/**
	 * Base address read from a string resource; the server file names are appended to it directly,
	 * so it must end with a path separator.
	 */
	String mystring;
	String jsonResponse;
	/**
	 * The first spinner gets its adapter before its listener is attached; when Spinner lays out
	 * with items it reports its first selection, which fills the second spinner and in turn
	 * triggers displayData.
	 */
	public void onCreate(Bundle state){
		super.onCreate(state);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
		setContentView(R.layout.rcpapage2);
		mystring=getResources().getString(R.string.linkfo);
		tf = Typeface.createFromAsset(getAssets(),fontPath);
		

		brandheading = (TextView)findViewById(R.id.brandheading); 
		quantityheading = (TextView)findViewById(R.id.quantityheading); 
		companyheading = (TextView)findViewById(R.id.companyheading); 
		send = (Button)findViewById(R.id.send);
		brandheading.setTypeface(tf);
		companyheading.setTypeface(tf);
		quantityheading.setTypeface(tf);
		// The count covers every row in the cart table, not only rows for the current spinner
		// selections.
		send.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
	
				overallrcatable dbhelper = new overallrcatable(rcpapage2.this);
				dbhelper.getWritableDatabase();
				int nametext1=dbhelper.getProfilesCount();
				// An empty cart keeps the user on this screen with a toast instead of opening
				// rcpapage3.
				if(nametext1==0){
					
					Context context = getApplicationContext();
			    	LayoutInflater inflater = getLayoutInflater();
			    	View layout = inflater.inflate(R.layout.fillallfield,null);
			    	TextView text = (TextView) layout.findViewById(R.id.textView1);
			    	text.setText("PLEASE ADD BRAND DETAILS WITH QUANTITY AND COMPANY NAME");
			    	text.setTypeface(tf);
			    	text.setTextColor(Color.WHITE);
			    	Toast toast = new Toast(context);
			    	toast.setView(layout);
			    	toast.setGravity(Gravity.BOTTOM, 0, 0);
			    	toast.setDuration(1000);
			    	toast.show();
				}
				else{
					Intent i = new Intent(rcpapage2.this,rcpapage3.class);
					startActivity(i);
				}
			
			}
		});
		
		/////adding listview for developing cart
		userList = (ListView) findViewById(R.id.List);
		brand=(AutoCompleteTextView)findViewById(R.id.brand);
		quantity=(EditText)findViewById(R.id.qty);
		company=(AutoCompleteTextView)findViewById(R.id.company);
		add=(Button)findViewById(R.id.add);
		
		add.setTypeface(tf);
		brand.setTypeface(tf);
		quantity.setTypeface(tf);
		company.setTypeface(tf);
		spinner = (Spinner) findViewById(R.id.disesaespiinaer);
		spinner2 = (Spinner) findViewById(R.id.compaostionspinnaer);
		
		particularthraphyadd dbhelper4 = new particularthraphyadd(rcpapage2.this);
		// The array length comes from the helper's count while the loop below fills one slot per
		// distinct first value, so the two figures have to agree for the array to be filled
		// exactly.
		offlinedeasecount= new String[dbhelper4.getProfilesCount2()];
		int i=0;
		dataBase1 = dbhelper4.getWritableDatabase();
			// DISTINCT keeps each first value once; for rows A, B, A the spinner shows A and B.
			Cursor	cursor = dataBase1.rawQuery("SELECT DISTINCT first FROM particulartheraphyaddtable",null);	
				if (cursor .moveToFirst())
			{
			    do {
			    	
			    	offlinedeasecount[i]=cursor.getString(cursor.getColumnIndex("first"));
			    	i++;
			    	
				      } 
			    while (cursor.moveToNext());
			}

		cursor.close();
		// Spinner entries appear in the order the query returns them.
		ArrayAdapter<String> valueAdapter = new ArrayAdapter<String> (rcpapage2.this, android.R.layout.simple_spinner_item,offlinedeasecount);
		valueAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(valueAdapter);
		
		add.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				
				
				// The three text fields and both spinner selections are checked here.
				if(brand.getText().toString().equals("")||company.getText().toString().equals("")||quantity.getText().toString().equals("")||spinner.getSelectedItem()==null||spinner2.getSelectedItem()==null)
				{
					
			    	// Any of the three texts empty or either spinner with no selection stops the
			    	// insert; a field holding only spaces is not equal to the empty string, so it
			    	// counts as filled.
			    	Context context = getApplicationContext();
			    	LayoutInflater inflater = getLayoutInflater();
			    	View layout = inflater.inflate(R.layout.fillallfield,null);
			    	TextView text = (TextView) layout.findViewById(R.id.textView1);
			    	text.setText("Type fill all fields shown below...");
			    	text.setTypeface(tf);
			    	text.setTextColor(Color.WHITE);
			    	Toast toast = new Toast(context);
			    	toast.setView(layout);
			    	toast.setGravity(Gravity.BOTTOM, 0, 0);
			    	toast.setDuration(1000);
			    	toast.show();
				}
				 else{
				
				// The keyboard is hidden before the insert so the refreshed list and the toast are
				// not covered.
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				String disease = spinner.getSelectedItem().toString();
                String composition = spinner2.getSelectedItem().toString();
		
		// Each tap opens a fresh helper and writes a new row; identical entries are not merged, so
		// adding the same brand twice gives two rows.
		overallrcatable dbhelper11 = new overallrcatable(rcpapage2.this);
		 SQLiteDatabase  dataBase2 = dbhelper11.getWritableDatabase();
	     ContentValues contentValues = new ContentValues();
	     contentValues.put("first",disease);
	     contentValues.put("second",composition);
	     contentValues.put("third",brand.getText().toString());
	     contentValues.put("fourth",company.getText().toString());
	     contentValues.put("fifth",quantity.getText().toString());
	     // The sixth column repeats the composition stored in the second column.
	     contentValues.put("sixth",composition);
	     dataBase2.insert("overallrcatabletable", null, contentValues);
	     
			    	Context context = getApplicationContext();
			    	LayoutInflater inflater = getLayoutInflater();
			    	View layout = inflater.inflate(R.layout.fillallfield,null);
			    	TextView text = (TextView) layout.findViewById(R.id.textView1);
			    	text.setText("Inserted successfully...");
			    	text.setTypeface(tf);
			    	text.setTextColor(Color.WHITE);
			    	Toast toast = new Toast(context);
			    	toast.setView(layout);
			    	toast.setGravity(Gravity.BOTTOM, 0, 0);
			    	toast.setDuration(1000);
			    	toast.show();
	     
	     // The new row carries the current spinner values, so the refreshed list always includes
	     // it; clearing the three fields afterwards readies the form for the next entry.
	     displayData();
	     brand.setText("");
	     company.setText("");
	     quantity.setText("");
				 }
			}
		});
		
	
 		 // Changing only the second selection keeps the first spinner's list and just refilters
 		 // the cart list.
 		 spinner2.setOnItemSelectedListener(new OnItemSelectedListener(){

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					
					displayData();

				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					
				}});

 		 // Refills the second spinner for the chosen first value and then redraws the cart list.
 		 spinner.setOnItemSelectedListener(new OnItemSelectedListener(){

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					
					
					String disease = spinner.getSelectedItem().toString();
					particularthraphyadd dbhelper3 = new particularthraphyadd(rcpapage2.this);
					int j=0;
					dataBase1 = dbhelper3.getWritableDatabase();
						// First pass only counts matching rows so the array below can be sized;
						// with rows (A,x), (B,y), (A,z) and A selected, j ends at 2.
						Cursor	cursor2 = dataBase1.rawQuery("SELECT * FROM particulartheraphyaddtable",null);
						if (cursor2.moveToFirst())
						{
						
						    do {
						    	
						    	if( disease.equals(cursor2.getString(cursor2.getColumnIndex("first"))))
						    	{
						    		j++;
						    		
						    	}
						    	
						      } 
						    while (cursor2.moveToNext());
						}
						
					cursor2.close();
					// An array of size j; if no row matches, the second spinner gets an empty
					// list.
					offlinedeasecount2= new String[j];

					
					int k=0;
					dataBase1 = dbhelper3.getWritableDatabase();
						// Second pass walks the same query in the same order and copies the second
						// column of each match, giving [x, z] in the example above.
						Cursor	cursor21 = dataBase1.rawQuery("SELECT * FROM particulartheraphyaddtable",null);
						if (cursor21.moveToFirst())
						{

							do {
								
								if(disease.equals(cursor21.getString(cursor21.getColumnIndex("first"))))
						    	{
									offlinedeasecount2[k]=cursor21.getString(cursor21.getColumnIndex("second"));
									k++;
								}

						      } 
						    while (cursor21.moveToNext());
						}



					cursor21.close();
					// A new adapter replaces the old one, so the second spinner reselects from its
					// first entry.
					ArrayAdapter<String> valueAdapter = new ArrayAdapter<String> (rcpapage2.this, android.R.layout.simple_spinner_item,offlinedeasecount2);
					valueAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner2.setAdapter(valueAdapter);
					displayData();
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					
				}});

		/////////autocomplete list of company//////////////
				
				new diseaselist().execute("");
		
	}


	@Override
	protected void onDestroy() {
		// Only the dialog held in the shared field is dismissed; a task callback that fires later
		// can still touch it.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

//////////////listview working///////
	 private void displayData() {	
	
		 // Requires both spinners to have a selection, since both are read with toString below.
		 overallrcatable dbhelper = new overallrcatable(rcpapage2.this);
		 dataBase = dbhelper.getWritableDatabase();
	     String disease = spinner.getSelectedItem().toString();
         String composition = spinner2.getSelectedItem().toString();
         
         // The SQL filter on first ignores letter case, while the composition test below is an
         // exact Java equals, so a row stored as "a"/"X" matches a selection of "A"/"X" but not
         // "A"/"x".
         Cursor cursor = dataBase.rawQuery("SELECT * FROM overallrcatabletable WHERE first=? COLLATE NOCASE", new String[]{disease});
         
         
         // The lists are cleared before refilling so that repeated calls do not stack old rows on
         // top of new ones.
         userId.clear();
		 user_fName.clear();
		 user_lName.clear();
		 user_company.clear();
		 if (cursor.moveToFirst()){
		    do {
		    	if (cursor.getString(cursor.getColumnIndex("second")).equals(composition)){
		    		userId.add(cursor.getString(cursor.getColumnIndex("id")));		    		
		    		String cyto = cursor.getString(cursor.getColumnIndex("second"));		    		
		    		String zone = cursor.getString(cursor.getColumnIndex("third"));
		    		String company = cursor.getString(cursor.getColumnIndex("fourth"));
		    		String CT = cursor.getString(cursor.getColumnIndex("fifth"));
		    		String  NC= cursor.getString(cursor.getColumnIndex("first"));
		    		// Quantity goes into user_fName and brand into user_lName; the adapter swaps
		    		// them back when it binds the views.
		    		user_fName.add(CT);
		    		user_lName.add(cursor.getString(cursor.getColumnIndex("third")));
		    		user_company.add(company);
		    		
		    		
		    		
		    	}
		      } while (cursor.moveToNext());
		     
		   
		 } 
		 
		 cursor.close();
		 // A new adapter over the same list objects is set on every call, and the item click
		 // listener below is attached again each time, replacing the previous one.
		 productlistDisplayAdapter adapter = new productlistDisplayAdapter(rcpapage2.this, userId,
			                                               user_fName,user_lName,user_company);
			        userList.setAdapter(adapter);
			        
////working of delete a product from cart
			        userList.setOnItemClickListener(new OnItemClickListener() {

		        		@Override
		        		public void onItemClick(AdapterView<?> parent, View view,final int position, long id) {

		        			final Dialog viewdialog1 = new Dialog(rcpapage2.this);
		        			viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		        			viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		        			viewdialog1.setContentView(R.layout.confirmationbox);
		        			viewdialog1.setCancelable(true);
		        			viewdialog1.setCanceledOnTouchOutside(true);
		        			TextView heading = (TextView)viewdialog1.findViewById(R.id.heading);
		        			heading.setTypeface(tf);
		        			heading.setText("CONFIRMATION");
		        			TextView title = (TextView)viewdialog1.findViewById(R.id.title);

		        			Button ok = (Button)viewdialog1.findViewById(R.id.ok);
		        			Button close = (Button)viewdialog1.findViewById(R.id.close);
		        			ok.setTypeface(tf);
		        			close.setTypeface(tf);

		        			title.setTypeface(tf);
		        			title.setText("Are you sure want to delete?");
		        			ok.setOnClickListener(new OnClickListener() {

		        				@Override
		        				public void onClick(View v) {
		        					
		        					// The row id comes from the userId list at the tapped
		        					// position, because the adapter's getItem returns null.
		        					String age = userId.get(position);
		        					// Deletes by the stored id through the database handle kept
		        					// from the latest displayData call.
		        					dataBase.delete("overallrcatabletable", "id=" + age, null);

		        					// Rebuilding right after the delete keeps positions in the
		        					// four lists in step with what the list shows.
		        					displayData();
					
					
																					
					viewdialog1.dismiss();
				}
			});// yes listener end		
			close.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					viewdialog1.dismiss();
				}
			});
			
			viewdialog1.show();
		}// listview listener end


		});
		        }

//////////autocomplete company suggestion//////////////

 ArrayList<String> searchArrayList; 
 /**
  * Loads company names for the company field, then starts the brand download; doInBackground only
  * queues a Volley request, so the dialog stays up until one of the callbacks dismisses it.
  */
 class diseaselist extends AsyncTask<String, String, String> {
    protected void onPreExecute() {
        super.onPreExecute();
        mProgressDialog = new ProgressDialog(rcpapage2.this);
		mProgressDialog.setMessage("Please wait.....");
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
    }

    /**
     * Returns at once after queueing; the callbacks carry on the work and the return value is not
     * used.
     */
    protected String doInBackground(String... aurl) {
    	
		String uploadLink=mystring+"listofcompany.php";
		  try {  
			  	JsonArrayRequest req = new JsonArrayRequest(uploadLink, new Response.Listener<JSONArray>() {
						@Override
						public void onResponse(JSONArray response) {
							try {
								// Parsing json array response
								// loop through each json object
								jsonResponse = "";
								// The list is replaced on every response, so its contents are
								// those of the latest download.
								searchArrayList = new ArrayList<String>();
								for (int i = 0; i < response.length(); i++) {	 
									JSONObject person = (JSONObject) response.get(i);	 
									String sname = person.getString("company");
									searchArrayList.add(sname);
								}	 
									// With an empty array the chain ends here: the dialog closes
									// but the brand download never starts.
									if(response.length()==0)
									{
										Context context = getApplicationContext();
								    	LayoutInflater inflater = getLayoutInflater();
								    	View layout = inflater.inflate(R.layout.fillallfield,null);
								    	TextView text = (TextView) layout.findViewById(R.id.textView1);
								    	text.setText("No company has been found...");
								    	text.setTypeface(tf);
								    	text.setTextColor(Color.WHITE);
								    	Toast toast = new Toast(context);
								    	toast.setView(layout);
								    	toast.setGravity(Gravity.BOTTOM, 0, 0);
								    	toast.setDuration(1000);
								    	toast.show();
										mProgressDialog.dismiss();
								    	
									}
									else{
								    	// Only a non-empty company list leads on to the brand
								    	// download.
								    	ShowAllContent();
									}
									
						    
							}
							catch (JSONException e) {
									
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
					    	// A response that cannot be parsed, or a request error, closes the
					    	// whole activity after the toast.
					    	finish();
							}
						}
					}, new Response.ErrorListener()
					{

					@Override
					public void onErrorResponse(VolleyError error) {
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
				    	finish();
					}
					});
			  AppController.getInstance().addToRequestQueue(req);
		  } catch (Exception e) {
		  System.out.println("Exception : "+e.getMessage());
		  }
		  return null;
	    }
    /**
     * Dismisses the company dialog before listofproduct shows its own, since both use the same
     * field.
     */
    private void ShowAllContent() {
    	mProgressDialog.dismiss();
    	new listofproduct().execute("");
			// The suggestions come from the list just filled by onResponse.
			AutoCompleteAdapter autoAdapter=new AutoCompleteAdapter(rcpapage2.this,R.layout.companyitem,R.id.textView1, searchArrayList);
			company.setTypeface(tf);
		    company.setAdapter(autoAdapter);
		    company.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {	
			}
			});
	}	
}


//////////autocomplete product name///////////////

ArrayList<String> searchArrayList1; 
 /**
  * Same pattern as the company task, for brand names read from each object's brand_name key; it
  * only runs after the company list arrives with at least one entry.
  */
 class listofproduct extends AsyncTask<String, String, String> {
	
     protected void onPreExecute() {
        super.onPreExecute();
        mProgressDialog = new ProgressDialog(rcpapage2.this);
		mProgressDialog.setMessage("Please wait.....");
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
    }

    protected String doInBackground(String... aurl) {
    	
		String uploadLink=mystring+"listofbranddetails.php";
		  try {  
			  	JsonArrayRequest req = new JsonArrayRequest(uploadLink, new Response.Listener<JSONArray>() {
						@Override
						public void onResponse(JSONArray response) {
							try {
								// Parsing json array response
								// loop through each json object
								jsonResponse = "";
								// Replaced on each response, like the company list.
								searchArrayList1 = new ArrayList<String>();
								for (int i = 0; i < response.length(); i++) {	 
									JSONObject person = (JSONObject) response.get(i);	 
									String sname = person.getString("brand_name");
									searchArrayList1.add(sname);
								}	 
								// An empty brand array only shows a toast and closes the dialog,
								// with the activity left open.
								if(response.length()==0)
								{
								Context context = getApplicationContext();
						    	LayoutInflater inflater = getLayoutInflater();
						    	View layout = inflater.inflate(R.layout.fillallfield,null);
						    	TextView text = (TextView) layout.findViewById(R.id.textView1);
						    	text.setText("No brand has been found...");
						    	text.setTypeface(tf);
						    	text.setTextColor(Color.WHITE);
						    	Toast toast = new Toast(context);
						    	toast.setView(layout);
						    	toast.setGravity(Gravity.BOTTOM, 0, 0);
						    	toast.setDuration(1000);
						    	toast.show();
								
								mProgressDialog.dismiss();
								}
								else{
							    	ShowAllContent();
								}
						    
							}
							catch (JSONException e) {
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
						    	finish();
							}
						}
					}, new Response.ErrorListener()
					{
					@Override
					public void onErrorResponse(VolleyError error) {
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
				    	finish();
					}
					});
			  AppController.getInstance().addToRequestQueue(req);
		  } catch (Exception e) {
		  System.out.println("Exception : "+e.getMessage());
		  }
		  return null;
	    }
    /**
     * Last step of the chain: closes the brand dialog and attaches the brand suggestions.
     */
    private void ShowAllContent() {
    
		mProgressDialog.dismiss();
			AutoCompleteAdapter autoAdapter=new AutoCompleteAdapter(rcpapage2.this,R.layout.productitem,R.id.textView1, searchArrayList1);
			brand.setTypeface(tf);
		    brand.setAdapter(autoAdapter);
		    brand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {	
			}
			});
	}
    
   
}





 /**
  * Binds the four parallel cart lists to rows of the boxtable layout, reusing recycled row views
  * through a Holder tag.
  */
 public class productlistDisplayAdapter extends BaseAdapter {

		
	    private ArrayList<String> id;
	    private ArrayList<String> firstName;
	    private ArrayList<String> lastName;
	    private ArrayList<String> companyname;
	    private Context mContext;


	    /**
	     * Keeps the caller's list objects, so the lists that displayData clears and refills are
	     * the ones this adapter reads.
	     */
	    public productlistDisplayAdapter(Context context, ArrayList<String> id, ArrayList<String> firstName
	    ,ArrayList<String> lastName,ArrayList<String> companyname) {
	        mContext = context;
	        this.id = id;
	        this.firstName = firstName;
	        this.lastName = lastName;
	        this.companyname = companyname;
	    }

	    @Override
	    public int getCount() {
	        // The id list sets the row count; the other three lists must be at least as long.
	        return id.size();
	    }

	    @Override
	    public Object getItem(int position) {
	        // Returns null, so callers read row data from the lists by position instead.
	        return null;
	    }

	    @Override
	    public long getItemId(int position) {
	        // The position stands in for the id; the database id lives in the id list.
	        return position;
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	    	Holder mHolder;
	        LayoutInflater layoutInflater;
	        // A new row view is inflated only when no recycled one is given; the Holder stored in
	        // the tag saves the findViewById lookups on later reuse.
	        if (convertView == null) {
	        	layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            convertView = layoutInflater.inflate(R.layout.boxtable, null);
	            mHolder = new Holder();
	            mHolder.txt_id = (TextView) convertView.findViewById(R.id.txt_id);
	            mHolder.txt_fName = (TextView) convertView.findViewById(R.id.txt_fName);
	            mHolder.txt_lName = (TextView) convertView.findViewById(R.id.txt_lName);
	            mHolder.TextVidxew04 = (TextView) convertView.findViewById(R.id.TextVidxew04);
	            convertView.setTag(mHolder);
	        } else {
	            // Get the ViewHolder back to get fast access to the TextViews.
	            mHolder = (Holder) convertView.getTag();
	        }
	        // Setting all values in listview
	        mHolder.txt_id.setText(id.get(position));
	        // The lists are swapped here: txt_fName shows lastName, which holds the brand, and
	        // txt_lName shows firstName, which holds the quantity.
	        mHolder.txt_fName.setText(lastName.get(position));
	        mHolder.txt_lName.setText(firstName.get(position));
	        mHolder.TextVidxew04.setText(companyname.get(position));
	        mHolder.txt_fName.setTypeface(tf);
	        mHolder.txt_lName.setTypeface(tf);
	        mHolder.TextVidxew04.setTypeface(tf);
	        return convertView;
	    }

	    /**
	     * Caches the four TextViews of one row view; txt_id gets its text but no custom font.
	     */
	    public class Holder {
	        TextView txt_id;
	        TextView txt_fName;
	        TextView txt_lName;
	        TextView TextVidxew04;

	    }
	}
}
