/*
 * Shows a searchable list of reps fetched for the store id kept in shared preferences, each
 * labelled TP OPENED or TP CLOSED, and lets the user tick rows and send the ticked ids to the
 * server. onCreate wipes the local selection database and starts approveddoctor, whose Volley
 * callback fills arrlistItems and binds ItemAdapter to the list. Ticking a row's check image
 * toggles the bean's flag and inserts or deletes its id in the sendloctab table. The Done button
 * reads every id back from that table, joins them into dridd and, after a Yes in the confirmation
 * dialog, favinsert posts them. Each network task shows the shared mProgressDialog first and
 * dismisses it from the Volley callback, because doInBackground only queues the request and
 * returns.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is also the click listener for the Done button, registered in initializeViews.
 */
public class tpopentpclose extends Activity implements OnClickListener{
	/**
	 * Writable handle to the selection database, set when Done finds ticked rows and when a row is
	 * ticked, and used again by the adapter when a row is unticked.
	 */
	private SQLiteDatabase dataBase;
	private sendingdoctorlisloc mHelper;
	private ListView listview;
	private EditText editsearch;
	private Button btnDone;
	/**
	 * All rows from the last server response; the adapter holds this same list object, so search
	 * filtering clears and refills it in place.
	 */
	private ArrayList<scheduleItemBean> arrlistItems = new ArrayList<scheduleItemBean>();
	private ItemAdapter adapter;
	LinearLayout	wrongappro;
	int selectionCount = 0;
	/**
	 * mystring is the server base URL from resources, to which each endpoint file name is
	 * appended; fontPath is the asset loaded into typeface for every text view here.
	 */
	String mystring,fontPath="fonts/Smoolthan Bold.otf";
	
	Typeface typeface;
	ProgressDialog mProgressDialog;
	String jsonResponse;
	/**
	 * Entry count of the last server array; zero makes the screen close with a message.
	 */
	int totallength1=0;
	/**
	 * dridd collects the comma-joined ids of ticked rows for the open request; remoid is the repid
	 * value favremove sends.
	 */
	String remoid,dridd="";
	int loopIndex=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		
		setContentView(R.layout.tpopencloselay);
		
		mystring=getResources().getString(R.string.linkfo);
		typeface = Typeface.createFromAsset(getAssets(), fontPath);
		mHelper = new sendingdoctorlisloc(tpopentpclose.this);
		// Deletes the helper's database file on every launch, so ids ticked during an earlier
		// visit are not sent again.
		this.deleteDatabase(sendingdoctorlisloc.DATABASE_NAME);
		initializeViews();
	
