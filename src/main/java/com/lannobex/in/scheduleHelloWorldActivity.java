/*
 * Lets a user pick a manager from a server-supplied list, tick that manager's reps and post the
 * ticked reps as an assignment. onCreate deletes the local sendingdoctorlisloc database and starts
 * managerlist, which fills the spinner. Each spinner selection deletes the database again, stores
 * the manager id in manageridtopass and starts approveddoctor, which loads that manager's reps
 * into an ItemAdapter list whose ticks are written to table sendloctab and whose rows the search
 * box filters by name. The Done button joins the stored ids and, after a Yes in a confirmation
 * dialog, insertrep posts them with the manager id and opens hierachyMainActivity. All three tasks
 * only queue Volley requests and share the one mProgressDialog field, which their listeners
 * dismiss.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for the Done button only; the other listeners are anonymous classes.
 */
public class scheduleHelloWorldActivity extends Activity implements View.OnClickListener{
 
	private EditText editsearch;
	private ListView listview;
	private ItemAdapter adapter;
	/**
	 * Rep rows for the current manager. ItemAdapter holds this same list and filters it in place,
	 * so after a search it may hold only a subset of the last response.
	 */
	private ArrayList<scheduleItemBean> arrlistItems = new ArrayList<scheduleItemBean>();
	int selectionCount=0;
	String fontPath = "fonts/Smoolthan Bold.otf";
	private SQLiteDatabase dataBase;
	private sendingdoctorlisloc mHelper;
	/**
	 * Row counts of the last rep and manager responses; a count of zero selects the "no data"
	 * branch.
	 */
	int totallength1=0;
	int totallength2=0;
	/**
	 * Shared by all three tasks. Each onPreExecute replaces it, so a later dismiss reaches
	 * whichever dialog was created last.
	 */
	ProgressDialog mProgressDialog ;
	Spinner spinner;
	Typeface tf;
	String jsonResponse;
	/**
	 * Parallel arrays indexed by spinner position: strings holds rep_name, subs holds id and
	 * arr_images holds the icon. Both the spinner adapter and its selection listener read them.
	 */
	String[] strings;
	String[] subs;
	/**
	 * Comma-joined ids read from sendloctab, built with a leading comma that wpid drops.
	 */
	String dridd="";
	String wpid;
	int[] arr_images;
	/**
	 * Id of the selected manager. It goes in the rep-list query string and in the assignment post,
	 * and stays "0" until the spinner reports a selection.
	 */
	String manageridtopass="0";
	private Button btnDone;
	LinearLayout wrongappro;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
		setContentView(R.layout.schedulescreenmain);
		// The typeface must be loaded before initializeViews, which applies tf to the search box
		// and the button.
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		mHelper = new sendingdoctorlisloc(scheduleHelloWorldActivity.this);
		// Deleting the database removes ticks left from an earlier visit, so sendloctab holds only
		// this session's selections.
		deleteDatabase(mHelper.DATABASE_NAME);
		initializeViews();	
		 spinner = (Spinner) findViewById(R.id.spin);
		 // Starts the chain: managers load first, and reps load only once the spinner has a
		 // selection.
		 new managerlist().execute("");
	}

	@Override
	protected void onDestroy() {
		// Dismissing a dialog that is still showing when the activity is destroyed avoids a
		// leaked-window error.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
	
	void initializeViews()
	{
		wrongappro = (LinearLayout) findViewById(R.id.wrongappro);
		listview = (ListView) findViewById(R.id.listview);
		editsearch = (EditText) findViewById(R.id.edtSearch);
        btnDone=(Button) findViewById(R.id.btnDone);
        editsearch.setTypeface(tf);
        btnDone.setTypeface(tf);
        
        btnDone.setOnClickListener(this);
		
        editsearch.addTextChangedListener(new TextWatcher() {
	    	@Override
	        public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
	        }
	             
	    	@Override
	        public void beforeTextChanged(CharSequence s, int arg1, int arg2,int arg3) {
	    	}
	             
	    	@Override
	    	public void afterTextChanged(Editable arg0) {
	    		String text = editsearch.getText().toString().toLowerCase();
	    		// the list adapter exists only once a manager's reps have been loaded
	    		if (adapter != null) {
	    			adapter.filter(text);
	    		}
	    	}
	    });
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.btnDone:
			dridd="";
			// A count of zero means no rep is ticked. The user gets a toast and nothing is sent.
			mHelper = new sendingdoctorlisloc(scheduleHelloWorldActivity.this);
			int countyy=mHelper.getProfilesCount();
			dridd="";
			if(countyy==0){
				LayoutInflater inflater = getLayoutInflater();
			  	View layout = inflater.inflate(R.layout.fillallfield, null);
			  	TextView text = (TextView) layout.findViewById(R.id.textView1);
			  	text.setText("Please select your rep to continue");
			  	text.setTypeface(tf);
			  	text.setTextColor(Color.WHITE);
			  	Context context = getApplicationContext();
			  	Toast toast = new Toast(context);
			  	toast.setView(layout);
			  	toast.setGravity(Gravity.BOTTOM, 0, 0);
			  	toast.setDuration(1000);
			  	toast.show();
			}else{
			// The dataBase field set here and in the row tick handler is shared. Each use opens a
			// writable handle and closes it when done.
			dataBase = mHelper.getWritableDatabase();
			String countQuery = "SELECT * FROM sendloctab";
			Cursor cursor = dataBase.rawQuery(countQuery, null);
			if (cursor.moveToFirst()) {
				do {
					String id=cursor.getString(cursor.getColumnIndex("fname"));
					dridd=dridd+","+id;
				} while (cursor.moveToNext());
			}
			cursor.close();
			dataBase.close();
			// substring(1) drops the leading comma: ids 4 and 9 give dridd ",4,9" and wpid "4,9".
			// This needs at least one row to have been read, because an empty dridd has no
			// character to drop.
			wpid=dridd.substring(1, dridd.length());
			
			final Dialog dialog = new Dialog(scheduleHelloWorldActivity.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			dialog.setContentView(R.layout.confirmationbox);
			// Neither Back nor a touch outside closes the dialog, so the user must answer Yes or
			// No.
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
	
			TextView dialogHeading = (TextView) dialog.findViewById(R.id.heading);
			dialogHeading.setTypeface(tf);
			TextView dialogMessage = (TextView) dialog.findViewById(R.id.title);
			dialogHeading.setTypeface(tf);
			dialogHeading.setText("CONFIRMATION");
			dialogMessage.setText("Want to continue with your assign?");
			dialogMessage.setTypeface(tf);
			
			Button dialogClose = (Button) dialog.findViewById(R.id.ok);
			dialogClose.setTypeface(tf);
			
			Button dialogNo = (Button) dialog.findViewById(R.id.close);
			dialogNo.setTypeface(tf);
			dialogNo.setText("No");
			dialogClose.setText("Yes");
			dialogNo.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
	
						dialog.dismiss();
	
					}
			});
			dialogClose.setOnClickListener(new View.OnClickListener() {
					@Override 
					public void onClick(View v) {
						dialog.dismiss();
						// Yes is the only path to insertrep. wpid was fixed when Done was pressed,
						// so any later ticks need another press of Done.
						new insertrep().execute("");
	
					}
			});
			dialog.show();
			}
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * Posts the ticked rep ids for the selected manager. doInBackground returns as soon as the
	 * request is queued, so the result arrives in the Volley listeners, not in onPostExecute. Both
	 * the success and error paths dismiss the dialog and finish the activity.
	 */
	class insertrep extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(scheduleHelloWorldActivity.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... aurl) {
			update();
			return null;
		}

		private void update() {
			// The response body is not read; any successful response is treated as an assignment.
			StringRequest strReq = new StringRequest(Request.Method.POST,getResources().getString(R.string.linkfo)+"assigningreptomanid.php", new Response.Listener<String>() { 
		        @Override
		        public void onResponse(String response) {
		        	ShowAllContent();
		        }
		        }, new Response.ErrorListener() {

		        @Override
		        public void onErrorResponse(VolleyError error) {
		        	  LayoutInflater inflater = getLayoutInflater();
					  	View layout = inflater.inflate(R.layout.fillallfield, null);
					  	TextView text = (TextView) layout.findViewById(R.id.textView1);
					  	text.setText("Problem with internet...");
					  	text.setTypeface(tf);
					  	text.setTextColor(Color.WHITE);
					  	Context context = getApplicationContext();
					  	Toast toast = new Toast(context);
					  	toast.setView(layout);
					  	toast.setGravity(Gravity.BOTTOM, 0, 0);
					  	toast.setDuration(1000);
					  	toast.show();
					  	mProgressDialog.dismiss();
		        		// The screen closes even on failure, so the user must come back to retry.
		        		finish();
		        }
		    }) {
		        @Override
		        protected Map<String, String> getParams() {
		            Map<String, String> params = new HashMap<String, String>();
		            params.put("managerid", manageridtopass);
		            params.put("repid", wpid);
		            return params;
		        }

		    };
		    // Adding request to request queue
		    AppController.getInstance().addToRequestQueue(strReq);
		}

		private void ShowAllContent() {
			mProgressDialog.dismiss();
			LayoutInflater inflater = getLayoutInflater();
		  	View layout = inflater.inflate(R.layout.fillallfield, null);
		  	TextView text = (TextView) layout.findViewById(R.id.textView1);
		  	text.setText("Rep assigned successfully...");
		  	text.setTypeface(tf);
		  	text.setTextColor(Color.WHITE);
		  	Context context = getApplicationContext();
		  	Toast toast = new Toast(context);
		  	toast.setView(layout);
		  	toast.setGravity(Gravity.BOTTOM, 0, 0);
		  	toast.setDuration(1000);
		  	toast.show();	
			
			// On success the app moves to hierachyMainActivity, and finish removes this screen
			// from the back stack.
			Intent jk=new Intent(scheduleHelloWorldActivity.this, hierachyMainActivity.class);
			startActivity(jk);
			finish();
			
		}
	}
	
	  /**
	   * Loads the manager list that feeds the spinner. As with insertrep, the real work happens in
	   * the Volley listeners, not in onPostExecute.
	   */
	  class managerlist extends AsyncTask<String, String, String> {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mProgressDialog = new ProgressDialog(scheduleHelloWorldActivity.this);
				mProgressDialog.setMessage("Please wait.....");
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
			}

			@Override
			protected String doInBackground(String... aurl) {
				
				String URL=getResources().getString(R.string.linkfo)+"adminfullmanagerlistsho.php";
				try {		
					JsonArrayRequest getmyd = new JsonArrayRequest(URL,
			        new Response.Listener<JSONArray>() {
			            @Override
			            public void onResponse(JSONArray response) {
			           try {
	    	           				// The three arrays are reallocated at the response length and
	    	           				// filled by index, so entry i of each describes the same
	    	           				// manager. For example, a two-element response gives strings
	    	           				// {name0, name1} and subs {id0, id1}.
	    	           				jsonResponse = "";
								totallength2 = response.length();
								strings = new String[totallength2];
								subs = new String[totallength2];
								 arr_images= new int[totallength2];
								 
								 for (int i = 0; i < response.length(); i++) {
								       JSONObject movieObject = (JSONObject) response.get(i);
								       // A missing key makes getString throw a JSONException,
								       // which lands in the catch below and shows the internet
								       // message.
								       String subscriptionprice=movieObject.getString("id");
								       String vendorname=movieObject.getString("rep_name");
								     
    							
    						    		 arr_images[i] = R.drawable.ic_launcher;
    						    		    strings[i] = vendorname;
    						    		    subs[i] = subscriptionprice;
								 }
    					    	           				 
    					    	           			// With an empty array no spinner adapter is set, so
    					    	           			// no selection fires and no reps load.
    					    	           			if(totallength2==0){
    					    	           			  LayoutInflater inflater = getLayoutInflater();
    					    	          		  	View layout = inflater.inflate(R.layout.fillallfield, null);
    					    	          		  	TextView text = (TextView) layout.findViewById(R.id.textView1);
    					    	          		  	text.setText("No data has been found...");
    					    	          		  	text.setTypeface(tf);
    					    	          		  	text.setTextColor(Color.WHITE);
    					    	          		  	Context context = getApplicationContext();
    					    	          		  	Toast toast = new Toast(context);
    					    	          		  	toast.setView(layout);
    					    	          		  	toast.setGravity(Gravity.BOTTOM, 0, 0);
    					    	          		  	toast.setDuration(1000);
    					    	          		  	toast.show();
    					    	          		  	mProgressDialog.dismiss();
    					    	          		}else{
    					    	          			ShowAllContent();
    					    	          		}
			               
			            } catch (JSONException e) {
			            	  LayoutInflater inflater = getLayoutInflater();
							  	View layout = inflater.inflate(R.layout.fillallfield, null);
							  	TextView text = (TextView) layout.findViewById(R.id.textView1);
							  	text.setText("Problem with internet...");
							  	text.setTypeface(tf);
							  	text.setTextColor(Color.WHITE);
							  	Context context = getApplicationContext();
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
			            	LayoutInflater inflater = getLayoutInflater();
						  	View layout = inflater.inflate(R.layout.fillallfield, null);
						  	TextView text = (TextView) layout.findViewById(R.id.textView1);
						  	text.setText("Problem with internet...");
						  	text.setTypeface(tf);
						  	text.setTextColor(Color.WHITE);
						  	Context context = getApplicationContext();
						  	Toast toast = new Toast(context);
						  	toast.setView(layout);
						  	toast.setGravity(Gravity.BOTTOM, 0, 0);
						  	toast.setDuration(1000);
						  	toast.show();
						  	mProgressDialog.dismiss();
			            }
			        });

			        AppController.getInstance().addToRequestQueue(getmyd);
					
				} catch (Exception e) {
					System.out.println("Exception : " + e.getMessage());
				}
				return null;
			}

	    	/**
	    	 * Binding the adapter lets the spinner report selections. A Spinner also reports its
	    	 * initial position, so the first manager's reps load without a tap.
	    	 */
	    	private void ShowAllContent() {
	    		mProgressDialog.dismiss();
	    		MyAdaptereeeeeeee adaptereee=new MyAdaptereeeeeeee(scheduleHelloWorldActivity.this, R.layout.adapterforadd, strings);
	    		spinner.setAdapter(adaptereee);
	    		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	    			
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						// Each change of manager discards the ids ticked for the previous one. It
						// then records the new manager's id by spinner position before loading
						// that manager's reps.
						mHelper = new sendingdoctorlisloc(scheduleHelloWorldActivity.this);
						deleteDatabase(mHelper.DATABASE_NAME);
						manageridtopass=""+subs[arg2];
						new approveddoctor().execute("");
						
					}
					
					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
						
					}
				});
	    		
	    	}
	  }
	  
		/**
		 * Draws both the closed spinner and its drop-down rows with one layout, showing the name,
		 * id and icon at the given position.
		 */
		public class MyAdaptereeeeeeee extends ArrayAdapter<String>{

			public MyAdaptereeeeeeee(Context context, int textViewResourceId,String[] objects) {
				super(context, textViewResourceId, objects);
			}
			@Override
			public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
				return getCustomView(position, cnvtView, prnt);
			}
			@Override
			public View getView(int pos, View cnvtView, ViewGroup prnt) {
				return getCustomView(pos, cnvtView, prnt);
			}

			public View getCustomView(int position, View convertView, ViewGroup parent) {
		        LayoutInflater inflater = getLayoutInflater();
		        // A new row is inflated on every call and convertView is ignored, so views are
		        // never reused.
		        View mySpinner = inflater.inflate(R.layout.adapterforadd, parent, false);

		        TextView main_text = (TextView) mySpinner .findViewById(R.id.company);
		        // Reads the activity's arrays rather than the adapter's own items. They match
		        // because ShowAllContent passes strings into the constructor.
		        main_text.setText(strings[position]);
		        main_text.setTypeface(tf);

		        TextView sub_text = (TextView) mySpinner .findViewById(R.id.sub);
		        sub_text.setText(subs[position]);
		        
		       ImageView left_icon = (ImageView) mySpinner .findViewById(R.id.image);
		        left_icon.setImageResource(arr_images[position]);

		        return mySpinner;
			}
		}
		
		/**
		 * Loads the reps of manageridtopass into arrlistItems and binds the list view to a new
		 * ItemAdapter.
		 */
		class approveddoctor extends AsyncTask<String, String, String> {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mProgressDialog = new ProgressDialog(scheduleHelloWorldActivity.this);
				mProgressDialog.setMessage("Please wait.....");
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
			}

			@Override
			protected String doInBackground(String... aurl) {
				
				// The manager id is passed in the query string of a GET, not in a POST body.
				String URL=getResources().getString(R.string.linkfo)+"adminparticularmanagerrep.php?managerid="+manageridtopass;
 			
				try {		
					JsonArrayRequest getmyd = new JsonArrayRequest(URL,
			        new Response.Listener<JSONArray>() {
			            @Override
			            public void onResponse(JSONArray response) {
			           try {
	    	           			 jsonResponse = "";
								totallength1 = response.length();
								try{
									// Emptying the shared list before refilling it keeps reps of
									// the previous manager from mixing in.
									arrlistItems.clear();
								}catch(Exception e){
									e.printStackTrace();
								}
								 for (int i = 0; i < response.length(); i++) {
 								        JSONObject movieObject = (JSONObject) response.get(i);
									    String subscriptionprice=movieObject.getString("id");
									    String vendorname=movieObject.getString("rep_name");
 						    		    // Each bean holds the rep name, an empty middle field and
 						    		    // the rep id. The id in itemName2 is what a tick stores in
 						    		    // sendloctab.
 						    		    scheduleItemBean temp_data = new scheduleItemBean();
 						    		    temp_data.setItemName(vendorname);
 						    		    temp_data.setItemName1("");
 						    		    temp_data.setItemName2(subscriptionprice);
 						    		  arrlistItems.add(temp_data);
								 }
    					    	           				 
    					    	           			// With zero reps an adapter over the empty list is
    					    	           			// still set, so the previous manager's rows
    					    	           			// disappear from the screen.
    					    	           			if(totallength1==0){
    					    	           				try{
    					    	           					arrlistItems.clear();
    													}catch(Exception e){
    														e.printStackTrace();
    													}
    					    	           			  LayoutInflater inflater = getLayoutInflater();
    					    	          		  	View layout = inflater.inflate(R.layout.fillallfield, null);
    					    	          		  	TextView text = (TextView) layout.findViewById(R.id.textView1);
    					    	          		  	text.setText("No data has been found...");
    					    	          		  	text.setTypeface(tf);
    					    	          		  	text.setTextColor(Color.WHITE);
    					    	          		  	Context context = getApplicationContext();
    					    	          		  	Toast toast = new Toast(context);
    					    	          		  	toast.setView(layout);
    					    	          		  	toast.setGravity(Gravity.BOTTOM, 0, 0);
    					    	          		  	toast.setDuration(1000);
    					    	          		  	toast.show();
    					    	          		  	mProgressDialog.dismiss();
    					    	          		 adapter = new ItemAdapter(scheduleHelloWorldActivity.this,arrlistItems);
    												adapter.notifyDataSetChanged();
    												listview.setAdapter(adapter);
    					    	          		}else{
    					    	          			ShowAllContent();
    					    	          		}
			               
			            } catch (JSONException e) {
			            	  LayoutInflater inflater = getLayoutInflater();
							  	View layout = inflater.inflate(R.layout.fillallfield, null);
							  	TextView text = (TextView) layout.findViewById(R.id.textView1);
							  	text.setText("Problem with internet...");
							  	text.setTypeface(tf);
							  	text.setTextColor(Color.WHITE);
							  	Context context = getApplicationContext();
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
			            	LayoutInflater inflater = getLayoutInflater();
						  	View layout = inflater.inflate(R.layout.fillallfield, null);
						  	TextView text = (TextView) layout.findViewById(R.id.textView1);
						  	text.setText("Problem with internet...");
						  	text.setTypeface(tf);
						  	text.setTextColor(Color.WHITE);
						  	Context context = getApplicationContext();
						  	Toast toast = new Toast(context);
						  	toast.setView(layout);
						  	toast.setGravity(Gravity.BOTTOM, 0, 0);
						  	toast.setDuration(1000);
						  	toast.show();
						  	mProgressDialog.dismiss();
			            }
			        });

			        AppController.getInstance().addToRequestQueue(getmyd);
					
				} catch (Exception e) {
					System.out.println("Exception : " + e.getMessage());
				}
				return null;
			}

	    	private void ShowAllContent() {
	    		mProgressDialog.dismiss();

				// Each new adapter takes a fresh copy of arrlistItems as its filter source, so
				// searching starts from this manager's full list.
				adapter = new ItemAdapter(scheduleHelloWorldActivity.this,arrlistItems);
				adapter.notifyDataSetChanged();
				listview.setAdapter(adapter);
	    	}
		}
		
		
		/**
		 * Shows reps with a tick image and supports search by name. arraylistData is the caller's
		 * list itself and is what the rows display; arraylist is a copy taken at construction and
		 * is the fixed source that filter rebuilds from.
		 */
		public class ItemAdapter extends BaseAdapter {
	        private Context mContext;
	        public List<scheduleItemBean> arraylistData = null;
	        private LayoutInflater inflater;

	        private ArrayList<scheduleItemBean> arraylist;

	        public ItemAdapter(Context context,
	        		List<scheduleItemBean> ArticleNameList) {
	            mContext = context;
	            this.arraylistData = ArticleNameList;
	            inflater = LayoutInflater.from(mContext);
	            this.arraylist = new ArrayList<scheduleItemBean>();
	            this.arraylist.addAll(ArticleNameList);
	        }

	        public class ViewHolder {
	        	TextView txtItemName;
	        	TextView txtItemName2;
	        	TextView txtItemName0;
	        	ImageView imgvCheck;
	        }

	        @Override
	        public int getCount() {
	            return arraylistData.size();
	        }

	        @Override
	        public scheduleItemBean getItem(int position) {
	            return arraylistData.get(position);
	        }

	        @Override
	        public long getItemId(int position) {
	            // The id is simply the position within the current list, which may be filtered.
	            return position;
	        }

	        @Override
	        public View getView(final int position, View convertView, ViewGroup parent) {
	            final ViewHolder holder;
	            // Rows are recycled: each inflated row looks up its views once and keeps them in a
	            // ViewHolder stored as its tag.
	            if (convertView == null) {
	                holder = new ViewHolder();
	                convertView = inflater.inflate(R.layout.schedulerow_item, null);
	                holder.txtItemName = (TextView) convertView.findViewById(R.id.txtItemName);
	                holder.txtItemName.setTypeface(tf);
	                
	                holder.txtItemName2 = (TextView) convertView.findViewById(R.id.txtItemName2);
	                holder.txtItemName2.setTypeface(tf);

	                holder.txtItemName0 = (TextView) convertView.findViewById(R.id.txtItemName0);
	                holder.txtItemName0.setTypeface(tf);

	               holder.imgvCheck = (ImageView) convertView.findViewById(R.id.imgvCheck);

	                convertView.setTag(holder);
	          }
	            else{
	                holder = (ViewHolder) convertView.getTag();
	            }

	            try
	            {
	            final scheduleItemBean  countryItemBean=arraylistData.get(position);

	            // The tick state is set on every bind because a recycled row may still show
	            // another rep's state.
	            if(countryItemBean.isSelected()==true)
	                holder.imgvCheck.setSelected(true);
	            else
	            	holder.imgvCheck.setSelected(false);
	            
	                holder.txtItemName.setText(countryItemBean.getItemName());
	                holder.txtItemName2.setText(countryItemBean.getItemName1());
	                holder.txtItemName0.setText(countryItemBean.getItemName2());
	                holder.imgvCheck.setOnClickListener(new View.OnClickListener() {
	                	
	                    @Override
	                    public void onClick(final View v) {
	                      
	                    	mHelper = new sendingdoctorlisloc(scheduleHelloWorldActivity.this);
	                		
	                    		 // Only the pass where i equals position changes anything: it
	                    		 // flips the bean's flag and inserts or deletes its id in
	                    		 // sendloctab, so the table mirrors the ticked rows. Ticking rep
	                    		 // id 9 adds a row with fname "9"; unticking it deletes every row
	                    		 // whose fname is "9". notifyDataSetChanged redraws the ticks.
	                    		 for (int i = 0; i < arraylistData.size(); i++) 
	                             {
	                    				scheduleItemBean  tempData=arraylistData.get(position);
	                             if(i==position)
	                                {
	                                    if(tempData.isSelected()==true)
	                                    {
	                                        tempData.setSelected(false);
	                                        
	                                        dataBase = mHelper.getWritableDatabase();
	                                        dataBase.delete("sendloctab","fname=?", new String[]{""+tempData.getItemName2()});
	                                        dataBase.close();
	                                    }
	                                    else        
	                                    {

	                                    	tempData.setSelected(true);
	                                    	
	                                    	dataBase = mHelper.getWritableDatabase();
	                                    	ContentValues values = new ContentValues();
	                    					values.put("fname", ""+tempData.getItemName2());
	                    					dataBase.insert("sendloctab", null, values);
	                    					dataBase.close();
	                                    }
	                                }
	                                notifyDataSetChanged();
	                             }
	                       
	                    }
	                });
	                holder.imgvCheck.setTag(countryItemBean);
	            }catch (Exception e) {
	            	e.printStackTrace();
				}

	            return convertView;
	        }

	 
	        /**
	         * Rebuilds the shown list from the copy. Empty text restores every rep; otherwise only
	         * reps whose lowercased name contains the text are kept, so "an" keeps "Dan" and
	         * "Ana". Both lists hold the same bean objects, so ticks survive filtering, and
	         * clearing arraylistData also empties the activity's arrlistItems.
	         */
	        public void filter(String charText) {
	    		charText = charText.toLowerCase();
	    		arraylistData.clear();
	    		if (charText.length() == 0) {
	    			arraylistData.addAll(arraylist);
	    		} else {
	    			for (scheduleItemBean wp : arraylist) {
	    				if (wp.getItemName().toLowerCase().contains(charText)) {
	    					arraylistData.add(wp);
	    				}
	    			}
	    		}
	    		notifyDataSetChanged();
	    	}
	        
	    }
}
