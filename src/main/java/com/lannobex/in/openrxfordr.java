/*
 * Lets a user pick doctors from a server-supplied list and then posts the chosen doctor ids, or
 * the literal "ALL", to the server to open their Rx pad. On create the activity wipes the local
 * selection database and starts approveddoctor, whose Volley callback fills arrlistItems and hands
 * it to ItemAdapter for the list view. Tapping a row's check image toggles that bean's selected
 * flag and inserts or deletes the doctor's id in the sendloctab table, and the Done button reads
 * the table, not the beans. Done joins the stored ids into dridd and, after confirmation,
 * favinsert posts it; tapping the cli view skips selection and posts "ALL". Each network step
 * shows a non-cancelable progress dialog that its success or error callback dismisses.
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
 * Implements OnClickListener itself so the Done button is routed through the activity's own
 * onClick switch.
 */
public class openrxfordr extends Activity implements OnClickListener {


	private ListView listview;
	private EditText editsearch;
	private ItemAdapter adapter;
	private Button btnDone;
	/**
	 * Master list built from the server response; ItemAdapter keeps this same list object as its
	 * visible data, so filtering clears and refills it while the adapter's private copy holds the
	 * full set.
	 */
	private ArrayList<scheduleItemBean> arrlistItems = new ArrayList<scheduleItemBean>();
	int selectionCount =0 ;
	Typeface tf;
	/**
	 * Asset path loaded into tf in onCreate, which must happen before initializeViews and any
	 * dialog or toast applies tf.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";

	/**
	 * Shared by all three AsyncTasks: each onPreExecute replaces it with a new dialog, and
	 * onDestroy dismisses whichever one is current.
	 */
	ProgressDialog mProgressDialog;
	LinearLayout wrongappro;

	/**
	 * Helper for the local sendloctab table, which records selected doctor ids between row taps
	 * and the Done button.
	 */
	private sendingdoctorlisloc mHelper;
	/**
	 * Set by mHelper.getWritableDatabase() when a row is ticked or Done is pressed, and reused by
	 * the untick path to delete rows.
	 */
	private SQLiteDatabase dataBase;
	String jsonResponse;
	/**
	 * Element count of the last doctor response; zero makes the activity show a toast and close.
	 */
	int totallength1=0;
	TextView cli;
	/**
	 * Sent as the repid parameter by favremove.
	 */
	String remoid;
	/**
	 * Server base URL from the linkfo string resource; each endpoint name is appended to it, e.g.
	 * mystring + "openrxfrodr.php".
	 */
	String mystring;

