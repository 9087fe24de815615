/*
 * Shows a list of scheduled doctor visits for one rep and date, and lets the user tick rows and
 * post the ticked values to a server. onCreate starts approveddoctor, which builds a GET URL from
 * the base link resource and two values in the "repidtopass" preferences, queues a Volley
 * JSON-array request, and fills parallel String arrays from the response. Its ShowAllContent then
 * turns those arrays into products shown by doctorapprovalListAdapter. The done button joins the
 * price values of the checked rows into finalpincode and starts insertrep, whose POST reads that
 * field and closes the activity on success. Each task creates the shared mProgressDialog, which
 * the Volley callbacks dismiss, and onDestroy dismisses any dialog still showing.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ProgressDialog, used by every task below, is deprecated in later Android releases, which this
 * suppression covers.
 */
@SuppressWarnings("deprecation")
public class Viewschedulefullview extends Activity {

	ListView lvMain;
	Typeface typeface;
	String fontPath = "fonts/Smoolthan Bold.otf";

	/**
	 * Parallel arrays filled by the approveddoctor response handler: index i in each one describes
	 * the same JSON element. The adapter's rows are built from them in the same order, so a row
	 * position also indexes contactnumber.
	 */
	String[] pid;
	String[] pname;
	String[] hospitalname;
	String[] repnameby;
	String[] mobilear;

	/**
	 * Replaced with a new dialog in each task's onPreExecute, so dismiss calls always act on the
	 * most recently started task's dialog.
	 */
	ProgressDialog mProgressDialog;
	String jsonResponse;
	/**
	 * Number of elements in the last response. It sizes the arrays and bounds the loop in
	 * ShowAllContent.
	 */
	int totallength1;
	String urlJsonArry1;

	/**
	 * Stays null until a non-empty response has been shown. The done handler checks for null
	 * before reading it.
	 */
	doctorapprovalListAdapter boxAdapter;
	/**
	 * The adapter keeps this same list object, so checkbox changes made through the adapter change
	 * these products.
	 */
	ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();

	private SQLiteDatabase dataBase;
	/**
	 * Base address read from a string resource. Each endpoint name is appended to it to form a
	 * request URL.
	 */
	String mystring;
	/**
	 * Made invisible once rows have been loaded.
	 */
	LinearLayout doctorapproveapp;
	TextView textView1;
	String[] locaddress;
	String[] specalist;
	String[] contactnumber;
	Button done;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Read first because every request URL built later starts with this value.
		mystring=getResources().getString(R.string.linkfo);
		// Window features must be requested before setContentView, so this call and the flags come
		// ahead of the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.viewschedulefullview);
		typeface = Typeface.createFromAsset(getAssets(), fontPath);
		doctorapproveapp = (LinearLayout) findViewById(R.id.corrctapp);
		textView1 = (TextView) findViewById(R.id.textView1);
		done=(Button) findViewById(R.id.done);
		
