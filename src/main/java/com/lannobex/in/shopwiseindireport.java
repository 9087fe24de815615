/*
 * Loads the reports for the owner whose id and name were saved under the "doctorwisereport"
 * preferences, and shows them as a checkable list. onCreate deletes the local report database and
 * starts approveddoctor, which shows a blocking progress dialog and queues a Volley JSON-array
 * request. The response callback writes each JSON object as a row of reportvihshewtable, then
 * either shows a "No recent report..." toast or calls ShowAllContent. ShowAllContent reads the
 * table back into parallel arrays, rebuilds the shared products list and attaches a new
 * doctorapprovalListAdapter to lvMain. Every ending path of the request dismisses the progress
 * dialog.
 */
package com.lannobex.in;

import android.annotation.SuppressLint;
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

public class shopwiseindireport  extends Activity {
	
	ListView lvMain;
	 /**
	  * Replaced by a new adapter on each successful load; it wraps the same products list the
	  * activity refills.
	  */
	 doctorapprovalListAdapter boxAdapter;
	 private DbHelperreportview mHelper;
	 private SQLiteDatabase dataBase;
	 /**
	  * Base URL taken from a string resource; the PHP script name and query string are appended to
	  * it in doInBackground.
	  */
	 String mystring;
	 String jsonResponse;
	 /**
	  * Row count of the last JSON response; zero selects the toast path, and any other value
	  * selects ShowAllContent.
	  */
	 int totallength1;
	 /**
	  * These parallel arrays are sized and filled in ShowAllContent, with index i matching the
	  * i-th cursor row, and are then merged into products.
	  */
	 String[] pid;
	 String[] pname;
	 String[] repnameby;
	 String[] locaddress;
	 String[] mobilear;
	 String[] hospitalname;
	 String[] specalist;
	 String finalpincode,doctorname,docotrid;
	 String fontPath = "fonts/Smoolthan Bold.otf";
  	 Typeface tf ;
  	 TextView textView1;
  	 String urlJsonArry1;
	 ProgressDialog mProgressDialog;
	 Animation slideUp;
	 boolean mIsScrollingUp; 
	    int mLastFirstVisibleItem = 0; 
	    /**
	     * Shared by the adapter and ShowAllContent, which clears and refills it in place on each
	     * load.
	     */
	    ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
		 @Override
			public void onCreate(Bundle savedInstanceState) {

		        super.onCreate(savedInstanceState);
			 	requestWindowFeature(Window.FEATURE_NO_TITLE); // Cancel Header of App
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // Cancel view of  notification bar
				overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
				setContentView(R.layout.shopwiseindlayout);
				mystring=this.getResources().getString(R.string.linkfo);
		    	
				tf = Typeface.createFromAsset(getAssets(),  fontPath);
				textView1= (TextView) findViewById(R.id.textView1);
		        lvMain = (ListView) findViewById(R.id.lvMain);
		        slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up); 
		        // Mode 0 is MODE_PRIVATE; a missing owner name shows as "0" in the header.
		        SharedPreferences pref = getApplicationContext().getSharedPreferences("doctorwisereport", 0);
		       
