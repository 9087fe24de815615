/*
 * Shows the product lines of one purchase order and lets the user confirm that it was delivered.
 * The bill number is read from the "pobdetails" preferences and sent to server scripts whose names
 * are appended to a base URL taken from a string resource. onCreate starts inputproduct, which
 * fetches the order lines; if any rows come back, it fills the list and starts stockistretrieve to
 * show the stockist name. The Yes button in the confirmation dialog starts insertrep, which posts
 * the bill number and closes the screen. Each task's doInBackground only queues a Volley request,
 * so the work finishes in the Volley listeners, and all three tasks share mProgressDialog,
 * urlJsonArry1 and the row arrays.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class pendingviewpage2 extends Activity {

	ListView lvmain2;
	doctorapprovalListAdapter boxAdapter;
	ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
	/**
	 * Rows shown in lvmain2; inputproduct clears and rebuilds this list each time it succeeds.
	 */
	ArrayList<anotherapdview> products1 = new ArrayList<anotherapdview>();

	/**
	 * urlJsonArry1 is rebuilt by each fetch task just before it queues its request, so it only
	 * ever holds the URL of the latest request.
	 */
	String jsonResponse, urlJsonArry1;
	Typeface tf;

	String mystring;
	String finalpincode;
	/**
	 * Asset path loaded into tf in onCreate; tf is then applied to the screen's texts, the dialog,
	 * the toasts and the adapter rows.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	TextView flaortinf, stockistnamee, competheading, paymentterms,
			paymenttermscontent;
	/**
	 * Overwritten once per response row, so the payment terms of the last row are the ones
	 * displayed.
	 */
	String stringpayment;
	/**
	 * Shared by all three tasks; each onPreExecute replaces it with a new dialog, so every later
	 * dismiss() closes only the most recently created one.
	 */
	ProgressDialog mProgressDialog;
	Button send;
	String stockistname, flaotingval = "", feedback = "", doctorname,
			rcpadateandtime, docotrid;
	/**
	 * Row count of the last order-lines response; ShowAllContent loops over exactly this many
	 * entries of the arrays below.
	 */
	int totallength1;
	TextView textView1;
	String[] pname, pid, hospitalname, repnameby, mobilear, locaddress,
			specalist;
	/**
	 * Parallel arrays indexed by response row. Only hospitalname1 (ordered quantity), mobilear1
	 * (free quantity) and specalist1 (product name) hold data; the rest are set to "".
	 */
	String[] pname1, pid1, hospitalname1, repnameby1, mobilear1, locaddress1,
			specalist1;

	LinearLayout button1;

	Animation slideUp;

	boolean mIsScrollingUp;
	int mLastFirstVisibleItem = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which is called below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.pendingviewpage2);

		// Base URL prefix; each endpoint name such as "pobpeningviewforpage2.php" is appended
		// directly to it.
		mystring = getResources().getString(R.string.linkfo);

		tf = Typeface.createFromAsset(getAssets(), fontPath);
		send = (Button) findViewById(R.id.send);
		stockistnamee = (TextView) findViewById(R.id.stockistname);

		flaortinf = (TextView) findViewById(R.id.flaortinf);

		textView1 = (TextView) findViewById(R.id.textView1);
		paymentterms = (TextView) findViewById(R.id.paymentterms);
		paymenttermscontent = (TextView) findViewById(R.id.paymenttermscontent);
		paymenttermscontent.setTypeface(tf);
		paymentterms.setTypeface(tf);
		competheading = (TextView) findViewById(R.id.competheading);
		stockistnamee.setTypeface(tf);

		button1 = (LinearLayout) findViewById(R.id.button1);
		lvmain2 = (ListView) findViewById(R.id.lvMain2);
		slideUp = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_up);
		competheading.setTypeface(tf);
		flaortinf.setTypeface(tf);
		textView1.setTypeface(tf);

		SharedPreferences sp1 = getApplicationContext().getSharedPreferences(
				"pobdetails", 0); // 0 - for private mode
		// Falls back to "0" when no doctor name is stored, giving "DR:0".
		textView1.setText("DR:" + sp1.getString("pobdrname", "0"));

		SharedPreferences bookingPrefs = getApplicationContext()
				.getSharedPreferences("viewpobbookingdetails", 0); // 0 - for
																	// private
																	// mode

		String deleivery = bookingPrefs.getString("deleiverchedid", "0");
		// The stored flag decides whether the delivery button is shown: "2" shows it, "1" and "3"
		// hide it, and any other value, including the default "0", leaves the visibility set by
		// the layout.
		if (deleivery.equals("1")) {
			button1.setVisibility(View.INVISIBLE);
		} else if (deleivery.equals("2")) {
			button1.setVisibility(View.VISIBLE);

		} else if (deleivery.equals("3")) {
			button1.setVisibility(View.INVISIBLE);
		}

		send.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final Dialog viewdialog1 = new Dialog(pendingviewpage2.this);
				viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
				viewdialog1.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));

				viewdialog1.setContentView(R.layout.confirmationbox);

				// Neither back nor an outside touch closes the dialog, so only Yes or No can
				// dismiss it.
				viewdialog1.setCancelable(false);
				viewdialog1.setCanceledOnTouchOutside(false);

				TextView heading = (TextView) viewdialog1
						.findViewById(R.id.heading);
				heading.setTypeface(tf);
				heading.setText("CONFIRMATION");
				TextView title = (TextView) viewdialog1.findViewById(R.id.title);
				// heading receives the typeface a second time; the title text gets its own call
				// two lines below.
				heading.setTypeface(tf);
				title.setText("Click yes if the product is deliverd successfully?");
				title.setTypeface(tf);
				Button ok = (Button) viewdialog1.findViewById(R.id.ok);
				ok.setTypeface(tf);
				Button close = (Button) viewdialog1.findViewById(R.id.close);
				close.setTypeface(tf);

				close.setText("No");
				ok.setText("Yes");

				close.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						viewdialog1.dismiss();

					}
				});
				ok.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// The update request keeps running after the dialog is dismissed;
						// insertrep shows its own progress dialog.
						new insertrep().execute("");

						viewdialog1.dismiss();

					}
				});

				viewdialog1.show();
			}

		});

		// Order lines are fetched once per activity creation; nothing else reloads them.
		new inputproduct().execute("");

		flaortinf.setText("PO NUMBER:" + sp1.getString("pobbillno", "0"));
	}

	@Override
	protected void onDestroy() {
		// Dismisses any progress dialog still showing so it does not outlive the activity's
		// window.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	class inputproduct extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// onPreExecute runs on the UI thread, so the spinner is visible before the request is
			// queued.
			mProgressDialog = new ProgressDialog(pendingviewpage2.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... f_url) {

			SharedPreferences sp = getApplicationContext()
					.getSharedPreferences("pobdetails", 0); // 0 - for private
															// mode

			urlJsonArry1 = mystring + "pobpeningviewforpage2.php?billno="
					+ sp.getString("pobbillno", "0");

			try {

				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
						new Response.Listener<JSONArray>() {

							@Override
							public void onResponse(JSONArray response) {

								try {

									jsonResponse = "";

									// The arrays are sized to the response, so an earlier, longer
									// response leaves no stale trailing entries.
									totallength1 = response.length();

									pname1 = new String[totallength1];
									pid1 = new String[totallength1];

									hospitalname1 = new String[totallength1];
									repnameby1 = new String[totallength1];
									mobilear1 = new String[totallength1];
									locaddress1 = new String[totallength1];
									specalist1 = new String[totallength1];

									for (int j = 0; j < response.length(); j++) {

										JSONObject c = (JSONObject) response
												.get(j);

										String freeqty = c
												.getString("pob_free_qty");
										String productname = c
												.getString("pro_name");
										String qty = c
												.getString("pob_product_qty");
										// Terms shorter than two characters, e.g. "" or "-", are
										// replaced by a fixed message.
										if (c.getString("paymentterms")
												.length() < 2) {
											stringpayment = "No payment terms mentioned.";
										} else {
											stringpayment = c
													.getString("paymentterms");
										}

										pname1[j] = "";
										pid1[j] = "";

										hospitalname1[j] = qty;
										repnameby1[j] = "";
										locaddress1[j] = "";
										mobilear1[j] = freeqty;
										specalist1[j] = productname;

									}

									// For an empty order the list is left untouched and
									// stockistretrieve is never started, so the stockist label
									// keeps its layout text.
									if (totallength1 == 0) {

										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater
												.inflate(
														R.layout.fillallfield,
														null);
										TextView toast_text = (TextView) customToastroot
												.findViewById(R.id.textView1);
										toast_text.setText("No recent report...");
										toast_text.setTypeface(tf);
										toast_text.setTextColor(Color.WHITE);

										Toast customtoast = new Toast(
												context);
										customtoast.setView(customToastroot);
										customtoast
												.setGravity(
														Gravity.BOTTOM, 0,
														0);
										customtoast
												.setDuration(1000);
										customtoast.show();

										mProgressDialog.dismiss();

									} else {

										ShowAllContent();
									}

								} catch (JSONException e) {
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(
											R.layout.fillallfield, null);
									TextView toast_text = (TextView) customToastroot
											.findViewById(R.id.textView1);
									toast_text
											.setText("Problem with internet...");
									toast_text.setTypeface(tf);
									toast_text.setTextColor(Color.WHITE);

									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast.setGravity(Gravity.BOTTOM, 0, 0);
									customtoast
											.setDuration(1000);
									customtoast.show();

									mProgressDialog.dismiss();
								}

							}

						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {

								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(
										R.layout.fillallfield, null);
								TextView toast_text = (TextView) customToastroot
										.findViewById(R.id.textView1);
								toast_text.setText("Problem with internet...");
								toast_text.setTypeface(tf);
								toast_text.setTextColor(Color.WHITE);

								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();

								mProgressDialog.dismiss();

							}
						});

				// Adding request to request queue
				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception e) {
				// Only errors raised while building or queuing the request reach this catch;
				// response errors are handled by the listeners.
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}

		private void ShowAllContent() {
			// This dialog must be dismissed before stockistretrieve starts, because that task's
			// onPreExecute replaces mProgressDialog with a new one.
			mProgressDialog.dismiss();

			paymenttermscontent.setText(stringpayment);
			stockistretrieve sr = new stockistretrieve();
			sr.execute("");

			products1.clear();
			for (int i = 0; i < totallength1; i++) {

				// Argument order is name, id, ordered quantity, free quantity, then rep, address
				// and product name; mobilear1 is passed before repnameby1, so row j with qty "10"
				// and free "2" becomes ("", "", "10", "2", "", "", product).
				products1.add(new anotherapdview("" + pname1[i],
						"" + pid1[i], "" + hospitalname1[i], ""
								+ mobilear1[i], "" + repnameby1[i], ""
								+ locaddress1[i], "" + specalist1[i],
						R.drawable.ic_launcher, false));

			}

			// create adapter for listview
			newadpterforrcpa rcpaadapter = new newadpterforrcpa(
					pendingviewpage2.this, products1);
			rcpaadapter.notifyDataSetChanged();

			// A new adapter is created and set on every load rather than updating an existing one.
			lvmain2.setAdapter(rcpaadapter);

		}

	}

	class insertrep extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog = new ProgressDialog(pendingviewpage2.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... f_url) {

			update();

			return null;
		}

		private void update() {

			// Any successful response counts as delivered: the body is ignored and ShowAllContent
			// shows the success toast and finishes the activity.
			StringRequest strReq = new StringRequest(Method.POST, mystring
					+ "updatepobstatus.php",

			new Response.Listener<String>() {

				@Override
				public void onResponse(String responsestring) {

					ShowAllContent();

				}

			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {

					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater.inflate(R.layout.fillallfield,
							null);
					TextView toast_text = (TextView) customToastroot
							.findViewById(R.id.textView1);
					toast_text.setText("Problem with internet...");
					toast_text.setTypeface(tf);
					toast_text.setTextColor(Color.WHITE);

					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					customtoast.setDuration(1000);
					customtoast.show();

					mProgressDialog.dismiss();

				}
			}) {
				// Volley calls getParams when it builds the POST body, so the bill number is read
				// from preferences at send time.
				@Override
				protected Map<String, String> getParams() {
					// POST parameters

					SharedPreferences sp = getApplicationContext()
							.getSharedPreferences("pobdetails", 0); // 0 -
																	// for
																	// private
																	// mode
					Map<String, String> params = new HashMap<String, String>();
					// Sent as form field "billno"; "0" is sent when no bill number is stored.
					params.put("billno", "" + sp.getString("pobbillno", "0"));
					return params;
				}

			};
			AppController.getInstance().addToRequestQueue(strReq);

		}

		private void ShowAllContent() {
			mProgressDialog.dismiss();

			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield,
					null);
			TextView toast_text = (TextView) customToastroot
					.findViewById(R.id.textView1);
			toast_text.setText("Product delivered successfully...");
			toast_text.setTypeface(tf);
			toast_text.setTextColor(Color.WHITE);

			Toast customtoast = new Toast(context);
			customtoast.setView(customToastroot);
			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			customtoast.setDuration(1000);
			customtoast.show();

			// Closing the activity after a confirmed delivery keeps the user from confirming the
			// same order twice from this screen.
			finish();

		}

	}

	class stockistretrieve extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog = new ProgressDialog(pendingviewpage2.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... f_url) {

			SharedPreferences sp = getApplicationContext()
					.getSharedPreferences("pobdetails", 0); // 0 - for private
															// mode
			urlJsonArry1 = mystring + "retrievestockistid.php?billno="
					+ sp.getString("pobbillno", "0");
			try {

				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
						new Response.Listener<JSONArray>() {

							@Override
							public void onResponse(JSONArray response) {

								try {
									jsonResponse = "";

									// Only the last row's stockist_name survives the loop.
									for (int j = 0; j < response.length(); j++) {

										JSONObject c = (JSONObject) response
												.get(j);

										stockistname = c
												.getString("stockist_name");

									}

									// An empty response stores a fixed fallback name; both
									// branches then update the label the same way.
									if (response.length() == 0) {
										stockistname = "NORTHWIND";

										ShowAllContent();
									} else {

										ShowAllContent();
									}

								} catch (JSONException e) {
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(
											R.layout.fillallfield, null);
									TextView toast_text = (TextView) customToastroot
											.findViewById(R.id.textView1);
									toast_text
											.setText("Problem with internet...");
									toast_text.setTypeface(tf);
									toast_text.setTextColor(Color.WHITE);

									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast.setGravity(Gravity.BOTTOM, 0, 0);
									customtoast
											.setDuration(1000);
									customtoast.show();

									mProgressDialog.dismiss();
								}

							}

						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {

								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(
										R.layout.fillallfield, null);
								TextView toast_text = (TextView) customToastroot
										.findViewById(R.id.textView1);
								toast_text.setText("Problem with internet...");
								toast_text.setTypeface(tf);
								toast_text.setTextColor(Color.WHITE);

								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();

								mProgressDialog.dismiss();

							}
						});

				// Adding request to request queue
				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}

		private void ShowAllContent() {
			mProgressDialog.dismiss();

			// With stockistname "ABC" the label reads "STOCKIST-ABC".
			stockistnamee.setText("STOCKIST-" + stockistname);

		}

	}

	/**
	 * List adapter that binds managerdoctorapprovalProduct rows and keeps each row's checkbox
	 * state in the product's box field.
	 */
	public class doctorapprovalListAdapter extends BaseAdapter {
		Context ctx;
		LayoutInflater lInflater;
		ArrayList<managerdoctorapprovalProduct> objects;

		/**
		 * Keeps a reference to the caller's list rather than a copy, so changes to that list show
		 * after notifyDataSetChanged.
		 */
		doctorapprovalListAdapter(Context context,
				ArrayList<managerdoctorapprovalProduct> products) {
			ctx = context;
			objects = products;
			lInflater = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return objects.size();
		}

		@Override
		public Object getItem(int position) {
			return objects.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			// Reuses a recycled row view when one is given and inflates a new one only when
			// convertView is null.
			if (view == null) {
				view = lInflater.inflate(R.layout.viewpendingepage2adapter,
						parent, false);
			}

			managerdoctorapprovalProduct p = getProduct(position);

			((TextView) view.findViewById(R.id.tvDescr)).setText(""
					+ p.name);

			((TextView) view.findViewById(R.id.tvPrice)).setText(""
					+ p.price);

			((TextView) view.findViewById(R.id.hospitalname))
					.setText("" + p.hname);
			((TextView) view.findViewById(R.id.mobilenoo))
					.setText("" + p.mobileno);
			((TextView) view.findViewById(R.id.repname)).setText("" + p.repname);
			((TextView) view.findViewById(R.id.docaddress))
					.setText("" + p.docaddress);
			((TextView) view.findViewById(R.id.specilist))
					.setText("" + p.specialist);

			((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
			((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
			((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
			((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
			((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
			((TextView) view.findViewById(R.id.brand)).setTypeface(tf);
			((TextView) view.findViewById(R.id.qty)).setTypeface(tf);
			((TextView) view.findViewById(R.id.company)).setTypeface(tf);

			// The tag is set before setChecked, so on a recycled view the listener writes to the
			// product at the new position and not the old one.
			CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
			cbBuy.setOnCheckedChangeListener(myCheckChangList);
			cbBuy.setTag(position);
			cbBuy.setChecked(p.box);
			return view;
		}

		managerdoctorapprovalProduct getProduct(int position) {
			return ((managerdoctorapprovalProduct) getItem(position));
		}

		/**
		 * Collects the products whose checkbox is ticked, in list order; returns an empty list
		 * when none are.
		 */
		ArrayList<managerdoctorapprovalProduct> getBox() {
			ArrayList<managerdoctorapprovalProduct> box = new ArrayList<managerdoctorapprovalProduct>();
			for (managerdoctorapprovalProduct p : objects) {
				if (p.box)
					box.add(p);
			}
			return box;
		}

		OnCheckedChangeListener myCheckChangList = new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// The position stored in the checkbox tag selects the product, so the checked
				// state survives row recycling.
				getProduct((Integer) buttonView.getTag()).box = isChecked;
			}
		};

	}

}
