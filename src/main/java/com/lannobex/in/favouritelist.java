/*
 * Shows a list of people fetched from a server for the ID and date stored in the "viewfullexp"
 * shared preferences, and lets the user tick unassigned rows or remove assigned ones. The
 * approveddoctor task loads the list into arrlistItems and shows it through ItemAdapter. Ticks are
 * kept as rows of the local table sendloctab, written by the adapter's check handler. btnDone
 * reads those rows into a comma-joined ID string and posts it through favinsert. The remove icon
 * posts one ID through favremove, which then reloads the list. All three tasks reuse the single
 * mProgressDialog field.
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
 * Screen that implements OnClickListener only to handle btnDone; list rows get their own anonymous
 * listeners.
 */
public class favouritelist extends Activity implements OnClickListener  {

	/**
	 * Shared by every task: each onPreExecute replaces it, and the listener that finishes a
	 * request dismisses whichever dialog is current.
	 */
	ProgressDialog mProgressDialog;
	private EditText editsearch;
	private Button   btnDone;
	private ItemAdapter adapter;
	/**
	 * Backing list for the adapter, which holds this same list object as arraylistData, so
	 * filtering edits it in place.
	 */
	private ArrayList<scheduleItemBean> arrlistItems = new ArrayList<scheduleItemBean>();
	int selectionCount=0;
	private ListView listview;
	/**
	 * Asset path loaded once into tf in onCreate; tf is then applied to every text view, button
	 * and toast this screen builds.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	 private SQLiteDatabase dataBase;
	 /**
	  * Helper for the local selection store; onClick builds a fresh instance before reading it.
	  */
	 private sendingdoctorlisloc mHelper;
	//server url
	String mystring;
	/**
	 * Row count of the last server response, checked to decide between closing the screen and
	 * showing the list.
	 */
	int totallength1 = 0;
	String jsonResponse;
	/**
	 * Comma-joined REPIDs of ticked rows, rebuilt from sendloctab on every btnDone click and sent
	 * as repid by favinsert.
	 */
	String dridd = "";
	int ij=0;
	LinearLayout wrongappro;
	/**
	 * REPID of the row whose remove icon was tapped; favremove reads it when Volley asks for the
	 * POST parameters.
	 */
	String remoid;
	
