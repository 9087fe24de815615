/*
 * Shows a searchable list of products fetched from a remote JSON endpoint, lets the user tick
 * products, and hands the ticked names to the next screen. onCreate wipes the local product
 * database and starts an AsyncTask, which only queues a Volley request. The response callback
 * fills arrlistItems and installs an ItemAdapter. Ticking a row inserts or deletes that product's
 * name in the sendloctab table, and that table, not the adapter, is what Done reads. Done joins
 * the stored names with commas, saves them in shared preferences, starts the screen returned by
 * visitScreen and finishes this one.
 */
package com.lannobex.in;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductViewListActivity extends Activity implements OnClickListener
{
	private ListView listview;
	/**
	 * The adapter is built on this same list object, so filtering the adapter clears and refills
	 * this list in place.
	 */
	private ArrayList<scheduleItemBean2> arrlistItems = new ArrayList<scheduleItemBean2>();
	private ItemAdapter adapter;
	int selectionCount = 0;
	private EditText editsearch;
	private Button btnDone;
	private DBHelperProduct mHelper;
	private SQLiteDatabase dataBase;
	LinearLayout wrongappro;
	Typeface tf;
	
	String fontPath = "fonts/Smoolthan Bold.otf";
	/**
	 * Element count of the last response; zero selects the "no product" path instead of building
	 * the adapter.
	 */
	int totallength1 = 0;
	ProgressDialog mProgressDialog;
	String jsonResponse;
	/**
	 * Accumulates the comma-joined product names that Done stores for the next screen.
	 */
	String dridd = "";
	int ij = 0;
	/**
	 * Holds the id string of the row whose second image was last tapped.
	 */
	String remoid;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.listviewmain);

		tf = Typeface.createFromAsset(getAssets(), fontPath);
		mHelper = new DBHelperProduct(ProductViewListActivity.this);
		// Removes the stored product database before anything else runs, so names ticked during an
		// earlier visit are not counted by Done.
		deleteDatabase(DBHelperProduct.DATABASE_NAME);
		initializeViews();
		// The task only queues the request, so the list appears later, when the Volley callback
		// runs.
		new insertlistgggggg().execute("");
	}

	/*
	 * This method initialize all views in the layout.
	 */
	void initializeViews() {
		wrongappro = (LinearLayout) findViewById(R.id.wrongappro);
		listview = (ListView) findViewById(R.id.listview);
		editsearch = (EditText) findViewById(R.id.edtSearch);
		btnDone = (Button) findViewById(R.id.btnDone);
		
		editsearch.setTypeface(tf);
		btnDone.setTypeface(tf);
		  
		btnDone.setOnClickListener(this);
		editsearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				// Filters on every edit; the adapter check covers typing before the first response
				// has created an adapter.
				String text = editsearch.getText().toString().toLowerCase();
				if (adapter != null) adapter.filter(text);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
			}
		});

	
	}

	/**
	 * Keeps two lists: arraylistData is the shown list and is the caller's own list object, while
	 * arraylist is a private full copy taken at construction, which filter uses to restore or
	 * search all items.
	 */
	public class ItemAdapter extends BaseAdapter {
		public List<scheduleItemBean2> arraylistData = null;
		private Context mContext;
		private LayoutInflater inflater;
		private ArrayList<scheduleItemBean2> arraylist;

		public ItemAdapter(Context context, List<scheduleItemBean2> arrayList) {
			mContext = context;
			this.arraylistData = arrayList;
			inflater = LayoutInflater.from(mContext);
			this.arraylist = new ArrayList<scheduleItemBean2>();
			this.arraylist.addAll(arrayList);
		}

		public int getCount() 
		{
			return arraylistData.size();
		}

		public scheduleItemBean2 getItem(int position) 
		{
			return arraylistData.get(position);
		}

		public long getItemId(int position) 
		{
			return position;
		}

		public View getView(final int position, View view, ViewGroup parent) 
		{
			final ViewHolder holder;
			// A recycled row already carries its ViewHolder, so inflating and looking up child
			// views happens only for new rows.
			if (view == null) 
			{
				holder = new ViewHolder();
				view = inflater.inflate(R.layout.listviewmain_row, null);

				holder.txtItemName = (TextView) view.findViewById(R.id.txtItemName);
				holder.txtItemName.setTypeface(tf);
				holder.txtItemName2 = (ImageView) view.findViewById(R.id.txtItemName2);
				holder.txtItemName0 = (TextView) view.findViewById(R.id.txtItemName0);
				holder.txtItemName0.setTypeface(tf);
				holder.imgvCheck = (ImageView) view.findViewById(R.id.imgvCheck);
				view.setTag(holder);
			} 
			else
			{
				holder = (ViewHolder) view.getTag();
			}
			
			try {
			
				final scheduleItemBean2 contactListBean = arraylistData.get(position);
				
				// Selection lives on the bean, so each bind must reapply it; otherwise a recycled
				// view would keep the previous row's check state.
				if(contactListBean.isSelected == true)
				{
					holder.imgvCheck.setSelected(true);
				}
				else
				{
					holder.imgvCheck.setSelected(false);
				}
				
				
				holder.txtItemName.setText(contactListBean.getItemName());
				holder.txtItemName0.setText(contactListBean.getItemName2());

				// The fetch sets this field to "0" for every product, so loaded rows show the
				// check image and hide the second image.
				if(contactListBean.getItemName1().equals("0"))
				{
					holder.txtItemName2.setVisibility(View.INVISIBLE);
					holder.imgvCheck.setVisibility(View.VISIBLE);
				}
				else
				{
					holder.txtItemName2.setVisibility(View.VISIBLE);
					holder.imgvCheck.setVisibility(View.INVISIBLE);
				}
				holder.txtItemName2.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						scheduleItemBean2 contactListBeansel = arraylistData.get(position);
						remoid = ""+contactListBeansel.getItemName2();
					}
				});
				
			 // The loop visits every row, but only the entry where j equals the tapped position
			 // changes state. Unticking deletes all sendloctab rows with that name, and ticking
			 // opens the writable database and inserts one. Two products that share a name
			 // therefore share their stored rows: ticking both inserts two rows, and unticking
			 // either deletes both.
			 holder.imgvCheck.setOnClickListener(new OnClickListener() {
				public void onClick(View v) 
				{
					if (mHelper == null) mHelper = new DBHelperProduct(ProductViewListActivity.this);
					for (int j = 0; j < arraylistData.size(); j++)
					{
						
						scheduleItemBean2 contactListBeansel = arraylistData.get(position);
						if(j == position)
						{
							if( contactListBeansel.isSelected())
							{
								contactListBeansel.setSelected(false);
								
								dataBase.delete("sendloctab", "fname=?", new String[]{ ""+contactListBeansel.getItemName() });
							}
							else
							{
								contactListBeansel.setSelected(true);
								
								dataBase = mHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("fname", ""+contactListBeansel.getItemName());
								dataBase.insert("sendloctab", null, cv);
							}
						}
						
						// Redraws the rows so the check image reflects the new selection state.
						notifyDataSetChanged();
					}
				}
			});

				holder.imgvCheck.setTag(contactListBean);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return view;
		}


		/**
		 * Matches case-insensitively on the item name only. Example: with "Soap" and "Rice"
		 * loaded, the text "so" leaves only Soap, and empty text restores both from the full copy.
		 */
		public void filter(String charText) {
			charText = charText.toLowerCase();
			arraylistData.clear();
			if (charText.length() == 0) {
				arraylistData.addAll(arraylist);
			} else {
				for (scheduleItemBean2 listitems : arraylist) {
					if (listitems.getItemName().toLowerCase().contains(charText)) {
						arraylistData.add(listitems);
					}
				}
			}
			notifyDataSetChanged();
		}

		public class ViewHolder {
			TextView txtItemName;
			TextView txtItemName0;
			ImageView imgvCheck;
			ImageView txtItemName2;
		}
	}

	/**
	 * onPreExecute shows a spinner that cannot be cancelled. doInBackground just builds and queues
	 * the request and returns at once. The success, empty and error paths each dismiss the
	 * spinner.
	 */
	class insertlistgggggg extends AsyncTask<String, String, String>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			
			mProgressDialog = new ProgressDialog(ProductViewListActivity.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		protected String doInBackground(String... args)
		{
			try
			{
				// The state id in the query is fixed to "0".
				JsonArrayRequest request = new JsonArrayRequest("http://products.example/lab/productlist.php?stateidd="+"0",
						new Response.Listener<JSONArray>()
						{
							@Override
							public void onResponse(JSONArray response)
							{
								try
								{
									jsonResponse = "";
										
									totallength1 =  response.length();
									// Cleared first so a repeated response replaces the list
									// instead of appending to it.
									arrlistItems.clear();
									for (int i = 0; i < response.length(); i++)
									{
										// Each element must be an object with "id" and "pro_name".
										// A missing key throws JSONException, which shows the
										// internet toast without showing the list, while items
										// added before the failure stay in arrlistItems.
										JSONObject obj = (JSONObject) response.get(i);
										String id = obj.getString("id");
										System.out.println("--------------" + id);
										String name = obj.getString("pro_name");

										scheduleItemBean2 contactListBean = new scheduleItemBean2();
										contactListBean.setItemName(name + "");
										contactListBean.setItemName1(0+"");
										contactListBean.setItemName2(id+"");
										arrlistItems.add(contactListBean);
									}
									// An empty array shows a toast and sets no adapter, so the
									// list stays blank and filtering does nothing.
									if(totallength1 == 0)
									{
										Context context2 = getApplicationContext();
										View layout = getLayoutInflater().inflate(R.layout.fillallfield, null);
										TextView toastText = (TextView) layout.findViewById(R.id.textView1);
										toastText.setText("No Product has been found......");
										toastText.setTypeface(tf);
										toastText.setTextColor(Color.WHITE);
										Toast toast = new Toast(context2);
										toast.setView(layout);
										toast.setGravity(Gravity.BOTTOM, 0, 0);
										toast.setDuration(1000);
										toast.show();
										mProgressDialog.dismiss();
									}
									else
									{
										ShowAllContent();
									}
								} catch (JSONException e)
								{
									Context context2 = getApplicationContext();
									View layout = getLayoutInflater().inflate(R.layout.fillallfield, null);
									TextView toastText = (TextView) layout.findViewById(R.id.textView1);
									toastText.setText("Problem with internet...");
									toastText.setTypeface(tf);
									toastText.setTextColor(Color.WHITE);
									Toast toast = new Toast(context2);
									toast.setView(layout);
									toast.setGravity(Gravity.BOTTOM, 0, 0);
									toast.setDuration(1000);
									toast.show();
									mProgressDialog.dismiss();
								}
							}
						}, new Response.ErrorListener()
						{
							@Override
							public void onErrorResponse(VolleyError error)
							{
								Context context2 = getApplicationContext();
								View layout = getLayoutInflater().inflate(R.layout.fillallfield, null);
								TextView toastText = (TextView) layout.findViewById(R.id.textView1);
								toastText.setText("Problem with internet...");
								toastText.setTypeface(tf);
								toastText.setTextColor(Color.WHITE);
								Toast toast = new Toast(context2);
								toast.setView(layout);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(1000);
								toast.show();
								mProgressDialog.dismiss();
							}
						});
				// Hands the request to the application-wide queue; the listeners above run once
				// the response or error arrives.
				AppController.getInstance().addToRequestQueue(request);
			} catch (Exception e)
			{
				System.out.println("Exception : " + e.getMessage());
			}
			return null;
		}
		
		/**
		 * Builds a fresh adapter over arrlistItems on every successful response, which also
		 * replaces any filter text's effect.
		 */
		private void ShowAllContent()
		{
			mProgressDialog.dismiss();
		
			adapter = new ItemAdapter(ProductViewListActivity.this, arrlistItems);
			adapter.notifyDataSetChanged();
			listview.setAdapter(adapter);
		}
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
			// Done proceeds only when the helper reports a non-zero count; otherwise it shows a
			// toast and stays on this screen.
			case R.id.btnDone:
				dridd = "";
				mHelper = new DBHelperProduct(ProductViewListActivity.this);
				dridd = "";
				dridd = "";
				mHelper = new DBHelperProduct(ProductViewListActivity.this);
				int total_bb= mHelper.getProfilesCount();
				dridd = "";
				if(total_bb == 0)
				{
					Context context2 = getApplicationContext();
					View layout = getLayoutInflater().inflate(R.layout.fillallfield, null);
					TextView toastText = (TextView) layout.findViewById(R.id.textView1);
					toastText.setText("Please select your product...");
					toastText.setTypeface(tf);
					toastText.setTextColor(Color.WHITE);
					Toast toast = new Toast(context2);
					toast.setView(layout);
					toast.setGravity(Gravity.BOTTOM, 0, 0);
					toast.setDuration(1000);
					toast.show();
				}
				else
				{
					dataBase = mHelper.getWritableDatabase();
					Cursor rs2 = dataBase.rawQuery("SELECT * FROM sendloctab", null);
					if (rs2.moveToFirst())
					{
						do {
							// Each name is prefixed with a comma. Example: stored names Soap and
							// Rice give ",Soap,Rice".
							dridd = dridd+","+rs2.getString(rs2.getColumnIndex("fname"));
						} while (rs2.moveToNext());
					}
					rs2.close();
					// Drops the leading comma, turning ",Soap,Rice" into "Soap,Rice".
					dridd = dridd.substring(1, dridd.length());
					
					// commit writes synchronously, so the value is stored before the next screen
					// is started.
					SharedPreferences pref = getApplicationContext().getSharedPreferences("passproduct", 0);
					Editor editmm = pref.edit();
					editmm.putString("productttt", ""+dridd);
					editmm.commit();
					
					// The target class comes from visitScreen, so a subclass can send Done
					// elsewhere.
					Intent checkerr = new Intent(ProductViewListActivity.this,visitScreen());
					startActivity(checkerr);
					// Finishing removes this screen from the back stack, so Back from the next
					// screen does not return to the list.
					finish();
				}
			break;
		}
	}

	@Override
	protected void onDestroy()
	{
		// Dismisses a spinner still showing, for example when the activity ends before the
		// response arrives, so its window does not outlive the activity.
		if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
		if (dataBase != null) dataBase.close();
		super.onDestroy();
	}

	/** The visit screen that Done opens with the picked products. */
	protected Class<?> visitScreen() {
		return visitplottinggoogleba.class;
	}
}
