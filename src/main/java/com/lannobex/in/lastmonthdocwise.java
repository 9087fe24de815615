/*
 * Shows the latest reports for one doctor. The doctor id and name come from the "doctorwisereport"
 * shared preferences, and a JSON array is fetched over HTTP through Volley. Each element is
 * written into a local SQLite table, which is then read back into managerdoctorapprovalProduct
 * items shown through an inner BaseAdapter. onCreate deletes the report database first, so rows
 * from an earlier visit are not read back. The AsyncTask only builds and queues the request, and
 * its spinner stays up until a Volley callback or ShowAllContent dismisses it. An empty array, a
 * missing JSON field or a request error ends with a custom toast instead of a list.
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

public class lastmonthdocwise  extends Activity{

	TextView textView1;
	ListView lvMain;
	Animation slideUp;
	boolean mIsScrollingUp;
	
	Typeface tf;


	doctorapprovalListAdapter boxAdapter;

	/**
	 * Backing list for the adapter, which keeps this same reference, so ShowAllContent clears and
	 * refills it in place rather than replacing it.
	 */
	ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();	
	String fontPath = "fonts/Smoolthan Bold.otf";
	
	String jsonResponse;
	String mystring;
	String finalpincode,urlJsonArry1=null,doctorname,docotrid;
	ProgressDialog mProgressDialog;
	/**
	 * Length of the last JSON array received; zero selects the empty-result toast over
	 * ShowAllContent.
	 */
	int totallength1;
	/**
	 * Created in onResponse for the inserts and replaced in ShowAllContent for the read; dataBase
	 * is always taken from whichever helper is current.
	 */
	private DbHelperreportview mHelper;
	private SQLiteDatabase dataBase;
	
	/**
	 * Parallel arrays with one slot per stored row, filled by cursor position in ShowAllContent;
	 * pid, repnameby and mobilear are only ever set to empty strings.
	 */
	String[] pid,pname,hospitalname,repnameby,mobilear,locaddress,specalist;
	int mLastFirstVisibleItem = 0;
	
	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.lastmonthlayout);
		// Base URL prefix; doInBackground appends the request path to it.
		mystring=getResources().getString(R.string.linkfo);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		textView1=(TextView)findViewById(R.id.textView1);
		lvMain=(ListView)findViewById(R.id.lvMain);  

		
		slideUp=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
		SharedPreferences preferencesreportwisedoctor = getApplicationContext().getSharedPreferences("doctorwisereport", 0);
	   textView1.setTypeface(tf);
	   // Falls back to "0" when no doctor name was stored, so the header then reads "Reports for
	   // DR:0".
	   textView1.setText("Reports for DR:"+preferencesreportwisedoctor.getString("doctorwisereportdname", "0"));
		// Drops the local report database so the table read later in ShowAllContent holds only
		// rows inserted from this request.
		deleteDatabase(DbHelperreportview.DATABASE_NAME);
		new  approveddoctor().execute("");
	}

		
	@Override
	protected void onDestroy() {
		// The spinner is not cancelable and may still be showing if the activity ends before a
		// Volley callback; dismissing it here keeps it from outliving its window.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * doInBackground runs off the main thread but only queues a Volley request and returns at
	 * once. The real work happens later in the listeners, which Volley delivers on the main
	 * thread, so they can inflate views and touch the list.
	 */
	class  approveddoctor extends AsyncTask<String, String, String>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		
			mProgressDialog = new ProgressDialog(lastmonthdocwise.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Not cancelable, so the user waits for the result; the success, empty, parse-error
			// and network-error paths each dismiss it.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
			
		@Override
		protected String doInBackground(String... params) {
          SharedPreferences preferencesreportwisedoctor = getApplicationContext().getSharedPreferences("doctorwisereport", 0);

			
			// Example: with a stored id of 42 the request goes to the base prefix followed by
			// lastreportbasedondoctor.php?doctorid=42; with no stored id it asks for doctorid=0.
			urlJsonArry1=mystring+"lastreportbasedondoctor.php?doctorid="+preferencesreportwisedoctor.getString("doctorwisereportdid", "0");	
			try{
				
				com.android.volley.toolbox.JsonArrayRequest req = new com.android.volley.toolbox.JsonArrayRequest(urlJsonArry1,
		                new Response.Listener<JSONArray>() {
	


		                    @Override
		                    public void onResponse(JSONArray response) {
		                    	try {
		                    		jsonResponse = "";
		                    		 mHelper = new DbHelperreportview(lastmonthdocwise.this);
		                    	     totallength1 = response.length();
	          				
				                    // Each element becomes one table row. The proname, comment,
				                    // typeofcall and drid columns all receive the same
				                    // drunavailablereason value, and only date differs. A missing
				                    // key throws JSONException and jumps to the toast below,
				                    // leaving rows from earlier elements already inserted.
				                    for (int i = 0; i < response.length(); i++) {
		                            JSONObject person = (JSONObject) response.get(i);
		                            String pname = person.getString("drunavailablereason");
		                            String pid = person.getString("drunavailablereason");
		                            String senfmodify = person.getString("drunavailablereason");
		                            
		                            String reportedDateTime=person.getString("reporteddate")+"\nReported time:"+person.getString("reportedtime");

		                            
		                            dataBase = mHelper.getWritableDatabase();

				                    	ContentValues contentValues = new ContentValues();
					                    contentValues.put("proname", pname);
					                    contentValues.put("comment", pid);
					                    contentValues.put("typeofcall", senfmodify);
					                    contentValues.put("date", person.getString("reporteddate"));
					                    contentValues.put("drid", person.getString("drunavailablereason"));
					                   dataBase.insert("reportvihshewtable", null, contentValues);  
		                    	}
				                    
				                    // Zero elements means nothing was stored, so no list is built
				                    // and the spinner is closed here instead of in ShowAllContent.
				                    if(totallength1==0){
		                      	  Context context = getApplicationContext();
		                            LayoutInflater inflater = getLayoutInflater();
		                            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
		                           
		                            TextView messagetxt = (TextView)customToastroot.findViewById(R.id.textView1);
		                            messagetxt.setText("No recent report...");
		                            messagetxt.setTypeface(tf);
		                            messagetxt.setTextColor(Color.WHITE);

		                            Toast customtoast = new Toast(context);
		                            customtoast.setView(customToastroot);
		                            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		                            customtoast.setDuration(1000);
		                            customtoast.show();
		                            mProgressDialog.dismiss();
		                      }
		                      else
		                      {
		                    	  ShowAllContent();
		                      }
		                            				              
		                          
		                    	} catch (JSONException e) {
	  	                		  // A parse failure shows the same message as a network failure,
	  	                		  // so the two cannot be told apart on screen.
	  	                		  Context context = getApplicationContext();
	                              LayoutInflater inflater = getLayoutInflater();
	                              View customToastroot = inflater.inflate(R.layout.fillallfield, null);
	                             
	                              TextView messagetxt = (TextView)customToastroot.findViewById(R.id.textView1);
	                              messagetxt.setText("Problem with internet...");
	                              messagetxt.setTypeface(tf);
	                              messagetxt.setTextColor(Color.WHITE);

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
		                       
		                    	  // Called by Volley when the request itself fails, for example
		                    	  // with no connection or an error status; no rows are written on
		                    	  // this path.
		                    	  Context context = getApplicationContext();
		                                LayoutInflater inflater = getLayoutInflater();
		                                View customToastroot = inflater.inflate(R.layout.fillallfield, null);
		                               
		                                TextView messagetxt = (TextView)customToastroot.findViewById(R.id.textView1);
		                                messagetxt.setText("Problem with internet...");
		                                messagetxt.setTypeface(tf);
		                                messagetxt.setTextColor(Color.WHITE);

		                                Toast customtoast = new Toast(context);
		                                customtoast.setView(customToastroot);
		                                customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		                                customtoast.setDuration(1000);
		                                customtoast.show();

		                                mProgressDialog.dismiss();
		                    }
		                });
				// The try only guards building and queuing the request; exceptions thrown later
				// inside the listeners are not caught here.
				AppController.getInstance().addToRequestQueue(req);  
			}catch(Exception e){
				System.out.println("Exception : " + e.getMessage());
			}
	// onPostExecute is not overridden, so this null return is discarded.
	return null;
		}

		/**
		 * Called only from onResponse with at least one element. It closes the spinner and sizes
		 * the parallel arrays from getProfilesCount. It then copies every table row into the
		 * arrays in cursor order, wraps each slot in a product and binds a fresh adapter.
		 */
		private void ShowAllContent() {
     		 int total=totallength1;
   			
   			
   			mProgressDialog.dismiss();

   			DbHelperreportview countHelper = new DbHelperreportview(lastmonthdocwise.this);
   			countHelper.getWritableDatabase();
   			// The arrays below are indexed by cursor position, so this count has to be at least
   			// the number of rows the SELECT returns.
   			int count=countHelper.getProfilesCount();
   			countHelper.close();
   			
   			pid=new String[count];
           	pname=new String[count];
           	hospitalname=new String[count];
           	repnameby=new String[count];
           	mobilear=new String[count];
           	locaddress=new String[count];
           	specalist=new String[count];

           	  	// mHelper still holds the helper created in onResponse; it is closed and a new one
           	  	// is opened for the read.
           	  	mHelper.close();
           	  	mHelper = new DbHelperreportview(lastmonthdocwise.this);
         	    dataBase = mHelper.getWritableDatabase();
         	    final Cursor cursor =dataBase.rawQuery("SELECT * FROM reportvihshewtable", null);//database is a SQLiteDatabase object
         	   
         	   
         	  
         	    int row=0;
         	    // moveToFirst returns false on an empty table, leaving every array slot null.
         	    if (cursor.moveToFirst()){
         		do{
         			
         			// The proname column goes to pname, comment to hospitalname, typeofcall to
         			// locaddress and date to specalist.
         			pname[row]=cursor.getString(cursor.getColumnIndex("proname"));
         			pid[row]="";
         			hospitalname[row]=cursor.getString(cursor.getColumnIndex("comment"));
         			repnameby[row]="";
         			locaddress[row]=cursor.getString(cursor.getColumnIndex("typeofcall"));
         			mobilear[row]="";
         			specalist[row]=cursor.getString(cursor.getColumnIndex("date"));
         			row++;

         		}while(cursor.moveToNext());
         		}
         	    cursor.close();
         	    mHelper.close();
           
   			products.clear();

   			// Loops to count rather than to row, so any slot the cursor did not fill is null. The
   			// "" prefix turns such a null into the text "null"; an unfilled date, for example,
   			// shows as "Reported date:null".
   			for (int i = 0; i <count ; i++) {
   				
			// Every product starts unchecked (false) and carries the launcher icon.
			products.add(new managerdoctorapprovalProduct(""+pname[i], ""+pid[i],""+hospitalname[i], ""+mobilear[i], ""+repnameby[i], ""+locaddress[i], ""+specalist[i], R.drawable.ic_launcher, false));		
       		
			}
       
			// A new adapter over products is created and set on every call, replacing any earlier
			// one on the list.
			boxAdapter = new doctorapprovalListAdapter(lastmonthdocwise.this, products);
			boxAdapter.notifyDataSetChanged();
			lvMain.setAdapter(boxAdapter);
		
		}
	}
	
	/**
	 * Adapter over the shared products list; an item's id is its position. Each row's checkbox
	 * writes back into its product's box flag, so getBox can later collect the checked products.
	 */
	public  class doctorapprovalListAdapter extends BaseAdapter {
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
			return position;
		}

		// пункт списка
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycles convertView when one is given; every text field and the checkbox state are
			// rewritten below, so no stale content from the previous row remains.
			View view = convertView;
			if (view == null) {
				view = lInflater.inflate(R.layout.lastreportdocadapter, parent, false);
			}

			// Several fields get a fixed prefix or suffix: mobileno follows "MOB NO:", repname
			// follows "BY:", specialist follows "Reported date:", and docaddress "X" reads "X
			// review.".
			managerdoctorapprovalProduct p = getProduct(position);

			((TextView) view.findViewById(R.id.tvDescr)).setText(p.name+"");
			((TextView) view.findViewById(R.id.tvPrice)).setText( p.price+"");
			((TextView) view.findViewById(R.id.hospitalname)).setText( p.hname+"");
			((TextView) view.findViewById(R.id.mobilenoo)).setText("MOB NO:"+p.mobileno+"");
			((TextView) view.findViewById(R.id.repname)).setText("BY:"+ p.repname+"");
			((TextView) view.findViewById(R.id.docaddress)).setText(  p.docaddress+" "+"review."+"");
			((TextView) view.findViewById(R.id.specilist)).setText( "Reported date:"+p.specialist+"");

			((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
			((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
			((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
			((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
			((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
			((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);

			// The tag must be set before setChecked. setChecked can fire the listener, which finds
			// the product by tag, so on a recycled view an old tag would write this row's state
			// into another product. With the tag updated first, the callback only stores p.box
			// back into p.
			CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
			
			// присваиваем чекбоксу обработчик
			cbBuy.setOnCheckedChangeListener(myCheckChangList);
			// пишем позицию
			cbBuy.setTag(position);
			// заполненяем данными из товаров: в корзине или нет
			cbBuy.setChecked(p.box);
			return view;
		}

		// товар по позиции
		managerdoctorapprovalProduct getProduct(int position) {
			return ((managerdoctorapprovalProduct) getItem(position));
		}

		// содержимое корзины
		ArrayList<managerdoctorapprovalProduct> getBox() {
			// Builds a new list of products whose box is true, in list order; the list is empty
			// when none are checked.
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
			// The tag is the Integer position set in getView, so the cast matches. The checked
			// state is stored in the product rather than in the view, which is how it survives row
			// recycling.
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// меняем данные товара (в корзине или нет)
				getProduct((Integer) buttonView.getTag()).box = isChecked;
			}
		};
	}
	

    	}