		// The list stays empty until this task's Volley response arrives; the argument is ignored.
		new approveddoctor().execute("");
		
	}

	@Override
	protected void onDestroy() {
		// The dialog can still be showing if the activity closes before a Volley callback runs;
		// dismissing it here keeps its window from outliving the activity.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
	/**
	 * Looks up the views, applies the custom font and wires the Done button and search box;
	 * onCreate calls it only after typeface is loaded.
	 */
	void initializeViews() {
		wrongappro = (LinearLayout) findViewById(R.id.wrongappro);	
		listview = (ListView) findViewById(R.id.listview);
		editsearch = (EditText) findViewById(R.id.edtSearch);
		btnDone = (Button) findViewById(R.id.btnDone);	
		editsearch.setTypeface(typeface);
		btnDone.setTypeface(typeface);
		btnDone.setOnClickListener(this);
		// Filters again after each edit; the null check covers typing before the first server
		// response has built the adapter.
		editsearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable arg0) {
				String text = editsearch.getText().toString().toLowerCase();
				if (adapter != null) {
					adapter.filter(text);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnDone:
			// Clears dridd so ids from an earlier press are not appended to again.
			dridd="";
			dridd="";
			dridd="";
				// A zero count from the helper means there is nothing to send, so a toast asks for
				// a choice and nothing else happens.
				int selectprim=mHelper.getProfilesCount();
				dridd="";
				if(selectprim==0)
				{
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View layout = inflater.inflate(R.layout.fillallfield,null);
					TextView textView = (TextView) layout.findViewById(R.id.textView1);
					textView.setText("Choose anyone to open tour plan");
					textView.setTypeface(typeface);
					textView.setTextColor (Color.WHITE);
					
					Toast toast = new Toast(context);
					toast.setView(layout);
					toast.setGravity(Gravity.BOTTOM, 0, 0);
					toast.setDuration(1000);  
					toast.show();
				}
				else
				{
					dataBase = mHelper.getWritableDatabase();
					// Each row holds one ticked id in fname; they are joined with a comma in front
					// of each, so ids 12 and 15 give ",12,15".
					Cursor cursor = dataBase.rawQuery("SELECT * FROM sendloctab", null);
					if (cursor.moveToFirst()) 
					{
					  do
					  {
						  dridd=dridd+","+cursor.getString(cursor.getColumnIndex("fname"));
					  	
					  } while (cursor.moveToNext());
					}
					cursor.close();
					final Dialog dialog = new Dialog(this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
					dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					dialog.setContentView(R.layout.confirmationbox);
							
					// The dialog can only be closed with Yes or No, so the user must answer.
					dialog.setCancelable(false);
					dialog.setCanceledOnTouchOutside(false);
					
					TextView heading = (TextView) dialog.findViewById(R.id.heading);
					heading.setTypeface(typeface);
					
					TextView title = (TextView) dialog.findViewById(R.id.title);
					heading.setTypeface(typeface);
					
					heading.setText("CONFIRMATION");
					title.setText("Want to continue with your selection?");
					title.setTypeface(typeface);
					
					final Button yesButton = (Button) dialog.findViewById(R.id.ok);
					yesButton.setTypeface(typeface);
					
					final Button noButton = (Button) dialog.findViewById(R.id.close);
					noButton.setTypeface(typeface);
					noButton.setText("No");
					yesButton.setText("Yes");
							
					// if button is clicked, close the custom dialog
					noButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
								dialog.dismiss();
						}
					});
					yesButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
						dialog.dismiss();
						
						// Drops the leading comma the loop puts before every id, turning ",12,15"
						// into "12,15" for the wp_dc_id parameter.
						dridd =dridd.substring(1, dridd.length());
						new favinsert().execute("");
						
					}});
					
					dialog.show();
			  }
				
			break;
		}
	}
	/**
	 * Posts the ticked ids to open their tour plans and closes the screen on success; on failure
	 * it only toasts and dismisses the progress dialog, leaving the list and ticks in place for
	 * another try.
	 */
	class favinsert extends AsyncTask<String, String, String>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();			
			mProgressDialog = new ProgressDialog(tpopentpclose.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	        mProgressDialog.setCancelable(false);
	        mProgressDialog.show();
		}
		
		@Override
		protected String doInBackground(String... arg0) {
			
			update();
			return null;
		}

		/**
		 * Queues a form POST on the shared Volley queue and returns at once; the listeners get the
		 * result later, and Volley runs them on the main thread, so they can touch views and
		 * dialogs.
		 */
		private void update() {
			
			StringRequest sr = new StringRequest(Request.Method.POST,mystring+"tpopenforrepwi.php", new Response.Listener<String>() {
			     @Override
			     public void onResponse(String response) {
			    	 ShowAllContent();
			     }
			 }, new Response.ErrorListener() {
			     @Override
			     public void onErrorResponse(VolleyError error) {
			    	 Context context = getApplicationContext();
					  LayoutInflater inflater = getLayoutInflater();
					 View layout = inflater.inflate(R.layout.fillallfield,null);
					 TextView textView = (TextView) layout.findViewById(R.id.textView1);
					 textView.setText("Problem with internet...");
					 textView.setTypeface(typeface);
					 textView.setTextColor (Color.WHITE);
						
					 Toast toast = new Toast(context);
					 toast.setView(layout);
					 toast.setGravity(Gravity.BOTTOM, 0, 0);
					 toast.setDuration(1000);  
					 toast.show();
					 mProgressDialog.dismiss();
			     }
			 }){ 
			 @Override
			 protected Map<String, String> getParams() { 
			     //here I want to post data to sever
			  	
			       Map<String, String> params = new HashMap<String, String>();
			       // dridd is read when Volley builds the request body, so it holds the joined ids
			       // set just before this task started.
			       params.put("wp_dc_id", dridd);
			
			       return params;
			     } 
			  };
			  // AppController's shared queue sends the request; the listeners above run once it
			  // completes.
			  AppController.getInstance().addToRequestQueue(sr);
			  
		}
		/**
		 * Runs for any successful response, whatever its body, then finishes the activity.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			   LayoutInflater inflater = getLayoutInflater();
			   View layout = inflater.inflate(R.layout.fillallfield,null);
			   TextView textView = (TextView) layout.findViewById(R.id.textView1);
			   textView.setText("TP OPENED successfully...");
			   textView.setTypeface(typeface);
			   textView.setTextColor (Color.WHITE);
			
			   Toast toast = new Toast(context);
			   toast.setView(layout);
			   toast.setGravity(Gravity.BOTTOM, 0, 0);
			   toast.setDuration(1000);  
			   toast.show();
			   // finish closes the screen; the toast, built on the application context, still
			   // shows afterwards.
			   finish();
		}
	}

	/**
	 * Posts a delete for repid remoid together with the manager id and date saved in the
	 * viewfullexp preferences; on success it toasts and finishes, on failure it toasts and
	 * dismisses the dialog only.
	 */
	class favremove extends AsyncTask<String, String, String>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();			
			mProgressDialog = new ProgressDialog(tpopentpclose.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	        mProgressDialog.setCancelable(false);
	        mProgressDialog.show();
		}
		
		@Override
		protected String doInBackground(String... arg0) {
			
			update();
			return null;
		}

		private void update() {
			
			StringRequest sr = new StringRequest(Request.Method.POST,mystring+"deleteassignmanagertp.php", new Response.Listener<String>() {
			     @Override
			     public void onResponse(String response) {
			    	 ShowAllContent();
			     }
			 }, new Response.ErrorListener() {
			     @Override
			     public void onErrorResponse(VolleyError error) {
			    	 Context context = getApplicationContext();
					  LayoutInflater inflater = getLayoutInflater();
					 View layout = inflater.inflate(R.layout.fillallfield,null);
					 TextView textView = (TextView) layout.findViewById(R.id.textView1);
					 textView.setText("Problem with internet...");
					 textView.setTypeface(typeface);
					 textView.setTextColor (Color.WHITE);
						
					 Toast toast = new Toast(context);
					 toast.setView(layout);
					 toast.setGravity(Gravity.BOTTOM, 0, 0);
					 toast.setDuration(1000);  
					 toast.show();
					 mProgressDialog.dismiss();
			     }
			 }){ 
			 @Override
			 protected Map<String, String> getParams() { 
			     //here I want to post data to sever
				
			       Map<String, String> params = new HashMap<String, String>();
			       params.put("repid", remoid);
			       // Values missing from the preferences are sent as "0".
			       SharedPreferences shpr=getApplicationContext().getSharedPreferences("viewfullexp", 0);
			         String str_repid=shpr.getString("viewfullexprepid","0");
			         String str_date=shpr.getString("viewfullexpdate","0");
			         
			       params.put("managerid", str_repid);
			       params.put("date", str_date);
			       return params;
			     } 
			  };
			  AppController.getInstance().addToRequestQueue(sr);
			  
		}
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			   LayoutInflater inflater = getLayoutInflater();
			   View layout = inflater.inflate(R.layout.fillallfield,null);
			   TextView textView = (TextView) layout.findViewById(R.id.textView1);
			   textView.setText("Favourite doctor removed successfully...");
			   textView.setTypeface(typeface);
			   textView.setTextColor (Color.WHITE);
			
			   Toast toast = new Toast(context);
			   toast.setView(layout);
			   toast.setGravity(Gravity.BOTTOM, 0, 0);
			   toast.setDuration(1000);  
			   toast.show();
			   finish();
		}
	}


	/**
	 * Loads the rep list for the stored store id and turns each JSON object into a
	 * scheduleItemBean holding name, status label and id.
	 */
	class approveddoctor extends AsyncTask<String, String, String>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			mProgressDialog = new ProgressDialog(tpopentpclose.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	        mProgressDialog.setCancelable(false);
	        mProgressDialog.show();
		}
		
		@Override
		protected String doInBackground(String... arg0) {
			
			 // A missing store id falls back to "0", which is still put into the query string.
			 SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences("logcheck", 0);
		     String str_storeid=sharedpreferences.getString("storeid","0");
			
			String rooturl=mystring+"mangerlistofrepblockopenday.php?id="+str_storeid;
			
			
			try {
					JsonArrayRequest apprv = new JsonArrayRequest(rooturl,
							new Response.Listener<JSONArray>() {
								@SuppressWarnings("unchecked")
								@Override
								public void onResponse(JSONArray response) {
									try {

										jsonResponse = "";
										// The count is kept before the loop so the empty case
										// below can close the screen, and the list is cleared so a
										// repeated response does not add duplicates.
										totallength1=response.length();
										// JSON response
										arrlistItems.clear();
										for (int i = 0; i < response.length(); i++)
										{
											JSONObject doctor = (JSONObject) response.get(i);
											String staff = doctor.getString("id");
											String phonenumber = doctor.getString("rep_name");
											
											String deleopen = doctor.getString("deleteopen");
											String tourplan = doctor.getString("managertourplanopen");
											String name = phonenumber;

											String itemname="";
											// A rep_id of "0" makes deleteopen the flag to read,
											// and any other rep_id makes it managertourplanopen;
											// in both cases only "1" gives TP CLOSED and anything
											// else gives TP OPENED. For example, rep_id "7" with
											// managertourplanopen "1" yields TP CLOSED whatever
											// deleteopen holds.
											boolean primy=(""+doctor.getString("rep_id")).equals("0");
												
											if(primy==true)
											{
												if(!deleopen.equals("1"))
												{
													itemname="TP OPENED";
												}
												else
												{
													itemname="TP CLOSED";
												}
											}
											else
											{
												if(!tourplan.equals("1"))
												{
													itemname="TP OPENED";
												}
												else
												{
													itemname="TP CLOSED";
												}
											}
											// The bean keeps rep_name as item name, the label as
											// item name 1 and the id as item name 2; the id is
											// what ticking stores and Done sends.
											scheduleItemBean item_home = new scheduleItemBean();
											item_home.setItemName(name);
											item_home.setItemName1(itemname);
											item_home.setItemName2(staff);
									
											// Binds all strings into an array
											arrlistItems.add(item_home);
										
										
											
										}
										// An empty array closes the screen after a toast, so the
										// list is never shown empty.
										if(totallength1==0)
										{
											Context context = getApplicationContext();
											  LayoutInflater inflater = getLayoutInflater();
											 View layout = inflater.inflate(R.layout.fillallfield,null);
											 TextView textView = (TextView) layout.findViewById(R.id.textView1);
											 textView.setText("No names has been found...");
											 textView.setTypeface(typeface);
											 textView.setTextColor (Color.WHITE);
												
											 Toast toast = new Toast(context);
											 toast.setView(layout);
											 toast.setGravity(Gravity.BOTTOM, 0, 0);
											 toast.setDuration(1000);  
											 toast.show();
											 mProgressDialog.dismiss();
											 finish();
										}
										else
										{
										ShowAllContent();
										}
										
									} catch (JSONException e) {
										
										
										// A key missing from any entry throws JSONException, which
										// drops the whole list, shows the network message and
										// closes the screen.
										Context context = getApplicationContext();
										  LayoutInflater inflater = getLayoutInflater();
										 View layout = inflater.inflate(R.layout.fillallfield,null);
										 TextView textView = (TextView) layout.findViewById(R.id.textView1);
										 textView.setText("Problem with internet...");
										 textView.setTypeface(typeface);
										 textView.setTextColor (Color.WHITE);
											
										 Toast toast = new Toast(context);
										 toast.setView(layout);
										 toast.setGravity(Gravity.BOTTOM, 0, 0);
										 toast.setDuration(1000);  
										 toast.show();
										 mProgressDialog.dismiss();
										 finish();
										
									}
								
								}
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									// Any network or server error toasts, dismisses the dialog and
									// closes the screen.
									Context context = getApplicationContext();
									  LayoutInflater inflater = getLayoutInflater();
									 View layout = inflater.inflate(R.layout.fillallfield,null);
									 TextView textView = (TextView) layout.findViewById(R.id.textView1);
									 textView.setText("Problem with internet...");
									 textView.setTypeface(typeface);
									 textView.setTextColor (Color.WHITE);
										
									 Toast toast = new Toast(context);
									 toast.setView(layout);
									 toast.setGravity(Gravity.BOTTOM, 0, 0);
									 toast.setDuration(1000);  
									 toast.show();
									 mProgressDialog.dismiss();
									 finish();
									
								}
							});

					// Only queueing happens here; the catch covers errors raised while building or
					// queueing the request, not the later response handling.
					AppController.getInstance().addToRequestQueue(apprv);
			} catch (Exception e) 
			{
				System.out.println("Exception : " + e.getMessage());
			}

			return null;
		
		}

		/**
		 * Builds a new adapter over arrlistItems each time, so the adapter's filter source is a
		 * snapshot of the rows just loaded.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
	
			adapter = new ItemAdapter(tpopentpclose.this, arrlistItems);
			adapter.notifyDataSetChanged();
			listview.setAdapter(adapter);
		
		
		}

	}//end of asynctask


	/**
	 * Feeds the list from arraylistData and keeps a private copy of all rows in arraylist as the
	 * source for search filtering.
	 */
	public class ItemAdapter extends BaseAdapter {
		
		private LayoutInflater inflater;

		/**
		 * The same list object the activity passed in, so changes here also appear in
		 * arrlistItems.
		 */
		public List<scheduleItemBean> arraylistData = null;
		/**
		 * Unfiltered copy made in the constructor; both lists share the same bean objects, so a
		 * tick set while filtered is still there once the filter is cleared.
		 */
		private ArrayList<scheduleItemBean> arraylist;
		private Context mContext;
		

		public ItemAdapter(Context context, List<scheduleItemBean> arrLisItems) 
		{
			
			mContext = context;
			arraylistData = arrLisItems;
			inflater = LayoutInflater.from(mContext);
			
			this.arraylist = new ArrayList<scheduleItemBean>();
			this.arraylist.addAll(arrLisItems);
		}

		
		@Override
		public int getCount() {
			// Counts the filtered list, so the list view shows only matching rows.
			return arraylistData.size();
		}

		@Override
		public scheduleItemBean getItem(int position) {
			return arraylistData.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Uses the position in the current filtered list as the id.
			return position;
		}
		/**
		 * Caches a row's views in its tag so recycled rows skip findViewById: txtItemName shows
		 * the name, txtItemName0 the id and txtItemName1 the status label.
		 */
		public class ViewHolder {
			TextView txtItemName,txtItemName1,txtItemName0;
			ImageView imgvCheck;
			
		}

		@Override
		public View getView(final int position, View view, final ViewGroup parent) 
		{
			final ViewHolder holder;
			// A null view means a fresh row must be inflated and its views looked up once;
			// otherwise the recycled row's holder is reused.
			if (view == null) {
				holder = new ViewHolder();

				view = inflater.inflate(R.layout.tpopencloseadapter, null);
			
				// Locate the TextViews
				holder.txtItemName = (TextView) view.findViewById(R.id.txtItemName);
				holder.txtItemName.setTypeface(typeface);
				
				holder.txtItemName1 = (TextView) view.findViewById(R.id.txtItemName1);
				holder.txtItemName1.setTypeface(typeface);
				
				holder.txtItemName0 = (TextView) view.findViewById(R.id.txtItemName0);
				holder.txtItemName0.setTypeface(typeface);
				holder.imgvCheck = (ImageView) view.findViewById(R.id.imgvCheck);

				view.setTag(holder);

			} else {
				holder = (ViewHolder) view.getTag();
			}
			try {

				final scheduleItemBean _item = arraylistData.get(position);

				// A recycled row still carries the previous row's state, so the selected flag is
				// set in both branches.
				boolean poss = _item.isSelected;
				if (poss == true) 
				{
					holder.imgvCheck.setSelected(true);
				} 
				else
				{
					holder.imgvCheck.setSelected(false);
				}
				holder.txtItemName.setText(_item.getItemName());
				holder.txtItemName0.setText(_item.getItemName2());
				holder.txtItemName1.setText(_item.getItemName1());
				// A new listener is bound on every getView call so the captured position matches
				// the row now shown.
				holder.imgvCheck.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) 
					{    

						// Only the index equal to the tapped position changes, so each tap toggles
						// one bean, and the row added to or removed from sendloctab keeps that
						// table in step with the ticks.
						for (int i = 0; i < arraylistData.size(); i++) 
						{
							scheduleItemBean _it = arraylistData
									.get(position);

							if (i == position) 
							{
								
								boolean flag = _it.isSelected();
								// Unticking deletes every table row whose fname is the item's id;
								// ticking opens the writable database and inserts one row with
								// that id.
								if (flag == true)
								{
									_it.setSelected(false);
									dataBase.delete("sendloctab", "fname=?",
											new String[] { "" + _it.getItemName2() });
								} else {
									_it.setSelected(true);
					
								
									dataBase = mHelper.getWritableDatabase();
									ContentValues cv = new ContentValues();
									cv.put("fname", "" + _it.getItemName2());
									dataBase.insert("sendloctab", null, cv);
								}	
							

							}
							notifyDataSetChanged();
						}
					}
				});

				holder.imgvCheck.setTag(_item);

			} catch (Exception e) {
				e.printStackTrace();
			}

			
			return view;
		}

		/**
		 * Rebuilds arraylistData from the full copy: an empty query restores every row, and any
		 * other query keeps rows whose name contains it, ignoring case. For example, query "ta"
		 * keeps "Beta" but drops "Alpha".
		 */
		public void filter(String charText) {
			charText = charText.toLowerCase();
			// Clearing this list also empties the activity's arrlistItems, since both names refer
			// to the same object.
			arraylistData.clear();
			if (charText.length() == 0) 
			{
				arraylistData.addAll(arraylist);
			} else 
			{
				for (scheduleItemBean wp : arraylist) 
				{
					if (wp.getItemName().toLowerCase().contains(charText)) 
					{
						arraylistData.add(wp);
					}
				}
			}
			// Redraws the list with the filtered rows.
			notifyDataSetChanged();
		}
	}
}