		lvMain = (ListView) findViewById(R.id.lvMain);
		slideUp = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_up);
		textView1.setTypeface(typeface);

		// Only starts the load. onCreate returns before any data arrive, so boxAdapter is still
		// null here.
		new approveddoctor().execute("");

		
		done.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Each checked row adds a leading comma plus its value. For checked values "12"
				// and "15" this gives ",12,15", and dropping the first character leaves "12,15".
				String pincode = "";
				// The list is not there when loading failed
				if (boxAdapter != null) {
					for (managerdoctorapprovalProduct p : boxAdapter.getBox()) {
						if (p.box) {
							pincode = pincode + "," + p.price;
						}
					}
				}
				// The string contains a comma only when at least one row was checked, because
				// every appended value brings its own comma. With nothing checked, or no list at
				// all, the user gets a toast instead.
				if (pincode.contains(",")) {
					// Value is present

				finalpincode = pincode.substring(1, pincode.length());

				// insertrep reads finalpincode when Volley builds the POST body, so the field must
				// be assigned before this call.
				new insertrep().execute("");
				
				} else {

					// Not present
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View toastRoot = inflater.inflate(R.layout.fillallfield,
							null);

					TextView tv = (TextView) toastRoot
							.findViewById(R.id.textView1);
					tv.setText("Please select your doctors...");
					tv.setTypeface(typeface);
					tv.setTextSize(14);
					tv.setTextColor(Color.WHITE);
					Toast toast = new Toast(context);
					toast.setView(toastRoot);
					toast.setGravity(Gravity.BOTTOM, 0, 0);
					toast.setDuration(1000);
					toast.show();

				}
			}
		});
		
		
		
	}

	// Approved doctor
	class approveddoctor extends AsyncTask<String, String, String> {

		/**
		 * Runs on the UI thread before doInBackground. The dialog cannot be cancelled, so it
		 * blocks the screen until a response or error callback dismisses it.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(Viewschedulefullview.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... args) {

			 // Both preference values fall back to "0" when missing, so the request is still sent
			 // with rep id and date both "0".
			 urlJsonArry1=mystring+"correvtedmanagerreportdrwiserto.php?wp_rep_id="+getApplicationContext().getSharedPreferences("repidtopass",0).getString("repid", "0")+"&reporteddate="+getApplicationContext().getSharedPreferences("repidtopass",0).getString("repdate", "0");
			 System.out.println("------>"+urlJsonArry1);

			try {

				// Volley delivers onResponse and onErrorResponse on the main thread, which is why
				// the callbacks can touch views. doInBackground only queues the request and
				// returns at once.
				JsonArrayRequest gradeReq = new JsonArrayRequest(urlJsonArry1,
						new Listener<JSONArray>() {
							public void onResponse(JSONArray response) {
								try {
									jsonResponse = "";
									JSONObject jsonObject;

									// The arrays are reallocated on every response with the
									// response's length. An empty array gives zero-length arrays
									// and goes to the empty-result branch below.
									totallength1 = response.length();
									pid = new String[totallength1];
									pname = new String[totallength1];
									hospitalname = new String[totallength1];
									repnameby = new String[totallength1];
									mobilear = new String[totallength1];
									locaddress = new String[totallength1];
									specalist = new String[totallength1];
									contactnumber = new String[totallength1];

									for (int i = 0; i < response.length(); i++) {

										jsonObject = (JSONObject) response
												.get(i);

										String wp_id = jsonObject.getString("wp_id");
										
										// The pincode in parentheses is always appended, so a name
										// starting with "Dr" here is at least four characters long
										// ("Dr()"), and charAt(2) below always exists.
										String doctor_name = jsonObject.getString("doctor_name")+"("+jsonObject.getString("doc_pincode")+")";
										if(doctor_name.startsWith("Dr") && !Character.isLetter(doctor_name.charAt(2)))
										{
											// A name starting with "Dr" and a non-letter loses its
											// first three characters, so "Dr.Rao(560001)" becomes
											// "Rao(560001)".
											doctor_name=doctor_name.substring(3, doctor_name.length());
										}
										String clinicname = "";
										// A clinic name shorter than two characters, including an
										// empty one, is shown as the placeholder text.
										if((jsonObject.getString("doc_hospital_clinic_name")).length()<2)
										{
											clinicname = "NO HOSPITAL NAME";
										}
										else
										{
										 clinicname = jsonObject.getString("doc_hospital_clinic_name");
										}
										

										String specilist = "";
										// Builds a three-line block, one labelled line each for
										// specialist id, qualification and address.
										String doctor_address="SPECIALIST:"+jsonObject.getString("doc_specilist_id")+"\nQUALIFICATION:"+jsonObject.getString("doc_qualification")+"\nAddress:"+jsonObject.getString("doctor_addrs");

										// Because specilist stays empty, locaddress[i] becomes
										// this text alone and begins with a newline.
										String sdtime = "\nSchedule date:" + jsonObject.getString("c_date") + "\nSchedule time:" + jsonObject.getString("c_time");
										String vehicledetails = "";
										pname[i] = doctor_name;
										pid[i] = wp_id;
										hospitalname[i] = clinicname;
										repnameby[i] = vehicledetails;
										locaddress[i] = specilist + sdtime;
										mobilear[i] = "";
										specalist[i] = doctor_address;
										// Kept as sent by the server. A row later splits it on
										// commas and dials only the first part.
										contactnumber[i] = jsonObject.getString("doc_contact_no");
									}

									// An empty result shows a toast, dismisses the dialog and
									// closes the activity, so the list is never shown.
									if (totallength1 == 0) {
																			
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View toastRoot = inflater
												.inflate(
														R.layout.fillallfield,
														null);

										TextView tv = (TextView) toastRoot
												.findViewById(R.id.textView1);
										tv.setText("NO SCHEDULE HAS BEEN SEEN FOR THIS DATE");
										tv.setTypeface(typeface);
										tv.setTextColor(Color.WHITE);
										Toast toast = new Toast(context);
										toast.setView(toastRoot);
										toast.setGravity(Gravity.BOTTOM, 0, 0);
										toast.setDuration(1000);
										toast.show();
										
										
										mProgressDialog.dismiss();
										Viewschedulefullview.this.finish();
									} else {
										ShowAllContent();
									}

								} catch (JSONException e) {
	
									// Reached when an element is not an object or lacks a key read
									// above. The dialog is dismissed but the activity stays open
									// with no adapter set, so boxAdapter remains null.
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View toastRoot = inflater.inflate(
											R.layout.fillallfield, null);

									TextView tv = (TextView) toastRoot
											.findViewById(R.id.textView1);
									tv.setText("Problem with internet...");
									tv.setTypeface(typeface);
									tv.setTextColor(Color.WHITE);
									Toast toast = new Toast(context);
									toast.setView(toastRoot);
									toast.setGravity(Gravity.BOTTOM, 0, 0);
									toast.setDuration(1000);
									toast.show();
									
									mProgressDialog.dismiss();
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								
								// Network or HTTP failure: the user gets a toast and the dialog is
								// dismissed. No list is built, and the screen stays open.
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View toastRoot = inflater.inflate(
										R.layout.fillallfield, null);

								TextView tv = (TextView) toastRoot
										.findViewById(R.id.textView1);
								tv.setText("Problem with internet...");
								tv.setTypeface(typeface);
								tv.setTextColor(Color.WHITE);
								Toast toast = new Toast(context);
								toast.setView(toastRoot);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(1000);
								toast.show();
								
								mProgressDialog.dismiss();
							}
						});
				// Adding request to request queue
				AppController.getInstance().addToRequestQueue(gradeReq);

			} catch (Exception e) {
				// Covers only building and queuing the request. Exceptions inside the callbacks
				// are handled, or not, in those callbacks.
				System.out.println("Exception : " + e.getMessage());
			}
			// There is no onPostExecute, so this return value is not used; all follow-up work
			// happens in the Volley callbacks.
			return null;
		}

		/**
		 * Called only from onResponse with a non-empty result. It turns the parallel arrays into
		 * products and attaches a new adapter.
		 */
		private void ShowAllContent() {
			if(totallength1 != 0)
			{
				// INVISIBLE hides the layout but keeps its space in the layout.
				doctorapproveapp.setVisibility(View.INVISIBLE);
			}
			mProgressDialog.dismiss();

			// Cleared first so that a repeated call rebuilds the list rather than appending
			// duplicates.
			products.clear();

			for (int i = 0; i < totallength1; i++) {
				// Every product starts unchecked (the final false). The "" + prefix turns a null
				// array entry into the text "null" rather than passing null.
				products.add(new managerdoctorapprovalProduct("" + pname[i], ""
						+ pid[i], "" + hospitalname[i], ""
						+ mobilear[i], "" + repnameby[i], "" + locaddress[i],
						"" + specalist[i], R.drawable.ic_launcher, false));

			}

			// The adapter is given the activity's products list itself, not a copy of it.
			boxAdapter = new doctorapprovalListAdapter(Viewschedulefullview.this,
					products);
			boxAdapter.notifyDataSetChanged();
			
			lvMain.setAdapter(boxAdapter);
			
			
		}
	}

	
	// ADAPTER
		public class doctorapprovalListAdapter extends BaseAdapter {

			Context ctx;
			LayoutInflater lInflater;
			ArrayList<managerdoctorapprovalProduct> objects;

			/**
			 * The inflater comes from the context passed in and is reused for every row that is
			 * not recycled.
			 */
			doctorapprovalListAdapter(Context context,
					ArrayList<managerdoctorapprovalProduct> products) {
				ctx = context;
				objects = products;
				lInflater = (LayoutInflater) ctx
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}

			// кол-во элементов
			@Override
			public int getCount() {
				return objects.size();
			}

			// элемент по позиции
			@Override
			public Object getItem(int position) {
				return objects.get(position);
			}

			// id по позиции
			@Override
			public long getItemId(int position) {
				// Rows have no stable ids, so the position itself serves as the id.
				return position;
			}

			// пункт списка
			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				// используем созданные, но не используемые view
				View view = convertView;
				// A recycled row keeps its old listeners and texts. Every field and listener below
				// is set again so that nothing from the previous row remains.
				if (view == null) {
					view = lInflater.inflate(R.layout.viewschedulefullview_row,
							parent, false);
				}

				// Read once here for the texts. Click handlers fetch the product again when
				// clicked.
				managerdoctorapprovalProduct p = getProduct(position);

				((TextView) view.findViewById(R.id.tvDescr)).setText("DR:"
						+ p.name);
				((TextView) view.findViewById(R.id.tvPrice)).setText("" + p.price);
				((TextView) view.findViewById(R.id.hospitalname))
						.setText("" + p.hname);
				((TextView) view.findViewById(R.id.feedback))
						.setTypeface(typeface);
				((TextView) view.findViewById(R.id.mobilenoo))
						.setText("" + p.mobileno);
				((TextView) view.findViewById(R.id.call)).setTypeface(typeface);
				// Computed when the row is bound, from the contactnumber entry at the same index
				// as this product. For "98450,080" the call button uses "98450".
				final String phoneNumbers[] = contactnumber[position].split(",");
				((TextView) view.findViewById(R.id.call))
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								String phonenum = phoneNumbers[0];
								// A first number under five characters is rejected with a toast
								// and no call is placed.
								if (phonenum.length() < 5) {
									// Not present
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View toastRoot = inflater.inflate(
											R.layout.fillallfield, null);

									TextView tv = (TextView) toastRoot
											.findViewById(R.id.textView1);
									tv.setText("INVALID MOBILE NUMBER");
									tv.setTypeface(typeface);
									tv.setTextColor(Color.WHITE);
									Toast toast = new Toast(context);
									toast.setView(toastRoot);
									toast.setGravity(Gravity.BOTTOM, 0, 0);
									toast.setDuration(1000);
									toast.show();

								} else {

									// ACTION_CALL dials at once rather than opening the dialer,
									// and Android allows it only when the app holds the CALL_PHONE
									// permission.
									Intent callIntent = new Intent(
											Intent.ACTION_CALL);
									callIntent.setData(Uri.parse("tel:"
											+ phoneNumbers[0]));
									startActivity(callIntent);

								}
							}
						});

				TextView editText = (TextView) view.findViewById(R.id.feedback);
				editText.setPaintFlags(editText.getPaintFlags()
						| Paint.UNDERLINE_TEXT_FLAG);

				// The text "0" marks a visit as not approved; any other value, including an empty
				// one, shows it as approved.
				if (p.repname.equals("0")) {
					((TextView) view.findViewById(R.id.repname))
							.setText("Visit not approved.");
				} else {
					((TextView) view.findViewById(R.id.repname))
							.setText("Visit approved.");
				}

				((TextView) view.findViewById(R.id.docaddress))
						.setText("" + p.docaddress);
				((TextView) view.findViewById(R.id.specilist))
						.setText("" + p.specialist);
				((TextView) view.findViewById(R.id.tvDescr)).setTypeface(typeface);
				((TextView) view.findViewById(R.id.tvPrice)).setTypeface(typeface);
				((TextView) view.findViewById(R.id.hospitalname))
						.setTypeface(typeface);
				((TextView) view.findViewById(R.id.mobilenoo))
						.setTypeface(typeface);
				((TextView) view.findViewById(R.id.repname)).setTypeface(typeface);
				((TextView) view.findViewById(R.id.docaddress))
						.setTypeface(typeface);
				((TextView) view.findViewById(R.id.specilist))
						.setTypeface(typeface);
				((TextView) view.findViewById(R.id.reportvi))
						.setTypeface(typeface);
				((TextView) view.findViewById(R.id.showkm))
						.setTypeface(typeface);

				((TextView) view.findViewById(R.id.showkm))
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								// Looked up again at click time by position, so the handler sees
								// the product's current fields.
								managerdoctorapprovalProduct p1 = getProduct(position);

								// Values beginning ",," or "0," go here. They still open the
								// offline plot when the third and fourth comma-separated parts
								// hold a usable pair.
								if (p1.repname.startsWith(",,")
										|| p1.repname.startsWith("0,")) {

									// For "0,0,12.9,77.5" this gives ["0","0","12.9","77.5"], so
									// parts [2] and [3] are "12.9" and "77.5".
									String coordinates[] = p1.repname.split(",");

									// The length check runs first, so coordinates[3] is read only
									// when at least four parts exist. A blank or zero fourth part
									// means there is nothing to plot.
									if (coordinates.length < 4
											|| coordinates[3].equals(" ")
											|| coordinates[3].equals("0")
											|| coordinates[3].equals("0.0")
											|| coordinates[3].equals("")) {
										// Not present
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View toastRoot = inflater.inflate(
												R.layout.fillallfield, null);

										TextView tv = (TextView) toastRoot
												.findViewById(R.id.textView1);
										tv.setText("NO PLOTTING TO SHOW");
										tv.setTypeface(typeface);
										tv.setTextColor(Color.WHITE);
										Toast toast = new Toast(context);
										toast.setView(toastRoot);
										toast.setGravity(Gravity.BOTTOM, 0, 0);
										toast.setDuration(1000);
										toast.show();

									} else {
										// Saves the pair under "offlineplot" before starting
										// userofflineploting. commit writes it synchronously, so
										// the values are stored before the new activity starts.
										SharedPreferences.Editor editor = getApplicationContext()
												.getSharedPreferences(
														"offlineplot", 0).edit();
										editor.putString("offlinereplat",
												coordinates[2]);
										editor.putString("offlinereplong",
												coordinates[3]);
										editor.commit();

										Intent mnewintent = new Intent(
												Viewschedulefullview.this,
												userofflineploting.class);
										startActivity(mnewintent);
									}

								} else if (p1.repname.startsWith(",,")) {

									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View toastRoot = inflater.inflate(
											R.layout.fillallfield, null);

									TextView tv = (TextView) toastRoot
											.findViewById(R.id.textView1);
									tv.setText("NO PLOTTING TO SHOW");
									tv.setTypeface(typeface);
									tv.setTextColor(Color.WHITE);
									Toast toast = new Toast(context);
									toast.setView(toastRoot);
									toast.setGravity(Gravity.BOTTOM, 0, 0);
									toast.setDuration(1000);
									toast.show();
								} else if (p1.repname.startsWith("0,")) {

									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View toastRoot = inflater.inflate(
											R.layout.fillallfield, null);

									TextView tv = (TextView) toastRoot
											.findViewById(R.id.textView1);
									tv.setText("NO PLOTTING TO SHOW");
									tv.setTypeface(typeface);
									tv.setTextColor(Color.WHITE);
									Toast toast = new Toast(context);
									toast.setView(toastRoot);
									toast.setGravity(Gravity.BOTTOM, 0, 0);
									toast.setDuration(1000);
									toast.show();

								} else if (p1.repname.endsWith(",0")) {

									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View toastRoot = inflater.inflate(
											R.layout.fillallfield, null);

									TextView tv = (TextView) toastRoot
											.findViewById(R.id.textView1);
									tv.setText("NO PLOTTING TO SHOW");
									tv.setTypeface(typeface);
									tv.setTextColor(Color.WHITE);
									Toast toast = new Toast(context);
									toast.setView(toastRoot);
									toast.setGravity(Gravity.BOTTOM, 0, 0);
									toast.setDuration(1000);
									toast.show();

								} else if (p1.repname.startsWith("0.0,")) {
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View toastRoot = inflater.inflate(
											R.layout.fillallfield, null);

									TextView tv = (TextView) toastRoot
											.findViewById(R.id.textView1);
									tv.setText("NO PLOTTING TO SHOW");
									tv.setTypeface(typeface);
									tv.setTextColor(Color.WHITE);
									Toast toast = new Toast(context);
									toast.setView(toastRoot);
									toast.setGravity(Gravity.BOTTOM, 0, 0);
									toast.setDuration(1000);
									toast.show();

								} else if (p1.repname.endsWith(",0.0")) {
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View toastRoot = inflater.inflate(
											R.layout.fillallfield, null);

									TextView tv = (TextView) toastRoot
											.findViewById(R.id.textView1);
									tv.setText("NO PLOTTING TO SHOW");
									tv.setTypeface(typeface);
									tv.setTextColor(Color.WHITE);
									Toast toast = new Toast(context);
									toast.setView(toastRoot);
									toast.setGravity(Gravity.BOTTOM, 0, 0);
									toast.setDuration(1000);
									toast.show();

								} else if (p1.repname.endsWith(",,")
										|| p1.repname.split(",").length < 4) {

									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View toastRoot = inflater.inflate(
											R.layout.fillallfield, null);

									TextView tv = (TextView) toastRoot
											.findViewById(R.id.textView1);
									tv.setText("NO PLOTTING TO SHOW");
									tv.setTypeface(typeface);
									tv.setTextColor(Color.WHITE);
									Toast toast = new Toast(context);
									toast.setView(toastRoot);
									toast.setGravity(Gravity.BOTTOM, 0, 0);
									toast.setDuration(1000);
									toast.show();
								}

								else {

									// Reached when the value has at least four parts and none of
									// the prefixes or suffixes above match. For
									// "12.9,77.5,13.0,77.6", parts 0 and 1 are stored as doclat
									// and doclong, and parts 2 and 3 as replat and replong.
									String coordinates[] = p1.repname
											.split(",");

									SharedPreferences.Editor editor = getApplicationContext()
											.getSharedPreferences(
													"dcreplatlong", 0).edit();
									editor.putString("doclat", coordinates[0]);
									editor.putString("doclong", coordinates[1]);
									editor.putString("replat", coordinates[2]);
									editor.putString("replong", coordinates[3]);
									editor.commit();

									Intent mnewintent = new Intent(
											Viewschedulefullview.this,
											visitplotting.class);
									startActivity(mnewintent);
								}

							}
						});

				TextView editText1 = (TextView) view.findViewById(R.id.hospitalname);
				editText1.setPaintFlags(editText1.getPaintFlags()
						| Paint.UNDERLINE_TEXT_FLAG);

				// флажок
				CheckBox cbBox = (CheckBox) view.findViewById(R.id.cbBox);
				// присваиваем чекбоксу обработчик
				cbBox.setOnCheckedChangeListener(myCheckChangList);
				// пишем позицию
				cbBox.setTag(position);
				// заполняем данными из товаров: в корзине или нет
				cbBox.setChecked(p.box);
				// The checkbox listener is attached and the tag set before setChecked. The
				// callback that setChecked fires then writes the product's own value back to
				// itself, instead of writing into the product of the row this view showed before.
				return view;
			}

			// товар по позиции
			managerdoctorapprovalProduct getProduct(int position) {
				// Casts the list element. Positions outside the list throw, as ArrayList.get does.
				return ((managerdoctorapprovalProduct) getItem(position));
			}

			// содержимое корзины
			ArrayList<managerdoctorapprovalProduct> getBox() {
				// Returns a new list of only the checked products, in display order. It is empty
				// when nothing is checked.
				ArrayList<managerdoctorapprovalProduct> box = new ArrayList<managerdoctorapprovalProduct>();
				for (managerdoctorapprovalProduct p : objects) {
					// если в корзине
					if (p.box)
						box.add(p);
				}
				return box;
			}

			// обработчик для чекбоксов
			OnCheckedChangeListener myCheckChangList = new OnCheckedChangeListener() {
				// Reads the row position from the checkbox tag, so one listener instance serves
				// every row.
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					// меняем данные товара (в корзине или нет)
					getProduct((Integer) buttonView.getTag()).box = isChecked;
				}
			};
		}

	
	
	
	
	
		/**
		 * Posts finalpincode to the attendance approval endpoint. On success it shows a toast and
		 * closes the activity; on error it shows a toast, dismisses the dialog and leaves the
		 * activity open.
		 */
		class insertrep extends AsyncTask<String, String, String> {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mProgressDialog = new ProgressDialog(Viewschedulefullview.this);
				// Set progressdialog message
				mProgressDialog.setMessage("Please wait.....");
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgressDialog.setCancelable(false);
				// Show progressdialog
				mProgressDialog.show();

			}

			@Override
			protected String doInBackground(String... params) {

				// Only queues the request; doInBackground finishes before the server replies.
				update();
				return null;
			}

			private void update() {

				StringRequest sr = new StringRequest(Request.Method.POST,mystring+"approveattendanceforrep.php", new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {

						ShowAllContent();

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {

						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View toastRoot = inflater.inflate(R.layout.fillallfield,
								null);

						TextView tv = (TextView) toastRoot
								.findViewById(R.id.textView1);
						tv.setText("Problem with internet...");
						tv.setTypeface(typeface);
						tv.setTextColor(Color.WHITE);
						Toast toast = new Toast(context);
						toast.setView(toastRoot);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1000);
						toast.show();
						mProgressDialog.dismiss();
					}
				}) {
					@Override
					protected Map<String, String> getParams() {
						// Posting parameters to post url
						Map<String, String> params = new HashMap<String, String>();
						// Volley calls getParams when it builds the request body, so the value of
						// finalpincode at that moment is what gets sent.
						params.put("pid",finalpincode);

						return params;
					}
				};

				AppController.getInstance().addToRequestQueue(sr);

			}

			/**
			 * Runs on the main thread from onResponse. It reacts to any successful HTTP reply and
			 * does not check the response text.
			 */
			private void ShowAllContent() {
				mProgressDialog.dismiss();

				
				Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				View toastRoot = inflater.inflate(R.layout.fillallfield,
						null);

				TextView tv = (TextView) toastRoot
						.findViewById(R.id.textView1);
				tv.setText("Leave approved successfully...");
				tv.setTypeface(typeface);
				tv.setTextColor(Color.WHITE);
				Toast toast = new Toast(context);
				toast.setView(toastRoot);
				toast.setGravity(Gravity.BOTTOM, 0, 0);
				toast.setDuration(1000);
				toast.show();
				
				// Closes the activity once the toast has been shown.
				Viewschedulefullview.this.finish();

			}

		}

		/**
		 * Comma-joined values of the checked rows, set by the done handler and read by both POST
		 * tasks.
		 */
		String finalpincode;
		
		

		
		
		/**
		 * Same flow as insertrep, but it posts to the doctor-approval deletion endpoint and shows
		 * a cancellation toast before closing.
		 */
		class deletedoc extends AsyncTask<String, String, String> {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mProgressDialog = new ProgressDialog(Viewschedulefullview.this);
				// Set progressdialog message
				mProgressDialog.setMessage("Please wait.....");
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgressDialog.setCancelable(false);
				// Show progressdialog
				mProgressDialog.show();

			}

			@Override
			protected String doInBackground(String... params) {

				updateww();
				return null;
			}

			private void updateww() {

				// The success path dismisses the dialog and finishes the activity. The error
				// listener below only shows a toast.
				StringRequest sr = new StringRequest(Request.Method.POST,mystring+"deletedoctorapprove.php", new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {

						ShowAllContent();

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {

						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View toastRoot = inflater.inflate(R.layout.fillallfield,
								null);

						TextView tv = (TextView) toastRoot
								.findViewById(R.id.textView1);
						tv.setText("Problem with internet...");
						tv.setTypeface(typeface);
						tv.setTextColor(Color.WHITE);
						Toast toast = new Toast(context);
						toast.setView(toastRoot);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(1000);
						toast.show();
					}
				}) {
					@Override
					protected Map<String, String> getParams() {
						// Posting parameters to post url
						Map<String, String> params = new HashMap<String, String>();
						params.put("pid",finalpincode);

						return params;
					}
				};

				AppController.getInstance().addToRequestQueue(sr);

			}

			private void ShowAllContent() {
				mProgressDialog.dismiss();

				Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				View toastRoot = inflater.inflate(R.layout.fillallfield,
						null);

				TextView tv = (TextView) toastRoot
						.findViewById(R.id.textView1);
				tv.setText("Doctor approve cancelled successfully...");
				tv.setTypeface(typeface);
				tv.setTextColor(Color.WHITE);
				Toast toast = new Toast(context);
				toast.setView(toastRoot);
				toast.setGravity(Gravity.BOTTOM, 0, 0);
				toast.setDuration(1000);
				toast.show();
				
				Viewschedulefullview.this.finish();

			}

		}
		

	Animation slideUp;

	boolean mIsScrollingUp;
	int mLastFirstVisibleItem = 0;

	@Override
	protected void onDestroy() {
		// Dismisses a dialog still showing when the activity goes away, so its window does not
		// stay attached to a destroyed activity.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
