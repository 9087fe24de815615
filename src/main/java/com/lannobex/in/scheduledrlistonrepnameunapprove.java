/*
 * Shows doctors fetched from a server for the logged-in rep and the stored plan date, lets the
 * user tick doctors, and posts the ticked ids back to the server. onCreate clears the local
 * selection database and starts approveddoctor, whose Volley response fills arrlistItems and
 * installs an ItemAdapter. Each tick in the adapter inserts or deletes a row in the sendloctab
 * table, and that table is what onClick reads when Done is pressed. After the user confirms,
 * favinsert posts the joined ids and closes the screen on success. Both tasks share
 * mProgressDialog, which onDestroy dismisses if it is still showing.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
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
import android.view.WindowManager.LayoutParams;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class scheduledrlistonrepnameunapprove extends Activity implements
		OnClickListener {
	/**
	 * Shared by both AsyncTasks: each onPreExecute replaces it with a new non-cancelable spinner,
	 * and the network callbacks dismiss it.
	 */
	ProgressDialog mProgressDialog;
	/**
	 * Helper for the local database that holds the ticked doctor ids; the click handlers recreate
	 * it if it is null.
	 */
	private sendingdoctorlisloc mHelper;
	private SQLiteDatabase dataBase;

	/**
	 * Rows loaded from the server. The adapter keeps this same list as arraylistData, so filtering
	 * clears and refills it in place, while the adapter's own copy holds the full set.
	 */
	private ArrayList<scheduleItemBean> arrlistItems = new ArrayList<scheduleItemBean>();

	private ListView listview;
	private ItemAdapter adapter;
	private EditText editsearch;
	private Button btnDone;

	Typeface tf;
	/**
	 * Base URL prefix read from the linkfo string resource; endpoint file names are appended to
	 * it.
	 */
	String mystring;
	LinearLayout wrongappro;
	String jsonResponse;
	String remoid;
	int selectionCount = 0;
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * Number of rows in the last server response; zero closes the screen.
	 */
	int totallength1 = 0;

	/**
	 * Selected doctor ids joined by commas, rebuilt on each Done press and sent as wp_dc_id.
	 */
	String dridd = "";
	int index = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.unappschedulerepnanmmmm);
		mystring = getResources().getString(R.string.linkfo);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		mHelper = new sendingdoctorlisloc(this);
		// Removes the database file named by the helper before anything reads it, so ids ticked
		// during an earlier visit are not counted or sent now.
		deleteDatabase(mHelper.DATABASE_NAME);
		initializeViews();
		// Loading starts only after initializeViews, because the response handler sets the adapter
		// on listview.
		new approveddoctor().execute("");
	}

	@Override
	protected void onDestroy() {
		// A request may still be pending when the activity closes, leaving the spinner up;
		// dismissing it here keeps its window from outliving the activity.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		if (mHelper != null) {
			mHelper.close();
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

		// Every text change lower-cases the query and re-filters the list. Until the server list
		// arrives, adapter is null and typing has no effect.
		editsearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {
				String text = editsearch.getText().toString().toLowerCase();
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
		if (v.getId() == R.id.btnDone) {
			dridd = "";
			if (mHelper == null) mHelper = new sendingdoctorlisloc(this);

			dridd = "";

			dridd = "";
			if (mHelper == null) mHelper = new sendingdoctorlisloc(this);
			// An empty selection table means nothing was ticked, so a toast is shown and no dialog
			// opens.
			if (mHelper.getProfilesCount() == 0) {
				Toast toast = new Toast(getApplicationContext());
				LayoutInflater inflater = getLayoutInflater();
				View layout = inflater.inflate(R.layout.fillallfield, null);
				TextView text = (TextView) layout.findViewById(R.id.textView1);
				text.setText("Please select your doctors to continue");
				text.setTypeface(tf);
				text.setTextColor(Color.WHITE);
				toast.setView(layout);
				toast.setGravity(Gravity.BOTTOM, 0, 0);
				toast.setDuration(1000);
				toast.show();
			} else {

			dataBase = mHelper.getWritableDatabase();
			String selectQuery = "SELECT * FROM " + "sendloctab";

			Cursor cursor = dataBase.rawQuery(selectQuery, null);

			// Build a comma-prefixed list of the selected doctor ids
			if (cursor.moveToFirst()) {
				do {
					// With stored ids 5 and 9, dridd becomes ",5,9"; the leading comma is removed
					// only when the user answers Yes.
					dridd = dridd
							+ ","
							+ cursor.getString(cursor.getColumnIndex("fname"));

				} while (cursor.moveToNext());
			}
			cursor.close();

			// The confirmation dialog cannot be closed with back or an outside touch, so the user
			// must choose Yes or No.
			final Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
			dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT));
			dialog.setContentView(R.layout.confirmationbox);
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);

			TextView txtheader = (TextView) dialog.findViewById(R.id.heading);
			txtheader.setTypeface(tf);

			TextView txtmessage = (TextView) dialog.findViewById(R.id.title);
			txtheader.setTypeface(tf);
			txtheader.setText("CONFIRMATION");
			txtmessage.setText("Want to continue with your selection?");
			txtmessage.setTypeface(tf);

			Button dialogButton = (Button) dialog.findViewById(R.id.ok);
			dialogButton.setTypeface(tf);
			Button dialog2 = (Button) dialog.findViewById(R.id.close);
			dialog2.setTypeface(tf);
			dialog2.setText("No");
			dialogButton.setText("Yes");
			// No only closes the dialog. dridd keeps its leading comma here, but the next Done
			// press rebuilds it from scratch.
			dialog2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();

				}
			});
			dialogButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// Drops the leading comma, so ",5,9" becomes "5,9" before favinsert reads
					// dridd in getParams.
					dridd = dridd.substring(1, dridd.length());
					new favinsert().execute("");

				}
			});

			dialog.show();}
		}

	}

	/**
	 * Posts the selected ids. doInBackground only queues a Volley request and returns at once, so
	 * the task ends before any reply; the request's callbacks do the real work.
	 */
	class favinsert extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(
					scheduledrlistonrepnameunapprove.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {

			update();

			return null;
		}

		private void update() {
			// On success the response body is ignored and ShowAllContent ends the activity. On
			// error a toast is shown and the spinner is dismissed, but the screen stays open so
			// Done can be pressed again.
			StringRequest postRequest1 = new StringRequest(Method.POST,
					mystring + "unapproveappointmentinsertfordoctorforloop.php",
					new com.android.volley.Response.Listener<String>() {
						@Override
						public void onResponse(String response1) {
							ShowAllContent();
						}
					}, new com.android.volley.Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {

							Toast toast = new Toast(getApplicationContext());
							LayoutInflater inflater = getLayoutInflater();
							View layout = inflater.inflate(R.layout.fillallfield, null);
							TextView text = (TextView) layout.findViewById(R.id.textView1);
							text.setText("Problem with internet..." );
							text.setTypeface(tf);
							text
									.setTextColor(Color.WHITE);
							toast.setView(layout);
							toast.setGravity(Gravity.BOTTOM, 0, 0);
							toast.setDuration(1000);
							toast.show();
							mProgressDialog.dismiss();
						}
					}) {
				@Override
				protected Map<String, String> getParams() {
					String dat = getApplicationContext()
							.getSharedPreferences("callplannerdate", 0)
							.getString("date", "0");
					Map<String, String> params = new HashMap<String, String>();
					String formattedDate = new SimpleDateFormat("yyyy-MM-dd")
							.format(new Date());
					if (formattedDate.equals(dat)) {
						params.put("UP", "U");
					} else {
						params.put("UP", "P");
					}
					params.put("wp_date", getApplicationContext()
							.getSharedPreferences("callplannerdate", 0)
							.getString("date", "0"));
					params.put("wp_pin_id", "");
					params.put("wp_dc", "D");
					// Comma-joined ids without the leading comma, set by the Yes handler before
					// this task starts.
					params.put("wp_dc_id", dridd);
					params.put("wp_rep_id", getApplicationContext()
							.getSharedPreferences("logcheck", 0).getString(
									"storeid", "0"));
					params.put("morningevening", getApplicationContext()
							.getSharedPreferences("typeofschedule", 0)
							.getString("type", "0"));

					return params;
				}

			};
			AppController.getInstance().addToRequestQueue(postRequest1);
		}

		/**
		 * Reached only from the success listener; finish() closes the screen once the toast has
		 * been shown.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			Toast toast = new Toast(getApplicationContext());
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.fillallfield, null);
			TextView text = (TextView) layout.findViewById(R.id.textView1);
			text
					.setText("persons added successfully..." );
			text.setTypeface(tf);
			text
					.setTextColor(Color.WHITE);
			toast.setView(layout);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
			toast.setDuration(1000);
			toast.show();
			finish();
		}

	}

	/**
	 * Loads the doctor list. As in favinsert, doInBackground only builds the GET URL and queues a
	 * JsonArrayRequest. The listeners run later, and every branch dismisses the spinner.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(
					scheduledrlistonrepnameunapprove.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			String pid = getApplicationContext().getSharedPreferences(
					"logcheck", 0).getString("storeid", "0");
			String date = getApplicationContext().getSharedPreferences(
					"callplannerdate", 0).getString("date", "0");

			// Missing preferences fall back to "0" in the query string.
			String url = mystring
					+ "managerapptpbaseddrlistunapprove.php?pid="
					+ pid + "&date=" + date;

			try {
				JsonArrayRequest arrayRequest = new JsonArrayRequest(url,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									jsonResponse = "";
									totallength1 = response.length();
									// The list is emptied before parsing so that it holds only
									// this response's rows.
									arrlistItems.clear();
									for (int i = 0; i < response.length(); i++) {
										JSONObject obj = (JSONObject) response
												.get(i);

										String doctorcode = obj.getString("id");
										String repname = ""
												+ obj.getString("rep_name");
										// Display text for a row: name with pincode, qualification
										// and specialist id, address, and the rep name in
										// brackets. The search box filters on this text.
										String doctores = "DR:"
												+ obj.getString("doctor_name")
												+ "("
												+ obj
														.getString("doc_pincode")
												+ ")" + "\n"
												+ obj
														.getString("doc_qualification")
												+ " "
												+ obj
														.getString("doc_specilist_id")
												+ "\nAddress:"
												+ obj
														.getString("doctor_addrs")
												+ "\n" + "("
												+ obj.getString("rep_name")
												+ ")";
										String repname1 = "" + obj.getString("rep_name");
										scheduleItemBean user = new scheduleItemBean();
										user.setItemName(doctores);
										user.setItemName1(repname1);
										// itemName2 carries the server id. It is shown in the row
										// and is also the fname key stored in sendloctab.
										user.setItemName2("" + doctorcode);

										arrlistItems.add(user);

									}
									// An empty array closes the screen after a toast, since there
									// is nothing to select.
									if (totallength1 == 0) {
										Toast toast = new Toast(
												getApplicationContext());
										LayoutInflater inflater = getLayoutInflater();
										View layout = inflater.inflate(
												R.layout.fillallfield, null);
										TextView text1 = (TextView) layout
												.findViewById(R.id.textView1);
										text1
												.setText("No doctor has been found..." );
										text1.setTypeface(tf);
										text1.setTextColor(Color.WHITE);
										toast.setView(layout);
										toast.setGravity(Gravity.BOTTOM, 0, 0);
										toast.setDuration(1000);
										toast.show();
										mProgressDialog.dismiss();
										finish();

									} else {
										ShowAllContent();

									}

								} catch (JSONException e) {
									Toast toast = new Toast(
											getApplicationContext());
									LayoutInflater inflater = getLayoutInflater();
									View layout = inflater.inflate(
											R.layout.fillallfield, null);
									TextView text2 = (TextView) layout
											.findViewById(R.id.textView1);
									text2.setText("Problem with internet..." );
									text2.setTypeface(tf);
									text2.setTextColor(Color.WHITE);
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

								Toast toast = new Toast(getApplicationContext());
								LayoutInflater inflater = getLayoutInflater();
								View layout = inflater.inflate(R.layout.fillallfield, null);
								TextView text = (TextView) layout.findViewById(R.id.textView1);
								text.setText("Problem with internet..." );
								text.setTypeface(tf);
								text
										.setTextColor(Color.WHITE);
								toast.setView(layout);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(1000);
								toast.show();
								mProgressDialog.dismiss();
								finish();
							}
						});
				AppController.getInstance().addToRequestQueue(arrayRequest);
			} catch (Exception e1) {
				System.out.println("Exception : " + e1.getMessage());
			}

			return null;
		}

		/**
		 * Builds a new adapter over arrlistItems. The adapter snapshots the list at this point, so
		 * filtering can only ever restore the rows from this response.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();

			adapter = new ItemAdapter(scheduledrlistonrepnameunapprove.this,
					arrlistItems);
			adapter.notifyDataSetChanged();
			listview.setAdapter(adapter);
		}

	}

	/**
	 * getCount and getView read arraylistData, while filter rebuilds arraylistData from the
	 * arraylist snapshot. Both lists hold the same bean objects, so a tick survives filtering.
	 */
	public class ItemAdapter extends BaseAdapter {

		private Context mContext;

		public List<scheduleItemBean> arraylistData = null;

		private LayoutInflater inflater;

		/**
		 * Unfiltered snapshot taken in the constructor; filter reads it but never changes it.
		 */
		private ArrayList<scheduleItemBean> arraylist;

		public ItemAdapter(Context context,
				List<scheduleItemBean> arraylistData) {
			this.mContext = context;
			this.arraylistData = arraylistData;

			inflater = LayoutInflater.from(mContext);
			arraylist = new ArrayList<scheduleItemBean>();
			arraylist.addAll(arraylistData);
		}

		public class ViewHolder {
			TextView txtItemName;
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
			return position;
		}

		/**
		 * Reuses convertView through ViewHolder. The check image's selected state and click
		 * listener are set again on every bind, so a recycled row reflects its current bean.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.scedhuledrrrrrrrunapp, null);

				holder.txtItemName = (TextView) convertView
						.findViewById(R.id.txtItemName);
				holder.txtItemName.setTypeface(tf);

				holder.txtItemName0 = (TextView) convertView
						.findViewById(R.id.txtItemName0);
				holder.txtItemName0.setTypeface(tf);

				holder.imgvCheck = (ImageView) convertView
						.findViewById(R.id.imgvCheck);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
				final scheduleItemBean model = arraylistData.get(position);
				if (model.isSelected()) {
					holder.imgvCheck.setSelected(true);
				} else {
					holder.imgvCheck.setSelected(false);
				}

				holder.txtItemName.setText((model.getItemName()));
				// The second text view shows the id, not the rep name stored in itemName1.
				holder.txtItemName0.setText((model.getItemName2()));
			
				// Toggle selection and keep the local selection table in sync
				holder.imgvCheck.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mHelper == null) mHelper = new sendingdoctorlisloc(
								scheduledrlistonrepnameunapprove.this);
						// Only the entry at position changes. A ticked row is unticked and its id
						// deleted from sendloctab; an unticked row is ticked and its id inserted.
						// This keeps the table in step with the beans' selected flags, which
						// onClick reads later.
						for (int i = 0; i < arraylistData.size(); i++) {
							scheduleItemBean value = arraylistData
									.get(position);
							if (i == position) {
								if (value.isSelected()) {
									value.setSelected(false);

									dataBase = mHelper.getWritableDatabase();
									dataBase.delete("sendloctab", "fname=?",
											new String[] { value.getItemName2() });
								} else {
									value.setSelected(true);

									// The writable handle is fetched from the shared helper here
									// and before each delete.
									dataBase = mHelper.getWritableDatabase();
									ContentValues values = new ContentValues();
									values.put("fname", ""
											+ value.getItemName2());
									dataBase.insert("sendloctab", null, values);

								}
							}
							notifyDataSetChanged();
						}

					}

				});
				holder.imgvCheck.setTag(model);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return convertView;
		}

		/**
		 * Matches a lower-cased substring of the itemName display text, so name, pincode, address
		 * and rep name are all searchable. An empty query restores the full snapshot. For example,
		 * "dr:a" keeps rows whose doctor name starts with a.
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