	/**
	 * The base URL from resources is kept in mystring, and each request appends a script name to
	 * it. The helper's database is deleted before any use, so ticks from an earlier visit do not
	 * carry over, and then the list load starts.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);   
		setContentView(R.layout.favouritelay);
		mystring=getResources().getString(R.string.linkfo);
		
		 tf = Typeface.createFromAsset(getAssets(), fontPath);
		 
 		mHelper = new sendingdoctorlisloc(this);
 		this.deleteDatabase(sendingdoctorlisloc.DATABASE_NAME);
		initializeViews();
		
		// The string argument is ignored by the task; it only triggers the background run.
		new approveddoctor().execute("");
		
		
	}

	/**
	 * Dismisses a still-showing progress dialog so it is not left attached to a destroyed
	 * activity.
	 */
	@Override
	protected void onDestroy() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	void initializeViews() {
		wrongappro =(LinearLayout)findViewById(R.id.wrongappro);
		listview = (ListView) findViewById(R.id.listview);
		editsearch = (EditText) findViewById(R.id.edtSearch);
		btnDone  = (Button) findViewById(R.id.btnDone);
		editsearch.setTypeface(tf);
		btnDone.setTypeface(tf);
		btnDone.setOnClickListener(this);
		// Filters as the user types: the lowercased box text is passed to the adapter, which
		// matches it against item names.
		editsearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				String text = editsearch.getText().toString().toLowerCase();
				adapter.filter(text);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}
		});
	}
	/**
	 * Only btnDone is handled. If the helper reports a count of zero, a toast asks for a
	 * selection. Otherwise every fname in sendloctab is appended after a comma, so ticked REPIDs
	 * 12 and 40 give ",12,40". A Yes/No dialog then guards the upload.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnDone) {
			dridd = "";
			mHelper = new sendingdoctorlisloc(this);
			dridd="";
			dridd = "";
			mHelper = new sendingdoctorlisloc(this);
			int countt = mHelper.getProfilesCount();
			dridd = "";
			if(countt==0)
			{
				Context context = this.getApplicationContext();
				Toast toast = new Toast(context);
				View view = getLayoutInflater().inflate(
						R.layout.fillallfield, null);
				TextView text = (TextView) view.findViewById(R.id.textView1);
				text.setText("Please select your persons to continue");
				text.setTypeface(tf);
				text.setTextColor(Color.WHITE);
				toast.setView(view);
				toast.setGravity(Gravity.BOTTOM, 0, 0);
				toast.setDuration(1000);
				toast.show();
			}
			else
			{
				dataBase = mHelper.getWritableDatabase();
				Cursor myCursor = dataBase.rawQuery("SELECT * FROM sendloctab", null);
		 		if (myCursor .moveToFirst()) {
                    do {
                         String locid=myCursor.getString(myCursor.getColumnIndex("fname"));
                        dridd=dridd+","+locid;
                     } while (myCursor .moveToNext());
                }
		 		myCursor.close();
			 	 // Non-cancelable dialog, so the user must pick Yes or No and cannot dismiss it by
			 	 // touching outside.
			 	 final Dialog dialog = new Dialog(this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
					dialog.getWindow().setBackgroundDrawable(
							new ColorDrawable(Color.TRANSPARENT));
					dialog.setContentView(R.layout.confirmationbox);
					dialog.setCancelable(false);
					dialog.setCanceledOnTouchOutside(false);
					TextView txthead = (TextView) dialog.findViewById(R.id.heading);
					txthead.setTypeface(tf);
					TextView txttitle = (TextView) dialog.findViewById(R.id.title);
					txthead.setTypeface(tf);
					txthead.setText("CONFIRMATION");
					txttitle.setText("Want to continue with your selection?");
					txttitle.setTypeface(tf);
					// Despite its name, close is the view with id ok and is labelled Yes; the ok
					// variable below is the No button.
					Button close = (Button) dialog.findViewById(R.id.ok);
					close.setTypeface(tf);
					Button ok = (Button) dialog.findViewById(R.id.close);
					ok.setTypeface(tf);
					ok.setText("No");
					close.setText("Yes");
					ok.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							dialog.dismiss();
						}
					});

					// Yes strips the first character, turning ",12,40" into "12,40", then posts
					// it. dridd is rebuilt from an empty string on each btnDone click, so the
					// strip never runs twice on the same value.
					close.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							dialog.dismiss();
							// drop the leading comma
							dridd = dridd.substring(1, dridd.length());
							new favinsert().execute("");
						
						}
					});

					dialog.show();
			
			}
		}
	}
	/**
	 * Posts the removal of one assigned person, identified by remoid, together with the stored
	 * manager ID and date. On success it reloads the whole list.
	 */
	class favremove extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(favouritelist.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... aurl) {
			
			// doInBackground only queues the request; the result arrives later through the
			// listeners, which dismiss the progress dialog.
			update();
			return null;
		}

		private void update() {

			StringRequest postReq = new StringRequest(Request.Method.POST,
					mystring+"deleteassignmanagertp.php", new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							
							
							ShowAllContent();
							

						}

						
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							
							Context context = getApplicationContext();
							Toast toast = new Toast(context);
							View view = getLayoutInflater().inflate(
									R.layout.fillallfield, null);
							TextView text = (TextView) view.findViewById(R.id.textView1);
							text.setText("Problem with internet...");
							text.setTypeface(tf);
							text.setTextColor(Color.WHITE);
							toast.setView(view);
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(1000);
							toast.show();
							
							mProgressDialog.dismiss();

						}
					}) {
				// Volley calls this when it builds the POST body, so remoid is read then, not when
				// the task starts. Missing preference keys are sent as "0".
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> par = new HashMap<String, String>();
					par.put("repid",remoid);
					
					
					SharedPreferences preferences = getApplicationContext().getSharedPreferences(
							"viewfullexp", Context.MODE_PRIVATE);
					String fname = preferences.getString("viewfullexprepid", "0");
					String lname = preferences.getString("viewfullexpdate", "0");
					par.put("managerid", fname);
					par.put("date", lname);

					return par;
				}

			
			};
			AppController.getInstance().addToRequestQueue(postReq);
		}
		/**
		 * Dismisses the spinner before approveddoctor creates its own, then reloads. The reload
		 * clears sendloctab and rebuilds every bean unticked.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			
			Context context = getApplicationContext();
			Toast toast = new Toast(context);
			View view = getLayoutInflater().inflate(
					R.layout.fillallfield, null);
			TextView text = (TextView) view.findViewById(R.id.textView1);
			text.setText("Favourite doctor removed successfully...");
			text.setTypeface(tf);
			text.setTextColor(Color.WHITE);
			toast.setView(view);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
			toast.setDuration(1000);
			toast.show();
			new approveddoctor().execute("");
			
		}

	}
	
	
	
	/**
	 * Posts the comma-joined ticked REPIDs in dridd with the stored manager ID and date. On
	 * success it shows a confirmation and closes the screen.
	 */
	class favinsert extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(favouritelist.this);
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

			StringRequest postReq = new StringRequest(Request.Method.POST,
					mystring+"insertmanagertpplan.php", new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							
							
							ShowAllContent();
							

						}

						
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							
							Context context = getApplicationContext();
							Toast toast = new Toast(context);
							View view = getLayoutInflater().inflate(
									R.layout.fillallfield, null);
							TextView text = (TextView) view.findViewById(R.id.textView1);
							text.setText("Problem with internet...");
							text.setTypeface(tf);
							text.setTextColor(Color.WHITE);
							toast.setView(view);
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(1000);
							toast.show();
							
							mProgressDialog.dismiss();

						}
					}) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> par = new HashMap<String, String>();
					par.put("repid",dridd);
					
					
					SharedPreferences preferences = getApplicationContext().getSharedPreferences(
							"viewfullexp", Context.MODE_PRIVATE);
					String fname = preferences.getString("viewfullexprepid", "0");
					String lname = preferences.getString("viewfullexpdate", "0");
					par.put("managerid", fname);
					par.put("date", lname);

					return par;
				}

			
			};
			AppController.getInstance().addToRequestQueue(postReq);
		}
		/**
		 * Success path only; on a network error the screen stays open with the current ticks still
		 * stored, so the user can retry.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			
			Context context = getApplicationContext();
			Toast toast = new Toast(context);
			View view = getLayoutInflater().inflate(
					R.layout.fillallfield, null);
			TextView text = (TextView) view.findViewById(R.id.textView1);
			text.setText("persons added successfully...");
			text.setTypeface(tf);
			text.setTextColor(Color.WHITE);
			toast.setView(view);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
			toast.setDuration(1000);
			toast.show();
			finish();
			
		}

	}
	
	/**
	 * Loads the list with a GET request whose id and date come from the same preferences the POST
	 * tasks use. An empty response, a JSON error and a network error all show a toast and close
	 * the screen.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(favouritelist.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... aurl) {
			SharedPreferences pre = getApplicationContext().getSharedPreferences(
					"viewfullexp", Context.MODE_PRIVATE);
			String myid = pre.getString("viewfullexprepid", "0");
			String mydate = pre.getString("viewfullexpdate", "0");
			
			// The values are appended to the query string as read, with no URL encoding, so the
			// preferences are expected to hold URL-safe text.
			final String url = mystring+"managerjointworkplanss.php?id="+myid+"&date="+mydate;
			// declare jsonarray request
			JsonArrayRequest req;

			try {
				req = new JsonArrayRequest(url,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								
								
								try {
									jsonResponse = "";
									// Each element must carry REPID, REPNAME and total. A missing
									// key throws JSONException, which leads to the error toast and
									// closes the screen, even though rows before it were already
									// added.
									totallength1 = response.length();
									// The list is cleared before refilling, so a reload after a
									// removal replaces the rows instead of appending duplicates.
									// The new rows start unticked, so the stored selection is
									// cleared with them.
									dataBase = mHelper.getWritableDatabase();
									dataBase.delete("sendloctab", null, null);
									arrlistItems.clear();
									for (int i = 0; i < response.length(); i++) {
										JSONObject json = (JSONObject) response
												.get(i);

										// Bean mapping: name holds REPNAME, itemName1 holds total
										// (used by getView to pick the icon), and itemName2 holds
										// REPID (used as the key in sendloctab and in the POSTs).
										String lat = json.getString("REPID");
										String name = ""
												+ json.getString("REPNAME");
										String temp = json.getString("total");
										
										
										
										scheduleItemBean objItemData = new scheduleItemBean();
										objItemData.setItemName(name);
										objItemData.setItemName1(temp);
										
										objItemData.setItemName2(lat);
										arrlistItems.add(objItemData);
										
									}
									// The screen is only useful with rows, so an empty array
									// closes it instead of showing an empty list.
									if(totallength1==0)
									{
										Context context = favouritelist.this.getApplicationContext();
										Toast toast = new Toast(context);
										View view = getLayoutInflater().inflate(
												R.layout.fillallfield, null);
										TextView text = (TextView) view.findViewById(R.id.textView1);
										text.setText("No doctor has been found...");
										text.setTypeface(tf);
										text.setTextColor(Color.WHITE);
										toast.setView(view);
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

								catch (JSONException e) {
									Context context = favouritelist.this.getApplicationContext();
									Toast toast = new Toast(context);
									View view = getLayoutInflater().inflate(
											R.layout.fillallfield, null);
									TextView text = (TextView) view.findViewById(R.id.textView1);
									text.setText("Problem with internet...");
									text.setTypeface(tf);
									text.setTextColor(Color.WHITE);
									toast.setView(view);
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
								Context context = favouritelist.this.getApplicationContext();
								Toast toast = new Toast(context);
								View view = getLayoutInflater().inflate(
										R.layout.fillallfield, null);
								TextView text = (TextView) view.findViewById(R.id.textView1);
								text.setText("Problem with internet...");
								text.setTypeface(tf);
								text.setTextColor(Color.WHITE);
								toast.setView(view);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(1000);
								toast.show();
								mProgressDialog.dismiss();
								finish();
							}

						});

				// Only queueing can throw here; such an exception is printed and the progress
				// dialog stays up.
				AppController.getInstance().addToRequestQueue(req);

			} catch (Exception e) {
				
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}

		/**
		 * A new adapter is built on every load so that its filter snapshot matches the latest
		 * rows.
		 */
		private void ShowAllContent() {

			mProgressDialog.dismiss();
			adapter = new ItemAdapter(favouritelist.this, arrlistItems);
			adapter.notifyDataSetChanged();
			listview.setAdapter(adapter);
			
		}

	}
	/**
	 * 
	 * Class Name : ItemAdapter
	 * 
	 * Method Name : ItemAdapter Method Purpose :This constructor created
	 * for get current context and List
	 * 
	 * @param context
	 *            - current context
	 * @param list
	 *            - ArrayList from activity.
	 * 
	 */
	public class ItemAdapter extends BaseAdapter {
		/**
		 * arraylistData is the list shown and changed by filter; arraylist is a snapshot of every
		 * row taken in the constructor and used to restore the list after filtering.
		 */
		private Context mContext;
		public List<scheduleItemBean> arraylistData = null;
		private LayoutInflater inflater;
		private ArrayList<scheduleItemBean> arraylist;

		/**
		 * Both lists hold the same bean objects, so a tick set while filtered is still there after
		 * the filter is cleared.
		 */
		public ItemAdapter(Context context, List<scheduleItemBean> list) {
			mContext = context;
			arraylistData = list;
			inflater = LayoutInflater.from(this.mContext);
			arraylist = new ArrayList<scheduleItemBean>();
			arraylist.addAll(arraylistData);

		}
		/**
		 * Method Name : getCount Method Purpose : Indicates the total size of
		 * adapter.
		 */

		@Override
		public int getCount() {
			return this.arraylistData.size();
		}
		/**
		 * Method Name : getItem Method Purpose : Indicates the present
		 * position of item ListArray.
		 */

		@Override
		public scheduleItemBean getItem(int position) {
			return this.arraylistData.get(position);
		}
		/**
		 * Method Name : getItemId Method Purpose ::Returns the index of adapter.
		 */

		@Override
		public long getItemId(int position) {
			return position;
		}
		/**
		 * Method Name : getView Method Purpose ::Returns the selected view.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Standard view-holder reuse: views are looked up once per inflated row and kept in
			// its tag, so a recycled convertView skips findViewById.
			final ViewHolder holder;

			scheduleItemBean objScheduleItemBean = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.favada, null);
				holder.txtItemName =(TextView) convertView.findViewById(R.id.txtItemName);
				holder.txtItemName.setTypeface(tf);
				holder.txtItemName2 =(ImageView) convertView.findViewById(R.id.txtItemName2);
				holder.txtItemName0 =(TextView) convertView.findViewById(R.id.txtItemName0);
				holder.txtItemName0.setTypeface(tf);
				holder.imgvCheck =(ImageView) convertView.findViewById(R.id.imgvCheck);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
				
			}
			// Every state, listener and visibility is reset on each bind, because a recycled row
			// may still hold another item's settings.
			try {
				objScheduleItemBean = arraylistData.get(position);
				if (objScheduleItemBean.isSelected()) {
					holder.imgvCheck.setSelected(true);
				} else {
					holder.imgvCheck.setSelected(false);
				}

				

				holder.txtItemName.setText(objScheduleItemBean.getItemName());
				holder.txtItemName0.setText(objScheduleItemBean.getItemName2());
				String temp=objScheduleItemBean.getItemName1();
				// "0" means not yet assigned: show the checkbox instead of the remove icon
				if(temp.equals("0"))
				{
					 holder.txtItemName2.setVisibility(View.INVISIBLE);		
					 holder.imgvCheck.setVisibility(View.VISIBLE);
				}
				else
				{
					 holder.txtItemName2.setVisibility(View.VISIBLE);
					 holder.imgvCheck.setVisibility(View.INVISIBLE);
				}
				
				// The remove icon appears only on rows whose total is not "0". It sends that row's
				// REPID through favremove.
				holder.txtItemName2.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						
						// The position is captured when the row is bound and read again at tap
						// time from the list currently shown, so it refers to the filtered list.
						scheduleItemBean bean1 = arraylistData.get(position);
						   remoid=""+bean1.getItemName2();
						
						new favremove().execute("");
					}
				});
				
				
				
				// Toggles the tick on the row's bean and mirrors it in sendloctab. Ticking inserts
				// fname = REPID; unticking deletes rows with that fname. btnDone later reads these
				// rows.
				holder.imgvCheck.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						dataBase = mHelper.getWritableDatabase();
						// Although this loops over every index, only the iteration where k equals
						// position changes a bean or the table. The refresh call runs on each
						// pass.
						for (int k = 0; k < arraylistData.size(); k++) {
							scheduleItemBean bean1 = arraylistData
									.get(position);
							if (k == position) {
								if (bean1.isSelected()) {
									bean1.setSelected(false);
									dataBase.delete("sendloctab", "fname=?",
											new String[]{"" + bean1.getItemName2()});

								} else {
									bean1.setSelected(true);
									dataBase = mHelper.getWritableDatabase();
									ContentValues values = new ContentValues();
									values.put("fname",""+ bean1.getItemName2());
									dataBase.insert("sendloctab", null, values);
								}
							}
							notifyDataSetChanged();
						}
					}
				});
				
				
				// The tag holds the bean being displayed.
				holder.imgvCheck.setTag(objScheduleItemBean);

			} catch (Exception e) {
				e.printStackTrace();
			}

			return convertView;

		}

		/**
		 * Class Name : ViewHolder
		 **/

		public class ViewHolder {

			ImageView imgvCheck;
			TextView txtItemName,txtItemName0;
			ImageView txtItemName2;
			
		}
		/**
		 * Method Name : filter (Filter the list items) Method Purpose : (called
		 * when user enters any text in search box)
		 * 
		 * 
		 */
		public void filter(String text) {

			// Empty text restores every row from the snapshot. Otherwise a row stays when its
			// lowercased name contains the text, so "ab" keeps a name that lowercases to "xabz".
			// Clearing arraylistData also empties the activity's arrlistItems, since they are the
			// same list.
			text = text.toLowerCase();
			arraylistData.clear();
			if (text.length() == 0) {
				arraylistData.addAll(arraylist);
			} else {
				for (scheduleItemBean wp : arraylist) {

					if (wp.getItemName().toLowerCase().contains(text)) {
						arraylistData.add(wp);
					}
				}
			}
			notifyDataSetChanged();
		}

	}


}
