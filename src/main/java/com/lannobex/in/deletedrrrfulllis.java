/*
 * Lets the user tick doctors from a server list and send the ticked ids to the server with the rep
 * id, after which a deletion toast is shown. On start it wipes the local selection database, and
 * an approveddoctor task fetches the rep's doctors as JSON into arrlistItems, which ItemAdapter
 * shows and the search box filters in place. Tapping a row's check image flips the bean's selected
 * flag and adds or removes its id in table sendloctab, so the table mirrors the ticks. The Done
 * button reads every id back from that table into dridd and, after a Yes in a confirmation dialog,
 * runs favinsert to post them and close the screen once the server answers.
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

public class deletedrrrfulllis extends Activity implements View.OnClickListener {

	private deletedrrrfulllis.ItemAdapter adapter;
	private EditText editsearch;
	/**
	 * Shared with ItemAdapter by reference: the adapter's arraylistData is this same list, so
	 * filtering clears and refills it, while the adapter keeps its own full copy.
	 */
	private ArrayList<scheduleItemBean> arrlistItems = new ArrayList<scheduleItemBean>();
	/**
	 * One dialog field serves all three tasks; each onPreExecute replaces it and the Volley
	 * callbacks dismiss whichever instance is current.
	 */
	ProgressDialog mProgressDialog;
	LinearLayout wrongappro;
	private SQLiteDatabase dataBase;

	String jsonResponse;
	int selectionCount = 0;
	/**
	 * Base URL read from resources in onCreate; each request appends a PHP endpoint name to it.
	 */
	String mystring;
	private Button btnDone;
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface typeface;
	private ListView listview;
	int totallength1 = 0;
	/**
	 * dridd accumulates the selected doctor ids as a comma-joined string built in onClick and sent
	 * as pid by favinsert.
	 */
	String dridd = "", remoid;
	int counter = 0;

	private sendingdoctorlisloc mHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);

		setContentView(R.layout.drlistfullde);
		mystring = getResources().getString(R.string.linkfo);
		typeface = Typeface.createFromAsset(getAssets(), fontPath);

		mHelper = new sendingdoctorlisloc(this);
		// Removes any table left from an earlier visit so that sendloctab holds only ticks made on
		// this screen; SQLiteOpenHelper opens the file only on the first getWritableDatabase, so
		// the helper created just above reopens it afresh.
		deleteDatabase(sendingdoctorlisloc.DATABASE_NAME);
		initializeViews();
		// initializeViews must run first because the fetch callback sets the adapter on listview.
		deletedrrrfulllis.approveddoctor aprrr = new deletedrrrfulllis.approveddoctor();
		aprrr.execute("");

	}

	@Override
	protected void onDestroy() {
		// A dialog still showing when its activity is destroyed leaks its window, which can happen
		// if the user leaves while a request is pending.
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
		editsearch.setTypeface(typeface);
		btnDone.setTypeface(typeface);
		btnDone.setOnClickListener(this);

		editsearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				// Lowercased here and again in filter; the null check covers typing before the
				// doctor list has arrived.
				String text = deletedrrrfulllis.this.editsearch.getText().toString()
						.toLowerCase();
				if (deletedrrrfulllis.this.adapter != null)
					deletedrrrfulllis.this.adapter.filter(text);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
		});

	}

	public void onClick(View v) {
		if (v.getId() == R.id.btnDone) {
			dridd = "";
			mHelper = new sendingdoctorlisloc(this);

			dridd = "";

			dridd = "";
			mHelper = new sendingdoctorlisloc(this);
			// The row count of the local selection table decides between the warning toast and the
			// confirmation path.
			int regNo = mHelper.getProfilesCount();
			dridd = "";

			if (regNo == 0) {

				Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				View customToastroot = inflater.inflate(
						R.layout.fillallfield, null);
				// Create toast from custom layout
				TextView customtoasttextView2 = (TextView) customToastroot
						.findViewById(R.id.textView1);
				customtoasttextView2
						.setText("Please select your doctors to continue");
				customtoasttextView2.setTypeface(typeface);
				customtoasttextView2.setTextColor(Color.WHITE);
				Toast t = new Toast(context);
				t.setView(customToastroot);
				t.setGravity(Gravity.BOTTOM, 0, 0);
				t.setDuration(1000);
				t.show();

			} else {
				dataBase = mHelper.getWritableDatabase();
				Cursor resultSet = dataBase.rawQuery("SELECT * FROM " + "sendloctab",
						null);
				// Builds dridd by prefixing every id with a comma, e.g. rows 12 and 37 give
				// ",12,37"; the Yes handler later drops the first character to get "12,37".
				if (resultSet.moveToFirst()) {
					do {
						String data = resultSet.getString(resultSet
								.getColumnIndex("fname"));

						dridd = dridd + "," + data;

					} while (resultSet.moveToNext());
				}
				resultSet.close();

				// The dialog cannot be cancelled by back or outside touches, so the user must
				// answer; No only dismisses it and leaves the selection and sendloctab untouched.
				final Dialog dialog = new Dialog(deletedrrrfulllis.this);

				// setting custom layout to dialog

				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				dialog.getWindow()
						.setBackgroundDrawable(new ColorDrawable(0));
				dialog.setContentView(R.layout.confirmationbox);
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
				TextView tv = (TextView) dialog.findViewById(R.id.heading);
				tv.setTypeface(typeface);
				TextView tv1 = (TextView) dialog.findViewById(R.id.title);
				tv.setTypeface(typeface);
				tv.setText("CONFIRMATION");
				tv1.setText("Want to continue with your selection?");
				tv1.setTypeface(typeface);

				Button ok = (Button) dialog.findViewById(R.id.ok);
				ok.setTypeface(typeface);
				Button close = (Button) dialog.findViewById(R.id.close);
				close.setTypeface(typeface);
				close.setText("No");
				ok.setText("Yes");
				close.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

				ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();

						// drop the leading comma
						dridd = dridd.substring(1, dridd.length() - 0);
						// favinsert reads dridd only when Volley builds the request parameters, so
						// the trimmed value must be in place before execute.
						deletedrrrfulllis.favinsert cr = new deletedrrrfulllis.favinsert();
						cr.execute("");

					}
				});
				dialog.show();
			}

		}

	}

	/**
	 * Posts repid, managerid and date, the last two from the viewfullexp preferences with "0" as
	 * default, and once the server answers shows a removal toast and finishes the activity.
	 */
	class favremove extends AsyncTask<String, String, String> {

		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog = new ProgressDialog(deletedrrrfulllis.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		/**
		 * doInBackground only enqueues the Volley request, so the task ends at once; the progress
		 * dialog stays up until a Volley callback dismisses it.
		 */
		protected String doInBackground(String... aurl) {
			update();

			return null;

		}

		private void update() {

			StringRequest strReq = new StringRequest(Request.Method.POST,
					mystring + "deleteassignmanagertp.php",
					new Response.Listener<String>() {

						@Override
						public void onResponse(String response) {

							// Any reply counts as success: the body is not examined.
							ShowAllContent();
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(
									R.layout.fillallfield, null);
							// Create toast from custom layout
							TextView customtoasttextView2 = (TextView) customToastroot
									.findViewById(R.id.textView1);
							customtoasttextView2
									.setText("Problem with internet...");
							customtoasttextView2.setTypeface(typeface);
							customtoasttextView2.setTextColor(Color.WHITE);

							Toast t = new Toast(context);
							t.setView(customToastroot);
							t.setGravity(Gravity.BOTTOM, 0, 0);
							t.setDuration(1000);
							t.show();
							// On a network failure the dialog is dismissed but the activity stays
							// open, so the user can try again.
							mProgressDialog.dismiss();
						}
					}) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> map = new HashMap<String, String>();
					map.put("repid", remoid);

					Context context = getApplicationContext();
					SharedPreferences sp = context.getSharedPreferences(
							"viewfullexp", 0);
					String trip = sp.getString("viewfullexprepid", "0");
					String date = sp.getString("viewfullexpdate", "0");
					map.put("managerid", trip);
					map.put("date", date);
					return map;
				}
			};

			AppController.getInstance().addToRequestQueue(strReq);
		}

		private void ShowAllContent() {
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			// Create toast from custom layout
			TextView customtoasttextView2 = (TextView) customToastroot
					.findViewById(R.id.textView1);
			customtoasttextView2
					.setText("Favourite doctor removed successfully...");
			customtoasttextView2.setTypeface(typeface);
			customtoasttextView2.setTextColor(Color.WHITE);

			Toast t = new Toast(context);
			t.setView(customToastroot);
			t.setGravity(Gravity.BOTTOM, 0, 0);
			t.setDuration(1000);
			t.show();
			// Closing the activity after success returns the user to the previous screen.
			finish();

		}

	}

	/**
	 * Sends the selected ids in dridd as pid together with the rep id from the pobrep preferences,
	 * then toasts and closes the screen when the server replies.
	 */
	class favinsert extends AsyncTask<String, String, String> {

		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog = new ProgressDialog(deletedrrrfulllis.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		protected String doInBackground(String... aurl) {
			// Runs on the worker thread but only queues the request; Volley delivers onResponse
			// and onErrorResponse on the main thread, which is why those callbacks can touch views
			// and dialogs.
			update();

			return null;

		}

		private void update() {

			StringRequest strReq = new StringRequest(Request.Method.POST,
					mystring + "deletedoctorfromrepppps.php",
					new Response.Listener<String>() {

						@Override
						public void onResponse(String response) {

							// The response body is ignored; any non-error reply is reported as a
							// deletion.
							ShowAllContent();
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(
									R.layout.fillallfield, null);
							// Create toast from custom layout
							TextView customtoasttextView2 = (TextView) customToastroot
									.findViewById(R.id.textView1);
							customtoasttextView2
									.setText("Problem with internet...");
							customtoasttextView2.setTypeface(typeface);
							customtoasttextView2.setTextColor(Color.WHITE);

							Toast t = new Toast(context);
							t.setView(customToastroot);
							t.setGravity(Gravity.BOTTOM, 0, 0);
							t.setDuration(1000);
							t.show();
							// Failure keeps the activity and the sendloctab rows, so pressing Done
							// again rebuilds dridd from the table and resends the same ids.
							mProgressDialog.dismiss();
						}
					}) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> map = new HashMap<String, String>();
					// Volley calls getParams when it builds the body, so the fields are read at
					// send time, not when the task is created.
					map.put("pid", dridd);

					Context context = getApplicationContext();
					SharedPreferences sp = context.getSharedPreferences(
							"pobrep", 0);
					// With no rep id stored, "0" is sent as repid.
					String trip = sp.getString("repidpass", "0");
					map.put("repid", trip);
					return map;
				}
			};

			AppController.getInstance().addToRequestQueue(strReq);
		}

		private void ShowAllContent() {
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			// Create toast from custom layout
			TextView customtoasttextView2 = (TextView) customToastroot
					.findViewById(R.id.textView1);
			customtoasttextView2.setText("Doctor deleted successfully...");
			customtoasttextView2.setTypeface(typeface);
			customtoasttextView2.setTextColor(Color.WHITE);

			Toast t = new Toast(context);
			t.setView(customToastroot);
			t.setGravity(Gravity.BOTTOM, 0, 0);
			t.setDuration(1000);
			t.show();
			finish();
		}

	}

	/**
	 * Fetches the rep's doctors with a GET whose pid query comes from the pobrep preferences,
	 * turns each JSON object into a scheduleItemBean and installs a new ItemAdapter; an empty list
	 * or any parse or network error ends the activity.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {

		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog = new ProgressDialog(deletedrrrfulllis.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		protected String doInBackground(String... aurl) {
			parseJsonFeed2();
			return null;

		}

		private void parseJsonFeed2() {

			Context context = getApplicationContext();
			SharedPreferences sp = context.getSharedPreferences("pobrep", 0);
			String trip = sp.getString("repidpass", "0");

			// The rep id goes in the query string; with nothing stored the request asks for pid=0.
			String url = mystring + "reptodaydoctorenrol.php?pid=" + trip;
			try {
				JsonArrayRequest req2 = new JsonArrayRequest(url,
						new Response.Listener<JSONArray>() {

							@Override
							public void onResponse(JSONArray response) {
								try {

									jsonResponse = "";
									totallength1 = response.length();
									// Clearing first keeps a repeated response from duplicating
									// rows.
									arrlistItems.clear();

									jsonResponse = "";
									for (int i = 0; i < response.length(); i++) {

										JSONObject person = (JSONObject) response
												.get(i);

										String ii = person.getString("id");
										String bt = person
												.getString("doctor_name")
												+ "("
												+ person.getString("doc_pincode")
												+ ")";
										// yy is the row text and also what filter searches, so a
										// query can match the name, pincode, qualification,
										// specialist field or address; since every entry starts
										// with "DR:", typing "dr" keeps all rows.
										String yy = "DR:"
												+ person.getString("doctor_name")
												+ "("
												+ person.getString("doc_pincode")
												+ ")"
												+ "\n"
												+ person.getString("doc_qualification")
												+ " "
												+ person.getString("doc_specilist_id")
												+ "\nAddress:"
												+ person.getString("doctor_addrs");
										String kk1 = person
												.getString("doctor_name")
												+ "("
												+ person.getString("doc_pincode")
												+ ")";

										scheduleItemBean bean = new scheduleItemBean();
										bean.setItemName(yy);
										bean.setItemName1(kk1);
										// itemName2 holds the server id; the row displays it and
										// it is the value written to and deleted from sendloctab.
										bean.setItemName2(ii);

										arrlistItems.add(bean);

									}

									// With no doctors there is nothing to select, so the screen
									// shows a toast and closes instead of showing an empty list.
									if (totallength1 == 0) {
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater
												.inflate(R.layout.fillallfield,
														null);
										// Create toast from custom layout
										TextView customtoasttextView2 = (TextView) customToastroot
												.findViewById(R.id.textView1);
										customtoasttextView2
												.setText("No doctor has been found...");
										customtoasttextView2
												.setTypeface(typeface);
										customtoasttextView2
												.setTextColor(Color.WHITE);

										Toast t = new Toast(context);
										t.setView(customToastroot);
										t.setGravity(Gravity.BOTTOM, 0, 0);
										t.setDuration(1000);
										t.show();
										mProgressDialog.dismiss();
										finish();
									} else {
										ShowAllContent();
									}
								} catch (JSONException e) {

									// A missing key or non-object entry in any element aborts the
									// whole list and is reported as a connection problem before
									// closing.
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(
											R.layout.fillallfield, null);
									// Create toast from custom layout
									TextView customtoasttextView2 = (TextView) customToastroot
											.findViewById(R.id.textView1);
									customtoasttextView2
											.setText("Problem with internet...");
									customtoasttextView2.setTypeface(typeface);
									customtoasttextView2
											.setTextColor(Color.WHITE);

									Toast t = new Toast(context);
									t.setView(customToastroot);
									t.setGravity(Gravity.BOTTOM, 0, 0);
									t.setDuration(1000);
									t.show();
									mProgressDialog.dismiss();
									finish();

								}
							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {

								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(
										R.layout.fillallfield, null);
								// Create toast from custom layout
								TextView customtoasttextView2 = (TextView) customToastroot
										.findViewById(R.id.textView1);
								customtoasttextView2
										.setText("Problem with internet...");
								customtoasttextView2.setTypeface(typeface);
								customtoasttextView2.setTextColor(Color.WHITE);

								Toast t = new Toast(context);
								t.setView(customToastroot);
								t.setGravity(Gravity.BOTTOM, 0, 0);
								t.setDuration(1000);
								t.show();
								mProgressDialog.dismiss();
								finish();

							}
						});

				// Adding request to request queue
				AppController.getInstance().addToRequestQueue(req2);

			} // end try
			catch (Exception e) {
				// Only errors thrown while building or queuing the request reach here; failures of
				// the request itself arrive in the error listener above.
				System.out.println("Exception : " + e.getMessage());
			}

			return;
		}

		private void ShowAllContent() {
			mProgressDialog.dismiss();
			// The adapter wraps arrlistItems itself and snapshots it at construction as the
			// unfiltered source for search.
			adapter = new deletedrrrfulllis.ItemAdapter(deletedrrrfulllis.this, arrlistItems);
			adapter.notifyDataSetChanged();

			listview.setAdapter(adapter);

		}

	}

	/**
	 * Displays beans from arraylistData, which is the list passed in rather than a copy, while
	 * arraylist is a copy taken at construction that filter rebuilds arraylistData from; selection
	 * flags live on the bean objects both lists share, so ticks survive filtering.
	 */
	public class ItemAdapter extends BaseAdapter {

		private Context mContext;
		public List<scheduleItemBean> arraylistData = null;
		private LayoutInflater inflater;
		private ArrayList<scheduleItemBean> arraylist;

		public ItemAdapter(Context context, List<scheduleItemBean> data) {

			this.mContext = context;
			this.arraylistData = data;
			inflater = LayoutInflater.from(mContext);
			this.arraylist = new ArrayList<scheduleItemBean>();
			this.arraylist.addAll(arraylistData);

		}

		@Override
		public int getCount() {
			return arraylistData.size();
		}

		@Override
		public scheduleItemBean getItem(int position1) {
			return arraylistData.get(position1);
		}

		@Override
		public long getItemId(int position1) {
			// Ids are positions, so they change whenever filtering changes the list.
			return position1;
		}

		public class ViewHolder {
			TextView txtItemName, txtItemName0;
			ImageView imgvCheck;
		}

		public View getView(final int position1, View convertView,final ViewGroup parent) {

			ViewHolder holder;
			View view1 = convertView;

			// Rows are inflated once and reused; the ViewHolder kept in the tag spares repeated
			// findViewById calls on recycled views.
			if (convertView == null) {

				holder = new ViewHolder();
				view1 = inflater.inflate(R.layout.drlistfullviewsch,
						null);
				holder.txtItemName = (TextView) view1
						.findViewById(R.id.txtItemName);
				holder.txtItemName.setTypeface(typeface);

				holder.txtItemName0 = (TextView) view1
						.findViewById(R.id.txtItemName0);
				holder.txtItemName0.setTypeface(typeface);

				holder.imgvCheck = (ImageView) view1
						.findViewById(R.id.imgvCheck);

				view1.setTag(holder);
			} else {
				holder = (deletedrrrfulllis.ItemAdapter.ViewHolder) view1.getTag();
			}
			try {
				// setting the ITEM in the ListView.
				scheduleItemBean Item = arraylistData.get(position1);
				// Selection is set on the image on every bind because a recycled view may still
				// carry the previous row's state.
				if (Item.isSelected()) {
					holder.imgvCheck.setSelected(true);

				} else {
					holder.imgvCheck.setSelected(false);

				}
				holder.txtItemName.setText(Item.getItemName());
				holder.txtItemName0.setText(Item.getItemName2());

				// A new listener is set on every bind, capturing this row's position so a recycled
				// view acts on the bean it now shows.
				holder.imgvCheck.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						deletedrrrfulllis.this.mHelper = new sendingdoctorlisloc(
								deletedrrrfulllis.this);

						// toggle the selection and mirror it in the local table
						for (int i = 0; i < arraylistData.size(); i++) {
							// position1 indexes the current, possibly filtered, arraylistData, so
							// the toggle hits the bean visible in that row.
							scheduleItemBean bean = arraylistData
									.get(position1);

							if (i == position1) {

								// A bean can only be selected after the insert branch below has
								// run; the database is opened here as each tap closes it.
								if (bean.isSelected()) {
									bean.setSelected(false);
									dataBase = mHelper.getWritableDatabase();

									// Deletes every sendloctab row whose fname equals this id, so
									// repeated inserts of the same id are removed together.
									dataBase.delete("sendloctab",
											"fname" + "=?",
											new String[] { bean.getItemName2() });

								} else {
									bean.setSelected(true);
									dataBase = mHelper.getWritableDatabase();
									ContentValues contentValues = new ContentValues();

									contentValues.put("fname", ""
											+ bean.getItemName2());

									dataBase.insert("sendloctab", null,
											contentValues);

								}

							}// end of if

							// The list redraws so the tapped image shows its new selected state.
							notifyDataSetChanged();

						}
						// Closing the helper closes the database opened above; the next tap
						// creates a fresh helper before writing.
						mHelper.close();
					}
				});

				// setting the item as tag on the check image.
				holder.imgvCheck.setTag(Item);

			}

			catch (Exception e2) {
				e2.printStackTrace();
			}
			return view1;
		}

		/**
		 * Rebuilds arraylistData from the full copy: an empty query restores every row, otherwise
		 * it keeps rows whose itemName contains the query ignoring case, e.g. "rao" keeps
		 * "DR:Rao(500001)...".
		 */
		public void filter(String charText) {
			charText = charText.toLowerCase();
			// Clearing arraylistData also clears the activity's arrlistItems, since both names
			// refer to one list.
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
