/*
 * Loads the visits reported for one rep id and date from a server as JSON and shows them in a
 * checkable list. onCreate wires the buttons and starts the approveddoctor task, which reads the
 * id and date from the "viewfullexp" preferences, queues a Volley request and, when the response
 * arrives, unpacks each record into parallel string arrays, turning joint-work ids into names
 * through a local SQLite table. ShowAllContent turns those arrays into products, the list behind
 * doctorapprovalListAdapter. Each row shows the record, whether it was approved, and the distance
 * between the doctor's and the rep's coordinates; tapping the distance passes those coordinates
 * through shared preferences to a map screen. Checkbox state lives in the products, and the done
 * button reads it from there to join the values of the checked rows.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class viewexpensesfulllist  extends Activity {
	/**
	 * Created in onPreExecute and dismissed by whichever outcome ends the load: an empty response,
	 * ShowAllContent, a parse failure, a network error, or onDestroy.
	 */
	ProgressDialog mProgressDialog;
	String mystring;

	String urlJsonArry1;

	/**
	 * Number of records in the last response. It sizes the parallel arrays and bounds the loop in
	 * ShowAllContent, so both must come from the same response.
	 */
	int totallength1;
	String jsonResponse;

	doctorapprovalListAdapter boxAdapter;

	/**
	 * The adapter keeps a reference to this same list, so checkbox changes made through the
	 * adapter land in the objects the done button loops over.
	 */
	ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
	Typeface tf;
	/**
	 * Set by the done button to the values of the checked rows, joined by commas.
	 */
	String finalpincode;
	LinearLayout doctorapproveapp;
	Button chemistview;
	TextView textView1;
	/**
	 * Parallel arrays indexed by record: pname holds the doctor name with pincode, mobilear the
	 * unavailable reason, repnameby the coordinate string, locaddress the joint-work, date and
	 * time text, specalist the specialist, qualification and address text, and approval the
	 * approval flag.
	 */
	String[] pid,pname,hospitalname,repnameby,mobilear,locaddress,specalist,approval;

	Button done;
	String fontPath = "fonts/Smoolthan Bold.otf";
	ListView lvMain;
	Animation slideUp;
	int mLastFirstVisibleItem = 0;
	boolean mIsScrollingUp;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView; the platform throws if content is
		// already set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.viewexpensesfulllist);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		// Base address; doInBackground appends the request path and query to it.
		mystring=getResources().getString(R.string.linkfo);
		doctorapproveapp=(LinearLayout)findViewById(R.id.corrctapp);
		chemistview=(Button)findViewById(R.id.chemistview);
		textView1 = (TextView) findViewById(R.id.textView1);

		done = (Button) findViewById(R.id.done);

		lvMain = (ListView) findViewById(R.id.lvMain);
		slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);

		chemistview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both values default to "0" when the preference was never written.
				SharedPreferences sharedPreferences =getApplicationContext().getSharedPreferences("viewfullexp", 0);
				String viewfullexprepid=sharedPreferences.getString("viewfullexprepid", "0");
				String viewfullexpdate=sharedPreferences.getString("viewfullexpdate", "0");

				SharedPreferences.Editor localeditor =getApplicationContext().getSharedPreferences("repidtopass", 0).edit();
				localeditor.putString("repid",viewfullexprepid);
				localeditor.putString("repdate",viewfullexpdate);
				// commit writes synchronously, so the values are stored before the next screen
				// starts and reads them.
				localeditor.commit();

				Intent inte = new Intent(viewexpensesfulllist.this, attendanceviewforchemist.class);
				startActivity(inte);
			}
		});

		textView1.setTypeface(tf);

		// The task only queues the request. The list and products stay empty until the response
		// arrives, so until then the done button finds nothing checked.
		new approveddoctor().execute("");
		done.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String date = "";
				// products is filled only in ShowAllContent, once the list has loaded. Checked
				// rows build ",12,15" from their price field, and the leading comma is cut off
				// below, giving "12,15".
				for (managerdoctorapprovalProduct p : products) {
					if (p.box==true)
					{
						date = date + "," + p.price;
					}
				}
				// A comma appears when at least one row is checked, even if that row's value is
				// empty, so the toast below is reached only when no row is checked.
				if (date.contains(","))
				{
					finalpincode = date.substring(1, date.length());
				}
				else
				{
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater.inflate(R.layout.fillallfield, null);
					TextView textqty = (TextView) customToastroot.findViewById(R.id.textView1);
					textqty.setText("Please select your doctors...");
					textqty.setTypeface(tf);
					textqty.setTextSize(14);
					textqty.setTextColor(Color.WHITE);
					Toast mytoast = new Toast(context);
					mytoast.setView(customToastroot);
					mytoast.setGravity(Gravity.BOTTOM, 0, 0);
					mytoast.setDuration(1000);
					mytoast.show();
				}


			}
		});

	}
	/**
	 * Shows products in lvMain. The approval text comes from the activity's approval array at the
	 * same position, and the two line up because ShowAllContent adds products in response order.
	 */
	public class doctorapprovalListAdapter extends BaseAdapter {
		Context ctx;
		LayoutInflater lInflater;
		ArrayList<managerdoctorapprovalProduct> objects;

		/**
		 * Stores the caller's list itself, not a copy, so later changes to products show after
		 * notifyDataSetChanged.
		 */
		doctorapprovalListAdapter(Context context, ArrayList<managerdoctorapprovalProduct> products) {
			ctx = context;
			objects = products;
			lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
			return position;
		}

		// пункт списка
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// используем созданные, но не используемые view
			View view = convertView;
			if (view == null) {
				// Passing parent with attachToRoot false applies the row layout's parameters
				// without adding the row, which the ListView adds itself.
				view = lInflater.inflate(R.layout.viewexpenseslistadapter, parent, false);
			}

			// A recycled view keeps the previous row's background and text. For that reason every
			// coordinate branch below sets both the repname background and the showkm text.
			managerdoctorapprovalProduct p = getProduct(position);

			// заполняем View в пункте списка данными
			((TextView) view.findViewById(R.id.tvDescr)).setText("DR:" + p.name );
			((TextView) view.findViewById(R.id.tvPrice)).setText(p.price+"");
			((TextView) view.findViewById(R.id.hospitalname)).setText(p.hname+"");
			((TextView) view.findViewById(R.id.feedback)).setTypeface(tf);
			((TextView) view.findViewById(R.id.mobilenoo)).setText("" + p.mobileno);
			((TextView) view.findViewById(R.id.feedback)).setPaintFlags(((TextView) view.findViewById(R.id.feedback)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			// A leaveapprovedbymanager of exactly "0" is shown as not approved; any other value
			// counts as approved.
			if(approval[position].equals("0"))
			{
				((TextView) view.findViewById(R.id.repname)).setText("Visit not approved.");
			}
			else {
				((TextView) view.findViewById(R.id.repname)).setText("Visit approved.");
			}
			((TextView) view.findViewById(R.id.docaddress)).setText("" + p.docaddress);
			((TextView) view.findViewById(R.id.specilist)).setText("" + p.specialist);
			((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
			((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
			((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
			((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
			((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
			((TextView) view.findViewById(R.id.reportvi)).setTypeface(tf);
			((TextView) view.findViewById(R.id.showkm)).setTypeface(tf);

			{
				//	DR LATITUDE,DR LONGITUDE,REP LATITUDE,REP LONGITUDE
				if (p.repname.startsWith(",,"))
				{
					((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
					((TextView) view.findViewById(R.id.showkm)).setText("0 KM");
				}else if (p.repname.startsWith("0,"))
				{
					((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
					((TextView) view.findViewById(R.id.showkm)).setText("0 KM");
				} else if (p.repname.endsWith(",0"))
				{
					((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
					((TextView) view.findViewById(R.id.showkm)).setText("0 KM");
				}else if (p.repname.startsWith("0.0,"))
				{
					((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
					((TextView) view.findViewById(R.id.showkm)).setText("0 KM");
				} else if (p.repname.endsWith(",0.0"))
				{
					((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
					((TextView) view.findViewById(R.id.showkm)).setText("0 KM");
				}
				else if (p.repname.endsWith(",") || p.repname.contains(",,"))
				{
					((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
					((TextView) view.findViewById(R.id.showkm)).setText("0 KM");
				}
				else {


					// haversine distance in km between doctor and rep
					String[] data = (p.repname).split(",");
					// Fields are read as doctor lat, doctor lng, rep lat, rep lng. With the 6371
					// km radius, the result is the great-circle distance in km; 0.01 degrees of
					// latitude apart gives about 1.11. A part that does not parse leaves all four
					// at zero.
					double lat1 = 0, lat2 = 0, lng1 = 0, lng2 = 0;
					try {
						// The order lat, lng, lat, lng matches how doInBackground joins
						// dr_latitude, dr_longitude, latitude and longitude.
						lat1 = Double.parseDouble(data[0]);
						lat2 = Double.parseDouble(data[2]);
						lng1 = Double.parseDouble(data[1]);
						lng2 = Double.parseDouble(data[3]);
					} catch (NumberFormatException e) {
						lat1 = 0; lat2 = 0; lng1 = 0; lng2 = 0;
					}
					double earthRadius = 6371;
					double dLat = Math.toRadians(lat2 - lat1);
					double dLng = Math.toRadians(lng2 - lng1);
					// a is the haversine of the central angle and c is that angle in radians; two
					// identical points give a, c and dist of 0.
					double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
					double c = 2 * Math.asin(Math.sqrt(a));
					double dist = earthRadius * c;
					DecimalFormat df = new DecimalFormat("####");
					// The "####" pattern rounds to a whole number, so kmmc holds the distance in
					// whole metres and finalmet the distance rounded to whole km. For dist 2.6:
					// twoDecimal "2.60", kmmc 2600, finalmet 3.
					Integer kmmc = Integer.valueOf(df.format(dist * 1000));
					Integer metreme = Integer.valueOf(df.format(dist % 1000));
					String twoDecimal = String.format(Locale.US, "%.2f", dist);
					Integer finalmet = Integer.valueOf(df.format(dist));
					// finalmet is below 1 only when dist rounds to 0, which is up to about half a
					// kilometre, and such rows keep the freeedite background. A distance of 0.7
					// rounds to 1 and gets redreport.
					if (finalmet < 1) {
						((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.freeedite);
					} else {
						((TextView) view.findViewById(R.id.repname)).setBackgroundResource(R.drawable.redreport);
					}
					Float finakms = Float.valueOf(Float.parseFloat(twoDecimal));
					// A distance of 100 km or more shows the fixed text "0.01 KM 0 Meter".
					// Otherwise, 12.34 km shows "12.34 KM 12340 Meter".
					if (finakms < 100) {
						((TextView) view.findViewById(R.id.showkm)).setText(twoDecimal + " " + "KM" + " " + kmmc + " " + "Meter");
					} else {
						((TextView) view.findViewById(R.id.showkm)).setText("0.01" + " " + "KM" + " " + "0" + " " + "Meter");
					}

				}

			}

			((TextView) view.findViewById(R.id.showkm)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The product is looked up again by the captured position at tap time.
					managerdoctorapprovalProduct p = getProduct(position);
					// Strings starting ",," or "0," have no usable doctor latitude and go to the
					// else branch, which can still plot the rep alone. The others either show "NO
					// PLOTTING TO SHOW" when a part is zero or empty, or open the map with both
					// points.
					if (!p.repname.startsWith(",,") && !p.repname.startsWith("0,")) {
						if (p.repname.startsWith(",,")) {
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							TextView textqty = (TextView) customToastroot.findViewById(R.id.textView1);
							textqty.setText("NO PLOTTING TO SHOW");
							textqty.setTypeface(tf);
							textqty.setTextColor(Color.WHITE);
							Toast mytoast = new Toast(context);
							mytoast.setView(customToastroot);
							mytoast.setGravity(Gravity.BOTTOM, 0, 0);
							mytoast.setDuration(1000);
							mytoast.show();
						} else if (p.repname.startsWith("0,")) {
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							TextView textqty = (TextView) customToastroot.findViewById(R.id.textView1);
							textqty.setText("NO PLOTTING TO SHOW");
							textqty.setTypeface(tf);
							textqty.setTextColor(Color.WHITE);
							Toast mytoast = new Toast(context);
							mytoast.setView(customToastroot);
							mytoast.setGravity(Gravity.BOTTOM, 0, 0);
							mytoast.setDuration(1000);
							mytoast.show();
						} else if (p.repname.endsWith(",0")) {
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							TextView textqty = (TextView) customToastroot.findViewById(R.id.textView1);
							textqty.setText("NO PLOTTING TO SHOW");
							textqty.setTypeface(tf);
							textqty.setTextColor(Color.WHITE);
							Toast mytoast = new Toast(context);
							mytoast.setView(customToastroot);
							mytoast.setGravity(Gravity.BOTTOM, 0, 0);
							mytoast.setDuration(1000);
							mytoast.show();
						} else if (p.repname.startsWith("0.0,")) {
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							TextView textqty = (TextView) customToastroot.findViewById(R.id.textView1);
							textqty.setText("NO PLOTTING TO SHOW");
							textqty.setTypeface(tf);
							textqty.setTextColor(Color.WHITE);
							Toast mytoast = new Toast(context);
							mytoast.setView(customToastroot);
							mytoast.setGravity(Gravity.BOTTOM, 0, 0);
							mytoast.setDuration(1000);
							mytoast.show();
						} else if (p.repname.endsWith(",0.0")) {
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							TextView textqty = (TextView) customToastroot.findViewById(R.id.textView1);
							textqty.setText("NO PLOTTING TO SHOW");
							textqty.setTypeface(tf);
							textqty.setTextColor(Color.WHITE);
							Toast mytoast = new Toast(context);
							mytoast.setView(customToastroot);
							mytoast.setGravity(Gravity.BOTTOM, 0, 0);
							mytoast.setDuration(1000);
							mytoast.show();
						} else if (p.repname.endsWith(",") || p.repname.contains(",,")) {
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							TextView textqty = (TextView) customToastroot.findViewById(R.id.textView1);
							textqty.setText("NO PLOTTING TO SHOW");
							textqty.setTypeface(tf);
							textqty.setTextColor(Color.WHITE);
							Toast mytoast = new Toast(context);
							mytoast.setView(customToastroot);
							mytoast.setGravity(Gravity.BOTTOM, 0, 0);
							mytoast.setDuration(1000);
							mytoast.show();

						} else {

							// This is reached only when no part of the string is empty and neither
							// end is zero, so the plain split still yields four parts.
							String[] data = (p.repname).split(",");
							// All four parts go to the "dcreplatlong" preferences before
							// MapsActivity starts. Because commit writes synchronously, they are
							// there when that screen opens.
							SharedPreferences.Editor localeditor =getApplicationContext().getSharedPreferences("dcreplatlong", 0).edit();
							localeditor.putString("doclat", data[0]);
							localeditor.putString("doclong", data[1]);
							localeditor.putString("replat", data[2]);
							localeditor.putString("replong", data[3]);
							localeditor.commit();
							Intent intkm = new Intent(viewexpensesfulllist.this, MapsActivity.class);
							startActivity(intkm);
						}
					} else {
						// no doctor location: plot only the rep's position
						String[] data = (p.repname).split(",", -1);
						// The -1 limit on the split above keeps empty parts, so ",,13.09,80.27"
						// still gives four entries, with data[2] "13.09" and data[3] "80.27". Only
						// a rep longitude that is neither blank nor zero opens the offline plot;
						// anything else shows the toast.
						if (!data[3].equals(" ") && !data[3].equals("0") && !data[3].equals("0.0") && !data[3].equals("")) {
							SharedPreferences.Editor localeditor =getApplicationContext().getSharedPreferences("offlineplot", 0).edit();
							localeditor.putString("offlinereplat", data[2]);
							localeditor.putString("offlinereplong", data[3]);
							localeditor.commit();
							Intent intoff = new Intent(viewexpensesfulllist.this, userofflineploting.class);
							startActivity(intoff);
						} else {
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							TextView textqty = (TextView) customToastroot.findViewById(R.id.textView1);
							textqty.setText("NO PLOTTING TO SHOW");
							textqty.setTypeface(tf);
							textqty.setTextColor(Color.WHITE);
							Toast mytoast = new Toast(context);
							mytoast.setView(customToastroot);
							mytoast.setGravity(Gravity.BOTTOM, 0, 0);
							mytoast.setDuration(1000);
							mytoast.show();
						}
					}

				}
			});
			((TextView) view.findViewById(R.id.hospitalname)).setPaintFlags(((TextView) view.findViewById(R.id.hospitalname)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

			CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);

			// The listener is attached before the tag and checked state are set, so setChecked
			// below fires it. Because the tag already holds this position by then, it only writes
			// p.box back into the same product. If the tag were set after setChecked, a recycled
			// row would write into the product at its previous position.
			cbBuy.setOnCheckedChangeListener(myCheckChangList);
			// тег для поиска
			cbBuy.setTag(position);
			// устанавливаем чекнутость
			cbBuy.setChecked(p.box);
			return view;
		}

		/**
		 * Casts the item from getItem; a position outside the list makes ArrayList.get throw
		 * IndexOutOfBoundsException.
		 */
		managerdoctorapprovalProduct getProduct(int position) {
			return ((managerdoctorapprovalProduct) getItem(position));
		}

		/**
		 * Builds a new list of the checked products, in list order, on each call; the list is
		 * empty when none are checked.
		 */
		ArrayList<managerdoctorapprovalProduct> getBox() {
			ArrayList<managerdoctorapprovalProduct> box = new ArrayList<managerdoctorapprovalProduct>();
			for (managerdoctorapprovalProduct p : objects) {
				// если отмечен
				if (p.box)
					box.add(p);
			}
			return box;
		}
		/**
		 * One listener serves every row and finds its product through the tag set in getView,
		 * because checkbox views are reused across positions.
		 */
		CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				// The tag holds the row position, boxed as an Integer.
				getProduct((Integer) buttonView.getTag()).box = isChecked;
			}
		};
	}

	/**
	 * onPreExecute runs on the UI thread before doInBackground, and everything after the request
	 * runs in the Volley callbacks.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(viewexpensesfulllist.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Not cancelable, so the back key cannot dismiss it; only the outcomes listed at
			// mProgressDialog close it.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			// Uses the same keys and defaults as the chemistview button.
			SharedPreferences sharedPreferences =getApplicationContext().getSharedPreferences("viewfullexp", 0);
			String viewfullexprepid=sharedPreferences.getString("viewfullexprepid", "0");
			String viewfullexpdate=sharedPreferences.getString("viewfullexpdate", "0");
			// With both values missing, the query becomes wp_rep_id=0&reporteddate=0. The values
			// are appended as stored, with no URL encoding.
			urlJsonArry1 =mystring+"correctedexpensesformanagernew.php?wp_rep_id="+viewfullexprepid+"&reporteddate="+viewfullexpdate;
			try {
				// The request is only queued here, so doInBackground returns null at once and the
				// task ends before the response arrives. That is why the dialog is closed in the
				// listeners and in ShowAllContent rather than in onPostExecute.
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								try {
									// Parsing json array response
									// loop through each json object
									jsonResponse = "";
									// All eight arrays are sized to the response and filled by the
									// same index i, so entry i of each belongs to one record.
									totallength1=response.length();

									pid=new String[totallength1];
									pname=new String[totallength1];
									hospitalname=new String[totallength1];
									repnameby=new String[totallength1];
									mobilear=new String[totallength1];
									locaddress=new String[totallength1];
									specalist=new String[totallength1];
									approval=new String[totallength1];

									// Each getString below throws JSONException when its key is
									// missing, which drops the rest of the response into the catch
									// further down.
									for (int i = 0; i <response.length(); i++) {

										JSONObject person = (JSONObject) response.get(i);

										String pid = person.getString("wp_id");
										// Appending "(" and the pincode makes any name that starts
										// with "Dr" at least four characters long, so charAt(2)
										// below stays in range.
										String doctor_name = person.getString("doctor_name")+"("+person.getString("doc_pincode")+")";
										// A leading "Dr" and a non-letter drop the first three
										// characters, so "Dr.ABC(600001)" becomes "ABC(600001)".
										if (doctor_name.startsWith("Dr") && !Character.isLetter(doctor_name.charAt(2))) {
											String chgnm = doctor_name.substring(3, doctor_name.length());
											doctor_name = chgnm;
										}
										String doc_hospital_clinic_name = person.getString("doc_hospital_clinic_name");
										// An empty or one-character hospital name is replaced, so
										// "" and "-" both show "NO HOSPITAL NAME".
										if (doc_hospital_clinic_name.length() < 2) {
											doc_hospital_clinic_name = "NO HOSPITAL NAME";
										}
										// Stored in mobilear at index i.
										String GIFT_quantity = person.getString("drunavailablereason");
										// Joined in the order doctor latitude, doctor longitude,
										// rep latitude, rep longitude, for example
										// "13.08,80.27,13.09,80.28". getView parses this order and
										// the map screens receive it.
										String repnameby = person.getString("dr_latitude")+","+person.getString("dr_longitude")+","+person.getString("latitude")+","+person.getString("longitude");
										// This local locaddress goes into specalist, and the field
										// locaddress gets schedule; the local names shadow the
										// fields.
										String locaddress = "SPECIALIST:"+person.getString("doc_specilist_id")+"\n"+"QUALIFICATION:"+person.getString("doc_qualification")+"\n"+"Address:"+person.getString("doctor_addrs");

										String withjointwork=person.getString("jointworkby");
										// Both "0" and "" mean no joint work, and either leaves
										// the first line of schedule empty.
										if (withjointwork.equals("0")||withjointwork.equals(""))
										{
											withjointwork="";
										}
										else {
											if (withjointwork.contains(","))
											{
												// Each id is looked up by a full scan of
												// managersynclitetable, which is opened and closed
												// once per id. Matches append ",name", so ids "5,7"
												// matching "Ann" and "Bob" give ",Ann,Bob".
												String manjointarr[]=withjointwork.split(",");
												String checkaddjointmangaer="";
												for (int j=0;j<manjointarr.length;j++)
												{

													SQLiteDatabase MyDatabase = new managersynclocalsqlite(viewexpensesfulllist.this).getWritableDatabase();
													String query_jum= "SELECT * FROM managersynclitetable";
													Cursor cursor_jum = MyDatabase.rawQuery(query_jum, null);
													if (cursor_jum.moveToFirst())
													{
														do {
															String jumid=cursor_jum.getString(cursor_jum.getColumnIndex("managerid"));
															if (jumid.equals(manjointarr[j]))
															{
																String jumname=cursor_jum.getString(cursor_jum.getColumnIndex("managername"));
																checkaddjointmangaer=checkaddjointmangaer+","+jumname;
															}
														}
														while (cursor_jum.moveToNext());
													}
													cursor_jum.close();
													MyDatabase.close();

												}
												// A length of at least three means a match was
												// found. The leading comma is then cut, so
												// ",Ann,Bob" becomes "(Joint work with Ann,Bob)";
												// with no match the text stays empty.
												if (checkaddjointmangaer.length()>=3)
												{
													checkaddjointmangaer="(Joint work with "+checkaddjointmangaer.substring(1,checkaddjointmangaer.length())+")";
												}
												withjointwork=checkaddjointmangaer;
											}
											else {
												// A single id is matched against managerid the same
												// way. A match turns the whole text into "(Joint
												// work with name)", and with no match the raw id
												// stays in the text.
												SQLiteDatabase MyDatabase = new managersynclocalsqlite(viewexpensesfulllist.this).getWritableDatabase();
												String query_jum= "SELECT * FROM managersynclitetable";
												Cursor cursor_jum = MyDatabase.rawQuery(query_jum, null);
												if (cursor_jum.moveToFirst())
												{
													do {
														String jumid=cursor_jum.getString(cursor_jum.getColumnIndex("managerid"));
														if (jumid.equals(withjointwork))
														{
															String jumname=cursor_jum.getString(cursor_jum.getColumnIndex("managername"));
															withjointwork="(Joint work with "+jumname+")";
														}
													}
													while (cursor_jum.moveToNext());
												}
												cursor_jum.close();
												MyDatabase.close();
											}

										}
										// Without joint work the text starts with an empty line,
										// followed by the "Reported date:" and "Reported time:"
										// lines.
										String schedule = withjointwork+"\n"+"Reported date:" +person.getString("reporteddate")+"\n"+"Reported time:" +person.getString("reportedtime");
										pname[i]=doctor_name;
										// The field is qualified because the local pid above
										// shadows it; the same holds for repnameby and locaddress.
										viewexpensesfulllist.this.pid[i]=pid;
										hospitalname[i]=doc_hospital_clinic_name;
										viewexpensesfulllist.this.repnameby[i]=repnameby;
										viewexpensesfulllist.this.locaddress[i]=schedule;
										mobilear[i]=GIFT_quantity;
										specalist[i]=locaddress;
										approval[i]=person.getString("leaveapprovedbymanager");
									}

									// An empty array ends the screen: after the toast, the dialog
									// is dismissed and finish closes the activity, so
									// ShowAllContent never runs with zero records.
									if (totallength1==0)
									{
										Context context = getApplicationContext();
										LayoutInflater inflater =getLayoutInflater();
										View customToastroot = inflater.inflate(R.layout.fillallfield, null);
										TextView textqty = (TextView) customToastroot.findViewById(R.id.textView1);
										textqty.setText("NO APPOINTMENT HAS BEEN SEEN FOR THIS DATE");
										textqty.setTypeface(tf);
										textqty.setTextColor(Color.WHITE);
										Toast mytoast = new Toast(context);
										mytoast.setView(customToastroot);
										mytoast.setGravity(Gravity.BOTTOM, 0, 0);
										mytoast.setDuration(1000);
										mytoast.show();
										mProgressDialog.dismiss();
										finish();
									}
									else
									{
										// Reached only with at least one record, after every array
										// entry has been filled.
										ShowAllContent();
									}

								} catch (JSONException e) {
									// Entries filled before the failure stay in the arrays, but
									// ShowAllContent is not called, so the list stays empty while
									// the screen stays open.
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(R.layout.fillallfield, null);
									TextView textqty = (TextView) customToastroot.findViewById(R.id.textView1);
									textqty.setText("Problem with internet...");
									textqty.setTypeface(tf);
									textqty.setTextColor(Color.WHITE);
									Toast mytoast = new Toast(context);
									mytoast.setView(customToastroot);
									mytoast.setGravity(Gravity.BOTTOM, 0, 0);
									mytoast.setDuration(1000);
									mytoast.show();
									mProgressDialog.dismiss();
								}
							}
						}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Network and HTTP failures arrive here; the dialog closes and the screen
						// stays open with an empty list.
						Context context = getApplicationContext();
						LayoutInflater inflater = getLayoutInflater();
						View customToastroot = inflater.inflate(R.layout.fillallfield, null);
						TextView textqty = (TextView) customToastroot.findViewById(R.id.textView1);
						textqty.setText("Problem with internet...");
						textqty.setTypeface(tf);
						textqty.setTextColor(Color.WHITE);
						Toast mytoast = new Toast(context);
						mytoast.setView(customToastroot);
						mytoast.setGravity(Gravity.BOTTOM, 0, 0);
						mytoast.setDuration(1000);
						mytoast.show();
						mProgressDialog.dismiss();
					}
				});

				// Adding request to request queue
				AppController.getInstance().addToRequestQueue(req);
			} catch (Exception e) {
				// Only failures while building or queuing the request land here; response and
				// network problems come through the listeners above.
				System.out.println("Exception : " + e.getMessage());
			}

			return null;
		}
		/**
		 * Rebuilds products from the parallel arrays and attaches a fresh adapter, with every row
		 * unchecked.
		 */
		private void ShowAllContent ()
		{
			// When called from the response listener the count is never zero, so doctorapproveapp
			// is hidden.
			if (totallength1 != 0) {
				doctorapproveapp.setVisibility(View.INVISIBLE);
			}
			mProgressDialog.dismiss();
			// Clearing first keeps a repeated load from adding the records a second time.
			products.clear();
			for (int i = 0; i <totallength1; i++) {
				// The products take their fields from index i of each array, and each starts with
				// its checkbox state false.
				products.add(new managerdoctorapprovalProduct(""+pname[i], ""+pid[i], ""+hospitalname[i], ""+mobilear[i], ""+repnameby[i], ""+locaddress[i], ""+specalist[i], R.drawable.ic_launcher, false));
			}
			boxAdapter = new doctorapprovalListAdapter(viewexpensesfulllist.this, products);
			boxAdapter.notifyDataSetChanged();
			lvMain.setAdapter(boxAdapter);
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissing a dialog that is still showing when the activity is destroyed keeps its
		// window from leaking.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
}
