/*
 * Shows a representative's favourite doctors fetched from a server, lets the user tick some, and
 * posts the ticked doctor ids back to a server script. onCreate wipes the local selection database
 * and starts approveddoctor, which queues a JSON request and fills the list through ItemAdapter.
 * Each tick or untick is mirrored as a row in the local sendloctab table. The Done button reads
 * that table, joins the ids with commas, asks for confirmation, and runs favinsert, which posts
 * them and closes the screen on success. The tasks share one progress dialog field, the dridd id
 * string and the bean list that the adapter also holds.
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
 * Screen that drives the whole selection flow and handles the Done button click itself.
 */
public class deletefavoritedr extends Activity implements OnClickListener {
	private ListView listview;
	/**
	 * Beans from the last server response; the adapter keeps this same list object as its visible
	 * data, so filtering in the adapter also changes this list.
	 */
	private ArrayList<scheduleItemBean> arrlistItems = new ArrayList<scheduleItemBean>();
	private Button btnDone;
	private ItemAdapter adapter;
	private EditText editsearch;
	int selectionCount = 0;
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	LinearLayout wrongappro;
	private sendingdoctorlisloc mHelper;
	private SQLiteDatabase dataBase;
	/**
	 * Number of JSON entries in the last response; zero makes the screen close with a "no doctor"
	 * message.
	 */
	int totallength1 = 0;
	/**
	 * Shared by all three tasks; each onPreExecute replaces it with a new dialog, and later
	 * callbacks dismiss whichever one was created last.
	 */
	ProgressDialog mProgressDialog;
	String mystring;
	/**
	 * Comma-joined doctor ids built in onClick and sent as the pid parameter by favinsert.
	 */
	String dridd = "";
	int ij = 0;
	String remoid,jsonResponse;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.drlistfulldefavo);
		// Base URL prefix; every endpoint below is this string followed by a script name.
		mystring=getResources().getString(R.string.linkfo);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		this.mHelper = new sendingdoctorlisloc(this);
		// Deleting the database file clears any ids ticked in an earlier visit, so sendloctab
		// starts empty and matches the freshly loaded, all-unticked list.
		this.deleteDatabase(sendingdoctorlisloc.DATABASE_NAME);
		initializeViews();
		new approveddoctor().execute("");

	}

	@Override
	protected void onDestroy() {
		// Every success path calls finish() while a dialog may still be attached; dismissing here
		// keeps it from outliving the window it belongs to.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	

	/**
	 * Posts repid, managerid and date to a manager-assignment script; nothing in this class starts
	 * it.
	 */
	class favremove extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(deletefavoritedr.this);

			// Set progressdialog message
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);

			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {
			// update() only queues the request and returns, so the result goes to the listeners
			// later and doInBackground always returns null.
			update();
			return null;

		}

		private void update() {

			StringRequest stringRequest = new StringRequest(
					com.android.volley.Request.Method.POST,
					mystring+"deleteassignmanagertp.php",

					new Response.Listener<String>() {
						public void onResponse(String response) {
							// Any response body counts as success; its content is not checked.
							ShowAllContent();
						}

					},

					new Response.ErrorListener() {
						public void onErrorResponse(VolleyError error) {
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View layout = inflater.inflate(R.layout.fillallfield,
									null);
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
							// The screen stays open after a network error, unlike the load path.
							mProgressDialog.dismiss();

						}
					}

			) {
				@Override

				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();
					params.put("repid", remoid);
					SharedPreferences sp1=getApplicationContext().getSharedPreferences("viewfullexp", 0); 
							String repidpass=sp1.getString("viewfullexprepid", "0");
					String currentDateTimeString = sp1.getString("viewfullexpdate", "0");
					params.put("managerid", repidpass);
					params.put("date", currentDateTimeString);

					return params;

				}

			};

			AppController.getInstance().addToRequestQueue(stringRequest);

		}

		/**
		 * Closes the dialog, confirms with a toast and ends the activity.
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
	 * Sends the confirmed selection: pid is the comma-joined id list from dridd and repid is the
	 * logged-in rep id.
	 */
	class favinsert extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(deletefavoritedr.this);

			// Set progressdialog message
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

		/**
		 * Queues the POST; the listeners below decide what happens next.
		 */
		private void update() {
			StringRequest stringRequest = new StringRequest(
					com.android.volley.Request.Method.POST,
					mystring+"deletedoctorfromreppppsfavo.php",
					new Response.Listener<String>() {
						public void onResponse(String response) {
							ShowAllContent();
						}

					},

					new Response.ErrorListener() {
						public void onErrorResponse(VolleyError error) {
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View layout = inflater.inflate(R.layout.fillallfield,
									null);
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
							// The activity stays open here, so the same selection can be sent
							// again with Done.
							mProgressDialog.dismiss();

						}
					}

			) {
				@Override

				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();
					params.put("pid", dridd);

					// The rep id comes from the "pobrep" preferences; if it is missing, "0" is
					// sent.
					params.put("repid", getApplicationContext().getSharedPreferences(
							"pobrep", 0).getString("repidpass", "0"));
					return params;

				}

			};

			AppController.getInstance().addToRequestQueue(stringRequest);

		}

		/**
		 * Runs for any response, then closes the screen, so the user returns to the previous
		 * activity.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.fillallfield, null);
			TextView text = (TextView) layout.findViewById(R.id.textView1);
			text.setText("Doctor deleted successfully...");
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
	 * Loads the rep's favourite doctors and builds the list; it is started once from onCreate.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(deletefavoritedr.this);

			// Set progressdialog message
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);

			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {
			// Mode 0 is private mode, so the preferences file is readable only by this app.
			SharedPreferences sp2 = getApplicationContext()
					.getSharedPreferences("pobrep", 0); // 0 - for private mode
			String repidd = sp2.getString("repidpass", "0");
		
			// The rep id goes in the query string of a GET request, unlike the POST tasks, which
			// send form parameters.
			String url = mystring+"reptodaydoctorenrolfavourtite.php?pid="
					+ repidd;

			try {
				// Building and queueing the request happens here, but the response is handled
				// later in these listeners, not in this background method.
				JsonArrayRequest reqt = new JsonArrayRequest(url,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									jsonResponse = "";
									totallength1 = response.length();
									// Clearing first means the list holds only entries from this
									// response.
									arrlistItems.clear();
									for (int i = 0; i < response.length(); i++) {
										JSONObject person = (JSONObject) response
												.get(i);

										String doccid = person.getString("id");
										String veandvename = person
												.getString("doctor_name")
												+ "("
												+ person.getString("doc_pincode")
												+ ")";

										// Each entry yields three strings: a multi-line display
										// text, name plus pincode, and the id. For example,
										// doctor_name "Rao" and doc_pincode "560001" give
										// itemName1 "Rao(560001)". The display text starts
										// "DR:Rao(560001)", then has a qualification and
										// specialist line and an address line.
										String dispando = "DR:"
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
										String dispando1 = person
												.getString("doctor_name")
												+ "("
												+ person.getString("doc_pincode")
												+ ")";
										scheduleItemBean items = new scheduleItemBean();

										items.setItemName(dispando);

										items.setItemName1(dispando1);
										// The id stored as itemName2 is what gets written to
										// sendloctab and later sent as pid.
										items.setItemName2(doccid);
										arrlistItems.add(items);

									}
									// An empty array means there is nothing to pick, so the screen
									// closes instead of showing an empty list.
									if (totallength1 == 0) {
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View layout = inflater.inflate(R.layout.fillallfield,
												null);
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
									}

									else {
										ShowAllContent();
									}

								} catch (JSONException e) {

									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View layout = inflater.inflate(R.layout.fillallfield,
											null);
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
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View layout = inflater.inflate(R.layout.fillallfield,
										null);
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
								// A failed load closes the screen because the list cannot be built
								// without data.
								finish();
							}
						});

				// Any exception thrown while building or queueing is only printed; the progress
				// dialog then stays open.
				AppController.getInstance().addToRequestQueue(reqt);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}

			return null;

		}

		private void ShowAllContent() {
			mProgressDialog.dismiss();

			// A new adapter is created after each load; its constructor copies the current beans
			// as the unfiltered set used by filter().
			adapter = new ItemAdapter(deletefavoritedr.this, arrlistItems);
			adapter.notifyDataSetChanged();
			listview.setAdapter(adapter);

		}
	}

	void initializeViews() {
		wrongappro = (LinearLayout) findViewById(R.id.wrongappro);
		listview = (ListView) findViewById(R.id.listview);
		editsearch = (EditText) findViewById(R.id.edtSearch);
		btnDone = (Button) findViewById(R.id.btnDone);

		editsearch.setTypeface(tf);
		btnDone.setTypeface(tf);

		btnDone.setOnClickListener(this);
		// Filtering runs only after the first load has created the adapter; text typed earlier is
		// ignored until the next change.
		editsearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The query is lowercased here and again in filter, and matching is
				// case-insensitive on both sides.
				String text = editsearch.getText().toString().toLowerCase();
				if (adapter != null)
					adapter.filter(text);
			}
		});

	}

	public void onClick(View v) {
		if (v.getId() == R.id.btnDone) {
			dridd = "";
			mHelper = new sendingdoctorlisloc(deletefavoritedr.this);
			dridd = "";
			dridd = "";
			mHelper = new sendingdoctorlisloc(deletefavoritedr.this);
			// The helper's count of saved selections decides whether there is anything to send;
			// zero only shows a reminder.
			int co = mHelper.getProfilesCount();
			dridd = "";
			if (co == 0) {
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
				dataBase = mHelper.getWritableDatabase();
				// Every saved fname is added with a leading comma: rows "12" and "45" give
				// ",12,45". The first comma is removed only when the user answers Yes.
				Cursor cursor = dataBase.rawQuery("SELECT * FROM sendloctab", null);
				if (cursor.moveToFirst()) {
					do {
						dridd = dridd
								+ ","
								+ cursor.getString(cursor
										.getColumnIndex("fname"));
					} while (cursor.moveToNext());
				}
				cursor.close();
				// Non-cancellable confirmation dialog; only its two buttons close it.
				final Dialog dialog = new Dialog(this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

				dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialog.setContentView(R.layout.confirmationbox);
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
				TextView head = (TextView) dialog.findViewById(R.id.heading);
				head.setTypeface(tf);
				TextView title = (TextView) dialog.findViewById(R.id.title);
				head.setTypeface(tf);
				head.setText("CONFIRMATION");
				title.setText("Want to continue with your selection?");
				title.setTypeface(tf);
				Button ok = (Button) dialog.findViewById(R.id.ok);
				ok.setTypeface(tf);
				Button close = (Button) dialog.findViewById(R.id.close);
				close.setTypeface(tf);
				close.setText("No");
				ok.setText("Yes");

				// Answering No leaves dridd with its leading comma, but the next Done click resets
				// it to "" before rebuilding.
				close.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

				ok.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();

						// Drops the leading comma, so ",12,45" becomes "12,45" before favinsert
						// reads dridd.
						dridd = dridd.substring(1, dridd.length());

						new favinsert().execute("");

					}
				});

				dialog.show();

			}
		}

	}

	/**
	 * List adapter with a filterable view and a full copy for restoring it; each row's check image
	 * toggles the bean and a sendloctab row.
	 */
	public class ItemAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		/**
		 * Visible rows; this is the same list object that was passed in, not a copy.
		 */
		public List<scheduleItemBean> arraylistData = null;
		/**
		 * Full unfiltered copy taken at construction; filter() always rebuilds the visible rows
		 * from this one.
		 */
		private ArrayList<scheduleItemBean> arraylist;
		private Context mContext;

		public ItemAdapter(Context context,
				List<scheduleItemBean> arraylistItemsssz) {
			this.mContext = context;
			this.arraylistData = arraylistItemsssz;
			inflater = LayoutInflater.from(mContext);
			this.arraylist = new ArrayList<scheduleItemBean>();
			this.arraylist.addAll(arraylistItemsssz);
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
				ViewGroup parent) {
			final ViewHolder holder;
			// Rows are recycled: a new view is inflated only when none is offered, and its child
			// views are cached in a ViewHolder on its tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.drlistfullviewschfav,
						null);

				holder.txtItemName = (TextView) convertView
						.findViewById(R.id.txtItemName);
				holder.txtItemName.setTypeface(tf);

				holder.txtItemName0 = (TextView) convertView
						.findViewById(R.id.txtItemName0);
				holder.txtItemName0.setTypeface(tf);

				holder.imgvCheck = (ImageView) convertView
						.findViewById(R.id.imgvCheck);

				convertView.setTag(holder);
			} else
				holder = (ViewHolder) convertView.getTag();
			try {
				final scheduleItemBean items = arraylistData.get(position);
				// The selected state must be set in both cases, because a recycled view may still
				// show the previous row's state.
				if (items.isSelected())
					holder.imgvCheck.setSelected(true);
				else
					holder.imgvCheck.setSelected(false);
				holder.txtItemName.setText(items.getItemName());
				// The second text line shows the doctor id (itemName2), not the name.
				holder.txtItemName0.setText(items.getItemName2());
				holder.imgvCheck.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mHelper == null)
							mHelper = new sendingdoctorlisloc(deletefavoritedr.this);
						// Only the bean at the tapped position changes; position indexes the
						// currently filtered rows.
						for (int i = 0; i < arraylistData.size(); i++) {
							scheduleItemBean items = arraylistData
									.get(position);
							if (i == position) {
								if (items.isSelected()) {
									items.setSelected(false);
									// This deletes every sendloctab row with this id. It relies on
									// dataBase having been opened when the same row was ticked
									// earlier.
									dataBase.delete("sendloctab", "fname=?",
											new String[] { "" + items.getItemName2() });
								} else {
									items.setSelected(true);
									dataBase = mHelper.getWritableDatabase();
									ContentValues values = new ContentValues();
									// Stores the id as text in column fname; onClick later reads
									// this column to build the pid list.
									values.put("fname", ""
											+ items.getItemName2());
									dataBase.insert("sendloctab",
											null, values);
								}
							}
							// Redraws the rows so the check image shows the new state.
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

		public class ViewHolder {

			TextView txtItemName;
			TextView txtItemName0;

			ImageView imgvCheck;

		}

		/**
		 * Clears the visible rows and refills them from the full copy: all rows for an empty
		 * query, otherwise those whose display text contains the query, ignoring case. Searching
		 * "rao" matches "DR:Rao(560001)…". Selection flags live on the shared beans, so ticks
		 * survive filtering.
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
