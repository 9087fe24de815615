/*
 * Shows one pending purchase order for approval, identified by the bill number and doctor name
 * saved in the "pobdetails" preferences. On create it starts inputproduct, which fetches the
 * order's product rows as a JSON array, fills parallel arrays, and renders them in lvmain2 with
 * the payment terms. Its ShowAllContent then starts stockistretrieve to fetch and show the
 * stockist name. The send button opens a Yes/No dialog, and on Yes insertrep posts the bill number
 * to the approval endpoint and closes the screen on any response. All three tasks share
 * mProgressDialog, tf and mystring, and each replaces the dialog in onPreExecute, so every dismiss
 * acts on the most recently created one.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class pobapprovalpendingview2 extends Activity {

	/**
	 * Parallel arrays indexed by product row. The "1"-suffixed ones are sized and filled by
	 * inputproduct: mobilear1 holds the free quantity, hospitalname1 the ordered quantity,
	 * specalist1 the product name, and the other filled slots get empty strings.
	 */
	String[] pid, specalist1,pid1, specalist, pname1, repnameby1, pname,
			repnameby, mobilear1, mobilear, locaddress1, locaddress,
			hospitalname1, hospitalname;
	/**
	 * mystring is the base URL read from R.string.linkfo, and each endpoint file name is appended
	 * to it. urlJsonArry1 is overwritten by both fetch tasks, while stockistname and stringpayment
	 * are set in response handlers and read by the matching ShowAllContent.
	 */
	String jsonResponse, docotrid, doctorname, rcpadateandtime, mystring, urlJsonArry1,
			stockistname,stringpayment;
	/**
	 * Row count of the last product response; it sizes the parallel arrays and bounds the loop
	 * that rebuilds products1.
	 */
	int totallength1;
	/**
	 * Shared by all three tasks, and each onPreExecute assigns a fresh dialog here; onDestroy
	 * dismisses whichever one is current.
	 */
	ProgressDialog mProgressDialog;
	TextView flaortinf;
	TextView textView1,stockistnamee,paymentterms,competheading,paymenttermscontent;
	Animation slideUp;
	boolean mIsScrollingUp;
	LinearLayout button1;
	int mLastFirstVisibleItem = 0;

	doctorapprovalListAdapter boxAdapter;

	String finalpincode;
	
	TextView brand,qty,company;

	ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
	/**
	 * Rows backing lvmain2; inputproduct clears and refills this list on each successful fetch.
	 */
	ArrayList<anotherapdview> products1 = new ArrayList<anotherapdview>();
	ListView lvmain2;
	/**
	 * Asset path passed to Typeface.createFromAsset in onCreate; the resulting tf is applied to
	 * headings, list rows, dialog text and every custom toast.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	String flaotingval = "";
	String feedback = "";

	Typeface tf;
	Button send;
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call and the fullscreen
		// flags come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.pobapprovependingpage222);
		// Base URL prefix; it must be read before inputproduct is started at the end of onCreate,
		// because that task builds its URL from it.
		mystring = getResources().getString(R.string.linkfo);
		tf = Typeface.createFromAsset(getAssets(), fontPath);

		send = (Button) findViewById(R.id.send);
         stockistnamee=(TextView)findViewById(R.id.stockistname);

		flaortinf = (TextView) findViewById(R.id.flaortinf);
		textView1 = (TextView) findViewById(R.id.textView1);
		brand = (TextView) findViewById(R.id.brand);
		qty = (TextView) findViewById(R.id.qty);
		company = (TextView) findViewById(R.id.company);
		
		brand.setTypeface(tf);
		qty.setTypeface(tf);
		company.setTypeface(tf);
		
		paymentterms=(TextView)findViewById(R.id.paymentterms);
		paymenttermscontent=(TextView)findViewById(R.id.paymenttermscontent);
		 paymenttermscontent.setTypeface(tf);
		paymentterms.setTypeface(tf);
		
		competheading = (TextView) findViewById(R.id.competheading);
		
		stockistnamee .setTypeface(tf);
		button1 = (LinearLayout) findViewById(R.id.button1);
		lvmain2 = (ListView) findViewById(R.id.lvMain2);

		slideUp = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_up);

		competheading.setTypeface(tf);

		flaortinf.setTypeface(tf);
		textView1.setTypeface(tf);
		SharedPreferences pob=getApplicationContext().getSharedPreferences("pobdetails", 0);
		// Both branches show the stored doctor name, and "0" appears when no name was saved.
		if(pob.getString("pobdrname", "0").startsWith("Dr"))
		{
			textView1.setText(""+pob.getString("pobdrname", "0"));
		}
		else
		{
			textView1.setText(""+pob.getString("pobdrname", "0"));
		}
		
		
		button1.setVisibility(View.VISIBLE);
		
		send.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Builds a Yes/No confirmation dialog from the confirmationbox layout, with a
				// transparent window background so only the layout's own shape shows.
				final Dialog viewdialog1 = new Dialog(pobapprovalpendingview2.this);
				viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
				viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				viewdialog1.setContentView(R.layout.confirmationbox);
				// Not cancelable by back or outside touch, so the user must choose Yes or No.
				viewdialog1.setCancelable(false);
				viewdialog1.setCanceledOnTouchOutside(false);
				
				TextView confirm=(TextView)viewdialog1.findViewById(R.id.heading);
				confirm.setTypeface(tf);
				confirm.setText("CONFIRMATION");
				TextView messagess=(TextView)viewdialog1.findViewById(R.id.title);
				confirm.setTypeface(tf);
				messagess.setText("Want to approve this POB?");
				messagess.setTypeface(tf);
				final Button ok=(Button)viewdialog1.findViewById(R.id.ok);
				ok.setTypeface(tf);
				// This local Button shadows the activity's send field and is the dialog's "No"
				// button; tapping it only dismisses the dialog.
				final Button send=(Button)viewdialog1.findViewById(R.id.close);
				send.setTypeface(tf);
				send.setText("No");
				ok.setText("Yes");
				
				send.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
					viewdialog1.dismiss();
					}
				});
				ok.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
					// Yes starts the approval post and closes the dialog at once; insertrep shows
					// its own progress dialog meanwhile.
					new insertrep().execute("");
					viewdialog1.dismiss();
					}
				});
				viewdialog1.show();
			}
		});
		
		// The product fetch runs asynchronously, so the PO number label below is set before any
		// product data arrives.
		new inputproduct().execute("");
		flaortinf.setText("PO NUMBER:"+ pob.getString("pobbillno", "0"));
	}

	@Override
	protected void onDestroy() {
		// A dialog still showing when the activity is destroyed would leak its window, so it is
		// dismissed first.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Posts the approval for the current bill number, then shows a success toast and finishes the
	 * activity.
	 */
	class insertrep extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog = new ProgressDialog(pobapprovalpendingview2.this);

			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		/**
		 * Only builds the request and hands it to AppController's queue. With no onPostExecute,
		 * the progress dialog stays up until one of the Volley callbacks dismisses it.
		 */
		protected String doInBackground(String... paramss) {

			update();

			return null;
		}

		private void update() {

			// A POST to updatepobapproval.php. The response body is not inspected, so any
			// successful HTTP reply leads to ShowAllContent.
			StringRequest strReq = new StringRequest(Request.Method.POST,
					mystring + "updatepobapproval.php",
					new Response.Listener<String>() {

						@Override
						public void onResponse(String response) {

							ShowAllContent();

						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {

							// On a network or server error, shows the custom toast and dismisses
							// the dialog but keeps the activity open, so Yes can be tried again.
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(
									R.layout.fillallfield, null);

							TextView text = (TextView) customToastroot
									.findViewById(R.id.textView1);
							text.setText("Problem with internet...");
							text.setTypeface(tf);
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
					SharedPreferences pobs=getApplicationContext().getSharedPreferences("pobdetails", 0);
					
					// Bill number of the POB being approved
					Map<String, String> params = new HashMap<String, String>();
					params.put("billno", ""+pobs.getString("pobbillno", "0"));

					return params;
				}

			};

			// Adding request to request queue
			AppController.getInstance().addToRequestQueue(strReq);

		}

		/**
		 * Dismisses the progress dialog, shows the success toast from the fillallfield layout, and
		 * finish() returns to the previous screen.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();

			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			View customToastroot = inflater.inflate(R.layout.fillallfield, null);

			TextView text = (TextView) customToastroot
					.findViewById(R.id.textView1);
			text.setText("Product delivered successfully...");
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
	 * Fetches the product rows of the current bill and fills the parallel arrays, then shows
	 * payment terms, starts the stockist fetch and builds the list.
	 */
	class inputproduct extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog = new ProgressDialog(pobapprovalpendingview2.this);

			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		protected String doInBackground(String... paramss) {
			SharedPreferences pobs=getApplicationContext().getSharedPreferences("pobdetails", 0);
			// A GET URL with the bill number in the query string, for example base +
			// "pobpeningviewforpage2.php?billno=0" when no bill number is stored.
			urlJsonArry1 = mystring
					+ "pobpeningviewforpage2.php?billno=" + pobs.getString("pobbillno", "0");

			try {
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									jsonResponse = "";
									// The arrays are reallocated to exactly the response length on
									// each reply, so rows from an earlier reply never linger.
									totallength1 = response.length();
									pid1 = new String[totallength1];
									pname1 = new String[totallength1];
									hospitalname1 = new String[totallength1];
									repnameby1 = new String[totallength1];
									mobilear1 = new String[totallength1];
									locaddress1 = new String[totallength1];
									specalist1 = new String[totallength1];
									for (int i = 0; i < response.length(); i++) {

										JSONObject person = (JSONObject) response
												.get(i);

										String name = person
												.getString("pob_free_qty");

										String doname = person
												.getString("pro_name");
									
										String date = person
												.getString("pob_product_qty");
										// Payment terms shorter than two characters, such as "" or
										// "-", are replaced by a placeholder message; "30 days" is
										// kept. stringpayment is overwritten on every row, so the
										// last row's terms are the ones shown.
										if(person
												.getString("paymentterms").length()<2)
										{
											stringpayment="No payment terms mentioned.";
										}
										else
										{
											
										stringpayment = person
												.getString("paymentterms");
										}
										

										// Maps JSON fields onto the array slots consumed by
										// ShowAllContent; the slots with no matching field get
										// empty strings.
										pname1[i] = "";
										pid1[i] = "";
										hospitalname1[i] = date;
										repnameby1[i] = "";
										locaddress1[i] = "";
										mobilear1[i] = name;
										specalist1[i] = doname;
						
									}

									// An empty array only shows a toast. ShowAllContent is
									// skipped, so the list, payment terms and stockist name are
									// left unchanged and stockistretrieve never starts.
									if (totallength1 == 0) {

										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater.inflate(
												R.layout.fillallfield, null);

										TextView text = (TextView) customToastroot
												.findViewById(R.id.textView1);
										text.setText("No recent report...");
										text.setTypeface(tf);
										text.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM,
												0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
										mProgressDialog.dismiss();
									} else {

										ShowAllContent();

									}

								} catch (JSONException e) {

									// Reached when an element is not an object or lacks one of the
									// read keys; it shows the same message as a network failure.
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(
											R.layout.fillallfield, null);

									TextView text = (TextView) customToastroot
											.findViewById(R.id.textView1);
									text.setText("Problem with internet...");
									text.setTypeface(tf);
									text.setTextColor(Color.WHITE);
									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast
											.setGravity(Gravity.BOTTOM, 0, 0);
									customtoast.setDuration(1000);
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

								TextView text = (TextView) customToastroot
										.findViewById(R.id.textView1);
								text.setText("Problem with internet...");
								text.setTypeface(tf);
								text.setTextColor(Color.WHITE);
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
				// Only exceptions thrown while building or queueing the request land here.
				// Failures in the request itself arrive through the error listener instead.
				System.out.println("Exception : " + e.getMessage());
			}

			return null;
		}

		/**
		 * Dismisses this task's dialog before stockistretrieve opens its own, then rebuilds
		 * products1.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			paymenttermscontent.setText(stringpayment);

			stockistretrieve strr=new stockistretrieve();
			strr.execute("");
			
			products1.clear();

			for (int i = 0; i < totallength1; i++) {
				// Argument order follows the arrays as pname1, pid1, hospitalname1, mobilear1,
				// repnameby1, locaddress1, specalist1. For example, free qty "2", product "X" and
				// qty "10" give ("", "", "10", "2", "", "", "X", icon, false).
				products1.add(new anotherapdview("" + pname1[i], ""
						+ pid1[i], "" + hospitalname1[i], ""
						+ mobilear1[i], "" + repnameby1[i], ""
						+ locaddress1[i], ""+specalist1[i],
						R.drawable.ic_launcher, false));

			}
			// A new adapter is created over products1 on every successful fetch and replaces the
			// list's previous adapter.
			newadpterforrcpa adapter1 = new newadpterforrcpa(
					pobapprovalpendingview2.this, products1);

			adapter1.notifyDataSetChanged();
			lvmain2.setAdapter(adapter1);

		}
	}

	/**
	 * A list adapter over managerdoctorapprovalProduct rows with one check box each, storing check
	 * state in each product's box field.
	 */
	public class doctorapprovalListAdapter extends BaseAdapter {
		Context ctx;
		LayoutInflater lInflater;
		ArrayList<managerdoctorapprovalProduct> objects;
		/**
		 * The adapter keeps the caller's list, not a copy, so changes to the list and to box flags
		 * are seen by both the caller and the adapter.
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
			// Reuses the recycled row view when given, and inflates pobapprovependingadapter only
			// when convertView is null.
			View view = convertView;
			if (view == null) {
				view = lInflater.inflate(R.layout.pobapprovependingadapter,
						parent, false);
			}
			managerdoctorapprovalProduct p = getProduct(position);
			((TextView) view.findViewById(R.id.tvDescr)).setText(""+ p.name);
			((TextView) view.findViewById(R.id.tvPrice)).setText(""+ p.price);
			((TextView) view.findViewById(R.id.hospitalname)).setText(""+ p.hname);
			((TextView) view.findViewById(R.id.mobilenoo)).setText(""+ p.mobileno);
			((TextView) view.findViewById(R.id.repname)).setText(""+ p.repname);
			((TextView) view.findViewById(R.id.docaddress)).setText(""+ p.docaddress);
			((TextView) view.findViewById(R.id.specilist)).setText(""+ p.specialist);
		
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
			

			CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
			// The listener is attached and the tag set before setChecked. When a recycled box
			// changes state, the callback then writes the new row's own value back to the new
			// row's product instead of overwriting the row that used this view before.
			cbBuy.setOnCheckedChangeListener(myCheckChangList);
			cbBuy.setTag(position);
			cbBuy.setChecked(p.box);
			return view;
		}

		managerdoctorapprovalProduct getProduct(int position) {
			return ((managerdoctorapprovalProduct) getItem(position));
		}

		// Keeps the product's checked state in sync with its check box
		CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				// The tag holds the row position as an Integer, set in getView, and is unboxed to
				// look up the product.
				getProduct((Integer) buttonView.getTag()).box = isChecked;

			}
		};

		// Collects the checked products
		ArrayList<managerdoctorapprovalProduct> getBox() {
			ArrayList<managerdoctorapprovalProduct> box = new ArrayList<managerdoctorapprovalProduct>();
			for (managerdoctorapprovalProduct p : objects) {
				if (p.box)
					box.add(p);
			}

			return box;

		}

	}
	
	
	/**
	 * Fetches the stockist for the current bill and shows it under the stockistnamee heading.
	 */
	class stockistretrieve extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog = new ProgressDialog(pobapprovalpendingview2.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		protected String doInBackground(String... paramss) {

			 SharedPreferences pobs=getApplicationContext().getSharedPreferences("pobdetails", 0);
			// Reuses urlJsonArry1, overwriting the product URL built by inputproduct.
			urlJsonArry1 =  mystring+"retrievestockistid.php?billno=" +pobs.getString("pobbillno", "0") ;
			try {
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									jsonResponse = "";

									// Each row overwrites stockistname, so with several rows the
									// last one's name is shown.
									for (int i = 0; i < response.length(); i++) {

										JSONObject person = (JSONObject) response
												.get(i);

										stockistname = person.getString("stockist_name");
										
									}
									// With no rows, a fixed default name is used, so the label
									// always shows a value after a successful reply.
									if(response.length()==0)
									{
										stockistname="ZINNIA";
										
										ShowAllContent();
									}
									else
									{
										ShowAllContent();
									
									}

								} catch (JSONException e) {

									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(
											R.layout.fillallfield, null);

									TextView text = (TextView) customToastroot
											.findViewById(R.id.textView1);
									text.setText("Problem with internet...");
									text.setTypeface(tf);
									text.setTextColor(Color.WHITE);
									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast
											.setGravity(Gravity.BOTTOM, 0, 0);
									customtoast.setDuration(1000);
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

								TextView text = (TextView) customToastroot
										.findViewById(R.id.textView1);
								text.setText("Problem with internet...");
								text.setTypeface(tf);
								text.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(Gravity.BOTTOM, 0, 0);
								customtoast.setDuration(1000);
								customtoast.show();
								mProgressDialog.dismiss();

							}
						});


				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}

			return null;
		}

		private void ShowAllContent() {
			mProgressDialog.dismiss();
			// Prefixes the name with "STOCKIST-", giving for example "STOCKIST-" followed by the
			// stockist_name value.
			stockistnamee.setText("STOCKIST-"+stockistname);

		}
	}
}