	/**
	 * Order matters here: the no-title feature must be requested before setContentView, tf must be
	 * loaded before initializeViews sets typefaces, and the local database is deleted before the
	 * first list load.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
		setContentView(R.layout.openrxdrla);	
		mystring=getResources().getString(R.string.linkfo);
		tf = Typeface.createFromAsset(this.getAssets(), fontPath);

		mHelper = new sendingdoctorlisloc(openrxfordr.this);
		// start every visit with an empty local selection
		deleteDatabase(sendingdoctorlisloc.DATABASE_NAME);
		cli=(TextView)findViewById(R.id.cli);
		cli.setTypeface(tf);

		initializeViews();
		// The task only enqueues a Volley request; the list appears later, when the response
		// callback calls ShowAllContent.
		approveddoctor attempt=new approveddoctor();
		attempt.execute("");
		// Shortcut that ignores row selection: after confirmation it sends the literal "ALL"
		// instead of a comma list of ids.
		cli.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				final Dialog viewdialog1 = new Dialog(openrxfordr.this);
				viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
				viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				viewdialog1.getWindow().setBackgroundDrawable(
						new ColorDrawable(android.graphics.Color.TRANSPARENT));
				viewdialog1.setContentView(R.layout.confirmationbox);
				// With cancel and outside-touch both off, the dialog closes only through Yes or
				// No.
				viewdialog1.setCancelable(false);
				viewdialog1.setCanceledOnTouchOutside(false);
				TextView txt1 = (TextView) viewdialog1.findViewById(R.id.heading);
				txt1.setTypeface(tf);
				TextView txt = (TextView) viewdialog1.findViewById(R.id.title);
				txt1.setTypeface(tf);
				txt1.setText("CONFIRMATION");
				txt.setText("WANT TO OPEN RX PAD FOR ALL DOCTORS?");
				txt.setTypeface(tf);
				Button ok = (Button) viewdialog1.findViewById(R.id.ok);
				ok.setTypeface(tf);
				Button cancel = (Button) viewdialog1.findViewById(R.id.close);
				cancel.setTypeface(tf);
				cancel.setText("No");
				ok.setText("Yes");
				cancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						viewdialog1.dismiss();
					}
				});
				ok.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {

						viewdialog1.dismiss();
						// Overwrites dridd with "ALL", which favinsert sends as pid in place of a
						// comma list.
						dridd="ALL";
						favinsert attempts=new favinsert();
						attempts.execute("");
					}
				});
				viewdialog1.show();

			}
		});
	}

	@Override
	protected void onDestroy() {
		// The dialog belongs to this window, so it is dismissed before the activity is torn down.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	// INITIALIZE ALL RESOURCES
	void initializeViews() {
		wrongappro=(LinearLayout)findViewById(R.id.wrongappro);
		listview = (ListView) findViewById(R.id.listview);
		editsearch = (EditText) findViewById(R.id.edtSearch);
		btnDone = (Button) findViewById(R.id.btnDone);
		editsearch.setTypeface(tf);
		btnDone.setTypeface(tf);
		btnDone.setOnClickListener(this);
		// Filters on every edit; adapter stays null until the first response arrives, so typing
		// before then changes nothing.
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

				// The text is lowercased here and again inside filter, so matching is
				// case-insensitive either way.
				String text = editsearch.getText().toString().toLowerCase();
				if (adapter != null)
					adapter.filter(text);
			}
		});


	}

	/**
	 * Payload for favinsert's pid parameter: either "ALL" or stored ids joined by commas, built in
	 * onClick.
	 */
	String	dridd="";
	int ij=0;
	// CLICK LISTENER
	@Override
	public void onClick(View v) {
		// Only btnDone is handled; any other view id falls through without action.
		switch (v.getId()) {
		case R.id.btnDone:
			dridd="";
			mHelper = new sendingdoctorlisloc(openrxfordr.this);
			dridd="";

			dridd="";
			mHelper = new sendingdoctorlisloc(openrxfordr.this);
			// When getProfilesCount returns 0, a toast asks for a selection and the method returns
			// before any dialog or request.
			int profCount = mHelper.getProfilesCount();
			dridd="";
			if(profCount==0){
				Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				View customToastroot = inflater.inflate(R.layout.fillallfield, null);
				TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
				text.setText("Please select your doctors to continue");
				text.setTypeface(tf);
				text.setTextColor(Color.WHITE);

				Toast customtoast = new Toast(context);
				customtoast.setView(customToastroot);
				customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				customtoast.setDuration(1000);
				customtoast.show();
				return;

			}


			// Each stored row holds one selected doctor id in the fname column and is appended
			// with a leading comma, e.g. rows 12 and 40 give ",12,40", which the Yes handler trims
			// to "12,40".
			String querry = "SELECT * FROM sendloctab";

			dataBase = mHelper.getWritableDatabase();
			Cursor c = dataBase.rawQuery(querry, null);
			if (c.moveToFirst()) {
				do {
					dridd=dridd+","+c.getString(c.getColumnIndex("fname"));
				} while (c.moveToNext());
			}
			c.close();


			// The id list is built before the dialog, so answering No leaves the table untouched,
			// and the next Done press rebuilds dridd from an empty string.
			final Dialog viewdialog = new Dialog(openrxfordr.this);
			viewdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			viewdialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
			viewdialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT));
			viewdialog.setContentView(R.layout.confirmationbox);
			viewdialog.setCancelable(false);
			viewdialog.setCanceledOnTouchOutside(false);
			TextView txt1 = (TextView) viewdialog.findViewById(R.id.heading);
			txt1.setTypeface(tf);
			TextView txt = (TextView) viewdialog.findViewById(R.id.title);
			txt1.setTypeface(tf);
			txt1.setText("CONFIRMATION");
			txt.setText("Want to continue with your selection?");
			txt.setTypeface(tf);
			Button ok = (Button) viewdialog.findViewById(R.id.ok);
			ok.setTypeface(tf);
			Button cancel = (Button) viewdialog.findViewById(R.id.close);
			cancel.setTypeface(tf);
			cancel.setText("No");
			ok.setText("Yes");
			cancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					viewdialog.dismiss();
				}
			});
			ok.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					viewdialog.dismiss();
					// drop the leading comma
					dridd=dridd.substring(1,dridd.length());
					// The post goes out only after Yes; favinsert finishes the activity on
					// success.
					favinsert attempts=new favinsert();
					attempts.execute("");
				}
			});
			viewdialog.show();



			break;

	
		}

	}


	// ADAPTER

	public class ItemAdapter extends BaseAdapter {
		// Declare Variables
		private Context mContext;

		/**
		 * The list actually shown; it is the caller's list object, so filter also clears and
		 * refills the activity's arrlistItems.
		 */
		public List<scheduleItemBean> arraylistData = null;
		private LayoutInflater inflater;
		/**
		 * Private copy of the full list taken at construction, used as the source whenever filter
		 * rebuilds arraylistData.
		 */
		private ArrayList<scheduleItemBean> arraylist;

		/**
		 * A new adapter is built for each response in ShowAllContent, so this copy always reflects
		 * the latest full list.
		 */
		public ItemAdapter(Context context,
				List<scheduleItemBean> arraylist) {
			mContext = context;
			this.arraylistData = arraylist;
			inflater = LayoutInflater.from(mContext);
			this.arraylist = new ArrayList<scheduleItemBean>();
			this.arraylist.addAll(arraylist);
		}

		@Override
		public int getCount() {
			// Count and positions follow the filtered list, not the full copy.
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
			if (view == null) {
				holder = new ViewHolder();
				view = inflater.inflate(R.layout.openrxlayaddr, null);
				holder.txtItemName = (TextView) view.findViewById(R.id.txtItemName);
				holder.txtItemName.setTypeface(tf);
				holder.txtItemName0 = (TextView) view.findViewById(R.id.txtItemName0);
				holder.txtItemName0.setTypeface(tf);
				holder.imgvCheck = (ImageView) view.findViewById(R.id.imgvCheck);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			try {
				final scheduleItemBean bean = arraylistData.get(position);

				// The image's selected state mirrors the bean flag, which survives filtering
				// because both lists hold the same bean objects.
				if (bean.isSelected()) {
					holder.imgvCheck.setSelected(true);
				} else {
					holder.imgvCheck.setSelected(false);
				}
				holder.txtItemName.setText(bean.getItemName());
				// The second text line shows the doctor id from getItemName2.
				holder.txtItemName0.setText(bean.getItemName2());

				// Toggles only the bean at the captured position: unticking deletes its id from
				// sendloctab, ticking opens the database and inserts it, so ticking id 12 and then
				// unticking it leaves the table as it was.
				holder.imgvCheck.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (mHelper == null) mHelper = new sendingdoctorlisloc(openrxfordr.this);
						// The loop visits every index but changes state only when i equals
						// position.
						for (int i = 0; i < arraylistData.size(); i++) {
							final scheduleItemBean bean = arraylistData.get(position);
							if (i == position) {
								if (bean.isSelected()) {
									bean.setSelected(false);
									dataBase.delete("sendloctab", "fname=?",
											new String[]{"" + bean.getItemName2()});
								} else {
									bean.setSelected(true);
									dataBase = mHelper.getWritableDatabase();

									ContentValues values = new ContentValues();
									values.put("fname", ""+ bean.getItemName2());
									dataBase.insert("sendloctab", null, values);
								}
							}
							notifyDataSetChanged();
						}
					}
				});
				// Stores the bean on the image view as its tag.
				holder.imgvCheck.setTag(bean);

			} catch (Exception e) {
				// Any failure while binding is only printed, and the row view is still returned.
				e.printStackTrace();
			}
			return view;
		}

		// Filter Class
		public void filter(String charText) {
			// Case-insensitive substring match on getItemName, the full display text, so name,
			// pincode, qualification and address all match; an empty string restores the full
			// copy.
			charText = charText.toLowerCase();
			// Cleared before refilling because arraylistData is also the activity's master list.
			this.arraylistData.clear();
			if (charText.length() == 0) {
				this.arraylistData.addAll(arraylist);
			} else {
				for (scheduleItemBean wp : arraylist) {
					if (wp.getItemName().toLowerCase().contains(charText)) {
						this.arraylistData.add(wp);
					}
				}
			}
			notifyDataSetChanged();
		}

		/**
		 * Caches a row's child views so getView skips findViewById on recycled rows.
		 */
		public class ViewHolder {
			ImageView imgvCheck;
			TextView txtItemName,txtItemName0;
		}

	}

	/**
	 * Loads the doctor list for the rep id saved under repidpass in the pobrep preferences.
	 */
	class approveddoctor extends AsyncTask<String, String, String>{

		@Override
		protected void onPreExecute() {
			// Create a progressdialog
			super.onPreExecute();
			// Shown until one of the Volley callbacks dismisses it, blocking taps while the list
			// loads.
			mProgressDialog = new ProgressDialog(openrxfordr.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

			// Show progressdialog
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		/**
		 * Runs off the main thread but only builds and enqueues the request; Volley delivers the
		 * listener callbacks on the main thread, which lets them touch views.
		 */
		protected String doInBackground(String... arg0) {
			String url;
			SharedPreferences pobdoclist = openrxfordr.this.getApplicationContext().getSharedPreferences("pobrep", Context.MODE_PRIVATE);
			String repid="0";
			// Falls back to "0" when no rep id has been saved.
			repid = pobdoclist.getString("repidpass", "0");
			// With a saved rep id of 7 this becomes the base URL plus
			// "reptodaydoctorenrol.php?pid=7".
			url = mystring+"reptodaydoctorenrol.php?pid="+repid;


			try {
				JsonArrayRequest JsonRequest = new JsonArrayRequest(url,
						new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray responses) {
						JSONObject myObj;

						try {
							jsonResponse = "";
							totallength1=responses.length();
							// Cleared first so a repeated response replaces the list instead of
							// appending to it.
							arrlistItems.clear();


							for (int i = 0;i < responses.length(); i++) {

								// Each element must carry every key read below; a missing key
								// throws JSONException, which is reported as an internet problem
								// and closes the activity.
								myObj = (JSONObject)responses.get(i);
								String drid=myObj.getString("id");
								String drname_pin=myObj.getString("doctor_name")+"("+myObj.getString("doc_pincode")+")";
								// Display text spans three lines: "DR:" with name and pincode,
								// then qualification and specialist field, then "Address:" with
								// the address.
								String docotorname=	"DR:"+myObj.getString("doctor_name")+"("+myObj.getString("doc_pincode")+")"+"\n"+myObj.getString("doc_qualification")+" "+myObj.getString("doc_specilist_id")+"\n"+"Address:"+myObj.getString("doctor_addrs");
								String docotoradres=myObj.getString("doctor_name")+"("+myObj.getString("doc_pincode")+")";

								scheduleItemBean item = new scheduleItemBean();
								item.setItemName(docotorname);

								item.setItemName1(docotoradres);
                                // The id stored here is what gets written to sendloctab and later
                                // posted in pid.
                                item.setItemName2(drid);
								arrlistItems.add(item);

	
															}
							// An empty array shows a toast and closes the activity instead of
							// showing an empty list.
							if(totallength1==0){
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(R.layout.fillallfield, null);
								TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
								text.setText("No doctor has been found...");
								text.setTypeface(tf);
								text.setTextColor(Color.WHITE);

								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								mProgressDialog.dismiss();
								finish();

							}
							else{



								ShowAllContent();
							}
						} catch (JSONException e) {
							// Parse failures are treated like network errors: toast, dismiss the
							// dialog, close the activity.
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
							text.setText("Problem with internet...");
							text.setTypeface(tf);
							text.setTextColor(Color.WHITE);

							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
							mProgressDialog.dismiss();
							finish();

						}
					}

				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Any Volley error closes the activity after the toast, so the user must
						// reopen it to retry.
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
						text.setText("Problem with internet...");
						text.setTypeface(tf);
						text.setTextColor(Color.WHITE);

						Toast customtoast = new Toast(context);
						customtoast.setView(customToastroot);
						customtoast.setGravity(Gravity.BOTTOM, 0, 0);
						customtoast.setDuration(1000);
						customtoast.show();
						mProgressDialog.dismiss();
						finish();

					}
				}
						);
				// Adding request to request queue
				AppController.getInstance().addToRequestQueue(JsonRequest);
			} catch (Exception e) {
				// Exceptions while building or queueing are only printed, and the progress dialog
				// stays up.
				System.out.println("Exception : " + e.getMessage());
			}

			return null;
		}




		/**
		 * Dismisses the dialog, then binds a fresh adapter over arrlistItems so the list and
		 * search start from the new data.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			adapter = new ItemAdapter(openrxfordr.this, arrlistItems);
			adapter.notifyDataSetChanged();
			listview.setAdapter(adapter);

		}
	}

	/**
	 * Posts to deleteassignmanagertp.php with remoid plus the manager id and date saved in the
	 * viewfullexp preferences, then closes the activity on success.
	 */
	class favremove extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			// Create a progressdialog
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(openrxfordr.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

			// Show progressdialog
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		protected String doInBackground(String... arg0) {
			// Only enqueues the request; the result arrives through the listeners below.
			update();

			return null;
		}

		private void update() {
			StringRequest sr = new StringRequest(Request.Method.POST,mystring+"deleteassignmanagertp.php", new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					// Any response string counts as success; the body is not inspected.
					ShowAllContent();
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater.inflate(R.layout.fillallfield, null);
					TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
					text.setText("Problem with internet...");
					text.setTypeface(tf);
					text.setTextColor(Color.WHITE);

					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					customtoast.setDuration(1000);
					customtoast.show();
					// On error only the dialog is dismissed and the activity stays open.
					mProgressDialog.dismiss();
				}
			}){
				@Override
				protected Map<String,String> getParams(){
					Map<String,String> params = new HashMap<String, String>();
					params.put("repid",remoid);
					SharedPreferences pobrep = openrxfordr.this.getApplicationContext().getSharedPreferences("viewfullexp", Context.MODE_PRIVATE);
					String repid=pobrep.getString("viewfullexprepid", "0");
					String date=pobrep.getString("viewfullexpdate", "0");
					params.put("managerid",repid);
					params.put("date",date);

					return params;
				}
			};
			AppController.getInstance().addToRequestQueue(sr);

		}

		private void ShowAllContent() {
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
			text.setText("Favourite doctor removed successfully...");
			text.setTypeface(tf);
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
	 * Posts dridd as pid together with the rep id from pobrep to openrxfrodr.php, then closes the
	 * activity on success.
	 */
	class favinsert extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			// Create a progressdialog
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(openrxfordr.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

			// Show progressdialog
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		protected String doInBackground(String... arg0) {
			update();

			return null;
		}

		private void update() {
			StringRequest sr = new StringRequest(Request.Method.POST,mystring+"openrxfrodr.php", new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					// Any response string counts as success; the body is not inspected.
					ShowAllContent();
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater.inflate(R.layout.fillallfield, null);
					TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
					text.setText("Problem with internet...");
					text.setTypeface(tf);
					text.setTextColor(Color.WHITE);

					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					customtoast.setDuration(1000);
					customtoast.show();
					// On error the activity stays open and sendloctab keeps its rows, so pressing
					// Done again rebuilds and resends the selection.
					mProgressDialog.dismiss();
				}
			}){
				@Override
				protected Map<String,String> getParams(){
					Map<String,String> params = new HashMap<String, String>();
					// dridd is read when Volley builds the body, so it must already hold "ALL" or
					// the trimmed id list before execute is called.
					params.put("pid",dridd);

					SharedPreferences pobrep = openrxfordr.this.getApplicationContext().getSharedPreferences("pobrep", Context.MODE_PRIVATE);
					String repid=pobrep.getString("repidpass", "0");

					params.put("repid",repid);
					return params;
				}
			};
			AppController.getInstance().addToRequestQueue(sr);

		}

		/**
		 * Success shows a toast and finishes the activity, ending the flow.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
			text.setText("Doctor rx opened successfully...");
			text.setTypeface(tf);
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
