/*
 * Shows a searchable, checkable list of reps fetched for the logged-in store, keeps each checked
 * rep's id in a local SQLite table, and after confirmation posts the collected ids in one request
 * before closing. onCreate wipes the local database and starts approveddoctor, whose callback
 * fills arrlistItems and builds ItemAdapter. Tapping a row's check icon inserts or deletes that id
 * in sendloctab. btnDone reads sendloctab back into dridd, and after a Yes, favinsert sends it.
 * The adapter shares arrlistItems by reference, so filtering rewrites that list in place, while
 * selection flags live on the bean objects and survive filtering.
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

import com.android.volley.Request.Method;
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
 * The activity is also the click listener for btnDone, so onClick switches on the clicked view's
 * id.
 */
public class planselectdatee extends Activity  implements OnClickListener
{

	private Button btnDone;
	/**
	 * Rows parsed from the server response; the adapter holds this same list object, and filter()
	 * clears and refills it in place.
	 */
	private List<scheduleItemBean> arrlistItems = new ArrayList<scheduleItemBean>();
	private ListView listview;
	private ItemAdapter adapter;
	private EditText editsearch;
	int selectionCount=0;
	 Typeface fontTypeface;
	String fontPath = "fonts/Smoolthan Bold.otf";
	 /**
	  * Number of entries in the last server response; zero makes the screen close.
	  */
	 int totallength1=0;
	/**
	 * dridd collects the selected ids from sendloctab as one comma-joined string, built with a
	 * leading comma that the Yes handler strips before it is posted.
	 */
	String jsonResponse,dridd="";
	/**
	 * Shared by both tasks: each creates its own dialog here, and that task's callbacks dismiss
	 * it.
	 */
	ProgressDialog mProgressDialog;
	 LinearLayout wrongappro;
	String remoid;
	 private sendingdoctorlisloc mHelper;
	 /**
	  * Assigned lazily, either by the first check-icon insert or by btnDone's non-empty branch;
	  * the delete path in getView depends on an earlier insert having set it.
	  */
	 private SQLiteDatabase dataBase;
	 int pendingIndex=0;
	 String mystring;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   	 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.planselect);
		// Base URL prefix; each request appends an endpoint file name to it.
		mystring=getResources().getString(R.string.linkfo);
		fontTypeface = Typeface.createFromAsset(getAssets(), fontPath);
		mHelper = new sendingdoctorlisloc(planselectdatee.this);
		// Deleting the helper's database file gives every visit an empty sendloctab, so only
		// selections made on this screen are sent.
		deleteDatabase(sendingdoctorlisloc.DATABASE_NAME);
		initializeViews();	
		// The fetch runs once per creation; the list and the adapter exist only after its callback
		// succeeds.
		new approveddoctor().execute("");
	}
	@Override
	protected void onDestroy()
	{
		if (mHelper != null)
			mHelper.close();
		// Dismissing here stops a spinner that is still showing from outliving the activity window
		// while a request callback is still pending.
		if (mProgressDialog != null && mProgressDialog.isShowing())
			mProgressDialog.dismiss();
		super.onDestroy();
	}
	void initializeViews()
	{
		wrongappro=(LinearLayout)findViewById(R.id.wrongappro);
		listview=(ListView)findViewById(R.id.listview);
		editsearch = (EditText) findViewById(R.id.edtSearch);
		btnDone=(Button)findViewById(R.id.btnDone);
		editsearch.setTypeface(fontTypeface);
		btnDone.setTypeface(fontTypeface);
		btnDone.setOnClickListener(this);
		// Each edit re-filters the list by the lowercased search text; the adapter it calls is
		// created only after the fetch succeeds.
		editsearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable arg0) {
				String text = editsearch.getText().toString().toLowerCase();
				adapter.filter(text);
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) 
			{
			}
		});
	}
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		
			case R.id.btnDone:
				dridd="";
				if (mHelper == null) mHelper = new sendingdoctorlisloc(planselectdatee.this);
				dridd="";
				dridd="";
			     if (mHelper == null) mHelper = new sendingdoctorlisloc(planselectdatee.this);
				// The row count from the helper decides between the "nothing chosen" prompt and
				// the confirmation path.
				int tts= mHelper.getProfilesCount();
				dridd="";
				if(tts==0)
				{
					// Nothing is selected: Yes and No both just close this prompt, and the toast
					// below tells the user to choose.
					final Dialog viewdialog1 = new Dialog(this);
					viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
					viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
					viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
					viewdialog1.setContentView(R.layout.openboxcl);
					viewdialog1.setCancelable(false);
					viewdialog1.setCanceledOnTouchOutside(false);						
					TextView t1=(TextView)viewdialog1.findViewById(R.id.t1);
					TextView t2=(TextView)viewdialog1.findViewById(R.id.t2);	
					TextView t3=(TextView)viewdialog1.findViewById(R.id.t3);
					TextView t4=(TextView)viewdialog1.findViewById(R.id.t4);
					t1.setTypeface(fontTypeface);
					t2.setTypeface(fontTypeface);
					t3.setTypeface(fontTypeface);
					t4.setTypeface(fontTypeface);
					Button logout1=(Button)viewdialog1.findViewById(R.id.ok);
					logout1.setTypeface(fontTypeface);
					Button no1=(Button)viewdialog1.findViewById(R.id.close);
					no1.setTypeface(fontTypeface);
					no1.setText("No");
					logout1.setText("Yes");
					no1.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v) 
						{
							viewdialog1.dismiss();							
						}
					});
					logout1.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v) 
						{
							viewdialog1.dismiss();
						}
					});
					viewdialog1.show();
					final Context context1 = getApplicationContext();
					LayoutInflater inflater1 = getLayoutInflater();
					View layout1 = inflater1.inflate(R.layout.fillallfield, null);
					TextView text1 = (TextView) layout1.findViewById(R.id.textView1);
					text1.setText("Choose anyone to submit tour plan days");
					text1.setTypeface(fontTypeface);
					text1.setTextColor(Color.WHITE);
					Toast toast1 = new Toast(context1);
					toast1.setView(layout1);
					toast1.setGravity(Gravity.BOTTOM, 0, 0);
					toast1.setDuration(1000);
					toast1.show();
				}
				else
				{
					dataBase = mHelper.getWritableDatabase();
					String manager = "SELECT * FROM sendloctab";
					Cursor d = dataBase.rawQuery(manager, null);
					// Each row of sendloctab holds one selected id in fname; concatenation turns
					// rows 12 and 15 into ",12,15".
					if (d.moveToFirst()) 
					{       
						do {
							dridd = dridd+"," +d.getString(d
									.getColumnIndex("fname"));
						
							} while (d.moveToNext());
					 }
					d.close();
					final Dialog viewdialog1 = new Dialog(this);
					viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
					viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
					viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
					viewdialog1.setContentView(R.layout.confirmationbox);
					viewdialog1.setCancelable(false);
					viewdialog1.setCanceledOnTouchOutside(false);						
					TextView t1=(TextView)viewdialog1.findViewById(R.id.heading);
					t1.setTypeface(fontTypeface);
					TextView t2=(TextView)viewdialog1.findViewById(R.id.title);				
					t1.setTypeface(fontTypeface);
					t1.setText("CONFIRMATION");
					t2.setText("Want to continue with your selection?");
					t2.setTypeface(fontTypeface);
					Button logout1=(Button)viewdialog1.findViewById(R.id.ok);
					logout1.setTypeface(fontTypeface);
					Button no1=(Button)viewdialog1.findViewById(R.id.close);
					no1.setTypeface(fontTypeface);
					no1.setText("No");
					logout1.setText("Yes");
					no1.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v) 
						{
							viewdialog1.dismiss();							
						}
					});
					logout1.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v) 
						{
							viewdialog1.dismiss();
							// Drops the leading comma, so ",12,15" becomes "12,15"; this depends
							// on the loop above having read at least one row.
							dridd=dridd.substring(1, dridd.length());
							// favinsert posts dridd and closes the screen on success.
							new favinsert().execute("");
						}
					});
					viewdialog1.show();
				}
			break;
		}
	}
	/**
	 * Loads the rep list for the current store: it shows the spinner, queues the request, and all
	 * parsing and UI work happens in the Volley callbacks.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
		public approveddoctor() {
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(planselectdatee.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		@SuppressWarnings("deprecation")
		@Override
		protected String doInBackground(String... args) {
			// The store id saved under "storeid" in the "logcheck" preferences; "0" is used when
			// it is absent.
			SharedPreferences prefs3 = getApplicationContext()
					.getSharedPreferences("logcheck", 0);
			String client_email = prefs3.getString("storeid", "0");		
			String Url = mystring+"mangerlistofrepblockopenday.php?id="+client_email;
			try 
			{
				// doInBackground only queues this request and returns null, so completion is
				// handled in the listeners below, which dismiss the spinner.
				JsonArrayRequest req = new JsonArrayRequest(Url,
						new Response.Listener<JSONArray>() 	
						{
							@Override
							public void onResponse(JSONArray response) 
							{
								
								try
								{
									jsonResponse = "";									
									totallength1=response.length();										
										// Clearing first keeps a repeated response from
										// duplicating rows.
										arrlistItems.clear();
										for (int i = 0; i < response.length(); i++) 
										{
											JSONObject person = (JSONObject) response.get(i);
											String code = person.getString("id");
											String n2 = "" + person.getString("rep_name");
											String n3= "" + person.getString("managertourplanopen");
											String rep_name = "" + person.getString("rep_name");
											String rep_id = "" + person.getString("rep_id");
											// Each bean shows rep_name and keeps the entry's id in
											// itemName2, which is the value stored in sendloctab
											// and sent to the server; itemName1 stays blank.
											scheduleItemBean sTransManifestBean = new scheduleItemBean();
											sTransManifestBean.setItemName(rep_name);
											sTransManifestBean.setItemName1("");
											sTransManifestBean.setItemName2(code);
											arrlistItems.add(sTransManifestBean);												
										}									
										// An empty array leaves nothing to select, so the screen
										// closes after the toast.
										if (totallength1==0) 
										{
											final Context context = getApplicationContext();
											LayoutInflater inflater = getLayoutInflater();
											View layout = inflater.inflate(
													R.layout.fillallfield,
													null);
											TextView text = (TextView) layout.findViewById(R.id.textView1);
											text.setText("No names has been found...");
											text.setTypeface(fontTypeface);
											text.setTextColor(Color.WHITE);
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
								} 
								catch (JSONException e) 
								{
									// One malformed entry (a missing key or a non-object element)
									// abandons the whole list and closes the screen.
									final Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View layout = inflater.inflate(
											R.layout.fillallfield,
											null);
									TextView text = (TextView) layout.findViewById(R.id.textView1);
									text.setText("Problem with internet...");
									text.setTypeface(fontTypeface);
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
							public void onErrorResponse(VolleyError error) 
							{
								// Any network or server error also closes the screen, since there
								// is no list to work with.
								final Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View layout = inflater.inflate(
										R.layout.fillallfield,
										null);
								TextView text = (TextView) layout.findViewById(R.id.textView1);
								text.setText("Problem with internet...");
								text.setTypeface(fontTypeface);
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
			}
			catch(Exception e)
			{
			    // Only failures while building or queuing the request land here; response errors
			    // go to the listeners.
			    System.out.println("Exception : "+e.getMessage());
			}
			return null;
		}
		/**
		 * Builds a fresh adapter over arrlistItems, which snapshots the list at this moment as its
		 * full, unfiltered source.
		 */
		private void ShowAllContent() 
		{
			mProgressDialog.dismiss();
			adapter = new ItemAdapter(planselectdatee.this, arrlistItems);
			adapter.notifyDataSetChanged();
			listview.setAdapter(adapter);
			
		}
	}	
	/**
	 * Posts the confirmed ids to openrepdeleted.php; like approveddoctor it only queues the
	 * request, and its callbacks end the spinner.
	 */
	class favinsert extends AsyncTask<String, String, String> {
		public favinsert() {
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(planselectdatee.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		@Override
		protected String doInBackground(String... args1) {
			update();
			return null;
		}
		private void update() 
		{
			StringRequest postReq = new StringRequest(Method.POST,mystring+"openrepdeleted.php",
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) 
						{
							ShowAllContent();
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) 
						{
							// On failure the spinner is dismissed but the activity stays open, so
							// btnDone can be pressed again with the same selection.
							final Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View layout = inflater.inflate(
									R.layout.fillallfield,
									null);
							TextView text = (TextView) layout.findViewById(R.id.textView1);
							text.setText("Problem with internet...");
							text.setTypeface(fontTypeface);
							text.setTextColor(Color.WHITE);
							Toast toast = new Toast(context);
							toast.setView(layout);
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(1000);
							toast.show();
							mProgressDialog.dismiss();
						}
					}) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> paramsa = new HashMap<String, String>();
					paramsa.put("wp_dc_id", dridd);					
					return paramsa;
				}
			};
			AppController.getInstance().addToRequestQueue(postReq);
		}
		/**
		 * On success this confirms with a toast and closes; sendloctab is not cleared here, but
		 * onCreate deletes the database on the next visit.
		 */
		private void ShowAllContent() 
		{
			mProgressDialog.dismiss();
			final Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.fillallfield, null);
			TextView text = (TextView) layout.findViewById(R.id.textView1);
			text.setText("DR DELETE OPENED successfully...");
			text.setTypeface(fontTypeface);
			text.setTextColor(Color.WHITE);
			Toast toast = new Toast(context);
			toast.setView(layout);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
			toast.setDuration(1000);
			toast.show();
			finish();
		}
	}	
	/**
	 * arraylistData is the caller's list, which is displayed and rewritten by filter(); arraylist
	 * is a private copy taken at construction that serves as the full source for filtering.
	 */
	public class ItemAdapter extends BaseAdapter {
		private Context mContext;
		public List<scheduleItemBean> arraylistData = null;
		private LayoutInflater inflater;
		private ArrayList<scheduleItemBean> arraylist;
		public ItemAdapter(Context context,
				List<scheduleItemBean> mTransManifestBeanlist) {
			mContext = context;
			this.arraylistData = mTransManifestBeanlist;
			inflater = LayoutInflater.from(mContext);
			this.arraylist = new ArrayList<scheduleItemBean>();
			this.arraylist.addAll(mTransManifestBeanlist);
		}
		/**
		 * Holds a row's views in the row's tag so recycled rows skip the findViewById lookups.
		 */
		public class ViewHolder {
			TextView txtItemName,txtItemName1,txtItemName0;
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
			return position;
		}
		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) 
			{
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.plandateada,null);
				holder.txtItemName = (TextView) convertView.findViewById(R.id.txtItemName);
				holder.txtItemName.setTypeface(fontTypeface);
				holder.txtItemName1 = (TextView) convertView.findViewById(R.id.txtItemName1);
				holder.txtItemName1.setTypeface(fontTypeface);
				holder.txtItemName0 = (TextView) convertView.findViewById(R.id.txtItemName0);
				holder.txtItemName0.setTypeface(fontTypeface);
				holder.imgvCheck = (ImageView) convertView.findViewById(R.id.imgvCheck);			
				convertView.setTag(holder);
			} 
			else 
			{
				holder = (ViewHolder) convertView.getTag();
			}
			try 
			{
				final scheduleItemBean mPurchaseOrderBeansName = arraylistData.get(position);				
				// The icon's selected state is reset from the bean on every bind, so a recycled
				// row never keeps another row's check.
				if (mPurchaseOrderBeansName.isSelected()) 
				{
					holder.imgvCheck.setSelected(true);
				} 
				else
					holder.imgvCheck.setSelected(false);				
				holder.txtItemName.setText(mPurchaseOrderBeansName.getItemName());	
				// txtItemName0 shows the entry id, and txtItemName1 shows the blank third field.
				holder.txtItemName0.setText(mPurchaseOrderBeansName.getItemName2());	
				holder.txtItemName1.setText(mPurchaseOrderBeansName.getItemName1());		
				// Tapping the icon toggles this row's bean and mirrors the change into sendloctab:
				// selecting inserts a row with fname set to the id, and deselecting deletes every
				// row whose fname equals that id.
				holder.imgvCheck.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v) 
					{
						if (mHelper == null) mHelper = new sendingdoctorlisloc(planselectdatee.this);
						// Only the pass where i equals position changes anything; position indexes
						// the currently filtered list.
						for (int i=0;i<arraylistData.size();i++)
						{
								scheduleItemBean mPurchaseOrderBeanss = arraylistData.get(position);
								if(i==position)
								{
								if(mPurchaseOrderBeanss.isSelected())
								{
									mPurchaseOrderBeanss
									.setSelected(false);
									// dataBase is already open here, because a bean can only
									// become selected through the insert branch, which opens it
									// first.
									dataBase.delete("sendloctab", "fname=?", new String[]{""+mPurchaseOrderBeanss.getItemName2()});
								}
								else
								{
									mPurchaseOrderBeanss
									.setSelected(true);									
									dataBase = mHelper.getWritableDatabase();
									ContentValues values = new ContentValues();
									values.put("fname", ""+mPurchaseOrderBeanss.getItemName2());
									dataBase.insert("sendloctab", null, values);
								}
								}
							// Redraws the rows so the check icons show the updated flags.
							notifyDataSetChanged();
						}
					}
				});
				holder.imgvCheck.setTag(mPurchaseOrderBeansName);
			}
			catch (Exception e)
			{
				// A failure while binding a row is printed, and the view is returned as it is.
				e.printStackTrace();
			}
			return convertView;
		}
		// Filter Class
		public void filter(String charText) {
			// Case-insensitive substring match on the item name against the full snapshot, where
			// empty text restores every row; for example "ph" keeps "Alpha" and drops "Beta". The
			// same bean objects are reused, so selection flags survive any search.
			charText = charText.toLowerCase();
			arraylistData.clear();
			if (charText.length() == 0) {
				arraylistData.addAll(arraylist);
			} else {
				for (scheduleItemBean mPurchaseOrderBean : arraylist) {
					if (mPurchaseOrderBean.getItemName().toLowerCase()
							.contains(charText)) {
						arraylistData.add(mPurchaseOrderBean);
					}
				}
			}
			notifyDataSetChanged();
		}
	}
}
