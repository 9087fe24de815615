/*
 * Shows a list of report entries for one doctor, fetched as a JSON array from a URL built from a
 * string resource and the doctor id saved in the "recentreport" preferences. onCreate wipes the
 * local report database and starts the approveddoctor task, which queues a Volley request. Its
 * response listener writes each array element as a row of reportvihshewtable, then either shows a
 * toast that nothing came back or calls ShowAllContent. ShowAllContent reads the table back into
 * parallel arrays, builds managerdoctorapprovalProduct items and hands them to
 * doctorapprovalListAdapter, which binds each item to a row with a checkbox. Each listener path
 * closes the progress dialog opened in onPreExecute.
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

public class chemistviewreportschedule  extends Activity  {

	
	/**
	 * Shared by the response listener and ShowAllContent; each one assigns a new helper here and
	 * closes it when it is done.
	 */
	private DbHelperreportview mHelper;
	private SQLiteDatabase dataBase;
	ListView lvMain;
	ProgressDialog mProgressDialog;
	TextView proheading,commentheading,reviewheading;
	boolean mIsScrollingUp;
	int mLastFirstVisibleItem = 0;
    Animation slideUp;
    TextView textView1;
    Typeface tf;
    /**
     * Asset path loaded once in onCreate into tf, which the headings, the list rows and the toasts
     * all use.
     */
    String fontPath = "fonts/Smoolthan Bold.otf";
    String docotrid;
	 String  finalpincode;
	 String  mystring;
    String jsonResponse;
    String urlJsonArry1;
    /**
     * The arrays from pid to specalist are parallel: ShowAllContent sizes them all from one row
     * count, and index k2 in each refers to the same database row.
     */
    String[] pid;
	/**
	 * Element count of the last response; zero selects the "No recent report" toast instead of
	 * building the list.
	 */
	int totallength1;
    String[] pname;
    String[] hospitalname;
    String[] repnameby;
    String[] locaddress;
    String[] mobilear;
	 String[] specalist;
	 String doctorname;
	doctorapprovalListAdapter boxAdapter;
	/**
	 * The adapter holds this same list object, and ShowAllContent clears it before refilling, so a
	 * repeated load does not append duplicates.
	 */
	ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();
	 public void onCreate(Bundle savedInstanceState) {
		    super.onCreate(savedInstanceState);
		    requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		    overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
			setContentView(R.layout.chemistviewreport);
			// Base URL prefix; doInBackground appends the script name and the doctor id to it.
			mystring=getResources().getString(R.string.linkfo);
			

			
			
	    	 tf =  Typeface.createFromAsset(this.getAssets(), fontPath);   
		    
		    textView1=(TextView)findViewById(R.id.textView1);
		   	proheading=(TextView)findViewById(R.id.proheading);
		   	commentheading=(TextView)findViewById(R.id.commentheading);
		   	reviewheading=(TextView)findViewById(R.id.reviewheading);
		   	

			proheading.setTypeface(tf);
			commentheading.setTypeface(tf);
			reviewheading.setTypeface(tf);
		   	

			lvMain = (ListView) findViewById(R.id.lvMain);
		   	slideUp= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);

			SharedPreferences recentdatab = getApplicationContext().getSharedPreferences("recentreport", 0); // 0 - for private mode
			// Both reads default to "0" when the keys are missing, so the heading becomes "Dr:0"
			// and the request is sent with doctorid=0.
			doctorname=recentdatab.getString("recentdocname", "0");
			docotrid=recentdatab.getString("recentdoctorid", "0");
			
			textView1.setTypeface(tf);
			textView1.setText("Dr:"+doctorname);
			
			// Deleting the database file before the fetch means the rows ShowAllContent later
			// reads were all inserted by this screen's own request.
			this.deleteDatabase(DbHelperreportview.DATABASE_NAME);
			// The "" argument is ignored, because doInBackground builds its URL from fields.
			new  approveddoctor().execute("");
			
			
	 }
		
			@Override
			protected void onDestroy() {
				// A dialog still showing when the activity is destroyed would leak its window,
				// which can happen if the request is still pending when the user leaves.
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
				super.onDestroy();
			}
		
			/**
			 * doInBackground only builds and queues the Volley request and returns null at once,
			 * so all the real work finishes later in the request's listeners, not in
			 * onPostExecute.
			 */
			class approveddoctor extends AsyncTask<String,String, String> {
						
						@Override
			            protected void onPreExecute() {
			                super.onPreExecute();
			                mProgressDialog = new ProgressDialog(chemistviewreportschedule.this);
			        		mProgressDialog.setMessage("Please wait.....");
			        		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			        		// Not cancelable, so the dialog stays until one of the listener paths
			        		// dismisses it.
			        		mProgressDialog.setCancelable(false);
			        		mProgressDialog.show();
			            }
			            
			            @Override
						protected String doInBackground(String... param) {

			            	// For example, a saved id of 17 gives the resource prefix followed by
			            	// "xyloreportviewforchemist.php?doctorid=17".
			            	urlJsonArry1 = mystring+"xyloreportviewforchemist.php?doctorid="+docotrid;
		
			                
			                try {

			                    // Volley sends a GET for a JsonArrayRequest built from a URL alone
			                    // and delivers both callbacks on the main thread, which is why
			                    // they can show toasts and call ShowAllContent.
			                    JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
			                            new Response.Listener<JSONArray>() {
			                                @Override
			                                public void onResponse(JSONArray response) {
			                                	
			                                	try {
			                                		jsonResponse = "";
			                                		// One helper serves the whole response.
			                                		// getWritableDatabase is called once per element,
			                                		// and the single close below ends that handle after
			                                		// the loop.
			                                		mHelper = new DbHelperreportview(chemistviewreportschedule.this);
					                             	totallength1 = response.length();
			                                		for (int i = 0; i < response.length(); i++) {
			                                			

			                                			
			                                			// A missing key makes getString throw JSONException,
			                                			// which jumps to the catch below. Rows inserted for
			                                			// earlier elements stay in the table.
			                                			JSONObject person = (JSONObject) response.get(i);
			                                			
			                                			
														String proname= person.getString("drunavailablereason")	;
														String comment= person.getString("drunavailablereason")	;
										            	String typeofcall= person.getString("drunavailablereason")	;
														// The date and time sit on two lines of one value,
														// which the list row later shows as a single text.
														String date= person.getString("reporteddate")+"\n"+person.getString("reportedtime")	;
					                                    String drid = person.getString("drunavailablereason")	;
			                                			

				                                		dataBase = mHelper.getWritableDatabase();
				                                			
														ContentValues insertValues = new ContentValues();
														insertValues.put("proname", proname);
														insertValues.put("comment", comment);
														insertValues.put("typeofcall", typeofcall);
														insertValues.put("date", date);
														insertValues.put("drid", drid);
														
														
														// The table and column names must match those
														// ShowAllContent reads back by name; drid is stored
														// here but never read back.
														dataBase.insert("reportvihshewtable", null, insertValues);
			                                		}
			                                		mHelper.close();
			                                		// An empty array inserts nothing, so the toast is
			                                		// shown, and on a first load the list has no
			                                		// adapter.
			                                		if( totallength1 == 0)
			                                		{
			                                			 Context context = getApplicationContext();
			                                		       LayoutInflater inflater = getLayoutInflater();
			                                		       View customToastroot = inflater.inflate(R.layout.fillallfield, null);
			                                		       TextView textView = (TextView)customToastroot
			                                		    		   .findViewById(R.id.textView1);
			                                		       textView.setText("No recent report...");  //give the message to toast
			                                		       textView.setTypeface(tf);
			                                		       textView.setTextColor(Color.WHITE);
			                                		       Toast customtoast = new Toast(context);
			                                		       customtoast.setView(customToastroot);
			                                		       customtoast.setGravity(Gravity.BOTTOM, 0,0);
			                                		       customtoast.setDuration(Toast.LENGTH_SHORT);
			                                		       customtoast.show();
														
					                                		mProgressDialog.dismiss();
			                                		}
			                                		else
			                                		{
			                                			
			                                			ShowAllContent();
			                                			
			                                		}
			                                	} catch (JSONException e) {
			                                		
	                                				Context context = getApplicationContext();
	                                		       LayoutInflater inflater = getLayoutInflater();
	                                		       View customToastroot = inflater.inflate(R.layout.fillallfield, null);
	                                		       TextView textView = (TextView)customToastroot
	                                		    		   .findViewById(R.id.textView1);
	                                		       textView.setText("Problem with internet...");  //give the message to toast
	                                		       textView.setTypeface(tf);
	                                		       textView.setTextColor(Color.WHITE);
	                                		       Toast customtoast = new Toast(context);
	                                		       customtoast.setView(customToastroot);
	                                		       customtoast.setGravity(Gravity.BOTTOM, 0,0);
	                                		       customtoast.setDuration(Toast.LENGTH_SHORT);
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
			                                     TextView textView = (TextView)customToastroot
			                                  		   .findViewById(R.id.textView1);
			                                     textView.setText("Problem with internet...");  //give the message to toast
			                                     textView.setTypeface(tf);
			                                     textView.setTextColor(Color.WHITE);
			                                     Toast customtoast = new Toast(context);
			                                     customtoast.setView(customToastroot);
			                                     customtoast.setGravity(Gravity.BOTTOM, 0,0);
			                                     customtoast.setDuration(Toast.LENGTH_SHORT);
			                                     customtoast.show();
													
			                                		mProgressDialog.dismiss();

			                                }
			                            });
			                    // add the request object to the queue to be executed
			                    AppController.getInstance().addToRequestQueue(req);

			                } catch (Exception jee) {
			                    System.out.println("Exception : " + jee.getMessage());
			                }
							return null;
						}
						
	
						  /**
						   * Runs on the main thread from onResponse. It sizes the arrays from the
						   * helper's row count, copies each cursor row into them, then rebuilds
						   * the product list and sets a new adapter.
						   */
						  private void ShowAllContent()
						    {
							  // sss is never read after this assignment.
							  int sss= totallength1;
				                    mProgressDialog.dismiss();
				                    
									DbHelperreportview countHelper = new DbHelperreportview(chemistviewreportschedule.this);
									countHelper.getWritableDatabase();
									// The array length comes from this count, so a later cursor
									// row beyond it would index past the end of the arrays.
									int cha = countHelper.getProfilesCount();
									countHelper.close();
									
									pid = new String[cha];
									pname = new String[cha];
									hospitalname = new String[cha];
									repnameby = new String[cha];
									mobilear = new String[cha];
									locaddress = new String[cha];
									specalist = new String[cha];

									
									mHelper = new DbHelperreportview(chemistviewreportschedule.this);
									dataBase = mHelper.getWritableDatabase();
									Cursor gettingdata2 = dataBase.rawQuery("SELECT * FROM reportvihshewtable", null);
									int k2=0;
									if (gettingdata2.moveToFirst()) {
										do {
								
									        // proname, comment, typeofcall and date fill four of
									        // the arrays; pid, repnameby and mobilear are always
									        // blank for this screen.
									        pname[k2] = gettingdata2.getString(gettingdata2.getColumnIndex("proname"));
											pid[k2] = "";
									        hospitalname[k2] = gettingdata2.getString(gettingdata2.getColumnIndex("comment"));
											repnameby[k2] = "";
									        locaddress[k2] = gettingdata2.getString(gettingdata2.getColumnIndex("typeofcall"));
											mobilear[k2] = "";
									        specalist[k2] = gettingdata2.getString(gettingdata2.getColumnIndex("date"));
											
											
											k2++;
										

										} while (gettingdata2.moveToNext());
									}
									// The cursor is closed before the helper, while its database
									// is still open.
									gettingdata2.close();
									mHelper.close();
							

									// Clearing first matters because the adapter below keeps a
									// reference to this same list rather than a copy.
									products.clear();
									// заполняем список товарами
									for (int i = 0; i < cha ; i++) {
										// Concatenating with "" turns a null column value into the
										// text "null". The false argument makes every checkbox
										// start unchecked.
										products.add(new managerdoctorapprovalProduct("" + pname[i], "" + pid[i],"" + hospitalname[i],"" + mobilear[i],"" + repnameby[i],"" + locaddress[i],"" + specalist[i], R.drawable.ic_launcher, false));

									}

									// создаем адаптер
									boxAdapter = new doctorapprovalListAdapter(chemistviewreportschedule.this, products);
									// notifyDataSetChanged has no visible effect here, because the
									// adapter is not attached to the list until the next line.
									boxAdapter.notifyDataSetChanged();
									// настраиваем список
									lvMain.setAdapter(boxAdapter);
									
						    }
						  
						 
					}
	 
		 /**
		  * Binds the activity's product list to row views and keeps each checkbox state in the
		  * product's box field, so the state survives row recycling.
		  */
		 public class doctorapprovalListAdapter extends BaseAdapter {
				Context ctx;
				LayoutInflater lInflater;
				ArrayList<managerdoctorapprovalProduct> objects;

				doctorapprovalListAdapter(Context context, ArrayList<managerdoctorapprovalProduct> managerdoctorapprovalProducts) {
					ctx = context;
					// The list is stored by reference, so changes to the activity's products list
					// show up in the adapter.
					objects = managerdoctorapprovalProducts;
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
					// The position doubles as the id, so ids are stable only while the list order
					// is unchanged.
					return position;
				}

				// пункт списка
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					// A recycled convertView still holds the previous row's texts and check state,
					// so every field below is set again on each call.
					View view = convertView;
					if (view == null) {
						// Inflating with the parent and false gives the row the parent's layout
						// parameters without attaching it twice.
						view = lInflater.inflate(R.layout.chemistviewreportadapter, parent, false);
					}

					// getProduct throws for a position outside the list, so position must be below
					// getCount.
					managerdoctorapprovalProduct p = getProduct(position);

					// заполняем View в пункте списка данными из товаров
					((TextView) view.findViewById(R.id.tvDescr)).setText("" + p.name);
					((TextView) view.findViewById(R.id.tvPrice)).setText("" + p.price);
					((TextView) view.findViewById(R.id.hospitalname)).setText("" + p.hname);
					((TextView) view.findViewById(R.id.mobilenoo)).setText("MOB NO:" + p.mobileno);
					((TextView) view.findViewById(R.id.repname)).setText("BY:" + p.repname);
					((TextView) view.findViewById(R.id.docaddress)).setText(p.docaddress+" review.");
					((TextView) view.findViewById(R.id.specilist)).setText("" + p.specialist);
					((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
					((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
					((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
					((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
					((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
					((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
					((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);
					

					// CheckBox, который надо обрабатывать
					CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
					// присваиваем чекбоксу обработчик
					cbBuy.setOnCheckedChangeListener(myCheckChangList);
					// пишем позицию
					cbBuy.setTag(position);
					// заполняем данными из товаров: в корзине или нет
					cbBuy.setChecked(p.box);
					// The listener and the position tag are set before setChecked, so the callback
					// that setChecked may fire writes p.box back to the right product rather than
					// the recycled view's old position.
					return view;
				}

				// товар по позиции
				managerdoctorapprovalProduct getProduct(int position) {
					return ((managerdoctorapprovalProduct) getItem(position));
				}

				// содержимое корзины
				ArrayList<managerdoctorapprovalProduct> getBox() {
					// Builds a new list of the checked products in list order; it is empty when
					// nothing is checked.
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
					// The tag is the Integer row position set in getView, so the cast and the
					// lookup depend on getView setting it before any user tap.
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// меняем данные товара (в корзине или нет)
						getProduct((Integer) buttonView.getTag()).box = isChecked;
					}
				};
			}

	 

	 
	    

}
