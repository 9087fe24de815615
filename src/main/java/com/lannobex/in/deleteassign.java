/*
 * Lets a user choose a manager, tick some of the reps listed under that manager, and send the
 * ticked rep ids to a server script that removes them from that manager. On start, the activity
 * loads the managers into a spinner. Picking a manager clears the local selection table and loads
 * that manager's reps into a searchable list. Each tick or untick adds or removes the rep id in a
 * local SQLite table, so that table is the only record of the choice. The Done button reads that
 * table, joins the ids with commas, asks for confirmation, and posts them with the manager id
 * before returning to the hierarchy screen.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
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

public class deleteassign extends Activity implements OnClickListener{

	/**
	 * Icon resource per manager, kept parallel to strings and subs so that one index describes one
	 * manager across all three arrays.
	 */
	int[] arr_images;
	/**
	 * Adapter over the rep list; it stays null until the first rep response arrives, which is why
	 * the search watcher checks it before filtering.
	 */
	private ItemAdapter adapter;
	private ListView listview;
	private SQLiteDatabase dataBase;
	private sendingdoctorlisloc mHelper;
	/**
	 * Rep rows for the current manager; the adapter shows this same list object, so its filter
	 * clears and refills it.
	 */
	private ArrayList<scheduleItemBean> arrlistItems = new ArrayList<scheduleItemBean>();

	private EditText editsearch;
	int selectionCount = 0;
	 private Button btnDone;
	 Typeface tf;
	 String fontPath = "fonts/Smoolthan Bold.otf";
	 LinearLayout wrongappro;
	 /**
	  * Manager display names, filled by index from the manager list response.
	  */
	 String[] strings;
	 /**
	  * Manager ids, parallel to strings; the spinner position picks the id sent as managerid.
	  */
	 String[] subs;
	 Spinner spinner;
	 int totallength1 = 0;
	 int totallength2 = 0;
	 String wpid;
	 String jsonResponse;
	 /**
	  * Comma-prefixed accumulator of selected rep ids, rebuilt from the local table on every Done
	  * click.
	  */
	 String dridd = "";
	 /**
	  * Manager id sent with both the rep query and the delete post; it holds "0" until a spinner
	  * item is selected.
	  */
	 String manageridtopass = "0";
	 /**
	  * Shared progress dialog; each task replaces it in onPreExecute and a response callback
	  * dismisses it, so only the latest one is tracked here.
	  */
	 ProgressDialog mProgressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.deleteschedulkersc);

		tf = Typeface.createFromAsset(getAssets(), fontPath);
		
		mHelper = new sendingdoctorlisloc(this);
		// Wipes the local selection table so rep ids ticked on an earlier visit are not posted
		// with this one.
		deleteDatabase(sendingdoctorlisloc.DATABASE_NAME);
		
		initializeViews();
		spinner = (Spinner)findViewById(R.id.spin);
		
		// The manager list must load first, because the rep list only loads once a spinner item is
		// selected.
		new managerlist().execute("");

	}

	@Override
	protected void onDestroy() {
		// Dismissing a dialog that is still showing keeps Android from reporting a leaked window
		// when the activity goes away during a request.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	void initializeViews() {

		wrongappro = (LinearLayout)findViewById(R.id.wrongappro);
		listview = (ListView) findViewById(R.id.listview);
		editsearch = (EditText) findViewById(R.id.edtSearch);
		btnDone = (Button)findViewById(R.id.btnDone);
		editsearch.setTypeface(tf);
		btnDone.setTypeface(tf);
		
		btnDone.setOnClickListener(this);

		editsearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				// Filtering is case-insensitive because both the query and each rep name are
				// lowercased before the contains check.
				String text = editsearch.getText().toString().toLowerCase();
				if (adapter != null) {
					adapter.filter(text);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}
		});

	}
	

	@Override
	public void onClick(View mview) {
		switch (mview.getId()) {
		case R.id.btnDone:
			dridd = "";
			mHelper = new sendingdoctorlisloc(deleteassign.this);
			// The row count of the local table is the number of reps currently ticked; zero means
			// nothing has been chosen yet.
			int cnt = mHelper.getProfilesCount();
			dridd = "";
			if (cnt == 0) {
				CharSequence text = "Please select your rep to continue";
				Context context = getApplicationContext();

				LayoutInflater li = getLayoutInflater();
				View toastLayout = li.inflate(R.layout.fillallfield, null);
				TextView toastTextView = (TextView) toastLayout
						.findViewById(R.id.textView1);
				toastTextView.setText(text);
				toastTextView.setTypeface(tf);
				toastTextView.setTextColor(Color.WHITE);

				Toast toast = new Toast(context);
				toast.setView(toastLayout);
				toast.setGravity(Gravity.BOTTOM, 0, 0);
				toast.setDuration(1000);
				toast.show();

			} else {
				dataBase = mHelper.getWritableDatabase();
				Cursor mCursor = dataBase.rawQuery("SELECT * FROM "
						+ "sendloctab", null);

				if (mCursor.moveToFirst()) {
					do {
						// Each stored id is appended after a comma, so ids 12 and 15 give
						// ",12,15".
						dridd = dridd
								+ ","
								+ mCursor.getString(mCursor
										.getColumnIndex("fname"));

					} while (mCursor.moveToNext());

				}
				mCursor.close();
				// Dropping the first character removes the leading comma, turning ",12,15" into
				// "12,15" for the repid parameter.
				wpid = dridd.substring(1, dridd.length());
		
				final Dialog viewdialog1 = new Dialog(this);
				viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
				viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				// A transparent background lets the layout's own shape show instead of the default
				// dialog frame.
				viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(0));
				viewdialog1.setContentView(R.layout.confirmationbox);
				// With cancel and outside-touch dismissal both off, the user must answer Yes or
				// No.
				viewdialog1.setCancelable(false);
				viewdialog1.setCanceledOnTouchOutside(false);
				
				TextView txthed = (TextView) viewdialog1.findViewById(R.id.heading);
				txthed.setTypeface(tf);
				TextView txttitle = (TextView) viewdialog1.findViewById(R.id.title);
				txthed.setTypeface(tf);
				
				txthed.setText("CONFIRMATION");
				txttitle.setText("Want to continue with your delete?");
				txttitle.setTypeface(tf);

				Button btnok = (Button) viewdialog1.findViewById(R.id.ok);
				btnok.setTypeface(tf);

				Button btnclose = (Button) viewdialog1.findViewById(R.id.close);
				btnclose.setTypeface(tf);
				btnclose.setText("No");
				btnok.setText("Yes");

				btnclose.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						viewdialog1.dismiss();

					}
				});
				btnok.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						viewdialog1.dismiss();
						// The delete request starts only after a Yes, using the wpid computed just
						// before the dialog opened.
						new insertrep().execute("");

					}
				});
				
				viewdialog1.show();

			} 
			
		}
	}
	
	
	/**
	 * Posts the chosen manager id and the comma-joined rep ids to the delete script, then returns
	 * to the hierarchy screen when it succeeds.
	 */
	class insertrep extends AsyncTask<String, String, String> {

		protected void onPreExecute() {
			super.onPreExecute();
			
			mProgressDialog = new ProgressDialog(deleteassign.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		protected String doInBackground(String... aurl) {
			// This only queues a Volley request and returns; the work finishes later in Volley's
			// callbacks on the main thread, which is where the progress dialog is dismissed.
			update();
			
			return null;
		}

		private void update() {

			StringRequest strReq = new StringRequest(Method.POST,
					getResources().getString(R.string.linkfo)
							+ "deleteassigntorepid.php", new Response.Listener<String>() {

						@Override
						public void onResponse(String response) {
							
							ShowAllContent();
						}

					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							
							CharSequence text = "Problem with internet...";
							Context context = getApplicationContext();

							LayoutInflater li = getLayoutInflater();
							View toastLayout = li.inflate(R.layout.fillallfield,
									null);
							TextView toastTextView = (TextView) toastLayout
									.findViewById(R.id.textView1);
							toastTextView.setText(text);
							toastTextView.setTypeface(tf);
							toastTextView.setTextColor(Color.WHITE);

							Toast toast = new Toast(context);
							toast.setView(toastLayout);
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(1000);
							toast.show();
							// On a network error the dialog is closed and the activity ends
							// without navigating anywhere.
							mProgressDialog.dismiss();
							finish();

						}
					}) {
				@Override
				protected Map<String, String> getParams() {
					// Posting parameters
					Map<String, String> params = new HashMap<String, String>();
					
					// getParams supplies the POST body, so the manager id and rep ids are read
					// when Volley sends the request, not when it is built.
					params.put("managerid", manageridtopass);
					params.put("repid", wpid);
					
					return params;
				}

			};

			// The app-wide request queue from AppController carries this request; nothing here
			// waits for it.
			AppController.getInstance().addToRequestQueue(strReq);
		}

		/**
		 * Success path: close the dialog, confirm with a toast, open the hierarchy screen, and
		 * finish so Back does not return to this stale list.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			
			CharSequence text = "Rep removed successfully...";
			Context context = getApplicationContext();

			LayoutInflater li = getLayoutInflater();
			View toastLayout = li.inflate(R.layout.fillallfield, null);
			TextView toastTextView = (TextView) toastLayout
					.findViewById(R.id.textView1);
			toastTextView.setText(text);
			toastTextView.setTypeface(tf);
			toastTextView.setTextColor(Color.WHITE);

			Toast toast = new Toast(context);
			toast.setView(toastLayout);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
			toast.setDuration(1000);
			toast.show();
			Intent intent =  new Intent(deleteassign.this, hierachyMainActivity.class);
			startActivity(intent);
			finish();

		}

	}
	
	
	
	/**
	 * Fetches every manager, fills the three parallel arrays, and then builds the spinner from
	 * them.
	 */
	class managerlist extends AsyncTask<String, String, String> {
			protected void onPreExecute() {
			super.onPreExecute();
			
			mProgressDialog = new ProgressDialog(deleteassign.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		protected String doInBackground(String... aurl) {

			             String url = getResources().getString(R.string.linkfo)
						+ "adminfullmanagerlistsho.php";
			try {
				                JsonArrayRequest jsonObjRequest = new JsonArrayRequest(
						url, new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								
								try {
									jsonResponse = "";
									// All three arrays get the response length, so any index the
									// spinner reports is valid in each of them.
									totallength2 = response.length();
									strings = new String[totallength2];
									subs = new String[totallength2];
									arr_images = new int[totallength2];
									

									for (int i = 0; i < response.length(); i++) {
										JSONObject person = (JSONObject) response
												.get(i);

										// If any object lacks "id" or "rep_name", getString throws
										// a JSONException, and the catch below shows the network
										// toast instead of filling the spinner.
										String id = person.getString("id");
										String rep_name = person.getString("rep_name");

										arr_images[i] = R.drawable.ic_launcher;
										strings[i] = rep_name;
										subs[i] = id;
											
									}
										// An empty array leaves the spinner without an adapter, so
										// no manager can be chosen and no reps load.
										if (totallength2 == 0) {
										CharSequence text = "No data has been found...";
										Context context = getApplicationContext();

										LayoutInflater li = getLayoutInflater();
										View toastLayout = li.inflate(
												R.layout.fillallfield, null);
										TextView toastTextView = (TextView) toastLayout
												.findViewById(R.id.textView1);
										toastTextView.setText(text);
										toastTextView.setTypeface(tf);
										toastTextView.setTextColor(Color.WHITE);

										Toast toast = new Toast(context);
										toast.setView(toastLayout);
										toast.setGravity(Gravity.BOTTOM, 0, 0);
										toast.setDuration(1000);
										toast.show();
										mProgressDialog.dismiss();
								} else {
										ShowAllContent();
								}
								} catch (JSONException e) {
									
									CharSequence text = "Problem with internet...";
									Context context = getApplicationContext();

									LayoutInflater li = getLayoutInflater();
									View toastLayout = li
											.inflate(R.layout.fillallfield,
													null);
									TextView toastTextView = (TextView) toastLayout
											.findViewById(R.id.textView1);
									toastTextView.setText(text);
									toastTextView.setTypeface(tf);
									toastTextView.setTextColor(Color.WHITE);

									Toast toast = new Toast(context);
									toast.setView(toastLayout);
									toast.setGravity(Gravity.BOTTOM, 0, 0);
									toast.setDuration(1000);
									toast.show();
									mProgressDialog.dismiss();

								}

							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								
								CharSequence text = "Problem with internet...";
								Context context = getApplicationContext();

								LayoutInflater li = getLayoutInflater();
								View toastLayout = li.inflate(
										R.layout.fillallfield, null);
								TextView toastTextView = (TextView) toastLayout
										.findViewById(R.id.textView1);
								toastTextView.setText(text);
								toastTextView.setTypeface(tf);
								toastTextView.setTextColor(Color.WHITE);

								Toast toast = new Toast(context);
								toast.setView(toastLayout);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(1000);
								toast.show();
								mProgressDialog.dismiss();
							}
						});

				// Adding request to request queue
				AppController.getInstance().addToRequestQueue(jsonObjRequest);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}

			return null;
		}

		/**
		 * Attaches the manager adapter and listener to the spinner; selecting an item is what
		 * starts the rep query.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();

			Spinner spin = spinner;
			spin.setAdapter(new MyAdaptereeeeeeee(deleteassign.this, R.layout.deletscu,
			                            strings));
			spin.setOnItemSelectedListener(new OnItemSelectedListener(){


				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int posit, long arg3) {
					// A new manager resets the selection: the helper is recreated and the local
					// database file is deleted, so ticks from the previous manager are not sent.
					mHelper = new sendingdoctorlisloc(
							deleteassign.this);
					deleteDatabase(sendingdoctorlisloc.DATABASE_NAME);	
						
						// posit indexes the subs array built above, so spinner position 2 sends
						// the third manager's id.
						manageridtopass = ""+subs[posit];
						
						// Android spinners report their first item once the adapter is laid out,
						// so the first manager's reps load without any tap.
						new approveddoctor().execute("");
					
				}


				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					
				}});

		}

	}
	
	/**
	 * Spinner adapter that uses one custom row for both the closed spinner and its dropdown,
	 * showing name, id and icon.
	 */
	public class MyAdaptereeeeeeee extends ArrayAdapter<String>{

		public MyAdaptereeeeeeee(Context context, int textViewResourceIdL, String[] objects) {
		    super(context, textViewResourceIdL, objects);
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
		    return getCustomView(position, convertView, parent);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
		    return getCustomView(position, convertView, parent);
		}

		/**
		 * Each call inflates a new row instead of reusing convertView, and reads the activity's
		 * arrays by position rather than the adapter's own items.
		 */
		public View getCustomView(int position, View convertView, ViewGroup parent) {
		    View row = getLayoutInflater().inflate(R.layout.deleteadapteradd, parent, false);
		    
		    TextView tv = (TextView) row.findViewById(R.id.company);
			tv.setText(strings[position]);
			tv.setTypeface(tf);
			
			TextView sub = (TextView) row.findViewById(R.id.sub);
			sub.setText(subs[position]);
			
			ImageView icon = (ImageView) row.findViewById(R.id.image);
			icon.setImageResource(arr_images[position]);
		    return row;
		}
	}
	

	/**
	 * Loads the reps of the manager in manageridtopass into arrlistItems and shows them in the
	 * list with an ItemAdapter.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
			protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(deleteassign.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		protected String doInBackground(String... aurl) {

			                            String url = getResources().getString(R.string.linkfo)
						+ "adminshowrepdisdfg.php?managerid="+ manageridtopass;
			try {
				JsonArrayRequest jsonObjRequest = new JsonArrayRequest(
						url, new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {

								try {
									jsonResponse = "";
									totallength1 = response.length();
									try {
										// Clearing first keeps reps from a previous manager from
										// being appended to this manager's list.
										arrlistItems.clear();
									} catch (Exception e) {
										e.printStackTrace();
									}

									for (int i = 0; i < response.length(); i++) {
										JSONObject person = (JSONObject) response
												.get(i);

										String id = person.getString("id");
										String rep_name = person.getString("rep_name");

										scheduleItemBean scheduleItemBean = new scheduleItemBean();
										scheduleItemBean.setItemName(rep_name);
										// The second text field is left empty, and the rep id goes
										// in the third field, which is what the tick handler
										// stores and deletes.
										scheduleItemBean.setItemName1("");
										
										scheduleItemBean.setItemName2(id);

										arrlistItems.add(scheduleItemBean);

									}
									if (totallength1 == 0) {
										try {
											arrlistItems.clear();
										} catch (Exception e) {
											e.printStackTrace();
										}
										CharSequence text = "No data has been found...";
										Context context = getApplicationContext();

										LayoutInflater li = getLayoutInflater();
										View toastLayout = li.inflate(
												R.layout.fillallfield, null);
										TextView toastTextView = (TextView) toastLayout
												.findViewById(R.id.textView1);
										toastTextView.setText(text);
										toastTextView.setTypeface(tf);
										toastTextView.setTextColor(Color.WHITE);

										Toast toast = new Toast(context);
										toast.setView(toastLayout);
										toast.setGravity(Gravity.BOTTOM, 0, 0);
										toast.setDuration(1000);
										toast.show();
										mProgressDialog.dismiss();

										// A new adapter over the empty list is still set here, so
										// the reps of the previous manager disappear from the
										// screen.
										adapter = new ItemAdapter(deleteassign.this,
												arrlistItems);
										adapter.notifyDataSetChanged();

										listview.setAdapter(adapter);

									} else {

										ShowAllContent();
									}

								} catch (JSONException e) {
									
									CharSequence text = "Problem with internet...";
									Context context = getApplicationContext();

									LayoutInflater li = getLayoutInflater();
									View toastLayout = li
											.inflate(R.layout.fillallfield,
													null);
									TextView toastTextView = (TextView) toastLayout
											.findViewById(R.id.textView1);
									toastTextView.setText(text);
									toastTextView.setTypeface(tf);
									toastTextView.setTextColor(Color.WHITE);

									Toast toast = new Toast(context);
									toast.setView(toastLayout);
									toast.setGravity(Gravity.BOTTOM, 0, 0);
									toast.setDuration(1000);
									toast.show();
									mProgressDialog.dismiss();

								}

							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								
								CharSequence text = "Problem with internet...";
								Context context = getApplicationContext();

								LayoutInflater li = getLayoutInflater();
								View toastLayout = li.inflate(
										R.layout.fillallfield, null);
								TextView toastTextView = (TextView) toastLayout
										.findViewById(R.id.textView1);
								toastTextView.setText(text);
								toastTextView.setTypeface(tf);
								toastTextView.setTextColor(Color.WHITE);

								Toast toast = new Toast(context);
								toast.setView(toastLayout);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(1000);
								toast.show();
								mProgressDialog.dismiss();

							}
						});
				// Adding request to request queue
				AppController.getInstance().addToRequestQueue(jsonObjRequest);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}

			return null;
		}

		/**
		 * Shows the filled rep list; the adapter gets this very list object, not a copy, as the
		 * list it displays.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();

			ArrayList<scheduleItemBean> eacharrlistItems= arrlistItems;
			adapter = new ItemAdapter(deleteassign.this,
					eacharrlistItems);
			adapter.notifyDataSetChanged();

			listview.setAdapter(adapter);

		}

	}

	/**
	 * Rep list adapter: it shows a list that filter can narrow, keeps a full copy to restore from,
	 * and mirrors each tick into the local selection table.
	 */
	public class ItemAdapter extends BaseAdapter {

		private Context mContext;
		private LayoutInflater inflater;
		/**
		 * The list currently shown; it is the caller's own list, so filter changes it in place.
		 */
		public List<scheduleItemBean> arraylistData = null;
		/**
		 * Snapshot copy of all items taken at construction, used as the source every time the
		 * filter is rebuilt.
		 */
		private ArrayList<scheduleItemBean> arraylist;

		public ItemAdapter(Context context,
				List<scheduleItemBean> arraylistData) {
			mContext = context;

			this.arraylistData = arraylistData;
			inflater = LayoutInflater.from(mContext);
			this.arraylist = new ArrayList<scheduleItemBean>();
			// Copying here keeps the full set available even after filter has cleared
			// arraylistData; both lists hold the same bean objects, so selection state survives
			// filtering.
			this.arraylist.addAll(arraylistData);
		}

		public class ViewHolder {
			TextView txtItemName,txtItemName2,txtItemName0;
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
		public View getView(final int position, View view, ViewGroup parent) {

			final ViewHolder holder;
			// Rows are recycled: a new view and holder are made only when none is passed in, and
			// otherwise the holder stored in the tag is reused.
			if (view == null) {
				holder = new ViewHolder();

				view = inflater.inflate(R.layout.deletescherow, null);

				holder.txtItemName = (TextView) view.findViewById(R.id.txtItemName);
				holder.txtItemName.setTypeface(tf);
				holder.txtItemName2 = (TextView) view.findViewById(R.id.txtItemName2);
				holder.txtItemName2.setTypeface(tf);
				holder.txtItemName0 = (TextView) view.findViewById(R.id.txtItemName0);
				holder.txtItemName0.setTypeface(tf);
				holder.imgvCheck = (ImageView) view.findViewById(R.id.imgvCheck);

				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			try {

				scheduleItemBean item = arraylistData.get(position);

				// The check image's selected state mirrors the bean flag, so a recycled row never
				// keeps the tick of the item it showed before.
				if (item.isSelected == true) {
					holder.imgvCheck.setSelected(true);
				} else {
					holder.imgvCheck.setSelected(false);
				}

				holder.txtItemName.setText(item.getItemName());
				holder.txtItemName2.setText(item.getItemName1());
				holder.txtItemName0.setText(item.getItemName2());

				holder.imgvCheck.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// Toggle selection and keep the selected rep ids in the local table
						if (mHelper == null) mHelper = new sendingdoctorlisloc(deleteassign.this);
						// Only the pass where i equals position changes anything, so a tap toggles
						// exactly one item and then refreshes the list.
						for (int i = 0; i < arraylistData.size(); i++) {
							scheduleItemBean item = arraylistData.get(position);

							if (i==position){
								if(item.isSelected()){
									item.setSelected(false);	
									// Unticking deletes every row whose fname matches this rep id,
									// so an id entered more than once is fully removed.
									dataBase.delete("sendloctab", "fname=?", new String[]{item.getItemName2()});
								}
								else{
									item.setSelected(true);
									// Ticking opens the writable database here, and the same
									// handle is later used for the delete when the item is
									// unticked.
									dataBase = mHelper.getWritableDatabase();
									ContentValues values = new ContentValues();
						            // The rep id is stored as text in fname; the Done button later
						            // reads this column to build the repid list.
						            values.put("fname", ""+item.getItemName2());
						           
						            dataBase.insert("sendloctab", null, values);
								}

							}
							
							notifyDataSetChanged();
						}

					}
				});

				holder.imgvCheck.setTag(item);

			} catch (Exception e) {

				e.printStackTrace();
			}

			return view;
		}

		/**
		 * Rebuilds the shown list from the full snapshot: an empty query restores everything, and
		 * any other query keeps only reps whose name contains it, ignoring case. For example, "an"
		 * keeps "Anil" and "Shantanu".
		 */
		public void filter(String charText) {
			charText = charText.toLowerCase();
			// Clearing arraylistData also empties the activity's arrlistItems, because both names
			// refer to the same list.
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
