/*
 * Lets the user pick doctors from a server list and passes their ids to reptotransfer through
 * shared preferences. onCreate clears the local selection database, then approveddoctor fetches
 * the list with a Volley request and fills arrlistItems, which ItemAdapter shows and filters from
 * the search box. Tapping a row's check image toggles that bean and inserts or deletes its id in
 * the sendloctab table, so btnDone reads the table rather than the beans. btnDone joins the stored
 * ids with commas while the cli label stores "ALL"; both confirm in a dialog, save under "repto"
 * and finish.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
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
 * Implements OnClickListener so that btnDone's clicks reach the onClick method at the end of this
 * class.
 */
public class choosedr extends Activity implements OnClickListener {
	/**
	 * This list is handed to the adapter as its live list, so filter() rewrites it in place; the
	 * full unfiltered set lives in the adapter's own copy.
	 */
	private ArrayList<scheduleItemBean> arrlistItems = new ArrayList<scheduleItemBean>();
	private ListView listview;
	private Button btnDone;
	private EditText editsearch;
	private ItemAdapter adapter;
	/**
	 * One handle is shared by the check-image listener and btnDone; btnDone closes it if it is
	 * still open before it reopens the database for its query.
	 */
	private SQLiteDatabase dataBase;
	private sendingdoctorlisloc mHelper;
	int selectionCount = 0;
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	/**
	 * Holds the size of the last response; a value of zero makes the screen show a toast and
	 * close.
	 */
	int totallength1 = 0;
	TextView cli;
	/**
	 * Holds the target ids: "ALL" from cli, or a comma list built by btnDone that starts with a
	 * leading comma, which is removed on confirm.
	 */
	String dridd = "";
	int ij = 0;
	String jsonResponse;
	LinearLayout wrongappro;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.chosedr);

		// This base URL is prefixed to every script name below, so it is read before
		// approveddoctor is started.
		mystring = getResources().getString(R.string.linkfo);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		mHelper = new sendingdoctorlisloc(choosedr.this);
		// Drops the selection database left from an earlier visit, so sendloctab starts empty and
		// matches the freshly fetched, unchecked beans.
		deleteDatabase(sendingdoctorlisloc.DATABASE_NAME);
		cli = (TextView) findViewById(R.id.cli);
		cli.setTypeface(tf);

		// Views must be bound before the fetch starts, because the fetch's callback sets the
		// adapter on listview.
		initializeViews();
		new approveddoctor().execute("");
		// Offers a shortcut that skips selection: confirming stores "ALL" as the target instead of
		// an id list.
		cli.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final Dialog dialog = new Dialog(choosedr.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				dialog.setContentView(R.layout.confirmationbox);
				// Not cancelable, so only Yes or No can close it.
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);

				TextView heading = (TextView) dialog.findViewById(R.id.heading);
				heading.setTypeface(tf);

				TextView title = (TextView) dialog.findViewById(R.id.title);
				heading.setTypeface(tf);
				heading.setText("CONFIRMATION");
				title.setText("WANT TO TRANSFER ALL DOCTORS?");
				title.setTypeface(tf);
				Button ok = (Button) dialog.findViewById(R.id.ok);
				ok.setTypeface(tf);
				Button cancel = (Button) dialog.findViewById(R.id.close);
				cancel.setTypeface(tf);
				cancel.setText("No");
				ok.setText("Yes");
				cancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						dialog.dismiss();

					}
				});
				ok.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						dialog.dismiss();
						// Writes the same "repto" key in the "reptotransfer" preferences that
						// btnDone writes, and commit finishes before the next screen starts.
						dridd = "ALL";
						SharedPreferences pref = getApplicationContext()
								.getSharedPreferences("reptotransfer", 0);
						SharedPreferences.Editor ed = pref.edit();
						ed.putString("repto", dridd); // Storing string
						ed.commit(); // commit changes
						Intent intent = new Intent(choosedr.this,
								reptotransfer.class);
						startActivity(intent);
						// finish removes this screen, so pressing back from the next one does not
						// return here.
						finish();

					}
				});

				dialog.show();

			}
		});
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps a still-showing progress dialog from outliving its activity's
		// window.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * A single dialog field is shared by both tasks; each onPreExecute replaces it and the
	 * response callbacks dismiss it.
	 */
	ProgressDialog mProgressDialog;
	String mystring;
	/**
	 * Sent as repid by favremove; approveddoctor uses a local variable of the same name instead.
	 */
	String remoid;

	void initializeViews() {

		wrongappro = (LinearLayout) findViewById(R.id.wrongappro);
		listview = (ListView) findViewById(R.id.listview);
		editsearch = (EditText) findViewById(R.id.edtSearch);
		btnDone = (Button) findViewById(R.id.btnDone);
		editsearch.setTypeface(tf);
		btnDone.setTypeface(tf);
		btnDone.setOnClickListener(this);
		// Filters on every edit; the adapter is null until the first fetch succeeds, so anything
		// typed earlier is ignored.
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

	/**
	 * Posts a removal request and, on success, shows a toast and closes the screen; the progress
	 * dialog stays up until one of the callbacks dismisses it.
	 */
	class favremove extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(choosedr.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // Set
																			// progress
																			// dialog
																			// style
																			// spinner
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		/**
		 * Only enqueues the request; the result arrives later through the Volley listeners, which
		 * is why onPostExecute is not used.
		 */
		protected String doInBackground(String... args) {

			update();

			return null;
		}

		private void update() {

			String friendlisturl = mystring + "deleteassignmanagertp.php";

			StringRequest sr = new StringRequest(Request.Method.POST,
					friendlisturl, new Response.Listener<String>() {
						public void onResponse(String response) {

							ShowAllContent();

						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {

							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View layout = inflater.inflate(
									R.layout.fillallfield, null);
							TextView text = (TextView) layout
									.findViewById(R.id.textView1);
							text.setText("Problem with internet...");
							text.setTypeface(tf);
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
					// repid comes from the remoid field, while managerid and date come from the
					// "viewfullexp" preferences, with "0" when a key is absent.
					Map<String, String> params = new HashMap<String, String>();
					// the POST parameters:
					params.put("repid", remoid);
					SharedPreferences pref2 = getApplicationContext()
							.getSharedPreferences("viewfullexp", 0);
					String remoid1 = pref2.getString("viewfullexprepid", "0");
					String date = pref2.getString("viewfullexpdate", "0");

					params.put("managerid", remoid1);
					params.put("date", date);
					return params;
				}
			};
			AppController.getInstance().addToRequestQueue(sr);

		}

		/**
		 * Success path: it closes the dialog, confirms with a toast and ends the activity.
		 */
		private void ShowAllContent() {

			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.fillallfield, null);
			TextView text = (TextView) layout.findViewById(R.id.textView1);
			text.setText("Favourite doctor removed successfully...");
			text.setTypeface(tf);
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
	 * Loads the rep's doctor list. The progress dialog is shown here and closed only in the
	 * listeners, because doInBackground returns before the response arrives.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog = new ProgressDialog(choosedr.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // Set
																			// progress
																			// dialog
																			// style
																			// spinner
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		protected String doInBackground(String... args) {

			String remoid = "";
			SharedPreferences pref = getApplicationContext()
					.getSharedPreferences("pobrepd", 0);
			// The rep id defaults to "0" when the preference is missing, and it goes into the pid
			// query parameter.
			remoid = pref.getString("repidpassd", "0");
			String url = null;
			url = mystring + "reptodaydoctorenrol.php?pid=" + remoid;

			try {
				JsonArrayRequest req = new JsonArrayRequest(url,
						new Response.Listener<JSONArray>() {

							@Override
							public void onResponse(JSONArray response) {
								try {

									jsonResponse = "";

									// Kept in a field so that the empty check after the loop can
									// use it.
									totallength1 = response.length();
									// Cleared first, so that a repeated response replaces the list
									// rather than appending to it.
									arrlistItems.clear();
									for (int i = 0; i < response.length(); i++) {
										JSONObject jsonObject = (JSONObject) response
												.get(i);
										// getString throws JSONException when a key is missing, so
										// one incomplete object sends control to the catch, which
										// closes the screen.
										String id = jsonObject.getString("id");

										// For doctor_name "N" and doc_pincode "P", nameval is
										// "N(P)" and val starts "DR:N(P)", then adds the
										// qualification and specialist on a second line and the
										// address on a third.
										String nameval = jsonObject
												.getString("doctor_name")
												+ "("
												+ jsonObject
														.getString("doc_pincode")
												+ ")";
										String val = "DR:"
												+ jsonObject
														.getString("doctor_name")
												+ "("
												+ jsonObject
														.getString("doc_pincode")
												+ ")\n"
												+ jsonObject
														.getString("doc_qualification")
												+ " "
												+ jsonObject
														.getString("doc_specilist_id")
												+ "\nAddress:"
												+ jsonObject
														.getString("doctor_addrs");

										// itemName is the display text that the search filter
										// matches; itemName2 is the id, which is shown in the
										// second text view and written to sendloctab.
										scheduleItemBean item = new scheduleItemBean();
										item.setItemName(val);
										item.setItemName1(nameval);
										item.setItemName2(id);
										arrlistItems.add(item);
									}
									// An empty array ends the screen with a toast instead of
									// showing an empty list.
									if (totallength1 == 0) {
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View layout = inflater.inflate(
												R.layout.fillallfield, null);
										TextView text = (TextView) layout
												.findViewById(R.id.textView1);
										text.setText("No doctor has been found...");
										text.setTypeface(tf);
										text.setTextColor(Color.WHITE);
										Toast toast = new Toast(context);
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

									// Malformed JSON is reported with the same internet message as
									// a network failure, and the screen closes.
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View layout = inflater.inflate(
											R.layout.fillallfield, null);
									TextView text = (TextView) layout
											.findViewById(R.id.textView1);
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

						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {

								// Any Volley failure (timeout, server error, no connection)
								// dismisses the dialog and closes the screen.
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View layout = inflater.inflate(
										R.layout.fillallfield, null);
								TextView text = (TextView) layout
										.findViewById(R.id.textView1);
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
				System.out.println("Exception : " + e.getMessage());

			}

			return null;
		}

		/**
		 * Passes arrlistItems itself, so the adapter's live list and this field are one object,
		 * while the adapter's constructor keeps a separate copy for filtering.
		 */
		private void ShowAllContent() {

			mProgressDialog.dismiss();

			adapter = new ItemAdapter(choosedr.this, arrlistItems);
			adapter.notifyDataSetChanged();
			listview.setAdapter(adapter);
		}
	}

	/**
	 * Shows the current, possibly filtered, list and keeps a private full copy. Both hold the same
	 * bean objects, so a checkmark set while filtering survives clearing the search.
	 */
	public class ItemAdapter extends BaseAdapter {

		/**
		 * The live list that rows are drawn from; filter() clears it and refills it from
		 * arraylist.
		 */
		public List<scheduleItemBean> arraylistData = null;
		private Context mContext;
		private LayoutInflater inflater;
		/**
		 * A snapshot of all items taken at construction; filter() reads from it and never changes
		 * it.
		 */
		private ArrayList<scheduleItemBean> arraylist;

		public ItemAdapter(Context context, List<scheduleItemBean> itemName) {
			this.mContext = context;
			this.arraylistData = itemName;
			inflater = LayoutInflater.from(mContext);
			this.arraylist = new ArrayList<scheduleItemBean>();
			this.arraylist.addAll(itemName);

		}

		public class ViewHolder {
			TextView txtItemName;
			TextView txtItemName0;
			ImageView imgvCheck;
		}

		public int getCount() {
			return arraylistData.size();
		}

		public scheduleItemBean getItem(int position) {
			return arraylistData.get(position);
		}

		public long getItemId(int position) {
			// The position serves as the id, so an id refers to a different bean after the filter
			// changes the list.
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final ViewHolder viewholder;
			// Inflates the row and caches its child views only for a fresh row; a recycled row
			// reuses the holder stored in its tag.
			if (convertView == null) {
				viewholder = new ViewHolder();
				convertView = inflater
						.inflate(R.layout.drlistfullviewsch, null);
				viewholder.txtItemName = (TextView) convertView
						.findViewById(R.id.txtItemName);
				viewholder.txtItemName.setTypeface(tf);
				viewholder.txtItemName0 = (TextView) convertView
						.findViewById(R.id.txtItemName0);
				viewholder.txtItemName0.setTypeface(tf);
				viewholder.imgvCheck = (ImageView) convertView
						.findViewById(R.id.imgvCheck);

				convertView.setTag(viewholder);
			} else {
				viewholder = (ViewHolder) convertView.getTag();
			}
			try {
				scheduleItemBean item = arraylistData
						.get(position);

				// The selected state is set on every bind, because a recycled row still carries
				// the previous item's state.
				if (item.isSelected)
					viewholder.imgvCheck.setSelected(true);
				else
					viewholder.imgvCheck.setSelected(false);

				viewholder.txtItemName.setText((item.getItemName()));
				viewholder.txtItemName0.setText((item.getItemName2()));
				// A new listener is attached on each bind and captures this call's position, so it
				// toggles the row currently shown.
				viewholder.imgvCheck.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (mHelper == null)
							mHelper = new sendingdoctorlisloc(choosedr.this);

						// Toggle the selection and keep the local table of chosen doctors in sync
						for (int i = 0; i < arraylistData.size(); i++) {
							// The loop acts only when i equals position, so only the tapped bean
							// is toggled; the list refreshes on each pass.
							scheduleItemBean item = arraylistData
									.get(position);

							if (i == position) {
								if (item.isSelected()) {
									item.setSelected(false);
									// Deselecting removes every row whose fname equals this doctor
									// id. This keeps sendloctab matching the checkmarks, including
									// if the same id was inserted twice. dataBase is taken from
									// mHelper before the delete.
									dataBase = mHelper.getWritableDatabase();
									dataBase.delete("sendloctab", "fname=?",
											new String[] { item.getItemName2() });

								} else {
									item.setSelected(true);
									// Checking inserts one row whose fname holds the doctor id as
									// text.
									dataBase = mHelper.getWritableDatabase();
									ContentValues values = new ContentValues();
									values.put("fname", ""
											+ item.getItemName2());
									dataBase.insert("sendloctab", null, values);

								}
							}
							notifyDataSetChanged();
						}
					}

				});
				viewholder.imgvCheck.setTag(item);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return convertView;
		}

		/**
		 * Matches case-insensitively against the full display text, so "p" keeps every row whose
		 * name, pincode, qualification, specialist or address contains a p; empty text restores
		 * every item from the copy.
		 */
		public void filter(String charText) {
			charText = charText.toLowerCase();
			// arraylistData is the activity's arrlistItems, so clearing it also empties that field
			// until the loop refills it.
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

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btnDone:
			dridd = "";
			mHelper = new sendingdoctorlisloc(choosedr.this);
			dridd = "";

			dridd = "";
			mHelper = new sendingdoctorlisloc(choosedr.this);

			// Takes the selection count from the helper; when it is zero, nothing has been checked
			// and the user is asked to select a doctor.
			int myCount = mHelper.getProfilesCount();
			dridd = "";
			if (myCount == 0) {

				Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				View layout = inflater.inflate(R.layout.fillallfield, null);
				TextView text = (TextView) layout.findViewById(R.id.textView1);
				text.setText("Please select your doctors to continue");
				text.setTypeface(tf);
				text.setTextColor(Color.WHITE);
				Toast toast = new Toast(context);
				toast.setView(layout);
				toast.setGravity(Gravity.BOTTOM, 0, 0);
				toast.setDuration(1000);
				toast.show();

			} else {
				// Closes any handle left open by the check listener before opening one for this
				// query.
				if (dataBase != null && dataBase.isOpen())
					dataBase.close();
				dataBase = mHelper.getWritableDatabase();
				// Reads every stored id; rows are appended in the order the cursor returns them.
				Cursor cursor = dataBase.rawQuery("SELECT * FROM sendloctab", null);
				if (cursor.moveToFirst()) {
					do {
						// With rows "12" and "7", dridd becomes ",12,7".
						dridd = dridd
								+ ","
								+ cursor.getString(cursor
										.getColumnIndex("fname"));

					} while (cursor.moveToNext());
				}
				cursor.close();
				dataBase.close();

				final Dialog dialog = new Dialog(this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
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
				Button ok = (Button) dialog.findViewById(R.id.ok);
				ok.setTypeface(tf);
				Button cancel = (Button) dialog.findViewById(R.id.close);
				cancel.setTypeface(tf);
				cancel.setText("No");
				ok.setText("Yes");
				cancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						dialog.dismiss();

					}
				});
				ok.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						dialog.dismiss();
						// Drops the leading comma, so ",12,7" becomes "12,7" before it is saved
						// under "repto".
						dridd = dridd.substring(1, dridd.length());
						SharedPreferences pref = getApplicationContext()
								.getSharedPreferences("reptotransfer", 0);
						SharedPreferences.Editor ed = pref.edit();
						ed.putString("repto", dridd); // Storing string
						ed.commit(); // commit changes
						Intent intent = new Intent(choosedr.this,
								reptotransfer.class);
						startActivity(intent);
						// finish ends this screen after the next one is started, as in the "ALL"
						// path.
						finish();

					}
				});
				dialog.show();

			}
			break;

		default:
			break;
		}
	}

}