		    	textView1.setTypeface(tf);
		    	textView1.setText("Reports for owner:"+pref.getString("doctorwisereportdname", "0"));
		    	// Dropping the database file means that ShowAllContent's unfiltered SELECT returns
		    	// only rows inserted by this load, not rows kept from earlier visits.
		    	deleteDatabase(DbHelperreportview.DATABASE_NAME);
		    	new approveddoctor().execute("");

		 }
		
		 @SuppressLint("ViewHolder")
		    public class doctorapprovalListAdapter extends BaseAdapter {
		        Context ctx;
		        LayoutInflater lInflater;
		        ArrayList<managerdoctorapprovalProduct> objects;
		       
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
		            // The row index serves as the id, so ids are stable only until products is
		            // rebuilt.
		            return position;
		        }

		        // пункт списка
		        @Override
		        public View getView(int position, View convertView, ViewGroup parent) {
		            // используем созданные, но не используемые view
		            View view = convertView;
		            // A recycled row already holds the inflated layout, so only its texts,
		            // typefaces and check box state are reset below.
		            if (view == null) {
		                view = lInflater.inflate(R.layout.shopwiseindadapter, parent, false);
		            }
                  		    

		            managerdoctorapprovalProduct p = getProduct(position);
		           
		            // заполняем View в пункте списка данными из товаров
		           
		            ((TextView) view.findViewById(R.id.tvDescr)).setText("" + p.name);
		            ((TextView) view.findViewById(R.id.tvPrice)).setText(p.price + "");
		            ((TextView) view.findViewById(R.id.hospitalname)).setText(""+p.hname);
		            ((TextView) view.findViewById(R.id.mobilenoo)).setText("MOB NO:"+p.mobileno);
		            ((TextView) view.findViewById(R.id.repname)).setText("BY:"+p.repname);
		            ((TextView) view.findViewById(R.id.docaddress)).setText(p.docaddress+" review.");
		            ((TextView) view.findViewById(R.id.specilist)).setText("Reported date:"+p.specialist);

		            ((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
		            ((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
		            ((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
		            ((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
		            ((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
		            ((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
		            ((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
		            	
		            
		          
		                     
		      
		            CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
		            cbBuy.setOnCheckedChangeListener(myCheckChangList);

		            // подписываем чекбокс
		            cbBuy.setTag(position);
		            cbBuy.setChecked(p.box);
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
		                // если в корзине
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
		                // меняем данные товара (в корзине или нет)
		                getProduct((Integer) buttonView.getTag()).box = isChecked;
		            }
		        };
		    }	

	@Override
	protected void onDestroy() {
		// Dismissing a dialog that is still showing avoids a leaked-window error when the activity
		// is destroyed mid-request.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

		/**
		 * The network work runs on Volley's queue, not on this task's worker thread. The task only
		 * builds and enqueues the request.
		 */
		class approveddoctor extends AsyncTask<String, String, String> {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			
				mProgressDialog = new ProgressDialog(shopwiseindireport.this);
				// Set progressdialog message
				mProgressDialog.setMessage("Please wait.....");
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				// The dialog cannot be cancelled by the user, so it stays up until one of the
				// Volley callbacks or ShowAllContent dismisses it.
				mProgressDialog.setCancelable(false);
				// Show progressdialog
				mProgressDialog.show();

			}

			@Override
			protected String doInBackground(String... arg0) {
				SharedPreferences pref = getApplicationContext().getSharedPreferences("doctorwisereport", 0);
				
		         // For example, a saved id "17" gives mystring +
		         // "xyloshopwisereporttt.php?doctorid=17". A missing id sends doctorid=0.
		         urlJsonArry1 =mystring+"xyloshopwisereporttt.php?doctorid="+pref.getString("doctorwisereportdid", "0");
		       
		         
				try {
					// Volley delivers both callbacks on the main thread, which is why they can
					// inflate views, show toasts and set the adapter directly.
					JsonArrayRequest request = new JsonArrayRequest(urlJsonArry1,new Response.Listener<JSONArray>() {
						@Override
						public void onResponse(JSONArray response) {
							
							try {
								jsonResponse = "";
							
								mHelper = new DbHelperreportview(shopwiseindireport.this);
								
								totallength1 = response.length();
								for (int i = 0; i < response.length(); i++) {
									JSONObject person = (JSONObject) response.get(i);
									
									
									// The drunavailablereason value fills the proname, comment,
									// typeofcall and drid columns, and reporteddate fills date.
									// getString throws JSONException if a key is missing.
									String proid = person.getString("drunavailablereason");
									String imgpath= person.getString("drunavailablereason");
									String prname = person.getString("drunavailablereason");
									String reported = person.getString("reporteddate")+"\nReported time:"+person.getString("reportedtime");
									
							

									dataBase = mHelper.getWritableDatabase();
									ContentValues values = new ContentValues();
									values.put("proname", proid);
									values.put("comment", imgpath);
									values.put("typeofcall", prname);
									values.put("date", person.getString("reporteddate"));
									values.put("drid", person.getString("drunavailablereason"));
						           
									

									// Each element is inserted as its own row. Rows inserted
									// before a JSONException stay in the table, but that load does
									// not display them.
									dataBase.insert(
											"reportvihshewtable",
											null, values);
									

								}
								// With an empty array, the old list (if any) stays on screen and
								// only the toast and dialog dismissal happen.
								if (totallength1 == 0) {
						     		 Context context = getApplicationContext();
									   LayoutInflater inflater = getLayoutInflater();
									   View customToastroot = inflater.inflate(R.layout.fillallfield, null);
									   TextView myMsg = (TextView) customToastroot.findViewById(R.id.textView1);
									   myMsg.setText("No recent report...");
									   myMsg.setTypeface(tf);
								  	   myMsg.setTextColor(Color.WHITE);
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
								   TextView myMsg = (TextView) customToastroot.findViewById(R.id.textView1);
								    
								   myMsg.setText("Problem with internet...");
								   myMsg.setTypeface(tf);
							  	   myMsg.setTextColor(Color.WHITE);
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
							Context context = getApplicationContext();
							   LayoutInflater inflater = getLayoutInflater();
							   View customToastroot = inflater.inflate(R.layout.fillallfield, null);
							   TextView myMsg = (TextView) customToastroot.findViewById(R.id.textView1);
							   myMsg.setText("Problem with internet...");
							   myMsg.setTypeface(tf);
						  	   myMsg.setTextColor(Color.WHITE);
							   Toast customtoast = new Toast(context);
							  customtoast.setView(customToastroot); 
							  customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							  customtoast.setDuration(1000);
							  customtoast.show();
							
							mProgressDialog.dismiss();
						}
					});

					// Adding request to request queue
					AppController.getInstance().addToRequestQueue(request);
				} catch (Exception e) {
					System.out.println("Exception : " + e.getMessage());
				}

				// Returning at once is expected, because results arrive later through the
				// listeners above.
				return null;
			}

			

			/**
			 * Method : ShowAllContent
			 */
			@SuppressWarnings("deprecation")
			private void ShowAllContent() {
				// Set length of data : totallength.
				int adrt = totallength1;
				mProgressDialog.dismiss();
				DbHelperreportview myHelper2 = new DbHelperreportview(shopwiseindireport.this);
				myHelper2.getWritableDatabase();
				int count = myHelper2.getProfilesCount();
				myHelper2.close();
				pid = new String[count];
				pname = new String[count];
				 repnameby= new String[count];
				 locaddress= new String[count];
				 mobilear= new String[count];
				 hospitalname= new String[count];
				 specalist= new String[count];
				 
				// mHelper is the helper opened in onResponse; it is closed and replaced so the
				// read uses a fresh connection.
				mHelper.close();
				mHelper = new DbHelperreportview(shopwiseindireport.this);
				dataBase = mHelper.getWritableDatabase();
				String SQLite = "SELECT * FROM reportvihshewtable";
				Cursor cursor = shopwiseindireport.this.dataBase.rawQuery(SQLite,null);
				int i = 0;
				boolean a = cursor.moveToFirst();
				if (a) {
					do {
						
						// The column mapping is proname to pname, comment to hospitalname,
						// typeofcall to locaddress and date to specalist. pid, repnameby and
						// mobilear are left empty for every row.
						pname[i] = cursor.getString(cursor.getColumnIndex("proname"));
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
				// Appending "" turns a null column value into the text "null". For example, a row
				// with proname "X" and date "D" shows "X" and "Reported date:D".
				for (int k = 0;k<count;k++){
					products.add(new managerdoctorapprovalProduct(pname[k] + "",pid[k] + "", hospitalname[k] + "", mobilear[k] + "", repnameby[k] + "",locaddress[k]+"",specalist[k] + "", R.drawable.ic_launcher, false));
				}
				
				// A new adapter is built over the just-refilled products list, and attaching it to
				// lvMain redraws every row.
				boxAdapter = new doctorapprovalListAdapter(shopwiseindireport.this, products);
				boxAdapter.notifyDataSetChanged();
				// настраиваем список
				lvMain.setAdapter(boxAdapter);
			}
		}
		

		 
}
