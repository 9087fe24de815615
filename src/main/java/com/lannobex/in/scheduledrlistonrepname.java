/*
 * Shows the doctors scheduled for a planned call date, lets the user tick some of them, and posts
 * the ticked doctor ids to the server. On create it wipes the local selection database, then
 * approveddoctor fetches a JSON array for the stored user id and date and fills arrlistItems,
 * which ItemAdapter displays and filters in place. Ticking a row inserts or deletes its id in the
 * sendloctab table, so the table, not the beans, is what the Done button reads. Done joins the
 * stored ids into dridd, asks for confirmation, and favinsert sends them; its success closes the
 * activity. Fetch failures, parse failures and post failures each show a toast through the same
 * custom layout.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener only for the Done button; row ticks use per-row anonymous listeners
 * inside ItemAdapter.
 */
public class scheduledrlistonrepname extends Activity implements
		View.OnClickListener {

	private ListView listview;
	/**
	 * Backing list shown by the adapter; the adapter's filter clears and refills this same list,
	 * so after a search it holds only the matching beans.
	 */
	private ArrayList<scheduleItemBean> arrlistItems = new ArrayList<scheduleItemBean>();
	/**
	 * Server base URL read from a string resource; every endpoint name below is appended to it.
	 */
	String mystring;
	private ItemAdapter adapter;
	private EditText editsearch;
	LinearLayout wrongappro;
	Typeface typeface;
	/**
	 * Shared by all three tasks: each onPreExecute replaces it, and the callbacks dismiss
	 * whichever instance was created last.
	 */
	ProgressDialog mProgressDialog;
	int selectionCount = 0;
	String fontPath = "fonts/Smoolthan Bold.otf";
	private Button btnDone;
	/**
	 * Entry count of the last doctor response; zero makes the activity close.
	 */
	int totallength1 = 0;
	String jsonResponse;
	/**
	 * Helper and open handle for the local selection table sendloctab; dataBase is first opened
	 * either by the Done handler or when a row is ticked.
	 */
	private sendingdoctorlisloc mHelper;
	private SQLiteDatabase dataBase;
	/**
	 * Comma-separated doctor ids sent as wp_dc_id; rebuilt from sendloctab on each Done click.
	 */
	String dridd = "";
	int ij = 0;
	/**
	 * Sent as repid by favremove.
	 */
	String remoid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);

		setContentView(R.layout.schedulerepnanmmmm);

		mystring = getResources().getString(R.string.linkfo);
		typeface = Typeface.createFromAsset(getAssets(), fontPath);

		mHelper = new sendingdoctorlisloc(this);
		// Dropping the database on each launch clears selections left from an earlier visit, so
		// the Done check and the posted ids cover only rows ticked on this screen; the helper
		// opens lazily, so its first getWritableDatabase call recreates an empty database.
		deleteDatabase(sendingdoctorlisloc.DATABASE_NAME);

		initializeViews();

		// The list stays empty until this fetch's response callback builds the adapter.
		new approveddoctor().execute("");

	}

	@Override
	protected void onDestroy() {
		// A request still in flight when the activity goes away would leave its spinner showing;
		// dismissing it here avoids a leaked window.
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
			public void onTextChanged(CharSequence charSequence, int i,
					int i2, int i3) {

			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int i,
					int i2, int i3) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Filtering runs after each edit; before the fetch returns the adapter is null, so
				// typing then has no effect.
				String text = editsearch.getText().toString().toLowerCase();
				if (adapter != null)
					adapter.filter(text);
			}
		});

	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.btnDone) {

			// Clearing dridd before rebuilding matters because pressing No in the confirmation
			// dialog leaves the previous joined string in place.
			dridd = "";

			mHelper = new sendingdoctorlisloc(this);
			dridd = "";
			dridd = "";
			mHelper = new sendingdoctorlisloc(this);
			// getProfilesCount decides whether anything was ticked; a zero count shows a reminder
			// instead of the confirmation dialog.
			int profcount = mHelper.getProfilesCount();
			dridd = "";
			if (profcount == 0) {

				Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				View customToastroot = inflater.inflate(R.layout.fillallfield,
						null);
				TextView text = (TextView) customToastroot
						.findViewById(R.id.textView1);
				text.setText("Please select your doctors to continue");
				text.setTypeface(typeface);
				text.setTextColor(Color.WHITE);
				Toast customtoast = new Toast(context);
				customtoast.setView(customToastroot);

				customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				customtoast.setDuration(1000);
				customtoast.show();
			} else {

				// This assignment also gives the row click handler an open dataBase for later
				// deletes.
				dataBase = mHelper.getWritableDatabase();
				Cursor cursor = dataBase.rawQuery("SELECT * FROM sendloctab",
						null);

				// builds ",id1,id2,..." from the selected doctors
				if (cursor.moveToFirst()) {
					do {

						// Example: rows with fname 12 and 45 give ",12,45".
						dridd = dridd + ","
								+ cursor.getString(cursor.getColumnIndex("fname"));

					} while (cursor.moveToNext());
				}
				cursor.close();

				final Dialog dialog = new Dialog(scheduledrlistonrepname.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

				dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				dialog.getWindow()
						.setBackgroundDrawable(new ColorDrawable(0x00000000));
				dialog.setContentView(R.layout.confirmationbox);

				// Not cancelable, so only Yes or No closes it.
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);

				TextView head = (TextView) dialog.findViewById(R.id.heading);
				head.setTypeface(typeface);
				TextView headd = (TextView) dialog.findViewById(R.id.title);
				head.setTypeface(typeface);
				head.setText("CONFIRMATION");
				headd.setText("Want to continue with your selection?");
				headd.setTypeface(typeface);
				Button yes = (Button) dialog.findViewById(R.id.ok);
				yes.setTypeface(typeface);
				Button no = (Button) dialog.findViewById(R.id.close);
				no.setTypeface(typeface);

				no.setText("No");
				yes.setText("Yes");
				{
					yes.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							dialog.dismiss();

							// drop the leading comma
							dridd = dridd.substring(1, dridd.length());

							new favinsert().execute("");
						}
					});
				}

				{
					no.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {

							dialog.dismiss();

						}
					});
				}

				dialog.show();
			}

		}

	}

	/**
	 * Fetches the doctor list. doInBackground only builds the URL and queues the Volley request,
	 * returning at once; the listeners run later, and Volley delivers them on the main thread,
	 * which is why they can touch views, dismiss the dialog and call finish.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(scheduledrlistonrepname.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {

			SharedPreferences loginprefs = getApplicationContext()
					.getSharedPreferences("logcheck", 0);
			// Both preference values fall back to "0" when missing; for example, storeid 7 gives a
			// query of pid=7 followed by &date= and the stored planner date.
			String pid = loginprefs.getString("storeid", "0");

			SharedPreferences callplannerprefs = getApplicationContext()
					.getSharedPreferences("callplannerdate", 0);
			String useridddd = callplannerprefs.getString("date", "0");

			String link = mystring + "managerapptpbaseddrlist.php?" + "pid="
					+ pid + "&date=" + useridddd;

			try {
				JsonArrayRequest req = new JsonArrayRequest(link,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {

									jsonResponse = "";
									totallength1 = response.length();
									// Cleared first so a repeated response does not append
									// duplicates.
									arrlistItems.clear();
									for (int i = 0; i < response.length(); i++) {
										JSONObject person = (JSONObject) response
												.get(i);

										// Local id, separate from the field of the same name that
										// collects selected ids.
										String dridd = person.getString("id");

										String repnameee = ""
												+ person.getString("rep_name");
										// Display text: name and pincode, qualification and
										// specialist id, address, and rep name on separate lines;
										// it is also the text the search box matches.
										String addredd = "DR:"
												+ person.getString("doctor_name")
												+ "("
												+ person.getString("doc_pincode")
												+ ")\n"
												+ person.getString("doc_qualification")
												+ " "
												+ person.getString("doc_specilist_id")
												+ "\nAddress:"
												+ person.getString("doctor_addrs")
												+ "\n("
												+ person.getString("rep_name")
												+ ")";
										String forspe = ""
												+ person.getString("rep_name");

										// itemName holds the display text, itemName1 the rep name,
										// and itemName2 the doctor id, which is what gets written
										// to sendloctab.
										scheduleItemBean items = new scheduleItemBean();
										items.setItemName(addredd);
										items.setItemName1(forspe);
										items.setItemName2(dridd);

										arrlistItems.add(items);

									}
									// An empty array is treated as nothing to schedule: toast,
									// close the dialog and leave the screen.
									if (totallength1 == 0) {

										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater.inflate(
												R.layout.fillallfield, null);
										TextView text = (TextView) customToastroot
												.findViewById(R.id.textView1);
										text.setText("No doctor has been found...");
										text.setTypeface(typeface);
										text.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);

										customtoast.setGravity(Gravity.BOTTOM,
												0, 0);
										customtoast.setDuration(1000);
										customtoast.show();

										mProgressDialog.dismiss();
										finish();
									} else {
										ShowAllContent();
									}

								} catch (JSONException e) {

									// A missing key or non-object entry lands here; the user sees
									// the same message as a network failure, and the activity
									// closes.
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(
											R.layout.fillallfield, null);
									TextView text = (TextView) customToastroot
											.findViewById(R.id.textView1);
									text.setText("Problem with internet...");
									text.setTypeface(typeface);
									text.setTextColor(Color.WHITE);
									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);

									customtoast.setGravity(Gravity.BOTTOM, 0,
											0);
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
								View customToastroot = inflater.inflate(
										R.layout.fillallfield, null);
								TextView text = (TextView) customToastroot
										.findViewById(R.id.textView1);
								text.setText("Problem with internet...");
								text.setTypeface(typeface);
								text.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);

								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();

								mProgressDialog.dismiss();
								finish();

							}
						});
				// Queued on the app-wide request queue; the surrounding catch only sees errors
				// thrown while building or queuing the request, while network failures go to the
				// error listener.
				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}

		/**
		 * Called only for a non-empty response; passing arrlistItems by reference means the
		 * adapter's filter edits that same list.
		 */
		private void ShowAllContent() {

			mProgressDialog.dismiss();

			adapter = new ItemAdapter(scheduledrlistonrepname.this, arrlistItems);
			adapter.notifyDataSetChanged();
			listview.setAdapter(adapter);

		}
	}

	/**
	 * Adapter over two lists: arraylistData is the caller's list and is what rows show, while
	 * arraylist is a snapshot taken at construction that filter refills from.
	 */
	public class ItemAdapter extends BaseAdapter {
		private Context mContext;
		private LayoutInflater inflater;
		public List<scheduleItemBean> arraylistData = null;
		private ArrayList<scheduleItemBean> arraylist;

		public ItemAdapter(Context context, List<scheduleItemBean> arrayItems) {
			mContext = context;
			arraylistData = arrayItems;

			inflater = LayoutInflater.from(mContext);
			this.arraylist = new ArrayList<scheduleItemBean>();
			this.arraylist.addAll(arraylistData);
		}

		/**
		 * Cached child views of one recycled row, stored in the row's tag.
		 */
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
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			// A recycled row reuses its holder; the tick state, both texts and the click listener
			// are all reset below, so nothing from the previous item remains.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.scedhuledrrrrrrr, null);

				holder.txtItemName = (TextView) convertView
						.findViewById(R.id.txtItemName);
				holder.txtItemName
						.setTypeface(typeface);

				holder.txtItemName0 = (TextView) convertView
						.findViewById(R.id.txtItemName0);
				holder.txtItemName0
						.setTypeface(typeface);

				holder.imgvCheck = (ImageView) convertView
						.findViewById(R.id.imgvCheck);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
				final scheduleItemBean items = arraylistData.get(position);

				// Tick state comes from the bean, not the view, so recycled rows show the right
				// tick.
				if (items.isSelected()) {
					holder.imgvCheck.setSelected(true);
				} else {
					holder.imgvCheck.setSelected(false);
				}
				holder.txtItemName.setText(items.getItemName());
				// The second line shows the doctor id.
				holder.txtItemName0.setText(items.getItemName2());

				// The listener captures position, which indexes the currently filtered list; the
				// bean there is toggled, and its id is inserted into or deleted from sendloctab,
				// keeping the table in step with the ticks.
				holder.imgvCheck.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {

						if (mHelper == null) mHelper = new sendingdoctorlisloc(
								scheduledrlistonrepname.this);
						// Only the iteration where i equals position changes anything; the adapter
						// is asked to redraw on every pass.
						for (int i = 0; i < arraylistData.size(); i++) {

							final scheduleItemBean items1 = arraylistData
									.get(position);

							if (i == position) {

								if (items1.isSelected()) {

									items1.setSelected(false);

									// Deleting by fname removes every row holding this id; the
									// handle used is the one opened when a row was ticked or when
									// Done was pressed.
									dataBase.delete("sendloctab",
											"fname=?", new String[] { "" + items1.getItemName2() });

								} else {

									items1.setSelected(true);
									// Opening here also sets the handle that a later untick uses
									// for delete.
									dataBase = mHelper.getWritableDatabase();
									ContentValues cv = new ContentValues();
									cv.put("fname", items1.getItemName2() + "");
									dataBase.insert(
											"sendloctab",
											null, cv);

								}

							}
							notifyDataSetChanged();

						}
					}
				});

				holder.imgvCheck.setTag(items);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		/**
		 * Matching is a case-insensitive substring test on the display text, so any part of it
		 * (name, pincode, address or rep name) can match; for example, "560" keeps items whose
		 * text contains 560. Empty text restores the full snapshot. Ticks survive filtering
		 * because the same beans are reused.
		 */
		public void filter(String charText) {
			charText = charText.toLowerCase();
			// arraylistData is the activity's arrlistItems, so this clears the shared list.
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

	/**
	 * Posts the selected ids; as with the fetch, doInBackground only queues the request and the
	 * listeners do the work.
	 */
	class favinsert extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(scheduledrlistonrepname.this);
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
			StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
					mystring+"appointmentinsertfordoctorforloop.php",
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							// Any response body counts as success; it is not inspected.
							ShowAllContent();
						}
					}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater.inflate(
							R.layout.fillallfield, null);
					TextView text = (TextView) customToastroot
							.findViewById(R.id.textView1);
					text.setText("Problem with internet...");
					text.setTypeface(typeface);
					text.setTextColor(Color.WHITE);
					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);

					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					customtoast.setDuration(1000);
					customtoast.show();

					// On failure the activity stays open and dridd keeps its joined value; a new
					// Done click rebuilds it from sendloctab.
					mProgressDialog.dismiss();

				}
			}) {

				@Override
				protected Map<String, String> getParams() {

					Map<String, String> params = new HashMap<String, String>();

					SharedPreferences callplannerprefs = getApplicationContext().getSharedPreferences("callplannerdate", 0);
					String date = callplannerprefs.getString("date", "0");
					Date c = Calendar.getInstance().getTime();
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
							String formattedDate = df.format(c);
					// "U" when the planned date is today, "P" otherwise
					if(formattedDate.equals(date)) {
						params.put("UP", "U");
					}
					else{
						params.put("UP", "P");
					}
					// Same preference read again, so this equals date above.
					String datea = getApplicationContext().getSharedPreferences("callplannerdate", 0).getString("date", "0");
					params.put("wp_date",datea);
					params.put("wp_pin_id","");
					params.put("wp_dc","D");
					// dridd is the comma-joined list from the Yes handler, for example "12,45".
					params.put("wp_dc_id", dridd);

					SharedPreferences loginprefs = getApplicationContext().getSharedPreferences("logcheck", 0);
					String repid = loginprefs.getString("storeid", "0");
					params.put("wp_rep_id", repid);

					SharedPreferences scheduletypeprefs = getApplicationContext().getSharedPreferences("typeofschedule", 0);
					String type = scheduletypeprefs.getString("type", "0");
					// A missing schedule type sends "0".
					params.put("morningevening", type);



					return params;
				}
			};

			AppController.getInstance().addToRequestQueue(jsonObjReq);
		}

		/**
		 * Dismisses the spinner, toasts success and closes the screen; the local selection
		 * database is deleted again on the next launch.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(
					R.layout.fillallfield, null);
			TextView text = (TextView) customToastroot
					.findViewById(R.id.textView1);
			text.setText("persons added successfully...");
			text.setTypeface(typeface);
			text.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);

			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
			finish();

		}

	}

	/**
	 * Posts a removal for remoid under the manager id and date from the viewfullexp preferences,
	 * closing the activity on any response; on error it only toasts and dismisses the spinner.
	 */
	class favremove extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(scheduledrlistonrepname.this);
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
			StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
					mystring+"deleteassignmanagertp.php",
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							ShowAllContent();
						}
					}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater.inflate(
							R.layout.fillallfield, null);
					TextView text = (TextView) customToastroot
							.findViewById(R.id.textView1);
					text.setText("Problem with internet...");
					text.setTypeface(typeface);
					text.setTextColor(Color.WHITE);
					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);

					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					customtoast.setDuration(1000);
					customtoast.show();

					mProgressDialog.dismiss();

				}
			}) {

				@Override
				protected Map<String, String> getParams() {

					Map<String, String> params = new HashMap<String, String>();
					params.put("repid", remoid);

					SharedPreferences viewfullexpprefs = getApplicationContext().getSharedPreferences("viewfullexp", 0);
					// Both values fall back to "0" when the preference is missing.
					String repiddd = viewfullexpprefs.getString("viewfullexprepid", "0");
					String date = viewfullexpprefs.getString("viewfullexpdate", "0");

					params.put("managerid", repiddd);
					params.put("date", date);

					return params;
				}
			};

			AppController.getInstance().addToRequestQueue(jsonObjReq);
		}

		/**
		 * Same success path as favinsert: dismiss, toast, then finish.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(
					R.layout.fillallfield, null);
			TextView text = (TextView) customToastroot
					.findViewById(R.id.textView1);
			text.setText("Favourite doctor removed successfully...");
			text.setTypeface(typeface);
			text.setTextColor(Color.WHITE);
			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);

			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();
			finish();

		}

	}

}
