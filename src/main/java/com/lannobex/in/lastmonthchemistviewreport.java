/*
 * Shows a list of recent chemist reports for the signed-in user. On creation the activity wipes
 * its local report database and starts a task that queues a Volley request for a JSON array. The
 * server URL is built from a string resource and the id stored in the "logcheck" preferences. The
 * response callback writes each entry into the local table, then ShowAllContent reads the table
 * back into parallel arrays, wraps each row in a product object and hands the list to the inner
 * checkbox adapter. A progress dialog covers the wait and is dismissed on every outcome: an empty
 * result, a parse failure or a network failure, each with its own bottom toast.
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

public class lastmonthchemistviewreport extends Activity{
	/**
	 * Shared between ShowAllContent, which refills it, and the adapter, which keeps a reference to
	 * this same list and flips each item's box flag from its checkbox.
	 */
	ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
	String fontPath = "fonts/Smoolthan Bold.otf";
	TextView textView1;
	Typeface tf;
	
	/**
	 * Both are assigned inside the response callback and reused by ShowAllContent, so they stay
	 * null until at least one row has been inserted.
	 */
	private DbHelperreportview mHelper;
	private SQLiteDatabase dataBase;
	
	ListView lvMain;
	doctorapprovalListAdapter boxAdapter;
	
	String jsonResponse;
	/**
	 * Parallel arrays indexed by table row, sized in ShowAllContent from the helper's row count.
	 */
	String[] pid;
	String[] pname;
	String[] hospitalname;
	String mystring;
	String[] mobilear,specalist,locaddress,repnameby;
	String finalpincode,docotrid;
	String urlJsonArry1,doctorname;
	ProgressDialog mProgressDialog;
	/**
	 * Number of entries in the last response; zero selects the "No recent report" toast instead of
	 * building the list.
	 */
	int totallength1;
	 @Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
			overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
			setContentView(R.layout.lastmonthchemistviewreportlayout);
			// Base address that the request path is appended to.
			mystring=getResources().getString(R.string.linkfo);
			tf = Typeface.createFromAsset(getAssets(), fontPath);
			textView1= (TextView) findViewById(R.id.textView1);
			lvMain = (ListView) findViewById(R.id.lvMain);
			slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
			textView1.setTypeface(tf);
			textView1.setText("Reports");
			
			// Drops rows left from an earlier visit, so the table, and therefore the list, holds
			// only what this fetch returns.
			deleteDatabase(DbHelperreportview.DATABASE_NAME);
			// The string argument is not read by the task.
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
	  * The background step only builds and queues the request and returns at once. Parsing,
	  * storage and list building happen later in the Volley callbacks, which Volley delivers on
	  * the main thread, so they can touch views directly.
	  */
	 class approveddoctor extends AsyncTask<String, String, String>{
	    	@Override
	    	protected void onPreExecute() {
				super.onPreExecute();
				// Show progress dialog 
				mProgressDialog = new ProgressDialog(lastmonthchemistviewreport.this);
				mProgressDialog.setMessage("Please wait.....");
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				// With cancel disabled the dialog stays until a callback, ShowAllContent or
				// onDestroy dismisses it, because the task has no onPostExecute.
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
			}
			@Override
			protected String doInBackground(String... arg0) {
				SharedPreferences a=getApplicationContext().getSharedPreferences("logcheck", 0);
				// With a stored id of 42 this yields the base plus
				// "xylochemistviewfortyfive.php?doctorid=42". When no id is saved, "0" is sent.
				urlJsonArry1=mystring+"xylochemistviewfortyfive.php?doctorid="+a.getString("id", "0");
				try {
					
					JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,new Response.Listener<JSONArray>() {
									@Override
									public void onResponse(JSONArray response) {
										try {
											jsonResponse = "";
											mHelper = new DbHelperreportview(lastmonthchemistviewreport.this);
											totallength1 =response.length();
											for (int i = 0; i < response.length(); i++) 
											{
												// Any missing key makes getString throw
												// JSONException and jumps to the catch below. Rows
												// inserted before the failing entry stay in the
												// table.
												JSONObject obj = (JSONObject) response.get(i);
												// Shop "A", owner "B" and reason "C" give "SHOP
												// NAME:A\nOwner:B\nFeedback:C". The same text is
												// stored in proname, comment, typeofcall and drid.
												String pro_doctorid="SHOP NAME:"+obj.getString("shop_name")+"\nOwner:"+obj.getString("owner_name")+"\nFeedback:"+obj.getString("drunavailablereason");
												String comment="SHOP NAME:"+obj.getString("shop_name")+"\nOwner:"+obj.getString("owner_name")+"\nFeedback:"+obj.getString("drunavailablereason");
												String typeofcall="SHOP NAME:"+obj.getString("shop_name")+"\nOwner:"+obj.getString("owner_name")+"\nFeedback:"+obj.getString("drunavailablereason");
												String date=""+obj.getString("reporteddate")+"\nReported time:"+obj.getString("reportedtime");
												dataBase = mHelper.getWritableDatabase();
												ContentValues cv = new ContentValues();
												cv.put("proname", pro_doctorid);
												cv.put("comment", comment);
												cv.put("typeofcall", typeofcall);
												// Only the reported date is stored. The reported
												// time is not written to the table.
												cv.put("date", ""+obj.getString("reporteddate"));
												cv.put("drid",""+"SHOP NAME:"+obj.getString("shop_name")+"\nOwner:"+obj.getString("owner_name")+"\nFeedback:"+obj.getString("drunavailablereason"));
												dataBase.insert("reportvihshewtable", null, cv);
											}

											// An empty array inserts nothing, so only the toast
											// and dismissal run and the list keeps no adapter.
											if (totallength1 == 0) {		
												Context context = getApplicationContext();
												LayoutInflater inflater = getLayoutInflater();
											    View customToastroot =inflater.inflate(R.layout.fillallfield, null);
	                                            TextView textView1= (TextView) customToastroot.findViewById(R.id.textView1);
	                                            textView1.setText("No recent report...");
   	                 			textView1.setTypeface(tf);
   	                 			textView1.setTextColor(Color.WHITE);
   	                 			Toast customtoast = new Toast(context); 
   	                 			customtoast.setView(customToastroot);
   	                 			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
   	                 			customtoast.setDuration(1000);
   	                 			customtoast.show();
   	                 		   mProgressDialog.dismiss();
      } else {
	    	  		    ShowAllContent();
}
										} catch (JSONException e) {
											// JSON failure path: same toast layout as the empty
											// case, then the dialog is released so the screen is
											// not left blocked.
											Context context = getApplicationContext();
											LayoutInflater inflater = getLayoutInflater();
										    View customToastroot =inflater.inflate(R.layout.fillallfield, null);
                                            TextView textView1= (TextView) customToastroot.findViewById(R.id.textView1);
                                            textView1.setText("Problem with internet...");
   	                 			textView1.setTypeface(tf);
   	                 			textView1.setTextColor(Color.WHITE);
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
										// Volley error path, reached on network or server failure.
										// Nothing is written to the table.
										Context context = getApplicationContext();
										LayoutInflater inflater = getLayoutInflater();
									    View customToastroot =inflater.inflate(R.layout.fillallfield, null);
                                        TextView textView1= (TextView) customToastroot.findViewById(R.id.textView1);
                                        textView1.setText("Problem with internet...");
   	                 			textView1.setTypeface(tf);
   	                 			textView1.setTextColor(Color.WHITE);
   	                 			Toast customtoast = new Toast(context); 
   	                 			customtoast.setView(customToastroot);
   	                 			customtoast.setGravity(Gravity.BOTTOM, 0, 0);
   	                 			customtoast.setDuration(1000);
   	                 			customtoast.show();
										mProgressDialog.dismiss();
									}
								});
		          // Queuing returns before any response arrives, so doInBackground finishes while
		          // the dialog is still showing.
		          AppController.getInstance().addToRequestQueue(req);
				}
				catch (Exception e) {
		             // Only failures while building or queuing land here. Response errors go to
		             // the listeners above.
		             System.out.println("Exception : "+e.getMessage());
		         }
				return null;
			}
			private void ShowAllContent()
			{
				totallength1 =totallength1;		
				mProgressDialog.dismiss();
						DbHelperreportview helper = new DbHelperreportview(lastmonthchemistviewreport.this);
							SQLiteDatabase ds = helper.getWritableDatabase();
							// Arrays are sized from this count. The cursor loop then writes one
							// slot per row, so the count must match the rows the query returns.
							int rows = helper.getProfilesCount();
							pid = new String[rows];
							pname = new String[rows];
							hospitalname = new String[rows];
							repnameby = new String[rows];
							mobilear = new String[rows];
							locaddress = new String[rows];
							specalist = new String[rows];
							dataBase.close();
							mHelper = new DbHelperreportview(lastmonthchemistviewreport.this);
						    dataBase = mHelper.getWritableDatabase();
						    Cursor cursor = dataBase.rawQuery("SELECT * FROM reportvihshewtable", null);

						    int i = 0;
						    int y = 0;
						    int m = 0;
							int l = 0;
							int t = 0;
							int d = 0;
							int w = 0;
						    // Fills each array slot in cursor order. The pid, repnameby and
						    // mobilear slots are set to empty strings, so the adapter shows bare
						    // "MOB NO:" and "BY:" labels.
						    if (cursor.moveToFirst()) {
						        do {
						        	pname[y++]= cursor.getString(cursor.getColumnIndex("proname"));
						        	pid[m++]= "";
						        	hospitalname[i++] = cursor.getString(cursor.getColumnIndex("comment"));
						        	repnameby[d++]="";
						        	locaddress[w++] = cursor.getString(cursor.getColumnIndex("typeofcall"));
						        	mobilear[t++]="";
						        	specalist[l++]=cursor.getString(cursor.getColumnIndex("date"));
						            } while (cursor.moveToNext());
						        }
						    cursor.close();
						    dataBase.close();
						    ds.close();
						    // Clearing first keeps a repeat call from appending a second copy of
						    // every row.
						    products.clear();
							for (int k = 0; k < rows; k++) 
							{
								// The "" + prefix turns a null column value into the text "null"
								// rather than passing null on.
								products.add(new managerdoctorapprovalProduct(""+pname[k],""+pid[k],
									""+hospitalname[k], ""+mobilear[k],""+repnameby[k],""+locaddress[k],""+specalist[k],R.drawable.ic_launcher, false));
							}
					  boxAdapter = new doctorapprovalListAdapter(lastmonthchemistviewreport.this,products);
				       boxAdapter.notifyDataSetChanged();
				       lvMain.setAdapter(boxAdapter);
			}
	    }
	 /**
	  * Binds the products list to rows with seven text fields and a checkbox. Checkbox state is
	  * kept in each product's box flag, not in the recycled views.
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
		      // Reuses a recycled row when the ListView offers one, so every field below must be
		      // set again for the new position.
		      View view = convertView;
		      if (view == null) {
		        view = lInflater.inflate(R.layout.lastmonthchemistviewadpter, parent, false);
		      }
		     managerdoctorapprovalProduct p = getProduct(position);
		      ((TextView) view.findViewById(R.id.tvDescr)).setText("" + p.name);
		      ((TextView) view.findViewById(R.id.tvPrice)).setText("" + p.price);
		      ((TextView) view.findViewById(R.id.hospitalname)).setText("" + p.hname);
              ((TextView) view.findViewById(R.id.mobilenoo)).setText("MOB NO:" + p.mobileno);
              ((TextView) view.findViewById(R.id.repname)).setText("BY:" + p.repname);
              ((TextView) view.findViewById(R.id.docaddress)).setText(""+p.docaddress+" review.");
              ((TextView) view.findViewById(R.id.specilist)).setText("Reported date:" + p.specialist);
              ((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
              ((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
              ((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
              ((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
              ((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
              ((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
              ((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
		      CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
		      cbBuy.setOnCheckedChangeListener(myCheckChangList);
		      // The tag is set before setChecked, so if setChecked fires the listener it updates
		      // this position's product rather than the one the recycled view showed before.
		      cbBuy.setTag(position);
		      cbBuy.setChecked(p.box);
		      return view;
		    }
		    managerdoctorapprovalProduct getProduct(int position) {
		      return ((managerdoctorapprovalProduct) getItem(position));
		    }
		    /**
		     * Returns the products whose checkbox is currently ticked, in list order. An empty
		     * list comes back when none are ticked.
		     */
		    ArrayList<managerdoctorapprovalProduct> getBox() {
		      ArrayList<managerdoctorapprovalProduct> box = new ArrayList<managerdoctorapprovalProduct>();
		      for (managerdoctorapprovalProduct p : objects) {
		        if (p.box)
		          box.add(p);
		      }
		      return box;
		    }
		    CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
		      @Override
		      public void onCheckedChanged(CompoundButton buttonView,
		          boolean isChecked) {
		           // The row position stored in the tag picks which product's flag follows the
		           // checkbox.
		           getProduct((Integer) buttonView.getTag()).box =isChecked;
		      }
		    };
		  }
	    /**
	     * slideUp is loaded from R.anim.slide_up in onCreate.
	     */
	    boolean mIsScrollingUp;
		int mLastFirstVisibleItem = 0;
		Animation slideUp;
	  
}
