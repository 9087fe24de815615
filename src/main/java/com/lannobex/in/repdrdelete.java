/*
 * Lets a manager pick representatives from a server list and send their ids in one POST that opens
 * doctor deletion for them. On start the activity wipes its local selection database.
 * approveddoctor then fetches the rep list for the stored store id and fills ItemAdapter, whose
 * check icons insert or delete rows in the sendloctab table. The Done button reads those rows back
 * into a comma-joined id string in dridd and asks for confirmation. favinsert then posts that
 * string and closes the screen on success. Both tasks share the single progress dialog field and
 * dismiss it from their Volley callbacks, not from the tasks' own completion.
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

public class repdrdelete extends Activity implements View.OnClickListener {
	private ListView listview;
	private ItemAdapter adapter;
	private EditText editsearch;
	private Button btnDone;
	/**
	 * Rows shown in the list. They are handed to ItemAdapter by reference, so the adapter's filter
	 * clears and refills this same list.
	 */
	private ArrayList<scheduleItemBean> arrlistItems = new ArrayList<scheduleItemBean>();
	int selectionCount = 0;

	/**
	 * Set from mHelper when Done is pressed with rows stored or when a row is checked, and shared
	 * by the check handler and onClick.
	 */
	private SQLiteDatabase dataBase;
	private sendingdoctorlisloc mHelper;

	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	ProgressDialog mProgressDialog;
	/**
	 * Number of elements in the last rep list response; zero sends the screen down the 'no names'
	 * exit.
	 */
	int totallength1 = 0;

	/**
	 * Comma-joined ids of the checked rows, built in onClick with a leading comma that the Yes
	 * handler strips before favinsert sends it.
	 */
	String dridd = "";
	int ij = 0;
	LinearLayout wrongappro;

	String jsonResponse;
	String mystring;
	String remoid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);

		setContentView(R.layout.drdeleteope);
		// Base URL that both server endpoints are appended to.
		mystring = this.getResources().getString(R.string.linkfo);

		tf = Typeface.createFromAsset(getAssets(), fontPath);

		mHelper = new sendingdoctorlisloc(this);
		// Deleting the database on each start means sendloctab starts empty, so the Done count
		// reflects only the taps made during this visit.
		getApplicationContext().deleteDatabase(sendingdoctorlisloc.DATABASE_NAME);

		initializeViews();
		// The list load starts at once, and its non-cancelable progress dialog blocks the screen
		// until a Volley callback dismisses it.
		new approveddoctor().execute("");
	}

	@Override
	protected void onDestroy() {
		// A dialog still showing when the activity is destroyed would leak its window, so it is
		// dismissed before the superclass call.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	void initializeViews() {
		wrongappro = (LinearLayout) findViewById(R.id.wrongappro);
		listview = (ListView) findViewById(R.id.listview);
		editsearch = (EditText) findViewById(R.id.edtSearch);
		btnDone = (Button) findViewById(R.id.btnDone);
		editsearch.setTypeface(tf);
		btnDone.setTypeface(tf);
		btnDone.setOnClickListener(this);

		// Filtering runs after every edit on the lower-cased text; the null check covers typing
		// before the rep list has arrived.
		editsearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable arg0) {
				String text = editsearch.getText().toString()
						.toLowerCase();
				if (adapter != null)
					adapter.filter(text);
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
			dridd = "";
			dridd = "";

			dridd = "";
			// The stored row count decides between the 'choose anyone' toast and the confirmation
			// dialog. dridd is reset first so ids from an earlier Done press stay out of the new
			// string.
			int dataCount = mHelper.getProfilesCount();
			dridd = "";
			if (dataCount == 0) {
				final Context context = getApplicationContext();
				LayoutInflater iinflater = getLayoutInflater();
				final View layout = iinflater.inflate(R.layout.fillallfield,null);
				TextView text = (TextView) layout.findViewById(R.id.textView1);
				text.setText("Choose anyone to open tour plan");
				text.setTypeface(tf);
				text.setTextColor(Color.WHITE);
				final Toast toast = new Toast(context);
				toast.setView(layout);
				toast.setGravity(Gravity.BOTTOM, 0, 0);
				toast.setDuration(1000);
				toast.show();
			} else {
				dataBase = mHelper.getWritableDatabase();
				String selectQuery = "SELECT * FROM sendloctab";

				Cursor cursor = dataBase.rawQuery(selectQuery, null);
				// Each stored fname is appended after a comma, so ids 12 and 15 give ',12,15'.
				if (cursor.moveToFirst()) {
					do {
						String no = cursor.getString(cursor.getColumnIndex("fname"));
						dridd = dridd+","+no;
					} while (cursor.moveToNext());
				}
				cursor.close();

				final Dialog viewdialog1 = new Dialog(this);
				viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
				viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(
						Color.TRANSPARENT));
				viewdialog1.setContentView(R.layout.confirmationbox);
				// Neither back nor an outside touch closes the dialog; only its two buttons do.
				viewdialog1.setCancelable(false);
				viewdialog1.setCanceledOnTouchOutside(false);

				TextView headingwarning = (TextView) viewdialog1
						.findViewById(R.id.heading);
				headingwarning.setTypeface(tf);
				TextView textwarning = (TextView) viewdialog1
						.findViewById(R.id.title);
				headingwarning.setTypeface(tf);
				headingwarning.setText("CONFIRMATION");
				textwarning.setText("Want to continue with your selection?");
				textwarning.setTypeface(tf);

				Button ok = (Button) viewdialog1.findViewById(R.id.ok);
				ok.setTypeface(tf);

				Button close = (Button) viewdialog1.findViewById(R.id.close);
				close.setTypeface(tf);
				close.setText("No");
				ok.setText("Yes");
				close.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {// Close
						// No leaves dridd as built, and the next Done press rebuilds it from
						// scratch.
						viewdialog1.dismiss();
					}
				});

				ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						

						viewdialog1.dismiss();
						// Drops the leading comma, so ',12,15' becomes '12,15'. This dialog only
						// opens when at least one row exists, so dridd has at least one character
						// here.
						dridd = dridd.substring(1, dridd.length());

						new favinsert().execute("");
					}
				});

				viewdialog1.show();
			}
			break;
		}
	}

	/**
	 * Posts the selected ids. doInBackground only queues the Volley request, so the outcome
	 * arrives later in the listeners, which dismiss the progress dialog and show the toast.
	 */
	class favinsert extends AsyncTask<String, String, String> {
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(repdrdelete.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		protected String doInBackground(String... args) {
			update();
			return null;
		}
		private void update() {
			String REGISTER_URL = mystring
					+ "openrepdeleted.php";

			StringRequest strReq = new StringRequest(Method.POST, REGISTER_URL,
					new Response.Listener<String>() {

						@Override
						public void onResponse(String response) {
							// Any response body counts as success; its content is not examined.
							ShowAllContent();
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							final Context context = getApplicationContext();
							LayoutInflater iinflater = getLayoutInflater();
							final View layout = iinflater.inflate(R.layout.fillallfield, null);
							TextView text = (TextView) layout.findViewById(R.id.textView1);
							text.setText("Problem with internet...");
							text.setTypeface(tf);
							text.setTextColor(Color.WHITE);
							final Toast toast = new Toast(context);
							toast.setView(layout);
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(1000);
							toast.show();
							// On failure the dialog is dismissed but the activity stays open, so
							// Done can be pressed again.
							mProgressDialog.dismiss();
						}
					}) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();

					// Sent as a form field under this key, for example '12,15'.
					params.put("wp_dc_id", dridd);
					return params;
				}
			};
			// Queued on the app-wide request queue held by AppController.
			AppController.getInstance().addToRequestQueue(strReq);
		}

		private void ShowAllContent() {
			mProgressDialog.dismiss();
			final Context context = getApplicationContext();
			LayoutInflater iinflater = getLayoutInflater();
			final View layout = iinflater.inflate(R.layout.fillallfield, null);
			TextView text = (TextView) layout.findViewById(R.id.textView1);
			text.setText("DR DELETE OPENED successfully...");
			text.setTypeface(tf);
			text.setTextColor(Color.WHITE);
			final Toast toast = new Toast(context);
			toast.setView(layout);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
			toast.setDuration(1000);
			toast.show();
			// Closes the screen after a successful post.
			finish();
		}
	}



	/**
	 * Loads the rep list for the current store. As in favinsert, the background step only enqueues
	 * a Volley request, and all parsing and UI work happens in its listeners.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {

		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(repdrdelete.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		protected String doInBackground(String... args) {
			SharedPreferences prefdetails = getApplicationContext()
					.getSharedPreferences("logcheck", Context.MODE_PRIVATE);
			// Store id saved under 'logcheck'; '0' is sent when none is stored.
			String	textView1 = prefdetails.getString("storeid", "0");

			String geturl = mystring+ "mangerlistofrepblockopenday.php?id="+textView1;
			try {
				
				JsonArrayRequest request = new JsonArrayRequest(geturl,
						new Response.Listener<JSONArray>() {

							@Override
							public void onResponse(JSONArray response) {
								try {
									jsonResponse = "";
									totallength1=response.length();
				
									// Cleared before parsing so that a repeated load does not
									// duplicate rows.
									arrlistItems.clear();

									for (int i = 0; i < response.length(); i++) {
										JSONObject jsonObject = (JSONObject) response
												.get(i);

										String id = jsonObject.getString("id");
										String rep_mobileno= ""
												+ jsonObject.getString("rep_name");
										String openday = jsonObject.getString("opendrdelte");
										String managerremarks = jsonObject.getString("managertourplanopen");
										String rep_Name = ""
												+ jsonObject
														.getString("rep_name");
										String REP_ID = ""
												+ jsonObject
												.getString("rep_id");

										String newremarks = null;
										// Only the exact string '0' reads as closed; any other
										// value, including an empty one, shows as opened.
										if(openday.equals("0")){
											newremarks = "DELETE CLOSED";
										}else{
											newremarks = "DELETE OPENED";
										}

										// The bean's name holds rep_name, name1 holds the status
										// label, and name2 holds the row id that checking stores
										// in sendloctab.
										scheduleItemBean bean = new scheduleItemBean();
										bean.setItemName(rep_Name);
										bean.setItemName1(newremarks);
										bean.setItemName2(id);
										arrlistItems.add(bean);

									}
							
									// An empty array leaves nothing to choose, so the screen
									// closes after the toast.
									if(totallength1 == 0){
										final Context context = getApplicationContext();
										LayoutInflater iinflater = getLayoutInflater();
										final View layout = iinflater.inflate(R.layout.fillallfield, null);
										TextView text = (TextView) layout.findViewById(R.id.textView1);
										text.setText("No names has been found...");
										text.setTypeface(tf);
										text.setTextColor(Color.WHITE);
										final Toast toast = new Toast(context);
										toast.setView(layout);
										toast.setGravity(Gravity.BOTTOM, 0, 0);
										toast.setDuration(1000);
										toast.show();
										mProgressDialog.dismiss();
										finish();
									}else{
										ShowAllContent();
									}
								} catch (JSONException e) {
									// A missing key or a non-object element aborts the whole load
									// and closes the screen, and any rows parsed before the
									// failure are not shown.
									final Context context = getApplicationContext();
									LayoutInflater iinflater = getLayoutInflater();
									final View layout = iinflater.inflate(R.layout.fillallfield, null);
									TextView text = (TextView) layout.findViewById(R.id.textView1);
									text.setText("Problem with internet...");
									text.setTypeface(tf);
									text.setTextColor(Color.WHITE);
									final Toast toast = new Toast(context);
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

								final Context context = getApplicationContext();
								LayoutInflater iinflater = getLayoutInflater();
								final View layout = iinflater.inflate(R.layout.fillallfield, null);
								TextView text = (TextView) layout.findViewById(R.id.textView1);
								text.setText("Problem with internet...");
								text.setTypeface(tf);
								text.setTextColor(Color.WHITE);
								final Toast toast = new Toast(context);
								toast.setView(layout);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(1000);
								toast.show();
								mProgressDialog.dismiss();
								finish();
				
							}
						});
				AppController.getInstance().addToRequestQueue(request);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}

			return null;
		}

		private void ShowAllContent() {
			mProgressDialog.dismiss();
			// The adapter is rebuilt over arrlistItems and takes its filter snapshot at this
			// moment.
			adapter = new ItemAdapter(repdrdelete.this, arrlistItems);
			adapter.notifyDataSetChanged();
			listview.setAdapter(adapter);
		}
	}

	/**
	 * Backs the list with two lists. arraylistData is what gets displayed and is the caller's list
	 * itself. arraylist is a private copy made in the constructor, which filter draws from.
	 */
	public class ItemAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		public List<scheduleItemBean> arraylistData = null;
		private Context mContext;
		private ArrayList<scheduleItemBean> arraylist;

		public ItemAdapter(Context context,
				List<scheduleItemBean> arraylistData) {
			this.mContext = context;
			this.arraylistData = arraylistData;
			inflater = LayoutInflater.from(this.mContext);
			this.arraylist = new ArrayList<scheduleItemBean>();
			// Snapshot of the full list; filter needs it because it empties arraylistData before
			// refilling it.
			this.arraylist.addAll(arraylistData);
		}

		@Override
		public int getCount() {
			return arraylistData.size();
		}

		@Override
		public scheduleItemBean getItem(int arg0) {
			return arraylistData.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			// Position doubles as the id, so a row's id changes when filtering shifts it.
			return arg0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			// Rows are recycled. The holder avoids repeated findViewById, and the click listener
			// below is reattached on every bind so it captures the current position.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.drdeletopenadddp, null);
				holder.txtItemName = (TextView) convertView.findViewById(R.id.txtItemName);
				holder.txtItemName.setTypeface(tf);
				holder.txtItemName1 = (TextView) convertView.findViewById(R.id.txtItemName1);
				holder.txtItemName1.setTypeface(tf);
				holder.txtItemName0 = (TextView) convertView.findViewById(R.id.txtItemName0);
				holder.txtItemName0.setTypeface(tf);
				holder.imgvCheck = (ImageView) convertView.findViewById(R.id.imgvCheck);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
				final scheduleItemBean bean = arraylistData.get(position);
				// The icon's selected state mirrors the bean flag, so a recycled view does not
				// keep a previous row's check.
				if (bean.isSelected == true)
					holder.imgvCheck.setSelected(true);
				else
					holder.imgvCheck.setSelected(false);

				holder.txtItemName.setText(bean.getItemName());
				holder.txtItemName0.setText(bean.getItemName2());
				holder.txtItemName1.setText(bean.getItemName1());
				holder.imgvCheck.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View paramView) {

						if (mHelper == null)
							mHelper = new sendingdoctorlisloc(repdrdelete.this);
						for (int i = 0; i < arraylistData.size(); i++) {
							scheduleItemBean gamesModel = arraylistData.get(position);
							
							
								// Checking inserts a sendloctab row with fname set to the bean's
								// id. Unchecking deletes every row whose fname equals it.
								// notifyDataSetChanged then redraws the icon from the flipped
								// flag.
								if (i == position) {
									if (gamesModel.isSelected()) {
										gamesModel.setSelected(false);
										dataBase.delete("sendloctab", "fname=?", new String[] { "" + gamesModel.getItemName2() });
									} else {
										gamesModel.setSelected(true);
										// The writable handle is opened here before the insert and
										// is kept in the shared field for onClick.
										dataBase = mHelper.getWritableDatabase();
										
										ContentValues values = new ContentValues();
										values.put("fname", ""+gamesModel.getItemName2());
										dataBase.insert("sendloctab", null, values);
									}
								}
							notifyDataSetChanged();
						}
					}
				});
				holder.imgvCheck.setTag(bean);

			} catch (Exception e) {
				e.printStackTrace();
			}

			return convertView;
		}

		/**
		 * Case-insensitive substring match of the rep name against the snapshot. For example, with
		 * Ravi and Arun loaded, 'ar' keeps only Arun. Empty text restores every row in its
		 * original order.
		 */
		public void filter(String charText) {
			charText = charText.toLowerCase();
			arraylistData.clear();
			if (charText.length() == 0) {
				arraylistData.addAll(arraylist);
			} else {
				for (scheduleItemBean bean : arraylist) {
					if (bean.getItemName().toLowerCase().contains(charText)) {
						arraylistData.add(bean);
					}
				}
			}
			notifyDataSetChanged();
		}

		/**
		 * Caches a row's three text views and check icon so getView can rebind a recycled view
		 * without lookups.
		 */
		public class ViewHolder {
			TextView txtItemName;
			TextView txtItemName1;
			TextView txtItemName0;
			ImageView imgvCheck;
		}
	}
}
