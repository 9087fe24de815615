/*
 * Shows the rep's doctors, fetched from reptodaydoctorenrol.php, in a searchable list where rows
 * can be ticked, and posts the chosen doctor ids to updatelocatiofordrrr.php. onCreate deletes the
 * local database named by sendingdoctorlisloc, then approveddoctor fills arrlistItems and builds
 * the ItemAdapter. Each tick inserts or deletes a row in sendloctab, so that table holds the
 * selection that the Done button reads. Done joins the table's rows into the comma-separated dridd
 * and dridd1 and, after a Yes in a confirmation dialog, runs favinsert; the header link sends
 * "ALL" instead. The tasks share the mProgressDialog field, which onDestroy dismisses if it is
 * still showing.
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

public class loctionchangedr extends Activity implements OnClickListener {

	/**
	 * Base URL prefix read from R.string.linkfo; each request appends a PHP script name to it.
	 */
	String mystring;
	private EditText editsearch;
	private ListView listview;
	private ItemAdapter adapter;
	/**
	 * Set in getView from the stored storeid; it stays empty when storeid matches neither list,
	 * which selects the plain row text.
	 */
	String roleLabel = "";
	String unusedRoleLabel = "";
	TextView confirmLinkView;
	/**
	 * Filled by approveddoctor's response listener and handed to ItemAdapter as its shown list, so
	 * the adapter's filter clears and refills this same object.
	 */
	private ArrayList<scheduleItemBean> arrlistItems = new ArrayList<scheduleItemBean>();
	int unusedIndex;
	/**
	 * Opens the local database that holds sendloctab; onClick replaces it with fresh instances
	 * before counting rows.
	 */
	private sendingdoctorlisloc mHelper;
	LinearLayout wrongappro;
	int selectionCount = 0;
	String remoid;
	/**
	 * Writable handle, set by the first tick that selects a row or by Done; the deselect branch of
	 * the tick handler reuses it.
	 */
	private SQLiteDatabase dataBase;
	private Button btnDone;
	Typeface tf;
	String jsonResponse;
	String fontPath = "fonts/Smoolthan Bold.otf";

	/**
	 * Length of the last JSON array received; zero makes the activity toast and finish.
	 */
	int totallength1 = 0;
	ProgressDialog mProgressDialog;
	/**
	 * Comma-joined fname and fname1 values from sendloctab, or "ALL"; favinsert sends only dridd,
	 * as pid.
	 */
	String dridd = "", dridd1 = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);

		setContentView(R.layout.drlistfullde);
		mystring = this.getResources().getString(R.string.linkfo);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		mHelper = new sendingdoctorlisloc(this);
		// Deleting the database before any use makes sendloctab start empty on each visit, so
		// ticks from an earlier visit never count toward Done.
		deleteDatabase(sendingdoctorlisloc.DATABASE_NAME);
		confirmLinkView = (TextView) findViewById(R.id.cli);
		confirmLinkView.setTypeface(tf);
		// Views are bound before the task starts so that listview exists when the response
		// listener sets the adapter.
		initializeViews();
		// doInBackground only queues a Volley request; the list is built later in its response
		// listener, which Volley runs on the main thread.
		new approveddoctor().execute("");
		// The header link bypasses sendloctab: after a Yes it sends "ALL" as pid, whatever is
		// ticked.
		confirmLinkView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg00) {

				final Dialog dialog = new Dialog(loctionchangedr.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialog.setContentView(R.layout.confirmationbox);
				// The dialog can be closed only through its Yes and No buttons.
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
				TextView heading = (TextView) dialog.findViewById(R.id.heading);
				heading.setTypeface(tf);
				TextView title = (TextView) dialog.findViewById(R.id.title);
				heading.setTypeface(tf);
				heading.setText("CONFIRMATION");
				title.setText("WANT TO OPEN LOCATION FOR ALL DOCTORS?");
				title.setTypeface(tf);
				Button btnOk = (Button) dialog.findViewById(R.id.ok);
				btnOk.setTypeface(tf);
				Button btnClose = (Button) dialog.findViewById(R.id.close);
				btnClose.setTypeface(tf);
				btnClose.setText("No");
				btnOk.setText("Yes");
				btnClose.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				});
				btnOk.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// "ALL" is sent as pid in place of the ticked ids, so the server opens the
						// location of every doctor of the rep.
						dridd = "ALL";
						dridd1 = "ALL";
						Toast.makeText(getApplicationContext(), "" + dridd1, 1000).show();
						new favinsert().execute("");
					}
				});

				dialog.show();
			}
		});

	}

	@Override
	protected void onDestroy() {
		// A task's dialog can still be up when the activity ends, so it is dismissed here before
		// the window goes away; the helper is closed after it.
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
		// Each edit re-filters the list with the lower-cased search text; this relies on adapter,
		// which exists only once the doctor list has arrived.
		editsearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				String text = editsearch.getText().toString().toLowerCase();
				adapter.filter(text);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});
	}

	/**
	 * Keeps two lists: arraylistData is the list passed in and shown, and arraylist is a full copy
	 * taken at construction that filter rebuilds from.
	 */
	public class ItemAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private Context mContext;
		public List<scheduleItemBean> arraylistData = null;
		private ArrayList<scheduleItemBean> arraylist;

		public ItemAdapter(Context ctx, List<scheduleItemBean> arraylistValues) {

			mContext = ctx;
			this.arraylistData = arraylistValues;

			inflater = LayoutInflater.from(mContext);
			this.arraylist = new ArrayList<scheduleItemBean>();
			// The copy is taken once, so items added to the passed list later are lost as soon as
			// filter runs.
			this.arraylist.addAll(arraylistData);
		}

		public class ViewHolder {
			TextView txtItemName, txtItemName0;
			ImageView imgvCheck;
		}

		@Override
		public int getCount() {
			// Count and item lookup follow the filtered list, not the full copy.
			return arraylistData.size();
		}

		@Override
		public scheduleItemBean getItem(int position) {
			return arraylistData.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is just the position in the current filtered list.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			final ViewHolder holder;

			// A new row inflates the layout and caches its three views in a ViewHolder; recycled
			// rows take the holder back from the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.drlistfullviewsch, null);
				holder.txtItemName = (TextView) convertView.findViewById(R.id.txtItemName);
				holder.txtItemName.setTypeface(tf);
				holder.txtItemName0 = (TextView) convertView.findViewById(R.id.txtItemName0);
				holder.txtItemName0.setTypeface(tf);
				holder.imgvCheck = (ImageView) convertView.findViewById(R.id.imgvCheck);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			try {
				final scheduleItemBean dto = arraylistData.get(position);
				// The tick state comes from the bean, so it survives scrolling and filtering,
				// because filtering keeps the same bean objects.
				if (dto.isSelected()) {
					holder.imgvCheck.setSelected(true);
				} else {
					holder.imgvCheck.setSelected(false);

				}
				// storeid from the logcheck prefs, default "0": 7, 20, 8 or 49 gives RSM; 2, 13,
				// 25, 28, 39 or 42 gives BPM.
				SharedPreferences pre1 = getApplicationContext().getSharedPreferences("logcheck", 0); // 0 - for private
				String storeid = pre1.getString("storeid", "0");
				if (storeid.equals("7") || storeid.equals("20") || storeid.equals("8")
						|| storeid.equals("49")) {
					roleLabel = "RSM";
				} else if (storeid.equals("2") || storeid.equals("13") || storeid.equals("25")
						|| storeid.equals("28") || storeid.equals("39") || storeid.equals("42")) {

					roleLabel = "BPM";
				}
				// For BPM the tick image is hidden and the mark is shown as "LOCATION REMOVED BY";
				// for RSM it is shown with "LOCATION CHANGED BY"; any other role shows the raw
				// mark.
				if (roleLabel.equals("BPM")) {
					holder.imgvCheck.setVisibility(View.INVISIBLE);

					holder.txtItemName.setText(dto.getItemName());
					holder.txtItemName0.setText("LOCATION REMOVED BY : " + dto.getItemName1());
				} else if (roleLabel.equals("RSM")) {
					holder.imgvCheck.setVisibility(View.VISIBLE);

					holder.txtItemName.setText(dto.getItemName());
					holder.txtItemName0.setText("LOCATION CHANGED BY : " + dto.getItemName1());
				} else {
					holder.txtItemName.setText(dto.getItemName());
					holder.txtItemName0.setText(dto.getItemName1());
				}
				// An empty mark (remobelocmanid "0" or "") overrides the role case: the row can be
				// ticked and only the doctor text shows. For example, a BPM user sees a tickable
				// row with one line for an unmarked doctor.
				if (dto.getItemName1().equals("")) {
					holder.imgvCheck.setVisibility(View.VISIBLE);

					holder.txtItemName.setText(dto.getItemName());
					holder.txtItemName0.setVisibility(View.GONE);

				} else {
					// Set back to visible because a recycled row may have had this line hidden.
					holder.txtItemName0.setVisibility(View.VISIBLE);
				}

				// A new listener is attached on every bind, capturing this row's position.
				holder.imgvCheck.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View iv) {
						if (mHelper == null) {
							mHelper = new sendingdoctorlisloc(loctionchangedr.this);
						}
						// Only the pass where i equals position changes anything: the bean at that
						// position toggles once, and the list is refreshed.
						for (int i = 0; i < arraylistData.size(); i++) {
							scheduleItemBean dto = arraylistData.get(position);
							if (i == position) {
								if (dto.isSelected()) {
									// Unticking deletes every sendloctab row whose fname equals
									// this doctor's id.
									dto.setSelected(false);

									dataBase.delete("sendloctab", "fname=?",
											new String[] { "" + dto.getItemName2() });

								} else {
									// Ticking stores the doctor id in fname and the mark in
									// fname1, so sendloctab gains one row per tick.
									dto.setSelected(true);
									dataBase = mHelper.getWritableDatabase();
									ContentValues values = new ContentValues();
									values.put("fname", "" + dto.getItemName2());
									values.put("fname1", "" + dto.getItemName1());
									dataBase.insert("sendloctab", null, values);

								}
							}
							ItemAdapter.this.notifyDataSetChanged();

						}
					}
				});

				holder.imgvCheck.setTag(dto);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		// Filters the list by item name
		public void filter(String charText) {
			// Substring match on the lower-cased display text, which is "DR:name(pincode)"
			// followed by qualification and address lines, so a pincode or address fragment also
			// matches. For example, "560" keeps a doctor whose pincode is 560001; empty text
			// restores the full copy.
			charText = charText.toLowerCase();
			// Because arraylistData is the activity's arrlistItems, clearing here empties that
			// list too.
			arraylistData.clear();
			if (charText.length() == 0) {
				arraylistData.addAll(arraylist);
			} else {
				for (scheduleItemBean dto : arraylist) {
					if (dto.getItemName().toLowerCase().contains(charText)) {

						arraylistData.add(dto);
					}

				}
			}
			notifyDataSetChanged();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnDone:

			// Cleared before rebuilding, so text left by an earlier Done that ended with No is
			// dropped.
			dridd = "";
			dridd1 = "";
			mHelper = new sendingdoctorlisloc(this);
			dridd = "";
			dridd1 = "";
			mHelper = new sendingdoctorlisloc(this);
			// Zero from getProfilesCount ends here with a toast, and no dialog opens.
			int maxCount = mHelper.getProfilesCount();
			dridd = "";
			dridd1 = "";
			if (maxCount == 0) {
				Context context = getApplicationContext();

				LayoutInflater inflater = getLayoutInflater();
				View customToastroot1 = inflater.inflate(R.layout.fillallfield, null);
				TextView text1 = (TextView) customToastroot1.findViewById(R.id.textView1);
				text1.setText("Please select your doctors to continue");
				text1.setTypeface(tf);
				text1.setTextColor(Color.WHITE);
				Toast customtoast = new Toast(context);
				customtoast.setView(customToastroot1);
				customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				customtoast.setDuration(1000);
				customtoast.show();

			}

			else {
				dataBase = mHelper.getWritableDatabase();
				Cursor cursor = dataBase.rawQuery("SELECT * FROM sendloctab", null);
				// Each row is appended with a leading comma. For example, doctor 12 with no mark
				// and doctor 40 marked RSM give dridd ",12,40" and dridd1 ",,RSM".
				if (cursor.moveToFirst()) {

					do {

						dridd += "," + cursor.getString(cursor.getColumnIndex("fname"));

						dridd1 += ","
								+ cursor.getString(cursor.getColumnIndex("fname1"));

					} while (cursor.moveToNext());
				}
				cursor.close();
				// Confirmation dialog; only Yes trims the strings and sends them.
				final Dialog dialog = new Dialog(this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialog.setContentView(R.layout.confirmationbox);
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
				TextView heading = (TextView) dialog.findViewById(R.id.heading);
				heading.setTypeface(tf);
				TextView title = (TextView) dialog.findViewById(R.id.title);
				heading.setTypeface(tf);
				heading.setText("CONFIRMATION");
				title.setText("Want to continue with your selection?");
				title.setTypeface(tf);
				Button btnOk = (Button) dialog.findViewById(R.id.ok);
				btnOk.setTypeface(tf);
				Button btnClose = (Button) dialog.findViewById(R.id.close);
				btnClose.setTypeface(tf);
				btnClose.setText("No");
				btnOk.setText("Yes");
				btnClose.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				});
				btnOk.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// drop the leading comma
						dridd = dridd.substring(1, dridd.length());
						// With the values above, dridd becomes "12,40" and dridd1 becomes ",RSM".
						dridd1 = dridd1.substring(1, dridd1.length());
						new favinsert().execute("");
					}
				});

				dialog.show();

			}

			break;
		default:

			break;
		}

	}

	class approveddoctor extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Stored in the shared field; favinsert later replaces it with its own dialog.
			mProgressDialog = new ProgressDialog(loctionchangedr.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// The rep id from the pobrep prefs, default "0", is sent as the pid query parameter.
			SharedPreferences pre = getApplicationContext().getSharedPreferences("pobrep", 0); // 0 - for private
			String pid = pre.getString("repidpass", "0");
			String allitems = mystring + "reptodaydoctorenrol.php" + "?pid=" + pid;
			try {
				// doInBackground returns null right after queuing; the progress dialog stays up
				// until one of the listeners dismisses it.
				JsonArrayRequest req = new JsonArrayRequest(allitems, new Response.Listener<JSONArray>() {

					@Override
					public void onResponse(JSONArray response) {

						try {
							jsonResponse = "";
							totallength1 = response.length();
							// Cleared so that a repeated response does not duplicate rows.
							arrlistItems.clear();
							for (int l = 0; l < response.length(); l++) {
								JSONObject doctor = (JSONObject) response.get(l);
								String docid1 = doctor.getString("id");
								String docname1 = doctor.getString("doctor_name") + "("
										+ doctor.getString("doc_pincode") + ")";
								// Display text, e.g. "DR:name(pincode)", then qualification and
								// specialist, then "Address:" and the address, each on its own
								// line; filter searches this text.
								String docal1 = "DR:" + doctor.getString("doctor_name") + "("
										+ doctor.getString("doc_pincode") + ")" + "\n"
										+ doctor.getString("doc_qualification") + " "
										+ doctor.getString("doc_specilist_id") + "\n" + "Address:"
										+ doctor.getString("doctor_addrs");
								// Mark mapping: "0" or "" becomes empty, 2/13/25/28/39/42 become
								// "BPM", 49/8/7/20 become "RSM", and any other value is kept as it
								// is, e.g. "99" stays "99".
								String docmark1 = doctor.getString("remobelocmanid");
								if (docmark1.equals("0") || docmark1.equals("")) {

									docmark1 = "";
								} else if (docmark1.equals("2") || docmark1.equals("13") || docmark1.equals("25")
										|| docmark1.equals("28") || docmark1.equals("39") || docmark1.equals("42")) {
									docmark1 = "BPM";
								}

								else if (docmark1.equals("49") || docmark1.equals("8") || docmark1.equals("7")
										|| docmark1.equals("20")) {

									docmark1 = "RSM";

								}
								// itemName holds the display text, itemName1 the mark and
								// itemName2 the doctor id, which becomes fname in sendloctab.
								scheduleItemBean scheduleFormBean = new scheduleItemBean();
								scheduleFormBean.setItemName(docal1);
								scheduleFormBean.setItemName1(docmark1);
								scheduleFormBean.setItemName2(docid1);

								arrlistItems.add(scheduleFormBean);
							}

							// An empty array toasts and finishes, so the list never shows empty.
							if (totallength1 == 0) {
								Context context = getApplicationContext();

								LayoutInflater inflater = getLayoutInflater();
								View customToastroot1 = inflater.inflate(R.layout.fillallfield, null);
								TextView text1 = (TextView) customToastroot1.findViewById(R.id.textView1);
								text1.setText("No doctor has been found...");
								text1.setTypeface(tf);
								text1.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot1);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								mProgressDialog.dismiss();
								finish();
							} else {
								ShowAllContent();
							}

						} catch (JSONException e) {

							Context context = getApplicationContext();

							LayoutInflater inflater = getLayoutInflater();
							View customToastroot1 = inflater.inflate(R.layout.fillallfield, null);
							TextView text1 = (TextView) customToastroot1.findViewById(R.id.textView1);
							text1.setText("Problem with internet...");
							text1.setTypeface(tf);
							text1.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot1);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
							mProgressDialog.dismiss();
							finish();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						Context context = getApplicationContext();

						LayoutInflater inflater = getLayoutInflater();
						View customToastroot1 = inflater.inflate(R.layout.fillallfield, null);
						TextView text1 = (TextView) customToastroot1.findViewById(R.id.textView1);
						text1.setText("Problem with internet...");
						text1.setTypeface(tf);
						text1.setTextColor(Color.WHITE);
						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot1);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
						mProgressDialog.dismiss();
						finish();
					}
				});
				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}

			return null;

		}

		/**
		 * The adapter wraps arrlistItems itself, not a copy, so its filter edits that list in
		 * place.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();

			adapter = new ItemAdapter(loctionchangedr.this, arrlistItems);
			adapter.notifyDataSetChanged();
			listview.setAdapter(adapter);
		}
	}

	/**
	 * Posts the selected doctor ids, or "ALL", to updatelocatiofordrrr.php and closes the activity
	 * when the server answers.
	 */
	class favinsert extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(loctionchangedr.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			// Only queues the POST; success or failure is handled in the listeners.
			update();

			return null;
		}

		private void update() {
			StringRequest postReq = new StringRequest(Request.Method.POST,
					mystring + "updatelocatiofordrrr.php", new Response.Listener<String>() {

						@Override
						public void onResponse(String response) {

							// The response body is not read; any successful reply leads to the
							// success toast and finish.
							ShowAllContent();

						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {

							// On error the dialog is dismissed and the activity stays open;
							// pressing Done again rebuilds dridd from sendloctab.
							Context context = getApplicationContext();

							LayoutInflater inflater = getLayoutInflater();
							View customToastroot1 = inflater.inflate(R.layout.fillallfield, null);
							TextView text1 = (TextView) customToastroot1.findViewById(R.id.textView1);
							text1.setText("Problem with internet...");
							text1.setTypeface(tf);
							text1.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot1);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
							mProgressDialog.dismiss();
						}
					}) {

				@Override
				protected Map<String, String> getParams() {
					// Volley calls this when it builds the request body, so the prefs and dridd
					// are read at send time: pid is dridd, repid comes from pobrep and mangerid is
					// the logcheck storeid.
					Map<String, String> paramsVideo = new HashMap<String, String>();

					paramsVideo.put("pid", dridd);
					SharedPreferences pre1 = getApplicationContext().getSharedPreferences("pobrep", 0); // 0 - for private
					String repid = pre1.getString("repidpass", "0");
					paramsVideo.put("repid", repid);
					SharedPreferences pre = getApplicationContext().getSharedPreferences("logcheck", 0); // 0 - for private
					String storeid = pre.getString("storeid", "0");
					paramsVideo.put("mangerid", storeid);
					return paramsVideo;
				}
			};

			AppController.getInstance().addToRequestQueue(postReq);
		}

		/**
		 * Dismisses the dialog, shows the success toast and closes the screen.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			Context context = getApplicationContext();

			LayoutInflater inflater = getLayoutInflater();
			View customToastroot1 = inflater.inflate(R.layout.fillallfield, null);
			TextView text1 = (TextView) customToastroot1.findViewById(R.id.textView1);
			text1.setText("Doctor location opened successfully...");
			text1.setTypeface(tf);
			text1.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot1);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
			finish();
		}
	}

	/**
	 * Same queue-and-listen flow as favinsert, but posts to deleteassignmanagertp.php and reports
	 * a removed favourite.
	 */
	class favremove extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(loctionchangedr.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			update();

			return null;
		}

		private void update() {
			StringRequest postReq = new StringRequest(Request.Method.POST,
					mystring + "deleteassignmanagertp.php", new Response.Listener<String>() {

						@Override
						public void onResponse(String response) {

							ShowAllContent();

						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {

							Context context = getApplicationContext();

							LayoutInflater inflater = getLayoutInflater();
							View customToastroot1 = inflater.inflate(R.layout.fillallfield, null);
							TextView text1 = (TextView) customToastroot1.findViewById(R.id.textView1);
							text1.setText("Problem with internet...");
							text1.setTypeface(tf);
							text1.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot1);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
							mProgressDialog.dismiss();
						}
					}) {

				@Override
				protected Map<String, String> getParams() {
					Map<String, String> paramsVideo = new HashMap<String, String>();

					// repid is remoid; managerid and date come from the viewfullexp prefs, each
					// defaulting to "0".
					paramsVideo.put("repid", remoid);
					SharedPreferences settings = getApplicationContext().getSharedPreferences("viewfullexp", 0);
					String repid = settings.getString("viewfullexprepid", "0");
					String date = settings.getString("viewfullexpdate", "0");
					paramsVideo.put("managerid", repid);
					paramsVideo.put("date", date);
					return paramsVideo;
				}
			};

			AppController.getInstance().addToRequestQueue(postReq);
		}

		/**
		 * Success dismisses the dialog, toasts and finishes, just as in favinsert.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			Context context = getApplicationContext();

			LayoutInflater inflater = getLayoutInflater();
			View customToastroot1 = inflater.inflate(R.layout.fillallfield, null);
			TextView text1 = (TextView) customToastroot1.findViewById(R.id.textView1);
			text1.setText("Favourite doctor removed successfully...");
			text1.setTypeface(tf);
			text1.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot1);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
			finish();
		}
	}

}
