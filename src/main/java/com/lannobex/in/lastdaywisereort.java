/*
 * Shows a list of reports for the rep id and date held in the "repidtopass" preferences. onCreate
 * wipes the local report database and starts an AsyncTask that shows a blocking spinner and queues
 * a Volley JSON array request, picking the endpoint from the "monthday" preference. The response
 * handler writes each JSON element as a row of reportvihshewtable. ShowAllContent then reads every
 * row back into parallel arrays, wraps each row in a managerdoctorapprovalProduct and binds the
 * list to the ListView through the inner adapter. The spinner is dismissed on an empty result, a
 * parse error, a network error, or once the list is bound.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class lastdaywisereort extends Activity {

	ListView lvMain;
	doctorapprovalListAdapter boxAdapter;
	/**
	 * Backing list shared by reference with the adapter; ShowAllContent clears and refills it on
	 * each load.
	 */
	ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
	String jsonResponse, urlJsonArry1, mystring,finalpincode;
	/**
	 * Parallel arrays where index i of every array describes the same table row; ShowAllContent
	 * sizes them to the row count.
	 */
	String[] pname,pid,hospitalname,repnameby,mobilear,locaddress,specalist;	
	String docotrid, doctorname;
	private SQLiteDatabase dataBase;
	Animation slideUp;
	TextView textView1;
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	ProgressDialog mProgressDialog;
	int mLastFirstVisibleItem=0;
	boolean mIsScrollingUp;
	/**
	 * Created in the response handler and still open when ShowAllContent runs, which closes it
	 * before reopening a fresh helper.
	 */
	private DbHelperreportview mHelper;
	/**
	 * Number of elements in the latest response; zero selects the "No recent report" toast instead
	 * of building the list.
	 */
	int totallength1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, otherwise the framework throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.lastdayreortwi);
		
		// Base URL prefix; the endpoint file name and query string are appended to it in
		// doInBackground.
		mystring=getResources().getString(R.string.linkfo);
		
		// Loaded once and reused for the title, every toast and every field of every list row.
		tf = Typeface.createFromAsset(getAssets(), fontPath);

		textView1 = (TextView) findViewById(R.id.textView1);
		lvMain = (ListView) findViewById(R.id.lvMain);

		slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);

		textView1.setTypeface(tf);
		textView1.setText("Reports");

		// Removes the database file so the table holds only rows from this response;
		// ShowAllContent selects all rows, so rows left from an earlier visit would otherwise
		// appear again.
		deleteDatabase(DbHelperreportview.DATABASE_NAME);
		
		// The string argument is ignored by doInBackground.
		new approveddoctor().execute("");
	}

	@Override
	protected void onDestroy() {
		// Dismissing a dialog that is still showing avoids a leaked window if the activity
		// finishes while the request is pending.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	class approveddoctor extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			// Not cancelable, so the user cannot dismiss it; only the Volley callbacks or
			// onDestroy close it.
			mProgressDialog = new ProgressDialog(lastdaywisereort.this);

			// Set progressdialog message
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			// Show progressdialog
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... aurl) {
			SharedPreferences prefs =getApplicationContext().getSharedPreferences("repidtopass", 0);
			// Missing keys default to "0". If monthday is "1" the month endpoint is used; any
			// other value, including the default, uses the day endpoint.
			String type=prefs.getString("monthday", "0");
			if (type.equals("1")) {
				String zoneid=prefs.getString("repid", "0");
				String date=prefs.getString("repdate", "0");
				// Example: with repid "42" and repdate D, the URL becomes base +
				// "lastmonthdaywisereport.php?doctorid=42&date=D".
				urlJsonArry1 = mystring + "lastmonthdaywisereport.php?doctorid="+zoneid+"&date="+date;

			} else {
				String rid=prefs.getString("repid", "0");
				String date1=prefs.getString("repdate", "0");
				urlJsonArry1 = mystring + "lastdaywisereort.php?doctorid="+rid+"&date="+date1;
			}
			
			
			// This only builds and queues the request and then returns null at once. The fetch
			// runs on Volley's queue, and its listeners are delivered later on the main thread,
			// which is why they can touch views and the dialog.
			try {
					JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
							new Response.Listener<JSONArray>() {

								@Override
								public void onResponse(JSONArray response) {
									try {
										jsonResponse = "";
										mHelper=new DbHelperreportview(lastdaywisereort.this);
										
										totallength1 = response.length();
										// Each array element becomes one inserted row, and the
										// JSON keys are mapped onto the table's columns.
										for (int i = 0; i < response.length(); i++) {

											JSONObject person = (JSONObject) response
													.get(i);

											String proname = person.getString("drunavailablereason");
											String comment= person.getString("drunavailablereason");
											String typeofcall= person.getString("drunavailablereason");
											String bdate=person.getString("reporteddate")+"\nReported time:"+person.getString("reportedtime");
											// SQLiteOpenHelper hands back the same cached database
											// on repeat calls while it is open, so calling this
											// inside the loop does not open a new connection per
											// row.
											dataBase = mHelper.getWritableDatabase();
											ContentValues values = new ContentValues();
											values.put("proname", proname);
											values.put("comment",comment);
											values.put("typeofcall",typeofcall);
											values.put("date",person.getString("reporteddate"));
											values.put("drid",person.getString("drunavailablereason"));

											dataBase.insert("reportvihshewtable", null, values);
										}
										// With zero elements nothing is inserted and no adapter is
										// set, so the list stays empty behind the toast.
										if(totallength1 == 0){
											Context context = getApplicationContext();
											LayoutInflater inflater = getLayoutInflater();
											View customToastroot = inflater.inflate(R.layout.fillallfield, null);
											TextView rectext=(TextView) customToastroot.findViewById(R.id.textView1);
											rectext.setText("No recent report...");
											rectext.setTypeface(tf);
											rectext.setTextColor(Color.WHITE);
											Toast customtoast = new Toast(context);
											customtoast.setView(customToastroot);
											customtoast.setGravity(Gravity.BOTTOM, 0, 0);
											customtoast.setDuration(1000);
											customtoast.show();
											mProgressDialog.dismiss();
										}else{
											ShowAllContent();
										}
									
									} catch (JSONException e) {
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater.inflate(R.layout.fillallfield, null);
										TextView rectext=(TextView) customToastroot.findViewById(R.id.textView1);
										rectext.setText("Problem with internet...");
										rectext.setTypeface(tf);
										rectext.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(Gravity.BOTTOM, 0, 0);
										customtoast.setDuration(1000);
										customtoast.show();
										mProgressDialog.dismiss();
									}
									
									
								}
								
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									// show an error toast and hide the progress dialog
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(R.layout.fillallfield, null);
									TextView rectext=(TextView) customToastroot.findViewById(R.id.textView1);
									rectext.setText("Problem with internet...");
									rectext.setTypeface(tf);
									rectext.setTextColor(Color.WHITE);
									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast.setGravity(Gravity.BOTTOM, 0, 0);
									customtoast.setDuration(1000);
									customtoast.show();
									mProgressDialog.dismiss();

								}
							});
					// Queues the request on the queue held by AppController's shared instance.
					AppController.getInstance().addToRequestQueue(req);
				
			} catch (Exception e) {
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}

		/**
		 * Runs on the main thread from the response handler. It counts the rows first and sizes
		 * the arrays from that count. Example: 3 rows give arrays of length 3 filled at indexes 0
		 * to 2 by the cursor loop.
		 */
		private void ShowAllContent() {
			mProgressDialog.dismiss();
			DbHelperreportview mHelper1;
			mHelper1 = new DbHelperreportview(lastdaywisereort.this);
			mHelper1.getWritableDatabase();
			int countlength = mHelper1.getProfilesCount();
			mHelper1.close();
		
			pid = new String[countlength];
			pname= new String[countlength];
			hospitalname =new String[countlength];
			repnameby = new String[countlength];
			mobilear = new String[countlength];
			locaddress =new String[countlength];
			specalist =new String[countlength];

			// Closes the helper the response handler used, then reopens it to read the rows back.
			mHelper.close();
			mHelper = new DbHelperreportview(lastdaywisereort.this);
			dataBase = mHelper.getWritableDatabase();
			Cursor cursor3 = dataBase.rawQuery(
					"SELECT * FROM reportvihshewtable", null);
			int getcount1=0;
			if (cursor3.moveToFirst()) {
				do {
					pname[getcount1] = cursor3.getString(cursor3.getColumnIndex("proname"));
					// These three fields stay empty, so rows show "BY:" and "MOB NO:" with nothing
					// after them.
					pid[getcount1]=""; 
					hospitalname[getcount1]=cursor3.getString(cursor3.getColumnIndex("comment"));
					repnameby[getcount1]=""; 
					locaddress[getcount1]=cursor3.getString(cursor3.getColumnIndex("typeofcall"));
					mobilear[getcount1]="";
					specalist[getcount1]=cursor3.getString(cursor3.getColumnIndex("date"));
					getcount1++;
				} while (cursor3.moveToNext());

			}
			cursor3.close();
			mHelper.close();
			products.clear();
			for (int i = 0; i < countlength; i++) {
				// Concatenating with "" turns a null column value into the text "null" rather than
				// passing null on.
				products.add(new managerdoctorapprovalProduct("" + pname[i],""+pid[i],""+hospitalname[i],""+mobilear[i],""+repnameby[i],""+locaddress[i],""+specalist[i],R.drawable.ic_launcher, false));
			}
			// A new adapter is built on each load instead of updating an existing one.
			boxAdapter = new doctorapprovalListAdapter(lastdaywisereort.this, products);
			boxAdapter.notifyDataSetChanged();
			lvMain.setAdapter(boxAdapter);
		}

	}
	/**
	 * Binds each product to a row layout and keeps each row's checkbox state in the product's box
	 * field.
	 */
	public class doctorapprovalListAdapter extends BaseAdapter {
		Context ctx;
		LayoutInflater lInflater;
		ArrayList<managerdoctorapprovalProduct> objects;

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
			// The position doubles as the row id, because products have no id of their own.
			return position;
		}

		// пункт списка
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
		
			// Reuses a recycled row view when one is passed in and inflates the layout only when
			// none is available.
			View view = convertView;
			if (view == null) {
				view = lInflater.inflate(R.layout.lastdaywiseadapter, parent,
						false);
			}

			managerdoctorapprovalProduct p = getProduct(position);

			// заполняем View в пункте списка

			((TextView) view.findViewById(R.id.tvDescr)).setText("" + p.name);

			((TextView) view.findViewById(R.id.tvPrice)).setText("" + p.price);
			((TextView) view.findViewById(R.id.hospitalname))
					.setText("" + p.hname);

			((TextView) view.findViewById(R.id.mobilenoo))
					.setText("MOB NO:" + p.mobileno);
			((TextView) view.findViewById(R.id.repname))
					.setText("BY:" + p.repname);
			((TextView) view.findViewById(R.id.docaddress))
					.setText(p.docaddress + " review.");
			((TextView) view.findViewById(R.id.specilist))
					.setText("Reported date:" + p.specialist);
			
			
			((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
			((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
			((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
			((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
			((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
			

			// The listener and tag are set before setChecked, so the callback fired by setChecked
			// writes to this position's product. If the tag were set afterwards, a recycled view
			// would copy this row's state into the product of its previous position.
			CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);

			cbBuy.setOnCheckedChangeListener(myCheckChangList);
			// сохраняем позицию
			cbBuy.setTag(position);
			// устанавливаем чекбокс
			cbBuy.setChecked(p.box);

			return view;
		}

		managerdoctorapprovalProduct getProduct(int position) {
			return ((managerdoctorapprovalProduct) getItem(position));
		}

		// содержимое корзины
		ArrayList<managerdoctorapprovalProduct> getBox() {
			ArrayList<managerdoctorapprovalProduct> box = new ArrayList<managerdoctorapprovalProduct>();
			for (managerdoctorapprovalProduct p : objects) {
				// если в корзине
				if (p.box)
					box.add(p);
			}
			return box;
		}

		// обработчик для чекбоксов
		CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
			// The tag holds the Integer position that getView stored on the checkbox.
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// меняем данные товара (в корзине или нет)
				getProduct((Integer) buttonView.getTag()).box = isChecked;
			}
		};
	}

}
