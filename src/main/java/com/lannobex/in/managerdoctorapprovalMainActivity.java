/*
 * Shows a manager the recent reports filed for one doctor. onCreate reads the doctor's name and id
 * from the "recentreport" preferences, deletes the local report database and starts
 * approveddoctor. That task shows a blocking spinner and queues a Volley request for a JSON array,
 * built from the base URL resource and the doctor id. When the response arrives, its elements are
 * written to the SQLite table reportvihshewtable. ShowAllContent then reads the rows back into
 * parallel arrays, wraps each row in a managerdoctorapprovalProduct and binds the list to
 * doctorapprovalListAdapter, which stores each row's checkbox state in that product's box flag.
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

public class managerdoctorapprovalMainActivity extends Activity  {
	
	
	/**
	 * Helper for the local report database. The response handler creates it before inserting, and
	 * ShowAllContent closes it and makes a fresh one for reading.
	 */
	private DbHelperreportview mHelper;
	
	
private SQLiteDatabase dataBase;
	
	 Animation slideUp;
	 
	 
	String mystring;
	TextView textView1,proheading,commentheading,reviewheading;
	
	ListView lvMain;
	doctorapprovalListAdapter boxAdapter;
	 
/**
 * urlJsonArry1 holds the request URL built in doInBackground.
 */
String urlJsonArry1,jsonResponse;
	
	/**
	 * Spinner shown in onPreExecute. Each branch of the Volley callbacks dismisses it, and
	 * onDestroy dismisses it too if the activity goes away while it is still showing.
	 */
	ProgressDialog mProgressDialog;
	
	String doctorname,docotrid;
	
	/**
	 * Rows for the list. ShowAllContent clears and refills them, and the same list object is
	 * handed to the adapter, which writes checkbox flags into these products.
	 */
	ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
	
	/**
	 * Parallel arrays indexed by table row, so index i in every array describes the same report.
	 */
	String[] pname, pid, hospitalname,repnameby, mobilear,locaddress,specalist;
	
	/**
	 * Element count of the last JSON response; zero selects the "No recent report" toast instead
	 * of building the list.
	 */
	int totallength1;
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";
	
	
	boolean mIsScrollingUp;
	int mLastFirstVisibleItem = 0;
	
	String finalpincode;
	
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.manageractivitymain);
		
		// Base URL prefix; the request URL is this string with the script name and query appended.
		mystring=getResources().getString(R.string.linkfo); 
		
		
		tf = Typeface.createFromAsset(this.getAssets(), fontPath);
		
		textView1 = (TextView) findViewById(R.id.textView1);
		proheading = (TextView) findViewById(R.id.proheading);
		commentheading = (TextView) findViewById(R.id.commentheading);
		reviewheading = (TextView) findViewById(R.id.reviewheading);
		
		
		
		proheading.setTypeface(tf);
		commentheading.setTypeface(tf);
		reviewheading.setTypeface(tf);
		
		lvMain = (ListView) findViewById(R.id.lvMain);
		
		
		
		 slideUp = AnimationUtils.loadAnimation(getApplicationContext(),
	                R.anim.slide_up);
		 
		 
		 // Both values default to "0" when the keys are missing, so the header then reads "Dr:0"
		 // and the request asks for doctorid=0.
		 SharedPreferences managerlogic = getApplicationContext().getSharedPreferences(
					"recentreport", 0);
			doctorname= managerlogic.getString("recentdocname","0");
			docotrid= managerlogic.getString("recentdoctorid","0");
		 
		 textView1.setTypeface(tf);
		 textView1.setText("Dr:"+""+doctorname);
		 
		 
		 // The database is deleted before each fetch so rows inserted on an earlier visit do not
		 // appear next to the new ones.
		 managerdoctorapprovalMainActivity.this.deleteDatabase(DbHelperreportview.DATABASE_NAME);
			
		 // The string argument is ignored by doInBackground.
		 new approveddoctor().execute("");
	 
		 
	 
	}
	
	

	@Override
	protected void onDestroy() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * The background step only queues the request, so the task finishes before the data arrives.
	 * The Volley listeners, not the task, fill the list and close the dialog.
	 */
	class approveddoctor extends AsyncTask<String, String, String> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			mProgressDialog = new ProgressDialog(managerdoctorapprovalMainActivity.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Not cancelable, so the user waits until one of the listeners dismisses it.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... arg0) {
			
			// Example: with doctor id 42 the URL is the base prefix followed by
			// repreportnowview.php?doctorid=42.
			urlJsonArry1 = mystring+"repreportnowview.php?doctorid="+docotrid;
			
			try {
				JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {

								try {

									jsonResponse = "";

									mHelper = new DbHelperreportview(
											managerdoctorapprovalMainActivity.this);

									// Loop through each array element and
									// store it as a report row
									totallength1 = response.length();

									// Each element becomes one row. proname, comment, typeofcall
									// and drid all take the drunavailablereason field, and date
									// joins reporteddate and reportedtime with a newline, so the
									// list shows them on two lines.
									for (int i = 0; i < response.length(); i++) {
										// A non-object element or a missing key raises
										// JSONException and jumps to the catch block. Rows
										// inserted before that point stay in the table.
										JSONObject response1 = (JSONObject) response.get(i);
										
										
										String proname=response1.getString("drunavailablereason");
										String comment=response1.getString("drunavailablereason");
										String typeofcall=response1.getString("drunavailablereason");
										String date=response1.getString("reporteddate")+"\n"+response1.getString("reportedtime");
										
										
										// Insert report row into SQLite DB
										dataBase=mHelper.getWritableDatabase();
										
										ContentValues values = new ContentValues();
										values.put("proname", proname);
										values.put("comment", comment);
										values.put("typeofcall", typeofcall);
										values.put("date", date);
									
										values.put("drid", response1.getString("drunavailablereason")); 
										
										// SQLiteDatabase.insert reports failure by returning -1
										// rather than throwing, so a failed row does not stop the
										// loop.
										dataBase.insert("reportvihshewtable",null, values);
										
									}

									// Empty array: show a custom toast and close the spinner.
									// Since the database was just deleted and no adapter is set,
									// the list stays empty.
									if (totallength1 == 0) {

										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
										View customToastroot = inflater.inflate(
												R.layout.fillallfield, null);
										TextView messageTv = (TextView) customToastroot
												.findViewById(R.id.textView1);
										messageTv.setText("No recent report...");
										messageTv.setTypeface(tf);
										messageTv.setTextColor(Color.WHITE);
										Toast customtoast = new Toast(context);
										customtoast.setView(customToastroot);
										customtoast.setGravity(
												Gravity.BOTTOM, 0,
												0);
										customtoast.setDuration(1000);
										customtoast.show();

										mProgressDialog.dismiss();

									} else {
										ShowAllContent();
									}
							
								} catch (JSONException e) {
									
									
									// Parse failures reuse the toast layout and message used for
									// network errors.
									Context context = getApplicationContext();
									LayoutInflater inflater = getLayoutInflater();
									View customToastroot = inflater.inflate(
											R.layout.fillallfield, null);
									TextView messageTv = (TextView) customToastroot
											.findViewById(R.id.textView1);
									messageTv.setText("Problem with internet...");
									messageTv.setTypeface(tf);
									messageTv.setTextColor(Color.WHITE);
									Toast customtoast = new Toast(context);
									customtoast.setView(customToastroot);
									customtoast.setGravity(
											Gravity.BOTTOM, 0,
											0);
									customtoast.setDuration(1000);
									customtoast.show();

									mProgressDialog.dismiss();

								}

							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								
								// Called for network or HTTP failures; shows the toast and
								// releases the spinner.
								Context context = getApplicationContext();
								LayoutInflater inflater = getLayoutInflater();
								View customToastroot = inflater.inflate(
										R.layout.fillallfield, null);
								TextView messageTv = (TextView) customToastroot
										.findViewById(R.id.textView1);
								messageTv.setText("Problem with internet...");
								messageTv.setTypeface(tf);
								messageTv.setTextColor(Color.WHITE);
								Toast customtoast = new Toast(context);
								customtoast.setView(customToastroot);
								customtoast.setGravity(
										Gravity.BOTTOM, 0,
										0);
								customtoast.setDuration(1000);
								customtoast.show();

								mProgressDialog.dismiss();

							}
						});

				// Adding request to volley request queue
				AppController.getInstance().addToRequestQueue(req);

			} catch (Exception ex) {
				// Exceptions while building or queueing the request are only printed.
				System.out.println("Exception : " + ex.getMessage());
			}
		
			
			// The result is unused; the data arrives through the listeners above.
			return null;
		}

		/**
		 * Runs from onResponse after the insert loop, while mHelper still refers to the helper
		 * used for the inserts.
		 */
		private void ShowAllContent() {
				
				int length;
				length=totallength1;
				
				
			// Dismissed first, so the spinner is gone even if building the list fails later.
			mProgressDialog.dismiss();
				
				DbHelperreportview mhelper9 = new DbHelperreportview(
						managerdoctorapprovalMainActivity.this);
				mhelper9.getWritableDatabase();
		          // The arrays get their size from getProfilesCount. The cursor loop writes one
		          // slot per table row, so it relies on this count matching the rows in
		          // reportvihshewtable.
		          int numberOfEntries = mhelper9.getProfilesCount();
		          mhelper9.close();

		          pid = new String[numberOfEntries];
		          pname = new String[numberOfEntries];
		          hospitalname = new String[numberOfEntries];
		          repnameby = new String[numberOfEntries];
		          mobilear = new String[numberOfEntries];
		          locaddress = new String[numberOfEntries];
		          specalist = new String[numberOfEntries];
       
		          // The insert helper is closed and replaced by a fresh one for the read.
		          mHelper.close();
		          mHelper=new DbHelperreportview(managerdoctorapprovalMainActivity.this);
		  		dataBase = mHelper.getWritableDatabase();

		          String selectQuery = "SELECT * FROM reportvihshewtable";

		          Cursor cursor = dataBase.rawQuery(selectQuery, null);
		          int i = 0;
		          // looping through all rows and adding to list
		          if (cursor.moveToFirst()) {
		              do {
		                  pname[i] = cursor.getString(cursor.getColumnIndex("proname"));
		                  // pid, repnameby and mobilear have no column in this table and are set
		                  // to empty strings.
		                  pid[i] = "";
		                  hospitalname[i] = cursor.getString(cursor.getColumnIndex("comment"));
		                  repnameby[i] = "";
		                  locaddress[i] = cursor.getString(cursor.getColumnIndex("typeofcall"));
		                  mobilear[i] = "";
		                  specalist[i] = cursor.getString(cursor.getColumnIndex("date"));
		                 
		                  i++;
		              } while (cursor.moveToNext());
		              
		              
		          }
		          cursor.close();
		          mHelper.close();
		          products.clear();

		          // Each row becomes a product with the launcher icon and an unchecked box. The +
		          // "" turns any null slot into the text "null".
		          for (int j=0;j<numberOfEntries;j++){
		        	  
		        	  products
						.add(new managerdoctorapprovalProduct(pname[j] + "",
								pid[j] + "",
								hospitalname[j] + "", mobilear[j] + "",
								repnameby[j] + "", locaddress[j] + "",
								specalist[j] + "",R.drawable.ic_launcher,
                                     false));
		        	  
		        	  
		          }
		          
		         
      			// A new adapter is made on each load; setAdapter makes the list draw the rows.
      			boxAdapter = new doctorapprovalListAdapter(
      					managerdoctorapprovalMainActivity.this, products);

      			boxAdapter.notifyDataSetChanged();

      			lvMain.setAdapter(boxAdapter);
			
		}
	}
	
	
	/**
	 * Adapter over the shared products list. Checkbox state lives in each product's box field
	 * rather than in the recycled views, so it survives scrolling.
	 */
	public class doctorapprovalListAdapter extends BaseAdapter {
		
		Context ctx;
		LayoutInflater lInflater;
		ArrayList<managerdoctorapprovalProduct> objects;

		doctorapprovalListAdapter(Context context, ArrayList<managerdoctorapprovalProduct> products) {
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
			// Positions serve as ids, so an id only means something for the current list.
			return position;
		}

		// пункт списка
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// используем созданные, но не используемые view
			View view = convertView;
			// A row is only inflated when the list offers no recycled one. Every field is set
			// below, so text left from an earlier position is overwritten.
			if (view == null) {
				view = lInflater.inflate(R.layout.viewreportfordoc, parent, false);
			}

			managerdoctorapprovalProduct p = getProduct(position);

			// заполняем View в пункте списка данными из товаров
			((TextView) view.findViewById(R.id.tvDescr)).setText(""+p.name);
			((TextView) view.findViewById(R.id.tvPrice)).setText(""+p.price);
			((TextView) view.findViewById(R.id.hospitalname)).setText(""+p.hname);
			((TextView) view.findViewById(R.id.mobilenoo)).setText("MOB NO:"+p.mobileno);
			((TextView) view.findViewById(R.id.repname)).setText("BY:"+p.repname);
			((TextView) view.findViewById(R.id.docaddress)).setText(""+p.docaddress+" review.");
			((TextView) view.findViewById(R.id.specilist)).setText(""+p.specialist);

			((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
			((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
			((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
			((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
			((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);

			// подписываем клиентский слушатель

			CheckBox cbBox = (CheckBox) view.findViewById(R.id.cbBox);
			// The tag must hold the new position before setChecked runs. On a recycled row
			// setChecked fires this listener, which finds the product by its tag; with the old tag
			// it would copy this row's state into another product.
			cbBox.setOnCheckedChangeListener(myCheckChangList);
			// устанавливаем тэг
			cbBox.setTag(position);

			// присваиваем чекбоксу состояние из нашего массива
			cbBox.setChecked(p.box);
			return view;
		}

		// товар по позиции
		managerdoctorapprovalProduct getProduct(int position) {
			return ((managerdoctorapprovalProduct) getItem(position));
		}

		// содержимое корзины
		ArrayList<managerdoctorapprovalProduct> getBox() {
			ArrayList<managerdoctorapprovalProduct> box = new ArrayList<managerdoctorapprovalProduct>();
			for (managerdoctorapprovalProduct p : objects) {
				
				// Returns only products whose box flag is true, in list order, or an empty list
				// when none are checked.
				if (p.box)
					box.add(p);
			}
			return box;
		}

		// обработчик для чекбоксов
		CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// The tag is the Integer position set in getView, so the checkbox state is written
				// back into the product at that position.
				getProduct((Integer) buttonView.getTag()).box = isChecked;
				
			}
		};

	}

	
	
	}
